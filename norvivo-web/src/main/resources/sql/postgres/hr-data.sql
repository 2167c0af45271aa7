-- HR seed.

-- Statuses of succession nominations (hr/spm NominationActions, nomination workflow).
INSERT INTO COR_LOOKUP_TYPE (LOOKUP_TYPE_ID, DESCRIPTION, DISPLAY_DESC, ACTIVE_FLAG, DISPLAY_FLAG, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (601, 'SPMStatusTypes', 'Succession nomination status', 'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP);
INSERT INTO COR_LOOKUP (LOOKUP_ID, LOOKUP_TYPE_ID, DESCRIPTION, DISPLAY_DESC, ACTIVE_FLAG, DISPLAY_FLAG, SEQUENCE_ORDER, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (601, 601, 'NominationUnassigned', 'Supervisor not assigned', 'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (602, 601, 'NominationAssigned', 'Supervisor assigned', 'Y', 'Y', 2, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (603, 601, 'NominationSupervisorRecommended', 'Recommended by the supervisor', 'Y', 'Y', 3, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (604, 601, 'NominationSupervisorNotRecommended', 'Not recommended by the supervisor', 'Y', 'Y', 4, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP);
