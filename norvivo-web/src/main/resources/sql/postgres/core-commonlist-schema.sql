-- Common lists (CoreCommonListBusinessHandler): a list name, the ICommonList class that loads it
-- and its qualifier (e.g. LookUpListProxy with LOOKUP_TYPE{...}).
DROP TABLE IF EXISTS COR_COMMON_LIST_CONFIG;
CREATE TABLE COR_COMMON_LIST_CONFIG (
  LIST_ID         INTEGER       NOT NULL PRIMARY KEY,
  LIST_NAME       VARCHAR(100)  NOT NULL UNIQUE,
  DESCRIPTION     VARCHAR(255),
  LIST_CLASS      VARCHAR(255)  NOT NULL,
  LIST_QUALIFIER  VARCHAR(1000)
);
