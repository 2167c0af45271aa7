-- Security threat group (STG) memberships of the inmates booked (IMS_BOOKING): one row a booking
-- and group, read by BookingSqlMapDao.searchSTGInfo (statement searchThreatGroupInfo of
-- properties/sqlmap/ims2/STG.xml) for the STG reports and the STG inmate search.
CREATE TABLE IF NOT EXISTS IMS_INMATE_STG (
  BOOKING_ID               INTEGER       NOT NULL REFERENCES IMS_BOOKING (BOOKING_ID) ON DELETE CASCADE,
  THREAT_GROUP_NAME        VARCHAR(60)   NOT NULL,
  THREAT_GROUP_DESCRIPTION VARCHAR(255),
  MONIKER                  VARCHAR(60),
  RANK                     VARCHAR(40),
  VALIDATION_LEVEL         VARCHAR(40),
  VALIDATION_SCORE         VARCHAR(20),
  SCORE_DATE               VARCHAR(20),
  PRIMARY KEY (BOOKING_ID, THREAT_GROUP_NAME)
);
