/*
 * Declares the data access operations for signature records: fetch one by id, save, delete by id,
 * and search with a SignaturesSearch example, each able to throw an iBATIS DaoException.
 */
package com.norvivo.hr.pes.evaluation.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.hr.pes.evaluation.info.SignaturesInfo;
import com.norvivo.hr.pes.evaluation.info.SignaturesList;
import com.norvivo.hr.pes.evaluation.info.SignaturesSearch;
import com.ibatis.dao.client.DaoException;

public interface ISignaturesDao extends ICoreDao {

    public SignaturesInfo getSignature(Integer signId) throws DaoException;

    public SignaturesInfo saveSignature(SignaturesInfo info) throws DaoException;

    public void deleteSignature(Integer signId) throws DaoException;

    public SignaturesList getSignatures(SignaturesSearch search) throws DaoException;

}
