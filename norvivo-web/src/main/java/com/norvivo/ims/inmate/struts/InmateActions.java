package com.norvivo.ims.inmate.struts;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.ui.jenkov.FileObjectTreeDao;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.vfs.CoreVFSSecurityIMPL;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.common.vfs.CoreVSFSecurityReadOnlyIMPL;
import com.norvivo.core.common.vfs.VFSSecurityI;
import com.norvivo.core.doc.bh.QuestionnaireService;
import com.norvivo.core.doc.struts.QuestionnaireActions;
import com.norvivo.ims.bp.bh.AddictionsService;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.ui.InteractionFileNodeComparator;
import com.norvivo.ims.inmate.bh.IInteractionService;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.interaction.EvaluationInteractionHelper;
import com.norvivo.ims.inmate.interaction.FileUploadInteractionHelper;
import com.norvivo.ims.inmate.interaction.MultiAttachmentIntHelper;
import com.norvivo.ims.inmate.ui.InmateSearchUI;
import com.norvivo.ims.inmate.ui.InmateUI;
import com.norvivo.ims.stg.bh.STGEvaluationService;
import com.jenkov.prizetags.tree.impl.Tree;
import com.jenkov.prizetags.tree.itf.ITree;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileContent;
import org.apache.commons.vfs.FileObject;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * This class is responsible for implementing UI functionality relating to the
 * inmate.
 */
