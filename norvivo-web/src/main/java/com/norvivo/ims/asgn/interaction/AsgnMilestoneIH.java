/*
 * Builds the list of milestone types an inmate's milestone interaction may use, prepares the
 * interaction's steps, and validates, saves and prints the milestone.
 * getMilestoneTypeInteractionList collects organization ids and searches for milestone types
 * effective at the interaction timestamp. These ids come from the internal parent correctional
 * organization, the interaction's agency, the state organization found through the facility
 * address, and every education institution. getMilestoneTypeOpts then drops any type that another
 * listed type overrides. getInteraction lazily loads the chosen type and builds one interaction
 * step per type step. save runs the date and status checks in preSave before storing, and
 * saveAsPDF fills a Jasper report into a PDF under the inmate's file area.
 */
package com.norvivo.ims.asgn.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.sh.FacilityServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.ims.asgn.bh.MilestoneSVC;
import com.norvivo.ims.asgn.info.MilestoneIntStep;
import com.norvivo.ims.asgn.info.MilestoneIntStepList;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.asgn.info.MilestoneType;
import com.norvivo.ims.asgn.info.MilestoneTypeList;
import com.norvivo.ims.asgn.info.MilestoneTypeSearch;
import com.norvivo.ims.asgn.info.MilestoneTypeStep;
import com.norvivo.ims.asgn.report.MilestoneDS;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.interaction.InmateInteractionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.vfs.FileObject;

public class AsgnMilestoneIH extends InmateInteractionHelper{

	/**
	 * Overwritten with the latest search result each time getMilestoneTypeInteractionList runs.
	 */
	private MilestoneTypeList milestoneTypeOpts;
	private MilestoneSVC milestoneSVC;

	/**
	 * Creates the service on first use, then returns that same instance for every later call on
	 * this helper.
	 */
	private MilestoneSVC getMilestoneSVC() throws ApplicationException {
		if(milestoneSVC == null) {
			milestoneSVC = new MilestoneSVC();
		}
		return milestoneSVC;
	}

	public MilestoneTypeList getMilestoneTypeOpts() throws ApplicationException, SystemException{
		MilestoneTypeList milestoneOptsList = new MilestoneTypeList();
		MilestoneTypeList filteredMilestoneList = new MilestoneTypeList();
		// The list allocated above is replaced here by a fresh search, so each call queries the
		// service again.
		milestoneOptsList = getMilestoneTypeInteractionList();
			if (milestoneOptsList!=null && milestoneOptsList.size() > 0){
				filteredMilestoneList.addAll(milestoneOptsList);

				// Sorts the copy by orgId in ascending order; NullComparator with no arguments
				// places types with a null orgId last.
				Collections.sort(filteredMilestoneList,new BeanComparator("orgId",new NullComparator()));
				// Iterates the unfiltered list, so removing entries from the copy never disturbs
				// this iterator. For example, if type 9 has overrideId 5, type 5 is removed and
				// type 9 stays.
				Iterator it = milestoneOptsList.iterator();
				while (it.hasNext()) {
					MilestoneType ms = new MilestoneType();
					MilestoneType milestoneType = (MilestoneType)it.next();
					if (milestoneType!=null && milestoneType.getOverrideId()!=null){
						ms = filteredMilestoneList.findByMilestoneTypeId(milestoneType.getOverrideId());
						if (ms != null){
							filteredMilestoneList.remove(ms);
						}
					}
				}
				return filteredMilestoneList;
			  }
			// Reached when the search returned null or nothing, giving an empty list instead of
			// null.
			return filteredMilestoneList;
	}

