package com.norvivo.ims.grev.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.grev.ui.GrievanceUI;

/**
* The ActionForm class for the class 'Grievance'.
* 
*/

public class GrievanceForm extends CoreActionForm  {

    private GrievanceUI    grevUI;

    /**
     * Only the selected category values are cleared between requests. The UI itself survives so
     * its search state persists, and a null UI is skipped.
     */
    @Override
    public void reset() {
      // clear the selected category values
      if (this.getGrevUI() != null)
  	      this.getGrevUI().setGrevCatValues(null);
    }

	public void setGrevUI(GrievanceUI grevUI) {
		this.grevUI = grevUI;
	}
	
	public GrievanceUI getGrevUI() {
		return this.grevUI;
	}
}
