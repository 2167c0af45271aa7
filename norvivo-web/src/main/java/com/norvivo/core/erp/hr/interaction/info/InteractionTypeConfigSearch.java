/*
 * Holds five optional values named after fields of InteractionTypeConfig: an interaction type ID
 * and description, a helper class name, and a process item type ID and description. Each is stored
 * and returned by its own accessor pair without checks. Every field starts null, so a new instance
 * carries no values until a setter is called.
 */
package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.info.CoreInfo;

public class InteractionTypeConfigSearch extends CoreInfo {
    private Integer interactionTypeId;
    private String interactionTypeDesc;
    private String helperClassName;
    private Integer processItemTypeId;
    private String processItemTypeDesc;

    public InteractionTypeConfigSearch() {
      super();
    }        
    
    public void setInteractionTypeId(Integer interactTypeId){
      interactionTypeId = interactTypeId;
    }

    public Integer getInteractionTypeId(){
      return interactionTypeId;
    }
    
    public void setHelperClassName(String helperClassName){
      this.helperClassName = helperClassName;
    }

    public String getHelperClassName(){
      return helperClassName;
    }
    
    public void setProcessItemTypeId(Integer processItemTypeId){
      this.processItemTypeId = processItemTypeId;
    }

    public Integer getProcessItemTypeId(){
      return processItemTypeId;
    }
    
    public void setInteractionTypeDesc(String interactionTypeDesc){
      this.interactionTypeDesc = interactionTypeDesc;
    }

    public String getInteractionTypeDesc(){
      return interactionTypeDesc;
    }
    
    public void setProcessItemTypeDesc(String processItemTypeDesc){
      this.processItemTypeDesc = processItemTypeDesc;
    }

    public String getProcessItemTypeDesc(){
      return processItemTypeDesc;
    }
}
