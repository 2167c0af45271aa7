/*
 * Supplies the fixed set of item attribute data types as a list of LookUp entries, built anew on
 * each construction; the string constants below also serve as the values stored in those entries.
 */
package com.norvivo.edoc.erm.info;

import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;

/**
 * Provides a list of available Item Attribute data types.
 * 
 */
public class ItemAttributeDataTypeList
extends ArrayList {

  /**
   * Each constant is passed as both LookUp arguments in the constructor, so renaming one changes
   * both.
   */
  public static final String TEXT = "TEXT";
  public static final String DATE = "DATE";
  public static final String INTEGER = "INTEGER";
  public static final String DECIMAL = "DECIMAL";
  public static final String BINARY = "BINARY";
  public static final String LARGE_TEXT = "LARGE_TEXT";
  
  /**
   * Creates the ItemAttribute data type LookUp objects.
   * 
   */
  public ItemAttributeDataTypeList() {
  	super();
  	// Insertion order fixes list order: TEXT at index 0 through LARGE_TEXT at index 5.
  	add(new LookUp(TEXT, TEXT));
  	add(new LookUp(DATE, DATE));
  	add(new LookUp(INTEGER, INTEGER));
  	add(new LookUp(DECIMAL, DECIMAL));
  	add(new LookUp(BINARY, BINARY));
  	add(new LookUp(LARGE_TEXT, LARGE_TEXT));
  }

}
