package com.norvivo.ims.inmate.ui;

import com.norvivo.core.attr.info.CoreAttributeList;
import com.norvivo.core.attr.info.CoreAttributeType;
import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.ims.asgn.bh.AssignmentCaseIntSVC;
import com.norvivo.ims.asgn.bh.MilestoneCaseIntSVC;
import com.norvivo.ims.bp.bh.AddictionsService;
import com.norvivo.ims.disc.bh.DisciplineIntSVC;
import com.norvivo.ims.edu.bh.EducationInteractionSVC;
import com.norvivo.ims.grev.bh.GrievanceIntSVC;
import com.norvivo.ims.inmate.bh.IInteractionService;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.bh.InteractionService;
import com.norvivo.ims.inmate.info.InmateAttribute;
import com.norvivo.ims.inmate.info.InmateAttributeList;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.stg.bh.STGEvaluationService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Represents the UI for the inmate interactions. The interactions should call the
 * <code>setUIMode</code> method with an code from this class indicating which view
 * is being called into. Tabs/Menu items should display only for the correct user
 * with the correct permissions based on values returned by the <code>isUIModeAccess</code>
 * method.
 * 
 * Interaction services are kept in this class and derived from the viewed inmate
 * and user.
 */
public class InmateUI
{

  // add the code to indicate a particular UI view
  // these codes are also used to look up the matching <code>[code]Policy</code> getter
  public String UI_MODE_SEARCH;
  public String UI_MODE_VIEW;
  
  public String UI_MODE_STG_INMATE_SEARCH;
  public String UI_MODE_STG_PROFILE;
  public String UI_MODE_STG_NOTES;
  public String UI_MODE_STG_IMAGES;
  public String UI_MODE_STG_EVALS;

  public String UI_MODE_AT_INMATE_SEARCH;
  public String UI_MODE_AT_VIEW;
  public String UI_MODE_AT_EDIT;
  public String UI_MODE_AT_MISC;

  public String UI_MODE_EDU_INMATE_SEARCH;
  public String UI_MODE_EDU_VIEW;
  public String UI_MODE_EDU_EDIT;
  
  public String UI_MODE_ASGN_INMATE_SEARCH;
  public String UI_MODE_ASGN_VIEW;
  public String UI_MODE_ASGN_EDIT;

  public String UI_MODE_MS_INMATE_SEARCH;
  public String UI_MODE_MS_VIEW;
  public String UI_MODE_MS_EDIT;

  public String UI_MODE_GREV_INMATE_SEARCH;
  public String UI_MODE_GREV_VIEW;
  public String UI_MODE_GREV_EDIT;
  
  public String UI_MODE_DISC_INMATE_SEARCH;
  public String UI_MODE_DISC_VIEW;
  public String UI_MODE_DISC_EDIT;
  
  private String UIMode;
  private UserProfileInfo currentUser;
  private InmateBusinessHandler inmateService;
  private InmateInfo inmate;
  private String webContextRoot;
  private String baseActionPath;
  private WorkflowWrapper workflow;
  private Long selectInteractionId;
  private IInteractionService STGEvalService;
  private IInteractionService STGNotesService;
  private IInteractionService ATService;
  private IInteractionService EDUService;
  private IInteractionService ASGNService; 
  private IInteractionService MSService;
  private IInteractionService GREVService;
  private IInteractionService DISCService;
  private String editableInmAttrListLoadedFor;
  
