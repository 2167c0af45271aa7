-- Seed data of the resource schema: the task and service statuses, and two tasks of the administrator (employee 1000).

INSERT INTO COR_RES_STATUS (ID, DESCRIPTION, DISPLAY_DESC, RESOURCE_CLASS) VALUES
  (1, 'TaskApprovalRequired',   'Approval required',   'TASK'),
  (2, 'TaskApproved',           'Approved',            'TASK'),
  (3, 'TaskDenied',             'Denied',              'TASK'),
  (4, 'TaskSchedulingRequired', 'Scheduling required', 'TASK'),
  (5, 'TaskScheduled',          'Scheduled',           'TASK'),
  (6, 'TaskRequiresCompletion', 'Requires completion', 'TASK'),
  (7, 'TaskCompleted',          'Completed',           'TASK'),
  (8, 'TaskCancelled',          'Cancelled',           'TASK'),
  (11, 'ServiceActive',         'Active',              'SERVICE'),
  (12, 'ServiceInactive',       'Inactive',            'SERVICE');

INSERT INTO COR_RESOURCE (RESOURCE_ID, RESOURCE_TYPE_ID, STATUS_ID, CREATED_BY, CREATED_DATE, EDITED_BY, EDITED_DATE) VALUES
  (1, NULL, 6, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP),
  (2, NULL, 7, 'SYSTEM', CURRENT_TIMESTAMP, 'SYSTEM', CURRENT_TIMESTAMP);

INSERT INTO COR_TASK (RESOURCE_ID, TITLE, TEXT, DUE_DATE, OWNER_ERP_ADDRESS_BOOK_NBR) VALUES
  (1, 'Review the weekly population count', 'Check the counts of every housing unit.', TIMESTAMP '2030-01-15 09:00:00', 1000),
  (2, 'Renew the scheduler alert recipients', 'Update the mail list of the scheduler monitor.', TIMESTAMP '2024-06-01 09:00:00', 1000);
