/*
 * Polls a set of network agents over SNMP using a pool of worker threads, and applies
 * configuration changes to them. Agents are held in a set sorted by IP address, or by name in test
 * mode. Each ThreadPoll worker waits on that set and takes the next idle agent from a shared
 * round-robin index, sleeping one interval whenever the index wraps. It then polls that agent and
 * afterwards serves at most one due entry from the urgent queue. A poll checks reachability and
 * device identity, then walks subtrees or fetches named parameters and tables, updates the agent
 * and raises connect or disconnect events. It also stores performance records at most every 15
 * minutes. setAgentConfig runs SNMP sets on its own thread and queues urgent re-polls of the
 * changed agent.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpNull;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS402;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS402_NoPTP;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS404_NoPTP;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS803_NoPTP;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS812;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS812_NoPTP;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSEventItem;
import com.zaldatro.nms.corba.servant.NMSEventItemImpl;
import com.zaldatro.nms.corba.servant.NMSEventItemsImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.CompareHelper;
import com.zaldatro.nms.util.TaskThread;

import java.util.ArrayList;
import java.util.Arrays;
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
	 * Row cap handed to setMaxNumRows on each worker's SnmpTarget.
	 */
	public static final int SNMP_MAXROW = 100000;

	/**
	 * Driver number, used in worker thread names and to look up stored agent rows when an agent is
	 * swapped in checkChange1.
	 */
	private final int id;
	/**
	 * Seconds a worker sleeps once per completed round; multiplied by 1000 at the sleep.
	 */
	private int interval;
	/**
	 * Passed unchanged to SnmpTarget.setTimeout for polls and for configuration sets.
	 */
	private int timeout;
	/**
	 * Round-robin position into the sorted agent array; read and advanced only inside
	 * getPollingAgent under the tsAgents lock, and kept across calls so workers continue where the
	 * last one stopped.
	 */
	private int index;
	/**
	 * Set when index wraps to 0; the first worker to see it under the driver lock sleeps one
	 * interval and clears it, so each wrap costs one pause.
	 */
	private boolean round;

	/**
	 * Besides ordering, the comparator decides identity: a TreeSet treats compare == 0 as a
	 * duplicate, so a second agent with the same IP (or the same name in test mode) is not added,
	 * and remove or contains match by that key. The set is also the monitor that idle workers wait
	 * on.
	 */
	private final Set<NMSAgentImpl> tsAgents = Collections.synchronizedSet(new TreeSet<NMSAgentImpl>(new Comparator<NMSAgentImpl>() {
		//依设备IP地址排序
		@Override
		public int compare(NMSAgentImpl o1, NMSAgentImpl o2) {
			if (Version.TEST) {
				return o1.name.compareTo(o2.name);
			} else {
				return CompareHelper.compareIpAddress(o1.ipAddress, o2.ipAddress);
			}
		}
	}));
	/**
	 * Pending extra polls; each entry names an agent and the minutes to wait after the entry was
	 * created.
	 */
	private final List<UrgentQueueItem> lsUrgentQueue = Collections.synchronizedList(new ArrayList<UrgentQueueItem>());
	private List<ThreadPoll> lsPollers = Collections.synchronizedList(new ArrayList<ThreadPoll>());
	/**
	 * Static and keyed by device type, so every driver shares one walk list per type; pollAgent
	 * reads it for agents that are not quick-polled.
	 */
	private final static HashMap<Integer, String[]> hmWalkLists = new HashMap<Integer, String[]>();

	/**
	 * Starts thread workers at once; with zero threads agents are held but nothing polls them.
	 */
	public PollingDriver(int id, int interval, int timeout, int thread) {
		this.id = id;
		this.interval = interval;
		this.timeout = timeout;
		for (int i = 0; i < thread; i++) {
			ThreadPoll poller = new ThreadPoll(i);
			poller.start();
			lsPollers.add(poller);
		}
	}

	/**
	 * Replaces the worker pool: existing workers are interrupted and dropped, then a fresh set is
	 * started; agents and urgent entries stay, and new interval and timeout values apply on the
	 * next use.
	 */
	public void update(int interval, int timeout, int thread) {
		this.interval = interval;
		this.timeout = timeout;
		for (ThreadPoll poller : lsPollers) {
			poller.interrupt();
		}
		lsPollers.clear();
		for (int i = 0; i < thread; i++) {
			ThreadPoll poller = new ThreadPoll(i);
			poller.start();
			lsPollers.add(poller);
		}
	}

	public int getId() {
		return id;
	}

	public int getTimeout() {
		return timeout;
	}

	/**
	 * A walk list is cached only when the agent returns a non-null one, so a later agent of the
	 * same type can still supply it. notify wakes a single waiting worker, which is enough for one
	 * new agent.
	 */
	public void addAgent(NMSAgentImpl agent) {
		if (!agent.isQuickPoll() && hmWalkLists.get(agent.deviceType) == null) {//只扫描一次WalkList
			String[] list = agent.getMibWalkList();
			if (list != null) {
				hmWalkLists.put(agent.deviceType, list);
			}
		}
		synchronized (tsAgents) {
			tsAgents.add(agent);
			tsAgents.notify();
		}
	}

	/**
	 * Removal from the set goes through the comparator, so it matches by IP (or name); queue
	 * entries are matched with equals, and i is stepped back after each removal so the shifted
	 * next entry is not skipped.
	 */
	public void removeAgent(NMSAgentImpl agent) {
		tsAgents.remove(agent);
		synchronized (lsUrgentQueue) {
			for (int i = 0; i < lsUrgentQueue.size(); i++) {
				if (lsUrgentQueue.get(i).agent.equals(agent)) {
					lsUrgentQueue.remove(i);
					i--;
				}
			}
		}
	}

	public void removeAgents() {
		tsAgents.clear();
		lsUrgentQueue.clear();
	}

	/**
	 * Replaces any pending entries for this agent with three new ones due 0, 2 and 5 minutes from
	 * now; after a change at time t the agent is re-polled soon after t, then after t+2 min and
	 * t+5 min.
	 */
	public void addUrgentAgent(NMSAgentImpl agent) {
		synchronized (lsUrgentQueue) {
			for (int i = 0; i < lsUrgentQueue.size(); i++) {
				UrgentQueueItem item = lsUrgentQueue.get(i);
				if (item.agent.equals(agent)) {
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
	 * Linear scan over a snapshot by database id; returns null when no agent matches.
	 */
	public NMSAgentImpl getAgent(int id) {
		for (NMSAgentImpl agent : tsAgents.toArray(new NMSAgentImpl[0])) {
			if (agent.dbId == id) {
				return agent;
			}
		}
		return null;
	}

	public NMSAgentImpl[] getAgents() {
		return tsAgents.toArray(new NMSAgentImpl[0]);
	}

	/**
	 * Busy check used to keep two workers off one agent; it compares each worker's current agent
	 * with equals, and a worker clears that field when its poll ends.
	 */
	private boolean isInPolling(NMSAgentImpl agent) {
		for (ThreadPoll poller : lsPollers) {
			if (agent.equals(poller.agent)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans at most one full lap starting at index. With 3 agents and index 2: agents[2] is taken
	 * and index becomes 3; if that agent is busy, the next pass sees 3 >= 3, resets index to 0,
	 * sets round and tries agents[0]. Returns null when the set is empty or every agent is busy,
	 * which sends the caller into wait.
	 */
	private NMSAgentImpl getPollingAgent() throws Exception {
		synchronized (tsAgents) {
			NMSAgentImpl[] agents = tsAgents.toArray(new NMSAgentImpl[0]);
			for (int i = 0; i < agents.length; i++) {
				if (index >= agents.length) {
					index = 0;
					round = true;
				}
				NMSAgentImpl agent = agents[index++];
				if (!isInPolling(agent)) {
					return agent;
				}
			}
			return null;
		}
	}

	/**
	 * Locks tsAgents before lsUrgentQueue; other code that needs both must take them in this
	 * order. Returns the first entry whose agent is idle and whose delay has passed (delay 2 means
	 * more than 120000 ms since creation), removing it from the queue.
	 */
	private NMSAgentImpl getUrgentPollingAgent() {
		synchronized (tsAgents) {
			synchronized (lsUrgentQueue) {
				for (int i = 0; i < lsUrgentQueue.size(); i++) {
					UrgentQueueItem item = lsUrgentQueue.get(i);
					if (!isInPolling(item.agent)) {
						if (System.currentTimeMillis() - item.timestamp > item.delay * 60 * 1000) {
							lsUrgentQueue.remove(i--);
							return item.agent;
						}
					}
				}
				return null;
			}
		}
	}

	/**
	 * Clearing the collections first makes getPollingAgent return null, so every worker woken by
	 * notifyAll finds nothing to poll and re-checks its enabled flag.
	 */
	public void stop() {
		tsAgents.clear();
		lsUrgentQueue.clear();
		for (ThreadPoll poller : lsPollers) {
			poller.interrupt();
		}
		synchronized (tsAgents) {
			tsAgents.notifyAll();
		}
	}

	/**
	 * Work runs on a new thread so the caller returns at once. For each property it reads the
	 * current value, sets the new one, reads it back, sends a success or failure message to
	 * clients, updates the cached property, and writes syslog and database entries. Any failure
	 * sends SERVER_SNMPSET_FAILED and moves on to the next property.
	 */
	public void setAgentConfig(final NMSAgentImpl agent, final NMSMibProp[] mibProps, final String username) {
		new Thread(SysParam.ThreadConfig.THREAD_SetSnmpValue.name()) {
			@Override
			public void run() {
				// One target is reused for every property of this request and is separate from the
				// workers' targets.
				SnmpTarget snmpTarget = new SnmpTarget();

				for (NMSMibProp prop : mibProps) {
					String oidNum = prop.oid;
					String oidValue = prop.newValue;
					String oidName = prop.oidName;
					NMSMibPropImpl mibProp = agent.getMibProperty(oidNum);
					// A property unknown to the agent cannot be translated or formatted, so it is
					// reported as failed without any SNMP traffic.
					if (mibProp == null) {
						NMSEvent[] elements = {new NMSSystemEventImpl(0, oidName, "")};
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
						ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
						continue;
					}
					// The target is reconfigured on every pass; resetting the timeout here also
					// undoes the longer LoadFirmware timeout set for an earlier property.
					snmpTarget.setTargetHost(agent.ipAddress);
					snmpTarget.setTargetPort(agent.snmpPort);
					snmpTarget.setCommunity(agent.readCommunity);
					snmpTarget.setWriteCommunity(agent.writeCommunity);
					snmpTarget.setTimeout(timeout);
					snmpTarget.setObjectID(oidNum);
					// This read confirms the device answers and captures the old value for the log
					// message.
					SnmpVarBind[] varBinds = snmpTarget.snmpGetVariableBindings();
					if (varBinds == null) {
						NMSEvent[] elements = {new NMSSystemEventImpl(0, oidName, "")};
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
						ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
						continue;
					}

					// The name checked for special handling comes from the agent's own property,
					// not from the name sent by the client.
					String oidNameToSet = agent.getMibProperty(oidNum).oidName;
					if (oidNameToSet != null && oidNameToSet.contains("LoadFirmware")) {
						snmpTarget.setTimeout(20);
					}
					String oldValue = agent.translateSnmpValue(varBinds[0]);
					try {
						// translateSnmpSetValue builds the value to send; a null reply is turned
						// into an exception carrying the library's error string so it takes the
						// same failure path as a thrown error.
						if (snmpTarget.snmpSet(agent.translateSnmpSetValue(oidNum, oidValue)) == null) {
							throw new Exception(snmpTarget.getErrorString());
						}
					} catch (Exception e) {
						e.printStackTrace();
						NMSEvent[] elements = {new NMSSystemEventImpl(0, oidName, "")};
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
						ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
						continue;
					}

					//设置成功但有些不能Get
					boolean booSetSuccessGetFailed = false;
					// Names containing loopbackTestStart or iDeletePeerMEPID are accepted even
					// when the read-back fails; the delete case also stores and shows the
					// placeholder "0" without formatting.
					boolean booMibDeleted = false;
					if (oidNameToSet != null) {
						if (oidNameToSet.contains("loopbackTestStart")) {
							booSetSuccessGetFailed = true;
						} else if (oidNameToSet.contains("iDeletePeerMEPID")) {
							booSetSuccessGetFailed = true;
							booMibDeleted = true;
						}
					}

					// Reads back the same OID that was just set to confirm the value the device
					// now holds.
					SnmpVarBind[] newVarBinds = snmpTarget.snmpGetVariableBindings();
					//加booSetSuccessGetFailed判断由于部分MIB设置成功但是不能Get
					if (newVarBinds == null && !booSetSuccessGetFailed) {
						NMSEvent[] elements = {new NMSSystemEventImpl(0, oidName, "")};
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements);
						ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
						continue;
					}

					String newValue = "";
					if (booSetSuccessGetFailed) {
						//booSetSuccessGetFailed为标识，不是真实值
						newValue = "0";
					} else {
						newValue = agent.translateSnmpValue(newVarBinds[0]);
					}
					// A deleted entry shows the raw placeholder; any other value is formatted
					// through the property before being sent to clients.
					NMSEvent[] elements = {new NMSSystemEventImpl(0, oidName, booMibDeleted ? newValue : mibProp.getValueString(newValue))};
					NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SNMPSET_SUCCEED, agent, elements);
					ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);

					//属性值有变化或MIB已删除时，检查告警并加入紧急轮询
					if (!booMibDeleted && mibProp.setValue(newValue, 2)) {
						agent.checkAlarmEvent();
						addUrgentAgent(agent);
					} else if (booMibDeleted) {
						agent.checkAlarmEvent();
						addUrgentAgent(agent);
					}
					// Logs the formatted old value against the raw requested value, for example "[
					// name ]: old --> requested"; it is reached only on the success path.
					String actionMsg = new StringBuilder("[ ").append(oidName).append(" ]: ").append(mibProp.getValueString(oldValue)).append(" --> ").append(oidValue).toString();
					String syslogMsg = new StringBuilder(String.valueOf(agent.name)).append(", User ").append(username).append(" configure ").append(actionMsg).toString();
					ServerFrame.getBroker().sendSyslogEvent(syslogMsg, ThreadEventSender.Type.SYSLOG_CONFIGPARAM);//发送SysLog
					ServerFrame.getDbDriver().addLog_ConfigParam(username, agent.dbId, actionMsg);
				}
			}
		}.start();
	}

	/**
	 * Entry in the urgent queue; it becomes due once more than delay minutes have passed since
	 * construction.
	 */
	private class UrgentQueueItem {

		private NMSAgentImpl agent;
		private long timestamp;
		private int delay;

		public UrgentQueueItem(NMSAgentImpl agent, int delay) {
			this.agent = agent;
			this.timestamp = System.currentTimeMillis();
			this.delay = delay;
		}
	}

	/**
	 * Polling worker. Its agent field is the agent currently being polled; isInPolling reads it
	 * from other threads, and poll or the error path resets it to null.
	 */
	private class ThreadPoll extends TaskThread {

		/**
		 * Retry loops run i from 0 up to this value, so a request gets up to 3 attempts;
		 * checkConnection starts a disconnected agent at 2, giving it a single attempt.
		 */
		private static final int SNMP_RETRY = 2;

		/**
		 * Failed attempts summed over every request of one poll, reset in pollAgent and included
		 * in each log line.
		 */
		private int retry;
		/**
		 * Reused for every agent this worker polls; pollAgent overwrites version, host, port,
		 * community, repetitions and timeout before each poll.
		 */
		private final SnmpTarget snmpTarget = new SnmpTarget();
		private NMSAgentImpl agent;

		/**
		 * Names the thread with class, driver id and 1-based slot, for example "ThreadPoll-3-1"
		 * for driver 3's first worker.
		 */
		public ThreadPoll(int index) {
			setName(String.format("%s-%s-%s", this.getClass().getSimpleName(), id, index + 1));
			snmpTarget.setMaxNumRows(SNMP_MAXROW);
		}

		@Override
		public void run() {
			// Loop: wait until an idle agent exists, pause if a round just finished, poll it, then
			// poll one due urgent agent. An interrupt during wait or sleep ends the thread; any
			// other exception clears agent so the agent is no longer reported busy, and the loop
			// goes on.
			while (enabled) {
				try {
					synchronized (tsAgents) {
						while ((agent = getPollingAgent()) == null) {
							if (!enabled) {
								return;
							}
							// wait releases the set's lock, so addAgent and stop can acquire it
							// and notify this worker.
							tsAgents.wait();
						}
					}
					// The sleep happens while holding the driver lock, so any other worker
					// reaching this block waits too and the whole pool pauses once per round.
					synchronized (PollingDriver.this) {
						if (round) {
							sleep(interval * 1000);
							round = false;
						}
					}
					poll();
					agent = getUrgentPollingAgent();
					if (agent != null) {
						poll();
					}
				} catch (InterruptedException e) {
					break;
				} catch (Exception e) {
					agent = null;
					e.printStackTrace();
				}
			}
		}

		/**
		 * updatePdhPM runs even when pollAgent returned early on a failure, and clearing agent
		 * afterwards is what marks the agent idle again.
		 */
		private void poll() {
			pollAgent();
			updatePdhPM();
			agent = null;
		}

		private void pollAgent() {
			ServerFrame.getBroker().getViewPoller().getList(agent.dbId);
			long time1 = System.currentTimeMillis();
			// The agent's snmp field is one higher than the target's version value; a target
			// version of 1 is what makes getMibValues use GETBULK.
			snmpTarget.setSnmpVersion(this.agent.snmp - 1);
			snmpTarget.setTargetHost(this.agent.ipAddress);
			snmpTarget.setTargetPort(this.agent.snmpPort);
			snmpTarget.setCommunity(this.agent.readCommunity);
			snmpTarget.setMaxRepetitions(this.agent.repetition);
			snmpTarget.setTimeout(timeout);
			retry = 0;
			if (!checkConnection()) {
				return;
			}
			long time2 = 0;
			int num1 = 0;
			int num2 = 0;
			// Full-walk path: every cached subtree must succeed, and one failed subtree returns
			// before the agent is updated; the error state was already set inside getMibValues.
			if (!agent.isQuickPoll()) {
				ArrayList<SnmpVarBind> lsVarBinds = new ArrayList<SnmpVarBind>();
				for (String oid : hmWalkLists.get(agent.deviceType)) {
					SnmpVarBind[] varbinds = getMibValues(oid);
					if (varbinds == null) {
						return;
					}
					for (SnmpVarBind varbind : varbinds) {
						lsVarBinds.add(varbind);
					}
				}
				// Elapsed time is measured before the update and truncated to whole seconds, so
				// 2500 ms logs as 2.
				time2 = (System.currentTimeMillis() - time1) / 1000;
				num1 = agent.getMibPropertiesSize();
				agent.updateMibProperties(lsVarBinds.toArray(new SnmpVarBind[0]), ServerFrame.getBroker().getViewPoller().getList(agent.dbId));
				num2 = agent.getMibPropertiesSize();
			} else {
				MibParameter[] parameters = getParameters();
				if (parameters == null) {
					return;
				}
				time2 = (System.currentTimeMillis() - time1) / 1000;
				num1 = agent.getMibParamCount();
				agent.updateMibParameters(parameters);
				num2 = agent.getMibParamCount();
			}
			String msg = null;
			// Compares the property count before and after the update: 120 -> 118 logs "Poll oid
			// reduced", equal counts log one number, and a growth logs both.
			if (num1 > num2) {
				msg = String.format("Poll oid reduced. %s:%s, retry:%s, time:%s, oids:%s->%s", agent.name, agent.ipAddress, retry, time2, num1, num2);
			} else if (num1 == num2) {
				msg = String.format("Poll succeeded. %s:%s, retry:%s, time:%s, oids:%s", agent.name, agent.ipAddress, retry, time2, num2);
			} else {
				msg = String.format("Poll succeeded. %s:%s, retry:%s, time:%s, oids:%s->%s", agent.name, agent.ipAddress, retry, time2, num1, num2);
			}
			Debug.printThread(true, msg);
			// A null error means NONE, which marks the agent connected and runs the per-poll
			// checks.
			setError(null);
		}

		/**
		 * Fetches the parameters named by the agent's walk list; for device type 108 a second list
		 * derived from those results is fetched too, and a failure in either fetch returns null.
		 */
		private MibParameter[] getParameters() {
			ArrayList<MibParameter> ls = new ArrayList<MibParameter>();
			MibParameter[] parameters = getMibParameters(agent.getMibWalkList());
			if (parameters == null) {
				return null;
			}
			for (MibParameter param : parameters) {
				ls.add(param);
			}
			if (agent.deviceType == 108) {
				MibParameter[] extraParameters = getMibParameters(agent.getMibWalkList2(parameters));
				if (extraParameters == null) {
					return null;
				}
				for (MibParameter param : extraParameters) {
					ls.add(param);
				}
			}
			return ls.toArray(new MibParameter[0]);
		}

		/**
		 * Connect and disconnect traps and messages are sent only when the connected flag actually
		 * changes; the error is then stored and the card, alarm and inventory checks run on every
		 * call. Topology is checked only when the topologyDiscoverLink setting is "1" and the
		 * agent is not quick-polled.
		 */
		private void setError(NMSAgentImpl.ErrorType error) {
			if (error == null) {
				error = NMSAgentImpl.ErrorType.NONE;
			}
			if (error == NMSAgentImpl.ErrorType.NONE) {
				if (!agent.isConnected()) {
					agent.setConnected(true);
					ServerFrame.getBroker().sendTrapEvent(agent, ThreadEventSender.Type.TRAP_DEVICE_CONNECT);
					NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, agent);
					ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
				}
			} else {
				if (agent.isConnected()) {
					agent.setConnected(false);
					ServerFrame.getBroker().sendTrapEvent(agent, ThreadEventSender.Type.TRAP_DEVICE_DISCONNECT);
					NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_DISCONNECTED, agent);
					ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);

					//发送客户端事件
					ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.DEVICE_DISCONNECTED, null, null);
				}
			}
			agent.setError(error);
			agent.checkCard();
			agent.checkAlarmEvent();
			agent.checkInventory();
			//网络拓扑发现
			if (ServerFrame.getBroker().getConfig("topologyDiscoverLink").equals("1") && !agent.isQuickPoll()) {
				agent.checkTopology();
			}
		}

		/**
		 * Lets long requests stop between attempts once the worker is disabled or its agent has
		 * left the set, for instance after removeAgent or stop; contains uses the set's
		 * comparator.
		 */
		public boolean isSkipped() {
			if (!enabled || !tsAgents.contains(agent)) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Requests sysObjectID plus either the agent's version OID or, for the device types listed
		 * below, the product OID with ".10.2.4.0" appended. On success it may swap the agent
		 * class, then checks sysObjectID against the product OID and records the firmware version.
		 * Any failure sets the agent's error and returns false.
		 */
		private boolean checkConnection() {
			String oidVersion;
			boolean check1 = false;

			switch (agent.deviceType) {
				case 72:
				case 73:
				case 75:
				case 76:
				case 77:
					check1 = true;
					break;
			}

			oidVersion = agent.getVersionOid();

			ArrayList<String> lsOids = new ArrayList<String>();
			lsOids.add(".1.3.6.1.2.1.1.2.0");//sysObjectID
			if (oidVersion == null) {
				if (check1) {
					lsOids.add(agent.getProuctOid() + ".10.2.4.0");
				}
			} else {
				lsOids.add(oidVersion);
			}

			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			SnmpVarBind[] varBinds = null;
			// A connected agent gets up to three attempts; a disconnected one starts at SNMP_RETRY
			// and gets one, so an unreachable device costs a single timeout per round.
			for (int i = agent.isConnected() ? 0 : SNMP_RETRY; ; i++) {
				if (isSkipped()) {
					return false;
				}
				// Agents that cannot take several OIDs in one request are queried one OID per GET.
				varBinds = agent.isSnmpMultiVariableBinding() ? snmpTarget.snmpGetVariableBindings() : snmpGetVariableBindsBySingleVariable(lsOids.toArray(new String[0]));
				if (varBinds != null || i == SNMP_RETRY) {
					break;
				}
				retry++;
			}
			if (varBinds == null) {
				// Error code 22 is recorded as POLLING_TIMEOUT; any other code as POLLING_ERROR,
				// with the code, index and string logged.
				if (snmpTarget.getErrorCode() == 22) {
					setError(NMSAgentImpl.ErrorType.POLLING_TIMEOUT);
					Debug.printThread(true, "Poll error, timeout. %s:%s, retry:%s", agent.name, agent.ipAddress, retry);
				} else {
					setError(NMSAgentImpl.ErrorType.POLLING_ERROR);
					Debug.printThread(true, "Poll error. %s:%s, retry:%s, ErrorCode:%s, ErrorIndex:%s, ErrorString:%s", agent.name, agent.ipAddress, retry, snmpTarget.getErrorCode(), snmpTarget.getErrorIndex(), snmpTarget.getErrorString());
				}
				return false;
			}

			for (SnmpVarBind varBind : varBinds) {
				// A null variable for any requested OID fails the whole check.
				if (varBind.getVariable() instanceof SnmpNull) {
					setError(NMSAgentImpl.ErrorType.POLLING_ERROR);
					Debug.printThread(true, "Poll error. %s:%s, retry:%s, error oid:%s", agent.name, agent.ipAddress, retry, varBind.getObjectID().toString());
					return false;
				}
			}

			// Index 0 holds sysObjectID because it was added to the request list first.
			String sysObjectID = varBinds[0].getVariable().toString();

			//升级后mibName会在_NoPTP状态中切换
			if (check1) {
				// Quotes are stripped before the version is compared. A swap ends this poll by
				// returning false, and the replacement agent is polled in a later turn.
				if (checkChange1(varBinds[1].getVariable().toString().replace("\"", ""))) {
					//相关设备替换成功，结束检测
					return false;
				}
			}

			boolean result = true;
			switch (agent.deviceType) {
				case 0:
				case 41:
					break;
				default:
					// Device types 0 and 41 skip the identity check; every other type must report
					// exactly its product OID.
					if (!(sysObjectID.equals(agent.getProuctOid()))) {
						setError(NMSAgentImpl.ErrorType.POLLING_WRONGTYPE);
						Debug.printThread(true, "Poll error, wrong type. %s:%s, retry:%s", agent.name, agent.ipAddress, retry);
						result = false;
					}
					break;
			}
			if (!result) {
				return false;
			}

			// Firmware is updated, and a VERSION_UPDATE event carrying the database id and the new
			// version is sent, only when the reported version differs from the stored one.
			if (oidVersion != null) {
				String version = agent.getVersion(varBinds[1].getVariable().toString());
				if (!agent.firmware.equals(version)) {
					agent.firmware = version;//set
					final NMSEventItem[] items = {new NMSEventItemImpl(null, agent.dbId + ""), new NMSEventItemImpl(null, version)};
					ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.VERSION_UPDATE, new NMSEventItemsImpl(items), null);
				}
			}

			return true;
		}

		/**
		 * The version is compared numerically part by part, so "1.99" sorts before "1.100"; at or above
		 * "1.100" the agent must not be a _NoPTP one, below it must be one. A mismatch swaps the
		 * agent for its paired class built from the stored row.
		 */
		private boolean checkChange1(String version) {
			boolean changed = false;

			if (compareVersion(version, "1.100") >= 0) {
				changed = agent.mibName.contains("_NoPTP");
			} else {
				changed = !agent.mibName.contains("_NoPTP");
			}

			if (changed) {
				// The replacement is built from the stored row for this driver and agent; without
				// a row nothing changes, false is returned and the poll continues.
				DbData.DbDataAgent data = ServerFrame.getDbDriver().getPollingDriverAgent(id, agent.dbId);
				if (data == null) {
					return false;
				}
				// Removal must come first: the set compares agents by IP, so adding the new
				// instance while the old one is present would be ignored.
				removeAgent(agent);
				if (agent instanceof EmsAgent_IGS402) {
					addAgent(new EmsAgent_IGS402_NoPTP(data));
				} else if (agent instanceof EmsAgent_IGS402_NoPTP) {
					addAgent(new EmsAgent_IGS402(data));
				} else if (agent instanceof EmsAgent_IGS404) {
					addAgent(new EmsAgent_IGS404_NoPTP(data));
				} else if (agent instanceof EmsAgent_IGS404_NoPTP) {
					addAgent(new EmsAgent_IGS404(data));
				} else if (agent instanceof EmsAgent_IGS803) {
					addAgent(new EmsAgent_IGS803_NoPTP(data));
				} else if (agent instanceof EmsAgent_IGS803_NoPTP) {
					addAgent(new EmsAgent_IGS803(data));
				} else if (agent instanceof EmsAgent_IGS812) {
					addAgent(new EmsAgent_IGS812_NoPTP(data));
				} else if (agent instanceof EmsAgent_IGS812_NoPTP) {
					addAgent(new EmsAgent_IGS812(data));
				}
				// Clients get a remove followed by an add for the same database id so they reload
				// the agent.
				NMSEventItemsImpl item = new NMSEventItemsImpl(new NMSEventItem[]{new NMSEventItemImpl(null, agent.dbId + "")});
				ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.POLLING_REMOVE, item, null);
				ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.POLLING_ADD, item, null);
			}

			return changed;
		}

		/**
		 * Splits on dots and compares part by part as numbers, with missing parts counting as 0:
		 * "1.100" vs "1.99" gives 100 > 99, so positive, and "2" vs "2.0" gives 0.
		 */
		private int compareVersion(String v1, String v2) {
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
			// Skips leading non-digits and takes the first run of digits, ignoring the rest: "v1"
			// gives 1, "12b" gives 12, "abc" gives 0.
			String digits = i < parts.length ? parts[i].replaceAll("^\\D*(\\d*).*$", "$1") : "";
			return digits.isEmpty() ? 0 : Long.parseLong(digits);
		}

		/**
		 * One GET per OID, results in input order; a single failure fails the whole call, so the
		 * caller's retry repeats every OID.
		 */
		private SnmpVarBind[] snmpGetVariableBindsBySingleVariable(String[] oids) {
			ArrayList<SnmpVarBind> ls = new ArrayList<SnmpVarBind>();

			for (String oid : oids) {
				snmpTarget.setObjectID(oid);
				SnmpVarBind vb = snmpTarget.snmpGetVariableBinding();
				if (vb == null) {
					return null;
				}
				ls.add(vb);
			}
			return ls.toArray(new SnmpVarBind[0]);
		}

		/**
		 * GETNEXT counterpart used by getTable when the agent takes one OID per request.
		 */
		private SnmpVarBind[] snmpGetNextVariableBindingsBySingleVariable(String[] oids) {
			ArrayList<SnmpVarBind> ls = new ArrayList<SnmpVarBind>();

			for (String oid : oids) {
				snmpTarget.setObjectID(oid);
				SnmpVarBind vb = snmpTarget.snmpGetNextVariableBinding();
				if (vb == null) {
					return null;
				}
				ls.add(vb);
			}
			return ls.toArray(new SnmpVarBind[0]);
		}

		/**
		 * Walks one subtree. With a target version of 1 it uses GETBULK and reads the first row of
		 * its result; otherwise it uses GETNEXT. Each request gets up to three attempts, and the
		 * walk stops at the first OID outside the subtree. A response with no bindings is recorded
		 * as POLLING_NOPROTPERY.
		 */
		private SnmpVarBind[] getMibValues(String oid) {
			snmpTarget.setObjectID(oid);
			boolean snmpV2 = (snmpTarget.getSnmpVersion() == 1);
			ArrayList<SnmpVarBind> lsVarBinds = new ArrayList<SnmpVarBind>();
			boolean end;
			do {
				if (isSkipped()) {
					return null;
				}

				Object result = null;
				for (int i = 0; ; i++) {
					if (isSkipped()) {
						return null;
					}
					result = snmpV2 ? snmpTarget.snmpGetBulkVariableBindings() : snmpTarget.snmpGetNextVariableBindings();
					if (result != null || i == SNMP_RETRY) {
						break;
					}
					retry++;
				}
				if (result == null) {
					if (snmpTarget.getErrorCode() == 22) {
						setError(NMSAgentImpl.ErrorType.POLLING_TIMEOUT);
						Debug.printThread(true, "Poll error, timeout. %s:%s, retry:%s", agent.name, agent.ipAddress, retry);
					} else {
						setError(NMSAgentImpl.ErrorType.POLLING_ERROR);
						Debug.printThread(true, "Poll error. %s:%s, retry:%s, ErrorCode:%s, ErrorIndex:%s, ErrorString:%s", agent.name, agent.ipAddress, retry, snmpTarget.getErrorCode(), snmpTarget.getErrorIndex(), snmpTarget.getErrorString());
					}
					return null;
				}

				SnmpVarBind[] varBinds = snmpV2 ? ((SnmpVarBind[][]) result)[0] : (SnmpVarBind[]) result;
				if (varBinds.length == 0) {
					setError(NMSAgentImpl.ErrorType.POLLING_NOPROTPERY);
					Debug.printThread(true, "Poll error, no properties. %s:%s, retry:%s", agent.name, agent.ipAddress, retry);
					return null;
				}

				end = false;
				for (SnmpVarBind varBind : varBinds) {
					// The trailing dot keeps sibling subtrees out: under ".1.3.6.1.2.1.2", an OID
					// starting with ".1.3.6.1.2.1.20" does not match and ends the walk.
					if (!varBind.getObjectID().toString().startsWith(oid + ".")) {//超出子树则结束遍历
						end = true;
						break;
					}
					lsVarBinds.add(varBind);
				}
			} while (!end);
			return lsVarBinds.toArray(new SnmpVarBind[0]);
		}

		/**
		 * Each entry begins with a MIB name that the agent maps to a numeric OID, and names it
		 * cannot map are skipped. A bare name or an entry ending in "*" becomes a column to walk;
		 * any other dotted entry, such as "sysName.0", becomes a single GET of the mapped OID plus
		 * ".0". Scalars are fetched first, then columns, and either failing returns null.
		 */
		public MibParameter[] getMibParameters(String[] oids) {
			HashMap<String, String> hmNames = new HashMap<String, String>();
			ArrayList<String> lsOids = new ArrayList<String>();
			ArrayList<String> lsColumns = new ArrayList<String>();

			for (String oid : oids) {
				String[] es = oid.split("\\.");
				String name = es[0];
				String oid1 = agent.getMibOid(name);
				if (oid1 == null) {
					continue;
				}
				if (!hmNames.containsKey(oid1)) {
					hmNames.put(oid1, name);
				}
				if (oid.endsWith("*")) {
					lsColumns.add(oid.replace(name, oid1).replace("*", ""));
				} else if (es.length == 1) {
					lsColumns.add(oid1);
				} else {
					lsOids.add(oid.replace(name, oid1));
				}
			}

			ArrayList<MibParameter> lsParameters = new ArrayList<MibParameter>();

			if (lsOids.size() != 0) {
				MibParameter[] oidParams = getOids(lsOids.toArray(new String[0]));
				if (oidParams == null) {
					return null;
				}
				for (MibParameter param : oidParams) {
					// Scalars whose value text is null are dropped rather than failing the fetch.
					if (param.value != null) {//过滤value为null的参数
						lsParameters.add(param);
					}
				}
			}

			if (lsColumns.size() != 0) {
				MibParameter[] columnParams = getTable(lsColumns.toArray(new String[0]));
				if (columnParams == null) {
					return null;
				}
				for (MibParameter param : columnParams) {
					lsParameters.add(param);
				}
			}

			return lsParameters.toArray(new MibParameter[0]);
		}

		/**
		 * Fetches all OIDs in one request, or one OID per GET, with up to three attempts. A null
		 * variable for any OID fails the call. Each parameter keeps both the text form and the raw
		 * bytes.
		 */
		public MibParameter[] getOids(String[] oids) {
			snmpTarget.setObjectIDList(oids);
			SnmpVarBind[] varbinds = null;
			for (int i = 0; ; i++) {
				if (isSkipped()) {
					return null;
				}
				varbinds = agent.isSnmpMultiVariableBinding() ? snmpTarget.snmpGetVariableBindings() : snmpGetVariableBindsBySingleVariable(oids);
				if (varbinds != null || i == SNMP_RETRY) {
					break;
				}
				retry++;
			}
			if (varbinds == null) {
				if (snmpTarget.getErrorCode() == 22) {
					setError(NMSAgentImpl.ErrorType.POLLING_TIMEOUT);
					Debug.printThread(true, "Poll error, timeout. %s:%s, retry:%s", agent.name, agent.ipAddress, retry);
				} else {
					setError(NMSAgentImpl.ErrorType.POLLING_ERROR);
					Debug.printThread(true, "Poll error. %s:%s, retry:%s, ErrorCode:%s, ErrorIndex:%s, ErrorString:%s", agent.name, agent.ipAddress, retry, snmpTarget.getErrorCode(), snmpTarget.getErrorIndex(), snmpTarget.getErrorString());
				}
				return null;
			}

			ArrayList<MibParameter> ls = new ArrayList<MibParameter>();
			for (SnmpVarBind vb : varbinds) {
				String oid = vb.getObjectID().toString();
				if ((vb.getVariable() instanceof SnmpNull)) {
					setError(NMSAgentImpl.ErrorType.POLLING_ERROR);
					Debug.printThread(true, "Poll error. %s:%s, retry:%s, error oid:%s", agent.name, agent.ipAddress, retry, oid);
					return null;
				}
				String value = vb.getVariable().toString();
				byte[] bytes = vb.getVariable().toBytes();
				ls.add(new MibParameter(oid, value, bytes));
			}
			return ls.toArray(new MibParameter[0]);
		}

		/**
		 * Walks several columns side by side with GETNEXT. roots[i] must line up with varbinds[i],
		 * so responses are assumed to come back in request order. A column drops out when its next
		 * OID leaves its root. For example, with columns A and B, if A returns A.1 while B returns
		 * an OID outside B, the next request carries only A.1. The loop ends when no column is
		 * left.
		 */
		private MibParameter[] getTable(String[] columns) {
			ArrayList<MibParameter> lsParameters = new ArrayList<MibParameter>();
			ArrayList<String> lsRoots = new ArrayList<String>(Arrays.asList(columns));
			ArrayList<String> lsOids = new ArrayList<String>(Arrays.asList(columns));
			while (!lsOids.isEmpty()) {
				String[] roots = lsRoots.toArray(new String[0]);
				lsRoots.clear();

				snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
				SnmpVarBind[] varbinds = null;
				for (int i = 0; ; i++) {
					if (isSkipped()) {
						return null;
					}
					varbinds = agent.isSnmpMultiVariableBinding() ? snmpTarget.snmpGetNextVariableBindings() : snmpGetNextVariableBindingsBySingleVariable(lsOids.toArray(new String[0]));
					if (varbinds != null || i == SNMP_RETRY) {
						break;
					}
					retry++;
				}
				if (varbinds == null) {
					if (snmpTarget.getErrorCode() == 22) {
						setError(NMSAgentImpl.ErrorType.POLLING_TIMEOUT);
						Debug.printThread(true, "Poll error, timeout. %s:%s, retry:%s", agent.name, agent.ipAddress, retry);
					} else {
						setError(NMSAgentImpl.ErrorType.POLLING_ERROR);
						Debug.printThread(true, "Poll error. %s:%s, retry:%s, ErrorCode:%s, ErrorIndex:%s, ErrorString:%s", agent.name, agent.ipAddress, retry, snmpTarget.getErrorCode(), snmpTarget.getErrorIndex(), snmpTarget.getErrorString());
					}
					return null;
				}

				lsOids.clear();
				for (int i = 0; i < varbinds.length; i++) {
					String root = roots[i];
					String oid = varbinds[i].getObjectID().toString();
					if (oid.startsWith(root + ".")) {//oid in table
						String value = varbinds[i].getVariable().toString();
						byte[] bytes = varbinds[i].getVariable().toBytes();
						lsRoots.add(root);
						lsOids.add(oid);
						lsParameters.add(new MibParameter(oid, value, bytes));
					}
				}
			}
			return lsParameters.toArray(new MibParameter[0]);
		}

		/**
		 * Builds performance records from the cached property values, not from new SNMP traffic,
		 * for device types 21, 24, 30 and 31; other types produce no records and return early. The
		 * timestamp is stored before collecting, so the next attempt waits the full 15 minutes
		 * whatever happens here.
		 */
		public void updatePdhPM() {
			if (agent.deviceType == 0) {
				return;
			}
			long timestamp = System.currentTimeMillis();
			if (timestamp - agent.getPMTimestamp() < 900000) {   //get pm data every 15 min
				return;
			}
			agent.setPMTimestamp(timestamp);

			Vector<NMSEvent> vtPMRecords = new Vector<NMSEvent>();
			switch (agent.deviceType) {
				case 21:
				case 24: {
					// An empty property value means the value is missing, and it is recorded as
					// "Disconnect". Remote counters are marked "RemoteLoss" while the remote
					// signal is lost or framing is off.
					boolean isUnframeMode = agent.getMibPropertyValue("frame").equalsIgnoreCase("unframe");
					boolean isRemoteLoss = agent.getMibPropertyValue("signalLossStatus").equalsIgnoreCase("oN");
					String[] oidETU01A = {"perFirstHistory-ES", "perFirstHistory-UAS", "remote-perFirstHistory-ES", "remote-perFirstHistory-UAS"};
					for (String key : oidETU01A) {
						String value = agent.getMibPropertyValue(key);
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
					String[] oidFMUX01A = {
						"local_performance_history_Optical", "local_performance_history_P1-ChA", "local_performance_history_P2-ChA", "local_performance_history_P3-ChA", "local_performance_history_P4-ChA",
						"remote_performance_history_Optical", "remote_performance_history_P1-ChA", "remote_performance_history_P2-ChA", "remote_performance_history_P3-ChA", "remote_performance_history_P4-ChA"
					};
					// Optical keys produce one record each because j = 4 ends the inner loop.
					// Channel keys replace 'A' with A to D, so "local_performance_history_P1-ChA"
					// yields ChA, ChB, ChC and ChD: 2 + 8 × 4 = 34 records in all.
					for (int i = 0; i < oidFMUX01A.length; i++) {
						for (int j = 0; j < 4; j++) {
							String key = oidFMUX01A[i];
							if (key.contains("Optical")) {
								j = 4;//only 1 OPTICAL
							} else {
								key = key.replace('A', (char) ('A' + j));
							}
							String value = agent.getMibPropertyValue(key);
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
					// Two sites share the same layout: local aggregates sit under index 5 and
					// remote ones under 29. The remote site counts as lost when its power LED
					// value is empty.
					for (int siteId = 0; siteId < 2; siteId++) {
						String siteName = (siteId == 0) ? "local" : "remote";
						String siteIndex = "." + (siteId + 1);
						int ifAgId = (siteId == 0) ? 5 : 29;
						String ledPower = agent.getMibPropertyValue("entSystemStatusLedPower" + siteIndex);
						boolean isRemoteLoss = ((siteId == 1) && (ledPower.equals("")));
						String agIndex = ".". concat(ifAgId + ".1");
						int ifTbId = 0;

						Hashtable<String, String[]> htAggregateOids = new Hashtable<String, String[]>();
						htAggregateOids.put("PCV", new String[]{"entPmAggregateHistoryQuarterPCVs" + agIndex, null});
						htAggregateOids.put("PES", new String[]{"entPmAggregateHistoryQuarterPESs" + agIndex, null});
						htAggregateOids.put("PSES", new String[]{"entPmAggregateHistoryQuarterPSESs" + agIndex, null});
						htAggregateOids.put("PUAS", new String[]{"entPmAggregateHistoryQuarterPUASs" + agIndex, null});
						htAggregateOids.put("LES", new String[]{"entPmAggregateHistoryQuarterLESs" + agIndex, null});
						htAggregateOids.put("LSES", new String[]{"entPmAggregateHistoryQuarterLSESs" + agIndex, null});

						boolean isNoData = false;
						// Any single empty counter marks the whole group "NoData"; Hashtable order
						// does not matter because only emptiness is checked.
						for (String[] oidObjects : htAggregateOids.values()) {
							oidObjects[1] = agent.getMibPropertyValue(oidObjects[0]);
							if (oidObjects[1].equals("")) {
								isNoData = true;
								break;
							}
						}

						String key = siteName + "_aggregate";
						// Priority is Disconnect, then RemoteLoss, then NoData, then the formatted
						// counters.
						if (!(agent.isConnected())) {
							vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
						} else if (isRemoteLoss) {
							vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
						} else if (isNoData) {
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
								if (siteId == 0) {
									// Tributary index: local runs 13 to 28, remote adds 24 and
									// runs 37 to 52; port 2 channel 3 gives 13 + 4 + 2 = 19
									// locally and 43 remotely.
									ifTbId = 13 + 4 * (portId - 1) + (chanId - 1);
								} else {
									ifTbId = (13 + 4 * (portId - 1) + (chanId - 1)) + 24;
								}
								String tbIndex = "." + ifTbId + ".1";
								Hashtable<String, String[]> htTributaryOids = new Hashtable<String, String[]>();
								htTributaryOids.put("PCV", new String[]{"dsx1IntervalPCVs" + tbIndex, null});
								htTributaryOids.put("PES", new String[]{"dsx1IntervalESs" + tbIndex, null});
								htTributaryOids.put("PSES", new String[]{"dsx1IntervalSESs" + tbIndex, null});
								htTributaryOids.put("PUAS", new String[]{"dsx1IntervalUASs" + tbIndex, null});
								htTributaryOids.put("LES", new String[]{"dsx1IntervalLESs" + tbIndex, null});
								htTributaryOids.put("LCV", new String[]{"dsx1IntervalLCVs" + tbIndex, null});

								isNoData = false;
								for (String[] oidObjects : htTributaryOids.values()) {
									oidObjects[1] = agent.getMibPropertyValue(oidObjects[0]);
									if (oidObjects[1].equals("")) {
										isNoData = true;
										break;
									}
								}

								key = siteName + "_P" + portId + "-Ch" + chanId;
								// Tributaries use an empty rack (rackSlots == 0) for "Disconnect"
								// instead of the connected flag used for aggregates.
								if (agent.rackSlots == 0) {
									vtPMRecords.add(new NMSSystemEventImpl(1, key, "Disconnect"));
								} else if (isRemoteLoss) {
									vtPMRecords.add(new NMSSystemEventImpl(1, key, "RemoteLoss"));
								} else if (isNoData) {
									vtPMRecords.add(new NMSSystemEventImpl(1, key, "NoData"));
								} else {
									String PCV = htTributaryOids.get("PCV")[1];
									String PES = htTributaryOids.get("PES")[1];
									String PSES = htTributaryOids.get("PSES")[1];
									String PUAS = htTributaryOids.get("PUAS")[1];
									String LES = htTributaryOids.get("LES")[1];
									String LCV = htTributaryOids.get("LCV")[1];
									// The line SES counter is optional and is appended only when
									// present.
									String LSES = agent.getMibPropertyValue("entDsx1IntervalAugLSESs" + tbIndex);
									String linePM = "Line-[CV:" + LCV + "][ES:" + LES + "]";
									if (!(LSES.equals(""))) {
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

			if (vtPMRecords.size() == 0) {
				return;
			}

			NMSEvent[] elements = new NMSEvent[vtPMRecords.size()];
			vtPMRecords.toArray(elements);

			// Under an evaluation license, record i would become row pmCount + 1 + i. It is
			// replaced by a notice once that row reaches the record limit, or on every
			// maskRowNum-th row; a value of 0 turns off that rule. With pmCount 98, maskRowNum 50
			// and no record limit, i = 1 gives row 100 and is masked. A count of -1 means the
			// count failed, and nothing is stored.
			if (ServerFrame.getLicense().isEvaluation()) {
				int pmCount = ServerFrame.getDbDriver().dbTableRowCount("pmLog");
				if (pmCount == -1) {
					return;
				}
				for (int i = 0; i < vtPMRecords.size(); i++) {
					int recordNum = License.getEvaluationRecord();
					int maskRowNum = License.getEvaluationMaskRow();
					int totalCount = pmCount + 1 + i;
					if (((recordNum != 0) && (totalCount >= recordNum)) || ((maskRowNum != 0) && (totalCount % maskRowNum == 0))) {
						elements[i] = new NMSSystemEventImpl(1, "", Language.MsgServer13);
					}
				}
			}

			// All records of this collection are stored together as one performance message under
			// the agent's database id.
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PERFORMANCE, elements);
			ServerFrame.getDbDriver().addPMLog(agent.dbId, message);
		}
	}
}
