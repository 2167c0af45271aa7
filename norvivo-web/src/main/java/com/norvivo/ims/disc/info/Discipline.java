/*
 * Holds one discipline record as a bean: identifying numbers, offense, hearing, sanction and
 * appeal data, and the ID values of referenced codes next to their looked-up description strings.
 * The offense date/time has no field of its own; it is stored in the timestamp inherited from
 * Interaction, so setting either one changes both. Every accessor is a plain get or set with no
 * checks, except the hearing date getter, which sets the display format on the stored calendar
 * before returning it.
 */
package com.norvivo.ims.disc.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.common.info.Interaction;

/**
 * The report data source and the filter configuration both read this bean only through its
 * getters, by method call or by property path, so renaming a getter breaks those callers.
 */
public class Discipline extends Interaction 
{
		
	/**
	 * Read by the summary report's DiscNbr column and listed in the filter configuration as
	 * "Discipline No.".
	 */
	private String disciplineNbr;
	/**
	 * Second number kept alongside disciplineNbr; the report shows it in its LocalNbr column.
	 */
	private String disciplineLocalNbr;
	/**
	 * Code ID for the offense category; its text lives in offenseCatDesc and offenseCatDispDesc,
	 * and nothing in this class keeps those in step with the ID.
	 */
	private Integer offenseCatId;
	/**
	 * Held as a free string rather than a code ID, and it has no matching description field.
	 */
	private String offenseSeverity;
	/**
	 * Typed Long, unlike the other code IDs here, which are Integer.
	 */
	private Long offenseLocationId;
	/**
	 * Shown as "Inmate Notified Date" by the filter configuration and the report, which read it
	 * through this getter.
	 */
	private StandardCalendar inmateReceivedDate;
	/**
	 * Only this calendar has its string format set by its getter; the other calendars are returned
	 * untouched.
	 */
	private StandardCalendar hearingDatetime;
	private Integer hearingDispositionId;
	private Integer sanctionDeliveryId;
	private String sanctionText;
	private StandardCalendar appealReceivedDate;
	private Integer appealDispositionId;
	
	// Descriptions of the referenced codes
	private String offenseCatDesc;
	/**
	 * Each code has two description fields, a Desc and a DispDesc; the report and filter
	 * configuration read the DispDesc variants for offense, hearing, sanction delivery and appeal.
	 */
	private String offenseCatDispDesc;
	private String offenseLocDesc;
	/**
	 * The report's Location column reads this qualified form, while the filter configuration
	 * filters on offenseLocDesc.
	 */
	private String offenseLocQualifiedDesc;
	private String hearingDispositionDesc;
	private String hearingDispositionDispDesc;
	private String sanctionDeliveryDesc;
	private String sanctionDeliveryDispDesc;
	private String appealDispositionDesc;
	private String appealDispositionDispDesc;
	
	// Accessors
	public void setDisciplineNbr(String disciplineNbr) {
		this.disciplineNbr = disciplineNbr;
	}

	public String getDisciplineNbr() {
		return disciplineNbr;
	}

	public void setDisciplineLocalNbr(String disciplineLocalNbr) {
		this.disciplineLocalNbr = disciplineLocalNbr;
	}

	public String getDisciplineLocalNbr() {
		return disciplineLocalNbr;
	}

	public void setOffenseCatId(Integer offenseCatId) {
		this.offenseCatId = offenseCatId;
	}

	public Integer getOffenseCatId() {
		return offenseCatId;
	}

	/**
	 * Writes through to the inherited interaction timestamp, so the filter path
	 * offenseDateTime.asString and the interaction timestamp see the same value.
	 */
	public void setOffenseDateTime(StandardCalendar datetime) {
		this.setInteractionTimestamp(datetime);
	}

	/**
	 * Returns null when no interaction timestamp is set; the report checks for that before calling
	 * toString.
	 */
	public StandardCalendar getOffenseDateTime() {
		return this.getInteractionTimestamp();
	}

	public void setOffenseLocationId(Long offenseLocationId) {
		this.offenseLocationId = offenseLocationId;
	}

	public Long getOffenseLocationId() {
		return offenseLocationId;
	}

	public void setInmateReceivedDate(StandardCalendar inmateReceivedDate) {
		this.inmateReceivedDate = inmateReceivedDate;
	}

