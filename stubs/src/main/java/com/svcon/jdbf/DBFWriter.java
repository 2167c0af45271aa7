/*
 * Replacement for the JDBF writer (outside library, not served): only the members this project
 * calls. Writes a dBase III (.dbf) file: header, field descriptors, fixed-width records; the record
 * count is written into the header on close.
 */
package com.svcon.jdbf;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Calendar;

public class DBFWriter {
	private static final String CHARSET = "ISO-8859-1";

	private final JDBField[] fields;
	private RandomAccessFile file;
	private int recordCount;

	public DBFWriter(String fileName, JDBField[] fields) throws JDBFException {
		if (fields == null || fields.length == 0) {
			throw new JDBFException("A DBF file needs at least one field");
		}
		this.fields = fields;
		try {
			file = new RandomAccessFile(fileName, "rw");
			file.setLength(0);
			writeHeader();
		} catch (IOException e) {
			throw new JDBFException(e);
		}
	}

	private void writeHeader() throws IOException {
		int recordLength = 1;
		for (int i = 0; i < fields.length; i++) {
			recordLength += fields[i].getLength();
		}
		Calendar now = Calendar.getInstance();
		byte[] header = new byte[32];
		header[0] = 0x03;
		header[1] = (byte) (now.get(Calendar.YEAR) - 1900);
		header[2] = (byte) (now.get(Calendar.MONTH) + 1);
		header[3] = (byte) now.get(Calendar.DAY_OF_MONTH);
		putInt(header, 4, recordCount);
		putShort(header, 8, 32 + 32 * fields.length + 1);
		putShort(header, 10, recordLength);
		file.write(header);
		for (int i = 0; i < fields.length; i++) {
			byte[] descriptor = new byte[32];
			byte[] name = fields[i].getName().getBytes(CHARSET);
			System.arraycopy(name, 0, descriptor, 0, Math.min(name.length, 10));
			descriptor[11] = (byte) fields[i].getType();
			descriptor[16] = (byte) fields[i].getLength();
			descriptor[17] = (byte) fields[i].getDecimalCount();
			file.write(descriptor);
		}
		file.write(0x0D);
	}

	/** Appends one record; values are in field order. */
	public void addRecord(Object[] values) throws JDBFException {
		if (file == null) {
			throw new JDBFException("The DBF file is closed");
		}
		if (values == null || values.length != fields.length) {
			throw new JDBFException("A record needs " + fields.length + " values");
		}
		StringBuffer record = new StringBuffer(" ");
		for (int i = 0; i < fields.length; i++) {
			record.append(fields[i].format(values[i]));
		}
		try {
			file.write(record.toString().getBytes(CHARSET));
			recordCount++;
		} catch (IOException e) {
			throw new JDBFException(e);
		}
	}

	/** Ends the file and writes the record count into the header. */
	public void close() throws JDBFException {
		if (file == null) {
			return;
		}
		try {
			file.write(0x1A);
			byte[] count = new byte[4];
			putInt(count, 0, recordCount);
			file.seek(4);
			file.write(count);
			file.close();
			file = null;
		} catch (IOException e) {
			throw new JDBFException(e);
		}
	}

	private static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
		b[off + 2] = (byte) (v >> 16);
		b[off + 3] = (byte) (v >> 24);
	}

	private static void putShort(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
	}
}
