/*
 * Rewrites date strings in a MapperRecord from one SimpleDateFormat pattern to another. execute
 * picks the keys to touch: every key when target equals Task.ALL, otherwise each comma-separated
 * name in target. It runs each value through reformatDate and writes the result back under the
 * same key. fromPattern and toPattern must be set through their setters before execute runs, and a
 * fresh SimpleDateFormat is built for every value.
 */
package com.norvivo.core.mapper.task;

import com.norvivo.core.mapper.MapperRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormatDateTask extends Task {
    private String fromPattern;
    private String toPattern;

    private static Log m_logger = LogFactory.getLog(FormatDateTask.class);

    public FormatDateTask() {
        super();
    }

    public MapperRecord execute(MapperRecord record) {
        // target defaults to ALL in Task, and the comparison is case-sensitive, so "all" is read
        // as a key name.
        if (target.equals(Task.ALL)) {
            Iterator i = record.keySet().iterator();
            while(i.hasNext()) {
                String key = (String)i.next();
                record.put(key, reformatDate((String)record.get(key)));
            }
            return record;
        }
        else {
            // Tokens are not trimmed, so "a, b" selects the key " b"; empty tokens between
            // adjacent commas are skipped.
            StringTokenizer st = new StringTokenizer(target, ",");
            while (st.hasMoreTokens()) {
                String key = st.nextToken();
                // A null value comes back from reformatDate as the empty string and is stored that
                // way.
                record.put(key, reformatDate((String)record.get(key)));
            }
            return record;
        }
    }

    public String reformatDate(String inDate) {
        // Null or blank input never reaches the parser and yields "", e.g. "   " becomes "".
        String newDateFormat = "";

         if (inDate != null && inDate.trim().length() > 0) {
            try {
                // Create original date object based on the original date format
                Date date = parseDate(inDate, fromPattern);

                // Create new date format type based on the provided new date format
                SimpleDateFormat formatter = new SimpleDateFormat(toPattern);

                // format the original date object to the new date type
                newDateFormat = formatter.format(date);

            }
            catch (ParseException e) {
                // A value that doesn't match fromPattern is logged and kept as it is.
                m_logger.error("ParseException thrown:", e);
                newDateFormat = inDate;
            }
        }
        return newDateFormat;
    }

    private Date parseDate(String date, String format) throws ParseException {
        // The formatter is lenient by default: an out-of-range field rolls over instead of
        // failing, and text after the matched part is ignored. A null pattern makes this
        // constructor throw NullPointerException, which the catch below does not handle.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.parse(date);
    }

    public void setFromPattern(String fromPattern) {
        this.fromPattern = fromPattern;
    }

    public String getFromPattern() {
        return fromPattern;
    }

    public void setToPattern(String toPattern) {
        this.toPattern = toPattern;
    }

    public String getToPattern() {
        return toPattern;
    }

}
