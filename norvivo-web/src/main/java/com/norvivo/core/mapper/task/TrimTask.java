/*
 * Trims leading and trailing whitespace from selected values of a MapperRecord. It chooses every
 * key for Task.ALL, otherwise each comma-separated name in target.
 */
package com.norvivo.core.mapper.task;

import com.norvivo.core.mapper.MapperRecord;

import java.util.Iterator;
import java.util.StringTokenizer;

public class TrimTask extends Task {
    public TrimTask() {
    }

    public MapperRecord execute(MapperRecord record) {
        if (target.equals(Task.ALL)) {
            Iterator i = record.keySet().iterator();
            while(i.hasNext()) {
                String key = (String)i.next();
                // A null or non-String value is not passed through: the cast throws
                // ClassCastException, or trim() throws NullPointerException.
                record.put(key, ((String)record.get(key)).trim());
            }
            return record;
        }
        else {
            StringTokenizer st = new StringTokenizer(target, ",");
            while (st.hasMoreTokens()) {
                String key = st.nextToken();
                record.put(key, ((String)record.get(key)).trim());
            }
            return record;
        }
    }
}
