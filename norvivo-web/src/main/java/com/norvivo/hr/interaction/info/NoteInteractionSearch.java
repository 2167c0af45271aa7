/*
 * Carries note search criteria on top of InteractionSearch: note id, type id, author id and author
 * role type id. Each is an Integer that stays null until set. The class only holds values; how a
 * null criterion is treated depends on whatever code reads it.
 */
package com.norvivo.hr.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;

public class NoteInteractionSearch extends InteractionSearch {

    private Integer noteId;
    private Integer noteTypeId;
    private Integer authorId;
    private Integer authorRoleTypeId;
    
    /*
     * Default constructor
     */
    public NoteInteractionSearch() {
        super();
    }

    /*
     * Set and get values
     */
    public void setNoteId(Integer noteId) {
        this.noteId = noteId;
    }

    public Integer getNoteId() {
        return noteId;
    }

    public void setNoteTypeId(Integer noteTypeId) {
        this.noteTypeId = noteTypeId;
    }

    public Integer getNoteTypeId() {
        return noteTypeId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    /**
     * The authorRole parameter is stored in authorRoleTypeId.
     */
    public void setAuthorRoleTypeId(Integer authorRole) {
        this.authorRoleTypeId = authorRole;
    }

    public Integer getAuthorRoleTypeId() {
        return authorRoleTypeId;
    }
}
