-- Access-control seed of IMS case management (after security-data.sql, whose lookups it uses):
-- the targets the case-file and event screens check, each granted to the CCANET_ADMINS group for
-- every facility.

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (6601, 'ims.event.type',       2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6602, 'ims.event',            2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6603, 'ims.inmate.stg',       2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6604, 'ims.inmate.ms',        2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6605, 'ims.inmate.ms.case',   2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6606, 'ims.inmate.disc',      2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6607, 'ims.inmate.disc.case', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6608, 'ims.inmate.grev',      2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6609, 'ims.inmate.grev.case', 2, 'SYSTEM', CURRENT_TIMESTAMP);

-- privilege types: 4 update, 5 view
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (6601, 6601, 4, 2, 'Administer event types',                 'SYSTEM', CURRENT_TIMESTAMP),
  (6602, 6602, 5, 2, 'View events',                            'SYSTEM', CURRENT_TIMESTAMP),
  (6603, 6602, 4, 2, 'Schedule events and take attendance',    'SYSTEM', CURRENT_TIMESTAMP),
  (6604, 6603, 5, 2, 'View STG files and inmate notes',        'SYSTEM', CURRENT_TIMESTAMP),
  (6605, 6604, 5, 2, 'View inmate milestones',                 'SYSTEM', CURRENT_TIMESTAMP),
  (6606, 6605, 4, 2, 'Work inmate milestone cases',            'SYSTEM', CURRENT_TIMESTAMP),
  (6607, 6606, 5, 2, 'View inmate discipline',                 'SYSTEM', CURRENT_TIMESTAMP),
  (6608, 6607, 4, 2, 'Work discipline cases',                  'SYSTEM', CURRENT_TIMESTAMP),
  (6609, 6608, 5, 2, 'View inmate grievances',                 'SYSTEM', CURRENT_TIMESTAMP),
  (6610, 6609, 4, 2, 'Work grievances',                        'SYSTEM', CURRENT_TIMESTAMP);

-- every privilege is filtered by facility (filter type 1)
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID)
  SELECT PRIVILEGE_ID, PRIVILEGE_ID, 1 FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 6601 AND 6610;

INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE)
  SELECT PRIVILEGE_ID, 1, PRIVILEGE_ID, 'SYSTEM', CURRENT_TIMESTAMP FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 6601 AND 6610;

INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE)
  SELECT PRIVILEGE_ID, PRIVILEGE_ID, PRIVILEGE_ID, '=', '*' FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 6601 AND 6610;
