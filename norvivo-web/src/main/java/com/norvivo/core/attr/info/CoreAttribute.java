/*
 * Holds one typed attribute value, with a separate field for each storage kind, and uses its
 * CoreAttributeType's data type to decide which field is live. getAttrValueString and
 * setAttrValueString convert between that live field and a display string. The array variants add
 * a pipe-delimited join and split on top of them. The attribute type must therefore be set before
 * any of the four conversion methods is called.
 */
package com.norvivo.core.attr.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

public class CoreAttribute extends CoreInfo {
    private Long attributeId;
    private Integer attrTypeId;
    private CoreAttributeType attributeType;
    private String textValue;
    private StandardCalendar dateValue;
    private Integer integerValue;
    private Double decimalValue;
    private byte[] binaryValue;
    private String largeTextValue;
	/**
	 * Set by CoreAttributeList.setEditable from the type's update rule, and false until that runs.
	 */
	private boolean editable;

    public void setAttributeId(Long attributeId) {
        this.attributeId = attributeId;
    }

    public Long getAttributeId() {
        return attributeId;
    }

    public void setAttributeType(CoreAttributeType attributeType) {
        this.attributeType = attributeType;
    }

    public CoreAttributeType getAttributeType() {
        return attributeType;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setDateValue(StandardCalendar dateValue) {
        this.dateValue = dateValue;
    }

    public StandardCalendar getDateValue() {
        return dateValue;
    }

    public void setIntegerValue(Integer integerValue) {
        this.integerValue = integerValue;
    }

    public Integer getIntegerValue() {
        return integerValue;
    }

    public void setDecimalValue(Double decimalValue) {
        this.decimalValue = decimalValue;
    }

    public Double getDecimalValue() {
        return decimalValue;
    }

    public void setBinaryValue(byte[] binaryValue) {
        this.binaryValue = binaryValue;
    }

    public byte[] getBinaryValue() {
        return binaryValue;
    }

    public void setLargeTextValue(String largeTextValue) {
        this.largeTextValue = largeTextValue;
    }

    public String getLargeTextValue() {
        return largeTextValue;
    }
    
    
    
    /**
     * The if blocks are exclusive because dataType holds one value. A DATE value is formatted only
     * for the date or dateTime UI types; for any other UI type the result stays null.
     */
    public String getAttrValueString()
		throws ApplicationException {
		
		String returnValue = null;
		String attrDataType = this.getAttributeType().getDataType();
		String attrUiType = this.getAttributeType().getUiType();
		
		if(CoreAttributeType.DATA_TEXT.equals(attrDataType))
			returnValue = this.getTextValue();
		
		if(CoreAttributeType.DATA_DATE.equals(attrDataType) && this.getDateValue() != null) {
			
			if(CoreAttributeType.UI_DATE.equals(attrUiType))
				returnValue = this.getDateValue().getDateTimeAsString("MM/dd/yyyy");
			
			if(CoreAttributeType.UI_DATE_TIME.equals(attrUiType))
				returnValue = this.getDateValue().getDateTimeAsString("MM/dd/yyyy HH:mm");
			
		}
		
		if(CoreAttributeType.DATA_INTEGER.equals(attrDataType) && this.getIntegerValue() != null)
			returnValue = this.getIntegerValue().toString();
		
		// Double.toString switches to exponent form for large values, e.g. 12500000.0 gives
		// "1.25E7", which Double.valueOf in the setter reads back.
		if(CoreAttributeType.DATA_DECIMAL.equals(attrDataType) && this.getDecimalValue() != null)
			returnValue = this.getDecimalValue().toString();
		
		if(CoreAttributeType.DATA_LARGE_TEXT.equals(attrDataType) && this.getLargeTextValue() != null)
			returnValue = this.getLargeTextValue();
		
		return returnValue;
				
    } // end method
    
    
    
    /**
     * Blank or whitespace-only input is trimmed to null and clears the live field. A non-numeric
     * value for INTEGER or DECIMAL throws the unchecked NumberFormatException from valueOf, e.g. "
     * 42 " stores 42 but "4.2" fails for INTEGER.
     */
    public void setAttrValueString(String value)
		throws ApplicationException {
		
		String attrDataType = this.getAttributeType().getDataType();
		
		value = StringUtils.trimToNull(value);
		
		if(CoreAttributeType.DATA_TEXT.equals(attrDataType))
			this.setTextValue(value);
		
		if(CoreAttributeType.DATA_DATE.equals(attrDataType)) {
			
			if(value != null)
				this.setDateValue(new StandardCalendar(value, StandardCalendar.getDateParsers()));
			else
				this.setDateValue(null);
			
		}
		
		if(CoreAttributeType.DATA_INTEGER.equals(attrDataType)) {
			
			if(value != null)
				this.setIntegerValue(Integer.valueOf(value));
			else
				this.setIntegerValue(null);
			
		}
		
		if(CoreAttributeType.DATA_DECIMAL.equals(attrDataType)) {
			
			if(value != null)
				this.setDecimalValue(Double.valueOf(value));
			else
				this.setDecimalValue(null);
			
		}
		
		if(CoreAttributeType.DATA_LARGE_TEXT.equals(attrDataType)) {
			
			if(value != null)
				this.setLargeTextValue(value);
			else
				this.setLargeTextValue(null);
			
		}
		
    } // end method

    
    
    public void setAttrValueStringArray(String[] values)
		throws ApplicationException {

		// {"a","b"} is stored as "a|b"; a null array joins to null and clears the value.
		String value = StringUtils.join(values, "|");
		this.setAttrValueString(value);
    	
    }

    
    
    public String[] getAttrValueStringArray()
		throws ApplicationException {

		String value = this.getAttrValueString();
		// Adjacent separators count as one and empty tokens are dropped, so "a||b" reads back as
		// {"a","b"}; a null value gives a null array.
		String[] returnValues = StringUtils.split(value, "|");

		return returnValues;
    	
    } // end method
    
	public void setAttrTypeId(Integer attrTypeId) {
		this.attrTypeId = attrTypeId;
	}
	
	public Integer getAttrTypeId() {
		return attrTypeId;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}

} // end class
