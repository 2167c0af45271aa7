/*
 * Search criteria for event registrations, built on InteractionSearch. The two overrides narrow
 * the parent search to a single interaction class, named by the fully qualified name of
 * EventRegistration. The remaining fields are plain holders for registered-for codes, category and
 * subcategory descriptions, a role type id, and as-of or between dates for registration and
 * waiting. No field is checked or tied to another here.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.common.info.InteractionSearch;

import java.util.List;

public class EventRegistrationSearch extends InteractionSearch {

    /**
     * The code, category and subcategory each have a single-value form and a list form kept side
     * by side. Setting one never updates the other, and a list is held as the reference the caller
     * passed in.
     */
    private List<String> registeredForCodeList;
    private String registeredForCode;
    private StandardCalendar registeredAsOf;
    private StandardCalendar waitingAsOf;
    /**
     * The waiting range bounds are separate fields, with no check that both are set or that start
     * comes before end.
     */
    private StandardCalendar waitingBetweenStart;
    private StandardCalendar waitingBetweenEnd;

    private Integer roleTypeId;
    private String categoryDesc;
    private List<String> categoryDescList;
    private String subCategoryDesc;
    private List<String> subCategoryDescList;

    /**
     * Always true here; it pairs with getInteractionClass below, which names the one class these
     * searches cover.
     */
    @Override
    public boolean isInteractionClassOnly() {
        return true;
    }

    @Override
    public String getInteractionClass() {
        // Evaluates to com.norvivo.ims.event.info.EventRegistration, so moving or renaming that
        // class changes this string with no other edit.
        return EventRegistration.class.getName();
    }

    public void setRegisteredForCodeList(List<String> registeredForCodeList) {
        this.registeredForCodeList = registeredForCodeList;
    }

    public List<String> getRegisteredForCodeList() {
        return registeredForCodeList;
    }

    public void setRegisteredForCode(String registeredForCode) {
        this.registeredForCode = registeredForCode;
    }

    public String getRegisteredForCode() {
        return registeredForCode;
    }

    public void setRegisteredAsOf(StandardCalendar registeredAsOf) {
        this.registeredAsOf = registeredAsOf;
    }

    public StandardCalendar getRegisteredAsOf() {
        return registeredAsOf;
    }

    public void setWaitingAsOf(StandardCalendar waitingAsOf) {
        this.waitingAsOf = waitingAsOf;
    }

    public StandardCalendar getWaitingAsOf() {
        return waitingAsOf;
    }

    /**
     * @param waitingBetweenStart
     *            the waitingBetweenStart to set
     */
    public void setWaitingBetweenStart(StandardCalendar waitingBetweenStart) {
        this.waitingBetweenStart = waitingBetweenStart;
    }

    /**
     * @return the waitingBetweenStart
     */
    public StandardCalendar getWaitingBetweenStart() {
        return waitingBetweenStart;
    }

    /**
     * @param waitingBetweenEnd
     *            the waitingBetweenEnd to set
     */
    public void setWaitingBetweenEnd(StandardCalendar waitingBetweenEnd) {
        this.waitingBetweenEnd = waitingBetweenEnd;
    }

    /**
     * @return the waitingBetweenEnd
     */
    public StandardCalendar getWaitingBetweenEnd() {
        return waitingBetweenEnd;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDescList(List<String> categoryDescList) {
        this.categoryDescList = categoryDescList;
    }

    public List<String> getCategoryDescList() {
        return categoryDescList;
    }

    public void setSubCategoryDesc(String subCategoryDesc) {
        this.subCategoryDesc = subCategoryDesc;
    }

    public String getSubCategoryDesc() {
        return subCategoryDesc;
    }

    public void setSubCategoryDescList(List<String> subCategoryDescList) {
        this.subCategoryDescList = subCategoryDescList;
    }

    public List<String> getSubCategoryDescList() {
        return subCategoryDescList;
    }

    public void setRoleTypeId(Integer roleTypeId) {
        this.roleTypeId = roleTypeId;
    }

    public Integer getRoleTypeId() {
        return roleTypeId;
    }

}
