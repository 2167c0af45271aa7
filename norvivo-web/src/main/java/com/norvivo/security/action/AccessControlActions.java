/*
 * Struts dispatch action for editing the session object's "accessControlList", where each access
 * control pairs a privilege with a list of filters. Most request handlers first run
 * processAccessControl to push datagrid state back into the session list. They then change the
 * list or the form's selection, rebuild the datagrids and option lists, and forward to the success
 * page. The form holds the shared state: the selected access control, a pending "new filter", the
 * selected filter type, and cached privilege options. addFilter needs a selected access control
 * and must run after that selection or its privilege changes, so that the new filter and its value
 * list match the current privilege.
 */
package com.norvivo.security.action;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.facility.util.FacilityLookUpList;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.security.info.AccessControlFilterInfo;
import com.norvivo.core.security.info.AccessControlFilterList;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.core.security.info.AccessControlList;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.PrivilegeFilterList;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.security.form.AccessControlForm;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class AccessControlActions extends CoreDispatchAction {
    /**
     * Used only by populateFormOptions, to log failures while loading privilege options.
     */
    private static Log m_logger = LogFactory.getLog(AccessControlActions.class);
    
    /**
     * Request-code names that match the dispatch methods of the same names below.
     */
    public static final String REQCODE_LOAD_FILTER_VALUES = "loadFilterValues";
    public static final String REQCODE_DELETE_FILTER = "deleteFilter";
    public static final String REQCODE_MODIFY_FILTER_LIST = "modifyFilterList";
    
    /**
     * Creates a new access control for the first available privilege
     * and adds it to the access control list.
     */
    public ActionForward createAccessControl(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        AccessControlForm acForm = (AccessControlForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;

        // Grid state is saved into the session list before the list is changed.
        // populateFormOptions then keeps only privileges whose target name and type pair is not
        // yet used by an access control.
        ISessionObject sessionObject = getSessionObject(coreMapping, request);
        this.processAccessControl(sessionObject, form, request);
        this.populateFormOptions(acForm, sessionObject);
        
        if (acForm.getAvailablePrivilegeOptions() != null && acForm.getAvailablePrivilegeOptions().size() > 0)        
        {
            AccessControlInfo selectedAC = new AccessControlInfo();
            // The new entry takes the properties of the first available privilege, so each new
            // access control starts on a privilege that has no access control yet.
            PropertyUtils.copyProperties(selectedAC.getPrivilege(), acForm.getAvailablePrivilegeOptions().get(0));
            acForm.setSelectedAccessControl(selectedAC);
            
            AccessControlList acl = (AccessControlList)PropertyUtils.getProperty(sessionObject, "accessControlList");            
            
            // new entries get a negative id not yet used in the list
            int acId = -1;            
            // Example: if ids -1 and -2 are already in the list, the loop tests -1, then -2, and
            // stops at -3, so the new id never clashes with an existing entry.
            while (acl.findByAccessControlId(new Integer(acId)) != null)
            {
            	acId--;
            }
            	        
            selectedAC.setAccessControlId(new Integer(acId));
            acl.add(selectedAC);
            
            // Both grids are rebuilt so the page shows the added row and the filter list of the
            // new selection.
            Datagrid accessControlDataGrid = CoreDatagridImpl.getInstance();
            accessControlDataGrid.setDataClass(AccessControlInfo.class);
            accessControlDataGrid.setData(acl);
            acForm.setAccessControlDataGrid(accessControlDataGrid);
            
            Datagrid accessControlFiltersDataGrid = CoreDatagridImpl.getInstance();
            accessControlFiltersDataGrid.setDataClass(AccessControlFilterInfo.class);
            accessControlFiltersDataGrid.setData(selectedAC.getAccessControlFilterList());
            acForm.setSelectedAccessControlFiltersDataGrid(accessControlFiltersDataGrid);
            
            // Prepares the new-filter prototype and value list from the first filter of the
            // assigned privilege.
            this.addFilter(acForm);
        }
        else
        {
        	// When every privilege already has an access control, nothing is added; the selection
        	// is cleared and an information message is shown instead.
        	acForm.setSelectedAccessControl(null);
        	
            ActionMessages messages = new ActionMessages();
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.security.allPrivilegesAssigned.message"));
            this.saveMessages(request, messages);        	
        }

        return mapping.findForward(this.getSuccessForward());
    }
    
    /**
     * Removes the access control selected in the datagrid component 
     * from the access control list.
     */
    public ActionForward deleteAccessControl(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        AccessControlForm acForm = (AccessControlForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        
        ISessionObject sessionObject = getSessionObject(coreMapping, request);

        this.processAccessControl(sessionObject, form, request);
        
        Datagrid accessControlDataGrid = acForm.getAccessControlDataGrid();
        if (accessControlDataGrid != null)
        {
            Collection selectedACs = accessControlDataGrid.getSelectedData();
            
            // Only a single selected row is acted on; zero or several selected rows leave the list
            // unchanged.
            if (selectedACs.size() == 1)
            {
                AccessControlInfo selectedAC = (AccessControlInfo)selectedACs.toArray()[0];
                AccessControlList acl = (AccessControlList)PropertyUtils.getProperty(sessionObject, "accessControlList");
                // Removes the entry from the session list. The selection and its filter grid are
                // cleared below because they could still refer to the removed entry.
                acl.remove(selectedAC);
                    
                accessControlDataGrid.setDataClass(AccessControlInfo.class);
                accessControlDataGrid.setData(acl);   
                acForm.setAccessControlDataGrid(accessControlDataGrid);
                acForm.setSelectedAccessControl(null);
                acForm.setSelectedAccessControlFiltersDataGrid(null);
            }
        }           
        
        // Recomputed after the removal so the removed entry's privilege shows as available again.
        this.populateFormOptions(acForm, sessionObject);
        
        return mapping.findForward(this.getSuccessForward());
    }
    
    /**
     * Makes the single row selected in the access-control grid the current selection, builds a
     * grid of its filters and prepares a new filter for it. Any other number of selected rows
     * clears the selection; when the form has no grid, nothing changes.
     */
    public ActionForward loadSelectedAccessControl(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        AccessControlForm acForm = (AccessControlForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        
        ISessionObject sessionObject = getSessionObject(coreMapping, request);

        this.processAccessControl(sessionObject, form, request);
        
        Datagrid accessControlDataGrid = acForm.getAccessControlDataGrid();
        if (accessControlDataGrid != null)
        {
            Collection selectedACs = accessControlDataGrid.getSelectedData();
            
            if (selectedACs.size() == 1)
            {
                AccessControlInfo selectedAC = (AccessControlInfo)selectedACs.toArray()[0];               	
                acForm.setSelectedAccessControl(selectedAC);
                
                Datagrid acFiltersDataGrid = CoreDatagridImpl.getInstance();
                acFiltersDataGrid.setDataClass(AccessControlFilterInfo.class);
                acFiltersDataGrid.setData(selectedAC.getAccessControlFilterList());
                acForm.setSelectedAccessControlFiltersDataGrid(acFiltersDataGrid);                
                
                this.addFilter(acForm);
            }
            else
            {
            	acForm.setSelectedAccessControl(null);
                acForm.setSelectedAccessControlFiltersDataGrid(null);  
            }
        }           

        return mapping.findForward(this.getSuccessForward());
    }
    
    /**
     * Process a list of Access Controls/Associations
     */
    private void processAccessControl(ISessionObject sessionObject, ActionForm form, HttpServletRequest request){
        AccessControlForm acForm = (AccessControlForm)form;
        
        try{
            // The main grid is processed against the session list first. The filter grid is
            // processed only when an access control is selected, with that access control as its
            // owner.
            Datagrid accessControlDataGrid = acForm.getAccessControlDataGrid();        
            this.processDataGrid(request, accessControlDataGrid,  
                    sessionObject, (CoreList)PropertyUtils.getProperty(sessionObject, "accessControlList")); 
            
            AccessControlInfo selectedAC = acForm.getSelectedAccessControl();
            if (selectedAC != null)
            {
            	this.processDataGrid(request,
            			acForm.getSelectedAccessControlFiltersDataGrid(),
            			selectedAC,
            			selectedAC.getAccessControlFilterList());
            	
                //Update the access control list in the session object
	        	CoreList acl = (CoreList)PropertyUtils.getProperty(sessionObject, "accessControlList");
	        	
	        	// indexOf relies on the list's equality test. If the selected entry is no longer
	        	// in the list, nothing is replaced, but the session object is still stored back.
	        	int i = acl.indexOf(selectedAC);
	        	if (i >= 0)
	        	{
	        		acl.set(i, selectedAC);
	        	}
	        	this.setSessionObject(sessionObject, request);
            }
        }catch (Exception e){
        }
    }  

    /**
     * Assigns the selected Privilege to the selected AccessControl object and populates
     * the prospective filter.
     */
    public ActionForward assignPrivilege(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        AccessControlForm acForm = (AccessControlForm)form;
        
        AccessControlInfo selectedAC = acForm.getSelectedAccessControl();
        
        // The privilege id posted into the selected access control is looked up in the full
        // privilege list. All of that privilege's properties, including its filter list, are
        // copied over the current privilege. A selected access control is required here.
        PrivilegeInfo priv = acForm.getAllPrivilegeOptions().find(selectedAC.getPrivilege().getPrivilegeId());
        
        PropertyUtils.copyProperties(selectedAC.getPrivilege(), priv);
        
        this.addFilter(acForm);

        return mapping.findForward(this.getSuccessForward());
    }
    
    /**
     * Deletes a filter 
     */
    public ActionForward deleteFilter(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        AccessControlForm acForm = (AccessControlForm)form;
        
        ISessionObject sessionObject = getSessionObject(coreMapping, request);
        
        AccessControlInfo selectedAC = acForm.getSelectedAccessControl();
        Datagrid accessControlFiltersDataGrid = acForm.getSelectedAccessControlFiltersDataGrid();
        
        if (accessControlFiltersDataGrid != null)
        {
            Collection selectedFilters = accessControlFiltersDataGrid.getSelectedData();
            
            if (selectedFilters.size() == 1)
            {
            	// Removes only when exactly one filter row is selected. The new filter is then
            	// re-prepared and the privilege options are refreshed.
            	selectedAC.getAccessControlFilterList().remove((AccessControlFilterInfo)selectedFilters.toArray()[0]);
            }
        }           
        
        this.addFilter(acForm);
        this.populateFormOptions(acForm, sessionObject);
        
        return mapping.findForward(this.getSuccessForward());
    }    
    
    /**
     * Adds a filter to the selected access control.  The filter is determined from the 
     * selected privilege.
     */
    private void addFilter(ActionForm form) throws Exception {
        AccessControlForm acForm = (AccessControlForm)form;
        
        AccessControlInfo selectedAC = acForm.getSelectedAccessControl();
        PrivilegeInfo priv = selectedAC.getPrivilege();
        PrivilegeFilterList pfl = priv.getPrivilegeFilterList();
        // The first filter of the privilege becomes the default filter type for the next filter to
        // be added. A privilege with no filters clears both, and loadFilterValues then clears the
        // value list.
        if (pfl != null && pfl.size() > 0)
        {
	        AccessControlFilterInfo acf = new AccessControlFilterInfo();
	        PrivilegeFilterInfo perFilter = (PrivilegeFilterInfo)pfl.get(0);
	        acf.setPrivilegeFilter(perFilter);
	        acForm.setNewFilter(acf);
	        acForm.setSelectedFilterType(acf.getPrivilegeFilter().getPrivilegeFilterType());
        }
        else
        {
	        acForm.setNewFilter(null);
	        acForm.setSelectedFilterType(null);
        }

        // Called last so the value list always matches the filter type that was just chosen.
        this.loadFilterValues(form);
    }    
    
    /**
     * Loads the available values for a new filter to the selected access control.
     */
    public ActionForward loadFilterValues(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        this.loadFilterValues(form);
        
        return mapping.findForward(this.getSuccessForward());
    }    
    
    /**
     * Loads the available values for a new filter to the selected access control.  This gets called directly when 
     * it is desired to repopulate the filter values without navigating to a new page.
     * @param form ActionForm 
     * @throws Exception
     */
    public void loadFilterValues(ActionForm form) throws Exception {
        AccessControlForm acForm = (AccessControlForm)form;
        AccessControlFilterInfo acf = null;
        
        acf = acForm.getNewFilter();
        
        if (acf != null)
        {
        	// The filter is resolved again from the selected type, which the page may have
        	// changed, so switching the type dropdown and calling this swaps the prototype's
        	// privilege filter.
        	PrivilegeFilterInfo privFilter =  acForm.getSelectedAccessControl().getPrivilege().getPrivilegeFilterList().find(acForm.getSelectedFilterType());
            acf.setPrivilegeFilter(privFilter);
            acForm.setNewFilter(acf);
        	acForm.setSelectedFilterType(acf.getPrivilegeFilter().getPrivilegeFilterType());

        	// Facility-id filters offer a fixed user-facility entry first, followed by every entry
        	// of the facility lookup list. All other filter types get no value list.
        	if (acf.getPrivilegeFilter().getPrivilegeFilterType().equals(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID))
        	{
        		acForm.setFilterValuesList(new ArrayList());
        		acForm.getFilterValuesList().add(new LookUp(AccessControlFilterInfo.FILTER_VALUE_USER_FACILITY_ID,
        				AccessControlFilterInfo.FILTER_VALUE_USER_FACILITY_ID_DESC));
        		acForm.getFilterValuesList().addAll(new FacilityLookUpList());        		
        	}
        	else
        	{
        		acForm.setFilterValuesList(null);
        	}
        }
        else
        {
        	acForm.setFilterValuesList(null);
        }
    }        
    
    /**
     * Adds a filter to the selected access control.
     */
    public ActionForward modifyFilterList(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        AccessControlForm acForm = (AccessControlForm)form;
        
        AccessControlInfo selectedAC = acForm.getSelectedAccessControl();
        AccessControlFilterList acfl = selectedAC.getAccessControlFilterList();
        
        // The filter list is created on first use, so the selected access control always has one
        // before a filter is added.
        if (acfl == null)
        {
            acfl = new AccessControlFilterList();
            selectedAC.setAccessControlFilterList(acfl);
        }
    	
        AccessControlFilterInfo acf = acForm.getNewFilter();
        
        if (acf != null)
        {
	        // Re-resolves the privilege filter by type so the stored filter points at the object
	        // in the privilege's own filter list.
	        PrivilegeFilterInfo privFil = selectedAC.getPrivilege().getPrivilegeFilterList().find(acf.getPrivilegeFilter().getPrivilegeFilterType());
	        acf.setPrivilegeFilter(privFil);
        
        	// An identical filter (same type, operator and value) is not added a second time.
        	if (acfl.find(privFil.getPrivilegeFilterType(), acf.getFilterOperator(), acf.getFilterValue()) == null)
        	{
        		// The wildcard value gets its fixed description, and facility ids get their
        		// display text from the FACILITY_VIEW lookup. Other filters keep the description
        		// they already have.
        		if (acf.getFilterValue().equals(AccessControlFilterInfo.FILTER_VALUE_WILDCARD))
                	acf.setFilterValueDescription(AccessControlFilterInfo.FILTER_VALUE_WILDCARD_DESCRIPTION);
                else if (acf.getPrivilegeFilter().getPrivilegeFilterType().equals(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID))
                	acf.setFilterValueDescription(LookUpTables.getLookUpDisplayDescription("FACILITY_VIEW", acf.getFilterValue()));
                
	        	acfl.add(acf);
        	}
        }

        acForm.setSelectedAccessControl(selectedAC);
        
        // addFilter creates a fresh prototype, so the object just added to the list is not edited
        // again by the next add.
        this.addFilter(acForm);

        return mapping.findForward(this.getSuccessForward());
    }    
    
    /**
     * Returns the privileges that have no access control with the same target name and privilege
     * type. Example: if the list has an entry for target X and type T, every privilege with X and
     * T is left out. A null list makes every privilege available.
     */
    private PrivilegeList calculateAvailablePrivileges(CoreActionForm coreForm, ISessionObject sessionObject) throws Exception {
        AccessControlForm form = (AccessControlForm)coreForm;
        
        AccessControlList acl = (AccessControlList)PropertyUtils.getProperty(sessionObject, "accessControlList");
        PrivilegeInfo priv = null;
        
        PrivilegeList returnList = new PrivilegeList();
        Iterator i = form.getAllPrivilegeOptions().iterator();       
        while (i.hasNext()){
        	priv = (PrivilegeInfo)i.next();
            if (acl == null || acl.findByTargetNameAndPrivilegeType(priv.getPrivilegeTargetName(), priv.getPrivilegeType()) == null)
            	returnList.add(priv);
        }
        
        return returnList;
    }
    
    private void populateFormOptions(CoreActionForm coreForm, ISessionObject sessionObject){
        AccessControlForm form = (AccessControlForm)coreForm;
        
        SecurityServiceHelper secSH = new SecurityServiceHelper();
    	try{
	        // The full privilege list is searched only once per form, while the cached list is
	        // empty. The search uses a new search object and no user profile.
	        if (form.getAllPrivilegeOptions().size() == 0)
	        {
	            PrivilegeSearchInfo privSearch = new PrivilegeSearchInfo();
	            PrivilegeList privList = secSH.searchForPrivilege(privSearch, null);
	            
	            form.setAllPrivilegeOptions(privList);
	        }        
	        
	        // Available options are recomputed on every call because the session list may have
	        // changed. On failure the error is logged and the options keep their previous values.
	        form.setAvailablePrivilegeOptions(this.calculateAvailablePrivileges(coreForm, sessionObject));
        }
    	catch (Exception e)
    	{
    		m_logger.error("Failed to populate form options.", e);
    	}
    }    
    
    /**
     * Obtain the action form data from the session object.
     * 
     * @param sessionObject SessionObject 
     * @param coreForm CoreActionForm
     * @param request HttpServletRequest
     */
    protected void populateFormFromSessionObject(ISessionObject sessionObject,
                                                 CoreActionForm coreForm,
                                                 HttpServletRequest request) {
        // Options are filled first so the available privileges reflect the session list that the
        // grid below displays.
        this.populateFormOptions(coreForm, sessionObject);
        AccessControlForm form = (AccessControlForm)coreForm;
        
        try
        {
            Datagrid accessControlDataGrid = CoreDatagridImpl.getInstance();
            accessControlDataGrid.setDataClass(AccessControlInfo.class);
            accessControlDataGrid.setData((AccessControlList)PropertyUtils.getProperty(sessionObject, "accessControlList"));
            form.setAccessControlDataGrid(accessControlDataGrid);
        }
        catch (Exception e){
        }
    }
    
    /**
     * Update the session object with the data on the action form.
     * 
     * @param sessionObject SessionObject
     * @param coreForm CoreActionForm
     * @param request HttpServletRequest
     */
    protected void populateSessionObjectFromForm(ISessionObject sessionObject,
                                                 CoreActionForm coreForm,
                                                 HttpServletRequest request) {

        // Copying form data to the session is the same step the handlers run first:
        // processAccessControl.
        this.processAccessControl(sessionObject, coreForm, request);
    }      
    
    /**
     * Clears only the selection and its filter grid. Cached privilege options and the main grid
     * are left as they are.
     */
    protected void initializeForm(CoreActionForm coreForm){
        AccessControlForm acForm = (AccessControlForm)coreForm;
        acForm.setSelectedAccessControl(null);
        acForm.setSelectedAccessControlFiltersDataGrid(null);
    }
    
}
