-- Stand-in for the host platform's tables that this module reads and writes (H2), applied by the
-- connection URL (INIT=RUNSCRIPT) on every connection.
CREATE TABLE IF NOT EXISTS taccount (ccuenta varchar(20), fhasta timestamp, cpersona_compania int,
  csubsistema varchar(2), cestatuscuenta varchar(3), coficina int, csucursal int,
  PRIMARY KEY (ccuenta, fhasta, cpersona_compania));
CREATE TABLE IF NOT EXISTS tprocessdateaccount (ccuenta varchar(20), fhasta timestamp, cpersona_compania int,
  fcapitalizacion date, fproceso date, PRIMARY KEY (ccuenta, fhasta, cpersona_compania));
CREATE TABLE IF NOT EXISTS tsignatoryaccount (ccuenta varchar(20), fhasta timestamp, cpersona_compania int,
  cpersona int, cimagen bigint, PRIMARY KEY (ccuenta, fhasta, cpersona_compania, cpersona));
CREATE TABLE IF NOT EXISTS tquotasaccount (ccuenta varchar(20), subcuenta int, ssubcuenta int, particion varchar(6),
  fhasta timestamp, cpersona_compania int, interes numeric(19, 2),
  PRIMARY KEY (ccuenta, subcuenta, ssubcuenta, particion, fhasta, cpersona_compania));
CREATE TABLE IF NOT EXISTS timage (cimagen bigint, fhasta timestamp, fdesde timestamp, ctipofirma varchar(4),
  versioncontrol int, cpersona_compania int, coficina int, csucursal int, nombrearchivo varchar(255),
  tipoarchivo varchar(4), imagen blob, PRIMARY KEY (cimagen, fhasta));
CREATE TABLE IF NOT EXISTS timageid (pk bigint PRIMARY KEY);
CREATE TABLE IF NOT EXISTS tperson (cpersona int PRIMARY KEY, identificacion varchar(20));
CREATE TABLE IF NOT EXISTS tsignatureperson (cpersona int, secuencia int, fhasta timestamp, ctipofirma varchar(4),
  cimagen bigint, PRIMARY KEY (cpersona, secuencia, fhasta));
CREATE TABLE IF NOT EXISTS tsaldos (ccuenta varchar(20), subcuenta numeric(5), ssubcuenta int, particion varchar(6),
  fhasta timestamp, cpersona_compania int, ctiposaldocategoria varchar(3), cestatuscuenta varchar(3),
  csubsistema varchar(2), cgrupobalance varchar(2), finicio date, fvencimiento date, saldo numeric(19, 2),
  tasa numeric(9, 4), provision numeric(19, 2) DEFAULT 0 NOT NULL, fprovision date,
  PRIMARY KEY (ccuenta, subcuenta, ssubcuenta, particion, fhasta, cpersona_compania, ctiposaldocategoria));
CREATE TABLE IF NOT EXISTS taccountingdate (cpersona_compania int PRIMARY KEY, fcontable date);
CREATE SEQUENCE IF NOT EXISTS SIMAGEN;
CREATE CONSTANT IF NOT EXISTS FNCFHASTA VALUE TIMESTAMP '2999-12-31 00:00:00';
