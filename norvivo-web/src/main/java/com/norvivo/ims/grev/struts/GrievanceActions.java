/*
 * Struts dispatch controller for the grievance screens; each public method handles one request
 * through the GrievanceUI held on the GrievanceForm and forwards to a named view. Most handlers
 * create that UI through init() when the form has none, then call one operation on it. Apart from
 * init, every handler catches exceptions and reports them through the superclass's setEmptyError
 * or setErrorWithSuccess. Handlers that create, select, save or delete a grievance then call
 * setViewData, which keeps the session attribute "filterInfo" in step with the UI's result
 * display. The library handlers build a file tree over a virtual-file-system folder and leave it
 * in the session for the browse view.
 */
package com.norvivo.ims.grev.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.ui.jenkov.FileObjectTreeDao;
import com.norvivo.core.common.vfs.CoreVFSSecurityIMPL;
import com.norvivo.core.common.vfs.CoreVSFSecurityReadOnlyIMPL;
import com.norvivo.core.common.vfs.VFSSecurityI;
import com.norvivo.ims.grev.ui.GrievanceUI;
import com.jenkov.prizetags.tree.impl.Tree;
import com.jenkov.prizetags.tree.itf.ITree;

import java.util.Comparator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.vfs.FileObject;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
*	Action class for Grievances.
*	Acts as a controller for the View
*
*/
public class GrievanceActions extends CoreDispatchAction {

    /**
     * Forward name used by handlers that stay on the grievance record page; it is assigned in the
     * constructor through initFields.
     */
    private String FORWARD_REC_SUCCESS;

    private void initFields(){
      this.FORWARD_REC_SUCCESS = "recSuccess";
    }

