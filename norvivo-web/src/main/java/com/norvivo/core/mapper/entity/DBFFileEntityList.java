/*
 * Parses a module's DBF map XML with SAX into a table of maps keyed by map name, and caches one
 * parsed instance per module. The parse runs during construction: startDocument creates the table,
 * startElement builds a property map for each map or field element, and endElement files a field
 * into its map's field list and a finished map into the table. The builder state lives in instance
 * fields between callbacks, so field elements must be nested inside a map element. Callers read
 * results through get, which returns a map's properties or null for an unknown name.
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

/**
 * DBFFileEntityList is a XML parser that is used by DBFFileEntityReader
 * and DBFFileEntityWriter.
 *
 */

public class DBFFileEntityList extends DefaultHandler {

	/**
	 * Module name to parsed instance, created lazily inside the synchronized getInstance.
	 */
	private static HashMap myInstances = null;

	private void initFields() {
		mapList = null;
		buffer = null;
		mapName = null;
		tableProps = null;
		fieldList = null;
		fieldProps = null;
	}

	// Map xml tags:
	private static String MAP_ELEMENT = "map";
	public static String MAP_NAME_ATTR = "name";
	public static String TABLE_NAME_ATTR = "table-name";

	// FieldList xml tags:
	private static String FIELD_ELEMENT = "field";
	public static String FIELD_NAME_ATTR = "name";
	public static String FIELD_LIST_ATTR = "fieldList";
	public static String COLUMN_ATTR = "column";
	public static String LENGTH_ATTR = "length";
	public static String PRECISION_ATTR = "precision";
	public static String COLUMN_TYPE_ATTR = "column-type";
	public static String DATE_FORMAT_ATTR = "date-format";

	// Table Field column types
	public static String CHAR_FIELD = "CharField";
	public static String DATE_FIELD = "DateField";
	public static String NUMBER_FIELD = "NumField";
	public static String MEMO_FIELD = "MemoField";
	public static String PICTURE_FIELD = "PictureField";
	public static String LOGICAL_FIELD = "LogicalField";

	// Helper instance fields:
	private InputStream xmlsource;
	private HashMap mapList;
	private StringBuffer buffer;
	private String mapName;
	private HashMap tableProps;
	private ArrayList fieldList;
	private HashMap fieldProps;
	private String module = null;

	private DBFFileEntityList(String module) throws Exception {
		this (MapperProperties.getResource(module, "DBFFileEntityListXMLFile"));
		this.module = module;
	}

	private DBFFileEntityList(InputStream xml) throws Exception {
		initFields();
		xmlsource = xml;
		parse();
	}

	// The class is designed to be only instantiable by this method
	public static synchronized DBFFileEntityList getInstance(String module) throws Exception {
		if (myInstances == null) {
			myInstances = new HashMap();
		}
		// A module whose construction throws is not stored, so the next call for it retries the
		// parse.
		if (myInstances.get(module) == null) {
			myInstances.put(module, new DBFFileEntityList(module));
		}
		return (DBFFileEntityList) myInstances.get(module);

	}

	public synchronized HashMap get(String alias) {
		// Returns a map holding table-name and, when the map had at least one field element,
		// fieldList, the ordered list of field property maps.
		return (HashMap) mapList.get(alias);
	}

	private synchronized void parse() throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// External entities are not resolved
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = spf.newSAXParser();
		parser.parse(xmlsource, this);
	}

	public synchronized void startDocument() {
		mapList = new HashMap();
	}

	public synchronized void startElement(
		String uri,
		String localName,
		String qName,
		Attributes attrs) {
		buffer = new StringBuffer();
		if (qName.equals(MAP_ELEMENT)) {
			tableProps = new HashMap();
			fieldList = new ArrayList();
			mapName = attrs.getValue(MAP_NAME_ATTR);
			tableProps.put(TABLE_NAME_ATTR, attrs.getValue(TABLE_NAME_ATTR));
		} else if (qName.equals(FIELD_ELEMENT)) {
			fieldProps = new HashMap();
			fieldProps.put(FIELD_NAME_ATTR, attrs.getValue(FIELD_NAME_ATTR));
			fieldProps.put(COLUMN_ATTR, attrs.getValue(COLUMN_ATTR));
			fieldProps.put(COLUMN_TYPE_ATTR, attrs.getValue(COLUMN_TYPE_ATTR));
			fieldProps.put(LENGTH_ATTR, attrs.getValue(LENGTH_ATTR));
			fieldProps.put(PRECISION_ATTR, attrs.getValue(PRECISION_ATTR));
			// Only DateField fields keep date-format; a field element without a column-type
			// attribute makes this equals call throw NullPointerException and abort the parse.
			if (attrs.getValue(COLUMN_TYPE_ATTR).equals(DATE_FIELD))
				{fieldProps.put(DATE_FORMAT_ATTR, attrs.getValue(DATE_FORMAT_ATTR));}
		}
	}

	public synchronized void characters(char[] ch, int start, int length) {
		buffer.append(ch, start, length);
	}

	public synchronized void endElement(String uri, String localName, String qName) {
		String value = buffer.toString().trim();
		if (qName.equals(MAP_ELEMENT)) {
			// A later map with the same name replaces the earlier one in the table.
			mapList.put(mapName, tableProps);
		} else if (qName.equals(FIELD_ELEMENT)) {
			fieldList.add(fieldProps);
			// The list is put again after every field, so a map with no field elements has no
			// fieldList entry at all.
			tableProps.put(FIELD_LIST_ATTR, fieldList);
		}
	}
}
