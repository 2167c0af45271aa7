/*
 * Keeps a list restricted to party role records and offers linear lookups over it. It returns the
 * first match by role type id or by looked-up role type description, and extracts party role ids
 * and ERP address book numbers. add rejects other element types, so the casts in the other methods
 * hold for elements added through it, and toString joins the entries for HTML display.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Core Party Role List
 * </p>
 */
public class CorePartyRoleList extends CoreList
{

   public CorePartyRoleList()
   {
   }


   public CorePartyRoleList(CorePartyRoleList list) { super(list); }


   public boolean add(Object object)
   {
      // Any object that is not a CorePartyRoleInfo, null included, raises IllegalArgumentException
      // instead of being stored.
      if(!(object instanceof CorePartyRoleInfo))
      {
         throw new IllegalArgumentException("CorePartyRoleList only deals with CorePartyRoleInfo objects");
      }
      return super.add(object);
   }


    public CorePartyRoleInfo findByRoleTypeId(Integer id)
    {
        for (Iterator it = iterator(); it.hasNext();)
        {
            CorePartyRoleInfo info = (CorePartyRoleInfo) it.next();

            // Returns the first match in iteration order; id and the role type id of every element
            // checked before a match must be non-null, since both are unboxed.
            if (info.getRoleTypeId().intValue() == id.intValue())
                return info;
        }
        return null;
    }


    public CorePartyRoleInfo findByRoleTypeDesc(String desc)
    {
        for (Iterator it = iterator(); it.hasNext();)
        {
            CorePartyRoleInfo info = (CorePartyRoleInfo) it.next();

            // Each element's description is looked up on every pass; an element with a null or
            // zero role type id yields null here, and calling equals on it throws.
            if (info.getRoleTypeDesc().equals(desc))
                return info;
        }
        return null;
    }


   /* 
    * return a list of the non-null ERP address book numbers
    */
   public List getErpAddressBookNbrList()
   {
	   List returnList = new ArrayList();
	   for(Iterator iter = iterator(); iter.hasNext();)
	   {
		   CorePartyRoleInfo role = (CorePartyRoleInfo)iter.next();
		   if (role.getErpAddressBookNbr() != null)
		   {
		   returnList.add(role.getErpAddressBookNbr());
		   }
	   }
	   return returnList;
   }

   /* (non-Javadoc)
	* return a list of party role ids
	*/
   public List getPartyRoleIdList()
   {
	   List returnList = new ArrayList();
	   for(Iterator iter = iterator(); iter.hasNext();)
	   {
		   CorePartyRoleInfo role = (CorePartyRoleInfo)iter.next();
		   // Null ids are kept, so the result has exactly one entry per element.
		   returnList.add(role.getPartyRoleId());
		 
	   }
	   return returnList;
   }



   public String toString()
   {
      StringBuffer buf = new StringBuffer();
      CorePartyRoleInfo info = null;
      int i = 1;

      for(Iterator it = iterator(); it.hasNext();)
      {
         info = (CorePartyRoleInfo) it.next();
         // Entries are numbered from 1 and each ends with <BR>, so two roles give
         // "1.A<BR>2.B<BR>"; an empty list gives "".
         buf.append((i++)+"."+info.toString()+"<BR>");
      }
      return (buf.toString());
   }
}
