/*
 * Routes a request to review a nomination. review reads the interactionId parameter and loads that
 * interaction's status id. It also resolves the id of the "NominationUnassigned" entry within the
 * "SPMStatusTypes" lookup type, and compares the two. A match forwards to "assignSpSupervisor";
 * any other status, or a request with no id, forwards to "reviewSuccess".
 */
package com.norvivo.hr.spm.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.erp.hr.interaction.bh.InteractionBusinessHandler;
import com.norvivo.core.erp.hr.interaction.info.IInteraction;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.sh.LookupServiceHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NominationActions extends CoreDispatchAction 
{
	/**
	 * Must equal the lookup description stored for the status; NominationFunctions.doToUnassigned
	 * saves the same literal, so the two stay in step.
	 */
	public static final String SPM_STATUS_SUPERVISOR_UNASSIGNED = "NominationUnassigned";
	public static final String SPM_STATUS_LOOKUP_TYPE = "SPMStatusTypes";
	
	/**
	 * Forwards unassigned nominations to supervisor assignment, all others to review.
	 */
	public ActionForward review(
			ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response
	) throws Exception {
		String id = request.getParameter("interactionId");
		// Default forward, used unchanged when the request carries no interactionId.
		String mappingVar = new String("reviewSuccess");

		if (id != null) {
			Integer interactionStatus = getInteractionStatusCode(id);
			Integer unassignedStatCode = getUnassignedStatusCode();
			
			// Compares primitive values, so two distinct Integer objects holding the same id still
			// count as equal.
			if (interactionStatus.intValue() == unassignedStatCode.intValue()) {
				mappingVar = "assignSpSupervisor";
			} else {
				mappingVar = "reviewSuccess";
			}
		}

		return mapping.findForward(mappingVar);
	}
	
	public Integer getInteractionStatusCode(String id) {
		// The id must be a decimal number; otherwise the Long constructor throws
		// NumberFormatException.
		Long longId = new Long(id);
		InteractionBusinessHandler bh;
		
		try {
			bh = new InteractionBusinessHandler();
			IInteraction interaction = bh.get(longId);
			Integer status = interaction.getStatusId();
			
			return status;
		} catch (ApplicationException ae) {
			ae.printStackTrace();
		}

		// Reached only when loading the interaction throws ApplicationException, which is printed
		// and replaced by status 0.
		return 0;
	}
	
	public Integer getUnassignedStatusCode() {
		LookupServiceHelper lsh = new LookupServiceHelper();
		LookUpType lookupType = null;
		Integer statusId = null;
		
		try {
			lookupType = lsh.getLookUpTypeByDescription(SPM_STATUS_LOOKUP_TYPE);
		} catch (ApplicationException ae) {
			ae.printStackTrace();
		} catch (SystemException se) {
			se.printStackTrace();
		}
		
		// The status lookup is resolved in two steps: the type's id is found from its description,
		// then the status is found by description within that type.
		Integer contextTypeId = Integer.parseInt(lookupType.getID());
		
		try {
			LookUp lookup = lsh.getLookUpByDescription(SPM_STATUS_SUPERVISOR_UNASSIGNED, contextTypeId);
		
			statusId = lookup.getLookUpId();
		} catch (SystemException se) {
			se.printStackTrace();
		} catch (ApplicationException ae) {
			ae.printStackTrace();
		}
		
		// Stays null if the lookup by description throws.
		return statusId;
	}
}
