/*
 * Holds the map name and optional output file name shared by DBF entity subclasses, and binds each
 * instance to its module's parsed DBF map definitions through DBFFileEntityList.getInstance. The
 * string constants repeat the attribute keys and column-type values that DBFFileEntityList stores,
 * so subclasses can read its maps with them. Subclasses supply open and close.
 */
package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.MapperException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  DBFFileEntity is a super class for DBFFileEntityReader
 *  and DBFFileEntityWriter.
 *
 */
public abstract class DBFFileEntity {

    //FieldList xml tags:
    public static String FIELD_NAME_ATTR = "name";
    public static String FIELD_LIST_ATTR = "fieldList";
    public static String COLUMN_ATTR = "column";
    public static String LENGTH_ATTR = "length";
    public static String PRECISION_ATTR = "precision";
    public static String COLUMN_TYPE_ATTR = "column-type";

    // Table Field column types
    public static String CHAR_FIELD = "CharField";
    public static String DATE_FIELD = "DateField";
    public static String NUMBER_FIELD = "NumField";
    public static String MEMO_FIELD = "MemoField";
    public static String LOGICAL_FIELD = "LogicalField";
    public static String FLOAT_FIELD = "FloatField";

    private static Log m_logger = LogFactory.getLog(DBFFileEntity.class);

	private String fileMapName;
	private String fileName;
	protected DBFFileEntityList mapList;

	public DBFFileEntity(String module, String fileMapName, String fileName) throws MapperException {
		super();
		setMapName(fileMapName);
		setFileName(fileName);
		try {
			// Looks up the cached definitions for the module; the first call for a module parses
			// its XML resource, so a resource or parse failure surfaces here.
			mapList = DBFFileEntityList.getInstance(module);
		} catch (Exception e) {
            // Every failure from getInstance is replaced by this fixed-message MapperException,
            // whose message is logged before it is thrown.
            MapperException m = new MapperException("Error parsing DBFFileEntityList xml file.");
            m_logger.error(m.getMessage());
            throw m;
		}
	}

	public DBFFileEntity(String module, String fileMapName) throws MapperException {
	  	// Leaves the file name null until setFileName is called.
	  	this(module, fileMapName, null);
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setMapName(String fileMapName) {
		this.fileMapName = fileMapName;
	}

	public String getMapName() {
		return fileMapName;
	}

	abstract public void open() throws  MapperException;
	abstract public void close() throws MapperException;
}
