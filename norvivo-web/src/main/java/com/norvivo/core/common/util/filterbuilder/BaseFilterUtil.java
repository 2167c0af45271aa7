/*
 * Turns a list of domain objects into the data a filter builder widget needs and keeps it in one
 * shared map. loadFilterWidget asks the DomainConfig for the field setup and converts each object
 * into a map holding one property value per field lookup name. It then puts the setup, the
 * converted rows, the initial criteria decoded as UTF-8 text and any collected error text into the
 * filter info map under the key constants below. Most getters and setters read and write that map
 * rather than fields, so setFilterInfo must supply a map before loadFilterWidget or any keyed
 * accessor is called.
 */
package com.norvivo.core.common.util.filterbuilder;

import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.ccaui.widget.filterbuilder.client.dto.DTOFieldType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * This is the base filter util use by all domain.
 * This object is bind to the DTO Field Type
 *
 */
public class BaseFilterUtil implements Serializable {

    private static final long serialVersionUID = 20100603L;
    public static final String DATALIST = "dataList";
    public static final String FIELDSETUP = "fieldSetUp";
    /**
     * These key strings differ from the same-named constants in FilterConstants, where both
     * criteria keys are "dtoCriteria", so the two sets of keys do not address the same entries.
     */
    public static final String INITIAL_CRITERIA = "initialCriteria";
    public static final String FILTERED_CRITERIA = "filtererCriteria";
    public static final String ERROR_BUFFER = "errorBuf";

    /**
     * Collects error messages from loadFilterWidget and from each row conversion; it is copied
     * into the map only when it is not empty.
     */
    private StringBuffer errorBuf;
    private FilteredDomainList initialDomainList;
    /**
     * Taken from the config once at construction; loadFilterWidget rereads the config instead of
     * using this copy.
     */
    private byte[] initialCriteria;
    private DomainConfig config;
    private DTOFieldTypeList fieldSetup;
    private Map filterInfo;

    public BaseFilterUtil(FilteredDomainList initialDomainList, DomainConfig config) {
        this.initialDomainList = initialDomainList;
        this.config = config;
        this.initialCriteria = config.getInitialFilterCriteria();
        this.errorBuf = new StringBuffer();
    }

    public void loadFilterWidget() {
        try {

            // The field list built by the config fixes both the columns published under FIELDSETUP
            // and which properties are read from each row below.
            this.fieldSetup = config.setupDTOFieldTypes();
            this.getFilterInfo().put(FIELDSETUP, fieldSetup);
            ArrayList listDTO = new ArrayList();
            for (Iterator it = initialDomainList.iterator(); it.hasNext();) {
               // Conversion errors go into the shared errorBuf; a row that fails is still added,
               // holding only the fields read before the failure.
               Map dto = this.convertObjectIntoMapForFilterBuilder(it.next(), fieldSetup, this.errorBuf);
               listDTO.add(dto);
            }

            this.getFilterInfo().put(DATALIST, listDTO);
            byte[] criteria = config.getInitialFilterCriteria();
            // Criteria bytes are decoded as UTF-8; with no criteria the key is still written, with
            // a null value.
            this.getFilterInfo().put(INITIAL_CRITERIA, criteria == null ? null : new String(criteria, "UTF-8"));

        } catch (Exception e) {
            this.errorBuf.append(e.getMessage());
            e.printStackTrace();
        }
        // The error text is stored as a String, which getErrorBuf wraps back into a StringBuffer.
        if (errorBuf.length() > 0) {
            this.getFilterInfo().put(ERROR_BUFFER, errorBuf.toString());
        }
    }

    /**
     * Loop through the field lookup name, and get the appropriate property from the object
     * 
     * @param object
     * @param fieldSetup
     * @param errorBuf
     * @return
     */
    public Map convertObjectIntoMapForFilterBuilder(Object object, List fieldSetup, StringBuffer errorBuf) {
        Map dto = new HashMap();
        try {
            // Keys are the field lookup names, so two fields with the same lookup name leave one
            // entry. Example: fields name and status on an object whose status getter throws give
            // a map with only name, plus that message in errorBuf.
            for (int fs = 0; fs < fieldSetup.size(); fs++) {
                DTOFieldType fieldType = (DTOFieldType)fieldSetup.get(fs);
                String lookUpName = fieldType.getFieldLookUpName();
                Object retobj = PropertyUtils.getProperty(object, lookUpName);
                dto.put(lookUpName, retobj);
            }
            return dto;

        } catch (Exception e) {
            e.printStackTrace();
            errorBuf.append(e.getMessage());
        }
        return dto;
    }

    public void setErrorBuf(StringBuffer errorBuf) {
        // Stored in filterInfo, not in the errorBuf field; getErrorBuf also accepts the
        // String that loadFilterWidget puts under this key.
        this.getFilterInfo().put(ERROR_BUFFER, errorBuf);
    }

    public StringBuffer getErrorBuf() {
        Object err = this.getFilterInfo().get(ERROR_BUFFER);
        if (err instanceof String) {
            // A String stored by loadFilterWidget comes back as a new StringBuffer, so appending
            // to the result does not change the stored text.
            return new StringBuffer((String) err);
        }
        return (StringBuffer) err;
    }

    public void setInitialDomainList(FilteredDomainList initialDomainList) {
        this.initialDomainList = initialDomainList;
        // This replaces any converted row maps under DATALIST with the raw list itself.
        this.getFilterInfo().put(DATALIST, initialDomainList);
    }

    public FilteredDomainList getInitialDomainList() {
        // loadFilterWidget stores an ArrayList under DATALIST, so the list is read from the field.
        return initialDomainList;
    }

    public void setConfig(DomainConfig config) {
        this.config = config;
    }

    public DomainConfig getConfig() {
        return config;
    }

    public void setInitialCriteria(String initialCriteria) {
        // Kept only in the map; the byte[] initialCriteria field is not updated.
        this.getFilterInfo().put(INITIAL_CRITERIA, initialCriteria);
    }

    public String getInitialCriteria() {
        return (String) this.getFilterInfo().get(INITIAL_CRITERIA);
    }

    public void setFilteredCriteria(String filteredCriteria) {
        this.getFilterInfo().put(FILTERED_CRITERIA, filteredCriteria);
    }

    public String getFilteredCriteria() {
        return (String) this.getFilterInfo().get(FILTERED_CRITERIA);
    }

    /**
     * Every keyed accessor and loadFilterWidget share this map, so whoever passes it in sees every
     * value they write.
     */
    public void setFilterInfo(Map filterInfo) {
        this.filterInfo = filterInfo;
    }

    public Map getFilterInfo() {
        return filterInfo;
    }
}
