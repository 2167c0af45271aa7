package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

/**
 *
 *          <br><br> <b>Package:</b> com.norvivo.edoc.policy51<br>
 *          <b>Classname:</b> PrisonRape<br>
 */
public class PrisonRape {

    /**
     * Every field starts null. The gender, allegation and discipline values are free text and are
     * not checked.
     */
    private Integer prisonRapeId;
    private String victimGender;
    private String perpetratorGender;
    private String allegation;
    private String allegationDetermination;
    private String legal;
    private String custodyChange;
    private String institutionalDiscipline;
    private String staffDiscipline;
    private String staffDisciplineSummary;
    private String formCompletedBy;
    private StandardCalendar completedDate;

    public PrisonRape() {
    }

    /**
     * @param staffDisciplineSummary the staffDisciplineSummary to set
     */
    public void setStaffDisciplineSummary(String staffDisciplineSummary) {
        this.staffDisciplineSummary = staffDisciplineSummary;
    }

    /**
     * @return the staffDisciplineSummary
     */
    public String getStaffDisciplineSummary() {
        return staffDisciplineSummary;
    }

    /**
     * @param allegationDetermination the allegationDetermination to set
     */
    public void setAllegationDetermination(String allegationDetermination) {
        this.allegationDetermination = allegationDetermination;
    }

    /**
     * @return the allegationDetermination
     */
    public String getAllegationDetermination() {
        return allegationDetermination;
    }

    /**
     * @param legal the legal to set
     */
    public void setLegal(String legal) {
        this.legal = legal;
    }

    /**
     * @return the legal
     */
    public String getLegal() {
        return legal;
    }

    /**
     * @param custodyChange the custodyChange to set
     */
    public void setCustodyChange(String custodyChange) {
        this.custodyChange = custodyChange;
    }

    /**
     * @return the custodyChange
     */
    public String getCustodyChange() {
        return custodyChange;
    }

    /**
     * @param institutionalDiscipline the institutionalDiscipline to set
     */
    public void setInstitutionalDiscipline(String institutionalDiscipline) {
        this.institutionalDiscipline = institutionalDiscipline;
    }

    /**
     * @return the institutionalDiscipline
     */
    public String getInstitutionalDiscipline() {
        return institutionalDiscipline;
    }

    /**
     * @param staffDiscipline the staffDiscipline to set
     */
    public void setStaffDiscipline(String staffDiscipline) {
        this.staffDiscipline = staffDiscipline;
    }

    /**
     * @return the staffDiscipline
     */
    public String getStaffDiscipline() {
        return staffDiscipline;
    }

    /**
     * @param allegation the allegation to set
     */
    public void setAllegation(String allegation) {
        this.allegation = allegation;
    }

    /**
     * @return the allegation
     */
    public String getAllegation() {
        return allegation;
    }

    /**
     * @param prisonRapeId the prisonRapeId to set
     */
    public void setPrisonRapeId(Integer prisonRapeId) {
        this.prisonRapeId = prisonRapeId;
    }

    /**
     * @return the prisonRapeId
     */
    public Integer getPrisonRapeId() {
        return prisonRapeId;
    }

    /**
     * Equality depends only on prisonRapeId. Two records that have not been saved, with null ids,
     * are equal to each other, whatever their other fields hold.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (!getClass().isAssignableFrom(other.getClass())) {
            return false;
        }

        PrisonRape otherInfo = (PrisonRape) other;
        boolean isEqual = true;
        isEqual &= (getPrisonRapeId() == null) ? (otherInfo.getPrisonRapeId() == null) : getPrisonRapeId().equals(otherInfo.getPrisonRapeId());
        return isEqual;
    }

    /**
     * Based only on prisonRapeId, to match equals.
     */
    public int hashCode() {
        return (getPrisonRapeId() == null) ? 0 : getPrisonRapeId().hashCode();
    }

    /**
     * @param victimGender the victimGender to set
     */
    public void setVictimGender(String victimGender) {
        this.victimGender = victimGender;
    }

    /**
     * @return the victimGender
     */
    public String getVictimGender() {
        return victimGender;
    }

    /**
     * @param perpetratorGender the perpetratorGender to set
     */
    public void setPerpetratorGender(String perpetratorGender) {
        this.perpetratorGender = perpetratorGender;
    }

    /**
     * @return the perpetratorGender
     */
    public String getPerpetratorGender() {
        return perpetratorGender;
    }

    /**
     * @param formCompletedBy the formCompletedBy to set
     */
    public void setFormCompletedBy(String formCompletedBy) {
        this.formCompletedBy = formCompletedBy;
    }

    /**
     * @return the formCompletedBy
     */
    public String getFormCompletedBy() {
        return formCompletedBy;
    }

    /**
     * @param completedDate the completedDate to set
     */
    public void setCompletedDate(StandardCalendar completedDate) {
        this.completedDate = completedDate;
    }

    /**
     * @return the completedDate
     */
    public StandardCalendar getCompletedDate() {
        return completedDate;
    }

}
