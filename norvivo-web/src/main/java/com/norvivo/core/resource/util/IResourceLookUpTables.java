/*
 * Holds lookup table name strings for the resource area as interface constants. The three
 * LookUpList subclasses in this package each return one of these names from getLookUpTableName.
 */
package com.norvivo.core.resource.util;

/**
 * Resource Look-up Tables.
 *
 * <ul>
 * <li>LookUp table name constants.
 * </ul>
 *
 */
public interface IResourceLookUpTables {
    String CORE_RESOURCE_ENTITY_TYPE =  "COR_RES_ENTITY_TYPE";
    String CORE_RESOURCE_UOM_TYPE =  "COR_RES_UOM_TYPE";
    String CORE_RESOURCE_CATEGORY_TYPE = "COR_RES_CAT_TYPE";
    String CORE_RESOURCE_TYPE = "COR_RES_TYPE";
    String CORE_RESOURCE_STATUS = "COR_RES_STATUS";
    String CORE_TASK_STATUS = "COR_RES_STATUS_TASK_VIEW";
    String CORE_SERVICE_STATUS = "COR_RES_STATUS_SERVICE_VIEW";

}
