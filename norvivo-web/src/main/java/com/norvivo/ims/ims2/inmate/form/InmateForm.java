package com.norvivo.ims.ims2.inmate.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.ims2.inmate.info.Inmate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The inmate form bean implementation.
 * The member variables represent the data required to display in the inmate form.
 *
 */
public class InmateForm extends CoreActionForm {
    
    /**
     * Logger kept for this form; no method here writes to it.
     */
    private static Log m_logger = LogFactory.getLog(InmateForm.class);
    
    private boolean m_initialize;
    
    /**
     * The initialize flag starts false; callers set it once the form has been filled.
     */
    private void init(){
        m_initialize = false;
    }
    
    public void setInitialize(boolean initialize){
        m_initialize = initialize;
    }
    
    public boolean isInitialize(){
        return m_initialize;
    }
        
    public void reset() {
    }

    // inmate
    private Inmate inmate;
    public void setInmate(Inmate inmate){
        this.inmate = inmate;
    }
    public Inmate getInmate(){
        return inmate;
    }


    public InmateForm(){
        init();
    }

}
