/*
 * Holds one popcount UI service reference for a page, set and read through a single accessor pair;
 * the form keeps no other state.
 */
package com.norvivo.ims.popcount.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.popcount.bh.UIService;

/**
 * <p>
 * the Popcount Form. 
 * <p>
 */

public class PopcountForm extends CoreActionForm
{
    private UIService UISvc;

    public PopcountForm() 
    {
    }

    /**
     * Empty, so the service is kept across resets.
     */
    @Override
    public void reset() {

    }

    //*****************************************************************
    //***** Getters and Setters
    //*****************************************************************
    public void setUISvc(UIService UISvc) { this.UISvc = UISvc; }
    public UIService getUISvc() { return UISvc; }
}