	/**
	 * Ids are added in a fixed order and are not de-duplicated, so the same organization can
	 * appear twice in the org id filter.
	 */
	public MilestoneTypeList getMilestoneTypeInteractionList() throws ApplicationException, SystemException {
		List<Integer> availableMilestonesList = new ArrayList<Integer>();

		CoreOrganizationInfo facility = getInteraction().getFacility();
		// Throws if more than one parent organization is configured, which aborts the whole option
		// search.
		Integer orgId = getParentOrganization();
		if (orgId != null){
			availableMilestonesList.add(orgId);
		}
		Integer agencyId = getInteraction().getAgencyId();
		if (agencyId != null) {
			availableMilestonesList.add(agencyId);
		}
		if (facility != null) {
			// The facility may lack an FDM facility alt id. If it is absent, fdmFacility is
			// null and no facility or state organization is looked up.
			CorePartyAltIdInfo fdmFacility = facility.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
			FacilityServiceHelper fsh = new FacilityServiceHelper();
			// Without the FDM alt id, or when the facility lookup finds nothing, the state
			// organization is skipped.
			FacilityInfo facInfo = fdmFacility == null ? null : fsh.getFacility(fdmFacility.getAltIdValue());
			if (facInfo != null){
				String stateCode = facInfo.getAddress().getState();
				if ( stateCode != null) {
					OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
					CoreOrganizationSearchInfo stateSearch = new CoreOrganizationSearchInfo();
					stateSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_StateGov);
					stateSearch.getPartySearch().setPartyAltIdTypeDesc("US_STATE_POSTAL_ABBR");
					stateSearch.getPartySearch().setPartyAltIdValue(stateCode);
					CoreOrganizationList stateList = orgSH.searchForOrganization(stateSearch);
					// Only the first organization matching the state role and postal abbreviation
					// is used.
					if (stateList.size() > 0){
						CoreOrganizationInfo stateOrg = (CoreOrganizationInfo)stateList.get(0);
						if (stateOrg != null){
							availableMilestonesList.add(stateOrg.getPartyId());
						}
					}
				}
			}
		}
		// Education institutions are added regardless of the interaction's facility or agency.
		List nccerList = getNCCEROpts();
		Iterator it = nccerList.iterator();
		while (it.hasNext()){
			CoreOrganizationInfo info = (CoreOrganizationInfo)it.next();
			if (info != null && info.getPartyId() != null){
				availableMilestonesList.add(info.getPartyId());
			}
		}

