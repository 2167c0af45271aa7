/*
 * Extends the shared interaction service for one inmate's assignment case. A static factory
 * rebuilds the service from an interaction reference, and the deletability check hands
 * assignment-type interactions to the event service. Other helpers give the case's document root
 * and fixed status choices. The no-argument status list methods look at whatever interaction the
 * inherited helper holds and return null when it is not of the matching event type.
 */
package com.norvivo.ims.asgn.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.bh.InteractionService;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.ArrayList;

public class AssignmentCaseIntSVC
    extends InteractionService {

public static String ASSIGNMENT_STRUCTURE_DESC = "AssignmentCaseStructureType";

/**
 * INT_ASSIGN is compared against getIntTypeDescription() in isInteractionDeletable to route
 * assignment interactions to the event service.
 */
public String INT_ASSIGNMENT_CASE = "AssignmentCaseInterationType";
public String INT_REG_FILE        = "ASGNRegFileInteractionType";
public String INT_REG             = "ASGNRegistrationInteractionType";
public String INT_ASSIGN_FILE     = "ASGNAssignFileInteractionType";
public String INT_ASSIGN          = "ASGNAssignmentInteractionType";

/**
 * Looks up the interaction by reference, loads its inmate, and builds the service from the
 * interaction's structure type description, then records the interaction id on it; a reference
 * with no interaction raises ApplicationException naming that reference.
 */
public static AssignmentCaseIntSVC newInstanceFromReference(UserProfileInfo currentUser,String ref) throws ApplicationException {
	InmateBusinessHandler intSvc = new InmateBusinessHandler();
	IInteraction anInteraction = intSvc.getInteraction(ref,Interaction.class.getName());
	if (anInteraction == null) {throw new ApplicationException("Invalid interaction selected.  Reference is: "+ref);}
	InmateInfo inm = intSvc.getInmate(anInteraction.getInmateId());
	AssignmentCaseIntSVC returnSVC = new AssignmentCaseIntSVC(anInteraction.getItemStructure().getStructureTypeDesc(),currentUser,inm);
	returnSVC.setInteractionId(anInteraction.getInteractionId());
	return returnSVC;
}

public AssignmentCaseIntSVC(String structureDesc,UserProfileInfo currentUser, InmateInfo inmate)
	throws ApplicationException {
	super(structureDesc,currentUser,inmate);
}



/**
 * Both tests must pass, INT_ASSIGN type description and EventAssignment class, for the event
 * service to decide; every other interaction, including an INT_ASSIGN one of another class, gets
 * the inherited rule.
 */
public boolean isInteractionDeletable(IInteraction info) throws ApplicationException {
	if (INT_ASSIGN.equals(info.getIntTypeDescription())) {
		if (info instanceof EventAssignment) {
			EventService evSVC = new EventService(getCurrentUser());
			return evSVC.isEventAssignmentDeletable((EventAssignment)info);
		}
	}
	return super.isInteractionDeletable(info);
}

/**
 * @return the VFS URI of the VFS Root
 */
public String getVFSRootUri() throws ApplicationException {
	// The suffix is appended directly with no separator added: a root of R gives R followed by
	// ASGN/. With no inmate id an exception is thrown rather than returning a partial path.
	if (getInmateId() != null) {
	    String docLibRoot = getInmateBH().generateInmateVFSRootUri(getInmateId());
		StringBuffer docLibSB = new StringBuffer(docLibRoot);
		docLibSB.append("ASGN/");
		return docLibSB.toString();
	} else {throw new ApplicationException("Inmate ID is not set.");}
}



//=============================================================
// Assignment
//=============================================================

public ArrayList getAssignmentStatusList() throws ApplicationException {
	// Returns null, not an empty list, when the current interaction is not an EventAssignment, so
	// callers must check.
	if(getInteractionHelper().getInteraction() instanceof EventAssignment) {
		return getAssignmentStatusList((EventAssignment) getInteractionHelper().getInteraction());
	} else { return null ;}
	}
public ArrayList getAssignmentStatusList(EventAssignment theAssgn) {
		// Always builds the same four entries, ACTIVE, COMPLETE, RELEASED and TERMINATED, in that
		// order, each LookUp made from one string passed twice; a fresh list is returned per call.
		ArrayList returnList = new ArrayList();
		returnList.add(new LookUp("ACTIVE","ACTIVE"));
		returnList.add(new LookUp("COMPLETE","COMPLETE"));
		returnList.add(new LookUp("RELEASED","RELEASED"));
		returnList.add(new LookUp("TERMINATED","TERMINATED"));
		return returnList;
	}

//=============================================================
// Registration
//=============================================================

public ArrayList getRegistrationStatusList() throws ApplicationException {
	// Returns null when the current interaction is not an EventRegistration.
	if(getInteractionHelper().getInteraction() instanceof EventRegistration) {
		return getRegistrationStatusList((EventRegistration) getInteractionHelper().getInteraction());
	} else { return null ;}
	}
public ArrayList getRegistrationStatusList(EventRegistration theReg) {
		// Always yields OPEN then CLOSED, in a new list each call.
		ArrayList returnList = new ArrayList();
		returnList.add(new LookUp("OPEN","OPEN"));
		returnList.add(new LookUp("CLOSED","CLOSED"));
		return returnList;
	}


}
