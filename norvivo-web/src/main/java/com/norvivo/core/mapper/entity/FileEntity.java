/*
 * Base for text file entities: keeps the map name and optional file name, and ties each instance
 * to its module's parsed FileEntityList. The constants name the keys FileEntityList stores for a
 * map (delimiter, charset, addNewLineOnClose, fieldList) and for each field (name, start, end,
 * fillchar, fillpos, value), so subclasses read those maps with them. Subclasses supply open and
 * close.
 */
package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.MapperException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * FileEntitity is a super class for FileEntityReader and 
 * FileEntityWriter
 *
 */
public abstract class FileEntity 
{
	// Map Xml tags:
    public static final String DELIMITER = "delimiter";
    public static final String CHARACTER_SET = "charset";
    public static final String ADD_NEWLINE_ON_CLOSE = "addNewLineOnClose";

    public static final String FIELD_LIST = "fieldList";
    public static final String FIELD_NAME = "name";

    public static final String START = "start";
    public static final String END = "end";
    public static final String FILL_CHAR = "fillchar";
    public static final String FILL_POS = "fillpos";
    public static final String FIELD_VALUE = "value";

    private static Log m_logger = LogFactory.getLog(FileEntity.class);

	private String fileMapName;
	private String fileName;
	protected FileEntityList mapList;

	public FileEntity(String module, String fileMapName, String fileName) throws MapperException 
	{
		super();
		setMapName(fileMapName);
		setFileName(fileName);
		try 
		{
			// Parses the module's map XML on the first request for that module and reuses the
			// cached result afterwards.
			mapList = FileEntityList.getInstance(module);
		} catch (Exception e) 
		{
            MapperException m = new MapperException("Error parsing FileEntityList xml file.");
            // The cause is logged here; the thrown exception carries only the fixed message.
            m_logger.error(e);
            throw m;
		}
	}

	public FileEntity(String module, String fileMapName) throws MapperException 
	{
	  	this(module, fileMapName, null);
	}

	public void setFileName(String fileName) 
	{
		this.fileName = fileName;
	}

	public String getFileName() 
	{
		return (fileName);
	}

	public void setMapName(String fileMapName) 
	{
		this.fileMapName = fileMapName;
	}

	public String getMapName() 
	{
		return (fileMapName);
	}

    public abstract void open() throws MapperException;
    public abstract void close() throws MapperException;

}
