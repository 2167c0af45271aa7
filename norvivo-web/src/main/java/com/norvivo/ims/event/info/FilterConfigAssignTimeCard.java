/*
 * Builds the list of filterable fields for rows that pair an inmate's assignment with a time card.
 * setupDTOFieldTypes registers each field with a property path, a data type and a column label.
 * The order is: the interaction id, the inherited inmate demographic fields, the assignment fields
 * under "assign.", then the time card totals and the per-code hours, rates and pay under
 * "timecard.". It then returns the field list, and the three prefix getters keep the paths
 * consistent.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.inmate.info.InmateFilterConfig;

/**
 * This class defines the data types and searchable fields for the
 * FilterConfigAssignTimeCard
 */
public class FilterConfigAssignTimeCard extends InmateFilterConfig
{
  /**
   * Dynamic dispatch makes every call to getInmateBeanPrefix, including calls from the superclass,
   * yield "assign.inmate.", which nests the inmate path under the assignment path.
   */
  @Override
  public String getInmateBeanPrefix()
  {
    return "assign.inmate.";
  }

  /**
   * Each prefix ends with a dot because the property name is appended directly. For example,
   * "assign." + "interactionName" gives "assign.interactionName".
   */
  public String getAssignmentBeanPrefix()
  {
    return "assign.";
  }

  public String getTimeCardBeanPrefix()
  {
    return "timecard.";
  }

