package com.norvivo.hr.spm.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.JobInformation;
import com.norvivo.core.erp.hr.info.JobInformationKey;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.sh.ProcessServiceHelper;
import com.norvivo.hr.pes.config.info.CompetenciesInfo;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.spm.interaction.sh.EvaluationManagementSummaryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.WordUtils;

/**
 * PMDS summary information
 */
public class PerformanceManagementSummaryInfo {


	// The overall evaluation score for PMDS interactions
	public static final String OVERALL_SCORES_KEY = "OVERALL_SCORES";
	// The release date for PMDS interactions
	public static final String EVAL_DATE_KEY = "RELEASE_DATE";
	// The title of the PMDS process
	public static final String EVAL_PROCESS_TITLE_KEY = "PROCESS_TITLE";
	// The category competency chart
	public static final String EVAL_COMPETENCY_CHART_KEY = "CHART";
	// The process phase
	public static final String EVAL_PROCESS_PHASE_KEY = "PROCESS_PHASE";
	// Score by competencies
	public static final String EVAL_COMP_SCORES_KEY = "COMPETENCY_SCORES";
	// Employee job title
	public static final String EVAL_EMPLOYEE_TITLE_KEY = "EMPLOYEE_TITLE";

	public static final String OVERALL_RATING_TEXT = "Overall Rating";
	public static final String OVERALL_RATING_DATE_TEXT = "Evaluation Date";

	private EvaluationInteractionList evals;
	public static final String PMDS_HEADING = "PMDS Compentencies";
	public static final String TARGET_RATING_HEADING = "Target Rating";
	private EvaluationInteractionInfo eval;
	private LinkedHashMap<Integer,LinkedHashMap> evalData;
	private List<Integer> processIds;
	private LinkedHashMap processTitles;
	private LinkedHashMap competencyGroups;
	private Set<String> competencies;
	private LinkedHashMap targetRatings;
	private LinkedHashMap<String,String> competencyChart;
	private CompetenciesServiceHelper compSH;
	private ProcessServiceHelper processSH;
	private CoreProcessConfigInfo processConfig;
	private ArrayList tableHeadings;
	private ArrayList evalDates;
	private ArrayList overallRatings;
	private ErpHRServiceHelper erpSH;
	
	
	//Initial Fields
	private void initFields() {
		// evalData must exist before the constructor calls processEvals, which writes into it.
		evalData = new LinkedHashMap<Integer,LinkedHashMap>();
	}
	
	/**
	 * All service lookups run here, during construction. Later getters work only on the collected
	 * data.
	 */
	public PerformanceManagementSummaryInfo(EvaluationInteractionList evals) {
		initFields();
		setEvals(evals);
		processEvals();
	}
	
	public void  setEvals(EvaluationInteractionList evals) {
		this.evals = evals;
	}
	
	public EvaluationInteractionList getEvals() {
		return this.evals;
	}
	
	public void setCompetencyGroups(LinkedHashMap competencyGroups) {
		this.competencyGroups = competencyGroups;
	}
	
	/**
	 * The getter creates the map on first use, so callers never receive null.
	 */
	public LinkedHashMap getCompetencyGroups() {
		if(this.competencyGroups == null) {
			this.competencyGroups = new LinkedHashMap();
		}
		return this.competencyGroups;
	}
	
	public void setCompetencies(Set<String> competencies) {
		this.competencies = competencies;
	}
	
	public Set<String> getCompetencies() {
		if(this.competencies == null) {
			// A TreeSet keeps competency titles unique and in sorted order. Uniqueness is what
			// decides whether a target lookup is made.
			this.competencies = new TreeSet<String>();
		}
		return this.competencies;
	}
	
	public void setProcessIds (List<Integer> processIds) {
		this.processIds = processIds;
	}
	
	public List<Integer> getProcessIds() {
		if(this.processIds == null) {
			this.processIds = new ArrayList<Integer>();
		}
		return this.processIds;
	}
	
	public void setProcessTitles(LinkedHashMap processTitles) {
		this.processTitles = processTitles;
	}
	
	public LinkedHashMap getProcessTitles() {
		if(this.processTitles == null) {
			this.processTitles = new LinkedHashMap();
		}
		return this.processTitles;
	}
	
