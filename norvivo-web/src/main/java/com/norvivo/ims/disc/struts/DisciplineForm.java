/*
 * Holds the DisciplineUI that the discipline handlers share across requests. The empty reset
 * clears nothing.
 */
package com.norvivo.ims.disc.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.disc.ui.DisciplineUI;

public class DisciplineForm extends CoreActionForm {

	private DisciplineUI discUI;
	
	@Override
	public void reset() {}

	public void setDiscUI(DisciplineUI theDiscUI) {
		discUI = theDiscUI;
	}
	public DisciplineUI getDiscUI() {
		return discUI;
	}
	
}
