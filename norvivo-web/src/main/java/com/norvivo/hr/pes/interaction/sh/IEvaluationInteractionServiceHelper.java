/*
 * Declares the service-helper operations for evaluation interactions, on top of the generic
 * interaction operations it inherits. Lookups keyed by an interaction, evaluation or process entry
 * return one EvaluationInteractionInfo. Lookups by phase, name, type, parent, facility or
 * employee, and the criteria search, return an EvaluationInteractionList. Save, delete and the
 * competency saves cover changes, and every method declared here reports failure through
 * ApplicationException.
 */
package com.norvivo.hr.pes.interaction.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.info.IInteraction;
import com.norvivo.core.erp.hr.interaction.sh.IInteractionServiceHelper;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;

import java.util.HashMap;

/**
 * This interface is the service helper contract for the Evaluation interaction component
 * 
 */
public interface IEvaluationInteractionServiceHelper  extends IInteractionServiceHelper
{

    /**
     * The id is a Long, so an int literal will not autobox to it: callers pass 5L, not 5, unlike
     * the Integer-keyed evaluation and process lookups.
     */
    public EvaluationInteractionInfo findByInteractionId(Long aInteractionId) throws ApplicationException;

    EvaluationInteractionInfo findByEvaluationId(Integer evalId) throws ApplicationException;
    
    /**
     * Takes the phase as a String rather than an id and returns a list, not a single record.
     */
    EvaluationInteractionList findByProcessPhase(String phaseType) throws ApplicationException;
    
    EvaluationInteractionInfo findByProcessEntryId(Integer processId) throws ApplicationException;

    public EvaluationInteractionList findByInteractionName(String aInteractionName) throws ApplicationException;

    public EvaluationInteractionList findByInteractionTypeId(Integer aInteractionTypeId) throws ApplicationException;

    public EvaluationInteractionList findByInteractionTypeDescription(String aInteractionTypeDescription)
            throws ApplicationException;

    public EvaluationInteractionList findByParentInteractionId(Long aParentInteractionId) throws ApplicationException;

    public EvaluationInteractionList findByFacilityId(Integer aFacilityId) throws ApplicationException;

    public EvaluationInteractionList findByEmployeeId(Integer aEmployeeId) throws ApplicationException;

    public EvaluationInteractionInfo save(EvaluationInteractionInfo aInteractionInfo) throws ApplicationException;

    public EvaluationInteractionList search(EvaluationInteractionSearch aSearch) throws ApplicationException;

    public void delete(Long aInteractionId) throws ApplicationException;
    
    public EvaluationCompetencyInfo saveEvaluationCompetency(EvaluationCompetencyInfo info) throws ApplicationException;

    public EvaluationCompetencyList saveEvaluationCompetencies(EvaluationCompetencyList list) throws ApplicationException;
    
    public EvaluationCompetencyList getDeficientCompetencies(EvaluationCompetencyList compList) throws ApplicationException;

    /**
     * The raw HashMap carries no key or value types, so callers must cast each entry they read. It
     * takes the same search object as search.
     */
    HashMap getCountByStatus(EvaluationInteractionSearch aSearch) throws ApplicationException;

    /**
     * Returns the general IInteraction type, so code that needs the evaluation fields must narrow
     * the result itself.
     */
    IInteraction create() throws ApplicationException;
    
}