	public LinkedHashMap getTargetRatings() {
		if(this.targetRatings == null) {
			this.targetRatings = new LinkedHashMap();
		}
		return this.targetRatings;
	}
	
	public ArrayList getTableHeadings() {
		if(this.tableHeadings == null) {
			this.tableHeadings = new ArrayList();
		}
		// The two fixed headings come first, followed by one heading per evaluation in evalData
		// order. Entries are added to the cached list each time this method is called.
		tableHeadings.add(PMDS_HEADING);
		tableHeadings.add(TARGET_RATING_HEADING);
		LinkedHashMap edata = null;
		String heading = null;
      Set processIds = getEvalData().keySet();
      for (Object o : processIds) {
         // The evalData keys are the interaction ids stored by saveEvalData.
         Long processId = (Long) o;
			edata = (LinkedHashMap)getEvalData().get(processId);
			heading = (String)edata.get(EVAL_PROCESS_TITLE_KEY);
			// The heading joins the process title and the job title with an HTML line break, then
			// WordUtils.capitalizeFully capitalizes each word.
			heading = heading + " <br> " + (String)edata.get(EVAL_EMPLOYEE_TITLE_KEY); 
			if(heading != null) {
				heading = WordUtils.capitalizeFully(heading);
			}
			tableHeadings.add(heading);
			heading = null;
      }
      return this.tableHeadings;
   }
	
	public LinkedHashMap<String,ArrayList> getOverallRatingsData() {
      LinkedHashMap<String,ArrayList> overall = new LinkedHashMap<String,ArrayList>();
      LinkedHashMap edata = null;
      if(this.overallRatings == null) {
			this.overallRatings = new ArrayList();
		}
      if(this.evalDates == null) {
			this.evalDates = new ArrayList();
		}
		Set processIds = getEvalData().keySet();
      // Index 0 holds a placeholder, so per-evaluation values start at index 1, matching the score
      // columns of the competency lines.
      overallRatings.add(0,"__"); // -- First blank field is not considered
      evalDates.add(0,"__"); // -- First blank field is not considered
      
      int startIndex = 1;
      Integer score = null;
      Long dScore = null;
      String evalDate = null;
      StandardCalendar date = null;
      
		for (Object o : processIds) {
			Long processId = (Long) o;
			edata = (LinkedHashMap)getEvalData().get(processId);
			score = null;
			evalDate = null;
			// This is a Long because saveEvalData stored it with Math.round on a double.
			dScore = (Long)edata.get(OVERALL_SCORES_KEY);
			if(dScore != null) {
				score = new Integer(dScore.intValue());
			}
			date = (StandardCalendar)edata.get(EVAL_DATE_KEY);
			if(date != null) {
				evalDate = date.getDateAsString("mm/dd/yyyy");
			}
			// The values are added in evalData order, so position n matches the n-th evaluation.
			overallRatings.add(startIndex,score);
			evalDates.add(startIndex,evalDate);
			startIndex++;
		}
      overall.put(OVERALL_RATING_TEXT,overallRatings);
      overall.put(OVERALL_RATING_DATE_TEXT,evalDates);
      
      return overall;
   }	
	
