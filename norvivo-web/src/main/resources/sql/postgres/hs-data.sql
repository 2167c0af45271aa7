-- Health-services provider seed: entity types, a few taxonomy codes (a type row has
-- classification 00 and specialty 00000X) and privileges (HCAs).

INSERT INTO HS_PROV_ENTITY_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'INDV', 'Individual'), (2, 'ORG', 'Organizational');

INSERT INTO HS_TAXONOMY (TAXONOMY_CODE, TYPE_CODE, CLASSIFICATION_CODE, SPECIALTY_CODE, DESCRIPTION, ENTITY_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  ('20', '20', '00', '00000X', 'Allopathic & Osteopathic Physicians', 1, 'SYSTEM', CURRENT_TIMESTAMP),
  ('207Q00000X', '20', '7Q', '00000X', 'Family Medicine', 1, 'SYSTEM', CURRENT_TIMESTAMP),
  ('207QA0505X', '20', '7Q', 'A0505X', 'Adult Medicine', 1, 'SYSTEM', CURRENT_TIMESTAMP),
  ('36', '36', '00', '00000X', 'Physician Assistants & Advanced Practice Nursing Providers', 1, 'SYSTEM', CURRENT_TIMESTAMP),
  ('363L00000X', '36', '3L', '00000X', 'Nurse Practitioner', 1, 'SYSTEM', CURRENT_TIMESTAMP);

INSERT INTO HS_PRIVILEGE (PRIVILEGE_ID, NAME, DESCRIPTION) VALUES
  (1, 'Prescribe', 'Prescribe medication'),
  (2, 'Admit', 'Admit to the infirmary'),
  (3, 'Suture', 'Minor surgery and suturing');

INSERT INTO HS_TAXONOMY_PRIVILEGE (TAXONOMY_CODE, PRIVILEGE_ID) VALUES
  ('207Q00000X', 1), ('207Q00000X', 2), ('363L00000X', 1);
