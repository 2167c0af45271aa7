/*
 * Plain holder of strings describing a case at one point in time: inmate identity, intake and
 * treatment dates, plan entries, twelve monthly slots, stage scores and discharge details. Every
 * field is a package-private String that starts null. Each has a matching getter and setter that
 * store or return it unchanged, with no validation, parsing or formatting. Code in the same
 * package can also read and write the fields directly, bypassing the accessors.
 */
package com.norvivo.ims.bp.info;

/**
 * Simple construct that represents a snapshot of substances case data at a given point in time.
 */
public class CaseSummary {
	
	/**
	 * Identity of the inmate the summary belongs to, kept as three separate strings with nothing
	 * tying them together.
	 */
	String inmateName;
	String ccaInmateId;
	String agencyInmateId;
	
	/**
	 * Dates and scores are kept as text, not dates or numbers, so whoever sets them decides the
	 * format. The values are shown exactly as stored.
	 */
	String initialDate;
	String tcudsScore;
	String levelNeed;
	String intakeDate;
	String recAdmission;
	String assessmentComp;
	String admitDate;
	String treatmentPlanDate;
	
	/**
	 * One string per plan entry. An entry that was never set stays null, and the getter returns
	 * null rather than an empty string.
	 */
	String orientation;
	String rationalThinking;
	String criminalLife;
	String lifeBalance;
	String livingOthers;
	String recoveryMaint;
	String transition;
	
	/**
	 * Twelve fixed numbered slots, filled independently. Nothing orders them or checks for gaps,
	 * so mpr3 can be set while mpr2 is still null, and a thirteenth value has no slot.
	 */
	String mpr1;
	String mpr2;
	String mpr3;
	String mpr4;
	String mpr5;
	String mpr6;
	String mpr7;
	String mpr8;
	String mpr9;
	String mpr10;
	String mpr11;
	String mpr12;
	
	/**
	 * Stage values stored as text: initial, mid and final for one group, then intake and final
	 * pairs, plus a mid and final pair for the last group.
	 */
	String ctsInit;
	String ctsMid;
	String ctsFinal;
	String participantSurvey;
	
	String motIntake;
	String motFinal;
	String psyIntake;
	String psyFinal;
	String socIntake;
	String socFinal;
	String engMid;
	String engFinal;
	
	/**
	 * Discharge and completion details, also plain strings with no link to the dates above.
	 */
	String dischargeSummary;
	String gradDate;
	String certificateIssued;
	
	/**
	 * Setters assign the given reference as is; passing null clears a field back to its starting
	 * state.
	 */
	public void setInmateName(String inmateName) {
		this.inmateName = inmateName;
	}
	
	public String getInmateName() {
		return inmateName;
	}

	public void setCcaInmateId(String ccaInmateId) {
		this.ccaInmateId = ccaInmateId;
	}

	public String getCcaInmateId() {
		return ccaInmateId;
	}

	public void setAgencyInmateId(String agencyInmateId) {
		this.agencyInmateId = agencyInmateId;
	}

	public String getAgencyInmateId() {
		return agencyInmateId;
	}
	
	public void setInitialDate(String initialDate) {
		this.initialDate = initialDate;
	}

	public String getInitialDate() {
		return initialDate;
	}

	public void setTcudsScore(String tcudsScore) {
		this.tcudsScore = tcudsScore;
	}

	public String getTcudsScore() {
		return tcudsScore;
	}

	public void setLevelNeed(String levelNeed) {
		this.levelNeed = levelNeed;
	}

	public String getLevelNeed() {
		return levelNeed;
	}

	public void setIntakeDate(String intakeDate) {
		this.intakeDate = intakeDate;
	}

	public String getIntakeDate() {
		return intakeDate;
	}

	public void setRecAdmission(String recAdmission) {
		this.recAdmission = recAdmission;
	}

	public String getRecAdmission() {
		return recAdmission;
	}

	public void setAssessmentComp(String assessmentComp) {
		this.assessmentComp = assessmentComp;
	}

	public String getAssessmentComp() {
		return assessmentComp;
	}

	public void setAdmitDate(String admitDate) {
		this.admitDate = admitDate;
	}

	public String getAdmitDate() {
		return admitDate;
	}

	public void setTreatmentPlanDate(String treatmentPlanDate) {
		this.treatmentPlanDate = treatmentPlanDate;
	}

