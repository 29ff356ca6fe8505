/*
 * Moves alarm settings, users, roles, client ACLs and action and alarm logs between the caller's
 * objects and the database. Most methods build a stored-procedure call with
 * DbSql.formatProcedureSql and run it through dbExecute or dbQuery, which are defined elsewhere in
 * the class. Query results are String tables whose row 0 holds column names. Readers look up each
 * column index once with getColumnIndex, then parse rows 1 onward into servant or DbData objects,
 * returning null instead of a partial list when any row fails. After writing a role, the code
 * refreshes the radius dictionary, and log writers may also pass the inserted row to Reporter2.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.TimeFormatter;
import java.util.Vector;

/**
 * 对操作数据库的封装处理
 */

public class DbDriver implements DbDrivable {

    /**
     * 取得设备的告警设置
     *
     * @param agentId 设备库索引编号
     * @return 设备告警设置
     */
    public Vector<NMSDeviceAlarmImpl> getAlarms(int agentId) {
        // The agent id is the only procedure argument, so every alarm row for that device comes
        // back in one query.
        Object[] params = {agentId};
        String sqlstr = DbSql.formatProcedureSql("getAlarms", params);
        // A failed query gives null; a result holding only the header row gives an empty vector
        // instead.
        String[][] result = dbQuery(sqlstr);
        if (result == null)
            return null;

        // Columns are found by name in the header row, so the loop below does not depend on the
        // order in which the procedure returns them.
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
        // Any parse failure on any row throws away the rows already read and returns null, the
        // same result as a failed query.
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
                // Any enable value other than the exact string "0" counts as enabled, so both "1"
                // and "2" give true.
                alarm.isEnable = !result[i][indexEnable].equals("0");
                alarm.modelId = Integer.parseInt(result[i][indexTemplate]);
                vtAlarms.add(alarm);
            }
            return vtAlarms;
        } catch (Exception e) {
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#getDBTemplateAlarms(int, int)
     */
    public NMSTemplateAlarmImpl[] getDBTemplateAlarms(int tpId, int side) {
        // Template id and side are passed in this order to getTemplateAlarms; no agent or rack is
        // involved, unlike getAlarms.
        Object[] params = {tpId, side};
        String sqlstr = DbSql.formatProcedureSql("getTemplateAlarms", params);
        String[][] result = dbQuery(sqlstr);
        if (result == null)
            return null;

        String[] rowHeader = result[0];
        int indexTemplateId = getColumnIndex(rowHeader, DbSql.AlarmTemplate_id);
        int indexSide = getColumnIndex(rowHeader, DbSql.Alarm_side);
        int indexType = getColumnIndex(rowHeader, DbSql.Alarm_type);
        int indexIdx = getColumnIndex(rowHeader, DbSql.Alarm_idx);
        int indexParam = getColumnIndex(rowHeader, DbSql.Alarm_param);
        int indexSeverity = getColumnIndex(rowHeader, DbSql.Alarm_severity);
        int indexEnable = getColumnIndex(rowHeader, DbSql.Alarm_enable);

        Vector<NMSTemplateAlarmImpl> template = new Vector<NMSTemplateAlarmImpl>();
        try {
            // Rows start at 1 to skip the header; a bad number in any row makes the whole call
            // return null.
            for (int i = 1; i < result.length; i++) {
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

        // The array is sized to the vector, so a header-only result gives a zero-length array
        // rather than null.
        return template.toArray(new NMSTemplateAlarmImpl[template.size()]);
    }

    /**
     * 增加设备告警项
     *
     * @param alarm 告警项
     * @return 操作成功返回true
     */
    public boolean addDeviceAlarm(NMSDeviceAlarmImpl alarm) {
        // The argument order must match the addAlarm procedure; the boolean is sent as 1 or 0, and
        // modelId comes last.
        Object[] params = {alarm.agentId, alarm.rack, alarm.slot, alarm.side, alarm.type, alarm.idx, alarm.param, alarm.severity,
                alarm.isEnable ? 1 : 0, alarm.modelId};
        String sqlstr = DbSql.formatProcedureSql("addAlarm", params);
        // Returns exactly what dbExecute returned; nothing is reread or checked afterwards.
        if (!dbExecute(sqlstr))
            return false;

        return true;
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#editDeviceAlarm(com.zaldatro.nms.corba.servant.NMSDeviceAlarm)
     */
    public boolean editDeviceAlarm(NMSDeviceAlarm alarm) {
        // The same key fields as addAlarm are sent, but modelId is not.
        Object[] params = {alarm.agentId, alarm.rack, alarm.slot, alarm.side, alarm.type, alarm.idx, alarm.param, alarm.severity,
                alarm.isEnable ? 1 : 0};
        String sqlstr = DbSql.formatProcedureSql("editAlarm", params);
        return dbExecute(sqlstr);
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#editTemplateAlarm(com.zaldatro.nms.corba.servant.NMSTemplateAlarm)
     */
    public boolean editTemplateAlarm(NMSTemplateAlarm alarm) {
        // A template alarm is keyed by its id and side instead of agent, rack and slot.
        Object[] params = {alarm.id, alarm.side, alarm.type, alarm.idx, alarm.param, alarm.severity, alarm.isEnable ? 1 : 0};
        String sqlstr = DbSql.formatProcedureSql("editTemplateAlarm", params);
        return dbExecute(sqlstr);
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#globalEditAlarm(int, com.zaldatro.nms.corba.servant.NMSDeviceAlarm)
     */
    public boolean globalEditAlarm(int agtId, NMSDeviceAlarm alarm) {
        // The agtId argument is sent in place of alarm.agentId, together with alarm.modelId, type
        // and idx. Rack, slot and side are not passed to globalEditAlarm.
        Object[] params = {agtId, alarm.modelId, alarm.type, alarm.idx, alarm.param, alarm.severity, alarm.isEnable ? 1 : 0};
        String sqlstr = DbSql.formatProcedureSql("globalEditAlarm", params);
        return dbExecute(sqlstr);
    }

    /**
     * 从数据库中删除设备所有的告警设置
     *
     * @param agentId 设备库索引编号
     * @return 操作成功返回true
     */
    private boolean deleteAlarm(int agentId) {
        // Passes -1 for rack, slot, side, type and idx. This is the same -1 filler the
        // four-argument overload uses for type and idx.
        return deleteAlarm(agentId, -1, -1, -1, -1, -1);
    }

    /**
     * 从数据库中删除设备指定机框、槽位卡所有的告警设置
     *
     * @param agentId 设备库索引编号
     * @param rack    机框索引编号
     * @param slot    槽位卡索引编号
     * @param side    侧索引编号
     */
    public boolean deleteAlarm(int agentId, int rack, int slot, int side) {
        // Type and idx are filled with -1 so that all three delete overloads go through the single
        // six-argument deleteAlarm call.
        return deleteAlarm(agentId, rack, slot, side, -1, -1);
    }

    /**
     * 从数据库中删除设备指定机框、槽位卡指定类型的告警设置
     *
     * @param agentId 设备库索引编号
     * @param rack    机框索引编号
     * @param slot    槽位卡索引编号
     * @param side    侧索引编号
     * @param type    告警类型
     * @param idx     告警索引
     * @return 操作成功返回true
     */
    public boolean deleteAlarm(int agentId, int rack, int slot, int side, int type, int idx) {
        // All six values go to the deleteAlarm procedure in this order, including any -1 fillers
        // from the shorter overloads.
        Object[] params = {agentId, rack, slot, side, type, idx};
        String sqlstr = DbSql.formatProcedureSql("deleteAlarm", params);
        if (!dbExecute(sqlstr))
            return false;
        return true;
    }

    /**
     * 从数据库中增加用户描述模型
     *
     * @param description 用户描述模型
     * @return 操作成功返回true
     */
    public boolean addUser(DbData.DbDataClient description, String roleIds) {
        // roleIds is sent as one string argument between password and phone; the procedure
        // receives it unsplit.
        Object[] params = {description.name, description.password, roleIds, description.phone, description.division, description.address,
                description.description};
        String sqlstr = DbSql.formatProcedureSql("addClient", params);
        return dbExecute(sqlstr);
    }

    /**
     * 从数据库中修改用户描述模型
     *
     * @param description 用户描述模型
     * @return 操作成功返回true
     */
    public boolean editUser(DbData.DbDataClient description, String roleIds) {
        // dbId comes first so the procedure can find the row to change; the other fields follow in
        // the same order as addClient.
        Object[] params = {description.dbId, description.name, description.password, roleIds, description.phone, description.division,
                description.address, description.description};
        String sqlstr = DbSql.formatProcedureSql("editClient", params);
        return dbExecute(sqlstr);
    }

    /**
     * 从数据库中删除用户描述模型
     *
     * @param clientDbId 用户描述模型ID
     * @return 操作成功返回true
     */
    public boolean deleteUser(String clientDbId) {
        // The id string goes to the procedure unchanged. Unlike getUserById, it is not parsed
        // here.
        Object[] params = {clientDbId};
        String sqlstr = DbSql.formatProcedureSql("deleteClient", params);
        // The result comes from execute, not dbExecute.
        return execute(sqlstr);
    }

    /*
     * 查询用户
     */
    private DbData.DbDataClient[] getClientDescriptors(String sqlstr) {
        // get data
        String[][] result = dbQuery(sqlstr);
        // A failed query gives null here and in both callers, getUserById and getUserByName.
        if (result == null)
            return null;

        // get client list
        DbData.DbDataClient[] clients = new DbData.DbDataClient[result.length - 1];

        // load column header
        String[] rowHeader = result[0];
        // Column indices come from the header row by name, since the query is SELECT * and the
        // column order is not fixed in the code.
        int indexId = getColumnIndex(rowHeader, DbSql.Client_id);
        int indexName = getColumnIndex(rowHeader, DbSql.Client_name);
        int indexPassword = getColumnIndex(rowHeader, DbSql.Client_password);
        int indexPhone = getColumnIndex(rowHeader, DbSql.Client_phone);
        int indexDivision = getColumnIndex(rowHeader, DbSql.Client_division);
        int indexAddress = getColumnIndex(rowHeader, DbSql.Client_address);
        int indexDescription = getColumnIndex(rowHeader, DbSql.Client_description);

        // for each client
        try {
            // Row i+1 fills slot i because row 0 is the header. Each client is also given this
            // driver through addRolesByCleintId, so loading N clients runs that role load N times.
            for (int i = 0; i < clients.length; i++) {
                // create a new client description
                DbData.DbDataClient clientDescr = new DbData.DbDataClient();
                clients[i] = clientDescr;
                // A non-numeric id makes parseInt throw, which ends the loop and turns the whole
                // array into null.
                clientDescr.dbId = Integer.parseInt(result[i + 1][indexId]);
                clientDescr.name = result[i + 1][indexName];
                clientDescr.password = result[i + 1][indexPassword];
                clientDescr.phone = result[i + 1][indexPhone];
                clientDescr.division = result[i + 1][indexDivision];
                clientDescr.address = result[i + 1][indexAddress];
                clientDescr.description = result[i + 1][indexDescription];

                // load client's roles
                clientDescr.addRolesByCleintId(this);
            }
            return clients;

        } catch (Exception e) {
            // Unlike the alarm readers, which fail silently, this reports the error through
            // showDbAcessErrorMsg before returning null.
            showDbAcessErrorMsg(e);
            return null;
        }
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#getUserById(java.lang.String)
     */
    public DbData.DbDataClient getUserById(String clientDbId) {
        long id;
        try {
            // String.valueOf turns a null id into "null", which fails to parse, so null returns
            // null. Spaces are trimmed first, so " 42 " becomes 42.
            id = Long.parseLong(String.valueOf(clientDbId).trim());
        } catch (NumberFormatException e) {
            return null;
        }
        // The parsed long is appended as a number, so only digits and a sign reach the SQL text.
        String sqlstr = new StringBuilder("SELECT * FROM client WHERE ").append(DbSql.Client_id).append("=").append(id).toString();
        DbData.DbDataClient[] clientDescrs = getClientDescriptors(sqlstr);
        // Null covers both a failed query and no matching row; if several rows come back, the
        // first one is used.
        if (clientDescrs == null || clientDescrs.length == 0)
            return null;
        return clientDescrs[0];
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#getUserByName(java.lang.String)
     */
    public DbData.DbDataClient getUserByName(String username) {
        // The name is quoted through toSqlLiteral before it is joined into the WHERE clause.
        username = toSqlLiteral(username);
        String sqlstr = new StringBuilder("SELECT * FROM client WHERE ").append(DbSql.Client_name).append("=").append(username).toString();
        DbData.DbDataClient[] clientDescrs = getClientDescriptors(sqlstr);
        if (clientDescrs == null || clientDescrs.length == 0)
            return null;
        return clientDescrs[0];
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#getUserRoleFuncBitBooleans(java.lang.String, java.lang.String)
     */
    public boolean[] getUserRoleFuncBitBooleans(String username, String password) {
        // get client
        DbData.DbDataClient clientDescr = getUserByName(username);
        // An unknown user and a failed query both give null, so callers cannot tell them apart.
        if (clientDescr == null)
            return null;
        // The stored password is compared with the given one using String.equals, which is exact
        // and case-sensitive; a mismatch also gives null.
        if (!clientDescr.password.equals(password))
            return null;

        return clientDescr.getRoleFuncBitBooleans();
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#getUserNames()
     */
    public String[] getUserNames() {
        // Selects only the name column, sorted by name.
        String sqlstr = new StringBuilder("SELECT ").append(DbSql.Client_name).append(" FROM ").append("client").append("  ORDER BY ").append(DbSql.Client_name).toString();
        // With the false flag the result is read from row 0 as data, unlike the header-bearing
        // results elsewhere in the class.
        String[][] result = dbQuery(sqlstr, false);
        // Having no users gives null, not an empty array.
        if (result == null || result.length == 0)
            return null;

        String[] userNames = new String[result.length];
        for (int i = 0; i < result.length; i++)
            userNames[i] = result[i][0];
        return userNames;
    }

    /**
     * 从数据库中增加用户角色描述模型
     *
     * @param description 用户角色描述模型
     * @return 操作成功返回true
     */
    public boolean addUserRole(DbData.DbDataUserRole description, String funcIds, String userIds, String nodeIds) {
        // funcIds, userIds and nodeIds are passed as single strings in the procedure's argument
        // order.
        Object[] params = {description.name, funcIds, userIds, description.description, nodeIds, description.radiusId};
        String sqlstr = DbSql.formatProcedureSql("addUserRole", params);
        if (!dbExecute(sqlstr))
            return false;
        // The radius dictionary is refreshed only after the write succeeds, and its result becomes
        // the method's result.
        return updateRadiusDictionary();
    }

    /**
     * 从数据库中修改用户角色描述模型
     *
     * @param description 用户角色描述模型
     * @return 操作成功返回true
     */
    public boolean editUserRole(DbData.DbDataUserRole description, String funcIds, String userIds, boolean isUserChanged, String nodeIds, boolean isNodeChanged) {
        // The two change flags are sent as 1 or 0, each right after the list it belongs to.
        Object[] params = {description.dbId, description.name, funcIds, userIds, description.description, isUserChanged ? 1 : 0, nodeIds,
                isNodeChanged ? 1 : 0, description.radiusId};
        String sqlstr = DbSql.formatProcedureSql("editUserRole", params);
        if (!dbExecute(sqlstr))
            return false;
        return updateRadiusDictionary();
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#deleteUserRole(java.lang.String)
     */
    public boolean deleteUserRole(String radiusId) {
        // The role is chosen by its radius id; as in the add and edit calls, the dictionary is
        // refreshed only after a successful delete.
        Object[] params = {radiusId};
        String sqlstr = DbSql.formatProcedureSql("deleteUserRole", params);
        if (!dbExecute(sqlstr))
            return false;
        return updateRadiusDictionary();
    }

    /**
     * 从数据库中增加用户等级对对应的客户端机器ACL设置
     *
     * @param aclObj 用户等级对对应的客户端机器ACL
     * @return 操作成功返回true
     */
    public boolean addUserACL(LoginFrame.ACLObj aclObj) {
        // An ACL entry is identified by the client name together with an ip and a mac.
        Object[] params = {aclObj.name, aclObj.ip, aclObj.mac};
        String sqlstr = DbSql.formatProcedureSql("addClientACL", params);
        return dbExecute(sqlstr);
    }

    /**
     * 从数据库中修改用户等级对对应的客户端机器ACL设置
     *
     * @param oldObj 原客户端机器ACL
     * @param newObj 新客户端机器ACL
     * @return 操作成功返回true
     */
    public boolean editUserACL(LoginFrame.ACLObj oldObj, LoginFrame.ACLObj newObj) {
        // The old triple selects the entry and only the new ip and mac are sent, so this call
        // cannot change the name.
        Object[] params = {oldObj.name, oldObj.ip, oldObj.mac, newObj.ip, newObj.mac};
        String sqlstr = DbSql.formatProcedureSql("editClientACL", params);
        return dbExecute(sqlstr);
    }

    /**
     * 从数据库中删除用户等级对对应的客户端机器ACL设置
     *
     * @param aclObj 用户等级对对应的客户端机器ACL
     * @return 操作成功返回true
     */
    public boolean deleteUserACL(LoginFrame.ACLObj aclObj) {
        Object[] params = {aclObj.name, aclObj.ip, aclObj.mac};
        String sqlstr = DbSql.formatProcedureSql("deleteClientACL", params);
        return dbExecute(sqlstr);
    }

    /**
     * 从数据库中删除所有的用户等级对对应的客户端机器ACL设置
     *
     * @return 操作成功返回true
     */
    public boolean deleteAllUserACL() {
        // A null argument array is passed because the procedure takes no arguments.
        String sqlstr = DbSql.formatProcedureSql("deleteAllClientACL", null);
        return dbExecute(sqlstr);
    }

    /* (non-Javadoc)
     * @see com.zaldatro.nms.db.DbDrivable#isMatchUserACL(java.lang.String, java.lang.String, java.lang.String)
     */
    public boolean isMatchUserACL(String name, String ip, String mac) {
        // Joins client to clientACL on the client id for one name. With the false flag, each row
        // holds name, ip and mac in columns 0, 1 and 2.
        String sqlstr = new StringBuilder("SELECT c.").append(DbSql.Client_name).append(", acl.").append(DbSql.ClientACL_ip).append(", acl.")
                .append(DbSql.ClientACL_mac).append(" FROM ").append("client").append(" c, ").append("clientACL").append(" acl")
                .append(" WHERE c.").append(DbSql.Client_id).append("=acl.").append(DbSql.ClientACL_client_id).append(" AND c.").append(DbSql.Client_name)
                .append("=").append(toSqlLiteral(name)).toString();
        String[][] result = dbQuery(sqlstr, false);
        // A failed query gives false. No ACL rows at all gives true, so a name with no ACL entries
        // matches from any ip and mac.
        if (result == null)
            return false;
        else if (result.length == 0)
            return true;

        // 遍历考证
        for (int i = 0; i < result.length; i++) {
            // The ip is checked with InputChecker.isMatchACLIP. An empty stored mac accepts any
            // mac; otherwise the case is ignored, so "AA:BB" matches "aa:bb". The first row that
            // matches returns true.
            if (InputChecker.isMatchACLIP(result[i][1], ip))
                if (result[i][2].equals("") || result[i][2].equalsIgnoreCase(mac))
                    return true;
        }
        return false;
    }

    /*
     * 查询用户模型
     */
    private DbData.DbDataUserRole[] getRoleDescriptors(String sqlstr) {
        // get data
        String[][] result = dbQuery(sqlstr);
        // Same header-then-rows pattern as getClientDescriptors, with the same null result and
        // error message on failure.
        if (result == null)
            return null;

        // get role list
        DbData.DbDataUserRole[] roles = new DbData.DbDataUserRole[result.length - 1];

        // load column header
        String[] rowHeader = result[0];
        int indexId = getColumnIndex(rowHeader, DbSql.UserRole_id);
        int indexName = getColumnIndex(rowHeader, DbSql.UserRole_name);
        int indexDescription = getColumnIndex(rowHeader, DbSql.UserRole_description);
        int indexFunction = getColumnIndex(rowHeader, DbSql.UserRole_function);
        int indexRadiusId = getColumnIndex(rowHeader, DbSql.UserRole_radiusId);

        // for each role
        try {
            for (int i = 0; i < roles.length; i++) {
                // create a new role description
                DbData.DbDataUserRole descr = new DbData.DbDataUserRole();
                roles[i] = descr;
                descr.dbId = Integer.parseInt(result[i + 1][indexId]);
                descr.name = result[i + 1][indexName];
                descr.description = result[i + 1][indexDescription];
                descr.function = result[i + 1][indexFunction];
                // radiusId is parsed as an int even though getRoleByRadiusId parses its argument
                // as a long.
                descr.radiusId = Integer.parseInt(result[i + 1][indexRadiusId]);

                // add role's users
                String[][] users = dbQuery(new StringBuilder("SELECT c.").append(DbSql.Client_id).append(", c.").append(DbSql.Client_name).append(" FROM ")
                        .append("client").append(" c, ").append("clientRole").append(" r ").append(" WHERE r.").append(DbSql.ClientRole_roleId)
                        .append(" = ").append(result[i + 1][indexId]).append(" AND r.").append(DbSql.ClientRole_clientId).append(" = ")
                        .append("c.").append(DbSql.Client_id).toString());
                // This query keeps its header, so users are read from row 1. If the query fails or
                // returns only the header, the role simply has no users, and the error is not
                // reported.
                if (users != null && users.length > 1)
                    for (int r = 1; r < users.length; r++)
                        descr.addUser(Integer.parseInt(users[r][0]), users[r][1]);
            }
            return roles;

        } catch (Exception e) {
            showDbAcessErrorMsg(e);
            return null;
        }
    }

    /**
     * 从数据库中取得用户模型
     *
     * @param id 索引号
     * @return 用户模型
     */
    public DbData.DbDataUserRole getRoleByRadiusId(String id) {
        long radiusId;
        try {
            // As in getUserById, null or non-numeric input returns null before any SQL is built.
            radiusId = Long.parseLong(String.valueOf(id).trim());
        } catch (NumberFormatException e) {
            return null;
        }
        String sqlstr = new StringBuilder("SELECT * FROM userRole WHERE ").append(DbSql.UserRole_radiusId).append("=").append(radiusId).toString();
        DbData.DbDataUserRole[] descrs = getRoleDescriptors(sqlstr);
        if (descrs == null || descrs.length == 0)
            return null;
        return descrs[0];
    }

    /*
     * 增加用户操作日志，成功返回true
     */
    public boolean addUserActionLog(Object[] params) {
        // Callers pass time, user name, classify id, action id and content, in the
        // addClientActionLog procedure's order.
        String sqlstr = DbSql.formatProcedureSql("addClientActionLog", params);
        String[][] result = dbQuery(sqlstr);
        // Success means exactly a header plus one returned row; any other shape counts as failure.
        if (result == null || result.length != 2)
            return false;

        // When auto-save is off, the database insert alone counts as success.
        if (!isAutoSavetoFile())
            return true;

        // The returned row is written as a "clientActionLog" report. If that fails the method
        // returns false, even though the row is already stored.
        com.zaldatro.nms.util.Reporter2 reporter = new Reporter2(LoginFrame.getFrame(), result, "clientActionLog", 1);
        if (!reporter.createReport())
            return false;
        return true;
    }

    /**
     * 记录用户操作登陆日志
     *
     * @param workerName 用户名称
     * @param workerIP   用户IP
     * @param actionId   日志编号
     * @return 操作成功返回true
     */
    public boolean addLog_LoginLogout(String workerName, String workerIP, int actionId) {
        // Counts the clients with this name; t[1][0] is read because this result includes the
        // header row.
        String[][] t = dbQuery("select count(id) from client where name=" + toSqlLiteral(workerName));
        if (t == null) {
            return false;
        }
        // A name that has no client row logs nothing and still returns true.
        if(t[1][0].toString().equals("0")){
            return true;
        }
        String time = TimeFormatter.getCurrentTime();
        // The worker's IP is placed in the content position of the log record.
        Object[] params = {time, workerName, Language.getClientActClassifyByActCode(actionId), actionId, workerIP};
        return addUserActionLog(params);
    }

    /**
     * 记录用户操作配置日志
     *
     * @param workerName    用户名称
     * @param agentDbId     设备数据库表索引编号
     * @param actionMessage 配置描述
     * @return 操作成功返回true
     */
    public boolean addLog_ConfigParam(String workerName, int agentDbId, String actionMessage) {
        String time = TimeFormatter.getCurrentTime();
        int actionId = Language.ClientActCodeConfigParam.id;
        int classifyId = Language.getClientActClassifyByActCode(actionId);
        int msgCodeNode = Language.ClientActContentCodeNode.id;
        // The content is built as "code:agent,message"; for example, code 7, agent 12 and message
        // "x" give "7:12,x".
        Object[] params = {time, workerName, classifyId, actionId, Integer.valueOf(msgCodeNode) + ":" + agentDbId + "," + actionMessage};
        return addUserActionLog(params);
    }

    /**
     * 记录用户对拓扑摆放的编辑删除日志
     *
     * @param workerName 用户名称
     * @param actionId   日志编号
     * @param agentDbId  设备数据库表索引编号
     * @param location   设备所在位置
     * @return 操作成功返回true
     */
    public boolean addLog_EdtDelInventory(String workerName, int actionId, int agentDbId, String location) {
        String time = TimeFormatter.getCurrentTime();
        int classifyId = Language.getClientActClassifyByActCode(actionId);
        // Content holds two code:value pairs; with node code 7, agent 12, location code 9 and
        // location "A1", it is "7:12,9:A1".
        String content = Integer.valueOf(Language.ClientActContentCodeNode.id) + ":" + agentDbId + "," + Language.ClientActContentCodeLocation.id + ":" + location;
        Object[] params = {time, workerName, classifyId, actionId, content};
        return addUserActionLog(params);
    }

    /**
     * 记录一般用户操作日志
     *
     * @param username 用户名称
     * @param actionId 日志编号
     * @param content  日志内容
     * @return 操作成功返回true
     */
    public boolean addUserActionLog(String username, int actionId, String content) {
        // The classify id comes from the action id, and the time is read at the moment of the
        // call.
        int classifyId = Language.getClientActClassifyByActCode(actionId);
        Object[] params = {TimeFormatter.getCurrentTime(), username, classifyId, actionId, content};
        return addUserActionLog(params);
    }

    /**
     * 向数据库告警日志表中增加告警记录
     *
     * @param agentDbId
     * @param alarmEvents
     * @return 操作成功返回true
     */
    public boolean addAlarmLog(int agentDbId, NMSAlarmEventImpl[] alarmEvents) {
        // Without a license nothing is written and false is returned.
        if (ServerFrame.getLicense() == null)
            return false;

        int alarmCount = -1;
        // Only evaluation licenses count rows. The count is read once, and -1 means the count
        // failed, so the method returns false.
        if (ServerFrame.getLicense().isEvaluation()) {
            alarmCount = dbTableRowCount("alarmLog");
            if (alarmCount == -1)
                return false;
        }

        try {
            for (NMSAlarmEventImpl alarmEvent : alarmEvents) {
                // 更新数据库告警日志表
                String timeBegin = alarmEvent.time;
                String location = alarmEvent.location;
                // A testing severity is stored as the warning severity id; every other severity is
                // stored unchanged.
                String severity = alarmEvent.severity.equals("" + NMSAlarmEventImpl.SEVERITY_TESTING.id) ?
                        "" + NMSAlarmEventImpl.SEVERITY_WARNING.id : alarmEvent.severity;
                String alarmMsg = alarmEvent.message;

                if (alarmCount != -1) {
                    // 获取限制条数,两种限制
                    int recordNum = License.getEvaluationRecordNum();
                    int maskRowNum = License.getEvaluationMaskRowNum();

                    // 在一定范围内
                    int totalCount = alarmCount + 1;
                    if (recordNum != 0 && totalCount >= recordNum)
                        alarmMsg = new StringBuilder("[").append(Language.AlarmMsg90.id).append("]").toString();
                    else if (maskRowNum != 0 && totalCount % maskRowNum == 0)
                        alarmMsg = new StringBuilder("[").append(Language.AlarmMsg44.id).append("]").toString();

                    // increase
                    alarmCount++;
                }

                Object[] params = {agentDbId, timeBegin, location, severity, alarmMsg};
                String sqlstr = DbSql.formatProcedureSql("addAlarmLog", params);
                // The procedure must return a header and one row whose first cell is the new
                // record id.
                String[][] result = dbQuery(sqlstr);

                // 更新实体的数据库索引编号
                if (result == null || result.length != 2)
                    return false;
                // The new id is written back into the caller's event object. If a later event
                // fails, the earlier ones stay inserted even though false is returned.
                alarmEvent.dbId = Integer.parseInt(result[1][0]);

                // When auto-save is on, each event is also written as its own "alarmLog" report.
                if (isAutoSavetoFile()) {
                    com.zaldatro.nms.util.Reporter2 reporter = new Reporter2(LoginFrame.getFrame(), result, "alarmLog", 1);
                    if (!reporter.createReport())
                        return false;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null severity or a non-numeric id, is printed through
            // Debugger and gives false.
            Debugger.print(e);
            return false;
        }
        return true;
    }

    /*
     * 将文本转换为SQL字符串常量
     */
    private static String toSqlLiteral(String value) {
        // Wraps the value in single quotes and doubles any quote inside, so O'Neil becomes
        // 'O''Neil'. A null value becomes the literal 'null'.
        return new StringBuilder("'").append(String.valueOf(value).replace("'", "''")).append("'").toString();
    }

}
