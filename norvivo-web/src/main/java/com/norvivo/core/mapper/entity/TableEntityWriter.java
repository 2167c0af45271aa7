/*
 * Writes each mapper record as one SQL INSERT row into the table named in the module's table
 * mapping. writeRecord builds the insert text from the field list, converts each record value to
 * the field's column type in that same order, then runs the update through the base class and
 * commits. The base open must run first so that a connection exists. Any failure, including bad
 * number or date text, is rethrown as a MapperException carrying the original stack trace.
 */
package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.MapperException;
import com.norvivo.core.mapper.MapperRecord;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Inserts one row for each record using the map's field list and column types.
 */
public class TableEntityWriter extends TableEntity implements SinkEntity
{
   public TableEntityWriter(String module, String mapName) throws MapperException {
      super(module, mapName);
   }

   public void writeRecord(MapperRecord record) throws MapperException {
      try {
         ArrayList fieldList = getFieldList();
         String sql = this.getInsertStatement(fieldList);

         Vector arguments = new Vector();

         int i = 1;
         Iterator fieldIterator = fieldList.iterator();
         while( fieldIterator.hasNext() )
         {
            HashMap field = (HashMap)fieldIterator.next();
            // A missing record field becomes an empty string, which stays empty for STRING and
            // becomes null for LONG and DOUBLE.
            String recordString = (String)record.get((String)field.get(FIELD_NAME));
            if(recordString == null)
            {
               recordString = "";
            }
            if( ((String)field.get(COLUMN_TYPE)).equals(STRING) )
            {
               arguments.add(recordString);
            }
            else if( ((String)field.get(COLUMN_TYPE)).equals(LONG) )
			{
               // an empty value is bound as null
               arguments.add(recordString.length() == 0 ? null : Long.valueOf(recordString));
            }
            else if( ((String)field.get(COLUMN_TYPE)).equals(DOUBLE) )
            {
               // Text such as "1.5" becomes 1.5; non-numeric text throws NumberFormatException,
               // which the catch below reports as a MapperException.
               arguments.add(recordString.length() == 0 ? null : Double.valueOf(recordString));
            }
			else if( ((String)field.get(COLUMN_TYPE)).equals(DATE) )
			{
               // Parsed with the field's own date format and bound without the time of day; an
               // empty value fails to parse instead of becoming null.
               arguments.add(new java.sql.Date(parse(recordString, (String)field.get(DATE_FORMAT)).getTime()));
            }
			else if( ((String)field.get(COLUMN_TYPE)).equals(TIMESTAMP) )
			{
               // Same parsing as DATE, but bound as a Timestamp, so the time of day is kept.
               arguments.add(new java.sql.Timestamp(parse(recordString, (String)field.get(DATE_FORMAT)).getTime()));
            }
            i++;
         }
         executeRawUpdate(sql,arguments);
         // Commits after every row (open turns auto-commit off).
         conn.commit();
      }
      catch(Exception e) {
         MapperException m = new MapperException(e.getMessage());
         m.setStackTrace(e.getStackTrace());
         throw m;
      }
   }

   /**
    * Lists the columns in field-list order with one "?" each, matching the order in which
    * writeRecord binds values.
    */
   private String getInsertStatement( ArrayList fieldList ) throws SQLException
   {
      mapList.get( this.tableMapName );
      StringBuffer qMarks = new StringBuffer( "" );
      StringBuffer sql = new StringBuffer( "INSERT INTO " + this.getTableName() + " (" );

      Iterator fieldIterator = fieldList.iterator();
      while( fieldIterator.hasNext() )
      {
         HashMap field = (HashMap)fieldIterator.next();
         sql.append( (String)field.get( COLUMN ) );
         qMarks.append( "?" );
         if( fieldIterator.hasNext() )
         {
            qMarks.append( "," );
            sql.append( "," );
         }
      }
      // For example, columns A and B on table T give "INSERT INTO T (A,B) VALUES (?,?)".
      sql.append( ") VALUES (" + qMarks + ")" );
      return sql.toString();
   }
}
