package com.zaldatro.nms.db;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.FileHelper;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.TimeHelper;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import org.tinyradius.attribute.RadiusAttribute;
import org.tinyradius.dictionary.AttributeType;
import org.tinyradius.packet.AccessRequest;
import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusClient;

public class DbDriver implements DbDrivable
{
    private String url;
    private String username;
    private String password;
    private String dbName;
    private boolean localDB;
    private File fileBackup;
    private File fileDisk;
    private Properties procedures;

    private Vector<Connection> vtConnections = new Vector<Connection>();
    private boolean isConnectionGetting;

   private DaemonThread threadCheckConnection;
 

    public static final int QUERY_FAILED = -1;

    public DbDriver(boolean enableCheckConnection)
    {
      if (enableCheckConnection)
      {
        threadCheckConnection = new ThreadCheckConnection();
        threadCheckConnection.start();
      }
    }

    /**
     * Returns -1 when the column is missing from the header. Callers then fail with an index error
     * inside their try block.
     */
    private int getColumnIndex(String rowHeader[], DbTableColumn columnName)
    {
        Vector<String> vtColumnNames = new Vector<String>();
        for (String name : rowHeader)
            vtColumnNames.add(name);

        return vtColumnNames.indexOf(columnName.dbName);
    }

    private int getColumnIndex(String rowHeader[], String columnName)
    {
        Vector<String> vtColumnNames = new Vector<String>();
        for (String name : rowHeader)
            vtColumnNames.add(name);

        return vtColumnNames.indexOf(columnName);
    }

    /**
     * Integers are left unquoted and any other value is single-quoted as is, without escaping.
     * Pass only values that contain no quote.
     */
    public String getNullValue(Object value)
    {
        if (value == null)
            return "NULL";
        else if (value instanceof Integer)
            return value + "";
        else
            return "'" + value + "'";
    }

