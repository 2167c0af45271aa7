package com.norvivo.core.common.info;

import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Search criteria object with change tracking inherited from CorePropChangeInfo; as an
 * ISessionObject it must stay serializable.
 */
public class CoreSearchInfo extends CorePropChangeInfo implements ISessionObject {

    /**
     * This value is used as a search parameter to only find the active instances of an entity.
     */
    public static final String ACTIVE = "ACTIVE";
    /**
     * This value is used as a search parameter to only find the inactive instances of an entity.
     */    
    public static final String INACTIVE = "INACTIVE";
    /**
     * This value is used as a search parameter to only find the deleted instances of an entity.
     */        
    public static final String DELETED = "DELETED";

    /**
     * All criteria start as null and stay null until their setter is called.
     */
    private StandardCalendar createdDateAfter;
    private StandardCalendar createdDateBefore;
    private StandardCalendar editedDateAfter;
    private StandardCalendar editedDateBefore;

    private StandardCalendar effectiveAsOfDate;  //TODO: name is not well named
    private StandardCalendar expiredBeforeDate;

    /**
     * Null until setMaxResults is called, which per its doc happens only when results are to be
     * limited.
     */
    private Integer maxResults;
    
    /**
    * @param createdDateAfter The createdDateAfter to set.
    */
   public void setCreatedDateAfter(StandardCalendar createdDateAfter) {
       this.createdDateAfter = createdDateAfter;
   }
   /**
    * @return Returns the createdDateAfter.
    */
   public StandardCalendar getCreatedDateAfter() {
       return createdDateAfter;
   }
   /**
    * @param createdDateBefore The createdDateBefore to set.
    */
   public void setCreatedDateBefore(StandardCalendar createdDateBefore) {
       this.createdDateBefore = createdDateBefore;
   }
   /**
    * @return Returns the createdDateBefore.
    */
   public StandardCalendar getCreatedDateBefore() {
       return createdDateBefore;
   }
   /**
    * @param editedDateAfter The editedDateAfter to set.
    */
   public void setEditedDateAfter(StandardCalendar editedDateAfter) {
       this.editedDateAfter = editedDateAfter;
   }
   /**
    * @return Returns the editedDateAfter.
    */
   public StandardCalendar getEditedDateAfter() {
       return editedDateAfter;
   }
   /**
    * @param editedDateBefore The editedDateBefore to set.
    */
   public void setEditedDateBefore(StandardCalendar editedDateBefore) {
       this.editedDateBefore = editedDateBefore;
   }
   /**
    * @return Returns the editedDateBefore.
    */
   public StandardCalendar getEditedDateBefore() {
       return editedDateBefore;
   }
   
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Reflection output includes inherited fields, so the change repository appears in the
        // string as well.
        return ToStringBuilder.reflectionToString(this);
    }
    
    
    /**
     * only set if a search is interested to find a limited number of results
     */
    public void setMaxResults(Integer maxResults) {
        this.maxResults=maxResults;
    }
    
    public Integer getMaxResults() {
        return this.maxResults;
    }
    
    
    public void setEffectiveAsOfDate(StandardCalendar effective) {
        this.effectiveAsOfDate=effective;
    }
    
    public StandardCalendar getEffectiveAsOfDate() {
        return this.effectiveAsOfDate;
    }
    
    public void setExpiredBeforeDate(StandardCalendar expiredBeforeDate) {
        this.expiredBeforeDate=expiredBeforeDate;
    }
    
    public StandardCalendar getExpiredBeforeDate() {
        return expiredBeforeDate;
    }
    
}