	public LinkedHashMap<String,LinkedHashMap<String,ArrayList<String>>> getCompetenciesLine() {
		LinkedHashMap<String,LinkedHashMap<String,ArrayList<String>>> saveComps = new LinkedHashMap<String,LinkedHashMap<String,ArrayList<String>>>();
		LinkedHashMap compMaps = getCompetencyGroups();
		// Get the competencies for each category
		Set categories = compMaps.keySet();
		String category = null;
		ArrayList competency = null;
		LinkedHashMap<String,ArrayList<String>> compLine = null;
		ArrayList<String> data = null;

      for (Object o : categories) {
			category = (String) o;
			competency = (ArrayList) compMaps.get(category);

			// Populate competencies to the empty line
			String comp = null;
	      // Each competency starts with an empty list. populateCompLine fills it with the target,
	      // then one entry per evaluation.
	      compLine = new LinkedHashMap<String,ArrayList<String>>();
			for (Object o1 : competency) {
				comp = (String) o1;
				data = new ArrayList<String>();
	         compLine.put(comp,data);
	      }
	         // Save PMDS competency line for each category
				populateCompLine(compLine);
				saveComps.put(category,compLine);
	   }
      return saveComps;
	}
	
	
	/**
	 * Format the PMDS category competency line for report builder
	 *
	 */
	public LinkedHashMap<String,HashMap<String,String>> getFormattedCompetenciesLine() throws ApplicationException {
		// Build category competency chart (which shows on each competency line under competency column in the report)
		getCompetenciesLine(); 
		LinkedHashMap<String,HashMap<String,String>> formattedCompLine = new LinkedHashMap<String,HashMap<String,String>>();
		LinkedHashMap<String,LinkedHashMap<String,ArrayList<String>>> competenciesLine1 = getCompetenciesLine();
		HashMap<String,HashMap<String,String>> groupCompMap = null;
		LinkedHashMap<String,ArrayList<String>> comp = null;
		
		// Get all the groups
		Set<String> groups = competenciesLine1.keySet();
		String group = null;
		String competency = null;
		HashMap<String,String> compMap = null; // Hashmap to hold competency name and target rating
		ArrayList<String> data = null;
		
		groupCompMap = new HashMap<String,HashMap<String,String>>();
		
		// For each group, get all the competencies and target ratings associated with the group
		// Save the competency and target rating to a map
		// Save this map to another map by category name
		for(Iterator i = groups.iterator(); i.hasNext();){
			group = (String)i.next();
			comp = competenciesLine1.get(group);
			compMap = new HashMap<String,String>();
			Set<String> competencies = comp.keySet();
			for(Iterator i1 = competencies.iterator(); i1.hasNext();){
				competency = (String)i1.next();
				data = comp.get(competency);
				if(data != null) {
					// Index 0 is the target rating that populateCompLine put first in the line.
					compMap.put(competency,data.get(0));
				}
			}
				groupCompMap.put(group,compMap);
		}
		
		// Build target competency line based on the competency and target ratings map above
		HashMap<String,String> groupCompTargetCharts = buildCompetencyChart(groupCompMap);
		
		// For each category evaluation score, get it from the evaluation data
		LinkedHashMap<String,LinkedHashMap<String,HashMap<String,String>>> avarageScores = getGroupAverages();
		LinkedHashMap<String,HashMap<String,String>> averageScore = null;
		String chart = null;
		HashMap<String,String> line = null;
		HashMap<String,String> evalScore1 = null;
		HashMap<String,String> evalScore2 = null;
		HashMap<String,String> evalScore3 = null;
		String score1 = null;
		String score2 = null;
		String score3 = null;
		
		for(Iterator i = groups.iterator(); i.hasNext();){
			group = (String)i.next();
			averageScore =  avarageScores.get(group);
			chart = groupCompTargetCharts.get(group);
			// These keys must match the column names built in calculateAverageScore.
			evalScore1 = averageScore.get("EvalScore:1");
			evalScore2 = averageScore.get("EvalScore:2");
			evalScore3 = averageScore.get("EvalScore:3");
			if(evalScore1 != null) {
				score1 = evalScore1.get("Description");
			}
			if(evalScore2 != null) {
				score2 = evalScore2.get("Description");
			}
			if(evalScore3 != null) {
				score3 = evalScore3.get("Description");
			}
			// A missing average, or an evaluation column that does not exist, is shown as "Not
			// Rated".
			score1 = ((score1 != null)?score1:"Not Rated");
			score2 = ((score2 != null)?score2:"Not Rated");
			score3 = ((score3 != null)?score3:"Not Rated");
			line = new HashMap<String,String>();
			line.put(EVAL_COMPETENCY_CHART_KEY,chart);
			line.put("EvalScore:1",score1);
			line.put("EvalScore:2",score2);
			line.put("EvalScore:3",score3);
			formattedCompLine.put(group,line);
		}
		
		return formattedCompLine;
	}
	
