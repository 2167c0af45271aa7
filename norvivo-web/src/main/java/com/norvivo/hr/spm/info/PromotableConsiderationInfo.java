package com.norvivo.hr.spm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Plain data holder for one promotable-consideration record. Every field starts null and nothing
 * is checked on set, so callers must handle null for any field, including ids and dates.
 */
public class PromotableConsiderationInfo extends CoreInfo 
{ 	 
	/**
	 * Key that PromotableConsiderationList.getLatestInfo orders by: the highest promoId counts as
	 * the latest. It must be non-null on any instance that goes into such a list.
	 */
	private Integer promoId;
	
	
	/**
	 * Id of the case this consideration belongs to. It is stored as given, with no check that the
	 * case exists.
	 */
	private Integer caseId;
 	
	
	/**
	 * Numeric status id. The two description fields below are carried next to it, and nothing here
	 * keeps them in step with it.
	 */
	private Integer statusId;
 	
	
	/**
	 * Description of statusId, held separately from the id. Setting statusId does not refresh it.
	 */
	private String statusIdDescription;
	/**
	 * Display form of the status description, set on its own and never derived from the id or the
	 * plain description.
	 */
	private String statusIdDisplayDescription;
	
 	
	/**
	 * Promotability status id, with its own pair of description fields below.
	 */
	private Integer promotabilityStatusId;
 	
	
	/**
	 * Description of promotabilityStatusId. It is not updated when the id changes.
	 */
	private String promotabilityStatusIdDescription;
	/**
	 * Display form of the promotability status description, set independently of the id.
	 */
	private String promotabilityStatusIdDisplayDescription;
	
 	
	/**
	 * The name is spelled "vulerability" here, unlike the description fields below. The getter and
	 * setter use the same spelling, so any reflective or mapped access must use this exact name.
	 */
	private Integer vulerabilityStatusId;
 	
	
	/**
	 * Description of the vulnerability status id, set independently of it.
	 */
	private String vulnerabilityStatusIdDescription;
	/**
	 * Display form of the vulnerability status description, set independently of the id.
	 */
	private String vulnerabilityStatusIdDisplayDescription;

 	
	/**
	 * Vulnerability reason id, with its own pair of description fields below.
	 */
	private Integer vulnerabilityReasonId;
 	
	
	/**
	 * Description of vulnerabilityReasonId, set independently of it.
	 */
	private String vulnerabilityReasonIdDescription;
	/**
	 * Display form of the vulnerability reason description, set independently of the id.
	 */
	private String vulnerabilityReasonIdDisplayDescription;
	
 	
	/**
	 * Start of the consideration period. Nothing here checks it against expiresDate.
	 */
	private StandardCalendar effectiveDate;
 	
	
	/**
	 * End of the consideration period. It may be null, and no ordering against effectiveDate is
	 * enforced.
	 */
	private StandardCalendar expiresDate;
 	
	
	/**
	 * Free text attached to the record. It is stored as given, without trimming or length checks.
	 */
	private String noteText;
	
 	
 	/**
 	 * Leaves every field null so that callers or mappers can fill them in through the setters.
 	 */
 	public PromotableConsiderationInfo()
	{
	}
 	
	
	/**
	* Sets the promoId in the PromotableConsideration object
	*
	*
	* @param promoId  the Integer to be set
	*
	*/
	public void setPromoId (Integer promoId) 
	{
		this.promoId = promoId;
	}

	/**
	* Returns the promoId in the PromotableConsideration variable
	*
	*
	* @return the promoId in a Integer.
	*
	*/
	public Integer getPromoId() 
	{
		return promoId;
	}

	
	/**
	* Sets the caseId in the PromotableConsideration object
	*
	*
	* @param caseId  the Integer to be set
	*
	*/
	public void setCaseId (Integer caseId) 
	{
		this.caseId = caseId;
	}

	/**
	* Returns the caseId in the PromotableConsideration variable
	*
	*
	* @return the caseId in a Integer.
	*
	*/
	public Integer getCaseId() 
	{
		return caseId;
	}

	
	/**
	* Sets the statusId in the PromotableConsideration object
	*
	*
	* @param statusId  the Integer to be set
	*
	*/
	public void setStatusId (Integer statusId) 
	{
		this.statusId = statusId;
	}

