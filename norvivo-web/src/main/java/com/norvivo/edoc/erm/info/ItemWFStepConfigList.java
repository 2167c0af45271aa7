package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;
import java.util.Iterator;

/**
 * Provides specific collection objects of Item Workflow Step Configuration objects.
 * 
 */
public class ItemWFStepConfigList
extends CoreList {

  /**
   * Constructs and empty collection.
   * 
   */
  public ItemWFStepConfigList() {
    super();
  }

  /**
   * Construction a collection based on an existing collection.
   *  
   * @param collection
   */
  public ItemWFStepConfigList(Collection collection) {
    super(collection);
  }
  
  /**
   * Returns the ItemWFStepConfig object for the workflow step identified by the
   * wfStepId,or null if not match is found.
   * 
   * @param wfStepId
   * @return
   */
  public ItemWFStepConfig findByWFStepId(Integer wfStepId) {
    // Linear scan that returns the first match; if two entries share a step id, later ones are
    // never found.
    Iterator it = this.iterator();
    ItemWFStepConfig stepConfig;
    
    while (it.hasNext()) {
      stepConfig = (ItemWFStepConfig)it.next();
      // A null wfStepId on an entry throws NullPointerException; passing a null argument simply
      // finds no match.
      if (stepConfig.getWfStepId().equals(wfStepId)) {
        return stepConfig;
      }
    }
    return null;
  }


  /**
   * Overrides the add version of CoreList, in order to make sure, that
   * only more specific objects are beeing accepted.
   * 
   * @see CoreList#add(java.lang.Object)
   */
  public boolean add(Object object) {
    // Type guard so findByWFStepId can cast each element to ItemWFStepConfig without checking.
    if ( !(object instanceof ItemWFStepConfig) ) {
      throw new IllegalArgumentException("ItemWFStepConfigList only deals with ItemWFStepConfig objects");
    }
    return super.add(object);
  }


}
