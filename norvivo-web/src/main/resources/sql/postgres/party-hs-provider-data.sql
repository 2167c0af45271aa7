-- Seed of the health-services provider screens: the party role, relationship, alternate id and
-- accreditation types they use, a customer role for a facility (the consumer of service
-- agreements), the review event types and their resource types, and a badge holder to make a
-- provider from. Re-runnable (ON CONFLICT DO NOTHING).

INSERT INTO COR_PRTY_ROLE_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (50, 'HSProvPeerReviewOrg', 'Peer review organization'), (51, 'HSProvCredVerificationOrg', 'Credential verification organization'),
  (52, 'HSProvSpecialtyBoard', 'Specialty board')
  ON CONFLICT DO NOTHING;

INSERT INTO COR_PRTY_RELATIONSHIP_TYPE (ID, DESCRIPTION, DISPLAY_DESC, FROM_ROLE_TYPE_ID, TO_ROLE_TYPE_ID) VALUES
  (40, 'HSProvIndvServiceAgreement', 'Service agreement', 12, 32), (41, 'HSProvOrgServiceAgreement', 'Service agreement', 12, 15),
  (42, 'HSProvPeerReview', 'Peer review', 12, 50), (43, 'HSProvCredReview', 'Credential review', 12, 51)
  ON CONFLICT DO NOTHING;

INSERT INTO COR_PRTY_ALTID_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES (40, 'HSPID', 'Health services provider id') ON CONFLICT DO NOTHING;

INSERT INTO COR_ORG_ACCRED_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (40, 'JCAHO', 'Joint Commission on Accreditation of Healthcare Organizations') ON CONFLICT DO NOTHING;

