/*
 * Base for per-domain filter configuration: a subclass describes the filterable fields and the
 * starting criteria, and this class keeps them and saves or loads criteria as core rules.
 * setupDTOFieldTypes is the subclass's hook, normally built from addFieldDataType calls, which
 * append to a field list created on first use. Initial criteria are held as XML bytes, converted
 * to and from maps through FilterProcessorUtil. saveFilter and getFilterRule go through
 * CoreRuleBusinessHandler keyed by rule name, and both treat an ApplicationException as a quiet
 * miss. The init and extras hooks do nothing here and are there for subclasses to override.
 */
package com.norvivo.core.common.util.filterbuilder;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.core.rule.bh.CoreRuleBusinessHandler;
import com.norvivo.core.rule.info.CoreRule;
import com.ccaui.widget.filterbuilder.client.dto.DTOFieldType;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public abstract class DomainConfig implements Serializable  {

    private static final long serialVersionUID = 20100603L;
    
    /**
     * Criteria in XML byte form; the map-taking setters convert into this form and
     * getInitialFilterCriteriaAsMap converts back.
     */
    private byte[] initialFilterCriteria;
    /**
     * Created lazily by getDTOFieldTypes; getDtoFieldTypes returns it as is and can give null
     * before the first add.
     */
    private DTOFieldTypeList dtoFieldTypes;

    public DomainConfig() {

    }
    
    /**
     * Initialize any config attributes that require additional parameters based
     * on the context the FilterBuilder is called from
     * 
     * @param parameters
     */
    public void init(List parameters) {
                      
    }
    
    /**
     * Initialize for filtering external lists
     * 
     * @param parameters
     */
    public void init(Map parameters) {
                      
    }
    
    /**
     * Extra processing for returning data to the calling UI scoped beans
     * 
     * @param outMap
     */
    public void extras(Map outMap) {
                      
    }
    
    /**
     * The filter info map must hold the criteria map under "dtoCriteria", a String name and
     * Integer type and status ids; a value of another type fails its cast with ClassCastException.
     * A missing name falls back to a fixed key, so unnamed filters all share one rule.
     */
    public Map saveFilter(Map filterInfo) {
        Map dtoCriteria = (Map)filterInfo.get(FilterConstants.INITIAL_CRITERIA);
        String filterName = (String)filterInfo.get(FilterConstants.FILTER_NAME);
        if (filterName == null) {
          filterName = "someFilterKey";
        }
        Integer filterTypeId = (Integer)filterInfo.get(FilterConstants.FILTER_TYPE_ID);        
        Integer filterStatusId = (Integer)filterInfo.get(FilterConstants.FILTER_STATUS_ID);
 
        //try and save the criteria to the core rule table
        try {
            CoreRuleBusinessHandler cbh = new CoreRuleBusinessHandler();
          
            // An existing rule with this name is updated in place; otherwise a new rule keyed by
            // the name is created, so saving twice under one name keeps one rule.
            CoreRule rule = cbh.findByRuleName(filterName);

            byte[] ruleText = FilterProcessorUtil.convertFilterMapToXmlBytes(dtoCriteria);

            if (rule == null) {
              rule = new CoreRule();
              rule.setRuleKey(filterName);
            }

            // Type, status and text are overwritten on every save, with null when the ids are
            // absent from the map.
            rule.setRuleTypeDescriptionId(filterTypeId);
            rule.setStatusId(filterStatusId);
            rule.setRuleText(ruleText);         

            cbh.saveRule(rule);
            // "Success" is set only when the save completed.
            filterInfo.put("msg", "Success");
        } catch (ApplicationException e) {
        }
        // After an ApplicationException the same map comes back without the "msg" entry, which is
        // how a caller can tell the save did not complete.
        return filterInfo;
    }
    
    /**
     * Create the FieldTypeInfo data based on a call to the domain specific
     * DomainConfig sub classes that use getDTOFieldTypes().addFieldDataType
     *
     * @return A DTOFieldTypeList
     */
    abstract public DTOFieldTypeList setupDTOFieldTypes();
   
    /**
     * Lazily creates the list so subclasses can append without setup; later calls return the same
     * list.
     */
    public DTOFieldTypeList getDTOFieldTypes() {
        if (this.dtoFieldTypes == null) {
            this.dtoFieldTypes = new DTOFieldTypeList();
        }
        return dtoFieldTypes;
    }
    
    /**
     * Builds one field descriptor from the given settings, appends it to the shared field list and
     * returns it so a subclass can adjust it further; null arguments are passed to the descriptor
     * as they are.
     */
    public DTOFieldType addFieldDataType(String fieldLookUpName, String fieldType, String title, Boolean hidden, Boolean primaryKey, Boolean required, Map legalValues, String fieldDisplayName, Integer length, Boolean canEdit, Boolean canSave, Boolean canSortClientOnly, Boolean detail, Boolean ignore, String javaClass, String javaCollectionClass, Boolean showFileInLine) {
        DTOFieldType fdt = new DTOFieldType();
        
        fdt.setFieldLookUpName(fieldLookUpName);
        
        fdt.setFieldType(fieldType);
        
        fdt.setHidden(hidden);
        fdt.setPrimaryKey(primaryKey);
        fdt.setRequired(required);
        fdt.setLegalValues(legalValues);
        
        fdt.setTitle(title);
        
        fdt.setLength(length);
        fdt.setCanEdit(canEdit);
        fdt.setCanSave(canSave);
        fdt.setCanSortClientOnly(canSortClientOnly);
        fdt.setDetail(detail);
        fdt.setIgnore(ignore);
        fdt.setJavaClass(javaClass);
        fdt.setJavaCollectionClass(javaCollectionClass);
        
        fdt.setShowFileInLine(showFileInLine);
        
        this.getDTOFieldTypes().add(fdt);
        return fdt;
    }
    
    /**
     * Same as the 17-argument version plus the cell-click-select flag; being protected, it is open
     * only to subclasses and this package.
     */
    protected DTOFieldType addFieldDataType(String fieldLookUpName, String fieldType, String title, Boolean hidden, Boolean primaryKey, Boolean required, Map legalValues, String fieldDisplayName, Integer length, Boolean canEdit, Boolean canSave, Boolean canSortClientOnly, Boolean detail, Boolean ignore, String javaClass, String javaCollectionClass, Boolean showFileInLine, Boolean cellClickSelect) {
        DTOFieldType fdt = new DTOFieldType();
        
        fdt.setFieldLookUpName(fieldLookUpName);
        
        fdt.setFieldType(fieldType);
        
        fdt.setHidden(hidden);
        fdt.setPrimaryKey(primaryKey);
        fdt.setRequired(required);
        fdt.setLegalValues(legalValues);
        
        fdt.setTitle(title);
        
        fdt.setLength(length);
        fdt.setCanEdit(canEdit);
        fdt.setCanSave(canSave);
        fdt.setCanSortClientOnly(canSortClientOnly);
        fdt.setDetail(detail);
        fdt.setIgnore(ignore);
        fdt.setJavaClass(javaClass);
        fdt.setJavaCollectionClass(javaCollectionClass);
        
        fdt.setShowFileInLine(showFileInLine);
        
        fdt.setCellClickSelect(cellClickSelect);
        
        this.getDTOFieldTypes().add(fdt);
        return fdt;
    }
    
    /**
     * Shortest form: only lookup name, type and title are set, and every other setting is null.
     */
    public DTOFieldType addFieldDataType(String fieldLookUpName, String fieldType, String title) {
        return addFieldDataType(fieldLookUpName, fieldType, title, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
    
    /**
     * Adds the hidden flag; primary key and the remaining settings stay null.
     */
    protected DTOFieldType addFieldDataType(String fieldLookUpName, String fieldType, String title, Boolean hidden) {
        return addFieldDataType(fieldLookUpName, fieldType, title, hidden, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
    
    /**
     * Adds the hidden and primary key flags, leaving the rest null.
     */
    protected DTOFieldType addFieldDataType(String fieldLookUpName, String fieldType, String title, Boolean hidden, Boolean primaryKey) {
        return addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, null, null, null, null, null, null, null, null, null, null, null, null);
    }
    
    /* 
     * Convert the given string into title case(All First letters will be converted to upper case)
     * @param str: String  
     * @return String 
     */
    public static String toTitleCase(String str) {

      // The whole string is lower-cased first, then StringTokenizer splits it on whitespace, so
      // runs of spaces, tabs or newlines collapse to one space and every word gets a trailing
      // space. Example: "hELLO  wORLD" gives "Hello World ", and an empty or all-blank string
      // gives "".
      StringBuffer sb = new StringBuffer();
      str = str.toLowerCase();
      String s;
      StringTokenizer strTitleCase = new StringTokenizer(str);
      while (strTitleCase.hasMoreTokens()) {
        s = strTitleCase.nextToken();
        // Only the first character is upper-cased; it is not read as a regex, so a token
        // starting with a regex metacharacter is handled like any other.
        sb.append(s.substring(0, 1).toUpperCase() + s.substring(1) + " ");
      }
      
      return sb.toString();
    }

    /* 
     * Convert the given string into Only First letter in Upper Case
     * @param str: String
     * @return String
     */
    public static String toFieldCase(String str) {

      // An empty string is returned as is; only the first character is changed, and the rest keep their
      // case.
      if (str.length() == 0) {
        return str;
      }
      // Example: "userName" gives "UserName"; a null argument throws NullPointerException at the
      // length check.
      String titleCaseStr = str.substring(0, 1).toUpperCase() + str.substring(1);
      
      return titleCaseStr;
    }
    
    public void setInitialFilterCriteria(byte[] initialFilterCriteria) {
        this.initialFilterCriteria = initialFilterCriteria;
    }

    /**
     * Returns the held array itself, so changes made to it change the config's criteria.
     */
    public byte[] getInitialFilterCriteria() {
        return initialFilterCriteria;
    }
    
    public void setInitialFilterCriteriaMap(Map initialFilterCriteriaMap) {
        // Stores the XML form that getInitialFilterCriteriaAsMap
        // reads.
        this.initialFilterCriteria = FilterProcessorUtil.convertFilterMapToXmlBytes(initialFilterCriteriaMap);
    }
    
    /**
     * Reads the bytes set by either setter form; a map given to the map setters comes back here
     * after a round trip through XML.
     */
    public Map getInitialFilterCriteriaAsMap() {
        return FilterProcessorUtil.convertXmlBytesToFilterMap(this.initialFilterCriteria);
    }
    
    /**
     * Same conversion as setInitialFilterCriteriaMap under an overloaded name.
     */
    public void setInitialFilterCriteria(Map initialFilterCriteriaMap) {
        this.initialFilterCriteria = FilterProcessorUtil.convertFilterMapToXmlBytes(initialFilterCriteriaMap);
    }

    public void setDtoFieldTypes(DTOFieldTypeList dtoFieldTypes) {
        this.dtoFieldTypes = dtoFieldTypes;
    }

    public DTOFieldTypeList getDtoFieldTypes() {
        return dtoFieldTypes;
    }
    
    /**
     * Uses Map.toString, listing the entries in the map's own iteration order.
     */
    protected String intialCriteriaMapToString(Map intialCriteriaMap) {
        return intialCriteriaMap.toString();
    }
    
    /**
     * Returns the stored rule text for the name, or null when no rule has that name or the lookup
     * throws ApplicationException.
     */
    protected byte[] getFilterRule(String ruleName) {
        byte[] ruleText = null;

        try {
            CoreRuleBusinessHandler coreRuleBusinessHandler = new CoreRuleBusinessHandler();

            CoreRule rule = coreRuleBusinessHandler.findByRuleName(ruleName);
            if (rule != null) {
                ruleText = rule.getRuleText();
            }
            return ruleText;
        } catch (ApplicationException e) {
          
        }
        return null;
    }
    
    /**
     * Looks the rule up by name and returns its text on the same terms as the one-argument form.
     */
    protected byte[] getFilterRule(String ruleName, Integer filterTypeId, Integer filterStatusId) {
        byte[] ruleText = null;

        try {
            CoreRuleBusinessHandler coreRuleBusinessHandler = new CoreRuleBusinessHandler();

            CoreRule rule = coreRuleBusinessHandler.findByRuleName(ruleName);
            if (rule != null) {
                ruleText = rule.getRuleText();
            }
            return ruleText;
        } catch (ApplicationException e) {
    
        }
        return null;
    }
}
