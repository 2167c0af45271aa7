/*
 * Runs the page for viewing and editing a single taxonomy. get loads a taxonomy by the code in the
 * request parameter, and create starts a blank one. save sends the form's taxonomy to
 * HSProviderServiceHelper and keeps the object that comes back, and delete first checks the
 * "hs.taxonomy"/"delete" right and then removes the taxonomy by its code. setViewData loads the
 * privilege choices and builds a datagrid over the taxonomy's associated privileges. getViewData
 * passes that grid, the taxonomy and its privilege list to processDataGrid before save and delete,
 * so the form must hold a non-null taxonomy at those points. Service failures become a global
 * error message and the error forward, while a failure loading options is only logged.
 */
package com.norvivo.hs.provider.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hs.provider.form.HSTaxonomyForm;
import com.norvivo.hs.provider.info.HSProviderPrivilegeSearchInfo;
import com.norvivo.hs.provider.info.HSTaxonomyInfo;
import com.norvivo.hs.provider.info.HSTaxonomyPrivilegeInfo;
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

/**
 * This is an action class which deals
 * with the HSTaxonomy entity
 * 
 */
public class HSTaxonomyActions extends CoreDispatchAction
{
  /**
   * Used only to log failures while loading the privilege options.
   */
  private static Log m_logger = LogFactory.getLog( HSTaxonomyActions.class );   
  
  /**
   * Name of the request parameter that get reads the taxonomy code from.
   */
  public static final String TAXONOMY_KEY = "taxonomyCode";
  
  /**
   * Same as the name of the save method in this class.
   */
  public static final String REQCODE_SAVE = "save";
  /**
   * Same as the name of the delete method in this class.
   */
  public static final String REQCODE_DELETE = "delete";  
  
  /**
   * Forward used when there is no taxonomy to show: the code is missing, no record is found, or
   * the taxonomy has just been deleted.
   */
  private static final String FORWARD_SEARCH_FOR_TAXONOMY = "searchForHSTaxonomy";

  
  /**
   * Gets the HSTaxonomy object named by the request
   * parameter and shows it on the HSTaxonomy form.
   * 
   */
  public ActionForward get( ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response )
    throws Exception
  {
    String taxonomyCode = request.getParameter( this.TAXONOMY_KEY );
    
    // A blank code counts as missing, so "  " goes straight back to the search forward without
    // calling the service.
    if ( taxonomyCode == null || taxonomyCode.trim().length() == 0 )
    {
      return mapping.findForward( this.FORWARD_SEARCH_FOR_TAXONOMY );
    }
    else
    {
      HSTaxonomyForm taxonomyForm = (HSTaxonomyForm) form;
      
      HSTaxonomyInfo info = null;
      
      HSProviderServiceHelper serviceHelper = new HSProviderServiceHelper();
      
      try
      {
        info = serviceHelper.getHSTaxonomy( taxonomyCode );
       
        // The result is stored before the null check, so after a not-found lookup the form holds
        // null in place of its previous taxonomy.
        taxonomyForm.setHSTaxonomy(info);
        
        if( info == null )
        {
          ActionMessages messages = new ActionMessages();
          // A not-found lookup is shown as an informational message on the search page, not as an
          // error.
          messages.add( ActionMessages.GLOBAL_MESSAGE, new ActionMessage( "core.recordNotFound.message" ) );
          saveMessages( request, messages );
          return mapping.findForward( this.FORWARD_SEARCH_FOR_TAXONOMY );
        }
      } 
      catch( Exception e )
      {
        CoreActionMessages errors = getActionErrors( request );
        ActionMessage ae = new ActionMessage( "core.exception.error", "500", e );
        
        errors.add( ActionMessages.GLOBAL_MESSAGE, ae );
        saveErrors( request, errors );
        return mapping.findForward( this.getErrorForward() );
      }    
      
      return super.view( mapping, form, request, response );
    }
  }
  
  /**
   * Creates a new HSTaxonomy object
   */
  public ActionForward create( ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response )
    throws Exception
  {        
    HSTaxonomyForm theForm = (HSTaxonomyForm) form;
    theForm.setInitialize( true );
    
    // A new taxonomy starts without a code. If it is deleted before it is saved, delete skips the
    // service call.
    HSTaxonomyInfo info = new HSTaxonomyInfo();
    theForm.setHSTaxonomy( info );
    
    return super.view( mapping, form, request, response );
  }
  
