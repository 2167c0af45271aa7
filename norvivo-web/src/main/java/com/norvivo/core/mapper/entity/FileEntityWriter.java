package com.norvivo.core.mapper.entity;

import com.norvivo.core.common.util.CoreUtil;
import com.norvivo.core.mapper.MapperException;
import com.norvivo.core.mapper.MapperRecord;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writes mapper records to a file as delimited or fixed-width lines; the map's "delimiter" entry
 * picks the layout.
 */
public class FileEntityWriter extends FileEntity implements SinkEntity {

   // Each of these variables is reset in initFields().
   protected BufferedWriter writer;
   protected int totalRecordsWritten;
   protected boolean append;
   protected String appendString ;
   /**
    * Clears per-instance state; "append" is left alone and only changes through setAppend.
    */
   private void initFields() {
       writer = null;
       totalRecordsWritten = 0;
       appendString = null;
   }

   private static Log m_logger = LogFactory.getLog( FileEntityWriter.class );
   
   private String lineSeparator;

   public FileEntityWriter(String module, String fileMapName) throws MapperException
   {
      this(module, fileMapName,null);
   }
   
   public FileEntityWriter(String module, String fileMapName, String fileName) throws MapperException
   {
      super(module, fileMapName,fileName);
      initFields();
      // Defaults the record separator to the platform line separator; setLineSeparator can replace
      // it before records are written.
      lineSeparator = System.getProperty("line.separator");
   }

   /**
    * Opens the file, truncating it unless append is set, and uses the map's "charset" when one is
    * given.
    */
   public void open() throws MapperException {
      HashMap map = mapList.get(getMapName());
      String charset = (String)map.get("charset");
      try {
         FileOutputStream fis = null;
         if(isAppend())
         {
            // In append mode the counter starts above zero, so the first record written is
            // preceded by a separator and does not join the last line already in the file.
            totalRecordsWritten++;
            fis = new FileOutputStream(getFileName(),true);
         }
         else
         {
            fis = new FileOutputStream(getFileName());
         }
         try
         {
            if(charset == null)
            {
                writer = new BufferedWriter(new OutputStreamWriter(fis));
            }
            else
            {
                writer = new BufferedWriter(new OutputStreamWriter(fis, charset));
            }
         }
         catch(Exception e)
         {
            // If the writer cannot be built (for example an unknown charset), the stream is closed
            // before the error is passed on.
            if(fis != null)
            {
               fis.close();
            }
            throw e;
         }
      }
      catch(Exception e) {
         MapperException m = new MapperException("error opening file entity: " + getMapName() + "\r\nFile Name: " + getFileName());
         // The new exception keeps the original stack trace so the logged failure still points at
         // where opening failed.
         m.setStackTrace(e.getStackTrace());
               m_logger.error(m.getMessage());
         throw m;
      }
   }

   /**
    * Does nothing if open never succeeded; an "addNewLineOnClose" value of TRUE (any case) ends
    * the file with one more newline.
    */
   public void close() throws MapperException {
      try {
         if(writer != null) {
            HashMap map = mapList.get( getMapName() );
            String addNewLineOnClose = (String)map.get("addNewLineOnClose");
            if(addNewLineOnClose != null && addNewLineOnClose.equalsIgnoreCase("TRUE"))
            {
               writer.newLine();
               writer.flush();
            }
            writer.close();
         }
      }
      catch(Exception e) {
         throw new MapperException("error closing file entity: " + getFileName());
      }
   }
   
