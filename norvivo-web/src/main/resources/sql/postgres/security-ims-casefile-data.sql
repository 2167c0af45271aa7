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

-- the per-facility member groups of the case-file modules (InmateConfigActions; dynamic groups: the
-- users holding the module privilege with the facility's filter)
INSERT INTO SEC_DYNA_GROUP_CONFIG (GROUP_ID, DISPLAY_NAME, DESCRIPTION, EDIT_POLICY) VALUES
  ('IMS-INMATE-STG_View_AllFacility', 'View the STG files of all facilities', 'View the STG files of all facilities',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-STG_View_PerFacility', 'View the STG files, ${facilityName}', 'View the STG files, ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-STG-IMAGE_PerFacility', 'Stg image (PerFacility), ${facilityName}', 'Stg image (PerFacility), ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-STG-EVAL_Administer_PerFacility', 'Stg eval (Administer), ${facilityName}', 'Stg eval (Administer), ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-STG-EVAL_Confirm_PerFacility', 'Stg eval (Confirm), ${facilityName}', 'Stg eval (Confirm), ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-AT_View_AllFacility', 'View the addictions treatment files of all facilities', 'View the addictions treatment files of all facilities',
   'target[ims.inmate.config.at] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-AT_View_PerFacility', 'View the addictions treatment files, ${facilityName}', 'View the addictions treatment files, ${facilityName}',
   'target[ims.inmate.config.at] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-AT-CASE_Request_PerFacility', 'Addictions treatment case (Request), ${facilityName}', 'Addictions treatment case (Request), ${facilityName}',
   'target[ims.inmate.config.at] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-AT-CASE_Screening_PerFacility', 'Addictions treatment case (Screening), ${facilityName}', 'Addictions treatment case (Screening), ${facilityName}',
   'target[ims.inmate.config.at] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-AT-CASE_Intake_PerFacility', 'Addictions treatment case (Intake), ${facilityName}', 'Addictions treatment case (Intake), ${facilityName}',
   'target[ims.inmate.config.at] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-AT-CASE_Treatment_PerFacility', 'Addictions treatment case (Treatment), ${facilityName}', 'Addictions treatment case (Treatment), ${facilityName}',
   'target[ims.inmate.config.at] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-AT-CASE_Discharge_PerFacility', 'Addictions treatment case (Discharge), ${facilityName}', 'Addictions treatment case (Discharge), ${facilityName}',
   'target[ims.inmate.config.at] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-AT-CASE_Review_PerFacility', 'Addictions treatment case (Review), ${facilityName}', 'Addictions treatment case (Review), ${facilityName}',
   'target[ims.inmate.config.at] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-EDU_View_AllFacility', 'View the education files of all facilities', 'View the education files of all facilities',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-EDU_View_PerFacility', 'View the education files, ${facilityName}', 'View the education files, ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-EDU-CASE_Update_PerFacility', 'Education case (Update), ${facilityName}', 'Education case (Update), ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-MS_View_AllFacility', 'View the milestone files of all facilities', 'View the milestone files of all facilities',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-MS_View_PerFacility', 'View the milestone files, ${facilityName}', 'View the milestone files, ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-MS-CASE_Update_PerFacility', 'Milestone case (Update), ${facilityName}', 'Milestone case (Update), ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-GREV_View_AllFacility', 'View the grievance files of all facilities', 'View the grievance files of all facilities',
   'target[51Incident.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-GREV_View_PerFacility', 'View the grievance files, ${facilityName}', 'View the grievance files, ${facilityName}',
   'target[51Incident.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-GREV-CASE_Update_PerFacility', 'Grievance case (Update), ${facilityName}', 'Grievance case (Update), ${facilityName}',
   'target[51Incident.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-DISC_View_AllFacility', 'View the discipline files of all facilities', 'View the discipline files of all facilities',
   'target[51Incident.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-DISC_View_PerFacility', 'View the discipline files, ${facilityName}', 'View the discipline files, ${facilityName}',
   'target[51Incident.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-INMATE-DISC-CASE_Update_PerFacility', 'Discipline case (Update), ${facilityName}', 'Discipline case (Update), ${facilityName}',
   'target[51Incident.config] privilege[update] filter[facilityId=${facilityId}]')
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_ACL_CONFIG (GROUP_ID, SEQUENCE_ORDER, TARGET_NAME, PRIVILEGE_TYPE_NAME, FILTER_TYPE_NAME, FILTER_OPERATOR, FILTER_VALUE) VALUES
  ('IMS-INMATE-STG_View_AllFacility', 1, 'ims.inmate.stg', 'view', 'facilityId', '=', '*'),
  ('IMS-INMATE-STG_View_PerFacility', 1, 'ims.inmate.stg', 'view', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-STG-IMAGE_PerFacility', 1, 'ims.inmate.stg.image', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-STG-EVAL_Administer_PerFacility', 1, 'ims.inmate.stg.eval', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-STG-EVAL_Confirm_PerFacility', 1, 'ims.inmate.stg.eval', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-AT_View_AllFacility', 1, 'ims.inmate.at', 'view', 'facilityId', '=', '*'),
  ('IMS-INMATE-AT_View_PerFacility', 1, 'ims.inmate.at', 'view', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-AT-CASE_Request_PerFacility', 1, 'ims.inmate.at.case', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-AT-CASE_Screening_PerFacility', 1, 'ims.inmate.at.case', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-AT-CASE_Intake_PerFacility', 1, 'ims.inmate.at.case', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-AT-CASE_Treatment_PerFacility', 1, 'ims.inmate.at.case', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-AT-CASE_Discharge_PerFacility', 1, 'ims.inmate.at.case', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-AT-CASE_Review_PerFacility', 1, 'ims.inmate.at.case', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-EDU_View_AllFacility', 1, 'ims.inmate.edu', 'view', 'facilityId', '=', '*'),
  ('IMS-INMATE-EDU_View_PerFacility', 1, 'ims.inmate.edu', 'view', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-EDU-CASE_Update_PerFacility', 1, 'ims.inmate.edu.case', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-MS_View_AllFacility', 1, 'ims.inmate.ms', 'view', 'facilityId', '=', '*'),
  ('IMS-INMATE-MS_View_PerFacility', 1, 'ims.inmate.ms', 'view', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-MS-CASE_Update_PerFacility', 1, 'ims.inmate.ms.case', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-GREV_View_AllFacility', 1, 'ims.inmate.grev', 'view', 'facilityId', '=', '*'),
  ('IMS-INMATE-GREV_View_PerFacility', 1, 'ims.inmate.grev', 'view', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-GREV-CASE_Update_PerFacility', 1, 'ims.inmate.grev.case', 'update', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-DISC_View_AllFacility', 1, 'ims.inmate.disc', 'view', 'facilityId', '=', '*'),
  ('IMS-INMATE-DISC_View_PerFacility', 1, 'ims.inmate.disc', 'view', 'custom', '=', '(facilityId=${facilityId})'),
  ('IMS-INMATE-DISC-CASE_Update_PerFacility', 1, 'ims.inmate.disc.case', 'update', 'custom', '=', '(facilityId=${facilityId})')
ON CONFLICT DO NOTHING;
