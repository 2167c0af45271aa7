/*
 * Handles the web requests that open, build, edit, sign, save and advance through workflow a
 * multi-section incident report held in an IncidentReportForm. get and create put a fresh form in
 * the session and pass it to the inherited view step. The overridden setViewData wraps the
 * report's child lists in datagrids, seeds the section objects that the selected categories
 * require, and then fills the drop-down options through populateFormOptions. Most add, load and
 * set actions change one child list or the form's currently selected row, then rerun setViewData
 * before returning the success forward. saveData first pulls grid edits back with getViewData,
 * then closes each open selection through the private load helpers, then persists through
 * IncidentReportSVC, and every signIncident call ends in saveData. The session attribute
 * fileObjectTree is built by browseDocLibrary and set to null by saveData and doWorkflowAction.
 */
package com.norvivo.edoc.policy51.action;

import com.norvivo.core.attr.info.CoreAttribute;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.ui.jenkov.FileObjectTreeDao;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.erp.hr.form.EmployeeSearchForm;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyAltIdList;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.rule.info.CoreRule;
import com.norvivo.core.rule.sh.RuleServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.edoc.policy51.AdministrativeReview;
import com.norvivo.edoc.policy51.ContractAgencyNotification;
import com.norvivo.edoc.policy51.DeathOfInmate;
import com.norvivo.edoc.policy51.DisciplinaryAction;
import com.norvivo.edoc.policy51.FSCNotification;
import com.norvivo.edoc.policy51.FacilityNotification;
import com.norvivo.edoc.policy51.GangAffiliation;
import com.norvivo.edoc.policy51.IncidentDebriefing;
import com.norvivo.edoc.policy51.IncidentInvestigation;
import com.norvivo.edoc.policy51.IncidentReport;
import com.norvivo.edoc.policy51.InvolvedPerson;
import com.norvivo.edoc.policy51.NotificationToAdministration;
import com.norvivo.edoc.policy51.OutsideAgencyNotification;
import com.norvivo.edoc.policy51.PREAChecklist;
import com.norvivo.edoc.policy51.Person;
import com.norvivo.edoc.policy51.PrisonRape;
import com.norvivo.edoc.policy51.Signature;
import com.norvivo.edoc.policy51.UseOfForce;
import com.norvivo.edoc.policy51.Weapon;
import com.norvivo.edoc.policy51.WitnessStatements;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;
import com.norvivo.edoc.policy51.bh.IncidentVFSSecurityIMPL;
import com.norvivo.edoc.policy51.form.IncidentReportForm;
import com.norvivo.edoc.policy51.form.IncidentReportSearchForm;
import com.norvivo.edoc.policy51.info.IncidentAttributeList;
import com.norvivo.edoc.policy51.info.IncidentCategoryType;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeList;
import com.norvivo.edoc.policy51.info.IncidentCategoryTypeSearch;
import com.norvivo.edoc.policy51.info.IncidentRpt;
import com.norvivo.edoc.policy51.info.PriorityChangeRequestInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.ims2.inmate.form.InmateSearchForm;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.InmateHousingInfo;
import com.norvivo.ims.ims2.inmate.info.booking.BookingInfo;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.jenkov.prizetags.tree.impl.Tree;
import com.jenkov.prizetags.tree.itf.ITree;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;
import fr.calvedex.struts.taglib.layout.util.FormUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.vfs.FileObject;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 *  All Struts Actions related to the creation or processing of Incident Reports
 * 
 * 
**/
public class IncidentReportActions extends CoreDispatchAction
{
   /**
    * Shared class logger. In the code shown, only populateFormOptions writes to it, to record
    * failures it catches and does not report to the user.
    */
   private static Log m_logger = LogFactory.getLog(IncidentReportActions.class);
   
   /**
    * Forward name for the incident search page; get returns it both when no incident number is
    * given and when the number does not load a report.
    */
   public static final String FORWARD_INCIDENT_REPORT_SEARCH = "searchForIncidentRpt";
   
   /**
    * Loads an existing report by the incidentNbr request parameter and shows it in a brand-new
    * form. A missing parameter goes straight to search with no message. A null result from the
    * service puts a global message on the request and also goes to search. Otherwise the form is
    * rebuilt from the loaded report before control passes to the inherited view.
    */
   @Override
   public ActionForward get(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      String incidentNbr = request.getParameter("incidentNbr");
      if (incidentNbr != null)
      {
	      // A new service instance is created for each request and given the current user's
	      // workflow wrapper before the lookup, so the load is made in that user's workflow
	      // context.
	      IncidentReportSVC rptService = new IncidentReportSVC();
	      rptService.setWorkflowWrapper(getCurrentUserWorkflow(request));
	      IncidentReport theReport = rptService.getIncidentReport(incidentNbr);
	      if (theReport == null)
	      {
	         ActionMessages errors = getActionMessages(request);
	         // The message text is built inline and passed as the argument of the generic
	         // core.empty.error key, with the requested number embedded, so the search page can
	         // show which incident failed to load.
	         ActionMessage ae = new ActionMessage("core.empty.error", "Incident Report No. " + incidentNbr + " was not found."
	                                                                  + "  Possible priority change. Try searching for the incident.");
	         errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
	         saveMessages( request, errors);
	         return mapping.findForward(FORWARD_INCIDENT_REPORT_SEARCH);
	      }
	      
	      // The session search form is trimmed only when it holds more than 20 results. For
	      // example, 21 results are set to null and 20 results are kept as they are; a missing
	      // search form or a null result list is left alone.
	      IncidentReportSearchForm searchForm = (IncidentReportSearchForm)request.getSession().getAttribute("incident51SearchForm");
	      if (searchForm != null && searchForm.getSearchResults() != null && searchForm.getSearchResults().size() > 20)
	      {
	         searchForm.setSearchResults(null);
	      }
	      // A new form replaces the one Struts passed in and is stored under the session key
	      // incident51Form, so no grids, selections or cached options from an earlier report carry
	      // over to this one.
	      form = new IncidentReportForm();
	      request.getSession().setAttribute("incident51Form", form);
	      
	      IncidentReportForm form51 = (IncidentReportForm)form;
	      form51.setReport(theReport);
	
	      //set the agency on the form if it was already created in the DB
	      if (theReport.getAttributeList() != null && theReport.getAttributeList().size() > 0) {
	    	  // The reporting agency is restored from the saved attribute whose code is
	    	  // POLICY_INCLUDED_AGENCY_FORMS. If the report has no attributes, or none with that
	    	  // code, the form's reporting agency keeps its default value.
	    	  IncidentAttributeList list = theReport.getAttributeList();
	    	  CoreAttribute attr = list.findAttributeByCode(IncidentRpt.POLICY_INCLUDED_AGENCY_FORMS);
	    	  if (attr != null)
	    	  {
	    		  form51.setReportingAgency(attr.getTextValue());
	    	  }
	      }
	      // An incident type equal to INCIDENT_TYPE_NTA marks the form notification-only.
	      // setViewData, getViewData and populateFormOptions all check that flag to skip the
	      // detailed sections and to limit the category choices to NTA.
	      if(IncidentRpt.INCIDENT_TYPE_NTA.equals(theReport.getIncidentType()))
	      {
	    	  form51.setNotificationOnly(true);
	      }
	      else
	      {
	    	  form51.setNotificationOnly(false);
	      }
	      // populateFormOptions reloads category options only when this list has size 0, so
	      // setting an empty list here forces the options to be rebuilt for the current
	      // notification-only setting.
	      form51.setCategoryOptions(new IncidentCategoryTypeList()); //this will override the size check in the setView
	      return super.view(mapping, form, request, response);
      }
      else
      {
         // No incidentNbr parameter at all, so there is nothing to load; the user is sent to
         // search without any message.
         return mapping.findForward(FORWARD_INCIDENT_REPORT_SEARCH);
      }
   }

