package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.rrd4j.core.Util;

/**
 * OIDMonitor in the NMS Server is responsible to gather data through SNMP from the OIDs 
 * defined in the monitor profiles and to send the polled values as event notification 
 * to the clients.
 */
public class OIDMonitor {
	
	private final List<NMSAgentImpl> vtAgents = Collections.synchronizedList(new Vector<NMSAgentImpl>());
	private HashMap<Integer, Integer> hmAgentTimeout = new HashMap<Integer, Integer>();	
	
	// Other types of variable
	private Vector<String> vtMonitorID = new Vector<String>();	
	/**
	 * Indexed by profile id minus one; the array is grown when a larger profile id appears.
	 */
	private ThreadMonitorPoller[] threadMonitorPollers = new ThreadMonitorPoller[10];
	private String[][] tableData;
	
	/**
	 * Start the main thread OIDMonitor in the NMS server.
	 */
	public void startThread() {
		this.resetMonitor();
	}
	
	/**
	 * Stop all associated threads inside OIDMonitor from running.
	 */
	public void stopThread() {
		for (int i = 0; i < this.threadMonitorPollers.length; i++) {
			ThreadMonitorPoller poller = this.threadMonitorPollers[i];
			if (poller != null) {
				poller.stopThread();
				this.threadMonitorPollers[i] = null;
			}
		}
	}
	
	/**
	 * Query then get data from database and then store them in the tableData object property
	 */
	private void updateTableData() {
		String query = "SELECT id, profile_id, interval, agent_id, oidNum, oidName FROM oidMonitor";
		// The first row of the result is skipped by every reader of tableData, so it is treated as
		// a header row.
		String[][] result = ServerFrame.getDbDriver().dbQuery(query);
		if (result == null) {
			this.tableData = new String[0][0];
		} else {
			this.tableData = result;
		}
		
	}
	
	/**
	 * Read database and get a list of unique profiles to loop through. 
	 * Each object of ThreadMonitorPoller, which is associated with a profile, is responsible 
	 * to gather data from a list of OIDs defined in the profile.
	 */
	public void resetMonitor(){
		// Must run before the pollers are built, because each DbMonitorData reads tableData while
		// it is constructed.
		this.updateTableData();
		
		synchronized(vtMonitorID){
			vtMonitorID.clear();
			
			// getting monitor profile ids of which agents to be polled
			String query = "SELECT DISTINCT profile_id FROM oidMonitor";
			String[][] result = ServerFrame.getDbDriver().dbQuery(query);
			// With no result the old pollers keep running, since the stop loop below is never
			// reached.
			if (result == null)
				return;
			
			
			// add monitor profile ids to vector for looping
			for(int i = 1; i < result.length; i++) {
				vtMonitorID.add(result[i][0]);
			}
		}
		
		// Going to stop if there exists threadMonitorPoller elements.
		for (int i = 0; i < threadMonitorPollers.length; i++) {
			if(threadMonitorPollers[i] != null){
				// stop all threads in threadMonitorPoller array to make them available for re-use
				threadMonitorPollers[i].stopThread();
				this.threadMonitorPollers[i] = null;
			}
		}
		
		// Create new threadMonitorPoller elements.
		for(String ele : vtMonitorID) {
			// Profile ids must be numeric; any other value throws NumberFormatException here.
			int id = Integer.parseInt(ele);
			ThreadMonitorPoller poller = new ThreadMonitorPoller(SysParam.ThreadConfig.THREAD_OIDMonitorPoller.name() + "-" + id);
			poller.setParam(new DbMonitorData(id));
			if (id > threadMonitorPollers.length) {
				threadMonitorPollers = Arrays.copyOf(threadMonitorPollers, id);
			}
			// A profile id below 1 throws ArrayIndexOutOfBoundsException before its poller
			// thread is started.
			threadMonitorPollers[id-1] = poller; // Profile ids start from 1, while the array starts from 0.
			poller.start();
		}
	}
	
