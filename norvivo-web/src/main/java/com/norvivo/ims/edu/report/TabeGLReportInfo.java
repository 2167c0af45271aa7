/*
 * Builds one row of a TABE gain-and-loss report for one inmate and one subtest. The main
 * constructor reads the chosen subtest's grade-equivalent, scale score and level-form from the
 * first and last TabeInteraction through three switch lookups keyed by tabeSubtestNbr. It then
 * computes the gains, the day span between tests, and per-attendance-day and per-30-day rates,
 * each with a rounded copy. It also joins the class names, fetches the staff for those schedules
 * through EventService, and totals attendance from the time cards. The one-argument constructor
 * fills only identity and days since the last test.
 */
package com.norvivo.ims.edu.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.TabeInteraction;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventAssignTimeCard;
import com.norvivo.ims.event.info.EventAssignTimeCardList;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventScheduleStaff;
import com.norvivo.ims.event.info.EventScheduleStaffList;
import com.norvivo.ims.event.info.EventScheduleStaffSearch;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TabeGLReportInfo {

	private String name;
	private String ccaId;
	private String agencyId;
	/**
	 * Timestamp of the first test; firstDate and secondDate bound the span used for daysDiff.
	 */
	private StandardCalendar firstDate;
	
	
	/**
	 * Grade-equivalent and scale score of the chosen subtest on the first test; the scale score
	 * stays 0 when none was recorded.
	 */
	private double firstGradeEquScore;
	private int firstScaleScore;
	private StandardCalendar secondDate;
	
	private double secondGradeEquScore;
	private int secondScaleScore;
	/**
	 * Second grade-equivalent minus first, so a negative value is a loss.
	 */
	private double gainLossGradeEqu;
	
	/**
	 * Second scale score minus first, or NaN when either test lacks a scale score.
	 */
	private double gainLossScaleScore;
	/**
	 * Day count between firstDate and secondDate from StandardCalendar.daysDiff; the per-30-day
	 * rates divide by it.
	 */
	private int daysDiff;
	/**
	 * Gain rates per attended day and per 30 calendar days; they stay 0 unless both daysDiff and
	 * attendanceDays are non-zero.
	 */
	private double perAttDayGEDiff;
	private double per30DaysGEDiff;
	private double perAttDaySSDiff;
	private double per30DaysSSDiff;
	/**
	 * Rounded copies of the gains and rates: two decimals for the gains, four for the rates.
	 */
	private double formattedGainLossGradeEqu;
	
	
	private double formattedGainLossScaleScore;
	private double formattedPerAttDayGEDiff;
	private double formattedPer30DaysGEDiff;
	private double formattedPerAttDaySSDiff;
	private double formattedPer30DaysSSDiff;
	/**
	 * Days from the last test to currentDate; set only by the one-argument constructor and null
	 * when the test has no timestamp.
	 */
	private Integer daysSinceTest;
	private String testType;

	private StandardCalendar currentDate;
	/**
	 * Sums over all time cards of attended days and non-cancelled class days.
	 */
	private double attendanceDays;
	private double classMeetings;
	
	
	/**
	 * Subtest number 1 to 6, choosing which scaleN getters the lookups read; any other number
	 * makes them throw ApplicationException.
	 */
	private Integer tabeSubtestNbr;
	/**
	 * Comma-separated staff names and class names for the inmate's scheduled events.
	 */
	private String teachers;
	private String eventName;
	/**
	 * Level and form joined as "level-form", or null when no level was recorded.
	 */
	private String firstFormLevel;
	private String secondFormLevel;


	/**
	 * method to initialize the object
	 */
	private void initialize() {		
		// Taken at construction, so daysSinceTest counts up to the moment the object was built.
		currentDate = new StandardCalendar();
	}
	
	public TabeGLReportInfo(TabeInteraction first, TabeInteraction last, InteractionList interactionList, 
							EventAssignTimeCardList timeCardList, StandardCalendar startDate, StandardCalendar endDate, String tabeSubtest) throws ApplicationException {
		
		initialize();
		
		this.firstDate = first.getInteractionTimestamp();
		// tabeSubtestNbr must be set here, before the lookups below, because every lookup switches
		// on it.
		if(tabeSubtest != null) {
			this.tabeSubtestNbr = Integer.parseInt(tabeSubtest);
		}		
		// The grade is required: Double.parseDouble throws on a null or non-numeric grade, while a
		// missing scale score is tolerated.
		this.firstGradeEquScore = Double.parseDouble(getTabeSubTestGrade(first));
		if(getTabeSubTestScore(first) != null) {
			this.firstScaleScore = Integer.parseInt(getTabeSubTestScore(first));
		}
		this.firstFormLevel = getTabeSubTestFormLevel(first);
		this.secondDate = last.getInteractionTimestamp();
		this.secondGradeEquScore = Double.parseDouble(getTabeSubTestGrade(last));
		if(getTabeSubTestScore(last) != null) {
			this.secondScaleScore = Integer.parseInt(getTabeSubTestScore(last));
		}
		this.secondFormLevel = getTabeSubTestFormLevel(last);		
		this.gainLossGradeEqu = this.secondGradeEquScore - this.firstGradeEquScore;		
		boolean scaleScoresRecorded = getTabeSubTestScore(first) != null && getTabeSubTestScore(last) != null;
		// Example: scale scores 480 then 510 give 30; if either score is missing the gain is NaN
		// instead of a false zero.
		this.gainLossScaleScore = scaleScoresRecorded ? this.secondScaleScore - this.firstScaleScore : Double.NaN;
		
		// DecimalFormat rounds half-even by default, so 0.125 becomes "0.12"; parsing the text
		// back yields the rounded double.
		DecimalFormat twoPlace = new DecimalFormat("########0.00");
		DecimalFormat fourPlaces = new DecimalFormat("########0.0000");
		
		/* Format use to round number to two decimal places*/
		this.formattedGainLossGradeEqu = new Double(twoPlace.format(this.gainLossGradeEqu)); 
		this.formattedGainLossScaleScore = scaleScoresRecorded ? new Double(twoPlace.format(this.gainLossScaleScore)) : Double.NaN; 

		this.daysDiff = StandardCalendar.daysDiff(this.firstDate, this.secondDate);
		this.perAttDayGEDiff = 0; 
		this.per30DaysGEDiff = 0;
		this.name = first.getInmate().getFullName();
		this.ccaId = first.getInmate().getPermanentId();
		this.agencyId = first.getInmate().getAgencyInmateId();
		
		EventAssignment assignment = null;
		StringBuffer classes = new StringBuffer();
		ArrayList<Integer> eventSchIdList = new ArrayList<Integer>();
		
		// Each entry is cast to EventAssignment; its scheduled event name is appended and its
		// schedule id collected for the staff lookup.
		for (Iterator it = interactionList.iterator() ; it.hasNext() ; ) {
			assignment = (EventAssignment) it.next();
			if(assignment != null) {
				if(assignment.getEventSchedRole() != null) {
					classes.append(assignment.getEventSchedRole().getSchedEventName());
					eventSchIdList.add(assignment.getEventSchedRole().getSchedId());
				}	
			}
			// The separator is added whenever another entry follows, giving "A, B" for two named
			// classes.
			if(it.hasNext()) {	
				classes.append(", ");	
			}	
		}
		
		this.eventName = classes.toString();
		// The collected schedule ids and the report's date range go to getStaffAssigned, which
		// queries the common DAO.
		this.teachers = this.getStaffAssigned(eventSchIdList, startDate, endDate);				
		
		EventAssignTimeCard timeCard = null;
		for (Iterator i = timeCardList.iterator(); i.hasNext();) {
			timeCard = (EventAssignTimeCard) i.next();
			// Null time cards are skipped; the others add their attended and non-cancelled day
			// totals.
			if(timeCard != null) {
				this.attendanceDays += timeCard.getTotalAttendDays();
				this.classMeetings += timeCard.getTotalNonCancelledDays();
			}
		}
		
		// Skipping the rates when either divisor is zero keeps them at 0 instead of the infinite
		// or NaN values that double division by zero gives.
		if(this.daysDiff != 0 && this.attendanceDays != 0) {
			// Example: grades 5.2 then 6.0 give a gain of 0.8; over 20 attended days that is 0.04
			// per day, and over a 60-day span (0.8 / 60) * 30 = 0.4 per 30 days.
			this.perAttDayGEDiff = this.gainLossGradeEqu / this.attendanceDays;			
			this.formattedPerAttDayGEDiff = new Double(fourPlaces.format(this.perAttDayGEDiff));  
			this.per30DaysGEDiff = (this.gainLossGradeEqu / this.daysDiff) * 30;
			this.formattedPer30DaysGEDiff = new Double(fourPlaces.format(this.per30DaysGEDiff)); 
			// Computed even without scale scores, in which case NaN passes through; only the
			// formatted copies are guarded, since formatting NaN cannot be parsed back.
			this.perAttDaySSDiff = this.gainLossScaleScore / this.attendanceDays;
			this.formattedPerAttDaySSDiff = scaleScoresRecorded ? new Double(fourPlaces.format(this.perAttDaySSDiff)) : Double.NaN; 
			this.per30DaysSSDiff = (this.gainLossScaleScore / this.daysDiff) * 30;
			this.formattedPer30DaysSSDiff = scaleScoresRecorded ? new Double(fourPlaces.format(this.per30DaysSSDiff)) : Double.NaN; 
		}
	}

	/**
	 * Lighter row holding only identity and days since the given test; all score, gain and rate
	 * fields keep their defaults.
	 */
	public TabeGLReportInfo(Interaction last) {
		initialize();
		this.secondDate = last.getInteractionTimestamp();
		if(this.secondDate!= null) {
			this.daysSinceTest = new Integer(StandardCalendar.daysDiff(this.secondDate, this.currentDate));
		} else {
			this.daysSinceTest = null;
		}
		this.name = last.getInmate().getFullName();
		this.ccaId = last.getInmate().getPermanentId();
		this.agencyId = last.getInmate().getAgencyInmateId();
	}
	
	
	/**
	 * this method is in charge of returning all the staff whose name is assigned to the events schedule Ids
	 * that are passed in. 
	 */
	public String getStaffAssigned(ArrayList eventSchdId, StandardCalendar startDate, StandardCalendar endDate) throws ApplicationException {
		
		// Searches staff whose schedule is among the given ids, limited by the effective-as-of and
		// expired-before dates of the search.
		EventService evtService = new EventService();
		EventScheduleStaffSearch scheduleStaffSearch = new EventScheduleStaffSearch();
				
		scheduleStaffSearch.setEventSchedIdList(eventSchdId);
		scheduleStaffSearch.setEffectiveAsOfDate(startDate);
		scheduleStaffSearch.setExpiredBeforeDate(endDate);
		EventScheduleStaffList scheduleStaffList = evtService.getCommonDao().searchEventScheduleStaff(scheduleStaffSearch);
		
		StringBuffer name = new StringBuffer();
		
		EventScheduleStaff staff = null;
		for (Iterator it = scheduleStaffList.iterator(); it.hasNext();) {
			staff = (EventScheduleStaff) it.next();
			if (staff != null) {
				if (staff.getStaffName() != null) {
					// Keeps only the text before the first comma, so a "Last, First" name gives
					// "Last"; a name without a comma is kept whole.
					name.append(StringUtils.substringBefore(staff.getStaffName(),	","));
				}
				// The separator is written only for non-null entries that have another entry after
				// them.
				if(it.hasNext()) {
					name.append(", ");
				}
			}
		}
		return name.toString();
	}
	
	
	/**
	 * Returns the raw scale-score text for the selected subtest; null means none was recorded,
	 * which the constructor checks before parsing.
	 */
	private String getTabeSubTestScore(TabeInteraction tabe) throws ApplicationException {
		
		switch (this.tabeSubtestNbr) {
		case 1:			
			return tabe.getScale1Score();			
		case 2:			
			return tabe.getScale2Score();			
		case 3:			
			return tabe.getScale3Score();			
		case 4:			
			return tabe.getScale4Score();			
		case 5:			
			return tabe.getScale5Score();			
		case 6:			
			return tabe.getScale6Score();			
		default:
			throw new ApplicationException("Error selecting Tabe Subtest.");
		}
	}
	
	/**
	 * Returns the grade-equivalent text for the selected subtest; the constructor parses it as a
	 * double.
	 */
	private String getTabeSubTestGrade(TabeInteraction tabe) throws ApplicationException {
		
		switch (this.tabeSubtestNbr) {
		case 1:			
			return tabe.getScale1Grade();			
		case 2:			
			return tabe.getScale2Grade();			
		case 3:			
			return tabe.getScale3Grade();			
		case 4:			
			return tabe.getScale4Grade();			
		case 5:			
			return tabe.getScale5Grade();			
		case 6:			
			return tabe.getScale6Grade();			
		default:
			throw new ApplicationException("Error selecting Tabe Subtest.");
		}
	}
	
	
	/**
	 * Builds "level-form" for the selected subtest; when the level is null the whole value is
	 * null, whatever the form holds.
	 */
	private String getTabeSubTestFormLevel(TabeInteraction tabe) throws ApplicationException {
		
		switch (this.tabeSubtestNbr) {
		case 1:
			if(tabe.getScale1Level() != null) {
				return tabe.getScale1Level() + "-" + tabe.getScale1Form();
			} else {
				return null;
			}				
		case 2:	
			if(tabe.getScale2Level() != null) {
				return tabe.getScale2Level() + "-" + tabe.getScale2Form();
			} else {
				return null;
			}		
		case 3:	
			if(tabe.getScale3Level() != null) {
				return tabe.getScale3Level() + "-" + tabe.getScale3Form();
			} else {
				return null;
			}						
		case 4:		
			if(tabe.getScale4Level() != null) {
				return tabe.getScale4Level() + "-" + tabe.getScale4Form();
			} else {
				return null;
			}			
		case 5:			
			if(tabe.getScale5Level() != null) {
				return tabe.getScale5Level() + "-" + tabe.getScale5Form();
			} else {
				return null;
			}			
		case 6:		
			if(tabe.getScale6Level() != null) {
				return tabe.getScale6Level() + "-" + tabe.getScale6Form();
			} else {
				return null;
			}				
		default:
			throw new ApplicationException("Error setting Form or Level.");
		}
	}
	
	
	public void setName(String string) {
		name = string;
	}

	public String getName() {
		return name;
	}

	public void setFirstDate(StandardCalendar date) {
		firstDate = date;
	}

	public StandardCalendar getFirstDate() {
		return firstDate;
	}

	public void setSecondDate(StandardCalendar date) {
		secondDate = date;
	}

	public StandardCalendar getSecondDate() {
		return secondDate;
	}

	public void setDaysDiff(int i) {
		daysDiff = i;
	}

	public int getDaysDiff() {
		return daysDiff;
	}
	
	/**
	 * Formats with at most two decimals and parses the text back, e.g. 2.456 becomes "2.46" and
	 * then 2.46.
	 */
	double roundTwoDecimals(double d) {
    	DecimalFormat twoDForm = new DecimalFormat("#.##");
    	return Double.valueOf(twoDForm.format(d));
	}

	public void setDaysSinceTest(Integer days) {
		daysSinceTest = days;
	}

	public Integer getDaysSinceTest() {
		return daysSinceTest;
	}

	public void setTestType(String string) {
		testType = string;
	}

	public String getTestType() {
		return testType;
	}

	public void setCurrentDate(StandardCalendar date) {
		currentDate = date;
	}

	public StandardCalendar getCurrentDate() {
		return currentDate;
	}

	public void setCcaId(String string) {
		ccaId = string;
	}

	public String getCcaId() {
		return ccaId;
	}

	public void setAgencyId(String string) {
		agencyId = string;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setFirstGradeEquScore(double d) {
		firstGradeEquScore = d;
	}

	public double getFirstGradeEquScore() {
		return firstGradeEquScore;
	}

	public void setFirstScaleScore(int i) {
		firstScaleScore = i;
	}

	public int getFirstScaleScore() {
		return firstScaleScore;
	}

	public void setSecondGradeEquScore(double d) {
		secondGradeEquScore = d;
	}

	public double getSecondGradeEquScore() {
		return secondGradeEquScore;
	}

	public void setSecondScaleScore(int i) {
		secondScaleScore = i;
	}

	public int getSecondScaleScore() {
		return secondScaleScore;
	}

	public void setTeachers(String list) {
		teachers = list;
	}

	public String getTeachers() {
		return teachers;
	}

	public void setEventName(String string) {
		eventName = string;
	}

	public String getEventName() {
		return eventName;
	}

	public void setTabeSubtestNbr(Integer string) {
		tabeSubtestNbr = string;
	}

	public Integer getTabeSubtestNbr() {
		return tabeSubtestNbr;
	}

	public void setFirstFormLevel(String string) {
		firstFormLevel = string;
	}

	public String getFirstFormLevel() {
		return firstFormLevel;
	}

	public void setSecondFormLevel(String string) {
		secondFormLevel = string;
	}

	public String getSecondFormLevel() {
		return secondFormLevel;
	}


	public void setGainLossGradeEqu(double gainLossGradeEqu) {
		this.gainLossGradeEqu = gainLossGradeEqu;
	}

	public double getGainLossGradeEqu() {
		return this.gainLossGradeEqu;
	}

	public void setGainLossScaleScore(double gainLossScaleScore) {
		this.gainLossScaleScore = gainLossScaleScore;
	}

	public double getGainLossScaleScore() {
		return this.gainLossScaleScore;
	}

	public void setPer30DaysGEDiff(double per30DaysGEDiff) {
		this.per30DaysGEDiff = per30DaysGEDiff;
	}

	public double getPer30DaysGEDiff() {
		return this.per30DaysGEDiff;
	}

	public void setPer30DaysSSDiff(double per30DaysSSDiff) {
		this.per30DaysSSDiff = per30DaysSSDiff;
	}

	public double getPer30DaysSSDiff() {
		return this.per30DaysSSDiff;
	}

	public void setAttendanceDays(int attendanceDays) {
		this.attendanceDays = attendanceDays;
	}

	public double getAttendanceDays() {
		return this.attendanceDays;
	}

	public void setClassMeetings(double classMeetings) {
		this.classMeetings = classMeetings;		
	}

	public double getClassMeetings() {
		return this.classMeetings;
	}

	public void setPerAttDayGEDiff(double perAttDayGEDiff) {
		this.perAttDayGEDiff = perAttDayGEDiff;		
	}

	public double getPerAttDayGEDiff() {
		return this.perAttDayGEDiff;
	}

	public void setPerAttDaySSDiff(double perAttDaySSDiff) {
		this.perAttDaySSDiff = perAttDaySSDiff;		
	}

	public double getPerAttDaySSDiff() {
		return this.perAttDaySSDiff;
	}

	public void setFormattedGainLossGradeEqu(double set) {
		formattedGainLossGradeEqu = set;
	}

	public double getFormattedGainLossGradeEqu() {
		return formattedGainLossGradeEqu;
	}

	public void setFormattedGainLossScaleScore(double set) {
		formattedGainLossScaleScore = set;
	}

	public double getFormattedGainLossScaleScore() {
		return formattedGainLossScaleScore;
	}


	public void setFormattedPerAttDayGEDiff(double d) {
		formattedPerAttDayGEDiff = d;
	}

	public double getFormattedPerAttDayGEDiff() {
		return formattedPerAttDayGEDiff;
	}

	public void setFormattedPer30DaysGEDiff(double d) {
		formattedPer30DaysGEDiff = d;
	}

	public double getFormattedPer30DaysGEDiff() {
		return formattedPer30DaysGEDiff;
	}

	public void setFormattedPerAttDaySSDiff(double d) {
		formattedPerAttDaySSDiff = d;
	}

	public double getFormattedPerAttDaySSDiff() {
		return formattedPerAttDaySSDiff;
	}

	public void setFormattedPer30DaysSSDiff(double d) {
		formattedPer30DaysSSDiff = d;
	}

	public double getFormattedPer30DaysSSDiff() {
		return formattedPer30DaysSSDiff;
	}
}
