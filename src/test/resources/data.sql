-- Example data for the three jobs (also the tests' data). Images: person 1 signs account 1000000001
-- with image 500, person 2 signs account 1000000002 and has no image yet; person 3 has a signature but
-- signs no account, person 4 signs account 1000000005 but has no signature, person 5 has no account.
INSERT INTO tperson VALUES (1, '1700000001'), (2, '1700000002'), (3, '1700000003'), (4, '1700000004'), (5, '1700000005');
INSERT INTO tsignatoryaccount VALUES ('1000000001', FNCFHASTA, 2, 1, 500), ('1000000002', FNCFHASTA, 2, 2, NULL),
  ('1000000005', FNCFHASTA, 2, 4, NULL);
INSERT INTO tsignatureperson VALUES (1, 1, FNCFHASTA, 'F', 500), (2, 1, FNCFHASTA, 'F', NULL), (3, 1, FNCFHASTA, 'F', NULL),
  (5, 1, FNCFHASTA, 'F', NULL);
INSERT INTO timage VALUES (500, FNCFHASTA, NULL, 'F', 0, 2, 3, 4, 'old.jpg', 'JPG', X'00');
INSERT INTO taccount VALUES ('1000000001', FNCFHASTA, 2, '01', '002', 3, 4), ('1000000002', FNCFHASTA, 2, '01', '002', 5, 6),
  ('1000000004', FNCFHASTA, 2, '01', '002', 7, 8), ('1000000005', FNCFHASTA, 2, '01', '002', 9, 10),
-- Term accounts (subsystem '05') provisioned up to the accounting date; 0600000001 is of another subsystem.
  ('0500000001', FNCFHASTA, 2, '05', '002', 1, 1), ('0500000002', FNCFHASTA, 2, '05', '002', 1, 1),
  ('0600000001', FNCFHASTA, 2, '06', '002', 1, 1),
-- Demand accounts (subsystem '04'): 0400000003 is in status '004', 0400000004 has no fcapitalizacion.
  ('0400000001', FNCFHASTA, 2, '04', '002', 1, 1), ('0400000002', FNCFHASTA, 2, '04', '001', 1, 1),
  ('0400000003', FNCFHASTA, 2, '04', '004', 1, 1), ('0400000004', FNCFHASTA, 2, '04', '002', 1, 1);
INSERT INTO taccountingdate VALUES (2, DATE '2026-12-10');
INSERT INTO tquotasaccount VALUES ('0500000001', 1, 0, '299912', FNCFHASTA, 2, 300),
  ('0500000002', 1, 0, '299912', FNCFHASTA, 2, 90), ('0600000001', 1, 0, '299912', FNCFHASTA, 2, 300);
INSERT INTO tprocessdateaccount VALUES ('0400000001', FNCFHASTA, 2, DATE '2026-11-30', NULL),
  ('0400000002', FNCFHASTA, 2, DATE '2026-12-05', NULL), ('0400000003', FNCFHASTA, 2, DATE '2026-11-30', NULL),
  ('0400000004', FNCFHASTA, 2, NULL, NULL);
INSERT INTO tsaldos (ccuenta, subcuenta, ssubcuenta, particion, fhasta, cpersona_compania, ctiposaldocategoria,
  cestatuscuenta, csubsistema, cgrupobalance, finicio, fvencimiento, saldo, tasa) VALUES
  ('0500000001', 1, 0, '299912', FNCFHASTA, 2, 'SAL', '002', '05', '2', DATE '2026-12-01', DATE '2026-12-31', 10000, 0),
  ('0500000001', 2, 0, '299912', FNCFHASTA, 2, 'SAL', '002', '05', '2', DATE '2026-12-01', DATE '2026-12-31', 10000, 0),
  ('0500000002', 1, 0, '299912', FNCFHASTA, 2, 'SAL', '002', '05', '2', DATE '2026-11-20', DATE '2026-12-20', 3000, 0),
  ('0600000001', 1, 0, '299912', FNCFHASTA, 2, 'SAL', '002', '06', '2', DATE '2026-12-01', DATE '2026-12-31', 10000, 0),
  ('0400000001', 0, 0, '299912', FNCFHASTA, 2, 'SAL', '002', '04', '1', NULL, NULL, 36000, 5),
  ('0400000002', 0, 0, '299912', FNCFHASTA, 2, 'SAL', '001', '04', '1', NULL, NULL, 72000, 2),
  ('0400000002', 0, 0, '299912', FNCFHASTA, 2, 'INT', '001', '04', '1', NULL, NULL, 100, 5),
  ('0400000003', 0, 0, '299912', FNCFHASTA, 2, 'SAL', '004', '04', '1', NULL, NULL, 36000, 5),
  ('0400000004', 0, 0, '299912', FNCFHASTA, 2, 'SAL', '002', '04', '1', NULL, NULL, 36000, 5);
