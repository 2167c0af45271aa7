/*
 * Parses a module's file map XML with SAX into a table of map definitions keyed by map name, and
 * caches one parsed instance per module. Parsing happens in the constructor: startDocument creates
 * the table, a map element starts a property map holding its name, delimiter, charset and
 * addNewLineOnClose attributes, each field element builds a map of name, start, end, fillchar,
 * fillpos and value, and endElement adds fields to the current map's list and stores finished maps
 * in the table. Builder state is kept in instance fields between callbacks, so fields must sit
 * inside a map element.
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
 * FileEntityList is XML parser that is used by FileEntityWriter
 * and FileEntityReader by default.
 *
 */
public class FileEntityList extends DefaultHandler 
{

    public static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

	private void initFields() 
	{
		mapList = null;
		buffer = null;
		mapName = null;
		map = null;
		fieldList = null;
		fieldProps = null;
	}

	/**
	 * Module name to its parsed FileEntityList, created lazily under the class lock in
	 * getInstance.
	 */
	private static HashMap myInstances = null;

	// Map xml tags:
	private static final String MAP_ELEMENT = "map";
	public static final String MAP_NAME_ATTR = "name";
	public static final String DELIMITER_ATTR = "delimiter";
	public static final String CHARACTER_SET_ATTR = "charset";
	public static final String ADD_NEWLINE_ON_CLOSE_ATTR = "addNewLineOnClose";

	// FieldList xml tags:
	private static final String FIELD_ELEMENT = "field";
	public static final String FIELD_NAME_ATTR = "name";
	public static final String START_ATTR = "start";
	public static final String END_ATTR = "end";
	public static final String FIELD_LIST_ATTR = "fieldList";
	public static final String FILL_CHAR_ATTR = "fillchar";
	public static final String FILL_POS_ATTR = "fillpos";
	public static final String FIELD_VALUE_ATTR = "value";

	// Helper instance fields:
	private InputStream xmlsource;
	private HashMap mapList;
	private StringBuffer buffer;
	private String mapName;
	private HashMap map;
	private ArrayList fieldList;
	private HashMap fieldProps;

	private String module = null;

	private FileEntityList(String module) throws Exception 
	{
		// The XML is located through MapperProperties under the FileEntityListXMLFile key for the
		// module.
		this (MapperProperties.getResource(module, "FileEntityListXMLFile"));
		this.module = module;
	}

	private FileEntityList(InputStream xml) throws Exception 
	{
		initFields();
		xmlsource = xml;
		parse();
	}

	// The class is designed to be only instantiable by this method
	public static synchronized FileEntityList getInstance(String module) throws Exception 
	{
		if (myInstances == null) 
		{
			myInstances = new HashMap();
		}
		// A failed construction leaves no entry, so a later call for the same module parses again.
		if (myInstances.get(module) == null) 
		{
			myInstances.put(module, new FileEntityList(module));
		}
		return ((FileEntityList) myInstances.get(module));
	}

	public synchronized HashMap get(String mapName) 
	{
		// Returns null for an unknown map name; otherwise the map's attributes, with absent ones
		// stored as null values, plus fieldList once a field has been seen.
		return ((HashMap) mapList.get(mapName));
	}

	private synchronized void parse() throws Exception 
	{
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// External entities are not resolved
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = spf.newSAXParser();
		// This handler receives the callbacks, so the table is complete before the constructor
		// returns.
		parser.parse(xmlsource, this);
	}

	public synchronized void startDocument() 
	{
		mapList = new HashMap();
	}

	public synchronized void startElement(String uri, String localName, String qName, Attributes attrs) 
	{
		buffer = new StringBuffer();
		if (qName.equals(MAP_ELEMENT)) 
		{
			map = new HashMap();
			fieldList = new ArrayList();
			mapName = attrs.getValue(MAP_NAME_ATTR);

			map.put(MAP_NAME_ATTR, mapName);
			// A missing delimiter is stored as null, which FileEntityReader takes as a fixed-width
			// layout using each field's start and end.
			map.put(DELIMITER_ATTR, attrs.getValue(DELIMITER_ATTR));
			map.put(CHARACTER_SET_ATTR, attrs.getValue(CHARACTER_SET_ATTR));
			map.put(ADD_NEWLINE_ON_CLOSE_ATTR, attrs.getValue(ADD_NEWLINE_ON_CLOSE_ATTR));
		} else if (qName.equals(FIELD_ELEMENT)) 
		{
			fieldProps = new HashMap();
			fieldProps.put(FIELD_NAME_ATTR, attrs.getValue(FIELD_NAME_ATTR));		
			fieldProps.put(START_ATTR, attrs.getValue(START_ATTR));
			fieldProps.put(END_ATTR, attrs.getValue(END_ATTR));
			fieldProps.put(FILL_CHAR_ATTR, attrs.getValue(FILL_CHAR_ATTR));
			fieldProps.put(FILL_POS_ATTR, attrs.getValue(FILL_POS_ATTR));
			fieldProps.put(FIELD_VALUE_ATTR, attrs.getValue(FIELD_VALUE_ATTR));
		}
	}

	public synchronized void characters(char[] ch, int start, int length) 
	{
		buffer.append(ch, start, length);
	}

	public synchronized void endElement(String uri, String localName, String qName) 
	{
		String value = buffer.toString().trim();
		if (qName.equals(MAP_ELEMENT)) 
		{
			// Maps sharing a name overwrite each other, so the last one parsed wins.
			this.mapList.put(this.mapName, this.map);
		} else if (qName.equals(FIELD_ELEMENT)) 
		{
			this.fieldList.add(this.fieldProps);
			// Re-put after every field, so a map with no fields never gets a fieldList key.
			map.put(FIELD_LIST_ATTR, this.fieldList);
		}
	}

}
