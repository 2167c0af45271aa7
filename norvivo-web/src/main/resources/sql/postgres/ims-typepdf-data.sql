-- Interaction types of the inmate case file whose helpers write a PDF from a design (after
-- ims-case-data.sql, ims-casefile-data.sql and ims-treatment-data.sql): the STG note (the summary
-- of the notes under one parent, written into the parent's folder) under a note of the inmate notes
-- file; the milestone (named as its reference so that its PDF is the one the case file shows) at the
-- top of the milestone file, with a milestone type of two steps; and, below, the STG packet's
-- evaluation and the items of a treatment case: initial interview, TCU assessment, treatment folder
-- with a weekly group progress note and the master treatment plan with its problems, discharge
-- folder with the discharge summary. The evaluations read their questionnaires from their
-- contexts under /opt/applications/ccanet/questionnaire/. The designs are compiled from
-- norvivo-web/src/main/resources/ims/reports/{stg,asgn,bp}. Re-runnable.
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6791, 'STGNoteInteractionType', 'STG note', 'com.norvivo.ims.stg.interaction.STGNoteInteractionHelper',
   'com.norvivo.ims.common.info.InmateNoteInteraction', '/opt/applications/ccanet/resources/ims/reports/stg/STGNoteSummary.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6792, 'MilestoneInteractionType', 'Milestone', 'com.norvivo.ims.asgn.interaction.AsgnMilestoneIH',
   'com.norvivo.ims.asgn.info.MilestoneInteraction', '/opt/applications/ccanet/resources/ims/reports/asgn/MilestoneSummary.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6791, 2, 6791, 1, 2, 'STG note', 'interactionReference#"STGNote_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6792, 6, 6792, NULL, 1, 'Milestone',
   'interactionReference#"MS/Milestone_" + item.getInteractionId()#@interactionName#"Milestone_" + item.getInteractionId()#',
   'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_MILESTONE_TYPE (MILESTONE_TYPE_ID, MILESTONE_NBR, MILESTONE_TITLE, MILESTONE_SUB_TITLE, EFFECTIVE_DATE,
  CREATED_BY, CREATED_DATE) VALUES
  (6792, 'MS-12', 'Anger management', 'Twelve sessions', '2000-01-01', 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_MILESTONE_TYPE_STEP (MILESTONE_STEP_ID, MILESTONE_TYPE_ID, MILESTONE_STEP_SEQ, MILESTONE_STEP_DESC,
  EFFECTIVE_TIMESTAMP, CREATED_BY, CREATED_DATE) VALUES
  (6792, 6792, 1, 'Intake interview', '2000-01-01', 'SYSTEM', CURRENT_TIMESTAMP),
  (6793, 6792, 2, 'Six sessions attended', '2000-01-01', 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- the discharge folder of a treatment case ("Discharge" under the case, where BPInteractionHelper
-- looks for it) and its discharge summary (DischargeSummaryIH: its PDF beside its reference)
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6783, 'AddictionsDischargeInteractionType', 'Discharge', 'com.norvivo.ims.bp.interaction.BPInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', NULL, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6784, 'DischargeSummaryInteractionType', 'Discharge summary', 'com.norvivo.ims.bp.interaction.DischargeSummaryIH',
   'com.norvivo.ims.bp.info.DischargeSummaryInt', '/opt/applications/ccanet/resources/ims/reports/bp/DischargeSummary.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6783, 3, 6783, 6781, 3, 'Discharge', 'interactionReference#"Discharge"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6784, 3, 6784, 6783, 1, 'Discharge summary', 'interactionReference#"Discharge_Summary"#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- the treatment folder of a treatment case ("Treatment" under the case, where BPInteractionHelper
-- looks for it) and a weekly group progress note in it (ProgressInteractionHelper: its PDF beside
-- its reference)
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6785, 'TreatmentInteractionType', 'Treatment', 'com.norvivo.ims.bp.interaction.BPInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', NULL, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6786, 'WeeklyGroupProgressNoteInteractionType', 'Weekly group progress note', 'com.norvivo.ims.bp.interaction.ProgressInteractionHelper',
   'com.norvivo.ims.bp.info.ProgressInteraction', '/opt/applications/ccanet/resources/ims/reports/bp/ProgressNote.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6785, 3, 6785, 6781, 2, 'Treatment', 'interactionReference#"Treatment"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6786, 3, 6786, 6785, 1, 'Weekly group progress note', 'interactionReference#"Progress_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- the master treatment plan in the treatment folder and a problem of it (PlanInteractionHelper: both
-- print the plan, beside the plan's reference)
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6787, 'MasterTreatmentPlanInteractionType', 'Master treatment plan', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.PlanInteraction', '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6788, 'TreatmentProblemInteractionType', 'Problem', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.ProblemInteraction', '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6787, 3, 6787, 6785, 2, 'Master treatment plan', 'interactionReference#"Master_Plan"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6788, 3, 6788, 6787, 1, 'Problem', 'interactionReference#"Problem_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- an evaluation of the STG packet (EvaluationInteractionHelper: its questionnaire is read from
-- /opt/applications/ccanet/questionnaire/stg-evaluation/, its PDF beside its reference)
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  QUESTIONNAIRE_CONTEXT, PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6793, 'STGEvaluationInteractionType', 'STG evaluation', 'com.norvivo.ims.inmate.interaction.EvaluationInteractionHelper',
   'com.norvivo.ims.common.info.EvaluationInteraction', 'stg-evaluation/',
   '/opt/applications/ccanet/resources/ims/reports/stg/STGEvaluation.jasper', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6793, 1, 6793, 6701, 2, 'STG evaluation', 'interactionReference#"Evaluation_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- the criminal thinking scales assessment (TCU) of a treatment case's intake (TCUEvalInteractionHelper:
-- its questionnaire is read from /opt/applications/ccanet/questionnaire/tcu-cts/, its PDF beside its
-- reference)
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  QUESTIONNAIRE_CONTEXT, PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6789, 'TCUCTSAssessmentType', 'Criminal thinking scales', 'com.norvivo.ims.bp.interaction.TCUEvalInteractionHelper',
   'com.norvivo.ims.common.info.EvaluationInteraction', 'tcu-cts/',
   '/opt/applications/ccanet/resources/ims/reports/bp/TCUForm.jasper', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6789, 3, 6789, 6782, 1, 'Criminal thinking scales', 'interactionReference#"CTS_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- the initial interview of a treatment case (IntakeInterviewIH: its questionnaire is read from
