package com.norvivo.core.common.dao;

/**
 * Contract for DAOs that carry a context ID, which SQL Map statements may read to vary their
 * behaviour.
 */
public interface ICoreDao {

    /**
     * Constant to be used by derived classes that do not require a context.
     */
    final public static String CONTEXT_ID_CORE = "core";

    /**
     * Each DAO can have an optional context ID which may be used by the SQL Map file
     * if the SQL Map has any context-sensitivity. The default is to assume no such 
     * context-sensitivity. 
     */
    public void setContextId(String contextId);

    /**
     * Return the current ContextID, either set by the user, or coming back as
     * CONTEXT_ID_CORE
     */
    public String getContextId();
}
