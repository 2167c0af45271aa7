-- Safety seed: issue statuses (SafetyIssue.STATUS_SUBMITTED is the status of a new issue).
INSERT INTO SAF_ISSUE_STATUS (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Submitted', 'Submitted'), (2, 'In Progress', 'In progress'), (3, 'Resolved', 'Resolved');
-- Physical areas of a facility (safety tasks) and the resource type of a safety task.
INSERT INTO SAF_FACILITY_PHYSICAL_AREA (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Kitchen', 'Kitchen'), (2, 'Laundry', 'Laundry'), (3, 'HousingUnit', 'Housing unit'), (4, 'Yard', 'Yard')
  ON CONFLICT DO NOTHING;
INSERT INTO COR_RES_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES (20, 'TaskSafety', 'Safety task') ON CONFLICT DO NOTHING;
-- The event type of a safety meeting (SafetyBusinessHandler.initSafetyMeeting) and the resource type it is costed from.
INSERT INTO COR_RES_TYPE (ID, DESCRIPTION, DISPLAY_DESC, UOM_TYPE_ID, STANDARD_COST) VALUES (21, 'SafetyMeeting', 'Safety meeting', 2, 0)
  ON CONFLICT DO NOTHING;
INSERT INTO COR_EVENT_TYPE (ID, DESCRIPTION, DISPLAY_DESC, RESOURCE_TYPE_ID) VALUES (20, 'HoldFacilitySafetyMeeting', 'Facility safety meeting', 21)
  ON CONFLICT DO NOTHING;
-- The safety committee (an internal committee role) and the employer role of the Riverside facility (party 2 of party-data.sql)
-- that safety meetings relate.
INSERT INTO COR_PRTY (PARTY_ID, ENTITY_TYPE_ID, INTERNAL_IND, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (70, 2, 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO COR_ORG (PARTY_ID, NAME, TIME_ZONE_ID, DIVISION, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (70, 'Facility Safety Committee', 'America/Chicago', NULL, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO COR_PRTY_ROLE (PARTY_ROLE_ID, PARTY_ID, ROLE_TYPE_ID, ERP_ADDRESS_BOOK_NBR, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (70, 2, 11, 201000, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (71, 70, 19, NULL, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
  ON CONFLICT DO NOTHING;
-- Injury/illness types and occurrence locations of the ERP (user defined codes 08/H3 and 08/H2).
INSERT INTO ERP_USER_DEFINED_CODE (SYSTEM_CODE, CODE_TYPE, CODE_KEY, DESCRIPTION) VALUES
  ('08', 'H3', 'SF', 'Slip or fall'), ('08', 'H3', 'ST', 'Strain'), ('08', 'H3', 'XX', '.'),
  ('08', 'H2', 'KI', 'Kitchen'), ('08', 'H2', 'YD', 'Yard')
  ON CONFLICT DO NOTHING;
