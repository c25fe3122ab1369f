-- Stand-in for Consolidate, the billing system behind the VMS gateway: its stored procedure
-- SP(rc OUT, cmd IN, data OUT, nrows OUT), its tables and a few sample subscribers.
-- A command is ACTION|NAME=value|...|ROWS=n; the answer is the subscriber's rows (fields joined by TAB,
-- rows by CR), at most ROWS a call, the rest on NEXT;. rc is 0, or non-zero with the reason in data.
SET sql_mode = '';
CREATE DATABASE CONSOLIDATE;
USE CONSOLIDATE;

CREATE TABLE cons_account (
  isdn VARCHAR(20) PRIMARY KEY,
  cen_code VARCHAR(20) NOT NULL DEFAULT '', mob_type VARCHAR(20) NOT NULL DEFAULT '',
  contact_name VARCHAR(100) NOT NULL DEFAULT '', contact_title VARCHAR(20) NOT NULL DEFAULT '',
  imsi VARCHAR(20) NOT NULL DEFAULT '', fax VARCHAR(20) NOT NULL DEFAULT '', data VARCHAR(20) NOT NULL DEFAULT '',
  name VARCHAR(100) NOT NULL DEFAULT '', birth_date DATETIME, nationality VARCHAR(20) NOT NULL DEFAULT '',
  sex VARCHAR(1) NOT NULL DEFAULT '', vip VARCHAR(1) NOT NULL DEFAULT '', id_no VARCHAR(20) NOT NULL DEFAULT '',
  id_issue_place VARCHAR(50) NOT NULL DEFAULT '', id_issue_date DATETIME, bus_permit_no VARCHAR(20) NOT NULL DEFAULT '',
  pop_no VARCHAR(20) NOT NULL DEFAULT '', pop_issue_place VARCHAR(50) NOT NULL DEFAULT '', pop_issue_date DATETIME,
  expire_date DATETIME, tel_fax VARCHAR(20) NOT NULL DEFAULT '', email VARCHAR(100) NOT NULL DEFAULT '',
  sta_datetime DATETIME, pay_method VARCHAR(20) NOT NULL DEFAULT '', end_datetime DATETIME,
  contract_no VARCHAR(20) NOT NULL DEFAULT '', contract_type VARCHAR(20) NOT NULL DEFAULT '', contract_date DATETIME,
  tin VARCHAR(20) NOT NULL DEFAULT '', deposit VARCHAR(20) NOT NULL DEFAULT '', prom_program_code VARCHAR(20) NOT NULL DEFAULT '',
  status VARCHAR(2) NOT NULL DEFAULT '1', act_status VARCHAR(2) NOT NULL DEFAULT '00', password VARCHAR(20) NOT NULL DEFAULT '',
  last_bare_date DATETIME, con_status VARCHAR(2) NOT NULL DEFAULT '0', dis_dtl_status VARCHAR(2) NOT NULL DEFAULT '',
  loyal_status VARCHAR(2) NOT NULL DEFAULT '0', pin1 VARCHAR(10) NOT NULL DEFAULT '', pin2 VARCHAR(10) NOT NULL DEFAULT '',
  puk1 VARCHAR(10) NOT NULL DEFAULT '', puk2 VARCHAR(10) NOT NULL DEFAULT ''
);
-- query answers kept as rows: ACTION, subscriber (or CEN_CODE), order, fields joined by TAB
CREATE TABLE cons_rows (action VARCHAR(20), key_value VARCHAR(20), seq INT, data TEXT, PRIMARY KEY (action, key_value, seq));
CREATE TABLE cons_mca_account (isdn VARCHAR(20) PRIMARY KEY, imsi VARCHAR(20), mob_type VARCHAR(20));
CREATE TABLE cons_blacklist (bl_id INT AUTO_INCREMENT PRIMARY KEY, isdn VARCHAR(20), bl_num VARCHAR(20));
CREATE TABLE cons_loyalty_member (isdn VARCHAR(20) PRIMARY KEY, name VARCHAR(100), reg_date DATETIME, rank_name VARCHAR(20));
-- changes that are only recorded
CREATE TABLE cons_change (id INT AUTO_INCREMENT PRIMARY KEY, isdn VARCHAR(20), command TEXT, changed DATETIME);

