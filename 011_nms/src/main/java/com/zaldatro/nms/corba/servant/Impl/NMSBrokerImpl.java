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

public class NMSBrokerImpl extends NMSBroker_Tie
{
    private long startTime;
    private Properties config;
    private final List<PollingDriver> vtPollingDrivers = Collections.synchronizedList(new Vector<PollingDriver>());
    private OIDMonitor oidMonitor = null;
    private final TrapReceiver trapReceiver = new TrapReceiver();
    private final ViewPoller viewPoller = new ViewPoller();
    private final Map<String,ClientSession> hmClients = Collections.synchronizedMap(new HashMap<String,ClientSession>());
    private Upgrader upgrader;
    private TimeConfig timeConfig;
    private ParameterConfig paramConfig;
    private PmPoller pmPoller;
    private final Map<String,Discovery> hmDiscoveries = Collections.synchronizedMap(new HashMap<String,Discovery>());
    private Timer timer;
    private ThreadEventSender threadEventSender;
    private ThreadRugularTaskChecker threadRegularTaskChecker;
    private static int[] $SWITCH_TABLE$com$ctcu$nms$corba$servant$NMSMessageImpl$TYPE;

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
        threadRegularTaskChecker = new ThreadRugularTaskChecker();
        threadRegularTaskChecker.start();
        timer = new Timer("TimerBroker");
        // The three timer tasks run every 1 s, 5 s and 20 s, starting immediately, all on the
        // single "TimerBroker" thread.
        timer.schedule(new Task1(), 0, 1000L);
        timer.schedule(new Task2(), 0, 5000L);
        timer.schedule(new Task3(), 0, 20000L);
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
        // Clients are told the service is stopping before the session map is cleared. After the
        // clear, no sessions remain to notify.
        NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SERVICE_STOP);
        addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
        hmClients.clear();
        removePollingDrivers();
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
        switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$NMSMessageImpl$TYPE()[message.type.ordinal()])
        {
            // polling drivers added to a broker
            case 50:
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
                trapReceiver.reset();
                List<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
                for (int i : lsDevices)
                    lsItems.add(new NMSEventItemImpl(null, "" + i));

                // Clients receive one POLLING_REMOVE event listing the database ids, as strings,
                // of every device that stopped being polled.
                addClientEvent(NMSClientEventImpl.TYPE.POLLING_REMOVE, new NMSEventItemsImpl((NMSEventItemImpl[]) lsItems.toArray(new NMSEventItemImpl[0])), null);
                break;
            default:
                break;
        }
    }

    private void messageOIDMonitor(NMSMessageImpl message)
    {
        switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$NMSMessageImpl$TYPE()[message.type.ordinal()])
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
        switch($SWITCH_TABLE$com$ctcu$nms$corba$servant$NMSMessageImpl$TYPE()[message.type.ordinal()])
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


}
