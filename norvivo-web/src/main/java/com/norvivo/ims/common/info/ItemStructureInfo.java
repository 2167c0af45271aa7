package com.norvivo.ims.common.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;

/**
 * One node in the item structure tree. Child and parent nodes are fetched through
 * InmateBusinessHandler on first use and then cached, so a node can trigger database work long
 * after it was loaded.
 */
public class ItemStructureInfo extends CoreInfo {

    /** Primary key to Item structure, RI to ITEM table */
    private Integer structureId;
    /** Foreign key to Item structure type table */
    private Integer structureTypeId;
    /** These are derived from down stream tables */
    private String structureTypeDesc;
    private String structureTypeDisplayDesc;
    private Integer itemTypeId;
    private String itemTypeDesc;
    private String itemTypeDisplayDesc;
    private Integer parentStructureId;
    private Integer itemStatusId;
    /** Sort order sequence */
    private Integer itemSortSeq;
    /** Description on screen to display for this structure node */
    private String levelDisplayDescription;
    /**
     * Stored as one unparsed string; this class gives its content no structure.
     */
    private String itemAttributes;
    /** Rule for determining if the user is allowed to create an item under this parent */
    private String itemCreateRule;
    /** Rule for determining if the user is allowed to edit the item */
    private String  itemEditRule;
    /** Rule for determining which list of status's should be displayed for the user on this item */
    private String itemStatusListRule;
    /** Lazily loaded child structure nodes */
    private ItemStructureList children;
    /** Lazily loaded parent structure node */
    private ItemStructureInfo parent;

    public ItemStructureInfo() {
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


    public void setItemStatusId(Integer pId) {
        this.itemStatusId = pId;
    }

    public Integer getItemStatusId() {
        return itemStatusId;
    }

    public void setItemSortSeq(Integer pItemSortSeq) {
        this.itemSortSeq = pItemSortSeq;
    }

    public Integer getItemSortSeq() {
        return this.itemSortSeq;
    }

    public void setLevelDisplayDescription(String levelDisplayDescription) {
        this.levelDisplayDescription = levelDisplayDescription;
    }

    public String getLevelDisplayDescription() {
        return levelDisplayDescription;
    }

    public void setStructureTypeDesc(String pStructureTypeDesc) {
        this.structureTypeDesc = pStructureTypeDesc;
    }

    public String getStructureTypeDesc() {
        return structureTypeDesc;
    }

    /**
     * Loads the child nodes on first access.
     *
     * @throws ApplicationException
     */
    public ItemStructureList getChildren() throws ApplicationException {
        // A null list means "not yet loaded", so an empty result is cached and not fetched again.
        // A null from the search leaves the cache empty, and the next call searches again.
        if(children == null) {
            InmateBusinessHandler intSVC = new InmateBusinessHandler();
            ItemStructureSearch search = new ItemStructureSearch();
            // The search is keyed on this node's own id. If structureId is still null, the search
            // is built with a null parent id.
            search.setParentStructureId(getStructureId());
            ItemStructureList result = intSVC.searchStructure(search);
            children = result;
        }
        return children;
    }

    /**
     * Loads the parent node on first access, if there is one.
     *
     * @throws ApplicationException
     */
    public ItemStructureInfo getParent() throws ApplicationException {
        // Nodes with no parentStructureId are roots and never trigger a lookup. Changing
        // parentStructureId after the parent is cached does not reload it.
        if(parent == null && getParentStructureId() != null) {
            InmateBusinessHandler intSVC = new InmateBusinessHandler();
            ItemStructureInfo result = intSVC.getStructureItem(parentStructureId);
            parent = result;
        }
        return parent;
    }

    public void setItemTypeDesc(String itemTypeDesc) {
        this.itemTypeDesc = itemTypeDesc;
    }

    public String getItemTypeDesc() {
        return itemTypeDesc;
    }

    public void setItemTypeDisplayDesc(String itemTypeDisplayDesc) {
        this.itemTypeDisplayDesc = itemTypeDisplayDesc;
    }

    public String getItemTypeDisplayDesc() {
        return itemTypeDisplayDesc;
    }

    public void setStructureTypeDisplayDesc(String structureTypeDisplayDesc) {
        this.structureTypeDisplayDesc = structureTypeDisplayDesc;
    }

    public String getStructureTypeDisplayDesc() {
        return structureTypeDisplayDesc;
    }

    public void setItemAttributes(String itemAttributes) {
        this.itemAttributes = itemAttributes;
    }

    public String getItemAttributes() {
        return itemAttributes;
    }

    @Override
    public boolean equals(Object other) {
        if(other == null) {
            return false;
        }
        // A subclass instance can equal a base instance but not the other way round, so equality
        // is not symmetric across subclasses. hashCode is overridden below to match on the structure id.
        if(!getClass().isAssignableFrom(other.getClass())) {
            return false;
        }
        ItemStructureInfo otherInfo = (ItemStructureInfo)other;
        boolean isEqual = true;

        // Identity is only the structure id, so two unsaved nodes with null ids compare equal.
        // Every other field is ignored.
        isEqual &= getStructureId() == null ? otherInfo.getStructureId() == null : getStructureId().equals(otherInfo.getStructureId());

        return isEqual;
    }

    @Override
    public int hashCode() {
        return getStructureId() == null ? 0 : getStructureId().hashCode();
    }

    public void setItemCreateRule(String itemCreateRule) {
        this.itemCreateRule = itemCreateRule;
    }

    public String getItemCreateRule() {
        return itemCreateRule;
    }

    public void setItemEditRule(String itemEditRule) {
        this.itemEditRule = itemEditRule;
    }

    public String getItemEditRule() {
        return itemEditRule;
    }

    public void setItemStatusListRule(String itemStatusListRule) {
        this.itemStatusListRule = itemStatusListRule;
    }

    public String getItemStatusListRule() {
        return itemStatusListRule;
    }
}
