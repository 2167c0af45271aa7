-- Seed data of the IMS case management schema: the case-file structure types named by the
-- inmate screens (InmateUI) and the inmate note file (one root item: a note).

INSERT INTO IMS_STRUCTURE_TYPE (STRUCTURE_TYPE_ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'STGPacketStructureType',            'STG packet'),
  (2, 'STGNoteStructureType',              'Inmate notes'),
  (3, 'AddictionsPlacementStructureType',  'Addictions treatment'),
  (4, 'EducationCaseStructureType',        'Education'),
  (5, 'AssignmentCaseStructureType',       'Assignments'),
  (6, 'MilestoneCaseStructureType',        'Milestones'),
  (7, 'InmateGrievanceStructureType',      'Grievances'),
  (8, 'InmateDisciplineStructureType',     'Discipline');

INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  VIEW_URI, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (1, 'Inmate Note', 'Note', 'com.norvivo.ims.inmate.interaction.InmateInteractionHelper',
   'com.norvivo.ims.common.info.InmateNoteInteraction', NULL, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP);

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (1, 2, 1, NULL, 1, 'Note', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP);

-- the inmate's assignment status (cleared by AsgnMaintenanceJob while the inmate has an active assignment)
INSERT INTO IMS_INMATE_ATTR_TYPE (ATTR_TYPE_ID, CODE, NAME, DESCRIPTION, DISPLAY_SEQUENCE, DATA_TYPE, UI_TYPE) VALUES
  (1, 'IMS.INMATE.ASGN.STATUS', 'Assignment status', 'Why the inmate is not assigned', 1, 'TEXT', 'textBox');

INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (2, 'Event Assignment', 'Assignment', 'com.norvivo.ims.inmate.interaction.InmateInteractionHelper',
   'com.norvivo.ims.event.info.EventAssignment', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP);

-- The facility of the ims2 booking of inmate 1 (OMS location J10, ims2-data.sql): the inmate screens
-- build the facility policy of an inmate's latest booking from the FDM facility id of the internal
-- correctional facility whose OMS location is the booking's (SupervisionInfo.getFacilityOrgSecureId).
INSERT INTO COR_PRTY_ENTITY_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES (2, 'ORG', 'Organization') ON CONFLICT DO NOTHING;
INSERT INTO COR_PRTY (PARTY_ID, ENTITY_TYPE_ID, INTERNAL_IND, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6710, 2, 'Y', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO COR_ORG (PARTY_ID, NAME, TIME_ZONE_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6710, 'J10 Unit', 'America/Phoenix', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO COR_PRTY_ROLE (PARTY_ROLE_ID, PARTY_ID, ROLE_TYPE_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6710, 6710, 10, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6711, 6710, 13, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO COR_PRTY_ALTID (ALT_ID, PARTY_ID, ALTID_TYPE_ID, ALTID_VALUE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6710, 6710, 10, '67100', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6711, 6710, 11, 'J10', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
