package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TimeHelper;
import java.util.Vector;

public class DbDriver implements DbDrivable{

	//////////////////////////////// alarm ////////////////////////////////
	public Vector<NMSDeviceAlarmImpl> getAlarms(int agentId){
		Object[] params = {agentId};
		String sqlstr = DbSql.formatProcedureSql("getAlarms",params);
		String[][] result = dbQuery(sqlstr);
		if (result == null)
			return null;
		
		String[] rowHeader = result[0];
		int indexAgentId = getColumnIndex(rowHeader, DbSql.Alarm_agent_id);
		int indexRack = getColumnIndex(rowHeader, DbSql.Alarm_rack);
		int indexSlot = getColumnIndex(rowHeader, DbSql.Alarm_slot);
		int indexSide = getColumnIndex(rowHeader, DbSql.Alarm_side);
		int indexType = getColumnIndex(rowHeader, DbSql.Alarm_type);
		int indexIdx = getColumnIndex(rowHeader, DbSql.Alarm_idx);
		int indexParam = getColumnIndex(rowHeader, DbSql.Alarm_param);
		int indexSeverity = getColumnIndex(rowHeader, DbSql.Alarm_severity);
		int indexEnable = getColumnIndex(rowHeader, DbSql.Alarm_enable);
		int indexTemplate = getColumnIndex(rowHeader, DbSql.Alarm_model_id);
	
		Vector<NMSDeviceAlarmImpl> vtAlarms = new Vector<NMSDeviceAlarmImpl>();
		try {
			for (int i = 1; i < result.length; i++) {
				NMSDeviceAlarmImpl alarm = new NMSDeviceAlarmImpl();
				alarm.agentId = Integer.parseInt(result[i][indexAgentId]);
				alarm.rack = Integer.parseInt(result[i][indexRack]);
				alarm.slot = Integer.parseInt(result[i][indexSlot]);
				alarm.side = Integer.parseInt(result[i][indexSide]);
				alarm.type = Integer.parseInt(result[i][indexType]);
				alarm.idx = Integer.parseInt(result[i][indexIdx]);
				alarm.param = result[i][indexParam];
				alarm.severity = Integer.parseInt(result[i][indexSeverity]);
				alarm.isEnable = !result[i][indexEnable].equals("0");
				alarm.modelId = Integer.parseInt(result[i][indexTemplate]);

				vtAlarms.add(alarm);
			}
		} catch (Exception e) {
			return null;
		}
		return vtAlarms;
	}
	
	public NMSTemplateAlarmImpl[] getTemplateAlarms(int tpId, int side){
		Object[] params = {tpId,side};
		String sqlstr = DbSql.formatProcedureSql("getTemplateAlarms",params);
		String[][] result = dbQuery(sqlstr);
		if (result == null)
			return null;
		
		String[] rowHeader = result[0];
		int indexTemplateId = getColumnIndex(rowHeader,DbSql.AlarmTemplate_id);
		int indexSide = getColumnIndex(rowHeader, DbSql.Alarm_side);
		int indexType = getColumnIndex(rowHeader, DbSql.Alarm_type);
		int indexIdx = getColumnIndex(rowHeader, DbSql.Alarm_idx);
		int indexParam = getColumnIndex(rowHeader, DbSql.Alarm_param);
		int indexSeverity = getColumnIndex(rowHeader, DbSql.Alarm_severity);
		int indexEnable = getColumnIndex(rowHeader, DbSql.Alarm_enable);
		
		Vector<NMSTemplateAlarmImpl> template = new Vector<NMSTemplateAlarmImpl>();
		try {
			for (int i = 1; i < result.length; i++){
				NMSTemplateAlarmImpl alarm = new NMSTemplateAlarmImpl();
				alarm.id = Integer.parseInt(result[i][indexTemplateId]);
				alarm.side = Integer.parseInt(result[i][indexSide]);
				alarm.type = Integer.parseInt(result[i][indexType]);
				alarm.idx = Integer.parseInt(result[i][indexIdx]);
				alarm.param = result[i][indexParam];
				alarm.severity = Integer.parseInt(result[i][indexSeverity]);
				alarm.isEnable = !result[i][indexEnable].equals("0");

				template.add(alarm);
			}
		} catch (Exception e) {
			return null;
		}
		return template.toArray( new NMSTemplateAlarmImpl[template.size()] );
	}
	
