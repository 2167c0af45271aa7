/*
 * Replaces each occurrence of find with replace in selected values of a MapperRecord. It selects
 * keys the same way as the other tasks: every key for Task.ALL, else each comma-separated name in
 * target. find and replace are public fields that default to "", so values pass through unchanged
 * until setFind is called.
 */
package com.norvivo.core.mapper.task;

import com.norvivo.core.mapper.MapperRecord;

import java.util.Iterator;
import java.util.StringTokenizer;

public class ReplaceTask extends Task{
    public String find = "";
    public String replace = "";

    public ReplaceTask() {
    }

    public MapperRecord execute(MapperRecord record) {
        if (target.equals(Task.ALL)) {
            Iterator i = record.keySet().iterator();
            while(i.hasNext()) {
                String key = (String)i.next();
                // The value is cast to String; with a non-empty find, a null value throws
                // NullPointerException from line.indexOf.
                record.put(key, replace((String)record.get(key), find, replace));
            }
            return record;
        }
        else {
            StringTokenizer st = new StringTokenizer(target, ",");
            while (st.hasMoreTokens()) {
                String key = st.nextToken();
                record.put(key, replace((String)record.get(key), find, replace));
            }
            return record;
        }
    }

    public void setFind(String v){
        this.find = v;
    }
    public void setReplace(String v){
        this.replace = v;
    }

    /**
     * Replaces every occurrence left to right and never rescans inserted text; e.g. "aXbX" with X
     * to Y gives "aYbY". An empty findString leaves the line as it is.
     */
    public static String replace(String line, String findString, String repString) {
        StringBuffer newString = new StringBuffer();
        int position;

        // Each match adds one level of recursion on the rest of the line, so stack depth grows
        // with the number of occurrences.
        if (findString.length() > 0 && (position = line.indexOf(findString)) != -1) {
            newString.append(line.substring(0, position));
            newString.append(repString);
            // Skipping the whole match means overlaps are not counted: "aaa" with find "aa"
            // matches once and gives repString followed by "a".
            position += findString.length();
            newString.append(replace(line.substring(position, line.length()),
                                     findString, repString));
            return newString.toString();
        }
        return line;
    }

}