	/**
	* Returns the statusId in the PromotableConsideration variable
	*
	*
	* @return the statusId in a Integer.
	*
	*/
	public Integer getStatusId() 
	{
		return statusId;
	}

	
	/**
	* Sets the statusIdDescription in the PromotableConsideration object
	*
	*
	* @param statusIdDescription  the String to be set
	*
	*/
	public void setStatusIdDescription (String statusIdDescription) 
	{
		this.statusIdDescription = statusIdDescription;
	}

	/**
	* Returns the statusIdDescription in the PromotableConsideration variable
	*
	*
	* @return the statusIdDescription in a String.
	*
	*/
	public String getStatusIdDescription() 
	{
		return statusIdDescription;
	}
	
	/**
	* Sets the statusIdDisplayDescription in the PromotableConsideration object
	*
	*
	* @param statusIdDisplayDescription  the String to be set
	*
	*/
	public void setStatusIdDisplayDescription (String statusIdDisplayDescription) 
	{
		this.statusIdDisplayDescription = statusIdDisplayDescription;
	}

	/**
	* Returns the statusIdDisplayDescription in the PromotableConsideration variable
	*
	*
	* @return the statusIdDisplayDescription in a String.
	*
	*/
	public String getStatusIdDisplayDescription() 
	{
		return statusIdDisplayDescription;
	}

	
	/**
	* Sets the promotabilityStatusId in the PromotableConsideration object
	*
	*
	* @param promotabilityStatusId  the Integer to be set
	*
	*/
	public void setPromotabilityStatusId (Integer promotabilityStatusId) 
	{
		this.promotabilityStatusId = promotabilityStatusId;
	}

	/**
	* Returns the promotabilityStatusId in the PromotableConsideration variable
	*
	*
	* @return the promotabilityStatusId in a Integer.
	*
	*/
	public Integer getPromotabilityStatusId() 
	{
		return promotabilityStatusId;
	}

	
	/**
	* Sets the promotabilityStatusIdDescription in the PromotableConsideration object
	*
	*
	* @param promotabilityStatusIdDescription  the String to be set
	*
	*/
	public void setPromotabilityStatusIdDescription (String promotabilityStatusIdDescription) 
	{
		this.promotabilityStatusIdDescription = promotabilityStatusIdDescription;
	}

	/**
	* Returns the promotabilityStatusIdDescription in the PromotableConsideration variable
	*
	*
	* @return the promotabilityStatusIdDescription in a String.
	*
	*/
	public String getPromotabilityStatusIdDescription() 
	{
		return promotabilityStatusIdDescription;
	}
	
	/**
	* Sets the promotabilityStatusIdDisplayDescription in the PromotableConsideration object
	*
	*
	* @param promotabilityStatusIdDisplayDescription  the String to be set
	*
	*/
	public void setPromotabilityStatusIdDisplayDescription (String promotabilityStatusIdDisplayDescription) 
	{
		this.promotabilityStatusIdDisplayDescription = promotabilityStatusIdDisplayDescription;
	}

	/**
	* Returns the promotabilityStatusIdDisplayDescription in the PromotableConsideration variable
	*
	*
	* @return the promotabilityStatusIdDisplayDescription in a String.
	*
	*/
	public String getPromotabilityStatusIdDisplayDescription() 
	{
		return promotabilityStatusIdDisplayDescription;
	}

	
	/**
	* Sets the vulerabilityStatusId in the PromotableConsideration object
	*
	*
	* @param vulerabilityStatusId  the Integer to be set
	*
	*/
	public void setVulerabilityStatusId (Integer vulerabilityStatusId) 
	{
		this.vulerabilityStatusId = vulerabilityStatusId;
	}

	/**
	* Returns the vulerabilityStatusId in the PromotableConsideration variable
	*
	*
	* @return the vulerabilityStatusId in a Integer.
	*
	*/
	public Integer getVulerabilityStatusId() 
	{
		return vulerabilityStatusId;
	}

	
	/**
	* Sets the vulnerabilityStatusIdDescription in the PromotableConsideration object
	*
	*
	* @param vulnerabilityStatusIdDescription  the String to be set
	*
	*/
	public void setVulnerabilityStatusIdDescription (String vulnerabilityStatusIdDescription) 
	{
		this.vulnerabilityStatusIdDescription = vulnerabilityStatusIdDescription;
	}

	/**
	* Returns the vulnerabilityStatusIdDescription in the PromotableConsideration variable
	*
	*
	* @return the vulnerabilityStatusIdDescription in a String.
	*
	*/
	public String getVulnerabilityStatusIdDescription() 
	{
		return vulnerabilityStatusIdDescription;
	}
	
