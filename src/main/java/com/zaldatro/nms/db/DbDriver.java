/*
 * Wraps a SQL Server database behind JDBC for the management server. It builds SQL text or fills
 * stored statement templates, runs them on pooled connections and turns the rows into the servant
 * and DbData objects the rest of the server uses. Most reads go through dbQuery, which returns a
 * String[][] whose row 0 holds the column names; callers find columns by name with getColumnIndex
 * and parse the rows after it. initConnection must succeed first, because it sets the URL and
 * credentials, detects a local server with a writable backup folder, and loads the templates the
 * batch, object and template methods read. Connections are taken from a Vector pool or opened on a
 * helper thread, go back through releaseConnection, or are dropped through closeConnection, and an
 * optional daemon thread keeps the pool filled and in use.
 */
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
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FMUX1001;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3424FM;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_I1608;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS402CSW;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_1;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_2;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_4F;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.fiber.FRM220.CardFRM220_E1DATA;
import java.util.Arrays;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.InputChecker;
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
import com.zaldatro.nms.server.Inventory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.apache.commons.io.IOUtils;
import com.zaldatro.nms.corba.servant.NMSImageImpl;
import com.zaldatro.nms.corba.servant.NMSNodeItemImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceLinkImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipLinkImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.corba.servant.NMSBatchImpl;
import com.zaldatro.nms.corba.servant.NMSBatchLineImpl;
import com.zaldatro.nms.corba.servant.NMSNodeItem;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeLinkImpl;
import com.zaldatro.nms.corba.servant.NMSBatch;
import com.zaldatro.nms.setup.SysParam;
import java.sql.ResultSetMetaData;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSPollDevice;
import com.zaldatro.nms.corba.servant.NMSPoller;
import com.zaldatro.nms.corba.servant.NMSRole1;
import com.zaldatro.nms.corba.servant.NMSUser;
import com.zaldatro.nms.util.UIMessage;
import javax.swing.JFrame;
import com.zaldatro.nms.corba.servant.NMSRole;
import com.zaldatro.nms.corba.servant.NMSRoleImpl;
import com.zaldatro.nms.corba.servant.NMSRoleNode;
import com.zaldatro.nms.corba.servant.NMSUser1;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.UUID;
public class DbDriver implements DbDrivable
{
	/**
	 * The three connection settings feed every new connection. The keep-alive thread does nothing
	 * until all three are non-null, and initConnection2 and testConnection clear them again when a
	 * test connection fails.
	 */
	private String url=null;
	private String username=null;
	private String password=null;
    /**
     * Database name used in the sysfiles lookups and in the shrink, backup and restore statements.
     * Only initConnection sets it, so those methods depend on it having run.
     */
    private String dbName;
    private boolean localDB;
    /**
     * The single backup file, ems.emsbak, in the server's Backup folder. It stays null for a
     * remote server or when the folder cannot be written, and isBackupable then turns off backup,
     * restore, import and export.
     */
    private File fileBackup;
    /**
     * Root of the volume that holds the data file, used only to measure disk usage. It is set only
     * for a local server.
     */
    private File fileDisk;
    /**
     * Statement templates keyed by name, loaded from params by initConnection. The batch, object,
     * worker and template methods read entries here, so initConnection must have succeeded before
     * any of them is called.
     */
    private Properties procedures;

    /**
     * Pool of idle connections. A connection is removed while in use and added back by
     * releaseConnection. Every access to the Vector goes through a synchronized block on it.
     */
    private Vector<Connection> vtConnections = new Vector<Connection>();

	/**
	 * True while a ThreadGetConnection is blocked opening a connection. getConnection then returns
	 * null instead of starting a second attempt.
	 */
	private boolean isConnectionGetting=false;

   /**
    * The keep-alive thread, or null when none runs. startThread and stopThread are the only
    * places, besides the constructor, that change it.
    */
   private DaemonThread threadCheckConnection;
 

    /**
     * Returned by getUserPrivilege and loginRadius when the privilege cannot be determined, for
     * example on a RADIUS reject or missing RADIUS settings.
     */
    public static final int QUERY_FAILED = -1;

    /**
     * Passing true starts the keep-alive thread at once. It idles until initConnection or a test
     * call sets the URL and credentials.
     */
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
        // The header is copied into a Vector only to use indexOf. The match is exact and
        // case-sensitive, and the first column with that name wins.
        Vector<String> vtColumnNames = new Vector<String>();
        for (String name : rowHeader)
            vtColumnNames.add(name);

