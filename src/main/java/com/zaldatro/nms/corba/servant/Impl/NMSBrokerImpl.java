/*
 * Runs the broker side of the network management server and serves its remote calls.
 * startBrokerService connects to the database, checks the license, loads settings and starts the
 * helper threads, timer tasks, polling drivers and trap receiver; stopBrokerService undoes this.
 * Logged-in clients are kept as sessions in hmClients, and changes are queued to them as events
 * that each client pulls through getClientEvent. Admin messages arriving through addMessage go to
 * handlers that rebuild polling drivers or agents and then broadcast events. Most other calls
 * check the client's session, then hand off to the database driver, a polled agent or a helper
 * object, and log the user action.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.ems.impl.Ems_IImpl;
import com.zaldatro.nms.corba.servant.NMSACLEventImpl;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSBroker_Tie;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSEventItemImpl;
import com.zaldatro.nms.corba.servant.NMSEventItemsImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.Discovery;
import com.zaldatro.nms.server.OIDMonitor;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.ThreadEventSender;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.server.TrapReceiver;
import com.zaldatro.nms.server.Upgrader;
import com.zaldatro.nms.server.ViewPoller;
import com.zaldatro.nms.server.parameter.ParameterConfig;
import com.zaldatro.nms.server.performance.PmPoller;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.UIMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import com.zaldatro.nms.corba.servant.NMSClientEvent;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSEventData;
import com.zaldatro.nms.corba.servant.NMSInventoryEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessage;
import com.zaldatro.nms.corba.servant.NMSUser;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.TimeHelper;
import java.util.Calendar;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAlarmEvent;
import com.zaldatro.nms.corba.servant.NMSBatch;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.corba.servant.NMSMibParameterImpl;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSNodeItem;
import com.zaldatro.nms.corba.servant.NMSTreeImpl;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeNode;
import com.zaldatro.nms.corba.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrade;
import com.zaldatro.nms.corba.servant.NMSUpgrader;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.AliasForMIB;
import org.omg.CORBA.IntHolder;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.mib.MibOid;
import com.zaldatro.nms.snmp.SnmpHelper;
import org.rrd4j.core.Util;
import com.zaldatro.nms.corba.servant.NMSAlarmHistory;
import com.zaldatro.nms.corba.servant.NMSAlarmHistoryImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSImage;
import com.zaldatro.nms.corba.servant.NMSImageImpl;
import com.zaldatro.nms.corba.servant.NMSParameterConfig;
import com.zaldatro.nms.corba.servant.NMSParameterDevice;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSRole1;
import com.zaldatro.nms.corba.servant.NMSTimeConfig;
import com.zaldatro.nms.corba.servant.NMSTimeConfigImpl;
import com.zaldatro.nms.corba.servant.NMSTimeDevice;
import com.zaldatro.nms.corba.servant.NMSTopology;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceLink;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipLink;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTopologyLocationImpl;
import com.zaldatro.nms.corba.servant.NMSTrapHistory;
import com.zaldatro.nms.corba.servant.NMSTrapHistoryImpl;
import com.zaldatro.nms.corba.servant.NMSWebRequest;
import com.zaldatro.nms.server.HttpManager;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.corba.servant.NMSDiscovery;
import com.zaldatro.nms.corba.servant.NMSDiscoveryDevice;
import com.zaldatro.nms.corba.servant.NMSPollDevice;
import com.zaldatro.nms.corba.servant.NMSPoller;
import com.zaldatro.nms.util.ArrayHelper;
import java.util.Arrays;
import java.util.Iterator;
import com.zaldatro.nms.corba.servant.ExceptionType;
import com.zaldatro.nms.corba.servant.NMSException;
import com.zaldatro.nms.corba.servant.NMSRole;
import com.zaldatro.nms.corba.servant.NMSRoleNode;
import com.zaldatro.nms.corba.servant.NMSUser1;
import com.zaldatro.nms.corba.servant.NMSUserSecurity;
import java.util.regex.Pattern;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import java.io.File;
import java.text.SimpleDateFormat;
public class NMSBrokerImpl extends NMSBroker_Tie
{
    /**
     * Start time in milliseconds. It is 0 while the service is stopped, which getSysUpTime relies
     * on.
     */
    private long startTime;
    private Properties config;
    /**
     * Running polling drivers, each holding its own agents. The list locks single calls by itself,
     * but every loop over it here holds synchronized(vtPollingDrivers), because that is what a
     * synchronized list needs for safe iteration.
     */
    private final List<PollingDriver> vtPollingDrivers = Collections.synchronizedList(new Vector<PollingDriver>());
    private OIDMonitor oidMonitor = null;
    private final TrapReceiver trapReceiver = new TrapReceiver();
    private final ViewPoller viewPoller = new ViewPoller();
    /**
     * Logged-in sessions keyed by client id. login adds entries. removeClient (through logout and
     * Task3) and stopBrokerService remove them. Loops over the values either hold the map's lock
     * or work on an array copy.
     */
    private final Map<String,ClientSession> hmClients = Collections.synchronizedMap(new HashMap<String,ClientSession>());
    private Upgrader upgrader;
    private TimeConfig timeConfig;
    private ParameterConfig paramConfig;
    private PmPoller pmPoller;
    /**
     * One Discovery per session id. getDiscovery and setDiscovery create it on first use, and
     * removeClient stops and drops it.
     */
    private final Map<String,Discovery> hmDiscoveries = Collections.synchronizedMap(new HashMap<String,Discovery>());
    private Timer timer;
    private ThreadEventSender threadEventSender;
    private ThreadRugularTaskChecker threadRegularTaskChecker;
    /**
     * Cache for messageTypeSwitchTable(), built on first use and then reused for every message
     * handler call.
     */
    private static int[] messageTypeSwitchTable;
    // The case numbers below fit this order of message types (002's NMSMessageImpl.TYPE: 37/38
    // OID monitor on/off, 42-44 ACL, 50-52 polling drivers); the table maps each type of the
    // built enum, by name, to its number (a type not in the list gets 0, no case).
    private static int[] messageTypeSwitchTable() {
        if (messageTypeSwitchTable == null) {
            String order = "UNKNOWN SERVER_LOGIN_SUCCEED SERVER_LOGIN_FAILED SERVER_LOGIN_BICONNECTION_TEST SERVER_LOGIN_DBCONNECT_FAILED SERVER_LOGIN_CLIENTNUM_OVER SERVER_LOGIN_EXPIRED SERVER_LOGIN_CHANGE_NEXT"
                + " SERVER_LOGIN_CHANGE_FIRST SERVER_LOGIN_LOCKOUT SERVER_LOGIN_ACL_DENIED SERVER_LICENSE_VALIDDATE_EXPIRED SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE SERVER_SERVICE_STOP"
                + " SERVER_TRAPEVENT SERVER_TRAPEVENT_ACKED SERVER_OIDMonitored_ADDED SERVER_OIDMonitored_EDITED SERVER_OIDMonitored_DELETED SERVER_OIDMonitored_INTERVAL_CHANGED"
                + " SERVER_ALARMEVENT_ACKED SERVER_ALARMEVENT_ON SERVER_ALARMEVENT_OFF SERVER_AGENT_PERFORMANCE SERVER_AGENT_CONNECTED SERVER_AGENT_DISCONNECTED"
                + " SERVER_AGENT_PROPERTY_CHANGED SERVER_AGENT_PROPERTY_REMOVED SERVER_INVENTORY_CHANGED SERVER_SNMPSET_SUCCEED SERVER_SNMPSET_FAILED SERVER_OIDMonitor_PROPERTY_CHANGED"
                + " SERVER_OIDMonitor_ON SERVER_OIDMonitor_OFF SERVER_USERIDLE_CHANGED CLIENT_ALARMEVENT_RECOVERACK CLIENT_OIDMONITOR_ENABLE CLIENT_OIDMONITOR_DISABLE"
                + " CLIENT_OIDMONITOR_IF_ENABLE CLIENT_UPGRADE_START CLIENT_UPGRADE_STOP ADMIN_ACL_ADDED ADMIN_ACL_EDITED ADMIN_ACL_DELETED"
                + " ADMIN_AGENT_EDITED ADMIN_AGENT_DELETED ADMIN_INVENTORY_CHANGED ADMIN_POLLEDAGENT_ENABLED ADMIN_POLLEDAGENT_DISABLED ADMIN_POLLINGDRIVER_ADDED"
                + " ADMIN_POLLINGDRIVER_EDITED ADMIN_POLLINGDRIVER_DELETED ADMIN_BROKER_CHANGED ADMIN_SYSPROPERTY_CHANGED";
            // The table has one slot per enum constant and is indexed by ordinal, so the enum can
            // be reordered without changing the case numbers.
            int[] table = new int[NMSMessageImpl.TYPE.values().length];
            String[] names = order.split(" ");
            for (NMSMessageImpl.TYPE t : NMSMessageImpl.TYPE.values())
                table[t.ordinal()] = java.util.Arrays.asList(names).indexOf(t.name()) + 1;
            messageTypeSwitchTable = table;
        }
        return messageTypeSwitchTable;
    }

    public boolean startBrokerService()
    {
        String dbServer = ServerFrame.getPropConfig().getProperty("dbServer");
        String dbpara = ServerFrame.getPropConfig().getProperty("dbPara");
        // Missing database settings stop startup before any connection is attempted, and the user
        // is shown an error.
        if(dbServer == null || dbpara == null)
        {
            UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
            return false;
        }
        // Fields 0 to 2 of dbPara are the database name, user name and password, in that order.
        // Any missing field aborts startup.
        String dbName = Encoder.getDbParamValue(dbpara, 0);
        String username = Encoder.getDbParamValue(dbpara, 1);
        String pass = Encoder.getDbParamValue(dbpara, 2);
        if(dbName == null || username == null || pass == null)
        {
            UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
            return false;
        }
        if(!ServerFrame.getDbDriver().initConnection(dbServer, dbName, username, pass))
            return false;
        if(!ServerFrame.getLicense().checkDate())
            return false;
        // Configuration is loaded only after the database connection and license date check
        // succeed, because it is read from the database.
        loadConfig();
        ServerFrame.getDbDriver().setInventoryOff();
        ServerFrame.getDbDriver().startThread();
        // The regular task checker handles the hourly license date check and the midnight history
        // cleanup and backup (see ThreadRugularTaskChecker).
        threadRegularTaskChecker = new ThreadRugularTaskChecker();
        threadRegularTaskChecker.start();
        timer = new Timer("TimerBroker");
        // The three timer tasks run every 1 s, 5 s and 20 s, starting immediately, all on the
        // single "TimerBroker" thread.
        timer.schedule(new Task1(), 0, 1000L);
        timer.schedule(new Task2(), 0, 5000L);
        timer.schedule(new Task3(), 0, 20000L);
        // messageSysPropertyChanged only calls loadConfig again, so config is loaded twice during
        // startup. The second call finds threadEventSender already set and does not start a second
        // sender.
        messageSysPropertyChanged();
        // A failed driver load returns false without stopping the threads and timer already
        // started above.
        if(!initPollingDriver())
            return false;
        trapReceiver.receive();
        upgrader = new Upgrader();
        pmPoller = new PmPoller();
        timeConfig = new TimeConfig();
        paramConfig = new ParameterConfig();
        // startTime is set last, so uptime stays 0 until startup has fully succeeded.
        startTime = System.currentTimeMillis();
        System.gc();
        return true;
    }

    public void stopBrokerService()
    {
        // Clients are told the service is stopping before the session map is cleared. They pull
        // their events every 2 s and log out on this message, so the sessions (and the broker,
        // which the caller unbinds next) stay until they have, at most 3 s.
        NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SERVICE_STOP);
        addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
        // 30 passes of 100 ms give the 3 s limit. The loop ends early once logout or Task3 has
        // removed every session, and an interrupt ends the wait at once.
        for(int i = 0; i < 30 && !hmClients.isEmpty(); i++)
        {
            try
            {
                Thread.sleep(100);
            }
            catch(InterruptedException e)
            {
                break;
            }
        }
        hmClients.clear();
        removePollingDrivers();
        // trapReceiver is a final field, so the next startBrokerService calls receive() again on
        // this same stopped instance.
        trapReceiver.stop();
        viewPoller.stop();
        upgrader = null;
        if(pmPoller != null)
        {
            pmPoller.stopThread();
            pmPoller = null;
        }
        if(timeConfig != null)
        {
            timeConfig.stop();
            timeConfig = null;
        }
        if(paramConfig != null)
        {
            paramConfig.stop();
            paramConfig = null;
        }
        ServerFrame.getDbDriver().stopThread();
        if(threadRegularTaskChecker != null)
            threadRegularTaskChecker.stopThread();
        if(threadEventSender != null)
        {
            threadEventSender.stopThread();
            threadEventSender = null;
        }
        if(timer != null)
        {
            timer.cancel();
            timer = null;
        }
        // Resetting to 0 makes getSysUpTime report 0 while the service is stopped.
        startTime = 0L;
    }

    public long getSysUpTime()
    {
        // Uptime is reported in hundredths of a second, not milliseconds: 12,345 ms after start
        // gives 1234. A value of 0 means the service is not running, because stopBrokerService
        // resets startTime to 0.
        if(startTime == 0L)
            return 0L;
        else
            return (System.currentTimeMillis() - startTime) / 10L;
    }

    private void loadConfig()
    {
        Properties p = ServerFrame.getDbDriver().getSysProperty();
        // A missing system property set is replaced with an empty one, so getConfig and
        // isConfigEnabled never deal with a null config.
        config = p != null ? p : new Properties();
        // Both reads go through config, so they must come after the assignment above.
        boolean isTrap = isConfigEnabled("trapEnable");
        boolean isSyslog = isConfigEnabled("syslogEnable");
        // The event sender thread runs only while trap or syslog forwarding is enabled. It is
        // started at most once and stopped when both are disabled.
        if((isTrap || isSyslog))
        {
            if(threadEventSender == null)
            {
                threadEventSender = new ThreadEventSender();
                threadEventSender.start();
            }
        } else
        if(threadEventSender != null)
        {
            threadEventSender.stopThread();
            threadEventSender = null;
        }
    }

    public String getConfig(String key)
    {
        // config is null until loadConfig has run from startBrokerService, so calling this earlier
        // throws.
        return config.getProperty(key);
    }

    public void setConfig(String key, String value)
    {
        // The in-memory value and the database copy are updated under one lock so the two do not
        // diverge between concurrent setters.
        synchronized(config)
        {
            config.setProperty(key, value);
            ServerFrame.getDbDriver().setSysProperty(key, value);
        }
    }

    public boolean isConfigEnabled(String key)
    {
        String value = config.getProperty(key);
        if(value == null)
            return false;
        // Any value other than "0" counts as enabled, including empty strings and "false". Only a
        // missing key or "0" reads as disabled.
        return !value.equals("0");
    }


    private boolean initPollingDriver()
    {
        // Any drivers already present are stopped and cleared first, so a reinit never leaves two
        // pollers for the same driver.
        if (vtPollingDrivers.size() != 0)
            removePollingDrivers();

        // Without an active broker record, no driver is loaded and startup fails with false.
        DbData.DbDataBroker dbBroker = ServerFrame.getDbDriver().getActiveBroker();
        if (dbBroker == null)
        {
            return false;
        }

        for (DbData.DbDataAgentDriver dbDriver : dbBroker.agentsDrivers)
        {
            StringBuilder msg = new StringBuilder();
            msg.append("\tLoading polling driver <").append(dbDriver.name).append("> :");
            ServerFrame.getFrame().println(msg.toString());
            PollingDriver pollingDriver = new PollingDriver(dbDriver.dbId, dbDriver.interval, dbDriver.timeout, dbDriver.thread);
            vtPollingDrivers.add(pollingDriver);
            if (dbDriver.agents.length != 0)
            {
                // Both counters are declared inside the driver loop, so each driver starts again
                // from base 0 and count 0. For agents of device types 5 then 7 in one driver, both
                // license calls get base 5.
                int baseAgentDeviceType = 0;
                int agentCount = 0;
                for (DbData.DbDataAgent dbAgent : dbDriver.agents)
                {
                    String name = dbAgent.agentName;
                    String ip = dbAgent.ipAddress;
                    String type = NMSAgentImpl.getDeviceTypeName(dbAgent.deviceType);
                    msg = new StringBuilder();
                    msg.append("\t\tAgent <").append(name).append(", ").append(ip).append(", ").append(type).append(">... ");
                    ServerFrame.getFrame().print(msg.toString());
                    // The first agent's device type becomes the base that every later agent is
                    // checked against by the license.
                    if (baseAgentDeviceType == 0)
                        baseAgentDeviceType = dbAgent.deviceType;
                    if (!ServerFrame.getLicense().checkProduct(dbAgent.deviceType, baseAgentDeviceType))
                    {
                        ServerFrame.getFrame().println("Failed.");
                        // Any license or agent creation failure aborts the whole load. Drivers
                        // already added stay in the list until the next reinit or stop.
                        return false;
                    }
                    agentCount++;
                    // agentCount counts only within the current driver, so the device limit is
                    // checked per driver, not across all drivers.
                    if (!ServerFrame.getLicense().checkDevice(agentCount))
                    {
                        ServerFrame.getFrame().println("Failed.");
                        return false;
                    }
                    NMSAgentImpl agent = NMSAgentImpl.createAgent(dbAgent);
                    if (agent == null)
                    {
                        ServerFrame.getFrame().println("Failed.");
                        return false;
                    }
                    pollingDriver.addAgent(agent);
                    ServerFrame.getFrame().println("OK.");
                }
            } else
            {
                ServerFrame.getFrame().println("\t\t... no agents.");
            }
        }
        return true;
    }

    private void resetPollingDriver()
    {
        ServerFrame.getFrame().printTimeln("Reset polling drivers...");
        // If the service is running, the drivers are rebuilt in place, and a failure stops the
        // whole service. If it is not running, a full start is attempted instead.
        if (ServerFrame.getFrame().isServiceUp())
        {
            if (!initPollingDriver())
            {
                ServerFrame.getFrame().stopService();
                return;
            }
        } else if (!ServerFrame.getFrame().startService())
        {
            return;
        }
    }

    /**
     * Holding the list lock while stopping makes getPolledAgent and the other lookups wait until
     * every driver is stopped and the list is empty.
     */
    private void removePollingDrivers()
    {
        synchronized (vtPollingDrivers)
        {
            for (PollingDriver drv : vtPollingDrivers)
                drv.stop();
            vtPollingDrivers.clear();
        }
    }

    private void removePollingDriver(int pollingDriverDbId)
    {
        PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
        // Throws NullPointerException if no driver has this id. The only caller here checks for
        // that first.
        pollingDriver.stop();
        vtPollingDrivers.remove(pollingDriver);
    }

    /**
     * The search matches by the agent's database id, not by object identity. A newly built agent
     * object with the same dbId therefore finds the driver that holds the older object. The first
     * match wins, or null if none.
     */
    public PollingDriver getPollingDriver(NMSAgentImpl agent)
    {
        synchronized (vtPollingDrivers)
        {
            for (PollingDriver pollingDriver : vtPollingDrivers)
            {
                NMSAgentImpl targetAgent = pollingDriver.getAgent(agent.dbId);
                if (targetAgent != null)
                    return pollingDriver;
            }
        }
        return null;
    }

    /**
     * Linear search by driver id. Returns the first driver with that id, or null when this broker
     * does not run it.
     */
    public PollingDriver getPollingDriver(int pollingDriverIdToLookUp)
    {
        synchronized (vtPollingDrivers)
        {
            for (PollingDriver pollingDriver : vtPollingDrivers)
            {
                int pollingDriverId = pollingDriver.getId();
                if (pollingDriverId == pollingDriverIdToLookUp)
                    return pollingDriver;
            }
        }
        return null;
    }

    private void messagePollingDriverChaned(NMSMessageImpl message)
    {
        // Case numbers are the values the switch table maps each message type to, not the enum
        // ordinals themselves. Changing the enum without updating the table sends messages to the
        // wrong case.
        switch (messageTypeSwitchTable()[message.type.ordinal()])
        {
            // polling drivers added to a broker
            case 50:
                // events[0] carries the broker's database id as text. That broker's driver list is
                // read back from the database instead of being taken from the message.
                String pollingDriverBrokerDbId = ((NMSSystemEventImpl) message.events[0]).value;
                DbData.DbDataAgentDriver[] pdrivers = ServerFrame.getDbDriver().getBrokerPollingDrivers(pollingDriverBrokerDbId);
                for (DbData.DbDataAgentDriver d : pdrivers)
                {
                    // Drivers that already exist are skipped, so replaying the same "added"
                    // message does not create duplicate pollers. Agents are not loaded for drivers
                    // added here.
                    if (getPollingDriver(d.dbId) != null)
                        continue;
                    PollingDriver pd = new PollingDriver(d.dbId, d.interval, d.timeout, d.thread);
                    vtPollingDrivers.add(pd);
                    ServerFrame.getFrame().printTimeln("Add polling driver <" + d.name + ">... OK.");
                }
                break;
            // polling driver changed
            case 51:
                // The id arrives as text in events[0]. A non-numeric value makes parseInt throw,
                // and nothing here catches it.
                int dbIDPollingDriverToChange = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);
                PollingDriver pollingDriverToChange = getPollingDriver(dbIDPollingDriverToChange);
                // A change to a driver this broker does not run is ignored. Otherwise every
                // polling driver is rebuilt, not just the changed one.
                if (pollingDriverToChange == null)
                    break;
                resetPollingDriver();
                break;
            // polling driver removed; id 0 removes all of them
            case 52:
                // events[0] is the driver id (0 meaning all) and events[1] the driver name, which
                // is used only for the console line.
                int pollingDriverDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);
                String pollingDriverName = ((NMSSystemEventImpl) message.events[1]).value;
                List<Integer> lsDevices = new ArrayList<Integer>();
                if (pollingDriverDbId == 0)
                {
                    // Agent ids are collected before the drivers are stopped and removed, because
                    // afterwards they can no longer be looked up.
                    NMSAgentImpl polledAgents[] = getPolledAgents();
                    for (NMSAgentImpl agent : polledAgents)
                        lsDevices.add(agent.dbId);

                    removePollingDrivers();
                    ServerFrame.getFrame().printTimeln("Remove all polling drivers... OK.");
                } else
                {
                    PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
                    if (pollingDriver == null)
                        break;
                    NMSAgentImpl agents[] = pollingDriver.getAgents();
                    for (NMSAgentImpl agent : agents)
                        lsDevices.add(agent.dbId);

                    removePollingDriver(pollingDriverDbId);
                    ServerFrame.getFrame().printTimeln("Remove polling driver <" + pollingDriverName + ">... OK.");
                }
                // When nothing was being polled, no trap receiver reset or client event is sent.
                if (lsDevices.size() == 0)
                    break;
                // The trap receiver is reset after polled agents are removed, as the other removal
                // paths in this class also do.
                trapReceiver.reset();
                List<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
                for (int i : lsDevices)
                    lsItems.add(new NMSEventItemImpl(null, "" + i));

                // Clients receive one POLLING_REMOVE event listing the database ids, as strings,
                // of every device that stopped being polled.
                addClientEvent(NMSClientEventImpl.TYPE.POLLING_REMOVE, new NMSEventItemsImpl(lsItems.toArray(new NMSEventItemImpl[0])), null);
                break;
            default:
                break;
        }
    }

    private void messageOIDMonitor(NMSMessageImpl message)
    {
        // CLIENT_OIDMONITOR_ENABLE maps to 37 and CLIENT_OIDMONITOR_DISABLE to 38.
        // CLIENT_OIDMONITOR_IF_ENABLE maps to 39, which falls to default, so it changes nothing
        // and only triggers the state report below.
        switch (messageTypeSwitchTable()[message.type.ordinal()])
        {
            // OID monitor switched on
            case 37:
                ServerFrame.getFrame().enableOIDMonitor();
                break;

            // OID monitor switched off
            case 38:
                ServerFrame.getFrame().disableOIDMonitor();
                break;

            default:
                break;
        }
        // The current OID monitor state is sent to clients after every OID monitor message, even
        // one that changed nothing.
        if (ServerFrame.getFrame().isEnableOIDMonitor())
        {
            NMSMessageImpl msg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitor_ON);
            addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, msg, null);
        } else
        {
            NMSMessageImpl msg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitor_OFF);
            addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, msg, null);
        }
    }

    /**
     * Returns the first agent with this database id across all drivers, or null. A device in the
     * database that no driver polls is invisible to every method that uses this lookup.
     */
    public NMSAgentImpl getPolledAgent(int agentDbId)
    {
        synchronized (vtPollingDrivers)
        {
            for (PollingDriver pollingDriver : vtPollingDrivers)
            {
                NMSAgentImpl agent = pollingDriver.getAgent(agentDbId);
                if (agent != null)
                    return agent;
            }
        }
        return null;
    }

    /**
     * Agents are collected under the list lock into a new array, so callers can loop over the
     * result while drivers change.
     */
    public NMSAgentImpl[] getPolledAgents()
    {
        Vector<NMSAgentImpl> vtAgents = new Vector<NMSAgentImpl>();
        synchronized (vtPollingDrivers)
        {
            for (PollingDriver pollingDriver : vtPollingDrivers)
            {
                NMSAgentImpl agents[] = pollingDriver.getAgents();
                for (NMSAgentImpl descPollingAgent : agents)
                    vtAgents.add(descPollingAgent);
            }
        }
        NMSAgentImpl agents[] = new NMSAgentImpl[vtAgents.size()];
        vtAgents.toArray(agents);
        return agents;
    }

    public void addUrgentPolledAgent(NMSAgentImpl agent)
    {
        PollingDriver pollingDriver = getPollingDriver(agent);
        // The agent must belong to a running driver. Otherwise getPollingDriver returns null and
        // this call throws.
        pollingDriver.addUrgentAgent(agent);
    }

    private void messageBrokerChanged()
    {
        resetPollingDriver();
        // Clients are told about the polling change after the drivers have been rebuilt.
        addClientEvent(NMSClientEventImpl.TYPE.POLLING_CHANGE, null, null);
    }

    private void messageACLChanged(NMSMessageImpl message)
    {
        switch(messageTypeSwitchTable()[message.type.ordinal()])
        {
        // user ACL entries changed: recheck the sessions of that user
        case 42:
        case 43:
        case 44:
        {
            String u = ((NMSACLEventImpl)message.events[0]).username;
            // The keys are copied to an array first, so sessions can be added or removed while
            // this loop walks them. The null check below covers a key removed after the copy.
            for(String k : hmClients.keySet().toArray(new String[0]))
            {
                ClientSession ci = hmClients.get(k);
                if(ci == null)
                    continue;
                if (!ci.username.equals(u))
                    continue;
                // host is read as slash-separated text whose last two parts are the IP and then
                // the MAC. Host "a/b/c" gives ip "b" and mac "c". A host with no slash makes the
                // index negative and throws.
                String[] spHost = ci.host.split("/");
                String ip = spHost[spHost.length - 2];
                String mac = spHost[spHost.length - 1];
                if(ServerFrame.getDbDriver().isMatchUserACL(u, ip, mac))
                    continue;
                // A session is only told it is denied when the user's ACL no longer matches its IP
                // and MAC. Sessions of other users and sessions that still match are left alone.
                ci.addEvent(new NMSClientEventImpl(NMSClientEventImpl.TYPE.ACL_DENIED, null));
            }
            break;
        }
        default:
            break;
        }
    }


    private class Task1 extends TimerTask
    {

        public void run()
        {
            try
            {
                Ems_IImpl nbiworker = ServerFrame.getNbiWorker();
                // Runs every second. Nothing happens while there is no northbound worker.
                if(nbiworker != null)
                    ServerFrame.getNbiWorker().checkConnection();
            }
            catch(Exception e)
            {
                // Exceptions are caught so that one failed run does not cancel the shared timer
                // and its other tasks.
                e.printStackTrace();
            }
        }
}

    /**
     * Runs every 5 s on the TimerBroker thread and calls the server frame's checkProcess.
     */
    private class Task2 extends TimerTask
    {

        public void run()
        {
            try
            {
                ServerFrame.getFrame().checkProcess();
            }
            catch(Exception e)
            {
                // An exception escaping here would kill the TimerBroker thread and stop all
                // scheduled tasks.
                e.printStackTrace();
            }
        }

    }
	
	/**
	 * Handles agent-level admin messages. Each event's value is an agent database id as text,
	 * except for ENABLED, where events[0] is the polling driver id. In-memory agents are changed
	 * first, then clients get one event listing the ids from the message. The trap receiver is
	 * reset after the switch for every type, including the default.
	 */
	private void messagePolledAgentChaned(NMSMessageImpl message) {
		NMSAgentImpl a;
		ArrayList<NMSEventItemImpl> lsItems;
		switch (message.type) {
		case ADMIN_POLLEDAGENT_ENABLED:
			// An unknown driver id leaves with return, not break, so neither the client event nor
			// the trap receiver reset below happens.
			int pid = Integer.parseInt(((NMSSystemEventImpl)(message.events[0])).value);
			PollingDriver pollingDriver = getPollingDriver(pid);
			if (pollingDriver == null ) {
				return;
			}
			int id;
			// 由systemevent上传Agent的ID
			for (int i = 1; i < message.events.length; i++) {
				id = Integer.parseInt(((NMSSystemEventImpl)(message.events[i])).value);
				// An id already polled by any driver is skipped, so an agent is not added twice. A
				// new one is built from its database record, added and queued for urgent polling.
				a = getPolledAgent(id);
				if (a == null) {
					DbData.DbDataAgent agent = ServerFrame.getDbDriver().getAgentById((id) + "");
					a = NMSAgentImpl.createAgent(agent);
					pollingDriver.addAgent(a);
					pollingDriver.addUrgentAgent(a);
					// 在控制台输出信息
					String adname = NMSAgentImpl.getDeviceTypeName(a.deviceType);
					ServerFrame.getFrame().printTimeln("Add Agent <" + a.name + ", "
							+ a.ipAddress + ", " + adname + ">... OK.");
				}
			}
			// The POLLING_ADD list holds every id from events[1] on, including ids that were
			// already polled and so were skipped above.
			lsItems = new ArrayList<>();
			for (int i = 1; i < message.events.length; i++) {
				lsItems.add(new NMSEventItemImpl(null,
						((NMSSystemEventImpl)(message.events[i])).value));
			}
			NMSEventItemsImpl items = new NMSEventItemsImpl(lsItems
					.toArray(new NMSEventItemImpl[0]));
			addClientEvent(NMSClientEventImpl.TYPE.POLLING_ADD, items, null);
			break;
		case ADMIN_POLLEDAGENT_DISABLED:
			for (NMSEvent event : message.events) {
				int aid = Integer.parseInt(((NMSSystemEventImpl)event).value);
				// Id 0 empties every driver but keeps the drivers themselves. Any other id removes
				// that one agent from whichever driver polls it. The 0 still appears as an item in
				// the POLLING_REMOVE event.
				if (aid == 0) {
					// delete all
					synchronized (vtPollingDrivers) {
						for (PollingDriver driver : vtPollingDrivers) {
							driver.removeAgents();
						}
					}
					ServerFrame.getFrame().printTimeln("Remove all agents... OK.");
				} else {
					a = getPolledAgent(aid);
					if (a != null) {
						PollingDriver pd = getPollingDriver(a);
						pd.removeAgent(a);
						// 在控制台输出信息
						String rname = NMSAgentImpl.getDeviceTypeName(a.deviceType);
						ServerFrame.getFrame().printTimeln("Remove Agent <" + a.name + ", "
								+ a.ipAddress + ", " + rname + ">... OK.");
					}
				}
			}
			lsItems = new ArrayList<>();
			for (NMSEvent event : message.events) {
				lsItems.add(new NMSEventItemImpl(null,
						((NMSSystemEventImpl)event).value));
			}
			items = new NMSEventItemsImpl(lsItems.toArray(new NMSEventItemImpl[0]));
			addClientEvent(NMSClientEventImpl.TYPE.POLLING_REMOVE, items, null);
			break;
		// There is no id-0 case here. An id with no polled agent changes nothing but is still
		// listed in the AGENT_DELETE event.
		case ADMIN_AGENT_DELETED:
			for (NMSEvent event : message.events) {
				int aid = Integer.parseInt(((NMSSystemEventImpl)event).value);
				a = getPolledAgent(aid);
				if (a != null) {
					pollingDriver = getPollingDriver(a);
					pollingDriver.removeAgent(a);
					String type = NMSAgentImpl.getDeviceTypeName(a.deviceType);
					ServerFrame.getFrame().printTimeln("Remove Agent <" + a.name + ", "
							+ a.ipAddress + ", " + type + ">... OK.");
				}
			}
			lsItems = new ArrayList<>();
			for (NMSEvent event : message.events) {
				lsItems.add(new NMSEventItemImpl(null, ((NMSSystemEventImpl)event).value));
			}
			items = new NMSEventItemsImpl(lsItems.toArray(new NMSEventItemImpl[0]));
			addClientEvent(NMSClientEventImpl.TYPE.AGENT_DELETE, items, null);
			break;
		// The agent is removed, rebuilt from its database record and added back to the same
		// driver. If the record is gone or creation fails, the old object is put back and keeps
		// being polled unchanged.
		case ADMIN_AGENT_EDITED:
			for (NMSEvent event : message.events) {
				int aid = Integer.parseInt(((NMSSystemEventImpl) event).value);
				a = getPolledAgent(aid);
				if (a != null) {
					pollingDriver = getPollingDriver(a);
					pollingDriver.removeAgent(a);
					int oldType = a.deviceType;
					NMSAgentImpl oldAgent = a;
					// reload the agent from the database
					DbData.DbDataAgent agent = ServerFrame.getDbDriver()
							.getAgentById(aid + "");
					// A null record is checked here so that createAgent is never called with null.
					a = agent == null ? null : NMSAgentImpl.createAgent(agent);
					if (a == null) {
						pollingDriver.addAgent(oldAgent);
						continue;
					}
					pollingDriver.addAgent(a);
					pollingDriver.addUrgentAgent(a);
					
					// Only a change of device type drops this device's topology device links and
					// equipment links in the database, with one client event for each kind. A name
					// or address change keeps the links.
					if (a.deviceType != oldType) {
						ServerFrame.getDbDriver().deleteTopologyDeviceLink(a.dbId);
						addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED,
								null, null);
						ServerFrame.getDbDriver().deleteTopologyEquipLink(a.dbId);
						addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED,
								null, null);
					}

					String type = NMSAgentImpl.getDeviceTypeName(a.deviceType);
					ServerFrame.getFrame().printTimeln("Reset Agent <" + a.name + ", "
							+ a.ipAddress + ", " + type + ">... OK.");
				}
			}
			lsItems = new ArrayList<>();
			for (NMSEvent event : message.events) {
				lsItems.add(new NMSEventItemImpl(null,
						((NMSSystemEventImpl) event).value));
			}
			items = new NMSEventItemsImpl(lsItems.toArray(new NMSEventItemImpl[0]));
			addClientEvent(NMSClientEventImpl.TYPE.AGENT_EDIT, items, null);
			break;
		// A new message with one default-built inventory event is broadcast, not the received
		// message.
		case SERVER_INVENTORY_CHANGED:
			NMSMessageImpl mg = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED,
					new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
			addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, mg, null);
			break;
		default:
			break;
		}
		// This reset runs for every message passed in, even ones that changed no agent, but not
		// after the early return for an unknown driver.
		trapReceiver.reset();
	}
	
	public ViewPoller getViewPoller() {
		return viewPoller;
	}

	@Override
	public boolean dbExecute(String query) {
		return ServerFrame.getDbDriver().dbExecute(query);
	}

	@Override
	public String[][] dbQuery(String query) {
		String[][] res = ServerFrame.getDbDriver().dbQuery(query);
		// A null result from the driver is turned into a 0 by 0 array, so remote callers get an
		// array, not null.
		if (res == null) {
			res = new String[0][0];
		}
		return res;
	}

	@Override
	public int dbQueryRowCount(String query) {
		return ServerFrame.getDbDriver().dbQueryRowCount(query);
	}

	@Override
	public int dbTableRowCount(String tableName) {
		return ServerFrame.getDbDriver().dbTableRowCount(tableName);
	}

	/**
	 * Entry point for messages from other clients and admin tools. Types that change server state
	 * go to their handler. Any other type is broadcast as a LEGACY_MESSAGE to every session, the
	 * sender included.
	 */
	@Override
	public void addMessage(NMSMessage message) {
		
		// The cast expects the local NMSMessageImpl. Any other NMSMessage implementation throws
		// ClassCastException.
		NMSMessageImpl msg = (NMSMessageImpl) message;

		// set original type
		msg.toMessageType();

		Debug.print(false, "Receive message, %s, events:%s", msg.type, msg.events.length);


		switch (msg.type) {
		case ADMIN_AGENT_DELETED:
		case ADMIN_AGENT_EDITED:
		case SERVER_INVENTORY_CHANGED:
		case ADMIN_POLLEDAGENT_ENABLED:
		case ADMIN_POLLEDAGENT_DISABLED:
			messagePolledAgentChaned(msg);
			break;
		case CLIENT_OIDMONITOR_ENABLE:
		case CLIENT_OIDMONITOR_DISABLE:
		case CLIENT_OIDMONITOR_IF_ENABLE:
			messageOIDMonitor(msg);
			break;
		case ADMIN_POLLINGDRIVER_ADDED:
		case ADMIN_POLLINGDRIVER_EDITED:
		case ADMIN_POLLINGDRIVER_DELETED:
			messagePollingDriverChaned(msg);
			break;
		case ADMIN_ACL_ADDED:
		case ADMIN_ACL_EDITED:
		case ADMIN_ACL_DELETED:
			messageACLChanged(msg);
			break;
		case ADMIN_BROKER_CHANGED:
			messageBrokerChanged();
			break;
		case ADMIN_SYSPROPERTY_CHANGED:
			messageSysPropertyChanged();
			break;
		case CLIENT_UPGRADE_START:
		case CLIENT_UPGRADE_STOP:
			// upgrader is null while the service is stopped, so upgrade start and stop are then
			// ignored.
			if (upgrader != null) {
				upgrader.doAction(msg.type);
			}
			break;
		default:
			// The default covers ADMIN_INVENTORY_CHANGED and the SERVER_ and other types not
			// listed above. They are passed on unchanged, with no announcer excluded.
			this.addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, msg, null);
			break;
		}
	}

	/**
	 * Each session gets its own NMSClientEventImpl wrapping the same data object. The announcer,
	 * matched with equals, is skipped so the client that made a change is not sent its own change.
	 * Null sends to all. Holding the map lock keeps sessions from being added or removed during
	 * the loop.
	 */
	public void addClientEvent(final NMSClientEventImpl.TYPE type, final NMSEventData data,
			final ClientSession announcer) {
		synchronized (hmClients) {
			for (ClientSession client : hmClients.values()) {
				// exclude announcer
				if (announcer != null && announcer.equals(client)) {
					continue;
				}
				client.addEvent(new NMSClientEventImpl(type, data));
			}
		}
	}

	/**
	 * Queues one event only to the session equal to to. Null, or a session no longer in the map,
	 * does nothing.
	 */
	public void addClientEventTo(final NMSClientEventImpl.TYPE type,
			final NMSEventData data, final ClientSession to) {
		if (to == null) {
			return;
		}
		synchronized (hmClients) {
			for (ClientSession client : hmClients.values()) {
				if (client.equals(to)) {
					client.addEvent(new NMSClientEventImpl(type, data));
					break;
				}
			}
		}
	}

	/**
	 * An id with no session (never logged in, logged out, or dropped by Task3) gets a one-element
	 * array holding CLIENT_LOST instead of an error.
	 */
	@Override
	public NMSClientEvent[] getClientEvent(String clientId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return new NMSClientEventImpl[] { new NMSClientEventImpl(
					NMSClientEventImpl.TYPE.CLIENT_LOST, null) };
		} else {
			return client.getEvents();
		}
	}

	private ClientSession getClient(String clientId) {
		return hmClients.get(clientId);
	}

	/**
	 * Returns an array copy, so callers such as deleteUsers can call logout, which removes entries
	 * from the map, while looping over it.
	 */
	public ClientSession[] getClients() {
		return hmClients.values().toArray(new ClientSession[0]);
	}

	@SuppressWarnings("unused")
	private boolean hasClient(String client) {
		return hmClients.containsKey(client);
	}

	/**
	 * Writes no log, syslog or console line. logout and Task3 do that after calling here.
	 */
	private void removeClient(String client) {
		
		// remove peer view

		viewPoller.delete(client);

		// remove discovery

		Discovery discovery = hmDiscoveries.remove(client);
		if (discovery != null) {
			discovery.stop();
		}
		hmClients.remove(client);
	}

	/**
	 * Checks run in this order, each returning its own message type: client quota, license expiry,
	 * database reachability, lockout, password, ACL, forced first or next change, password age.
	 * Only full success stores a session. Every reply has the evaluation flag as its first event.
	 */
	@Override
	public NMSMessage login(String user, String password, String clientId,
			String host, boolean isLastTimes) {
		
		// All three arguments arrive encrypted and are decrypted before any check. Later steps
		// compare and log the decrypted text.
		user = Encoder.getDecryption(user);
		password = Encoder.getDecryption(password);
		host = Encoder.getDecryption(host);

		boolean userSecure = getConfig("userSecure").equals("1");
		// RADIUS is never used for the user named admin, compared without regard to case. Like
		// userSecure, it needs the exact value "1", unlike isConfigEnabled. A missing key makes
		// getConfig return null, and equals then throws.
		boolean radius = getConfig("radiusEnable").equals("1")
				&& !user.equalsIgnoreCase("admin");

		// The flag is "1" for an evaluation license and "0" otherwise.
		int evaluation = ServerFrame.getLicense().isEvaluation() ? 1 : 0;
		NMSSystemEventImpl eventEvaluation = new NMSSystemEventImpl(0, "",
				evaluation + "");

		// The quota counts client sessions plus northbound managers. With a client limit of 10, 7
		// sessions and 3 managers already reject the next login.
		if (hmClients.size() + ServerFrame.getNbiWorker().getManagerCount() >= ServerFrame
				.getLicense().getClient()) {
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_CLIENTNUM_OVER,
					new NMSEvent[] { eventEvaluation });
		}
		if (ServerFrame.getLicense().isExpired()) {
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LICENSE_VALIDDATE_EXPIRED,
					new NMSEvent[] { eventEvaluation });
		}
		if (!ServerFrame.getDbDriver().isDbAlive()) {
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_DBCONNECT_FAILED,
					new NMSEvent[] { eventEvaluation });
		}
		// Holding the driver's monitor serializes logins with the other calls here that lock the
		// same object. Attempt counters and lock times are then read and written without
		// interleaving.
		synchronized (ServerFrame.getDbDriver()) {
			NMSUser u = ServerFrame.getDbDriver().getUser(user);
			
			// check lockout
			
			if (userSecure) {
				// u.lock holds the lock time as text, and the account stays locked for userLockout
				// minutes after it. Locked at 10:00 with userLockout 30, logins are refused up to
				// and including 10:30. An empty lock skips the check.
				if (u != null && u.lock.length() != 0) {
					Calendar modifyCalendar = Calendar.getInstance();
					modifyCalendar.setTime(TimeHelper.toDate(u.lock));
					modifyCalendar.add(Calendar.MINUTE, Integer.parseInt(getConfig("userLockout")));
					if (Calendar.getInstance().getTime().compareTo(modifyCalendar.getTime()) <= 0) {
						return new NMSMessageImpl(
								NMSMessageImpl.TYPE.SERVER_LOGIN_LOCKOUT,
								new NMSEvent[] { eventEvaluation });
					}
				}
			}
			
			// check password
			
			int privilege = ServerFrame.getDbDriver().getUserPrivilege(user, password);
			// -1 means the name and password were rejected. Any other value is the privilege sent
			// back on success.
			if (privilege != -1) {
				// With RADIUS the user may have been missing at the first lookup, so it is read
				// again after the privilege check.
				if (radius && u == null) {
					u = ServerFrame.getDbDriver().getUser(user);
				}
				// A correct password resets the failed-attempt count to 0 and passes null as the
				// lock time, even if the ACL check below then refuses the login.
				ServerFrame.getDbDriver().setUserAttempt(u.id, 0, null);
				String[] spHost = host.split("/");
				String ip = spHost[spHost.length - 2];
				String mac = spHost[spHost.length - 1];
				if (!ServerFrame.getDbDriver().isMatchUserACL(user, ip, mac)) {
					// isLastTimes only controls logging. The ACL denial is returned either way,
					// but the console lines, syslog and login log are written only when it is
					// true.
					if (isLastTimes) {
						// failed login
						ServerFrame.getFrame().printTimeln(
								String.format("User %s login failed from %s.",
										user, host));
						ServerFrame.getFrame().println(
								"\t" + Language.Msg229);
						sendSyslogEvent(
								Language.ClientActCodeLoginAclDenied.langName
										+ "," + host + ".",
								ThreadEventSender.Type.SYSLOG_LOGIN);
						ServerFrame
								.getDbDriver()
								.addLog_LoginLogout(
										user,
										host,
										Language.ClientActCodeLoginAclDenied.id);
					}
					return new NMSMessageImpl(
							NMSMessageImpl.TYPE.SERVER_LOGIN_ACL_DENIED,
							new NMSEvent[] { eventEvaluation });
				}
					
				// check expire
				
				if (!radius) {
					// RADIUS users skip the forced-change and expiry checks. The first-login
					// change applies only in secure mode, the next-login change in every mode, and
					// the expiry check only in secure mode when neither flag is set.
					if (userSecure && u.first == 1) {
						return new NMSMessageImpl(
								NMSMessageImpl.TYPE.SERVER_LOGIN_CHANGE_FIRST,
								new NMSEvent[] { eventEvaluation });
					} else if (u.next == 1) {
						return new NMSMessageImpl(
								NMSMessageImpl.TYPE.SERVER_LOGIN_CHANGE_NEXT,
								new NMSEvent[] { eventEvaluation });
					} else if (userSecure) {
						// check password expired
						Calendar modifyCalendar = Calendar.getInstance();
						// The password expires userExpire days after its modify time. With
						// userExpire 90, a login more than 90 days after the last change returns
						// SERVER_LOGIN_EXPIRED.
						modifyCalendar.setTime(TimeHelper.toDate(u.modify));
						modifyCalendar.add(Calendar.DATE, Integer.parseInt(getConfig("userExpire")));
						if (Calendar.getInstance().getTime().compareTo(modifyCalendar.getTime()) > 0) {
							return new NMSMessageImpl(
									NMSMessageImpl.TYPE.SERVER_LOGIN_EXPIRED,
									new NMSEvent[] { eventEvaluation });
						}
					}
				}
				// The first-login flag is cleared only once every check has passed. Outside secure
				// mode this point is reached even with first set. The session is then stored under
				// clientId, which replaces any entry with the same id.
				if (u.first == 1) {
					ServerFrame.getDbDriver().setUserFirst(u.id, 0);
				}
				// login successful
				hmClients.put(clientId, new ClientSession(u.id, user, clientId, host));
				sendSyslogEvent(
						"User " + user + " log in, " + host + ".",
						ThreadEventSender.Type.SYSLOG_LOGIN);
				ServerFrame.getDbDriver().addLog_LoginLogout(user, host,
						Language.ClientActCodeLogin.id);
				ServerFrame.getFrame().updateUserStatus();
				ServerFrame.getFrame().printTimeln(
						String.format("User %s login from %s.", user, host));
				// idle stays 0 unless userIdleEnable is exactly "1". A non-numeric userIdle then
				// throws after the session was already stored.
				int idle = 0;
				if (getConfig("userIdleEnable").equals("1")) {
					idle = Integer.parseInt(getConfig("userIdle"));
				}
				// Success events in order: evaluation flag, privilege, administrator "1"/"0",
				// telecom "1"/"0", industrial "1"/"0", licensed device count, idle value.
				NMSEvent[] events = {
						eventEvaluation,
						new NMSSystemEventImpl(0, "", privilege + ""),
						new NMSSystemEventImpl(0, "", ServerFrame.getDbDriver().isAdministrator(user) ? "1" : "0"),
						new NMSSystemEventImpl(0, "", ServerFrame.getLicense().isTelecom() ? "1" : "0"),
						new NMSSystemEventImpl(0, "", ServerFrame.getLicense().isIndustrial() ? "1" : "0"),
						new NMSSystemEventImpl(0, "", ServerFrame.getLicense().getDevice() + ""),
						new NMSSystemEventImpl(0, "", idle + "") };
				return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED,
						events);
			} else {
				// Failed attempts are counted only in secure mode and only for a known user. With
				// userAttempt 3 and 2 earlier failures, this failure makes 3. The count is reset
				// to 0, the lock time is set to now and SERVER_LOGIN_LOCKOUT is returned.
				if (userSecure && u != null) {
					int attempt = u.attempt + 1;
					if (attempt >= Integer.parseInt(getConfig("userAttempt"))) {
						ServerFrame.getDbDriver().setUserAttempt(u.id, 0,
								TimeHelper.getCurrentTime());
						return new NMSMessageImpl(
								NMSMessageImpl.TYPE.SERVER_LOGIN_LOCKOUT,
								new NMSEvent[] { eventEvaluation });
					} else {
						ServerFrame.getDbDriver().setUserAttempt(u.id, attempt, null);
					}
				}
				// failed login
				ServerFrame.getFrame().printTimeln(
						String.format("User %s login failed from %s.", user,
								host));
				ServerFrame.getFrame().println("\t" + Language.Msg124);
				sendSyslogEvent(
						Language.ClientActCodeLoginWrongNamePwd.langName + ','
								+ host + ".", ThreadEventSender.Type.SYSLOG_LOGIN);
				ServerFrame
						.getDbDriver()
						.addLog_LoginLogout(user, host,
								Language.ClientActCodeLoginWrongNamePwd.id);
				return new NMSMessageImpl(
						NMSMessageImpl.TYPE.SERVER_LOGIN_FAILED,
						new NMSEvent[] { eventEvaluation });
			}
		}
	}

    /**
     * Runs only the quota, license and database checks, then logs the login. No session is stored.
     * Returns null on success or an English error text.
     */
    public String login (String username, String host)
    {
        int count = hmClients.size() + ServerFrame.getNbiWorker().getManagerCount();
        if (count >= ServerFrame.getLicense().getClient())
            return "Login session exceeded.";

        if (ServerFrame.getLicense().isExpired())
            return "License date expired.";

        if (!ServerFrame.getDbDriver().isDbAlive())
            return "Database connection failed.";

        sendSyslogEvent(String.format("User %s login from %s.", username, host), ThreadEventSender.Type.SYSLOG_LOGIN);
        ServerFrame.getDbDriver().addLog_LoginLogout(username, host, Language.ClientActCodeLogin.id);
        ServerFrame.getFrame().printTimeln(String.format("User %s login from %s.", username, host));

        return null;
    }

    /**
     * Unknown client ids are ignored. The session is removed before the logout is recorded.
     */
    @Override
    public void logout (String client, int action)
    {
        ClientSession client1 = hmClients.get(client);
        if (client1 == null)
            return;

        removeClient(client1.id);
        logout(client1.username, client1.host, action);
    }

    /**
     * Only records the logout: syslog, login log, user status and console. The caller removes the
     * session.
     */
    public void logout (String username, String host, int actionCode)
    {
        sendSyslogEvent(String.format("User %s logout from %s.", username, host), ThreadEventSender.Type.SYSLOG_LOGOUT);
        ServerFrame.getDbDriver().addLog_LoginLogout(username, host, actionCode);
        ServerFrame.getFrame().updateUserStatus();
        ServerFrame.getFrame().printTimeln(String.format("User %s logout from %s.", username, host));
    }

    /**
     * Returns only agents currently in a polling driver, not every device in the database.
     */
    @Override
    public NMSAgent[] getAgents()
    {
        return this.getPolledAgents();
    }

    @Override
    public NMSMibProp[] getMibTemplates(int agentDbId)
    {
        NMSAgentImpl agent = getPolledAgent(agentDbId);
        if (agent == null) return new NMSMibProp[0];
        return agent.getMibTemplates();
    }

    @Override
    public NMSEvent[] getAgentMibProps(int id)
    {
        // An agent that is unpolled or not connected gives an empty array.
        NMSAgentImpl agent = getPolledAgent(id);
        if (agent != null && agent.isConnected()) {
            Vector<NMSSystemEventImpl> vt = new Vector<>(agent.getMibBriefProperties());
            return vt.toArray(new NMSSystemEventImpl[0]);
        }

        return new NMSEvent[0];
    }

    @Override
    public NMSAlarmEvent[] getAgentAlarmEvents(int id)
    {
        NMSAgentImpl agent = getPolledAgent(id);
        if (agent == null) return new NMSAlarmEvent[0];

        return agent.getAlarmEvents().toArray(new NMSAlarmEvent[0]);
    }

    @Override
    public String[] getAgentIdsByUsername(String username)
    {
        return ServerFrame.getDbDriver().getAgentIds(username);
    }

    @Override
    public void updateAgentConfig(int agentDbId, NMSMibProp[] mibProps, String username)
    {
        NMSAgentImpl agent = getPolledAgent(agentDbId);
        if (agent == null) return;
        PollingDriver driver = getPollingDriver(agent);
        if (driver == null) return;
        driver.setAgentConfig(agent, mibProps, username);
    }

    @Override
    public void addView(String clientId, int agentId, String[] oids)
    {
        // Views are registered only for a logged-in client and a polled agent. Otherwise the call
        // does nothing.
        if (hmClients.get(clientId) == null) return;
        NMSAgentImpl agent = getPolledAgent(agentId);
        if (agent == null) return;
        viewPoller.add(agent, clientId, oids);
    }

    @Override
    public void deleteView(String clientId)
    {
        if (hmClients.get(clientId) == null) return;
        viewPoller.delete(clientId);
    }

    /**
     * upgrader is null while the service is stopped, so this call and the two below throw
     * NullPointerException then.
     */
    @Override
    public NMSUpgrader getUpgrader()
    {
        return upgrader.getUpgrader();
    }
    @Override
    public void editUpgrader(NMSUpgrader upgrader)
    {
        this.upgrader.editUpgrader(upgrader);
    }

    @Override
    public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type)
    {
        status.value = upgrader.getStatus();
        type.value = upgrader.getType();
        return upgrader.getUpgrades();
    }


    @Override
    public int getUserTree(String username)
    {
        return ServerFrame.getDbDriver().getUserTree(username);
    }

    @Override
    public void setUserTree(String username, int id)
    {
        ServerFrame.getDbDriver().setUserTree(username, id);
    }

    @Override
    public NMSNodeItem[] getTreeNodes(int tree_id, String userName)
    {
        return ServerFrame.getDbDriver().getTreeNodes(tree_id, userName);
    }

    @Override
    public boolean editTreeNode(String client, int tree, int node, String name)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        // A name equal to the current one returns true with no database write, log or event.
        NMSTreeNodeImpl aNode = ServerFrame.getDbDriver().getTreeNode(tree, node);
        if (aNode.name.equals(name)) return true;

        if (!ServerFrame.getDbDriver().editTreeNode(aClient.username, tree, node, name)) return false;

        String oldName = aNode.name;
        // The loaded node object takes the new name so the broadcast carries it. oldName keeps the
        // previous name for the log.
        aNode.name = name;

        // Log content layout: "<node code>:<node>,<old> --> <new>,<tree code>:<tree>".
        String content = new StringBuilder()
                .append(Language.ClientActContentCodeNode.id).append(":").append(node).append(",")
                .append(oldName).append(" --> ").append(name).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();

        this.addUserActionLog(aClient.username, Language.ClientActCodeEdtName.id, content);

        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_NAME_CHANGED, aNode, aClient);
        return true;
    }

    @Override
    public boolean editTreeNodeRole(String clientId, int treeId, int nodeId, String roleIds)
    {
        ClientSession client = getClient(clientId);
        if (client == null) return false;

        if (!ServerFrame.getDbDriver().editTreeNodeRole(nodeId, roleIds)) return false;
        NMSTreeNodeImpl node = ServerFrame.getDbDriver().getTreeNode(treeId, nodeId);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREE_NODE_ROLE_CHANGED, node, client);
        return true;
    }

    @Override
    public NMSTreeLink[] getTreeLinks(int tree_id, String userName)
    {
        return ServerFrame.getDbDriver().getTreeLinks(tree_id, userName);
    }

    @Override
    public boolean editAlias(String clientId, int treeId, int agentId, String[][][] texts)
    {
        ClientSession client = hmClients.get(clientId);
        if (client == null) return false;

        NMSAgentImpl agent = this.getPolledAgent(agentId);
        if (agent == null) return false;

        Vector<AliasForMIB> vtAliases = agent.getDBAlias(agentId);
        // texts is indexed [rack][side][index]. The side and index bounds are taken from texts[0]
        // and texts[0][0], so every rack must have that same shape.
        for (int rack = 0; rack < texts.length; rack++) {
            for (int side = 0; side < texts[0].length; side++) {
                // A side with no alias side name is skipped whole.
                String aliasSide = agent.getAliasSide(side);
                if (aliasSide == null) continue;
                for (int index = 0; index < texts[0][0].length; index++) {
                    String txt = texts[rack][side][index];
                    // Alias keys use a 1-based index. Side name S, rack 0, index 2 gives "S.0.3".
                    // An entry holding the single character \0 is left unchanged.
                    String name = String.format("%s.%s.%s", aliasSide, rack, index + 1);
                    if (txt.equals("\0")) continue;

                    AliasForMIB alias = null;
                    for (AliasForMIB a : vtAliases) {
                        if (a.key.equalsIgnoreCase(name)) {
                            alias = a;
                            break;
                        }
                    }

                    // Only aliases already stored for this agent whose text really changed are
                    // written. An unknown key is not inserted.
                    if (alias == null || alias.value.equals(txt)) continue;

                    // single quotes are doubled so the alias text stays inside the SQL literal
                    String query = String.format("UPDATE alias SET name='%s' WHERE "
                            + "node_id=%s AND rack_id=%s AND site_id=%s AND idx=%s", txt.replace("'", "''"), agentId, rack, side, index + 1);
                    // A failed update returns false at once. Updates earlier in the loop stay
                    // written, and checkInventory is not called.
                    if (!this.dbExecute(query)) return false;

                    int actionId = Language.ClientActCodeEdtAlias.id;
                    String content = new StringBuilder()
                            .append(Language.ClientActContentCodeNode.id).append(":").append(agentId).append(",")
                            .append(alias.value).append(" --> ").append(txt).append(",")
                            .append(Language.ClientActContentCodeTree.id).append(":").append(treeId)
                            .toString();
                    this.addUserActionLog(client.username, actionId, content);

                    NMSEvent[] elements = { new NMSSystemEventImpl(0, name, txt) };
                    NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, agent, elements);
                    this.addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
                }
            }
        }

        // The inventory is checked once, after every changed alias has been written and broadcast.
        agent.checkInventory();
        return true;
    }


    //------------------------------------
    // Clients
    //------------------------------------


    @Override
    public boolean ping(String clientId)
    {
        // An empty id returns true without a session lookup. Any other id is true only while its
        // session exists.
        if (clientId.equals("")) return true;
        return hmClients.containsKey(clientId);
    }


    @Override
    public int addTreeNode(String client, int tree, int parent, String name)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return -1;

        int id = ServerFrame.getDbDriver().addTreeNode(aClient.username, tree, parent, name);
        // -1 from the driver means the node was not added, and no log or event follows.
        if (id == -1) return -1;

        String content = new StringBuilder()
                .append(Language.ClientActContentCodeChild.id).append(":").append(id).append(",")
                .append(Language.ClientActContentCodeParent.id).append(":").append(parent).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();

        this.addUserActionLog(aClient.username, Language.ClientActCodeAddNode.id, content);

        NMSTreeNode aNode = ServerFrame.getDbDriver().getTreeNode(tree, id);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_ADDED, aNode, aClient);

        return id;
    }

    @Override
    public boolean addTreeNodeProduct(String client, int tree, int node, int productTree, int productNode)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        if (!ServerFrame.getDbDriver().addTreeNodeProduct(aClient.username, tree, node, productTree, productNode))
            return false;

        // After a product subtree is attached, nodes with a type id above 1 are looked up as
        // polled agents by their node database id, and each interface of a found agent has its
        // remote side reset.
        for (NMSNodeItem n : this.getNodeNodes(productTree, productNode, aClient.username))
            if (n.nodeTypeId > 1) {
                NMSAgentImpl agent = this.getPolledAgent(n.nodeDBId);
                if (agent != null) {
                    for (NMSAgentImpl.DeviceInterface inf : agent.getInterfaces())
                        inf.resetRemote();
                }
            }

        String content = new StringBuilder()
                .append(Language.ClientActContentCodeChild.id).append(":").append(productNode).append(",")
                .append(Language.ClientActContentCodeParent.id).append(":").append(node).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();
        this.addUserActionLog(aClient.username, Language.ClientActCodeAddNode.id, content);

        NMSTreeNode aNode = ServerFrame.getDbDriver().getTreeNode(tree, node);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHANGED, aNode, aClient);

        return true;
    }

    @Override
    public boolean deleteTreeNode(String clientId, int tree, int parent, int node)
    {
        ClientSession client = this.getClient(clientId);
        if (client == null) return false;

        // The node is read before the delete so the event can still carry it.
        NMSTreeNode tNode = ServerFrame.getDbDriver().getTreeNode(tree, node);

        if (!ServerFrame.getDbDriver().deleteTreeNode(client.username, tree, parent, node)) return false;

        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_DELETED, tNode, client);
        return true;
    }

    @Override
    public boolean moveTreeNodeBackward(String client, int tree, int parent, int node, int index, int previous)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        // The move is two writes. The previous node takes index and the moved node takes index -
        // 1, so a node at 3 with its previous at 2 ends at 2 and the other at 3. If the second
        // write fails, the first stays.
        if (!ServerFrame.getDbDriver().dbExecute(DbSql.updateTreeLinkIndex(tree, parent, previous, index))) return false;
        if (!ServerFrame.getDbDriver().dbExecute(DbSql.updateTreeLinkIndex(tree, parent, node, index - 1))) return false;

        String content = new StringBuilder()
                .append(Language.ClientActContentCodeNode.id).append(":").append(node).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();
        this.addUserActionLog(aClient.username, Language.ClientActCodeMoveNodeUp.id, content);

        NMSTreeNode aNode = ServerFrame.getDbDriver().getTreeNode(tree, node);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_MOVE_BACKWARD, aNode, aClient);

        return true;
    }

    @Override
    public boolean moveTreeNodeForward(String client, int tree, int parent, int node, int index, int next)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        // Mirror of the backward move. The next node takes index and the moved node index + 1, so
        // a node at 3 with its next at 4 ends at 4 and the other at 3.
        if (!ServerFrame.getDbDriver().dbExecute(DbSql.updateTreeLinkIndex(tree, parent, next, index))) return false;
        if (!ServerFrame.getDbDriver().dbExecute(DbSql.updateTreeLinkIndex(tree, parent, node, index + 1))) return false;

        String content = new StringBuilder()
                .append(Language.ClientActContentCodeNode.id).append(":").append(node).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();
        this.addUserActionLog(aClient.username, Language.ClientActCodeMoveNodeDown.id, content);

        NMSTreeNode aNode = ServerFrame.getDbDriver().getTreeNode(tree, node);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_MOVE_FORWARD, aNode, aClient);

        return true;
    }

    @Override
    public boolean addTree(String user, String name, int type)
    {
        // The tree is added and logged under the given user name, with no session check and no
        // client event.
        NMSNodeItem node = ServerFrame.getDbDriver().addTree(user, name, type);
        if (node == null) return false;

        this.addUserActionLog(user, Language.ClientActCodeAddTree.id, new StringBuilder()
                .append(Language.ClientActContentCodeNode.id)
                .append(":")
                .append(node.nodeDBId)
                .toString());
        return true;
    }

    @Override
    public boolean deleteTree(String client, int tree)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        if (!ServerFrame.getDbDriver().deleteTree(aClient.username, tree)) return false;

        NMSTreeImpl event = new NMSTreeImpl(tree);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREE_DELETED, event, aClient);
        return true;
    }

    @Override
    public NMSTreeLink[] getNodeLinks(int tree, int node, String user)
    {
        return ServerFrame.getDbDriver().getNodeLinks(tree, node, user);
    }

    @Override
    public NMSNodeItem[] getNodeNodes(int tree, int node, String user)
    {
        return ServerFrame.getDbDriver().getNodeNodes(tree, node, user);
    }

    //-------------------------------------
    // Batches
    //-------------------------------------


    @Override
    public int createBatch(String worker_name, String name, int ppp, int prm)
    {
        // The batch calls pass straight to the database driver with no session check and no client
        // event.
        return ServerFrame.getDbDriver().createBatch(worker_name, name, ppp, prm);
    }


    @Override
    public int insertToBatch(String worker_name, int batch_id, String agent_id, String prop, String row, String val)
    {
        return ServerFrame.getDbDriver().insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
    }


    @Override
    public NMSBatch getBatch(String worker_name, int batch_id)
    {
        return ServerFrame.getDbDriver().getBatch(worker_name, batch_id);
    }


    @Override
    public NMSBatch getBatchResult(String worker_name, int batch_id)
    {
        return ServerFrame.getDbDriver().getBatchResult(worker_name, batch_id);
    }


    @Override
    public NMSBatch[] getBatches(String worker_name)
    {
        return ServerFrame.getDbDriver().getBatches(worker_name);
    }

    //-----------------------------
    // Objects
    //-----------------------------


    @Override
    public int putObject(int tree_id, int node_id, byte[] str)
    {
        // The object calls store, read and clear bytes per tree node through the database driver,
        // with no session check.
        return ServerFrame.getDbDriver().putObject(tree_id, node_id, str);
    }


    @Override
    public byte[] getObject(int tree_id, int node_id)
    {
        return ServerFrame.getDbDriver().getObject(tree_id, node_id);
    }


    @Override
    public int clrObject(int tree_id, int node_id)
    {
        return ServerFrame.getDbDriver().clrObject(tree_id, node_id);
    }


    //---------------------------------
    // Templates
    //---------------------------------


    @Override
    public int createTemplate(String worker_name, String name, int ppp, int prm)
    {
        // The template calls mirror the batch calls: plain database driver calls with no session
        // check.
        return ServerFrame.getDbDriver().createTemplate(worker_name, name, ppp, prm);
    }


    @Override
    public int removeTemplate(String worker_name, int template_id)
    {
        return ServerFrame.getDbDriver().removeTemplate(worker_name, template_id);
    }


    @Override
    public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val)
    {
        return ServerFrame.getDbDriver().insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
    }


    @Override
    public int removeFromTemplate(String worker_name, int id)
    {
        return ServerFrame.getDbDriver().removeFromTemplate(worker_name, id);
    }


    @Override
    public NMSBatch getTemplate(String worker_name, int template_id)
    {
        return ServerFrame.getDbDriver().getTemplate(worker_name, template_id);
    }


    @Override
    public NMSBatch[] getTemplates(String worker_name)
    {
        return ServerFrame.getDbDriver().getTemplates(worker_name);
    }


    //-------------------------------------------------
    // Speedy Query
    //-------------------------------------------------

    @Override
    public NMSMibParameter[] getDeviceMibParameters(int device, String[] oids)
    {
        // Reads only values the agent already holds, with no SNMP traffic. Each oid is
        // "name.index": "n.3" gives name n and index "3", "n.b.c" gives index "b.c". Entries
        // without a dot, or without a held value, are dropped.
        NMSAgentImpl agent = getPolledAgent(device);

        if (agent == null) return new NMSMibParameter[0];

        ArrayList<NMSMibParameter> ls = new ArrayList<>();

        for (String oid : oids) {
            String[] es = oid.split("\\.");
            if (es.length >= 2) {
                String name = es[0];
                String index = oid.substring((name.length() + 1));
                MibParameter mibParam = agent.getMibParameter(name, index);
                if (mibParam != null) {
                    ls.add(new NMSMibParameterImpl(name, index, mibParam.value, mibParam.bytes));
                }
            }
        }

        return ls.toArray(new NMSMibParameterImpl[0]);
    }

  /**
   * Live SNMP read. Names are resolved to numeric OIDs, single instances and table columns are
   * fetched, the values are written into the agent, card and alarm state are checked again, and
   * results are mapped back to names.
   */
  public NMSMibParameter[] getMibParameters(int device, String[] oids)
  {
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent == null) {
      return new NMSMibParameter[0];
    }
    PollingDriver poller = ServerFrame.getBroker().getPollingDriver(agent);
    if (poller == null) {
      return new NMSMibParameter[0];
    }
    HashMap<String, String> hmNames = new HashMap<>();
    ArrayList<String> lsOids = new ArrayList<>();
    ArrayList<String> lsColumns = new ArrayList<>();
    for (String oid : oids)
    {
      String[] items = oid.split("\\.");
      String name = items[0];
      String mobjoid = agent.getMibOid(name);
      if (mobjoid != null)
      {
        // The first name seen for an OID is kept, so two names resolving to one OID both report
        // under the first.
        if (!hmNames.containsKey(mobjoid))
          hmNames.put(mobjoid, name);
        // An entry ending in * becomes a column request with the name replaced by its OID and the
        // * removed, so "n.*" becomes "<oid>.". A bare name becomes a column request for the whole
        // object. Anything else is a single-instance get.
        if (oid.endsWith("*"))
          lsColumns.add(oid.replace(name, mobjoid).replace("*", ""));
        else if (items.length == 1)
          lsColumns.add(mobjoid);
        else
          lsOids.add(oid.replace(name, mobjoid));
      }
    }
    long tminitial = System.currentTimeMillis();
    SnmpHelper snmp = new SnmpHelper(agent.ipAddress, agent.snmpPort, agent.snmp - 1, agent.readCommunity, agent.writeCommunity, poller.getTimeout());

    ArrayList<MibParameter> lsMibParameters = new ArrayList<>();

    if (lsOids.size() != 0)
    {
      MibParameter[] params = snmp.getOids(lsOids.toArray(new String[0]), agent.isSnmpMultiVariableBinding());
      // Either request failing returns an empty array, which drops the other request's results and
      // skips the agent update.
      if (params == null) {
        return new NMSMibParameter[0];
      }
      // Single-instance results with a null value are dropped. Table results are kept as they are.
      for (Object p : params)
        if (((MibParameter)p).value != null)
          lsMibParameters.add((MibParameter)p);
    }
    if (lsColumns.size() != 0)
    {
      MibParameter[] params2 = snmp.getTable(lsColumns.toArray(new String[0]), agent.isSnmpMultiVariableBinding());
      if (params2 == null) {
        return new NMSMibParameter[0];
      }
      for (Object p2 : params2)
        lsMibParameters.add((MibParameter)p2);
    }
    // Values are written into the agent before checkCard and checkAlarmEvent, so those checks see
    // the fresh data.
    for (MibParameter param : lsMibParameters) {
      agent.setMibParameter(param.oid, param.value);
    }
    agent.checkCard();
    agent.checkAlarmEvent();

    // map each returned oid back to its MIB object name and instance index
    ArrayList<NMSMibParameter> lsParameters = new ArrayList<>();
    for (MibParameter param : lsMibParameters) {
      // Matching uses the prefix "oid." with the dot, so key 1.3.6.1.2 does not claim
      // 1.3.6.1.20.5. The rest after the dot becomes the index.
      for (String key : hmNames.keySet()) {
        if (param.oid.startsWith(key + ".")) {
          String name = hmNames.get(key);
          String index = param.oid.substring(key.length() + 1);
          lsParameters.add(new NMSMibParameterImpl(name, index, param.value, param.bytes));
          break;
        }
      }
    }
    // Logs the counts of single OIDs, columns and returned values, plus the elapsed milliseconds.
    Debug.print(String.format("Get oid, %s:%s, oid:%d, column:%d, oids:%d, time:%d", new Object[] { agent.name, agent.ipAddress, Integer.valueOf(lsOids.size()), Integer.valueOf(lsColumns.size()), Integer.valueOf(lsParameters.size()), Long.valueOf(System.currentTimeMillis() - tminitial) }));
    return (NMSMibParameter[])lsParameters.toArray(new NMSMibParameterImpl[0]);
  }

  public NMSMibParameter[] getMibTableParameters(int device, String[] columns, String index, int count)
  {
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent == null) {
      return new NMSMibParameter[0];
    }
    PollingDriver poller = ServerFrame.getBroker().getPollingDriver(agent);
    if (poller == null) {
      return new NMSMibParameter[0];
    }
    ArrayList<String> lsOids = new ArrayList<>();
    HashMap<String, String> hmNames = new HashMap<>();
    for (String oid : columns)
    {
      String[] items = oid.split("\\.");
      String name = items[0];
      String mobjoid = agent.getMibOid(name);
      if (mobjoid != null)
      {
        lsOids.add(oid.replace(name, mobjoid));
        // Unlike getMibParameters, a later name for the same OID replaces the earlier one in
        // hmNames.
        hmNames.put(mobjoid, name);
      }
    }
    long tminitial = System.currentTimeMillis();
    SnmpHelper snmp = new SnmpHelper(agent.ipAddress, agent.snmpPort, agent.snmp - 1, agent.readCommunity, agent.writeCommunity, poller.getTimeout());

    // index and count are passed through to getTable as given. A null result returns an empty
    // array and leaves the agent untouched.
    MibParameter[] params = snmp.getTable(lsOids.toArray(new String[0]), index, count);
    if (params == null) {
      return new NMSMibParameter[0];
    }
    for (MibParameter param : params) {
      agent.setMibParameter(param.oid, param.value);
    }
    agent.checkCard();
    agent.checkAlarmEvent();

    ArrayList<NMSMibParameter> lsParameters = new ArrayList<>();
    for (MibParameter param : params) {
      for (String key : hmNames.keySet()) {
        if (param.oid.startsWith(key + ".")) {
          String name = hmNames.get(key);
          String idx = param.oid.substring(key.length() + 1);
          lsParameters.add(new NMSMibParameterImpl(name, idx, param.value, param.bytes));
          break;
        }
      }
    }
    Debug.print(String.format("Get oid, %s:%s, column:%d, oids:%d, time:%d", new Object[] { agent.name, agent.ipAddress, Integer.valueOf(columns.length), Integer.valueOf(lsParameters.size()), Long.valueOf(System.currentTimeMillis() - tminitial) }));
    return (NMSMibParameter[])lsParameters.toArray(new NMSMibParameterImpl[0]);
  }

  /**
   * Builds typed SNMP values as "<object oid>.<index>", dropping names the agent cannot resolve.
   * If a set fails, nothing after it is done: no agent update, no urgent poll, no log or syslog.
   */
  public void setMibParameters(int device, String name, NMSMibParameter[] parameters, boolean simultaneous, String user)
  {
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent == null) {
      return;
    }
    PollingDriver poller = ServerFrame.getBroker().getPollingDriver(agent);
    if (poller == null) {
      return;
    }
    ArrayList<MibParameter> lsParams = new ArrayList<>();
    for (NMSMibParameter param : parameters) {
      MibOid oid = agent.getMibOidObject(param.name);
      if (oid != null) {
        // The value's SNMP type comes from the MIB object, not from the caller.
        lsParams.add(new MibParameter(oid.oid + "." + param.index, param.value, param.bytes, oid.type));
      }
    }
    long tminitial = System.currentTimeMillis();
    SnmpHelper snmp = new SnmpHelper(agent.ipAddress, agent.snmpPort, agent.snmp - 1, agent.readCommunity, agent.writeCommunity, poller.getTimeout());

    // When not simultaneous, one set is sent per value, stopping at the first failure with earlier
    // sets already applied. When simultaneous, all values go in one call.
    if (!simultaneous)
    {
      for (MibParameter param : lsParams)
      {
        if (!snmp.setMibOid(param))
          return;
      }
    }
    else
    {
      if (!snmp.setMibOids(lsParams.toArray(new MibParameter[0]), agent.isSnmpMultiVariableBinding()))
        return;
    }
    Debug.print(String.format("Set oid, %s:%s, oid:%d, time:%d", new Object[] { agent.name, agent.ipAddress, Integer.valueOf(parameters.length), Long.valueOf(System.currentTimeMillis() - tminitial) }));

    for (MibParameter param : lsParams) {
      agent.setMibParameter(param.oid, param.value);
    }
    agent.checkCard();
    agent.checkAlarmEvent();
    // The agent is queued for urgent polling after its stored values were updated. name is the
    // label used in the configuration log and syslog text.
    poller.addUrgentAgent(agent);

    ServerFrame.getDbDriver().addLog_ConfigParam(user, agent.dbId, name);
    String msg = agent.name + ", User " + user + " configures " + name + ".";
    ServerFrame.getBroker().sendSyslogEvent(msg, ThreadEventSender.Type.SYSLOG_CONFIGPARAM);
  }

  public boolean isConnected(String client, int device) {
    // hasClient is the session check here, instead of getClient.
    if (!hasClient(client)) {
      return false;
    }
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent == null) {
      return false;
    }
    return agent.isConnected();
  }

  public NMSCard[] getCards(String client, int device) {
    if (!hasClient(client)) {
      return new NMSCard[0];
    }
    NMSAgentImpl agent = getPolledAgent(device);
    if ((agent != null) && (agent.isConnected())) {
      return agent.getCards();
    }
    return new NMSCard[0];
  }

  public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int side)
  {
    NMSAgentImpl agent = getPolledAgent(agentId);
    if (agent == null) {
      return new NMSDeviceAlarm[0];
    }
    return agent.getAlarms(rack, slot, side);
  }

  public NMSTemplateAlarm[] getTemplateAlarms(int tpId, int side)
  {
    return ServerFrame.getDbDriver().getTemplateAlarms(tpId, side);
  }

  public NMSDeviceAlarm[] getDeviceDefaultAlarms(int agentId, int rack, int slot, int side)
  {
    NMSAgentImpl agent = getPolledAgent(agentId);
    if (agent == null) {
      return new NMSDeviceAlarm[0];
    }
    Vector vtDefaultAlarms = agent.getDefaultAlarms(rack, slot, side);
    return (NMSDeviceAlarm[])vtDefaultAlarms.toArray(new NMSDeviceAlarmImpl[vtDefaultAlarms.size()]);
  }

  public NMSTemplateAlarm[] getTemplateDefaultAlarms(int templateId, int side)
  {
    Vector vtDefaultAlarms = ServerFrame.getDbDriver().getFactoryAlarms(templateId, side);
    return (NMSTemplateAlarm[])vtDefaultAlarms.toArray(new NMSTemplateAlarmImpl[vtDefaultAlarms.size()]);
  }

  public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms, String username)
  {
    if (alarms.length == 0) {
      return true;
    }
    // Every alarm is taken as belonging to the agent of the first entry. The result is true even
    // when that agent is not polled and nothing was edited.
    NMSAgentImpl agent = getPolledAgent(alarms[0].agentId);
    if (agent != null) {
      agent.editAlarms(alarms, username);
    }
    return true;
  }

  public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms, String username)
  {
    if (alarms.length == 0) {
      return true;
    }
    // Stops at the first failed edit, leaving earlier edits in place. On success one log entry
    // records the first alarm's id.
    for (NMSTemplateAlarm alarm : alarms) {
      if (!ServerFrame.getDbDriver().editTemplateAlarm(alarm)) {
        return false;
      }
    }
    int act_id = Language.ClientActCodeEdtTemplateAlarm.id;
    String act_content = "" + Language.ClientActContentCodeAlarmModel.id + ":" + alarms[0].id + "";
    addUserActionLog(username, act_id, act_content);

    return true;
  }

  public boolean globalEditAlarms(int[] agtIds, NMSDeviceAlarm[] alarms, String username)
  {
    if (alarms.length == 0) {
      return true;
    }
    // Database edits cover every alarm and agent pair, and their results are ignored. One log
    // entry per agent uses the first alarm's model id, then polled agents update in memory. 2
    // alarms and 3 agents give 6 edits and 3 log entries.
    for (NMSDeviceAlarm alarm : alarms) {
      for (int id : agtIds) {
        ServerFrame.getDbDriver().globalEditAlarm(id, alarm);
      }
    }
    for (int id : agtIds) {
      int act_id = Language.ClientActCodeEdtDeviceAlarm.id;
      String act_content = "" + Language.ClientActContentCodeNode.id + ":" + 
        id + "," + 
        Language.ClientActContentCodeAlarmModel.id + ":" + alarms[0].modelId + "";
      addUserActionLog(username, act_id, act_content);
    }
    for (int id : agtIds) {
      NMSAgentImpl agent = getPolledAgent(id);
      if (agent != null) {
        agent.updateAlarms_Global(alarms);
      }
    }
    return true;
  }

  public boolean editAlarmLog(String clientId, int dbId, boolean isAck) {
    ClientSession cs = getClient(clientId);
    if (cs == null) {
      return false;
    }
    return ServerFrame.getDbDriver().editAlarmLog(cs, dbId, isAck);
  }

  public boolean editTrapLog(String clientId, int dbId, boolean isAck)
  {
    ClientSession cs = getClient(clientId);
    if (cs == null) {
      return false;
    }
    if (!ServerFrame.getDbDriver().editTrapLog(cs.username, dbId, isAck)) {
      return false;
    }
    return true;
  }

  /**
   * Trap and syslog events are dropped while threadEventSender is null, which is whenever neither
   * trapEnable nor syslogEnable is enabled (see loadConfig).
   */
  public void sendTrapEvent(NMSAgentImpl agent, NMSAlarmEventImpl[] alarms, String clearTime) {
    if (this.threadEventSender != null)
      this.threadEventSender.addTrapEvent(agent, alarms, clearTime);
  }

  public void sendTrapEvent(NMSAgentImpl agent, SnmpPDU pdu)
  {
    if (this.threadEventSender != null)
      this.threadEventSender.addTrapEvent(agent, pdu);
  }

  public void sendTrapEvent(NMSAgentImpl agent, ThreadEventSender.Type type)
  {
    if (this.threadEventSender != null)
      this.threadEventSender.addTrapEvent(agent, type);
  }

  /**
   * Like sendTrapEvent, this does nothing without the sender thread, so login, logout and
   * configuration lines are then not sent to syslog.
   */
  public void sendSyslogEvent(String message, ThreadEventSender.Type type)
  {
    if (this.threadEventSender != null)
      this.threadEventSender.addSysLogEvent(message, type);
  }

  private void messageSysPropertyChanged()
  {
    // Starting or stopping the event sender follows from the reloaded trapEnable and syslogEnable
    // values.
    loadConfig();
  }

  public boolean editInventory(String client, int id, int device, String location, String identity, String remark)
  {
    ClientSession cs = getClient(client);
    if (cs == null) {
      return false;
    }
    if (!ServerFrame.getDbDriver().setInventory(id, identity, remark)) {
      return false;
    }
    // The log is written only after the database change succeeds. The broadcast goes to every
    // session, the editor included.
    ServerFrame.getDbDriver().addLog_EdtDelInventory(cs.username, Language.ClientActCodeEdtInventory.id, device, location);
    NMSMessageImpl msg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });

    addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, msg, null);
    return true;
  }

  public boolean deleteInventory(String client, int id, int device, String location) {
    ClientSession cs = getClient(client);
    if (cs == null) {
      return false;
    }
    if (!ServerFrame.getDbDriver().deleteInventory(id)) {
      return false;
    }
    NMSAgentImpl agent = getPolledAgent(device);
    if (agent != null) {
      agent.removeInventory(location);
    }
    ServerFrame.getDbDriver().addLog_EdtDelInventory(cs.username, Language.ClientActCodeDelInventory.id, device, location);
    NMSMessageImpl msg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
    // announcer is set to the requesting client id on the message. addClientEvent still gets null,
    // so the requester also receives it.
    msg.announcer = client;
    addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, msg, null);
    return true;
  }

  public boolean addOIDMonitoredList(String clientId, int profileId, String profileName, int interval, int agentId, String oidNum, String oidName, String remark)
  {
    ClientSession cs = getClient(clientId);
    if (cs == null) {
      return false;
    }
    // The return is the new row id. Anything below 1 is failure, and no event is sent then.
    int addedid = ServerFrame.getDbDriver().addOIDMonitoredList(profileId, profileName, interval, agentId, oidNum, oidName, remark);

    if (addedid < 1) {
      return false;
    }
    // rrd4j's Util.getTime gives the current time in whole seconds, narrowed to int here.
    int timestamp = (int)Util.getTime();
    NMSOIDMonitoredEventImpl emsg = new NMSOIDMonitoredEventImpl();
    emsg.dbId = addedid;
    emsg.profileId = profileId;
    emsg.interval = interval;
    emsg.timestamp = timestamp;

    NMSMessageImpl omsg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_ADDED, new NMSOIDMonitoredEventImpl[] { emsg });

    // An empty announcer with no excluded session means every session, the requester included,
    // gets the message. resetOIDMonitor does nothing while oidMonitor is null.
    omsg.announcer = "";
    addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, omsg, null);
    resetOIDMonitor();

    return true;
  }

  public boolean editOIDMonitoredList(String clientId, int dbId, int profileId, String profileName, int interval, int agentId, String oidNum, String oidName, String remark)
  {
    ClientSession cs = getClient(clientId);
    if (cs == null) {
      return false;
    }
    // the stored interval before the edit, or below 1 on failure
    int ret = ServerFrame.getDbDriver().editOIDMonitoredList(dbId, profileId, profileName, interval, agentId, oidNum, oidName, remark);

    if (ret < 1) {
      return false;
    }
    // A changed interval first sends INTERVAL_CHANGED, then EDITED is always sent. Stored 60 and
    // new 30 send both. Stored 60 and new 60 send only EDITED.
    if (interval != ret) {
      int timestamp = (int)Util.getTime();
      NMSOIDMonitoredEventImpl emsg = new NMSOIDMonitoredEventImpl();
      emsg.profileId = profileId;
      emsg.interval = interval;
      emsg.timestamp = timestamp;

      NMSMessageImpl omsg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_INTERVAL_CHANGED, new NMSOIDMonitoredEventImpl[] { emsg });

      omsg.announcer = "";
      addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, omsg, null);
    }
    NMSMessageImpl omsg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_EDITED, new NMSOIDMonitoredEventImpl[] { new NMSOIDMonitoredEventImpl() });

    omsg.announcer = "";
    addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, omsg, null);
    resetOIDMonitor();

    return true;
  }

	@Override
	public boolean deleteOIDMonitoredList(String clientId, int dbId, int profileId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
	
		if (!ServerFrame.getDbDriver().deleteOIDMonitoredList(dbId)) {
			return false;
		}

		// Unlike add and edit, the monitor is reset before the broadcast.
		resetOIDMonitor();
		NMSOIDMonitoredEventImpl event = new NMSOIDMonitoredEventImpl();
		event.profileId = profileId;
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_DELETED, new NMSOIDMonitoredEventImpl[] { event });
		message.announcer = "";
		addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		return true;
	}

	public void resetOIDMonitor() {
		if(oidMonitor != null) {
			oidMonitor.resetMonitor();
		}
	}

	@Override
	public NMSAlarmHistory getAlarmHistory(String client, int device, int rack,
			int slot, int side, int severity, int ack,
			int period, int count) {
		// Unknown clients get a default-built history rather than null.
		if (getClient(client) == null) {
			return new NMSAlarmHistoryImpl();
		}
		return ServerFrame.getDbDriver().getAlarmHistory(device, rack, slot, side,
				severity, ack, period, count);
	}

	@Override
	public NMSTrapHistory getTrapHistory(String client, int device, int ack, int period, int count) {
		if (getClient(client) == null) {
			return new NMSTrapHistoryImpl();
		}
		return ServerFrame.getDbDriver().getTrapHistory(device, ack, period, count);
	}

	@Override
	public NMSPmPeriod getPmPeriod(int device, int rack, int slot, int side, int model, int parameter, int index, int period, int count) {
		// pmPoller is null while the service is stopped, so the performance calls here throw
		// NullPointerException then. None of them checks a session.
		return pmPoller.getPmPeriod(device, rack, slot, side, model, parameter, index, period, count);
	}

	@Override
	public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period) {
		return pmPoller.getDevicePmPeriod(agentDbId, period);
	}

	@Override
	public int getPmModel(int device, int rack, int slot, int side) {
		return pmPoller.getPmModel(device, rack, slot, side);
	}

	@Override
	public NMSPmConfig getPmConfig() {
		return pmPoller.getPmConfig();
	}

	@Override
	public boolean setPmConfig(NMSPmConfig config, String username) {
		boolean isSucess = pmPoller.setPmConfig(config, username);
		if(isSucess ){
			int actionId = Language.ClientActCodePMSetting.id;
			String actionContent = "" ;
			// Only a successful change is logged, with content "<interval code>:<interval>".
			actionContent =Language.ClientActContentCodeIntervalMinutes.id+":"+config.interval ;
			addUserActionLog(username, actionId, actionContent);
		}
		
		return isSucess;
	}

	@Override
	public NMSTimeConfig getTimeConfig(String id) {
		ClientSession client = getClient(id);
		if (client == null) {
			return new NMSTimeConfigImpl();
		}
		// Settings are per user, looked up by the session's user name. Unknown clients get a
		// default-built config.
		return timeConfig.getConfig(client.username);
	}

	@Override
	public void setTimeConfig(NMSTimeConfig config) {
		timeConfig.setConfig(config);
	}

	@Override
	public void setTime() {
		timeConfig.setTime();
	}

	@Override
	public NMSTimeDevice[] getTimeDevice(String id) {
		ClientSession client = getClient(id);
		if (client == null) {
			return (new NMSTimeDevice[] {});
		}
		return timeConfig.getDevice(client.username);
	}

	@Override
	public void setParameterConfig(String client, NMSParameterConfig config) {
		ClientSession client1 = getClient(client);
		if (client1 == null) {
			return;
		}
		// Both credentials arrive encrypted and are decrypted in place on the object passed in,
		// before it is handed on.
		config.username = Encoder.getDecryption(config.username);
		config.password = Encoder.getDecryption(config.password);
		paramConfig.setConfig(client, config);
	}

	@Override
	public NMSParameterDevice[] getParameterDevices(String client) {
		ClientSession client1 = getClient(client);
		if (client1 == null) {
			return new NMSParameterDevice[] {};
		}
		return paramConfig.getDevices(client);
	}

	@Override
	public void webRequest(String clientId, NMSWebRequest req, int jobType) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return;
		}

		// A new HttpManager is built for each request and bound to the calling session.
		HttpManager httpManager = new HttpManager(client, req);
		httpManager.doAction(jobType);
	}

	@Override
	public NMSTopology getTopology(String clientId, int treeId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return null;
		}
		// Link statuses are read from live agents. A side whose agent is not polled keeps the
		// status from the database. Equipment links have only a device side to fill.
		NMSTopologyImpl topology = ServerFrame.getDbDriver().getTopology(treeId);
		for (NMSTopologyDeviceLink link: topology.deviceLinks) {
			NMSAgentImpl agent1 = getPolledAgent(link.nodeId1);
			NMSAgentImpl agent2 = getPolledAgent(link.nodeId2);
			if (agent1 != null) {
				link.status1 = agent1.getInterfaceStatus(link.interface1);
			}
			if (agent2 != null) {
				link.status2 = agent2.getInterfaceStatus(link.interface2);
			}
		}
		for (NMSTopologyEquipLink link: topology.equipLinks) {
			NMSAgentImpl agent1 = getPolledAgent(link.nodeId1);
			if (agent1 != null) {
				link.status1 = agent1.getInterfaceStatus(link.interface1);
			}
		}

		return topology;
	}

	@Override
	public boolean editTopology(String clientId, NMSTopology topology) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		// Each flag is stored as "1" or "0" through setConfig, which updates both the in-memory
		// and the database copy.
		setConfig("topologyName", topology.isName ? "1" : "0");
		setConfig("topologyLock", topology.isLock ? "1" : "0");
		setConfig("topologyDiscoverLink", topology.isLink ? "1" : "0");
		
		int actionId = Language.ClientActCodeTopoMapSetting.id;
		String chStatus = topology.isName ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
		String lockStatus = topology.isLock ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
		// The log holds the name and lock flags as "true"/"false", for example "true,false". The
		// link flag is stored but not logged.
		String actionContent =chStatus +","+lockStatus ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_CHANGED, null, client);
		return true;
	}

	@Override
	public NMSTopologyLocation getTopologyLocation(String clientId, int treeId, int nodeId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return new NMSTopologyLocationImpl();
		}

		NMSTopologyLocation obj = ServerFrame.getDbDriver().getTopologyLocation(treeId, nodeId);
		if (obj == null) {
			obj = new NMSTopologyLocationImpl();
		}
		return obj;
	}

	@Override
	public boolean editTopologyLocation(String clientId, NMSTopologyLocation location) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().editTopologyLocation(location)) {
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_LOCATION_CHANGED, null, client);
		return true;
	}

	@Override
	public boolean editTopologyDevice(String clientId, NMSTopologyDevice device) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().editTopologyDevice(device)) {
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICE_CHANGED, null, client);
		return true;
	}

	@Override
	public boolean addTopologyEquip(String clientId, int treeId, String name, int nodeId, int locationX, int locationY) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().addTopologyEquip(treeId, nodeId, name, locationX, locationY, client.username)) {
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_ADDED, null, client);
		return true;
	}

	@Override
	public boolean editTopologyEquip(String clientId, NMSTopologyEquip equip) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().editTopologyEquip(equip)) {
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_CHANGED, null, client);
		return true;
	}

	@Override
	public boolean deleteTopologyEquip(String clientId, int treeId, int nodeId, String name) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}

		if (!ServerFrame.getDbDriver().deleteTopologyEquip(treeId, nodeId, name)) {
			return false;
		}

		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_DELETED, null, client);
		return true;
	}

	@Override
	public boolean addTopologyDeviceLink(String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String interface2) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
	
		if (!ServerFrame.getDbDriver().addTopologyDeviceLink(treeId, nodeId1, interface1, nodeId2, interface2)) {
			return false;
		}
		int actionId  =Language.ClientActCodeTopoAddDvcLink.id ;
		String actionContent = Language.ClientActContentCodeTopoDvcLink.id+":["+treeId+" "+nodeId1+" "+interface1+" "+nodeId2+" "+interface2+"]" ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_ADDED, null, client);
		return true;
	}

	@Override
	public boolean deleteTopologyDeviceLink(String clientId, int treeId, int nodeId1, String interface1) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteTopologyDeviceLink(treeId, nodeId1, interface1)) {
			return false;
		}
		
		int actionId = Language.ClientActCodeTopoDelDvcLink.id ;
		String actionContent = Language.ClientActContentCodeTopoDvcLink.id+":["+treeId+" "+nodeId1+" "+interface1+ "]" ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED, null, client);

		// After the link is deleted, the local interface's remote side is reset when the agent and
		// interface exist. True is returned either way.
		NMSAgentImpl agent = getPolledAgent(nodeId1);
		if (agent == null) {
			return true;
		}

		NMSAgentImpl.DeviceInterface intf = agent.getInterface(interface1);
		if (intf == null) {
			return true;
		}

		intf.resetRemote();
		return true;
	}

	@Override
	public boolean addTopologyEquipLink(String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String equipName) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().addTopologyEquipLink(treeId, nodeId1, interface1, nodeId2, equipName)) {
			return false;
		}
		int actionId = Language.ClientActCodeTopoAddEqpLink.id ;
		String actionContent = Language.ClientActContentCodeTopoEqpLink.id+":["+treeId+" "+nodeId1+" "+interface1+" "+nodeId2+" "+equipName+"]" ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_ADDED, null, client);
		return true;
	}

	@Override
	public boolean deleteTopologyEquipLink(String clientId, int treeId, int nodeId1, String interface1) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteTopologyEquipLink(treeId, nodeId1, interface1)) {
			return false;
		}
	
		int actionId  =Language.ClientActCodeTopoDelEqpLink.id ;
		String actionContent = Language.ClientActContentCodeTopoEqpLink.id+":["+treeId+" "+nodeId1+" "+interface1+"]" ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED, null, client);
		return true;
	}

	@Override
	public NMSImage getImage(String clientId, String name) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return new NMSImageImpl();
		}
		NMSImageImpl image = ServerFrame.getDbDriver().getImage(name);
		if (image == null) {
			return new NMSImageImpl();
		}
		return image;
	}

	@Override
	public NMSImage[] getImageInfos(String clientId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return new NMSImage[] {};
		}
		return ServerFrame.getDbDriver().getImageInfos();
	}

	@Override
	public boolean addImage(String clientId, String name, int size, byte data[]) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		
		if(size != data.length){// reject data whose length does not match the declared size
			return false;
		}
		
		// The action log is written before the database insert, so the action is logged even when
		// addImage then returns false.
		int actionId = Language.ClientActCodeTopoAddImg.id;
		addUserActionLog(client.username, actionId, name);
		return ServerFrame.getDbDriver().addImage(name, size, data);
	}

	@Override
	public boolean deleteImage(String clientId, String name) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		int actionId = Language.ClientActCodeTopoDelImg.id;
		addUserActionLog(client.username, actionId, name);
		return ServerFrame.getDbDriver().deleteImage(name);
	}

	@Override
	public boolean addUserActionLog(String username, int actionId, String content)
	{
		return ServerFrame.getDbDriver().addUserActionLog(username, actionId, content);
	}

	@Override
	public NMSDevice1[] getDeviceList(String client) {
		if (getClient(client) == null) {
			return new NMSDevice1[] {};
		}
		NMSDevice1 arrDevices[] = ServerFrame.getDbDriver().getDeviceList();
		if (arrDevices == null) {
			arrDevices = new NMSDevice1[] {};
		}
		return arrDevices;
	}

	@Override
	public NMSDevice[] getDevices(String client) {
		ClientSession client1 = getClient(client);
		if (client1 == null) {
			return new NMSDevice[] {};
		}
		NMSDevice[] devices = ServerFrame.getDbDriver().getDevices();
		if (devices == null) {
			return new NMSDevice[] {};
		}
		// Devices are filtered to those the user may access. getAgentIds gives the permitted ids
		// as text, which are parsed and compared with device.id by value.
		String[] arrDeviceId = ServerFrame.getDbDriver().getAgentIds(client1.username);
		if(arrDeviceId == null) {
			return new NMSDevice[] {};
		}
		ArrayList<Integer> lsDeviceId = new ArrayList<Integer>();
		for (String id:arrDeviceId) {
			lsDeviceId.add(Integer.parseInt(id));
		}
		ArrayList<NMSDevice> lsAllow = new ArrayList<NMSDevice>();
		for (NMSDevice device:devices) {
			if(lsDeviceId.contains(device.id)) {
				lsAllow.add(device);
			}
		}
		return lsAllow.toArray(new NMSDevice[]{});
	}

	@Override
	public void addDevice(String client, NMSDevice device, int simulate, int sequence) {
		ClientSession client1 = getClient(client);
		if (client1 == null) {
			return;
		}
		// Version.TEST picks the bulk path that creates simulate numbered copies. Otherwise one
		// device is added. Both run under the driver monitor, so quota and duplicate checks see a
		// stable device list.
		synchronized(ServerFrame.getDbDriver()) {
			if(Version.TEST) {
				addDevice(client1, device, simulate, sequence);
			}else {
				addDevice(client1, device);
			}
		}
	}
	
	private void addDevice(ClientSession client, NMSDevice device) {
		NMSDevice[] devices = ServerFrame.getDbDriver().getDevices();
		// With a licensed count of 100 and 100 stored devices, nothing is added. A name equal
		// apart from case, or an identical IP, also returns without adding.
		if(devices.length >= ServerFrame.getLicense().getDevice()) {
			return;
		}
		for(NMSDevice d : devices) {
			if(d.name.equalsIgnoreCase(device.name)) {
				return;
			}
			if(d.ip.equals(device.ip)) {
				return;
			}
		}
		int id = ServerFrame.getDbDriver().addDevice(device.name, device.type, device.ip, 
				device.version, device.snmpPort, device.trapPort, device.readComm, 
				device.writeComm, device.trapComm, device.repetition);
		if(id == -1) {
			return;
		}
		// The user record is read again by uid, and each of its roles with an id above 3 is linked
		// to the new device.
		for(NMSRole1 role : ServerFrame.getDbDriver().getUser(client.uid).roles) {
			if(role.id > 3) {
				ServerFrame.getDbDriver().addRoleNode(role.id, id);
			}
		}
	}

	// Devices
	private void addDevice(final ClientSession client, final NMSDevice device,
			final int simulate, final int sequence) {
		// Check Inventory Quota
		final NMSDevice[] devices = ServerFrame.getDbDriver().getDevices();
		// The quota counts every copy. With a license of 100 and 95 stored devices, simulate 5
		// passes and 6 adds nothing.
		if (devices.length + simulate > ServerFrame.getLicense().getDevice())
			return; // Over Inventory Quota

		final String name = device.name;
		// Find in memory, compare with current devices
		for (int i = 0; i < simulate; i++) {
			// Names are built from sequence. Name "sw" with sequence 7 gives sw-00007, sw-00008
			// and so on. Every copy shares device.ip, and IPs are not checked on this path.
			final String deviceName = String.format("%s-%05d", name,
					Integer.valueOf(sequence + i));

			// The check is against the list read before the loop. A clash ends the loop, keeping
			// devices already added.
			for (final NMSDevice d : devices)
				if (d.name.equalsIgnoreCase(deviceName))
					return;

			// Insert into database
			final int id = ServerFrame
					.getDbDriver()
					.addDevice(deviceName, device.type, device.ip,
							device.version, device.snmpPort, device.trapPort,
							device.readComm, device.writeComm, device.trapComm,
							device.repetition);
			if (id == -1)
				return;// Fail to add device on DB layer

			// Give the user's roles with id above 3 access to this node
			for (final NMSRole1 r : ServerFrame.getDbDriver().getUser(client.uid).roles)
				if (r.id > 3)
					ServerFrame.getDbDriver().addRoleNode(r.id, id);
		}
	}

	@Override
	public void setDevice(final String client, final NMSDevice device) {
		if (getClient(client) == null)
			return;

		synchronized (ServerFrame.getDbDriver()) {
			for (final NMSDevice d : ServerFrame.getDbDriver().getDevices()) {
				// The name must be unique among the other devices, ignoring case. IP uniqueness is
				// checked only when Version.TEST is off.
				if (d.id != device.id) {
					// Find device in inventory except myself
					if (d.name.equalsIgnoreCase(device.name))
						return; // Existed device name
					// This guards the IP check only. The name check above always runs.
					if (!Version.TEST)
						if (d.ip.equals(device.ip))
							return; // Existed device ip
				}
			}

			// Try to update the device in database
			if (!ServerFrame.getDbDriver().setDevice(device.id, device.name,
					device.type, device.ip, device.version, device.snmpPort,
					device.trapPort, device.readComm, device.writeComm,
					device.trapComm, device.repetition)) {
				return;
			}
			// Update the device in memory
			final NMSAgentImpl agent = getPolledAgent(device.id);
			if (agent == null)
				return;

			// The trap receiver is reset only when update reports a change. The agent is queued
			// for urgent polling either way.
			if (agent.update(device.name, device.ip, device.version,
					device.snmpPort, device.trapPort, device.readComm,
					device.writeComm, device.trapComm, device.repetition)) {
				trapReceiver.reset();
			}
			final PollingDriver poller = getPollingDriver(agent);
			poller.addUrgentAgent(agent);
		}

		// Add change event
		final NMSEventItemsImpl items = new NMSEventItemsImpl(
				new NMSEventItemImpl[] { new NMSEventItemImpl(null, String
						.valueOf(device.id)) });
		// The event is sent after the lock is released, even when the agent is not polled, but not
		// when a check or the database update returned early.
		addClientEvent(NMSClientEventImpl.TYPE.AGENT_EDIT, items, null);
	}

	@Override
	public void setDevices(final String client, final NMSDevice[] devices) {
		if (getClient(client) == null)
			return;

		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		synchronized (ServerFrame.getDbDriver()) {
			// Unlike setDevice, there are no name or IP checks. Devices whose update fails, or
			// that are not polled, are skipped and left out of the event.
			for (final NMSDevice device : devices) {
				// Try to update the device in database
				if (!ServerFrame.getDbDriver().setDevice(device.id,
						device.name, device.type, device.ip, device.version,
						device.snmpPort, device.trapPort, device.readComm,
						device.writeComm, device.trapComm, device.repetition)) {
					continue;
				}
				// Update the device in memory
				final NMSAgentImpl agent = getPolledAgent(device.id);
				if (agent == null)
					continue;

				if (agent.update(device.name, device.ip, device.version,
						device.snmpPort, device.trapPort, device.readComm,
						device.writeComm, device.trapComm, device.repetition)) {
					trapReceiver.reset();
				}
				final PollingDriver poller = getPollingDriver(agent);
				poller.addUrgentAgent(agent);

				lsItems.add(new NMSEventItemImpl(null, String
						.valueOf(device.id)));
			}
		}

		// Add change event
		final NMSEventItemsImpl items = new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0]));
		addClientEvent(NMSClientEventImpl.TYPE.AGENT_EDIT, items, null);
	}

	@Override
	public void deleteDevices(final String client, final int[] devices) {
		if (getClient(client) == null)
			return;// User not logged in

		synchronized (ServerFrame.getDbDriver()) {
			for (final int device : devices) {
				// The deleteDevice result is ignored. A polled agent is removed from its driver
				// either way.
				ServerFrame.getDbDriver().deleteDevice(device);

				final NMSAgentImpl agent = getPolledAgent(device);
				if (agent != null)
					getPollingDriver(agent).removeAgent(agent);
			}
		}

		// Compression runs once after all deletes, outside the lock. The events below list every
		// requested id.
		ServerFrame.getDbDriver().dbCompression();

		// Add delete event
		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		for (final int device : devices)
			lsItems.add(new NMSEventItemImpl(null, String.valueOf(device)));
		NMSEventItemsImpl items = new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0]));
		addClientEvent(NMSClientEventImpl.TYPE.AGENT_DELETE, items, null);

		// Add inventory changed message
		final NMSMessageImpl message = new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED);
		addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
	}

	@Override
	public NMSDiscovery getDiscovery(final String client) {
		final ClientSession session = getClient(client);
		if (session == null)
			return null;

		// Find in map
		Discovery discovery = hmDiscoveries.get(session.id);
		if (discovery == null) {
			discovery = new Discovery();
			hmDiscoveries.put(session.id, discovery);
		}

		return discovery.getDiscovery();
	}

	@Override
	public void setDiscovery(final String client,
			final NMSDiscovery discoveryData) {
		final ClientSession session = getClient(client);
		if (session == null)
			return;

		// Find in map
		Discovery discovery = hmDiscoveries.get(session.id);
		if (discovery == null) {
			discovery = new Discovery();
			hmDiscoveries.put(session.id, discovery);
		}

		discovery.setDiscovery(discoveryData);
	}

	@Override
	public void addDiscoveryDevices(final String client,
			final NMSDiscoveryDevice[] devices, final int poller) {
		final ClientSession session = getClient(client);
		if (session == null)
			return;

		// Find discovery by user
		final Discovery discovery = hmDiscoveries.get(session.id);
		// An earlier getDiscovery or setDiscovery is needed. Otherwise the call does nothing.
		if (discovery == null)
			return;

		// Get port and community string from discovery
		final NMSDiscovery discoveryData = discovery.getDiscovery();

		// Create a buffer for events
		final ArrayList<NMSAgentImpl> lsAgents = new ArrayList<NMSAgentImpl>();
		synchronized (ServerFrame.getDbDriver()) {
			// Load current devices
			final NMSDevice[] dbDevices = ServerFrame.getDbDriver()
					.getDevices();

			final ArrayList<NMSDiscoveryDevice> lsDevices = new ArrayList<NMSDiscoveryDevice>(
					Arrays.asList(devices));
			// Remove existed devices from list
			for (final Iterator<NMSDiscoveryDevice> it = lsDevices.iterator(); it
					.hasNext();) {
				// Devices whose IP is already in the inventory are removed from the request. If
				// none remain, nothing happens.
				final NMSDiscoveryDevice device = it.next();
				for (final NMSDevice d : dbDevices) {
					if (d.ip.equals(device.ip)) // Found same ip
					{
						it.remove(); // Already in inventory
						break;
					}
				}
			}
			// The quota is checked against the devices left after that filter, so known devices do
			// not count twice.
			if (lsDevices.size() == 0)
				return;

			// Check Inventory Quota
			if (dbDevices.length + lsDevices.size() > ServerFrame.getLicense()
					.getDevice())
				return; // Over Inventory Quota

			// Find polling driver
			final PollingDriver polling = getPollingDriver(poller);
			if (polling == null)
				return;

			for (final NMSDiscoveryDevice device : lsDevices) {
				// Rule for Name
				final int type = device.type == -2 ? 0 : device.type;
				// The name is the type name plus the last IP part as three digits. Type name T and
				// an IP ending in .7 give T-007. A last part that is not numeric makes parseInt
				// throw.
				final String name = String.format("%s-%03d",
						NMSAgentImpl.getDeviceTypeName(type),
						Integer.valueOf(Integer.parseInt(device.ip
								.split("\\.")[3])));
				int index = 0;
				String candidate = null;

				// Index 0 tries the plain name. Each clash adds a suffix, T-007-1, T-007-2 and so
				// on, until the name is absent from the inventory read at the start.
				while (candidate == null) {
					// Generate candidate from name and number
					candidate = (index == 0) ? name : new StringBuilder(name)
							.append("-").append(index).toString();

					// Compare with existed devices
					for (final NMSDevice d : dbDevices) {
						if (d.name.equals(candidate)) {
							candidate = null; // Set to null to increase index
							index++;
							break;
						}
					}
				}

				// Add device
				final int version = NMSAgentImpl.getSnmpVersion(type);
				final String writeComm = NMSAgentImpl.getWriteCommunity(type);
				final String trapComm = NMSAgentImpl.getTrapCommunity(type);
				// The SNMP port and read community come from the discovery settings. The trap port
				// is 162, the standard SNMP trap port. The version and the write and trap
				// communities come from the device type.
				final int id = ServerFrame
						.getDbDriver()
						.addDevice(candidate, type, device.ip, version,
								discoveryData.port, 162,
								discoveryData.community, writeComm, trapComm,
								10);
				if (id == -1) // Fail to add device on DB layer
					continue;

				// Give the user's roles with id above 3 access to this node
				final NMSUser user = ServerFrame.getDbDriver().getUser(
						session.uid);
				for (final NMSRole1 r : user.roles)
					if (r.id > 3)
						ServerFrame.getDbDriver().addRoleNode(r.id, id);

				// Add to polling driver
				if (!ServerFrame.getDbDriver().pollDevice(id, polling.getId()))
					continue;

				// Create agent from the database record
				final NMSAgentImpl agent = NMSAgentImpl
						.createAgent(ServerFrame.getDbDriver().getAgentById(
								String.valueOf(id)));

				// The agent is created and added only after pollDevice succeeds. On failure the
				// device row stays in the database unpolled.
				polling.addAgent(agent);
				polling.addUrgentAgent(agent);
				lsAgents.add(agent);
			}
		}

		// If there's any agent send it to client
		if (lsAgents.size() == 0)
			return;// No agents created

		// POLLING_ADD lists only agents actually created, so devices skipped by a database failure
		// are not announced.
		trapReceiver.reset();
		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		for (final NMSAgentImpl d : lsAgents)
			lsItems.add(new NMSEventItemImpl(null, String.valueOf(d.dbId)));

		addClientEvent(NMSClientEventImpl.TYPE.POLLING_ADD, new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0])), null);
	}
	
	@Override
	public NMSPollDevice[] getPollDevices(final String client) {
		final ClientSession session = getClient(client);
		if (session == null)
			return new NMSPollDevice[0];

		// Load from database
		final NMSPollDevice[] devices = ServerFrame.getDbDriver()
				.getPollDevices();
		if (devices == null)
			return new NMSPollDevice[0];
		// Load permission from user
		final String[] agentIds = ServerFrame.getDbDriver().getAgentIds(
				session.username);
		if (agentIds == null)
			return new NMSPollDevice[0]; // No permitted agents

		// Only devices whose id appears in the user's permitted ids are returned, compared by
		// value.
		final ArrayList<Integer> lsAllows = new ArrayList<Integer>();
		for (final String agentId : agentIds)
			lsAllows.add(Integer.parseInt(agentId));

		final ArrayList<NMSPollDevice> lsDevices = new ArrayList<NMSPollDevice>();
		// Remove unauthorized devices
		for (final NMSPollDevice pollDevice : devices)
			if (lsAllows.contains(pollDevice.id))
				lsDevices.add(pollDevice);

		return lsDevices.toArray(new NMSPollDevice[0]);
	}

	@Override
	public void pollDevices(final String client,
			final NMSPollDevice[] pollDevices, final int pid) {
		if (getClient(client) == null)
			return;// User not logged in

		final ArrayList<Integer> lsDevices = new ArrayList<Integer>();
		// Only the device ids are used. The driver is picked by pid.
		for (final NMSPollDevice d : pollDevices)
			lsDevices.add(d.id);

		synchronized (ServerFrame.getDbDriver()) {
			pollDevices(pid, ArrayHelper.toIntegerArray(lsDevices));
		}
	}

	@Override
	public void unpollDevices(final String client,
			final NMSPollDevice[] pollDevices) {
		if (getClient(client) == null)
			return;// User not logged in

		final HashMap<Integer, ArrayList<Integer>> hmDevices = new HashMap<Integer, ArrayList<Integer>>();
		// Create map according poller id
		for (final NMSPollDevice d : pollDevices) {
			// Devices are grouped by their current driver. Ids 4 and 6 on driver 1 and id 5 on
			// driver 2 give {1:[4,6], 2:[5]}, one unpoll call each.
			ArrayList<Integer> lsDevices = hmDevices.get(d.pid);
			if (lsDevices == null) {
				// Create if not found
				hmDevices.put(d.pid, lsDevices = new ArrayList<Integer>());
			}

			// Add into array
			lsDevices.add(d.id);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// Process devices for each poller
			for (final Integer poller : hmDevices.keySet())
				unpollDevices(poller.intValue(),
						ArrayHelper.toIntegerArray(hmDevices.get(poller)));
		}
	}

	private void pollDevices(final int poller, final int[] devices) {
		final PollingDriver pollingDriver = getPollingDriver(poller);
		if (pollingDriver == null)
			return; // Unknown poller

		// Check if each device is polled
		final ArrayList<NMSAgentImpl> lsDevices = new ArrayList<NMSAgentImpl>();
		for (final int device : devices) {
			// A device not polled anywhere is assigned in the database, built, added, queued and
			// announced. A device polled by another driver is moved after the database change, but
			// it is not queued or announced.
			NMSAgentImpl agent = getPolledAgent(device);
			if (agent == null) {
				// Not existed in driver
				if (ServerFrame.getDbDriver().pollDevice(device, poller)) {
					// Create agent from the database record
					agent = NMSAgentImpl.createAgent(ServerFrame.getDbDriver()
							.getAgentById(String.valueOf(device)));

					pollingDriver.addAgent(agent);
					pollingDriver.addUrgentAgent(agent);
					lsDevices.add(agent);
				}
			} else {
				// Find driver which agent is added to
				final PollingDriver currentDriver = getPollingDriver(agent);
				// An agent already in the target driver is left as it is.
				if (currentDriver == null || currentDriver.equals(pollingDriver))
					continue; // No driver or already in the target driver

				if (ServerFrame.getDbDriver().changePollDevice(device,
						currentDriver.getId(), poller)) {
					// Change db driver and remove/add agent
					currentDriver.removeAgent(agent);
					pollingDriver.addAgent(agent);
				}
			}
		}
		// Only newly polled devices trigger the reset and POLLING_ADD. Moves alone send nothing.
		if (lsDevices.size() == 0)
			return;
		trapReceiver.reset();

		// Create event trigger
		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		for (final NMSAgentImpl d : lsDevices)
			lsItems.add(new NMSEventItemImpl(null, String.valueOf(d.dbId)));

		addClientEvent(NMSClientEventImpl.TYPE.POLLING_ADD, new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0])), null);
	}

	private void unpollDevices(final int poller, final int[] devices) {
		final ArrayList<NMSAgentImpl> lsDevices = new ArrayList<NMSAgentImpl>();
		for (final int device : devices) {
			// The database unpoll comes first, and inventory is switched off for the device even
			// when no in-memory agent exists.
			if (ServerFrame.getDbDriver().unPollDevice(device, poller)) {
				// Turn off inventory table
				ServerFrame.getDbDriver().setInventoryOff(device);
				// Find polled agent
				final NMSAgentImpl agent = getPolledAgent(device);
				// Find polling driver
				final PollingDriver pollingDriver = getPollingDriver(poller);
				// Remove agent from driver
				if (agent == null || pollingDriver == null)
					continue;
				pollingDriver.removeAgent(agent);
				lsDevices.add(agent);
			}
		}

		if (lsDevices.size() == 0)
			return;
		// Two broadcasts follow: POLLING_REMOVE with the ids, then a SERVER_INVENTORY_CHANGED
		// legacy message.
		trapReceiver.reset();

		// Create event trigger
		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		for (final NMSAgentImpl d : lsDevices)
			lsItems.add(new NMSEventItemImpl(null, String.valueOf(d.dbId)));

		addClientEvent(NMSClientEventImpl.TYPE.POLLING_REMOVE, new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0])), null);
		// Trigger legacy message
		addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED), null);
	}

	@Override
	public NMSPoller[] getPollers(final String client) {
		if (getClient(client) == null)
			return null;
		// Load and return
		return ServerFrame.getDbDriver().getPollers();
	}

	@Override
	public NMSPoller getPoller(final String client, final int pid) {
		if (getClient(client) == null)
			return null;
		// Load from database
		return ServerFrame.getDbDriver().getPoller(pid);
	}

	@Override
	public void addPoller(final String client, final NMSPoller poller) {
		if (getClient(client) == null)
			return;

		// Names must be unique ignoring case. The new driver starts with no agents and is added
		// only when no driver with that id runs yet.
		int id = 0;
		synchronized (ServerFrame.getDbDriver()) {
			// Compare with current pollers
			for (final NMSPoller p : ServerFrame.getDbDriver().getPollers())
				if (p.name.equalsIgnoreCase(poller.name))
					return;

			// Insert to database
			id = ServerFrame.getDbDriver().addPoller(poller.name,
					poller.interval, poller.timeout, poller.thread);

			if (id == -1)
				return;
		}
		// Insert to memory
		if (getPollingDriver(id) == null)
			vtPollingDrivers.add(new PollingDriver(id, poller.interval,
					poller.timeout, poller.thread));
	}

	@Override
	public void setPoller(String client, NMSPoller poller) {
		if (getClient(client) == null) return;

		synchronized (ServerFrame.getDbDriver()) {
			// check poller existence
			for (NMSPoller p : ServerFrame.getDbDriver().getPollers()) {
				if (p.id == poller.id) continue;
				if (p.name.equalsIgnoreCase(poller.name)) {
					return;
				}
			}

			// set poller
			if (!ServerFrame.getDbDriver().setPoller(poller.id, poller.name, poller.interval, poller.timeout, poller.thread)) return;

			// update running poller
			PollingDriver pollingDriver = getPollingDriver(poller.id);
			if (pollingDriver == null) return;
			// A poller not running here gets only the database update. A running one has its
			// settings changed in place, then its agents are matched to poller.devices.
			pollingDriver.update(poller.interval, poller.timeout, poller.thread);

			// adjust running poller devices
			ArrayList<Integer> lsDevices = new ArrayList<>();
			// Driver {1,2} with request {2,3} adds [3] through pollDevices, which may move 3 from
			// another driver, and removes [1] through unpollDevices.
			for (NMSDevice1 d : poller.devices) {
				lsDevices.add(d.id);
			}

			ArrayList<Integer> lsAdded = new ArrayList<>();
			ArrayList<Integer> lsRemoved = new ArrayList<>();
			for (int device : lsDevices) {
				if (pollingDriver.getAgent(device) == null) {
					lsAdded.add(device);
				}
			}
			for (NMSAgentImpl agent : pollingDriver.getAgents()) {
				if (!lsDevices.contains(agent.dbId)) {
					lsRemoved.add(agent.dbId);
				}
			}

			if (lsAdded.size() != 0) {
				pollDevices(poller.id, ArrayHelper.toIntegerArray(lsAdded));
			}
			if (lsRemoved.size() != 0) {
				unpollDevices(poller.id, ArrayHelper.toIntegerArray(lsRemoved));
			}
		}

	}

	@Override
	public void deletePollers(String client, int[] pollers) {
		if (getClient(client) == null) return;

		ArrayList<Integer> lsDevices = new ArrayList<>();

		synchronized (ServerFrame.getDbDriver()) {
			// delete pollers
			for (int p : pollers) {
				// A driver is removed only after its database delete succeeds. The ids of its
				// agents are gathered for one POLLING_REMOVE.
				if (ServerFrame.getDbDriver().deletePoller(p)) {
					// remove poller
					PollingDriver poller = getPollingDriver(p);
					if (poller == null) continue;

					// get to stop agents
					for (NMSAgentImpl agent : poller.getAgents()) {
						lsDevices.add(agent.dbId);
					}

					// remove polling driver
					removePollingDriver(p);
				}
			}
		}

		// Deleting only pollers with no agents sends no event and no reset.
		if (lsDevices.size() == 0) return;

		// broadcast unpollers
		trapReceiver.reset();

		ArrayList<NMSEventItemImpl> lsItems = new ArrayList<>();
		for (int i : lsDevices) {
			lsItems.add(new NMSEventItemImpl(null, i + ""));
		}
		addClientEvent(NMSClientEventImpl.TYPE.POLLING_REMOVE, new NMSEventItemsImpl(lsItems.toArray(new NMSEventItemImpl[0])), null);
	}

	@Override
	public NMSUser getUser(String client, int user) {
		if (getClient(client) == null) return null;

		NMSUser user1 = ServerFrame.getDbDriver().getUser(user);
		if (user1 == null) return null;
		// The password is encrypted again before it leaves the server, matching the decryption on
		// the way in.
		user1.password = Encoder.getEncryption(user1.password);
		return user1;
	}

	@Override
	public NMSUser[] getUsers(String client) {
		if (getClient(client) == null) return null;

		NMSUser[] users = ServerFrame.getDbDriver().getUsers();
		if (users == null) return null;
		for (NMSUser u : users) {
			u.password = Encoder.getEncryption(u.password);
		}
		return users;
	}

	@Override
	public NMSUser1[] getUserList(String client) {
		if (getClient(client) == null) return null;

		NMSUser1[] users = ServerFrame.getDbDriver().getUserList();
		if (users == null) return null;
		return users;
	}

	@Override
	public void addUser(String client, NMSUser user) throws NMSException {
		// Unknown clients return silently. With userPassword "1" a weak password throws
		// INVALID_INPUT before the database is touched. A duplicate name, ignoring case, returns
		// without adding.
		if (getClient(client) == null) return;

		// decryption
		user.password = Encoder.getDecryption(user.password);

		// check password format
		if (getConfig("userPassword").equals("1") && !checkPasswordCharacter(user.password)) {
			throw new NMSException(ExceptionType.INVALID_INPUT);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// check user existence
			for (NMSUser u : ServerFrame.getDbDriver().getUsers()) {
				// The names are compared ignoring case, so "Admin" and "admin" count as the same
				// user.
				if (user.name.equalsIgnoreCase(u.name)) {
					return;
				}
			}

			// add user
			ServerFrame.getDbDriver().addUser(user.name, user.password, user.description, user.division, user.phone, user.address, TimeHelper.getCurrentTime(), user.next);
		}
	}

	@Override
	public void setUser(String client, NMSUser user) throws NMSException {
		if (getClient(client) == null) return;

		// decryption
		user.password = Encoder.getDecryption(user.password);

		// check password format
		if (getConfig("userPassword").equals("1") && !checkPasswordCharacter(user.password)) {
			throw new NMSException(ExceptionType.INVALID_INPUT);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// check existence of the user
			String password = null;
			// One pass finds this id's stored password and rejects the change if another user has
			// the same name.
			for (NMSUser u : ServerFrame.getDbDriver().getUsers()) {
				if (u.id == user.id) {
					password = u.password;
				} else if (u.name.equalsIgnoreCase(user.name)) {
					return;
				}
			}

			// adjust values
			String modify = user.password.equals(password) ? user.modify : TimeHelper.getCurrentTime(); // password is not changed
			// The lock is kept when unlock is not 1 and a lock time is given. A lock of null
			// clears it.
			String lock = user.unlock != 1 && user.lock.length() != 0 ? user.lock : null; // unlock or lock

			// set user
			ServerFrame.getDbDriver().setUser(user.id, user.name, user.password, user.description, user.division, user.phone, user.address, modify, user.next, lock);

			// Roles are matched by id. Stored {4,5} with request {5,6} adds 6 and deletes 4.
			NMSRole1[] roles = ServerFrame.getDbDriver().getUserRoles(user.id);
			if (roles == null) return;

			// get added roles
			ArrayList<Integer> lsRoles = new ArrayList<>();
			ArrayList<Integer> lsRoles1 = new ArrayList<>();

			for (NMSRole1 role : roles) {
				lsRoles.add(role.id);
			}
			for (NMSRole1 role : user.roles) {
				lsRoles1.add(role.id);
			}

			ArrayList<Integer> lsAdded = new ArrayList<>();
			ArrayList<Integer> lsRemoved = new ArrayList<>();

			for (Integer roleId : lsRoles1) {
				if (!lsRoles.contains(roleId)) {
					lsAdded.add(roleId);
				}
			}
			for (Integer roleId : lsRoles) {
				if (!lsRoles1.contains(roleId)) {
					lsRemoved.add(roleId);
				}
			}

			for (int roleId : lsAdded) {
				ServerFrame.getDbDriver().addUserRole(user.id, roleId);
			}
			for (int roleId : lsRemoved) {
				ServerFrame.getDbDriver().deleteUserRole(user.id, roleId);
			}
		}
	}

	@Override
	public void setUsers(String client, NMSUser[] users, boolean password) throws NMSException {
		// Only the first user's password is checked, and only when password is true. Users not
		// found are skipped, and roles are not changed here.
		if (getClient(client) == null) return;

		// decryption
		for (NMSUser u : users) {
			u.password = Encoder.getDecryption(u.password);
		}

		// check password format
		if (password && getConfig("userPassword").equals("1") && !checkPasswordCharacter(users[0].password)) {
			throw new NMSException(ExceptionType.INVALID_INPUT);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// set users
			for (NMSUser u : users) {
				// The stored password is compared with the decrypted one to decide whether modify
				// becomes the current time.
				NMSUser user1 = ServerFrame.getDbDriver().getUser(u.id);
				if (user1 == null) continue;

				String modify = !u.password.equals(user1.password) ? TimeHelper.getCurrentTime() : u.modify;
				String lock = u.unlock != 1 && u.lock.length() != 0 ? u.lock : null;
				ServerFrame.getDbDriver().setUser(u.id, u.name, u.password, u.description, u.division, u.phone, u.address, modify, u.next, lock);
			}
		}
	}

	@Override
	public void deleteUsers(String client, int[] users) {
		if (getClient(client) == null) return;

		synchronized (ServerFrame.getDbDriver()) {
			// delete users
			for (int userId : users) {
				// deleteUser returns the deleted name, and null means nothing was deleted. Every
				// session with that name is logged out with the lost-connection code.
				String name = ServerFrame.getDbDriver().deleteUser(userId);
				if (name == null) continue;

				// disconnect the client in case who connected to the deleted user
				for (ClientSession c : getClients()) {
					if (c.username.equals(name)) {
						logout(c.id, Language.ClientActCodeLossConnection.id);
					}
				}
			}
		}
	}

	private boolean checkPasswordCharacter(String password) {
		// "Abcdef1!" passes: 8 characters with upper, lower, digit and other. "Abcdefg1" fails
		// because it lacks a non-alphanumeric character.
		if (password.length() < 8 || // less than 8 characters
		!Pattern.compile("[A-Z]").matcher(password).find() || // missing uppercase letters
		!Pattern.compile("[a-z]").matcher(password).find() || // missing lowercase letters
		!Pattern.compile("[0-9]").matcher(password).find() || // missing digit numbers
		!Pattern.compile("[^A-Za-z0-9]").matcher(password).find()) { // missing special characters
			return false;
		}
		return true;
	}

	/**
	 * No session check: the password is set by user name, after the same decryption and optional
	 * strength rule as addUser.
	 */
	@Override
	public void setUserPassword(String username, String password) throws NMSException {
		// decryption
		password = Encoder.getDecryption(password);

		// check password format
		if (getConfig("userPassword").equals("1") && !checkPasswordCharacter(password)) {
			throw new NMSException(ExceptionType.INVALID_INPUT);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// set password
			ServerFrame.getDbDriver().setUserPassword(username, password);
		}
	}

	@Override
	public NMSUserSecurity getUserSecurity(String client) {
		if (getClient(client) == null) return null;

		String secure = getConfig("userSecure");
		String expire = getConfig("userExpire");
		String attempt = getConfig("userAttempt");
		String lockout = getConfig("userLockout");
		String password = getConfig("userPassword");
		String idleEnable = getConfig("userIdleEnable");
		String idle = getConfig("userIdle");

		NMSUserSecurity sec = new NMSUserSecurity();
		// A missing key reads as 0. A non-numeric value throws NumberFormatException.
		sec.secure = secure == null ? 0 : Integer.parseInt(secure);
		sec.expire = expire == null ? 0 : Integer.parseInt(expire);
		sec.attempt = attempt == null ? 0 : Integer.parseInt(attempt);
		sec.lockout = lockout == null ? 0 : Integer.parseInt(lockout);
		sec.password = password == null ? 0 : Integer.parseInt(password);
		sec.idleEnable = idleEnable == null ? 0 : Integer.parseInt(idleEnable);
		sec.idle = idle == null ? 0 : Integer.parseInt(idle);
		return sec;
	}

	@Override
	public void setUserSecurity(String client, NMSUserSecurity security) {
		if (getClient(client) == null) return;

		// get idle before changing db
		int idleEnable = Integer.parseInt(getConfig("userIdleEnable"));
		// The old idle values are read before writing, so the change can be detected. If either is
		// missing or not numeric, the call throws before anything is written.
		int idle = Integer.parseInt(getConfig("userIdle"));

		synchronized (ServerFrame.getDbDriver()) {
			// set configurations
			setConfig("userSecure", security.secure + "");
			setConfig("userExpire", security.expire + "");
			setConfig("userAttempt", security.attempt + "");
			setConfig("userLockout", security.lockout + "");
			setConfig("userPassword", security.password + "");
			setConfig("userIdleEnable", security.idleEnable + "");
			setConfig("userIdle", security.idle + "");
		}
		// inform the generic configuration modification request if user idle changed
		if (idleEnable != security.idleEnable || idle != security.idle) {
			// The event carries the idle value when enabled and 0 otherwise. Enable 1 with idle 15
			// sends "15", and enable 0 sends "0".
			NMSSystemEventImpl[] events = new NMSSystemEventImpl[] { new NMSSystemEventImpl(0, "", (security.idleEnable == 1 ? security.idle : 0) + "") };
			addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_USERIDLE_CHANGED, events), null);
		}
	}

	@Override
	public NMSRole getRole(String client, int role) {
		if (getClient(client) == null) return null;

		NMSRole role1 = ServerFrame.getDbDriver().getRole(role);
		if (role1 == null) return null;
		return role1;
	}

	@Override
	public NMSRole[] getRoles(String client) {
		if (getClient(client) == null) return null;

		NMSRole[] roles = ServerFrame.getDbDriver().getRoles();
		return roles;
	}

	@Override
	public NMSRole1[] getRoleList(String client) {
		if (getClient(client) == null) return null;

		NMSRole1[] roles = ServerFrame.getDbDriver().getRoleList();
		return roles;
	}

	@Override
	public void addRole(String client, NMSRole role) {
		if (getClient(client) == null) return;

		synchronized (ServerFrame.getDbDriver()) {
			// check role existence
			for (NMSRole r : ServerFrame.getDbDriver().getRoles()) {
				if (r.name.equalsIgnoreCase(role.name)) {
					return;
				}
			}

			// add role
			ServerFrame.getDbDriver().addRole(role.name, role.description, role.privilege);
		}
	}

	@Override
	public void setRole(String client, NMSRole role) {
		if (getClient(client) == null) return;

		synchronized (ServerFrame.getDbDriver()) {
			// check existence
			for (NMSRole r : ServerFrame.getDbDriver().getRoles()) {
				if (r.id != role.id && r.name.equalsIgnoreCase(role.name)) {
					return;
				}
			}

			// set role
			ServerFrame.getDbDriver().setRole(role.id, role.name, role.description, role.privilege);

			// get existing users
			NMSUser1[] users = ServerFrame.getDbDriver().getRoleUsers(role.id);
			// Three matchings follow, for users, devices and nodes. Each is skipped when the
			// stored list is null. Stored {1,2} with request {2,3} adds 3 and deletes 1.
			if (users != null) {
				for (NMSUser1 u1 : role.users) {
					boolean exist = false;
					for (NMSUser1 u2 : users) {
						if (u2.id == u1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().addUserRole(u1.id, role.id);
				}
				for (NMSUser1 u1 : users) {
					boolean exist = false;
					for (NMSUser1 u2 : role.users) {
						if (u2.id == u1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().deleteUserRole(u1.id, role.id);
				}
			}

			// get existing devices
			NMSDevice1[] devices = ServerFrame.getDbDriver().getRoleDevices(role.id);
			// Devices and nodes both go through addRoleNode and deleteRoleNode, each compared only
			// with its own stored list.
			if (devices != null) {
				for (NMSDevice1 d1 : role.devices) {
					boolean exist = false;
					for (NMSDevice1 d2 : devices) {
						if (d2.id == d1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().addRoleNode(role.id, d1.id);
				}
				for (NMSDevice1 d1 : devices) {
					boolean exist = false;
					for (NMSDevice1 d2 : role.devices) {
						if (d2.id == d1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().deleteRoleNode(role.id, d1.id);
				}
			}

			// get existing nodes
			NMSRoleNode[] nodes = ServerFrame.getDbDriver().getRoleNodes(role.id);
			if (nodes != null) {
				for (NMSRoleNode n1 : role.nodes) {
					boolean exist = false;
					for (NMSRoleNode n2 : nodes) {
						if (n2.id == n1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().addRoleNode(role.id, n1.id);
				}
				for (NMSRoleNode n1 : nodes) {
					boolean exist = false;
					for (NMSRoleNode n2 : role.nodes) {
						if (n2.id == n1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().deleteRoleNode(role.id, n1.id);
				}
			}
		}
	}

	@Override
	public void deleteRoles(String client, int[] roleIds) {
		if (getClient(client) == null) {
			return;
		}
		// The removals are grouped under the driver lock so that other driver users do not
		// interleave with them.
		synchronized (ServerFrame.getDbDriver()) {
			for (int id : roleIds) {
				ServerFrame.getDbDriver().deleteRole(id);
			}
		}
		return;
	}

	@Override
	public NMSRoleNode[] getRoleNodes(String client) {
		if (getClient(client) == null) {
			// Unknown clients get null rather than an empty array.
			return null;
		}
		NMSRoleNode[] roleNodes = ServerFrame.getDbDriver().getRoleNodes();
		return roleNodes;
	}

	/**
	 * With the 20 s period, a session is dropped 20 to 40 s after its last check-in. The first run
	 * after a check-in clears the flag, and the following run removes the session if it was not
	 * set again.
	 */
	private class Task3 extends TimerTask {

		@Override
		public void run() {

			try {
				// Iterate over an array snapshot because removeClient changes hmClients during the
				// loop.
				for (ClientSession client : hmClients.values().toArray(new ClientSession[0])) {
					// The kicked flag works as a heartbeat. A session that was not flagged again
					// since the last run is treated as lost. A flagged one is reset so that it has
					// to check in again before the next run.
					if (!client.kicked) {
						removeClient(client.id);
						sendSyslogEvent(
							String.format("User %s lost connection from %s.", client.username, client.host),
							ThreadEventSender.Type.SYSLOG_LOGOUT);
						ServerFrame.getDbDriver().addLog_LoginLogout(
							client.username,
							client.host,
							Language.ClientActCodeLossConnection.id);
						ServerFrame.getFrame().updateUserStatus();
						ServerFrame.getFrame()
							.printTimeln(String.format("User %s lost connection from %s.", client.username, client.host));
						Debug.print(false, String.format("Lost user connection. %s:%s.", client.host, client.username));
					} else {
						client.kicked = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private class ThreadRugularTaskChecker extends DaemonThread {

		/**
		 * lastHour starts at 0, so starting at midnight does not trigger the nightly work. The
		 * first trigger needs a later hour to be stored before the clock reads 0 again.
		 */
		private int lastHour = 0;

		public ThreadRugularTaskChecker() {
			super(SysParam.ThreadConfig.THREAD_RegularTaskChecker);
		}

		@Override
		protected void runTask() throws Exception {
			try {
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				// A parse or query failure in the nightly steps below is caught here and logged,
				// and the thread keeps running.
				ServerFrame.getLicense().checkDate();
				// runs once when the hour wraps around midnight
				if (hour == 0 && hour < lastHour) {
					// With lastHour 23 and hour 0 this runs. lastHour then becomes 0, so later
					// passes within hour 0 skip it.
					checkSystemHistory();
					checkSystemBackup();
				}
				// Store every hour change so that the midnight test above sees the previous hour.
				if (hour != lastHour) {
					lastHour = hour;
				}
			} catch (Exception e) {
				Debug.print(e);
			}
		}

		private void checkSystemBackup() {
			// The day of the month and the day of the week are read when the check runs, just
			// after midnight.
			int day = Calendar.getInstance().get(Calendar.DATE);
			int wday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			String sqlstr = DbSql.getSysProperty("backupAuto");
			String[][] result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0) return;
			// Value 0 disables automatic backup.
			if (Integer.parseInt(result[0][0]) == 0) return;
			sqlstr = DbSql.getSysProperty("backupRule");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0) return;
			boolean doBackup = false;
			// 1 runs every night, 2 only on Mondays and 3 only on the first of the month. Any
			// other value means no backup.
			switch (Integer.parseInt(result[0][0])) {
			// The rule value comes from the backupRule system property, and it is read only when
			// backupAuto is not 0.
			case 1: // daily
				doBackup = true;
				break;
			case 2: // weekly
				if (wday == Calendar.MONDAY) doBackup = true;
				break;
			case 3: // monthly
				if (day == 1) doBackup = true;
				break;
			}
			// The backup runs on its own thread so that the checker loop is not blocked.
			if (doBackup) new ThreadDbBackup().start();
		}

		private void checkSystemHistory() {
			String sqlstr = DbSql.getSysProperty("historyPeriodRecord");
			String[][] result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0) return;
			// The months to keep come from historyPeriodRecord. A value that is not numeric
			// throws, and runTask catches and logs it.
			int recordMonth = Integer.parseInt(result[0][0]);

			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -recordMonth);
			// The cutoff is midnight of the day recordMonth months back. With recordMonth 3, rows
			// older than the start of that day are deleted. With 0, everything before today is
			// deleted.
			String timeOver = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(cal.getTime());
			String[][] historyLogs = new String[][] {
				{ "clientActionLog", DbSql.ClientActionLog_time.dbName },
				{ "alarmLog", DbSql.AlarmLog_time_begin.dbName },
				{ "trapLog", DbSql.TrapLog_time.dbName },
				{ "pmLog", DbSql.PmLog_time.dbName } };
			sqlstr = "";
			for (String[] historyLog : historyLogs) {
				// All four tables are cleared in one batch string sent in a single dbExecute call.
				sqlstr += "DELETE FROM " + historyLog[0] + " WHERE " + historyLog[1] + "<'" + timeOver + "'; ";
			}
			// Each table adds one statement, for example "DELETE FROM trapLog WHERE <time
			// column><'<cutoff>'; ".
			ServerFrame.getDbDriver().dbExecute(sqlstr);
			// Performance parameter logs are cleared through their own driver call with the same
			// cutoff text.
			ServerFrame.getDbDriver().deletePmParameterLogByTime(timeOver);
			// Compression runs after the deletes so that it can reclaim their space.
			ServerFrame.getDbDriver().dbCompression();

			sqlstr = DbSql.getSysProperty("historyPeriodFile");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0) return;
			int fileMonth = Integer.parseInt(result[0][0]);
			// A file period of 0 turns off history file cleanup.
			if (fileMonth == 0) return;

			cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -fileMonth);
			// yyyyMM is read as an integer, so months compare numerically, and a file dated
			// earlier than this month value is removed.
			int fileDateOver = Integer.parseInt(new SimpleDateFormat("yyyyMM").format(cal.getTime()));
			for (String[] histroyLog : historyLogs) {
				File dir = new File("history" + File.separator + histroyLog[0]);
				if (dir.isDirectory()) {
					File[] files = dir.listFiles();
					for (File fileHistory : files) {
						String filename = fileHistory.getName();
						// Only .html files whose names contain "_" are considered, with the month
						// as a yyyyMM number placed between the first "_" and the first ".".
						if (filename.endsWith(".html") && filename.contains("_")) try {
							// The text between the first "_" and the first "." must be a yyyyMM
							// number. Otherwise the parse fails, the error is logged and the file
							// is kept.
							String filenameDate = filename.substring(filename.indexOf("_") + 1, filename.indexOf("."));
							int fileDate = Integer.parseInt(filenameDate);
							if (fileDate < fileDateOver) {
								fileHistory.delete();
							}
						} catch (Exception e) {
							Debug.print(e);
						}
					}
				}
			}

		}

		/**
		 * A new thread is started for each nightly backup. It takes the THREAD_BackupDb name and
		 * calls backupDB once.
		 */
		private class ThreadDbBackup extends Thread {

			@Override
			public void run() {
				this.setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
				ServerFrame.getDbDriver().backupDB();
			}

		}

	}
}
