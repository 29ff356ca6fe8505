/*
 * Pushes time settings to managed SNMP agents, either pointing them at an NTP server or writing
 * the server's own clock into them. Creating a TimeSyncer starts a daemon thread whose task runs
 * the sync job for the "admin" user, and syncAction runs the same job on demand. The job reads the
 * NTP address and each agent's sync type through the database driver and splits the agents into
 * NTP and EMS groups. For each agent it loads that agent's connection settings into the SnmpTarget
 * and sends SNMP sets chosen by device type. Failures are ANDed into one result, but the remaining
 * agents are still tried.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTarget;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSTimeSyncer;
import com.zaldatro.nms.corba.servant.NMSTimeSyncerImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class TimeSyncer {
    /**
     * Holds the running sync thread; it is null after stopThread, and init creates one only when
     * it is null.
     */
    ThreadTimeSyncer	threadTimeSyncer;
    
    public TimeSyncer() {
    	init();
    }
    private void init() {
        if(threadTimeSyncer == null) {
        	threadTimeSyncer = new ThreadTimeSyncer();
        	threadTimeSyncer.start();
        }
    }
    /**
     * Signals the thread to stop, then interrupts it so a blocked wait ends; the null check makes
     * a second call do nothing, and nothing here starts a new thread afterwards.
     */
    public void stopThread() {
    	if(threadTimeSyncer != null) {
    		threadTimeSyncer.stopThread();
    		threadTimeSyncer.interrupt();
    		threadTimeSyncer = null;
    	}
    }
    /**
     * Uses a fresh SnmpTarget so an on-demand run does not share the background thread's target,
     * whose settings prepareSNMP overwrites for each agent.
     */
    public boolean syncAction(String username) {
    	return syncJob(new SnmpTarget(),username);
    }
    
    // Type 1 = sync by NTP, type 2 = sync by EMS
    public NMSTimeSyncer getTimeSyncer(String userName) {
    	// On the early returns below, the agent arrays keep whatever NMSTimeSyncerImpl's
    	// constructor gave them.
    	NMSTimeSyncerImpl sync = new NMSTimeSyncerImpl();
    	Properties sysProperty = ServerFrame.getDbDriver().getSysProperty();
    	if (sysProperty == null) {
			return sync;
		}
    	sync.ntpServerIP = sysProperty.getProperty("ntpServerAddress");
    	
    	Vector<Vector<String>> vtSync = ServerFrame.getDbDriver().getAgentTimeSyncer(userName);
    	if (vtSync==null || vtSync.size()==0) {
			return sync;
		}
    	Vector<Integer> vtUserAgentNTP = new Vector<Integer>();
    	Vector<Integer> vtUserAgentEMS = new Vector<Integer>();
    	// Column 0 is the agent's database id and column 1 the sync type; a non-numeric value
    	// makes parseInt throw. Example: rows {5,1}, {7,2}, {9,3} give NTP [5] and EMS [7], and 9
    	// is ignored; agents not currently polled or without a polling driver are dropped as well.
    	for (Vector<String> vtRow : vtSync) {
			int id = Integer.parseInt(vtRow.get(0));
			int type = Integer.parseInt(vtRow.get(1));
			NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(id);
			if (agent == null) {
				continue;
			}
			PollingDriver driver = ServerFrame.getBorker().getPollingDriver(agent);
			if (driver == null) {
				continue;
			}
			if (type == 1) {
				vtUserAgentNTP.add(id);
			} else if (type == 2) {
				vtUserAgentEMS.add(id);
			}
		}
    	
    	// Copies into int arrays in row order.
    	int[] agentNTPDbIds = new int[vtUserAgentNTP.size()];
    	for (int i = 0 ; i<vtUserAgentNTP.size() ; i++) {
    		agentNTPDbIds[i] = vtUserAgentNTP.get(i);
		}
    	int[] agentEMSDbIds = new int[vtUserAgentEMS.size()];
    	for (int i = 0 ; i<vtUserAgentEMS.size() ; i++) {
    		agentEMSDbIds[i] = vtUserAgentEMS.get(i);
		}
    	sync.agentSyncByNTP = agentNTPDbIds;
    	sync.agentSyncByEMS = agentEMSDbIds;
    	return sync;
    }
    public boolean editNTPAddress(String ip) {
    	Properties sysProps = new Properties();
    	sysProps.setProperty("ntpServerAddress", ip);
    	return ServerFrame.getDbDriver().updateSysProperty(sysProps);
    }
    /**
     * Keeps going after a failed update so every id is tried; an empty array returns true.
     */
    public boolean editAgent(int[] agentDbIds,int type) {
    	boolean isSuccess = true;
    	for (int id : agentDbIds) {
    		if(!ServerFrame.getDbDriver().editAgentTimeSyncer(id,type)) {
    			isSuccess = false;
    		}
		}
    	return isSuccess;
    }

    /**
     * One vector is reused and cleared between phases; the EMS phase runs even when the NTP phase
     * failed, because both results are computed before they are combined.
     */
    private boolean syncJob(SnmpTarget snmpTarget,String userName) {
    	NMSTimeSyncer sync = getTimeSyncer(userName);
    	Vector<Integer> vtAgentDbIds = new Vector<Integer>();
    	for (int id : sync.agentSyncByNTP) {
			vtAgentDbIds.add(id);
		}
    	boolean isNTPOK = syncNTP(vtAgentDbIds,snmpTarget,sync.ntpServerIP);
    	
		vtAgentDbIds.clear();
		for (int id : sync.agentSyncByEMS) {
			vtAgentDbIds.add(id);
		}
		boolean isEMSOK = syncEMS(vtAgentDbIds,snmpTarget);
		if (isNTPOK && isEMSOK) {
			return true;
		}
		return false;
    }
    /**
     * An agent that cannot be prepared, or whose device type has no NTP handler, counts as a
     * failure.
     */
    private boolean syncNTP(Vector<Integer> vtAgentDbIds,SnmpTarget snmpTarget,String ntpIP) {
    	boolean isSNMPOK;
        boolean isSuccess = true;
        for (int id: vtAgentDbIds) {
            NMSAgentImpl agent = prepareSNMP(id,snmpTarget);
            if(agent == null) {
            	isSuccess =false;
            	continue;
            }
            switch (agent.deviceType) {
            case 40://NMC FRM220
            	isSNMPOK = syncNTP_FRM220(snmpTarget,agent, ntpIP);
            	break;
            case 83://NMC FRM220R4
            	isSNMPOK = syncNTP_FRM220R4(snmpTarget,agent, ntpIP);
            	break;
            case 86://NMC GSW3208M2
            case 87:
            	isSNMPOK = syncNTP_GSW3208M2(snmpTarget,agent, ntpIP);
			    break;
            default:
            	isSNMPOK = false;
			}
            if (!isSNMPOK) {
				isSuccess = false;
			}
        }
        return isSuccess;
    }
    /**
     * Unlike the NTP path, device types other than 40 count as success here, so only FRM220 agents
     * get their clock written.
     */
    private boolean syncEMS(Vector<Integer> vtAgentDbIds,SnmpTarget snmpTarget) {
    	boolean isSNMPOK;
        boolean isSuccess = true;
        for (int id: vtAgentDbIds) {
            NMSAgentImpl agent = prepareSNMP(id,snmpTarget);
            if(agent == null) {
            	isSuccess =false;
            	continue;
            }
            switch (agent.deviceType) {
            case 40://NMC FRM220
            	isSNMPOK = syncEMS_FRM220(snmpTarget,agent);
            	break;
            default:
            	isSNMPOK = true;
			}
            if (!isSNMPOK) {
				isSuccess = false;
			}
        }
        return isSuccess;
    }
    
    /**
     * Must run before any get or set, since the shared target still carries the previous agent's
     * host, communities and timeout. Returns null when the agent is no longer polled or has no
     * polling driver.
     */
    private NMSAgentImpl prepareSNMP(int id, SnmpTarget snmpTarget) {
        NMSAgentImpl agent = ServerFrame.getBorker().getPolledAgent(id);
        if (agent == null) {
        	return null;
        }
        PollingDriver driver = ServerFrame.getBorker().getPollingDriver(agent);
        if (driver == null) {
        	return null;
        }
        snmpTarget.setSnmpVersion(agent.version);
        snmpTarget.setTargetHost(agent.ipAddress);
        snmpTarget.setTargetPort(agent.snmpPort);
        snmpTarget.setCommunity(agent.readCommunity);
        snmpTarget.setWriteCommunity(agent.writeCommunity);
        snmpTarget.setTimeout(driver.getTimeout());
        return agent;
    }
    /**
     * values[0] is the chassis id and values[1] the chassis type, matching the OID order in
     * getChassisInfo. Example: id "2" with a type starting "ch08" gives timeServerIPCH08's OID
     * plus ".2". The server address is set before the sync trigger.
     */
    private boolean syncNTP_FRM220(SnmpTarget snmpTarget,NMSAgentImpl agent,String ntpIP) {
    	String[] values = getChassisInfo(snmpTarget,agent);
        if (values == null) {
			return false;
		}
        int chassisId = Integer.parseInt(values[0]);
        // "ch08" is tested before "ch04A"; any other type uses the plain object names.
        boolean isCh8 = values[1].startsWith("ch08");
        boolean isCh04A = values[1].startsWith("ch04A");
        
        String[][] commands;
        if (isCh8) {
            commands = new String [][]{
                    {agent.getTemplateMibPropByName("timeServerIPCH08").oid + "." + chassisId, ntpIP},
                    {agent.getTemplateMibPropByName("syncTimeCH08").oid + "." + chassisId, "active" }
            };
        } else if (isCh04A) {
            commands = new String [][]{
                    {agent.getTemplateMibPropByName("timeServerIPCH04A").oid + "." + chassisId, ntpIP},
                    {agent.getTemplateMibPropByName("syncTimeCH04A").oid + "." + chassisId, "active" }
            };
        } else {
            commands = new String [][]{
                    {agent.getTemplateMibPropByName("timeServerIP").oid + "." + chassisId, ntpIP},
                    {agent.getTemplateMibPropByName("syncTime").oid + "." + chassisId, "active" }
            };
        }
        return snmpSet_FRM220(commands, snmpTarget);
    }
    /**
     * The chassis read only checks that the agent answers, and its values are not used; the sets
     * use fixed object names instead of template OIDs.
     */
    private boolean syncNTP_FRM220R4(SnmpTarget snmpTarget,NMSAgentImpl agent,String ntpIP) {
    	String[] values = getChassisInfo(snmpTarget,agent);
        if (values == null) {
			return false;
		}
        String[][] commands = {
                {"iNtpServerAddress.1", ntpIP},
                {"iNtpMode", "enabled"}
        };
        return snmpSet_FRM220(commands, snmpTarget);
    }
    
    private boolean syncNTP_GSW3208M2(SnmpTarget snmpTarget,NMSAgentImpl agent,String ntpIP) {
        // The object-name prefix depends on the build version and applies to both the probe and
        // the sets.
        String prefix = MakeVersion.isVersionCTCU() || MakeVersion.isVersionCHT() ?"ctc" :"cpe" ;
        String oid = agent.getTemplateMibPropByName(prefix + "ChipRevision").oid + ".0";
        snmpTarget.setObjectIDList(new String[]{oid});
        // A GET of the chip revision serves as the reachability check before setting anything.
        if (snmpTarget.snmpGetList() == null) {
			return false;
		}
        String[][] commands = {
                {prefix + "NtpServerAddress.1", ntpIP},
                {prefix + "NtpMode.0", "enabled"}
        };
        return snmpSet_FRM220(commands, snmpTarget);
    }
    
    private boolean syncEMS_FRM220(SnmpTarget snmpTarget,NMSAgentImpl agent) {
    	String[] values = getChassisInfo(snmpTarget,agent);
        if (values == null) {
			return false;
		}
        int chassisId = Integer.parseInt(values[0]);
        boolean isCh8 = values[1].startsWith("ch08");
        boolean isCh04A = values[1].startsWith("ch04A");
        
        // Formats the server's current local time with date and time joined by "/" instead of a
        // space.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        String strDate[] = sdfDate.format(now).split(" ");
        String nmcDate = strDate[0]+"/"+strDate[1];
        
        String[][] commands;
        // Automatic time reception is disabled before the date is written.
        if (isCh8) {
            commands = new String [][]{
                    {agent.getTemplateMibPropByName("autoRecvTimeCH08").oid + "." + chassisId, "disable"},
                    {agent.getTemplateMibPropByName("curDateTimeCH08").oid + "." + chassisId, nmcDate }
            };
        } else if (isCh04A) {
            commands = new String [][]{
                    {agent.getTemplateMibPropByName("autoRecvTimeCH04A").oid + "." + chassisId, "disable"},
                    {agent.getTemplateMibPropByName("curDateTimeCH04A").oid + "." + chassisId, nmcDate }
            };
        } else {
            commands = new String [][]{
                    {agent.getTemplateMibPropByName("autoRecvTime").oid + "." + chassisId, "disable"},
                    {agent.getTemplateMibPropByName("curDateTime").oid + "." + chassisId, nmcDate }
            };
        }
        return snmpSet_FRM220(commands, snmpTarget);
    }
    
    /**
     * For type 40 the result is [chassisId, chassisType]; for type 83 it is only [chassisType].
     * Other types return null without any SNMP traffic, although the chassisType OID is looked up
     * first for every type.
     */
    private String[] getChassisInfo(SnmpTarget snmpTarget,NMSAgentImpl agent) {
    	String oidChassisType = agent.getTemplateMibPropByName("chassisType").oid + ".0";
        switch (agent.deviceType) {
	        case 40://NMC FRM220
	        	String oidChassisId = agent.getTemplateMibPropByName("thisChassisID").oid + ".0";
	            snmpTarget.setObjectIDList(new String[]{oidChassisId,oidChassisType});
	        	break;
	        case 83://NMC FRM220R4
	            snmpTarget.setObjectIDList(new String[]{oidChassisType});
	        	break;
			default:
				return null;
		}
        return snmpTarget.snmpGetList();
    }
    /**
     * Every set path uses this. Each pair is {object id, value}, sent one at a time in order. A
     * null response or DataException marks failure but does not skip the later sets.
     */
    private boolean snmpSet_FRM220(String[][] commands,SnmpTarget snmpTarget) {
        boolean isSuccess = true;
        for (int i = 0; i < commands.length; i++) {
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
    
	/**
	 * Keeps one SnmpTarget across all runs of its task.
	 */
	private class ThreadTimeSyncer extends DaemonThread {
		private SnmpTarget snmpTarget = new SnmpTarget();
		public ThreadTimeSyncer() {
			super(SysParam.ThreadConfig.ThreadTimeSyncer);
		}
		// Periodic sync of the agents configured for "admin"
		@Override
		public void runTask() {
			syncJob(snmpTarget,"admin");
		}
	}
}
