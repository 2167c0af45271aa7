-- Inventory transactions seed (after inv-data.sql): transaction types, reason codes, the ERP item
-- master the item set-up searches (UOM codes of INV_UOM_MASTER, GL codes of INV_GL_CODES).
-- Re-runnable.

INSERT INTO INV_TRANSACTION_TYPES (TRANSACTION_TYPE, TRANSACTION_TYPE_DESC) VALUES
  ('1', 'Receipt'), ('2', 'Issue'), ('3', 'Initialization'), ('4', 'Adjustment')
ON CONFLICT DO NOTHING;

INSERT INTO INV_REASON_CODES (REASON_CODE, REASON) VALUES
  (1, 'Damaged'), (2, 'Expired'), (3, 'Count correction')
ON CONFLICT DO NOTHING;

INSERT INTO ERP_ITEM_MASTER (SHORT_ITEM, SECOND_ITEM, DESCRIPTION1, LINE_TYPE, GL_CATEGORY, GL_CODE, UOM_PRIMARY, UOM_PURCHASING,
  UOM_PRODUCTION, UOM_STOCKING, CONVERSION_FACTOR, SUPPLIER_ITEM_CODE, ABC_CODE, BUYER) VALUES
  (1001, 'JDE-1001', 'Paper towels', 'B', 'JAN', '5200', 'EA', 'CS', 'EA', 'EA', 12, 'V-PT1', 'B', 4100),
  (1002, 'JDE-1002', 'Rice 25 lb', 'B', 'FOOD', '5100', 'EA', 'CS', 'EA', 'EA', 4, 'V-RC25', 'A', 4100),
  (1003, 'JDE-1003', 'Floor cleaner 1 gal', 'B', 'JAN', '5200', 'EA', 'CS', 'EA', 'EA', 6, 'V-FC1', NULL, 4100),
  (1004, 'JDE-1004', 'Dry beans 50 lb', 'B', 'FOOD', '5100', 'EA', 'EA', 'EA', 'EA', 1, 'V-DB50', 'C', 4100)
ON CONFLICT DO NOTHING;
