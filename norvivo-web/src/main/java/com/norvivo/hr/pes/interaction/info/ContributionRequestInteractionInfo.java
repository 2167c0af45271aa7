package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.interaction.info.Interaction;

/**
 * The <code>ContributionRequestInteractionInfo</code> class is responsible for holding data for a Contribution
 * Request.
 **/
public class ContributionRequestInteractionInfo extends Interaction {

  /** The Unique ID of the Contribution Request. */
  private Integer requestId;

  /** The contributor User Id. */
  private Integer contributorId;

  /**
   * Display fields for the contributor are stored alongside contributorId. This class does not
   * keep them in step with the id.
   */
  private String contributorAlphaName;

  private String contributorCurrentJobDesc;

  private String contributorDepartmentDesc;

  /** The requester User Id. */
  private Integer requesterId;

  /**
   * Display fields for the requester are stored alongside requesterId. They are set independently
   * of it.
   */
  private String requesterAlphaName;

  private String requesterCurrentJobDesc;

  private String requesterDepartmentDesc;

  /** The reason id for the request */
  private Integer reasonId;

  /** The reason for the request */
  private String reasonDescription;

  /** The status of this Contribution Request */
  private Integer status;

  /** The date the request was created. */
  private StandardCalendar requestDate;

  /** The date the request status was last updated. */
  private StandardCalendar statusDate;

  /** The date the request was completed */
  private StandardCalendar completionDate;

  /** The actual Contribution entered against this Contribution Request. */
  private ContributionInfo contribution;

  /** Target date for completion the request */
  private StandardCalendar targetCompletionDate;

  /** The name of this process. */
  private String processName;

  /**
   * Create an instance with default property values.
   */
  public ContributionRequestInteractionInfo() {
  }

  /**
   * Set the ID of this Contribution Request
   * @param requestId The Unique ID of this Contribution Request
   */
  public void setRequestId(Integer requestId) {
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
   * Set the date the Contribution Request was created.
   * @param requestDate the date the Contribution Request was created.
   */
  public void setRequestDate(StandardCalendar requestDate) {
    this.requestDate = requestDate;
  }

  /**
   * Get the date the Contribution Request was created.
   * @return the date the Contribution Request was created.
   */
  public StandardCalendar getRequestDate() {
    return requestDate;
  }

  /**
   * Set the date the status of the request was last updated.
   * @param statusDate the date the status of the request was last updated.
   */
  public void setStatusDate(StandardCalendar statusDate) {
    this.statusDate = statusDate;
  }

  /**
   * Get the date the status of the request was last updated.
   * @return the date the status of the request was last updated.
   */
  public StandardCalendar getStatusDate() {
    return statusDate;
  }

  /**
   * Set the date the request was completed
   * @param completionDate the date the request was completed
   */
  public void setCompletionDate(StandardCalendar completionDate) {
    this.completionDate = completionDate;
  }

  /**
   * Get the date the request was completed
   * @return the date the request was completed
   */
  public StandardCalendar getCompletionDate() {
    return completionDate;
  }

  /**
   * Set the actual Contribution entered against this Contribution Request
   * @param contribution the actual Contribution.
   */
  public void setContribution(ContributionInfo contribution) {
    this.contribution = contribution;
  }

  /**
   * Get actual Contribution entered against this Contribution Request
   * @return the actual Contribution.
   */
  public ContributionInfo getContribution() {
    return contribution;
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

  /**
   * Set description of the reason for the request.
   * @param reasonDescription reason description for this request
   */
  public void setReasonDescription(String reasonDescription) {
    this.reasonDescription = reasonDescription;
  }

  /**
   * Get the description of reason for the request.
   * @return reason description for this request.
   */
  public String getReasonDescription() {
    return reasonDescription;
  }

  /**
   * Set the contributor Alphaname
   * @param contributorAlphaName the Alphaname of the contributor.
   */
  public void setContributorAlphaName(String contributorAlphaName) {
    this.contributorAlphaName = contributorAlphaName;
  }

  /**
   * Get the contributor Alphaname
   * @return the contributor Alphaname
   */
  public String getContributorAlphaName() {
    return contributorAlphaName;
  }

  /**
   * Set the requester Alphaname
   * @param requesterAlphaName the Alphaname of the requester.
   */
  public void setRequesterAlphaName(String requesterAlphaName) {
    this.requesterAlphaName = requesterAlphaName;
  }

  /**
   * Get the requester Alphaname
   * @return the requester Alphaname
   */
  public String getRequesterAlphaName() {
    return requesterAlphaName;
  }

  /**
   * Set the contributor current job description
   * @param contributorCurrentJobDesc the contributor current job description
   */
  public void setContributorCurrentJobDesc(String contributorCurrentJobDesc) {
    this.contributorCurrentJobDesc = contributorCurrentJobDesc;
  }

  /**
   * Get the contributor current job description
   * @return contributor current job description
   */
  public String getContributorCurrentJobDesc() {
    return contributorCurrentJobDesc;
  }

  /**
   * Set the contributor department description
   * @param contributorDepartmentDesc the contributor current department description
   */
  public void setContributorDepartmentDesc(String contributorDepartmentDesc) {
    this.contributorDepartmentDesc = contributorDepartmentDesc;
  }

  /**
   * Get the contributor current department description
   * @return contributor current department description
   */
  public String getContributorDepartmentDesc() {
    return contributorDepartmentDesc;
  }

  /**
   * Set the requester current job description
   * @param requesterCurrentJobDesc the requester current job description
   */
  public void setRequesterCurrentJobDesc(String requesterCurrentJobDesc) {
    this.requesterCurrentJobDesc = requesterCurrentJobDesc;
  }

  /**
   * Get the requester current job description
   * @return requester current job description
   */
  public String getRequesterCurrentJobDesc() {
    return requesterCurrentJobDesc;
  }

  /**
   * Set the requester current department description
   * @param requesterDepartmentDesc the requester current department description
   */
  public void setRequesterDepartmentDesc(String requesterDepartmentDesc) {
    this.requesterDepartmentDesc = requesterDepartmentDesc;
  }

  /**
   * Get the requester current department description
   * @return requester current department description
   */
  public String getRequesterDepartmentDesc() {
    return requesterDepartmentDesc;
  }

  /**
   * Set the target completion date for the request
   * @param targetCompletionDate the target completion date for the request
   */
  public void setTargetCompletionDate(StandardCalendar targetCompletionDate) {
    this.targetCompletionDate = targetCompletionDate;
  }

  /**
   * Get the target completion date for the request
   * @return target completion date for the request
   */
  public StandardCalendar getTargetCompletionDate() {
    return targetCompletionDate;
  }

  /**
   * Set process name
   * @param processName The name of this process
   */
  public void setProcessName(String processName) {
    this.processName = processName;
  }

  /**
   * Get process name
   * @return The name of this process
   */
  public String getProcessName() {
    return processName;
  }

}
