-- Rules of the application (core/rule, CoreRuleDao): a unique key, its type, validity window,
-- narrative and text (e.g. the rule "IncidentAgencyForms:<agency name>" that offers an agency's
-- forms on the incident reports). Re-runnable.
CREATE SEQUENCE IF NOT EXISTS COR_RULE_SEQ START WITH 1000;

CREATE TABLE IF NOT EXISTS COR_RULE (
  RULE_ID                   INTEGER        NOT NULL PRIMARY KEY,
  RULE_KEY                  VARCHAR(255)   NOT NULL UNIQUE,
  RULE_TYPE_DESCRIPTION_ID  INTEGER,
  EFFECTIVE_DATETIME        TIMESTAMP,
  EXPIRATION_DATETIME       TIMESTAMP,
  RULE_NARRATIVE            VARCHAR(4000),
  RULE_TEXT                 BYTEA,
  STATUS_ID                 INTEGER,
  CREATED_BY                VARCHAR(64),
  CREATED_DATE              TIMESTAMP,
  EDITED_BY                 VARCHAR(64),
  EDITED_DATE               TIMESTAMP
);
