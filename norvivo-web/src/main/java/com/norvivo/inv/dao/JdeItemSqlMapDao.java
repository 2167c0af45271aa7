package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.ItemSearch;
import com.norvivo.inv.info.JdeItemList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class JdeItemSqlMapDao extends CoreSqlMapDao implements IJdeItemDao {
    
    public JdeItemSqlMapDao( DaoManager daoManager ) {
        super( daoManager );
    }

    /* (non-Javadoc) This method will return all Items from the JDE
     * Database based on the searchCriteria
     * @see com.norvivo.inv.dao.IJdeItemDao#getJdeItem(com.norvivo.inv.info.ItemSearch)
     */
    public JdeItemList getJdeItem( ItemSearch itemSearch ) throws DaoException {
        JdeItemList itemLocationList = new JdeItemList();
        itemLocationList.addAll( queryForList("getJdeItem", itemSearch) );

        return itemLocationList;
    }

}
