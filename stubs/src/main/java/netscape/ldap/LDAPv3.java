/*
 * The LDAP v3 interface of the served Netscape LDAP SDK 4.1 (ldapsdk:ldapsdk:4.1), with the same
 * members, plus the protocol version constant LDAP_V3 that this project reads as
 * LDAPConnection.LDAP_V3 and that no served SDK has. LDAPConnection implements this interface, so
 * the constant is reached through it (and compiled in as the value 3).
 */
package netscape.ldap;

public interface LDAPv3 extends LDAPv2 {
	int LDAP_V3 = 3;

	int CLIENTCONTROLS = 11;
	int SERVERCONTROLS = 12;
	String NO_ATTRS = "1.1";
	String ALL_USER_ATTRS = "*";

	void authenticate(int version, String dn, String passwd) throws LDAPException;

	void bind(int version, String dn, String passwd) throws LDAPException;

	void connect(int version, String host, int port, String dn, String passwd) throws LDAPException;

	LDAPExtendedOperation extendedOperation(LDAPExtendedOperation op) throws LDAPException;

	LDAPControl[] getResponseControls();

	void rename(String dn, String newRDN, String newParentDN, boolean deleteOldRDN) throws LDAPException;

	void rename(String dn, String newRDN, String newParentDN, boolean deleteOldRDN, LDAPConstraints cons)
			throws LDAPException;
}
