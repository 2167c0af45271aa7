package com.norvivo.core.common.info;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 *
 *  CoreVO gives access to the created/edited attributes on all classes that extend it.
 */
public class CoreVO implements Serializable {
    //~ Instance fields ///////////////////////////////////////////////////////
    private String m_createdBy;
    private String m_editedBy;
    /**
     * Both dates are filled with the current time on first read if still null, so the getters
     * never return null.
     */
    private Date m_createdDate;
    private Date m_editedDate;

    /**
     * The m_ClassName
     */
    protected String m_ClassName = "CoreVO";

    public CoreVO() {

    }

    /**
     * Getter for property m_createdBy.
     * @return Value of property m_createdBy.
     */
    public String getCreatedBy() {
        // Never returns null: an unset creator reads as "NOT FOUND", which also makes equals treat
        // two unset creators as equal.
        if (m_createdBy == null) {
            return "NOT FOUND";
        } else {
            return m_createdBy;
        }
    }

    /**
     * Getter for property m_createdDate.
     * @return Value of property m_createdDate.
     */
    public java.util.Date getCreatedDate() {
		if (m_createdDate == null) {
			synchronized(this){
				// Checked again under the lock so concurrent first reads stamp a single Date.
				if (m_createdDate == null){
					m_createdDate = new java.util.Date();
				}
			}
		}
		return m_createdDate;
    }

    /**
     * Getter for property m_editedBy.
     * @return Value of property m_editedBy.
     */
    public String getEditedBy() {
        if (m_editedBy == null) {
            return "NOT FOUND";
        } else {
            return m_editedBy;
        }
    }

    /**
     * Getter for property m_editedDate.
     * @return Value of property m_editedDate.
     */
    public java.util.Date getEditedDate() {
		if (m_editedDate == null) {
			synchronized(this){
				if (m_editedDate == null){
					m_editedDate = new Date();
				}
			}
		}
		return m_editedDate;
     }

    /**
     * Gives access to the created date of this entity as a string.
     *
     * @return the created date, as returned by its toString
     */
    public String getCreatedDateStr() {
    	// Reading the string also fixes the created date to now if it was unset; the format is
    	// that of Date.toString.
    	return this.getCreatedDate().toString();
    }
    
    public String getEditedDateStr() {
    	return this.getEditedDate().toString();
    }

    //Setters
    /**
     * Setter for property m_createdBy.
     * @param createdBy New value of property m_createdBy.
     */
    public void setCreatedBy(String createdBy) {
        this.m_createdBy = createdBy;
    }

    /**
     * Setter for property m_createdDate.
     * @param m_createdDate New value of property m_createdDate.
     */
    public void setCreatedDate(java.util.Date m_createdDate) {
        this.m_createdDate = m_createdDate;
    }

    /**
     * Setter for property m_editedBy.
     * @param editedBy New value of property m_editedBy.
     */
    public void setEditedBy(String editedBy) {
		this.m_editedBy = editedBy;
    }

    /**
     * Setter for property m_editedDate.
     * @param m_editedDate New value of property m_editedDate.
     */
    public void setEditedDate(java.util.Date m_editedDate) {
        this.m_editedDate = m_editedDate;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }
    
    public int hashCode() {
        return 31 * getCreatedBy().hashCode() + getEditedBy().hashCode();
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        
        // other must be this class or a subclass of it, so a.equals(b) can be true while
        // b.equals(a) is false.
        if (!(this.getClass().isAssignableFrom(other.getClass()))) {
         return false;   
        } else {
            CoreVO otherInfo = (CoreVO)other;
            
            boolean isEqual = true;
            
            // getCreatedBy and getEditedBy never return null, so only the equals branch runs.
            isEqual &= getCreatedBy() == null ? otherInfo.getCreatedBy() == null : this.getCreatedBy().equals(otherInfo.getCreatedBy());
            isEqual &= getEditedBy() == null ? otherInfo.getEditedBy() == null: this.getEditedBy().equals(otherInfo.getEditedBy());

            // created and edited dates are not compared
            return isEqual;
        }
    }
}
