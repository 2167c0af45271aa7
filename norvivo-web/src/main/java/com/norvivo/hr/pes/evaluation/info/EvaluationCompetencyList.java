/*
 * Collects EvaluationCompetencyInfo items and offers linear lookups over them. One lookup returns
 * the first item with a given interaction id, and three filters build new lists of the items whose
 * competency, behavior or rating id matches, keeping iteration order. add rejects objects of any
 * other type.
 */
package com.norvivo.hr.pes.evaluation.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class EvaluationCompetencyList extends CoreList {

    public static String getSessionKey() {
        return EvaluationCompetencyList.class.getName();
    }

    @SuppressWarnings("unchecked")
    public boolean add(Object object) {
        if( !(object instanceof EvaluationCompetencyInfo)) {
             throw new IllegalArgumentException("EvaluationCompetencyList only deals with EvaluationCompetencyInfo objects");
        }
        return super.add(object);
    }

    /**
     * Returns the first match in iteration order, or null when nothing matches or the list is
     * empty.
     */
    public EvaluationCompetencyInfo findByInteractionId(Long interactionId) {
        for(Iterator it = this.iterator(); it.hasNext();) {
            EvaluationCompetencyInfo info = (EvaluationCompetencyInfo) it.next();
            // The stored id is the receiver of equals, so an item with a null interaction id
            // throws NullPointerException, while a null argument simply never matches.
            if( info.getInteractionId().equals(interactionId) ) {
                return info;
            }
        }
        return null;
    }

    public EvaluationCompetencyList findByCompetencyId(Integer competencyId){
        // The result is a new list holding the same item objects; no match gives an empty list,
        // never null.
        EvaluationCompetencyList evalCompList = new EvaluationCompetencyList();
        for(Iterator it = this.iterator(); it.hasNext();) {
            EvaluationCompetencyInfo info = (EvaluationCompetencyInfo) it.next();
            if( info.getCompetencyId().equals(competencyId) ) {
                evalCompList.add(info);
            }
        }
        return evalCompList;
    }

    public EvaluationCompetencyList findByCompetencyBehaviorId(Integer competencyBehaviorId){
        EvaluationCompetencyList evalCompList = new EvaluationCompetencyList();
        for(Iterator it = this.iterator(); it.hasNext();) {
            EvaluationCompetencyInfo info = (EvaluationCompetencyInfo) it.next();
            // As in the other filters, an item whose behavior id is null throws
            // NullPointerException here.
            if( info.getCompetencyBehaviorId().equals(competencyBehaviorId) ) {
                evalCompList.add(info);
            }
        }
        return evalCompList;
    }

    public EvaluationCompetencyList findByCompetencyRatingId(Integer competencyRatingId){
        EvaluationCompetencyList evalCompList = new EvaluationCompetencyList();
        for(Iterator it = this.iterator(); it.hasNext();) {
            EvaluationCompetencyInfo info = (EvaluationCompetencyInfo) it.next();
            if( info.getCompetencyRatingId().equals(competencyRatingId) ) {
                evalCompList.add(info);
            }
        }
        return evalCompList;
    }
}
