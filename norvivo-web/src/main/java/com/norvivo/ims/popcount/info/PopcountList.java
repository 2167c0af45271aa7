package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Iterator;

/**
 * List of PopcountInfo objects.
 */
public class PopcountList extends CoreList
{

    /**
     * Adds the specified Object to this List. The Object passed as a parameter
     * must be of type PopcountInfo.
     *
     * @param object The PopcountInfo object to add.
     *
     * @return boolean True indicates success.
     */
    @Override
    public boolean add( Object object )
    {
        // Rejects any other type, so the casts in the methods below cannot fail on elements added
        // through this method.
        if( !( object instanceof PopcountInfo ) )
        {
            throw new IllegalArgumentException
            ( "PopcountList only deals with PopcountInfo objects" );
        }
        return super.add( object );
    }

  public PopcountInfo findByKey( StandardCalendar popDate, String facilityId,
                                 String customerId )
  {
    Iterator it = iterator();
    PopcountInfo info;

    while( it.hasNext() )
    {
      info = (PopcountInfo) it.next();
      // The facility id is compared case-insensitively while the customer id is compared exactly.
      // A stored element with a null facility id, customer id or date throws.
      if( info.getFacilityId().equalsIgnoreCase(facilityId) &&
          info.getPopcountDate().equals(popDate) &&
          info.getCustomerId().equals(customerId) )
        return info;
    }

    return null;
  }

  /**
   * An empty list returns true. The upload date is not checked, unlike PopcountInfo.isApproved.
   */
  public boolean isAllCountsUploaded()
  {
    Iterator it = iterator();
    PopcountInfo info;

    while( it.hasNext() )
    {
      info = (PopcountInfo) it.next();
      if( !"Y".equalsIgnoreCase(info.getUploaded()) )
        return false;
    }

    return true;
  }
}
