package com.norvivo.hr.pes.succession.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesList;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesSearch;

/**
 * ICoreContextGroupJobCodesBusinessHandler
 * Business handler interface.
 */
public interface ICoreContextGroupJobCodesBusinessHandler {

	/**
	*Returns the row with primary key similar to that specified
	*@param      cgId             ContextGroupJobCodes id
	*@return                      the details of given contextgroup id
	*@exception  ApplicationException   if app system error occours
	*/	
	public CorContextGroupJobCodesInfo getContextGroup(Integer cgId)
	throws ApplicationException;
	
	/**
	*	Save the details of CorContextGroupJobCodes onto database.
	*	@param 	 CorContextGroupJobCodesInfo info             contains details of CorContextGroupJobCodes  
	*	@return     CorContextGroupJobCodesInfo info            contains details of CorContextGroupJobCodes that were inserted onto database .
	*	@exception ApplicationException   if app system error occours 
	**/
	public CorContextGroupJobCodesInfo saveContextGroup(CorContextGroupJobCodesInfo info)
	throws ApplicationException;
	
	/**
	*	Search CorContextGroupJobCodes onto database.
	*	@param 	CorContextGroupJobCodesSearch search             
	*	@return  CorContextGroupJobCodesList          contains CorContextGroupJobCodesList[] of contextgroup details
	*	@exception ApplicationException   
	**/
	public CorContextGroupJobCodesList searchContextGroup(CorContextGroupJobCodesSearch search)
	throws ApplicationException;
	
	/**
	*	Delete details of CorContextGroupJobCodesInfo from database.
	*	@param 	Integer cgId 
	*	@exception ApplicationException  
	**/	 	
	public void deleteContextGroupJobCodes(Integer cgId) throws ApplicationException;	

}
