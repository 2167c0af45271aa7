/*
 * Reads rows of a mapped table as records: open() connects through the base class, builds a SELECT
 * of all columns with the map's optional where and order-by text, and keeps the result set. Each
 * readRecord call then advances one row and copies the mapped columns into a record keyed by field
 * name. readRecord returns null once the rows run out and needs open() to have run first.
 */
package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.MapperException;
import com.norvivo.core.mapper.MapperRecord;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TableEntityReader extends TableEntity implements SourceEntity
{
   private ResultSet rset;
   private ArrayList fieldList;

   /**
    * Resets the instance variables of this reader.
    */
   private void initFields() {
      this.rset = null;
      this.fieldList = null;
   }
   public TableEntityReader(String module, String mapName) throws MapperException {
      super(module, mapName);
      initFields();
   }

   public void open() throws MapperException {
      super.open();
      try
      {
         fieldList = getFieldList();
         // The table name and the where and order-by text are pasted into the SQL exactly as
         // configured, not bound as parameters.
         String sql = "SELECT * FROM " + this.getTableName();
         
         if (tableProps.get(WHERE) !=null ){
            sql = sql + " WHERE " + (String)tableProps.get(WHERE);
         }
         if (tableProps.get(ORDER_BY) !=null ){
            sql = sql + " ORDER BY " + (String)tableProps.get(ORDER_BY);
         }
         
         // No arguments are bound; the statement is left open so its result set stays readable
         // across readRecord calls.
         PreparedStatement pstmt =executeRawQuery( sql, null );
         rset = pstmt.getResultSet();
      }
      catch(Exception e) {
         MapperException m = new MapperException(e.getMessage());
         m.setStackTrace(e.getStackTrace());
         throw m;
      }
   }

   public MapperRecord readRecord() throws MapperException {
      MapperRecord record = null;
      try {
         if(rset.next()) {
            record = new MapperRecord();
            Iterator i = null;
            i = fieldList.iterator();
               while(i.hasNext()) {
                  HashMap field = (HashMap)i.next();
                  String colName = (String)field.get(COLUMN);
                  Object data = rset.getObject(colName);
                  // Values are turned into text with toString and SQL NULL becomes an empty
                  // string, so a returned record never holds null for a mapped field.
                  if(data != null)
                  {
                     record.put( (String)field.get(FIELD_NAME), data.toString() );
                  }
                  else
                  {
                     record.put( (String)field.get(FIELD_NAME), "" );
                  }
               }
         }
         return(record);
      }
      catch(Exception e) {
         MapperException m = new MapperException(e.getMessage());
         m.setStackTrace(e.getStackTrace());
         throw m;
      }
   }
}