	/**
	* Sets the vulnerabilityStatusIdDisplayDescription in the PromotableConsideration object
	*
	*
	* @param vulnerabilityStatusIdDisplayDescription  the String to be set
	*
	*/
	public void setVulnerabilityStatusIdDisplayDescription (String vulnerabilityStatusIdDisplayDescription) 
	{
		this.vulnerabilityStatusIdDisplayDescription = vulnerabilityStatusIdDisplayDescription;
	}

	/**
	* Returns the vulnerabilityStatusIdDisplayDescription in the PromotableConsideration variable
	*
	*
	* @return the vulnerabilityStatusIdDisplayDescription in a String.
	*
	*/
	public String getVulnerabilityStatusIdDisplayDescription() 
	{
		return vulnerabilityStatusIdDisplayDescription;
	}

	
	/**
	* Sets the vulnerabilityReasonId in the PromotableConsideration object
	*
	*
	* @param vulnerabilityReasonId  the Integer to be set
	*
	*/
	public void setVulnerabilityReasonId (Integer vulnerabilityReasonId) 
	{
		this.vulnerabilityReasonId = vulnerabilityReasonId;
	}

	/**
	* Returns the vulnerabilityReasonId in the PromotableConsideration variable
	*
	*
	* @return the vulnerabilityReasonId in a Integer.
	*
	*/
	public Integer getVulnerabilityReasonId() 
	{
		return vulnerabilityReasonId;
	}

	
	/**
	* Sets the vulnerabilityReasonIdDescription in the PromotableConsideration object
	*
	*
	* @param vulnerabilityReasonIdDescription  the String to be set
	*
	*/
	public void setVulnerabilityReasonIdDescription (String vulnerabilityReasonIdDescription) 
	{
		this.vulnerabilityReasonIdDescription = vulnerabilityReasonIdDescription;
	}

	/**
	* Returns the vulnerabilityReasonIdDescription in the PromotableConsideration variable
	*
	*
	* @return the vulnerabilityReasonIdDescription in a String.
	*
	*/
	public String getVulnerabilityReasonIdDescription() 
	{
		return vulnerabilityReasonIdDescription;
	}
	
	/**
	* Sets the vulnerabilityReasonIdDisplayDescription in the PromotableConsideration object
	*
	*
	* @param vulnerabilityReasonIdDisplayDescription  the String to be set
	*
	*/
	public void setVulnerabilityReasonIdDisplayDescription (String vulnerabilityReasonIdDisplayDescription) 
	{
		this.vulnerabilityReasonIdDisplayDescription = vulnerabilityReasonIdDisplayDescription;
	}

	/**
	* Returns the vulnerabilityReasonIdDisplayDescription in the PromotableConsideration variable
	*
	*
	* @return the vulnerabilityReasonIdDisplayDescription in a String.
	*
	*/
	public String getVulnerabilityReasonIdDisplayDescription() 
	{
		return vulnerabilityReasonIdDisplayDescription;
	}

	
	/**
	* Sets the effectiveDate in the PromotableConsideration object
	*
	*
	* @param effectiveDate  the StandardCalendar to be set
	*
	*/
	public void setEffectiveDate (StandardCalendar effectiveDate) 
	{
		// The reference is stored as given. A caller that later changes the same calendar object
		// also changes this record.
		this.effectiveDate = effectiveDate;
	}

	/**
	* Returns the effectiveDate in the PromotableConsideration variable
	*
	*
	* @return the effectiveDate in a StandardCalendar.
	*
	*/
	public StandardCalendar getEffectiveDate() 
	{
		return effectiveDate;
	}

	
	/**
	* Sets the expiresDate in the PromotableConsideration object
	*
	*
	* @param expiresDate  the StandardCalendar to be set
	*
	*/
	public void setExpiresDate (StandardCalendar expiresDate) 
	{
		// The reference is stored as given, the same as effectiveDate.
		this.expiresDate = expiresDate;
	}

	/**
	* Returns the expiresDate in the PromotableConsideration variable
	*
	*
	* @return the expiresDate in a StandardCalendar.
	*
	*/
	public StandardCalendar getExpiresDate() 
	{
		return expiresDate;
	}
	/**
	 * @return the noteText
	 */
	public String getNoteText() {
		return noteText;
	}

	/**
	 * @param noteText the noteText to set
	 */
	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}
	
	
}
