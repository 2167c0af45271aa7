package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionList;

import java.util.Iterator;

/**
 * The ContributionRequestInteractionList is responsible for holding a collection of
 * ContributionRequestInteractionInfo objects.
 */
public class ContributionRequestInteractionList extends InteractionList {

  /**
   * Retreives the session key for this class.
   * This key should be used when storing an instance of
   * this class in the user session.
   * @return The key to store in session.
   */
  public static String getSessionKey() {
    // The fully qualified class name serves as the session key.
    return ContributionRequestInteractionList.class.getName();
  }

  /**
   * Only ContributionRequestInteractionInfo objects may be added.  All other objects
   * will be rejected by throwing an IllegalArgumentException.
   * @param object The ContributionRequestInteractionInfo object to be added.
   */
  @Override
  public boolean add(Object object) {
    // Only request info objects are accepted, so the casts in the finders always succeed.
    if(!(object instanceof ContributionRequestInteractionInfo))
    {
      throw new IllegalArgumentException("ContributionRequestList only deals with ContributionRequestInfo objects");
    }

    return super.add(object);
  }

  /**
   * Locate a single Contribution Request with the provided requestId
   * @param requestId The Unique ID of the Contribution Request
   * @return the matching Contribution Request, or null when none matches
   */
  public ContributionRequestInteractionInfo findByRequestId(Integer requestId) {
    Iterator it = iterator();
    while ( it.hasNext() ) {
      ContributionRequestInteractionInfo requestInfo = (ContributionRequestInteractionInfo) it.next();
      // The first match in iteration order wins. An entry with a null requestId throws a
      // NullPointerException.
      if(requestInfo.getRequestId().equals(requestId)) return requestInfo;
    }

    return null;
  }

  /**
   * Locate Contribution Requests made to a contributorUserId.
   * @param contributorUserId The Unique ID of the contributor
   */
  public ContributionRequestInteractionList findByContributorUserId(Integer contributorUserId) {
    // Builds a new list that holds the same element references. The list itself is not changed,
    // and the result is empty when nothing matches.
    ContributionRequestInteractionList requestList = new ContributionRequestInteractionList();
    ContributionRequestInteractionInfo requestInfo = null;

    Iterator it = iterator();
    while(it.hasNext()) {
      requestInfo = (ContributionRequestInteractionInfo) it.next();
      // An entry with a null contributorId throws a NullPointerException, while a null argument
      // never matches.
      if(requestInfo.getContributorId().equals(contributorUserId)) requestList.add(requestInfo);
    }

    return requestList;
  }
}
