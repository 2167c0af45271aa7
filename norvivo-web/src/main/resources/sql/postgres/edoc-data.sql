-- eDoc incident report seed: category types by priority (PREA, I, II, III, NTA).

INSERT INTO EP51_INCIDENT_CATEGORY_TYPE (CATEGORY_TYPE_ID, DESCRIPTION, PRIORITY_CODE, SEVERITY_CODE) VALUES
  (1, 'Death of an inmate', 'I', '1'),
  (2, 'Assault on staff', 'I', '1'),
  (3, 'Use of force', 'II', '2'),
  (4, 'Contraband found', 'III', '3'),
  (5, 'Sexual abuse allegation', 'PREA', '1');
