/*
 * Declares data access for development plan interactions and their notes. Plans are fetched by
 * Long id, saved, searched, and deleted by passing the whole object. Notes can be fetched singly,
 * searched, deleted by object, and saved either one at a time or as a list.
 */
package com.norvivo.hr.pes.interaction.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanInteractionSearch;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteraction;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionList;
import com.norvivo.hr.pes.interaction.info.DevelopmentPlanNoteInteractionSearch;
import com.ibatis.dao.client.DaoException;

public interface IDevelopmentPlanInteractionDao extends ICoreDao
{
    public DevelopmentPlanInteraction get(Long interactionId)
        throws DaoException, ApplicationException;

    public DevelopmentPlanInteraction save(DevelopmentPlanInteraction info)
        throws DaoException, ApplicationException;

    public DevelopmentPlanInteraction delete(DevelopmentPlanInteraction info)
        throws DaoException;

    public DevelopmentPlanInteractionList search(
        DevelopmentPlanInteractionSearch search)
        throws DaoException, ApplicationException;

    /**
     * getNote is overloaded for Integer and Long ids. An int argument can only box to Integer and
     * a long only to Long, so the static type the caller passes decides which overload runs.
     */
    public DevelopmentPlanNoteInteraction getNote(Integer noteId)
        throws DaoException, ApplicationException;

    public DevelopmentPlanNoteInteraction getNote(Long noteId)
        throws DaoException, ApplicationException;

    public DevelopmentPlanNoteInteraction saveNote(
        DevelopmentPlanNoteInteraction note)
        throws DaoException, ApplicationException;

    /**
     * Saves a whole list of notes in one call and returns a list to the caller.
     */
    public DevelopmentPlanNoteInteractionList saveNotes(
        DevelopmentPlanNoteInteractionList list)
        throws DaoException, ApplicationException;

    /**
     * Notes are deleted by passing the note object, not an id, in the same way plans are deleted
     * above.
     */
    public void deleteNote(DevelopmentPlanNoteInteraction note)
        throws DaoException, ApplicationException;

    public DevelopmentPlanNoteInteractionList getNotes(
        DevelopmentPlanNoteInteractionSearch search)
        throws DaoException, ApplicationException;
} //~IDevelopmentPlanInteractionDao
