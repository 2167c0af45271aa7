package com.norvivo.core.common.struts.plugins;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Struts plug-in that creates the Quartz scheduler of a module from a Quartz properties
 * file (whose job initializer plug-in schedules the jobs and triggers) and, in a batch
 * environment, starts it. The plug-in is stored in the servlet context under the module
 * prefix followed by PLUGIN_KEY, where the scheduler console finds it.
 *
 * <pre>
 * &lt;plug-in className="com.norvivo.core.common.struts.plugins.QuartzPlugIn"&gt;
 *   &lt;set-property property="configFile" value="properties/quartz/quartz.properties"/&gt;
 *   &lt;set-property property="quartzGroup" value="CORE"/&gt;          (optional, all groups when unset)
 *   &lt;set-property property="batchEnvironment" value="true"/&gt;     (optional, default true)
 * &lt;/plug-in&gt;
 * </pre>
 */
public class QuartzPlugIn implements PlugIn {
    public static final String PLUGIN_KEY = "com.norvivo.core.common.struts.plugins.QuartzPlugIn";

    private static Log m_logger = LogFactory.getLog(QuartzPlugIn.class);

    private String configFile;
    private String quartzGroup;
    private boolean batchEnvironment = true;
    private Scheduler scheduler;

    public void init(ActionServlet servlet, ModuleConfig config) throws ServletException {
        try {
            // a file path or a class path resource; Quartz's own defaults when unset
            StdSchedulerFactory factory = configFile == null ? new StdSchedulerFactory() : new StdSchedulerFactory(configFile);
            // The scheduler is created in standby, and jobs fire only after start.
            scheduler = factory.getScheduler();
            // Outside a batch environment the scheduler still exists, so the console can list
            // jobs. Nothing runs on this server unless the scheduler is started.
            if (batchEnvironment) {
                scheduler.start();
                m_logger.info("Quartz scheduler " + scheduler.getSchedulerName() + " started");
            } else {
                m_logger.info("Quartz scheduler " + scheduler.getSchedulerName() + " created in standby: not a batch environment");
            }
        } catch (SchedulerException e) {
            m_logger.error("Unable to create the Quartz scheduler from " + configFile, e);
            // A ServletException stops the module from starting instead of leaving it without a
            // scheduler. The plug-in is then never published.
            throw new ServletException(e);
        }
        // The plug-in is published only once the scheduler exists. With module prefix "" the key
        // is PLUGIN_KEY alone; with "/admin" it is "/admin" followed by PLUGIN_KEY.
        servlet.getServletContext().setAttribute(config.getPrefix() + PLUGIN_KEY, this);
    }

    public void destroy() {
        try {
            // The scheduler is null when init failed. The isShutdown check keeps a second destroy
            // from shutting it down again.
            if (scheduler != null && !scheduler.isShutdown()) {
                // With false, running jobs are not waited for.
                scheduler.shutdown(false);
            }
        } catch (SchedulerException e) {
            m_logger.error("Unable to shut the Quartz scheduler down", e);
        }
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    /**
     * The group of the jobs and triggers the console lists and creates; null for all.
     */
    public String getQuartzGroup() {
        return quartzGroup;
    }

    public void setQuartzGroup(String quartzGroup) {
        this.quartzGroup = quartzGroup;
    }

    /**
     * True when this server runs the jobs: the scheduler starts with the application and the
     * console may start and pause it.
     */
    public boolean isBatchEnvironment() {
        return batchEnvironment;
    }

    public void setBatchEnvironment(boolean batchEnvironment) {
        this.batchEnvironment = batchEnvironment;
    }
}
