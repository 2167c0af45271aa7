package com.norvivo.core.common.info;

/**
 * ResetVisitor calls resetIdFields on any visited object implementing this.
 */
public abstract interface IResettable {

    /**
     * This method resets the id fields of the 
     * resettable object
     */
    public abstract void resetIdFields();

}
