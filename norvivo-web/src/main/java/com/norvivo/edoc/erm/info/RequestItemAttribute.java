package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.edoc.erm.bh.DataService;

import org.apache.commons.lang.StringUtils;

/**
 * Individual Requested item attribute details.
 */
public class RequestItemAttribute extends CoreInfo {

	/**
	 * attributeId decides which ItemAttribute getItemAttribute returns, so changing it makes the
	 * cached itemAttribute be reloaded on the next call.
	 */
	private Integer attributeId;
	private Long requestItemId;
	private ItemAttribute itemAttribute;
	private String textValue;
	private StandardCalendar dateValue;
	private Integer integerValue;
	private Double decimalValue;
	private byte[] binaryValue;
	private String largeTextValue;
	
	/**
	 * Get instance of data service.
	 * @return a new data service
	 */
	private DataService getDataService() {
		// A new DataService is built on every call, so nothing is shared between lookups.
		return new DataService();
	}
	
	/**
	 * @return the attributeId
	 */
	public Integer getAttributeId() {
		return attributeId;
	}

	/**
	 * @param attributeId the attributeId to set
	 */
	public void setAttributeId(Integer attributeId) {
		this.attributeId = attributeId;
	}
	
	/**
	 * @return the requestItemId
	 */
	public Long getRequestItemId() {
		return requestItemId;
	}

	/**
	 * @param requestItemId the requestItemId to set
	 */
	public void setRequestItemId(Long requestItemId) {
		this.requestItemId = requestItemId;
	}

	/**
	 * @param itemAttribute the itemAttribute to set
	 */
	public void setItemAttribute(ItemAttribute itemAttribute) {
		this.itemAttribute = itemAttribute;
	}

	/**
	 * @return the itemAttribute
	 */
	public ItemAttribute getItemAttribute() throws ApplicationException {
		// Load the item attribute when it is missing or its ID differs
		if ((itemAttribute == null || !itemAttribute.getAttributeId().equals(getAttributeId())) && 
			getAttributeId() != null) {
			// When attributeId is null, the cached itemAttribute is returned as is, even if it is
			// null.
			itemAttribute = getDataService().getItemAttribute(getAttributeId());
		}
		
		return itemAttribute;
	}

	/**
	 * @param textValue the textValue to set
	 */
	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}

	/**
	 * @return the textValue
	 */
	public String getTextValue() {
		return textValue;
	}

	/**
	 * @param dateValue the dateValue to set
	 */
	public void setDateValue(StandardCalendar dateValue) {
		this.dateValue = dateValue;
	}

	/**
	 * @return the dateValue
	 */
	public StandardCalendar getDateValue() {
		return dateValue;
	}

	/**
	 * @param integerValue the integerValue to set
	 */
	public void setIntegerValue(Integer integerValue) {
		this.integerValue = integerValue;
	}

	/**
	 * @return the integerValue
	 */
	public Integer getIntegerValue() {
		return integerValue;
	}

	/**
	 * @param decimalValue the decimalValue to set
	 */
	public void setDecimalValue(Double decimalValue) {
		this.decimalValue = decimalValue;
	}

	/**
	 * @return the decimalValue
	 */
	public Double getDecimalValue() {
		return decimalValue;
	}

	/**
	 * @param binaryValue the binaryValue to set
	 */
	public void setBinaryValue(byte[] binaryValue) {
		this.binaryValue = binaryValue;
	}

	/**
	 * @return the binaryValue
	 */
	public byte[] getBinaryValue() {
		return binaryValue;
	}

	/**
	 * @param largeTextValue the largeTextValue to set
	 */
	public void setLargeTextValue(String largeTextValue) {
		this.largeTextValue = largeTextValue;
	}

	/**
	 * @return the largeTextValue
	 */
	public String getLargeTextValue() {
		return largeTextValue;
	}
	  	
	/**
	 * Get the attribute value based on type.
	 * @return the attribute value as a string
	 */
	public String getAttrValueString() throws ApplicationException {
		String returnValue = null;
		// Needs attributeId or itemAttribute to be set, otherwise getDataType is called on null.
		String attrDataType = getItemAttribute().getDataType();
		String attrUiType = getItemAttribute().getUiType();
		
		// An unknown data type gives null. TEXT returns the text field even when it is null.
		if ("TEXT".equals(attrDataType)) {
			returnValue = getTextValue();
		}
		
		if ("DATE".equals(attrDataType) && getDateValue() != null) {
			// A DATE with a uiType other than "date" or "dateTime" gives null.
			if ("date".equals(attrUiType)) {
				returnValue = getDateValue().getDateTimeAsString("MM/dd/yyyy");
			}
			
			if ("dateTime".equals(attrUiType)) {
				returnValue = getDateValue().getDateTimeAsString("MM/dd/yyyy HH:mm");
			}
		}
		
		if ("INTEGER".equals(attrDataType) && getIntegerValue() != null) {
			returnValue = getIntegerValue().toString();
		}
		
		if ("DECIMAL".equals(attrDataType) && getDecimalValue() != null) {
			// Double.toString is used, so 1.5 gives "1.5" and 10000000.0 gives "1.0E7".
			returnValue = getDecimalValue().toString();
		}
		
		if ("LARGE_TEXT".equals(attrDataType) && getLargeTextValue() != null) {
			returnValue = getLargeTextValue();
		}
		
		return returnValue;
	}  	

	/**
	 * Set the attribute value for the type.
	 * @param value
	 * @throws ApplicationException
	 */
	public void setAttrValueString(String value) throws ApplicationException {
		String attrDataType = getItemAttribute().getDataType();

		// Trim trailing and leading spaces
		value = StringUtils.trimToNull(value);

		// Blank or whitespace-only input is null here, so it clears the field for the current
		// type. Fields of other types keep their old values.
		if ("TEXT".equals(attrDataType)) {
			setTextValue(value);
		}
		
		if ("DATE".equals(attrDataType)) {
			if (value != null) {
				setDateValue(new StandardCalendar(value, StandardCalendar.getDateParsers()));
			}
			else {
				setDateValue(null);
			}
		}

		if ("INTEGER".equals(attrDataType)) {
			if (value != null) {
				// Integer.decode also reads hex and octal, so "0x1F" gives 31 and "010" gives 8.
				// Bad input throws an unchecked NumberFormatException, not ApplicationException.
				setIntegerValue(Integer.decode(value));
			}
			else {
				setIntegerValue(null);
			}
		}
		
		if ("DECIMAL".equals(attrDataType)) {
			if (value != null) {
				// Accepts exponent forms, so "1e3" gives 1000.0. Non-numeric text throws
				// NumberFormatException.
				setDecimalValue(Double.valueOf(value));
			}
			else {
				setDecimalValue(null);
			}
		}
		
		if ("LARGE_TEXT".equals(attrDataType)) {
			if (value != null) {
				setLargeTextValue(value);
			}
			else {
				setLargeTextValue(null);
			}
		}
	}  	
}
