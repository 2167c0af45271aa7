-- Seed of IMS events (EventService, EventTypeUI, EventSchedUI, EventUI): the lookups behind the
-- common lists they load by name (categories with their sub-categories, event status, cancel and
-- absence reasons, education assessment types) and those common lists (LookUpListProxy by type).

INSERT INTO COR_LOOKUP_TYPE (LOOKUP_TYPE_ID, DESCRIPTION, DISPLAY_DESC, ACTIVE_FLAG, DISPLAY_FLAG, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6601, 'IMSEventCategory',                'Event category',              'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6602, 'IMSEventCategory.Assignment.ESC', 'Assignment sub-category',     'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6603, 'IMSEventCategory.Program.ESC',    'Program sub-category',        'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6604, 'IMSEventCategory.Training.ESC',   'Training sub-category',       'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6605, 'IMSEventStatus',                  'Event status',                'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6606, 'IMSEventCancelReason',            'Event cancel reason',         'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6607, 'IMSEventInmateAbsenceReason',     'Inmate attendance',           'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6608, 'IMSEventStaffAbsenceReason',      'Staff attendance',            'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6609, 'EduAssessmentTypes',              'Education assessment types',  'Y', 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO COR_LOOKUP (LOOKUP_ID, LOOKUP_TYPE_ID, DESCRIPTION, DISPLAY_DESC, ACTIVE_FLAG, DISPLAY_FLAG, SEQUENCE_ORDER, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6601, 6601, 'Assignment',                  'Assignment',             'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6602, 6601, 'Program',                     'Program',                'Y', 'Y', 2, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6603, 6601, 'Training',                    'Training',               'Y', 'Y', 3, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6611, 6602, 'Kitchen',                     'Kitchen',                'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6612, 6602, 'Laundry',                     'Laundry',                'Y', 'Y', 2, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6621, 6603, 'Education',                   'Education',              'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6622, 6603, 'Counseling',                  'Counseling',             'Y', 'Y', 2, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6631, 6604, 'Vocational',                  'Vocational',             'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6641, 6605, 'Pending',                     'Pending',                'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6642, 6605, 'Complete',                    'Complete',               'Y', 'Y', 2, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6643, 6605, 'Cancelled',                   'Cancelled',              'Y', 'Y', 3, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6651, 6606, 'Lockdown',                    'Facility lockdown',      'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6652, 6606, 'NoStaff',                     'No staff available',     'Y', 'Y', 2, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6661, 6607, 'InmatePresent',               'Present',                'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6662, 6607, 'InmateAbsent.U',              'Absent, unexcused',      'Y', 'Y', 2, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6663, 6607, 'InmateAbsent.EventCancelled', 'Event cancelled',        'Y', 'Y', 3, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6671, 6608, 'StaffPresent',                'Present',                'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6672, 6608, 'StaffAbsent.Leave',           'On leave',               'Y', 'Y', 2, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6673, 6608, 'StaffAbsent.EventCancelled',  'Event cancelled',        'Y', 'Y', 3, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6681, 6609, 'TABE',                        'TABE',                   'Y', 'Y', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6682, 6609, 'GED',                         'GED',                    'Y', 'Y', 2, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO COR_COMMON_LIST_CONFIG (LIST_ID, LIST_NAME, DESCRIPTION, LIST_CLASS, LIST_QUALIFIER)
  SELECT LOOKUP_TYPE_ID, DESCRIPTION, DISPLAY_DESC, 'com.norvivo.core.common.commonlist.LookUpListProxy',
         'LOOKUP_TYPE{' || DESCRIPTION || '}'
  FROM COR_LOOKUP_TYPE WHERE LOOKUP_TYPE_ID BETWEEN 6601 AND 6609
ON CONFLICT DO NOTHING;

-- the assignment case file of an inmate (AssignmentCaseIntSVC): case, assignment and registration
-- folders and the assignments and registrations in them
INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6611, 'AssignmentCaseInterationType',    'Assignment case', 'com.norvivo.ims.inmate.interaction.InmateInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6612, 'ASGNAssignFileInteractionType',   'Assignments',     'com.norvivo.ims.inmate.interaction.InmateInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6613, 'ASGNAssignmentInteractionType',   'Assignment',      'com.norvivo.ims.asgn.interaction.AssignmentIH',
   'com.norvivo.ims.event.info.EventAssignment', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6614, 'ASGNRegFileInteractionType',      'Registrations',   'com.norvivo.ims.inmate.interaction.InmateInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6615, 'ASGNRegistrationInteractionType', 'Registration',    'com.norvivo.ims.asgn.interaction.AsgnRegistrationIH',
   'com.norvivo.ims.event.info.EventRegistration', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- (an inmate may hold several assignments and registrations: each gets its own reference; an
-- assignment starts ACTIVE)
INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6611, 5, 6611, NULL, 1, 'Assignment case', NULL, 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6612, 5, 6612, 6611, 1, 'Assignments',     NULL, 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6613, 5, 6613, 6612, 1, 'Assignment',
   'interactionReference#"Assignment_" + System.currentTimeMillis()#@interactionStatus#"ACTIVE"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6614, 5, 6614, 6611, 2, 'Registrations',   NULL, 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6615, 5, 6615, 6614, 1, 'Registration',
   'interactionReference#"Registration_" + System.currentTimeMillis()#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- an inmate booked at the Riverside facility (OMS location RCF), whom the event screens assign
INSERT INTO IMS_BOOKING (BOOKING_ID, PIN_ID, PERMANENT_ID, RESOURCE_ID, CUSTOMER_ID, AGENCY_ID, JLOCAT, LAST_NAME, FIRST_NAME, MIDDLE,
  BIRTH_DATE, SEX_CODE, RACE_CODE, COMMIT_DATE, COMMIT_TIME, TRANSPORTING_OFFICER_NAME, LOCATION, CREATED_BY, CREATED_DATE)
VALUES (6601, '6601', '6601', '6601', 'A6601', '10', 'RCF', 'ROE', 'RICHARD', 'T', '1985-07-02', 'M', 'W', '2026-01-10', '09:00', 'SMITH', 'POD B', 'admin', '2026-01-10')
ON CONFLICT DO NOTHING;

-- an assignment of the J10 unit (party 6710, ims-case-data.sql): the type InmateRegistrationJob
-- registers the inmates booked at J10 for (its job data in quartz_jobs.xml)
INSERT INTO IMS_EVENT_TYPE (TYPE_ID, FACILITY_ID, TYPE_NAME, CATEGORY_ID, EFFECTIVE_DATE, CREATED_BY, CREATED_DATE)
  VALUES (6710, 6710, 'Kitchen detail', 6601, '2020-01-01', 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;

-- an inmate released from Riverside yesterday (as of the load) with an open assignment case, an
-- open registration and an active assignment: InmateAsgnCaseCloseJob closes them nightly
INSERT INTO IMS_BOOKING (BOOKING_ID, PIN_ID, PERMANENT_ID, RESOURCE_ID, CUSTOMER_ID, AGENCY_ID, JLOCAT, LAST_NAME, FIRST_NAME,
  BIRTH_DATE, SEX_CODE, RACE_CODE, COMMIT_DATE, COMMIT_TIME, LOCATION, RELEASED_DATE, RELEASED_TIME, CREATED_BY, CREATED_DATE)
VALUES (6793, '6793', '6793', '6793', 'R6793', '10', 'RCF', 'POE', 'PETER', '1980-03-04', 'M', 'W', '2026-01-05', '08:00',
  'POD B', CURRENT_DATE - 1, '10:00', 'admin', '2026-01-05')
ON CONFLICT DO NOTHING;
INSERT INTO IMS_INTERACTION (INTERACTION_ID, INTERACTION_NAME, INTERACTION_REFERENCE, STRUCTURE_ID, INMATE_ID, FACILITY_ID,
  INT_TYPE_ID, INTERACTION_TIMESTAMP, INTERACTION_STATUS, PARENT_INTERACTION_ID, CREATED_BY, CREATED_DATE) VALUES
  (6793, 'Assignment case', '/Inmate/000/006/793/6793/Case_6793', 6611, '6793', 2, 6611, '2026-02-02 09:00', 'OPEN', NULL, 'admin', '2026-02-02'),
  (6794, 'Registrations', '/Inmate/000/006/793/6793/Case_6793/Registrations', 6614, '6793', 2, 6614, '2026-02-02 09:00', 'OPEN', 6793, 'admin', '2026-02-02'),
  (6795, 'Registration', '/Inmate/000/006/793/6793/Case_6793/Registrations/Registration_6795', 6615, '6793', 2, 6615, '2026-02-02 09:00', 'OPEN', 6794, 'admin', '2026-02-02'),
  (6796, 'Assignments', '/Inmate/000/006/793/6793/Case_6793/Assignments', 6612, '6793', 2, 6612, '2026-02-02 09:00', 'OPEN', 6793, 'admin', '2026-02-02'),
  (6797, 'Assignment', '/Inmate/000/006/793/6793/Case_6793/Assignments/Assignment_6797', 6613, '6793', 2, 6613, '2026-02-02 09:00', 'ACTIVE', 6796, 'admin', '2026-02-02')
ON CONFLICT DO NOTHING;
INSERT INTO IMS_INT_EVENT_REGISTRATION (INTERACTION_ID, REQUESTED_MINUTES, END_DATE) VALUES (6795, 0, NULL) ON CONFLICT DO NOTHING;
INSERT INTO IMS_INT_EVENT_ASSIGNMENT (INTERACTION_ID, EVENT_ASSIGN_END_DATE) VALUES (6797, '2099-12-31') ON CONFLICT DO NOTHING;

-- inmate 1 assigned to the J10 kitchen detail since January 6th, with attendance taken under the
-- assignment the day before it began and an assignment status ("why not assigned") left over:
-- AsgnMaintenanceJob deletes the one and clears the other nightly
INSERT INTO IMS_INTERACTION (INTERACTION_ID, INTERACTION_NAME, INTERACTION_REFERENCE, STRUCTURE_ID, INMATE_ID, FACILITY_ID,
  INT_TYPE_ID, INTERACTION_TIMESTAMP, INTERACTION_STATUS, PARENT_INTERACTION_ID, CREATED_BY, CREATED_DATE) VALUES
  (6621, 'Assignment case', '/Inmate/000/000/001/1/Case_6621', 6611, '1', 6710, 6611, '2026-01-06 08:00', 'OPEN', NULL, 'admin', '2026-01-06'),
  (6622, 'Assignments', '/Inmate/000/000/001/1/Case_6621/Assignments', 6612, '1', 6710, 6612, '2026-01-06 08:00', 'OPEN', 6621, 'admin', '2026-01-06'),
  (6623, 'Assignment', '/Inmate/000/000/001/1/Case_6621/Assignments/Assignment_6623', 6613, '1', 6710, 6613, '2026-01-06 08:00', 'ACTIVE', 6622, 'admin', '2026-01-06')
ON CONFLICT DO NOTHING;
INSERT INTO IMS_INT_EVENT_ASSIGNMENT (INTERACTION_ID, EVENT_ASSIGN_END_DATE) VALUES (6623, NULL) ON CONFLICT DO NOTHING;
INSERT INTO IMS_EVENT (EVENT_ID, TYPE_ID, EVENT_NAME, FACILITY_ID, START_TIMESTAMP, END_TIMESTAMP, CREATED_BY, CREATED_DATE) VALUES
  (6621, 6710, 'Kitchen detail', 6710, '2026-01-05 11:00', '2026-01-05 13:00', 'admin', '2026-01-05'),
  (6622, 6710, 'Kitchen detail', 6710, '2026-01-07 11:00', '2026-01-07 13:00', 'admin', '2026-01-07')
ON CONFLICT DO NOTHING;
INSERT INTO IMS_EVENT_ATTEND_INMATE (ATTEND_ID, EVENT_ID, INMATE_ID, ASSIGNMENT_ID, CREDIT_MINUTES, CREATED_BY, CREATED_DATE) VALUES
  (6621, 6621, '1', 6623, 120, 'admin', '2026-01-05'), (6622, 6622, '1', 6623, 120, 'admin', '2026-01-07')
ON CONFLICT DO NOTHING;
INSERT INTO IMS_INMATE_ATTRIBUTE (ATTRIBUTE_ID, INMATE_ID, ATTR_TYPE_ID, TEXT_VALUE, CREATED_BY, CREATED_DATE)
  VALUES (6621, '1', 1, 'Medically unassigned', 'admin', '2026-01-05') ON CONFLICT DO NOTHING;
