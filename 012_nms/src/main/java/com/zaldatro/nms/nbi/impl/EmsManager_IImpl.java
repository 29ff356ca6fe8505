/*
 * Serves a northbound management interface over the agents that the broker polls: it lists
 * equipment, lists the cards of one supported device type, and reads or writes a card's MIB
 * parameters. Callers address devices by IP, and getAgent resolves that IP to an agent, either by
 * its real IP or, in testing mode, through virtual IPs. Only getEquipments calls checkVirtualIP,
 * which assigns those virtual IPs. So in testing mode, lookups by IP find nothing until
 * getEquipments has run at least once. Agent alarm severities are mapped to the three ALARMSTATUS
 * codes, and card parameters are named by stripping a per-card OID prefix and suffix.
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
	/**
	 * These codes go to clients as alarmStatus; an unknown device is answered with -1, which
	 * getEquipmentAlarmStatusName turns into "Unknown".
	 */
	public static final int ALARMSTATUS_MAJOR = 0;
	public static final int ALARMSTATUS_MINOR = 1;
	public static final int ALARMSTATUS_NORMAL = 2;
	private NMSBrokerImpl broker = null;

	/**
	 * Holds the last virtual address handed out; the next agent gets the following one, so the
	 * first agent gets 192.168.1.1.
	 */
	private String virtualIp = "192.168.1.0";
	/**
	 * The two maps are inverses of each other (dbId to virtual IP, and virtual IP to dbId);
	 * entries are only ever added, so an agent keeps its address across calls.
	 */
	private final Map<Integer, String> hmVirtualIps = Collections.synchronizedMap(new HashMap<Integer, String>());
	private final Map<String, Integer> hmDbIds = Collections.synchronizedMap(new HashMap<String, Integer>());

	public EmsManager_IImpl(NMSBrokerImpl broker){
		this.broker = broker;
	}


	public static String getEquipmentAlarmStatusName(int status){
		switch(status){
		case ALARMSTATUS_MAJOR:
			return "Major";
		case ALARMSTATUS_MINOR:
			return "Minor";
		case ALARMSTATUS_NORMAL:
			return "Normal";
		}

		return "Unknown";
	}

	private void checkVirtualIP(){
		// if isTestingMode is false, do nothing
		if(!MakeVersion.isTestingMode())
			return;

		// Counting resumes from the last assigned address, so earlier assignments are never
		// reused.
		String[] ipDigits = virtualIp.split("\\.");
		int d1 = Integer.parseInt(ipDigits[0]);
		int d2 = Integer.parseInt(ipDigits[1]);
		int d3 = Integer.parseInt(ipDigits[2]);
		int d4 = Integer.parseInt(ipDigits[3]);

		for(NMSAgentImpl agent:getAgents()){
			if(hmVirtualIps.get(agent.dbId) != null)
				// this agent has been mapping to a virtual IP
				continue;

			d4++;
			if(d4 > 254){
				// limit the last number to 254, then continue in the next subnet
				d4 = 1;
				d3++;
			}

			String ipAddress = String.format("%d.%d.%d.%d", d1, d2, d3, d4);
			hmVirtualIps.put(agent.dbId, ipAddress);
			hmDbIds.put(ipAddress, agent.dbId);
			virtualIp = ipAddress;
		}
	}

	private NMSAgentImpl getAgent(String ipAddress){
		if(MakeVersion.isTestingMode()){
			// find agent by virtual IP
			Integer dbId = hmDbIds.get(ipAddress);
			if(dbId == null)
				return null;
			// The agent is looked up through the broker by dbId, not by scanning the current agent
			// list.
			return broker.getPolledAgent(dbId);
		}else{
			// find agent by real IP
			for(NMSAgentImpl agent:getAgents()){
				if(agent.ipAddress.equals(ipAddress))
					return agent;
			}
		}

		return null;
	}

	private NMSAgentImpl[] getAgents(){
		NMSAgentImpl[] agents = broker.getPolledAgents();
		return agents;
	}

	@Override
	public void ping() {
	}

	@Override
	public Ems_T getEms() {
		Ems_T ems = new Ems_T();
		ems.version = "v2.89_06";
		return ems;
	}

	private Equipment_T getEquipment(NMSAgentImpl agent){
		// A severity that is neither null, major nor minor leaves the default, so it is reported
		// as Major.
		int alarmStatus = ALARMSTATUS_MAJOR;
		Language.LangObject alarm = agent.getAlarmStatus();
		if(alarm == null)
			alarmStatus = ALARMSTATUS_NORMAL;
		else if(alarm.equals(NMSAlarmEventImpl.SEVERITY_MAJOR))
			alarmStatus = ALARMSTATUS_MAJOR;
		else if(alarm.equals(NMSAlarmEventImpl.SEVERITY_MINOR))
			alarmStatus = ALARMSTATUS_MINOR;
		
		Equipment_T equip = new Equipment_T();
		equip.name = agent.name;
		equip.ipAddress = agent.ipAddress;
		equip.typeName = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
		equip.alarmStatus = alarmStatus;
		if(MakeVersion.isTestingMode()){
			// In testing mode the real IP is replaced by the virtual one; this is null for an
			// agent that checkVirtualIP has not mapped yet.
			equip.ipAddress = hmVirtualIps.get(agent.dbId);
		}

		return equip;
	}

	@Override
	public Equipment_T getEquipment(String ipAddress) {
		NMSAgentImpl agent = getAgent(ipAddress);
		// a null struct cannot be marshalled; no such device answers empty fields and status "Unknown"
		if(agent == null)
			return new Equipment_T("", "", "", -1);
		return getEquipment(agent);
	}

	@Override
	public Equipment_T[] getEquipments() {
		// Runs first so that agents added since the last call get virtual IPs before their
		// equipment is built.
		checkVirtualIP();

		Vector<Equipment_T> vtEquipments = new Vector<Equipment_T>();
		for(NMSAgentImpl agent:getAgents()){
			Equipment_T equip = getEquipment(agent);
			vtEquipments.add(equip);
		}

		return vtEquipments.toArray(new Equipment_T[]{});
	}

	@Override
	public Card_T[] getCards(String ipAddress) {
		NMSAgentImpl agent = getAgent(ipAddress);
		if(agent == null)
			return new Card_T[0];

		// Only device type 40 reports cards; any other type, like an unknown IP, yields an empty
		// array.
		switch(agent.deviceType){
		case 40: // FRM220
			return getFRM220Cards((EmsAgentFRM220)agent);
		}
		
		return new Card_T[0];
	}

	private Card_T[] getFRM220Cards(EmsAgentFRM220 agent) {
		Vector<Card_T> vtCards = new Vector<Card_T>();
		NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(agent.deviceType);

		int rackId, slotId, sideId;
		// Racks and sides are counted from 0 up to the structure's counts; slots cover 1 to
		// structure.slots - 1.
		for(rackId=0; rackId<structure.racks; rackId++){
			// slots are numbered from 1
			for(slotId=1; slotId<structure.slots; slotId++){
				for(sideId=0; sideId<structure.sides; sideId++){
					String cardName = agent.getCardName(rackId, slotId, sideId);
					if(cardName == null)
						continue;

					int alarmStatus = ALARMSTATUS_MAJOR;
					// The remote link count depends only on rack and slot, and it chooses between
					// the Remote and RemoteA tags for side 1.
					int remoteNum = agent.getCardLocalLinkNum(rackId, slotId);
					// The alarm lookup key is a rack tag and a slot tag followed by a side tag;
					// e.g. rack 0, slot 3, side 1 with remoteNum 2 ends with the RemoteA tag. A
					// side above 2 gets no side tag.
					String location = "[" + Language.AlarmLocationRack.id + ":" + rackId + "]"
							+ "[" + Language.AlarmLocationSlot.id + ":" + slotId + "]";
					switch(sideId){
					case 0:
						location += ("[" + Language.AlarmLocationLocal.id + "]");
						break;
					case 1:
						if(remoteNum <= 1)
							location += ("[" + Language.AlarmLocationRemote.id + "]");
						else
							location += ("[" + Language.AlarmLocationRemoteA.id + "]");
						break;
					case 2:
						location += ("[" + Language.AlarmLocationRemoteB.id + "]");
						break;
					}

					Language.LangObject alarm = agent.getAlarmStatus(location);
					if(alarm == null)
						alarmStatus = ALARMSTATUS_NORMAL;
					else if(alarm.equals(NMSAlarmEventImpl.SEVERITY_MAJOR))
						alarmStatus = ALARMSTATUS_MAJOR;
					else if(alarm.equals(NMSAlarmEventImpl.SEVERITY_MINOR))
						alarmStatus = ALARMSTATUS_MINOR;


					CardIndex_T index = new CardIndex_T(agent.ipAddress, rackId, slotId, sideId);
					Card_T card = new Card_T();
					card.index = index;
					card.name = cardName;
					card.remoteNumber = remoteNum;
					card.alarmStaus = alarmStatus;
					if(MakeVersion.isTestingMode()){
						index.ipAddress = hmVirtualIps.get(agent.dbId);
					}

					vtCards.add(card);
				}
			}
		}

		return vtCards.toArray(new Card_T[]{});
	}

	@Override
	public Parameter_T[] getCardParameters(CardIndex_T apIndex) {
		NMSAgentImpl agent = getAgent(apIndex.ipAddress);
		if(agent == null)
			return new Parameter_T[0];

		// Side 0 is the local site with remoteLinkId -1; side 1 maps to site 1 with link 0, and
		// side 2 to site 1 with link 1.
		int site = apIndex.side > 0 ? 1 : 0;
		int remoteLinkId = apIndex.side - 1;

		String oidPrefix = agent.getCardOidPrefix(apIndex.chassis, site, apIndex.slot, remoteLinkId);
		String oidSuffix = agent.getCardOidSuffix(apIndex.chassis, site, apIndex.slot, remoteLinkId);
		Vector<Parameter_T> vtParametes = new Vector<Parameter_T>();
		for(NMSMibPropImpl mibProp:agent.getMibProps()){
			String oidName = mibProp.oidName;
			// Only properties whose OID name both begins with this card's prefix and ends with its
			// suffix belong to the card.
			if(!oidName.startsWith(oidPrefix))
				continue;
			if(!oidName.endsWith(oidSuffix))
				continue;

			String name = mibProp.oidName;
			// String.replace removes every occurrence of the prefix and suffix, not just those at
			// the ends.
			name = name.replace(oidPrefix, "");
			name = name.replace(oidSuffix, "");

			Vector<String> vtOptions = new Vector<String>();
			for(NMSEvent option:mibProp.valueOptions){
				// Each value option is cast to NMSSystemEvent, and its value text is offered as a
				// choice.
				String optionName = ((NMSSystemEvent)option).value;
				vtOptions.add(optionName);
			}

			Parameter_T param = new Parameter_T();
			param.name = name;
			param.value = mibProp.newValue;
			param.options = vtOptions.toArray(new String[]{});
			param.isReadOnly = mibProp.isReadOnly;

			vtParametes.add(param);
		}

		return vtParametes.toArray(new Parameter_T[]{});
	}

	@Override
	public boolean setCardParameters(CardIndex_T apIndex, SetParameter_T[] configs) {
		NMSAgentImpl agent = getAgent(apIndex.ipAddress);
		if(agent == null)
			return false;

		PollingDriver driver = broker.getPollingDriver(agent);
		if(driver == null)
			return false;

		int site = apIndex.side > 0 ? 1 : 0;
		int remoteLinkId = apIndex.side - 1;

		// Example: chassis 0, slot 3 gives ".0.3", which is later appended to the template OID to
		// address this card's row.
		String tableIndex = "." + apIndex.chassis + "." + apIndex.slot;
		String oidPrefix = agent.getCardOidPrefix(apIndex.chassis, site, apIndex.slot, remoteLinkId);
		String oidSuffix = agent.getCardOidSuffix(apIndex.chassis, site, apIndex.slot, remoteLinkId);
		Vector<NMSMibPropImpl> vtSetMibProps = new Vector<NMSMibPropImpl>();
		for(SetParameter_T param:configs){
			// The full name is rebuilt from prefix, parameter and suffix, then the table index is
			// stripped so it matches a template property name.
			String name = oidPrefix + param.name + oidSuffix;
			name = name.replace(tableIndex, "");
			NMSMibPropImpl tempProp = agent.getTemplateMibPropByName(name);
			if(tempProp == null)
				return false;

			NMSMibPropImpl mibProp = agent.getMibProp(tempProp.oid + tableIndex);
			if(mibProp == null)
				return false;

			String newValue = param.value;
			// Unchanged values are skipped before the read-only check, so resending the current
			// value of a read-only parameter does not fail.
			if(mibProp.newValue.equals(newValue))
				continue;

			// Every rejection returns before the driver is called, so one bad entry means nothing
			// in the batch is sent.
			if(mibProp.isReadOnly)
				return false;

			// When a property lists options, the new value must equal one of them exactly; an
			// empty option list accepts any value.
			if(mibProp.valueOptions.length > 0){
				boolean isExisted = false;
				for(int i=0; i<mibProp.valueOptions.length; i++){
					NMSSystemEventImpl option = (NMSSystemEventImpl)mibProp.valueOptions[i];
					if(newValue.equals(option.value)){
						isExisted = true;
						break;
					}
				}
				if(!isExisted)
					return false;
			}

			// Only the OID and the new value are passed to the driver.
			NMSMibPropImpl setMibProp = new NMSMibPropImpl();
			setMibProp.oid = mibProp.oid;
			setMibProp.newValue = newValue;
			vtSetMibProps.add(setMibProp);
		}

		if(vtSetMibProps.size() == 0)
			// if there are no parameter changed, then return success directly
			return true;

		return driver.setAgentConfig(agent, vtSetMibProps.toArray(new NMSMibPropImpl[]{}));
	}

}
