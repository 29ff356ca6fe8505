/*
 * Runs SNMP firmware upgrades over TFTP for a chosen list of managed agents and tracks each
 * agent's version and upgrade status for clients. editUpgrader stores the settings and agent list,
 * saves them as system properties and rebuilds one system row per agent in vtUpgrades. getUpgrades
 * returns the rows and keeps a ThreadGetInfo poller alive; the poller refreshes rows, and for
 * chassis devices it adds or drops card rows. doAction START schedules a Timer whose SchedulerTask
 * starts ThreadSender, which launches one ThreadCommand per agent, spaced by interval seconds.
 * vtAgentDbIds and vtUpgrades are shared by all these threads, and doAction and the sender's
 * finish change status under statusLock.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS402CSW;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrade;
import com.zaldatro.nms.corba.servant.NMSUpgradeImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrader;
import com.zaldatro.nms.corba.servant.NMSUpgraderImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.TimeHelper;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Upgrader {
	
	/**
	 * 0 when idle and 1 from a START request until the sender finishes or STOP is requested.
	 */
	private Integer status; // 设备升级状态
	/**
	 * Chooses the target and the rows shown: 0, 1 and 1999 work on system rows, 2 to 14 are FRM220
	 * card types and 1001 or 1002 are R4 card types.
	 */
	private int type; // 设备升级类型
	private String location; // 设备升级位置
	private String tftpIp; // TFTP地址
	private String tftpFile; // TFTP文件名
	/**
	 * Seconds ThreadSender sleeps after each agent before moving to the next one.
	 */
	private int interval; // 升级间隔时间
	/**
	 * Filled in by editUpgrader from the first polled agent; the poller and the sender both reject
	 * agents whose deviceType differs from it.
	 */
	private int deviceType; // 设备类型
	private boolean isSchedulerEnable; // 定时启用标识
	/**
	 * Milliseconds since the epoch, passed to new Date(...) when the START timer is scheduled.
	 */
	private long schedulerTime; // 定时时间
	
	/**
	 * Selected agent ids in client order; the poller and the sender walk it by index.
	 */
	private final List<Integer> vtAgentDbIds;
	/**
	 * Every status row: editUpgrader creates one system row per agent, and the getInfo helpers
	 * insert card rows directly after it.
	 */
	private final List<NMSUpgradeImpl> vtUpgrades;
	
	private ThreadGetInfo threadGetInfo;
	private ThreadSender threadSender;
	
	/**
	 * Holds at most one pending START; it is cancelled by STOP, by a new START or when the sender
	 * finishes.
	 */
	private Timer schedulerTimer;
	private final Object statusLock = new Object(); // 状态锁
	
	public Upgrader() {
		// Both lists are wrapped as synchronized before init runs, because the poll and sender
		// threads read and change them concurrently.
		vtAgentDbIds = Collections.synchronizedList(new Vector<Integer>());
		vtUpgrades = Collections.synchronizedList(new Vector<NMSUpgradeImpl>());
		
		init();
	}
	
	/**
	 * Leaves every field but status and location at its default when no system properties are
	 * stored; a missing key makes parseLong, parseInt or equals fail.
	 */
	private void init() {
		Properties sysProperty = ServerFrame.getDbDriver().getSysProperty();
		status = 0;
		// Location has the form "slot:side"; slot 100 stands for all slots.
		location = "0:0";
		if (sysProperty == null) {
			return;
		}
		
		// These keys are the same ones editUpgrader writes, so saved settings come back after a
		// restart.
		interval = Integer.parseInt(sysProperty.getProperty("upgradeInterval"));
		tftpIp = sysProperty.getProperty("upgradeTftpAddress");
		tftpFile = sysProperty.getProperty("upgradeTftpFile");
		isSchedulerEnable = sysProperty.getProperty("upgradeSchedulerEnable").equals("1");
		schedulerTime = Long.parseLong(sysProperty.getProperty("upgradeSchedulerTime"));
	}
	
	/**
	 * Builds a fresh NMSUpgraderImpl snapshot of the current settings, copying the agent ids into
	 * a new int array so the client does not hold the live list.
	 */
	public NMSUpgrader getUpgrader() {
		int[] agentDbIds = new int[vtAgentDbIds.size()];
		for (int i = 0; i < vtAgentDbIds.size(); i++) {
			agentDbIds[i] = vtAgentDbIds.get(i);
		}
		NMSUpgraderImpl upgrade = new NMSUpgraderImpl();
		upgrade.status = status;
		upgrade.type = type;
		upgrade.location = location;
		upgrade.interval = interval;
		upgrade.tftpIp = tftpIp;
		upgrade.tftpFile = tftpFile;
		upgrade.agentDbIds = agentDbIds;
		upgrade.schedulerEnable = isSchedulerEnable;
		upgrade.schedulerTime = schedulerTime;
		return upgrade;
	}

	/**
	 * Replaces the settings and the agent list, saves them, and starts or restarts polling; it
	 * returns without effect while status is 1.
	 */
	public void editUpgrader(NMSUpgrader upgrader) {
		if (status == 1) {
			return;
		}
		type = upgrader.type;
		location = upgrader.location;
		interval = upgrader.interval;
		tftpFile = upgrader.tftpFile;
		tftpIp = upgrader.tftpIp;
		isSchedulerEnable = upgrader.schedulerEnable;
		schedulerTime = upgrader.schedulerTime;
		
		// vtAgentDbIds then vtUpgrades is the lock order; keep it to avoid deadlock with other
		// code taking both.
		synchronized(vtAgentDbIds) {
			vtAgentDbIds.clear();
			for (int agentDbId : upgrader.agentDbIds) {
				vtAgentDbIds.add(agentDbId);
			}
			// Each agent gets a brand new system row, so earlier card rows, versions and send
			// results are all discarded on every edit.
			synchronized(vtUpgrades) {
				vtUpgrades.clear();
				for (int agentDbId : vtAgentDbIds) {
					NMSUpgradeImpl upgrade = new NMSUpgradeImpl(agentDbId);
					vtUpgrades.add(upgrade);
				}
			}
			// deviceType is taken from the first selected agent that is polled; agents of another
			// type later report WRONGTYPE.
			deviceType = 0;
			for (int agentDbId : vtAgentDbIds) {
				NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(agentDbId);
				if (agent != null) {
					deviceType = agent.deviceType;
					break;
				}
			}
		}
		
		// Saved under the keys init reads; the agent list itself is not stored here.
		Properties sysProps = new Properties();
		sysProps.setProperty("upgradeInterval", interval + "");
		sysProps.setProperty("upgradeTftpAddress", tftpIp);
		sysProps.setProperty("upgradeTftpFile", tftpFile);
		sysProps.setProperty("upgradeSchedulerEnable", (isSchedulerEnable ? "1" : "0"));
		sysProps.setProperty("upgradeSchedulerTime", Long.toString(schedulerTime));
		ServerFrame.getDbDriver().updateSysProperty(sysProps);
		
		// A running poll thread is told to restart its pass since the agent list changed.
		if (threadGetInfo != null && threadGetInfo.isAlive()) {
			threadGetInfo.reset();
		} else if (vtAgentDbIds.size() != 0) {
			threadGetInfo = new ThreadGetInfo();
			threadGetInfo.start();
		}
	}
	
	/**
	 * Besides returning rows, each call keeps polling alive: it extends the running poller's 60
	 * second window or starts a new poller when agents are selected.
	 */
	public NMSUpgradeImpl[] getUpgrades() {
		if (threadGetInfo != null && threadGetInfo.isAlive()) {
			threadGetInfo.resetTime();
		} else if (vtAgentDbIds.size() != 0) {
			threadGetInfo = new ThreadGetInfo();
			threadGetInfo.start();
		}

		// Rows are copied into a new array under the list lock, but the elements are the live row
		// objects that the threads keep updating.
		Vector<NMSUpgradeImpl> vector = new Vector<NMSUpgradeImpl>();
		synchronized(vtUpgrades) {
			for (NMSUpgradeImpl upgrade : vtUpgrades) {
				// Types 0, 1 and 1999 upgrade the device itself and list system rows; other types
				// list card rows.
				switch (type) {
				case 0:
				case 1:
				case 1999:
					if (upgrade.isLocationSystem()) {
						vector.add(upgrade);
					}
					break;
				default:
					if (!upgrade.isLocationSystem()) {
						vector.add(upgrade);
					}
					break;
				}
			}
		}
		return vector.toArray(new NMSUpgradeImpl[0]);
	}

	/**
	 * Returns every row of one agent, both the system row and its card rows, in list order.
	 */
	private Vector<NMSUpgradeImpl> getUpgrades(int agentDbId) {
		Vector<NMSUpgradeImpl> vector = new Vector<NMSUpgradeImpl>();
		synchronized(vtUpgrades) {
			for (NMSUpgradeImpl upgrade : vtUpgrades) {
				if (upgrade.agentDbId == agentDbId) {
					vector.add(upgrade);
				}
			}
		}
		return vector;
	}

	/**
	 * Returns the agent's first system row, or null once editUpgrader has replaced the list
	 * without that agent.
	 */
	private NMSUpgradeImpl getSystemUpgrade(int agentDbId) {
		synchronized(vtUpgrades) {
			for (NMSUpgradeImpl upgrade : vtUpgrades) {
				if (upgrade.agentDbId == agentDbId && upgrade.isLocationSystem()) {
					return upgrade;
				}
			}
		}
		return null;
	}
	
	/**
	 * Matches the full location string, such as "1:3:0" for rack 1, slot 3, side 0, as built by
	 * the getInfo helpers.
	 */
	private NMSUpgradeImpl getChildUpgrade(int agentDbId, String location) {
		synchronized(vtUpgrades) {
			for (NMSUpgradeImpl upgrade : vtUpgrades) {
				if (upgrade.agentDbId == agentDbId && upgrade.location.equals(location)) {
					return upgrade;
				}
			}
		}
		return null;
	}
	
	private Vector<NMSUpgradeImpl> getChildUpgrades(int agentDbId) {
		Vector<NMSUpgradeImpl> vector = new Vector<NMSUpgradeImpl>();
		synchronized(vtUpgrades) {
			for (NMSUpgradeImpl upgrade : vtUpgrades) {
				if (upgrade.agentDbId == agentDbId && !upgrade.isLocationSystem()) {
					vector.add(upgrade);
				}
			}
		}
		return vector;
	}
	
	/**
	 * Gathers the matching rows first and then removes them, so the list is never changed while
	 * another loop walks it.
	 */
	private void removeChildUpgrades(int agentDbId) {
		Vector<NMSUpgradeImpl> vtChildUpgrades = getChildUpgrades(agentDbId);
		synchronized(vtUpgrades) {
			for (NMSUpgrade upgrade : vtChildUpgrades) {
				vtUpgrades.remove(upgrade);
			}
		}
	}
	
	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	/**
	 * Reads the slot part of the configured "slot:side" location; "3:1" gives 3.
	 */
	private int getLocationSlotId() {
		return Integer.parseInt(location.split(":")[0]);
	}

	/**
	 * Reads the side part; "3:1" gives 1.
	 */
	private int getLocationSideId() {
		return Integer.parseInt(location.split(":")[1]);
	}
	
	/**
	 * START schedules the sender and sets status to 1, and STOP halts a running sender, cancels a
	 * pending timer and resets status to 0.
	 */
	public void doAction(NMSMessageImpl.TYPE action) {
		synchronized (statusLock) {
			switch (action) {
			case CLIENT_UPGRADE_START:
				// status 1 means an upgrade is scheduled or running; editUpgrader refuses changes
				// while it holds.
				if (status == 1) {
					return;
				}
				// A sender still running from an earlier START blocks a new one even when status
				// has already gone back to 0.
				if (threadSender != null && threadSender.isAlive()) {
					return;
				}
				
				// Any old timer is cancelled before a new one is created, so at most one task is
				// pending.
				if (schedulerTimer != null) {
					schedulerTimer.cancel();
					schedulerTimer = null;
				}
				schedulerTimer = new Timer();
				// With the scheduler off the task is scheduled for epoch 0, which Timer runs at
				// once since the time is already past.
				long t = (isSchedulerEnable ? schedulerTime : 0);
				schedulerTimer.schedule(new SchedulerTask(), new Date(t));
				// status is set once the task is scheduled; editUpgrader then refuses changes
				// until the sender finishes or STOP is sent.
				status = 1;
				break;
			case CLIENT_UPGRADE_STOP:
				// interrupt cuts short a sender that is sleeping between agents.
				if (threadSender != null) {
					threadSender.stopThread();
					threadSender.interrupt();
				}
				if (schedulerTimer != null) {
					schedulerTimer.cancel();
					schedulerTimer = null;
				}
				status = 0;
				break;
			}
		}
	}
	
	/**
	 * Runs on the Timer's thread and only starts the sender, so a slow upgrade never holds up the
	 * Timer.
	 */
	private class SchedulerTask extends TimerTask {

		@Override
		public void run() {
			// The threadSender field is replaced here; the poller reads it to restore command and
			// time on its rows.
			threadSender = new ThreadSender();
			threadSender.start();
		}
		
	}
	
	/**
	 * Refreshes the version and status of every selected agent about once a second for as long as
	 * clients keep asking.
	 */
	private class ThreadGetInfo extends DaemonThread {
		/**
		 * Time of the last client request or edit; the run loop ends 60 seconds after it.
		 */
		private long time;
		private boolean isReset;
		private SnmpTarget snmpTarget;
		
		public ThreadGetInfo() {
			super(SysParam.ThreadConfig.THREAD_GetUpgradeInfo);
			// One SnmpTarget is reused for all agents and set up again before each agent is
			// queried.
			snmpTarget = new SnmpTarget();
			
			resetTime();
		}
		
		@Override
		public void run() {
			// Polls only while a client keeps asking: getUpgrades() calls resetTime(), so the
			// thread ends 60 seconds after the last request or edit.
			while (isThreadEnabled && System.currentTimeMillis() - time < 60000L) {
				// Each pass walks the agents by index and ends early when the thread is disabled
				// or a reset is flagged.
				for (int i = 0; i < vtAgentDbIds.size() && isThreadEnabled; i++){
					// Set by reset() after editUpgrader rebuilt the lists; breaking out restarts
					// the pass so stale indexes into vtAgentDbIds are not used.
					if (isReset) {
						isReset = false;
						break;
					}
					
					// An agent whose system row has gone, because the list was rebuilt, is skipped
					// for this pass.
					NMSUpgradeImpl upgrade = getSystemUpgrade(vtAgentDbIds.get(i));
					if (upgrade != null) {
						try {
							NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(upgrade.agentDbId);
							if (agent == null) {
								throw new Exception("UNMANAGED");
							}
							PollingDriver driver = ServerFrame.getBroker().
								getPollingDriver(agent);
							if (driver == null) {
								throw new Exception("UNMANAGED");
							}
							if (agent.deviceType != deviceType) {
								throw new Exception("WRONGTYPE");
							}
							
							// Host, port, communities and timeout come from the agent's stored
							// settings and its polling driver.
							snmpTarget.setTargetHost(agent.ipAddress);
							snmpTarget.setTargetPort(agent.snmpPort);
							snmpTarget.setCommunity(agent.readCommunity);
							snmpTarget.setWriteCommunity(agent.writeCommunity);
							snmpTarget.setTimeout(driver.getTimeout());

							boolean isSupported = true;
							try {
								// Selects the read method by device type: some types delegate to
								// their own agent classes and the rest share the helpers below.
								// ThreadCommand uses the same mapping, so a new type must be added
								// to both switches.
								switch (agent.deviceType) {
								case 40:
									getInfoFRM220(snmpTarget, upgrade);
									break;
								case 42:
									((EmsAgent_FRM220A_1000EASX) agent).getUpgradeInfo(snmpTarget, upgrade);
									break;
								case 49:
								case 75:
								case 90:
								case 92:
								case 98:
									getInfoIGS803(snmpTarget, upgrade);
									break;
								case 100:
									((EmsAgent_MSW4428X) agent).getUpgradeInfo(snmpTarget, upgrade);
									break;
								case 101:
									((EmsAgent_IWA_AR114) agent).getUpgradeInfo(snmpTarget, upgrade);
									break;
								case 109:
									((EmsAgent_IGS402CSW) agent).getUpgradeInfo(snmpTarget, upgrade);
									break;
								case 83:
									getInfoFRM220R4(snmpTarget, upgrade);
									break;
								case 77:
								case 78:
								case 79:
								case 82:
								case 84:
								case 85:
								case 91:
								case 93:
								case 94:
								case 95:
								case 96:
								case 97:
									getInfoIGS803(snmpTarget, upgrade);
									break;
								case 99:
									getInfoGSW3424FM(snmpTarget, upgrade);
									break;
								case 73:
									getInfoIGS803(snmpTarget, upgrade);
									break;
								case 48:
								case 72:
								case 76:
									getInfoIGS803(snmpTarget, upgrade);
									break;
								default:
									isSupported = false;
									break;
								}
							} catch (Exception e) {
								// SNMP failures that carry no message are reported as
								// CONNECTION_FAILED; exceptions with a message keep their text as
								// the row status.
								throw (e.getMessage() == null ? new Exception("CONNECTION_FAILED") : e);
							}
							
							// Checked after the inner try so that UNSUPPORTED keeps its message
							// and is not turned into CONNECTION_FAILED.
							if (!isSupported) {
								throw new Exception("UNSUPPORTED");
							}
						} catch (Exception e) {
							// The exception message becomes the status shown to clients, for
							// example UNMANAGED, WRONGTYPE or UNSUPPORTED.
							upgrade.status = e.getMessage();
							upgrade.version = "";
							// Card rows are dropped on failure so no versions from an earlier poll
							// remain visible.
							removeChildUpgrades(upgrade.agentDbId);
						}
						
						// Polling rewrites version and status only, so command, time and
						// previousVersion are copied back from rows the sender already finished
						// with.
						if (threadSender != null) {
							// Runs on success and failure alike, because failed polls also reset
							// status and version on the row.
							Vector<NMSUpgradeImpl> vtAllUpgrades = getUpgrades(upgrade.agentDbId);
							for (NMSUpgradeImpl tmpUpgrade : vtAllUpgrades) {
								int dbId = tmpUpgrade.agentDbId;
								String location = tmpUpgrade.location;
								NMSUpgradeImpl sentUpgrade = threadSender.getSentUpgrade(dbId, location);
								if (sentUpgrade != null) {
									tmpUpgrade.command = sentUpgrade.command;
									tmpUpgrade.time = sentUpgrade.time;
									tmpUpgrade.previousVersion = sentUpgrade.previousVersion;
								}
							}
						}
					}
				}

				// One second pause between passes, which limits how often each agent is queried.
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		private void resetTime() {
			time = System.currentTimeMillis();
		}
		
		/**
		 * Called by editUpgrader so the current pass stops and the next one starts over on the new
		 * lists.
		 */
		private void reset() {
			resetTime();
			isReset = true;
		}
	}
	
	/**
	 * Sends the upgrade command to each selected agent in list order and resets status to 0 when
	 * it finishes without a stop request.
	 */
	private class ThreadSender extends DaemonThread {
		/**
		 * Rows whose send has finished, successful or not; the poller reads it through
		 * getSentUpgrade.
		 */
		private final List<NMSUpgradeImpl> vtSentUpgrades; 
		
		public ThreadSender() {
			super(SysParam.ThreadConfig.THREAD_UpgradeSender);
			vtSentUpgrades = Collections.synchronizedList(new Vector<NMSUpgradeImpl>());
		}
		
		@Override
		public void run() {
			// All rows are cleared before sending so results from a previous run do not show.
			synchronized(vtUpgrades) {
				for (NMSUpgradeImpl upgrade: vtUpgrades) {
					upgrade.previousVersion = "";
					upgrade.time = "";
					upgrade.command = 0;
				}
			}
			
			// Agents are upgraded one at a time; each starts its own ThreadCommand and the sender
			// then waits interval seconds before the next.
			for (int i = 0; i < vtAgentDbIds.size() && isThreadEnabled; i++) {
				NMSUpgradeImpl upgrade = getSystemUpgrade(vtAgentDbIds.get(i));
				if (upgrade != null) {
					// Rows are collected before the try so that the catch can mark all of them as
					// failed.
					Vector<NMSUpgradeImpl> vtAllUpgrades = getUpgrades(upgrade.agentDbId);
					try {
						NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(upgrade.agentDbId);
						if (agent == null) {
							throw new Exception();
						}

						PollingDriver driver = ServerFrame.getBroker().getPollingDriver(agent);
						if (driver == null) {
							throw new Exception();
						}
						if (agent.deviceType != deviceType) {
							throw new Exception();
						}
						
						// ThreadCommand runs on its own, and the sender does not wait for it
						// before sleeping and moving on.
						new ThreadCommand(upgrade, driver.getTimeout()).start();
					} catch (Exception e) {
						// command 3 marks a failed send for every row of the agent; 1 is sending
						// and 2 is sent.
						for (NMSUpgradeImpl upgrade1 : vtAllUpgrades) {
							upgrade1.command = 3;
						}
					}
					
					try {
						// interval is in seconds and comes from upgradeInterval.
						Thread.sleep(interval * 1000);
					} catch (InterruptedException e) {
					}
				}
			}
			
			// Only a natural finish resets status here; a stop request already set it to 0.
			if (isThreadEnabled) {
				synchronized(statusLock) {
					if (schedulerTimer != null) {
						schedulerTimer.cancel();
						schedulerTimer = null;
					}
					status = 0;
				}
			}
		}
		
		/**
		 * Finds a row this run has already sent by agent and full location, or returns null.
		 */
		private NMSUpgradeImpl getSentUpgrade(int agentDbId, String location) {
			synchronized (vtSentUpgrades) {
				for (NMSUpgradeImpl upgrade : vtSentUpgrades) {
					if (upgrade.agentDbId == agentDbId && upgrade.location.equals(location)) {
						return upgrade;
					}
				}
			}
			return null;
		}
		
		/**
		 * Sends the command to one agent, marking its rows 1 while sending, then 2 with a
		 * timestamp on success or 3 on failure.
		 */
		private class ThreadCommand extends DaemonThread {
			private NMSUpgradeImpl upgrade;
			private NMSAgentImpl agent;
			private int timeout;
			private SnmpTarget snmpTarget;

			public ThreadCommand(NMSUpgradeImpl upgrade, int timeout) {
				super(SysParam.ThreadConfig.THREAD_SendUpgrade);
				this.upgrade = upgrade;
				// The agent is looked up here, when the thread is built, and used throughout
				// run().
				this.agent = ServerFrame.getBroker().getPolledAgent(upgrade.agentDbId);
				this.timeout = timeout;
				this.snmpTarget = new SnmpTarget();
			}
			
			@Override
			public void run() {
				// Every row of the agent, card rows included, shows command 1 while the SNMP sets
				// are in progress.
				Vector<NMSUpgradeImpl> vtAllUpgrades = getUpgrades(upgrade.agentDbId);
				for (NMSUpgradeImpl tmpUpgrade : vtAllUpgrades) {
					tmpUpgrade.command = 1;
				}
				
				boolean isSend = true;
				try {
					snmpTarget.setTargetHost(agent.ipAddress);
					snmpTarget.setTargetPort(agent.snmpPort);
					snmpTarget.setCommunity(agent.readCommunity);
					snmpTarget.setWriteCommunity(agent.writeCommunity);
					snmpTarget.setTimeout(timeout);
					
					int slotId = getLocationSlotId();
					int sideId = getLocationSideId();
					// Device type 40 upgrades the management card when type is 1 and otherwise a
					// line card; type 83 uses the switch path for type 1999 and otherwise the R4
					// card path. Unlisted types send nothing, and their rows still end up marked
					// sent.
					switch (agent.deviceType) {
					case 40:
						if (type == 1) {
							setCommandFRM220NMC();
						} else {
							setCommandFRM220Card(slotId, sideId);
						}
						break;
					case 42:
						((EmsAgent_FRM220A_1000EASX) agent).setUpgradeCommand(snmpTarget, upgrade, tftpIp, tftpFile);
						break;
					case 49:
					case 75:
					case 90:
					case 92:
					case 98:
						setCommandIGS803();
						break;
					case 100:
						((EmsAgent_MSW4428X) agent).setUpgradeCommand(snmpTarget, upgrade, tftpIp, tftpFile);
						break;
					case 101:
						((EmsAgent_IWA_AR114) agent).setUpgradeCommand(snmpTarget, upgrade, tftpIp, tftpFile);
						break;
					case 109:
						((EmsAgent_IGS402CSW) agent).setUpgradeCommand(snmpTarget, upgrade, tftpIp, tftpFile);
						break;
					case 83:
						if (type == 1999) {
							setCommandIGS803();
						} else {
							setCommandFRM220Card_R4(slotId, sideId);
						}
						break;
					case 77:
					case 78:
					case 79:
					case 82:
					case 84:
					case 85:
					case 91:
					case 93:
					case 94:
					case 95:
					case 96:
					case 97:
						setCommandIGS803();
						break;
					case 99:
						setCommandGSW3424FM();
						break;
					case 73:
						setCommandIGS803();
						break;
					case 48:
					case 72:
					case 76:
						setCommandIGS803();
						break;
					}
				} catch (Exception e) {
					isSend = false;
				}
				// The timestamp is taken after the attempt, so it records when sending finished.
				String time = TimeHelper.getCurrentTime();

				// The rows are fetched again because the getInfo call made while sending may have
				// replaced card rows.
				Vector<NMSUpgradeImpl> vtAllUpgrades2 = getUpgrades(upgrade.agentDbId);
				for (NMSUpgradeImpl tmpUpgrade : vtAllUpgrades2) {
					if (isSend) {
						tmpUpgrade.time = time;
						tmpUpgrade.command = 2;
					} else {
						tmpUpgrade.command = 3;
					}
					// Rows go into vtSentUpgrades whether the send succeeded or failed, so polling
					// can restore their command and time.
					vtSentUpgrades.add(tmpUpgrade);
				}
			}

			private void setCommandFRM220NMC() throws Exception {
				// Reading info first refreshes chassis id and current version, which becomes
				// previousVersion after all three sets succeed.
				int chassisId = getInfoFRM220(snmpTarget, upgrade);
				String version = upgrade.version;
				// Each object is indexed by the chassis id read above; chassis id 1 gives the
				// template OID plus ".1".
				String oidTtftpServerIP = agent.getMibTemplateByName("tftpServerIP").oid + "." + chassisId;
				String oidFileSystemFileName = agent.getMibTemplateByName("fileSystemFileName").oid + "." + chassisId;
				String oidFlashfileSystem = agent.getMibTemplateByName("flashfileSystem").oid + "." + chassisId;
				
				String[][] commands = {{oidTtftpServerIP, tftpIp}, {oidFileSystemFileName, tftpFile}, 
						{oidFlashfileSystem, "active"}};
				// The sets go in order with the "active" trigger last; the first null reply stops
				// the rest and leaves previousVersion unchanged.
				for (int i = 0; i < commands.length; i++) {
					snmpTarget.setObjectID(commands[i][0]);
					if (snmpTarget.snmpSet(commands[i][1]) == null) {
						throw new Exception();
					}
				}

				upgrade.previousVersion = version;
			}
			
			private void setCommandFRM220Card(int slotId, int sideId) throws Exception {
				int chassisId = getInfoFRM220(snmpTarget, upgrade);
				Vector<NMSUpgradeImpl> vtChildUpgrades = getChildUpgrades(upgrade.agentDbId);
				// Versions are captured before the set so they can be stored as previousVersion
				// once every set succeeds.
				String[][] versions = new String[vtChildUpgrades.size()][2];
				for (int i = 0; i < vtChildUpgrades.size(); i++) {
					NMSUpgradeImpl childUpgrade = vtChildUpgrades.get(i);
					// Card rows take the system row's command, which is 1 at this point, so they
					// also show as sending.
					childUpgrade.command = upgrade.command;
					versions[i][0] = childUpgrade.location;
					versions[i][1] = childUpgrade.version;
				}
				
				// FRM220 card types start at type 2, so the value written is type minus 1; type 2
				// sends card type 1.
				int cardType = type - 1;
				// Slot 100 means all slots in location; this MIB takes 0 for it, while the R4 MIB
				// below takes 1.
				if (slotId == 100) {
					slotId = 0;
				}
				String oidCardType = agent.getMibTemplateByName("upgradeLineCardType").oid + "." + chassisId;
				String oidCardSlot = agent.getMibTemplateByName("upgradeLineCardSlot").oid + "." + chassisId;
				String oidCardSide = agent.getMibTemplateByName("upgradeLineCardSide").oid + "." + chassisId;
				String oidCardFileName = agent.getMibTemplateByName("upgradeLineCardFileName").oid + "." + chassisId;
				String oidLineCard = agent.getMibTemplateByName("upgradeLineCard").oid + "." + chassisId;
				
				// Type, slot, side and file name are set before "active" is written to the trigger
				// object.
				String[][] commands = {{oidCardType, cardType + ""}, {oidCardSlot, slotId + ""}, 
						{oidCardSide, sideId + ""}, {oidCardFileName, tftpFile}, {oidLineCard, "active"}};
				for (int i = 0; i < commands.length; i++) {
					snmpTarget.setObjectID(commands[i][0]);
					if (snmpTarget.snmpSet(commands[i][1]) == null) {
						throw new Exception();
					}
				}
				
				for (String[] version : versions) {
					NMSUpgradeImpl childUpgrade = getChildUpgrade(upgrade.agentDbId, version[0]);
					if (childUpgrade != null) {
						childUpgrade.previousVersion = version[1];
					}
				}
			}
			
			/**
			 * Same flow as setCommandFRM220Card, but with R4 object names, card type type minus
			 * 1000, slot 1 for all slots and sides counted from 1.
			 */
			private void setCommandFRM220Card_R4(int slotId, int sideId) throws Exception {
				// The R4 MIB numbers sides from 1 while location numbers them from 0.
				sideId++;
				int chassisId = getInfoFRM220R4(snmpTarget, upgrade);
				Vector<NMSUpgradeImpl> vtChildUpgrades = getChildUpgrades(upgrade.agentDbId);
				String[][] versions = new String[vtChildUpgrades.size()][2];
				for (int i = 0; i < vtChildUpgrades.size(); i++) {
					NMSUpgradeImpl childUpgrade = vtChildUpgrades.get(i);
					childUpgrade.command = upgrade.command;
					versions[i][0] = childUpgrade.location;
					versions[i][1] = childUpgrade.version;
				}
				
				// R4 card types start at 1001, so type 1001 sends card type 1.
				int cardType = type - 1000;
				if (slotId == 100) {
					slotId = 1;
				}
				String oidCardType = agent.getMibTemplateByName("upgradeCardType").oid + "." + chassisId;
				String oidCardSlot = agent.getMibTemplateByName("upgradeSlot").oid + "." + chassisId;
				String oidCardSide = agent.getMibTemplateByName("upgradeSide").oid + "." + chassisId;
				String oidCardFileName = agent.getMibTemplateByName("upgradeIpFilename").oid + "." + chassisId;
				String oidLineCard = agent.getMibTemplateByName("upgradeTrigger").oid + "." + chassisId;
				
				String[][] commands = {{oidCardType, cardType + ""}, {oidCardSlot, slotId + ""}, 
						{oidCardSide, sideId + ""}, {oidCardFileName, tftpIp + " " + tftpFile}, {oidLineCard, "trigger"}};
				for (int i = 0; i < commands.length; i++) {
					snmpTarget.setObjectID(commands[i][0]);
					// Each object and value is printed to standard output before it is set.
					System.out.println("item:" + commands[i][0]+",value:" + commands[i][1]);
					if (snmpTarget.snmpSet(commands[i][1]) == null) {
						throw new Exception();
					}
				}
				
				for (String[] version : versions) {
					NMSUpgradeImpl childUpgrade = getChildUpgrade(upgrade.agentDbId, version[0]);
					if (childUpgrade != null) {
						childUpgrade.previousVersion = version[1];
					}
				}
			}
			
			private void setCommandIGS803() throws Exception {
				getInfoIGS803(snmpTarget, upgrade);
				String version = upgrade.version;
				
				String oidLoadFirmware = agent.getMibTemplateByName("iIPv4LoadFirmware").oid + ".0";
				
				// Fixed timeout for the firmware load set, replacing the driver timeout set in
				// run().
				snmpTarget.setTimeout(15);
				snmpTarget.setObjectID(oidLoadFirmware);
				
				String cmd = tftpIp + " " + tftpFile;
				// A null reply alone is not treated as failure; only a null reply with a positive
				// error index throws.
				if (snmpTarget.snmpSet(cmd) == null && snmpTarget.getErrorIndex() > 0) {
					throw new Exception();
				}

				// Only reached when the set did not throw, so the version read before the load is
				// kept as previousVersion.
				upgrade.previousVersion = version;
			}

			/**
			 * The object names start with the agent's MIB prefix, so one routine serves every
			 * agent that uses this naming.
			 */
			private void setCommandGSW3424FM() throws Exception {
				String prefix = agent.getMibOidPrefix();
				getInfoGSW3424FM(snmpTarget, upgrade);
				String version = upgrade.version;
				
				String[] oids = {agent.getMibTemplateByName(prefix + "FirmwareControlImageUploadUrl").oid + ".0",
						agent.getMibTemplateByName(prefix + "FirmwareControlImageUploadImageType").oid + ".0",
						agent.getMibTemplateByName(prefix + "FirmwareControlImageUploadDoUpload").oid + ".0"};
				
				String[] values = {String.format("tftp://%s/%s", tftpIp, tftpFile),
						"firmware",
						"true"};
				
				// All three objects go in one set request; a null reply counts as a failure.
				snmpTarget.setObjectIDList(oids);
				if (snmpTarget.snmpSetList(values) == null) {
					throw new Exception();
				}

				upgrade.previousVersion = version;
			}
		}
	}

	/**
	 * Reads the chassis id and type, then the chassis version and upgrade status, and for card
	 * types 2 to 14 walks the version column of each side to add, refresh or drop card rows.
	 * Returns the chassis id, which the set methods use as the index.
	 */
	private int getInfoFRM220(SnmpTarget snmpTarget, NMSUpgradeImpl upgrade) throws Exception {
		NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(upgrade.agentDbId);
		String oidChassisId = agent.getMibTemplateByName("thisChassisID").oid + ".0";
		String oidChassisType = agent.getMibTemplateByName("chassisType").oid + ".0";
		snmpTarget.setObjectIDList(new String[] {oidChassisId, oidChassisType});
		String[] values = snmpTarget.snmpGetList();
		if (values == null) {
			throw new Exception();
		}
		// The chassis id read here becomes the instance index for every per-chassis object below.
		int chassisId = Integer.parseInt(values[0]);
		boolean isCh8 = values[1].startsWith("ch08");
		boolean isCh04A = values[1].startsWith("ch04A");
		
		// The firmware version column depends on chassis type prefix ch08 or ch04A.
		String oidVersion = agent.getMibTemplateByName(isCh8 ? "snmpFWVerCH08" : (isCh04A ? "snmpFWVerCH04A" : "snmpFWVer")).oid + "." + chassisId;
		String oidStatus = agent.getMibTemplateByName("upgradeStatus").oid + "." + chassisId;
		
		snmpTarget.setObjectIDList(new String[] {oidVersion, oidStatus});
		values = snmpTarget.snmpGetList();
		if (values == null) {
			throw new Exception();
		}
		upgrade.version = values[0];
		upgrade.status = values[1];
		
		// Defaults: one side with the names Local, Remote and RemoteB; each card type below
		// overrides these.
		int sideNum = 1;
		String nameVersion = null;
		String[] nameSide = new String[] {"Local", "Remote", "RemoteB"};
		// Each card type picks its version column and how many sides (Local, Remote or RemoteA,
		// RemoteB) to walk; unknown types read only the chassis.
		switch (type) {
		case 2:
			sideNum = 3;
			nameVersion = "f100ICardFWVer";
			break;
		case 3:
			sideNum = 2;
			nameSide[1] = "RemoteA";
			nameVersion = "f1000EASX1CardFWVer";
			break;
		case 4:
			sideNum = 3;
			nameSide[1] = "RemoteA";
			nameVersion = "f1000EASXCardFWVer";
			break;
		case 5:
			sideNum = 3;
			nameSide[1] = "RemoteA";
			nameVersion = "f1000EASX2FCardFWVer";
			break;
		case 6:
			sideNum = 2;
			nameSide[1] = "RemoteA";
			nameVersion = "f100AS1CardFWVer";
			break;
		case 7:
			sideNum = 2;
			nameVersion = "fom01CardFWVer";
			break;
		case 8:
			sideNum = 2;
			nameVersion = "fom01CardFPGAVer";
			break;
		case 9:
			sideNum = 2;
			nameVersion = "fom04CardFWVer";
			break;
		case 10:
			sideNum = 2;
			nameVersion = "fom04CardFPGAVer";
			break;
		case 11:
			sideNum = 1;
			nameSide[0] = "";
			nameVersion = "f1000DSCardFWVer";
			break;
		case 12:
			sideNum = 1;
			nameSide[0] = "";
			nameVersion = "f10GCardFWVer";
			break;
		case 13:
			sideNum = 1;
			nameSide[0] = "";
			nameVersion = "f3R27GCardFWVer";
			break;
		case 14:
			sideNum = 1;
			nameSide[0] = "";
			nameVersion = "f2R4GCardFWVer";
			break;
		default: 
			return chassisId;
		}
		
		Vector<NMSUpgradeImpl> vtPolledSlotUpgrades = new Vector<NMSUpgradeImpl>();
		boolean hasNewUpgrade = false;
		int slotId = getLocationSlotId();
		int sideId = getLocationSideId();
		for (int i = 0; i < sideNum; i++) {
			// With slot 100 every side and slot is read; otherwise only the side and slot named by
			// location are kept.
			if (i != sideId && slotId != 100) {
				continue;
			}
			// The column name is the version name plus a side name; type 3 on side 1 reads
			// "f1000EASX1CardFWVerRemoteA", and single-side types add nothing.
			String oidCardVersion = agent.getMibTemplateByName(nameVersion + nameSide[i]).oid;
			snmpTarget.setObjectID(oidCardVersion);
			// Walks the whole column, which gives one binding per card present on that side.
			SnmpVarBind[][] allBindings = snmpTarget.snmpGetAllVariableBindings();
			if (allBindings != null) {
				for (SnmpVarBind[] row : allBindings) {
					for (SnmpVarBind cell : row) {
						String oid = cell.getObjectID().toString();
						String value = cell.getVariable().toString();
						
						// The walked OID minus the column prefix leaves "rack.slot", for example
						// "1.3" giving location "1:3:0" for side 0.
						String index = oid.replace(oidCardVersion + ".", "");
						String[] elements = index.split("\\.");
						int cardRackId = Integer.parseInt(elements[0]);
						int cardSlotId = Integer.parseInt(elements[1]);
						if (cardSlotId != slotId && slotId != 100) {
							continue;
						}
						
						// Card locations have three parts, rack:slot:side, unlike the configured
						// two-part slot:side.
						String location = cardRackId + ":" + cardSlotId + ":" + i;
						NMSUpgradeImpl childUpgrade = getChildUpgrade(upgrade.agentDbId, location);
						if (childUpgrade == null) {
							hasNewUpgrade = true;
							childUpgrade = new NMSUpgradeImpl(agent.dbId);
							childUpgrade.location = location;
						}
						childUpgrade.version = value;
						// Card rows copy the chassis upgrade status because the walk returns only
						// versions.
						childUpgrade.status = upgrade.status;
						vtPolledSlotUpgrades.add(childUpgrade);
					}
				}
			} else if (snmpTarget.getErrorCode() > 0) {
				throw new Exception();
			}
		}
		
		// The list is rebuilt only when a card not seen before appears; otherwise the existing
		// rows are updated in place and keep their positions.
		if (hasNewUpgrade) {
			removeChildUpgrades(agent.dbId);
			
			synchronized (vtUpgrades) {
				// Child rows are inserted directly after their system row, keeping each agent's
				// cards grouped in vtUpgrades; nothing is added when the system row is gone or its
				// status is empty.
				int index = vtUpgrades.indexOf(upgrade);
				if (index != -1 && !upgrade.status.equals("")) {
					for (NMSUpgradeImpl slotUpgrade : vtPolledSlotUpgrades) {
						vtUpgrades.add(++index, slotUpgrade);
					}
				}
			}
		}
		
		// Runs whether or not rows were added, so a card missing from this walk loses its row.
		Vector<NMSUpgradeImpl> vtCurrentUpgrades = getChildUpgrades(agent.dbId);
		for (NMSUpgradeImpl currentUpgrade : vtCurrentUpgrades) {
			// Rows not seen in this poll are removed, so cards pulled from the chassis disappear
			// from the list.
			if (!vtPolledSlotUpgrades.contains(currentUpgrade)) {
				vtUpgrades.remove(currentUpgrade);
			}
		}
		
		return chassisId;
	}
	
	/**
	 * Same walk as getInfoFRM220 on the R4 MIB: it reads chassis id, version and both status
	 * objects, and only card types 1001 and 1002, each with one unnamed side, produce card rows.
	 */
	private int getInfoFRM220R4(SnmpTarget snmpTarget, NMSUpgradeImpl upgrade) throws Exception {
		
		NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(upgrade.agentDbId);
		
		// Chassis id is read at index .0.1 on this device family, not .0 as on FRM220.
		String oidChassisId = agent.getMibTemplateByName("chassisID").oid + ".0" + ".1";
		String oidChassisType = agent.getMibTemplateByName("chassisType").oid + ".0";
		snmpTarget.setObjectIDList(new String[] {oidChassisId, oidChassisType});
		String[] values = snmpTarget.snmpGetList();
		if (values == null) {
			throw new Exception();
		}
		int chassisId = Integer.parseInt(values[0]);
		
		// The switch and card status are read together, and type decides below which one is stored
		// on the row.
		String oidVersion = agent.getMibTemplateByName("iSoftWareVersion").oid + "." + chassisId;
		String oidSwitchStatus = agent.getMibTemplateByName("iFirmwareUpgradeStatus").oid + "." + chassisId; // Switch升级状态
		String oidCardStatus = agent.getMibTemplateByName("upgradeSts").oid + "." + chassisId; // Card升级状态
		
		snmpTarget.setObjectIDList(new String[] {oidVersion, oidSwitchStatus, oidCardStatus});
		values = snmpTarget.snmpGetList();
		if (values == null) {
			throw new Exception();
		}
		upgrade.version = values[0];
		if (type == 1999) {
			// For type 1999 the switch status is used and text from the first "(" on is dropped;
			// other types use the card status.
			upgrade.status = values[1].split("\\(")[0];
		} else {
			upgrade.status = values[2];
		}
		
		int sideNum = 1;
		String nameVersion = null;
		String[] nameSide = new String[] {"Local", "Remote", "RemoteB"};
		switch (type) {
		case 1001:
			sideNum = 1;
			nameSide[0] = "";
			nameVersion = "f12g3rFWVer";
			break;
		case 1002:
			sideNum = 1;
			nameSide[0] = "";
			nameVersion = "proFWVer";
			break;
		default: 
			return chassisId;
		}
		
		// From here on the walk, the row insertion and the removal of unseen cards work as in
		// getInfoFRM220.
		Vector<NMSUpgradeImpl> vtPolledSlotUpgrades = new Vector<NMSUpgradeImpl>();
		boolean hasNewUpgrade = false;
		int slotId = getLocationSlotId();
		int sideId = getLocationSideId();
		for (int i = 0; i < sideNum; i++) {
			if (i != sideId && slotId != 100) {
				continue;
			}
			String oidCardVersion = agent.getMibTemplateByName(nameVersion + nameSide[i]).oid;
			snmpTarget.setObjectID(oidCardVersion);
			SnmpVarBind[][] allBindings = snmpTarget.snmpGetAllVariableBindings();
			if (allBindings != null) {
				for (SnmpVarBind[] row : allBindings) {
					for (SnmpVarBind cell : row) {
						String oid = cell.getObjectID().toString();
						String value = cell.getVariable().toString();
						
						String index = oid.replace(oidCardVersion + ".", "");
						String[] elements = index.split("\\.");
						int cardRackId = Integer.parseInt(elements[0]);
						int cardSlotId = Integer.parseInt(elements[1]);
						if (cardSlotId != slotId && slotId != 100) {
							continue;
						}
						
						// Location built as rack:slot:side, with side always 0 because both R4
						// types read one side.
						String location = cardRackId + ":" + cardSlotId + ":" + i;
						NMSUpgradeImpl childUpgrade = getChildUpgrade(upgrade.agentDbId, location);
						if (childUpgrade == null) {
							hasNewUpgrade = true;
							childUpgrade = new NMSUpgradeImpl(agent.dbId);
							childUpgrade.location = location;
						}
						childUpgrade.version = value;
						childUpgrade.status = upgrade.status;
						vtPolledSlotUpgrades.add(childUpgrade);
					}
				}
			} else if (snmpTarget.getErrorCode() > 0) {
				throw new Exception();
			}
		}
		
		// New rows are inserted right after the system row, and only when it is still in the list
		// and has a non-empty status.
		if (hasNewUpgrade) {
			removeChildUpgrades(agent.dbId);
			
			synchronized (vtUpgrades) {
				int index = vtUpgrades.indexOf(upgrade);
				if (index != -1 && !upgrade.status.equals("")) {
					for (NMSUpgradeImpl slotUpgrade : vtPolledSlotUpgrades) {
						vtUpgrades.add(++index, slotUpgrade);
					}
				}
			}
		}
		
		Vector<NMSUpgradeImpl> vtCurrentUpgrades = getChildUpgrades(agent.dbId);
		for (NMSUpgradeImpl currentUpgrade : vtCurrentUpgrades) {
			if (!vtPolledSlotUpgrades.contains(currentUpgrade)) {
				vtUpgrades.remove(currentUpgrade);
			}
		}
		
		return chassisId;
	}
	
	/**
	 * Reads the scalar version and upgrade status at instance .0 and stores them on the system
	 * row; no card rows are made.
	 */
	private void getInfoIGS803(SnmpTarget snmpTarget, NMSUpgradeImpl upgrade) throws Exception {
		NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(upgrade.agentDbId);
		
		String oidVersion = agent.getMibTemplateByName("iSoftWareVersion").oid + ".0";
		String oidStatus = agent.getMibTemplateByName("iFirmwareUpgradeStatus").oid + ".0";
		snmpTarget.setObjectIDList(new String[] {oidVersion, oidStatus});
		String[] values = snmpTarget.snmpGetList();
		if (values == null) {
			throw new Exception();
		}
		// Double quotes are removed from the version, and the status keeps only the text before
		// "(", so "idle(1)" becomes "idle".
		upgrade.version = values[0].replace("\"", "");
		upgrade.status = values[1].split("\\(")[0];
	}

	/**
	 * Reads the image version and the upload status, using object names built from the agent's MIB
	 * prefix.
	 */
	private void getInfoGSW3424FM(SnmpTarget snmpTarget, NMSUpgradeImpl upgrade) throws Exception {
		NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(upgrade.agentDbId);
		String prefix = agent.getMibOidPrefix();
		
		// The version is read at instance .1 while the status is read at instance .0.
		String oidVersion = agent.getMibTemplateByName(prefix + "FirmwareStatusImageVersion").oid + ".1";
		String oidStatus = agent.getMibTemplateByName(prefix + "FirmwareStatusImageUploadStatus").oid + ".0";
		snmpTarget.setObjectIDList(new String[] {oidVersion, oidStatus});
		String[] values = snmpTarget.snmpGetList();
		if (values == null) {
			throw new Exception();
		}
		// The version is upper-cased before the quotes are removed, so "v1.2a" turns into "V1.2A"
		// and then, after the V is cut, "1.2A".
		String ver = values[0].toUpperCase().replace("\"", "");
		// Leading "V" is removed so "v1.2" is stored as "1.2".
		if (ver.startsWith("V")) {
			ver = ver.substring(1);
		}
		upgrade.version = ver;
		// As for IGS803, the status keeps only the text before the first "(".
		upgrade.status = values[1].split("\\(")[0];
	}
}
