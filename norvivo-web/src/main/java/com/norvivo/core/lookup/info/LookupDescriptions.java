/*
 * Pairs a lookup's stored description with the text to show for it; LookUp's constructor copies
 * both into its own fields and trims them there.
 */
package com.norvivo.core.lookup.info;

/**
 * This class represents a lookup description and a display description.
 */
public class LookupDescriptions
{
    public String m_Description;
    public String m_DisplayDescription;
    
    public LookupDescriptions() 
    {
    	// Default constructor
    }
    
    public LookupDescriptions(String aDescription, String aDisplayDescription)
    {
        setDescription(aDescription);
        setDisplayDescription(aDisplayDescription);
    }
    
    public String getDescription() { return m_Description; }
    
    /**
     * May be null; LookUp then falls back to the plain description when displaying.
     */
    public String getDisplayDescription() {return m_DisplayDescription; }
    
    public void setDescription(String newDescription) { m_Description = newDescription; }

    public void setDisplayDescription(String newDisplayDescription) { m_DisplayDescription = newDisplayDescription; }
}
