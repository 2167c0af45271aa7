package com.norvivo.edoc.erm.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search object for request items.
 */
public class RequestItemSearch extends CoreSearchInfo {

	/**
	 * requestId and requestItemId are Long while itemId is Integer, so callers must pass the
	 * matching boxed type.
	 */
	private Long requestId;
	private Long requestItemId;
	private Integer itemId;
	private String notStatus;
	private String status;
	
	/**
	 * This is a primitive, so it is false until set and workflow entries are not requested by
	 * default. It cannot be left unset the way the boxed criteria can.
	 */
	private boolean loadWorkflowEntry;
	
	/**
	 * @param requestId the requestId to set
	 */
	public void setRequestId(Long requestId) {
		this.requestId = requestId;
	}

	/**
	 * @return the requestId
	 */
	public Long getRequestId() {
		return requestId;
	}

	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the itemId
	 */
	public Integer getItemId() {
		return itemId;
	}

	/**
	 * @param notStatus the notStatus to set
	 */
	public void setNotStatus(String notStatus) {
		this.notStatus = notStatus;
	}

	/**
	 * @return the notStatus
	 */
	public String getNotStatus() {
		return notStatus;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param requestItemId the requestItemId to set
	 */
	public void setRequestItemId(Long requestItemId) {
		this.requestItemId = requestItemId;
	}

	/**
	 * @return the requestItemId
	 */
	public Long getRequestItemId() {
		return requestItemId;
	}

	/**
	 * @param loadWorkflowEntry the loadWorkflowEntry to set
	 */
	public void setLoadWorkflowEntry(boolean loadWorkflowEntry) {
		this.loadWorkflowEntry = loadWorkflowEntry;
	}

	/**
	 * @return the loadWorkflowEntry
	 */
	public boolean isLoadWorkflowEntry() {
		return loadWorkflowEntry;
	}

}
