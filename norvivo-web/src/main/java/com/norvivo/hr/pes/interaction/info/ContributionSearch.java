package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * The <code>ContributionSearch</code> class is responsible for holding 
 * contribution searching information attributes.
 **/
public class ContributionSearch 
             extends CoreInfo {

	/** The Unique ID of the Contribution Request to which this Contribution 
	 * is in response. */
	private Integer requestId;

	/**
	 * Create an instance with default property values.
	 */
	public ContributionSearch() {
	}
  
	/**
	 * Set the ID of the Contribution Request to which this Contribution 
	 * is in response
	 * @param requestId The Unique ID of the Contribution Request to which 
	 * this Contribution is in response
	 */
	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}

	/**
	 * Gets the ID of the Contribution Request to which this Contribution 
	 * is in response
	 * @return The Unique ID of the Contribution Request to which this 
	 * Contribution is in response
	 */
	public Integer getRequestId() {
		return requestId;
	}
}
