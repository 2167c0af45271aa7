/*
 * Builds per-inmate data for education grade-gain and last-test reports. A constructor loads
 * evaluation interactions of one assessment type for a facility and date range and groups them by
 * inmate ID. It also loads active academic-education assignments by inmate and a time-card list
 * from MetricsSVC into shared fields. executeForGradeGain takes each inmate found in both maps
 * with at least two tests, converts the tests to TabeInteraction and looks for a comparable pair
 * on one subtest. It keeps the pair only when time cards between the two tests add up to enough
 * present time. runLastTabeReportInfo and runLastTestReportInfo instead select assigned inmates
 * whose latest test is older than a cutoff.
 */
package com.norvivo.ims.edu.report;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.asgn.bh.TimeManager;
import com.norvivo.ims.asgn.report.MetricsSVC;
import com.norvivo.ims.common.info.EvaluationInteraction;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.common.info.TabeInteraction;
import com.norvivo.ims.event.info.EventAssignTimeCard;
import com.norvivo.ims.event.info.EventAssignTimeCardList;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.comparators.NullComparator;

public class GradeGainHelper {		
	private InmateBusinessHandler ibh;
	/**
	 * Maps an inmate ID string to the InteractionList of that inmate's evaluations, as built by
	 * getInteractionsByInmate.
	 */
	private HashMap allAssessmentMap;
	/**
	 * Maps an inmate ID to that inmate's active assignments. runLastTabeReportInfo and
	 * runLastTestReportInfo remove entries from it, so a report run changes what later calls see.
	 */
	private Map allAssignedMap;
	/**
	 * Overwritten for each inmate in executeForGradeGain, so after the loop it holds the
	 * assignments of the last inmate processed.
	 */
	private InteractionList eventAssignments;
	/**
	 * Set only as a side effect of getActiveAssignmentsMap. Until then getTimeCardInfo finds
	 * nothing and returns an empty list.
	 */
	private EventAssignTimeCardList timeCardList;
	
