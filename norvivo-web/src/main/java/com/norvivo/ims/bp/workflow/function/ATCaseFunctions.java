/*
 * Carries out workflow steps for an addictions treatment case by updating the case's root
 * interaction through an AddictionsService. The workflow calls doExecute with a method argument.
 * doExecute first stores the service found in the transient vars, then reflectively invokes the
 * named public method, so each do-method relies on that stored service. Forward transitions record
 * an audit entry and set a new status, while the Back transitions only restore a status. Helpers
 * can also push a status down a tree of child interactions, and doNotifyOwnerChange emails a newly
 * selected owner.
 */
package com.norvivo.ims.bp.workflow.function;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.ims.bp.bh.AddictionsService;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.inmate.interaction.IInmateInteractionHelper;
import com.norvivo.ims.stg.workflow.function.STGEvaluationFunctions;
import com.opensymphony.module.propertyset.PropertySet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Contains all functions used by workflow to manipulate the data.
 * 
 */
public class ATCaseFunctions
extends CoreFunction 
{
	/**
	 * Replaced on each doExecute call; do-methods reached without doExecute see null.
	 */
	private AddictionsService ATService;

	public ATCaseFunctions(){
		super();
	}


	/**
	 * Overrides the doExecute() method in CoreFunction.
	 * It looks at the 'method' argument for the method name to execute,
	 * takes the addictions service from the transient vars and
	 * then attempts to execute the requested method.
	 */
	public void doExecute(Map transientVars, Map args, PropertySet ps) 
	{
		// A missing or unknown method name makes the reflective call fail, and that failure is
		// logged and rethrown below.
		String method = (String) args.get("method");

		try{

			// Stored before the invoke, since the target method reads the service through
			// getATService.
			this.setATService(transientVars, args, ps);

			//execute the requested method by name
			MethodUtils.invokeExactMethod
			(
					this, 
					method, 
					new Object[]
					              {
							transientVars, 
							args, 
							ps
					              }, 
					              new Class[]
					                         {
							Map.class, 
							Map.class, 
							PropertySet.class
					                         }
			);
		}

		catch (Exception ex){

			//if errors occur, log them and pass them on
			Log log = LogFactory.getLog(STGEvaluationFunctions.class);
			log.error("Error occured while calling method: " + method, ex);
			// Any failure, including exceptions thrown inside the target method, reaches the
			// workflow as an unchecked exception carrying the method name.
			throw new RuntimeException("Error occured while calling method: " + method, ex);

		}
	}

	public void doToScreening(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		// The audit text is the first argument and the status the second. Each forward step has a
		// Back step that passes a null audit, so only the status reverts.
		modifyRoot("Request Accepted", getATService().AT_CASE_STATUS_SCREENING);
	}
	public void doBackToRequest(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		modifyRoot(null, getATService().AT_CASE_STATUS_REQUEST);
	}	


	public void doToIntake(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		modifyRoot("Screening Complete", getATService().AT_CASE_STATUS_INTAKE);
	}
	public void doBackToScreening(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		modifyRoot(null, getATService().AT_CASE_STATUS_SCREENING);
	}

	public void doToTreatment(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		modifyRoot("Intake Complete", getATService().AT_CASE_STATUS_TREATMENT);
	}
	public void doBackToIntake(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		modifyRoot(null, getATService().AT_CASE_STATUS_INTAKE);
	}

	public void doToDischarge(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		modifyRoot("Treatment Complete", getATService().AT_CASE_STATUS_DISCHARGE);
	}
	public void doBackToTreatment(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		modifyRoot(null, getATService().AT_CASE_STATUS_TREATMENT);
	}

	public void doBackToDischarge(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		modifyRoot(null, getATService().AT_CASE_STATUS_DISCHARGE);
	}


	/**
	 * Sets the same discharge status as doToDischarge but records a different audit entry.
	 */
	public void doDischarge(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		modifyRoot("Discharge Complete", getATService().AT_CASE_STATUS_DISCHARGE);
	}


	public void doToTreatmentReview(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		this.modifyRoot("To Review", this.getATService().AT_CASE_STATUS_TREATMENT_REVIEW);
	}	
	/**
	 * Finishing a review returns the case to the status it held before review: treatment here,
	 * discharge in doDischargeReviewComplete.
	 */
	public void doTreatmentReviewComplete(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		this.modifyRoot("Review Complete", this.getATService().AT_CASE_STATUS_TREATMENT);
	}

	public void doToDischargeReview(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		this.modifyRoot("To Review", this.getATService().AT_CASE_STATUS_DISCHARGE_REVIEW);
	}
	public void doDischargeReviewComplete(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		this.modifyRoot("Review Complete", this.getATService().AT_CASE_STATUS_DISCHARGE);
	}

	public void doToSuspend(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		this.modifyRoot("Suspend Started", this.getATService().AT_CASE_STATUS_SUSPEND);
	}

	public void doClose(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		this.modifyRoot("Case Closed", this.getATService().AT_CASE_STATUS_CLOSED);
	}	

	/**
	 * The audit is added before the status change, and save runs unconditionally, so even a call
	 * with both arguments null writes the root.
	 */
	private void modifyRoot(String auditType, String status) throws Exception
	{
		if (auditType != null)
		{this.getATService().getInteractionHelperRoot().addInteractionAudit(auditType);}

		if (status != null)
		{this.getATService().getInteractionHelperRoot().setStatus(status, false);}

		this.getATService().getInteractionHelperRoot().save();
		return;
	}


	private void modifyFirstTypeAndChildren(String interactionType, String auditType, String status) throws Exception
	{
		// Only the first child of the root with a matching type description is handled; when there
		// is none, the method just resets the service to the root.
		IInteraction anInt = this.getATService().getInteractionHelperRoot().getChildInteractions().findFirstByTypeDesc(interactionType);
		if (anInt != null)
		{
			if (status != null && status != anInt.getInteractionStatus())
			{
				// The service's helper follows the interaction ID set on it, so pointing it at the
				// child is what makes getInteractionHelper edit that child.
				this.getATService().setInteractionId(anInt.getInteractionId());
				IInmateInteractionHelper aHelper = this.getATService().getInteractionHelper();
				aHelper.setStatus(status, false);
				if (auditType != null)
				{aHelper.addInteractionAudit(auditType);}
				aHelper.save();
			}
			this.modifyAll(anInt.getChildInteractions(), auditType, status);
		}
		// Restores the root as the service's current interaction, so later root operations do not
		// land on the last child touched.
		this.getATService().setInteractionId(this.getATService().getInteractionHelperRoot().getInteractionId());
		return;
	}	


	/**
	 * Depth-first: each interaction is updated before its own children, and recursion stops at a
	 * null child list. Unlike modifyRoot, an audit entry is added only when the status is actually
	 * changed.
	 */
	private void modifyAll(InteractionList interactionList, String auditType, String status) throws Exception
	{
		IInteraction anInt = null;

		if (interactionList == null)
		{return;}

		Iterator it = interactionList.iterator();

		while (it.hasNext())
		{
			anInt = (IInteraction) it.next();	
			if (status != null && status != anInt.getInteractionStatus())
			{
				this.getATService().setInteractionId(anInt.getInteractionId());
				IInmateInteractionHelper aHelper = this.getATService().getInteractionHelper();
				aHelper.setStatus(status, false);
				if (auditType != null)
				{aHelper.addInteractionAudit(auditType);}
				aHelper.save();
			}
			this.modifyAll(anInt.getChildInteractions(), auditType, status);
		}
		return;
	}

	private void setATService(Map transientVars, Map args, PropertySet ps)
	throws Exception
	{		

		this.ATService = (AddictionsService)transientVars.get("interactionService");
	}
	private AddictionsService getATService()
	throws Exception
	{		
		return this.ATService;
	}	


	public void doNotifyOwnerChange(Map transientVars, Map args, PropertySet ps) throws Exception
	{
		String editURL = (String) transientVars.get("editURL");
		// Notifies only when an owner was selected and that owner differs, ignoring case, from the
		// user performing the action.
		if (this.getSelectedOwner() != null && ! getSelectedOwner().equalsIgnoreCase(getCaller()))
		{
			UserProfileInfo anUser = this.getUserProfile(this.getSelectedOwner());
			// A user without a non-blank email gets no message.
			if (anUser != null && StringUtils.trimToNull(anUser.getEmail()) != null)
			{
				ArrayList userEmailList = new ArrayList();
				userEmailList.add(anUser.getEmail());
				StringBuffer message = new StringBuffer();
				String newline = System.getProperty("line.separator");
				message.append("The following Addictions Case requires action from you: ");
				message.append(newline);
				message.append(newline);
				message.append(this.getATService().getInteractionHelperRoot().getInteraction().getInteractionName());
				message.append(newline);
				message.append(this.getATService().getInteractionHelperRoot().getInteractionSummary());
				message.append(newline);
				message.append(newline);
				// The comments block appears only for a non-blank comment; the edit URL always
				// ends the message.
				if (StringUtils.trimToNull(getSelectedComment()) != null)
				{
					message.append("Comments: ");
					message.append(getSelectedComment());
					message.append(newline);
					message.append(newline);
				}
				message.append(editURL);
				CoreMailInfo mailInfo = new CoreMailInfo();
				mailInfo.setFrom("Addictions_Packet_Notifications");
				mailInfo.setToList(userEmailList);
				mailInfo.setSubject("An Addiction packet has been assigned to you.");
				mailInfo.setTextMessage(message.toString());
				mailInfo.sendMail();
			}
		}
	}
}
