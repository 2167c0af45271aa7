/*
 * Updates the stored evaluation interaction from a criteria map that may carry the id and scores
 * in several Java types. Each value is normalised to the type its setter takes before the record
 * is loaded. The same map is also passed in by EvaluationScoreJobCompentencySave when its
 * "overallScoreSave" flag is "true". Any exception, including a bad number string, is printed and
 * rethrown as ApplicationException with only its message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the interaction by id, overwrites those of its comments, scores and rating id whose keys
 * are given, saves it, and returns the saved record as the only list entry.
 */
public class EvaluationScoreSave extends FilteredDomainList {
  @Override
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try {

      Object interactionID = initialDomainCriteria.get("interactionId");

      Long interactionId = null;
      // Long, Integer and String ids are accepted, so "42" becomes 42L. Any other type, or an
      // absent key, leaves null, which is then passed to findByInteractionId.
      if (interactionID != null && interactionID instanceof Long) {
        interactionId = (Long)interactionID;

      } else if (interactionID != null && interactionID instanceof Integer) {

        interactionId = new Long(((Integer)interactionID).intValue());
        
      } else if (interactionID != null && interactionID instanceof String) {
        // A non-numeric string throws NumberFormatException here, which becomes
        // ApplicationException.
        interactionId = new Long((String)interactionID);

      } 
        
      Integer competencyRatingId = null;
      Object ratingId = initialDomainCriteria.get("competencyRatingId");
      // Only an Integer is kept. A key holding a Long or String yields null, and because the key
      // is present, the stored rating id is cleared at the update below.
      if (ratingId != null && ratingId instanceof Integer)
        competencyRatingId = (Integer)ratingId;

      // Both comments are cast without a check, so a non-String value fails the cast.
      String evaluatorComments = (String)initialDomainCriteria.get("evaluatorComments");
      String evaluateeComments = (String)initialDomainCriteria.get("evaluateeComments");

      Object overall = initialDomainCriteria.get("overallScore");
      // A null or unsupported score type saves 0.0; any numeric type is accepted.
      Double overallScore = new Double(0.0);
      if (overall != null) {
        if (overall instanceof String) {
          // The String "3.75" becomes 3.75, while a malformed string throws NumberFormatException.
          overallScore = new Double((String)overall);
        } else if (overall instanceof Float) {
          overallScore = new Double(((Float)overall).floatValue());
          
        } else if (overall instanceof Number) {
          overallScore = new Double(((Number)overall).doubleValue());
        }
      }

      // Parsed by the same rules as overallScore: String, Float or any other Number, with 0.0
      // otherwise.
      Object average = initialDomainCriteria.get("averageScore");
      Double averageScore = new Double(0.0);
      if (average != null) {
        if (average instanceof String) {
          averageScore = new Double((String)average);
        } else if (average instanceof Float) {
          averageScore = new Double(((Float)average).floatValue());
        } else if (average instanceof Number) {
          averageScore = new Double(((Number)average).doubleValue());
        }
      }


      EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();

      EvaluationInteractionInfo info = sh.findByInteractionId(interactionId);
      // A key left out keeps the stored value.
      if (initialDomainCriteria.containsKey("evaluatorComments"))
        info.setEvaluatorComments(evaluatorComments);
      if (initialDomainCriteria.containsKey("evaluateeComments"))
        info.setEvaluateeComments(evaluateeComments);
      // A key that is present but holds null still overwrites the stored value, with 0.0 for the
      // two scores and null for the comments and rating id.
      if (initialDomainCriteria.containsKey("overallScore"))
        info.setOverallScore(overallScore);
      if (initialDomainCriteria.containsKey("averageScore"))
        info.setAverageScore(averageScore);
      if (initialDomainCriteria.containsKey("competencyRatingId"))
        info.setRatingId(competencyRatingId);

      // The object returned by save is kept, rather than the one sent in, so the result reflects
      // what the helper returned.
      info = sh.save(info);

      List list = new ArrayList();
      list.add(info);
      addAll(list);
    } catch (Exception e) {
      e.printStackTrace();
      throw new ApplicationException(e.getMessage());
    }
  }
}
