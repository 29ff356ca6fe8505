package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmHistory;
import com.zaldatro.nms.corba.servant.NMSAlarmHistoryImpl;
import com.zaldatro.nms.corba.servant.NMSBroker_Tie;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSImage;
import com.zaldatro.nms.corba.servant.NMSImageImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.corba.servant.NMSParameterConfig;
import com.zaldatro.nms.corba.servant.NMSParameterDevice;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSRole1;
import com.zaldatro.nms.corba.servant.NMSTimeConfig;
import com.zaldatro.nms.corba.servant.NMSTimeConfigImpl;
import com.zaldatro.nms.corba.servant.NMSTimeDevice;
import com.zaldatro.nms.corba.servant.NMSTopology;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceLink;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipLink;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTopologyLocationImpl;
import com.zaldatro.nms.corba.servant.NMSTrapHistory;
import com.zaldatro.nms.corba.servant.NMSTrapHistoryImpl;
import com.zaldatro.nms.corba.servant.NMSWebRequest;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.HttpManager;
import com.zaldatro.nms.server.OIDMonitor;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.server.parameter.ParameterConfig;
import com.zaldatro.nms.server.performance.PmPoller;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.Encoder;
import java.util.ArrayList;

public class NMSBrokerImpl extends NMSBroker_Tie {

	private PmPoller pmPoller;
	
	private OIDMonitor oidMonitor = null;
	
	private TimeConfig timeConfig;

	private ParameterConfig paramConfig;

