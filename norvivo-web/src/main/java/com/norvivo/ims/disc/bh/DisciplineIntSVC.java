/*
 * Provides the interaction service for discipline records. A static factory resolves an
 * interaction reference into a service bound to the interaction's inmate, structure type and id.
 * Documents live under the inmate's VFS root in a "DISCIPLINE/" folder, and multi-attachment
 * interactions may be deleted only while OPEN or VOID.
 */
package com.norvivo.ims.disc.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.bh.InteractionService;
import com.norvivo.ims.inmate.info.InmateInfo;

/**
 * Service to handle all DISC interaction types.
 */
public class DisciplineIntSVC extends InteractionService {

  /**
   * The interaction is looked up by reference, and an unknown reference throws. The inmate is then
   * loaded, and the service is built from the interaction's structure type description and bound
   * to the interaction's id.
   */
  public static DisciplineIntSVC newInstanceFromReference(UserProfileInfo currentUser,
      String ref) throws ApplicationException {
    InmateBusinessHandler intSvc = new InmateBusinessHandler();
    IInteraction anInteraction =
        intSvc.getInteraction(ref, Interaction.class.getName());

    if (anInteraction == null) {
      throw new ApplicationException(
          "Invalid interaction selected.  Reference is: " + ref);
    }
    InmateInfo inm = intSvc.getInmate(anInteraction.getInmateId());

    DisciplineIntSVC returnSVC =
        new DisciplineIntSVC(anInteraction.getItemStructure().getStructureTypeDesc(),
            currentUser, inm);
    returnSVC.setInteractionId(anInteraction.getInteractionId());
    return returnSVC;
  }

  public DisciplineIntSVC(String structureDesc, UserProfileInfo currentUser,
      InmateInfo inmate) throws ApplicationException {
    super(structureDesc, currentUser, inmate);
  }

  public String getVFSRootUri() throws ApplicationException {
    // The result is the inmate's VFS root with "DISCIPLINE/" appended; without an inmate id, this
    // throws instead.
    if (this.getInmateId() != null) {
      String docLibRoot = this.getInmateBH().generateInmateVFSRootUri(this.getInmateId());
      StringBuffer docLibSB = new StringBuffer(docLibRoot);
      docLibSB.append("DISCIPLINE/");
      return docLibSB.toString();
    } 
    throw new ApplicationException("Inmate ID is not set.");
  }
  
  /**
   * Override isInteractionDeletable to allow multi-attachment interactions
   * to be deleted only when open or void.
   */
  public boolean isInteractionDeletable(IInteraction info) throws ApplicationException {
    // Multi-attachment interactions are deletable only in OPEN or VOID status; every other type
    // defers to the inherited rule.
    if ("MultiAttachmentsInteractionType".equals(info.getIntTypeDescription())) {
      if ("OPEN".equals(info.getInteractionStatus()) || "VOID".equals(info.getInteractionStatus())) {
        return true;
      } else {
        return false;
      }
    }
    return super.isInteractionDeletable(info);
  }
}
