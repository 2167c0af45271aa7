package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.ParLevelAccessCtrlInfo;
import com.norvivo.inv.info.ParLevelAccessCtrlList;
import com.norvivo.inv.info.ParLevelAccessCtrlSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class ParLevelAccessCtrlSqlMapDao extends CoreSqlMapDao implements IParLevelAccessCtrlDao {
    
    public ParLevelAccessCtrlSqlMapDao(DaoManager daoManager) {
        super( daoManager);
    }

    /* (non-Javadoc) This method writes the detais inside the database table.
     * @see com.norvivo.inv.dao.IParLevelAccessCtrlDao#saveParLevelAccessCtrl(com.norvivo.inv.info.ParLevelAccessCtrlInfo)
     */
    public ParLevelAccessCtrlInfo saveParLevelAccessCtrl(ParLevelAccessCtrlInfo parLevelAccessCtrlInfo) throws DaoException{
        // The next value of the access control sequence becomes the id, and 1 is used when it is
        // null.
        Integer seq = (Integer)queryForObject("getParAccessCtrlSeq",parLevelAccessCtrlInfo);
        
        if(seq != null){
            parLevelAccessCtrlInfo.setId(seq.intValue());
        }
        else{
            parLevelAccessCtrlInfo.setId(1);
        }
        // The result replaces the argument and can be null when the insert statement returns no
        // object.
        parLevelAccessCtrlInfo = (ParLevelAccessCtrlInfo) insert("insertParLevelAccessCtrl",parLevelAccessCtrlInfo);
        return parLevelAccessCtrlInfo;
    }
    
    /* This method returns the PAR level access controls matching the search.
     * @see com.norvivo.inv.dao.IParLevelAccessCtrlDao#getParLevelAccessCtrl(com.norvivo.inv.info.ParLevelAccessCtrlSearch)
     */
    public ParLevelAccessCtrlList getParLevelAccessCtrl( ParLevelAccessCtrlSearch parLevelControlSearch ) throws DaoException {
        ParLevelAccessCtrlList parLevelAccessCtrlList = new ParLevelAccessCtrlList();
        
        parLevelAccessCtrlList.addAll(queryForList("getParLevelAccessCtrl", parLevelControlSearch));
        return parLevelAccessCtrlList;
    }
    
    /** This function gets a parLevelAccessCtrlSearch and returns true if the
     * "isParChangeAllowed" query finds at least one match, otherwise false.
     * 
     * @param parLevelAccessCtrlSearch - search criteria to search in the database.
     * @return isParChangeAllowed for returning either true or false
     */
    public boolean isParChangeAllowed(ParLevelAccessCtrlSearch parLevelAccessCtrlSearch) throws DaoException{
        
        boolean isParChangeAllowed = false;
        // The query result is cast to Integer, unlike the Long count used in ItemBranchSqlMapDao.
        Integer cnt = (Integer)queryForObject("isParChangeAllowed", parLevelAccessCtrlSearch);
       
        // Null or zero means no change is allowed.
        if(cnt != null){
            if( cnt.longValue() > 0 ) {
                isParChangeAllowed = true;
            }
        }
        return isParChangeAllowed;
    }
}
