package com.norvivo.core.agreement.dao;

import com.norvivo.core.agreement.info.CoreAgreeLineInfo;
import com.norvivo.core.agreement.info.CoreAgreeLineList;
import com.norvivo.core.agreement.info.CoreAgreementInfo;
import com.norvivo.core.agreement.info.CoreAgreementList;
import com.norvivo.core.agreement.info.CoreAgreementSearchInfo;
import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.party.dao.IPartyDao;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* Agreement - iBATIS Dao Implementation for Agreements
*/

public class AgreementSqlMapDao extends CoreSqlMapDao implements IAgreementDao
{
    public AgreementSqlMapDao(DaoManager daoManager) throws DaoException
    {
	super(daoManager);
    }



//=================================================================================================
//The two methods below perform the searching. The other methods are used for saving data.
//=================================================================================================

    //This method is part of the IAgreementDao interface
    //Called during the search process to get the list of relationships that meet the initial criteria
    @SuppressWarnings("unchecked")
    public List searchForAgreementRelationshipIds(CoreAgreementSearchInfo agreementSearchInfo)
	throws DaoException
    {
	return queryForList("Agreement.searchAgreementRelationshipIds",
			    agreementSearchInfo);
    }



    //This method is part of the IAgreementDao interface
    public CoreAgreementList searchForAgreement(CoreAgreementSearchInfo agreementSearchInfo)
	throws DaoException
    {
	// Returns an empty list, never null, when no relationship ids match, because the second query
	// is skipped.
	CoreAgreementList returnList = new CoreAgreementList();

	List agreementRelIds = searchForAgreementRelationshipIds(agreementSearchInfo); 
	// The id list goes into the second query as a collection parameter, and an empty list would
	// give that query nothing to match on, so it is skipped.
	if (agreementRelIds.size() > 0)
	{
	    Map parms = new HashMap();
	    parms.put("agreeRelationshipIdList", agreementRelIds);
	    
	    returnList.addAll(queryForList("Agreement.getAgreement", parms));
	}

	return returnList;
    }



    
    //This method is part of the IAgreementDao interface
    public void saveAgreement(CorePartyRoleInfo supplierRoleInfo,
			      CoreAgreementList agreementList)
	throws DaoException
    {
	// A null list saves nothing; an empty list still runs the deletes for removed objects.
	if (agreementList == null) { return; }
	
	// The party DAO has to share this DAO's context id so that relationship saves and agreement
	// writes run in the same context.
	IPartyDao partyDao = (IPartyDao)daoManager.getDao(IPartyDao.class, getContextId());
	partyDao.setContextId(getContextId());

	CoreAgreementInfo object = null;

	List deletList = agreementList.getRemovedObjects();
	if (deletList != null && deletList.size() > 0)
	{
	    Iterator deleteIter = deletList.iterator();
	    while (deleteIter.hasNext())
	    {
		object = (CoreAgreementInfo)deleteIter.next();

		// Removed agreements that were never saved have no relationship id, so no delete is issued
		// for them. Only the party relationship is deleted here, not the agreement row or its
		// lines.
		if (object.getPartyRelationship().getPartyRelationshipId() != null)
		{
		    partyDao.deletePartyRelationship(object.getPartyRelationship());
		}
	    }
	}

	if (agreementList != null && agreementList.size() > 0)
	{
	    Iterator listIter = agreementList.iterator();
	    while (listIter.hasNext())
	    {
		object = (CoreAgreementInfo)listIter.next();

		//Save it
		if (object.getAgreementId() != null && object.getAgreementId().intValue() > 0)
		{ 
		    partyDao.savePartyRelationship(object.getPartyRelationship());
		    updateAgreement(object);
		}
		else
		{
		    //New agreement: the supplier becomes the toRole, the fromRole is marked as customer.
		    object.getPartyRelationship().setToRole(supplierRoleInfo);
		    object.getPartyRelationship().getFromRole().setRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Customer);
		    	
		    // The saved relationship replaces the one held by the agreement, because the insert
		    // reads the relationship from the agreement.
		    object.setPartyRelationship(partyDao.savePartyRelationship(object.getPartyRelationship()));
		    // insertAgreement already sets the id on the object; assigning the returned value
		    // again leaves it the same.
		    object.setAgreementId(insertAgreement(object));
		}

		// Runs after the insert so that new lines receive the agreement id just assigned.
		saveAgreementLine(object.getAgreementId(),
				  object.getAgreeLineList());
	    }
	}
    }
    


    //This method is not part of the IAgreementDao interface
    private Integer insertAgreement(CoreAgreementInfo object) throws DaoException
    {
	// The id is fetched from a sequence first and set on the object before the insert, which reads
	// it from the object.
	Integer id = (Integer) queryForObject("Agreement.getCoreAgreementSeq", null);
	object.setAgreementId(id);
	update("Agreement.insertCoreAgreement", object);
	return id;
    }



    //This method is not part of the IAgreementDao interface
    private void updateAgreement(CoreAgreementInfo object) throws DaoException
    {
	update("Agreement.updateCoreAgreement", object);
    }



    //This method is not part of the IAgreementDao interface
    private void saveAgreementLine(Integer agreementId, CoreAgreeLineList agreeLineList) throws DaoException
    {
	if (agreeLineList == null) { return; }

	CoreAgreeLineInfo object = null;

	List deletList = agreeLineList.getRemovedObjects();
	if (deletList != null && deletList.size() > 0)
	{
	    Iterator deleteIter = deletList.iterator();
	    while (deleteIter.hasNext())
	    {
		object = (CoreAgreeLineInfo)deleteIter.next();

		// Removed lines with no id were never stored, so they are skipped.
		if (object.getAgreementLineId() != null)
		{
		    deleteAgreementLine(object);
		}
	    }
	}

	if (agreeLineList != null && agreeLineList.size() > 0)
	{
	    Iterator listIter = agreeLineList.iterator();
	    while (listIter.hasNext())
	    {
		object = (CoreAgreeLineInfo)listIter.next();

		//Save it
		if (object.getAgreementLineId() != null && object.getAgreementLineId().intValue() > 0)
		{ 
		    updateAgreementLine(object);
		}
		else
		{
		    // Only new lines are given the parent agreement id; existing lines keep the id they
		    // already have.
		    object.setAgreementId(agreementId);
		    insertAgreementLine(object);
		}
	    }
	}
    }



    //This method is not part of the IAgreementDao interface
    private Integer insertAgreementLine(CoreAgreeLineInfo object) throws DaoException
    {
	Integer id = (Integer) queryForObject("Agreement.getCoreAgreeLineSeq", null);
	object.setAgreementLineId(id);
	update("Agreement.insertCoreAgreeLine", object);
	return id;
    }



    //This method is not part of the IAgreementDao interface
    private void updateAgreementLine(CoreAgreeLineInfo object) throws DaoException
    {
	update("Agreement.updateCoreAgreeLine", object);
    }



    //This method is not part of the IAgreementDao interface
    private void deleteAgreementLine(CoreAgreeLineInfo object) throws DaoException
    {
	update("Agreement.deleteCoreAgreeLine", object);
    }
}
