-- Seed of the inmate case file screens (after ims-case-data.sql): the interaction types and file
-- structures that InmateUI, DisciplineUI and GrievanceUI create items of (the STG packet worked
-- through workflow IMS_INMATE_STGEval, uploaded files, discipline and grievance cases with their
-- attachment library), the step names of workflow IMS_INMATE_ATCase, and an inmate booked at
-- Riverside (OMS location RCF) whose case file the screens open. Re-runnable.

-- the kinds of inmate id an inmate (InmateInfo) carries as party alternate ids
INSERT INTO COR_PRTY_ALTID_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (6701, 'OMS_BOOKING_ID_TYPE', 'Booking id'), (6702, 'OMSCUSTID', 'Agency inmate id'),
  (6703, 'OMS_AGENCY_ID_TYPE', 'Agency id'), (6704, 'OMS_PERMANENT_ID_TYPE', 'Inmate id')
ON CONFLICT DO NOTHING;

INSERT INTO IMS_BOOKING (BOOKING_ID, PIN_ID, PERMANENT_ID, RESOURCE_ID, CUSTOMER_ID, AGENCY_ID, JLOCAT, LAST_NAME, FIRST_NAME, MIDDLE,
  BIRTH_DATE, SEX_CODE, RACE_CODE, COMMIT_DATE, COMMIT_TIME, LOCATION, CREATED_BY, CREATED_DATE)
VALUES (6701, '6701', '6701', '6701', 'R6701', '10', 'RCF', 'ROE', 'RICHARD', 'T', '1975-07-02', 'M', 'W', '2026-02-10', '09:15',
  'POD B', 'admin', '2026-02-10')
ON CONFLICT DO NOTHING;

INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6701, 'STG Packet', 'STG Packet', 'com.norvivo.ims.inmate.interaction.InmateInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6702, 'Inmate File', 'File', 'com.norvivo.ims.inmate.interaction.FileUploadInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6703, 'MultiAttachmentsInteractionType', 'Library', 'com.norvivo.ims.inmate.interaction.MultiAttachmentIntHelper',
   'com.norvivo.ims.common.info.Interaction', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6704, 'InmateDisciplineInteraction', 'Discipline', 'com.norvivo.ims.disc.bh.DisciplineIH',
   'com.norvivo.ims.disc.info.Discipline', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6705, 'InmateGrievanceInteraction', 'Grievance', 'com.norvivo.ims.grev.interaction.GrievanceIH',
   'com.norvivo.ims.grev.info.Grievance', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- item references (the last part of each item's path in the inmate document library) are made
-- unique by the item attribute scripts: the item id (recomputed after each save), or the date for
-- the one STG packet a day;
-- structure 1 is the note of the inmate notes file (ims-case-data.sql), a file may be attached to it
UPDATE IMS_ITEM_STRUCTURE SET ITEM_ATTRIBUTES = 'interactionReference#"Note_" + item.getInteractionId()#'
  WHERE STRUCTURE_ID = 1;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6701, 1, 6701, NULL, 1, 'STG Packet', 'interactionReference#"STG_Packet_" + item.getInteractionTimestamp().getDateAsString("yyyymmdd")#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6702, 1, 6702, 6701, 1, 'File', 'interactionReference#"File_" + item.getInteractionId()#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6703, 2, 6702, 1,    1, 'File', 'interactionReference#"File_" + item.getInteractionId()#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6704, 8, 6704, NULL, 1, 'Discipline', 'interactionReference#"Discipline_" + item.getInteractionId()#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6705, 8, 6703, 6704, 1, 'Library', 'interactionReference#"Library"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6706, 7, 6705, NULL, 1, 'Grievance', 'interactionReference#"Grievance_" + item.getInteractionId()#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6707, 7, 6703, 6706, 1, 'Library', 'interactionReference#"Library"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO COR_WORKFLOW_STEP_CONFIG (WORKFLOW_NAME, WORKFLOW_STEP_ID, WORKFLOW_STEP_NAME, CREATED_BY, CREATED_DATE) VALUES
  ('IMS_INMATE_ATCase', 1, 'Request', 'SYSTEM', CURRENT_TIMESTAMP),
  ('IMS_INMATE_ATCase', 2, 'Screening', 'SYSTEM', CURRENT_TIMESTAMP),
  ('IMS_INMATE_ATCase', 3, 'Intake', 'SYSTEM', CURRENT_TIMESTAMP),
  ('IMS_INMATE_ATCase', 4, 'Treatment', 'SYSTEM', CURRENT_TIMESTAMP),
  ('IMS_INMATE_ATCase', 5, 'Treatment Review', 'SYSTEM', CURRENT_TIMESTAMP),
  ('IMS_INMATE_ATCase', 6, 'Discharge', 'SYSTEM', CURRENT_TIMESTAMP),
  ('IMS_INMATE_ATCase', 7, 'Discharge Review', 'SYSTEM', CURRENT_TIMESTAMP),
  ('IMS_INMATE_ATCase', 8, 'Suspend', 'SYSTEM', CURRENT_TIMESTAMP),
  ('IMS_INMATE_ATCase', 9, 'Closed', 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

-- OMS agency 10 of the Riverside bookings is the agency of the Riverside contract housing (rule 72 of
-- crm-data.sql): the agency SetInmateInterationAgencyIdJob gives the items of those inmates
INSERT INTO IMS_CORR_CONTRACT_HOUSING_XREF (XREF_RULE_ID, HOUSING_RULE_ID, XREF_ID_TYPE, XREF_ID_VALUE, STATUS_ID)
  VALUES (6792, 72, 'OMS', '10', 1) ON CONFLICT DO NOTHING;
