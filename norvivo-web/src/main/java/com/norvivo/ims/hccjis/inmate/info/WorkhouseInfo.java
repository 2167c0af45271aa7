package com.norvivo.ims.hccjis.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Workhouse Info class
 *
 */
public class WorkhouseInfo {

    /**
     * Every field starts as null, and no setter checks or converts its argument, so each getter
     * returns exactly what was last set, including null.
     */
    private Long workhouseId;
    private Long defendantId;
    /**
     * Date setters store the given StandardCalendar reference itself, so later changes the caller
     * makes to that object show through the getter.
     */
    private StandardCalendar commitDate;
    private String commitReason;
    private String classification;
    private String generalDescription;
    private String education;
    private String religion;
    private String approvedToWork;
    private String workAssignment;
    private String workSkills;
    private String employedBy;
    private String callsAdmission;
    private String informCallsComments;
    private String arrestOfficer;
    private String arrestAgency;
    private StandardCalendar arrestDate;
    private StandardCalendar dateInCustody;
    private String maritalStatus;
    private String nextOfKin;
    private String nextOfKinRelation;
    private String nextOfKinAddress;
    private String nextOfKinCity;
    private String nextOfKinSt;
    private String nextOfKinZip;
    /**
     * This field is capitalized, unlike the rest. The accessors below still use the nextOfKinPhone
     * property name, so renaming the field means changing those two methods as well.
     */
    private String NextOfKinPhone;
    private String county;
    private StandardCalendar sentBeginDate;
    private StandardCalendar sentExpirationDate;
    private String holds;
    private StandardCalendar releaseDate;
    private String releaseReason;
    private String releaseTo;
    private String releaseOfficer;
    private String securityRisk;
    private String searchBy;
    private String bagNumber;
    private String comment;
    private String behavior;
    private StandardCalendar estReleaseDate;
    private String incompatibleInmates;
    /**
     * Credit is held as separate month and day counts, and nothing here folds days into months.
     * For example, 1 month 40 days stays as 1 and 40. Each count may be null, and as a Short each
     * is limited to 32767.
     */
    private Short jailCreditMonths;
    private Short jailCreditDays;
    private Short otherCreditMonths;
    private Short otherCreditDays;
    private String cvsccasSeqNum;
    private String reportClass;
    private String facility;
    private String ccaIdNumber;
    private Long userSecurityId;
    private String armedTransport;
    /**
     * The converter that register() sets up applies to WorkhouseChargeList, the type of this
     * field.
     */
    private WorkhouseChargeList workhouseCharges;
    private InsuranceInfo insurance;

    /**
     * @param bagNumber the bagNumber to set
     */
    public void setBagNumber(final String bagNumber) {
        this.bagNumber = bagNumber;
    }

    /**
     * @return the bagNumber
     */
    public String getBagNumber() {
        return bagNumber;
    }

    /**
     * @param behavior the behavior to set
     */
    public void setBehavior(final String behavior) {
        this.behavior = behavior;
    }

    /**
     * @return the behavior
     */
    public String getBehavior() {
        return behavior;
    }

    /**
     * @param callsAdmission the callsAdmission to set
     */
    public void setCallsAdmission(final String callsAdmission) {
        this.callsAdmission = callsAdmission;
    }

    /**
     * @return the callsAdmission
     */
    public String getCallsAdmission() {
        return callsAdmission;
    }

    /**
     * @param classification
     *            the classification to set
     */
    public void setClass(final String classification) {
        // This is an alias that writes the same field as setClassification, so whichever of the
        // two is called last wins. No matching getClass getter can exist, because Object.getClass
        // is final.
        this.classification = classification;
    }

    /**
     * @param classification
     *            the classification to set
     */
    public void setClassification(final String classification) {
        // This is the bean-standard setter that pairs with getClassification.
        this.classification = classification;
    }

