-- The portal's schema VMS, in Oracle syntax (MariaDB runs it with sql_mode=ORACLE).
CREATE DATABASE VMS;
USE VMS;

CREATE TABLE mb_web_setting (web_setting_id NUMBER PRIMARY KEY, content VARCHAR2(200));
CREATE TABLE mb_producer (producer_id NUMBER PRIMARY KEY, producer_name VARCHAR2(50));
CREATE TABLE mb_product_version (product_version_id NUMBER PRIMARY KEY, producer_id NUMBER, version_name VARCHAR2(50));

CREATE TABLE mb_users_reg (
  mobile_number VARCHAR2(20) PRIMARY KEY, username VARCHAR2(50), password VARCHAR2(100),
  password_hint VARCHAR2(100), password_question VARCHAR2(200), active_pin_number VARCHAR2(100),
  sendpintimes NUMBER DEFAULT 0, isallowed VARCHAR2(1), first_name VARCHAR2(50), last_name VARCHAR2(50),
  gender VARCHAR2(1), address1 VARCHAR2(200), city VARCHAR2(50), country VARCHAR2(50), zipcode VARCHAR2(10),
  job VARCHAR2(50), company VARCHAR2(100), mobile_producer_id NUMBER, mobile_product_version NUMBER,
  mail VARCHAR2(100), mobile_service_id NUMBER, registration_date DATE, user_class_id VARCHAR2(1),
  timeset VARCHAR2(20), timezone VARCHAR2(20), last_access_date DATE, number_message_free NUMBER,
  web_setting_id NUMBER, birthday DATE, pref_lang VARCHAR2(2), mail_other VARCHAR2(100)
);

CREATE TABLE mb_users (
  mobile_number VARCHAR2(20) PRIMARY KEY, username VARCHAR2(50), password VARCHAR2(100),
  password_hint VARCHAR2(100), password_question VARCHAR2(200), special_code VARCHAR2(20),
  rcv_pwd_times NUMBER DEFAULT 0, last_pwd_change DATE, isallowed VARCHAR2(1), access_times NUMBER DEFAULT 0,
  first_name VARCHAR2(50), last_name VARCHAR2(50), gender VARCHAR2(1), address1 VARCHAR2(200), city VARCHAR2(50),
  country VARCHAR2(50), zipcode VARCHAR2(10), job VARCHAR2(50), company VARCHAR2(100), mobile_producer_id NUMBER,
  mobile_product_version NUMBER, mail VARCHAR2(100), mobile_service_id NUMBER, active_date DATE,
  registration_date DATE, user_class_id VARCHAR2(1), timeset VARCHAR2(20), timezone VARCHAR2(20),
  last_access_date DATE, isget_free_ad VARCHAR2(1), number_message_free NUMBER, web_setting_id NUMBER,
  birthday DATE, pref_lang VARCHAR2(2), active_type NUMBER, mail_other VARCHAR2(100)
);

CREATE TABLE mb_redlist (mobile_number VARCHAR2(20) PRIMARY KEY);
CREATE TABLE mb_special (mobile_number VARCHAR2(20) PRIMARY KEY);
CREATE TABLE mb_easy_pwd (password VARCHAR2(100) PRIMARY KEY);
CREATE TABLE mb_counters (url VARCHAR2(255) PRIMARY KEY, counter NUMBER DEFAULT 0);
CREATE TABLE mb_feedback (
  id NUMBER PRIMARY KEY, username VARCHAR2(50), fullname VARCHAR2(100), address VARCHAR2(200), email VARCHAR2(100),
  sex VARCHAR2(10), age VARCHAR2(10), content VARCHAR2(4000), cont VARCHAR2(10), app VARCHAR2(10), subscode VARCHAR2(20)
);
CREATE SEQUENCE mb_feedback_id;

DELIMITER //
CREATE FUNCTION to_number(s VARCHAR2) RETURN NUMBER AS
BEGIN
  RETURN CAST(s AS DECIMAL(38, 10));
END;
//
CREATE PROCEDURE remove_user(p_mobile VARCHAR2) AS
BEGIN
  DELETE FROM mb_users WHERE mobile_number = p_mobile;
  DELETE FROM mb_users_reg WHERE mobile_number = p_mobile;
END;
//
CREATE PROCEDURE update_access_times(p_mobile VARCHAR2) AS
BEGIN
  UPDATE mb_users SET access_times = NVL(access_times, 0) + 1, last_access_date = SYSDATE WHERE mobile_number = p_mobile;
END;
//
CREATE PROCEDURE update_page_counter(p_url VARCHAR2) AS
BEGIN
  UPDATE mb_counters SET counter = counter + 1 WHERE url = p_url;
  IF SQL%ROWCOUNT = 0 THEN
    INSERT INTO mb_counters (url, counter) VALUES (p_url, 1);
  END IF;
END;
//
DELIMITER ;

INSERT INTO mb_web_setting VALUES (1, 'green');
INSERT INTO mb_producer VALUES (1, 'Nokia');
INSERT INTO mb_product_version VALUES (1, 1, '6610');
INSERT INTO mb_easy_pwd VALUES ('123456');
INSERT INTO mb_easy_pwd VALUES ('password');
