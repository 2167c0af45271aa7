/*
 * Builds a string id by joining the current time, formatted as digits, with one dash-separated
 * group of a random UUID.
 */
package com.syralor.blcx.service.unionid;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class JdkGenerate implements IdGenerate{
    @Override
    public long nextId() {
        return 0;
    }

    @Override
    public String strUnionId() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSS");
        Date date = new Date();
        String dateStr = format.format(date);
        // Index 1 is the second group of the standard UUID text form, four hex characters.
        String uuidStr = UUID.randomUUID().toString().split("-")[1];
        return dateStr + uuidStr;
    }
}