-- /opt/applications/ccanet/questionnaire/initial-interview/, its PDF beside its reference)
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  QUESTIONNAIRE_CONTEXT, PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6790, 'InitialInterviewInteractionType', 'Initial interview', 'com.norvivo.ims.bp.interaction.IntakeInterviewIH',
   'com.norvivo.ims.common.info.EvaluationInteraction', 'initial-interview/',
   '/opt/applications/ccanet/resources/ims/reports/bp/InitialInterview.jasper', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6790, 3, 6790, 6781, 4, 'Initial interview', 'interactionReference#"Initial_Interview"#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- the other items of a treatment case that BPInteractionHelper, ProgressInteractionHelper and
-- PlanInteractionHelper name: in the treatment folder the monthly progress note and the individual
-- contact note (the progress note's design) and the RDAP phase plans (the treatment plan's design);
-- in the intake folder the initial treatment plan and the TCU motivation, psychological, social and
-- engagement forms (the TCU form's design, each with a questionnaire context of its own under
-- /opt/applications/ccanet/questionnaire/)
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  QUESTIONNAIRE_CONTEXT, PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6794, 'MonthlyProgressNoteInteractionType', 'Monthly progress note', 'com.norvivo.ims.bp.interaction.ProgressInteractionHelper',
   'com.norvivo.ims.bp.info.ProgressInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/ProgressNote.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6795, 'IndividualContactNoteInteractionType', 'Individual contact note', 'com.norvivo.ims.bp.interaction.ProgressInteractionHelper',
   'com.norvivo.ims.bp.info.ProgressInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/ProgressNote.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6796, 'InitialTreatmentPlanInteractionType', 'Initial treatment plan', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.PlanInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6797, 'RDAPPlanOrientationInteractionType', 'RDAP orientation plan', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.PlanInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6798, 'RDAPPlanRationalThinkingInteractionType', 'RDAP rational thinking plan', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.PlanInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6799, 'RDAPPlanCriminalLifestylesTIntraction', 'RDAP criminal lifestyles plan', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.PlanInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6800, 'RDAPPlanLifestyleBalanceInteractionType', 'RDAP lifestyle balance plan', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.PlanInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6801, 'RDAPPlanLivingWithOthersInteractionType', 'RDAP living with others plan', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.PlanInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6802, 'RDAPPlanRecoveryMaintenanceType', 'RDAP recovery maintenance plan', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.PlanInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6803, 'RDAPPlanTransitionType', 'RDAP transition plan', 'com.norvivo.ims.bp.interaction.PlanInteractionHelper',
   'com.norvivo.ims.bp.info.PlanInteraction', NULL, '/opt/applications/ccanet/resources/ims/reports/bp/TreatmentPlan.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6804, 'TCUMOTAssessmentType', 'Treatment motivation scales', 'com.norvivo.ims.bp.interaction.TCUEvalInteractionHelper',
   'com.norvivo.ims.common.info.EvaluationInteraction', 'tcu-mot/', '/opt/applications/ccanet/resources/ims/reports/bp/TCUForm.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6805, 'TCUPSYAssessmentType', 'Psychological functioning scales', 'com.norvivo.ims.bp.interaction.TCUEvalInteractionHelper',
   'com.norvivo.ims.common.info.EvaluationInteraction', 'tcu-psy/', '/opt/applications/ccanet/resources/ims/reports/bp/TCUForm.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6806, 'TCUSOCAssessmentType', 'Social functioning scales', 'com.norvivo.ims.bp.interaction.TCUEvalInteractionHelper',
   'com.norvivo.ims.common.info.EvaluationInteraction', 'tcu-soc/', '/opt/applications/ccanet/resources/ims/reports/bp/TCUForm.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6807, 'TCUENGAssessmentType', 'Treatment engagement scales', 'com.norvivo.ims.bp.interaction.TCUEvalInteractionHelper',
   'com.norvivo.ims.common.info.EvaluationInteraction', 'tcu-eng/', '/opt/applications/ccanet/resources/ims/reports/bp/TCUForm.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6794, 3, 6794, 6785, 3, 'Monthly progress note', 'interactionReference#"Monthly_Progress_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6795, 3, 6795, 6785, 4, 'Individual contact note', 'interactionReference#"Contact_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6796, 3, 6796, 6782, 2, 'Initial treatment plan', 'interactionReference#"Initial_Plan"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6797, 3, 6797, 6785, 5, 'RDAP orientation plan', 'interactionReference#"RDAP_Orientation"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6798, 3, 6798, 6785, 6, 'RDAP rational thinking plan', 'interactionReference#"RDAP_Rational_Thinking"#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6799, 3, 6799, 6785, 7, 'RDAP criminal lifestyles plan', 'interactionReference#"RDAP_Criminal_Lifestyles"#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6800, 3, 6800, 6785, 8, 'RDAP lifestyle balance plan', 'interactionReference#"RDAP_Lifestyle_Balance"#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6801, 3, 6801, 6785, 9, 'RDAP living with others plan', 'interactionReference#"RDAP_Living_With_Others"#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6802, 3, 6802, 6785, 10, 'RDAP recovery maintenance plan', 'interactionReference#"RDAP_Recovery_Maintenance"#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6803, 3, 6803, 6785, 11, 'RDAP transition plan', 'interactionReference#"RDAP_Transition"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6804, 3, 6804, 6782, 3, 'Treatment motivation scales', 'interactionReference#"MOT_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6805, 3, 6805, 6782, 4, 'Psychological functioning scales', 'interactionReference#"PSY_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6806, 3, 6806, 6782, 5, 'Social functioning scales', 'interactionReference#"SOC_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6807, 3, 6807, 6782, 6, 'Treatment engagement scales', 'interactionReference#"ENG_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- the TCU drug screen of the intake folder, read by BPInteractionHelper as an evaluation of the case
