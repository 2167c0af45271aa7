package com.norvivo.ims.ims2.inmate.info.charges;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Holds the details of a single charge.
 */
public class ChargeInfo extends CoreInfo {

    private Integer chargeId;
    private Integer sysId;
    private String chargeCode;
    private String caseNumber;
    private String chargeDescription;
    private String offenseGrade;
    private String degree;
    private Integer bAmount;
    private String offenseDisposition;
    private String committingAuthority;
    private StandardCalendar committingDate;
    private String committingTime;
    private StandardCalendar hearingDate;
    private StandardCalendar sentancingDate;
    private String judge;
    private StandardCalendar minDate;
    private StandardCalendar maxDate;
    private StandardCalendar dischargeDate;
    private String chargeNote;
    private String offenderTrackingNumber;
    private String isParoleViolator;
    private String stateOrCounty;
    private String djNum;
    private Integer daysIn;
    private Integer minYears;
    private Integer minMonthe;
    private Integer minDays;
    private Integer maxYears;
    private Integer maxMonthe;
    private Integer maxDays;
    private StandardCalendar jailSTTM;
    private String sentanceTypeCode;
    private Integer counts;
    private Integer scNum;
    private String offenseIdentifier;
    private Integer creditDays;
    private String hTypeCode;
    private String automaticParole;
    private String bondLink;
    private StandardCalendar offenseDate;
    private String rCaseNum;
    private Integer rCount;
    private String rCode;
    private String ieff;
    private String isDnaRequired;
    private StandardCalendar dnaDate;
    private Integer lToBond;
    private String paroleViolator;
    private String mitigateDocket;
    private String arrestNumber;
    private StandardCalendar arrestDate;
    private String warrantNumber;
    private String probationOficerName;
    private String ncicCode;
    private String jurisdictionCode;
    private StandardCalendar convictionDate;
    private String chargeDecoration;
    private String externalId;
    private String releaseReasonCode;
    private String originalChargeCode;
    private String originalOffenseGrade;
    private String arrestId;
    private String paroleDetainerReason;
    private String youthfulOffender;
    private String domesticViolenceIndicator;
    private Integer weight;
    private StandardCalendar stateAttourneyFileDate;
    private String releasingOfficer;



    
    /**
     * Every new instance runs register, so the array converter is in place before any ChargeInfo
     * is used.
     */
    public ChargeInfo() {
        super();
        // Runs after super() so the registration happens once the base object is built.
        register();
    }

    /**
     * Building one instance is enough to make register run and install the array converter.
     */
    public static void main( String[] args ) {
        new ChargeInfo();

    }

    /**
     * Sets the chargeId.
     */
    public void setChargeId( Integer chargeId ) {
        this.chargeId = chargeId;
    }

    /**
     * Returns the chargeId.
     * @return Integer
     */
    public Integer getChargeId() {
        return chargeId;
    }

    /**
     * Sets the sysId.
     */
    public void setSysId( Integer sysId ) {
        this.sysId = sysId;
    }

    /**
     * Returns the sysId.
     * @return Integer
     */
    public Integer getSysId() {
        return sysId;
    }

    /**
     * Sets the chargeCode.
     */
    public void setChargeCode( String chargeCode ) {
        this.chargeCode = chargeCode;
    }

    /**
     * Returns the chargeCode.
     * @return String
     */
    public String getChargeCode() {
        return chargeCode;
    }

    /**
     * Sets the caseNumber.
     */
    public void setCaseNumber( String caseNumber ) {
        this.caseNumber = caseNumber;
    }

    /**
     * Returns the caseNumber.
     * @return String
     */
    public String getCaseNumber() {
        return caseNumber;
    }

