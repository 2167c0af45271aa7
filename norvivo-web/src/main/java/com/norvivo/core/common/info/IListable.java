package com.norvivo.core.common.info;

/**
 * Use getDescription, not getDisplayDescription, for searches, since the display form may be
 * shortened.
 */
public interface IListable {
    /**
     * Returns the database id for the listable object
     * 
     * @return ID, as a string
     */
    public String getID();
    /**
     * Returns the description for the listable object
     * 
     * @return description, as a String
     */
    public String getDescription();
    
    /**
     * Returns a special description for the listable object which is used for display.
     * @return The description used for display which may include a succinct form of 'text'.
     * Note that this string is only supposed to be used for displaying the data and not for a search.
     */
    public String getDisplayDescription();
}
