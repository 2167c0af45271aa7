package com.norvivo.ims.tw.info;

/**
 * The <code>UserRight</code> is information about a user right.
 */
public class UserRight {

	/**
	 * All three ids are compared without regard to case in UserRightList.findUserRight.
	 */
	private String productId;
	private String applicationId;
	private String rightId;

	/**
	 * @param productId
	 *            The productId to set.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	/**
	 * @return Returns the productId.
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * @param applicationId
	 *            The applicationId to set.
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}
	
	/**
	 * @return Returns the applicationId.
	 */
	public String getApplicationId() {
		return applicationId;
	}
	
	/**
	 * @param rightId
	 *            The rightId to set.
	 */
	public void setRightId(String rightId) {
		this.rightId = rightId;
	}

	/**
	 * @return Returns the rightId.
	 */
	public String getRightId() {
		return rightId;
	}

}
