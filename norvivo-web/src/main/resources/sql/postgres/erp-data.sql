-- Seed data of the ERP schema: the employees of the directory's users (employeeNumber of ldap/ccanet.ldif)
-- and their job codes; 1001 and 1002 work at Riverside (internal employer 201000 of party-data.sql).

INSERT INTO ERP_JOB_INFORMATION (JOB_CODE, JOB_STEP, DESCRIPTION, JOB_GROUP, JOB_GROUP_DESCRIPTION, JOB_CODE_STATUS_ID) VALUES
  ('ADM100', ' ', 'Systems Administrator', 'IT', 'Information Technology', 'A'),
  ('COR200', ' ', 'Correctional Officer', 'SEC', 'Security', 'A');

INSERT INTO ERP_EMPLOYEE_MASTER (ADDRESS_NUMBER, ALPHA_NAME, GENDER, EMPLOYMENT_STATUS, PAY_STATUS, HOME_COMPANY, HOME_COST_CENTER,
    HOME_COST_CENTER_DESC, HOME_COST_CENTER_ADDR_NBR, COST_CENTER, JOB_CODE, JOB_STEP, DATE_OF_ORIGINAL_EMPLOYMENT, DATE_STARTED, DATE_TERMINATED) VALUES
  (1000, 'Administrator, System', 'M', 'F', '0', '00001', '1000100', 'Information Technology', NULL, '1000100', 'ADM100', ' ', DATE '2010-03-01', DATE '2010-03-01', NULL),
  (1001, 'Doe, John A', 'M', 'F', '0', '00001', '2000100', 'Central Facility', 201000, '2000100', 'COR200', ' ', DATE '2015-06-15', DATE '2015-06-15', NULL),
  (1002, 'Expired, Ed', 'M', 'T', '0', '00001', '2000100', 'Central Facility', 201000, '2000100', 'COR200', ' ', DATE '2012-01-09', DATE '2012-01-09', DATE '2020-05-31');
