/*
 * Writes MapperRecords as rows of a DBF file whose columns come from a named map in the module's
 * DBF map definitions. open must run first: it turns the map's field list into JDBField column
 * definitions in list order, records each column name in fieldNameList, and creates the DBFWriter.
 * writeRecord then looks up each field's value in the record by the field name, places its text at
 * the position of its column name, and appends the row. close releases the writer if one was
 * created.
 */
package com.norvivo.core.mapper.entity;

import com.norvivo.core.mapper.MapperException;
import com.norvivo.core.mapper.MapperRecord;
import com.svcon.jdbf.DBFWriter;
import com.svcon.jdbf.JDBFException;
import com.svcon.jdbf.JDBField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Writes strings into a DBF file.
 *
 */
public class DBFFileEntityWriter extends DBFFileEntity implements SinkEntity {

	protected String outFile;
	protected DBFWriter theDBFFile;

	public static final char NUMERIC_TYPE = 'N';
	public static final char CHARACTER_TYPE = 'C';
	public static final char LOGICAL_TYPE = 'L';
	public static final char DATE_TYPE = 'D';
	public static final char FLOATING_POINT_TYPE = 'F';

	protected int totalRecordsWritten;

	/**
	 * Column names in the order open created their JDBFields; writeRecord uses it to find each
	 * value's position in the row.
	 */
	private ArrayList fieldNameList;

	private void initFields() {
		totalRecordsWritten = 0;
		fieldNameList = new ArrayList();
	}

	public DBFFileEntityWriter(String module, String fileMapName, String fileName) throws MapperException
	{
		super(module, fileMapName, fileName);
		initFields();
	}

    public DBFFileEntityWriter(String module, String fileMapName) throws MapperException
    {
       this(module, fileMapName, null);
    }

	/** Opens the destination entity for writing.
	*/
	public void open() throws MapperException {
		HashMap tableProps = mapList.get(this.getMapName());
		try {
			//Get File Name
			outFile = getFileName();

			ArrayList fieldList = getFieldList();

            ArrayList theFieldListArray = new ArrayList(fieldList.size());

			Iterator fieldIterator = fieldList.iterator();

	        String fieldName = null;
            String fieldType = null;
            String fieldLength = null;
            String precision = null;
            int fieldListIndex = 0;
            JDBField theField = null;

			while (fieldIterator.hasNext()) {
				HashMap field = (HashMap) fieldIterator.next();
                fieldName = (String) field.get(COLUMN_ATTR);
				fieldType = (String) field.get(COLUMN_TYPE_ATTR);
                fieldNameList.add(fieldName);

				if (fieldType.equals(CHAR_FIELD) || fieldType.equals(NUMBER_FIELD) || fieldType.equals(FLOAT_FIELD)) {
					fieldLength = (String) field.get(LENGTH_ATTR);
					if (fieldType.equals(NUMBER_FIELD) || fieldType.equals(FLOAT_FIELD)) {
						precision = (String) field.get(PRECISION_ATTR);
					}
				}

				if (fieldType.equals(NUMBER_FIELD) || fieldType.equals(FLOAT_FIELD)) {
					fieldLength = (String) field.get(LENGTH_ATTR);
					if (fieldType.equals(NUMBER_FIELD)  || fieldType.equals(FLOAT_FIELD)) {
						// NumField and FloatField both become numeric 'N' columns; for example
						// length "10" and precision "2" give JDBField(name, 'N', 10, 2).
						theField = addField(fieldName, NUMERIC_TYPE, Integer.parseInt(fieldLength), Integer.parseInt(precision));
					}
				} else if (fieldType.equals(DATE_FIELD)) {
						// Date, memo and logical columns are built with length 0 and no decimals
						// through the shorter addField overloads.
						theField = addField(fieldName, DATE_TYPE);
				} else if (fieldType.equals(MEMO_FIELD)) {
						theField = addField(fieldName, CHARACTER_TYPE);
				} else if (fieldType.equals(LOGICAL_FIELD)) {
						theField = addField(fieldName, LOGICAL_TYPE);
				} else {
						// Any other column type, CharField included, becomes a character column
						// using the parsed length attribute.
						theField = addField(fieldName, CHARACTER_TYPE, Integer.parseInt(fieldLength));
				}
                theFieldListArray.add(theField);
            }

            JDBField[] jdbFields = new JDBField[theFieldListArray.size()];

            for (int i=0; i < theFieldListArray.size(); i++) {
               jdbFields[i] = (JDBField) theFieldListArray.get(i);
            }
			// Columns are handed to DBFWriter in field-list order, the same order fieldNameList
			// holds.
			this.theDBFFile = new DBFWriter(outFile, jdbFields);

		} catch (Exception e) 
		{
			// Any failure, such as a non-numeric length or an unknown map name, is rethrown as one
			// MapperException carrying the original stack trace.
			MapperException m = new MapperException("error cteating the DBF file entity: " + this.getMapName() + "\r\nFile Name: " + this.getFileName());
			m.setStackTrace(e.getStackTrace());
			throw m;
		}
	}

