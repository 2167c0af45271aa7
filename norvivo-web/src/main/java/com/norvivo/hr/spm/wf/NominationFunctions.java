package com.norvivo.hr.spm.wf;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.hr.pes.workflow.function.EvalFunctions;
import com.norvivo.hr.spm.interaction.info.NominationInteraction;
import com.norvivo.hr.spm.interaction.sh.NominationInteractionServiceHelper;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.loader.WorkflowDescriptor;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Nomination Workflow Functions
 */
public class NominationFunctions extends CoreFunction {

	/** Data Holder object */
	private NominationInteraction nomination;

	/** status constants */
	private static final String spmStatusLookUpType = "SPMStatusTypes";

	/**
	 * Created lazily by getNomSH and reused for later saves by this instance.
	 */
	private NominationInteractionServiceHelper nomSH;

	/**
	 * Dispatches to the method named by the "method" argument.
	 * 
	 * @see com.norvivo.core.workflow.function.CoreFunction#doExecute(java.util.Map,
	 *      java.util.Map,
	 *      com.opensymphony.module.propertyset.PropertySet)
	 */
	@Override
	public void doExecute(Map transientVars, Map args, PropertySet ps) {
		// Failures here are only logged so they do not hold up the workflow
		try {
			// A missing or failed nomination is only logged; the named method still runs and may
			// then fail on a null nomination.
			this.setNomination(transientVars, args, ps);
		} catch (Exception wfe) {
			Log log = LogFactory.getLog(NominationFunctions.class);
			log.error(wfe);

		}

		// The "method" argument must name a public method of this class taking exactly (Map, Map,
		// PropertySet); anything else is logged and skipped.
		String method = (String) args.get("method");

		if (method != null) {
			try {
				MethodUtils.invokeExactMethod(this, 
											method, 
											new Object[] { transientVars, args, ps }, 
											new Class[] { Map.class, Map.class, PropertySet.class });
			} catch (Exception ex) {
				// Errors are logged under EvalFunctions' logger, not this class's.
				Log log = LogFactory.getLog(EvalFunctions.class);
				log.error("Error occured while calling method: " + method, ex);
			}
		}
	}

	/**
	 * 
	 * Set the nomination from the transient vars
	 *
	 */
	private void setNomination(Map transientVars, Map args, PropertySet ps) throws Exception {
		// Reads the nomination that NominationWFEntryDescriptor.buildEntryInputMap puts under the
		// "nomination" key.
		this.nomination = (NominationInteraction) transientVars.get("nomination");

		if (this.nomination == null) {
		}
	}

	/**
	 * 
	 * Return the nomination
	 *
	 */
	private NominationInteraction getNomination() throws Exception {
		return this.nomination;
	}

	/**
	 * Return the Service Helper
	 * 
	 * @return
	 * @throws Exception
	 */
	private NominationInteractionServiceHelper getNomSH() throws Exception {
		if (this.nomSH == null) {
			this.nomSH = new NominationInteractionServiceHelper();
		}
		return this.nomSH;
	}

	/**
	 * Save the status
	 * 
	 * @param status
	 * @return
	 * @throws Exception
	 */
	private NominationInteraction saveStatus(String status) throws Exception {
		// Returns null, and saves nothing, when no lookup matches the status description.
		NominationInteraction nominInteraction = null;

		LookupServiceHelper lookupServiceHelper = new LookupServiceHelper();
		// Status descriptions are resolved within the "SPMStatusTypes" lookup type, the same type
		// NominationActions reads.
		LookUpType lookUpType = lookupServiceHelper.getLookUpTypeByDescription(NominationFunctions.spmStatusLookUpType);
		LookUp lookup = lookupServiceHelper.getLookUpByDescription(status, Integer.parseInt(lookUpType.getID()));

		if (lookup != null) {
			// Description and id are both set from the same lookup so the two never disagree.
			this.getNomination().setInteractionStatus(lookup.getDescription());
			this.getNomination().setStatusId(lookup.getLookUpId());
			nominInteraction = this.getNomSH().save(this.getNomination());
		}
		return nominInteraction;
	}

	/**
	 * 
	 * Set Due date based on ToStep Status
	 * 
	 * @param transientVars
	 * @param args
	 * @param ps
	 * @throws Exception
	 */
	public void doSetDueDate(Map transientVars, Map args, PropertySet ps) throws Exception {
		// The "toStep" argument chooses the due date; getDueDate currently returns null, so
		// dueDate is always stored as null.
		String toStep = (String) args.get("toStep");
		StandardCalendar theDate = this.getDueDate(toStep, transientVars, args, ps);

		if (theDate != null) {
			// Stored as a java.util.Date under "dueDate" in the transient vars.
			transientVars.put("dueDate", theDate.getUtilDate());
		} else {
			transientVars.put("dueDate", null);
		}
	}

	/**
	 * 
	 * Get the due date for the given step
	 * 
	 * @param toStep
	 * @param transientVars
	 * @param args
	 * @param ps
	 * @return
	 * @throws Exception
	 */
	private StandardCalendar getDueDate(String toStep, Map transientVars, Map args, PropertySet ps) throws Exception {
		WorkflowDescriptor descriptor = (WorkflowDescriptor) transientVars.get("descriptor");
		String wfName = descriptor.getName();

		// For now do nothing

		return null;
	}

	/**
	 * After action sets status to unassigned
	 * 
	 * @param transientVars
	 * @param args
	 * @param ps
	 * @throws Exception
	 */
	public void doToUnassigned(Map transientVars, Map args, PropertySet ps) throws Exception {
		this.saveStatus("NominationUnassigned");
	}

