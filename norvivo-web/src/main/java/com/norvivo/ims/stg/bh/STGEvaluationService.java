/*
 * Tailors the inherited interaction service to an inmate's evaluation packets. It places the
 * inmate's storage under an "STG/" subfolder and builds the web links that workflow references
 * point to. It decides whether an item may be edited by running a script rule kept on the item's
 * structure. newInstanceFromReference resolves a reference to its interaction and inmate before it
 * constructs the service, and it records the interaction id on the result. Every storage URI
 * builds on getVFSRootUri, which needs the inmate id to be set.
 */
package com.norvivo.ims.stg.bh;

import bsh.Interpreter;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.StepWrapper;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.bh.InteractionService;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.opensymphony.util.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

public class STGEvaluationService extends InteractionService {
	
	/**
	 * These status values are non-final instance fields that the constructor fills through
	 * initFields, so callers read them from an instance and not statically.
	 */
	public String STG_PACKET_STATUS_ADMINISTER;
	public String STG_PACKET_STATUS_REVIEW;
	public String STG_PACKET_STATUS_CONFIRM;
	public String STG_PACKET_STATUS_COMPLETE;

	private void initFields() {
		STG_PACKET_STATUS_ADMINISTER = "ADMINISTER";
		STG_PACKET_STATUS_REVIEW = "REVIEW";
		STG_PACKET_STATUS_CONFIRM = "CONFIRM";
		STG_PACKET_STATUS_COMPLETE = "COMPLETE";
	}

	/**
	 * Looks the reference up as an Interaction and fails when nothing is found. It then loads that
	 * interaction's inmate and uses the structure type description to build the service. The
	 * copied interaction id ties later calls to this interaction.
	 */
	public static STGEvaluationService newInstanceFromReference(UserProfileInfo currentUser, String ref) throws ApplicationException {
		InmateBusinessHandler intSvc = new InmateBusinessHandler();
		IInteraction anInteraction = intSvc.getInteraction(ref, Interaction.class.getName());
		if (anInteraction == null) {
			throw new ApplicationException("Invalid interaction selected.  Reference is: " + ref);
		}
		InmateInfo inm = intSvc.getInmate(anInteraction.getInmateId());
		STGEvaluationService returnSVC = new STGEvaluationService(anInteraction.getItemStructure().getStructureTypeDesc(), currentUser, inm);
		returnSVC.setInteractionId(anInteraction.getInteractionId());
		return returnSVC;
	}

	public STGEvaluationService(String structureDesc, UserProfileInfo currentUser, InmateInfo inmate) throws ApplicationException {
		super(structureDesc, currentUser, inmate);
		initFields();
	}

	@Override
	public String getVFSRootUri() throws ApplicationException {
		// No separator is added, so "STG/" follows directly after whatever the inmate root ends
		// with: a root R gives R + "STG/".
		if (getInmateId() != null) {
			String docLibRoot = getInmateBH().generateInmateVFSRootUri(getInmateId());
			StringBuffer docLibSB = new StringBuffer(docLibRoot);
			docLibSB.append("STG/");
			return docLibSB.toString();
		} else {
			throw new ApplicationException("Inmate ID is not set.");
		}
	}
	
	public FileObject getImagesVFSRootObject() throws Exception {
		// The folder is created on first use, so callers can write images without checking first
		// that it exists.
		FileObject imagesVFSRootObject = CoreVFSUtil.resolveFile(getImagesVFSRootUri(), "vsf.auth.ccasecure");
		if (imagesVFSRootObject.exists() == false) {
			imagesVFSRootObject.createFolder();
		}
		return imagesVFSRootObject;
	}

	/**
	 * Gives the inmate root R followed by "STG/Images/", and it throws like getVFSRootUri when no
	 * inmate id is set.
	 */
	public String getImagesVFSRootUri() throws ApplicationException {
		StringBuffer docLibSB = new StringBuffer(getVFSRootUri());
		docLibSB.append("Images");
		docLibSB.append("/");
		return docLibSB.toString();
	}

	@Override
	public String buildEditURIFromWorkflowRef(String webContextRoot, String workflowRef) throws ApplicationException {
		// The edit link is a getInteraction request in stgEvals mode, built from the inmate id and
		// interaction id of the packet that the reference resolves to.
		InmateBusinessHandler intSvc = new InmateBusinessHandler();
		IInteraction stgPacket = intSvc.getInteraction(workflowRef, Interaction.class.getName());
		StringBuffer sb = new StringBuffer(webContextRoot);
		sb.append("ims/inmate.do?reqCode=getInteraction&inmateId=");
		sb.append(stgPacket.getInmateId());
		sb.append("&uiMode=stgEvals");
		sb.append("&interactionId=");
		sb.append(stgPacket.getInteractionId());
		return sb.toString();
	}

	@Override
	public String buildViewURIFromWorkflowRef(String webContextRoot, String workflowRef) throws ApplicationException {
		// The view link takes the inmate id from the reference itself, with no lookup.
		// StringUtils.split drops empty tokens, so "/a/b/c/d/123/e" still yields "123". A
		// reference with fewer than five segments throws an index error.
		String[] theParts = StringUtils.split(workflowRef, "/");
		// the inmate id is the fifth segment of the workflow reference
		String inmateId = theParts[4];
		StringBuffer sb = new StringBuffer(webContextRoot);
		sb.append("ims/inmate.do?reqCode=getInmate&inmateId=");
		sb.append(inmateId);
		sb.append("&uiMode=stgProfile");
		return sb.toString();
	}

	@Override
	public boolean isInteractionEditable(IInteraction info) throws ApplicationException {
		// An item with no rule, or a blank one, is never editable.
		boolean isEditable = false;
		String editRule = info.getItemStructure().getItemEditRule();
		if (StringUtils.trimToNull(editRule) != null) {
			try {
				// The rule is a BeanShell script. It always sees item, the upper-cased userId and
				// user. It sees rootItem and secFacId only when a helper is set, and ownerList
				// only when a workflow entry is also set.
				Interpreter i = new Interpreter();
				i.set("item", info);
				i.set("userId", this.getCurrentUser().getLoginName().toUpperCase());
				i.set("user", this.getCurrentUser());
				if (getInteractionHelper() != null) {
					i.set("rootItem", getInteractionHelper().getInteraction());
					i.set("secFacId", getInteractionHelper().getSecureFacilityId());
					if (getWorkflowEntry() != null) {
						// The owners of the current steps are upper-cased and blank owners are
						// skipped, so a rule can compare this list directly with the upper-cased
						// userId.
						ArrayList ownerList = new ArrayList();
						Iterator wfeIT = getWorkflowEntry().getCurrentSteps().iterator();
						while (wfeIT.hasNext()) {
							StepWrapper step = (StepWrapper) wfeIT.next();
							if (StringUtils.trimToNull(step.getStep().getOwner()) != null) {
								ownerList.add(step.getStep().getOwner().toUpperCase());
							}
						}
						i.set("ownerList", ownerList);
					}
				}
				// The item is editable only when the script's result, as a string, parses as true.
				// A null result gives false.
				Object o = i.eval(editRule);
				if (o == null) {
					isEditable = false;
				} else {
					if (TextUtils.parseBoolean(o.toString()) == true) {
						isEditable = true;
					} else {
						isEditable = false;
					}
				}
			} catch (Exception e) {
				// Any failure while the rule is evaluated, script errors included, is raised as an
				// ApplicationException.
				throw new ApplicationException(e);
			}
		}
		return isEditable;
	}

}