	/**
	 * Add agent to list vtAgents
	 * 
	 * @param agent the agent to add.
	 */
	public void addAgent(NMSAgentImpl agent){
		synchronized(vtAgents){
			vtAgents.add(agent);
		}
	}
	
	public void addAgentTimeout(int agentId, int tout) {
		synchronized(hmAgentTimeout) {
			hmAgentTimeout.put(agentId, tout);
		}
	}
	
	public int getAgentTimeout(int agentId) {
		synchronized(hmAgentTimeout) {
			// Unboxing the map value throws NullPointerException for an agent that has no timeout
			// registered.
			return hmAgentTimeout.get(agentId);
		}
	}
	
	/**
	 * Get the agent, which was stored in vtAgents.
	 * 
	 * @param agentDbId agent id in database table.
	 * @return an object of NMSAgentImpl.
	 */
	public NMSAgentImpl getAgent(int agentDbId){
		// Linear scan; the first agent with a matching dbId wins, and null is returned when none
		// matches.
		for(NMSAgentImpl agent : vtAgents){
			if (agent.dbId == agentDbId){
				return agent;
			}
		}
		return null;
	}
	
	/**
	 * The DbMonitorData class is a helper to store each combination of agent and 
	 * a list of all associated OIDs (with the OID and its database id)
	 * from the database table into a HashMap object.
	 * 
	 * HashMap hmAgentOIDs is the data structure to hold (key, value), where key = agent id 
	 * and value = OIDs. 
	 */
	private class DbMonitorData{
		private String monitorId;
		private String interval;
		private HashMap<Integer, Vector<DbIdOID>> hmAgentOIDs = new HashMap<Integer, Vector<DbIdOID>>();
		
		public DbMonitorData(int monId){
			// convert passed integer param to string
			this.monitorId = Integer.toString(monId);
			this.init();
		}
		
		private void init(){
			// temporary storage for DBId and OID
			Vector<DbIdOID> value; 
			
			// Every matching row overwrites interval, so the interval of the last row for this
			// profile is the one used.
			for(int i = 1; i < tableData.length; i++) {
				// get monitor profile Id
				// and loop through 
				// for each profile - read its id, interval and list of agent_id, which could have multiple OIDs attached
				if (monitorId.equalsIgnoreCase(tableData[i][1])) {
					interval = tableData[i][2]; // get interval
					DbIdOID toBePolled = new DbIdOID(tableData[i][0], tableData[i][4]); // read DB id and OID
					// Rows for the same agent are grouped under one key and keep their table
					// order.
					int agtId = Integer.parseInt(tableData[i][3]); // get agent id
					
					// read value from hmAgentOIDs (HashMap) then cache to value 
					value = hmAgentOIDs.get(agtId);
					
					// for a new agent id, value might be null
					if(value == null) {
						value = new Vector<DbIdOID>();
					}
					
					// add struct with oid and dbId to vector, just created for new agent id
					// or get the vector and add to the end of it before write back to value again
					value.add(toBePolled);
					
					// put again to list hmAgentOIDs
					hmAgentOIDs.put(agtId, value);
				}
			}
		}
	}	
	
	/**
	 * The DbIdOID class is a struct to store the database id and the OID of a monitored entry.
	 */
	private class DbIdOID{
		private String dbId;
		private String OID;
		
		public DbIdOID(String id, String oid){
			this.dbId = id;
			this.OID = oid;
		}
	}
	
	/**
	 * ThreadMonitorPoller will be continuously execute periodically based on variable interval
	 * for gathering data from associated host agents belonging to a profile ID as well as 
	 * its OIDs.
	 */
	private class ThreadMonitorPoller extends Thread{
		protected boolean isThreadEnabled = true;
		private SnmpTarget snmpTarget;
		private final int maxNumRows = 100000;
		private int interval;
		private int monId = -1; // profile id
		private NMSAgentImpl agent;
		private HashMap<Integer,Vector<DbIdOID>> hmGetList = new HashMap<Integer, Vector<DbIdOID>>();

