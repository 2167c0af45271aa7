package com.norvivo.core.bms.dao;

import com.norvivo.core.common.dao.ICoreDao;

/**
 * BmsDao
 *
 * <b>Description:</b><p>
 * Base interface for the BMS Dao classes. Extends ICoreDao and provides
 * one class constant CONTEXT_ID_BMS that specifies which database context to
 * use.
 *
 *
 */

public interface BmsDao extends ICoreDao {

	// Context ID to use. This is used to specify which database config to use.
	public final static String CONTEXT_ID_BMS = "bms";
}
