/*
 * Identity factory: getSession returns the given session unchanged.
 */
package com.norvivo.core.network.session.http;

public class DefaultHttpSessionFactory extends AbstractHttpSessionFactory<AbstractHttpSession>{

	@Override
	public AbstractHttpSession getSession(AbstractHttpSession xSession) {
		return xSession;
	}

}
