/*
 * Polls SNMP agents for one agent driver. A fixed pool of ThreadAgentPoller threads takes agents
 * round robin from vtAgents, waits the driver interval, walks each agent's MIB subtrees and hands
 * the bindings to the agent. Each pool thread also serves an urgent queue of agents to re-poll
 * after set delays. Per-agent ThreadAgentViewPoller threads repeatedly fetch only the OIDs that
 * clients are viewing, and setAgentConfig runs SNMP sets on its own thread, then reports results
 * and queues the agent for urgent polling. Walk root lists are built per device type into the
 * static hmWalkList, which every driver instance shares.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS402;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS402_NoPTP;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS404_NoPTP;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS803_NoPTP;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS812;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIGS812_NoPTP;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 *
 * Polling driver to poll all agents.
 */
public class PollingDriver {
    /**
     * Row cap given to every SnmpTarget created here, both pool pollers and view pollers, limiting
     * how many rows a table walk returns.
     */
    private final int maxNumRows = 100000;
    /**
     * Matched against driver records in updateDataAgent and embedded in pool thread names, so each
     * driver's threads are distinguishable.
     */
    public int dbId;
    /**
     * Interval is in seconds: the pool poller sleeps interval * 1000 ms before each round-robin
     * poll, so an interval of 60 waits 60000 ms.
     */
    private int interval;
    private int timeout;
    /**
     * Round-robin cursor into vtAgents; starting at -1 makes the first getPollingAgent call pick
     * index 0. It is only moved while holding the vtAgents lock.
     */
    private int indexAgent = -1;
    /**
     * Agents polled in rotation; the list also serves as the monitor that idle pool threads wait
     * on while it is empty.
     */
    private final List<NMSAgentImpl> vtAgents = Collections.synchronizedList(new Vector<>());
    /**
     * Database records of this driver's agents, refreshed by updateDataAgent after each add or
     * remove and read when an agent must be recreated with a changed type.
     */
    private final List<DbData.DbDataAgent> vtDataAgents = Collections.synchronizedList(new Vector<>());
    /**
     * Pending urgent polls in insertion order; each item is taken once its delay has passed and
     * its agent is not being polled.
     */
    private final List<UrgentQueueItem> vtUrgentQueue = Collections.synchronizedList(new Vector<>());

    /**
     * Device type to walk root OIDs, static so one entry serves every driver and poller; written
     * by resetPooler and read by getAgentConfig.
     */
    private static final HashMap<Integer, String[]> hmWalkList = new HashMap<>();
    /**
     * Sized from the driver's thread count; slots stay null until startThread fills them and are
     * nulled again by stopThread.
     */
    private ThreadAgentPoller[] threadAgentPollers;
    /**
     * At most one view poller per agent database id; entries are removed when a view poller stops
     * or its run loop ends.
     */
    private Map<Integer, ThreadAgentViewPoller> hmThreadAgentViewPollers = Collections.synchronizedMap(new HashMap<>());

