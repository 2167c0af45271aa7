/*
 * Holds one witness statement for an incident report: the statement text, the injury and medical
 * answers, signature and typing details, and the names and dates of up to two people who saw a
 * refusal to sign. The statement's date and time share a single witnessDateTime calendar. The
 * date, hour and minute accessors read one part of it or replace one part of it, creating a
 * calendar when none is stored, so a form can fill these parts in any order. Identity rests on
 * witnessStatementId, which WitnessStatementsList fills in on add when it is null, and equals and
 * hashCode use only that ID.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.util.StandardCalendar;

import java.util.Calendar;

public class WitnessStatements
{
	InvolvedPerson witnessSubject;					// the witness to the incident
	private Integer witnessStatementId;				// the system ID for this statement
	private String witnessStatement;				// the statement from the witness
	private StandardCalendar witnessDateTime;		// time and date of the statement
	private String injuriesReceivedIndicator;		// Yes/No value if witness received an injury
	private String injuryStatement;					// statement if witness says he was injured
	private String medicalEvaluationIndicator;		// Yes/No if witness had a medical evaluation
	private String signature;						// witness's signature
	private StandardCalendar signatureDate;			// signature date
	private String typedBy;							// who typed up the report
	private StandardCalendar typedDate;				// when typed
	private String refusedWitnessOne;				// if witness refused to sign, name of witness who witnessed this
	private String refusedWitnessTwo;				// if witness refused to sign, name of second witness to this
	private StandardCalendar refusedWitnessDateOne;	// when 1st witness saw this
	private StandardCalendar refusedWitnessDateTwo;	// when 2nd witness saw this

	private void initializeFields() {
		// Gives every new statement an InvolvedPerson subject, so
		// WitnessStatementsList.getSubjectList can read the subject's system ID without a null
		// check, unless setWitnessSubject(null) is called later.
		witnessSubject = new InvolvedPerson();
	}

	public void setWitnessStatement(String witnessStatement) {
		this.witnessStatement = witnessStatement;
	}
	public String getWitnessStatement() {
		return witnessStatement;
	}

	public void setInjuryStatement(String injuryStatement) {
		this.injuryStatement = injuryStatement;
	}
	public String getInjuryStatement() {
		return injuryStatement;
	}

	public void setInjuriesReceivedIndicator(String injuriesReceivedIndicator) {
		this.injuriesReceivedIndicator = injuriesReceivedIndicator;
	}
	public String getInjuriesReceivedIndicator() {
		return injuriesReceivedIndicator;
	}

	public void setMedicalEvaluationIndicator(String medicalEvaluationIndicator) {
		this.medicalEvaluationIndicator = medicalEvaluationIndicator;
	}
	public String getMedicalEvaluationIndicator() {
		return medicalEvaluationIndicator;
	}

	public void setTypedBy(String typedBy) {
		this.typedBy = typedBy;
	}
	public String getTypedBy() {
		return typedBy;
	}

	public void setWitnessSubject(InvolvedPerson witnessSubject) {
		this.witnessSubject = witnessSubject;
	}
	public InvolvedPerson getWitnessSubject() {
		return witnessSubject;
	}

	public void setTypedDate(StandardCalendar typedDate) {
		this.typedDate = typedDate;
	}
	public StandardCalendar getTypedDate() {
		return typedDate;
	}

	public void setRefusedWitnessOne(String refusedWitnessOne) {
		this.refusedWitnessOne = refusedWitnessOne;
	}
	public String getRefusedWitnessOne() {
		return refusedWitnessOne;
	}

	public void setRefusedWitnessTwo(String refusedWitnessTwo) {
		this.refusedWitnessTwo = refusedWitnessTwo;
	}
	public String getRefusedWitnessTwo() {
		return refusedWitnessTwo;
	}

	public void setRefusedWitnessDateOne(StandardCalendar refusedWitnessDateOne) {
		this.refusedWitnessDateOne = refusedWitnessDateOne;
	}
	public StandardCalendar getRefusedWitnessDateOne() {
		return refusedWitnessDateOne;
	}

	public void setRefusedWitnessDateTwo(StandardCalendar refusedWitnessDateTwo) {
		this.refusedWitnessDateTwo = refusedWitnessDateTwo;
	}
	public StandardCalendar getRefusedWitnessDateTwo() {
		return refusedWitnessDateTwo;
	}

	public void setSignatureDate(StandardCalendar signatureDate) {
		this.signatureDate = signatureDate;
	}
	public StandardCalendar getSignatureDate() {
		return signatureDate;
	}

	public void setWitnessStatementId(Integer witnessStatementId) {
		this.witnessStatementId = witnessStatementId;
	}
	public Integer getWitnessStatementId() {
		return witnessStatementId;
	}

	/**
	 * Only the statement ID is compared; two statements with null IDs count as equal. hashCode is
	 * built from the statement ID alone, so equal objects hash alike.
	 */
	public boolean equals(Object other) {
		if (other == null) return false;
		// The other object's class must be this object's runtime class or a subclass of it; any
		// other type returns false before the cast below.
		if (!getClass().isAssignableFrom(other.getClass()))
			return false;
		WitnessStatements otherInfo = (WitnessStatements) other;
		boolean isEqual = true;
		isEqual &= ((getWitnessStatementId() == null)?(otherInfo.getWitnessStatementId() == null):getWitnessStatementId().equals(otherInfo.getWitnessStatementId()));
		return isEqual;
	}

	public int hashCode() {
		return (getWitnessStatementId() == null) ? 0 : getWitnessStatementId().hashCode();
	}

	public void setWitnessDateTime(StandardCalendar witnessDateTime) {
		this.witnessDateTime = witnessDateTime;
	}
	public StandardCalendar getWitnessDateTime() {
		return witnessDateTime;
	}

	/**
	 * Builds a new calendar from witnessDateTime and clears its time part with removeTimeStamp, so
	 * the stored value keeps its hour and minute; returns null when no date-time is set.
	 */
	public StandardCalendar getWitnessDate() {
		if(getWitnessDateTime() == null) return null;
		StandardCalendar witnessDate = new StandardCalendar(getWitnessDateTime());
		return witnessDate.removeTimeStamp();
	}

	public void setWitnessDate(StandardCalendar witDate){
		// A null date, or one whose isValid is false, is ignored and leaves any stored date-time
		// as it was.
		if ( witDate != null && witDate.isValid() ){
			if(getWitnessDateTime() == null) setWitnessDateTime(new StandardCalendar());
			StandardCalendar sc = new StandardCalendar(getWitnessDateTime());
			// Only year, month and day are replaced, so the stored hour and minute survive:
			// setWitnessTimeHour(14) followed by setWitnessDate still gives hour 14.
			sc.set(witDate.getYears(), witDate.getMonths(), witDate.getDays());
			setWitnessDateTime(sc);
		}
	}

	public void setWitnessTimeHour(int hour)
	{
		// Starts from a default StandardCalendar when nothing is stored, so the hour can be set
		// before the date; the date part keeps that default until setWitnessDate runs.
		if(getWitnessDateTime() == null) setWitnessDateTime(new StandardCalendar());
		StandardCalendar sc = new StandardCalendar(getWitnessDateTime());

		// HOUR_OF_DAY is the 24-hour field, so 14 means two in the afternoon.
		sc.set(Calendar.HOUR_OF_DAY, hour);
		setWitnessDateTime(sc);
	}

	public int getWitnessTimeHour()
	{
		// Returns 0 when no date-time is set, the same value a stored midnight gives.
		if(getWitnessDateTime() == null) return 0;
		return getWitnessDateTime().get(Calendar.HOUR_OF_DAY);
	}

	public void setWitnessTimeMinute(int minute)
	{
		// Same steps as setWitnessTimeHour: create a calendar when absent, change only the minute
		// on a new calendar, then store it.
		if(getWitnessDateTime() == null) setWitnessDateTime(new StandardCalendar());
		StandardCalendar sc = new StandardCalendar(getWitnessDateTime());
		sc.set(Calendar.MINUTE, minute);
		setWitnessDateTime(sc);
	}

	public int getWitnessTimeMinute()
	{
		if(getWitnessDateTime() == null) return 0;
		return getWitnessDateTime().get(Calendar.MINUTE);
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getSignature() {
		return signature;
	}

	public WitnessStatements() {
		initializeFields();
	}
}