	private void init()
	{
    //UI Modes
    UI_MODE_SEARCH            = "search";
    UI_MODE_VIEW              = "view";
    UI_MODE_STG_INMATE_SEARCH = "stgInmateSearch";
    UI_MODE_STG_PROFILE       = "stgProfile";
    UI_MODE_STG_NOTES         = "stgNotes";
    UI_MODE_STG_IMAGES        = "stgImages";
    UI_MODE_STG_EVALS         = "stgEvals";
    UI_MODE_AT_INMATE_SEARCH  = "atInmateSearch";
    UI_MODE_AT_VIEW           = "atView";
    UI_MODE_AT_EDIT           = "atEdit";
    UI_MODE_AT_MISC           = "atMisc";
    UI_MODE_EDU_INMATE_SEARCH  = "eduInmateSearch";
    UI_MODE_EDU_VIEW           = "eduView";
    UI_MODE_EDU_EDIT           = "eduEdit";
    UI_MODE_ASGN_INMATE_SEARCH  = "asgnInmateSearch";
    UI_MODE_ASGN_VIEW           = "asgnView";
    UI_MODE_ASGN_EDIT           = "asgnEdit";
    UI_MODE_MS_INMATE_SEARCH    = "msInmateSearch";
    UI_MODE_MS_VIEW             = "msView";
    UI_MODE_MS_EDIT             = "msEdit";    
    UI_MODE_GREV_INMATE_SEARCH    = "grevInmateSearch";
    UI_MODE_GREV_VIEW             = "grevView";
    UI_MODE_GREV_EDIT             = "grevEdit";
    UI_MODE_DISC_INMATE_SEARCH    = "discInmateSearch";
    UI_MODE_DISC_VIEW             = "discView";
    UI_MODE_DISC_EDIT             = "discEdit";
    
    // The view starts in the general search mode.
    UIMode = UI_MODE_SEARCH;

	}
	
  public InmateUI()
  {
  	super();
  	init();
  }
  
  public void resetUI()
  {
  	
  	try
  	{
	  	// getInteractionService may build a new service for the current mode. Any failure,
	  	// including a null inmate id, is swallowed, so this reset is best effort.
	  	if(getInteractionService() != null)
	  	{
	    	getInteractionService().resetUI();
	  	}
	  	
  	}
  	catch(Exception e)
  	{
  		// Do nothing.  Just catching for safety.
  	}
  }
  
  /**
   * Returns the code of the group of views (i.e. STG, AT, EDU, ASGN...)
   * the current UI mode belongs to
   * @return a code indicating the type of UI Group 
   * (<code>null</code> if not a recognized Inmate View mode code)
   */
  public String getUIGroup()
  {
    String returnCode = null;
  
    // A mode that is null or unknown matches none of the groups, and so gives null. The plain
    // search and view modes also belong to no group.
    if(UI_MODE_STG_INMATE_SEARCH.equals(UIMode)||
       UI_MODE_STG_EVALS.equals(UIMode)||
       UI_MODE_STG_IMAGES.equals(UIMode)||
       UI_MODE_STG_NOTES.equals(UIMode)||
       UI_MODE_STG_PROFILE.equals(UIMode))
    {
      returnCode="STG";
    }
    else if(UI_MODE_AT_INMATE_SEARCH.equals(UIMode)||
            UI_MODE_AT_EDIT.equals(UIMode)||
            UI_MODE_AT_VIEW.equals(UIMode)||
            UI_MODE_AT_MISC.equals(UIMode))
    {
      returnCode="AT";
    }
    else if(UI_MODE_EDU_INMATE_SEARCH.equals(UIMode)||
            UI_MODE_EDU_EDIT.equals(UIMode)||
            UI_MODE_EDU_VIEW.equals(UIMode))
    {
      returnCode="EDU";
    }
    else if(UI_MODE_ASGN_INMATE_SEARCH.equals(UIMode)||
        UI_MODE_ASGN_EDIT.equals(UIMode)||
        UI_MODE_ASGN_VIEW.equals(UIMode))
		{
		returnCode="ASGN";
		}
    else if(UI_MODE_MS_INMATE_SEARCH.equals(UIMode)||
        UI_MODE_MS_EDIT.equals(UIMode)||
        UI_MODE_MS_VIEW.equals(UIMode))
		{
		returnCode="MS";
		}
    else if(UI_MODE_GREV_INMATE_SEARCH.equals(UIMode)||
        UI_MODE_GREV_EDIT.equals(UIMode)||
        UI_MODE_GREV_VIEW.equals(UIMode))
		{
		returnCode="GREV";
		}
    else if(UI_MODE_DISC_INMATE_SEARCH.equals(UIMode)||
        UI_MODE_DISC_EDIT.equals(UIMode)||
        UI_MODE_DISC_VIEW.equals(UIMode))
		{
	    returnCode="DISC";
		}
    return returnCode;
  }
  
