-- A clinic (organisation 100, system CLINIC1 of application GPMS) with one scheduler, one provider,
-- the dictionaries of the schedule, the patient of inmate A1001 (MRN = permanent id 1) and the
-- translation of the clinic's location to its organisation.
INSERT INTO TW_ORGANIZATION (ORGANIZATION_ID, ORGANIZATION_NAME) VALUES (100, 'SAMPLE CLINIC');
INSERT INTO TW_USER (USER_ID, USERNAME, FULL_NAME, DEFAULT_SYSTEM_ID) VALUES (10, 'drsmith', 'SMITH, ANNA', 'CLINIC1');
INSERT INTO TW_SYSTEM_APPLICATION (USER_ID, APPLICATION_ID, SYSTEM_ID, SYSTEM_NAME, SYSTEM_CLIENT_STDTZ, ORGANIZATION_ID)
VALUES (10, 'GPMS', 'CLINIC1', 'Sample Clinic', 'CST', 100);
INSERT INTO TW_DICTIONARY (DICTIONARY_TABLE_NAME, ENTRY_ID, ENTRY_MNEMONIC, ENTRY_NAME) VALUES
  ('Appointment_Type_DE', 1, 'SICK', 'Sick call'),
  ('Appointment_Type_DE', 2, 'FU', 'Follow up'),
  ('Appointment_Status_DE', 11, 'Pen', 'Pending'),
  ('Appointment_Status_DE', 12, 'Arr', 'Arrived'),
  ('Appointment_Status_DE', 13, 'Can', 'Canceled'),
  ('Location_DE', 21, 'CLINIC-A', 'Clinic A');
INSERT INTO TW_PROVIDER (PERSON_ID, LAST_NAME, FIRST_NAME, ENTRY_CODE, USERNAME, ORGANIZATION_ID) VALUES (50, 'JONES', 'MARK', 'JONESM', 'mjones', 100);
INSERT INTO TW_PATIENT (PERSON_ID, MRN, ORGANIZATION_ID, AGENCY_NBR, LAST_NAME, FIRST_NAME, MIDDLE_NAME, BIRTH_DATE)
VALUES (70, '1', 100, '10', 'DOE', 'JOHN', 'Q', '1980-03-14');
INSERT INTO CONNECTR_TRANSLATION_TABLE (TABLE_ID, TABLE_NAME, TABLE_DESCRIPTION) VALUES (1, 'Facility_To_Org_Live', 'Clinic locations of each organisation');
INSERT INTO CONNECTR_TRANSLATION_VALUE (TABLE_ENTRY_ID, TABLE_ID, TABLE_INPUT1, TABLE_INPUT2, TABLE_INPUT3, TABLE_OUTPUT) VALUES (1, 1, 'CLINIC-A', '', '', '100');
