/*
 * Serves as a JNDI InitialContextFactory for tests that run outside the servlet container. bind()
 * sets this class as the JVM-wide factory and clears ServiceFactory's cached context. From then
 * on, any new InitialContext is a proxy whose lookup returns the one PGSimpleDataSource for any
 * name. unbind() clears the property and the cache again. connection, sql and count use the same
 * data source directly to prepare and check data, so bind must run before the code under test
 * creates its context.
 */
package com.norvivo.edoc;

import com.norvivo.core.common.services.util.ServiceFactory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * The database of the web application (127.0.0.1, ccanet) for the tests that run the DAO contexts
 * and jobs outside Tomcat: JNDI answers every lookup (java:comp/env/jdbc/CoreDS) with it.
 */
public class EdocDatabase implements InitialContextFactory {
    /**
     * PGSimpleDataSource does not pool, so every getConnection opens a new database connection.
     */
    private static final PGSimpleDataSource dataSource = new PGSimpleDataSource();

    static {
        dataSource.setUrl("jdbc:postgresql://127.0.0.1:5432/ccanet");
        dataSource.setUser("ccanet");
        dataSource.setPassword("ccanet");
    }

    public Context getInitialContext(Hashtable env) {
        // Every Context method is answered here. lookup, whatever its argument, returns the data
        // source, and all other methods return null, so close and bind do nothing.
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("lookup") ? dataSource : null;
                    }
                });
    }

    public static void bind() {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, EdocDatabase.class.getName());
        // Without the reset, a context cached before bind would keep answering and the proxy would
        // never be used.
        resetFactoryContext();
    }

    public static void unbind() {
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        resetFactoryContext();
    }

    /** The service factory keeps the first InitialContext made in this JVM (other tests run here too). */
    private static void resetFactoryContext() {
        try {
            Field context = ServiceFactory.class.getDeclaredField("context");
            context.setAccessible(true);
            context.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field is renamed or removed, bind and unbind fail at once with this
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public static Connection connection() throws Exception {
        return dataSource.getConnection();
    }

    /**
     * Runs the statements in order on one connection with JDBC's default autocommit. A failing
     * statement throws and leaves the earlier ones applied.
     */
    public static void sql(String... statements) throws Exception {
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }

    /**
     * Returns column 1 of the first row as an int. The return of next() is ignored, so the query
     * must return a row, such as SELECT COUNT(*) does.
     */
    public static int count(String query) throws Exception {
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
