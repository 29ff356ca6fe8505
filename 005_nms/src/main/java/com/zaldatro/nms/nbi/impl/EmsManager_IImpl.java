/*
 * Answers EmsManager_I requests by reading the agents the broker polls and turning them into
 * equipment, card and parameter records. Parameter changes are pushed through the broker's polling
 * driver. Devices are found by IP address through getAgent. In testing mode each agent is instead
 * addressed by an IP that checkVirtualIP hands out in sequence and keeps in two maps. Only
 * getEquipments fills those maps, so in that mode lookups by address find nothing until
 * getEquipments has run once.
 */
package com.zaldatro.nms.nbi.impl;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.nbi.CardIndex_T;
import com.zaldatro.nms.nbi.Card_T;
import com.zaldatro.nms.nbi.EmsManager_I_Tie;
import com.zaldatro.nms.nbi.Ems_T;
import com.zaldatro.nms.nbi.Equipment_T;
import com.zaldatro.nms.nbi.Parameter_T;
import com.zaldatro.nms.nbi.SetParameter_T;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSSystemEvent;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.setup.MakeVersion;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class EmsManager_IImpl extends EmsManager_I_Tie {
    public static final int ALARMSTATUS_MAJOR = 0;
    public static final int ALARMSTATUS_MINOR = 1;
    public static final int ALARMSTATUS_NORMAL = 2;
    private NMSBrokerImpl broker;
    /**
     * Holds the last address checkVirtualIP handed out; the next one continues from it, so the
     * first agent gets 192.168.1.1.
     */
    private String virtualIp = "192.168.1.0";
    /**
     * hmVirtualIps and hmDbIds are the two directions of one mapping between an agent's dbId and
     * its assigned address, and checkVirtualIP writes them together. Each get or put is
     * synchronized on its map.
     */
    private final Map<Integer, String> hmVirtualIps = Collections.synchronizedMap(new HashMap<Integer, String>());
    private final Map<String, Integer> hmDbIds = Collections.synchronizedMap(new HashMap<String, Integer>());

    public EmsManager_IImpl(NMSBrokerImpl broker) {
	this.broker = broker;
    }

    public static String getEquipmentAlarmStatusName(int status) {
	switch (status) {
	case ALARMSTATUS_MAJOR:
	    return "Major";

	case ALARMSTATUS_MINOR:
	    return "Minor";

	case ALARMSTATUS_NORMAL:
	    return "Normal";

	default:
	    return "Unknown";
	}
    }

    private void checkVirtualIP() {
	if (!MakeVersion.isTestingMode()) {
	    return;
	}
	String[] ipDigits = virtualIp.split("\\.");
	int d1 = Integer.parseInt(ipDigits[0]);
	int d2 = Integer.parseInt(ipDigits[1]);
	int d3 = Integer.parseInt(ipDigits[2]);
	int d4 = Integer.parseInt(ipDigits[3]);

	for (NMSAgentImpl agent : getAgents()) {
	    if (hmVirtualIps.get(agent.dbId) != null) {
		continue;
	    }

	    if (++d4 > 254) {
		d4 = 1;
		++d3;
	    }
	    String ipAddress = String.format("%d.%d.%d.%d", d1, d2, d3, d4);
	    hmVirtualIps.put(agent.dbId, ipAddress);
	    hmDbIds.put(ipAddress, agent.dbId);
	    virtualIp = ipAddress;
	}
    }

    /**
     * In testing mode, looks the address up in hmDbIds and fetches the agent from the broker by
     * dbId. Otherwise scans the polled agents, and the first one with an equal ipAddress wins.
     * Returns null when nothing matches.
     */
    private NMSAgentImpl getAgent(String ipAddress) {
	if (MakeVersion.isTestingMode()) {
	    Integer dbId = hmDbIds.get(ipAddress);
	    if (dbId == null) {
		return null;
	    } else {
		return broker.getPolledAgent(dbId);
	    }
	}

	for (NMSAgentImpl agent : getAgents()) {
	    if (agent.ipAddress.equals(ipAddress)) {
		return agent;
	    }
	}
	return null;
    }

    private NMSAgentImpl[] getAgents() {
	NMSAgentImpl[] agents = broker.getPolledAgents();
	return agents;
    }

    @Override
    public void ping() {
    }

    @Override
    public Ems_T getEms() {
	Ems_T ems = new Ems_T();
	ems.version = "v2.87_08";
	return ems;
    }

    /**
     * A severity other than major or minor keeps the starting value and is reported as major; no
     * alarm at all means normal.
     */
    private Equipment_T getEquipment(NMSAgentImpl agent) {
	int alarmStatus = EmsManager_IImpl.ALARMSTATUS_MAJOR;
	Language.LangObject alarm = agent.getAlarmStatus();
	if (alarm == null) {
	    alarmStatus = EmsManager_IImpl.ALARMSTATUS_NORMAL;
	} else if (alarm.equals(NMSAlarmEventImpl.SEVERITY_MAJOR)) {
	    alarmStatus = EmsManager_IImpl.ALARMSTATUS_MAJOR;
	} else if (alarm.equals(NMSAlarmEventImpl.SEVERITY_MINOR)) {
	    alarmStatus = EmsManager_IImpl.ALARMSTATUS_MINOR;
	}

	Equipment_T equip = new Equipment_T();
	equip.name = agent.name;
	equip.ipAddress = agent.ipAddress;
	equip.typeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
	equip.alarmStatus = alarmStatus;

	// Virtual IP
	if (MakeVersion.isTestingMode()) {
	    // Replaces the real address with the assigned one, which is null for an agent
	    // checkVirtualIP has not yet mapped.
	    equip.ipAddress = hmVirtualIps.get(agent.dbId);
	}

	return equip;
    }

    @Override
    public Equipment_T getEquipment(String ipAddress) {
	NMSAgentImpl agent = getAgent(ipAddress);
	// a null struct cannot be marshalled; no such device answers empty fields and status "Unknown"
	if (agent == null) {
	    return new Equipment_T("", "", "", -1);
	}

	return getEquipment(agent);
    }

    @Override
    public Equipment_T[] getEquipments() {
	checkVirtualIP();
	Vector<Equipment_T> vtEquipments = new Vector<Equipment_T>();

	for (NMSAgentImpl agent : getAgents()) {
	    Equipment_T equip = getEquipment(agent);
	    vtEquipments.add(equip);
	}

	return vtEquipments.toArray(new Equipment_T[0]);
    }

    @Override
    public Card_T[] getCards(String ipAddress) {
	NMSAgentImpl agent = getAgent(ipAddress);
	if (agent == null) {
	    return new Card_T[0];
	}

	// Only deviceType 40 agents are cast to EmsAgentFRM220 and enumerated. Other types, and
	// unknown addresses, get an empty array.
	switch (agent.deviceType) {
	case 40:
	    return getFRM220Cards((EmsAgentFRM220) agent);

	default:
	    return new Card_T[0];
	}
    }

    /**
     * Walks each rack, slot and side position of the device structure and emits a card wherever
     * getCardName is non-null. Slots start at 1, so slot 0 is never visited.
     */
    private Card_T[] getFRM220Cards(EmsAgentFRM220 agent) {
	Vector<Card_T> vtCards = new Vector<Card_T>();

	NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(agent.deviceType);
	for (int rackId = 0; rackId < structure.racks; rackId++) {
	    for (int slotId = 1; slotId < structure.slots; slotId++) {
		for (int sideId = 0; sideId < structure.sides; sideId++) {
		    String cardName = agent.getCardName(rackId, slotId, sideId);
		    if (cardName != null) {
			int alarmStatus = EmsManager_IImpl.ALARMSTATUS_MAJOR;
			int remoteNum = agent.getCardLocalLinkNum(rackId, slotId);
			// getAlarmStatus(location) finds alarms by this text, so it must match the agent's
			// alarm keys. Side 0 is local. Side 1 is plain remote, or remote A when the slot has
			// more than one remote link. Side 2 is remote B.
			String location = "[" + Language.AlarmLocationRack.id + ":" + rackId + "][" + Language.AlarmLocationSlot.id + ":" + slotId + "]";
			switch (sideId) {
			case 0:
			    location += "[" + Language.AlarmLocationLocal.id + "]";
			    break;

			case 1:
			    if (remoteNum <= 1) {
				location += "[" + Language.AlarmLocationRemote.id + "]";
			    } else {
				location += "[" + Language.AlarmLocationRemoteA.id + "]";
			    }
			    break;

			case 2:
			    location += "[" + Language.AlarmLocationRemoteB.id + "]";
			    break;
			}

			Language.LangObject alarm = agent.getAlarmStatus(location);
			if (alarm == null) {
			    alarmStatus = EmsManager_IImpl.ALARMSTATUS_NORMAL;
			} else if (alarm.equals(NMSAlarmEventImpl.SEVERITY_MAJOR)) {
			    alarmStatus = EmsManager_IImpl.ALARMSTATUS_MAJOR;
			} else if (alarm.equals(NMSAlarmEventImpl.SEVERITY_MINOR)) {
			    alarmStatus = EmsManager_IImpl.ALARMSTATUS_MINOR;
			}

			CardIndex_T index = new CardIndex_T(agent.ipAddress, rackId, slotId, sideId);
			Card_T card = new Card_T();
			card.index = index;
			card.name = cardName;
			card.remoteNumber = remoteNum;
			card.alarmStaus = alarmStatus;

			// Virtual IP
			if (MakeVersion.isTestingMode()) {
			    // index is the same object already set on card, so this changes the address the
			    // card reports.
			    index.ipAddress = hmVirtualIps.get(agent.dbId);
			}

			vtCards.add(card);
		    }
		}
	    }
	}

	return vtCards.toArray(new Card_T[0]);
    }

    @Override
    public Parameter_T[] getCardParameters(CardIndex_T index) {
	NMSAgentImpl agent = getAgent(index.ipAddress);
	if (agent == null) {
	    return new Parameter_T[0];
	}

	// Side 0 is the local card (site 0, remoteLinkId -1); side n above 0 is remote link n-1 on
	// site 1. For example, side 2 gives site 1, link 1.
	int site = (index.side > 0 ? 1 : 0);
	int remoteLinkId = index.side - 1;
	String oidPrefix = agent.getCardOidPrefix(index.chassis, site, index.slot, remoteLinkId);
	String oidSuffix = agent.getCardOidSuffix(index.chassis, site, index.slot, remoteLinkId);

	Vector<Parameter_T> vtParametes = new Vector<Parameter_T>();
	for (NMSMibPropImpl mibProp : agent.getMibProps()) {
	    String oidName = mibProp.oidName;
	    if (!oidName.startsWith(oidPrefix)) {
		continue;
	    }
	    if (!oidName.endsWith(oidSuffix)) {
		continue;
	    }

	    String name = mibProp.oidName;
	    // replace strips every occurrence of the prefix and suffix, not just the ends. What
	    // remains is the short name that setCardParameters rebuilds by adding them back.
	    name = name.replace(oidPrefix, "");
	    name = name.replace(oidSuffix, "");

	    Vector<String> vtOptions = new Vector<String>();
	    for (NMSEvent option : mibProp.valueOptions) {
		String optionName = ((NMSSystemEvent) option).value;
		vtOptions.add(optionName);
	    }

	    Parameter_T param = new Parameter_T();
	    param.name = name;
	    param.value = mibProp.newValue;
	    param.options = vtOptions.toArray(new String[0]);
	    param.isReadOnly = mibProp.isReadOnly;
	    vtParametes.add(param);
	}

	return vtParametes.toArray(new Parameter_T[0]);
    }

    @Override
    public boolean setCardParameters(CardIndex_T index, SetParameter_T[] parameters) {
	// Checks all parameters before anything is sent. Any unknown name, read-only target or value
	// outside the options returns false, and no change is applied.
	NMSAgentImpl agent = getAgent(index.ipAddress);
	if (agent == null) {
	    return false;
	}

	PollingDriver driver = broker.getPollingDriver(agent);
	if (driver == null) {
	    return false;
	}

	int site = (index.side > 0 ? 1 : 0);
	int remoteLinkId = index.side - 1;
	// Row index of the card; for example, chassis 0 and slot 3 give ".0.3". It is cut from the
	// rebuilt name to find the template property, then appended to the template oid to reach this
	// card's live property.
	String tableIndex = "." + index.chassis + "." + index.slot;
	String oidPrefix = agent.getCardOidPrefix(index.chassis, site, index.slot, remoteLinkId);
	String oidSuffix = agent.getCardOidSuffix(index.chassis, site, index.slot, remoteLinkId);

	Vector<NMSMibPropImpl> vtSetMibProps = new Vector<NMSMibPropImpl>();
	for (SetParameter_T param : parameters) {
	    String name = oidPrefix + param.name + oidSuffix;
	    name = name.replace(tableIndex, "");
	    NMSMibPropImpl tempProp = agent.getTemplateMibPropByName(name);
	    if (tempProp == null) {
		return false;
	    }

	    NMSMibPropImpl mibProp = agent.getMibProp(tempProp.oid + tableIndex);
	    if (mibProp == null) {
		return false;
	    }

	    String newValue = param.value;
	    // Unchanged values are skipped before the read-only check, so resending a read-only value
	    // as it stands does not fail.
	    if (mibProp.newValue.equals(newValue)) {
		continue;
	    }

	    // Can't set read only property.
	    if (mibProp.isReadOnly) {
		return false;
	    }

	    // Specified value must be in options.
	    if (mibProp.valueOptions.length > 0) {
		boolean isExisted = false;
		for (int j = 0; j < mibProp.valueOptions.length; j++) {
		    NMSSystemEventImpl option = (NMSSystemEventImpl) mibProp.valueOptions[j];
		    if (newValue.equals(option.value)) {
			isExisted = true;
			break;
		    }
		}
		if (!isExisted) {
		    return false;
		}
	    }

	    NMSMibPropImpl setMibProp = new NMSMibPropImpl();
	    setMibProp.oid = mibProp.oid;
	    setMibProp.newValue = newValue;
	    vtSetMibProps.add(setMibProp);
	}

	// Nothing changed, so success is reported without contacting the driver.
	if (vtSetMibProps.size() == 0) {
	    return true;
	}

	return driver.setAgentConfig(agent, vtSetMibProps.toArray(new NMSMibPropImpl[0]));
    }
}
