package com.norvivo.edoc.policy51.job;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.postgresql.ds.PGSimpleDataSource;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The incident form queue job against the database of the web application (the DAO context
 * "edoc" through its JNDI name, bound here to the PostgreSQL database): only reports with a form
 * queue are picked up, so a report with none is left alone and the run ends without work.
 */
public class IncidentFormQueueProcessorJobIT {
    private static PGSimpleDataSource dataSource = new PGSimpleDataSource();

    /** JNDI of the test: every name is the database of the web application. */
    public static class DatabaseContextFactory implements InitialContextFactory {
        public Context getInitialContext(Hashtable env) {
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                    new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            return method.getName().equals("lookup") ? dataSource : null;
                        }
                    });
        }
    }

    @BeforeClass
    public static void bindDatabase() throws Exception {
        dataSource.setUrl("jdbc:postgresql://127.0.0.1:5432/ccanet");
        dataSource.setUser("ccanet");
        dataSource.setPassword("ccanet");
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, DatabaseContextFactory.class.getName());
        sql("DELETE FROM EP51_INCIDENT_RPT WHERE INCIDENT_RPT_ID IN (9001, 9002)",
            "DELETE FROM EP51_INCIDENT_RPT_CONFIG WHERE CONFIGURATION_ID = 9001",
            "INSERT INTO EP51_INCIDENT_RPT_CONFIG (CONFIGURATION_ID, ORGANIZATION_ID, REPORT_NBR_YEAR) VALUES (9001, 1, '2026')",
            "INSERT INTO EP51_INCIDENT_RPT (INCIDENT_RPT_ID, INCIDENT_RPT_NBR, CONFIGURATION_ID, INCIDENT_STATUS, INCIDENT_DATETIME)"
                + " VALUES (9002, '2026-IT-9002', 9001, 'OPEN', CURRENT_TIMESTAMP)");
    }

    @AfterClass
    public static void unbindDatabase() {
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    }

    @Test
    public void leavesReportsWithoutQueueAlone() throws Exception {
        JobDetail detail = new JobDetail("IncidentFormQueueProcessor", "EDOC", IncidentFormQueueProcessorJob.class);
        detail.getJobDataMap().put(IncidentFormQueueProcessorJob.MAX_RESULTS, "10");
        IncidentFormQueueProcessorJob job = new IncidentFormQueueProcessorJob();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "EDOC"), null, false, null, null, null, null), job));

        assertEquals(1, count("SELECT COUNT(*) FROM EP51_INCIDENT_RPT WHERE INCIDENT_RPT_ID = 9002 AND FORM_QUEUE IS NULL"));
    }

    private static int count(String query) throws Exception {
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    private static void sql(String... statements) throws Exception {
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }
}