    /**
     * Puts the UI's grievance filter map into the session under "filterInfo" only when the result
     * display is "REPORT", and clears it otherwise. Any exception, such as a form with no GrevUI,
     * is ignored, so the caller carries on and the attribute keeps its previous value.
     */
    protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
       try {
    	   GrievanceForm theForm = (GrievanceForm)coreForm;
    	   
    	   //store filter info in session for use
    	   if ("REPORT".equals(theForm.getGrevUI().getGrevResultDisplay())) {
    		   request.getSession().setAttribute("filterInfo", theForm.getGrevUI().getGrievanceFilterMap());    		   
    	   }
    	   else {
    		   request.getSession().setAttribute("filterInfo", null);    		   
    	   }
       }
       catch(Exception ex) {}        
    }
    
	/**
	 * Builds the GrievanceUI only once per form, tied to the current user's profile, so later
	 * calls keep the existing search state. Other handlers call this as a lazy setup step and
	 * ignore the forward it returns.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			            	  HttpServletResponse response)
		throws Exception {

		  GrievanceForm theForm = (GrievanceForm) form;		    

		  //create the UI
		  if (theForm.getGrevUI() == null) {
		      GrievanceUI grevUI = new GrievanceUI(getCurrentUserProfile(request));
		      theForm.setGrevUI(grevUI);
		  }

		  return super.view(mapping, form, request, response);
    }

    /**
     * Failures are reported, but the view is still rendered through super.view, so the page
     * reappears with the error.
     */
    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
    	                        HttpServletResponse response)
	    throws Exception {

        try {
		   GrievanceForm theForm = (GrievanceForm) form;

		   // There is no GrevUI check here, so calling this before init raises a
		   // NullPointerException, which the catch reports.
		   theForm.getGrevUI().search();
        }
        catch(Exception ex) {
           setErrorWithSuccess(ex, mapping, request);
        }

	   return super.view(mapping, form, request, response);
    }

    public ActionForward resetSearch(ActionMapping mapping, ActionForm form, HttpServletRequest request,
    		                      	 HttpServletResponse response)
	    throws Exception {
          try {
	           GrievanceForm theForm = (GrievanceForm) form;

	           // The session filter is cleared together with the search, so a later report cannot
	           // use the old filter.
	           theForm.getGrevUI().resetSearch();
	           
	           //clear out filter info in session
	           request.getSession().setAttribute("filterInfo", null);
          }
          catch(Exception ex) {
            setErrorWithSuccess(ex, mapping, request);
          }

		  return super.view(mapping, form, request, response);
    }

	public ActionForward searchInmates(ActionMapping mapping, ActionForm form,
									   HttpServletRequest request, HttpServletResponse response)
		throws Exception {

		try {
			GrievanceForm theForm = (GrievanceForm) form;
            if (theForm.getGrevUI() == null)
                   this.init(mapping, form, request, response);

			theForm.getGrevUI().getInmateSearchUI().searchInmates();
			return mapping.findForward(FORWARD_REC_SUCCESS);
		}
		catch(Exception ex) {
		   setEmptyError(ex, request);
		   return mapping.findForward(FORWARD_REC_SUCCESS);
	    }
    }

	public ActionForward resetInmateSearch(ActionMapping mapping, ActionForm form,
    		                               HttpServletRequest request, HttpServletResponse response)
	    throws Exception {

		try {
			GrievanceForm theForm = (GrievanceForm) form;
            if (theForm.getGrevUI().getInmateSearchUI() == null)
                   this.init(mapping, form, request, response);

			theForm.getGrevUI().getInmateSearchUI().resetInmateSearch();
			return mapping.findForward(FORWARD_REC_SUCCESS);
		}
		catch(Exception ex) {
		   setEmptyError(ex, request);
		   return mapping.findForward(FORWARD_REC_SUCCESS);
	   }
	}

    /**
    * Called when user selects an inmate from inmate search list.
    */
    public ActionForward setNewGrevInmate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	    throws Exception {

       try {
    	    GrievanceForm  theForm = (GrievanceForm)form;
            if (theForm.getGrevUI() == null)
               this.init(mapping, form, request, response);

    	    // The raw string is handed to the UI unparsed; a missing parameter clears the
    	    // selection.
    	    String idParm = request.getParameter("inmateId");
    	    if (idParm != null)
         	   theForm.getGrevUI().setNewGrevInmateId(idParm);
    	    else  //user cancelled inmate search without selecting inmate
    		   theForm.getGrevUI().setNewGrevInmateId(null);

    	    return mapping.findForward(FORWARD_REC_SUCCESS);
       }
	   catch(Exception ex) {
           setEmptyError(ex, request);
    	   return mapping.findForward(FORWARD_REC_SUCCESS);
	   }
    }
    
    public ActionForward createGrev(ActionMapping mapping, ActionForm form,
			                        HttpServletRequest request, HttpServletResponse response)
	     throws Exception {

         try {
	           GrievanceForm theForm = (GrievanceForm) form;
               if (theForm.getGrevUI() == null)
                   this.init(mapping, form, request, response);

		       theForm.getGrevUI().createGrev();
		       setViewData(theForm, request);  // stores filter info if appropriate
		       
		       return mapping.findForward(FORWARD_REC_SUCCESS);
         }
	     catch(Exception ex) {
	         setEmptyError(ex, request);

	         return mapping.findForward(FORWARD_REC_SUCCESS);
	     }
   }

	 public ActionForward selectGrev(ActionMapping mapping, ActionForm form,
			                         HttpServletRequest request, HttpServletResponse response)
		throws Exception {

	         try {
	        	 GrievanceForm  theForm = (GrievanceForm)form;
	             if (theForm.getGrevUI() == null)
	                 init(mapping, form, request, response);

		         // A missing or malformed id makes Long.decode throw, and the inner catch clears
		         // the selection instead of failing the request.
		         String idParm = request.getParameter("selectGrevId");
		         try {
			           // Long.decode accepts decimal, hex and octal forms: "42" gives 42, "0x1F"
			           // gives 31 and "017" gives 15.
			           theForm.getGrevUI().setGrevId(Long.decode(idParm));
		         } 
		         catch(Exception ignore) {
		        	   theForm.getGrevUI().setGrevId(null);
		         }
		         setViewData(theForm, request);
		         return mapping.findForward(FORWARD_REC_SUCCESS);
           }
	       catch(Exception ex) {
	        	// Unlike create and save, which call setEmptyError and stay on the record page, a
	        	// failure here uses the forward returned by setErrorWithSuccess.
	        	return setErrorWithSuccess(ex, mapping, request);
	       }
     }

     public ActionForward saveGrev(ActionMapping mapping, ActionForm form,
    		                       HttpServletRequest request, HttpServletResponse response)
	      throws Exception  {

    	 	 try {
    	 		 GrievanceForm  theForm = (GrievanceForm)form;
                 if (theForm.getGrevUI() == null)
                     init(mapping, form, request, response);

                 theForm.getGrevUI().saveGrev();
                 setViewData(theForm, request);
                 return mapping.findForward(FORWARD_REC_SUCCESS);
    	 	 }
    		 catch(Exception ex) {
       		   setEmptyError(ex, request);
   			   return mapping.findForward(FORWARD_REC_SUCCESS);
   		     }
     }

    public ActionForward deleteGrev(ActionMapping mapping, ActionForm form,
	                        	    HttpServletRequest request, HttpServletResponse response)
	    throws Exception {

    	 try {
			  GrievanceForm theForm = (GrievanceForm) form;
              if (theForm.getGrevUI() == null)
                  init(mapping, form, request, response);

     		  theForm.getGrevUI().deleteGrev();
     		  setViewData(theForm, request);
     		  // After a delete, control goes to the superclass success forward rather than back to
     		  // the record page.
     		  return mapping.findForward(getSuccessForward());
    	 } 		  
		 catch(Exception ex) {
			return setErrorWithSuccess(ex, mapping, request);
		 }
    }
    
    /**************
     * VIRTUAL FS API
     */

    /**
     * Displays a tree for browsing files & folders
     */
    protected ActionForward browseDocLibrary(String authProp, FileObject rootFolder, VFSSecurityI vfsSecurity, 
    										 boolean singleSelectMode, Comparator fileNodeComparator,
                                             ActionMapping mapping, HttpServletRequest request)
            throws Exception {
    	
    	// Builds a fresh Tree on every call, so earlier selection and expansion state is dropped.
    	// The tree's FileObjectTreeDao is rooted at rootFolder, shows that root node and is
    	// filtered by vfsSecurity under the given auth property name. singleSelectMode decides
    	// whether one or many nodes can be selected.
    	try {
	        ITree tree = new Tree();
	        tree.setSingleSelectionMode(singleSelectMode);
	
	        FileObjectTreeDao treeDao = new FileObjectTreeDao(authProp, rootFolder, vfsSecurity);
	        treeDao.setDisplayRootNode(true);
	        // With a null comparator the DAO keeps its default node order.
	        if (fileNodeComparator != null)
	        	treeDao.setNodeComparator(fileNodeComparator);
	        tree.setTreeDao(treeDao);
	
	        // The tree replaces any earlier "fileObjectTree" in the session; the
	        // "browseDocLibrary" view reads it from there.
	        request.getSession().setAttribute("fileObjectTree", tree);
        
	        return mapping.findForward("browseDocLibrary");
	    } catch (Exception e) {
	        return setErrorWithSuccess(e, mapping, request);
	    }
    }

    /**
     * Creates the grievance library
     */
    public ActionForward createGrevLibrary(ActionMapping mapping, ActionForm form,
										  HttpServletRequest request, HttpServletResponse response)
	     throws Exception {

         // Stays on the record page whether the library is created or the call fails.
         try {
	           GrievanceForm theForm = (GrievanceForm) form;
               if (theForm.getGrevUI() == null)
                   this.init(mapping, form, request, response);

		       theForm.getGrevUI().createGrevLibrary();
		  	   return mapping.findForward(FORWARD_REC_SUCCESS);  // stay on page
         }
	     catch(Exception ex) {
	         setEmptyError(ex, request);
	         return mapping.findForward(FORWARD_REC_SUCCESS);
	     }
   }

   /**
    * Deletes the grievance library
    */
   public ActionForward deleteGrevLibrary(ActionMapping mapping, ActionForm form,
		                                  HttpServletRequest request, HttpServletResponse response)
	     throws Exception {

        // Stays on the record page whether the library is deleted or the call fails.
        try {
   	           GrievanceForm theForm = (GrievanceForm) form;
               if (theForm.getGrevUI() == null)
                   this.init(mapping, form, request, response);

   		       theForm.getGrevUI().deleteGrevLibrary();
  	           return mapping.findForward(FORWARD_REC_SUCCESS);  // stay on page
        }
	    catch(Exception ex) {
	          setEmptyError(ex, request);
	          return mapping.findForward(FORWARD_REC_SUCCESS);
	    }
   }


    /**
     * This displays the 'tree' in browse mode
     */
    public ActionForward editGrevLibrary(ActionMapping mapping, ActionForm form,
								   	     HttpServletRequest request, HttpServletResponse response)
	     throws Exception {

	        // Does not call init, so a form without a GrevUI gives a NullPointerException, which
	        // the catch reports.
	        try {
	          GrievanceForm theForm = (GrievanceForm) form;
	
			  // The security object is built from the current user, so the nodes shown and the
			  // actions allowed follow that user. Both library browsers pass the same auth
			  // property, single selection and no comparator.
			  CoreVFSSecurityIMPL vfsSecurity = new CoreVFSSecurityIMPL(theForm.getGrevUI().getCurrentUser());
			
			  FileObject theFolder = theForm.getGrevUI().getGrevLibrary();
	
			  return browseDocLibrary("vsf.auth.ccasecure", theFolder, vfsSecurity, true, null, mapping, request);
	
	        } catch (Exception ex) {
	           return setErrorWithSuccess(ex, mapping, request);
	        }
        }
	   
	   /**
	    * This displays the 'tree' in READ ONLY browse mode
	    */
	   public ActionForward viewGrevLibrary(ActionMapping mapping, ActionForm form,
										     HttpServletRequest request, HttpServletResponse response)
			     throws Exception {

			        try {
			          GrievanceForm theForm = (GrievanceForm) form;
			
					  // Takes no user, unlike editGrevLibrary, so every caller gets the same
					  // read-only access to the library.
					  CoreVSFSecurityReadOnlyIMPL vfsSecurity = new CoreVSFSecurityReadOnlyIMPL();
					
					  FileObject theFolder = theForm.getGrevUI().getGrevLibrary();
			
					  return browseDocLibrary("vsf.auth.ccasecure", theFolder, vfsSecurity, true, null, mapping, request);
			
			        } catch (Exception ex) {
			           return setErrorWithSuccess(ex, mapping, request);
			        }
		  }

 

	/**
	 * Sets the record-page forward name before any handler runs.
	 */
	public GrievanceActions()
	{
	  initFields();
	}
}
