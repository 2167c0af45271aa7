-- Financial data mart stand-in seed (fdm-schema.sql): the ledger of Riverside Correctional Facility
-- for January to March 2024 and of Hill County Detention Center for January and February 2024, by
-- account; revenue and variable expense entries carry the invoice they were posted from (Riverside's
-- March food service from two). Re-runnable.

INSERT INTO FDM_ACCOUNT (ACCOUNT_NBR, ACCOUNT_NAME, ACCOUNT_KIND) VALUES
  ('4000', 'Per diem billing', 'REVENUE'),
  ('4100', 'Commissary commissions', 'REVENUE'),
  ('5000', 'Salaries and wages', 'FIXED'),
  ('5100', 'Facility lease', 'FIXED'),
  ('6000', 'Food service', 'VARIABLE'),
  ('6100', 'Inmate medical', 'VARIABLE')
ON CONFLICT DO NOTHING;

INSERT INTO FDM_INVOICE (INVOICE_NBR, ACCOUNT_NBR, FACILITY_NAME, INVOICE_DATE, PARTY_NAME, DESCRIPTION, AMOUNT) VALUES
  ('RCF-202401-4000', '4000', 'Riverside Correctional Facility', DATE '2024-01-28', 'State Department of Corrections', 'Inmate days billed', 1500000.00),
  ('RCF-202401-4100', '4100', 'Riverside Correctional Facility', DATE '2024-01-28', 'Commissary vendor', 'Commission on sales', 25000.00),
  ('RCF-202401-6000', '6000', 'Riverside Correctional Facility', DATE '2024-01-28', 'Food service vendor', 'Meals served', 120000.00),
  ('RCF-202401-6100', '6100', 'Riverside Correctional Facility', DATE '2024-01-28', 'Medical services vendor', 'Outside medical care', 90000.00),
  ('RCF-202402-4000', '4000', 'Riverside Correctional Facility', DATE '2024-02-28', 'State Department of Corrections', 'Inmate days billed', 1450000.00),
  ('RCF-202402-4100', '4100', 'Riverside Correctional Facility', DATE '2024-02-28', 'Commissary vendor', 'Commission on sales', 24000.00),
  ('RCF-202402-6000', '6000', 'Riverside Correctional Facility', DATE '2024-02-28', 'Food service vendor', 'Meals served', 118000.00),
  ('RCF-202402-6100', '6100', 'Riverside Correctional Facility', DATE '2024-02-28', 'Medical services vendor', 'Outside medical care', 95000.00),
  ('RCF-202403-4000', '4000', 'Riverside Correctional Facility', DATE '2024-03-28', 'State Department of Corrections', 'Inmate days billed', 1520000.00),
  ('RCF-202403-4100', '4100', 'Riverside Correctional Facility', DATE '2024-03-28', 'Commissary vendor', 'Commission on sales', 26500.00),
  ('RCF-202403-6000', '6000', 'Riverside Correctional Facility', DATE '2024-03-28', 'Food service vendor', 'Meals served', 70000.00),
  ('RCF-202403-6001', '6000', 'Riverside Correctional Facility', DATE '2024-03-14', 'Food service vendor', 'Holiday meals', 51000.00),
  ('RCF-202403-6100', '6100', 'Riverside Correctional Facility', DATE '2024-03-28', 'Medical services vendor', 'Outside medical care', 88000.00),
  ('HCD-202401-4000', '4000', 'Hill County Detention Center', DATE '2024-01-28', 'State Department of Corrections', 'Inmate days billed', 700000.00),
  ('HCD-202401-4100', '4100', 'Hill County Detention Center', DATE '2024-01-28', 'Commissary vendor', 'Commission on sales', 12000.00),
  ('HCD-202401-6000', '6000', 'Hill County Detention Center', DATE '2024-01-28', 'Food service vendor', 'Meals served', 65000.00),
  ('HCD-202401-6100', '6100', 'Hill County Detention Center', DATE '2024-01-28', 'Medical services vendor', 'Outside medical care', 40000.00),
  ('HCD-202402-4000', '4000', 'Hill County Detention Center', DATE '2024-02-28', 'State Department of Corrections', 'Inmate days billed', 690000.00),
  ('HCD-202402-4100', '4100', 'Hill County Detention Center', DATE '2024-02-28', 'Commissary vendor', 'Commission on sales', 11500.00),
  ('HCD-202402-6000', '6000', 'Hill County Detention Center', DATE '2024-02-28', 'Food service vendor', 'Meals served', 64000.00),
  ('HCD-202402-6100', '6100', 'Hill County Detention Center', DATE '2024-02-28', 'Medical services vendor', 'Outside medical care', 42000.00)
ON CONFLICT DO NOTHING;

