-- Jurisdiction agency seed (loaded after party-data.sql): the Tennessee Department of Correction
-- (party 4) is a parent agency, as the agency screen saves an agency that has no parent agency; the
-- milestone screen offers the parent agencies. Re-runnable.
INSERT INTO COR_PRTY_ROLE (PARTY_ROLE_ID, PARTY_ID, ROLE_TYPE_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE)
  VALUES (14, 4, 18, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
-- The agency of inmate A1001 (Tennessee Department of Correction, party 4) as CCAInmateService asks for it:
-- by its organization GUID, whose OMS customer ids include agency 10.
INSERT INTO COR_PRTY_ALTID_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES (7211, 'ORG_GUID', 'Organization GUID') ON CONFLICT DO NOTHING;
INSERT INTO COR_PRTY_ALTID (ALT_ID, PARTY_ID, ALTID_TYPE_ID, ALTID_VALUE, CREATED_BY, CREATED_DATE) VALUES
  (7211, 4, 7211, 'F3A1C2D4-0010-4C6E-9B7A-CCA000000010', 'SYSTEM', CURRENT_TIMESTAMP),
  (7212, 4, (SELECT ID FROM COR_PRTY_ALTID_TYPE WHERE DESCRIPTION = 'OMSCUSTID'), '10', 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