    /**
     * Sets the chargeDescription.
     */
    public void setChargeDescription( String chargeDescription ) {        
        // Spell out '&', '>' and '<' as words.
        String cleanDescription = null;
        // Null, empty and whitespace-only descriptions skip the rewrite and are stored exactly as
        // given.
        if ( chargeDescription != null && chargeDescription.trim().length() > 0 ) {
        	
	        // '&' is replaced first and with no spaces around it, so "A&B" becomes "AANDB".
	        cleanDescription = chargeDescription.replaceAll( "&", "AND" );
	        // '>' and '<' get surrounding spaces. For example, "AGE<18" becomes "AGE LESS THAN
	        // 18", with a space on each side of the inserted words.
	        cleanDescription = cleanDescription.replaceAll( ">", " GREATER THAN " );
	        // None of the inserted words contain '&', '>' or '<', so the order of these three
	        // replacements does not change the result.
	        cleanDescription = cleanDescription.replaceAll( "<", " LESS THAN " );
                
	        // Only the rewritten text is stored; the caller's original string is not kept.
	        this.chargeDescription = cleanDescription;
            	        
		}else{
		    
		   // The whitespace-only case is stored untrimmed.
		   this.chargeDescription = chargeDescription;
		}
        
        
    }

    /**
     * Returns the chargeDescription.
     * @return String
     */
    public String getChargeDescription() {
        return chargeDescription;
    }

    /**
     * Sets the offenseGrade.
     */
    public void setOffenseGrade( String offenseGrade ) {
        this.offenseGrade = offenseGrade;
    }

    /**
     * Returns the offenseGrade.
     * @return String
     */
    public String getOffenseGrade() {
        return offenseGrade;
    }

    /**
     * Sets the degree.
     */
    public void setDegree( String degree ) {
        this.degree = degree;
    }

    /**
     * Returns the degree.
     * @return String
     */
    public String getDegree() {
        return degree;
    }

    /**
     * Sets the bAmount.
     */
    public void setBAmount( Integer bAmount ) {
        this.bAmount = bAmount;
    }

    /**
     * Returns the bAmount.
     * @return Integer
     */
    public Integer getBAmount() {
        return bAmount;
    }

    /**
     * Sets the offenseDisposition.
     */
    public void setOffenseDisposition( String offenseDisposition ) {
        this.offenseDisposition = offenseDisposition;
    }

    /**
     * Returns the offenseDisposition.
     * @return String
     */
    public String getOffenseDisposition() {
        return offenseDisposition;
    }

    /**
     * Sets the committingAuthority.
     */
    public void setCommittingAuthority( String committingAuthority ) {
        this.committingAuthority = committingAuthority;
    }

    /**
     * Returns the committingAuthority.
     * @return String
     */
    public String getCommittingAuthority() {
        return committingAuthority;
    }

    /**
     * Sets the committingDate.
     */
    public void setCommittingDate( StandardCalendar committingDate ) {
        this.committingDate = committingDate;
    }

    /**
     * Returns the committingDate.
     * @return StandardCalendar
     */
    public StandardCalendar getCommittingDate() {
        return committingDate;
    }

    /**
     * Sets the committingTime.
     */
    public void setCommittingTime( String committingTime ) {
        this.committingTime = committingTime;
    }

    /**
     * Returns the committingTime.
     * @return String
     */
    public String getCommittingTime() {
        return committingTime;
    }

    /**
     * Sets the hearingDate.
     */
    public void setHearingDate( StandardCalendar hearingDate ) {
        this.hearingDate = hearingDate;
    }

    /**
     * Returns the hearingDate.
     * @return StandardCalendar
     */
    public StandardCalendar getHearingDate() {
        return hearingDate;
    }

    /**
     * Sets the sentancingDate.
     */
    public void setSentancingDate( StandardCalendar sentancingDate ) {
        this.sentancingDate = sentancingDate;
    }

    /**
     * Returns the sentancingDate.
     * @return StandardCalendar
     */
    public StandardCalendar getSentancingDate() {
        return sentancingDate;
    }

    /**
     * Sets the judge.
     */
    public void setJudge( String judge ) {
        this.judge = judge;
    }

    /**
     * Returns the judge.
     * @return String
     */
    public String getJudge() {
        return judge;
    }

    /**
     * Sets the minDate.
     */
    public void setMinDate( StandardCalendar minDate ) {
        this.minDate = minDate;
    }

