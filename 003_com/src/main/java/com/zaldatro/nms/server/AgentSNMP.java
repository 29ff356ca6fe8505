/*
 * Manages one monitored device over SNMP: it walks the device's MIB roots to refresh its
 * properties, performs SETs on request, turns polled counters into performance records, and turns
 * incoming traps into messages, notifications, log rows and forwarded traps. All instances share
 * one static SnmpTarget guarded by snmpMutex, a per-device-type cache of walk roots, and one trap
 * receiver per port. The constructor must finish MIB loading and walk-list building before
 * pollSnmpValue runs, because polling reads the cached roots. The static isRunUrgentAction flag
 * makes a running poll pause between walks so a SET or trap forward can take the shared target
 * sooner.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.beans.SnmpTrapReceiver;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.beans.TrapListener;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.ctc.nms.util.NmsMail;
import com.ctc.nms.util.Sock2air;
import com.zaldatro.nms.admin.MessengerPanel;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Acts as the TrapListener for each receiver it creates, but a receiver registers only the
 * instance that first opened its port. receivedTrap therefore finds the sending agent among all
 * polled agents, not through this instance's own agent.
 */
public class AgentSNMP implements TrapListener {
	
	/**
	 * Walk roots keyed by device type, filled once by initSnmpTarget and read by every later poll
	 * of any agent of that type.
	 */
	private static final HashMap<Integer, String[]> hmWalkList = new HashMap<Integer, String[]>();
	
	/**
	 * One receiver per trap port, shared by every agent using that port and created lazily on
	 * first use.
	 */
	private static HashMap<Integer, SnmpTrapReceiver> hmTrapReceivers;
	/**
	 * Single target for all agents. Host, port, community, object IDs and timeout are set just
	 * before each request, because the target keeps its last settings.
	 */
	private static SnmpTarget snmpTarget;
	private final static Object snmpMutex = new Object();		//guards the shared snmpTarget
	private final NMSAgentImpl agent;
	/**
	 * Passed to setTimeout for normal polls and SETs, in the same unit as the literal 1 used for
	 * short retries.
	 */
	private int pollTimeout;
	/**
	 * Set by setSnmpValue and forwardTrap before they wait for snmpMutex, and cleared once they
	 * hold it. While it is set, a poll sleeps 500 ms before its next walk so the waiting thread
	 * can take the mutex.
	 */
	private static boolean isRunUrgentAction;
	/**
	 * Read from static fields once at construction, so later reassignment of those statics does
	 * not reach this instance.
	 */
	private final DbDriver dbDriver = ServerFrame.dbDriver;
	private final License license = ServerFrame.license;
	private final ServerFrame parentFrame = NMSBrokerImpl.parentFrame;

	/**
	 * Constructor of AgentSNMP
	 * @param agent
	 */
	public AgentSNMP(NMSAgent agent, int pollingTimeout){
		// Requires the NMSAgentImpl implementation; any other NMSAgent makes this cast throw
		// ClassCastException.
		this.agent = (NMSAgentImpl)agent;
		this.pollTimeout = pollingTimeout;
		init();
	}
	
	/**
	 * Init Snmp target
	 * init Trap receiver for new Trap Receiver
	 * @see initTrapReceiver()
	 */
	private void init(){
		// Device type 0 skips MIB loading and walk-list building. The trap receiver is still set
		// up for every type.
		if(agent.deviceType != 0)
			initSnmpTarget();
	    initTrapReceiver();
	}
	
	/**
	 * init snmpTarget
	 */
	private void initSnmpTarget(){
		// Created only by the first instance. The MIB search path and the 100000-row cap on walk
		// results are therefore set only once.
		if(snmpTarget == null){
			snmpTarget = new SnmpTarget();
			snmpTarget.setMibPath(NMSAgentImpl.MIBPATH_SEARCH);
			snmpTarget.setMaxNumRows(100000);
		}
		try{
			//load mib
			String mibFilePath = agent.getMibFile().getPath();
			// The module name is resolved from the file, and the file is loaded only when that
			// module is not yet known, so agents sharing a MIB file load it once.
			String mibModuleName = snmpTarget.getMibOperations().getModuleNameDefinition(mibFilePath);
			MibModule mibModule = snmpTarget.getMibOperations().getMibModule(mibModuleName);
			if(mibModule == null){
				snmpTarget.loadMibs(mibFilePath);
				// Device type 31 also loads an extra trap MIB from the mibs directory, which the
				// trap receiver can later use to label varbinds.
				if(agent.deviceType == 31)
					snmpTarget.loadMibs("mibs"+File.separator+"FMUX01APlus_trap.MIB");
			}
			
			//get all Interested var bind oids
			String[] walkList = hmWalkList.get(agent.deviceType);
			// Computed once per device type. Later agents of the same type reuse these roots even
			// if their own MIB file differs.
			if(walkList == null){
				switch(agent.deviceType){
				// Types 21 and 24 share one fixed root, and type 30 has its own fixed root. These
				// need no MIB lookup.
				case 21:
				case 24:
					walkList=new String[]{".1.3.6.1.4.1.4756.1"};
					break;
				case 30:
					walkList=new String[]{".1.3.6.1.4.1.4756.10"};
					break;
				// Every other type walks each direct child of the module's identity node. For
				// example, an identity with three children yields three roots.
				default:
					MibOperations mibOps= snmpTarget.getMibOperations();
					String moduleName = mibOps.getModuleNameDefinition(mibFilePath);
					MibModule module = mibOps.getMibModule(moduleName);
					MibNode identityNode = module.getModuleIdentity();
					Vector vtWalkList = new Vector();
					for (Object node: identityNode.getChildList()){	//add child nodes of the module identity
						String oid = ((MibNode)node).getNumberedOIDString();
						vtWalkList.add(oid);
					}
					switch(agent.deviceType){
					// Type 31 additionally walks the nodes the MIB resolves for the two dsx1 table
					// names.
					case 31:	//add dsx1 table nodes
						for (Object node: mibOps.getNodesFromString("dsx1CurrentTable")){
							String oid = ((MibNode)node).getNumberedOIDString();
							vtWalkList.add(oid);
						}
						for (Object node: mibOps.getNodesFromString("dsx1ConfigTable")){
							String oid = ((MibNode)node).getNumberedOIDString();
							vtWalkList.add(oid);
						}
						break;
					}
					walkList=new String[vtWalkList.size()];
					vtWalkList.toArray(walkList);
					break;
				}
				// Stored only if everything above succeeded. After a failure the cache stays
				// empty, so the next instance of this type tries again.
				hmWalkList.put(agent.deviceType, walkList);
			}
		} catch (Exception e) {
			// Any loading or lookup failure is shown to the user in a dialog rather than thrown,
			// so the constructor still completes.
			UIMessage.showErrorMsg(parentFrame, e.getMessage());
		}
	}
	