	private void initFields() {
		allAssessmentMap = new HashMap();
		allAssignedMap = new HashMap();		
		eventAssignments = null;
	}
	/**
	 * Leaves both maps empty, so executeForGradeGain and the runLast methods return null until the
	 * maps are filled.
	 */
	public GradeGainHelper() {
		initFields();
	}	
	public GradeGainHelper(Integer facilityId, StandardCalendar startDate, StandardCalendar endDate, String assessmentType) throws ApplicationException {
		initFields();
		allAssessmentMap = getInmateAssessmentMap(facilityId, startDate, endDate, assessmentType);
		// The assignment category is fixed to "AcadEducation". This call also fills timeCardList.
		allAssignedMap = getActiveAssignmentsMap(facilityId, startDate, endDate, "AcadEducation");
	}
	public GradeGainHelper(Integer facilityId, StandardCalendar endDate, String assessmentType) throws ApplicationException {
		// Passes a null start date, which getActiveAssignmentsMap replaces with endDate.
		this(facilityId, null, endDate, assessmentType);
	}
	/**
	 * Returns a map from inmate ID to the map built by getComparableGradeGain. The result is null
	 * when no assessments were loaded and empty when no inmate qualifies. tabeSubtest "1" to "6"
	 * picks the scale to compare.
	 */
	public HashMap executeForGradeGain(String tabeSubtest) throws ApplicationException {
		HashMap comparable = new HashMap();		

		if (allAssessmentMap != null && allAssessmentMap.size() > 0) {
			Iterator it = allAssessmentMap.keySet().iterator();
			while (it.hasNext()) {
				String inmateId = (String) it.next();
				// Inmates with tests but no active assignment are skipped.
				if (!allAssignedMap.containsKey(inmateId))
					continue;
				InteractionList interactionList = (InteractionList) allAssessmentMap.get(inmateId);

				// A gain needs at least two tests to compare.
				if (interactionList.size() < 2)
					continue;
				ArrayList convertedList = convertToTabeType(interactionList);		
				eventAssignments = (InteractionList) allAssignedMap.get(inmateId);				
				HashMap comparableMap = getComparableGradeGain(convertedList, eventAssignments, tabeSubtest);
				if (comparableMap != null) 
					comparable.put(inmateId, comparableMap);
			}
			return comparable;
		}				
		return null;
	}
	/**
	 * Collects the loaded time cards whose assignment ID matches each interaction's ID. Null
	 * interactions, null IDs and unmatched IDs are skipped. The result is empty when timeCardList
	 * is unset or empty.
	 */
	public EventAssignTimeCardList getTimeCardInfo(InteractionList list) {
		Interaction interaction = new Interaction();
		EventAssignTimeCardList listByInmate = new EventAssignTimeCardList();
		Iterator it = list.iterator();
		
		while (it.hasNext()) {
			interaction = (Interaction)it.next();
			if (interaction != null && interaction.getInteractionId() != null && timeCardList!=null && timeCardList.size()>0) {
				EventAssignTimeCard timeCard = timeCardList.findByAssignmentId(interaction.getInteractionId());
				if (timeCard!=null)
					listByInmate.add(timeCard);
			}
		}
		return listByInmate;
	}
	/**
	 * Sums getTotalPresentTime over the non-null cards and requires a total of at least 60. For
	 * example, cards of 25.5 and 40 give 65.5, which passes, while a total of 59.9 fails.
	 */
	private Boolean meetsAttendanceHoursRequired(EventAssignTimeCardList timeCardsList) {		
		Double attendanceTime = new Double(0.0);
		Iterator i = timeCardsList.iterator();
		while (i.hasNext()) {
			EventAssignTimeCard timeCard = (EventAssignTimeCard) i.next();
			if (timeCard != null) {
				attendanceTime = attendanceTime + timeCard.getTotalPresentTime();
			}
		}
		
		if (attendanceTime >= 60) {
			return true;
		}
		
		return false;
	}
	/**
	 * Returns a map from inmate ID to Interaction for assigned inmates with no test on or after
	 * the cutoff of daysSinceTest days before now. An inmate with an older latest test is listed
	 * with that test. Inmates tested recently are removed from allAssignedMap, so the second loop
	 * adds each remaining assigned inmate that is not yet listed as a placeholder Interaction
	 * holding only the inmate. The result is null when no assessments were loaded, even if
	 * assignments exist.
	 */
	public HashMap runLastTabeReportInfo(Integer daysSinceTest) {		
		HashMap displayInmatesMap = new HashMap();
				
		if (allAssessmentMap != null && allAssessmentMap.size() > 0) {			
			Iterator it = allAssessmentMap.keySet().iterator();
			
			StandardCalendar parmDate = new StandardCalendar();
			// For example, a daysSinceTest of 90 moves the cutoff to 90 days before the current
			// time.
			parmDate.add(Calendar.DATE, daysSinceTest.intValue() * -1);
			
			while (it.hasNext()) {
				String inmateId = (String) it.next();
				InteractionList interactionList = (InteractionList) allAssessmentMap.get(inmateId);
				Interaction theLatest = getLatestInteraction(interactionList);
				
				// isAfterInclusive means a test taken exactly at the cutoff counts as recent.
				if (theLatest.getInteractionTimestamp().isAfterInclusive(parmDate) || !allAssignedMap.containsKey(inmateId)) {
					if (allAssignedMap.containsKey(inmateId)) {
						allAssignedMap.remove(inmateId);
					}
					continue;
				}							
				else {
					displayInmatesMap.put(inmateId, theLatest);	
				}
			}	
			// The assignments left here belong to inmates never tested in range or already listed
			// with an old test, so only the never-tested inmates get placeholders.
			Iterator regIT = allAssignedMap.keySet().iterator();
			while (regIT.hasNext()) {
				String regInmateId = (String) regIT.next();
				if (!displayInmatesMap.containsKey(regInmateId)) {
					InteractionList interactionList = (InteractionList) allAssignedMap.get(regInmateId);
					Interaction dummyRecord = new Interaction();
					// The placeholder takes its inmate from the inmate's first assignment entry.
					dummyRecord.setInmate(((IInteraction)interactionList.get(0)).getInmate());
					displayInmatesMap.put(regInmateId, dummyRecord);	
				}
			}
			return displayInmatesMap;
		}				
		
		return null;		
	}