	public String getTreatmentPlanDate() {
		return treatmentPlanDate;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setRationalThinking(String rationalThinking) {
		this.rationalThinking = rationalThinking;
	}

	public String getRationalThinking() {
		return rationalThinking;
	}

	public void setCriminalLife(String criminalLife) {
		this.criminalLife = criminalLife;
	}

	public String getCriminalLife() {
		return criminalLife;
	}

	public void setLifeBalance(String lifeBalance) {
		this.lifeBalance = lifeBalance;
	}

	public String getLifeBalance() {
		return lifeBalance;
	}

	public void setLivingOthers(String livingOthers) {
		this.livingOthers = livingOthers;
	}

	public String getLivingOthers() {
		return livingOthers;
	}

	public void setRecoveryMaint(String recoveryMaint) {
		this.recoveryMaint = recoveryMaint;
	}

	public String getRecoveryMaint() {
		return recoveryMaint;
	}

	public void setTransition(String transition) {
		this.transition = transition;
	}

	public String getTransition() {
		return transition;
	}

	/**
	 * The numbered accessors follow the same pattern for every slot. Code that fills them by index
	 * has to pick the method by number, since there is no indexed access.
	 */
	public void setMpr1(String mpr1) {
		this.mpr1 = mpr1;
	}

	public String getMpr1() {
		return mpr1;
	}

	public void setMpr2(String mpr2) {
		this.mpr2 = mpr2;
	}

	public String getMpr2() {
		return mpr2;
	}

	public void setMpr3(String mpr3) {
		this.mpr3 = mpr3;
	}

	public String getMpr3() {
		return mpr3;
	}

	public void setMpr4(String mpr4) {
		this.mpr4 = mpr4;
	}

	public String getMpr4() {
		return mpr4;
	}

	public void setMpr5(String mpr5) {
		this.mpr5 = mpr5;
	}

	public String getMpr5() {
		return mpr5;
	}

	public void setMpr6(String mpr6) {
		this.mpr6 = mpr6;
	}

	public String getMpr6() {
		return mpr6;
	}

	public void setMpr7(String mpr7) {
		this.mpr7 = mpr7;
	}

	public String getMpr7() {
		return mpr7;
	}

	public void setMpr8(String mpr8) {
		this.mpr8 = mpr8;
	}

	public String getMpr8() {
		return mpr8;
	}

	public void setMpr9(String mpr9) {
		this.mpr9 = mpr9;
	}

	public String getMpr9() {
		return mpr9;
	}

	public void setMpr10(String mpr10) {
		this.mpr10 = mpr10;
	}

	public String getMpr10() {
		return mpr10;
	}

	public void setMpr11(String mpr11) {
		this.mpr11 = mpr11;
	}

	public String getMpr11() {
		return mpr11;
	}

	public void setMpr12(String mpr12) {
		this.mpr12 = mpr12;
	}

	public String getMpr12() {
		return mpr12;
	}

	/**
	 * Getters and setters here only move the string in and out; any summing or comparing of stage
	 * scores happens outside this class.
	 */
	public void setCtsInit(String ctsInit) {
		this.ctsInit = ctsInit;
	}

	public String getCtsInit() {
		return ctsInit;
	}

	public void setCtsMid(String ctsMid) {
		this.ctsMid = ctsMid;
	}

	public String getCtsMid() {
		return ctsMid;
	}

	public void setCtsFinal(String ctsFinal) {
		this.ctsFinal = ctsFinal;
	}

	public String getCtsFinal() {
		return ctsFinal;
	}

	public void setParticipantSurvey(String participantSurvey) {
		this.participantSurvey = participantSurvey;
	}

	public String getParticipantSurvey() {
		return participantSurvey;
	}

	/**
	 * Intake and final values are independent fields, so setting one never touches the other.
	 */
	public void setMotIntake(String motIntake) {
		this.motIntake = motIntake;
	}

	public String getMotIntake() {
		return motIntake;
	}

	public void setMotFinal(String motFinal) {
		this.motFinal = motFinal;
	}

	public String getMotFinal() {
		return motFinal;
	}

	public void setPsyIntake(String psyIntake) {
		this.psyIntake = psyIntake;
	}

	public String getPsyIntake() {
		return psyIntake;
	}

	public void setPsyFinal(String psyFinal) {
		this.psyFinal = psyFinal;
	}

	public String getPsyFinal() {
		return psyFinal;
	}

	public void setSocIntake(String socIntake) {
		this.socIntake = socIntake;
	}

	public String getSocIntake() {
		return socIntake;
	}

	public void setSocFinal(String socFinal) {
		this.socFinal = socFinal;
	}

	public String getSocFinal() {
		return socFinal;
	}

	public void setEngMid(String engMid) {
		this.engMid = engMid;
	}

	public String getEngMid() {
		return engMid;
	}

	public void setEngFinal(String engFinal) {
		this.engFinal = engFinal;
	}

	public String getEngFinal() {
		return engFinal;
	}

	public void setDischargeSummary(String dischargeSummary) {
		this.dischargeSummary = dischargeSummary;
	}

	public String getDischargeSummary() {
		return dischargeSummary;
	}

	public void setGradDate(String gradDate) {
		this.gradDate = gradDate;
	}

	public String getGradDate() {
		return gradDate;
	}

	/**
	 * The last accessor pair. The class overrides neither equals nor hashCode, so two summaries
	 * with equal values are still unequal under equals.
	 */
	public void setCertificateIssued(String certificateIssued) {
		this.certificateIssued = certificateIssued;
	}

	public String getCertificateIssued() {
		return certificateIssued;
	}
	
}
