/*
 * Holds a list of EvaluationInteractionInfo entries and answers lookups over it. The overridden
 * add accepts only that type, so every scan below can cast each element without checking. The
 * find-by-id methods return the first match in iteration order, or null. The filters build a fresh
 * EvaluationInteractionList and leave this one unchanged. When the argument equals
 * IEvaluationInteraction.STAT_ON_HOLD, the phase filter and the status count switch from exact
 * equality to substring matching.
 */
package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 
 * The collection of evaluation interactions
 */
public class EvaluationInteractionList extends InteractionList {

    public EvaluationInteractionList() {
        super();
    }

    /**
     * Returns the fully qualified class name, so each caller using this key gets the same key
     * string for this list type.
     */
    public static String getSessionKey() {
        return EvaluationInteractionList.class.getName();
    }

    /**
     * Throws IllegalArgumentException for anything that is not an EvaluationInteractionInfo,
     * including null, since instanceof is false for null; the unchecked casts in every scan below
     * depend on this.
     */
    public boolean add(Object listItem) {
        if (!(listItem instanceof  EvaluationInteractionInfo))
            throw new IllegalArgumentException("EvaluationInteractionList only deals with EvaluationInteractionInfo objects");
        return super.add(listItem);
    }

    /**
     * Scans in iteration order and returns the first entry whose process id equals the argument;
     * returns null on an empty list, no match or a null argument. An entry whose own process id is
     * null throws NullPointerException, because equals is called on the entry's value.
     */
    public EvaluationInteractionInfo findByProcessId(Integer theProcessId) {
        for (Iterator it = iterator(); it.hasNext();) {
            EvaluationInteractionInfo evalInteractionInfo = (EvaluationInteractionInfo) it.next();
            if (evalInteractionInfo.getProcessId().equals(theProcessId))
                return evalInteractionInfo;
        }
        return null;
    }
    
    /**
     * Same first-match scan as findByProcessId, keyed on the evaluation id, with the same null
     * behaviour.
     */
    public EvaluationInteractionInfo findByEvaluationId(Integer theEvalId) {
        for (Iterator it = iterator(); it.hasNext();) {
            EvaluationInteractionInfo evalInteractionInfo = (EvaluationInteractionInfo) it.next();
            if (evalInteractionInfo.getEvaluationId().equals(theEvalId))
                return evalInteractionInfo;
        }
        return null;
    }

    /**
     * Same first-match scan, keyed on the process entry id.
     */
    public EvaluationInteractionInfo findByProcessEntryId(Integer theProcessEntryId) {
        for (Iterator it = iterator(); it.hasNext();) {
            EvaluationInteractionInfo evalInteractionInfo = (EvaluationInteractionInfo) it.next();
            if (evalInteractionInfo.getProcessEntryId().equals(theProcessEntryId))
                return evalInteractionInfo;
        }
        return null;
    }

    /**
     * Keeps a running pick and replaces it only when isBefore says its date comes before the
     * candidate's. For dates in the order Mar, Jun, Apr, it keeps Jun. Returns null on an empty
     * list.
     */
    public EvaluationInteractionInfo findLatest() {
        EvaluationInteractionInfo latest = null;
        EvaluationInteractionInfo info = null;

        for (Iterator it = iterator(); it.hasNext();) {
            info = (EvaluationInteractionInfo) it.next();

            if (null == latest || latest.getInteractionDate().isBefore(info.getInteractionDate())) {
                latest = info;
            }
        }

        return latest;
    }

    /**
     * For STAT_ON_HOLD, matches any phase containing "ON HOLD", so "ON HOLD - LEAVE" is kept. For
     * any other argument, the phase must be exactly equal. A null phase on an entry throws
     * NullPointerException.
     */
    public EvaluationInteractionList findByProcessPhase(String processPhase) {

        EvaluationInteractionList filteredList = new EvaluationInteractionList();
        for (Iterator it = iterator(); it.hasNext();) {
            EvaluationInteractionInfo info = (EvaluationInteractionInfo) it.next();
            if (IEvaluationInteraction.STAT_ON_HOLD.equals(processPhase)){
                if (info.getProcessPhase().contains(processPhase)) {
                    filteredList.add(info);
                }                
            }
            else {
                if (info.getProcessPhase().equals(processPhase)) {
                    filteredList.add(info);
                }}
        }
        return filteredList;
    }
    
    /**
     * Applies the same on-hold substring rule to interaction status instead of phase. Returns a
     * boxed count, which is 0 for an empty list.
     */
    public Integer countByEvalStatus(String processStatus) {

        int count = 0;
        for (Iterator it = iterator(); it.hasNext();) {
            EvaluationInteractionInfo info = (EvaluationInteractionInfo) it.next();
            if (IEvaluationInteraction.STAT_ON_HOLD.equals(processStatus)){
            if (info.getInteractionStatus().contains(processStatus)) {
                   count++;
                }            }
            else {
            if (info.getInteractionStatus().equals(processStatus)) {
                count++;
            }
        }}
        return new Integer(count);
    }


    /**
     * Returns a new list of entries with an equal evaluator id, in original order; an entry with a
     * null evaluator id throws NullPointerException.
     */
    public EvaluationInteractionList findByEvaluator(Integer theEvaluatorId) {
        EvaluationInteractionList filteredList = new EvaluationInteractionList();
        for (Iterator it = iterator(); it.hasNext();) {
            EvaluationInteractionInfo info = (EvaluationInteractionInfo) it.next();
            if (info.getEvaluatorId().equals(theEvaluatorId))
                filteredList.add(info);
        }
        return filteredList;
    }

    /**
     * Keeps entries whose overall score falls outside the range from the lowest to the highest
     * competency rating. With lowest 2, highest 4 and overall 5, the entry is kept; with overall
     * 3, it is not. Entries missing any of the five values are skipped.
     */
    public EvaluationInteractionList findAbnormalOverallScores() {
         EvaluationInteractionList filteredList = new EvaluationInteractionList();
         for (Iterator it = iterator(); it.hasNext();) {
             EvaluationInteractionInfo info = (EvaluationInteractionInfo) it.next();
             if(null != info.getLowestCompetency() &&
                     null != info.getHighestCompetency() &&
                     null != info.getLowestCompetency().getRating() &&
                     null != info.getHighestCompetency().getRating() &&
                     null != info.getOverallScore() &&
                     (info.getLowestCompetency().getRating() > info.getOverallScore()
                         || info.getHighestCompetency().getRating() < info.getOverallScore())) {
                 filteredList.add(info);
            }
         }
         return filteredList;
     }

    /**
     * Buckets entries into a HashMap keyed by interaction status, with each value a new
     * EvaluationInteractionList in original order. HashMap accepts a null key, so entries with a
     * null status share one bucket. The map's key order is unspecified.
     */
    public Map getGroupByEvalStatus(){
        Map returnMap = new HashMap();
        
        for(Iterator it = iterator(); it.hasNext();){
            EvaluationInteractionInfo ei = ((EvaluationInteractionInfo)it.next());
            
            if(!returnMap.containsKey(ei.getInteractionStatus())){
                EvaluationInteractionList eiList = new EvaluationInteractionList();
                returnMap.put(ei.getInteractionStatus(), eiList);
            }            
            ((EvaluationInteractionList)returnMap.get(ei.getInteractionStatus())).add(ei);            
        }
        
        return returnMap;
    }
}