        // Matches the column's dbName, the name the query returns, not the Java-side name of the
        // constant.
        return vtColumnNames.indexOf(columnName.dbName);
    }

    /**
     * Same lookup for callers that name the column with a plain string, as the topology, inventory
     * and user queries do.
     */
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
        // Used for the lock column in setUser and setUserAttempt. For example null gives NULL,
        // Integer 5 gives 5, and a time string comes back wrapped in single quotes. Only Integer
        // is left bare, so a Long or Short would be quoted.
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

    /**
     * value must not be null. dbQuery already turns SQL NULL into an empty string, which falls
     * through both tests and is returned unchanged.
     */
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
        // getConnection returns null when no connection opens within its wait of about 4.5
        // seconds, and the check then reports the database as down.
        if (connection != null)
        {
            addConnection(connection);
            return true;
        }
        return false;
    }

    /**
     * Starts a keep-alive thread only when none exists, so repeated calls do not start duplicates.
     */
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
      // The field is cleared right after asking the thread to stop, so a later startThread creates
      // a fresh thread.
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

        // CONNECTIONPROPERTY('local_net_address') returns the server address this session
        // connected to. A connection made through the loopback address reports 127.0.0.1.
        String sql = "SELECT CONNECTIONPROPERTY('local_net_address')";
        // No header row is asked for, so rs[0][0] is the address value itself.
        String rs[][] = dbQuery(sql, false);
        if (rs == null || rs.length == 0)
            return false;

        boolean localDB = rs[0][0].equalsIgnoreCase("127.0.0.1");
        if (localDB)
        {
            // Finds the data file by its logical name, which is compared with dbName. If no row
            // matches, fileDisk and fileBackup stay null and the driver still works without
            // backups.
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
                String dirBackup = fileData.getParentFile().getParentFile().getPath() + File.separator + "Backup";
                // A timestamped scratch file tests whether the backup folder can be written.
                // fileBackup stays null if it cannot, and isBackupable() then turns off backup,
                // restore, import and export.
                File file = new File(dirBackup + File.separator + "ems-" + TimeHelper.getCurrentTime("yyyyMMddHHmmss") + ".tmp");
                // mkdir creates only the last folder level and its result is ignored. If the
                // folder still does not exist, createNewFile throws, the catch swallows it, and
                // fileBackup stays null.
                file.getParentFile().mkdir();
                try
                {
                    // probe that the backup directory is writable
                    if (file.createNewFile())
                    {
                        // The probe file is deleted at once. Only a successful create sets
                        // fileBackup, so a read-only folder turns backups off.
                        file.delete();

                        // Every backup uses this one fixed name, so each new BACKUP replaces the
                        // previous file, and restoreDB and exportBackup always work on the latest
                        // one.
                        fileBackup = new File(dirBackup + File.separator + "ems.emsbak");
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

        // the stored procedure statements (params rows 21xxx) that the batch and template calls fill in
        rs = dbQuery("SELECT keystr, name FROM params WHERE id/1000 = 21", false);
        // A failed template query fails the whole initialization even though the connection works.
        // The batch, object and template methods cannot run without procedures.
        if (rs == null)
            return false;
        procedures = new Properties();
        // keystr is the template key, such as createBatch or obj_get, and name holds the SQL text
        // with '?' placeholders. A repeated key keeps the last row read.
        for (String[] row : rs)
            procedures.setProperty(row[0], row[1]);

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
            // Opens one connection only to prove the settings. It is closed at once and never
            // enters the pool.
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

    // the installer's check of a connection URL (jdbc:odbc:<dsn> or jdbc:sqlserver://...)
    public boolean testConnection(String url, String username, String passwd)
    {
        // The URL is used exactly as given, unlike initConnection, which builds it from a server
        // and database name.
        this.url = url;
        this.username = username;
        this.password = passwd;

        try
        {
            Connection con = DriverManager.getConnection(url, username, passwd);
            con.close();
            return true;
        }
        catch (SQLException e)
        {
            this.url = null;
            this.username = null;
            this.password = null;
            showDbAcessErrorMsg(e);
            return false;
        }
    }

    // removes and closes every pooled connection
    public void closeConnections()
    {
        // Iterates over a copy because removeConnection changes vtConnections. Connections
        // currently checked out are not in the pool, so they are not closed here.
        for (Connection conn : new ArrayList<Connection>(vtConnections))
        {
            removeConnection(conn);
            closeConnection(conn);
        }
    }

    /**
     * Sends the editAgentTimeSyncer template with the agent id and the sync type.
     * editAgentTimeMode below issues the identical call.
     */
    public boolean editAgentTimeSyncer(int agentDbId, int type)
    {
        Object[] params = new Object[] { agentDbId, type };
        String sqlstr = DbSql.formatProcedureSql("editAgentTimeSyncer", params);
        return dbExecute(sqlstr);
    }

    /**
     * True only after initConnection found a local server whose backup folder accepted a probe
     * file.
     */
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

    /**
     * Unlike isBackupable, this also needs the backup file to exist now as a regular file, so it
     * is false before the first backup.
     */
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
        // Matches the data file row by logical name equal to dbName. getLogFileSize below uses the
        // same table with the _log suffix.
        String sql = "SELECT " + DbSql.SysFiles_size + " FROM " + "sysfiles" + " "
                   + "WHERE " + DbSql.SysFiles_name + "='" + escapeLiteral(dbName) + "'";
        String rs[][] = dbQuery(sql, false);
        // -1 covers both a failed query and a missing row. Integer.parseInt still throws if the
        // size column is not a number.
        if (rs == null || rs.length == 0)
            return -1;

        // sysfiles.size counts 8 KB pages, so the result is in KB. For example 1280 pages gives
        // 10240 KB.
        return Integer.parseInt(rs[0][0]) * 8; // per page is 8K
    }

    public long getLogFileSize()
    {
        // The log file is looked up under the logical name dbName_log. For example database ems
        // looks up ems_log.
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

        // Total minus free space is the number of bytes used on the volume. A volume reporting a
        // total of 0 makes the division NaN, which the int cast turns into 0.
        long size = fileDisk.getTotalSpace() - fileDisk.getFreeSpace();
        // Used space as a whole percent of the volume. For example 60 GB used of 240 GB gives 25.
        return (int) ((float) size / fileDisk.getTotalSpace() * 100);
    }


    /**
     * Shrinks the database files, leaving 10 percent free space.
     */
    public boolean doDbCompression()
    {
        // quoteName brackets the database name, so a name with spaces or a ] stays one identifier
        // in the DBCC call.
        return dbExecute("DBCC SHRINKDATABASE (" + quoteName(dbName) + ", 10)");
    }

    public boolean backupDB()
    {
        // Backup needs a writable folder on a local server. Without one nothing runs and false is
        // returned.
        if (!isBackupable())
            return false;

        // The start time is read before BACKUP and the end time after it, so both recorded times
        // bracket the backup. They are stored only if the backup succeeds.
        String timeStart = TimeHelper.getCurrentTime();
        String sql = null;
        // WITH FORMAT rewrites the backup media, so the file holds only this one backup set. The
        // path goes in as an escaped string literal.
        sql = "BACKUP DATABASE " + quoteName(dbName) + " TO DISK='" + escapeLiteral(fileBackup.getPath()) + "' WITH FORMAT";
        if (!dbExecute(sql))
            return false;

        String timeEnd = TimeHelper.getCurrentTime();
        // A failure in either property update returns false even though the backup file has
        // already been written by then.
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

        // Always restores from the fixed backup file. importBackup calls the private overload with
        // a temporary copy instead.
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
        // If the session-kill batch fails, RESTORE is never attempted and the database is left as
        // it was.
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
        File tempFile = new File(fileBackup.getParent() + File.separator + "ems-" + TimeHelper.getCurrentTime("yyyyMMddHHmmss") + ".tmp");
        try
        {
            // copyFile may throw or fail. Either way false is returned before any session is
            // killed or the database is touched.
            FileHelper.copyFile(file, tempFile);
        }
        catch (Exception e)
        {
            // No temporary file is cleaned up on this path, because the copy did not complete.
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
            // The exported copy keeps the backup's file name inside the chosen folder, for example
            // dir/ems.emsbak.
            File file = new File(dir.getPath() + File.separator + fileBackup.getName());;
            // copyFile reports failure either by returning false or by throwing, and both paths
            // give false.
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
        // Same statement as doDbCompression, so the two methods behave the same way.
        return dbExecute(sql);
    }

    public int getUserPrivilege(String username, String password)
    {
        // The radiusEnable property must be present in sysProperty. Any value other than 0 sends
        // non-admin users to the RADIUS server instead of the local password check.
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

        // The local check compares the stored password with the given one as exact text. See
        // getUserPrivilege1.
        return getUserPrivilege1(username, password);
    }

    public boolean isAdministrator(String username)
    {
        // Quotes in the name are doubled so it stays one SQL literal. For example O'Neil becomes
        // O''Neil.
        String name = username == null ? null : username.replace("'", "''");
        // Counts the links between this user and role id 1. COUNT(*) returns one row whether or
        // not anything matched.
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

       // Any count above 0 means the user holds role 1, even when other roles are linked too.
       if (Integer.parseInt(rs[1][0]) > 0)
            return true;

        return false;
    }

    private int loginRadius(String username, String password, Properties sysProps) throws Exception
    {
        // All three RADIUS settings come from sysProperty. If any is missing, or the host has no
        // address to send, QUERY_FAILED is returned before a request is built.
        Object host = sysProps.get("radiusAddress");
        Object shared = sysProps.get("radiusSecret");
        Object port = sysProps.get("radiusPort");
        String[] emsAddrs = IpHelper.getHostAddresses();
        if (host == null || shared == null || port == null || emsAddrs == null)
            return QUERY_FAILED;

        RadiusClient client = new RadiusClient(host.toString(), shared.toString());
        // The port is stored as text. A non-numeric value throws here, and getUserPrivilege turns
        // the exception into QUERY_FAILED.
        client.setAuthPort(Integer.parseInt(port.toString()));
        AccessRequest request = new AccessRequest(username, password);
        request.setAuthProtocol("pap");
        // The first host address is sent as NAS-IP-Address, so a host with no address returns
        // QUERY_FAILED before anything is sent.
        request.addAttribute("NAS-IP-Address", emsAddrs[0]);
        // Service-Type Login-User goes with the NAS-IP-Address, so the request names both this
        // server's address and the kind of access asked for.
        request.addAttribute("Service-Type", "Login-User");

        RadiusPacket packet;
        try
        {
            // close sits in finally, so the RADIUS client is released even when authenticate
            // throws.
            packet = client.authenticate(request);
        }
        finally
        {
            client.close();
        }
        // The full reply packet is printed through Debug, attributes included, together with the
        // user name.
        Debug.print(String.format("Receive Radius: username:%s, %s", username, packet));

        // Any reply type other than Access-Accept, such as Access-Reject, fails the login without
        // touching the local user table.
        if (packet.getPacketType() != RadiusPacket.ACCESS_ACCEPT)
            return QUERY_FAILED;

        // The CTCU-User-Privilege attribute must be defined in the packet's dictionary. Its vendor
        // id and type code are then used to find the vendor-specific attribute in the reply.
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
            // Attribute data shorter than 4 bytes makes getInt throw BufferUnderflowException,
            // which getUserPrivilege turns into QUERY_FAILED.
            int value = ByteBuffer.wrap(privilege.getAttributeData()).getInt();
            // The number is used directly as a userRole id. For example a value of 2 takes role 2
            // if a userRole row with id 2 exists.
            DbData.DbDataUserRole dbRole = getRole(value + "");
            role = (dbRole == null) ? 3 : dbRole.dbId;
        }

        // mirror the radius user into the local user table
        String description = "radius user";
        // The local record is created or updated so the returned privilege comes from the local
        // role tables. A new user gets a random local password, and roles go in as a
        // comma-terminated list such as "3,".
        DbData.DbDataClient user = ServerFrame.getDbDriver().getUserByName(username);
        if (user == null)
        {
            DbData.DbDataClient newUser = new DbData.DbDataClient();
            newUser.name = username;
            newUser.password = UUID.randomUUID().toString();
            newUser.description = description;
            ServerFrame.getDbDriver().addUser(newUser, role + ",");

            // The new user is read back, so the privilege returned below comes from the stored
            // role rows rather than from the RADIUS value.
            user = ServerFrame.getDbDriver().getUserByName(username);
        }
        else
        {
            boolean update = false;
            // Writes only when the role set is not exactly the one RADIUS role, or the description
            // differs, so repeated logins do not rewrite the row.
            if (user.vtRoles.size() != 1 || user.vtRoles.get(0).getId() != role)
                update = true;
            // dbQuery turns NULL columns into empty strings, so description is never null here and
            // equals can be called on it.
            if (!user.description.equals(description))
            {
                user.description = description;
                update = true;
            }

            if (update)
                ServerFrame.getDbDriver().editUser(user, role + ",");
            // Read again after a possible edit, so the returned privilege reflects the role that
            // was just written.
            user = ServerFrame.getDbDriver().getUserByName(username);
        }
        // getPrivilege works on the roles loaded for this user from the database, so the RADIUS
        // role counts only after it has been stored.
        return user.getPrivilege();
    }

    public boolean deleteTreeNode(String workerName, int treeId, int parentId, int selectedNodeId)
    {
        // The current time is taken here and passed to the procedure along with the worker's name
        // and the three node ids.
        Object params[] = { workerName, treeId, parentId, selectedNodeId, TimeHelper.getCurrentTime() };
        String sqlstr = DbSql.formatProcedureSql("deleteTreeNode", params);
        
        // dbQueryRow returns null unless a data row follows the header, so result[1] exists below.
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
        // The id is passed as a quoted, escaped string literal.
        String sqlstr = "SELECT * FROM " + "broker" + " WHERE " + DbSql.Broker_id + "='" + escapeLiteral(brokerDbId) + "'";
        DbData.DbDataBroker[] brokerDescrs = getBrokers(sqlstr);

        // Null covers no matching broker, a failed query and a failure loading the broker's
        // drivers.
        if (brokerDescrs == null || brokerDescrs.length == 0)
            return null;

        return brokerDescrs[0];
    }

    public DbData.DbDataBroker getActiveBroker()
    {
        // Returns the first enabled broker in the order the query returns them. The statement has
        // no ORDER BY.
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

        // Column positions are found once from the header and reused for every row.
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
                // Only the value 1 counts as enabled. Any other number is false, and non-numeric
                // text throws into the catch below.
                broker.isEnable = Integer.parseInt(result[i + 1][indexEnable]) == 1;

                // Each broker loads its drivers, and each driver loads its agents, so one call
                // runs one query per broker and one more per driver.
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
        // The four values go in the order the addBroker procedure call takes them. The broker's id
        // is not sent because the database assigns it.
        Object params[] = { brokerDescr.brokerName, brokerDescr.ipAddress, brokerDescr.scanPeriod, brokerDescr.servicePort };
        String sqlstr = DbSql.formatProcedureSql("addBroker", params);

        return dbExecute(sqlstr);
    }

    public boolean editBroker(DbData.DbDataBroker brokerDescr)
    {
        // Same fields as addBroker, with the broker's database id first to select the row to
        // change.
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
        // A null parameter array is passed for procedures that take no arguments.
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
        // Looks up one driver by id as a quoted, escaped literal and reuses the list loader, so
        // the driver comes back with its agents already loaded.
        String sqlstr = "SELECT * FROM " + "agentsdriver" + " WHERE " + DbSql.AgentsDriver_id + "='" + escapeLiteral(pollingDbId) + "'";
        DbData.DbDataAgentDriver[] agentDriverDescrs = getPollingDrivers(sqlstr);

        if (agentDriverDescrs == null || agentDriverDescrs.length == 0)
            return null;

        return agentDriverDescrs[0];
    }

    public DbData.DbDataAgentDriver[] getBrokerPollingDrivers(String brokerDbId)
    {
        // DbSql.getTablePollingDriver builds the SELECT for one broker's drivers. Parsing is
        // shared with getPollingDriver.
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

                // Each driver's agents come from a separate getAgentsDriverAgents call. A null
                // result there discards every driver read so far.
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

    public boolean addPollingDriver ( DbData.DbDataAgentDriver dbAgentDriver )
    {
        // delayRead and type are written here, although getPollingDrivers does not read them back
        // into DbDataAgentDriver.
        Object[] params = new Object[] {
            dbAgentDriver.brokerDbId, dbAgentDriver.name, dbAgentDriver.delayRead, dbAgentDriver.interval,
            dbAgentDriver.timeout, dbAgentDriver.type, dbAgentDriver.thread
        };
        String sqlstr = DbSql.formatProcedureSql ( "addAgentsDriver", params );
        return dbExecute ( sqlstr );
    }

    public boolean editPollingDriver ( DbData.DbDataAgentDriver agentDriverDescr )
    {
        Object[] params = new Object[] {
            agentDriverDescr.dbId, agentDriverDescr.name, agentDriverDescr.delayRead, agentDriverDescr.interval,
            agentDriverDescr.timeout, agentDriverDescr.type, agentDriverDescr.thread
        };
        String sqlstr = DbSql.formatProcedureSql ( "editAgentsDriver", params );
        return dbExecute ( sqlstr );
    }

    public boolean deletePollingDriver ( final String pollingDbId )
    {
        // quotes are doubled so the value stays inside the SQL string literal
        String safeId = pollingDbId == null ? null : pollingDbId.replace ( "'", "''" );
        String sqlstr = new StringBuilder( "DELETE FROM agentsdriver WHERE " )
            .append ( DbSql.AgentsDriver_id ).append ( "='" ).append ( safeId ).append ( "'" ).toString();
        return dbExecute ( sqlstr );
    }

    public boolean deletePollingDriverAll ( final String brokerDbId )
    {
        // quotes are doubled so the value stays inside the SQL string literal
        String safeId = brokerDbId == null ? null : brokerDbId.replace ( "'", "''" );
        // Deletes every driver whose broker id matches, not a single driver.
        String sqlstr = new StringBuilder( "DELETE FROM agentsdriver WHERE " )
            .append ( DbSql.AgentsDriver_broker_id ).append ( "='" ).append ( safeId ).append ( "'" ).toString();
        return dbExecute ( sqlstr );
    }

    /**
     * Passes the agent and driver ids to the addAdlink procedure. disablePollingAgent sends the
     * same pair to deleteAdlink.
     */
    public boolean enablePollingAgent ( String agentDbId, String agentDriverDbId )
    {
        Object[] params = new Object[] { agentDbId, agentDriverDbId };
        String sqlstr = DbSql.formatProcedureSql ( "addAdlink", params );
        return dbExecute ( sqlstr );
    }

    public boolean disablePollingAgent ( String agentDbId, String agentDriverDbId )
    {
        Object[] params = new Object[] { agentDbId, agentDriverDbId };
        String sqlstr = DbSql.formatProcedureSql ( "deleteAdlink", params );
        return dbExecute ( sqlstr );
    }

    public boolean disablePollingAgentAll ( final String brokerDbId )
    {
        Object[] params = new Object[] { brokerDbId };
        // Only the broker id is sent to deleteAdlinks, with no agent or driver id.
        String sqlstr = DbSql.formatProcedureSql ( "deleteAdlinks", params );
        return dbExecute ( sqlstr );
    }

    public boolean addAgent ( DbData.DbDataAgent data )
    {
        // The agent's fields go in the order the addAgent call takes them. addDevice below sends
        // the same procedure with empty strings in the mibName and opName positions.
        Object[] params = new Object[] { data.agentName, data.deviceType, data.ipAddress, data.snmpPort, data.trapPort,
                                         data.mibName, data.readCommunity, data.writeCommunity, data.trapCommunity,
                                         data.opName, data.snmp, data.repetition
                                       };
        String sqlstr = DbSql.formatProcedureSql ( "addAgent", params );
        // addAgent returns the new agent id in the first column of its first data row, which the
        // length check below requires.
        String[][] result = dbQuery ( sqlstr );

        if ( result == null || result.length < 2 )
        {
            return false;
        }

        try
        {
            // Any stored alarm rows for this id are cleared before the defaults go in, so the
            // agent starts with exactly its model's template alarms.
            int agentId = Integer.parseInt ( result[1][0] );

            // delete all related alarms
            if ( !deleteAlarm ( agentId ) )
            {
                return false;
            }

            // add default alarms
            Vector<NMSDeviceAlarmImpl> vtAlarms = getDefaultAlarms ( agentId, data.deviceType );
            NMSDeviceAlarmImpl alarm;
            for ( Iterator iterator = vtAlarms.iterator(); iterator.hasNext();  )
            {
                alarm = (NMSDeviceAlarmImpl) iterator.next();

                // The first failed insert stops the loop and returns false. Alarms added before it
                // stay in the table, as does the agent row.
                if ( !addDeviceAlarm ( alarm ) )
                {
                    return false;
                }
            }
        }
        catch ( Exception e )
        {
            // A non-numeric id or an exception while building the defaults also returns false,
            // after the agent row was already added.
            return false;
        }

        return true;
    }

    public boolean editAgent ( DbData.DbDataAgent data )
    {
        Object[] params = new Object[] { data.dbId, data.agentName, data.deviceType, data.ipAddress, data.snmpPort,
                                         data.trapPort,  data.mibName, data.readCommunity, data.writeCommunity,
                                         data.trapCommunity, data.opName, data.snmp, data.repetition
                                       };
        String sqlstr = DbSql.formatProcedureSql ( "editAgent", params );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null || result.length < 2 )
        {
            return false;
        }

        // Only a first value of 1 triggers the rebuild. Alarms are deleted, the defaults for the
        // device type are added, and the performance log is cleared.
        if ( result[1][0].equals ( "1" ) )
        {
            // delete all related alarms
            if ( !deleteAlarm ( data.dbId ) )
            {
                return false;
            }

            // add default alarms
            Vector<NMSDeviceAlarmImpl> vtAlarms = getDefaultAlarms ( data.dbId, data.deviceType );
            NMSDeviceAlarmImpl alarm;
            for ( Iterator iterator = vtAlarms.iterator(); iterator.hasNext();  )
            {
                alarm = (NMSDeviceAlarmImpl) iterator.next();

                if ( !addDeviceAlarm ( alarm ) )
                {
                    return false;
                }
            }

            // The delete result is not checked here, unlike in setDevice, so a failed log delete
            // still gives true.
            deletePmParameterLog ( data.dbId );
        }
        return true;
    }

    public boolean editAgentPmEnable ( final int agentDbId, final boolean isEnable, final String actorname )
    {

        // The flag goes to the procedure as 1 or 0.
        Object[] params = new Object[] { agentDbId, isEnable ? 1 : 0 };
        String sqlstr = DbSql.formatProcedureSql ( "editAgentPmEnable", params );
        boolean isSuccess = dbExecute ( sqlstr );

        // Disabling clears the agent's stored performance log, but only when the update succeeded.
        // Enabling keeps the old log.
        if ( isSuccess && ! isEnable )
        {
            deletePmParameterLog ( agentDbId );
        }

        // The action log entry is written whether or not the update succeeded. Its content is the
        // node content code, a colon and the agent id, for example the code followed by :25 for
        // agent 25.
        int actionId = isEnable ? Language.ClientActCodeEnableDevicePM.id :
                       Language.ClientActCodeDisableDevicePM.id;
        String content = new StringBuilder( String.valueOf ( Language.ClientActContentCodeNode.id ) ).append ( ":" )
                         .append ( agentDbId ).toString();
        addUserActionLog ( actorname, actionId, content );
        return isSuccess;
    }


    public boolean editAgentTimeMode ( final int agentDbId, final int type )
    {
        Object[] params = new Object[] { agentDbId, type };
        // Sends the same editAgentTimeSyncer template as editAgentTimeSyncer near the top of the
        // class.
        String sqlstr = DbSql.formatProcedureSql ( "editAgentTimeSyncer", params );
        return dbExecute ( sqlstr );
    }

    public boolean deleteAgent ( final String agentDbId )
    {

        Object[] params = new Object[] { agentDbId };
        String sqlstr = DbSql.formatProcedureSql ( "deleteAgent", params );
        return dbExecute ( sqlstr );
    }

    /**
     * Maps header-indexed columns to DbDataAgent fields for each data row. Any parse failure shows
     * the error and returns null for the whole array.
     */
    private DbData.DbDataAgent[] fomatAgentData ( String[][] result )
    {
        String[] rowHeader = result[0];
        int indexAgentId = getColumnIndex ( rowHeader, DbSql.Agent_id );
        int indexAgentName = getColumnIndex ( rowHeader, DbSql.Agent_name );
        int indexType = getColumnIndex ( rowHeader, DbSql.Agent_type_id );
        int indexIpAddr = getColumnIndex ( rowHeader, DbSql.Agent_ip_address );
        int indexVersion = getColumnIndex ( rowHeader, DbSql.Agent_version );
        int indexSnmpPort = getColumnIndex ( rowHeader, DbSql.Agent_port );
        int indexTrapPort = getColumnIndex ( rowHeader, DbSql.Agent_port_trap );
        int indexReadComm = getColumnIndex ( rowHeader, DbSql.Agent_read_community );
        int indexWriteComm = getColumnIndex ( rowHeader, DbSql.Agent_write_community );
        int indexTrapComm = getColumnIndex ( rowHeader, DbSql.Agent_trap_community );
        int indexBulk = getColumnIndex ( rowHeader, DbSql.Agent_repetition );
        int indexPmEnable = getColumnIndex ( rowHeader, DbSql.Agent_pm_enable );
        int indexSyncTime = getColumnIndex ( rowHeader, DbSql.Agent_syncTime );

        // One entry per data row, so a header-only result gives an empty array.
        DbData.DbDataAgent[] agentData = new DbData.DbDataAgent[result.length - 1];

        try
        {
            for ( int i = 0; i < agentData.length; i++ )
            {
                DbData.DbDataAgent data = new DbData.DbDataAgent();
                data.dbId = Integer.parseInt ( result[1 + i][indexAgentId] );
                data.agentName = result[1 + i][indexAgentName];
                data.deviceType = Short.parseShort ( result[1 + i][indexType] );
                data.snmp = Short.parseShort ( result[1 + i][indexVersion] );
                data.ipAddress = result[1 + i][indexIpAddr];
                data.snmpPort = Integer.parseInt ( result[1 + i][indexSnmpPort] );
                data.trapPort = Integer.parseInt ( result[1 + i][indexTrapPort] );
                data.readCommunity = result[1 + i][indexReadComm];
                data.writeCommunity = result[1 + i][indexWriteComm];
                data.trapCommunity = result[1 + i][indexTrapComm];
                data.repetition = Short.parseShort ( result[1 + i][indexBulk] );
                // Only the text 1 turns performance monitoring on for the agent.
                data.isPmEnabled = result[1 + i][indexPmEnable].equals ( "1" ) ? true : false;
                data.syncTime = Integer.parseInt ( result[1 + i][indexSyncTime] );
                agentData[i] = data;
            }

            return agentData;
        }
        catch ( Exception e )
        {
            showDbAcessErrorMsg ( e );
            return null;
        }
    }

    public DbData.DbDataAgent getAgentById ( final String agentDbId )
    {
        Object[] params = new Object[] { agentDbId };
        String sqlstr = DbSql.formatProcedureSql ( "getAgentById", params );
        String[][] result = dbQuery ( sqlstr );

        // The length check makes sure a data row exists, so data[0] below is never read from an
        // empty array.
        if ( result == null || result.length < 2 )
        {
            return null;
        }

        DbData.DbDataAgent[] data = fomatAgentData ( result );
        return data == null ? null : data[0];
    }

    public DbData.DbDataAgent getAgentByName ( final String agentName )
    {
        Object[] params = new Object[] { agentName };
        String sqlstr = DbSql.formatProcedureSql ( "getAgentByName", params );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null || result.length < 2 )
        {
            return null;
        }

        DbData.DbDataAgent[] data = fomatAgentData ( result );
        return data == null ? null : data[0];
    }

    public String[] getAgentNames()
    {
        // Joins agent and nodes on id, so only agents with a node row are listed, sorted by name.
        String sqlstr = new StringBuilder( "SELECT " ).append ( DbSql.Agent_name ).append ( " FROM " )
                        .append ( "agent" ).append ( " a, " ).append ( "nodes" ).append ( " n" )
                        .append ( " WHERE a.id=n.id" ).append ( " ORDER BY " ).append ( DbSql.Agent_name ).toString();
        String[][] result = dbQuery ( sqlstr );

        if ( result == null )
        {
            return null;
        }

        // Row 0 is the header, so names start at result[1] and the array is one shorter than the
        // result.
        String[] agentNames = new String[result.length - 1];

        for ( int i = 0; i < agentNames.length; i++ )
        {
            agentNames[i] = result[i + 1][0];
        }

        return agentNames;
    }

    public String[][] getAgentTimeSyncer ( final String userName )
    {
        // Rows come back without a header, unlike most queries in this class, so callers read data
        // from row 0.
        String[][] rs = this.dbQuery ( DbSql.getAgentTimeSyncer ( userName ), false );

        if ( rs == null )
        {
            return null;
        }

        return rs;
    }

    public String[] getAgentIds ( final String userName )
    {
        String[][] result = dbQuery ( DbSql.getAgentIds ( userName ) );

        if ( result == null )
        {
            return null;
        }

        Vector<String> vt = new Vector<String>();

        // Starts at 1 to skip the header and keeps only the first column of each row.
        for ( int i = 1; i < result.length; i++ )
        {
            vt.add ( result[i][0] );
        }

        return vt.toArray ( new String[0] );
    }

    public DbData.DbDataAgent[] getPollingDriverAgents ( final String agentsDriverDbId )
    {
        Object[] params = new Object[] { agentsDriverDbId };
        String sqlstr = DbSql.formatProcedureSql ( "getAgentsDriverAgents", params );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null )
        {
            return null;
        }

        return fomatAgentData ( result );
    }

    public DbData.DbDataAgent getPollingDriverAgent ( final int driverId, final int agentId )
    {
        // Loads every agent of the driver and scans for the id. Null means the query failed or the
        // agent is not linked to this driver.
        DbData.DbDataAgent[] agents = getPollingDriverAgents ( new StringBuilder( String.valueOf ( driverId ) ).toString() );

        if ( agents == null )
        {
            return null;
        }

        for ( DbData.DbDataAgent agent : agents )
        {
            if ( agent.dbId == agentId )
            {
                return agent;
            }
        }

        return null;
    }

    public int getFirstAgentDeviceType()
    {
        // Three outcomes: -1 for a failed query, 0 when the result has only its header, otherwise
        // the value in the first data row.
        String sqlstr = DbSql.formatProcedureSql ( "getFirstAgentDeviceType", null );
        String[][] result = dbQuery ( sqlstr );

        if ( result == null )
        {
            return -1; // failed
        }

        if ( result.length == 1 )
        {
            return 0; // empty
        }

        try
        {
            return Integer.parseInt ( result[1][0] );
        }
        catch ( Exception e )
        {
            showDbAcessErrorMsg ( e );
            return -1;
        }
    }

    public Vector<NMSDeviceAlarmImpl> getDefaultAlarms ( int agentId, int deviceType )
    {
        // these device types get no default alarms
        switch ( deviceType )
        {
            case 34:
            case 35:
            case 36:
            case 37:
            case 47:
            case 108:
                return new Vector<NMSDeviceAlarmImpl>();
            default:
                break;
        }

        // Racks and sides come from the model's structure, and slots are fixed at 1. For example a
        // model with 2 sides and 1 rack gets its template list twice, once for side 0 and once for
        // side 1.
        NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure ( deviceType );
        int rackNum = structure.racks;
        int slotNum = 1;
        int sideNum = structure.sides;

        Vector<NMSDeviceAlarmImpl> vtAlarms = new Vector<NMSDeviceAlarmImpl>();

        for ( int side = 0; side < sideNum; side++ )
        {
            for ( int rack = 0; rack < rackNum; rack++ )
            {
                for ( int slot = 0; slot < slotNum; slot++ )
                {
                    // The device type is passed as both type and model, so the same model's
                    // templates are built for each position, differing only in the side argument.
                    Vector<NMSDeviceAlarmImpl> vtSlotAlarms = getDefaultAlarms ( agentId, deviceType, rack, slot, side, deviceType );

                    for ( NMSDeviceAlarmImpl alarm : vtSlotAlarms )
                    {
                        vtAlarms.add ( alarm );
                    }
                }
            }
        }

        return vtAlarms;
    }

    /**
     * Each template entry for the model and side becomes one device alarm. agent, rack and slot
     * are copied onto every entry unchanged.
     */
    public Vector<NMSDeviceAlarmImpl> getDefaultAlarms ( int agent, int type, int rack, int slot, int side, int model )
    {
        Vector<NMSDeviceAlarmImpl> vtDeviceAlarms = new Vector<NMSDeviceAlarmImpl>();

        // add default alarms
        for ( NMSTemplateAlarmImpl alarm : getFactoryAlarms ( model, side ) )
        {
            // type, idx, param and severity are copied from the template, and the template's id is
            // passed last.
            vtDeviceAlarms.add ( new NMSDeviceAlarmImpl ( agent, rack, slot, side, alarm.type, alarm.idx,
                    alarm.param, alarm.severity, alarm.id ) );
        }

        return vtDeviceAlarms;
    }

	/**
	 * 获得厂家告警列表
	 * @param model 设备型号
	 * @param side 板卡面
	 */
	public Vector<NMSTemplateAlarmImpl> getFactoryAlarms(int model,int side)
	{
		// i is the one counter shared by every loop in the switch, and each loop resets it to 1.
		int i;
		int fxNum,utpNum;
		// fxNum and utpNum are set only by the FRM220 card-type groups. Every other case ignores
		// them.
		fxNum = 0;
		utpNum = 0;
		// A new vector is created on every call, so callers may modify the result freely. Entries
		// are appended in the order the cases below add them.
		Vector<NMSTemplateAlarmImpl> vtAlarms = new Vector<NMSTemplateAlarmImpl>();
		// Each case appends entries in a fixed order. Inside the loops, i fills the fourth
		// constructor argument and counts from 1 up to the number of ports of that kind.
		switch(model)
		{
			// getDefaultAlarms(agentId, deviceType) returns an empty list for 34 to 37, 47 and 108
			// before calling here, so these lists are reached only through other callers of
			// getFactoryAlarms.
			case 34:
			case 35:
			case 36:
			case 37:
			{
				int fmux160E1Num = 16;	//E1端口数量
				// Models 35 and 37 have 8 E1 ports, and models 34 and 36 have 16. The four per-E1
				// loops below each add that many entries, for 32 or 64 in total.
				if(model == 35 || model == 37)
					fmux160E1Num = 8;

				// Model 34 ends with 83 entries: 2 + 1 + 2 + 2 + 4, then 64 from the four E1
				// loops, then 2, then 6 from the optical loop. Model 35, with 8 E1 ports, ends
				// with 51.
				for( i = 1; i<=2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,25,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i<=2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i<=2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fmux160E1Num; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,21,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fmux160E1Num; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,23,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= fmux160E1Num; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,22,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				for( i = 1; i <= fmux160E1Num; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,24,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				//光口收发告警
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					// Module optical power uses the threshold "-30" and module temperature uses
					// "80" here and in most other models. Models 1049 and 1057 are the exceptions
					// that override the power thresholds.
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;
			}

			case 41:
				// Some models delegate to their agent or card class, which builds the whole list.
				// This method adds nothing extra for them.
				vtAlarms.addAll(EmsAgent_FRM220A.getDefaultAlarms( model, side));
				break;

			case 42:
				vtAlarms.addAll(EmsAgent_FRM220A_1000EASX.getDefaultAlarms( model, side));
				break;

			case 47:
			{
				// Both counts are fixed at 2 for this model. The case adds 2 + 2 + 2 + 2 entries
				// and then 6 from the optical loop, 14 in all.
				int easxFxNum = 2;
				int easxUtpNum = 2;

				for( i = 1; i <= easxFxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= easxUtpNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= easxFxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				if(model != 47)
				{
					for( i = 1; i <= easxFxNum; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}
				}
				for( i = 1; i <= easxFxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				//FX光口收发告警
				for( i = 1; i <= easxFxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;
			}

			// Model 48 gets 3 + 2 + 2 + 6 = 13 entries and model 49 gets 2 + 3 + 2 + 9 = 16.
			case 48:
			case 49:
				// Model 48 has 3 ports of type 2 and 2 of type 3. Model 49 is the reverse, with 2
				// and 3. The fiber receive alarms below follow the type-3 count.
				for( i = 1; i <= (model == 48 ? 3 : 2); i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= (model == 48 ? 2 : 3); i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// This loop uses the same count as the type-3 loop above, so each of those ports
				// gets the three optical alarms.
				for( i = 1; i <= (model == 48 ? 2 : 3); i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 72:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 90:
			case 91:
			case 92:
			case 73:
			{
				// Unlike the fxNum and utpNum declared at the top, these counts are local to this
				// group.
				int utpNum2=0, fxNum2=0,ringNum = 0;

				// Port counts come from NMSAgentImpl per model, with 1 for UTP and 2 for fiber.
				// Every loop below is sized from them, so a count of 0 adds no entries for that
				// kind.
				utpNum2 = NMSAgentImpl.getInterfaceNumber(model, 1);
				fxNum2 = NMSAgentImpl.getInterfaceNumber(model, 2);

				// Ring alarms are one per pair of ports, rounded down and capped at 5. For
				// example, 8 UTP and 2 fiber ports give (8+2)/2 = 5, 24 ports give 12 which is
				// capped to 5, and a single port gives 0, so no ring alarm is added.
				ringNum = (utpNum2 + fxNum2)/2;
				if(ringNum>5)
					ringNum = 5;

				// Model 78 gets three entries under this alarm type, and every other model in the
				// group gets two.
				for( i = 1; i <= (model == 78 ? 3 : 2); i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= utpNum2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fxNum2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				// A one-pass loop, so a single type-4 entry with index 1 is added.
				for( i = 1; i <= 1; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,4,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				// Only these models get the paired major alarms 5 and 6, one pair per UTP port.
				// The others in the group skip them.
				if(model == 72 || model == 73 || model == 77 || model == 90 || model == 91 || model == 92)
				{
					for( i = 1; i <= utpNum2; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,5,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,6,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					}
				}

				// Example: if getInterfaceNumber gave 8 UTP and 2 fiber ports for a model in the 5
				// and 6 list other than 78, the case adds 2 + 8 + 2 + 1 + 16 + 5 + 6 = 40 entries.
				for( i = 1; i <= ringNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				//FX光口收发告警
				for( i = 1; i <= fxNum2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
			}
				break;

			// Model 82 adds 2 + 1 + 29 entries and then 84 from the 28-port optical loop, 116 in
			// all.
			case 82:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,8,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				// Model 82 has 29 entries under type 49 but only 28 optical ports. Model 94 below
				// has 27 and 26.
				for( i = 1; i <= 29; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,49,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				//FX光口收发告警
				for( i = 1; i <= 28; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			// Four ports of each kind: 4 + 4 + 4, then 12 optical entries, 24 in all.
			case 84:
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			// 2 + 1 entries, then four per fiber port for 28 ports, 115 in all.
			case 85:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,8,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				// All four alarms for a fiber port are added together inside one loop, so the list
				// is grouped per port rather than per alarm type.
				for( i = 1; i <= 28; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));

					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失

					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率

					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			// 1 + 8 + 2, then 6 optical entries for 2 fiber ports, 17 in all.
			case 86:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				//FX光口收发告警
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			// Five type-2 entries, one type-3 entry and three optical entries for the single fiber
			// port, 9 in all.
			case 87:

				for( i = 1; i <= 5; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 1; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				//FX光口收发告警
				for( i = 1; i <= 1; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			// Models 93 and 95 share one list: 2 + 1 + 29 + 14, then 84 optical entries for 28
			// ports, 130 in all.
			case 93:
			case 95:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i <= 29; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,49,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 14; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				for( i = 1; i <= 28; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			// Same layout as 93 and 95 with smaller counts: 2 + 1 + 27 + 13, then 78 optical
			// entries for 26 ports, 121 in all.
			case 94:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i <= 27; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,49,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 13; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				for( i = 1; i <= 26; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			// Three models share one delegated list. The model number is passed through, so that
			// method can tell them apart.
			case 96:
			case 97:
			case 98:
				vtAlarms.addAll(EmsAgent_I1608.getDefaultAlarms( model, side));
				break;

			case 99:
				vtAlarms.addAll(EmsAgent_GSW3424FM.getDefaultAlarms( model, side));
				break;

			case 100:
				vtAlarms.addAll(EmsAgent_MSW4428X.getDefaultAlarms( model, side));
				break;

			case 101:
				vtAlarms.addAll(EmsAgent_IWA_AR114.getDefaultAlarms( model, side));
				break;

			case 102:
				vtAlarms.addAll(EmsAgent_IACCESS.getDefaultAlarms( model, side));
				break;

			case 103:
			case 107:
				vtAlarms.addAll(EmsAgent_FRM220A_N.getDefaultAlarms( model, side));
				break;

			case 104:
			case 105:
			case 106:
				vtAlarms.addAll(EmsAgent_FRM220A_2000EAS.getDefaultAlarms( model, side));
				break;

			case 108:
				vtAlarms.addAll(EmsAgent_FMUX1001.getDefaultAlarms( model, side));
				break;

			case 109:
				vtAlarms.addAll(EmsAgent_IGS402CSW.getDefaultAlarms( model, side));
				break;

			// Three pairs of entries, 6 in all, with no per-port or optical loops.
			case 1001:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,8,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				break;

			case 1002:
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1007:
			case 1046:
			{
				// Port counts come from the FRM220 card-type table, so every model listed in this
				// group must resolve to a card type there. A count of 0 simply skips the matching
				// loops.
				fxNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumFiber();
				utpNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumUTP();

				// Each fiber port gets six entries here and each UTP port one. For example 2 fiber
				// ports and 1 UTP port give 12 + 1 = 13 entries.
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= utpNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				//FX光口收发告警
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
			}
				break;

			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1016:
				fxNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumFiber();

				// Only model 1012 gets the single card-level alarm 18. It is added first, so it
				// comes ahead of the per-port entries.
				if(model == 1012)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,18,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				// For fxNum 4: model 1008 gets 4 + 4 + 2 + 12 = 22 entries, model 1012 gets one
				// more for 23, and model 1016 skips the capped loop and gets 20.
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				// 最多只加前两个端口
				if(model != 1016)
				{
					// The loop stops after port 2, so only the first two fiber ports get this
					// testing alarm even when fxNum is larger. With fxNum 1 it adds one entry, and
					// with fxNum 0 it adds none.
					for( i = 1; i <= fxNum; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
						// Breaking here, after the add, is what limits the alarm to ports 1 and 2.
						// Moving the check before the add would cap it at port 1 instead.
						if(i == 2)
							break;
					}
				}


				//FX光口收发告警
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;


			case 1013:
			case 1014:
			case 1015:
			case 1047:
				fxNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumFiber();

				// Model 1047 gets a per-fiber-port warning under alarm type 15. The other models
				// in this group get a single card-level major alarm under type 18 instead, never
				// both.
				if(model == 1047)
				{
					for( i = 1; i <= fxNum; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					}
				}
				else
				{
					for( i = 1; i <= 1; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,18,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					}
				}

				// Without the version-6 extra, models other than 1047 get 1 + 5 × fxNum entries,
				// so 11 for two fiber ports. Model 1047 gets 6 × fxNum.
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}


				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				// The extra testing and major alarms exist only when the build version equals 6,
				// and never for model 1047. The same model can therefore yield a different
				// template list depending on the build.
				if(Version.VERSION==6&&model!=1047)
				{
					for(i=1;i<=2;i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,16,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					}

					for(i=1;i<=2;i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,17,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					}
					for(i=1;i<=fxNum;i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,19,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					}
				}

				//FX光口收发告警
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 1017:
			case 1018:
			case 1019:
			case 1020:
			case 1021:
			case 1022:
			case 1023:
			case 1024:
			case 1054:
				fxNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumFiber();
				utpNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumUTP();

				// Models 1021 to 1024 start with two type-1 entries and one type-4 entry. The
				// other models in this group start directly with the port alarms.
				if(model == 1021 || model ==1022 ||model ==1023 || model ==1024)
				{
					for( i = 1; i <= 2; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}


					for( i = 1; i <= 1; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,4,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}
				}

				// From here each fiber port gets five entries and each UTP port one, so for
				// example 2 fiber and 2 UTP ports add 12, plus 3 for models 1021 to 1024.
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= utpNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}


				//FX光口收发告警
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			// Two ports of each listed kind: 2 + 2 + 2, then 6 optical entries, 12 in all.
			case 1025:

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}


				//FX光口收发告警
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			// 1 + 3 + 2, then 9 optical entries for 3 fiber ports, 15 in all.
			case 1026:

				for( i = 1; i <= 1; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 3; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}


				//FX光口收发告警
				for( i = 1; i <= 3; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			// Seven fixed entries, all with index 1, for both models.
			case 1027:
			case 1045:
			{
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));

				//FX光口收发告警
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				break;
			}
			// Eight fixed entries, all with index 1, for both models.
			case 1028:
			case 1029:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10, 1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1, NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,1, NMSAlarmEventImpl.SEVERITY_TESTING.id));

				//光口收发告警
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				break;

			case 1030:
			case 1031:
			case 1032:
			case 1033:
			case 1034:
			case 1035:
			case 1036:
			case 1037:
			{
				// The even models in 1030..1036 are the UTP variants. They get one type-2 alarm
				// and no optical alarms. The odd models get the fiber alarms and the optical-power
				// set.
				boolean isIMUXUTP = (model == 1030 || model == 1032 || model == 1034 || model == 1036);


				// The number of E1 ports is 4 by default. It is 5 for models 1032 and 1033, 8 for
				// 1034 and 1035, and 16 for 1036 and 1037. Each E1 port adds 9 alarms, so model
				// 1037 adds 144.
				int iMUXE1Num = 4;	//E1端口数量
				if(model == 1032 || model == 1033 )
					iMUXE1Num = 5;
				else if(model == 1034 || model == 1035)
					iMUXE1Num = 8;
				else if(model == 1036 || model == 1037)
					iMUXE1Num = 16;

				// The UTP variants add 1 + 1 entries before the E1 loop and the others add 1 + 5.
				// For example model 1030 ends with 2 + 36 = 38 entries and model 1037 with 6 + 144
				// = 150.
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				if(isIMUXUTP)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));}
				else
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,26,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					//收发光功率告警
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				for(i=1;i<=iMUXE1Num;i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,34,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,35,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,36,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,32,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,33,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,28,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,29,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,30,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,31,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
			}
			break;


			// Three fixed entries with no optical alarms. 1039 below adds the three optical
			// entries to the same three.
			case 1038:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10, 1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				break;

			case 1039:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2, 1, NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				//FX光口收发告警
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度

				break;

			// Eleven fixed entries, all with index 1.
			case 1040:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,32,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,33,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,28,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,27,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,34,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,37,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,38,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,40,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,39,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,41,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,42,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;

			// Two entries, then three optical entries for one port, 5 in all.
			case 1041:
			case 1042:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				//FX光口收发告警
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度

				break;

			// 3 + 2 + 2 + 1 entries, 16 from the four loops of 4, then 2 + 6, 32 in all.
			case 1043:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,25,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,21,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,23,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,22,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,24,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			// Same kinds as 1043 but with the four loops sized 8: 4 + 2 + 2 + 32 + 1 + 6 = 47
			// entries.
			case 1044:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,25,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,1, NMSAlarmEventImpl.SEVERITY_TESTING.id));

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,21,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,23,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,22,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,24,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			// 2 + 4 + 8 + 2 + 2 + 2 + 1 entries, then 6 optical entries, 27 in all.
			case 1048:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,8,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,65,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,47,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			// 16 entries in the first loop and 16 in the second, then 12 optical entries in either
			// branch, so 44 in all whichever build runs.
			case 1049:
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,26,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				// These four per-port thresholds are passed as strings, "72", "72", "2" and "10",
				// the same as for model 1057.
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,43,i,"72",NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,44,i,"72",NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,45,i,"2",NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,46,i,"10",NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				// Under a CHT build the receive-power and module-power thresholds alternate per
				// port. Ports 1 and 3 get -20/-18 and ports 2 and 4 get -14/-12. Other builds use
				// the uniform -30 threshold on all four ports.
				if(Version.isCHT())
				{
					// Ports are listed explicitly because the thresholds differ between odd and
					// even ports.
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,"-20",NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,2,"-14",NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,3,"-20",NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,4,"-14",NMSAlarmEventImpl.SEVERITY_MAJOR.id));

					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-18",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,2,"-12",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,3,"-18",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,4,"-12",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					// The module-temperature threshold stays at 80 on all four ports in both
					// branches.
					for( i = 1; i <= 4; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}
				}
				else
				{
					for( i = 1; i <= 4; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
					}
				}

				break;

			// Four fixed entries, one of them under type 18.
			case 1050:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,18,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,53,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,54,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,55,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;

			// Thirteen fixed entries, all with index 1, including one optical set.
			case 1052:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,63,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,64,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,59,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,60,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,28,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,29,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,61,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,62,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;

			// The same three entries as model 1058.
			case 1053:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,53,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,54,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,55,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;

			// Two fixed entries.
			case 1055:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,66,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				break;

			case 1056:
			{
				// The card class returns an array, so it is wrapped in a list before being
				// appended.
				vtAlarms.addAll(Arrays.asList(CardFRM220_E1DATA.getDefaultAlarm(model,side)));
			}
			break;

			// Eleven entries per port for 4 ports, 44 in all.
			case 1057:
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,67,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,68,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
					// 偶数端口与奇数端口的阈值不同
					String threshold = (i%2==0)?"-14":"-20";
					String threshold2 = (i%2==0)?"-12":"-18";
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i,threshold, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i,threshold2, NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,43,i,"72", NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,44,i,"72", NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,45,i,"2", NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,46,i,"10", NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				break;

			// The same three entries as model 1053.
			case 1058:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,53,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,54,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,55,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;

			case 1059:
				// Each of the 4 ports adds 9 entries. After the loop, one card-level temperature
				// entry and one testing entry are added, for 38 in total.
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,72,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,73,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,74,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,69,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,70,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,71,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,75,i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,76,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,77,i,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// This threshold applies once per card, not per port.
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,78,1,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;

			// Nine fixed entries, all with index 1.
			case 1060:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,63,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,64,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				// Type 2 is major here, unlike the warning severity it has in the other models.
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,28,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,29,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,61,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,62,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,59,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;

			case 1061:
				// In models 1061 to 1063, type 3 is major rather than warning.
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,67,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,85,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,86,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,22,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;

			// The first four entries of model 1061, omitting its 85, 86 and 22 entries.
			case 1062:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,67,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;
			// Model 1062's list without its final testing entry, 3 entries.
			case 1063:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,67,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;


			// The 2000-series models delegate to the matching card class.
			case 2000:
				vtAlarms.addAll(Card_2000EAS_4F.getDefaultAlarms(model, side));
				break;
			case 2001:
				vtAlarms.addAll(Card_2000EAS_2.getDefaultAlarms(model, side));
				break;
			case 2002:
				vtAlarms.addAll(Card_2000EAS_1.getDefaultAlarms(model, side));
				break;

			// An unknown model falls through to here and yields an empty, non-null vector, not an
			// error.
			default:
				// Model numbers with no case leave vtAlarms empty.
				break;
		}
		return vtAlarms;
	}

	//////////////////////////////// alarm ////////////////////////////////
	public Vector<NMSDeviceAlarmImpl> getAlarms(int agentId){
		// Returns every stored alarm row of the agent, across all racks, slots and sides.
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
			// Any row that fails to parse discards the whole list and returns null without showing
			// the error.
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
				// Any text other than 0 counts as enabled, including the empty string dbQuery
				// gives for a NULL column.
				alarm.isEnable = !result[i][indexEnable].equals("0");
				alarm.modelId = Integer.parseInt(result[i][indexTemplate]);

				vtAlarms.add(alarm);
			}
		} catch (Exception e) {
			return null;
		}
		return vtAlarms;
	}
	
	/**
	 * The template id column is read by its own name, while the other columns share the Alarm_*
	 * names used for device alarms.
	 */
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
		// Returned as an array, whereas getAlarms returns the Vector itself.
		return template.toArray( new NMSTemplateAlarmImpl[template.size()] );
	}
	
	public boolean addDeviceAlarm(NMSDeviceAlarmImpl alarm){
		// Ten values in the order the addAlarm procedure takes them. The boolean goes in as 1 or
		// 0.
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
	
	/**
	 * The location fields, type and index are sent with the new values. modelId is not sent,
	 * unlike in addDeviceAlarm.
	 */
	public boolean editDeviceAlarm(NMSDeviceAlarm alarm){
		Object[] params = {
				alarm.agentId,alarm.rack,alarm.slot,alarm.side,alarm.type,
				alarm.idx,alarm.param,alarm.severity,alarm.isEnable?1:0};
		String sqlstr = DbSql.formatProcedureSql("editAlarm",params);		
		return dbExecute(sqlstr);		
	}
	
	/**
	 * Template alarms are addressed by template id, side, type and index, with no agent or rack.
	 */
	public boolean editTemplateAlarm(NMSTemplateAlarm alarm){
		Object[] params = {
				alarm.id,alarm.side,alarm.type,
				alarm.idx,alarm.param,alarm.severity,alarm.isEnable?1:0};
		String sqlstr = DbSql.formatProcedureSql("editTemplateAlarm",params);		
		return dbExecute(sqlstr);		
	}
	
	/**
	 * No rack, slot or side is sent. The agent id, model id, type and index go to the procedure
	 * with the new values.
	 */
	public boolean globalEditAlarm(int agtId,NMSDeviceAlarm alarm){
		Object[] params = {
				agtId,alarm.modelId,alarm.type,
				alarm.idx,alarm.param,alarm.severity,alarm.isEnable?1:0};
		String sqlstr = DbSql.formatProcedureSql("globalEditAlarm",params);		
		return dbExecute(sqlstr);		
	}
	
	/**
	 * Every other key field is sent as -1. addAgent, editAgent and setDevice call this before they
	 * re-add the default alarms.
	 */
	private boolean deleteAlarm(int agentId){
		return deleteAlarm(agentId,-1,-1,-1,-1,-1);
	}
	
	public boolean deleteAlarm(int agentId,int rack,int slot,int side){
		// type and idx are sent as -1, and only the location fields are given.
		return deleteAlarm(agentId,rack,slot,side,-1,-1);
	}

	/**
	 * A failed call returns false and nothing else is done.
	 */
	public boolean deleteAlarm(int agentId,int rack,int slot,int side,int type,int idx){
		Object[] params = {agentId,rack,slot,side,type,idx};
		String sqlstr = DbSql.formatProcedureSql("deleteAlarm",params);
		if(!dbExecute(sqlstr)) return false;
		return true;
	}
	
	////////////////////////////////   user  ////////////////////////////////
	public boolean addUser(DbData.DbDataClient description, String roleIds){
		// roleIds is one string built by the caller. loginRadius, for example, passes the role
		// number followed by a comma, such as 3,.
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
	
	/**
	 * Same fields as addUser, with the client's database id first to select the row.
	 */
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
	
	/**
	 * Runs the deleteClient procedure through execute, which is what dbExecute calls as well.
	 */
	public boolean deleteUser(String clientDbId){
		Object[] params = {clientDbId};
		String sqlstr = DbSql.formatProcedureSql("deleteClient",params);
		return execute(sqlstr);
	}
	
	/**
	 * Each client also loads its roles through addRolesByCleintId, which is handed this driver and
	 * so runs more queries per client.
	 */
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
	
	/**
	 * Only an id that parses as an integer reaches the SQL text. Anything else returns null
	 * without a query.
	 */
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
	
	/**
	 * String.valueOf turns a null name into the text null, which is then looked up like any other
	 * name.
	 */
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
	
	/**
	 * Returns -1 for an unknown user and for a wrong password alike, so the caller cannot tell the
	 * two apart.
	 */
	private int getUserPrivilege1(String username, String password){
		DbData.DbDataClient clientDescr = getUserByName(username);
		if (clientDescr == null)
			return -1;
		// Plain string comparison between the stored password and the one given.
		if (! clientDescr.password.equals(password))
			return -1;
		
		return clientDescr.getPrivilege();
	}
	
	/**
	 * Sorted by name. No header is requested, so every row is a name and the array starts at index
	 * 0.
	 */
	public String[] getUserNames(){
		String sqlstr = 
				"SELECT " + DbSql.Client_name + " FROM " + "client"
				+ "  ORDER BY " + DbSql.Client_name;
		// An empty table and a failed query both give null.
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
		// ACL rows are addressed by user name, IP and MAC. editUserACL passes the old three to
		// find the row and the new IP and MAC to set.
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
		// Removes every ACL row through a procedure that takes no arguments.
		String sqlstr = DbSql.formatProcedureSql("deleteAllClientACL",null);
		return dbExecute(sqlstr);
	}

	public boolean isMatchUserACL(String name,String ip,String mac){
		// Fetches every ACL row of the named user and does the matching in Java rather than in
		// SQL.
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
		
		// hasColumnHeader was false, so row 0 is already data.
		for (int i = 0; i < result.length; i++){
			String aclIp = result[i][1];
			String aclMac = result[i][2];
			// IP matching is left to InputChecker.isMatchACLIP. An empty stored MAC accepts any
			// MAC, and otherwise the MAC must match ignoring case.
			if (InputChecker.isMatchACLIP(aclIp,ip)){
				if (aclMac.equals("") || aclMac.equalsIgnoreCase(mac))
					return true;
			}
		}
		return false;
	}
	
	/////////////////////////////////   role  ////////////////////////////////
	private DbData.DbDataUserRole[] getRoleDescriptors(String sqlstr){
		// Each role runs one more query for its users, so n roles cost n + 1 queries.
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
	/**
	 * String.valueOf makes a null id into the text null, which fails to parse and gives null.
	 * Spaces around a number are trimmed, so " 12" becomes 12.
	 */
	private static String toIdLiteral(String id){
		try {
			return String.valueOf(Integer.parseInt(String.valueOf(id).trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public DbData.DbDataUserRole getRole(String id){
		// Only the parsed integer reaches the SQL text. For example 12a gives null without a
		// query.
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
		// Counts clients with this name. A name with no client row is not logged, and the method
		// still reports success.
		String[][] t=dbQuery("select count(id) from client where name='"+String.valueOf(workerName).replace("'", "''") +"'");
		// Row 0 is the header, so the count is at [1][0].
		String r=t[1][0].toString();
		if(r.equals("0"))
			return true;
		String time = TimeHelper.getCurrentTime();
		// Five values in the order addUserActionLog(Object[]) passes them on: time, worker,
		// classify id, action id and the worker's IP as content.
		Object[] params = {time, workerName,
				Language.getClientActClassifyByActCode(actionId), actionId, workerIP};
		return addUserActionLog(params);
	}
	
	public boolean addLog_ConfigParam(String workerName, int agentDbId,
			String actionMessage){
		// The action is fixed to ClientActCodeConfigParam, and its classify id is looked up from
		// that code.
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
		// Content carries two code:value pairs joined by a comma, first the node and then the
		// location.
		String content = Language.ClientActContentCodeNode.id + ":" + agentDbId
				+ "," + Language.ClientActContentCodeLocation.id + ":" + location;
		Object[] params = {time, workerName, classifyId, actionId, content};
		return addUserActionLog(params);
	}
	
	public boolean addUserActionLog(String username, int actionId, String content){
		// Fills in the current time and the classify id derived from actionId, then uses the
		// shared insert.
		int classifyId = Language.getClientActClassifyByActCode(actionId);
		Object[] params = {TimeHelper.getCurrentTime(), 
				username, classifyId, actionId, content};
		return addUserActionLog(params);
	}

	public boolean addUserActionLog(Object[] params){
		String sqlstr = DbSql.formatProcedureSql("addClientActionLog",params);
		// Success needs exactly a header plus one data row. Any other shape counts as failure.
		String[][] result = dbQuery(sqlstr);
		if (result == null){
			return false;
		} else if (result.length != 2){
			return false;
		}
		return true;
	}
	
	public void addAlarmLog(int id,NMSAlarmEventImpl[] alarms){
		// Without a license nothing is logged and no event gets a dbId.
		if (ServerFrame.getLicense() == null)
			return;

		int count = 0;
		// In evaluation mode the table's row count is read once and then increased per alarm, so
		// the rules below see a running count.
		if (ServerFrame.getLicense().isEvaluation()){
			count = dbTableRowCount("alarmLog");
			if (count == -1)
				return;
		}
		for (NMSAlarmEventImpl alarm : alarms) {
			String time = alarm.time;
			String location = alarm.location;
			String severity = alarm.severity;
			// A testing severity is stored as warning. Every other severity is stored as given.
			if (severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.id+""))
				severity = NMSAlarmEventImpl.SEVERITY_WARNING.id+"";

			String msg = null;

			if (ServerFrame.getLicense().isEvaluation()){
				int record = License.getEvaluationRecord();
				int mask = License.getEvaluationMaskRow();

				count++;
				// Example with record 1000 and mask 10: from the 1000th row on, every message
				// becomes the AlarmMsg90 marker, and below that every tenth row, such as the
				// 990th, gets the AlarmMsg44 marker instead of its text.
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
	        // A failed insert ends the method, so later alarms in the array are not written and
	        // keep their old dbId.
	        if (result == null || result.length != 2)
	            return;
	        try {
	        	// The new row id is kept on the event. editAlarmLog(NMSAlarmEventImpl[], String)
	        	// later uses it to set the clear time.
	        	alarm.dbId = Integer.parseInt(result[1][0]);
	        } catch (Exception e){
	        	e.printStackTrace();
	        }
		}
	}
	
	
	// the servant line's events (NMSAgentImpl): inserted one by one, the new row id kept in each event
	public boolean addAlarmLog(int id, com.zaldatro.nms.servant.NMSAlarmEventImpl[] alarms){
		// Same rules as the overload above for the other NMSAlarmEventImpl class. This one returns
		// false on the first failure instead of stopping silently.
		if (ServerFrame.getLicense() == null)
			return false;
		int count = 0;
		if (ServerFrame.getLicense().isEvaluation()){
			count = dbTableRowCount("alarmLog");
			if (count == -1)
				return false;
		}
		for (com.zaldatro.nms.servant.NMSAlarmEventImpl alarm : alarms) {
			String severity = alarm.severity.equals(com.zaldatro.nms.servant.NMSAlarmEventImpl.SEVERITY_TESTING.id+"")?
					com.zaldatro.nms.servant.NMSAlarmEventImpl.SEVERITY_WARNING.id+"" : alarm.severity;
			String msg = alarm.message;
			if (ServerFrame.getLicense().isEvaluation()){
				int record = License.getEvaluationRecord();
				int mask = License.getEvaluationMaskRow();
				count++;
				if (record != 0 && count >= record)
					msg = "[" + Language.AlarmMsg90.id + "]";
				else if (mask != 0 && count % mask == 0)
					msg = "[" + Language.AlarmMsg44.id + "]";
			}
			Object[] params = {id, alarm.time, alarm.location, severity, msg};
			String[][] result = dbQuery(DbSql.formatProcedureSql("addAlarmLog",params));
			if (result == null || result.length != 2)
				return false;
			try {
				alarm.dbId = Integer.parseInt(result[1][0]);
			} catch (Exception e){
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
	
	public boolean editAlarmLog(ClientSession client, int dbId, boolean isAck){
		// The acknowledging user's name and the current time are sent with the flag as 1 or 0.
		Object[] params = {client.username, dbId, isAck?1:0, TimeHelper.getCurrentTime()};
		String sql = DbSql.formatProcedureSql("editAlarmLogAck", params);
		String[][] rs = dbQuery(sql);
		if (rs == null || rs.length < 2)
			return false;

		try {
			NMSAlarmEventImpl alarmEvent = new NMSAlarmEventImpl();
			// The procedure returns the updated log row. Its id, agent id and ack flag are enough
			// to rebuild the event for the polled agent.
			alarmEvent.dbId = Integer.parseInt(rs[1][getColumnIndex(rs[0], DbSql.AlarmLog_id)]);
			alarmEvent.agentDbId = Integer.parseInt(rs[1][getColumnIndex(rs[0], DbSql.AlarmLog_agent_id)]);
			alarmEvent.isAck = rs[1][getColumnIndex(rs[0], DbSql.AlarmLog_ack)].equals("1");
			
			NMSAgentImpl agent;
			agent = ServerFrame.getBroker().getPolledAgent(alarmEvent.agentDbId);
			// An agent that is not being polled has no events in memory to update, so the database
			// change alone counts as success.
			if (agent == null)
				return true;
			
			agent.ackAlarmEvent(alarmEvent, client);
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}
		
        return true;
	}

	public void editAlarmLog(NMSAlarmEventImpl[] alarms, String clearTime) {
		for (NMSAlarmEventImpl alarm : alarms) {
			// Each alarm's dbId selects its log row. Results are ignored, so one failed update
			// does not stop the rest.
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
		// Same evaluation counting as addAlarmLog, but for one trap, with the replacement text
		// taken from Language.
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

		// The agent id, both time values, the specific type and the message go to addTrapLog in
		// that order.
		Object[] params = new Object[] { trap.agentDbId, trap.time, trap.timestamp, trap.specificType, msg };
		String sql = DbSql.formatProcedureSql("addTrapLog", params);
		String[][] result = dbQuery(sql);
		if ((result == null) || (result.length != 2)) {
			return;
		}

		try {
			// The new row id is kept on the trap for later acknowledgement.
			trap.dbId = Integer.parseInt(result[1][0]);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean editTrapLog(String workerName, int id, boolean isAck) {
		// The ack flag goes in as 1 or 0 together with the worker name and the current time.
		Object[] params = new Object[] { workerName, id, isAck ? 1 : 0, TimeHelper.getCurrentTime() };
		String sql = DbSql.formatProcedureSql("editTrapLog", params);
		return execute(sql);
	}

	public Inventory[] getInventory(int device) {

		// The device number is formatted into a quoted literal. Being an int, it carries no quotes
		// of its own.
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
				// Status is stored as localized text, so it is compared with Language.Offline. Any
				// other text, including an empty one, counts as 1.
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

		// Status is written as the Language Offline or Online text, not as a number. getInventory
		// turns it back into 0 or 1.
		String sql = String.format("INSERT INTO inventoryListByServer(agent_id, location, type, hw, fw, sn, alias, status, date) VALUES('%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s', '%s')", device, escapeSqlLiteral(location), escapeSqlLiteral(type), escapeSqlLiteral(hw), escapeSqlLiteral(fw), escapeSqlLiteral(sn), escapeSqlLiteral(alias), status == 0 ? Language.Offline : Language.Online, TimeHelper.getCurrentTime());
		// The SELECT appended to the same batch looks up the id of the row for this agent and
		// location.
		sql += String.format("\nSELECT id FROM inventoryListByServer WHERE agent_id='%s' AND location='%s'", device, escapeSqlLiteral(location));
		String[][] rs = dbQuery(sql);
		if (rs == null) {
			return -1;
		}

		// rs[1] is the first data row after the header.
		return Integer.parseInt(rs[1][0]);
	}

	public void setInventory(int id, int status) {

		// Inventory.getStatusName gives the stored text for the status number.
		String sql = String.format("UPDATE inventoryListByServer SET status='%s' WHERE id='%s'", Inventory.getStatusName(status), id);
		execute(sql);
	}

	public boolean setInventory(int id, String identity, String remark) {

		// identity and remark are escaped and go into the userId and remark1 columns.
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
		// Without a WHERE clause this marks every inventory row as offline.
		String sql = String.format("UPDATE inventoryListByServer SET status='%s'", Inventory.getStatusName(0));
		execute(sql);
	}

	public void setInventoryOff(int device) {

		String sql = "UPDATE inventoryListByServer SET status='%s' WHERE agent_id='%s'";
		// Marks only the rows of one agent as offline.
		execute(String.format(sql, Inventory.getStatusName(0), device));
	}

	public boolean deleteInventory(int id) {

		String sql = String.format("DELETE FROM inventoryListByServer WHERE id='%s'", id);
		return execute(sql);
	}

	public int addOIDMonitoredList(int profileId, String profileName, int interval, int agentId, String oidNum, String oidName, String remark) {

		// The procedure's first returned value is the new list id. A value that does not parse
		// leaves 0.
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
			// The edit procedure returns the previous interval, which the caller receives. 0 is
			// returned when it does not parse.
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
		// Every event is cast to NMSSystemEvent and NMSSystemEventImpl, so the message must carry
		// only system events.
		for (NMSEvent event : message.events) {
			NMSSystemEvent systemEvent = (NMSSystemEvent)event;
			String value = null;
			// An empty key stores the value alone. Otherwise the stored text is key:value, for
			// example cpu:45.
			if (systemEvent.key.equalsIgnoreCase("")) {
				value = ((NMSSystemEventImpl)systemEvent).value;
			}
			else {
				value = systemEvent.key + ":" + ((NMSSystemEventImpl)systemEvent).value;
			}
			Object[] params = new Object[] { id, message.time, value };
			String sql = DbSql.formatProcedureSql("addPmLog", params);
			String[][] result = dbQuery(sql);
			// The first failed insert stops the loop, and later events are not written.
			if ((result == null) || (result.length != 2)) {
				return;
			}
		}
	}

	public NMSAlarmHistory getAlarmHistory(int device, int rack, int slot, int side, int severity, int ack, int period, int count) {
		// begin and end bound the period chosen by period and count. Rows match when time_begin is
		// at or after begin and before end.
		String begin = TimeHelper.getPeriodBegin(period, count);
		String end = TimeHelper.getPeriodEnd(period, begin);
		String location = getAlarmHistoryLocation(rack, slot, side);
		// The subquery in the select list fetches the acknowledging user's name from client. The
		// device is an int placed straight into the text.
		String sql = String.format("SELECT id, time_begin, time_end, location, severity, message, ack, time_ack, 'user'=(SELECT c.name FROM client c WHERE c.id=a.client_id) FROM alarmLog a WHERE agent_id=%s ", device);
		// Each filter is added only when its argument is not -1, so -1 means no filter on that
		// field.
		sql += (location == null) ? "" : String.format("AND %s ", location);
		sql += (severity == -1) ? "" : String.format("AND severity=%s ", severity);
		sql += (ack == -1) ? "" : String.format("AND ack=%s ", ack);
		sql += String.format("AND time_begin>='%s' AND time_begin<'%s'", begin, end);
		sql += " ORDER BY time_begin";

		String[][] rs = dbQuery(sql);
		if (rs == null) {
			// A failed query gives an empty history object rather than null.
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
			// A parse error keeps the rows read so far and still returns them inside the history.
			e.printStackTrace();
		}

		NMSAlarmHistory alarm = new NMSAlarmHistoryImpl();
		alarm.begin = begin;
		alarm.end = end;
		alarm.alarms = lsAlarms.toArray(new NMSAlarmLog[0]);
		return alarm;
	}

	/**
	 * Builds a LIKE prefix on the stored location text, whose parts look like [code:value] or
	 * [code]. Null means no location filter.
	 */
	private String getAlarmHistoryLocation(int rack, int slot, int side) {
		if ((rack == -1) && (slot == -1) && (side == -1)) {
			return null;
		}

		Language.LangObject[] sides = new Language.LangObject[] {Language.AlarmLocationLocal, Language.AlarmLocationRemote, Language.AlarmLocationRemoteB, Language.AlarmLocationRemoteC, Language.AlarmLocationRemoteD};
		// ! escapes the brackets so they match literally rather than start a LIKE character class.
		// For rack 1 and slot 2 the pattern is [rack code:1][slot code:2] followed by %.
		String s1 = rack == -1 ? "" : String.format("![%s:%s!]", Language.AlarmLocationRack.id, rack);
		String s2 = slot == -1 ? "" : String.format("![%s:%s!]", Language.AlarmLocationSlot.id, slot);
		// side indexes the five side codes, so it must be between 0 and 4 when given.
		String s3 = side == -1 ? "" : String.format("![%s!]", sides[side].id);
		String s4 = String.format("![%s!]", Language.AlarmLocationRemoteA.id);
		String sql = String.format("%s LIKE '%s%s%s%%' ESCAPE '!'", DbSql.AlarmLog_location.dbName, s1, s2, s3);
		// Side 1 also matches locations with the RemoteA code in that position, joined to the
		// first pattern with OR.
		if (side == 1) {
			sql = String.format("(%s OR %s LIKE '%s%s%s%%' ESCAPE '!')", sql, DbSql.AlarmLog_location.dbName, s1, s2, s4);
		}

		return sql;
	}

	public NMSTrapHistory getTrapHistory(int device, int ack, int period, int count) {
		String begin = TimeHelper.getPeriodBegin(period, count);
		String end = TimeHelper.getPeriodEnd(period, begin);
		// Same pattern as getAlarmHistory, filtered only by ack and time.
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
		// The whole insert runs on one connection taken here. A failure closes it instead of
		// returning it to the pool.
		Connection connection = getConnection();
		/* A single 0xFF byte marks a log entry without parameter values */
		byte[] buffer = new byte[] { (byte)0xFF };
		try {
			if (vtPmParams != null) {
				String values = "";
				for (DbDataPmParameter.PmParameter param : vtPmParams) {
					// formatDataValues output is concatenated with no separator added here.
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
			
			// A prepared call is used so the binary data can be bound as a stream instead of being
			// written into SQL text.
			String sqlstr = "{call addPmParameterLog(?,?,?,?,?)}";
			PreparedStatement pst = connection.prepareStatement(sqlstr);
			pst.setInt(1, agentDbId);
			pst.setString(2, time);
			pst.setBinaryStream(3, new ByteArrayInputStream(buffer), buffer.length);
			pst.setInt(4, errCode);
			pst.setInt(5, dType);
			pst.execute();
			// releaseConnection closes the statement and puts its connection back in the pool.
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
			// A plain Statement is used here because column 3 is binary, and dbQuery would convert
			// every column to a string.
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
				// An entry of one 0xFF byte, as written for a null parameter list, leaves values
				// null.
				if (data.length > 1 && data[0] != (byte)0xFF) {
					GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(data));
					values = IOUtils.toString(new InputStreamReader(gis));
					gis.close();
				}
				
				DbDataPmParameter param = new DbDataPmParameter();
				param.agentDbId = dbId;
				param.time = time;
				// parseDataValues receives null for empty-marker entries.
				param.pmParameters = param.parseDataValues(values);
				param.type = type;
				param.errCode = errCode;
				vtPerformances.add(param);
			}
			// On success the result set, its statement and the connection go back through
			// releaseConnection.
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
		// Removes the agent's whole performance log. editAgent, editAgentPmEnable and setDevice
		// call this.
		return dbExecute(sqlstr);
	}

	public boolean deletePmParameterLogByTime(String time) {
		Object[] params = new Object[] { time };
		String sqlstr = DbSql.formatProcedureSql("deletePmParameterLogByTime", params);
		// Passes the time to deletePmParameterLogByTime. Which rows it removes is decided by that
		// procedure.
		return dbExecute(sqlstr);
	}

	public NMSTopologyImpl getTopology(int treeId) {
		Properties properties = getSysProperty();
		NMSTopologyImpl topology = new NMSTopologyImpl();
		// Each flag is true only when its property is exactly 1. The three properties must exist
		// in sysProperty.
		topology.isName = properties.get("topologyName").equals("1");
		topology.isLock = properties.get("topologyLock").equals("1");
		topology.isLink = properties.get("topologyDiscoverLink").equals("1");
		// Five separate queries fill the topology, and each one that fails gives an empty array
		// rather than null.
		topology.locations = getTopologyLocations(treeId);
		topology.devices = getTopologyDevices(treeId);
		topology.equips = getTopologyEquips(treeId);
		topology.deviceLinks = getTopologyDeviceLinks(treeId);
		topology.equipLinks = getTopologyEquipLinks(treeId);
		return topology;
	}

	/**
	 * Shared by the list and single-row lookups. A parse failure shows the error and returns an
	 * empty array.
	 */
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

	public NMSTopologyLocationImpl getTopologyLocation(int treeId, int nodeId) {
		Object[] params = { treeId, nodeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyLocation", params);
		// dbQueryRow returns null unless at least one data row came back.
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return null;
		}
		return formatTopologyLocation(result)[0];
	}

	public boolean editTopologyLocation(NMSTopologyLocation location) {
		// An empty image name is sent as NULL. The caller's object is changed in place.
		if (location.imageName.equals("")) {
			location.imageName = null;
		}
		Object[] params = { location.treeId, location.nodeId, location.imageName, location.scale, location.locationX,
				location.locationY, location.width, location.height };
		String sqlstr = DbSql.formatProcedureSql("editTopologyLocation", params);
		return dbExecute(sqlstr);
	}

	private NMSTopologyDeviceImpl[] formatTopologyDevices(String[][] result) {
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexNodeId = getColumnIndex(result[0], "node_id");
		int indexLocationX = getColumnIndex(result[0], "location_x");
		int indexLocationY = getColumnIndex(result[0], "location_y");
		int indexWidth = getColumnIndex(result[0], "width");
		int indexHeight = getColumnIndex(result[0], "height");
		try {
			Vector<NMSTopologyDeviceImpl> vtDevices = new Vector<NMSTopologyDeviceImpl>();
			// 取第0行标题，不取
			for (int i = 1; i < result.length; i++) {
				NMSTopologyDeviceImpl device = new NMSTopologyDeviceImpl();
				device.treeId = Integer.parseInt(result[i][indexTreeId]);
				device.nodeId = Integer.parseInt(result[i][indexNodeId]);
				device.locationX = Integer.parseInt(result[i][indexLocationX]);
				device.locationY = Integer.parseInt(result[i][indexLocationY]);
				device.width = Integer.parseInt(result[i][indexWidth]);
				device.height = Integer.parseInt(result[i][indexHeight]);
				vtDevices.add(device);
			}
			return vtDevices.toArray(new NMSTopologyDeviceImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyDeviceImpl[0];
		}
	}

	private NMSTopologyDeviceImpl[] getTopologyDevices(int treeId) {
		Object[] params = { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyDevices", params);
		String result[][] = dbQuery(sqlstr);
		if (result == null) {
			return new NMSTopologyDeviceImpl[0];
		}
		return formatTopologyDevices(result);
	}

	public boolean editTopologyDevice(NMSTopologyDevice device) {
		// Position and size go to the procedure in the order editTopologyDevice takes them.
		Object[] params = { device.treeId, device.nodeId, device.locationX,
				device.locationY, device.width, device.height };
		String sqlstr = DbSql.formatProcedureSql("editTopologyDevice", params);
		return dbExecute(sqlstr);
	}

	private NMSTopologyEquipImpl[] formatTopologyEquips(String[][] result) {
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexName = getColumnIndex(result[0], "name");
		int indexNodeId = getColumnIndex(result[0], "node_id");
		int indexLocationX = getColumnIndex(result[0], "location_x");
		int indexLocationY = getColumnIndex(result[0], "location_y");
		int indexWidth = getColumnIndex(result[0], "width");
		int indexHeight = getColumnIndex(result[0], "height");
		try {
			Vector<NMSTopologyEquipImpl> vtEquipments = new Vector<NMSTopologyEquipImpl>();
			// 取第一行标题，不取
			for (int i = 1; i < result.length; i++) {
				NMSTopologyEquipImpl equip = new NMSTopologyEquipImpl();
				equip.treeId = Integer.parseInt(result[i][indexTreeId]);
				equip.name = result[i][indexName];
				equip.nodeId = Integer.parseInt(result[i][indexNodeId]);
				equip.locationX = Integer.parseInt(result[i][indexLocationX]);
				equip.locationY = Integer.parseInt(result[i][indexLocationY]);
				equip.width = Integer.parseInt(result[i][indexWidth]);
				equip.height = Integer.parseInt(result[i][indexHeight]);
				vtEquipments.add(equip);
			}
			return vtEquipments.toArray(new NMSTopologyEquipImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyEquipImpl[0];
		}
	}

	private NMSTopologyEquipImpl[] getTopologyEquips(int treeId) {
		Object[] params = { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyEquips", params);
		// dbQueryRow gives null when there are no equipment rows, which becomes an empty array
		// here.
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return new NMSTopologyEquipImpl[0];
		}
		return formatTopologyEquips(result);
	}

	public boolean addTopologyEquip(int treeId, int nodeId, String name,
			int locationX, int locationY, String username) {
		Object[] params = { treeId, nodeId, name, locationX, locationY,
				TimeHelper.getCurrentTime(), username };
		String sqlstr = DbSql.formatProcedureSql("addTopologyEquip", params);
		return dbExecute(sqlstr);
	}

	public boolean editTopologyEquip(NMSTopologyEquip equip) {
		Object[] params = { equip.treeId, equip.nodeId, equip.name,
				equip.locationX, equip.locationY, equip.width, equip.height };
		String sqlstr = DbSql.formatProcedureSql("editTopologyEquip", params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyEquip(int treeId, int nodeId, String name) {
		Object[] params = { treeId, nodeId, name };
		String sqlstr = DbSql.formatProcedureSql("deleteTopologyEquip", params);
		return dbExecute(sqlstr);
	}

	private NMSTopologyDeviceLinkImpl[] formatTopologyDeviceLinks(
			String[][] result) {
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexNodeId1 = getColumnIndex(result[0], "node_id1");
		int indexNodeId2 = getColumnIndex(result[0], "node_id2");
		int indexInterface1 = getColumnIndex(result[0], "interface1");
		int indexInterface2 = getColumnIndex(result[0], "interface2");
		try {
			Vector<NMSTopologyDeviceLinkImpl> vtLinks = new Vector<NMSTopologyDeviceLinkImpl>();
			// 取第一行标题，不取
			for (int i = 1; i < result.length; i++) {
				NMSTopologyDeviceLinkImpl link = new NMSTopologyDeviceLinkImpl();
				link.treeId = Integer.parseInt(result[i][indexTreeId]);
				link.nodeId1 = Integer.parseInt(result[i][indexNodeId1]);
				link.nodeId2 = Integer.parseInt(result[i][indexNodeId2]);
				link.interface1 = result[i][indexInterface1];
				link.interface2 = result[i][indexInterface2];
				vtLinks.add(link);
			}
			return vtLinks.toArray(new NMSTopologyDeviceLinkImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyDeviceLinkImpl[0];
		}
	}

	private NMSTopologyDeviceLinkImpl[] getTopologyDeviceLinks(int treeId) {
		Object[] params = { treeId };
		String sqlstr = DbSql.formatProcedureSql("getTopologyDeviceLinks",
				params);
		String result[][] = dbQuery(sqlstr);
		if (result == null) {
			return new NMSTopologyDeviceLinkImpl[0];
		}
		return formatTopologyDeviceLinks(result);
	}

	public void addTopologyDeviceLink(int node1, String interface1, int node2,
			String interface2) {
		// Both endpoints' existing links on these interfaces are removed first, so each interface
		// ends up in at most one link. A failed delete stops the add.
		if (!deleteTopologyDeviceLink(node1, interface1)) {
			return;
		}
		if (!deleteTopologyDeviceLink(node2, interface2)) {
			return;
		}
		// Finds every tree that contains both devices. The link is added once for each such tree.
		String sql1 = "SELECT t1.tree_id "
				+ "FROM (SELECT tree_id FROM topologyDevice WHERE node_id=%s) t1, "
				+ "(SELECT tree_id FROM topologyDevice WHERE node_id=%s) t2 "
				+ "WHERE t1.tree_id=t2.tree_id";
		String[][] rs = dbQuery(String.format(sql1, node1, node2));
		if (rs == null) {
			return;
		}
		try {
			// Row 0 is the header, so tree ids start at row 1. A parse error stops the loop and is
			// only printed.
			for (int i = 1; i < rs.length; i++) {
				addTopologyDeviceLink(Integer.parseInt(rs[i][0]), node1,
						interface1, node2, interface2);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean addTopologyDeviceLink(int treeId, int nodeId1,
			String interface1, int nodeId2, String interface2) {
		Object[] params = { treeId, nodeId1, interface1, nodeId2, interface2 };
		String sqlstr = DbSql
				.formatProcedureSql("addTopologyDeviceLink", params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyDeviceLink(Integer treeId, int nodeId1,
			String interface1) {
		Object[] params = { treeId, nodeId1, interface1 };
		String sqlstr = DbSql.formatProcedureSql("deleteTopologyDeviceLink",
				params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyDeviceLink(int node, String interface1) {
		// Removes any link that has this node and interface on either end.
		String sql = "DELETE FROM topologyDeviceLink "
				+ "WHERE (node_id1=? AND interface1=?) "
				+ "OR (node_id2=? AND interface2=?)";
		Connection conn = getConnection();
		try {
			PreparedStatement pst = conn.prepareStatement(sql);
			pst.setInt(1, node);
			pst.setString(2, interface1);
			pst.setInt(3, node);
			pst.setString(4, interface1);
			pst.execute();
			releaseConnection(pst);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}

	public boolean deleteTopologyDeviceLink(int nodeId) {
		// A null tree and a null interface are sent with the node id.
		return deleteTopologyDeviceLink(null, nodeId, null);
	}

	private NMSTopologyEquipLinkImpl[] formatTopologyEquipLinks(String[][] result) {
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexNodeId1 = getColumnIndex(result[0], "node_id1");
		int indexInterface1 = getColumnIndex(result[0], "interface1");
		int indexNodeId2 = getColumnIndex(result[0], "node_id2");
		int indexName2 = getColumnIndex(result[0], "name2");
		try {
			Vector<NMSTopologyEquipLinkImpl> vtLinks = new Vector<NMSTopologyEquipLinkImpl>();
			// 取第一行标题，不取
			for (int i = 1; i < result.length; i++) {
				NMSTopologyEquipLinkImpl link = new NMSTopologyEquipLinkImpl();
				link.treeId = Integer.parseInt(result[i][indexTreeId]);
				link.nodeId1 = Integer.parseInt(result[i][indexNodeId1]);
				link.interface1 = result[i][indexInterface1];
				link.nodeId2 = Integer.parseInt(result[i][indexNodeId2]);
				link.name2 = result[i][indexName2];
				vtLinks.add(link);
			}
			return vtLinks.toArray(new NMSTopologyEquipLinkImpl[0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return new NMSTopologyEquipLinkImpl[0];
		}
	}

	public NMSTopologyEquipLinkImpl[] getTopologyEquipLinks(int treeId) {
		Object[] params = { treeId };
		String sqlstr = DbSql
				.formatProcedureSql("getTopologyEquipLinks", params);
		// Parsed by formatTopologyEquipLinks. A failed query gives an empty array.
		String[][] result = dbQuery(sqlstr);
		if (result == null) {
			return new NMSTopologyEquipLinkImpl[0];
		}
		return formatTopologyEquipLinks(result);
	}

	public boolean addTopologyEquipLink(int treeId, int nodeId1,
			String interface1, int nodeId2, String equipName) {
		Object[] params = { treeId, nodeId1, interface1, nodeId2, equipName };
		String sqlstr = DbSql.formatProcedureSql("addTopologyEquipLink",
				params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyEquipLink(Integer treeId, int nodeId1,
			String interface1) {
		Object[] params = { treeId, nodeId1, interface1 };
		String sqlstr = DbSql.formatProcedureSql("deleteTopologyEquipLink",
				params);
		return dbExecute(sqlstr);
	}

	public boolean deleteTopologyEquipLink(int nodeId) {
		// A null tree and a null interface are sent with the node id, as for device links.
		return deleteTopologyEquipLink(null, nodeId, null);
	}

	public NMSImageImpl getImage(String name) {
		Object[] params = { name };
		String sql = DbSql.formatProcedureSql("getImage", params);
		// Read through a ResultSet because the image data column is binary.
		ResultSet rs = executeQuery(sql);
		if (rs == null) {
			return null;
		}
		NMSImageImpl image = new NMSImageImpl();
		try {
			// Only the first row is read. The four columns are name, size, date and data, by
			// position.
			rs.next();
			image.name = rs.getString(1);
			image.size = rs.getInt(2);
			image.date = rs.getString(3);
			image.data = rs.getBytes(4);
			releaseConnection(rs);
			return image;
		} catch (SQLException e) {
			e.printStackTrace();
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	public NMSImageImpl[] getImageInfos() {
		String sql = DbSql.formatProcedureSql("getImageInfos", null);
		String[][] rs = dbQuery(sql);
		if (rs == null) {
			return new NMSImageImpl[0];
		}
		// Only name, size and date are read here. The image bytes are fetched one at a time
		// through getImage.
		int indexName = getColumnIndex(rs[0], "name");
		int indexSize = getColumnIndex(rs[0], "size");
		int indexDate = getColumnIndex(rs[0], "date");
		ArrayList<NMSImageImpl> ls = new ArrayList<NMSImageImpl>();
		for (int i = 1; i < rs.length; i++) {
			NMSImageImpl image = new NMSImageImpl();
			image.name = rs[i][indexName];
			image.size = Integer.parseInt(rs[i][indexSize]);
			image.date = rs[i][indexDate];
			ls.add(image);
		}
		return ls.toArray(new NMSImageImpl[0]);
	}

	public boolean addImage(String name, int size, byte[] data) {
		// The name is encoded with Encoder.encodeUnicode before binding, the same encoding every
		// SQL text in this class gets.
		name = Encoder.encodeUnicode(name);
		Connection conn = getConnection();
		try {
			String sql = "{call addImage(?,?,?,?)}";
			PreparedStatement pst = conn.prepareStatement(sql);
			pst.setString(1, name);
			pst.setInt(2, size);
			pst.setString(3, TimeHelper.getCurrentTime());
			pst.setBinaryStream(4, new ByteArrayInputStream(data), data.length);
			pst.execute();
			releaseConnection(pst);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}

	public boolean deleteImage(String name) {
		Object[] params = { name };
		String sql = DbSql.formatProcedureSql("deleteImage", params);
		return dbExecute(sql);
	}

	public boolean setWorkerProperties(String name, int delayread,
			int scanningperiod) {
		// The stored template must hold at least three '?' after position 0. Text after the third
		// is dropped.
		String buffer = procedures.getProperty("setWorkerProperties");
		int i = 0;

		// fill the '?' placeholders of the stored statement one by one
		String _query = buffer.substring(0, i = buffer.indexOf("?", 1));
		// A null name becomes the text null inside quotes. Other names have their quotes doubled.
		_query += "'" + (name == null ? null : name.replace("'", "''")) + "'";
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += delayread;
		_query += buffer.substring(i + 1, i = buffer.indexOf("?", i + 1));
		_query += scanningperiod;

		// The result of execute is ignored, so true is returned even when the update failed.
		execute(_query);

		return true;

	}

	public NMSNodeItemImpl addTree(String workerName, String name, int type) {
		Object[] params = { workerName, name, type };
		String sql = DbSql.formatProcedureSql("addTree", params);
		String[][] result = dbQuery(sql);
		if (result == null) {
			return null;
		}
		try {
			String[] rowHeader = result[0];
			// The addTree procedure returns the new node's id, tree id, name and type in one row.
			int indexDbId = getColumnIndex(rowHeader, "dBId");
			int indexTreeId = getColumnIndex(rowHeader, "treeId");
			int indexName = getColumnIndex(rowHeader, "name");
			int indexTypeId = getColumnIndex(rowHeader, "typeId");

			NMSNodeItemImpl item = new NMSNodeItemImpl();
			item.nodeDBId = Integer.parseInt(result[1][indexDbId]);
			item.treeDBId = Integer.parseInt(result[1][indexTreeId]);
			item.nodeName = result[1][indexName];
			item.nodeTypeId = Integer.parseInt(result[1][indexTypeId]);
			return item;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return null;
		}
	}

	public boolean deleteTree(String workerName, int treeId) {
		Object[] params = { workerName, treeId, TimeHelper.getCurrentTime() };
		String sql = DbSql.formatProcedureSql("deleteTree", params);
		String[][] result = dbQuery(sql);
		if (result == null) {
			return false;
		}
		try {
			// The procedure signals success with 0 in the first column. Any other number gives
			// false.
			if (Integer.parseInt(result[1][0]) == 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			return false;
		}
	}

	public int getUserTree(String username) {
		String[][] rs = dbQuery(DbSql.formatProcedureSql("getUserTree",
				new String[] { username }));
		if (rs == null || rs.length < 2) {
			return -1;
		}
		int id = Integer.parseInt(rs[1][0]);
		// A stored default tree of 0 becomes -1, the same value as a failed lookup.
		return id == 0 ? -1 : id;
	}

	public void setUserTree(String username, int id) {
		Connection conn = getConnection();
		try {
			PreparedStatement pst = conn
					.prepareStatement("UPDATE client SET default_tree=? WHERE name=?");
			pst.setInt(1, id);
			pst.setString(2, username);
			pst.execute();
			releaseConnection(pst);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
		}
	}

	public int addTreeNode(String workerName, int treeId, int parentId,
			String name) {
		Object[] params = { workerName, treeId, parentId, name };
		String sqlstr = DbSql.formatProcedureSql("addTreeNode", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return -1;
		}
		// The first value of the returned row is the new node's id.
		return Integer.parseInt(result[1][0]);
	}

	public boolean addTreeNodeProduct(String workerName, int treeId,
			int nodeId, int productTreeId, int productNodeId) {
		Object[] params = { workerName, treeId, nodeId, productTreeId,
				productNodeId };
		String sqlstr = DbSql.formatProcedureSql("addTreeNodeFromProduct",
				params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return false;
		}
		// -1 in the first column means the procedure did not add the node.
		if (Integer.parseInt(result[1][0]) == -1) {
			return false;
		} else {
			return true;
		}
	}

	public boolean editTreeNode(String workerName, int treeId, int nodeId,
			String name) {
		Object[] params = { workerName, treeId, nodeId, name };
		String sqlstr = DbSql.formatProcedureSql("editTreeNode", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return false;
		}
		// Compared as text here, although the other tree methods parse the value as an integer.
		if (result[1][0].equals("-1")) {
			return false;
		} else {
			return true;
		}
	}

	public boolean editTreeNodeRole(int nodeId, String roleIds) {
		Object[] params = { nodeId, roleIds };
		// roleIds is one string handed to the editRoleAccess procedure unchanged.
		String sqlstr = DbSql.formatProcedureSql("editRoleAccess", params);
		return dbExecute(sqlstr);
	}

	public NMSTreeNodeImpl getTreeNode(int treeId, int nodeId) {
		Object[] params = { treeId, nodeId };
		String sqlstr = DbSql.formatProcedureSql("getTreeNode", params);
		String[][] result = dbQueryRow(sqlstr);
		if (result == null) {
			return null;
		}
		// 返回的二维数组的第一位是与col名称相对应的代号，需要在此处将名称转成代号
		// 解析列代码
		int indexTreeId = getColumnIndex(result[0], "tree_id");
		int indexParentId = getColumnIndex(result[0], "parent_id");
		// child_id is the node's own id, and parent_id is its parent.
		int indexId = getColumnIndex(result[0], "child_id");
		int indexIndex = getColumnIndex(result[0], "idx");
		int indexName = getColumnIndex(result[0], "name");
		int indexTypeId = getColumnIndex(result[0], "type_id");
		try {
			NMSTreeNodeImpl node = new NMSTreeNodeImpl();
			node.treeId = Integer.parseInt(result[1][indexTreeId]);
			node.id = Integer.parseInt(result[1][indexId]);
			node.parentId = Integer.parseInt(result[1][indexParentId]);
			node.index = Integer.parseInt(result[1][indexIndex]);
			node.name = result[1][indexName];
			node.typeId = Integer.parseInt(result[1][indexTypeId]);
			return node;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Passes rootId as the only argument to the getTreeCreator procedure and returns the rows from
	 * dbQueryRow.
	 */
	public String[][] getTreeCreator(int rootId)
	{
		Object[] arr = new Object[1];
		arr[0] = rootId;
		String sqlstr = DbSql.formatProcedureSql("getTreeCreator",arr);
		return this.dbQueryRow(sqlstr);
	}
	
	/**
	 * Returns an empty array if the query or the row read fails, never null.
	 */
	public NMSNodeItem[] getTreeNodes(int treeDBId, String userName)
	{
		// DbSql.getTreeNodes builds the query for this tree and user. Columns are read by
		// position: id, name and type.
		ResultSet rs = executeQuery(DbSql.getTreeNodes(treeDBId, userName));
		if (rs == null)
			return new NMSNodeItem[0];					
		try
		{
			Vector<NMSNodeItemImpl> vtNodeItems = new Vector<NMSNodeItemImpl>();
			while (rs.next()) 
    	    {
    	    	int dBId = rs.getInt(1);
    	    	String nodeName = rs.getString(2);
                short 	nodeTypeId = rs.getShort(3);      
                
                // The fixed names for ids 1, 4 and 7 apply only when Version.VERSION is 4.
                if(Version.VERSION==4)
                {	                
	                if(dBId == 1)
	                	nodeName = "ACMENET";
	                else if(dBId == 4)
	                	nodeName = "ZOS";
	                else if(dBId == 7)
	                	nodeName = "ZES";
                }
                
                // Ids 21 through 999 take their name from the device type, not from the row. This
                // check runs after the version names, so it wins wherever the two ranges could
                // meet.
                if(dBId>20&&dBId<1000)
                	nodeName = NMSAgentImpl.getDeviceTypeName(dBId);
                	
                NMSNodeItemImpl nodeItem = new NMSNodeItemImpl();
                nodeItem.nodeDBId 	= dBId;
                nodeItem.nodeName 	= nodeName;
                nodeItem.nodeTypeId = nodeTypeId;
                nodeItem.treeDBId 	= treeDBId; 
                // Each node is formatted before it goes into the result.
                nodeItem.unicodeFormat();
                vtNodeItems.add(nodeItem);

            }
			NMSNodeItem[] nodeItems = new NMSNodeItem[vtNodeItems.size()];
			vtNodeItems.toArray(nodeItems);
			releaseConnection(rs);
			return nodeItems;
		}
		catch(SQLException e)
        {       
        	Debug.print(e);
        	showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new NMSNodeItemImpl[0];
        } 
      
	}
	/**
	 * Columns are read by position: parent, child, level, index. Any failure gives an empty array.
	 */
	public NMSTreeLink[] getTreeLinks(int tree_id, String userName)
	{
		// DbSql.getTreeLinks builds the query for this tree and user.
		ResultSet rs = executeQuery(DbSql.getTreeLinks(tree_id, userName));
		if (rs == null)
			return new NMSTreeLink[0];
		try
		{
			Vector<NMSTreeLinkImpl> vtTreeLinks = new Vector<NMSTreeLinkImpl>();
			
			NMSTreeLinkImpl treeLink;
			while(rs.next())
			{
				int parentId = rs.getInt(1);
				int childId = rs.getInt(2);
				int level = rs.getInt(3);
				int index = rs.getInt(4);
				
				treeLink = new NMSTreeLinkImpl();
				treeLink.parentId = parentId;
				treeLink.childId = childId;
				treeLink.level = level;
				treeLink.index = index;
				vtTreeLinks.add(treeLink);
			}
			
			if(vtTreeLinks.size()==0)
			{
				releaseConnection(rs);
				return new NMSTreeLinkImpl[0];
			}
			NMSTreeLinkImpl[] treeLinks = new NMSTreeLinkImpl[vtTreeLinks.size()];
			vtTreeLinks.toArray(treeLinks);
			releaseConnection(rs);
			return treeLinks;
		}
		catch(SQLException e)
		{
			Debug.print(e);
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new NMSTreeLink[0];
		}
	}
	
	/**
	 * Unlike getTreeNodes, this returns null, not an empty array, when the query fails or any
	 * field does not parse as an integer.
	 */
	public NMSNodeItemImpl[] getNodeNodes(int tree, int node, String user)
	{
		// tree and node are ints, so they carry no quotes. The user name is escaped.
		String[][] rs = dbQuery(String.format("EXEC getNodeNodes '%s', '%s', '%s'", tree, node, escapeSqlLiteral(user)));
		if(rs == null)
			return null;
		ArrayList<NMSNodeItemImpl> list = new ArrayList<NMSNodeItemImpl>();
		try
		{
			// Row 0 of the dbQuery result is skipped, so node rows start at index 1. A result with
			// one row gives an empty array.
			for(int i = 1; i < rs.length; i++)
			{
				NMSNodeItemImpl item = new NMSNodeItemImpl();
				item.treeDBId = tree;
				item.nodeDBId = Integer.parseInt(rs[i][0]);
				item.nodeName = rs[i][1];
				item.nodeTypeId = Integer.parseInt(rs[i][2]);
				list.add(item);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
		return list.toArray(new NMSNodeItemImpl[0]);
	}
	
	/**
	 * Returns null on query failure or parse failure, the same as getNodeNodes. Row 0 is skipped
	 * here too.
	 */
	public NMSTreeLink[] getNodeLinks(int tree, int node, String user)
	{
		// Same call shape as getNodeNodes, with the getNodeLinks procedure.
		String[][] rs = dbQuery(String.format("EXEC getNodeLinks '%s', '%s', '%s'", tree, node, escapeSqlLiteral(user)));
		if(rs == null)
			return null;
		ArrayList<NMSTreeLinkImpl> list = new ArrayList<NMSTreeLinkImpl>();
		try
		{
			for(int i = 1; i < rs.length; i++)
			{
				NMSTreeLinkImpl link = new NMSTreeLinkImpl();
				link.parentId = Integer.parseInt(rs[i][0]);
				link.childId = Integer.parseInt(rs[i][1]);
				link.level = Integer.parseInt(rs[i][2]);
				link.index = Integer.parseInt(rs[i][3]);
				list.add(link);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
		return list.toArray(new NMSTreeLink[0]);
	}
	
	/**
	 * Returns the id from the last row returned, or -1 if there are no rows or the query fails.
	 */
	public int createBatch(String worker_name, String name, int ppp, int prm) {
		// Stays -1 unless a row with an id column is read.
		int id = -1;
		String buffer = procedures.getProperty("createBatch");
		int i = 0;
		
	    // Placeholders are searched from index 1, so a '?' at position 0 is never replaced. The
	    // template needs at least four '?' or indexOf returns -1 and substring throws. Text after
	    // the fourth '?' is not copied into the query.
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    // Strings are quoted and escaped. Numbers are inserted as bare literals.
	    query += "'" + escapeSqlLiteral(worker_name) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(name) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += ppp;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += prm;
	    
		ResultSet rs = executeQuery(query);
		if (rs == null)
			return id;
		try
		{
			// Every row is read, and the last id wins.
			while (rs.next())
				id = rs.getInt("id");
			releaseConnection(rs);
			return id;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return -1;
		}
	}
	
	/**
	 * Fills six placeholders in order: worker, batch id, agent id, prop, row, value. Text after
	 * the last '?' is dropped. Returns the last "id" read, or -1.
	 */
	public int insertToBatch(String worker_name,
							 int batch_id, 
							 String agent_id, 
							 String prop,
							 String row, 
							 String val) {
		int id = -1;
		String buffer = procedures.getProperty("insertToBatch");
		int i = 0;
		
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += "'" + escapeSqlLiteral(worker_name) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += batch_id;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(agent_id) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(prop) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(row) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += "'" + escapeSqlLiteral(val) + "'";
	    
		ResultSet rs = executeQuery(query);
		if (rs == null)
			return id;
		try
		{
			while (rs.next())
				id = rs.getInt("id");
			releaseConnection(rs);
			return id;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return -1;
		}
	}

	public int runBatch(int id) {
		int resultId = -1;
		String buffer = procedures.getProperty("runBatch");
		
	    // Only the text before the first '?' is kept, followed by the id.
	    String query = buffer.substring(0, buffer.indexOf("?",1));
	    // The id is an int, so no quoting is needed.
	    query += id;
	    
		ResultSet rs = executeQuery(query);
		if (rs == null) {
			return id;
		}
		try
		{
			// If there are no rows, the result stays -1.
			while (rs.next())
				resultId = rs.getInt("id");
			releaseConnection(rs);
			return resultId;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return -1;
		}
	}
	
	
	/**
	 * Uses the getBatches template with both the worker and batch_id filled in. If several rows
	 * match, the last one becomes the batch. No rows gives null.
	 */
	public NMSBatchImpl getBatch(String worker_name, int batch_id) {
		String buffer = procedures.getProperty("getBatches");
		int i = 0;
		
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += "'" + escapeSqlLiteral(worker_name) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += batch_id;
		
	    ResultSet rs = executeQuery(query);
		if (rs == null) {
			return null;
		}		
		try
		{
			NMSBatchImpl batch = null; 
			while (rs.next()) {
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				short doit = rs.getShort("doit");
								
				// lines stays null until the loop ends. The line query below then runs for the
				// last batch only.
				batch = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, doit, null);
			}
			if (batch == null) {
				releaseConnection(rs);
				return null;
			}
			
			// The lines are fetched with a second query while this result set is still open. It is
			// released only after they are loaded.
			batch.lines = getBatchLines(batch.id);
			
			releaseConnection(rs);
			return batch;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return null;
		}
	}
	
	public NMSBatchLineImpl[] getBatchLines(int batch_id) {
		String buffer = procedures.getProperty("getBatchLines");
		
	    // The template is cut at its first '?' and batch_id is appended there.
	    String query = buffer.substring(0, buffer.indexOf("?",1));
	    // batch_id is an int appended after the cut.
	    query += batch_id;
		
	    ResultSet rs = executeQuery(query);
	    if (rs == null) {
	    	return new NMSBatchLineImpl[0];
	    }
	    try
		{
	    	Vector<Object> v = new Vector<Object>();
	    	while (rs.next()) {
	    		int id = rs.getInt("id");
	    		int ag_id = rs.getInt("ag_id");
	    		String agent_id = rs.getString("agent_id");
	    		String prop = rs.getString("prop");
	    		String row = rs.getString("row");
	    		String val = rs.getString("val");
	    		String result = rs.getString("result");

	    		v.add(new NMSBatchLineImpl(id, ag_id, agent_id, prop, row, val, result));
	    	}
	    	
	    	NMSBatchLineImpl[] lines = new NMSBatchLineImpl[v.size()];
	    	for (int j = 0; j < lines.length; j++) {
	    		lines[j] = (NMSBatchLineImpl) v.elementAt(j);
	    	}
			releaseConnection(rs);
	    	return lines;
		}
	    catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new NMSBatchLineImpl[0];
		}	
	}
	
	public NMSBatchImpl getBatchResult(String worker_name, int batch_id) {
		return null;
	}
	
	/**
	 * Uses the getBatches template with the worker and batch_id -1 filled in.
	 * The batches come back with doit 0 and no lines.
	 */
	public NMSBatchImpl[] getBatches(String worker_name) {
		String buffer = procedures.getProperty("getBatches");
		int i = 0;
		
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += "'" + escapeSqlLiteral(worker_name) + "'";
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    // -1 is appended as a bare number.
	    query += -1;
		
	    ResultSet rs = executeQuery(query);
	    if (rs == null) {
	    	return new NMSBatchImpl[0];
	    }
	    try
		{
	    	Vector<Object> v = new Vector<Object>();
	    	NMSBatchImpl batch = null;
	    	while (rs.next()) {
	    		int id = rs.getInt("id");
	    		String name = rs.getString("name");
	    		String client_name = rs.getString("worker_name");
	    		short acl = rs.getShort("acl");
	    		short ppp = rs.getShort("ppp");
	    		short prm = rs.getShort("prm");
	    		batch = new NMSBatchImpl(
				id, 
				name,
				client_name,
				acl,
				ppp,
				prm, 
				(short)0, 
				new NMSBatchLineImpl[0]
				);
				
	    		v.add(batch);
	    	}
	    	
	    	NMSBatchImpl[] batches = new NMSBatchImpl[v.size()];
	    	for (int j = 0; j < v.size(); j++) {
	    		batches[j] = (NMSBatchImpl) v.get(j);
	    	}
			releaseConnection(rs);
	    	return batches;
	    }
	    catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new NMSBatchImpl[0];
		}
	}
	
	public int getAgentCount() {
		int count = -1;
		String query = "select count(*) from agent ";
		
		ResultSet rs = executeQuery(query);
		if (rs == null) {
			return count;
		}
		try
		{
			// count(*) always yields exactly one row, so the single next() is enough.
			rs.next();
			count = rs.getInt(1);
			releaseConnection(rs);
			return count;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return -1;
		}
	}

	/**
	 * Fills tree and node into obj_get and keeps the text after the second '?'. The stored "obj"
	 * column is gzip data and is returned unzipped.
	 */
	public byte[] getObject(int tree, int node) {
		// Stays null unless a row unzips.
		byte [] data = null;
		String buffer = procedures.getProperty("obj_get");
		int i = 0;
		
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += tree;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += node;
	    query += buffer.substring(i+1, i = buffer.length());	
		
	    ResultSet rs = executeQuery(query);
		if (rs == null)
			return new byte[0];
		try
		{
			// With several rows, the last one that unzips wins. If unzipping fails, that row is
			// skipped and data keeps its earlier value.
			while (rs.next())
			{
				try		
				{	
					// buff is read from the obj column.
					byte [] buff = rs.getBytes("obj");

					try {
						ByteArrayInputStream bis = new ByteArrayInputStream(buff);
						GZIPInputStream zis = new GZIPInputStream(bis);
						int b;
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
					
						while ((b = zis.read()) != -1)
							bos.write(b);
						
						bos.flush();
						data = bos.toByteArray();
						zis.close();
					} catch (Exception e) {
						System.err.println(e);
					}					

		        }
		        catch(Exception ee)
		        {
		            System.err.print("Failed get image!");
		            System.err.println(ee.getMessage());
		            return null;
		        }
		    }
			
			// No rows, or no row that unzips, gives an empty array rather than null.
			if (data == null)
				data = new byte[0];

			releaseConnection(rs);
			return data;
		}
		catch(SQLException e)
		{
			showDbAcessErrorMsg(e);
    		closeConnection(rs);
    		return new byte[0];
		}	
	}
	
	/**
	 * Gzips the bytes and writes them as a hex literal. The result is always 0, whatever execute
	 * does.
	 */
	public int putObject(int tree, int node, byte[] unzipstr) {
		int result = 0;
		
	    byte[] zipped = null;

	    try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			GZIPOutputStream zos = new GZIPOutputStream(os);
			zos.write(unzipstr);
			// flush on the byte stream leaves the gzip data unfinished. The close below is what
			// writes it out.
			os.flush();
			// close() writes the gzip trailer, so toByteArray must come after it or the stored
			// data would be truncated.
			zos.close();
			
			zipped = os.toByteArray();
		} catch (Exception e) {
			System.err.println(e);
		}
		
		String buffer = procedures.getProperty("obj_put");
		// the compressed object is passed to the SQL statement as a hex binary literal
		String body = "0x";
		// Each byte becomes two uppercase hex digits, high nibble first. For example, 0x1A gives
		// "1A". A negative byte such as -1 sign-extends to an int, but the masks keep only its low
		// 8 bits, so it gives "FF".
		char[] hexChars = new char[zipped.length * 2];
		for ( int ii = 0; ii < zipped.length; ii++ ) {
			int vint = zipped[ii];
		    switch ((vint & 0xF0) >> 4) {
		    case 0:  hexChars[2*ii] = '0'; break;
		    case 1:  hexChars[2*ii] = '1'; break;
		    case 2:  hexChars[2*ii] = '2'; break;
		    case 3:  hexChars[2*ii] = '3'; break;
		    case 4:  hexChars[2*ii] = '4'; break;
		    case 5:  hexChars[2*ii] = '5'; break;
		    case 6:  hexChars[2*ii] = '6'; break;
		    case 7:  hexChars[2*ii] = '7'; break;
		    case 8:  hexChars[2*ii] = '8'; break;
		    case 9:  hexChars[2*ii] = '9'; break;
		    case 10: hexChars[2*ii] = 'A'; break;
		    case 11: hexChars[2*ii] = 'B'; break;
		    case 12: hexChars[2*ii] = 'C'; break;
		    case 13: hexChars[2*ii] = 'D'; break;
		    case 14: hexChars[2*ii] = 'E'; break;
		    case 15: hexChars[2*ii] = 'F'; break;
		    }
		    switch (vint & 0x0F) {
		    case 0:  hexChars[2*ii+1] = '0'; break;
		    case 1:  hexChars[2*ii+1] = '1'; break;
		    case 2:  hexChars[2*ii+1] = '2'; break;
		    case 3:  hexChars[2*ii+1] = '3'; break;
		    case 4:  hexChars[2*ii+1] = '4'; break;
		    case 5:  hexChars[2*ii+1] = '5'; break;
		    case 6:  hexChars[2*ii+1] = '6'; break;
		    case 7:  hexChars[2*ii+1] = '7'; break;
		    case 8:  hexChars[2*ii+1] = '8'; break;
		    case 9:  hexChars[2*ii+1] = '9'; break;
		    case 10: hexChars[2*ii+1] = 'A'; break;
		    case 11: hexChars[2*ii+1] = 'B'; break;
		    case 12: hexChars[2*ii+1] = 'C'; break;
		    case 13: hexChars[2*ii+1] = 'D'; break;
		    case 14: hexChars[2*ii+1] = 'E'; break;
		    case 15: hexChars[2*ii+1] = 'F'; break;
		    }				
		}
		
		// For example zipped bytes 0x1A and 0xFF give the body 0x1AFF.
		body += new String(hexChars);
		
		int i = 0;
		
	    // Three placeholders are filled in order: tree, node, then the hex body unquoted. The text
	    // after the third '?' is kept.
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += tree;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += node;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += body;
	    query += buffer.substring(i+1, i = buffer.length());	
		
	    // The result of execute is not checked, and 0 is returned either way.
	    execute(query);
		return result;
	}
	
	/**
	 * Fills tree and node into obj_clr and keeps the rest of the template. It always returns 0.
	 */
	public int clrObject(int tree, int node) {
		int result = 0;
		
		String buffer = procedures.getProperty("obj_clr");
		int i = 0;
		
	    String query = buffer.substring(0, i = buffer.indexOf("?",1));
	    query += tree;
	    query += buffer.substring(i+1, i = buffer.indexOf("?",i+1));
	    query += node;
	    query += buffer.substring(i+1, i = buffer.length());	
	    execute(query);
		return result;
	}

	/**
	 * Opens one connection off the caller's thread, so getConnection can stop waiting after its
	 * time limit while the attempt carries on.
	 */
	private class ThreadGetConnection extends Thread {
		private Connection connection = null;

		/**
		 * Thread running code of the inner class.
		 */
		@Override
		public void run() {
			// The thread is named from the configuration so it can be identified in dumps and
			// logs.
			setName(SysParam.ThreadConfig.THREAD_GetDbConnection.name());
			// This flag is set for the whole time connect is blocking, so other code can tell that
			// a connection attempt is running.
			isConnectionGetting=true;
			try {
				// If this fails, connection stays null. Callers must check for null after the
				// thread ends.
				connection=DriverManager.getConnection(url, username, password);
			} catch (SQLException e) {
				e.printStackTrace();
				System.err.println(Thread.currentThread().getName()
					+ ": Create DB connection, " + TimeHelper.getCurrentTime()
					+ " ... Failed.");
			}
			isConnectionGetting=false;
		}

		/**
		 * Polled by getConnection. It is null until the connection is ready, and stays null if the
		 * attempt failed.
		 */
		public Connection getConnection() {
			return connection;
		}
}

	/**
	 * Unlike createBatch, the template is cut after its fourth '?' and the values are bound as
	 * parameters, not spliced into the text.
	 */
	public int createTemplate(String worker_name, String name, int ppp, int prm) {
		int id = -1;
		// execute procedure
		String _query = procedureCall("createTemplate", 4);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, name, ppp, prm);
		if (rs == null) {
			return id;
		}
		// parse result
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	public int removeTemplate(String worker_name, int template_id) {
		int id = -1;
		// execute procedure
		String _query = procedureCall("removeTemplate", 2);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, template_id);
		if (rs == null) {
			return id;
		}
		// parse result
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val) {
		int id = -1;
		// execute procedure
		String _query = procedureCall("insertToTemplate", 6);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, template_id, agent_id, prop, row, val);
		if (rs == null) {
			return id;
		}
		// parse result
		try {
			while (rs.next()) {
				id = rs.getInt("id");
			}
			releaseConnection(rs);
			return id;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	public int removeFromTemplate(String worker_name, int id) {
		int id_ = -1;
		// execute procedure
		String _query = procedureCall("removeFromTemplate", 2);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, id);
		if (rs == null) {
			return id_;
		}
		// parse result
		try {
			while (rs.next()) {
				id_ = rs.getInt("id");
			}
			releaseConnection(rs);
			return id_;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return -1;
		}
	}

	public NMSBatchLineImpl[] getTemplateLines(int template_id) {
		// execute procedure
		String _query = procedureCall("getTemplateLines", 1);
		// get result
		ResultSet rs = executePreparedQuery(_query, template_id);
		if (rs == null) {
			return new NMSBatchLineImpl[0];
		}
		// parse result
		try {
			Vector<Object> v = new Vector<Object>();
			while (rs.next()) {
				int id = rs.getInt("id");
				int ag_id = rs.getInt("ag_id");
				String agent_id = rs.getString("agent_id");
				String prop = rs.getString("prop");
				String row = rs.getString("row");
				String val = rs.getString("val");
				v.add(new NMSBatchLineImpl(id, ag_id, agent_id, prop, row, val, ""));
			}
			NMSBatchLineImpl[] lines = new NMSBatchLineImpl[v.size()];
			for (int j = 0; j < lines.length; j++) {
				lines[j] = (NMSBatchLineImpl) v.elementAt(j);
			}
			releaseConnection(rs);
			return lines;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatchLineImpl[0];
		}
	}

	public NMSBatch getTemplate(String worker_name, int template_id) {
		// execute procedure
		String _query = procedureCall("getTemplates", 2);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, template_id);
		if (rs == null) {
			return null;
		}
		// parse result
		try {
			NMSBatchImpl template = null;
			while (rs.next()) {
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				template = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, (short) 0, null);
			}
			// append template lines
			if (template == null) {
				releaseConnection(rs);
				return null;
			}
			// Lines come from a second query while this result set is still open. It is released
			// only after they load.
			template.lines = getTemplateLines(template.id);
			releaseConnection(rs);
			return template;

		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	public NMSBatch[] getTemplates(String worker_name) {
		// execute procedure
		String _query = procedureCall("getTemplates", 2);
		// get result
		ResultSet rs = executePreparedQuery(_query, worker_name, -1);
		if (rs == null) {
			return new NMSBatch[0];
		}
		// parse result
		try {
			Vector<Object> v = new Vector<Object>();
			NMSBatchImpl template = null;
			while (rs.next()) {
				int id = rs.getInt("id");
				String name = rs.getString("name");
				String client_name = rs.getString("worker_name");
				short acl = rs.getShort("acl");
				short ppp = rs.getShort("ppp");
				short prm = rs.getShort("prm");
				template = new NMSBatchImpl(id, name, client_name, acl, ppp, prm, (short) 0, new NMSBatchLineImpl[0]);
				v.add(template);
			}
			NMSBatchImpl[] templates = new NMSBatchImpl[v.size()];
			for (int j = 0; j < v.size(); j++) {
				templates[j] = ((NMSBatchImpl) v.get(j));
			}
			releaseConnection(rs);
			return templates;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return new NMSBatch[0];
		}
	}

	///////////////////////////
	// get sysProperty
	///////////////////////////
	public Properties getSysProperty() {
		String sqlstr = "SELECT * FROM sysProperty";
		String[][] result = dbQuery(sqlstr);
		if (result == null) {
			return null;
		}
		int indexName = getColumnIndex(result[0],
				DbSql.SysPropery_name);
		int indexValue = getColumnIndex(result[0],
				DbSql.SysPropery_value);
		Properties property = new Properties();
		// Row 0 is the header and is skipped. A later row with the same name overwrites an earlier
		// one.
		for (int i = 0; i < result.length; i++) {
			if (i == 0) {
				continue;
			}
			property.setProperty(result[i][indexName], result[i][indexValue]);
		}
		// An empty table gives null, the same as a failed query.
		if (property.size() == 0) {
			return null;
		}
		return property;
	}

	public String getSysProperty(String name) {
		String sql = DbSql.getSysProperty(name);
		// No header is requested, so rs[0][0] is the first value returned.
		String[][] rs = dbQuery(sql, false);
		if (rs == null || rs.length == 0) {
			return null;
		}
		return rs[0][0];
	}

	public int getSysPropertyInt(String name) {
		try {
			return Integer.parseInt(getSysProperty(name));
		} catch (Exception e) {
			// A missing value, non-numeric text and a failed lookup all give -1.
			return -1;
		}
	}

	public boolean getSysPropertyBoolean(String name) {
		String value = getSysProperty(name);
		if (value == null) {
			return false;
		}
		// Any value other than 0 counts as true. A missing property is false.
		return !value.equals("0");
	}

	////////////////////////////////
	// modify sysProperty
	////////////////////////////////
	public boolean updateSysProperty(Properties sysProps) {
		// Stops at the first failed update, and the properties before it stay written.
		Iterator iterator = sysProps.keySet().iterator();
		String sqlstr;
		while (iterator.hasNext()) {
			Object key = iterator.next();
			Object value = sysProps.get(key);

			sqlstr = DbSql.updateSysProperty(key.toString(), value);
			if (!dbExecute(sqlstr)) {
				return false;
			}
		}
		return true;
	}

	public boolean setSysProperty(String name, String value) {
		String sql = "UPDATE sysProperty SET value=? WHERE name=?";
		// Bound as parameters with value first, to match the order of the placeholders.
		return executePrepared(sql, value, name);
	}

	// the stored password of the named SMS server; null when it is not found
	public String getMessengerSMSPassword(String name) {
		ResultSet rs = executePreparedQuery("SELECT auth_password FROM MessengerSMS WHERE name=?", name);
		if (rs == null) {
			return null;
		}
		try {
			String password = null;
			if (rs.next()) {
				password = rs.getString(1);
				// A NULL column becomes an empty string before Encoder.decodeUnicode, the same
				// decoding dbQuery applies to text.
				password = Encoder.decodeUnicode(password == null ? "" : password);
			}
			releaseConnection(rs);
			return password;
		} catch (SQLException e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	public boolean insertSysLogSysProperty(Properties sysProps) {
		Iterator iterator = sysProps.keySet().iterator();
		String sqlstr;
		while (iterator.hasNext()) {
			Object key = iterator.next();
			Object value = sysProps.get(key);
			sqlstr = "INSERT INTO sysProperty VALUES ('" + key.toString() + "','" + value + "')";
			System.out.println(sqlstr);
			// The row is written with a prepared INSERT. The text built above is only printed.
			if (!executePrepared("INSERT INTO sysProperty VALUES (?,?)", key.toString(), String.valueOf(value))) {
				return false;
			}
		}
		return true;
	}

	///////////////////////////////////////////
	// Connection configuration and status
	///////////////////////////////////////////
	private synchronized Connection getConnection() {
		// The method itself is synchronized on the driver, so only one caller at a time can start
		// a connection thread. The inner block matches the lock the other pool methods take.
		synchronized (vtConnections) {
			if (getConnectionPoolSize() != 0) {
				// Takes the first idle connection. A closed one is dropped, and a new connection
				// is opened instead.
				Connection connection = vtConnections.get(0);
				removeConnection(connection);
				try {
					if (!connection.isClosed()) {
						return connection;
					}
				} catch (SQLException e) {
				}
			}
		}
		// True only when an earlier call gave up waiting while its thread is still connecting.
		// null is returned at once instead of starting another attempt.
		if (isConnectionGetting) {
			return null;
		}
		// create a new connection
		ThreadGetConnection thread = new ThreadGetConnection();
		thread.start();
		// Polls the thread 500 times about 1 ms apart, then 4 more times 1 s apart, so about 4.5 s
		// in all before giving up with null.
		int init = 500;
		int retry = 4;
		while (retry > 0) {
			Connection connection = thread.getConnection();
			if (connection != null) {
				return connection;
			}
			if (init != 0) {
				init--;
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			retry--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void addConnection(Connection connection) {
		synchronized (vtConnections) {
			// contains keeps a connection from being pooled twice, for example when it is released
			// twice.
			if (!vtConnections.contains(connection)) {
				vtConnections.add(connection);
			}
		}
	}

	private void removeConnection(Connection connection) {
		synchronized (vtConnections) {
			// Removing a connection that is not in the pool does nothing.
			vtConnections.remove(connection);
		}
	}

	private int getConnectionPoolSize() {
		synchronized (vtConnections) {
			return vtConnections.size();
		}
	}

	/**
	 * The connection is read from the statement before the statement is closed, then put back in
	 * the pool.
	 */
	public void releaseConnection(Statement stmt) {
		Connection conn = null;
		if (stmt != null) {
			try {
				conn = stmt.getConnection();
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					addConnection(conn);
				}
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}
	
	/**
	 * The statement and connection are fetched before the result set is closed. Then both are
	 * closed and the connection is pooled.
	 */
	public void releaseConnection(ResultSet rs) {
		Connection conn = null;
		Statement stmt = null;
		if (rs != null) {
			try {
				stmt = rs.getStatement();
				if (stmt != null) {
					conn = stmt.getConnection();
				}
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					addConnection(conn);
				}
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}

	/**
	 * Closes a connection without pooling it. Callers use this for connections whose use failed.
	 */
	public void closeConnection(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}
	
	/**
	 * Like releaseConnection(ResultSet), but the connection is closed instead of pooled.
	 */
	public void closeConnection(ResultSet rs) {
		Connection conn = null;
		Statement stmt = null;
		if (rs != null) {
			try {
				stmt = rs.getStatement();
				if (stmt != null) {
					conn = stmt.getConnection();
				}
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (SQLException e) {
				showDbAcessErrorMsg(e);
			}
		}
	}

	private boolean execute(String query) {
		// All SQL text goes through Encoder.encodeUnicode before it is sent, and dbQuery decodes
		// every returned value, so stored text round-trips through that encoding.
		query = Encoder.encodeUnicode(query);
		Connection conn = getConnection();
		try {
			if (conn == null) {
				// A missing connection is turned into an exception so the same catch reports it
				// and returns false.
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			Statement stmt = conn.createStatement();
			stmt.execute(query);
			releaseConnection(stmt);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			// On failure the connection is closed rather than pooled.
			closeConnection(conn);
			return false;
		}
	}

	private boolean execute(String[] queries) {
		for (int i = 0; i < queries.length; i++) {
			// The caller's array is overwritten with the encoded strings.
			queries[i] = Encoder.encodeUnicode(queries[i]);
		}
		Connection conn = getConnection();
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			Statement stmt = conn.createStatement();

			for (String query : queries) {
				stmt.addBatch(query);
			}
			// All statements run as one JDBC batch on one statement and one connection.
			stmt.executeBatch();
			releaseConnection(stmt);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}

	private ResultSet executeQuery(String query) {
		query = Encoder.encodeUnicode(query);
		Connection conn = getConnection();
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(query);
			// The result set is returned open, with its connection checked out. Callers must pass
			// it to releaseConnection or closeConnection.
			return rs;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return null;
		}
	}

	/**
	 * Returns the template text up to and including its paramCount-th '?', searching from index 1.
	 * For example EXEC f ?, ? more with 2 gives EXEC f ?, ?.
	 */
	private String procedureCall(String name, int paramCount) {
		String buffer = procedures.getProperty(name);
		int i = buffer.indexOf("?", 1);
		for (int n = 1; n < paramCount; n++) {
			i = buffer.indexOf("?", i + 1);
		}
		return buffer.substring(0, i + 1);
	}

	/**
	 * Parameters are bound from position 1 in the order given. Strings are encoded like plain SQL
	 * text, and everything else goes through setObject.
	 */
	private void bindParameters(PreparedStatement stmt, Object... params) throws SQLException {
		for (int i = 0; i < params.length; i++) {
			if (params[i] instanceof String) {
				stmt.setString(i + 1, Encoder.encodeUnicode((String) params[i]));
			} else {
				stmt.setObject(i + 1, params[i]);
			}
		}
	}

	private ResultSet executePreparedQuery(String query, Object... params) {
		Connection conn = getConnection();
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			PreparedStatement stmt = conn.prepareStatement(query);
			bindParameters(stmt, params);
			// Like executeQuery, the result set stays open and holds a pooled connection until it
			// is released.
			return stmt.executeQuery();
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return null;
		}
	}

	private boolean executePrepared(String query, Object... params) {
		Connection conn = getConnection();
		try {
			if (conn == null) {
				throw new Exception("Connection pool has no connections!");// getConnection
																			// failed
			}
			PreparedStatement stmt = conn.prepareStatement(query);
			bindParameters(stmt, params);
			stmt.execute();
			releaseConnection(stmt);
			return true;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(conn);
			return false;
		}
	}

	public boolean dbExecute(String sqlstr) {
		// Public name for execute. Returns true once the statement ran without an exception.
		return execute(sqlstr);
	}

	public boolean dbExecute(String[] sqlstrs) {
		return execute(sqlstrs);
	}

	public String[][] dbQuery(String sql) {
		// The default form adds the header row.
		return dbQuery(sql, true);
	}

	/**
	 * Converts the whole result to strings. SQL NULL becomes an empty string, and every value is
	 * decoded with Encoder.decodeUnicode.
	 */
	public String[][] dbQuery(String sqlstr, boolean hasColumnHeader) {
		ResultSet rs = executeQuery(sqlstr);
		if (rs == null) {
			return null;
		}
		try {
			ResultSetMetaData rsmd = rs.getMetaData();

			String[] columns = new String[rsmd.getColumnCount()];
			for (int i = 0; i < columns.length; i++) {
				columns[i] = new String(rsmd.getColumnName(i + 1));
			}

			Vector<String[]> vtRows = new Vector<String[]>();
			while (rs.next()) {
				String[] rows = new String[columns.length];
				for (int i = 0; i < columns.length; i++) {
					rows[i] = rs.getString(i + 1);
					if (rows[i] == null) {
						rows[i] = "";
					}
					rows[i] = Encoder.decodeUnicode(rows[i]);
				}
				vtRows.add(rows);
			}

			// With a header, a result with no columns gives null. Without one, no rows give a
			// zero-length array.
			String[][] result = new String[0][0];
			if (hasColumnHeader) {// add title if needed
				if (columns.length == 0) {
					return null;
				}
				// The header goes in at index 0, so data rows start at 1, and a result of length 1
				// means no rows.
				vtRows.add(0, columns);
			}
			result = vtRows.toArray(result);

			releaseConnection(rs);
			return result;
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
			closeConnection(rs);
			return null;
		}
	}

	// DbDrivable: the rows with the column header first; an empty table when the query fails
	public String[][] dBQuery(String sqlstr) {
		String[][] result = dbQuery(sqlstr, true);
		return (result == null) ? new String[0][0] : result;
	}

	public int dBQueryTableCount(String fromSql) {
		// Counts rows through dbQueryRowCount, so fromSql takes the same form.
		return dbQueryRowCount(fromSql);
	}

	public String[][] dbQueryRow(String sqlstr) {
		String[][] result = dbQuery(sqlstr, true);
		if (result != null) {
			// Needs the header plus at least one data row, and otherwise gives null.
			if (result.length >= 2) {
				return result;
			}
		}
		return null;
	}

	/*
	 * get row count in table
	 */
	public int dbTableRowCount(String tableName) {
		// sp_spaceused reports the table's row count in its rows column. The last row read wins,
		// and -1 means the call failed.
		String sql = "EXEC sp_spaceused " + tableName;
		int count = -1;
		ResultSet rs = executeQuery(sql);
		if (rs != null) {
			try {
				while (rs.next()) {
					count = rs.getInt("rows");
				}
				releaseConnection(rs);
				return count;
			} catch (Exception e) {
				showDbAcessErrorMsg(e);
				closeConnection(rs);
			}
		}
		return count;
	}

	public int dbQueryRowCount(String fromSql) {
		// fromSql is appended after FROM, so it may carry a WHERE clause, for example alarmLog
		// WHERE ack=0.
		fromSql = "SELECT count(*) FROM " + fromSql;
		String[][] result = dbQuery(fromSql, false);
		if (result == null || result.length == 0) {
			return -1;
		}
		int count = -1;
		try {
			count = Integer.parseInt(result[0][0]);
		} catch (Exception e) {
			showDbAcessErrorMsg(e);
		}
		return count;
	}

    private void showDbAcessErrorMsg(Exception e) {
        // The localized message plus the exception text is shown in a dialog outside the server
        // frame. On the server frame only the stack trace is printed.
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
        // Sorted ascending by agent name through the getAgents procedure.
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
        // Same query as getDeviceList, with every agent column parsed.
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
        // Same addAgent call as addAgent(DbDataAgent), with empty strings for mibName and opName.
        String sql = DbSql.formatProcedureSql("addAgent", new Object[]{name, type, ip, snmpPort, trapPort, "", readComm, writeComm, trapComm, "", version, repetition});
        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return -1;
        }

        try {
            // The new agent id comes from the first data row.
            int id = Integer.parseInt(rs[1][0]);
            // Default alarms are added without first deleting old ones, unlike addAgent.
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
            // The rebuild runs only when editAgent returns 1, as in editAgent(DbDataAgent), but
            // here a failed log delete also fails the call.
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
        // Same deleteAgent procedure as deleteAgent(String), with an int id.
        String sqlstr = DbSql.formatProcedureSql("deleteAgent", new Object[]{id});

        return dbExecute(sqlstr);
    }

    public NMSPollDevice[] getPollDevices() {
        // The left joins keep agents with no enabled poller. Their poller columns come back as
        // empty strings.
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
                // An empty id1 means no poller, which is marked with -1.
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
        // The arguments fill poller first, then device.
        sql = String.format(sql, poller, device);

        return dbExecute(sql);
    }

    public boolean changePollDevice(int device, int poller1, int poller2) {
        String sql = "UPDATE adlinks SET agentsdriver_id=%s WHERE agentsdriver_id=%s AND agent_id=%s";
        // Moves the link from poller1 to poller2 for one device.
        sql = String.format(sql, poller2, poller1, device);

        return dbExecute(sql);
    }

    public boolean pollDevice(int device, int poller) {
        // Refuses when the device already has a poller under the same broker as the target. It
        // selects -1 then, and otherwise inserts the link and selects 0.
        String sql = "IF EXISTS(SELECT * FROM adlinks WHERE agent_id=%s AND agentsdriver_id IN" +
                     "(SELECT id FROM agentsdriver WHERE broker_id=" +
                     "(SELECT broker_id FROM agentsdriver WHERE id=%s" +
                     "))) SELECT -1 ELSE INSERT INTO adlinks(agentsdriver_id, agent_id) VALUES(%s, %s) SELECT 0";
        // The arguments fill the four %s in order: device, poller, poller, device.
        sql = String.format(sql, device, poller, poller, device);

        String[][] rs = dbQuery(sql);

        if (rs == null) {
            return false;
        }

        // 0 means the link was inserted.
        return rs[1][0].equals("0");
    }

    public NMSPoller[] getPollers() {
        // The device column counts adlinks rows per driver. Only drivers of the enabled broker are
        // listed.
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

        // The device list loads first, and its length becomes p.device.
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
        // Inserts under the enabled broker and reads back @@IDENTITY in the same batch. delayread
        // and type are fixed at 0.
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

        // Only the name is text. The other values are ints placed straight into the statement.
        return dbExecute(String.format(sql, safeName, interval, timeout, thread, id));
    }

    public boolean deletePoller(int id) {
        String sql = "DELETE FROM agentsdriver WHERE id=%s";

        // Deletes the driver row by id.
        return dbExecute(String.format(sql, id));
    }

    private NMSDevice1[] getPollerDevices(int poller) {
        String sql = "SELECT l.*, n.name, n.type_id, a.ip_address FROM adlinks l, nodes n, agent a " +
                     "WHERE agentsdriver_id=%s AND agent_id=n.id AND n.id=a.id ORDER BY n.name";
        // Joins through nodes and agent, so a linked agent missing from either table is not
        // listed.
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
        // The role column counts the user's role links.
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
                // unlock is always 0 and roles is empty in this list. getUser(int) fills roles.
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

        // Roles load first, and a failed role query fails the whole lookup.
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
            // role is the number of roles loaded.
            u.role = roles.length;
            u.roles = roles;

            return u;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

	/****************************************************************
	 *      Table U S E R
	 ' ***************************************************************
	 */
	/**
	 * Get a user account information.
	 * 
	 * @param name The user account name.
	 * @return NMSUser
	 */
	public NMSUser getUser(String name) {
		String sql="SELECT * FROM CLIENT WHERE name='%s'";
		// The name is escaped so that a quote in it cannot end the SQL literal early.
		String[][] rs=dbQuery(String.format(sql, escapeSqlLiteral(name)));
		// Row 0 holds column names, so lookups go by name against rs[0]. If no user matches, rs[1]
		// is out of range; the exception is caught and null is returned.
		if(rs==null) return null;
		int indexId, indexName, indexPassword, indexPhone,
			indexDivision, indexAddress, indexDescr, indexModify, indexNext,
			indexFirst, indexAttempt, indexLock;
		try {
			indexId=getColumnIndex(rs[0], "id");
			indexName=getColumnIndex(rs[0], "name");
			indexPassword=getColumnIndex(rs[0], "password");
			indexPhone=getColumnIndex(rs[0], "phone");
			indexDivision=getColumnIndex(rs[0], "division");
			indexAddress=getColumnIndex(rs[0], "address");
			indexDescr=getColumnIndex(rs[0], "description");
			indexModify=getColumnIndex(rs[0], "modify");
			indexNext=getColumnIndex(rs[0], "next");
			indexFirst=getColumnIndex(rs[0], "first");
			indexAttempt=getColumnIndex(rs[0], "attempt");
			indexLock=getColumnIndex(rs[0], "lock");

			NMSUser user=new NMSUser();
			user.id=Integer.parseInt(rs[1][indexId]);
			user.password=rs[1][indexPassword];
			user.name=rs[1][indexName];
			user.phone=rs[1][indexPhone];
			user.division=rs[1][indexDivision];
			user.address=rs[1][indexAddress];
			user.description=rs[1][indexDescr];
			user.modify=rs[1][indexModify];
			user.next=Integer.parseInt(rs[1][indexNext]);

			// unlock, role and roles are not read from this query. Callers get fixed defaults and
			// have to load the roles on their own.
			user.unlock=0;

			user.first=Integer.parseInt(rs[1][indexFirst]);
			user.attempt=Integer.parseInt(rs[1][indexAttempt]);
			user.lock=rs[1][indexLock];

			user.role=0;
			user.roles=new NMSRole1[0];

			return user;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get a user account list.
	 * 
	 * @return NMSUser1[]
	 */
	public NMSUser1[] getUserList() {
		String sql="SELECT id, name FROM CLIENT ORDER BY name";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		ArrayList<NMSUser1> ls=new ArrayList<NMSUser1>();
		try {
			// Starts at 1 because row 0 of the result holds column names. If one row fails to
			// parse, the whole list is dropped and null is returned.
			for(int i=1; i<rs.length; i++) {
				NMSUser1 user=new NMSUser1();
				user.id=Integer.parseInt(rs[i][0]);
				user.name=rs[i][1];
				ls.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSUser1[0]);
	}

	/**
	 * Add a user account.
	 * 
	 * @param name The user account name.
	 * @param password The user account password.
	 * @param description The description of the user.
	 * @param division The division of the user.
	 * @param phone The phone number of the user.
	 * @param address The address of the user.
	 * @param modify The details modification of the user.
	 * @param next The next login need modify the password. If next is 0, then no next.
	 * Or it is the days valid from the modification.
	 * @return Executive result.
	 */
	public boolean addUser(String name,
		String password, String description, String division, String phone,
		String address, String modify, int next) {
		// A single batch inserts the client, takes its new identity value and gives it role 3 and
		// an empty ACL row. The '%s' for next is filled from an int, so it cannot carry quotes.
		String sql="DECLARE @id int INSERT INTO client(name, password, phone, division, address, description, default_tree, modify, next, first, attempt) VALUES('%s', '%s', '%s', '%s', '%s', '%s', 0, '%s', %s, 1, 0) SET @id=@@identity INSERT INTO clientRole(client_id, role_id) VALUES(@id, 3) INSERT INTO clientACL(client_id, ip, mac) VALUES(@id, '', '') ";
		return dbExecute(String.format(sql, escapeSqlLiteral(name),
			escapeSqlLiteral(password), escapeSqlLiteral(phone),
			escapeSqlLiteral(division), escapeSqlLiteral(address),
			escapeSqlLiteral(description), escapeSqlLiteral(modify), next));
	}

	/**
	 * Modify a user account.
	 * 
	 * @param id The id of the user to be modified.
	 * @param name The new user account name.
	 * @param password The new user account password.
	 * @param description The new description of the user.
	 * @param division The new division of the user.
	 * @param phone The new phone number of the user.
	 * @param address The new address of the user.
	 * @param modify The details modification of the user.
	 * @param next The new next login need modify the password. If next is 0, then no next.
	 * Or it is the days valid from the modification.
	 * @param lock The new lock of the user.
	 * @return Executive result.
	 */
	public boolean setUser(int id, String name, String password,
		String description, String division, String phone, String address,
		String modify, int next, String lock) {
		String sql;
		if(id==1) {
			// the account with id 1 keeps its name
			sql="UPDATE client SET password='%s', phone='%s', division='%s', address='%s', description='%s', modify='%s', next=%s, lock=%s WHERE id=%s";
			// lock goes through getNullValue, so a null lock writes NULL and a time string is
			// quoted.
			return dbExecute(String.format(sql, escapeSqlLiteral(password),
				escapeSqlLiteral(phone), escapeSqlLiteral(division),
				escapeSqlLiteral(address), escapeSqlLiteral(description),
				escapeSqlLiteral(modify), next, getNullValue(lock), id));
		} else {
			sql="UPDATE client SET name='%s', password='%s', phone='%s', division='%s', address='%s', description='%s', modify='%s', next=%s, lock=%s WHERE id=%s";
			return dbExecute(String.format(sql, escapeSqlLiteral(name),
				escapeSqlLiteral(password), escapeSqlLiteral(phone),
				escapeSqlLiteral(division), escapeSqlLiteral(address),
				escapeSqlLiteral(description), escapeSqlLiteral(modify), next,
				getNullValue(lock), id));
		}
	}

	/**
	 * Delete a user account.
	 * 
	 * @param id The id of the user to be deleted.
	 * @return The name of the deleted user, or null.
	 */
	public String deleteUser(int id) {
		// The account with id 1 cannot be deleted.
		if(id==1) return null;
		// The row is read before it is deleted in the same batch, so the deleted user's name can
		// still be returned. A header-only result means no user had this id.
		String sql="SELECT * FROM client WHERE id=%s DELETE client WHERE id=%s ";
		String[][] rs=dbQuery(String.format(sql, id, id));
		// Row 0 holds the column names. A length of 1 means no data rows came back.
		if(rs==null||rs.length==1) return null;
		int indexName=getColumnIndex(rs[0], "name");
		return rs[1][indexName];
	}

	/**
	 * Modify the user account's password.
	 * 
	 * @param name The user account name.
	 * @param password The new user account password.
	 * @return Executive result.
	 */
	public boolean setUserPassword(String name, String password) {
		// Setting a password records the time of the change and clears the next and first flags.
		String sql="UPDATE client SET password='%s', modify='%s', next=0, first=0  WHERE name='%s'";
		// The name in the WHERE clause selects the row.
		return dbExecute(String.format(sql, escapeSqlLiteral(password), TimeHelper
			.getCurrentTime(), escapeSqlLiteral(name)));
	}

	/**
	 * Change the user's "first" value.
	 * 
	 * @param id The id of a user.
	 * @param first The new "first" value.
	 * @return Executive result.
	 */
	public boolean setUserFirst(int id, int first) {
		String sql="UPDATE client SET first=%s WHERE id=%s";
		// Sets first without touching the other fields.
		return dbExecute(String.format(sql, first, id));
	}

	/**
	 * Change the user's attempt value and lock status.
	 * 
	 * @param id The id of a user.
	 * @param attempt The number of login attempt.
	 * @param lock The last lock time of the user account.
	 * @return Executive result.
	 */
	public boolean setUserAttempt(int id, int attempt, String lock) {
		String sql="UPDATE client SET attempt=%s, lock=%s WHERE id=%s";
		// lock goes through getNullValue, as in setUser.
		return dbExecute(String.format(sql, attempt, getNullValue(lock), id));
	}

	/****************************************************************
	 *      Table C L I E N T R O L E
	 ' ***************************************************************
	 */
	/**
	 * Get the role(s) of a user.
	 * 
	 * @param user The id of a user.
	 * @return NMSRole1[]
	 */
	public NMSRole1[] getUserRoles(int user) {
		// Only the role id and name come back, sorted by name.
		String sql="SELECT id, name FROM clientRole c, userRole r WHERE c.role_id=r.id AND c.client_id=%s ORDER BY name";
		String[][] rs=dbQuery(String.format(sql, user));
		if(rs==null) return null;

		ArrayList<NMSRole1> ls=new ArrayList<NMSRole1>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSRole1 role=new NMSRole1();
				role.id=Integer.parseInt(rs[i][0]);
				role.name=rs[i][1];
				ls.add(role);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSRole1[0]);
	}

	/**
	 * Add a role to a user.
	 * 
	 * @param user The id of a user.
	 * @param role The id of a role.
	 * @return Executive result.
	 */
	public boolean addUserRole(int user, int role) {
		// the roles of the user with id 1 are not changed
		if(user==1) return true;
		// Inserts one link. No check is made for an existing one.
		String sql="INSERT INTO clientRole(client_id, role_id) VALUES(%s, %s)";
		return dbExecute(String.format(sql, user, role));
	}

	/**
	 * Delete a role from a user.
	 * 
	 * @param user The id of a user.
	 * @param role The id of a role.
	 * @return Executive result.
	 */
	public boolean deleteUserRole(int user, int role) {
		// the roles of the user with id 1 are not changed
		if(user==1) return true;
		// Deletes the link by client and role.
		String sql="DELETE clientRole WHERE client_id=%s AND role_id=%s";
		return dbExecute(String.format(sql, user, role));
	}

	/****************************************************************
	 *      Table U S E R R O L E
	 ' ***************************************************************
	 */
	/**
	 * Get roles.
	 * 
	 * @return NMSRole[]
	 */
	public NMSRole[] getRoles() {
		// The [user], device and tree counts come back as columns 4 to 6. The parsing below
		// depends on r.* giving exactly id, name, description and function first, in that order.
		String sql="SELECT r.*, [user]=(SELECT COUNT(*) FROM clientRole c WHERE c.role_id=r.id), device=(SELECT COUNT(*) FROM roleaccess a, nodes n WHERE a.role_id=r.id AND a.node_id=n.id AND (n.type_id=0 or n.type_id>1)), tree=(SELECT COUNT(*) FROM roleaccess a, nodes n WHERE a.role_id=r.id AND a.node_id=n.id AND n.type_id=1) FROM userRole r ORDER BY r.name";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		ArrayList<NMSRole> ls=new ArrayList<NMSRole>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSRole role=new NMSRoleImpl();
				role.id=Integer.parseInt(rs[i][0]);
				role.name=rs[i][1];
				role.description=rs[i][2];
				// The stored privilege is a string of binary digits, so it is parsed in base 2.
				role.privilege=Integer.parseInt(rs[i][3], 2);
				role.user=Integer.parseInt(rs[i][4]);
				role.device=Integer.parseInt(rs[i][5]);
				role.tree=Integer.parseInt(rs[i][6]);
				ls.add(role);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSRole[0]);
	}

	/**
	 * Get the detailed information of a role.
	 * 
	 * @param role The id of a role.
	 * @return NMSRole
	 */
	public NMSRole getRole(int role) {
		String sql="SELECT * FROM userRole WHERE id=%s";
		// A missing role makes rs[1] below out of range, which is caught and returns null.
		String[][] rs=dbQuery(String.format(sql, role));
		if(rs==null) return null;

		// Each part must load. If any sub-query fails, the whole role is reported as null.
		NMSUser1[] users=getRoleUsers(role);
		if(users==null) return null;
		NMSDevice1[] devices=getRoleDevices(role);
		if(devices==null) return null;
		NMSRoleNode[] nodes=getRoleNodes(role);
		if(nodes==null) return null;

		try {
			NMSRole r=new NMSRoleImpl();
			r.id=Integer.parseInt(rs[1][0]);
			r.name=rs[1][1];
			r.description=rs[1][2];
			// Parsed as base 2, the same form getRoles reads.
			r.privilege=Integer.parseInt(rs[1][3], 2);
			// Only user is filled in here. device and tree are not set by this method, unlike in
			// getRoles.
			r.user=users.length;
			r.users=users;
			r.devices=devices;
			r.nodes=nodes;
			return r;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get the role list.
	 * 
	 * @return NMSRole1[]
	 */
	public NMSRole1[] getRoleList() {
		// Sorted by name, and only the id and name come back.
		String sql="SELECT id, name FROM userRole ORDER BY name";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		ArrayList<NMSRole1> ls=new ArrayList<NMSRole1>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSRole1 role=new NMSRole1();
				role.id=Integer.parseInt(rs[i][0]);
				role.name=rs[i][1];
				ls.add(role);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSRole1[0]);
	}

	/**
	 * Add a role to the system.
	 * 
	 * @param name The name of the role.
	 * @param description The description of the role.
	 * @param privilege The functions of the role as bit flags.
	 */
	public void addRole(String name, String description, int privilege) {
		// Privileges are stored as a binary string left-padded to at least four digits. Example: 5
		// gives "101", stored as "0101". Larger values give longer strings. Reading it back with
		// Integer.parseInt(..., 2) returns the same int.
		String function=String.format("%4s", Integer
			.toBinaryString(privilege)).replace(" ", "0");
		// name and description are escaped, and function is built from digits only.
		String sql="INSERT INTO userRole(name, description, [function]) VALUES('%s', '%s', '%s')";
		dbExecute(String.format(sql, escapeSqlLiteral(name),
			escapeSqlLiteral(description), function));
	}

	/**
	 * Set role to new values.
	 * 
	 * @param id The id of the role.
	 * @param name The new name of the role.
	 * @param description The new description of the role.
	 * @param privilege The new functions of the role as bit flags.
	 */
	public void setRole(int id, String name, String description,
		int privilege) {
		// Same binary encoding as addRole.
		String function=String.format("%4s", Integer
			.toBinaryString(privilege)).replace(" ", "0");
		String sql="UPDATE userRole SET name='%s', description='%s', [function]='%s' WHERE id=%s";
		dbExecute(String.format(sql, escapeSqlLiteral(name),
			escapeSqlLiteral(description), function, id));
	}

	/**
	 * Delete a role from the system. Users left without any role get role 3.
	 * 
	 * @param role The id of the role.
	 */
	public void deleteRole(int role) {
		// The users are read before the delete, because the role's links cannot be found
		// afterwards. A null result here makes the loop below throw.
		NMSUser1[] users=getRoleUsers(role);

		// Deletes the role row.
		String sql="DELETE userRole WHERE id=%s";
		dbExecute(String.format(sql, role));

		for(NMSUser1 u:users) {
			// Any user left with no role gets role 3. addUserRole skips id 1, so that account is
			// never given it.
			if(getUserRoles(u.id).length==0) addUserRole(u.id, 3);
		}
	}

	/****************************************************************
	 *      Table R O L E A C C E S S
	 ' ***************************************************************
	 */
	/**
	 * Get user(s) associated with the role.
	 * 
	 * @param role The id of the role.
	 * @return NMSUser1[]
	 */
	public NMSUser1[] getRoleUsers(int role) {
		// Sorted by user name.
		String sql="SELECT c.id, c.name FROM clientRole r, client c WHERE r.role_id=%s AND r.client_id=c.id ORDER BY c.name";
		String[][] rs=dbQuery(String.format(sql, role));
		if(rs==null) return null;

		ArrayList<NMSUser1> ls=new ArrayList<NMSUser1>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSUser1 user=new NMSUser1();
				user.id=Integer.parseInt(rs[i][0]);
				user.name=rs[i][1];
				ls.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSUser1[0]);
	}

	/**
	 * Get device(s) associated with the role.
	 * 
	 * @param role The id of the role.
	 * @return NMSDevice1[]
	 */
	public NMSDevice1[] getRoleDevices(int role) {
		// Device types are 0 and anything above 1. Type 1 is a tree node and is handled by
		// getRoleNodes.
		String sql="SELECT n.id, n.name, n.type_id, a.ip_address FROM roleAccess r, nodes n, agent a WHERE r.role_id=%s AND r.node_id=n.id AND (n.type_id=0 OR n.type_id>1) AND n.id=a.id ORDER BY n.name";
		String[][] rs=dbQuery(String.format(sql, role));
		if(rs==null) return null;

		ArrayList<NMSDevice1> ls=new ArrayList<NMSDevice1>();
		try {
			for(int i=1; i<rs.length; i++) {
				NMSDevice1 device=new NMSDevice1();
				device.id=Integer.parseInt(rs[i][0]);
				device.name=rs[i][1];
				device.type=Integer.parseInt(rs[i][2]);
				device.ip=rs[i][3];
				ls.add(device);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ls.toArray(new NMSDevice1[0]);
	}

	/**
	 * Get association node(s) about the role.
	 * 
	 * @param role The id of the role.
	 * @return NMSRoleNode[]
	 */
	public NMSRoleNode[] getRoleNodes(int role) {
		// Loads every type-1 node of trees above 1 with its parent, to build the display paths.
		String sql="SELECT l.parent_id, l.child_id, n.name FROM treelinks l, nodes n WHERE l.tree_id>1 AND l.child_id=n.id AND n.type_id=1";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		final int indexParent=0;
		final int indexId=1;
		final int indexName=2;
		// Maps a node id to its parent id, its own id and its name.
		HashMap<Integer, String[]> hm=
			new HashMap<Integer, String[]>();
		try {
			for(int i=1; i<rs.length; i++) {
				String node[]=new String[3];
				node[indexParent]=rs[i][0];
				node[indexId]=rs[i][1];
				node[indexName]=rs[i][2];
				// Keyed by child id, so a node with several rows in treelinks keeps only the last
				// parent read.
				hm.put(Integer.parseInt(node[1]), node);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// Then reads the role's granted type-1 nodes.
		String sql1="SELECT r.node_id FROM roleAccess r, nodes n WHERE r.role_id=%s AND r.node_id=n.id AND n.type_id=1";
		String[][] roleNodeRows=dbQuery(String.format(sql1, role));
		if(roleNodeRows==null) return null;
		TreeSet<NMSRoleNode> tsNodes=new TreeSet<NMSRoleNode>(
			new Comparator<NMSRoleNode>() {
				@Override
				public int compare(NMSRoleNode o1, NMSRoleNode o2) {
					int value=o1.path.compareTo(o2.path);
					// Returning 1 for equal paths means two nodes with the same path are both
					// kept, so every granted node id gives one entry. It also means contains() and
					// remove() on this set never find an element; it serves only to sort.
					return value==0?1:value;
				}
			});
		String path;
		try {
			for(int i=1; i<roleNodeRows.length; i++) {
				// Granted nodes not found in the tree map, for example those in tree 1 or below,
				// are skipped.
				String[] node=hm.get(Integer.parseInt(roleNodeRows[i][0]));
				if(node!=null) {
					path=node[indexName];
					String[] current=node;
					// Climbs parent links up to a node not in the map. Each step puts the parent's
					// name in front, separated by a space. A cycle in treelinks would keep this
					// loop running forever.
					while((current=hm.get(Integer
						.parseInt(current[indexParent])))!=null) {
						path=current[indexName]+" "+path;
					}
					NMSRoleNode n=new NMSRoleNode();
					n.id=Integer.parseInt(node[indexId]);
					n.name=node[indexName];
					// Spaces mark the levels and turn into "/", so a space inside a node name also
					// becomes a separator. Example: "Root" over "Site A" gives "Root Site A", then
					// "Root/Site/A".
					n.path=path.trim().replace(" ", "/");
					tsNodes.add(n);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// Nodes come out sorted by path.
		return tsNodes.toArray(new NMSRoleNode[0]);
	}

	/**
	 * Get the optional association nodes of a role.
	 * 
	 * @return NMSRoleNode[]
	 */
	public NMSRoleNode[] getRoleNodes() {
		// Same node query as getRoleNodes(int), without the role filter.
		String sql="SELECT l.parent_id, l.child_id, n.name FROM treelinks l, nodes n WHERE l.tree_id>1 AND l.child_id=n.id AND n.type_id=1";
		String[][] rs=dbQuery(sql);
		if(rs==null) return null;

		final int indexParent=0;
		final int indexId=1;
		final int indexName=2;

		HashMap<Integer, String[]> hm=new HashMap<Integer, String[]>();
		try {
			for(int i=1; i<rs.length; i++) {
				String node[]=new String[3];
				node[indexParent]=rs[i][0];
				node[indexId]=rs[i][1];
				node[indexName]=rs[i][2];
				hm.put(Integer.parseInt(node[1]), node);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		TreeSet<NMSRoleNode> tsNodes=new TreeSet<NMSRoleNode>(
			new Comparator<NMSRoleNode>() {
				@Override
				public int compare(NMSRoleNode o1, NMSRoleNode o2) {
					// Here equal paths count as the same element, so a second node with a path
					// already seen is dropped from the list of choices.
					return o1.path.compareTo(o2.path);
				}
			});
		String path;
		try {
			// Every node in the map becomes a choice.
			Iterator<Integer> it=hm.keySet().iterator();
			while(it.hasNext()) {
				String node[]=hm.get(it.next());
				if(node==null) continue;
				path=node[indexName];
				String[] current=node;
				while((current=hm.get(Integer
					.parseInt(current[indexParent])))!=null) {
					path=current[indexName]+" "+path;
				}
				NMSRoleNode n=new NMSRoleNode();
				n.id=Integer.parseInt(node[indexId]);
				n.name=node[indexName];
				n.path=path.trim().replace(" ", "/");
				tsNodes.add(n);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return tsNodes.toArray(new NMSRoleNode[0]);
	}

	/**
	 * Add node(s) to the role.
	 * 
	 * @param role The id of the role.
	 * @param node The id of a node.
	 */
	public void addRoleNode(int role, int node) {
		String sql="INSERT INTO roleAccess(role_id, node_id) VALUES(%s, %s)";
		// Adds one access link.
		dbExecute(String.format(sql, role, node));
	}

	/**
	 * Delete node(s) from the role.
	 * 
	 * @param role The id of the role.
	 * @param node The id of a node.
	 */
	public void deleteRoleNode(int role, int node) {
		String sql="DELETE roleAccess WHERE role_id=%s AND node_id=%s";
		// Removes one access link.
		dbExecute(String.format(sql, role, node));
	}

	/**
	 * This inner class is a daemon thread. It check the status of DB connection
	 * pool and maintains the status by keeping make some dummy DB operations. 
	 */
	private class ThreadCheckConnection extends DaemonThread {

		public ThreadCheckConnection() {
			// The thread's name and sleep time come from the THREAD_DbConnectionChecker
			// configuration.
			super(SysParam.ThreadConfig.THREAD_DbConnectionChecker);
		}

		/**
		 * Thread running code of the inner class.
		 */
		@Override
		public void run() {
			// This only runs once url, username and password are all set. With an empty pool it
			// adds one new connection. Otherwise it runs the version query once for each pooled
			// connection, so connections stay in use.
			while(isThreadEnabled) {
				if(url!=null&&username!=null&&password!=null) {
					int connectionCount=getConnectionPoolSize();
					if(connectionCount==0) {
						// getConnection may take several seconds while a new connection opens. If
						// it gives null, the pool stays empty until the next cycle.
						Connection connection=getConnection();
						if(connection!=null) addConnection(connection);
					} else {
						for(int i=0; i<connectionCount; i++) {
							Connection connection=null;
							try {
								// Connections are taken from the front and returned at the end, so
								// with nothing else using the pool, N passes touch each pooled
								// connection once.
								connection=getConnection();
								if(connection!=null) {
									Statement stmt=connection.createStatement();
									ResultSet rs=stmt.executeQuery(DbSql
										.getDbVersion());
									releaseConnection(rs);
								}
							} catch (SQLException e) {
								// A connection whose query fails is closed and not returned to the
								// pool.
								removeConnection(connection);
								closeConnection(connection);
							}
						}
					}
				}
				try {
					Thread.sleep(SysParam.ThreadConfig.THREAD_DbConnectionChecker
						.getCycleSleepTime());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
