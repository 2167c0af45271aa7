/*
 * Holds one user's screen state for browsing categories and items, editing an item's workflow step
 * setup, and building, saving and ordering that user's open request. Setters record a selected id,
 * and getters load the matching object through a shared, lazily created DataService, caching it
 * until the selected id no longer matches. Setting a category id rebuilds the item search, and
 * setting a request search mode rebuilds the request search and drops the cached result list. The
 * workflow wrapper must be set before any call that reads the current user, because getCurrentUser
 * goes through it.
 */
package com.norvivo.edoc.erm.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.edoc.erm.info.Category;
import com.norvivo.edoc.erm.info.CategoryList;
import com.norvivo.edoc.erm.info.CategorySearch;
import com.norvivo.edoc.erm.info.Item;
import com.norvivo.edoc.erm.info.ItemAttribute;
import com.norvivo.edoc.erm.info.ItemList;
import com.norvivo.edoc.erm.info.ItemSearch;
import com.norvivo.edoc.erm.info.ItemWFStepConfig;
import com.norvivo.edoc.erm.info.ItemWFStepConfigList;
import com.norvivo.edoc.erm.info.Request;
import com.norvivo.edoc.erm.info.RequestItem;
import com.norvivo.edoc.erm.info.RequestItemAttribute;
import com.norvivo.edoc.erm.info.RequestItemAttributeList;
import com.norvivo.edoc.erm.info.RequestList;
import com.norvivo.edoc.erm.info.RequestSearch;
import com.opensymphony.workflow.loader.StepDescriptor;
import com.opensymphony.workflow.loader.WorkflowDescriptor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UIService {

    private WorkflowWrapper workflowWrapper;
    /**
     * When set to true, the request search mode is cleared and the open request is hidden; setting
     * it to false changes nothing else.
     */
    private boolean adminMode;
    /**
     * Starts false, and getOpenRequest sets it back to false whenever it has to build a
     * placeholder request.
     */
    private boolean displayOpenRequest = false;
    
    /**
     * Called only from the constructor: selectedCategoryId starts null while categorySearch is a
     * plain search that is not root-only until setSelectedCategoryId(null) is called.
     */
    private void initFields() {
        categorySearch = new CategorySearch();
        itemSearch = new ItemSearch();
        requestSearch = new RequestSearch();
    }
    
    private DataService dataService;

    /**
     * Created on first use and then shared by every load, search and save in this class.
     */
    public DataService getDataService() {
        if (dataService == null) {
            dataService = new DataService();
        }
        return dataService;
    }
    
    /**
     * Passing null as the mode drops the request list, search criteria and mode label without
     * raising an error, but it leaves the selected request in place.
     */
    public void setAdminMode(boolean adminMode) throws ApplicationException {
        if (adminMode) {
            setRequestSearchMode(null);
            setDisplayOpenRequest(false);
        }
        this.adminMode = adminMode;
    }
    
    public boolean isAdminMode() {
        return this.adminMode;
    }

    public void setWorkflowWrapper(WorkflowWrapper workflowWrapper) {
        this.workflowWrapper = workflowWrapper;
    }

    public WorkflowWrapper getWorkflowWrapper() {
        return this.workflowWrapper;
    }
    
    /**
     * Throws NullPointerException if setWorkflowWrapper has not been called yet.
     */
    public UserProfileInfo getCurrentUser() {
        return getWorkflowWrapper().getUserProfile();
    }

    
    //-------------------------------------------------------
    // Category -------------------------------------------
    //-------------------------------------------------------
    
    private CategorySearch categorySearch;
    private Integer selectedCategoryId;
    private Category selectedCategory;

    public CategorySearch getCategorySearch() {
        return (categorySearch);
    }
    
    /**
     * Runs whatever criteria setSelectedCategoryId last put on categorySearch: root categories
     * only, or the children of one category.
     */
    public CategoryList getCategoryList() throws ApplicationException {
        return(getDataService().searchCategory(this.categorySearch));
    }
    
    /**
     * Builds a fresh search that excludes only the selected category, so the result is every other
     * category.
     */
    public CategoryList getSelectedCategoryAllParentList() throws ApplicationException {
        CategorySearch availableParentSearch = new CategorySearch();
        availableParentSearch.setNotCategoryId(this.getSelectedCategoryId());
        return(getDataService().searchCategory(availableParentSearch));
    }
    
    /**
     * No criteria are set on this search, so what it returns is decided entirely by
     * DataService.searchCategory.
     */
    public CategoryList getAllCategoryList() throws ApplicationException {
        CategorySearch availableParentSearch = new CategorySearch();
        return(getDataService().searchCategory(availableParentSearch));
    }
        
    /**
     * Handles three cases. Null starts browsing again at root categories. The value -1 starts a
     * new category whose parent is the previously selected id. Any other id lists the children of
     * that category. In every case the item search is rebuilt for the new id. Example: with 7
     * selected, passing -1 builds a Category with id -1 and parent 7.
     */
    public void setSelectedCategoryId(Integer selectedCategoryId) {
        if (selectedCategoryId == null) {
            //Need to reset search
            this.categorySearch = new CategorySearch();
            this.categorySearch.setRootCategoriesOnly(Boolean.TRUE);
        } else if (selectedCategoryId != null && selectedCategoryId.intValue() == -1) {
            //Add new category
            this.selectedCategory = new Category();
            this.selectedCategory.setCategoryId(selectedCategoryId);
            // Reads the old selection, so it must run before the field is overwritten at the end
            // of this method.
            this.selectedCategory.setParentId(this.selectedCategoryId);
            this.categorySearch.setParentCategoryId(selectedCategoryId);
            this.categorySearch.setRootCategoriesOnly(null);
        } else {
            this.categorySearch.setParentCategoryId(selectedCategoryId);
            this.categorySearch.setRootCategoriesOnly(null);
        }
        //Setup item search
        this.itemSearch = new ItemSearch();
        // A null id gives an item search with a null category id.
        this.itemSearch.setCategoryId(selectedCategoryId);
        this.selectedCategoryId = selectedCategoryId;
    }
    
    public Integer getSelectedCategoryId() {
        return (this.selectedCategoryId);
    }

    /**
     * Reloads only when the cached category's id differs from the selected id. For -1, the blank
     * category built in the setter already has id -1, so it is returned without a database call.
     */
    public Category getSelectedCategory() throws ApplicationException {
        if (getSelectedCategoryId() == null) {
            this.selectedCategory = null;
        } else if (this.selectedCategory == null || !this.selectedCategory.getCategoryId().equals(getSelectedCategoryId())) {
            this.selectedCategory = getDataService().getCategory(getSelectedCategoryId());
        }
        return (this.selectedCategory);
    }
    
    //-------------------------------------------------------
    // Item -------------------------------------------
    //-------------------------------------------------------
    private ItemSearch itemSearch;
    private Integer selectedItemId;
    private Item selectedItem;
    
    public ItemList getItemList() throws ApplicationException {
        return (getDataService().searchItem(this.itemSearch));
    }
    
    /**
     * Only -1 builds an object here (a blank Item in the selected category); any other id is
     * loaded later by getSelectedItem.
     */
    public void setSelectedItemId(Integer selectedItemId) {
        if (selectedItemId != null && selectedItemId.intValue() == -1) {            
            this.selectedItem = new Item();
            this.selectedItem.setItemId(selectedItemId);
            this.selectedItem.setCategoryId(getSelectedCategoryId());
        }
        this.selectedItemId = selectedItemId;
    }
    
    public Integer getSelectedItemId() {
        return (this.selectedItemId);
    }

    /**
     * Uses the same caching rule as getSelectedCategory, so a new item with id -1 stays in memory
     * until it is saved.
     */
    public Item getSelectedItem() throws ApplicationException {
        if (getSelectedItemId() == null) {
            this.selectedItem = null;
        } else if (this.selectedItem == null || !this.selectedItem.getItemId().equals(getSelectedItemId())) {
            this.selectedItem = getDataService().getItem(getSelectedItemId());
        }
        return (this.selectedItem);
    }
    
    /**
     * Returns null when no item is selected. Otherwise it makes the item's step configs match its
     * workflow and then saves the item. With no workflow name, the step list is emptied. With a
     * workflow name, the list ends up with exactly one config per step of that workflow.
     */
    public Item saveSelectedItem() throws ApplicationException {
        if (getSelectedItemId() != null) {
            //Sync Up Workflow Config Data
            if (getSelectedItem().getWorkflowName() == null && getSelectedItem().getWorkflowStepConfigList() != null && getSelectedItem().getWorkflowStepConfigList().size() > 0) {
                // Empties the list in place by repeatedly removing the first entry until its size
                // is zero.
                while (getSelectedItem().getWorkflowStepConfigList().size() > 0) {
                    getSelectedItem().getWorkflowStepConfigList().removeByIndex(0);
                }
            }
            if (getSelectedItem().getWorkflowName() != null ) {
                if (getSelectedItem().getWorkflowStepConfigList() == null) {
                    getSelectedItem().setWorkflowStepConfigList(new ItemWFStepConfigList());
                }
                // Builds a separate wrapper for the current user so the workflow definition can be
                // read by name.
                WorkflowWrapper wfWrapper = new WorkflowWrapper(getCurrentUser(), "");
                WorkflowDescriptor wfDescriptor = wfWrapper.getWorkflow().getWorkflowDescriptor(getSelectedItem().getWorkflowName());
                List stepDescriptorList = wfDescriptor.getSteps();
                ItemWFStepConfigList validStepList = new ItemWFStepConfigList();
                // A config already present for a step id keeps its other settings and only has its
                // step name refreshed. A missing one is created with the item id, workflow name,
                // step id and step name, then appended.
                for (Iterator it = stepDescriptorList.iterator(); it.hasNext(); ) {
                    StepDescriptor stepDesc = (StepDescriptor)it.next();
                    ItemWFStepConfig itemStepConfig = getSelectedItem().getWorkflowStepConfigList().findByWFStepId(stepDesc.getId());
                    if (itemStepConfig == null) {
                        itemStepConfig = new ItemWFStepConfig();
                        itemStepConfig.setItemId(getSelectedItem().getItemId());
                        itemStepConfig.setWfName(wfDescriptor.getName());
                        itemStepConfig.setWfStepId(new Integer(stepDesc.getId()));
                        itemStepConfig.setWfStepName(stepDesc.getName());
                        getSelectedItem().getWorkflowStepConfigList().add(itemStepConfig);
                    } else {
                        itemStepConfig.setWfStepName(stepDesc.getName());
                    }
                    validStepList.add(itemStepConfig);
                }
                //Remove Steps That Are No Longer Valid
                Collection removeWFStepList = CollectionUtils.subtract(getSelectedItem().getWorkflowStepConfigList(), validStepList);
                for (Iterator it = removeWFStepList.iterator(); it.hasNext(); ) {
                    getSelectedItem().getWorkflowStepConfigList().remove((ItemWFStepConfig)it.next());
                }
            }
            // The saved item replaces the cached one and its id replaces the selection, so an item
            // saved with id -1 continues under the id returned by saveItem.
            this.selectedItem = getDataService().saveItem(getSelectedItem());
            this.selectedItemId = this.selectedItem.getItemId();
            return (this.selectedItem);
        }
        return (null);
    }
    
    //-------------------------------------------------------
    // Requests -------------------------------------------
    //-------------------------------------------------------
    public static String REQUEST_SEARCH_MY_OWNED = "myOwned";
    public static String REQUEST_SEARCH_MY_GROUP_OWNED = "myGroupOwned";
    public static String REQUEST_SEARCH_BY_ME_OPEN = "byMeOpen";
    public static String REQUEST_SEARCH_MY_OPEN = "myOpen";
    public static String REQUEST_SEARCH_MY_CLOSED = "myClosed";
    
    private String requestSearchMode;
    /**
     * Display label for the current mode; null when no mode is set.
     */
    private String requestSearchModeDesc;
    private RequestSearch requestSearch;
    /**
     * Null means not yet searched; getRequestList fills it in, and a mode change clears it.
     */
    private RequestList requestList;
    private Long selectedRequestId;
    private Request selectedRequest;
    private Long selectedRequestItemId;
    private Request openRequest;
    private CoreOrganizationList requestForOrgList;
    
    /**
     * Any non-null mode clears the selected request, even when the mode is unchanged. The search
     * is rebuilt only when the mode is null or differs from the current one, so repeating the same
     * mode keeps the cached list. An unknown non-null mode clears the mode and its label and then
     * throws, leaving an empty search and no list.
     */
    public void setRequestSearchMode(String requestSearchMode) throws ApplicationException {
        if (requestSearchMode != null) {
            //Clear out selected request
            this.selectedRequest = null;
            this.selectedRequestId = null;
        }
        if (requestSearchMode == null || !requestSearchMode.equals(this.requestSearchMode)) {
            //reset search list... based on setRequestMode as all searching is based off of this
            this.requestList = null;
            this.requestSearch = new RequestSearch();
            if (REQUEST_SEARCH_MY_OWNED.equals(requestSearchMode)) {
                this.requestSearch.setOwnerUserId(getCurrentUser().getLoginName());
                requestSearchModeDesc = "Owned By Me";
            } else if (REQUEST_SEARCH_MY_GROUP_OWNED.equals(requestSearchMode)) {
                this.requestSearch.setOwnerGroupUserId(getCurrentUser().getLoginName());
                requestSearchModeDesc = "Owned By My Group";
            } else if (REQUEST_SEARCH_BY_ME_OPEN.equals(requestSearchMode)) {
                this.requestSearch.setRequestByUserId(getCurrentUser().getLoginName());
                requestSearchModeDesc = "Made By Me";
            } else if (REQUEST_SEARCH_MY_OPEN.equals(requestSearchMode)) {
                // "My Open" and "My Closed" both match requests made for the current user and
                // differ only in whether CLOSED status is excluded or required.
                this.requestSearch.setRequestForUserId(getCurrentUser().getLoginName());
                this.requestSearch.setNotStatus("CLOSED");
                requestSearchModeDesc = "My Open";
            } else if (REQUEST_SEARCH_MY_CLOSED.equals(requestSearchMode)) {
                this.requestSearch.setRequestForUserId(getCurrentUser().getLoginName());
                this.requestSearch.setStatus("CLOSED");
                requestSearchModeDesc = "My Closed";
            } else {
                this.requestSearchMode = null;
                requestSearchModeDesc = null;
                if (requestSearchMode != null) {
                    throw new ApplicationException("Invalid request search mode: " + requestSearchMode);
                }
            }
        }
        this.requestSearchMode = requestSearchMode;
    }
    
    public String getRequestSearchMode() {
        return this.requestSearchMode;
    }
    
    public String getRequestSearchModeDesc() {
        return this.requestSearchModeDesc;
    }
    
    /**
     * Runs the search once per mode and returns null while no mode is set.
     */
    public RequestList getRequestList() throws ApplicationException {
        if (this.requestList == null && this.requestSearchMode != null) {
            this.requestList = getDataService().searchRequest(this.requestSearch);
        }
        return(this.requestList);
    }

    /**
     * Does not clear the cached request; getSelectedRequest notices that the id differs and
     * reloads it.
     */
    public void setSelectedRequestId(Long selectedRequestId) throws ApplicationException {
        this.selectedRequestId = selectedRequestId;
    }

    public Long getSelectedRequestId() {
        return this.selectedRequestId;
    }
    

    /**
     * On a reload, each request item that has a workflow entry id gets its workflow entry
     * attached, built by RequestService from that item's workflow args. A request that is already
     * cached keeps the entries it had.
     */
    public Request getSelectedRequest() throws ApplicationException {
        if (getSelectedRequestId() == null) {
            this.selectedRequest = null;
        }  else if (this.selectedRequest == null || !this.selectedRequest.getRequestId().equals(getSelectedRequestId())) {
            this.selectedRequest = getDataService().getRequest(getSelectedRequestId());
            //Sync Up Workflow Data
            RequestService reqSVC = new RequestService();
            for (Iterator it = this.selectedRequest.getRequestItemList().iterator(); it.hasNext(); ) {
                RequestItem reqItem = (RequestItem)it.next();
                if (reqItem.getWorkflowEntryId() != null) {
                    HashMap args = reqSVC.getRequestItemWorkflowArgs(getWorkflowWrapper(), reqItem);
                    reqItem.setWorkflowEntry(reqSVC.getWorkflowEntry(getWorkflowWrapper(), reqItem.getWorkflowEntryId(), args, true));
                }
            }
        }
        return this.selectedRequest;
    }

    public void setSelectedRequestItemId(Long selectedRequestItemId) throws ApplicationException {
        this.selectedRequestItemId = selectedRequestItemId;
    }

    public Long getSelectedRequestItemId() {
        return this.selectedRequestItemId;
    }
    
    /**
     * Loaded once, from the organizations the user may update under the workflow config security
     * target, and never cleared in this class.
     */
    public CoreOrganizationList getRequestForOrgList() throws ApplicationException {
        if (this.requestForOrgList == null) {
            this.requestForOrgList = new CoreOrganizationList();
            CoreOrganizationList coreOrgList = getCurrentUser().getSecureOrganizationList(WFConfigService.WORKFLOW_CONFIG_SECURITY_TARGET, "update");
            requestForOrgList.addAll(coreOrgList);
        }
        return this.requestForOrgList;
    }
    
    public void setOpenRequest(Request openRequest) {
        this.openRequest = openRequest;
    }
    
    /**
     * Lazily finds the current user's requests with OPEN status and keeps the first one. If there
     * are none, it builds an unsaved placeholder with id -1, made by and for the current user, and
     * hides the open request display. The result stays cached until setOpenRequest or
     * orderOpenRequest replaces or clears it.
     */
    public Request getOpenRequest() throws ApplicationException {
        if (this.openRequest == null) {
            RequestSearch reqSearch = new RequestSearch();
            reqSearch.setStatus("OPEN");
            reqSearch.setRequestByUserId(getCurrentUser().getLoginName());
            RequestList openReqList = getDataService().searchRequest(reqSearch);
            if (openReqList != null && openReqList.size() > 0) {
                this.openRequest = (Request)openReqList.get(0);
            } else {
                this.openRequest = new Request();
                this.openRequest.setRequestId(new Long(-1));
                this.openRequest.setStatus("OPEN");
                this.openRequest.setRequestByUserId(getCurrentUser().getLoginName());
                this.openRequest.setRequestForUserId(getCurrentUser().getLoginName());
                setDisplayOpenRequest(false);
            }
        }
        return this.openRequest;
    }
    
    /**
     * Does nothing without a selected request item id. Otherwise it removes the matching item and
     * saves the whole request, then keeps the request returned by saveRequest.
     */
    public void deleteItemFromOpenRequest() throws ApplicationException {
        if (getSelectedRequestItemId() != null) { 
            RequestItem delReqItem = getOpenRequest().getRequestItemList().findByRequestItemId(getSelectedRequestItemId());
            getOpenRequest().getRequestItemList().remove(delReqItem);
            this.openRequest = getDataService().saveRequest(this.openRequest);
        }
        return;
    }
    
    /**
     * Builds a new OPEN request item with id -1 for the selected item, with one request attribute
     * for each of the item's attributes, then appends it and saves the open request. The returned
     * object is the locally built item, not one taken from the request that saveRequest returns.
     */
    public RequestItem addItemToOpenRequest() throws ApplicationException {
        if (getSelectedItemId() != null) {
            RequestItem newReqItem = new RequestItem();
            newReqItem.setRequestItemId(new Long(-1));
            newReqItem.setItemId(getSelectedItemId());
            newReqItem.setStatus("OPEN");
            if (newReqItem.getItemId() != null) {
                if (newReqItem.getItem().getAttributeList() != null 
                    && newReqItem.getItem().getAttributeList().size() > 0) {
                    RequestItemAttributeList attributeList = new RequestItemAttributeList();
                    for (Iterator it = newReqItem.getItem().getAttributeList().iterator();
                            it.hasNext(); ) {
                        ItemAttribute itemAttr = (ItemAttribute)it.next();
                        RequestItemAttribute reqAttr = new RequestItemAttribute();
                        reqAttr.setAttributeId(itemAttr.getAttributeId());
                        reqAttr.setItemAttribute(itemAttr);
                        attributeList.add(reqAttr);
                    }
                    newReqItem.setAttributeList(attributeList);
                }
            }
            getOpenRequest().getRequestItemList().add(newReqItem);
            this.openRequest = getDataService().saveRequest(this.openRequest);
            return newReqItem;
        } else {
            return (null);
        }
    }

    /**
     * Checks the field directly instead of calling getOpenRequest, so with nothing cached it does
     * nothing rather than searching or building a placeholder.
     */
    public void saveOpenRequest() throws ApplicationException {
        if (this.openRequest != null) {
            if (this.openRequest.getRequestItemList() == null 
                    || this.openRequest.getRequestItemList().size() == 0) {
                throw new ApplicationException("There are no requested items!");
            } else {
                this.openRequest = getDataService().saveRequest(this.openRequest);
            }
        }
    }
    
    /**
     * Marks the request INPROCESS and saves it. Each item is then set to the initiate status, gets
     * a workflow entry started when its catalog item names a workflow, and is saved on its own.
     */
    public void orderOpenRequest() throws ApplicationException {
        if (this.openRequest != null) {
            if (this.openRequest.getRequestItemList() == null 
                    || this.openRequest.getRequestItemList().size() == 0) {
                throw new ApplicationException("There are no requested items!");
            } else {
                this.openRequest.setStatus("INPROCESS");
                this.openRequest = getDataService().saveRequest(this.openRequest);
                //Orders should have the initial step executed for workflow of each detail
                RequestService reqSVC = new RequestService();
                // Iterates the items of the request returned by saveRequest, not the list that was
                // held before the save.
                for (Iterator it = this.openRequest.getRequestItemList().iterator(); it.hasNext(); ) {
                    RequestItem reqItem = (RequestItem)it.next();
                    reqItem.setStatus(RequestItem.REQUEST_ITEM_STATUS_INITIATE);
                    if (reqItem.getItem().getWorkflowName() != null) {
                       reqSVC.initializeWorkflowEntry(getWorkflowWrapper(), reqItem);
                    }
                    getDataService().saveRequestItem(reqItem);
                }
                // Clearing the cache makes the next getOpenRequest search again, and it builds a
                // fresh placeholder if no OPEN request remains.
                this.openRequest = null;
            }
        }        
        return;
    }
    
    public void setDisplayOpenRequest(boolean displayOpenRequest) {
        this.displayOpenRequest = displayOpenRequest;
    }
    
    public boolean isDisplayOpenRequest() {
        return this.displayOpenRequest;
    }
    
    /**
     * Only sets up the three search objects; the workflow wrapper must still be supplied through
     * its setter.
     */
    public UIService() {
        initFields();
    }
}
