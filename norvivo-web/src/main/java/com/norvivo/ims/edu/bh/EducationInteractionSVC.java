/*
 * Gives the education area an interaction service for one inmate. newInstanceFromReference
 * rebuilds a service from a stored interaction reference by loading that interaction and its
 * inmate. getVFSRootUri places the area's documents in an "EDU/" folder under the inmate's
 * document root.
 */
package com.norvivo.ims.edu.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.bh.InteractionService;
import com.norvivo.ims.inmate.info.InmateInfo;

public class EducationInteractionSVC extends InteractionService {

    /**
     * Throws ApplicationException, with the reference in the message, when no interaction matches.
     * Otherwise the service is built from the interaction's structure type description and its
     * inmate, and setInteractionId then copies the interaction's id onto it.
     */
    public static EducationInteractionSVC newInstanceFromReference(UserProfileInfo currentUser, String ref)
            throws ApplicationException
    {
        InmateBusinessHandler intSvc = new InmateBusinessHandler();
        IInteraction anInteraction = intSvc.getInteraction(ref, Interaction.class.getName());
        if (anInteraction == null) {
            throw new ApplicationException("Invalid interaction selected.  Reference is: " + ref);
        }
        InmateInfo inm = intSvc.getInmate(anInteraction.getInmateId());

        EducationInteractionSVC returnSVC = new EducationInteractionSVC(anInteraction.getItemStructure().getStructureTypeDesc(), currentUser, inm);
        returnSVC.setInteractionId(anInteraction.getInteractionId());
        return returnSVC;
    }

    public EducationInteractionSVC(String structureDesc, UserProfileInfo currentUser, InmateInfo inmate)
            throws ApplicationException
    {
        super(structureDesc, currentUser, inmate);
    }

    public String getVFSRootUri()
            throws ApplicationException
    {
        // No separator is inserted before "EDU/", so the result relies on how the root from
        // generateInmateVFSRootUri ends. Without an inmate id the call throws instead of
        // returning.
        if(getInmateId() != null)
        {
            String docLibRoot = getInmateBH().generateInmateVFSRootUri(getInmateId());
            StringBuffer docLibSB = new StringBuffer(docLibRoot);
            docLibSB.append("EDU/");
            return docLibSB.toString();
        }
        else
        {
            throw new ApplicationException("Inmate ID is not set.");
        }
    }

}
