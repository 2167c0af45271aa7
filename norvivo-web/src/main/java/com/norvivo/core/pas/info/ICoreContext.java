/*
 * Four string constants: two PES context names plus keys for context types and role types; the
 * admin value equals ICoreContextRoleTypes.PES_HRAdmin.
 */
package com.norvivo.core.pas.info;

public interface ICoreContext {
    public static final String PERFORMANCE_EVAL_CONTEXT = "PES.EvalRoles";

    public static final String PERFORMANCE_EVAL_ADMIN_CONTEXT = "PES.HRAdmin";

    public static final String CONTEXT_TYPES_DESCRIPTION = "ContextType";

    public static final String ROLE_TYPE_CONTEXT = "ContextRoleType";
}
