/*
 * Workflow service for the AT interactions of one inmate, layered on InteractionService. A static
 * factory turns a workflow reference into an interaction, loads its inmate and returns a service
 * bound to both. The constructor fills the case status strings after the parent is built. Document
 * paths are the inmate's document root plus AT/, with a Miscellaneous/ folder under it. Edit and
 * view URLs are built from workflow references. Save and create run the parent step first, then
 * write a PDF case summary through the root helper for the listed interaction types.
 */
package com.norvivo.ims.bp.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.bp.interaction.BPInteractionHelper;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.bh.InteractionService;
import com.norvivo.ims.inmate.info.InmateInfo;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

/**
 * Provides business handler level encapsulation of workflow features.
 */
public class AddictionsService extends InteractionService {
	
	/**
	 * Instance fields that are null until initCaseStatuses runs. The constructor calls it right
	 * after super returns, so any code the parent constructor runs still sees null here.
	 */
	public String AT_CASE_STATUS_REQUEST = null;
	public String AT_CASE_STATUS_SCREENING = null;
	public String AT_CASE_STATUS_INTAKE = null;
	public String AT_CASE_STATUS_TREATMENT = null;
	public String AT_CASE_STATUS_DISCHARGE = null;
	public String AT_CASE_STATUS_CLOSED = null;
	public String AT_CASE_STATUS_SUSPEND = null;
	public String AT_CASE_STATUS_TREATMENT_REVIEW = null;
	public String AT_CASE_STATUS_DISCHARGE_REVIEW = null;
	
	/**
	 * Gives each case status its code string; the only caller shown is the constructor.
	 */
	private void initCaseStatuses() {
		AT_CASE_STATUS_REQUEST = "REQUEST";
		AT_CASE_STATUS_SCREENING = "SCREENING";
		AT_CASE_STATUS_INTAKE = "INTAKE";
		AT_CASE_STATUS_TREATMENT = "TREATMENT";
		AT_CASE_STATUS_DISCHARGE = "DISCHARGE";
		AT_CASE_STATUS_CLOSED = "CLOSED";
		AT_CASE_STATUS_SUSPEND = "SUSPEND";
		AT_CASE_STATUS_TREATMENT_REVIEW = "TREATMENT-REVIEW";
		AT_CASE_STATUS_DISCHARGE_REVIEW = "DISCHARGE-REVIEW";
	}
	
	/**
	 * Looks up the interaction for the given workflow reference and returns a service
	 * bound to its inmate and interaction.
	 */
	public static AddictionsService newInstanceFromReference(UserProfileInfo currentUser, String ref) throws ApplicationException {
		// Looks up the interaction by reference, passing the class name of Interaction as the type
		// to load.
		InmateBusinessHandler intSvc = new InmateBusinessHandler();
		IInteraction anInteraction = intSvc.getInteraction(ref, Interaction.class.getName());
		
		// A reference that matches no interaction fails here with the reference in the message,
		// before any inmate lookup happens.
		if (anInteraction == null) {
			throw new ApplicationException("Invalid interaction selected.  Reference is: " + ref);
		}
		
		InmateInfo inm = intSvc.getInmate(anInteraction.getInmateId());
		// The structure type description of the interaction's item structure becomes the service's
		// structure. The interaction id is set after construction so the service points at this
		// record.
		AddictionsService returnSVC = new AddictionsService(anInteraction.getItemStructure().getStructureTypeDesc(),  currentUser, inm);
		returnSVC.setInteractionId(anInteraction.getInteractionId());
		
		return returnSVC;
	}
	
	/**
	 * Creates a new BH.
	 * 
	 * @param structureDesc
	 * @param currentUser
	 * @param inmate
	 * @throws ApplicationException
	 */
	public AddictionsService(String structureDesc, UserProfileInfo currentUser, InmateInfo inmate) throws ApplicationException {
		super(structureDesc, currentUser, inmate);
		initCaseStatuses();
	}
	
	/**
	 * Returns the inmate's document root with AT/ appended: a root R gives R followed by AT/.
	 * Without an inmate id it throws instead of building a partial path.
	 */
	public String getVFSRootUri() throws ApplicationException {
		
		if (getInmateId() != null){
	        String docLibRoot = getInmateBH().generateInmateVFSRootUri(getInmateId());
	        StringBuffer docLibSB = new StringBuffer(docLibRoot);
			// substances Doc Lib
			docLibSB.append("AT/");
	        
	        return docLibSB.toString();    
		} else {
			throw new ApplicationException("Inmate ID is not set.");
		}
	}
	
	/**
	 * Resolves the AT miscellaneous docs folder, creating it if missing.
	 * @return
	 * @throws Exception
	 */
	public FileObject getATMiscVFSRootObject() throws Exception {
		// Resolves the Miscellaneous folder URI using the named VFS auth setting and creates the
		// folder when it is absent. Callers therefore get an existing folder unless resolving or
		// createFolder throws.
		FileObject atMiscVFSRootObject = CoreVFSUtil.resolveFile(getATMiscVFSUri(), "vsf.auth.ccasecure");
		
		if (!atMiscVFSRootObject.exists()){
			atMiscVFSRootObject.createFolder();
		}
		
		return atMiscVFSRootObject;
	}
	
	/**
	 * Generates the AT Misc VFS Doc Lib URI.
	 */
	public String getATMiscVFSUri() throws ApplicationException {
		// Appends Miscellaneous/ to the AT root, giving R followed by AT/Miscellaneous/. Through
		// getVFSRootUri this throws when no inmate id is set.
		StringBuffer docLibSB = new StringBuffer(getVFSRootUri());
		docLibSB.append("Miscellaneous");
		docLibSB.append("/");
		
		return docLibSB.toString();
	}