	/**
	 * Build target competency chart line for each competency category, using same line format as evaluation data 
	 * @param chartData Map to hold category name and it associated competencies line and target rating line in HashMap<String,String> object
	 * @return competencyChart Map of category name to the HTML table of its competencies and target ratings
	 */
	private HashMap<String,String> buildCompetencyChart(HashMap<String,HashMap<String,String>> chartData){
		HashMap<String,String> competencyChart = new HashMap<String,String>();
		
		// Get all category names
		Set<String> groups = chartData.keySet();
		HashMap<String,String> dataMap = null;
		Set<String> competencies = null;
		String competency = null;
		// This builds an HTML table with one row per competency and a centred target cell. The
		// competencies come from a HashMap, so row order is not guaranteed.
		String tableStart = "<table border=1 cellpadding=3 cellspacing=0 width=225>";
		String tableEnd = " </Table>";
		String rowStart = "<TR>";
		String rowEnd = "</TR>";
		String colStart1 = "<TD><li>";
		String colStart2 = "<TD width=20% align=center>";
		String colEnd = "</TD>";
		String chart = null;
		String data = null;
		
		for(Iterator i = groups.iterator(); i.hasNext();){
			String group = (String)i.next();
			
			// Get map which contains all competencies and target ratings for the category
			dataMap = chartData.get(group);
			
			chart = tableStart;
			competencies = dataMap.keySet();
			for(Iterator i1 = competencies.iterator(); i1.hasNext();){
				competency = (String)i1.next();
				chart = chart + rowStart;
				chart = chart + colStart1;
				chart = chart + competency;
				chart = chart + colEnd;
				data = dataMap.get(competency);
				// A competency with no target gets a row with only its name cell.
				if(data != null) {
					chart = chart + colStart2;
					chart = chart + data;
					chart = chart + colEnd;
				}
				chart = chart + rowEnd;
			}
			chart = chart + tableEnd;
			// Save category competency line table format 
			competencyChart.put(group,chart);
		}
		return competencyChart;
	}
	
	
	private void populateCompLine(LinkedHashMap<String,ArrayList<String>> compLine) {
		Set<String> competencies = compLine.keySet();
		String competency = null;
		ArrayList<String> data = null;
		String targetRating = null;
		LinkedHashMap evalData = null;
		LinkedHashMap eval = null;
		LinkedHashMap evalCompScores = null;
		Double score = null;
		for(Iterator i = competencies.iterator(); i.hasNext();){
			competency = (String)i.next();
			data = compLine.get(competency);

			// -- Add target ratings
			if((getTargetRatings() != null) && (getTargetRatings().size() > 0)) {
				// Index 0 of each competency line holds the target rating, and evaluation scores
				// start at index 1. Every competency in a group came through saveTargetRating, so
				// a target exists for each title reached here.
				data.add(0,getTargetRatings().get((Object)competency).toString());
			}

			// -- Next fill in the competency scores for each Evaluation
			evalData = getEvalData();
			Set<Long> interactionIds = evalData.keySet();
			// Columns start at 1 and advance once per evalData key, in insertion order. That keeps
			// column n tied to the n-th sorted evaluation, the same column that
			// calculateAverageScore reads as "EvalScore:n".
			int column = 1;
			for(Iterator i1 = interactionIds.iterator(); i1.hasNext();){
				eval = (LinkedHashMap)evalData.get((Object)(Long)i1.next());
				if(eval != null) {
					score = null;
					evalCompScores = (LinkedHashMap)eval.get(EVAL_COMP_SCORES_KEY);
					if(evalCompScores != null) {
						score = (Double)evalCompScores.get(competency);
					}
					if(score != null) { //Rated
						// The rating is truncated, not rounded. A rating of 3.7 becomes "3".
						String theScore = Integer.toString(score.intValue());
						data.add(column,theScore);
					} else { //Not Rated
						// "NR" marks a competency the evaluation did not rate.
						// calculateAverageScore skips this exact marker, so the two strings must
						// stay the same.
						data.add(column,"NR");
					}
				}
				column++;
			}
		}		
	}
	
	/**
	 * Save target rating as competency key and the target rating as value in map in a hash map.
	 * Check whether category information for a competency is in competency list or not.
	 * If not, save category name as key and add the competency name to list of competency.
	 * @param competencyId ID of competency
	 * @throws ApplicationException
	 */
	private void saveTargetRating(Integer competencyId) throws ApplicationException{
		CompetenciesInfo comp = getCompSH().getCompetencies(competencyId);
		if(comp != null) {
			// Save target rating as competency key and target rating as value
			if((comp.getTargetRating() != null) && (comp.getTargetRating().intValue() > 0)) {
				if(!getTargetRatings().containsKey(comp.getTitle())) {
					getTargetRatings().put(comp.getTitle(),comp.getTargetRating().toString());
					// Save as category name and competency name list
					saveCompetencyGroups(comp);
				}
			}
		}
	}
	
