-- Seed data of the event schema: the service statuses of an event's resource.
INSERT INTO COR_RES_STATUS (ID, DESCRIPTION, DISPLAY_DESC, RESOURCE_CLASS) VALUES
  (21, 'SrvSchedulingRequired', 'Scheduling required', 'SERVICE'),
  (22, 'SrvScheduled',          'Scheduled',           'SERVICE'),
  (23, 'SrvInProcess',          'In process',          'SERVICE'),
  (24, 'SrvComplete',           'Complete',            'SERVICE'),
  (25, 'SrvCancelled',          'Cancelled',           'SERVICE')
  ON CONFLICT DO NOTHING;
