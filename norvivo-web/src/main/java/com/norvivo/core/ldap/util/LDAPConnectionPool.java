package com.norvivo.core.ldap.util;

import java.util.Date;
import java.util.Vector;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Pool of connections to an LDAP directory service. An LDAPConnectionPool maintains
 * a fixed size pool of connections. You can request a connection from the pool,
 * then relinquish the connection back into the pool for other processes to use.
 * The pool is fixed in initial size, but can grow to accommodate requests for
 * new connections. The maximum number of connections allowed by this pool is
 * associated with each pool instance. The connections in the pool are bound
 * with the given DN and password when first created, and are rebound
 * anonymously when returned to the pool. You can turn a debug flag on or off
 * to enable or disable error messages.<br>
 * The pool dynamically grows up to the maximum specified and typically is not
 * shrunk. The only way for the pool to shrink subsequently is by calling
 * LDAPConnectionPool.destroy() which closes all connections and removes all
 * elements from the pool. This is only for cases where the pool is not expected
 * to be needed for some time. <br>
 */

public class LDAPConnectionPool {
    private static Log m_logger =
            LogFactory.getLog(LDAPConnectionPool.class);

    /**
     * The size of the pool.
     */
    private int poolSize;

    /**
     * The max allowable number of connections.
     */
    private int poolMax;

    /**
     * The host name of the LDAP server.
     */
    private String host;

    /**
     * The LDAP server port.
     */
    private int port;

    /**
     * The distinguished name for the default connection.
     */
    private String authdn;

    /**
     * The authentication password for the default connection.
     */
    private String authpw;

    /**
     * The LDAP connection pool.
     */
    private Vector pool;

    /**
     * Debugging flag.
     */
    private boolean debugMode;

    /**
     * Constructs a connection pool to the specified LDAP server and port, expanding
     * to a maximum size if needed, and binding all connections to
     * the specified distinguished name and password.
     *
     * @param min the minimum size of the pool.
     * @param max the maximum size of the pool.
     * @param host the host name of the DirServer.
     * @param port the port number of the DirServer.
     * @param authdn the bind DN for connections in the pool.
     * @param authpw the password to bind the connections in the pool.
     */
    public LDAPConnectionPool(int min, int max, String host, int port,
                              String authdn, String authpw)
            throws LDAPException {
        // Both bounds are checked only in createPool: min must be positive, and a max below min is
        // raised to min.
        poolSize = min;
        poolMax = max;
        this.host = host;
        this.port = port;
        this.authdn = authdn;
        this.authpw = authpw;
        debugMode = false;
        createPool();
    }

    /**
     * Constructs a connection pool to the specified server and port,
     * expanding to the specified maximum size if needed.
     * The connections are not bound and therefore allocated anonymously.
     * @param min the minimum size of the pool.
     * @param max the maximum size of the pool.
     * @param host the host name of the DirServer.
     * @param port the port number of the DirServer.
     */
    public LDAPConnectionPool(int min, int max, String host, int port)
            throws LDAPException {
        // The empty DN and password are passed to connect, so these connections start out without
        // an authenticated identity.
        this(min, max, host, port, "", "");
        debugMode = false;
    }

    /**
     * Constructs a connection pool to the specified server and port,
     * expanding to up to 20 connections if needed.
     * The connections are not bound and therefore allocated anonymously.
     * @param host the host name of the DirServer.
     * @param port the port number of the DirServer.
     */
    public LDAPConnectionPool(String host, int port)
            throws LDAPException {
        // Defaults: 10 connections opened up front and room for 10 more on demand.
        this(10, 20, host, port, "", "");
        debugMode = false;
    }

    /**
     * Destroys the pool, disconnecting all connections.
     * This is done when it is known that the connection pool will not be needed
     * for the time being, and should be done carefully. After calling
     * destroy, the pool will contain no connections.
     */
    public void destroy() {
        // disconnect skips entries still marked in use, but removeAllElements below still drops
        // them; a borrowed connection is then no longer found by close().
        for (int i = 0; i < pool.size(); i++) {
            disconnect((LDAPConnectionObject) pool.elementAt(i));
        }
        pool.removeAllElements();
    }

    /**
     * This sits on the LDAPConnObjects and grabs the first one it can...if none are available,
     * it sits in a loop calling wait()...  when a free connection is returned to the pool,
     * we should get woken up and grab it.
     */
    public LDAPConnection getConnection() {
        m_logger.debug("Enter ...");
        m_logger.debug(this.toString());

        LDAPConnection con = null;

        // Check for available connection.
        while ((con = getConnFromPool()) == null) {
            // If we don't have one, wait on the pool's lock for a release to notify us.
            synchronized (this) {
                try {
                    m_logger.debug("in try");
                    // Retry under the lock that close holds, so a release cannot slip in before
                    // the wait. Waking does not mean a connection is free; the loop retries.
                    if ((con = getConnFromPool()) != null) {
                        break;
                    }
                    wait();
                } catch (InterruptedException e) {
                    // The interrupt is logged and swallowed, so the loop keeps waiting and the
                    // thread's interrupted status is cleared.
                    m_logger.error("LDAPConnectionPool::getConnection:InterruptedException");
                }
            }
        }
        m_logger.debug("Returning conn bound with: " + con.getAuthenticationDN());
        m_logger.debug("... exit");
        return con;
    }

