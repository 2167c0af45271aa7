package com.norvivo.maptool.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.maptool.info.MapServerConfigurationInfo;
import com.norvivo.maptool.info.MapServerConfigurationList;
import com.ibatis.dao.client.DaoException;

import java.util.Collection;

/**
 * Data Access Object for performing data operations
 * to the <tt>map_server_configuration</tt> table in the MapTool schema.
 *
 */
public interface IMapServerConfigurationDao extends ICoreDao {
    
    /**
     * Gets a list of all the map server configurations in the database.
     *
     * @return a list of all the map server configurations in the database
     * @throws DaoException if a database error occurred
     */
    public MapServerConfigurationList getMapServerConfigurations()
    throws DaoException;
    
    /**
     * Gets a list of map server configurations.
     *
     * @param p_collMapServerConfigurationIds optional collection of map
     * server configurations ids.
     * If non-null, then only those map server configurations whose id
     * is in the
     * collection will be included in the list.
     * @return a list of map server configurations
     * @throws DaoException if a database error occurred
     */
    public MapServerConfigurationList getMapServerConfigurations(
      Collection<Integer> p_collMapServerConfigurationIds)
    throws DaoException;
    
    /**
     * Gets the map server configuration info for the specified map
     * server configuration id.
     *
     * @param p_ointMapServerConfigurationId map server configuration id
     * @return the MapServerConfigurationInfo for
     * the specified map server configuration id, or
     * <tt>null</tt> if there is none which meet the specified criteria.
     * @throws DaoException an error occurred
     */
    public MapServerConfigurationInfo getMapServerConfiguration(
      Integer p_ointMapServerConfigurationId)
    throws DaoException;
    
    /**
     * Saves the specified map server configuration.  If it does not yet
     * exist in the
     * database, then it will be inserted into the database.  If it
     * already exists in the database, then it will be updated.
     *
     * @param p_oMapServerConfigurationInfo map server configuration
     * to be saved
     * @return the saved map server configuration info
     * @throws DaoException an error occurred
     */
    public MapServerConfigurationInfo saveMapServerConfiguration(
      MapServerConfigurationInfo p_oMapServerConfigurationInfo)
    throws DaoException;

}
