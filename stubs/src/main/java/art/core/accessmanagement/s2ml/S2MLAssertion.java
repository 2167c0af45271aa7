/*
 * Stand-in for the S2ML assertion of the recruiting partner's sign-on SDK (outside library, not
 * served): only the members this project calls. An assertion names the signed-on user (identity
 * token), the issuer and the partner's client id, and is stamped with its creation time.
 */
package art.core.accessmanagement.s2ml;

public class S2MLAssertion {
	private String identityToken;
	private String issuer;
	private String clientID;
	private final long issueInstant = System.currentTimeMillis();

	public String getIdentityToken() {
		return identityToken;
	}

	public void setIdentityToken(String identityToken) {
		this.identityToken = identityToken;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public long getIssueInstant() {
		return issueInstant;
	}

	/** @return the assertion as the query-string text that is encrypted */
	public String toText() {
		return "identityToken=" + identityToken + "&issuer=" + issuer + "&clientID=" + clientID
				+ "&issueInstant=" + issueInstant;
	}
}
