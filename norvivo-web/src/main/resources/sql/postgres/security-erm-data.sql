-- Access-control seed of the resource requests (after security-data.sql, whose lookups it uses):
-- the workflow configuration target, granted to the CCANET_ADMINS group for every facility, the
-- approval target of request items and the approvers group of a facility (a dynamic group of the
-- users holding the approval privilege for the facility id) that an item's workflow step can name
-- as its owners. Re-runnable.

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (4711, 'ERM.config.workflow', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4712, 'ERM.request.approve', 2, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- privilege type 4 update
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (4711, 4711, 4, 2, 'Configure the owners of resource request workflow steps', 'SYSTEM', CURRENT_TIMESTAMP),
  (4712, 4712, 4, 2, 'Approve resource requests',                                'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID) VALUES (4711, 4711, 1), (4712, 4712, 1)
ON CONFLICT DO NOTHING;

INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE) VALUES
  (4711, 1, 4711, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE) VALUES
  (4711, 4711, 4711, '=', '*')
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_CONFIG (GROUP_ID, DISPLAY_NAME, DESCRIPTION, EDIT_POLICY) VALUES
  ('ERM_APPROVERS', 'Approvers, ${facilityName}', 'Users who approve the resource requests of the facility',
   'target[ERM.config.workflow] privilege[update] filter[facilityId=${facilityId}]')
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_ACL_CONFIG (GROUP_ID, SEQUENCE_ORDER, TARGET_NAME, PRIVILEGE_TYPE_NAME, FILTER_TYPE_NAME, FILTER_OPERATOR, FILTER_VALUE) VALUES
  ('ERM_APPROVERS', 1, 'ERM.request.approve', 'update', 'facilityId', '=', '${facilityId}')
ON CONFLICT DO NOTHING;
