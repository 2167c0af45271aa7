-- Access-control seed of the electronic log book (after security-data.sql, whose lookups it uses):
-- the entry-control targets, each granted to the CCANET_ADMINS group for every facility, and the
-- two report groups of a facility (dynamic groups: users holding the report privilege filtered by
-- the facility id). Re-runnable.

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (4701, 'entryPointControl.checkInOut',            2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4702, 'entryPointControl.reporting',             2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4703, 'entryPointControl.reporting.noExitTimes', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4704, 'entryPointControl.config',                2, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- privilege types: 4 update, 5 view
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (4701, 4701, 4, 2, 'Check persons in and out, keep the temporary badge pool', 'SYSTEM', CURRENT_TIMESTAMP),
  (4702, 4702, 5, 2, 'View entry-control reports',                              'SYSTEM', CURRENT_TIMESTAMP),
  (4703, 4703, 5, 2, 'View entry-control reports without exit times',           'SYSTEM', CURRENT_TIMESTAMP),
  (4704, 4704, 4, 2, 'Configure entry control (report group members)',          'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- every privilege is filtered by facility (filter type 1)
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID)
  SELECT PRIVILEGE_ID, PRIVILEGE_ID, 1 FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 4701 AND 4704
ON CONFLICT DO NOTHING;

-- the report without exit times is left to the users put in its report group
INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE)
  SELECT PRIVILEGE_ID, 1, PRIVILEGE_ID, 'SYSTEM', CURRENT_TIMESTAMP FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID IN (4701, 4702, 4704)
ON CONFLICT DO NOTHING;

INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE)
  SELECT PRIVILEGE_ID, PRIVILEGE_ID, PRIVILEGE_ID, '=', '*' FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID IN (4701, 4702, 4704)
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_CONFIG (GROUP_ID, DISPLAY_NAME, DESCRIPTION, EDIT_POLICY) VALUES
  ('ENTRYPOINT_CNTRL_FACILITY_RPT', 'Entry control reports, ${facilityName}',
   'Users who view the entry-control reports of the facility',
   'target[entryPointControl.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('ENTRYPOINT_CNTRL_FAC_RPT_NOEXITTIME', 'Entry control reports without exit times, ${facilityName}',
   'Users who view the entry-control reports of the facility without exit times',
   'target[entryPointControl.config] privilege[update] filter[facilityId=${facilityId}]')
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_ACL_CONFIG (GROUP_ID, SEQUENCE_ORDER, TARGET_NAME, PRIVILEGE_TYPE_NAME, FILTER_TYPE_NAME, FILTER_OPERATOR, FILTER_VALUE) VALUES
  ('ENTRYPOINT_CNTRL_FACILITY_RPT', 1, 'entryPointControl.reporting', 'view', 'facilityId', '=', '${facilityId}'),
  ('ENTRYPOINT_CNTRL_FAC_RPT_NOEXITTIME', 1, 'entryPointControl.reporting.noExitTimes', 'view', 'facilityId', '=', '${facilityId}')
ON CONFLICT DO NOTHING;