		MilestoneTypeSearch search = new MilestoneTypeSearch();
		// The as-of date filters out milestone types that are not effective at the interaction's
		// timestamp.
		search.setEffectiveAsOfDate(interaction.getInteractionTimestamp());
		search.setOrgIdList(availableMilestonesList);
		milestoneTypeOpts = getMilestoneSVC().searchMilestoneTypes(search);
		return(milestoneTypeOpts);
	}
	/**
	 * Searches all organizations that carry the education institution role, using a one-element
	 * role list.
	 */
	public List getNCCEROpts() throws ApplicationException{
		OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
		CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
		List<String> theList = new ArrayList<String>();
		theList.add(CorePartyRoleInfo.ORG_ROLE_TYPE_EDUInstitution);
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDescList(theList);
		return orgSH.searchForOrganization(orgSearch);
	}
	@Override
	public IInteraction getInteraction(){

		MilestoneInteraction theInt = (MilestoneInteraction)interaction;
		if (theInt.getMilestoneType() == null && theInt.getMilestoneTypeId() != null) {
			try {
				theInt.setMilestoneType(getMilestoneSVC().getMilestoneType(theInt.getMilestoneTypeId()));
			}
			catch (Exception e) {
				System.out.println(e);
			}
		}
		
		if (((theInt.getStepList() == null) || (theInt.getStepList().size() == 0)) && (theInt.getMilestoneType() != null) && (theInt.getMilestoneType().getStepList() != null)) {
			theInt.setStepList(new MilestoneIntStepList());
			// Only type steps effective at the interaction timestamp become interaction steps.
			// Each one links back to its type step and copies the milestone step id and this
			// interaction's id.
			Iterator it = theInt.getMilestoneType().getStepList().getListEffectiveAsOf(interaction.getInteractionTimestamp()).iterator();
			while (it.hasNext()) {
				MilestoneTypeStep typeStep = (MilestoneTypeStep)it.next();
				MilestoneIntStep intStep = new MilestoneIntStep();
				intStep.setMilestoneId(theInt.getInteractionId());
				intStep.setMilestoneStepId(typeStep.getMilestoneStepId());
				intStep.setMilestoneTypeStep(typeStep);
				theInt.getStepList().add(intStep);
			}
			return theInt;
		}
		return theInt;
	}

	@Override
	public void save() throws ApplicationException {
		this.preSave();
		if (interaction.getAgencyId() == null) {
			if (getInmate().getLatestBooking().getJurisdictionAgency() != null) {
				interaction.setAgencyId(getInmate().getLatestBooking().getJurisdictionAgency().getAgencyId());
			}
		}
		interaction.setGenPDFFlag("Y");
		interaction = getMilestoneSVC().saveMilestone((MilestoneInteraction)interaction);
		this.postSave();
		
	}
	@Override
	public void saveAsPDF() throws ApplicationException {
		try {
			MilestoneInteraction milestone = (MilestoneInteraction)getInteraction();
			if (milestone.getMilestoneTypeId() != null) {
				// The file path is the interaction reference base under the inmate's root,
				// followed by the interaction name and ".pdf".
				StringBuffer fileBase = new StringBuffer(new InmateBusinessHandler().prependInmateVFSRootUri(getInteraction().getInteractionReferenceBase()));
        		fileBase.append("/");
        		fileBase.append(getInteraction().getInteractionName());
        		fileBase.append(".pdf");
        		FileObject thePDFFile = CoreVFSUtil.resolveFile(fileBase.toString(), "vsf.auth.ccasecure");

        		// The file is created if missing; an existing file is reused and written over by
        		// writePDF.
        		if (!thePDFFile.exists()) {
        			thePDFFile.createFile();
        		}

        		java.io.File reportFile = new java.io.File(getPDFTransformURI());
        		// Loads a compiled report from the path given by getPDFTransformURI; no report
        		// parameters are passed.
        		JasperReport jasperReport = (JasperReport)JRLoader.loadObject(reportFile.getPath());
                HashMap parameters = new HashMap();
                
        		MilestoneDS jasperDS = new MilestoneDS(milestone, getInmate());

        		JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, jasperDS);

        		writePDF(jasperPrint, thePDFFile);
			}
		}
		catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

    @Override
	protected void preSave() throws ApplicationException {
    	super.preSave();
    	MilestoneInteraction theInt = (MilestoneInteraction)interaction;

    	if ((theInt.getMilestoneInitiateDate() != null) && (theInt.getMilestoneCompleteDate() != null)) {
			if (theInt.getMilestoneInitiateDate().getTimeInMillis() > theInt.getMilestoneCompleteDate().getTimeInMillis()) {
				throw new ApplicationException( "'Completed Date' must be AFTER 'Initiated Date'." );
			}
    	}
    	if ((theInt.getMilestoneCompleteDate() != null) && ("OPEN".equals(theInt.getInteractionStatus()))) {
    		throw new ApplicationException("Milestones with an 'Completed Date' cannot have a status of 'OPEN'.");
    	}
    	if ((theInt.getMilestoneCompleteDate() == null) && (!"OPEN".equals(theInt.getInteractionStatus()))) {
    		throw new ApplicationException("Milestones without an 'Completed Date' must have a status of 'OPEN'.");
    	}
	}

	/**
	 * Expects at most one internal correctional-facility parent organization. Two or more throw.
	 * If the search returns nothing, null is returned.
	 */
	public Integer getParentOrganization()throws ApplicationException{
		OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
		CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFacParent);
		// Only internal organizations are counted toward the one-parent limit.
		orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
		CoreOrganizationList orgList = orgSH.searchForOrganization(orgSearch);
		if (orgList.size() < 2){
			CoreOrganizationInfo orgInfo = orgList.size() == 0 ? null : (CoreOrganizationInfo)orgList.get(0);
			if (orgInfo!=null){
				return orgInfo.getPartyId();
			}else {
				return null;
			}
		}
		throw new ApplicationException("Configuration for Parent Facility size is greater than one. Please contact IT Helpdesk to report issue.");
	}

}