	/**
	 * Builds the edit URL for the interaction referenced by the workflow reference.
	 */
	@Override
	public String buildEditURIFromWorkflowRef(String webContextRoot, String workflowRef) throws ApplicationException {
		// Resolves the interaction from the reference to get both its inmate id and its
		// interaction id for the query string, which opens it in atEdit mode.
		InmateBusinessHandler intSvc = new InmateBusinessHandler();
		IInteraction wfInteraction = intSvc.getInteraction(workflowRef, Interaction.class.getName());
		
		StringBuffer sb = new StringBuffer(webContextRoot);
		sb.append("ims/inmate.do?reqCode=getInteraction&inmateId=");
		sb.append(wfInteraction.getInmateId());
		sb.append("&uiMode=atEdit");
		sb.append("&interactionId=");
		sb.append(wfInteraction.getInteractionId());

		return sb.toString();
	}
	
	/**
	 * Builds the view URL by taking the inmate id from the fifth segment of the workflow reference.
	 */
	@Override
	public String buildViewURIFromWorkflowRef(String webContextRoot, String workflowRef) throws ApplicationException {
		// StringUtils.split drops empty tokens, so a leading or doubled slash does not shift the
		// index. For a/b/c/d/42, part four is 42. A reference with fewer than five parts throws
		// ArrayIndexOutOfBoundsException.
		String[]  theParts = StringUtils.split(workflowRef, "/");

		String inmateId = theParts[4];
		StringBuffer sb = new StringBuffer(webContextRoot);
		sb.append("ims/inmate.do?reqCode=getInmate&inmateId=");
		sb.append(inmateId);
		sb.append("&uiMode=atView");

		return sb.toString();
	}
	

	/**
	 * Override - generate PDF Summary for the case on Assessment Save
	 */
	public void saveInteraction() throws ApplicationException {

		// The parent save runs first, so the PDF is built from the saved state; if that save
		// throws, no PDF is written.
		super.saveInteraction();
		
		// The root helper is cast to BPInteractionHelper, so a helper of another type throws
		// ClassCastException here. The type description is read from the current helper, which
		// need not be the root one.
		BPInteractionHelper caseHelper = (BPInteractionHelper)getInteractionHelperRoot();
		String theIntType = getInteractionHelper().getInteractionTypeDesc();
		
		// Saving any of these plan, assessment, progress, evaluation, certificate, intake,
		// treatment, discharge or TCU types regenerates the case summary PDF; every other type
		// skips it.
		if (caseHelper.INT_TCUDSII.equals(theIntType)
				|| caseHelper.INT_RDAP_PLN_CRIME_LIFE.equals(theIntType)
				|| caseHelper.INT_RDAP_PLN_LIFE_BAL.equals(theIntType)
				|| BPInteractionHelper.INT_PLAN_INITIAL.equals(theIntType)
				|| caseHelper.INT_RDAP_PLN_LIVE_WITH_OTHERS.equals(theIntType)
				|| caseHelper.INT_RDAP_PLN_ORIENTATION.equals(theIntType)
				|| caseHelper.INT_RDAP_PLN_RATIONAL_THINK.equals(theIntType)
				|| caseHelper.INT_RDAP_PLN_RECOV_MAINT.equals(theIntType)
				|| caseHelper.INT_PROG_COMPLETION_CERTIFICATE.equals(theIntType)
				|| caseHelper.INT_PROG_EVAL.equals(theIntType)
				|| caseHelper.INT_RDAP_PLN_TRANSITION.equals(theIntType)
				|| caseHelper.INT_MONTHLY_PROGRESS.equals(theIntType)
				|| caseHelper.isTCUInteraction(theIntType)
				|| caseHelper.INT_DISCHARGE_SUMMARY.equals(theIntType)
				|| caseHelper.INT_PLAN_MASTER.equals(theIntType)
				|| caseHelper.INT_INTAKE.equals(theIntType)
				|| caseHelper.INT_TREATMENT.equals(theIntType)
				|| BPInteractionHelper.INT_INTAKE_INTERVIEW.equals(theIntType)
			
		) {
			caseHelper.saveCaseSummaryAsPDF();
		}
	}

	/**
	 * Mirrors saveInteraction: the parent create runs first, then the PDF summary is regenerated
	 * for a narrower set of types.
	 */
	@Override
	public void createInteraction() throws ApplicationException {
		
		super.createInteraction();
		
		BPInteractionHelper caseHelper = (BPInteractionHelper)getInteractionHelperRoot();
		String theIntType = getInteractionHelper().getInteractionTypeDesc();
		
		// A shorter list than in saveInteraction. TCUDSII, the RDAP plan modules, the initial plan
		// and program evaluation regenerate the PDF on save but not on create.
		if (caseHelper.INT_MONTHLY_PROGRESS.equals(theIntType)
				|| caseHelper.isTCUInteraction(theIntType)
				|| caseHelper.INT_DISCHARGE_SUMMARY.equals(theIntType)
				|| caseHelper.INT_PLAN_MASTER.equals(theIntType)
				|| caseHelper.INT_INTAKE.equals(theIntType)
				|| caseHelper.INT_TREATMENT.equals(theIntType)
				|| BPInteractionHelper.INT_INTAKE_INTERVIEW.equals(theIntType)
				|| caseHelper.INT_PROG_COMPLETION_CERTIFICATE.equals(theIntType)	
		) {
			caseHelper.saveCaseSummaryAsPDF();
		}
	}

	
}