    /**
     * This sits on the LDAPConnObjects and grabs the first one it can.
     *
     * @return LDAPConnection a free connection from the pool if there is one, otherwise null.
     */
    protected synchronized LDAPConnection getConnFromPool() {
        // Don't wait for a connection.
        LDAPConnection con = null;
        LDAPConnectionObject ldapconnobj = null;

        // Try to find and return a free connection.
        int pSize = pool.size();
        for (int i = 0; i < pSize; i++) {
            // Check the available flag of each pooled connection.
            m_logger.debug("available connection for loop; i=" + i);
            LDAPConnectionObject co = (LDAPConnectionObject) pool.elementAt(i);

            // The first free entry wins; with i starting at 0, low indexes are reused most.
            if (co.isAvailable()) {
                m_logger.debug("LDAPConnectionObject=" + co);
                ldapconnobj = co;
                break;
            }
        } // End of pool connection search.

        if (ldapconnobj != null) {
            // if we have got the connection, then just return it.
        } else {
            m_logger.debug("if connection object is null");

            // A negative poolMax would mean unlimited growth, but createPool raises any max below
            // the initial size, so here it is always at least poolSize. Example: size 10 and max
            // 20 lets up to 10 more connections be added one at a time.
            if ((poolMax < 0) || ((poolMax > 0) && (pSize < poolMax))) {
                // we're allowed to grow the pool.
                int i = addConnection();
                m_logger.debug("above if new connection created");
                // addConnection returns -1 on a failed connect; the caller then gets null and
                // waits.
                if (i >= 0) {
                    ldapconnobj = (LDAPConnectionObject) pool.elementAt(i);
                }
            } else {
                // we're not allowed to grow the pool...
                debug("All pool connections in use", true);
                m_logger.debug("can't grow pool");
            }
        }

        if (ldapconnobj != null) {
            // Marked in use before returning, still inside the lock, so two callers cannot take
            // the same entry.
            ldapconnobj.setInUse(true);
            con = ldapconnobj.getLDAPConn();
        }
        return con;
    }

    /**
     * Closes a connection, returning it to the pool.&nbsp;Only connections
     * obtained from getConnection() should be closed using this method.
     * @param ld the connection to disconnect.
     */
    public synchronized void close(LDAPConnection ld) {
        m_logger.debug("Enter ...");

        // Lookup is by reference; a connection not taken from this pool, or null, is logged and
        // ignored with no notify.
        int index = find(ld);

        if (index != -1) {
            // now locate that object and get it.
            LDAPConnectionObject co =
                    (LDAPConnectionObject) pool.elementAt(index);
            // The entry is freed only once it no longer carries the borrower's identity.
            try {
                // Rebind anonymously.
                ld.authenticate(LDAPConnection.LDAP_V3, null, null);
                co.setInUse(false);
            } catch (LDAPException e) {
                m_logger.warn(
                        "Failed to rebind anonymously while returning connection to pool: " +
                                e.getLDAPResultCode());
                try {
                    // Reopen with the pool's own bind before freeing the entry.
                    ld.connect(host, port, authdn, authpw);
                    co.setInUse(false);
                } catch (LDAPException e2) {
                    m_logger.error("Failed to reopen returned connection: " + e2.toString());
                    // Dropped from the pool, so a later request can open a new one in its place.
                    pool.removeElementAt(index);
                }
            }
            // Waiters in getConnection wait on this object's lock.
            notifyAll();
            m_logger.debug("Successfully returned LDAP Connection to pool.");
        }
        m_logger.debug("... exit.");
    }

    public void printPool() {
        m_logger.debug("--LDAPConnectionPool--");
        for (int i = 0; i < pool.size(); i++) {
            LDAPConnectionObject co =
                    (LDAPConnectionObject) pool.elementAt(i);
            m_logger.debug("LDAPConnectionPool::printPool: " + i + "=" + co);
        }
    }

    /**
     * Returns a String rendering of the LDAPConnecitonPool object.
     * @return a String representation of the LDAPConnectionPool object.
     */
    public String toString() {
        // Used by getConnection's debug output, so it runs on every request and walks the pool
        // without locking.
        String newline = System.getProperty("line.separator");
        StringBuffer buf = new StringBuffer();

        buf.append("--LDAPConnectionPool--" + newline);
        for (int i = 0; i < pool.size(); i++) {
            LDAPConnectionObject co =
                    (LDAPConnectionObject) pool.elementAt(i);
            buf.append("LDAPConnectionPool::printPool: " + i + " = " + co + newline);
        }
        return buf.toString();
    }

