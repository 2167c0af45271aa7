package com.norvivo.core.common.struts;

import com.norvivo.core.common.services.util.ServiceFactory;
import com.norvivo.core.common.services.util.ServiceFactoryException;
import com.norvivo.core.common.struts.util.CoreMessageResources;
import com.norvivo.core.lookup.util.LookUpTables;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.MessageResourcesConfig;
import org.apache.struts.config.ModuleConfig;
import org.apache.xalan.xslt.EnvironmentCheck;

/**
 *
 *  This class is the servlet that is called whenever the struts
 *  servlet needs to be initialized.  The purpose of this class is to
 *  load the service factory and lookup tables when the struts servlet
 *  starts up.
 *
 **/

public class CoreActionServlet extends ActionServlet{

    /** Initializes the service factory and the lookup tables, prints the
     *  XML environment check and then initializes the struts servlet.
     */
    public void init() throws ServletException{
        // Any failure in the service factory, lookup tables or environment check is wrapped in a
        // ServletException, so the servlet fails to start and super.init() never runs.
        try
        {
            // Create the service factory.  If it doesn't work, throw
            // an exception with the appropriate message.
            if (!ServiceFactory.getInstance().isValid())
            {
                throw new ServiceFactoryException
                ("CoreActionServlet: init: Fatal Error: UNABLE TO ESTABLISH SERVICE FACTORY");
            }

            // Create the lookup tables.  This code needs to be called
            // at some place in bootstrapping struts.
            LookUpTables.loadLookUpTables("ALL");

            // Print the Xalan environment check to standard out
            PrintWriter pw = new java.io.PrintWriter(System.out);
            new EnvironmentCheck().checkEnvironment(pw);
        }
        catch (Exception e)
        {
            throw new ServletException(e);
        }

        // Struts is initialized only after the service factory and lookup tables are loaded, so
        // modules and actions created here can rely on both.
        super.init();

    }

    /**
     * Replaces the Struts message resources of a module with one CoreMessageResources built from
     * the parameter of the first message resources config. If that config has no factory or no
     * parameter, nothing is stored for the module.
     */
    protected void initModuleMessageResources(ModuleConfig config) throws ServletException {
        Object[] parameters = {config};

        List fileNames = new ArrayList();
        MessageResourcesConfig[] resourceConfigs = config.findMessageResourcesConfigs();
        if (resourceConfigs.length == 0) {
        	return;
        }
        MessageResourcesConfig resourceConfig = resourceConfigs[0];
        if ((resourceConfig.getFactory() == null) || (resourceConfig.getParameter() == null)) {
        	return;
        }
        String configParam = resourceConfig.getParameter();
        // A comma-separated parameter is split into trimmed file names, so "a, b" gives ["a",
        // "b"]. A parameter without a comma is kept as one untrimmed name.
        if(configParam.indexOf(",")!=-1){
        	StringTokenizer tokenizer = new StringTokenizer(configParam,",");
        	while(tokenizer.hasMoreTokens()){
        		String token = tokenizer.nextToken();
        		fileNames.add(token.trim());
        	}
        }else{
        	fileNames.add(configParam);
        }
		CoreMessageResources resources = new CoreMessageResources(fileNames);
        // The resources are stored under the config key plus the module prefix, for example key
        // "msgs" and prefix "/admin" give "msgs/admin".
        getServletContext().setAttribute(resourceConfig.getKey() + config.getPrefix(), resources);

  }

  /**
   * True only when the request carries the attribute checked below.
   */
  public static boolean isOraclePortletRequest(ServletRequest request)
  {
    // If request attribute "oracle.portal.HttpServletRequest"
    // is set, then the request is a portlet request.
    return (request.getAttribute("oracle.portal.HttpServletRequest") != null);
  }

}
