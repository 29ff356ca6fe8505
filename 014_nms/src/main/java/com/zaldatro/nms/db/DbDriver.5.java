/*
 * Stores and reads network-management records (alarm and trap logs, inventory entries, OID monitor
 * tasks, performance logs and topology layout) by turning arguments into stored-procedure calls
 * with DbSql.formatProcedureSql and running them through dbQuery, dbQueryRow, dbExecute or
 * execute. Query results come back as String[][] tables whose row 0 holds column names and whose
 * later rows hold values, so readers find columns with getColumnIndex on row 0. Performance
 * parameter logs take a separate JDBC path: their text is gzip-compressed and bound as a binary
 * stream, with a single 0xFF byte stored when no parameters are given, and getPmParameterLog
 * undoes this. getTopology builds one topology object from system properties plus five per-tree
 * queries.
 */
package com.zaldatro.nms.db;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEvent;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTopologyLocationImpl;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeFormatter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * db driver
 */
public class DbDriver implements DbDrivable {

	/**
	 * @param client
	 * @param dbId
	 * @param isAck
	 * @return result
	 */
	public boolean editAlarmLog(ClientSession client, int dbId, boolean isAck) {
		// The acknowledgement flag is sent to the procedure as 1 or 0, together with the acting
		// user and the current time.
		Object arguments[] = { client.username, dbId, isAck ? 1 : 0, TimeFormatter.getCurrentTime() };
		String sqlstr = DbSql.formatProcedureSql("editAlarmLogAck", arguments);
		String[][] rs1 = dbQuery(sqlstr);
		// A table with fewer than two rows has only a header or nothing at all, so no updated
		// alarm row came back.
		if (rs1 == null || rs1.length < 2) {
			return false;
		} else {
			try {
				NMSAlarmEventImpl event = new NMSAlarmEventImpl();
				// The updated alarm row returned by the procedure supplies the event id, owning
				// agent and acknowledgement state.
				event.dbId = Integer.parseInt(rs1[1][getColumnIndex(rs1[0], DbSql.AlarmLog_id)]);
				event.agentDbId = Integer.parseInt(rs1[1][getColumnIndex(rs1[0], DbSql.AlarmLog_agent_id)]);
				// The ack column is compared as text, so only the exact string "1" counts as
				// acknowledged.
				event.isAck = rs1[1][getColumnIndex(rs1[0], DbSql.AlarmLog_ack)].equals("1");
				// If the agent is not being polled, the database update still stands and no live
				// agent needs telling, so the call counts as success.
				NMSAgentImpl nmsAgent = ServerFrame.getBorker().getPolledAgent(event.agentDbId);
				if (nmsAgent == null) {
					return true;
				}
				// Passes the acknowledgement, along with the requesting client, to the live agent
				// object.
				nmsAgent.ackAlarmEvent(event, client);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
	}

	public boolean editAlarmLog(int agentDbId, NMSAlarmEventImpl alarmEvents[], String endTime) {
		try {
			// Each event gets its own procedure call with the same end time; an exception stops
			// the loop, and updates already made stay in place.
			for (NMSAlarmEventImpl event : alarmEvents) {
				Object arguments[] = { event.dbId, endTime };
				String sqlstr = DbSql.formatProcedureSql("editAlarmLogEndTime", arguments);
				dbExecute(sqlstr);
			}
		} catch (Exception e) {
			Debugger.print(e);
			return false;
		}
		return true;
	}

	/**
	 * @param trapEvent
	 * @return result
	 */
	public boolean addTrapLog(NMSTrapEventImpl trapEvent) {
		// With no license loaded, no trap is stored.
		if (ServerFrame.getLicense() == null) {
			return false;
		}
		try {
			// Under an evaluation license, the current trapLog row count decides whether this
			// trap's message text is replaced before it is stored.
			if (ServerFrame.getLicense().isEvaluation()) {
				int alarmCount = dbTableRowCount("trapLog");
				// A count of -1 means the row count could not be read, so the trap is dropped.
				if (alarmCount == -1) {
					return false;
				}
				int evaluationMaskNum = License.getEvaluationRecordNum();
				int evaluationBreakNum = License.getEvaluationMaskRowNum();
				int nextRowId = alarmCount + 1;
				// Example: with mask number 1000 and break number 10, a count of 49 gives next row
				// 50, which is below 1000 and divisible by 10, so the message becomes MsgServer13.
				// A count of 999 gives row 1000, which is not below 1000, so MsgServer14 is used.
				// A mask number of 0 means the second branch never applies.
				if (evaluationMaskNum == 0 || nextRowId < evaluationMaskNum) {
					if (evaluationBreakNum != 0) {
						if (nextRowId % evaluationBreakNum == 0) {
							trapEvent.message = Language.MsgServer13;
						}
					}
				} else {
					trapEvent.message = Language.MsgServer14;
				}
			}
			Object[] arguments = { trapEvent.agentDbId, trapEvent.time, trapEvent.timestamp, trapEvent.specificType,
					trapEvent.message };
			String sqlstr = DbSql.formatProcedureSql("addTrapLog", arguments);
			String[][] rs = dbQuery(sqlstr);
			// Exactly two rows are expected: the header and the inserted row, whose first column
			// holds the new id.
			if (rs == null || rs.length != 2) {
				return false;
			} else {
				trapEvent.dbId = Integer.parseInt(rs[1][0]);
				// When auto-save is on, the inserted row is written to a trapLog report, and the
				// report's success becomes the method's result.
				if (isAutoSavetoFile()) {
					Reporter2 reporter = new Reporter2(LoginFrame.getFrame(), rs, "trapLog", 1);
					return reporter.createReport();
				}
			}
		} catch (Exception e) {
			Debugger.print(e);
			return false;
		}
		return true;
	}

	/**
	 * @param workerName
	 * @param dbId
	 * @param isAck
	 * @return result
	 */
	public boolean editTrapLog(String workerName, int dbId, boolean isAck) {
		// workerName is sent as the acknowledging user, with the flag as 1 or 0 and the current
		// time.
		Object[] arguments = { workerName, dbId, isAck ? 1 : 0, TimeFormatter.getCurrentTime() };
		String sqlstr = DbSql.formatProcedureSql("editTrapLog", arguments);
		return execute(sqlstr);
	}

	/**
	 * edit inventory list
	 * 
	 * @param agentId
	 * @param location
	 * @param userId
	 * @param remark1
	 * @param remark2
	 * @param remark3
	 * @return result
	 */
	public boolean editInventoryList(int agentId, String location, String userId, String remark1, String remark2,
			String remark3) {
		Object[] arguments = { agentId, location, userId, remark1, remark2, remark3 };
		String sqlstr = DbSql.formatProcedureSql("editInventoryList", arguments);
		return execute(sqlstr);
	}

	/**
	 * delete inventory list
	 * 
	 * @param agentId
	 * @param location
	 * @return result
	 */
	public boolean deleteInventoryList(int agentId, String location) {
		Object[] arguments = { agentId, location };
		String sqlstr = DbSql.formatProcedureSql("deleteInventoryList", arguments);
		return execute(sqlstr);
	}

	/**
	 * add OID Monitor Task
	 * 
	 * @param profileId
	 * @param profileName
	 * @param interval
	 * @param agentId
	 * @param oidNum
	 * @param oidName
	 * @param remark
	 * @return new id, 0 if unreadable, -1 on failure
	 */
	public int addOIDMonitoredList(int profileId, String profileName, int interval, int agentId, String oidNum,
			String oidName, String remark) {
		Object[] arguments = { profileId, profileName, interval, agentId, oidNum, oidName, remark };
		String sqlstr = DbSql.formatProcedureSql("addOIDMonitoredList", arguments);
		String[][] rs1 = dbQuery(sqlstr);
		// -1 means the procedure returned no single data row; 0 means a row came back but its
		// first column was not an integer.
		if (rs1 == null || rs1.length != 2) {
			return -1;
		} else {
			try {
				return Integer.parseInt(rs1[1][0]);
			} catch (Exception e2) {
			}
			return 0;
		}
	}

	/**
	 * edit OID Monitor Task
	 * 
	 * @param dbId
	 * @param profileId
	 * @param profileName
	 * @param interval
	 * @param agentId
	 * @param oidNum
	 * @param oidName
	 * @param remark
	 * @return previous interval, 0 if unreadable, -1 on failure
	 */
	public int editOIDMonitoredList(int dbId, int profileId, String profileName, int interval, int agentId,
			String oidNum, String oidName, String remark) {
		Object[] arguments = { dbId, profileId, profileName, interval, agentId, oidNum, oidName, remark };
		String sqlstr = DbSql.formatProcedureSql("editOIDMonitoredList", arguments);
		String[][] rs1 = dbQuery(sqlstr);
		if (rs1 == null || rs1.length != 2) {
			return -1;
		} else {
			try {
				// Returns the first column of the single returned row, which the doc comment
				// describes as the previous interval; the -1 and 0 cases match
				// addOIDMonitoredList.
				return Integer.parseInt(rs1[1][0]);
			} catch (Exception e2) {
			}
			return 0;
		}
	}

	/**
	 * delete OID Monitor Task
	 * 
	 * @param dbId
	 * @return result
	 */
	public boolean deleteOIDMonitoredList(int dbId) {
		Object[] arguments = { dbId };
		String sqlstr = DbSql.formatProcedureSql("deleteOIDMonitoredList", arguments);
		return execute(sqlstr);
	}

	/**
	 * add performance log
	 * 
	 * @param agentDbId
	 * @param message
	 * @return result
	 */
	public boolean addPMLog(int agentDbId, NMSMessageImpl message) {
		String time = message.time;
		// Each event becomes its own pmLog row stamped with the message's time. Every event must
		// be an NMSSystemEventImpl, because the casts below throw otherwise and nothing here
		// catches that.
		for (NMSEvent event : message.events) {
			NMSSystemEvent systemEvent = (NMSSystemEvent) event;
			String value;
			// An empty key stores just the value; otherwise key and value are joined with a colon,
			// for example key "cpu" and value "35" give "cpu:35".
			if (systemEvent.key.equalsIgnoreCase("")) {
				value = ((NMSSystemEventImpl) systemEvent).value;
			} else {
				value = systemEvent.key + ":" + ((NMSSystemEventImpl) systemEvent).value;
			}
			Object arguments[] = { agentDbId, time, value };
			String sqlstr = DbSql.formatProcedureSql("addPmLog", arguments);
			String[][] rs1 = dbQuery(sqlstr);
			// Stops at the first row the procedure does not return; rows already inserted are
			// kept.
			if (rs1 == null || rs1.length != 2) {
				return false;
			} else {
				// With auto-save on, each inserted row gets its own report, and a failed report
				// ends the method with false.
				if (isAutoSavetoFile()) {
					Reporter2 reporter2 = new Reporter2(LoginFrame.getFrame(), rs1, "pmLog", 1);
					if (!reporter2.createReport()) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * add performance parameter log
	 * 
	 * @param agentDbId
	 * @param time
	 * @param vtPmParams
	 * @param errCode
	 * @param dType
	 * @return
	 */
	public boolean addPmParameterLog(int agentDbId, String time, Vector<DbDataPmParameter.PmParameter> vtPmParams,
			int errCode, int dType) {
		// The connection is taken before the try block, so the catch can close it when anything
		// fails.
		Connection connection = getConnection();
		// The single 0xFF byte is stored when the parameter vector is null. An empty vector
		// instead stores a compressed empty string, which is longer than one byte and reads back
		// as "".
		byte[] pmbuf = { (byte) 0xFF };
		try {
			if (vtPmParams != null) {
				String strdata = "";
				for (DbDataPmParameter.PmParameter param : vtPmParams) {
					String data = DbDataPmParameter.formatDataValues(param);
					// The formatted values are concatenated with no separator added here, so
					// formatDataValues must produce text that parseDataValues can split again.
					strdata += data;
				}

				// getBytes uses the platform default charset; getPmParameterLog decodes with
				// InputStreamReader's default charset, so both sides must run with the same
				// default.
				byte[] nonCompressedByteStream = strdata.getBytes();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				GZIPOutputStream gos = new GZIPOutputStream(baos);
				gos.write(nonCompressedByteStream);
				// Closing the gzip stream writes its trailer; reading baos before close would give
				// a truncated stream that fails to decompress.
				gos.close();
				pmbuf = baos.toByteArray();
			}

			String sqlstr = "{call addPmParameterLog(?,?,?,?,?)}";
			PreparedStatement statement = connection.prepareStatement(sqlstr);
			statement.setInt(1, agentDbId);
			statement.setString(2, time);
			// The compressed bytes are bound as a binary stream with an explicit length.
			statement.setBinaryStream(3, new ByteArrayInputStream(pmbuf), pmbuf.length);
			statement.setInt(4, errCode);
			statement.setInt(5, dType);
			statement.execute();
			// On success the statement is handed back through releaseConnection. On any failure,
			// including compression, the catch closes the connection instead and returns false.
			releaseConnection(statement);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(connection);
			return false;
		}
		return true;
	}

	/**
	 * edit performance parameter log
	 * 
	 * @param agentDbId
	 * @param time
	 * @param vtPmParams
	 * @return
	 */
	public boolean editPmParameterLog(int agentDbId, String time, Vector<DbDataPmParameter.PmParameter> vtPmParams) {
		Connection connection = getConnection();
		// Uses the same encoding as addPmParameterLog, including the 0xFF marker for a null
		// vector, but the procedure takes only agent, time and data.
		byte[] pmbuf = { (byte) 0xFF };
		try {
			if (vtPmParams != null) {
				String strdata = "";
				for (DbDataPmParameter.PmParameter param : vtPmParams) {
					String data = DbDataPmParameter.formatDataValues(param);
					strdata += data;
				}

				byte[] nonCompressedByteStream = strdata.getBytes();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				GZIPOutputStream gos = new GZIPOutputStream(baos);
				gos.write(nonCompressedByteStream);
				gos.close();
				pmbuf = baos.toByteArray();
			}

			String sqlstr = "{call editPmParameterLog(?,?,?)}";
			PreparedStatement statement = connection.prepareStatement(sqlstr);
			statement.setInt(1, agentDbId);
			statement.setString(2, time);
			statement.setBinaryStream(3, new ByteArrayInputStream(pmbuf), pmbuf.length);
			statement.execute();
			releaseConnection(statement);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(connection);
			return false;
		}
		return true;
	}

	/**
	 * get performance parameter log
	 * 
	 * @param agentDbId
	 * @param timeBegin
	 * @param timeEnd
	 * @return
	 */
	public Vector<DbDataPmParameter> getPmParameterLog(int agentDbId, String timeBegin, String timeEnd) {
		Object arguments[] = { agentDbId, timeBegin, timeEnd };
		String sqlstr = DbSql.formatProcedureSql("getPmParameterLog", arguments);

		// The result is never null; on error it holds whatever rows were read before the failure,
		// possibly none.
		Vector<DbDataPmParameter> vtPerformances = new Vector<DbDataPmParameter>();
		Connection connection = getConnection();

		try {
			// A plain Statement with a ResultSet is used instead of dbQuery because the data
			// column is binary and is read with getBytes.
			Statement statement = connection.createStatement();
			ResultSet resultSet = statement.executeQuery(sqlstr);

			while (resultSet.next()) {
				int dbId = resultSet.getInt("agent_id");
				String time = resultSet.getString("time");
				byte[] pmbuf = resultSet.getBytes("data");
				int type = resultSet.getInt("type");
				int errCode = resultSet.getInt("errCode");

				// a single 0xFF byte marks a log without parameters
				String strParam = null;
				// As a signed Java byte, 0xFF is -1. Gzip data begins with 0x1f and is longer than
				// one byte, so this test tells compressed data apart from the marker. For the
				// marker, strParam stays null and null is passed to parseDataValues.
				if (pmbuf.length > 1 && pmbuf[0] != -1) {
					GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(pmbuf));
					strParam = IOUtils.toString(new InputStreamReader(gis));
					gis.close();
				}

				DbDataPmParameter dataPmParameter = new DbDataPmParameter();
				dataPmParameter.agentDbId = dbId;
				dataPmParameter.time = time;
				dataPmParameter.pmParameters = dataPmParameter.parseDataValues(strParam);
				dataPmParameter.type = type;
				dataPmParameter.errCode = errCode;
				vtPerformances.add(dataPmParameter);
			}
			// If the query or decompression throws, releaseConnection is skipped and the catch
			// closes the connection instead.
			releaseConnection(resultSet);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(connection);
		}

		return vtPerformances;
	}

	/**
	 * delete performance parameter log
	 * 
	 * @param agentDbId
	 * @return
	 */
	public boolean deletePmParameterLog(int agentDbId) {
		Object arguments[] = { agentDbId };
		String sqlstr = DbSql.formatProcedureSql("deletePmParameterLog", arguments);
		// Removes performance parameter logs by agent id through dbExecute, returning its result.
		return dbExecute(sqlstr);
	}

	/**
	 * delete performance parameter log
	 * 
	 * @param time
	 * @return
	 */
	public boolean deletePmParameterLogByTime(String time) {
		Object arguments[] = { time };
		String sqlstr = DbSql.formatProcedureSql("deletePmParameterLogByTime", arguments);
		// The time string goes to the procedure unchanged; how it is matched is decided by the
		// procedure.
		return dbExecute(sqlstr);
	}

	/**
	 * get topology
	 * 
	 * @return result
	 */
	public NMSTopologyImpl getTopology(int treeId) {
		// Both topologyName and topologyLock must be present in the system properties, because
		// equals is called on the values read from them.
		Properties properties = getSysProperty();
		Object topologyName = properties.get("topologyName");
		Object topologyLock = properties.get("topologyLock");
		NMSTopologyImpl topology = new NMSTopologyImpl();
		topology.isName = topologyName.equals("1");
		topology.isLock = topologyLock.equals("1");
		// The five parts are loaded by separate queries for the same tree id; a failed query
		// leaves that part as an empty array.
		topology.locations = getTopologyLocations(treeId);
		topology.devices = getTopologyDevices(treeId);
		topology.equips = getTopologyEquips(treeId);
		topology.deviceLinks = getTopologyDeviceLinks(treeId);
		topology.equipLinks = getTopologyEquipLinks(treeId);
		return topology;
	}

	/**
	 * Column positions are looked up once from the header row, so the query's column order does
	 * not matter. A non-numeric value in any row discards the whole batch and returns an empty
	 * array.
	 */
	private NMSTopologyLocationImpl[] formatTopologyLocation(String[][] rs2) {
		int indexTreeId = getColumnIndex(rs2[0], "tree_id");
		int indexNodeId = getColumnIndex(rs2[0], "node_id");
		int indexScale = getColumnIndex(rs2[0], "scale");
		int indexImageName = getColumnIndex(rs2[0], "image_name");
		int indexLocationX = getColumnIndex(rs2[0], "location_x");
		int indexLocationY = getColumnIndex(rs2[0], "location_y");
		int indexWidth = getColumnIndex(rs2[0], "width");
		int indexHeight = getColumnIndex(rs2[0], "height");
		try {
			Vector<NMSTopologyLocationImpl> vtLocations = new Vector<NMSTopologyLocationImpl>();
			for (int i = 1; i < rs2.length; i++) {
				NMSTopologyLocationImpl location = new NMSTopologyLocationImpl();
				location.treeId = Integer.parseInt(rs2[i][indexTreeId]);
				location.nodeId = Integer.parseInt(rs2[i][indexNodeId]);
				location.imageName = rs2[i][indexImageName];
				location.scale = Integer.parseInt(rs2[i][indexScale]);
				location.locationX = Integer.parseInt(rs2[i][indexLocationX]);
				location.locationY = Integer.parseInt(rs2[i][indexLocationY]);
				location.width = Integer.parseInt(rs2[i][indexWidth]);
				location.height = Integer.parseInt(rs2[i][indexHeight]);
				vtLocations.add(location);
			}
			return vtLocations.toArray(new NMSTopologyLocationImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyLocationImpl[0];
		}
	}

	/**
	 * get topology location
	 * 
	 * @return result
	 */
	private NMSTopologyLocationImpl[] getTopologyLocations(int treeId) {
		Object arguments[] = { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyLocations", arguments);
		String[][] rs2 = dbQuery(sqlstr);
		// A null result means the query failed; it is returned as an empty array so topology
		// building can continue.
		if (rs2 == null) {
			return new NMSTopologyLocationImpl[0];
		}
		return formatTopologyLocation(rs2);
	}

	/**
	 * get topology location by node id
	 * 
	 * @return result
	 */
	public NMSTopologyLocationImpl getTopologyLocation(int treeId, int nodeId) {
		Object arguments[] = { treeId, nodeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyLocation", arguments);
		String[][] rs2 = dbQueryRow(sqlstr);
		if (rs2 == null) {
			return null;
		}
		// Indexing [0] needs at least one parsed location; if formatting yields an empty array,
		// this line throws ArrayIndexOutOfBoundsException.
		return formatTopologyLocation(rs2)[0];
	}

	/**
	 * edit topology location
	 * 
	 * @param location
	 * @return result
	 */
	public boolean editTopologyLocation(NMSTopologyLocation location) {
		// An empty image name is replaced by null on the caller's object, so the procedure
		// receives null rather than an empty string.
		if (location.imageName.equals("")) {
			location.imageName = null;
		}
		Object arguments[] = { location.treeId, location.nodeId, location.imageName, location.scale,
				location.locationX, location.locationY, location.width, location.height };
		String sqlstr = DbSql.formatProcedureSql("editTopologyLocation", arguments);
		return dbExecute(sqlstr);
	}

	/**
	 * Reads devices the same way as formatTopologyLocation, but without the scale and image
	 * columns.
	 */
	private NMSTopologyDeviceImpl[] formatTopologyDevices(String[][] rs2) {
		int indexTreeId = getColumnIndex(rs2[0], "tree_id");
		int indexNodeId = getColumnIndex(rs2[0], "node_id");
		int indexLocationX = getColumnIndex(rs2[0], "location_x");
		int indexLocationY = getColumnIndex(rs2[0], "location_y");
		int indexWidth = getColumnIndex(rs2[0], "width");
		int indexHeight = getColumnIndex(rs2[0], "height");

		try {
			Vector<NMSTopologyDeviceImpl> vtDevices = new Vector<NMSTopologyDeviceImpl>();
			for (int i = 1; i < rs2.length; i++) {
				NMSTopologyDeviceImpl device = new NMSTopologyDeviceImpl();
				device.treeId = Integer.parseInt(rs2[i][indexTreeId]);
				device.nodeId = Integer.parseInt(rs2[i][indexNodeId]);
				device.locationX = Integer.parseInt(rs2[i][indexLocationX]);
				device.locationY = Integer.parseInt(rs2[i][indexLocationY]);
				device.width = Integer.parseInt(rs2[i][indexWidth]);
				device.height = Integer.parseInt(rs2[i][indexHeight]);
				vtDevices.add(device);
			}
			return vtDevices.toArray(new NMSTopologyDeviceImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyDeviceImpl[0];
		}
	}

	/**
	 * get topology device
	 * 
	 * @return result
	 */
	private NMSTopologyDeviceImpl[] getTopologyDevices(int treeId) {
		Object arguments[] = { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyDevices", arguments);
		String[][] rs2 = dbQuery(sqlstr);
		if (rs2 == null) {
			return new NMSTopologyDeviceImpl[0];
		}
		return formatTopologyDevices(rs2);
	}

	/**
	 * edit topology device
	 * 
	 * @param device
	 * @return result
	 */
	public boolean editTopologyDevice(NMSTopologyDevice device) {
		// Only placement and size are sent; the device is identified by tree id and node id.
		Object arguments[] = { device.treeId, device.nodeId, device.locationX, device.locationY, device.width,
				device.height };
		String sqlstr = DbSql.formatProcedureSql("editTopologyDevice", arguments);
		return dbExecute(sqlstr);
	}

	/**
	 * Reads equipment the same way as devices, plus the name column, which is kept as text.
	 */
	private NMSTopologyEquipImpl[] formatTopologyEquips(String[][] rs2) {
		int indexTreeId = getColumnIndex(rs2[0], "tree_id");
		int indexName = getColumnIndex(rs2[0], "name");
		int indexNodeId = getColumnIndex(rs2[0], "node_id");
		int indexLocationX = getColumnIndex(rs2[0], "location_x");
		int indexLocationY = getColumnIndex(rs2[0], "location_y");
		int indexWidth = getColumnIndex(rs2[0], "width");
		int indexHeight = getColumnIndex(rs2[0], "height");
		try {
			Vector<NMSTopologyEquipImpl> vtEquipments = new Vector<NMSTopologyEquipImpl>();
			for (int i = 1; i < rs2.length; i++) {
				NMSTopologyEquipImpl equip = new NMSTopologyEquipImpl();
				equip.treeId = Integer.parseInt(rs2[i][indexTreeId]);
				equip.name = rs2[i][indexName];
				equip.nodeId = Integer.parseInt(rs2[i][indexNodeId]);
				equip.locationX = Integer.parseInt(rs2[i][indexLocationX]);
				equip.locationY = Integer.parseInt(rs2[i][indexLocationY]);
				equip.width = Integer.parseInt(rs2[i][indexWidth]);
				equip.height = Integer.parseInt(rs2[i][indexHeight]);
				vtEquipments.add(equip);
			}
			return vtEquipments.toArray(new NMSTopologyEquipImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyEquipImpl[0];
		}
	}

	/**
	 * get topology other equipment
	 * 
	 * @return result
	 */
	private NMSTopologyEquipImpl[] getTopologyEquips(int treeId) {
		Object arguments[] = { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyEquips", arguments);
		// Unlike locations and devices, equipment is read with dbQueryRow; a null result becomes
		// an empty array.
		String[][] rs2 = dbQueryRow(sqlstr);
		if (rs2 == null) {
			return new NMSTopologyEquipImpl[0];
		}
		return formatTopologyEquips(rs2);
	}

	/**
	 * add topology equipment
	 * 
	 * @param treeId
	 * @param nodeId
	 * @param name
	 * @param locationX
	 * @param locationY
	 * @param username
	 * @return result
	 */
	public boolean addTopologyEquip(int treeId, int nodeId, String name, int locationX, int locationY, String username) {
		// The current time is added before the username; width and height are not passed when
		// equipment is added.
		Object arguments[] = { treeId, nodeId, name, locationX, locationY, TimeFormatter.getCurrentTime(), username };
		String sqlstr = DbSql.formatProcedureSql("addTopologyEquip", arguments);
		return dbExecute(sqlstr);
	}

	/**
	 * edit topology equipment
	 * 
	 * @param equip
	 * @return result
	 */
	public boolean editTopologyEquip(NMSTopologyEquip equip) {
		// Equipment is sent with its tree id, node id and name, followed by its position and size.
		Object arguments[] = { equip.treeId, equip.nodeId, equip.name, equip.locationX, equip.locationY, equip.width,
				equip.height };
		String sqlstr = DbSql.formatProcedureSql("editTopologyEquip", arguments);
		return dbExecute(sqlstr);
	}

	/**
	 * delete topology equipment
	 * 
	 * @param treeId
	 * @param nodeId
	 * @param name
	 * @return result
	 */
	public boolean deleteTopologyEquip(int treeId, int nodeId, String name) {
		// Equipment to delete is identified by tree id, node id and name together.
		Object arguments[] = { treeId, nodeId, name };
		String sqlstr = DbSql.formatProcedureSql("deleteTopologyEquip", arguments);
		return dbExecute(sqlstr);
	}
}
