package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Holder for one housing assignment; its sysId is a Long, unlike the Integer sysId in
 * InmateBalanceInfo, so the two do not compare equal even when they hold the same number.
 */
public class InmateHousingInfo extends CoreInfo {

    /**
     * Facility of this inmate housing information.
     */
    private String facility;

    /**
     * System ID of this Inmate.
     */
    private Long sysId;

    /**
     * Facility Section where the Inmate is located.
     */
    private String section;

    /**
     * Block in the Facility Section where the Inmate is located.
     */
    private String block;

    /**
     * Facility Cell in the Facility Block where the Inmate is located.
     */
    private String cell;

    /**
     * Bed Number where the Inmate is assigned.
     */
    private String bed;

    /**
     * Date that the inmate was moved to the assigned location.
     */
    private StandardCalendar moveDate;

    /**
     * Time the Inmate was moved to the assigned location.
     */
    private String moveTime;

    /**
     * Reason for the move from one location to another.
     */
    private String rForm;

    /**
     * Date the Inmate vacated the assigned location.
     */
    private StandardCalendar vacDate;

    /**
     * Time the Inmate vacated the assigned location.
     */
    private String vacTime;

    /**
     * Officer who vecated the Inmate.
     */
    private String vacOff;

    /**
     * Kept as a plain string with no rule applied in this class.
     */
    private String vaSearch;

    private String rCheck;

    /**
     * Officer moving the Inmate.
     */
    private String movingOfficer;

    /**
     * Sets the facility.
     * @param facility the Facility.
     */
    public void setFacility(String facility) {
        this.facility = facility;
    }

    /**
     * Returns the Facility.
     * @return the Facility.
     */
    public String getFacility() {
        return this.facility;
    }

    /**
     * Sets the SysID of the inmate.
     * @param SysId the SysID of the inmate.
     */
    public void setSysId(Long SysId) {
        this.sysId = SysId;
    }

    /**
     * Returns the SysID of the inmate.
     * @return the SysID of the inmate.
     */
    public Long getSysId() {
        return this.sysId;
    }

    /**
     * Sets the section.
     * @param section the Section.
     */
    public void setSection(String section) {
        this.section = section;
    }

    /**
     * Returns the Section.
     * @return the Section.
     */
    public String getSection() {
        return this.section;
    }

    /**
     * Sets the block.
     * @param block the Block.
     */
    public void setBlock(String block) {
        this.block = block;
    }

    /**
     * Returns the Block.
     * @return the Block.
     */
    public String getBlock() {
        return this.block;
    }

    /**
     * Sets the cell.
     * @param cell the Cell.
     */
    public void setCell(String cell) {
        this.cell = cell;
    }

    /**
     * Returns the Cell.
     * @return the Cell.
     */
    public String getCell() {
        return this.cell;
    }

    /**
     * Sets the bed.
     * @param bed the Bed.
     */
    public void setBed(String bed) {
        this.bed = bed;
    }

    /**
     * Returns the Bed.
     * @return the Bed.
     */
    public String getBed() {
        return this.bed;
    }

    /**
     * Sets the moveDate.
     * @param moveDate the moveDate.
     */
    public void setMoveDate(StandardCalendar moveDate) {
        this.moveDate = moveDate;
    }

    /**
     * Returns the moveDate.
     * @return the moveDate.
     */
    public StandardCalendar getMoveDate() {
        return this.moveDate;
    }

    /**
     * Sets the moveTime.
     * @param moveTime the moveTime.
     */
    public void setMoveTime(String moveTime) {
        this.moveTime = moveTime;
    }

    /**
     * Returns the moveTime.
     * @return the moveTime.
     */
    public String getMoveTime() {
        return this.moveTime;
    }

    /**
     * Sets the rForm.
     * @param rForm the rForm.
     */
    public void setrForm(String rForm) {
        // The lower-case r in setrForm/getrForm and setrCheck/getrCheck matches the field names;
        // bean introspection maps these accessors to properties from the accessor names, so
        // renaming them changes the property names.
        this.rForm = rForm;
    }

    /**
     * Returns the rForm.
     * @return the rForm.
     */
    public String getrForm() {
        return this.rForm;
    }

    /**
     * Sets the vacDate.
     * @param vacDate the vacDate.
     */
    public void setVacDate(StandardCalendar vacDate) {
        this.vacDate = vacDate;
    }

    /**
     * Returns the vacDate.
     * @return the vacDate.
     */
    public StandardCalendar getVacDate() {
        return this.vacDate;
    }

    /**
     * Sets the vacTime.
     * @param vacTime the vacTime.
     */
    public void setVacTime(String vacTime) {
        this.vacTime = vacTime;
    }

    /**
     * Returns the vacTime.
     * @return the vacTime.
     */
    public String getVacTime() {
        return this.vacTime;
    }

    /**
     * Sets the vacOff.
     * @param vacOff the vacOff.
     */
    public void setVacOff(String vacOff) {
        this.vacOff = vacOff;
    }

    /**
     * Returns the vacOff.
     * @return the vacOff.
     */
    public String getVacOff() {
        return this.vacOff;
    }

    /**
     * Sets the vaSearch.
     * @param vaSearch the vaSearch.
     */
    public void setVaSearch(String vaSearch) {
        this.vaSearch = vaSearch;
    }

    /**
     * Returns the vaSearch.
     * @return the vaSearch.
     */
    public String getVaSearch() {
        return this.vaSearch;
    }

    /**
     * Sets the rCheck.
     * @param rCheck the rCheck.
     */
    public void setrCheck(String rCheck) {
        this.rCheck = rCheck;
    }

    /**
     * Returns the rCheck.
     * @return the rCheck.
     */
    public String getrCheck() {
        return this.rCheck;
    }

    /**
     * Sets the movingOfficer.
     * @param movingOfficer the movingOfficer.
     */
    public void setMovingOfficer(String movingOfficer) {
        this.movingOfficer = movingOfficer;
    }

    /**
     * Returns the movingOfficer.
     * @return the movingOfficer.
     */
    public String getMovingOfficer() {
        return this.movingOfficer;
    }

    /**
     * Registers CoreConverter for necessary beans.
     */
    private void register() {
        // Same guarded registration as in InmateBalanceInfo; private and not called within this
        // class.
        if (CoreConvertUtils.lookup(BillingAllocationInfo[].class) == null) {
            CoreConvertUtils.register(new CoreConverter(), BillingAllocationInfo[].class);
        }
    }

    /**
     * Builds a readable location from the section, block, cell and bed that are set.
     * @return the housing location text.
     */
    public String getInmateHousingLocation() {
        // Each part is added only when it is non-null, and the parts are trimmed. With only the
        // cell and bed set, the result is "--CELL:12--BED:A" with a leading separator. When
        // nothing is set it is the empty string.
        StringBuffer sb = new StringBuffer();

        if (getSection() != null) {
            sb.append("SECTION:");
            // trim removes padding so "A  " shows as "A"; a blank section still prints its
            // "SECTION:" label.
            sb.append(getSection().trim());
        }

        if (getBlock() != null) {
            sb.append("--BLOCK:");
            sb.append(getBlock().trim());
        }

        if (getCell() != null) {
            sb.append("--CELL:");
            sb.append(getCell().trim());
        }

        if (getBed() != null) {
            sb.append("--BED:");
            sb.append(getBed().trim());
        }
        return sb.toString();
    }
}
