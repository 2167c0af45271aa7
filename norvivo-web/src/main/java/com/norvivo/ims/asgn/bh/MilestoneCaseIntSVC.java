/*
 * Serves as the interaction service for an inmate's milestone case. A static factory rebuilds the
 * service from an interaction reference. Other helpers give the case's document root under MS/ and
 * a fixed milestone status list. The no-argument status method depends on the inherited helper
 * holding a MilestoneInteraction and returns null otherwise.
 */
package com.norvivo.ims.asgn.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.bh.InteractionService;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.ArrayList;

public class MilestoneCaseIntSVC
    extends InteractionService {


/**
 * Looks up the interaction by reference, loads its inmate, and builds the service from the
 * interaction's structure type description, then stores the interaction id; a reference with no
 * interaction raises ApplicationException naming it.
 */
public static MilestoneCaseIntSVC newInstanceFromReference(UserProfileInfo currentUser,String ref) throws ApplicationException {
	InmateBusinessHandler intSvc = new InmateBusinessHandler();
	IInteraction anInteraction = intSvc.getInteraction(ref,Interaction.class.getName());
	if (anInteraction == null) {throw new ApplicationException("Invalid interaction selected.  Reference is: "+ref);}
	InmateInfo inm = intSvc.getInmate(anInteraction.getInmateId());
	MilestoneCaseIntSVC returnSVC = new MilestoneCaseIntSVC(anInteraction.getItemStructure().getStructureTypeDesc(),currentUser,inm);
	returnSVC.setInteractionId(anInteraction.getInteractionId());
	return returnSVC;
}

public MilestoneCaseIntSVC(String structureDesc,UserProfileInfo currentUser, InmateInfo inmate)
	throws ApplicationException {
	super(structureDesc,currentUser,inmate);
}



/**
 * @return the VFS URI of the VFS Root
 */
public String getVFSRootUri() throws ApplicationException {
	// The MS/ suffix is appended straight onto the inmate root with no separator added; no inmate
	// id means an exception.
	if (getInmateId() != null) {
	    String docLibRoot = getInmateBH().generateInmateVFSRootUri(getInmateId());
		StringBuffer docLibSB = new StringBuffer(docLibRoot);
		docLibSB.append("MS/");
		return docLibSB.toString();
	} else {throw new ApplicationException("Inmate ID is not set.");}
}



/**
 * Get the default list of statuses per implementations specific rules.
 */
public ArrayList getMilestoneStatusList() throws ApplicationException {
	// Gives null rather than an empty list when the current interaction is not a
	// MilestoneInteraction.
	if(getInteractionHelper().getInteraction() instanceof MilestoneInteraction) {
		return getMilestoneStatusList((MilestoneInteraction) getInteractionHelper().getInteraction());
	} else { return null ;}
	}

/**
 * Get the default list of statuses per implementations specific rules.
 */
public ArrayList getMilestoneStatusList(MilestoneInteraction theMS) {
		// Always returns OPEN, COMPLETE and CANCELLED in that order, in a new list each call.
		ArrayList returnList = new ArrayList();
		returnList.add(new LookUp("OPEN","OPEN"));
		returnList.add(new LookUp("COMPLETE","COMPLETE"));
		returnList.add(new LookUp("CANCELLED","CANCELLED"));
		return returnList;
	}


}