	public boolean addDeviceAlarm(NMSDeviceAlarmImpl alarm){
		Object[] params = {
				alarm.agentId,
				alarm.rack,
				alarm.slot,
				alarm.side,
				alarm.type,
				alarm.idx,
				alarm.param,
				alarm.severity,
				alarm.isEnable?1:0,
				alarm.modelId};
		String sqlstr = DbSql.formatProcedureSql("addAlarm",params);
		if(!dbExecute(sqlstr)) return false;
		return true;		
	}
	
	public boolean editDeviceAlarm(NMSDeviceAlarm alarm){
		Object[] params = {
				alarm.agentId,alarm.rack,alarm.slot,alarm.side,alarm.type,
				alarm.idx,alarm.param,alarm.severity,alarm.isEnable?1:0};
		String sqlstr = DbSql.formatProcedureSql("editAlarm",params);		
		return dbExecute(sqlstr);		
	}
	
	public boolean editTemplateAlarm(NMSTemplateAlarm alarm){
		Object[] params = {
				alarm.id,alarm.side,alarm.type,
				alarm.idx,alarm.param,alarm.severity,alarm.isEnable?1:0};
		String sqlstr = DbSql.formatProcedureSql("editTemplateAlarm",params);		
		return dbExecute(sqlstr);		
	}
	
	public boolean globalEditAlarm(int agtId,NMSDeviceAlarm alarm){
		Object[] params = {
				agtId,alarm.modelId,alarm.type,
				alarm.idx,alarm.param,alarm.severity,alarm.isEnable?1:0};
		String sqlstr = DbSql.formatProcedureSql("globalEditAlarm",params);		
		return dbExecute(sqlstr);		
	}
	
	private boolean deleteAlarm(int agentId){
		return deleteAlarm(agentId,-1,-1,-1,-1,-1);
	}
	
	public boolean deleteAlarm(int agentId,int rack,int slot,int side){
		return deleteAlarm(agentId,rack,slot,side,-1,-1);
	}

	public boolean deleteAlarm(int agentId,int rack,int slot,int side,int type,int idx){
		Object[] params = {agentId,rack,slot,side,type,idx};
		String sqlstr = DbSql.formatProcedureSql("deleteAlarm",params);
		if(!dbExecute(sqlstr)) return false;
		return true;
	}
	
	////////////////////////////////   user  ////////////////////////////////
	public boolean addUser(DbData.DbDataClient description, String roleIds){
		Object[] params = {
			description.name,
			description.password,
			roleIds,
			description.phone,
			description.division,
			description.address,
			description.description};
		String sqlstr = DbSql.formatProcedureSql("addClient",params);
		
		return dbExecute(sqlstr);
	}
	
	public boolean editUser(DbData.DbDataClient description, String roleIds){
		Object[] params = {
			description.dbId,
			description.name,
			description.password,
			roleIds,
			description.phone,
			description.division,
			description.address,
			description.description};
		String sqlstr = DbSql.formatProcedureSql("editClient",params);
		return dbExecute(sqlstr);
	}
	
	public boolean deleteUser(String clientDbId){
		Object[] params = {clientDbId};
		String sqlstr = DbSql.formatProcedureSql("deleteClient",params);
		return execute(sqlstr);
	}
	
