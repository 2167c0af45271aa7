package com.norvivo.core.ldap.util;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPControl;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPRebind;
import netscape.ldap.LDAPRebindAuth;
import netscape.ldap.controls.LDAPPasswordExpiredControl;
import netscape.ldap.controls.LDAPPasswordExpiringControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LDAPUtilitiesBase  {

    /**<p><code>LDAPUtilitiesBase</code> error codes.
     *  <ul>
     *  <li><code>OK</code> everything is ok.</li>
     *  <li><code>INVALID_PARAMETER</code> An invalid paratmers has been applied right.</li>
     *  <li><code>CONNECT_ERROR</code> can't connect to the directory server.</li>
     *  <li><code>AUTHENTICATION_ERROR</code> authentication with the directory server failed.</li>
     *  <li><code>AMBIGUOUS_RESULTS?</code> </li>
     *  </ul>
     * */
    public final static int OK = 0;
    public final static int INVALID_PARAMETER = 1;
    /**
     * Error codes set through setErrorCode; only AUTHENTICATION_ERROR is set in this code.
     */
    public final static int CONNECT_ERROR = 2;
    public final static int AUTHENTICATION_ERROR = 3;
    public final static int PROPERTY_NOT_FOUND = 4;
    public final static int AMBIGUOUS_RESULTS = 5;
    public final static int NO_SUCH_OBJECT = 6;

    // checkControls results
    public final static int NO_PASSWORD_CONTROLS = 0;
    public final static int PASSWORD_EXPIRED = -1;

    private int                 _errCode;           // error status code
    private String              _host;
    private int                 _port;
    private int                 _scope;             // The scope of search
    private String              _base;              // The base of the search
    private String              _filter;            // The search filter
    private String              _authDN;
    private String              _authPassword;
    private String              _loginName;
    private String              _userID;

    private LDAPConnection      m_Connection;

    private LDAPConnectionPool  _connectionPool;

    private void initFields() {
        _errCode        = OK;
        _host           = new String("");
        _port           = 0;
        // Scope 2 is the subtree scope in the netscape LDAP API.
        _scope          = 2;
        _base           = new String("");
        _filter         = new String("");
        _authDN         = new String("");
        _authPassword   = new String("");
        _loginName      = new String("");
        _userID         = new String("");

        m_Connection    = null;
        _connectionPool = null;

    }


    private static Log m_logger = LogFactory.getLog(LDAPUtilitiesBase.class);


    public LDAPUtilitiesBase() {
        initFields();
    }

    /**
     * <p>Connect to The LDAP server.</p>
     * @param conn LDAPConnection,the LDAP connection.
     * @param host String , the host name.
     * @param port int, the port number.
     * @throw LDAPException.
     * @return void
     */
     protected void connect ( LDAPConnection conn, String host,
                              int port)
                              throws LDAPException
    {
        // Referral credentials are set after connecting, so a referral followed by this connection
        // rebinds with its own DN and password.
        conn.connect( host, port);
        // Set a default referrer credential.
        setDefaultReferralCredentials(conn);
    }


    public String convertToString(String[] aResult)
    {
      String sResult = "";
      if (aResult!=null)
      {
        for (int i = 0; i < aResult.length; i++)
          sResult += aResult[i] + "\n";
        return sResult;
      }
      return sResult;
    }


    /**
     * Disconnect the connection to the ldap server.
     * It releases the connection back to the connection pool
     * if it is set.
     * @param ld
     * @throws LDAPException
     */
    public void disconnect( LDAPConnection ld) throws LDAPException
    {
        LDAPConnectionPool pool = getConnectionPool();
        LDAPConnection conn = null;
        // With a pool set, the connection is always handed back to the pool, even a null one; it
        // is only disconnected directly when there is no pool.
        if ( pool != null ) {
            m_logger.debug("Releasing connection back to LDAP Connection pool.");
            pool.close ( ld );
            m_logger.debug("Connection returned to pool");
        } else if ( ld != null ) {
            m_logger.debug("Disconnecting LDAP connection (state:" + ld.isConnected() + ")");
            if ( ld.isConnected() ){
                ld.disconnect();
                m_logger.debug("LDAP disconnection");
            }
        }
    }

    /**
     *  Get a direct, anonymous connection; not from a pool, not authenticated
     */
    public LDAPConnection getAnonymousConnection()
            throws LDAPException
    {
        LDAPConnection conn = null;
        conn = new LDAPConnection();
        conn.connect ( getHost(), getPort());
        m_logger.debug("Got direct connection .....");
        return conn;
    }

    public String getAuthDN()
    {
        m_logger.debug("LDAPUtilitiesBase.getAuthDN: returning " + _authDN);
        return _authDN;
    }

    public String getAuthPassword()
    {
        return _authPassword;
    }

    public String getBase() {
        return _base;
    }

    /**
     * Get a connection - authenticated so it has proper permissions
     */
    public LDAPConnection getConnection()
            throws LDAPException
    {
        m_logger.debug("Enter ...");
        LDAPConnectionPool pool = getConnectionPool();
        LDAPConnection conn = null;

        // A pooled connection is returned as the pool binds it, while a direct one is bound with
        // getAuthDN() and getAuthPassword() as it connects.
        if ( pool != null ){
            conn = pool.getConnection();
            m_logger.debug("Got connection from pool");
            m_logger.debug("... bound as: " + conn.getAuthenticationDN() );
        } else {
            conn = new LDAPConnection();
            conn.connect ( getHost(), getPort(), getAuthDN(), getAuthPassword());
            m_logger.debug("Got raw connection.");
        }
        // Only the most recent connection is remembered; a second call overwrites the first.
        setConnectionInUse (conn);
        return conn;
    }

    public LDAPConnection getConnectionInUse() {
        return m_Connection;
    }

    public LDAPConnectionPool getConnectionPool()
    {
        return _connectionPool;
    }

    public int getErrorCode()
    {
        return _errCode;
    }

    public String getFilter() {
        return _filter;
    }

    public String getHost()
    {
        return _host;
    }

    public int getPort ()
    {
        return _port;
    }

    public int getScope()
    {
        return _scope;
    }

    public String getUserID()
    {
        return _userID;
    }

    public String getLoginName()
    {
        return _loginName;
    }
    public void setAuthDN(String authDN)
    {
        m_logger.debug("Enter ...");
        m_logger.debug("got authDN: " + authDN);
        _authDN = authDN;
    }

    public void setAuthPassword(String authPassword)
    {
        _authPassword = authPassword;
    }

    public void setBase( String theBase) {
        _base = theBase;
    }

    public void setConnectionInUse( LDAPConnection connection) {
        m_Connection = connection;
    }

    public void setConnectionPool(LDAPConnectionPool pool) {
        _connectionPool = pool;
    }

    /**
     * Use the connection's own dn and password as the bind credentials should a referral occur
     * @param conn The LDAPConnection
     */
    protected void setDefaultReferralCredentials(
            final LDAPConnection conn )
    {
        // The rebind callback reads the DN and password when the referral happens, so it follows
        // any later rebind on this connection.
        final LDAPConnection m_conn = conn;

        LDAPRebind rebind = new LDAPRebind()
        {
            public LDAPRebindAuth getRebindAuthentication(String host, int port)
            {
                return (new LDAPRebindAuth(
                        // use the current connections credential information
                        m_conn.getAuthenticationDN(),
                        m_conn.getAuthenticationPassword()));
            }
        };

        // If the server rejects these options the failure is ignored and referral handling keeps
        // the connection's defaults.
        try {
            conn.setOption( LDAPConnection.REFERRALS, new Boolean(true) );
            conn.setOption( LDAPConnection.REFERRALS_REBIND_PROC, rebind );
        } catch ( LDAPException ex ) {
            // do nothing
        }
    }

    public void setErrorCode(int code)
    {
        _errCode = code;
    }

    /**
     * <p><code>setFilter</code> sets the search fileter string
     *
     * @param filter <code>String</code> the LDAP uri formatted search string</p>
     * @see <p>Example: <br>
     * <b> new LDAPUtilitiesBase().setFilter( "(&(objectClass=dnInfo) (objectClass=ccaDNInfo))") </b>
     */
    public void setFilter( String filter) {
        _filter = filter;
    }

    public void setHost( String theHost)
    {
        _host = theHost;
    }

    public void setPort (int thePort)
    {
        _port = thePort;
    }

    public void setScope( int scope ) {
        _scope = scope;
    }

    public void setUserID( String name ){
        _userID = name;
    }

    public void setLoginName( String name ){
        _loginName = name;
    }

    /**
     * Inspect the control set, looking for PASSWORD_EXPIRED or PASSWORD
     * EXPIRING conditions.
     * @param ld The LDAPConnection containing returned controls
     * @return <code>NO_PASSWORD_CONTROLS</code> for no password controls detected
     *         <code>PASSWORD_EXPIRED</code> the password has expired
     *         <i>xxxx</i> where xxxx is the number of seconds remaining before the
     *                    password expires
     */
    public int checkControls(LDAPConnection ld)
    {
        m_logger.debug("Enter ...");
        LDAPControl [] controls = ld.getResponseControls();

        // A null or empty control array means the bind returned no password status.
        if ( controls == null || controls.length < 1 )
            return NO_PASSWORD_CONTROLS;
        LDAPPasswordExpiringControl expgControl = null;
        for ( int i = 0; i < controls.length; i++ ) {
            m_logger.debug("Processing userDN: " + getAuthDN() );
            m_logger.debug("Connection DN: " + ld.getAuthenticationDN() );
            m_logger.debug( "Control[" + i + "] = " + controls[i].toString() + ", " + controls[i].getValue() );
            // An expired control wins at once, even if it comes after an expiring control in the
            // array.
            if ( controls[i] instanceof LDAPPasswordExpiredControl ) {
                return PASSWORD_EXPIRED;
            }
            if ( controls[i] instanceof LDAPPasswordExpiringControl ){
                expgControl = (LDAPPasswordExpiringControl)controls[i];
            }
        }
        // When several expiring controls are present, the last one in the array is used.
        if ( expgControl != null ) {
            try {
                return expgControl.getSecondsToExpiration();
            } catch ( NumberFormatException ex ){
                System.err.println( "Unexpected message <" + expgControl.getMessage() +
                        "> in password expiring control" );
            }
        }
        // Reached when no expiring control was found or its value could not be parsed as a number.
        return 0;
    }

    private static int checkControlsTest(LDAPConnection ld)
    {
        m_logger.debug("Enter ... ");

        LDAPControl [] controls = ld.getResponseControls();

        if ( controls == null || controls.length < 1 )
            return NO_PASSWORD_CONTROLS;
        LDAPPasswordExpiringControl expgControl = null;
        int status = 0;

        for ( int i = 0; i < controls.length; i++ ) {
            if ( controls[i] instanceof LDAPPasswordExpiredControl ) {
                m_logger.debug("Got LDAPPasswordExpiredControl");
                return PASSWORD_EXPIRED;
            }
            if ( controls[i] instanceof LDAPPasswordExpiringControl ){
                m_logger.debug("Got LDAPPasswordExpiringControl");
                expgControl = (LDAPPasswordExpiringControl)controls[i];
            }
        }
        if ( expgControl != null ) {
            try {
                m_logger.debug("Remaining secs to pw expiration: " + Integer.parseInt( expgControl.getValue().toString()) );
                return Integer.parseInt( expgControl.getValue().toString() );
            } catch ( NumberFormatException ex ){
                System.err.println( "Unexpected message <" + expgControl.getMessage() +
                        "> in password expiring control" );
            }
        }
        return 0;
    }

    /**
     * translate int status from checkControls into a message
     */
    protected String xlatePasswordControls(int seconds)
    {
        String retVal = null;
        // Any value other than -1 or 0 is taken as the number of seconds left; for example 3600
        // gives "GOT PWEXPIRING in 3600".
        switch ( seconds ){
            case PASSWORD_EXPIRED:
                retVal = "Got PWEXPIRED";
                break;
            case NO_PASSWORD_CONTROLS:
                retVal = "No controls returned";
                break;
            default:
                retVal = "GOT PWEXPIRING in " + seconds;
        }
        return retVal;
    }
}