-- Riverside Correctional Facility (party 2, party-data.sql) buys provider services
INSERT INTO COR_PRTY_ROLE (PARTY_ROLE_ID, PARTY_ID, ROLE_TYPE_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (40, 2, 12, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;

INSERT INTO COR_RES_TYPE (ID, DESCRIPTION, DISPLAY_DESC, UOM_TYPE_ID, STANDARD_COST) VALUES
  (40, 'SrvHSProvPeerRvw', 'Provider peer review', 1, 0), (41, 'SrvHSProvCredRvw', 'Provider credential review', 1, 0)
  ON CONFLICT DO NOTHING;

INSERT INTO COR_EVENT_TYPE (ID, DESCRIPTION, DISPLAY_DESC, RESOURCE_TYPE_ID) VALUES
  (40, 'PerformHSProvPeerReview', 'Provider peer review', 40),
  (41, 'PerformHSProvInitCredRvwNonJCAHO', 'Initial credential review', 41),
  (42, 'PerformHSProvReCredRvwNonJCAHO', 'Credential re-review', 41),
  (43, 'PerformHSProvInitCredRvwJCAHO', 'Initial credential review (JCAHO)', 41),
  (44, 'PerformHSProvReCredRvwJCAHO', 'Credential re-review (JCAHO)', 41)
  ON CONFLICT DO NOTHING;

INSERT INTO BMS_PERSONS (BMSID, LASTNAME, FIRSTNAME, BADGETYPE, BADGE_NUMBER, SHORT_EMPLOYEE_NUMBER, EMPLOYEE_NUMBER, FACILITY_CODE, FACILITY_NAME, JOB_DESCRIPTION, GENDER, BIRTH_DATE, IS_TERMINATED, DENIEDACCESS) VALUES
  ('B2001', 'Hale', 'Nora', 'CONTRACTOR', '2001', '2001', '00002001', '2000100', 'Central Facility', 'Nurse Practitioner', 'F', '1978-09-14', 'N', 'N')
  ON CONFLICT DO NOTHING;

-- the badge holder is also an ERP employee (address number = badge number), still employed
INSERT INTO ERP_EMPLOYEE_MASTER (ADDRESS_NUMBER, ALPHA_NAME, GENDER, EMPLOYMENT_STATUS, PAY_STATUS, HOME_COMPANY, HOME_COST_CENTER,
    HOME_COST_CENTER_DESC, HOME_COST_CENTER_ADDR_NBR, COST_CENTER, JOB_CODE, JOB_STEP, DATE_OF_ORIGINAL_EMPLOYMENT, DATE_STARTED, DATE_TERMINATED) VALUES
  (2001, 'Hale, Nora', 'F', 'F', '0', '00001', '2000100', 'Central Facility', 5001, '2000100', 'COR200', ' ', DATE '2019-11-04', DATE '2019-11-04', NULL)
  ON CONFLICT DO NOTHING;

-- a school, an outside employer and a specialty board that provider education, work history and
-- certificates name
INSERT INTO COR_PRTY (PARTY_ID, ENTITY_TYPE_ID, INTERNAL_IND, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (40, 2, 'N', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP), (41, 2, 'N', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (42, 2, 'N', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
  ON CONFLICT DO NOTHING;
INSERT INTO COR_ORG (PARTY_ID, NAME, TIME_ZONE_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (40, 'Vanderbilt School of Nursing', 'America/Chicago', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (41, 'Saint Thomas Hospital', 'America/Chicago', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (42, 'American Academy of Nurse Practitioners', 'America/Chicago', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
  ON CONFLICT DO NOTHING;
INSERT INTO COR_PRTY_ROLE (PARTY_ROLE_ID, PARTY_ID, ROLE_TYPE_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (41, 40, 16, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP), (42, 41, 11, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (43, 42, 52, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP)
  ON CONFLICT DO NOTHING;

INSERT INTO HS_PROV_INS_POLICY_TYP (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Occurrence', 'Occurrence'), (2, 'ClaimsMade', 'Claims made')
  ON CONFLICT DO NOTHING;
INSERT INTO HS_PROV_INDV_PRIV_STATUS (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Active', 'Active'), (2, 'Inactive', 'Inactive')
  ON CONFLICT DO NOTHING;
INSERT INTO HS_PROV_INDV_EDU_LEVEL (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Undergraduate', 'Undergraduate'), (2, 'Graduate', 'Graduate')
  ON CONFLICT DO NOTHING;
INSERT INTO HS_PROV_INDV_SPCLCERT_STAT (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Active', 'Active'), (2, 'Expired', 'Expired')
  ON CONFLICT DO NOTHING;
INSERT INTO HS_PROV_INDV_PEERRVW_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Routine', 'Routine'), (2, 'Focused', 'Focused')
  ON CONFLICT DO NOTHING;
INSERT INTO HS_PROV_INDV_PEERRVW_RSN (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Annual', 'Annual'), (2, 'Complaint', 'Complaint')
  ON CONFLICT DO NOTHING;
INSERT INTO HS_PROV_INDV_PEERRVW_RSLT (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Satisfactory', 'Satisfactory'), (2, 'Unsatisfactory', 'Unsatisfactory')
  ON CONFLICT DO NOTHING;

-- an instructor under a service agreement with Riverside: the staff that the IMS event schedules
-- and events of Riverside offer (EventSchedUI.getEventStaffOpts)
INSERT INTO COR_PRTY (PARTY_ID, ENTITY_TYPE_ID, INTERNAL_IND, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6720, 1, 'N', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO COR_PER (PARTY_ID, FIRST_NAME, LAST_NAME, PROF_TITLE, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6720, 'Owen', 'Ward', 'Instructor', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO COR_PRTY_ROLE (PARTY_ROLE_ID, PARTY_ID, ROLE_TYPE_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6720, 6720, 32, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO HS_PROVIDER (PROVIDER_ID, NAME, ENTITY_TYPE_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6720, 'Ward, Owen', 1, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO HS_PROV_INDV (PROVIDER_ID, PARTY_ROLE_ID, PEER_REVIEW_REQ_FLAG, CRED_REVIEW_REQ_FLAG, UR_PROVIDER_FLAG) VALUES
  (6720, 6720, 'N', 'N', 'N') ON CONFLICT DO NOTHING;
INSERT INTO COR_PRTY_RELATIONSHIP (PARTY_RELATIONSHIP_ID, RELATIONSHIP_TYPE_ID, FROM_PARTY_ROLE_ID, TO_PARTY_ROLE_ID, BEGIN_DATE,
  CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6720, 40, 40, 6720, TIMESTAMP '2020-01-01 00:00:00', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
INSERT INTO COR_AGREEMENT (AGREEMENT_ID, PARTY_RELATIONSHIP_ID, AGREEMENT_NUMBER, AGREEMENT_NAME, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (6720, 6720, 'RCF-6720', 'Vocational instruction', 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING;
-- the employee rules of the provider synchronization (SyncProviderJob; COR_RULE filters as
-- FilterProcessorUtil encodes them): the employees of the internal employers with the job code of an
-- addictions counselor (CNS100) or a teacher (EDU100) are kept as providers
INSERT INTO COR_RULE (RULE_ID, RULE_KEY, RULE_TYPE_DESCRIPTION_ID, STATUS_ID, RULE_TEXT, CREATED_BY, CREATED_DATE)
SELECT NEXTVAL('COR_RULE_SEQ'), R.RULE_KEY, 1, 1, CONVERT_TO(R.RULE_TEXT, 'UTF8'), 'SYSTEM', CURRENT_TIMESTAMP
FROM (VALUES ('ProviderSnyc_Addictions', '<java class="java.beans.XMLDecoder"><object class="java.util.HashMap"><void method="put"><string>operator</string><string>and</string></void>'
          || '<void method="put"><string>value</string><object class="java.util.ArrayList"><void method="add"><object class="java.util.HashMap">'
          || '<void method="put"><string>fieldName</string><string>jobCode</string></void><void method="put"><string>operator</string><string>equals</string></void>'
          || '<void method="put"><string>value</string><string>CNS100</string></void></object></void></object></void></object></java>'),
             ('ProviderSnyc_Education', '<java class="java.beans.XMLDecoder"><object class="java.util.HashMap"><void method="put"><string>operator</string><string>and</string></void>'
          || '<void method="put"><string>value</string><object class="java.util.ArrayList"><void method="add"><object class="java.util.HashMap">'
          || '<void method="put"><string>fieldName</string><string>jobCode</string></void><void method="put"><string>operator</string><string>equals</string></void>'
          || '<void method="put"><string>value</string><string>EDU100</string></void></object></void></object></void></object></java>')) AS R (RULE_KEY, RULE_TEXT)
WHERE NOT EXISTS (SELECT 1 FROM COR_RULE C WHERE C.RULE_KEY = R.RULE_KEY);