    private static String escapeLiteral(String value)
    {
        // Doubles single quotes for a T-SQL string literal, for example O'Brien becomes O''Brien.
        // Null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    private static String quoteName(String name)
    {
        // Brackets a T-SQL identifier and doubles any ]. For example a]b becomes [a]]b].
        return "[" + name.replace("]", "]]") + "]";
    }

    private String getDateString(String value)
    {
        // The 1900-01-01 value is SQL Server's zero date and is shown as empty. Otherwise the
        // fractional seconds are cut, for example "2020-05-01 10:00:00.0" becomes "2020-05-01
        // 10:00:00".
        if (value.equals("1900-01-01 00:00:00.0"))
            return "";
        else if (value.contains("."))
            return value.substring(0, value.indexOf("."));
        else
            return value;
    }

    public boolean isDbAlive()
    {
        // The probe connection goes back to the pool rather than being closed, so a successful
        // check leaves a ready connection.
        Connection connection = getConnection();
        if (connection != null)
        {
            addConnection(connection);
            return true;
        }
        return false;
    }

    public void startThread()
    {
      if (threadCheckConnection == null)
      {
          threadCheckConnection = new ThreadCheckConnection();
          threadCheckConnection.start();
      }
    }

    public void stopThread()
    {
      if (threadCheckConnection != null)
      {
          threadCheckConnection.stopThread();
          threadCheckConnection = null;
      }
    }
 


    /**
     * The first query does the real connection test. A null or empty result makes this return
     * false, and url and the credentials are kept anyway.
     */
    public boolean initConnection(String server, String dbName, String username, String password)
    {
        url = "jdbc:sqlserver://" + server + ";databaseName=" + dbName;
        this.username = username;
        this.password = password;
        this.dbName = dbName;

        String sql = "SELECT CONNECTIONPROPERTY('local_net_address')";
        String rs[][] = dbQuery(sql, false);
        if (rs == null || rs.length == 0)
            return false;

        boolean localDB = rs[0][0].equalsIgnoreCase("127.0.0.1");
        if (localDB)
        {
            sql = "SELECT " + DbSql.SysFiles_filename + " FROM " + "sysfiles" + " WHERE " + DbSql.SysFiles_name + "='" + escapeLiteral(dbName) + "'";
            rs = dbQuery(sql, false);
            if (rs != null && rs.length != 0)
            {
                File fileData = new File(rs[0][0]);

                // Walks up to the filesystem root of the data file, for example C:\ for
                // C:\...\DATA\x.mdf. getDiskUsage() measures that volume.
                File fileRoot = fileData;
                while (fileRoot.getParent() != null)
                    fileRoot = fileRoot.getParentFile();
                fileDisk = fileRoot;

                // The backup folder is a sibling of the data file's folder, for example
                // ...\MSSQL\DATA\x.mdf gives ...\MSSQL\Backup.
                String dirBackup = fileData.getParentFile().getParentFile().getPath() + "\\Backup";
                // A timestamped scratch file tests whether the backup folder can be written.
                // fileBackup stays null if it cannot, and isBackupable() then turns off backup,
                // restore, import and export.
                File file = new File(dirBackup + "\\ems-" + TimeHelper.getCurrentTime("yyyyMMddHHmmss") + ".tmp");
                file.getParentFile().mkdir();
                try
                {
                    // probe that the backup directory is writable
                    if (file.createNewFile())
                    {
                        file.delete();

                        fileBackup = new File(dirBackup + "\\ems.emsbak");
                    }
                }
                catch (IOException e)
                {
                }
            }
        }
        // The field is assigned only at the end, so the flag and fileDisk are set together. A
        // remote server leaves fileDisk null, and getDiskUsage() guards that case with
        // isLocalDB().
        this.localDB = localDB;


        return true;
    }

    public boolean initConnection2(String server, String dbName, String username, String password)
    {
        // A null dbName connects to the server's default database. On failure the credentials are
        // cleared so no later query uses them.
        url = "jdbc:sqlserver://" + server + (dbName == null ? "" : ";databaseName=" + dbName);
        this.username = username;
        this.password = password;

        try
        {
            Connection con = DriverManager.getConnection(url, username, password);
            con.close();
        }
        catch (SQLException e)
        {
            url = null;
            this.username = null;
            this.password = null;
            showDbAcessErrorMsg(e);
            return false;
        }

        return true;
    }

    public boolean isBackupable()
    {
        if (fileBackup != null)
            return true;
        return false;
    }

    public boolean isLocalDB()
    {
        return localDB;
    }

    public boolean hasBackup()
    {
        if (fileBackup == null)
            return false;

        if (fileBackup.exists() && fileBackup.isFile())
            return true;

        return false;
    }  
 

    public long getDbFileSize()
    {
        String sql = "SELECT " + DbSql.SysFiles_size + " FROM " + "sysfiles" + " "
                   + "WHERE " + DbSql.SysFiles_name + "='" + escapeLiteral(dbName) + "'";
        String rs[][] = dbQuery(sql, false);
        if (rs == null || rs.length == 0)
            return -1;

        // sysfiles.size counts 8 KB pages, so the result is in KB. For example 1280 pages gives
        // 10240 KB.
        return Integer.parseInt(rs[0][0]) * 8; // per page is 8K
    }

    public long getLogFileSize()
    {
        String sql = "SELECT " + DbSql.SysFiles_size + " FROM " + "sysfiles" + " "
                   + "WHERE " + DbSql.SysFiles_name + "='" + escapeLiteral(dbName) + "_log'";
        String rs[][] = dbQuery(sql, false);
        if (rs == null || rs.length == 0)
            return -1;

        return Integer.parseInt(rs[0][0]) * 8; // per page is 8K
    }
    
    public int getDiskUsage()
    {
      if (isLocalDB() == false)
            return -1;

        long size = fileDisk.getTotalSpace() - fileDisk.getFreeSpace();
        // Used space as a whole percent of the volume. For example 60 GB used of 240 GB gives 25.
        return (int) ((float) size / fileDisk.getTotalSpace() * 100);
    }


    public boolean backupDB()
    {
        if (!isBackupable())
            return false;

        // The start time is read before BACKUP and the end time after it, so both recorded times
        // bracket the backup. They are stored only if the backup succeeds.
        String timeStart = TimeHelper.getCurrentTime();
        String sql = null;
        sql = "BACKUP DATABASE " + quoteName(dbName) + " TO DISK='" + escapeLiteral(fileBackup.getPath()) + "' WITH FORMAT";
        if (!dbExecute(sql))
            return false;

        String timeEnd = TimeHelper.getCurrentTime();
        sql = DbSql.updateSysProperty("backupStartTime", timeStart);
        if (!dbExecute(sql))
            return false;

        sql = DbSql.updateSysProperty("backupEndTime", timeEnd);
        if (!dbExecute(sql))
            return false;

        return true;
    }

    public boolean restoreDB()
    {
        if (!isBackupable())
            return false;

        return restoreDB(fileBackup);
    }

    /**
     * Every pooled connection is removed and closed before the restore, because a connection this
     * driver still holds on the database would block RESTORE. The list is copied first so removing
     * from vtConnections does not disturb the iteration.
     */
    private boolean restoreDB(File file)
    {
        ArrayList<Connection> connectionList = new ArrayList<Connection>(vtConnections);
        Iterator<Connection> iterator = connectionList.iterator();
        while (iterator.hasNext())
        {
            Connection connection = iterator.next();
            removeConnection(connection);
            closeConnection(connection);
        }

        // kill every session still using the database before restoring it
        String sql = "USE master "
                    + "Declare @dbname sysname "
                    + "Declare @spid int "
                    + "Set @dbname = '" + escapeLiteral(dbName) + "' "
                    + "Select @spid = min(spid) from master.dbo.sysprocesses "
                    + "where dbid = db_id(@dbname) "
                    + "While @spid Is Not Null "
                    + "Begin "
                    + "  Execute ('Kill ' + @spid) "
                    + "Select @spid = min(spid) from master.dbo.sysprocesses where dbid = db_id(@dbname) and spid > @spid "
                    + "End "; 
        if (!dbExecute(sql))
            return false;
        
        // Runs from master so this session is not itself using the database, and REPLACE
        // overwrites the existing database. The trailing USE switches back so later statements on
        // this connection run against the restored database.
        sql = "USE master; "
                + "RESTORE DATABASE " + quoteName(dbName) + " FROM DISK='" + escapeLiteral(file.getPath()) + "' WITH REPLACE; "
                + "USE " + quoteName(dbName) + "; ";
        if (!dbExecute(sql))
            return false;

        // The restore time is written only after the restore succeeds, so it goes into the
        // restored database's own property table.
        String time = TimeHelper.getCurrentTime();
        sql = DbSql.updateSysProperty("backupRestoreTime", time);
        if (!dbExecute(sql))
            return false;
        return true;
    }

    public boolean importBackup(File file)
    {
        if (!isBackupable())
            return false;

        // The copy lands next to the backup file under a timestamped .tmp name, for example
        // ems-20240101120000.tmp. On success it is renamed over ems.emsbak, so the imported file
        // becomes the backup that restoreDB() and exportBackup() use from then on.
        File tempFile = new File(fileBackup.getParent() + "\\" + "ems-" + TimeHelper.getCurrentTime("yyyyMMddHHmmss") + ".tmp");
        try
        {
            FileHelper.copyFile(file, tempFile);
        }
        catch (Exception e)
        {
            return false;
        }

        // If the restore fails, the temporary copy is deleted and the existing backup file stays
        // as it was.
        if (!restoreDB(tempFile))
        {
            tempFile.delete();
            return false;
        }

        // The old backup is deleted first because renameTo does not overwrite an existing target
        // on every platform. If the rename succeeds, the last delete finds no file and does
        // nothing.
        fileBackup.delete();
        tempFile.renameTo(fileBackup);
        tempFile.delete();
        return true;
    }

    public boolean exportBackup(File dir)
    {
        if (!isBackupable())
            return false;

        try
        {
            File file = new File(dir.getPath() + "\\" + fileBackup.getName());;
            if (FileHelper.copyFile(fileBackup, file))
                return true;

            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public boolean dbCompression()
    {
        // The 10 is the target percent of free space to leave in the database files after
        // shrinking.
        String sql = "DBCC SHRINKDATABASE (" + quoteName(dbName) + ", 10)";
        return dbExecute(sql);
    }

    public int getUserPrivilege(String username, String password)
    {
        Properties sysProps = getSysProperty();

        // "admin" always logs in against the local table, so it stays usable when the RADIUS
        // server cannot be reached. Any exception in the RADIUS path becomes QUERY_FAILED.
        if (!username.equalsIgnoreCase("admin") && !sysProps.getProperty("radiusEnable").equals("0"))
        {
            try
            {
                return loginRadius(username, password, sysProps);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return QUERY_FAILED;
            }
        }

        return getUserPrivilege1(username, password);
    }

    public boolean isAdministrator(String username)
    {
        String name = username == null ? null : username.replace("'", "''");
        String sql = "SELECT COUNT(*) AS isAdminRole "
                    + "FROM " + "client" + " c, " + "clientRole" + " r "
                    + " WHERE c." + DbSql.Client_name
                    + "='" + name + "'"
                    + " AND c." + DbSql.Client_id + "=r." + DbSql.ClientRole_clientId
                    + " AND r." + DbSql.ClientRole_roleId + "=1";
        String rs[][] = dbQuery(sql);
        // dbQuery returns the header in row 0, so the COUNT value is at rows[1][0]. Fewer than two
        // rows means no data.
        if (rs == null || rs.length <= 1)
            return false;

       if (Integer.parseInt(rs[1][0]) > 0)
            return true;

        return false;
    }

    private int loginRadius(String username, String password, Properties sysProps) throws Exception
    {
        Object host = sysProps.get("radiusAddress");
        Object shared = sysProps.get("radiusSecret");
        Object port = sysProps.get("radiusPort");
        String[] emsAddrs = IpHelper.getHostAddresses();
        if (host == null || shared == null || port == null || emsAddrs == null)
            return QUERY_FAILED;

        RadiusClient client = new RadiusClient(host.toString(), Integer.parseInt(port.toString()), shared.toString());
        AccessRequest request = new AccessRequest(username, password);
        request.setAuthProtocol("pap");
        // The first host address is sent as NAS-IP-Address, so a host with no address returns
        // QUERY_FAILED before anything is sent.
        request.addAttribute("NAS-IP-Address", emsAddrs[0]);
        request.addAttribute("Service-Type", "Login-User");

        RadiusPacket packet = client.authenticate(request);
        Debug.print(String.format("Receive Radius: username:%s, %s", username, packet));

        if (packet.getPacketType() != RadiusPacket.ACCESS_ACCEPT)
            return QUERY_FAILED;

        AttributeType attibute = packet.getDictionary().getAttributeTypeByName("CTCU-User-Privilege");
        int vendor = attibute.getVendorId();
        int type = attibute.getTypeCode();
        RadiusAttribute privilege = packet.getAttribute(vendor, type);
        int role = 0;
        // A reply without the vendor privilege attribute, or with a value that getRole does not
        // match, falls back to role 3. The attribute data is read as a big-endian 4-byte int.
        if (privilege == null)
        {
            role = 3;
        }
        else
        {
            int value = ByteBuffer.wrap(privilege.getAttributeData()).getInt();
            DbData.DbDataUserRole dbRole = getRole(value + "");
            role = (dbRole == null) ? 3 : dbRole.dbId;
        }

        // mirror the radius user into the local user table
        String description = "radius user";
        // The local record is created or updated so the returned privilege comes from the local
        // role tables. A new user gets a fixed local password, and roles go in as a
        // comma-terminated list such as "3,".
        DbData.DbDataClient user = ServerFrame.getDbDriver().getUserByName(username);
        if (user == null)
        {
            DbData.DbDataClient newUser = new DbData.DbDataClient();
            newUser.name = username;
            newUser.password = "0000";
            newUser.description = description;
            ServerFrame.getDbDriver().addUser(newUser, role + ",");

            user = ServerFrame.getDbDriver().getUserByName(username);
        }
        else
        {
            boolean update = false;
            // Writes only when the role set is not exactly the one RADIUS role, or the description
            // differs, so repeated logins do not rewrite the row.
            if (user.vtRoles.size() != 1 || user.vtRoles.get(0).getId() != role)
                update = true;
            if (!user.description.equals(description))
            {
                user.description = description;
                update = true;
            }

            if (update)
                ServerFrame.getDbDriver().editUser(user, role + ",");
            user = ServerFrame.getDbDriver().getUserByName(username);
        }
        return user.getPrivilege();
    }

    public boolean deleteTreeNode(String workerName, int treeId, int parentId, int selectedNodeId)
    {
        Object params[] = { workerName, treeId, parentId, selectedNodeId, TimeHelper.getCurrentTime() };
        String sqlstr = DbSql.formatProcedureSql("deleteTreeNode", params);
        
        String result[][] = dbQueryRow(sqlstr);
        if (result == null)
            return false;

        // The procedure reports failure as -1 in the first data column. Row 0 holds the headers.
        if (Integer.parseInt(result[1][0]) == -1)
            return false;

        return true;
    }

    public DbData.DbDataBroker getBroker(String brokerDbId)
    {
        String sqlstr = "SELECT * FROM " + "broker" + " WHERE " + DbSql.Broker_id + "='" + escapeLiteral(brokerDbId) + "'";
        DbData.DbDataBroker[] brokerDescrs = getBrokers(sqlstr);

        if (brokerDescrs == null || brokerDescrs.length == 0)
            return null;

        return brokerDescrs[0];
    }

    public DbData.DbDataBroker getActiveBroker()
    {
        String sqlstr = "SELECT * FROM " + "broker" + " WHERE " + DbSql.Broker_enable + "=1";
        DbData.DbDataBroker[] brokerDescrs = getBrokers(sqlstr);

        if (brokerDescrs == null || brokerDescrs.length == 0)
            return null;

        return brokerDescrs[0];
    }

    private DbData.DbDataBroker[] getBrokers(String sqlstr)
    {
        String[][] result = dbQuery(sqlstr);

        if (result == null)
            return null;

        String[] rowHeader = result[0];
        int indexId = getColumnIndex(rowHeader, DbSql.Broker_id);
        int indexName = getColumnIndex(rowHeader, DbSql.Broker_name);
        int indexIpAddress = getColumnIndex(rowHeader, DbSql.Broker_ip_address);
        int indexEnable = getColumnIndex(rowHeader, DbSql.Broker_enable);

        // Row 0 holds the column names, so there is one broker per remaining row. A failure
        // loading any broker's drivers returns null for the whole list, not a partial one.
        DbData.DbDataBroker[] brokers = new DbData.DbDataBroker[result.length - 1];

        try
        {
            for (int i = 0; i < brokers.length; i ++)
            {
                DbData.DbDataBroker broker = new DbData.DbDataBroker();
                broker.dbId = Integer.parseInt(result[i + 1][indexId]);
                broker.brokerName = result[i + 1][indexName];
                broker.ipAddress = result[i + 1][indexIpAddress];
                broker.isEnable = Integer.parseInt(result[i + 1][indexEnable]) == 1;

                broker.agentsDrivers = getBrokerPollingDrivers(broker.dbId + "");
                if (broker.agentsDrivers == null)
                    return null;

                brokers[i] = broker;
            }

            return brokers;
        }
        catch (Exception e)
        {
            showDbAcessErrorMsg(e);
            return null;
        }
    }

    public boolean addBroker(DbData.DbDataBroker brokerDescr)
    {
        Object params[] = { brokerDescr.brokerName, brokerDescr.ipAddress, brokerDescr.scanPeriod, brokerDescr.servicePort };
        String sqlstr = DbSql.formatProcedureSql("addBroker", params);

        return dbExecute(sqlstr);
    }

    public boolean editBroker(DbData.DbDataBroker brokerDescr)
    {
        Object params[] = { brokerDescr.dbId, brokerDescr.brokerName, brokerDescr.ipAddress, brokerDescr.scanPeriod, brokerDescr.servicePort };
        String sqlstr = DbSql.formatProcedureSql("editBroker", params);

        return dbExecute(sqlstr);
    }

    public boolean deleteBroker(String brokerDbId)
    {
        // Broker 1 is never deleted. The call still reports success.
        if (brokerDbId.equals("1"))
            return true;

        Object params[] = { brokerDbId };
        String sqlstr = DbSql.formatProcedureSql("deleteBroker", params);

        return dbExecute(sqlstr);
    }

    public boolean deleteBrokerAll()
    {
        String sqlstr = DbSql.formatProcedureSql("deleteBrokers", null);

        return dbExecute(sqlstr);
    }

    public boolean setActiveBroker(String brokerDbId)
    {
        Object params[] = { brokerDbId };
        String sqlstr = DbSql.formatProcedureSql("setActiveBroker", params);

        return dbExecute(sqlstr);
    }

    public DbData.DbDataAgentDriver getPollingDriver(String pollingDbId)
    {
        String sqlstr = "SELECT * FROM " + "agentsdriver" + " WHERE " + DbSql.AgentsDriver_id + "='" + escapeLiteral(pollingDbId) + "'";
        DbData.DbDataAgentDriver[] agentDriverDescrs = getPollingDrivers(sqlstr);

        if (agentDriverDescrs == null || agentDriverDescrs.length == 0)
            return null;

        return agentDriverDescrs[0];
    }

    public DbData.DbDataAgentDriver[] getBrokerPollingDrivers(String brokerDbId)
    {
        String sqlstr = DbSql.getTablePollingDriver(brokerDbId);
        return getPollingDrivers(sqlstr);
    }

    private DbData.DbDataAgentDriver[] getPollingDrivers(String sqlstr)
    {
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

        // Same layout as getBrokers. One row per driver after the header, and a failed agent
        // lookup returns null for all drivers.
        DbData.DbDataAgentDriver[] pollingDrivers = new DbData.DbDataAgentDriver[result.length - 1];

        try
        {
            for (int i = 0; i < pollingDrivers.length; i ++)
            {
                DbData.DbDataAgentDriver pollingDriver = new DbData.DbDataAgentDriver();
                pollingDriver.dbId = Integer.parseInt(result[i + 1][indexAgentId]);
                pollingDriver.brokerDbId = Integer.parseInt(result[i + 1][indexBrokerId]);
                pollingDriver.name = result[i + 1][indexDriverName];
                pollingDriver.interval = Integer.parseInt(result[i + 1][indexPollInterval]);
                pollingDriver.timeout = Integer.parseInt(result[i + 1][indexPollTimeout]);
                pollingDriver.thread = Integer.parseInt(result[i + 1][indexThread]);

                pollingDriver.agents = getPollingDriverAgents(pollingDriver.dbId + "");
                if (pollingDriver.agents == null)
                    return null;

                pollingDrivers[i] = pollingDriver;
            }

            return pollingDrivers;
        }
        catch (Exception e)
        {
            showDbAcessErrorMsg(e);
            return null;
        }
    }

}
