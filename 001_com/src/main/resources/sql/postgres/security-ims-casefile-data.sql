-- Access-control seed of the inmate case file (after security-ims-case-data.sql): the module
-- targets InmateUI checks with a custom facility filter ("custom=(facilityId=..)") and the
-- group-membership configuration targets (InmateConfigActions), granted to the CCANET_ADMINS group
-- for every facility; the case-file targets seeded before also get a custom filter. Re-runnable.

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (6701, 'ims.inmate.stg.image',  2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6702, 'ims.inmate.stg.eval',   2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6703, 'ims.inmate.at',         2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6704, 'ims.inmate.at.case',    2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6705, 'ims.inmate.edu',        2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6706, 'ims.inmate.edu.case',   2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6707, 'ims.inmate.config',     2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6708, 'ims.inmate.config.at',  2, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- privilege types: 4 update, 5 view
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (6701, 6701, 4, 2, 'Write inmate notes and STG images',           'SYSTEM', CURRENT_TIMESTAMP),
  (6702, 6702, 4, 2, 'Work STG evaluation packets',                 'SYSTEM', CURRENT_TIMESTAMP),
  (6703, 6703, 5, 2, 'View addictions treatment files',             'SYSTEM', CURRENT_TIMESTAMP),
  (6704, 6704, 4, 2, 'Work addictions treatment cases',             'SYSTEM', CURRENT_TIMESTAMP),
  (6705, 6705, 5, 2, 'View education files',                        'SYSTEM', CURRENT_TIMESTAMP),
  (6706, 6706, 4, 2, 'Work education cases',                        'SYSTEM', CURRENT_TIMESTAMP),
  (6707, 6707, 4, 2, 'Configure the case-file group members',       'SYSTEM', CURRENT_TIMESTAMP),
  (6708, 6708, 4, 2, 'Configure the addictions treatment members',  'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- filter types: 1 facility, 4 custom; the targets of security-ims-case-data.sql (6604-6610) get a
-- custom filter besides their facility filter
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID)
  SELECT PRIVILEGE_ID, PRIVILEGE_ID, CASE WHEN PRIVILEGE_ID IN (6707, 6708) THEN 1 ELSE 4 END
  FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 6701 AND 6708
ON CONFLICT DO NOTHING;
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID)
  SELECT PRIVILEGE_ID + 110, PRIVILEGE_ID, 4 FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 6604 AND 6610
ON CONFLICT DO NOTHING;

INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE)
  SELECT PRIVILEGE_ID, 1, PRIVILEGE_ID, 'SYSTEM', CURRENT_TIMESTAMP FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 6701 AND 6708
ON CONFLICT DO NOTHING;

INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE)
  SELECT PRIVILEGE_FILTER_ID, PRIVILEGE_ID, PRIVILEGE_FILTER_ID, '=', '*' FROM SEC_PRIVILEGE_FILTER
  WHERE PRIVILEGE_FILTER_ID BETWEEN 6701 AND 6708 OR PRIVILEGE_FILTER_ID BETWEEN 6714 AND 6720
ON CONFLICT DO NOTHING;
