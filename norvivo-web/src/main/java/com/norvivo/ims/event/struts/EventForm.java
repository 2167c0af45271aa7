/*
 * Struts form bean holding an event UI object and an inmate search UI for the page; reset clears
 * only the search UI, so the event UI keeps its state.
 */
package com.norvivo.ims.event.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.event.ui.EventUI;
import com.norvivo.ims.inmate.ui.InmateSearchUI;

public class EventForm extends CoreActionForm {
  private EventUI eventUI                       = null;
  private InmateSearchUI inmateSearchUI         = null;
  
  @Override
  public void reset() {
    // Skipped while no search UI has been attached yet.
    if (inmateSearchUI != null) {
      inmateSearchUI.reset();
    }
  }  
  
  // get/set methods
  public void setEventUI(EventUI eventUI) {
    this.eventUI = eventUI;
  }
 
  public EventUI getEventUI() {
    return this.eventUI;
  }  

  public void setInmateSearchUI(InmateSearchUI inmateSearchUI) {
    this.inmateSearchUI = inmateSearchUI;
  }
 
  public InmateSearchUI getInmateSearchUI() {
    return this.inmateSearchUI;
  }  
}
