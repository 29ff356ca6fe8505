-------------------------------------------------------------------------------
-- Schema of the EMS database: the tables, the stored procedures and the table
-- function the program reads and writes. Run by the installers as
--   sqlcmd -U <user> -P <password> -S <server> -d <db> -i scripts/initDb.sql
-- Procedures are aliases of Java methods (class sqlserver.ems.Procedures).
-------------------------------------------------------------------------------

CREATE TABLE nodes (id int IDENTITY PRIMARY KEY, name nvarchar(100) NOT NULL, type_id int NOT NULL DEFAULT 0);
CREATE TABLE trees (id int IDENTITY PRIMARY KEY, node_id int NOT NULL, name nvarchar(100), client_id int);
CREATE TABLE treelinks (tree_id int NOT NULL, parent_id int NOT NULL, child_id int NOT NULL, idx int NOT NULL DEFAULT 0, level int NOT NULL DEFAULT 1);
CREATE TABLE alias (node_id int NOT NULL, rack_id int NOT NULL, site_id int NOT NULL, idx int NOT NULL, name nvarchar(100));

CREATE TABLE agent (id int PRIMARY KEY, type_id int NOT NULL, ip_address varchar(50) NOT NULL, version int NOT NULL DEFAULT 1,
  port int NOT NULL DEFAULT 161, port_trap int NOT NULL DEFAULT 162, repetition int NOT NULL DEFAULT 10,
  read_community varchar(100) DEFAULT 'public', write_community varchar(100) DEFAULT 'private', trap_community varchar(100) DEFAULT 'public',
  mib varchar(100) DEFAULT '', type int NOT NULL DEFAULT 0, pm_enable tinyint NOT NULL DEFAULT 0, syncTime int NOT NULL DEFAULT 0);
CREATE TABLE broker (id int IDENTITY PRIMARY KEY, name nvarchar(100) NOT NULL, ip_address varchar(50), enable tinyint NOT NULL DEFAULT 0,
  scan_period int NOT NULL DEFAULT 0, service_port int NOT NULL DEFAULT 0);
CREATE TABLE agentsdriver (id int IDENTITY PRIMARY KEY, broker_id int NOT NULL, name nvarchar(100) NOT NULL, delayread int NOT NULL DEFAULT 0,
  interval int NOT NULL DEFAULT 60, timeout int NOT NULL DEFAULT 5, type int NOT NULL DEFAULT 0, thread int NOT NULL DEFAULT 1,
  poll_interval int NOT NULL DEFAULT 60, poll_timeout int NOT NULL DEFAULT 5);
CREATE TABLE adlinks (agentsdriver_id int NOT NULL, agent_id int NOT NULL);

CREATE TABLE alarm (agent_id int NOT NULL, rack int NOT NULL, slot int NOT NULL, side int NOT NULL, type int NOT NULL, idx int NOT NULL,
  param nvarchar(100), severity int NOT NULL DEFAULT 0, enable tinyint NOT NULL DEFAULT 1, model_id int NOT NULL DEFAULT 0);
CREATE TABLE alarmTemplate (id int NOT NULL, side int NOT NULL, type int NOT NULL, idx int NOT NULL, param nvarchar(100),
  severity int NOT NULL DEFAULT 0, enable tinyint NOT NULL DEFAULT 1);
CREATE TABLE alarmLog (id int IDENTITY PRIMARY KEY, agent_id int NOT NULL, time_begin datetime, time_end datetime DEFAULT '1900-01-01 00:00:00',
  location varchar(200), message nvarchar(500), severity int, ack tinyint NOT NULL DEFAULT 0, client_id int, time_ack datetime DEFAULT '1900-01-01 00:00:00');
CREATE TABLE trapLog (id int IDENTITY PRIMARY KEY, agent_id int NOT NULL, time datetime, timestamp bigint, specific_type int,
  message nvarchar(1000), ack tinyint NOT NULL DEFAULT 0, client_id int, time_ack datetime DEFAULT '1900-01-01 00:00:00');
