-- Example data (also the tests' data). Images: person 1 signs account 1000000001
-- with image 500, person 2 signs account 1000000002 and has no image yet.
INSERT INTO tperson VALUES (1, '1700000001'), (2, '1700000002');
INSERT INTO tsignatoryaccount VALUES ('1000000001', FNCFHASTA, 2, 1, 500), ('1000000002', FNCFHASTA, 2, 2, NULL);
INSERT INTO tsignatureperson VALUES (1, 1, FNCFHASTA, 'F', 500), (2, 1, FNCFHASTA, 'F', NULL);
INSERT INTO timage VALUES (500, FNCFHASTA, NULL, 'F', 0, 2, 3, 4, 'old.jpg', 'JPG', X'00');
INSERT INTO taccount VALUES ('1000000001', FNCFHASTA, 2, '01', '002', 3, 4), ('1000000002', FNCFHASTA, 2, '01', '002', 5, 6);