	/**
	 * Uses the same cutoff selection as runLastTabeReportInfo but adds no placeholder rows for
	 * untested inmates. It still removes recently tested or unassigned inmates from
	 * allAssignedMap.
	 */
	public HashMap runLastTestReportInfo(Integer daysSinceTest) {		
		HashMap displayInmatesMap = new HashMap();
				
		if (allAssessmentMap != null && allAssessmentMap.size() > 0) {			
			Iterator it = allAssessmentMap.keySet().iterator();
			
			StandardCalendar parmDate = new StandardCalendar();
			parmDate.add(Calendar.DATE, daysSinceTest.intValue() * -1);
			
			while (it.hasNext()) {
				String inmateId = (String) it.next();
				InteractionList interactionList = (InteractionList) allAssessmentMap.get(inmateId);
				Interaction theLatest = getLatestInteraction(interactionList);
				
				if (theLatest.getInteractionTimestamp().isAfterInclusive(parmDate) || !allAssignedMap.containsKey(inmateId)) {
					if (!allAssignedMap.containsKey(inmateId) && allAssignedMap.containsKey(inmateId))
						continue;
					allAssignedMap.remove(inmateId);
					continue;
				}							
				else {
					displayInmatesMap.put(inmateId, theLatest);	
				}
			}	
			return displayInmatesMap;
		}				
		
		return null;		
	}
	
	/**
	 * Searches EvaluationInteraction records with the given type description in the facility
	 * between the two dates, loads each inmate, and groups the results by inmate.
	 */
	public HashMap getInmateAssessmentMap(Integer facilityId, StandardCalendar startDate, StandardCalendar endDate, String assessmentType) throws ApplicationException {
		InteractionSearch intSearch = new InteractionSearch();		
		intSearch.setInteractionClass(EvaluationInteraction.class.getName());
		intSearch.setIntTypeDescription(assessmentType);
		intSearch.setIntFacilityId(facilityId);
		intSearch.setIntTimestampAfter(startDate);
		intSearch.setIntTimestampBefore(endDate);	
		intSearch.setLoadInmate(true);		
		InteractionList interactions = getInmateBusinessHandler().searchInteractions(intSearch);
		return getInteractionsByInmate(interactions);
	}

	/**
	 * Asks MetricsSVC for active assignments in eventCategory, limited to the five ABE
	 * subcategories listed below. It returns them by inmate and stores the service's time-card
	 * list in timeCardList.
	 */
	public Map getActiveAssignmentsMap(Integer facilityId, StandardCalendar startDate, StandardCalendar endDate, String eventCategory) throws ApplicationException {
		MetricsSVC theService = new MetricsSVC();
		ArrayList categoryList = new ArrayList();
		categoryList.add(eventCategory);
		ArrayList subCategoryList = new ArrayList();
		subCategoryList.add("AcadEducation.ABE_I");	
		subCategoryList.add("AcadEducation.ABE_II");	
		subCategoryList.add("AcadEducation.ABE_III");	
		subCategoryList.add("AcadEducation.ABE_IV");	
		subCategoryList.add("AcadEducation.ABE_V");	
		
		// With no start date, the range becomes the single point endDate.
		if (startDate == null)
			startDate = endDate;
		
		theService.init(null, facilityId, null, categoryList, subCategoryList, startDate, endDate);
		
		Map assignmentsList = theService.getActiveAssignmentsByInmate(true);
		timeCardList = theService.getTimeCardList();
		
		
		return assignmentsList;
	}
	/**
	 * Creates the handler on first use and reuses it for the life of this helper.
	 */
	private InmateBusinessHandler getInmateBusinessHandler() {
		if (ibh == null)
			ibh = new InmateBusinessHandler();
		return ibh;
	}			
	
