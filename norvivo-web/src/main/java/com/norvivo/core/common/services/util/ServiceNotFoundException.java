/*
 * Thrown when a requested service is unknown, uninstalled or cannot be created.
 */
package com.norvivo.core.common.services.util;

import com.norvivo.core.common.services.exception.SystemException;

public class ServiceNotFoundException extends SystemException
{
	public ServiceNotFoundException(String s)
	{
		super(s);
	}
}