	/**
	 * init TrapReceiver with port
	 * @see #hmTrapReceivers
	 */
	private void initTrapReceiver(){
		// One receiver serves each port. The first agent on a port creates it, and later agents on
		// the same port find it in the map.
		int trapPort = agent.trapPort;
		if(hmTrapReceivers == null)
			hmTrapReceivers = new HashMap<Integer, SnmpTrapReceiver>();
		SnmpTrapReceiver snmpReceiver = (SnmpTrapReceiver)hmTrapReceivers.get(trapPort);
		if(snmpReceiver == null){
			snmpReceiver = new SnmpTrapReceiver();
			try {
				// A port that cannot be bound makes the user choose: cancel exits the server,
				// while OK keeps the receiver and stores it anyway, so the port is not tried
				// again.
				snmpReceiver.setPortWithExceptionMsg(trapPort);
			} catch (SnmpException e) {
				String msg = Language.Port1+":"+trapPort+"\n"+Language.MsgTrapPort;
				if(!UIMessage.showConfirmWarningMsgOkCancle(parentFrame, msg))
					parentFrame.exit();
			}
			// Registers this instance as the receiver's only listener, since later agents on the
			// same port never reach this branch.
			snmpReceiver.addTrapListener(this);
			hmTrapReceivers.put(trapPort, snmpReceiver); 
		}
	}
	
	/**
	 * Set v timeout
	 * @param v
	 */
	public void setPollTimeout(int v){
		// Takes effect at the next poll or SET, because each reads pollTimeout when it configures
		// the target.
		pollTimeout = v;
	}
	
	/**
	 * polling SnmpValue
	 * @throws Exception 
	 */
	public synchronized void pollSnmpValue() throws Exception{
		long time = System.currentTimeMillis();
		Vector<SnmpVarBind[][]> vtPolledSnmpVardBinds = new Vector<SnmpVarBind[][]>();
		// retry is not reset between roots, so three error replies counted over the whole poll
		// stop it.
		int retryTimes = 3;
		int retry = 0;
		boolean isStopPolling = false;
		String[] walkOids = hmWalkList.get(agent.deviceType);
		for(String walkOid : walkOids){
			// Sleeps once before each root while a SET or forward is waiting, then proceeds
			// regardless.
			if(isRunUrgentAction){
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
					Debugger.print(e);
				}
			}
			SnmpVarBind[][] pollBackOids;
			synchronized(snmpMutex){
				snmpTarget.setTargetHost(agent.ipAddress);
				snmpTarget.setTargetPort(agent.snmpPort);
				snmpTarget.setCommunity(agent.readCommunity);
				snmpTarget.setObjectID(walkOid);
				snmpTarget.setTimeout(pollTimeout);
				// Starting retry at 2 means the first error reaches retryTimes: 2 becomes 3, and
				// polling stops after one attempt.
				if(agent.rackSlots == 0){		//disconnected agent: single try with 1s timeout
					retry = retryTimes-1;
					snmpTarget.setTimeout(1);
				}
				while(true){
					// An error is detected only by the target's error string starting with
					// "Error:". Any other result, including a null table, counts as success.
					pollBackOids = snmpTarget.snmpGetAllVariableBindings();
					if(!snmpTarget.getErrorString().startsWith("Error:"))
						break;
					retry++;
					// Each retry restarts from the same root with a 1-unit timeout, so only the
					// first attempt uses pollTimeout.
					snmpTarget.setObjectID(walkOid);
					snmpTarget.setTimeout(1);
					
					if(agent.rackSlots != 0){
						String debugMsg = "Polling timeout..."
								+ agent.ipAddress + ", timeout:" + snmpTarget.getTimeout()
								+ ", walk oid:" + walkOid;
						Debugger.print(debugMsg, true);
					}
					
					// Hitting the limit abandons every remaining root, and the rows already
					// collected are discarded by the failure branch below.
					if(retry >= retryTimes){
						isStopPolling = true;
						break;
					}
				}
			}
			if(isStopPolling)
				break;
			// A root that returned no table is skipped. If every root did, the collected list is
			// empty and the poll is treated as failed.
			if(pollBackOids != null)
				vtPolledSnmpVardBinds.add(pollBackOids);
		}
		if(isStopPolling || vtPolledSnmpVardBinds.size() == 0){
			// Runs only on the change from connected to disconnected. It sends message 1131 once,
			// sets rackSlots to 0, which later code reads as disconnected, and drops the agent's
			// properties, so repeated failures do not repeat the message.
			if(agent.rackSlots != 0){			//status changed agent, be disconnected
				NMSMessageImpl message = new NMSMessageImpl(1131, new NMSEvent[]{}, agent);
				NMSBrokerImpl.newMessage(message);
				agent.rackSlots = 0;
				agent.removeMibProps();
			}
			
			// The alarm check runs on every failed poll, not only on the transition.
			agent.checkAlarmEvent();
			
			Debugger.print("Polling failed, "
					+agent.name
					+", "+agent.ipAddress
					+", retry:"+retry
					+", time:"+(System.currentTimeMillis()-time));
			Debugger.printLog("Polling failed, "
					+agent.name
					+", "+agent.ipAddress
					+", retry:"+retry
					+", time:"+(System.currentTimeMillis()-time));
			return;
		}
		