	/**
	 * Groups interactions by inmate ID and keeps the search order within each list. Interactions
	 * with no inmate, or whose inmate's latest booking status is "Perm Released", are dropped.
	 */
	private HashMap getInteractionsByInmate(InteractionList interactions) throws ApplicationException {
		HashMap inmatesMap = new HashMap();
		Interaction interaction = null;
		InteractionList iInteractions = null;

		for (Iterator<Interaction> it = interactions.iterator(); it.hasNext();) {
			interaction = it.next();
			if (interaction.getInmate() != null) {
				String inmateStatus = interaction.getInmate().getLatestBooking().getSupervisionStatusDesc();
				if (!"Perm Released".equals(inmateStatus)) {	
					if (!inmatesMap.containsKey(interaction.getInmateId())) {
						iInteractions = new InteractionList();
						inmatesMap.put(interaction.getInmateId(), iInteractions);
					}
					else {
						iInteractions = (InteractionList) inmatesMap.get(interaction.getInmateId());
					}
					iInteractions.add(interaction);
				}	
			}
		}	
		return inmatesMap;
	}
	
	/**
	 * Finds a matching pair with getMatchingGradeGainInteractions. For a pair, it gets time cards
	 * for the given assignments from TimeManager over the span from the earlier test to the later
	 * one, using the later test's facility. It returns keys "Second" (later test), "First"
	 * (earlier test), "Assignments" and "TimeCard" only when the attendance total reaches 60;
	 * otherwise it returns null.
	 */
	public HashMap getComparableGradeGain(ArrayList interactions, InteractionList eventAssignments, String tabeSubtest)
		throws ApplicationException {
		HashMap comparableInteractions = null;

		if (interactions != null && interactions.size() > 1) {
			ArrayList matchingList = getMatchingGradeGainInteractions(
					interactions, tabeSubtest);

			if (matchingList != null && matchingList.size() > 0) {
				TabeInteraction latest = (TabeInteraction) matchingList.get(0);
				// The matching list is either empty or holds exactly two elements, so index 1
				// exists here.
				TabeInteraction previousMatch = (TabeInteraction) matchingList.get(1); 					
				if (previousMatch != null) {
					TimeManager timeManager = new TimeManager(null);
					
					EventAssignTimeCardList timeCardsList = timeManager.getTimeCardList(
						latest.getFacilityId(),
						previousMatch.getInteractionTimestamp(),
						latest.getInteractionTimestamp(),
						eventAssignments);

					boolean meetsAttendRequirement = false;
					
					// With no time cards in the span, the requirement counts as unmet.
					if (timeCardsList != null && timeCardsList.size() > 0) {
						meetsAttendRequirement = meetsAttendanceHoursRequired(timeCardsList);
					}
					
					if (meetsAttendRequirement) {
						comparableInteractions = new HashMap();						
						comparableInteractions.put("Second", latest);
						comparableInteractions.put("First", previousMatch);
						comparableInteractions.put("Assignments", eventAssignments);				
						comparableInteractions.put("TimeCard", timeCardsList);				
					}
				}
			}
		}
		return comparableInteractions;
	}
	/**
	 * Scans the list once for the latest timestamp. On ties the first entry wins, and an empty
	 * list gives null.
	 */
	public Interaction getLatestInteraction(ArrayList interactions) {		
		Interaction interaction = null;
		Interaction current = null;
		for (Iterator it = interactions.iterator(); it.hasNext();) {			
			if (interaction == null) 
				interaction = (Interaction)it.next();
			else {
				 current = (Interaction)it.next();
				 if (current.getInteractionTimestamp().isAfter(interaction.getInteractionTimestamp()))
					 interaction = current;
			}				
		}
		return interaction;
	}	
		
