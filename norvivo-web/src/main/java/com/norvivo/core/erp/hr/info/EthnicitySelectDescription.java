/*
 * Turns an ethnicity code into its description by looking it up in a fixed table of code-to-text
 * pairs.
 */
package com.norvivo.core.erp.hr.info;

import java.util.HashMap;

public class EthnicitySelectDescription
{
    public EthnicitySelectDescription()
    {
    }
    
    /**
     * @return the ethnicity description associated with given input value.
     */
    public String getEthnicityDesc(String ethnicityCode)
    {
        // The table is rebuilt on every call and discarded afterwards, so no state carries over
        // between calls.
        HashMap<String,String> ethnicityCodes = new HashMap<String,String>();
               
        // Keys must match exactly as two-character strings: "01" finds a description, while "1" or
        // " 01" finds none and the method returns null. A null code also returns null. Codes "01"
        // and "06" both return "White".
        ethnicityCodes.put("01", "White");
        ethnicityCodes.put("02", "Black of African-American");
        ethnicityCodes.put("03", "Hispanic or Latino");
        ethnicityCodes.put("04", "Asian");
        ethnicityCodes.put("05", "American Indian/Alaskan Native");
        ethnicityCodes.put("06", "White");
        ethnicityCodes.put("07", "Inuit");
        ethnicityCodes.put("08", "Metis");
        ethnicityCodes.put("09", "North American Indian");
        ethnicityCodes.put("10", "Black");
        ethnicityCodes.put("11", "Indo-Pakistani");
        ethnicityCodes.put("12", "Chinese");
        ethnicityCodes.put("13", "Korean");
        ethnicityCodes.put("14", "Japanese");
        ethnicityCodes.put("15", "Southeast Asian");
        ethnicityCodes.put("16", "Filipino");
        ethnicityCodes.put("17", "Other Pacific Islanders");
        ethnicityCodes.put("18", "West Asian and Arab");
        ethnicityCodes.put("19", "Latin American");
        ethnicityCodes.put("30", "Hawaiian or Pacific Islander");
        ethnicityCodes.put("31", "Two or more races");
        ethnicityCodes.put("99", "Unknown");
        
       
        return ethnicityCodes.get(ethnicityCode);
    }

}
