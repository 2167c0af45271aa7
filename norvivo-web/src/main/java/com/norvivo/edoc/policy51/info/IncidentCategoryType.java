package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Incident category type carrying priority and severity codes plus flags for which 51 sections,
 * the PREA checklist and attachments are required.
 */
public class IncidentCategoryType extends CoreInfo {

	private Integer categoryTypeId;
	private String description;
	private String priorityCode;
	private String severityCode;
	/**
	 * These flags are package-private, so classes in this package can set them directly without
	 * going through the setters.
	 */
	boolean required51A;
	boolean required51B;
	boolean required51C;
	boolean required51C1;
	boolean required51D;
	boolean required51E;
	boolean required51F;
	boolean required51G;
	boolean required51H;
	boolean required51I;
	boolean requiredPREAChecklist;
	boolean required51Attachment;
	/**
	 * Stored as a String, not a boolean, and it is never read or interpreted in this class.
	 */
	private String active;
	
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	
    /**
     * @param priorityCode The priorityCode to set.
     */
    public void setPriorityCode(String priorityCode) {
        this.priorityCode = priorityCode;
    }
    /**
     * @return Returns the priorityCode.
     */
    public String getPriorityCode() {
        return priorityCode;
    }

    /**
     * @param severityCode The severityCode to set.
     */
    public void setSeverityCode(String severityCode) {
        this.severityCode = severityCode;
    }
    /**
     * @return Returns the severityCode.
     */
    public String getSeverityCode() {
        return severityCode;
    }

    /**
     * Example: priority code "2" with description "Assault" gives "Priority 2: Assault". Null
     * parts appear as "null".
     */
    public String getDisplayDescription() {
		StringBuffer displaySB = new StringBuffer();
		displaySB.append("Priority ");
		displaySB.append(this.getPriorityCode());
		displaySB.append(": ");
		displaySB.append(this.getDescription());
		return displaySB.toString();
	}
    
    /**
     * toString returns the display text, so any list or drop-down that renders the object shows
     * "Priority X: description".
     */
    @Override
    public String toString() {
        return getDisplayDescription();
    }
    
    /**
	 * @param required51A The required51A to set.
	 */
	public void setRequired51A(boolean required51A) {
		this.required51A = required51A;
	}
	/**
	 * @return Returns the required51A.
	 */
	public boolean isRequired51A() {
		return required51A;
	}
    /**
     * @param required51B The required51B to set.
     */
    public void setRequired51B(boolean required51B) {
        this.required51B = required51B;
    }
    /**
     * @return Returns the required51B.
     */
    public boolean isRequired51B() {
        return required51B;
    }
    /**
     * @param required51C The required51C to set.
     */
    public void setRequired51C(boolean required51C) {
        this.required51C = required51C;
    }
    /**
     * @return Returns the required51C.
     */
    public boolean isRequired51C() {
        return required51C;
    }
    /**
     * @param required51D The required51D to set.
     */
    public void setRequired51D(boolean required51D) {
        this.required51D = required51D;
    }
    /**
     * @return Returns the required51D.
     */
    public boolean isRequired51D() {
        return required51D;
    }
    /**
     * @param required51E The required51E to set.
     */
    public void setRequired51E(boolean required51E) {
        this.required51E = required51E;
    }
    /**
     * @return Returns the required51E.
     */
    public boolean isRequired51E() {
        return required51E;
    }
    
    /**
     * @param required51F The required51F to set.
     */
    public void setRequired51F(boolean required51F) {
    	this.required51F = required51F;
    }
    /**
     * @return Returns the required51F
     */
    public boolean isRequired51F() {
    	return required51F;
    }
    
    /**
     * @param required51G The required51G to set.
     */
    public void setRequired51G(boolean required51G) {
    	this.required51G = required51G;
    }
    /**
     * @return Returns the required51G
     */
    public boolean isRequired51G() {
    	return required51G;
    }
    
    /**
     * @param required51H The required51H to set.
     */
    public void setRequired51H(boolean required51H) {
    	this.required51H = required51H;
    }
    /**
     * @return Returns the required51H
     */
    public boolean isRequired51H() {
    	return required51H;
    }
    
    /**
     * @param required51Attachment The required51Attachment to set.
     */
    public void setRequired51Attachment(boolean required51Attachment) {
    	this.required51Attachment = required51Attachment;
    }
    /**
     * @return Returns the required51Attachment
     */
    public boolean isRequired51Attachment() {
    	return required51Attachment;
    }
    
    /**
     * @param required51I The required51I to set.
     */
    public void setRequired51I(boolean required51I) {
    	this.required51I = required51I;
    }
    /**
     * @return Returns the required51I.
     */
    public boolean isRequired51I() {
    	return required51I;
    }
    
    /**
     * @param categoryTypeId The categoryTypeId to set.
     */
    public void setCategoryTypeId(Integer categoryTypeId) {
    	this.categoryTypeId = categoryTypeId;
    }
    /**
     * @return Returns the categoryTypeId.
     */
    public Integer getCategoryTypeId() {
    	return categoryTypeId;
    }
    
    /**
     * @param required51C1 The required51C1 to set.
     */
    public void setRequired51C1(boolean required51C1) {
        this.required51C1 = required51C1;
    }
    /**
     * @return Returns the required51C1.
     */
    public boolean isRequired51C1() {
        return required51C1;
    }
    
	/**
	 * @param active The active to set.
	 */
	public void setActive(String active) {
		this.active = active;
	}
	/**
	 * @return Returns the active.
	 */
	public String getActive() {
		return active;
	}
	/**
	 * @param requiredPREAChecklist The requiredPREAChecklist to set.
	 */
	public void setRequiredPREAChecklist(boolean requiredPREAChecklist) {
		this.requiredPREAChecklist = requiredPREAChecklist;
	}
	/**
	 * @return Returns the requiredPREAChecklist.
	 */
	public boolean isRequiredPREAChecklist() {
		return requiredPREAChecklist;
	}
}