	/**
	 * Works like getLatestInteraction, but for TabeInteraction lists.
	 */
	public TabeInteraction getLatestGradeGainInteraction(ArrayList interactions) {		
		TabeInteraction interaction = null;
		TabeInteraction current = null;
		for (Iterator it = interactions.iterator(); it.hasNext();) {			
			if (interaction == null) 
				interaction = (TabeInteraction)it.next();
			else {
				 current = (TabeInteraction)it.next();
				 if (current.getInteractionTimestamp().isAfter(interaction.getInteractionTimestamp()))
					 interaction = current;
			}				
		}
		return interaction;
	}	
	/**
	 * Sorts the caller's list in place, newest first; NullComparator(true) followed by the reverse
	 * puts null timestamps at the front. It then pairs each test with every test after it in that
	 * order. It returns [newer, older] for the first pair in which both tests carry some scale
	 * instrument ID, the older test is strictly earlier by more than 29 days, and the requested
	 * subtest's forms are comparable. Otherwise it returns an empty list.
	 */
	public ArrayList getMatchingGradeGainInteractions(ArrayList interactions, String tabeSubtest) {		
		TabeInteraction test1 = null;
		TabeInteraction test2 = null;
		ArrayList list = new ArrayList();
		boolean field1 = false;
		boolean field2 = false;
		boolean field3 = false;
		boolean field4 = false;
		boolean field5 = false;
		boolean field6 = false;
			
		Collections.sort(interactions, new BeanComparator("interactionTimestamp", new NullComparator(true)));
		Collections.reverse(interactions);
		
		ArrayList subInteractionsList = new ArrayList();
		// The copy loses its head on each outer step, so the inner loop only sees tests that come
		// after test1 in sorted order.
		subInteractionsList.addAll(interactions);
		Iterator it = interactions.iterator();

		while (it.hasNext()) {						
			test1 = (TabeInteraction)it.next();
			subInteractionsList.remove(0);
			Iterator itt = subInteractionsList.iterator();
			while (itt.hasNext()) {			
				test2 = (TabeInteraction)itt.next();										
				int numberDays = StandardCalendar.daysDiff(test2.getInteractionTimestamp(),
						test1.getInteractionTimestamp());

				// The gap must exceed 29 days, so for example 30 days qualifies and 29 does not.
				if (test2.getInteractionTimestamp().isBefore(
						test1.getInteractionTimestamp()) && numberDays > 29
						) {															
					// A test with none of its six scale instrument IDs set cannot be paired and is
					// skipped.
					if ((test1.getScale1InstrId() == null &&
							test1.getScale2InstrId() == null &&
							test1.getScale3InstrId() == null &&
							test1.getScale4InstrId() == null &&
							test1.getScale5InstrId() == null &&
							test1.getScale6InstrId() == null) ||
							(test2.getScale1InstrId() == null &&
									test2.getScale2InstrId() == null &&
									test2.getScale3InstrId() == null &&
									test2.getScale4InstrId() == null &&
									test2.getScale5InstrId() == null &&
									test2.getScale6InstrId() == null))
						continue;
				
					// Only the branch for the requested subtest runs, and only when both tests
					// have a grade on that scale.
					if ("1".equals(tabeSubtest) && test1.getScale1Grade() != null && test2.getScale1Grade() != null)
						field1 = gradeGainFormsComparable(test1.getScale1Level(), test2.getScale1Level(), test1.getScale1Form(), test2.getScale1Form(), false, 
								test1.getScale1Version(), test2.getScale1Version(), numberDays);								
					if ("2".equals(tabeSubtest) && test1.getScale2Grade() != null && test2.getScale2Grade() != null)
						field2 = gradeGainFormsComparable(test1.getScale2Level(), test2.getScale2Level(), test1.getScale2Form(), test2.getScale2Form(), false, 
							test1.getScale2Version(), test2.getScale2Version(), numberDays);
					if ("3".equals(tabeSubtest) && test1.getScale3Grade() != null && test2.getScale3Grade() != null)
						field3 = gradeGainFormsComparable(test1.getScale3Level(), test2.getScale3Level(), test1.getScale3Form(), test2.getScale3Form(), false, 
							test1.getScale3Version(), test2.getScale3Version(), numberDays);
					if ("4".equals(tabeSubtest) && test1.getScale4Grade() != null && test2.getScale4Grade() != null)
						field4 = gradeGainFormsComparable(test1.getScale4Level(), test2.getScale4Level(), test1.getScale4Form(), test2.getScale4Form(), false, 					
							test1.getScale4Version(), test2.getScale4Version(), numberDays);
					if ("5".equals(tabeSubtest) && test1.getScale5Grade() != null && test2.getScale5Grade() != null)
						field5 = gradeGainFormsComparable(test1.getScale5Level(), test2.getScale5Level(), test1.getScale5Form(), test2.getScale5Form(), false, 
								test1.getScale5Version(), test2.getScale5Version(), numberDays);
					if ("6".equals(tabeSubtest) && test1.getScale6Grade() != null && test2.getScale6Grade() != null)
						field6 = gradeGainFormsComparable(test1.getScale6Level(), test2.getScale6Level(), test1.getScale6Form(), test2.getScale6Form(), false, 
								test1.getScale6Version(), test2.getScale6Version(), numberDays);
					// Because the list is sorted newest first, test1 is the newest test that has a
					// comparable older partner.
					if (field1 || field2 || field3 || field4 || field5 || field6) {
						list.add(test1);
						list.add(test2);	
						return list;
					}
				}	
			}
		}
		return list;
	}
	/**
	 * Requires both levels to be present and equal. Different forms are comparable. The same form
	 * with different versions is comparable. The same form and version are comparable only when
	 * numDays exceeds 179, so 180 passes and 179 fails. Missing forms or versions fall back to the
	 * field argument.
	 */
	public boolean gradeGainFormsComparable(String level1, String level2, String form1, String form2, boolean field,
				String version1, String version2, int numDays) {
			if (level1 != null && level2 != null && CoreInfo.isPropertyEqual(level1, level2)) {
				if (form1 != null && form2 != null) {
					if (!CoreInfo.isPropertyEqual(form1, form2))
						return true;
					else 
						if (CoreInfo.isPropertyEqual(form1, form2) && 
								version1 != null && version2 != null) {
							if (!CoreInfo.isPropertyEqual(version1, version2))
								return true;
							else {
								if (numDays > 179)
									return true;
							}							
						}
							
				}							
				return field;
			}
			else
				return false;
		}

