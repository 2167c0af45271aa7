package com.norvivo.core.common.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A collection of static methods that are useful to all applications.
 * Typically these are designed to perform small amounts of funtionality.
 */
public class Tools {
	private static Log m_logger = LogFactory.getLog(Tools.class);

    /**
     * utility to convert a list of java.lang.String objects to a single java.lang.String that is comma delimited
     * @param ofString  any number of java.lang.String objects
     * @return a java.lang.String that has a comma delimiter between each element
     */
    public static String convertToCommaSeparatedString (List ofString) {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < ofString.size(); i++) {
            String str = (String) ofString.get(i);
            // No separator before the first element. Elements are not escaped, so a value
            // containing a comma cannot be told apart after parsing.
            if (i == 0)
                buff.append(str);
            else
                buff.append("," + str);
        }
        return buff.toString();
    }

    /**
     * utility to to parse a string in to a vector
     * @param input string to parse
     * @return a vector of paresed string elements
     */
    public static Vector parseCommaSeparatedString(String input) {
        Vector v = new Vector();
        // StringTokenizer skips empty tokens, so "a,,b" gives two elements and "" gives none. Null
        // input throws.
        StringTokenizer token = new StringTokenizer(input, ",");
        while (token.hasMoreTokens()) {
            v.addElement(token.nextToken());
        }
        return v;
    }

    /**
     * utility method to convert a Vector to a String[] array
     * @param aInput vector to convert
     * @return a String[] array of elements
     */
    public static String[] convertVectorToStringArray(Vector aInput){
        String[] array = new String[aInput.size()];
        // Throws ArrayStoreException if any element is not a String.
        array = (String[]) aInput.toArray(array);
        return array;
    }

    /**
     * utility method to convert a String[] array to a Map
     * @param aInput string array to convert
     * @return a Map of elements
     */
    public static Map convertStringArrayToMap(String[] aInput){
        Map map = new HashMap();

        // Every key maps to null; duplicates collapse into one key. A null element throws.
        for (int i=0;i<Array.getLength(aInput);i++){
            //don't put into Map if Invalid Selection
            if(!aInput[i].equalsIgnoreCase("Invalid Selection")
            ) {
                map.put(aInput[i],null);
            }
        }
        return map;
    }

    /**
     * utility method to convert a String[] array to a Vector
     * @param input String[] array to convert
     * @return a Vector of elements
     */
    public static Vector convertStringArrayToVector(String[] input){
        Vector v = new Vector();
        if (input == null)
           return v;
        for (int i=0;i<Array.getLength(input);i++)
            v.addElement(input[i]);
        return v;
    }

    /**
     * utility method to deep clone an object
     * @param originalObj original object to clone
     * @return a deep clone of the argument object
     */
    public static Object deepClone (Object originalObj) {
        Object newCopy = null;
        try {
            PipedOutputStream pipeOut = new PipedOutputStream();
            PipedInputStream pipeIn = new PipedInputStream(pipeOut);
            ObjectOutputStream oos = new ObjectOutputStream(pipeOut);
            Object objectToWrite = originalObj;
            //Write original object to ObjectOutputStream in a separate thread.
            (new objectWriter(oos, objectToWrite)).start();
            // The ObjectInputStream constructor blocks until the stream header written by the
            // ObjectOutputStream constructor arrives.
            ObjectInputStream ois = new ObjectInputStream(pipeIn);
            newCopy = ois.readObject();
            ois.close();
            oos.close();
            pipeIn.close();
            pipeOut.close();
        }
        catch (IOException ioe) {
           m_logger.debug("Error during deep clone - IOException.");
           ioe.printStackTrace();
           throw new RuntimeException("Error during deep clone", ioe);
        }
        catch (ClassNotFoundException cnfe) {
           m_logger.debug(" Error during deep clone - ClassNotFoundException.");
           cnfe.printStackTrace();
           throw new RuntimeException("Error during deep clone", cnfe);
        }
        return newCopy;
    }


    /**
     * inner class to create a streaming object during deep clone
     */
    static class objectWriter extends Thread implements Serializable {
        private final ObjectOutputStream oos;
        private final Object objectToWrite;
        public void run(){
            try {
                oos.writeObject(objectToWrite);
                oos.flush();
            }
            catch (IOException ioex){
                m_logger.debug(" Error writing object to ObjectOutputStream during deep clone.");
                ioex.printStackTrace();
            }
        }

        objectWriter(ObjectOutputStream stream, Object o) {
            objectToWrite = o;
            oos = stream;
        }
    }

    /**
     * utility method to parse a tilde separated string to a Vector
     * @param input String to parse
     * @return a Vector of elements
     */
    public static Vector parseTeldaSeparatedString(String input) {
        Vector v = new Vector();
        StringTokenizer token = new StringTokenizer(input, "~");
        while (token.hasMoreTokens()) {
            v.addElement(token.nextToken());
        }
        return v;
    }

    /**
     * removeAllWhiteSpace
     * removes all white spaces
     * @param aString    original  string
     * @return a String trimmed at both ends and with all inner blanks removed
     */
    public static String removeAllWhiteSpace(String aString){

        m_logger.debug("cca.util.Tools::removeAllWhiteSpace:start");

        // get string witout excess whitespace
        String temp = aString.trim();
        String noWhiteSpace = aString.trim();
        int index  = 0;
        int index2 = 0;

        // Spaces are removed from index 1 onward; indexOf returns 0 only after trim when the
        // string starts with a space, which trim prevents. Only ' ' is removed, not tabs or other
        // whitespace.
        while (index !=-1){   //until no blank is left

            index = temp.indexOf (' ');

            // When index is 0 the string is left unchanged and indexOf keeps returning 0; that
            // never happens after trim.
            if (index > 0){
                // substring with space removed
                noWhiteSpace = temp.substring (0,index) + temp.substring((index+1),temp.length());
                temp = noWhiteSpace;
            }

        }

        m_logger.debug("cca.util.Tools::removeAllWhiteSpace:end noWhiteSpace=" + noWhiteSpace );

        return  noWhiteSpace;
    }

   /**
    * parse a phone number into an area code
    * and 7 digit number.
    * @param phoneNumber phone number to be parsed
    * @return String[] with area code and number
    * parsed out
    */
    public static String[] parsePhoneNumber(String phoneNumber){
       // Only '-', '(' and ')' are removed, so spaces or dots make the length check fail. A
       // leading 1 in an 11-digit number is dropped. For example, "1(555)123-4567" gives
       // {"555","1234567"}.
       phoneNumber = stripCharacterFromString('-',phoneNumber);
       phoneNumber = stripCharacterFromString('(',phoneNumber);
       phoneNumber = stripCharacterFromString(')',phoneNumber);
       if(phoneNumber.length() == 11 && phoneNumber.startsWith("1")){
          phoneNumber = phoneNumber.substring(1,11);
       }
       // Anything other than 10 digits comes back whole with a null area code.
       if(phoneNumber.length() != 10){
          return new String[]{null,phoneNumber};
       }
       return new String[]{phoneNumber.substring(0,3),
                           phoneNumber.substring(3,10)};

   }

   /**
    * <code>stripCharacterFromString</code>
    * strips a character from a string
    * @param characterToStrip character to strip
    * @param stringToStripFrom string to strip from
    * @return a <code>String</code> with characters stripped out
    */
    public static String stripCharacterFromString(char characterToStrip,
                                           String stringToStripFrom) {
       StringBuffer result = new StringBuffer();
       for (int i = 0; i < stringToStripFrom.length(); i++){
          char currentChar = stringToStripFrom.charAt(i);
          if (currentChar != characterToStrip){
            result.append(currentChar);
          }
       }
       return  result.toString();
   }

   /**
    * Method trimIfNotNull
    * @param aString    string to trim if not null
    * @return a String trimmed or null if null passed in
    */
    public static String trimIfNotNull(String aString){

      if(aString != null){
         return aString.trim();
      }

      return aString;
   }

    /**
    * Method trimIfNotNullAndNullIfEmpty
    * @param aString    string to trim if not null and return null if empty
    * @return a String trimmed or null if null passed in or trimmed string has len == 0
    */
    public static String trimIfNotNullAndNullIfEmpty(String aString){

      if(aString != null){
         String s = aString.trim();
         return s.length() == 0 ? null : s;
      }

      return aString;
   }

    /**
     * Method trimIfNotNullAndNullIfEmptyOrInvalidSelection
     * @param aString    string to trim if not null and return null if empty or invalid selection
     * @return a String trimmed or null if null passed in or trimmed string has len == 0 or "invalid selection"
     */
    public static String trimIfNotNullAndNullIfEmptyOrInvalidSelection(String aString){
       if(aString != null){
          String s = aString.trim();
          return s.length() == 0 || s.equalsIgnoreCase("Invalid Selection") ? null : s;
       }
       return aString;
    }

    /**
    * Method trimIfNotNullAndEmptyIfNull
    * @param aString    string to trim if not null and return empty if null
    * @return a String trimmed or empty if null passed in
    */
    public static String trimIfNotNullAndEmptyIfNull(String aString){

      if (aString != null) return aString.trim();

      return "";
   }

   /**
    * Method nullIfZero
    * @param n Number to check.
    * @return null if input is zero, or is null, or implicitly converts to zero, else input.
    */
    public static Number nullIfZero(Number n) {
        // The check uses intValue, so 0.4 also truncates to zero and returns null.
        if (n != null && n.intValue() == 0) return null;
        else return n;
    }
   //primitive variants: box the value, or return null if it is zero
    public static Double evolveAndNullIfZero(double n) {
        if (n == 0) return null;
        else return new Double(n);
    }
    public static Integer evolveAndNullIfZero(int n) {
        if (n == 0) return null;
        else return new Integer(n);
    }
    /**
    * Method doubleIfNotNullAndZeroIfNull
    * @param aDouble    string to convert to double
    * @return a double or zero if null passed in
    */
    public static double doubleIfNotNullAndZeroIfNull(String aDouble){

      if(aDouble == null){
        return 0;
      }

      // Throws NumberFormatException on blank or non-numeric text; only null maps to zero.
      return Double.parseDouble(aDouble);
   }

    /**
     * Method dateToCalendar
     * @param dt a date to convert to a StandardCalendar
     * @return StandardCalendar date, null if null argument
     */
    public static StandardCalendar dateToCalendar(Date dt) {
        if (dt==null) return null;
        return new StandardCalendar(dt);
    }

    /**
     * Method calendarToDate
     * @param sc StandardCalendar to convert
     * @return Date date, null if null argument
     */
     public static Date calendarToDate(StandardCalendar sc) {
         if (sc==null) return null;
         return sc.convertToDate();
     }

    /**
     * Method calendarToDateTimeAsStringOrEmptyIfNull
     * @param sc Standard Calendar
     * @return String empty if no calendar object passed in
     */
    public static String calendarToDateTimeAsStringOrEmptyIfNull(StandardCalendar sc) {

        if(sc == null){
            return "";
        }

        return sc.getDateTimeAsString();
    }


    /**
     * Method getDoubleFromStringOrNull
     * @param aDouble    string to convert to Double
     * @return a Double or null if null passed in
     * strip out , as this could ruin conversion
     */
    public static Double getDoubleFromStringOrNull(String aDouble){

      if( (aDouble == null) || (aDouble.equalsIgnoreCase(""))){
        return null;
      }

      // Grouping commas are removed first, so "1,234.5" gives 1234.5. Other grouping symbols still
      // fail to parse.
      return Double.valueOf(stripCharacterFromString(',', aDouble));

    }

    /**
     * Method getCurrencyFormattedString
     * @param aDouble string to format
     */
    public static String getCurrencyFormattedString(String aDouble){

      //formats currency based on local
      NumberFormat formatter = NumberFormat.getNumberInstance();
      // Uses the default locale for separators, so 1234.5 gives "1,234.50" in a US locale. Unlike
      // the name suggests, no currency symbol is added.
      formatter.setMaximumFractionDigits(2);
      formatter.setMinimumFractionDigits(2);

      if((aDouble == null) || (aDouble.equalsIgnoreCase(""))){
        return "";
      }

      return formatter.format((Double.parseDouble(aDouble)));
    }

    /**
     * Method stringToNullIfNullOrNewCalendar
     * @param aCalendar    string representation of calendar to create
     * @return a StandardCalendar object
     */
    public static StandardCalendar stringToNullIfNullOrNewCalendar(String aCalendar){

      if( (aCalendar == null) || (aCalendar.equalsIgnoreCase(""))){
        return null;
      }

      // The string is passed with "/" as its separator argument.
      return new StandardCalendar(aCalendar, "/");

    }


    /**
     * Method getDateAsStringOrEmptyIfNull
     * @param aCalendar Standard Calendar
     * @return String formated date
     */
    public static String getDateAsStringOrEmptyIfNull(StandardCalendar aCalendar) {

        if(aCalendar == null){
            return "";
        }

        return aCalendar.getDateAsString("mm/dd/yyyy");
    }

    /**
     * Method getDoubleAsStringOrEmptyIfNull
     * @param aDouble Double
     * @return String empty if no double object passed in
     */
    public static String getDoubleAsStringOrEmptyIfNull(Double aDouble) {

        if(aDouble == null){
            return "";
        }

        return aDouble.toString();
    }


   /**
    * Method convertToCurrency a double to a currency
    * String format
    * @param valueToConvert
    * @return string the double in string format using
    * currency format
    */
   public static String convertToCurrency(Double valueToConvert){
      if(valueToConvert == null){
         return null;
      }

       // A null Double returns null, while getCurrencyFormattedString returns "" for empty input.
       return convertToCurrency(valueToConvert.doubleValue());
   }


   /**
    * Method convertToCurrency a double to a currency
    * String format
    * @param valueToConvert
    * @return string the double in string format using
    * currency format
    */
    public static String convertToCurrency(double valueToConvert){
      //create a number format instance
      NumberFormat nf = NumberFormat.getInstance();
      //set the decimal places to 2
      nf.setMinimumFractionDigits(2);
      // The value is rounded with the NumberFormat default HALF_EVEN mode, so 2.345 formats as
      // "2.34". The result is locale-dependent.
      nf.setMaximumFractionDigits(2);

      return nf.format(valueToConvert);
    }


}// end Tools class
