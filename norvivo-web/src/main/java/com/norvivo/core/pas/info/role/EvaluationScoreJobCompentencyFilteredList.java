/*
 * Builds the score rows for one evaluation interaction. It loads the interaction and takes its
 * saved competencies, or, when there are none, builds zero-rated ones from the job code
 * associations. It also maps the associations by competency id, so each row can fall back on them
 * for the association id, job code and level. Each row gets the rating, weight and first comment,
 * a rating scale of behavior maps sorted by rangeLow, and the color of the behavior range that
 * holds the rating. A missing interaction id yields an empty list, and any error becomes an
 * ApplicationException.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.common.util.filterbuilder.MapComparator;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsInfo;
import com.norvivo.hr.pes.config.info.CompetencyJobcdAssnsList;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsInfo;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.pes.vo.CompRatingsBehaviorVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.ComparatorUtils;

/**
 * Filtered list of the job code competency scores of an evaluation
 **/

public class EvaluationScoreJobCompentencyFilteredList extends FilteredDomainList {

    
    //**********************************************************************
    //                    Constructors
    //**********************************************************************
    /**
     *  Constructs a new instance of this class
     */
    public EvaluationScoreJobCompentencyFilteredList() {
    	
    }
    
    
    //**********************************************************************
	//                      Public methods 
	//**********************************************************************
    
