/*
 * Models an agent whose two sides each hold one card: side 0 is local and side 1 is remote. A
 * side's card type comes from its "localModel" or "remoteModel" MIB property. That type sets the
 * suffix appended to MIB property names, whether the side counts as active, and which per-card
 * alarm routine runs. checkSeverityAlarmEvent and getInventory both loop over the two sides, skip
 * empty or unsupported ones, and use that suffix to read per-side values. MIB templates live in
 * two static maps shared by every instance of this class.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentFRM220A_1000EASX_1 extends NMSAgentImpl {

	/**
	 * Holds the same templates keyed by OID number, with the map below keyed by OID name; both are
	 * passed to initMibTemplate only from the DbDataAgent constructor, and being static they stay
	 * shared across instances.
	 */
	private static final HashMap<String,NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String,NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgentFRM220A_1000EASX_1(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		initMibTemplate(hmTemplateMibPropsByOidNumber,hmTemplateMibPropsByOidName);
	}
	
	/**
	 * Does not call initMibTemplate, so template lookups on this instance see whatever the static
	 * maps already hold.
	 */
	public EmsAgentFRM220A_1000EASX_1(NMSAgentImpl agent) {
		super(agent);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	
	@Override
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	/**
	 * Ignores rack, slot and remoteLinkId and treats siteId as the side number.
	 */
	@Override
	public CardType getCard(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardType(siteId);
	}
	
	@Override
	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		return getCardType(siteId, agentNode).modelId;
	}
	
	/**
	 * Matches the whole string, ignoring case, so any other text (including a known name with
	 * extra characters) yields Unsupported; the instance overload below never passes null here.
	 */
	public static CardType getCardType(String cardType) {
		if (cardType.equalsIgnoreCase("empty"))
			return CardType.Empty;
		if (cardType.equalsIgnoreCase("frm220Project1000EAS-X-1"))
			return CardType.CARD_1000EASX_1;
		if (cardType.equalsIgnoreCase("frm220Project1000EAS-X"))
			return CardType.CARD_1000EASX;
		
		return CardType.Unsupported;
	}
	
	public CardType getCardType(int side) {
		return getCardType(side,null);
	}

	/**
	 * Reads the model from agentNode when one is given, otherwise from this agent's own MIB
	 * values; side 0 reads "localModel" and side 1 reads "remoteModel".
	 */
	public CardType getCardType(int side, AgentNode agentNode) {
		String propName = null;
		switch (side) {
		case 0:
			propName = "localModel";
			break;
		case 1:
			propName = "remoteModel";
			break;
		default:
			break;
		}
		
		String cardType = (agentNode==null) ?
				getMibPropertyValue(propName)
				:agentNode.getMibPropertyValue(propName);
		// A missing or empty value means Empty, but a value of only spaces passes this test, trims
		// to "" and maps to Unsupported.
		if (cardType==null || cardType.equals("")) {
			return CardType.Empty;
		} else {
			cardType=cardType.trim();//做了一次处理，去除前后空格
			return getCardType(cardType);
		}
		
	}

	public String getCardOidSuffix(int side) {
		return getCardOidSuffix(side,null);
	}

	/**
	 * The suffix picks the per-side MIB property name, e.g. "cardHWVer" + "RemoteA" for a remote
	 * 1000EAS-X; the local side is always "Local" whatever its card, while an empty or unsupported
	 * remote side, or any other side number, gets "".
	 */
	public String getCardOidSuffix(int side, AgentNode agentNode) {
		switch (side) {
		case 0:
			return "Local";
		case 1:
			switch (getCardType(side,agentNode)) {
			case CARD_1000EASX_1:
				return "Remote";
			case CARD_1000EASX:
				return "RemoteA";
			default:
				return "";
			}
		default:
			return "";
		}
	}
	public boolean getCardActive(int side){
		return getCardActive(side,null);
	}
	/**
	 * A side is active exactly when its card type is one of the two supported models.
	 */
	public boolean getCardActive(int side,AgentNode agentNode) {
		CardType cardType = getCardType(side, agentNode);
		switch (cardType) {
		case CARD_1000EASX_1:
		case CARD_1000EASX:
			return true;
		default:
			return false;
		}
	}
	
	public int getCardLocalLinkNum(){
		return getCardLocalLinkNum(null);
	}
	
	/**
	 * Both branches return 1, so the result is 1 whatever card type is on side 0.
	 */
	public int getCardLocalLinkNum(AgentNode agentNode) {
		CardType cardType = getCardType(0, agentNode);
		switch (cardType) {
		case CARD_1000EASX_1: 
			return 1;
		default:
			return 1;
		
		}
	}
	
	/**
	 * Checks both sides in order and appends events to vtAlarmEvents; rack and slot are passed as
	 * 0 and oidPrefix stays empty for every call.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		String location= null;
		String oidPrefix = "";
		for (int iSide=0; iSide < 2; iSide++) {
			CardType cardType = getCardType(iSide);
			if (cardType == CardType.Empty || cardType == CardType.Unsupported) {
				continue;
			}
			
			switch (iSide) {
			case 0:
				// Builds the alarm location label by wrapping the language id in brackets.
				location = (new StringBuilder("[").append(Language.AlarmLocationLocal.id).append("]")).toString();
				break;
			case 1:
				location = (new StringBuilder("[").append(Language.AlarmLocationRemote.id).append("]")).toString();
				break;
			default:
				break;
			}
			String oidSuffix = getCardOidSuffix(iSide);
			// Skips alarm evaluation for this side when checkAlarmModel rejects the card's model
			// id.
			if (!checkAlarmModel(0,0,iSide,cardType.getModelId())) {
				continue;
			}
			
			// Only the two supported types reach this switch, because Empty and Unsupported were
			// skipped above.
			switch (cardType) {
			case CARD_1000EASX_1:
				card1000EASX_1_alarm(0,0,iSide,cardType,oidPrefix,oidSuffix,location,vtAlarmEvents);
				break;
			case CARD_1000EASX:
				card1000EASX_alarm(0,0,iSide,cardType,oidPrefix,oidSuffix,location,vtAlarmEvents);
				break;
			default:
				break;
			}
		}
	}
	
	
	/**
	 * Builds one inventory record per side that holds a supported card, so the result has zero,
	 * one or two entries.
	 */
	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		
		String location=null;
		String locationForAlias = null;
		for (int iSide = 0; iSide < 2; iSide++){
			CardType cardType = getCardType(iSide);
			if (cardType == CardType.Empty || cardType == CardType.Unsupported)
				continue;
			
			switch (iSide) {
			case 0:
				location = (new StringBuilder("[").append(Language.AlarmLocationLocal.id).append("]")).toString();
				// Used below to form the alias key, e.g. "aliasLocal.0.1" for side 0.
				locationForAlias = "aliasLocal";
				break;
			case 1:
				location = (new StringBuilder("[").append(Language.AlarmLocationRemote.id).append("]")).toString();
				locationForAlias = "aliasRemote";
				break;
			default:
				break;
			}
			String oidSuffix = getCardOidSuffix(iSide);
			ServerInventoryInfo info = new ServerInventoryInfo();
			
			switch (cardType) {
			case CARD_1000EASX_1:
				info.type = "1000EAS/X-1";
				break;
			case CARD_1000EASX:
				info.type = "1000EAS/X";
				break;
			default:
				break;
			}
			
			info.agentId = this.dbId;
			info.name = this.name;
			info.ip = this.ipAddress;
			info.location = location;
			// Reads versions and serial number through the side's suffix, e.g. "cardFWVer" +
			// "Remote" for a remote 1000EAS/X-1.
			info.hw = getMibPropertyValue((new StringBuilder("cardHWVer")).append(oidSuffix).toString());
			info.fw = getMibPropertyValue((new StringBuilder("cardFWVer")).append(oidSuffix).toString());
			info.sn = getMibPropertyValue((new StringBuilder("serialNumber")).append(oidSuffix).toString());
			// Takes the first alias whose key matches case-insensitively; if none matches,
			// info.alias keeps whatever ServerInventoryInfo sets by default.
			Vector<AliasForMIB> alias = getDBAlias(info.agentId);
            for (AliasForMIB a : alias) {
                if (a.key.equalsIgnoreCase((new StringBuilder(locationForAlias)).append(".0.1").toString())) {
                    info.alias = a.value;
                    break;
                }
            }

			
			vtCardMIB.add(info);
		}
		return vtCardMIB;
	}
	
	/**
	 * Handles the single-fiber, single-UTP card, whose MIB names carry no port number (e.g.
	 * "fiberLink" + suffix); each alarm is looked up by an id and a 1-based port index through
	 * getAlarm.
	 */
	private void card1000EASX_1_alarm(int rack, int slot, int side, CardType cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int utpNum = cardType.getInterfaceNumUTP();
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//光模块不在位告警
		for (int i=1; i <=fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 10, i);
			if(alarm.isEnable) {
				String[][] conditions = (new String[][] {
					new String[] {
							(new StringBuilder("fiberRemoPWRAb")).append(oidSuffix).toString(), 
							"abnormal"
					}
				});
				// With more than one fiber the port is labelled by letter ('A' + i - 1, so i = 2
				// gives 'B'); this card has one fiber, so the label is empty.
				addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(), location, Language.AlarmMsg132,
						fiberNum > 1 ? Character.valueOf((char)('A' + (i-1))) : "");
			}
		}
		
		//fiber port linkdown 告警
		for (int i=1; i <=fiberNum; i++) {
			boolean isEnabled = isMibInCondition((new StringBuilder("fiberActive")).append(oidSuffix).toString(), "enable");
			boolean isLinkDown = isMibInCondition((new StringBuilder("fiberLink")).append(oidSuffix).toString(), "linkDown");
			
			if(isEnabled && isLinkDown){
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
				if(alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123,
							fiberNum > 1 ? Integer.valueOf(i) : "");
				}
			}
			// Runs for every fiber port whether or not the alarm is enabled, so the interface link
			// state stays current; interface kind 2 is used for fiber and 1 for UTP below.
			setInterface(rack, slot, side, cardType.getModelId(), (1+1), i, isLinkDown);
		}
		
		//Fiber Fault Signaling
		for (int i=1; i <=fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 20, i);
			if(alarm.isEnable) {
				String[][] conditionFiber = (new String[][] {
						new String[] {
								(new StringBuilder("fiberActive")).append(oidSuffix).toString(),
								"enable"
							},
						new String[] {
								(new StringBuilder("fiberFEFStatus")).append(oidSuffix).toString(),
								"detected"
							}
				});  
				// Raises the event only when both conditions hold: the fiber is enabled and the
				// far-end fault status is "detected".
				addAlarmEvent(vtAlarmEvents, conditionFiber, alarm.getServerityObject(), location, Language.AlarmMsg163,
						fiberNum > 1 ? Integer.valueOf(i) : "");
			}
		}
		
		//UTP port linkdown 告警
		for (int i=1; i <=utpNum; i++) {
			boolean isEnabled = isMibInCondition((new StringBuilder("utpActive")).append(oidSuffix).toString(), "enable");
			boolean isLinkDown = isMibInCondition((new StringBuilder("utpLink")).append(oidSuffix).toString(), "linkDown");
			
			if(isEnabled && isLinkDown){
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
				if(alarm.isEnable) {
					// UTP labels are numbered after the fibers (i + fiberNum), e.g. on a card with
					// two fibers UTP ports 1 and 2 become 3 and 4; with one UTP port the label is
					// empty.
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122,
							utpNum > 1 ? Integer.valueOf(i+fiberNum) : "");
				}
			}
			setInterface(rack, slot, side, cardType.getModelId(), 1, i, isLinkDown);
		}
		
		//OAM loop告警
		for (int i=1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 11, i);
			if(alarm.isEnable) {
				boolean isOAMLB = isMibInCondition((new StringBuilder("fiberRemoteLBTest")).append(oidSuffix).toString(), "action");
				boolean isOAMLoop = isMibInCondition((new StringBuilder("fiberLooped")).append(oidSuffix).toString(), "on");
				
				// Either an active remote loopback test or a looped state is enough to raise the
				// event.
				if (isOAMLB || isOAMLoop) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133,
							fiberNum > 1 ? Integer.valueOf(i) : "");
				}
			}
		}
		
		// Returning here skips all three checks below, which need the module's diagnostic
		// readings.
		if (isMibNotInCondition((new StringBuilder("fiberDDStatus")).append(oidSuffix).toString(), "yes")) {//fiber无DD
			return;
		}
		
		String fiberRxPower = "";
		
		//Fiber Rx Power Low
		fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue((new StringBuilder("fiberDDRxPWR")).append(oidSuffix).toString()));
		NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, 1);
		if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, "");
		}
		
		//Fiber Rx Power Error
		String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue((new StringBuilder("fiberDDRxSens")).append(oidSuffix).toString()));
		NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, 1);
		// Compares received power against the receiver sensitivity read just above.
		if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, "");
		}
		
		//光模块温度告警
		String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue((new StringBuilder("fiberDDTemp")).append(oidSuffix).toString()));
		NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, 1);
		// Raises the event when the alarm is enabled and the temperature is greater than or equal
		// to its configured parameter.
		if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
			addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, "");
		}
	}

	/**
	 * Handles the two-fiber, two-UTP card, whose MIB names carry the port number, e.g. "x2Link" +
	 * suffix or "utp1Active" + suffix, with one alarm index per port.
	 */
	private void card1000EASX_alarm(int rack, int slot, int side, CardType cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int utpNum = cardType.getInterfaceNumUTP();
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//光模块不在位告警
		for (int i=1; i <=fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 10, i);
			if(alarm.isEnable) {
				String[][] conditions = (new String[][] {
					new String[] {
							(new StringBuilder("x")).append(i).append("RemoPWRAb").append(oidSuffix).toString(), 
							"abnormal"
					}
				});
				// With two fibers the ports are labelled 'A' and 'B'.
				addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(), location, Language.AlarmMsg132,
						fiberNum > 1 ? Character.valueOf((char)('A' + (i-1))) : "");
			}
		}
		
		//fiber port linkdown 告警
		for (int i=1; i <=fiberNum; i++) {
			boolean isEnabled = isMibInCondition((new StringBuilder("x")).append(i).append("Active").append(oidSuffix).toString(), "enable");
			boolean isLinkDown = isMibInCondition((new StringBuilder("x")).append(i).append("Link").append(oidSuffix).toString(), "linkdown");
			
			if(isEnabled && isLinkDown){
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
				if(alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123,
							fiberNum > 1 ? Integer.valueOf(i) : "");
				}
			}
			// Link state is recorded for each fiber port even when the link is up or the alarm is
			// disabled.
			setInterface(rack, slot, side, cardType.getModelId(), (1+1), i, isLinkDown);
		}
		
		//UTP port linkdown 告警
		for (int i=1; i <=utpNum; i++) {
			boolean isEnabled = isMibInCondition((new StringBuilder("utp")).append(i).append("Active").append(oidSuffix).toString(), "enable");
			boolean isLinkDown = isMibInCondition((new StringBuilder("utp")).append(i).append("Link").append(oidSuffix).toString(), "linkdown");
			
			if(isEnabled && isLinkDown){
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
				if(alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122,
							utpNum > 1 ? Integer.valueOf(i+fiberNum) : "");
				}
			}
			// Link state is recorded for each UTP port even when the link is up or the alarm is
			// disabled.
			setInterface(rack, slot, side, cardType.getModelId(), 1, i, isLinkDown);
		}
		
		//OAM loop告警
		for (int i=1; i <=fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 11, i);
			if(alarm.isEnable) {
				boolean isOAMLB = isMibInCondition((new StringBuilder("x")).append(i).append("RemoteLBTest").append(oidSuffix).toString(), "action");
				boolean isOAMLoop = isMibInCondition((new StringBuilder("x")).append(i).append("Looped").append(oidSuffix).toString(), "on");
				
				if (isOAMLB || isOAMLoop) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133,
							fiberNum > 1 ? Integer.valueOf(i) : "");
				}
			}
		}
		
		// Diagnostic checks run per fiber, each with its own alarm index i and port-number label.
		for (int i=1; i <=fiberNum; i++) {
			// Uses continue rather than return, so a fiber without diagnostics does not stop the
			// checks for the other fiber; oidPrefix is empty from the only caller.
			if (isMibNotInCondition((new StringBuilder(oidPrefix)).append("x").append(i).append("ddStatus").append(oidSuffix).toString(), "yes")) {//fiber无DD
				continue;
			}
			
			String fiberRxPower = "";
			
			//Fiber Rx Power Low
			fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue((new StringBuilder(oidPrefix)).append("x").append(i).append("ddRxPWR").append(oidSuffix).toString()));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, fiberNum > 1 ? Integer.valueOf(i) : "");
			}
			
			//Fiber Rx Power Error
			String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue((new StringBuilder(oidPrefix)).append("x").append(i).append("ddRxSens").append(oidSuffix).toString()));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, fiberNum > 1 ? Integer.valueOf(i) : "");
			}
			
			//光模块温度告警
			String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue((new StringBuilder(oidPrefix)).append("x").append(i).append("ddTemp").append(oidSuffix).toString()));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, fiberNum > 1 ? Integer.valueOf(i) : "");
			}
		}
				
	}
	
	/**
	 * Unsupported and Empty share model id 0, so a model id alone cannot tell those two apart.
	 */
	public static enum CardType {
		Unsupported(0),
		Empty(0),
		CARD_1000EASX_1(45),//	1000EASX-1,
		CARD_1000EASX(42);//	1000EASX,
		
		private int modelId;
		
		private CardType(int id) {
			this.modelId = id;
		}
		public int getModelId() {
			return this.modelId;
		}
		
		/**
		 * Returns the first match in declaration order, so id 0 yields Unsupported, never Empty,
		 * and an unknown id yields null.
		 */
		public static CardType getCardType(int id) {
			for (CardType type : CardType.values()) {
				if (type.modelId == id) {
					return type;
				}
			}
			return null;
		}
		
		/**
		 * Empty and Unsupported have zero ports, so the port loops in the alarm routines would not
		 * run for them.
		 */
		public int getInterfaceNumFiber() {
			int interFaceNum = 0;
			switch (this) {
			case CARD_1000EASX_1:
				interFaceNum = 1;
				break;
			case CARD_1000EASX:
				interFaceNum = 2;
				break;
			default:
				interFaceNum = 0;
			}
			return interFaceNum;
		}
		
		public int getInterfaceNumUTP() {
			int interFaceNum = 0;
			switch (this) {
			case CARD_1000EASX_1:
				interFaceNum = 1;
				break;
			case CARD_1000EASX:
				interFaceNum = 2;
				break;
			default:
				interFaceNum = 0;
			}
			return interFaceNum;
		}
	}
	
	

}
