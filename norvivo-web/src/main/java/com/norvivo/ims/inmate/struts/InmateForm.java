/*
 * Struts form for the inmate pages. It holds the inmate detail and search UI objects and an
 * uploaded file. The Axis diagnosis id properties store nothing themselves: they read and write
 * through the interaction helper of the inmate UI's interaction service, cast to
 * BPInteractionHelper. They therefore work only while an inmate UI is set and its current helper
 * is of that type; otherwise they throw NullPointerException or ClassCastException.
 */
package com.norvivo.ims.inmate.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.bp.interaction.BPInteractionHelper;
import com.norvivo.ims.inmate.ui.InmateSearchUI;
import com.norvivo.ims.inmate.ui.InmateUI;

import org.apache.struts.upload.FormFile;

public class InmateForm extends CoreActionForm {

  private InmateUI inmateUI;

  private InmateSearchUI inmateSearchUI;

  /**
   * Struts binds the multipart upload to this property by its name, theFile.
   */
  private FormFile theFile;

  /**
   * Clears the three search display flags and resets the inmate UI. Either UI object may be null,
   * and a null one is skipped.
   */
  public void reset() {
    if (inmateSearchUI != null) {
      inmateSearchUI.setDisplayImage(false);
      inmateSearchUI.setDisplayCommitDate(false);
      inmateSearchUI.setDisplayReleaseDate(false);
    }
    if(inmateUI != null){
      inmateUI.resetUI();      
    }
  }

  public void setInmateUI(InmateUI inmateUI) {
    this.inmateUI = inmateUI;
  }

  public InmateUI getInmateUI() {
    return (this.inmateUI);
  }

  public void setInmateSearchUI(InmateSearchUI inmateSearchUI) {
    this.inmateSearchUI = inmateSearchUI;
  }

  public InmateSearchUI getInmateSearchUI() {
    return (this.inmateSearchUI);
  }

  public void setTheFile(FormFile theFile) {
    this.theFile = theFile;
  }

  public FormFile getTheFile() {
    return theFile;
  }

  /**
   * Each call looks up the helper afresh, so the ids returned belong to whichever interaction is
   * current at that moment.
   */
  public String[] getAxisIDiagSelIDs() throws ApplicationException {
    return ((BPInteractionHelper) this.getInmateUI().getInteractionService()
        .getInteractionHelper()).getAxisIDiagSelIDs();
  }

  /**
   * Writes go straight to the helper, so the selection survives only as long as that helper
   * remains the interaction service's helper.
   */
  public void setAxisIDiagSelIDs(String[] ids) throws ApplicationException {
    ((BPInteractionHelper) this.getInmateUI().getInteractionService()
        .getInteractionHelper()).setAxisIDiagSelIDs(ids);
  }

  public String[] getAxisIDiagOptIDs() throws ApplicationException {
    return ((BPInteractionHelper) this.getInmateUI().getInteractionService()
        .getInteractionHelper()).getAxisIDiagSelIDs();
  }

  public void setAxisIDiagOptIDs(String[] ids) {
  }

  public String[] getAxisIVDiagSelIDs() throws ApplicationException {
    return ((BPInteractionHelper) this.getInmateUI().getInteractionService()
        .getInteractionHelper()).getAxisIVDiagSelIDs();
  }

  public void setAxisIVDiagSelIDs(String[] ids) throws ApplicationException {
    ((BPInteractionHelper) this.getInmateUI().getInteractionService()
        .getInteractionHelper()).setAxisIVDiagSelIDs(ids);
  }

  public String[] getAxisIVDiagOptIDs() throws ApplicationException {
    return ((BPInteractionHelper) this.getInmateUI().getInteractionService()
        .getInteractionHelper()).getAxisIVDiagSelIDs();
  }

  public void setAxisIVDiagOptIDs(String[] ids) {
  }

}