  /**
   * Contains the definitions for the fields and their types.  The
   * assignment and timecard fields are prefixed so that "name" can be
   * "assign.interactionName"
   *
   * @return the defined field types
   */
  @Override
  public DTOFieldTypeList setupDTOFieldTypes()
  {
    // Registered with no prefix, so this path is the bare "interactionId". It also takes the
    // optional fourth Boolean argument, as do the two time card period dates.
    addFieldDataType("interactionId",
        "integer",
        "AssignmentId Id",
        Boolean.TRUE);

    // The inherited demographic fields are registered at this point, between the id and the
    // assignment fields.
    super.setupDTOFieldTypes_InmateDemographics();

    addFieldDataType(getAssignmentBeanPrefix()
        + "interactionName",
        "string",
        "Assignment");

    // Nested paths walk into the assignment's scheduled role, for example
    // "assign.eventSchedRole.schedEventName".
    addFieldDataType(getAssignmentBeanPrefix()
        + "eventSchedRole.schedEventName",
        "string",
        "Asgn. Event");

    addFieldDataType(getAssignmentBeanPrefix()
        + "eventSchedRole.schedLocationDesc",
        "string",
        "Asgn. Location");

    addFieldDataType(getAssignmentBeanPrefix()
        + "eventSchedRole.categoryDisplayDesc",
        "string",
        "Asgn. Category");

    addFieldDataType(getAssignmentBeanPrefix()
        + "eventSchedRole.subCategoryDisplayDesc",
        "string",
        "Asgn. SubCategory");

    // Date fields point at the ".time" property of the date object rather than at the object
    // itself; the time card period dates follow the same pattern.
    addFieldDataType(getAssignmentBeanPrefix()
        + "eventAssignStartDate.time",
        "date",
        "Asgn. Start Date");

    addFieldDataType(getAssignmentBeanPrefix()
        + "eventAssignEndDate.time",
        "date",
        "Asgn. End Date");

    addFieldDataType(getAssignmentBeanPrefix()
        + "eventAssignDaysOff",
        "string",
        "Asgn. Days Off");

    addFieldDataType(getAssignmentBeanPrefix()
        + "currentPayRateDesc",
        "string",
        "Asgn. Pay Rate");

    addFieldDataType(getAssignmentBeanPrefix()
        + "eventSchedRole.creditTimeDisp",
        "string",
        "Asgn. Time Credit");

    // From here on every path starts with "timecard.", for example "timecard.periodStart.time".
    addFieldDataType(getTimeCardBeanPrefix()
        + "periodStart.time",
        "date",
        "T/A Period Start",
        Boolean.TRUE);

    addFieldDataType(getTimeCardBeanPrefix()
        + "periodEnd.time",
        "date",
        "T/A Period End",
        Boolean.TRUE);

    // Day counts take the format "#", while the hour totals below take "#.00" and the pay totals
    // "$#.00". The format is set on the object that addFieldDataType returns.
    addFieldDataType(getTimeCardBeanPrefix()
        + "totalAttendDays",
        "float",
        "T/A Total Attend Days")
        .setFieldFormat("#");

    addFieldDataType(getTimeCardBeanPrefix()
        + "totalAbsenseDays",
        "float",
        "T/A Total Absent Days")
        .setFieldFormat("#");

    addFieldDataType(getTimeCardBeanPrefix()
        + "totalCancelledDays",
        "float",
        "T/A Total Cancel Days")
        .setFieldFormat("#");

    addFieldDataType(getTimeCardBeanPrefix()
        + "totalPresentTime",
        "float",
        "T/A Total Attend Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "totalAbsentTime",
        "float",
        "T/A Total Absent Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "totalCancelTime",
        "float",
        "T/A Total Cancel Hrs")
        .setFieldFormat("#.00");

    // Rate fields, both the total and the per-code ones, are typed string while the matching hours
    // and pay are float, so rates get no numeric format.
    addFieldDataType(getTimeCardBeanPrefix()
        + "totalPayRate",
        "string",
        "T/A Total Pay Rate");

    addFieldDataType(getTimeCardBeanPrefix()
        + "totalPay",
        "float",
        "T/A Total Pay")
        .setFieldFormat("$#.00");

    // Each pay code gets three fields built the same way: "time", "rate" and "pay" followed by the
    // code, for example timePR, ratePR and payPR for the regular code. The codes run PR, PDO, PH,
    // AE, AU, CH, CF and CS, in the order their labels list them.
    addFieldDataType(getTimeCardBeanPrefix()
        + "timePR",
        "float",
        "T/A Regular Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "ratePR",
        "string",
        "T/A Regular Rate");

    addFieldDataType(getTimeCardBeanPrefix()
        + "payPR",
        "float",
        "T/A Regular Pay")
        .setFieldFormat("$#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "timePDO",
        "float",
        "T/A Day Off Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "ratePDO",
        "string",
        "T/A Day Off Rate");

    addFieldDataType(getTimeCardBeanPrefix()
        + "payPDO",
        "float",
        "T/A Day Off Pay")
        .setFieldFormat("$#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "timePH",
        "float",
        "T/A Holiday Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "ratePH",
        "string",
        "T/A Holiday Rate");

    addFieldDataType(getTimeCardBeanPrefix()
        + "payPH",
        "float",
        "T/A Holiday Pay")
        .setFieldFormat("$#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "timeAE",
        "float",
        "T/A Excused Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "rateAE",
        "string",
        "T/A Excused Rate");

    addFieldDataType(getTimeCardBeanPrefix()
        + "payAE",
        "float",
        "T/A Excused Pay")
        .setFieldFormat("$#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "timeAU",
        "float",
        "T/A Un-Excused Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "rateAU",
        "string",
        "T/A Un-Excused Rate");

    addFieldDataType(getTimeCardBeanPrefix()
        + "payAU",
        "float",
        "T/A Un-Excused Pay")
        .setFieldFormat("$#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "timeCH",
        "float",
        "T/A Can. Holiday Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "rateCH",
        "string",
        "T/A Can. Holiday Rate");

    addFieldDataType(getTimeCardBeanPrefix()
        + "payCH",
        "float",
        "T/A Can. Holiday Pay")
        .setFieldFormat("$#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "timeCF",
        "float",
        "T/A Can. Facility Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "rateCF",
        "string",
        "T/A Can. Facility Rate");

    addFieldDataType(getTimeCardBeanPrefix()
        + "payCF",
        "float",
        "T/A Can. Facility Pay")
        .setFieldFormat("$#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "timeCS",
        "float",
        "T/A Can. Staff Hrs")
        .setFieldFormat("#.00");

    addFieldDataType(getTimeCardBeanPrefix()
        + "rateCS",
        "string",
        "T/A Can. Staff Rate");

    addFieldDataType(getTimeCardBeanPrefix()
        + "payCS",
        "float",
        "T/A Can. Staff Pay")
        .setFieldFormat("$#.00");

    // Hands back the superclass's field list once all the registrations above have been made.
    return getDTOFieldTypes();
  }
}
