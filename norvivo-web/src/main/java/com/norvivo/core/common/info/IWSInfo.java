package com.norvivo.core.common.info;

/**
 * Implemented by info objects that can register their type.
 */
public interface IWSInfo {
    /**
     * Registers the type
     *
     */
    public abstract void register();
}
