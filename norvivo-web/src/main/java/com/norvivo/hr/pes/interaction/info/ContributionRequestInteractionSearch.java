package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;

/**
 * The <code>ContributionRequestInteractionSearch</code> class is responsible for holding search criteria.
 **/
public class ContributionRequestInteractionSearch extends InteractionSearch {

  /** The Unique ID of the Contribution Request. */
  private Integer requestId;

  /** The contributor User Id. */
  private Integer contributorId;

  /** The requester User Id. */
  private Integer requesterId;

  /** The reason id for the request */
  private Integer reasonId;

  /** The status of this Contribution Request */
  private Integer status;

  /**
   * Create an instance with default property values.
   */
  public ContributionRequestInteractionSearch() {
  }

  /**
   * Set the ID of this Contribution Request
   * @param requestId The Unique ID of this Contribution Request
   */
  public void setRequestId(Integer requestId) {
    // Set this field to look up a single request.
    this.requestId = requestId;
  }

  /**
   * Get the ID of this Contribution Request
   * @return The Unique ID of this Contribution Request
   */
  public Integer getRequestId() {
    return requestId;
  }

  /**
   * Set the Status of this Contribution Request
   * @param status the status of this Contribution Request
   */
  public void setStatus(Integer status) {
    this.status = status;
  }

  /**
   * Get the Status of this Contribution Request
   * @return the status of this Contribution Request
   */
  public Integer getStatus() {
    return status;
  }

  /**
   * Set the Unique ID of the contributor
   * @param contributorUserId the Unique ID of the contributor.
   */
  public void setContributorId(Integer contributorUserId) {
    this.contributorId = contributorUserId;
  }

  /**
   * Get the Unique ID of the contributor
   * @return the Unique ID of the contributor.
   */
  public Integer getContributorId() {
    return contributorId;
  }

  /**
   * Set the Unique ID of the requester
   * @param requesterId the Unique ID of the requester.
   */
  public void setRequesterId(Integer requesterId) {
    this.requesterId = requesterId;
  }

  /**
   * Get the Unique ID of the requester
   * @return the Unique ID of the requester.
   */
  public Integer getRequesterId() {
    return requesterId;
  }

  /**
   * Set the reason id for the request.
   * @param reasonId the reason id for the request.
   */
  public void setReasonId(Integer reasonId) {
    this.reasonId = reasonId;
  }

  /**
   * Get the reason id for the request.
   * @return the reason id for this request.
   */
  public Integer getReasonId() {
    return reasonId;
  }
}
