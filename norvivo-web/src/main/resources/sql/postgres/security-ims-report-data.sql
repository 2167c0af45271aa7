-- The education reports list the facilities of the user's ims.inmate.edu view filter
-- (ReportEduAction: getSecureOrganizationList): the administrators' view privilege of
-- security-ims-casefile-data.sql gets a facility filter (all facilities) beside its custom one.
INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID) VALUES (6815, 6705, 1)
ON CONFLICT DO NOTHING;
INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE)
  VALUES (6815, 6705, 6815, '=', '*')
ON CONFLICT DO NOTHING;
