/*
 * Application-level exception for service configuration problems, built from either a cause or a
 * message.
 */
package com.norvivo.core.common.services.util;

import com.norvivo.core.common.services.exception.ApplicationException;

public class ServiceConfigurationException extends ApplicationException
{
	public ServiceConfigurationException(Throwable t)
	{
		super(t);
	}
	public ServiceConfigurationException(String s)
	{
		super(s);
	}
}
