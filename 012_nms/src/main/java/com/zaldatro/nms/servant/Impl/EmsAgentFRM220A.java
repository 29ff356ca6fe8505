/*
 * Classifies the cards in a chassis agent's racks and slots by reading "cardType" MIB property
 * values, and turns MIB property values into alarm events for the chassis and for each card.
 * getCardType reads the type string at a rack/side/slot/port suffix built by getCardOidSuffix. The
 * matching CardType constant then supplies the property prefix, the activation property and value,
 * and the interface counts that the other methods use to build property names.
 * checkSeverityAlarmEvent walks racks that report a hardware version and checks chassis power,
 * fans, temperatures, alarm outputs and ports 21 to 28. It then walks every side, slot and link,
 * skips empty, unsupported or inactive cards, and calls the per-card helpers at major, minor,
 * warning and testing severities. Template MIB property lookups read two static maps that all
 * instances share.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentFRM220A extends NMSAgentImpl {
	
	/**
	 * Middle part of the activation property name, placed between a CardType's prefix and the
	 * location suffix in getCardActive. NonActive is a marker rather than a real property: a card
	 * whose kind carries it counts as active with no lookup.
	 */
	private static final String ACTIVE_NAME_NonActive = "NonActive";
	private static final String ACTIVE_NAME_PortActive = "PortActive";
	private static final String ACTIVE_NAME_DeviceActive = "DeviceActive";
	
	/**
	 * Values the activation property is compared against, case-insensitively: "enable" for most
	 * kinds and "active" for the three 10G kinds.
	 */
	private static final String ACTIVE_VALUE_Enable = "enable";
	private static final String ACTIVE_VALUE_Active = "active";
	
	/**
	 * Static, so every instance reads the same two maps, keyed by OID number and by OID name. They
	 * are filled only through createTemplateMibProps in the DbDataAgent constructor; the getters
	 * below just read them.
	 */
	private static final HashMap<String,NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String,NMSMibPropImpl>();
	private static final HashMap<String,NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String,NMSMibPropImpl>();
	
	/**
	 * Each agent built from database data passes the shared static maps to createTemplateMibProps.
	 */
	public EmsAgentFRM220A(DbData.DbDataAgent dataAgent){
		super(dataAgent);
		createTemplateMibProps(hmTemplateMibPropsByOidNumber,hmTemplateMibPropsByOidName);
	}
	/**
	 * Copies from another agent and leaves the template maps alone, so lookups through this
	 * instance see whatever the static maps already hold.
	 */
	public EmsAgentFRM220A(NMSAgentImpl agent){
		super(agent);
	}
	
	/**
	 * Returns null when the OID number has no template entry, as HashMap.get does; the same holds
	 * for the name lookup below.
	 */
	@Override
	public NMSMibPropImpl getTemplateMibProp(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	@Override
	public NMSMibPropImpl getTemplateMibPropByName(String oidName){
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	/**
	 * Hands the number-keyed map to the inherited helper, so the name-keyed map plays no part in
	 * this listing.
	 */
	@Override
	public NMSMibPropImpl[] getTemplateMibProps(){
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}
	/**
	 * With no AgentNode, the card type is read from this agent's own values through
	 * getMibPropValue.
	 */
	@Override
	public CardType getCardType(int rack,int side,int slot,int portIndexOfDevice){
		return getCardType(rack,side,slot,portIndexOfDevice,null);
	}
	/**
	 * modelId is 0 for every kind except CARD_1000EASX, which has 1002. Empty and Unsupported
	 * therefore also give 0.
	 */
	@Override
	public int getCardTypeId(int rack,int side,int slot,int portIndexOfDevice,AgentNode agentNode){
		return getCardType(rack,side,slot,portIndexOfDevice,agentNode).modelId;
	}
	/**
	 * Reads "cardType" plus the location suffix, from agentNode when one is given and from this
	 * agent otherwise. For example, rack 1, side 0, slot 3 and port 0 read "cardType.1.3.1". An
	 * unmatched string maps to Unsupported.
	 */
	public CardType getCardType(int rack,int side,int slot,int portIndexOfDevice,AgentNode agentNode){
		String propName = "cardType"+getCardOidSuffix(rack,side,slot,portIndexOfDevice);
		String cardType = agentNode == null ? getMibPropValue(propName) : agentNode.getMibPropertyValue(propName);

		// A missing or empty value means Empty. checkSeverityAlarmEvent then skips the slot, as it
		// does for Unsupported.
		if(cardType == null || cardType.equals(""))
			return CardType.Empty;
		
		// Trimming first keeps padded values from falling through to Unsupported, and every
		// comparison below ignores case.
		cardType = cardType.trim();
		if(cardType.equalsIgnoreCase("e1Et100T"))
			return CardType.CARD_EOE1;
		else if(cardType.equalsIgnoreCase("faeoe1g"))
			return CardType.CARD_EOE1G;
		else if(cardType.equalsIgnoreCase("fa4E1Et100T"))
			return CardType.CARD_4E1ET100T;
		else if(cardType.equalsIgnoreCase("fa4E1Et100S"))
			return CardType.CARD_4E1ET100S;
		else if(cardType.equalsIgnoreCase("fa5E1Et100T"))
			return CardType.CARD_5E1ET100T;
		else if(cardType.equalsIgnoreCase("fa5E1Et100S"))
			return CardType.CARD_5E1ET100S;
		else if(cardType.equalsIgnoreCase("fa8E1Et100T"))
			return CardType.CARD_8E1ET100T;
		else if(cardType.equalsIgnoreCase("fa8E1Et100S"))
			return CardType.CARD_8E1ET100S;
		else if(cardType.equalsIgnoreCase("fa16E1Et100T"))
			return CardType.CARD_16E1ET100T;
		else if(cardType.equalsIgnoreCase("fa16E1Et100S"))
			return CardType.CARD_16E1ET100S;
		else if(cardType.equalsIgnoreCase("fFSW103"))
			return CardType.CARD_FSW103;
		else if(cardType.equalsIgnoreCase("f1002ES"))
			return CardType.CARD_1002ES;
		else if(cardType.equalsIgnoreCase("f1000EasX"))
			return CardType.CARD_1000EASX;
		else if(cardType.equalsIgnoreCase("f10Gsx"))
			return CardType.CARD_10G_SX;
		else if(cardType.equalsIgnoreCase("f10Gxx"))
			return CardType.CARD_10G_XX;
		else if(cardType.equalsIgnoreCase("f10Gsxx"))
			return CardType.CARD_10G_SXX;
		else
			return CardType.Unsupported;
	}
	/**
	 * The prefix comes from the card's kind, so it is null for Empty and Unsupported, whose
	 * constants never set it.
	 */
	@Override
	public String getCardOidPrefix(int rack,int side,int slot,int portIndexOfDevice){
		return getCardOidPrefix(rack,side,slot,portIndexOfDevice,null);
	}
	public String getCardOidPrefix(int rack,int side,int slot,int portIndexOfDevice,AgentNode agentNode){
		return getCardType(rack,side,slot,portIndexOfDevice,agentNode).oidPrefix;
	}
	/**
	 * The suffix is rack, slot, then a port index. Side 0 always gives port index 1, and side 1
	 * gives 2 plus portIndexOfDevice. For example, rack 2, slot 5, side 1 and port 3 give
	 * ".2.5.5". A negative portIndexOfDevice on side 1 leaves the port index at 2.
	 */
	@Override
	public String getCardOidSuffix(int rack,int side,int slot,int portIndexOfDevice){
		int portIndex = side + 1;
		if(side == 1 && portIndexOfDevice >= 0)
		{
			portIndex += portIndexOfDevice;
		}
		return ".".concat(String.valueOf(rack)).concat(".").concat(String.valueOf(slot)).concat(".").concat(String.valueOf(portIndex));
	}
	public boolean getCardActive(int rack,int side,int slot,int portIndexOfDevice){
		return getCardActive(rack,side,slot,portIndexOfDevice,null);
	}
	/**
	 * Empty and Unsupported have no activation name, so they give false. NonActive kinds such as
	 * CARD_EOE1G give true with no lookup. Every other kind compares a property value against its
	 * kind's activation value.
	 */
	public boolean getCardActive(int rack,int side,int slot,int portIndexOfDevice,AgentNode agentNode){
		CardType cardType = getCardType(rack,side,slot,portIndexOfDevice,agentNode);
		if(cardType.oidActiveName == null)
			return false;
		if(cardType.oidActiveName.equals(ACTIVE_NAME_NonActive))
			return true;
		// The suffix does not depend on agentNode, so it is built the same way for both sources.
		String oidSufx = getCardOidSuffix(rack, side, slot, portIndexOfDevice);
		// For example, CARD_1002ES at rack 0, slot 3, side 0 reads "fa1002esDeviceActive.0.3.1"
		// and expects "enable".
		String propName = cardType.oidPrefix + cardType.oidActiveName + oidSufx;
		String portActive = agentNode == null ? getMibPropValue(propName) : agentNode.getMibPropertyValue(propName);
		return portActive.equalsIgnoreCase(cardType.oidActiveValue);
	}
	@Override
	public int getCardLocalLinkNum(int rack,int slot) {
		return getCardLocalLinkNum(rack,slot,null);
	}
	/**
	 * Always looks at side 0 with port -1, so the suffix is ".rack.slot.1", the local position.
	 * The result is 2 only for CARD_1000EASX and 1 for every other kind, Empty included.
	 * checkSeverityAlarmEvent uses it to choose how remote links are labelled.
	 */
	public int getCardLocalLinkNum(int rack,int slot,AgentNode agentNode) {
		CardType cardType = getCardType(rack,0,slot,-1,agentNode);
		switch(cardType){
		case CARD_1000EASX:
			return 2;
		default :
			return 1;
		}
	}
	/**
	 * Reads "cardAlias" at the same suffix as the card type. An empty alias becomes null, and the
	 * caller then leaves the alias tag out of the location.
	 */
	public String getCardAlias(int rack,int side,int slot,int portIndexOfDevice,AgentNode agentNode){
		String name = "cardAlias"+getCardOidSuffix(rack,side,slot,portIndexOfDevice);
		String alias = agentNode == null ? getMibPropValue(name) : agentNode.getMibPropertyValue(name);
		if(alias.equals(""))
			return null;
		else
			return alias;
	}
	/**
	 * Scans racks 0 to 9 and adds events to vtAlarmEvents in order: chassis checks, then ports 21
	 * to 24 and 25 to 28, then each card found on sides 0 and 1 of slots 1 to 20.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents){
		// oidSufx and locationDevice are reused. They hold the rack value first, then a per-port
		// value, and are rebuilt for each card, so each stage must set them before use.
		String oidSufx;
		String locationDevice = null;
		int rack,side,slot,portIndexOfDevice;
		
		// 遍历机箱
		for(rack = 0;rack < 10; rack++){
			String snmpHWVer = getMibPropValue("snmpHWVer."+rack);
			
			// 若机箱无硬件版本信息，则跳过
			if(snmpHWVer == null || snmpHWVer.equals(""))
				continue;

			// Chassis-level properties end in ".rack". At rack 3, for example, the first fan is
			// read as "fan1Status.3".
			oidSufx = new StringBuilder(".")
					.append(rack)
					.toString();
			// The rack-only location, e.g. "[<rack label>:3]", is shared by every chassis-level
			// check of this rack.
			locationDevice = new StringBuilder("[")
					.append(Language.AlarmLocationRack.id)
					.append(":")
					.append(rack)
					.append("]")
					.toString();

			// 检测机箱电源
			for(int supaly = 1; supaly <= 2; supaly++){
				// Each chassis check first fetches its configured alarm entry with a fixed code
				// and an instance number. It skips the check when the entry is disabled and uses
				// the entry's own severity rather than a fixed constant.
				NMSDeviceAlarmImpl alarm = getAlarm(rack,0,0, 1,supaly);
				if(!alarm.isEnable)
					continue;
				
				// For example, supply 2 in rack 0 is checked as "power2Type.0" against "empty",
				// and the supply number is passed as the message argument.
				String[][] condition = {{"power".concat(String.valueOf(supaly)).concat("Type").concat(oidSufx), "empty"}};
				addAlarmEvent(vtAlarmEvents,condition, alarm.getServerityObject(), locationDevice,
						Language.AlarmMsg121,supaly);
			}

			// 检测机箱风扇状态
			for(int fan = 1; fan <= 2; fan++){
				NMSDeviceAlarmImpl alarm = getAlarm(rack,0,0, 8,fan);
				if(!alarm.isEnable)
					continue;
				
				String[][] condition = {{"fan".concat(String.valueOf(fan)).concat("Status").concat(oidSufx), "fail"}};
				addAlarmEvent(vtAlarmEvents,condition, alarm.getServerityObject(), locationDevice,
						Language.AlarmMsg130,fan);
			}

			// 检测CPU温度
			NMSDeviceAlarmImpl alarmCpuTemp = getAlarm(rack,0,0,56,1);
			if(alarmCpuTemp.isEnable){
				String[][] condition = {{"cpuTempStatus".concat(oidSufx), "fail"}};
				addAlarmEvent(vtAlarmEvents,condition, alarmCpuTemp.getServerityObject(), locationDevice,
						Language.AlarmMsg180);
			}
				
			// 检测机体温度
			NMSDeviceAlarmImpl alarmBoardTemp = getAlarm(rack,0,0,57,1);
			if(alarmBoardTemp.isEnable){
				String[][] condition = {{"boardTempStatus".concat(oidSufx), "fail"}};
				addAlarmEvent(vtAlarmEvents,condition, alarmBoardTemp.getServerityObject(), locationDevice,
						Language.AlarmMsg181);
			}
			
			// 检测机箱告警输出槽状态
			for(int alarm = 1; alarm <= 2; alarm++){
				NMSDeviceAlarmImpl alarmObj = getAlarm(rack,0,0, 9,alarm);
				if(!alarmObj.isEnable)
					continue;
				
				String[][] condition = {{"alarm".concat(String.valueOf(alarm)).concat("Status").concat(oidSufx),"active"}};
				addAlarmEvent(vtAlarmEvents,condition, alarmObj.getServerityObject(), locationDevice,
						Language.AlarmMsg131,alarm);
				}
			
			// 检测机箱端口21~24
			for(int i = 1; i <= 4; i++){
				// i is the alarm entry's instance (1 to 4), while the port number is 21 to 24. For
				// example, i = 3 gives port 23 and suffix ".0.23" in rack 0.
				portIndexOfDevice = 21 + (i - 1);
				oidSufx = new StringBuilder(".")
						.append(rack)
						.append(".")
						.append(portIndexOfDevice)
						.toString();
				
				NMSDeviceAlarmImpl alarm = getAlarm(rack,0,0, 2,i);
				if(!alarm.isEnable)
					continue;

				// Both tests run here, and the event is added without a condition only when the
				// port is not configured as disabled and its status is down.
				boolean isEnabled = isMibPropNotInCondition("portsSpeedConf"+oidSufx, "disable");
				boolean isLinkDown = isMibPropInCondition("portsSpeedStatus"+oidSufx, "down");
				if(isEnabled && isLinkDown)
				{
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(), locationDevice,
							Language.AlarmMsg122,
									portIndexOfDevice);
				}
			}
			
			// 检测机箱端口25~28
			for(int i = 1; i <= 4; i++){
				// Same scheme as ports 21 to 24, with a different alarm entry code and message. i
				// = 1 maps to port 25.
				portIndexOfDevice = 25 + (i - 1);
				oidSufx = new StringBuilder(".")
						.append(rack)
						.append(".")
						.append(portIndexOfDevice)
						.toString();
				NMSDeviceAlarmImpl alarm = getAlarm(rack,0,0, 3,i);
				if(!alarm.isEnable)
					continue;
				
				boolean isEnabled = isMibPropNotInCondition("portsSpeedConf"+oidSufx, "disable");
				boolean isLinkDown = isMibPropInCondition("portsSpeedStatus"+oidSufx, "down");
				if(isEnabled && isLinkDown)
				{
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(), locationDevice,
							Language.AlarmMsg123,
									portIndexOfDevice);
				}
			}
			
			// 遍历槽位
			for(side = 0;side < 2;side++){
				for(slot = 0;slot < 20;slot++){
					// 遍历Remote链路
					int portOfLinks = (side==0) ? 1 : 4;
					for(portIndexOfDevice = 0;portIndexOfDevice < portOfLinks;portIndexOfDevice++){
						// 根据槽位上的板卡类型，判断
						CardType cardType = getCardType(rack,side, slot+1, portIndexOfDevice);
						if(cardType == CardType.Empty || cardType == CardType.Unsupported)
							continue;

						// 若槽位上的板卡未激活，则判断其状态也无意义
						if(!getCardActive(rack, side, slot+1 ,portIndexOfDevice))
							continue;

						// 生成本条记录所处机箱、槽、类型和端口信息
						// 例如：[机箱:9][槽位:20][本地]
						locationDevice = new StringBuilder("[")
								.append(Language.AlarmLocationRack.id)
								.append(":")
								.append(rack)
								.append("][")
								.append(Language.AlarmLocationSlot.id)
								.append(":")
								.append(slot+1)
								.append("]")
								.toString();
						// The location gains a Local tag on side 0. On side 1 it gains a Remote
						// tag, or a lettered remote tag when the local card has two links.
						if(side == 0)
							locationDevice = new StringBuilder(locationDevice)
									.append("[").append(Language.AlarmLocationLocal.id).append("]").toString();
						else if(side == 1){
							// A remote link behind a card that reports 1 local link gets the plain
							// Remote tag. Otherwise links 0 to 3 get the tags A to D.
							if(getCardLocalLinkNum(rack, slot + 1) == 1){
								locationDevice = new StringBuilder(locationDevice)
								.append("[").append(Language.AlarmLocationRemote.id).append("]").toString();
							} else {
								switch(portIndexOfDevice){
								case 0:
									locationDevice = new StringBuilder(locationDevice)
									.append("[").append(Language.AlarmLocationRemoteA.id).append("]").toString();
									break;
								case 1:
									locationDevice = new StringBuilder(locationDevice)
									.append("[").append(Language.AlarmLocationRemoteB.id).append("]").toString();
									break;
								case 2:
									locationDevice = new StringBuilder(locationDevice)
									.append("[").append(Language.AlarmLocationRemoteC.id).append("]").toString();
									break;
								case 3:
									locationDevice = new StringBuilder(locationDevice)
									.append("[").append(Language.AlarmLocationRemoteD.id).append("]").toString();
									break;
								}
							}
						}
						// The alias is always read from this agent's own values, never from an
						// AgentNode.
						String alias = getCardAlias(rack, side, slot + 1, portIndexOfDevice,null);
						if(alias != null){
							locationDevice = new StringBuilder(locationDevice)
									.append(String.format("[%s:%s]", Language.AlarmLocationAlias.id,alias)).toString();
						}
						
						// 生成本条记录条件表达式
						oidSufx = getCardOidSuffix(rack, side, slot+1, portIndexOfDevice);
						String oidPrefix = getCardOidPrefix(rack, side, slot+1, portIndexOfDevice);
						int alarmSlot = slot+1;
						// The alarm side is 0 for the local card and 1 plus the link index for
						// remote links, so link 2 gives 3.
						int alarmSide = side==0 ? 0 : side+portIndexOfDevice;
						// Card alarms are generated only when checkAlarmModel accepts this rack,
						// slot, side and modelId.
						if(this.checkAlarmModel(rack, alarmSlot, alarmSide, cardType.modelId)){
							// Most kinds get four helpers, one per severity, with fixed severity
							// constants. CARD_1000EASX gets a single helper that takes each
							// severity from its configured alarm entries.
							switch(cardType){
							case CARD_EOE1 :
								cardEoe1_alarmMajor(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardEoe1_alarmMinor(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardEoe1_alarmWarning(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardEoe1_alarmTesting(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case CARD_EOE1G :
								cardEoe1G_alarmMajor(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardEoe1G_alarmMinor(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardEoe1G_alarmWarning(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardEoe1G_alarmTesting(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case CARD_4E1ET100T :
							case CARD_4E1ET100S :
							case CARD_5E1ET100T :
							case CARD_5E1ET100S :
							case CARD_8E1ET100T :
							case CARD_8E1ET100S :
							case CARD_16E1ET100T :
							case CARD_16E1ET100S :
								card4_5_8_16E1ET100_alarmMajor(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card4_5_8_16E1ET100_alarmMinor(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MINOR);
								card4_5_8_16E1ET100_alarmWarning(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_WARNING);
								card4_5_8_16E1ET100_alarmTesting(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case CARD_FSW103 :
								cardFSW_alarmMajor(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFSW_alarmMinor(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFSW_alarmWarning(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFSW_alarmTesting(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case CARD_1002ES :
								// The 1002ES helpers and two of the 10G helpers also receive the
								// side.
								card1002ES_alarmMajor(vtAlarmEvents,side, cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1002ES_alarmMinor(vtAlarmEvents,side, cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MINOR);
								card1002ES_alarmWarning(vtAlarmEvents,side, cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_WARNING);
								card1002ES_alarmTesting(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case CARD_1000EASX :
								card1000EASX_alarm(rack,alarmSlot, alarmSide, cardType, oidPrefix, oidSufx, locationDevice,vtAlarmEvents);
								break;
							case CARD_10G_SX :
							case CARD_10G_XX :
							case CARD_10G_SXX :
								card10G_alarmMajor(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card10G_alarmMinor(vtAlarmEvents,side, cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_MINOR);
								card10G_alarmWarning(vtAlarmEvents,side, cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_WARNING);
								card10G_alarmTesting(vtAlarmEvents,cardType, oidPrefix, oidSufx, locationDevice, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							}
						}
					}
				}
			}
			
		}
	}
	/**
	 * Matches the slot + 1 range of 1 to 20 used by checkSeverityAlarmEvent.
	 */
	@Override
	public int getChassisSlotNum(){
		return 20;
	}
	@Override
	public Vector<ServerInventoryInfo> getOnLineCardInfo() {
		return  ServerInventoryInfo.getOnLineCardInfo_FRM220(this);
	}
	
	/**
	 * The EoE1 helpers build names from the fixed "faeoe1" text rather than from oidPrefix;
	 * CARD_EOE1's prefix is the same string. Major covers signal loss, sync loss and the UTP1 link
	 * going down.
	 */
	private void cardEoe1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		addAlarmEvent(vtAlarmEvents,"faeoe1Signal"+oidSuffix,"signal_loss",
				severity, location, Language.AlarmMsg18);
		addAlarmEvent(vtAlarmEvents,"faeoe1Sync"+oidSuffix,"sync_loss",
				severity, location, Language.AlarmMsg19);
		addAlarmEvent(vtAlarmEvents, "faeoe1Utp1Link"+oidSuffix, "down",
				severity, location, Language.AlarmMsg30);
	}
	private void cardEoe1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		addAlarmEvent(vtAlarmEvents,"faeoe1E1Alarm"+oidSuffix,"on",
				severity, location, Language.AlarmMsg16);
	}
	private void cardEoe1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
	}
	/**
	 * A remote or remote-remote loopback turned on raises AlarmMsg41. BERT enabled raises
	 * AlarmMsg42, and BERT enabled with errors raises AlarmMsg43.
	 */
	private void cardEoe1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		boolean isRLB = isMibPropInCondition("faeoe1RLB"+oidSuffix, "on");
		boolean isRRLB = isMibPropInCondition("faeoe1RRLB"+oidSuffix, "on");
		if(isRLB || isRRLB)
			addAlarmEvent(vtAlarmEvents,severity, location, Language.AlarmMsg41);
		addAlarmEvent(vtAlarmEvents, "faeoe1Bert"+oidSuffix, "enable",
				severity, location, Language.AlarmMsg42);
		
		// Pairs the error flag with BERT enabled, so an error flag on its own does not produce
		// AlarmMsg43.
		String[][] conditionBertErr = {{"faeoe1Bert"+oidSuffix,"enable"},{"faeoe1BertErr"+oidSuffix,"have"}};
		addAlarmEvent(vtAlarmEvents, conditionBertErr,
				severity, location, Language.AlarmMsg43);
		
		// Ties the Test flag to both loopbacks being off and BERT being disabled, and reports it
		// with the same loopback message, AlarmMsg41.
		String[][] conditionTest = {{"faeoe1RLB"+oidSuffix,"off"},{"faeoe1RRLB"+oidSuffix,"off"},{"faeoe1Bert"+oidSuffix,"disable"},{"faeoe1Test"+oidSuffix,"on"}};
		addAlarmEvent(vtAlarmEvents, conditionTest,
				severity, location, Language.AlarmMsg41);
	}
	/**
	 * Names use the "faeoe1g" prefix, e.g. "faeoe1gLos.0.3.1" for a local card in rack 0, slot 3.
	 */
	private void cardEoe1G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		String[][] conditionSigLoss = {{oidPrefix+"Los"+oidSuffix,"yes"}};
		addAlarmEvent(vtAlarmEvents, conditionSigLoss,
				severity, location, Language.AlarmMsg18);
		
		String[][] conditionSyncLoss = {{oidPrefix+"Lof"+oidSuffix,"yes"}};
		addAlarmEvent(vtAlarmEvents, conditionSyncLoss,
				severity, location, Language.AlarmMsg19);
		
		// UTP link down is paired with UTP active status "enable", so a port that is turned off is
		// left to the warning check instead.
		String[][] conditionUtpLink = {{oidPrefix+"UtpActiveSts"+oidSuffix,"enable"},{oidPrefix+"UtpLinkSts"+oidSuffix,"down"}};
		addAlarmEvent(vtAlarmEvents, conditionUtpLink,
				severity, location, Language.AlarmMsg54);
	}
	private void cardEoe1G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		String[][] conditionAIS = {{oidPrefix+"AIS"+oidSuffix,"yes"}};
		addAlarmEvent(vtAlarmEvents, conditionAIS,
				severity, location, Language.AlarmMsg94);
		
		String[][] conditionRAI = {{oidPrefix+"RAI"+oidSuffix,"yes"}};
		addAlarmEvent(vtAlarmEvents, conditionRAI,
				severity, location, Language.AlarmMsg95);
		
		String[][] conditionBPV = {{oidPrefix+"BPV"+oidSuffix,"yes"}};
		addAlarmEvent(vtAlarmEvents, conditionBPV,
				severity, location, Language.AlarmMsg96);
		
		String[][] conditionCRC = {{oidPrefix+"CRC"+oidSuffix,"yes"}};
		addAlarmEvent(vtAlarmEvents, conditionCRC,
				severity, location, Language.AlarmMsg97);
	}
	private void cardEoe1G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		String[][] conditionUTP = {{oidPrefix+"UtpActiveSts"+oidSuffix,"disable"}};
		addAlarmEvent(vtAlarmEvents, conditionUTP,
				severity, location, Language.AlarmMsg51);
	}
	/**
	 * Any E1 loopback value that fails the "off" test raises AlarmMsg41 without further
	 * conditions.
	 */
	private void cardEoe1G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		boolean isLoopback = isMibPropNotInCondition(oidPrefix+"E1LoopBack"+oidSuffix,"off");
		if(isLoopback)
			addAlarmEvent(vtAlarmEvents,severity, location, Language.AlarmMsg41);
		
		// LoopSts counts only while E1 loopback is off and BERT is disabled, so it covers loops
		// not started from these settings.
		String[][] conditionTest = {{oidPrefix+"E1LoopBack"+oidSuffix,"off"},{oidPrefix+"BertFun"+oidSuffix,"disable"},{oidPrefix+"LoopSts"+oidSuffix,"yes"}};
		addAlarmEvent(vtAlarmEvents, conditionTest,
				severity, location, Language.AlarmMsg41);
		
		String[][] conditionBert = {{oidPrefix+"BertFun"+oidSuffix,"enable"}};
		addAlarmEvent(vtAlarmEvents, conditionBert,
				severity, location, Language.AlarmMsg42);
		
		// While BERT is not disabled, ErrSec is checked first and ServErrSec only when ErrSec
		// passes the "0" test. AlarmMsg43 is therefore added at most once.
		boolean isBertErr = isMibPropNotInCondition(oidPrefix+"BertFun"+oidSuffix,"disable");
		if(isBertErr){
			isBertErr = isMibPropNotInCondition(oidPrefix+"ErrSec"+oidSuffix,"0");
			if(isBertErr)
				addAlarmEvent(vtAlarmEvents,severity, location, Language.AlarmMsg43);
			else{
				isBertErr = isMibPropNotInCondition(oidPrefix+"ServErrSec"+oidSuffix,"0");
				if(isBertErr)
					addAlarmEvent(vtAlarmEvents,severity, location, Language.AlarmMsg43);
			}
		}
	}
	/**
	 * Covers the 4, 5, 8 and 16 channel E1 cards. The T and S variants share a prefix, e.g.
	 * "fa8e1et100".
	 */
	private void card4_5_8_16E1ET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int channelNum = cardType.getInterfaceNumE1();
		addAlarmEvent(vtAlarmEvents,oidPrefix+"SystemStatus"+oidSuffix,"alarm",
				severity, location, Language.AlarmMsg15);
		
		// %s in each name is the channel slot, and the bounds 1 and channelNum go with it. An
		// 8-channel card passes 1 and 8. Each channel's loss is paired with that channel being
		// active.
		String[][] conditionSignalLoss = {{oidPrefix+"E1Ch%sActive"+oidSuffix,"active"},{oidPrefix+"E1Ch%sSingal"+oidSuffix,"singalLoss"}};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionSignalLoss,
				severity, location, Language.AlarmMsg25, 1, channelNum);
		String[][] conditionSyncLoss = {{oidPrefix+"E1Ch%sActive"+oidSuffix,"active"},{oidPrefix+"E1Ch%sSync"+oidSuffix,"syncLoss"}};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionSyncLoss,
				severity, location, Language.AlarmMsg26, 1, channelNum);
		// Because T and S share a prefix, the card kind, not the property names, decides between
		// the UTP check and the fiber check.
		switch(cardType){
		case CARD_4E1ET100T :
		case CARD_5E1ET100T :
		case CARD_8E1ET100T :
		case CARD_16E1ET100T :
			// The UTP link is checked here only when UtpMode passes the not-disable test, and that
			// check adds the link-down event.
			boolean isUTPEnabled = isMibPropNotInCondition(oidPrefix+"UtpMode"+oidSuffix, "disable");
			if(isUTPEnabled)
				addAlarmEvent(vtAlarmEvents, oidPrefix+"UtpLink"+oidSuffix, "linkDown",
						severity, location, Language.AlarmMsg30);
			break;
		case CARD_4E1ET100S :
		case CARD_5E1ET100S :
		case CARD_8E1ET100S :
		case CARD_16E1ET100S :
			String[][] conditionFxLink = {{oidPrefix+"FxActive"+oidSuffix,"active"},{oidPrefix+"FxLink"+oidSuffix,"linkDown"}};
			addAlarmEvent(vtAlarmEvents, conditionFxLink,
					severity, location, Language.AlarmMsg31);
			break;
		}
	}
	private void card4_5_8_16E1ET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int channelNum = cardType.getInterfaceNumE1();
		String[][] conditionAIS = {{oidPrefix+"E1Ch%sActive"+oidSuffix,"active"},{oidPrefix+"E1Ch%sRecvAIS"+oidSuffix,"yes"}};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionAIS,
				severity, location, Language.AlarmMsg27, 1, channelNum);
		
		String[][] conditionRAI = {{oidPrefix+"E1Ch%sActive"+oidSuffix,"active"},{oidPrefix+"E1Ch%sRAI"+oidSuffix,"yes"}};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionRAI,
				severity, location, Language.AlarmMsg28, 1, channelNum);
		
		String[][] conditionLOMF = {{oidPrefix+"E1Ch%sActive"+oidSuffix,"active"},{oidPrefix+"E1Ch%sLOMF"+oidSuffix,"yes"}};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionLOMF,
				severity, location, Language.AlarmMsg29, 1, channelNum);
		
		// These flags are card-wide, with no channel index, so each adds at most one event.
		addAlarmEvent(vtAlarmEvents,oidPrefix+"LOM"+oidSuffix,"yes",
				severity, location, Language.AlarmMsg33);
		addAlarmEvent(vtAlarmEvents,oidPrefix+"SQM"+oidSuffix,"yes",
				severity, location, Language.AlarmMsg34);
		addAlarmEvent(vtAlarmEvents,oidPrefix+"CRC"+oidSuffix,"yes",
				severity, location, Language.AlarmMsg35);
		addAlarmEvent(vtAlarmEvents,oidPrefix+"LOA"+oidSuffix,"yes",
				severity, location, Language.AlarmMsg36);
		addAlarmEvent(vtAlarmEvents,oidPrefix+"LFD"+oidSuffix,"yes",
				severity, location, Language.AlarmMsg37);
		addAlarmEvent(vtAlarmEvents,oidPrefix+"DDTO"+oidSuffix,"yes",
				severity, location, Language.AlarmMsg38);
		
		String[][] conditionChDefect = {{oidPrefix+"E1Ch%sActive"+oidSuffix,"active"},{oidPrefix+"E1ChDefectCh%s"+oidSuffix,"yes"}};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionChDefect,
				severity, location, Language.AlarmMsg40, 1, channelNum);
		
		// Sits outside any switch, so it runs for T and S variants alike.
		String[][] conditionSensor = {{oidPrefix+"FxActive"+oidSuffix,"active"},{oidPrefix+"FxSignal"+oidSuffix,"unplugged"}};
		addAlarmEvent(vtAlarmEvents, conditionSensor,
				severity, location, Language.AlarmMsg32);
	}
	private void card4_5_8_16E1ET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int channelNum = cardType.getInterfaceNumE1();
		// Inactive channels are reported one by one as warnings over the same 1 to channelNum
		// range.
		String[][] conditionChDisable = {{oidPrefix+"E1Ch%sActive"+oidSuffix,"inactive"}};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionChDisable,
				severity, location, Language.AlarmMsg7, 1, channelNum);
		switch(cardType){
		case CARD_4E1ET100T :
		case CARD_5E1ET100T :
		case CARD_8E1ET100T :
		case CARD_16E1ET100T :
			addAlarmEvent(vtAlarmEvents, oidPrefix+"UtpMode"+oidSuffix,"disable",
					severity, location, Language.AlarmMsg6);
			break;
		case CARD_4E1ET100S :
		case CARD_5E1ET100S :
		case CARD_8E1ET100S :
		case CARD_16E1ET100S :
			addAlarmEvent(vtAlarmEvents, oidPrefix+"FxActive"+oidSuffix,"inactive",
					severity, location, Language.AlarmMsg4);
			String[][] conditionLaserOutput = {{oidPrefix+"FxActive"+oidSuffix,"active"},{oidPrefix+"FxLaserOutput"+oidSuffix,"disable"}};
			addAlarmEvent(vtAlarmEvents, conditionLaserOutput,
					severity, location, Language.AlarmMsg5);
			break;
		}
	}
	private void card4_5_8_16E1ET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int channelNum = cardType.getInterfaceNumE1();
		for(int i=1;i <= channelNum;i++)
		{
			boolean isE1Loopback = isMibPropInCondition(oidPrefix+"E1Ch"+i+"LoopBack"+oidSuffix,"rlb");
			boolean isE1InLoop = isMibPropInCondition(oidPrefix+"LoopCh"+i+oidSuffix,"yes");
			if(isE1Loopback || isE1InLoop)
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg20,i);
		}
		
		// The error counters are read every time but only affect the result when BERT is enabled.
		// Either one passing its "0" test adds AlarmMsg43 after AlarmMsg42.
		boolean isBert = isMibPropInCondition(oidPrefix+"BertFunction"+oidSuffix,"enable");
		boolean isBertES = isMibPropNotInCondition(oidPrefix+"ErrSec"+oidSuffix,"0");
		boolean isBertSES = isMibPropNotInCondition(oidPrefix+"ServErrSec"+oidSuffix,"0");
		if(isBert)
		{
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg42);
			if(isBertES || isBertSES)
				addAlarmEvent(vtAlarmEvents,severity, location, Language.AlarmMsg43);
		}
	}
	/**
	 * CARD_FSW103 has 3 UTP ports and no fiber count. Its single fiber link is checked without an
	 * index.
	 */
	private void cardFSW_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int utpNum = cardType.getInterfaceNumUTP();
		String[][] conditionFiber = {{oidPrefix+"FxLink"+oidSuffix,"link-down"}};
		addAlarmEvent(vtAlarmEvents, conditionFiber,
				severity, location, Language.AlarmMsg31);
		
		// With utpNum 3, the names cover U1 to U3, and each link-off state is paired with that
		// port being enabled.
		String[][] conditionUTP = {{oidPrefix+"U%sActive"+oidSuffix,"enable"},{oidPrefix+"U%sLinkSts"+oidSuffix,"off"}};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP,
				severity, location, Language.AlarmMsg53, 1, utpNum);
		
	}
	private void cardFSW_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		
	}
	private void cardFSW_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int utpNum = cardType.getInterfaceNumUTP();
		String[][] conditionUTP = {{oidPrefix+"U%sActive"+oidSuffix,"disable"}};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP,
				severity, location, Language.AlarmMsg39, 1, utpNum);
	}
	private void cardFSW_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		
	}
	/**
	 * CARD_1002ES has 2 fiber and 2 UTP ports. UTP ports are numbered after the fibers, so the
	 * fibers are X1 and X2 and the UTP ports are U3 and U4.
	 */
	private void card1002ES_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,int side,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		for(int i=1;i <= fiberNum;i++)
		{
			String[][] conditionFiber1Link = {{oidPrefix+"X"+i+"Active"+oidSuffix,"enable"},{oidPrefix+"X"+i+"Link"+oidSuffix,"down"}};
			addAlarmEvent(vtAlarmEvents, conditionFiber1Link,
					severity, location, Language.AlarmMsg56, i);
		}
		// With fiberNum 2 and utpNum 2, i runs 3 to 4, and the same number goes into the name and
		// the message.
		for(int i = fiberNum + 1;i <= fiberNum + utpNum;i++)
		{
			String[][] conditionUTP = {{oidPrefix+"U"+i+"Active"+oidSuffix,"enable"},{oidPrefix+"U"+i+"Link"+oidSuffix,"down"}};
			addAlarmEvent(vtAlarmEvents, conditionUTP,
					severity, location, Language.AlarmMsg53, i);
		}
	}
	private void card1002ES_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,int side,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		
	}
	/**
	 * A disabled port is a warning, using the same numbering as the major checks: X1, X2, U3 and
	 * U4.
	 */
	private void card1002ES_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,int side,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		for(int i=1;i <= fiberNum;i++)
		{
			String[][] conditionFiber = {{oidPrefix+"X"+i+"Active"+oidSuffix,"disable"}};
			addAlarmEvent(vtAlarmEvents, conditionFiber,
					severity, location, Language.AlarmMsg52, i);
		}
		for(int i = fiberNum + 1;i <= fiberNum + utpNum;i++)
		{
			String[][] conditionUTP = {{oidPrefix+"U"+i+"Active"+oidSuffix,"disable"}};
			addAlarmEvent(vtAlarmEvents, conditionUTP,
					severity, location, Language.AlarmMsg39, i);
		}
	}
	/**
	 * Only the fiber ports have a loopback test setting.
	 */
	private void card1002ES_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i=1;i <= fiberNum;i++)
		{
			String[][] condition = {{oidPrefix+"X"+i+"LBKTest"+oidSuffix,"enable"}};
			addAlarmEvent(vtAlarmEvents, condition,
					severity, location, Language.AlarmMsg2, i);
		}
	}
	/**
	 * slot and side are the caller's alarm slot and alarm side, so the entries fetched by getAlarm
	 * belong to this card position. Each block skips a disabled entry and uses that entry's
	 * severity.
	 */
	private void card1000EASX_alarm(int rack,int slot,int side,CardType cardType,String oidPrefix,String oidSuffix,String location,Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i = 1; i <= fiberNum; i++){
			NMSDeviceAlarmImpl alarm = getAlarm(rack,slot,side, 10, i);
			if(!alarm.isEnable)
				continue;
			
			// Fiber numbers become letters for the message through ASCII: 65 + 0 is 'A' for fiber
			// 1, and fiber 2 gives 'B'.
			String[][] condition = {{oidPrefix+"X"+i+"Pwr"+oidSuffix, "abnormal"}};
			addAlarmEvent(vtAlarmEvents,condition, alarm.getServerityObject(), location,
					Language.AlarmMsg132,
					(char)(65+(i-1)));
		}
		for(int i = 1; i <= fiberNum; i++){
			NMSDeviceAlarmImpl alarm = getAlarm(rack,slot,side, 3, i);
			if(!alarm.isEnable)
				continue;
			
			String[][] condition = {
					{oidPrefix+"X"+i+"Active"+oidSuffix,"enable"},
					{oidPrefix+"X"+i+"Link"+oidSuffix,"down"}
					};
			addAlarmEvent(vtAlarmEvents,condition, alarm.getServerityObject(), location,
					Language.AlarmMsg123,i);
				}
		for(int i = 1; i <= utpNum; i++){
			// The alarm entry instance is i (1 or 2), while the property name and the message use
			// index = i + fiberNum, giving U3 and U4.
			int index=i+fiberNum;
			NMSDeviceAlarmImpl alarm = getAlarm(rack,slot,side, 2, i);
			if(!alarm.isEnable)
				continue;

			String[][] condition = {
					{oidPrefix+"U"+index+"Active"+oidSuffix,"enable"},
					{oidPrefix+"U"+index+"Link"+oidSuffix,"down"}
					};
			
			addAlarmEvent(vtAlarmEvents,condition, alarm.getServerityObject(), location,
					Language.AlarmMsg122,
					index);
		}
		for(int i = 1; i <= fiberNum; i++){
			NMSDeviceAlarmImpl alarm = getAlarm(rack,slot,side, 11, i);
			if(!alarm.isEnable)
				continue;
			
			// 检测光纤接口是否处于环回
			boolean isLoopback = isMibPropInCondition(oidPrefix+"X"+i+"LBKTest"+oidSuffix,"enable");
			boolean isInLoop = isMibPropInCondition(oidPrefix+"X"+i+"SysLoop"+oidSuffix,"on");
			if(isLoopback || isInLoop)
				addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(), location,
						Language.AlarmMsg133,
						i);
		}
	}
	/**
	 * All three 10G kinds share the prefix "f10G". Only the fiber layout and the SXX protection
	 * mode make them differ here. SystemOK is checked for all three.
	 */
	private void card10G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		switch(cardType){
		case CARD_10G_SX :
		case CARD_10G_XX :
			// SX and XX have 2 fibers. getInterfaceIndexFiber gives indexes 1 and 3 for SX, and 2
			// and 3 for XX, both labelled "Line" and "Client".
			for(int i=0;i < fiberNum;i++)
			{
				int index = cardType.getInterfaceIndexFiber(i);
				String[][] conditionFiberLink = {{oidPrefix+"Fx"+index+"Link"+oidSuffix,"link-down"}};
				addAlarmEvent(vtAlarmEvents, conditionFiberLink,
						severity, location, Language.AlarmMsg56, " "+cardType.getInterfaceNameFiber(index));
			}
			break;
		case CARD_10G_SXX :
			// On SXX the Line fiber, Fx1, is always checked. Fx2 (Pri) and Fx3 (Sec) depend on the
			// protection mode.
			String[][] conditionFiber1Link = {{oidPrefix+"Fx1Link"+oidSuffix,"link-down"}};
			addAlarmEvent(vtAlarmEvents, conditionFiber1Link,
					severity, location, Language.AlarmMsg56, " "+cardType.getInterfaceNameFiber(1));
			
			
			// The mode is matched without regard to case. "auto" and "semi-auto" are handled
			// alike.
			String opMode = getMibPropValue(oidPrefix+"OpticFxPro"+oidSuffix);
			boolean isManual = opMode.equalsIgnoreCase("manual");
			boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");
			// In manual mode a link-down counts as major only on the path in use: Fx2 while
			// ActivePath is primary, Fx3 while it is second.
			if(isManual){
				String[][] conditionManulPri = {
						{oidPrefix+"Fx2Link"+oidSuffix,"link-down"},
						{oidPrefix+"ActivePath"+oidSuffix,"primary"}
						};
						addAlarmEvent(vtAlarmEvents, conditionManulPri,
								severity, location, Language.AlarmMsg56, " "+cardType.getInterfaceNameFiber(2));
				
				
				String[][] conditionManulSec = {
						{oidPrefix+"Fx3Link"+oidSuffix,"link-down"},
						{oidPrefix+"ActivePath"+oidSuffix,"second"}
						};
				addAlarmEvent(vtAlarmEvents, conditionManulSec,
						severity, location, Language.AlarmMsg56, " "+cardType.getInterfaceNameFiber(3));
			}else if(isAuto){
				// In auto modes, fiberNum is 3, so the multi-index check gets 2 and 2 as its
				// bounds. Only when it holds are Fx2 and Fx3 reported, each when it is itself
				// link-down.
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix+"Fx%sLink"+oidSuffix, "link-down", 2, fiberNum-1);
				if(isFxAllDown){
					for(int i=2;i <= fiberNum;i++)
					{
						String[][] conditionManulPriLink = {{oidPrefix+"Fx"+i+"Link"+oidSuffix,"link-down"}};
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56, " "+cardType.getInterfaceNameFiber(i));
					}
				}
			}else{
				// Any other mode value reports Fx2 and Fx3 individually.
				for(int i=2;i <= fiberNum;i++)
				{
					String[][] conditionFiberLink = {{oidPrefix+"Fx"+i+"Link"+oidSuffix,"link-down"}};
					addAlarmEvent(vtAlarmEvents, conditionFiberLink,
							severity, location, Language.AlarmMsg56, " "+cardType.getInterfaceNameFiber(i));
				}
			}
			break;
		}
		
		String[][] conditionSystem = {{oidPrefix+"SystemOK"+oidSuffix,"failure"}};
		addAlarmEvent(vtAlarmEvents, conditionSystem,
				severity, location, Language.AlarmMsg15);
	}
	private void card10G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,int side,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		
	}
	/**
	 * Acts only on SXX. In manual mode a link-down on the standby path is a warning, the reverse
	 * of the pairing in the major check. In auto modes, link-down fibers are warnings when the
	 * multi-index check does not hold. Other modes add nothing here.
	 */
	private void card10G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,int side,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		if(cardType == CardType.CARD_10G_SXX){
			String opMode = getMibPropValue(oidPrefix+"OpticFxPro"+oidSuffix);
			boolean isManual = opMode.equalsIgnoreCase("manual");
			boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");
			if(isManual){
				String[][] conditionManulPri = {
						{oidPrefix+"Fx2Link"+oidSuffix,"link-down"},
						{oidPrefix+"ActivePath"+oidSuffix,"second"}
						};
						addAlarmEvent(vtAlarmEvents, conditionManulPri,
								severity, location, Language.AlarmMsg56, " "+cardType.getInterfaceNameFiber(2));
				
				String[][] conditionManulSec = {
						{oidPrefix+"Fx3Link"+oidSuffix,"link-down"},
						{oidPrefix+"ActivePath"+oidSuffix,"primary"}
						};
				addAlarmEvent(vtAlarmEvents, conditionManulSec,
						severity, location, Language.AlarmMsg56, " "+cardType.getInterfaceNameFiber(3));
			}else if(isAuto){
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix+"Fx%sLink"+oidSuffix, "link-down", 2, fiberNum-1);
				if(!isFxAllDown){
					for(int i=2;i <= fiberNum;i++)
					{
						String[][] conditionManulPriLink = {{oidPrefix+"Fx"+i+"Link"+oidSuffix,"link-down"}};
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56, " "+cardType.getInterfaceNameFiber(i));
					}
				}
			}
		}
	}
	/**
	 * LbEnable set to "enable" flags every fiber. Otherwise each fiber is flagged by its own
	 * Lbsetting being "on". On SX, for example, Fx1 and Fx3 are reported as "Line" and "Client".
	 */
	private void card10G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,CardType cardType,String oidPrefix,String oidSuffix,String location,Language.LangObject severity)
	{
		int fiberNum = cardType.getInterfaceNumFiber();
		boolean isLBAll = isMibPropInCondition(oidPrefix+"LbEnable"+oidSuffix, "enable");
		for(int i = 0; i < fiberNum;i++)
		{
			int index = cardType.getInterfaceIndexFiber(i);
			boolean isLB = isMibPropInCondition(oidPrefix+"Fx"+index+"Lbsetting"+oidSuffix, "on");
			if(isLBAll || isLB)
				addAlarmEvent(vtAlarmEvents,severity, location, Language.AlarmMsg2, " "+cardType.getInterfaceNameFiber(index));
		}
	}
	
	/**
	 * Each constant carries the modelId, the property prefix, the activation name and the
	 * activation value. Empty and Unsupported set only the modelId, leaving the rest null.
	 */
	public static enum CardType{
		Unsupported(0),
		Empty(0),
		CARD_EOE1(0,"faeoe1",ACTIVE_NAME_PortActive,ACTIVE_VALUE_Enable),
		CARD_EOE1G(0,"faeoe1g",ACTIVE_NAME_NonActive,null),
		CARD_4E1ET100T(0,"fa4e1et100",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_4E1ET100S(0,"fa4e1et100",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_5E1ET100T(0,"fa5e1et100",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_5E1ET100S(0,"fa5e1et100",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_8E1ET100T(0,"fa8e1et100",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_8E1ET100S(0,"fa8e1et100",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_16E1ET100T(0,"fa16e1et100",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_16E1ET100S(0,"fa16e1et100",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_FSW103(0,"fFSW",ACTIVE_NAME_PortActive,ACTIVE_VALUE_Enable),
		CARD_1002ES(0,"fa1002es",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_1000EASX(1002,"fa1000easx",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Enable),
		CARD_10G_SX(0,"f10G",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Active),
		CARD_10G_XX(0,"f10G",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Active),
		CARD_10G_SXX(0,"f10G",ACTIVE_NAME_DeviceActive,ACTIVE_VALUE_Active);
		
		private int modelId;
		private String oidPrefix;
		private String oidActiveName;
		private String oidActiveValue;
		private CardType(int modelId){
			this.modelId = modelId;
		}
		private CardType(int modelId,String oidPrefix,String oidActive,String oidValue){
			this.modelId = modelId;
			this.oidPrefix = oidPrefix;
			this.oidActiveName = oidActive;
			this.oidActiveValue = oidValue;
		}
		public int getModelId(){
			return modelId;
		}
		/**
		 * Returns the first constant in declaration order whose modelId matches. 0 therefore
		 * yields Unsupported, 1002 yields CARD_1000EASX, and any other value yields null.
		 */
		public static CardType getCardType(int modelId)
		{
			for(CardType type : CardType.values()){
				if(type.modelId == modelId)
					return type;
			}
			return null;
		}
		/**
		 * Kinds with no fiber return 0, so the fiber loops in the helpers run zero times for them.
		 */
		public int getInterfaceNumFiber()
		{
			switch(this){
			case CARD_1002ES :
				return 2;
			case CARD_1000EASX :
				return 2;
			case CARD_10G_SX :
			case CARD_10G_XX :
				return 2;
			case CARD_10G_SXX :
				return 3;
			default :
				return 0;
			}
		}
		/**
		 * The UTP count feeds the FSW placeholder range and the numbering after the fibers on
		 * 1002ES and 1000EASX.
		 */
		public int getInterfaceNumUTP()
		{
			switch(this){
			case CARD_FSW103 :
				return 3;
			case CARD_1002ES :
				return 2;
			case CARD_1000EASX :
				return 2;
			default :
				return 0;
			}
		}
		/**
		 * 0 for non-E1 kinds, which would make the channel ranges empty.
		 */
		public int getInterfaceNumE1()
		{
			switch(this){
			case CARD_4E1ET100T : case CARD_4E1ET100S :
				return 4;
			case CARD_5E1ET100T : case CARD_5E1ET100S :
				return 5;
			case CARD_8E1ET100T : case CARD_8E1ET100S :
				return 8;
			case CARD_16E1ET100T : case CARD_16E1ET100S :
				return 16;
			default :
				return 0;
			}
		}
		// 各case依次向下贯穿：未匹配的接口号继续按后续型号的命名查找
		public String getInterfaceNameFiber(int index){
			// For example, XX with index 1 drops through to the SXX branch and gets "Line", and SX
			// with index 2 gets "Line" from the XX branch. Any non-10G kind, or an index no branch
			// names, gives null.
			switch(this){
			case CARD_10G_SX :
				switch(index){case 1 : return "Line";case 3 : return "Client";}
			case CARD_10G_XX :
				switch(index){case 2 : return "Line";case 3 : return "Client";}
			case CARD_10G_SXX :
				switch(index){case 1 : return "Line";case 2 : return "Pri";case 3 : return "Sec";}
				break;
			}
			return null;
		}
		/**
		 * Maps a 0-based fiber position to its property index. SX maps 0 to 1, 1 to 3 and 2 to 4.
		 * XX maps 0 to 2 and 1 to 3. SXX maps n to n + 1. Every other kind gives 0.
		 */
		public int getInterfaceIndexFiber(int number)
		{
			switch(this){
			case CARD_10G_SX :
				switch(number){case 0 : return 1;case 1 : return 3;default : return number + 2;}
			case CARD_10G_XX :
				return number+2;
			case CARD_10G_SXX :
				return number + 1;
			default :
				return 0;
			}
		}
	}
}
