-- Access-control seed of the population counts (after security-data.sql): the target whose view
-- privilege at a facility puts a user in the facility's notification group, and the dynamic groups
-- of PopcountDynaGroupConfigSVC (all of them must exist: PopCountDelinquentNotificationsJob and the
-- POPCOUNT group configuration of InmateConfigActions load the whole list). Members are added per
-- facility on that screen. Re-runnable.

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (7201, 'opts.population.notification', 2, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
-- privilege type 5 view, filtered by facility (filter type 1)
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (7201, 7201, 5, 2, 'Receive the missing population count notices', 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID) VALUES (7201, 7201, 1) ON CONFLICT DO NOTHING;
-- the POPCOUNT group configuration (InmateConfigActions, the groups' edit policy: opts.population.config
-- update), granted to the CCANET_ADMINS group for every facility
INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (7202, 'opts.population.config', 2, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (7202, 7202, 4, 2, 'Configure the population count group members', 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID) VALUES (7202, 7202, 1) ON CONFLICT DO NOTHING;
INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE) VALUES
  (7202, 1, 7202, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE) VALUES
  (7202, 7202, 7202, '=', '*') ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_CONFIG (GROUP_ID, DISPLAY_NAME, DESCRIPTION, EDIT_POLICY) VALUES
  ('IMS-POPCOUNT-ENTRY_Update_PerFacility', 'Population count entry, ${facilityName}', 'Users who enter the counts of the facility',
   'target[opts.population.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-POPCOUNT-REPORT_View_PerFacility', 'Population count reports, ${facilityName}', 'Users who view the count reports of the facility',
   'target[opts.population.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-POPCOUNT-ENTRY_Update_AllFacility', 'Population count entry, all facilities', 'Users who enter the counts of every facility',
   'target[opts.population.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-POPCOUNT-VERIFY_Update_AllFacility', 'Population count verification, all facilities', 'Users who verify the counts of every facility',
   'target[opts.population.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-POPCOUNT-REPORT_View_AllFacility', 'Population count reports, all facilities', 'Users who view the count reports of every facility',
   'target[opts.population.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-POPCOUNT-NOTIFICATION_View_PerFacility', 'Missing population count notices, ${facilityName}',
   'Users mailed when the daily count of the facility is missing',
   'target[opts.population.config] privilege[update] filter[facilityId=${facilityId}]')
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_ACL_CONFIG (GROUP_ID, SEQUENCE_ORDER, TARGET_NAME, PRIVILEGE_TYPE_NAME, FILTER_TYPE_NAME, FILTER_OPERATOR, FILTER_VALUE) VALUES
  ('IMS-POPCOUNT-ENTRY_Update_PerFacility', 1, 'opts.population', 'update', 'facilityId', '=', '${facilityId}'),
  ('IMS-POPCOUNT-REPORT_View_PerFacility', 1, 'opts.population.report', 'view', 'facilityId', '=', '${facilityId}'),
  ('IMS-POPCOUNT-ENTRY_Update_AllFacility', 1, 'opts.population', 'update', 'facilityId', '=', '*'),
  ('IMS-POPCOUNT-VERIFY_Update_AllFacility', 1, 'opts.population.verify', 'update', 'facilityId', '=', '*'),
  ('IMS-POPCOUNT-REPORT_View_AllFacility', 1, 'opts.population.report', 'view', 'facilityId', '=', '*'),
  ('IMS-POPCOUNT-NOTIFICATION_View_PerFacility', 1, 'opts.population.notification', 'view', 'facilityId', '=', '${facilityId}')
ON CONFLICT DO NOTHING;
