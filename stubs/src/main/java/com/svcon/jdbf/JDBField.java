/*
 * Replacement for the JDBF field definition (outside library, not served): only the members this
 * project calls. Formats one value into the fixed width of a dBase III column.
 */
package com.svcon.jdbf;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JDBField {
	private final String name;
	private final char type;
	private final int length;
	private final int decimalCount;

	/**
	 * @param name up to 10 characters
	 * @param type C (character), N or F (number), D (date, 8 wide) or L (logical, 1 wide)
	 */
	public JDBField(String name, char type, int length, int decimalCount) throws JDBFException {
		if (name == null || name.length() == 0 || name.length() > 10) {
			throw new JDBFException("A field name must have 1 to 10 characters: " + name);
		}
		switch (type) {
		case 'D':
			length = 8;
			break;
		case 'L':
			length = 1;
			break;
		case 'C':
		case 'N':
		case 'F':
			if (length < 1 || length > 254) {
				throw new JDBFException("Field " + name + ": length must be 1 to 254, not " + length);
			}
			break;
		default:
			throw new JDBFException("Field " + name + ": unknown type " + type);
		}
		if (decimalCount < 0 || (decimalCount > 0 && decimalCount > length - 2)) {
			throw new JDBFException("Field " + name + ": " + decimalCount + " decimals do not fit in " + length);
		}
		this.name = name;
		this.type = type;
		this.length = length;
		this.decimalCount = decimalCount;
	}

	public String getName() {
		return name;
	}

	public char getType() {
		return type;
	}

	public int getLength() {
		return length;
	}

	public int getDecimalCount() {
		return decimalCount;
	}

	/** @return the value as the column's text, exactly getLength() characters wide */
	public String format(Object value) throws JDBFException {
		String text = value == null ? "" : value.toString().trim();
		switch (type) {
		case 'N':
		case 'F':
			if (text.length() == 0) {
				return pad("", true);
			}
			String number;
			try {
				number = new BigDecimal(text).setScale(decimalCount, BigDecimal.ROUND_HALF_UP).toPlainString();
			} catch (NumberFormatException e) {
				throw new JDBFException("Field " + name + ": not a number: " + text);
			}
			if (number.length() > length) {
				throw new JDBFException("Field " + name + ": " + number + " is wider than " + length);
			}
			return pad(number, true);
		case 'D':
			if (value instanceof Date) {
				return new SimpleDateFormat("yyyyMMdd").format((Date) value);
			}
			String digits = text.replaceAll("[^0-9]", "");
			if (digits.length() == 0) {
				return pad("", false);
			}
			if (digits.length() != 8) {
				throw new JDBFException("Field " + name + ": not a yyyyMMdd date: " + text);
			}
			return digits;
		case 'L':
			if (value instanceof Boolean) {
				return ((Boolean) value).booleanValue() ? "T" : "F";
			}
			if (text.length() == 0) {
				return "?";
			}
			return "TtYy1".indexOf(text.charAt(0)) >= 0 ? "T" : "F";
		default:
			return pad(text.length() > length ? text.substring(0, length) : text, false);
		}
	}

	private String pad(String text, boolean right) {
		StringBuffer sb = new StringBuffer(length);
		if (!right) {
			sb.append(text);
		}
		for (int i = text.length(); i < length; i++) {
			sb.append(' ');
		}
		if (right) {
			sb.append(text);
		}
		return sb.toString();
	}
}
