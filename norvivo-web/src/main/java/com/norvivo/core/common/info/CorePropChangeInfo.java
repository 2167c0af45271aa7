package com.norvivo.core.common.info;

import com.norvivo.core.common.services.util.PropertyChangeRepository;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.Tools;

/**
 * @see PropertyChangeRepository
 */
public class CorePropChangeInfo {
    /**
     * Holds the names of properties registered as changed; isDirty, isChanged and
     * clearChangeRepository all read or reset this one instance.
     */
    private PropertyChangeRepository m_ChangeRepository = new PropertyChangeRepository();

    /**
     * Utility to determine if properties differ, Strings are handled in a special way
     */
    public static boolean isPropertyEqual(Object originalObject, Object newObject) {
        // Two nulls are equal and a single null is unequal. Two Strings are compared trimmed and
        // ignoring case, so " Abc " equals "abc"; any other pair uses the original object's
        // equals. The registerChange overloads do not call this method.
        boolean isEqual = false;

        if (originalObject == null && newObject == null) {
            isEqual = true;
        } else if ((originalObject == null && newObject != null) || (originalObject != null && newObject == null)) {
            isEqual = false;
        } else if (originalObject instanceof String && newObject instanceof String) {
            isEqual =
                    ((String)originalObject).trim().equalsIgnoreCase(((String)newObject).trim());
        } else {
            isEqual = originalObject.equals(newObject);
        }
        return isEqual;
    }
    
    
    
    
    /**
     * Indicates whether the receiver has been modified.
     * @return true, if dirty, otherwise false
     */    
    public boolean isDirty() {
        // Stays true from the first registered change until clearChangeRepository is called.
        return m_ChangeRepository.hasChanges();
    }
    
    
    /**
     * Tests for a change on a specific property
     * @return true if the specified property has changed, otherwise false
     * @param propertyName
     */
    public boolean isChanged(final String propertyName) {
        return m_ChangeRepository.isChanged(propertyName);
    }
    
    /**
     * Clears the change repository
     */
    public void clearChangeRepository() {
        m_ChangeRepository.clear();
    }


