package com.norvivo.edoc.dao;

import com.norvivo.core.common.dao.ICoreDao;

/**
 * Marker DAO for eDoc; only adds the eDoc context id constant.
 */
public interface EDocDao extends ICoreDao
  {
    /**
     * Context ID for eDoc.
     */
  public final static String CONTEXT_ID_EDOC = "edoc";

  } // public interface EDocDao extends ICoreDao
