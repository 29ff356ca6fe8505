-------------------------------------------------------------------------------
-- Brings the database of an older EMS (up to v2.90_01) to the schema of
-- scripts/initDb.sql. Read by the upgraders: lines starting with ----- are
-- skipped, each batch ends with a line GO, text after the last GO is ignored.
-------------------------------------------------------------------------------
ALTER TABLE agent ADD COLUMN IF NOT EXISTS pm_enable tinyint NOT NULL DEFAULT 0;
ALTER TABLE agent ADD COLUMN IF NOT EXISTS syncTime int NOT NULL DEFAULT 0;
ALTER TABLE inventoryListByServer ADD COLUMN IF NOT EXISTS userId nvarchar(100) DEFAULT '';
ALTER TABLE inventoryListByServer ADD COLUMN IF NOT EXISTS remark1 nvarchar(200) DEFAULT '';
GO
CREATE TABLE IF NOT EXISTS pmParameterLog (id int IDENTITY PRIMARY KEY, agent_id int NOT NULL, time datetime, value varbinary(max), type int, errCode int);
CREATE TABLE IF NOT EXISTS oidMonitor (id int IDENTITY PRIMARY KEY, profile_id int, profile_name nvarchar(100), interval int, agent_id int,
  oidNum varchar(200), oidName nvarchar(200), remark nvarchar(200));
CREATE TABLE IF NOT EXISTS clientActionLog (id int IDENTITY PRIMARY KEY, time datetime, client_id int, classify_id int, action_id int, content nvarchar(1000));
GO
CREATE ALIAS IF NOT EXISTS addPmParameterLog FOR 'sqlserver.ems.Procedures.addPmParameterLog';
CREATE ALIAS IF NOT EXISTS editPmParameterLog FOR 'sqlserver.ems.Procedures.editPmParameterLog';
CREATE ALIAS IF NOT EXISTS getPmParameterLog FOR 'sqlserver.ems.Procedures.getPmParameterLog';
CREATE ALIAS IF NOT EXISTS deletePmParameterLog FOR 'sqlserver.ems.Procedures.deletePmParameterLog';
CREATE ALIAS IF NOT EXISTS deletePmParameterLogByTime FOR 'sqlserver.ems.Procedures.deletePmParameterLogByTime';
CREATE ALIAS IF NOT EXISTS addOIDMonitoredList FOR 'sqlserver.ems.Procedures.addOIDMonitoredList';
CREATE ALIAS IF NOT EXISTS editOIDMonitoredList FOR 'sqlserver.ems.Procedures.editOIDMonitoredList';
CREATE ALIAS IF NOT EXISTS deleteOIDMonitoredList FOR 'sqlserver.ems.Procedures.deleteOIDMonitoredList';
CREATE ALIAS IF NOT EXISTS getOIDMonitoredList FOR 'sqlserver.ems.Procedures.getOIDMonitoredList';
CREATE ALIAS IF NOT EXISTS addClientActionLog FOR 'sqlserver.ems.Procedures.addClientActionLog';
CREATE ALIAS IF NOT EXISTS getClientActionLog FOR 'sqlserver.ems.Procedures.getClientActionLog';
CREATE ALIAS IF NOT EXISTS editAgentPmEnable FOR 'sqlserver.ems.Procedures.editAgentPmEnable';
CREATE ALIAS IF NOT EXISTS editAgentTimeSyncer FOR 'sqlserver.ems.Procedures.editAgentTimeSyncer';
GO
MERGE INTO sysProperty (name, value) KEY (name) SELECT 'enableOIDMonitor', '0' WHERE NOT EXISTS (SELECT 1 FROM sysProperty WHERE name='enableOIDMonitor');
MERGE INTO sysProperty (name, value) KEY (name) SELECT 'userIdleLogoutEnable', '0' WHERE NOT EXISTS (SELECT 1 FROM sysProperty WHERE name='userIdleLogoutEnable');
MERGE INTO sysProperty (name, value) KEY (name) SELECT 'userIdleLogoutMinutes', '30' WHERE NOT EXISTS (SELECT 1 FROM sysProperty WHERE name='userIdleLogoutMinutes');
GO
