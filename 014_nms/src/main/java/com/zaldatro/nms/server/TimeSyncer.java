/*
 * Synchronises the clocks of managed agents over SNMP, either by pointing them at an NTP server or
 * by writing this server's current time to them. A background ThreadTimeSyncer starts on
 * construction and runs syncJob for "admin", while syncAction runs the same job on demand for a
 * given user with a fresh SnmpTarget. syncJob reads the configuration through getTimeSyncer and
 * splits the agents into NTP and EMS lists. Each agent then goes through prepareSNMP,
 * getChassisInfo and a device-specific builder of OID/value pairs that snmpSet_FRM220 sends.
 * editNTPAddress and editAgent write the configuration that getTimeSyncer later reads back through
 * the database driver.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTarget;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSTimeSyncer;
import com.zaldatro.nms.corba.servant.NMSTimeSyncerImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class TimeSyncer {
    // Attributes
    ThreadTimeSyncer threadTimeSyncer;

    // Constructor
    public TimeSyncer() {
        // Building a TimeSyncer starts the background sync thread right away.
        init();
    }

    // Methods
    private void init() {
        // The null check keeps init from starting a second thread while one is still held.
        if (threadTimeSyncer == null) {
            threadTimeSyncer = new ThreadTimeSyncer();
            threadTimeSyncer.start();
        }

    }

    public void stopThread() {
        // The worker's stopThread is called before interrupt, and interrupt wakes it from any
        // blocking wait such as a sleep; clearing the field makes a repeated call a no-op.
        if (threadTimeSyncer != null) {
            threadTimeSyncer.stopThread();
            threadTimeSyncer.interrupt();
            threadTimeSyncer = null;
        }
    }

    public boolean syncAction(String username) {
        // A new SnmpTarget per call keeps an on-demand run from changing the host, community and
        // timeout settings held by the background thread's own target.
        return syncJob(new SnmpTarget(), username);
    }

    public NMSTimeSyncer getTimeSyncer(String userName) {
        NMSTimeSyncerImpl sync = new NMSTimeSyncerImpl();

        Properties sysProperty =
            ServerFrame.getDbDriver().getSysProperty();
        // With no system properties, the result keeps whatever defaults NMSTimeSyncerImpl gives
        // its fields, and no agents are read.
        if (sysProperty == null)
            return sync;
        sync.ntpServerIP = sysProperty.getProperty("ntpServerAddress");

        Vector<Vector<String>> vtSync =
            ServerFrame.getDbDriver().getAgentTimeSyncer(userName);
        if (vtSync == null || vtSync.size() == 0)
            return sync;

        final Vector<Integer> vtUserAgentNTP = new Vector<Integer>();
        final Vector<Integer> vtUserAgentEMS = new Vector<Integer>();
        for (final Vector<String> vtRow : vtSync) {
            // Column 0 holds the agent's database id and column 1 its sync type; rows with a type
            // other than 1 or 2 go into neither list, and a non-numeric value throws
            // NumberFormatException out of this method.
            final int id = Integer.parseInt(vtRow.get(0));
            final int type = Integer.parseInt(vtRow.get(1));

            final NMSAgentImpl agent =
                ServerFrame.getBorker().getPolledAgent(id);
            // Agents that are not currently polled, or have no polling driver, are left out of
            // both lists; prepareSNMP makes the same check before each SNMP exchange.
            if (agent == null) {
                continue;
            }
            final PollingDriver driver =
                ServerFrame.getBorker().getPollingDriver(agent);
            if (driver == null) {
                continue;
            }
            // type 1: sync by NTP, type 2: sync by EMS
            if (type == 1) {
                vtUserAgentNTP.add(id);
            } else if (type == 2) {
                vtUserAgentEMS.add(id);
            }
        }

        // Copies the boxed lists into the int arrays that the NMSTimeSyncer fields hold; an empty
        // list gives a zero-length array.
        final int[] agentNTPDbIds = new int[vtUserAgentNTP.size()];
        for (int i = 0; i < vtUserAgentNTP.size(); i++) {
            agentNTPDbIds[i] = vtUserAgentNTP.get(i);
        }
        final int[] agentEMSDbIds = new int[vtUserAgentEMS.size()];
        for (int i = 0; i < vtUserAgentEMS.size(); i++) {
            agentEMSDbIds[i] = vtUserAgentEMS.get(i);
        }
        sync.agentSyncByNTP = agentNTPDbIds;
        sync.agentSyncByEMS = agentEMSDbIds;

        return sync;
    }

    public boolean editNTPAddress(String ip) {
        final Properties sysProps = new Properties();
        sysProps.setProperty("ntpServerAddress", ip);
        // Only the ntpServerAddress key is written, and the string is passed to updateSysProperty
        // as given.
        return ServerFrame.getDbDriver().updateSysProperty(sysProps);
    }

    public boolean editAgent(int[] agentDbIds, int type) {
        // Each id is attempted even after a failure; the result is true only if every edit
        // succeeded, so an empty array returns true.
        boolean isSuccess = true;
        for (int id : agentDbIds) {
            if (!ServerFrame.getDbDriver().editAgentTimeSyncer(id, type)) {
                isSuccess = false;
                continue;
            }
        }
        return isSuccess;
    }

    private boolean syncJob(SnmpTarget snmpTarget, String userName) {
        NMSTimeSyncer sync = getTimeSyncer(userName);

        // One vector is reused for both passes, which is why it is cleared before the EMS ids are
        // added.
        Vector<Integer> vtAgentDbIds = new Vector<Integer>();
        for (int id : sync.agentSyncByNTP) {
            vtAgentDbIds.add(id);
        }
        boolean isNTPOK = syncNTP(vtAgentDbIds, snmpTarget, sync.ntpServerIP);

        vtAgentDbIds.clear();
        for (int id : sync.agentSyncByEMS) {
            vtAgentDbIds.add(id);
        }
        // EMS sync runs even when the NTP sync failed
        boolean isEMSOK = syncEMS(vtAgentDbIds, snmpTarget);
        // Example: if NTP fails for one agent and EMS succeeds for all, isNTPOK is false and the
        // job reports false even though the EMS writes went out.
        if (!isNTPOK || !isEMSOK) {
            return false;
        }

        return true;
    }

    private boolean syncNTP(Vector<Integer> vtAgentDbIds,
                            SnmpTarget snmpTarget,
                            String ntpIP) {
        // An empty id list returns true. An agent that cannot be prepared, or whose device type
        // has no NTP handler, marks the result false while the loop goes on to the remaining
        // agents.
        boolean isSuccess = true;

        for (int id : vtAgentDbIds) {
            final NMSAgentImpl agent = prepareSNMP(id, snmpTarget);
            if (agent == null) {
                isSuccess = false;
                continue;
            }

            final boolean isSNMPOK;
            // Device type 40 uses the chassis-indexed FRM220 commands and type 83 the FRM220R4
            // ones.
            switch (agent.deviceType) {
                case 40:
                    isSNMPOK = syncNTP_FRM220(snmpTarget, agent, ntpIP);
                    break;
                case 83:
                    isSNMPOK = syncNTP_FRM220R4(snmpTarget, agent, ntpIP);
                    break;
                // TODO 其他设备         
                default:
                    isSNMPOK = false;
                    break;
            }
            if (!isSNMPOK) {
                isSuccess = false;
                continue;
            }
        }

        return isSuccess;
    }

    private boolean syncEMS(Vector<Integer> vtAgentDbIds,
                            SnmpTarget snmpTarget) {
        boolean isSuccess = true;

        for (int id : vtAgentDbIds) {
            final NMSAgentImpl agent = prepareSNMP(id, snmpTarget);
            if (agent == null) {
                isSuccess = false;
                continue;
            }

            // Only device type 40 has an EMS handler; agents of any other type pass through the
            // switch without changing isSuccess.
            switch (agent.deviceType) {
                case 40:
                    if (!syncEMS_FRM220(snmpTarget, agent)) {
                        isSuccess = false;
                        continue;
                    }
                    break;
                // TODO 其他设备
            }

        }

        return isSuccess;
    }

    private NMSAgentImpl prepareSNMP(int id, SnmpTarget snmpTarget) {
        // Returns null for agents that are not polled or have no polling driver, and both sync
        // loops count that as a failure.
        final NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(id);
        if (agent == null) 
            return null;
        final PollingDriver driver = ServerFrame.getBorker()
            .getPollingDriver(agent);
        if (driver == null) 
            return null; 
        // Copies the agent's SNMP version, address, port and both communities, plus the driver's
        // timeout, onto the shared target; every later get and set for this agent uses these
        // settings, so this must run first.
        snmpTarget.setSnmpVersion(agent.version);
        snmpTarget.setTargetHost(agent.ipAddress);
        snmpTarget.setTargetPort(agent.snmpPort);
        snmpTarget.setCommunity(agent.readCommunity);
        snmpTarget.setWriteCommunity(agent.writeCommunity);
        snmpTarget.setTimeout(driver.getTimeout());
        return agent;
    }

    private boolean syncNTP_FRM220(SnmpTarget snmpTarget,
                                   NMSAgentImpl agent,
                                   String ntpIP) {
        final String[] values = getChassisInfo(snmpTarget, agent);
        if (values == null) {
            return false;
        }
        // For device type 40, getChassisInfo asks for the chassis ID and then the chassis type, so
        // values[0] is the ID and values[1] the type string.
        final int chassisId = Integer.parseInt(values[0]);
        // "ch08" is checked before "ch04A"; each selects MIB entries with its own suffix, and any
        // other chassis type uses the plain names.
        final boolean isCh8 = values[1].startsWith("ch08");
        final boolean isCh04A = values[1].startsWith("ch04A");

        final String[][] commands;
        if (isCh8) {
            // Each OID is indexed by chassis ID. With ID 3, the NTP address goes to the
            // timeServerIPCH08 OID plus ".3", and then "active" is written to the syncTimeCH08 OID
            // plus ".3", in that order.
            commands = new String[][]{
                {agent.getTemplateMibPropByName("timeServerIPCH08").oid 
                + "." + chassisId, ntpIP},
                {agent.getTemplateMibPropByName("syncTimeCH08").oid 
                + "." + chassisId, "active"}};
        } else if (isCh04A) {
            commands = new String[][]{
                {agent.getTemplateMibPropByName("timeServerIPCH04A").oid 
                + "." + chassisId, ntpIP},
                {agent.getTemplateMibPropByName("syncTimeCH04A").oid 
                + "." + chassisId, "active"}};
        } else {
            commands = new String[][]{
                {agent.getTemplateMibPropByName("timeServerIP").oid 
                + "." + chassisId, ntpIP},
                {agent.getTemplateMibPropByName("syncTime").oid 
                + "." + chassisId, "active"}};
        }
        return snmpSet_FRM220(commands, snmpTarget);
    }

    private boolean syncNTP_FRM220R4(SnmpTarget snmpTarget,
                                     NMSAgentImpl agent,
                                     String ntpIP) {
        // A null chassis-type reply stops the sync before any set is sent.
        final String[] values = getChassisInfo(snmpTarget, agent);
        if (values == null) {
            return false;
        }
        final String[][] commands = {
            {"iNtpServerAddress.1", ntpIP},
            {"iNtpMode", "enabled"}};
        return snmpSet_FRM220(commands, snmpTarget);
    }

    private boolean syncEMS_FRM220(SnmpTarget snmpTarget,
                                   NMSAgentImpl agent) {
        final String[] values = getChassisInfo(snmpTarget, agent);
        if (values == null) {
            return false;
        }
        final int chassisId = Integer.parseInt(values[0]);
        final boolean isCh8 = values[1].startsWith("ch08");
        final boolean isCh04A = values[1].startsWith("ch04A");

        // The pattern is split on the space and rejoined with "/", giving "yyyy-MM-dd/HH:mm:ss",
        // the form written to the curDateTime entry; the time is read once, from this server's
        // clock.
        final SimpleDateFormat sdfDate = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
        final Date now = new Date();
        final String[] strDate = sdfDate.format(now).split(" ");
        final String nmcDate = strDate[0] + "/" + strDate[1];
        final String[][] commands;
        if (isCh8) {
            // autoRecvTime is set to "disable" before the date and time are written, because
            // snmpSet_FRM220 sends the commands in array order.
            commands = new String[][]{
                {agent.getTemplateMibPropByName("autoRecvTimeCH08").oid 
                + "." + chassisId, "disable"},
                {agent.getTemplateMibPropByName("curDateTimeCH08").oid 
                + "." + chassisId, nmcDate}};
        } else if (isCh04A) {
            commands = new String[][]{
                {agent.getTemplateMibPropByName("autoRecvTimeCH04A").oid 
                + "." + chassisId, "disable"},
                {agent.getTemplateMibPropByName("curDateTimeCH04A").oid 
                + "." + chassisId, nmcDate}};
        } else {
            commands = new String[][]{
                {agent.getTemplateMibPropByName("autoRecvTime").oid 
                + "." + chassisId, "disable"},
                {agent.getTemplateMibPropByName("curDateTime").oid 
                + "." + chassisId, nmcDate}};
        }
        return snmpSet_FRM220(commands, snmpTarget);
    }

    private String[] getChassisInfo(SnmpTarget snmpTarget,
                                    NMSAgentImpl agent) {
        // The chassisType lookup runs for every device type, before the switch decides whether the
        // device is handled.
        final String oidChassisType = 
            agent.getTemplateMibPropByName("chassisType").oid + ".0";
        // Only types 40 and 83 are queried; any other type returns null, which the callers treat
        // as a failed sync.
        switch (agent.deviceType) {
            case 40:
                final String oidChassisId =
                    agent.getTemplateMibPropByName("thisChassisID").oid + ".0";
                snmpTarget.setObjectIDList(new String[]{oidChassisId,
                                                        oidChassisType});
                break;
            case 83:
                // For device type 83 only the chassis type is requested, so the reply holds a
                // single value.
                snmpTarget.setObjectIDList(new String[]{oidChassisType});
                break;
            // TODO 其他设备  
            default:
                return null;
        }
        // The reply follows the order of the OID list, and the callers treat a null reply as a
        // failure.
        return snmpTarget.snmpGetList();
    }

    private boolean snmpSet_FRM220(String[][] commands,
                                   SnmpTarget snmpTarget) {
        boolean isSuccess = true;
        // Every command is sent even after an earlier one fails. The result is false if any single
        // set returned null or threw DataException.
        for (int i = 0; i < commands.length; i++) {
            // The OID is set on the target first, because snmpSet takes only the value and writes
            // it to the target's current OID.
            snmpTarget.setObjectID(commands[i][0]);
            try {
                if (snmpTarget.snmpSet(commands[i][1]) == null) {
                    isSuccess = false;
                }
            } catch (DataException e) {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    // Classes
    private class ThreadTimeSyncer extends DaemonThread {
        // Attributes
        private SnmpTarget snmpTarget = new SnmpTarget();

        // Constructor   
        public ThreadTimeSyncer() {
            super(SysParam.ThreadConfig.ThreadTimeSyncer);
        }

        // Methods
        @Override
        public void runTask() {
            // Each task run reuses this thread's own SnmpTarget and syncs the agents configured
            // for the user "admin".
            syncJob(snmpTarget, "admin");
        }
    }
}
