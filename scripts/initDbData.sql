-------------------------------------------------------------------------------
-- Rows a new EMS database needs. Run by the installers after initDb.sql as
--   sqlcmd -U <user> -P <password> -S <server> -d <db> -i scripts/initDbData.sql
-------------------------------------------------------------------------------

-- roles (1 is the administrator role; new users get role 3) and their function bits:
-- system, network, device, alarm
INSERT INTO userRole (name, description, function) VALUES ('Administrator', 'All functions', '1111');
INSERT INTO userRole (name, description, function) VALUES ('Operator', 'Network, device, alarm functions', '0111');
INSERT INTO userRole (name, description, function) VALUES ('Guest', 'Monitoring only', '0000');
INSERT INTO Privilege (id, name) VALUES (1, 'System');
INSERT INTO Privilege (id, name) VALUES (2, 'Network');
INSERT INTO Privilege (id, name) VALUES (3, 'Device');
INSERT INTO Privilege (id, name) VALUES (4, 'Alarm');

-- the administrator (password admin; an empty ACL row, any address, as DbDriver's addUser gives each user) and the
-- tree of the network (its root linked under 0, the tree's first link), which the role reaches
INSERT INTO client (name, password, description, default_tree, modify, first) VALUES ('admin', 'admin', 'Administrator', 1, NOW(), 0);
INSERT INTO clientRole (client_id, role_id) VALUES (1, 1);
INSERT INTO clientACL (client_id, ip, mac) VALUES (1, '', '');
INSERT INTO nodes (name, type_id) VALUES ('Network', 0);
ALTER TABLE nodes ALTER COLUMN id RESTART WITH 1000;
INSERT INTO trees (node_id, name, client_id) VALUES (1, 'Network', 1);
INSERT INTO treelinks (tree_id, parent_id, child_id, idx, level) VALUES (1, 0, 1, 0, 0);
INSERT INTO roleAccess (role_id, node_id) VALUES (1, 1);
-- the product tree under the root of tree 1: series (ids 2-5: PDH, FOM, fiber, CWDM; 7: industrial, as License groups the
-- types and AddNodePanel shows them), under each its products (node id = device type); addAgent puts a device under its product
INSERT INTO nodes (id, name, type_id) VALUES
  (2, 'PDH Series', 1), (21, 'ETU01A', 1), (25, 'ERM-MUX/Plus', 1), (3, 'FOM Series', 1), (30, 'FMUX01A', 1),
  (31, 'FMUX01APlus', 1), (32, 'FMUX04', 1), (33, 'FMUX04E', 1), (34, 'FMUX160', 1), (35, 'FMUX80', 1),
  (36, 'FMUX1600', 1), (37, 'FMUX800', 1), (4, 'Fiber Series', 1), (40, 'FRM220', 1), (41, 'FRM220A', 1),
  (42, 'FRM220A-1000EAS/X', 1), (43, 'FRM220-10/100AS-2', 1), (44, 'FRM220B', 1), (46, 'PHB200', 1),
  (48, 'MSW202', 1), (49, 'MX210', 1), (82, 'MSW-4424C', 1), (84, 'MSW404', 1), (85, 'MSW-4424A', 1),
  (86, 'GSW-3208M2', 1), (87, 'GSW-1005MS', 1), (99, 'GSW-3424FM', 1), (100, 'MSW-4428X', 1), (103, 'FRM220A-N', 1),
  (5, 'CWDM Series', 1), (50, 'SML2000', 1), (51, 'SML5000', 1), (7, 'Industrial Series', 1), (71, 'IMC-1000M', 1),
  (72, 'IFS/IGS-803SM', 1), (73, 'IFS/IGS-402SM', 1), (74, 'IMC-100M', 1), (75, 'IFS/IGS-812SM', 1),
  (76, 'IFS/IGS-1604SM', 1), (77, 'IFS/IGS-404SM', 1), (78, 'IPS-803SM', 1), (79, 'IFS/IGS-804SM', 1),
  (93, 'ICS-G24S4X', 1), (94, 'ICS-G24S2X', 1), (95, 'IGS-S2804TM', 1), (96, 'IGS-1608SM-8PH', 1),
  (97, 'IFS-1608GSM-8PH', 1), (98, 'IGS-1608SM-SE', 1), (101, 'IWA-AR114', 1);
INSERT INTO treelinks (tree_id, parent_id, child_id, idx, level) VALUES
  (1, 1, 2, 0, 1), (1, 2, 21, 0, 2), (1, 2, 25, 1, 2), (1, 1, 3, 1, 1), (1, 3, 30, 0, 2), (1, 3, 31, 1, 2),
  (1, 3, 32, 2, 2), (1, 3, 33, 3, 2), (1, 3, 34, 4, 2), (1, 3, 35, 5, 2), (1, 3, 36, 6, 2), (1, 3, 37, 7, 2),
  (1, 1, 4, 2, 1), (1, 4, 40, 0, 2), (1, 4, 41, 1, 2), (1, 4, 42, 2, 2), (1, 4, 43, 3, 2), (1, 4, 44, 4, 2),
  (1, 4, 46, 5, 2), (1, 4, 48, 6, 2), (1, 4, 49, 7, 2), (1, 4, 82, 8, 2), (1, 4, 84, 9, 2), (1, 4, 85, 10, 2),
  (1, 4, 86, 11, 2), (1, 4, 87, 12, 2), (1, 4, 99, 13, 2), (1, 4, 100, 14, 2), (1, 4, 103, 15, 2), (1, 1, 5, 3, 1),
  (1, 5, 50, 0, 2), (1, 5, 51, 1, 2), (1, 1, 7, 4, 1), (1, 7, 71, 0, 2), (1, 7, 72, 1, 2), (1, 7, 73, 2, 2),
  (1, 7, 74, 3, 2), (1, 7, 75, 4, 2), (1, 7, 76, 5, 2), (1, 7, 77, 6, 2), (1, 7, 78, 7, 2), (1, 7, 79, 8, 2),
  (1, 7, 93, 9, 2), (1, 7, 94, 10, 2), (1, 7, 95, 11, 2), (1, 7, 96, 12, 2), (1, 7, 97, 13, 2), (1, 7, 98, 14, 2),
  (1, 7, 101, 15, 2);

-- the server's broker (id 1, never deleted) and its polling driver
INSERT INTO broker (name, ip_address, enable, scan_period, service_port) VALUES ('Broker', '127.0.0.1', 1, 60, 0);
INSERT INTO agentsdriver (broker_id, name, delayread, interval, timeout, type, thread) VALUES (1, 'Polling', 0, 60, 5, 0, 5);

-- procedures the Gen-A driver finds by key (params rows with id/1000 = 21)
INSERT INTO params (id, keystr, name, val) VALUES (21001, 'traplistclear', 'EXEC traplistclear ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21002, 'thresholdclear', 'EXEC thresholdclear ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21003, 'clientlogclear', 'EXEC clientlogclear ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21004, 'clientactionclear', 'EXEC clientactionclear ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21005, 'setWorkerProperties', 'EXEC setWorkerProperties ?, ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21006, 'createBatch', 'EXEC createBatch ?, ?, ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21007, 'insertToBatch', 'EXEC insertToBatch ?, ?, ?, ?, ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21008, 'runBatch', 'EXEC runBatch ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21009, 'getBatches', 'EXEC getBatches ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21010, 'getBatchLines', 'EXEC getBatchLines ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21011, 'obj_get', 'EXEC obj_get ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21012, 'obj_put', 'EXEC obj_put ?, ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21013, 'obj_clr', 'EXEC obj_clr ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21014, 'createTemplate', 'EXEC createTemplate ?, ?, ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21015, 'removeTemplate', 'EXEC removeTemplate ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21016, 'insertToTemplate', 'EXEC insertToTemplate ?, ?, ?, ?, ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21017, 'removeFromTemplate', 'EXEC removeFromTemplate ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21018, 'getTemplateLines', 'EXEC getTemplateLines ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21019, 'getTemplates', 'EXEC getTemplates ?, ?', '');
INSERT INTO params (id, keystr, name, val) VALUES (21020, 'selectNodes', 'EXEC selectNodes ?, ?', '');

-- system properties
INSERT INTO sysProperty (name, value) VALUES ('backupAuto', '0');
INSERT INTO sysProperty (name, value) VALUES ('backupRule', '0');
INSERT INTO sysProperty (name, value) VALUES ('backupStartTime', '');
INSERT INTO sysProperty (name, value) VALUES ('backupEndTime', '');
INSERT INTO sysProperty (name, value) VALUES ('backupRestoreTime', '');
INSERT INTO sysProperty (name, value) VALUES ('checkDuplicatedSN', '0');
INSERT INTO sysProperty (name, value) VALUES ('diskUsageWarn', '80');
INSERT INTO sysProperty (name, value) VALUES ('diskUsageStop', '95');
INSERT INTO sysProperty (name, value) VALUES ('diskUsageStopAutoRestart', '0');
INSERT INTO sysProperty (name, value) VALUES ('enableOIDMonitor', '0');
INSERT INTO sysProperty (name, value) VALUES ('historyPeriodRecord', '0');
INSERT INTO sysProperty (name, value) VALUES ('historyPeriodFile', '0');
INSERT INTO sysProperty (name, value) VALUES ('historyAutoFile', '0');
INSERT INTO sysProperty (name, value) VALUES ('ntpServerAddress', '');
INSERT INTO sysProperty (name, value) VALUES ('pmInterval', '15');
INSERT INTO sysProperty (name, value) VALUES ('pmThread', '5');
INSERT INTO sysProperty (name, value) VALUES ('radiusEnable', '0');
INSERT INTO sysProperty (name, value) VALUES ('radiusAddress', '');
INSERT INTO sysProperty (name, value) VALUES ('radiusPort', '1812');
INSERT INTO sysProperty (name, value) VALUES ('radiusSecret', '');
INSERT INTO sysProperty (name, value) VALUES ('syslogEnable', '0');
INSERT INTO sysProperty (name, value) VALUES ('syslogAddress', '');
INSERT INTO sysProperty (name, value) VALUES ('syslogPort', '514');
INSERT INTO sysProperty (name, value) VALUES ('syslogLogin', '0');
INSERT INTO sysProperty (name, value) VALUES ('syslogLogout', '0');
INSERT INTO sysProperty (name, value) VALUES ('syslogConfigParam', '0');
INSERT INTO sysProperty (name, value) VALUES ('syslogActionLog', '0');
INSERT INTO sysProperty (name, value) VALUES ('syslogUserLog', '0');
INSERT INTO sysProperty (name, value) VALUES ('syslogFacLogin', '1');
INSERT INTO sysProperty (name, value) VALUES ('syslogFacLogout', '1');
INSERT INTO sysProperty (name, value) VALUES ('syslogFacConfigParam', '1');
INSERT INTO sysProperty (name, value) VALUES ('syslogFacAction', '1');
INSERT INTO sysProperty (name, value) VALUES ('syslogFacUser', '1');
INSERT INTO sysProperty (name, value) VALUES ('syslogSevLogin', '6');
INSERT INTO sysProperty (name, value) VALUES ('syslogSevLogout', '6');
INSERT INTO sysProperty (name, value) VALUES ('syslogSevConfigParam', '6');
INSERT INTO sysProperty (name, value) VALUES ('syslogSevAction', '6');
INSERT INTO sysProperty (name, value) VALUES ('syslogSevUser', '6');
INSERT INTO sysProperty (name, value) VALUES ('timeMode', '0');
INSERT INTO sysProperty (name, value) VALUES ('timeNtpAddress', '');
INSERT INTO sysProperty (name, value) VALUES ('timeZone', '0');
INSERT INTO sysProperty (name, value) VALUES ('topologyLock', '0');
INSERT INTO sysProperty (name, value) VALUES ('topologyName', '1');
INSERT INTO sysProperty (name, value) VALUES ('topologyDiscoverLink', '0');
INSERT INTO sysProperty (name, value) VALUES ('trapEnable', '0');
INSERT INTO sysProperty (name, value) VALUES ('trapReceiverIP', '');
INSERT INTO sysProperty (name, value) VALUES ('trapPort', '162');
INSERT INTO sysProperty (name, value) VALUES ('trapCommunity', 'public');
INSERT INTO sysProperty (name, value) VALUES ('trapForwarding', '0');
INSERT INTO sysProperty (name, value) VALUES ('trapForwardEnable', '0');
INSERT INTO sysProperty (name, value) VALUES ('trapForwardAddress', '');
INSERT INTO sysProperty (name, value) VALUES ('trapForwardPort', '162');
INSERT INTO sysProperty (name, value) VALUES ('trapForwardCommunity', 'public');
INSERT INTO sysProperty (name, value) VALUES ('trapDeviceAlarm', '0');
INSERT INTO sysProperty (name, value) VALUES ('trapDeviceName', '0');
INSERT INTO sysProperty (name, value) VALUES ('trapDeviceDisconnect', '0');
INSERT INTO sysProperty (name, value) VALUES ('upgradeDeviceType', '0');
INSERT INTO sysProperty (name, value) VALUES ('upgradeInterval', '0');
INSERT INTO sysProperty (name, value) VALUES ('upgradeTftpAddress', '');
INSERT INTO sysProperty (name, value) VALUES ('upgradeTftpFile', '');
INSERT INTO sysProperty (name, value) VALUES ('upgradeSchedulerEnable', '0');
INSERT INTO sysProperty (name, value) VALUES ('upgradeSchedulerTime', '0');
INSERT INTO sysProperty (name, value) VALUES ('userAttempt', '0');
INSERT INTO sysProperty (name, value) VALUES ('userExpire', '0');
INSERT INTO sysProperty (name, value) VALUES ('userIdle', '0');
INSERT INTO sysProperty (name, value) VALUES ('userIdleEnable', '0');
INSERT INTO sysProperty (name, value) VALUES ('userIdleLogoutEnable', '0');
INSERT INTO sysProperty (name, value) VALUES ('userIdleLogoutMinutes', '30');
INSERT INTO sysProperty (name, value) VALUES ('userLockout', '0');
INSERT INTO sysProperty (name, value) VALUES ('userPassword', '0');
INSERT INTO sysProperty (name, value) VALUES ('userSecure', '0');
GO