-- (TCUEvalInteractionHelper and the TCU form's design, its questionnaire under
-- /opt/applications/ccanet/questionnaire/tcu-dsii/), and the program evaluation and completion
-- certificate of the discharge folder, whose dates BPInteractionHelper prints on the clinical file id
-- sheet (plain items with no PDF of their own)
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  QUESTIONNAIRE_CONTEXT, PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6808, 'TCUDIISAssessmentType', 'Drug screen II', 'com.norvivo.ims.bp.interaction.TCUEvalInteractionHelper',
   'com.norvivo.ims.common.info.EvaluationInteraction', 'tcu-dsii/', '/opt/applications/ccanet/resources/ims/reports/bp/TCUForm.jasper',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6809, 'ProgramEvaluationInteractionType', 'Program evaluation', 'com.norvivo.ims.bp.interaction.BPInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', NULL, NULL, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6810, 'ProgramCompletionCertificate', 'Program completion certificate', 'com.norvivo.ims.bp.interaction.BPInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', NULL, NULL, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6808, 3, 6808, 6782, 7, 'Drug screen II', 'interactionReference#"DSII_" + item.getInteractionId()#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6809, 3, 6809, 6783, 2, 'Program evaluation', 'interactionReference#"Program_Evaluation"#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6810, 3, 6810, 6783, 3, 'Program completion certificate', 'interactionReference#"Completion_Certificate"#', 'true',
   'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;
