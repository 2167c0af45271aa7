/*
 * Ties this LookUpList subclass to the CORE_SERVICE_STATUS table name constant.
 */
package com.norvivo.core.resource.util;

import com.norvivo.core.lookup.util.LookUpList;

public class CoreServiceStatusLookUpList extends LookUpList {

   /**
    * {@inheritDoc}
    */
  
   public String getLookUpTableName() {
      return IResourceLookUpTables.CORE_SERVICE_STATUS;
   }
  
}