  /**
   * Saves the HSTaxonomy
   *
   * @param mapping
   * @param form
   * @param request
   * @param response
   * @return
   * @throws Exception
   */
  public ActionForward save( ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response )
    throws Exception
  {        
    HSTaxonomyForm taxonomyForm = (HSTaxonomyForm) form;
    
    // The associated-privilege grid is processed against the taxonomy before the taxonomy is sent
    // to be saved.
    getViewData( taxonomyForm, request );
    
    HSProviderServiceHelper serviceHelper = new HSProviderServiceHelper();
    
    try
    { 
      HSTaxonomyInfo newInfo = serviceHelper.saveHSTaxonomy( taxonomyForm.getHSTaxonomy() );
      
      // The object returned by the service replaces the one on the form, so later requests work on
      // the saved copy.
      taxonomyForm.setHSTaxonomy( newInfo );
    }
    catch( Exception e )
    {
      CoreActionMessages errors = getActionErrors( request );
      ActionMessage ae = new ActionMessage( "core.exception.error", "500", e );
      
      errors.add( ActionMessages.GLOBAL_MESSAGE, ae );
      saveErrors( request, errors );
      return mapping.findForward( this.getErrorForward() );
    }
    
    ActionMessages messages = new ActionMessages();
    // Reached only when the save did not throw, so the success message never appears together with
    // the error message.
    messages.add( ActionMessages.GLOBAL_MESSAGE, new ActionMessage( "hs.savedSuccess.message" ) );
    saveMessages( request, messages );
    taxonomyForm.setInitialize( true );
    return mapping.findForward( this.getViewEditForward() );
  }
  
  /**
   * Deletes the HSTaxonomy currently
   * referenced in the form
   * 
   * @param mapping
   * @param form
   * @param request
   * @param response
   * @return
   * @throws java.lang.Exception
   */
  public ActionForward delete( ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response )
    throws Exception
  {        
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;
    HSTaxonomyForm taxonomyForm = (HSTaxonomyForm) form;

    //check if the user has access to delete the taxonomy
    UserProfileInfo profile = getCurrentUserProfile( request ); 
    
    // The access check comes before any grid processing, so a user without the delete right goes
    // to "noAccess" and the form is left untouched.
    if( !profile.hasAccess("hs.taxonomy", "delete") )
    {
      return mapping.findForward( "noAccess" );
    }
    
    getViewData( taxonomyForm, request );
    
    HSProviderServiceHelper serviceHelper = new HSProviderServiceHelper();
    
    try
    {
      // A null code means the taxonomy was never saved. No service call is made, but the form is
      // still cleared and the user is sent to search.
      if( taxonomyForm.getHSTaxonomy().getTaxonomyCode() != null )
      {
        serviceHelper.deleteHSTaxonomy( taxonomyForm.getHSTaxonomy().getTaxonomyCode() );
      }
      
      // Removes the deleted taxonomy from the form, so it cannot be shown or saved again.
      taxonomyForm.setHSTaxonomy( null );
    }
    catch( Exception e )
    {
      CoreActionMessages errors = getActionErrors( request );
      ActionMessage ae = new ActionMessage( "core.exception.error", "500", e );
      
      errors.add( ActionMessages.GLOBAL_MESSAGE, ae );
      saveErrors( request, errors );
      return coreMapping.findForward( this.getErrorForward() );
    }
    
    return mapping.findForward( this.FORWARD_SEARCH_FOR_TAXONOMY );
  }
  
  /**
   * Initializes non-transient objects on the form
   * that will only be used for display.
   * 
   * @param coreForm
   */
  protected void setViewData( CoreActionForm coreForm, HttpServletRequest request )
  {    
    // The options are loaded first, then the grid is built from the form's taxonomy, which must
    // not be null at this point.
    this.populateFormOptions( coreForm );   
    HSTaxonomyForm form = (HSTaxonomyForm) coreForm;
    
    //-------------------------------------------------------
    // Privileges (HCAs)
    //-------------------------------------------------------
    Datagrid assocPrivsDataGrid = CoreDatagridImpl.getInstance();
    // A new grid is built on every call over the taxonomy's current associated privilege list.
    assocPrivsDataGrid.setDataClass( HSTaxonomyPrivilegeInfo.class );
    assocPrivsDataGrid.setData( form.getHSTaxonomy().getAssociatedPrivilegeList() );
    form.setAssociatedPrivilegesDataGrid( assocPrivsDataGrid );
  }
  
  // Saves the information from associated lists in the form
  // to the info objects themselves
  protected void getViewData( CoreActionForm coreForm, HttpServletRequest request )
  {
    HSTaxonomyForm form = (HSTaxonomyForm) coreForm;
    
    // Associated privileges
    processDataGrid( request,
                     form.getAssociatedPrivilegesDataGrid(),
                     form.getHSTaxonomy(),
                     form.getHSTaxonomy().getAssociatedPrivilegeList());
    
  }
  
  /**
   * Unlike the search pages, this reloads the privilege choices on every call, whether or not the
   * list is already filled.
   */
  private void populateFormOptions( CoreActionForm coreForm )
  {
    HSTaxonomyForm form = (HSTaxonomyForm) coreForm;
    
    HSProviderServiceHelper hsSH = new HSProviderServiceHelper();
    
    try
    {     
      //Privileges (HCAs)
      HSProviderPrivilegeSearchInfo privSearchInfo = new HSProviderPrivilegeSearchInfo();  
      form.setPrivilegeOptions(hsSH.searchForPrivilege(privSearchInfo));
      
    }
    catch( Exception e )
    {
      // The exception is logged and not rethrown, so the associated-privilege grid is still built
      // after it.
      m_logger.error( "Failed to populate form options.", e );
    }
  }  
}
