-- Inventory seed: GL codes, units of measure, stock and issue locations.

INSERT INTO INV_GL_CODES (GL_ID, GL_CODE, GL_CATEGORY, GL_DESC) VALUES
  (1, '5100', 'FOOD', 'Food service supplies'),
  (2, '5200', 'JANITORIAL', 'Janitorial supplies');

INSERT INTO INV_UOM_MASTER (UOM_ID, UOM_CODE, UOM_DESC) VALUES
  (1, 'EA', 'Each'), (2, 'CS', 'Case'), (3, 'BX', 'Box');

INSERT INTO INV_LOCATIONS (LOCATION_ID, LOCATION_TYPE, LOCATION_DESC, UPDATED_BY, UPDATED_DATE) VALUES
  (1, 'S', 'Central warehouse', 'SYSTEM', CURRENT_TIMESTAMP),
  (1, 'I', 'Kitchen', 'SYSTEM', CURRENT_TIMESTAMP);