    /**
     * Only copies settings from the driver record; no thread runs until startThread is called.
     */
    public PollingDriver(DbData.DbDataAgentDriver dataAgentDriver) {
        this.dbId = dataAgentDriver.dbId;
        this.interval = dataAgentDriver.interval;
        this.timeout = dataAgentDriver.timeout;
        this.threadAgentPollers = new ThreadAgentPoller[dataAgentDriver.thread];
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setInterval(int interavl) {
        this.interval = interavl;
    }

    /**
     * Add agent to this driver.
     */
    public void addAgent(NMSAgentImpl agent) {
        // The null check guards only the inventory clear; after the agent is listed, every started
        // pool poller runs resetPooler so the agent's MIBs and walk list exist before it is
        // polled.
        if (agent != null) {
            agent.clearAgentInventoryDBRows();
        }
        synchronized (vtAgents) {
            vtAgents.add(agent);
            for (ThreadAgentPoller poller : this.threadAgentPollers) {
                if (poller != null) {
                    poller.resetPooler(agent);
                }
            }
            // Pool threads wait on vtAgents only while it is empty, so just the change from zero
            // to one agent needs to wake them.
            if (vtAgents.size() == 1) {
                vtAgents.notifyAll();
            }
        }
        // Refreshes vtDataAgents so getDataAgent can find the record of the newly added agent.
        updateDataAgent();
    }

    /**
     * Add urgent polling agent to this driver.
     */
    public void addUrgentAgent(NMSAgentImpl agent) {
        // Queued items whose agent equals this one are dropped first, so calling twice restarts
        // the schedule rather than stacking it: two calls leave three items, not six.
        synchronized (vtUrgentQueue) {
            for (int i = 0; i < vtUrgentQueue.size(); i++) {
                UrgentQueueItem item = vtUrgentQueue.get(i);
                if (item.agent.equals(agent)) {
                    vtUrgentQueue.remove(i);
                    i--;
                }
            }
            // Poll at once, then again after 2 and 5 minutes
            vtUrgentQueue.add(new UrgentQueueItem(agent, 0));
            // All three items take their timestamp now, so the delays count from this call, and
            // each is removed when taken, giving up to three extra polls.
            vtUrgentQueue.add(new UrgentQueueItem(agent, 2));
            vtUrgentQueue.add(new UrgentQueueItem(agent, 5));
        }
    }

    /**
     * Get the agent by database id.
     */
    public NMSAgentImpl getAgent(int agentDbId) {
        // Linear scan by database id; returns null when no agent in the list has that id.
        Iterator iterator = vtAgents.iterator();
        while (iterator.hasNext()) {
            NMSAgentImpl agent = (NMSAgentImpl) iterator.next();
            if (agent.dbId == agentDbId) {
                return agent;
            }
        }
        return null;
    }

    /**
     * Get all agents.
     */
    public NMSAgentImpl[] getAgents() {
        // Returns a snapshot array; later changes to vtAgents do not alter it.
        NMSAgentImpl[] agents = new NMSAgentImpl[vtAgents.size()];
        vtAgents.toArray(agents);
        return agents;
    }

    public DbData.DbDataAgent getDataAgent(int agentDbId) {
        // Linear scan of the cached database records; null when no record has the given id.
        Iterator iterator = vtDataAgents.iterator();
        while (iterator.hasNext()) {
            DbData.DbDataAgent dataAgent = (DbData.DbDataAgent) iterator.next();
            if (dataAgent.dbId == agentDbId) {
                return dataAgent;
            }
        }
        return null;
    }

    /**
     * Remove agent to this driver.
     */
    public void removeAgent(NMSAgentImpl agent) {
        // Once the agent leaves vtAgents, a pool thread already walking it sees isSkipPolling turn
        // true and abandons the walk. Its urgent items are purged under the queue lock with i-- so
        // the next item is not skipped after a removal.
        vtAgents.remove(agent);
        synchronized (vtUrgentQueue) {
            for (int i = 0; i < vtUrgentQueue.size(); i++) {
                if (vtUrgentQueue.get(i).agent.equals(agent)) {
                    vtUrgentQueue.remove(i);
                    i--;
                }
            }
        }
        // A view poller's stopThread also removes its own map entry, so no removal is needed here.
        ThreadAgentViewPoller poller = hmThreadAgentViewPollers.get(agent.dbId);
        if (poller != null) {
            poller.stopThread();
        }
        updateDataAgent();
    }

    /**
     * Remove all agents to this driver.
     */
    public void removeAgents() {
        // Clears both lists and stops every view poller, then refreshes the database record cache.
        vtAgents.clear();
        vtUrgentQueue.clear();
        synchronized (hmThreadAgentViewPollers) {
            // Iterates a copy because each stopThread removes its entry from
            // hmThreadAgentViewPollers during the loop.
            for (ThreadAgentViewPoller poller : new ArrayList<>(hmThreadAgentViewPollers.values())) {
                poller.stopThread();
            }
        }
        updateDataAgent();
    }

    /**
     * Update driver's agents;
     */
    private void updateDataAgent() {
        // Finds the active broker's driver record with this driver's dbId and replaces
        // vtDataAgents with its agent list; when no record matches, the list is left as it was.
        for (DbData.DbDataAgentDriver dataAgentDriver : ServerFrame.getDbDriver().getActiveBroker().agentsDrivers) {
            if (this.dbId == dataAgentDriver.dbId) {
                vtDataAgents.clear();
                synchronized (vtDataAgents) {
                    for (DbData.DbDataAgent dataAgent : dataAgentDriver.agents) {
                        vtDataAgents.add(dataAgent);
                    }
                }
            }
        }
    }

    public boolean isAgentInPolling(NMSAgentImpl agent) {
        // An agent counts as in polling while any pool thread's current agent field equals it;
        // doAgentPolling sets that field back to null when it finishes.
        synchronized (threadAgentPollers) {
            for (ThreadAgentPoller poller : threadAgentPollers) {
                if (poller != null) {
                    if (agent.equals(poller.agent)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private NMSAgentImpl getPollingAgent() throws Exception {
        // Advances the cursor at most size times, wrapping to 0, and returns the first agent no
        // pool thread holds. With three agents, cursor at 2 and agent 0 busy, it checks index 0
        // then 1 and returns agent 1; if all are busy a full lap returns the cursor to 2 and null
        // is returned.
        synchronized (vtAgents) {
            for (int i = 0; i < vtAgents.size(); i++) {
                indexAgent++;
                if (indexAgent >= vtAgents.size()) {
                    indexAgent = 0;
                }
                NMSAgentImpl agent = vtAgents.get(indexAgent);
                if (!isAgentInPolling(agent)) {
                    // Found a agent can be polled
                    return agent;
                }
            }
            // All agents are in polling
            return null;
        }
    }

    private NMSAgentImpl getUrgentPollingAgent() {
        // Scans in insertion order and returns the first item whose agent is free and whose delay
        // has elapsed, removing it; items for busy agents stay queued for a later round.
        synchronized (vtUrgentQueue) {
            for (int i = 0; i < vtUrgentQueue.size(); i++) {
                UrgentQueueItem item = vtUrgentQueue.get(i);
                if (!isAgentInPolling(item.agent)) {
                    // The test is strictly greater, so an item queued with delay 0 becomes ready
                    // once at least 1 ms has passed; a 2-minute item needs more than 120000 ms.
                    if (System.currentTimeMillis() - item.timestamp > item.delayTimer) {
                        vtUrgentQueue.remove(i);
                        i--;
                        // Found a agent can be polled
                        return item.agent;
                    }
                }
            }
            // All agents are in polling
            return null;
        }
    }

    public void startThread() {
        // One thread per slot, named from the thread config name, driver dbId and slot index; each
        // constructor runs init, which loads MIBs for agents already listed.
        for (int i = 0; i < threadAgentPollers.length; i++) {
            ThreadAgentPoller poller = new ThreadAgentPoller(SysParam.ThreadConfig.THREAD_AgentPoller.name() + "-" + dbId + "-" + i);
            poller.start();
            this.threadAgentPollers[i] = poller;
        }
    }

    public void stopThread() {
        // Wakes any pool thread waiting on an empty agent list before the threads are stopped.
        synchronized (vtAgents) {
            vtAgents.notifyAll();
        }
        // Stops pool threads and empties their slots, then every view poller, and finally clears
        // all agents and the urgent queue through removeAgents.
        for (int i = 0; i < threadAgentPollers.length; i++) {
            ThreadAgentPoller poller = threadAgentPollers[i];
            if (poller != null) {
                poller.stopThread();
                threadAgentPollers[i] = null;
            }
        }
        synchronized (hmThreadAgentViewPollers) {
            for (ThreadAgentViewPoller poller : new ArrayList<>(hmThreadAgentViewPollers.values())) {
                poller.stopThread();
            }
        }
        removeAgents();
    }

    /**
     * Add view oids and clientId to ThreadAgentViewPoller.
     */
    public void addAgentView(String clientId, NMSAgentImpl agent, NMSMibProp[] mibProps) {
        // Holding the map lock makes lookup and creation one step, so two clients viewing the same
        // agent share one poller; each addViewOid call also resets that poller's round timer to 3.
        synchronized (hmThreadAgentViewPollers) {
            ThreadAgentViewPoller poller = hmThreadAgentViewPollers.get(agent.dbId);
            if (poller == null) {
                poller = new ThreadAgentViewPoller(agent);
                hmThreadAgentViewPollers.put(agent.dbId, poller);
                poller.start();
            }
            for (NMSMibProp mibProp : mibProps) {
                poller.addViewOid(mibProp.oid, clientId);
            }
        }
    }

    /**
     * Remove the viewed oids of client to ThreadAgentViewPoller.
     */
    public void removeAgentView(String clientId, NMSAgentImpl agent, NMSMibProp[] mibProps) {
        // Does nothing when the agent has no view poller; when the last client of an OID leaves,
        // the OID is dropped, and an empty OID map ends the poller's loop.
        synchronized (hmThreadAgentViewPollers) {
            ThreadAgentViewPoller poller = hmThreadAgentViewPollers.get(agent.dbId);
            if (poller != null) {
                for (NMSMibProp mibProp : mibProps) {
                    poller.removeViewOid(mibProp.oid, clientId);
                }
            }
        }
    }

    /**
     * Clear all view oids of client from each ThreadAgentViewPoller.
     */
    public void clearAgentView(String clientId) {
        // Removes this client from every OID of every view poller, dropping OIDs that no other
        // client views.
        synchronized (hmThreadAgentViewPollers) {
            for (ThreadAgentViewPoller poller : hmThreadAgentViewPollers.values()) {
                poller.clearViewOid(clientId);
            }
        }
    }

    /**
     * Config oids value.
     */
    public void setAgentConfig(final NMSAgentImpl agent, final NMSMibProp[] mibProps, final String username) {
        // Runs on its own thread so the caller returns at once. Props are handled in order, and a
        // failure on one reports SERVER_SNMPSET_FAILED and moves on to the next prop.
        new Thread(SysParam.ThreadConfig.THREAD_SetSnmpValue.name()) {
            @Override
            public void run() {
                SnmpTarget snmpTarget = new SnmpTarget();
                for (NMSMibProp prop : mibProps) {
                    String oidNum = prop.oid;
                    String oidValue = prop.newValue;
                    String oidName = prop.oidName;
                    // Validate the oid
                    NMSMibPropImpl mibProp = agent.getMibProp(oidNum);
                    if (mibProp == null) {
                        NMSEvent[] elements = {new NMSSystemEventImpl(0, oidName, "")};
                        NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
                        ServerFrame.getBorker().newMessage(message);
                        continue;
                    }

                    // The target is reconfigured for every prop, which also restores the driver
                    // timeout after a LoadFirmware prop raised it.
                    snmpTarget.setTargetHost(agent.ipAddress);
                    snmpTarget.setTargetPort(agent.snmpPort);
                    snmpTarget.setCommunity(agent.readCommunity);
                    snmpTarget.setWriteCommunity(agent.writeCommunity);
                    snmpTarget.setTimeout(timeout);
                    snmpTarget.setObjectID(oidNum);
                    // The read before the set checks that the OID answers and captures the old
                    // value used later in the config log line.
                    SnmpVarBind[] varBinds = snmpTarget.snmpGetVariableBindings();
                    if (varBinds == null) {
                        NMSEvent[] elements = {new NMSSystemEventImpl(0, oidName, "")};
                        NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
                        ServerFrame.getBorker().newMessage(message);
                        continue;
                    }
                    
                    // The special cases below go by the agent's own prop name, not the oidName the
                    // client sent.
                    String oidNameToSet = agent.getMibProp(oidNum).oidName;
                    if (oidNameToSet != null && oidNameToSet.contains("LoadFirmware")) {
                        // For props whose name contains LoadFirmware the timeout becomes 20, which
                        // applies to both the set and the read-back that follows.
                        snmpTarget.setTimeout(20);
                    }
                    String oldValue = agent.translateSnmpOidValue(varBinds[0]);
                    try {
                        // try to set
                        if (snmpTarget.snmpSet(oidValue) == null) {
                            throw new Exception(snmpTarget.getErrorString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        NMSEvent[] elements = {new NMSSystemEventImpl(0, oidName, "")};
                        NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
                        ServerFrame.getBorker().newMessage(message);
                        continue;
                    }

                    // loopbackTestStart and iDeletePeerMEPID props are treated as succeeding even
                    // when the read-back fails, reporting the value "0"; the delete case also
                    // skips updating the stored prop.
                    boolean booSetSuccessGetFailed = false;
                    boolean booMibDeleted = false;
                    
                    if (oidNameToSet != null) {
                        if (oidNameToSet.contains("loopbackTestStart")) {
                            booSetSuccessGetFailed = true;
                        } else if (oidNameToSet.contains("iDeletePeerMEPID")) {
                            booSetSuccessGetFailed = true;
                            booMibDeleted = true;                            
                        }
                    }

                    // try get the new value to ensure the setting is done.
                    SnmpVarBind[] newVarBinds = snmpTarget.snmpGetVariableBindings();
                    // For ordinary props a failed read-back is reported as a failed set, even
                    // though the set request itself returned a result.
                    if (newVarBinds == null && !booSetSuccessGetFailed) {
                        NMSEvent[] elements = {new NMSSystemEventImpl(0, oidName, "")};
                        NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
                        ServerFrame.getBorker().newMessage(message);
                    } else {
                        String newValue = "";            
                        if (booSetSuccessGetFailed) {
                            newValue = "0";
                        } else {
                            // Success messages carry the value read back from the agent, not the
                            // value the client requested.
                            newValue = agent.translateSnmpOidValue(newVarBinds[0]);
                        }
                        NMSEvent[] elements = new NMSEvent[1];

                        // For a deleted entry the raw "0" is sent; other values go through
                        // getValueString for display.
                        elements[0] = new NMSSystemEventImpl(0, oidName, (booMibDeleted ? newValue : mibProp.getValueString(newValue)));
                        NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_SUCCEED, agent, elements);
                        ServerFrame.getBorker().newMessage(message);
                        // When setNewValue(newValue, 2) returns true, or the entry was deleted,
                        // alarms are re-checked and the agent is queued for re-polling at 0, 2 and
                        // 5 minutes; otherwise neither happens.
                        if (!booMibDeleted && mibProp.setNewValue(newValue, 2)) {
                            // Re-check alarm events
                            agent.checkAlarmEvent();
                            // Add the agent to urgent polling queue
                            addUrgentAgent(agent);
                        } else if (booMibDeleted == true) {
                            // Re-check alarm events
                            agent.checkAlarmEvent();
                            
                            // Add the agent to urgent polling queue
                            addUrgentAgent(agent);
                        }

                        // trigger syslog and config log
                        String actionMsg = "[ " + oidName + " ]: " + mibProp.getValueString(oldValue) + " --> " + oidValue;
                        // The action text pairs the formatted old value with the requested value;
                        // it goes to syslog at level 5 and into the database config log under this
                        // username and agent id.
                        String syslogMsg = agent.name + ", User " + username + " configure " + actionMsg;
                        ServerFrame.getBorker().sendSyslogEvent(syslogMsg, 5);
                        ServerFrame.getDbDriver().addLog_ConfigParam(username, agent.dbId, actionMsg);

                        // This third message carries the action text as value and the agent IP as
                        // key for syslog forwarding.
                        NMSEvent[] sysEvents = {new NMSSystemEventImpl(0, oidName, mibProp.getValueString(newValue))};
                        ((NMSSystemEventImpl) sysEvents[0]).value = actionMsg;
                        ((NMSSystemEventImpl) sysEvents[0]).key = agent.ipAddress;
                        NMSMessageImpl sysmsg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_SUCCEED_SEND_SYSLOG, agent, sysEvents);
                        ServerFrame.getBorker().newMessage(sysmsg);
                    }
                }
            }
        }.start();
    }

    /**
     * This is an item contained in urgent queue with delay timer.
     */
    private class UrgentQueueItem {

        /**
         * The agent to poll; removeAgent and addUrgentAgent match items by this field.
         */
        private NMSAgentImpl agent;
        /**
         * Creation time in ms; with delayTimer it decides when the item is ready.
         */
        private long timestamp;
        /**
         * Delay in milliseconds, converted from minutes by the constructor.
         */
        private int delayTimer;

        /**
         * Stamps creation time and converts minutes to ms: 5 minutes becomes 300000.
         */
        public UrgentQueueItem(NMSAgentImpl agent, int delayMinutes) {
            this.agent = agent;
            this.delayTimer = delayMinutes * 60 * 1000;
            this.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * Pool thread with its own SnmpTarget, so threads never share one session's settings. Its
     * agent field is the agent being polled, read by other threads through isAgentInPolling.
     */
    private class ThreadAgentPoller extends DaemonThread {

        private SnmpTarget snmpTarget;
        private NMSAgentImpl agent;

        public ThreadAgentPoller(String name) {
            // Loading MIBs in the constructor means the thread's MibOperations holds modules for
            // current agents before run starts.
            setName(name);
            init();
        }

        @Override
        public void run() {
            // Each pass waits while no agents exist, polls the next round-robin agent after the
            // interval, then at most one due urgent agent, then pauses 1 s; exceptions are logged
            // and the loop goes on until the thread is disabled.
            Debugger.printThread("start poll agents. interval:" + interval + " sec, timeout:" + timeout + " sec.");
            // Main loop to do polling and non-polling operations.
            while (isThreadEnabled) {
                try {
                    synchronized (vtAgents) {
                        if (vtAgents.size() == 0) {
                            // After waking, continue re-checks the thread flag and the list size
                            // before polling.
                            vtAgents.wait();
                            continue;
                        }
                    }

                    // The agent is claimed before the interval sleep, so isAgentInPolling reports
                    // it busy during the wait and other threads pick different agents.
                    agent = getPollingAgent();
                    if (agent != null) {
                        sleep(interval * 1000);
                        doAgentPolling();
                    }

                    // Urgent agents skip the interval wait, and only one is taken per pass.
                    agent = getUrgentPollingAgent();
                    if (agent != null) {
                        doAgentPolling();
                    }

                    // The 1 s pause limits how fast the loop spins when no agent is available.
                    sleep(1000);
                } catch (Exception e) {
                    Debugger.print(e);
                    String errorMsg = "Polling driver poll agent failed!";
                    UIMessage.printServerErrorMsg(errorMsg);
                }
            }
            Debugger.printThread("stop poll agents.");
        }

        private void init() {
            // Each poller gets its own target with the MIB search path and row cap, then loads
            // MIBs for every agent listed so far.
            this.snmpTarget = new SnmpTarget();
            this.snmpTarget.setMibPath(NMSAgentImpl.MIBPATH_SEARCH);
            this.snmpTarget.setMaxNumRows(maxNumRows);

            // Reset all mib files to the poller.
            synchronized (vtAgents) {
                for (NMSAgentImpl agent : vtAgents) {
                    resetPooler(agent);
                }
            }
        }

        private void resetPooler(NMSAgentImpl agent) {
            // Test the agent has loaded into hmWalkList.
            if (hmWalkList.get(agent.deviceType) != null) {
                return;
            }

            // Without a MIB file no modules are loaded and no walk list is stored for this device
            // type.
            File mibFile = agent.getMibFile();
            if (mibFile == null) {
                return;
            }

            // The agent's own MIB comes first; device types not listed in the switch load only
            // that file.
            Vector<String> vtMibs = new Vector<>();
            vtMibs.add(mibFile.getName());
            switch (agent.deviceType) {
                case 0:
                    vtMibs.add("SNMPv2-MIB");
                    vtMibs.add("IF-MIB");
                    vtMibs.add("LLDP-MIB");
                    vtMibs.add("LLDP-EXT-MED-MIB");
                    vtMibs.add("BRIDGE-MIB");
                    vtMibs.add("RMON-MIB");
                    vtMibs.add("ENTITY-MIB");
                    break;
                case 48:
                case 49:
                case 72:
                case 73:
                case 75:
                case 76:
                case 77:
                case 78:
                case 79:
                case 83:
                case 84:
                case 85:
                case 90:
                case 91:
                case 92:
                case 93:
                case 94:
                case 95:
                    vtMibs.add("RFC1213-MIB");
                    vtMibs.add("SNMPv2-MIB");
                    vtMibs.add("IF-MIB");
                    vtMibs.add("LLDP-MIB");
                    vtMibs.add("LLDP-EXT-MED-MIB");
                    vtMibs.add("BRIDGE-MIB");
                    vtMibs.add("RMON-MIB");
                    vtMibs.add("ENTITY-MIB");
                    break;
                case 31:
                    vtMibs.add("FMUX01APlus_trap.MIB");
                    vtMibs.add("RFC1213-MIB");
                    break;
            }

            try {
                MibOperations mibOps = snmpTarget.getMibOperations();
                File file = null;
                for (String mib : vtMibs) {
                    // try search path if it may has same mib with different version.
                    file = new File("mibs\\" + mib);
                    if (!file.exists()) {
                        file = new File(NMSAgentImpl.MIBPATH_SEARCH + "\\" + mib);
                        if (!file.exists()) {
                            continue;
                        }
                    }

                    // A module is loaded only when this poller's MibOperations does not already
                    // hold it, so repeated calls do not load it twice.
                    String modulename = mibOps.getModuleNameDefinition(file.getPath());
                    MibModule mibModule = mibOps.getMibModule(modulename);
                    if (mibModule == null) {
                        mibOps.loadMibModule(file.getPath());
                    }
                }

                Vector<String> vtWalkOids = new Vector<>();
                String rootOid;
                // Types 0, 30, 21 and 24 walk fixed roots; any other type walks from its own MIB's
                // module identity, and some types add extra roots.
                switch (agent.deviceType) {
                    case 0:
                        // interfaces
                        vtWalkOids.add(".1.3.6.1.2.1.2");
                        // system
                        vtWalkOids.add(".1.3.6.1.2.1.1");
                        break;
                    case 30:
                        vtWalkOids.add(".1.3.6.1.4.1.4756.10");
                        break;
                    case 21:
                    case 24:
                        vtWalkOids.add(".1.3.6.1.4.1.4756.1");
                        break;
                    default:
                        // Walk from the module identity of the agent's own mib.
                        String module = mibOps.getModuleNameDefinition(mibFile.getPath());
                        MibModule mibModule = mibOps.getMibModule(module);
                        // The numbered dotted form is needed because walks compare returned OIDs
                        // against this string by prefix.
                        rootOid = mibModule.getModuleIdentity().getNumberedOIDString();
                        vtWalkOids.add(rootOid);
                        switch (agent.deviceType) {
                            case 31:
                                // DS1-MIB nodes are looked up by name, so that module must be
                                // loaded in this MibOperations for the lookup to find them.
                                vtWalkOids.add(mibOps.getMibNode("dsx1CurrentTable", "DS1-MIB").getNumberedOIDString());
                                vtWalkOids.add(mibOps.getMibNode("dsx1IntervalTable", "DS1-MIB").getNumberedOIDString());
                                hmWalkList.put(agent.deviceType, vtWalkOids.toArray(new String[0]));
                                // Returning after the put only skips the shared put below; the
                                // stored list is the same.
                                return;
                            case 48:
                            case 49:
                            case 72:
                            case 73:
                            case 75:
                            case 76:
                            case 77:
                            case 78:
                            case 84:
                                // system
                                vtWalkOids.add(mibOps.getMibNode("system", "RFC1213-MIB").getNumberedOIDString());
                                hmWalkList.put(agent.deviceType, vtWalkOids.toArray(new String[0]));
                                return;
                        }
                }
                hmWalkList.put(agent.deviceType, vtWalkOids.toArray(new String[0]));
            } catch (Exception e) {
                // On any failure an error dialog is shown and nothing is stored, so a later
                // resetPooler call for this device type tries again.
                UIMessage.showErrorMsg(ServerFrame.getFrame_2(), e.getMessage());
            }
        }

        private boolean isSkipPolling() {
            // Checked between walk steps so that stopping the thread or removing the agent
            // abandons a poll midway; callers turn true into a null result.
            if (!isThreadEnabled || agent == null || (!vtAgents.contains(agent) && !vtUrgentQueue.contains(agent))) {
                return true;
            }
            return false;
        }

        private void doAgentPolling() {
            try {
                // Inventory is refreshed only when the broker has a polled entry for the agent and
                // the agent has a MIB name; performance records are skipped for type 0.
                pollAgent();
                if (ServerFrame.getBorker().getPolledAgent(agent.dbId) != null
                        && agent.mibName != null) {
                    agent.updateInventoryInfo();
                }
                // Store performance records.
                if (agent.deviceType != 0) {
                    storePmRecord();
                }
            } catch (Exception e) {
                Debugger.print(e);
                String errorMsg = "Agent <" + agent.name + "> type " + agent.deviceType + ", snmp polling failed!";
                UIMessage.printServerErrorMsg(errorMsg);
            }
            // Clearing the field, after success or a caught exception, is what frees the agent for
            // other pool threads in isAgentInPolling.
            agent = null;
        }

        private void pollAgent() throws Exception {
            // Start time for the duration in the log: 2350 ms is printed as time:2.35.
            long time = System.currentTimeMillis();
            Vector<SnmpVarBind> vtPollBackOids = new Vector<>();
            // A null return, meaning success, an abandoned walk or a partial result, becomes NONE;
            // any error also marks a connected agent as disconnected.
            NMSAgentImpl.ErrorType error = getAgentConfig(vtPollBackOids);
            if (error == null) {
                error = NMSAgentImpl.ErrorType.NONE;
            } else {
                //该设备掉电后未达到超时时间，要及时设置未在线状态。
                if (agent.isConnected()) {
                    agent.setConnected(false);
                }
                Debugger.printThread("Poll failed... " + agent.ipAddress, true);
            }

            // Alarms are re-checked only when the error state changes, not on every poll.
            if (agent.getError() != error) {
                agent.setError(error);
                //check alarming map.
                agent.checkAlarmEvent();
            }

            // Types with a firmware check read the version at their MIB root plus .10.2.4.0 with
            // quotes stripped; a failed read or a replaced agent ends the poll before props are
            // updated.
            if (isNeedToCheckIGSFw()) {
                String fwVer = getBindVariableString(getIGS_MIBRoot() + ".10.2.4.0");
                if (fwVer == null) {
                    return;
                } else if (replaceIGSAgentIfNeeded(fwVer.replace("\"", ""))) {
                    return;
                }
            }

            // Types 42 and 45 are checked for a sysObjectID that belongs to the other of the two
            // types.
            if (agent.deviceType == 42 || agent.deviceType == 45) {
                check1000EASX1_SysObjectID();
            }

            // With no bindings, from a failed or abandoned walk, the agent keeps its current
            // props.
            if (vtPollBackOids.size() == 0) {
                return;
            }

            double pollTime = (double) (System.currentTimeMillis() - time) / (double) 1000;
            // Prop counts before and after the update are compared so that a shrinking count is
            // logged as reduced.
            int lastMaintainedOids = agent.getMibPropSize();
            agent.updateMibProps(vtPollBackOids, null, 0);
            int currentMaintainedOids = agent.getMibPropSize();
            if (currentMaintainedOids < lastMaintainedOids) {
                String msg = "Poll oid reduced... " + agent.ipAddress + ", time:" + pollTime + ", oids:" + lastMaintainedOids + "->" + currentMaintainedOids;
                Debugger.printThread(msg, true);
            } else {
                String msg = null;
                if (currentMaintainedOids == lastMaintainedOids) {
                    msg = "Poll succeeded. " + agent.ipAddress + ", time:" + pollTime + ", oids:" + currentMaintainedOids;
                } else {
                    msg = "Poll succeeded. " + agent.ipAddress + ", time:" + pollTime + ", oids:" + lastMaintainedOids + "->" + currentMaintainedOids;
                }
                Debugger.printThread(msg, true);
            }
        }

        private NMSAgentImpl.ErrorType getAgentConfig(Vector<SnmpVarBind> vtConfigs) {
            // The SnmpTarget version is one below the agent's stored version: agent version 2
            // becomes 1, which later selects walkAgentConfigV2.
            snmpTarget.setSnmpVersion(agent.version - 1);
            snmpTarget.setTargetHost(agent.ipAddress);
            snmpTarget.setTargetPort(agent.snmpPort);
            snmpTarget.setCommunity(agent.readCommunity);
            snmpTarget.setMaxRepetitions(agent.repetition);

            SnmpVarBind sysBinding;
            int retry = 0;
            // Get system object id to validate the agent.
            while (true) {
                // The sysObjectID GET is tried up to three times, the first with the driver
                // timeout and the retries with 1; the third failure returns POLLING_TIMEOUT when
                // the error code is 22, otherwise POLLING_ERROR.
                snmpTarget.setTimeout(retry == 0 ? timeout : 1);
                // sysObjectID
                snmpTarget.setObjectID(".1.3.6.1.2.1.1.2.0");
                sysBinding = snmpTarget.snmpGetVariableBinding();
                if (sysBinding != null) {
                    break;
                } else {
                    if (retry++ == 2) {
                        return (snmpTarget.getErrorCode() == 22 ? NMSAgentImpl.ErrorType.POLLING_TIMEOUT : NMSAgentImpl.ErrorType.POLLING_ERROR);
                    } else {
                        String msg = String.format("Poll retrying... %s, retry %s", agent.ipAddress, retry);
                        Debugger.printThread(msg, true);
                    }
                }
            }

            String sysOid = sysBinding.getVariable().toString();
            // A sysObjectID that differs from the agent's product OID means the wrong device type,
            // except for types 0 and 41, which accept any.
            if (!sysOid.equals(agent.getProuctOid()) && agent.deviceType != 0 && agent.deviceType != 41) {
                return NMSAgentImpl.ErrorType.POLLING_WRONGTYPE;
            }

            Vector<String> vtWalkList = new Vector<>();
            // The walk roots are copied so the loop works on its own list.
            for (String walkItem : hmWalkList.get(agent.deviceType)) {
                vtWalkList.add(walkItem);
            }

            // One retry counter covers all roots, so the whole walk gets two retries in total, and
            // once retry is above 0 every later root uses a 1 timeout. The third failure returns
            // POLLING_NOPROTPERY if nothing was collected, otherwise null with the partial
            // bindings kept.
            retry = 0;
            for (int i = 0; i < vtWalkList.size(); i++) {
                if (isSkipPolling()) {
                    return null;
                }

                String oid = vtWalkList.get(i);
                snmpTarget.setTimeout(retry == 0 ? timeout : 1);
                snmpTarget.setObjectID(oid);
                // A target version of 1 uses the GETBULK walker walkAgentConfigV2; any other value
                // uses the GET-all walker walkAgentConfigV1.
                Vector<SnmpVarBind> vtBindings = (snmpTarget.getSnmpVersion() == 1
                        ? walkAgentConfigV2(oid) : walkAgentConfigV1(oid));
                if (vtBindings != null) {
                    for (SnmpVarBind binding : vtBindings) {
                        vtConfigs.add(binding);
                    }
                } else {
                    if (retry++ == 2) {
                        if (vtConfigs.size() == 0) {
                            return NMSAgentImpl.ErrorType.POLLING_NOPROTPERY;
                        }
                        return null;
                    }
                    // Stepping i back repeats the failed root on the next pass.
                    i--;
                    String msg = String.format("Poll retrying... %s, retry %s", agent.ipAddress, retry);
                    Debugger.printThread(msg, true);
                }
            }
            return null;
        }

        private void check1000EASX1_SysObjectID() {
            // Reads sysObjectID; if it belongs to the other of types 42 and 45, the stored
            // record's type is changed and saved, and only a successful save replaces the agent
            // with one built from the updated record.
            String objectId = getBindVariableString(".1.3.6.1.2.1.1.2.0");
            if (objectId == null) {
                return;
            }

            boolean isNeedToReplace = false;
            if (objectId.equals(".1.3.6.1.4.1.4756.100")) {
                isNeedToReplace = agent.deviceType == 45;
            } else if (objectId.equals(".1.3.6.1.4.1.4756.106")) {
                isNeedToReplace = agent.deviceType == 42;
            }
            if (isNeedToReplace) {
                DbData.DbDataAgent dataAgent = getDataAgent(agent.dbId);
                if (dataAgent == null) {
                    return;
                }
                if (objectId.equals(".1.3.6.1.4.1.4756.100")) {
                    dataAgent.deviceType = 42;
                } else if (objectId.equals(".1.3.6.1.4.1.4756.106")) {
                    dataAgent.deviceType = 45;
                }
                if (ServerFrame.getDbDriver().editAgent(dataAgent)) {
                    removeAgent(agent);
                    addAgent(NMSAgentImpl.createAgent(dataAgent));

                    NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, agent, null);
                    ServerFrame.getBorker().newMessage(message);
                }
            }
        }

        private String getBindVariableString(String oidNum) {
            // Target settings are set again because the walk may have lowered the timeout; one GET
            // with the full timeout, null on failure, otherwise the first binding as text.
            snmpTarget.setSnmpVersion(agent.version - 1);
            snmpTarget.setTargetHost(agent.ipAddress);
            snmpTarget.setTargetPort(agent.snmpPort);
            snmpTarget.setCommunity(agent.readCommunity);
            snmpTarget.setTimeout(timeout);
            snmpTarget.setObjectID(oidNum);
            SnmpVarBind[] bindings = snmpTarget.snmpGetVariableBindings();
            if (bindings == null) {
                return null;
            }

            return bindings[0].getVariable().toString();
        }

        private boolean isNeedToCheckIGSFw() {
            // Only these device types read the firmware version and may switch between the _NoPTP
            // and regular agent classes.
            switch (agent.deviceType) {
                case 72:
                case 73:
                case 75:
                case 76:
                case 77:
                    return true;
                default:
                    return false;
            }
        }

        private boolean replaceIGSAgentIfNeeded(String fwVer) {
            // A _NoPTP agent is swapped when firmware is 1.100 or higher and any other agent when
            // it is lower: "1.99" on a regular agent triggers a swap. Without a stored record
            // nothing is swapped and false is returned.
            boolean isReplace = false;
            if (agent.mibName.contains("_NoPTP")) {
                // Versions are compared numerically part by part, so "1.99" sorts below "1.100".
                isReplace = compareVersion(fwVer, "1.100") >= 0;
            } else {
                isReplace = compareVersion(fwVer, "1.100") < 0;
            }
            if (isReplace) {
                DbData.DbDataAgent dataAgent = getDataAgent(agent.dbId);
                if (dataAgent == null) {
                    return false;
                }
                replaceIGSAgent(dataAgent);
            }
            return isReplace;
        }

        private int compareVersion(String v1, String v2) {
            // Parts missing from the shorter version count as 0, so "1.1" equals "1.1.0", and
            // "1.100" beats "1.99" because 100 > 99.
            String[] a = v1.trim().split("\\.");
            String[] b = v2.trim().split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int c = Long.compare(versionPart(a, i), versionPart(b, i));
                if (c != 0) {
                    return c;
                }
            }
            return 0;
        }

        private long versionPart(String[] parts, int i) {
            // Keeps the digits that follow any leading non-digits and drops the rest: "v2a" gives
            // 2, while "beta" gives an empty string and so 0.
            String digits = i < parts.length ? parts[i].replaceAll("^\\D*(\\d*).*$", "$1") : "";
            return digits.isEmpty() ? 0 : Long.parseLong(digits);
        }

        private void replaceIGSAgent(DbData.DbDataAgent dataAgent) {
            // The old agent is removed first so its urgent items and view poller go, then the
            // counterpart class built from the stored record goes through addAgent's setup.
            removeAgent(agent);
            if (agent instanceof EmsAgentIGS402) {
                addAgent(new EmsAgentIGS402_NoPTP(dataAgent));
            } else if (agent instanceof EmsAgentIGS402_NoPTP) {
                addAgent(new EmsAgentIGS402(dataAgent));
            } else if (agent instanceof EmsAgentIGS404) {
                addAgent(new EmsAgentIGS404_NoPTP(dataAgent));
            } else if (agent instanceof EmsAgentIGS404_NoPTP) {
                addAgent(new EmsAgentIGS404(dataAgent));
            } else if (agent instanceof EmsAgentIGS812) {
                addAgent(new EmsAgentIGS812_NoPTP(dataAgent));
            } else if (agent instanceof EmsAgentIGS812_NoPTP) {
                addAgent(new EmsAgentIGS812(dataAgent));
            } else if (agent instanceof EmsAgentIGS803) {
                addAgent(new EmsAgentIGS803_NoPTP(dataAgent));
            } else if (agent instanceof EmsAgentIGS803_NoPTP) {
                addAgent(new EmsAgentIGS803(dataAgent));
            }

            NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, agent, null);
            ServerFrame.getBorker().newMessage(message);
        }

        private String getIGS_MIBRoot() {
            // Covers every type that isNeedToCheckIGSFw accepts, so pollAgent never reaches the
            // empty default.
            switch (agent.deviceType) {
                case 72:
                    return ".1.3.6.1.4.1.4756.121";
                case 73:
                    return ".1.3.6.1.4.1.4756.127";
                case 75:
                case 76:
                    return NMSAgentImpl.MIBROOT_IGS812;
                case 77:
                    return ".1.3.6.1.4.1.4756.128";
                default:
                    return "";
            }
        }

        /*
         * The function can be used generally. Generally, it can walk SNMP agent(v1,v2) for one oid already set.
         */
        private Vector<SnmpVarBind> walkAgentConfigV1(String walkOid) {
            //Test the session is valid or terminated. If agent is removed or thread stopped, return to abort.
            if (isSkipPolling()) {
                return null;
            }
            // Walks the OID already set on the target with one GET-all call; a null or empty
            // result or an error string starting with "Error:" discards the walk, otherwise all
            // rows are flattened in order.
            Vector<SnmpVarBind> vtBindings = new Vector<>();
            SnmpVarBind[][] allBindings = snmpTarget.snmpGetAllVariableBindings();
            if (allBindings == null || allBindings.length == 0) {
                return null;
            } else if (snmpTarget.getErrorString().startsWith("Error:")) {
                return null;
            } else {
                for (SnmpVarBind[] binds : allBindings) {
                    for (SnmpVarBind bind : binds) {
                        vtBindings.add(bind);
                    }
                }
            }
            // Checking again after the network call drops results for an agent that was removed or
            // a thread stopped during it.
            if (isSkipPolling()) {
                return null;
            }
            return vtBindings;
        }

        private Vector<SnmpVarBind> walkAgentConfigV2(String walkOid) {
            // Repeats GETBULK calls until a returned binding falls outside the walk root by string
            // prefix; a null, empty or error result at any point discards everything collected.
            Vector<SnmpVarBind> vtBindings = new Vector<>();
            boolean isWalkDone = false;
            while (!isWalkDone) {
                //Test the session is valid or terminated. If agent is removed or thread stopped, return to abort.
                if (isSkipPolling()) {
                    return null;
                }
                SnmpVarBind[][] bulkBindings;
                bulkBindings = snmpTarget.snmpGetBulkVariableBindings();
                if (bulkBindings == null || bulkBindings.length == 0) {
                    return null;
                } else if (snmpTarget.getErrorCode() != 0) {
                    return null;
                } else {
                    for (SnmpVarBind[] binds : bulkBindings) {
                        for (SnmpVarBind bind : binds) {
                            String oid = bind.getObjectID().toString();
                            if (!oid.startsWith(walkOid)) {
                                isWalkDone = true;
                                break;
                            }
                            vtBindings.add(bind);
                        }
                    }
                }
            }
            if (isSkipPolling()) {
                return null;
            }
            return vtBindings;
        }

        /**
         * Record performance management records.
         */
        public void storePmRecord() {
            // PM records are stored at most once per 900000 ms (15 minutes) per agent; the
            // timestamp is updated before any record is built, so a failure waits a full period
            // too.
            long timestamp = System.currentTimeMillis();
            if (timestamp - agent.getPMTimestamp() < 900000L) {
                return;
            }
            agent.setPMTimestamp(timestamp);
            if (agent.deviceType == 0) {
                return;
            }

            Vector<NMSEvent> vtPMRecords = new Vector<>();
            switch (agent.deviceType) {
                case 21:
                case 24: {
                    // For types 21 and 24 each of four keys becomes Disconnect when its value is
                    // empty, RemoteLoss for remote keys when the signal is lost or framing is
                    // unframe, and otherwise its value.
                    boolean isUnframeMode = agent.getMibPropValue("frame").equalsIgnoreCase("unframe");
                    boolean isRemoteLoss = agent.getMibPropValue("signalLossStatus").equalsIgnoreCase("oN");
                    String[] oidETU01A = {"perFirstHistory-ES", "perFirstHistory-UAS", "remote-perFirstHistory-ES", "remote-perFirstHistory-UAS"};
                    for (String key : oidETU01A) {
                        String value = agent.getMibPropValue(key);
                        if (value.equals("")) {
                            vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
                        } else if (key.contains("remote") && (isRemoteLoss || isUnframeMode)) {
                            vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
                        } else {
                            vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
                        }
                    }
                    break;
                }
                case 30: {
                    String[] oidFMUX01A = {"local_performance_history_Optical", "local_performance_history_P1-ChA",
                            "local_performance_history_P2-ChA", "local_performance_history_P3-ChA",
                            "local_performance_history_P4-ChA", "remote_performance_history_Optical",
                            "remote_performance_history_P1-ChA", "remote_performance_history_P2-ChA",
                            "remote_performance_history_P3-ChA", "remote_performance_history_P4-ChA"};
                    // Optical keys give one record each because j jumps to 4; channel keys are
                    // expanded A to D, so j = 2 turns P1-ChA into P1-ChC. That is 2 + 8 * 4 = 34
                    // records.
                    for (int i = 0; i < oidFMUX01A.length; i++) {
                        for (int j = 0; j < 4; j++) {
                            String key = oidFMUX01A[i];
                            if (key.contains("Optical")) {
                                // Optical has a single record
                                j = 4;
                            } else {
                                // Channels A to D
                                key = key.replace('A', (char) ('A' + j));
                            }
                            String value = agent.getMibPropValue(key);
                            if (value.equals("")) {
                                vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
                            } else {
                                vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
                            }
                        }
                    }
                    break;
                }
                case 31:
                    // Type 31 handles the local and remote sites: prop index .1 or .2, aggregate
                    // interface 5 or 29, and remote loss when the remote power LED value is empty.
                    for (int siteId = 0; siteId < 2; siteId++) {
                        String siteName = (siteId == 0 ? "local" : "remote");
                        String siteIndex = "." + (siteId + 1);
                        int ifAgId = (siteId == 0 ? 5 : 29);
                        String ledPower = agent.getMibPropValue("entSystemStatusLedPower" + siteIndex);
                        boolean isRemoteLoss = (siteId == 1 && ledPower.equals(""));

                        String agIndex = "." + ifAgId + ".1";
                        Hashtable<String, String[]> htAggregateOids = new Hashtable<>();
                        htAggregateOids.put("PCV", new String[]{"entPmAggregateHistoryQuarterPCVs" + agIndex, null});
                        htAggregateOids.put("PES", new String[]{"entPmAggregateHistoryQuarterPESs" + agIndex, null});
                        htAggregateOids.put("PSES", new String[]{"entPmAggregateHistoryQuarterPSESs" + agIndex, null});
                        htAggregateOids.put("PUAS", new String[]{"entPmAggregateHistoryQuarterPUASs" + agIndex, null});
                        htAggregateOids.put("LES", new String[]{"entPmAggregateHistoryQuarterLESs" + agIndex, null});
                        htAggregateOids.put("LSES", new String[]{"entPmAggregateHistoryQuarterLSESs" + agIndex, null});

                        // Any one of the six aggregate values being empty marks NoData; Hashtable
                        // order does not matter because all six must be present.
                        boolean isNoData = false;
                        for (String[] oidObjects : htAggregateOids.values()) {
                            oidObjects[1] = agent.getMibPropValue(oidObjects[0]);
                            if (oidObjects[1].equals("")) {
                                isNoData = true;
                                break;
                            }
                        }

                        String key = siteName + "_aggregate";
                        // Precedence is Disconnect when rackSlots is 0, then RemoteLoss, then
                        // NoData, otherwise the formatted line and path counters.
                        if (agent.rackSlots == 0) {
                            // disconnect
                            vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
                        } else if (isRemoteLoss) {
                            // RemoteLoss
                            vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
                        } else if (isNoData) {
                            // NoData
                            vtPMRecords.add(new NMSSystemEventImpl(1, key, "NoData"));
                        } else {
                            String PCV = htAggregateOids.get("PCV")[1];
                            String PES = htAggregateOids.get("PES")[1];
                            String PSES = htAggregateOids.get("PSES")[1];
                            String PUAS = htAggregateOids.get("PUAS")[1];
                            String LES = htAggregateOids.get("LES")[1];
                            String LSES = htAggregateOids.get("LSES")[1];
                            String value = "Line-[ES:" + LES + "][SES:" + LSES + "]" + " Path-[CV:" + PCV + "][ES:" + PES + "][SES:" + PSES + "][UAS:" + PUAS + "]";
                            vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
                        }

                        for (int portId = 1; portId <= 4; portId++) {
                            for (int chanId = 1; chanId <= 4; chanId++) {
                                // Tributary interface index: local 13 + 4*(port-1) + (chan-1),
                                // giving 13 to 28, and remote adds 24, giving 37 to 52; port 2,
                                // channel 3 is 19 locally and 43 remotely.
                                int ifTbId = (siteId == 0 ? (13 + 4 * (portId - 1) + (chanId - 1)) : (13 + 4 * (portId - 1) + (chanId - 1) + 24));
                                String tbIndex = "." + ifTbId + ".1";
                                // Get T1 pm records
                                Hashtable<String, String[]> htTributaryOids = new Hashtable<>();
                                htTributaryOids.put("PCV", new String[]{"dsx1IntervalPCVs" + tbIndex, null});
                                htTributaryOids.put("PES", new String[]{"dsx1IntervalESs" + tbIndex, null});
                                htTributaryOids.put("PSES", new String[]{"dsx1IntervalSESs" + tbIndex, null});
                                htTributaryOids.put("PUAS", new String[]{"dsx1IntervalUASs" + tbIndex, null});
                                htTributaryOids.put("LES", new String[]{"dsx1IntervalLESs" + tbIndex, null});
                                htTributaryOids.put("LCV", new String[]{"dsx1IntervalLCVs" + tbIndex, null});

                                isNoData = false;
                                for (String[] oidObjects : htTributaryOids.values()) {
                                    oidObjects[1] = agent.getMibPropValue(oidObjects[0]);
                                    if (oidObjects[1].equals("")) {
                                        // NoData
                                        isNoData = true;
                                        break;
                                    }
                                }

                                key = siteName + "_P" + portId + "-Ch" + chanId;
                                if (agent.rackSlots == 0) {
                                    // disconnect
                                    vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
                                } else if (isRemoteLoss) {
                                    // RemoteLoss
                                    vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
                                } else if (isNoData) {
                                    // NoData
                                    vtPMRecords.add(new NMSSystemEventImpl(1, key, "NoData"));
                                } else {
                                    String PCV = htTributaryOids.get("PCV")[1];
                                    String PES = htTributaryOids.get("PES")[1];
                                    String PSES = htTributaryOids.get("PSES")[1];
                                    String PUAS = htTributaryOids.get("PUAS")[1];
                                    String LES = htTributaryOids.get("LES")[1];
                                    String LCV = htTributaryOids.get("LCV")[1];
                                    // The line SES counter is optional and appended only when the
                                    // agent reports a value.
                                    String LSES = agent.getMibPropValue("entDsx1IntervalAugLSESs" + tbIndex);
                                    String linePM = "Line-[CV:" + LCV + "][ES:" + LES + "]";
                                    if (!LSES.equals("")) {
                                        linePM += "[SES:" + LSES + "]";
                                    }
                                    String pathPM = "Path-[CV:" + PCV + "][ES:" + PES + "][SES:" + PSES + "][UAS:" + PUAS + "]";
                                    String value = linePM + " " + pathPM;
                                    vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
                                }
                            }
                        }
                    }
                    break;
            }

            // Other device types build no records, so nothing is stored for them.
            if (vtPMRecords.size() == 0) {
                return;
            }

            NMSEvent[] elements = new NMSEvent[vtPMRecords.size()];
            vtPMRecords.toArray(elements);
            // Evaluation licenses mask records past the record limit or on every maskRowNum-th
            // row: with pmCount 98 and recordNum 100, record 0 (total 99) stays and record 1
            // (total 100) is masked; a count of -1 stores nothing.
            if (ServerFrame.getLicense().isEvaluation()) {
                int pmCount = ServerFrame.getDbDriver().dbTableRowCount("pmLog");
                if (pmCount == -1) {
                    return;
                }
                for (int i = 0; i < vtPMRecords.size(); i++) {
                    int recordNum = License.getEvaluationRecordNum();
                    int maskRowNum = License.getEvaluationMaskRowNum();
                    int totalCount = pmCount + 1 + i;
                    if ((recordNum != 0 && totalCount >= recordNum)
                            || (maskRowNum != 0 && totalCount % maskRowNum == 0)) {
                        elements[i] = new NMSSystemEventImpl(1, "", Language.MsgServer13);
                    }
                }
            }

            NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PERFORMANCE, elements);
            // A failed insert is only logged; the records are not kept for a retry.
            if (!ServerFrame.getDbDriver().addPMLog(agent.dbId, message)) {
                Debugger.printThread("Performance record " + message.toString() + " insert failed !!");
            }
        }
    }

    /**
     * Short-lived per-agent poller that runs while its timer lasts; each round GETs viewed leaf
     * OIDs one by one, walks viewed OIDs that have indexes, updates the agent's props and sleeps
     * 500 ms.
     */
    private class ThreadAgentViewPoller extends DaemonThread {

        private SnmpTarget snmpTarget;
        private NMSAgentImpl agent;
        /**
         * Rounds left; addViewOid resets it to 3, so a view stays polled for about three rounds
         * after the last addition.
         */
        private int timer;
        /**
         * OID to the client ids viewing it; an OID is dropped once its last client leaves, and an
         * empty map ends the run loop.
         */
        private Map<String, Vector<String>> hmOidList = Collections.synchronizedMap(new HashMap<>());

        public ThreadAgentViewPoller(NMSAgentImpl agent) {
            this.agent = agent;
            // The thread name includes the agent name so each agent's view thread can be told
            // apart.
            setName(SysParam.ThreadConfig.THREAD_AgentViewPoller.name() + "_" + agent.name);
            init();
        }

        @Override
        public void run() {
            try {
                MibOperations mibOperation = snmpTarget.getMibOperations();
                // The agent's own MIB module is resolved once and used to look up every viewed OID
                // in the loop.
                String mibFilePath = agent.getMibFile().getPath();
                String mibModuleName = mibOperation.getModuleNameDefinition(mibFilePath);
                MibModule mibModule = snmpTarget.getMibOperations().getMibModule(mibModuleName);

                // Poll the viewed oids until the timer runs out.
                while (isThreadEnabled && timer-- > 0) {
                    long starTime = System.currentTimeMillis();
                    // The round stops if this poller was stopped or replaced in the map, so a
                    // stale thread does not keep polling.
                    ThreadAgentViewPoller poller = hmThreadAgentViewPollers.get(agent.dbId);
                    if (poller == null || !this.equals(poller)) {
                        break;
                    }

                    // addAgentView holds this map lock while adding OIDs, so the emptiness check
                    // does not interleave with an add in progress.
                    synchronized (hmThreadAgentViewPollers) {
                        if (hmOidList.size() == 0) {
                            break;
                        }
                    }
                    Vector<String> vtLeafOidNums = new Vector<>();
                    // Keys are copied under the lock so clients can change hmOidList while the
                    // round's network calls run.
                    synchronized (hmOidList) {
                        Iterator<String> it = hmOidList.keySet().iterator();
                        while (it.hasNext()) {
                            vtLeafOidNums.add((String) it.next());
                        }
                    }

                    Vector<String> vtTableOidNums = new Vector<>();
                    MibNode node;
                    // Viewed nodes that have indexes move to the table list, deduplicated, and are
                    // walked instead of fetched; i-- keeps the index right after each removal.
                    for (int i = 0; i < vtLeafOidNums.size(); i++) {
                        node = mibModule.getMibNode(vtLeafOidNums.get(i));
                        Vector<?> vtIndex = node.getIndexes(mibOperation);
                        if (vtIndex == null || vtIndex.size() == 0) {
                            continue;
                        }
                        String nodOidNum = node.getNumberedOIDString();
                        if (!vtTableOidNums.contains(nodOidNum)) {
                            vtTableOidNums.add(nodOidNum);
                        }
                        vtLeafOidNums.remove(i--);
                    }

                    Vector<SnmpVarBind> vtBindings = new Vector<>();
                    for (String oidNum : vtLeafOidNums) {
                        // Each leaf gets up to three GET attempts; an OID that fails all three is
                        // only logged and skipped this round.
                        int time = 3;
                        while (time-- > 0) {
                            snmpTarget.setObjectID(oidNum);
                            SnmpVarBind[] bindings = snmpTarget.snmpGetVariableBindings();
                            if (bindings != null) {
                                for (SnmpVarBind binding : bindings) {
                                    vtBindings.add(binding);
                                }
                                break;
                            } else {
                                Debugger.print("Agent view re-poll get leaf node, oidNum:" + oidNum + ", time:" + time);
                            }
                        }
                    }

                    for (String oidNum : vtTableOidNums) {
                        int time = 3;
                        while (time-- > 0) {
                            snmpTarget.setObjectID(oidNum);
                            SnmpVarBind[][] allBindings = snmpTarget.snmpGetAllVariableBindings();
                            // An "Error:" result retries, and each retry uses up one of the three
                            // attempts because the count drops in the loop test.
                            if (snmpTarget.getErrorString().startsWith("Error:")) {
                                continue;
                            }
                            if (allBindings != null) {
                                for (SnmpVarBind[] binds : allBindings) {
                                    for (SnmpVarBind bind : binds) {
                                        vtBindings.add(bind);
                                    }
                                }
                                break;
                            } else {
                                Debugger.print("Agent view re-poll walk table node, oidNum:" + oidNum + ", time:" + time);
                            }
                        }
                    }
                    Debugger.print("Agent View pollers:" + hmThreadAgentViewPollers.size() + ", oid list:" + hmOidList.size() + ", leaf oid:" + vtLeafOidNums.size() + ", table oid:" + vtTableOidNums.size() + ", timer:" + timer + ", time:" + (System.currentTimeMillis() - starTime));
                    // Mode 1 with the table OID list, unlike the pool poll, which passes null and
                    // mode 0.
                    agent.updateMibProps(vtBindings, vtTableOidNums, 1);
                    Thread.sleep(500);
                }
            } catch (Exception e) {
                String errorMsg = "Agent view poller poll agent failed!";
                UIMessage.printServerErrorMsg(errorMsg);
            }
            // The entry is removed however the loop ends, including after an exception, so a later
            // addAgentView starts a new poller.
            hmThreadAgentViewPollers.remove(agent.dbId);
        }

        private void init() {
            this.snmpTarget = new SnmpTarget();
            // Target settings are taken from the agent once, when the poller is created.
            this.snmpTarget.setTargetHost(agent.ipAddress);
            this.snmpTarget.setTargetPort(agent.snmpPort);
            this.snmpTarget.setCommunity(agent.readCommunity);
            this.snmpTarget.setTimeout(timeout);
            this.snmpTarget.setMaxNumRows(maxNumRows);
        }

        private void addViewOid(String oidNum, String clientId) {
            // A client is listed once per OID; every call, even a repeat, resets the timer to
            // three more rounds.
            synchronized (hmOidList) {
                Vector<String> vtClientIds = hmOidList.get(oidNum);
                if (vtClientIds == null) {
                    vtClientIds = new Vector<>();
                    vtClientIds.add(clientId);
                    hmOidList.put(oidNum, vtClientIds);
                } else if (!vtClientIds.contains(clientId)) {
                    vtClientIds.add(clientId);
                }
            }
            this.timer = 3;
        }

        private void removeViewOid(String oidNum, String clientId) {
            // Unknown OIDs or clients are ignored; removing the last client removes the OID
            // itself.
            synchronized (hmOidList) {
                Vector<String> vtClientIds = hmOidList.get(oidNum);
                if (vtClientIds != null) {
                    if (vtClientIds.contains(clientId)) {
                        vtClientIds.remove(clientId);
                        if (vtClientIds.size() == 0) {
                            hmOidList.remove(oidNum);
                        }
                    }
                }
            }
        }

        private void clearViewOid(String clientId) {
            synchronized (hmOidList) {
                // Keys are copied to an array because removeViewOid may drop entries during the
                // loop; the lock is reentrant, so the nested lock there is allowed.
                for (Object oidNum : hmOidList.keySet().toArray()) {
                    removeViewOid(oidNum.toString(), clientId);
                }
            }
        }

        @Override
        public void stopThread() {
            super.stopThread();
            // Removing the entry lets the next addAgentView create a fresh poller, and makes the
            // run loop break on its next check.
            hmThreadAgentViewPollers.remove(this.agent.dbId);
        }
    }
}
