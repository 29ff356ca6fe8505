package com.zaldatro.nms.db;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSPollDevice;
import com.zaldatro.nms.corba.servant.NMSPoller;
import com.zaldatro.nms.corba.servant.NMSRole1;
import com.zaldatro.nms.corba.servant.NMSUser;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.UIMessage;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;

public class DbDriver implements DbDrivable {

    private void showDbAcessErrorMsg(Exception e) {
        String msg = Language.Msg110;

        if (e != null) {
            msg += "\n" + e.getMessage();
        }

        JFrame frame = LoginFrame.getFrame();
        if (frame instanceof ServerFrame) {
            if (e != null) {
                e.printStackTrace();
            }
        } else {
            UIMessage.showErrorMsg(frame, msg);
        }
    }

    public NMSDevice1[] getDeviceList() {
        String sql = DbSql.formatProcedureSql("getAgents", new Object[]{DbSql.Agent_name, "ASC"});
        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return null;
        }

        ArrayList<NMSDevice1> ls = new ArrayList<NMSDevice1>();

        try {
            // get column indexes
            int indexId = getColumnIndex(rs[0], DbSql.Agent_id);
            int indexName = getColumnIndex(rs[0], DbSql.Agent_name);
            int indexType = getColumnIndex(rs[0], DbSql.Agent_type_id);
            int indexIp = getColumnIndex(rs[0], DbSql.Agent_ip_address);

            // make result
            for (int i = 1; i < rs.length; i++) {
                NMSDevice1 device = new NMSDevice1();
                device.id = Integer.parseInt(rs[i][indexId]);
                device.name = rs[i][indexName];
                device.type = Integer.parseInt(rs[i][indexType]);
                device.ip = rs[i][indexIp];

                ls.add(device);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return ls.toArray(new NMSDevice1[0]);
    }

    public NMSDevice[] getDevices() {
        String sql = DbSql.formatProcedureSql("getAgents", new Object[]{DbSql.Agent_name, "ASC"});
        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return null;
        }

        ArrayList<NMSDevice> ls = new ArrayList<NMSDevice>();

        try {
            // get column indexes
            int indexId = getColumnIndex(rs[0], DbSql.Agent_id);
            int indexName = getColumnIndex(rs[0], DbSql.Agent_name);
            int indexType = getColumnIndex(rs[0], DbSql.Agent_type_id);
            int indexIp = getColumnIndex(rs[0], DbSql.Agent_ip_address);
            int indexVersion = getColumnIndex(rs[0], DbSql.Agent_version);
            int indexSnmpPort = getColumnIndex(rs[0], DbSql.Agent_port);
            int indexTrapPort = getColumnIndex(rs[0], DbSql.Agent_port_trap);
            int indexReadComm = getColumnIndex(rs[0], DbSql.Agent_read_community);
            int indexWriteComm = getColumnIndex(rs[0], DbSql.Agent_write_community);
            int indexTrapComm = getColumnIndex(rs[0], DbSql.Agent_trap_community);
            int indexRepetition = getColumnIndex(rs[0], DbSql.Agent_repetition);

            // make result
            for (int i = 1; i < rs.length; i++) {
                NMSDevice device = new NMSDevice();
                device.id = Integer.parseInt(rs[i][indexId]);
                device.name = rs[i][indexName];
                device.type = Integer.parseInt(rs[i][indexType]);
                device.ip = rs[i][indexIp];
                device.version = Integer.parseInt(rs[i][indexVersion]);
                device.snmpPort = Integer.parseInt(rs[i][indexSnmpPort]);
                device.trapPort = Integer.parseInt(rs[i][indexTrapPort]);
                device.readComm = rs[i][indexReadComm];
                device.writeComm = rs[i][indexWriteComm];
                device.trapComm = rs[i][indexTrapComm];
                device.repetition = Integer.parseInt(rs[i][indexRepetition]);

                ls.add(device);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return ls.toArray(new NMSDevice[0]);
    }

    public int addDevice(String name, int type, String ip, int version, int snmpPort, int trapPort, String readComm, String writeComm, String trapComm, int repetition) {
        String sql = DbSql.formatProcedureSql("addAgent", new Object[]{name, type, ip, snmpPort, trapPort, "", readComm, writeComm, trapComm, "", version, repetition});
        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return -1;
        }

        try {
            int id = Integer.parseInt(rs[1][0]);
            Vector<NMSDeviceAlarmImpl> vtAlarms = getDefaultAlarms(id, type);

            for (NMSDeviceAlarmImpl alarm : vtAlarms) {
                if (!addDeviceAlarm(alarm)) {
                    return -1;
                }
            }

            return id;
        } catch (Exception e) {
            e.printStackTrace();

            return -1;
        }
    }

    public boolean setDevice(int id, String name, int type, String ip, int version, int snmpPort, int trapPort, String readComm, String writeComm, String trapComm, int repetition) {
        String sql = DbSql.formatProcedureSql("editAgent", new Object[]{id, name, type, ip, snmpPort, trapPort, "", readComm, writeComm, trapComm, "", version, repetition});
        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return false;
        }

        try {
            if (rs[1][0].equals("1")) {
                if (!deleteAlarm(id)) {
                    return false;
                }

                Vector<NMSDeviceAlarmImpl> vtAlarms = getDefaultAlarms(id, type);

                for (NMSDeviceAlarmImpl alarm : vtAlarms) {
                    if (!addDeviceAlarm(alarm)) {
                        return false;
                    }
                }

                if (!deletePmParameterLog(id)) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    public boolean deleteDevice(int id) {
        String sqlstr = DbSql.formatProcedureSql("deleteAgent", new Object[]{id});

        return dbExecute(sqlstr);
    }

    public NMSPollDevice[] getPollDevices() {
        String sql = "SELECT a.id, a.ip_address, n.name, n.type_id, l.id AS id1, l.name AS name1 FROM agent a LEFT OUTER JOIN " +
                     "(SELECT l.*, d.* FROM adlinks l, agentsdriver d, broker b WHERE l.agentsdriver_id=d.id AND d.broker_id=b.id AND b.enable=1) l " +
                     "ON a.id=l.agent_id LEFT OUTER JOIN nodes n ON a.id=n.id ORDER BY n.name";
        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return null;
        }

        ArrayList<NMSPollDevice> ls = new ArrayList<NMSPollDevice>();

        try {
            // get column indexes
            int indexId = getColumnIndex(rs[0], "id");
            int indexName = getColumnIndex(rs[0], "name");
            int indexType = getColumnIndex(rs[0], "type_id");
            int indexIp = getColumnIndex(rs[0], "ip_address");
            int indexId1 = getColumnIndex(rs[0], "id1");
            int indexName1 = getColumnIndex(rs[0], "name1");

            // make result
            for (int i = 1; i < rs.length; i++) {
                NMSPollDevice d = new NMSPollDevice();
                d.id = Integer.parseInt(rs[i][indexId]);
                d.name = rs[i][indexName];
                d.type = Integer.parseInt(rs[i][indexType]);
                d.ip = rs[i][indexIp];
                d.pid = rs[i][indexId1].length() == 0 ? -1 : Integer.parseInt(rs[i][indexId1]);
                d.pname = rs[i][indexName1];

                ls.add(d);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return ls.toArray(new NMSPollDevice[0]);
    }

    public boolean unPollDevice(int device, int poller) {
        String sql = "DELETE FROM adlinks WHERE agentsdriver_id=%s AND agent_id=%s";
        sql = String.format(sql, poller, device);

        return dbExecute(sql);
    }

    public boolean changePollDevice(int device, int poller1, int poller2) {
        String sql = "UPDATE adlinks SET agentsdriver_id=%s WHERE agentsdriver_id=%s AND agent_id=%s";
        sql = String.format(sql, poller2, poller1, device);

        return dbExecute(sql);
    }

    public boolean pollDevice(int device, int poller) {
        String sql = "IF EXISTS(SELECT * FROM adlinks WHERE agent_id=%s AND agentsdriver_id IN" +
                     "(SELECT id FROM agentsdriver WHERE broker_id=" +
                     "(SELECT broker_id FROM agentsdriver WHERE id=%s" +
                     "))) SELECT -1 ELSE INSERT INTO adlinks(agentsdriver_id, agent_id) VALUES(%s, %s) SELECT 0";
        sql = String.format(sql, device, poller, poller, device);

        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return false;
        }

        return rs[1][0].equals("0");
    }

    public NMSPoller[] getPollers() {
        String sql = "SELECT *, (SELECT COUNT(*) FROM adlinks l WHERE l.agentsdriver_id=d.id) AS device FROM agentsdriver d, broker b " +
                      "WHERE d.broker_id=b.id AND b.enable=1 ORDER BY d.name";
        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return null;
        }

        ArrayList<NMSPoller> ls = new ArrayList<NMSPoller>();

        try {
            // get column indexes
            int indexId = getColumnIndex(rs[0], "id");
            int indexName = getColumnIndex(rs[0], "name");
            int indexInterval = getColumnIndex(rs[0], "interval");
            int indexTimeout = getColumnIndex(rs[0], "timeout");
            int indexThread = getColumnIndex(rs[0], "thread");
            int indexDevice = getColumnIndex(rs[0], "device");

            // make result
            for (int i = 1; i < rs.length; i++) {
                NMSPoller poller = new NMSPoller();
                poller.id = Integer.parseInt(rs[i][indexId]);
                poller.name = rs[i][indexName];
                poller.interval = Integer.parseInt(rs[i][indexInterval]);
                poller.timeout = Integer.parseInt(rs[i][indexTimeout]);
                poller.thread = Integer.parseInt(rs[i][indexThread]);
                poller.device = Integer.parseInt(rs[i][indexDevice]);
                poller.devices = new NMSDevice1[0];

                ls.add(poller);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return ls.toArray(new NMSPoller[0]);
    }

    public NMSPoller getPoller(int poller) {
        String sql = "SELECT d.* FROM agentsdriver d, broker b WHERE d.broker_id=b.id AND b.enable=1 AND d.id=%s";
        String[][] rs = dbQuery(String.format(sql, poller));

        if (rs == null || rs.length == 1) { // header only, no data row
            return null;
        }

        NMSDevice1[] devices = getPollerDevices(poller);

        if (devices == null) {
            return null;
        }

        try {
            // get column indexes
            int indexId = getColumnIndex(rs[0], "id");
            int indexName = getColumnIndex(rs[0], "name");
            int indexInterval = getColumnIndex(rs[0], "interval");
            int indexTimeout = getColumnIndex(rs[0], "timeout");
            int indexThread = getColumnIndex(rs[0], "thread");

            NMSPoller p = new NMSPoller();
            p.id = Integer.parseInt(rs[1][indexId]);
            p.name = rs[1][indexName];
            p.interval = Integer.parseInt(rs[1][indexInterval]);
            p.timeout = Integer.parseInt(rs[1][indexTimeout]);
            p.thread = Integer.parseInt(rs[1][indexThread]);
            p.device = devices.length;
            p.devices = devices;

            return p;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    public int addPoller(String name, int interval, int timeout, int thread) {
        String sql = "INSERT INTO agentsdriver(broker_id, name, delayread, interval, timeout, type, thread) " +
                     "VALUES((SELECT id FROM broker WHERE enable=1), '%s', 0, %s, %s, 0, %s) " +
                     "SELECT @@IDENTITY";
        // quotes in the name are doubled so it stays inside the SQL literal
        String safeName = name == null ? null : name.replace("'", "''");
        String[][] rs = dbQuery(String.format(sql, safeName, interval, timeout, thread));

        if (rs == null) {
            return -1;
        }

        try {
            return Integer.parseInt(rs[1][0]); // new id
        } catch (Exception e) {
            e.printStackTrace();

            return -1;
        }
    }

    public boolean setPoller(int id, String name, int interval, int timeout, int thread) {
        String sql = "UPDATE agentsdriver SET name='%s', interval=%s, timeout=%s, thread=%s WHERE id=%s";
        // quotes in the name are doubled so it stays inside the SQL literal
        String safeName = name == null ? null : name.replace("'", "''");

        return dbExecute(String.format(sql, safeName, interval, timeout, thread, id));
    }

    public boolean deletePoller(int id) {
        String sql = "DELETE FROM agentsdriver WHERE id=%s";

        return dbExecute(String.format(sql, id));
    }

    private NMSDevice1[] getPollerDevices(int poller) {
        String sql = "SELECT l.*, n.name, n.type_id, a.ip_address FROM adlinks l, nodes n, agent a " +
                     "WHERE agentsdriver_id=%s AND agent_id=n.id AND n.id=a.id ORDER BY n.name";
        String[][] rs = dbQuery(String.format(sql, poller));

        if (rs == null) {
            return null;
        }

        ArrayList<NMSDevice1> ls = new ArrayList<NMSDevice1>();

        try {
            // get column indexes
            int indexId = getColumnIndex(rs[0], "agent_id");
            int indexName = getColumnIndex(rs[0], "name");
            int indexType = getColumnIndex(rs[0], "type_id");
            int indexIp = getColumnIndex(rs[0], "ip_address");

            // make result
            for (int i = 1; i < rs.length; i++) {
                NMSDevice1 device = new NMSDevice1();
                device.id = Integer.parseInt(rs[i][indexId]);
                device.name = rs[i][indexName];
                device.type = Integer.parseInt(rs[i][indexType]);
                device.ip = rs[i][indexIp];

                ls.add(device);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return ls.toArray(new NMSDevice1[0]);
    }

    public NMSUser[] getUsers() {
        String sql = "SELECT *, (SELECT COUNT(*) FROM clientRole cr, userRole r WHERE c.id=cr.client_id AND r.id=cr.role_id) AS role " +
                     "FROM CLIENT c ORDER BY c.name";
        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return null;
        }

        ArrayList<NMSUser> ls = new ArrayList<NMSUser>();

        try {
            // get column indexes
            int indexId = getColumnIndex(rs[0], "id");
            int indexName = getColumnIndex(rs[0], "name");
            int indexPassword = getColumnIndex(rs[0], "password");
            int indexPhone = getColumnIndex(rs[0], "phone");
            int indexDivision = getColumnIndex(rs[0], "division");
            int indexAddress = getColumnIndex(rs[0], "address");
            int indexDescr = getColumnIndex(rs[0], "description");
            int indexRole = getColumnIndex(rs[0], "role");
            int indexModify = getColumnIndex(rs[0], "modify");
            int indexNext = getColumnIndex(rs[0], "next");
            int indexFirst = getColumnIndex(rs[0], "first");
            int indexAttempt = getColumnIndex(rs[0], "attempt");
            int indexLock = getColumnIndex(rs[0], "lock");

            // make result
            for (int i = 1; i < rs.length; i++) {
                NMSUser user = new NMSUser();
                user.id = Integer.parseInt(rs[i][indexId]);
                user.password = rs[i][indexPassword];
                user.name = rs[i][indexName];
                user.phone = rs[i][indexPhone];
                user.division = rs[i][indexDivision];
                user.address = rs[i][indexAddress];
                user.description = rs[i][indexDescr];
                user.modify = rs[i][indexModify];
                user.next = Integer.parseInt(rs[i][indexNext]);
                user.unlock = 0;
                user.first = Integer.parseInt(rs[i][indexFirst]);
                user.attempt = Integer.parseInt(rs[i][indexAttempt]);
                user.lock = rs[i][indexLock];
                user.role = Integer.parseInt(rs[i][indexRole]);
                user.roles = new NMSRole1[0];

                ls.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        return ls.toArray(new NMSUser[0]);
    }

    public NMSUser getUser(int user) {
        String sql = "SELECT * FROM CLIENT WHERE id=%s";
        String[][] rs = dbQuery(String.format(sql, user));

        if (rs == null) {
            return null;
        }

        NMSRole1[] roles = getUserRoles(user);

        if (roles == null) {
            return null;
        }

        try {
            // get column indexes
            int indexId = getColumnIndex(rs[0], "id");
            int indexName = getColumnIndex(rs[0], "name");
            int indexPassword = getColumnIndex(rs[0], "password");
            int indexPhone = getColumnIndex(rs[0], "phone");
            int indexDivision = getColumnIndex(rs[0], "division");
            int indexAddress = getColumnIndex(rs[0], "address");
            int indexDescr = getColumnIndex(rs[0], "description");
            int indexModify = getColumnIndex(rs[0], "modify");
            int indexNext = getColumnIndex(rs[0], "next");
            int indexFirst = getColumnIndex(rs[0], "first");
            int indexAttempt = getColumnIndex(rs[0], "attempt");
            int indexLock = getColumnIndex(rs[0], "lock");

            NMSUser u = new NMSUser();
            u.id = Integer.parseInt(rs[1][indexId]);
            u.password = rs[1][indexPassword];
            u.name = rs[1][indexName];
            u.phone = rs[1][indexPhone];
            u.division = rs[1][indexDivision];
            u.address = rs[1][indexAddress];
            u.description = rs[1][indexDescr];
            u.modify = rs[1][indexModify];
            u.next = Integer.parseInt(rs[1][indexNext]);
            u.unlock = 0;
            u.first = Integer.parseInt(rs[1][indexFirst]);
            u.attempt = Integer.parseInt(rs[1][indexAttempt]);
            u.lock = rs[1][indexLock];
            u.role = roles.length;
            u.roles = roles;

            return u;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

}
