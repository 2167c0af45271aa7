package com.norvivo.core.lookup.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of table-name rows, yet only LookUp objects are accepted and cast below.
 */
public class LookUpTableNamesList extends CoreList
{

	  /**
	   * This is the default constructor.
	   */
	  public LookUpTableNamesList()
	  {
		  
	  }
	
	  /**
	   * This constructor takes in a LookUpTable ID list.
	   * @param	LookUpTableNamesList	the LookUpTableNamesList to copy.
	   */
	  public LookUpTableNamesList(LookUpTableNamesList list)
	  {
	    super(list);
	  }
	
	  /**
	   * Override super.add(Object) so we can add LookUp rows ONLY.
	   * @return  boolean   the result of adding to the list.
	   */
	  public boolean add(Object object)
	  {
	    // Other types, including LookUpTableSearch, are rejected with an IllegalArgumentException.
	    if (!(object instanceof LookUp))
	      throw new IllegalArgumentException("LookUpList only deals with LookUpTableSearch objects");
	    return super.add(object);
	  }
	
	  /**
	   * Simple toString implementation.
	   * @return	String that represents the conversion of this object.
	   */
	  public String toString()
	  {
	    StringBuffer buf = new StringBuffer();
	    
	    LookUp info = null;
	    int i = 1;
	    for (Iterator it = this.iterator(); it.hasNext(); )
	    {
	      info = (LookUp)it.next();
	      // Same format as LookUpList, numbered from 1 and separated by HTML breaks.
	      buf.append(i++ + "." + info.toString() + "<BR>");
	    }
	  	    
	    return buf.toString();
	  }
	
	  /**
	   * Static method to return the key used to store this object in a session context.
	   * @return	<CODE>String</CODE>	that represents this objects key to store on a session context.
	   */
	  public static String getSessionKey()
	  {
	    // Gives the same key as LookUpTableSearch.getSessionKey, so both store under one session
	    // entry.
	    return LookUpTableSearch.class.getName();
	  }
}
