/*
 * Holds a lookup-type DTO that also carries a context type id and a context role configuration id.
 * Its second constructor copies a LookUp's id and both descriptions; the two extra ids stay null
 * until their setters are called.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;

public class RoleTypeInfo extends LookUpType {

    private Integer contextTypeID;

    private Integer contextRoleConfId;

    /**
     * this a DTO extension from LookupType
     */
    public RoleTypeInfo() {
        super();
    }

    /**
     * Only the id, the description and the display description are copied from the LookUp;
     * contextTypeID and contextRoleConfId remain null.
     */
    public RoleTypeInfo(LookUp info) {
        super();
        setID(info.getID());
        setDescription(info.getDescription());
        setDisplayDescription(info.getDisplayDescription());

    }

    public void setContextTypeID(Integer contextTypeID) {
        this.contextTypeID = contextTypeID;
    }

    public Integer getContextTypeID() {
        return this.contextTypeID;
    }

    /**
     * @param contextRoleConfId
     */
    public void setContextRoleConfId(Integer contextRoleConfId) {
        this.contextRoleConfId = contextRoleConfId;
    }


    /**
     * @return contextRoleConfId
     */
    public Integer getContextRoleConfId() {
        return this.contextRoleConfId;
    }
}
