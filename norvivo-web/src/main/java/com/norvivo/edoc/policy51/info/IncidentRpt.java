/*
 * Holds one incident report's data and works out access, due-date and document-library values from
 * it when asked. Several getters load on first use and cache the result in a field: the report
 * XML, the category type list, the party location and the configuration. They use
 * IncidentReportSVC or PartyServiceHelper, so the report, location and configuration ids must be
 * set before these getters are called. The configuration's organization supplies the division and
 * facility id for the custom security filter, which both workflow access checks and both policy
 * strings use. Each due-state method asks IncidentReportSVC for a new map built from type, status
 * and incident date-time.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyLocation;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;

import java.util.HashMap;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.vfs.FileObject;

public class IncidentRpt extends CoreInfo
{
	/**
	 * INCIDENT_DATA_SECURITY_TARGET is the target checked by the workflow access methods and
	 * written into the policy strings; the config and notification targets are not read in this
	 * class.
	 */
	public static final String INCIDENT_CONFIG_SECURITY_TARGET = "51Incident.config";
	public static final String INCIDENT_DATA_SECURITY_TARGET = "51Incident.data";
	public static final String INCIDENT_NOTIFICATION_SECURITY_TARGET = "51Incident.notification";

	/**
	 * Incident type codes; the report's incidentType string is passed as-is to the custom filter
	 * and due-map builders.
	 */
	public static String INCIDENT_TYPE_I = "I";
	public static String INCIDENT_TYPE_II = "II";
	public static String INCIDENT_TYPE_III = "III";
	public static String INCIDENT_TYPE_NTA = "NTA";
	public static String INCIDENT_TYPE_PREA = "PREA";

	/**
	 * COMPLETE, VOID and TERMINATED are the closed states for which both workflow access checks
	 * return false. mapStatusToActionId gives an action id to every other status except GENERAL
	 * COUNSEL REVIEW.
	 */
	public static String INCIDENT_STATUS_INITIATE = "INITIATE";
	public static String INCIDENT_STATUS_COLLECT = "COLLECT";
	public static String INCIDENT_STATUS_COMPILE = "COMPILE";
	public static String INCIDENT_STATUS_FACILITY_REVIEW = "FACILITY REVIEW";
	public static String INCIDENT_STATUS_FACILITY_CERTIFY = "FACILITY CERTIFY";
	public static String INCIDENT_STATUS_DIVISION_REVIEW = "DIVISION REVIEW";
	public static String INCIDENT_STATUS_DIVISION_CERTIFY = "DIVISION CERTIFY";
	public static String INCIDENT_STATUS_OPERATIONS_CERTIFY = "OPERATIONS CERTIFY";
	public static String INCIDENT_STATUS_GENERAL_COUNSEL_REVIEW = "GENERAL COUNSEL REVIEW";
	public static String INCIDENT_STATUS_GENERAL_COUNSEL_CERTIFY = "GENERAL COUNSEL CERTIFY";
	public static String INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST = "PRIORITY CHANGE REQUEST";
	public static String INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW = "PRIORITY CHANGE REVIEW";
	public static String INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY = "PRIORITY CHANGE CERTIFY";
	public static String INCIDENT_STATUS_COMPLETE = "COMPLETE";
	public static String INCIDENT_STATUS_TERMINATED = "TERMINATED";
	public static String INCIDENT_STATUS_VOID = "VOID";

	/**
	 * Every form key below starts with this prefix, e.g. OKDOC_ATTACHMENT_H is "POLICY51.OKDOC.H".
	 */
	public static String OKDOC = "POLICY51.";
	public static String OKDOC_ATTACHMENT_H = OKDOC + "OKDOC.H";
	public static String OKDOC_PRELIMINARY_REVIEW = OKDOC + "OKDOC.PRELIM";
	public static String OKDOC_ATTACHMENT_G = OKDOC + "OKDOC.G";
	public static String POLICY_INCLUDED_AGENCY_FORMS = OKDOC + "INCLUDED_AGENCY_FORMS";

	private static Log m_logger = LogFactory.getLog(IncidentRpt.class);

	/**
	 * While this is null, getIncidentRptXML and getCategoryTypeList return their cached value and
	 * never call the service.
	 */
	private Long incidentRptId;
	private Long workflowEntryId;
	private WorkflowEntryWrapper workflowEntry;
	private Integer configurationId;
	private IncidentRptConfig configuration;
	private String incidentType;
	private String incidentStatus;
	private Long locationId;
	private String locDesc;
	private String locQualifiedDesc;
	private CorePartyLocation location;
	private String incidentRptNbr;
	private String confidentalWF;
	private StandardCalendar incidentDateTime;
	private byte[] incidentRptXML;
	private IncidentCategoryTypeList categoryTypeList;
	/**
	 * Derived from incidentRptNbr on the first getDocLibraryRootUri call unless set explicitly
	 * beforehand.
	 */
	private String docLibraryRootUri;
	/**
	 * Pipe-separated form keys, e.g. "A|B", kept by formQueueAdd and formQueueRemove.
	 */
	private String formQueue;
	private boolean categoryEditable = true;
	/**
	 * Set when setCategoryTypeList(null) is called while the list is already null; the next
	 * getCategoryTypeList then skips one service load and clears it.
	 */
	private boolean categorTypeListLoading = false;
	

	public Long getIncidentRptId()
	{
		return incidentRptId;
	}

	/**
	 * Returns true only when a workflow entry exists and the status is not closed. Within that,
	 * the user profile's update privilege on the data target is checked first, using the
	 * update-mode filter. If that fails, any available action on the entry still grants access.
	 * With no entry or a closed status the profile is never consulted.
	 */
	public boolean isWorkflowUpdatable() throws ApplicationException
	{
		boolean access = false;

		if (getWorkflowEntry() != null && !INCIDENT_STATUS_COMPLETE.equals(getIncidentStatus())
			&& !INCIDENT_STATUS_VOID.equals(getIncidentStatus())
			&& !INCIDENT_STATUS_TERMINATED.equals(getIncidentStatus()))
		{
			access = getWorkflowEntry().getWfCallback().getUserProfile().hasAccess(INCIDENT_DATA_SECURITY_TARGET,
					"update", getCustomFilter(false));
			if (access)
				return true;

			if (getWorkflowEntry().getAvailableActions().size() > 0)
				access = true;
		}

		return access;
	}

	/**
	 * Same rule as isWorkflowUpdatable but checks the view privilege with the view-mode filter; a
	 * user with an available workflow action can view even without the privilege.
	 */
	public boolean isWorkflowViewable() throws ApplicationException
	{
		boolean access = false;

		if (getWorkflowEntry() != null && !INCIDENT_STATUS_COMPLETE.equals(getIncidentStatus())
			&& !INCIDENT_STATUS_VOID.equals(getIncidentStatus())
			&& !INCIDENT_STATUS_TERMINATED.equals(getIncidentStatus()))
		{
			access = getWorkflowEntry().getWfCallback().getUserProfile().hasAccess(INCIDENT_DATA_SECURITY_TARGET,
					"view", getCustomFilter(true));

			if (access)
				return true;

			if (getWorkflowEntry().getAvailableActions().size() > 0)
				access = true;
		}

		return access;
	}

	public String getViewPolicy() throws ApplicationException {
		// Produces e.g. "target[51Incident.data] privilege[view] filter[...]", where the filter
		// comes from the same getCustomFilter(true) call the view check uses.
		StringBuffer sb = new StringBuffer("target[");
		sb.append(IncidentRpt.INCIDENT_DATA_SECURITY_TARGET).append("]");
		sb.append(" privilege[view]").append(" filter[").append(getCustomFilter(true)).append(
				"]");
		return sb.toString();
	}
	
	public String getUpdatePolicy() throws ApplicationException {
		// Update counterpart of getViewPolicy, built with the update-mode filter so it matches
		// isWorkflowUpdatable.
		StringBuffer sb = new StringBuffer("target[");
		sb.append(IncidentRpt.INCIDENT_DATA_SECURITY_TARGET).append("]");
		sb.append(" privilege[update]").append(" filter[")
				.append(getCustomFilter(false)).append("]");
		return sb.toString();
	}
	
	/**
	 * Build a custom filter for user access for view/update
	 * @throws ApplicationException
	 */
	private String getCustomFilter(boolean isViewMode) throws ApplicationException 
	{
		// Reads the division and the FDM facility alt-id from the configuration's organization, so
		// this can trigger a configuration or organization load; type, status and the mode flag
		// are passed through unchanged.
		return IncidentReportSVC.buildCustomFilter(
				getConfiguration().getOrganization().getDivision(),
				getConfiguration().getOrganization().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID).getAltIdValue(),
				getIncidentType(), 
				getIncidentStatus(), isViewMode);
	}

	public String getFacilityId() throws ApplicationException
	{

		// Same facility alt-id lookup that getCustomFilter performs, exposed on its own.
		return getConfiguration().getOrganization().getAltIdList().findByAltIdTypeDesc(
			CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID).getAltIdValue();

	}

	public void setIncidentRptId(Long incidentRptId)
	{
		this.incidentRptId = incidentRptId;
	}

	public Integer getConfigurationId()
	{
		return configurationId;
	}

	public void setConfigurationId(Integer configurationId)
	{
		this.configurationId = configurationId;
	}

	public String getIncidentRptNbr()
	{
		return incidentRptNbr;
	}

	public void setIncidentRptNbr(String incidentRptNbr)
	{
		this.incidentRptNbr = incidentRptNbr;
	}

	/**
	 * Lazy load the xml bytes into this instance.
	 * 
	 * @throws ApplicationException
	 */
	public byte[] getIncidentRptXML() throws ApplicationException
	{

		// Bytes already set through setIncidentRptXML are returned without a load; with no id the
		// method returns whatever is cached, possibly null.
		if (incidentRptXML == null && getIncidentRptId() != null)
		{

			IncidentReportSVC rptSVC = new IncidentReportSVC();

			incidentRptXML = rptSVC.getEP51IncidentReportXML(getIncidentRptId());
		}

		return incidentRptXML;
	}

	public void setIncidentRptXML(byte[] incidentRptXML)
	{
		this.incidentRptXML = incidentRptXML;
	}

	public void setLocationId(Long locationId)
	{
		this.locationId = locationId;
	}

	public Long getLocationId()
	{
		return locationId;
	}

	public CorePartyLocation getLocation()
	{
		try
		{
			// Looks up the location only when an id is set and nothing is cached, and copies its
			// description and display description into locDesc and locQualifiedDesc.
			if (location == null && getLocationId() != null)
			{

				PartyServiceHelper psh = new PartyServiceHelper();
				location = psh.getPartyLocation(getLocationId());
				
				// A null lookup clears both descriptions and leaves location null, so the next
				// call tries the lookup again.
				if(location!=null) {
					locDesc =  location.getDescription();
					locQualifiedDesc = location.getDisplayDescription();
				}else {
					locDesc = null;
					locQualifiedDesc = null;
				}

			}
		}
		catch (Exception e)
		{
			// Any failure is only logged; the caller gets the current location, possibly null,
			// instead of an exception.
			m_logger.error("Problem getting location...", e);
		}

		return location;
	}

	public void setCategoryTypeList(IncidentCategoryTypeList categoryTypeList)
	{

		// Only a null passed while the list is already null arms the loading flag; a non-null
		// argument replaces the list and leaves the flag as it was.
		if (this.categoryTypeList == null && categoryTypeList == null)
		{
			categorTypeListLoading = true;
		}

		this.categoryTypeList = categoryTypeList;

	}

	public IncidentCategoryTypeList getCategoryTypeList() throws ApplicationException
	{

		if (categoryTypeList == null && getIncidentRptId() != null)
		{

			// First call after the flag was armed consumes it and returns null without querying;
			// later calls query by report id.
			if (categorTypeListLoading)
			{

				categorTypeListLoading = false;

			}
			else
			{
				IncidentReportSVC rptSVC = new IncidentReportSVC();
				IncidentCategoryTypeSearch catSearch = new IncidentCategoryTypeSearch();

				catSearch.setIncidentRptId(getIncidentRptId());

				categoryTypeList = rptSVC.searchIncidentCategoryType(catSearch);
			}

		}

		return categoryTypeList;
	}

	public void setConfiguration(IncidentRptConfig configuration)
	{
		this.configuration = configuration;
	}

	public IncidentRptConfig getConfiguration() throws ApplicationException
	{
		// Reloads when nothing is cached or the cached configuration's id differs from
		// configurationId, e.g. a cached id 3 with configurationId 5 loads configuration 5.
		if (configuration == null || !configuration.getConfigurationId().equals(getConfigurationId()))
		{
			IncidentReportSVC rptSVC = new IncidentReportSVC();
			configuration = rptSVC.getIncidentReportConfig(getConfigurationId());
		}

		return configuration;
	}

	public String getDisplayDescription() throws Exception
	{

		IncidentReportSVC rptSVC = new IncidentReportSVC();

		// Builds a full view bean on every call just to read its display description.
		IncidentReport viewBean = rptSVC.transformToViewBean(this);

		return viewBean.getDisplayDescription();
	}

	public void setIncidentDateTime(StandardCalendar incidentDateTime)
	{
		this.incidentDateTime = incidentDateTime;
	}

	public StandardCalendar getIncidentDateTime()
	{
		return incidentDateTime;
	}

	public FileObject getDocLibraryRootObject() throws Exception
	{
		if (getDocLibraryRootUri() != null)
		{

			// Resolves the URI with the "vsf.auth.ccasecure" auth key and creates the folder when
			// it does not exist yet, so even a read has this filesystem side effect.
			FileObject docLibraryRootObject = CoreVFSUtil.resolveFile(
				getDocLibraryRootUri(), "vsf.auth.ccasecure");

			if (!docLibraryRootObject.exists())
			{

				docLibraryRootObject.createFolder();
			}

			return docLibraryRootObject;
		}
		else
		{
			// Reached when no URI was set and none can be derived because incidentRptNbr is null.
			return null;
		}
	}

	/**
	 * @param docLibraryRootUri The docLibraryRootUri to set.
	 */
	public void setDocLibraryRootUri(String docLibraryRootUri)
	{
		this.docLibraryRootUri = docLibraryRootUri;
	}

	/**
	 * @return Returns the docLibraryRootUri.
	 */
	public String getDocLibraryRootUri() throws Exception
	{

		if (incidentRptNbr != null && docLibraryRootUri == null)
		{
			// The field is assigned before getDocLibraryRootObject runs, so its nested
			// getDocLibraryRootUri call sees a non-null URI and the two methods recurse only one
			// level.
			docLibraryRootUri = IncidentReportSVC.generateDocLibraryRootUri(incidentRptNbr);

			// Called for its side effect of creating the library folder; the returned object is
			// discarded.
			getDocLibraryRootObject();
		}

		return docLibraryRootUri;
	}

	/**
	 * @param incidentType The incidentType to set.
	 */
	public void setIncidentType(String incidentType)
	{
		this.incidentType = incidentType;
	}

	/**
	 * @return Returns the incidentType.
	 */
	public String getIncidentType()
	{
		return incidentType;
	}

	/**
	 * @param incidentStatus The incidentStatus to set.
	 */
	public void setIncidentStatus(String incidentStatus)
	{
		this.incidentStatus = incidentStatus;
	}

	/**
	 * @return Returns the incidentStatus.
	 */
	public String getIncidentStatus()
	{
		return incidentStatus;
	}

	/**
	 * @param workflowEntryId The workflowEntryId to set.
	 */
	public void setWorkflowEntryId(Long workflowEntryId)
	{
		this.workflowEntryId = workflowEntryId;
	}

	/**
	 * @return Returns the workflowEntryId.
	 */
	public Long getWorkflowEntryId()
	{
		return workflowEntryId;
	}

	/**
	 * @param workflowEntry The workflowEntry to set.
	 */
	public void setWorkflowEntry(WorkflowEntryWrapper workflowEntry)
	{
		this.workflowEntry = workflowEntry;
	}

	/**
	 * @return Returns the workflowEntry.
	 */
	public WorkflowEntryWrapper getWorkflowEntry()
	{
		return workflowEntry;
	}

	private HashMap getDueMap()
	{

		// Builds a new map on every call; each due getter calls this separately, so isOverDue
		// computes it twice.
		HashMap dueMap = IncidentReportSVC.getIncidentDueMap(
			getIncidentType(), getIncidentStatus(), getIncidentDateTime());

		return dueMap;

	}

	public boolean isDueRequired()
	{
		// Unboxes the isDueRequired entry; the caution, warning, overdue and message getters read
		// their own entries only when it is true and otherwise return false or "".
		Boolean result = (Boolean) getDueMap().get("isDueRequired");
		return result.booleanValue();
	}

	public boolean isDueCaution()
	{
		// default
		boolean result = false;

		if (isDueRequired())
		{

			result = ((Boolean) getDueMap().get("isDueCaution")).booleanValue();
		}

		return result;
	}

	public boolean isDueWarning()
	{
		// default
		boolean result = false;

		if (isDueRequired())
		{

			result = ((Boolean) getDueMap().get("isDueWarning")).booleanValue();
		}

		return result;
	}

	public boolean isOverDue()
	{
		// default
		boolean result = false;

		if (isDueRequired())
		{

			result = ((Boolean) getDueMap().get("isOverDue")).booleanValue();
		}

		return result;
	}

	public String getOverDueYesNo()
	{
		if(isOverDue())
		{
			return "Yes";
		}
		
		return "No";
	}
	
	public String getDueMessage()
	{
		// default
		String result = "";

		if (isDueRequired())
		{

			result = (String) getDueMap().get("dueMessage");
		}

		return result;
	}

	public void setFormQueue(String formQueue)
	{
		this.formQueue = formQueue;
	}

	public String getFormQueue()
	{
		return this.formQueue;
	}

	public void formQueueAdd(String form)
	{
		// A blank queue is reset to "" so the first form is added without a leading pipe.
		if (StringUtils.trimToNull(formQueue) == null)
			formQueue = "";

		// The presence test searches the whole queue text; if the key is not found it is appended
		// after a pipe, e.g. "A" then "B" gives "A|B".
		if (StringUtils.indexOf(formQueue, form) < 0)
		{
			StringBuffer formQueueSB = new StringBuffer(formQueue);
			if (formQueueSB.length() > 0)
				formQueueSB.append("|");
			formQueueSB.append(form);

			formQueue = formQueueSB.toString();
		}

	}

	public void formQueueRemove(String form)
	{

		if (StringUtils.trimToNull(formQueue) == null)
			return;

		// Splits on pipes so only whole entries match, e.g. removing "B" from "A|B|C" rebuilds
		// "A|C"; a blank queue or absent form leaves formQueue untouched.
		String[] theForms = StringUtils.split(formQueue, "|");

		if (ArrayUtils.contains(theForms, form))
		{

			CoreList formList = new CoreList();
			formList.addArray(theForms);
			formList.remove(form);

			formQueue = StringUtils.join(formList.iterator(), "|");
		}

	}

	public HashMap mapStatusToActionId()
	{

		// Keys are action id strings and values are status names, e.g. get("40") returns "FACILITY
		// REVIEW"; there is no "90" or "110" key.
		HashMap theMap = new HashMap();

		theMap.put("10", INCIDENT_STATUS_INITIATE);

		theMap.put("20", INCIDENT_STATUS_COLLECT);
		
		theMap.put("30", INCIDENT_STATUS_COMPILE);
		
		theMap.put("40", INCIDENT_STATUS_FACILITY_REVIEW);
		
		theMap.put("50", INCIDENT_STATUS_FACILITY_CERTIFY);
		
		theMap.put("60", INCIDENT_STATUS_DIVISION_REVIEW);
		
		theMap.put("70", INCIDENT_STATUS_DIVISION_CERTIFY);
		
		theMap.put("80", INCIDENT_STATUS_OPERATIONS_CERTIFY);
		
		theMap.put("100", INCIDENT_STATUS_GENERAL_COUNSEL_CERTIFY);

		theMap.put("120", INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST);

		theMap.put("130", INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW);

		theMap.put("140", INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY);
		return theMap;
	}

	public void setConfidentalWF(String confidentalWF)
	{
		this.confidentalWF = confidentalWF;
	}

	public String getConfidentalWF()
	{
		return confidentalWF;
	}

	public void setCategoryEditable(boolean categoryEditable)
	{
		this.categoryEditable = categoryEditable;
	}

	public boolean isCategoryEditable()
	{
		return categoryEditable;
	}

	public void setLocDesc(String locDesc)
	{
		this.locDesc = locDesc;
	}

	public String getLocDesc()
	{
		return locDesc;
	}

	public void setLocQualifiedDesc(String locQualifiedDesc)
	{
		this.locQualifiedDesc = locQualifiedDesc;
	}

	public String getLocQualifiedDesc()
	{
		return locQualifiedDesc;
	}

}
