-- Jurisdiction agency seed (loaded after party-data.sql): the Tennessee Department of Correction
-- (party 4) is a parent agency, as the agency screen saves an agency that has no parent agency; the
-- milestone screen offers the parent agencies. Re-runnable.
INSERT INTO COR_PRTY_ROLE (PARTY_ROLE_ID, PARTY_ID, ROLE_TYPE_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE)
  VALUES (14, 4, 18, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
