-- PES access seed (after security-data.sql, whose lookups it uses): the configuration, report and
-- role-maintenance targets of the performance evaluations, granted to CCANET_ADMINS at every
-- facility, and the dynamic groups of the PES group configuration (PESAdminDynaGroupConfigSVC,
-- PESReportDynaGroupConfigSVC): each group holds the users with its privilege for every facility
-- ("*") or for the facility being configured. Re-runnable.

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (4801, 'PES.config',    2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4802, 'PES.reports',   2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4803, 'PES.orgRoles',  2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4804, 'PES.evalRoles', 2, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- privilege types: 4 update, 5 view
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (4801, 4801, 4, 2, 'Configure performance evaluations (groups of a facility)', 'SYSTEM', CURRENT_TIMESTAMP),
  (4802, 4802, 5, 2, 'View performance evaluation reports',                      'SYSTEM', CURRENT_TIMESTAMP),
  (4803, 4803, 4, 2, 'Maintain the evaluation roles of a facility',              'SYSTEM', CURRENT_TIMESTAMP),
  (4804, 4804, 4, 2, 'Maintain the evaluator and approvers of employees',        'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- every privilege is filtered by facility (filter type 1)
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID)
  SELECT PRIVILEGE_ID, PRIVILEGE_ID, 1 FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 4801 AND 4804
ON CONFLICT DO NOTHING;

INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE)
  SELECT PRIVILEGE_ID, 1, PRIVILEGE_ID, 'SYSTEM', CURRENT_TIMESTAMP FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 4801 AND 4804
ON CONFLICT DO NOTHING;

INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE)
  SELECT PRIVILEGE_ID, PRIVILEGE_ID, PRIVILEGE_ID, '=', '*' FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 4801 AND 4804
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_CONFIG (GROUP_ID, DISPLAY_NAME, DESCRIPTION, EDIT_POLICY) VALUES
  ('PES-ORG-ROLES_Update_AllFacility',  'Evaluation facility roles, all facilities', 'Users who maintain the evaluation roles of every facility', 'target[PES.config] privilege[update] filter[facilityId=*]'),
  ('PES-ORG-ROLES_Update_PerFacility',  'Evaluation facility roles, ${facilityName}', 'Users who maintain the evaluation roles of the facility', 'target[PES.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('PES-EVAL-ROLES_Update_AllFacility', 'Evaluators and approvers, all facilities', 'Users who assign evaluators and approvers at every facility', 'target[PES.config] privilege[update] filter[facilityId=*]'),
  ('PES-EVAL-ROLES_Update_PerFacility', 'Evaluators and approvers, ${facilityName}', 'Users who assign evaluators and approvers at the facility', 'target[PES.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('PES-ADMIN_AllFacility',             'Evaluation administrators, all facilities', 'Users who configure the evaluations of every facility', 'target[PES.config] privilege[update] filter[facilityId=*]'),
  ('PES-ADMIN_PerFacility',             'Evaluation administrators, ${facilityName}', 'Users who configure the evaluations of the facility', 'target[PES.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('PES-REPORTS_AllFacility',           'Evaluation reports, all facilities', 'Users who view the evaluation reports of every facility', 'target[PES.config] privilege[update] filter[facilityId=*]'),
  ('PES-REPORTS_PerFacility',           'Evaluation reports, ${facilityName}', 'Users who view the evaluation reports of the facility', 'target[PES.config] privilege[update] filter[facilityId=${facilityId}]')
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_ACL_CONFIG (GROUP_ID, SEQUENCE_ORDER, TARGET_NAME, PRIVILEGE_TYPE_NAME, FILTER_TYPE_NAME, FILTER_OPERATOR, FILTER_VALUE) VALUES
  ('PES-ORG-ROLES_Update_AllFacility',  1, 'PES.orgRoles',  'update', 'facilityId', '=', '*'),
  ('PES-ORG-ROLES_Update_PerFacility',  1, 'PES.orgRoles',  'update', 'facilityId', '=', '${facilityId}'),
  ('PES-EVAL-ROLES_Update_AllFacility', 1, 'PES.evalRoles', 'update', 'facilityId', '=', '*'),
  ('PES-EVAL-ROLES_Update_PerFacility', 1, 'PES.evalRoles', 'update', 'facilityId', '=', '${facilityId}'),
  ('PES-ADMIN_AllFacility',             1, 'PES.config',    'update', 'facilityId', '=', '*'),
  ('PES-ADMIN_PerFacility',             1, 'PES.config',    'update', 'facilityId', '=', '${facilityId}'),
  ('PES-REPORTS_AllFacility',           1, 'PES.reports',   'view',   'facilityId', '=', '*'),
  ('PES-REPORTS_PerFacility',           1, 'PES.reports',   'view',   'facilityId', '=', '${facilityId}')
ON CONFLICT DO NOTHING;
