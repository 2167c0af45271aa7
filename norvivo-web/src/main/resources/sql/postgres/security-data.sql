-- Access-control seed: the lookup values the security classes name, the targets of the security
-- screens and of the local document library files (vfs_file: view, create, delete; CoreVFSSecurityIMPL)
-- and a full grant of them to the CCANET_ADMINS group of the directory (ldap/ccanet.ldif).

INSERT INTO SEC_ROLE_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES (1, 'user', 'User'), (2, 'group', 'Group');
INSERT INTO SEC_PRIVILEGE_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'read', 'Read'), (2, 'write', 'Write'), (3, 'create', 'Create'),
  (4, 'update', 'Update'), (5, 'view', 'View'), (6, 'delete', 'Delete');
INSERT INTO SEC_PRIVILEGE_STATUS (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Public', 'Public'), (2, 'Protected', 'Protected'), (3, 'Disabled', 'Disabled');
INSERT INTO SEC_FILTER_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'facilityId', 'Facility'), (2, 'division', 'Division'), (3, 'groupId', 'Group'),
  (4, 'custom', 'Custom'), (5, 'clientIPAddr', 'Client IP address');

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (1, 'core_security_admin', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (2, 'core_my_user_profile', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (3, 'vfs_file', 2, 'SYSTEM', CURRENT_TIMESTAMP);

INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (1, 1, 2, 2, 'Administer users, groups, privileges and access control', 'SYSTEM', CURRENT_TIMESTAMP),
  (2, 2, 2, 1, 'View and edit one''s own user profile', 'SYSTEM', CURRENT_TIMESTAMP),
  (3, 3, 5, 2, 'View the document library files', 'SYSTEM', CURRENT_TIMESTAMP),
  (4, 3, 3, 2, 'Add files to the document libraries', 'SYSTEM', CURRENT_TIMESTAMP),
  (5, 3, 6, 2, 'Delete document library files', 'SYSTEM', CURRENT_TIMESTAMP);
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID) VALUES (1, 1, 1);

INSERT INTO SEC_ROLE (ROLE_ID, ROLE_NAME, ROLE_TYPE_ID) VALUES (1, 'CCANET_ADMINS', 2), (2, 'PUBLIC', 1);
INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE) VALUES
  (1, 1, 1, 'SYSTEM', CURRENT_TIMESTAMP),
  (2, 2, 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (3, 1, 3, 'SYSTEM', CURRENT_TIMESTAMP), (4, 1, 4, 'SYSTEM', CURRENT_TIMESTAMP), (5, 1, 5, 'SYSTEM', CURRENT_TIMESTAMP);
INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE) VALUES
  (1, 1, 1, '=', '*');
