-- PES seed: the steps of the PES_Evaluation and PES_Contribution workflows, and the evaluation roles of the directory's
-- users (ERP address book numbers of erp-data.sql): the administrator (1000) evaluates and approves
-- John Doe (1001) and assigns the evaluations of his facility (Riverside, employer 201000); an evaluation
-- cycle with its facility and employee filter rules.

INSERT INTO COR_WORKFLOW_STEP_CONFIG (WORKFLOW_NAME, WORKFLOW_STEP_ID, WORKFLOW_STEP_NAME, CREATED_BY, CREATED_DATE)
SELECT 'PES_Evaluation', S.ID, S.NAME, 'SYSTEM', CURRENT_TIMESTAMP
FROM (VALUES (1, 'Unassigned'), (2, 'Assignment Approval'), (3, 'Perform Evaluation'), (4, 'Approver Review'),
             (5, 'Employee Review'), (6, 'Review Meeting'), (7, 'Complete'), (8, 'Approved'), (9, 'Released'),
             (10, 'Deferred'), (11, 'Terminated')) AS S (ID, NAME)
WHERE NOT EXISTS (SELECT 1 FROM COR_WORKFLOW_STEP_CONFIG C WHERE C.WORKFLOW_NAME = 'PES_Evaluation' AND C.WORKFLOW_STEP_ID = S.ID);

INSERT INTO COR_WORKFLOW_STEP_CONFIG (WORKFLOW_NAME, WORKFLOW_STEP_ID, WORKFLOW_STEP_NAME, CREATED_BY, CREATED_DATE)
SELECT 'PES_Contribution', S.ID, S.NAME, 'SYSTEM', CURRENT_TIMESTAMP
FROM (VALUES (10, 'Requested'), (20, 'Provide Feedback'), (30, 'Review Feedback'), (40, 'Declined'), (50, 'Completed')) AS S (ID, NAME)
WHERE NOT EXISTS (SELECT 1 FROM COR_WORKFLOW_STEP_CONFIG C WHERE C.WORKFLOW_NAME = 'PES_Contribution' AND C.WORKFLOW_STEP_ID = S.ID);

INSERT INTO COR_CONTEXT_ROLE (CONTEXT_DESCRIPTION, PERSON_ID, ROLE_TYPE_DESC, ROLE_TYPE_PERSON_ID, DISPLAY_SEQ, EFFECTIVE_DATE)
SELECT 'PES.EvalRoles', 1001, R.ROLE, 1000, R.SEQ, DATE '2010-01-01'
FROM (VALUES ('PES.EvalEvaluator', 1), ('PES.EvalApprover', 2), ('PES.EvalReleaseApprover', 3)) AS R (ROLE, SEQ)
WHERE NOT EXISTS (SELECT 1 FROM COR_CONTEXT_ROLE C WHERE C.CONTEXT_DESCRIPTION = 'PES.EvalRoles' AND C.PERSON_ID = 1001 AND C.ROLE_TYPE_DESC = R.ROLE);

INSERT INTO COR_CONTEXT_ORG_ROLE (FACILITY_ID, ROLE_TYPE_DESC, ROLE_TYPE_PERSON_ID, DISPLAY_SEQ, EFFECTIVE_DATE)
SELECT 201000, R.ROLE, 1000, 1, DATE '2010-01-01'
FROM (VALUES ('PES.AssignmentDelegator'), ('PES.AssignmentApprover')) AS R (ROLE)
WHERE NOT EXISTS (SELECT 1 FROM COR_CONTEXT_ORG_ROLE C WHERE C.FACILITY_ID = 201000 AND C.ROLE_TYPE_DESC = R.ROLE);

-- the notice of evaluations waiting for approval (ApproveEvaluation, state New): sent to the
-- release approver, also by the scheduled EvalProcessNotificationJob for the owners of the
-- "Complete" step
INSERT INTO PAS_NOTIFICATION_MESSAGE (EVENT_ID, EVENT_STATE, SUBJECT, MESSAGE_TEXT, SEND_TO)
SELECT 4, 'New', 'Performance evaluations awaiting your approval',
       CONVERT_TO('<p>{ReleaseApprover}, performance evaluations are waiting for your approval: <a href="{PerformanceEvaluationURL}">{PerformanceEvaluationURL}</a></p>', 'UTF8'),
       'ReleaseApprover'
