-- ERP schema (PostgreSQL 15) of core/erp: the employee master and the job codes the web application reads
-- from the ERP (EmployeeMasterDAOImpl, JobInformationDAOImpl), kept here in tables of its own database.

CREATE TABLE ERP_JOB_INFORMATION (
  JOB_CODE               VARCHAR(10)  NOT NULL,
  JOB_STEP               VARCHAR(10)  NOT NULL DEFAULT ' ',
  DESCRIPTION            VARCHAR(100),
  JOB_GROUP              VARCHAR(10),
  JOB_GROUP_DESCRIPTION  VARCHAR(100),
  JOB_CODE_STATUS_ID     VARCHAR(10),
  PRIMARY KEY (JOB_CODE, JOB_STEP)
);

CREATE TABLE ERP_EMPLOYEE_MASTER (
  ADDRESS_NUMBER               BIGINT       NOT NULL PRIMARY KEY,
  ALPHA_NAME                   VARCHAR(100) NOT NULL,
  EMPLOYEE_TAX_ID              VARCHAR(20),
  ALT_EMPLOYEE_NBR             VARCHAR(20),
  GENDER                       CHAR(1),
  EMPLOYMENT_STATUS            VARCHAR(10),
  PAY_STATUS                   VARCHAR(10),
  HOME_COMPANY                 VARCHAR(10),
  HOME_COST_CENTER             VARCHAR(20),
  HOME_COST_CENTER_DESC        VARCHAR(100),
  HOME_COST_CENTER_ADDR_NBR    BIGINT,
  COST_CENTER                  VARCHAR(20),
  JOB_CODE                     VARCHAR(10),
  JOB_STEP                     VARCHAR(10),
  DATE_OF_ORIGINAL_EMPLOYMENT  TIMESTAMP,
  DATE_STARTED                 TIMESTAMP,
  DATE_TERMINATED              TIMESTAMP
);
