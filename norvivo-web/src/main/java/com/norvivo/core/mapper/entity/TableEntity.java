/*
 * Base for database-backed mapper entities: the constructor loads the module's cached table map
 * definitions and copies the named map's driver, connection string, datasource and table name.
 * open() must run before any statement helper, since they all use the connection it sets; it
 * connects by JDBC driver and URL when both are given, otherwise through a JNDI datasource, and
 * then turns auto-commit off. The statement helpers prepare SQL against that connection and bind
 * positional arguments, turning dates into timestamps and NullObject values into typed SQL nulls.
 * close() closes the connection.
 */
package com.norvivo.core.mapper.entity;

import com.norvivo.core.common.dao.ibatis.NullObject;
import com.norvivo.core.common.services.util.ServiceFactory;
import com.norvivo.core.mapper.MapperException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.Context;
import javax.sql.DataSource;

public abstract class TableEntity 
{
   /**
    * Set by open(); stays null when neither a driver and connection string pair nor a datasource
    * is configured, and the statement helpers and close() need it non-null.
    */
   protected Connection conn;

   protected String tableMapName;
   private String driver;
   private String connectionString;
   private String datasource;
   private String tableName;

   /**
    * Per-module definitions shared through TableEntityList.getInstance; tableProps is the entry
    * for tableMapName and is re-fetched whenever setMapName runs.
    */
   protected TableEntityList mapList;
   protected HashMap tableProps;

   /**
    * Resets the connection before the entity is set up.
    */
   private void initFields() {
      this.conn = null;
   }

   /**
    * these will be used to pull data from the properties that
    * were loaded from the mapping xml file.
    */
   protected static String
      FIELD_LIST = TableEntityList.FIELD_LIST_ATTR,
      FIELD_NAME = TableEntityList.FIELD_NAME_ATTR,
      TABLE_NAME = TableEntityList.TABLE_NAME_ATTR,
      WHERE = TableEntityList.WHERE_ATTR,
      ORDER_BY = TableEntityList.ORDER_BY_ATTR,
      DRIVER = TableEntityList.DRIVER_ATTR,
      CONNECT_STRING = TableEntityList.CONNECT_STRING_ATTR,
      DATASOURCE = TableEntityList.DATASOURCE_ATTR,
      COLUMN = TableEntityList.COLUMN_ATTR,
      COLUMN_TYPE = TableEntityList.COLUMN_TYPE_ATTR,
      DATE_FORMAT = TableEntityList.DATE_FORMAT_ATTR,
      DATE = TableEntityList.DATE,
      LONG = TableEntityList.LONG,
      DOUBLE = TableEntityList.DOUBLE,
      STRING = TableEntityList.STRING,
      TIMESTAMP = TableEntityList.TIMESTAMP;

   /**
    * The map list must be loaded before setMapName, because setMapName looks up tableProps in it,
    * and mapName must name a map in those definitions for the following reads to work. Any failure
    * while loading or parsing the definitions is rethrown as a MapperException carrying the
    * original stack trace.
    */
   public TableEntity( String module, String mapName ) throws MapperException
   {
      initFields();

      try {
         this.mapList = TableEntityList.getInstance( module );
      }
      catch(Exception e) {
         MapperException m = new MapperException("Error parsing TableEntityList xml file.");
         m.setStackTrace(e.getStackTrace());
         throw m;
      }
      setMapName( mapName );
      setDriver( (String)tableProps.get(DRIVER) );
      setConnectionString((String)tableProps.get(CONNECT_STRING));
      setDatasource((String)tableProps.get(DATASOURCE));
      setTableName((String)tableProps.get(TABLE_NAME));
   }

  /**
   * Replaces tableProps with the named map's properties; it does not re-read driver, connection
   * string, datasource or table name, which keep the values the constructor set.
   */
  public void setMapName(String mapName) {
      this.tableMapName = mapName;
      this.tableProps = mapList.get(this.tableMapName);
   }

   public String getMapName() {
      return this.tableMapName;
   }

   public void open() throws MapperException
   {
      try
      {
         conn = null;
         // Driver and connection string take precedence; the datasource is used only when either
         // of them is missing.
         if(this.getDriver() != null && this.getConnectionString() != null)
         {
            Class.forName(this.getDriver());
            conn = DriverManager.getConnection(this.getConnectionString());
         }
         else if(this.getDatasource() != null)
         {
            //no driver or connect string, so get via data source
            Context ctx = ServiceFactory.getInitialContext();
            DataSource ds = (DataSource)ctx.lookup(this.getDatasource());
            conn = ds.getConnection();
         }
         // the writer commits each row itself
         if (conn != null)
         {
            conn.setAutoCommit(false);
         }
      }
      catch(Exception e) {
         // Class-loading, connection and JNDI lookup errors all surface as a MapperException with
         // the cause's message and stack trace.
         MapperException m = new MapperException(e.getMessage());
         m.setStackTrace(e.getStackTrace());
         throw m;
      }
   }