  /**
   * Sets the current UI mode code
   * @param uIMode a UI mode code (one of the contstants that start with <code>UI_MODE_</code>)
   */
  public void setUIMode(String uIMode)
  {
    UIMode = uIMode;
  }

  /**
   * Gets the code for the current UI mode
   * @return the current UI mode code (one of the contstants that start with <code>UI_MODE_</code>)
   */
  public String getUIMode()
  {
    return UIMode;
  }

  
  /**
   * Determines whether an inmate menu is supposed to be displayed
   * @return true if a menu is supposed to be displayed, false otherwise
   */
  public boolean isDisplayInmateMenu()
  {
  	  
    boolean returnValue = true;
    
    // Menus are hidden for the general search and for every group-specific inmate search, since no
    // inmate is selected yet in those modes.
    if(UI_MODE_SEARCH.equals(getUIMode())||
       UI_MODE_AT_INMATE_SEARCH.equals(getUIMode())||
       UI_MODE_STG_INMATE_SEARCH.equals(getUIMode()) ||
       UI_MODE_EDU_INMATE_SEARCH.equals(getUIMode()) ||
       UI_MODE_ASGN_INMATE_SEARCH.equals(getUIMode())||
       UI_MODE_MS_INMATE_SEARCH.equals(getUIMode())||
       UI_MODE_GREV_INMATE_SEARCH.equals(getUIMode()) ||
       UI_MODE_DISC_INMATE_SEARCH.equals(getUIMode())
       )
    {
      returnValue = false;
    }
    
    return returnValue;
  }

  /**
   * Gets the inmate service lazy-loading it when requested
   * @return inmate service
   */
  private InmateBusinessHandler getInmateService() 
  {
    
    if(inmateService == null)
    {
      inmateService = new InmateBusinessHandler();
    }
    
    return inmateService;
  }

  /**
   * 
   * Sets the inmate id - reloads the <code>inmate</code> info if the id is 
   * different then the current inmate id.
   * Also drops the current STG evaluation service.
   * 
   * @param inmateId the id of the inmate to be set
   * 
   * @throws ApplicationException if a problem occurs retrieving the inmate from the business handler
   */
  public void setInmateId(String inmateId) throws ApplicationException 
  {
    
    // A null id clears the inmate, but the check below still runs because inmate is now null. That
    // means getInmate(null) is still called on the business handler.
    if(inmateId == null)
    {
      inmate = null;
      STGEvalService = null;
    }

    //if the inmate has changed load the new one
    if(inmate == null ||
        !inmate.getPermanentId().equals(inmateId))
    {
      inmate = getInmateService().getInmate(inmateId);
      this.STGEvalService = null;
      
    }
        
  }

  /**
   * Gets inmate id
   * @return inmate id
   */
  public String getInmateId() 
  {
    if(inmate == null) return null;
    else return  inmate.getPermanentId();
  }

  /**
   * Gets inmate info
   * @return inmate info
   */
  public InmateInfo getInmate() {
    return inmate;
  }

  /**
   * Sets current user
   * @param currentUser user to change to
   */
  public void setCurrentUser(UserProfileInfo currentUser)
  {
    this.currentUser = currentUser;
  }

  /**
   * Gets current user
   * @return the user
   */
  public UserProfileInfo getCurrentUser()
  {
    return currentUser;
  }

  /**
   * Check if a user has access to a particular codel 
   * 
   * @param uiMode code for which the user is checked 
   * (must match a UI_MODE constant)
   * @return boolean indicating whether the user has 
   * access to this code or not
   * @throws ApplicationException
   */
  public boolean isUIModeAccess(String uiMode) throws ApplicationException
  {
    
    boolean returnValue = false;
   
    try
    {
      //view and search are always accessible
      if(UI_MODE_VIEW.equals(uiMode)||
         UI_MODE_SEARCH.equals(uiMode))
      {
        returnValue = true;
      }
      else
      {
    	//atMisc has the same access rights as atEdit
    	if (uiMode.equals("atMisc"))
    	{
    		uiMode = "atEdit";
    	}
    	
        // Mode codes map to policy getters by bean property name: "stgEvals" reads property
        // "stgEvalsPolicy", which is getStgEvalsPolicy(). Renaming a mode string or a getter
        // without the other makes this lookup throw.
        String policy = BeanUtils.getProperty(this, uiMode + "Policy");
        // This requires setCurrentUser to have been called first.
        returnValue = getCurrentUser().hasAccess(policy);
      }
    }
    catch (Exception ex) 
    {
      // Every failure is wrapped, including a missing policy getter, a null current user, and an
      // inmate with no latest booking inside a filter builder.
      throw new ApplicationException(ex);
    }
    return returnValue;
  }