		/**
		 * Constructor
		 * 
		 * @param name of a ThreadMonitorPoller.
		 */
		public ThreadMonitorPoller(String name){
			this.setName(name);
			this.init();
		}
		
		/**
		 * SetUp a SNMPTarget object: MIB path, max number of rows
		 */
		private void init(){
			this.snmpTarget = new SnmpTarget();
			this.snmpTarget.setMibPath(NMSAgentImpl.MIBPATH_SEARCH);
			this.snmpTarget.setMaxNumRows(this.maxNumRows);
		}
		
		/**
		 * Setup data (profile's monitor id, interval and list of host agents and its correlated Object ID
		 * 
		 * @param data DbMonitorData object of the profile
		 */
		public void setParam(DbMonitorData data){
			this.monId = Integer.parseInt(data.monitorId);
			// A profile with no rows leaves interval null, and parseInt then throws here.
			this.interval = Integer.parseInt(data.interval);
			this.hmGetList = data.hmAgentOIDs;
		}
		
		/**
		 * Main operation of the class, such as: poll agents and their OIDs, 
		 * send notification to GUI.
		 */
		@Override
		public void run() {
			while(this.isThreadEnabled){
				try {
					doAgentPolling();
					// The interval is in seconds; an interval of 30 sleeps 30000 ms between
					// rounds.
					sleep(this.interval * 1000);
				} catch (Exception e) {
					Debugger.print(e);
					String errorMsg = "OID Monitor poll agent failed!";
					UIMessage.printServerErrorMsg(errorMsg);
				}
			}
			Debugger.printThread("stop poll agents.");
		}
		
		/**
		 * Poll each agent defined in the database to get the result of OID inside it
		 */
		private void doAgentPolling(){
			// One timestamp is shared by every event of this polling round.
			int tStamp = (int)Util.getTime();
			Vector<NMSMibPropImpl> vtPollBack = null;
			Vector<NMSOIDMonitoredEventImpl> vtMibPropChangedEvents = new Vector<NMSOIDMonitoredEventImpl>();
			
			try {
				// loop through list of agents and its OIDs to get agent ID and list of OIDs
				Iterator<Integer> keySetIterator = hmGetList.keySet().iterator();
				
				// going through each agent for its OIDs
				while(keySetIterator.hasNext()) {
					Integer key = keySetIterator.next();
					// Stored in a field because findOIDName reads this.agent while it resolves
					// names.
					agent = getAgent(key);
					vtPollBack = new Vector<NMSMibPropImpl>();
					
					// condition to check validity of the retrieved agent
					if (agent !=  null && agent.deviceType != 0){
						vtPollBack = this.pollAgent(agent, hmGetList.get(key)); // get result
						for(NMSMibPropImpl prop : vtPollBack){
							NMSOIDMonitoredEventImpl evt = new NMSOIDMonitoredEventImpl(prop.oid, prop.oidName, prop.newValue, tStamp);
							evt.profileId = monId;
							evt.interval = interval;
							evt.agentName = agent.name;
							// The description field carries the row id that getAgentConfig put
							// there from DbIdOID.dbId.
							evt.dbId = Integer.parseInt(prop.description);
							vtMibPropChangedEvents.add(evt);	
						}
					}
					vtPollBack = null;
				}
				NMSOIDMonitoredEventImpl[] events = new NMSOIDMonitoredEventImpl[vtMibPropChangedEvents.size()];
				vtMibPropChangedEvents.toArray(events);
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitor_PROPERTY_CHANGED, events);				
				// A message is sent every round, even when it carries no events.
				ServerFrame.getBorker().newMessage(message);
				
			} catch (Exception e) {
				Debugger.print(e);
				String errorMsg = "Agent <"+agent.name+"> type "+agent.deviceType+", snmp polling failed!";
				UIMessage.printServerErrorMsg(errorMsg);
			}
			vtMibPropChangedEvents = null;
			agent = null;
		}
		
