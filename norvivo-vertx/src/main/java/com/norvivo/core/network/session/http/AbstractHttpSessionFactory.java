/*
 * Defines how a base HTTP session is turned into the session type S.
 */
package com.norvivo.core.network.session.http;

public abstract class AbstractHttpSessionFactory<S extends AbstractHttpSession> {

	public abstract S getSession(AbstractHttpSession xSession);
}
