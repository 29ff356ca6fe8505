/*
 * Holds the server-wide time settings (mode, time zone, NTP address), loaded from system
 * properties, and keeps a cached list of devices whose own time mode equals the global mode.
 * getConfig and getDevice show users only the agents they may see. setConfig saves the settings
 * and each agent's mode, rebuilds the cached list and refills any running worker's queue. Two
 * background threads work through a copy of that list, one pushing time settings over SNMP and
 * storing a status per device, the other reading each device clock. Each thread is started on
 * demand, at most one of each at a time, and clears its own field when it finishes.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3208M2;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSTimeConfig;
import com.zaldatro.nms.corba.servant.NMSTimeConfigImpl;
import com.zaldatro.nms.corba.servant.NMSTimeDevice;
import com.zaldatro.nms.corba.servant.NMSTimeDeviceImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.snmp.SnmpHelper;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.TaskThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class TimeConfig {
	/**
	 * Outcome of pushing time to one device; getStatusName turns it into localized text stored in
	 * the device entry.
	 */
	public enum Status {
		COMPLETED, DISCONNECTED, FAILED, UNKNOWN, UNSUPPORTED
	}

	private int mode;
	private int timezone;
	private String ntp;
	private ThreadSetTime threadSet;
	private ThreadRefreshTime threadRefresh;
	/**
	 * Shared by callers and both workers; getDevice and setDevice still lock it explicitly, since
	 * iterating a synchronized list is not locked on its own.
	 */
	private final List<NMSTimeDeviceImpl> lsTimeDevices = Collections
			.synchronizedList(new ArrayList<NMSTimeDeviceImpl>());

	public TimeConfig() {
		Properties sysProperty = ServerFrame.getDbDriver().getSysProperty();
		// Integer.parseInt throws NumberFormatException on a missing or non-numeric value, so
		// timeMode and timeZone must be stored as numbers or construction fails.
		mode = Integer.parseInt(sysProperty.getProperty("timeMode"));
		timezone = Integer.parseInt(sysProperty.getProperty("timeZone"));
		ntp = sysProperty.getProperty("timeNtpAddress");
		// Runs after mode is loaded, because setDevice filters agents against it.
		setDevice();
	}

	/**
	 * Clearing the fields lets a later setTime or getDevice call start fresh threads.
	 */
	public synchronized void stop() {
		if (threadSet != null) {
			threadSet.interrupt();
			threadSet = null;
		}
		if (threadRefresh != null) {
			threadRefresh.interrupt();
			threadRefresh = null;
		}
		lsTimeDevices.clear();
	}

	public String getStatusName(Status status) {
		switch (status) {
		case COMPLETED:
			return Language.Completed1;
		case DISCONNECTED:
			return Language.Disconnected;
		case FAILED:
			return Language.Failed;
		case UNKNOWN:
			return Language.Unknown;
		case UNSUPPORTED:
			return Language.Unsupported;
		default:
			return Language.Unknown;
		}
	}

	/**
	 * Lists every polled agent the user may see and splits their ids by the agent's own mode: 1
	 * goes to ntpDevices, 2 to emsDevices, and any other value appears only in devices. Allowed
	 * ids are strings, so dbId 17 is matched as "17".
	 */
	public NMSTimeConfig getConfig(String username) {
		List<String> lsAllow = Arrays.asList(ServerFrame.getDbDriver().getAgentIds(username));
		ArrayList<NMSTimeDeviceImpl> lsDevices = new ArrayList<NMSTimeDeviceImpl>();
		ArrayList<Integer> lsNtp = new ArrayList<Integer>();
		ArrayList<Integer> lsEms = new ArrayList<Integer>();
		NMSAgentImpl[] agents = ServerFrame.getBroker().getPolledAgents();
		for (NMSAgentImpl agent : agents) {
			if (!lsAllow.contains((new StringBuilder(String.valueOf(agent.dbId))).toString()))
				continue;
			lsDevices.add(new NMSTimeDeviceImpl(agent.dbId, agent.name, agent.ipAddress, NMSAgentImpl.getDeviceTypeName(agent.deviceType)));
			if (agent.getTimeMode() == 1)
				lsNtp.add(Integer.valueOf(agent.dbId));
			else if (agent.getTimeMode() == 2)
				lsEms.add(Integer.valueOf(agent.dbId));
		}
		NMSTimeConfigImpl config = new NMSTimeConfigImpl();
		config.mode = mode;
		config.ntp = ntp;
		config.timezone = timezone;
		config.devices = lsDevices.toArray(new NMSTimeDeviceImpl[0]);
		config.ntpDevices = ArrayHelper.toIntegerArray(lsNtp);
		config.emsDevices = ArrayHelper.toIntegerArray(lsEms);
		return config;
	}

	/**
	 * Order matters: settings are saved first, then each agent's mode, then the cached list is
	 * rebuilt from those modes, and only then are the workers' queues refilled.
	 */
	public synchronized void setConfig(NMSTimeConfig config) {
		mode = config.mode;
		ntp = config.ntp;
		timezone = config.timezone;

		Properties props = new Properties();
		props.setProperty("timeMode", (new StringBuilder(String.valueOf(mode))).toString());
		props.setProperty("timeNtpAddress", ntp);
		props.setProperty("timeZone", (new StringBuilder(String.valueOf(timezone))).toString());
		ServerFrame.getDbDriver().updateSysProperty(props);

		List<Integer> lsNtp = ArrayHelper.toIntegerList(config.ntpDevices);
		List<Integer> lsEms = ArrayHelper.toIntegerList(config.emsDevices);
		NMSAgentImpl[] agents = ServerFrame.getBroker().getPolledAgents();
		for (NMSAgentImpl agent : agents) {
			// time mode per agent: 0 = none, 1 = NTP, 2 = EMS
			int mode = 0;
			if (lsNtp.contains(agent.dbId))
				mode = 1;
			else if (lsEms.contains(agent.dbId))
				mode = 2;
			agent.setTimeMode(mode);
			ServerFrame.getDbDriver().editAgentTimeMode(agent.dbId, mode);
		}

		// Must follow the loop, since setDevice compares each agent's just-updated mode with the
		// new global mode.
		setDevice();
		// A running pass restarts over the rebuilt list instead of finishing the old one.
		if (threadRefresh != null)
			threadRefresh.reset();
		if (threadSet != null)
			threadSet.reset();
	}

	/**
	 * At most one push pass runs at a time, and a call made during a pass is ignored.
	 */
	public synchronized void setTime() {
		if (threadSet != null)
			return;
		threadSet = new ThreadSetTime();
		threadSet.start();
	}

	/**
	 * Returns the cached entries themselves, so the status and time that the workers write show up
	 * in later calls. If no refresh pass is running, one is started, and its readings appear on
	 * the next call.
	 */
	public NMSTimeDevice[] getDevice(String username) {
		List<String> lsIds = Arrays.asList(ServerFrame.getDbDriver().getAgentIds(username));
		ArrayList<NMSTimeDevice> ls = new ArrayList<NMSTimeDevice>();
		synchronized (lsTimeDevices) {
			for (NMSTimeDeviceImpl device : lsTimeDevices) {
				if (!lsIds.contains((new StringBuilder(String.valueOf(device.id))).toString()))
					continue;
				ls.add(device);
			}
		}
		if (threadRefresh == null) {
			threadRefresh = new ThreadRefreshTime();
			threadRefresh.start();
		}
		return ls.toArray(new NMSTimeDevice[0]);
	}

	/**
	 * The TreeSet orders agents by NMSAgentImpl.Comparator and drops any the comparator ranks as
	 * equal. New entries are built on each run, so earlier status and time values are lost.
	 */
	private void setDevice() {
		// keep only the agents whose time mode matches the configured one
		TreeSet<NMSAgentImpl> tsDevices = new TreeSet<NMSAgentImpl>(new NMSAgentImpl.Comparator());
		NMSAgentImpl[] agents = ServerFrame.getBroker().getPolledAgents();
		for (NMSAgentImpl agent : agents) {
			if (agent.getTimeMode() == mode) {
				tsDevices.add(agent);
			}
		}
		synchronized (lsTimeDevices) {
			lsTimeDevices.clear();
			for (NMSAgentImpl agent : tsDevices) {
				lsTimeDevices.add(new NMSTimeDeviceImpl(agent.dbId, agent.name, agent.ipAddress, NMSAgentImpl.getDeviceTypeName(agent.deviceType)));
			}
		}
	}

	private class ThreadSetTime extends TaskThread {
		private final ArrayList<NMSTimeDeviceImpl> lsDevices = new ArrayList<NMSTimeDeviceImpl>();

		public void run() {
			setName(getClass().getSimpleName());
			try {
				// Copies the list to work on, and blanks every status so devices not yet handled
				// can be told apart from finished ones.
				lsDevices.addAll(lsTimeDevices);
				for (NMSTimeDeviceImpl device : lsDevices)
					device.status = "";

				while (enabled) {
					NMSTimeDeviceImpl device = null;
					// Locked because reset may refill this queue from another thread while the
					// pass runs.
					synchronized (lsDevices) {
						if (lsDevices.size() == 0)
							break;
						device = lsDevices.remove(0);
					}
					NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(device.id);
					// An agent no longer polled is skipped and its status stays blank.
					if (agent == null)
						continue;
					Status status = setTime(agent);
					device.status = getStatusName(status);
					Debug.print(true, String.format("Set time. %s:%s status:%s", agent.name, agent.ipAddress, status.name()));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing the field allows the next setTime call to start a new pass.
			threadSet = null;
		}

		private void reset() {
			synchronized (lsDevices) {
				lsDevices.clear();
				lsDevices.addAll(TimeConfig.this.lsTimeDevices);
			}
		}

		/**
		 * Checks run in order: no polling driver gives FAILED, a mode the agent does not support
		 * gives UNSUPPORTED before any network probe, a failed connection check gives
		 * DISCONNECTED, and only then is the mode-specific setter called.
		 */
		private Status setTime(NMSAgentImpl agent) {
			PollingDriver driver = ServerFrame.getBroker().getPollingDriver(agent);
			if (driver == null)
				return Status.FAILED;
			SnmpHelper snmp = new SnmpHelper(agent.ipAddress, agent.snmpPort, agent.snmp - 1, agent.readCommunity, agent.writeCommunity, driver.getTimeout());
			if ((agent.getTimeMode() == 1 && !agent.isFunctionTimeNtp()) || (agent.getTimeMode() == 2 && !agent.isFunctionTimeEms()))
				return Status.UNSUPPORTED;
			if (!snmp.checkConnection())
				return Status.DISCONNECTED;
			switch (agent.getTimeMode()) {
			case 1:
				return setTimeNtp(snmp, agent);
			case 2:
				return setTimeEms(snmp, agent);
			default:
				return Status.UNKNOWN;
			}

		}

		/**
		 * Chooses the agent subclass by deviceType and casts to it; 86 and 87 share one handler,
		 * and types not listed give FAILED.
		 */
		private Status setTimeNtp(SnmpHelper snmp, NMSAgentImpl agent) {
			switch (agent.deviceType) {
			case 86:
			case 87:
				return ((EmsAgent_GSW3208M2) agent).setTimeNtp(snmp, timezone, ntp);
			case 40:
				return ((EmsAgent_FRM220) agent).setTimeNtp(snmp, timezone, ntp);
			case 100:
				return ((EmsAgent_MSW4428X) agent).setTimeNtp(snmp, timezone, ntp);
			case 83:
				return ((EmsAgent_FRM220R4) agent).setTimeNtp(snmp, timezone, ntp);
			case 101:
				return ((EmsAgent_IWA_AR114) agent).setTimeNtp(snmp, timezone, ntp);
			default:
				return Status.FAILED;
			}
		}

		/**
		 * Fewer device types handle EMS mode; the EmsAgent_IWA_AR114 setter takes only the time
		 * zone, not the NTP address.
		 */
		private Status setTimeEms(SnmpHelper snmp, NMSAgentImpl agent) {
			switch (agent.deviceType) {
			case 40:
				return ((EmsAgent_FRM220) agent).setTimeEms(snmp, timezone, ntp);
			case 83:
				return ((EmsAgent_FRM220R4) agent).setTimeEms(snmp, timezone, ntp);
			case 101:
				return ((EmsAgent_IWA_AR114) agent).setTimeEms(snmp, timezone);
			default:
				return Status.FAILED;
			}
		}
	}

	/**
	 * Reads each cached device's clock once per pass and stores the reading in the shared entry.
	 */
	private class ThreadRefreshTime extends TaskThread {
		private final ArrayList<NMSTimeDeviceImpl> lsDevices = new ArrayList<NMSTimeDeviceImpl>();

		public void run() {
			setName(getClass().getSimpleName());
			try {
				lsDevices.addAll(lsTimeDevices);

				while (enabled) {
					NMSTimeDeviceImpl device = null;
					synchronized (lsDevices) {
						if (lsDevices.size() == 0)
							break;
						device = lsDevices.remove(0);
					}
					NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(device.id);
					if (agent == null)
						continue;
					String time = getTime(agent);
					// Shows "---" when no driver exists, the type is unhandled or the read returns
					// null.
					device.time = time == null ? "---" : time;
					Debug.print(false, String.format("Get time. %s:%s time:%s", agent.name, agent.ipAddress, time));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing the field lets the next getDevice call start another pass.
			threadRefresh = null;
		}

		private void reset() {
			synchronized (lsDevices) {
				lsDevices.clear();
				lsDevices.addAll(TimeConfig.this.lsTimeDevices);
			}
		}

		/**
		 * Returns null when there is no polling driver or deviceType is not among the listed
		 * cases.
		 */
		private String getTime(NMSAgentImpl agent) {
			PollingDriver driver = ServerFrame.getBroker().getPollingDriver(agent);
			if (driver == null)
				return null;
			SnmpHelper snmp = new SnmpHelper(agent.ipAddress, agent.snmpPort, agent.snmp - 1, agent.readCommunity, agent.writeCommunity, driver.getTimeout());
			switch (agent.deviceType) {
			case 40:
				return ((EmsAgent_FRM220) agent).getTime(snmp);
			case 101:
				return ((EmsAgent_IWA_AR114) agent).getTime(snmp);
			case 100:
				return ((EmsAgent_MSW4428X) agent).getTime(snmp);
			case 83:
				return ((EmsAgent_FRM220R4) agent).getTime(snmp);
			case 86:
			case 87:
				return ((EmsAgent_GSW3208M2) agent).getTime(snmp);
			}
			
			return null;
		}
	}

}
