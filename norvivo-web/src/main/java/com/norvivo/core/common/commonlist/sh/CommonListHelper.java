/*
 * Pulls the value list for one named column out of text shaped like NAME{v1,v2}; NAME2{v3}.
 * Callers set inString and columnName first. getValues finds the column name directly followed by
 * the start delimiter, ignoring case, and returns the raw text up to the next end delimiter;
 * getValuesList splits that text into a list.
 */
package com.norvivo.core.common.commonlist.sh;

import java.util.Arrays;
import java.util.List;

public class CommonListHelper {   
    public static final String DEFAULT_START_DELIMITER = "{"; 
    public static final String DEFAULT_END_DELIMITER = "}"; 
    public static final String DEFAULT_STRING_DELIMITER = ","; 
   private String  inString;
   private String  columnName; 
   private String  startDelim                          = DEFAULT_START_DELIMITER; 
   private String  endDelim                            = DEFAULT_END_DELIMITER; 
   private String  stringDelim                         = DEFAULT_STRING_DELIMITER;

    /**
     * Prints [10400, 10600, 10700] and then [01, 02]. The lower-case column names still match
     * because getValues compares upper-cased text.
     */
    public static void main(String[] args) { 
    CommonListHelper testString=new CommonListHelper();
        testString.setInString("OPER_DIVISION{01,02}; FACILITY_NK{10400,10600,10700}");
        testString.setColumnName("facility_nk");

        System.out.println(testString.getValuesList());
        
        testString.setColumnName("oper_division");
        
        System.out.println(testString.getValuesList());
    }

    public List<String> getValuesList() {
        List<String> theList = null;
        if(this.getValues()!=null) {
        // Splits on the constant comma, not on stringDelim. An empty body such as X{} gives a
        // one-element list holding an empty string, and Arrays.asList returns a fixed-size list
        // backed by the array.
        String result[] = getValues().split(DEFAULT_STRING_DELIMITER); 
        if (result != null && result.length > 0) {
            theList = Arrays.asList(result);
        }
        } 
        return theList;
    } 

    /**
     * Returns the text between the start and end delimiters that follow the
     * column name (matched case-insensitively), or null if the column is absent.
     */
    public String getValues() {
            String returnValue = null; 
            // columnName must be set whenever inString is non-null, since it is upper-cased here.
            if (getInString() != null && getInString().toUpperCase().contains(getColumnName().toUpperCase() + getStartDelim())) { 
              // With the sample text and facility_nk, FACILITY_NK{ starts at index 22, so begin is
              // 22 + 12 = 34. The first } at or after 22 sits at 51, which yields
              // 10400,10600,10700. An end delimiter must follow the match.
              int begin = getInString().toUpperCase().indexOf(getColumnName().toUpperCase() + getStartDelim()) + (getColumnName().toUpperCase() + getStartDelim()).length(); 
              int end = getInString().indexOf(getEndDelim(), getInString().toUpperCase().indexOf(getColumnName().toUpperCase() + getStartDelim()));
              returnValue = (String)getInString().subSequence(begin, end);
            }          
        return returnValue; 
    } 

  
    public String getValueString() {
           return getValues();             
    }

    public void setColumnName(String columnName) { 
        this.columnName = columnName;
    } 

    public String getColumnName() { 
        return columnName;
    } 

    public void setStartDelim(String startDelim) { 
        this.startDelim = startDelim;
    } 

    public String getStartDelim() { 
        return startDelim;
    } 

    public void setEndDelim(String endDelim) { 
        this.endDelim = endDelim;
    } 

    public String getEndDelim() { 
        return endDelim;
    } 

    public void setInString(String inString) { 
        this.inString = inString;
    } 

    public String getInString() { 
        return inString;
    } 

    public void setStringDelim(String stringDelim) { 
        this.stringDelim = stringDelim;
    } 

    public String getStringDelim() { 
        return stringDelim;
    }  
}
