/*
 * Keeps agent (managed device) records in the database and builds each agent's default device
 * alarms from factory alarm templates. Most methods put their arguments into an Object array, have
 * DbSql.formatProcedureSql turn it into a stored-procedure call, and run it through dbQuery or
 * dbExecute. A dbQuery result is a String[][] whose row 0 holds the column names and whose later
 * rows hold the data, which fomatAgentData maps onto DbDataAgent objects. The methods that read a
 * ResultSet through executeQuery release its connection after a full read and close it on an
 * SQLException. editAgent chains deleteAlarm, getDefaultAlarms and addDeviceAlarm in that order.
 */
package com.zaldatro.nms.db;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.Debugger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DbDriver implements DbDrivable {


    /**
     * Returns false when the query fails or returns no data row, and true otherwise. The first
     * column of the first data row decides whether the alarms are rebuilt.
     */
    public boolean editAgent(DbData.DbDataAgent data) {
        Object[] params = new Object[] {
            data.dbId,
            data.agentName,
            data.deviceType,
            data.ipAddress,
            data.snmpPort,
            data.trapPort,
            data.mibName,
            data.readCommunity,
            data.writeCommunity,
            data.trapCommunity,
            data.opName,
            data.version,
            data.repetition
        };
        String sqlstr = DbSql.formatProcedureSql("editAgent", params);
        String[][] result = dbQuery(sqlstr);
        if (result == null || result.length < 2) {
            return false;
        }
        // The old alarms are deleted before the defaults are added, so a failed delete ends the
        // method before anything is added. If an add fails partway, the alarms added before it
        // stay and the method returns false.
        if (result[1][0].equals("1")) {
            // The device type may have changed: rebuild the default alarms
            if (!this.deleteAlarm(data.dbId))
                return false;
            Vector<NMSDeviceAlarmImpl> vtAlarms = this.getDefaultAlarms(
                data.dbId,
                data.deviceType
            );
            for (NMSDeviceAlarmImpl alarm : vtAlarms) {
                if (!addDeviceAlarm(alarm)) {
                    return false;
                }
            }
            // The result of this cleanup is ignored, so it cannot turn a successful edit into a
            // false return.
            this.deletePmParameterLog(data.dbId);
        }
        return true;
    }

    public boolean editAgentPmEnable(
        int agentDbId,
        boolean isEnable,
        String actorname
    ) {
        Object[] params = new Object[] {
            agentDbId,
            isEnable ? 1 : 0
        };
        String sqlstr = DbSql.formatProcedureSql("editAgentPmEnable", params);
        boolean isSuccess = this.dbExecute(sqlstr);
        // The performance log is cleared only when disabling succeeded; enabling leaves it alone.
        if (isSuccess && isEnable == false) {
            this.deletePmParameterLog(agentDbId);
        }
        // The user action is logged whether or not the update succeeded. For agentDbId 12 the
        // content is the node code's id followed by ":12".
        int actionId = isEnable ? Language.ClientActCodeEnableDevicePM.id : Language.ClientActCodeDisableDevicePM.id;
        String content = Language.ClientActContentCodeNode.id + ":" + agentDbId;
        this.addUserActionLog(actorname, actionId, content);
        return isSuccess;
    }

    public boolean editAgentTimeSyncer(int agentDbId, int type) {
        Object[] params = new Object[] {
            agentDbId,
            type
        };
        String sqlstr = DbSql.formatProcedureSql("editAgentTimeSyncer", params);
        return this.dbExecute(sqlstr);
    }

    public boolean deleteAgent(String agentDbId) {
        Object[] params = new Object[] {agentDbId};
        String sqlstr = DbSql.formatProcedureSql("deleteAgent", params);
        return this.dbExecute(sqlstr);
    }

    /**
     * Columns are found by their names in the header row, so their order in the result does not
     * matter. Each data row becomes one agent, so a result with three rows yields two agents.
     * mibName and opName are not filled here. If any number in any row fails to parse, the whole
     * call returns null rather than a partial array.
     */
    private DbData.DbDataAgent[] fomatAgentData(String[][] result) {
        String[] rowHeader = result[0];
        int indexAgentId = getColumnIndex(rowHeader, DbSql.Agent_id);
        int indexAgentName = getColumnIndex(rowHeader, DbSql.Agent_name);
        int indexType = getColumnIndex(rowHeader, DbSql.Agent_type_id);
        int indexIpAddr = getColumnIndex(rowHeader, DbSql.Agent_ip_address);
        int indexVersion = getColumnIndex(rowHeader, DbSql.Agent_version);
        int indexSnmpPort = getColumnIndex(rowHeader, DbSql.Agent_port);
        int indexTrapPort = getColumnIndex(rowHeader, DbSql.Agent_port_trap);
        int indexReadComm = getColumnIndex(rowHeader, DbSql.Agent_read_community);
        int indexWriteComm = getColumnIndex(rowHeader, DbSql.Agent_write_community);
        int indexTrapComm = getColumnIndex(rowHeader, DbSql.Agent_trap_community);
        int indexBulk = getColumnIndex(rowHeader, DbSql.Agent_repetition);
        int indexPmEnable = getColumnIndex(rowHeader, DbSql.Agent_pm_enable);
        DbData.DbDataAgent[] agentData = new DbData.DbDataAgent[result.length - 1];
        try {
            for (int i = 0; i < agentData.length; i++) {
                DbData.DbDataAgent data = new DbData.DbDataAgent();
                data.dbId = Integer.parseInt(result[i + 1][indexAgentId]);
                data.agentName = result[i + 1][indexAgentName];
                data.deviceType = Short.parseShort(result[i + 1][indexType]);
                data.version = Short.parseShort(result[i + 1][indexVersion]);
                data.ipAddress = result[i + 1][indexIpAddr];
                data.snmpPort = Integer.parseInt(result[i + 1][indexSnmpPort]);
                data.trapPort = Integer.parseInt(result[i + 1][indexTrapPort]);
                data.readCommunity = result[i + 1][indexReadComm];
                data.writeCommunity = result[i + 1][indexWriteComm];
                data.trapCommunity = result[i + 1][indexTrapComm];
                data.repetition = Short.parseShort(result[i + 1][indexBulk]);
                // The flag is true only when the column holds exactly "1".
                data.isPmEnabled = (result[i + 1][indexPmEnable].equals("1"));
                agentData[i] = data;
            }
            return agentData;
        }
        catch (Exception e) {
            this.showDbAcessErrorMsg(e);
            return null;
        }
    }

    public DbData.DbDataAgent getAgentById(String agentDbId) {
        Object[] params = new Object[] {agentDbId};
        String sqlstr = DbSql.formatProcedureSql("getAgentById", params);
        String[][] result = this.dbQuery(sqlstr);
        // A result with only the header row means no agent matched, so null is returned before
        // formatting.
        if (result == null || result.length < 2) {
            return null;
        }
        DbData.DbDataAgent[] data = this.fomatAgentData(result);
        // Only the first data row is used if the procedure returns several.
        return (data == null) ? null : data[0];
    }

    public DbData.DbDataAgent getAgentByName(String agentName) {
        Object[] params = new Object[] {agentName};
        String sqlstr = DbSql.formatProcedureSql("getAgentByName", params);
        String[][] result = this.dbQuery(sqlstr);
        if (result == null || result.length < 2) {
            return null;
        }
        DbData.DbDataAgent[] data = this.fomatAgentData(result);
        return (data == null) ? null : data[0];
    }

    /**
     * Returns agent names in ascending order, reading the first column of each data row. It
     * returns null on a failed query and an empty array when there is only a header row.
     */
    public String[] getAgentNames() {
        String sqlstr =
           "SELECT " + DbSql.Agent_name
         + " FROM " + "agent" + " a, " + "nodes" + " n"
         + " WHERE a.id=n.id"
         + " ORDER BY " + DbSql.Agent_name;
        String[][] result = this.dbQuery(sqlstr);
        if (result == null) return null;
        String[] agentNames = new String[result.length - 1];
        for (int i = 0; i < agentNames.length; i++) {
            agentNames[i] = result[i+1][0];
        }
        return agentNames;
    }

    /**
     * Each inner Vector holds two strings, the agent id and then its sync time.
     */
    public Vector<Vector<String>> getAgentTimeSyncer(String userName) {
        ResultSet rs = executeQuery(DbSql.getAgentTimeSyncer(userName));
        if (rs == null) {
            return null;
        }
        try {
            Vector<Vector<String>> vtItems = new Vector();
            while (rs.next()) {
                Vector<String> vtRow = new Vector();
                vtRow.add(rs.getString("id"));
                vtRow.add(rs.getString("syncTime"));
                vtItems.add(vtRow);
            }
            // The connection is released only after every row has been read. On an SQLException it
            // is closed instead and null is returned.
            this.releaseConnection(rs);
            return vtItems;
        }
        catch (SQLException e) {
            Debugger.print(e);
            this.showDbAcessErrorMsg(e);
            closeConnection(rs);
            return null;
        }
    }

    /**
     * Returns the ids in the order the query yields them, and an empty array when no rows match.
     */
    public String[] getAgentIds(String userName) {
        ResultSet rs = executeQuery(DbSql.getAgentIds(userName));
        if (rs == null) {
            return null;
        }
        try {
            Vector<String> vtItems = new Vector();
            while (rs.next()) {
                vtItems.add(rs.getString("id"));
            }
            String[] items = new String[vtItems.size()];
            vtItems.toArray(items);
            this.releaseConnection(rs);
            return items;
        }
        catch (SQLException e) {
            Debugger.print(e);
            this.showDbAcessErrorMsg(e);
            closeConnection(rs);
            return null;
        }
    }

    /**
     * Unlike the single-agent lookups, a header-only result is not rejected; it gives an empty
     * array.
     */
    public DbData.DbDataAgent[] getPollingDriverAgents(String agentsDriverDbId) {
        Object[] params = new Object[] {agentsDriverDbId};
        String sqlstr = DbSql.formatProcedureSql("getAgentsDriverAgents", params);
        String[][] result = this.dbQuery(sqlstr);
        if (result == null) {
            return null;
        }
        return fomatAgentData(result);
    }

    /**
     * Returns -1 when the query fails or the value is not a number, 0 when there is no data row,
     * and otherwise the parsed first cell.
     */
    public int getFirstAgentDeviceType() {
        String sqlstr = DbSql.formatProcedureSql("getFirstAgentDeviceType", null);
        String[][] result = this.dbQuery(sqlstr);
        if (result == null)
            return -1;
        else if (result.length == 1)
            return 0;
        else {
            try {
                return Integer.parseInt(result[1][0]);
            }
            catch (Exception e) {
                this.showDbAcessErrorMsg(e);
                return -1;
            }
        }
    }

    /**
     * Builds one alarm set per side and rack position, always using slot 0 because slotNum is 1.
     * With 2 racks and 2 sides it makes four calls: (rack 0, side 0), (rack 1, side 0), (rack 0,
     * side 1) and (rack 1, side 1), and it concatenates their alarms.
     */
    public Vector<NMSDeviceAlarmImpl> getDefaultAlarms(int agentId, int deviceType) {
        NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(
            deviceType
        );
        int rackNum = structure.racks;;
        int slotNum = 1;
        int sideNum = structure.sides;
        Vector<NMSDeviceAlarmImpl> vtAlarms = new Vector();
        // These device types have no default alarms
        switch (deviceType) {
            case 34:
            case 35:
            case 36:
            case 37:
            case 47:
                return vtAlarms;
        }
        for (int side = 0; side < sideNum; side++) {
            for (int rack = 0; rack < rackNum; rack++) {
                for (int slot = 0; slot < slotNum; slot++) {
                    // The device type is also passed as the model id, so the templates are chosen
                    // by the device's own type.
                    Vector<NMSDeviceAlarmImpl> vtSlotAlarms = getDefaultAlarms(
                        agentId,
                        deviceType,
                        rack,
                        slot,
                        side,
                        deviceType
                    );
                    for (NMSDeviceAlarmImpl alarm : vtSlotAlarms) {
                        vtAlarms.add(alarm);
                    }
                }
            }
        }
        return vtAlarms;
    }

	/**
	 * Copies each factory template for the given model and side into a device alarm at the given
	 * rack, slot and side. Type, index, parameter, severity and template id are carried over
	 * unchanged.
	 */
	public Vector<NMSDeviceAlarmImpl> getDefaultAlarms(
		int agentId,
		int deviceType,
		int rack,
		int slot,
		int side,
		int modelId
	) {
		Vector<NMSDeviceAlarmImpl> vtDeviceAlarms = new Vector<>();
		// For type 41, slot 0 on side 0 always uses the device type's own templates, even if a
		// caller passes another model id. Other slots and sides keep the model id they were given.
		if (deviceType == 41 && slot == 0 && side == 0) {
			modelId = deviceType;
		}
		for (NMSTemplateAlarmImpl tplAlarm : getFactoryAlarms(modelId, side)) {
			NMSDeviceAlarmImpl dvcAlarm = new NMSDeviceAlarmImpl(
					agentId, rack, slot, side, tplAlarm.type, tplAlarm.idx,
	                tplAlarm.param, tplAlarm.severity, tplAlarm.id
			);
			vtDeviceAlarms.add(dvcAlarm);
		}
		return vtDeviceAlarms;
	}
}