	private DbData.DbDataClient[] getClientDescriptors(String sqlstr){
		String[][] result = dbQuery(sqlstr);
		if (result == null)
			return null;
		
		DbData.DbDataClient[] clients = new DbData.DbDataClient[result.length-1];
		String[] rowHeader = result[0];
		int indexId = getColumnIndex(rowHeader, DbSql.Client_id);
		int indexName = getColumnIndex(rowHeader, DbSql.Client_name);
		int indexPassword = getColumnIndex(rowHeader,DbSql.Client_password);
		int indexPhone = getColumnIndex(rowHeader,DbSql.Client_phone);
		int indexDivision = getColumnIndex(rowHeader,DbSql.Client_division);
		int indexAddress = getColumnIndex(rowHeader,DbSql.Client_address);
		int indexDescription = getColumnIndex(rowHeader,DbSql.Client_description);
		
		try {
			for (int i = 0; i < clients.length; i++){
				DbData.DbDataClient clientDescr = new DbData.DbDataClient();
				clients[i] = clientDescr;
				clientDescr.dbId = Integer.parseInt(result[i+1][indexId]);
				clientDescr.name = result[i+1][indexName];
				clientDescr.password = result[i+1][indexPassword];
				clientDescr.phone = result[i+1][indexPhone];
				clientDescr.division = result[i+1][indexDivision];
				clientDescr.address = result[i+1][indexAddress];
				clientDescr.description = result[i+1][indexDescription];
				clientDescr.addRolesByCleintId(this);
			}
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return null;
		}
		return clients;
	}
	
	public DbData.DbDataClient getUserById(String clientDbId){
		String idLiteral = toIdLiteral(clientDbId);
		if (idLiteral == null)
			return null;
		String sqlstr = "SELECT * FROM client" +
				" WHERE "+ DbSql.Client_id + "=" + idLiteral;
		DbData.DbDataClient[] clientDescrs = getClientDescriptors(sqlstr);
		if (clientDescrs == null || clientDescrs.length == 0)
			return null;
		return clientDescrs[0];
	}
	
	public DbData.DbDataClient getUserByName(String username){
		// quotes are doubled so the name stays inside the SQL string literal
		username = "'" + String.valueOf(username).replace("'", "''") + "'";
		String sqlstr = "SELECT * FROM client" +
				" WHERE "+ DbSql.Client_name + "=" + username;
		
		DbData.DbDataClient[] clientDescrs = getClientDescriptors(sqlstr);
		if(clientDescrs == null || clientDescrs.length == 0)
			return null;
		return clientDescrs[0];
	}
	
	private int getUserPrivilege1(String username, String password){
		DbData.DbDataClient clientDescr = getUserByName(username);
		if (clientDescr == null)
			return -1;
		if (! clientDescr.password.equals(password))
			return -1;
		
		return clientDescr.getPrivilege();
	}
	
	public String[] getUserNames(){
		String sqlstr = 
				"SELECT " + DbSql.Client_name + " FROM " + "client"
				+ "  ORDER BY " + DbSql.Client_name;
		String[][] result = dbQuery(sqlstr,false);
		if (result == null || result.length == 0)
			return null;
		String[] userNames = new String[result.length];
		for (int i = 0; i < result.length; i++){
			userNames[i] = result[i][0];
		}
		return userNames; 
	}
	
	public boolean addUserACL(LoginFrame.ACLObj aclObj){
		Object[] params = {aclObj.name,aclObj.ip,aclObj.mac};
		String sqlstr = DbSql.formatProcedureSql("addClientACL",params);
		return  dbExecute(sqlstr);
	}
	
	public boolean editUserACL(LoginFrame.ACLObj oldObj,LoginFrame.ACLObj newObj){
		Object[] params = {oldObj.name,oldObj.ip,oldObj.mac,newObj.ip,newObj.mac};
		String sqlstr = DbSql.formatProcedureSql("editClientACL",params);
		return dbExecute(sqlstr);
	}
	
	public boolean deleteUserACL(LoginFrame.ACLObj aclObj){
		Object[] params = {aclObj.name,aclObj.ip,aclObj.mac};
		String sqlstr = DbSql.formatProcedureSql("deleteClientACL",params);
		return dbExecute(sqlstr);
	}
	public boolean deleteAllUserACL(){
		String sqlstr = DbSql.formatProcedureSql("deleteAllClientACL",null);
		return dbExecute(sqlstr);
	}

