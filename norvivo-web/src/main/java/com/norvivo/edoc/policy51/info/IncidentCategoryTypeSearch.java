/*
 * Carries search criteria for incident category types as plain properties; setters store and
 * getters return the references they are given. The constructor calls initialize, so the priority
 * code list and the category group id list start out empty. categoryTypeIdList and every scalar
 * field start as null until set. IncidentCategoryTypeList.findByCatTypeGroup fills only
 * inCategoryGroup before passing the search to IncidentReportSVC.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreInfo;

import java.util.ArrayList;

/**
 * Info class to represent search parameters for Incident Category Type
 */
public class IncidentCategoryTypeSearch extends CoreInfo{
    private Long incidentRptId;
	 private Integer categoryTypeId;//single value to search for.
    private ArrayList categoryTypeIdList;//list for multiple values.
	 private String description;
	 private String priorityCode;
    private String severityCode;
    private ArrayList priorityCodeList;
    private String active;
    private String inCategoryGroup;
    private ArrayList<Integer> inCategoryGroupIdList;



    /**
     * Runs only from the constructor. It leaves categoryTypeIdList null, unlike the two lists it
     * creates.
     */
    private void initialize() {

      priorityCodeList = new ArrayList();
      inCategoryGroupIdList = new ArrayList<Integer>();

    }

    public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }


  public void setPriorityCode(String priorityCode) {
    this.priorityCode = priorityCode;
  }

  public String getPriorityCode() {
    return priorityCode;
  }


  public void setSeverityCode(String severityCode) {
    this.severityCode = severityCode;
  }

  public String getSeverityCode() {
    return severityCode;
  }

  public void setCategoryTypeId(Integer categoryTypeId) {
    this.categoryTypeId = categoryTypeId;
  }

  public Integer getCategoryTypeId() {
    return categoryTypeId;
  }

    public void setIncidentRptId(Long incidentRptId) {
        this.incidentRptId = incidentRptId;
    }

    public Long getIncidentRptId() {
        return incidentRptId;
    }


    /**
     * Replaces the list created by initialize, and null is accepted, so getPriorityCodeList can
     * return null afterwards.
     */
    public void setPriorityCodeList(ArrayList priorityCodeList) {
      this.priorityCodeList = priorityCodeList;
    }

    /**
     * Returns the held list itself, so a caller that adds codes to it changes this search.
     */
    public ArrayList getPriorityCodeList() {
      return priorityCodeList;
    }

    public void setActive(String active) {
      this.active = active;
    }

    public String getActive() {
      return active;
    }

    public void setInCategoryGroup(String inCategoryGroup) {
        this.inCategoryGroup = inCategoryGroup;
    }

    public String getInCategoryGroup() {
        return inCategoryGroup;
    }

    public void setCategoryTypeIdList(ArrayList categoryTypeIdList) {
        this.categoryTypeIdList = categoryTypeIdList;
    }

    public ArrayList getCategoryTypeIdList() {
        return categoryTypeIdList;
    }

    /**
     * Replaces the initial empty list with the caller's own list, null included. Later changes the
     * caller makes to that list show up in this search.
     */
    public void setInCategoryGroupIdList(ArrayList<Integer> inCategoryGroupIdList) {
        this.inCategoryGroupIdList = inCategoryGroupIdList;
    }

    public ArrayList<Integer> getInCategoryGroupIdList() {
        return inCategoryGroupIdList;
    }

    /**
     * super() runs before initialize, so the two lists exist by the time any setter or getter can
     * be called.
     */
    public IncidentCategoryTypeSearch() {
        super();
        initialize();
    }


}
