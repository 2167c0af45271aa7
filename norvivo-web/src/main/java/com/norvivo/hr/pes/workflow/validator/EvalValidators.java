/*
 * Checks an evaluation against the rule a workflow step names. doValidate first requires an
 * EvaluationInteractionInfo under the transient variable "evaluation" and stores it in a field. It
 * then reads the "method" argument and uses reflection to call the public method of that name on
 * this object, passing the same three arguments. The check methods read the stored evaluation and
 * throw InvalidInputException with a message for the user when a rule fails; other failures come
 * out as WorkflowException.
 */
package com.norvivo.hr.pes.workflow.validator;

import com.norvivo.core.workflow.validator.CoreValidator;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.opensymphony.module.propertyset.PropertySet;
import com.opensymphony.workflow.InvalidInputException;
import com.opensymphony.workflow.WorkflowException;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Validators for the Evaluation workflow.
 */
public class EvalValidators extends CoreValidator {

    /**
     * Replaced on each doValidate call before dispatch; the check methods read it through
     * getEvaluation, so they depend on doValidate having run first.
     */
    private EvaluationInteractionInfo evaluation;
    private EvaluationInteractionServiceHelper evalSH;

    public void doValidate(Map transientVars, Map args, PropertySet ps)
            throws InvalidInputException, WorkflowException {


        // Runs before the method lookup, so a missing evaluation fails even when no method
        // argument is given.
        setEvaluation(transientVars, args, ps);

        String method = (String) args.get("method");

        // With no method argument, only the evaluation's presence is checked.
        if (method != null) {
            try {
                // invokeExactMethod finds only a public method whose parameters are exactly Map,
                // Map, PropertySet, so a new check must be declared with that signature to be
                // callable from a workflow step.
                MethodUtils.invokeExactMethod(this, method, new Object[]{transientVars, args, ps}, new Class[]{Map.class, Map.class, PropertySet.class});
            } catch (InvocationTargetException e) {
                // Exceptions thrown inside the check are unwrapped so the workflow sees the
                // validator's own exception and message rather than the reflection wrapper; any
                // other exception type is wrapped in a new WorkflowException.
                if (e.getTargetException() instanceof InvalidInputException) {
                    throw (InvalidInputException) e.getTargetException();
                } else if (e.getTargetException() instanceof WorkflowException) {
                    throw (WorkflowException) e.getTargetException();
                } else {
                    throw new WorkflowException(e.getTargetException());
                }
            } catch (NoSuchMethodException e) {
                // Reached when the argument names no matching public method, for example a
                // misspelled name or a check declared with other parameter types.
                throw new WorkflowException("Invalid method called in Evaluation Validator: " + method);
            } catch (IllegalAccessException e) {
                throw new WorkflowException(e);
            }
        }
    }

    private void setEvaluation(Map transientVars, Map args, PropertySet ps)
            throws InvalidInputException, WorkflowException {
        evaluation = (EvaluationInteractionInfo) transientVars.get("evaluation");

        if (evaluation == null) {
            throw new WorkflowException("Transient variable 'evaluation' was not set.");
        }
    }

    private EvaluationInteractionInfo getEvaluation() {
        return evaluation;
    }

    private EvaluationInteractionServiceHelper getEvalSH() {
        // Created on first use and then reused for the life of this validator.
        if (evalSH == null) {
            evalSH = new EvaluationInteractionServiceHelper();
        }

        return evalSH;
    }

    /**
     * This action is valid if either the employee HAS signed the Evaluation or the employee HAS refused to sign the Evaluation.
     * @param transientVars
     * @param args
     * @param ps
     * @throws InvalidInputException
     * @throws WorkflowException
     */
    public void doCheckEmployeeSignature(Map transientVars, Map args, PropertySet ps)
            throws InvalidInputException, WorkflowException {
        // A null result means the audit list holds no entry for either activity type named in the
        // pipe-joined argument.
        if (getEvaluation().getInteractionAuditList().findMostRecentByActivityTypes("EMPLOYEE SIGN|EMPLOYEE REFUSE TO SIGN") == null) {
            throw new InvalidInputException("Before this action is taken, the Employee must either "
                    + "'Sign' or 'Refuse To Sign'.");
        }
    }

    /**
     * Checks to be sure non-competency evaluation data is present, such as the Individual Development Plan if it is required, and the Evaluator's Comments.
     * @param transientVars
     * @param args
     * @param ps
     * @throws InvalidInputException
     * @throws WorkflowException
     */
    public void doCheckEvalMissingData(Map transientVars, Map args, PropertySet ps) throws InvalidInputException, WorkflowException {
        boolean isIDPRequired = false;

        
        // Any failure of the helper call, including a null process or employee id, becomes a
        // WorkflowException rather than an input error shown to the user.
        try {
            isIDPRequired = getEvalSH().isIDPRequired(getEvaluation().getProcessId(), new Long(getEvaluation().getEmployeeId().longValue()));
        } catch (Exception e) {
            throw new WorkflowException(e);
        }
        if (isIDPRequired) {
            //if company has IDP data then this must not be null...not implementing right now.
            boolean hasIDP = true;


            if (!hasIDP) {
                throw new InvalidInputException("This evaluation must include an Individual Development Plan. ");
            }
        }

        // trimToNull turns null, empty and whitespace-only text into null, so a comment of only
        // spaces fails as well.
        if (StringUtils.trimToNull(getEvaluation().getEvaluatorComments()) == null) {
            throw new InvalidInputException("Please add 'Evaluator Comments' to this evaluation.");
        }
    }
}
