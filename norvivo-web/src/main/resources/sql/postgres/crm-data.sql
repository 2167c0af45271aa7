-- Corrections contracts: one contract of agency 601 housed at facility 501 with two count rules.
INSERT INTO IMS_CORR_CONTRACT (CONTRACT_ID, CONTRACT_NUMBER, CONTRACT_DESCRIPTION, AGENCY_ID, STATUS_ID, EFFECTIVE_DATE)
  VALUES (1, 'IGA-2026-01', 'State inmates at North County', 601, 1, DATE '2020-01-01');
INSERT INTO IMS_CORR_CONTRACT_HOUSING (HOUSING_RULE_ID, CONTRACT_ID, AGENCY_ID, FACILITY_ID, EFFECTIVE_DATE)
  VALUES (1, 1, 601, 501, DATE '2020-01-01');
INSERT INTO IMS_CONTRACT_COUNT_RULE (RULE_ID, HOUSING_RULE_ID, CONTRACT_ID, AGENCY_ID, FACILITY_ID, COUNT_SEQUENCE, DESCRIPTION, SEX_ID, COUNT_TYPE_ID, EFFECTIVE_DATE) VALUES
  (1, 1, 1, 601, 501, 1, 'State male general population', 1, 1, DATE '2020-01-01'),
  (2, 1, 1, 601, 501, 2, 'State female general population', 2, 1, DATE '2020-01-01');
-- Jurisdiction agency levels (party role types of an agency organisation) and their common list.
INSERT INTO COR_PRTY_ROLE_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (41, 'JurisdictionAgencyTypeFederal', 'Federal'), (42, 'JurisdictionAgencyTypeState', 'State'),
  (43, 'JurisdictionAgencyTypeLocal', 'Local') ON CONFLICT DO NOTHING;
INSERT INTO COR_COMMON_LIST_CONFIG (LIST_ID, LIST_NAME, DESCRIPTION, LIST_CLASS, LIST_QUALIFIER) VALUES
  (7101, 'JurisdictionAgencyTypeList', 'Jurisdiction agency types', 'com.norvivo.core.common.commonlist.LookUpListProxy',
   'CONTEXT{core} TABLE_VIEW{JURIS_AGENCY_TYPE_VIEW} ID{ID} DESCRIPTION{DESCRIPTION} DISPLAY_DESCRIPTION{DISPLAY_DESC}')
  ON CONFLICT DO NOTHING;
-- A contract of the Tennessee Department of Correction (party 4 of party-data.sql) housed at Riverside (party 2),
-- the facility the population count verification lists (an internal employer with an FDM facility id).
INSERT INTO IMS_CORR_CONTRACT (CONTRACT_ID, CONTRACT_NUMBER, CONTRACT_DESCRIPTION, AGENCY_ID, STATUS_ID, EFFECTIVE_DATE)
  VALUES (72, 'TDOC-2026-72', 'State inmates at Riverside', 4, 1, DATE '2020-01-01') ON CONFLICT DO NOTHING;
INSERT INTO IMS_CORR_CONTRACT_HOUSING (HOUSING_RULE_ID, CONTRACT_ID, AGENCY_ID, FACILITY_ID, EFFECTIVE_DATE)
  VALUES (72, 72, 4, 2, DATE '2020-01-01') ON CONFLICT DO NOTHING;
INSERT INTO IMS_CONTRACT_COUNT_RULE (RULE_ID, HOUSING_RULE_ID, CONTRACT_ID, AGENCY_ID, FACILITY_ID, COUNT_SEQUENCE, DESCRIPTION, SEX_ID, COUNT_TYPE_ID, EFFECTIVE_DATE) VALUES
  (72, 72, 72, 4, 2, 72, 'TDOC male medium custody', 1, 1, DATE '2020-01-01') ON CONFLICT DO NOTHING;
