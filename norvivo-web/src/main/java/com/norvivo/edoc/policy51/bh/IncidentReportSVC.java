/*
 * Service layer for incident reports run through the 51Incident workflow. It converts between the
 * view bean (IncidentReport) and the stored bean (IncidentRpt, whose body is held as XML bytes),
 * assigns and changes report numbers, and drives workflow entries, PDF form output and a
 * per-report document library kept in a virtual file system. A save runs transformToDAOBean,
 * creates or updates the workflow entry, queues forms and persists through IncidentRptDAO; a load
 * reverses this through transformToViewBean. A workflow wrapper holding the current user must be
 * set before any method that reads the user profile.
 */
package com.norvivo.edoc.policy51.bh;

import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.core.bms.bh.BMSService;
import com.norvivo.core.bms.info.Person;
import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.AccessControlFilterInfo;
import com.norvivo.core.security.info.AccessControlFilterList;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.StepWrapper;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.core.workflow.dao.WorkflowDao;
import com.norvivo.core.workflow.info.CoreWorkflowEntry;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.InvolvedPersonList;
import com.norvivo.edoc.policy51.InvolvedPersonSearch;
import com.norvivo.edoc.policy51.Signature;
import com.norvivo.edoc.policy51.SignatureList;
import com.norvivo.edoc.policy51.dao.IncidentRptDAO;
import com.norvivo.edoc.policy51.info.IncidentAttributeList;
import com.norvivo.edoc.policy51.info.IncidentCategoryGroupList;
import com.norvivo.edoc.policy51.info.IncidentCategoryType;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeList;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeSearch;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.IncidentRptConfig;
import com.norvivo.edoc.policy51.info.IncidentRptConfigList;
import com.norvivo.edoc.policy51.info.IncidentRptConfigSearch;
import com.norvivo.edoc.policy51.info.IncidentRptList;
import com.norvivo.edoc.policy51.info.IncidentRptSearch;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestInfo;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestList;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestSearch;
import com.norvivo.edoc.policy51.workflow.IncidentWFConfigSVC;
import com.norvivo.edoc.policy51.workflow.StepOwnerDynamicGroups;
import com.correctionscorp.edoc.policy51.incidentReport.x10.IncidentReportDocument;
import com.correctionscorp.edoc.policy51.incidentReport.x10.SignatureListDocument;
import com.correctionscorp.edoc.policy51.incidentReport.x10.SignatureListType;
import com.correctionscorp.edoc.policy51.incidentReport.x10.SignatureType;
import com.ibatis.dao.client.DaoManager;
import com.opensymphony.workflow.spi.Step;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.Selectors;

/**
 * Extends IncidentWFConfigSVC, which supplies the workflow wrapper accessors used here for the
 * current user profile and the web context root.
 */
public class IncidentReportSVC extends IncidentWFConfigSVC {
	/**
	 * Property key for the document library root; generateDocLibraryRootUri reads the same key
	 * written out as a literal, so both must change together.
	 */
	public static final String DOC_LIBRARY_ROOT_PROP = "policy51Incident.doc.library.root";
	/**
	 * Passed as the second argument to every CoreVFSUtil.resolveFile call in this class, naming
	 * the authentication setting used to reach the library.
	 */
	public static final String DOC_LIBRARY_AUTH_PROP = "vsf.auth.ccasecure";
	/**
	 * Used three ways: as the workflow started in initializeWorkflowEntry, as the first segment of
	 * every entry reference, and as the prefix of the "51Incident.data" resource checked for
	 * create and view rights.
	 */
	private static final String WORKFLOW_NAME = "51Incident";

	private static Log m_logger = LogFactory.getLog( IncidentReportSVC.class ); 
	/**
	 * Set by the constructor; getIncidentRptDao depends on it being present.
	 */
	private DaoManager daoManager;
	/**
	 * Cached by getIncidentRptDao on first use and reused afterwards.
	 */
	private IncidentRptDAO incidentRptDao;
	/**
	 * Organizations where the current user may create incidents; filled lazily by
	 * getCreateIncidentOrgList and cleared by setWorkflowWrapper when the user changes, so one
	 * user's list is never served to another.
	 */
	private CoreOrganizationList createIncidentOrgList;

	/**
	 * Initialize data access layer
	 */
	private void initDaoManager(){
		daoManager = CoreDaoConfig.getDaomanager();
	}
	
	public InvolvedPersonList searchInvolvedPeople(
			InvolvedPersonSearch search) throws ApplicationException {
		return getIncidentRptDao().searchInvolvedPeople(search);
	}

	public IncidentCategoryGroupList getCategoryGroups() throws ApplicationException{
		return getIncidentRptDao().getCategoryGroups();
	}
	
	public IncidentCategoryTypeList searchIncidentCategoryType(IncidentCategoryTypeSearch search) throws ApplicationException {
		IncidentCategoryTypeList returnList = getIncidentRptDao().searchIncidentCategoryType(search);
		// Sorted with PriorityCodeComparator so callers get codes in PREA, I, II, III, NTA order,
		// alphabetical by description within a code.
		Collections.sort(returnList, new PriorityCodeComparator());
		return returnList;
	}
		
	public IncidentCategoryType getIncidentCategoryType(Integer id) throws ApplicationException {
		// A null id is rejected with a user-facing message instead of being passed to the DAO.
		if(id == null) throw new ApplicationException("Please select a valid priority");
		return getIncidentRptDao().getIncidentCategoryType(id);
	}
	
	public IncidentRptList searchIncidentReport(IncidentRptSearch search) throws ApplicationException {
		IncidentRptList returnList = getIncidentRptDao().searchIncidentReport(search);
		// List results get their workflow entries without step-owner groups, unlike the
		// single-report getters, which pass true; rows without an entry id are left as they are by
		// loadWorkflowEntry.
		if (search.isLoadWorkflowEntry()) {
			for (Iterator it = returnList.iterator(); it.hasNext();) {
				IncidentRpt incident = (IncidentRpt) it.next();
				loadWorkflowEntry(incident, false);
			}
		}
		return returnList; 
	}

	public IncidentRptConfig getIncidentReportConfig(Integer id) throws ApplicationException {
		return getIncidentRptDao().getIncidentReportConfig(id);
	}
	
	public byte[] getEP51IncidentReportXML(Long incidentId) throws ApplicationException {
		// Any DAO failure is rethrown wrapped in ApplicationException.
		try{
			return getIncidentRptDao().getIncidentReportXML(incidentId);
		}catch (Exception e) {
			throw new ApplicationException(e);
		}		
	}
	
