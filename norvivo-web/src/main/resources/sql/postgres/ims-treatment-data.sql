-- Seed of the addictions treatment (bp) file of the inmate case file (after ims-case-data.sql): the
-- case that InmateUI's AddictionsService creates at the top of structure type
-- AddictionsPlacementStructureType and works through workflow IMS_INMATE_ATCase; its reference is
-- "AT/Case_" and the 8-digit date (BPInteractionHelper finds the case by that 17-character part),
-- it starts at status REQUEST. Its intake folder ("Intake" under the case) regenerates the case's
-- clinical file id sheet (Clinical_File_ID_Sheet.pdf in the case's folder). Re-runnable.

INSERT INTO IMS_INTERACTION_TYPE (INTERACTION_TYPE_ID, DESCRIPTION, DISPLAY_DESC, HELPER_CLASS_NAME, INTERACTION_CLASS_NAME,
  CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6781, 'AddictionsCaseInteractionType', 'Addictions treatment case', 'com.norvivo.ims.bp.interaction.BPInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6782, 'AddictionsIntakeInteractionType', 'Intake', 'com.norvivo.ims.bp.interaction.BPInteractionHelper',
   'com.norvivo.ims.common.info.Interaction', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;

INSERT INTO IMS_ITEM_STRUCTURE (STRUCTURE_ID, STRUCTURE_TYPE_ID, ITEM_TYPE_ID, PARENT_STRUCTURE_ID, ITEM_SORT_SEQ,
  LEVEL_DISPLAY_DESC, ITEM_ATTRIBUTES, ITEM_EDIT_RULE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6781, 3, 6781, NULL, 1, 'Case',
   'interactionReference#"AT/Case_" + item.getInteractionTimestamp().getDateAsString("yyyymmdd")#@interactionStatus#"REQUEST"#',
   'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (6782, 3, 6782, 6781, 1, 'Intake', 'interactionReference#"Intake"#', 'true', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
ON CONFLICT DO NOTHING;
