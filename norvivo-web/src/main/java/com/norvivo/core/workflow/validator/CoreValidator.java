/*
 * OSWorkflow Validator base that passes validate's arguments unchanged to the abstract doValidate.
 * Subclasses put their checks there and report failure with InvalidInputException or
 * WorkflowException.
 */
package com.norvivo.core.workflow.validator;

import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.InvalidInputException;
import com.opensymphony.workflow.Validator;
import com.opensymphony.workflow.WorkflowException;

import java.util.Map;

public abstract class CoreValidator implements Validator {

	public void validate(Map transientVars, Map args, PropertySet ps) throws InvalidInputException, WorkflowException {
		this.doValidate(transientVars, args, ps);
	}

	public abstract void doValidate(Map transientVars, Map args, PropertySet ps) throws InvalidInputException,
			WorkflowException;

}
