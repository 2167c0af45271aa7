/*
 * Filters lists of row maps against a nested filter tree and converts that tree to and from XML
 * bytes. A filter tree is a map with an "operator" of and, or or not and a "value" list; each
 * entry is either a leaf with fieldName, operator and value, or a nested group with no fieldName.
 * processFilterList walks each row through checkMatch, which recurses through subCriteria into
 * isDataMatched. isDataMatched picks a type-specific matcher from the DTOFieldType map that
 * convertToMap builds. Before the shared operatorMap can be read, initOperatorMap must have filled
 * it.
 */
package com.norvivo.core.common.util.filterbuilder;

import com.ccaui.widget.filterbuilder.client.dto.DTOFieldType;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FilterProcessorUtil {
	/**
	 * SimpleDateFormat is not thread-safe, and these instances are shared statics, so
	 * convertToDate and the time matchers that parse with them are synchronized.
	 */
	public static final SimpleDateFormat format_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat format_MM_DD_YYYY = new SimpleDateFormat("MM/dd/yyyy");
	public static final SimpleDateFormat format_MMDDYYYY = new SimpleDateFormat("MM-dd-yyyy");
	public static final SimpleDateFormat format_MMDDYYYY_HH_MM = new SimpleDateFormat("MM-dd-yyyy HH:mm");
	public static final SimpleDateFormat format_MM_DD_YYYY_HH_MM = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	public static final SimpleDateFormat format_yyyyMMdd_HHmmss = new SimpleDateFormat("yyyyMMdd_HHmmss");
	public static final SimpleDateFormat format_HH_MM = new SimpleDateFormat("HH:mm");
	
	/**
	 * Integer codes used as switch labels in the matchers, each distinct from 1 to 27; operatorMap
	 * maps the filter strings below onto them.
	 */
	public static final int AND = 1;
    public static final int OR = 2;
    public static final int NOT = 3;
    public static final int FIELDNAME = 4;
    public static final int OPERATOR = 5;
    public static final int VALUE = 6;
    public static final int CONTAINS = 7;
    public static final int ISNULL = 8;
    public static final int NOTNULL = 9;
    public static final int STARTSWITH = 10;
    public static final int ENDSWITH = 11;
    public static final int NOTCONTAINS = 12;
    public static final int NOTSTARTSWITH = 13;
    public static final int NOTENDSWITH = 14;
    public static final int EQUALS = 15;
    public static final int NOTEQUAL = 16;
    public static final int LESSTHAN = 17;
    public static final int GREATERTHAN = 18;
    public static final int LESSOREQUAL = 19;
    public static final int GREATEROREQUAL = 20;
    public static final int BETWEEN = 21;
    public static final int EQUALSFIELD = 22;
    public static final int NOTEQUALFIELD = 23;
    public static final int GREATERTHANFIELD = 24;
    public static final int LESSTHANFIELD = 25;
    public static final int GREATEROREQUALFIELD = 26;
    public static final int LESSOREQUALFIELD = 27;
    
	/**
	 * Operator names as they appear in filter maps. checkMatch and subCriteria compare and, or and
	 * not directly with equals; the leaf matchers look the rest up in operatorMap.
	 */
	public static final String str_AND = "and";
    public static final String str_OR = "or";
    public static final String str_NOT = "not";
    public static final String str_FIELDNAME = "fieldName";
    public static final String str_OPERATOR = "operator";
    public static final String str_VALUE = "value";
    public static final String str_CONTAINS = "iContains";
    public static final String str_ISNULL = "isNull";
    public static final String str_NOTNULL = "notNull";
    public static final String str_STARTSWITH = "iStartsWith";
    public static final String str_ENDSWITH = "iEndsWith";
    public static final String str_NOTCONTAINS = "iNotContains";
    public static final String str_NOTSTARTSWITH = "iNotStartsWith";
    public static final String str_NOTENDSWITH = "iNotEndsWith";
    public static final String str_EQUALS = "equals";
    public static final String str_NOTEQUAL = "notEqual";
    public static final String str_LESSTHAN = "lessThan";
    public static final String str_GREATERTHAN = "greaterThan";
    public static final String str_LESSOREQUAL = "lessOrEqual";
    public static final String str_GREATEROREQUAL = "greaterOrEqual";
    public static final String str_BETWEEN = "between";
    public static final String str_EQUALSFIELD = "equalsField";
    public static final String str_NOTEQUALFIELD = "notEqualField";
    public static final String str_GREATERTHANFIELD = "greaterThanField";
    public static final String str_LESSTHANFIELD = "lessThanField";
    public static final String str_GREATEROREQUALFIELD = "greaterOrEqualField";
    public static final String str_LESSOREQUALFIELD = "lessOrEqualField";
	
	/**
	 * Shared static lookup from operator string to code, filled lazily by initOperatorMap and read
	 * by every matcher without any check of its own.
	 */
	public static final Map<String,Integer> operatorMap = new HashMap<String,Integer>();
	
	/**
	 * Element names checkFilterXml accepts; any other tag rejects the whole document.
	 */
	private static final Set<String> FILTER_XML_ELEMENTS = new HashSet<String>(Arrays.asList(
			"java", "object", "void", "var", "null", "string", "char", "boolean",
			"byte", "short", "int", "long", "float", "double"));
	/**
	 * The only class names an object element may name, which covers the maps, lists and Date
	 * values in a filter tree.
	 */
	private static final Set<String> FILTER_XML_CLASSES = new HashSet<String>(Arrays.asList(
			"java.util.HashMap", "java.util.LinkedHashMap", "java.util.ArrayList", "java.util.Date"));
	/**
	 * The only method names a void element may call, which are the ones used to fill maps and
	 * lists.
	 */
	private static final Set<String> FILTER_XML_METHODS = new HashSet<String>(Arrays.asList("put", "add"));
    
    /**
     * Creating an instance only ensures operatorMap is filled; every other member is static.
     */
    public FilterProcessorUtil() {
        initOperatorMap();
    }
    
	/**
	 * Fills operatorMap only while it is empty, so the calls from the constructor and from
	 * processFilterList after the first do nothing.
	 */
	public static void initOperatorMap() {
		if (operatorMap.size() <= 0) {
			operatorMap.put(str_AND, AND);
			operatorMap.put(str_OR, OR);
			operatorMap.put(str_NOT, NOT);
			operatorMap.put(str_FIELDNAME, FIELDNAME);
			operatorMap.put(str_OPERATOR, OPERATOR);	
			operatorMap.put(str_VALUE, VALUE);
			operatorMap.put(str_CONTAINS, CONTAINS);
			operatorMap.put(str_ISNULL, ISNULL);
			operatorMap.put(str_NOTNULL, NOTNULL);
			operatorMap.put(str_STARTSWITH, STARTSWITH);
			operatorMap.put(str_ENDSWITH, ENDSWITH);
			operatorMap.put(str_NOTCONTAINS, NOTCONTAINS);
			operatorMap.put(str_NOTSTARTSWITH, NOTSTARTSWITH);
			operatorMap.put(str_NOTENDSWITH, NOTENDSWITH);
			operatorMap.put(str_EQUALS, EQUALS);
			operatorMap.put(str_NOTEQUAL, NOTEQUAL);
			operatorMap.put(str_LESSTHAN, LESSTHAN);
			operatorMap.put(str_GREATERTHAN, GREATERTHAN);
			operatorMap.put(str_LESSOREQUAL, LESSOREQUAL);
			operatorMap.put(str_GREATEROREQUAL, GREATEROREQUAL);
			operatorMap.put(str_BETWEEN, BETWEEN);
			operatorMap.put(str_EQUALSFIELD, EQUALSFIELD);
			operatorMap.put(str_NOTEQUALFIELD, NOTEQUALFIELD);
			operatorMap.put(str_GREATERTHANFIELD, GREATERTHANFIELD);
			operatorMap.put(str_LESSTHANFIELD, LESSTHANFIELD);
			operatorMap.put(str_GREATEROREQUALFIELD, GREATEROREQUALFIELD);
			operatorMap.put(str_LESSOREQUALFIELD, LESSOREQUALFIELD);
		}
	}
    
    /**
     * Serialises a filter map with java.beans.XMLEncoder into bytes that
     * convertXmlBytesToFilterMap reads back.
     */
    public static byte[] convertFilterMapToXmlBytes(Map map) {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
    	XMLEncoder xmlEncoder = new XMLEncoder(bos);
    	xmlEncoder.writeObject(map);
    	xmlEncoder.flush();
    	// the encoder is not closed, so the closing tag is appended by hand
		try {
			// getBytes uses the platform default charset. ByteArrayOutputStream.write(byte[])
			// declares IOException, so the empty catch only satisfies the compiler.
			bos.write("</java>".getBytes());
		} catch (Exception ea) {
			
		}
    	return bos.toByteArray();
    }
    
    /**
     * Runs checkFilterXml first and builds objects with XMLDecoder only if that scan passes; a
     * rejected document raises IllegalArgumentException before decoding starts.
     */
    public static Map convertXmlBytesToFilterMap(byte[] xml) {
    	checkFilterXml(xml);
    	XMLDecoder xmlDecoder = new XMLDecoder(new ByteArrayInputStream(xml));
    	return (Map) xmlDecoder.readObject();
    }   
    
    /**
     * Scans the bytes with SAX and compares every element and attribute with the allow-lists. Any
     * rule break, skipped entity or parse error is wrapped in one IllegalArgumentException.
     */
    private static void checkFilterXml(byte[] xml) {
    	try {
    		SAXParserFactory factory = SAXParserFactory.newInstance();
    		// External general entities, parameter entities and external DTD loading are switched
    		// off, so the scan reads only the given bytes.
    		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    		factory.newSAXParser().parse(new ByteArrayInputStream(xml), new DefaultHandler() {
    			@Override
    			public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    				if (!FILTER_XML_ELEMENTS.contains(qName)) {
    					throw new SAXException("Unsupported element in filter data: " + qName);
    				}
    				for (int i = 0; i < attributes.getLength(); i++) {
    					String name = attributes.getQName(i);
    					String value = attributes.getValue(i);
    					// id and idref attributes are allowed on any accepted element.
    					if ("id".equals(name) || "idref".equals(name)) {
    						continue;
    					}
    					// The root element may carry only version and class attributes.
    					if ("java".equals(qName) && ("version".equals(name) || "class".equals(name))) {
    						continue;
    					}
    					// An object element passes only when its class is in FILTER_XML_CLASSES;
    					// other attributes on object, such as method, reach the throw below.
    					if ("object".equals(qName) && "class".equals(name) && FILTER_XML_CLASSES.contains(value)) {
    						continue;
    					}
    					// A void element passes only with method put or add; property, index or
    					// other attributes on it are rejected.
    					if ("void".equals(qName) && "method".equals(name) && FILTER_XML_METHODS.contains(value)) {
    						continue;
    					}
    					throw new SAXException("Unsupported attribute in filter data: " + name + "=" + value);
    				}
    			}
    			
    			@Override
    			public void skippedEntity(String name) throws SAXException {
    				throw new SAXException("Unsupported entity in filter data: " + name);
    			}
    		});
    	} catch (Exception ea) {
    		throw new IllegalArgumentException("Unsupported filter data", ea);
    	}
    }
   
    /**
     * Builds the fieldDesc map used by isDataMatched, keyed by each DTOFieldType's lookup name.
     */
    public static Map convertToMap(List fieldTypes) {
    	Map map = new HashMap();
    	
    	try {
    		for (int i=0; i<fieldTypes.size(); i++) {
    			DTOFieldType type = (DTOFieldType) fieldTypes.get(i);
    			// If two entries share a lookup name, the later one replaces the earlier.
    			map.put(type.getFieldLookUpName(), type);
    		}
    	} catch (Exception ea) {
            // A bad element, such as one that is not a DTOFieldType, stops the loop; the entries
            // added before it are still returned.
            ea.printStackTrace();
        }
    	
    	return map;
    }

	/**
	 * Returns a new list holding the same row map instances that match, in their original order;
	 * the input list is left unchanged.
	 */
	public static List processFilterList(Map filter, List data, Map fieldDesc) {
		initOperatorMap();
    	
    	List result = new ArrayList();
    	
    	for (int i=0; i<data.size(); ++i) {
    		Map dataMap = (Map) data.get(i);
    		// Each row is tested separately against the whole filter tree, so rows do not affect
    		// one another.
    		if (checkMatch(dataMap, filter, fieldDesc))
    			result.add(dataMap);
    	}
    	
    	return result;
    }
	
	/**
	 * Evaluates the top-level group of a filter tree against one row. For and, the first failing
	 * child returns false; otherwise the result is true once any child has matched. For or, the
	 * result is true if any child matches. For not, any matching child returns false; otherwise
	 * the result is true. An operator other than these three leaves foundMatch false.
	 */
	public static boolean checkMatch(Map dataMap, Map filter, Map fieldDesc) {
    	boolean foundMatch = false;
    	
    	String operation = (String) filter.get("operator");
    	List value = (ArrayList) filter.get("value");
    	// A missing or empty top-level list matches every row. subCriteria has no such check, so
    	// an empty nested group yields false.
    	if (value == null || value.size() <= 0)
    		return true;
    	
    	for (int i=0; i<value.size(); ++i) {
    		Map criteriaFieldsMap = (Map) value.get(i);
    		String fieldName = (String) criteriaFieldsMap.get("fieldName");
    		String fieldOperator = (String) criteriaFieldsMap.get("operator");
    		Object fieldValue = criteriaFieldsMap.get("value");
    		
    		// A non-null fieldName marks a leaf; the else branch treats the entry as a nested
    		// group.
    		if (fieldName != null) {
    			boolean singleMatch = isDataMatched(criteriaFieldsMap, dataMap, fieldDesc);
    			
    						
    			// Example: with and, children true, true gives true, and children true, false
    			// returns false at the second. With not, children false, false gives true.
    			if (operation.equals(str_AND) && !singleMatch) {
    				return false;
    			} else if (operation.equals(str_OR) && singleMatch) {
    				foundMatch = true;
    			} else if (operation.equals(str_NOT) && singleMatch) {
    				return false;
    			} else if (operation.equals(str_AND) && singleMatch) {
    				foundMatch = true;
    			} else if (operation.equals(str_NOT) && !singleMatch) {
    				foundMatch = true;
    			} 
    		} else {
    			// The group's operator and value are copied into a fresh map, and the recursion
    			// reads only those two keys.
    			Map multiCriteria = new HashMap();
        		multiCriteria.put(str_OPERATOR, fieldOperator);
        		multiCriteria.put(str_VALUE, fieldValue);
        		boolean singleMatch = subCriteria(multiCriteria, dataMap, fieldDesc);
        		
        		if (operation.equals(str_AND) && !singleMatch) {
    				return false;
    			} else if (operation.equals(str_OR) && singleMatch) {
    				foundMatch = true;
    			} else if (operation.equals(str_NOT) && singleMatch) {
    				return false;
    			} else if (operation.equals(str_AND) && singleMatch) {
    				foundMatch = true;
    			} else if (operation.equals(str_NOT) && !singleMatch) {
    				foundMatch = true;
    			}
    		}
    	}
    	
    	// False here means no child set foundMatch, for example an or group where no child
    	// matched.
    	return foundMatch;
    }
	
	/**
	 * Same and/or/not rules as checkMatch, applied to a nested group and recursing for deeper
	 * groups. Recursion depth equals the nesting depth of the tree.
	 */
	public static boolean subCriteria(Map filter, Map dataMap, Map fieldDesc) {
		boolean foundMatch = false;
		
		String operation = (String) filter.get("operator");
    	List value = (ArrayList) filter.get("value");
    	
    	// value must be a list; an empty one leaves foundMatch false.
    	for (int i=0; i<value.size(); ++i) {
    		Map criteriaFieldsMap = (Map) value.get(i);
    		String fieldName = (String) criteriaFieldsMap.get("fieldName");
    		String fieldOperator = (String) criteriaFieldsMap.get(str_OPERATOR);
    		Object fieldValue = criteriaFieldsMap.get(str_VALUE);
    		
    		if (fieldName != null) {
    			boolean singleMatch = isDataMatched(criteriaFieldsMap, dataMap, fieldDesc);
    			
    			if (operation.equals(str_AND)&& !singleMatch) {
    				return false;
    			} else if (operation.equals(str_OR)&& singleMatch) {
    				foundMatch = true;
    			} else if (operation.equals(str_NOT)&& singleMatch) {
    				return false;
    			} else if (operation.equals(str_AND) && singleMatch) {
    				foundMatch = true;
    			} else if (operation.equals(str_NOT) && !singleMatch) {
    				foundMatch = true;
    			} 		
    		} else {
    			Map multiCriteria = new HashMap();
        		multiCriteria.put(str_OPERATOR, fieldOperator);
        		multiCriteria.put(str_VALUE, fieldValue);
        		boolean singleMatch = subCriteria(multiCriteria, dataMap, fieldDesc);
        		
        		if (operation.equals(str_AND) && !singleMatch) {
    				return false;
    			} else if (operation.equals(str_OR) && singleMatch) {
    				foundMatch = true;
    			} else if (operation.equals(str_NOT) && singleMatch) {
    				return false;
    			} else if (operation.equals(str_AND) && singleMatch) {
    				foundMatch = true;
    			} else if (operation.equals(str_NOT) && !singleMatch) {
    				foundMatch = true;
    			}
    		}
    	}
    	return foundMatch;
	}
	
	/**
	 * Tests one leaf against one row. isNull and notNull are decided here from presence alone. A
	 * null row value is decided from the filter value. A non-null row value goes to a matcher
	 * chosen by the field's type in fields.
	 */
	public static boolean isDataMatched(Map singleFilter, Map data, Map fields) {
		boolean matched = false;
		
		String fieldName = (String) singleFilter.get("fieldName");
		String fieldOperator = (String) singleFilter.get("operator");
		Object fieldValue = singleFilter.get("value");
		Object dataObj = data.get(fieldName);
		
		// fieldOperator must be a key of operatorMap; a missing key makes the null lookup fail on
		// unboxing with NullPointerException.
		int operationField = operatorMap.get(fieldOperator);
		switch(operationField) {
		case ISNULL :
			if (dataObj == null) {
				matched = true;
			}
			break;
		case NOTNULL :
			if (dataObj != null) {
				matched = true;
			}
			break;
		default:
			// These null-data rules apply to every operator except isNull and notNull. For
			// example, greaterThan with data null and filter value "" matches.
			if (dataObj == null && fieldValue == null) {
				matched = true;
			} else if (dataObj == null && fieldValue instanceof String) {
				if (((String) fieldValue).length() <= 0) {
					matched = true;
				} else {
					matched = false;
				}
			} else if (dataObj == null && fieldValue instanceof Integer) {
				if (((Integer) fieldValue).intValue() == 0) {
					matched = true;
				} else {
					matched = false;
				}
			} else if (dataObj == null && fieldValue instanceof Float) {
				// intValue truncates, so a Float or Double filter value between -1 and 1, such as
				// 0.7, counts as zero and matches null data.
				if (((Float) fieldValue).intValue() == 0) {
					matched = true;
				} else {
					matched = false;
				}
			} else if (dataObj == null && fieldValue instanceof Double) {
				if (((Double) fieldValue).intValue() == 0) {
					matched = true;
				} else {
					matched = false;
				}
			} else if (dataObj == null) {
				matched = false;
			} else {			
				// The field must have an entry in fields whose type is non-null. For types time,
				// boolean, image, imageFile, link, password and any unlisted type, matched stays
				// false, so a non-null value never matches them here.
				DTOFieldType dataType = (DTOFieldType) fields.get(fieldName);
				if (dataType.getFieldType().equals("text") || dataType.getFieldType().equals("string")) {
					matched = isDataMatchedText(singleFilter, data, fields);
				} else if (dataType.getFieldType().equals("integer")) {
					matched = isDataMatchedInteger(singleFilter, data, fields);
				} else if (dataType.getFieldType().equals("float")) {
					matched = isDataMatchedFloat(singleFilter, data, fields);
				} else if (dataType.getFieldType().equals("date")) {
					matched = isDataMatchedDate(singleFilter, data, fields);
				} else if (dataType.getFieldType().equals("datetime")) {
					matched = isDataMatchedDate(singleFilter, data, fields);
				} else if (dataType.getFieldType().equals("time")) {
				} else if (dataType.getFieldType().equals("boolean")) {
				} else if (dataType.getFieldType().equals("image") || dataType.getFieldType().equals("imageFile")) {
				} else if (dataType.getFieldType().equals("link")) {
				} else if (dataType.getFieldType().equals("password")) {
				}
			}
		}
		return matched;
	}
	
	/**
	 * Compares a String row value with a String filter value. contains, startsWith, endsWith and
	 * equals compare upper-cased copies, and ordering uses compareToIgnoreCase. For example, row
	 * "Smith" with iContains "mi" compares "SMITH" with "MI" and matches.
	 */
	public static boolean isDataMatchedText(Map singleFilter, Map data, Map fields) {
		boolean matched = false;
		
		String fieldName = (String) singleFilter.get("fieldName");
		String fieldOperator = (String) singleFilter.get("operator");
		Object fieldValue = singleFilter.get("value");
		Object dataObj = data.get(fieldName);
		// Both values are cast to String, so a non-String row or filter value throws
		// ClassCastException.
		String text = (String) dataObj;
		String value = (String) fieldValue;
		
		int operationField = operatorMap.get(fieldOperator);
		switch(operationField) {
		// Called from isDataMatched, text is never null, and isNull and notNull are already
		// handled there; those two cases here only take effect on direct calls.
		case CONTAINS :
			if (text.toUpperCase().contains(value.toUpperCase())) {
				matched = true;
			}
			break;
		case ISNULL :
			if (text == null) {
				matched = true;
			}
			break;
		case NOTNULL :
			if (text != null) {
				matched = true;
			}
			break;
		case STARTSWITH :
			if (text.toUpperCase().startsWith(value.toUpperCase())) {
				matched = true;
			}
			break;
		case ENDSWITH :
			if (text.toUpperCase().endsWith(value.toUpperCase())) {
				matched = true;
			}
			break;
		case NOTCONTAINS :
			if (!text.toUpperCase().contains(value.toUpperCase())) {
				matched = true;
			}
			break;
		case NOTSTARTSWITH :
			if (!text.toUpperCase().startsWith(value.toUpperCase())) {
				matched = true;
			}
			break;
		case NOTENDSWITH :
			if (!text.toUpperCase().endsWith(value.toUpperCase())) {
				matched = true;
			}
			break;
		case EQUALS :
			if (text.toUpperCase().equals(value.toUpperCase())) {
				matched = true;
			}
			break;
		case NOTEQUAL :
			if (!text.toUpperCase().equals(value.toUpperCase())) {
				matched = true;
			}
			break;
		// compareToIgnoreCase orders character by character after case folding, so "b" is
		// greaterThan "Apple" and "10" is lessThan "9".
		case LESSTHAN :
			if (text.compareToIgnoreCase(value)<0) {
				matched = true;
			}
			break;
		case GREATERTHAN :
			if (text.compareToIgnoreCase(value)>0) {
				matched = true;
			}
			break;
		case LESSOREQUAL :
			if (text.compareToIgnoreCase(value)<=0) {
				matched = true;
			}
			break;
		case GREATEROREQUAL :
			if (text.compareToIgnoreCase(value)>=0) {
				matched = true;
			}
			break;
		case BETWEEN :
			if (text.compareToIgnoreCase(value)>0 && value.compareToIgnoreCase(text)<0) {
				matched = true;
			}
			break;
		// The field variants compare text with the filter value string itself. equalsField and
		// notEqualField are case-sensitive, unlike equals.
		case EQUALSFIELD :
			if (text.equals(value)) {
				matched = true;
			}
			break;
		case NOTEQUALFIELD :
			if (!text.equals(value)) {
				matched = true;
			}
			break;
		case GREATERTHANFIELD :
			if (text.compareToIgnoreCase(value)>0) {
				matched = true;
			}
			break;
		case LESSTHANFIELD :
			if (text.compareToIgnoreCase(value)<0) {
				matched = true;
			}
			break;
		case GREATEROREQUALFIELD :
			if (text.compareToIgnoreCase(value)>=0) {
				matched = true;
			}
			break;
		case LESSOREQUALFIELD :
			if (text.compareToIgnoreCase(value)<=0) {
				matched = true;
			}
			break;
		}
		
		return matched;
	}
	
	/**
	 * Matches integer fields. A Long row value is handed to isDataMatchedLong; otherwise both
	 * sides go through convertToInteger. contains is treated as equality. Operators not listed,
	 * such as iStartsWith, leave the result false.
	 */
	public static boolean isDataMatchedInteger(Map singleFilter, Map data, Map fields) {
		boolean matched = false;
		
		String fieldName = (String) singleFilter.get("fieldName");
		String fieldOperator = (String) singleFilter.get("operator");
		Object fieldValue = singleFilter.get("value");
		Object dataObj = data.get(fieldName);
		if (dataObj instanceof Long) {
			return isDataMatchedLong(singleFilter, data, fields);
		}
		// convertToInteger accepts only Integer or a parseable String. For example, row "42"
		// against filter value 40 with greaterThan compares 42 > 40 and matches.
		Integer number = convertToInteger(dataObj);
		Integer value = convertToInteger(fieldValue);
		
		int operationField = operatorMap.get(fieldOperator);
		switch(operationField) {
		case CONTAINS :
			if (number.equals(value)) {
				matched = true;
			}
			break;
		case EQUALS :
			if (number.equals(value)) {
				matched = true;
			}
			break;
		case NOTEQUAL :
			if (!number.equals(value)) {
				matched = true;
			}
			break;
		case LESSTHAN :
			if (number.intValue()<value.intValue()) {
				matched = true;
			}
			break;
		case GREATERTHAN :
			if (number.intValue()>value.intValue()) {
				matched = true;
			}
			break;
		case LESSOREQUAL :
			if (number.intValue()<=value.intValue()) {
				matched = true;
			}
			break;
		case GREATEROREQUAL :
			if (number.intValue()>=value.intValue()) {
				matched = true;
			}
			break;
		}
		
		return matched;
	}	
	
	/**
	 * Same comparisons as isDataMatchedInteger with both sides converted through convertToLong. An
	 * Integer filter value is widened, so a Long row 5 equals an Integer filter 5.
	 */
	public static boolean isDataMatchedLong(Map singleFilter, Map data, Map fields) {
		boolean matched = false;
		
		String fieldName = (String) singleFilter.get("fieldName");
		String fieldOperator = (String) singleFilter.get("operator");
		Object fieldValue = singleFilter.get("value");
		Object dataObj = data.get(fieldName);
		Long number = convertToLong(dataObj);
		Long value = convertToLong(fieldValue);
		
		int operationField = operatorMap.get(fieldOperator);
		switch(operationField) {
		case CONTAINS :
			if (number.equals(value)) {
				matched = true;
			}
			break;
		case EQUALS :
			if (number.equals(value)) {
				matched = true;
			}
			break;
		case NOTEQUAL :
			if (!number.equals(value)) {
				matched = true;
			}
			break;
		case LESSTHAN :
			if (number.longValue()<value.longValue()) {
				matched = true;
			}
			break;
		case GREATERTHAN :
			if (number.longValue()>value.longValue()) {
				matched = true;
			}
			break;
		case LESSOREQUAL :
			if (number.longValue()<=value.longValue()) {
				matched = true;
			}
			break;
		case GREATEROREQUAL :
			if (number.longValue()>=value.longValue()) {
				matched = true;
			}
			break;
		}
		
		return matched;
	}	
	
	/**
	 * Returns null for any type other than Long, Integer or String, and for a String that
	 * Long.parseLong rejects, such as "12.5" or "".
	 */
	public static Long convertToLong(Object dataObj) {
		Long number = null;
		
		if (dataObj instanceof Long) {
			number =  (Long) dataObj;
		} else if (dataObj instanceof Integer) {
			number = new Long(((Integer) dataObj).intValue());
		} else if (dataObj instanceof String) {
			try {
				number = Long.parseLong((String)dataObj);
			} catch (Exception ea) {
				number = null;
			}
		}
		return number;
	}
	
	/**
	 * Long and floating values are not converted and give null; a String beyond the int range also
	 * fails parsing and gives null.
	 */
	public static Integer convertToInteger(Object dataObj) {
		Integer number = null;
		
		if (dataObj instanceof Integer) {
			number =  (Integer) dataObj;
		} else if (dataObj instanceof String) {
			try {
				number = Integer.parseInt((String)dataObj);
			} catch (Exception ea) {
				number = null;
			}
		}
		return number;
	}
	
	/**
	 * Compares both sides as Double via convertToDouble. Equality uses Double.equals, which
	 * compares exact bit patterns, while the ordering operators unbox to double.
	 */
	public static boolean isDataMatchedFloat(Map singleFilter, Map data, Map fields) {
		boolean matched = false;
		
		String fieldName = (String) singleFilter.get("fieldName");
		String fieldOperator = (String) singleFilter.get("operator");
		Object fieldValue = singleFilter.get("value");
		Object dataObj = data.get(fieldName);
		// A Float row value is widened exactly, so 1.12f becomes about 1.1200000048. That is not
		// equal to a Double filter of 1.12, so notEqual matches that pair.
		Double number = convertToDouble(dataObj);
		Double value = convertToDouble(fieldValue);
		
		int operationField = operatorMap.get(fieldOperator);
		switch(operationField) {
		case CONTAINS :
			if (number.equals(value)) {
				matched = true;
			}
			break;
		case EQUALS :
			if (number.equals(value)) {
				matched = true;
			}
			break;
		case NOTEQUAL :
			if (!number.equals(value)) {
				matched = true;
			}
			break;
		case LESSTHAN :
			if (number < value) {
				matched = true;
			}
			break;
		case GREATERTHAN :
			if (number > value) {
				matched = true;
			}
			break;
		case LESSOREQUAL :
			if (number <= value) {
				matched = true;
			}
			break;
		case GREATEROREQUAL :
			if (number >= value) {
				matched = true;
			}
			break;
		}
		
		return matched;
	}
	
	/**
	 * Converts Float, Double, Integer or a parseable String to Double. Any other type, including
	 * Long, gives null.
	 */
	public static Double convertToDouble(Object dataObj) {
		Double number = null;
		if (dataObj instanceof Float) {
			number =  ((Float) dataObj).doubleValue();
		} else if (dataObj instanceof Double) {
			number =  (Double) dataObj;
		} else if (dataObj instanceof Integer) {
			number =  ((Integer) dataObj).doubleValue();
		} else if (dataObj instanceof String) {
			try {
				// Parse failures print a stack trace and return null; other types also
				// return null.
				number = Double.parseDouble((String)dataObj);
			} catch (Exception ea) {
				ea.printStackTrace();
				number = null;
			}
		}
		return number;
	}
	
	/**
	 * Used for both date and datetime fields. Both sides are converted with convertToDate, and
	 * comparisons use millisecond timestamps, so equals needs the same instant. lessOrEqual and
	 * greaterOrEqual combine before or after with equals.
	 */
	public static boolean isDataMatchedDate(Map singleFilter, Map data, Map fields) {
		boolean matched = false;
		
		String fieldName = (String) singleFilter.get("fieldName");
		String fieldOperator = (String) singleFilter.get("operator");
		Object fieldValue = singleFilter.get("value");
		Object dataObj = data.get(fieldName);
		
		// A value that convertToDate cannot read comes back as null.
		Date date = convertToDate(dataObj);
		Date value = convertToDate(fieldValue);
		
		int operationField = operatorMap.get(fieldOperator);
		switch(operationField) {
		case CONTAINS :
			if (date.equals(value)) {
				matched = true;
			}
			break;
		case EQUALS :
			if (date.equals(value)) {
				matched = true;
			}
			break;
		case NOTEQUAL :
			if (!date.equals(value)) {
				matched = true;
			}
			break;
		case LESSTHAN :
			if (date.before(value)) {
				matched = true;
			}
			break;
		case GREATERTHAN :
			if (date.after(value)) {
				matched = true;
			}
			break;
		case LESSOREQUAL :
			if (date.before(value) ||
					date.equals(value)) {
				matched = true;
			}
			break;
		case GREATEROREQUAL :
			if (date.after(value) ||
					date.equals(value)) {
				matched = true;
			}
			break;
		}
		
		return matched;
	}
	
	/**
	 * Accepts a Date as is or a String in one of five patterns, tried in a fixed order. A String
	 * that fits none of them, or any other type, gives null.
	 */
	public static synchronized Date convertToDate(Object dataObj) {
		Date date = null;
		if (dataObj instanceof Date) {
			date =  (Date) dataObj;
		} else if (dataObj instanceof String) {
			try {
				// SimpleDateFormat.parse reads only a leading match, so the patterns with HH:mm
				// are tried before the date-only month-first ones to keep the time. yyyy-MM-dd
				// is parsed non-leniently so month-first dashed dates do not roll over.
				SimpleDateFormat strictFormat = (SimpleDateFormat) format_YYYY_MM_DD.clone();
				strictFormat.setLenient(false);
				date = strictFormat.parse((String)dataObj);
			} catch(ParseException ea) {
				try {
					// Example: a slash-separated value with no time fails the strict dash pattern
					// and both HH:mm patterns before MM/dd/yyyy accepts it; the date part then has
					// time 00:00.
					date = format_MM_DD_YYYY_HH_MM.parse((String)dataObj);
				} catch(ParseException ea1) {
					try {
						date = format_MMDDYYYY_HH_MM.parse((String)dataObj);
					} catch(ParseException ea2) {
						try {
							date = format_MM_DD_YYYY.parse((String)dataObj);
						} catch(ParseException ea3) {
							try {
								date = format_MMDDYYYY.parse((String)dataObj);
							} catch(ParseException ea4) {
							
							}
						}
					}
				}
			}
		}
		return date;
	}
	
	/**
	 * Handles only iContains, and treats it as equality of two times read with HH:mm. Every other
	 * operator returns false.
	 */
	public static synchronized boolean isDataMatchedTime(Map singleFilter, Map data, Map fields) {
		boolean matched = false;
		
		String fieldName = (String) singleFilter.get("fieldName");
		String fieldOperator = (String) singleFilter.get("operator");
		Object fieldValue = singleFilter.get("value");
		Object dataObj = data.get(fieldName);
		
		int operationField = operatorMap.get(fieldOperator);
		switch(operationField) {
		case CONTAINS :
			Date date = null;
			if (dataObj instanceof Date) {
				date =  (Date) dataObj;
			} else if (dataObj instanceof String) {
				try {
					// The same HH:mm format is tried a second time before the parse failure is
					// printed and false returned.
					date = format_HH_MM.parse((String )dataObj);
				} catch (ParseException e) {
					try {
						date = format_HH_MM.parse((String) dataObj);
					} catch (ParseException e1) {
						e1.printStackTrace();
						return false;
					}
				}
			}
			Date value = null;
			if (fieldValue instanceof Date) {
				value =  (Date) fieldValue;
			} else if (fieldValue instanceof String) {
				try {
					value = format_HH_MM.parse((String) fieldValue);
				} catch (ParseException e) {
					e.printStackTrace();
					return false;
				}
			}
			// Strings parsed with HH:mm get the same default date part, so two such values are
			// equal when hours and minutes agree. A Date object with a real date part will not
			// equal one.
			if (date.equals(value)) {
				matched = true;
			}
			break;
		}
		
		return matched;
	}
	
	/**
	 * Like isDataMatchedTime but with date-and-time patterns. It handles only iContains, as exact
	 * equality.
	 */
	public static synchronized boolean isDataMatchedDateTime(Map singleFilter, Map data, Map fields) {
		boolean matched = false;
		
		String fieldName = (String) singleFilter.get("fieldName");
		String fieldOperator = (String) singleFilter.get("operator");
		Object fieldValue = singleFilter.get("value");
		Object dataObj = data.get(fieldName);
		
		int operationField = operatorMap.get(fieldOperator);
		switch(operationField) {
		case CONTAINS :
			Date date = null;
			if (dataObj instanceof Date) {
				date =  (Date) dataObj;
			} else if (dataObj instanceof String) {
				try {
					// The row value may use slashes or dashes, while the filter value below is
					// parsed only with the slash pattern.
					date = format_MM_DD_YYYY_HH_MM.parse((String )dataObj);
				} catch (ParseException e) {
					try {
						date = format_MMDDYYYY_HH_MM.parse((String) dataObj);
					} catch (ParseException e1) {
						e1.printStackTrace();
						return false;
					}
				}
			}
			Date value = null;
			if (fieldValue instanceof Date) {
				value =  (Date) fieldValue;
			} else if (fieldValue instanceof String) {
				try {
					value = format_MM_DD_YYYY_HH_MM.parse((String) fieldValue);
				} catch (ParseException e) {
					e.printStackTrace();
					return false;
				}
			}
			if (date.equals(value)) {
				matched = true;
			}
			break;
		}
		
		return matched;
	}
	
    /**
     * Builds a sample three-level filter tree. At the top is an and of two leaves plus an or
     * group; the or group holds two leaves and a not group with one leaf. It shows the map shape
     * the other methods expect.
     */
    public static Map defaultFilterCriteria() {
    	Map criteria = new HashMap();
    	criteria.put("operator", "and");
    	
    	List base = new ArrayList();
    	criteria.put("value", base);
    	
    	Map lastName = new HashMap();
    	lastName.put("fieldName", "lastName");
    	lastName.put("operator", "iNotEndsWith");
    	lastName.put("value", "s");
    	
    	Map bday = new HashMap();
    	bday.put("fieldName", "birthDay");
    	bday.put("operator", "lessOrEqual");
    	// The filter value is a String, so isDataMatchedDate parses it through convertToDate.
    	bday.put("value", "03/12/1987");	//MM/dd/yyyy
    	
    	base.add(lastName);
    	base.add(bday);
    	
    	// Nested groups carry only operator and value with no fieldName, which is how checkMatch
    	// and subCriteria tell them apart from leaves.
    	Map orMap = new HashMap();
    	orMap.put("operator", "or");
    	
    	List nextlevel = new ArrayList();
    	orMap.put("value", nextlevel);
    	
    	base.add(orMap);
    	
    	Map gender = new HashMap();
    	gender.put("fieldName", "salary");
    	gender.put("operator", "notEqual");
    	// A Double value, so a float field compares it through convertToDouble and a null row
    	// value matches only if its intValue is 0.
    	gender.put("value", 1.12);
    	
    	Map inmateId = new HashMap();
    	inmateId.put("fieldName", "inmateId");
    	inmateId.put("operator", "lessThan");
    	inmateId.put("value", 247070);
    	
    	nextlevel.add(gender);
    	nextlevel.add(inmateId);  	
    	
    	// The not group matches a row only if its single leaf does not.
    	Map notMap = new HashMap();
    	notMap.put("operator", "not");
    	
    	List secondLevel = new ArrayList();
    	notMap.put("value", secondLevel);
    	
    	nextlevel.add(notMap);
    	
    	Map firstName = new HashMap();
    	firstName.put("fieldName", "firstName");
    	firstName.put("operator", "iNotContains");
    	firstName.put("value", "a");
    	
    	secondLevel.add(firstName);
    	
    	return criteria;
    }
    
}
