package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * Provides specific collection objects for a lit of Categorys.
 * 
 */
public class CategoryList
extends CoreList {



  /**
   * Constructs and empty collection.
   * 
   */
  public CategoryList() {
    // Starts empty; entries are only accepted through add, which checks their type.
    super();
  }

  /**
   * Construction a collection based on an existing collection.
   *  
   * @param collection
   */
  public CategoryList(Collection collection) {
    super(collection);
  }

  /**
   * Overrides the add version of CoreList, in order to make sure, that
   * only more specific objects are beeing accepted.
   * 
   * @see CoreList#add(java.lang.Object)
   */
  public boolean add(Object object) {
    // Rejects anything that is not a Category, null included, so callers can cast elements without
    // checking.
    if ( !(object instanceof Category) ) {
      throw new IllegalArgumentException("CategoryList only deals with Category objects");
    }
    return super.add(object);
  }

}