	@Override
	public boolean deleteOIDMonitoredList(String clientId, int dbId, int profileId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
	
		if (!ServerFrame.getDbDriver().deleteOIDMonitoredList(dbId)) {
			return false;
		}

		resetOIDMonitor();
		NMSOIDMonitoredEventImpl event = new NMSOIDMonitoredEventImpl();
		event.profileId = profileId;
		NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_OIDMonitored_DELETED, new NMSOIDMonitoredEventImpl[] { event });
		message.announcer = "";
		addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		return true;
	}

	public void resetOIDMonitor() {
		if(oidMonitor != null) {
			oidMonitor.resetMonitor();
		}
	}

	@Override
	public NMSAlarmHistory getAlarmHistory(String client, int device, int rack,
			int slot, int side, int severity, int ack,
			int period, int count) {
		if (getClient(client) == null) {
			return new NMSAlarmHistoryImpl();
		}
		return ServerFrame.getDbDriver().getAlarmHistory(device, rack, slot, side,
				severity, ack, period, count);
	}

	@Override
	public NMSTrapHistory getTrapHistory(String client, int device, int ack, int period, int count) {
		if (getClient(client) == null) {
			return new NMSTrapHistoryImpl();
		}
		return ServerFrame.getDbDriver().getTrapHistory(device, ack, period, count);
	}

	@Override
	public NMSPmPeriod getPmPeriod(int device, int rack, int slot, int side, int model, int parameter, int index, int period, int count) {
		return pmPoller.getPmPeriod(device, rack, slot, side, model, parameter, index, period, count);
	}

	@Override
	public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period) {
		return pmPoller.getDevicePmPeriod(agentDbId, period);
	}

	@Override
	public int getPmModel(int device, int rack, int slot, int side) {
		return pmPoller.getPmModel(device, rack, slot, side);
	}

	@Override
	public NMSPmConfig getPmConfig() {
		return pmPoller.getPmConfig();
	}

	@Override
	public boolean setPmConfig(NMSPmConfig config, String username) {
		boolean isSucess = pmPoller.setPmConfig(config, username);
		if(isSucess ){
			int actionId = Language.ClientActCodePMSetting.id;
			String actionContent = "" ;
			actionContent =Language.ClientActContentCodeIntervalMinutes.id+":"+config.interval ;
			addUserActionLog(username, actionId, actionContent);
		}
		
		return false;
	}

	@Override
	public NMSTimeConfig getTimeConfig(String id) {
		ClientSession client = getClient(id);
		if (client == null) {
			return new NMSTimeConfigImpl();
		}
		return timeConfig.getConfig(client.username);
	}

	@Override
	public void setTimeConfig(NMSTimeConfig config) {
		timeConfig.setConfig(config);
	}

	@Override
	public void setTime() {
		timeConfig.setTime();
	}

	@Override
	public NMSTimeDevice[] getTimeDevice(String id) {
		ClientSession client = getClient(id);
		if (client == null) {
			return (new NMSTimeDevice[] {});
		}
		return timeConfig.getDevice(client.username);
	}

	@Override
	public void setParameterConfig(String client, NMSParameterConfig config) {
		ClientSession client1 = getClient(client);
		if (client1 == null) {
			return;
		}
		config.username = Encoder.getDecryption(config.username);
		config.password = Encoder.getDecryption(config.password);
		paramConfig.setConfig(client, config);
	}

	@Override
	public NMSParameterDevice[] getParameterDevices(String client) {
		ClientSession client1 = getClient(client);
		if (client1 == null) {
			return new NMSParameterDevice[] {};
		}
		return paramConfig.getDevices(client);
	}

	@Override
	public void webRequest(String clientId, NMSWebRequest req, int jobType) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return;
		}

		HttpManager httpManager = new HttpManager(client, req);
		httpManager.doAction(jobType);
	}

	@Override
	public NMSTopology getTopology(String clientId, int treeId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return null;
		}
		NMSTopologyImpl topology = ServerFrame.getDbDriver().getTopology(treeId);
		for (NMSTopologyDeviceLink link: topology.deviceLinks) {
			NMSAgentImpl agent1 = getPolledAgent(link.nodeId1);
			NMSAgentImpl agent2 = getPolledAgent(link.nodeId2);
			if (agent1 != null) {
				link.status1 = agent1.getInterfaceStatus(link.interface1);
			}
			if (agent2 != null) {
				link.status2 = agent2.getInterfaceStatus(link.interface2);
			}
		}
		for (NMSTopologyEquipLink link: topology.equipLinks) {
			NMSAgentImpl agent1 = getPolledAgent(link.nodeId1);
			if (agent1 != null) {
				link.status1 = agent1.getInterfaceStatus(link.interface1);
			}
		}

		return topology;
	}

	@Override
	public boolean editTopology(String clientId, NMSTopology topology) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		setConfig("topologyName", topology.isName ? "1" : "0");
		setConfig("topologyLock", topology.isLock ? "1" : "0");
		setConfig("topologyDiscoverLink", topology.isLink ? "1" : "0");
		
		int actionId = Language.ClientActCodeTopoMapSetting.id;
		String chStatus = topology.isName ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
		String lockStatus = topology.isLock ? Boolean.TRUE.toString() : Boolean.FALSE.toString();
		String actionContent =chStatus +","+lockStatus ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_CHANGED, null, client);
		return true;
	}

	@Override
	public NMSTopologyLocation getTopologyLocation(String clientId, int treeId, int nodeId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return new NMSTopologyLocationImpl();
		}

		NMSTopologyLocation obj = ServerFrame.getDbDriver().getTopologyLocation(treeId, nodeId);
		if (obj == null) {
			obj = new NMSTopologyLocationImpl();
		}
		return obj;
	}

	@Override
	public boolean editTopologyLocation(String clientId, NMSTopologyLocation location) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().editTopologyLocation(location)) {
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_LOCATION_CHANGED, null, client);
		return true;
	}

	@Override
	public boolean editTopologyDevice(String clientId, NMSTopologyDevice device) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().editTopologyDevice(device)) {
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICE_CHANGED, null, client);
		return true;
	}

	@Override
	public boolean addTopologyEquip(String clientId, int treeId, String name, int nodeId, int locationX, int locationY) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().addTopologyEquip(treeId, nodeId, name, locationX, locationY, client.username)) {
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_ADDED, null, client);
		return true;
	}

	@Override
	public boolean editTopologyEquip(String clientId, NMSTopologyEquip equip) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().editTopologyEquip(equip)) {
			return false;
		}
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_CHANGED, null, client);
		return true;
	}

	@Override
	public boolean deleteTopologyEquip(String clientId, int treeId, int nodeId, String name) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}

		if (!ServerFrame.getDbDriver().deleteTopologyEquip(treeId, nodeId, name)) {
			return false;
		}

		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPMENT_DELETED, null, client);
		return true;
	}

	@Override
	public boolean addTopologyDeviceLink(String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String interface2) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
	
		if (!ServerFrame.getDbDriver().addTopologyDeviceLink(treeId, nodeId1, interface1, nodeId2, interface2)) {
			return false;
		}
		int actionId  =Language.ClientActCodeTopoAddDvcLink.id ;
		String actionContent = Language.ClientActContentCodeTopoDvcLink.id+":["+treeId+" "+nodeId1+" "+interface1+" "+nodeId2+" "+interface2+"]" ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_ADDED, null, client);
		return true;
	}

	@Override
	public boolean deleteTopologyDeviceLink(String clientId, int treeId, int nodeId1, String interface1) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteTopologyDeviceLink(treeId, nodeId1, interface1)) {
			return false;
		}
		
		int actionId = Language.ClientActCodeTopoDelDvcLink.id ;
		String actionContent = Language.ClientActContentCodeTopoDvcLink.id+":["+treeId+" "+nodeId1+" "+interface1+ "]" ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED, null, client);

		NMSAgentImpl agent = getPolledAgent(nodeId1);
		if (agent == null) {
			return true;
		}

		NMSAgentImpl.DeviceInterface intf = agent.getInterface(interface1);
		if (intf == null) {
			return true;
		}

		intf.resetRemote();
		return true;
	}

	@Override
	public boolean addTopologyEquipLink(String clientId, int treeId, int nodeId1, String interface1, int nodeId2, String equipName) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().addTopologyEquipLink(treeId, nodeId1, interface1, nodeId2, equipName)) {
			return false;
		}
		int actionId = Language.ClientActCodeTopoAddEqpLink.id ;
		String actionContent = Language.ClientActContentCodeTopoEqpLink.id+":["+treeId+" "+nodeId1+" "+interface1+" "+nodeId2+" "+equipName+"]" ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_ADDED, null, client);
		return true;
	}

	@Override
	public boolean deleteTopologyEquipLink(String clientId, int treeId, int nodeId1, String interface1) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		if (!ServerFrame.getDbDriver().deleteTopologyEquipLink(treeId, nodeId1, interface1)) {
			return false;
		}
	
		int actionId  =Language.ClientActCodeTopoDelEqpLink.id ;
		String actionContent = Language.ClientActContentCodeTopoEqpLink.id+":["+treeId+" "+nodeId1+" "+interface1+"]" ;
		
		addUserActionLog(client.username, actionId, actionContent);
		addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED, null, client);
		return true;
	}

	@Override
	public NMSImage getImage(String clientId, String name) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return new NMSImageImpl();
		}
		NMSImageImpl image = ServerFrame.getDbDriver().getImage(name);
		if (image == null) {
			return new NMSImageImpl();
		}
		return image;
	}

	@Override
	public NMSImage[] getImageInfos(String clientId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return new NMSImage[] {};
		}
		return ServerFrame.getDbDriver().getImageInfos();
	}

	@Override
	public boolean addImage(String clientId, String name, int size, byte data[]) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		
		if(size != data.length){// reject data whose length does not match the declared size
			return false;
		}
		
		int actionId = Language.ClientActCodeTopoAddImg.id;
		addUserActionLog(client.username, actionId, name);
		return ServerFrame.getDbDriver().addImage(name, size, data);
	}

	@Override
	public boolean deleteImage(String clientId, String name) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return false;
		}
		int actionId = Language.ClientActCodeTopoDelImg.id;
		addUserActionLog(client.username, actionId, name);
		return ServerFrame.getDbDriver().deleteImage(name);
	}

	@Override
	public boolean addUserActionLog(String username, int actionId, String content)
	{
		return ServerFrame.getDbDriver().addUserActionLog(username, actionId, content);
	}

	@Override
	public NMSDevice1[] getDeviceList(String client) {
		if (getClient(client) == null) {
			return new NMSDevice1[] {};
		}
		NMSDevice1 arrDevices[] = ServerFrame.getDbDriver().getDeviceList();
		if (arrDevices == null) {
			arrDevices = new NMSDevice1[] {};
		}
		return arrDevices;
	}

	@Override
	public NMSDevice[] getDevices(String client) {
		ClientSession client1 = getClient(client);
		if (client1 == null) {
			return new NMSDevice[] {};
		}
		NMSDevice[] devices = ServerFrame.getDbDriver().getDevices();
		if (devices == null) {
			return new NMSDevice[] {};
		}
		String[] arrDeviceId = ServerFrame.getDbDriver().getAgentIds(client1.username);
		if(arrDeviceId == null) {
			return new NMSDevice[] {};
		}
		ArrayList<Integer> lsDeviceId = new ArrayList<Integer>();
		for (String id:arrDeviceId) {
			lsDeviceId.add(Integer.parseInt(id));
		}
		ArrayList<NMSDevice> lsAllow = new ArrayList<NMSDevice>();
		for (NMSDevice device:devices) {
			if(lsDeviceId.contains(device.id)) {
				lsAllow.add(device);
			}
		}
		return lsAllow.toArray(new NMSDevice[]{});
	}

	@Override
	public void addDevice(String client, NMSDevice device, int simulate, int sequence) {
		ClientSession client1 = getClient(client);
		if (client1 == null) {
			return;
		}
		synchronized(ServerFrame.getDbDriver()) {
			if(Version.TEST) {
				addDevice(client1, device, simulate, sequence);
			}else {
				addDevice(client1, device);
			}
		}
	}
	
	private void addDevice(ClientSession client, NMSDevice device) {
		NMSDevice[] devices = ServerFrame.getDbDriver().getDevices();
		if(devices.length >= ServerFrame.getLicense().getDevice()) {
			return;
		}
		for(NMSDevice d : devices) {
			if(d.name.equalsIgnoreCase(device.name)) {
				return;
			}
			if(d.ip.equals(device.ip)) {
				return;
			}
		}
		int id = ServerFrame.getDbDriver().addDevice(device.name, device.type, device.ip, 
				device.version, device.snmpPort, device.trapPort, device.readComm, 
				device.writeComm, device.trapComm, device.repetition);
		if(id == -1) {
			return;
		}
		for(NMSRole1 role : ServerFrame.getDbDriver().getUser(client.uid).roles) {
			if(role.id > 3) {
				ServerFrame.getDbDriver().addRoleNode(role.id, id);
			}
		}
	}
	
}
