-- Access-control seed of IMS event schedules (after security-ims-case-data.sql): the targets that
-- EventSchedUI and EventTypeUI check for schedules and for inmate assignments / registrations,
-- granted to the CCANET_ADMINS group for every facility; the dynamic groups of EventDynaGroupConfigSVC
-- (the EVENT group configuration of InmateConfigActions loads them all).

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (6621, 'ims.event.sched',      2, 'SYSTEM', CURRENT_TIMESTAMP),
  (6622, 'ims.event.assignment', 2, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- privilege types: 4 update
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (6621, 6621, 4, 2, 'Schedule events, their roles and staff', 'SYSTEM', CURRENT_TIMESTAMP),
  (6622, 6622, 4, 2, 'Assign and register inmates to events', 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO SEC_PRIVILEGE_FILTER (PRIVILEGE_FILTER_ID, PRIVILEGE_ID, FILTER_TYPE_ID)
  SELECT PRIVILEGE_ID, PRIVILEGE_ID, 1 FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 6621 AND 6622
ON CONFLICT DO NOTHING;

INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE)
  SELECT PRIVILEGE_ID, 1, PRIVILEGE_ID, 'SYSTEM', CURRENT_TIMESTAMP FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 6621 AND 6622
ON CONFLICT DO NOTHING;

INSERT INTO SEC_ROLE_PRIVILEGE_FILTER (ROLE_PRIVILEGE_FILTER_ID, ROLE_PRIVILEGE_ID, PRIVILEGE_FILTER_ID, FILTER_OPERATOR, FILTER_VALUE)
  SELECT PRIVILEGE_ID, PRIVILEGE_ID, PRIVILEGE_ID, '=', '*' FROM SEC_PRIVILEGE WHERE PRIVILEGE_ID BETWEEN 6621 AND 6622
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_CONFIG (GROUP_ID, DISPLAY_NAME, DESCRIPTION, EDIT_POLICY) VALUES
  ('IMS-EVENT-TYPE_Update_AllFacility', 'Event types (Update), all facilities', 'Event types (Update), all facilities',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-EVENT-SCHED_Update_AllFacility', 'Event schedules (Update), all facilities', 'Event schedules (Update), all facilities',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-EVENT_View_AllFacility', 'View the events of all facilities', 'View the events of all facilities',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-EVENT-SCHED_Update_PerFacility', 'Event schedules (Update), ${facilityName}', 'Event schedules (Update), ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-EVENT-ASSIGN_Update_PerFacility', 'Event assignments (Update), ${facilityName}', 'Event assignments (Update), ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-EVENT_View_PerFacility', 'View the events, ${facilityName}', 'View the events, ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]'),
  ('IMS-EVENT_Update_PerFacility', 'Events (Update), ${facilityName}', 'Events (Update), ${facilityName}',
   'target[ims.inmate.config] privilege[update] filter[facilityId=${facilityId}]')
ON CONFLICT DO NOTHING;

INSERT INTO SEC_DYNA_GROUP_ACL_CONFIG (GROUP_ID, SEQUENCE_ORDER, TARGET_NAME, PRIVILEGE_TYPE_NAME, FILTER_TYPE_NAME, FILTER_OPERATOR, FILTER_VALUE) VALUES
  ('IMS-EVENT-TYPE_Update_AllFacility', 1, 'ims.event.type', 'update', 'facilityId', '=', '*'),
  ('IMS-EVENT-SCHED_Update_AllFacility', 1, 'ims.event.sched', 'update', 'facilityId', '=', '*'),
  ('IMS-EVENT_View_AllFacility', 1, 'ims.event', 'view', 'facilityId', '=', '*'),
  ('IMS-EVENT-SCHED_Update_PerFacility', 1, 'ims.event.sched', 'update', 'facilityId', '=', '${facilityId}'),
  ('IMS-EVENT-ASSIGN_Update_PerFacility', 1, 'ims.event.assignment', 'update', 'facilityId', '=', '${facilityId}'),
  ('IMS-EVENT_View_PerFacility', 1, 'ims.event', 'view', 'facilityId', '=', '${facilityId}'),
  ('IMS-EVENT_Update_PerFacility', 1, 'ims.event', 'update', 'facilityId', '=', '${facilityId}')
ON CONFLICT DO NOTHING;
