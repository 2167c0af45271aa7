-- Access to the 5-1 incident reports (loaded after security-data.sql, whose roles and types it uses):
-- target 51Incident.data (create by facility and division/facility custom filter; view by facility,
-- division and custom filter; update by the custom filter "(division=..)(facilityId=..)(type=..)(status=..)"
-- that the step owner groups grant), 51Incident.config (update by facility) and 51Incident.notification
-- (view by the custom filter of the status transition notification groups). The CCANET_ADMINS group
-- creates, views and configures at every facility. Re-runnable.
INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (4101, '51Incident.data', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4102, '51Incident.config', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4103, '51Incident.notification', 2, 'SYSTEM', CURRENT_TIMESTAMP)
  ON CONFLICT DO NOTHING;
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (4101, 4101, 3, 2, 'Create 5-1 incident reports', 'SYSTEM', CURRENT_TIMESTAMP),
  (4102, 4101, 5, 2, 'View 5-1 incident reports', 'SYSTEM', CURRENT_TIMESTAMP),
  (4103, 4101, 4, 2, 'Update 5-1 incident reports (workflow step owners)', 'SYSTEM', CURRENT_TIMESTAMP),
  (4104, 4102, 4, 2, 'Configure the 5-1 incident workflow groups of a facility', 'SYSTEM', CURRENT_TIMESTAMP),
  (4105, 4103, 5, 2, 'Mail of 5-1 incident status changes (status transition groups)', 'SYSTEM', CURRENT_TIMESTAMP)
  ON CONFLICT DO NOTHING;
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID) VALUES
  (4101, 4101, 1), (4102, 4101, 4),
  (4103, 4102, 1), (4104, 4102, 2), (4105, 4102, 4),
  (4106, 4103, 4),
  (4107, 4104, 1),
  (4108, 4105, 4)
  ON CONFLICT DO NOTHING;
INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE) VALUES
  (4101, 1, 4101, 'SYSTEM', CURRENT_TIMESTAMP),
  (4102, 1, 4102, 'SYSTEM', CURRENT_TIMESTAMP),
  (4104, 1, 4104, 'SYSTEM', CURRENT_TIMESTAMP)
  ON CONFLICT DO NOTHING;
INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE) VALUES
  (4101, 4101, 4101, '=', '*'),
  (4102, 4102, 4103, '=', '*'),
  (4103, 4104, 4107, '=', '*')
  ON CONFLICT DO NOTHING;
