/*
 * Carries the criteria for a structure search as plain properties, each set through its setter and
 * read back by its getter. Every criterion is a wrapper type, so one that is never set stays null
 * rather than becoming zero or false.
 */
package com.norvivo.ims.common.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class ItemStructureSearch extends CoreSearchInfo {

    private Integer structureId;
    private Integer structureTypeId;
    private String structureTypeDesc;
    /** Return only the records at the root level **/
    private Boolean rootsOnly;
    private Integer itemTypeId;
    /**
     * ItemStructureInfo.getChildren sets only this criterion, passing the node's own structure id,
     * to fetch that node's children.
     */
    private Integer parentStructureId;
    private Integer itemStatusId;

    public ItemStructureSearch() {
    }

    public void setStructureId(Integer pId) {
        this.structureId = pId;
    }

    public Integer getStructureId() {
        return structureId;
    }

    public void setStructureTypeId(Integer pId) {
        this.structureTypeId = pId;
    }

    public Integer getStructureTypeId() {
        return this.structureTypeId;
    }

    public void setItemTypeId(Integer pId) {
        this.itemTypeId = pId;
    }

    public Integer getItemTypeId() {
        return this.itemTypeId;
    }

    public void setParentStructureId(Integer pId) {
        this.parentStructureId = pId;
    }

    public Integer getParentStructureId() {
        return parentStructureId;
    }

    public void setItemStatusId(Integer pStatusId) {
        this.itemStatusId = pStatusId;
    }

    public Integer getItemStatusId() {
        return itemStatusId;
    }


    public void setStructureTypeDesc(String pStructureTypeDesc) {
        this.structureTypeDesc = pStructureTypeDesc;
    }

    public String getStructureTypeDesc() {
        return structureTypeDesc;
    }

    /**
     * Boolean rather than boolean, so this flag can be left null as well as set to true or false.
     */
    public void setRootsOnly(Boolean rootsOnly) {
        this.rootsOnly = rootsOnly;
    }

    public Boolean getRootsOnly() {
        return rootsOnly;
    }

}
