/*
 * Ties this LookUpList subclass to the CORE_RESOURCE_UOM_TYPE table name constant.
 */
package com.norvivo.core.resource.util;

import com.norvivo.core.lookup.util.LookUpList;

public class CoreResourceUOMTypeLookUpList extends LookUpList {

   /**
    * {@inheritDoc}
    */
  
   public String getLookUpTableName() {
      return IResourceLookUpTables.CORE_RESOURCE_UOM_TYPE;
   }
  
}
