/*
 * Declares the agreement data-access contract on top of ICoreDao: one search that returns matching
 * relationship ids, one that returns full agreements for those ids, and a save that writes an
 * agreement list together with the supplier role it belongs to.
 */
package com.norvivo.core.agreement.dao;

import com.norvivo.core.agreement.info.CoreAgreementList;
import com.norvivo.core.agreement.info.CoreAgreementSearchInfo;
import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.ibatis.dao.client.DaoException;

import java.util.List;

/**
* IAgreementDao - iBATIS Dao interface for Agreements
*/

public interface IAgreementDao extends ICoreDao
{
    @SuppressWarnings("unchecked")
    List searchForAgreementRelationshipIds(CoreAgreementSearchInfo agreementSearchInfo)
	throws DaoException;
    
    public CoreAgreementList searchForAgreement(CoreAgreementSearchInfo agreementSearchInfo)
	throws DaoException;

    /**
     * supplierRoleInfo becomes the to-role of every newly inserted agreement in the list.
     */
    public void saveAgreement(CorePartyRoleInfo supplierRoleInfo,
			      CoreAgreementList agreementList)
	throws DaoException;
}