		// maintain MibProps by HashMap
		long pollTime = System.currentTimeMillis()-time;
		String oidNumberMacAddressFRM220A = null;
		switch(agent.deviceType){
		case 41:
			// Type 41 looks up the template property named macAddress so its raw octets can be
			// recognised among the polled rows.
			oidNumberMacAddressFRM220A = agent.getTemplateMibPropByName("macAddress").oid;
			break;
		}
		HashMap<String, String> hmPollBackOids = new HashMap<String, String>();
		Vector<NMSSystemEventImpl> vtChangedMibProps = new Vector<NMSSystemEventImpl>();
		for(SnmpVarBind[][] pollBackOids: vtPolledSnmpVardBinds){
			for (int x = 0; x < pollBackOids.length; x++) {
				// Only the first varbind of each returned row is used.
				String oidNumber = pollBackOids[x][0].getObjectID().toString();
				String oidValue = pollBackOids[x][0].getVariable().toString();
				switch(this.agent.deviceType){
				case 31:
					if(oidNumber.startsWith(".1.3.6.1.4.1.4756.29.10.1.5.1.5")){	//DateAndTime octets
						// Type 31 values under this prefix are rebuilt from raw octets by
						// toDateAndTimeString instead of the library's default text.
						oidValue = toDateAndTimeString(pollBackOids[x][0].getVariable());
					}
					break;
				case 41:
					// If the template has no usable macAddress OID the check is skipped and values
					// keep their default text.
					if(oidNumberMacAddressFRM220A != null){
						if(oidNumber.startsWith(oidNumberMacAddressFRM220A))
							oidValue = toMacAddressString(pollBackOids[x][0].getVariable());
					}
					break;
				}
				
				// Keyed by the full instance OID. If two roots return the same OID, the later
				// root's value replaces the earlier one.
				hmPollBackOids.put(oidNumber, oidValue);
			}
		}
		int lastMaintainedOids = this.agent.getMibPropSize();	//snap shot previous maintained oid size
		// updateMibProps receives every value from this poll at once, and the size snapshots
		// around it show whether properties were added or lost.
		this.agent.updateMibProps(hmPollBackOids);
		
		int currentMaintainedOids = this.agent.getMibPropSize();
		long updateTime = System.currentTimeMillis() - time;
		String debugMsg = "Poll succeeded... "
						+ this.agent.name + ", " + this.agent.ipAddress
						+ ", retry:"+retry
						+ ", messages:" + vtChangedMibProps.size()
						+ ", oids(last/current):" + lastMaintainedOids
						+ "/" + currentMaintainedOids
						+ ", timer(poll/compare):" + pollTime
						+ "/" + updateTime
						+ ".";
		Debugger.print(debugMsg, true);
		
