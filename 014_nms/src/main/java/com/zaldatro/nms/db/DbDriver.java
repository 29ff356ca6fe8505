/*
 * Wraps JDBC access to an ODBC data source for the management server: it tests and opens
 * connections, loads a map of stored procedure SQL, authenticates users either locally or through
 * a RADIUS server, and reads and writes broker, polling driver and agent rows. Write operations
 * mostly format a named procedure call through DbSql and run it with dbExecute, while reads go
 * through dbQuery, whose row 0 is treated as the column header. Reads nest: each broker loads its
 * polling drivers and each driver loads its agents, and a null at any level turns the whole result
 * into null. initConnection sets the URL and credentials that later queries connect with, and an
 * optional background thread checks connections while it runs.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.db.DbData.DbDataAgent;
import com.zaldatro.nms.db.DbData.DbDataAgentDriver;
import com.zaldatro.nms.db.DbData.DbDataBroker;
import com.zaldatro.nms.db.DbData.DbDataClient;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import org.tinyradius.attribute.RadiusAttribute;
import org.tinyradius.attribute.VendorSpecificAttribute;
import org.tinyradius.dictionary.AttributeType;
import org.tinyradius.dictionary.DefaultDictionary;
import org.tinyradius.packet.AccessRequest;
import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusClient;

public class DbDriver implements DbDrivable {

    static public final int QUERY_FAILED = -1;
    /**
     * Set by testConnection and initConnection; testConnection resets all three to null when its
     * connection attempt fails.
     */
    public String url, username, password;
    /**
     * Filled by initConnection, with keystr as the key and name as the value; a new Properties
     * replaces the old one on each call whose query succeeds.
     */
    private Properties procedures;  // key = procedure name, value = sql content
    /**
     * Vector's methods are synchronized on the vector itself, so single adds and removes from the
     * checker thread and from callers do not interleave.
     */
    private Vector<Connection> vtConnections = new Vector<Connection>();
    private boolean isConnectionGetting;
    /**
     * Non-null only while a checker is running: it is set by the constructor or startThread and
     * cleared by stopThread.
     */
    private DaemonThread threadCheckConnection;

    /**
     * Passing true starts the checker at once; otherwise it starts only if startThread is called
     * later.
     */
    public DbDriver (boolean enableCheckConnection) {
        if (enableCheckConnection) {
            threadCheckConnection = new ThreadCheckConnection();
            threadCheckConnection.start();
        }
    }

    /**
     * Copies the header into a Vector just to use indexOf, so the result is the first position
     * whose name equals columnName.dbName exactly (case-sensitive), or -1 when absent; with header
     * {"id","name"} and dbName "name" it returns 1. A -1 later makes result[i+1][-1] throw, which
     * the row mappers catch and turn into null.
     */
    private int getColumnIndex (String[] rowHeader, DbTableColumn columnName) {
        Vector<String> vtColumnNames = new Vector<String>();
        for (String name : rowHeader)
            vtColumnNames.add(name);
        return vtColumnNames.indexOf(columnName.dbName);
    }

    /**
     * Doubles each single quote so the value fits inside a '...' SQL literal, e.g. O'Brien becomes
     * O''Brien; null passes through unchanged.
     */
    private static String escapeSqlLiteral (String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * String-keyed form of the lookup above, with the same first-match and -1 rules.
     */
    private int getColumnIndex (String[] rowHeader, String columnName) {
        Vector<String> vtColumnNames = new Vector<String>();
        for (String name : rowHeader)
            vtColumnNames.add(name);
        return vtColumnNames.indexOf(columnName);
    }

    /**
     * Probes by taking a connection and, when one is obtained, passing it to addConnection rather
     * than closing it, so the probe leaves the connection stored in the driver.
     */
    public boolean isDbAlive () {
        Connection connection = getConnection();
        if (connection != null) {
            addConnection(connection);
            return true;
        }
        else
            return false;
    }

    /**
     * Does nothing while a checker exists, so repeated calls never start a second thread.
     */
    public void startThread () {
        if (threadCheckConnection == null) {
            threadCheckConnection = new ThreadCheckConnection();
            threadCheckConnection.start();
        }
    }

    /**
     * Clearing the field after stopping lets a later startThread create a fresh checker.
     */
    public void stopThread () {
        if (threadCheckConnection != null) {
            threadCheckConnection.stopThread();
            threadCheckConnection = null;
        }
    }

    /**
     * test a ODBC DSN used for database connection( it has to be configured in Windows Administrative Tools/ODBC
     * Data Source/System DSN.
     * @param url
     * @param username
     * @param passwd
     * @return true on success or false on failure
     */
    public boolean testConnection (String url, String username, String passwd) {
        // Credentials are stored before the attempt so they remain set on success; the catch block
        // nulls all three so a failed test leaves none of them behind.
        this.url = url;
        this.username = username;
        this.password = passwd;

        try {
            // A direct DriverManager connection rather than one from vtConnections; it is closed
            // straight away, since only the ability to connect is checked.
            Connection con = DriverManager.getConnection(url, username, passwd);
            con.close();
            return true;
        }
        catch (SQLException e) {
            this.url = this.username = this.password = null;
            showDbAcessErrorMsg(e);
            return false;
        }
    }

    /**
     * create a connection between EMS and a ODBC data source( it has to be configured in Windows Administrative Tools/ODBC
     * Data Source/System DSN.
     * @param dbCode db user
     * @return true on success or false on failure
     */
    public boolean initConnection (String dbCode) {
        // connect to the ODBC data source
        if (dbCode == null) {
            UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
            return false;
        }

        // dbCode holds three fields read by position: 0 the data source name, 1 the user and 2 the
        // password. If any one is missing, the same error message as for a null dbCode is shown
        // and false is returned.
        String dbName = Encoder.getDbParamValue(dbCode, 0);
        String username = Encoder.getDbParamValue(dbCode, 1), password = Encoder.getDbParamValue(dbCode, 2);
        if (dbName == null || username == null || password == null) {
            UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
            return false;
        }
        // successfully get the user/password pair
        this.url = new StringBuilder("jdbc:odbc:").append(dbName).toString();
        this.username = username;
        this.password = password;

        // get all the stored procedures
        String sqlstr = "SELECT keystr, name FROM params WHERE id/1000 = 21";
        // Runs with the credentials just stored, so the URL is jdbc:odbc:<dbName>, e.g.
        // jdbc:odbc:nmsdb. The filter keeps rows whose id divided by 1000 is 21, such as 21003
        // under integer division. A null result returns false and leaves any earlier procedure map
        // in place.
        ResultSet rs = executeQuery(sqlstr);
        if (rs == null)
            return false;
        try {
            // If a row fails partway through, the partly filled new map stays assigned while the
            // method returns false.
            procedures = new Properties();
            while (rs.next()) {
                String key = rs.getString("keystr"), value = rs.getString("name");
                procedures.setProperty(key, value);
            }
            // On success the result set is handed to releaseConnection; the catch block calls
            // closeConnection instead.
            releaseConnection(rs);
        }
        catch (Exception e) {
            showDbAcessErrorMsg(e);
            closeConnection(rs);
            return false;
        }
        return true;
    }

    public boolean doDbCompression () {
        // SHRINKDATABASE is SQL Server DBCC syntax; the 10 is the percentage of free space to
        // leave in the ems database after shrinking.
        String sqlstr = "DBCC SHRINKDATABASE (ems, 10)";
        return dbExecute(sqlstr);
    }

    public boolean[] getAuthUserRoleFuncBitBooleans (String username, String password) {
        // non-admin users are authenticated by the radius server when it is enabled
        Properties sysProps = getSysProperty();
        // The admin account, matched in any letter case, always takes the local path. Other users
        // go to RADIUS whenever radiusEnable is anything but "0". A RADIUS exception is printed
        // and returned as null, the same result as a rejected login.
        if (!username.equalsIgnoreCase("admin") && !sysProps.getProperty("radiusEnable").equals("0")) {
            try {
                return loginRadius(username, password, sysProps);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        else
            return getUserRoleFuncBitBooleans(username, password);
    }

    public boolean isUserHasAdminRole (String username) {
        //
        // c: client table, r: clientRole table, username
        //
        String safeName = username == null ? null : username.replace("'", "''");
        // Joins client to clientRole and counts links to role 1 for the named client; single
        // quotes in the name are doubled the same way escapeSqlLiteral does it.
        String sql =  new StringBuilder("SELECT COUNT(*) AS isAdminRole FROM client c, clientRole r ")
                        .append(" WHERE c.").append(DbSql.Client_name).append("='").append(safeName).append("'")
                        .append(" AND c.").append(DbSql.Client_id).append("=r.").append(DbSql.ClientRole_clientId)
                        .append(" AND r.").append(DbSql.ClientRole_roleId).append("=1").toString();
        String[][] rs = dbQuery(sql);
        // The count sits in rs[1][0] below the header row; a failed query or a missing data row
        // gives false, and any count above zero gives true.
        if (rs != null && rs.length > 1) {
            int n = Integer.parseInt(rs[1][0]);
            return n > 0 ? true : false;
        }
        else
            return false;
    }

   /**
    * login use radius server
    * @param username
    * @param password
    * @param sysProps
    * @throws Exception
    * @return : failed, return null;
    */
    private boolean[] loginRadius (String username, String password, Properties sysProps) throws Exception {
        // Note: if you close the RadiusClient, the UDP socket will be closed
        Object host = sysProps.get("radiusAddress");
        Object shared = sysProps.get("radiusSecret");
        Object port = sysProps.get("radiusPort");
        String[] emsAddrs = SystemOperator.getHostAddresses(null, true);

        // Any missing setting, or a null local address list, returns null, which the caller treats
        // like a rejected login.
        if (host == null || shared == null || port == null || emsAddrs == null)
            return null;

        // The port must parse as an int; otherwise NumberFormatException goes to
        // getAuthUserRoleFuncBitBooleans, which returns null.
        RadiusClient rc = new RadiusClient(host.toString(), Integer.parseInt(port.toString()), shared.toString());
        AccessRequest ar = new AccessRequest(username, password);
        // With PAP the password travels in the User-Password attribute, hidden with the shared
        // secret as RADIUS defines.
        ar.setAuthProtocol("pap");  // pap
        // The first local address reported is sent as the NAS address; an empty array would throw
        // here and also end as null in the caller.
        ar.addAttribute("NAS-IP-Address", emsAddrs[0]);
        ar.addAttribute("Service-Type", "Login-User");
        RadiusPacket response;
        // The finally block closes the client even when authenticate throws.
        try {
            response = rc.authenticate(ar);
        }
        finally {
            rc.close();
        }
        Debugger.print(new StringBuilder("Radius response:").append(response).append("\n").toString());
        // Any reply other than Access-Accept, such as Access-Reject, ends with null.
        if (response.getPacketType() != RadiusPacket.ACCESS_ACCEPT) // login failed
            return null;

        // login success
        AttributeType typePrivilege = ar.getDictionary().getAttributeTypeByName(MakeVersion.VERSION == 4
                ? "Zelax-User-Privilege" : "CTCU-User-Privilege");
        // The privilege attribute definition comes from the request's dictionary. The name looked
        // up depends on VERSION being 4, and the vendor id searched just below (7840 or 4756)
        // follows the same test.
        int typeCode = typePrivilege.getTypeCode();
        int vendorId = typePrivilege.getVendorId();
        List<?> list = response.getVendorAttributes(MakeVersion.VERSION == 4 ? 7840 : 4756);
        // Role 3 is used unless the server supplies a positive privilege value.
        int roleId = 3;
        // Only the first vendor attribute whose privilege sub-attribute carries the matching
        // vendor id is used. Its data is read as a big-endian 4-byte int, so bytes 00 00 00 02
        // give role 2, while zero or a negative value keeps role 3.
        for (Object atrribute : list) {
            RadiusAttribute attr = ((VendorSpecificAttribute)atrribute).getSubAttribute(typeCode);
            if (attr != null && attr.getVendorId() == vendorId) {
                int privilege = ByteBuffer.wrap(attr.getAttributeData()).getInt();
                if (privilege > 0)
                    roleId = privilege;
                break;
            }
        }
        String radiusMark = "(radius user) ";
        // Users accepted by RADIUS are mirrored into the local client table so that role data can
        // be attached to them.
        DbDataClient user = ServerFrame.getDbDriver().getUserByName(username);
        if (user == null) {  // this user is pushed into ems DB
            user = new DbDataClient();
            user.name = username;
            // A random stored password lets RADIUS users exist in the local table so roles can
            // be attached. Their actual login still goes through RADIUS.
            user.password = java.util.UUID.randomUUID().toString();
            user.description = radiusMark;
            // Roles are passed as a comma-terminated id list, e.g. "2,". The user is then read
            // again so the returned bits come from the roles just stored.
            ServerFrame.getDbDriver().addUser(user, new StringBuilder().append(roleId).append(",").toString());
            user = ServerFrame.getDbDriver().getUserByName(username);
            return user.getRoleFuncBitBooleans();
        }

        // the user exists
        boolean isRoleMatch = false;
        // A stored user matches only with exactly one role equal to roleId. A different role set
        // or a changed description rewrites both through editUser.
        if (user.vtRoles.size() == 1 && user.vtRoles.get(0).getId() == roleId)
            isRoleMatch = true;
        if (!isRoleMatch || !user.description.equals(radiusMark)) {
            user.description = radiusMark;
            ServerFrame.getDbDriver().editUser(user, new StringBuilder().append(roleId).append(",").toString());
        }
        // The bits come from the user object as it was read before editUser, not from a fresh
        // read.
        return user.getRoleFuncBitBooleans();
    }

    /**
     * need by radius server
     * @return
     */
    public boolean updateRadiusDictionary () {
        // The directory is created if needed so the dictionary file can be written inside it.
        File dir = new File(SysParam.DIRPATH_Radius);
        if (!dir.exists())
            dir.mkdirs();

        InputStream is = null;
        OutputStream os = null;
        PrintWriter out = null;
        // Any exception in this block, whether from I/O or from the query, makes the method return
        // false.
        try {
            is = DefaultDictionary.class.getClassLoader().getResourceAsStream("org/tinyradius/dictionary/default_dictionary");
            // The file is built in two passes. First the dictionary bundled with the library is
            // copied byte for byte, overwriting any old file. Then the file is reopened in append
            // mode to add the vendor lines.
            os = new FileOutputStream(SysParam.FILEPATH_RadiusUserRole, false);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0)
                os.write(buffer, 0, length);
            os.close();
            is.close();
            out = new PrintWriter(new BufferedWriter(new FileWriter(SysParam.FILEPATH_RadiusUserRole, true)));
            out.println("# vendor specific attributes\n");
            String attr = "";
            // Each branch defines one integer sub-attribute numbered 1, with the same name that
            // loginRadius looks up when it reads a privilege.
            if (MakeVersion.isVersionZelax()) {
                out.println("VENDOR   7840   Zelax\n");
                out.println("VENDORATTR   7840   Zelax-User-Privilege   1   integer\n\n");
                attr = "VALUE   Zelax-User-Privilege   ";
            }
            else {
                out.println("VENDOR   4756   CTCU\n");
                out.println("VENDORATTR   4756   CTCU-User-Privilege   1   integer\n\n");
                attr = "VALUE   CTCU-User-Privilege   ";
            }

            // Each userRole row becomes a VALUE line that pairs a role name with its radius id;
            // the loop starts at 1 to skip the header row.
            String sql =  new StringBuilder("SELECT ").append(DbSql.UserRole_name).append(",").append(DbSql.UserRole_radiusId)
                            .append(" FROM ").append("userRole").toString();
            String[][] rs = dbQuery(sql);
            if (rs != null)
                for (int r = 1; r < rs.length; r++)
                    out.println(new StringBuilder(attr).append(rs[r][0]).append("   ").append(rs[r][1]).append("\n").toString());
            out.close();
            return true;
        }
        catch (Exception e) { return false; }
    }

    public boolean deleteTreeNode(String workerName, int treeId, int parentId, int selectedNodeId) {
        // Arguments go to the deleteTreeNode procedure by position, with the current time added as
        // the fifth.
        Object[] params = new Object[5];
        params[0] = workerName;
        params[1] = treeId;
        params[2] = parentId;
        params[3] = selectedNodeId;
        params[4] = TimeFormatter.getCurrentTime();
        String sqlstr = DbSql.formatProcedureSql("deleteTreeNode", params);
        String[][] result = dbQueryRow(sqlstr);
        // The procedure's first returned value, at result[1][0] under the header row, is -1 on
        // failure. Any other number gives true, and a null result gives false.
        return result == null ? false : Integer.parseInt(result[1][0]) == -1 ? false : true;
    }

    public DbDataBroker getBroker(String brokerDbId) {
        // The id is compared as a quoted literal with single quotes doubled.
        String sqlstr = new StringBuilder("SELECT * FROM broker WHERE ").append(DbSql.Broker_id).append("='")
                        .append(escapeSqlLiteral(brokerDbId)).append("'").toString();
        // Only the first matching broker is returned; no match or a failed load gives null.
        DbDataBroker[] brokerDescrs = getBrokers(sqlstr);
        if (brokerDescrs == null || brokerDescrs.length == 0)
            return null;
        else
            return brokerDescrs[0];
    }

    public DbDataBroker getActiveBroker() {
        // Selects brokers whose enable column is 1; if there are several, the first in query order
        // is returned.
        String sqlstr = new StringBuilder("SELECT * FROM broker WHERE ").append(DbSql.Broker_enable).append("=1")
                        .toString();
        DbDataBroker[] brokerDescrs = getBrokers(sqlstr);
        if (brokerDescrs == null || brokerDescrs.length == 0)
            return null;
        else
            return brokerDescrs[0];
    }

    /**
     * Maps each data row to a DbDataBroker, using column positions found in the header row, then
     * loads that broker's polling drivers. A null driver list makes the whole array null. A bad
     * number or a missing column is caught, reported and also gives null. A result with only a
     * header row gives an empty array.
     */
    private DbDataBroker[] getBrokers (String sqlstr) {
        String[][] result = dbQuery(sqlstr);
        if (result == null)
            return null;
        String[] rowHeader = result[0];
        int indexId = getColumnIndex(rowHeader, DbSql.Broker_id);
        int indexName = getColumnIndex(rowHeader, DbSql.Broker_name);
        int indexIpAddress = getColumnIndex(rowHeader, DbSql.Broker_ip_address);
        int indexEnable = getColumnIndex(rowHeader, DbSql.Broker_enable);

        // One slot per data row: a result of 3 rows (the header plus 2) gives 2 brokers.
        DbDataBroker[] brokers = new DbDataBroker[result.length - 1];
        try {
            for (int i = 0; i < brokers.length; ++i) {
                DbDataBroker broker = new DbDataBroker();
                broker.dbId = Integer.parseInt(result[i + 1][indexId]);
                broker.brokerName = result[i + 1][indexName];
                broker.ipAddress = result[i + 1][indexIpAddress];
                // Only the value 1 counts as enabled; 0 or 2 give false.
                broker.isEnable = Integer.parseInt(result[i + 1][indexEnable]) == 1;
                broker.agentsDrivers = getBrokerPollingDrivers(new StringBuilder().append(broker.dbId).toString());
                if (broker.agentsDrivers == null)
                    return null;
                brokers[i] = broker;
            }
            return brokers;
        }
        catch (Exception e) {
            showDbAcessErrorMsg(e);
            return null;
        }
    }

    /**
     * The four values go to the addBroker procedure in its argument order; no dbId is sent.
     */
    public boolean addBroker(DbDataBroker brokerDescr) {
        Object[] params = new Object[4];
        params[0] = brokerDescr.brokerName;
        params[1] = brokerDescr.ipAddress;
        params[2] = brokerDescr.scanPeriod;
        params[3] = brokerDescr.servicePort;
        String sqlstr = DbSql.formatProcedureSql("addBroker", params);
        return dbExecute(sqlstr);
    }

    /**
     * Same as addBroker, but dbId goes first to pick the row to edit.
     */
    public boolean editBroker(DbDataBroker brokerDescr) {
        Object[] params = new Object[5];
        params[0] = brokerDescr.dbId;
        params[1] = brokerDescr.brokerName;
        params[2] = brokerDescr.ipAddress;
        params[3] = brokerDescr.scanPeriod;
        params[4] = brokerDescr.servicePort;
        String sqlstr = DbSql.formatProcedureSql("editBroker", params);
        return dbExecute(sqlstr);
    }

    /**
     * Id "1" reports success without running any SQL; equals needs a non-null id. Other ids go to
     * the deleteBroker procedure.
     */
    public boolean deleteBroker (String brokerDbId) {
        if (brokerDbId.equals("1")) // the default broker is never deleted
           return true;

        Object[] params = new Object[1];
        params[0] = brokerDbId;
        String sqlstr = DbSql.formatProcedureSql("deleteBroker", params);
        return dbExecute(sqlstr);
    }

    public boolean deleteBrokerAll() {
        // The procedure takes no arguments, so null is passed as params.
        String sqlstr = DbSql.formatProcedureSql("deleteBrokers", null);
        return dbExecute(sqlstr);
    }

    public boolean setActiveBroker (String brokerDbId) {
        Object[] params = new Object[1];
        params[0] = brokerDbId;
        String sqlstr = DbSql.formatProcedureSql("setActiveBroker", params);
        return dbExecute(sqlstr);
    }

    /**
     * Same lookup pattern as getBroker, applied to the agentsdriver table; the first match or null
     * is returned.
     */
    public DbDataAgentDriver getPollingDriver(String pollingDbId) {
        String sqlstr = new StringBuilder("SELECT * FROM agentsdriver WHERE ").append(DbSql.AgentsDriver_id)
                        .append("='").append(escapeSqlLiteral(pollingDbId)).append("'").toString();
        DbDataAgentDriver[] agentDriverDescrs = getPollingDrivers(sqlstr);
        if (agentDriverDescrs == null || agentDriverDescrs.length == 0)
            return null;
        else
            return agentDriverDescrs[0];
    }

    /**
     * Also called by getBrokers for each broker, so drivers loaded here carry their agents as
     * well.
     */
    public DbDataAgentDriver[] getBrokerPollingDrivers (String brokerDbId) {
        String sqlstr = DbSql.getTablePollingDriver(brokerDbId);
        return getPollingDrivers(sqlstr);
    }

    /**
     * Same row mapping as getBrokers, one level down: each driver loads its agents by its own
     * dbId, and a null agent list makes the whole result null.
     */
    private DbDataAgentDriver[] getPollingDrivers (String sqlstr) {
        String[][] result = dbQuery(sqlstr);
        if (result == null)
            return null;

        String[] rowHeader = result[0];
        int indexAgentId = getColumnIndex(rowHeader, DbSql.AgentsDriver_id);
        int indexBrokerId = getColumnIndex(rowHeader, DbSql.AgentsDriver_broker_id);
        int indexDriverName = getColumnIndex(rowHeader, DbSql.AgentsDriver_name);
        int indexPollInterval = getColumnIndex(rowHeader, DbSql.AgentsDriver_interval);
        int indexPollTimeout = getColumnIndex(rowHeader, DbSql.AgentsDriver_timeout);
        int indexThread = getColumnIndex(rowHeader, DbSql.AgentsDriver_thread);

        DbDataAgentDriver[] pollingDrivers = new DbDataAgentDriver[result.length - 1];
        try {
            for (int i = 0; i < pollingDrivers.length; ++i) {
                DbDataAgentDriver pollingDriver = new DbDataAgentDriver();
                pollingDriver.dbId = Integer.parseInt(result[i + 1][indexAgentId]);
                pollingDriver.brokerDbId = Integer.parseInt(result[i + 1][indexBrokerId]);
                pollingDriver.name = result[i + 1][indexDriverName];
                pollingDriver.interval = Integer.parseInt(result[i + 1][indexPollInterval]);
                pollingDriver.timeout = Integer.parseInt(result[i + 1][indexPollTimeout]);
                pollingDriver.thread = Integer.parseInt(result[i + 1][indexThread]);
                pollingDriver.agents = getPollingDriverAgents(new StringBuilder().append(pollingDriver.dbId).toString());
                if (pollingDriver.agents == null)
                    return null;
                pollingDrivers[i] = pollingDriver;
            }
            return pollingDrivers;
        }
        catch (Exception e) {
            showDbAcessErrorMsg(e);
            return null;
        }
    }

    /**
     * The seven values go in procedure argument order, with brokerDbId tying the new driver to its
     * broker.
     */
    public boolean addPollingDriver(DbDataAgentDriver dbAgentDriver) {
        Object[] params = new Object[7];
        params[0] = dbAgentDriver.brokerDbId;
        params[1] = dbAgentDriver.name;
        params[2] = dbAgentDriver.delayRead;
        params[3] = dbAgentDriver.interval;
        params[4] = dbAgentDriver.timeout;
        params[5] = dbAgentDriver.type;
        params[6] = dbAgentDriver.thread;
        String sqlstr = DbSql.formatProcedureSql("addAgentsDriver", params);
        return dbExecute(sqlstr);
    }

    /**
     * Same order as addPollingDriver, except dbId takes the first slot and no broker id is sent.
     */
    public boolean editPollingDriver(DbDataAgentDriver agentDriverDescr) {
        Object[] params = new Object[7];
        params[0] = agentDriverDescr.dbId;
        params[1] = agentDriverDescr.name;
        params[2] = agentDriverDescr.delayRead;
        params[3] = agentDriverDescr.interval;
        params[4] = agentDriverDescr.timeout;
        params[5] = agentDriverDescr.type;
        params[6] = agentDriverDescr.thread;
        String sqlstr = DbSql.formatProcedureSql("editAgentsDriver", params);
        return dbExecute(sqlstr);
    }

    /**
     * A plain DELETE keyed on the driver id rather than a procedure call; the result of dbExecute
     * is returned as is.
     */
    public boolean deletePollingDriver (String pollingDbId) {
        String sqlstr = new StringBuilder("DELETE FROM agentsdriver WHERE ").append(DbSql.AgentsDriver_id)
                        .append("='").append(escapeSqlLiteral(pollingDbId)).append("'").toString();
        return dbExecute(sqlstr);
    }

    /**
     * Removes every driver of one broker in a single statement; an unknown broker id matches no
     * rows.
     */
    public boolean deletePollingDriverAll(String brokerDbId) {
        String sqlstr = new StringBuilder("DELETE FROM agentsdriver WHERE ").append(DbSql.AgentsDriver_broker_id)
                        .append("='").append(escapeSqlLiteral(brokerDbId)).append("'").toString();
        return dbExecute(sqlstr);
    }

    /**
     * Enabling and disabling map to the addAdlink and deleteAdlink procedures, each called with
     * the same two ids.
     */
    public boolean enablePollingAgent(String agentDbId, String agentDriverDbId) {
        Object[] params = new Object[2];
        params[0] = agentDbId;
        params[1] = agentDriverDbId;
        String sqlstr = DbSql.formatProcedureSql("addAdlink", params);
        return dbExecute(sqlstr);
    }

    public boolean disablePollingAgent(String agentDbId, String agentDriverDbId) {
        Object[] params = new Object[2];
        params[0] = agentDbId;
        params[1] = agentDriverDbId;
        String sqlstr = DbSql.formatProcedureSql("deleteAdlink", params);
        return dbExecute(sqlstr);
    }

    /**
     * Only the broker id is passed, so deleteAdlinks acts on a whole broker at once.
     */
    public boolean disablePollingAgentAll(String brokerDbId) {
        Object[] params = new Object[1];
        params[0] = brokerDbId;
        String sqlstr = DbSql.formatProcedureSql("deleteAdlinks", params);
        return dbExecute(sqlstr);
    }

    /**
     * The twelve fields go in procedure order. The procedure returns rows, so dbQuery is used, and
     * the new agent id is read from the first data row.
     */
    public boolean addAgent(DbDataAgent data) {
        Object[] params = new Object[12];
        params[0] = data.agentName;
        params[1] = data.deviceType;
        params[2] = data.ipAddress;
        params[3] = data.snmpPort;
        params[4] = data.trapPort;
        params[5] = data.mibName;
        params[6] = data.readCommunity;
        params[7] = data.writeCommunity;
        params[8] = data.trapCommunity;
        params[9] = data.opName;
        params[10] = data.version;
        params[11] = data.repetition;
        String sqlstr = DbSql.formatProcedureSql("addAgent", params);

        String[][] result = dbQuery(sqlstr);
        // Without a data row the new id is unknown, so the method fails here.
        if (result == null || result.length < 2)
            return false;

        // A device has been added into DB, check the copy alarms which relate with this new device
        // If there exists, delete it
        try {
            // A non-numeric id throws and is caught as false. Failures from here on return false
            // even though the agent row has already been added.
            int agentId = Integer.parseInt(result[1][0]);
            if (!deleteAlarm(agentId))
                return false;

            // get default alarms, and copy all alarms into DB
            Vector<NMSDeviceAlarmImpl> vtAlarms = getDefaultAlarms(agentId, data.deviceType);
            NMSDeviceAlarmImpl alarm;
            for (Iterator<NMSDeviceAlarmImpl> iterator = vtAlarms.iterator(); iterator.hasNext(); ) {
                alarm = iterator.next();
                if (!addDeviceAlarm(alarm))
                    return false;
            }
            return true;
        }
        catch (Exception e) { return false; }
    }
}
