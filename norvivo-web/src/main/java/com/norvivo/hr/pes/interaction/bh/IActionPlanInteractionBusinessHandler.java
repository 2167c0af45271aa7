/*
 * Declares the action plan operations that ActionPlanInteractionBusinessHandler implements: lookup
 * by interaction id, search by criteria, single and list saves, and single and list deletes. Every
 * method reports failure only as ApplicationException.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.ActionPlanInteractionSearch;

public interface IActionPlanInteractionBusinessHandler {
	
    ActionPlanInteractionInfo get(Long interactionId) throws ApplicationException;
    ActionPlanInteractionList search(ActionPlanInteractionSearch criteria) throws ApplicationException;
    ActionPlanInteractionInfo save(ActionPlanInteractionInfo info) throws ApplicationException;
    ActionPlanInteractionList save(ActionPlanInteractionList infos) throws ApplicationException;
    /**
     * Returns a record rather than void; the implementation returns a lookup made after the
     * delete.
     */
    ActionPlanInteractionInfo delete(Long interactionId) throws ApplicationException;
    ActionPlanInteractionList deleteActionPlanInteractions(ActionPlanInteractionList infos) throws ApplicationException;
}
