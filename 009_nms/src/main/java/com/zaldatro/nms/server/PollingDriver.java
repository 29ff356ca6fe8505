/*
 * Polls a set of device agents over SNMP with a fixed pool of worker threads, and also applies
 * one-off SNMP configuration changes. Agents live in a synchronized set ordered by IP address.
 * Each ThreadPoll waits on that set's monitor until getPollingAgent hands it an agent no other
 * worker holds. It then sleeps the interval, checks the connection, walks every OID in the device
 * type's walk list, feeds the results to the agent, and writes performance records. After a
 * regular poll a worker may also take one due entry from the urgent queue, which addUrgentAgent
 * fills with three delayed re-polls. Walk lists are cached per device type in a static map shared
 * by all driver instances, and a worker may replace an agent with a different class when the
 * device reports a changed type.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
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
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UserComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class PollingDriver {
	/**
	 * Passed to setMaxNumRows on every worker's SnmpTarget, capping how many rows a single walk
	 * request can return.
	 */
	public static final int SNMP_MAXROW = 100000;	// max row of one walk
	
	private final int id;	// db_id (readonly)
	private final int interval;
	private final int timeout;
	/**
	 * Round-robin cursor into the agent array, advanced by getPollingAgent while tsAgents is
	 * locked and wrapped back to 0 once it passes the end.
	 */
	private int index;
	
	/**
	 * Membership is decided by the IP comparator, so an agent whose address compares equal to one
	 * already present is not added, and contains or remove match any agent with that address. The
	 * set's monitor is also the wait/notify point for idle workers.
	 */
	private final Set<NMSAgentImpl> tsAgents = Collections.synchronizedSet(new TreeSet<NMSAgentImpl>(
			new Comparator<NMSAgentImpl>() {
				@Override
				public int compare(NMSAgentImpl o1, NMSAgentImpl o2) {
					return UserComparator.compareIpAddress(o1.ipAddress, o2.ipAddress);
				}
			}));

	/**
	 * Pending re-polls, each holding an agent, the time it was queued and a delay in minutes.
	 */
	private final List<UrgentQueueItem> lsUrgentQueue = Collections.synchronizedList(new ArrayList<UrgentQueueItem>());
	
	private final ThreadPoll[] pollers;
	/**
	 * Keyed by device type and filled lazily by addAgent or pollAgent the first time a type is
	 * seen; stop clears it.
	 */
	private static final HashMap<Integer, String[]> hmWalkLists = new HashMap<>();

	/**
	 * One ThreadPoll per configured thread is started at once, so workers are already waiting on
	 * tsAgents before any agent is added. With data.thread at 0 no agent is ever polled.
	 */
	public PollingDriver(DbData.DbDataAgentDriver data){
		id = data.dbId;
		interval = data.interval;
		timeout = data.timeout;
		
		pollers = new ThreadPoll[data.thread];
		for (int i=0; i<pollers.length; i++){
			pollers[i] = new ThreadPoll(i);
			pollers[i].start();
		}
	}
	public int getId(){ return id; }
	public int getTimeout(){ return timeout; }
	
	/**
	 * An agent whose type has no cached walk list and whose getMibWalkList returns null is not
	 * added. After adding, notify wakes one waiting worker so it can claim the new agent.
	 */
	public void addAgent(NMSAgentImpl agent){
		if (hmWalkLists.get(agent.deviceType)==null){
			String[] list = agent.getMibWalkList();
			if (list==null)
				return;
			hmWalkLists.put(agent.deviceType, list);
		}
		
		agent.clearAgentInventoryDBRows();
				
		synchronized(tsAgents){
			tsAgents.add(agent);
			tsAgents.notify();
		}
	}
	/**
	 * Also drops every queued urgent entry for the agent; i is decremented after each removal so
	 * the element shifted into slot i is still checked.
	 */
	public void removeAgent(NMSAgentImpl agent){
		tsAgents.remove(agent);
		
		synchronized (lsUrgentQueue){
			for (int i=0; i<lsUrgentQueue.size(); i++){
				if (lsUrgentQueue.get(i).agent.equals(agent)){
					lsUrgentQueue.remove(i);
					i--;
				}
			}
		}
	}
	/**
	 * Unlike stop, this leaves the walk-list cache intact and the workers running.
	 */
	public void removeAgents(){
		tsAgents.clear();
		lsUrgentQueue.clear();
	}
	
	/**
	 * Replaces any earlier entries for the agent with three fresh ones, due 0, 2 and 5 minutes
	 * from now. The delays are minutes because getUrgentPollingAgent multiplies them by 60*1000
	 * before comparing them with elapsed milliseconds.
	 */
	public void addUrgentAgent(NMSAgentImpl agent){
		synchronized (lsUrgentQueue){
			for (int i=0; i<lsUrgentQueue.size(); i++){
				UrgentQueueItem item = lsUrgentQueue.get(i);
				if (item.agent.equals(agent)){
					lsUrgentQueue.remove(i);
					i--;
				}
			}
			
			lsUrgentQueue.add(new UrgentQueueItem(agent, 0));
			lsUrgentQueue.add(new UrgentQueueItem(agent, 2));
			lsUrgentQueue.add(new UrgentQueueItem(agent, 5));
		}
	}
	
	/**
	 * Linear scan by database id; returns null when no agent matches.
	 */
	public NMSAgentImpl getAgent(int id){
		for (NMSAgentImpl agent : tsAgents){
			if (agent.dbId==id)
				return agent;
		}
		return null;
	}
	public NMSAgentImpl[] getAgents(){
		return tsAgents.toArray(new NMSAgentImpl[0]);
	}

	/**
	 * True when some worker's agent field currently holds this agent; workers clear that field at
	 * the end of poll.
	 */
	private boolean isInPolling(NMSAgentImpl agent){
		for (ThreadPoll poller : pollers){
			if (agent.equals(poller.agent))
				return true;
		}
		return false;
	}
	/**
	 * Tries each agent at most once, starting from index. For example, with three agents and index
	 * 2 it checks 2, 0, 1. Returns null when all agents are busy or the set is empty. run assigns
	 * the result while still holding tsAgents, so the next caller's isInPolling check sees that
	 * agent as busy.
	 */
	private NMSAgentImpl getPollingAgent() throws Exception{
		synchronized(tsAgents){
			NMSAgentImpl[] agents = tsAgents.toArray(new NMSAgentImpl[0]);
			for (int i=0; i<agents.length; i++){
				if (index>=agents.length)
					index=0;
				NMSAgentImpl agent = agents[index++];
				if (!isInPolling(agent))
					return agent;
			}
			return null;
		}
	}
	/**
	 * Returns and removes the first queued entry whose agent is idle and whose delay has passed.
	 * For example, an entry with delay 2 becomes eligible once more than 120000 ms have elapsed
	 * since it was queued.
	 */
	private NMSAgentImpl getUrgentPollingAgent(){
		synchronized(tsAgents){
			synchronized (lsUrgentQueue){
				for (int i=0; i<lsUrgentQueue.size(); i++){
					UrgentQueueItem item = lsUrgentQueue.get(i);
					if (!isInPolling(item.agent) && System.currentTimeMillis()-item.timestamp>item.delay*60*1000){
						lsUrgentQueue.remove(i--);
						return item.agent;
					}
				}
			}
			return null;
		}
	}
	
	/**
	 * Shared state is cleared before the interrupts, so a worker that wakes finds nothing to poll.
	 * Interrupted workers leave run through its InterruptedException handler, and the final notify
	 * wakes one worker still waiting on tsAgents.
	 */
	public void stop(){
		hmWalkLists.clear();
		tsAgents.clear();
		lsUrgentQueue.clear();
		
		for (ThreadPoll poller : pollers)
			poller.interrupt();
		synchronized(tsAgents){
			tsAgents.notify();
		}
	}

	/**
	 * Runs on its own thread so the caller is not blocked. For each property it reads the current
	 * value, sets the new one, reads it back and reports the outcome to the broker, then logs the
	 * change to syslog, the config-param log and a system event. A failing step posts
	 * SERVER_SNMPSET_FAILED and moves on to the next property. A property the agent does not know
	 * fails without any SNMP traffic.
	 */
	public void setAgentConfig(final NMSAgentImpl agent, final NMSMibProp[] mibProps, final String username){
		new Thread(SysParam.ThreadConfig.THREAD_SetSnmpValue.name()){
			@Override
			public void run(){
				SnmpTarget snmpTarget = new SnmpTarget();
				for (NMSMibProp prop : mibProps){
					String oidNum = prop.oid;
					String oidValue = prop.newValue;
					String oidName = prop.oidName;
					NMSMibPropImpl mibProp = agent.getMibProperty(oidNum);
					
					if(mibProp == null){
						NMSEvent[] elements = new NMSEvent[1];
						elements[0]=new NMSSystemEventImpl(0,oidName,"");
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
						ServerFrame.getBroker().newMessage(message);
						continue;
					}

					// Reapplying the timeout on every iteration undoes the longer LoadFirmware
					// timeout left over from an earlier property.
					snmpTarget.setTargetHost(agent.ipAddress);
					snmpTarget.setTargetPort(agent.snmpPort);
					snmpTarget.setCommunity(agent.readCommunity);
					snmpTarget.setWriteCommunity(agent.writeCommunity);
					snmpTarget.setTimeout(timeout);
					snmpTarget.setObjectID(oidNum);
					// This get supplies the old value for the log message, and a null reply stops
					// this property before anything is written.
					SnmpVarBind[] varBinds = snmpTarget.snmpGetVariableBindings();
					if (varBinds==null){
						NMSEvent[] elements = new NMSEvent[1];
						elements[0]=new NMSSystemEventImpl(0,oidName,"");
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
						ServerFrame.getBroker().newMessage(message);
						continue;
					}
					/*
					 * workaround for firmware loading: use a longer timeout, 20s.
					 */
					String oidNameToSet = agent.getMibProperty(oidNum).oidName;
					if (oidNameToSet!=null && oidNameToSet.contains("LoadFirmware"))
						snmpTarget.setTimeout(20);

					String oldValue = agent.translateSnmpValue(varBinds[0]);
					try {
						// A null reply from snmpSet is turned into an exception carrying the
						// target's error string, so both failure paths share the report below.
						if (snmpTarget.snmpSet(agent.translateSnmpSetValue(oidNum, oidValue)) == null)
							throw new Exception(snmpTarget.getErrorString());
					} catch (Exception e) {
						e.printStackTrace();
						NMSEvent[] elements = new NMSEvent[1];
						elements[0]=new NMSSystemEventImpl(0,oidName,"");
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
						ServerFrame.getBroker().newMessage(message);
						continue;
					}
					/*
					 *  for these oids a failed get after the set is not an error
					 */
					boolean booSetSuccessGetFailed = false;
					// An iDeletePeerMEPID set is treated as a deletion: the reported value is the
					// raw newValue rather than getValueString, and mibProp.setValue is skipped.
					boolean booMibDeleted = false;
					if (oidNameToSet!= null) {

						if (oidNameToSet.contains("loopbackTestStart"))
							booSetSuccessGetFailed = true;
						else if (oidNameToSet.contains("iDeletePeerMEPID"))  {
							booSetSuccessGetFailed = true;
							booMibDeleted = true;
						}
					}

					varBinds = snmpTarget.snmpGetVariableBindings();

					if ((varBinds==null) &&
						 (!booSetSuccessGetFailed)){
						NMSEvent[] elements = new NMSEvent[1];
						elements[0]=new NMSSystemEventImpl(0,oidName,"");
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
						ServerFrame.getBroker().newMessage(message);
						continue;
					}

					// newValue is "0" whenever booSetSuccessGetFailed is set, even if the
					// read-back did return data.
					String newValue = "";
					if (booSetSuccessGetFailed)
						newValue = "0";
					else
						newValue = agent.translateSnmpValue(varBinds[0]);

					NMSEvent[] elements = new NMSEvent[1];
					elements[0] = new NMSSystemEventImpl(0, oidName, (booMibDeleted ? newValue : mibProp.getValueString(newValue)));
					NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_SUCCEED, agent, elements);
					ServerFrame.getBroker().newMessage(message);
					
					if (!booMibDeleted){
						// Alarms are re-checked and urgent re-polls scheduled only when setValue
						// returns true; for a deletion this always happens.
						if (mibProp.setValue(newValue, 2)){
							agent.checkAlarmEvent();
							addUrgentAgent(agent);
						}
					}
					else if(booMibDeleted)	{
						agent.checkAlarmEvent();
						addUrgentAgent(agent);
					}

					// Shows the old value translated through the property next to the requested
					// value as the user entered it, for example "[ name ]: old --> new".
					String actionMsg = new StringBuilder("[ ")
							.append(oidName)
							.append(" ]: ")
							.append(mibProp.getValueString(oldValue))
							.append(" --> ")
							.append(oidValue).toString();
					String syslogMsg = new StringBuilder(String.valueOf(agent.name))
							.append(", User ")
							.append(username)
							.append(" configure ")
							.append(actionMsg).toString();
					ServerFrame.getBroker().sendSyslogEvent(syslogMsg, ThreadEventSender.Type.SYSLOG_CONFIGPARAM);
					ServerFrame.getDbDriver().addLog_ConfigParam(username,agent.dbId,actionMsg);
					
					/*
					 * for add syslog (for add system_event table of database)
					 */
					NMSEvent[] sysEvents = new NMSEvent[1];
					// value and key are overwritten after construction, so this event carries the
					// action text and the agent's IP address.
					sysEvents[0]= new NMSSystemEventImpl(0, oidName, mibProp.getValueString(newValue));
					((NMSSystemEventImpl) sysEvents[0]).value = actionMsg;
					((NMSSystemEventImpl) sysEvents[0]).key = agent.ipAddress;
					NMSMessageImpl sysmsg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_SUCCEED_SEND_SYSLOG,agent,sysEvents);
					ServerFrame.getBroker().newMessage(sysmsg);
				}
			}
		}.start();
	}
	
	/**
	 * The timestamp is taken at construction, so each delay counts from the moment addUrgentAgent
	 * ran.
	 */
	private class UrgentQueueItem{
		private NMSAgentImpl agent;
		private long timestamp;
		private int delay;
		public UrgentQueueItem(NMSAgentImpl agent, int delay){
			this.agent = agent;
			this.timestamp = System.currentTimeMillis();
			this.delay = delay;
		}
	}

	/**
	 * Each worker owns its SnmpTarget and its current agent. agent is non-null only while a poll
	 * is in progress, and isInPolling relies on that.
	 */
	private class ThreadPoll extends TaskThread {
		/**
		 * A request that gets no reply is retried SNMP_RETRY times, four attempts in all, and
		 * retry counts the extra attempts for the log.
		 */
		private static final int SNMP_RETRY = 3;	// retry times
		
		private int retry;
		private final SnmpTarget snmpTarget = new SnmpTarget();
		private NMSAgentImpl agent;
		
		public ThreadPoll(int index){
			super();
			setName(String.format("%s-%s", getClass().getSimpleName(), index+1));
			snmpTarget.setMaxNumRows(SNMP_MAXROW);
		}
		
		@Override
		public void run(){
			// A worker claims an agent before sleeping, so the agent stays marked busy for the
			// whole interval and the poll. Interruption during the wait or a sleep ends the
			// thread, while any other exception is printed and the loop continues.
			while(enabled){
				try{
					synchronized(tsAgents){
						while((agent = getPollingAgent())==null){
							if(!enabled) return ;
							tsAgents.wait();
						}
					}
					sleep(1000 * interval);
					poll();
					// At most one urgent item is taken per cycle, and it is also preceded by a
					// full interval sleep.
					if ((agent = getUrgentPollingAgent())!=null){
						sleep(1000 * interval);
						poll();
					}
				}
				catch(InterruptedException e){
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Inventory and PM updates run even when pollAgent returned early after a failed check.
		 * Clearing agent afterwards frees it for other workers.
		 */
		private void poll(){
			pollAgent();
			agent.updateInventoryInfo();
			updatePM();
			agent = null;
		}
		
		private void pollAgent(){
			ServerFrame.getBroker().getViewPoller().getList(agent.dbId);
			long time1 = System.currentTimeMillis();
			
			// The SnmpTarget version number is agent.version minus one; getMibValues treats
			// version 1 as the one that uses bulk requests.
			snmpTarget.setSnmpVersion(agent.version - 1);
			snmpTarget.setTargetHost(agent.ipAddress);
			snmpTarget.setTargetPort(agent.snmpPort);
			snmpTarget.setCommunity(agent.readCommunity);
			snmpTarget.setMaxRepetitions(agent.repetition);
			snmpTarget.setTimeout(timeout);
			
			// retry is reset once per poll and accumulates across the connection check and every
			// walk, so the success message shows the total.
			retry = 0;
			if (!checkConnection())
				return ;
			
			ArrayList<SnmpVarBind> lsVarBinds = new ArrayList<SnmpVarBind>();
			String[] walkList = hmWalkLists.get(agent.deviceType);
			if (walkList==null){
				walkList = agent.getMibWalkList();
				if (walkList==null)
					return ;
				hmWalkLists.put(agent.deviceType, walkList);
			}
			// Any OID whose walk yields nothing aborts the poll and leaves the properties
			// unchanged; getMibValues has already set the error.
			for (String oid : walkList){
				SnmpVarBind[] varbinds = getMibValues(oid);
				if (varbinds==null)
					return ;
				for (SnmpVarBind varbind : varbinds)
					lsVarBinds.add(varbind);
			}
			
			long time2 = (System.currentTimeMillis()-time1)/1000;
			int num1 = agent.getMibPropertiesSize();
			agent.updateMibProperties(lsVarBinds.toArray(new SnmpVarBind[0]), ServerFrame.getBroker().getViewPoller().getList(agent.dbId));
			int num2 = agent.getMibPropertiesSize();
			String msg = null;
			// Compares the property count before and after the update. For example, 120 before and
			// 118 after logs "Poll oid reduced" with "oids:120->118".
			if (num1>num2)
				msg = String.format("Poll oid reduced. %s, retry:%s, time:%s, oids:%s->%s", agent.ipAddress, retry, time2, num1, num2);
			else if (num1==num2)
				msg = String.format("Poll succeeded. %s, retry:%s, time:%s, oids:%s", agent.ipAddress, retry, time2, num2);
			else
				msg = String.format("Poll succeeded. %s, retry:%s, time:%s, oids:%s->%s", agent.ipAddress, retry, time2, num1, num2);
			Debug.printThread(true, msg);
			// Only a complete walk clears the agent's error.
			setError(null);
		}
		
		/**
		 * Null means NONE. Nothing happens when the error is unchanged, so connect and disconnect
		 * notices fire once per transition. A switch between two error kinds leaves the connection
		 * state alone and only updates the error and alarms.
		 */
		private void setError(NMSAgentImpl.ErrorType error){
			if (error==null)
				error = NMSAgentImpl.ErrorType.NONE;
			if (agent.getError()==error)
				return ;

			if (error==NMSAgentImpl.ErrorType.NONE){
				if (!agent.isConnected()){
					agent.setConnected(true);
					ServerFrame.getBroker().sendTrapEvent(agent, ThreadEventSender.Type.TRAP_DEVICE_CONNECT);
					ServerFrame.getBroker().newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, agent));
				}
			}
			else{
				if (agent.isConnected()){
					agent.setConnected(false);
					ServerFrame.getBroker().sendTrapEvent(agent, ThreadEventSender.Type.TRAP_DEVICE_DISCONNECT);

					ServerFrame.getBroker().newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_DISCONNECTED, agent));
					ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.DEVICE_DISCONNECTED, null, null);
				}
			}
			agent.setError(error);
			agent.checkAlarmEvent();
		}
		
		/**
		 * Checked before every SNMP request so retries and walks end early once the worker is
		 * disabled or no agent with this IP is left in tsAgents.
		 */
		public boolean isSkipped(){
			if (!enabled || !tsAgents.contains(agent))
				return true;
			return false;
		}
		
		/**
		 * Reads sysObjectID and, for the check1 device types, a version value under the product
		 * OID; the check2 types instead compare sysObjectID against a sibling type. Returns false,
		 * with the error set, when the device does not answer, reports a missing value or reports
		 * a sysObjectID other than the product OID. It also returns false when a type change has
		 * been detected. Types 0 and 41 accept any sysObjectID.
		 */
		private boolean checkConnection(){
			boolean check1 = false;
			boolean check2 = false;
			switch(agent.deviceType){
			case 42:
			case 45:
				check2 = true;
				break;
			case 72:
			case 73:
			case 75:
			case 76:
			case 77:
				check1 = true;
				break;
			default:
			}
			ArrayList<String> lsOids = new ArrayList<String>();
			lsOids.add(".1.3.6.1.2.1.1.2.0");
			if (check1)
				lsOids.add(agent.getProuctOid()+".10.2.4.0");
			
			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			SnmpVarBind[] varBinds = null;
			for (int i=0; ; i++){
				if (isSkipped())
					return false;
				varBinds = snmpTarget.snmpGetVariableBindings();
				if (varBinds==null){
					if (i!=SNMP_RETRY)
						retry++;
					else
						break;
				}
				else
					break;
			}
			if (varBinds==null){
				// Error code 22 maps to POLLING_TIMEOUT and any other code to POLLING_ERROR.
				setError(snmpTarget.getErrorCode()==22?NMSAgentImpl.ErrorType.POLLING_TIMEOUT:NMSAgentImpl.ErrorType.POLLING_ERROR);
				Debug.printThread(true, "Poll failed. %s, retry:%s", agent.ipAddress, retry);
				return false;
			}
			
			for (SnmpVarBind varBind : varBinds){
				// a NULL value means the property is missing on the device
				if (varBind.getVariable().getType()==5){
					setError(NMSAgentImpl.ErrorType.POLLING_NOPROTPERY);
					Debug.printThread(true, "Poll failed. %s, retry:%s", agent.ipAddress, retry);
					return false;
				}
			}
			
			String sysObjectID = varBinds[0].getVariable().toString();
			// Quotes are stripped from the version before it is compared. After a detected change
			// the agent has been replaced, so this poll stops without setting an error.
			if (check1 && checkChange1(varBinds[1].getVariable().toString().replace("\"", "")))
				return false;
			if (check2 && checkChange2(sysObjectID))
				return false;
			if (!sysObjectID.equals(agent.getProuctOid())){
				switch(agent.deviceType){
				case 0:
				case 41:
					break;
				default:
					setError(NMSAgentImpl.ErrorType.POLLING_WRONGTYPE);
					Debug.printThread(true, "Poll failed. %s, retry:%s", agent.ipAddress, retry);
					return false;
				}
			}
			return true;
		}

		/**
		 * On a mismatch the agent's record is reloaded from the database and the agent is replaced
		 * by its counterpart class. If the record is missing it returns false and polling goes on
		 * with the current agent. The replacement has the same IP, so isSkipped still finds it in
		 * tsAgents.
		 */
		private boolean checkChange1(String version){
			boolean changed = false;
			// The version is compared numerically part by part, so "1.99" sorts below "1.100"; at or
			// above "1.100" the agent must not be a _NoPTP variant, below it it must be one.
			if(compareVersion(version, "1.100")>=0){
				changed = agent.mibName.contains("_NoPTP");
			}
			else{
				changed = !agent.mibName.contains("_NoPTP");
			}
			
			if (changed){
				DbData.DbDataAgent data = ServerFrame.getDbDriver().getPollingDriverAgent(id, agent.dbId);
				if (data==null)
					return false;
				
				removeAgent(agent);
				if (agent instanceof EmsAgentIGS402)
					addAgent(new EmsAgentIGS402_NoPTP(data));
				else if (agent instanceof EmsAgentIGS402_NoPTP)
					addAgent(new EmsAgentIGS402(data));
				else if (agent instanceof EmsAgentIGS404)
					addAgent(new EmsAgentIGS404_NoPTP(data));
				else if (agent instanceof EmsAgentIGS404_NoPTP)
					addAgent(new EmsAgentIGS404(data));
				else if (agent instanceof EmsAgentIGS803)
					addAgent(new EmsAgentIGS803_NoPTP(data));
				else if (agent instanceof EmsAgentIGS803_NoPTP)
					addAgent(new EmsAgentIGS803(data));
				else if (agent instanceof EmsAgentIGS812)
					addAgent(new EmsAgentIGS812_NoPTP(data));
				else if (agent instanceof EmsAgentIGS812_NoPTP)
					addAgent(new EmsAgentIGS812(data));
				ServerFrame.getBroker().newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, agent));
			}
			return changed;
		}
		/**
		 * Parts missing from the shorter version count as 0, so "1.100" equals "1.100.0".
		 */
		private int compareVersion(String v1, String v2){
			String[] a = v1.trim().split("\\.");
			String[] b = v2.trim().split("\\.");
			for (int i = 0; i < Math.max(a.length, b.length); i++){
				int c = Long.compare(versionPart(a, i), versionPart(b, i));
				if (c != 0)
					return c;
			}
			return 0;
		}
		private long versionPart(String[] parts, int i){
			// Keeps the first run of digits after any leading non-digits. For example, "v12b"
			// gives 12 and "abc" gives 0. A digit run too long for a long throws
			// NumberFormatException, which reaches the catch in run.
			String digits = i < parts.length ? parts[i].replaceAll("^\\D*(\\d*).*$", "$1") : "";
			return digits.isEmpty() ? 0 : Long.parseLong(digits);
		}
		/**
		 * Only types 42 and 45 can switch, each to the other when sysObjectID equals the value
		 * checked here. The new type is saved through editAgent before createAgent rebuilds the
		 * agent. If editAgent fails it still returns true, so the poll stops but the old agent
		 * stays.
		 */
		private boolean checkChange2(String oid){
			short type = 0;
			if (agent.deviceType==42){
				if (oid.equals(".1.3.6.1.4.1.4756.106"))
					type = 45;
			}
			else if (agent.deviceType==45){
				if (oid.equals(".1.3.6.1.4.1.4756.100"))
					type = 42;
			}
			
			boolean changed = type!= 0;
			if (changed){
				DbData.DbDataAgent data = ServerFrame.getDbDriver().getPollingDriverAgent(id, agent.dbId);
				if (data==null)
					return false;
				
				data.deviceType = type;
				if (ServerFrame.getDbDriver().editAgent(data)){
					removeAgent(agent);
					addAgent(NMSAgentImpl.createAgent(data));
					ServerFrame.getBroker().newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, agent));
				}
			}
			return changed;
		}
		
		/**
		 * Repeats GETBULK requests on version 1, or GETNEXT requests otherwise, until a returned
		 * OID falls outside the subtree. A request that yields nothing, even after the retries,
		 * discards everything collected so far, so a partial walk is never returned.
		 */
		private SnmpVarBind[] getMibValues(String oid){
			snmpTarget.setObjectID(oid);
			boolean snmpV2 = snmpTarget.getSnmpVersion()==1;
			ArrayList<SnmpVarBind> lsVarBinds = new ArrayList<SnmpVarBind>();
			
			OUTER:for(;;){
				if (isSkipped())
					return null;
				Object result = null;
				for (int i=0; ; i++){
					if (isSkipped())
						return null;
					if (snmpV2)
						result = snmpTarget.snmpGetBulkVariableBindings(); 
					else
						result = snmpTarget.snmpGetNextVariableBindings();
					if (result==null){
						if (i!=SNMP_RETRY)
							retry++;
						else
							break;
					}
					else
						break;
				}
				
				// A bulk reply is a two-dimensional array, and only its first row is used.
				SnmpVarBind[] varBinds = (result==null?null:(snmpV2?((SnmpVarBind[][])result)[0]:((SnmpVarBind[])result)));
				
				if (varBinds==null || varBinds.length==0){
					lsVarBinds.clear();
					break OUTER;
				}
				
				for (SnmpVarBind varBind : varBinds){
					// The trailing dot keeps, for example, a walk of .1.2 from also taking .1.20
					// entries.
					if (!varBind.getObjectID().toString().startsWith(oid+"."))
						break OUTER;
					lsVarBinds.add(varBind);
				}
			}

			// An empty result with error code 0 means the device answered but had nothing under
			// the OID.
			if (lsVarBinds.isEmpty()){
				if (snmpTarget.getErrorCode()==0){
					setError(NMSAgentImpl.ErrorType.POLLING_NOPROTPERY);
				}
				else{
					setError(snmpTarget.getErrorCode()==22?NMSAgentImpl.ErrorType.POLLING_TIMEOUT:NMSAgentImpl.ErrorType.POLLING_ERROR);
				}
				Debug.printThread(true, "Poll failed. %s, retry:%s", agent.ipAddress, retry);
				return null;
			}
			else
				return lsVarBinds.toArray(new SnmpVarBind[0]);
		}
		
		/**
		 * Runs at most once per 15 minutes per agent and skips type 0. The timestamp is stored
		 * before collecting, so even an empty result waits the full period. Records are built from
		 * property values stored by the last walk, and an empty value becomes a "Disconnect",
		 * "RemoteLoss" or "NoData" marker, depending on the type.
		 */
		public void updatePM(){
			if (agent.deviceType==0)
				return ;
			long timestamp = System.currentTimeMillis();
			if (timestamp-agent.getPMTimestamp()<15*60*1000)
				return ;
			agent.setPMTimestamp(timestamp);
			
			Vector<NMSEvent> vtPMRecords = new Vector<NMSEvent>();
			switch (agent.deviceType){
			case 21:
			case 24:
			{
				boolean isUnframeMode = agent.getMibPropertyValue("frame").equalsIgnoreCase("unframe");
				// Remote keys are recorded as "RemoteLoss" when signal loss is on or the frame
				// mode is unframe, unless the value itself is empty.
				boolean isRemoteLoss = agent.getMibPropertyValue("signalLossStatus").equalsIgnoreCase("oN");
				String[] oidETU01A = {"perFirstHistory-ES", "perFirstHistory-UAS", "remote-perFirstHistory-ES", "remote-perFirstHistory-UAS"};
				for (String key : oidETU01A){
					String value = agent.getMibPropertyValue(key);
					if (value.equals(""))
						vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
					else if (key.contains("remote") && (isRemoteLoss || isUnframeMode))
						vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
					else
						vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
				}
				break;
			}

			case 30:
			{
				String[] oidFMUX01A = {
					"local_performance_history_Optical",
					"local_performance_history_P1-ChA",
					"local_performance_history_P2-ChA",
					"local_performance_history_P3-ChA",
					"local_performance_history_P4-ChA",
					"remote_performance_history_Optical",
					"remote_performance_history_P1-ChA",
					"remote_performance_history_P2-ChA",
					"remote_performance_history_P3-ChA",
					"remote_performance_history_P4-ChA",
					};
				// Each non-Optical name yields four keys, with 'A' replaced by A through D (ChA,
				// ChB, ChC, ChD). Optical names set j to 4 so they are recorded once, giving 2 +
				// 8*4 = 34 records.
				for (int i=0; i<oidFMUX01A.length; i++){
					for (int j=0; j<4; j++){
						String key = oidFMUX01A[i];
					    if(key.contains("Optical")) j = 4;
					    else key = key.replace('A', (char)('A'+j));
						
						String value = agent.getMibPropertyValue(key);
						if (value.equals(""))
							vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
						else
							vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
					}
				}
				break;
			}
			case 31:
				// Site 0 is local and uses aggregate index 5; site 1 is remote and uses 29.
				for (int siteId=0; siteId<2; siteId++){
					String siteName = (siteId==0?"local":"remote");
					String siteIndex = "."+(siteId+1);
					int ifAgId = siteId==0?5:29;
					
					String ledPower = agent.getMibPropertyValue("entSystemStatusLedPower" + siteIndex);
					// Only the remote site can be marked lost, which happens when its power LED
					// value is empty.
					boolean isRemoteLoss = siteId==1 && ledPower.equals("");
					String agIndex = "." + ifAgId + ".1";
					// each entry: {oid name, polled value}
					Hashtable<String, String[]> htAggregateOids = new Hashtable<String, String[]>();
					htAggregateOids.put("PCV", new String[]{"entPmAggregateHistoryQuarterPCVs" + agIndex, null});
					htAggregateOids.put("PES", new String[]{"entPmAggregateHistoryQuarterPESs" + agIndex, null});
					htAggregateOids.put("PSES", new String[]{"entPmAggregateHistoryQuarterPSESs" + agIndex, null});
					htAggregateOids.put("PUAS", new String[]{"entPmAggregateHistoryQuarterPUASs" + agIndex, null});
					htAggregateOids.put("LES", new String[]{"entPmAggregateHistoryQuarterLESs" + agIndex, null});
					htAggregateOids.put("LSES", new String[]{"entPmAggregateHistoryQuarterLSESs" + agIndex, null});
					
					boolean isNoData = false;
					// A single empty counter marks the whole group NoData. Hashtable iteration
					// order is unspecified, so some entries may stay null, but they are read only
					// when none is empty.
					for (String[] oidObjects : htAggregateOids.values()){
						oidObjects[1] = agent.getMibPropertyValue(oidObjects[0]);
						if (oidObjects[1].equals("")){
							isNoData = true;
							break;
						}
					}
					String key = siteName + "_aggregate";
					String value;
					
					if (!agent.isConnected())	// local or remote
						vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
					else if (isRemoteLoss)
						vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
					else if (isNoData)
						vtPMRecords.add(new NMSSystemEventImpl(1, key, "NoData"));
					else{
						String PCV = htAggregateOids.get("PCV")[1];
						String PES = htAggregateOids.get("PES")[1];
						String PSES = htAggregateOids.get("PSES")[1];
						String PUAS = htAggregateOids.get("PUAS")[1];
						String LES = htAggregateOids.get("LES")[1];
						String LSES = htAggregateOids.get("LSES")[1];
						
						value = "Line-[ES:" + LES + "][SES:" + LSES + "]" + " " + "Path-[CV:" + PCV + "][ES:" + PES + "][SES:" + PSES + "][UAS:" + PUAS + "]";
						vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
					}
					
					for (int portId=1; portId<=4; portId++){
						for (int chanId=1; chanId<=4; chanId++){
							// Local indexes start at 13 with four per port, and remote ones add
							// 24. For example, port 2 channel 3 gives 13+4+2=19 locally and 43
							// remotely.
							int ifTbId = siteId==0?13+4*(portId-1)+(chanId-1):13+4*(portId-1)+(chanId-1)+24;
							String tbIndex = "." + ifTbId + ".1";
							Hashtable<String, String[]> htTributaryOids = new Hashtable<String, String[]>();
							htTributaryOids.put("PCV", new String[]{"dsx1IntervalPCVs" + tbIndex, null});
							htTributaryOids.put("PES", new String[]{"dsx1IntervalESs" + tbIndex, null});
							htTributaryOids.put("PSES", new String[]{"dsx1IntervalSESs" + tbIndex, null});
							htTributaryOids.put("PUAS", new String[]{"dsx1IntervalUASs" + tbIndex, null});
							htTributaryOids.put("LES", new String[]{"dsx1IntervalLESs" + tbIndex, null});
							htTributaryOids.put("LCV", new String[]{"dsx1IntervalLCVs" + tbIndex, null});
							
							isNoData = false;
							for (String[] oidObjects : htTributaryOids.values()){
								oidObjects[1] = agent.getMibPropertyValue(oidObjects[0]);
								if (oidObjects[1].equals("")){
									isNoData = true;
									break;
								}
							}
							key = siteName + "_P" + portId + "-Ch" + chanId;
							
							if (agent.rackSlots==0)	// local or remote
								vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
							else if (isRemoteLoss)
								vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
							else if (isNoData)
								vtPMRecords.add(new NMSSystemEventImpl(1, key, "NoData"));
							else{
								String PCV = htTributaryOids.get("PCV")[1];
								String PES = htTributaryOids.get("PES")[1];
								String PSES = htTributaryOids.get("PSES")[1];
								String PUAS = htTributaryOids.get("PUAS")[1];
								String LES = htTributaryOids.get("LES")[1];
								String LCV = htTributaryOids.get("LCV")[1];
								// This SES counter comes from a separate property and is left out
								// when empty, unlike the counters checked for NoData.
								String LSES = agent.getMibPropertyValue("entDsx1IntervalAugLSESs" + tbIndex);
								
								String linePM = "Line-[CV:" + LCV + "][ES:" + LES + "]";
								if (!LSES.equals(""))
									linePM += "[SES:" + LSES + "]";
								String pathPM = "Path-[CV:" + PCV + "][ES:" + PES + "][SES:" + PSES + "][UAS:" + PUAS + "]";
								
								value = linePM + " " + pathPM;
								vtPMRecords.add(new NMSSystemEventImpl(1, key, value));
							}
						}
					}
					
				}
				break;
			}
			
			if (vtPMRecords.size()==0)
				return ;
			
			NMSEvent[] elements = new NMSEvent[vtPMRecords.size()];
			vtPMRecords.toArray(elements);
			// In evaluation mode record i would land at row pmCount+1+i. It is replaced by a
			// message when that row reaches the record limit or is a multiple of the mask row
			// number, and a zero limit disables either rule. For example, with pmCount 98 and
			// limit 100, every record from i=1 on is replaced. A row count of -1 skips writing
			// entirely.
			if (ServerFrame.getLicense().isEvaluation()){
				int pmCount = ServerFrame.getDbDriver().dbTableRowCount("pmLog");
				if (pmCount==-1)
					return ;
				for (int i=0; i<vtPMRecords.size(); i++){
					int recordNum = License.getEvaluationRecordNum();
					int maskRowNum = License.getEvaluationMaskRowNum();
					int totalCount = pmCount+1+i;
					if ((recordNum!=0 && totalCount>=recordNum) ||(maskRowNum!=0 && totalCount%maskRowNum==0))
						elements[i] = new NMSSystemEventImpl(1, "", Language.MsgServer13);
				}
			}
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PERFORMANCE, elements);
			ServerFrame.getDbDriver().addPMLog(agent.dbId, message);
		}
	}
}