   public void close() throws MapperException
   {
      try
      {
         conn.close();
      }
      catch(Exception e) {
         MapperException m = new MapperException(e.getMessage());
         m.setStackTrace(e.getStackTrace());
         throw m;
      }
   }

   /**
    * Re-reads the entry by tableMapName rather than using tableProps; returns null for a map with
    * no field elements, because TableEntityList only stores a field list once a field element
    * closes.
    */
   protected ArrayList getFieldList() {
      HashMap tableProps = mapList.get(this.tableMapName);
      return (ArrayList)tableProps.get( FIELD_LIST);
   }

   /**
    * A new SimpleDateFormat is built per call, so no formatter state is shared; parsing starts at
    * the beginning of the string and may leave trailing text unread.
    */
   protected static Date parse(String date, String format) throws ParseException {
      SimpleDateFormat formatter = new SimpleDateFormat(format);
      return formatter.parse(date);
   }

   public void setDriver(String driver)
   {
      this.driver = driver;
   }

   public String getDriver()
   {
      return this.driver;
   }

   public void setConnectionString(String connectionString)
   {
      this.connectionString = connectionString;
   }

   public String getConnectionString()
   {
      return this.connectionString;
   }

   public void setDatasource(String datasource)
   {
      this.datasource = datasource;
   }

   public String getDatasource()
   {
      return this.datasource;
   }

   public void setTableName(String tableName)
   {
      this.tableName = tableName;
   }

   public String getTableName()
   {
      return this.tableName;
   }

    /**
     * Hands back the still-open statement so the caller can take its result set with getResultSet
     * and is responsible for closing it; on SQLException the statement is closed before the error
     * is rethrown.
     */
    public PreparedStatement executeRawQuery(String sql, Vector arguments) throws SQLException 
    {
        PreparedStatement ps = prepareStatementWithNoRowLimit(sql,arguments);
        try 
        {
            ps.executeQuery();
            return ps;
        } 
        catch ( SQLException e ) 
        {
            if (ps != null)
            {
                ps.close();
            }
            ps=null; 
            throw e;
        }
   }

   /**
    * Returns the driver's update count; the statement is closed only after executeUpdate returns
    * normally.
    */
   public int executeRawUpdate( String sql, Vector arguments )  throws SQLException
   {
       int result = 0;

       PreparedStatement ps = prepareStatementWithNoRowLimit(sql,arguments);
       result=ps.executeUpdate();
       ps.close();

       return result;
   }

   /**
    * Parameters are bound 1-based, argument i going to placeholder x = i + 1, so arguments {"A", a
    * NullObject} set placeholder 1 to "A" and placeholder 2 to a null of the NullObject's type. A
    * null vector returns the statement with nothing bound.
    */
   public PreparedStatement prepareStatementWithNoRowLimit(String sql, Vector arguments) throws SQLException
   {
      NullObject nullObject = null;
      
      PreparedStatement ps = conn.prepareStatement(sql);
       
      if (arguments == null)
      {
        return ps;
      }
      
      for (int i=0, x=1; i<arguments.size(); i++, x++) 
      {
         Object o = arguments.elementAt(i);
         boolean NullFlag = false;
         
         // convert all date objects to Timestamps
         // setObject does not work for java.util.Date objects
         if(!(o instanceof String))
         {
	         // Any java.util.Date, subclasses included, becomes a Timestamp built from its
	         // millisecond value, so the time of day is kept.
	         if (o instanceof java.util.Date) 
	         {
	            java.util.Date utilDate = (java.util.Date) o;
	            java.sql.Timestamp sqlDate = new java.sql.Timestamp(utilDate.getTime());
	            o = sqlDate;
	         }
	         else if (o instanceof NullObject) 
	         {
	            // nullObject holds the latest NullObject and is read only in the same iteration,
	            // guarded by NullFlag.
	            nullObject = (NullObject) o;
	            NullFlag = true;
	         }
         }
         if(true == NullFlag)
         {
        	 
        	 ps.setNull(x, nullObject.getType());
         }
         else
         {
        	 // Everything else, strings and plain null elements included, goes to setObject,
        	 // leaving the SQL type mapping to the driver.
        	 ps.setObject(x, o);
         }
      }
      return ps;
  }

}
