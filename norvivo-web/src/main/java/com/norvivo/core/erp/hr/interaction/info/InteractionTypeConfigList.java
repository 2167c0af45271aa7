/*
 * Holds InteractionTypeConfig objects and finds them by one key at a time. add rejects any other
 * type with IllegalArgumentException, which keeps the casts in the finders valid for everything
 * added through it. Each finder walks the list in iteration order and returns the first config
 * whose key equals the argument by Objects.equals, or null when none matches.
 */
package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;
import java.util.Objects;

public class InteractionTypeConfigList extends CoreList {
    public InteractionTypeConfigList() {
        super();
    }

    /**
     * The key is the class's fully qualified name, so it is the same on every call.
     */
    public static String getSessionKey() {
        return InteractionTypeConfigList.class.getName();
    }

    /**
     * Null is not an instance of InteractionTypeConfig, so adding null throws as well.
     */
    public boolean add(Object object){
        if (object instanceof InteractionTypeConfig) {
            return super.add(object);
        } else {
            throw new IllegalArgumentException("InteractionTypeConfigList only deals with InteractionTypeConfig objects");
        }
    }
    
    /**
     * Finds an interaction type configuration based on its process item type ID.
     */
    public InteractionTypeConfig findConfigByProcessItemTypeId(Integer processItemTypeId) {
        Iterator it = this.iterator();
        InteractionTypeConfig itc;
        
            while (it.hasNext()) {
              itc = (InteractionTypeConfig)it.next();
              // Objects.equals lets a null argument match a config whose key is also null, so
              // passing null returns the first config with no process item type ID instead of
              // throwing.
              if  (Objects.equals(itc.getProcessItemTypeId(), processItemTypeId))
                  return itc;
            }
            return null;
    }

    /**
     * Finds an interaction type configuration based on the interaction type identification.
     */
    public InteractionTypeConfig findConfigByInteractionTypeId(Integer interactionTypeId) {
        Iterator it = this.iterator();
        InteractionTypeConfig itc;
        
            while (it.hasNext()) {
              itc = (InteractionTypeConfig)it.next();
              if  (Objects.equals(itc.getInteractionTypeId(), interactionTypeId))
                  return itc;
            }
            return null;
    }

    /**
     * Finds an interaction type configuration based on the name of the interaction type. 
     */
    public InteractionTypeConfig findConfigByInteractionTypeDescription( String interactionTypeDesc) {
        Iterator it = this.iterator();
        InteractionTypeConfig itc;
        
            while (it.hasNext()) {
              itc = (InteractionTypeConfig)it.next();
              // Exact, case-sensitive match: "Review" does not find a config described as
              // "review".
              if  (Objects.equals(itc.getInteractionTypeDesc(), interactionTypeDesc))
                  return itc;
            }
            return null;
    }

    /**
     * Finds an interaction type configuration based on the name of the process item type.
     */
    public InteractionTypeConfig findConfigByProcessItemTypeDescription ( String processItemTypeDesc) {
        Iterator it = this.iterator();
        InteractionTypeConfig itc;
        
            while (it.hasNext()) {
              itc = (InteractionTypeConfig)it.next();
              if  (Objects.equals(itc.getProcessItemTypeDesc(), processItemTypeDesc))
                  return itc;
            }
            return null;
    }
 
}