DELIMITER //
CREATE FUNCTION cons_param(cmd TEXT, pname VARCHAR(32)) RETURNS TEXT DETERMINISTIC
BEGIN
  DECLARE p INT DEFAULT LOCATE(CONCAT('|', pname, '='), cmd);
  IF p = 0 THEN RETURN NULL; END IF;
  RETURN SUBSTRING_INDEX(SUBSTRING(cmd, p + LENGTH(pname) + 2), '|', 1);
END//

CREATE FUNCTION cons_date(d DATETIME) RETURNS VARCHAR(20) DETERMINISTIC
  RETURN IFNULL(DATE_FORMAT(d, '%d/%m/%Y %H:%i:%s'), '')//

CREATE PROCEDURE SP(OUT rc INT, IN cmd TEXT, OUT data LONGTEXT, OUT nrows INT)
main: BEGIN
  DECLARE act VARCHAR(32);
  DECLARE sub VARCHAR(32);
  SET SESSION group_concat_max_len = 16777216;
  SET rc = 0, data = NULL, nrows = 0;
  IF cmd <> 'NEXT;' THEN
    SET cmd = TRIM(TRAILING ';' FROM cmd);
    SET act = SUBSTRING_INDEX(cmd, '|', 1), sub = cons_param(cmd, 'MSISDN');
    SET @cons_rows = CAST(IFNULL(cons_param(cmd, 'ROWS'), '20') AS UNSIGNED), @cons_pos = 0;
    CREATE OR REPLACE TEMPORARY TABLE cons_page (n INT AUTO_INCREMENT PRIMARY KEY, line TEXT);
    IF sub IS NOT NULL AND NOT EXISTS (SELECT 1 FROM cons_account a WHERE a.isdn = sub) THEN
      SET rc = 2, data = CONCAT('no such subscriber ', sub);
      LEAVE main;
    END IF;
    CASE
      WHEN act = 'DISACNT' THEN
        INSERT INTO cons_page(line) SELECT CONCAT_WS(CHAR(9), cen_code, mob_type, contact_name, contact_title, isdn, imsi, fax,
          cons_account.data, name, cons_date(birth_date), nationality, sex, vip, id_no, id_issue_place, cons_date(id_issue_date),
          bus_permit_no, pop_no, pop_issue_place, cons_date(pop_issue_date), cons_date(expire_date), tel_fax, email,
          cons_date(sta_datetime), pay_method, cons_date(end_datetime), contract_no, contract_type, cons_date(contract_date),
          tin, deposit, prom_program_code, status, act_status, password, cons_date(last_bare_date), con_status,
          dis_dtl_status, loyal_status, pin1, pin2, puk1, puk2) FROM cons_account WHERE isdn = sub;
      WHEN act = 'CREACNT' THEN UPDATE cons_account SET con_status = '1' WHERE isdn = sub;
      WHEN act = 'REMACNT' THEN UPDATE cons_account SET con_status = '0' WHERE isdn = sub;
      WHEN act IN ('MODACNT', 'MODPORTALINFO', 'MODEMAIL', 'MODREL', 'CHNSERVICE') THEN
        INSERT INTO cons_change(isdn, command, changed) VALUES (sub, cmd, NOW());
      WHEN act IN ('REGLOYALTY', 'REGMCLOYALTY') THEN
        IF EXISTS (SELECT 1 FROM cons_loyalty_member m WHERE m.isdn = sub) THEN
          SET rc = 4, data = CONCAT(sub, ' is already a loyalty member');
          LEAVE main;
        END IF;
        INSERT INTO cons_loyalty_member SELECT isdn, IFNULL(cons_param(cmd, 'NAME'), name), NOW(), 'SILVER'
          FROM cons_account WHERE isdn = sub;
        UPDATE cons_account SET loyal_status = '1' WHERE isdn = sub;
      WHEN act = 'DISLOYACNT' THEN
        INSERT INTO cons_page(line) SELECT CONCAT_WS(CHAR(9), name, cons_date(reg_date), rank_name)
          FROM cons_loyalty_member WHERE isdn = sub;
      WHEN act = 'MCACREACNT' THEN
        INSERT INTO cons_mca_account VALUES (sub, cons_param(cmd, 'IMSI'), cons_param(cmd, 'MOB_TYPE'))
          ON DUPLICATE KEY UPDATE imsi = VALUES(imsi), mob_type = VALUES(mob_type);
      WHEN act = 'MCADELACNT' THEN DELETE FROM cons_mca_account WHERE isdn = sub;
      WHEN act = 'MCADISACNT' THEN
        INSERT INTO cons_page(line) SELECT CONCAT_WS(CHAR(9), isdn, imsi, mob_type) FROM cons_mca_account WHERE isdn = sub;
      WHEN act = 'MCACREBL' THEN INSERT INTO cons_blacklist(isdn, bl_num) VALUES (sub, cons_param(cmd, 'BLNUM'));
      WHEN act = 'MCADELBL' THEN
        DELETE FROM cons_blacklist WHERE bl_id = cons_param(cmd, 'BL_ID');
        IF ROW_COUNT() = 0 THEN
          SET rc = 4, data = CONCAT('no blacklist entry ', IFNULL(cons_param(cmd, 'BL_ID'), ''));
          LEAVE main;
        END IF;
      WHEN act = 'MCADISBL' THEN
        INSERT INTO cons_page(line) SELECT CONCAT_WS(CHAR(9), bl_id, bl_num) FROM cons_blacklist WHERE isdn = sub ORDER BY bl_id;
      WHEN act IN ('CHKSMS', 'DISDETAIL', 'DISCR', 'DISCR1', 'DISDEBIT', 'DISDEBITDTL', 'DISPAYMENT', 'DISSUBCH', 'DISPAREA',
                   'DISHIS', 'DISLOYMRK', 'MCADISMCHIS', 'DISSERVICE', 'DISLOYDTL', 'DISLOYRANK', 'DISLOYRWD',
                   'DISSUBISDN', 'GPRSSUBSTATUS') THEN
        INSERT INTO cons_page(line) SELECT r.data FROM cons_rows r
          WHERE r.action = act AND r.key_value = IFNULL(sub, cons_param(cmd, 'CEN_CODE')) ORDER BY r.seq;
      ELSE
        SET rc = 1, data = CONCAT('unknown action ', act);
        LEAVE main;
    END CASE;
  ELSEIF @cons_pos IS NULL THEN
    SET rc = 3, data = 'NEXT; without a command';
    LEAVE main;
  END IF;
  SELECT COUNT(*), GROUP_CONCAT(line ORDER BY n SEPARATOR '\r') INTO nrows, data
    FROM cons_page WHERE n > @cons_pos AND n <= @cons_pos + @cons_rows;
  SET @cons_pos = @cons_pos + @cons_rows;
