/*
 * Maps the live MIB values of one switch agent onto alarm events, port-status updates and an
 * inventory entry. deviceType decides how many UTP, fiber and power inputs there are, and
 * checkSeverityAlarmEvent loops over exactly those counts. Each check first asks getAlarm for the
 * configured NMSDeviceAlarmImpl of that type and index, and only acts when that alarm is enabled.
 * The two template maps are static, so every instance shares them. The first constructor fills
 * them through createTemplateMibProps, and the getTemplate methods read them back by OID number or
 * by OID name.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentIGS803 extends NMSAgentImpl {
	
	/**
	 * Class-wide lookup tables keyed by OID number and by OID name. The getTemplate methods always
	 * read these two maps, even when an instance was built with caller-supplied maps.
	 */
	private static final HashMap<String, NMSMibPropImpl>  hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl>  hmTemplateMibPropsByOidName   = new HashMap<String, NMSMibPropImpl>();

	public EmsAgentIGS803(DbData.DbDataAgent data) {
		// The type string is DEVICENAME_IGS803 with every "/" removed, plus "_NJ" when
		// MakeVersion.isVersionNJ() is true.
		super(data, DEVICENAME_IGS803.replace("/", "") + (MakeVersion.isVersionNJ() ? "_NJ" : "") );
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	/**
	 * The caller supplies both maps and the type string. createTemplateMibProps works on the maps
	 * passed in, not on the static fields of this class.
	 */
	public EmsAgentIGS803(DbData.DbDataAgent data, HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber, HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName, String type) {
		super(data, type);
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	/**
	 * Builds the agent from an existing NMSAgentImpl and does not call createTemplateMibProps.
	 */
	public EmsAgentIGS803(NMSAgentImpl agent) {
		super(agent);
	}
	
	/**
	 * Gives the number of fiber ports for the current deviceType. Any type not listed gives 0, so
	 * every fiber loop in checkSeverityAlarmEvent then runs zero times.
	 */
	public int getInterfaceNumFiber() {
		switch(deviceType) {
		case 48:
		case 73:
		case 92:
			return 2;
		case 49:
		case 72:
		case 78:
			return 3;
		case 76:
		case 77:
		case 79:
		case 84:
			return 4;
		case 75:
			return 12;
		case 85:
			return 28;
		default:
			return 0;
		}		
	}
	
	/**
	 * Gives the number of UTP ports. On the device, fiber ports take the MIB indexes right after
	 * the UTP ones. For deviceType 72 that is 8 UTP ports at indexes 1 to 8 and 3 fiber ports at 9
	 * to 11.
	 */
	public int getInterfaceNumUTP() {
		switch(deviceType) {
		case 48:
			return 3;
		case 49:
			return 2;
		case 72:
		case 75:
		case 78:
		case 79:
		case 90:
		case 92:
			return 8;
		case 73:
		case 77:
		case 84:
			return 4;
		case 76:
			return 16;
		case 91:
			return 10;
		default:
			return 0;
		}
	}	
	
    public NMSMibPropImpl getTemplateMibProp(String oidNumber) {    	
    	return hmTemplateMibPropsByOidNumber.get(oidNumber);
    }

    public NMSMibPropImpl getTemplateMibPropByName(String oidName) {    	
    	return hmTemplateMibPropsByOidName.get(oidName);
    }
    
    public NMSMibPropImpl[] getTemplateMibProps() {
    	return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
    }    
	
	public String getCardOidSuffix() {
		return getCardOidSuffix(null);
	}
	
	/**
	 * The suffix is always empty and node is ignored, so getOnLineCardInfo uses property names
	 * such as "iModelType" unchanged unless a subclass overrides this method.
	 */
	public String getCardOidSuffix(AgentNode node) {
		return "";
	}
	
	public boolean getCardActive() {
		return getCardActive(null);		
	}

	/**
	 * A card counts as active when iHardWareVersion.0 has a non-empty value. That value comes from
	 * the node's properties when a node is given, and from this agent's own properties when node
	 * is null.
	 */
	public boolean getCardActive(AgentNode node) {
		String currPropName = "iHardWareVersion.0";
		String  temp = node == null ? getMibPropValue(currPropName) : node.getMibPropertyValue(currPropName);
		if(temp==null || temp.equals(""))
			return false;
		else
			return true;
	}
	
	public int getCardLocalLinkNum() {
		return getCardLocalLinkNum(null);
	}
	
	/**
	 * Always returns 1, whatever node is passed.
	 */
	public int getCardLocalLinkNum(AgentNode node) {
		return 1;		
	}
	
	/**
	 * Checks each alarm group in a fixed order (power, fault, UTP links, fiber links, rings, PoE,
	 * fiber RX power error, RX power low, temperature) and appends every match to vtAlarmEvents.
	 * rack, slot and side stay 0 because the whole device is a single location.
	 */
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int i;
		int rack       = 0;
		int slot       = 0;
		int side       = 0;
		int numberUTP  = getInterfaceNumUTP();
		int numberFiber= getInterfaceNumFiber();
		// Device type 78 has three power inputs, checked as iPower1Status to iPower3Status. Every
		// other type has two.
		int numberPower= (deviceType == 78)? 3 : 2;
		
		String location = "[" + Language.AlarmLocationDevice.id + "]";
		String condition[][];
		NMSDeviceAlarmImpl  alarm;
		String propValue,propName;	
		boolean isEnable, isLinkDown;
		
		for(i=1; i<=numberPower; i++) {
			alarm = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_POWER_OFF, i);
			if(alarm.isEnable) {
				condition = new String[][] {
				        new String[] {"iPower" + i + "Status", "off"},
				};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
			}
		}

		alarm = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_FAULT_ON, 1);
		if(alarm.isEnable) {
			condition = new String[][] {
			        new String[] {"iFaultAlarmStatus", "on"},
			};
			addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg126);
		}
		
		// setInterfaceStatus runs for every UTP port, whether or not the alarm is enabled, so the
		// port-status display follows isLinkDown even with link alarms switched off. The group
		// argument is 1 for UTP.
		for(i=1; i<=numberUTP; i++) {				
			isEnable   = isMibPropNotInCondition("iPortSpeedMode."+i, "disabled");
			isLinkDown = isMibPropInCondition("iPortSpeedCurrent."+i, "linkDown");
			if(isEnable && isLinkDown) {
				alarm = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_UTPLINK_DOWN, i);
				if(alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, i);
			}
			setInterfaceStatus(rack, slot, side, deviceType, 1, i, isLinkDown);
		}
		
		for(i=1; i<=numberFiber; i++) {
			// Fiber port i is read at MIB index i + numberUTP. On deviceType 72, fiber port 1 is
			// index 9.
			int index = i + numberUTP;
			isEnable   = isMibPropNotInCondition("iPortSpeedMode."+index, "disabled");
			isLinkDown = isMibPropInCondition("iPortSpeedCurrent."+index, "linkDown");
			if(isEnable && isLinkDown) {
				alarm = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_FIBERLINK_DOWN, i);
				if(alarm.isEnable) {
					boolean isIGS803 = deviceType == 72;
					// deviceType 72 reports the fiber-relative number (1 to 3). Every other type
					// reports the overall port index.
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, isIGS803 ? i : index);
				}
			}
			// Group argument 2 marks fiber ports, which are numbered here from 1 by i, not by
			// index.
			setInterfaceStatus(rack, slot, side, deviceType, 2, i, isLinkDown);
		}
		
		// CTCU and CHT builds read the "uRingStatusHealthy" properties. All other builds read
		// "iRingStatusHealthy".
		String ringSt = "u";
		if(!MakeVersion.isVersionCTCU() && !MakeVersion.isVersionCHT()) {
			ringSt = "i";
		}
		
		// One ring per two ports, capped at 5. For example, type 48 gives (3+2)/2 = 2 rings, and
		// type 76 gives (16+4)/2 = 10, which is cut to 5.
		int numRings = (numberUTP + numberFiber) / 2;
		if(numRings > 5) {
			numRings = 5;
		}
		for(i=1; i<=numRings; i++) {
			alarm = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_RING_FAULT, i);
			if(alarm.isEnable) {
				condition = new String[][] { 
						new String[] { ringSt + "RingStatusHealthy." + i, "fault" }
				};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg129, i);
			}
		}
		
		// PoE checks run only when iPowerManagerMode does not match the empty string. Both loops
		// then skip ports whose iPortPoEMode is disabled and match on text inside
		// iPoEpdPortStatus.
		boolean isPoE = isMibPropNotInCondition("iPowerManagerMode", "");
		propName = "iPortPoEMode.";
		if(isPoE) {		
			for(i=1; i<=numberUTP; i++) {
				alarm = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_POEBUDGET_EXCEED, i);
				if(alarm.isEnable) {
					isEnable = isMibPropNotInCondition(propName + i, "disabled");
					if(isEnable) {
						propValue = getMibPropValue("iPoEpdPortStatus."+i);
						if(propValue.contains("budget exceeded")) {
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg127, i);
						}					
					}
				}
			}
			
			for(i=1; i<=numberUTP; i++) {
				alarm = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_POEPD_OVERLOAD, i);
				if(alarm.isEnable) {
					isEnable = isMibPropNotInCondition(propName + i, "disabled");
					if(isEnable) {
						propValue = getMibPropValue("iPoEpdPortStatus."+i);
						if(propValue.contains("PD overload")) {
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg128, i);
						}					
					}
				}
			}			
		}
		
		// A null alarm ends the loop for the remaining fiber ports. A value that fails
		// Integer.parseInt is swallowed by the catch, which skips just that port.
		for(i=1; i<=numberFiber; i++) {
			NMSDeviceAlarmImpl alarm1 = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_FIBER_RX_POWER_ERROR, i);
			if(alarm1 == null) {
				break;
			}
			if(alarm1.isEnable) {
				try {
					boolean isIGS803 = deviceType == 72;
					int index = i + numberUTP;
					String rxPower = RrdOperator.removeOidValueUnit(getMibPropValue("iSfpRXPower." + index));
					int power = Integer.parseInt(rxPower);
					// If the alarm has no param, the threshold is the device's own
					// iSfpRXSensitivity, used only when it is negative. With sensitivity -34, a
					// power of -36 raises the alarm and -34 does not. Otherwise the stored param
					// is used with a strict "<" comparison.
					if(alarm1.param.length() == 0) {
						String rxSentitive = RrdOperator.removeOidValueUnit(getMibPropValue("iSfpRXSensitivity." + index));
						int ver = Integer.parseInt(rxSentitive);
						if(ver < 0) {
							if(power < ver)
								addAlarmEvent(vtAlarmEvents, alarm1.getServerityObject(), location, Language.AlarmMsg134, isIGS803 ? i : index);
						}						
					}
					else {
						int threshold = Integer.parseInt(alarm1.param);
						if(power < threshold)
							addAlarmEvent(vtAlarmEvents, alarm1.getServerityObject(), location, Language.AlarmMsg134, isIGS803 ? i : index);
					}
				} catch (Exception e) { }
			}
		}
		
		for(i=1; i<=numberFiber; i++) {
			NMSDeviceAlarmImpl alarm1 = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_FIBER_RX_POWER_LOW, i);
			if(alarm1 == null) {
				break;
			}
			if(alarm1.isEnable) {
				try {
					boolean isIGS803 = deviceType == 72;
					int index = i + numberUTP;
					String rxPower = RrdOperator.removeOidValueUnit(getMibPropValue("iSfpRXPower." + index));
					int threshold = Integer.parseInt(alarm1.param);				
					int power = Integer.parseInt(rxPower);
					// The low-power check is inclusive: with the default param "-30", a reading of
					// -30 raises the alarm and -29 does not.
					if(power <= threshold) {
						addAlarmEvent(vtAlarmEvents, alarm1.getServerityObject(), location, Language.AlarmMsg135, isIGS803 ? i : index);
					}
				} catch (Exception e) { }				
			}
		}
		
		for(i=1; i<=numberFiber; i++) {
			NMSDeviceAlarmImpl alarm1 = getAlarm(rack, slot, side, NMSDeviceAlarmImpl.ALARM_FIBER_TEMPERATURE_ABNORMAL, i);
			if(alarm1.isEnable) {
				try {
					boolean isIGS803 = deviceType == 72;
					int index = i + numberUTP;
					String currPropName = "iSfpTemperature." + index;
					String temperature = RrdOperator.removeOidValueUnit(getMibPropValue(currPropName));
					int threshold = Integer.parseInt(alarm1.param);
					int temp = Integer.parseInt(temperature);
					// The alarm fires at or above the threshold. With param "80", a reading of 80
					// alarms and 79 does not. A value that cannot be parsed skips the port.
					if(temp >= threshold)
						addAlarmEvent(vtAlarmEvents, alarm1.getServerityObject(), location, Language.AlarmMsg118, isIGS803 ? i : index);
				} catch (Exception e) { }
			}
		}
    }
	
	/**
	 * Returns an empty vector when getCardActive() is false, and otherwise exactly one inventory
	 * entry that describes the whole device.
	 */
	public Vector<ServerInventoryInfo> getOnLineCardInfo() {
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		
		if(getCardActive()) {
			ServerInventoryInfo mib;
			String servertyLocationStr = "[" + Language.AlarmLocationDevice.id + "]";
			String currPropName  ;		
			String oidIdxCard = getCardOidSuffix();
			
			mib = new ServerInventoryInfo();
			currPropName = "iModelType" + oidIdxCard;
			// The model type is upper-cased, and any double quotes are removed from the firmware
			// string two lines below. The serial number is always the literal "None".
			mib.type = getMibPropValue(currPropName).toUpperCase();
			mib.agentId= dbId;
			mib.device = name;
			mib.ip     = ipAddress;
			mib.location= servertyLocationStr;		
			currPropName = "iHardWareVersion" + oidIdxCard;
			mib.HW = getMibPropValue(currPropName);
			currPropName = "iSoftWareVersion" + oidIdxCard;
			mib.FW = getMibPropValue(currPropName).replace("\"", "");
			mib.SN = "None";
			mib.alias = "";
			vtCardMIB.add(mib);			
		}
		
		return vtCardMIB;
	}
	
}
