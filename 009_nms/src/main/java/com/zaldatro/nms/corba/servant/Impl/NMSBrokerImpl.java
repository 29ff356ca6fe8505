/*
 * Runs the network management server's CORBA broker: it starts and stops the service, owns the
 * polling drivers and their device agents, and keeps the sessions of logged-in clients keyed by
 * client id. Client and admin calls either change state through the database driver and in-memory
 * agents, or arrive as messages that addMessage routes to handlers. Outgoing notices take two
 * paths: queued messages go into lsMessages and ThreadSendMessage pushes them to every session's
 * worker about once a second, while addClientEvent puts events directly on sessions for clients to
 * fetch. A timer and a daily-task thread handle periodic checks, history cleanup and backups.
 * startBrokerService must succeed before calls that use upgrader, pmPoller or timeSyncer, because
 * those objects are only created there.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.adventnet.snmp.snmp2.SnmpPDU;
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
import com.zaldatro.nms.corba.servant.NMSWebRequest;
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
import com.zaldatro.nms.server.ViewPoller;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.omg.CORBA.IntHolder;
import org.rrd4j.core.Util;

/**
 * 系统服务器类
 */
public class NMSBrokerImpl extends NMSBroker_Tie {
	/**
	 * Set only at the very end of a successful startBrokerService and reset to 0 by
	 * stopBrokerService, so a zero value is how getSysUpTime tells that the service is not
	 * running.
	 */
	private long startTime; // 启动时的系统时间
	private Properties config; // 系统属性配置

	/**
	 * Shared by the CORBA call threads and the worker threads; the list itself is synchronized,
	 * and every loop over it in this class holds its lock so that add and remove calls cannot run
	 * during the loop.
	 */
	private final List<PollingDriver> vtPollingDrivers = Collections
			.synchronizedList(new Vector<PollingDriver>());
	/**
	 * Only read by resetOIDMonitor in this class; while it stays null, every reset request is
	 * silently ignored.
	 */
	private OIDMonitor oidMonitor = null;
	private final TrapReceiver trapReceiver = new TrapReceiver(); // 网管Trap接收器
	private final ViewPoller viewPoller = new ViewPoller(); // 定制轮询器

	/**
	 * Sessions keyed by the id that the client supplied at login; put by login, removed by logout
	 * and loseClient, and cleared on stop.
	 */
	private final Map<String, ClientSession> hmClients = Collections
			.synchronizedMap(new HashMap<String, ClientSession>()); // 客户端session连接Map
	/**
	 * FIFO queue of outgoing messages; newMessage puts urgent types at the head, and
	 * ThreadSendMessage always takes from index 0, so urgent messages are sent before everything
	 * already queued.
	 */
	private final List<NMSMessageImpl> lsMessages = Collections
			.synchronizedList(new ArrayList<NMSMessageImpl>()); // 客户服务消息列表

	private Upgrader upgrader; // 软件升级管理器
	private TimeSyncer timeSyncer; // 时间同步管理器
	private PmPoller pmPoller; // 性能采集管理器

	/**
	 * Created and started in startBrokerService and interrupted in stopBrokerService; the
	 * interrupt is what ends its sleep and its loop.
	 */
	private ThreadSendMessage threadMessenger; // 发送消息线程对象
	/**
	 * Exists only while trap forwarding or syslog is enabled in the configuration; loadConfig
	 * creates or stops it, and the send methods drop events while it is null.
	 */
	private ThreadEventSender threadEventSender; // 事件外送线程对象
	private ThreadRugularTaskChecker threadRegularTaskChecker; // 定时任务检测线程对象
	/**
	 * Runs Task1 every second and Task2 every five seconds; cancelled and nulled on stop.
	 */
	private Timer timer; // 计时器对象

	public ViewPoller getViewPoller() {
		return viewPoller;
	}

	/**
	 * Each step depends on the one before it: the database must connect before the license date
	 * check and before loadConfig reads properties from it. Background threads and timers start
	 * before the polling drivers are loaded. Returns false at the first check that fails, and the
	 * caller then treats the service as not started.
	 */
	public boolean startBrokerService() {
		String server = ServerFrame.getPropConfig()
				.getProperty("dbServer");
		String code = ServerFrame.getPropConfig().getProperty(
				"dbPara");
		if (server == null || code == null) {
			UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
			return false;
		}

		// The dbPara value packs three values; Encoder returns them by position (0 database name,
		// 1 user, 2 password), and any missing one gives the same error dialog as a missing
		// property.
		String dbName = Encoder.getDbParamValue(code, 0);
		String username = Encoder.getDbParamValue(code, 1);
		String password = Encoder.getDbParamValue(code, 2);
		if (dbName == null || username == null || password == null) {
			UIMessage.showErrorMsg(LoginFrame.getFrame(), Language.Msg44);
			return false;
		}

		if (!ServerFrame.getDbDriver().initConnection(server, dbName, username,
				password))
			return false;

		if (!ServerFrame.getLicense().checkServerValidDate())
			return false;

		// Reads system properties from the now-connected database; it has to run before anything
		// calls getConfig or isConfigEnabled, because config is null until then.
		loadConfig();
		ServerFrame.getDbDriver().startThread();
		threadMessenger = new ThreadSendMessage();
		threadMessenger.start();
		threadRegularTaskChecker = new ThreadRugularTaskChecker();
		threadRegularTaskChecker.start();

		// Both tasks start at once (delay 0) and repeat at fixed periods of 1000 ms and 5000 ms on
		// one timer thread named BrokerTimer.
		timer = new Timer("BrokerTimer");
		timer.schedule(new Task1(), 0, 1000);
		timer.schedule(new Task2(), 0, 5000);
		// Runs loadConfig a second time through the same path as an ADMIN_SYSPROPERTY_CHANGED
		// message.
		messageSysPropertyChanged();

		// Loads every driver and agent of the active broker; one license or agent failure stops
		// startup here.
		if (!initPollingDriver())
			return false;

		trapReceiver.receive();
		upgrader = new Upgrader();
		pmPoller = new PmPoller();
		timeSyncer = new TimeSyncer();
		// Set only after everything above has succeeded, so uptime counts from a fully started
		// service.
		startTime = System.currentTimeMillis();
		System.gc();

		return true;
	}