    /**
     * @return the classification
     */
    public String getClassification() {
        return classification;
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param county the county to set
     */
    public void setCounty(final String county) {
        this.county = county;
    }

    /**
     * @return the county
     */
    public String getCounty() {
        return county;
    }

    /**
     * @param estReleaseDate the estReleaseDate to set
     */
    public void setEstReleaseDate(final StandardCalendar estReleaseDate) {
        this.estReleaseDate = estReleaseDate;
    }

    /**
     * @return the estReleaseDate
     */
    public StandardCalendar getEstReleaseDate() {
        return estReleaseDate;
    }

    /**
     * @param holds the holds to set
     */
    public void setHolds(final String holds) {
        this.holds = holds;
    }

    /**
     * @return the holds
     */
    public String getHolds() {
        return holds;
    }

    /**
     * @param informCallsComments the informCallsComments to set
     */
    public void setInformCallsComments(final String informCallsComments) {
        this.informCallsComments = informCallsComments;
    }

    /**
     * @return the informCallsComments
     */
    public String getInformCallsComments() {
        return informCallsComments;
    }

    /**
     * @param dateInCustody the dateInCustody to set
     */
    public void setDateInCustody(final StandardCalendar dateInCustody) {
        this.dateInCustody = dateInCustody;
    }

    /**
     * @return the dateInCustody
     */
    public StandardCalendar getDateInCustody() {
        return dateInCustody;
    }

    /**
     * @param defendantId the defendantId to set
     */
    public void setDefendantId(final Long defendantId) {
        this.defendantId = defendantId;
    }

    /**
     * @return the defendantId
     */
    public Long getDefendantId() {
        return defendantId;
    }

    /**
     * @param nextOfKinSt
     *            the nextOfKinSt to set
     */
    public void setNextOfKinSt(final String nextOfKinSt) {
        this.nextOfKinSt = nextOfKinSt;
    }

    /**
     * @return the nextOfKinSt
     */
    public String getNextOfKinSt() {
        return nextOfKinSt;
    }

    /**
     * @param nextOfKin the nextOfKin to set
     */
    public void setNextOfKin(final String nextOfKin) {
        this.nextOfKin = nextOfKin;
    }

    /**
     * @return the nextOfKin
     */
    public String getNextOfKin() {
        return nextOfKin;
    }

    /**
     * @param nextOfKinAddress
     *            the nextOfKinAddress to set
     */
    public void setNextOfKinAddress(final String nextOfKinAddress) {
        this.nextOfKinAddress = nextOfKinAddress;
    }

    /**
     * @return the nextOfKinAddress
     */
    public String getNextOfKinAddress() {
        return nextOfKinAddress;
    }

    /**
     * @param nextOfKinCity the nextOfKinCity to set
     */
    public void setNextOfKinCity(final String nextOfKinCity) {
        this.nextOfKinCity = nextOfKinCity;
    }

    /**
     * @return the nextOfKinCity
     */
    public String getNextOfKinCity() {
        return nextOfKinCity;
    }

    /**
     * @param nextOfKinPhone
     *            the nextOfKinPhone to set
     */
    public void setNextOfKinPhone(final String nextOfKinPhone) {
        // Without "this.", this line resolves to the capitalized field declared above, not to the
        // parameter.
        NextOfKinPhone = nextOfKinPhone;
    }

    /**
     * @return the nextOfKinPhone
     */
    public String getNextOfKinPhone() {
        // This returns the capitalized field, which is the same one setNextOfKinPhone writes.
        return NextOfKinPhone;
    }

    /**
     * @param nextOfKinRelation
     *            the nextOfKinRelation to set
     */
    public void setNextOfKinRelation(final String nextOfKinRelation) {
        this.nextOfKinRelation = nextOfKinRelation;
    }

    /**
     * @return the nextOfKinRelation
     */
    public String getNextOfKinRelation() {
        return nextOfKinRelation;
    }

    /**
     * @param nextOfKinZip the nextOfKinZip to set
     */
    public void setNextOfKinZip(final String nextOfKinZip) {
        this.nextOfKinZip = nextOfKinZip;
    }

    /**
     * @return the nextOfKinZip
     */
    public String getNextOfKinZip() {
        return nextOfKinZip;
    }

    /**
     * @param commitDate the commitDate to set
     */
    public void setCommitDate(final StandardCalendar commitDate) {
        this.commitDate = commitDate;
    }

    /**
     * @return the commitDate
     */
    public StandardCalendar getCommitDate() {
        return commitDate;
    }

    /**
     * @param commitReason
     *            the commitReason to set
     */
    public void setCommitReason(final String commitReason) {
        this.commitReason = commitReason;
    }

    /**
     * @return the commitReason
     */
    public String getCommitReason() {
        return commitReason;
    }

    /**
     * @param education the education to set
     */
    public void setEducation(final String education) {
        this.education = education;
    }

    /**
     * @return the education
     */
    public String getEducation() {
        return education;
    }

    /**
     * @param employedBy the employedBy to set
     */
    public void setEmployedBy(final String employedBy) {
        this.employedBy = employedBy;
    }

    /**
     * @return the employedBy
     */
    public String getEmployedBy() {
        return employedBy;
    }

    /**
     * @param generalDescription
     *            the generalDescription to set
     */
    public void setGeneralDescription(final String generalDescription) {
        this.generalDescription = generalDescription;
    }

    /**
     * @return the generalDescription
     */
    public String getGeneralDescription() {
        return generalDescription;
    }

    /**
     * @param incompatibleInmates
     *            the incompatibleInmates to set
     */
    public void setIncompatibleInmates(final String incompatibleInmates) {
        this.incompatibleInmates = incompatibleInmates;
    }

    /**
     * @return the incompatibleInmates
     */
    public String getIncompatibleInmates() {
        return incompatibleInmates;
    }

    /**
     * @param arrestAgency the arrestAgency to set
     */
    public void setArrestAgency(final String arrestAgency) {
        this.arrestAgency = arrestAgency;
    }

    /**
     * @return the arrestAgency
     */
    public String getArrestAgency() {
        return arrestAgency;
    }

    /**
     * @param arrestDate
     *            the arrestDate to set
     */
    public void setArrestDate(final StandardCalendar arrestDate) {
        this.arrestDate = arrestDate;
    }

    /**
     * @return the arrestDate
     */
    public StandardCalendar getArrestDate() {
        return arrestDate;
    }

    /**
     * @param arrestOfficer the arrestOfficer to set
     */
    public void setArrestOfficer(final String arrestOfficer) {
        this.arrestOfficer = arrestOfficer;
    }

    /**
     * @return the arrestOfficer
     */
    public String getArrestOfficer() {
        return arrestOfficer;
    }

    /**
     * @param religion the religion to set
     */
    public void setReligion(final String religion) {
        this.religion = religion;
    }

    /**
     * @return the religion
     */
    public String getReligion() {
        return religion;
    }

    /**
     * @param approvedToWork the approvedToWork to set
     */
    public void setApprovedToWork(final String approvedToWork) {
        this.approvedToWork = approvedToWork;
    }

    /**
     * @return the approvedToWork
     */
    public String getApprovedToWork() {
        return approvedToWork;
    }

    /**
     * @param maritalStatus the maritalStatus to set
     */
    public void setMaritalStatus(final String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    /**
     * @return the maritalStatus
     */
    public String getMaritalStatus() {
        return maritalStatus;
    }

    /**
     * @param releaseDate the releaseDate to set
     */
    public void setReleaseDate(final StandardCalendar releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * @return the releaseDate
     */
    public StandardCalendar getReleaseDate() {
        return releaseDate;
    }

    /**
     * @param releaseOfficer the releaseOfficer to set
     */
    public void setReleaseOfficer(final String releaseOfficer) {
        this.releaseOfficer = releaseOfficer;
    }

    /**
     * @return the releaseOfficer
     */
    public String getReleaseOfficer() {
        return releaseOfficer;
    }

    /**
     * @param releaseReason the releaseReason to set
     */
    public void setReleaseReason(final String releaseReason) {
        this.releaseReason = releaseReason;
    }

    /**
     * @return the releaseReason
     */
    public String getReleaseReason() {
        return releaseReason;
    }

    /**
     * @param releaseTo the releaseTo to set
     */
    public void setReleaseTo(final String releaseTo) {
        this.releaseTo = releaseTo;
    }

    /**
     * @return the releaseTo
     */
    public String getReleaseTo() {
        return releaseTo;
    }

    /**
     * @param searchBy the searchBy to set
     */
    public void setSearchBy(final String searchBy) {
        this.searchBy = searchBy;
    }

    /**
     * @return the searchBy
     */
    public String getSearchBy() {
        return searchBy;
    }

    /**
     * @param securityRisk the securityRisk to set
     */
    public void setSecurityRisk(final String securityRisk) {
        this.securityRisk = securityRisk;
    }

    /**
     * @return the securityRisk
     */
    public String getSecurityRisk() {
        return securityRisk;
    }

    /**
     * @param sentBeginDate the sentBeginDate to set
     */
    public void setSentBeginDate(final StandardCalendar sentBeginDate) {
        this.sentBeginDate = sentBeginDate;
    }

    /**
     * @return the sentBeginDate
     */
    public StandardCalendar getSentBeginDate() {
        return sentBeginDate;
    }

    /**
     * @param sentExpirationDate
     *            the sentExpirationDate to set
     */
    public void setSentExpirationDate(final StandardCalendar sentExpirationDate) {
        this.sentExpirationDate = sentExpirationDate;
    }

    /**
     * @return the sentExpirationDate
     */
    public StandardCalendar getSentExpirationDate() {
        return sentExpirationDate;
    }

    /**
     * @param workAssignment the workAssignment to set
     */
    public void setWorkAssignment(final String workAssignment) {
        this.workAssignment = workAssignment;
    }

    /**
     * @return the workAssignment
     */
    public String getWorkAssignment() {
        return workAssignment;
    }

    /**
     * @param workSkills the workSkills to set
     */
    public void setWorkSkills(final String workSkills) {
        this.workSkills = workSkills;
    }

    /**
     * @return the workSkills
     */
    public String getWorkSkills() {
        return workSkills;
    }

    /**
     * @param jailCreditDays the jailCreditDays to set
     */
    public void setJailCreditDays(final Short jailCreditDays) {
        this.jailCreditDays = jailCreditDays;
    }

    /**
     * @return the jailCreditDays
     */
    public Short getJailCreditDays() {
        return jailCreditDays;
    }

    /**
     * @param jailCreditMonths the jailCreditMonths to set
     */
    public void setJailCreditMonths(final Short jailCreditMonths) {
        this.jailCreditMonths = jailCreditMonths;
    }

    /**
     * @return the jailCreditMonths
     */
    public Short getJailCreditMonths() {
        return jailCreditMonths;
    }

    /**
     * @param otherCreditDays the otherCreditDays to set
     */
    public void setOtherCreditDays(final Short otherCreditDays) {
        this.otherCreditDays = otherCreditDays;
    }

    /**
     * @return the otherCreditDays
     */
    public Short getOtherCreditDays() {
        return otherCreditDays;
    }

    /**
     * @param otherCreditMonths the otherCreditMonths to set
     */
    public void setOtherCreditMonths(final Short otherCreditMonths) {
        this.otherCreditMonths = otherCreditMonths;
    }

    /**
     * @return the otherCreditMonths
     */
    public Short getOtherCreditMonths() {
        return otherCreditMonths;
    }

    /**
     * @param cvsccasSeqNum the cvsccasSeqNum to set
     */
    public void setCvsccasSeqNum(final String cvsccasSeqNum) {
        this.cvsccasSeqNum = cvsccasSeqNum;
    }

    /**
     * @return the cvsccasSeqNum
     */
    public String getCvsccasSeqNum() {
        return cvsccasSeqNum;
    }

    /**
     * @param reportClass the reportClass to set
     */
    public void setReportClass(final String reportClass) {
        this.reportClass = reportClass;
    }

    /**
     * @return the reportClass
     */
    public String getReportClass() {
        return reportClass;
    }

    /**
     * @param facility the facility to set
     */
    public void setFacility(final String facility) {
        this.facility = facility;
    }

    /**
     * @return the facility
     */
    public String getFacility() {
        return facility;
    }

    /**
     * @param ccaIdNumber the ccaIdNumber to set
     */
    public void setCcaIdNumber(final String ccaIdNumber) {
        this.ccaIdNumber = ccaIdNumber;
    }

    /**
     * @return the ccaIdNumber
     */
    public String getCcaIdNumber() {
        return ccaIdNumber;
    }

    /**
     * @param userSecurityId the userSecurityId to set
     */
    public void setUserSecurityId(final Long userSecurityId) {
        this.userSecurityId = userSecurityId;
    }

    /**
     * @return the userSecurityId
     */
    public Long getUserSecurityId() {
        return userSecurityId;
    }

    /**
     * @return the armedTransport
     */
    public String getArmedTransport() {
        return armedTransport;
    }

    /**
     * @param armedTransport
     *            the armedTransport to set
     */
    public void setArmedTransport(final String armedTransport) {
        this.armedTransport = armedTransport;
    }

    /**
     * This stores the given list reference as is, and null is accepted.
     */
    public void setWorkhouseCharges(
            final WorkhouseChargeList workhouseCharges) {

        this.workhouseCharges = workhouseCharges;
    }

    public WorkhouseChargeList getWorkhouseCharges() {
        return workhouseCharges;
    }

    /**
     * Registers a converter for WorkhouseChargeList if none is registered
     * yet.
     *
     */
    @SuppressWarnings("unchecked")
    public void register() {
        // A converter that is already registered is kept rather than replaced, so calling this
        // more than once leaves the first registration in place.
        if (CoreConvertUtils.lookup(WorkhouseChargeList.class) == null) {
            // After this call, later lookups for WorkhouseChargeList are no longer null, so this
            // branch runs at most once while that registration stays in place.
            CoreConvertUtils.register(new CoreConverter(),
                    WorkhouseChargeList.class);
        }
    }

    /**
     * The workhouse id is only stored here; nothing in this class assigns or generates it.
     */
    public void setWorkhouseId(final Long workhouseId) {
        this.workhouseId = workhouseId;
    }

    public Long getWorkhouseId() {
        return workhouseId;
    }

    /**
     * Insurance details are kept as a single InsuranceInfo reference, and null means none was set.
     */
    public void setInsurance(final InsuranceInfo insurance) {
        this.insurance = insurance;
    }

    public InsuranceInfo getInsurance() {
        return insurance;
    }

}