	private DBFWriter getTheDBFFile() {
		return this.theDBFFile;
	}

	private ArrayList getFieldList() {
		HashMap tableProps = mapList.get(this.getMapName());
		return ((ArrayList) tableProps.get(DBFFileEntity.FIELD_LIST_ATTR));
	}

	public void close() throws MapperException
    {
		try {
			// The writer is null when open was never called or failed before creating it, in which
			// case close does nothing.
			if (this.getTheDBFFile() != null) {
				this.getTheDBFFile().close();
			}
		} catch (Exception e) {
			throw new MapperException("error closing DBF entity: " + getFileName());
		}
	}


/**
   Writes the MapperRecord.
*/
	public void writeRecord(MapperRecord record) throws MapperException
    {
		ArrayList fieldList = getFieldList();
		Iterator fieldIterator = fieldList.iterator();
		String fieldName, fieldType;
		String columnName = null;
		JDBField theField = null;
		int fieldIndex = -1;
		ArrayList recordArray = new ArrayList(fieldList.size());
        // Pre-filling with empty strings sizes the list so set can place values by index.
        for (int i=0; i < fieldList.size(); i++) {
	       recordArray.add(i, "");
        }

		try {

			while(fieldIterator.hasNext()) {
				HashMap field = (HashMap) fieldIterator.next();
       			fieldName = (String) field.get(FIELD_NAME_ATTR);
       			columnName = (String) field.get(DBFFileEntity.COLUMN_ATTR);
               	// If open has not run, fieldNameList is empty, indexOf returns -1 and set throws,
               	// which reaches the caller as a MapperException.
               	fieldIndex = fieldNameList.indexOf(columnName);
                // Values are looked up by the field's name attribute while the position comes from
                // its column attribute; a missing value is written as an empty string.
                Object objValue = record.get((String) field.get(FIELD_NAME_ATTR));
                String recordString;
                if (objValue == null) {
                   recordString = "";
                }
                else {
                   recordString = objValue.toString();
                }
          		recordArray.set(fieldIndex, recordString);
			} // while
        	// One row is appended per call, with values in column order.
        	getTheDBFFile().addRecord(recordArray.toArray());
		} catch (Exception e) {
			MapperException m = new MapperException(e.getMessage());
			m.setStackTrace(e.getStackTrace());
			throw m;
		}
	}

   	private JDBField addField(String name, char type, int length, int decimalCount) throws JDBFException {
		return new JDBField(name, type, length, decimalCount);
	}

	/**
	 * The shorter overloads default the decimal count, and then the length, to 0.
	 */
	private JDBField addField(String name, char type, int length) throws JDBFException {
		return addField(name, type, length, 0);
	}

	private JDBField addField(String name, char type) throws JDBFException {
		return addField(name, type, 0);
	}
}