		if(currentMaintainedOids<lastMaintainedOids){	//for polling oid less debugging
			debugMsg = "Poll oid reduced..."
							+ this.agent.ipAddress
							+ ", oids:" + lastMaintainedOids
							+ "/" + currentMaintainedOids
							+ "(last/current)"
							+ ", timer:" + pollTime;
			Debugger.print(debugMsg, true);
		}
	}
		
	/**
	 * SNMP SET
	 * Perform SNMP SET and Turn on Urgent Action for Polling
	 * @param mibProps
	 * @param username
	 */
	public void setSnmpValue(final NMSMibProp[] mibProps,final String username){
		// Raised before the thread starts, so a poll already running pauses before its next walk
		// and lets this SET reach the mutex.
		isRunUrgentAction = true;		//TURN ON URGENT ACTION
		// The SET runs on its own thread, so the caller returns at once and learns the outcome
		// only through broker messages and the user action log.
		new Thread(){
			@Override
			public void run(){
				try {
					synchronized(snmpMutex){
						setName(SysParam.ThreadConfig.THREAD_DoSNMPSet.name());
						isRunUrgentAction = false;		//TURN OFF URGENT ACTION
						// Each property is read, set and read back in turn. A null from the first
						// read, the set, or the read-back sends message 1153 naming the property
						// and moves on to the next one.
						for(NMSMibProp prop: mibProps){
							String oidNumber = prop.oid;
							String oidName = prop.oidName;
							String oidValue = prop.newValue;
							snmpTarget.setTargetHost(agent.ipAddress);
							snmpTarget.setTargetPort(agent.snmpPort);
							snmpTarget.setCommunity(agent.readCommunity);
							snmpTarget.setWriteCommunity(agent.writeCommunity);
							snmpTarget.setObjectID(oidNumber);
							snmpTarget.setTimeout(pollTimeout);
							String currentValue=null;
							// Uses the same date conversion as polling, so the before and after
							// values are compared in the same text form.
							if(oidNumber.startsWith(".1.3.6.1.4.1.4756.29.10.1.5.1.5"))	//DateAndTime octets
								currentValue = toDateAndTimeString(snmpTarget.snmpGetVariable());
							else
								currentValue = snmpTarget.snmpGet();
							if(currentValue == null){
								NMSEvent[] elements = new NMSEvent[]{new NMSSystemEventImpl(0, oidName, "")};
								NMSMessageImpl message = new NMSMessageImpl(1153, elements, agent);
								NMSBrokerImpl.newMessage(message);
							} else if(snmpTarget.snmpSet(oidValue) == null){
								NMSEvent[] elements = new NMSEvent[]{new NMSSystemEventImpl(0, oidName, "")};
								NMSMessageImpl message = new NMSMessageImpl(1153, elements, agent);
								NMSBrokerImpl.newMessage(message);
							} else{
								String newValue=null;
								if(oidNumber.startsWith(".1.3.6.1.4.1.4756.29.10.1.5.1.5"))	//DateAndTime octets
									newValue = toDateAndTimeString(snmpTarget.snmpGetVariable());
								else
									newValue = snmpTarget.snmpGet();
								if(newValue == null){
									NMSEvent[] elements = new NMSEvent[]{new NMSSystemEventImpl(0, oidName, "")};
									NMSMessageImpl message = new NMSMessageImpl(1153, elements, agent);
									NMSBrokerImpl.newMessage(message);
								} else{
									//remove number, i.e. "disable(0)" -> "disable"
									if(currentValue.contains("("))
										currentValue = currentValue.substring(0, currentValue.indexOf("("));
									if(newValue.contains("("))
										newValue = newValue.substring(0, newValue.indexOf("("));
									NMSEvent[] elements = new NMSEvent[]{new NMSSystemEventImpl(0, oidName, newValue)};
									// Message 1152 carries the read-back value, not the requested
									// one, so the user sees what the device actually holds.
									NMSMessageImpl message = new NMSMessageImpl(1152, elements, agent);
									NMSBrokerImpl.newMessage(message);
									
									//maintain MibProps
									if(!newValue.equalsIgnoreCase(currentValue)){
										NMSMibPropImpl mibProp = agent.getMibProp(oidNumber);
										if(!mibProp.newValue.equals(newValue)){	//prevent mibProp be edited, set poll property true
											mibProp.oldValue = mibProp.newValue;
											mibProp.newValue = newValue;
											mibProp.hasUpdatedbySnmpSet = true;
										}
									}

									// Logs the stripped old value and the raw requested value. For
									// example, current "disable(0)" and requested "1" give "[ name
									// ]: disable --> 1".
									String actionMsg = "["+" "+oidName+" "+"]"+": "+currentValue+" "+"-->"+" "+oidValue;
									dbDriver.addUserActionLog(username, agent.dbId, actionMsg);
								}
							}
						}
					}
					// After all properties are processed the agent is queued for an urgent poll,
					// so the cache soon reflects the device.
					if(ServerFrame.broker!=null){
						ServerFrame.broker.addUrgentPolledAgent(agent);
						ServerFrame.broker.addUrgentPolledAgent(agent);
					}
					
					agent.checkAlarmEvent();
				} catch (Exception e) {
					UIMessage.printServerErrorMsg(e.getMessage());
				}
			}
		}.start();
	}
	
	// Insert performance record to DB
	public void storePerformanceRecord(){

		// Builds performance records only from property values already cached by polling and sends
		// no SNMP request. Types other than 21, 24, 30 and 31 add no records and return at the
		// empty check below.
		if(agent.deviceType == 0)
			return;
		Vector<NMSEvent> vtPMRecords = new Vector<NMSEvent>();
		switch (agent.deviceType) {
		case 21:
		case 24:
		{
			// Missing properties are compared as empty strings, so these flags are false when the
			// values were never polled.
			boolean isUnframeMode = agent.getMibPropValue("frame").equalsIgnoreCase("unframe");
			boolean isRemoteLoss = agent.getMibPropValue("signalLossStatus").equalsIgnoreCase("oN");
			
			String[] oidETU01A = new String[]{"perFirstHistory-ES",
												"perFirstHistory-UAS",
												"remote-perFirstHistory-ES",
												"remote-perFirstHistory-UAS"};
			for(String key : oidETU01A){
				String value = agent.getMibPropValue(key);
				// An empty value wins as Disconnect. A remote key reports RemoteLoss when remote
				// signal loss is on or the frame mode is unframe; otherwise the raw value is
				// stored.
				if(value.equals(""))
					vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
				else if(key.contains("remote") && (isRemoteLoss || isUnframeMode))
					vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
				else
					vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
			}

			break;
		}
		case 30:
			String[] oidFMUX01A = new String[]{"local_performance_history_Optical",
												"local_performance_history_P1-ChA",
												"local_performance_history_P2-ChA",
												"local_performance_history_P3-ChA",
												"local_performance_history_P4-ChA",
												"remote_performance_history_Optical",
												"remote_performance_history_P1-ChA",
												"remote_performance_history_P2-ChA",
												"remote_performance_history_P3-ChA",
												"remote_performance_history_P4-ChA"};
			for(int i=0; i<oidFMUX01A.length; i++){
				for(int j=0; j<4; j++){
					String key = oidFMUX01A[i];
					// Optical keys are read once, because setting j to 4 ends the inner loop. The
					// other keys are expanded to channels A to D: for example
					// "local_performance_history_P1-ChA" with j=2 becomes "…P1-ChC", giving
					// 8×4+2=34 keys.
					if(key.contains("Optical"))
						j = 4;
					else
						key = key.replace('A', (char)('A'+j));
					
					String value = agent.getMibPropValue(key);
					if(value.equals(""))
						vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
					else
						vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
				}
			}
			break;
		case 31:
			for(int siteId = 0; siteId<2; siteId++){	//local: siteId=0; remote:siteId=1
				String siteName = (siteId==0)? "local":"remote";
				String siteIndex = "."+(siteId+1);
				
				// The aggregate interface index is 5 for the local site and 29 for the remote
				// site.
				int ifAgId = (siteId==0)? 5:29;
				String ledPower = agent.getMibPropValue("entSystemStatusLedPower"+siteIndex);
				// Only the remote site can be in remote loss, and it is judged lost when its power
				// LED property is empty.
				boolean isRemoteLoss = (siteId==1) && ledPower.equals("");
				
				// For example, the local site gives ".5.1" and the remote site gives ".29.1",
				// appended to each counter name.
				String agIndex = "."+ifAgId+".1";		//aggregate group indexes
				Hashtable<String, String[]> htAggregateOids = new Hashtable<String, String[]>();
				htAggregateOids.put("PCV", new String[]{"entPmAggregateHistoryQuarterPCVs"+agIndex, null});	//[0]: oid; [1]: oid value
				htAggregateOids.put("PES", new String[]{"entPmAggregateHistoryQuarterPESs"+agIndex, null});
				htAggregateOids.put("PSES", new String[]{"entPmAggregateHistoryQuarterPSESs"+agIndex, null});
				htAggregateOids.put("PUAS", new String[]{"entPmAggregateHistoryQuarterPUASs"+agIndex, null});
				htAggregateOids.put("LES", new String[]{"entPmAggregateHistoryQuarterLESs"+agIndex, null});
				htAggregateOids.put("LSES", new String[]{"entPmAggregateHistoryQuarterLSESs"+agIndex, null});
				boolean isNoData = false;
				Collection<String[]> aggregateOidObjects=htAggregateOids.values();
				// Stops at the first empty counter and flags NoData. Values filled before that
				// point are then unused.
				for(String[] oidObjects: aggregateOidObjects){
					oidObjects[1] = agent.getMibPropValue(oidObjects[0]);
					if(oidObjects[1].equals("")){
						isNoData = true;
						break;
					}
				}
				String key = siteName+"_aggregate";
				// Priority is Disconnect when rackSlots is 0, then RemoteLoss, then NoData, then
				// the formatted counters.
				if(agent.rackSlots == 0)
					vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
				else if(isRemoteLoss)
					vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
				else if(isNoData)
					vtPMRecords.add(new NMSSystemEventImpl(1, key, "NoData"));
				else{
					String PCV = htAggregateOids.get("PCV")[1];
					String PES = htAggregateOids.get("PES")[1];
					String PSES = htAggregateOids.get("PSES")[1];
					String PUAS = htAggregateOids.get("PUAS")[1];
					String LES = htAggregateOids.get("LES")[1];
					String LSES = htAggregateOids.get("LSES")[1];
					// For example, LES=1, LSES=0, PCV=5, PES=2, PSES=0, PUAS=0 gives
					// "Line-[ES:1][SES:0] Path-[CV:5][ES:2][SES:0][UAS:0]".
					String value = "Line-[ES:"+LES + "][SES:"+ LSES +"]"
									+ " Path-[CV:"+PCV + "][ES:"+PES+"][SES:"+ PSES +"][UAS:"+PUAS+"]";
					vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
				}
				
				//tributary group indexes
				for(int portId=1; portId<5; portId++){
					for(int chanId=1; chanId<5; chanId++){
						
						// Local indexes run 13 to 28 and remote ones 37 to 52. For example, port 2
						// channel 3 gives 13+4+2=19 locally and 19+24=43 remotely.
						int ifTbId = (siteId==0)? 13+4*(portId-1)+(chanId-1):13+4*(portId-1)+(chanId-1)+24;
						String tbIndex = "."+ifTbId+".1";
						Hashtable<String, String[]> htTributaryOids = new Hashtable<String, String[]>();
						htTributaryOids.put("PCV", new String[]{"dsx1IntervalPCVs"+tbIndex, null});	//[0]: oid; [1]: oid value
						htTributaryOids.put("PES", new String[]{"dsx1IntervalESs"+tbIndex, null});
						htTributaryOids.put("PSES", new String[]{"dsx1IntervalSESs"+tbIndex, null});
						htTributaryOids.put("PUAS", new String[]{"dsx1IntervalUASs"+tbIndex, null});
						htTributaryOids.put("LES", new String[]{"dsx1IntervalLESs"+tbIndex, null});
						htTributaryOids.put("LCV", new String[]{"dsx1IntervalLCVs"+tbIndex, null});
						isNoData = false;
						Collection<String[]> tributaryOidObjects=htTributaryOids.values();
						for(String[] oidObjects: tributaryOidObjects){
							oidObjects[1] = agent.getMibPropValue(oidObjects[0]);
							if(oidObjects[1].equals("")){
								isNoData = true;
								break;
							}
						}
						key = siteName+"_P"+portId+"-Ch"+chanId;
						if(agent.rackSlots == 0)
							vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
						else if(isRemoteLoss)
							vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
						else if(isNoData)
							vtPMRecords.add(new NMSSystemEventImpl(1, key, "NoData"));
						else{
							String PCV = htTributaryOids.get("PCV")[1];
							String PES = htTributaryOids.get("PES")[1];
							String PSES = htTributaryOids.get("PSES")[1];
							String PUAS = htTributaryOids.get("PUAS")[1];
							String LES = htTributaryOids.get("LES")[1];
							String LCV = htTributaryOids.get("LCV")[1];
							// This counter is optional, so its SES part is appended to the line
							// string only when the value is non-empty.
							String LSES = agent.getMibPropValue("entDsx1IntervalAugLSESs"+tbIndex);
							
							String linePM = "Line-[CV:"+LCV + "][ES:"+LES+"]";
							if(!LSES.equals(""))
								linePM += "[SES:"+ LSES +"]";
							String pathPM = "Path-[CV:"+PCV + "][ES:"+PES+"][SES:"+ PSES +"][UAS:"+PUAS+"]";
							String value = linePM+" "+pathPM;
							vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
						}
					}
				}
			}
			break;
		}
		// Nothing is stored for device types that produced no records.
		if(vtPMRecords.size() == 0)
			return;
		
		NMSEvent[] elements = new NMSEvent[vtPMRecords.size()];
		vtPMRecords.toArray(elements);
		
		// Under an evaluation license each new record gets the row number it would take,
		// pmCount+1+i. It is replaced with MsgServer13 at or past recordNum (when non-zero) or on
		// every multiple of maskRowNum: with pmCount 8 and maskRowNum 10, record i=1 becomes row
		// 10 and is masked.
		if(license.isEvaluation()){
			int pmCount = dbDriver.dBQueryTableCount("pmList");
			// A count of -1 is treated as a failed query, and nothing is stored.
			if(pmCount == -1)
				return;
			
			for(int i=0; i<vtPMRecords.size(); i++){
				int recordNum = License.getEvaluationRecordNum();
				int maskRowNum = License.getEvaluationMaskRowNum();
				if((recordNum!=0 && (pmCount+1+i)>= recordNum) || (pmCount+1+i)%maskRowNum == 0)
					elements[i] = new NMSSystemEventImpl(1, "", Language.MsgServer13);
			}
		}

		// The records go to the database only and are not broadcast through the broker.
		NMSMessageImpl message = new NMSMessageImpl(1120, elements);
		if(!dbDriver.addPMList(agent.dbId, message))
			Debugger.print("Performance record "+message.toString()+" insert failed !!");
	}
	
	@Override
	public void receivedTrap(TrapEvent e) {
		try {
			String remoteHost = e.getRemoteHost();
			String community = e.getCommunity();
			int servicePort = ((SnmpTrapReceiver)e.getSource()).getPort();
			if(remoteHost == null || community == null)
				return;
			NMSAgentImpl remoteAgent = null;
			NMSAgent[] agents = NMSBrokerImpl.getPolledAgents();
			for (int i = 0; i < agents.length; i++) {
				NMSAgentImpl agent = (NMSAgentImpl)agents[i];
				if(remoteHost.equalsIgnoreCase(agent.ipAddress)
						&& servicePort == agent.trapPort
						&& community.equalsIgnoreCase(agent.trapCommunity)){
					remoteAgent = agent;
					break;
				}
			}
			if(remoteAgent == null)
				return;
			if(ServerFrame.broker != null){
				ServerFrame.broker.addUrgentPolledAgent(remoteAgent);
			}
			
			String receiveTime = TimeFormatter.getCurrentTime();
			// The agent uptime is narrowed to int. For device 31 it may be replaced below by the
			// trap's first varbind.
			int timeStamp = (int) e.getUpTime();
			int genericType = e.getTrapType();
			int specificType = e.getSpecificType();
			String msgOid = null;
			String msgVar =null;
			// Generic types 0 to 5 get a fixed name and OID ".0". Negative types are ignored.
			if(genericType <= 5){
				if(genericType < 0)
					return;
				msgOid = ".0";
				switch (genericType) {
				case 0:// cold start
					msgVar = "coldStart";
					break;
				case 1:// warm start
					msgVar = "warmStart";
					break;
				case 2:// link down
					msgVar = "linkDown";
					break;
				case 3:// link up
					msgVar = "linkUp";
					break;
				case 4:// authentication failure
					msgVar = "authenticationFailure";
					break;
				case 5:// Neighbor loss
					msgVar = "egpNeighborLoss";
					break;
				}
			} else{
				// Enterprise-specific traps: version 0 uses the first varbind as is, and version 1
				// builds text only for device 31. Other devices on version 1 leave msgOid null and
				// return below, and other versions are dropped.
				int version = e.getVersion();
				switch (version) {
				case 0:
					msgOid = e.getObjectID(0);
					msgVar = e.getVariable(0);
					break;
				case 1:
					switch(remoteAgent.deviceType){
					case 31:
						msgOid = "";
						msgVar = "";
						Vector<SnmpVarBind> vt = e.getTrapPDU().getVariableBindings();
						for (int i = 0; i < vt.size(); i++) {
							SnmpVarBind varBind = (SnmpVarBind)vt.get(i);
							String oid = varBind.getObjectID().toString();
							// Varbind 0 supplies the timestamp, varbind 1 the notification label
							// in brackets, and the rest "Label:Value" pairs. For example, label
							// "trapLinkState" with value "port-down(2)" gives "[ N ]:
							// LinkState:Down".
							if (i == 0){
								try {
									timeStamp = Integer.parseInt(varBind.getVariable().toValue().toString());
								} catch (NumberFormatException e1) {
									Debugger.print(e1);
								}
							} else if (i == 1) {
								String notification = e.getNotificationDefinition().getLabel();
								if(notification.length()>1)
									notification = notification.substring(0,1).toUpperCase()+notification.substring(1);
								msgVar += "[ "+notification+" ]";
							} else {
								SnmpTrapReceiver receiver = (SnmpTrapReceiver)e.getSource();
								MibNode node = receiver.getMibOperations().getMibNode(new SnmpOID(oid));
								String oidLabel = node.getLabel();
								// replace removes every occurrence of "trap" in the label, not
								// just the prefix.
								if(oidLabel.startsWith("trap"))
									oidLabel = oidLabel.replace("trap", "");
								if(oidLabel.length()>1)
									oidLabel = oidLabel.substring(0,1).toUpperCase()+oidLabel.substring(1);
								String var = e.getVariable(i);
								// Keeps only the text after the first dash and before the first
								// parenthesis, then capitalises the first letter.
								if(var.contains("-") && var.indexOf("-")+1<var.length())
									var = var.substring(var.indexOf("-")+1);
								if(var.contains("("))
									var = var.substring(0, var.indexOf("("));
								if(var.length()>1)
									var = var.substring(0,1).toUpperCase()+var.substring(1);
								
								msgVar += (i==2)?": ":", ";
								msgVar += oidLabel+":"+var;
							}
						}
						break;
					}
					break;
				default:
					return;
				}
				if(msgOid == null || msgVar == null)
					return;
			}
			
			// Applies the same evaluation masking as performance records, using trapCount+1 as the
			// new row's number.
			if(license.isEvaluation()){
				int trapCount = dbDriver.dBQueryTableCount("trapLog");
				if(trapCount == -1)
					return;
				
				int recordNum = License.getEvaluationRecordNum();
				int maskRowNum = License.getEvaluationMaskRowNum();
				if((recordNum!=0 && (trapCount+1)>= recordNum) || (trapCount+1)%maskRowNum == 0)
					msgVar = Language.MsgServer13;
			}
			
			NMSTrapEventImpl trapEvent = new NMSTrapEventImpl(remoteAgent.dbId, receiveTime,
					timeStamp, genericType, specificType, msgVar);
			NMSMessageImpl message = new NMSMessageImpl(1100,
															new NMSEvent[] { trapEvent }, remoteAgent);
			// Broadcast, notification, database insert and forwarding run in this order. A failed
			// insert is only logged and does not stop forwarding.
			NMSBrokerImpl.newMessage(message);
			sentMessageEvent(trapEvent);
			if (!dbDriver.addTrapLog(trapEvent))
				Debugger.print("insert trap "+message.toString()+" failure !");

			forwardTrap(e, remoteAgent);
		} catch (Exception e2) {
			Debugger.print(e2);
		} 
		return;
	}
	
	/**
	 * Prepares mail only if an active SMTP server is configured, and SMS only if SMS settings
	 * load. Each messenger entry for the agent is then filtered by work time and keyword before
	 * sending.
	 */
	private void sentMessageEvent(NMSTrapEventImpl trapEvent){
		// prepare email service before send email
		NmsMail nmsMail=null;
		Sock2air sock2air=null;
		MessengerPanel.SMTPServerInfo smtpInfo = new MessengerPanel(dbDriver).new SMTPServerInfo();
		if(smtpInfo.initActiveServerInfo())
			nmsMail = new NmsMail(smtpInfo);
		
		// prepare SMS service before send SMS
		MessengerPanel.SMSServerInfo smsInfo = new MessengerPanel().new SMSServerInfo();
		if(smsInfo.getSMSServerInfo())
			sock2air = new Sock2air();

		MessengerPanel.MessengerInfo messengerInfo = new MessengerPanel().new MessengerInfo();
		MessengerPanel.MessengerInfo[] messengerInfos = messengerInfo.getMessengerInfo(trapEvent.agentDbId);
		if(messengerInfos == null)
			return;
		
		for(int i=0; i<messengerInfos.length; i++){
			//check work time
			String[] tokens = messengerInfos[i].workTime.split("-");
			String[] tokenFromTime = tokens[0].split(":");
			String[] tokenToTime = tokens[1].split(":");
			int timeFrom = Integer.parseInt(tokenFromTime[0])*60 + Integer.parseInt(tokenFromTime[1]);
			int timeTo = Integer.parseInt(tokenToTime[0])*60 + Integer.parseInt(tokenToTime[1]);
			Calendar calendar = Calendar.getInstance();
			int timeCurrent = calendar.get(Calendar.HOUR_OF_DAY)*60+ calendar.get(Calendar.MINUTE);
			if((timeFrom > timeTo)? (timeTo >=timeCurrent || timeCurrent >= timeFrom):(timeFrom<=timeCurrent && timeCurrent<=timeTo)){
				//check keyword (message incident)
				String keyword = messengerInfos[i].keyword;
				// An empty keyword matches every trap. Otherwise it must occur in the trap
				// message, ignoring case.
				if(keyword.equalsIgnoreCase("") || trapEvent.message.toLowerCase().contains(keyword.toLowerCase())){
					//check send email
					if((messengerInfos[i].type.equals("SMTP") || messengerInfos[i].type.equals("SMTP/SMS")) && nmsMail!= null)
						nmsMail.sendMail(messengerInfos[i], trapEvent);
					//check send short message
					if((messengerInfos[i].type.equals("SMS") || messengerInfos[i].type.equals("SMTP/SMS"))
							&& sock2air!=null)
						sock2air.sendMessage(messengerInfos[i], trapEvent);
				}
			}
		}
	}

	/**
	 * forward trap to designated servers
	 * @param e
	 * @param remoteAgent
	 * @return false if no trap forward setting 
	 */
	private boolean forwardTrap(TrapEvent e, NMSAgentImpl remoteAgent){
		// Devices of type 0 and 31 are never forwarded. For the rest, settings come from
		// trapForward properties, with the defaults below used for missing rows, and forwarding
		// stays off unless the enable value is non-zero.
		switch(remoteAgent.deviceType){
		case 0:
		case 31:
			return false;
		}
		
		boolean isEnable = false;
		String trapForwardIpAddr = "10.1.1.1";
		int trapForwardPort = 162;
		String trapForwardCommunity = "public";
		
		String sqlstr = DbSql.getSysPropertyByCategory("trapForward");
		String[][] result = dbDriver.dBQueryTableData(sqlstr);
		if(result.length == 0){
			return false;
		}
		for (String[] row: result) {
			String name = row[0];
			String value = row[1];
			if (name.equalsIgnoreCase("trapForwardEnable")) {
				isEnable = (Integer.parseInt(value) != 0);
			} else if (name.equalsIgnoreCase("trapForwardAddress")) {
				trapForwardIpAddr = value;
			} else if (name.equalsIgnoreCase("trapForwardPort")) {
				trapForwardPort = Integer.parseInt(value);
			} else if (name.equalsIgnoreCase("trapForwardCommunity")) {
				trapForwardCommunity = value;
			}
		}

		if (!isEnable) {
			return false;
		}
		String trapEnterpise = e.getEnterprise();
		String trapRemoteHost = e.getRemoteHost();
		int trapGenericType = e.getTrapType();
		int trapSpecificType = e.getSpecificType();
		long trapUptime = e.getUpTime();
		// Only the first varbind of the received trap is forwarded.
		String[] trapObjectIDs = new String[] { e.getObjectID(0) };
		String[] trapValues = new String[] { e.getVariable(0) };
		
		// Add agent's name before trap message.
		String agentName = Encoder.encodeUnicode(remoteAgent.name);
		// The agent name is prefixed only when Encoder.encodeUnicode leaves no "%u" escape in it.
		if (!agentName.contains("%u")){
			trapValues[0] = agentName + ", " + trapValues[0];
		}

		try {
			// Raised before the MIB lookup so a running poll yields before this thread needs the
			// mutex.
			isRunUrgentAction = true;		//TURN ON URGENT ACTION
			
			String mibFilePath = remoteAgent.getMibFile().getPath();
			MibOperations mibOps= snmpTarget.getMibOperations();
			String moduleName = mibOps.getModuleNameDefinition(mibFilePath);
			MibModule module = mibOps.getMibModule(moduleName);
			MibNode mibNode=module.getMibNode(trapObjectIDs[0]);
			//trap oid missing or not a leaf: use a known leaf oid of the device instead
			if(mibNode==null || !mibNode.isLeaf()){
				String objectIDName=null;
				// The fallback leaf is looked up in the agent's own MIB module by a name chosen
				// per device type.
				switch(remoteAgent.deviceType){
				case 21:
				case 24:
					objectIDName = "deveiceName";
					break;
				case 25:
					objectIDName = "device_address";
					break;
				case 30:
					objectIDName = "local_SNMP-Version";
					break;
				case 32:
					objectIDName = "localSnmpVersion";
					break;
				case 33:
					objectIDName = "cardFWVerLocal";
					break;
				case 40:
					objectIDName = "serialNo";
					break;
				case 41:
					objectIDName = "macAddress";
					break;
				case 42:
					objectIDName = "cardFWVerLocal";
					break;
				case 43:
					objectIDName = "cardFWVerLocal";
					break;
				case 50:
				case 51:
					objectIDName = "snmpVersion";
					break;
				}
				trapObjectIDs[0] = module.getMibNode(objectIDName).getNumberedOIDString();
			}

			// The shared target is pointed at the forward destination with a 1-unit timeout. Later
			// polls and SETs set host, port and community again before their own requests.
			synchronized(snmpMutex){
				isRunUrgentAction = false;		//TURN OFF URGENT ACTION
				snmpTarget.setTargetHost(trapForwardIpAddr);
				snmpTarget.setObjectIDList(trapObjectIDs);
				snmpTarget.setTargetPort(trapForwardPort);
				snmpTarget.setCommunity(trapForwardCommunity);
				snmpTarget.setTimeout(1); // 1 second timeout
				snmpTarget.snmpSendTrap(trapEnterpise, trapRemoteHost,
						trapGenericType, trapSpecificType, trapUptime, trapValues);
			}
		} catch (Exception e1) {
			// Any failure, including lookup errors, returns false. true means snmpSendTrap
			// returned without throwing.
			e1.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * toDateAndTime String
	 * @param snmpVar
	 * @return String
	 */
	private String toDateAndTimeString(SnmpVar snmpVar){
		// A 7-byte value is read as year = first byte × 256 + second byte, followed by month, day,
		// hour, minute and second. Any other length falls back to the library's text form.
		if(snmpVar == null)
			return null;
		String dateTime = null;
		byte[] octets = snmpVar.toBytes();
		if (octets.length == 7){
			int year = ((octets[0] & 0xff) << 8) + (octets[1] & 0xff);
			dateTime = String.format("%d-%02d-%02d,%02d:%02d:%02d.0",
					year, octets[2], octets[3], octets[4], octets[5], octets[6]);
		} else{
			dateTime = snmpVar.toString();
		}
		return dateTime;
	}
	
	/**
	 * toMacAddress String
	 * @param snmpVar
	 * @return String
	 */
	private String toMacAddressString(SnmpVar snmpVar){
		// Each byte is masked to 0–255 so bytes from 0x80 up print as two hex digits. For example,
		// bytes 0x00, 0x1A, 0xFF give "00:1a:ff", and an empty value gives "".
		if(snmpVar == null)
			return null;
		String macAddr = "";
		byte[] bytes = snmpVar.toBytes();
		for (int i = 0; i < bytes.length; i++) {
			int hex = bytes[i] & 0x000000FF;
			if(i==0)
				macAddr += String.format("%02x", hex);
			else
				macAddr += String.format(":%02x", hex);
		}
		return macAddr;
	}
}
