package com.zaldatro.nms.db;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmHistory;
import com.zaldatro.nms.corba.servant.NMSAlarmHistoryImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmLog;
import com.zaldatro.nms.corba.servant.NMSAlarmLogImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEvent;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocationImpl;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.corba.servant.NMSTrapHistory;
import com.zaldatro.nms.corba.servant.NMSTrapHistoryImpl;
import com.zaldatro.nms.corba.servant.NMSTrapLog;
import com.zaldatro.nms.corba.servant.NMSTrapLogImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.Inventory;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.util.TimeHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;

public class DbDriver implements DbDrivable {

	public void editAlarmLog(NMSAlarmEventImpl[] alarms, String clearTime) {
		for (NMSAlarmEventImpl alarm : alarms) {
			Object[] params = new Object[] { alarm.dbId, clearTime };
			String sql = DbSql.formatProcedureSql("editAlarmLogEndTime", params);
			dbExecute(sql);
		}
	}

	public void addTrapLog(NMSTrapEventImpl trap) {
		if (ServerFrame.getLicense() == null) {
			return;
		}

		String msg = null;
		if (ServerFrame.getLicense().isEvaluation()) {
			// 试用版
			int count = dbTableRowCount("trapLog");
			if (count == -1) {
				return;
			}

			int record = License.getEvaluationRecord();
			int mask = License.getEvaluationMaskRow();
			count++;
			if ((record != 0) && (count >= record)) {
				msg = Language.MsgServer14;
			}
			else if ((mask != 0) && ((count % mask) == 0)) {
				msg = Language.MsgServer13;
			}
			else {
				msg = trap.message;
			}
		}
		else {
			msg = trap.message;
		}

		Object[] params = new Object[] { trap.agentDbId, trap.time, trap.timestamp, trap.specificType, msg };
		String sql = DbSql.formatProcedureSql("addTrapLog", params);
		String[][] result = dbQuery(sql);
		if ((result == null) || (result.length != 2)) {
			return;
		}

		try {
			trap.dbId = Integer.parseInt(result[1][0]);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean editTrapLog(String workerName, int id, boolean isAck) {
		Object[] params = new Object[] { workerName, id, isAck ? 1 : 0, TimeHelper.getCurrentTime() };
		String sql = DbSql.formatProcedureSql("editTrapLog", params);
		return execute(sql);
	}

	public Inventory[] getInventory(int device) {

		String[][] rs = dbQuery(String.format("SELECT * FROM inventoryListByServer WHERE agent_id='%s'", device));
		if (rs == null) {
			return null;
		}

		ArrayList<Inventory> ls = new ArrayList<Inventory>();
		try {
			int indexId = getColumnIndex(rs[0], "id");
			int indexLocation = getColumnIndex(rs[0], "location");
			int indexType = getColumnIndex(rs[0], "type");
			int indexHw = getColumnIndex(rs[0], "HW");
			int indexFw = getColumnIndex(rs[0], "FW");
			int indexSn = getColumnIndex(rs[0], "SN");
			int indexAlias = getColumnIndex(rs[0], "alias");
			int indexStatus = getColumnIndex(rs[0], "status");
			for (int i = 1; i < rs.length; i++) {
				int id = Integer.parseInt(rs[i][indexId]);
				String location = rs[i][indexLocation];
				String type = rs[i][indexType];
				String hw = rs[i][indexHw];
				String fw = rs[i][indexFw];
				String sn = rs[i][indexSn];
				String alias = rs[i][indexAlias];
				int status = rs[i][indexStatus].equals(Language.Offline) ? 0 : 1;
				ls.add(new Inventory(id, location, type, hw, fw, sn, alias, status));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return ls.toArray(new Inventory[0]);
	}

	public int addInventory(int device, String location, String type, String hw, String fw, String sn, String alias, int status) {

		String sql = String.format("INSERT INTO inventoryListByServer(agent_id, location, type, hw, fw, sn, alias, status, date) VALUES('%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s')", device, escapeSqlLiteral(location), escapeSqlLiteral(type), escapeSqlLiteral(hw), escapeSqlLiteral(fw), escapeSqlLiteral(sn), escapeSqlLiteral(alias), status == 0 ? Language.Offline : Language.Online, TimeHelper.getCurrentTime());
		sql += String.format("\nSELECT id FROM inventoryListByServer WHERE agent_id='%s' AND location='%s'", device, escapeSqlLiteral(location));
		String[][] rs = dbQuery(sql);
		if (rs == null) {
			return -1;
		}

		return Integer.parseInt(rs[1][0]);
	}

	public void setInventory(int id, int status) {

		String sql = String.format("UPDATE inventoryListByServer SET status='%s' WHERE id='%s'", Inventory.getStatusName(status), id);
		execute(sql);
	}

	public boolean setInventory(int id, String identity, String remark) {

		String sql = String.format("UPDATE inventoryListByServer SET userId='%s', remark1='%s' WHERE id='%s'", escapeSqlLiteral(identity), escapeSqlLiteral(remark), id);
		return execute(sql);
	}

	public void setInventory(int id, String type, String hw, String fw, String sn, String alias, int status) {

		String sql = String.format("UPDATE inventoryListByServer SET type='%s', hw='%s', fw='%s', sn='%s', alias='%s', status='%s' WHERE id='%s'", escapeSqlLiteral(type), escapeSqlLiteral(hw), escapeSqlLiteral(fw), escapeSqlLiteral(sn), escapeSqlLiteral(alias), Inventory.getStatusName(status), id);
		execute(sql);
	}

	/* Doubles single quotes so the value can sit inside a quoted SQL literal */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public void setInventoryOff() {
		String sql = String.format("UPDATE inventoryListByServer SET status='%s'", Inventory.getStatusName(0));
		execute(sql);
	}

	public void setInventoryOff(int device) {

		String sql = "UPDATE inventoryListByServer SET status='%s' WHERE agent_id='%s'";
		execute(String.format(sql, Inventory.getStatusName(0), device));
	}

	public boolean deleteInventory(int id) {

		String sql = String.format("DELETE FROM inventoryListByServer WHERE id='%s'", id);
		return execute(sql);
	}

	public int addOIDMonitoredList(int profileId, String profileName, int interval, int agentId, String oidNum, String oidName, String remark) {

		Object[] params = new Object[] { profileId, profileName, interval, agentId, oidNum, oidName, remark };
		String sql = DbSql.formatProcedureSql("addOIDMonitoredList", params);
		String[][] result = dbQuery(sql);
		if ((result == null) || (result.length != 2)) {
			return -1;
		}

		int id = 0;
		try {
			id = Integer.parseInt(result[1][0]);
		}
		catch (Exception e) {
		}

		return id;
	}

	public int editOIDMonitoredList(int dbId, int profileId, String profileName, int interval, int agentId, String oidNum, String oidName, String remark) {
		Object[] params = new Object[] { dbId, profileId, profileName, interval, agentId, oidNum, oidName, remark };
		String sql = DbSql.formatProcedureSql("editOIDMonitoredList", params);
		String[][] result = dbQuery(sql);
		if ((result == null) || (result.length != 2)) {
			return -1;
		}

		int oldInterval = 0;
		try {
			oldInterval = Integer.parseInt(result[1][0]);
		}
		catch (Exception e) {
		}
		return oldInterval;
	}

	public boolean deleteOIDMonitoredList(int dbId) {
		Object[] params = new Object[] { dbId };
		String sql = DbSql.formatProcedureSql("deleteOIDMonitoredList", params);
		return execute(sql);
	}

	public void addPMLog(int id, NMSMessageImpl message) {
		for (NMSEvent event : message.events) {
			NMSSystemEvent systemEvent = (NMSSystemEvent)event;
			String value = null;
			if (systemEvent.key.equalsIgnoreCase("")) {
				value = ((NMSSystemEventImpl)systemEvent).value;
			}
			else {
				value = systemEvent.key + ":" + ((NMSSystemEventImpl)systemEvent).value;
			}
			Object[] params = new Object[] { id, message.time, value };
			String sql = DbSql.formatProcedureSql("addPmLog", params);
			String[][] result = dbQuery(sql);
			if ((result == null) || (result.length != 2)) {
				return;
			}
		}
	}

	public NMSAlarmHistory getAlarmHistory(int device, int rack, int slot, int side, int severity, int ack, int period, int count) {
		String begin = TimeHelper.getPeriodBegin(period, count);
		String end = TimeHelper.getPeriodEnd(period, begin);
		String location = getAlarmHistoryLocation(rack, slot, side);
		String sql = String.format("SELECT id, time_begin, time_end, location, severity, message, ack, time_ack, 'user'=(SELECT c.name FROM client c WHERE c.id=a.client_id) FROM alarmLog a WHERE agent_id=%s ", device);
		sql += (location == null) ? "" : String.format("AND %s ", location);
		sql += (severity == -1) ? "" : String.format("AND severity=%s ", severity);
		sql += (ack == -1) ? "" : String.format("AND ack=%s ", ack);
		sql += String.format("AND time_begin>='%s' AND time_begin<'%s'", begin, end);
		sql += " ORDER BY time_begin";

		String[][] rs = dbQuery(sql);
		if (rs == null) {
			return new NMSAlarmHistoryImpl();
		}

		ArrayList<NMSAlarmLog> lsAlarms = new ArrayList<NMSAlarmLog>();
		try {
			for (int i = 1; i < rs.length; i++) {
				NMSAlarmLog alarm = new NMSAlarmLogImpl();
				alarm.id = Integer.parseInt(rs[i][0]);
				alarm.begin = getDateString(rs[i][1]);
				alarm.end = getDateString(rs[i][2]);
				alarm.location = rs[i][3];
				alarm.severity = Integer.parseInt(rs[i][4]);
				alarm.message = rs[i][5];
				alarm.ack = Integer.parseInt(rs[i][6]);
				alarm.acked = getDateString(rs[i][7]);
				alarm.user = rs[i][8];
				lsAlarms.add(alarm);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		NMSAlarmHistory alarm = new NMSAlarmHistoryImpl();
		alarm.begin = begin;
		alarm.end = end;
		alarm.alarms = lsAlarms.toArray(new NMSAlarmLog[0]);
		return alarm;
	}

	private String getAlarmHistoryLocation(int rack, int slot, int side) {
		if ((rack == -1) && (slot == -1) && (side == -1)) {
			return null;
		}

		Language.LangObject[] sides = new Language.LangObject[] {Language.AlarmLocationLocal, Language.AlarmLocationRemote, Language.AlarmLocationRemoteB, Language.AlarmLocationRemoteC, Language.AlarmLocationRemoteD};
		String s1 = rack == -1 ? "" : String.format("![%s:%s!]", Language.AlarmLocationRack.id, rack);
		String s2 = slot == -1 ? "" : String.format("![%s:%s!]", Language.AlarmLocationSlot.id, slot);
		String s3 = side == -1 ? "" : String.format("![%s!]", sides[side].id);
		String s4 = String.format("![%s!]", Language.AlarmLocationRemoteA.id);
		String sql = String.format("%s LIKE '%s%s%s%%' ESCAPE '!'", DbSql.AlarmLog_location.dbName, s1, s2, s3);
		if (side == 1) {
			sql = String.format("(%s OR %s LIKE '%s%s%s%%' ESCAPE '!')", sql, DbSql.AlarmLog_location.dbName, s1, s2, s4);
		}

		return sql;
	}

	public NMSTrapHistory getTrapHistory(int device, int ack, int period, int count) {
		String begin = TimeHelper.getPeriodBegin(period, count);
		String end = TimeHelper.getPeriodEnd(period, begin);
		String sql = String.format("SELECT id, time, message, ack, time_ack, 'user'=(SELECT c.name FROM client c WHERE c.id=t.client_id) FROM trapLog t WHERE agent_id=%s ", device);
		sql += (ack == -1) ? "" : String.format("AND ack=%s ", ack);
		sql += String.format("AND time>='%s' AND time<'%s'", begin, end);
		sql += " ORDER BY time";

		String[][] rs = dbQuery(sql);
		if (rs == null) {
			return new NMSTrapHistoryImpl();
		}

		ArrayList<NMSTrapLog> lsTraps = new ArrayList<NMSTrapLog>();
		try {
			for (int i = 1; i < rs.length; i++) {
				NMSTrapLog trap = new NMSTrapLogImpl();
				trap.id = Integer.parseInt(rs[i][0]);
				trap.time = getDateString(rs[i][1]);
				trap.message = rs[i][2];
				trap.ack = Integer.parseInt(rs[i][3]);
				trap.acked = getDateString(rs[i][4]);
				trap.user = rs[i][5];
				lsTraps.add(trap);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		NMSTrapHistory trap = new NMSTrapHistoryImpl();
		trap.begin = begin;
		trap.end = end;
		trap.traps = lsTraps.toArray(new NMSTrapLog[0]);
		return trap;
	}

	public void addPmParameterLog(int agentDbId, String time, Vector<DbDataPmParameter.PmParameter> vtPmParams, int errCode, int dType) {
		Connection connection = getConnection();
		/* A single 0xFF byte marks a log entry without parameter values */
		byte[] buffer = new byte[] { (byte)0xFF };
		try {
			if (vtPmParams != null) {
				String values = "";
				for (DbDataPmParameter.PmParameter param : vtPmParams) {
					values += DbDataPmParameter.formatDataValues(param);
				}
				
				/* Store the concatenated values gzip-compressed */
				byte[] data = values.getBytes();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				GZIPOutputStream gos = new GZIPOutputStream(bos);
				gos.write(data);
				gos.close();
				buffer = bos.toByteArray();
			}
			
			String sqlstr = "{call addPmParameterLog(?,?,?,?,?)}";
			PreparedStatement pst = connection.prepareStatement(sqlstr);
			pst.setInt(1, agentDbId);
			pst.setString(2, time);
			pst.setBinaryStream(3, new ByteArrayInputStream(buffer), buffer.length);
			pst.setInt(4, errCode);
			pst.setInt(5, dType);
			pst.execute();
			releaseConnection(pst);
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(connection);
		}
	}

	public Vector<DbDataPmParameter> getPmParameterLog(int agentDbId, String timeBegin, String timeEnd) {
		Object[] params = new Object[] { agentDbId, timeBegin, timeEnd };
		String sqlstr = DbSql.formatProcedureSql("getPmParameterLog", params);
		Vector<DbDataPmParameter> vtPerformances = new Vector<DbDataPmParameter>();
		Connection connection = getConnection();
		try {
			Statement st = connection.createStatement();
			ResultSet rs = st.executeQuery(sqlstr);
			while (rs.next()) {
				int dbId = rs.getInt(1);
				String time =rs.getString(2); 
				byte[] data = rs.getBytes(3);
				int type = rs.getInt(4);
				int errCode = rs.getInt(5);
				
				/* Decompress the stored values unless the entry is the empty marker */
				String values = null;
				if (data.length > 1 && data[0] != (byte)0xFF) {
					GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(data));
					values = IOUtils.toString(new InputStreamReader(gis));
					gis.close();
				}
				
				DbDataPmParameter param = new DbDataPmParameter();
				param.agentDbId = dbId;
				param.time = time;
				param.pmParameters = param.parseDataValues(values);
				param.type = type;
				param.errCode = errCode;
				vtPerformances.add(param);
			}
			releaseConnection(rs);
			return vtPerformances;
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(connection);
		}

		return vtPerformances;
	}

	public boolean deletePmParameterLog(int agentDbId) {
		Object[] params = new Object[] { agentDbId };
		String sqlstr = DbSql.formatProcedureSql("deletePmParameterLog", params);
		return dbExecute(sqlstr);
	}

	public boolean deletePmParameterLogByTime(String time) {
		Object[] params = new Object[] { time };
		String sqlstr = DbSql.formatProcedureSql("deletePmParameterLogByTime", params);
		return dbExecute(sqlstr);
	}

	public NMSTopologyImpl getTopology(int treeId) {
		Properties properties = getSysProperty();
		NMSTopologyImpl topology = new NMSTopologyImpl();
		topology.isName = properties.get("topologyName").equals("1");
		topology.isLock = properties.get("topologyLock").equals("1");
		topology.isLink = properties.get("topologyDiscoverLink").equals("1");
		topology.locations = getTopologyLocations(treeId);
		topology.devices = getTopologyDevices(treeId);
		topology.equips = getTopologyEquips(treeId);
		topology.deviceLinks = getTopologyDeviceLinks(treeId);
		topology.equipLinks = getTopologyEquipLinks(treeId);
		return topology;
	}

	private NMSTopologyLocationImpl[] formatTopologyLocation(String[][] result) {
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexNodeId = getColumnIndex(result[0], "node_id");
		int indexScale = getColumnIndex(result[0], "scale");
		int indexImageName = getColumnIndex(result[0], "image_name");
		int indexLocationX = getColumnIndex(result[0], "location_x");
		int indexLocationY = getColumnIndex(result[0], "location_y");
		int indexWidth = getColumnIndex(result[0], "width");
		int indexHeight = getColumnIndex(result[0], "height");

		try {
			Vector<NMSTopologyLocationImpl> vtLocations = new Vector<NMSTopologyLocationImpl>();
			for (int i = 1; i < result.length; i++) {
				NMSTopologyLocationImpl location = new NMSTopologyLocationImpl();
				location.treeId = Integer.parseInt(result[i][indexTreeId]);
				location.nodeId = Integer.parseInt(result[i][indexNodeId]);
				location.imageName = result[i][indexImageName];
				location.scale = Integer.parseInt(result[i][indexScale]);
				location.locationX = Integer.parseInt(result[i][indexLocationX]);
				location.locationY = Integer.parseInt(result[i][indexLocationY]);
				location.width = Integer.parseInt(result[i][indexWidth]);
				location.height = Integer.parseInt(result[i][indexHeight]);
				vtLocations.add(location);
			}

			return vtLocations.toArray(new NMSTopologyLocationImpl[0]);
		}
		catch (Exception e) {
			showDbAcessErrorMsg(e);
		}

		return new NMSTopologyLocationImpl[0];
	}

	private NMSTopologyLocationImpl[] getTopologyLocations(int treeId) {
		Object[] params = new Object[] { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyLocations", params);
		String[][] result = dbQuery(sqlstr);
		if (result == null) {
			return new NMSTopologyLocationImpl[0];
		}

		return formatTopologyLocation(result);
	}
}
