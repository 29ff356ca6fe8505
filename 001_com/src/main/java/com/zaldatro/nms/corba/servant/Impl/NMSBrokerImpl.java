/*
 * Acts as the server's remote broker. It loads polling drivers and their agents from the active
 * database broker, opens one trap receiver per distinct trap port and community among polled
 * agents, and tracks logged-in client sessions by id. Requests arrive through addMessage and the
 * remote methods. State changes are queued with newMessage, and a daemon thread pushes each queued
 * message to every session except its announcer, while addClientEvent stores events on sessions
 * directly. startBrokerService must succeed before the upgrade, performance and time-sync
 * accessors are used, because those objects are created there and the accessors use them directly.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.adventnet.snmp.beans.TrapEvent;
import com.zaldatro.nms.corba.servant.NMSACLEventImpl;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEvent;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSBatch;
import com.zaldatro.nms.corba.servant.NMSBroker_Tie;
import com.zaldatro.nms.corba.servant.NMSClientEvent;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSEventObject;
import com.zaldatro.nms.corba.servant.NMSImage;
import com.zaldatro.nms.corba.servant.NMSImageImpl;
import com.zaldatro.nms.corba.servant.NMSInventoryEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessage;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSNodeItem;
import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.corba.servant.NMSParamManageCopy;
import com.zaldatro.nms.corba.servant.NMSParamManageRestore;
import com.zaldatro.nms.corba.servant.NMSParamManageSave;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTimeSyncer;
import com.zaldatro.nms.corba.servant.NMSTopology;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceLink;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipLink;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTopologyLocationImpl;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.corba.servant.NMSTreeImpl;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeNode;
import com.zaldatro.nms.corba.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrade;
import com.zaldatro.nms.corba.servant.NMSUpgrader;
import com.zaldatro.nms.corba.servant.NMSWebUpgrade;
import com.zaldatro.nms.corba.servant.NMSWorker;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.HttpManager;
import com.zaldatro.nms.server.OIDMonitor;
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
 * Servant behind the generated CORBA tie class; all shared state sits in synchronized collections,
 * and any loop over them takes the collection's own lock, as Collections.synchronizedList and
 * synchronizedMap require for iteration.
 */
public class NMSBrokerImpl extends NMSBroker_Tie
{
	/**
	 * Running polling drivers, each holding its agents; an agent is found by scanning every driver
	 * in turn, so the first driver holding a database id wins.
	 */
	private final List<PollingDriver>	vtPollingDrivers	= Collections.synchronizedList(new Vector<PollingDriver>());
	/**
	 * Only read by resetOIDMonitor, which does nothing while this is null.
	 */
	private OIDMonitor					oidMonitor			= null;
	/**
	 * Holds one receiver per distinct (trap port, community) pair; receivers that failed to start
	 * stay listed, so getTrapReceiver still finds them and they are not retried.
	 */
	private List<TrapReceiver>			vtTrapReceivers		= Collections.synchronizedList(new Vector<TrapReceiver>());
	/**
	 * Sessions keyed by the client id passed to login; its size is compared with the licensed
	 * client count at each login.
	 */
	private final Map<String, ClientSession>			hmClients			= Collections.synchronizedMap(new HashMap<String, ClientSession>());
	/**
	 * Outgoing broadcast queue: newMessage appends or, for a few urgent types, inserts at the
	 * front, and ThreadServerMessageSender always takes index 0.
	 */
	private final List<NMSMessageImpl>	vtMessages			= Collections.synchronizedList(new Vector<NMSMessageImpl>());

	/**
	 * Created in startBrokerService and set to null in stopBrokerService; addMessage checks for
	 * null, but getUpgrader, editUpgrader and getUpgrades use it directly.
	 */
	private Upgrader					upgrader;
	private TimeSyncer					timeSyncer;
	/**
	 * Stopped and cleared by stopBrokerService; the performance methods call it directly, so they
	 * need a started service.
	 */
	private PmPoller					pmPoller;
	private ThreadServerMessageSender	threadServerMessageSender;
	/**
	 * Exists only while the trap or syslog sending property is on; the send methods silently drop
	 * events while this is null.
	 */
	private ThreadEventSender			threadEventSender;
	/**
	 * Started once per startBrokerService and stopped in stopBrokerService, but not set back to
	 * null there.
	 */
	private ThreadRugularTaskChecker	threadRegularTaskChecker;

	public NMSBrokerImpl()
	{
		super();
	}

	/**
	 * Brings the service up in a fixed order and returns false at the first failed step: database
	 * connection, license date, database thread, the queue and task threads, event-sender
	 * settings, polling drivers, then trap receivers and the helper objects.
	 */
	public boolean startBrokerService()
	{
		if (!ServerFrame.getDbDriver().initConnection(ServerFrame.getPropConfig().getProperty("dbPara")))
		{
			return false;
		}
		if (!ServerFrame.getLicense().checkServerValidDate())
		{
			return false;
		}
		ServerFrame.getDbDriver().startThread();
		threadServerMessageSender = new ThreadServerMessageSender();
		threadServerMessageSender.start();
		threadRegularTaskChecker = new ThreadRugularTaskChecker();
		threadRegularTaskChecker.start();
		// Runs before the drivers start so the event sender already exists, when enabled, once
		// agents begin producing trap and syslog events.
		messageSysPropertyChanged();
		// A false here leaves the threads started above running; they are stopped by
		// stopBrokerService.
		if (!initPollingDriver())
		{
			return false;
		}
		// Must follow initPollingDriver, because receivers are derived from the agents now held by
		// the drivers.
		initTrapReceiver();
		upgrader = new Upgrader();
		pmPoller = new PmPoller();
		timeSyncer = new TimeSyncer();
		System.gc();
		return true;
	}

