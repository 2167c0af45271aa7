/*
 * Saves a batch of competency scores for one evaluation interaction. Each map in
 * "competencyScoreList" becomes an EvaluationCompetencyInfo: optional ids are copied, the rating
 * is turned into a Double, and a non-null comment is wrapped in a one-entry comment list. The info
 * is then passed to its own EvaluationInteractionServiceHelper. When "overallScoreSave" is "true",
 * EvaluationScoreSave then runs on the same criteria map, so the interaction-level keys travel
 * alongside the competency list. This list's own result is always empty, and any failure is
 * printed and rethrown as an ApplicationException carrying only the message.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsInfo;
import com.norvivo.hr.pes.evaluation.info.EvalCompCommentsList;
import com.norvivo.hr.pes.evaluation.info.EvaluationCompetencyInfo;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EvaluationScoreJobCompentencySave extends FilteredDomainList {
  @Override
  protected void execute(Map initialDomainCriteria) throws ApplicationException {
    try {
      // The value is cast directly, so it must be a Long or absent; an Integer here throws
      // ClassCastException, which surfaces as ApplicationException.
      Long interactionId = (Long)initialDomainCriteria.get("interactionId");
      // A missing list makes size() throw NullPointerException. An empty list saves nothing but
      // still allows the overall-score step.
      List competencyScoreList = (List)initialDomainCriteria.get("competencyScoreList");
      // Entries are handed to the helper one at a time, so an exception on one entry comes after
      // the earlier entries were already passed on and skips the rest and the overall-score step.
      for (int i = 0; i < competencyScoreList.size(); i++) {
      Map competencyMap = (Map)competencyScoreList.get(i);
      // competencyId and evalCompId are cast without a type check, so each must be an Integer or
      // absent.
      Integer competencyId = (Integer)competencyMap.get("competencyId");

      Integer competencyBehaviorId = null;
      Object behaviorId = competencyMap.get("competencyBehaviorId");
      // The instanceof test already rejects null; any other type, such as a Long or the String
      // "5", is dropped to null rather than failing.
      if (behaviorId != null && behaviorId instanceof Integer)
        competencyBehaviorId = (Integer)behaviorId;

      Integer competencyRatingId = null;
      Object ratingId = competencyMap.get("competencyRatingId");
      if (ratingId != null && ratingId instanceof Integer)
        competencyRatingId = (Integer)ratingId;

      Integer competencyLevelId = null;
      Object levelId = competencyMap.get("competencyLevelId");
      if (levelId != null && levelId instanceof Integer)
        competencyLevelId = (Integer)levelId;
        
      Integer associationId = null;
      Object association = competencyMap.get("associationId");
      if (association != null && association instanceof Integer)
          associationId = (Integer)association;
          
      String jobCodeId = null;
      // The map key is the lowercase "jobcode", and only String values are kept.
      Object jobCode = competencyMap.get("jobcode");
      if (jobCode != null && jobCode instanceof String)
          jobCodeId = (String)jobCode;
          
      Integer evalCompId = (Integer)competencyMap.get("evalCompId");

      // Left untyped because the rating may arrive as an Integer, Float or Double; any other type,
      // such as a Long or String, leaves the rating unset.
      Object rating  = competencyMap.get("rating");
      String comment = (String)competencyMap.get("comment");

      EvaluationCompetencyInfo info = new EvaluationCompetencyInfo();
      info.setAssociationId(associationId);
      info.setJobcode(jobCodeId);
      info.setCompetencyId(competencyId);
      info.setInteractionId(interactionId);
      info.setEvalCompId(evalCompId);
      info.setCompetencyBehaviorId(competencyBehaviorId);
      info.setCompetencyRatingId(competencyRatingId);
      info.setCompetencyLevelId(competencyLevelId);
      if (rating != null) {
        if (rating instanceof Integer) {
          Integer tempRating = (Integer)rating;
          // An Integer rating of 4 is stored as 4.0.
          info.setRating(new Double(tempRating.intValue()));
        } else if (rating instanceof Float) {
          Float tempRating = (Float)rating;
          // Float is widened to double exactly, so 3.5f stays 3.5, but 0.1f becomes
          // 0.10000000149011612.
          info.setRating(new Double(tempRating.floatValue()));
        } else if (rating instanceof Double) 
          info.setRating((Double)rating);
      }
      // Only a null or absent comment skips the comment list; an empty string still creates one
      // entry.
      if (comment != null) {
        EvalCompCommentsList commentList = new EvalCompCommentsList();
        EvalCompCommentsInfo commentInfo = new EvalCompCommentsInfo();
        commentInfo.setComments(comment);
        commentInfo.setEvalCompId(evalCompId);
        commentList.add(commentInfo);
        info.setCommentList(commentList);
      }
      EvaluationInteractionServiceHelper sh = new EvaluationInteractionServiceHelper();

      sh.saveEvaluationCompetency(info);
      }
      // Saving the FinalScore
      String overallScoreSave = (String)initialDomainCriteria.get("overallScoreSave");
      // The value must be a String, because a Boolean fails the cast. Only the exact lowercase
      // "true" triggers the save.
      if (overallScoreSave !=null && overallScoreSave.equals("true")) {
        // execute is protected but reachable from the same package. The saved interaction ends up
        // in evaluationScoreSave's result list, not in this one.
        EvaluationScoreSave evaluationScoreSave = new EvaluationScoreSave();
      	evaluationScoreSave.execute(initialDomainCriteria);
      }

      // An empty list is added, so callers of this list get no rows back.
      List list = new ArrayList();
      addAll(list);
    } catch (Exception e) {
      e.printStackTrace();
      throw new ApplicationException(e.getMessage());
    }
  }
}
