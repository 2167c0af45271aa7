/*
 * Contract for obtaining services by name and checking names and factory readiness.
 */
package com.norvivo.core.common.services.util;

import com.norvivo.core.common.services.IService;

public interface IServiceFactory {

	public IService getService(String service) throws ServiceNotFoundException;
	public boolean isValidService(String service);
	public boolean isValid();

}
