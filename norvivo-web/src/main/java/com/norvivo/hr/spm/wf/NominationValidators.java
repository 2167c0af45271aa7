/*
 * Checks input before a nomination workflow step proceeds. It first caches the "nomination" object
 * from the transient variables. It then reflectively calls the public method named by the "method"
 * argument, which must take (Map, Map, PropertySet) exactly. Each check method reads the cached
 * nomination and signals rejection by throwing InvalidInputException.
 */
package com.norvivo.hr.spm.wf;

import com.norvivo.core.workflow.validator.CoreValidator;
import com.norvivo.hr.spm.interaction.info.NominationInteraction;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.InvalidInputException;
import com.opensymphony.workflow.WorkflowException;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;

public class NominationValidators extends CoreValidator {

	/** Nomination under validation */
	private NominationInteraction nomination;
	
	/**
	 * Dispatches to the validation method named by the "method" argument.
	 * 
	 * @see com.opensymphony.workflow.Validator#validate(java.util.Map,
	 *      java.util.Map, com.opensymphony.module.propertyset.PropertySet)
	 */
	@Override
	public void doValidate(Map transientVars, Map args, PropertySet ps)
			throws InvalidInputException, WorkflowException {
		// Must run before dispatch, because the check methods read the cached nomination rather
		// than the transient variables.
		setNomination(transientVars, args, ps);

		String method = (String) args.get("method");

		if (method != null) {
			try {
				// invokeExactMethod needs the named method to be public and declared with exactly
				// these three parameter types.
				MethodUtils.invokeExactMethod(this, method, 
											new Object[] { transientVars, args, ps }, 
											new Class[] { Map.class, Map.class, PropertySet.class });
			} catch (InvocationTargetException e) {
				// Reflection wraps exceptions thrown by the called method, so they are unwrapped
				// here. An InvalidInputException therefore reaches the workflow with its own
				// message.
				if (e.getTargetException() instanceof InvalidInputException) {
					throw (InvalidInputException) e.getTargetException();
				} else if (e.getTargetException() instanceof WorkflowException) {
					throw (WorkflowException) e.getTargetException();
				} else {
					throw new WorkflowException(e.getTargetException());
				}
			} catch (NoSuchMethodException e) {
				// A method argument that names no matching method becomes a WorkflowException that
				// quotes the name.
				throw new WorkflowException(
						"Invalid method called in Nomination Validator: " + method);
			} catch (IllegalAccessException e) {
				throw new WorkflowException(e);
			}
		}
	}

	/**
	 * Set the nomination from the transient vars.
	 */
	private void setNomination(Map transientVars, Map args, PropertySet ps)
			throws InvalidInputException, WorkflowException {

		this.nomination = (NominationInteraction) transientVars.get("nomination");

		if (this.nomination == null) {
		}
	}

	/**
	 * Get the nomination
	 * 
	 * @return
	 */
	private NominationInteraction getNomination() {
		return this.nomination;
	}

	public void doCheckRejectReason(Map transientVars, Map args,
			PropertySet ps) throws InvalidInputException, WorkflowException {
		// A nomination passes only once a rejection reason id has been chosen.
		if (this.getNomination().getRejectReasonId() == null) {
			throw new InvalidInputException(
					"Please select a reason for rejection.");
		}
	}
}