public class InmateActions extends CoreDispatchAction
{
	/**
	 * Standard struts method.  Used to initialize the InmateUI class.
	 */
	public ActionForward init(ActionMapping mapping, 
							  ActionForm form,
							  HttpServletRequest request, 
							  HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			// The UI objects are built only once per form, so the user, workflow and paths
			// captured here stay as they were on the first request. Both UI objects are created
			// together, so callers may treat a non-null InmateUI as also meaning the search UI is
			// set.
			if(theForm.getInmateUI() == null)
			{
				InmateUI uiSvc = new InmateUI();
				uiSvc.setCurrentUser(this.getCurrentUserProfile(request));
				uiSvc.setWebContextRoot(HtmlConstants.buildFullURL(request, ""));
				uiSvc.setBaseActionPath(getBaseActionPath(mapping));
				uiSvc.setWorkflow(this.getCurrentUserWorkflow(request));
				theForm.setInmateUI(uiSvc);

				InmateSearchUI searchUI = new InmateSearchUI();
				searchUI.setCurrentUser(this.getCurrentUserProfile(request));
				theForm.setInmateSearchUI(searchUI);
			}
			return super.view(mapping, form, request, response);
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This method is responsible for invoking the search inmate functionality
	 * using the currently selected criteria in the UI.
	 */
	public ActionForward searchInmates(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			// Lazily initialises the form when this action is the first one reached in the
			// session.
			if(theForm.getInmateSearchUI() == null)
			{
				this.init(mapping, form, request, response);
			}
			theForm.getInmateSearchUI().setDisplayInmateSearchOptions(true);
			theForm.getInmateSearchUI().searchInmates();
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This method is responsible for resetting the inmate search and clearing
	 * results.
	 */
	public ActionForward resetInmateSearch(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			if(theForm.getInmateSearchUI() == null)
			{
				this.init(mapping, form, request, response);
			}
			theForm.getInmateSearchUI().resetInmateSearch();
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This method looks for a request parameter called "inmateId".  If that 
	 * parameter is present, the inmate is loaded with the passed in key.  Once
	 * the inmate is loaded, this method calls the "setUIMode" method.
	 */
	public ActionForward getInmate(ActionMapping mapping, 
									ActionForm form,
									HttpServletRequest request, 
									HttpServletResponse response) throws Exception
	{
		InmateForm theForm = (InmateForm) form;
		if(theForm.getInmateUI() == null)
		{
			this.init(mapping, form, request, response);
		}
		String idParm = request.getParameter("inmateId");
		if(idParm != null)
		{
			theForm.getInmateUI().setInmateId(idParm);

			//Map the current search or view mode to the matching view mode
			if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_STG_INMATE_SEARCH) ||
				theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_STG_PROFILE))
			{
				theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_STG_PROFILE);
			}
			else if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_AT_INMATE_SEARCH) ||
					theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_AT_VIEW))
			{
				theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_AT_VIEW);
			}
			else if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_EDU_INMATE_SEARCH) ||
					theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_EDU_VIEW))
			{
				theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_EDU_VIEW);
			}
			else if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_MS_INMATE_SEARCH) ||
					theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_MS_VIEW))
			{
				theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_MS_VIEW);
			}
			else if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_GREV_INMATE_SEARCH) ||
					theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_GREV_VIEW))
			{
				theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_GREV_VIEW);
			}
			else if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_DISC_INMATE_SEARCH) ||
					theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_DISC_VIEW))
			{
				theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_DISC_VIEW);
			}
			else if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_ASGN_INMATE_SEARCH) ||
					theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_ASGN_VIEW))
			{
				theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_ASGN_VIEW);
			}
			else
			{
				theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_VIEW);
			}

		}
		else
		{
			// With no inmateId the selected inmate is cleared and the UI returns to search.
			// setUIMode is still applied afterwards, so a uiMode parameter can override this.
			theForm.getInmateUI().setInmateId(null);
			theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_SEARCH);
		}
		return this.setUIMode(mapping, form, request, response);
	}

	/**
	 * This method looks for a request parameter called "uiMode".  This should
	 * be the UI mode to set the UI to.  If this parameter is present, a check
	 * is made to ensure the user really has access to the passed in UI mode
	 * (the module view modes are always allowed).  If they do, then the UI is
	 * set to that mode, otherwise it is set to the VIEW mode and an error is
	 * returned.  The search UI mode is then set to match the UI mode.
	 */
	public ActionForward setUIMode(ActionMapping mapping, 
									ActionForm form,
									HttpServletRequest request, 
									HttpServletResponse response) throws Exception
	{
		// Clears any questionnaire in session on every mode change, so a questionnaire opened from
		// a previous interaction cannot carry over.
		request.getSession().setAttribute(QuestionnaireActions.QUE_SESSION_ATTR, null);
		InmateForm theForm = (InmateForm) form;
		if(theForm.getInmateUI() == null)
		{
			this.init(mapping, form, request, response);
		}
		String idParm = request.getParameter("uiMode");
		if(idParm != null)
		{
			// The module view modes skip the access check and are always accepted. Any other
			// requested mode must pass isUIModeAccess. If it fails, the UI falls back to VIEW and
			// an error is returned before the search UI mode is updated.
			if(!idParm.equals(theForm.getInmateUI().UI_MODE_STG_PROFILE) &&
			   !idParm.equals(theForm.getInmateUI().UI_MODE_AT_VIEW) &&
			   !idParm.equals(theForm.getInmateUI().UI_MODE_EDU_VIEW) &&
			   !idParm.equals(theForm.getInmateUI().UI_MODE_MS_VIEW) &&
			   !idParm.equals(theForm.getInmateUI().UI_MODE_GREV_VIEW) &&
			   !idParm.equals(theForm.getInmateUI().UI_MODE_DISC_VIEW) &&
			   !idParm.equals(theForm.getInmateUI().UI_MODE_ASGN_VIEW))
			{
				if(!theForm.getInmateUI().isUIModeAccess(idParm))
				{
					theForm.getInmateUI().setUIMode(theForm.getInmateUI().UI_MODE_VIEW);
					return this.setErrorWithSuccess(new Exception("You are not authorized to perform this task."),
														mapping,
														request);
				}
			}
			theForm.getInmateUI().setUIMode(idParm);
		}
		// The search UI mode always follows the final UI mode. Only the STG, GREV and DISC search
		// modes have their own search mode; every other UI mode uses the default.
		if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_STG_INMATE_SEARCH))
		{
			theForm.getInmateSearchUI().setSearchUIMode(theForm.getInmateSearchUI().SEARCH_UI_MODE_STG);
		}
		else if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_GREV_INMATE_SEARCH))
		{
			theForm.getInmateSearchUI().setSearchUIMode(theForm.getInmateSearchUI().SEARCH_UI_MODE_GREV);
		}
		else if(theForm.getInmateUI().getUIMode().equals(theForm.getInmateUI().UI_MODE_DISC_INMATE_SEARCH))
		{
			theForm.getInmateSearchUI().setSearchUIMode(theForm.getInmateSearchUI().SEARCH_UI_MODE_DISC);
		}
		else
		{
			theForm.getInmateSearchUI().setSearchUIMode(theForm.getInmateSearchUI().SEARCH_UI_MODE_DEFAULT);
		}
		return super.view(mapping, form, request, response);
	}

	/**
	 * Stream the audit xml data.
	 */
	public ActionForward getActivityAuditXmlIS(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		InmateForm theForm = (InmateForm) form;
		response.setContentType("application/xml");
		InputStream is = theForm.getInmateUI().getInteractionService().getInteractionHelper().getActivityAuditXmlIS();
		IOUtils.copy(is, response.getOutputStream());
		return null;
	}

	/**
	 * A generic method that places a FileObjectTreeDao into session 
	 * and allows a user to browse it.  It is used to select items out.
	 */
	protected ActionForward browseDocLibrary(String authProp,
											 FileObject rootFolder,
											 VFSSecurityI vfsSecurity,
											 boolean singleSelectMode,
											 Comparator fileNodeComparator,
											 ActionMapping mapping, 
											 HttpServletRequest request)  throws Exception
	{
		try
		{
			//Add this to session so that the user can select from it.
			ITree tree = new Tree();
			// The tree is stored under a fixed session key, so each browse replaces the previous
			// tree.
			tree.setSingleSelectionMode(singleSelectMode);
			FileObjectTreeDao treeDao = new FileObjectTreeDao(authProp, rootFolder, vfsSecurity);
			// The root node is shown so the top folder itself can be selected. A null comparator
			// keeps the DAO's default ordering.
			treeDao.setDisplayRootNode(true);
			if(fileNodeComparator != null)
			{
				treeDao.setNodeComparator(fileNodeComparator);
			}
			tree.setTreeDao(treeDao);
			request.getSession().setAttribute("fileObjectTree", tree);
			return mapping.findForward("browseDocLibrary");
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
     * Copies a file from VFS to the servlet response.
     */
    private void copyFileToResponse(FileObject theFile, HttpServletResponse response, boolean inline) throws Exception
    {
        FileContent fileContent = theFile.getContent();
        
        if(inline)
        {
            // The base name goes into the header unquoted. The content type is derived from the
            // file through CoreVFSUtil.
            response.addHeader("Content-disposition", "inline; filename=" + theFile.getName().getBaseName());
        }
        else
        {
            response.addHeader("Content-disposition", "attachment; filename=" + theFile.getName().getBaseName());
        }
        
        response.setContentType(CoreVFSUtil.getContentType(theFile));
        IOUtils.copy(fileContent.getInputStream(), response.getOutputStream());
        response.getOutputStream().flush();
    }
	
	/**
	 * Not implemented at this time.  If there is ever metadata that needs to 
	 * be loaded into the form UI before view of a form, this code is 
	 * triggered before it is presented to the view.  If you need to put a 
	 * param into the form then this method needs to be over-ridden.
	 */
	@Override
	protected void setViewData(CoreActionForm coreForm,	HttpServletRequest request) 
	{
		//Do nothing here by default.
	}
	/**
	 * Not implemented at this time.  If there is ever metadata that needs to 
	 * be extracted from the form before an action is peformed then this action
	 * is called.
	 */
	@Override
	protected void getViewData(CoreActionForm coreForm,	HttpServletRequest request) 
	{
		//Do nothing here by default.
	}

	/**
	 * This method is responsible for creating an in-memory VFS browsing object
	 * for the interaction files and placing it into session for the user to
	 * select from.  It uses the "InteractionFileNodeComparator" to order the
	 * nodes and read-only security.
	 */
	public ActionForward browseInteractionLibrary(ActionMapping mapping, 
									ActionForm form,
									HttpServletRequest request, 
									HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			FileObject theFolder = theForm.getInmateUI().getInteractionService().getVFSRootObject();
			// Nodes are ordered against the current interaction list, and read-only security means
			// the user can select files but not change them.
			InteractionFileNodeComparator theComparator = new InteractionFileNodeComparator(
					theForm.getInmateUI().getInteractionService().getInteractionList());
			CoreVSFSecurityReadOnlyIMPL vfsSecurity = new CoreVSFSecurityReadOnlyIMPL();			 
			return this.browseDocLibrary("vsf.auth.ccasecure", theFolder, vfsSecurity, 
									true, theComparator, mapping, request);
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}

	public ActionForward doInteractionWorkflowAction(ActionMapping mapping, 
									ActionForm form,
									HttpServletRequest request, 
									HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			theForm.getInmateUI().getInteractionService().doSelectedWorkflowAction();
			
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
		return mapping.findForward(getSuccessForward());
	}
	
	/**
	 * Loads the inmate and then looks for a parm called "interactionId".  If
	 * the parm is present and is numeric, it is set as the interaction id on
	 * the interaction service before the super view method is called.
	 */
	public ActionForward getInteraction(ActionMapping mapping, 
								  ActionForm form,
								  HttpServletRequest request, 
								  HttpServletResponse response) throws Exception
	{
		this.getInmate(mapping, form, request, response);
		InmateForm theForm = (InmateForm) form;
		String interactionId = request.getParameter("interactionId");
		// A non-numeric or missing id leaves the current interaction unchanged. With no
		// interaction service, the success forward is returned without rendering the view.
		if(interactionId != null && StringUtils.isNumeric(interactionId))
		{
			IInteractionService theIntSVC = theForm.getInmateUI().getInteractionService();
			if(theIntSVC == null)
			{
				return mapping.findForward(getSuccessForward());
			}
			theIntSVC.setInteractionId(Long.valueOf(interactionId));
		}
		return super.view(mapping, form, request, response);
	}
	/**
	 * This method looks for a parm called "selectInteractionId".  Depending
	 * on how this is set, the interaction loaded is different.  If it is
	 * present and set to a valid integer, then that is assumed to be the
	 * selected interaction.  If it is set to "home", the interaction id is
	 * cleared.  Otherwise the selected interaction id of the UI is used.
	 */
	public ActionForward selectInteraction(ActionMapping mapping, 
								  ActionForm form,
								  HttpServletRequest request, 
								  HttpServletResponse response) throws Exception
	{
		InmateForm theForm = (InmateForm) form;
		String selectInteractionId = request.getParameter("selectInteractionId");
		// The helper root is reset only when an explicit numeric id is given. The "home" value is
		// matched ignoring case and clears the selection. Anything else, including a missing
		// parameter, falls back to the id chosen in the UI.
		if(selectInteractionId != null && StringUtils.isNumeric(selectInteractionId))
		{
			theForm.getInmateUI().getInteractionService().setInteractionId(Long.valueOf(selectInteractionId));
			theForm.getInmateUI().getInteractionService().setInteractionHelperRoot(null);
		}
		else if("home".equalsIgnoreCase(selectInteractionId))
		{
			theForm.getInmateUI().getInteractionService().setInteractionId(null);
		}
		else
		{
			theForm.getInmateUI().getInteractionService().
				setInteractionId(theForm.getInmateUI().getSelectInteractionId());
		}
		return mapping.findForward(getSuccessForward());
	}
	
	/**
	 * Creates a barebones interaction so that the user can flesh it out via the
	 * UI integration.
	 */
	public ActionForward createInteraction(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			theForm.getInmateUI().getInteractionService().createInteraction();
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * Opens an edit interaction screen for the user.  Evaluations with a
	 * questionnaire are redirected to the questionnaire editor; otherwise the
	 * interaction's view url is opened in edit mode when one is set.
	 */
	public ActionForward editInteraction(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			//Need to open up a questionnaire - easiest to do it here.  
			if(theForm.getInmateUI().getInteractionService().getInteractionHelper() instanceof EvaluationInteractionHelper)
			{
				EvaluationInteractionHelper theHelper = (EvaluationInteractionHelper) theForm.getInmateUI().getInteractionService().getInteractionHelper();
				if(theHelper.getQuestionnaireContext() != null)
				{
					//This is a BH pass-through object.  It is used as the
					//source for editing a questionnaire.
					QuestionnaireService queSVC = new QuestionnaireService();
					queSVC.setQuestionnaire(theHelper);
					request.getSession().setAttribute(QuestionnaireActions.QUE_SESSION_ATTR, queSVC);
					ActionForward forward = new ActionForward();
					// A redirect is used rather than a forward because the questionnaire screen
					// belongs to the core module, and the service handed to it travels in session,
					// not in the request.
					forward.setPath(HtmlConstants.buildFullURL(request, "core/questionnaire.do?reqCode=init"));
					forward.setRedirect(true);
					return forward;
				}
			}
			// Clears any questionnaire left in session by an earlier evaluation, so a
			// non-questionnaire interaction never opens against stale questionnaire state.
			request.getSession().setAttribute(QuestionnaireActions.QUE_SESSION_ATTR, null);
			if(theForm.getInmateUI().getInteractionService().getInteractionHelper() instanceof MultiAttachmentIntHelper)
			{
				//If it has attachments, then there is a directory structure that
				//needs to be loaded into session.  Use this to do it.
				MultiAttachmentIntHelper theHelper = (MultiAttachmentIntHelper) theForm.getInmateUI().getInteractionService().getInteractionHelper();
				FileObject theFolder = theHelper.getFolderObject();
				CoreVFSSecurityIMPL vfsSecurity = new CoreVFSSecurityIMPL(theForm.getInmateUI().getCurrentUser());
				// The returned forward is discarded; the call only matters for its side effect of
				// placing the attachment tree into session before the view url or success forward
				// is chosen.
				this.browseDocLibrary("vsf.auth.ccasecure", theFolder, vfsSecurity, 
						true, null, mapping, request);
			}
			
			if(theForm.getInmateUI().getInteractionService().getViewUrl() != null)
			{
				ActionForward forward = new ActionForward();
				StringBuffer viewURL = new StringBuffer(theForm.getInmateUI().getInteractionService().getViewUrl());
				
				// The view url is relative to the ims module. When this action runs under another
				// module prefix, "/../ims" is prepended to step back out of that module, e.g.
				// "/stg" plus "/../ims/x.do" ends up at "/ims/x.do".
				if(!"/ims".equals(mapping.getModuleConfig().getPrefix()))
				{
					viewURL.insert(0, "/../ims");
				}
				
				// The check runs on the original view url, not the buffer, so a prepended prefix
				// cannot change the choice. "x.do?id=5" becomes "x.do?id=5&mode=edit", and "x.do"
				// becomes "x.do?mode=edit".
				if(StringUtils.contains(theForm.getInmateUI().getInteractionService().getViewUrl(), "?"))
				{
					viewURL.append("&mode=edit");
				}
				else
				{
					viewURL.append("?mode=edit");
				}
				forward.setPath(viewURL.toString());
				return forward;
			}
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * Opens a read-only view of the interaction for the user.  Evaluations
	 * with a questionnaire are redirected to a read-only questionnaire,
	 * uploaded files are streamed inline, and otherwise the interaction's view
	 * url is opened in view mode when one is set.
	 */
	public ActionForward viewInteraction(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			if(theForm.getInmateUI().getInteractionService().getInteractionHelper() instanceof EvaluationInteractionHelper)
			{
				EvaluationInteractionHelper theHelper = (EvaluationInteractionHelper) theForm.getInmateUI().getInteractionService().getInteractionHelper();
				if(theHelper.getQuestionnaireContext() != null)
				{
					//This is a BH pass-through object.  It is used as the
					//source for displaying a questionnaire.
					QuestionnaireService queSVC = new QuestionnaireService();
					queSVC.setReadOnly(true);
					queSVC.setQuestionnaire(theHelper);
					request.getSession().setAttribute(QuestionnaireActions.QUE_SESSION_ATTR, queSVC);
					ActionForward forward = new ActionForward();
					forward.setPath(HtmlConstants.buildFullURL(request, "core/questionnaire.do?reqCode=init"));
					forward.setRedirect(true);
					return forward;
				}
			}
			request.getSession().setAttribute(QuestionnaireActions.QUE_SESSION_ATTR, null);
			if(theForm.getInmateUI().getInteractionService().getInteractionHelper() instanceof MultiAttachmentIntHelper)
			{
				//If it has attachments, then there is a directory structure that
				//needs to be loaded into session.  Use this to do it.
				MultiAttachmentIntHelper theHelper = (MultiAttachmentIntHelper) theForm.getInmateUI().getInteractionService().getInteractionHelper();
				FileObject theFolder = theHelper.getFolderObject();
				CoreVSFSecurityReadOnlyIMPL vfsSecurity = new CoreVSFSecurityReadOnlyIMPL();			 
				this.browseDocLibrary("vsf.auth.ccasecure", theFolder, vfsSecurity, 
						true, null, mapping, request);
			}
			//Stream the uploaded file inline to the response.
			if(theForm.getInmateUI().getInteractionService().getInteractionHelper() instanceof FileUploadInteractionHelper)
			{
				FileObject theFile = ((FileUploadInteractionHelper) theForm.getInmateUI().getInteractionService().getInteractionHelper()).getInteractionFile();
				if(theFile != null && theFile.exists())
				{
					// Returning null from a Struts action tells the framework the response has
					// already been written, so no forward is processed.
					this.copyFileToResponse(theFile, response, true);
				}
				return null;
			}
			
			if(theForm.getInmateUI().getInteractionService().getViewUrl() != null)
			{
				ActionForward forward = new ActionForward();
				StringBuffer viewURL = new StringBuffer(theForm.getInmateUI().getInteractionService().getViewUrl());
				
				if(!"/ims".equals(mapping.getModuleConfig().getPrefix()))
				{
					viewURL.insert(0, "/../ims");
				}
				
				if(StringUtils.contains(theForm.getInmateUI().getInteractionService().getViewUrl(), "?"))
				{
					viewURL.append("&mode=view");
				}
				else
				{
					viewURL.append("?mode=view");
				}
				forward.setPath(viewURL.toString());
				return forward;
			}
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * Streams the interaction's PDF inline to the response if it exists.
	 */
	public ActionForward viewInteractionPDF(ActionMapping mapping, 
									ActionForm form,
									HttpServletRequest request, 
									HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			FileObject pdfFile = theForm.getInmateUI().getInteractionService().getInteractionHelper().getPDFFileObject();
			if(pdfFile != null && pdfFile.exists())
			{
				this.copyFileToResponse(pdfFile, response, true);
				return null;
			}
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This method assumes that someone tried to update the interaction status
	 * without saving everything else first.  Most UIs have a "save" button on 
	 * a page and a bunch of workflow buttons.  If the user pushes the workflow
	 * button and an exception occurs, the workflow action will be rolled back
	 * and the UI will have no clue.  To fix this, we extract a new InteractionI
	 * and set the status on the bean before rolling back the workflow state.
	 */
	public ActionForward updateInteractionStatus(ActionMapping mapping, 
						ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		InmateForm theForm = (InmateForm) form;
		try
		{
			theForm.getInmateUI().getInteractionService().saveInteraction();
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			// On a failed save, the status the UI showed may no longer match the rolled-back
			// workflow. The stored status is reloaded and unsaved audit records are dropped so the
			// bean agrees with the database again. A null or non-positive id means the interaction
			// was never saved, so there is nothing to reload.
			Long intId = theForm.getInmateUI().getInteractionService().getInteractionId();
			if(intId != null && intId > 0)
			{
				InmateBusinessHandler bh = new InmateBusinessHandler();
				IInteraction info = bh.getInteraction(intId, Interaction.class.getName());
				theForm.getInmateUI().getInteractionService().getInteractionHelper().setStatus(info.getInteractionStatus());
				theForm.getInmateUI().getInteractionService().getInteractionHelper().getInteraction().getInteractionAuditList().removeUnsavedRecords();
			}
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * This method is responsible for replicating a save button on the screen.
	 * To achieve this we use the "saveInteraction" method call on the back-end
	 * class.
	 */
	public ActionForward saveInteraction(ActionMapping mapping, 
									ActionForm form,
									HttpServletRequest request, 
									HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			theForm.getInmateUI().getInteractionService().saveInteraction();
	        // The success text goes into the global messages under the "core.empty.error" key. It
	        // is saved before editInteraction runs, so it shows on whichever screen
	        // editInteraction picks.
	        ActionMessages errors = this.getActionMessages(request);
            ActionMessage ae = new ActionMessage("core.empty.error", "Record saved successfully.");
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveMessages(request, errors);
            
			return this.editInteraction(mapping, form, request, response);
		}
		catch(Exception e)
		{
			setEmptyError(e, request);
			// Both success and failure re-enter editInteraction, so the user stays on the edit
			// screen either way.
			return this.editInteraction(mapping, form, request, response);
		}
	}
	
	/**
	 * This method is responsible for deleting an interaction, sending the UI
	 * back to the main screen.
	 */
	public ActionForward deleteInteraction(ActionMapping mapping, 
									ActionForm form,
									HttpServletRequest request, 
									HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			theForm.getInmateUI().getInteractionService().deleteInteraction();
	        ActionMessages errors = this.getActionMessages(request);
            ActionMessage ae = new ActionMessage("core.empty.error", "Record deleted.");
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveMessages(request, errors);
            
            return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			setEmptyError(e, request);
			// A failed delete returns to the edit screen of the interaction that still exists. A
			// successful delete goes to the success forward.
			return this.editInteraction(mapping, form, request, response);
		}
	}
	
	/**
	 * This method assumes someone edited a PDF file and it should be saved back
	 * to the server.
	 */
	public ActionForward saveInteractionPdf(ActionMapping mapping, ActionForm form,
									HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			theForm.getInmateUI().getInteractionService().saveInteractionPdf();
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}

	public ActionForward deleteInteractionPdf(ActionMapping mapping, 
											  ActionForm form,
											  HttpServletRequest request, 
											  HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			// This deletes only the PDF file of the current interaction.
			FileObject pdfFile = theForm.getInmateUI().getInteractionService().getInteractionHelper().getPDFFileObject();
			if(pdfFile != null && pdfFile.exists())
			{
				pdfFile.delete();
			}
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This method assumes that someone just picked a document and placed it
	 * into a form field so that it can be uploaded.
	 */
	public ActionForward uploadInteractionFile(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			if(theForm.getInmateUI().getInteractionService().getInteractionHelper() instanceof FileUploadInteractionHelper)
			{
				// The file is saved through the helper first and the interaction saved afterwards.
				// The form's file field is cleared only when both succeed.
				String fileName = theForm.getTheFile().getFileName();
				((FileUploadInteractionHelper) theForm.getInmateUI().getInteractionService().getInteractionHelper()).
					saveInteractionFile(fileName, theForm.getTheFile().getInputStream());
				theForm.getInmateUI().getInteractionService().saveInteraction();
				theForm.setTheFile(null);
			}
			return this.viewInteraction(mapping, form, request, response);
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * This method allows a user to download the default template file of the
	 * interaction.
	 */
	public ActionForward downloadDefaultFile(ActionMapping mapping, 
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			if(theForm.getInmateUI().getInteractionService().getInteractionHelper() instanceof FileUploadInteractionHelper)
			{
				FileUploadInteractionHelper theIH = (FileUploadInteractionHelper) theForm.getInmateUI().getInteractionService().getInteractionHelper();
				response.addHeader("Content-disposition", "attachment; filename=" + theIH.getDefaultFileName());
				response.setContentType(CoreVFSUtil.getContentType(theIH.getDefaultFileName()));
				theIH.writeDefaultFile(response.getOutputStream());
				response.getOutputStream().flush();
				return null;
			}
			// This exception is caught just below and is reported through setErrorWithSuccess.
			throw new Exception("Invalid use.  The interaction helper must be of type: FileUploadInteractionHelper.");
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * Converts the uploaded file of the interaction to a PDF and then shows
	 * the interaction.
	 */
	public ActionForward convertInteractionFile(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			if(theForm.getInmateUI().getInteractionService().getInteractionHelper() instanceof FileUploadInteractionHelper)
			{
					((FileUploadInteractionHelper) theForm.getInmateUI().getInteractionService().getInteractionHelper()).convertFileToPDF();
					
			}
			return this.viewInteraction(mapping, form, request, response);
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * This method is responsible for receiving a request to send an email.
	 */
	public ActionForward sendMissingContractNotification(ActionMapping mapping, 
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		try
		{
			String inmateId = request.getParameter("inmateId");
			InmateBusinessHandler inmBH = new InmateBusinessHandler();
			InmateInfo theInmate = inmBH.getInmate(inmateId);
			
            // Each field is followed by a blank line. This method always returns null after
            // writing a small HTML fragment, so it suits a request that expects a fragment rather
            // than a page.
            String newline = System.getProperty("line.separator");
            StringBuffer message = new StringBuffer("Please configure a new 'Supervision Contract' in CCANet for the following:");
            message.append(newline);
            message.append(newline);
            message.append("Facility: ");
            message.append(theInmate.getLatestBooking().getFacilityOrg().getName());
            message.append(newline);
            message.append(newline);
            message.append("OMS Agency ID: ");
            message.append(theInmate.getLatestBooking().getSupervisionAgencyID());
            message.append(newline);
            message.append(newline);
            message.append("OMS Agency Name: ");
            message.append(theInmate.getLatestBooking().getSupervisionAgency());
            message.append(newline);
            message.append(newline);
            message.append("CCA Inmate ID: ");
            message.append(theInmate.getPermanentId());
            message.append(newline);
            message.append(newline);
            message.append("Inmate Name: ");
            message.append(theInmate.getFullName());
            message.append(newline);
            message.append(newline);
            message.append("Commit Date: ");
            message.append(theInmate.getLatestBooking().getSupervisionStartDate());
            message.append(newline);
            message.append(newline);
            message.append("Inmate Status: ");
            message.append(theInmate.getLatestBooking().getSupervisionStatusDesc());
            message.append(newline);
            message.append(newline);
            message.append("Message sent from: ");
            message.append(HtmlConstants.buildFullURL(request, ""));
            CoreMailInfo mailInfo = new CoreMailInfo();
            mailInfo.setFrom(this.getCurrentUserProfile(request).getEmail());
            ArrayList toList = new ArrayList();
            //Admin mail list
            toList.addAll(Arrays.asList(StringUtils.split(ConfigProperties.getPropAsString("CCANet.Admin.EmailList"), ",")));
            mailInfo.setToList(toList);
            mailInfo.setSubject("Configure a new 'Supervision Contract' in CCANet");
            mailInfo.setTextMessage(message.toString());
            mailInfo.sendMail();
            response.getWriter().write("<div>Email Sent</div>");
			return null;
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	/**
	 * This method is responsible for allowing the user to edit inmate
	 * attributes without having to use an interaction.
	 */
	public ActionForward saveInmateAttributes(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			theForm.getInmateUI().saveInmateAttributes();
	        ActionMessages errors = this.getActionMessages(request);
            ActionMessage ae = new ActionMessage("core.empty.error", "Record saved successfully.");
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveMessages(request, errors);
			return mapping.findForward(getSuccessForward());
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * Places the STG image library into session so the user can browse it.
	 */
	public ActionForward browseSTGImageLibrary(ActionMapping mapping, 
			ActionForm form, HttpServletRequest request, HttpServletResponse response)  
			throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			FileObject theFolder = 
				((STGEvaluationService) theForm.getInmateUI().getInteractionService()).getImagesVFSRootObject();
			CoreVFSSecurityIMPL vfsSecurity = new CoreVFSSecurityIMPL(theForm.getInmateUI().getCurrentUser());
			return this.browseDocLibrary("vsf.auth.ccasecure", theFolder, vfsSecurity, 
											true, null, mapping, request);
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}
	
	/**
	 * Places the AT miscellaneous library into session so the user can
	 * browse it.
	 */
	public ActionForward browseATMiscLibrary(ActionMapping mapping, 
			ActionForm form, HttpServletRequest request, HttpServletResponse response)  
			throws Exception
	{
		try
		{
			InmateForm theForm = (InmateForm) form;
			FileObject theFolder = 
				((AddictionsService) theForm.getInmateUI().getInteractionService()).getATMiscVFSRootObject();
			CoreVFSSecurityIMPL vfsSecurity = new CoreVFSSecurityIMPL(theForm.getInmateUI().getCurrentUser());
			return this.browseDocLibrary("vsf.auth.ccasecure", theFolder, vfsSecurity, 
											true, null, mapping, request);
		}
		catch(Exception e)
		{
			return this.setErrorWithSuccess(e, mapping, request);
		}
	}

	/**
	 * This method is responsible for clearing the search results
	 */
	public ActionForward clearSearchResults(ActionMapping mapping, 
										ActionForm form,
										HttpServletRequest request, 
										HttpServletResponse response) throws Exception
	{
		InmateForm theForm = (InmateForm) form;
		// This only hides the search options and then refreshes; it does not clear the stored
		// results.
		theForm.getInmateSearchUI().setDisplayInmateSearchOptions(false);
		return this.refresh(mapping, form, request, response);
	}

}
