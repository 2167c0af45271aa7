/*
 * Struts form bean carrying the event schedule UI service and an inmate search UI across requests;
 * the event schedule actions create both during init and read them back on later calls.
 */
package com.norvivo.ims.event.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.event.ui.EventSchedUI;
import com.norvivo.ims.inmate.ui.InmateSearchUI;

public class EventSchedForm extends CoreActionForm {
  private EventSchedUI eventSchedUI             = null;
  private InmateSearchUI inmateSearchUI         = null;
  
  @Override
  public void reset() {
    // Each object is reset only if set, so reset can run before init attaches them.
    if (inmateSearchUI != null) {
      inmateSearchUI.reset();
    }
    if (eventSchedUI != null) {
      eventSchedUI.resetUI();
    }    
  }  
  
  // get/set methods
  public void setEventSchedUI(EventSchedUI eventSchedUI) {
    this.eventSchedUI = eventSchedUI;
  }
 
  public EventSchedUI getEventSchedUI() {
    return this.eventSchedUI;
  }  

  public void setInmateSearchUI(InmateSearchUI inmateSearchUI) {
    this.inmateSearchUI = inmateSearchUI;
  }
 
  public InmateSearchUI getInmateSearchUI() {
    return this.inmateSearchUI;
  }
  
  
}
