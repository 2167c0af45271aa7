/*
 * Runs the provider search screen. hsProviderSearch fills in default criteria: agreements active
 * as of today, and individual providers. submitSearch sends the criteria to
 * HSProviderServiceHelper and puts the matching HSProviderInfo rows in a datagrid on the form, and
 * reset clears both the criteria and the results. setViewData makes sure criteria exist and fills
 * the drop-down option lists, loading each list only while it is empty, so lists loaded once stay
 * on the form. A popup request parameter (in view) or the form's popup flag (in submitSearch)
 * picks the popup forward over the normal one. A search failure becomes a global error message and
 * the error forward, while a failure loading options is only logged.
 */
package com.norvivo.hs.provider.action;

import com.norvivo.core.agreement.info.CoreAgreementInfo;
import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.resource.info.CoreResourceInfo;
import com.norvivo.core.resource.info.CoreResourceTypeCategoryInfo;
import com.norvivo.core.resource.info.CoreResourceTypeSearchInfo;
import com.norvivo.core.resource.sh.ResourceServiceHelper;
import com.norvivo.core.resource.util.CoreServiceStatusLookUpList;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hs.provider.form.HSProviderSearchForm;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderPrivilegeSearchInfo;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.info.HSTaxonomySearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class HSProviderSearchActions extends CoreDispatchAction
{
  /**
   * Used only to log failures while loading option lists.
   */
  private static Log m_logger = LogFactory.getLog( HSProviderSearchActions.class );   
  
  /**
   * Same as the name of the hsProviderSearch method in this class.
   */
  public static final String REQCODE_PROVIDER_SEARCH = "hsProviderSearch";
  /**
   * Same as the name of the submitSearch method in this class.
   */
  public static final String REQCODE_SUBMITSEARCH = "submitSearch";
  /**
   * Same as the name of the create method in this class.
   */
  public static final String REQCODE_CREATE = "create";  
  private static final String FORWARD_SUCCESS_POPUP = "successPopup";
  private static final String FORWARD_VIEWEDIT_POPUP = "viewEditPopup";
  private static final String FORWARD_CREATE_PROVIDER = "createHSProvider";  
  /**
   * Request parameter that view reads to choose between the popup forward and the normal success
   * forward.
   */
  public static final String PARAM_POPUP = "popup";
  
  
  /* (non-Javadoc)
   * @see com.norvivo.core.common.struts.CoreDispatchAction#view(com.norvivo.core.common.struts.CoreActionMapping, 
   *        com.norvivo.core.common.info.ISessionObject, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  protected ActionForward view( CoreActionMapping coreMapping, ISessionObject sessionObject,
      HttpServletRequest request, HttpServletResponse response ) throws Exception
  {
    String popup = request.getParameter( this.PARAM_POPUP );
    
    // The match ignores case, so "TRUE" or "True" also picks the popup forward. A missing
    // parameter or any other value, such as "yes", goes to the success forward.
    if( popup != null && popup.equalsIgnoreCase( "true" ) )
    {
      return coreMapping.findForward( HSProviderSearchActions.FORWARD_SUCCESS_POPUP );
    }
    return coreMapping.findForward( this.getSuccessForward() );
  }
  
  

  
  
  /* (non-Javadoc)
   * @see com.norvivo.core.common.struts.CoreDispatchAction#reset(com.norvivo.core.common.struts.CoreActionMapping, com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  protected ActionForward reset( CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request,
      HttpServletResponse response )
  {
    HSProviderSearchForm searchForm = ( HSProviderSearchForm )coreForm;
    
    // A fresh criteria object replaces the old one, so no earlier filter survives the reset, and
    // the null datagrid removes the previous results.
    HSProviderSearchInfo info = new HSProviderSearchInfo();
    
    searchForm.setSearchCriteria( info );
    searchForm.setSearchResultsDatagrid( null );
    
    return coreMapping.findForward( this.getSuccessForward() );    
  }
  

  
  
  public ActionForward create( ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response )
    throws Exception
   {
     // Forwards only. The search form is left unchanged.
     return mapping.findForward( this.FORWARD_CREATE_PROVIDER );     
   }
    


    
    public ActionForward hsProviderSearch( ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response )
    throws Exception
    {
      HSProviderSearchForm searchForm = ( HSProviderSearchForm )form;
      
      // Makes sure a criteria object exists, because the next lines call getters on it.
      if (searchForm.getSearchCriteria() == null)
      {
        searchForm.setSearchCriteria( new HSProviderSearchInfo() );
      }      
      
      // These defaults are written on every call and overwrite any earlier values: the as-of date
      // becomes the current date, the agreement status becomes active, and the entity type becomes
      // individual.
      searchForm.getSearchCriteria().getServiceAgreementSearch().setAsOfDate(new StandardCalendar());
      searchForm.getSearchCriteria().getServiceAgreementSearch().setAgreementStatusDesc(CoreAgreementInfo.AGREEMENT_STATUS_Active);
      searchForm.getSearchCriteria().setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
      // With popup mode off, a later submitSearch returns the view-edit forward instead of the
      // popup one.
      searchForm.setPopupMode( false );
      
      return mapping.findForward( this.getViewEditForward() );
     }
 
     

    
    public ActionForward submitSearch( ActionMapping mapping, 
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response )
      throws Exception
    {        
       HSProviderSearchForm searchForm = ( HSProviderSearchForm )form;
      HSProviderServiceHelper serviceHelper = new HSProviderServiceHelper();
      
      // getViewData is empty in this class, so the criteria go to the search exactly as the form
      // holds them.
      getViewData( searchForm, request );
      HSProviderList providers = null;
      
      //Get providers      
      try
      {
        // If either review display flag is set, the search asks for all data and is limited to
        // individual providers, whatever entity type the user chose.
        if(searchForm.isDisplayCredReview() || searchForm.isDisplayPeerReview())
        {
          searchForm.getSearchCriteria().setRetrieveAllData(true);
          searchForm.getSearchCriteria().setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);           
        }
        
        providers = serviceHelper.searchForHSProvider( searchForm.getSearchCriteria() );
        
        // Clears the all-data flag after a successful search, so a later plain search with the
        // same criteria object does not keep it.
        searchForm.getSearchCriteria().setRetrieveAllData(false);
        
        // Each submission builds a new grid, which replaces the results of any earlier search.
        Datagrid resultsDataGrid = CoreDatagridImpl.getInstance();
        
        resultsDataGrid.setDataClass( HSProviderInfo.class );
        resultsDataGrid.setData( providers );
        
        searchForm.setSearchResultsDatagrid(resultsDataGrid);
        
      }
      catch( Exception e )
      {
        // Any exception from the search or from building the grid is reported as
        // "core.exception.error", with "500" and the exception as arguments, and leads to the
        // error forward.
        CoreActionMessages errors = getActionErrors( request );
        ActionMessage ae = new ActionMessage( "core.exception.error", "500", e );
        
        errors.add( ActionMessages.GLOBAL_MESSAGE, ae );
        saveErrors( request, errors );
        return mapping.findForward( this.getErrorForward() );
      }
       
      // Popup mode comes from the form here, not from the request parameter that view checks.
      if ( searchForm.isPopupMode() )
      {
        return mapping.findForward( this.FORWARD_VIEWEDIT_POPUP );
      }
      
      return mapping.findForward( this.getViewEditForward() );
    }    

    
  
  
  

    protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) 
    {
      HSProviderSearchForm form = (HSProviderSearchForm)coreForm;
      // Creates criteria if none exist, so the search page always has an object to bind to.
      if(form.getSearchCriteria()==null)
      {
        form.setSearchCriteria(new HSProviderSearchInfo());
      }
      populateFormOptions(form, request);
    }
    
    
    
    
    protected void getViewData(CoreActionForm coreForm, HttpServletRequest request)
    {
      //nothing more to do here
    }


    

  
  /**
   * Each block runs only when its list on the form is empty, so repeated calls reuse what is
   * already loaded. One try block wraps all of them, so an exception stops the remaining blocks
   * and leaves those lists as they were.
   */
  private void populateFormOptions( HSProviderSearchForm form, HttpServletRequest request)
  {
    HSProviderServiceHelper hsSH = new HSProviderServiceHelper();
    ResourceServiceHelper resSH = new ResourceServiceHelper();
    
    try
    {            
      //Yes No Options
      if(form.getYesNoOptions().size()==0)
      {
        // The yes/no choices are built in code with codes "Y" and "N", without a lookup call.
        ArrayList yesNoList = new ArrayList();
        yesNoList.add(new LookUp("Y","Yes"));
        yesNoList.add(new LookUp("N","No"));
        form.setYesNoOptions(yesNoList);
      }
           
      //Review Status
      if(form.getReviewStatusOptions().size()==0)
      {
        // Looks up the ids of the scheduled, complete and cancelled service statuses, without
        // filtering, and keeps only those three entries from the service status lookup list.
        ArrayList reviewStatusIdList = new ArrayList();
        CoreServiceStatusLookUpList coreServiceStatusList = new CoreServiceStatusLookUpList();
        reviewStatusIdList.add(LookUpTables.getLookUpIdUnfiltered(coreServiceStatusList.getLookUpTableName(), CoreResourceInfo.SERVICE_STATUS_SCHEDULED));
        reviewStatusIdList.add(LookUpTables.getLookUpIdUnfiltered(coreServiceStatusList.getLookUpTableName(), CoreResourceInfo.SERVICE_STATUS_COMPLETE));
        reviewStatusIdList.add(LookUpTables.getLookUpIdUnfiltered(coreServiceStatusList.getLookUpTableName(), CoreResourceInfo.SERVICE_STATUS_CANCELLED));
        
        form.setReviewStatusOptions( coreServiceStatusList.getSubList(reviewStatusIdList) );
      }
      
      
      //Taxonomy Code Descriptions
      if(form.getTaxonomyOptions().size()==0)
      {
        // A new search object with no values set is passed as is, to fetch the taxonomy entries
        // offered as choices.
        HSTaxonomySearchInfo hsTaxSearch = new HSTaxonomySearchInfo();
        
        form.setTaxonomyOptions(hsSH.searchForHSTaxonomy(hsTaxSearch));
      }
        
        
      //Privileges (HCAs)
      if(form.getPrivilegeOptions().size()==0)
      {
        // A new privilege search object with no values set supplies the privilege (HCA) choices.
        HSProviderPrivilegeSearchInfo privSearchInfo = new HSProviderPrivilegeSearchInfo();  
        form.setPrivilegeOptions( hsSH.searchForPrivilege( privSearchInfo ) );
      }
      
      // Agreement information
      UserProfileInfo user = this.getCurrentUserProfile( request );
      
      if(form.getAgreementConsumerOptions().size()==0)
      {
        // A user who may view "hs.provider" with a facility filter of "=*" gets advanced search
        // and a leading "All" entry that has only its party name set. Any other user has advanced
        // search turned off and gets no "All" entry.
        if(user.hasAccess( "hs.provider", "view", PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*"))
        {
          form.setAdvancedSearch(true);

          CorePartyRoleInfo allConsumer = new CorePartyRoleInfo();
          allConsumer.setPartyName( "All" );
          
          form.getAgreementConsumerOptions().add( allConsumer );
        }
        else
        {
          form.setAdvancedSearch(false);
        }
        
        CorePartyRoleList internalConsumerList;
        // Customer party roles the user may view for "hs.provider" go into both consumer lists.
        // This happens only when the agreement consumer list was empty, so the review consumer
        // list is never loaded by itself.
        internalConsumerList = user.getSecurePartyRoleList( CorePartyRoleInfo.ORG_ROLE_TYPE_Customer,
                                                                  "hs.provider",
                                                                  "view" );
        form.getAgreementConsumerOptions().addAll( internalConsumerList );
        form.getReviewConsumerOptions().addAll( internalConsumerList );
      }
      
      // Agreement information
      if(form.getAgreementResourceOptions().size()==0)
      {
        CoreResourceTypeSearchInfo hsSRVResourceSearch = new CoreResourceTypeSearchInfo();
        
        // Limits the resource types to the provider-service category.
        hsSRVResourceSearch.setResourceCategoryTypeDesc( CoreResourceTypeCategoryInfo.CATEGORY_TYPE_HSProvService );
        form.setAgreementResourceOptions(resSH.searchForResourceType(hsSRVResourceSearch));
      }   
    }
    catch( Exception e )
    {
      // The exception is logged and not rethrown, so the page still shows whatever lists were
      // loaded before the failure.
      m_logger.error( "Failed to populate form options.", e );
    }
  } 
}