CREATE VIEW traplist AS SELECT id, agent_id, time timestamp_system, message body FROM trapLog;
CREATE TABLE pmList (id int IDENTITY PRIMARY KEY, agent_id int NOT NULL, timestamp_system datetime, body nvarchar(2000));
CREATE TABLE pmLog (id int IDENTITY PRIMARY KEY, agent_id int NOT NULL, time datetime, body nvarchar(2000));
CREATE TABLE pmParameterLog (id int IDENTITY PRIMARY KEY, agent_id int NOT NULL, time datetime, value varbinary(max), type int, errCode int);
CREATE TABLE inventoryListByServer (id int IDENTITY PRIMARY KEY, agent_id int NOT NULL, location varchar(200), type nvarchar(100),
  HW nvarchar(100), FW nvarchar(100), SN nvarchar(100), alias nvarchar(100), status nvarchar(100), date datetime,
  userId nvarchar(100) DEFAULT '', remark1 nvarchar(200) DEFAULT '');
CREATE TABLE oidMonitor (id int IDENTITY PRIMARY KEY, profile_id int, profile_name nvarchar(100), interval int, agent_id int,
  oidNum varchar(200), oidName nvarchar(200), remark nvarchar(200));

CREATE TABLE client (id int IDENTITY PRIMARY KEY, name nvarchar(50) NOT NULL, password nvarchar(100) NOT NULL, phone nvarchar(50),
  division nvarchar(100), address nvarchar(200), description nvarchar(200), default_tree int NOT NULL DEFAULT 0,
  modify datetime, next int NOT NULL DEFAULT 0, first tinyint NOT NULL DEFAULT 1, attempt int NOT NULL DEFAULT 0,
  lock datetime, acl tinyint NOT NULL DEFAULT 0);
CREATE TABLE userRole (id int IDENTITY PRIMARY KEY, name nvarchar(50) NOT NULL, description nvarchar(200), function varchar(200) NOT NULL DEFAULT '');
CREATE TABLE clientRole (client_id int NOT NULL, role_id int NOT NULL);
CREATE TABLE roleAccess (role_id int NOT NULL, node_id int NOT NULL);
CREATE TABLE Privilege (id int PRIMARY KEY, name nvarchar(50) NOT NULL);
CREATE TABLE clientACL (client_id int NOT NULL, ip varchar(50), mac varchar(50));
CREATE TABLE clientLog (id int IDENTITY PRIMARY KEY, client_id int, client_ip varchar(50), timestamp datetime, action int);
CREATE TABLE clientAction (client_id int, agent_id int, action nvarchar(500), timestamp datetime);
CREATE TABLE clientActionLog (id int IDENTITY PRIMARY KEY, time datetime, client_id int, classify_id int, action_id int, content nvarchar(1000));

CREATE TABLE messenger (id int IDENTITY PRIMARY KEY, name nvarchar(100) NOT NULL, type nvarchar(20), send_mail nvarchar(500), send_phone nvarchar(500),
  work_time nvarchar(200), keyword nvarchar(500), enable tinyint NOT NULL DEFAULT 1);
CREATE TABLE messengerAgent (messenger_id int NOT NULL, agent_id int NOT NULL);
CREATE TABLE messengerSMTP (name nvarchar(100) NOT NULL, host varchar(100), user_account nvarchar(100), auth_account nvarchar(100),
  auth_password nvarchar(100), enable tinyint NOT NULL DEFAULT 0);
CREATE TABLE messengerSMS (name nvarchar(100) NOT NULL, host varchar(100), port int, auth_account nvarchar(100),
  auth_password nvarchar(100), enable tinyint NOT NULL DEFAULT 0);

CREATE TABLE topologyLocation (tree_id int NOT NULL, node_id int NOT NULL, image_name nvarchar(200), scale int NOT NULL DEFAULT 100,
  location_x int NOT NULL DEFAULT 0, location_y int NOT NULL DEFAULT 0, width int NOT NULL DEFAULT 0, height int NOT NULL DEFAULT 0, PRIMARY KEY (tree_id, node_id));
CREATE TABLE topologyDevice (tree_id int NOT NULL, node_id int NOT NULL, location_x int NOT NULL DEFAULT 0, location_y int NOT NULL DEFAULT 0,
  width int NOT NULL DEFAULT 0, height int NOT NULL DEFAULT 0, PRIMARY KEY (tree_id, node_id));
CREATE TABLE topologyEquip (tree_id int NOT NULL, node_id int NOT NULL, name nvarchar(100) NOT NULL, location_x int NOT NULL DEFAULT 0,
  location_y int NOT NULL DEFAULT 0, width int NOT NULL DEFAULT 0, height int NOT NULL DEFAULT 0, time datetime, username nvarchar(50));