END//
DELIMITER ;

-- sample subscribers: 900000001 active with every field; the others cover the lock and portal states
INSERT INTO cons_account VALUES ('900000001', 'C01', 'POST', 'Nguyen Van A', 'Mr', '452010000000001', '0841234567', 'D1',
  'Nguyen Van A', '1980-05-15', 'VN', 'M', '0', '012345678', 'Ha Noi', '2000-01-20', 'BP1', 'PP1', 'Hai Phong',
  '2001-02-21', '2030-12-31', '0843333333', 'a@vms.example', '2004-03-01 08:30:00', 'CASH', '2030-03-01', 'CT001',
  'PERSONAL', '2004-03-01', 'TIN1', '500000', 'PR1', '1', '00', 'pw1', '2005-06-01', '1', '1', '0', '1111', '2222',
  '3333', '4444');
INSERT INTO cons_account (cen_code, isdn, name, status, act_status, con_status, last_bare_date) VALUES
  ('C01', '900000002', 'One Way Locked', '1', '01', '1', NULL),
  ('C01', '900000003', 'Locked Days Ago', '1', '22', '1', NOW() - INTERVAL 3 DAY),
  ('C01', '900000004', 'Locked Long Ago', '1', '22', '1', NOW() - INTERVAL 40 DAY),
  ('C01', '900000005', 'Changing Open', '1', '00', '0', NULL),
  ('C01', '900000006', 'Changing One Way', '1', '10', '0', NULL),
  ('C01', '900000007', 'Changing Locked', '1', '22', '0', NULL),
  ('C01', '900000008', 'Not Active', '2', '00', '1', NULL);

