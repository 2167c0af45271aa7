/*
 * Loads table mapping definitions for a module from an XML resource with a SAX parser and caches
 * one parsed instance per module. Parsing happens once, in the constructor: each map element
 * starts a property set holding its table name, where, order-by, driver, connect-string and
 * datasource attributes, each field element inside it adds a property set to that map's field
 * list, and the closing map tag stores the set under the map's name. Callers then fetch a map's
 * properties by name with get.
 */
package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.util.MapperProperties;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class TableEntityList extends DefaultHandler {

   /**
    * Module name to parsed instance; created lazily inside the synchronized getInstance.
    */
   private static HashMap myInstances = null;
   private String module;
   private InputStream xmlsource;

   private HashMap mapList;

   /**
    * Resets the parse state before the xml source is parsed.
    */
   private void initFields() {
      this.mapList = null;
      this.buffer = null;
      this.mapName = null;
      this.tableProps = null;
      this.fieldList = null;
      this.fieldProps = null;
   }

   // tag names
   private static String
      MAP_ELEMENT = "map";
   public static String
      MAP_NAME_ATTR = "name",
      TABLE_NAME_ATTR = "table-name",
      WHERE_ATTR = "where",
      ORDER_BY_ATTR = "order-by",
      DRIVER_ATTR = "driver",
      CONNECT_STRING_ATTR = "connect-string",
      DATASOURCE_ATTR = "datasource";

   private static String
      FIELD_ELEMENT = "field";
   public static String
      FIELD_NAME_ATTR = "name",
      FIELD_LIST_ATTR = "fieldList",
      COLUMN_ATTR = "column",
      COLUMN_TYPE_ATTR = "column-type",
      DATE_FORMAT_ATTR = "date-format";
   public static String
      STRING = "String",
      DATE = "Date",
      TIMESTAMP = "Timestamp",
      LONG = "long",
      DOUBLE = "double";

   private StringBuffer buffer;
   /**
    * Parse state carried between SAX callbacks: the map and field currently being built, plus the
    * text seen since the last start tag.
    */
   private String mapName;
   private HashMap tableProps;
   private ArrayList fieldList;
   private HashMap fieldProps;

   private TableEntityList( String module ) throws Exception
   {
      // Reads the resource named by the module's TableEntityListXMLFile property; module is
      // assigned only after parsing has finished.
      this( MapperProperties.getResource( module, "TableEntityListXMLFile" ) );
      this.module = module;
   }

   private TableEntityList( InputStream xml ) throws Exception
   {
      initFields();
      this.xmlsource = xml;
      parse();
   }

   /**
    * Synchronized so concurrent first calls for one module parse only once; a parse failure throws
    * before anything is stored, so a later call for that module tries again.
    */
   public static synchronized TableEntityList getInstance( String module ) throws Exception
   {
      // Cached previously instantiated instance of class if it exists.
      if( myInstances == null )
         myInstances = new HashMap();
      if( myInstances.get( module ) == null )
         myInstances.put( module, new TableEntityList( module ) );
      return ( (TableEntityList) myInstances.get( module ) );
   }

   public synchronized HashMap get( String alias )
   {
      // Returns null for an unknown alias; the returned map is the cached one, so a caller's
      // changes to it are seen by every entity of this module.
      return( (HashMap) this.mapList.get( alias ) );
   }


   // parse xml file
   private synchronized void parse() throws Exception
   {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // do not resolve external entities or external DTDs
      spf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
      spf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
      spf.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
      SAXParser parser = spf.newSAXParser();
      parser.parse( xmlsource, this );
   }

      @Override
      public synchronized void startDocument()
      {
         // Each parsed document starts with an empty map list.
         mapList = new HashMap();
      }

      @Override
      public synchronized void startElement( String uri, String localName, String qName, Attributes attrs )
      {
         // The text buffer restarts at every opening tag, so it holds only the text since the most
         // recent start tag.
         this.buffer = new StringBuffer();

         if( qName.equals( MAP_ELEMENT ) ) 
         {
            tableProps = new HashMap();
            // A new field list per map keeps fields from carrying over into the next map.
            fieldList = new ArrayList();
            mapName = attrs.getValue( MAP_NAME_ATTR );
            tableProps.put(TABLE_NAME_ATTR,attrs.getValue( TABLE_NAME_ATTR ));
            tableProps.put(WHERE_ATTR,attrs.getValue( WHERE_ATTR ));
            tableProps.put(ORDER_BY_ATTR,attrs.getValue( ORDER_BY_ATTR ));
            tableProps.put(DRIVER_ATTR,attrs.getValue( DRIVER_ATTR ));
            tableProps.put(CONNECT_STRING_ATTR,attrs.getValue( CONNECT_STRING_ATTR ));
            tableProps.put(DATASOURCE_ATTR,attrs.getValue( DATASOURCE_ATTR ));
         }
         else if( qName.equals( FIELD_ELEMENT ) ) 
         {
            fieldProps = new HashMap();
            fieldProps.put( FIELD_NAME_ATTR, attrs.getValue( FIELD_NAME_ATTR ) );
            fieldProps.put( COLUMN_ATTR, attrs.getValue( COLUMN_ATTR ) );
            fieldProps.put( COLUMN_TYPE_ATTR, attrs.getValue( COLUMN_TYPE_ATTR ) );
            // column-type must be present on every field element, since its value is compared
            // directly; date-format is stored only for Date and Timestamp columns, so other field
            // types have no date-format entry.
            if( attrs.getValue( COLUMN_TYPE_ATTR ).equals( DATE ) || attrs.getValue( COLUMN_TYPE_ATTR ).equals( TIMESTAMP )) 
            {
               fieldProps.put( DATE_FORMAT_ATTR, attrs.getValue( DATE_FORMAT_ATTR ) );
            }
         }
      }

      @Override
      public synchronized void characters( char[] ch, int start, int length )
      {
         this.buffer.append( ch, start, length );
      }

      @Override
      public synchronized void endElement( String uri, String localName, String qName )
      {
         this.buffer.toString().trim();
         if( qName.equals( MAP_ELEMENT ) )
         {
            // Stored on the closing tag under its name attribute; a later map with the same name
            // replaces the earlier one.
            mapList.put( mapName, tableProps );
         }
         else if( qName.equals( FIELD_ELEMENT ) ) 
         {
            fieldList.add( fieldProps );
            // The list is put into tableProps again after each field, so a map with no fields has
            // no fieldList entry at all.
            tableProps.put( FIELD_LIST_ATTR, fieldList );
         }
      }
}