WHERE NOT EXISTS (SELECT 1 FROM PAS_NOTIFICATION_MESSAGE M WHERE M.EVENT_ID = 4 AND M.EVENT_STATE = 'New');

-- an evaluation cycle: the process view and the start of a cycle (PES.CYCLE_FACILITY_FILTER_NAME,
-- PES.CYCLE_EMPLOYEE_FILTER_NAME) take their facilities and employees from the filter rules of
-- COR_RULE these attributes name (criteria as FilterProcessorUtil encodes them): the internal
-- employers named "Riverside", and their correctional officers (job code COR200)
INSERT INTO COR_RULE (RULE_ID, RULE_KEY, RULE_TYPE_DESCRIPTION_ID, STATUS_ID, RULE_TEXT, CREATED_BY, CREATED_DATE)
SELECT NEXTVAL('COR_RULE_SEQ'), R.RULE_KEY, 1, 1, CONVERT_TO(R.RULE_TEXT, 'UTF8'), 'SYSTEM', CURRENT_TIMESTAMP
FROM (VALUES ('PES.EvalCycleFacilities', '<java class="java.beans.XMLDecoder"><object class="java.util.HashMap"><void method="put"><string>operator</string><string>and</string></void>'
          || '<void method="put"><string>value</string><object class="java.util.ArrayList"><void method="add"><object class="java.util.HashMap">'
          || '<void method="put"><string>fieldName</string><string>name</string></void><void method="put"><string>operator</string><string>iContains</string></void>'
          || '<void method="put"><string>value</string><string>Riverside</string></void></object></void></object></void></object></java>'),
             ('PES.EvalCycleEmployees', '<java class="java.beans.XMLDecoder"><object class="java.util.HashMap"><void method="put"><string>operator</string><string>and</string></void>'
          || '<void method="put"><string>value</string><object class="java.util.ArrayList"><void method="add"><object class="java.util.HashMap">'
          || '<void method="put"><string>fieldName</string><string>jobCode</string></void><void method="put"><string>operator</string><string>equals</string></void>'
          || '<void method="put"><string>value</string><string>COR200</string></void></object></void></object></void></object></java>')) AS R (RULE_KEY, RULE_TEXT)
WHERE NOT EXISTS (SELECT 1 FROM COR_RULE C WHERE C.RULE_KEY = R.RULE_KEY);

INSERT INTO PAS_PROCESS_CONFIG (TITLE, DESCRIPTION, TARGET_START_DATE, TARGET_FINISH_DATE, CREATED_BY, CREATED_DATE)
SELECT 'Annual Evaluation 2026', 'Annual performance evaluation of the correctional officers', DATE '2026-01-01', DATE '2026-12-31',
       'SYSTEM', CURRENT_TIMESTAMP
WHERE NOT EXISTS (SELECT 1 FROM PAS_PROCESS_CONFIG P WHERE P.TITLE = 'Annual Evaluation 2026');

INSERT INTO PAS_PROCESS_ATTRIBUTE (PROCESS_ID, ATTR_CODE, ATTR_SEQ, TEXT_VALUE)
SELECT P.PROCESS_ID, A.CODE, A.SEQ, A.RULE_KEY
FROM PAS_PROCESS_CONFIG P,
     (VALUES ('PES.CYCLE_FACILITY_FILTER_NAME', 1, 'PES.EvalCycleFacilities'),
             ('PES.CYCLE_EMPLOYEE_FILTER_NAME', 2, 'PES.EvalCycleEmployees')) AS A (CODE, SEQ, RULE_KEY)
WHERE P.TITLE = 'Annual Evaluation 2026'
  AND NOT EXISTS (SELECT 1 FROM PAS_PROCESS_ATTRIBUTE X WHERE X.PROCESS_ID = P.PROCESS_ID AND X.ATTR_CODE = A.CODE);