	public boolean isMatchUserACL(String name,String ip,String mac){
		String sqlstr = "SELECT c." + DbSql.Client_name + ", acl." + DbSql.ClientACL_ip
				+ ", acl." + DbSql.ClientACL_mac + " FROM "+ "client" + " c, "
				+ "clientACL" + " acl"
				+ " WHERE c."+ DbSql.Client_id + "=acl." + DbSql.ClientACL_client_id
				+ " AND c."+ DbSql.Client_name + "='" + String.valueOf(name).replace("'", "''") + "'";
		String[][] result = dbQuery(sqlstr,false);
		if (result == null)
			return false;
		else if (result.length == 0)
			return false;
		
		for (int i = 0; i < result.length; i++){
			String aclIp = result[i][1];
			String aclMac = result[i][2];
			if (InputChecker.isMatchACLIP(aclIp,ip)){
				if (aclMac.equals("") || aclMac.equalsIgnoreCase(mac))
					return true;
			}
		}
		return false;
	}
	
	/////////////////////////////////   role  ////////////////////////////////
	private DbData.DbDataUserRole[] getRoleDescriptors(String sqlstr){
		String[][] result = dbQuery(sqlstr);
		if (result == null)
			return null;
		
		DbData.DbDataUserRole[] roles = new DbData.DbDataUserRole[result.length-1];
		String[] rowHeader = result[0];
		int indexId = getColumnIndex(rowHeader, DbSql.UserRole_id);
		int indexName = getColumnIndex(rowHeader, DbSql.UserRole_name);
		int indexDescription = getColumnIndex(rowHeader, DbSql.UserRole_description);
		int indexFunction = getColumnIndex(rowHeader, DbSql.UserRole_function);
		
		try {
			for (int i = 0; i < roles.length; i++){
				DbData.DbDataUserRole descr = new DbData.DbDataUserRole();
				roles[i] = descr;
				descr.dbId = Integer.parseInt(result[i+1][indexId]);
				descr.name = result[i+1][indexName];
				descr.description = result[i+1][indexDescription];
				descr.function = result[i+1][indexFunction];
				
				String[][] users = dbQuery("SELECT c." + DbSql.Client_id + ", c."
						+ DbSql.Client_name + " FROM " + "client" + " c, "
						+ "clientRole" + " r "
						+ " WHERE r." + DbSql.ClientRole_roleId + " = " + result[i+1][indexId]
						+ " AND r." + DbSql.ClientRole_clientId + " = " + "c." + DbSql.Client_id);
				if (users != null && users.length > 1){
					for (int r = 1; r < users.length; r++){
						String userId = users[r][0];
						String username = users[r][1];
						descr.addUser(Integer.parseInt(userId), username);
					}
				}
			}
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return null;
		}
		return roles;
	}
	private static String toIdLiteral(String id){
		try {
			return String.valueOf(Integer.parseInt(String.valueOf(id).trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public DbData.DbDataUserRole getRole(String id){
		String idLiteral = toIdLiteral(id);
		if (idLiteral == null)
			return null;
		String sqlstr = "SELECT * FROM userRole" + 
				" WHERE "+ DbSql.UserRole_id + "=" + idLiteral;
		DbData.DbDataUserRole[] descrs = getRoleDescriptors(sqlstr);
		if (descrs == null || descrs.length == 0)
			return null;
		return descrs[0];
	}
	
	////////////////////////////////  log ////////////////////////////////
	public boolean addLog_LoginLogout(String workerName, String workerIP, int actionId){
		String[][] t=dbQuery("select count(id) from client where name='"+String.valueOf(workerName).replace("'", "''") +"'");
		String r=t[1][0].toString();
		if(r.equals("0"))
			return true;
		String time = TimeHelper.getCurrentTime();
		Object[] params = {time, workerName,
				Language.getClientActClassifyByActCode(actionId), actionId, workerIP};
		return addUserActionLog(params);
	}
	
	public boolean addLog_ConfigParam(String workerName, int agentDbId,
			String actionMessage){
		String time = TimeHelper.getCurrentTime();
		int actionId = Language.ClientActCodeConfigParam.id;
		int classifyId = Language.getClientActClassifyByActCode(actionId);
		
		int msgCodeNode = Language.ClientActContentCodeNode.id;
		Object[] params = {
				time, workerName, classifyId, actionId,
				msgCodeNode + ":" + agentDbId + "," + actionMessage};
		return addUserActionLog(params);
	}
	
	public boolean addLog_EdtDelInventory(String workerName, int actionId, int agentDbId, String location){
		String time = TimeHelper.getCurrentTime();
		int classifyId = Language.getClientActClassifyByActCode(actionId);
		String content = Language.ClientActContentCodeNode.id + ":" + agentDbId
				+ "," + Language.ClientActContentCodeLocation.id + ":" + location;
		Object[] params = {time, workerName, classifyId, actionId, content};
		return addUserActionLog(params);
	}
	
	public boolean addUserActionLog(String username, int actionId, String content){
		int classifyId = Language.getClientActClassifyByActCode(actionId);
		Object[] params = {TimeHelper.getCurrentTime(), 
				username, classifyId, actionId, content};
		return addUserActionLog(params);
	}

	public boolean addUserActionLog(Object[] params){
		String sqlstr = DbSql.formatProcedureSql("addClientActionLog",params);
		String[][] result = dbQuery(sqlstr);
		if (result == null){
			return false;
		} else if (result.length != 2){
			return false;
		}
		return true;
	}
	
	public void addAlarmLog(int id,NMSAlarmEventImpl[] alarms){
		if (ServerFrame.getLicense() == null)
			return;

		int count = 0;
		if (ServerFrame.getLicense().isEvaluation()){
			count = dbTableRowCount("alarmLog");
			if (count == -1)
				return;
		}
		for (NMSAlarmEventImpl alarm : alarms) {
			String time = alarm.time;
			String location = alarm.location;
			String severity = alarm.severity;
			if (severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.id+""))
				severity = NMSAlarmEventImpl.SEVERITY_WARNING.id+"";

			String msg = null;

			if (ServerFrame.getLicense().isEvaluation()){
				int record = License.getEvaluationRecord();
				int mask = License.getEvaluationMaskRow();

				count++;
				if (record != 0 && count >= record){
					msg = "[" + Language.AlarmMsg90.id + "]";
				} else if (mask != 0 && count % mask == 0){
					msg = "[" + Language.AlarmMsg44.id + "]";
				} else {
					msg = alarm.message;
				}
			} else {
				msg = alarm.message;
			}
			
			Object[] params = {id, time, location, severity, msg};
	        String sql = DbSql.formatProcedureSql("addAlarmLog",params);
	        String[][] result = dbQuery(sql);
	        if (result == null || result.length != 2)
	            return;
	        try {
	        	alarm.dbId = Integer.parseInt(result[1][0]);
	        } catch (Exception e){
	        	e.printStackTrace();
	        }
		}
	}	
	
	public boolean editAlarmLog(ClientSession client, int dbId, boolean isAck){
		Object[] params = {client.username, dbId, isAck?1:0, TimeHelper.getCurrentTime()};
		String sql = DbSql.formatProcedureSql("editAlarmLogAck", params);
		String[][] rs = dbQuery(sql);
		if (rs == null || rs.length < 2)
			return false;

		try {
			NMSAlarmEventImpl alarmEvent = new NMSAlarmEventImpl();
			alarmEvent.dbId = Integer.parseInt(rs[1][getColumnIndex(rs[0], DbSql.AlarmLog_id)]);
			alarmEvent.agentDbId = Integer.parseInt(rs[1][getColumnIndex(rs[0], DbSql.AlarmLog_agent_id)]);
			alarmEvent.isAck = rs[1][getColumnIndex(rs[0], DbSql.AlarmLog_ack)].equals("1");
			
			NMSAgentImpl agent;
			agent = ServerFrame.getBroker().getPolledAgent(alarmEvent.agentDbId);
			if (agent == null)
				return true;
			
			agent.ackAlarmEvent(alarmEvent, client);
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}
		
        return true;
	}	
}
