/*
 * Runs the taxonomy search screen, following the same pattern as the provider search.
 * hsTaxonomySearch makes sure criteria exist and turns popup mode off. submitSearch runs
 * searchForHSTaxonomy and puts the result list in a datagrid on the form, reset clears the
 * criteria and the results, and create forwards to "createHSTaxonomy". setViewData makes sure
 * criteria exist and fills the taxonomy type-code and privilege choices, loading each list only
 * while it is empty. The popup choice comes from a request parameter in view and from the form
 * flag in submitSearch, and a search failure ends in the error forward with a global message.
 */
package com.norvivo.hs.provider.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.hs.provider.form.HSTaxonomySearchForm;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderPrivilegeSearchInfo;
import com.norvivo.hs.provider.info.HSTaxonomyList;
import com.norvivo.hs.provider.info.HSTaxonomySearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class HSTaxonomySearchActions extends CoreDispatchAction
{
  /**
   * Used only to log failures while loading option lists.
   */
  private static Log m_logger = LogFactory.getLog( HSTaxonomySearchActions.class );   
  
  /**
   * Same as the name of the hsTaxonomySearch method in this class.
   */
  public static final String REQCODE_TAXONOMY_SEARCH = "hsTaxonomySearch";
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
  private static final String FORWARD_CREATE_TAXONOMY = "createHSTaxonomy";  
  /**
   * Request parameter that view reads to choose the popup forward.
   */
  public static final String PARAM_POPUP = "popup";
  
  
  /*
   * (non-Javadoc)
   * @see com.norvivo.core.common.struts.CoreDispatchAction#view(com.norvivo.core.common.struts.CoreActionMapping, 
   *        com.norvivo.core.common.info.ISessionObject, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  protected ActionForward view( CoreActionMapping coreMapping, ISessionObject sessionObject,
      HttpServletRequest request, HttpServletResponse response ) throws Exception
  {
    String popup = request.getParameter( this.PARAM_POPUP );
    
    // The match ignores case, so "TRUE" also picks the popup forward. A missing parameter or any
    // other value gives the success forward.
    if( popup != null && popup.equalsIgnoreCase( "true" ) )
    {
      return coreMapping.findForward( HSTaxonomySearchActions.FORWARD_SUCCESS_POPUP );
    }
    return coreMapping.findForward( this.getSuccessForward() );
  }
  
  

  
  
  /*
   * (non-Javadoc)
   * @see com.norvivo.core.common.struts.CoreDispatchAction#reset(com.norvivo.core.common.struts.CoreActionMapping, com.norvivo.core.common.struts.CoreActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  protected ActionForward reset( CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request,
      HttpServletResponse response )
  {
    HSTaxonomySearchForm searchForm = ( HSTaxonomySearchForm )coreForm;
      
    // New, empty criteria replace the old ones, and the null datagrid removes the previous
    // results.
    HSTaxonomySearchInfo info = new HSTaxonomySearchInfo();
      
    searchForm.setSearchCriteria( info );
    searchForm.setSearchResultsDatagrid( null );
    
    return coreMapping.findForward( this.getSuccessForward() );    
  }
  

  
  
  public ActionForward create( ActionMapping mapping, ActionForm form, HttpServletRequest request,
                               HttpServletResponse response ) throws Exception
   {
     // Forwards only. The search form is left unchanged.
     return mapping.findForward( this.FORWARD_CREATE_TAXONOMY );     
   }
    


    
    public ActionForward hsTaxonomySearch( ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response ) throws Exception
    {
      HSTaxonomySearchForm searchForm = ( HSTaxonomySearchForm )form;
      
      // Unlike the provider search, no default filters are applied here, and criteria that already
      // exist are kept as they are.
      if (searchForm.getSearchCriteria() == null)
      {
        searchForm.setSearchCriteria( new HSTaxonomySearchInfo() );
      }      
      // With popup mode off, a later submitSearch returns the view-edit forward.
      searchForm.setPopupMode( false );
      
      return mapping.findForward( this.getViewEditForward() );
     }
 
     

    
    public ActionForward submitSearch( ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response ) throws Exception
    {        
      CoreActionMapping coreMapping = ( CoreActionMapping )mapping;
      HSTaxonomySearchForm searchForm = ( HSTaxonomySearchForm )form;
      HSProviderServiceHelper serviceHelper = new HSProviderServiceHelper();
      
      // getViewData is empty in this class, so the criteria go to the search unchanged.
      getViewData( searchForm, request );
       HSTaxonomyList taxonmyList = null;
       
      //Get Taxonomy data      
      try
      {
        // The search and the grid setup share one try block, so a failure in either leads to the
        // error forward and leaves the earlier results on the form.
        taxonmyList = serviceHelper.searchForHSTaxonomy( searchForm.getSearchCriteria() );
        
        // Each submission builds a new grid, which replaces the results of any earlier search.
        Datagrid resultsDataGrid = CoreDatagridImpl.getInstance();
        
        resultsDataGrid.setDataClass( HSProviderInfo.class );
        resultsDataGrid.setData( taxonmyList );
        
        searchForm.setSearchResultsDatagrid( resultsDataGrid );
      }
      catch( Exception e )
      {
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

    
  
  
  

    protected void setViewData( CoreActionForm coreForm, HttpServletRequest request ) 
    {
      HSTaxonomySearchForm form = ( HSTaxonomySearchForm )coreForm;
      
      // Creates criteria if none exist, so the search page always has an object to bind to.
      if ( form.getSearchCriteria() == null )
      {
        form.setSearchCriteria( new HSTaxonomySearchInfo() );
      }
      
      populateFormOptions( form );
    }
    
    
    
    
    protected void getViewData( CoreActionForm coreForm, HttpServletRequest request )
    {
      //nothing more to do here
    }

    
    /**
     * Each list is loaded only while it is empty on the form. One try block wraps both, so an
     * exception while loading the type codes also skips the privilege choices.
     */
    private void populateFormOptions( HSTaxonomySearchForm form )
    {
      HSProviderServiceHelper hsSH = new HSProviderServiceHelper();
      
      try
      {      
        //Taxonomy Code Type
        if( form.getTaxonomyTypeCodeOptions().size() == 0 )
        { 
          HSTaxonomySearchInfo typeCodeSearch = new HSTaxonomySearchInfo(); 
          
          // The active and display flags are set to null on purpose, so the search object's own
          // defaults for them do not apply. The classification code "00" and the specialty code
          // "00000X" then select the entries offered as type codes.
          typeCodeSearch.setActiveFlag( null );
          typeCodeSearch.setDisplayFlag( null );
          typeCodeSearch.setClassificationCode( "00" );
          typeCodeSearch.setSpecialtyCode( "00000X" );
          
          form.setTaxonomyTypeCodeOptions( hsSH.searchForHSTaxonomy( typeCodeSearch ) );
        }
        
        //Associated Privileges
        if( form.getPrivilegeOptions().size() == 0 )
        {
          // A new privilege search object with no values set supplies the privilege choices.
          HSProviderPrivilegeSearchInfo privSearchInfo = new HSProviderPrivilegeSearchInfo();  
          form.setPrivilegeOptions( hsSH.searchForPrivilege( privSearchInfo ) );
        }    
      }
      catch( Exception e )
      {
        // The exception is logged and not rethrown, so the page still shows whatever lists loaded
        // before the failure.
        m_logger.error( "Failed to populate form options.", e );
      }
      
    }  
}
