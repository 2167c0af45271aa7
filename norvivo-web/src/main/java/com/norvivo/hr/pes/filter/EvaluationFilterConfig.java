/*
 * Declares the filterable fields of an evaluation record for the shared filter builder. Each
 * addFieldDataType call hands the inherited DomainConfig a field key, a data type (integer, text,
 * date or float) and a display label, and some calls add one or two Boolean flags.
 * setupDTOFieldTypes runs the interaction group first and the evaluation group second, then
 * returns what getDTOFieldTypes holds. Every key is built as getEvalBeanPrefix() plus a name, so
 * that one method decides the final form of all keys.
 */
package com.norvivo.hr.pes.filter;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

public class EvaluationFilterConfig extends DomainConfig {
    /**
     * Returns an empty string, so keys stay bare names such as interactionId. Because this method
     * is public and not final, a subclass can override it to put one prefix before every key that
     * both setup methods register.
     */
    public String getEvalBeanPrefix() {
        return "";
    }
    /**
     * Calls the two group methods only for their additions to the inherited field list and ignores
     * what they return. The interaction fields go in before the evaluation fields, and the list is
     * read only after both have run.
     */
    public DTOFieldTypeList setupDTOFieldTypes() {
        
        setupDTOFieldTypes_Interaction();
        setupDTOFieldTypes_Evaluation();
        return getDTOFieldTypes();
    }
    
    public DTOFieldTypeList setupDTOFieldTypes_Evaluation() {
        //Process Information
        addFieldDataType(getEvalBeanPrefix() + "processId", "integer", "Process Id", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "processPhase", "text", "Process Phase", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "evaluatorComments", "text", "Evaluator Comments", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "evaluateeComments", "text", "Evaluatee Comments", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "evalProcessDates", "text",  "Review Period", Boolean.TRUE);
        
        // Keys such as reviewDate.time and lowestCompetency.rating are dotted paths and are passed
        // through exactly as written.
        addFieldDataType(getEvalBeanPrefix() + "reviewDate.time", "date", "Review Date");
        addFieldDataType(getEvalBeanPrefix() + "overallScore", "float", "Overall Score");
        addFieldDataType(getEvalBeanPrefix() + "averageScore", "float", "Average Score");
        addFieldDataType(getEvalBeanPrefix() + "lowestCompetency.rating", "float", "Lowest Comp.");
        addFieldDataType(getEvalBeanPrefix() + "highestCompetency.rating", "float", "Highest Comp.");
        // Process Evaluator Information
        addFieldDataType(getEvalBeanPrefix() + "evaluatorId", "integer", "Evaluator Id");
        addFieldDataType(getEvalBeanPrefix() + "evaluatorAlphaName", "text", "Evaluator Name");
        addFieldDataType(getEvalBeanPrefix() + "evaluatorCurrentJobDesc", "text", "Evaluator Job Title");
        // Process Approver Information
        addFieldDataType(getEvalBeanPrefix() + "approverId", "integer", "Approver Id");
        addFieldDataType(getEvalBeanPrefix() + "approverAlphaName", "text", "Approver Name");
        addFieldDataType(getEvalBeanPrefix() + "approverCurrentJobDesc", "text", "Approver Job Title");
        // Process Release Approver Information
        addFieldDataType(getEvalBeanPrefix() + "releaseApproverId", "integer", "Release Approver Id");
        addFieldDataType(getEvalBeanPrefix() + "releaseApproverAplhaName", "text", "Release Approver Name");
        addFieldDataType(getEvalBeanPrefix() + "releaseApproverCurrentJobDesc", "text", "Release Approver Job Title");
        // Returns whatever getDTOFieldTypes holds after these calls, which is the same accessor
        // the other two setup methods return.
        return getDTOFieldTypes();
    }

    public DTOFieldTypeList setupDTOFieldTypes_Interaction() {
        
        // interactionId is the only field given a fifth argument, a second Boolean.TRUE.
        // interactionStatus gets no flag, interactionName through structureSortSeq pass one, and
        // the fields from divisionCode on pass none.
        addFieldDataType(getEvalBeanPrefix() + "interactionId", "integer", "Interaction ID", Boolean.TRUE, Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "interactionStatus","text","Status");
        addFieldDataType(getEvalBeanPrefix() + "interactionName", "text", "Interaction Name", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "interactionReference", "text", "Interaction Reference", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "interactionTypeId", "integer", "Interaction Type ID", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "interactionTypeDescription", "text", "Interaction Type Desc", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "interactionTypeDisplayDesc", "text", "Interaction Type Disp Desc", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "interactionDate.time", "date", "Interaction DateTime", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "parentInteractionId", "integer", "Parent Interaction ID", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "structureId", "integer", "Structure ID", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "structureLevel", "integer", "Structure LVL", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "structureSortSeq", "integer", "Structure Sort Seq", Boolean.TRUE);
        addFieldDataType(getEvalBeanPrefix() + "divisionCode", "text", "Division");
        addFieldDataType(getEvalBeanPrefix() + "facilityId", "integer", "Facility Id");
        addFieldDataType(getEvalBeanPrefix() + "facilityName", "text", "Facility Name");
        addFieldDataType(getEvalBeanPrefix() + "departmentId", "integer", "Department Id");
        addFieldDataType(getEvalBeanPrefix() + "departmentDesc", "text", "Department Name");
        addFieldDataType(getEvalBeanPrefix() + "employeeId", "integer", "Employee Id");
        addFieldDataType(getEvalBeanPrefix() + "employeeAlphaName", "text", "Employee Name");
        addFieldDataType(getEvalBeanPrefix() + "jobCodeId", "text", "Employee Job Code");
        addFieldDataType(getEvalBeanPrefix() + "jobCodeIdDesc", "text", "Employee Job Title");
        
        return getDTOFieldTypes();
    }


}
