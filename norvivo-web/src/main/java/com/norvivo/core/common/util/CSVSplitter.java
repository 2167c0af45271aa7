package com.norvivo.core.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits one record of comma separated values into its fields. A field may be quoted with
 * double quotes, in which case commas inside it are kept and the quotes are dropped; a
 * doubled quote inside a quoted field stands for one quote. For example
 * <code>"IBM",123.45,"1,234",N/A</code> gives IBM, 123.45, 1,234 and N/A.
 */
public class CSVSplitter {

    /**
     * A null record gives no fields, but an empty string gives one empty field. Fields are always
     * one more than the commas outside quotes, so "a," gives "a" and "".
     */
    public String[] split(String record) {
        List fields = new ArrayList();
        if (record == null) {
            return new String[0];
        }
        StringBuffer field = new StringBuffer();
        boolean quoted = false;
        for (int i = 0; i < record.length(); i++) {
            char c = record.charAt(i);
            if (quoted) {
                if (c == '"') {
                    // Inside quotes a doubled quote is one literal quote and i++ skips its second
                    // half. A single quote ends the quoting, and any text after it still joins the
                    // same field.
                    if (i + 1 < record.length() && record.charAt(i + 1) == '"') {
                        field.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    field.append(c);
                }
            } else if (c == '"') {
                quoted = true;
            } else if (c == ',') {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        // The last field has no comma after it, so it is added here.
        fields.add(field.toString());
        return (String[]) fields.toArray(new String[fields.size()]);
    }
}
