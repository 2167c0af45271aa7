/*
 * Loads the competencies associated with the job code in the criteria map and gives each one its
 * rating scale. For every association it fetches the rating behaviors for that competency and
 * level, copies each behavior into a map, sorts the maps by their "rangeLow" entry and attaches
 * that list to the association. The associations, now carrying their scales, are what gets added
 * to this filtered list.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.common.util.filterbuilder.MapComparator;
import com.norvivo.hr.pes.config.sh.CompetenciesServiceHelper;
import com.norvivo.hr.pes.vo.CompRatingsBehaviorVO;
import com.norvivo.hr.pes.vo.CompetencyJobcdAssnsVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.ComparatorUtils;

/**
 * Role Filter
 **/

public class EvaluationCompentencyScoreFilteredList extends FilteredDomainList {

    
    //**********************************************************************
    //                    Constructors
    //**********************************************************************
    /**
     *  Constructs a new instance of this class.
     *
     */
    public EvaluationCompentencyScoreFilteredList() {
    	
    }
    
    
    //**********************************************************************
	//                      Methods 
	//**********************************************************************
    
    protected void execute(Map initialDomainCriteria) throws ApplicationException {
        try {
        	String jobCode = (String) initialDomainCriteria.get("jobCode");
        	String status = (String) initialDomainCriteria.get("status");
        	if(status == null) status = "";
        	CompetenciesServiceHelper sh = new CompetenciesServiceHelper();
        	// The associations returned here are the objects finally added to this list, so the
        	// rating lists set on them below travel with them.
        	List competencyJobCodeList = sh.getJobAssociationsCompetencies(jobCode);
        	if(competencyJobCodeList != null){
        		for(int i=0; i<competencyJobCodeList.size(); i++){
        			CompetencyJobcdAssnsVO info = (CompetencyJobcdAssnsVO) competencyJobCodeList.get(i);
        			Integer competencyId = info.getCompetencyId();
        			Integer competencyLevelId = info.getCompetencyLevelId();
        			// The behavior lookup below uses the status "Active" for every association.
        			status = "Active";
        			
        			CompetenciesServiceHelper csh = new CompetenciesServiceHelper();
        			List behaviorList = csh.getCompetencyRatingsBehavior(competencyId, competencyLevelId, status);
        			List ratingInfoList = new ArrayList();
        			// The list is attached before it is filled, so the maps added and the sort
        			// below are seen through the association that holds it.
        			info.setRatingInfoList(ratingInfoList);
        			for(int j=0; j< behaviorList.size(); j++){
        				CompRatingsBehaviorVO behavior = (CompRatingsBehaviorVO) behaviorList.get(j);
        				// Each behavior becomes a plain map with eight named keys, such as
        				// "rangeLow", "colorLabel" and "ratingTitle", which callers read by name.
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
        			// Chaining one comparator orders the same as that comparator alone.
        			// Collections.sort is stable, so behaviors with equal rangeLow keep the order
        			// the service returned.
        			Comparator theComparator = ComparatorUtils.chainedComparator(comparatorList);
        			Collections.sort(ratingInfoList, theComparator);
        			
        		}
        	}
            
            addAll(competencyJobCodeList);
            
        } catch (Exception e) {
            // Any failure is printed and rethrown as an ApplicationException built from the
            // original message only.
            e.printStackTrace();
            throw new ApplicationException(e.getMessage());
        }
    }
  	
}