   /**
    * Builds one line from the map's field list and writes it, with the separator in front of every
    * record but the first.
    */
   public void writeRecord( MapperRecord record ) throws MapperException
   {
      StringBuffer strResult = new StringBuffer("");

      HashMap map = mapList.get( getMapName() );
      ArrayList fieldList = (ArrayList)map.get( "fieldList" );
      Iterator fieldIterator = null;
      //get the delimiter
      String delimiter = (String)map.get("delimiter");

      try {
         //check to see if the file was declared with a delimiter. If so process the record
         //as a delimiter record. Otherwise, process as a fixed width record
         if(delimiter != null) {
            fieldIterator = fieldList.iterator();
            while( fieldIterator.hasNext() ) {
               HashMap field = (HashMap)fieldIterator.next();

               //a record can be setup either with field names or literal
               //values, so check for a literal value first.
               String recordString = null;
               // A literal "value" wins over the record field named by "name"; a missing field
               // becomes an empty string.
               String value = (String)field.get("value");
               if(value == null)
               {
                  recordString = (String)record.get( (String)field.get( "name" ) );
               }
               else
               {
                  recordString = value;
               }
               if(recordString == null)
               {
                  recordString = "";
               }

               strResult.append( recordString );

               // append delimiter
               // if there are more fields and this isn't the last field
               if( fieldIterator.hasNext() ) {
                  // The literal text "\t" or "u0009" in the mapping stands for a real tab
                  // character.
                  if(delimiter.equals("\\t") || (delimiter.equals("u0009") ) )
                     strResult.append('\t');
                  else
                     strResult.append(delimiter);
               }
            }
         }

         else {
            // no need to append a delimiter

            // should have appended fixed length record
            fieldIterator = fieldList.iterator();
            while( fieldIterator.hasNext() )
            {
               HashMap field = (HashMap)fieldIterator.next();
               // Columns are 1-based and inclusive: start 5, end 9 makes a field 5 characters
               // wide.
               int start = Integer.parseInt( (String)field.get( "start" ) );
               int end = Integer.parseInt( (String)field.get( "end" ) );
               String fillchar = (String)field.get( "fillchar" );
               String fillpos = (String)field.get( "fillpos" );
               String value = (String)field.get( "value" );
               String recordString = null;
               if(value == null)
               {
                  recordString = (String)record.get( (String)field.get( "name" ) );
               }
               else
               {
                  recordString = value;
               }
               if(recordString == null)
               {
                  recordString = "";
               }
               // Values are trimmed before padding, so surrounding spaces from the source never
               // count toward the width.
               recordString = recordString.trim();

               //set default fillchar to " "
               if(fillchar == null)
               {
                  fillchar = " ";
               }

               //set default fill position to TRAILING
               if(fillpos == null)
               {
                  fillpos = "TRAILING";
               }

               //if the value assigned to this field is longer then the end value minus the
               //start value, then truncate the value to match the the length of the field
               if(recordString.length() > end - start + 1)
               {
                  recordString = recordString.substring(0,end - start + 1);
               }

               //will recieve the fill character(s) so that the field is the proper length
               StringBuffer filler = new StringBuffer("");

               /*
                * the fill position is either TRAILING or LEADING. TRAILING means that the fill
                * character(s) go after the field value if there is any remaining space. If
                * LEADING is selected, then the fill character(s) go before the field value.
                */
               for(int j = 0;j < end - start + 1 - recordString.length();j++)
               {
                  filler.append(fillchar);
               }
               // Any fillpos other than TRAILING, whatever its case, puts the fill in front of the
               // value.
               if(fillpos.toUpperCase().equals("TRAILING")) {
                  strResult.append( recordString + filler.toString() );
               }
               else { // fillpos.equals("LEADING")
                  strResult.append( filler.toString() + recordString);
               }
            }
         }
         // The separator comes before the record, not after, so the file never ends with an empty
         // line from this method.
         if( totalRecordsWritten > 0 )
            writer.write( getLineSeparator() );
         writer.write( strResult.toString() );
         // Each record is flushed at once, so the lines already written stay in the file if a
         // later record fails.
         writer.flush();
         totalRecordsWritten++;
      }
      catch (Exception e) {
         MapperException m = new MapperException( e.getMessage());
         m.setStackTrace(e.getStackTrace());
         m_logger.error(m.getMessage());
         throw m;
      }
   }
   
   public String getAppend(){
      return this.appendString;
   }
   /**
    * A null string turns append off; anything else goes through CoreUtil, with an empty string
    * giving false.
    */
   public void setAppend(String append){
      this.appendString = append;
      if (appendString ==null){
         this.append = false;
      }
      else {
         this.append  = CoreUtil.getBooleanFromStringOrFalseIfEmpty(appendString);
      }
   }
   
   public boolean isAppend(){
      return this.append;
   }
   
   public void setLineSeparator(String lineSeparator) {
   	this.lineSeparator = lineSeparator;
   }
   
   public String getLineSeparator() {
   	return this.lineSeparator;
   }

}
