/*
 * Forward that routes back to the given input mapping path under its own fixed name.
 */
package com.norvivo.core.common.struts;

import org.apache.struts.action.ActionForward;

public class CoreValidateInfoFailureForward extends ActionForward {
	  //-----------------------------------------------------------------------------------------
	  //  Construction
	  //-----------------------------------------------------------------------------------------
	  public CoreValidateInfoFailureForward(String inputMappingPath) {
	    super(inputMappingPath);
	    // This name differs from the one CoreGetInfoFailureForward sets, so the two forwards can
	    // be told apart by name.
	    setName("ValidateInfoForwardFailure");
	  }
}