    /**
     * Registers a property change if appropriate and returns whether or not a property change was registered.
     * 
     * @param propertyName The name of the property
     * @param oldValue
     * @param newValue
     * @return true if a change was registered, otherwise false
     */
    protected synchronized boolean registerChange(final String propertyName, final Object oldValue, final Object newValue) {
        // Non-String values register whenever equals is false. Strings only get leniency around
        // null: "  " replaced by null, or null replaced by "", is ignored. "a" replaced by "A" or
        // "a " still registers, since equals here is exact.
        boolean changed = false;

        if ((oldValue == null) && (newValue == null)) {
            // The value is unchanged
            changed = false;
        } else if ((oldValue != null) && (newValue != null) && (oldValue.equals(newValue))) {
            changed = false;
        } else if ((oldValue != null) && (newValue == null)) {
            if ((oldValue instanceof String) && (Tools.trimIfNotNullAndNullIfEmpty((String)oldValue) == null)) {
                // A blank old string replaced by null is not treated as a change.
                changed = false;
            } else {
                changed = true;
                m_ChangeRepository.add(propertyName);
            }
        } else if ((newValue != null) && (oldValue == null)) {
            if ((newValue instanceof String) && (Tools.trimIfNotNullAndNullIfEmpty((String)newValue) == null)) {
                // A null old value replaced by a blank string is not treated as a change.
                changed = false;
            } else {
                changed = true;
                m_ChangeRepository.add(propertyName);
            }
        } else {
            changed = true;
            m_ChangeRepository.add(propertyName);
        }
        return changed;
    }
    
    
    /**
     * Registers a change for a String property if appropriate for the String property name and returns whether or not a property change was registered.
     * 
     * @param propertyName The name of the property
     * @param oldValue
     * @param newValue
     * @return true if a change was registered, otherwise false
     */
    protected synchronized boolean registerChange(final String propertyName, final String oldValue, final String newValue) {
        // Java picks this overload whenever both arguments are statically String, so the trimming
        // of the Object overload does not apply. null and "" count as the same value, but nothing
        // is trimmed: null to "" is no change, while null to " " is.
        boolean changed = false;

        if (((oldValue != null && !oldValue.equals("")) || (newValue != null && !newValue.equals(""))) &&
            (oldValue == null || newValue == null || !oldValue.equals(newValue))) {
            changed = true;
            m_ChangeRepository.add(propertyName);
        }
        
        return changed;
    }
    
    
    /**
     * Registers a change for a 'double' property if appropriate for the 'double' property name and returns whether or not a property change was registered.
     * 
     * @param propertyName The name of the property
     * @param oldValue
     * @param newValue
     * @return true if a change was registered, otherwise false
     */
    protected synchronized boolean registerChange(final String propertyName, final double oldValue, final double newValue) {
        boolean changed = false;

        // NaN never equals itself, so NaN replaced by NaN registers a change, while 0.0 replaced
        // by -0.0 does not.
        if (newValue != oldValue) { 
            changed = true;
            m_ChangeRepository.add(propertyName);
        }
        return changed;
    }
    
    
    /**
     * Registers a change for a 'long' property if appropriate for the 'long' property name and returns whether or not a property change was registered.
     * 
     * @param propertyName The name of the property
     * @param oldValue
     * @param newValue
     * @return true if a change was registered, otherwise false
     */
    protected synchronized boolean registerChange(final String propertyName, final long oldValue, final long newValue) {
        boolean changed = false;

        if (newValue != oldValue) {
            changed = true;
            m_ChangeRepository.add(propertyName);
        }
        return changed;
    }
    
    
    /**
     * Registers a change for a 'boolean' property if appropriate for the 'boolean' property name and returns whether or not a property change was registered.
     * 
     * @param propertyName The name of the property
     * @param oldValue
     * @param newValue
     * @return true if a change was registered, otherwise false
     */
    protected synchronized boolean registerChange(final String propertyName, final boolean oldValue, final boolean newValue) {
        boolean changed = false;

        if (newValue != oldValue) {
            changed = true;
            m_ChangeRepository.add(propertyName);
        }
        return changed;
    }
    
    
    /**
     * Registers a change for a 'float' property if appropriate for the 'float' property name and returns whether or not a property change was registered.
     * 
     * @param propertyName The name of the property
     * @param oldValue
     * @param newValue
     * @return true if a change was registered, otherwise false
     */
    protected synchronized boolean registerChange(final String propertyName, final float oldValue, final float newValue) {
        boolean changed = false;

        // Same rules as the double overload: NaN to NaN registers a change, 0.0 to -0.0 does not.
        if (newValue != oldValue) {
            changed = true;
            m_ChangeRepository.add(propertyName);
        }
        return changed;
    }
    
    
    /**
     * Registers a change for an 'int' property if appropriate for the 'int' property name and returns whether or not a property change was registered.
     * 
     * @param propertyName The name of the property
     * @param oldValue
     * @param newValue
     * @return true if a change was registered, otherwise false
     */
    protected synchronized boolean registerChange(final String propertyName, final int oldValue, final int newValue) {
        boolean changed = false;

        if (newValue != oldValue) {
            changed = true;
            m_ChangeRepository.add(propertyName);
        }
        return changed;
    }
    
    
    /**
     * Registers a property change if appropriate and returns whether or not a property change was registered.  
     * 
     * This is for StandardCalendar objects, which are compared ignoring their time stamp.
     * 
     * @param propertyName The name of the property
     * @param oldValue
     * @param newValue
     * @return true if a change was registered, otherwise false
     */     
   protected boolean registerChange(final String propertyName, final StandardCalendar oldValue, final StandardCalendar newValue) {
        // Two non-null calendars are compared with equalsIgnoreTimeStamp, so values differing only
        // in time stamp register nothing. A null on one side only always registers.
        boolean changed = false;

        if ((oldValue == null) && (newValue == null)) {
            // The date is unchanged - it was null and remains null
            changed = false;
        } else if ((oldValue != null) && (newValue != null) && (oldValue.equalsIgnoreTimeStamp(newValue))) {
// The date is unchanged
            changed = false;
        } else if ((oldValue != null) && (newValue == null)) {
            //TODO: verify that this is the proper behavior
            // The date has changed.  It originally had a value but it is now set to null.
            changed = true;
            m_ChangeRepository.add(propertyName);
        } else if ((newValue != null) && (oldValue == null)) {
            //TODO: verify that this is the proper behavior
            changed = true;
            m_ChangeRepository.add(propertyName);
        } else {
            // the dates have changed, they both have values and they are not equivalent
            changed = true;
            m_ChangeRepository.add(propertyName);
        }
        return changed;
    }
}