    /**
     * Returns the minDate.
     * @return StandardCalendar
     */
    public StandardCalendar getMinDate() {
        return minDate;
    }

    /**
     * Sets the maxDate.
     */
    public void setMaxDate( StandardCalendar maxDate ) {
        this.maxDate = maxDate;
    }

    /**
     * Returns the maxDate.
     * @return StandardCalendar
     */
    public StandardCalendar getMaxDate() {
        return maxDate;
    }

    /**
     * Sets the dischargeDate.
     */
    public void setDischargeDate( StandardCalendar dischargeDate ) {
        this.dischargeDate = dischargeDate;
    }

    /**
     * Returns the dischargeDate.
     * @return StandardCalendar
     */
    public StandardCalendar getDischargeDate() {
        return dischargeDate;
    }

    /**
     * Sets the chargeNote.
     */
    public void setChargeNote( String chargeNote ) {
        this.chargeNote = chargeNote;
    }

    /**
     * Returns the chargeNote.
     * @return String
     */
    public String getChargeNote() {
        return chargeNote;
    }

    /**
     * Sets the offenderTrackingNumber.
     */
    public void setOffenderTrackingNumber( String offenderTrackingNumber ) {
        this.offenderTrackingNumber = offenderTrackingNumber;
    }

    /**
     * Returns the offenderTrackingNumber.
     * @return String
     */
    public String getOffenderTrackingNumber() {
        return offenderTrackingNumber;
    }

    /**
     * Sets the isParoleViolator.
     */
    public void setIsParoleViolator( String isParoleViolator ) {
        this.isParoleViolator = isParoleViolator;
    }

    /**
     * Returns the isParoleViolator.
     * @return String
     */
    public String getIsParoleViolator() {
        return isParoleViolator;
    }

    /**
     * Sets the stateOrCounty.
     */
    public void setStateOrCounty( String stateOrCounty ) {
        this.stateOrCounty = stateOrCounty;
    }

    /**
     * Returns the stateOrCounty.
     * @return String
     */
    public String getStateOrCounty() {
        return stateOrCounty;
    }

    /**
     * Sets the djNum.
     */
    public void setDjNum( String djNum ) {
        this.djNum = djNum;
    }

    /**
     * Returns the djNum.
     * @return String
     */
    public String getDjNum() {
        return djNum;
    }

    /**
     * Sets the daysIn.
     */
    public void setDaysIn( Integer daysIn ) {
        this.daysIn = daysIn;
    }

    /**
     * Returns the daysIn.
     * @return Integer
     */
    public Integer getDaysIn() {
        return daysIn;
    }

    /**
     * Sets the minYears.
     */
    public void setMinYears( Integer minYears ) {
        this.minYears = minYears;
    }

    /**
     * Returns the minYears.
     * @return Integer
     */
    public Integer getMinYears() {
        return minYears;
    }

    /**
     * Sets the minMonthe.
     */
    public void setMinMonthe( Integer minMonthe ) {
        this.minMonthe = minMonthe;
    }

    /**
     * Returns the minMonthe.
     * @return Integer
     */
    public Integer getMinMonthe() {
        return minMonthe;
    }

    /**
     * Sets the minDays.
     */
    public void setMinDays( Integer minDays ) {
        this.minDays = minDays;
    }

    /**
     * Returns the minDays.
     * @return Integer
     */
    public Integer getMinDays() {
        return minDays;
    }

    /**
     * Sets the maxYears.
     */
    public void setMaxYears( Integer maxYears ) {
        this.maxYears = maxYears;
    }

    /**
     * Returns the maxYears.
     * @return Integer
     */
    public Integer getMaxYears() {
        return maxYears;
    }

    /**
     * Sets the maxMonthe.
     */
    public void setMaxMonthe( Integer maxMonthe ) {
        this.maxMonthe = maxMonthe;
    }

    /**
     * Returns the maxMonthe.
     * @return Integer
     */
    public Integer getMaxMonthe() {
        return maxMonthe;
    }

    /**
     * Sets the maxDays.
     */
    public void setMaxDays( Integer maxDays ) {
        this.maxDays = maxDays;
    }

