/*
 * Runs QuartzPlugIn outside a servlet container. The ActionServlet's ServletContext is a dynamic
 * proxy backed by a plain map, so any attribute the plug-in stores can be read back. Each test
 * points the plug-in at the application's Quartz properties on the classpath, initialises it for
 * the /core module, checks the scheduler, and destroys the plug-in in finally so the scheduler
 * does not outlive the test.
 */
package com.norvivo.core.common.struts.plugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Test;
import org.quartz.Scheduler;

/** The plug-in of the core module with the application's Quartz configuration. */
public class QuartzPlugInTest {
    /**
     * Holds every attribute set through the proxied context, keyed as the plug-in passes them.
     */
    private final Map attributes = new HashMap();

    private final ActionServlet servlet = new ActionServlet() {
        public ServletContext getServletContext() {
            // The proxy sends setAttribute to put and every other method to a get on its first
            // argument, so the plug-in can only use context methods whose first argument is an
            // attribute key.
            return (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {ServletContext.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        return m.getName().equals("setAttribute") ? attributes.put(args[0], args[1]) : attributes.get(args[0]);
                    }
                });
        }
    };

    @Test
    public void startsTheSchedulerWithTheConfiguredJobs() throws Exception {
        QuartzPlugIn plugIn = new QuartzPlugIn();
        plugIn.setConfigFile("properties/quartz/quartz.properties");
        plugIn.init(servlet, new ModuleConfigImpl("/core"));
        Scheduler scheduler = plugIn.getScheduler();
        try {
            // The plug-in registers itself under the module prefix followed by PLUGIN_KEY, here
            // "/core" plus that constant.
            assertSame(plugIn, attributes.get("/core" + QuartzPlugIn.PLUGIN_KEY));
            // With the default batch environment the scheduler must have been started, not left in
            // standby.
            assertFalse(scheduler.isInStandbyMode());
            // A job from one group and a trigger from another show that the configured jobs were
            // loaded into the scheduler.
            assertNotNull(scheduler.getJobDetail("InitSystemProperties", "CORE"));
            assertNotNull(scheduler.getTrigger("IncidentFormQueueProcessorEvery5Minutes", "EDOC"));
        } finally {
            plugIn.destroy();
        }
        // This check sits after the finally block, so it runs only once the checks above passed
        // and destroy has shut the scheduler down.
        assertTrue(scheduler.isShutdown());
    }

    @Test
    public void outsideABatchEnvironmentTheSchedulerStaysInStandby() throws Exception {
        QuartzPlugIn plugIn = new QuartzPlugIn();
        plugIn.setConfigFile("properties/quartz/quartz.properties");
        // Turning the batch environment off must leave the scheduler created but in standby.
        plugIn.setBatchEnvironment(false);
        plugIn.init(servlet, new ModuleConfigImpl("/core"));
        try {
            assertTrue(plugIn.getScheduler().isInStandbyMode());
        } finally {
            plugIn.destroy();
        }
    }
}
