package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * The ContributionInfo class is responsible for holding data for a contribution.
 **/
public class ContributionInfo
             extends CoreInfo {

  /** The Unique ID of the Contribution Request this Contribution is in response to. */
  private Integer requestId;

  /** Comments from the contributor about this Contribution Request. */
  private String comments;

  /**
   * Create an instance with default property values.
   */
  public ContributionInfo() {
  }

  /**
   * Set the ID of the Contribution Request
   * @param requestId The Unique ID of the Contribution Request
   */
  public void setRequestId(Integer requestId) {
    // This links the contribution back to its request. ContributionList.findByRequestId matches on
    // this value.
    this.requestId = requestId;
  }

  /**
   * Get the ID of the Contribution Request
   * @return The Unique ID of the Contribution Request
   */
  public Integer getRequestId() {
    return requestId;
  }

  /**
   * Set the contributor's comments
   * @param comments Comments from the contributor about this Contribution Request
   */
  public void setComments(String comments) {
    // Free text from the contributor. There are no length or null rules here.
    this.comments = comments;
  }

  /**
   * Get the contributor's comments
   * @return Comments from the contributor about this Contribution Request
   */
  public String getComments() {
    return comments;
  }
}
