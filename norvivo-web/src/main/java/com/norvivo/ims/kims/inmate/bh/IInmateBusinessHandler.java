/*
 * Declares the business operations for KIMS inmates: save, fetch by inmate number, search by
 * criteria and remove, each able to throw SystemException or ApplicationException.
 */
package com.norvivo.ims.kims.inmate.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.kims.inmate.info.Inmate;
import com.norvivo.ims.kims.inmate.info.InmateList;
import com.norvivo.ims.kims.inmate.info.InmateSearch;

public interface IInmateBusinessHandler extends IBusinessHandler {
	
	public Inmate saveInmate(Inmate inmate) throws SystemException, ApplicationException ;

	/**
	 * IMS2ToKimsInmateConverter treats a null result as no existing inmate and creates a new one.
	 */
	public Inmate getInmate(String inmateNumber) throws SystemException, ApplicationException ;
	
	public InmateList searchInmates(InmateSearch aSearch) 
		throws SystemException, ApplicationException ;
	
	public void removeInmate(Inmate entity) throws SystemException, ApplicationException  ;
	
}
