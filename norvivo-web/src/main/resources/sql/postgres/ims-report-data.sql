-- The summary designs the discipline, grievance, assignment and registration helpers fill
-- (DisciplineIH, GrievanceIH, AssignmentIH, AsgnRegistrationIH: the PDF transformer URI of their
-- interaction types, ims-casefile-data.sql and ims-event-data.sql), compiled from
-- norvivo-web/src/main/resources/ims/reports/{disc,grev,asgn}. Re-runnable.
UPDATE IMS_INTERACTION_TYPE SET PDF_TRANSFORMER_URI = '/opt/applications/ccanet/resources/ims/reports/disc/DisciplineSummary.jasper'
  WHERE DESCRIPTION = 'InmateDisciplineInteraction';
UPDATE IMS_INTERACTION_TYPE SET PDF_TRANSFORMER_URI = '/opt/applications/ccanet/resources/ims/reports/grev/GrievanceSummary.jasper'
  WHERE DESCRIPTION = 'InmateGrievanceInteraction';
UPDATE IMS_INTERACTION_TYPE SET PDF_TRANSFORMER_URI = '/opt/applications/ccanet/resources/ims/reports/asgn/AssignmentSummary.jasper'
  WHERE DESCRIPTION = 'ASGNAssignmentInteractionType';
UPDATE IMS_INTERACTION_TYPE SET PDF_TRANSFORMER_URI = '/opt/applications/ccanet/resources/ims/reports/asgn/RegistrationSummary.jasper'
  WHERE DESCRIPTION = 'ASGNRegistrationInteractionType';

-- a GED assessment of inmate 6701 at Riverside in his education case (listed on his student data
-- card and in the assessment summary of the case, AssessmentIH; older than the "Last Test" report's days)
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  PDF_TRANSFORMER_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6951, 'EduEvalInt_GED', 'GED', 'com.norvivo.ims.edu.interaction.AssessmentIH', 'com.norvivo.ims.common.info.EvaluationInteraction',
   '/opt/applications/ccanet/resources/ims/reports/edu/AssessmentSummary.jasper', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6951, 4, 6951, NULL, 1, 'GED', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_INTERACTION (INTERACTION_ID, INTERACTION_NAME, INTERACTION_REFERENCE, STRUCTURE_ID, INMATE_ID, FACILITY_ID, INT_TYPE_ID,
  INTERACTION_TIMESTAMP, INTERACTION_STATUS, CREATED_BY, CREATED_DATE) VALUES
  (6951, 'GED practice test', '/Inmate/000/006/701/6701/EDU/Case_6951/GED_6951', 6951, '6701', 2, 6951, '2025-06-02 09:00', 'COMPLETE',
   'admin', '2025-06-02')
ON CONFLICT DO NOTHING;

INSERT INTO IMS_INT_EVALUATION (INTERACTION_ID, SCORE_LOCKED, SCALE1_SCORE, SCALE1_GRADE) VALUES (6951, 'Y', '410', '8.5')
ON CONFLICT DO NOTHING;

-- inmate 6701 (booking 6701 at Riverside, OMS location RCF) is a validated member of a threat group
-- (the STG reports)
INSERT INTO IMS_INMATE_STG (BOOKING_ID, THREAT_GROUP_NAME, THREAT_GROUP_DESCRIPTION, MONIKER, RANK, VALIDATION_LEVEL,
  VALIDATION_SCORE, SCORE_DATE) VALUES
  (6701, 'RIVER KINGS', 'River Kings street gang', 'SLIM', 'Member', 'Validated', '12', '02/15/2026')
ON CONFLICT DO NOTHING;
