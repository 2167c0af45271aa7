/*
 * Reads and writes signature rows through named iBATIS SQL map statements in the Signatures
 * namespace. One query statement serves both lookup by id and search, so which rows it returns
 * depends on the fields set on the SignaturesSearch passed in.
 */
package com.norvivo.hr.pes.evaluation.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.evaluation.info.SignaturesInfo;
import com.norvivo.hr.pes.evaluation.info.SignaturesList;
import com.norvivo.hr.pes.evaluation.info.SignaturesSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class SignaturesSqlMapDao extends CoreSqlMapDao implements ISignaturesDao{

    public SignaturesSqlMapDao(DaoManager daoManager){
        super(daoManager);
    }

    public SignaturesInfo getSignature(Integer signId) throws DaoException {
        SignaturesSearch info = new SignaturesSearch();
        info.setSignId(signId);

        // Reuses the search statement with only signId set; queryForObject expects at most one
        // matching row.
        return (SignaturesInfo)queryForObject("Signatures.getSignatures", info);
    }

    public SignaturesInfo saveSignature(SignaturesInfo info) throws DaoException {
        Integer signId = info.getSignId();
        // An update runs only when the id is set and a row with that id already exists; otherwise
        // the record is inserted and the insert's return value is used as the id.
        if( signId != null && this.getSignature(signId) != null ) {
            update("Signatures.updateSignatures", info);
        }
        else {
            signId = (Integer)insert("Signatures.insertSignatures", info);
        }

        // Re-reads the row so the caller gets what the store now holds rather than the object
        // passed in.
        return this.getSignature(signId);
    }

    public void deleteSignature(Integer signId) throws DaoException {
        SignaturesSearch search = new SignaturesSearch();
        search.setSignId(signId);
        delete("Signatures.deleteSignatures", search);
    }

    public SignaturesList getSignatures(SignaturesSearch search) throws DaoException {
        SignaturesList list = new SignaturesList();
        list.addAll(queryForList("Signatures.getSignatures", search));
        return list;
    }

}