    protected void execute(Map initialDomainCriteria) throws ApplicationException {
        try {
        	Object interactionID = (Object) initialDomainCriteria.get("interactionId");
        	// A missing id is treated as an empty search: an empty list is added and the service
        	// is never called.
        	if (interactionID == null) {
        		addAll(new ArrayList());  //an empty search was made
        		return;
        	}
        	
        	Long interactionId = null;
        	// The id is accepted as a Long, an Integer or a non-empty numeric String. An empty
        	// String or any other type leaves interactionId null, and it is still passed to the
        	// lookup below. A non-numeric String throws NumberFormatException, which the catch
        	// block turns into an ApplicationException.
        	if(interactionID instanceof Long)
        		interactionId = (Long) interactionID;
        	else if (interactionID instanceof Integer)
        		interactionId = new Long( ((Integer)interactionID).intValue());
        	else if (interactionID instanceof String && !((String)interactionID).isEmpty())
        		interactionId = new Long((String)interactionID);
        		
        	//created an interaction service helper with the object
        	EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();
        	
        	EvaluationInteractionInfo info = sh.findByInteractionId( interactionId);
        	EvaluationCompetencyList competencyList = info.getCompetencyList();
        	
        	CompetencyJobcdAssnsList competencyAssnsList = info.getCompetencyAssnsList();
        	
        	// When nothing is saved yet, rows are built from the job code associations with rating
        	// and weight 0, so a fresh evaluation still shows every competency of its job code.
        	if(competencyList == null || competencyList.size() <= 0 ){
        		competencyList = loadCompentenciesFromJobCodeAssns(info, competencyAssnsList);
        	}
        	
        	// Keyed by competency id; used below to fill fields that the evaluation competency
        	// leaves null.
        	Map jobcodeAssnMap = createMapFromJobCodeAssn(competencyAssnsList);
        	
        	//loop through all the evaluation competencies
        	List list = new ArrayList();
        	
        	String status = "Active";
        	if(competencyList != null){
        		for(int i=0; i< competencyList.size(); i++){
        			EvaluationCompetencyInfo evalutionCompetencyInfo =  (EvaluationCompetencyInfo)competencyList.get(i);
        			EvaluationJobCodeCompentencyScoreInfo jobCodeCompetencyScore = new EvaluationJobCodeCompentencyScoreInfo();
        			// The row is added before its fields are set; this works because the list
        			// holds the same object.
        			list.add(jobCodeCompetencyScore);
        			// With no association for this competency the lookup gives null, and the
        			// fallbacks below are skipped, leaving those fields null.
        			CompetencyJobcdAssnsInfo jobCodeCompetency =(CompetencyJobcdAssnsInfo) jobcodeAssnMap.get(evalutionCompetencyInfo.getCompetencyId());
        			
        			
        			//load fields into the score competency mapper
        			//these fields will come from the evaluation competency
        			//load associationId
        			if(evalutionCompetencyInfo.getAssociationId() != null){
        				// The saved value wins; the association's value is used only when the
        				// saved one is null.
        				jobCodeCompetencyScore.setAssociationId(evalutionCompetencyInfo.getAssociationId());
        			}else if (jobCodeCompetency != null){
    					jobCodeCompetencyScore.setAssociationId(jobCodeCompetency.getAssociationId());
    				}
        			
        			//load jobcode
        			if(evalutionCompetencyInfo.getJobcode() != null){
        				// Whichever job code is chosen here is replaced further down by the
        				// interaction's job code id.
        				jobCodeCompetencyScore.setJobcode(evalutionCompetencyInfo.getJobcode());
        			}else if (jobCodeCompetency != null){
        				jobCodeCompetencyScore.setJobcode(jobCodeCompetency.getJobcode());
        			}
        			
        			//load competencyDescription
        			jobCodeCompetencyScore.setCompetencyDescription(evalutionCompetencyInfo.getCompetencyDescription());
        			
        			//load competencyId
        			jobCodeCompetencyScore.setCompetencyId(evalutionCompetencyInfo.getCompetencyId());
        			
        			//load competencyLevelDescription
        			jobCodeCompetencyScore.setCompetencyLevelDescription(evalutionCompetencyInfo.getCompetencyLevelDesc());
        			
        			//load competencyLevelId
        			if(evalutionCompetencyInfo.getCompetencyLevelId() != null){
        				// Level id and level title are taken from the same source so they stay
        				// consistent. The level id chosen here also selects the behaviors fetched
        				// below.
        				jobCodeCompetencyScore.setCompetencyLevelId(evalutionCompetencyInfo.getCompetencyLevelId());
        				jobCodeCompetencyScore.setCompetencyLevelTitle(evalutionCompetencyInfo.getCompetencyLevelTitle());
        			}else if (jobCodeCompetency != null){
        				jobCodeCompetencyScore.setCompetencyLevelId(jobCodeCompetency.getCompetencyLevelId());
        				jobCodeCompetencyScore.setCompetencyLevelTitle(jobCodeCompetency.getCompetencyLevelTitle());
        			}
        			
        			
        			
        			//load competencyTitle
        			jobCodeCompetencyScore.setCompetencyTitle(evalutionCompetencyInfo.getCompetencyTitle());
  
        			//load jobcode
        			jobCodeCompetencyScore.setJobcode(info.getJobCodeId());
        			
        			//**start loading the fields from evalution
        			//load evalCompId
        			jobCodeCompetencyScore.setEvalCompId(evalutionCompetencyInfo.getEvalCompId());
        			//load interactionId
        			jobCodeCompetencyScore.setInteractionId(evalutionCompetencyInfo.getInteractionId());
        			//rating
        			jobCodeCompetencyScore.setRating(evalutionCompetencyInfo.getRating());
        			//load percentageWeight
        			jobCodeCompetencyScore.setPercentageWeight(evalutionCompetencyInfo.getPercentageWeight());
        		    EvalCompCommentsList commentList = evalutionCompetencyInfo.getCommentList();
        		    if(commentList != null && commentList.size() > 0 ){
        		    	// Only the first comment in the list is shown on the row; an empty or null
        		    	// list leaves the comment null.
        		    	EvalCompCommentsInfo evalCompCommentsInfo = (EvalCompCommentsInfo) commentList.get(0);
        		    	jobCodeCompetencyScore.setComment(evalCompCommentsInfo.getComments());
        		    }
        			//load competency rating info
        			CompetenciesServiceHelper csh = new CompetenciesServiceHelper();
        			// Behaviors are looked up by the row's competency id, its level id (possibly
        			// the association's) and the status "Active".
        			List behaviorList = csh.getCompetencyRatingsBehavior(jobCodeCompetencyScore.getCompetencyId(), jobCodeCompetencyScore.getCompetencyLevelId(), status);
        			List ratingInfoList = new ArrayList();
        			jobCodeCompetencyScore.setRatingInfoList(ratingInfoList);
        			
        			for(int j=0; j< behaviorList.size(); j++){
        				CompRatingsBehaviorVO behavior = (CompRatingsBehaviorVO) behaviorList.get(j);
        				// Each behavior is flattened into a map of eight named values that forms
        				// the rating scale shown with the row.
        				Map behaviorMap = new HashMap();
        				
        				behaviorMap.put("behavior", behavior.getBehavior());
        				behaviorMap.put("colorLabel", behavior.getColorLabel());
        				behaviorMap.put("colorRGBValue", behavior.getColorRGBValue());
        				behaviorMap.put("rangeLow", behavior.getRangeLow());
        				behaviorMap.put("rangeHigh", behavior.getRangeHigh());
        				behaviorMap.put("ratingTitle", behavior.getTitle());
        				behaviorMap.put("competencyBehaviorId", behavior.getCompetencyBehaviorId());
        			    behaviorMap.put("competencyRatingId", behavior.getCompetencyRatingId());
        			    ratingInfoList.add(behaviorMap);
        			}
        			
        			MapComparator orderBeanComparator = new MapComparator(
    						"rangeLow", true);
        			List comparatorList = new ArrayList();
        			comparatorList.add(orderBeanComparator);
        			Comparator theComparator = ComparatorUtils.chainedComparator(comparatorList);
        			// A stable sort on "rangeLow" using the flag given to MapComparator; equal
        			// rangeLow values keep the service order.
        			Collections.sort(ratingInfoList, theComparator);
        			
        			
        				//work out the rating range color
        				if(evalutionCompetencyInfo.getRating() != null){
	        				// The rating is truncated with intValue. Then behaviorList, in service
	        				// order and not the sorted maps, is scanned, and the first behavior
	        				// whose inclusive range holds the score sets the color. Example:
	        				// ranges 1-2 and 3-4 with rating 3.7 give score 3, so the second
	        				// behavior's color and label are used; 4.9 gives 4, also the second. A
	        				// rating of 0 on a built row matches only a range starting at 0 or
	        				// below; otherwise both color fields stay null.
	        				Double scoreRange = evalutionCompetencyInfo.getRating();
	            			if(scoreRange != null){
	            				if(behaviorList != null){
	            					for(int k=0; k< behaviorList.size(); k++){
	            						CompRatingsBehaviorVO behavior = (CompRatingsBehaviorVO) behaviorList.get(k);
	            						Integer rangeLow = behavior.getRangeLow();
	            						Integer rangeHigh = behavior.getRangeHigh();
	            						int low = rangeLow.intValue();
	            						int high = rangeHigh.intValue();
	            						int score = scoreRange.intValue();
	            						// Both ends are inclusive, so with touching ranges such as
	            						// 1-3 and 3-5, a score of 3 takes whichever is listed
	            						// first.
	            						if(score >= low && score <= high){
	            							String colorRGB = behavior.getColorRGBValue();
	                						String colorLabel = behavior.getColorLabel();
	                						jobCodeCompetencyScore.setColorRGBValue(colorRGB);
	                						jobCodeCompetencyScore.setColorLabel(colorLabel);
	                						break;
	            						}
	            					}
	            				}
	            			}
        				}
        			}
        		
        	}
            
            // Rows are added in the order of the competency list.
            addAll(list);
            
        } catch (Exception e) {
        	
            // The stack trace is printed, and only the message is carried into the
            // ApplicationException.
            e.printStackTrace();
            throw new ApplicationException(e.getMessage());
        }
    }
    
