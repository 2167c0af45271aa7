/*
 * Describes one kind of attribute: its code and name, the DATA_ value that picks which
 * CoreAttribute field stores the value, and the UI type used to choose date formatting. It also
 * holds optional rule text for creation and update and a data source for options. getAttrOptions
 * builds those options either from an inline pipe-separated list or from a named common list, and
 * caches them on the instance.
 */
package com.norvivo.core.attr.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CoreAttributeType extends CoreInfo {
    /**
     * Compared against dataType by CoreAttribute to choose which value field is read or written.
     */
    public static final String DATA_TEXT = "TEXT";
    public static final String DATA_DATE = "DATE";
    public static final String DATA_INTEGER = "INTEGER";
    public static final String DATA_DECIMAL = "DECIMAL";
    public static final String DATA_BINARY = "BINARY";
    public static final String DATA_LARGE_TEXT = "LARGE_TEXT";
    
    /**
     * Compared against uiType; CoreAttribute consults only UI_DATE and UI_DATE_TIME.
     */
    public static final String UI_DATE = "date";
    public static final String UI_DATE_TIME = "dateTime";
    public static final String UI_TEXT = "textBox";
    public static final String UI_TEXT_AREA = "textArea";
    public static final String UI_SELECT = "selectBox";
    public static final String UI_SELECT_EMPTY_OPTION = "selectBox-EmptyOpt";    
    public static final String UI_SWAP_LIST = "swapList";
    public static final String UI_CHECKBOXES = "checkboxes";
  
	private Integer attrTypeId;
	private String code;
	private String name;
	private String description;
	private Integer displaySequence;
	private String dataType;
	private String uiType;
	/**
	 * Either inline options separated by "|" or the name of a common list configuration.
	 */
	private String dataSource;
    private String createRule;
    private String updateRule;

    public void setAttrTypeId(Integer attrTypeId) {
        this.attrTypeId = attrTypeId;
    }

    public Integer getAttrTypeId() {
        return attrTypeId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDisplaySequence(Integer displaySequence) {
        this.displaySequence = displaySequence;
    }

    public Integer getDisplaySequence() {
        return displaySequence;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setCreateRule(String createRule) {
        this.createRule = createRule;
    }

    public String getCreateRule() {
        return createRule;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getUiType() {
        return uiType;
    }
    
    /**
     * Filled on the first getAttrOptions call that has a non-null data source; setDataSource does
     * not clear it.
     */
    List attrOptions = null;
    public List getAttrOptions()
	throws ApplicationException {
		// A null data source yields a fresh empty list on each call, and nothing is cached.
		if(this.getDataSource() == null)
			return new ArrayList();

		if(attrOptions == null) {
			
			// Any "|" marks inline options, so a single inline option needs one: "Yes|" gives one
			// LookUp, while "Yes" is looked up as a list name. "Red|Green" gives two LookUps, each
			// built with the value as both arguments.
			if (this.getDataSource().contains("|")){
				// the options are inline, convert them to a list
				attrOptions = new ArrayList();
				String[] validValues = StringUtils.split(this.getDataSource(), "|");
				for(int i=0;i<validValues.length;i++) {
					LookUp lookup = new LookUp(validValues[i], validValues[i]);
					attrOptions.add(lookup);
				} // end for
				
			} else {
			
				// The data source is used as a list configuration name, and the handler's result
				// is cached as returned.
				CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
				CoreCommonListConfigInfo configInfo = cclbh.getListConfig(this.getDataSource());
				        
				attrOptions = cclbh.getList(configInfo);
			}
		}

		return attrOptions;
	}

  
    public void setUpdateRule(String updateRule) {
         this.updateRule = updateRule;
    }

    public String getUpdateRule() {
         return updateRule;
    }


    @Override
    public boolean equals(Object other) {
		if(other == null)
			return false;
		
        // Passes when other is this class or a subclass of it, and then only attrTypeId decides
        // equality; two types with null ids are equal.
        if(!getClass().isAssignableFrom(other.getClass()))
            return false;

        CoreAttributeType otherInfo = (CoreAttributeType)other;
        boolean isEqual = true;
        
        isEqual &= getAttrTypeId() == null ? otherInfo.getAttrTypeId() == null : getAttrTypeId().equals(otherInfo.getAttrTypeId());
        
        return isEqual;
        
    } // end method
}
