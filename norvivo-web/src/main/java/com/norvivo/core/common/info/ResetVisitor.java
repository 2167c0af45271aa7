package com.norvivo.core.common.info;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResetVisitor implements IVisitor {

	private static Log m_logger = LogFactory.getLog(ResetVisitor.class);
	
    public ResetVisitor() {
        
    }
    
    /**
     * Resets the id fields of the object if it is resettable
     */
    public void visit(IVisitable visitableObject) {
        m_logger.debug("IVisitable Class: "+ visitableObject.getClass().getName());
        m_logger.debug("ResetVisitor.visit(:IVisitable)");
        // Objects that are not IResettable are only logged and left unchanged.
        if (visitableObject instanceof IResettable) {
            // The cast makes Java pick the IResettable overload instead of recursing into this
            // method.
            this.visit((IResettable)visitableObject);
        }
    }

    /**
     * Resets the id fields of the object
     * @param resettableObject
     */
    public void visit(IResettable resettableObject) {
        m_logger.debug("IResettable Class: "+ resettableObject.getClass().getName());
        m_logger.debug("ResetVisitor.visit(:IResettable)");
        resettableObject.resetIdFields();
    }

}