    /**
     * Returns the maxDays.
     * @return Integer
     */
    public Integer getMaxDays() {
        return maxDays;
    }

    /**
     * Sets the jailSTTM.
     */
    public void setJailSTTM( StandardCalendar jailSTTM ) {
        this.jailSTTM = jailSTTM;
    }

    /**
     * Returns the jailSTTM.
     * @return StandardCalendar
     */
    public StandardCalendar getJailSTTM() {
        return jailSTTM;
    }

    /**
     * Sets the sentanceTypeCode.
     */
    public void setSentanceTypeCode( String sentanceTypeCode ) {
        this.sentanceTypeCode = sentanceTypeCode;
    }

    /**
     * Returns the sentanceTypeCode.
     * @return String
     */
    public String getSentanceTypeCode() {
        return sentanceTypeCode;
    }

    /**
     * Sets the counts.
     */
    public void setCounts( Integer counts ) {
        this.counts = counts;
    }

    /**
     * Returns the counts.
     * @return Integer
     */
    public Integer getCounts() {
        return counts;
    }

    /**
     * Sets the scNum.
     */
    public void setScNum( Integer scNum ) {
        this.scNum = scNum;
    }

    /**
     * Returns the scNum.
     * @return Integer
     */
    public Integer getScNum() {
        return scNum;
    }

    /**
     * Sets the offenseIdentifier.
     */
    public void setOffenseIdentifier( String offenseIdentifier ) {
        this.offenseIdentifier = offenseIdentifier;
    }

    /**
     * Returns the offenseIdentifier.
     * @return String
     */
    public String getOffenseIdentifier() {
        return offenseIdentifier;
    }

    /**
     * Sets the creditDays.
     */
    public void setCreditDays( Integer creditDays ) {
        this.creditDays = creditDays;
    }

    /**
     * Returns the creditDays.
     * @return Integer
     */
    public Integer getCreditDays() {
        return creditDays;
    }

    /**
     * Sets the hTypeCode.
     */
    public void setHTypeCode( String hTypeCode ) {
        this.hTypeCode = hTypeCode;
    }

    /**
     * Returns the hTypeCode.
     * @return String
     */
    public String getHTypeCode() {
        return hTypeCode;
    }

    /**
     * Sets the automaticParole.
     */
    public void setAutomaticParole( String automaticParole ) {
        this.automaticParole = automaticParole;
    }

    /**
     * Returns the automaticParole.
     * @return String
     */
    public String getAutomaticParole() {
        return automaticParole;
    }

    /**
     * Sets the bondLink.
     */
    public void setBondLink( String bondLink ) {
        this.bondLink = bondLink;
    }

    /**
     * Returns the bondLink.
     * @return String
     */
    public String getBondLink() {
        return bondLink;
    }

    /**
     * Sets the offenseDate.
     */
    public void setOffenseDate( StandardCalendar offenseDate ) {
        this.offenseDate = offenseDate;
    }

    /**
     * Returns the offenseDate.
     * @return StandardCalendar
     */
    public StandardCalendar getOffenseDate() {
        return offenseDate;
    }

    /**
     * Sets the rCaseNum.
     */
    public void setRCaseNum( String rCaseNum ) {
        this.rCaseNum = rCaseNum;
    }

    /**
     * Returns the rCaseNum.
     * @return String
     */
    public String getRCaseNum() {
        return rCaseNum;
    }

    /**
     * Sets the rCount.
     */
    public void setRCount( Integer rCount ) {
        this.rCount = rCount;
    }

    /**
     * Returns the rCount.
     * @return Integer
     */
    public Integer getRCount() {
        return rCount;
    }

    /**
     * Sets the rCode.
     */
    public void setRCode( String rCode ) {
        this.rCode = rCode;
    }

    /**
     * Returns the rCode.
     * @return String
     */
    public String getRCode() {
        return rCode;
    }

    /**
     * Sets the ieff.
     */
    public void setIeff( String ieff ) {
        this.ieff = ieff;
    }

