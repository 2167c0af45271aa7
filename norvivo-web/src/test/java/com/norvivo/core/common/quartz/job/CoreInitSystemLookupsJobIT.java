package com.norvivo.core.common.quartz.job;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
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

import com.norvivo.core.lookup.util.LookUpTables;

/**
 * The lookup reload job against the database of the web application (DAO context "core" through its
 * JNDI name, bound here to the PostgreSQL database): a lookup value added after the lookups were
 * cached is known once the job has run.
 */
public class CoreInitSystemLookupsJobIT
{
    /**
     * Static so that the JNDI proxy, built by a separate factory instance, can return it.
     */
    private static PGSimpleDataSource dataSource = new PGSimpleDataSource();

    /** JNDI of the test: every name is the database of the web application. */
    public static class DatabaseContextFactory implements InitialContextFactory
    {
        /**
         * Every lookup, whatever the name, returns the test database. Every other Context method
         * returns null.
         */
        public Context getInitialContext(Hashtable env)
        {
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                    new InvocationHandler()
                    {
                        public Object invoke(Object proxy, Method method, Object[] args)
                        {
                            return method.getName().equals("lookup") ? dataSource : null;
                        }
                    });
        }
    }

    @BeforeClass
    public static void bindDatabase() throws Exception
    {
        dataSource.setUrl("jdbc:postgresql://127.0.0.1:5432/ccanet");
        dataSource.setUser("ccanet");
        dataSource.setPassword("ccanet");
        // This is set before the test's first LookUpTables call, so the DAO lookup done through
        // JNDI reaches this database.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, DatabaseContextFactory.class.getName());
        // The row is deleted before and after the test. A row left by an aborted run would make
        // the value known before the job runs.
        sql("DELETE FROM COR_LOOKUP WHERE LOOKUP_ID = 93031");
    }

    @AfterClass
    public static void unbindDatabase() throws Exception
    {
        sql("DELETE FROM COR_LOOKUP WHERE LOOKUP_ID = 93031");
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    }

    @Test
    public void reloadsTheLookupTablesFromTheDatabase() throws Exception
    {
        // This first call caches the lookups; id 3 of ACTIVE_STATUS serves as a value known to
        // exist.
        assertEquals("ACTIVE", LookUpTables.getLookUpDescriptionUnfiltered("ACTIVE_STATUS", Integer.valueOf(3)));
        // The row is added after caching. Its LOOKUP_TYPE_ID 2 is the type the assertions read as
        // ACTIVE_STATUS.
        sql("INSERT INTO COR_LOOKUP (LOOKUP_ID, LOOKUP_TYPE_ID, DESCRIPTION, DISPLAY_DESC) VALUES (93031, 2, 'SUSPENDED', 'Suspended')");
        // An unknown id answers "INVALID ID" rather than null, which shows that the cache does not
        // yet hold the new row.
        assertEquals("INVALID ID", LookUpTables.getLookUpDescriptionUnfiltered("ACTIVE_STATUS", Integer.valueOf(93031)));

        JobDetail detail = new JobDetail("initLookups", "test", CoreInitSystemLookupsJob.class);
        SimpleTrigger trigger = new SimpleTrigger("initLookups", "test");
        Date now = new Date();
        CoreInitSystemLookupsJob job = new CoreInitSystemLookupsJob();
        job.execute(new JobExecutionContext(null,
                new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));

        // Only the job's reload makes the new row known.
        assertEquals("SUSPENDED", LookUpTables.getLookUpDescriptionUnfiltered("ACTIVE_STATUS", Integer.valueOf(93031)));
    }

    private static void sql(String... statements) throws Exception
    {
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement())
        {
            for (String s : statements)
            {
                st.executeUpdate(s);
            }
        }
    }
}