	/**
	 * Sorts the caller's list newest first and returns the first interaction strictly older than
	 * the newest. It returns null when there are fewer than two entries or every timestamp equals
	 * the newest.
	 */
	public Interaction getPreviousInteraction(ArrayList interactions) {		
		Interaction mostRecent = null;
		Interaction current = null;
		Interaction previousComparable = null;
		
		Collections.sort(interactions, new BeanComparator("interactionTimestamp", new NullComparator(true)));
		Collections.reverse(interactions);
		
		Iterator it = interactions.iterator();

		while (it.hasNext()) {						
			if (mostRecent == null) {
				mostRecent = (Interaction)it.next();				
			}
			else {
				current = (Interaction)it.next();

				if (current.getInteractionTimestamp().isBefore(mostRecent.getInteractionTimestamp())) {
					previousComparable = current;
					break;
				}
			}
		}
		return previousComparable;
	}	
	/**
	 * Scans for the earliest timestamp. On ties the first entry wins, and an empty list gives
	 * null.
	 */
	public TabeInteraction getEarliestInteraction(ArrayList interactions) {		
		TabeInteraction interaction = null;
		TabeInteraction current = null;
		for (Iterator it = interactions.iterator(); it.hasNext();) {			
			if (interaction == null) 
				interaction = (TabeInteraction)it.next();
			else {
				 current = (TabeInteraction)it.next();
				 if (current.getInteractionTimestamp().isBefore(interaction.getInteractionTimestamp()))
					 interaction = current;
			}				
		}
		return interaction;
	}		
		