    /**
     * Returns the ieff.
     * @return String
     */
    public String getIeff() {
        return ieff;
    }

    /**
     * Sets the isDnaRequired.
     */
    public void setIsDnaRequired( String isDnaRequired ) {
        this.isDnaRequired = isDnaRequired;
    }

    /**
     * Returns the isDnaRequired.
     * @return String
     */
    public String getIsDnaRequired() {
        return isDnaRequired;
    }

    /**
     * Sets the dnaDate.
     */
    public void setDnaDate( StandardCalendar dnaDate ) {
        this.dnaDate = dnaDate;
    }

    /**
     * Returns the dnaDate.
     * @return StandardCalendar
     */
    public StandardCalendar getDnaDate() {
        return dnaDate;
    }

    /**
     * Sets the lToBond.
     */
    public void setLToBond( Integer lToBond ) {
        this.lToBond = lToBond;
    }

    /**
     * Returns the lToBond.
     * @return Integer
     */
    public Integer getLToBond() {
        return lToBond;
    }

    /**
     * Sets the paroleViolator.
     */
    public void setParoleViolator( String paroleViolator ) {
        this.paroleViolator = paroleViolator;
    }

    /**
     * Returns the paroleViolator.
     * @return String
     */
    public String getParoleViolator() {
        return paroleViolator;
    }

    /**
     * Sets the mitigateDocket.
     */
    public void setMitigateDocket( String mitigateDocket ) {
        this.mitigateDocket = mitigateDocket;
    }

    /**
     * Returns the mitigateDocket.
     * @return String
     */
    public String getMitigateDocket() {
        return mitigateDocket;
    }

    /**
     * Sets the arrestNumber.
     */
    public void setArrestNumber( String arrestNumber ) {
        this.arrestNumber = arrestNumber;
    }

    /**
     * Returns the arrestNumber.
     * @return String
     */
    public String getArrestNumber() {
        return arrestNumber;
    }

    /**
     * Sets the arrestDate.
     */
    public void setArrestDate( StandardCalendar arrestDate ) {
        this.arrestDate = arrestDate;
    }

    /**
     * Returns the arrestDate.
     * @return StandardCalendar
     */
    public StandardCalendar getArrestDate() {
        return arrestDate;
    }

    /**
     * Sets the warrantNumber.
     */
    public void setWarrantNumber( String warrantNumber ) {
        this.warrantNumber = warrantNumber;
    }

    /**
     * Returns the warrantNumber.
     * @return String
     */
    public String getWarrantNumber() {
        return warrantNumber;
    }

    /**
     * Sets the probationOficerName.
     */
    public void setProbationOficerName( String probationOficerName ) {
        this.probationOficerName = probationOficerName;
    }

    /**
     * Returns the probationOficerName.
     * @return String
     */
    public String getProbationOficerName() {
        return probationOficerName;
    }

    /**
     * Sets the ncicCode.
     */
    public void setNcicCode( String ncicCode ) {
        this.ncicCode = ncicCode;
    }

    /**
     * Returns the ncicCode.
     * @return String
     */
    public String getNcicCode() {
        return ncicCode;
    }

    /**
     * Sets the jurisdictionCode.
     */
    public void setJurisdictionCode( String jurisdictionCode ) {
        this.jurisdictionCode = jurisdictionCode;
    }

    /**
     * Returns the jurisdictionCode.
     * @return String
     */
    public String getJurisdictionCode() {
        return jurisdictionCode;
    }

    /**
     * Sets the convictionDate.
     */
    public void setConvictionDate( StandardCalendar convictionDate ) {
        this.convictionDate = convictionDate;
    }

    /**
     * Returns the convictionDate.
     * @return StandardCalendar
     */
    public StandardCalendar getConvictionDate() {
        return convictionDate;
    }

    /**
     * Sets the chargeDecoration.
     */
    public void setChargeDecoration( String chargeDecoration ) {
        this.chargeDecoration = chargeDecoration;
    }

    /**
     * Returns the chargeDecoration.
     * @return String
     */
    public String getChargeDecoration() {
        return chargeDecoration;
    }

