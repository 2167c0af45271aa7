/*
 * Carries the configuration of one interaction type as a bean: its ID and description, the related
 * process item type, the names of its helper and implementation classes, view, PDF transformer and
 * image URIs, and an effective and an expiration date. All state sits in private fields read and
 * written through paired accessors with no validation, so any value, the dates included, may be
 * null. The image URI is reachable through two accessor pairs that share one field.
 */
package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * InteractionTypeConfig class
 */

public class InteractionTypeConfig extends CoreInfo {

    /**
     * The two descriptions, together with the two IDs below, are the keys
     * InteractionTypeConfigList looks configurations up by.
     */
    private String interactionTypeDesc;
    private String processItemTypeDesc;
    private Integer interactionTypeId;
    /**
     * Class names are kept as plain strings; nothing in this class loads or checks them.
     */
    private String helperClassName;
    private String className;
    private String viewURI;
    private String pdfTransformerURI;
    /**
     * Backs both setInteractionImage/getInteractionImage and setImageURI/getImageURI, so a write
     * through either pair is seen by both getters.
     */
    private String imageURI; 
    /**
     * Stored as given; nothing here checks that the effective date precedes the expiration date or
     * uses either date to filter.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;
    private Integer processItemTypeId;
    
    /** Construct a new InteractionTypeConfig
     */
    public InteractionTypeConfig(){
      super();
    }
    
    
    public void setInteractionTypeId(Integer interactTypeId){
      this.interactionTypeId = interactTypeId;
    } 
    
    
    public Integer getInteractionTypeId(){
      return interactionTypeId;
    }
    
    public void setInteractionTypeDesc(String interactTypeDesc){
      this.interactionTypeDesc = interactTypeDesc;
    } 
    
    
    public String getInteractionTypeDesc(){
      return interactionTypeDesc;
    }
     
    
    public void setHelperClassName(String interactionHelperClassName){
      this.helperClassName = interactionHelperClassName;
    } 
    
    
    public String getHelperClassName(){
      return helperClassName;
    }
  
  
    public void setClassName(String interactionClassName){
      this.className = interactionClassName;
    } 
    
    
    public String getClassName(){
      return className;
    }
  
    
    public void setViewURI(String viewURI){
      this.viewURI = viewURI;
    } 
    
    
    public String getViewURI(){
      return viewURI;
    }
  

    public void setPdfTransformerURI(String pdfTransformerURI){
      this.pdfTransformerURI = pdfTransformerURI;
    } 
    
    
    
    public String getPdfTransformerURI(){
      return pdfTransformerURI;
    }
    
  
    /**
     * Alias of setImageURI, writing the same imageURI field.
     */
    public void setInteractionImage(String interactionImageURI){
      this.imageURI = interactionImageURI;
    } 
    public String getInteractionImage(){
      return imageURI;
    }

    public void setImageURI(String interactionImageURI) {
      this.imageURI = interactionImageURI;
    }
    
    public String getImageURI() {
        return imageURI;
    } 
        
    public void setEffectiveDate(StandardCalendar effectiveDate){
      this.effectiveDate = effectiveDate;
    } 
    
    
    public StandardCalendar getEffectiveDate(){
      return effectiveDate;
    }
  
    
    public void setExpirationDate(StandardCalendar expirationDate){
      this.expirationDate = expirationDate;
    } 
    
    
    public StandardCalendar getExpirationDate(){
      return expirationDate;
    }

    
    public void setProcessItemTypeId(Integer processItemtypeId){
      this.processItemTypeId = processItemtypeId;
    } 
    
    
    public Integer getProcessItemTypeId(){
      return processItemTypeId;
    }
  
    
    public void setProcessItemTypeDesc(String processItemTypeDesc){
      this.processItemTypeDesc = processItemTypeDesc;
    } 
    
    
    
    public String getProcessItemTypeDesc(){
      return processItemTypeDesc;
    }
}
