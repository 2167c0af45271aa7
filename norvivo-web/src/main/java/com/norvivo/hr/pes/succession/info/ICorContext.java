/*
 * Declares only three String key constants and no methods.
 */
package com.norvivo.hr.pes.succession.info;

public interface ICorContext {

    public static final String CONTEXT_TYPE_KEY = "ContextType";
    public static final String CONTEXT_ROLE_TYPE_KEY = "ContextRoleType";

    public static final String SP_ROLES_TYPE_KEY = "SP.Roles";
    
}