	/**
	 * Check whether category informaton for the given competency is in the list of competency list or not.
	 * If the category is in the list of competency list, then add the competency name to the competency list.
	 * Otherwise create a new competency list and save category as key to the competency list.
	 * @param comp competency information object
	 * @throws ApplicationException
	 */
	private void saveCompetencyGroups(CompetenciesInfo comp) throws ApplicationException{
		ArrayList compList = null;
		// The first competency seen for a category creates its list. Later ones go to the else
		// branch and are appended, so each list keeps first-seen order. A null category drops the
		// competency from the groups, although its target rating has already been stored.
		if((comp != null) && (comp.getCategoryIdDescription() != null) && !getCompetencyGroups().containsKey(comp.getCategoryIdDescription())) {
			compList = new ArrayList();
			compList.add(comp.getTitle());
			// Save category name as key , and list of competency as value
			getCompetencyGroups().put(comp.getCategoryIdDescription(),compList);
		} else {
			if((comp != null) && (comp.getCategoryIdDescription() != null) && getCompetencyGroups().containsKey(comp.getCategoryIdDescription())) {
				// Save competency name to existing category competency list
				compList = (ArrayList)getCompetencyGroups().get(comp.getCategoryIdDescription());
				compList.add(comp.getTitle());
			}
		}
	}

	private void processEvals() {
		EvaluationInteractionList theList = getEvals();
		// Sorting by interaction id fixes the column order of the whole report. evalData is a
		// LinkedHashMap filled in this loop, so column 1 is the lowest id, column 2 the next, and
		// so on. The sort reorders the caller's list in place.
		Collections.sort(theList, new EvaluationInteractionInfo.EvaluationInteractionIdSort());

      for (Object aTheList : theList) {
          EvaluationInteractionInfo info = (EvaluationInteractionInfo) aTheList;
          // This must run before saveEvalData. It registers each new competency title and looks up
          // its target rating, and the lines and averages built later depend on those groups and
          // targets.
          buildCompetenciesList(info);
          saveEvalData(info);
      }
	}

	/*
	 * Save the evaluation data as
	 * ---PROCESS_PHASE
	 * ---PROCESS_TITLE
	 * ---EMPLOYEE_TITLE
	 * ---OVERALL_SCORES
	 * ---RELEASE_DATE
	 * ---COMPETENCY_SCORES
	 * 		---Data
	 */
	private void saveEvalData(EvaluationInteractionInfo info) {
		LinkedHashMap evalMap = new LinkedHashMap();
		if(info != null) {
				evalMap.put(EVAL_PROCESS_PHASE_KEY,info.getProcessPhase());
				String processTitle = null;
				if(info.getProcessId() != null) {
					try {
						// If the process lookup throws, the exception is ignored and the title is
						// stored as null.
						processConfig = getProcessSH().getProcessDetail(info.getProcessId());
						if(processConfig != null) {
							processTitle = processConfig.getTitle();
						}
					} 
					catch (ApplicationException ex) {}
				}
				evalMap.put(EVAL_PROCESS_TITLE_KEY,processTitle);

			// Get the job title from ERP
				String jobDescription = null;
				// A blank or null job code skips the ERP lookup, so EMPLOYEE_TITLE is null. A
				// failed lookup also leaves it null.
				if(info.getJobCodeId() != null && info.getJobCodeId().trim().length() > 0) {
					JobInformationKey key = new JobInformationKey();
                    key.setJobCode(info.getJobCodeId());
                    try {
                       JobInformation jInfo = this.getErpSH().getJobInformation(key);
                        if(jInfo != null) {
                            jobDescription = jInfo.getDescription();
                        }
					}
                    catch (ApplicationException ex) {
                   }
                }
				evalMap.put(EVAL_EMPLOYEE_TITLE_KEY,jobDescription);
				
				//OVERALL_SCORES
				if(info.getOverallScore() != null) {
					// Math.round(double) returns a long, so OVERALL_SCORES holds a Long.
					// getOverallRatingsData casts it back to Long. For example, 3.5 is stored as
					// 4.
					evalMap.put(OVERALL_SCORES_KEY, Math.round(info.getOverallScore().doubleValue()));
				} else {
					evalMap.put(OVERALL_SCORES_KEY,info.getOverallScore());
				}
				
				//RELEASE_DATE
				evalMap.put(EVAL_DATE_KEY,info.getReviewDate());
				//COMPETENCY_SCORES, saved in Map(<String,Double>), key is competency title name, and value is rating
				evalMap.put(EVAL_COMP_SCORES_KEY,saveCompetencyScores(info));
				// Entries are keyed by interaction id in sorted order. Every method that walks
				// evalData relies on this order for its columns.
				this.getEvalData().put(info.getInteractionId(),evalMap);
		}
		
		//Sort out competency list
		LinkedHashMap comps = null;
		EvaluationCompetencyList compList = null;
		compList = info.getCompetencyList();
		if(compList != null && compList.size() > 0) {
			Collections.sort(compList, new EvaluationCompetencyInfo.EvaluationCompetencyTitleSort());
			comps = new LinkedHashMap();
		}
		
}

