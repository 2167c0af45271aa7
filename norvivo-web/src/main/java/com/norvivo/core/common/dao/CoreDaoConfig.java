/*
 * Lazily builds one shared iBATIS DaoManager from the classpath resource properties/dao.xml, read
 * through the current thread's context class loader. The lock on DaoManager.class makes concurrent
 * first calls build it only once. A failure becomes a RuntimeException that names the class
 * loader, and the field stays null, so the next call tries again.
 */
package com.norvivo.core.common.dao;

import com.ibatis.common.resources.Resources;
import com.ibatis.dao.client.DaoManager;
import com.ibatis.dao.client.DaoManagerBuilder;

import java.io.Reader;

public class CoreDaoConfig {

	   private static DaoManager daoManager;
	   
	   public static DaoManager getDaomanager() {
	      synchronized (DaoManager.class) {
	         if (daoManager == null) {
	            try {
					String resource = "properties/dao.xml";
					Reader reader = Resources.getResourceAsReader (Thread.currentThread().getContextClassLoader(), resource);
					daoManager = DaoManagerBuilder.buildDaoManager(reader);	            
	            } catch (Exception e) {
	               throw new RuntimeException("Could not initialize DaoConfig.  Cause: " + e + 
	                   "/r/n This is the classloader:" + Thread.currentThread().getContextClassLoader());
	            }
	         }
	         return daoManager;
	      }
	   }

}
