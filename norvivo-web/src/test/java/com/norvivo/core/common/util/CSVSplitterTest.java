package com.norvivo.core.common.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** A quote record as the stock quote service reads it. */
public class CSVSplitterTest {

    @Test
    public void splitsQuotedFields() {
        // A doubled quote inside a quoted field stands for one quote. A comma inside quotes does
        // not split the field, and the trailing comma yields an empty last field.
        String[] fields = new CSVSplitter().split("\"IBM\",123.45,\"1,234\",\"say \"\"hi\"\"\",");
        assertArrayEquals(new String[] {"IBM", "123.45", "1,234", "say \"hi\"", ""}, fields);
    }
}