	/**
	 * Looks up by report number and returns null when nothing matches; otherwise the bean comes
	 * back with its workflow entry and step-owner groups attached. Failures from the DAO or the
	 * workflow layer are both wrapped.
	 */
	private IncidentRpt getEP51IncidentReport(String incidentRptNbr) throws ApplicationException {
		try {
			IncidentRpt incident = getIncidentRptDao().getIncidentReport(incidentRptNbr);
			if (incident == null) return null;
			loadWorkflowEntry(incident, true);  
			return incident;
		}catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Same as the number-based lookup but keyed by the database id.
	 */
	private IncidentRpt getEP51IncidentReport(Long incidentId) throws ApplicationException {
		try {
			IncidentRpt incident = getIncidentRptDao().getIncidentReport(incidentId);
			if (incident == null) return null;
			loadWorkflowEntry(incident, true);  
			return incident;
		}catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Returns null and leaves the incident untouched when it has no workflow entry id or no
	 * wrapper is set. Otherwise it fetches the entry, attaches it to the incident and hands every
	 * action the same input map built from the incident; with loadStepOwnerGroups the map also
	 * feeds a StepOwnerDynamicGroups bound to the wrapper's current user.
	 */
	private WorkflowEntryWrapper loadWorkflowEntry(IncidentRpt incident, boolean loadStepOwnerGroups) throws ApplicationException{
		Long workflowEntryId = incident.getWorkflowEntryId();
		if (workflowEntryId == null || getWorkflowWrapper() == null) return null;
		
		WorkflowEntryWrapper wfEntry = getWorkflowWrapper().getEntry(workflowEntryId);
		// The entry is attached before the inputs are built because getIncidentWorkflowArgs only
		// adds isCategoryUpdateable when the incident already carries an entry.
		incident.setWorkflowEntry(wfEntry);
		HashMap inputs = getIncidentWorkflowArgs(incident);
		wfEntry.setAllActionInputs(inputs);
		
		if (loadStepOwnerGroups) {
			StepOwnerDynamicGroups stepOwnerGroups = new StepOwnerDynamicGroups(inputs); 
			stepOwnerGroups.setCurrentUser(getWorkflowWrapper().getUserProfile());
			wfEntry.setStepOwnerGroupSVC(stepOwnerGroups);
		}
		return wfEntry;
	}
	
	public void updateIncidentStatus(Long incidentId, String newStatus, String loginName) throws ApplicationException {
		getIncidentRptDao().updateIncidentStatus(incidentId, newStatus, loginName);
	}
	
	public void updateIncidentFormQueue(Long incidentId, String newFormQueue) throws ApplicationException {
		getIncidentRptDao().updateIncidentFormQueue(incidentId, newFormQueue);
	}	
	
	/**
	 * Resolves the profile by login name, then delegates to the profile-based overload.
	 */
	public Signature buildSignature(String loginName) throws ApplicationException{
		SecurityServiceHelper securitySH = new SecurityServiceHelper();
		UserProfileInfo theUser = securitySH.getUserProfile(loginName, null);
		return buildSignature(theUser);
	}
	
	/**
	 * Names come from the first source that has them: an HR employee record with an address number
	 * (also middle name and current job title), else the BMSService person found by employee
	 * number (job description as title), else the profile's own first and last name with no title.
	 * Login name, employee number and the current time are set in every case.
	 */
	public Signature buildSignature(UserProfileInfo theUser) throws ApplicationException{
		Signature incidentSignature = new Signature();

		incidentSignature.setLoginName(theUser.getLoginName());
		incidentSignature.setEmployeeNumber(theUser.getEmployeeNbr());
		incidentSignature.setSignedDateTime(new StandardCalendar());
		EmployeeMaster emp = theUser.getEmployee();
		if (emp != null && emp.getAddressNumber() != null) {
			incidentSignature.setFirstName(emp.getFirstName());
			incidentSignature.setLastName(emp.getLastName());
			incidentSignature.setMiddleName(emp.getMiddleName());
			incidentSignature.setJobTitle(emp.getCurrentJobInformation().getDescription());
			return incidentSignature;
		}

		if (theUser.getEmployeeNbr() != null) {
			BMSService bms = new BMSService();
			Person bmsPerson = bms.getPerson(theUser.getEmployeeNbr());
			if (bmsPerson != null) {
				incidentSignature.setFirstName(bmsPerson.getFIRSTNAME());
				incidentSignature.setLastName(bmsPerson.getLASTNAME());
				incidentSignature.setJobTitle(bmsPerson.getJOB_DESCRIPTION());
				return incidentSignature;
			}
		}
	
		incidentSignature.setFirstName(theUser.getFirstName());
		incidentSignature.setLastName(theUser.getLastName());
		return incidentSignature;
	}
	
	/**
	 * Starts a new 51Incident entry whose reference is built from the incident number, so the
	 * number must already be assigned. The new entry id is stored on the incident and the entry is
	 * reloaded with step-owner groups; any failure is wrapped.
	 */
	protected void initializeWorkflowEntry(IncidentRpt incident) throws ApplicationException {
		try {
			HashMap args = getIncidentWorkflowArgs(incident);
			WorkflowEntryWrapper wfEntry = getWorkflowWrapper().initializeEntryWithRef(generateIncidentWorkflowRef(incident.getIncidentRptNbr()), WORKFLOW_NAME, args);
			incident.setWorkflowEntryId(new Long(wfEntry.getWorkflowEntry().getId())); //set the new wfEntry id into the incident 		
			loadWorkflowEntry(incident, true);
		}catch (Exception e) {
			throw new ApplicationException(e);
		}		
	}
	
	/**
	 * Builds the inputs shared by every workflow action: number, division, facility id (the
	 * organization's alternate id of the FDM facility type), facility name, type, confidential
	 * flag and database id. The organization must carry that alternate id, since its value is read
	 * without a null check.
	 */
	private HashMap getIncidentWorkflowArgs(IncidentRpt incident) throws ApplicationException {
		HashMap args = new HashMap();
		String facilityId = incident.getConfiguration().getOrganization().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID).getAltIdValue();
		args.put("incidentNumber", incident.getIncidentRptNbr());
		args.put("division", incident.getConfiguration().getOrganization().getDivision());
		args.put("facilityId", facilityId);
		args.put("facilityName", incident.getConfiguration().getOrganization().getName());
		args.put("incidentType", incident.getIncidentType());
		args.put("confidentialWF", incident.getConfidentalWF());
		args.put("incidentId", incident.getIncidentRptId());
		
		//dynamic logic when editing workflow
		if (incident.getWorkflowEntry() != null) {
			// isCategoryUpdateable also clears the incident's editable flag once step 60 has been
			// reached.
			args.put("isCategoryUpdateable", isCategoryUpdateable(incident));
		}
		
		if (getWorkflowWrapper() != null) {
			// The URLs are added only when a wrapper exists, because the web context root comes
			// from it.
			args.put("editUrl", buildEditUrl(getWorkflowWrapper().getWebContextRoot(), incident));
			args.put("viewUrl", buildViewUrl(getWorkflowWrapper().getWebContextRoot(), incident));
		}

		return args;
	}
	
	/**
	 * Appends a fixed path to the given root with no separator added, so the root must end with a
	 * slash; for root "/app/" and number N the result is
	 * "/app/edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=N". changeIncidentNbr passes
	 * an empty root to store a context-free URI.
	 */
	public String buildEditUrl(String webContextRoot, IncidentRpt incident) {
		return webContextRoot + "edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=" + incident.getIncidentRptNbr();
	}

	/**
	 * Same link as buildEditUrl but with mode=view.
	 */
	public String buildViewUrl(String webContextRoot, IncidentRpt incident) {
		return webContextRoot + "edoc/incidentRpt51.do?reqCode=get&mode=view&incidentNbr=" + incident.getIncidentRptNbr();
	}
	
	/**
	 * Four lines joined by the platform line separator: facility name, incident number, incident
	 * date/time and the category list's display description. Used as the workflow entry summary
	 * when a report in the initiate status is saved and when a report is renumbered.
	 */
	public String buildSummary(IncidentRpt incidentRpt) throws ApplicationException {
		String newline = System.getProperty("line.separator");
		StringBuffer summary = new StringBuffer();
		summary.append("Facility: ");
		summary.append(incidentRpt.getConfiguration().getOrganization().getName());
		summary.append(newline);
		summary.append("Incident No. ");
		summary.append(incidentRpt.getIncidentRptNbr());
		summary.append(newline);
		summary.append("Incident Date/Time: ");
		summary.append(incidentRpt.getIncidentDateTime());
		summary.append(newline);
		summary.append("Priority List: ");
		summary.append(incidentRpt.getCategoryTypeList().getDisplayDescription());
		return summary.toString();
	}
	
	/**
	 * View bean version
	 * 
	 * @param incidentRptRef
	 * @return the view bean, or null when no incident is found
	 * @throws ApplicationException
	 */
	public IncidentReport getIncidentReport(String incidentRptRef) throws ApplicationException {
		IncidentRpt epRpt = getEP51IncidentReport(incidentRptRef);
		if(epRpt == null) return null;
		return transformToViewBean(epRpt);
	}
	
	/**
	 * Id-based counterpart of the lookup above; null when no report has this id.
	 */
	public IncidentReport getIncidentReport(Long incidentId) throws ApplicationException {
		IncidentRpt epRpt = getEP51IncidentReport(incidentId);
		if(epRpt == null) return null;
		return transformToViewBean(epRpt);
	}
	
	public PriorityChangeRequestInfo getPriorityChangeRequest(Long changeRequestId) throws ApplicationException {
		try {
			return getIncidentRptDao().getPriorityChangeRequest(changeRequestId);
		}catch (Exception e) {
			throw new ApplicationException(e);
		}		
	}	
	
	public PriorityChangeRequestList searchPriorityChangeRequest(PriorityChangeRequestSearch search) throws ApplicationException {
		try {
			return getIncidentRptDao().searchPriorityChangeRequest(search);
		}catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public PriorityChangeRequestInfo savePriorityChangeRequest(PriorityChangeRequestInfo info) throws ApplicationException {
		try {
			return getIncidentRptDao().savePriorityChangeRequest(info);
		}catch (Exception e) {
			throw new ApplicationException(e);
		}		
	}	
	
	/**
	 * Every library gets Agency Documents, Images and Miscellaneous; Statements and Medical are
	 * added only when at least one involved person is listed. Folders that already exist are
	 * skipped, so calling this on every save does not recreate them.
	 */
	private void setUpDocumentLibrary(IncidentReport viewReport) throws ApplicationException {
//		set up the subfolders under generated root folder
		if (viewReport.getInvolvedPersonList() != null && viewReport.getInvolvedPersonList().size() > 0) {
			createDocumentLibraryFolder(viewReport.getDocLibraryRootUri(), "Statements");
			createDocumentLibraryFolder(viewReport.getDocLibraryRootUri(), "Medical");
		}		
		
		createDocumentLibraryFolder(viewReport.getDocLibraryRootUri(), "Agency Documents");
		createDocumentLibraryFolder(viewReport.getDocLibraryRootUri(), "Images");
		createDocumentLibraryFolder(viewReport.getDocLibraryRootUri(), "Miscellaneous");
	}
	
	private void createDocumentLibraryFolder(String libraryRootUri, String folderName) throws ApplicationException {
		try {
			// Builds "<root>/<folder>/" and resolves it with the library authentication setting
			// before checking existence.
			StringBuffer folderUri = new StringBuffer(libraryRootUri);
			folderUri.append("/");
			folderUri.append(folderName);
			folderUri.append("/");
			FileObject folder = CoreVFSUtil.resolveFile(folderUri.toString(), DOC_LIBRARY_AUTH_PROP);
			if (!folder.exists()) {
				folder.createFolder();						
			}			
		}catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Order matters: transformToDAOBean validates, assigns or changes the number and serializes
	 * the XML; the workflow entry is created next because its reference needs that number; forms
	 * are queued from the status; the DAO save produces the stored bean; only then are the view
	 * bean and library folders updated from it. The same view bean passed in is returned.
	 */
	public IncidentReport saveIncidentReport(IncidentReport viewBean) throws ApplicationException {
		boolean generatePDFs = true;
		
		IncidentRpt ep51Rpt = transformToDAOBean(viewBean);
		// A missing entry id marks a report that has not yet entered the workflow.
		boolean newWorkflowEntry = ep51Rpt.getWorkflowEntryId() == null;
		if (newWorkflowEntry) {
			initializeWorkflowEntry(ep51Rpt);
		}else if (IncidentRpt.INCIDENT_STATUS_INITIATE.equals(ep51Rpt.getIncidentStatus()) && ep51Rpt.getWorkflowEntryId() != null){
			DaoManager daoManager = CoreDaoConfig.getDaomanager();
			WorkflowDao workflowDao = (WorkflowDao)daoManager.getDao(WorkflowDao.class, "core");
			CoreWorkflowEntry wfEntry = workflowDao.getWorflowEntryById(ep51Rpt.getWorkflowEntryId());
			if (wfEntry != null) {
				wfEntry.setWorkflowEntrySummary(buildSummary(ep51Rpt));
				workflowDao.saveWorkflowEntry(wfEntry);
			}			
		}
		
		// While a priority change is in progress and the view bean carries a request, the request
		// is saved instead and no forms are queued on this save.
		if ((IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST.equals(viewBean.getIncidentStatus()) ||
				IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW.equals(viewBean.getIncidentStatus()) || 
				IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY.equals(viewBean.getIncidentStatus())) &&
				viewBean.getPriorityChangeRequest() != null) {
					generatePDFs = false;
					savePriorityChangeRequestData(viewBean, ep51Rpt);
		}

		//Need to set the new form Queue based on the current status before Saving
		if (generatePDFs)
		  setIncidentPDFQueue(ep51Rpt, viewBean);
		// The bean returned by the DAO replaces the local one, so every later step works from the
		// saved state.
		ep51Rpt = getIncidentRptDao().saveIncidentReport(ep51Rpt);
		// the entry of a new incident was initialized before the incident had its id: its action
		// inputs are built again with the id, which the workflow functions read
		if (newWorkflowEntry) {
			loadWorkflowEntry(ep51Rpt, true);
		}
		// The view bean is refreshed from the saved bean before the folders are built, because
		// setUpDocumentLibrary reads the library root from the view bean.
		setViewBeanProps(viewBean, ep51Rpt);
		setUpDocumentLibrary(viewBean);
		return viewBean; 
	}

	/**
	 * Fills defaults on the view bean's open request before saving it: the incident id, a return
	 * step from the first history step, today's date without time, status OPEN, response PENDING
	 * and type "5-1K". Each signature is converted to XML and the whole list is stored as text on
	 * the request. When no return step is set, the view bean must carry a workflow entry with at
	 * least one history step.
	 */
	public void savePriorityChangeRequestData(IncidentReport viewBean, IncidentRpt ep51Rpt) throws ApplicationException {
		try {
			viewBean.getPriorityChangeRequest().setIncidentRptId(ep51Rpt.getIncidentRptId());
			if (viewBean.getPriorityChangeRequest().getReturnToStep() == null) {
				// The first entry of the history step list supplies the step the workflow returns
				// to after the change request.
				Step steps =  ((StepWrapper) viewBean.getWorkflowEntry().getHistorySteps().get(0)).getStep();
				viewBean.getPriorityChangeRequest().setReturnToStep(steps.getStepId());
			}
			
			if (viewBean.getPriorityChangeRequest().getRequestDate() == null) {
				StandardCalendar theCal = new StandardCalendar();
				theCal.removeTimeStamp();
				viewBean.getPriorityChangeRequest().setRequestDate(theCal);
			}
			
			if (viewBean.getPriorityChangeRequest().getRequestStatus() == null) {
				viewBean.getPriorityChangeRequest().setRequestStatus("OPEN");
			}
			
			if (viewBean.getPriorityChangeRequest().getResponse() == null) {
				viewBean.getPriorityChangeRequest().setResponse("PENDING");
			}
			
			if (viewBean.getPriorityChangeRequest().getRequestType() == null) {
				viewBean.getPriorityChangeRequest().setRequestType("5-1K");
			}
			
			// A fresh signature list document is built on every save, so the stored text always
			// matches the request's current signature list.
			SignatureListDocument signDoc = SignatureListDocument.Factory.newInstance();
			SignatureListType signList = signDoc.addNewSignatureList();

			SignatureList theList = viewBean.getPriorityChangeRequest().getSignatureList();
			for (Iterator it = theList.iterator(); it.hasNext();) {
				Signature theSignature = (Signature) it.next();
				SignatureType signType = signList.addNewSignature();
				getXmlTransformer().transformSignatureViewToXML(theSignature, signType);	
			}
			// The XML text replaces whatever signatures the request held before.
			viewBean.getPriorityChangeRequest().setSignatures(signDoc.xmlText().toString());
			savePriorityChangeRequest(viewBean.getPriorityChangeRequest());		
		}catch (Exception e) {
			throw new ApplicationException(e);
		}		
	}
	
	/**
	 * Adds form codes to the report's queue from two inputs: which forms the category list
	 * requires and the current status. Each rule is checked on its own, so one save can queue
	 * several forms. Example: status INITIATE with 51A and 51E required queues 51A and PREA; 51E
	 * itself waits for COMPILE or FACILITY_CERTIFY.
	 */
	private void setIncidentPDFQueue(IncidentRpt ep51Rpt, IncidentReport viewBean) throws ApplicationException {		
		if (ep51Rpt.getCategoryTypeList().isRequired51A() && IncidentRpt.INCIDENT_STATUS_INITIATE.equals(ep51Rpt.getIncidentStatus()))
			ep51Rpt.formQueueAdd("51A");

		if (ep51Rpt.getCategoryTypeList().isRequired51B() && IncidentRpt.INCIDENT_STATUS_INITIATE.equals(ep51Rpt.getIncidentStatus()))
			ep51Rpt.formQueueAdd("51B");		

		// For types other than NTA, 51C is queued only during collect; NTA reports queue it
		// earlier, during initiate or facility review.
		if (!ep51Rpt.getIncidentType().equals(IncidentRpt.INCIDENT_TYPE_NTA) && 
				ep51Rpt.getCategoryTypeList().isRequired51C() &&
			IncidentRpt.INCIDENT_STATUS_COLLECT.equals(ep51Rpt.getIncidentStatus()))
			ep51Rpt.formQueueAdd("51C");		
		
		if (ep51Rpt.getIncidentType().equals(IncidentRpt.INCIDENT_TYPE_NTA) && 
				ep51Rpt.getCategoryTypeList().isRequired51C() && (IncidentRpt.INCIDENT_STATUS_INITIATE.equals(ep51Rpt.getIncidentStatus()) ||
						IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(ep51Rpt.getIncidentStatus())))
			ep51Rpt.formQueueAdd("51C");				
		
		// 51D is queued from initiate through facility certify.
		if (ep51Rpt.getCategoryTypeList().isRequired51D() && (IncidentRpt.INCIDENT_STATUS_INITIATE.equals(ep51Rpt.getIncidentStatus()) || IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(ep51Rpt.getIncidentStatus()) ||
				IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(ep51Rpt.getIncidentStatus())))
			ep51Rpt.formQueueAdd("51D");
		
		if (ep51Rpt.getCategoryTypeList().isRequired51E() && (IncidentRpt.INCIDENT_STATUS_COMPILE.equals(ep51Rpt.getIncidentStatus()) ||
				IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(ep51Rpt.getIncidentStatus())))
			ep51Rpt.formQueueAdd("51E");
		
		if (ep51Rpt.getCategoryTypeList().isRequired51F() && (IncidentRpt.INCIDENT_STATUS_COMPILE.equals(ep51Rpt.getIncidentStatus()) ||
				IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(ep51Rpt.getIncidentStatus())))
			ep51Rpt.formQueueAdd("51F");		
		
		if (ep51Rpt.getCategoryTypeList().isRequired51G() && (IncidentRpt.INCIDENT_STATUS_COMPILE.equals(ep51Rpt.getIncidentStatus()) ||IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(ep51Rpt.getIncidentStatus())||
				IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(ep51Rpt.getIncidentStatus())))
			ep51Rpt.formQueueAdd("51G");				

		// 51H is queued from facility review through general counsel certify, the widest window of
		// any form.
		if (ep51Rpt.getCategoryTypeList().isRequired51H() && (IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(ep51Rpt.getIncidentStatus()) || 
				IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(ep51Rpt.getIncidentStatus()) || 
				IncidentRpt.INCIDENT_STATUS_DIVISION_REVIEW.equals(ep51Rpt.getIncidentStatus()) || 
				IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY.equals(ep51Rpt.getIncidentStatus()) || 
				IncidentRpt.INCIDENT_STATUS_OPERATIONS_CERTIFY.equals(ep51Rpt.getIncidentStatus()) ||
				IncidentRpt.INCIDENT_STATUS_GENERAL_COUNSEL_REVIEW.equals(ep51Rpt.getIncidentStatus()) || 
				IncidentRpt.INCIDENT_STATUS_GENERAL_COUNSEL_CERTIFY.equals(ep51Rpt.getIncidentStatus())))			
			ep51Rpt.formQueueAdd("51H");
		
		//the PREA form is queued whenever 51E is required
		if (ep51Rpt.getCategoryTypeList().isRequired51E() && (IncidentRpt.INCIDENT_STATUS_INITIATE.equals(ep51Rpt.getIncidentStatus())||IncidentRpt.INCIDENT_STATUS_COLLECT.equals(ep51Rpt.getIncidentStatus())||IncidentRpt.INCIDENT_STATUS_COMPILE.equals(ep51Rpt.getIncidentStatus())||
				IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(ep51Rpt.getIncidentStatus())||
				 IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(ep51Rpt.getIncidentStatus())))	
			ep51Rpt.formQueueAdd("PREA");
			
		// 51I is queued only during division certify.
		if (ep51Rpt.getCategoryTypeList().isRequired51I() && IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY.equals(ep51Rpt.getIncidentStatus()))			
			ep51Rpt.formQueueAdd("51I");
		
		// The four OK_ forms depend on the view bean having any attributes rather than on the
		// category list, and are limited to statuses up to facility certify.
		if (viewBean.getAttributeList() != null && viewBean.getAttributeList().size() > 0 &&
				(IncidentRpt.INCIDENT_STATUS_INITIATE.equals(ep51Rpt.getIncidentStatus()) || IncidentRpt.INCIDENT_STATUS_COLLECT.equals(ep51Rpt.getIncidentStatus()) || IncidentRpt.INCIDENT_STATUS_COMPILE.equals(ep51Rpt.getIncidentStatus()) ||
				 IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW.equals(ep51Rpt.getIncidentStatus()) ||  IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY.equals(ep51Rpt.getIncidentStatus())))  {
			ep51Rpt.formQueueAdd("OK_H");
			ep51Rpt.formQueueAdd("OK_PRE");
			ep51Rpt.formQueueAdd("OK_SIR");
			ep51Rpt.formQueueAdd("OK_G");
		}
	}
	
	/**
	 * Renders one form as a PDF in the report's library. Forms other than 51I, PREA and the OK_
	 * forms are produced by the XML transformer as a local file and copied to the library root.
	 * 51I, PREA and OK_ forms are filled from a freshly built view bean and exported with
	 * JasperReports, OK_ forms under "Agency Documents/". The file name is appended directly, so
	 * the root URI must end with "/".
	 */
	public void saveIncidentPDF(IncidentRpt ep51Rpt, String form) throws ApplicationException {
		try {
			// The stored XML bytes are parsed first; a report without XML fails here and is logged
			// and rethrown like any other error.
			IncidentReportDocument incidentXML = IncidentReportDocument.Factory.parse(new ByteArrayInputStream(ep51Rpt.getIncidentRptXML()));
			StringBuffer vfsFileUri = new StringBuffer(ep51Rpt.getDocLibraryRootUri());
			if(!isJasperReportDocument(form)&&!isAgencyDocuments(form))
			{
				File theFile = getXmlTransformer().transformIncidentXMLToFile(incidentXML, form, "pdf");
				vfsFileUri.append(theFile.getName());
				
				FileObject vfsFile = CoreVFSUtil.resolveFile(vfsFileUri.toString(), DOC_LIBRARY_AUTH_PROP);
				// The old PDF of the same name is removed so the saved file holds only the new
				// render.
				if (vfsFile.exists()) {
					vfsFile.delete();
				}				
				
				CoreVFSUtil.saveFile(new FileInputStream(theFile),vfsFile);
			}
			else{
				IncidentReport viewBean = transformToViewBean(ep51Rpt);
				JasperPrint aFile = getXmlTransformer().transformIncidentInfoToJasperFile(form, viewBean);
				if(isAgencyDocuments(form))
					vfsFileUri.append("Agency Documents/");
				vfsFileUri.append(aFile.getName());
				FileObject vfsFile = CoreVFSUtil.resolveFile(vfsFileUri.toString(), DOC_LIBRARY_AUTH_PROP);
				// On this path the file is created when missing and its content stream is written
				// over instead of deleting the file first.
				if (!vfsFile.exists()) {
					vfsFile.createFile();
				}
				
				JRPdfExporter exporter  = new JRPdfExporter();
				exporter.setParameter( JRExporterParameter.JASPER_PRINT,aFile );
				OutputStream pdfOut = vfsFile.getContent().getOutputStream();
				try {
		      		exporter.setParameter( JRExporterParameter.OUTPUT_STREAM,pdfOut );
		      		exporter.exportReport();
				} finally {
					// Closed in finally so the VFS output stream is released even when the export
					// throws.
					pdfOut.close();
				}
			}
			
		}catch (Exception e) {
			// The incident number is logged before rethrowing so the failing report can be
			// identified.
			m_logger.error("Problem saving 5-1 PDF for Incident - " + ep51Rpt.getIncidentRptNbr());
			m_logger.error(e);
			throw new ApplicationException(e);
		}		
	}
	
	/**
	 * True for 51I and PREA, the forms produced through JasperReports instead of the XML
	 * transformer.
	 */
	public boolean isJasperReportDocument(String form) {
		boolean agencyDocs = false;
		if (form.equals("51I")||form.equals("PREA")) {
			agencyDocs = true;
		}
		return agencyDocs;
	}
	
	/**
	 * True for the four OK_ forms, which are exported through JasperReports and saved under the
	 * Agency Documents folder.
	 */
	public boolean isAgencyDocuments(String form) {
		boolean agencyDocs = false;
		if (form.equals("OK_H") || form.equals("OK_G") || form.equals("OK_PRE") || form.equals("OK_SIR")) {
			agencyDocs = true;
		}
		return agencyDocs;
	}
	
	/**
	 * Configured root plus generateIncidentRef plus "/"; no separator is added after the root, so
	 * the configured value must end with one. Example: root R and number "YR-1234-007-I" give
	 * "R1234/I/YR/YR-1234-007-I/".
	 */
	public static String generateDocLibraryRootUri(String incidentNbr) throws Exception {
		String docLibRoot = ConfigProperties.getPropAsString("policy51Incident.doc.library.root");
		StringBuffer docLibSB = new StringBuffer(docLibRoot);
		docLibSB.append(generateIncidentRef(incidentNbr));
		docLibSB.append("/");
		return docLibSB.toString();
	}
	
	/**
	 * Prefixes the incident ref with "/51Incident/", e.g. "/51Incident/1234/I/YR/YR-1234-007-I"
	 * for number "YR-1234-007-I".
	 */
	public static String generateIncidentWorkflowRef(String incidentNbr) throws ApplicationException{
		StringBuffer docLibSB = new StringBuffer("/") ;
		docLibSB.append(WORKFLOW_NAME);
		docLibSB.append("/");
		docLibSB.append(generateIncidentRef(incidentNbr));
		return docLibSB.toString();		
	}
	
	public static String generateIncidentRef(String incidentNbr) throws ApplicationException {
		String[] incidentNbrElements = StringUtils.split(incidentNbr, "-");
		StringBuffer sb = new StringBuffer();
		sb.append(incidentNbrElements[1]);
		sb.append("/");
		sb.append(incidentNbrElements[3]);
		sb.append("/");
		sb.append(incidentNbrElements[0]);
		sb.append("/");
		sb.append(incidentNbr);
		return sb.toString();		
	}
	
	/**
	 * Moves a report to a new number. The new library is created and everything copied into it
	 * before the old one is deleted; a failed delete is only logged, so the rename still completes
	 * with the old tree left in place. The number and root URI change on the bean only, with no
	 * database save here, and the workflow entry, when found, gets a new reference, a root-less
	 * edit URI and a new summary.
	 */
	public void changeIncidentNbr(IncidentRpt oldIncident, String newIncidentNbr) throws Exception 
	{
		//generate the new document library for the given incidentNbr
		FileObject oldIncidentLib = oldIncident.getDocLibraryRootObject();
		String newIncidentLibURI = generateDocLibraryRootUri(newIncidentNbr);
		FileObject newIncidentLib = CoreVFSUtil.resolveFile(newIncidentLibURI, DOC_LIBRARY_AUTH_PROP);
		if (!newIncidentLib.exists()) newIncidentLib.createFolder();
		//copy all the documents in the old library to the new library
		newIncidentLib.copyFrom(oldIncidentLib, Selectors.SELECT_ALL);
		//delete the old library
		try {
			// Files anywhere in the old tree are removed first, then the folder itself with its
			// children.
			oldIncidentLib.delete(Selectors.SELECT_FILES);
			oldIncidentLib.delete(Selectors.SELECT_SELF_AND_CHILDREN);
		}catch (Exception e) {
			m_logger.error("Problem deleting 5-1 file tree for Incident - " + oldIncident.getIncidentRptNbr());
			m_logger.error(e);
		}		

		// The number is set before the workflow entry is updated because buildEditUrl and
		// buildSummary read it from this bean.
		oldIncident.setIncidentRptNbr(newIncidentNbr);
		oldIncident.setDocLibraryRootUri(newIncidentLibURI);

		//update the workflow entry to the new incident number
		DaoManager daoManager = CoreDaoConfig.getDaomanager();
		WorkflowDao workflowDao = (WorkflowDao)daoManager.getDao(WorkflowDao.class, "core");
		if (oldIncident.getWorkflowEntryId() != null) {
			CoreWorkflowEntry wfEntry = workflowDao.getWorflowEntryById(oldIncident.getWorkflowEntryId());
			if (wfEntry != null) {
				wfEntry.setWorkflowEntryRef(generateIncidentWorkflowRef(newIncidentNbr));
				wfEntry.setWorkflowEntryURI(buildEditUrl("", oldIncident)); //Need the new incident number in the URI
				wfEntry.setWorkflowEntrySummary(buildSummary(oldIncident));
				workflowDao.saveWorkflowEntry(wfEntry);
			}				
		}
	}
	
	public String generateIncidentNbr(IncidentRpt incident) throws ApplicationException 
	{
		StringBuffer incidentNbr = new StringBuffer();
		CorePartyAltIdInfo facilityAltId = incident.getConfiguration().getOrganization().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		String facilityNbr = facilityAltId.getAltIdValue();
		// Ids longer than four characters lose their last two: "123456" becomes "1234", "12345"
		// becomes "123" and is later padded to "0123"; ids of four or fewer characters are kept
		// and padded.
		if (facilityNbr.length() > 4)
			facilityNbr = StringUtils.left(facilityNbr,facilityNbr.length() - 2);
		
		long nextSeq;
		String year;
		if (IncidentRpt.INCIDENT_TYPE_NTA.equals(incident.getIncidentType())) 
		{
			nextSeq = getIncidentRptDao().getNextIncidentNTASequence(incident.getConfigurationId());
			year = incident.getConfiguration().getNTANbrYear();
		}
		else 
		{
			nextSeq = getIncidentRptDao().getNextIncidentReportSequence(incident.getConfigurationId());
			year = incident.getConfiguration().getReportNbrYear();
		}

		// A missing year stops numbering before any part of the number is built.
		if (year == null) {
			throw new ApplicationException("The reporting year has not been set up in the system configuration.  Contact support.");
		}

		incidentNbr.append(year);
		incidentNbr.append("-");
		incidentNbr.append(StringUtils.leftPad(facilityNbr,4,"0"));
		incidentNbr.append("-");
		incidentNbr.append(StringUtils.leftPad(String.valueOf(nextSeq),3,"0"));
		incidentNbr.append("-");
		incidentNbr.append(incident.getIncidentType());		
		
		return incidentNbr.toString();
	}
	
	/**
	 * Keeps everything up to and including the last dash and appends the current type, so
	 * "YR-1234-007-I" with type II becomes "YR-1234-007-II"; year, facility and sequence are kept.
	 */
	public String editIncidentNbrPriority(IncidentRpt incident) throws ApplicationException {
		String newNbr = incident.getIncidentRptNbr();
		int Index = newNbr.lastIndexOf("-");
		String newString = newNbr.substring(0, newNbr.lastIndexOf("-")+1);
		
		StringBuffer newIncidentNbr = new StringBuffer();
		newIncidentNbr.append(newString);
		newIncidentNbr.append(incident.getIncidentType());
		
		return newIncidentNbr.toString();
	}

	public static String generateIncidentType(IncidentCategoryTypeList catList) throws ApplicationException {		
		if(catList == null || catList.size() <= 0) return null;
		
		IncidentCategoryTypeList tmpList = new IncidentCategoryTypeList(catList);
		Collections.sort(tmpList, new PriorityCodeComparator());
		IncidentCategoryType tmpCat = (IncidentCategoryType) tmpList.get(0);
		return tmpCat.getPriorityCode();
	}
	
	/**
	 * Copies the stored bean's identity, location, status, type, workflow entry and editability
	 * onto the view bean; shared by save and load so both fill these fields the same way.
	 */
	private void setViewBeanProps(IncidentReport viewReport, IncidentRpt epRpt) throws ApplicationException {
		try {
			viewReport.setIncidentNumber(epRpt.getIncidentRptNbr());
			viewReport.setDocLibraryRootUri(epRpt.getDocLibraryRootUri());
			viewReport.setIncidentDateTime(epRpt.getIncidentDateTime());
			viewReport.setCategoryTypeList(epRpt.getCategoryTypeList());
			viewReport.setSelectedFacilityId(epRpt.getConfiguration().getOrganizationId());
			viewReport.setFacility(epRpt.getConfiguration().getOrganization());
			viewReport.setIncidentLocation(epRpt.getLocation());
			viewReport.setSelectedLocationId(epRpt.getLocationId());
			viewReport.setIncidentStatus(epRpt.getIncidentStatus());
			viewReport.setIncidentType(epRpt.getIncidentType());
			viewReport.setWorkflowEntry(epRpt.getWorkflowEntry());
			viewReport.setCategoryEditable(epRpt.isCategoryEditable());
			viewReport.setIncidentId(epRpt.getIncidentRptId());
		}catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Returns null for null input. The XML-derived fields, the priority change request history and
	 * the request whose status is OPEN are loaded only when the bean has XML; otherwise only the
	 * fields from setViewBeanProps are set.
	 */
	public IncidentReport transformToViewBean(IncidentRpt epRpt) throws ApplicationException{
		if(epRpt == null) return null;
		
		IncidentReport viewReport = new IncidentReport();
		try {
			setViewBeanProps(viewReport, epRpt);
			if(epRpt.getIncidentRptXML() != null){			
				IncidentReportDocument irDoc = IncidentReportDocument.Factory.parse(new ByteArrayInputStream(epRpt.getIncidentRptXML()));
				getXmlTransformer().loadXMLDataToViewBean(viewReport, irDoc);
				PriorityChangeRequestSearch theSearch = new PriorityChangeRequestSearch();
				theSearch.setIncidentRptId(viewReport.getIncidentId());
				viewReport.setPriorityChangeRequestList(getIncidentRptDao().searchPriorityChangeRequest(theSearch));
				viewReport.setPriorityChangeRequest(viewReport.getPriorityChangeRequestList().findByRequestStatus("OPEN"));
			}
		}catch (Exception e) {
			throw new ApplicationException(e);
		}		
		return viewReport;
	}
	
	/**
	 * Requires a location and at least one category. A view bean without a number starts a new
	 * report with the one configuration valid now for the chosen facility and creator stamps;
	 * otherwise the stored report is loaded by id and edit stamps are set. The type is recomputed
	 * from the categories, and for a numbered report a type change renumbers it and moves its
	 * library. The XML is serialized into the returned bean; nothing is saved to the database
	 * here.
	 */
	public IncidentRpt transformToDAOBean(IncidentReport viewBean) throws ApplicationException {
		boolean incidentNbrChange = false;
		if (viewBean.getIncidentLocation() == null) {
			throw new ApplicationException("Incident Location cannot be empty");
		}
		
		if (viewBean.getCategoryTypeList().size() == 0) {
			throw new ApplicationException("Priority List cannot be empty");
		}		
		
		try {
			IncidentRpt daoBean;
			//If the incidentRptNbr is not set, then this is an init object else load from the database.
			if (viewBean.getIncidentNumber() == null || viewBean.getIncidentNumber().length() == 0) {
				daoBean = new IncidentRpt();
				//have to get the given config for the given organizationId
				CoreOrganizationInfo org = getCreateIncidentOrgList().findByPartyId(viewBean.getSelectedFacilityId());
				
		        IncidentRptConfigSearch ep51ConfigSearch = new IncidentRptConfigSearch();
		        ep51ConfigSearch.setOrganizationId(org.getPartyId());
		        ep51ConfigSearch.setValidAsOfDatetime(new StandardCalendar());
		        IncidentRptConfigList ep51ConfigList = getIncidentRptDao().searchIncidentReportConfig(ep51ConfigSearch);
		        // Zero or several configurations valid at this instant are both errors, so a new
		        // report is tied to exactly one configuration.
		        if (ep51ConfigList == null || ep51ConfigList.size() == 0) {
		        	throw new ApplicationException("No current Incident Report configuration found for: " + org.getName());
		        }else if (ep51ConfigList.size() > 1) {
		        	throw new ApplicationException("More than 1 current Incident Report configuration found for: " + org.getName());
		        }
		        IncidentRptConfig ep51Config = (IncidentRptConfig) ep51ConfigList.get(0);
				daoBean.setConfigurationId(ep51Config.getConfigurationId());
				daoBean.setConfiguration(ep51Config);
				daoBean.setCreatedBy(getWorkflowWrapper().getUserProfile().getLoginName());
				daoBean.setCreatedDate(new StandardCalendar());
			}else{
				daoBean = getEP51IncidentReport(viewBean.getIncidentId());
				daoBean.setEditedBy(getWorkflowWrapper().getUserProfile().getLoginName());
				daoBean.setEditedDate(new StandardCalendar());
			}
			daoBean.setIncidentStatus(viewBean.getIncidentStatus());
			
			daoBean.setCategoryTypeList(viewBean.getCategoryTypeList());
			String incidentType = generateIncidentType(daoBean.getCategoryTypeList());
			// Only a differing existing type counts as a change; a new bean has no type yet.
			if (daoBean.getIncidentType() != null && !daoBean.getIncidentType().equals(incidentType)) {
				incidentNbrChange = true;
			}
			viewBean.setIncidentType(incidentType);
			daoBean.setIncidentType(incidentType);
			
			daoBean.setIncidentDateTime(viewBean.getIncidentDateTime());
			daoBean.setLocationId(viewBean.getSelectedLocationId());

			//a new incident gets a generated number; an existing one is only renumbered when its type changes
			if (daoBean.getIncidentRptNbr() == null) {
				daoBean.setIncidentRptNbr(generateIncidentNbr(daoBean));
			}else{
				if (incidentNbrChange) {
					String editIncidentNbr = editIncidentNbrPriority(daoBean);
					changeIncidentNbr(daoBean, editIncidentNbr);				

					viewBean.setIncidentNumber(daoBean.getIncidentRptNbr());
					viewBean.setDocLibraryRootUri(daoBean.getDocLibraryRootUri());
					viewBean.setIncidentNumber(daoBean.getIncidentRptNbr());					
				}
			}
			viewBean.setIncidentNumber(daoBean.getIncidentRptNbr());
			viewBean.setIncidentType(daoBean.getIncidentType());
			
			// Serialization runs last so the XML carries the final number and type set on the view
			// bean above.
			IncidentReportDocument rptXMLDoc = getXmlTransformer().transformViewBeanToXMLBean(viewBean);
			daoBean.setIncidentRptXML(rptXMLDoc.xmlText().getBytes());
			return daoBean;
		}catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Created on first use and reused for every later transform.
	 */
	private IncidentReportTransformer xmlTransformer;
	public IncidentReportTransformer getXmlTransformer() {
		if (xmlTransformer == null) {
			xmlTransformer = new IncidentReportTransformer();
		}
		return xmlTransformer;
	}
	
	/**
	 * Fetches IncidentRptDAO from the "edoc" context once and caches it; lookup failures become
	 * ApplicationException.
	 */
	private IncidentRptDAO getIncidentRptDao() throws ApplicationException {
		try {
			if(incidentRptDao == null)
				incidentRptDao = (IncidentRptDAO)daoManager.getDao(IncidentRptDAO.class, "edoc");
		}catch (Exception e) {
			throw new ApplicationException(e);
		}
		return incidentRptDao;
	}	
	
	/**
	 * Builds "<custom filter type>=(division=D)(facilityId=F)(type=T)(status=S)". Outside view
	 * mode, a PREA report in division review or any later status, including priority change,
	 * complete, void and terminated, gets type "*". Priority change review is matched as division
	 * certify and priority change request as facility certify; other statuses pass through.
	 * Example: division D, facility F, type II, status S give
	 * "...=(division=D)(facilityId=F)(type=II)(status=S)". incidentStatus must be non-null.
	 */
	public static String buildCustomFilter(String division, String facilityId, String incidentType, String incidentStatus, boolean isViewMode) throws ApplicationException {
		StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
		sb.append("=");
		sb.append("(division=");
		sb.append(division);
		sb.append(")");
		sb.append("(facilityId=");
		sb.append(facilityId);
		sb.append(")");
		sb.append("(type=");
		
		if (("PREA".equals(incidentType) && !isViewMode) && (incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_DIVISION_REVIEW) || 
				incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY) || 
				incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_OPERATIONS_CERTIFY) || 
				incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_GENERAL_COUNSEL_CERTIFY) || 
				incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST) || 
				incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW) || 
				incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY) || 
				incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_COMPLETE) || 
				incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_VOID) || 
				incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_TERMINATED))) {
			sb.append("*");
		} else {
			sb.append(incidentType);
		}
		
		sb.append(")");
		sb.append("(status=");
		
		if (incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW)) {
			sb.append(IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY);
		} else if (incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST)) {
			sb.append(IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY);
		} else {
			sb.append(incidentStatus);
		}
		sb.append(")");
		return sb.toString();
	}
	
	@Override
	public void setWorkflowWrapper(WorkflowWrapper workflowWrapper) throws ApplicationException {
		try {
			if (getWorkflowWrapper() == null || !getWorkflowWrapper().getUserProfile().equals(workflowWrapper.getUserProfile())) {
				createIncidentOrgList = null;
				super.setWorkflowWrapper(workflowWrapper);			
			}
		}catch (Exception e) {
			throw new ApplicationException(e);
		}
	}	
	
	/**
	 * Loads, once per user, the organizations where the profile holds "create" on
	 * "51Incident.data".
	 */
	public CoreOrganizationList getCreateIncidentOrgList() throws ApplicationException {
		if(createIncidentOrgList == null) {
			createIncidentOrgList = getWorkflowWrapper().getUserProfile().getSecureOrganizationList(WORKFLOW_NAME + ".data", "create");
		}
		return createIncidentOrgList;
	}
	
	/**
	 * Determines when an incident report of the given type and status is due
	 * and how close it is to its due date.
	 * @param incidentType
	 * @param incidentStatus
	 * @param incidentDatetime
	 * @return HashMap with these parameters
	 * 		a. isDueRequired - when it is true, the remaining parameters are set
	 * 		b. dueDate
	 * 		c. dueMessage
	 * 		d. isOverDue - when true, dueMessage is "Overdue by: " followed by the elapsed time
	 * 		e. isDueCaution - when true, the caution threshold has been reached
	 * 		f. isDueWarning - when true, the warning threshold has been reached
	 */
	public static HashMap getIncidentDueMap(String incidentType, String incidentStatus, StandardCalendar incidentDatetime) {
		HashMap result = new HashMap();
		// if any of the parameters is not set, return
		if (StringUtils.trimToNull(incidentType) == null 
				|| StringUtils.trimToNull(incidentStatus) == null
				|| (incidentDatetime == null || !incidentDatetime.isValid())) {
			result.put("isDueRequired", Boolean.FALSE);
			return result;
		}

		// These stay zero when no rule below matches, but the method then returns before using
		// them.
		int dueDaysCaution = 0;
		int dueDaysWarning = 0;
		int dueDays = 0;
		String dueStatus = null;
		StringBuffer dueMessage = new StringBuffer();
		boolean isDueCaution = false;
		boolean isDueWarning = false;
		boolean isOverDue = false;
		
		//7 days due for type I
		if (incidentType.equalsIgnoreCase(IncidentRpt.INCIDENT_TYPE_I) && 
			(incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_INITIATE) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_COLLECT) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_COMPILE) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY))) {
			// Type matching ignores case while status matching does not, so statuses must match
			// the constants exactly.
			dueStatus = IncidentRpt.INCIDENT_STATUS_DIVISION_REVIEW;
			dueDays = 7;
			dueDaysCaution = 5; //caution threshold
			dueDaysWarning = 6;//warning threshold
		} 
		