		/**
		 * Poll each agent to get the result of each OID it contains
		 * 
		 * @param agent NMSAgentImpl object
		 * @param oidList list of OIDs in the agent  
		 * @return Vector<NMSMibPropImpl> list of OID-names and their values
		 * @throws Exception
		 */
		private Vector<NMSMibPropImpl> pollAgent(NMSAgentImpl agent, Vector<DbIdOID> oidList) throws Exception{
			return this.getAgentConfig(agent, oidList); 
		}
		
		/**
		 * Poll an agent using snmp get for each oid, then get related oid names and its values
		 * @param agent the NMSAgentImpl object, which contains information of an agent.
		 * @param oidList list of OIDs to poll
		 * @return Vector<NMSMibPropImpl> list of OIDs
		 */
		private Vector<NMSMibPropImpl> getAgentConfig(NMSAgentImpl agent, Vector<DbIdOID> oidList){
			SnmpVarBind[] pollBackOid;
			String name;
			NMSMibPropImpl prop;
			Vector<NMSMibPropImpl> vtPollBackOids = new Vector<NMSMibPropImpl>();
			
			this.snmpTarget.setTargetHost(agent.ipAddress);
			this.snmpTarget.setTargetPort(agent.snmpPort);
			this.snmpTarget.setCommunity(agent.readCommunity);
			this.snmpTarget.setTimeout(getAgentTimeout(agent.dbId));
			
			// loop through list of oid arrived
			for(DbIdOID ele: oidList) {
				this.snmpTarget.setObjectID(ele.OID);
				pollBackOid = this.snmpTarget.snmpGetVariableBindings();
				
				name = findOIDName(ele.OID);
				prop = new NMSMibPropImpl();
				prop.oid = ele.OID;
				prop.oidName = name;
				// NaN stays as the value when the agent reports an error or returns no bindings.
				prop.newValue = "NaN";
				prop.description = ele.dbId;
				// Only the first returned binding is used.
				if((!this.snmpTarget.getErrorString().startsWith("Error:")) && (pollBackOid != null && pollBackOid.length > 0)){
					prop.newValue = pollBackOid[0].getVariable().toString();
				}
				vtPollBackOids.add(prop);
			}
			return vtPollBackOids;
		}
		
		/**
		 * Find name of OID by looking up the agent's template MIB properties for
		 * the longest known prefix of the OID
		 * 
		 * @param oidNumber OID
		 * @return String OID name
		 */
		private String findOIDName(String oidNumber){
			String oidPrefix = oidNumber;
			String oidIndex;
			NMSMibPropImpl templateMibProp;
			
			while(true){
				// The search stops at the enterprises subtree or the OID root and returns an empty
				// name when no template prefix matches.
				if (!oidPrefix.equals(".1.3.6.1.4.1") && oidPrefix.lastIndexOf(".") > 0){
					oidPrefix = oidPrefix.substring(0, oidPrefix.lastIndexOf("."));
					// The index is the part cut off from the OID; for .1.3.6.1.4.1.9.1.5 with a
					// template at .1.3.6.1.4.1.9.1 the name gets .5 appended.
					oidIndex = oidNumber.replace(oidPrefix, "");
					
					templateMibProp = this.agent.getTemplateMibProp(oidPrefix);
					if (templateMibProp == null)continue;
					
					return templateMibProp.oidName + oidIndex;
				}else{
					return "";
				}
			}
		}
		
		/**
		 * Stop the threadMonitorPoller.
		 */
		public void stopThread(){
			// The thread exits only after its current poll and sleep have finished.
			this.isThreadEnabled = false;
		}
	}
}
