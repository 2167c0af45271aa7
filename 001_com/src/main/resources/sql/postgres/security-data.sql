-- Access control seed: the lookup values the security classes name, the core targets, and the
-- administrator user and group of the LDAP user vault with every core privilege.

INSERT INTO SEC_ROLE_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES (1, 'user', 'User'), (2, 'group', 'Group');
INSERT INTO SEC_PRIVILEGE_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, '*', 'All'), (2, 'read', 'Read'), (3, 'write', 'Write'), (4, 'create', 'Create'),
  (5, 'update', 'Update'), (6, 'view', 'View'), (7, 'delete', 'Delete');
INSERT INTO SEC_PRIVILEGE_STATUS (ID, DESCRIPTION, DISPLAY_DESC) VALUES (1, 'Public', 'Public'), (2, 'Protected', 'Protected'), (3, 'Disabled', 'Disabled');
INSERT INTO SEC_FILTER_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'facilityId', 'Facility'), (2, 'division', 'Division'), (3, 'groupId', 'Group'), (4, 'custom', 'Custom'), (5, 'clientIPAddr', 'Client IP address');

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID) VALUES
  (1, 'core.lookup', 2), (2, 'core.admin', 2), (3, 'core.scheduler', 2), (4, 'core.security', 2);

INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, DESCRIPTION, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, CREATED_BY, CREATED_DATE) VALUES
  (1, 'Lookup table maintenance', 1, 1, 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (2, 'System administration',    2, 1, 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (3, 'Scheduler console',        3, 1, 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (4, 'Security administration',  4, 1, 2, 'SYSTEM', CURRENT_TIMESTAMP);

INSERT INTO SEC_ROLE (ROLE_ID, ROLE_NAME, ROLE_TYPE_ID) VALUES (1, 'admin', 1), (2, 'CCANET_ADMINS', 2);

INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE) VALUES
  (1, 2, 1, 'SYSTEM', CURRENT_TIMESTAMP), (2, 2, 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (3, 2, 3, 'SYSTEM', CURRENT_TIMESTAMP), (4, 2, 4, 'SYSTEM', CURRENT_TIMESTAMP),
  (5, 1, 1, 'SYSTEM', CURRENT_TIMESTAMP);
