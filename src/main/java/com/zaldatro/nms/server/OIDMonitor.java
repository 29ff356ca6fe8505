/*
 * Polls configured OIDs over SNMP on a per-profile schedule and broadcasts the values to clients.
 * resetMonitor reads the oidMonitor table and builds one DbMonitorData per profile id, grouping
 * OIDs by agent. It then starts one ThreadMonitorPoller for each profile. Each poller sends an
 * SNMP GET for every OID of every agent, turns the results into events and queues them as one
 * message through the broker. Agents and their timeouts must be registered through addAgent and
 * addAgentTimeout before they can be polled.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.UIMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.rrd4j.core.Util;

public class OIDMonitor {

    /**
     * Holds the agents that can be polled, matched by database id in getAgent; pollers skip any
     * agent that is not registered here.
     */
    private final List<NMSAgentImpl> vtAgents = Collections.synchronizedList(new Vector<NMSAgentImpl>());

    /**
     * Holds the SNMP timeout for each agent database id, which a poller reads before it queries
     * that agent.
     */
    private HashMap<Integer, Integer> hmAgentTimeout = new HashMap<Integer,Integer>();

    //start OID MOnitor
    public void startThread() {
        resetMonitor();
    }

    public void stopThread() {
        // stopThread only clears a flag, so each poller ends after its current poll and sleep.
        for (int i=0;i<threadMonitorPollers.length;i++) {
            ThreadMonitorPoller poller = threadMonitorPollers[i];
            if (poller != null) {
                poller.stopThread();
            threadMonitorPollers[i] = null;
            }}

    }

    private Vector<String> vtMonitorID = new Vector<String>();

    /**
     * Slot id minus 1 holds the poller for profile id; the array starts with ten slots and grows
     * in resetMonitor.
     */
    private ThreadMonitorPoller[] threadMonitorPollers = new ThreadMonitorPoller[10];


    private String[][] tableData;
    private void updateTableData() {
        String[][] result = ServerFrame.getDbDriver().dbQuery(
                "SELECT id, profile_id, interval, agent_id, oidNum, oidName FROM oidMonitor");
        // A null query result becomes an empty table, so the loops in DbMonitorData find no rows.
        tableData = result == null ? new String[0][0] : result;
    }

    //reload monitor profiles from the database and restart the pollers
    public void resetMonitor() {
        // This must run before any poller is built, because each DbMonitorData reads tableData.
        updateTableData();
        synchronized (vtMonitorID) {
            vtMonitorID.clear();
            String[][] result = ServerFrame.getDbDriver().dbQuery("SELECT DISTINCT profile_id FROM oidMonitor");
            // When the query fails, the running pollers are left as they are.
            if(result == null) return;
            // Row 0 is never read; data starts at index 1 here and in DbMonitorData.
            for(int row=1; row<result.length; row++){
                vtMonitorID.add(result[row][0]);
            }
        }

        // Old pollers are stopped before new ones take their slots, so each slot ends up holding
        // only the newest poller.
        for (int i=0;i<threadMonitorPollers.length;i++) {
            if(threadMonitorPollers[i] != null) {
                threadMonitorPollers[i].stopThread();
                threadMonitorPollers[i] = null;
            }
        }

        for (String ele : vtMonitorID) {
            int id = Integer.parseInt(ele);
            ThreadMonitorPoller poller = new ThreadMonitorPoller(SysParam.ThreadConfig.THREAD_OIDMonitorPoller.name()+"-"+id);
            poller.setParam(new DbMonitorData(id));
            // Grows the array to exactly id slots; for example, profile 12 with 10 slots gives
            // length 12 and index 11.
            if (id > threadMonitorPollers.length)
                threadMonitorPollers = Arrays.copyOf(threadMonitorPollers, id);
            threadMonitorPollers[id - 1] = poller;
            poller.start();
        }

    }

    /**
     * Holds one profile's polling set: every row whose profile_id matches, with its OIDs grouped
     * by agent_id.
     */
    private class DbMonitorData {
        private String monitorId;
        private String interval;

        private HashMap<Integer, Vector<DbIdOID>> hmAgentOIDs = new HashMap<Integer,Vector<DbIdOID>>();

        public DbMonitorData(int monId) {
            monitorId = Integer.toString(monId);
            init();
        }

        private void init() {
            //search table data
            for(int i = 1; i < tableData.length; i++) {
                if(monitorId.equalsIgnoreCase(tableData[i][1])) { // profile_id
                    // Each matching row overwrites interval, so the last matching row sets the
                    // profile's period.
                    interval = tableData[i][2];
                    DbIdOID toBePolled = new DbIdOID(tableData[i][0], tableData[i][4]); // id , oid
                    int agtId = Integer.parseInt(tableData[i][3]);
                    Vector<DbIdOID> value = hmAgentOIDs.get(agtId);
                    if (value == null) { value = new Vector<DbIdOID>(); }
                    value.add(toBePolled);
                    hmAgentOIDs.put(agtId, value);
                }
            }

        }

    }

    /**
     * The row id travels through NMSMibPropImpl.description and comes back as the event's dbId.
     */
    private class DbIdOID {
        private String dbId;
        private String OID;

        public DbIdOID(String id, String oid) {
            dbId = id;
            OID = oid;
        }
    }

    /**
     * Each poller owns its SnmpTarget, and the agent field is shared between doAgentPolling and
     * findOIDName during one round.
     */
    private class ThreadMonitorPoller extends Thread {
        //properties
        protected boolean isThreadEnabled = true;
        private SnmpTarget snmpTarget;
        private final int maxNumRows = 100000;
        private int interval;
        private int monId = -1;
        private NMSAgentImpl agent;

        private HashMap<Integer, Vector<DbIdOID>> hmGetList = new HashMap<Integer,Vector<DbIdOID>>();

        public ThreadMonitorPoller (String name) {
            this.setName(name);
            init();
        }

        private void init() {
            snmpTarget = new SnmpTarget();
            snmpTarget.setMaxNumRows(maxNumRows);
        }

        /**
         * Must be called before start. The interval is in seconds, and the profile's OID map is
         * used directly rather than copied.
         */
        public void setParam(DbMonitorData data) {
            monId = Integer.parseInt(data.monitorId);
            interval = Integer.parseInt(data.interval);
            hmGetList =  data.hmAgentOIDs;
        }

        @Override
        public void run() {
            while (isThreadEnabled) {
                try {
                    doAgentPolling();
                    // An exception from the poll or the sleep skips the wait, so the next round
                    // starts at once.
                    sleep(interval * 1000);
                } catch (Exception e) {
                    Debug.print(e);
                    String errorMsg = "OID Monitor poll agent failed!";
                    UIMessage.printServerErrorMsg(errorMsg);
                }
            }

            Debug.printThread("Stop poll agents.");
        }

        private void doAgentPolling() {
            // rrd4j's Util.getTime gives whole seconds, and every event of this round shares that
            // value.
            int tStamp = (int) Util.getTime();
            Vector<NMSOIDMonitoredEventImpl> vtMibPropChangedEvents = new Vector<NMSOIDMonitoredEventImpl>();
            try {
                Iterator<Integer> keySetIterator = hmGetList.keySet().iterator();
                while(keySetIterator.hasNext()){
                    Integer key = keySetIterator.next();
                    agent = getAgent(key);
                    Vector<NMSMibPropImpl> vtPollBack = new Vector<NMSMibPropImpl>();
                    if (agent != null){
                        // Agents that are unregistered or have device type 0 produce no events.
                        if(agent.deviceType == 0) continue;
                        vtPollBack = pollAgent(agent, hmGetList.get(key));
                        for (NMSMibPropImpl prop : vtPollBack) {
                            NMSOIDMonitoredEventImpl evt = new NMSOIDMonitoredEventImpl(prop.oid, prop.oidName, prop.newValue, tStamp);
                                evt.profileId = monId;
                                evt.interval = interval;
                                evt.agentName = agent.name;
                                evt.dbId = Integer.parseInt(prop.description);
                                vtMibPropChangedEvents.add(evt);
                        }
                    }
                    vtPollBack = null;
                }

                NMSOIDMonitoredEventImpl[] events = new NMSOIDMonitoredEventImpl[vtMibPropChangedEvents.size()];
                vtMibPropChangedEvents.toArray(events);
                NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitor_PROPERTY_CHANGED, events);
                // All agents' results go out as one message per round, even when the array is
                // empty. An exception from any agent ends the round before anything is sent.
                ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
            } catch (Exception e) {
                Debug.print(e);
                String errorMsg = "Agent <" + agent.name + "> type " + agent.deviceType + ", snmp polling failed!";
                UIMessage.printServerErrorMsg(errorMsg);
            }
            vtMibPropChangedEvents = null;
            agent = null;
        }

        private Vector<NMSMibPropImpl> pollAgent(NMSAgentImpl agent, Vector<DbIdOID> oidList) throws Exception {
            return getAgentConfig(agent, oidList);
        }



        private Vector<NMSMibPropImpl> getAgentConfig(NMSAgentImpl agent, Vector<DbIdOID> oidList) {
            SnmpVarBind[] pollBackOid;
            String name;
            Vector<NMSMibPropImpl> vtPollBackOids = new Vector<NMSMibPropImpl>();

            snmpTarget.setTargetHost(agent.ipAddress);
            snmpTarget.setTargetPort(agent.snmpPort);
            snmpTarget.setCommunity(agent.readCommunity);
            // The shared target is re-pointed at each agent, so host, port, community and timeout
            // must be set before any GET.
            snmpTarget.setTimeout(getAgentTimeout(agent.dbId));

            for (DbIdOID ele : oidList) {
                snmpTarget.setObjectID(ele.OID);
                    pollBackOid = snmpTarget.snmpGetVariableBindings();
                    name = findOIDName(ele.OID);
                    NMSMibPropImpl prop = new NMSMibPropImpl();

                    prop.oid = ele.OID;
                    prop.oidName = name;
                    // "NaN" stays when the error string starts with "Error:" or no bindings come
                    // back; otherwise only the first binding's value is used.
                    prop.newValue = "NaN";
                    prop.description = ele.dbId;

                    if(!snmpTarget.getErrorString().startsWith("Error:") && pollBackOid != null && pollBackOid.length > 0)
                        prop.newValue = pollBackOid[0].getVariable().toString();

                   vtPollBackOids.add(prop);

            }
            return vtPollBackOids;
        }

        /**
         * Reads the agent field, so names resolve only while doAgentPolling has an agent set.
         */
        private String findOIDName(String oidNumber) {
            String oidPrefix = oidNumber;
            String oidIndex;
            NMSMibPropImpl templateMibProp;
            // Strips one sub-identifier at a time until a template matches, e.g.
            // .1.3.6.1.4.1.9.2.1 may resolve via .1.3.6.1.4.1.9.2 with index ".1"; an OID outside
            // .1.3.6.1.4.1 stops at the OID root and gives an empty name.
            while(!oidPrefix.equals(".1.3.6.1.4.1") && oidPrefix.lastIndexOf(".") > 0) {
                oidPrefix = oidPrefix.substring(0, oidPrefix.lastIndexOf("."));
                //get module related oid index
                oidIndex = oidNumber.replace(oidPrefix, "");
                // check oidPrefix Template
                templateMibProp = agent.getMibTemplate(oidPrefix);
                if(templateMibProp != null) {
                    return templateMibProp.oidName + oidIndex;
                }
            }
            return "";
        }

        public void stopThread() {
            isThreadEnabled = false;
        }
    }

    public void addAgent(NMSAgentImpl agent) {
        synchronized (vtAgents) {
            vtAgents.add(agent);
        }
    }

    public void addAgentTimeout(int agentId, int tout) {
        synchronized (hmAgentTimeout) {
            hmAgentTimeout.put(agentId, tout);
        }
    }

    /**
     * Unboxes the stored value, so an agent without an entry from addAgentTimeout throws
     * NullPointerException.
     */
    public int getAgentTimeout(int agentId) {
        synchronized (hmAgentTimeout) {
            return hmAgentTimeout.get(agentId);
        }
    }

    /**
     * Scans the list and returns the first agent with that database id, or null.
     */
    public NMSAgentImpl getAgent(int agentDbId) {
        for(NMSAgentImpl agent : vtAgents) {
            if(agent.dbId == agentDbId) {
                return agent;
            }
        }
        return null;
    }
}
