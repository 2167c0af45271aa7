/*
 * Carries the criteria for searching incident reports. These cover report id and number, type and
 * status filters, workflow entries, a date and time range, priority, form queue presence, excluded
 * statuses and an involved person. The constructor calls initFields, so the nested category type
 * search, configuration search and suggestion list start non-null and callers can fill them
 * through the getters without null checks. The other fields stay null, and loadWorkflowEntry stays
 * false, until set. isInvolvedPersonSearch reports whether any of the three involved person fields
 * was given.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.List;

public class IncidentRptSearch extends CoreSearchInfo {
    private Long incidentRptId;
    private String incidentRptNbr;
    private String incidentType;
    private List incidentTypeList;
    private String incidentStatus;
    private String confidentalWF;
    private Long workflowEntryId;
    private List workflowEntryIdList;
    /*Defaults to false.*/
    private boolean loadWorkflowEntry;
    /**
     * Nested filters for category types and for the report's configuration. initFields creates
     * both, and their setters can replace them, including with null.
     */
    private IncidentCategoryTypeSearch categoryTypeSearch;
    private IncidentRptConfigSearch configurationSearch;
    /**
     * Starts as an empty raw list from initFields rather than null.
     */
    private List involvedPersonSuggestList;
    private String priorityLevel;
    private StandardCalendar toDate;
    private StandardCalendar fromDate;
    /**
     * Boxed, so it can be null as well as true or false, unlike the primitive loadWorkflowEntry.
     */
    private Boolean hasFormQueue;
    /**
     * Statuses to leave out of the results. Unlike the raw lists above, it declares its element
     * type as String.
     */
    private List<String> notStatusList;
    
    //...search by involvedperson
    private String involvedPersonId;    
    /**
     * Type and role of the involved person. Together with involvedPersonId, these decide
     * isInvolvedPersonSearch.
     */
    private String involvedPersonType;
    private String involvedPersonRole;
    public void setIncidentRptId( Long incidentRptId ) { this.incidentRptId = incidentRptId; }
    
    /**
     * Time-of-day bounds held as plain strings, separate from the fromDate and toDate calendars.
     * No format is checked here.
     */
    private String fromTime;
    private String toTime;
    
	/**
	 * Private and called only from the constructor. Calling it after setup would replace any
	 * nested searches and list the caller had set with fresh empty ones.
	 */
	private void initFields () {
        categoryTypeSearch = new IncidentCategoryTypeSearch();
        configurationSearch = new IncidentRptConfigSearch();
        involvedPersonSuggestList = new ArrayList();
    }

    public Long getIncidentRptId() { return incidentRptId; }

    public String getIncidentRptNbr() { return incidentRptNbr; }
    public void setIncidentRptNbr( String incidentRptNbr ) { this.incidentRptNbr = incidentRptNbr; }
    
    public void setCategoryTypeSearch( IncidentCategoryTypeSearch categoryTypeSearch ) { this.categoryTypeSearch = categoryTypeSearch; }
    public IncidentCategoryTypeSearch getCategoryTypeSearch() { 
        return categoryTypeSearch; }

    public void setConfigurationSearch( IncidentRptConfigSearch configurationSearch ) { this.configurationSearch = configurationSearch; }
    public IncidentRptConfigSearch getConfigurationSearch() { return configurationSearch; }
    
    public void setIncidentType( String incidentType ) { this.incidentType = incidentType; }
    public String getIncidentType() { return incidentType; }
    
    public void setWorkflowEntryId( Long workflowEntryId ) { this.workflowEntryId = workflowEntryId; }
    public Long getWorkflowEntryId() { return workflowEntryId; }

    public void setWorkflowEntryIdList( List workflowEntryIdList ) { this.workflowEntryIdList = workflowEntryIdList; }
    public List getWorkflowEntryIdList() { return workflowEntryIdList; }

    public void setLoadWorkflowEntry( boolean loadWorkflowEntry ) { this.loadWorkflowEntry = loadWorkflowEntry; }
    public boolean isLoadWorkflowEntry() { return loadWorkflowEntry; }

    public void setIncidentStatus( String incidentStatus ) { this.incidentStatus = incidentStatus; }
    public String getIncidentStatus() { return incidentStatus; }
    
    public void setPriorityLevel( String priorityLevel ) { this.priorityLevel = priorityLevel; }
    public String getPriorityLevel() { return priorityLevel; }
    
    public void setInvolvedPersonSuggestList( List involvedPersonSuggestList ) { this.involvedPersonSuggestList = involvedPersonSuggestList; }
    public List getInvolvedPersonSuggestList() { return involvedPersonSuggestList; }
    
    public void setToDate(StandardCalendar toDate) { this.toDate = toDate; }
    public StandardCalendar getToDate() { return toDate; }

    public void setFromDate(StandardCalendar fromDate) { this.fromDate = fromDate; }
    public StandardCalendar getFromDate() { return fromDate; }
    
    public void setHasFormQueue(Boolean hasFormQueue) { this.hasFormQueue = hasFormQueue; }
    public Boolean getHasFormQueue(){ return hasFormQueue; }
    
    public void setNotStatusList(List<String> notStatusList) {this.notStatusList = notStatusList; }
    public List<String> getNotStatusList() {return notStatusList; }
    
    public void setConfidentalWF(String confidentalWF) {this.confidentalWF = confidentalWF; }
    public String getConfidentalWF() {return confidentalWF; }
    
    public void setIncidentTypeList( List incidentTypeList ) { this.incidentTypeList = incidentTypeList; }
    public List getIncidentTypeList() { return incidentTypeList; }
    
    public void setInvolvedPersonId(String involvedPersonId) { this.involvedPersonId = involvedPersonId; }
    public String getInvolvedPersonId() { return involvedPersonId; }

    public void setInvolvedPersonType(String involvedPersonType) { this.involvedPersonType = involvedPersonType; }
    public String getInvolvedPersonType() { return involvedPersonType; }

    public void setInvolvedPersonRole(String involvedPersonRole) { this.involvedPersonRole = involvedPersonRole; }
    public String getInvolvedPersonRole() { return involvedPersonRole; }
    
    /**
     * True when at least one of person id, type or role is non-null. An empty string still counts
     * as given, since only null is tested.
     */
    public boolean isInvolvedPersonSearch() {
        if(involvedPersonId == null && involvedPersonType == null && involvedPersonRole == null) {
            return false;
        }        
        return true;
    }
    
	/**
	 * Runs the superclass constructor first, then initFields, so the nested objects exist before
	 * the instance is handed out.
	 */
	public IncidentRptSearch() {
		super();
		initFields();
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

	public String getToTime() {
		return toTime;
	}

}
