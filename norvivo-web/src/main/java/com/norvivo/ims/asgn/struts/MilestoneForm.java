package com.norvivo.ims.asgn.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.asgn.ui.MilestoneUI;

/**
 * <p>Title: MilestoneForm.java</p>
 * <p>Description: Milestone Action Form</p>
 * <p>Module: IMS</p>
 */

public class MilestoneForm extends CoreActionForm {

    /**
     * Create an instance of the MilestoneForm object.
     */
    public MilestoneForm() {
        super();

    }

    // UI
    private MilestoneUI milestoneUI;

    /**
     * Set the instance of MilestoneUI.
     *
     * @param milestoneUI The MilestoneUI instance for the current milestone session (request).
     */
    public void setMilestoneUI(MilestoneUI milestoneUI) {
        // Since reset does nothing, this UI instance stays on the form across every request that
        // reuses it.
        this.milestoneUI = milestoneUI;
    }

    /**
     * Get the instance of the current MilestoneUI.
     *
     * @return MilestoneUI The UI instance for the current milestone session (request).
     */
    public MilestoneUI getMilestoneUI() {
        // This is null until init runs, and the actions test for null to decide whether to call
        // init.
        return this.milestoneUI;
    }



    /**
     * Dummy reset method.  Do nothing.
     */
    @Override
    public void reset() {
    }
}
