/*
 * Forward that routes back to the given input mapping path under a fixed name.
 */
package com.norvivo.core.common.struts;

import org.apache.struts.action.ActionForward;

public class CoreGetInfoFailureForward extends ActionForward {
    //-----------------------------------------------------------------------------------------
    //  Construction
    //-----------------------------------------------------------------------------------------
    public CoreGetInfoFailureForward(String inputMappingPath) {
        super(inputMappingPath);
        // Each instance gets this same name; only the path varies.
        setName("CoreGetInfoFailureForward");
    }
}
