package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * The ContributionList is responsible for holding a collection of ContributionInfo objects.
 */
public class ContributionList
             extends CoreList
{
  /**
   * Retreives the session key for this class.
   * This key should be used when storing an instance of
   * this class in the user session.
   * @return The key to store in session.
   */
  public static String getSessionKey()
  {
    // The fully qualified class name serves as the session key.
    return ContributionList.class.getName();
  }

  /**
   * Only ContributionInfo objects may be added.  All other objects
   * will be rejected by throwing an IllegalArgumentException.
   * @param object The ContributionInfo object to be added.
   */
  @Override
  public boolean add(Object object)
  {
    // Only ContributionInfo objects are accepted, so the cast in findByRequestId always succeeds.
    if(!(object instanceof ContributionInfo))
    {
      throw new IllegalArgumentException("ContributionList only deals with ContributionInfo objects");
    }

    return super.add(object);
  }

  /**
   * Locate the Contribution related to a Contribution Request.
   * @param requestId The Unique ID of the Contribution Request
   * @return the matching Contribution, or null when none matches
   */
  public ContributionInfo findByRequestId(Integer requestId)
  {
    Iterator it = iterator();
    while(it.hasNext())
    {
      ContributionInfo requestInfo = (ContributionInfo) it.next();
      // Returns the first match in iteration order. Any entry with a null requestId throws a
      // NullPointerException, while a null argument matches nothing.
      if(requestInfo.getRequestId().equals(requestId)) return requestInfo;
    }

    return null;
  }
}
