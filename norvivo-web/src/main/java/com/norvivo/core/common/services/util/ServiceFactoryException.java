/*
 * Raised when the JNDI initial context cannot be created.
 */
package com.norvivo.core.common.services.util;

public class ServiceFactoryException extends Exception
{
	public ServiceFactoryException(String str)  
		{   super(str);   }
}