   /**
    * Starts a blank report in a new session form. Boolean.parseBoolean accepts only "true", in any
    * letter case, so values such as "yes" or "1" in notifyOnly produce a full report. The report
    * begins in the Initiate status, which doWorkflowAction later checks before it restores the
    * reporting agency.
    */
   public ActionForward create(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
	  String notifyOnly = request.getParameter("notifyOnly");
      IncidentReport theReport = new IncidentReport();
      // Like get, this replaces the posted form with a new one under the session key
      // incident51Form, so nothing from a report opened earlier leaks into the new one.
      form = new IncidentReportForm();
      request.getSession().setAttribute("incident51Form", form);
      IncidentReportForm form51 = (IncidentReportForm)form;
      form51.setReport(theReport);
      if (notifyOnly != null && Boolean.parseBoolean(notifyOnly))
      {
    	  form51.setNotificationOnly(true);
    	  // The notification section object is created only on this path. signIncident skips
    	  // sign51B whenever getNotify returns null, so a full report started here cannot take
    	  // that signature until a notification object exists.
    	  theReport.setNotify(new NotificationToAdministration());
      }
      else
      {
    	  form51.setNotificationOnly(false);
      }
      theReport.setIncidentStatus(IncidentRpt.INCIDENT_STATUS_INITIATE);
      // This empty list has size 0, so the category options are rebuilt for this report's mode on
      // the next setViewData pass.
      form51.setCategoryOptions(new IncidentCategoryTypeList()); //this will override the size check in the setView
      return super.view(mapping, form, request, response);
   }


   
   /**
    * This method will populate any grids and initialize any sub-objects that may not
    * yet be created on the saved form
    * 
    *
*/
   @Override
   protected void setViewData(CoreActionForm coreForm, HttpServletRequest request)
   {
      // All grid and section setup below runs in one try block. Any exception stops the rest of
      // it, is turned into a core.exception.error global message with the argument "500", and
      // populateFormOptions still runs afterwards. Actions therefore return with whatever grids
      // were built before the failure.
      IncidentReportForm incidentForm = (IncidentReportForm)coreForm;
      try
      {
	      // Each grid gets a new CoreDatagridImpl instance and is bound to the report's own list
	      // object. getViewData later passes that same list back to processDataGrid.
	      Datagrid categoryGrid = CoreDatagridImpl.getInstance();
	      categoryGrid.setDataClass(IncidentCategoryType.class);
	      categoryGrid.setData(incidentForm.getReport().getCategoryTypeList());
	      incidentForm.setIncidentCategoryDatagrid(categoryGrid);
	      
	      Datagrid involvedPeopleGrid = CoreDatagridImpl.getInstance();
	      involvedPeopleGrid.setDataClass(InvolvedPerson.class);
	      involvedPeopleGrid.setData(incidentForm.getReport().getInvolvedPersonList());
	      incidentForm.setInvolvedPeopleDatagrid(involvedPeopleGrid);
	
	      //get the facility's allowed agencies when facility is selected
	      if (incidentForm.getFacilityAgencies() == null)
	      {
		      // Allowed agencies are worked out only while the form's facilityAgencies is null and
		      // a facility is selected. Once a list has been set, even an empty one, this block is
		      // skipped on later passes.
		      if (incidentForm.getReport().getSelectedFacilityId() != null)
		      {
		    	  CRMService crmSVC = new CRMService();
		    	  CorrContractHousingSearch search = new CorrContractHousingSearch();
			      search.setFacilityId(incidentForm.getReport().getSelectedFacilityId());
			      // Finds every contract-housing record for the selected facility. Each contract
			      // names one agency, and the loop below filters those agencies.
			      CorrContractHousingList housingContracts = crmSVC.searchContractHousing(search); 
			      
			      JurisdictionAgencyList agencyOrgList  = new JurisdictionAgencyList();
				  CorrContractHousing housingCntr;
				  for (Iterator it = housingContracts.iterator(); it.hasNext();) 
				  {
					 housingCntr = (CorrContractHousing) it.next();
					 // A RuleServiceHelper is created for each contract inside the loop; the
					 // lookup key depends only on that contract's agency name.
					 RuleServiceHelper sh = new RuleServiceHelper();
					 //if there is any rules written for this agency, then add to list
					 CoreRule rule = sh.getCoreRule("IncidentAgencyForms:" + housingCntr.getAgencyName());
					 if (rule != null)
					 {
						 //skip an agency that appears on more than one contract
						 if (agencyOrgList.findByPartyId(housingCntr.getAgencyId()) == null)
						 {
							 // Deduplication is by party id. If two contracts name the same agency
							 // id, the agency is added once, on the first contract the iterator
							 // returns.
							 agencyOrgList.add(housingCntr.getAgency());
						 }
					 }
	
				  }			  
		    	  // The list is stored even when it is empty. A facility with no rule-backed
		    	  // agencies therefore also ends the recomputation, because the null check above
		    	  // no longer passes.
		    	  incidentForm.setFacilityAgencies(agencyOrgList);
		      }	    	  
	      }

	      //pre-create the first witness statement so it is included in the grid
	      if (incidentForm.isDisplay51C() 
	    		  && incidentForm.getReport().getCategoryTypeList().isRequired51C() 
	    		  && incidentForm.getReport().getWitnessStatementsList().size() == 0  
	    		  && incidentForm.getReport().getInvolvedPersonList().size() > 0)
	      {
	         // The new statement is also made the form's selected statement. Since the same object
	         // is added to the list, edits to the selection change that list entry. All four
	         // conditions must hold, so a report with no involved persons gets no seeded
	         // statement.
	         incidentForm.setSelectedWitnessStatement(new WitnessStatements());
	         incidentForm.getReport().getWitnessStatementsList().add(incidentForm.getSelectedWitnessStatement());
	      }

	      Datagrid witnessStatementsGrid = CoreDatagridImpl.getInstance();
	      witnessStatementsGrid.setDataClass(WitnessStatements.class);
	      // The witness grid is built in every mode, including notification-only, so getViewData
	      // can always process it.
	      witnessStatementsGrid.setData((List)incidentForm.getReport().getWitnessStatementsList());
	      incidentForm.setWitnessStatementDatagrid(witnessStatementsGrid);
	
	      // In notification-only mode none of the grids or section objects below are created.
	      // getViewData skips the matching processDataGrid calls under the same flag, so the two
	      // blocks must be changed together.
	      if (!incidentForm.isNotificationOnly())
	      {
		      //pre-create the sub-screens if displaying those sections
		      if (incidentForm.isDisplay51A())
		      {
		         // A "Yes" weapons indicator with an empty list seeds one blank Weapon so that the
		         // grid has a row to edit. The comparison is case-sensitive, so "yes" or "YES"
		         // does not seed a row. The medical and discipline checks below work the same way.
		         if ("Yes".equals(incidentForm.getReport().getWeaponsInvolvedIndicator()) 
		        		 && incidentForm.getReport().getInvolvedWeaponList().size() == 0)
		         {
		            incidentForm.getReport().getInvolvedWeaponList().add(new Weapon());
		         }
	
		    	 if ("Yes".equals(incidentForm.getReport().getMedicalPersonnelInvolvedIndicator()) 
		        		 && incidentForm.getReport().getInvolvedMedicalPersonList().size() == 0)
		         {
		        	// A blank Person becomes the first medical row. loadMedicalPersonnel later
		        	// removes a selected medical row whose first name, last name and title are all
		        	// still blank.
		        	incidentForm.getReport().getInvolvedMedicalPersonList().add(new Person());
		         } 
	
		         if ("Yes".equals(incidentForm.getReport().getDisciplinaryActionInvolvedIndicator()) 
		    		 && incidentForm.getReport().getDisciplinaryActionList().size() == 0)
		         {
			        // A blank DisciplinaryAction is seeded here. loadDiscipline removes a selected
			        // action whose subject's names and ID are all blank, and setDiscipline removes
			        // one whose subject ID matches no involved inmate.
			        incidentForm.getReport().getDisciplinaryActionList().add(new DisciplinaryAction());
		         } 
	
		         // The weapon, medical and discipline grids are rebuilt only when section 51A is
		         // displayed. When it is not, the form keeps whatever grid objects it already had.
		         Datagrid weaponDatagrid = CoreDatagridImpl.getInstance();
		         weaponDatagrid.setDataClass(Weapon.class);
		         weaponDatagrid.setData(incidentForm.getReport().getInvolvedWeaponList());
		         incidentForm.setInvolvedWeaponDatagrid(weaponDatagrid);
	
			     Datagrid involvedMedicalGrid = CoreDatagridImpl.getInstance();
			     involvedMedicalGrid.setDataClass(Person.class);
			     involvedMedicalGrid.setData((List)incidentForm.getReport().getInvolvedMedicalPersonList());
			     incidentForm.setInvolvedMedicalDatagrid(involvedMedicalGrid);
			    
			     Datagrid disciplinaryActionGrid = CoreDatagridImpl.getInstance();
			     disciplinaryActionGrid.setDataClass(DisciplinaryAction.class);
			     disciplinaryActionGrid.setData((List)incidentForm.getReport().getDisciplinaryActionList());
			     incidentForm.setDisciplinaryActionDatagrid(disciplinaryActionGrid);
		      }
	
		      // Each section object from here through 51I is created only when its section is
		      // displayed, the report's categories require it, and no object exists yet. An
		      // existing section object is never replaced, so data already entered survives later
		      // passes.
		      if (incidentForm.isDisplay51D() && incidentForm.getReport().getCategoryTypeList().isRequired51D() 
		    		  && incidentForm.getReport().getForce() == null)
		      {
		         incidentForm.getReport().setForce(new UseOfForce());
		      } 
	
		      if (incidentForm.isDisplay51E() && incidentForm.getReport().getCategoryTypeList().isRequired51E() 
		    		  && incidentForm.getReport().getRape() == null)
		      {
		         incidentForm.getReport().setRape(new PrisonRape());
		      } 
	
		      // The PREA checklist uses the same isRequired51E test as the prison-rape section,
		      // but has its own display flag.
		      if (incidentForm.isDisplay51PREAChecklist() && incidentForm.getReport().getCategoryTypeList().isRequired51E() 
		    		  && incidentForm.getReport().getPreaChecklist() == null)
		      {
		         incidentForm.getReport().setPreaChecklist(new PREAChecklist());
		      } 
	
		      // A death record is seeded only when at least one involved person is an inmate, and
		      // the new record becomes the form's selected death record. An incident with only
		      // employees involved gets no seeded record.
		      if (incidentForm.isDisplay51F() && incidentForm.getReport().getCategoryTypeList().isRequired51F() 
		    		  && incidentForm.getReport().getDeathInmateList().size() == 0 
		    		  && incidentForm.getReport().getInvolvedPersonList().getInmatesInvolved().size() > 0)
		      {
		         incidentForm.setSelectedDeathInmate(new DeathOfInmate());
		         incidentForm.getReport().getDeathInmateList().add(incidentForm.getSelectedDeathInmate());
		      }
	
		      if (incidentForm.isDisplay51G() && incidentForm.getReport().getCategoryTypeList().isRequired51G() 
		    		  && incidentForm.getReport().getInvestigation() == null)
		      {
		         // The gang check that follows reads the indicator from the investigation object
		         // created on the line above.
		         incidentForm.getReport().setInvestigation(new IncidentInvestigation());
		         if ("Yes".equals(incidentForm.getReport().getInvestigation().getGangMemberIndicator()) 
		        		 && incidentForm.getReport().getGangAffiliationList().size() == 0)
		         {
		        	 incidentForm.getReport().getGangAffiliationList().add(new GangAffiliation());
		         }
		      } 
	
		      if (incidentForm.isDisplay51H() && incidentForm.getReport().getCategoryTypeList().isRequired51H() 
		    		  && incidentForm.getReport().getReview() == null)
		      {
		         // The administrative review object is created once and then kept. sign51H signs
		         // this object's signature list.
		         incidentForm.getReport().setReview(new AdministrativeReview());
		      } 
	
		      if (incidentForm.isDisplay51I() && incidentForm.getReport().getCategoryTypeList().isRequired51I() 
		    		  && incidentForm.getReport().getDebriefing() == null)
		      {
		         // The debriefing object must exist before setDebriefingEmployee or
		         // removeDebriefingEmployee is used, because both call getDebriefing without a
		         // null check.
		         incidentForm.getReport().setDebriefing(new IncidentDebriefing());
		      }
		      
		      //only build the death grid when there is a parent death object
		      if (incidentForm.getReport().getDeathOfInmate() != null)
		      {
			      // This grid depends on the parent death object, not on the death list.
			      // getViewData uses the same check before processing it, so the two stay in step.
			      Datagrid deathInmateGrid = CoreDatagridImpl.getInstance();
			      deathInmateGrid.setDataClass(DeathOfInmate.class);
			      deathInmateGrid.setData((List)incidentForm.getReport().getDeathInmateList());
			      incidentForm.setDeathOfInmateDatagrid(deathInmateGrid);
		      }
		      
		      // The four notification grids and the gang grid are rebuilt on every full-mode pass,
		      // whatever the category requirements are.
		      Datagrid facilityNotificationsGrid = CoreDatagridImpl.getInstance();
		      facilityNotificationsGrid.setDataClass(FacilityNotification.class);
		      facilityNotificationsGrid.setData((List)incidentForm.getReport().getFacilityNotificationList());
		      incidentForm.setFacilityNotificationDatagrid(facilityNotificationsGrid);
		      
		      Datagrid fscNotificationsGrid = CoreDatagridImpl.getInstance();
		      fscNotificationsGrid.setDataClass(FSCNotification.class);
		      fscNotificationsGrid.setData((List)incidentForm.getReport().getFscNotificationList());
		      incidentForm.setFscNotificationDatagrid(fscNotificationsGrid);
		      
		      Datagrid contractAgencyNotificationsGrid = CoreDatagridImpl.getInstance();
		      contractAgencyNotificationsGrid.setDataClass(ContractAgencyNotification.class);
		      contractAgencyNotificationsGrid.setData((List)incidentForm.getReport().getContractAgencyNotificationList());
		      incidentForm.setContractAgencyNotificationDatagrid(contractAgencyNotificationsGrid);
		      
		      Datagrid outsideAgencyNotificationsGrid = CoreDatagridImpl.getInstance();
		      outsideAgencyNotificationsGrid.setDataClass(OutsideAgencyNotification.class);
		      outsideAgencyNotificationsGrid.setData((List)incidentForm.getReport().getOutsideAgencyNotificationList());
		      incidentForm.setOutsideAgencyNotificationDatagrid(outsideAgencyNotificationsGrid);
		      
		      Datagrid gangAffiliationGrid = CoreDatagridImpl.getInstance();
		      gangAffiliationGrid.setDataClass(GangAffiliation.class);
		      gangAffiliationGrid.setData((List)incidentForm.getReport().getGangAffiliationList());
		      incidentForm.setGangAffiliationDatagrid(gangAffiliationGrid);
		      
		      //load grids for Use of Force subjects and victims
		      if (incidentForm.getReport().getForce() != null)
		      {
		    	  // Subjects and victims are both shown as InvolvedPerson rows. The lists hold the
		    	  // same objects as the involved-person list, added there by addUseOfForceSubject
		    	  // and addUseOfForceVictim.
		    	  Datagrid subjectForceGrid = CoreDatagridImpl.getInstance();
		    	  subjectForceGrid.setDataClass(InvolvedPerson.class);
		    	  subjectForceGrid.setData((List)incidentForm.getReport().getForce().getForceSubjectList());
		    	  incidentForm.setSubjectUseForceDatagrid(subjectForceGrid);
		    	  
		    	  Datagrid victimForceGrid = CoreDatagridImpl.getInstance();
		    	  victimForceGrid.setDataClass(InvolvedPerson.class);
		    	  victimForceGrid.setData((List)incidentForm.getReport().getForce().getForceVictimList());
		    	  incidentForm.setVictimUseForceDatagrid(victimForceGrid);
		      }
		      
		      if (incidentForm.isDisplay51PriorityChange())
		      {
		    	  // The user profile is fetched only when the priority-change section is
		    	  // displayed. It is used only for the step-owner comparison below.
		    	  UserProfileInfo user = this.getCurrentUserProfile(request);
		    	  // The display mode is set to 1 only when the report is in the
		    	  // priority-change-request status and the workflow step owner group's current
		    	  // user equals this user. In every other case the mode chosen elsewhere stays.
		    	  if (IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST.equals(incidentForm.getReport().getIncidentStatus()))
		    	  {	    	  
			    	  //switch the display mode when the current user owns the request step
			    	  if (incidentForm.getReport().getWorkflowEntry().getStepOwnerGroupSVC().getCurrentUser().equals(user))
			    	  {
			    		  FormUtils.setFormDisplayMode(request, coreForm, 1);
			    	  }
		    	  }
		      }
	      }
      }
      catch (Exception e)
      {
         /** @todo This catch "should" be removed */
         CoreActionMessages errors = getActionErrors(request);
         // Every failure in this method is reported under the generic core.exception.error key
         // with "500" and the exception itself as arguments.
         ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
         errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
         saveErrors(request, errors);          
      }

      // This call sits outside the try block, so drop-down options are filled even when grid setup
      // failed part way through.
      populateFormOptions(coreForm, request);
   }

