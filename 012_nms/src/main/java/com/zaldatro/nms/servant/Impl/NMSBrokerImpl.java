/*
 * Runs the network-management server side that remote clients call: it starts and stops the
 * server's worker threads, polling drivers and trap receivers, and it answers client requests.
 * Most requests are handled by delegating to the database driver from ServerFrame, often followed
 * by a notice to the other logged-in clients. State is shared across threads in four synchronized
 * collections: polling drivers with their agents, trap receivers, client sessions keyed by client
 * id, and an outgoing message queue. Anything passed to newMessage lands in that queue, and the
 * inner sender thread later copies it to every session's worker except the announcer.
 * startBrokerService must succeed before the upgrade, PM, time-sync and EMS calls are used,
 * because it creates the objects they dereference.
 */
package com.zaldatro.nms.servant.Impl;

import com.adventnet.snmp.beans.TrapEvent;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.nbi.EmsManager_I;
import com.zaldatro.nms.nbi.impl.EmsManager_IImpl;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSBatch;
import com.zaldatro.nms.servant.NMSBroker_Tie;
import com.zaldatro.nms.servant.NMSClientEvent;
import com.zaldatro.nms.servant.NMSClientEventImpl;
import com.zaldatro.nms.servant.NMSDeviceAlarm;
import com.zaldatro.nms.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSEventObject;
import com.zaldatro.nms.servant.NMSImage;
import com.zaldatro.nms.servant.NMSImageImpl;
import com.zaldatro.nms.servant.NMSInventoryEventImpl;
import com.zaldatro.nms.servant.NMSMessage;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSNodeItem;
import com.zaldatro.nms.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.servant.NMSParamManageCopy;
import com.zaldatro.nms.servant.NMSParamManageRestore;
import com.zaldatro.nms.servant.NMSParamManageSave;
import com.zaldatro.nms.servant.NMSPmConfig;
import com.zaldatro.nms.servant.NMSPmPeriod;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.servant.NMSTemplateAlarm;
import com.zaldatro.nms.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.servant.NMSTimeSyncer;
import com.zaldatro.nms.servant.NMSTopology;
import com.zaldatro.nms.servant.NMSTopologyDevice;
import com.zaldatro.nms.servant.NMSTopologyDeviceLink;
import com.zaldatro.nms.servant.NMSTopologyEquip;
import com.zaldatro.nms.servant.NMSTopologyEquipLink;
import com.zaldatro.nms.servant.NMSTopologyImpl;
import com.zaldatro.nms.servant.NMSTopologyLocation;
import com.zaldatro.nms.servant.NMSTopologyLocationImpl;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.servant.NMSTreeImpl;
import com.zaldatro.nms.servant.NMSTreeLink;
import com.zaldatro.nms.servant.NMSTreeNode;
import com.zaldatro.nms.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.servant.NMSUpgrade;
import com.zaldatro.nms.servant.NMSUpgrader;
import com.zaldatro.nms.servant.NMSWorker;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.OIDMonitor;
import com.zaldatro.nms.server.ParamManager;
import com.zaldatro.nms.server.PmPoller;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.ThreadEventSender;
import com.zaldatro.nms.server.TimeSyncer;
import com.zaldatro.nms.server.TrapReceiver;
import com.zaldatro.nms.server.Upgrader;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.IntHolder;
import org.rrd4j.core.Util;

/**
 * Each collection field is wrapped by Collections.synchronized*, which locks single calls only.
 * That is why every loop over vtPollingDrivers, vtTrapReceivers, vtMessages or hmClients in this
 * class first takes an explicit synchronized block on that collection.
 */
public class NMSBrokerImpl extends NMSBroker_Tie{
	/*Servant*/
	private final List<PollingDriver> vtPollingDrivers = Collections.synchronizedList(new Vector<PollingDriver>());
	/**
	 * Checked for null before use, so resetOIDMonitor does nothing while this field is null.
	 */
	private OIDMonitor oidMonitor = null; 
	/**
	 * Holds one receiver per distinct pair of trap port and community among the polled agents.
	 * initTrapReceiver builds the set and resetTrapReceiver reconciles it.
	 */
	private List<TrapReceiver> vtTrapReceivers = Collections.synchronizedList(new Vector<TrapReceiver>());
	/**
	 * Sessions keyed by the client id given at login. The map's size is compared with the license
	 * client count on every login and EMS request.
	 */
	private final Map<String,ClientSession> hmClients = Collections.synchronizedMap(new HashMap<String,ClientSession>());
	/**
	 * FIFO queue of outgoing messages drained by ThreadServerMessageSender. newMessage puts a few
	 * urgent types at the head instead of the tail.
	 */
	private final List<NMSMessageImpl> vtMessages = Collections.synchronizedList(new Vector<NMSMessageImpl>());
	
	/*thread & Job*/
	private Upgrader upgrader;
	/**
	 * timeSyncer and pmPoller are created in startBrokerService and set to null in
	 * stopBrokerService. The NTP and PM methods dereference them directly, so those methods must
	 * only be called while the service is up.
	 */
	private TimeSyncer timeSyncer;
	private PmPoller pmPoller;
	/**
	 * One shared EMS manager is built at start-up, and getEmsManager hands the same instance to
	 * every authenticated caller.
	 */
	private EmsManager_IImpl emsManager;
	private ThreadServerMessageSender threadServerMessageSender;
	/**
	 * Exists only while trap forwarding or syslog is enabled in the system properties. The send
	 * methods drop events while it is null.
	 */
	private ThreadEventSender threadEventSender;
	private ThreadRugularTaskChecker threadRegularTaskChecker;
	
	/**
	 * Steps run in a fixed order. The database connection comes first because the polling drivers
	 * are read from the active broker row. The license date check follows. The message sender
	 * starts before anything can queue messages. Event-sender settings are loaded next. Trap
	 * receivers come after the polling drivers because they are derived from the polled agents'
	 * ports. Returns false when the database, the license or the polling-driver load fails.
	 */
	public boolean startBrokerService(){
		/*initial dbDriver*/
		if(!ServerFrame.getDbDriver().initConnection(ServerFrame.getPropConfig().getProperty("dbPara"))){
			// Nothing has been started yet at this point, so an early return leaves the server
			// idle.
			return false;
		}
		/*check license's validate date*/
		if(!ServerFrame.getLicense().checkServerValidDate()) return false;
		
		/*start dbDriver thread*/
		ServerFrame.getDbDriver().startThread();
		
		/*start server message sender*/
		threadServerMessageSender = new ThreadServerMessageSender();
		threadServerMessageSender.start();
		
		// start regular task checker
		threadRegularTaskChecker = new ThreadRugularTaskChecker();
		threadRegularTaskChecker.start();
		
		/*initial syslog facility*/
		messageSysPropertyChanged();
		
		/*start polling driver*/
		if(!initPollingDriver()){
			// A failed agent or license check during driver loading aborts start-up here, after
			// the database thread and the two daemon threads are already running.
			return false;
		}
		
		/*start trap receiver*/
		initTrapReceiver();
		
		/*start upgrader*/
		upgrader = new Upgrader();
		
		/*start pmPoller*/
		pmPoller = new PmPoller();
		
		/*start timeSyncer*/
		timeSyncer = new TimeSyncer();
		
		/*start emsManager*/
		emsManager = new EmsManager_IImpl(this);
		
		/* Run the garbage collector */
		System.gc();
		
		return true;
	}
	
	/**
	 * Tears down in roughly the reverse order of start-up. Clients are told first, then the
	 * queues, drivers and receivers are dropped, then the helper threads stop, and the database
	 * thread stops before the two daemon threads.
	 */
	public void stopBrokerService(){
		/*send stop message to all clients*/
		NMSMessageImpl stopMessage = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SERVICE_STOP);
		// getClients returns a copied array, so sending to slow workers does not hold the map
		// lock.
		for(ClientSession client : getClients()){
			try{
				// The stop notice goes straight to each worker rather than through vtMessages,
				// because that queue is cleared right after. A failing client is logged and the
				// loop moves on to the next one.
				client.worker.addMessage(stopMessage);
			}catch(Exception e){Debugger.print(e);}
		}
		/*clear all messages*/
		vtMessages.clear();
		/*clear all clients*/
		hmClients.clear();
		/*clear all agents*/
		removePollingDrivers();
		/*clear all trap receivers*/
		removeTrapReceivers();
	
		/*clear upgrader*/
		upgrader = null;
		
		/*stop pmPoller*/
		if(pmPoller!=null){
			// The PM poller and time syncer own threads, so they are stopped before the reference
			// is dropped. The upgrader and EMS manager are only dereferenced.
			pmPoller.stopThread();
			pmPoller = null;
		}
		
		/*stop timeSyncer*/
		if(timeSyncer!=null){
			timeSyncer.stopThread();
			timeSyncer=null;
		}
				
		/*clear emsManager*/
		emsManager = null;
		
		/*stop dbDriver thread*/
		ServerFrame.getDbDriver().stopThread();
		
		/*stop regular check*/
		if(threadRegularTaskChecker!=null){
			threadRegularTaskChecker.stopThread();
		}
		
		/*stop server message sender*/
		if(threadServerMessageSender!=null){
			threadServerMessageSender.stopThread();
		}
		
		/*stop rsyslog,trap*/
		if(threadEventSender!=null){
			threadEventSender.stopThread();
			threadEventSender = null;
		}
		
