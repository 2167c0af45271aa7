/*
 * Handles the discipline screens as a Struts dispatch action. Each handler casts the form to
 * DisciplineForm and calls one method on the form's DisciplineUI, which holds the screen state
 * across requests. Most handlers first call init when the UI is null. The record handlers then
 * forward to "recSuccess", and the library handlers put a browse tree in the session. Two session
 * attributes carry state to the views: setViewData sets "filterInfo" from the UI's filter map, and
 * browseDocLibrary sets "fileObjectTree".
 */
package com.norvivo.ims.disc.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.ui.jenkov.FileObjectTreeDao;
import com.norvivo.core.common.vfs.CoreVFSSecurityIMPL;
import com.norvivo.core.common.vfs.CoreVSFSecurityReadOnlyIMPL;
import com.norvivo.core.common.vfs.VFSSecurityI;
import com.norvivo.ims.disc.ui.DisciplineUI;
import com.jenkov.prizetags.tree.impl.Tree;
import com.jenkov.prizetags.tree.itf.ITree;

import java.util.Comparator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.vfs.FileObject;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DisciplineActions extends CoreDispatchAction {
		
	/**
	 * Holds the forward name "recSuccess", assigned in initFields from the constructor. Most
	 * record-level handlers return it on both success and failure.
	 */
	private String FORWARD_REC_SUCCESS;

	private void initFields() {
		FORWARD_REC_SUCCESS = "recSuccess";
	}
	
	public DisciplineActions() {
		initFields();
	}

	/**
	 * Set fields every request on the request object and session objects.
	 * @param coreForm
	 * @param request
	 */
	@Override
	protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
		
		// Any exception, such as a null UI or a form of another type, is swallowed, so the filter
		// step never stops the view from rendering.
		try {
			DisciplineForm theForm = (DisciplineForm)coreForm;
			
			// Putting the constant first keeps a null display mode from throwing. Any other mode
			// clears the attribute, so a filter map left over from an earlier report is not shown.
			if("REPORT".equals(theForm.getDiscUI().getResultDisplay())){
				request.getSession().setAttribute("filterInfo",theForm.getDiscUI().getDisciplineFilterMap());
			}else{
				request.getSession().setAttribute("filterInfo",null);
			}	
		}catch(Exception e) {}
	}
	
	/**
	 * Creates the discipline UI if it does not exist yet and shows the view.
	 */
	public ActionForward init(ActionMapping mapping, 
							      ActionForm form, 
							      HttpServletRequest request, 
							      HttpServletResponse response) throws Exception {
		
		DisciplineForm theForm = (DisciplineForm) form;

		// An existing UI is kept, so search state survives repeated init calls. A new UI is built
		// from the current user profile only the first time.
		if(theForm.getDiscUI()==null){
			DisciplineUI theUI = new DisciplineUI(getCurrentUserProfile(request));
			theForm.setDiscUI(theUI);
		}

		return super.view(mapping, form, request, response);
	}

	/**
	 * Executes discipline search. 
	 */
	public ActionForward search(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		// search and resetSearch do not call init, so a null UI throws here. setErrorWithSuccess
		// records the error, and the view is still shown.
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			theForm.getDiscUI().search();	
		} catch(Exception e) {
			setErrorWithSuccess(e,mapping,request);
		}

		return super.view(mapping, form, request, response);
	}

	/**
	 * Reset discipline search form values. 
	 */
	public ActionForward resetSearch(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			theForm.getDiscUI().resetSearch();	
		} catch(Exception e) {
			setErrorWithSuccess(e,mapping,request);
		}

		return super.view(mapping, form, request, response);
	}

	/**
	 * Executes a discipline inmate search.
	 */
	public ActionForward searchInmates(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			// The forward that init returns is discarded. It is called only so that it creates the
			// UI.
			if(theForm.getDiscUI()==null){
				this.init(mapping,form,request,response);
			}
			theForm.getDiscUI().getInmateSearchUI().searchInmates();			
			// Success and failure both go to "recSuccess". A failure differs only by the error
			// that setEmptyError records on the request.
			return mapping.findForward(FORWARD_REC_SUCCESS);
		} catch(Exception e) {
			setEmptyError(e,request);
			return mapping.findForward(FORWARD_REC_SUCCESS);
		}
	}
	
	/**
	 * Resets the inmate search results.
	 */
	public ActionForward resetInmateSearch(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			// getDiscUI() is dereferenced before this check, so when there is no discipline UI the
			// exception path is taken.
			if(theForm.getDiscUI().getInmateSearchUI()==null){
				this.init(mapping,form,request,response);
			}
			theForm.getDiscUI().getInmateSearchUI().resetInmateSearch();			
			return mapping.findForward(FORWARD_REC_SUCCESS);
		} catch(Exception e) {
			setEmptyError(e,request);
			return mapping.findForward(FORWARD_REC_SUCCESS);
		}
	}
	
	/**
	 * Selects an inmate as a new offender for an intervention/root-cause.
	 * Receives an inmate id.
	 */
	public ActionForward setNewIntInmate(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			if(theForm.getDiscUI()==null){
				this.init(mapping,form,request,response);
			}

			String idParm = request.getParameter("inmateId");
			// A missing "inmateId" parameter clears the selection. Any present value, even an
			// empty string, is passed on unchanged.
			if(idParm!=null){
				theForm.getDiscUI().setNewIntInmateId(idParm);	
			}else{
				theForm.getDiscUI().setNewIntInmateId(null);
			}
			
			return mapping.findForward(FORWARD_REC_SUCCESS);
		} catch(Exception e) {
			setEmptyError(e,request);
			return mapping.findForward(FORWARD_REC_SUCCESS);
		}
	}
	
	/**
	 * Creates a new intervention/root-cause.
	 */
	public ActionForward createInt(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			if(theForm.getDiscUI()==null){
				this.init(mapping,form,request,response);
			}

			theForm.getDiscUI().createInt();
			// Refreshing the session "filterInfo" after the create lets a report view show the
			// UI's current filter map.
			setViewData(theForm,request);	
			
			return mapping.findForward(FORWARD_REC_SUCCESS);
		} catch(Exception e) {
			setEmptyError(e,request);
			return mapping.findForward(FORWARD_REC_SUCCESS);
		}
	}
	
	/**
	 * Selects a intervention/root-cause to load.
	 * Receives an intervention id.
	 */
	public ActionForward selectInt(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			if(theForm.getDiscUI()==null){
				this.init(mapping,form,request,response);
			}

			String idParm = request.getParameter("selectIntId");
			// Long.decode accepts decimal, "0x" or "#" hex, and leading-zero octal, so "017"
			// becomes 15. A null or unparsable id throws, and the selection is cleared to null
			// instead of the request failing.
			try{
				theForm.getDiscUI().setIntId(java.lang.Long.decode(idParm));
			}catch(Exception e){
				theForm.getDiscUI().setIntId(null);
			}
			setViewData(theForm,request);
			
			return mapping.findForward(FORWARD_REC_SUCCESS);
		} catch(Exception e) {
			// Errors here go through setErrorWithSuccess, and its forward is returned instead of
			// "recSuccess".
			return setErrorWithSuccess(e,mapping,request);
		}
	}
	
	/**
	 * Saves an intervention/root-cause.
	 */
	public ActionForward saveInt(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			if(theForm.getDiscUI()==null){
				this.init(mapping,form,request,response);
			}

			theForm.getDiscUI().saveInt();
			setViewData(theForm,request);
			return mapping.findForward(FORWARD_REC_SUCCESS);
		} catch(Exception e) {
			setEmptyError(e,request);
			return mapping.findForward(FORWARD_REC_SUCCESS);
		}
	}
	
	/**
	 * Deletes a intervention/root-cause.
	 */
	public ActionForward deleteInt(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			if(theForm.getDiscUI()==null){
				this.init(mapping,form,request,response);
			}
			theForm.getDiscUI().deleteInt();
			setViewData(theForm,request);
			
			// This handler forwards through getSuccessForward() instead of "recSuccess".
			return mapping.findForward(getSuccessForward());
		} catch(Exception e) {
			return setErrorWithSuccess(e,mapping,request);
		}
	}	
	
	/**
	 * Builds a jenkov tree structure based on the specified file object.
	 * @param theAuthProp
	 * @param rootFolder
	 * @param vfsSecurity
	 * @param singleSelectMode
	 * @param fileNodeComparator
	 * @param mapping
	 * @param request
	 * @throws Exception
	 */
	protected ActionForward browseDocLibrary(String theAuthProp,
											FileObject rootFolder,
											VFSSecurityI vfsSecurity,
											boolean singleSelectMode,
											Comparator fileNodeComparator,
											ActionMapping mapping,
											HttpServletRequest request) throws Exception {
		
		// Each call stores a new tree in the session as "fileObjectTree", replacing any earlier
		// one, for the "browseDocLibrary" view to read. The DAO gets the property name, the root
		// folder and the security object, and the root node is displayed. The comparator is set
		// only when non-null; otherwise the DAO keeps its own ordering.
		try{
			// Creation of the filetree.
			ITree tree = new Tree();
			tree.setSingleSelectionMode(singleSelectMode);
			FileObjectTreeDao treeDao = new FileObjectTreeDao(theAuthProp,rootFolder,vfsSecurity);
			treeDao.setDisplayRootNode(true);
			if(fileNodeComparator!=null){
				treeDao.setNodeComparator(fileNodeComparator);
			}
			tree.setTreeDao(treeDao);
			request.getSession().setAttribute("fileObjectTree",tree);
			return mapping.findForward("browseDocLibrary");
		} catch(Exception e) {
			return setErrorWithSuccess(e,mapping,request);
		}
	}
	
	/**
	 * Creates a new discipline library.
	 */
	public ActionForward createDiscLibrary(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			if(theForm.getDiscUI()==null){
				this.init(mapping,form,request,response);
			}

			theForm.getDiscUI().createDiscLibrary();
			
			return mapping.findForward(FORWARD_REC_SUCCESS);
		} catch(Exception e) {
			setEmptyError(e,request);
			return mapping.findForward(FORWARD_REC_SUCCESS);
		}
	}
	
	/**
	 * Deletes an existing discipline library.
	 */
	public ActionForward deleteDiscLibrary(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			if(theForm.getDiscUI()==null){
				this.init(mapping,form,request,response);
			}

			theForm.getDiscUI().deleteDiscLibrary();		
			return mapping.findForward(FORWARD_REC_SUCCESS);
		} catch(Exception e) {
			setEmptyError(e,request);
			return mapping.findForward(FORWARD_REC_SUCCESS);
		}
	}
	
	/**
	 * Browses the discipline library with the current user's permissions.
	 */
	public ActionForward editDiscLibrary(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			// Edit browsing checks access with a security object built from the UI's current user.
			// There is no init here, so a null UI throws and goes to setErrorWithSuccess.
			CoreVFSSecurityIMPL vfsSecurity = new CoreVFSSecurityIMPL(theForm.getDiscUI().getCurrentUser());
			FileObject theFolder = theForm.getDiscUI().getDiscLibrary();
			return browseDocLibrary("vsf.auth.ccasecure",
									theFolder,
									vfsSecurity,
									true,
									null,
									mapping,
									request);
			
		} catch(Exception e) {
			return setErrorWithSuccess(e,mapping,request);
		}
	}
	
	/**
	 * Browses the discipline library read-only.
	 */
	public ActionForward viewDiscLibrary(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception {
		
		try{
			DisciplineForm theForm = (DisciplineForm)form;
			// This is the same browse as editDiscLibrary. The only difference is a read-only
			// security object that takes no user.
			CoreVSFSecurityReadOnlyIMPL vfsSecurity = new CoreVSFSecurityReadOnlyIMPL();
			FileObject theFolder = theForm.getDiscUI().getDiscLibrary();
			return browseDocLibrary("vsf.auth.ccasecure",
									theFolder,
									vfsSecurity,
									true,
									null,
									mapping,
									request);
		} catch(Exception e) {
			return setErrorWithSuccess(e,mapping,request);
		}
	}
	
}
