-- Stand-in of the company's financial data mart (DataSource jdbc/FDM_CCADS of META-INF/context.xml),
-- an outside database that the financial dashboard's report designs (finance/reports/*.jrxml) read:
-- the data mart's database is an outside one, so these plain tables hold what it would answer.
-- FDM_LEDGER: amounts by facility (its name, as COR_FACILITY.NAME), month (YEAR_MONTH yyyyMM) and
-- account; FDM_ACCOUNT: the account's kind (REVENUE, FIXED or VARIABLE expense); FDM_INVOICE: the
-- invoices a ledger entry was posted from, by number, with their account.

CREATE TABLE IF NOT EXISTS FDM_ACCOUNT (
  ACCOUNT_NBR    VARCHAR(20)   NOT NULL PRIMARY KEY,
  ACCOUNT_NAME   VARCHAR(100)  NOT NULL,
  ACCOUNT_KIND   VARCHAR(10)   NOT NULL
);

CREATE TABLE IF NOT EXISTS FDM_INVOICE (
  INVOICE_NBR    VARCHAR(20)   NOT NULL PRIMARY KEY,
  ACCOUNT_NBR    VARCHAR(20)   NOT NULL REFERENCES FDM_ACCOUNT (ACCOUNT_NBR),
  FACILITY_NAME  VARCHAR(100)  NOT NULL,
  INVOICE_DATE   DATE          NOT NULL,
  PARTY_NAME     VARCHAR(100)  NOT NULL,
  DESCRIPTION    VARCHAR(255),
  AMOUNT         NUMERIC(14,2) NOT NULL
);

CREATE TABLE IF NOT EXISTS FDM_LEDGER (
  LEDGER_ID      BIGINT        NOT NULL PRIMARY KEY,
  FACILITY_NAME  VARCHAR(100)  NOT NULL,
  YEAR_MONTH     VARCHAR(6)    NOT NULL,
  ACCOUNT_NBR    VARCHAR(20)   NOT NULL REFERENCES FDM_ACCOUNT (ACCOUNT_NBR),
  ENTRY_DATE     DATE          NOT NULL,
  DESCRIPTION    VARCHAR(255),
  INVOICE_NBR    VARCHAR(20)   REFERENCES FDM_INVOICE (INVOICE_NBR),
  AMOUNT         NUMERIC(14,2) NOT NULL
);