	public StandardCalendar getInmateReceivedDate() {
		return inmateReceivedDate;
	}

	public void setHearingDatetime(StandardCalendar hearingDatetime) {
		this.hearingDatetime = hearingDatetime;
	}

	/**
	 * Each call changes the string format on the stored calendar itself, so any caller holding
	 * that object sees the new format too; a null value is returned unchanged.
	 */
	public StandardCalendar getHearingDatetime() {
		// The guard keeps a record with no hearing from throwing here; the report relies on the
		// null coming back.
		if (this.hearingDatetime!=null)
			this.hearingDatetime.setToStringFormat("MM/dd/yyyy HH:mm");
		return hearingDatetime;
	}

	public void setHearingDispositionId(Integer hearingDispositionId) {
		this.hearingDispositionId = hearingDispositionId;
	}

	public Integer getHearingDispositionId() {
		return hearingDispositionId;
	}

	public void setSanctionDeliveryId(Integer sanctionDeliveryId) {
		this.sanctionDeliveryId = sanctionDeliveryId;
	}

	public Integer getSanctionDeliveryId() {
		return sanctionDeliveryId;
	}

	public void setSanctionText(String sanctionText) {
		this.sanctionText = sanctionText;
	}

	public String getSanctionText() {
		return sanctionText;
	}

	public void setAppealReceivedDate(StandardCalendar appealReceivedDate) {
		this.appealReceivedDate = appealReceivedDate;
	}

	public StandardCalendar getAppealReceivedDate() {
		return appealReceivedDate;
	}

	public void setAppealDispositionId(Integer appealDispositionId) {
		this.appealDispositionId = appealDispositionId;
	}

	public Integer getAppealDispositionId() {
		return appealDispositionId;
	}

	public void setOffenseCatDesc(String offenseCatDesc) {
		this.offenseCatDesc = offenseCatDesc;
	}

	public String getOffenseCatDesc() {
		return offenseCatDesc;
	}

	public void setOffenseCatDispDesc(String offenseCatDispDesc) {
		this.offenseCatDispDesc = offenseCatDispDesc;
	}

	public String getOffenseCatDispDesc() {
		return offenseCatDispDesc;
	}

	public void setOffenseLocDesc(String offenseLocDesc) {
		this.offenseLocDesc = offenseLocDesc;
	}

	public String getOffenseLocDesc() {
		return offenseLocDesc;
	}

	public void setOffenseLocQualifiedDesc(String offenseLocQualifiedDesc) {
		this.offenseLocQualifiedDesc = offenseLocQualifiedDesc;
	}

	public String getOffenseLocQualifiedDesc() {
		return offenseLocQualifiedDesc;
	}

	public void setHearingDispositionDesc(String hearingDispositionDesc) {
		this.hearingDispositionDesc = hearingDispositionDesc;
	}

	public String getHearingDispositionDesc() {
		return hearingDispositionDesc;
	}

	public void setHearingDispositionDispDesc(String hearingDispositionDispDesc) {
		this.hearingDispositionDispDesc = hearingDispositionDispDesc;
	}

	public String getHearingDispositionDispDesc() {
		return hearingDispositionDispDesc;
	}

	public void setSanctionDeliveryDesc(String sanctionDeliveryDesc) {
		this.sanctionDeliveryDesc = sanctionDeliveryDesc;
	}

	public String getSanctionDeliveryDesc() {
		return sanctionDeliveryDesc;
	}

	public void setSanctionDeliveryDispDesc(String sanctionDeliveryDispDesc) {
		this.sanctionDeliveryDispDesc = sanctionDeliveryDispDesc;
	}

	public String getSanctionDeliveryDispDesc() {
		return sanctionDeliveryDispDesc;
	}

	public void setAppealDispositionDesc(String appealDispositionDesc) {
		this.appealDispositionDesc = appealDispositionDesc;
	}

	public String getAppealDispositionDesc() {
		return appealDispositionDesc;
	}

	public void setAppealDispositionDispDesc(String appealDispositionDispDesc) {
		this.appealDispositionDispDesc = appealDispositionDispDesc;
	}

	public String getAppealDispositionDispDesc() {
		return appealDispositionDispDesc;
	}

	public void setOffenseSeverity(String offenseSeverity) {
		this.offenseSeverity = offenseSeverity;
	}

	public String getOffenseSeverity() {
		return offenseSeverity;
	}

}