	/**
	 * Wraps each EvaluationInteraction in a TabeInteraction. For scales 1 to 7 it splits
	 * scaleNInstrCode on dots and copies tokens 3, 4 and 5 into version, level and form. For
	 * example, "a.b.V.L.F" sets version V, level L and form F. A code with fewer than three tokens
	 * sets none of them, and tokens after the fifth are ignored.
	 */
	public ArrayList convertToTabeType(InteractionList interactions)  {
		EvaluationInteraction interaction = null;
		TabeInteraction tabeInteraction = null;
		ArrayList tabeInteractions = new ArrayList();
		Interaction eventAssignment = null;
		String description = null;
		String propertyName = null;				
		StringTokenizer initialString = null;
		String sectionName = null;
		String versionName = null;
		String levelName = null;
		String formName = null;
		String section = null;
		String tokenValue = null;
		
		for (Iterator<EvaluationInteraction> it = interactions.iterator(); it.hasNext();) {
			interaction = it.next();
			tabeInteraction = new TabeInteraction(interaction);
			for (int i=1; i < 8; i++) {
				propertyName = "scale"+i+"InstrCode";
				sectionName = "scale"+i+"Desc";
				versionName = "scale"+i+"Version";
				levelName = "scale"+i+"Level";
				formName = "scale"+i+"Form";
    	    	try {
    	    			
    	    			description = (String)PropertyUtils.getProperty(interaction,propertyName);
    	    			section = (String)PropertyUtils.getProperty(interaction,sectionName);
    	    			if (description!=null && description.trim().length()>0)
    	    			{
    	    				// instrument code tokens: 3 = version, 4 = level, 5 = form
    	    				initialString = new StringTokenizer(description,".");
    	    				int itoken = 0;
    	    				while(initialString.hasMoreTokens())
    	    				{
    	    					tokenValue = initialString.nextToken();
    	    					itoken++;
    	    					switch(itoken)
    	    					{
    	    						case 3:
    	    							PropertyUtils.setProperty(tabeInteraction, versionName, tokenValue);
    	    							break;
    	    						case 4:
    	    							PropertyUtils.setProperty(tabeInteraction, levelName, tokenValue);
    	    							break;
    	    						case 5:
    	    							PropertyUtils.setProperty(tabeInteraction, formName, tokenValue);
    	    							break;
    	    					}
    	    					
    	    				}
    	    			}
	    			} catch (Exception e) {
	    				// A failure on one scale prints the message and moves on to the next
	    				// scale; the TabeInteraction is still added.
	    				System.out.println(e.getMessage());
	    				
	    			}
			}
			tabeInteractions.add(tabeInteraction);						
		}
		return tabeInteractions;
	}	
	
	/**
	 * Prints each dot-separated token of a sample code with its 1-based position, the same
	 * numbering that convertToTabeType's switch uses.
	 */
	public static void main(String[] args) {
		String description = "EduEvalInt_TABE.Instr.CB.D.10";
		StringTokenizer initialString = new StringTokenizer(description,".");
		int itoken = 0;
		while(initialString.hasMoreTokens())
		{
			itoken++;
			System.out.println(itoken+": "+initialString.nextToken());
			
		}
		
		
	}
}
