/*
 * Role type names as string constants: eight whose values begin with "PES." and two that begin
 * with "SP.". PES_HRAdmin holds the same text as ICoreContext.PERFORMANCE_EVAL_ADMIN_CONTEXT, so
 * equals comparisons cannot tell the two apart.
 */
package com.norvivo.core.pas.info;

public interface ICoreContextRoleTypes {
    public static final String PES_AssignmentApprover =
        "PES.AssignmentApprover";
    public static final String PES_AssignmentDelegator =
        "PES.AssignmentDelegator";
    public static final String PES_EvalApprover = "PES.EvalApprover";
    public static final String PES_EvalContributor = "PES.EvalContributor";
    public static final String PES_EvalEvaluatee = "PES.EvalEvaluatee";
    public static final String PES_EvalEvaluator = "PES.EvalEvaluator";
    public static final String PES_EvalReleaseApprover =
        "PES.EvalReleaseApprover";
    public static final String PES_HRAdmin = "PES.HRAdmin";

    public static final String SPM_MANAGER = "SP.Manager";

    public static final String SPM_COACH = "SP.Coach";


}
