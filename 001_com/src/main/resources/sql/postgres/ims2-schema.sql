-- IMS booking (ims2 BookingSqlMapDao): one row per booking of an inmate (customer id) at an agency,
-- with the ids handed out at booking (booking, PIN, permanent id, resource), commitment and release.

CREATE SEQUENCE IMS_BOOKING_SEQ START WITH 1000;
CREATE SEQUENCE IMS_PIN_SEQ START WITH 1000;
CREATE SEQUENCE IMS_PCP_SEQ START WITH 1000;
CREATE SEQUENCE IMS_RESOURCE_SEQ START WITH 1000;

CREATE TABLE IMS_BOOKING (
  BOOKING_ID               INTEGER       NOT NULL PRIMARY KEY,
  PIN_ID                   VARCHAR(20),
  PERMANENT_ID             VARCHAR(20),
  RESOURCE_ID              VARCHAR(20),
  CUSTOMER_ID              VARCHAR(20),
  AGENCY_ID                VARCHAR(20),
  JLOCAT                   VARCHAR(20),
  LAST_NAME                VARCHAR(60),
  FIRST_NAME               VARCHAR(60),
  MIDDLE                   VARCHAR(60),
  AFFIX                    VARCHAR(10),
  SID                      VARCHAR(20),
  FBI                      VARCHAR(20),
  BIRTH_DATE               TIMESTAMP,
  SEX_CODE                 VARCHAR(10),
  RACE_CODE                VARCHAR(10),
  ETHNICITY_CODE           VARCHAR(10),
  SS_NUMBER                VARCHAR(11),
  COUNTY_CODE              VARCHAR(10),
  COMMITTING_AUTHORITY     VARCHAR(20),
  COMMIT_DATE              TIMESTAMP,
  COMMIT_TIME              VARCHAR(8),
  TRANSPORTING_OFFICER_NAME VARCHAR(100),
  ARREST_TYPE              VARCHAR(20),
  LOCATION                 VARCHAR(40),
  NOTES                    VARCHAR(2000),
  RELEASED_DATE            TIMESTAMP,
  RELEASED_TIME            VARCHAR(8),
  RELEASED_TYPE            VARCHAR(20),
  CREATED_BY               VARCHAR(64),
  CREATED_DATE             TIMESTAMP,
  EDITED_BY                VARCHAR(64),
  EDITED_DATE              TIMESTAMP
);
CREATE INDEX IMS_BOOKING_CUSTOMER ON IMS_BOOKING (CUSTOMER_ID, AGENCY_ID);
