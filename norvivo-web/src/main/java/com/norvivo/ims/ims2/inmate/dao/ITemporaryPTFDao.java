/*
 * Declares temporary PTF access: lookup and search of invalid entries, single and list saves, a
 * delete, and a batch sequence number.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFSearch;
import com.ibatis.dao.client.DaoException;

public interface ITemporaryPTFDao {

    TemporaryPTFInfo getInvalidTemporaryPTF (Integer id) throws DaoException;
    
    TemporaryPTFList searchInvalidTemporaryPTF (TemporaryPTFSearch search) throws DaoException;    
        
    TemporaryPTFInfo saveTemporaryPTF (TemporaryPTFInfo info) throws DaoException;
    
    /**
     * Saves a whole list in one call and returns a TemporaryPTFList.
     */
    TemporaryPTFList saveTemporaryPTFs (TemporaryPTFList list ) throws DaoException;     

    void deleteTemporaryPTF (TemporaryPTFInfo info);

    /**
     * Takes no arguments and declares no DaoException.
     */
    Integer getBatchSequence ();
    
}
