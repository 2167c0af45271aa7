package com.norvivo.edoc.erm.info;

import com.norvivo.core.bmc.bh.BMCRemedyService;
import com.norvivo.core.bmc.info.WorkOrder;
import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.edoc.erm.bh.DataService;

/**
 * Request item details
 */
public class RequestItem extends CoreInfo {

	public static final String REQUEST_ITEM_STATUS_OPEN = "OPEN";
	public static String REQUEST_ITEM_STATUS_INITIATE   = "INITIATE";
	public static String REQUEST_ITEM_STATUS_COMPLETE   = "COMPLETE";
	public static String REQUEST_ITEM_STATUS_TERMINATED = "TERMINATED";
	public static String REQUEST_ITEM_STATUS_VOID       = "VOID";
	

	private String status;
	
	private Long requestId;
	private Request request;
	private Long requestItemId;
	private Integer itemId;
	private Item item;
	private Long workflowEntryId;
	private WorkflowEntryWrapper workflowEntry;
	private Integer workOrderId;
	private WorkOrder workOrder;

	private RequestItemAttributeList attributeList;

	/**
	 * Get instance of data service.
	 * @return a new data service
	 */
	private DataService getDataService() {
		return new DataService();
	}
	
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
	 * @return the request
	 */
	public Request getRequest() throws ApplicationException {
		// The request is reloaded whenever the cached one's id differs from requestId. A null
		// requestId clears it.
		if (request == null || !request.getRequestId().equals(getRequestId())) {
			if (getRequestId() != null) {
				request = getDataService().getRequest(getRequestId());
			}
			else {
				request = null;
			}
		}
		
		return request;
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
	 * Returns true if the details of the request item can be updated.
	 * @return true if editable
	 */
	public boolean isEditable() {
		boolean editable = false;
		// An item is editable while it is unsaved (null, zero or negative id), or while it is OPEN
		// and has no work order id.
		if (getRequestItemId() == null || getRequestItemId() <= 0) {
			editable = true;
		}

		if (REQUEST_ITEM_STATUS_OPEN.equals(getStatus()) &&
			(workOrderId == null)) {
			editable = true;
		}
		
		return editable;
	}

	/**
	 * @return the itemId
	 */
	public Integer getItemId() {
		return itemId;
	}

	/**
	 * @param itemId the itemId to set
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the workflowEntryId
	 */
	public Long getWorkflowEntryId() {
		return workflowEntryId;
	}

	/**
	 * @param workflowEntryId the workflowEntryId to set
	 */
	public void setWorkflowEntryId(Long workflowEntryId) {
		this.workflowEntryId = workflowEntryId;
	}

	/**
	 * @return the workOrderId
	 */
	public Integer getWorkOrderId() {
		return workOrderId;
	}

	/**
	 * @param workOrderId the workOrderId to set
	 */
	public void setWorkOrderId(Integer workOrderId) {
		this.workOrderId = workOrderId;
	}

	/**
	 * @param item the item to set
	 */
	public void setItem(Item item) {
		this.item = item;
	}

	/**
	 * @return the item
	 */
	public Item getItem() throws ApplicationException {
		// The item is reloaded through the data service whenever the cached item's id differs from
		// itemId.
		if (item == null || !item.getItemId().equals(getItemId())) {
			if (getItemId() != null) {
				item = getDataService().getItem(getItemId());
			}
			else {
				item = null;
			}
		}
		
		return item;
	}

	/**
	 * Set request item status
	 * @param status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Get request item status
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param attributeList the attributeList to set
	 */
	public void setAttributeList(RequestItemAttributeList attributeList) {
		this.attributeList = attributeList;
	}

	/**
	 * @return the attributeList
	 */
	public RequestItemAttributeList getAttributeList() throws ApplicationException {
		// There is no lazy loading here. The list stays null until setAttributeList is called, and
		// the index accessors below need it set.
		return attributeList;
	}
	
	/**
	 * Get the attribute value for the index value
	 * @param index
	 * @return the attribute value as a string
	 * @throws ApplicationException
	 */
	public String getAttrValueString(int index) throws ApplicationException {
		// The index must be within the attribute list.
		RequestItemAttribute requestAttr = (RequestItemAttribute)getAttributeList().get(index);
		return requestAttr.getAttrValueString();
	}
	
	/**
	 * Set the attribute value
	 * @param index
	 * @param value
	 * @throws ApplicationException
	 */
	public void setAttrValueString(int index, String value ) throws ApplicationException {
		RequestItemAttribute requestAttr = (RequestItemAttribute)getAttributeList().get(index);
		requestAttr.setAttrValueString(value);
	}

	/**
	 * @param workOrder the workOrder to set
	 */
	public void setWorkOrder(WorkOrder workOrder) {
		this.workOrder = workOrder;
	}

	/**
	 * @return the workOrder
	 */
	public WorkOrder getWorkOrder() throws ApplicationException {
		// The work order comes from BMCRemedyService and is fetched again whenever the cached
		// one's sequence differs from workOrderId.
		if (workOrder == null || !workOrder.getWorkOrderSeq().equals(getWorkOrderId())) {
			if (getWorkOrderId() != null) {
				BMCRemedyService bmcService = new BMCRemedyService();
				workOrder = bmcService.getWorkOrder(getWorkOrderId());
			}
			else {
				workOrder = null;
			}
		}
		
		return workOrder;
	}

	/**
	 * @param workflowEntry the workflowEntry to set
	 */
	public void setWorkflowEntry(WorkflowEntryWrapper workflowEntry) {
		this.workflowEntry = workflowEntry;
	}

	/**
	 * @return the workflowEntry
	 */
	public WorkflowEntryWrapper getWorkflowEntry() {
		return workflowEntry;
	}

	/**
	 * @return true if the item is still active and its workflow entry has available actions
	 */
	public boolean isWorkflowUpdatable() throws ApplicationException {
		boolean access = false;
		// This needs a workflow entry, a status other than COMPLETE, VOID or TERMINATED (a null
		// status passes), and at least one available action.
		if (getWorkflowEntry() != null && !REQUEST_ITEM_STATUS_COMPLETE.equals(getStatus()) && !REQUEST_ITEM_STATUS_VOID.equals(getStatus()) && !REQUEST_ITEM_STATUS_TERMINATED.equals(getStatus())) {
			if (getWorkflowEntry().getAvailableActions().size() > 0) {
				access = true;
			}
		}
		
		return access;
	}
	
	/**
	 * @return true if the item is still active and its workflow entry has available actions
	 */
	public boolean isWorkflowViewable() throws ApplicationException {
		boolean access = false;
		// This is the same test as isWorkflowUpdatable.
		if (getWorkflowEntry() != null && !REQUEST_ITEM_STATUS_COMPLETE.equals(getStatus()) && !REQUEST_ITEM_STATUS_VOID.equals(getStatus()) && !REQUEST_ITEM_STATUS_TERMINATED.equals(getStatus())) {
			if (getWorkflowEntry().getAvailableActions().size() > 0) {
				access = true;
			}
		}
		
		return access;
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		
		// A subclass instance passes this check when this object is a plain RequestItem, but the
		// reverse comparison fails.
		if (!this.getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		
		RequestItem otherInfo = (RequestItem)other;

		boolean isEqual = true;

		// Identity rests only on requestItemId. Two items with null ids are equal, which matters
		// for sets and list lookups.
		isEqual &= (getRequestItemId() == null) ? (otherInfo.getRequestItemId() == null) : getRequestItemId().equals(otherInfo.getRequestItemId());

		return isEqual;
	}

	@Override
	public int hashCode() {
		// This matches equals: the hash comes from requestItemId, with 0 for a null id.
		return (getRequestItemId() == null) ? 0 : getRequestItemId().hashCode();
	}

}
