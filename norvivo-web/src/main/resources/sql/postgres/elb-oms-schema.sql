-- Stand-in of the inmate system's (OMS) tables that the electronic log book reads through the DAO
-- context "edocOMS" (AcOmsDaoImpl, statements ELB_AC_OMS.*): the inmate system's database is an
-- outside one, so these plain tables hold what it would answer, shaped by ACPerson (the visitors on
-- its lists) and ACLogEntry (its visit log, by OMS location JLOCAT, the OMSJLOCAT alternate id of a
-- facility organization). A visit without TIMESTAMP_OUT is still in.

CREATE TABLE IF NOT EXISTS OMS_VISITOR (
  PERSON_ID      BIGINT        NOT NULL PRIMARY KEY,
  PERSON_NBR     VARCHAR(30)   NOT NULL,
  FIRST_NAME     VARCHAR(100)  NOT NULL,
  MIDDLE_NAME    VARCHAR(100),
  LAST_NAME      VARCHAR(100)  NOT NULL,
  BIRTH_DATE     DATE,
  DL_NBR         VARCHAR(30),
  DL_STATE       VARCHAR(2),
  HOME_PHONE     VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS OMS_VISIT_LOG (
  ENTRY_ID       BIGINT        NOT NULL PRIMARY KEY,
  JLOCAT         VARCHAR(10)   NOT NULL,
  PERSON_ID      BIGINT        NOT NULL REFERENCES OMS_VISITOR (PERSON_ID),
  ENTRY_DATE     DATE          NOT NULL,
  TIMESTAMP_IN   TIMESTAMP,
  TIMESTAMP_OUT  TIMESTAMP,
  ENTRY_PURPOSE  VARCHAR(30),
  ENTRY_COMMENT  VARCHAR(255)
);