	/**
	 * Each worker gets the stop message by a direct call instead of through the queue, because the
	 * queue is cleared and its sender thread stopped further down; a worker that throws is logged
	 * and the loop goes on.
	 */
	public void stopBrokerService()
	{
		NMSMessageImpl stopMessage = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SERVICE_STOP);
		for (ClientSession client : getClients())
		{
			try
			{
				client.worker.addMessage(stopMessage);
			}
			catch (Exception e)
			{
				Debugger.print(e);
			}
		}
		vtMessages.clear();
		// Clearing the sessions before the last line makes the status display report zero users.
		hmClients.clear();
		removePollingDrivers();
		removeTrapReceivers();
		upgrader = null;
		if (pmPoller != null)
		{
			pmPoller.stopThread();
			pmPoller = null;
		}
		if (timeSyncer != null)
		{
			timeSyncer.stopThread();
			timeSyncer = null;
		}
		ServerFrame.getDbDriver().stopThread();
		if (threadRegularTaskChecker != null)
		{
			threadRegularTaskChecker.stopThread();
		}
		if (threadServerMessageSender != null)
		{
			threadServerMessageSender.stopThread();
		}
		if (threadEventSender != null)
		{
			threadEventSender.stopThread();
			threadEventSender = null;
		}
		ServerFrame.getFrame_2().updateUserStatus(hmClients.size());
	}

	/**
	 * Rebuilds every driver from the active database broker, printing progress per agent. License
	 * checks run per driver: each agent's device type is checked against the first non-zero type
	 * in that driver, and the agent count restarts at 1 for each driver. Any failure returns false
	 * at once; drivers already started stay in the list, while the current one is neither started
	 * nor added.
	 */
	private boolean initPollingDriver()
	{
		if (vtPollingDrivers.size() != 0)
		{
			removePollingDrivers();
		}
		// No active broker means nothing can be polled, so startup is reported as failed.
		DbData.DbDataBroker dataBroker = ServerFrame.getDbDriver().getActiveBroker();
		if (dataBroker == null)
		{
			return false;
		}
		for (DbData.DbDataAgentDriver dataAgentDriver : dataBroker.agentsDrivers)
		{
			String msg = new StringBuilder("\tLoading polling driver <").append(dataAgentDriver.name).append("> :").toString();
			ServerFrame.getFrame_2().println(msg);
			PollingDriver pollingDriver = new PollingDriver(dataAgentDriver);
			if (dataAgentDriver.agents.length != 0)
			{
				// Zero means no reference type yet, so an agent with device type 0 leaves it unset
				// and the next agent becomes the reference.
				int firstAgentDeviceType = 0;
				int addedAgentCount = 0;
				for (DbData.DbDataAgent dataAgent : dataAgentDriver.agents)
				{
					String agentName = dataAgent.agentName;
					String agentIpAddr = dataAgent.ipAddress;
					String deviceTypeName = NMSAgentImpl.getDeviceTypeName(dataAgent.deviceType);
					msg = new StringBuilder("\t\tAgent <").append(agentName).append(", ").append(agentIpAddr).append(", ").append(deviceTypeName).append(">... ").toString();
					ServerFrame.getFrame_2().print(msg);
					if (firstAgentDeviceType == 0)
					{
						firstAgentDeviceType = dataAgent.deviceType;
					}
					if (!ServerFrame.getLicense().checkProduct(dataAgent.deviceType, firstAgentDeviceType))
					{
						ServerFrame.getFrame_2().println("Failed.");
						return false;
					}
					// The pre-increment passes the agent's position within this driver, e.g. a
					// driver with three agents calls checkAgentNum with 1, 2 and 3.
					if (!ServerFrame.getLicense().checkAgentNum(++addedAgentCount))
					{
						ServerFrame.getFrame_2().println("Failed.");
						return false;
					}
					// A null agent is treated like a license failure and aborts the whole load.
					NMSAgentImpl agent = NMSAgentImpl.createAgent(dataAgent);
					if (agent == null)
					{
						ServerFrame.getFrame_2().println("Failed.");
						return false;
					}
					pollingDriver.addAgent(agent);
					ServerFrame.getFrame_2().println("OK.");
				}
			}
			else
			{
				ServerFrame.getFrame_2().println("\t\t... no agents.");
			}
			// The driver thread is started even when the driver has no agents, so agents enabled
			// later can be added to it.
			pollingDriver.startThread();
			vtPollingDrivers.add(pollingDriver);
		}
		return true;
	}

	/**
	 * Used when the broker or a driver is edited: rebuilds the drivers if the service is up,
	 * otherwise tries to start the whole service, and on success broadcasts a polling change
	 * carrying agent id "0".
	 */
	private void resetPollingDriver()
	{
		ServerFrame.getFrame_2().printTimeln("Reset polling drivers...");
		if (ServerFrame.getFrame_2().isServiceUp())
		{
			// A rebuild failure shuts the service down instead of running with a partial set of
			// drivers.
			if (!initPollingDriver())
			{
				ServerFrame.getFrame_2().stopService();
				return;
			}
		}
		else
		{
			if (!ServerFrame.getFrame_2().startService())
			{
				return;
			}
		}
		NMSSystemEventImpl[] elements = new NMSSystemEventImpl[] { new NMSSystemEventImpl(0, "agentDbId", "0") };
		newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
	}

	/**
	 * Agents are removed before each thread stops, and the lock is held for the whole pass so no
	 * lookup sees a half-stopped driver.
	 */
	private void removePollingDrivers()
	{
		synchronized (vtPollingDrivers)
		{
			for (PollingDriver pollingDriver : vtPollingDrivers)
			{
				pollingDriver.removeAgents();
				pollingDriver.stopThread();
			}
			vtPollingDrivers.clear();
		}
	}

	/**
	 * Expects the id to belong to a running driver; the only caller in this class checks that
	 * first.
	 */
	private void removePollingDriver(int pollingDriverDbId)
	{
		PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
		pollingDriver.removeAgents();
		pollingDriver.stopThread();
		vtPollingDrivers.remove(pollingDriver);
	}

	/**
	 * Matches by the agent's database id, so a freshly created agent with the same id as a polled
	 * one finds that driver.
	 */
	public PollingDriver getPollingDriver(NMSAgentImpl agent)
	{
		synchronized (vtPollingDrivers)
		{
			for (PollingDriver pollingDriver : vtPollingDrivers)
			{
				if (pollingDriver.getAgent(agent.dbId) != null)
				{
					return pollingDriver;
				}
			}
			return null;
		}
	}

	public PollingDriver getPollingDriver(int pollingDriverDbId)
	{
		synchronized (vtPollingDrivers)
		{
			for (PollingDriver pollingDriver : vtPollingDrivers)
			{
				if (pollingDriver.dbId == pollingDriverDbId)
				{
					return pollingDriver;
				}
			}
			return null;
		}
	}

	/**
	 * Applies admin changes to the driver list. For ADDED, event 0 holds a broker id and each of
	 * its drivers not yet running is created and started, without the license checks and addAgent
	 * calls of initPollingDriver. For EDITED and DELETED, event 0 holds a driver id; an edit of
	 * any known driver rebuilds all drivers.
	 */
	private void messagePollingDriverChaned(NMSMessageImpl message)
	{
		switch (message.type)
		{
		case ADMIN_POLLINGDRIVER_ADDED: {
			String brokerDbId = ((NMSSystemEventImpl) message.events[0]).value;
			DbData.DbDataAgentDriver[] dbAgentDrivers = ServerFrame.getDbDriver().getBrokerPollingDrivers(brokerDbId);
			for (DbData.DbDataAgentDriver dbAgentDriver : dbAgentDrivers)
			{
				if (getPollingDriver(dbAgentDriver.dbId) == null)
				{
					PollingDriver pollingDriver = new PollingDriver(dbAgentDriver);
					pollingDriver.startThread();
					vtPollingDrivers.add(pollingDriver);
					ServerFrame.getFrame_2().printTimeln(new StringBuilder("Add polling driver <").append(dbAgentDriver.name).append(">... OK.").toString());
				}
			}
			break;
		}
		case ADMIN_POLLINGDRIVER_EDITED: {
			int pollingDriverDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
			if (pollingDriver != null)
			{
				resetPollingDriver();
			}
			break;
		}
		// Driver id 0 means every driver; event 1 carries the name used only for the console line.
		case ADMIN_POLLINGDRIVER_DELETED: {
			int pollingDriverDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			String pollingDriverName = ((NMSSystemEventImpl) message.events[1]).value;
			NMSSystemEventImpl[] elements = null;
			if (pollingDriverDbId != 0)
			{
				// An unknown driver id returns before the trap receivers are touched or any
				// broadcast is sent.
				PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
				if (pollingDriver == null)
				{
					return;
				}
				// Agent ids are collected before removal so the broadcast can tell clients which
				// agents disappeared; e.g. a driver with agents 4 and 9 yields two events, "4" and
				// "9".
				NMSAgentImpl[] pollingAgents = pollingDriver.getAgents();
				elements = new NMSSystemEventImpl[pollingAgents.length];
				for (int i = 0; i < pollingAgents.length; i++)
				{
					NMSAgentImpl pollingAgent = pollingAgents[i];
					elements[i] = new NMSSystemEventImpl(0, "agentDbId", new StringBuilder().append(pollingAgent.dbId).toString());
				}
				removePollingDriver(pollingDriverDbId);
				ServerFrame.getFrame_2().printTimeln(new StringBuilder("Remove polling driver <").append(pollingDriverName).append(">... OK.").toString());
			}
			else
			{
				removePollingDrivers();
				ServerFrame.getFrame_2().printTimeln("Remove all polling drivers... OK.");
				elements = new NMSSystemEventImpl[] { new NMSSystemEventImpl(0, "agentDbId", "0") };
			}
			// Drops receivers whose port and community no longer match any polled agent.
			resetTrapReceiver();
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Handles the serial-number check switch. The previous state is read first so the action log
	 * records only a real change: enabling while already on logs nothing. Every type, including
	 * the query-only CLIENT_INVENTORY_IF_CHECK_SN, ends by broadcasting the current state.
	 */
	private void messageInventory(NMSMessageImpl message)
	{
		boolean isCheckSN = ServerFrame.getFrame_2().isCheckSN();
		int actionId = Language.ClientActCodeCheckSN.id;
		switch (message.type)
		{
		case CLIENT_INVENTORY_ENABLE_CHECK_SN:
			ServerFrame.getFrame_2().enableCheckSN();
			if (!isCheckSN)
			{
				addUserActionLog(message.announcer, actionId, Boolean.TRUE.toString());
			}
			break;
		case CLIENT_INVENTORY_DISABLE_CHECK_SN:
			ServerFrame.getFrame_2().disableCheckSN();
			if (isCheckSN)
			{
				addUserActionLog(message.announcer, actionId, Boolean.FALSE.toString());
			}
			break;
		default:
			break;
		}
		if (ServerFrame.getFrame_2().isCheckSN())
		{
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHECK_SN_ON));
		}
		else
		{
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHECK_SN_OFF));
		}
	}

	/**
	 * Same toggle-then-broadcast pattern as messageInventory, without an action log; the query
	 * type only triggers the broadcast of the current state.
	 */
	private void messageOIDMonitor(NMSMessageImpl message)
	{
		switch (message.type)
		{
		case CLIENT_OIDMONITOR_ENABLE:
			ServerFrame.getFrame_2().enableOIDMonitor();
			break;
		case CLIENT_OIDMONITOR_DISABLE:
			ServerFrame.getFrame_2().disableOIDMonitor();
			break;
		default:
			break;
		}
		if (ServerFrame.getFrame_2().isEnableOIDMonitor())
		{
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitor_ON));
		}
		else
		{
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitor_OFF));
		}
	}

	/**
	 * Scans drivers in list order and returns the first agent with this id, or null when none
	 * holds it.
	 */
	public NMSAgentImpl getPolledAgent(int agentDbId)
	{
		synchronized (vtPollingDrivers)
		{
			for (PollingDriver pollingDriver : vtPollingDrivers)
			{
				NMSAgentImpl agent = pollingDriver.getAgent(agentDbId);
				if (agent != null)
				{
					return agent;
				}
			}
			return null;
		}
	}

	/**
	 * Copies every driver's agents into a new array under the lock, so callers can loop over the
	 * result without holding it.
	 */
	public NMSAgentImpl[] getPolledAgents()
	{
		Vector<NMSAgentImpl> vtAgents = new Vector<NMSAgentImpl>();
		synchronized (vtPollingDrivers)
		{
			for (PollingDriver pollingDriver : vtPollingDrivers)
			{
				for (NMSAgentImpl pollingAgent : pollingDriver.getAgents())
				{
					vtAgents.add(pollingAgent);
				}
			}
		}
		NMSAgentImpl[] agents = new NMSAgentImpl[vtAgents.size()];
		vtAgents.toArray(agents);
		return agents;
	}

	/**
	 * Empties every driver but keeps the driver threads running, unlike removePollingDrivers.
	 */
	private void removePolledAgents()
	{
		synchronized (vtPollingDrivers)
		{
			for (PollingDriver pollingDriver : vtPollingDrivers)
			{
				pollingDriver.removeAgents();
			}
		}
	}

	/**
	 * Expects the agent to be held by some driver, since the driver found is used directly.
	 */
	public void addUrgentPolledAgent(NMSAgentImpl agent)
	{
		PollingDriver pollingDriver = getPollingDriver(agent);
		pollingDriver.addUrgentAgent(agent);
	}

	/**
	 * After any ACL change, each session of the affected user is re-checked against the ACL.
	 * Sessions that no longer match are not removed; they only get an ACL_MATCH_FAILED event to
	 * act on.
	 */
	private void messageACLChanged(NMSMessageImpl message)
	{
		switch (message.type)
		{
		case ADMIN_ACL_ADDED:
		case ADMIN_ACL_EDITED:
		case ADMIN_ACL_DELETED:
			String username = ((NMSACLEventImpl) message.events[0]).username;
			// Keys are copied to an array so sessions can log in or out meanwhile; a session
			// removed in between shows up as null and is skipped.
			for (Object clientId : hmClients.keySet().toArray())
			{
				ClientSession clientInfo = (ClientSession) hmClients.get(clientId);
				if ((clientInfo == null) || (!clientInfo.username.equals(username)))
				{
					continue;
				}
				// The host string is split on "/", the second-to-last part taken as IP and the
				// last as MAC, e.g. "name/IP/MAC"; a host without any "/" would fail on the index.
				String[] spHost = clientInfo.host.split("/");
				String ip = spHost[spHost.length - 2];
				String mac = spHost[spHost.length - 1];
				if (!ServerFrame.getDbDriver().isMatchUserACL(username, ip, mac))
				{
					clientInfo.addEvent(new NMSClientEventImpl(NMSClientEventImpl.TYPE.ACL_MATCH_FAILED, null));
				}
			}
		default:
			break;
		}
	}

	/**
	 * Applies admin changes to individual polled agents and finally resynchronises trap receivers
	 * and broadcasts SERVER_POLLING_CHANGED. agentDbId keeps the last id processed, so for events
	 * "5" and "7" the broadcast carries "7"; the inventory cases leave it 0 unless they set it.
	 * Early returns skip both final steps.
	 */
	private void messagePolledAgentChaned(NMSMessageImpl message)
	{
		int agentDbId = 0;
		NMSAgentImpl agent = null;
		String agentName = null;
		String agentIpAddr = null;
		String deviceTypeName = null;
		PollingDriver pollingDriver = null;
		DbData.DbDataAgent dataAgent = null;
		switch (message.type)
		{
		// Each edited agent is taken out of its driver, rebuilt from the database and put back; if
		// the rebuild yields null the old object is re-added so polling continues with the
		// previous settings.
		case ADMIN_AGENT_EDITED: {
			for (NMSEvent event : message.events)
			{
				agentDbId = Integer.parseInt(((NMSSystemEventImpl) event).value);
				agent = getPolledAgent(agentDbId);
				if (agent == null)
				{
					continue;
				}
				pollingDriver = getPollingDriver(agent);
				if (pollingDriver != null)
				{
					pollingDriver.removeAgent(agent);
				}
				int oldType = agent.deviceType;
				NMSAgentImpl oldAgent = agent;
				dataAgent = ServerFrame.getDbDriver().getAgentById(new StringBuilder().append(agentDbId).toString());
				agent = dataAgent == null ? null : NMSAgentImpl.createAgent(dataAgent);
				if (agent == null)
				{
					pollingDriver.addAgent(oldAgent);
					continue;
				}
				pollingDriver.addAgent(agent);
				// The rebuilt agent is also put on the urgent list so its new settings are polled
				// ahead of the normal cycle.
				pollingDriver.addUrgentAgent(agent);
				// A changed device type invalidates its topology links, so both link kinds are
				// deleted for this agent and every client is notified.
				if (agent.deviceType != oldType)
				{
					ServerFrame.getDbDriver().deleteTopologyDeviceLink(agent.dbId);
					addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED, null, null);
					ServerFrame.getDbDriver().deleteTopologyEquipLink(agent.dbId);
					addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED, null, null);
				}
				agentName = agent.name;
				agentIpAddr = agent.ipAddress;
				deviceTypeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
				ServerFrame.getFrame_2().printTimeln(new StringBuilder("Reset Agent <").append(agentName).append(", ").append(agentIpAddr).append(", ").append(deviceTypeName).append(">... OK.").toString());
			}
			break;
		}
		// Delete and disable share the same removal; id 0 empties all drivers while leaving the
		// driver threads alive.
		case ADMIN_AGENT_DELETED:
		case ADMIN_POLLEDAGENT_DISABLED: {
			for (NMSEvent event : message.events)
			{
				agentDbId = Integer.parseInt(((NMSSystemEventImpl) event).value);
				if (agentDbId == 0)
				{
					removePolledAgents();
					ServerFrame.getFrame_2().printTimeln("Remove all agents... OK.");
					continue;
				}
				agent = getPolledAgent(agentDbId);
				if (agent == null)
				{
					continue;
				}
				pollingDriver = getPollingDriver(agent);
				pollingDriver.removeAgent(agent);
				agentName = agent.name;
				agentIpAddr = agent.ipAddress;
				deviceTypeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
				ServerFrame.getFrame_2().printTimeln(new StringBuilder("Remove Agent <").append(agentName).append(", ").append(agentIpAddr).append(", ").append(deviceTypeName).append(">... OK.").toString());
			}
			break;
		}
		// The announcer is a fixed text rather than a client id, so the sender thread skips only a
		// session whose id equals that text.
		case ADMIN_INVENTORY_AGENT_REMOVED:
			NMSMessageImpl mg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
			mg.announcer = "server_edited";
			newMessage(mg);
			break;
		case ADMIN_INVENTORY_AGENT_EDITED:
			agentDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			agent = getPolledAgent(agentDbId);
			if (agent != null)
			{
				// The argument differs from the storage-deleted case below, which passes each
				// agent's own id.
				agent.InventoryModified(-1);
				NMSMessageImpl mgEdit = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
				mgEdit.announcer = "server_edited";
				newMessage(mgEdit);
			}
			break;
		case ADMIN_INVENTORY_STORAGE_DELETED:
			for (NMSAgentImpl agt : getPolledAgents())
			{
				agt.InventoryModified(agt.dbId);
			}
			break;
		// Event 0 names the target driver and events 1..n the agents; agents already polled
		// anywhere are skipped, and an unknown driver returns early.
		case ADMIN_POLLEDAGENT_ENABLED: {
			int pollingDriverDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			pollingDriver = getPollingDriver(pollingDriverDbId);
			if (pollingDriver == null)
			{
				return;
			}
			for (int i = 1; i < message.events.length; i++)
			{
				agentDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[i]).value);
				agent = getPolledAgent(agentDbId);
				if (agent == null)
				{
					dataAgent = ServerFrame.getDbDriver().getAgentById(new StringBuilder().append(agentDbId).toString());
					agent = NMSAgentImpl.createAgent(dataAgent);
					pollingDriver.addAgent(agent);
					pollingDriver.addUrgentAgent(agent);
					agentName = agent.name;
					agentIpAddr = agent.ipAddress;
					deviceTypeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
					ServerFrame.getFrame_2().printTimeln(new StringBuilder("Add Agent <").append(agentName).append(", ").append(agentIpAddr).append(", ").append(deviceTypeName).append(">... OK.").toString());
				}
			}
			break;
		}
		default:
			break;
		}
		// Runs for every handled type so receivers follow the current set of agents' trap
		// settings.
		resetTrapReceiver();
		NMSSystemEventImpl[] elements = new NMSSystemEventImpl[] { new NMSSystemEventImpl(0, "agentDbId", new StringBuilder().append(agentDbId).toString()) };
		newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
	}

	/**
	 * Opens one receiver per distinct port and community among polled agents. Failed ports are
	 * collected once each and joined for a single warning; choosing cancel in that dialog exits
	 * the application.
	 */
	private void initTrapReceiver()
	{
		if (vtTrapReceivers.size() != 0)
		{
			removeTrapReceivers();
		}
		Vector<Integer> vtFailedPort = new Vector<Integer>();
		for (NMSAgentImpl agent : getPolledAgents())
		{
			if (getTrapReceiver(agent.trapPort, agent.trapCommunity) == null)
			{
				// The receiver is added before it starts, so a failed one still blocks another
				// attempt for the same pair.
				TrapReceiver receiver = new TrapReceiver(agent.trapPort, agent.trapCommunity);
				vtTrapReceivers.add(receiver);
				if (receiver.startReceive())
				{
					ServerFrame.getFrame_2().println(new StringBuilder("\tLoading trap receiver, port:").append(agent.trapPort).append(", community:").append(agent.trapCommunity).append(".").toString());
				}
				else
				{
					ServerFrame.getFrame_2().println(new StringBuilder("\tLoading trap receiver, port:").append(agent.trapPort).append(", community:").append(agent.trapCommunity).append("... Failed!").toString());
					if (!vtFailedPort.contains(agent.trapPort))
					{
						vtFailedPort.add(agent.trapPort);
					}
				}
			}
		}
		if (vtFailedPort.size() > 0)
		{
			String failedPort = "";
			for (Integer port : vtFailedPort)
			{
				failedPort = new StringBuilder(failedPort).append(port).append(",").toString();
			}
			// Drops the trailing comma, e.g. failures on two ports build "A,B," and the message
			// receives "A,B".
			failedPort = failedPort.substring(0, failedPort.lastIndexOf(","));
			String msg = Language.getMessage(Language.Msg111, failedPort);
			if (!(UIMessage.showWarningMsgOkCancle(ServerFrame.getFrame_2(), msg)))
			{
				ServerFrame.getFrame_2().exit();
			}
		}
	}

	/**
	 * Two passes: first open receivers for pairs that gained an agent, then stop those no longer
	 * used by any agent. Console lines carry timestamps, unlike the startup variant.
	 */
	private void resetTrapReceiver()
	{
		NMSAgentImpl[] agents = getPolledAgents();
		for (NMSAgentImpl agent : agents)
		{
			if (getTrapReceiver(agent.trapPort, agent.trapCommunity) == null)
			{
				TrapReceiver receiver = new TrapReceiver(agent.trapPort, agent.trapCommunity);
				vtTrapReceivers.add(receiver);
				if (receiver.startReceive())
				{
					ServerFrame.getFrame_2().printTimeln(new StringBuilder("Add trap receiver, port:").append(agent.trapPort).append(", community:").append(agent.trapCommunity).append(".").toString());
				}
				else
				{
					ServerFrame.getFrame_2().printTimeln(new StringBuilder("Add trap receiver, port:").append(agent.trapPort).append(", community:").append(agent.trapCommunity).append("... Failed!").toString());
				}
			}
		}
		synchronized (vtTrapReceivers)
		{
			for (int i = 0; i < vtTrapReceivers.size(); i++)
			{
				TrapReceiver receiver = vtTrapReceivers.get(i);
				int trapPort = receiver.getPort();
				String community = receiver.getCommunity();
				boolean isInUsed = false;
				for (NMSAgentImpl agent : agents)
				{
					if ((agent.trapPort == trapPort) && (agent.trapCommunity.equals(community)))
					{
						isInUsed = true;
						break;
					}
				}
				if (!isInUsed)
				{
					receiver.stopReceive();
					vtTrapReceivers.remove(receiver);
					// Stepping back after a removal keeps the next receiver from being skipped:
					// with [A,B,C] and B unused at index 1, B goes, i becomes 0, the loop makes it
					// 1 and C is checked.
					--i;
					ServerFrame.getFrame_2().printTimeln(new StringBuilder("Remove trap receiver, port:").append(trapPort).append(", community:").append(community).append(".").toString());
				}
			}
		}
	}

	/**
	 * Both port and community must match; community comparison is case-sensitive.
	 */
	private TrapReceiver getTrapReceiver(int port, String community)
	{
		synchronized (vtTrapReceivers)
		{
			for (TrapReceiver receiver : vtTrapReceivers)
			{
				if ((receiver.getPort() == port) && (receiver.getCommunity().equals(community)))
				{
					return receiver;
				}
			}
			return null;
		}
	}

	private void removeTrapReceivers()
	{
		synchronized (vtTrapReceivers)
		{
			for (TrapReceiver receiver : vtTrapReceivers)
			{
				receiver.stopReceive();
			}
			vtTrapReceivers.clear();
		}
	}

	private ClientSession getClient(String clientId)
	{
		synchronized (hmClients)
		{
			return hmClients.get(clientId);
		}
	}

	/**
	 * Copies the sessions under the lock so callers may iterate without it.
	 */
	public ClientSession[] getClients()
	{
		synchronized (hmClients)
		{
			return hmClients.values().toArray(new ClientSession[hmClients.size()]);
		}
	}

	public boolean dbExecute(String query)
	{
		return ServerFrame.getDbDriver().dbExecute(query);
	}

	/**
	 * A null result from the driver becomes an empty array, so remote callers always receive an
	 * array.
	 */
	public String[][] dbQuery(String query)
	{
		String[][] result = ServerFrame.getDbDriver().dbQuery(query);
		if (result == null)
		{
			result = new String[0][0];
		}
		return result;
	}

	public int dbQueryRowCount(String query)
	{
		return ServerFrame.getDbDriver().dbQueryRowCount(query);
	}

	public int dbTableRowCount(String tableName)
	{
		return ServerFrame.getDbDriver().dbTableRowCount(tableName);
	}

	/**
	 * Stop and SNMP-set results jump the queue: with [m1, m2] queued, an SNMP-set result gives [s,
	 * m1, m2]. Several urgent messages thus leave in reverse order of arrival.
	 */
	public void newMessage(NMSMessageImpl message)
	{
		switch (message.type)
		{
		case SERVER_SERVICE_STOP:
		case SERVER_SNMPSET_SUCCEED:
		case SERVER_SNMPSET_FAILED:
			vtMessages.add(0, message);
			break;
		default:
			vtMessages.add(message);
		}
	}

	/**
	 * Entry point for messages from clients and admin tools. Types that change server state are
	 * handled here and broadcast only by their handlers; every other type is queued unchanged for
	 * all other sessions. The argument must be an NMSMessageImpl.
	 */
	public void addMessage(NMSMessage message)
	{
		NMSMessageImpl msg = (NMSMessageImpl) message;
		msg.toMessageType();
		Debugger.print(new StringBuilder("Server receive message:").append(msg).toString(), false);
		switch (msg.type)
		{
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
			// Before startBrokerService or after stopBrokerService the upgrader is null and
			// upgrade requests are ignored.
			if (upgrader != null)
			{
				upgrader.doAction(msg.type);
			}
			break;
		case ADMIN_ACL_ADDED:
		case ADMIN_ACL_EDITED:
		case ADMIN_ACL_DELETED:
			messageACLChanged(msg);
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
			resetPollingDriver();
			break;
		case ADMIN_SYSPROPERTY_CHANGED:
			messageSysPropertyChanged();
			break;
		// Anything not recognised above is relayed to the other sessions through the queue.
		default:
			newMessage(msg);
		}
	}

	/**
	 * Stores an event on each session's own list instead of queuing a broadcast; the announcing
	 * session is left out so it does not get its own change back.
	 */
	public void addClientEvent(NMSClientEventImpl.TYPE type, NMSEventObject data, ClientSession announcer)
	{
		for (ClientSession client : hmClients.values())
		{
			if ((announcer != null) && (client.equals(announcer)))
			{
				continue;
			}
			client.addEvent(new NMSClientEventImpl(type, data));
		}
	}

	/**
	 * An unknown client id gets an empty array instead of null.
	 */
	public NMSClientEvent[] getClientEvent(String clientId)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return new NMSClientEvent[0];
		}
		return client.getEvents();
	}

	/**
	 * Called on each run of ThreadRugularTaskChecker; queues one alarm-sync message per agent that
	 * currently has alarms, and nothing for agents without them.
	 */
	private void announceAgentAlarmEvents()
	{
		for (NMSAgentImpl agent : getPolledAgents())
		{
			Vector<NMSAlarmEventImpl> vtAlarmEvents = agent.getAlarmEvents();
			NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents.size()];
			vtAlarmEvents.toArray(events);
			if (events.length != 0)
			{
				newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC, agent, events));
			}
		}
	}

	/**
	 * Runs the login checks in a fixed order and answers with the first failure type, or
	 * SERVER_LOGIN_SUCCEED carrying the user's settings. Only the last step registers the session,
	 * so a failed login leaves no state except the log entries written on the way.
	 */
	public NMSMessage login(String username, String password, String id, String host, boolean isLast, NMSWorker worker)
	{
		// Username and host arrive encrypted; the password stays encrypted until it is passed to
		// the credential check below.
		username = Encoder.getDecryption(username);
		host = Encoder.getDecryption(host);
		boolean isBidirection = loginCheckConnection(worker, host);
		// A failed callback test on a non-final attempt returns quietly, letting the client retry
		// before anything is printed or logged.
		if ((!isBidirection) && (!isLast))
		{
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_BICONNECTION_FAILED);
		}
		ServerFrame.getFrame_2().printTime(new StringBuilder("User <").append(username).append(", ").append(host).append("> tries to login... ").toString());
		if (!isBidirection)
		{
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println(new StringBuilder("\t").append(Language.Msg163).toString());
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_BICONNECTION_FAILED);
		}
		boolean isEvaluation = ServerFrame.getLicense().isEvaluation();
		// Same "name/IP/MAC" split as in messageACLChanged; the IP and MAC feed the user's ACL
		// check.
		String[] spHost = host.split("/");
		String ip = spHost[spHost.length - 2];
		String mac = spHost[spHost.length - 1];
		if (!ServerFrame.getDbDriver().isMatchUserACL(username, ip, mac))
		{
			NMSEvent[] events = new NMSEvent[] { new NMSSystemEventImpl(0, "isEvalutaion", new StringBuilder().append(isEvaluation ? 1 : 0).toString()) };
			ServerFrame.getDbDriver().addLog_LoginLogout(username, host, Language.ClientActCodeLoginACLFailed.id);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ACL_MATCH_FAILED, events);
		}
		// The limit is inclusive: with a licensed count of 5 and 5 sessions open, the sixth login
		// is refused.
		if (hmClients.size() >= ServerFrame.getLicense().getClientNum())
		{
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println(new StringBuilder("\t").append(Language.Msg126).toString());
			NMSEvent[] events = new NMSEvent[] { new NMSSystemEventImpl(0, "isEvalutaion", new StringBuilder().append(isEvaluation ? 1 : 0).toString()) };
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_CLIENTNUM_OVER, events);
		}
		// The evaluation flag is sent with every failure from here on and leads the event list on
		// success.
		NMSSystemEventImpl eventVersion = new NMSSystemEventImpl(0, "isEvalutaion", new StringBuilder().append(isEvaluation ? 1 : 0).toString());
		if (ServerFrame.getLicense().isValidDateExpired())
		{
			ServerFrame.getFrame_2().println("Failed.");
			if (isEvaluation)
			{
				ServerFrame.getFrame_2().println(new StringBuilder("\t").append(Language.Msg121).toString());
			}
			else
			{
				ServerFrame.getFrame_2().println(new StringBuilder("\t").append(Language.Msg122).toString());
			}
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LICENSE_VALIDDATE_EXPIRED, new NMSEvent[] { eventVersion });
		}
		if (!ServerFrame.getDbDriver().isDbAlive())
		{
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println(new StringBuilder("\t").append(Language.Msg123).toString());
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_DBCONNECT_FAILED, new NMSEvent[] { eventVersion });
		}
		// A null result means wrong name or password; the failure goes to syslog and the login
		// log.
		boolean[] funcBits = ServerFrame.getDbDriver().getAuthUserRoleFuncBitBooleans(username, Encoder.getDecryption(password));
		if (funcBits == null)
		{
			ServerFrame.getFrame_2().println("Failed.");
			ServerFrame.getFrame_2().println(new StringBuilder("\t").append(Language.Msg124).toString());
			sendSyslogEvent(new StringBuilder().append(Language.ClientActCodeLoginWrongNamePwd.langName).append(",").append(host).append(".").toString(), 3);
			ServerFrame.getDbDriver().addLog_LoginLogout(username, host, Language.ClientActCodeLoginWrongNamePwd.id);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_FAILED, new NMSEvent[] { eventVersion });
		}
		// The session is stored under the client-supplied id, so a repeated id replaces the
		// earlier session.
		hmClients.put(id, new ClientSession(username, id, host, worker));
		sendSyslogEvent(new StringBuilder("User ").append(username).append(" log in, ").append(host).append(".").toString(), 3);
		ServerFrame.getDbDriver().addLog_LoginLogout(username, host, Language.ClientActCodeLogin.id);
		ServerFrame.getFrame_2().updateUserStatus(hmClients.size());
		ServerFrame.getFrame_2().println("OK.");
		String roleFuncBits = "";
		// Role function flags are sent as a bit string, e.g. [true, false, true] becomes "101".
		for (int i = 0; i < funcBits.length; ++i)
		{
			roleFuncBits = new StringBuilder(roleFuncBits).append(funcBits[i] ? "1" : "0").toString();
		}
		boolean isHasAdminRole = ServerFrame.getDbDriver().isUserHasAdminRole(username);
		boolean isTelecom = ServerFrame.getLicense().isTelecom();
		boolean isIndustrial = ServerFrame.getLicense().isIndustrial();
		// The idle setting carries the configured minutes when idle logout is on, otherwise "0".
		NMSEvent[] events = new NMSEvent[] { eventVersion, new NMSSystemEventImpl(0, "userRoleFuncBits", roleFuncBits), new NMSSystemEventImpl(0, "isUserHasAdminRole", isHasAdminRole ? "1" : "0"), new NMSSystemEventImpl(0, "isTelecom", isTelecom ? "1" : "0"),
				new NMSSystemEventImpl(0, "isIndustrial", isIndustrial ? "1" : "0"), new NMSSystemEventImpl(0, "userIdleSetting", (ServerFrame.getFrame_2().getUserIdleEnable()) ? new StringBuilder().append(ServerFrame.getFrame_2().getUserIdleMin()).toString() : "0") };
		return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED, events);
	}

	/**
	 * Tests the server-to-client direction by calling the worker from a helper thread and checking
	 * whether that thread has finished. The thread ends whether addMessage returns or throws, and
	 * either way counts as finished.
	 */
	private boolean loginCheckConnection(NMSWorker worker, String host)
	{
		Thread thread = new Thread(SysParam.ThreadConfig.THREAD_CheckBiConnection.name())
		{
			@Override
			public void run()
			{
				try
				{
					worker.addMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED));
				}
				catch (Exception ex)
				{
				}
			}
		};
		thread.start();
		// The callback counts as connected only if it finishes within about two seconds
		boolean isCheckConnected = false;
		int sleepTime = 500;
		// 2000 / 500 gives 4 polls, at about 0, 500, 1000 and 1500 ms; the loop ends after the
		// last sleep without another check, so a callback finishing after about 1500 ms reports
		// false. A hung helper thread is left running.
		int retry = 2000 / sleepTime;
		while (retry > 0)
		{
			if (!thread.isAlive())
			{
				isCheckConnected = true;
				break;
			}
			--retry;
			try
			{
				Thread.sleep(sleepTime);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		return isCheckConnected;
	}

	/**
	 * Unknown ids are ignored. Otherwise the session is removed first, the given action code is
	 * logged, and every driver drops the agent views this client had registered.
	 */
	public void logout(String clientId, int actionCode)
	{
		ClientSession info = (ClientSession) hmClients.get(clientId);
		if (info == null)
		{
			return;
		}
		hmClients.remove(clientId);
		sendSyslogEvent(new StringBuilder("User ").append(info.username).append(" log out, ").append(info.host).append(".").toString(), 4);
		ServerFrame.getDbDriver().addLog_LoginLogout(info.username, info.host, actionCode);
		ServerFrame.getFrame_2().updateUserStatus(hmClients.size());
		ServerFrame.getFrame_2().printTimeln(new StringBuilder("User <").append(info.username).append(", ").append(info.host).append("> logout.").toString());
		synchronized (vtPollingDrivers)
		{
			for (PollingDriver driver : vtPollingDrivers)
			{
				driver.clearAgentView(clientId);
			}
		}
	}

	/**
	 * Called by the sender thread when a worker call throws; it does the same cleanup as logout
	 * but logs the loss-of-connection code.
	 */
	private void loseClient(ClientSession clientInfo)
	{
		hmClients.remove(clientInfo.id);
		sendSyslogEvent(new StringBuilder("User ").append(clientInfo.username).append(" loss connection, ").append(clientInfo.host).append(".").toString(), 4);
		ServerFrame.getDbDriver().addLog_LoginLogout(clientInfo.username, clientInfo.host, Language.ClientActCodeLossConnection.id);
		ServerFrame.getFrame_2().updateUserStatus(hmClients.size());
		ServerFrame.getFrame_2().printTimeln(new StringBuilder("Lose client <").append(clientInfo.username).append("> connection!").toString());
		synchronized (vtPollingDrivers)
		{
			for (PollingDriver driver : vtPollingDrivers)
			{
				driver.clearAgentView(clientInfo.id);
			}
		}
	}

	public NMSAgent[] getAgents()
	{
		return getPolledAgents();
	}

	public NMSMibProp[] getAgentTemplateMibProps(int agentDbId)
	{
		NMSAgentImpl agent = getPolledAgent(agentDbId);
		if (agent == null)
		{
			return new NMSMibProp[0];
		}
		return agent.getTemplateMibProps();
	}

	public NMSEvent[] getAgentMibProps(int id)
	{
		NMSAgentImpl agent = getPolledAgent(id);
		// Agents with zero rack slots report no property summary.
		if ((agent == null) || (agent.rackSlots == 0))
		{
			return new NMSEvent[0];
		}
		return agent.getMibPropBriefInfo().toArray(new NMSSystemEventImpl[0]);
	}

	public NMSAlarmEvent[] getAgentAlarmEvents(int id)
	{
		NMSAgentImpl agent = getPolledAgent(id);
		if (agent == null)
		{
			return new NMSAlarmEvent[0];
		}
		return agent.getAlarmEvents().toArray(new NMSAlarmEvent[0]);
	}

	public String[] getAgentIdsByUsername(String username)
	{
		return ServerFrame.getDbDriver().getAgentIds(username);
	}

	/**
	 * Unknown agents and agents without a driver are ignored silently; the driver applies the
	 * settings under the given user name.
	 */
	public void updateAgentConfig(int agentDbId, NMSMibProp[] mibProps, String username)
	{
		NMSAgentImpl agent = getPolledAgent(agentDbId);
		if (agent == null)
		{
			return;
		}
		PollingDriver driver = getPollingDriver(agent);
		if (driver == null)
		{
			return;
		}
		driver.setAgentConfig(agent, mibProps, username);
	}

	/**
	 * Requires a live session; the driver keeps per-client views, which logout and loseClient
	 * clear.
	 */
	public void addAgentView(String clientId, int agentDbId, NMSMibProp[] mibProps)
	{
		ClientSession info = (ClientSession) hmClients.get(clientId);
		if (info == null)
		{
			return;
		}
		NMSAgentImpl agent = getPolledAgent(agentDbId);
		if (agent == null)
		{
			return;
		}
		PollingDriver driver = getPollingDriver(agent);
		if (driver == null)
		{
			return;
		}
		driver.addAgentView(clientId, agent, mibProps);
	}

	public void removeAgentView(String clientId, int agentDbId, NMSMibProp[] mibProps)
	{
		ClientSession info = (ClientSession) hmClients.get(clientId);
		if (info == null)
		{
			return;
		}
		NMSAgentImpl agent = getPolledAgent(agentDbId);
		if (agent == null)
		{
			return;
		}
		PollingDriver driver = getPollingDriver(agent);
		if (driver == null)
		{
			return;
		}
		driver.removeAgentView(clientId, agent, mibProps);
	}

	public NMSUpgrader getUpgrader()
	{
		return upgrader.getUpgrader();
	}

	public void editUpgrader(NMSUpgrader upgrader)
	{
		this.upgrader.editUpgrader(upgrader);
	}

	/**
	 * Fills the status and type holders as CORBA out parameters and returns the upgrade list.
	 */
	public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type)
	{
		status.value = upgrader.getStatus();
		type.value = upgrader.getType();
		return upgrader.getUpgrades();
	}

	public NMSNodeItem[] getTreeNodes(int tree_id, String userName)
	{
		return ServerFrame.getDbDriver().getTreeNodes(tree_id, userName);
	}

	/**
	 * Renames a tree node. If the node id is also an agent id, the name must not belong to a
	 * different agent. Tree 1 holds the polled agents: its rename updates the live agent and is
	 * broadcast as a polling change to all sessions; renames in other trees become a client event
	 * for every other session.
	 */
	public boolean editTreeNode(String clientId, int treeId, int nodeId, String name)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (ServerFrame.getDbDriver().getAgentById(new StringBuilder().append(nodeId).toString()) != null)
		{
			DbData.DbDataAgent data = ServerFrame.getDbDriver().getAgentByName(name);
			if ((data != null) && (data.dbId != nodeId))
			{
				return false;
			}
		}
		if (!ServerFrame.getDbDriver().editTreeNode(client.username, treeId, nodeId, name))
		{
			return false;
		}
		if (treeId == 1)
		{
			NMSAgentImpl pollingAgent = getPolledAgent(nodeId);
			if (pollingAgent == null)
			{
				return false;
			}
			pollingAgent.name = name;
			NMSSystemEventImpl[] elements = new NMSSystemEventImpl[] { new NMSSystemEventImpl(0, "agentDbId", new StringBuilder().append(nodeId).toString()) };
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
		}
		else
		{
			NMSTreeNodeImpl node = ServerFrame.getDbDriver().getTreeNode(treeId, nodeId);
			addClientEvent(NMSClientEventImpl.TYPE.TREENODE_NAME_CHANGED, node, client);
		}
		return true;
	}

	public boolean editTreeNodeRole(String clientId, int treeId, int nodeId, String roleIds)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().editTreeNodeRole(nodeId, roleIds))
		{
			return false;
		}
		NMSTreeNodeImpl node = ServerFrame.getDbDriver().getTreeNode(treeId, nodeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREE_NODE_ROLE_CHANGED, node, client);
		return true;
	}

	public NMSTreeLink[] getTreeLinks(int tree_id, String userName)
	{
		return ServerFrame.getDbDriver().getTreeLinks(tree_id, userName);
	}

	/**
	 * Saves alias text laid out as texts[rack][side][index]. The side and index counts are read
	 * from texts[0] and texts[0][0], so every rack must share that shape. Only entries whose text
	 * differs from the current value are written.
	 */
	public boolean editAlias(String clientId, int treeId, int agentId, String[][][] texts)
	{
		ClientSession client = (ClientSession) hmClients.get(clientId);
		if (client == null)
		{
			return false;
		}
		NMSAgentImpl agent = getPolledAgent(agentId);
		if (agent == null)
		{
			return false;
		}
		boolean hasAlias = false;
		// Device types listed here keep aliases as card properties on the device and are written
		// by SNMP configuration; all other types keep them in the alias table.
		switch (agent.deviceType)
		{
		case 41:
			hasAlias = true;
			break;
		}
		if (hasAlias)
		{
			Vector<NMSMibPropImpl> vtProps = new Vector<NMSMibPropImpl>();
			for (int rack = 0; rack < texts.length; ++rack)
			{
				for (int side = 0; side < texts[0].length; ++side)
				{
					// Side 0 maps to site 0 and remote link 0; any later side maps to site 1 with
					// remote link side - 1, e.g. side 2 gives site 1, link 1. Index is 1-based in
					// the property name.
					int site = side == 0 ? 0 : 1;
					for (int index = 0; index < texts[0][0].length; ++index)
					{
						String txt = texts[rack][side][index];
						int remoteLink = side == 0 ? 0 : side - 1;
						String name = new StringBuilder("cardAlias").append(agent.getCardOidSuffix(rack, site, index + 1, remoteLink)).toString();
						NMSMibPropImpl prop = agent.getMibPropByName(name);
						if ((prop != null) && (!prop.newValue.equals(txt)))
						{
							NMSMibPropImpl prop2 = prop.clone();
							prop2.newValue = txt;
							vtProps.add(prop2);
						}
					}
				}
			}
			if (vtProps.size() != 0)
			{
				// Changes go out as one configuration request, then the agent is polled early so
				// clients see the new values; this branch returns before updateInventoryInfo.
				updateAgentConfig(agentId, vtProps.toArray(new NMSMibPropImpl[0]), client.username);
				addUrgentPolledAgent(agent);
			}
			return true;
		}
		// Only aliases already stored for the agent can change; a name with no row is skipped,
		// never inserted.
		Vector<AliasForMIB> vtAliases = agent.getDBAlias(agentId);
		for (int rack = 0; rack < texts.length; ++rack)
		{
			for (int side = 0; side < texts[0].length; ++side)
			{
				String aliasSide = agent.getAliasSide(side);
				if (aliasSide != null)
				{
					for (int index = 0; index < texts[0][0].length; ++index)
					{
						String txt = texts[rack][side][index];
						// Keys read "<side prefix>.<rack>.<index+1>", e.g. prefix S, rack 0 and
						// index 2 give "S.0.3"; matching ignores case.
						String name = new StringBuilder(aliasSide).append(".").append(rack).append(".").append(index + 1).toString();
						AliasForMIB alias = null;
						for (AliasForMIB candidate : vtAliases)
						{
							if (candidate.key.equalsIgnoreCase(name))
							{
								alias = candidate;
								break;
							}
						}
						if (alias != null && !alias.value.equals(txt))
						{
							// Single quotes are doubled so the alias text stays inside its SQL literal
							String query = String.format("UPDATE alias SET name='%s' WHERE node_id=%s AND rack_id=%s AND site_id=%s AND idx=%s",
									txt == null ? null : txt.replace("'", "''"), agentId, rack, side, index + 1);
							// A failed update returns false at once, leaving earlier updates in
							// place.
							if (!dbExecute(query))
							{
								return false;
							}
							int actionId = Language.ClientActCodeEdtAlias.id;
							String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeNode.id)).append(":").append(agentId).append(",").append(alias.value).append(" --> ").append(txt).append(",")
									.append(Language.ClientActContentCodeTree.id).append(":").append(treeId).toString();
							addUserActionLog(client.username, actionId, content);
							// Each changed alias is broadcast separately with its key and new
							// text.
							NMSEvent[] elements = new NMSEvent[] { new NMSSystemEventImpl(0, name, txt) };
							NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, agent, elements);
							newMessage(message);
						}
					}
				}
			}
		}
		agent.updateInventoryInfo();
		return true;
	}

	/**
	 * An empty id is answered true without a session; any other id must still be logged in.
	 */
	public boolean ping(String clientId)
	{
		if (clientId.equals(""))
		{
			return true;
		}
		return hmClients.containsKey(clientId);
	}

	public boolean isTreeCreator(int rootId, String userName)
	{
		String[][] rs = ServerFrame.getDbDriver().getTreeCreator(rootId);
		if (rs == null)
		{
			return false;
		}
		if (rs.length < 2)
		{
			return false;
		}
		// Row 0 of the result is skipped; the creator name is read from row 1, column 0.
		return rs[1][0].equals(userName);
	}

	public boolean addTreeNode(String clientId, int treeId, int parentId, String name)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		// The driver signals failure with -1 and otherwise returns the new node's id.
		int nodeId = ServerFrame.getDbDriver().addTreeNode(client.username, treeId, parentId, name);
		if (nodeId == -1)
		{
			return false;
		}
		int actionId = Language.ClientActCodeAddNode.id;
		String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeChild.id)).append(":").append(nodeId).append(",").append(Language.ClientActContentCodeParent.id).append(":").append(parentId)
				.append(",").append(Language.ClientActContentCodeTree.id).append(":").append(treeId).toString();
		addUserActionLog(client.username, actionId, content);
		// Clients are sent the parent node, so they can refresh its children.
		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId, parentId);

		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHILD_ADDED, node, client);
		return true;
	}

	public boolean addTreeNodeFromProduct(String clientId, int treeId, int nodeId, int productTreeId, int productNodeId)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().addTreeNodeFromProduct(client.username, treeId, nodeId, productTreeId, productNodeId))
		{
			return false;
		}
		int actionId = Language.ClientActCodeAddNode.id;
		// Logs the product node as the child and the target node as the parent.
		String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeChild.id)).append(":").append(productNodeId).append(",").append(Language.ClientActContentCodeParent.id).append(":").append(nodeId)
				.append(",").append(Language.ClientActContentCodeTree.id).append(":").append(treeId).toString();
		addUserActionLog(client.username, actionId, content);
		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId, nodeId);

		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHILD_ADDED, node, client);
		return true;
	}

	public boolean deleteTreeNode(String clientId, int treeId, int parentId, int selectedNodeId)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteTreeNode(client.username, treeId, parentId, selectedNodeId))
		{
			return false;
		}
		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId, parentId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHILD_DELETED, node, client);
		return true;
	}

	/**
	 * Changes nothing in the database; it only tells the other sessions that the node moved.
	 */
	public boolean moveTreeNode(String clientId, int treeId, int replacedNodeId)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId, replacedNodeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_MOVED, node, client);
		return true;
	}

	/**
	 * No session lookup: the action log uses the given worker name directly.
	 */
	public boolean addTree(String workerName, String name, int type)
	{
		NMSNodeItem node = ServerFrame.getDbDriver().addTree(workerName, name, type);
		if (node == null)
		{
			return false;
		}
		int actionId = Language.ClientActCodeAddTree.id;
		int codeNode = Language.ClientActContentCodeNode.id;
		addUserActionLog(workerName, actionId, new StringBuilder(String.valueOf(codeNode)).append(":").append(node.nodeDBId).toString());
		return true;
	}

	public boolean deleteTree(String clientId, int treeId)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteTree(client.username, treeId))
		{
			return false;
		}
		NMSTreeImpl event = new NMSTreeImpl(treeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREE_DELETED, event, client);
		return true;
	}

	public NMSNodeItem[] selectNodes(int tree_id, int node_id, String userName)
	{
		return ServerFrame.getDbDriver().selectNodes(tree_id, node_id, userName);
	}

	public NMSTreeLink[] selectNodeLinks(int tree_id, int node_id, String userName)
	{
		return ServerFrame.getDbDriver().selectNodeLinks(tree_id, node_id, userName);
	}

	/**
	 * This and the following batch and template methods pass the caller's worker name and ids
	 * straight to the database driver, with no session check.
	 */
	public int createBatch(String worker_name, String name, int ppp, int prm)
	{
		return ServerFrame.getDbDriver().createBatch(worker_name, name, ppp, prm);
	}

	public int insertToBatch(String worker_name, int batch_id, String agent_id, String prop, String row, String val)
	{
		return ServerFrame.getDbDriver().insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
	}

	public NMSBatch getBatch(String worker_name, int batch_id)
	{
		return ServerFrame.getDbDriver().getBatch(worker_name, batch_id);
	}

	public NMSBatch getBatchResult(String worker_name, int batch_id)
	{
		return ServerFrame.getDbDriver().getBatchResult(worker_name, batch_id);
	}

	public NMSBatch[] getBatches(String worker_name)
	{
		return ServerFrame.getDbDriver().getBatches(worker_name);
	}

	/**
	 * Object storage per tree node is passed to the database driver and its results returned
	 * unchanged.
	 */
	public int putObject(int tree_id, int node_id, byte[] str)
	{
		return ServerFrame.getDbDriver().putObject(tree_id, node_id, str);
	}

	public byte[] getObject(int tree_id, int node_id)
	{
		return ServerFrame.getDbDriver().getObject(tree_id, node_id);
	}

	public int clrObject(int tree_id, int node_id)
	{
		return ServerFrame.getDbDriver().clrObject(tree_id, node_id);
	}

	public int createTemplate(String worker_name, String name, int ppp, int prm)
	{
		return ServerFrame.getDbDriver().createTemplate(worker_name, name, ppp, prm);
	}

	public int removeTemplate(String worker_name, int template_id)
	{
		return ServerFrame.getDbDriver().removeTemplate(worker_name, template_id);
	}

	public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val)
	{
		return ServerFrame.getDbDriver().insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
	}

	public int removeFromTemplate(String worker_name, int id)
	{
		return ServerFrame.getDbDriver().removeFromTemplate(worker_name, id);
	}

	public NMSBatch getTemplate(String worker_name, int template_id)
	{
		return ServerFrame.getDbDriver().getTemplate(worker_name, template_id);
	}

	public NMSBatch[] getTemplates(String worker_name)
	{
		return ServerFrame.getDbDriver().getTemplates(worker_name);
	}

	public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int side)
	{
		NMSAgentImpl agent = getPolledAgent(agentId);
		if (agent == null)
		{
			return new NMSDeviceAlarm[0];
		}
		return agent.getAlarms(rack, slot, side);
	}

	public NMSTemplateAlarm[] getTemplateAlarms(int tpId, int side)
	{
		return ServerFrame.getDbDriver().getDBTemplateAlarms(tpId, side);
	}

	public NMSDeviceAlarm[] getDeviceDefaultAlarms(int agentId, int rack, int slot, int side)
	{
		NMSAgentImpl agent = getPolledAgent(agentId);
		if (agent == null)
		{
			return new NMSDeviceAlarm[0];
		}
		Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = agent.getDefaultAlarms(rack, slot, side);
		return vtDefaultAlarms.toArray(new NMSDeviceAlarmImpl[vtDefaultAlarms.size()]);
	}

	public NMSTemplateAlarm[] getTemplateDefaultAlarms(int templateId, int side)
	{
		Vector<NMSTemplateAlarmImpl> vtDefaultAlarms = ServerFrame.getDbDriver().getFactoryAlarms(templateId, side);
		return vtDefaultAlarms.toArray(new NMSTemplateAlarmImpl[vtDefaultAlarms.size()]);
	}

	/**
	 * All alarms are assumed to belong to the agent of the first one; the result is true even when
	 * that agent is not polled.
	 */
	public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms, String username)
	{
		if (alarms.length == 0)
		{
			return true;
		}
		NMSAgentImpl agent = getPolledAgent(alarms[0].agentId);
		if (agent != null)
		{
			agent.editAlarms(alarms, username);
		}
		return true;
	}

	public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms, String username)
	{
		if (alarms.length == 0)
		{
			return true;
		}
		// Stops at the first failed edit, leaving earlier ones applied; the action log names only
		// the first alarm's id.
		for (NMSTemplateAlarm alarm : alarms)
		{
			if (!ServerFrame.getDbDriver().editTemplateAlarm(alarm))
			{
				return false;
			}
		}
		int actionId = Language.ClientActCodeEdtTemplateAlarm.id;
		String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeAlarmModel.id)).append(":").append(alarms[0].id).toString();
		addUserActionLog(username, actionId, content);
		return true;
	}

	/**
	 * Writes every alarm for every agent (2 alarms and 3 agents make 6 database calls, their
	 * results not checked), logs one action per agent using the first alarm's model id, then
	 * updates the live copies of agents that are polled.
	 */
	public boolean globalEditAlarms(int[] agtIds, NMSDeviceAlarm[] alarms, String username)
	{
		if (alarms.length == 0)
		{
			return true;
		}
		for (NMSDeviceAlarm newAlarm : alarms)
		{
			for (int id : agtIds)
			{
				ServerFrame.getDbDriver().globalEditAlarm(id, newAlarm);
			}
		}
		for (int id : agtIds)
		{
			int actionId = Language.ClientActCodeEdtDeviceAlarm.id;
			String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeNode.id)).append(":").append(id).append(",").append(Language.ClientActContentCodeAlarmModel.id).append(":").append(alarms[0].modelId)
					.toString();
			addUserActionLog(username, actionId, content);
		}

		for (int id : agtIds)
		{
			NMSAgentImpl agent = getPolledAgent(id);
			if (agent != null)
			{
				agent.updateAlarms_Global(alarms);
			}
		}
		return true;
	}

	public boolean editAlarmLog(String clientId, int dbId, boolean isAck)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		return ServerFrame.getDbDriver().editAlarmLog(client, dbId, isAck);
	}

	public boolean editTrapLog(String clientId, int dbId, boolean isAck)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().editTrapLog(client.username, dbId, isAck))
		{
			return false;
		}
		NMSTrapEventImpl trapEvent = new NMSTrapEventImpl();
		trapEvent.dbId = dbId;
		trapEvent.isAck = isAck;
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_TRAPEVENT_ACKED, new NMSTrapEventImpl[] { trapEvent });
		// The acknowledging client is the announcer, so the sender thread skips it and every other
		// session gets the acknowledgement.
		message.announcer = clientId;
		newMessage(message);
		return true;
	}

	/**
	 * Events are dropped while neither traps nor syslog are enabled, since the sender thread
	 * exists only then.
	 */
	public void sendTrapEvent(NMSAlarmEventImpl[] events, boolean isCleared)
	{
		if (threadEventSender != null)
		{
			threadEventSender.addTrapEvent(events, isCleared);
		}
	}

	public void sendTrapEvent(NMSAgentImpl agent, TrapEvent event)
	{
		if (threadEventSender != null)
		{
			threadEventSender.addTrapEvent(agent, event);
		}
	}

	public void sendSyslogEvent(String message, int type)
	{
		if (threadEventSender != null)
		{
			threadEventSender.addSysLogEvent(message, type);
		}
	}

	/**
	 * Reads the system properties and keeps the event sender in step: any value other than "0"
	 * enables a channel, the thread is created on first need, refreshed each time, and stopped
	 * once both are off.
	 */
	private void messageSysPropertyChanged()
	{
		Properties sysProperty = ServerFrame.getDbDriver().getSysProperty();
		if (sysProperty == null)
		{
			return;
		}
		boolean isTrapEnable = !sysProperty.getProperty("trapEnable").equals("0");
		boolean isSysLogEnable = !sysProperty.getProperty("syslogEnable").equals("0");
		if ((isTrapEnable) || (isSysLogEnable))
		{
			if (threadEventSender == null)
			{
				threadEventSender = new ThreadEventSender();
				threadEventSender.start();
			}
			threadEventSender.updateProperty(sysProperty);
		}
		else if (threadEventSender != null)
		{
			threadEventSender.stopThread();
			threadEventSender = null;
		}
	}

	public boolean editInventoryList(String clientId, int agentId, String location, String identity, String remark1, String remark2, String remark3)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().editInventoryList(agentId, location, identity, remark1, remark2, remark3))
		{
			return false;
		}
		ServerFrame.getDbDriver().addLog_EdtDelInventory(client.username, Language.ClientActCodeEdtInventory.id, agentId, location);
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
		// The editing client is the announcer and is left out of the broadcast.
		message.announcer = clientId;
		newMessage(message);
		return true;
	}

	public boolean deleteInventoryList(String clientId, int agentId, String location)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteInventoryList(agentId, location))
		{
			return false;
		}
		ServerFrame.getDbDriver().addLog_EdtDelInventory(client.username, Language.ClientActCodeDelInventory.id, agentId, location);
		// Only a polled agent's live inventory is marked changed; the database deletion stands
		// either way.
		NMSAgentImpl agt = getPolledAgent(agentId);
		if (agt != null)
		{
			agt.InventoryModified(agentId);
		}
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_DELETED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
		message.announcer = clientId;
		newMessage(message);
		return true;
	}

	/**
	 * Stores an OID monitoring entry; an id below 1 means the insert failed. The broadcast carries
	 * the new row id, profile, interval and a timestamp, then the monitor is reset.
	 */
	public boolean addOIDMonitoredList(String clientId, int profileId, String profileName, int interval, int agentId, String oidNum, String oidName, String remark)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		int insertedRowDbId = ServerFrame.getDbDriver().addOIDMonitoredList(profileId, profileName, interval, agentId, oidNum, oidName, remark);
		if (insertedRowDbId < 1)
		{
			return false;
		}
		// rrd4j's Util.getTime gives the current time in seconds, narrowed to int here.
		int stamp = (int) Util.getTime();
		NMSOIDMonitoredEventImpl oidEvent = new NMSOIDMonitoredEventImpl();
		oidEvent.dbId = insertedRowDbId;
		oidEvent.profileId = profileId;
		oidEvent.interval = interval;
		oidEvent.timestamp = stamp;
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_ADDED, new NMSOIDMonitoredEventImpl[] { oidEvent });
		message.announcer = "";
		newMessage(message);
		resetOIDMonitor();
		return true;
	}

	/**
	 * The driver returns the previous interval, and below 1 means failure. An extra interval
	 * message goes out only on a real change, e.g. 60 to 30 sends INTERVAL_CHANGED and then
	 * EDITED.
	 */
	public boolean editOIDMonitoredList(String clientId, int dbId, int profileId, String profileName, int interval, int agentId, String oidNum, String oidName, String remark)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		int oldInterval = ServerFrame.getDbDriver().editOIDMonitoredList(dbId, profileId, profileName, interval, agentId, oidNum, oidName, remark);
		if (oldInterval < 1)
		{
			return false;
		}
		if (interval != oldInterval)
		{
			int stamp = (int) Util.getTime();
			NMSOIDMonitoredEventImpl oidEvent = new NMSOIDMonitoredEventImpl();
			oidEvent.profileId = profileId;
			oidEvent.interval = interval;
			oidEvent.timestamp = stamp;
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_INTERVAL_CHANGED, new NMSOIDMonitoredEventImpl[] { oidEvent });
			message.announcer = "";
			newMessage(message);
		}
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_EDITED, new NMSOIDMonitoredEventImpl[] { new NMSOIDMonitoredEventImpl() });
		message.announcer = "";
		newMessage(message);
		resetOIDMonitor();
		return true;
	}

	public boolean deleteOIDMonitoredList(String clientId, int dbId, int profileId)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteOIDMonitoredList(dbId))
		{
			return false;
		}
		// Unlike add and edit, the monitor is reset before the broadcast here.
		resetOIDMonitor();
		NMSOIDMonitoredEventImpl oidEvent = new NMSOIDMonitoredEventImpl();
		oidEvent.profileId = profileId;
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_DELETED, new NMSOIDMonitoredEventImpl[] { oidEvent });
		message.announcer = "";
		newMessage(message);
		return true;
	}

	public void resetOIDMonitor()
	{
		if (oidMonitor != null)
		{
			oidMonitor.resetMonitor();
		}
	}

	/**
	 * The performance methods call the poller directly, so they need a started service.
	 */
	public NMSPmPeriod getPmPeriod(int agentDbId, int period, int page, int rack, int slot, int side, int modelId, int parameter, int[] ifIndexs)
	{
		return pmPoller.getPmPeriod(agentDbId, period, page, rack, slot, side, modelId, parameter, ifIndexs);
	}

	public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period)
	{
		return pmPoller.getDevicePmPeriod(agentDbId, period);
	}

	public NMSPmConfig getPmConfig()
	{
		return pmPoller.getPmConfig();
	}

	/**
	 * Only a successful change is recorded in the action log, with the new interval.
	 */
	public boolean setPmConfig(NMSPmConfig config, String username)
	{
		if (pmPoller.setPmConfig(config, username))
		{
			int actionId = Language.ClientActCodePMSetting.id;
			String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeIntervalMinutes.id)).append(":").append(config.interval).toString();
			addUserActionLog(username, actionId, content);
			return true;
		}
		return false;
	}

	/**
	 * Time-sync calls go straight to the syncer created in startBrokerService.
	 */
	public NMSTimeSyncer getTimeSyncer(String name)
	{
		return timeSyncer.getTimeSyncer(name);
	}

	public boolean setTimeSyncNTPAddress(String ip)
	{
		return timeSyncer.editNTPAddress(ip);
	}

	public boolean setTimeSyncAgent(int[] agentDbIds, int type)
	{
		return timeSyncer.editAgent(agentDbIds, type);
	}

	public void syncTimeAction(String username)
	{
		timeSyncer.syncAction(username);
	}

	/**
	 * Each request builds its own HttpManager and returns whatever message doAction produces.
	 */
	public NMSMessage saveParam(NMSParamManageSave save)
	{
		HttpManager manager = new HttpManager(save);
		return manager.doAction();
	}

	public NMSMessage restoreParam(NMSParamManageRestore restore)
	{
		HttpManager manager = new HttpManager(restore);
		return manager.doAction();
	}

	public NMSMessage copyParam(NMSParamManageCopy copy)
	{
		HttpManager manager = new HttpManager(copy);
		return manager.doAction();
	}

	public NMSMessage webUpgrade(NMSWebUpgrade upg)
	{
		HttpManager manager = new HttpManager(upg);
		return manager.doAction();
	}

	/**
	 * Returns null, not an empty object, for an unknown session. Stored links are returned with
	 * live interface status from polled agents; ends whose agent is not polled keep the status
	 * loaded from the database, and equipment links only have a device end to update.
	 */
	public NMSTopology getTopology(String clientId, int treeId)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return null;
		}
		NMSTopologyImpl topology = ServerFrame.getDbDriver().getTopology(treeId);
		for (NMSTopologyDeviceLink data : topology.deviceLinks)
		{
			NMSAgentImpl agent1 = getPolledAgent(data.nodeId1);
			NMSAgentImpl agent2 = getPolledAgent(data.nodeId2);
			if (agent1 != null)
			{
				data.status1 = agent1.getInterfaceStatus(data.interface1);
			}
			if (agent2 != null)
			{
				data.status2 = agent2.getInterfaceStatus(data.interface2);
			}
		}
		for (NMSTopologyEquipLink data : topology.equipLinks)
		{
			NMSAgentImpl agent1 = getPolledAgent(data.nodeId1);
			if (agent1 != null)
			{
				data.status1 = agent1.getInterfaceStatus(data.interface1);
			}
		}
		return topology;
	}

	public boolean editTopology(String clientId, NMSTopology topology)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		// The two display flags are stored as system properties "1" or "0"; the action log records
		// them as "true,false" style text.
		Properties properties = new Properties();
		properties.put("topologyName", topology.isName ? "1" : "0");
		properties.put("topologyLock", topology.isLock ? "1" : "0");
		if (!ServerFrame.getDbDriver().updateSysProperty(properties))
		{
			return false;
		}
		int actionId = Language.ClientActCodeTopoMapSetting.id;
		String content = topology.isName ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
		content = new StringBuilder(content).append(",").toString();
		content = new StringBuilder(content).append(topology.isLock ? Boolean.TRUE.toString() : Boolean.FALSE.toString()).toString();
		addUserActionLog(client.username, actionId, content);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_CHANGED, null, client);
		return true;
	}

	/**
	 * Returns an empty location instead of null, both for an unknown session and for a missing
	 * record.
	 */
	public NMSTopologyLocation getTopologyLocation(String clientId, int treeId, int nodeId)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return new NMSTopologyLocationImpl();
		}
		NMSTopologyLocation location = ServerFrame.getDbDriver().getTopologyLocation(treeId, nodeId);
		if (location == null)
		{
			return new NMSTopologyLocationImpl();
		}
		return location;
	}

	public boolean editTopologyLocation(String clientId, NMSTopologyLocation location)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().editTopologyLocation(location))
		{
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_LOCATION_CHANGED, null, client);
		return true;
	}

	public boolean editTopologyDevice(String clientId, NMSTopologyDevice device)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().editTopologyDevice(device))
		{
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICE_CHANGED, null, client);
		return true;
	}

	/**
	 * The topology add, edit and delete methods share one pattern: a session check, a database
	 * change, then a client event to every other session; only the link methods also write the
	 * action log.
	 */
	public boolean addTopologyEquip(String clientId, int treeId, String name, int nodeId, int locationX, int locationY)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().addTopologyEquip(treeId, nodeId, name, locationX, locationY, client.username))
		{
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_ADDED, null, client);
		return true;
	}

	public boolean editTopologyEquip(String clientId, NMSTopologyEquip equip)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().editTopologyEquip(equip))
		{
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_CHANGED, null, client);
		return true;
	}

	public boolean deleteTopologyEquip(String clientId, int treeId, int nodeId, String name)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteTopologyEquip(treeId, nodeId, name))
		{
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_DELETED, null, client);
		return true;
	}

	public boolean addTopologyDeviceLink(String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String interface2)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().addTopologyDeviceLink(treeId, nodeId1, interface1, nodeId2, interface2))
		{
			return false;
		}
		// Content format is "<code>:[tree node1 if1 node2 if2]", with the delete variant dropping
		// the second end.
		int actionId = Language.ClientActCodeTopoAddDvcLink.id;
		String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeTopoDvcLink.id)).append(":[").append(treeId).append(" ").append(nodeId1).append(" ").append(interface1).append(" ").append(nodeId2)
				.append(" ").append(interface2).append("]").toString();
		addUserActionLog(client.username, actionId, content);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_ADDED, null, client);
		return true;
	}

	public boolean deleteTopologyDeviceLink(String clientId, int treeId, int nodeId1, String interface1)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteTopologyDeviceLink(treeId, nodeId1, interface1))
		{
			return false;
		}
		int actionId = Language.ClientActCodeTopoDelDvcLink.id;
		String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeTopoDvcLink.id)).append(":[").append(treeId).append(" ").append(nodeId1).append(" ").append(interface1).append("]").toString();
		addUserActionLog(client.username, actionId, content);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED, null, client);
		return true;
	}

	public boolean addTopologyEquipLink(String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String equipName)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().addTopologyEquipLink(treeId, nodeId1, interface1, nodeId2, equipName))
		{
			return false;
		}
		int actionId = Language.ClientActCodeTopoAddEqpLink.id;
		String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeTopoEqpLink.id)).append(":[").append(treeId).append(" ").append(nodeId1).append(" ").append(interface1).append(" ").append(nodeId2)
				.append(" ").append(equipName).append("]").toString();
		addUserActionLog(client.username, actionId, content);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_ADDED, null, client);
		return true;
	}

	public boolean deleteTopologyEquipLink(String clientId, int treeId, int nodeId1, String interface1)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteTopologyEquipLink(treeId, nodeId1, interface1))
		{
			return false;
		}
		int actionId = Language.ClientActCodeTopoDelEqpLink.id;
		String content = new StringBuilder(String.valueOf(Language.ClientActContentCodeTopoEqpLink.id)).append(":[").append(treeId).append(" ").append(nodeId1).append(" ").append(interface1).append("]").toString();
		addUserActionLog(client.username, actionId, content);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED, null, client);
		return true;
	}

	/**
	 * An unknown session or missing image both yield an empty image object.
	 */
	public NMSImage getImage(String clientId, String name)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return new NMSImageImpl();
		}
		NMSImageImpl image = ServerFrame.getDbDriver().getImage(name);
		return (image == null) ? new NMSImageImpl() : image;
	}

	public NMSImage[] getImageInfos(String clientId)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return new NMSImage[0];
		}
		return ServerFrame.getDbDriver().getImageInfos();
	}

	public boolean addImage(String clientId, String name, int size, byte[] data)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		// The action is logged before the database call, so it is recorded even when adding the
		// image fails.
		int actionId = Language.ClientActCodeTopoAddImg.id;
		addUserActionLog(client.username, actionId, name);
		return ServerFrame.getDbDriver().addImage(name, size, data);
	}

	public boolean deleteImage(String clientId, String name)
	{
		ClientSession client = getClient(clientId);
		if (client == null)
		{
			return false;
		}
		int actionId = Language.ClientActCodeTopoDelImg.id;
		addUserActionLog(client.username, actionId, name);
		return ServerFrame.getDbDriver().deleteImage(name);
	}

	/**
	 * Every action-log write in this class goes through here.
	 */
	public boolean addUserActionLog(String username, int actionId, String content)
	{
		return ServerFrame.getDbDriver().addUserActionLog(username, actionId, content);
	}

	/**
	 * Checks whether the administrative login would succeed: returns null on success, otherwise a
	 * short reason. It checks the fixed "admin" account, creates no session, and skips the
	 * connection and ACL checks that login performs.
	 */
	public String loginEms(String password)
	{
		if (hmClients.size() >= ServerFrame.getLicense().getClientNum())
		{
			String msg = "Connections exceeded";
			return msg;
		}
		boolean isEvaluation = ServerFrame.getLicense().isEvaluation();
		if (ServerFrame.getLicense().isValidDateExpired())
		{
			String msg = null;
			if (isEvaluation)
			{
				msg = "Evaluation days expired";
			}
			else
			{
				msg = "Valid date expired";
			}
			return msg;
		}
		if (!ServerFrame.getDbDriver().isDbAlive())
		{
			String msg = "Database failed";
			return msg;
		}
		boolean[] funcBits = ServerFrame.getDbDriver().getAuthUserRoleFuncBitBooleans("admin", password);
		if (funcBits == null)
		{
			String msg = "Wrong password";
			return msg;
		}
		return null;
	}

	/**
	 * Drains the broadcast queue. Each run takes messages from the front until the queue is empty
	 * and then returns; how often runTask is run again is decided by DaemonThread.
	 */
	private class ThreadServerMessageSender extends DaemonThread
	{

		public ThreadServerMessageSender()
		{
			super(SysParam.ThreadConfig.THREAD_ServerMessageSender);
		}

		protected void runTask()
		{
			while (isThreadEnabled)
			{
				NMSMessageImpl message = null;
				// Taking and removing the head under the queue's lock means two readers never get
				// the same message.
				synchronized (NMSBrokerImpl.this.vtMessages)
				{
					if (!NMSBrokerImpl.this.vtMessages.isEmpty())
					{
						message = (NMSMessageImpl) NMSBrokerImpl.this.vtMessages.get(0);
						NMSBrokerImpl.this.vtMessages.remove(message);
					}
				}
				if (message == null)
				{
					break;
				}
				// Keys are copied so sessions may change meanwhile; the announcer's own session is
				// skipped.
				for (Object clientId : NMSBrokerImpl.this.hmClients.keySet().toArray())
				{
					ClientSession clientInfo = (ClientSession) NMSBrokerImpl.this.hmClients.get(clientId);
					if ((clientInfo == null) || ((message.announcer != null) && (clientInfo.id.equals(message.announcer))))
					{
						continue;
					}
					try
					{
						clientInfo.worker.addMessage(message);
					}
					catch (Exception e)
					{
						// A worker that throws is treated as disconnected and its session is
						// dropped.
						loseClient(clientInfo);
					}
				}
			}
		}
	}

	/**
	 * Periodic tasks: each run re-checks the license date and queues alarm syncs, and the run that
	 * sees the hour roll over to midnight also purges history and may start a backup.
	 */
	private class ThreadRugularTaskChecker extends DaemonThread
	{
		/**
		 * Hour of the previous run; starting at 0 means a run at hour 0 right after start does not
		 * count as a rollover.
		 */
		private int	lastHour	= 0;

		public ThreadRugularTaskChecker()
		{
			super(SysParam.ThreadConfig.THREAD_RegularTaskChecker);
		}

		protected void runTask()
		{
			try
			{
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				ServerFrame.getLicense().checkServerValidDate();
				announceAgentAlarmEvents();
				// Fires only when the hour drops to 0: previous 23, now 0 gives 0 < 23 and runs
				// once; the next run at hour 0 gives 0 < 0 and does not.
				if ((hour == 0) && (hour < this.lastHour))
				{
					checkSystemHistory();
					checkSystemBackup();
				}
				if (hour != this.lastHour)
				{
					this.lastHour = hour;
				}
			}
			catch (Exception e)
			{
				Debugger.print(e);
			}
		}

		/**
		 * Backs up only when backupAuto is non-zero. Rule 1 means every midnight, 2 only Mondays,
		 * 3 only the first day of the month; any other rule value does nothing.
		 */
		private void checkSystemBackup()
		{
			// Calendar fields 5 and 7 are DAY_OF_MONTH and DAY_OF_WEEK; Calendar numbers days from
			// Sunday as 1, so Monday is 2.
			int day = Calendar.getInstance().get(5);
			int wday = Calendar.getInstance().get(7);
			String sqlstr = DbSql.getSysProperty("backupAuto");
			String[][] result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if ((result == null) || (result.length == 0) || (Integer.parseInt(result[0][0]) == 0))
			{
				return;
			}
			sqlstr = DbSql.getSysProperty("backupRule");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if ((result == null) || (result.length == 0))
			{
				return;
			}
			boolean doBackup = false;
			switch (Integer.parseInt(result[0][0]))
			{
			case 1:
				doBackup = true;
				break;
			case 2:
				if (wday == 2)
				{
					doBackup = true;
				}
				break;
			case 3:
				if (day == 1)
				{
					doBackup = true;
				}
				break;
			}
			if (doBackup)
			{
				// The backup runs on its own thread so the task thread is not blocked.
				new ThreadDbBackup().start();
			}
		}

		/**
		 * Applies retention in months. Database rows older than midnight N months ago are deleted
		 * from four log tables in one multi-statement query, PM parameter logs are purged and the
		 * database compressed; then report files older than the file retention month are deleted.
		 */
		private void checkSystemHistory()
		{
			String sqlstr = DbSql.getSysProperty("historyPeriodRecord");
			String[][] result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if ((result == null) || (result.length == 0))
			{
				return;
			}
			int recordMonth = Integer.parseInt(result[0][0]);
			Calendar cal = Calendar.getInstance();
			// Field 2 is Calendar.MONTH; a value of 0 puts the cutoff at today's midnight.
			cal.add(2, -recordMonth);
			String timeOver = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(cal.getTime());
			// Each pair gives a log table and its time column; the table name also names the
			// history subfolder scanned for files.
			String[][] historyLogs =
			{ { "clientActionLog", DbSql.ClientActionLog_time.dbName }, { "alarmLog", DbSql.AlarmLog_time_begin.dbName },
					{ "trapLog", DbSql.TrapLog_time.dbName }, { "pmLog", DbSql.PmLog_time.dbName } };
			sqlstr = "";
			for (String[] historyLog : historyLogs)
			{
				sqlstr = new StringBuilder(String.valueOf(sqlstr)).append("DELETE FROM ").append(historyLog[0]).append(" WHERE ").append(historyLog[1]).append("<'").append(timeOver).append("'; ").toString();
			}
			ServerFrame.getDbDriver().dbExecute(sqlstr);
			ServerFrame.getDbDriver().deletePmParameterLogByTime(timeOver);
			ServerFrame.getDbDriver().doDbCompression();
			sqlstr = DbSql.getSysProperty("historyPeriodFile");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if ((result == null) || (result.length == 0))
			{
				return;
			}
			// A file retention of 0 keeps all report files.
			int fileMonth = Integer.parseInt(result[0][0]);
			if (fileMonth == 0)
			{
				return;
			}
			cal = Calendar.getInstance();
			cal.add(2, -fileMonth);
			// The cutoff is a yyyyMM number, so file dates compare as plain integers.
			int fileDateOver = Integer.parseInt(new SimpleDateFormat("yyyyMM").format(cal.getTime()));
			for (String[] histroyLog : historyLogs)
			{
				File dir = new File(new StringBuilder("history").append(File.separator).append(histroyLog[0]).toString());
				if (dir.isDirectory())
				{
					for (File fileHistory : dir.listFiles())
					{
						String filename = fileHistory.getName();
						if ((!filename.endsWith(".html")) || (!filename.contains("_")))
						{
							continue;
						}
						try
						{
							// The date sits between the first "_" and the first "."; a name like
							// "alarmLog_YYYYMM.html" is deleted when that number is below the
							// cutoff, and unparsable names are logged and kept.
							String filenameDate = filename.substring(filename.indexOf("_") + 1, filename.indexOf("."));
							int fileDate = Integer.parseInt(filenameDate);
							if (fileDate < fileDateOver)
							{
								fileHistory.delete();
							}
						}
						catch (Exception e)
						{
							Debugger.print(e);
						}
					}
				}
			}
		}

		/**
		 * Each start runs one database backup on a separately named thread.
		 */
		private class ThreadDbBackup extends Thread
		{
			public void run()
			{
				setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
				ServerFrame.getDbDriver().dbBackup();
			}
		}
	}
}
