package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.MapperException;
import com.norvivo.core.mapper.MapperRecord;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An extension of FileEntity that reads in a file line by line using
 * BufferedReader and parses the record by record into MapperRecords
 *
 */
public class FileEntityReader extends FileEntity implements SourceEntity  {

	protected BufferedReader reader;
	/**
	 * open() first counts every line, and readRecord adds one per line returned. A 3-line file
	 * gives 3 after open and 6 after a full read.
	 */
	protected int recordsReadCount;

	private void initFields() 
	{
		reader = null;
		recordsReadCount = 0;
	}

    private static Log m_logger = LogFactory.getLog(FileEntityReader.class);	

	/** Default constructor that creates the file entity based on the fileMapName. By default the fileName should be somehow associated fileMapName. */

	public FileEntityReader(String module, String fileMapName) throws MapperException 
	{
		super(module, fileMapName);
		initFields();
	}
	
	/** Constructor that allows any fileName to be associated with it. */
	
	public FileEntityReader(String module, String fileMapName, String fileName) throws MapperException 
	{
		super(module, fileMapName, fileName);
		initFields();
	}

	/** Attemps to open the source entity for reading.
	 @throw MapperException attempting to open source.
	*/
	
	public void open() throws MapperException 
	{
		HashMap map = mapList.get(this.getMapName());
		// CHARACTER_SET is optional. When it is null, the reader uses the platform default
		// charset.
		String charset = (String) map.get(FileEntity.CHARACTER_SET);
		FileInputStream fis = null;
		BufferedReader br = null;
		try 
		{
			fis = new FileInputStream(this.getFileName());
			// If the reader cannot be built, for example because the charset name is unsupported,
			// the raw stream is closed here, since no reader exists to close it.
			try 
			{
				if (charset == null)
					br = new BufferedReader(new InputStreamReader(fis));
				else
					br = new BufferedReader(new InputStreamReader(fis, charset));
		  	} catch (Exception e) 
		  	{
				fis.close();
				throw e;
			}
			// The first pass only counts lines. A second stream is opened below for the actual
			// reading.
			while ((br.readLine()) != null) 				
			{
				recordsReadCount++;
			}
			br.close();
		} catch (Exception e) 
		{
			MapperException m = new MapperException("error counting file entity records: " + this.getMapName() + "\r\nFile Name: " + this.getFileName());
			m.setStackTrace(e.getStackTrace());
			throw m;
		}

		try 
		{
			fis = new FileInputStream(this.getFileName());
			try 
			{
				if (charset == null)
					reader = new BufferedReader(new InputStreamReader(fis));
				else
					reader = new BufferedReader(new InputStreamReader(fis, charset));
			} catch (Exception e) 
		  	{
		  		if (fis != null)
		        	fis.close();		
			  	throw e;
		  	}
		} catch (Exception e) 
		{
			MapperException m = new MapperException(
				"error opening file entity: " + this.getMapName() + "\r\nFile Name: " + this.getFileName());
			m.setStackTrace(e.getStackTrace());
			throw m;
		}
	}
	
	/** Attempts to close the souce entity
   	@throw MapperException
   	*/

	public void close() throws MapperException
	{
		try 
		{
			// Closing is a no-op when open() failed before the reader was assigned.
			if (reader != null) 
			{
				reader.close();
			}
		} catch (Exception e) 
		{
			throw new MapperException("error closing file entity: " + this.getMapName());
		}
	}

    /** Reads in a file record as a MapperRecord. Null if at the end of the file. 
     @throw MapperException error reading file.
    */

	public MapperRecord readRecord() throws MapperException 
	{
		String record = null;
		try 
		{
			if ((record = reader.readLine()) != null) 
			{
				recordsReadCount++;
				return (transformLine(record));
			} else 
			{
				return null;
			}
		} catch (Exception e) 
		{
			MapperException m = new MapperException(e.getMessage());
			m.setStackTrace(e.getStackTrace());
			throw m;
		}
	}

    /** Transforms a line into a MapperRecord. */

	public MapperRecord transformLine(String record) 
	{

		String str = null;
		MapperRecord rec = new MapperRecord();
		HashMap map = mapList.get(this.getMapName());
		ArrayList fieldList = (ArrayList) map.get(FileEntity.FIELD_LIST);

		// if the delimiter is not null it
		// means that this entity is a delimited file
		// otherwise it is assumed to be of a fixed type
		// fixed type files have Start and end attributes for
		// each field
		if (map.get(FileEntity.DELIMITER) == null) 
		{
			Iterator i = fieldList.iterator();
			while (i.hasNext()) 
			{
				HashMap field = (HashMap) i.next();
				// Fixed-width positions are 1-based and inclusive. Start 1 and end 5 give the
				// first five characters.
				int start = new Integer((String) field.get(FileEntity.START)).intValue();
				int end = new Integer((String) field.get(FileEntity.END)).intValue();

				try 
				{
					// Short lines are tolerated. For "ABC", start 2 with end 10 gives "BC", and
					// start 5 gives "".
					str = record.substring(start-1, end);
				} catch (StringIndexOutOfBoundsException e) 
				{
					try 
					{
						str = record.substring(start-1);
					} catch (StringIndexOutOfBoundsException ex) 
					{
						str = "";
					}
				}
				rec.put(field.get(FileEntity.FIELD_NAME), str);
			}
		} else // the file is of type delimited
		{
			String delim = (String) map.get(FileEntity.DELIMITER);
			// Delimiters come back as tokens so an empty field between two adjacent delimiters can
			// be seen. Each character of delim is a separate delimiter.
			StringTokenizer st = new StringTokenizer(record, delim, true);
			Iterator fieldIterator = fieldList.iterator();
			boolean lastWasDelim = true;
			while (fieldIterator.hasNext() && st.hasMoreElements()) 
			{
				String token = st.nextToken();
				boolean isDelim = delim.indexOf(token) >= 0;
				// With ",", the line "a,,b" gives "a", "", "b", and ",a" gives "", "a". A trailing
				// delimiter adds no field. Fields left over after the tokens run out are not put
				// in the record.
				if (isDelim && !lastWasDelim)
				{
					lastWasDelim = true;
					continue;
				}
				HashMap field = (HashMap) fieldIterator.next();
				rec.put(field.get(FileEntity.FIELD_NAME), isDelim ? "" : token);
				lastWasDelim = isDelim;
			}
		}
		return (rec);
	}
}