   /**
	 * 
	 * This method processes the submitted grids back into the report's lists.
	 *  
	 * 
	*/
   @Override
   protected void getViewData(CoreActionForm coreForm, HttpServletRequest request)
   {
	   // Grids are processed in a fixed set. Category, involved-person and witness grids are
	   // always processed; the rest only outside notification-only mode, matching the grids
	   // setViewData builds.
	   IncidentReportForm incidentForm = (IncidentReportForm)coreForm;
	   
	   //we do not really have to do any special grid stuff here since these grids are
	   //from lists bound directly to the form.  Functionality for extendibility,
	   //however.
	   this.processDataGrid(request, incidentForm.getIncidentCategoryDatagrid(), incidentForm.getReport().getCategoryTypeList());
	   this.processDataGrid(request, incidentForm.getInvolvedPeopleDatagrid(), incidentForm.getReport().getInvolvedPersonList());
	   
	   this.processDataGrid(request, incidentForm.getWitnessStatementDatagrid(), incidentForm.getReport().getWitnessStatementsList());
	   
	   if (!incidentForm.isNotificationOnly())
	   {
		   // These calls mirror the full-mode grids from setViewData. Each passes the grid stored
		   // on the form together with the report list that grid was built from.
		   this.processDataGrid(request, incidentForm.getInvolvedWeaponDatagrid(), incidentForm.getReport().getInvolvedWeaponList());
		   this.processDataGrid(request, incidentForm.getInvolvedMedicalDatagrid(), incidentForm.getReport().getInvolvedMedicalPersonList());
	
		   // The death grid is processed only when a parent death object exists, the same
		   // condition under which setViewData builds it.
		   if (incidentForm.getReport().getDeathOfInmate() != null)
		   {
			   this.processDataGrid(request, incidentForm.getDeathOfInmateDatagrid(), incidentForm.getReport().getDeathInmateList());
		   }
		   this.processDataGrid(request, incidentForm.getDisciplinaryActionDatagrid(), incidentForm.getReport().getDisciplinaryActionList());
		   
		   this.processDataGrid(request, incidentForm.getFacilityNotificationDatagrid(), incidentForm.getReport().getFacilityNotificationList());
		   this.processDataGrid(request, incidentForm.getFscNotificationDatagrid(), incidentForm.getReport().getFscNotificationList());
		   this.processDataGrid(request, incidentForm.getContractAgencyNotificationDatagrid(), incidentForm.getReport().getContractAgencyNotificationList());
		   this.processDataGrid(request, incidentForm.getOutsideAgencyNotificationDatagrid(), incidentForm.getReport().getOutsideAgencyNotificationList());
		
		   this.processDataGrid(request, incidentForm.getGangAffiliationDatagrid(), incidentForm.getReport().getGangAffiliationList());
		   
		   //load grids for Use of Force subjects and victims
		   if (incidentForm.getReport().getForce() != null)
		   {
			   // The use-of-force grids are processed only when a force object exists, as in
			   // setViewData.
			   this.processDataGrid(request, incidentForm.getSubjectUseForceDatagrid(), incidentForm.getReport().getForce().getForceSubjectList());
			   this.processDataGrid(request, incidentForm.getVictimUseForceDatagrid(), incidentForm.getReport().getForce().getForceVictimList());
		   }
	   }
   }
   
   /**
    * Fills facility, category and filtered person drop-downs, and sets up the inmate and employee
    * search forms. Any exception is logged and swallowed, so options filled before the failure
    * stay and no message reaches the user.
    */
   private void populateFormOptions(CoreActionForm coreForm, HttpServletRequest request)
   {
      IncidentReportForm incidentForm = (IncidentReportForm)coreForm;
      try
      {
    	  //builds the facility and category drop down options
    	  IncidentReportSVC rptService = new IncidentReportSVC(); 
    	  // Facility options are loaded only while the list is empty, so they are fetched once per
    	  // form. The workflow wrapper is set only in this branch, just before the organization
    	  // list is requested.
    	  if (incidentForm.getFacilityOptions().size() == 0)
		  {
	    	  rptService.setWorkflowWrapper(getCurrentUserWorkflow(request));
	    	  incidentForm.getFacilityOptions().addAll(rptService.getCreateIncidentOrgList());
		  }
	
		  // Category options are loaded only while empty; get and create reset them to an empty
		  // list so they are rebuilt. Active "Y" categories are requested. Notification-only mode
		  // asks for priority code NTA alone; otherwise I, PREA, II and III together.
		  if (incidentForm.getCategoryOptions().size() == 0)
		  {
			  IncidentCategoryTypeSearch catSearch = new IncidentCategoryTypeSearch();
			  catSearch.setActive("Y");
			  
			  //notification-only reports offer only the notification categories
			  if (incidentForm.isNotificationOnly())
			  {
				  catSearch.getPriorityCodeList().add(IncidentRpt.INCIDENT_TYPE_NTA);
			  }
			  else
			  {
				  catSearch.getPriorityCodeList().add(IncidentRpt.INCIDENT_TYPE_I);
				  catSearch.getPriorityCodeList().add(IncidentRpt.INCIDENT_TYPE_PREA);
				  catSearch.getPriorityCodeList().add(IncidentRpt.INCIDENT_TYPE_II);
				  catSearch.getPriorityCodeList().add(IncidentRpt.INCIDENT_TYPE_III);
			  }
			  incidentForm.getCategoryOptions().addAll(rptService.searchIncidentCategoryType(catSearch));
		  }
	
		  //setup Facility as selected on the involved inmate search form
		  ArrayList ims2SearchOpts = new ArrayList(); 
		  CoreOrganizationInfo theFacility = incidentForm.getReport().getFacility();
		  if (theFacility != null)
		  {
			  CorePartyAltIdList altIds = theFacility.getAltIdList();
			  if (altIds != null)
			  {
				  CorePartyAltIdInfo jlocatID = altIds.findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
				  if (jlocatID != null)
				  {
					  // The option value is the alternate id, and its label adds the facility name
					  // in parentheses. For alternate id V and facility name F, the label is "V
					  // (F)".
					  ims2SearchOpts.add(new LookUp(jlocatID.getAltIdValue(), jlocatID.getAltIdValue() + " (" + theFacility.getPartyName() + ")"));
				  }
			  }
	
			  //if the organization has a JLOCAT, then an IMS2 search will be possible
			  incidentForm.getInvolvedIMS2InmateSearchForm().setInmateSearchFacilityOptions(ims2SearchOpts);
		  }
		  
		  //initialize involved employee search form for the selected facility
		  if (incidentForm.getReport().getSelectedFacilityId() != null)
		  {
	          // The facility's employer role, looked up by ORG_ROLE_TYPE_Employer, supplies the
	          // ERP address book number that scopes the involved-employee search. With no such
	          // role the search criteria are left unchanged.
	          CorePartyRoleInfo employer = incidentForm.getReport().getFacility().getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
	          if (employer != null)
	          {
	              incidentForm.getInvolvedEmployeeSearchForm().getEmployeeSearchCriteria().setEmployerAddressNumber(employer.getErpAddressBookNbr());
	          }
		  }
		  
		  //apply the follow-up filtering rules for drop-downs
		  incidentForm.setDisciplinedPersonOptions((ArrayList)CollectionUtils.subtract(incidentForm.getReport().getInvolvedPersonList().getInmatesInvolved(), incidentForm.getReport().getDisciplinaryActionList().getDisciplinarySubjectList()));
		  
		  if (incidentForm.getReport().getInvolvedPersonList() != null)
		  {
			  // CollectionUtils.subtract returns a new ArrayList of the first collection minus one
			  // occurrence of each element of the second, using equals. For involved persons P1,
			  // P2 and P3, with P2 already a statement subject, the options are P1 and P3.
			  incidentForm.setStatementPersonOptions((ArrayList)CollectionUtils.subtract(incidentForm.getReport().getInvolvedPersonList(), incidentForm.getReport().getWitnessStatementsList().getSubjectList()));
		  }
		  if (incidentForm.getReport().getForce() != null)
		  {
			  // Use-of-force choices exclude people already listed: employees minus current force
			  // subjects, and inmates minus current victims. Both are computed only when a force
			  // object exists.
			  incidentForm.setForceEmployeeOptions((ArrayList)CollectionUtils.subtract(incidentForm.getReport().getInvolvedPersonList().getEmployeesInvolved(), incidentForm.getReport().getForce().getForceSubjectList()));
			  incidentForm.setForceInmateOptions((ArrayList)CollectionUtils.subtract(incidentForm.getReport().getInvolvedPersonList().getInmatesInvolved(), incidentForm.getReport().getForce().getForceVictimList()));
		  }
		  if (incidentForm.getReport().getInvolvedPersonList() != null)
		  {
			  // Death options are the involved inmates minus those already on a death record. For
			  // example, inmates I1 and I2 with a death record for I1 leave only I2.
			  incidentForm.setDeathPersonOptions((ArrayList)CollectionUtils.subtract(incidentForm.getReport().getInvolvedPersonList().getInmatesInvolved(), incidentForm.getReport().getDeathInmateList().getDeathSubjectList()));
		  }
		  if (incidentForm.getReport().getGangAffiliationList() != null)
		  {
			  // Gang options are the involved inmates minus those who already have a gang
			  // affiliation row.
			  incidentForm.setGangPersonOptions((ArrayList)CollectionUtils.subtract(incidentForm.getReport().getInvolvedPersonList().getInmatesInvolved(), incidentForm.getReport().getGangAffiliationList().getGangSubjectList()));
		  }
		  //copy the usable options to the form properties for the PREA form
		  if (incidentForm.getReport().getPreaChecklist() != null)
		  {
			  // Unlike the other options, the PREA person options are the whole involved-person
			  // list with nothing subtracted, and they are set only when a checklist exists.
			  incidentForm.setPreaPersonOptions(incidentForm.getReport().getInvolvedPersonList());
			  incidentForm.setPreaPersonOptions(incidentForm.getReport().getInvolvedPersonList());
		  }
      }
      catch (Exception e)
      {
          // Failures here are only logged. The view still renders, with whatever options were
          // filled before the exception.
          m_logger.error("Failed to populate form options.", e);
      }
   }
   
   
   /**
    * Adds the category whose id is in addedCategoryTypeId to the report. The category is fetched
    * from the service first, and then added only if no category with that id is already present,
    * so a duplicate is silently ignored. Any exception becomes a core.empty.error message with the
    * exception text, and the grids are still rebuilt.
    */
   public ActionForward addPriority(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
	      
      try 
      {
	      Integer newCatTypeId = incidentForm.getAddedCategoryTypeId();
	      IncidentReportSVC rptService = new IncidentReportSVC();
	      // This service instance has no workflow wrapper set, unlike the one used for report
	      // loads.
	      IncidentCategoryType theNewCategory = rptService.getIncidentCategoryType(newCatTypeId);
	      //add to the report's categories unless already present
	      if (incidentForm.getReport().getCategoryTypeList().findByCategoryTypeId(newCatTypeId) == null)
	      {
	         incidentForm.getReport().getCategoryTypeList().add(theNewCategory);
	      }
      }
      catch (Exception e)
      {
    	  /** @todo This catch "should" be removed */
          CoreActionMessages errors = getActionErrors(request);
          ActionMessage ae = new ActionMessage("core.empty.error", e.getMessage());
          errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
          saveErrors(request, errors);  
      }
      setViewData(incidentForm, request);
      return mapping.findForward( getSuccessForward() );
      
   }