  /**
   * Get the STG Inmate Search policy
   * @return
   */
  public String getStgInmateSearchPolicy() throws ApplicationException
  {
    // Inmate-search policies carry no filter, so they are not tied to any facility and need no
    // inmate to be loaded.
    return buildPolicy("ims.inmate.stg","*",null);
  }  

  /**
   * Get the STG Profile policy
   * @return
   */
  public String getStgProfilePolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.stg","view",buildCustomFilter(true));
  }  

  /**
   * Get the STG Notes policy
   * @return
   */
  public String getStgNotesPolicy() throws ApplicationException
  {
    // The notes mode is checked against the image update policy, the same policy as images.
    return buildPolicy("ims.inmate.stg.image","update",buildCustomFilter(true));
  }  
  
  /**
   * Get the STG Images policy
   * @return
   */
  public String getStgImagesPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.stg.image","update",buildCustomFilter(true));
  }  
  
  /**
   * Get the STG Evals policy
   * @return
   */
  public String getStgEvalsPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.stg.eval","update",buildCustomFilter(true));
  }  

  /**
   * Get the AT Inmate Search policy
   * @return
   */
  public String getAtInmateSearchPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.at","*",null);
  }  

  /**
   * Get the AT View policy
   * @return
   */
  public String getAtViewPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.at","view",buildCustomFilter(true));
  }  

  /**
   * Get the AT Edit policy
   * @return
   */
  public String getAtEditPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.at.case","update",buildCustomFilter(true));
  }  

  /**
   * Get the EDU Inmate Search policy
   * @return
   */
  public String getEduInmateSearchPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.edu","*",null);
  }  

  /**
   * Get the EDU View policy
   * @return
   */
  public String getEduViewPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.edu","view",buildCustomFilter(true));
  }  

  /**
   * Get the EDU Edit policy
   * @return
   */
  public String getEduEditPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.edu.case","update",buildCustomFilter(true));
  }  

  /**
   * Get the ASGN Inmate Search policy
   * @return
   */
  public String getAsgnInmateSearchPolicy() throws ApplicationException
  {
    // Assignment modes use the "ims.event" targets with a facility-id filter rather than the
    // custom filter that the other groups use.
    return buildPolicy("ims.event","view",null);
  }  

  /**
   * Get the ASGN View policy
   * @return
   */
  public String getAsgnViewPolicy() throws ApplicationException
  {
    return buildPolicy("ims.event","view",buildFacilityFilter(true));
  }  

  /**
   * Get the ASGN Edit policy
   * @return
   */
  public String getAsgnEditPolicy() throws ApplicationException
  {
    return buildPolicy("ims.event.assignment","update",buildFacilityFilter(true));
  }  

  /**
   * Get the MS Inmate Search policy
   * @return
   */
  public String getMsInmateSearchPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.ms","*",null);
  }  

  /**
   * Get the MS View policy
   * @return
   */
  public String getMsViewPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.ms","view",buildCustomFilter(true));
  }  

  /**
   * Get the MS Edit policy
   * @return
   */
  public String getMsEditPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.ms.case","update",buildCustomFilter(true));
  }  
  
  /**
   * Get the GREV Inmate Search policy
   * @return
   */
  public String getGrevInmateSearchPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.grev","*",null);
  }  

  /**
   * Get the GREV View policy
   * @return
   */
  public String getGrevViewPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.grev","view",buildCustomFilter(true));
  }  

  /**
   * Get the GREV Edit policy
   * @return
   */
  public String getGrevEditPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.grev.case","update",buildCustomFilter(true));
  }  
  
  /**
   * Get the DISC Inmate Search policy
   * @return
   */
  public String getDiscInmateSearchPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.disc","*",null);
  }  

  /**
   * Get the DISC View policy
   * @return
   */
  public String getDiscViewPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.disc","view",buildCustomFilter(true));
  }  

  /**
   * Get the DISC Edit policy
   * @return
   */
  public String getDiscEditPolicy() throws ApplicationException
  {
    return buildPolicy("ims.inmate.disc.case","update",buildCustomFilter(true));
  }  
  

  /**
   * Builds the policy
   * @param target
   * @param privilege
   * @param filter
   * @return
   */
  public String buildPolicy(String target, String privilege, String filter)
  {
    // The format is "target[T] privilege[P]", with " filter[F]" appended only when F is not blank.
    // For example: target[ims.event] privilege[view].
    StringBuffer sb = new StringBuffer("target[");
    sb.append(target);
    sb.append("]");
    sb.append(" privilege[");
    sb.append(privilege);
    sb.append("]");
    if(StringUtils.trimToNull(filter)!=null)
    {
      sb.append(" filter[");
      sb.append(filter);
      sb.append("]");      
    }
    return sb.toString();
  }
  
  /**
   * Builds the custom filter, optionally restricted to the facility id
   * @param facilityId
   * @return
   * @throws ApplicationException
   */
  public String buildCustomFilter(boolean facilityId) throws ApplicationException
  {
    StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
    sb.append("=");
    if(facilityId)
    {
      //get this from the most recent facility 
      sb.append("(facilityId=");
      // The inmate must be set and must have a latest booking, otherwise this throws. The result
      // looks like "<custom type>=(facilityId=123)".
      sb.append(getInmate().getLatestBooking().getFacilityOrgSecureId());
      sb.append(")");
    }
    return sb.toString();
  }
  
  /**
   * Builds the facility id filter 
   * @param facilityId
   * @return
   * @throws ApplicationException
   */
  public String buildFacilityFilter(boolean facilityId) throws ApplicationException
  {
    // With true, the result is "<facility type>=<secure id>". With false, only "<facility type>="
    // is produced.
    StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID);
    sb.append("=");
    if(facilityId)
    {
      //get this from the most recent facility 
      sb.append(getInmate().getLatestBooking().getFacilityOrgSecureId());
    }
    return sb.toString();
  }
  
  /**
   * Set the baseActionPath
   * @param baseActionPath
   */
  public void setBaseActionPath(String baseActionPath)
  {
    this.baseActionPath = baseActionPath;
  }

  /**
   * Get the baseActionPath
   * @return
   */
  private String getBaseActionPath()
  {
    return baseActionPath;
  }    

  /**
   * Set the webContextRoot
   * @param webContextRoot
   */
  public void setWebContextRoot(String webContextRoot)
  {
    this.webContextRoot = webContextRoot;
  }

  /**
   * Get the webContextRoot
   * @return
   */
  private String getWebContextRoot()
  {
    return webContextRoot;
  }  
  
  /**
   * Set the workflow
   * @param wfWrapper
   */
  public void setWorkflow(WorkflowWrapper wfWrapper)
  {
    this.workflow = wfWrapper;
  }

  /**
   * Get the workflow
   * @return
   */
  private WorkflowWrapper getWorkflow()
  {
    return workflow;
  }  

  /**
   * Set the selected interaction
   * @param selectInteractionId
   */
  public void setSelectInteractionId(Long selectInteractionId)
  {
    this.selectInteractionId = selectInteractionId;
  }

  /**
   * Get the selectInteractionId
   * @return
   */
  public Long getSelectInteractionId()
  {
    return selectInteractionId;
  }

  /**
   * Get the interaction service for which there is UI
   * @return
   * @throws ApplicationException
   */
  public IInteractionService getInteractionService() 
         throws ApplicationException
  {
    IInteractionService returnService = null;
    
    // Profile and images share the STG evaluation service, while notes use their own. Search modes
    // and modes outside any group return null.
    if(UI_MODE_STG_EVALS.equals(UIMode)||
       UI_MODE_STG_IMAGES.equals(UIMode)||	
       UI_MODE_STG_PROFILE.equals(UIMode) )
    {
      returnService = getSTGEvalService();
    }
    else if(UI_MODE_STG_NOTES.equals(UIMode))
    {
      returnService = getSTGNotesService();      
    }
    else if(UI_MODE_AT_EDIT.equals(UIMode)||
            UI_MODE_AT_VIEW.equals(UIMode)||
            UI_MODE_AT_MISC.equals(UIMode))
    {
      returnService = getATService();
    }
    else if(UI_MODE_EDU_EDIT.equals(UIMode)||
            UI_MODE_EDU_VIEW.equals(UIMode))
    {
      returnService = getEDUService();
    }
    else if(UI_MODE_ASGN_EDIT.equals(UIMode)||
            UI_MODE_ASGN_VIEW.equals(UIMode))
    {
      returnService = getASGNService();
    }
    else if(UI_MODE_MS_EDIT.equals(UIMode)||
            UI_MODE_MS_VIEW.equals(UIMode))
    {
      returnService = getMSService();
    }
    else if(UI_MODE_GREV_EDIT.equals(UIMode)||
            UI_MODE_GREV_VIEW.equals(UIMode))
    {
      returnService = getGREVService();
    }
    else if(UI_MODE_DISC_EDIT.equals(UIMode)||
            UI_MODE_DISC_VIEW.equals(UIMode))
    {
      returnService = getDISCService();
    }
    
    return returnService;
    
  }
  
  /**
   * Get service to be used with STG Evals
   * @return
   * @throws ApplicationException
   */
  private IInteractionService getSTGEvalService() 
          throws ApplicationException
  {
    
    IInteractionService returnService = null;
    
    //Allow for this service to remain
    //rather than new one created with 
    //each request
    if(STGEvalService == null || 
       !getInmateId().equals(STGEvalService.getInmateId()))
    {
      // The service takes the user, workflow, action path and context root at creation. Values set
      // later on this UI do not reach a cached service until it is rebuilt.
      STGEvalService = 
        new STGEvaluationService("STGPacketStructureType", 
                                 getCurrentUser(), 
                                 getInmate());
      // The STG evaluation and AT services get a workflow name and wrapper. The other services get
      // only paths.
      STGEvalService.setWorkflowName("IMS_INMATE_STGEval");
      STGEvalService.setWorkflow(getWorkflow());
      STGEvalService.setBaseActionPath(getBaseActionPath());
      STGEvalService.setWebContextRoot(getWebContextRoot());
    }
    
    returnService = STGEvalService;
    
    return returnService;
  }
  
  /**
   * Get service to be used with STG Notes
   * @return
   * @throws ApplicationException
   */
  private IInteractionService getSTGNotesService() 
          throws ApplicationException
  {
    
    IInteractionService returnService = null;
    
    //Allow for this service to remain
    //rather than new one created with 
    //each request
    if(STGNotesService == null || 
       !getInmateId().equals(STGNotesService.getInmateId()))
    {
      STGNotesService = 
        new InteractionService("STGNoteStructureType", 
                                 getCurrentUser(), 
                                 getInmate());
      STGNotesService.setBaseActionPath(getBaseActionPath());
      STGNotesService.setWebContextRoot(getWebContextRoot());
    }
    
    returnService = STGNotesService;
    
    return returnService;
  }
  
  /**
   * Get service to be used with AT Case
   * @return
   * @throws ApplicationException
   */
  private IInteractionService getATService() 
          throws ApplicationException
  {
    IInteractionService returnService = null;
    
    //Allow for this service to remain
    //rather than new one created with 
    //each request
    if(ATService == null || 
       !getInmateId().equals(ATService.getInmateId()))
    {
      ATService = 
        new AddictionsService("AddictionsPlacementStructureType", 
                                 getCurrentUser(), 
                                 getInmate());
      ATService.setWorkflowName("IMS_INMATE_ATCase");
      ATService.setWorkflow(getWorkflow());
      ATService.setBaseActionPath(getBaseActionPath());
      ATService.setWebContextRoot(getWebContextRoot());
    }
    
    returnService = ATService;
    
    return returnService;
  }

  private IInteractionService getEDUService() 
          throws ApplicationException
  {
    IInteractionService returnService = null;
    
    //Allow for this service to remain
    //rather than new one created with 
    //each request
    if(EDUService == null || 
       !getInmateId().equals(EDUService.getInmateId()))
    {
      EDUService = 
        new EducationInteractionSVC("EducationCaseStructureType", 
                                 getCurrentUser(), 
                                 getInmate());
      EDUService.setBaseActionPath(getBaseActionPath());
      EDUService.setWebContextRoot(getWebContextRoot());
    }
    
    returnService = EDUService;
    
    return returnService;
  }

  private IInteractionService getASGNService() 
          throws ApplicationException
  {
    IInteractionService returnService = null;
    
    //Allow for this service to remain
    //rather than new one created with 
    //each request
    if(ASGNService == null || 
       !getInmateId().equals(ASGNService.getInmateId()))
    {
      ASGNService = 
        new AssignmentCaseIntSVC("AssignmentCaseStructureType", 
                                 getCurrentUser(), 
                                 getInmate());
      ASGNService.setBaseActionPath(getBaseActionPath());
      ASGNService.setWebContextRoot(getWebContextRoot());
    }
    
    returnService = ASGNService;
    
    return returnService;
  }
  
  private IInteractionService getMSService() 
          throws ApplicationException
  {
    IInteractionService returnService = null;
    
    //Allow for this service to remain
    //rather than new one created with 
    //each request
    if(MSService == null || 
       !getInmateId().equals(MSService.getInmateId()))
    {
      MSService = 
        new MilestoneCaseIntSVC("MilestoneCaseStructureType",
                                 getCurrentUser(), 
                                 getInmate());
      MSService.setBaseActionPath(getBaseActionPath());
      MSService.setWebContextRoot(getWebContextRoot());
    }
    
    returnService = MSService;
    
    return returnService;
  }

  private IInteractionService getGREVService() throws ApplicationException
  {
    IInteractionService returnService = null;
    
    //Allow for this service to remain
    //rather than new one created with 
    //each request
    if(GREVService == null || 
       !getInmateId().equals(GREVService.getInmateId()))
    {
      GREVService = 
        new GrievanceIntSVC("InmateGrievanceStructureType",
                                 getCurrentUser(), 
                                 getInmate());
      GREVService.setBaseActionPath(getBaseActionPath());
      GREVService.setWebContextRoot(getWebContextRoot());
    }
    
    returnService = GREVService;
    
    return returnService;
    
  }
  
  private IInteractionService getDISCService() throws ApplicationException
  {
      IInteractionService returnService = null;
      
      //Allow for this service to remain
      //rather than new one created with 
      //each request
      if(DISCService == null || 
         !getInmateId().equals(DISCService.getInmateId()))
      {
        DISCService = 
          new DisciplineIntSVC("InmateDisciplineStructureType",
                                   getCurrentUser(), 
                                   getInmate());
        DISCService.setBaseActionPath(getBaseActionPath());
        DISCService.setWebContextRoot(getWebContextRoot());
      }
      
      returnService = DISCService;
      
      return returnService;
      
  }
  
  /**
   * Gets the inmate attribute types that can still be created
   * for the current inmate
   * @return
   * @throws ApplicationException
   */
  private CoreAttributeTypeList getInmateNewAttrTypeList() 
          throws ApplicationException
  {
    CoreAttributeTypeList returnList = new CoreAttributeTypeList();
  
    StringBuffer sb = new StringBuffer("IMS.INMATE.");
    // "%" acts as a wildcard, so every attribute type whose code starts with "IMS.INMATE." is
    // loaded.
    sb.append("%"); 
    returnList = getInmateService().getInmateAttrTypeList(sb.toString());
    // Candidate types exclude those the inmate already has, and are further limited by rules
    // evaluated with the inmate, the user and the policy arguments.
    return 
        returnList.getCreateCanditatesList(getInmate().getAttributeList().getUniqueAttrTypeIdList(),
                                           getInmateAttrRuleArgs());
  }

  /**
   * Builds the arguments passed to the inmate attribute rules
   * @return
   */
  private Map getInmateAttrRuleArgs() 
          throws ApplicationException
  {
    Map args = new HashMap();
    args.put("inmate",getInmate());
    args.put("user",getCurrentUser());
    // The attribute rules receive the assignment-edit policy string. Building it needs the
    // inmate's latest booking.
    args.put("asgnEditPolicy",getAsgnEditPolicy());
    
    return args;
  }    
  
  /**
   * Gets the inmate attribute list with the new candidate attributes
   * added and made editable, loading it once per inmate
   * 
   * @return
   * @throws ApplicationException
   */
  public CoreAttributeList getEditableInmateAttrList() 
         throws ApplicationException
   {
     
     //add new candidate attr types
     if(editableInmAttrListLoadedFor == null ||
        !editableInmAttrListLoadedFor.equals(getInmate().getPermanentId()))
     {
      //get the attrs that can be created
      CoreAttributeTypeList newAttrTypes = getInmateNewAttrTypeList();
      Iterator it = newAttrTypes.iterator();
      while(it.hasNext())
      {
        InmateAttribute inmAttr = null;
        CoreAttributeType attrType = (CoreAttributeType)it.next();
        // This skips types the inmate already holds, so each attribute type appears at most once
        // in the list.
        if(!getInmate().getAttributeList().containsAttrWithTypeId(attrType.getAttrTypeId()))
        {
          inmAttr = new InmateAttribute();
          // A new attribute gets the negated type id as its id, e.g. type 42 becomes -42, so
          // unsaved entries are unique per type and never clash with stored ids, which are assumed
          // positive.
          inmAttr.setAttributeId(new Long(attrType.getAttrTypeId().longValue() * -1));
          inmAttr.setInmateId(getInmateId());
          inmAttr.setAttrTypeId(attrType.getAttrTypeId());
          inmAttr.setAttributeType(attrType);
          inmAttr.setCreatedBy(getCurrentUser().getLoginName());
          inmAttr.setCreatedDate(new StandardCalendar());
          getInmate().getAttributeList().add(inmAttr);
        }
      }
      //get the values for all attrs
      getInmate().getAttributeList().setEditable(getInmateAttrRuleArgs());
       
      // This is recorded only after the list is fully built. If an exception is thrown above, the
      // next call retries the whole build.
      editableInmAttrListLoadedFor = getInmate().getPermanentId();
     }
     
     return getInmate().getAttributeList();
   }

   public String getAttrValueString(int index) 
          throws ApplicationException
   {
     // The index refers to a position in the editable list, which includes the appended candidate
     // attributes. It must be within the list's range.
     InmateAttribute attr = 
       (InmateAttribute)getEditableInmateAttrList().get(index);
     
     return attr.getAttrValueString();
     
   }
   
   public void setAttrValueString(int index,String value) 
         throws ApplicationException
   {
     InmateAttribute attr = 
       (InmateAttribute)getEditableInmateAttrList().get(index);

     // Editor and date are stamped only when the value actually changes. A null value throws a
     // NullPointerException here.
     if(!value.equals(attr.getAttrValueString()))
     {
       attr.setEditedBy(getCurrentUser().getLoginName());
       attr.setEditedDate(new StandardCalendar());
     }

     attr.setAttrValueString(value);
     
   }
   
   public List getAttrValueOptions(int index) 
          throws ApplicationException
   {
     InmateAttribute attr = 
       (InmateAttribute)getEditableInmateAttrList().get(index);
     
     return attr.getAttributeType().getAttrOptions();
     
   }   
   
   /**
    * Saves the editable attribute list
    * and sets the list in the in-scope Inmate Info
    */
   public void saveInmateAttributes() throws ApplicationException
   {
    InmateAttributeList attributeList = 
      getInmateService().saveInmateAttributeList(getInmate().getAttributeList());
    
    // The saved list replaces the in-memory one. editableInmAttrListLoadedFor is left unchanged,
    // so candidates are not re-added for the same inmate.
    getInmate().setAttributeList(attributeList);
     
   }   

}
