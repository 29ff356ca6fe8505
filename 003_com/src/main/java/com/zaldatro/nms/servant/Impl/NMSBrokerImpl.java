/*
 * Runs the network management broker. It loads polling drivers and their agents from the database,
 * checks them against the license, and starts a message-sender thread and a periodic task thread.
 * Client and internal messages enter through addMessage. Some message types change drivers or
 * agents in place and then queue a 1132 notification; every other type is queued unchanged. The
 * static vtMessages queue is drained by ThreadServerMessageSender, which pushes each message to
 * every worker in htClients. Most remaining public methods forward to the shared DbDriver.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSBatch;
import com.zaldatro.nms.servant.NMSBroker_Tie;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessage;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSNodeItem;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.servant.NMSTreeLink;
import com.zaldatro.nms.servant.NMSWorker;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class NMSBrokerImpl extends NMSBroker_Tie {
	/**
	 * Static, so it holds the frame passed to the most recently constructed broker; used for
	 * console output and to start or stop the service.
	 */
	public static ServerFrame parentFrame;

	/**
	 * Copied once from ServerFrame.dbDriver when the class is initialised, so ServerFrame must
	 * have set it before this class is first used.
	 */
	public final static DbDriver dbDriver;
	protected License license;
	/**
	 * Polling drivers keyed by their database id. The table is static so the static getPolledAgent
	 * and getPolledAgents can search it, and iterations over it lock the table itself.
	 */
	private final static Hashtable<Integer, PollingDriver> htPollingDrivers;
	/**
	 * Logged-in workers mapped to their user names. Its size is compared with the licensed client
	 * count at login, and the sender thread locks it while delivering.
	 */
	private final Hashtable<NMSWorker, String> htClients;
	/**
	 * Outgoing messages in send order. It is a synchronized list because newMessage may be called
	 * from any thread while the sender reads index 0.
	 */
	private static final List<NMSMessageImpl> vtMessages;

	private Properties propConfig;
	private DaemonThread threadServerMessageSender, threadRegularTaskChecker;

	static {
		dbDriver = ServerFrame.dbDriver;
		htPollingDrivers = new Hashtable<Integer, PollingDriver>();
		vtMessages = Collections.synchronizedList(new Vector<NMSMessageImpl>());
	}

	public NMSBrokerImpl(ServerFrame parentFrame) {
		this.htClients = new Hashtable<NMSWorker, String>();
		// Supplies the dbPara and sys1 keys read when the service starts and by the task checker.
		this.propConfig = ServerFrame.propConfig;

		NMSBrokerImpl.parentFrame = parentFrame;
	}

	/**
	 * Each step needs the ones before it. The database connection comes first, then the license
	 * date, then the drivers, whose loading needs both. The database thread and the two daemon
	 * threads start only after everything else succeeds. The method returns false at the first
	 * failing step.
	 */
	public boolean startBrokerService() {
		String dbCode = propConfig.getProperty("dbPara");
		if (!dbDriver.initConnection(dbCode))
			return false;

		license = ServerFrame.license;
		if (!license.checkServerValidDate(propConfig.getProperty("sys1")))
			return false;

		if (!initBorkerPollingDrivers())
			return false;

		dbDriver.startThread();

		threadServerMessageSender = new ThreadServerMessageSender();
		threadRegularTaskChecker = new ThreadRugularTaskChecker();

		threadServerMessageSender.start();
		threadRegularTaskChecker.start();

		System.gc();

		return true;
	}

	public void stopBrokerService() {
		// deliver the last message to clients
		if (threadServerMessageSender != null) {
			// A type-1060 message with no events is queued, and sendMessage is called on this
			// thread so clients receive it before htClients is emptied below.
			NMSMessageImpl message = new NMSMessageImpl(1060, new NMSEvent[] {});
			newMessage(message);
			((ThreadServerMessageSender) threadServerMessageSender)
					.sendMessage();
		}

		// Anything queued after that flush is discarded.
		vtMessages.clear();
		synchronized (htClients) {
			for (Enumeration<NMSWorker> enu = htClients.keys(); enu
					.hasMoreElements();) {
				// Hashtable key enumerations are not fail-fast, so removing entries while walking
				// them does not throw.
				htClients.remove(enu.nextElement());
			}
		}

		removePollingDrivers();

		dbDriver.stopThread();

		if (threadRegularTaskChecker != null)
			threadRegularTaskChecker.stopThread();
		if (threadServerMessageSender != null)
			threadServerMessageSender.stopThread();
	}

	/**
	 * Replaces any loaded drivers with one PollingDriver per driver record of the active broker.
	 * Each agent gets an NMSAgentImpl after passing the license checks. Returns false if there is
	 * no active broker, the broker has no driver records, or any license check fails.
	 */
	private boolean initBorkerPollingDrivers() {
		if (htPollingDrivers.size() != 0)
			removePollingDrivers();

		DbData.DbDataBroker dataBroker = dbDriver.getActiveBroker();
		if (dataBroker == null)
			return false;

		// A broker with no drivers is an error shown in a dialog, while a driver with no agents is
		// only logged below.
		if (dataBroker.agentsDriverDescrs.length == 0) {
			UIMessage.showErrorMsg(parentFrame, Language.MsgServer3);
			return false;
		}

		// firstAgentDeviceType holds the device type of the first agent across all drivers, with 0
		// meaning none seen yet. addedAgentCount counts agents across all drivers, so with drivers
		// of 3 and 2 agents the fifth agent is checked with a count of 5.
		int firstAgentDeviceType = 0, addedAgentCount = 0;
		for (DbData.DbDataAgentDriver dataAgentDriver : dataBroker.agentsDriverDescrs) {
			String msg = "\tLoading polling driver <"
					+ dataAgentDriver.driverName + "> :";
			parentFrame.println(msg);

			if (dataAgentDriver.agentDescrs.length == 0)
				parentFrame.println("\t\t... no agents.");

			PollingDriver pollingDriver = new PollingDriver(dataAgentDriver);
			// The driver is registered before its agents are added. A repeated dbId replaces the
			// earlier entry.
			htPollingDrivers.put(dataAgentDriver.dbId, pollingDriver);
			for (DbData.DbDataAgent dataAgent : dataAgentDriver.agentDescrs) {
				String agentName, agentIpAddr, deviceTypeName;
				agentName = dataAgent.agentName;
				agentIpAddr = dataAgent.ipAddress;
				deviceTypeName = dbDriver.getDeviceTypeName(dataAgent.deviceType
						+ "");

				msg = "\t\tAgent <" + agentName + ", " + agentIpAddr + ", "
						+ deviceTypeName + ">... ";
				parentFrame.print(msg);
				if (firstAgentDeviceType == 0)
					firstAgentDeviceType = dataAgent.deviceType;
				// Each agent's device type is checked against the first agent's type.
				if (!license.checkProduct(dataAgent.deviceType,
						firstAgentDeviceType)) {
					parentFrame.println("Failed.");
					return false;
				}

				if (!license.checkAgentNum(++addedAgentCount)) {
					parentFrame.println("Failed.");
					return false;
				}

				// Each agent is built with its driver's timeout.
				NMSAgentImpl agent = NMSAgentImpl.createAgent(dataAgent,
						pollingDriver.getTimeout());
				pollingDriver.addPollAgent(agent);
				parentFrame.println("OK.");
			}
		}

		// Driver threads start only after the whole loop, so when a license check fails no thread
		// from this call has been started.
		synchronized (htPollingDrivers) {
			for (PollingDriver pollingDriver : htPollingDrivers.values())
				pollingDriver.startThread();
		}

		return true;
	}

	/**
	 * When the service is up, drivers are reloaded in place and the service is stopped if the
	 * reload fails. Otherwise the frame is asked to start the whole service.
	 */
	private void resetPollingDrivers() {
		parentFrame.printTimeln("Reset polling drivers...");
		if (parentFrame.isServiceUp()) {
			if (!initBorkerPollingDrivers()) {
				parentFrame.stopService();
			}
		} else {
			if (!parentFrame.startService())
				return;
		}
	}

	/**
	 * Each driver drops its agents and stops its thread before the table is cleared, all under the
	 * table lock.
	 */
	private void removePollingDrivers() {
		synchronized (htPollingDrivers) {
			for (PollingDriver pollingDriver : htPollingDrivers.values()) {
				pollingDriver.removePollAgents();
				pollingDriver.stopThread();
			}
			htPollingDrivers.clear();
		}
	}

	/**
	 * Callers pass an id already confirmed by getPollingDriver, as case 8042 does, because the
	 * result is used directly.
	 */
	private void removePollingDriver(int pollingDriverDbId) {
		PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
		pollingDriver.removePollAgents();
		pollingDriver.stopThread();
		htPollingDrivers.remove(pollingDriverDbId);
	}

	/**
	 * Linear search for the driver that polls the agent's dbId; returns null if no driver holds
	 * it.
	 */
	private PollingDriver getPollingDriver(NMSAgentImpl agent) {
		synchronized (htPollingDrivers) {
			for (PollingDriver pollingDriver : htPollingDrivers.values())
				if (pollingDriver.getPollAgent(agent.dbId) != null)
					return pollingDriver;
		}
		return null;
	}

	/**
	 * Matches on each driver's own dbId field rather than looking up the table key.
	 */
	private PollingDriver getPollingDriver(int pollingDriverDbId) {
		synchronized (htPollingDrivers) {
			for (PollingDriver pollingDriver : htPollingDrivers.values())
				if (pollingDriver.dbId == pollingDriverDbId)
					return pollingDriver;
		}
		return null;
	}

	/**
	 * Every event here is an NMSSystemEventImpl whose string value is parsed as needed.
	 */
	private void messagerPollingDriverChaned(NMSMessage message) {
		int pollingDriverDbId = 0;
		String pollingDriverName = "";
		switch (message.type) {
		// Reads a broker id from event 0. Creates and starts a driver for each record whose dbId
		// is not yet in the table. Existing drivers are left untouched, and no agents are added to
		// new ones here.
		case 8040:
			String brokerDbId = ((NMSSystemEventImpl) message.events[0]).value;
			DbData.DbDataAgentDriver[] dbDataAgentDriver = dbDriver
					.getPollingDrivers(brokerDbId);
			for (DbData.DbDataAgentDriver dbData : dbDataAgentDriver) {
				if (htPollingDrivers.get(dbData.dbId) == null) {
					PollingDriver pollingDriver = new PollingDriver(dbData);
					pollingDriver.startThread();
					htPollingDrivers.put(dbData.dbId, pollingDriver);
					parentFrame.printTime("Add polling driver <"
							+ dbData.driverName + ">... OK.");
				}
			}
			break;

		case 8041:
			// Events are the driver id, name and timeout. The timeout is divided by 1000 with
			// integer division, so 5000 becomes 5 and 999 becomes 0.
			pollingDriverDbId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			pollingDriverName = ((NMSSystemEventImpl) message.events[1]).value;
			int pollingTimeout = Integer
					.parseInt(((NMSSystemEventImpl) message.events[2]).value);

			PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
			// An unknown driver id returns without logging or queuing anything.
			if (pollingDriver == null)
				return;
			pollingDriver.setTimeout(pollingTimeout / 1000);
			parentFrame.printTime("Reset polling driver <" + pollingDriverName
					+ ">... OK.");
			break;

		case 8042:
			// Driver id 0 means all drivers. For a single driver, the agent ids are collected
			// before removal so the 1132 message lists each removed agent. For all drivers, one
			// "0" id is sent. A driver with no agents yields an empty event array.
			pollingDriverDbId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			pollingDriverName = ((NMSSystemEventImpl) message.events[1]).value;

			NMSSystemEventImpl[] elements = null;
			if (pollingDriverDbId != 0) {
				pollingDriver = getPollingDriver(pollingDriverDbId);
				if (pollingDriver == null)
					return;
				NMSAgentImpl[] pollingAgents = pollingDriver.getPollAgents();
				elements = new NMSSystemEventImpl[pollingAgents.length];
				for (int i = 0; i < pollingAgents.length; i++) {
					NMSAgentImpl pollingAgent = pollingAgents[i];
					elements[i] = new NMSSystemEventImpl(0, "agentDbId",
							pollingAgent.dbId + "");
				}

				removePollingDriver(pollingDriverDbId);
				parentFrame.printTime("Remove polling driver <"
						+ pollingDriverName + ">... OK.");
			} else {
				removePollingDrivers();
				parentFrame.printTime("Remove all polling drivers... OK.");
				elements = new NMSSystemEventImpl[] { new NMSSystemEventImpl(
						0, "agentDbId", "0") };
			}

			newMessage(new NMSMessageImpl(1132, elements));
			break;
		}
	}

	/**
	 * Returns the agent from the first driver that polls that id, or null if none does.
	 */
	public static NMSAgentImpl getPolledAgent(int agentDbId) {
		synchronized (NMSBrokerImpl.htPollingDrivers) {
			for (PollingDriver pollingDriver : NMSBrokerImpl.htPollingDrivers
					.values()) {
				NMSAgentImpl agent = pollingDriver.getPollAgent(agentDbId);
				if (agent != null)
					return agent;
			}
		}
		return null;
	}

	/**
	 * Copies every driver's agents into a new array under the table lock, so callers can iterate
	 * without holding the lock. The order follows Hashtable iteration.
	 */
	public static NMSAgentImpl[] getPolledAgents() {
		Vector<NMSAgentImpl> vtAgents = new Vector<NMSAgentImpl>();
		synchronized (NMSBrokerImpl.htPollingDrivers) {
			for (PollingDriver pollingDriver : NMSBrokerImpl.htPollingDrivers
					.values()) {
				for (NMSAgentImpl pollingAgent : pollingDriver
						.getPollAgents())
					vtAgents.add(pollingAgent);
			}
		}
		NMSAgentImpl[] agents = new NMSAgentImpl[vtAgents.size()];
		vtAgents.toArray(agents);
		return agents;
	}

	/**
	 * Empties every driver but keeps the drivers and their threads running.
	 */
	private void removePolledAgents() {
		synchronized (htPollingDrivers) {
			for (PollingDriver pollingDriver : htPollingDrivers.values())
				pollingDriver.removePollAgents();
		}
	}

	/**
	 * The agent must already be polled by some driver, since the found driver is used directly.
	 */
	public void addUrgentPolledAgent(NMSAgentImpl agent) {
		PollingDriver pollingDriver = getPollingDriver(agent);
		pollingDriver.addPollUrgentAgent(agent);
	}

	/**
	 * Each case ends by queuing a 1132 message with the last agentDbId handled; the early returns
	 * skip it. For 8030 with events [driver 4, agent 10, agent 11], the message carries 11. If
	 * only the driver id is present, it carries 0.
	 */
	private void messagerPolledAgentChaned(NMSMessage message) {
		int agentDbId = 0;
		NMSAgentImpl pollingAgent = null;
		String agentName = null, agentIpAddr = null, deviceTypeName = null;

		switch (message.type) {
		case 8030:
			int pollingDriverDbId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
			if (pollingDriver == null)
				return;
			// Events from index 1 on are agent ids. An id already polled by any driver is skipped.
			// New agents are added both to normal polling and to the urgent queue.
			for (int i = 1; i < message.events.length; i++) {
				agentDbId = Integer
						.parseInt(((NMSSystemEventImpl) message.events[i]).value);
				pollingAgent = getPolledAgent(agentDbId);
				if (pollingAgent == null) {
					DbData.DbDataAgent dataAgent = dbDriver
							.getAgentById(agentDbId + "");
					pollingAgent = NMSAgentImpl.createAgent(dataAgent,
							pollingDriver.getTimeout());
					pollingDriver.addPollAgent(pollingAgent);
					pollingDriver.addPollUrgentAgent(pollingAgent);
					agentName = pollingAgent.name;
					agentIpAddr = pollingAgent.ipAddress;
					deviceTypeName = dbDriver
							.getDeviceTypeName(pollingAgent.deviceType + "");
					parentFrame.printTimeln("Add Agent <" + agentName + ", "
							+ agentIpAddr + ", " + deviceTypeName + ">... OK.");
				}
			}
			break;

		// Types 8021 and 8031 are handled alike. Agent id 0 removes every agent from every driver
		// but keeps the drivers. An unknown id returns without a notification.
		case 8021:
		case 8031:
			agentDbId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			if (agentDbId == 0) {
				removePolledAgents();
				parentFrame.printTimeln("Remove all agents... OK.");
			} else {
				pollingAgent = getPolledAgent(agentDbId);
				if (pollingAgent == null)
					return;
				pollingDriver = getPollingDriver(pollingAgent);
				pollingDriver.removePollAgent(pollingAgent);
				agentName = pollingAgent.name;
				agentIpAddr = pollingAgent.ipAddress;
				deviceTypeName = dbDriver
						.getDeviceTypeName(pollingAgent.deviceType + "");
				parentFrame.printTimeln("Remove Agent <" + agentName + ", "
						+ agentIpAddr + ", " + deviceTypeName + ">... OK.");
			}
			break;

		// Reloads one agent. The old object is removed, the record is read again, and a fresh
		// agent is added and queued urgently.
		case 8020:
			agentDbId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			pollingAgent = getPolledAgent(agentDbId);
			if (pollingAgent == null)
				return;
			pollingDriver = getPollingDriver(pollingAgent);
			pollingDriver.removePollAgent(pollingAgent);
			NMSAgentImpl oldAgent = pollingAgent;
			DbData.DbDataAgent dataAgent = dbDriver.getAgentById(agentDbId + "");
			pollingAgent = dataAgent == null ? null : NMSAgentImpl.createAgent(dataAgent,
					pollingDriver.getTimeout());
			// If the record can no longer be read, the old agent is put back and no notification
			// is queued.
			if (pollingAgent == null) {
				pollingDriver.addPollAgent(oldAgent);
				return;
			}
			pollingDriver.addPollAgent(pollingAgent);
			pollingDriver.addPollUrgentAgent(pollingAgent);
			agentName = pollingAgent.name;
			agentIpAddr = pollingAgent.ipAddress;
			deviceTypeName = dbDriver.getDeviceTypeName(pollingAgent.deviceType
					+ "");
			parentFrame.printTimeln("Reset Agent <" + agentName + ", "
					+ agentIpAddr + ", " + deviceTypeName + ">... OK.");
			break;
		}

		NMSSystemEventImpl[] elements = { new NMSSystemEventImpl(0,
				"agentDbId", agentDbId + "") };
		newMessage(new NMSMessageImpl(1132, elements));
	}

	/**
	 * Types 1152 and 1153 go to index 0, so they are sent ahead of everything already waiting. Two
	 * such messages added in a row are sent newest first.
	 */
	public static void newMessage(NMSMessageImpl message) {
		// put the message into the message queue, types 1152 and 1153 first
		if (message.type == 1152 || message.type == 1153) {
			vtMessages.add(0, message);
		} else {
			vtMessages.add(message);
		}
	}

	/**
	 * This method and the other plain dB*, tree, batch, object, template and clear methods below
	 * return the DbDriver result unchanged.
	 */
	public boolean dBExecute(String query) {
		return dbDriver.dBExecute(query);
	}

	public String[][] dBQuery(String query) {
		return dbDriver.dBQuery(query);
	}

	public int dBQueryTableCount(String query) {
		return dbDriver.dBQueryTableCount(query);
	}

	public int dBQueryOneRecord(String query) {
		return dbDriver.dBQueryOneRecord(query);
	}

	/**
	 * Dispatches on message type. Agent and driver changes are applied here and replaced by 1132
	 * notices. Any type not listed is queued as received.
	 */
	public void addMessage(NMSMessage message) {
		Debugger.print("Server receive message:" + message, false);
		switch (message.type) {
		case 5010:
			// node renamed; in tree 1 the node is a polled agent
			int treeDBId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			// nodeDBId doubles as the agent dbId in tree 1. An unknown agent returns with nothing
			// queued.
			int nodeDBId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[1]).value);
			String newName = ((NMSSystemEventImpl) message.events[3]).value;
			if (treeDBId == 1) {
				NMSAgentImpl pollingAgent = getPolledAgent(nodeDBId);
				if (pollingAgent == null)
					return;
				pollingAgent.name = newName;
				NMSSystemEventImpl[] elements = { new NMSSystemEventImpl(0,
						"agentDbId", nodeDBId + "") };
				newMessage(new NMSMessageImpl(1132, elements));
			} else {
				// The cast requires the message to be an NMSMessageImpl; any other implementation
				// throws ClassCastException.
				newMessage((NMSMessageImpl) message);
			}
			break;
		case 8020:
		case 8021:
		case 8030:
		case 8031:
			messagerPolledAgentChaned(message);
			break;

		case 8040:
		case 8041:
		case 8042:
			messagerPollingDriverChaned(message);
			break;

		case 8050:
			// The 1132 notice with id "0" is queued whatever the reset outcome.
			resetPollingDrivers();
			NMSSystemEventImpl[] elements = { new NMSSystemEventImpl(0,
					"agentDbId", "0") };
			newMessage(new NMSMessageImpl(1132, elements));
			break;

		default:
			newMessage((NMSMessageImpl) message);
			break;
		}
	}

	/**
	 * For each polled agent with at least one alarm event, queues a 1111 message carrying those
	 * events. The task checker calls this every cycle.
	 */
	private void announceAgentAlarmEvents() {
		NMSAgentImpl[] agents = getPolledAgents();
		for (NMSAgentImpl agent : agents) {
			Vector<NMSAlarmEventImpl> vtAlarmEvents = agent.getAlarmEvents();
			NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents
					.size()];
			vtAlarmEvents.toArray(events);
			if (events.length == 0)
				continue;
			newMessage(new NMSMessageImpl(1111, events, agent));
		}
	}

	private void announceAgentAlarmEvents(NMSAgentImpl agent) {
		// Tolerates null because getAgentMibProps passes the agent even when the lookup failed.
		if (agent == null)
			return;

		Vector<NMSAlarmEventImpl> vtAlarmEvents = agent.getAlarmEvents();
		NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents.size()];
		vtAlarmEvents.toArray(events);
		if (events.length == 0)
			return;

		newMessage(new NMSMessageImpl(1111, events, agent));
	}

	// login to the server for client
	public int[] clientLogin(NMSWorker worker) {
		String clientIP, clientId, userName, password;
		clientIP = worker.getIp();
		clientId = worker.getId();
		userName = worker.getUsername();
		password = worker.getPassword();
		parentFrame.printTime("Client <" + userName + "," + clientId + ", "
				+ clientIP + "> try to login... ");

		int serverVersion = license.isEvaluation() ? 1 : 0;
		// check server VALID DATE
		if (license.isValidDateExpired()) {
			parentFrame.println("Failed.");
			if (license.isEvaluation()) {
				parentFrame.println("\t" + Language.MsgLicenseEval1);
				return new int[] { 1021, serverVersion };
			} else {
				parentFrame.println("\t" + Language.MsgLicense1);
				return new int[] { 1020, serverVersion };
			}
		}

		// TEST STEP 1: connection to dbServer
		if (!dbDriver.isDbAlive()) {
			parentFrame.println("Failed.");
			parentFrame.println("\t" + Language.MsgSystem_DB4);
			return new int[] { 1040, serverVersion };
		}

		// TEST STEP 2: ACCEPT to the client's user&password
		int userAcl = dbDriver.getUserAcl(userName, password);
		if (userAcl == -1) {
			parentFrame.println("Failed.");
			parentFrame.println("\t" + Language.MsgSystem_Login1);
			return new int[] { 1050, serverVersion };
		}

		// TEST STEP 3: concurrent number of users allowed
		if (htClients.size() >= license.getClientNum()) {
			parentFrame.println("Failed.");
			parentFrame.println("\t" + Language.MsgLicense6);
			return new int[] { 1030, serverVersion };
		}

		htClients.put(worker, userName);
		dbDriver.addUserLog(userName, 0, clientIP);

		parentFrame.println("OK.");
		parentFrame.println("\tCurrent login clients:[" + htClients.size()
				+ "].");

		return new int[] { userAcl, serverVersion };
	}

	// get all polled agents
	public NMSAgent[] getAgents() {
		return getPolledAgents();
	}

	// get the MibProp from one of the Agent's MIB tree
	public NMSMibProp[] getAgentTemplateMibProps(int agentDbId) {
		NMSAgentImpl agent = getPolledAgent(agentDbId);
		if (agent == null)
			return new NMSMibProp[0];

		return agent.getTemplateMibProps();
	}

	// get the MibProp from one of the NMSAgent's MIB tree
	public NMSEvent[] getAgentMibProps(int agentDbId) {
		NMSAgentImpl agent = getPolledAgent(agentDbId);
		if (agent == null || agent.rackSlots == 0) {
			NMSMessageImpl message = new NMSMessageImpl(1131, null, agent);
			newMessage(message);

			announceAgentAlarmEvents(agent);
			return new NMSEvent[0];
		}

		NMSMessageImpl message = new NMSMessageImpl(1130, null, agent);
		newMessage(message);

		Vector<NMSSystemEventImpl> vtMibPropsInfo = agent.getMibPropBriefInfo();
		NMSEvent[] mibPropInfos = new NMSEvent[vtMibPropsInfo.size()];
		vtMibPropsInfo.toArray(mibPropInfos);

		announceAgentAlarmEvents(agent);
		return mibPropInfos;
	}

	/**
	 * Does nothing when no driver polls that agent.
	 */
	public void updateAgentConfig(int agentDbId, NMSMibProp[] mibProps,
			String username) {
		NMSAgentImpl agent = getPolledAgent(agentDbId);
		if (agent == null)
			return;
		agent.updateAgentConfig(mibProps, username);
	}

	// get the tree nodes
	public NMSNodeItem[] getTreeNodes(int tree_id) {
		return dbDriver.getTreeNodes(tree_id);
	}

	// get the tree links
	public NMSTreeLink[] getTreeLinks(int tree_id) {
		return dbDriver.getTreeLinks(tree_id);
	}

	// ping
	public String ping() {
		return "alive";
	}

	// logout from the server for client
	public void clientLogout(NMSWorker worker) {
		String workerName = worker.getUsername();
		String workerId = worker.getId();
		String workerIp = worker.getIp();
		int onlineNum = 0;

		if (htClients.containsKey(worker)) {
			htClients.remove(worker);
			onlineNum = htClients.size();
		}
		dbDriver.addUserLog(workerName, 1, workerIp);

		String msg = "Client <" + workerName + "," + workerId + "> logout. \n\t"
				+ "Current login clients:[" + onlineNum + "].";
		parentFrame.printTimeln(msg);
	}

	// add a new node to the SQL tree
	public NMSNodeItem addDBNode(String workerName, String nodeName,
			int typeId, int treeId) {
		return dbDriver.nodeInsert(workerName, nodeName, typeId, treeId);
	}

	public int copyDBNode(String workerName, int fromTreeId, int toTreeId,
			int parentId, int nodeId, int index) {
		return dbDriver.copyDBTreeNode(workerName, fromTreeId, toTreeId,
				parentId, nodeId, index);
	}

	// remove a node from the SQL tree
	public int removeDBNode(String workerName, int treeId, int parentId, int index) {
		return dbDriver.deleteNode(workerName, treeId, parentId, index);
	}

	// add a new tree to the SQL tree
	public NMSNodeItem addDBTree(String workerName, String treeName, int treeType) {
		return dbDriver.treeInsert(workerName, treeName, treeType);
	}

	// remove a tree from the SQL tree
	public int removeDBTree(String workerName, int treeId) {
		return dbDriver.treeDelete(workerName, treeId);
	}

	// add a new link to the SQL tree
	public int addDBTreeLink(String workName, int treeId, int parentId,
			int childId, int index) {
		return dbDriver.treeLinkInsert(workName, treeId, parentId,
				childId, index);
	}

	public NMSNodeItem[] selectNodes(int tree_id, int node_id) {
		return dbDriver.selectNodes(tree_id, node_id);
	}

	public NMSTreeLink[] selectNodeLinks(int tree_id, int node_id) {
		return dbDriver.selectNodeLinks(tree_id, node_id);
	}

	public int createBatch(String worker_name, String name, int ppp,
			int prm) {
		return dbDriver.createBatch(worker_name, name, ppp, prm);
	}

	public int insertToBatch(String worker_name, int batch_id,
			String agent_id, String prop, String row, String val) {
		return dbDriver.insertToBatch(worker_name, batch_id, agent_id, prop,
				row, val);
	}

	public NMSBatch getBatch(String worker_name, int batch_id) {
		return dbDriver.getBatch(worker_name, batch_id);
	}

	public NMSBatch getBatchResult(String worker_name, int batch_id) {
		return dbDriver.getBatchResult(worker_name, batch_id);
	}

	public NMSBatch[] getBatches(String worker_name) {
		return dbDriver.getBatches(worker_name);
	}

	public int putObject(int tree_id, int node_id, byte str[]) {
		return dbDriver.putObject(tree_id, node_id, str);
	}

	public byte[] getObject(int tree_id, int node_id) {
		return dbDriver.getObject(tree_id, node_id);
	}

	public int clrObject(int tree_id, int node_id) {
		return dbDriver.clrObject(tree_id, node_id);
	}

	public int createTemplate(String worker_name, String name, int ppp,
			int prm) {
		return dbDriver.createTemplate(worker_name, name, ppp, prm);
	}

	public int removeTemplate(String worker_name, int template_id) {
		return dbDriver.removeTemplate(worker_name, template_id);
	}

	public int insertToTemplate(String worker_name, int template_id,
			String agent_id, String prop, String row, String val) {
		return dbDriver.insertToTemplate(worker_name, template_id, agent_id,
				prop, row, val);
	}

	public int removeFromTemplate(String worker_name, int id) {
		return dbDriver.removeFromTemplate(worker_name, id);
	}

	public NMSBatch getTemplate(String worker_name, int template_id) {
		return dbDriver.getTemplate(worker_name, template_id);
	}

	public NMSBatch[] getTemplates(String worker_name) {
		return dbDriver.getTemplates(worker_name);
	}

	public boolean TrapListClear() {
		return dbDriver.TrapListClear();
	}

	public boolean ThresholdClear() {
		return dbDriver.ThresholdClear();
	}

	public boolean ClientLogClear() {
		return dbDriver.ClientLogClear();
	}

	public boolean ClientActClear() {
		return dbDriver.ClientActClear();
	}

	@Override
	public boolean editAlarmLog(String workerName, int dbId, boolean isAck) {
		return dbDriver.editAlarmLog(workerName, dbId, isAck);
	}

	/**
	 * Only after the database update succeeds, queues a 1101 message whose trap event carries just
	 * the dbId and ack flag.
	 */
	@Override
	public boolean editTrapLog(String workerName, int dbId, boolean isAck) {
		if (!dbDriver.editTrapLog(workerName, dbId, isAck))
			return false;

		NMSTrapEventImpl trapEvent = new NMSTrapEventImpl();
		trapEvent.dbId = dbId;
		trapEvent.isAck = isAck;
		NMSEvent[] events = new NMSTrapEventImpl[] { trapEvent };
		NMSMessageImpl message = new NMSMessageImpl(1101, events);
		newMessage(message);

		return true;
	}

	private class ThreadServerMessageSender extends DaemonThread {

		public ThreadServerMessageSender() {
			super(SysParam.ThreadConfig.THREAD_ServerMessageSender);
		}

		@Override
		public void run() {
			// Exceptions are printed and the loop continues, so one failed cycle does not end the
			// thread.
			while (isThreadEnabled) {
				try {
					sendMessage();
					Thread.sleep(SysParam.ThreadConfig.THREAD_ServerMessageSender
							.cycleSleepTime());
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
			}
		}

		/**
		 * Drains the queue one message at a time from index 0. Each registered worker is called in
		 * turn, and a worker whose delivery throws is logged as lost, given user log entry 1 and
		 * removed.
		 */
		private void sendMessage() {
			while (!vtMessages.isEmpty()) {
				NMSMessageImpl message = vtMessages.get(0);
				synchronized (htClients) {
					for (Enumeration<NMSWorker> enu = htClients.keys(); enu
							.hasMoreElements();) {
						NMSWorker worker = enu.nextElement();
						try {
							worker.addMessage(message);
						} catch (Exception ex) {
							// when client fault
							String clientName = htClients.get(worker);
							parentFrame.printTimeln("Lose Connection with client <"
									+ clientName + "> !!");
							dbDriver.addUserLog(clientName, 1,
									"loss connection");
							htClients.remove(worker);
						}
					}
				}
				// Removes by object rather than by index, because a 1152 or 1153 message inserted
				// at index 0 during delivery would otherwise be removed unsent.
				vtMessages.remove(message);
			}
		}
	}

	/**
	 * Every cycle it rechecks the license date and queues agent alarm events. Once the hour wraps
	 * to 0, it also runs history cleanup and the backup check.
	 */
	private class ThreadRugularTaskChecker extends DaemonThread {

		/**
		 * Hour of day seen on the previous cycle; it starts at 0.
		 */
		private int lastHour;

		public ThreadRugularTaskChecker() {
			super(SysParam.ThreadConfig.THREAD_RegularTaskChecker);
			lastHour = 0;
		}

		@Override
		public void run() {
			while (isThreadEnabled) {
				try {
					int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
					license.checkServerValidDate(propConfig
							.getProperty("sys1"));
					announceAgentAlarmEvents();

					// True only on the first cycle at hour 0 after a cycle at a later hour, for
					// example lastHour 23 and hour 0. Because lastHour starts at 0, starting at
					// midnight does not trigger it until the next wrap.
					if (hour == 0 && hour < lastHour) {
						System.out.println("===> checkSystemHistory:"
								+ TimeFormatter.getCurrentTime());
						checkSystemHistory();
						checkSystemBackup();
					}

					Thread.sleep(SysParam.ThreadConfig.THREAD_RegularTaskChecker
							.cycleSleepTime());

					// Stores the hour read before sleeping, not the hour after it.
					if (hour != lastHour)
						lastHour = hour;
				} catch (Exception e) {
					Debugger.print(e);
				}
			}
		}

		/**
		 * Runs only when backupAuto is nonzero. backupRule 1 backs up on every call, 2 only on
		 * Mondays and 3 only on the first of the month; any other value does nothing. The backup
		 * runs on its own thread so this checker is not blocked.
		 */
		private void checkSystemBackup() {
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			int wday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			String sqlstr = DbSql.getSysProperty("backupAuto");
			String[][] result = dbDriver.dBQueryTableData(sqlstr);
			if (result.length == 0 || Integer.parseInt(result[0][0]) == 0)
				return;

			sqlstr = DbSql.getSysProperty("backupRule");
			result = dbDriver.dBQueryTableData(sqlstr);
			if (result.length == 0)
				return;

			boolean doBackup = false;
			switch (Integer.parseInt(result[0][0])) {
			case 1:
				doBackup = true;
				break;
			case 2:
				if (wday == Calendar.MONDAY)
					doBackup = true;
				break;
			case 3:
				if (day == 1)
					doBackup = true;
				break;
			}
			if (doBackup)
				new ThreadDbBackup().start();
		}

		/**
		 * Deletes rows older than historyPeriodRecord months from five log tables, then compresses
		 * the database. It then deletes CSV files older than historyPeriodFile months; a value of
		 * 0 keeps all files.
		 */
		private void checkSystemHistory() {
			String sqlstr = DbSql.getSysProperty("historyPeriodRecord");
			String[][] result = dbDriver.dBQueryTableData(sqlstr);
			if (result.length == 0)
				return;

			int recordMonth = Integer.parseInt(result[0][0]);
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -recordMonth);
			// The literal time makes the cutoff midnight of that day, so recordMonth 3 deletes
			// rows up to midnight on the same calendar day three months back.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
			String timeOver = sdf.format(cal.getTime());

			String[][] historyLogs = { { "clientLog", "timestamp" },
					{ "clientAction", "timestamp" },
					{ "alarmLog", "time_begin" },
					{ "trapLog", "timestamp_system" },
					{ "pmList", "timestamp_system" } };

			sqlstr = "";
			// All five DELETE statements are joined with "; " and sent in a single dBExecute call.
			for (String[] historyLog : historyLogs) {
				sqlstr += "DELETE " + historyLog[0] + " WHERE "
						+ historyLog[1] + "<='" + timeOver + "'; ";
			}

			dbDriver.dBExecute(sqlstr);
			dbDriver.doDbCompression();

			sqlstr = DbSql.getSysProperty("historyPeriodFile");
			result = dbDriver.dBQueryTableData(sqlstr);
			if (result.length == 0)
				return;

			int fileMonth = Integer.parseInt(result[0][0]);
			if (fileMonth == 0)
				return;

			cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -fileMonth);
			sdf = new SimpleDateFormat("yyyyMM");
			// Both sides are compared as yyyyMM integers, and the test is strictly less-than. A
			// file named like x_YYYYMM.csv from the cutoff month itself is therefore kept.
			int fileDateOver = Integer.parseInt(sdf.format(cal.getTime()));
			for (String[] historyLog : historyLogs) {
				// Each table has its own folder under history; tables without a folder are
				// skipped.
				File dir = new File("history" + File.separator + historyLog[0]);
				if (!dir.isDirectory())
					continue;

				for (File fileHistory : dir.listFiles()) {
					String filename = fileHistory.getName();
					if (!filename.endsWith(".csv") || !filename.contains("_"))
						continue;

					try {
						// Takes the text between the first underscore and the first dot. A
						// non-numeric part throws, is logged and leaves the file in place.
						String filenameDate = filename.substring(filename
								.indexOf("_") + 1, filename.indexOf("."));
						int fileDate = Integer.parseInt(filenameDate);
						if (fileDate < fileDateOver)
							fileHistory.delete();
					} catch (Exception e) {
						Debugger.print(e);
					}
				}
			}
		}

		/**
		 * Names itself from the backup thread settings and runs one database backup before ending.
		 */
		private class ThreadDbBackup extends Thread {
			public void run() {
				setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
				dbDriver.dbBackup();
			}
		}
	}
}
