/*
 * Holds one parameter backup or restore job and runs it on a background thread. setConfig stores
 * the credentials, mode and targets, rebuilds the device list from polled agents, then either
 * starts the worker or makes the running one reload its queue. The worker takes devices one at a
 * time and picks a Parameter implementation by agent device type. It writes each outcome into the
 * shared NMSParameterDeviceImpl entries that getDevices returns to clients. A type of 1 runs
 * backups and 2 runs restores.
 */
package com.zaldatro.nms.server.parameter;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSParameterConfig;
import com.zaldatro.nms.corba.servant.NMSParameterDevice;
import com.zaldatro.nms.corba.servant.NMSParameterDeviceImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.TimeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParameterConfig
{
	private String user;

	private String username;
	private String password;
	private int type;
	private String target1;
	private String target2;
	private byte[] file;

	/**
	 * Shared by setConfig, the worker and getDevices. The synchronized wrapper covers single
	 * calls, and iteration locks the list explicitly.
	 */
	private final List<NMSParameterDeviceImpl> lsDevices = Collections
			.synchronizedList(new ArrayList<>());
	private ThreadParameter thread;

	public ParameterConfig()
	{
	}

	/**
	 * Calls exit on the worker and drops the reference, then empties the list so getDevices
	 * returns nothing.
	 */
	public void stop()
	{
		if (thread != null)
		{
			thread.exit();
			thread = null;
		}
		lsDevices.clear();
	}

	public synchronized void setConfig(String user, NMSParameterConfig config)
	{
		this.user = user;

		username = config.username;
		password = config.password;
		type = config.type;
		target1 = config.target1;
		target2 = config.target2;
		file = config.file;

		lsDevices.clear();
		// Device ids with no polled agent are skipped, so the list can be shorter than
		// config.devices.
		for (int device : config.devices)
		{
			NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(device);
			if (agent != null)
			{
				String type = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
				// A type of 1 labels every entry Backup, and any other value labels it Restore.
				String mode = (this.type == 1 ? Language.Backup : Language.Restore);
				lsDevices.add(new NMSParameterDeviceImpl(agent.dbId, agent.name, agent.ipAddress,
						type, mode));
			}
		}

		// The first call starts the worker. Later calls, while it still runs, refill its queue
		// through reset instead of starting a second thread.
		if (thread == null)
		{
			thread = new ThreadParameter();
			thread.start();
		}
		else
		{
			thread.reset();
		}
	}

	public NMSParameterDevice[] getDevices(String user)
	{
		// Only the configuring user, and only for backups, receives copies that carry the
		// collected files. Everyone else gets the entries without any file hand-over.
		if (type == 1 && user.equals(this.user))
		{
			ArrayList<NMSParameterDeviceImpl> ls = new ArrayList<>();
			synchronized (lsDevices)
			{
				for (NMSParameterDeviceImpl device : lsDevices)
				{
					// a finished backup file is handed over only once
					NMSParameterDeviceImpl d = (NMSParameterDeviceImpl) device.clone();
					// A non-empty status marks a finished device. Its tmp bytes move into the
					// copy's file and are cleared on the live entry, so a later call returns the
					// entry without them.
					if (!d.status.isEmpty() && d.tmp != null)
					{
						d.file = d.tmp;
						device.tmp = null;
					}
					ls.add(d);
				}
			}
			return ls.toArray(new NMSParameterDevice[0]);
		}
		return lsDevices.toArray(new NMSParameterDevice[0]);
	}

	/**
	 * Worker that drains its own queue copied from lsDevices. It stops when the queue is empty or
	 * enabled is false.
	 */
	private class ThreadParameter extends TaskThread
	{
		private final ArrayList<NMSParameterDeviceImpl> devices = new ArrayList<>();

		@Override
		public void run()
		{
			setName(getClass().getSimpleName());

			devices.addAll(lsDevices);
			try
			{
				while (enabled)
				{
					NMSParameterDeviceImpl device = null;
					int mode = 0;
					// Locking the queue pairs with reset, so a reset cannot slip between the empty
					// check and the removal.
					synchronized (devices)
					{
						if (devices.size() == 0)
						{
							break;
						}

						device = devices.remove(0);
						// The mode is read per device, so a configuration change takes effect from
						// the next device.
						mode = type;
					}

					NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(device.id);
					if (agent == null)
					{
						// A device whose agent is no longer polled is also dropped from the shared
						// list, so clients stop seeing it.
						lsDevices.remove(device);
						continue;
					}

					doParameter(mode, device, agent);

					if (mode == 1)
					{
						Debug.print(false,
								String.format("Backup parameter. %s:%s status:%s", device.name,
										device.address, device.status));
					}
					else if (mode == 2)
					{
						Debug.print(false,
								String.format("Restore parameter. %s:%s status:%s", device.name,
										device.address, device.status));
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Clearing the reference lets the next setConfig start a fresh worker.
			thread = null;
		}

		/**
		 * Replaces the pending queue with the current device list, so devices already processed
		 * run again under the new configuration.
		 */
		private void reset()
		{
			synchronized (devices)
			{
				devices.clear();
				devices.addAll(lsDevices);
			}
		}
	}

	private void doParameter(int mode, NMSParameterDeviceImpl device, NMSAgentImpl agent)
	{
		Parameter param = getParameter(agent.deviceType, device);
		if (param == null)
		{
			return;
		}

		// Only backups record a target name. Restores store an empty target.
		String target = (mode == 1 ? param.getBackupTarget() : null);
		boolean success = false;
		String message = null;
		// Checks run in order: agent link, then HTTP login, then the transfer. The first failure
		// supplies the message.
		if (!agent.isConnected())
		{
			message = "Disconnected";
		}
		else if (!param.checkConnection())
		{
			message = param.getMessage();
		}
		else
		{
			if (mode == 1)
			{
				success = param.backup();
			}
			else if (mode == 2)
			{
				success = param.restore();
			}
			message = param.getMessage();
		}
		device.target = (target == null ? "" : target);
		device.time = TimeHelper.getCurrentTime();
		// status is written on every completed attempt, and getDevices relies on it to spot
		// finished entries. An unhandled device type returns early and leaves status unchanged.
		device.status = (success ? Language.Completed1 : Language.Failed);
		device.message = (message == null ? "" : message);
	}

	private Parameter getParameter(int type, NMSParameterDeviceImpl device)
	{
		// Maps agent device types to implementations. Unlisted types yield null, and doParameter
		// then skips the device.
		switch (type)
		{
			case 40:
				return new Parameter_FRM220(device, username, password, target1, target2, file);
			case 41:
				return new Parameter_FRM220A(device, username, password, target1, target2, file);
			case 42:
				return new Parameter_1000EASX(device, username, password, target1, target2, file);
			case 72:
				return new Parameter_IGS803(device, username, password, target1, target2, file);
			case 100:
				return new Parameter_MSW4428X(device, username, password, target1, target2, file);
			case 101:
				return new Parameter_IWA_AR114(device, username, password, target1, target2, file);
			case 103:
				return new Parameter_FRM220A_N(device, username, password, target1, target2, file);
			default:
				return null;
		}
	}
}
