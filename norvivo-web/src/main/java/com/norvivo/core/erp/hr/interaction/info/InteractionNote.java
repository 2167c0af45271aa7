/*
 * Extends Interaction with one free-text note, noteText, which starts null and is stored and
 * returned exactly as given.
 */
package com.norvivo.core.erp.hr.interaction.info;

/**
 *
 * Utility class - A simple text note
 */
public class InteractionNote extends Interaction {
    
    private String noteText;
    
    public InteractionNote() {
        super();
    }
    
    public void setNoteText( String noteText ) {
         this.noteText = noteText;
    }
    
    public String getNoteText() {
         return noteText;
    }

}