	/**
	 * Tears the service down in roughly the reverse order of startBrokerService. Every component
	 * reference that is nulled here gets a null check, so calling stop twice, or after a failed
	 * start, is tolerated for those fields.
	 */
	public void stopBrokerService() {
		NMSMessageImpl stopMessage = new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_SERVICE_STOP);
		// The stop notice goes straight to each worker rather than through lsMessages, because the
		// queue is cleared a few lines later and the sender thread is stopped. A failing worker is
		// only printed and does not block the others.
		for (ClientSession client : getClients()) {
			try {
				client.worker.addMessage(stopMessage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Clearing the sessions without logout means no logout log entries or syslog events are
		// written for these users.
		lsMessages.clear();
		hmClients.clear();
		removePollingDrivers();
		trapReceiver.stop();
		viewPoller.stop();
		upgrader = null;

		if (pmPoller != null) {
			pmPoller.stopThread();
			pmPoller = null;
		}

		if (timeSyncer != null) {
			timeSyncer.stopThread();
			timeSyncer = null;
		}

		// The database thread is stopped before the message and event threads; these later threads
		// only log, queue or send and are stopped right after.
		ServerFrame.getDbDriver().stopThread();
		if (threadRegularTaskChecker != null)
			threadRegularTaskChecker.stopThread();
		if (threadMessenger != null) {
			threadMessenger.interrupt();
			threadMessenger = null;
		}
		if (threadEventSender != null) {
			threadEventSender.stopThread();
			threadEventSender = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Back to the not-running marker that getSysUpTime checks.
		startTime = 0L;
	}

	/**
	 * Converts milliseconds to hundredths of a second by integer division by 10; for example,
	 * 123456 ms since start gives 12345.
	 */
	public long getSysUpTime() {
		// 返回1/100秒为单位的自从服务器启动以来的系统运行时间。
		if (startTime == 0) // 服务器没有启动
			return 0L;
		else
			return (System.currentTimeMillis() - startTime) / 10L;
	}

	/**
	 * Replaces the whole config with the database's system properties, or with an empty set when
	 * the driver returns null, so getConfig then returns null for every key. Afterwards it starts
	 * or stops the event sender thread so that it runs exactly when trapEnable or syslogEnable is
	 * on.
	 */
	private void loadConfig() {
		Properties properties = ServerFrame.getDbDriver().getSysProperty();
		this.config = properties == null ? new Properties() : properties;

		boolean trapEnable = isConfigEnabled("trapEnable");
		boolean sysLogEnable = isConfigEnabled("syslogEnable");
		// A running sender is reused when it is still needed, so reloading the config never starts
		// a second sender thread.
		if (trapEnable || sysLogEnable) {
			if (threadEventSender == null) {
				threadEventSender = new ThreadEventSender();
				threadEventSender.start();
			}
		} else {
			if (threadEventSender != null) {
				threadEventSender.stopThread();
				threadEventSender = null;
			}
		}
	}

	public String getConfig(String parameter) {
		// 返回配置信息
		return config.getProperty(parameter);
	}

	/**
	 * Only a present value other than "0" counts as enabled: a missing key gives false, "0" gives
	 * false, and "1" or "yes" both give true.
	 */
	public boolean isConfigEnabled(String parameter) {
		// 返回选项是否有效
		String prop = config.getProperty(parameter);
		return prop == null ? false : !prop.equals("0");
	}

	/**
	 * Builds the polling drivers from the active broker's database record and adds each one to
	 * vtPollingDrivers before its agents are added. Each agent is checked against the license and
	 * then created; the first failure prints "Failed." and returns false, and drivers built up to
	 * then stay in the list. Progress goes to the server console.
	 */
	private boolean initPollingDriver() {
		// Stops and drops any old drivers first, so a reset does not poll the same agents twice.
		if (this.vtPollingDrivers.size() != 0)
			this.removePollingDrivers();

		DbData.DbDataBroker dataBroker = ServerFrame.getDbDriver().getActiveBroker();
		if (dataBroker == null)
			return false;

		for (DbData.DbDataAgentDriver dataAgentDriver : dataBroker.agentsDrivers) {
			String msg = new StringBuilder().append("\tLoading polling driver <").append(dataAgentDriver.name).append("> :").toString();
			ServerFrame.getFrame().println(msg);
			PollingDriver pollingDriver = new PollingDriver(dataAgentDriver);
			vtPollingDrivers.add(pollingDriver);
			// A driver with no agents is still kept in the list, so agents enabled for it later
			// can be added to it.
			if (dataAgentDriver.agents.length != 0) {
				int firstAgentDeviceType = 0;
				// Declared inside the driver loop, so the license agent-count check restarts at 1
				// for each driver; the same holds for firstAgentDeviceType.
				int addedAgentCount = 0;
				for (DbData.DbDataAgent dataAgent : dataAgentDriver.agents) {
					String agentName = dataAgent.agentName, agentIpAddr = dataAgent.ipAddress;
					String deviceTypeName = NMSAgentImpl.getDeviceTypeName(dataAgent.deviceType);
					msg = new StringBuilder().append("\t\tAgent <").append(agentName).append(", ").append(agentIpAddr).append(", ").append(deviceTypeName).append(">... ").toString();
					ServerFrame.getFrame().print(msg);
					// The first agent with a nonzero device type becomes the reference that
					// checkProduct compares every later agent of the driver against.
					if (firstAgentDeviceType == 0)
						firstAgentDeviceType = dataAgent.deviceType;

					if (!ServerFrame.getLicense().checkProduct(
							dataAgent.deviceType, firstAgentDeviceType)) {
						ServerFrame.getFrame().println("Failed.");
						return false;
					}

					// The count is increased before the check, so the n-th agent of this driver is
					// checked with the value n.
					if (!ServerFrame.getLicense().checkAgentNum(
							++addedAgentCount)) {
						ServerFrame.getFrame().println("Failed.");
						return false;
					}

					NMSAgentImpl agent = NMSAgentImpl.createAgent(dataAgent);
					if (agent == null) {
						ServerFrame.getFrame().println("Failed.");
						return false;
					}

					pollingDriver.addAgent(agent);
					ServerFrame.getFrame().println("OK.");
				}
			} else {
				ServerFrame.getFrame().println("\t\t... no agents.");
			}
		}
		return true;
	}

	/**
	 * Rebuilds the drivers when the service is running, and stops the service when the rebuild
	 * fails. Otherwise it asks the frame to start the service. Either way, clients only get the
	 * SERVER_POLLING_CHANGED notice after this step has succeeded.
	 */
	private void resetPollingDriver() {
		ServerFrame.getFrame().printTimeln("Reset polling drivers...");
		if (ServerFrame.getFrame().isServiceUp()) {
			if (!initPollingDriver()) {
				ServerFrame.getFrame().stopService();
				return;
			}
		} else {
			if (!ServerFrame.getFrame().startService())
				return;
		}

		// Sends agentDbId "0", the same value that the agent-deletion handler uses to mean every
		// agent.
		NMSSystemEventImpl[] elements = { new NMSSystemEventImpl(0,
				"agentDbId", "0") };
		newMessage(new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
	}

	/**
	 * Holds the list lock across the stop loop and the clear, so no other thread can add a driver
	 * in between and lose it.
	 */
	private void removePollingDrivers() {
		synchronized (this.vtPollingDrivers) {
			for (PollingDriver driver : this.vtPollingDrivers) {
				driver.stop();
			}
			this.vtPollingDrivers.clear();
		}
	}

	/**
	 * Looks up the driver by database id, stops it, and then removes it from the list.
	 */
	private void removePollingDriver(int id) {
		PollingDriver drvier = this.getPollingDriver(id);
		drvier.stop();

		this.vtPollingDrivers.remove(drvier);
	}

	/**
	 * Linear search across all drivers for the one whose agent set contains this agent's dbId;
	 * returns null when no driver polls it.
	 */
	public PollingDriver getPollingDriver(NMSAgentImpl agent) {
		synchronized (this.vtPollingDrivers) {
			for (PollingDriver pollingDriver : this.vtPollingDrivers) {
				if (pollingDriver.getAgent(agent.dbId) != null)
					return pollingDriver;
			}
			return null;
		}
	}

	/**
	 * Compares each driver's getId() with the database id of the driver record, as the ADDED
	 * branch of messagePollingDriverChaned does.
	 */
	public PollingDriver getPollingDriver(int id) {
		synchronized (this.vtPollingDrivers) {
			for (PollingDriver poller : this.vtPollingDrivers) {
				if (poller.getId() == id)
					return poller;
			}
			return null;
		}
	}

	/**
	 * Handles admin changes to polling drivers. Adding creates only drivers not yet present.
	 * Editing an unknown driver returns without any notice, while editing a known one rebuilds
	 * everything. Deleting removes one driver, or all when the id is 0, and then tells clients
	 * which agents are gone.
	 */
	private void messagePollingDriverChaned(NMSMessageImpl message) {
		switch (message.type) {
		case ADMIN_POLLINGDRIVER_ADDED:
			// For ADDED, the first event's value carries the broker's database id, and its drivers
			// are read fresh from the database.
			String brokerDbId = ((NMSSystemEventImpl) message.events[0]).value;
			DbData.DbDataAgentDriver[] dbAgentDrivers = ServerFrame.getDbDriver()
					.getBrokerPollingDrivers(brokerDbId);
			for (DbData.DbDataAgentDriver dbAgentDriver : dbAgentDrivers) {
				// Skipping drivers that already exist keeps repeated ADDED messages from creating
				// duplicates; new drivers start with no agents here.
				if (getPollingDriver(dbAgentDriver.dbId) == null) {
					PollingDriver pollingDriver = new PollingDriver(
							dbAgentDriver);
					vtPollingDrivers.add(pollingDriver);

					ServerFrame.getFrame().printTimeln(
							new StringBuilder().append(
									"Add polling driver <").append(dbAgentDriver.name).append(">... OK.").toString());
				}
			}
			break;
		case ADMIN_POLLINGDRIVER_EDITED:
			// Editing a single driver still rebuilds every driver through resetPollingDriver, not
			// only the edited one.
			int pollingDriverDbId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			if (getPollingDriver(pollingDriverDbId) == null)
				return;

			resetPollingDriver();
			break;
		case ADMIN_POLLINGDRIVER_DELETED:
			// DELETED messages carry the driver id in event 0 and its display name in event 1, so
			// they need at least two events.
			pollingDriverDbId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			String pollingDriverName = ((NMSSystemEventImpl) message.events[1]).value;

			NMSSystemEventImpl[] elements = null;
			// Id 0 means every driver; any other id targets one driver, and an unknown id returns
			// without resetting traps or notifying anyone.
			if (pollingDriverDbId != 0) {
				PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
				if (pollingDriver == null)
					return;

				// The agent ids are collected before removal, since after removal the driver can
				// no longer be found; for instance, a driver with agents 7 and 9 gives two
				// agentDbId events, "7" and "9".
				NMSAgentImpl[] pollingAgents = pollingDriver.getAgents();
				elements = new NMSSystemEventImpl[pollingAgents.length];
				for (int i = 0; i < pollingAgents.length; i++) {
					NMSAgentImpl pollingAgent = pollingAgents[i];
					elements[i] = new NMSSystemEventImpl(0,
							"agentDbId", String
									.valueOf(pollingAgent.dbId));
				}

				removePollingDriver(pollingDriverDbId);
				ServerFrame.getFrame().printTimeln(
						new StringBuilder().append(
								"Remove polling driver <").append(
								pollingDriverName).append(">... OK.").toString());
			} else {
				removePollingDrivers();
				ServerFrame.getFrame().printTimeln(
						"Remove all polling drivers... OK.");
				elements = new NMSSystemEventImpl[] { new NMSSystemEventImpl(0,
						"agentDbId", "0") };
			}

			// Resets the trap receiver after the driver set has changed, and then queues the
			// polling-changed notice with the affected agent ids.
			trapReceiver.reset();
			newMessage(new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the check-SN flag before applying the change, so a user action is logged only when the
	 * state really flips (enable while off, disable while on). Every call, including the
	 * CLIENT_INVENTORY_IF_CHECK_SN query, ends by broadcasting the current state.
	 */
	private void messageInventory(NMSMessageImpl message) {
		// 处理客户端发送的盘存消息
		boolean isCheckSN = ServerFrame.getFrame().isCheckSN();
		int codeCheckSN = Language.ClientActCodeCheckSN.id;
		switch (message.type) {
		case CLIENT_INVENTORY_ENABLE_CHECK_SN:
			ServerFrame.getFrame().enableCheckSN();
			// Enabling when it is already on changes nothing and writes no action log.
			if (!isCheckSN)
				addUserActionLog(message.announcer, codeCheckSN,
						Boolean.TRUE.toString());
			break;
		case CLIENT_INVENTORY_DISABLE_CHECK_SN:
			ServerFrame.getFrame().disableCheckSN();
			if (isCheckSN)
				addUserActionLog(message.announcer, codeCheckSN,
						Boolean.FALSE.toString());
			break;
		default:
			break;
		}

		// 更新盘存管理器checkSN属性
		if (ServerFrame.getFrame().isCheckSN())
			newMessage(new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_INVENTORY_CHECK_SN_ON));
		else
			newMessage(new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_INVENTORY_CHECK_SN_OFF));
	}

	/**
	 * Same pattern as messageInventory but without action logging; CLIENT_OIDMONITOR_IF_ENABLE
	 * only broadcasts the current ON/OFF state.
	 */
	private void messageOIDMonitor(NMSMessageImpl message) {
		// 处理客户端发送的OIDMonitor消息
		switch (message.type) {
		case CLIENT_OIDMONITOR_ENABLE:
			ServerFrame.getFrame().enableOIDMonitor();
			break;
		case CLIENT_OIDMONITOR_DISABLE:
			ServerFrame.getFrame().disableOIDMonitor();
			break;
		default:
			break;
		}

		// 更新OIDMonitor属性
		if (ServerFrame.getFrame().isEnableOIDMonitor())
			newMessage(new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_OIDMonitor_ON));
		else
			newMessage(new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_OIDMonitor_OFF));
	}

	/**
	 * Searches the drivers in list order and returns the first agent with this dbId; returns null
	 * when no driver polls it, which most callers treat as "nothing to do".
	 */
	public NMSAgentImpl getPolledAgent(int agentDbId) {
		// 返回由轮询器管理指定DBID的网管代理设备对象
		synchronized (this.vtPollingDrivers) {
			for (PollingDriver pollingDriver : this.vtPollingDrivers) {
				NMSAgentImpl agent = pollingDriver.getAgent(agentDbId);
				if (agent != null)
					return agent;
			}
			return null;
		}
	}

	/**
	 * Joins all drivers' agents into one new array under the list lock; the order is driver order,
	 * then each driver's own order.
	 */
	public NMSAgentImpl[] getPolledAgents() {
		// 返回由轮询驱动器管理的所有工作代理对象
		Vector<NMSAgentImpl> vtAgents = new Vector<NMSAgentImpl>();
		synchronized (this.vtPollingDrivers) {
			for (PollingDriver pollingDriver : this.vtPollingDrivers) {
				NMSAgentImpl[] pollingAgents = pollingDriver.getAgents();
				for (NMSAgentImpl pollingAgent : pollingAgents) {
					vtAgents.add(pollingAgent);
				}
			}
		}
		NMSAgentImpl[] agents = new NMSAgentImpl[vtAgents.size()];
		vtAgents.toArray(agents);
		return agents;
	}

	/**
	 * Asks the agent's driver to give this agent an urgent poll.
	 */
	public void addUrgentPolledAgent(NMSAgentImpl agent) {
		PollingDriver pollingDriver = getPollingDriver(agent);
		pollingDriver.addUrgentAgent(agent);
	}

	/**
	 * After any ACL change, each logged-in session of the named user is checked again against its
	 * recorded host. Sessions that no longer match get an ACL_DENIED event and are not removed
	 * here.
	 */
	private void messageACLChanged(NMSMessageImpl message) {
		switch (message.type) {
		case ADMIN_ACL_ADDED:
		case ADMIN_ACL_EDITED:
		case ADMIN_ACL_DELETED:
			String username = ((NMSACLEventImpl) message.events[0]).username;
			// Works on an array of the keys and fetches each session again, so a session removed
			// while the loop runs is just skipped by the null check.
			Object[] clientIds = hmClients.keySet().toArray();
			for (Object clientId : clientIds) {
				ClientSession clientInfo = hmClients.get(clientId);
				if (clientInfo != null && clientInfo.username.equals(username)) {
					// The host string is split on "/" and its last two parts are read as IP and
					// MAC, the same layout that login uses.
					String[] spHost = clientInfo.host.split("/");
					String ip = spHost[spHost.length - 2];
					String mac = spHost[spHost.length - 1];
					if (!ServerFrame.getDbDriver().isMatchUserACL(username, ip,
							mac))
						clientInfo.addEvent(new NMSClientEventImpl(
								NMSClientEventImpl.TYPE.ACL_DENIED, null));
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Handles admin changes to single agents, then always resets the trap receiver and queues
	 * SERVER_POLLING_CHANGED with the last agent id handled. That id is 0 when the case handles no
	 * agent id (the inventory removal and storage cases, or an empty event list). Only the early
	 * return when enabling on an unknown driver skips that final notice.
	 */
	private void messagePolledAgentChaned(NMSMessageImpl message) {
		int agentDbId = 0;
		NMSAgentImpl agent = null;
		String agentName = null, agentIpAddr = null;
		String deviceTypeName = null;
		PollingDriver pollingDriver = null;
		DbData.DbDataAgent dataAgent = null;

		switch (message.type) {
		case ADMIN_AGENT_EDITED:
			// Each event carries one agent's database id; ids not polled at the moment are
			// skipped.
			for (NMSEvent event : message.events) {
				agentDbId = Integer
						.parseInt(((NMSSystemEventImpl) event).value);
				agent = getPolledAgent(agentDbId);
				if (agent == null)
					continue;

				// The agent is taken out of its driver and rebuilt from the current database
				// record, so edited settings take effect.
				pollingDriver = getPollingDriver(agent);
				if (pollingDriver != null)
					pollingDriver.removeAgent(agent);
				// The old device type and object are kept: the object is restored when the rebuild
				// fails, and the type is compared afterwards.
				int oldType = agent.deviceType;
				NMSAgentImpl oldAgent = agent;
				dataAgent = ServerFrame.getDbDriver().getAgentById(
						new StringBuilder().append(agentDbId).toString());
				// A deleted database record leaves dataAgent null, which counts as a failed
				// rebuild.
				agent = dataAgent == null ? null : NMSAgentImpl.createAgent(dataAgent);
				// On failure the old agent is put back, so the device keeps being polled with its
				// old settings.
				if (agent == null) {
					pollingDriver.addAgent(oldAgent);
					continue;
				}
				pollingDriver.addAgent(agent);
				pollingDriver.addUrgentAgent(agent);
				// A changed device type means the stored interface names may no longer fit, so all
				// device and equipment topology links of this node are deleted and every client is
				// told.
				if (agent.deviceType != oldType) {
					ServerFrame.getDbDriver().deleteTopologyDeviceLink(
							agent.dbId);
					addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED, null, null);

					ServerFrame.getDbDriver().deleteTopologyEquipLink(agent.dbId);
					addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED, null, null);
				}

				agentName = agent.name;
				agentIpAddr = agent.ipAddress;
				deviceTypeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
				ServerFrame.getFrame().printTimeln(
						new StringBuilder().append("Reset Agent <").append(
								agentName).append(", ").append(agentIpAddr)
								.append(", ").append(deviceTypeName).append(">... OK.")
								.toString());
			}
			break;

		case ADMIN_AGENT_DELETED:
		case ADMIN_POLLEDAGENT_DISABLED:
			for (NMSEvent event : message.events) {
				agentDbId = Integer
						.parseInt(((NMSSystemEventImpl) event).value);
				// Id 0 stands for every agent: all drivers drop all their agents, and the final
				// notice then carries 0.
				if (agentDbId == 0) {
					synchronized (this.vtPollingDrivers) {
						for (PollingDriver driver : this.vtPollingDrivers)
							driver.removeAgents();
					}
					ServerFrame.getFrame().printTimeln("Remove all agents... OK.");
				} else {
					agent = getPolledAgent(agentDbId);
					if (agent == null)
						continue;

					pollingDriver = getPollingDriver(agent);
					pollingDriver.removeAgent(agent);
					agentName = agent.name;
					agentIpAddr = agent.ipAddress;
					deviceTypeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
					ServerFrame.getFrame().printTimeln(
							new StringBuilder().append(
									"Remove Agent <").append(agentName).append(", ")
									.append(agentIpAddr).append(", ")
									.append(deviceTypeName).append(">... OK.")
									.toString());
				}
			}
			break;

		// No agent state changes; only an inventory-edited broadcast is queued with a fixed
		// announcer value.
		case ADMIN_INVENTORY_AGENT_REMOVED:
			NMSMessageImpl mg = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED,
					new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
			mg.announcer = "server_edited";
			newMessage(mg);
			break;

		case ADMIN_INVENTORY_AGENT_EDITED:
			agentDbId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			agent = getPolledAgent(agentDbId);
			if (agent != null) {
				// -1 is passed to InventoryModified here, while the storage-deleted case passes
				// each agent's own dbId.
				agent.InventoryModified(-1);
				NMSMessageImpl mgEdit = new NMSMessageImpl(
						NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED,
						new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
				mgEdit.announcer = "server_edited";
				newMessage(mgEdit);
			}
			break;

		case ADMIN_INVENTORY_STORAGE_DELETED:
			// Runs over every polled agent, because deleting inventory storage concerns them all.
			for (NMSAgentImpl agt : getPolledAgents()) {
				agt.InventoryModified(agt.dbId);
			}
			break;

		case ADMIN_POLLEDAGENT_ENABLED:
			// The first event gives the target driver's database id; an unknown driver returns
			// early, and then no trap reset or notice happens.
			int pollingDriverDbId = Integer
					.parseInt(((NMSSystemEventImpl) message.events[0]).value);
			pollingDriver = getPollingDriver(pollingDriverDbId);
			if (pollingDriver == null)
				return;

			// Starts at index 1 because index 0 was the driver id; agents that are already polled
			// are left where they are.
			for (int i = 1; i < message.events.length; i++) {
				NMSEvent event = message.events[i];
				agentDbId = Integer
						.parseInt(((NMSSystemEventImpl) event).value);
				agent = getPolledAgent(agentDbId);
				// New agents are built from the database, added, and polled urgently, so clients
				// see their status without waiting a full cycle.
				if (agent == null) {
					dataAgent = ServerFrame.getDbDriver().getAgentById(
							new StringBuilder().append(agentDbId).toString());
					agent = NMSAgentImpl.createAgent(dataAgent);
					pollingDriver.addAgent(agent);
					pollingDriver.addUrgentAgent(agent);

					agentName = agent.name;
					agentIpAddr = agent.ipAddress;
					deviceTypeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
					ServerFrame.getFrame().printTimeln(
							new StringBuilder().append(
									"Add Agent <").append(agentName).append(", ")
									.append(agentIpAddr).append(", ")
									.append(deviceTypeName).append(">... OK.")
									.toString());
				}
			}
			break;

		default:
			break;
		}

		// Runs after every handled type, so trap handling always follows the current agent set.
		trapReceiver.reset();

		NMSSystemEventImpl[] elements = { new NMSSystemEventImpl(0,
				"agentDbId", String
						.valueOf(agentDbId)) };

		newMessage(new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
	}

	private ClientSession getClient(String clientId) {
		// 返回指定的客户端连接
		return hmClients.get(clientId);
	}

	/**
	 * Holds the map lock while copying the values to an array, since iterating a synchronizedMap's
	 * values needs that lock; callers then loop over the copy without locking.
	 */
	public ClientSession[] getClients() {
		// 返回所有的客户端
		synchronized (this.hmClients) {
			return hmClients.values().toArray(
					new ClientSession[hmClients.size()]);
		}
	}

	@Override
	public boolean dbExecute(String query) {
		return ServerFrame.getDbDriver().dbExecute(query);
	}

	/**
	 * Hands the SQL to the database driver and turns a null result into an empty array, so remote
	 * callers never receive null.
	 */
	@Override
	public String[][] dbQuery(String query) {
		String[][] result = ServerFrame.getDbDriver().dbQuery(query);
		return result == null ? new String[0][0] : result;
	}

	@Override
	public int dbQueryRowCount(String query) {
		return ServerFrame.getDbDriver().dbQueryRowCount(query);
	}

	@Override
	public int dbTableRowCount(String tableName) {
		return ServerFrame.getDbDriver().dbTableRowCount(tableName);
	}

	/**
	 * Queues an outgoing message for ThreadSendMessage. Stop and SNMP-set results go to the head,
	 * so they jump ahead of pending traffic; several head insertions come out newest first.
	 */
	public void newMessage(NMSMessageImpl message) {
		switch (message.type) {
		case SERVER_SERVICE_STOP:
		case SERVER_SNMPSET_SUCCEED:
		case SERVER_SNMPSET_FAILED:
			this.lsMessages.add(0, message);
			break;
		default:
			this.lsMessages.add(message);
			break;
		}
	}

	/**
	 * Entry point for messages from clients and admin tools. It converts the message's type field
	 * first, because every switch here depends on it. Admin and control types are handled locally
	 * and are not forwarded; any other type is queued for broadcast.
	 */
	@Override
	public void addMessage(NMSMessage message) {
		NMSMessageImpl msg = (NMSMessageImpl) message;
		// Has to come before the switch, which reads msg.type.
		msg.toMessageType();

		Debug.print(false, "Receive message, %s, events:%s", msg.type,
				msg.events.length);

		switch (msg.type) {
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

		// Ignored when no upgrader exists, which is the case until startBrokerService has run and
		// after stopBrokerService.
		case CLIENT_UPGRADE_START:
		case CLIENT_UPGRADE_STOP:
			if (upgrader != null)
				upgrader.doAction(msg.type);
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

		// Other types are relayed to the other clients, with the sender skipped by the announcer
		// check in ThreadSendMessage.
		default:
			newMessage(msg);
			break;
		}
	}

	/**
	 * Puts a new event object on every session except the announcer, compared with equals; a null
	 * announcer reaches all sessions. Unlike newMessage, nothing is queued: the events wait on
	 * each session until fetched through getClientEvent.
	 */
	public void addClientEvent(NMSClientEventImpl.TYPE type, NMSEventObject data,
			ClientSession announcer) {
		// 向服务器数据变化事件列表中添加新的物管服务器事件，如果指定与客户端相关联，则不向相关的客户端添加
		for (ClientSession client : hmClients.values()) {
			// 如果指定了与某客户端相关联，则不向相关的客户端添加
			if (announcer != null && client.equals(announcer))
				continue;

			client.addEvent(new NMSClientEventImpl(type, data));
		}
	}

	/**
	 * The opposite of addClientEvent: only the session equal to announcer gets the event, and a
	 * null announcer reaches nobody.
	 */
	public void addEventToClient(NMSClientEventImpl.TYPE type, NMSEventObject data,
			ClientSession announcer) {
		// 只向指定的客户端添加事件
		for (ClientSession client : hmClients.values()) {
			if (announcer != null && client.equals(announcer)) {
				client.addEvent(new NMSClientEventImpl(type, data));
				break;
			}
		}
	}

	/**
	 * An unknown or logged-out client id gets an empty array rather than null.
	 */
	@Override
	public NMSClientEvent[] getClientEvent(String clientId) {
		// 返回指定客户端的所有待处理事件对象数组
		ClientSession client = getClient(clientId);
		if (client == null)
			return new NMSClientEvent[0];

		return client.getEvents();
	}

	/**
	 * Called by the daily-task thread on each run. Each agent with pending alarm events produces
	 * one SERVER_ALARMEVENT_SYNC message; agents without alarms produce none.
	 */
	private void announceAgentAlarmEvents() {
		// 将工作代理中的告警事件通知客户端
		for (NMSAgentImpl agent : getPolledAgents()) {
			Vector<NMSAlarmEventImpl> vtAlarmEvents = agent.getAlarmEvents();
			NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents
					.size()];
			vtAlarmEvents.toArray(events);
			if (events.length != 0) {
				newMessage(new NMSMessageImpl(
						NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC, agent,
						events));
			}
		}
	}

	/**
	 * Checks run in a fixed order and the first failure returns a failure message: callback
	 * connection, licensed session count, license date, database, credentials, then ACL. Only a
	 * full pass registers the session under id and returns the user's role bits and feature flags.
	 * Every reply carries the evaluation flag as its first event.
	 */
	@Override
	public NMSMessage login(String username, String password, String id,
			String host, boolean isLast, NMSWorker worker) {
		// 解密用户登陆信息
		username = Encoder.getDecryption(username);
		password = Encoder.getDecryption(password);
		host = Encoder.getDecryption(host);

		// Built once up front, since every reply, failure or success, carries it.
		NMSSystemEventImpl eventEvaluation = new NMSSystemEventImpl(0,
				"isEvaluation", String.valueOf(ServerFrame.getLicense()
						.isEvaluation() ? 1 : 0));

		// 首先判断双向连接是否正常，如果异常则直接返回相关信息
		if (!checkConnection(worker))
			return new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_LOGIN_BICONNECTION_FAILED,
					new NMSEvent[] { eventEvaluation });

		// 检查用户最大客户端数是否超出授权数；
		int count = hmClients.size() + ServerFrame.getNbiWorker().getManagerCount();
		if (count >= ServerFrame.getLicense().getClientNum())
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_CLIENTNUM_OVER,
					new NMSEvent[] { eventEvaluation });

		// 检测系统授权日期是否未超出；
		if (ServerFrame.getLicense().isValidDateExpired())
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LICENSE_VALIDDATE_EXPIRED,
					new NMSEvent[] { eventEvaluation });

		// 检测数据库连接是否在线；
		if (!ServerFrame.getDbDriver().isDbAlive())
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_DBCONNECT_FAILED,
					new NMSEvent[] { eventEvaluation });

		// 获取并检查用户身份验证及功能权限；
		String msg = String.format("User %s login failed from %s.", username,
				host);
		// A null result means the name and password did not match; this is logged to the console,
		// syslog and the login log before the failure is returned.
		boolean[] funcBits = ServerFrame.getDbDriver()
				.getAuthUserRoleFuncBitBooleans(username, password);
		if (funcBits == null) {
			ServerFrame.getFrame().printTimeln(msg);
			ServerFrame.getFrame().println("\t" + Language.Msg124);
			sendSyslogEvent(
					new StringBuilder().append(Language.ClientActCodeLoginWrongNamePwd.langName).append(",")
							.append(host).append(".").toString(),
					ThreadEventSender.Type.SYSLOG_LOGIN);
			ServerFrame.getDbDriver().addLog_LoginLogout(username, host,
					Language.ClientActCodeLoginWrongNamePwd.id);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_FAILED,
					new NMSEvent[] { eventEvaluation });
		}

		// 检查ACL
		String[] spHost = host.split("/");
		// The decoded host must have at least two "/"-separated parts; the second-to-last is taken
		// as IP and the last as MAC for the ACL match.
		String ip = spHost[spHost.length - 2];
		String mac = spHost[spHost.length - 1];
		if (!ServerFrame.getDbDriver().isMatchUserACL(username, ip, mac)) {
			// isLast only controls the console output; the denial is always sent to syslog and the
			// login log.
			if (isLast) {
				ServerFrame.getFrame().printTimeln(msg);
				ServerFrame.getFrame().println("\t" + Language.Msg229);
			}
			sendSyslogEvent(
					new StringBuilder().append(
							Language.ClientActCodeLoginAclDenied.langName)
							.append(",").append(host).append(".").toString(),
					ThreadEventSender.Type.SYSLOG_LOGIN);
			ServerFrame.getDbDriver().addLog_LoginLogout(username, host,
					Language.ClientActCodeLoginAclDenied.id);
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ACL_DENIED,
					new NMSEvent[] { eventEvaluation });
		}

		// 将客户端session加入到集合
		hmClients.put(id, new ClientSession(username, id, host, worker));

		// From here on the session is registered, so logging and status updates already count this
		// user.
		sendSyslogEvent(
				new StringBuilder().append("User ").append(username)
						.append(" log in, ").append(host).append(".")
						.toString(), ThreadEventSender.Type.SYSLOG_LOGIN);
		ServerFrame.getDbDriver().addLog_LoginLogout(username, host,
				Language.ClientActCodeLogin.id);
		ServerFrame.getFrame().updateUserStatus();
		ServerFrame.getFrame().printTimeln(
				String.format("User %s login from %s.", username, host));
		String roleFuncBits = "";
		// Turns the permission array into a bit string in order; for example, {true, false, true}
		// becomes "101".
		for (int i = 0; i < funcBits.length; i++)
			roleFuncBits += funcBits[i] ? "1" : "0";

		boolean isHasAdminRole = ServerFrame.getDbDriver().isUserHasAdminRole(
				username);
		boolean isTelecom = ServerFrame.getLicense().isTelecom();
		boolean isIndustrial = ServerFrame.getLicense().isIndustrial();
		// The evaluation flag stays first, as in the failure replies; the other flags are sent as
		// "1"/"0" strings, and the idle setting is the idle minutes or "0" when idle logout is
		// off.
		NMSEvent[] events = {
				eventEvaluation,
				new NMSSystemEventImpl(0,
						"userRoleFuncBits", roleFuncBits),
				new NMSSystemEventImpl(0,
						"isUserHasAdminRole",
						isHasAdminRole ? "1" : "0"),
				new NMSSystemEventImpl(0, "isTelecom",
						isTelecom ? "1" : "0"),
				new NMSSystemEventImpl(0, "isIndustrial",
						isIndustrial ? "1" : "0"),
				new NMSSystemEventImpl(0,
						"userIdleSetting", ServerFrame
								.getFrame().getUserIdleEnable() ? new StringBuilder().append(ServerFrame.getFrame().getUserIdleMin()).toString() : "0") };
		return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED, events);
	}

	/**
	 * Login for the NBI interface: it uses the same licence count, date and database checks as the
	 * client login, but checks no credentials and registers no session. It returns null on success
	 * or a short English reason string.
	 */
	public String login(String username, String host) {
		// Nbi登陆
		int count = hmClients.size() + ServerFrame.getNbiWorker().getManagerCount();
		if (count >= ServerFrame.getLicense().getClientNum())
			return "Login session exceeded.";

		if (ServerFrame.getLicense().isValidDateExpired())
			return "License date expired.";

		if (!ServerFrame.getDbDriver().isDbAlive())
			return "Database connection failed.";

		sendSyslogEvent(
				String.format("User %s login from %s.", username, host),
				ThreadEventSender.Type.SYSLOG_LOGIN);
		ServerFrame.getDbDriver().addLog_LoginLogout(username, host,
				Language.ClientActCodeLogin.id);
		ServerFrame.getFrame().printTimeln(
				String.format("User %s login from %s.", username, host));
		return null;
	}

	/**
	 * Tests whether the server can call back into the client's worker by sending a test message on
	 * a separate thread. The waiting stays limited because a hanging remote call only blocks that
	 * thread. Returns true only when the call finished without an exception.
	 */
	private boolean checkConnection(NMSWorker worker) {
		// 创建线程并执行检测双向连接动作
		final StringBuffer result = new StringBuffer();
		// The result is a StringBuffer, which is synchronized, because the test thread writes it
		// and this thread reads it.
		Thread thread = new Thread(
				SysParam.ThreadConfig.THREAD_CheckBiConnection.name()) {
			public void run() {
				try {
					worker.addMessage(new NMSMessageImpl(
							NMSMessageImpl.TYPE.SERVER_LOGIN_BICONNECTION_TEST));
					result.append("ok");
				} catch (Exception e) {
				}
			}
		};
		thread.start();

		// 循环检测双向连接是否正常，直至成功添加或超出最大允许提示时间
		int sleepTime = 500;
		// 最大等待 2s 的时间
		int retry = 2000 / sleepTime;
		// Sleeps in 500 ms steps for at most 2000 / 500 = 4 rounds, about 2 s, and stops early
		// once the test thread has ended. A thread still running after that counts as failure, and
		// a success arriving later is ignored.
		while (retry > 0 && thread.isAlive()) {
			retry--;
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (result.length() != 0)
			return true;

		return false;
	}

	/**
	 * Removing the session first and returning on null makes repeated logout calls for the same id
	 * log only once.
	 */
	@Override
	public void logout(String clientId, int actionCode) {
		ClientSession client = hmClients.remove(clientId);
		if (client == null) // 已经登出
			return;

		viewPoller.delete(clientId);
		logout(client.username, client.host, actionCode);
	}

	/**
	 * Shared by the session logout above and by callers that have no session object; it only logs
	 * and updates the status display.
	 */
	public void logout(String username, String host, int actionCode) {
		sendSyslogEvent(String
				.format("User %s logout from %s.", username, host),
				ThreadEventSender.Type.SYSLOG_LOGOUT);
		ServerFrame.getDbDriver().addLog_LoginLogout(username, host,
				actionCode);
		ServerFrame.getFrame().updateUserStatus();
		ServerFrame.getFrame().printTimeln(
				String.format("User %s logout from %s.", username, host));
	}

	/**
	 * Used when sending to a client's worker fails: the session and its views are dropped and the
	 * loss is logged. Two syslog events are sent, with different wording.
	 */
	private void loseClient(ClientSession client) {
		hmClients.remove(client.id);
		viewPoller.delete(client.id);
		sendSyslogEvent(
				new StringBuilder().append("User ").append(client.username)
						.append(" loss connection, ").append(client.host)
						.append(".").toString(), ThreadEventSender.Type.SYSLOG_LOGOUT);
		sendSyslogEvent(
				String.format("User %s lost connection from %s.",
						client.username, client.host), ThreadEventSender.Type.SYSLOG_LOGOUT);
		ServerFrame.getDbDriver().addLog_LoginLogout(client.username,
				client.host, Language.ClientActCodeLossConnection.id);
		ServerFrame.getFrame().updateUserStatus();
		ServerFrame.getFrame().printTimeln(
				String.format("User %s lost connection from %s.",
						client.username, client.host));
	}

	@Override
	public NMSAgent[] getAgents() {
		return getPolledAgents();
	}

	@Override
	public NMSMibProp[] getMibTemplates(int agentDbId) {
		NMSAgentImpl agent = getPolledAgent(agentDbId);
		if (agent == null)
			return new NMSMibProp[0];

		return agent.getMibTemplates();
	}

	/**
	 * Also returns an empty array when the agent exists but is not connected, so clients get no
	 * stale property values.
	 */
	@Override
	public NMSEvent[] getAgentMibProps(int id) {
		NMSAgentImpl agent = getPolledAgent(id);
		if (agent == null || !agent.isConnected())
			return new NMSEvent[0];

		return agent.getMibBriefProperties().toArray(new NMSSystemEventImpl[0]);
	}

	@Override
	public NMSAlarmEvent[] getAgentAlarmEvents(int id) {
		NMSAgentImpl agent = getPolledAgent(id);
		if (agent == null)
			return new NMSAlarmEvent[0];

		return agent.getAlarmEvents().toArray(
				new NMSAlarmEvent[0]);
	}

	@Override
	public String[] getAgentIdsByUsername(String username) {
		return ServerFrame.getDbDriver().getAgentIds(username);
	}

	/**
	 * Silently does nothing when the agent is not polled or has no driver; the driver performs the
	 * actual configuration write.
	 */
	@Override
	public void updateAgentConfig(int agentDbId, NMSMibProp[] mibProps,
			String username) {
		NMSAgentImpl agent = getPolledAgent(agentDbId);
		if (agent == null)
			return;

		PollingDriver driver = getPollingDriver(agent);
		if (driver == null)
			return;

		driver.setAgentConfig(agent, mibProps, username);
	}

	/**
	 * Views are only registered for clients with a live session and for polled agents; otherwise
	 * the call is ignored.
	 */
	@Override
	public void addView(String clientId, int agentId, String[] oids) {
		if (hmClients.get(clientId) == null)
			return;

		NMSAgentImpl agent = getPolledAgent(agentId);
		if (agent == null)
			return;

		viewPoller.add(agent, clientId, oids);
	}

	@Override
	public void deleteView(String clientId) {
		if (hmClients.get(clientId) == null)
			return;

		viewPoller.delete(clientId);
	}

	@Override
	public NMSUpgrader getUpgrader() {
		return upgrader.getUpgrader();
	}

	@Override
	public void editUpgrader(NMSUpgrader upgrader) {
		this.upgrader.editUpgrader(upgrader);
	}

	/**
	 * Fills the two holders as CORBA out-parameters with the upgrader's status and type, then
	 * returns the upgrade list.
	 */
	@Override
	public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type) {
		status.value = upgrader.getStatus();
		type.value = upgrader.getType();
		return upgrader.getUpgrades();
	}

	@Override
	public int getUserTree(String username) {
		return ServerFrame.getDbDriver().getUserTree(username);
	}

	@Override
	public void setUserTree(String username, int id) {
		ServerFrame.getDbDriver().setUserTree(username, id);
	}

	@Override
	public NMSNodeItem[] getTreeNodes(int tree_id, String userName) {
		return ServerFrame.getDbDriver().getTreeNodes(tree_id, userName);
	}

	/**
	 * When the node id is also an agent id in the database, the new name is refused if another
	 * agent already uses it; renaming an agent to its own name is allowed. After the database
	 * update, plain tree nodes notify the other clients. Polled agents instead get their in-memory
	 * name changed and a polling-changed broadcast.
	 */
	@Override
	public boolean editTreeNode(String clientId, int treeId, int id,
			String name) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		// 如果节点为设备节点，检查在当前节点树中的名称是否重复；
		if (ServerFrame.getDbDriver().getAgentById(
				new StringBuilder().append(id).toString()) != null) {
			DbData.DbDataAgent data = ServerFrame.getDbDriver().getAgentByName(
					name);
			if (data != null && data.dbId != id)
				return false;
		}

		// Nothing is notified when the database update fails.
		if (!ServerFrame.getDbDriver().editTreeNode(client.username, treeId, id,
				name))
			return false;

		// 分别为节点树节点和设置节点实体进行相应通知；
		NMSAgentImpl agent = getPolledAgent(id);
		if (agent == null) {
			NMSTreeNodeImpl node = ServerFrame.getDbDriver().getTreeNode(
					treeId, id);
			addClientEvent(NMSClientEventImpl.TYPE.TREENODE_NAME_CHANGED, node,
					client);
		} else {
			// Updates the polled agent's name in memory, so getAgents returns the new name.
			agent.name = name;
			NMSSystemEventImpl[] elements = { new NMSSystemEventImpl(0,
					"agentDbId", String
							.valueOf(id)) };
			newMessage(new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
		}

		return true;
	}

	@Override
	public boolean editTreeNodeRole(String clientId, int treeId, int nodeId,
			String roleIds) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().editTreeNodeRole(nodeId, roleIds))
			return false;

		NMSTreeNodeImpl node = ServerFrame.getDbDriver().getTreeNode(treeId,
				nodeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREE_NODE_ROLE_CHANGED, node,
				client);
		return true;
	}

	@Override
	public NMSTreeLink[] getTreeLinks(int tree_id, String userName) {
		return ServerFrame.getDbDriver().getTreeLinks(tree_id, userName);
	}

	/**
	 * Applies client alias edits laid out as texts[rack][side][index]. All sizes are taken from
	 * texts[0] and texts[0][0], so the array must be rectangular. Devices with built-in aliases
	 * get changed MIB properties written to the device. Other devices update rows of the alias
	 * table and notify clients for each changed alias.
	 */
	@Override
	public boolean editAlias(String clientId, int treeId, int agentId,
			String[][][] texts) {
		ClientSession client = hmClients.get(clientId);
		if (client == null)
			return false;

		NMSAgentImpl agent = getPolledAgent(agentId);
		if (agent == null)
			return false;

		// Device type 41 always uses built-in aliases, type 42 only when its agent reports
		// hasAlias; every other type uses the alias table.
		boolean hasAlias = false;
		switch (agent.deviceType) {
		case 41:
			hasAlias = true;
			break;
		case 42:
			// The cast only happens for device type 42.
			hasAlias = ((EmsAgentFRM220A_1000EASX) agent).hasAlias(null);
			break;
		}

		if (hasAlias) {
			// 内置别名
			Vector<NMSMibPropImpl> vtProps = new Vector<NMSMibPropImpl>();
			// Loops over every position of the rectangular text array; positions whose text is a
			// single NUL character mean "unchanged" and are skipped.
			for (int rack = 0; rack < texts.length; rack++) {
				for (int side = 0; side < texts[0].length; side++) {
					for (int index = 0; index < texts[0][0].length; index++) {
						String txt = texts[rack][side][index];
						if (txt.equals("\0"))
							continue;

						// 获取需要更新属性名称
						String name = null;
						switch (agent.deviceType) {
						case 41:
							// Side 0 maps to site 0 with remote link 0; a side s above 0 maps to
							// site 1 with remote link s−1. Card positions start at 1, so side 2 at
							// index 0 asks the agent for the suffix of site 1, position 1, link 1.
							int site = side == 0 ? 0 : 1;
							int remoteLink = side == 0 ? 0 : side - 1;
							name = "cardAlias"
									+ agent.getCardOidSuffix(rack, site, index
											+ 1, remoteLink);
							break;
						case 42:
							// Type 42 only knows sides 0 to 2; other sides leave name null and are
							// skipped.
							switch (side) {
							case 0:
								name = "localAlias";
								break;
							case 1:
								name = "remoteAAlias";
								break;
							case 2:
								name = "remoteBAlias";
								break;
							}
							break;
						}
						if (name == null)
							continue;

						NMSMibPropImpl prop = agent.getMibPropertyByName(name);
						// Only properties whose pending value really differs are cloned with the
						// new text, so unchanged aliases cause no write.
						if (prop != null && !prop.newValue.equals(txt)) {
							NMSMibPropImpl prop2 = prop.clone();
							prop2.newValue = txt;
							vtProps.add(prop2);
						}
					}
				}
			}

			// All changes go to the device in one config call for the user, then the agent is
			// polled urgently so the new values appear quickly.
			if (vtProps.size() != 0) {
				updateAgentConfig(agentId,
						vtProps.toArray(new NMSMibPropImpl[0]), client.username);
				addUrgentPolledAgent(agent);
			}
		} else {
			// 外置别名
			Vector<AliasForMIB> vtAliases = agent.getDBAlias(agentId);
			for (int rack = 0; rack < texts.length; rack++) {
				for (int side = 0; side < texts[0].length; side++) {
					// getAliasSide returns null for sides without alias support, and such sides
					// are skipped as a whole.
					String aliasSide = agent.getAliasSide(side);
					if (aliasSide == null)
						continue;

					for (int index = 0; index < texts[0][0].length; index++) {
						String txt = texts[rack][side][index];
						// The key is the side prefix, rack and 1-based index joined by dots; rack
						// 0 at index 2 gives "<side>.0.3". It is compared with stored keys
						// ignoring case.
						String name = aliasSide + "." + rack + "."
								+ (index + 1);
						if (txt.equals("\0"))
							continue;

						AliasForMIB alias = null;
						for (AliasForMIB a : vtAliases) {
							if (a.key.equalsIgnoreCase(name)) {
								alias = a;
								break;
							}
						}

						// Only aliases already stored in the table are updated, and only when the
						// text changed; new positions are not inserted here.
						if (alias != null && !alias.value.equals(txt)) {
							// 转义单引号，防止SQL注入
							String query = String
									.format("UPDATE alias SET name='%s' WHERE node_id=%s AND rack_id=%s AND site_id=%s AND idx=%s",
											txt.replace("'", "''"), agentId,
											rack, side, index + 1);

							// The first failed update returns false at once; earlier updates in
							// the same call stay in the database.
							if (!dbExecute(query))
								return false;

							int actionId = Language.ClientActCodeEdtAlias.id;
							String content = new StringBuilder().append(Language.ClientActContentCodeNode.id).append(":")
									.append(agentId).append(",").append(alias.value).append(" --> ").append(txt)
									.append(",").append(Language.ClientActContentCodeTree.id).append(":").append(treeId)
									.toString();
							addUserActionLog(client.username, actionId,
									content);

							// Each changed alias is broadcast as its own property-changed message,
							// with the key as name and the new text as value.
							NMSEvent[] elements = { new NMSSystemEventImpl(0,
									name, txt) };
							NMSMessageImpl message = new NMSMessageImpl(
									NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED,
									agent, elements);
							newMessage(message);
						}
					}
				}
			}

			// Runs after the loops in the alias-table path, whether or not anything changed.
			agent.updateInventoryInfo();
		}

		return true;
	}

	/**
	 * A blank id is answered true without a lookup; any other id is alive only while its session
	 * exists.
	 */
	@Override
	public boolean ping(String clientId) {
		if (clientId.equals(""))
			return true;

		return hmClients.containsKey(clientId);
	}

	@Override
	public boolean isTreeCreator(int rootId, String userName) {
		String[][] rs = ServerFrame.getDbDriver().getTreeCreator(rootId);
		if (rs == null)
			return false;
		if (rs.length < 1)
			return false;
		return rs[1][0].equals(userName);
	}

	/**
	 * The database returns -1 on failure. On success the action is logged and other clients are
	 * sent the parent node, so they can reload its children.
	 */
	@Override
	public boolean addTreeNode(String clientId, int treeId, int parentId,
			String name) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		int nodeId = ServerFrame.getDbDriver().addTreeNode(client.username,
				treeId, parentId, name);
		if (nodeId == -1)
			return false;

		int actionId = Language.ClientActCodeAddNode.id;
		// Log content is "child:id,parent:id,tree:id", with each label given as a language code
		// id.
		String content = new StringBuilder()
				.append(Language.ClientActContentCodeChild.id).append(":").append(nodeId).append(",")
				.append(Language.ClientActContentCodeParent.id).append(":").append(parentId).append(",")
				.append(Language.ClientActContentCodeTree.id).append(":").append(treeId).toString();
		addUserActionLog(client.username, actionId, content);

		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId,
				parentId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHILD_ADDED, node, client);
		return true;
	}

	/**
	 * Copies a product subtree under nodeId. The log names productNodeId as the child, and clients
	 * are sent the parent node nodeId.
	 */
	@Override
	public boolean addTreeNodeFromProduct(String clientId, int treeId,
			int nodeId, int productTreeId, int productNodeId) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().addTreeNodeFromProduct(client.username,
				treeId, nodeId, productTreeId, productNodeId))
			return false;

		int actionId = Language.ClientActCodeAddNode.id;
		String content = new StringBuilder()
				.append(Language.ClientActContentCodeChild.id).append(":").append(productNodeId).append(",")
				.append(Language.ClientActContentCodeParent.id).append(":").append(nodeId).append(",")
				.append(Language.ClientActContentCodeTree.id).append(":").append(treeId)
				.toString();
		addUserActionLog(client.username, actionId, content);

		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId, nodeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHILD_ADDED, node, client);
		return true;
	}

	/**
	 * Only changes the database when deleteTreeNode succeeds; other clients then get the parent
	 * node to reload.
	 */
	@Override
	public boolean deleteTreeNode(String clientId, int treeId, int parentId,
			int selectedNodeId) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().deleteTreeNode(client.username, treeId,
				parentId, selectedNodeId))
			return false;

		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId,
				parentId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHILD_DELETED, node, client);
		return true;
	}

	/**
	 * Writes nothing to the database; the caller's client has already saved the move, and this
	 * only tells the other clients about the node.
	 */
	@Override
	public boolean moveTreeNode(String clientId, int treeId, int replacedNodeId) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		NMSTreeNode node = ServerFrame.getDbDriver().getTreeNode(treeId,
				replacedNodeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREENODE_MOVED, node, client);
		return true;
	}

	/**
	 * Unlike the other tree calls, there is no session check; the given worker name is used
	 * directly as owner and in the action log.
	 */
	@Override
	public boolean addTree(String workerName, String name, int type) {
		NMSNodeItem node = ServerFrame.getDbDriver().addTree(workerName, name,
				type);
		if (node == null)
			return false;

		int actionId = Language.ClientActCodeAddTree.id;
		int codeNode = Language.ClientActContentCodeNode.id;
		addUserActionLog(workerName, actionId, new StringBuilder().append(codeNode).append(":")
				.append(node.nodeDBId).toString());

		return true;
	}

	@Override
	public boolean deleteTree(String clientId, int treeId) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().deleteTree(client.username, treeId))
			return false;

		NMSTreeImpl event = new NMSTreeImpl(treeId);
		addClientEvent(NMSClientEventImpl.TYPE.TREE_DELETED, event, client);
		return true;
	}

	@Override
	public NMSNodeItem[] selectNodes(int tree_id, int node_id, String userName) {
		return ServerFrame.getDbDriver().selectNodes(tree_id, node_id, userName);
	}

	@Override
	public NMSTreeLink[] selectNodeLinks(int tree_id, int node_id,
			String userName) {
		return ServerFrame.getDbDriver().selectNodeLinks(tree_id, node_id,
				userName);
	}

	/**
	 * The batch calls below pass straight through to the database driver with the caller's worker
	 * name and return its results unchanged.
	 */
	@Override
	public int createBatch(String worker_name, String name, int ppp, int prm) {
		return ServerFrame.getDbDriver().createBatch(worker_name, name, ppp,
				prm);
	}

	@Override
	public int insertToBatch(String worker_name, int batch_id,
			String agent_id, String prop, String row, String val) {
		return ServerFrame.getDbDriver().insertToBatch(worker_name, batch_id,
				agent_id, prop, row, val);
	}

	@Override
	public NMSBatch getBatch(String worker_name, int batch_id) {
		return ServerFrame.getDbDriver().getBatch(worker_name, batch_id);
	}

	@Override
	public NMSBatch getBatchResult(String worker_name, int batch_id) {
		return ServerFrame.getDbDriver().getBatchResult(worker_name, batch_id);
	}

	@Override
	public NMSBatch[] getBatches(String worker_name) {
		return ServerFrame.getDbDriver().getBatches(worker_name);
	}

	@Override
	public int putObject(int tree_id, int node_id, byte[] str) {
		return ServerFrame.getDbDriver().putObject(tree_id, node_id, str);
	}

	@Override
	public byte[] getObject(int tree_id, int node_id) {
		return ServerFrame.getDbDriver().getObject(tree_id, node_id);
	}

	@Override
	public int clrObject(int tree_id, int node_id) {
		return ServerFrame.getDbDriver().clrObject(tree_id, node_id);
	}

	/**
	 * The template calls pass straight through to the database driver, like the batch calls.
	 */
	@Override
	public int createTemplate(String worker_name, String name, int ppp, int prm) {
		return ServerFrame.getDbDriver().createTemplate(worker_name, name, ppp,
				prm);
	}

	@Override
	public int removeTemplate(String worker_name, int template_id) {
		return ServerFrame.getDbDriver().removeTemplate(worker_name,
				template_id);
	}

	@Override
	public int insertToTemplate(String worker_name, int template_id,
			String agent_id, String prop, String row, String val) {
		return ServerFrame.getDbDriver().insertToTemplate(worker_name,
				template_id, agent_id, prop, row, val);
	}

	@Override
	public int removeFromTemplate(String worker_name, int id) {
		return ServerFrame.getDbDriver().removeFromTemplate(worker_name, id);
	}

	@Override
	public NMSBatch getTemplate(String worker_name, int template_id) {
		return ServerFrame.getDbDriver().getTemplate(worker_name, template_id);
	}

	@Override
	public NMSBatch[] getTemplates(String worker_name) {
		return ServerFrame.getDbDriver().getTemplates(worker_name);
	}

	/**
	 * An unpolled agent gives an empty array; otherwise the agent's own alarm list for the given
	 * rack, slot and side.
	 */
	@Override
	public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot,
			int side) {
		NMSAgentImpl agent = getPolledAgent(agentId);
		if (agent == null)
			return new NMSDeviceAlarm[0];

		return agent.getAlarms(rack, slot, side);
	}

	@Override
	public NMSTemplateAlarm[] getTemplateAlarms(int tpId, int side) {
		return ServerFrame.getDbDriver().getDBTemplateAlarms(tpId, side);
	}

	/**
	 * Returns the agent's factory alarm defaults for the position as an array; an unpolled agent
	 * gives an empty array.
	 */
	@Override
	public NMSDeviceAlarm[] getDeviceDefaultAlarms(int agentId, int rack,
			int slot, int side) {
		NMSAgentImpl agent = getPolledAgent(agentId);
		if (agent == null)
			return new NMSDeviceAlarm[0];

		Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = agent.getDefaultAlarms(
				rack, slot, side);
		return vtDefaultAlarms
				.toArray(new NMSDeviceAlarmImpl[vtDefaultAlarms.size()]);
	}

	@Override
	public NMSTemplateAlarm[] getTemplateDefaultAlarms(int templateId, int side) {
		Vector<NMSTemplateAlarmImpl> vtDefaultAlarms = ServerFrame
				.getDbDriver().getFactoryAlarms(templateId, side);
		return vtDefaultAlarms.toArray(new NMSTemplateAlarmImpl[vtDefaultAlarms
				.size()]);
	}

	/**
	 * Every alarm is handed to the agent named by the first alarm's agentId, so one call is
	 * expected to edit one agent. An empty array and an unpolled agent both return true without
	 * doing anything.
	 */
	@Override
	public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms, String username) {
		if (alarms.length == 0)
			return true;

		NMSAgentImpl agent = getPolledAgent(alarms[0].agentId);
		if (agent != null)
			agent.editAlarms(alarms, username);

		return true;
	}

	/**
	 * Saves each alarm in turn and stops at the first failure; rows saved before it stay saved.
	 * The action log names only the first alarm's id.
	 */
	@Override
	public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms, String username) {
		if (alarms.length == 0)
			return true;

		for (NMSTemplateAlarm alarm : alarms) {
			if (!ServerFrame.getDbDriver().editTemplateAlarm(alarm))
				return false;
		}

		int actionId = Language.ClientActCodeEdtTemplateAlarm.id;
		String content = new StringBuilder()
				.append(Language.ClientActContentCodeAlarmModel.id).append(":").append(alarms[0].id)
				.toString();
		addUserActionLog(username, actionId, content);

		return true;
	}

	@Override
	public boolean globalEditAlarms(int[] agtIds, NMSDeviceAlarm[] alarms,
			String username) {
		// Runs three passes: database updates for every pair of alarm and agent (3 alarms × 4
		// agents = 12 calls), one action log per agent with the first alarm's model id, then
		// in-memory updates for those agents that are polled.
		if (alarms.length == 0)
			return true;
		// 更新数据库
		for (NMSDeviceAlarm newAlarm : alarms) {
			// Database failures here are not checked, and the method returns true in any case.
			for (int id : agtIds) {
				ServerFrame.getDbDriver().globalEditAlarm(id, newAlarm);
			}
		}
		// 记录日志
		for (int id : agtIds) {
			int actionId = Language.ClientActCodeEdtDeviceAlarm.id;
			String content = new StringBuilder()
					.append(Language.ClientActContentCodeNode.id)
					.append(":").append(id).append(",")
					.append(Language.ClientActContentCodeAlarmModel.id)
					.append(":").append(alarms[0].modelId)
					.toString();
			addUserActionLog(username, actionId, content);
		}
		// 更新工作代理
		for (int id : agtIds) {
			NMSAgentImpl agent = getPolledAgent(id);
			if (agent != null)
				agent.updateAlarms_Global(alarms);
		}
		return true;
	}

	/**
	 * Passes the whole session to the database driver, which records who acknowledged the alarm.
	 */
	@Override
	public boolean editAlarmLog(String clientId, int dbId, boolean isAck) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		return ServerFrame.getDbDriver().editAlarmLog(client, dbId, isAck);
	}

	/**
	 * After a successful database change, the ack state is broadcast with the caller as announcer,
	 * so every other client updates its trap view.
	 */
	@Override
	public boolean editTrapLog(String clientId, int dbId, boolean isAck) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().editTrapLog(client.username, dbId, isAck))
			return false;

		NMSTrapEventImpl trapEvent = new NMSTrapEventImpl();
		trapEvent.dbId = dbId;
		trapEvent.isAck = isAck;
		NMSMessageImpl message = new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_TRAPEVENT_ACKED,
				new NMSTrapEventImpl[] { trapEvent });
		message.announcer = clientId;
		newMessage(message);

		return true;
	}

	/**
	 * The three overloads forward to the event sender and drop the event when forwarding is
	 * disabled (sender null).
	 */
	public void sendTrapEvent(NMSAgentImpl agent,
			NMSAlarmEventImpl[] alarms, String clearTime) {
		if (threadEventSender != null)
			threadEventSender.addTrapEvent(agent, alarms, clearTime);
	}

	public void sendTrapEvent(NMSAgentImpl agent, SnmpPDU pdu) {
		if (threadEventSender != null)
			threadEventSender.addTrapEvent(agent, pdu);
	}

	public void sendTrapEvent(NMSAgentImpl agent, ThreadEventSender.Type type) {
		if (threadEventSender != null)
			threadEventSender.addTrapEvent(agent, type);
	}

	public void sendSyslogEvent(String message, ThreadEventSender.Type type) {
		if (threadEventSender != null)
			threadEventSender.addSysLogEvent(message, type);
	}

	/**
	 * Called at startup and for ADMIN_SYSPROPERTY_CHANGED; reloading the config also starts or
	 * stops the event sender.
	 */
	private void messageSysPropertyChanged() {
		loadConfig();
	}

	/**
	 * Saves the inventory row, logs the edit with the location, and broadcasts
	 * SERVER_INVENTORY_EDITED to every client except the caller.
	 */
	@Override
	public boolean editInventoryList(String clientId, int agentId,
			String location, String identity, String remark1, String remark2,
			String remark3) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().editInventoryList(agentId, location,
				identity, remark1, remark2, remark3))
			return false;

		ServerFrame
				.getDbDriver()
				.addLog_EdtDelInventory(client.username,
						Language.ClientActCodeEdtInventory.id, agentId,
						location);

		NMSMessageImpl message = new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED,
				new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
		message.announcer = clientId;
		newMessage(message);
		return true;
	}

	/**
	 * Also marks the polled agent's inventory as modified, and then broadcasts the deletion to
	 * every client except the caller.
	 */
	@Override
	public boolean deleteInventoryList(String clientId, int agentId,
			String location) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().deleteInventoryList(agentId, location))
			return false;

		ServerFrame
				.getDbDriver()
				.addLog_EdtDelInventory(client.username,
						Language.ClientActCodeDelInventory.id, agentId,
						location);

		NMSAgentImpl agt = getPolledAgent(agentId);
		if (agt != null)
			agt.InventoryModified(agentId);

		NMSMessageImpl message = new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_INVENTORY_DELETED,
				new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
		message.announcer = clientId;
		newMessage(message);
		return true;
	}

	/**
	 * The database returns the new row id, and values below 1 mean failure. The added-event
	 * carries the new row id, profile, interval and a timestamp in seconds; afterwards the monitor
	 * is reset.
	 */
	@Override
	public boolean addOIDMonitoredList(String clientId, int profileId,
			String profileName, int interval, int agentId, String oidNum,
			String oidName, String remark) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		int insertedRowDbId = ServerFrame.getDbDriver().addOIDMonitoredList(
				profileId, profileName, interval, agentId, oidNum, oidName,
				remark);
		if (insertedRowDbId < 1)
			return false;

		NMSMessageImpl message;
		// rrd4j's Util.getTime() gives seconds since the epoch, cast to int for the event.
		int stamp = (int) Util.getTime();
		NMSOIDMonitoredEventImpl oidEvent = new NMSOIDMonitoredEventImpl();
		oidEvent.dbId = insertedRowDbId;
		oidEvent.profileId = profileId;
		oidEvent.interval = interval;
		oidEvent.timestamp = stamp;
		message = new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_OIDMonitored_ADDED,
				new NMSOIDMonitoredEventImpl[] { oidEvent });
		message.announcer = "";
		newMessage(message);

		resetOIDMonitor();
		return true;
	}

	/**
	 * The database call returns the previous interval, and values below 1 mean failure. An
	 * interval change is broadcast before the general edited message; for instance, going from 60
	 * to 30 queues INTERVAL_CHANGED and then EDITED, and the queue keeps that order.
	 */
	@Override
	public boolean editOIDMonitoredList(String clientId, int dbId,
			int profileId, String profileName, int interval, int agentId,
			String oidNum, String oidName, String remark) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		int oldInterval = ServerFrame.getDbDriver().editOIDMonitoredList(dbId,
				profileId, profileName, interval, agentId, oidNum, oidName,
				remark);
		if (oldInterval < 1)
			return false;

		NMSMessageImpl message;
		if (interval != oldInterval) {
			int stamp = (int) Util.getTime();
			NMSOIDMonitoredEventImpl oidEvent = new NMSOIDMonitoredEventImpl();
			oidEvent.profileId = profileId;
			oidEvent.interval = interval;
			oidEvent.timestamp = stamp;
			message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_OIDMonitored_INTERVAL_CHANGED,
					new NMSOIDMonitoredEventImpl[] { oidEvent });
			message.announcer = "";
			newMessage(message);
		}

		message = new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_OIDMonitored_EDITED,
				new NMSOIDMonitoredEventImpl[] { new NMSOIDMonitoredEventImpl() });
		message.announcer = "";
		newMessage(message);

		resetOIDMonitor();
		return true;
	}

	/**
	 * The monitor is reset before the deletion is queued for clients; the event carries only the
	 * profile id.
	 */
	@Override
	public boolean deleteOIDMonitoredList(String clientId, int dbId,
			int profileId) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().deleteOIDMonitoredList(dbId))
			return false;

		resetOIDMonitor();
		NMSOIDMonitoredEventImpl oidEvent = new NMSOIDMonitoredEventImpl();
		oidEvent.profileId = profileId;
		NMSMessageImpl message = new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_OIDMonitored_DELETED,
				new NMSOIDMonitoredEventImpl[] { oidEvent });
		message.announcer = "";
		newMessage(message);

		return true;
	}

	/**
	 * Does nothing while no monitor is set.
	 */
	public void resetOIDMonitor() {
		if (oidMonitor != null)
			oidMonitor.resetMonitor();
	}

	/**
	 * The performance calls below forward to pmPoller, which startBrokerService creates and
	 * stopBrokerService nulls.
	 */
	@Override
	public NMSPmPeriod getPmPeriod(int agentDbId, int period, int page,
			int rack, int slot, int side, int modelId, int parameter,
			int[] ifIndexs) {
		return pmPoller.getPmPeriod(agentDbId, period, page, rack, slot, side,
				modelId, parameter, ifIndexs);
	}

	@Override
	public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period) {
		return pmPoller.getDevicePmPeriod(agentDbId, period);
	}

	@Override
	public NMSPmConfig getPmConfig() {
		return pmPoller.getPmConfig();
	}

	/**
	 * An action log with the new interval in minutes is written only when the poller accepts the
	 * config.
	 */
	@Override
	public boolean setPmConfig(NMSPmConfig config, String username) {
		if (pmPoller.setPmConfig(config, username)) {
			int actionId = Language.ClientActCodePMSetting.id;
			String content = new StringBuilder()
					.append(Language.ClientActContentCodeIntervalMinutes.id)
					.append(":").append(config.interval)
					.toString();
			addUserActionLog(username, actionId, content);
			return true;
		}
		return false;
	}

	/**
	 * The time-sync calls below forward to timeSyncer, which has the same lifecycle as pmPoller.
	 */
	@Override
	public NMSTimeSyncer getTimeSyncer(String name) {
		return timeSyncer.getTimeSyncer(name);
	}

	@Override
	public boolean setTimeSyncNTPAddress(String ip) {
		return timeSyncer.editNTPAddress(ip);
	}

	@Override
	public boolean setTimeSyncAgent(int[] agentDbIds, int type) {
		return timeSyncer.editAgent(agentDbIds, type);
	}

	@Override
	public void syncTimeAction(String username) {
		timeSyncer.syncAction(username);
	}

	/**
	 * Each request gets its own HttpManager bound to the session; unknown clients are ignored.
	 */
	@Override
	public void webRequest(String clientId, NMSWebRequest req, int jobType) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return;

		HttpManager manager = new HttpManager(client, req);
		manager.doAction(jobType);
	}

	/**
	 * Loads the stored topology and fills in live interface status for link endpoints whose agents
	 * are polled; other endpoints keep the values loaded from the database. Unknown clients get
	 * null.
	 */
	@Override
	public NMSTopology getTopology(String clientId, int treeId) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return null;

		NMSTopologyImpl topology = ServerFrame.getDbDriver()
				.getTopology(treeId);
		for (NMSTopologyDeviceLink data : topology.deviceLinks) {
			NMSAgentImpl agent1 = getPolledAgent(data.nodeId1);
			NMSAgentImpl agent2 = getPolledAgent(data.nodeId2);
			if (agent1 != null)
				data.status1 = agent1.getInterfaceStatus(data.interface1);

			if (agent2 != null)
				data.status2 = agent2.getInterfaceStatus(data.interface2);
		}

		// Equipment links have only one device endpoint, so only status1 is filled.
		for (NMSTopologyEquipLink data : topology.equipLinks) {
			NMSAgentImpl agent1 = getPolledAgent(data.nodeId1);
			if (agent1 != null)
				data.status1 = agent1.getInterfaceStatus(data.interface1);
		}

		return topology;
	}

	/**
	 * Saves the name and lock switches as "1"/"0" system properties, logs them as
	 * "true,false"-style text, and notifies the other clients.
	 */
	@Override
	public boolean editTopology(String clientId, NMSTopology topology) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		Properties properties = new Properties();
		properties.put("topologyName", topology.isName ? "1"
				: "0");
		properties.put("topologyLock", topology.isLock ? "1"
				: "0");
		if (!ServerFrame.getDbDriver().updateSysProperty(properties))
			return false;

		int actionId = Language.ClientActCodeTopoMapSetting.id;
		String content = topology.isName ? Boolean.TRUE.toString()
				: Boolean.FALSE.toString();
		content += ",";
		content += topology.isLock ? Boolean.TRUE.toString()
				: Boolean.FALSE.toString();
		addUserActionLog(client.username, actionId, content);

		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_CHANGED, null, client);
		return true;
	}

	/**
	 * Never returns null: unknown clients and missing rows both get an empty location object.
	 */
	@Override
	public NMSTopologyLocation getTopologyLocation(String clientId,
			int treeId, int nodeId) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return new NMSTopologyLocationImpl();

		NMSTopologyLocation location = ServerFrame.getDbDriver()
				.getTopologyLocation(treeId, nodeId);
		if (location == null)
			location = new NMSTopologyLocationImpl();

		return location;
	}

	@Override
	public boolean editTopologyLocation(String clientId,
			NMSTopologyLocation location) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().editTopologyLocation(location))
			return false;

		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_LOCATION_CHANGED, null, client);
		return true;
	}

	@Override
	public boolean editTopologyDevice(String clientId,
			NMSTopologyDevice device) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().editTopologyDevice(device))
			return false;

		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICE_CHANGED, null, client);
		return true;
	}

	/**
	 * The add, edit and delete topology calls below share one pattern: check the session, change
	 * the database, return false on failure, then notify every other client; the link calls also
	 * write an action log.
	 */
	@Override
	public boolean addTopologyEquip(String clientId, int treeId,
			String name, int nodeId, int locationX, int locationY) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().addTopologyEquip(treeId, nodeId, name,
				locationX, locationY, client.username))
			return false;

		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_ADDED, null, client);
		return true;
	}

	@Override
	public boolean editTopologyEquip(String clientId, NMSTopologyEquip equip) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().editTopologyEquip(equip))
			return false;

		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_CHANGED, null, client);
		return true;
	}

	@Override
	public boolean deleteTopologyEquip(String clientId, int treeId,
			int nodeId, String name) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().deleteTopologyEquip(treeId, nodeId, name))
			return false;

		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_DELETED, null, client);
		return true;
	}

	@Override
	public boolean addTopologyDeviceLink(String clientId, int treeId,
			int nodeId1, String interface1, int nodeId2, String interface2) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().addTopologyDeviceLink(treeId, nodeId1,
				interface1, nodeId2, interface2))
			return false;

		int actionId = Language.ClientActCodeTopoAddDvcLink.id;
		// Log content is the link code id followed by the bracketed, space-separated tree, node,
		// interface, node and interface values.
		String content = new StringBuilder()
				.append(Language.ClientActContentCodeTopoDvcLink.id).append(":")
				.append("[").append(treeId).append(" ").append(nodeId1).append(" ")
				.append(interface1).append(" ").append(nodeId2).append(" ")
				.append(interface2).append("]").toString();
		addUserActionLog(client.username, actionId, content);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_ADDED, null, client);
		return true;
	}

	@Override
	public boolean deleteTopologyDeviceLink(String clientId, int treeId,
			int nodeId1, String interface1) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().deleteTopologyDeviceLink(treeId,
				nodeId1, interface1))
			return false;

		int actionId = Language.ClientActCodeTopoDelDvcLink.id;
		String content = new StringBuilder()
				.append(Language.ClientActContentCodeTopoDvcLink.id).append(":")
				.append("[").append(treeId).append(" ").append(nodeId1).append(" ")
				.append(interface1).append("]").toString();
		addUserActionLog(client.username, actionId, content);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED, null, client);
		return true;
	}

	@Override
	public boolean addTopologyEquipLink(String clientId, int treeId,
			int nodeId1, String interface1, int nodeId2, String equipName) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().addTopologyEquipLink(treeId, nodeId1,
				interface1, nodeId2, equipName))
			return false;

		int actionId = Language.ClientActCodeTopoAddEqpLink.id;
		String content = new StringBuilder()
				.append(Language.ClientActContentCodeTopoEqpLink.id).append(":").append("[")
				.append(treeId).append(" ").append(nodeId1).append(" ").append(interface1).append(" ")
				.append(nodeId2).append(" ").append(equipName).append("]")
				.toString();
		addUserActionLog(client.username, actionId, content);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_ADDED, null, client);
		return true;
	}

	@Override
	public boolean deleteTopologyEquipLink(String clientId, int treeId,
			int nodeId1, String interface1) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (!ServerFrame.getDbDriver().deleteTopologyEquipLink(treeId,
				nodeId1, interface1))
			return false;

		int actionId = Language.ClientActCodeTopoDelEqpLink.id;
		String content = new StringBuilder()
				.append(Language.ClientActContentCodeTopoEqpLink.id).append(":").append("[")
				.append(treeId).append(" ").append(nodeId1).append(" ").append(interface1)
				.append("]").toString();
		addUserActionLog(client.username, actionId, content);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED, null, client);
		return true;
	}

	/**
	 * Never returns null: unknown clients and missing images both get an empty image object.
	 */
	@Override
	public NMSImage getImage(String clientId, String name) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return new NMSImageImpl();

		NMSImageImpl image = ServerFrame.getDbDriver().getImage(name);
		return image == null ? new NMSImageImpl() : image;
	}

	@Override
	public NMSImage[] getImageInfos(String clientId) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return new NMSImage[0];

		return ServerFrame.getDbDriver().getImageInfos();
	}

	/**
	 * The declared size must equal the byte array length, or nothing is stored or logged.
	 */
	@Override
	public boolean addImage(String clientId, String name, int size, byte[] data) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		if (size != data.length)
			return false;

		// The action is logged before the database call, so the log entry is written whatever
		// addImage returns.
		int actionId = Language.ClientActCodeTopoAddImg.id;
		addUserActionLog(client.username, actionId, name);

		return ServerFrame.getDbDriver().addImage(name, size, data);
	}

	/**
	 * Like addImage, logs the deletion before the database call.
	 */
	@Override
	public boolean deleteImage(String clientId, String name) {
		ClientSession client = getClient(clientId);
		if (client == null)
			return false;

		int actionId = Language.ClientActCodeTopoDelImg.id;
		addUserActionLog(client.username, actionId, name);

		return ServerFrame.getDbDriver().deleteImage(name);
	}

	/**
	 * All action logs in this class go through here to the database.
	 */
	@Override
	public boolean addUserActionLog(String username, int actionId,
			String content) {
		return ServerFrame.getDbDriver().addUserActionLog(username, actionId,
				content);
	}

	/**
	 * Checks the NBI connection every second when an NBI worker exists.
	 */
	private class Task1 extends TimerTask {
		public void run() {
			// Exceptions are caught, because an uncaught exception in a java.util.Timer task
			// cancels the timer and stops both tasks.
			try {
				if (ServerFrame.getNbiWorker() != null)
					ServerFrame.getNbiWorker().checkConnection();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Every five seconds asks the frame to check processes, with the same exception guard as
	 * Task1.
	 */
	private class Task2 extends TimerTask {
		public void run() {
			try {
				ServerFrame.getFrame().checkProcess();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Drains lsMessages to all sessions, then sleeps one second; it runs while the inherited
	 * enabled flag is set.
	 */
	private class ThreadSendMessage extends TaskThread {
		@Override
		public void run() {
			setName(this.getClass().getSimpleName());
			while (this.enabled) {
				try {
					send();
					sleep(1000);
				} catch (InterruptedException ie) {
					// An interrupt, sent by stopBrokerService, ends the loop; other exceptions are
					// printed and the loop goes on.
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Takes messages from the head until the queue is empty and gives each message to every
		 * session except its announcer. A worker call that throws marks that client as lost.
		 */
		private void send() {
			while (!lsMessages.isEmpty()) {
				NMSMessageImpl message = (NMSMessageImpl) lsMessages.get(0);
				lsMessages.remove(0);
				// Keeps the full event array, because the batching below overwrites
				// message.events, and each client must be cut from the original.
				NMSEvent[] allEvents = message.events;
				// Uses an array of the keys and looks each session up again, so clients that log
				// out during sending are skipped.
				for (Object id : hmClients.keySet().toArray(new String[0])) {
					ClientSession client = hmClients.get(id);
					if (client == null)
						continue; // 已经登出
					if ((message.announcer != null && client.id
							.equals(message.announcer)))
						continue; // 公告者, 客户端已经发送到网管服务器

					try {
						// 事件过多时分批发送
						int max = 10000;

						NMSEvent[] events = allEvents;
						// Arrays of 10000 events or more are sent as several calls of at most
						// 10000; for example, 25000 events go as 10000, 10000 and 5000, and
						// exactly 10000 go as a single call.
						if (events.length >= max) {
							ArrayList<NMSEvent> lsEvents = new ArrayList<NMSEvent>();
							for (int j = 0; j < events.length; j++) {
								lsEvents.add(events[j]);
								if (lsEvents.size() == max
										|| (j == events.length - 1)) {
									message.events = lsEvents
											.toArray(new NMSEvent[0]);
									client.worker.addMessage(message);
									lsEvents.clear();
								}
							}
						} else {
							client.worker.addMessage(message);
						}
					} catch (Exception e) {
						// Any error in delivering to this client drops its session through
						// loseClient; sending to the other clients goes on.
						loseClient(client);
					}
				}
			}
		}
	}

	/**
	 * Periodic jobs: on each run it checks the license date and syncs agent alarms; once a day,
	 * when the hour rolls over to midnight, it also cleans history and may start a backup.
	 */
	private class ThreadRugularTaskChecker extends DaemonThread {
		/**
		 * Starts at 0, so a first run during hour 0 does not count as a rollover.
		 */
		private int lastHour = 0;

		public ThreadRugularTaskChecker() {
			super(SysParam.ThreadConfig.THREAD_RegularTaskChecker);
		}

		/**
		 * Exceptions are caught and printed, so one failed run does not stop later runs.
		 */
		@Override
		protected void runTask() throws Exception {
			try {
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

				// 检测服务器过期日期
				ServerFrame.getLicense().checkServerValidDate();

				// 通知Agent事件
				announceAgentAlarmEvents();

				// True only when the hour is 0 now and was higher on the last run; for example,
				// last run in hour 23 and now hour 0 starts the daily jobs once. After that
				// lastHour is 0, which blocks repeats within the same hour.
				if (hour == 0 && hour < lastHour) {
					// 检测系统记录保存Log及文件
					checkSystemHistory();

					// 检测数据库高可靠性备份
					checkSystemBackup();
				}

				if (hour != lastHour)
					lastHour = hour;
			} catch (Exception e) {
				Debug.print(e);
			}
		}

		/**
		 * Reads backupAuto and backupRule from system properties; a missing or "0" backupAuto
		 * disables backups.
		 */
		private void checkSystemBackup() {
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			int wday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

			String sqlstr, result[][];
			sqlstr = DbSql.getSysProperty("backupAuto");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0)
				return;
			if (Integer.parseInt(result[0][0]) == 0)
				return;

			sqlstr = DbSql.getSysProperty("backupRule");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0)
				return;

			boolean doBackup = false;
			int backupRule = Integer.parseInt(result[0][0]);
			// Rule 1 backs up daily, rule 2 only when DAY_OF_WEEK is 2 (Calendar.MONDAY), rule 3
			// only on the first day of the month; any other rule does nothing.
			switch (backupRule) {
			case 1:
				doBackup = true;
				break;
			case 2:
				if (wday == 2)
					doBackup = true;
				break;
			case 3:
				if (day == 1)
					doBackup = true;
				break;
			}

			// The backup runs on its own thread so the task checker is not blocked.
			if (doBackup)
				new ThreadDbBackup().start();
		}

		/**
		 * Deletes database log rows older than the record period, compresses the database, then
		 * deletes history files older than the file period. A missing property ends the cleanup at
		 * that point.
		 */
		private void checkSystemHistory() {
			String sqlstr, result[][];
			sqlstr = DbSql.getSysProperty("historyPeriodRecord");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0)
				return;

			int recordMonth = Integer.parseInt(result[0][0]);
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -recordMonth);
			// Digits and colons are not pattern letters, so "00:00:00" is kept as written; the
			// cutoff is midnight of the date recordMonth months back, for example three months
			// back for a period of 3.
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
			String timeOver = sf.format(cal.getTime());

			// 处理表格自动清除
			String[][] historyLogs = {
					{ "clientActionLog",
							DbSql.ClientActionLog_time.dbName },
					{ "alarmLog",
							DbSql.AlarmLog_time_begin.dbName },
					{ "trapLog", DbSql.TrapLog_time.dbName },
					{ "pmLog", DbSql.PmLog_time.dbName }, };
			// Builds one string of four DELETE statements, one per history table, each removing
			// rows strictly older than the cutoff; the statements are run in one dbExecute call.
			sqlstr = "";
			for (String[] historyLog : historyLogs) {
				sqlstr += "DELETE FROM " + historyLog[0] + " WHERE "
						+ historyLog[1] + "<'" + timeOver + "'; ";
			}
			ServerFrame.getDbDriver().dbExecute(sqlstr);
			ServerFrame.getDbDriver().deletePmParameterLogByTime(timeOver);

			// 数据库打包收缩
			ServerFrame.getDbDriver().dbCompression();

			sqlstr = DbSql.getSysProperty("historyPeriodFile");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0)
				return;
			// 处理文件自动清除
			int fileMonth = Integer.parseInt(result[0][0]);
			// A file period of 0 turns off file cleanup only; the database cleanup above has
			// already run.
			if (fileMonth == 0)
				return;
			cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -fileMonth);
			SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMM");
			// The cutoff is a yyyyMM number, so a period of 6 compares file months against the
			// month six months back.
			int filennameDateOver = Integer.parseInt(sf2.format(cal.getTime()));
			for (String[] histroyLog : historyLogs) {
				File dir = new File("history" + File.separator
						+ histroyLog[0]);
				if (!dir.isDirectory())
					continue;

				// Each table has a folder history/<table> with files named like
				// prefix_yyyyMM.html; the digits between the first "_" and the first "." are read
				// as the file's month.
				for (File fileHistory : dir.listFiles()) {
					String filename = fileHistory.getName();
					if (filename.endsWith(".html") && filename.contains("_")) {
						try {
							String filenameDate = filename.substring(filename
									.indexOf("_") + 1, filename.indexOf("."));
							int filenDate = Integer.parseInt(filenameDate);
							// Strictly older files are deleted, so files of the cutoff month
							// itself stay; names that do not parse are logged and skipped.
							if (filenDate < filennameDateOver) {
								fileHistory.delete();
							}
						} catch (Exception e) {
							Debug.print(e);
						}

					}
				}
			}
		}

		/**
		 * Names itself from the thread config and runs one database backup through the driver.
		 */
		private class ThreadDbBackup extends Thread {
			public void run() {
				setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
				ServerFrame.getDbDriver().backupDB();
			}
		}
	}
}