   /**
    * Creates an involved person from the form's new-person type and role, then makes it both the
    * selected person and the last entry in the report's list. Type "Employee", case-sensitive,
    * takes the employee C status; any other type takes the non-employee C status.
    */
   public ActionForward addInvolvedPerson(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;

      InvolvedPerson person = new InvolvedPerson();
      person.setPersonType(incidentForm.getNewInvolvedPersonType());
      person.setPersonInvolvementType(incidentForm.getNewInvolvedPersonRole());
      if ("Employee".equals(person.getPersonType()))
      {
    	  person.setCAttached(incidentForm.getNewInvolvedEmployeeCStatus());
      }
      else
      {
    	  person.setCAttached(incidentForm.getNewInvolvedNotEmployeeCStatus());
      }
      incidentForm.setSelectedInvolvedPerson(person);
      incidentForm.getReport().getInvolvedPersonList().add(person);      
	  // The search forms receive the incident date each time a person is added, selected or given
	  // a statement, so lookups use the date of the incident.
	  incidentForm.setSearchFormsIncidentDate();
      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   public ActionForward loadSelectedInvolvedPerson(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      // The public action passes true, so deselecting in the grid also clears the form's selected
      // person.
      return loadSelectedInvolvedPerson(true, mapping, form, request, response);
   }
      
   /**
    * Shared by the public action, with initializeSelected true, and by saveData, with false, which
    * keeps the current selection for the save. It only reaches its last lines to reset both search
    * forms when it does not return early on validation errors.
    */
   private ActionForward loadSelectedInvolvedPerson(boolean initializeSelected, ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;

      Datagrid involvedPersonDataGrid = incidentForm.getInvolvedPeopleDatagrid();
      if (involvedPersonDataGrid != null)
      {
         Collection selectedPersonList = involvedPersonDataGrid.getSelectedData();
         // Exactly one selected row loads that person. Zero rows, or more than one, are treated as
         // leaving the previous selection.
         if (selectedPersonList.size() == 1)
         {
            InvolvedPerson selectedPerson = (InvolvedPerson)selectedPersonList.toArray()[0];
            incidentForm.setSelectedInvolvedPerson(selectedPerson);
   			incidentForm.setSearchFormsIncidentDate();	//update the search forms with the incident date
            setViewData(incidentForm, request);
         }
         else
         {
            //the previously selected one is being de-selected
            InvolvedPerson thePerson = incidentForm.getSelectedInvolvedPerson();
            if (thePerson != null)
            {
               // A person is blank only when ID, first name and last name all trim to null. For
               // example " ", "" and null count as blank, so such a row is dropped from the list
               // with no message.
               if (StringUtils.trimToNull(thePerson.getPersonIdNumber()) == null
                     && StringUtils.trimToNull(thePerson.getFirstName()) == null
                     && StringUtils.trimToNull(thePerson.getLastName()) == null)
               {
                  //drop a person left entirely blank
                  incidentForm.getReport().getInvolvedPersonList().remove(thePerson);
               }
               else
               {
                       //report each required field that is still missing
                       CoreActionMessages errors = getActionErrors(request);
                       boolean hasErrors = false;
                       
                       // Each missing field adds its own message, so a person with ID "123", first
                       // name " " and last name "Doe" gets only the FIRST NAME message.
                       if (StringUtils.trimToNull(thePerson.getPersonIdNumber()) == null)
                       {
                           ActionMessage ae = new ActionMessage("core.empty.error", "ID is required for an involved person.");
                           errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
                           hasErrors = true;
                       }
		               if (StringUtils.trimToNull(thePerson.getLastName()) == null)
		               {
		                   ActionMessage ae = new ActionMessage("core.empty.error", "LAST NAME is required for an involved person.");
		                   errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
		                   hasErrors = true;
		               }
		               if (StringUtils.trimToNull(thePerson.getFirstName()) == null)
		               {
		                   ActionMessage ae = new ActionMessage("core.empty.error", "FIRST NAME is required for an involved person.");
		                   errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
		                   hasErrors = true;
		               }
		
		               if (hasErrors)
		               {
		                   // With errors, the method returns before the selection is cleared and
		                   // before the search forms are reset. The user stays on the incomplete
		                   // person.
		                   saveErrors(request, errors);
		                   return mapping.findForward( getSuccessForward() );
		               }               	
               }
            }
            
            if (initializeSelected)
            {
               incidentForm.setSelectedInvolvedPerson(null);
            }
         }
      }
      
      // Reached after a successful selection, a deselection, or when there is no grid. Both search
      // forms are replaced with new instances, which drops earlier criteria and results.
      incidentForm.setInvolvedEmployeeSearchForm(new EmployeeSearchForm());
      incidentForm.setInvolvedIMS2InmateSearchForm(new InmateSearchForm());
      
      return mapping.findForward( getSuccessForward() );
   }

   public ActionForward addSelectedWeaponUsed(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;

      // Adds a blank Weapon and makes it the selection. loadSelectedWeaponUsed removes it again if
      // it is deselected with no description and no location.
      Weapon person = new Weapon();
      incidentForm.setSelectedWeaponUsed(person);
      incidentForm.getReport().getInvolvedWeaponList().add(person);      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   public ActionForward loadSelectedWeaponUsed(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      return loadSelectedWeaponUsed(true, mapping, form, request, response);
   }
      
   /**
    * Works like the involved-person helper but with no field validation. A deselected weapon whose
    * description and location are both blank is removed; any other weapon is kept as entered.
    */
   private ActionForward loadSelectedWeaponUsed(boolean initializeSelected, ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
   
      Datagrid involvedWeaponDataGrid = incidentForm.getInvolvedWeaponDatagrid();
      if (involvedWeaponDataGrid != null)
      {
         Collection involvedWeaponList = involvedWeaponDataGrid.getSelectedData();
         if (involvedWeaponList.size() == 1)
         {
            Weapon selectedWeapon = (Weapon)involvedWeaponList.toArray()[0];
            incidentForm.setSelectedWeaponUsed(selectedWeapon);
            setViewData(incidentForm, request);
         }
         else
         {
            //if the previously selected one is being de-selected while still blank, remove it
            Weapon theWeapon = incidentForm.getSelectedWeaponUsed();
            // Only description and location decide blankness. A weapon with either field filled is
            // kept.
            if (theWeapon != null 
            	&& StringUtils.trimToNull(theWeapon.getWeaponDescription()) == null
                && StringUtils.trimToNull(theWeapon.getWeaponLocation()) == null)
            {
               incidentForm.getReport().getInvolvedWeaponList().remove(theWeapon);
            }
                    
            if (initializeSelected)
            {
               incidentForm.setSelectedWeaponUsed(null);
            }
         }
      }
      
      return mapping.findForward(getSuccessForward());
   }

   public ActionForward addMedicalPersonnel(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      // The new Person becomes the form's medical-personnel selection and the last medical row, so
      // edits to the selection change that row.
      Person person = new Person();
      incidentForm.setMedicalPersonnel(person);
      incidentForm.getReport().getInvolvedMedicalPersonList().add(person);      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   public ActionForward loadMedicalPersonnel(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      return loadMedicalPersonnel(true, mapping, form, request, response);
   }
      
   /**
    * A deselected medical row is removed only when first name, last name and title all trim to
    * null. With initializeSelected false, as in saveData, the selection is kept.
    */
   private ActionForward loadMedicalPersonnel(boolean initializeSelected, ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
   
      Datagrid involvedMedicalDataGrid = incidentForm.getInvolvedMedicalDatagrid();
      if (involvedMedicalDataGrid != null)
      {
         Collection involvedMedicalPersonList = involvedMedicalDataGrid.getSelectedData();
         if (involvedMedicalPersonList.size() == 1)
         {
            Person selectedMedicalPerson = (Person)involvedMedicalPersonList.toArray()[0];
            incidentForm.setMedicalPersonnel(selectedMedicalPerson);
            setViewData(incidentForm, request);
         }
         else
         {
            //if the previously selected one is being de-selected while still blank, remove it
            Person theMedPerson = incidentForm.getMedicalPersonnel();
            if (theMedPerson != null && StringUtils.trimToNull(theMedPerson.getFirstName()) == null
                	&& StringUtils.trimToNull(theMedPerson.getLastName()) == null
                	&& StringUtils.trimToNull(theMedPerson.getEmployeeTitle()) == null)
            {
               incidentForm.getReport().getInvolvedMedicalPersonList().remove(theMedPerson);
            }
                    
            if (initializeSelected)
            {
               incidentForm.setMedicalPersonnel(null);
            }
         }
      }
      
      return mapping.findForward(getSuccessForward());
   }

   public ActionForward addDiscipline(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      // Adds an empty disciplinary action and selects it. setDiscipline then links it to an
      // involved inmate, or drops it.
      DisciplinaryAction person = new DisciplinaryAction();
      incidentForm.setSelectedDisciplinedAction(person);
      incidentForm.getReport().getDisciplinaryActionList().add(person);      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   /**
    * Resolves the ID typed on the selected action's subject against the involved inmates only. A
    * match replaces the subject with the list's own person object. No match, including a null ID,
    * removes the action from the list. Either way the selection is cleared.
    */
   public ActionForward setDiscipline(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      DisciplinaryAction theDisciplinary = incidentForm.getSelectedDisciplinedAction();
      String thePersonID = theDisciplinary.getDisciplinedSubject().getPersonIdNumber();
      InvolvedPerson  thePerson = null;
      if (thePersonID != null)
      {
    	  // Only inmates are searched, so an employee's ID never matches and such an action is
    	  // removed.
    	  thePerson = incidentForm.getReport().getInvolvedPersonList().getInmatesInvolved().findByPersonId(thePersonID);
      }
      
      if (theDisciplinary != null && thePerson == null)
      {
         incidentForm.getReport().getDisciplinaryActionList().remove(theDisciplinary);
      }

      if (thePerson != null)
      {
    	  theDisciplinary.setDisciplinedSubject(thePerson);
      }

      incidentForm.setSelectedDisciplinedAction(null);
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }



   public ActionForward loadDiscipline(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      return loadDiscipline(true, mapping, form, request, response);
   }
      
   /**
    * A deselected action is removed when its subject's first name, last name and ID all trim to
    * null.
    */
   private ActionForward loadDiscipline(boolean initializeSelected, ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
   
      Datagrid involvedDisciplinaryPersonDataGrid = incidentForm.getDisciplinaryActionDatagrid();
      if (involvedDisciplinaryPersonDataGrid != null)
      {
         Collection involvedDisciplinaryPersonList = involvedDisciplinaryPersonDataGrid.getSelectedData();
         if (involvedDisciplinaryPersonList.size() == 1)
         {
            DisciplinaryAction selectedDisciplinaryPerson = (DisciplinaryAction)involvedDisciplinaryPersonList.toArray()[0];
            incidentForm.setSelectedDisciplinedAction(selectedDisciplinaryPerson);
            setViewData(incidentForm, request);
         }
         else
         {
            //if the previously selected one is being de-selected while still blank, remove it
            DisciplinaryAction theDisciplinary = incidentForm.getSelectedDisciplinedAction();
            if (theDisciplinary != null && StringUtils.trimToNull(theDisciplinary.getDisciplinedSubject().getFirstName()) == null
                	&& StringUtils.trimToNull(theDisciplinary.getDisciplinedSubject().getLastName()) == null
                	&& StringUtils.trimToNull(theDisciplinary.getDisciplinedSubject().getPersonIdNumber()) == null)
            {
               incidentForm.getReport().getDisciplinaryActionList().remove(theDisciplinary);
            }
                    
            if (initializeSelected)
            {
               incidentForm.setSelectedDisciplinedAction(null);
            }
         }
      }
      
      return mapping.findForward(getSuccessForward());
   }

   public ActionForward addWitnessStatement(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      // The new statement is selected and appended. The incident date is then pushed to the search
      // forms, as in addInvolvedPerson.
      WitnessStatements statement = new WitnessStatements();
      incidentForm.setSelectedWitnessStatement(statement);
      incidentForm.getReport().getWitnessStatementsList().add(statement);      
	  incidentForm.setSearchFormsIncidentDate();
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   /**
    * Links the selected statement's subject to the involved person with the same ID. Unlike the
    * discipline and gang setters, it searches all involved persons, not just inmates, and it never
    * removes the statement.
    */
   public ActionForward setWitness(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      WitnessStatements witness = incidentForm.getSelectedWitnessStatement();
      
      String thePersonID = witness.getWitnessSubject().getPersonIdNumber();
      // The ID typed on the statement's placeholder subject is the lookup key. With no match, the
      // placeholder subject stays as typed.
      InvolvedPerson  thePerson = incidentForm.getReport().getInvolvedPersonList().findByPersonId(thePersonID);
      
      if (thePerson != null)
      {
         witness.setWitnessSubject(thePerson);
      }
      
      //employees do not need to sign, so pre-load their signature
      if (thePerson != null && "Employee".equals(thePerson.getPersonType()))
      {
    	  witness.setSignature("Signature on File");
      }
      else
      {
    	  // Any case other than a matched Employee sets the signature to null. This includes a
    	  // failed lookup, and it clears a signature set earlier for an employee subject.
    	  witness.setSignature(null);
      }
      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }



   public ActionForward loadSelectedWitnessStatement(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      return loadSelectedWitnessStatement(true, mapping, form, request, response);
   }
      
   /**
    * A deselected statement is removed when its subject's first name, last name and ID all trim to
    * null. Selecting a single row also pushes the incident date to the search forms.
    */
   private ActionForward loadSelectedWitnessStatement(boolean initializeSelected, ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
   
      Datagrid witnessStatementDataGrid = incidentForm.getWitnessStatementDatagrid();
      if (witnessStatementDataGrid != null)
      {
         Collection statementList = witnessStatementDataGrid.getSelectedData();
         if (statementList.size() == 1)
         {
            WitnessStatements selectedStatement = (WitnessStatements)statementList.toArray()[0];
            incidentForm.setSelectedWitnessStatement(selectedStatement);
			incidentForm.setSearchFormsIncidentDate();
            setViewData(incidentForm, request);
         }
         else
         {
            //if the previously selected one is being de-selected while still blank, remove it
        	 WitnessStatements theStatement = incidentForm.getSelectedWitnessStatement();
            if (theStatement != null && StringUtils.trimToNull(theStatement.getWitnessSubject().getFirstName()) == null
                	&& StringUtils.trimToNull(theStatement.getWitnessSubject().getLastName()) == null
                	&& StringUtils.trimToNull(theStatement.getWitnessSubject().getPersonIdNumber()) == null)
            {
               incidentForm.getReport().getWitnessStatementsList().remove(theStatement);
            }
                    
            if (initializeSelected)
            {
               incidentForm.setSelectedWitnessStatement(null);
            }
         }
      }
      
      return mapping.findForward( getSuccessForward() );
   }

   public ActionForward addUseOfForceSubject(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      // The force subject can be any involved person, matched by the ID chosen on the form.
      UseOfForce uof = incidentForm.getReport().getForce();
      String thePersonID = incidentForm.getAddedUseOfForceSubjectId();
      InvolvedPerson  thePerson = incidentForm.getReport().getInvolvedPersonList().findByPersonId(thePersonID);
      
      //TODO - validate that subject is not on victim list yet?
      if (thePerson != null)
      {
    	  uof.getForceSubjectList().add(thePerson);
    	  // The chosen ID is cleared only after a successful add. An ID that matches nobody stays
    	  // on the form, and nothing is added.
    	  incidentForm.setAddedUseOfForceSubjectId(null);
      }
      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   public ActionForward addUseOfForceVictim(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      UseOfForce uof = incidentForm.getReport().getForce();
      String thePersonID = incidentForm.getAddedUseOfForceVictimId();
      // Victims are looked up among involved inmates only, so an employee ID adds nothing and
      // leaves the chosen ID in place.
      InvolvedPerson  thePerson = incidentForm.getReport().getInvolvedPersonList().getInmatesInvolved().findByPersonId(thePersonID);
      
      //TODO - validate that victim is not on subject list yet?
      if (thePerson != null)
      {
    	  uof.getForceVictimList().add(thePerson);
    	  incidentForm.setAddedUseOfForceVictimId(null);
      }
      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   /**
    * Resolves the ID typed on the checklist's victim placeholder against all involved persons and
    * replaces the placeholder with the matched person. A null or unmatched ID leaves the
    * placeholder as typed. saveData calls this, and the perpetrator version, only when a checklist
    * exists.
    */
   public ActionForward setPREAVictim(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      PREAChecklist theChecklist = incidentForm.getReport().getPreaChecklist();
      String thePersonID = incidentForm.getReport().getPreaChecklist().getVictim().getPersonIdNumber();
      
      if (thePersonID != null)
      {
    	  InvolvedPerson  thePerson = incidentForm.getReport().getInvolvedPersonList().findByPersonId(thePersonID);
          if (thePerson != null)
          {
        	  theChecklist.setVictim(thePerson);
          }        
      }
      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   /**
    * Same resolution as setPREAVictim, applied to the perpetrator placeholder on the checklist.
    */
   public ActionForward setPREAPerpetrator(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      PREAChecklist theChecklist = incidentForm.getReport().getPreaChecklist();
      String thePersonID = incidentForm.getReport().getPreaChecklist().getPerpetrator().getPersonIdNumber();
     
      if (thePersonID != null)
      {
    	  InvolvedPerson  thePerson = incidentForm.getReport().getInvolvedPersonList().findByPersonId(thePersonID);
          if (thePerson != null)
          {
        	  theChecklist.setPerpetrator(thePerson);
          }        
      }
      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   public ActionForward addSelectedDeathInmate(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      // Adds an empty death record and selects it. setSelectedDeathInmate then links it to an
      // involved inmate.
      DeathOfInmate death = new DeathOfInmate();
      incidentForm.setSelectedDeathInmate(death);
      incidentForm.getReport().getDeathInmateList().add(death);      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   /**
    * Links the selected death record to the involved inmate whose ID matches its subject. With no
    * match, the record and the selection stay unchanged; unlike setDiscipline, nothing is removed
    * or cleared.
    */
   public ActionForward setSelectedDeathInmate(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      DeathOfInmate death = incidentForm.getSelectedDeathInmate();
      String thePersonID = death.getDeathSubject().getPersonIdNumber();
      InvolvedPerson  thePerson = incidentForm.getReport().getInvolvedPersonList().getInmatesInvolved().findByPersonId(thePersonID);
      
      if (thePerson != null)
      {
         death.setDeathSubject(thePerson);
      }
      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }


   public ActionForward loadSelectedDeathInmate(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      return loadSelectedDeathInmate(true, mapping, form, request, response);
   }
      
   /**
    * A deselected death record is removed when its subject's first name, last name and ID all trim
    * to null.
    */
   private ActionForward loadSelectedDeathInmate(boolean initializeSelected, ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
   
      Datagrid deathInmateDataGrid = incidentForm.getDeathOfInmateDatagrid();
      if (deathInmateDataGrid != null)
      {
         Collection deathInmateList = deathInmateDataGrid.getSelectedData();
         if (deathInmateList.size() == 1)
         {
            DeathOfInmate selectedDeath = (DeathOfInmate)deathInmateList.toArray()[0];
            incidentForm.setSelectedDeathInmate(selectedDeath);
            setViewData(incidentForm, request);
         }
         else
         {
            //if the previously selected one is being de-selected while still blank, remove it
        	 DeathOfInmate theDeath = incidentForm.getSelectedDeathInmate();
            if (theDeath != null && StringUtils.trimToNull(theDeath.getDeathSubject().getFirstName()) == null
                	&& StringUtils.trimToNull(theDeath.getDeathSubject().getLastName()) == null
                	&& StringUtils.trimToNull(theDeath.getDeathSubject().getPersonIdNumber()) == null)
            {
               incidentForm.getReport().getDeathInmateList().remove(theDeath);
            }
                    
            if (initializeSelected)
            {
               incidentForm.setSelectedDeathInmate(null);
            }
         }
      }
      
      return mapping.findForward( getSuccessForward() );
   }

   public ActionForward addSelectedGangMember(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      // Adds an empty gang affiliation and selects it. setSelectedGangMember then links it or
      // drops it.
      GangAffiliation gangPerson = new GangAffiliation();
      incidentForm.setSelectedGang(gangPerson);
      incidentForm.getReport().getGangAffiliationList().add(gangPerson);      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   /**
    * Mirrors setDiscipline for gang rows. The subject ID is matched among involved inmates only;
    * no match, or a null ID, removes the row. The selection is always cleared.
    */
   public ActionForward setSelectedGangMember(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      GangAffiliation theGang = incidentForm.getSelectedGang();
      String thePersonID = theGang.getGangSubject().getPersonIdNumber();
      InvolvedPerson  thePerson = null;
      if (thePersonID != null)
      {
    	  thePerson = incidentForm.getReport().getInvolvedPersonList().getInmatesInvolved().findByPersonId(thePersonID);
      }
      
      if (theGang != null && thePerson == null)
      {
         incidentForm.getReport().getGangAffiliationList().remove(theGang);
      }

      if (thePerson != null)
      {
    	  theGang.setGangSubject(thePerson);
      }

      incidentForm.setSelectedGang(null);
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }

   public ActionForward loadSelectedGangMember(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      return loadSelectedGangMember(true, mapping, form, request, response);
   }
      
   /**
    * A deselected gang row is removed when its subject's first name, last name and ID all trim to
    * null.
    */
   private ActionForward loadSelectedGangMember(boolean initializeSelected, ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
   
      Datagrid involvedGangPersonDataGrid = incidentForm.getGangAffiliationDatagrid();
      if (involvedGangPersonDataGrid != null)
      {
         Collection involvedGangPersonList = involvedGangPersonDataGrid.getSelectedData();
         if (involvedGangPersonList.size() == 1)
         {
            GangAffiliation selectedGangPerson = (GangAffiliation)involvedGangPersonList.toArray()[0];
            incidentForm.setSelectedGang(selectedGangPerson);
            setViewData(incidentForm, request);
         }
         else
         {
            //if the previously selected one is being de-selected while still blank, remove it
        	 GangAffiliation theGang = incidentForm.getSelectedGang();
            if (theGang != null && StringUtils.trimToNull(theGang.getGangSubject().getFirstName()) == null
                	&& StringUtils.trimToNull(theGang.getGangSubject().getLastName()) == null
                	&& StringUtils.trimToNull(theGang.getGangSubject().getPersonIdNumber()) == null)
            {
               incidentForm.getReport().getGangAffiliationList().remove(theGang);
            }
                    
            if (initializeSelected)
            {
               incidentForm.setSelectedGang(null);
            }
         }
      }
      
      return mapping.findForward( getSuccessForward() );
   }

   /**
    * Opens a new priority change request, appends it to the report's request list, and makes it
    * the report's current request.
    */
   public ActionForward addPriorityChangeRequest(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
      
      PriorityChangeRequestInfo changeRequest = new PriorityChangeRequestInfo();
      
      //load both sides with the current priorities
      IncidentCategoryTypeList fromList = new IncidentCategoryTypeList();
      IncidentCategoryTypeList toList = new IncidentCategoryTypeList();
   
      IncidentCategoryType origType;
      for (Iterator it = incidentForm.getReport().getCategoryTypeList().iterator(); it.hasNext();) 
      {
    	  origType = (IncidentCategoryType) it.next();
    	  fromList.add(origType);
    	  toList.add(origType);
      }
      
      changeRequest.setFromCategoryTypeList(fromList);
      changeRequest.setToCategoryTypeList(toList);
      
      incidentForm.getReport().getPriorityChangeRequestList().add(changeRequest);
      incidentForm.getReport().setPriorityChangeRequest(changeRequest);
	      
      setViewData(incidentForm, request);
      
      return mapping.findForward( getSuccessForward() );
   }
   
   /**
    * The public action passes true, so a request without changeRequestId clears the current
    * priority change request.
    */
   public ActionForward loadSelectedPriorityChangeRequest(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      return loadSelectedPriorityChangeRequest(true, mapping, form, request, response);
   }
      
   /**
    * Selects the request whose id matches the changeRequestId parameter, or sets null when no
    * request matches. saveData passes false and no parameter is normally present, so the current
    * request is kept during a save.
    */
   private ActionForward loadSelectedPriorityChangeRequest(boolean initializeSelected, ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm incidentForm =(IncidentReportForm)form;
   
      String changeRequestId = request.getParameter("changeRequestId");
      if (changeRequestId != null)
      {
    	  // The parameter is parsed with new Long, so a value that is not a number throws
    	  // NumberFormatException out of the action.
    	  PriorityChangeRequestInfo selectedChangeRequest = incidentForm.getReport().getPriorityChangeRequestList().findByRequestId(new Long(changeRequestId));
    	  
    	  incidentForm.getReport().setPriorityChangeRequest(selectedChangeRequest);
      }
      else if (initializeSelected)
      {
    	  incidentForm.getReport().setPriorityChangeRequest(null);
      }   
      return mapping.findForward( getSuccessForward() );
   }

   
   /**
    * Adds a category to the selected change request's target list, using the id chosen on the
    * form. A null id returns at once with no change. The category object comes from the form's
    * category options, not from the service.
    */
   public ActionForward addChangeRequestCategory(ActionMapping mapping, ActionForm form,
		      HttpServletRequest request, HttpServletResponse response)
		      throws Exception
   {
 	  IncidentReportForm incidentForm =(IncidentReportForm)form;
 	  
 	  Integer catTypeId = incidentForm.getAddChangeRequestCategoryTypeId();
 	  
 	  if (catTypeId == null)
 	  {
 		  //return without doing anything when user has not selected a category to add
 		  return mapping.findForward( getSuccessForward() );
 	  }
 	  
 	  //use up the request for categories
 	  incidentForm.setAddChangeRequestCategoryTypeId(null);
 	  // The chosen id is cleared before it is used, so a repeated request will not add the
 	  // category a second time.
 	  IncidentCategoryType catType = incidentForm.getCategoryOptions().findByCategoryTypeId(catTypeId);

 	  IncidentCategoryTypeList catTypeList = incidentForm.getSelectedPriorityChangeRequest().getToCategoryTypeList();
 	  // A request whose target list is null gets a new empty list, which is attached to the
 	  // request only if the add below happens.
 	  if (catTypeList == null)
 	  {
 		  catTypeList = new IncidentCategoryTypeList();
 	  }
 	  
 	  //filter that we can't add the same category twice, but will not throw an error
 	  if (catTypeList.findByCategoryTypeId(catTypeId) == null)
 	  {
 		  catTypeList.add(catType);
 		  incidentForm.getSelectedPriorityChangeRequest().setToCategoryTypeList(catTypeList);
 	  }
   
      return mapping.findForward( getSuccessForward() );
  }

 
   /**
    * Rebuilds the selected change request's target list without the category whose id was chosen.
    * For ids 3, 5 and 7 with 5 chosen, the list becomes 3 and 7. A null chosen id matches nothing,
    * so the list is rebuilt unchanged.
    */
   public ActionForward removeChangeRequestCategory(ActionMapping mapping, ActionForm form,
		      HttpServletRequest request, HttpServletResponse response)
		      throws Exception
   {
	 IncidentReportForm incidentForm =(IncidentReportForm)form;
	 
	 // The removal id is read and then cleared straight away, so the same request cannot remove a
	 // second item.
	 Integer catTypeId = incidentForm.getRemoveChangeRequestCategoryTypeId();
	 
	 //use up the request for categories
	 incidentForm.setRemoveChangeRequestCategoryTypeId(null);
	 IncidentCategoryType catType;
	
	 IncidentCategoryTypeList catTypeList = new IncidentCategoryTypeList();
	 for (Iterator it = incidentForm.getSelectedPriorityChangeRequest().getToCategoryTypeList().iterator(); it.hasNext();) 
	 {
		  catType = (IncidentCategoryType) it.next();
		  
		  //include all that are not selected for removal
		  if (!catType.getCategoryTypeId().equals(catTypeId))
		  {
			  catTypeList.add(catType);
		  }
	 }
	 incidentForm.getSelectedPriorityChangeRequest().setToCategoryTypeList(catTypeList);
	
	 return mapping.findForward( getSuccessForward() );
	}

   
   //fills the selected involved person from the chosen IMS2 inmate
   public ActionForward setInvolvedIMS2Inmate(ActionMapping mapping, ActionForm form,
		   HttpServletRequest request, HttpServletResponse response)
		   throws Exception
   {
	   // The inmateId request parameter takes priority. When it is blank, the search form's
	   // auto-suggested id is used. When both are blank, or no inmate is found, the selected
	   // person is left unchanged, but the view is still rebuilt.
	   IncidentReportForm theForm = (IncidentReportForm)form;
	   
	   //see if a parm was sent, otherwise use the currently auto-suggested value
	   String inmateId = request.getParameter("inmateId");
	   if (StringUtils.trimToNull(inmateId) == null)
	   {
		   inmateId = theForm.getInvolvedIMS2InmateSearchForm().getSelectedInmateSuggestId();
	   }
	   
	   if (StringUtils.trimToNull(inmateId) != null)
	   {
	        InmateServiceHelper inmateSH = new InmateServiceHelper();
	        // The id is parsed with new Integer, so a value that is not numeric throws
	        // NumberFormatException out of the action.
	        Inmate inmate = inmateSH.getInmate(new Integer(inmateId));
	        if (inmate != null)
	        {
		        BookingInfo booking = inmate.getBooking();
		        InmateHousingInfo housingInfo = inmate.getHousingInfo();
		        // The booking's permanent id is trimmed and parsed as the person's system id. Most
		        // text fields copied below are trimmed with StringUtils.trim, which turns null
		        // into null.
		        theForm.getSelectedInvolvedPerson().setSystemId(Integer.valueOf(booking.getPermanentID().trim()));
		        theForm.getSelectedInvolvedPerson().setPersonIdNumber(StringUtils.trim(booking.getCustomerId()));
		        theForm.getSelectedInvolvedPerson().setFirstName(StringUtils.trim(booking.getFirstName()));
		        theForm.getSelectedInvolvedPerson().setMiddleName(StringUtils.trim(booking.getMiddle()));
		        theForm.getSelectedInvolvedPerson().setLastName(StringUtils.trim(booking.getLastName()));
		        theForm.getSelectedInvolvedPerson().setDob(booking.getBirthDate());
		        theForm.getSelectedInvolvedPerson().setSsn(StringUtils.trim(booking.getSsNumber()));
		        theForm.getSelectedInvolvedPerson().setSex(StringUtils.trim(booking.getSexCode()));
		        theForm.getSelectedInvolvedPerson().setRace(StringUtils.trim(booking.getRaceCode()));	
		        theForm.getSelectedInvolvedPerson().setContractAgencyId(StringUtils.trim(booking.getAgencyId()));
		        theForm.getSelectedInvolvedPerson().setInmateHousingLocation(StringUtils.trim(housingInfo.getInmateHousingLocation()));
		        theForm.getSelectedInvolvedPerson().setAdmDocTypeDesc(StringUtils.trim(booking.getAdmDocTypeDesc()));	
	   	    } 
   	    }  	   
	   setViewData(theForm, request);
	   return mapping.findForward( getSuccessForward() );
   }
   
   
   /**
    * Saves the form's report. Grid edits are pulled in first so the load helpers see current
    * values. Each helper runs with initializeSelected false, which keeps current selections, and
    * the returned forwards are not used. After the save, the form holds the saved report. Any
    * exception becomes a core.empty.error message and leaves the unsaved report on the form. The
    * view is rebuilt in both cases.
    */
   public ActionForward saveData(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm theForm = (IncidentReportForm)form;
      try
      {
    	  // getViewData must run before the load helpers. Their blank-row removal and validation
    	  // read values that only processDataGrid copies back from the posted grids.
    	  getViewData(theForm, request);
    	  loadSelectedInvolvedPerson(false, mapping, form, request, response);
    	  loadSelectedWeaponUsed(false, mapping, form, request, response);
    	  loadMedicalPersonnel(false, mapping, form, request, response);
    	  loadDiscipline(false, mapping, form, request, response);
    	  loadSelectedWitnessStatement(false, mapping, form, request, response);
    	  loadSelectedDeathInmate(false, mapping, form, request, response);
    	  loadSelectedGangMember(false, mapping, form, request, response);
    	  if (theForm.getReport().getPreaChecklist() != null) 
    	  {
    		  setPREAVictim(mapping, form, request, response);
        	  setPREAPerpetrator(mapping, form, request, response);
    	  }
    	  loadSelectedPriorityChangeRequest(false, mapping, form, request, response);
    	  
    	  IncidentReportSVC rptService = new IncidentReportSVC();
          rptService.setWorkflowWrapper(getCurrentUserWorkflow(request));
          IncidentReport unsavedReport = theForm.getReport();
          
          // The cached document tree is cleared before the save, so browseDocLibrary builds a new
          // one for the next browse.
          request.getSession().setAttribute("fileObjectTree", null);
          IncidentReport savedReport = rptService.saveIncidentReport(unsavedReport);

        	 //save the agency code on the form if it is changed in the drop down
          if (theForm.getAgencyValues() != null && theForm.getFacilityAgencies() != null && theForm.getFacilityAgencies().size() > 0)
    	  {
            	// The reporting agency attribute is saved separately, and only when agency values
            	// were posted and the facility has at least one rule-backed agency.
            	CoreAttribute attr = null;
        		// This call is made only for its effect on the form; its return value is not used.
        		theForm.getEditableIncidentAttrList(IncidentRpt.POLICY_INCLUDED_AGENCY_FORMS);
        		IncidentAttributeList theList = theForm.getReport().getAttributeList();
	    		if (theList != null && theList.size() > 0)
	    		{
	    			attr = theList.findAttributeByCode(IncidentRpt.POLICY_INCLUDED_AGENCY_FORMS);
	    		}
	    		attr.setTextValue(theForm.getReportingAgency());
	    	    IncidentAttributeList attributeList = rptService.saveIncidentAttributeList(theList);
	    		theForm.getReport().setAttributeList(attributeList);
    	   }    	  
          // The report returned by the service replaces the form's report, so later actions work
          // on the persisted state.
          theForm.setReport(savedReport);
      }
      catch (Exception e)
      {
          CoreActionMessages errors = getActionErrors(request);
          ActionMessage ae = new ActionMessage("core.empty.error", e.getMessage());
          errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
          saveErrors(request, errors);  
      }

      setViewData(theForm, request);
      
      return mapping.findForward( getSuccessForward() );

   }

   /**
    * Runs the workflow action selected on the report's workflow entry. Before that, it may restore
    * the reporting agency from the saved attribute, and it requires a comment when the entry
    * demands one. After a successful action the report is reloaded, unless a new owner must still
    * be chosen.
    */
   public ActionForward doWorkflowAction(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
      IncidentReportForm theForm = (IncidentReportForm)form;
      
     //if the form has facilities available, and one is being selected
  	//really only needs to be assigned from the INITIATE step 
  	if (theForm.getReport() != null
  		&& theForm.getAgencyValues() != null 
  		&& theForm.getFacilityAgencies() != null 
  		&& theForm.getFacilityAgencies().size() > 0
  		&& theForm.getReport().getWorkflowEntry() != null
	    && theForm.getReport().getWorkflowEntry().getSelectedActionId() == 4
	    && IncidentRpt.INCIDENT_STATUS_INITIATE.equals(theForm.getReport().getIncidentStatus()))
    {
  		//set the forms agency value to be what is in the report
  		CoreAttribute attr = null;
    	// The attribute with code POLICY_INCLUDED_AGENCY_FORMS supplies the agency text. With no
    	// attribute list, or no such attribute, the form's reporting agency is left unchanged.
    	IncidentAttributeList theList = theForm.getReport().getAttributeList();
		if (theList != null && theList.size() > 0)
		{
			attr = theList.findAttributeByCode(IncidentRpt.POLICY_INCLUDED_AGENCY_FORMS);
		}
		if (attr != null)
		{
			String field = attr.getTextValue();
			theForm.setReportingAgency(field);
		}
    }
      // When the workflow entry requires a comment and the selected comment trims to null, the
      // action is not run. The message text always refers to voiding, whatever action was
      // selected.
      if (theForm.getReport().getWorkflowEntry().isCommentRequired() &&
	           StringUtils.trimToNull(theForm.getReport().getWorkflowEntry().getSelectedComment()) == null)
      {
         CoreActionMessages errors = getActionErrors(request);
         ActionMessage ae = new ActionMessage("core.empty.error", "Please provide a comment/reason before voiding this incident.");
         errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
         saveErrors(request, errors);  
         return mapping.findForward( getSuccessForward() );
      }

      try
      {
    	  //clear the tree so it is rebuilt when the user
    	  //enters the document library browser again.
    	  request.getSession().setAttribute("fileObjectTree", null);
          // The workflow entry performs the chosen action. Any exception from it or from the
          // reload is turned into a core.empty.error message with the exception text.
          theForm.getReport().getWorkflowEntry().doSelectedAction();
          //do a refresh load of the recently saved incident unless we are selecting a new owner 
          if (!theForm.getReport().getWorkflowEntry().isOwnerSelectRequired())
          {
              // The reload by incident id is done only when no owner selection is pending.
              // Otherwise the form keeps its current report and the view is not rebuilt here.
              IncidentReportSVC rptService = new IncidentReportSVC();
              rptService.setWorkflowWrapper(getCurrentUserWorkflow(request));
              theForm.setReport(rptService.getIncidentReport(theForm.getReport().getIncidentId()));
              setViewData(theForm, request);
          }
      }
      catch (Exception e)
      {
          /** @todo This catch "should" be removed */
          CoreActionMessages errors = getActionErrors(request);
          ActionMessage ae = new ActionMessage("core.empty.error", e.getMessage());
          errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
          saveErrors(request, errors);
      }
      
      return mapping.findForward( getSuccessForward() );

   }
   
   /**
    * These methods append the current user's electronic signature to the matching
    * 51-Incident section and then save the report.
    *    
    */
   public ActionForward sign51A(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
	   // Each public signing action passes its own method name as the section key. signIncident
	   // matches that key without regard to letter case.
	   return signIncident("sign51A", mapping, form, request, response);	   
   }
   
   public ActionForward sign51B(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
	   // Signs the notification section, which exists only when one was created, for example for
	   // notification-only reports in create.
	   return signIncident("sign51B", mapping, form, request, response);	   
   }

   public ActionForward sign51D(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
	   return signIncident("sign51D", mapping, form, request, response);	   
   }

   public ActionForward sign51F(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
	   // Section 51F is signed on the form's selected death record, not on a report-level object,
	   // so a death record must be selected first.
	   return signIncident("sign51F", mapping, form, request, response);	   
   }

   public ActionForward sign51G(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
	   return signIncident("sign51G", mapping, form, request, response);	   
   }

   public ActionForward sign51H(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
	   return signIncident("sign51H", mapping, form, request, response);	   
   }

   public ActionForward sign51I(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
	   return signIncident("sign51I", mapping, form, request, response);	   
   }
   
   public ActionForward sign51PREAChecklist(ActionMapping mapping, ActionForm form,
	         HttpServletRequest request, HttpServletResponse response)
	         throws Exception
	   {
		   return signIncident("sign51PREAChecklist", mapping, form, request, response);	   
	   }
   
   public ActionForward sign51PriorityChange(ActionMapping mapping, ActionForm form,
	         HttpServletRequest request, HttpServletResponse response)
	         throws Exception
	   {
		   // Signs the report's current priority change request, chosen through
		   // loadSelectedPriorityChangeRequest or created by addPriorityChangeRequest.
		   return signIncident("sign51PriorityChange", mapping, form, request, response);	   
	   }
	   
   
   /**
    * Builds one signature from the current user's profile and adds it to the signature list of the
    * section named by which. The names are distinct, so at most one section is signed per call.
    * When the target section is absent nothing is added, but saveData still runs and saves the
    * report.
    */
   private ActionForward signIncident(String which, ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response)
         throws Exception
   {
	   IncidentReportForm theForm = (IncidentReportForm)form;
	   
	   IncidentReport report = theForm.getReport();
	   
	   IncidentReportSVC rptService = new IncidentReportSVC();
	   // The signature is built before the target section is checked, so a user profile is needed
	   // even when nothing ends up signed.
	   Signature signature = rptService.buildSignature(getCurrentUserProfile(request));
	   	   
	   if ("sign51A".equalsIgnoreCase(which) && report != null)
	   {
		   report.getSignatureList().add(signature);
	   }
	   if ("sign51B".equalsIgnoreCase(which) && report != null && report.getNotify() != null)
	   {
		   report.getNotify().getSignatureList().add(signature);
	   }
	   if ("sign51D".equalsIgnoreCase(which) && report.getForce() != null)
	   {
		   report.getForce().getSignatureList().add(signature);
	   }
	   if ("sign51F".equalsIgnoreCase(which) && theForm.getSelectedDeathInmate() != null)
	   {		   
		   theForm.getSelectedDeathInmate().getSignatureList().add(signature);
	   }
	   if ("sign51G".equalsIgnoreCase(which) && report.getInvestigation() != null)
	   {
		   report.getInvestigation().getSignatureList().add(signature);
	   }
	   if ("sign51H".equalsIgnoreCase(which) && report.getReview() != null)
	   {
		   report.getReview().getSignatureList().add(signature);
	   }
	   if ("sign51I".equalsIgnoreCase(which) && report.getDebriefing() != null)
	   {
		   report.getDebriefing().getSignatureList().add(signature);
	   }
	   if ("sign51PREAChecklist".equalsIgnoreCase(which) && report.getPreaChecklist() != null)
	   {
		   report.getPreaChecklist().getSignatureList().add(signature);
	   }
	   if ("sign51PriorityChange".equalsIgnoreCase(which) && report.getPriorityChangeRequest() != null)
	   {
		   report.getPriorityChangeRequest().getSignatureList().add(signature);
	   }	   
      // Signing always ends in a full save, and the method returns saveData's success forward.
      return saveData(mapping, form, request, response);      
   }

   /**
    * Fills the selected involved person from the HR employee master. The employeeNbr parameter
    * takes priority over the search form's auto-suggested id. The number is parsed as a Long
    * address number, which becomes the person's ID, and the employee's current job description
    * becomes the title.
    */
   public ActionForward setInvolvedEmployee(ActionMapping mapping, ActionForm form,
		   HttpServletRequest request, HttpServletResponse response)
		   throws Exception
   {
	   IncidentReportForm theForm = (IncidentReportForm)form;
	   
	   String employeeNbr = request.getParameter("employeeNbr");
	   if (StringUtils.trimToNull(employeeNbr) == null)
	   {
		   employeeNbr = theForm.getInvolvedEmployeeSearchForm().getSelectedEmployeeSuggestId();
	   }
	   
	   if (StringUtils.trimToNull(employeeNbr) != null)
	   {
	        ErpHRServiceHelper employeeSH = new ErpHRServiceHelper();
	        EmployeeMasterKey masterKey = new EmployeeMasterKey();
	        // new Long throws NumberFormatException for a value that is not numeric, which ends
	        // the action.
	        masterKey.setAddressNumber(new Long(employeeNbr));
	        EmployeeMaster master = employeeSH.getEmployeeMaster(masterKey);
	        theForm.getSelectedInvolvedPerson().setPersonIdNumber(master.getAddressNumber().toString());
	        theForm.getSelectedInvolvedPerson().setFirstName(master.getFirstName());
	        theForm.getSelectedInvolvedPerson().setMiddleName(master.getMiddleName());
	        theForm.getSelectedInvolvedPerson().setLastName(master.getLastName());
	        theForm.getSelectedInvolvedPerson().setEmployeeTitle(master.getCurrentJobInformation().getDescription());
	    }
	   setViewData(theForm, request);
	   return mapping.findForward(getSuccessForward());
   }
  
   /**
    * Adds the chosen employee to the debriefing call attendees as a new Person, each time it is
    * called. The form's debriefingPersonnel is set to that same object, and the attendee search
    * form is then reset.
    */
   public ActionForward setDebriefingEmployee(ActionMapping mapping, ActionForm form,
		   HttpServletRequest request, HttpServletResponse response)
		   throws Exception
   {
	   IncidentReportForm theForm = (IncidentReportForm)form;
	   
	   String employeeNbr = request.getParameter("employeeNbr");
	   if (StringUtils.trimToNull(employeeNbr) == null)
	   {
		   employeeNbr = theForm.getCallAttendeesEmployeeSearchForm().getSelectedEmployeeSuggestId();
	   }
	   
	   if (StringUtils.trimToNull(employeeNbr) != null)
	   {
	        ErpHRServiceHelper employeeSH = new ErpHRServiceHelper();
	        EmployeeMasterKey masterKey = new EmployeeMasterKey();
	        masterKey.setAddressNumber(new Long(employeeNbr));
	        EmployeeMaster master = employeeSH.getEmployeeMaster(masterKey);
	        // A new Person is created for every call, so each added attendee is a separate object
	        // even when it is the same employee.
	        theForm.setDebriefingPersonnel(new Person());
	        theForm.getDebriefingPersonnel().setPersonIdNumber(master.getAddressNumber().toString());
	        theForm.getDebriefingPersonnel().setFirstName(master.getFirstName());
	        theForm.getDebriefingPersonnel().setMiddleName(master.getMiddleName());
	        theForm.getDebriefingPersonnel().setLastName(master.getLastName());
	        theForm.getDebriefingPersonnel().setEmployeeTitle(master.getCurrentJobInformation().getDescription());
	        theForm.getReport().getDebriefing().getCallAttendeesList().add(theForm.getDebriefingPersonnel());
	   		    
	        //clear the search
	        theForm.setCallAttendeesEmployeeSearchForm(new EmployeeSearchForm());
	    }
	   setViewData(theForm, request);
	   return mapping.findForward(getSuccessForward());
   }

   
   /**
    * Builds a single-selection tree over the report's document library root and stores it in the
    * session as fileObjectTree for the browseDocLibrary page. Any failure becomes a
    * core.exception.error message with "500", and the error forward is returned.
    */
   public ActionForward browseDocLibrary(ActionMapping mapping, ActionForm form,
             HttpServletRequest request, HttpServletResponse response)
             throws Exception
   {
	   try
	   {
		   IncidentReportForm theForm = (IncidentReportForm)form;
		   String uri = theForm.getReport().getDocLibraryRootUri();
		   String authProp = "vsf.auth.ccasecure";
		   
		   // The root URI is resolved with the authentication property named on the line above,
		   // which is also given to the tree's data access object.
		   FileObject theFile = CoreVFSUtil.resolveFile(uri, authProp);
		   String mode = "view";
		   // Display modes 1 and 0 open the library in "edit" mode; any other mode stays in
		   // "view".
		   int formMode = FormUtils.getFormDisplayMode(request, theForm);
		   if (formMode == 1 
				   || formMode == 0)
		   {
			  mode = "edit"; 
		   }
		   // The security object receives the workflow entry, root URI, mode, division, facility
		   // id, incident type and status, so the tree's access rules can depend on the report's
		   // state.
		   IncidentVFSSecurityIMPL vfsSecurity = 
				   new IncidentVFSSecurityIMPL(theForm.getReport().getWorkflowEntry(),
						   					   theForm.getReport().getDocLibraryRootUri(),
						   					   mode,
						   					   theForm.getReport().getDivision(),
						   					   theForm.getReport().getFacilityId(),
						   					   theForm.getReport().getIncidentType(),
						   					   theForm.getReport().getIncidentStatus());
		   
		   ITree tree = new Tree();
		   tree.setSingleSelectionMode(true);
		   FileObjectTreeDao theDao = new FileObjectTreeDao(authProp, theFile, vfsSecurity);
		   tree.setTreeDao(theDao);
		   
		   theDao.setDisplayRootNode(true);
		   
		   // The tree is kept in the session until saveData or doWorkflowAction sets this
		   // attribute to null.
		   request.getSession().setAttribute("fileObjectTree", tree);
		   
		   return mapping.findForward("browseDocLibrary");
	   }
	   catch (Exception e)
	   {
           CoreActionMessages errors = getActionErrors(request);
           ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
           errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
           saveErrors(request, errors);          
       }
       return mapping.findForward( getErrorForward() );
   }

   public ActionForward removeDebriefingEmployee(ActionMapping mapping, ActionForm form,
		     HttpServletRequest request, HttpServletResponse response)
		     throws Exception
   {
	   IncidentReportForm theForm = (IncidentReportForm)form;
	   
	   // The parameter value is used as a person ID. The first attendee that findByPersonId
	   // returns for it is passed to remove, and the view is not rebuilt afterwards.
	   String suggestString = request.getParameter("removedDebriefingEmployee");
			   
	   theForm.getReport().getDebriefing().getCallAttendeesList().
	   	remove(theForm.getReport().getDebriefing().getCallAttendeesList().findByPersonId(suggestString));
	   
	   return mapping.findForward( getSuccessForward() );
   }
   
   // Maps the priority change statuses onto the certify statuses in the policy filter.
   @Override
   protected String extractFilterFromPolicy(String policy, CoreActionForm coreForm)
   {
	   // Starts from the base class filter, then rewrites the status text. Every occurrence of the
	   // priority-change-request status becomes the facility-certify status, and every occurrence
	   // of the priority-change-review status becomes the division-certify status.
	   // StringUtils.replace returns null for a null filter.
	   String filter = super.extractFilterFromPolicy(policy, coreForm);
	   
	   //modify the filter for status context transitions
	   filter = StringUtils.replace(filter, IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REQUEST, IncidentRpt.INCIDENT_STATUS_FACILITY_CERTIFY);
	   filter = StringUtils.replace(filter, IncidentRpt.INCIDENT_STATUS_PRIORITY_CHANGE_REVIEW, IncidentRpt.INCIDENT_STATUS_DIVISION_CERTIFY);
	   
	   // The filter goes back with both status replacements applied, in the order shown above.
	   return filter;
   }	   
}
