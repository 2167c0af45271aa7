/*
 * Holds one shared ServerNodeDao created when the class loads; the package-private constructor
 * stops code outside this package from creating others.
 */
package com.syralor.blcx.domain.model.center.serverNode.dao;

public class ServerNodeDao extends ServerNodeDaoImpl {

    public static final ServerNodeDao instance = new ServerNodeDao();

    ServerNodeDao() {
    }
}