CREATE TABLE topologyDeviceLink (tree_id int NOT NULL, node_id1 int NOT NULL, interface1 varchar(100), node_id2 int NOT NULL, interface2 varchar(100));
CREATE TABLE topologyEquipLink (tree_id int NOT NULL, node_id1 int NOT NULL, interface1 varchar(100), node_id2 int NOT NULL, name2 nvarchar(100));
CREATE TABLE image (name nvarchar(200) PRIMARY KEY, size int NOT NULL, date datetime, data varbinary(max));

CREATE TABLE batch (id int IDENTITY PRIMARY KEY, name nvarchar(100), worker_name nvarchar(50), acl smallint NOT NULL DEFAULT 0,
  ppp smallint NOT NULL DEFAULT 0, prm smallint NOT NULL DEFAULT 0, doit smallint NOT NULL DEFAULT 0);
CREATE TABLE batchLine (id int IDENTITY PRIMARY KEY, batch_id int NOT NULL, ag_id int, agent_id varchar(100), prop varchar(200),
  row varchar(200), val nvarchar(1000), result nvarchar(1000) DEFAULT '');
CREATE TABLE template (id int IDENTITY PRIMARY KEY, name nvarchar(100), worker_name nvarchar(50), acl smallint NOT NULL DEFAULT 0,
  ppp smallint NOT NULL DEFAULT 0, prm smallint NOT NULL DEFAULT 0);
CREATE TABLE templateLine (id int IDENTITY PRIMARY KEY, template_id int NOT NULL, ag_id int, agent_id varchar(100), prop varchar(200),
  row varchar(200), val nvarchar(1000));
CREATE TABLE nodeObject (tree_id int NOT NULL, node_id int NOT NULL, obj varbinary(max), PRIMARY KEY (tree_id, node_id));

CREATE TABLE params (id int PRIMARY KEY, keystr varchar(100), name varchar(500), val nvarchar(500));
CREATE TABLE sysProperty (name varchar(100) PRIMARY KEY, value nvarchar(500));
GO