	/**
	 * After action sets status to unassigned
	 * 
	 * @param transientVars
	 * @param args
	 * @param ps
	 * @throws Exception
	 */
	public void doToReassigned(Map transientVars, Map args, PropertySet ps) throws Exception {
		// Reassignment stores the same status as a fresh unassignment.
		this.saveStatus("NominationUnassigned");

		// Reads the nomination again from transientVars rather than the field set by doExecute;
		// both come from the same key.
		NominationInteraction nomination = (NominationInteraction) transientVars.get("nomination");

		String employeeName = nomination.getEmployeeAlphaName();
		Integer employeeNum = nomination.getEmployeeId();

		// Both the supervisor name and number come from the employee getters, so the message names
		// the nominee twice.
		String supervisorName = nomination.getEmployeeAlphaName();
		Integer supervisorNum = nomination.getEmployeeId();

		// Get Supervisor email from variable list
		String spManagerEmail = (String) transientVars.get("Supervisor-Email");

		// Mail is built only with a nominee name, employee number and "Supervisor-Email"; a null
		// name throws here.
		if (!employeeName.isEmpty() && spManagerEmail != null && !spManagerEmail.isEmpty() && employeeNum != null) {

			ArrayList userEmailList = new ArrayList();

			// One recipient
			userEmailList.add(spManagerEmail);

			// Construct basic body
			StringBuilder message = new StringBuilder();
			// Line breaks follow the server platform's line separator.
			String newline = System.getProperty("line.separator");

			// Construct basic body
			message.append(
					"The goal of the Succession Planning Nomination Process is to identify individuals with the potential to be developed into more senior leadership positions within the organization.");

			message.append(newline);
			message.append(newline);
			message.append("You are receiving this email because a nomination for Nominee (" + employeeName + "  No. "
					+ employeeNum + ") is re assigned to you from the assigned supervisor(" + supervisorName + "  No. "
					+ supervisorNum + ")");

			message.append(newline);
			message.append(newline);
			message.append(newline);

			message.append("Click link below to view nomination.");
			message.append(newline);

			CoreMailInfo mailInfo = new CoreMailInfo();

			mailInfo.setFrom("SPM_Notifications@mail.example");
			mailInfo.setToList(userEmailList);
			mailInfo.setSubject("Succession Planning and Talent Management nomination requires your action. ("
					+ nomination.getNominationId() + ")");
			mailInfo.setTextMessage(message.toString());
			mailInfo.sendMail();
		}
	}

	/**
	 * After action sets status to assigned
	 * 
	 * @param transientVars
	 * @param args
	 * @param ps
	 * @throws Exception
	 */
	public void doToAssigned(Map transientVars, Map args, PropertySet ps) throws Exception {

		// The status is saved before the mail checks, so it persists even when no mail is
		// prepared.
		this.saveStatus("NominationAssigned");

		NominationInteraction nomination = (NominationInteraction) transientVars.get("nomination");

		String employeeName = nomination.getEmployeeAlphaName();
		Integer employeeNum = nomination.getEmployeeId();

		// Get Supervisor email from variable list
		String supervisorEmail = (String) transientVars.get("Supervisor-Email");
		// URL of the record to edit
		String editUrl = (String) transientVars.get("editURL");

		if (!employeeName.isEmpty() && supervisorEmail != null && !supervisorEmail.isEmpty() && employeeNum != null) {
			ArrayList userEmailList = new ArrayList();

			// One recipient
			userEmailList.add(supervisorEmail);

			// Construct basic body
			StringBuffer message = new StringBuffer();
			String newline = System.getProperty("line.separator");

			// Construct basic body
			message.append(
					"The goal of the Succession Planning Nomination Process is to identify individuals with the potential to be developed into more senior leadership positions within the organization.");
			message.append(newline);
			message.append(newline);
			message.append(
					"You are receiving this email because you have been asked to assess the Nominee (" + employeeName
							+ "  No. " + employeeNum
							+ ") and to determine if you Recommend or Do Not Recommend the nomination for this candidate.  Your assessment should be based on the data reflected on the profile and your knowledge of the Nominees performance and potential for continued growth.");

			message.append(newline);
			message.append(newline);
			message.append(newline);

			// Add the URL of the nomination record to the body
			message.append("Click link below to view nomination.");
			message.append(newline);
			// A null editUrl is appended as the text "null".
			message.append(editUrl);

			CoreMailInfo mailInfo = new CoreMailInfo();

			mailInfo.setFrom("SPM_Notifications@mail.example");
			mailInfo.setToList(userEmailList);
			mailInfo.setSubject("Succession Planning and Talent Management nomination requires your action. ("
					+ nomination.getNominationId() + ")");
			mailInfo.setTextMessage(message.toString());
			mailInfo.sendMail();
		}
	}

	/**
	 * After action sets status to supervisor recommended
	 * 
	 * @param transientVars
	 * @param args
	 * @param ps
	 * @throws Exception
	 */
	public void doToSupervisorEndorsed(Map transientVars, Map args, PropertySet ps) throws Exception {
		this.saveStatus("NominationSupervisorRecommended");
	}

	/**
	 * After action sets status to supervisor not recommended
	 * 
	 * @param transientVars
	 * @param args
	 * @param ps
	 * @throws Exception
	 */
	public void doToSupervisorRejected(Map transientVars, Map args, PropertySet ps) throws Exception {
		this.saveStatus("NominationSupervisorNotRecommended");
	}

}