	private LinkedHashMap saveCompetencyScores(EvaluationInteractionInfo info) {
		LinkedHashMap comps = null;
		EvaluationCompetencyList compList = null;
		compList = info.getCompetencyList();
		if(compList != null && compList.size() > 0) {
			comps = new LinkedHashMap();
			for(Object aCompList : compList) {
				EvaluationCompetencyInfo cInfo = (EvaluationCompetencyInfo) aCompList;
				if(cInfo.getCompetencyTitle() != null) {
					// If the same title appears twice in one evaluation, the later rating replaces
					// the earlier one.
					comps.put(cInfo.getCompetencyTitle(),cInfo.getRating());
				}
			}
			return comps;
		}
		return comps;
	}
	
	private Set<String> buildCompetenciesList(EvaluationInteractionInfo info) {
		Set comps = null;
		EvaluationCompetencyList compList = null;
		compList = info.getCompetencyList();
		if(compList != null && compList.size() > 0) {
			comps = this.getCompetencies();
			Collections.sort(compList, new EvaluationCompetencyInfo.EvaluationCompetencyTitleSort());
			for(Object aCompList : compList) {
                EvaluationCompetencyInfo cInfo = (EvaluationCompetencyInfo) aCompList;
				// Only the first evaluation that mentions a title causes a target lookup. Target
				// ratings and groups therefore hold one entry per title across all evaluations,
				// and a title seen again is not looked up again. A null title is skipped, since the
				// TreeSet cannot hold null.
				boolean wasAdded = cInfo.getCompetencyTitle() != null && comps.add(cInfo.getCompetencyTitle());
				if(wasAdded) {
					Integer compID = cInfo.getCompetencyId();
					if(compID != null) {
						//This competency is one that is not already in the list
						//Look up these competencies to get the target ratings
						try {
							saveTargetRating(compID);
						} 
						catch(ApplicationException ex) {
						}
					}
				}
			}
			return comps;
		}
		return comps;
	}
	
	/**
	 * Calculate the average scores for each competency category
	 * @return Map which contains the average score for each category's competencies. 
	 * The average score is saved as {EvalScore:1, 2, or 3, value} pair
	 */
	public LinkedHashMap<String,LinkedHashMap<String,HashMap<String,String>>> getGroupAverages() throws ApplicationException{
		LinkedHashMap<String,LinkedHashMap<String,HashMap<String,String>>> averageScores = null;
		LinkedHashMap<String,ArrayList<String>> groupMap = null;
		LinkedHashMap<String,HashMap<String,String>> groupAverages = new LinkedHashMap<String,HashMap<String,String>>();
		averageScores = new LinkedHashMap<String,LinkedHashMap<String,HashMap<String,String>>>();
		// This rebuilds the competency lines from the current evalData on every call.
		LinkedHashMap<String,LinkedHashMap<String,ArrayList<String>>> cLine = getCompetenciesLine();
		Set categories = cLine.keySet();
		String category = null;
		for(Iterator i = categories.iterator(); i.hasNext();){
			category = (String)i.next();
			groupMap = cLine.get((Object)category);
			groupAverages = calculateAverageScore(groupMap);
			averageScores.put(category,groupAverages);
		}
		return averageScores;
	}
	