INSERT INTO FDM_LEDGER (LEDGER_ID, FACILITY_NAME, YEAR_MONTH, ACCOUNT_NBR, ENTRY_DATE, DESCRIPTION, INVOICE_NBR, AMOUNT) VALUES
  (1, 'Riverside Correctional Facility', '202401', '4000', DATE '2024-01-28', 'Inmate days billed', 'RCF-202401-4000', 1500000.00),
  (2, 'Riverside Correctional Facility', '202401', '4100', DATE '2024-01-28', 'Commission on sales', 'RCF-202401-4100', 25000.00),
  (3, 'Riverside Correctional Facility', '202401', '5000', DATE '2024-01-28', 'Payroll', NULL, 800000.00),
  (4, 'Riverside Correctional Facility', '202401', '5100', DATE '2024-01-28', 'Monthly lease', NULL, 150000.00),
  (5, 'Riverside Correctional Facility', '202401', '6000', DATE '2024-01-28', 'Meals served', 'RCF-202401-6000', 120000.00),
  (6, 'Riverside Correctional Facility', '202401', '6100', DATE '2024-01-28', 'Outside medical care', 'RCF-202401-6100', 90000.00),
  (7, 'Riverside Correctional Facility', '202402', '4000', DATE '2024-02-28', 'Inmate days billed', 'RCF-202402-4000', 1450000.00),
  (8, 'Riverside Correctional Facility', '202402', '4100', DATE '2024-02-28', 'Commission on sales', 'RCF-202402-4100', 24000.00),
  (9, 'Riverside Correctional Facility', '202402', '5000', DATE '2024-02-28', 'Payroll', NULL, 800000.00),
  (10, 'Riverside Correctional Facility', '202402', '5100', DATE '2024-02-28', 'Monthly lease', NULL, 150000.00),
  (11, 'Riverside Correctional Facility', '202402', '6000', DATE '2024-02-28', 'Meals served', 'RCF-202402-6000', 118000.00),
  (12, 'Riverside Correctional Facility', '202402', '6100', DATE '2024-02-28', 'Outside medical care', 'RCF-202402-6100', 95000.00),
  (13, 'Riverside Correctional Facility', '202403', '4000', DATE '2024-03-28', 'Inmate days billed', 'RCF-202403-4000', 1520000.00),
  (14, 'Riverside Correctional Facility', '202403', '4100', DATE '2024-03-28', 'Commission on sales', 'RCF-202403-4100', 26500.00),
  (15, 'Riverside Correctional Facility', '202403', '5000', DATE '2024-03-28', 'Payroll', NULL, 800000.00),
  (16, 'Riverside Correctional Facility', '202403', '5100', DATE '2024-03-28', 'Monthly lease', NULL, 150000.00),
  (17, 'Riverside Correctional Facility', '202403', '6000', DATE '2024-03-28', 'Meals served', 'RCF-202403-6000', 70000.00),
  (18, 'Riverside Correctional Facility', '202403', '6100', DATE '2024-03-28', 'Outside medical care', 'RCF-202403-6100', 88000.00),
  (19, 'Hill County Detention Center', '202401', '4000', DATE '2024-01-28', 'Inmate days billed', 'HCD-202401-4000', 700000.00),
  (20, 'Hill County Detention Center', '202401', '4100', DATE '2024-01-28', 'Commission on sales', 'HCD-202401-4100', 12000.00),
  (21, 'Hill County Detention Center', '202401', '5000', DATE '2024-01-28', 'Payroll', NULL, 420000.00),
  (22, 'Hill County Detention Center', '202401', '5100', DATE '2024-01-28', 'Monthly lease', NULL, 60000.00),
  (23, 'Hill County Detention Center', '202401', '6000', DATE '2024-01-28', 'Meals served', 'HCD-202401-6000', 65000.00),
  (24, 'Hill County Detention Center', '202401', '6100', DATE '2024-01-28', 'Outside medical care', 'HCD-202401-6100', 40000.00),
  (25, 'Hill County Detention Center', '202402', '4000', DATE '2024-02-28', 'Inmate days billed', 'HCD-202402-4000', 690000.00),
  (26, 'Hill County Detention Center', '202402', '4100', DATE '2024-02-28', 'Commission on sales', 'HCD-202402-4100', 11500.00),
  (27, 'Hill County Detention Center', '202402', '5000', DATE '2024-02-28', 'Payroll', NULL, 420000.00),
  (28, 'Hill County Detention Center', '202402', '5100', DATE '2024-02-28', 'Monthly lease', NULL, 60000.00),
  (29, 'Hill County Detention Center', '202402', '6000', DATE '2024-02-28', 'Meals served', 'HCD-202402-6000', 64000.00),
  (30, 'Hill County Detention Center', '202402', '6100', DATE '2024-02-28', 'Outside medical care', 'HCD-202402-6100', 42000.00),
  (31, 'Riverside Correctional Facility', '202403', '6000', DATE '2024-03-14', 'Holiday meals', 'RCF-202403-6001', 51000.00)
ON CONFLICT DO NOTHING;
