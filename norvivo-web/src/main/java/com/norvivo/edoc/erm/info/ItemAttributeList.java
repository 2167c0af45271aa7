package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * Provides specific collection objects for a lit of ItemAttributes.
 * 
 */
public class ItemAttributeList
extends CoreList {



  /**
   * Constructs and empty collection.
   * 
   */
  public ItemAttributeList() {
    // Starts empty; elements must pass the type check in add.
    super();
  }

  /**
   * Construction a collection based on an existing collection.
   *  
   * @param collection
   */
  public ItemAttributeList(Collection collection) {
    super(collection);
  }

  /**
   * Overrides the add version of CoreList, in order to make sure, that
   * only more specific objects are beeing accepted.
   * 
   * @see CoreList#add(java.lang.Object)
   */
  public boolean add(Object object) {
    // Only ItemAttribute instances are accepted; null fails instanceof and is rejected too.
    if ( !(object instanceof ItemAttribute) ) {
      throw new IllegalArgumentException("ItemAttributeList only deals with ItemAttribute objects");
    }
    return super.add(object);
  }

}