-------------------------------------------------------------------------------
-- Stored procedures: EXEC name 'a', 'b' ... runs the method of the same name.
-------------------------------------------------------------------------------
CREATE ALIAS addAdlink FOR 'sqlserver.ems.Procedures.addAdlink';
CREATE ALIAS addAgent FOR 'sqlserver.ems.Procedures.addAgent';
CREATE ALIAS addAgentsDriver FOR 'sqlserver.ems.Procedures.addAgentsDriver';
CREATE ALIAS addAlarm FOR 'sqlserver.ems.Procedures.addAlarm';
CREATE ALIAS addAlarmLog FOR 'sqlserver.ems.Procedures.addAlarmLog';
CREATE ALIAS addTrapLog FOR 'sqlserver.ems.Procedures.addTrapLog';
CREATE ALIAS addPmLog FOR 'sqlserver.ems.Procedures.addPmLog';
CREATE ALIAS addPmParameterLog FOR 'sqlserver.ems.Procedures.addPmParameterLog';
CREATE ALIAS addClientActionLog FOR 'sqlserver.ems.Procedures.addClientActionLog';
CREATE ALIAS addBroker FOR 'sqlserver.ems.Procedures.addBroker';
CREATE ALIAS addClient FOR 'sqlserver.ems.Procedures.addClient';
CREATE ALIAS addClientACL FOR 'sqlserver.ems.Procedures.addClientACL';
CREATE ALIAS addOIDMonitoredList FOR 'sqlserver.ems.Procedures.addOIDMonitoredList';
CREATE ALIAS deleteAdlink FOR 'sqlserver.ems.Procedures.deleteAdlink';
CREATE ALIAS deleteAdlinks FOR 'sqlserver.ems.Procedures.deleteAdlinks';
CREATE ALIAS deleteAgent FOR 'sqlserver.ems.Procedures.deleteAgent';
CREATE ALIAS deleteAlarm FOR 'sqlserver.ems.Procedures.deleteAlarm';
CREATE ALIAS deleteAlarm2 FOR 'sqlserver.ems.Procedures.deleteAlarm2';
CREATE ALIAS deleteBroker FOR 'sqlserver.ems.Procedures.deleteBroker';
CREATE ALIAS deleteBrokers FOR 'sqlserver.ems.Procedures.deleteBrokers';
CREATE ALIAS deleteClient FOR 'sqlserver.ems.Procedures.deleteClient';
CREATE ALIAS deleteClientACL FOR 'sqlserver.ems.Procedures.deleteClientACL';
CREATE ALIAS deleteAllClientACL FOR 'sqlserver.ems.Procedures.deleteAllClientACL';
CREATE ALIAS deleteInventoryList FOR 'sqlserver.ems.Procedures.deleteInventoryList';
CREATE ALIAS deleteOIDMonitoredList FOR 'sqlserver.ems.Procedures.deleteOIDMonitoredList';
CREATE ALIAS deletePmParameterLog FOR 'sqlserver.ems.Procedures.deletePmParameterLog';
CREATE ALIAS deletePmParameterLogByTime FOR 'sqlserver.ems.Procedures.deletePmParameterLogByTime';
CREATE ALIAS editAgent FOR 'sqlserver.ems.Procedures.editAgent';
CREATE ALIAS editAgentPmEnable FOR 'sqlserver.ems.Procedures.editAgentPmEnable';
CREATE ALIAS editAgentTimeSyncer FOR 'sqlserver.ems.Procedures.editAgentTimeSyncer';
CREATE ALIAS editAgentsDriver FOR 'sqlserver.ems.Procedures.editAgentsDriver';
CREATE ALIAS editAlarm FOR 'sqlserver.ems.Procedures.editAlarm';
CREATE ALIAS editAlarmLogAck FOR 'sqlserver.ems.Procedures.editAlarmLogAck';
CREATE ALIAS editAlarmLogEndTime FOR 'sqlserver.ems.Procedures.editAlarmLogEndTime';
CREATE ALIAS editBroker FOR 'sqlserver.ems.Procedures.editBroker';
CREATE ALIAS editClient FOR 'sqlserver.ems.Procedures.editClient';
CREATE ALIAS editClientACL FOR 'sqlserver.ems.Procedures.editClientACL';
CREATE ALIAS editInventoryList FOR 'sqlserver.ems.Procedures.editInventoryList';
CREATE ALIAS editPmParameterLog FOR 'sqlserver.ems.Procedures.editPmParameterLog';
CREATE ALIAS editTemplateAlarm FOR 'sqlserver.ems.Procedures.editTemplateAlarm';
CREATE ALIAS editTrapLog FOR 'sqlserver.ems.Procedures.editTrapLog';
CREATE ALIAS editOIDMonitoredList FOR 'sqlserver.ems.Procedures.editOIDMonitoredList';
CREATE ALIAS globalEditAlarm FOR 'sqlserver.ems.Procedures.globalEditAlarm';
CREATE ALIAS getAgentById FOR 'sqlserver.ems.Procedures.getAgentById';
CREATE ALIAS getAgentByName FOR 'sqlserver.ems.Procedures.getAgentByName';
CREATE ALIAS getAgents FOR 'sqlserver.ems.Procedures.getAgents';
CREATE ALIAS getAgentsDriverAgents FOR 'sqlserver.ems.Procedures.getAgentsDriverAgents';
CREATE ALIAS getAlarms FOR 'sqlserver.ems.Procedures.getAlarms';
CREATE ALIAS getTemplateAlarms FOR 'sqlserver.ems.Procedures.getTemplateAlarms';
CREATE ALIAS getAlarmLogs FOR 'sqlserver.ems.Procedures.getAlarmLogs';
CREATE ALIAS getClients FOR 'sqlserver.ems.Procedures.getClients';
CREATE ALIAS getClientACL FOR 'sqlserver.ems.Procedures.getClientACL';
CREATE ALIAS getClientActionLog FOR 'sqlserver.ems.Procedures.getClientActionLog';
CREATE ALIAS getFirstAgentDeviceType FOR 'sqlserver.ems.Procedures.getFirstAgentDeviceType';
CREATE ALIAS getInventoryList FOR 'sqlserver.ems.Procedures.getInventoryList';
CREATE ALIAS getPollingAgents FOR 'sqlserver.ems.Procedures.getPollingAgents';
CREATE ALIAS getPmLogs FOR 'sqlserver.ems.Procedures.getPmLogs';
CREATE ALIAS getPmParameterLog FOR 'sqlserver.ems.Procedures.getPmParameterLog';
CREATE ALIAS getTrapLogs FOR 'sqlserver.ems.Procedures.getTrapLogs';
CREATE ALIAS getTreeCreator FOR 'sqlserver.ems.Procedures.getTreeCreator';
CREATE ALIAS getUserTrees FOR 'sqlserver.ems.Procedures.getUserTrees';
CREATE ALIAS getOIDMonitoredList FOR 'sqlserver.ems.Procedures.getOIDMonitoredList';
CREATE ALIAS setActiveBroker FOR 'sqlserver.ems.Procedures.setActiveBroker';
CREATE ALIAS getAgentIds FOR 'sqlserver.ems.Procedures.getAgentIds';
CREATE ALIAS getAgentTimeSyncer FOR 'sqlserver.ems.Procedures.getAgentTimeSyncer';
CREATE ALIAS getTreeNodes FOR 'sqlserver.ems.Procedures.getTreeNodes';
CREATE ALIAS getTreeLinks FOR 'sqlserver.ems.Procedures.getTreeLinks';
CREATE ALIAS getNodeNodes FOR 'sqlserver.ems.Procedures.getNodeNodes';
CREATE ALIAS getNodeLinks FOR 'sqlserver.ems.Procedures.getNodeLinks';
CREATE ALIAS selectNodeLinks FOR 'sqlserver.ems.Procedures.selectNodeLinks';
CREATE ALIAS loadUserTree FOR 'sqlserver.ems.Procedures.loadUserTree';
CREATE ALIAS treeList FOR 'sqlserver.ems.Procedures.treeList';
CREATE ALIAS nodeUpdate FOR 'sqlserver.ems.Procedures.nodeUpdate';
CREATE ALIAS nodeInsert FOR 'sqlserver.ems.Procedures.nodeInsert';
CREATE ALIAS treeInsert FOR 'sqlserver.ems.Procedures.treeInsert';
CREATE ALIAS treeLinkInsert FOR 'sqlserver.ems.Procedures.treeLinkInsert';
CREATE ALIAS deleteNode FOR 'sqlserver.ems.Procedures.deleteNode';
CREATE ALIAS admin_messengerAgentAdd FOR 'sqlserver.ems.Procedures.admin_messengerAgentAdd';
CREATE ALIAS traplistclear FOR 'sqlserver.ems.Procedures.traplistclear';
CREATE ALIAS clientlogclear FOR 'sqlserver.ems.Procedures.clientlogclear';
CREATE ALIAS clientactionclear FOR 'sqlserver.ems.Procedures.clientactionclear';
CREATE ALIAS thresholdclear FOR 'sqlserver.ems.Procedures.thresholdclear';
CREATE ALIAS addClientLog FOR 'sqlserver.ems.Procedures.addClientLog';
CREATE ALIAS addClientAction FOR 'sqlserver.ems.Procedures.addClientAction';
CREATE ALIAS editAlarmLog FOR 'sqlserver.ems.Procedures.editAlarmLog';
CREATE ALIAS addPMList FOR 'sqlserver.ems.Procedures.addPMList';
CREATE ALIAS getClientLogs FOR 'sqlserver.ems.Procedures.getClientLogs';
CREATE ALIAS getClientActions FOR 'sqlserver.ems.Procedures.getClientActions';
CREATE ALIAS getUserRoles FOR 'sqlserver.ems.Procedures.getUserRoles';
CREATE ALIAS addUserRole FOR 'sqlserver.ems.Procedures.addUserRole';
CREATE ALIAS editUserRole FOR 'sqlserver.ems.Procedures.editUserRole';
CREATE ALIAS deleteUserRole FOR 'sqlserver.ems.Procedures.deleteUserRole';
CREATE ALIAS getTopologyLocation FOR 'sqlserver.ems.Procedures.getTopologyLocation';
CREATE ALIAS getTopologyLocations FOR 'sqlserver.ems.Procedures.getTopologyLocations';
CREATE ALIAS editTopologyLocation FOR 'sqlserver.ems.Procedures.editTopologyLocation';
CREATE ALIAS getTopologyDevices FOR 'sqlserver.ems.Procedures.getTopologyDevices';
CREATE ALIAS editTopologyDevice FOR 'sqlserver.ems.Procedures.editTopologyDevice';
CREATE ALIAS getTopologyEquips FOR 'sqlserver.ems.Procedures.getTopologyEquips';
CREATE ALIAS addTopologyEquip FOR 'sqlserver.ems.Procedures.addTopologyEquip';
CREATE ALIAS editTopologyEquip FOR 'sqlserver.ems.Procedures.editTopologyEquip';
CREATE ALIAS deleteTopologyEquip FOR 'sqlserver.ems.Procedures.deleteTopologyEquip';
CREATE ALIAS getTopologyDeviceLinks FOR 'sqlserver.ems.Procedures.getTopologyDeviceLinks';
CREATE ALIAS addTopologyDeviceLink FOR 'sqlserver.ems.Procedures.addTopologyDeviceLink';
CREATE ALIAS deleteTopologyDeviceLink FOR 'sqlserver.ems.Procedures.deleteTopologyDeviceLink';
CREATE ALIAS getTopologyEquipLinks FOR 'sqlserver.ems.Procedures.getTopologyEquipLinks';
CREATE ALIAS addTopologyEquipLink FOR 'sqlserver.ems.Procedures.addTopologyEquipLink';
CREATE ALIAS deleteTopologyEquipLink FOR 'sqlserver.ems.Procedures.deleteTopologyEquipLink';
CREATE ALIAS getImage FOR 'sqlserver.ems.Procedures.getImage';
CREATE ALIAS getImageInfos FOR 'sqlserver.ems.Procedures.getImageInfos';
CREATE ALIAS addImage FOR 'sqlserver.ems.Procedures.addImage';
CREATE ALIAS deleteImage FOR 'sqlserver.ems.Procedures.deleteImage';
CREATE ALIAS addTree FOR 'sqlserver.ems.Procedures.addTree';
CREATE ALIAS deleteTree FOR 'sqlserver.ems.Procedures.deleteTree';
CREATE ALIAS getUserTree FOR 'sqlserver.ems.Procedures.getUserTree';
CREATE ALIAS addTreeNode FOR 'sqlserver.ems.Procedures.addTreeNode';
CREATE ALIAS addTreeNodeFromProduct FOR 'sqlserver.ems.Procedures.addTreeNodeFromProduct';
CREATE ALIAS editTreeNode FOR 'sqlserver.ems.Procedures.editTreeNode';
CREATE ALIAS deleteTreeNode FOR 'sqlserver.ems.Procedures.deleteTreeNode';
CREATE ALIAS editRoleAccess FOR 'sqlserver.ems.Procedures.editRoleAccess';
CREATE ALIAS getTreeNode FOR 'sqlserver.ems.Procedures.getTreeNode';
CREATE ALIAS setWorkerProperties FOR 'sqlserver.ems.Procedures.setWorkerProperties';
CREATE ALIAS createBatch FOR 'sqlserver.ems.Procedures.createBatch';
CREATE ALIAS insertToBatch FOR 'sqlserver.ems.Procedures.insertToBatch';
CREATE ALIAS runBatch FOR 'sqlserver.ems.Procedures.runBatch';
CREATE ALIAS getBatches FOR 'sqlserver.ems.Procedures.getBatches';
CREATE ALIAS getBatchLines FOR 'sqlserver.ems.Procedures.getBatchLines';
CREATE ALIAS obj_get FOR 'sqlserver.ems.Procedures.obj_get';
CREATE ALIAS obj_put FOR 'sqlserver.ems.Procedures.obj_put';
CREATE ALIAS obj_clr FOR 'sqlserver.ems.Procedures.obj_clr';
CREATE ALIAS createTemplate FOR 'sqlserver.ems.Procedures.createTemplate';
CREATE ALIAS removeTemplate FOR 'sqlserver.ems.Procedures.removeTemplate';
CREATE ALIAS insertToTemplate FOR 'sqlserver.ems.Procedures.insertToTemplate';
CREATE ALIAS removeFromTemplate FOR 'sqlserver.ems.Procedures.removeFromTemplate';
CREATE ALIAS getTemplateLines FOR 'sqlserver.ems.Procedures.getTemplateLines';
CREATE ALIAS getTemplates FOR 'sqlserver.ems.Procedures.getTemplates';
CREATE ALIAS selectNodes FOR 'sqlserver.ems.Procedures.selectNodes';
CREATE ALIAS fn_getAllowedNodesByUserName FOR 'sqlserver.ems.Procedures.fn_getAllowedNodesByUserName';
GO
