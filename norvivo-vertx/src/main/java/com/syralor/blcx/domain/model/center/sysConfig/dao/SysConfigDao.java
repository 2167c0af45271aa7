/*
 * Holds one shared SysConfigDao created when the class loads; the package-private constructor
 * stops code outside this package from creating others.
 */
package com.syralor.blcx.domain.model.center.sysConfig.dao;

public class SysConfigDao extends SysConfigDaoImpl {

    public static final SysConfigDao instance = new SysConfigDao();

    SysConfigDao() {
    }
}
