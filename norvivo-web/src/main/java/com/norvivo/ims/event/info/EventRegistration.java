/*
 * Models one event registration as an Interaction whose inherited interaction timestamp serves as
 * the start date, with a separate end date and requested minutes. The role category, subcategory
 * and role type ids, with their names, feed two derived views: a dotted numeric code and a
 * readable description. isRegistered depends on that description, so the three ids decide all
 * three results, and changing the description rules changes registration status too.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.common.info.Interaction;

public class EventRegistration extends Interaction {

    /**
     * Stored as passed, without the removeTimeStamp call that setStartDate makes on the start
     * date.
     */
    private StandardCalendar endDate;

    private Integer requestedMinutes;
    private Integer roleTypeId;
    private String eventTypeName;
    private String roleTypeName;

    private Integer roleCategoryId;
    private String roleCategoryDesc;
    private String roleCategoryDisplayDesc;
    private Integer roleSubCategoryId;
    private String roleSubCategoryDesc;
    private String roleSubCategoryDisplayDesc;

    /**
     * Builds category.subcategory.type and writes 0 for each null id, so the code always has three
     * dot-separated parts. For example, category 3 with no subcategory and role type 12 gives
     * "3.0.12", and three null ids give "0.0.0".
     */
    public String getRegisteredForCode() {
        StringBuffer regCode = new StringBuffer();
        if (getRoleCategoryId() == null) {
            regCode.append("0.");
        } else {
            regCode.append(getRoleCategoryId()).append(".");
        }
        if (getRoleSubCategoryId() == null) {
            regCode.append("0.");
        } else {
            regCode.append(getRoleSubCategoryId()).append(".");
        }
        if (getRoleTypeId() == null) {
            regCode.append("0");
        } else {
            regCode.append(getRoleTypeId());
        }
        return regCode.toString();
    }

    /**
     * A set role type id wins over any category data and gives eventTypeName - roleTypeName.
     * Without a type id, a category id gives its display text, joined to the subcategory display
     * text when a subcategory id is set. A subcategory id with no category id falls through to
     * "Not Specified".
     */
    public String getRegisteredForDesc() {
        if (getRoleTypeId() != null) {
            return getEventTypeName() + " - " + getRoleTypeName();
        } else if (getRoleCategoryId() != null) {
            if (getRoleSubCategoryId() == null) {
                return getRoleCategoryDisplayDesc();
            } else {
                return getRoleCategoryDisplayDesc() + " - " + getRoleSubCategoryDisplayDesc();
            }
        }
        return "Not Specified";
    }

    public boolean isRegistered() {
        // Compares against the same literal that getRegisteredForDesc returns as its fallback. The
        // result is false when neither a role type id nor a category id is set, and also when a
        // display text is itself that literal.
        if ("Not Specified".equals(getRegisteredForDesc())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param requestedMinutes
     *            The requestedMinutes to set.
     */
    public void setRequestedMinutes(Integer requestedMinutes) {
        this.requestedMinutes = requestedMinutes;
    }

    /**
     * @return Returns the requestedMinutes.
     */
    public Integer getRequestedMinutes() {
        return requestedMinutes;
    }

    @Override
    public StandardCalendar getInteractionTimestamp() {
        if (interactionTimestamp != null) {
            interactionTimestamp.setToStringFormat("MM/dd/yyyy");
        }
        return interactionTimestamp;
    }

    /**
     * removeTimeStamp runs on the caller's own instance before it is stored as the interaction
     * timestamp. getStartDate reads it back through getInteractionTimestamp, so it also picks up
     * the MM/dd/yyyy format.
     */
    public void setStartDate(StandardCalendar startDate) {
        if (startDate != null) {
            startDate.removeTimeStamp();
        }
        this.setInteractionTimestamp(startDate);
    }

    public StandardCalendar getStartDate() {
        return getInteractionTimestamp();
    }

    public void setEndDate(StandardCalendar endDate) {
        this.endDate = endDate;
    }

    public StandardCalendar getEndDate() {
        return endDate;
    }

    /**
     * @param eventTypeName
     *            The eventTypeName to set.
     */
    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    /**
     * @return Returns the eventTypeName.
     */
    public String getEventTypeName() {
        return eventTypeName;
    }

    public void setRoleCategoryId(Integer roleCategoryId) {
        this.roleCategoryId = roleCategoryId;
    }

    public Integer getRoleCategoryId() {
        return roleCategoryId;
    }

    public void setRoleCategoryDesc(String roleCategoryDesc) {
        this.roleCategoryDesc = roleCategoryDesc;
    }

    public String getRoleCategoryDesc() {
        return roleCategoryDesc;
    }

    public void setRoleCategoryDisplayDesc(String roleCategoryDisplayDesc) {
        this.roleCategoryDisplayDesc = roleCategoryDisplayDesc;
    }

    public String getRoleCategoryDisplayDesc() {
        return roleCategoryDisplayDesc;
    }

    public void setRoleSubCategoryId(Integer roleSubCategoryId) {
        this.roleSubCategoryId = roleSubCategoryId;
    }

    public Integer getRoleSubCategoryId() {
        return roleSubCategoryId;
    }

    public void setRoleSubCategoryDesc(String roleSubCategoryDesc) {
        this.roleSubCategoryDesc = roleSubCategoryDesc;
    }

    public String getRoleSubCategoryDesc() {
        return roleSubCategoryDesc;
    }

    public void setRoleSubCategoryDisplayDesc(String roleSubCategoryDisplayDesc) {
        this.roleSubCategoryDisplayDesc = roleSubCategoryDisplayDesc;
    }

    public String getRoleSubCategoryDisplayDesc() {
        return roleSubCategoryDisplayDesc;
    }

    /**
     * @param roleTypeId
     *            The roleTypeId to set.
     */
    public void setRoleTypeId(Integer roleTypeId) {
        this.roleTypeId = roleTypeId;
    }

    /**
     * @return Returns the roleTypeId.
     */
    public Integer getRoleTypeId() {
        return roleTypeId;
    }

    /**
     * @param roleTypeName
     *            The roleTypeName to set.
     */
    public void setRoleTypeName(String roleTypeName) {
        this.roleTypeName = roleTypeName;
    }

    /**
     * @return Returns the roleTypeName.
     */
    public String getRoleTypeName() {
        return roleTypeName;
    }

}