    /**
     * Turns each job code association into an unsaved evaluation competency. Each one copies the
     * association, job code, competency and level fields, takes the interaction id from info, and
     * starts with rating and weight 0.0; no evaluation competency id is set. A null list gives an
     * empty list, and the result keeps the association order.
     */
    public EvaluationCompetencyList loadCompentenciesFromJobCodeAssns(EvaluationInteractionInfo info, List competencyAssnsList) {
        
    	EvaluationCompetencyList list = new EvaluationCompetencyList();
    	
    	if(competencyAssnsList != null){
    		for(int i=0; i< competencyAssnsList.size(); i++){
    			CompetencyJobcdAssnsInfo jobCodeCompetency = (CompetencyJobcdAssnsInfo)competencyAssnsList.get(i);
    			
    			EvaluationCompetencyInfo evalutionCompetencyInfo = new EvaluationCompetencyInfo();
            	list.add(evalutionCompetencyInfo);
    			evalutionCompetencyInfo.setAssociationId(jobCodeCompetency.getAssociationId());
    			evalutionCompetencyInfo.setJobcode(jobCodeCompetency.getJobcode());
    			evalutionCompetencyInfo.setCompetencyDescription(jobCodeCompetency.getCompetencyDescription());
    			evalutionCompetencyInfo.setCompetencyId(jobCodeCompetency.getCompetencyId());
    			evalutionCompetencyInfo.setCompetencyLevelDesc(jobCodeCompetency.getCompetencyLevelDescription());
    			evalutionCompetencyInfo.setCompetencyLevelId(jobCodeCompetency.getCompetencyLevelId());
    			evalutionCompetencyInfo.setCompetencyLevelTitle(jobCodeCompetency.getCompetencyLevelTitle());
    			evalutionCompetencyInfo.setCompetencyTitle(jobCodeCompetency.getCompetencyTitle());
    			evalutionCompetencyInfo.setInteractionId(info.getInteractionId());
    			evalutionCompetencyInfo.setRating(new Double(0));
    			evalutionCompetencyInfo.setPercentageWeight(new Double(0));
    		}
    		return list;
    	}
        return list;
    }
    
    /**
     * Indexes the associations by competency id; when two share an id, the later one replaces the
     * earlier. A null or empty list gives an empty map. Lookups match only keys equal under
     * equals, so callers must use the same boxed type that getCompetencyId returns.
     */
    public Map createMapFromJobCodeAssn(List competencyAssnsList){
    	Map jobcodeAssnMap = new HashMap();
    	
    	if(competencyAssnsList != null && competencyAssnsList.size() > 0){
    		for(int i=0; i< competencyAssnsList.size(); i++){
    			CompetencyJobcdAssnsInfo jobCodeCompetnecy = (CompetencyJobcdAssnsInfo)competencyAssnsList.get(i);
    			jobcodeAssnMap.put(jobCodeCompetnecy.getCompetencyId(), jobCodeCompetnecy);
    		}
    		
    		return jobcodeAssnMap;
    	}
    	
    	return jobcodeAssnMap;
    }
  	
}
