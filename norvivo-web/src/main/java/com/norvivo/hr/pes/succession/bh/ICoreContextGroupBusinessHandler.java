package com.norvivo.hr.pes.succession.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.info.LookUpList;
import com.norvivo.hr.pes.succession.info.CorContextGroupInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupList;
import com.norvivo.hr.pes.succession.info.CorContextGroupSearch;

/**
 * ICoreContextGroupBusinessHandler
 * Business handler interface.
 */
public interface ICoreContextGroupBusinessHandler 
{
	/**
	*Returns the row with primary key similar to that specified
	*@param      ContextGroupId             contextgroup id
	*@return                      the details of given contextgroup id
	*@exception  ApplicationException   if app system error occours
	*/
	public CorContextGroupInfo getContextGroup(Integer ContextGroupId) throws ApplicationException;
	
	/**
	*	Save the details of conntextgroup onto database.
	*	@param 	 CorContextGroupInfo info             contains details of contextgroup  
	*	@return     CorContextGroupInfo info            contains details of contextgroup that were inserted onto database .
	*	@exception ApplicationException   
	**/
	public CorContextGroupInfo saveContextGroup(CorContextGroupInfo info) throws ApplicationException;	

	/**
	*	Search contextgroup onto database.
	*	@param 	CorContextGroupSearch search             
	*	@return  CorContextGroupList          contains CorContextGroupList[] of contextgroup details
	*	@exception ApplicationException   
	**/
	public CorContextGroupList searchContextGroup(CorContextGroupSearch search) throws ApplicationException;
	
	/**
	*	Get LookUpList of contextgroup .
	*	@return  LookUpList          contains lookuplist
	*	@exception ApplicationException   
	**/	
	public LookUpList getContextList() throws ApplicationException;
	
	/**
	* Get LookUpTypeID.
	* @param typeName. LookUpType Name.
	* @return typeId. LookUpTypeID.	 
	* @exception ApplicationException. Throws ApplicationException.
	*/	
	public Integer getLookUpTypeId(String typeName) throws ApplicationException;
	
	/**
	*	Delete details of conntextgroup from database.
	*	@param 	Integer contextgroup id.	 
	*	@exception ApplicationException. Throws ApplicationException.	 
	**/
	public void deleteContextGroup(Integer ContextGroupId) throws ApplicationException;
	
    /**
    *	Returns true if authenticated user is allowed to view the given contextgroup.
    *	@param 	contextgroup id	
    **/
 public boolean canView(int gID);
 
   /**
    *	Returns true if authenticated user is allowed to add the given contextgroup.
    *	@param 	contextgroup id  
    **/
 public boolean canNominate(int gID);
 
     /**
    *	Returns true if authenticated user is allowed to apprve the given contextgroup.
    *	@param 	contextgroup id  
    **/
 
 public boolean canApprove(int gID);
 
	/**
	*Returns all lower ranking Groups
	*@param      gId             contextgroup id
	*@return                      list of contextGroups
	*@exception  ApplicationException   if app system error occours
	*/
	public CorContextGroupList getLowerRanks(Integer gId) throws ApplicationException;
	
	/**
	*Returns all higher ranking Groups
	*@param      gId             contextgroup id
	*@return                      list of contextGroups
	*@exception  ApplicationException   if app system error occours
	*/
	public CorContextGroupList getHigherRanks(Integer gId) throws ApplicationException;	
	 
}