	/**
	 * For each row number in the competencyMap, add up the ratings if it ever exists in the evaluation data. Then calculate
	 * the average score. The average score is put in HashMap{EvalScore:1, 2 or 3, Value}
	 * @param competencyMap Map to hold list of competencies and associated evaluation scores
	 * @return scoreMap Map which contains the category competency average score
	 * 
	 */
	private LinkedHashMap<String,HashMap<String,String>> calculateAverageScore (LinkedHashMap<String,ArrayList<String>> competencyMap) 
			throws ApplicationException{
		LinkedHashMap<String,HashMap<String,String>> scoreMap = new LinkedHashMap<String,HashMap<String,String>>();
		int startIndex = 1;
		// There is one score column per evaluation, named "EvalScore:1" through "EvalScore:n".
		// getFormattedCompetenciesLine reads only the first three.
		int endIndex = this.getEvals().size();
		String competency = null;
		ArrayList<String> hScores = null;
		ArrayList<Integer> colScores = null;
		Set competencies = competencyMap.keySet();
		Integer score = null;
		String tScore = null;
		int sum = 0;
		String scoreTitle = null;
		int averageScore = 0;
		HashMap<String,String> scoresMap = null;
		
		// Evaluation score column 
		String columnName = null;
		for(int i = startIndex; i <= endIndex; i++ ){
			columnName = "EvalScore" + ":" + i;
			colScores = new ArrayList<Integer>();
			scoresMap = new HashMap<String,String>();
			for(Iterator i1=competencies.iterator(); i1.hasNext();) {
				competency = (String)i1.next();
				hScores = competencyMap.get(competency);
				//Only read the score when the column exists
				if(hScores != null && hScores.size() > i) {
					tScore = hScores.get(i);
				}	
				
				//Sum up if it has a number. If the value is "Not Rated", skip over it
				if(tScore != null && !tScore.equalsIgnoreCase("NR")) {
					score = Integer.parseInt(tScore);
					colScores.add(new Integer(score.intValue()));
				}				
			}	
			if(colScores != null && colScores.size() > 0) {
				//Sum up the evaluation scores
				for(Iterator i1 = colScores.iterator(); i1.hasNext();) {
					sum = sum + ((Integer)i1.next()).intValue();
				}
				// Calculate the average score and round to the nearest whole number
				double tAverage = ((double) sum / colScores.size()); 
				averageScore = (int)Math.round(tAverage);
				// Get the evaluation score description
				scoreTitle = EvaluationManagementSummaryHelper.getRatingsTitle(averageScore);
				scoresMap.put("Score","" + averageScore);
				scoresMap.put("Description",scoreTitle);
				// Re-set sum back to 0 for next roll-up
				sum = 0;
			}
			// A column with no numeric scores still gets an entry, but an empty map. The formatted
			// line then shows "Not Rated" for it.
			scoreMap.put(columnName,scoresMap);
		}
		return scoreMap;
	}
	
	public CompetenciesServiceHelper getCompSH() {
		if(this.compSH == null) {
			this.compSH = new CompetenciesServiceHelper();
		}
		return this.compSH;
	}
	
	public ProcessServiceHelper getProcessSH() {
		if(this.processSH == null) {
			this.processSH = new ProcessServiceHelper();
		}
		return this.processSH;
	}
	
	public ErpHRServiceHelper getErpSH() {
		if(this.erpSH == null) {
			this.erpSH = new ErpHRServiceHelper();
		}
		return this.erpSH;
	}
	
	
	public void  setEvalData(LinkedHashMap evalData) {
		this.evalData = evalData;
	}
	
	public LinkedHashMap getEvalData() {
		return this.evalData;
	}
	
/**
 * Creates an empty competency chart map
 *
 */
private LinkedHashMap<String,String> buildCompetencyChart() {
	return new LinkedHashMap<String,String>();
}
}
