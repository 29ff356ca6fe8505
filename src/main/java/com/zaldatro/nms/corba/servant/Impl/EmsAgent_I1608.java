/*
 * Models one switch device family whose MIB templates come from two class-wide maps keyed by OID
 * number and by OID name; the database-backed constructor fills them through initMibTemplate, and
 * all instances share them. getDefaultAlarms builds a model's default alarm templates, and
 * checkSeverityAlarmEvent reads them back with getAlarm(0, 0, 0, code, index) using the same
 * codes: 1 power, 4 system fault, 2 copper port, 3 fiber port, 7 ring, 5 and 6 PoE, 12 to 14 fiber
 * optics. Each check adds an event only when its template is enabled.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class EmsAgent_I1608 extends NMSAgentImpl {
	private static final HashMap<String, NMSMibPropImpl> hmMibTemplates = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmMibTemplatesByName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgent_I1608(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		initMibTemplate(hmMibTemplates, hmMibTemplatesByName);
	}
	public EmsAgent_I1608(NMSAgentImpl agent) {
		super(agent);
	}
	
	@Override
	public boolean isFunctionTopologyNetworkLink(){
		return true;
	}
	
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmMibTemplates.get(oidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmMibTemplatesByName.get(oidName);
	}

	@Override
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmMibTemplates);
	}
	
	/**
	 * With 8 copper ports, 2 fiber ports, 1 ring and no PoE, this yields 2 + 1 + 8 + 2 + 1 + 6 =
	 * 20 templates.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int slot) {
		final int utps = getInterfaceNumber(model, 1);
		final int fibers = getInterfaceNumber(model, 2);
		
		ArrayList<NMSTemplateAlarmImpl> alarms = new ArrayList<NMSTemplateAlarmImpl>();
		
		for(int i=1; i<=2; i++)
			alarms.add(new NMSTemplateAlarmImpl(model, slot, 1, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		alarms.add(new NMSTemplateAlarmImpl(model, slot, 4, 1, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		
		for(int i=1; i<=utps; i++)
			alarms.add(new NMSTemplateAlarmImpl(model, slot, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		for(int i=1; i<=fibers; i++)
			alarms.add(new NMSTemplateAlarmImpl(model, slot, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		
		for(int i=1; i<=getRingNumber(model); i++)
			alarms.add(new NMSTemplateAlarmImpl(model, slot, 7, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		
		if(isPoe(model)){
			for(int i=1; i<=getPoeNumber(model); i++){
				alarms.add(new NMSTemplateAlarmImpl(model, slot, 5, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				alarms.add(new NMSTemplateAlarmImpl(model, slot, 6, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			}
		}
		for(int i=1; i<=fibers; i++){
			// Code 12 carries a default threshold of -30 and code 14 one of 80, which the checks
			// compare against RX power and temperature readings; code 13 is built without a
			// threshold parameter.
			alarms.add(new NMSTemplateAlarmImpl(model, slot, 12, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
			alarms.add(new NMSTemplateAlarmImpl(model, slot, 13, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			alarms.add(new NMSTemplateAlarmImpl(model, slot, 14, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		
		return alarms;
	}
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents){
		final int utps = getInterfaceUtpNumber();
		final int fibers = getInterfaceFiberNumber();
		
		String location = "[" + Language.AlarmLocationDevice.id + "]";
		
		/*PowerAlarm*/
		for(int power = 1; power <= 2; power++){
			NMSDeviceAlarmImpl daia = getAlarm(0, 0, 0, 1, power);
			if(daia.isEnable){
				// Each condition pairs an OID name with the value that triggers the event; here a
				// power feed reading off raises it.
				String[][] oidConditions = new String[][]{ {"iPower" + power + "Status", "off"} };
				addAlarmEvent(vtAlarmEvents, oidConditions, daia.getServerityObject(), location, Language.AlarmMsg121, power);
			}
		}
		
		/*SystemAlarm*/
		NMSDeviceAlarmImpl daia = getAlarm(0, 0, 0, 4, 1);
		if(daia.isEnable){
			String[][] oidConditions = new String[][]{ {"iFaultAlarmStatus", "on"} };
			addAlarmEvent(vtAlarmEvents, oidConditions, daia.getServerityObject(), location, Language.AlarmMsg126);
		}
		
		/*PortLinkDown/LinkUp Alarm*/
		int currentPortId;
		for(int utp = 1; utp <= utps; utp++){
			// Copper ports use ids 1..utps; the topology update below runs for every port, even
			// when the alarm template is disabled.
			boolean isEnabled = isMibNotInCondition("iPortSpeedMode." + utp, "disabled");	//if not disabled
			boolean isDown = isMibInCondition("iPortSpeedCurrent." + utp, "linkDown");	//if linkDown
			if(isEnabled && isDown){
				daia = getAlarm(0, 0, 0, 2, utp);
				if(daia.isEnable){
					addAlarmEvent(vtAlarmEvents, daia.getServerityObject(), location, Language.AlarmMsg122, utp);
				}
			}
			
			/*panel topology*/
			setInterface(0, 0, 0, deviceType, 1, utp, isDown);
		}
		for(int fiber = 1; fiber <= fibers; fiber++){
			// Fiber ports follow the copper ones in the MIB numbering, so with 8 copper ports
			// fiber 2 is port 10; the template is looked up by fiber number, but the message shows
			// the port id.
			currentPortId = utps + fiber;
			boolean isEnabled = isMibNotInCondition("iPortSpeedMode." + currentPortId, "disabled");
			boolean isDown = isMibInCondition("iPortSpeedCurrent." + currentPortId, "linkDown");
			if(isEnabled && isDown){
				daia = getAlarm(0, 0, 0, 3, fiber);
				if(daia.isEnable){
					addAlarmEvent(vtAlarmEvents, daia.getServerityObject(), location, Language.AlarmMsg123, currentPortId);
				}
			}
			
			/*panel topology*/
			setInterface(0, 0, 0, deviceType, 2, fiber, isDown);
		}
		
		
		/*RingAlarm*/
		String prefix = null;
		// The ring-status OID name starts with u for CTCU or CHT builds and with i for NonLogo, NJ
		// or Zelax builds.
		if(Version.isCTCU() || Version.isCHT()){
			prefix = "u";
		}
		else if(Version.isNonLogo() || Version.isNJ() || Version.isZelax()){
			prefix = "i";
		}
		
		for(int ring = 1; ring <= getRingNumber(); ring++){
			daia = getAlarm(0, 0, 0, 7, ring);
			if(daia.isEnable){
				String[][] oidConditions = new String[][]{ {prefix + "RingStatusHealthy." + ring, "fault"} };
				addAlarmEvent(vtAlarmEvents, oidConditions, daia.getServerityObject(), location, Language.AlarmMsg129, ring);
			}
		}
		
		/*PoE: Total/SinglePort Alarm*/
		if(this.isPoE()){
			final int poePorts = getPoeNumber();
			for(int poe = 1; poe <= poePorts; poe++){
				// PoE ports are numbered from a fixed offset of 8, not from utps, so PoE port 1
				// reads the OIDs of port 9.
				currentPortId = 8 + poe;
				daia = getAlarm(0, 0, 0, 5, poe);
				if(daia.isEnable){
					boolean isTrue = isMibNotInCondition("iPortPoEMode." + currentPortId, "disabled");
					if(isTrue){
						//iPoEpdPortStatus = inactive | PD in budget | budget exceeded | PD overload
						String value = getMibPropertyValue("iPoEpdPortStatus." + currentPortId);
						// Only the budget exceeded status raises code 5; PD overload is handled by
						// the second loop as code 6.
						if(value.contains("budget exceeded")){
							addAlarmEvent(vtAlarmEvents, daia.getServerityObject(), location, Language.AlarmMsg127, currentPortId);
						}
					}
				}
			}
			for(int poe = 1; poe <= poePorts; poe++){
				currentPortId = 8 + poe;
				daia = getAlarm(0, 0, 0, 6, poe);
				if(daia.isEnable){
					boolean isTrue = isMibNotInCondition("iPortPoEMode." + currentPortId, "disabled");
					if(isTrue){
						String value = getMibPropertyValue("iPoEpdPortStatus." + currentPortId);
						if(value.contains("PD overload")){
							addAlarmEvent(vtAlarmEvents, daia.getServerityObject(), location, Language.AlarmMsg128, currentPortId);
						}
					}
				}
			}
		}
		
		for(int fiber = 1; fiber <= fibers; fiber++){
			daia = getAlarm(0, 0, 0, 12, fiber);
			if(daia.isEnable){
				try{
					currentPortId = utps + fiber;
					// The reading has its unit stripped before parsing, and any parse failure,
					// including a non-numeric threshold, skips just this fiber. The test is at or
					// below the threshold, so with -30 a reading of -30 already alarms.
					int value = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + currentPortId)));
					if(value <= Integer.parseInt(daia.param)){
						addAlarmEvent(vtAlarmEvents, daia.getServerityObject(), location, Language.AlarmMsg135, currentPortId);
					}
				}
				catch(Exception erx){
					continue;
				}
			}
		}
		for(int fiber = 1; fiber <= fibers; fiber++){
			daia = getAlarm(0, 0, 0, 13, fiber);
			if(daia.isEnable){
				try{
					currentPortId = utps + fiber;
					int value = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + currentPortId)));
					// An empty threshold falls back to the device's own RX sensitivity, and only
					// when that is negative; sensitivity -34 with a reading of -36 alarms, while a
					// reading of -34 does not, since the test is strictly below.
					if(daia.param.length() == 0){
						//use current device receive sensitivity
						int receiveSensitivity = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity." + currentPortId)));
						if(receiveSensitivity < 0 && value < receiveSensitivity){
							addAlarmEvent(vtAlarmEvents, daia.getServerityObject(), location, Language.AlarmMsg134, currentPortId);
						}
					}
					else{
						if(value < Integer.parseInt(daia.param)){
							addAlarmEvent(vtAlarmEvents, daia.getServerityObject(), location, Language.AlarmMsg134, currentPortId);
						}
					}
				}
				catch(Exception erx){
					continue;
				}
			}
		}
		for(int fiber = 1; fiber <= fibers; fiber++){
			daia = getAlarm(0, 0, 0, 14, fiber);
			if(daia.isEnable){
				try{
					currentPortId = utps + fiber;
					int value = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature." + currentPortId)));
					// Temperature alarms fire at or above the threshold, so with 80 a reading of
					// 80 already raises one.
					if(value >= Integer.parseInt(daia.param)){
						addAlarmEvent(vtAlarmEvents, daia.getServerityObject(), location, Language.AlarmMsg118, currentPortId);
					}
				}
				catch(Exception erx){
					continue;
				}
			}
		}
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory(){
		Vector<ServerInventoryInfo> vtInfos = new Vector<ServerInventoryInfo>();
		// The device is reported only once its software-version property is present; otherwise the
		// list stays empty.
		if(getMibPropertyByName("iSoftWareVersion.0") != null){
			ServerInventoryInfo scInfo = new ServerInventoryInfo();
			scInfo.type = getDeviceTypeName(deviceType);
			scInfo.agentId = this.dbId;
			scInfo.name = this.name;
			scInfo.ip = this.ipAddress;
			scInfo.location = "[" + Language.AlarmLocationDevice.id + "]";
			scInfo.hw = getMibPropertyValue("iHardWareVersion.0");
			// Double quotes are stripped from the reported firmware string.
			scInfo.fw = getMibPropertyValue("iSoftWareVersion.0").replace("\"", "");
			scInfo.sn = "";
			scInfo.alias = "";
			vtInfos.add(scInfo);
		}
		return vtInfos;
	}
}