INSERT INTO cons_rows VALUES
  ('CHKSMS', '900000001', 1, '1'),
  ('DISSERVICE', '900000001', 1, CONCAT_WS(CHAR(9), 'GPRS', 'Mobile internet', '1')),
  ('DISSERVICE', '900000001', 2, CONCAT_WS(CHAR(9), 'MCA', 'Missed call alert', '0')),
  ('DISHIS', '900000001', 1, CONCAT_WS(CHAR(9), 'OPEN', 'New contract', '01/03/2004 08:30:00', 'Subscriber opened')),
  ('DISPAREA', 'C01', 1, CONCAT_WS(CHAR(9), 'PA01', 'Hoan Kiem office')),
  ('DISPAREA', 'C01', 2, CONCAT_WS(CHAR(9), 'PA02', 'Ba Dinh office')),
  ('DISSUBISDN', '900000001', 1, CONCAT_WS(CHAR(9), '900000101', 'DATA')),
  ('GPRSSUBSTATUS', '900000001', 1, CONCAT_WS(CHAR(9), 'GPRS', 'ACTIVE')),
  ('DISCR', '900000001', 1, CONCAT_WS(CHAR(9), 'Nguyen Van A', '50000', '10000', '20000', '30000', '0', '1000', '2000',
    '3000', '4000', '-5000', '0', '11500', '126500', '1 Trang Tien, Ha Noi')),
  ('DISCR1', '900000001', 1, CONCAT_WS(CHAR(9), 'Nguyen Van A', '1 Trang Tien, Ha Noi', '01/09/2005', '30/09/2005', 'BASIC',
    '50000', '10000', '20000', '0', '1000', '2000', '3000', '4000', '-5000', '0', '8500', '93500')),
  ('DISSUBCH', '900000001', 1, CONCAT_WS(CHAR(9), '10000', '20000', '30000', '0', '1000', '2000', '3000', '4000', '50000', '12000')),
  ('DISDEBIT', '900000001', 1, CONCAT_WS(CHAR(9), '01/09/2005', '20000', '126500', '100000', '0', '-5000', '41500')),
  ('DISPAYMENT', '900000001', 1, CONCAT_WS(CHAR(9), '05/10/2005 10:15:00', '100000')),
  ('DISPAYMENT', '900000001', 2, CONCAT_WS(CHAR(9), '20/10/2005 16:00:00', '26500')),
  ('DISLOYMRK', '900000001', 1, CONCAT_WS(CHAR(9), '01/09/2005', '120', '15', '5', '30', '100')),
  ('DISLOYDTL', '900000001', 1, CONCAT_WS(CHAR(9), '01/09/2005', '30/09/2005', '15', 'Monthly usage')),
  ('DISLOYRANK', '900000001', 1, CONCAT_WS(CHAR(9), 'SILVER', '01/01/2005', '30/06/2005')),
  ('DISLOYRWD', '900000001', 1, CONCAT_WS(CHAR(9), '01/09/2005', '05/10/2005', '30', '20000', '30')),
  ('MCADISMCHIS', '900000001', 1, CONCAT_WS(CHAR(9), '84912345678', '02/10/2005 09:05:00'));
-- a bill with more call details than one page holds (vms.xml asks for 20 rows a call)
INSERT INTO cons_rows WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 25)
  SELECT 'DISDETAIL', '900000001', i, CONCAT_WS(CHAR(9), 'VOICE', CONCAT(LPAD(i, 2, '0'), '/09/2005 10:00:00'), 'HN',
    CONCAT('8490', LPAD(i, 7, '0')), '60', '1000', '0', '0', '', '', '04') FROM n;
