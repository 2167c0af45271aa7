-- Safety seed: issue statuses (SafetyIssue.STATUS_SUBMITTED is the status of a new issue).
INSERT INTO SAF_ISSUE_STATUS (ID, DESCRIPTION, DISPLAY_DESC) VALUES
  (1, 'Submitted', 'Submitted'), (2, 'In Progress', 'In progress'), (3, 'Resolved', 'Resolved');
