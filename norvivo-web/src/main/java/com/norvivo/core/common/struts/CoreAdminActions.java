package com.norvivo.core.common.struts;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.lookup.util.LookUpTables;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Administrative dispatch actions: reload properties, refresh lookups, precompile JSPs and keep
 * the session alive. Failures are reported as a global "core.exception.error" message with code
 * "500".
 */
public class CoreAdminActions extends CoreDispatchAction{


    /**********************************************************************
    * Method: initSystemProperties
    * Description:
    * Reloads the configuration properties. Forwards to the error forward
    * if reloading fails, otherwise to the success forward.
    **********************************************************************/
    public ActionForward initSystemProperties(ActionMapping uiMapping,
                                 ActionForm uiForm,
                   HttpServletRequest request, HttpServletResponse response)throws Exception {

       try {
           // Any exception while reloading sends the user to the error forward with the exception
           // attached to the message.
           ConfigProperties.newInstance();
       }
       catch (Exception e)
       {
           // Creating the action errors for the form.
           CoreActionMessages errors = getActionErrors(request);

           // Creating the Web application exception for the error
           ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

           errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

            // Report any errors we have discovered back
            saveErrors(request, errors);

            // return error forward
            return uiMapping.findForward(getErrorForward());

       }
       return uiMapping.findForward(getSuccessForward());
   }



    /**********************************************************************
     * Method: initSystemLookups
     * Description:
     * Refreshes the lookup tables. Forwards to the error forward if
     * refreshing fails, otherwise to the success forward.
     **********************************************************************/
    public ActionForward initSystemLookups(ActionMapping uiMapping,
                                           ActionForm uiForm,
            HttpServletRequest request, HttpServletResponse response)throws Exception {

        try {
            // Any exception during the refresh sends the user to the error forward instead of the
            // success forward.
            LookUpTables.refreshLookUpTables();
        }
        catch (Exception e)
        {
            // Creating the action errors for the form.
            CoreActionMessages errors = getActionErrors(request);

            // Creating the Web application exception for the error
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

            // Report any errors we have discovered back
            saveErrors(request, errors);

            // return error forward
            return uiMapping.findForward(getErrorForward());

        }
        return uiMapping.findForward(getSuccessForward());
    }


    /**********************************************************************
     * Method: precompileJsps
     * Description:
     * Precompiles all jsps under the path given by the "uriPath" request
     * parameter (default "/"). Each jsp is included with the query string
     * "jsp_precompile" and a response whose writer discards the output.
     * Writes the list of compiled jsps as an HTML page.
     **********************************************************************/
    public ActionForward precompileJsps(ActionMapping uiMapping,
                                          ActionForm uiForm,
           HttpServletRequest request, HttpServletResponse response)throws Exception {

        try {
			String uriPath = request.getParameter("uriPath");
			// A missing, empty or blank "uriPath" falls back to the context root, so the whole
			// application is scanned.
			if(StringUtils.trimToNull(uriPath)==null){
				uriPath = "/";
			}

			// Initial rendering of the page
			response.getWriter().write("<html><head><title>Precompiling *.JSPs</title></head>");
			response.getWriter().write("<body><h4>Precompiling *.JSPs:</h4>");
			response.getWriter().write("<ul>");

			// Every include sees the query string "jsp_precompile", so each JSP is compiled rather
			// than run for the page.
			HttpServletRequest req = new HttpServletRequestWrapper(request) {
				public String getQueryString() {
					return "jsp_precompile";
				}
			};

			// The included JSPs write into a byte buffer that is thrown away, so their output
			// never reaches the browser. Only the list built here is written to the real response.
			HttpServletResponse res = new HttpServletResponseWrapper(response) {
				public PrintWriter getWriter() {
					return new PrintWriter( new ByteArrayOutputStream() );
				}
			};

			StringBuffer compiledJSPList = new StringBuffer();
			compileAllJsps(compiledJSPList, req, res, uriPath);
			response.getWriter().write(compiledJSPList.toString());
			response.getWriter().write("</ul><h4>Done.</h4></body> </html>");

		}
        catch (Exception e)
        {
            // Creating the action errors for the form.
            CoreActionMessages errors = getActionErrors(request);

            // Creating the Web application exception for the error
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);

            // Report any errors we have discovered back
            saveErrors(request, errors);

            // return error forward
            return uiMapping.findForward(getErrorForward());
        }
        finally {
			// The real writer is flushed and closed on every path, including the error path, so it
			// may already be closed when the error forward is handled.
			response.getWriter().flush();
			response.getWriter().close();
        }
        // Returning null tells Struts the response is complete and no forward follows.
        return null;
    }


	/***********************************************************************
	 * Method: compileAllJsps
	 * Description:
	 * Traverses through all jsps under the given path, recursing into
	 * sub directories, and includes each one so that it gets compiled.
	 * throws IOException, ServletException
	 **********************************************************************/
	private void compileAllJsps(StringBuffer compiledJSPList, HttpServletRequest request, HttpServletResponse response, String uripath) throws IOException, ServletException {
		// Resource paths ending in "/" are subdirectories and are scanned recursively. Only ".jsp"
		// paths are included; other files are skipped.
		Set set = this.getServlet().getServletContext().getResourcePaths(uripath);
		for (Iterator iter = set.iterator(); iter.hasNext();) {
    		String uri = (String)iter.next();
			if(uri.endsWith(".jsp")){
				compiledJSPList.append("<li>"+uri+"</li>");
				RequestDispatcher rd = this.getServlet().getServletContext().getRequestDispatcher(uri);
				// A JSP without a dispatcher stops the whole run with an Error, which the catch
				// (Exception) in precompileJsps does not handle.
				if ( rd == null ) {
					throw new Error( uri + " - not found" );
				}
				else {
					rd.include(request, response);
				}
			}else if(uri.endsWith("/")){
				compileAllJsps(compiledJSPList, request, response, uri);
			}
		}
	}

/**
 * This action is meant to be called via Ajax.  Like any other action of
 * this dispatch action, each invocation touches the current user session.
 * Writes the current login name to the response.
 */
	public ActionForward keepAlive(ActionMapping uiMapping, ActionForm uiForm,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
			try
			{
				// The request itself refreshes the session, so only the login name has to be
				// written back.
				response.getWriter().write("<div>Session was refreshed for: " + getCurrentLoginName(request)+"</div>");
				
			}
			catch (Exception e)
			{
				return setErrorWithSuccess(e, uiMapping, request);
				
			}
			
			
			return null;
		
	}
}