		/*end*/
		ServerFrame.getFrame_2().updateUserStatus(hmClients.size());
	}

	/*record messages & send to client */
	public void newMessage(NMSMessageImpl message){
		// Service-stop and SNMP-set results jump the queue by going to index 0; every other type
		// is appended. For example, with [A, B] waiting, an SNMPSET_FAILED message F gives [F, A,
		// B], so F reaches clients first.
		switch(message.type){
		case SERVER_SERVICE_STOP:
		case SERVER_SNMPSET_SUCCEED:
		case SERVER_SNMPSET_FAILED:
			vtMessages.add(0,message);
			break;
		default:
			vtMessages.add(message);
			break;
		}
	}
	@Override
	public void addMessage(NMSMessage message){
		// Assumes every incoming message is an NMSMessageImpl. toMessageType is called before the
		// switch reads msg.type.
		NMSMessageImpl msg = (NMSMessageImpl)message;
		msg.toMessageType();
		Debugger.print("Server receive message:" + msg,false);
		// Only client toggles, upgrade commands and admin change notices are acted on here. Every
		// other type falls to the default branch and is re-broadcast to all clients through the
		// queue.
		switch(msg.type){
		case CLIENT_INVENTORY_ENABLE_CHECK_SN:
		case CLIENT_INVENTORY_DISABLE_CHECK_SN:
		case CLIENT_INVENTORY_IF_CHECK_SN:
			messageInventory(msg);
			break;
		case CLIENT_OIDMONITOR_ENABLE:
		case CLIENT_OIDMONITOR_DISABLE:
		case CLIENT_OIDMONITOR_IF_ENABLE:
			messageOIDMonitor(msg);
			break;
		case CLIENT_UPGRADE_START:
		case CLIENT_UPGRADE_STOP:
			// Ignored while the service is stopped, because stopBrokerService sets upgrader to
			// null.
			if(upgrader!=null) upgrader.doAction(msg.type);
			break;
		case ADMIN_AGENT_EDITED:
		case ADMIN_AGENT_DELETED:
		case ADMIN_INVENTORY_AGENT_REMOVED:
		case ADMIN_INVENTORY_AGENT_EDITED:
		case ADMIN_INVENTORY_STORAGE_DELETED:
		case ADMIN_POLLEDAGENT_ENABLED:
		case ADMIN_POLLEDAGENT_DISABLED:
			messagePolledAgentChaned(msg);
			break;
		case ADMIN_POLLINGDRIVER_ADDED:
		case ADMIN_POLLINGDRIVER_EDITED:
		case ADMIN_POLLINGDRIVER_DELETED:
			messagePollingDriverChaned(msg);
			break;
		case ADMIN_BROKER_CHANGED:
			// A broker change rebuilds every polling driver, or starts the whole service if it is
			// down.
			resetPollingDriver();
			break;
		case ADMIN_SYSPROPERTY_CHANGED:
			messageSysPropertyChanged();
			break;
		default:
			newMessage(msg);
			break;
		}
	}
	/**
	 * Each receiving session gets its own NMSClientEventImpl wrapping the same data object. A null
	 * announcer means every session receives it; otherwise the session that caused the change is
	 * skipped.
	 */
	public void addClientEvent(NMSClientEventImpl.TYPE type,NMSEventObject data,ClientSession announcer){
		for(ClientSession client : hmClients.values()){
			if(announcer!=null&&client.equals(announcer)) continue;
			client.addEvent(new NMSClientEventImpl(type,data));
		}
	}

	/*polling driver & agent*/
	private boolean initPollingDriver() {
		// Clearing first lets a reset call this method without duplicating drivers.
		if(vtPollingDrivers.size()!=0)removePollingDrivers();
		DbData.DbDataBroker dataBroker = ServerFrame.getDbDriver().getActiveBroker();
		if(dataBroker==null) return false;
		for(DbData.DbDataAgentDriver dataAgentDriver:dataBroker.agentsDrivers){
			String msg="\tLoading polling driver <"+dataAgentDriver.name+"> :";
			ServerFrame.getFrame_2().println(msg);
			PollingDriver pollingDriver = new PollingDriver(dataAgentDriver);
			
			if(dataAgentDriver.agents.length != 0) {
				// Both counters restart for each driver. The first agent's device type becomes the
				// reference for checkProduct on every agent of that driver, and checkAgentNum sees
				// 1, 2, 3 for a driver with three agents.
				int agentDeviceTypeFirst = 0;
				int currentAgentNum = 0;
				for(DbData.DbDataAgent dataAgent:dataAgentDriver.agents){
					/*print message*/
					String agentName = dataAgent.agentName;
					String agentIpAddr = dataAgent.ipAddress;
					String deviceTypeName = NMSAgentImpl.getDeviceTypeName(dataAgent.deviceType);
					msg="\t\tAgent <"+agentName+", "+agentIpAddr+", "+deviceTypeName+">... ";
					ServerFrame.getFrame_2().print(msg);
					/*check DeviceType and agent num*/
					if(agentDeviceTypeFirst==0)agentDeviceTypeFirst = dataAgent.deviceType;
					if(!ServerFrame.getLicense().checkProduct(dataAgent.deviceType,agentDeviceTypeFirst)){
						ServerFrame.getFrame_2().println("Failed.");
						return false;
					}
					// Pre-increment, so the count passed already includes the agent being loaded.
					if(!ServerFrame.getLicense().checkAgentNum(++currentAgentNum)){
						ServerFrame.getFrame_2().println("Failed.");
						return false;
					}
					/*create & add related agent*/
					NMSAgentImpl agent = NMSAgentImpl.createAgent(dataAgent);
					// createAgent can return null, and that failure aborts the whole load just
					// like a license failure.
					if(agent==null){
						ServerFrame.getFrame_2().println("Failed.");
						return false;
					}
					pollingDriver.addAgent(agent);
					ServerFrame.getFrame_2().println("OK.");
				}
			}
			else{
				/*no agent*/
				ServerFrame.getFrame_2().println("\t\t... no agents.");
			}
			// Drivers with no agents are still started and listed, so agents enabled later can be
			// added to them.
			pollingDriver.startThread();
			vtPollingDrivers.add(pollingDriver);
		}
		return true;
	}
	/**
	 * When the service is up, only the drivers are rebuilt in place, and a failed rebuild stops
	 * the whole service. When it is down, the full start-up runs instead, and that already
	 * includes the driver load. Clients are then told that polling changed for agent id "0", the
	 * value the other handlers also use for all agents.
	 */
	private void resetPollingDriver() {
		ServerFrame.getFrame_2().printTimeln("Reset polling drivers...");
		/*start modules*/
		if(ServerFrame.getFrame_2().isServiceUp()){
			if(!initPollingDriver()){
				ServerFrame.getFrame_2().stopService();
				return;
			}
		}
		else{
			// If start-up fails, no polling-changed notice is queued.
			if(!ServerFrame.getFrame_2().startService()) return;
		}
		NMSSystemEventImpl[] elements = new NMSSystemEventImpl[1];
		elements[0] = new NMSSystemEventImpl(0,"agentDbId","0");
		newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED,elements));
	}
	/**
	 * Holds the list lock for the whole teardown so lookups from other threads wait instead of
	 * finding half-stopped drivers.
	 */
	private void removePollingDrivers() {
		synchronized (vtPollingDrivers) {
			for(PollingDriver pollingDriver:vtPollingDrivers){
				pollingDriver.removeAgents();
				pollingDriver.stopThread();
			}
			vtPollingDrivers.clear();
		}
	}
	/**
	 * The id must belong to a listed driver, since getPollingDriver returns null for unknown ids
	 * and the next line would throw. The only caller checks this first.
	 */
	private void removePollingDriver(int pollingDriverDbId){
		PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
		pollingDriver.removeAgents();
		pollingDriver.stopThread();
		vtPollingDrivers.remove(pollingDriver);
	}
	/**
	 * Returns the first driver whose agent list holds an agent with the same dbId, or null when no
	 * driver polls it.
	 */
	public PollingDriver getPollingDriver(NMSAgentImpl agent){
		synchronized (vtPollingDrivers) {
			for(PollingDriver pollingDriver:vtPollingDrivers){
				if(pollingDriver.getAgent(agent.dbId)!=null){
					return pollingDriver;
				}
			}
		}
		return null;
	}
	/**
	 * Linear search by database id. It returns null for an id that is not loaded, and callers use
	 * that to tell a new driver from a known one.
	 */
	public PollingDriver getPollingDriver(int pollingDriverDbId){
		synchronized (vtPollingDrivers) {
			for(PollingDriver pollingDriver:vtPollingDrivers){
				if(pollingDriver.dbId==pollingDriverDbId){
					return pollingDriver;
				}
			}
		}
		return null;
	}
	/**
	 * events[0] carries the broker id for ADDED and the driver id for EDITED and DELETED, and
	 * events[1] carries the driver name for DELETED. A driver id of 0 on DELETED means all
	 * drivers.
	 */
	private void messagePollingDriverChaned(NMSMessageImpl message){
		switch(message.type){
		case ADMIN_POLLINGDRIVER_ADDED:
			String brokerDbId = ((NMSSystemEventImpl)message.events[0]).value;
			DbData.DbDataAgentDriver dbAgentDrivers[] = ServerFrame.getDbDriver().getBrokerPollingDrivers(brokerDbId);
			// Only drivers not yet listed are created, so repeating ADDED for the same broker does
			// not start duplicates. These new drivers get no addAgent calls here.
			for(DbData.DbDataAgentDriver dbAgentDriver:dbAgentDrivers){
				if(getPollingDriver(dbAgentDriver.dbId)==null){
					PollingDriver pollingDriver = new PollingDriver(dbAgentDriver);
					pollingDriver.startThread();
					vtPollingDrivers.add(pollingDriver);
					ServerFrame.getFrame_2().printTimeln("Add polling driver <"+dbAgentDriver.name+">... OK.");
				}
			}
			break;
		case ADMIN_POLLINGDRIVER_EDITED:
			int pollingDriverDbId = Integer.parseInt(((NMSSystemEventImpl)message.events[0]).value);
			// An edit of a driver this server does not run is ignored. A known one triggers a full
			// reset of all drivers, not just the edited one.
			if(getPollingDriver(pollingDriverDbId)==null) break;
			resetPollingDriver();
			break;
		case ADMIN_POLLINGDRIVER_DELETED:
			//#1 get pollingDriver and polled agents
			pollingDriverDbId = Integer.parseInt(((NMSSystemEventImpl)message.events[0]).value);
			String pollingDriverName = ((NMSSystemEventImpl)message.events[1]).value;
			NMSSystemEventImpl[] elements = null;
			// The agent ids are collected before removal, so the polling-changed notice can name
			// every agent that stopped being polled.
			if(pollingDriverDbId!=0){
				PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
				if(pollingDriver==null) break;
				NMSAgentImpl pollingAgents[] = pollingDriver.getAgents();
				elements = new NMSSystemEventImpl[pollingAgents.length];
				for(int i=0;i<pollingAgents.length;++i){
					NMSAgentImpl pollingAgent = pollingAgents[i];
					elements[i] = new NMSSystemEventImpl(0,"agentDbId",pollingAgent.dbId+"");
				}
				removePollingDriver(pollingDriverDbId);
				ServerFrame.getFrame_2().printTimeln("Remove polling driver <"+pollingDriverName+">... OK.");
			}
			else{
				removePollingDrivers();
				ServerFrame.getFrame_2().printTimeln("Remove all polling drivers... OK.");
				elements = new NMSSystemEventImpl[1];
				elements[0] = new NMSSystemEventImpl(0,"agentDbId","0");
			}
			// Runs after the agents are gone, so receivers whose port and community no polled
			// agent still uses get stopped.
			resetTrapReceiver();
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED,elements));
			break;
		}
	}
	/**
	 * ENABLE and DISABLE flip the frame's SN-check flag, while IF_CHECK_SN changes nothing. All
	 * three then queue the current state, so a plain query gets the same reply as a toggle.
	 */
	private void messageInventory(NMSMessageImpl message){
		switch(message.type){
		case CLIENT_INVENTORY_ENABLE_CHECK_SN:
			ServerFrame.getFrame_2().enableCheckSN();
			break;
		case CLIENT_INVENTORY_DISABLE_CHECK_SN:
			ServerFrame.getFrame_2().disableCheckSN();
			break;
		}
		if(ServerFrame.getFrame_2().isCheckSN()){
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHECK_SN_ON));
		}
		else{
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHECK_SN_OFF));
		}
	}
	/**
	 * Same pattern as messageInventory. The two toggles change the frame's OID-monitor flag and
	 * the query only reports it, and every case queues an ON or OFF message.
	 */
	private void messageOIDMonitor(NMSMessageImpl message){
		switch(message.type){
		case CLIENT_OIDMONITOR_ENABLE:
			ServerFrame.getFrame_2().enableOIDMonitor();
			break;
		case CLIENT_OIDMONITOR_DISABLE:
			ServerFrame.getFrame_2().disableOIDMonitor();
			break;
		}
		if(ServerFrame.getFrame_2().isEnableOIDMonitor()){
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitor_ON));
		}
		else{
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitor_OFF));
		}
	}
	
	/**
	 * Searches the drivers in list order and returns the first agent with that database id, or
	 * null if none polls it.
	 */
	public NMSAgentImpl getPolledAgent(int agentDbId){
		synchronized (vtPollingDrivers) {
			for(PollingDriver pollingDriver:vtPollingDrivers){
				NMSAgentImpl agent = pollingDriver.getAgent(agentDbId);
				if(agent!=null)return agent;
			}
		}
		return null;
	}
	/**
	 * Builds a new array under the list lock, with the agents grouped by driver in list order. It
	 * is empty when no drivers are loaded, and callers may loop over it without holding any lock.
	 */
	public NMSAgentImpl[] getPolledAgents(){
		Vector<NMSAgentImpl> vtAgents = new Vector<NMSAgentImpl>();
		synchronized (vtPollingDrivers) {
			for(PollingDriver pollingDriver:vtPollingDrivers){
				for(NMSAgentImpl agent:pollingDriver.getAgents()){
					vtAgents.add(agent);
				}
			}
		}
		NMSAgentImpl[] agents = new NMSAgentImpl[vtAgents.size()];
		vtAgents.toArray(agents);
		return agents;
	}
	/**
	 * Empties every driver but leaves their threads running, so agents enabled later can be added
	 * back.
	 */
	private void removePolledAgents(){
		synchronized (vtPollingDrivers) {
			for(PollingDriver pollingDriver:vtPollingDrivers){
				pollingDriver.removeAgents();
			}
		}
	}
	/**
	 * The agent must belong to a listed driver; otherwise getPollingDriver returns null and this
	 * call throws.
	 */
	public void addUrgentPolledAgent(NMSAgentImpl agent){
		PollingDriver pollingDriver = getPollingDriver(agent);
		pollingDriver.addUrgentAgent(agent);
	}
	/**
	 * agentDbId is shared across all cases and ends up holding the last id handled. The final
	 * polling-changed notice carries that id. For example, EDITED with ids 7 and 9 sends "9", and
	 * the inventory-removed and storage-deleted cases send "0". Only ENABLED with an unknown
	 * driver returns early, skipping the trap-receiver reset and the notice.
	 */
	private void messagePolledAgentChaned(NMSMessageImpl message){
		/*get agent&polling driver*/
		int agentDbId=0;
		NMSAgentImpl agent=null;
		String agentName=null;
		String agentIpAddr=null;
		String deviceTypeName=null;
		PollingDriver pollingDriver=null;
		DbData.DbDataAgent dataAgent=null;
		switch(message.type){
		case ADMIN_AGENT_EDITED:
			// Each edited agent is taken out of its driver and rebuilt from its database row. If
			// the row is gone or creation fails, the old object goes back so polling continues.
			// Otherwise the new object is added and marked urgent so its next poll comes soon.
			for(NMSEvent event:message.events){
				agentDbId = Integer.parseInt(((NMSSystemEventImpl)event).value);
				agent = getPolledAgent(agentDbId);
				if(agent==null)continue;
				pollingDriver = getPollingDriver(agent);
				if(pollingDriver!=null) pollingDriver.removeAgent(agent);
				// The old type and object are kept so the type can be compared after the reload
				// and the old agent restored on failure.
				int oldType = agent.deviceType;
				NMSAgentImpl oldAgent = agent;
				dataAgent = ServerFrame.getDbDriver().getAgentById(agentDbId+"");
				agent = dataAgent==null?null:NMSAgentImpl.createAgent(dataAgent);
				if(agent==null){
					pollingDriver.addAgent(oldAgent);
					continue;
				}
				pollingDriver.addAgent(agent);
				pollingDriver.addUrgentAgent(agent);
				// A device-type change makes the stored device and equipment links for this agent
				// invalid. They are deleted from the database, and every client is told, with no
				// announcer.
				if(agent.deviceType!=oldType){
					ServerFrame.getDbDriver().deleteTopologyDeviceLink(agent.dbId);
					addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED,null,null);
					ServerFrame.getDbDriver().deleteTopologyEquipLink(agent.dbId);
					addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED,null,null);
				}
				agentName = agent.name;
				agentIpAddr = agent.ipAddress;
				deviceTypeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
				ServerFrame.getFrame_2().printTimeln("Reset Agent <"+agentName+", "+agentIpAddr+", "+deviceTypeName+">... OK.");
			}
			break;
		case ADMIN_AGENT_DELETED:
		case ADMIN_POLLEDAGENT_DISABLED:
			// Each event holds one agent id. An id of 0 strips every agent from every driver, and
			// unknown ids are skipped.
			for(NMSEvent event:message.events){
				agentDbId = Integer.parseInt(((NMSSystemEventImpl)event).value);
				if(agentDbId==0){
					removePolledAgents();
					ServerFrame.getFrame_2().printTimeln("Remove all agents... OK.");
				}
				else {
					agent = getPolledAgent(agentDbId);
					if(agent==null)continue;
					pollingDriver = getPollingDriver(agent);
					pollingDriver.removeAgent(agent);
					agentName = agent.name;
					agentIpAddr = agent.ipAddress;
					deviceTypeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
					ServerFrame.getFrame_2().printTimeln("Remove Agent <"+agentName+", "+agentIpAddr+", "+deviceTypeName+">... OK.");
				}
			}
			break;
		case ADMIN_INVENTORY_AGENT_REMOVED:
			// The announcer is a fixed text rather than a client id, so the sender thread skips
			// only a session whose id equals that text.
			NMSMessageImpl mg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED,new NMSInventoryEventImpl[]{new NMSInventoryEventImpl()});
			mg.announcer = "server_edited";
			newMessage(mg);
			break;
		case ADMIN_INVENTORY_AGENT_EDITED:
			agentDbId = Integer.parseInt(((NMSSystemEventImpl)message.events[0]).value);
			agent = getPolledAgent(agentDbId);
			if(agent != null) {
				// The agent is told its inventory changed, and the inventory-edited notice is
				// queued only when the agent is currently polled.
				agent.InventoryModified(-1);
				NMSMessageImpl mgEdit = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED,new NMSInventoryEventImpl[]{new NMSInventoryEventImpl()});
				mgEdit.announcer = "server_edited";
				newMessage(mgEdit);
			}
			break;
		case ADMIN_INVENTORY_STORAGE_DELETED:
			// Every polled agent is told its inventory changed, each with its own dbId.
			for(NMSAgentImpl agt:getPolledAgents()) {
				agt.InventoryModified(agt.dbId);
			}
			break;
		case ADMIN_POLLEDAGENT_ENABLED:
			// events[0] holds the driver id and events 1 onward hold agent ids. Only agents not
			// already polled are loaded from the database, added and marked urgent, so repeated
			// enables do not duplicate them.
			int pollingDriverDbId = Integer.parseInt(((NMSSystemEventImpl)message.events[0]).value);
			pollingDriver = getPollingDriver(pollingDriverDbId);
			if(pollingDriver==null) return;
			for(int i=1;i<message.events.length;++i){
				agentDbId = Integer.parseInt(((NMSSystemEventImpl)message.events[i]).value);
				agent = getPolledAgent(agentDbId);
				if(agent==null){
					dataAgent = ServerFrame.getDbDriver().getAgentById(agentDbId+"");
					agent = NMSAgentImpl.createAgent(dataAgent);
					pollingDriver.addAgent(agent);
					pollingDriver.addUrgentAgent(agent);
					agentName = agent.name;
					agentIpAddr = agent.ipAddress;
					deviceTypeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
					ServerFrame.getFrame_2().printTimeln("Add Agent <"+agentName+", "+agentIpAddr+", "+deviceTypeName+">... OK.");
				}
			}
			break;
		}
		//#5 reset trap receivers
		resetTrapReceiver();
		//#6 send polling changed message
		NMSSystemEventImpl[] elements = new NMSSystemEventImpl[1];
		// With agentDbId still 0, clients read this as a change to all agents, as in
		// resetPollingDriver.
		elements[0] = new NMSSystemEventImpl(0,"agentDbId",agentDbId+"");
		newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED,elements));
	}
	
	/*trap receiver*/
	private void initTrapReceiver(){
		if(vtTrapReceivers.size()!=0) removeTrapReceivers();
		Vector<Integer> vtFailedPort = new Vector<Integer>();
		for(NMSAgentImpl agent:getPolledAgents()){
			if(getTrapReceiver(agent.trapPort,agent.trapCommunity)==null){
				TrapReceiver receiver = new TrapReceiver(agent.trapPort,agent.trapCommunity);
				vtTrapReceivers.add(receiver);
				if(receiver.startReceive()){
					ServerFrame.getFrame_2().println("	Loading trap receiver, port:"+agent.trapPort+", community:"+agent.trapCommunity+".");
				}
				else {
					ServerFrame.getFrame_2().println("	Loading trap receiver, port:"+agent.trapPort+", community:"+agent.trapCommunity+"... Failed!");
					// Ports are kept unique because two communities on the same port give two
					// receivers but should be reported once.
					if(!vtFailedPort.contains(agent.trapPort))vtFailedPort.add(agent.trapPort);
				}
			}
		}
		if(vtFailedPort.size()>0){
			String failedPort="";
			for(Integer port:vtFailedPort){
				failedPort+=port+",";
			}
			// Drops the trailing comma, so failures on ports 162 and 1162 are shown as "162,1162".
			failedPort = failedPort.substring(0,failedPort.lastIndexOf(","));
			String msg = Language.getMessage(Language.Msg111,failedPort);
			if(!UIMessage.showWarningMsgOkCancle(ServerFrame.getFrame_2(),msg)){
				ServerFrame.getFrame_2().exit();
			}
			return;
		}
	}
	/**
	 * Reconciles in two passes over one agent snapshot. The first pass starts receivers for pairs
	 * that are not present yet. The second stops and removes any receiver whose pair no agent uses
	 * any more. Start failures are only logged, with no dialog as in initTrapReceiver.
	 */
	private void resetTrapReceiver() {
		NMSAgentImpl agents[] = getPolledAgents();
		for(NMSAgentImpl agent:agents){
			if(getTrapReceiver(agent.trapPort,agent.trapCommunity)==null){
				TrapReceiver receiver = new TrapReceiver(agent.trapPort,agent.trapCommunity);
				vtTrapReceivers.add(receiver);
				if(receiver.startReceive()){
					ServerFrame.getFrame_2().printTimeln("Add trap receiver, port:"+agent.trapPort+", community:"+agent.trapCommunity+".");
				}
				else {
					ServerFrame.getFrame_2().printTimeln("Add trap receiver, port:"+agent.trapPort+", community:"+agent.trapCommunity+"... Failed!");
				}
			}
		}
		synchronized (vtTrapReceivers) {
			for(int i=0;i<vtTrapReceivers.size();++i){
				TrapReceiver receiver = vtTrapReceivers.get(i);
				int trapPort = receiver.getPort();
				String community = receiver.getCommunity();
				boolean isInUsed = false;
				for(NMSAgentImpl agent:agents){
					if(agent.trapPort==trapPort && agent.trapCommunity.equals(community)){
						isInUsed = true;
						break;
					}
				}
				if(!isInUsed){
					receiver.stopReceive();
					vtTrapReceivers.remove(receiver);
					// Removing shifts the later receivers left, so the index steps back to re-test
					// the slot. With [A, B, C] and B unused at i = 1, i drops to 0, then the
					// loop's ++i makes it 1 and C is checked.
					--i;
					ServerFrame.getFrame_2().printTimeln("Remove trap receiver, port:"+trapPort+", community:"+community+".");
				}
			}
		}
	}
	/**
	 * A match needs the same port and an exactly equal community string, since equals is
	 * case-sensitive.
	 */
	private TrapReceiver getTrapReceiver(int port,String community){
		synchronized (vtTrapReceivers) {
			for(TrapReceiver receiver:vtTrapReceivers){
				if(receiver.getPort()==port && receiver.getCommunity().equals(community)){
					return receiver;
				}
			}
		}
		return null;
	}
	/**
	 * Stops each receiver under the list lock, then empties the list.
	 */
	private void removeTrapReceivers() {
		synchronized (vtTrapReceivers) {
			for(TrapReceiver receiver:vtTrapReceivers){
				receiver.stopReceive();
			}
			vtTrapReceivers.clear();
		}
	}
	
	/*user login & logout*/
	private ClientSession getClient(String clientId){
		return hmClients.get(clientId);
	}
	/**
	 * Copies the sessions under the map lock, so callers can iterate and call workers while logins
	 * and logouts continue.
	 */
	public ClientSession[] getClients(){
		synchronized (hmClients) {
			return hmClients.values().toArray(new ClientSession[hmClients.size()]);
		}
	}
	
	/*dblink*/
	@Override
	public boolean dbExecute(String query) {
		return ServerFrame.getDbDriver().dbExecute(query);
	}

	@Override
	public String[][] dbQuery(String query) {
		// never hand a null result to the remote caller
		String[][] result = ServerFrame.getDbDriver().dbQuery(query);
		
		return (result == null) ? new String[0][0] : result;
	}
	@Override
	public int dbQueryRowCount(String query) {
		return ServerFrame.getDbDriver().dbQueryRowCount(query);
	}
	@Override
	public int dbTableRowCount(String table_name) {
		return ServerFrame.getDbDriver().dbTableRowCount(table_name);
	}
	
	/*client event*/
	@Override
	public NMSClientEvent[] getClientEvent(String clientId){
		ClientSession client = getClient(clientId);
		if(client==null) return new NMSClientEvent[0];
		return client.getEvents();
	}
	/**
	 * Called on every run of the regular task checker. It queues one SERVER_ALARMEVENT_SYNC per
	 * polled agent that has alarm events and skips agents with none.
	 */
	private void announceAgentAlarmEvents(){
		for(NMSAgentImpl agent:getPolledAgents()){
			Vector<NMSAlarmEventImpl> vtAlarmEvents = agent.getAlarmEvents();
			NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents.size()];
			vtAlarmEvents.toArray(events);
			if(events.length==0) continue;
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC, agent, events));
		}
	}
	/**
	 * Same as the loop above for a single agent. It accepts null because getAgentMibProps calls it
	 * even when the agent lookup failed.
	 */
	private void announceAgentAlarmEvents(NMSAgentImpl agent){
		if(agent==null) return;
		Vector<NMSAlarmEventImpl> vtAlarmEvents = agent.getAlarmEvents();
		NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents.size()];
		vtAlarmEvents.toArray(events);
		if(events.length==0) return;
		newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC, agent, events));
	}
	
	/**
	 * Checks run in a fixed order and the first failure returns its own message type: callback
	 * reachability, client count, license expiry, database liveness, then credentials. When the
	 * callback check fails and isLast is false, it returns at once without logging, so a client
	 * can retry quietly. The password is decrypted before the database authenticates it, and only
	 * a successful login stores a session.
	 */
	@Override
	public NMSMessage login(String username,String password,String id,String host,boolean isLast,NMSWorker worker){
		/*check biconnection*/
		boolean isBidirection = loginCheckConnection(worker,host);
		if(!isBidirection&&!isLast) return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_BICONNECTION_FAILED);
		ServerFrame.getFrame_2().printTime("User <"+username+", "+host+"> tries to login... ");
		if(!isBidirection){
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println("	"+Language.Msg163);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_BICONNECTION_FAILED);
		}
		
		/*check clientNum*/
		boolean isEvaluation = ServerFrame.getLicense().isEvaluation();
		// Uses the count before this client is added. With a limit of 5 and five sessions open,
		// the sixth attempt gets CLIENTNUM_OVER.
		if(hmClients.size() >= ServerFrame.getLicense().getClientNum()){
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println("	"+Language.Msg126);
			/*send message*/
			NMSEvent[] events = new NMSEvent[1];
			events[0] = new NMSSystemEventImpl(0,"isEvalutaion",(isEvaluation)?"1":"0");
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_CLIENTNUM_OVER,events);
		}
		
		/*check license validDate*/
		NMSEvent[] events = new NMSEvent[1];
		// Every reply from here on carries this evaluation flag, so the client can choose its
		// expiry or error text.
		NMSSystemEventImpl eventVersion = new NMSSystemEventImpl(0,"isEvalutaion",(isEvaluation)?"1":"0");
		events[0] = eventVersion;
		if(ServerFrame.getLicense().isValidDateExpired()){
			ServerFrame.getFrame_2().println("Failed.");
			if(isEvaluation) ServerFrame.getFrame_2().println("	"+Language.Msg121);
			else ServerFrame.getFrame_2().println("	"+Language.Msg122);
			/* send message */
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LICENSE_VALIDDATE_EXPIRED,events);
		}
		/*check dbConnection*/
		if(!ServerFrame.getDbDriver().isDbAlive()){
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println("	"+Language.Msg123);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_DBCONNECT_FAILED,events);
		}
		/*auth user*/
		boolean[] funcBits = ServerFrame.getDbDriver().getAuthUserRoleFuncBitBooleans(username,Encoder.getDecryption(password));
		if(funcBits==null){
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println("	"+Language.Msg124);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_FAILED,events);
		}

		/*add client*/
		hmClients.put(id,new ClientSession(username,id,host,worker));
		
		/*send log*/
		sendSyslogEvent("User "+username+" log in.",3);
		ServerFrame.getDbDriver().addUserLog(username,host,0);
		/*ui*/
		ServerFrame.getFrame_2().updateUserStatus(hmClients.size());
		ServerFrame.getFrame_2().println("OK.");
		/*events*/
		String roleFuncBits = "";
		// Flattens the role's function bits into a 0/1 text, so {true, false, true} becomes "101".
		for(int i=0;i<funcBits.length;++i){
			roleFuncBits+=((funcBits[i]) ? "1" : "0");
		}
		boolean isHasAdminRole = ServerFrame.getDbDriver().isUserHasAdminRole(username);
		boolean isTelecom = ServerFrame.getLicense().isTelecom();
		boolean isIndustrial = ServerFrame.getLicense().isIndustrial();
		events = new NMSEvent[5];
		events[0] = eventVersion;
		events[1] = new NMSSystemEventImpl(0,"userRoleFuncBits",roleFuncBits);
		events[2] = new NMSSystemEventImpl(0,"isUserHasAdminRole",(isHasAdminRole)?"1":"0");
		events[3] = new NMSSystemEventImpl(0,"isTelecom",(isTelecom)?"1":"0");
		events[4] = new NMSSystemEventImpl(0,"isIndustrial",(isIndustrial)?"1":"0");
		return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED,events);
	}
	/**
	 * Sends a test message to the client's worker on a separate thread and waits up to about two
	 * seconds. It returns true as soon as that thread has ended, and a call that throws also ends
	 * it, so only the timing is tested. The thread is not stopped when the wait runs out.
	 */
	private boolean loginCheckConnection(final NMSWorker worker,String host){
		Thread thread = new Thread(SysParam.ThreadConfig.THREAD_CheckBiConnection.name()){
			@Override
			public void run(){
				try{
					worker.addMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED));
				}
				catch(Exception e){}
			}
		};
		thread.start();
		int sleepTime = 500;
		// 2000 / 500 = 4 checks. They happen at about 0, 0.5, 1.0 and 1.5 seconds, and false is
		// returned after the fourth sleep ends at about 2 seconds.
		int retry = 2000/sleepTime;
		while(retry>0){
			if(!thread.isAlive()) return true;
			--retry;
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * Ignores unknown ids. Otherwise it removes the session, logs the logout to syslog and the
	 * database, and clears this client's agent views in every driver so polling for its screens
	 * stops.
	 */
	@Override
	public void logout(String clientId){
		ClientSession info = hmClients.get(clientId);
		if(info==null) return;

		hmClients.remove(clientId);
		/*send log*/
		sendSyslogEvent("User "+info.username+" log out.",3);
		ServerFrame.getDbDriver().addUserLog(info.username,info.host,1);
		/*ui*/
		ServerFrame.getFrame_2().updateUserStatus(hmClients.size());
		ServerFrame.getFrame_2().printTimeln("User <"+info.username+", "+info.host+"> logout.");
		/*clean the view*/
		synchronized (vtPollingDrivers) {
			for(PollingDriver driver:vtPollingDrivers){
				driver.clearAgentView(clientId);
			}			
		}
	}
	/**
	 * Called by the sender thread when delivery to a worker throws. It does the same cleanup as
	 * logout but logs a lost connection in place of the host.
	 */
	private void loseClient(ClientSession clientInfo){
		hmClients.remove(clientInfo.id);
		/*send log*/
		sendSyslogEvent("User "+clientInfo.username+" loss connection.",3);
		ServerFrame.getDbDriver().addUserLog(clientInfo.username,"loss connection",1);
		/*ui*/
		ServerFrame.getFrame_2().updateUserStatus(hmClients.size());
		ServerFrame.getFrame_2().printTimeln("Lose client <"+clientInfo.username+"> connection!");
		/*clean the view*/
		synchronized (vtPollingDrivers) {
			for(PollingDriver driver:vtPollingDrivers){
				driver.clearAgentView(clientInfo.id);
			}			
		}
	}

	/*get agent*/
	@Override
	public NMSAgent[] getAgents() {
		return getPolledAgents();
	}
	@Override
	public NMSMibProp[] getAgentTemplateMibProps(int agentId){
		NMSAgentImpl agent = getPolledAgent(agentId);
		if(agent==null) return new NMSMibProp[0];
		return agent.getTemplateMibProps();
	}
	@Override
	public NMSEvent[] getAgentMibProps(int agentId){
		NMSAgentImpl agent = getPolledAgent(agentId);
		if(agent==null || agent.rackSlots==0){
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_DISCONNECTED,agent,null);
			newMessage(message);
			announceAgentAlarmEvents(agent);
			return new NMSEvent[0];
		}
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED,agent,null);
		newMessage(message);
		
		Vector<NMSSystemEventImpl> vtMibPropsInfo = agent.getMibPropBriefInfo();
		NMSEvent[] mibPropInfos = new NMSEvent[vtMibPropsInfo.size()];
		vtMibPropsInfo.toArray(mibPropInfos);
		announceAgentAlarmEvents(agent);
		return mibPropInfos;
	}
	@Override
	public String[] getAgentIdsByUsername(String username){
		return ServerFrame.getDbDriver().getAgentIds(username);
	}
	@Override
	public void updateAgentConfig(int agentId,NMSMibProp[] mibProps,String username) {
		NMSAgentImpl agent = getPolledAgent(agentId);
		if(agent==null) return;
		PollingDriver driver = getPollingDriver(agent);
		if(driver==null) return;
		driver.setAgentConfig(agent,mibProps,username);
	}
	@Override
	public void addAgentView(String clientId,int agentId,NMSMibProp[] mibProps){
		ClientSession info = hmClients.get(clientId);
		if(info==null) return;
		NMSAgentImpl agent = getPolledAgent(agentId);
		if(agent==null) return;
		PollingDriver driver = getPollingDriver(agent);
		if(driver==null) return;
		driver.addAgentView(clientId,agent,mibProps);
	}
	@Override
	public void removeAgentView(String clientId,int agentId,NMSMibProp[] mibProps){
		ClientSession info = hmClients.get(clientId);
		if(info==null) return;
		NMSAgentImpl agent = getPolledAgent(agentId);
		if(agent==null) return;
		PollingDriver driver = getPollingDriver(agent);
		if(driver==null) return;
		driver.removeAgentView(clientId,agent,mibProps);
	}

	/*upgrade*/
	@Override
	public NMSUpgrader getUpgrader() {
		return upgrader.getUpgrader();
	}
	@Override
	public void editUpgrader(NMSUpgrader upgrader) {
		this.upgrader.editUpgrader(upgrader);
	}
	@Override
	public NMSUpgrade[] getUpgrades(IntHolder status,IntHolder type) {
		status.value = upgrader.getStatus();
		type.value = upgrader.getType();
		return upgrader.getUpgrades();
	}
	
	/*tree*/ //tree interfaces
	@Override
	public NMSNodeItem[] getTreeNodes(int tree_id, String userName){
		return ServerFrame.getDbDriver().getTreeNodes(tree_id,userName);
	}

	/*edit*/
	@Override
	public boolean editTreeNode(String clientId,int treeId, int nodeId, String name) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		if(!ServerFrame.getDbDriver().editTreeNode(client.username,treeId,nodeId,name)) return false;
		if(treeId==1){
			NMSAgentImpl pollingAgent = getPolledAgent(nodeId);
			if(pollingAgent==null) return false;
			pollingAgent.name = name;
			/*polling changed*/
			NMSSystemEventImpl[] elements = new NMSSystemEventImpl[1];
			elements[0] = new NMSSystemEventImpl(0,"agentDbId",nodeId+"");
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED,elements));
		}
		else{
			NMSTreeNodeImpl node = ServerFrame.getDbDriver().getTreeNode(treeId, nodeId);
			addClientEvent(NMSClientEventImpl.TYPE.TREENODE_NAME_CHANGED,node, client);
		}
		return true;
	}
	@Override
	public boolean editTreeNodeRole(String clientId,int treeId, int nodeId, String roleIds){
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		if(!ServerFrame.getDbDriver().editTreeNodeRole(nodeId,roleIds)) return false;
		NMSTreeNodeImpl node = ServerFrame.getDbDriver().getTreeNode(treeId, nodeId); 
		addClientEvent(NMSClientEventImpl.TYPE.TREE_NODE_ROLE_CHANGED,node, client);
		return true;
	}
	@Override
	public boolean editAlias(String clientId,int agentId,String[][][] texts){
		ClientSession info = hmClients.get(clientId);
		if(info==null) return false;
		NMSAgentImpl agent = getPolledAgent(agentId);
		if(agent==null) return false;

		// device type 41 keeps its card aliases in the MIB, the others in the database
		boolean hasAlias = false;
		switch (agent.deviceType) {
		case 41:
			hasAlias = true;
			break;
		}
		if(hasAlias){
			Vector<NMSMibPropImpl> vtProps = new Vector<NMSMibPropImpl>();
			for(int rack=0;rack<texts.length;++rack){
				for(int side=0;side<texts[0].length;++side){
					// Side 0 maps to site 0 and every later side to site 1, with remoteLink = side
					// - 1. So side 2 gives site 1 with remoteLink 1.
					int site = (side==0)?0:1;
					for(int index=0;index<texts[0][0].length;++index){
						String txt = texts[rack][side][index];
						int remoteLink = (side==0) ? 0:(side-1);
						String name = "cardAlias"+agent.getCardOidSuffix(rack,site,index+1,remoteLink);
						NMSMibPropImpl prop = agent.getMibPropByName(name);
						// Properties the agent does not have, and unchanged texts, are skipped. A
						// changed one is cloned so the live property keeps its value until the
						// device confirms it.
						if(prop!=null&&!prop.newValue.equals(txt)){
							NMSMibPropImpl prop2 = prop.clone();
							prop2.newValue = txt;
							vtProps.add(prop2);
						}
					}
				}
			}
			if(vtProps.size()!=0){
				updateAgentConfig(agentId, 
						vtProps.toArray(new NMSMibPropImpl[0]), 
						info.username);
				this.addUrgentPolledAgent(agent);
			}
		}
		else{
			Vector<AliasForMIB> vtAliases = agent.getDBAlias(agentId);
			for(int rack=0;rack<texts.length;++rack){
				for(int side=0;side<texts[0].length;++side){
					String aliasSide = agent.getAliasSide(side);
					// Sides for which the agent gives no alias prefix are skipped.
					if(aliasSide == null) {
						continue;						
					}
					for(int index=0;index<texts[0][0].length;++index){
						String txt = texts[rack][side][index];
						// If getAliasSide returns S, rack 0 with index 2 gives the key S.0.3,
						// because the stored index starts at 1.
						String name = aliasSide+"."+rack+"."+(index+1);
						AliasForMIB alias = null;
						for(AliasForMIB existing:vtAliases){
							// Keys are matched ignoring case, and a text with no existing row is
							// not inserted.
							if(existing.key.equalsIgnoreCase(name)){
								alias = existing;
								break;
							}
						}
						if(alias!=null&&!alias.value.equals(txt)){
							// quotes are doubled so the alias text stays a single SQL literal
							String sqlTxt = (txt==null) ? null : txt.replace("'","''");
							// The site_id column gets the raw side number here, not the 0/1 site
							// used in the device branch.
							String query = String.format("UPDATE alias SET name='%s' WHERE node_id=%s AND rack_id=%s AND site_id=%s AND idx=%s",sqlTxt,agentId,rack,side,index+1);
							if(!dbExecute(query)) return false;
					
							NMSEvent[] elements = new NMSEvent[1];
							elements[0] = new NMSSystemEventImpl(0,name,txt);
							NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED,agent, elements);
							// Each changed alias is broadcast on its own as a property change on
							// this agent.
							newMessage(message);
						}
					}
				}
			}
			// Runs after the loops even when no alias changed.
			agent.updateInventoryInfo();
		}
		return true;
	}
	
	// tree interfaces
	@Override
	public NMSTreeLink[] getTreeLinks(int tree_id, String userName){
		return ServerFrame.getDbDriver().getTreeLinks(tree_id,userName);
	}

	/*client ping*/
	@Override
	public boolean ping(String clientId) {
		if (clientId.equals(""))
			return true;
		
		return (hmClients.containsKey(clientId));
	}
	// tree interfaces
	@Override
	public boolean isTreeCreator(int rootId, String userName){
		String[][] rs = ServerFrame.getDbDriver().getTreeCreator(rootId);
		if(rs==null ) return false;
		if(rs.length<1 ) return false;
		return rs[1][0].equals(userName);
	}
	
	/*tree edit interface*/
	@Override
	public boolean addTreeNode(String clientId, int treeId, int parentId,String name) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		// -1 is the database driver's failure value. The event carries the parent node so clients
		// refresh that parent's children.
		int nodeId = ServerFrame.getDbDriver().addTreeNode(client.username,treeId,parentId,name);
		if(nodeId==-1) return false;
		
		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId, parentId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHILD_ADDED,node, client);
		return true;
	}
	@Override
	public boolean addTreeNodeFromProduct(String clientId,int treeId, int nodeId, int productTreeId,int productNodeId) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if (!ServerFrame.getDbDriver().addTreeNodeFromProduct(client.username,treeId,nodeId,productTreeId,productNodeId)) return false;
		
		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId, nodeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHILD_ADDED, node, client);
		return true;
	}
	@Override
	public boolean deleteTreeNode(String clientId, int treeId, int parentId,int selectedNodeId) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().deleteTreeNode(client.username,treeId,parentId,selectedNodeId)) return false;
		
		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId, parentId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHILD_DELETED,node, client);
		return true;
	}
	@Override
	public boolean moveTreeNode(String clientId, int treeId, int replacedNodeId) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId, replacedNodeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_MOVED,node, client);
		return true;
	}
	@Override
	public boolean addTree(String workerName,String name,int type) {
		NMSNodeItem node = ServerFrame.getDbDriver().addTree(workerName,name,type);
		if(node==null) return false;
		return true;
	}
	@Override
	public boolean deleteTree(String clientId,int treeId) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().deleteTree(client.username,treeId)) return false;
		
		NMSTreeImpl event = new NMSTreeImpl(treeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREE_DELETED,event, client);
		return true;
	}
	
	/*ppp*/ //ppp interfaces
	@Override
	public NMSNodeItem[] selectNodes(int tree_id, int node_id, String userName){
		return ServerFrame.getDbDriver().selectNodes(tree_id,node_id,userName);
	}
	@Override
	public NMSTreeLink[] selectNodeLinks(int tree_id, int node_id, String userName){
		return ServerFrame.getDbDriver().selectNodeLinks(tree_id,node_id, userName);
	}	
	@Override
	public int createBatch(String worker_name, String name, int ppp, int prm){
		return ServerFrame.getDbDriver().createBatch(worker_name, name, ppp, prm);
	}
	@Override
	public int insertToBatch(String worker_name, int batch_id,String agent_id,String prop,String row,String val){
		return ServerFrame.getDbDriver().insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
	}
	@Override
	public NMSBatch getBatch(String worker_name, int batch_id){
		return ServerFrame.getDbDriver().getBatch(worker_name, batch_id);
	}
	@Override
	public NMSBatch getBatchResult(String worker_name, int batch_id){
		return ServerFrame.getDbDriver().getBatchResult(worker_name, batch_id);
	}
	@Override
	public NMSBatch[] getBatches(String worker_name){
		return ServerFrame.getDbDriver().getBatches(worker_name);
	}
	/**
	 * Stores a byte array against a tree node; getObject and clrObject read and clear it using the
	 * same tree and node ids.
	 */
	@Override
	public int putObject(int tree_id, int node_id, byte[] str){
		return ServerFrame.getDbDriver().putObject(tree_id, node_id, str);
	}
	@Override
	public byte[] getObject(int tree_id, int node_id){
		return ServerFrame.getDbDriver().getObject(tree_id, node_id);
	}
	@Override
	public int clrObject(int tree_id, int node_id){
		return ServerFrame.getDbDriver().clrObject(tree_id, node_id);
	}
	@Override
	public int createTemplate(String worker_name, String name, int ppp,int prm){
		return ServerFrame.getDbDriver().createTemplate(worker_name, name, ppp, prm);
	}
	@Override
	public int removeTemplate(String worker_name, int template_id){
		return ServerFrame.getDbDriver().removeTemplate(worker_name, template_id);
	}
	@Override
	public int insertToTemplate(String worker_name, int template_id,String agent_id,String prop,String row,String val){
		return ServerFrame.getDbDriver().insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
	}
	@Override
	public int removeFromTemplate(String worker_name, int id){
		return ServerFrame.getDbDriver().removeFromTemplate(worker_name, id);
	}
	@Override
	public NMSBatch getTemplate(String worker_name, int template_id){
		return ServerFrame.getDbDriver().getTemplate(worker_name, template_id);
	}
	@Override
	public NMSBatch[] getTemplates(String worker_name){
		return ServerFrame.getDbDriver().getTemplates(worker_name);
	}
	
	/*trap & log*/
	@Override
	public NMSDeviceAlarm[] getDeviceAlarms(int agentId,int rackId,int slotId,int sideId) {
		NMSAgentImpl agent = getPolledAgent(agentId);
		if(agent==null) return new NMSDeviceAlarm[0];
		
		return agent.getAlarms(rackId, slotId, sideId);
	}
	@Override
	public  NMSTemplateAlarm[] getTemplateAlarms(int tpId,int sideId){
		return ServerFrame.getDbDriver().getDBTemplateAlarms(tpId,sideId);
	}
	@Override
	public NMSDeviceAlarm[] getDeviceDefaultAlarms(int agentId, int rackId, int slotId, int sideId) {
		NMSAgentImpl agent = getPolledAgent(agentId);
		if(agent==null) return new NMSDeviceAlarm[0];
		
		Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = agent.getDefaultAlarms(rackId,slotId,sideId);
		return vtDefaultAlarms.toArray(new NMSDeviceAlarmImpl[vtDefaultAlarms.size()]);
	}
	@Override
	public NMSTemplateAlarm[] getTemplateDefaultAlarms(int templateId, int sideId){
		Vector<NMSTemplateAlarmImpl> vtDefaultAlarms = ServerFrame.getDbDriver().getFactoryAlarms(templateId,sideId);
		return vtDefaultAlarms.toArray(new NMSTemplateAlarmImpl[vtDefaultAlarms.size()]);
	}
	@Override
	public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms) {
		if(alarms.length==0) return true;
		
		NMSAgentImpl agent = getPolledAgent(alarms[0].agentId);
		if(agent!=null) {
			agent.editAlarms(alarms);
		}
		return true;
	}
	@Override
	public  boolean editTemplateAlarms(NMSTemplateAlarm[] alarms) {
		if(alarms.length==0) return true;
		for(NMSTemplateAlarm alarm:alarms){
			if(!ServerFrame.getDbDriver().editTemplateAlarm(alarm)) return false;
		}
		return true;
	}
	@Override
	public boolean globalEditAlarms(int[] agtIds,NMSDeviceAlarm[] alarms) {
		if(alarms.length==0) return true;
		for(NMSDeviceAlarm newAlarm:alarms)
			for(int id:agtIds)
				ServerFrame.getDbDriver().globalEditAlarm(id, newAlarm);		
		
		// Handle polled agents update here
		for(int id:agtIds){
			NMSAgentImpl agent = getPolledAgent(id);
			if(agent==null) continue;
			agent.updateAlarms_Global(alarms);
		}
		return true;
	}
	
	@Override
	public boolean editAlarmLog(String clientId,int dbId,boolean isAck) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		return ServerFrame.getDbDriver().editAlarmLog(client,dbId,isAck);
	}
	@Override
	public boolean editTrapLog(String clientId,int dbId,boolean isAck) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().editTrapLog(client.username,dbId,isAck)) return false;
		
		NMSTrapEventImpl trapEvent = new NMSTrapEventImpl();
		trapEvent.dbId = dbId;
		trapEvent.isAck = isAck;
		
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_TRAPEVENT_ACKED,new NMSTrapEventImpl[]{trapEvent});
		message.announcer = clientId; 
		newMessage(message);
		
		return true;
	}
	/**
	 * These three calls are dropped while both trap forwarding and syslog are off, because the
	 * event sender only exists when one of them is on.
	 */
	public void sendTrapEvent(NMSAlarmEventImpl[] events, boolean isCleared) {
		if(threadEventSender!=null) threadEventSender.addTrapEvent(events,isCleared);
	}
	public void sendTrapEvent(NMSAgentImpl agent,TrapEvent event) {
		if(threadEventSender!=null) threadEventSender.addTrapEvent(agent,event);
	}
	public void sendSyslogEvent(String message,int type){
		if(threadEventSender!=null) threadEventSender.addSysLogEvent(message, type);
	}

	/*system property*/
	private void messageSysPropertyChanged(){
		Properties sysProperty = ServerFrame.getDbDriver().getSysProperty();
		if(sysProperty==null) return;
		boolean isTrapEnable = sysProperty.getProperty("trapEnable").equals("0") ? false : true;
		boolean isSysLogEnable = sysProperty.getProperty("syslogEnable").equals("0") ? false : true;
		if(!isTrapEnable&&!isSysLogEnable){
			if(threadEventSender!=null){
				threadEventSender.stopThread();
				threadEventSender = null;
			}
		}
		else{
			if(threadEventSender==null){
				threadEventSender = new ThreadEventSender();
				threadEventSender.start();
			}
			threadEventSender.updateProperty(sysProperty);
		}
	}

	/*inventory*/
	@Override
	public boolean editInventoryList(String clientId, int agentId, String location,
			String identity, String remark1, String remark2, String remark3) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().editInventoryList(agentId,location,identity,remark1,remark2,remark3)) return false;
		
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED,new NMSInventoryEventImpl[]{new NMSInventoryEventImpl()});
		message.announcer = clientId; 
		newMessage(message);
		
		return true;
	}
	@Override
	public boolean deleteInventoryList(String clientId, int agentId,
			String location) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().deleteInventoryList(agentId,location)) return false;
		NMSAgentImpl agt = getPolledAgent(agentId);
		if(agt != null) {
			agt.InventoryModified(agentId);
		}
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_DELETED,new NMSInventoryEventImpl[]{new NMSInventoryEventImpl()});
		message.announcer = clientId; 
		newMessage(message);
		
		return true;
	}

	/*monitor*/	
	@Override
	public boolean addOIDMonitoredList(String clientId, int profileId,
			String profileName, int interval, int agentId, String oidNum,
			String oidName, String remark) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		int insertedRowDbId = ServerFrame.getDbDriver().addOIDMonitoredList(profileId,profileName,interval,agentId,oidNum,oidName,remark);
		if(insertedRowDbId < 1) return false;
		
		int stamp = (int)Util.getTime();
		NMSOIDMonitoredEventImpl oidEvent = new NMSOIDMonitoredEventImpl();
		oidEvent.dbId = insertedRowDbId;
		oidEvent.profileId = profileId;
		oidEvent.interval = interval;
		oidEvent.timestamp = stamp;
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_ADDED,new NMSOIDMonitoredEventImpl[]{oidEvent});
		message.announcer = ""; 
		newMessage(message);
		
		resetOIDMonitor();
		
		return true;
	}
	@Override
	public boolean editOIDMonitoredList(String clientId, int dbId,int profileId, String profileName, int interval, int agentId,
			String oidNum, String oidName, String remark) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		int oldInterval = ServerFrame.getDbDriver().editOIDMonitoredList(dbId,profileId,profileName,interval,agentId,oidNum,oidName,remark);
		if(oldInterval < 1) return false;
		
		if(interval != oldInterval){
			int stamp = (int)Util.getTime();
			NMSOIDMonitoredEventImpl oidEvent = new NMSOIDMonitoredEventImpl();
			oidEvent.profileId = profileId;
			oidEvent.interval = interval;
			oidEvent.timestamp = stamp;
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_INTERVAL_CHANGED,new NMSOIDMonitoredEventImpl[]{oidEvent});
			message.announcer = ""; 
			newMessage(message);
		}
		
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_EDITED,new NMSOIDMonitoredEventImpl[]{new NMSOIDMonitoredEventImpl()});
		message.announcer = ""; 
		newMessage(message);
		
		resetOIDMonitor();
		
		return true;
	}
	@Override
	public boolean deleteOIDMonitoredList(String clientId, int dbId,int profileId) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().deleteOIDMonitoredList(dbId)) return false; 
		
		resetOIDMonitor();
		
		NMSOIDMonitoredEventImpl oidEvent = new NMSOIDMonitoredEventImpl();
		oidEvent.profileId = profileId;
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_DELETED,new NMSOIDMonitoredEventImpl[]{oidEvent});
		message.announcer = ""; 
		newMessage(message);
		
		return true;
	}

	/*oidMonitor*/
	public void resetOIDMonitor(){
		if(oidMonitor!=null) oidMonitor.resetMonitor();
	}

	/*pm*/
	@Override
	public NMSPmPeriod getPmPeriod(int agentDbId, int period,
			int page, int rack, int slot, int side,
			int modelId, int parameter, int[] ifIndexs) {
		return pmPoller.getPmPeriod(agentDbId,period,page,rack,slot,side,modelId,parameter,ifIndexs);
	}
	@Override
	public NMSPmConfig getPmConfig() {
		return pmPoller.getPmConfig();
	}
	@Override
	public boolean setPmConfig(NMSPmConfig config) {
		return pmPoller.setPmConfig(config);
	}

	/*ntpAction*/
	@Override
	public NMSTimeSyncer getTimeSyncer(String name) {
		return timeSyncer.getTimeSyncer(name);
	}
	@Override
	public boolean setTimeSyncNTPAddress(String ip) {
		return timeSyncer.editNTPAddress(ip);
	}
	@Override
	public boolean setTimeSyncAgent(int[] agentDbIds,int type) {
		return timeSyncer.editAgent(agentDbIds,type);
	}
	@Override
	public void syncTimeAction(String username) {
		timeSyncer.syncAction(username);
	}

	/*paramManage*/
	@Override
	public NMSMessage saveParam(NMSParamManageSave save){
		ParamManager manager = new ParamManager(save);
		return manager.doAction();
	}
	@Override
	public NMSMessage restoreParam(NMSParamManageRestore restore){
		ParamManager manager = new ParamManager(restore);
		return manager.doAction();
	}
	@Override
	public NMSMessage copyParam(NMSParamManageCopy copy){
		ParamManager manager = new ParamManager(copy);
		return manager.doAction();
	}
	
	/*topology*/
	@Override
	public NMSTopology getTopology(String clientId,int treeId) {
		ClientSession client = getClient(clientId);
		if(client==null) return null;
		
		NMSTopologyImpl topology = ServerFrame.getDbDriver().getTopology(treeId);
		for(NMSTopologyDeviceLink data:topology.deviceLinks){
			NMSAgentImpl agent1 = getPolledAgent(data.nodeId1);
			NMSAgentImpl agent2 = getPolledAgent(data.nodeId2);
			if(agent1!=null) data.status1 = agent1.getInterfaceStatus(data.interface1);
			if(agent2!=null) data.status2 = agent2.getInterfaceStatus(data.interface2);
		}
		for(NMSTopologyEquipLink data:topology.equipLinks){
			NMSAgentImpl agent1 = getPolledAgent(data.nodeId1);
			if(agent1!=null) data.status1 = agent1.getInterfaceStatus(data.interface1);
		}
		return topology;
	}
	@Override
	public boolean editTopology(String clientId,NMSTopology topology) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		Properties properties = new Properties();
		properties.put("topologyName",(topology.isName)?"1":"0");
		properties.put("topologyLock",(topology.isLock)?"1":"0");
		if(!ServerFrame.getDbDriver().updateSysProperty(properties)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_CHANGED, null, client);
		return true;
	}
	
	/*topology location*/
	@Override
	public NMSTopologyLocation getTopologyLocation(String clientId,int treeId,int nodeId) {
		ClientSession client = getClient(clientId);
		if(client==null) return new NMSTopologyLocationImpl();
		
		NMSTopologyLocation location = ServerFrame.getDbDriver().getTopologyLocation(treeId,nodeId);
		if(location==null) return new NMSTopologyLocationImpl(); 
		return location;
	}
	@Override
	public boolean editTopologyLocation(String clientId,NMSTopologyLocation location) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().editTopologyLocation(location)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_LOCATION_CHANGED, null, client);
		return true;
	}
	
	/*topology device*/
	@Override
	public boolean editTopologyDevice(String clientId,NMSTopologyDevice device) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().editTopologyDevice(device)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICE_CHANGED, null, client);
		return true;
	}
	
	/*topology equip*/
	@Override
	public boolean addTopologyEquip(String clientId,int treeId,String name,int nodeId,int locationX,int locationY) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().addTopologyEquip(treeId, nodeId, name, locationX, locationY)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_ADDED, null, client);
		return true;
	}
	@Override
	public boolean editTopologyEquip(String clientId,NMSTopologyEquip equip) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().editTopologyEquip(equip)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_CHANGED, null, client);
		return true;
	}
	@Override
	public boolean deleteTopologyEquip(String clientId,int treeId, int nodeId, String name) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().deleteTopologyEquip(treeId, nodeId, name)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_DELETED, null, client);
		return true;
	}
	
	/*topology device link*/
	@Override
	public boolean addTopologyDeviceLink(String clientId,int treeId, int nodeId1,
			String interface1, int nodeId2, String interface2) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().addTopologyDeviceLink(treeId, nodeId1, interface1, nodeId2, interface2)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_ADDED, null, client);
		return true;
	}
	@Override
	public boolean deleteTopologyDeviceLink(String clientId,int treeId,int nodeId1,String interface1) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().deleteTopologyDeviceLink(treeId, nodeId1, interface1)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED, null, client);
		return true;
	}
	
	/*topology equip link*/
	@Override
	public boolean addTopologyEquipLink(String clientId,int treeId, int nodeId1,
			String interface1, int nodeId2, String equipName) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().addTopologyEquipLink(treeId, nodeId1, interface1, nodeId2, equipName)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_ADDED, null, client);
		return true;
	}
	@Override
	public boolean deleteTopologyEquipLink(String clientId,int treeId,int nodeId1,String interface1) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		if(!ServerFrame.getDbDriver().deleteTopologyEquipLink(treeId, nodeId1, interface1)) return false;
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED, null, client);
		return true;
	}
	
	/*image*/
	@Override
	public NMSImage getImage(String clientId, String fileName) {
		ClientSession client = getClient(clientId);
		if(client==null) return new NMSImageImpl();
		
		NMSImageImpl image = ServerFrame.getDbDriver().getImage(fileName);
		return image==null ? new NMSImageImpl() : image;
	}
	@Override
	public NMSImage[] getImageInfos(String clientId) {
		ClientSession client = getClient(clientId);
		if(client==null) return new NMSImage[0];
		
		return ServerFrame.getDbDriver().getImageInfos();
	}
	@Override
	public boolean addImage(String clientId, String fileName, int imageDataLen, byte[] imageData) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		return ServerFrame.getDbDriver().addImage(fileName,imageDataLen,imageData);
	}
	@Override
	public boolean deleteImage(String clientId, String fileName) {
		ClientSession client = getClient(clientId);
		if(client==null) return false;
		
		return ServerFrame.getDbDriver().deleteImage(fileName);
	}
	
	/*thread server message sender*/
	private class ThreadServerMessageSender extends DaemonThread{
		public ThreadServerMessageSender(){
			super(SysParam.ThreadConfig.THREAD_ServerMessageSender);
		}

		@Override
		protected void runTask(){
			NMSMessageImpl message = null;
			while(isThreadEnabled){
				message = null;
				// The head is taken and removed under the queue lock, so it cannot interleave with
				// newMessage inserting at index 0.
				synchronized (vtMessages) {
					if(!vtMessages.isEmpty()){
						message = vtMessages.get(0);
						vtMessages.remove(message);
					}
				}
				if(message==null) break;
				
				// The keys are copied so loseClient can remove sessions during the loop. A session
				// removed after the copy returns null and is skipped.
				Object[] clientIds = hmClients.keySet().toArray();
		        for (Object clientId : clientIds) {
		        	ClientSession clientInfo = hmClients.get(clientId);
		        	if (clientInfo != null) 
						if (message.announcer == null || !clientInfo.id.equals(message.announcer)) {
							try {
								clientInfo.worker.addMessage(message);
							} catch (Exception e) {
								// Any delivery exception treats the client as gone and removes its
								// session.
								loseClient(clientInfo);
							}
		        	}
		        }
			}
		}
	}

	/*thread regular check*/
	private class ThreadRugularTaskChecker extends DaemonThread{
		/**
		 * Starts at 0, so a first run during hour 0 does not count as midnight passing.
		 */
		private int lastHour = 0;
		public ThreadRugularTaskChecker(){
			super(SysParam.ThreadConfig.THREAD_RegularTaskChecker);
		}
		@Override
		protected void runTask() throws Exception{
			try{
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				//check server valide date 
				ServerFrame.getLicense().checkServerValidDate();
				//announce agent alarm events
				announceAgentAlarmEvents();
				//regular task once the day rolls over
				if(hour==0&&hour<lastHour){
					checkSystemHistory();
					checkSystemBackup();
				}
				if(hour!=lastHour){
					lastHour = hour;
				}
			}catch(Exception e){Debugger.print(e);}
		}
		/**
		 * Does nothing unless backupAuto is nonzero. Rule 1 backs up daily, rule 2 when Calendar's
		 * DAY_OF_WEEK is 2 (Calendar.MONDAY), and rule 3 on the first day of the month; any other
		 * rule value never backs up. The backup runs on its own thread so the checker is not
		 * blocked.
		 */
		private void checkSystemBackup() {
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			int wday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			String sqlstr = DbSql.getSysProperty("backupAuto");
			String[][] result = ServerFrame.getDbDriver().dbQuery(sqlstr,false);
			if(result==null||result.length==0) return;
			boolean isAuto = Integer.parseInt(result[0][0])==0 ? false : true;
			if(!isAuto) return;
			
			sqlstr = DbSql.getSysProperty("backupRule");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr,false);
			if(result==null||result.length==0) return;
			int rule = Integer.parseInt(result[0][0]);
			boolean doBackup = false;
			switch(rule){
			case 1:
				doBackup = true;
				break;
			case 2:
				if(wday==2) doBackup = true;
				break;
			case 3:
				if(day==1) doBackup = true;
				break;
			}
			if(doBackup) new ThreadDbBackup().start();
		}
		/**
		 * Rows older than the cutoff are deleted from five log tables, then old PM parameter logs,
		 * then the database is compressed. Old HTML history files are removed afterwards unless
		 * historyPeriodFile is 0. A missing setting row ends the method early.
		 */
		private void checkSystemHistory() {
			String sqlstr = DbSql.getSysProperty("historyPeriodRecord");
			String[][] result = ServerFrame.getDbDriver().dbQuery(sqlstr,false);
			if(result==null||result.length==0) return;
			int recordMonth = Integer.parseInt(result[0][0]);
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -recordMonth);
			// The fixed time text makes the cutoff midnight of the day recordMonth months back.
			// With recordMonth 3, rows stamped before the start of that day are deleted.
			String timeOver = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(cal.getTime());
			
			//clear tables in db
			String[][] historyLogs = new String[][]
	           {{"clientLog",DbSql.ClientLog_timestamp.dbName},
				{"clientAction",DbSql.ClientAction_timestamp.dbName},
				{"alarmLog",DbSql.AlarmLog_time_begin.dbName},
				{"trapLog",DbSql.TrapLog_time.dbName},
				{"pmLog",DbSql.PmLog_time.dbName}};
			sqlstr = "";
			for(String[] historyLog:historyLogs){
				// Each statement ends with "; " so all five deletes go to the database in one
				// dbExecute call.
				sqlstr+="DELETE FROM "+historyLog[0]+" WHERE "+historyLog[1]+"<'"+timeOver+"'; ";
			}
			ServerFrame.getDbDriver().dbExecute(sqlstr);
			ServerFrame.getDbDriver().deletePmParameterLogByTime(timeOver);
			ServerFrame.getDbDriver().doDbCompression();
			
			//clear history files
			sqlstr = DbSql.getSysProperty("historyPeriodFile");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr,false);
			if(result==null||result.length==0) return;
			int fileMonth = Integer.parseInt(result[0][0]);
			if(fileMonth==0) return;
			
			cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -fileMonth);
			// The cutoff is a yyyyMM number, so it compares against file name dates as plain
			// integers.
			int fileDateOver = Integer.parseInt(new SimpleDateFormat("yyyyMM").format(cal.getTime()));
			for(String[] histroyLog:historyLogs){
				File dir = new File("history"+
									File.separator+histroyLog[0]);
				if(!dir.isDirectory()) continue;
				for(File fileHistory:dir.listFiles()){
					String filename = fileHistory.getName();
					if(filename.endsWith(".html")&&filename.contains("_")){
						try{
							// Takes the text between the first underscore and the first dot as the
							// file's yyyyMM date. A file is deleted when that number is below the
							// cutoff, and a name that does not parse is logged and skipped.
							String filenameDate = filename.substring(filename.indexOf("_")+1, filename.indexOf("."));
							int fileDate = Integer.parseInt(filenameDate);
							if(fileDate<fileDateOver) fileHistory.delete();
						}catch(Exception e){Debugger.print(e);}
					}
				}
			}
		}
		
		/**
		 * Names itself on entry so the backup thread can be identified while it runs.
		 */
		private class ThreadDbBackup extends Thread{
			@Override
			public void run(){
				setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
				ServerFrame.getDbDriver().dbBackup();
			}
		}
	}

	@Override
	public EmsManager_I getEmsManager(String username,String password){
		ServerFrame.getFrame_2().printTime("User <"+username+"> tries to login... ");
		
		/*check clientNum*/
		if(hmClients.size() >= ServerFrame.getLicense().getClientNum()){
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println("	"+Language.Msg126);
			return null;
		}		
		
		/*check license validDate*/
		boolean isEvaluation = ServerFrame.getLicense().isEvaluation();
		if(ServerFrame.getLicense().isValidDateExpired()){
			ServerFrame.getFrame_2().println("Failed.");
			if(isEvaluation) ServerFrame.getFrame_2().println("	"+Language.Msg121);
			else ServerFrame.getFrame_2().println("	"+Language.Msg122);
			return null;
		}
		/*check dbConnection*/
		if(!ServerFrame.getDbDriver().isDbAlive()){
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println("	"+Language.Msg123);
			return null;
		}
		/*auth user*/
		boolean[] funcBits = ServerFrame.getDbDriver().getAuthUserRoleFuncBitBooleans(username,Encoder.getDecryption(password));
		if(funcBits==null){
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println("	"+Language.Msg124);
			return null;
		}
		
		ServerFrame.getFrame_2().println("OK.");
		
		return emsManager;
	} 
}
