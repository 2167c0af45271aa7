-- HR access seed (after security-data.sql): the access targets the HR data-file screen checks (view), granted to CCANET_ADMINS.

INSERT INTO SEC_TARGET (TARGET_ID, TARGET_NAME, TARGET_TYPE_ID, CREATED_BY, CREATED_DATE) VALUES
  (601, 'hr.dataFile.employment.ThomasThorngrenEWVDownload', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (602, 'hr.dataFile.insurance.BCBSEdiDownload', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (603, 'hr.dataFile.insurance.DefinityHealthEdiDownload', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (604, 'hr.dataFile.insurance.ExpressScriptsEdiDownload', 2, 'SYSTEM', CURRENT_TIMESTAMP),
  (605, 'hr.dataFile.insurance.AetnaEdiDownload', 2, 'SYSTEM', CURRENT_TIMESTAMP);
INSERT INTO SEC_PRIVILEGE (PRIVILEGE_ID, TARGET_ID, PRIVILEGE_TYPE_ID, PRIVILEGE_STATUS_ID, DESCRIPTION, CREATED_BY, CREATED_DATE) VALUES
  (601, 601, 5, 2, 'Download the Thomas and Thorngren EWV and paycard files', 'SYSTEM', CURRENT_TIMESTAMP),
  (602, 602, 5, 2, 'Download the BCBS EDI file', 'SYSTEM', CURRENT_TIMESTAMP),
  (603, 603, 5, 2, 'Download the Definity Health EDI file', 'SYSTEM', CURRENT_TIMESTAMP),
  (604, 604, 5, 2, 'Download the Express Scripts EDI file', 'SYSTEM', CURRENT_TIMESTAMP),
  (605, 605, 5, 2, 'Download the Aetna and other insurance files', 'SYSTEM', CURRENT_TIMESTAMP);
INSERT INTO SEC_ROLE_PRIVILEGE (ROLE_PRIVILEGE_ID, ROLE_ID, PRIVILEGE_ID, CREATED_BY, CREATED_DATE) VALUES
  (601, 1, 601, 'SYSTEM', CURRENT_TIMESTAMP),
  (602, 1, 602, 'SYSTEM', CURRENT_TIMESTAMP),
  (603, 1, 603, 'SYSTEM', CURRENT_TIMESTAMP),
  (604, 1, 604, 'SYSTEM', CURRENT_TIMESTAMP),
  (605, 1, 605, 'SYSTEM', CURRENT_TIMESTAMP);