//		21 days due for type II or PREA
		if ((incidentType.equalsIgnoreCase(IncidentRpt.INCIDENT_TYPE_II) || incidentType.equalsIgnoreCase(IncidentRpt.INCIDENT_TYPE_PREA))
			&& 
			(incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_INITIATE) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_COLLECT) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_COMPILE) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY)))
		{
			dueStatus = IncidentRpt.INCIDENT_STATUS_DIVISION_REVIEW;
			dueDays = 21;
			dueDaysCaution = 18; //caution threshold
			dueDaysWarning = 20;//warning threshold
		} 

//		21 days due for type III or NTA
		if ((incidentType.equalsIgnoreCase(IncidentRpt.INCIDENT_TYPE_III) || incidentType.equalsIgnoreCase(IncidentRpt.INCIDENT_TYPE_NTA))
				&& 
			(incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_INITIATE) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_COLLECT) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_COMPILE) 
			|| incidentStatus.equals(IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW)))
		{
			// Type III and NTA are measured against facility certify, so a report already in
			// facility certify is no longer tracked for them.
			dueStatus = IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY;
			dueDays = 21;
			dueDaysCaution = 18; //caution threshold
			dueDaysWarning = 20;//warning threshold
		} 
		
		//nothing matched 
		if (dueStatus == null) {
			// When no rule matches, the map holds only isDueRequired.
			result.put("isDueRequired", Boolean.FALSE);
			return result;
		} else {
			result.put("isDueRequired", Boolean.TRUE);
		}
		
		// Each date is its own copy of the incident time, so every threshold is measured from the
		// incident. Example: a type II incident on day 0 has caution on day 18, warning on day 20
		// and is due on day 21.
		StandardCalendar dueDate = new StandardCalendar(incidentDatetime);
		dueDate.addDays(dueDays);

		StandardCalendar dueDateCaution = new StandardCalendar(incidentDatetime);
		dueDateCaution.addDays(dueDaysCaution);

		StandardCalendar dueDateWarning = new StandardCalendar(incidentDatetime);
		dueDateWarning.addDays(dueDaysWarning);

		StandardCalendar now = new StandardCalendar();
		// Reaching the due instant exactly already counts as overdue; the message shows the time
		// past due in hours, falling back to minutes when the hours text is blank.
		if (now.isAfterInclusiveIncludingTimeStamp(dueDate)) {
			isOverDue = true;
			dueMessage.append("Overdue by: ");
			String dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(dueDate, now, "HOURS");
			if (StringUtils.trimToNull(dueMsg) == null) {
				dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(dueDate, now, "MINUTES");				
			}
			dueMessage.append(dueMsg);
		} else {
			isOverDue = false;
			dueMessage.append("Due in: ");
			dueMessage.append(dueStatus);
			dueMessage.append(" By: ");
			dueMessage.append(dueDate.getDateAsString("mm/dd/yyyy"));
			dueMessage.append(" (");
			String dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(now, dueDate, "HOURS");
			if (StringUtils.trimToNull(dueMsg) == null) {
				dueMsg = StandardCalendar.elapsedTimeUnitsDisplay(now, dueDate, "MINUTES");				
			}
			dueMessage.append(dueMsg);
			dueMessage.append(")");
			
			if (now.isAfterInclusiveIncludingTimeStamp(dueDateCaution))
				isDueCaution = true;
			if (now.isAfterInclusiveIncludingTimeStamp(dueDateWarning)) {
				isDueCaution = false;
				isDueWarning = true;
			}
		}
		
		// Both branches fill the same keys, so all five are present whenever isDueRequired is
		// true.
		result.put("dueDate", dueDate);
		result.put("dueMessage", dueMessage.toString());
		result.put("isOverDue", isOverDue);
		result.put("isDueCaution", isDueCaution);
		result.put("isDueWarning", isDueWarning);

		return result;
	}
	
	/**
	 * Lists the divisions the user may view, with an "ALL" entry (empty id) first when the merged
	 * filter allows any division. It also fixes the search's division: when unset or not among the
	 * listed divisions it becomes the first entry's id, which is "" when ALL is offered; with no
	 * entries at all it becomes null.
	 */
	public ArrayList getViewDivisionOptions(IncidentRptSearch theSearch) throws ApplicationException {
		ArrayList returnList = new ArrayList();
		AccessControlFilterList theFilterList = getOptionsFilterList("division", theSearch);
		ArrayList filterValues = theFilterList.getFilterValues("division", "=");
		int indexWild = filterValues.indexOf(AccessControlFilterInfo.FILTER_VALUE_WILDCARD);
		if (indexWild > -1) {
			returnList.add(new LookUp("", "ALL"));
		}
		
		ArrayList divisionValueList = getWorkflowWrapper().getUserProfile().getDivisionFilterValueList(theFilterList);
		String division;
		boolean resetDivision = true;
		for (Iterator it = divisionValueList.iterator(); it.hasNext();) {
			division = (String) it.next();
			returnList.add(new LookUp(division, division));
			// Tracks whether the current selection is one of the listed divisions; the ALL entry
			// is not checked here.
			if (division.equals(theSearch.getConfigurationSearch().getOrgDivision())) resetDivision = false;
		}

		if (returnList.size() > 0) {    //default the list to the index 0
			if (theSearch.getConfigurationSearch().getOrgDivision() == null || resetDivision) {
				LookUp defaultDiv = (LookUp) returnList.get(0);
				theSearch.getConfigurationSearch().setOrgDivision(defaultDiv.getID());
			}
		}else{ //otherwise default to all divisions
			theSearch.getConfigurationSearch().setOrgDivision(null);
		}
		return returnList;
	}
	
	/**
	 * Facility options under the selected division; when any facility is allowed, an "ALL"
	 * placeholder with only a name is put first. When the search has no organization or one not in
	 * the list, it is set to the first entry's party id, which for the placeholder is whatever a
	 * bare CoreOrganizationInfo holds.
	 */
	public CoreOrganizationList getViewIncidentOrgList(IncidentRptSearch theSearch) throws ApplicationException {
		CoreOrganizationList returnList = new CoreOrganizationList();
		AccessControlFilterList theFilterList = getOptionsFilterList("facilityId", theSearch);
		ArrayList filterValues = theFilterList.getFilterValues("facilityId", "=");
		int indexWild = filterValues.indexOf(AccessControlFilterInfo.FILTER_VALUE_WILDCARD);
		if (indexWild > -1) {
			CoreOrganizationInfo allOrg = new CoreOrganizationInfo();
			allOrg.setPartyName("ALL");
			returnList.add(allOrg);
		}
		returnList.addAll(getWorkflowWrapper().getUserProfile().getSecureOrganizationList(theFilterList));
		
		//When the selected organization is not set or not in the list,
		//default to the list index 0
		if(returnList.getSize() > 0 &&  
				(theSearch.getConfigurationSearch().getOrganizationId() == null 
				|| returnList.findByPartyId(theSearch.getConfigurationSearch().getOrganizationId()) == null)
				)
		{	CoreOrganizationInfo defaultOrg = (CoreOrganizationInfo)returnList.get(0);
			theSearch.getConfigurationSearch().setOrganizationId(defaultOrg.getPartyId());
		}				
		return returnList;
	}

	/**
	 * With a wildcard, the wildcard value is replaced by an ALL entry with id "%" and the five
	 * known types are added when missing; without it, ALL has id "available" and only the
	 * permitted types follow. The resulting type values are also stored on the search as its type
	 * list.
	 */
	public ArrayList getViewTypeOptions(IncidentRptSearch theSearch) throws ApplicationException {
		ArrayList returnList = new ArrayList();
		AccessControlFilterList theFilterList = getOptionsFilterList("type", theSearch);
		ArrayList filterValues = theFilterList.getFilterValues("type", "=");
		int indexWild = filterValues.indexOf(AccessControlFilterInfo.FILTER_VALUE_WILDCARD);
		if (indexWild > -1) {
			filterValues.remove(indexWild);
			returnList.add(new LookUp("%", "ALL"));
			if (!filterValues.contains(IncidentRpt.INCIDENT_TYPE_I)) filterValues.add(IncidentRpt.INCIDENT_TYPE_I);
			if (!filterValues.contains(IncidentRpt.INCIDENT_TYPE_II)) filterValues.add(IncidentRpt.INCIDENT_TYPE_II);
			if (!filterValues.contains(IncidentRpt.INCIDENT_TYPE_III)) filterValues.add(IncidentRpt.INCIDENT_TYPE_III);
			if (!filterValues.contains(IncidentRpt.INCIDENT_TYPE_NTA)) filterValues.add(IncidentRpt.INCIDENT_TYPE_NTA);
			if (!filterValues.contains(IncidentRpt.INCIDENT_TYPE_PREA)) filterValues.add(IncidentRpt.INCIDENT_TYPE_PREA);
		} else {
			returnList.add(new LookUp("available", "ALL"));
		}
		
		String value;
		for (Iterator it = filterValues.iterator(); it.hasNext();) {
			value = (String) it.next();
			returnList.add(new LookUp(value,value));
		}
		
		theSearch.setIncidentTypeList(filterValues);
		return returnList;
	}
	
	/**
	 * With a wildcard, ALL (empty id) is offered and every known status is added when missing;
	 * without one, only the permitted statuses are listed and there is no ALL entry.
	 */
	public ArrayList getViewStatusOptions(IncidentRptSearch theSearch) throws ApplicationException {
		ArrayList returnList = new ArrayList();
		AccessControlFilterList theFilterList = getOptionsFilterList("status", theSearch);
		ArrayList filterValues = theFilterList.getFilterValues("status", "=");
		int indexWild = filterValues.indexOf(AccessControlFilterInfo.FILTER_VALUE_WILDCARD);
		if (indexWild > -1) {
			filterValues.remove(indexWild);
			returnList.add(new LookUp("", "ALL"));
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_INITIATE)) filterValues.add(IncidentRpt.INCIDENT_STATUS_INITIATE);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_COLLECT)) filterValues.add(IncidentRpt.INCIDENT_STATUS_COLLECT);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_COMPILE)) filterValues.add(IncidentRpt.INCIDENT_STATUS_COMPILE);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW)) filterValues.add(IncidentRpt.INCIDENT_STATUS_FACILITY_REVIEW);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY)) filterValues.add(IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_DIVISION_REVIEW)) filterValues.add(IncidentRpt.INCIDENT_STATUS_DIVISION_REVIEW);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY)) filterValues.add(IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_OPERATIONS_CERTIFY)) filterValues.add(IncidentRpt.INCIDENT_STATUS_OPERATIONS_CERTIFY);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_GENERAL_COUNSEL_CERTIFY)) filterValues.add(IncidentRpt.INCIDENT_STATUS_GENERAL_COUNSEL_CERTIFY); 
			
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST)) filterValues.add(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW)) filterValues.add(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY)) filterValues.add(IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_CERTIFY);
			
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_COMPLETE)) filterValues.add(IncidentRpt.INCIDENT_STATUS_COMPLETE);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_TERMINATED)) filterValues.add(IncidentRpt.INCIDENT_STATUS_TERMINATED);
			if (!filterValues.contains(IncidentRpt.INCIDENT_STATUS_VOID)) filterValues.add(IncidentRpt.INCIDENT_STATUS_VOID);
		}

		String value;
		for (Iterator it = filterValues.iterator(); it.hasNext();) {
			value = (String) it.next();
			returnList.add(new LookUp(value,value));
		}
		
		return returnList;
	}
	
	/*
	 * This will return the filter list for column labeled field
	 * field=$field; theSearch = search object
	 */
	private AccessControlFilterList getOptionsFilterList(String searchField, IncidentRptSearch theSearch) throws ApplicationException {
		// Narrows the user's view filters in field order: division options use all filters,
		// facility options those matching the selected division (or "division=*" when none is
		// chosen), and type and status options are narrowed further by facility. With an
		// organization selected, filters for that facility and for "*" are both kept when both
		// exist, "*" alone when only it exists, otherwise the selected facility's. Every result is
		// merged through getMergedACFilterList.
		AccessControlInfo ac = getWorkflowWrapper().getUserProfile().findAccessControl(WORKFLOW_NAME + ".data", "view");
		AccessControlFilterList theFilterList = ac.getAccessControlFilterList();
		if ("division".equals(searchField)) {
			return theFilterList.getMergedACFilterList();
		}
		if (StringUtils.trimToNull(theSearch.getConfigurationSearch().getOrgDivision()) != null) {
			theFilterList = theFilterList.getListByValueContaining("division=" + theSearch.getConfigurationSearch().getOrgDivision());
		}else{
			theFilterList = theFilterList.getListByValueContaining("division=*");			
		}
		if ("facilityId".equals(searchField)) {
			return theFilterList.getMergedACFilterList();
		}
		if (theSearch.getConfigurationSearch().getOrganizationId() != null) {
			String selectedFacIdFilter = "facilityId=" + theSearch.getConfigurationSearch().getFacilityId();
			String allFacIdFilter = "facilityId=*";
			if (theFilterList.isListContainsValue(selectedFacIdFilter) && theFilterList.isListContainsValue(allFacIdFilter)) {
				theFilterList = theFilterList.getListByValueContaining(new String[] {selectedFacIdFilter, allFacIdFilter});
				return theFilterList.getMergedACFilterList();
			} else if (theFilterList.isListContainsValue(allFacIdFilter)) {
				theFilterList = theFilterList.getListByValueContaining(allFacIdFilter);
				return theFilterList.getMergedACFilterList();
			}
			theFilterList = theFilterList.getListByValueContaining(selectedFacIdFilter);
		}else{ 
			theFilterList = theFilterList.getListByValueContaining("facilityId=*");
		}
		theFilterList = theFilterList.getMergedACFilterList();
		return theFilterList;
	}
	
	/**
	 * Categories stay editable until workflow step 60 has been current or passed; when step 60
	 * appears among the current or history steps the incident's editable flag is cleared and false
	 * is returned. A null incident, or one without a workflow entry, yields true without touching
	 * the flag.
	 */
	public boolean isCategoryUpdateable(IncidentRpt incident) throws ApplicationException {
		boolean updateable = true;
		if (incident == null) return updateable;
		
		String historyStepId = "60";
		if (historyStepId != null && incident.getWorkflowEntry() != null) {
			List historySteps = incident.getWorkflowEntry().getUnwrappedHistorySteps();
			List currentSteps = incident.getWorkflowEntry().getCurrentSteps();
			int triggerStep = Integer.parseInt(historyStepId);
			
			//If the trigger step is a current step, the priority cannot be editable
			for (Iterator it = currentSteps.iterator(); it.hasNext();) {
				StepWrapper step = (StepWrapper) it.next();
				if (step.getStep().getStepId() == triggerStep) {
					incident.setCategoryEditable(false);
					return (updateable = false);
				}
			}
			
			//If the trigger step is in the history, the priority cannot be editable
			for (Iterator itt = historySteps.iterator(); itt.hasNext();) {
				Step histStep = (Step) itt.next();
				if (histStep.getStepId() == triggerStep) {
					incident.setCategoryEditable(false);
					return (updateable = false);
				}
			}	
		}
		return updateable;
	}
	
	public CoreAttributeTypeList getIncidentAttrTypeList(String typeCode) throws ApplicationException {
		try {
			return getIncidentRptDao().getIncidentAttrTypeList(typeCode);
		}catch (Exception e) {
			// The cause is wrapped instead of the exception, so callers see the DAO's underlying
			// error.
			throw new ApplicationException(e.getCause());
		}
	}
	
	public IncidentAttributeList getIncidentAttributeList(Long incidentId) throws ApplicationException {
		try {
			return getIncidentRptDao().getIncidentAttributeList(incidentId);
		}catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}		
	}
	
	public IncidentAttributeList saveIncidentAttributeList(IncidentAttributeList records) throws ApplicationException  {
		try {
			return getIncidentRptDao().saveIncidentAttributeList(records);
		}catch (Exception e) {
			throw new ApplicationException(e.getCause());
		}		
	}
	
	/**
	 * The DAO manager is set here because getIncidentRptDao reads it on every first use.
	 */
	public IncidentReportSVC() {
		initDaoManager(); 			
	}
	
	/**
	 * Orders category types by priority code: PREA, I, II, III, then NTA;
	 * equal codes are ordered by description.
	 */
	public static class PriorityCodeComparator implements Comparator {
		
		@Override
		public int compare(Object o1, Object o2) {
			// Both arguments must be IncidentCategoryType or the cast throws ClassCastException.
			IncidentCategoryType catType1 = (IncidentCategoryType) o1;
			IncidentCategoryType catType2 = (IncidentCategoryType) o2;


			if (IncidentRpt.INCIDENT_TYPE_PREA.equals(catType1.getPriorityCode())) {
				if (IncidentRpt.INCIDENT_TYPE_PREA.equals(catType2.getPriorityCode())) {
					return String.CASE_INSENSITIVE_ORDER.compare(catType1.getDescription(), catType2.getDescription());
				} else {
					return -1;
				}
			} else if (IncidentRpt.INCIDENT_TYPE_I.equals(catType1.getPriorityCode())) {
				if (IncidentRpt.INCIDENT_TYPE_PREA.equals(catType2.getPriorityCode())) {
					return 1;
				} else if (IncidentRpt.INCIDENT_TYPE_I.equals(catType2.getPriorityCode())) {
					return String.CASE_INSENSITIVE_ORDER.compare(catType1.getDescription(), catType2.getDescription());
				} else {
					return -1;
				}
			} else if (IncidentRpt.INCIDENT_TYPE_II.equals(catType1.getPriorityCode())) {
				if (IncidentRpt.INCIDENT_TYPE_PREA.equals(catType2.getPriorityCode()) || IncidentRpt.INCIDENT_TYPE_I.equals(catType2.getPriorityCode())) {
					return 1;
				} else if (IncidentRpt.INCIDENT_TYPE_II.equals(catType2.getPriorityCode())) {
					return String.CASE_INSENSITIVE_ORDER.compare(catType1.getDescription(), catType2.getDescription());
				} else {
					return -1;
				}				
			} else if (IncidentRpt.INCIDENT_TYPE_III.equals(catType1.getPriorityCode())) {
				if (IncidentRpt.INCIDENT_TYPE_PREA.equals(catType2.getPriorityCode()) || IncidentRpt.INCIDENT_TYPE_I.equals(catType2.getPriorityCode()) 
						|| IncidentRpt.INCIDENT_TYPE_II.equals(catType2.getPriorityCode())) {
					return 1;
				} else if (IncidentRpt.INCIDENT_TYPE_III.equals(catType2.getPriorityCode())) {
					return String.CASE_INSENSITIVE_ORDER.compare(catType1.getDescription(), catType2.getDescription());
				} else {
					return -1;
				}				
			} else if (IncidentRpt.INCIDENT_TYPE_NTA.equals(catType1.getPriorityCode())) {
				if (IncidentRpt.INCIDENT_TYPE_NTA.equals(catType2.getPriorityCode())) {
					return String.CASE_INSENSITIVE_ORDER.compare(catType1.getDescription(), catType2.getDescription());
				} else {
					return 1;
				}				
			}
			// Reached only when the first argument's code is none of PREA, I, II, III or NTA; such
			// a category compares as equal to anything.
			return 0;
		}
	}
}