    /**
     * Sets the externalId.
     */
    public void setExternalId( String externalId ) {
        this.externalId = externalId;
    }

    /**
     * Returns the externalId.
     * @return String
     */
    public String getExternalId() {
        return externalId;
    }

    /**
     * Sets the releaseReasonCode.
     */
    public void setReleaseReasonCode( String releaseReasonCode ) {
        this.releaseReasonCode = releaseReasonCode;
    }

    /**
     * Returns the releaseReasonCode.
     * @return String
     */
    public String getReleaseReasonCode() {
        return releaseReasonCode;
    }

    /**
     * Sets the originalChargeCode.
     */
    public void setOriginalChargeCode( String originalChargeCode ) {
        this.originalChargeCode = originalChargeCode;
    }

    /**
     * Returns the originalChargeCode.
     * @return String
     */
    public String getOriginalChargeCode() {
        return originalChargeCode;
    }

    /**
     * Sets the originalOffenseGrade.
     */
    public void setOriginalOffenseGrade( String originalOffenseGrade ) {
        this.originalOffenseGrade = originalOffenseGrade;
    }

    /**
     * Returns the originalOffenseGrade.
     * @return String
     */
    public String getOriginalOffenseGrade() {
        return originalOffenseGrade;
    }

    /**
     * Sets the arrestId.
     */
    public void setArrestId( String arrestId ) {
        this.arrestId = arrestId;
    }

    /**
     * Returns the arrestId.
     * @return String
     */
    public String getArrestId() {
        return arrestId;
    }

    /**
     * Sets the paroleDetainerReason.
     */
    public void setParoleDetainerReason( String paroleDetainerReason ) {
        this.paroleDetainerReason = paroleDetainerReason;
    }

    /**
     * Returns the paroleDetainerReason.
     * @return String
     */
    public String getParoleDetainerReason() {
        return paroleDetainerReason;
    }

    /**
     * Sets the youthfulOffender.
     */
    public void setYouthfulOffender( String youthfulOffender ) {
        this.youthfulOffender = youthfulOffender;
    }

    /**
     * Returns the youthfulOffender.
     * @return String
     */
    public String getYouthfulOffender() {
        return youthfulOffender;
    }

    /**
     * Sets the domesticViolenceIndicator.
     */
    public void setDomesticViolenceIndicator( String domesticViolenceIndicator ) {
        this.domesticViolenceIndicator = domesticViolenceIndicator;
    }

    /**
     * Returns the domesticViolenceIndicator.
     * @return String
     */
    public String getDomesticViolenceIndicator() {
        return domesticViolenceIndicator;
    }

    /**
     * Sets the weight.
     */
    public void setWeight( Integer weight ) {
        this.weight = weight;
    }

    /**
     * Returns the weight.
     * @return Integer
     */
    public Integer getWeight() {
        return weight;
    }

    /**
     * Sets the stateAttourneyFileDate.
     */
    public void setStateAttourneyFileDate( StandardCalendar stateAttourneyFileDate ) {
        this.stateAttourneyFileDate = stateAttourneyFileDate;
    }

    /**
     * Returns the stateAttourneyFileDate.
     * @return StandardCalendar
     */
    public StandardCalendar getStateAttourneyFileDate() {
        return stateAttourneyFileDate;
    }

    /**
     * Sets the releasingOfficer.
     */
    public void setReleasingOfficer( String releasingOfficer ) {
        this.releasingOfficer = releasingOfficer;
    }

    /**
     * Returns the releasingOfficer.
     * @return String
     */
    public String getReleasingOfficer() {
        return releasingOfficer;
    }

    /**
     * Registers a converter for ChargeInfo arrays if none is registered yet.
     */
    private void register() {
        // Checks first so that a converter already registered for ChargeInfo[] is not replaced
        // each time an instance is built.
        if ( CoreConvertUtils.lookup( ChargeInfo[].class ) == null ) {
            // Registers a fresh CoreConverter for ChargeInfo[].
            CoreConvertUtils.register( new CoreConverter(), ChargeInfo[].class );
        }
    }

}
