package com.norvivo.hs.provider.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.hs.provider.info.HSProviderInfo;

/**
 * Used for managing {@link HSProviderInfo} objects
 * 
 */
public interface IHSProviderBusinessHandler extends IBusinessHandler {
	/**
	 * Retrieve the specified {@link HSProviderInfo}
	 * 
	 * @param id
	 * @return
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public HSProviderInfo getHSProvider(Integer id) throws SystemException,
			ApplicationException;

	/**
	 * Saves the {@link HSProviderInfo} and its children
	 * 
	 * @param provider
	 * @return
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	HSProviderInfo saveHSProvider(HSProviderInfo provider)
			throws SystemException, ApplicationException;
}
