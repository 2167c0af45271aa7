package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * Provides specific collection objects for a lit of Items.
 * 
 */
public class ItemList
extends CoreList {



  /**
   * Constructs and empty collection.
   * 
   */
  public ItemList() {
    // Starts empty; add enforces the element type.
    super();
  }

  /**
   * Construction a collection based on an existing collection.
   *  
   * @param collection
   */
  public ItemList(Collection collection) {
    super(collection);
  }

  /**
   * Overrides the add version of CoreList, in order to make sure, that
   * only more specific objects are beeing accepted.
   * 
   * @see CoreList#add(java.lang.Object)
   */
  public boolean add(Object object) {
    if ( !(object instanceof Item) ) {
      // The concatenation has no space, so the message reads "Itemobjects".
      throw new IllegalArgumentException("ItemList only deals with Item" +
      		"objects");
    }
    return super.add(object);
  }

}