    // Disconnects a connection in the pool.
    private void disconnect(LDAPConnectionObject ldapconnObject) {
        // Only free entries are closed; a connection still in use keeps its socket.
        if ((ldapconnObject != null) && (ldapconnObject.isAvailable())) {
            // Disconnect if connected.
            LDAPConnection ld = ldapconnObject.getLDAPConn();
            if ((ld != null) && (ld.isConnected())) {
                try {
                    ld.disconnect();
                } catch (LDAPException e) {
                    m_logger.error("LDAPConnectionPool::disconnect: " + e.toString());
                }
            }
            // Clearing the reference makes the entry's connection null for any later user of that
            // entry.
            ldapconnObject.setLDAPConn(null);
        }
    }

    /**
     * Initialize the pool. Called by the constructor.
     * Logs the argument values at debug level.
     */
    private void createPool()
            throws LDAPException {
        // Zero or negative initial size fails construction with LDAPException.
        if (poolSize <= 0) {
            throw new LDAPException(":createPool:Size invalid");
        }

        // set the pool max to be the initial value if it wasn't set.
        if (poolMax < poolSize) {
            m_logger.debug("Max is invalid, set to " + poolSize);
            poolMax = poolSize;
        }

        m_logger.debug("***Initializing LDAP Pool****");
        m_logger.debug("LDAP host = " + host + " on port " + port);
        m_logger.debug("Number of connections=" + poolSize);
        m_logger.debug("Maximum number of connections=" + poolMax);
        m_logger.debug("******");

        pool = new Vector();
        // Opens all initial connections right away; any single connect failure aborts the
        // constructor.
        setUpPool(poolSize);
    }

    /**
     * Add a connection to the pool. Called when dormant connections are not available,
     * and the max limit is not reached.
     *
     * @return int connection index if there's a free connection in the pool, otherwise -1.
     */
    private int addConnection() {
        // if we haven't reached the limit to add a connection, add
        int index = -1;
        m_logger.debug(" adding a connection to pool...");
        try {
            // get the current size of the pool and add one more to this value.
            int size = pool.size() + 1;
            setUpPool(size);
            // if the pool was successfully increased, return the index
            // of the last object added to the pool otherwise index stays at -1.
            if (size == pool.size()) {
                index = size - 1;
            }
        } catch (Exception ex) {
            m_logger.error("Adding a connection: " + ex.toString());
        }
        return index;
    }

    // Creates connections until the pool has the given size.
    private synchronized void setUpPool(int size)
            throws LDAPException {
        // An entry is added only after its connect succeeds, so a failure leaves the pool with
        // just the entries made before it.
        while (pool.size() < size) {
            // Make a pool entry containing this connection object and its available flag.
            LDAPConnectionObject co = new LDAPConnectionObject();
            co.setLDAPConn(new LDAPConnection());

            try {
                // connect to server and bind with the authentication DN.
                m_logger.debug("LDAPConnectionPool.setUpPool->new conn using " +
                        authdn);
                // Binds with authdn and authpw at connect time; with the two short constructors
                // both are empty.
                co.getLDAPConn().connect(host, port, authdn, authpw);
            } catch (LDAPException le) {
                m_logger.error("Creating pool:" + le.toString());
                m_logger.error(" aborting....");
                throw le;
            }
            co.setInUse(false);
            pool.addElement(co);
        }
    }

    // Returns the index of the given LDAPConnection if it exists in the pool, and -1 if not.
    private int find(LDAPConnection con) {
        if (con != null) {
            for (int i = 0; i < pool.size(); i++) {
                LDAPConnectionObject co =
                        (LDAPConnectionObject) pool.elementAt(i);

                if (co.getLDAPConn() == con) {
                    m_logger.debug("Located ldAP connection in pool at index " + i);
                    return i;
                }
            }
        }
        m_logger.warn("Unable to locate LDAP connection: " + con);
        return -1;
    }

    /**
     * Turns debugging flag on or off.
     * @param mode if true, debugging is on and error messages are printed.
     * If false, error messages are not printed.
     */
    @SuppressWarnings("UnusedDeclaration")
    public synchronized void setDebug(boolean mode) {
        debugMode = mode;
    }

    /**
     * Returns the current debugging flag setting.
     * @return true if debugging is on and error messages are printed.
     */
    @SuppressWarnings("UnusedDeclaration")
    public boolean getDebug() {
        return debugMode;
    }

    private void debug(String s) {
        if (debugMode) {
            m_logger.debug("LDAPConnectionPool (" + (new java.util.Date()) + ") : " + s);
        }
    }

    private void debug(String s, boolean severe) {
        // severe forces the message to be logged even with debugMode off; either way it goes to
        // debug level.
        if (debugMode || severe) {
            m_logger.debug("LDAPConnectionPool (" + (new java.util.Date()) + ") : " + s);
        }
    }
} //LDAPConnectionPool
