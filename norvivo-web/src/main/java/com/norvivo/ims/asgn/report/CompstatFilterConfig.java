/*
 * Declares the fields available for filtering compstat results, using CompstatTransformer's name
 * constants as both the key and the display text. Time values are floats with the "#.00" format;
 * capacity, assigned, waiting and completion totals are integers; the assigned-percentage total is
 * a float with the same format.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

/**
 * No inmate demographic fields are added here; only the entries below are registered.
 */
public class CompstatFilterConfig extends DomainConfig {

    /**
     * This method is used to define the fields used in the logic
     * @return DTOFieldTypeList
     */
    @Override
    public DTOFieldTypeList setupDTOFieldTypes() {

    	// The instance is used only to read its name constants.
    	CompstatTransformer ct = new CompstatTransformer();

        addFieldDataType(ct.CATEGORY, "string", ct.CATEGORY);
        addFieldDataType(ct.SUBCATEGORY, "string", ct.SUBCATEGORY);

        // setFieldFormat is applied to the entry returned by addFieldDataType, which gives each
        // time field the "#.00" pattern.
        addFieldDataType(ct.TIME_X, "float", ct.TIME_X).setFieldFormat("#.00");
        addFieldDataType(ct.TIME_RX, "float", ct.TIME_RX).setFieldFormat("#.00");
        addFieldDataType(ct.TIME_HX, "float", ct.TIME_HX).setFieldFormat("#.00");

        addFieldDataType(ct.TIME_A, "float", ct.TIME_A).setFieldFormat("#.00");
        addFieldDataType(ct.TIME_E, "float", ct.TIME_E).setFieldFormat("#.00");
        addFieldDataType(ct.TIME_H, "float", ct.TIME_H).setFieldFormat("#.00");
        addFieldDataType(ct.TIME_SF, "float", ct.TIME_SF).setFieldFormat("#.00");
        addFieldDataType(ct.TIME_SS, "float", ct.TIME_SS).setFieldFormat("#.00");

        addFieldDataType(ct.TIME_ALL_X, "float", ct.TIME_ALL_X).setFieldFormat("#.00");
        addFieldDataType(ct.TIME_ALL_S, "float", ct.TIME_ALL_S).setFieldFormat("#.00");

        // Capacities
        addFieldDataType(ct.TOTAL_FULLTIME_CAPACITY, "integer", ct.TOTAL_FULLTIME_CAPACITY);
        addFieldDataType(ct.TOTAL_FULLTIME_ASSIGNED, "integer", ct.TOTAL_FULLTIME_ASSIGNED);

        addFieldDataType(ct.TOTAL_HALFTIME_CAPACITY, "integer", ct.TOTAL_HALFTIME_CAPACITY);
        addFieldDataType(ct.TOTAL_HALFTIME_ASSIGNED, "integer", ct.TOTAL_HALFTIME_ASSIGNED);

        addFieldDataType(ct.TOTAL_CAPACITY, "integer", ct.TOTAL_CAPACITY);
        addFieldDataType(ct.TOTAL_ASSIGNED, "integer", ct.TOTAL_ASSIGNED);
        addFieldDataType(ct.TOTAL_WAITING, "integer", ct.TOTAL_WAITING);

        // Percentage assigned
        addFieldDataType(ct.TOTAL_CAPACITY_ASSIGNED_PCT, "float", ct.TOTAL_CAPACITY_ASSIGNED_PCT).setFieldFormat("#.00");

        // Completions
        addFieldDataType(ct.TOTAL_ASSIGNMENT_COMPLETIONS, "integer", ct.TOTAL_ASSIGNMENT_COMPLETIONS);

        // Returns the list holding all entries registered above.
        return getDTOFieldTypes();
    }
}
