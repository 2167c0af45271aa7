package com.norvivo.hr.interaction.info;

import com.norvivo.core.common.info.CoreList;

/**
 * List that accepts only NoteInteraction elements.
 */
public class NoteInteractionList extends CoreList{

    /* Constructor */
    public NoteInteractionList() {
        super();
    }

    /**
     * Over rides the add method so it can check the obj that is being added.
     * 
     * @param object
     * @return boolean
     */
    @Override
    public boolean add(Object object) {
        // The instanceof test is false for null, so adding null throws IllegalArgumentException as
        // well.
        if (!(object instanceof NoteInteraction)) {
            throw new IllegalArgumentException("NoteInteractionList only deals "
                    + "with NoteInteraction objects");
        }
        return super.add(object);
    }
}
