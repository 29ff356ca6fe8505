package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSBroker_Tie;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSDiscovery;
import com.zaldatro.nms.corba.servant.NMSDiscoveryDevice;
import com.zaldatro.nms.corba.servant.NMSEventItemImpl;
import com.zaldatro.nms.corba.servant.NMSEventItemsImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSPollDevice;
import com.zaldatro.nms.corba.servant.NMSPoller;
import com.zaldatro.nms.corba.servant.NMSRole1;
import com.zaldatro.nms.corba.servant.NMSUser;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.Discovery;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.TrapReceiver;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.ArrayHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NMSBrokerImpl extends NMSBroker_Tie {

	private final List<PollingDriver> vtPollingDrivers = Collections
			.synchronizedList(new Vector<PollingDriver>());
	private final TrapReceiver trapReceiver = new TrapReceiver();

	private final Map<String, Discovery> hmDiscoveries = Collections
			.synchronizedMap(new HashMap<String, Discovery>());

	// Devices
	private void addDevice(final ClientSession client, final NMSDevice device,
			final int simulate, final int sequence) {
		// Check Inventory Quota
		final NMSDevice[] devices = ServerFrame.getDbDriver().getDevices();
		if (devices.length + simulate > ServerFrame.getLicense().getDevice())
			return; // Over Inventory Quota

		final String name = device.name;
		// Find in memory, compare with current devices
		for (int i = 0; i < simulate; i++) {
			final String deviceName = String.format("%s-%05d", name,
					Integer.valueOf(sequence + i));

			for (final NMSDevice d : devices)
				if (d.name.equalsIgnoreCase(deviceName))
					return;

			// Insert into database
			final int id = ServerFrame
					.getDbDriver()
					.addDevice(deviceName, device.type, device.ip,
							device.version, device.snmpPort, device.trapPort,
							device.readComm, device.writeComm, device.trapComm,
							device.repetition);
			if (id == -1)
				return;// Fail to add device on DB layer

			// Give the user's roles with id above 3 access to this node
			for (final NMSRole1 r : ServerFrame.getDbDriver().getUser(client.uid).roles)
				if (r.id > 3)
					ServerFrame.getDbDriver().addRoleNode(r.id, id);
		}
	}

	@Override
	public void setDevice(final String client, final NMSDevice device) {
		if (getClient(client) == null)
			return;

		synchronized (ServerFrame.getDbDriver()) {
			for (final NMSDevice d : ServerFrame.getDbDriver().getDevices()) {
				if (d.id != device.id) {
					// Find device in inventory except myself
					if (d.name.equalsIgnoreCase(device.name))
						return; // Existed device name
					if (!Version.TEST)
						if (d.ip.equals(device.ip))
							return; // Existed device ip
				}
			}

			// Try to update the device in database
			if (!ServerFrame.getDbDriver().setDevice(device.id, device.name,
					device.type, device.ip, device.version, device.snmpPort,
					device.trapPort, device.readComm, device.writeComm,
					device.trapComm, device.repetition)) {
				return;
			}
			// Update the device in memory
			final NMSAgentImpl agent = getPolledAgent(device.id);
			if (agent == null)
				return;

			if (agent.update(device.name, device.ip, device.version,
					device.snmpPort, device.trapPort, device.readComm,
					device.writeComm, device.trapComm, device.repetition)) {
				trapReceiver.reset();
			}
			final PollingDriver poller = getPollingDriver(agent);
			poller.addUrgentAgent(agent);
		}

		// Add change event
		final NMSEventItemsImpl items = new NMSEventItemsImpl(
				new NMSEventItemImpl[] { new NMSEventItemImpl(null, String
						.valueOf(device.id)) });
		addClientEvent(NMSClientEventImpl.TYPE.AGENT_EDIT, items, null);
	}

	@Override
	public void setDevices(final String client, final NMSDevice[] devices) {
		if (getClient(client) == null)
			return;

		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		synchronized (ServerFrame.getDbDriver()) {
			for (final NMSDevice device : devices) {
				// Try to update the device in database
				if (!ServerFrame.getDbDriver().setDevice(device.id,
						device.name, device.type, device.ip, device.version,
						device.snmpPort, device.trapPort, device.readComm,
						device.writeComm, device.trapComm, device.repetition)) {
					continue;
				}
				// Update the device in memory
				final NMSAgentImpl agent = getPolledAgent(device.id);
				if (agent == null)
					continue;

				if (agent.update(device.name, device.ip, device.version,
						device.snmpPort, device.trapPort, device.readComm,
						device.writeComm, device.trapComm, device.repetition)) {
					trapReceiver.reset();
				}
				final PollingDriver poller = getPollingDriver(agent);
				poller.addUrgentAgent(agent);

				lsItems.add(new NMSEventItemImpl(null, String
						.valueOf(device.id)));
			}
		}

		// Add change event
		final NMSEventItemsImpl items = new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0]));
		addClientEvent(NMSClientEventImpl.TYPE.AGENT_EDIT, items, null);
	}

	@Override
	public void deleteDevices(final String client, final int[] devices) {
		if (getClient(client) == null)
			return;// User not logged in

		synchronized (ServerFrame.getDbDriver()) {
			for (final int device : devices) {
				ServerFrame.getDbDriver().deleteDevice(device);

				final NMSAgentImpl agent = getPolledAgent(device);
				if (agent != null)
					getPollingDriver(agent).removeAgent(agent);
			}
		}

		ServerFrame.getDbDriver().dbCompression();

		// Add delete event
		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		for (final int device : devices)
			lsItems.add(new NMSEventItemImpl(null, String.valueOf(device)));
		NMSEventItemsImpl items = new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0]));
		addClientEvent(NMSClientEventImpl.TYPE.AGENT_DELETE, items, null);

		// Add inventory changed message
		final NMSMessageImpl message = new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED);
		addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
	}

	@Override
	public NMSDiscovery getDiscovery(final String client) {
		final ClientSession session = getClient(client);
		if (session == null)
			return null;

		// Find in map
		Discovery discovery = hmDiscoveries.get(session.id);
		if (discovery == null) {
			discovery = new Discovery();
			hmDiscoveries.put(session.id, discovery);
		}

		return discovery.getDiscovery();
	}

	@Override
	public void setDiscovery(final String client,
			final NMSDiscovery discoveryData) {
		final ClientSession session = getClient(client);
		if (session == null)
			return;

		// Find in map
		Discovery discovery = hmDiscoveries.get(session.id);
		if (discovery == null) {
			discovery = new Discovery();
			hmDiscoveries.put(session.id, discovery);
		}

		discovery.setDiscovery(discoveryData);
	}

	@Override
	public void addDiscoveryDevices(final String client,
			final NMSDiscoveryDevice[] devices, final int poller) {
		final ClientSession session = getClient(client);
		if (session == null)
			return;

		// Find discovery by user
		final Discovery discovery = hmDiscoveries.get(session.id);
		if (discovery == null)
			return;

		// Get port and community string from discovery
		final NMSDiscovery discoveryData = discovery.getDiscovery();

		// Create a buffer for events
		final ArrayList<NMSAgentImpl> lsAgents = new ArrayList<NMSAgentImpl>();
		synchronized (ServerFrame.getDbDriver()) {
			// Load current devices
			final NMSDevice[] dbDevices = ServerFrame.getDbDriver()
					.getDevices();

			final ArrayList<NMSDiscoveryDevice> lsDevices = new ArrayList<NMSDiscoveryDevice>(
					Arrays.asList(devices));
			// Remove existed devices from list
			for (final Iterator<NMSDiscoveryDevice> it = lsDevices.iterator(); it
					.hasNext();) {
				final NMSDiscoveryDevice device = it.next();
				for (final NMSDevice d : dbDevices) {
					if (d.ip.equals(device.ip)) // Found same ip
					{
						it.remove(); // Already in inventory
						break;
					}
				}
			}
			if (lsDevices.size() == 0)
				return;

			// Check Inventory Quota
			if (dbDevices.length + lsDevices.size() > ServerFrame.getLicense()
					.getDevice())
				return; // Over Inventory Quota

			// Find polling driver
			final PollingDriver polling = getPollingDriver(poller);
			if (polling == null)
				return;

			for (final NMSDiscoveryDevice device : lsDevices) {
				// Rule for Name
				final int type = device.type == -2 ? 0 : device.type;
				final String name = String.format("%s-%03d",
						NMSAgentImpl.getDeviceTypeName(type),
						Integer.valueOf(Integer.parseInt(device.ip
								.split("\\.")[3])));
				int index = 0;
				String candidate = null;

				while (candidate == null) {
					// Generate candidate from name and number
					candidate = (index == 0) ? name : new StringBuilder(name)
							.append("-").append(index).toString();

					// Compare with existed devices
					for (final NMSDevice d : dbDevices) {
						if (d.name.equals(candidate)) {
							candidate = null; // Set to null to increase index
							index++;
							break;
						}
					}
				}

				// Add device
				final int version = NMSAgentImpl.getSnmpVersion(type);
				final String writeComm = NMSAgentImpl.getWriteCommunity(type);
				final String trapComm = NMSAgentImpl.getTrapCommunity(type);
				final int id = ServerFrame
						.getDbDriver()
						.addDevice(candidate, type, device.ip, version,
								discoveryData.port, 162,
								discoveryData.community, writeComm, trapComm,
								10);
				if (id == -1) // Fail to add device on DB layer
					continue;

				// Give the user's roles with id above 3 access to this node
				final NMSUser user = ServerFrame.getDbDriver().getUser(
						session.uid);
				for (final NMSRole1 r : user.roles)
					if (r.id > 3)
						ServerFrame.getDbDriver().addRoleNode(r.id, id);

				// Add to polling driver
				if (!ServerFrame.getDbDriver().pollDevice(id, polling.getId()))
					continue;

				// Create agent from the database record
				final NMSAgentImpl agent = NMSAgentImpl
						.createAgent(ServerFrame.getDbDriver().getAgentById(
								String.valueOf(id)));

				polling.addAgent(agent);
				polling.addUrgentAgent(agent);
				lsAgents.add(agent);
			}
		}

		// If there's any agent send it to client
		if (lsAgents.size() == 0)
			return;// No agents created

		trapReceiver.reset();
		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		for (final NMSAgentImpl d : lsAgents)
			lsItems.add(new NMSEventItemImpl(null, String.valueOf(d.dbId)));

		addClientEvent(NMSClientEventImpl.TYPE.POLLING_ADD, new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0])), null);
	}
	
	@Override
	public NMSPollDevice[] getPollDevices(final String client) {
		final ClientSession session = getClient(client);
		if (session == null)
			return new NMSPollDevice[0];

		// Load from database
		final NMSPollDevice[] devices = ServerFrame.getDbDriver()
				.getPollDevices();
		if (devices == null)
			return new NMSPollDevice[0];
		// Load permission from user
		final String[] agentIds = ServerFrame.getDbDriver().getAgentIds(
				session.username);
		if (agentIds == null)
			return new NMSPollDevice[0]; // No permitted agents

		final ArrayList<Integer> lsAllows = new ArrayList<Integer>();
		for (final String agentId : agentIds)
			lsAllows.add(Integer.parseInt(agentId));

		final ArrayList<NMSPollDevice> lsDevices = new ArrayList<NMSPollDevice>();
		// Remove unauthorized devices
		for (final NMSPollDevice pollDevice : devices)
			if (lsAllows.contains(pollDevice.id))
				lsDevices.add(pollDevice);

		return lsDevices.toArray(new NMSPollDevice[0]);
	}

	@Override
	public void pollDevices(final String client,
			final NMSPollDevice[] pollDevices, final int pid) {
		if (getClient(client) == null)
			return;// User not logged in

		final ArrayList<Integer> lsDevices = new ArrayList<Integer>();
		for (final NMSPollDevice d : pollDevices)
			lsDevices.add(d.id);

		synchronized (ServerFrame.getDbDriver()) {
			pollDevices(pid, ArrayHelper.toIntegerArray(lsDevices));
		}
	}

	@Override
	public void unpollDevices(final String client,
			final NMSPollDevice[] pollDevices) {
		if (getClient(client) == null)
			return;// User not logged in

		final HashMap<Integer, ArrayList<Integer>> hmDevices = new HashMap<Integer, ArrayList<Integer>>();
		// Create map according poller id
		for (final NMSPollDevice d : pollDevices) {
			ArrayList<Integer> lsDevices = hmDevices.get(d.pid);
			if (lsDevices == null) {
				// Create if not found
				hmDevices.put(d.pid, lsDevices = new ArrayList<Integer>());
			}

			// Add into array
			lsDevices.add(d.id);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// Process devices for each poller
			for (final Integer poller : hmDevices.keySet())
				unpollDevices(poller.intValue(),
						ArrayHelper.toIntegerArray(hmDevices.get(poller)));
		}
	}

	private void pollDevices(final int poller, final int[] devices) {
		final PollingDriver pollingDriver = getPollingDriver(poller);
		if (pollingDriver == null)
			return; // Unknown poller

		// Check if each device is polled
		final ArrayList<NMSAgentImpl> lsDevices = new ArrayList<NMSAgentImpl>();
		for (final int device : devices) {
			NMSAgentImpl agent = getPolledAgent(device);
			if (agent == null) {
				// Not existed in driver
				if (ServerFrame.getDbDriver().pollDevice(device, poller)) {
					// Create agent from the database record
					agent = NMSAgentImpl.createAgent(ServerFrame.getDbDriver()
							.getAgentById(String.valueOf(device)));

					pollingDriver.addAgent(agent);
					pollingDriver.addUrgentAgent(agent);
					lsDevices.add(agent);
				}
			} else {
				// Find driver which agent is added to
				final PollingDriver currentDriver = getPollingDriver(agent);
				if (currentDriver == null || currentDriver.equals(pollingDriver))
					continue; // No driver or already in the target driver

				if (ServerFrame.getDbDriver().changePollDevice(device,
						currentDriver.getId(), poller)) {
					// Change db driver and remove/add agent
					currentDriver.removeAgent(agent);
					pollingDriver.addAgent(agent);
				}
			}
		}
		if (lsDevices.size() == 0)
			return;
		trapReceiver.reset();

		// Create event trigger
		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		for (final NMSAgentImpl d : lsDevices)
			lsItems.add(new NMSEventItemImpl(null, String.valueOf(d.dbId)));

		addClientEvent(NMSClientEventImpl.TYPE.POLLING_ADD, new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0])), null);
	}

	private void unpollDevices(final int poller, final int[] devices) {
		final ArrayList<NMSAgentImpl> lsDevices = new ArrayList<NMSAgentImpl>();
		for (final int device : devices) {
			if (ServerFrame.getDbDriver().unPollDevice(device, poller)) {
				// Turn off inventory table
				ServerFrame.getDbDriver().setInventoryOff(device);
				// Find polled agent
				final NMSAgentImpl agent = getPolledAgent(device);
				// Find polling driver
				final PollingDriver pollingDriver = getPollingDriver(poller);
				// Remove agent from driver
				if (agent == null || pollingDriver == null)
					continue;
				pollingDriver.removeAgent(agent);
				lsDevices.add(agent);
			}
		}

		if (lsDevices.size() == 0)
			return;
		trapReceiver.reset();

		// Create event trigger
		final ArrayList<NMSEventItemImpl> lsItems = new ArrayList<NMSEventItemImpl>();
		for (final NMSAgentImpl d : lsDevices)
			lsItems.add(new NMSEventItemImpl(null, String.valueOf(d.dbId)));

		addClientEvent(NMSClientEventImpl.TYPE.POLLING_REMOVE, new NMSEventItemsImpl(
				lsItems.toArray(new NMSEventItemImpl[0])), null);
		// Trigger legacy message
		addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, new NMSMessageImpl(
				NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED), null);
	}

	@Override
	public NMSPoller[] getPollers(final String client) {
		if (getClient(client) == null)
			return null;
		// Load and return
		return ServerFrame.getDbDriver().getPollers();
	}

	@Override
	public NMSPoller getPoller(final String client, final int pid) {
		if (getClient(client) == null)
			return null;
		// Load from database
		return ServerFrame.getDbDriver().getPoller(pid);
	}

	@Override
	public void addPoller(final String client, final NMSPoller poller) {
		if (getClient(client) == null)
			return;

		int id = 0;
		synchronized (ServerFrame.getDbDriver()) {
			// Compare with current pollers
			for (final NMSPoller p : ServerFrame.getDbDriver().getPollers())
				if (p.name.equalsIgnoreCase(poller.name))
					return;

			// Insert to database
			id = ServerFrame.getDbDriver().addPoller(poller.name,
					poller.interval, poller.timeout, poller.thread);

			if (id == -1)
				return;
		}
		// Insert to memory
		if (getPollingDriver(id) == null)
			vtPollingDrivers.add(new PollingDriver(id, poller.interval,
					poller.timeout, poller.thread));
	}

}
