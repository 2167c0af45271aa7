/*
 * Declares the operations on development plan interactions and on the notes attached to them. The
 * operations fetch by id, search with a criteria object, save one item or a list, and delete one
 * item or a list. Plans use Long ids. Notes can be fetched by an Integer or a Long id but are
 * deleted by Long id. Every operation reports failure through ApplicationException. Unlike the
 * goal and evaluation handler interfaces, this one does not extend IBusinessHandler.
 */
package com.norvivo.hr.pes.interaction.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionSearch;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionSearch;

public interface IDevelopmentPlanInteractionBusinessHandler
{
    public abstract DevelopmentPlanInteraction get(Long developmentInteractionId) throws ApplicationException;

    public abstract DevelopmentPlanInteractionList search(DevelopmentPlanInteractionSearch developmentInteractionSearch) throws ApplicationException;

    public abstract DevelopmentPlanInteraction save(DevelopmentPlanInteraction developmentInteraction) throws ApplicationException;

    public abstract DevelopmentPlanInteractionList save(DevelopmentPlanInteractionList developmentInteractionList) throws ApplicationException;

    /**
     * Deleting a single plan returns a DevelopmentPlanInteraction, while deleteNote and
     * deleteNotes return nothing.
     */
    public abstract DevelopmentPlanInteraction delete(Long developmentInteractionId) throws ApplicationException;

    public abstract DevelopmentPlanInteractionList deleteDevelopmentPlanInteractions(DevelopmentPlanInteractionList developmentPlanInteractionList) throws ApplicationException;

    /**
     * With a plain int argument Java picks this Integer overload, because an int boxes only to
     * Integer; a long argument selects the Long overload below.
     */
    public abstract DevelopmentPlanNoteInteraction getNote(Integer noteId) throws ApplicationException;

    public abstract DevelopmentPlanNoteInteraction getNote(Long noteId) throws ApplicationException;

    public abstract DevelopmentPlanNoteInteractionList searchNotes(DevelopmentPlanNoteInteractionSearch developmentInteractionNoteSearch) throws ApplicationException;

    public abstract DevelopmentPlanNoteInteraction saveNote(DevelopmentPlanNoteInteraction developmentInteractionNote) throws ApplicationException;

    public abstract DevelopmentPlanNoteInteractionList saveNotes(DevelopmentPlanNoteInteractionList developmentInteractionNoteList) throws ApplicationException;

    public abstract void deleteNote(Long developmentInteractionNoteId) throws ApplicationException;

    public abstract void deleteNotes(DevelopmentPlanNoteInteractionList developmentPlanNotesList) throws ApplicationException;
    
    /**
     * Takes the plan and the note together and returns nothing, whereas saveNote takes the note
     * alone and returns a DevelopmentPlanNoteInteraction.
     */
    public void addNote(com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteraction devplanInfo, com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteraction noteInfo)throws ApplicationException;

}
