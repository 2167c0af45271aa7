package com.norvivo.core.lookup.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List that accepts only LookUp rows; add rejects anything else at insertion time.
 */
public class LookUpList extends CoreList
{

	/**
	 * This is the default constructor.
	 */
	public LookUpList()
	{
	}

	/**
	 * This constructor takes in a lookup list.
	 * @param	LookUpList	the LookUpList to copy.
	 */
	public LookUpList(LookUpList list)
	{
		// Copies through CoreList's copy constructor, so what is copied depends on that class.
		super(list);
	}

	/**
	 * Override super.add(Object) so we can add LookUp rows ONLY.
	 * @return  boolean   the result of adding to the list.
	 */
	public boolean add(Object object)
	{
		// Rejecting other types here keeps the cast in toString from failing.
		if (!(object instanceof LookUp))
			throw new IllegalArgumentException("LookUpList only deals with LookUp objects");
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
			// Numbering starts at 1, and entries are joined with HTML breaks for display on a
			// page.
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
		return LookUpList.class.getName();
	}
}
