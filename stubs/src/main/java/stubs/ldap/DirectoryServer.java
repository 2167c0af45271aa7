/*
 * Stand-in for the LDAP directory (user vault and OID) that the web application binds and searches:
 * an UnboundID in-memory directory server on 127.0.0.1, loaded from an LDIF file or classpath
 * resource. Like a Netscape/Sun directory it answers a bind with the password-expired control
 * (2.16.840.1.113730.3.4.4) when the entry's passwordExpirationTime has passed, and with the
 * password-expiring control (2.16.840.1.113730.3.4.5, seconds left) within PASSWORD_WARNING seconds
 * before it.
 *
 * Run: java stubs.ldap.DirectoryServer [port [ldif]]   (defaults 10389 and resource ldap/ccanet.ldif)
 */
package stubs.ldap;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindResult;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.Control;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.controls.PasswordExpiredControl;
import com.unboundid.ldap.sdk.controls.PasswordExpiringControl;
import com.unboundid.ldif.LDIFReader;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Date;

public class DirectoryServer {
    public static final String BASE_DN = "dc=ccanet,dc=local";
    public static final String MANAGER_DN = "cn=Directory Manager";
    public static final String MANAGER_PASSWORD = "secret";
    public static final String PASSWORD_EXPIRATION_TIME = "passwordExpirationTime";
    public static final long PASSWORD_WARNING = 86400;

    /**
     * Starts a directory on 127.0.0.1 (port 0 picks a free port) holding the entries of the LDIF.
     */
    public static InMemoryDirectoryServer start(int port, InputStream ldif) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE_DN);
        config.addAdditionalBindCredentials(MANAGER_DN, MANAGER_PASSWORD);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("default",
                InetAddress.getByName("127.0.0.1"), port, null));
        // the directory carries vendor attributes (orclIsEnabled, ...) that no standard schema has
        config.setSchema(null);
        final InMemoryDirectoryServer[] server = new InMemoryDirectoryServer[1];
        config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            public void processSimpleBindResult(InMemoryInterceptedSimpleBindResult bind) {
                if (bind.getResult().getResultCode() != ResultCode.SUCCESS) {
                    return;
                }
                try {
                    Control control = passwordControl(server[0].getEntry(bind.getRequest().getBindDN()));
                    if (control != null) {
                        BindResult r = bind.getResult();
                        bind.setResult(new BindResult(r.getMessageID(), r.getResultCode(), r.getDiagnosticMessage(),
                                r.getMatchedDN(), r.getReferralURLs(), new Control[] { control }));
                    }
                } catch (LDAPException e) {
                    // no entry (e.g. the manager): no password policy
                }
            }
        });
        server[0] = new InMemoryDirectoryServer(config);
        LDIFReader reader = new LDIFReader(ldif);
        try {
            server[0].importFromLDIF(true, reader);
        } finally {
            reader.close();
        }
        server[0].startListening();
        return server[0];
    }

    private static Control passwordControl(Entry entry) {
        if (entry == null) {
            return null;
        }
        Date expiration = entry.getAttributeValueAsDate(PASSWORD_EXPIRATION_TIME);
        if (expiration == null) {
            return null;
        }
        long seconds = (expiration.getTime() - System.currentTimeMillis()) / 1000;
        if (seconds <= 0) {
            return new PasswordExpiredControl();
        }
        if (seconds <= PASSWORD_WARNING) {
            return new PasswordExpiringControl((int) seconds);
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 10389;
        InputStream ldif;
        if (args.length > 1) {
            ldif = new java.io.FileInputStream(new File(args[1]));
        } else {
            ldif = Thread.currentThread().getContextClassLoader().getResourceAsStream("ldap/ccanet.ldif");
            if (ldif == null) {
                throw new IllegalArgumentException("ldap/ccanet.ldif is not on the classpath; give an LDIF file");
            }
        }
        InMemoryDirectoryServer server = start(port, ldif);
        System.out.println("LDAP directory " + BASE_DN + " listening on 127.0.0.1:" + server.getListenPort());
        Thread.currentThread().join();
    }
}
