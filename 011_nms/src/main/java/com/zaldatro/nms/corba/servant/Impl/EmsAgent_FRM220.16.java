package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.snmp.SnmpHelper;
import com.zaldatro.nms.util.RrdOperator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class EmsAgent_FRM220 extends NMSAgentImpl
{
	/**
	 * All four checks share the given severity and location; an alarm is added for each condition
	 * set that matches, so one fault can raise more than one event.
	 */
	private void cardProtection_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location,  Language.LangObject severity) 
	{
		//check1
		this.addAlarmEvent(vtAlarmEvents, 
				oidPrefix + "SystemOkLED" + oidSuffix, // mib name
				"off", 								   // condition
				severity, location, Language.AlarmMsg15);
		
		//check2
		String[][] conditionPriLoss = new String[][]{
				{oidPrefix + "WorkingPath"   + oidSuffix, "primary" },
				{oidPrefix + "PrimarySignal" + oidSuffix, "signalLoss"}
				};
		this.addAlarmEvent(vtAlarmEvents, conditionPriLoss, severity, location, Language.AlarmMsg100);

		//check3
		String[][] conditionSecLoss = new String[][]{
				{oidPrefix + "WorkingPath"    + oidSuffix, "secondary" },
				{oidPrefix + "SecondarySignal" + oidSuffix, "signalLoss"}
				};
		this.addAlarmEvent(vtAlarmEvents, conditionSecLoss, severity, location, Language.AlarmMsg101);

		//check4
		String[][] conditionBothLoss = new String[][]{
				{oidPrefix + "PrimarySignal"   + oidSuffix, "signalLoss"},
				{oidPrefix + "SecondarySignal" + oidSuffix, "signalLoss"}
				};
		// Raised together with check 2 or check 3 when both signals are lost, since the working
		// path is then also down.
		this.addAlarmEvent(vtAlarmEvents, conditionBothLoss, severity, location, Language.AlarmMsg102);
		
	}
	
	private void cardProtection_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location,  Language.LangObject severity) 
	{
	}
	
	private void cardProtection_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location,  Language.LangObject severity) 
	{
	}
	
	private void cardProtection_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String oidPrefix, String oidSuffix, String location,  Language.LangObject severity) 
	{
		
	}
	
	private void cardOAB15_alarm(int rack, int slot, int side, Card cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
										
			// alarm register, read as a binary string
			NMSDeviceAlarmImpl alarmOn = getAlarm(rack, slot, side, 9, 1);
			if (alarmOn.isEnable) {
				try {
					// The register text is parsed as base 2, so "00000100" gives 4 and any set bit
					// raises the alarm; a non-binary or missing value throws and is swallowed, so
					// no alarm is raised for it.
					int Alarm = Integer.parseInt(this.getMibPropertyValue(oidPrefix+"Alarm" + oidSuffix), 2);
					if (Alarm != 0) {
						this.addAlarmEvent(vtAlarmEvents, alarmOn.getServerityObject(), location, Language.AlarmMsg192);
					}
				} catch (Exception ex) {			
				}
			}

			// pump power status
			NMSDeviceAlarmImpl pumpInactive = getAlarm(rack, slot, side, 66, 1);
			if (pumpInactive.isEnable && this.isMibInCondition(	oidPrefix+"PumpPowerStatus"	+ oidSuffix, "0") ) {					
				this.addAlarmEvent(vtAlarmEvents, pumpInactive.getServerityObject(), location, Language.AlarmMsg193);
			}					
	

	}	
	

	
	private void cardOPS51_alarm(int rack, int slot, int side, Card cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) 
	{
		boolean isPriLoss = this.isMibInCondition(oidPrefix + "PrimarySignal"   + oidSuffix, "signalLoss");
		boolean isSecLoss = this.isMibInCondition(oidPrefix + "SecondarySignal" + oidSuffix, "signalLoss");
		
		NMSDeviceAlarmImpl alarmWorLoss = getAlarm(rack, slot, side, 53, 1);	
		if (alarmWorLoss.isEnable) 
		{
			boolean isPri = this.isMibInCondition(oidPrefix + "WorkingPath"    + oidSuffix, "primary");
			boolean isSec = this.isMibInCondition(oidPrefix + "WorkingPath"    + oidSuffix, "secondary");
			
			// The working-path alarm fires only when the path currently in use has lost its
			// signal; a loss on the standby path alone is reported by the primary and secondary
			// alarms below.
			if ((isPri && isPriLoss) || (isSec && isSecLoss))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmWorLoss.getServerityObject(), location, Language.AlarmMsg177);
			}
		}
		
		NMSDeviceAlarmImpl alarmPri = getAlarm(rack, slot, side, 54, 1);	
		if (alarmPri.isEnable && isPriLoss)
		{
			this.addAlarmEvent(vtAlarmEvents, alarmPri.getServerityObject(), location, Language.AlarmMsg178);
		}
		
		NMSDeviceAlarmImpl alarmSec = getAlarm(rack, slot, side, 55, 1);	
		if (alarmSec.isEnable && isSecLoss)
		{
			this.addAlarmEvent(vtAlarmEvents, alarmSec.getServerityObject(), location, Language.AlarmMsg179);
		}		
		
		// set the link status 
		for(int i = 1; i <= 2; i++) 
		{
			
			String propName = (i==1)?oidPrefix + "PrimarySignal" + oidSuffix:
			oidPrefix + "SecondarySignal" + oidSuffix;  //option 2 is Secondary

			boolean isLinkDown = this.isMibInCondition(propName, "signalLoss");
										
			// Sets link status for interface group 2, option 1 as primary and option 2 as
			// secondary, independent of whether the alarms are enabled.
			setInterface(rack, slot, side, cardType.getModelId(), 2 /*Protection*/, i /*Option*/, isLinkDown);

		}			

		
	}		

		
	private void cardEDD_alarm(int rack, int slot, int side, Card cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) 
	{
		
		int fiberNum = cardType.getInterfaceNumFiber();
		int   utpNum = cardType.getInterfaceNumUTP();
		
		// 光接口
		for(int i = 1; i <= fiberNum; i++) 
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
			if (alarm.isEnable) 
			{
				
				// Ports whose speed is configured as "disable" are skipped, so an unused port
				// never raises a link-down alarm.
				boolean isDisabled = this.isMibInCondition(oidPrefix + "Port" + i + "SpeedConf" + oidSuffix, "disable");
				
				if (!isDisabled) 
				{		
					String[][] condition = new String[][]{
							{oidPrefix + "Port" + i + "Linksts" + oidSuffix, "down"}
							};
	
					this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
				}
			}
		}
		
		// 电接口
		for(int i = fiberNum + 1; i <= fiberNum+utpNum; i++) 
		{
			// UTP ports are numbered after the fiber ports in the MIB names, but their alarm index
			// restarts at 1: with 2 fiber ports, port 3 uses alarm index 1.
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i - fiberNum);	
			if (alarm.isEnable) 
			{
				
				boolean isDisabled = this.isMibInCondition(oidPrefix + "Port" + i + "SpeedConf" + oidSuffix, "disable");
				
				if (!isDisabled) 
				{							
					String[][] condition = new String[][]
							{
							 {oidPrefix + "Port" + i + "Linksts" + oidSuffix, "down"}							
							};
					
					this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg122, i);
				}
			}
		}
		
		// RING
		int ringNum = 2;
		for(int i = 1; i <= ringNum; i++) 
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 7, i);
			if (alarm.isEnable) 
			{
				// A ring instance whose ID reads "----" is treated as not configured and is not
				// checked for health.
				boolean isRing = this.isMibNotInCondition(oidPrefix + "uRingInst"   + i + "IDsts" + oidSuffix, "----");
				
				if (isRing) 
				{		
					String[][] condition = new String[][]
							{
							 {oidPrefix + "uRingInst"   + i + "healthysts" + oidSuffix, "Fault"}							
							};
					
					// The instance ID is passed as the message argument in place of the loop
					// index.
					String instID = getMibPropertyValue(oidPrefix + "uRingInst"   + i + "IDsts" + oidSuffix);
					
					this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg129, instID);
				}
			}
		}
		
		// FX光功率过高, 过低, 温度
		for(int i = 1; i <= fiberNum; i++) 
		{	
			// 光功率
			String   fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx" + i + "DDRxPWR"  + oidSuffix));
			
			// 低
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			// Each threshold check is done by the alarm object itself, including whether the alarm
			// is enabled; the raw values only have their units removed here.
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) 			
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, i);
			}
			
			String   fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx" + i + "DDRxSens"  + oidSuffix));
			
			// 过高
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i); 
			// The power-error check compares received power against the module's receive
			// sensitivity, both read for the same fiber port.
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) 			
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, i);
			}
																			
			//光模块温度
			String  fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx" + i + "DDTemp"   + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);		
			// The temperature alarm fires when the value is at or above the configured threshold,
			// so a reading equal to the limit counts.
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, i);	
			}
		}

	}
	
	public String getTime(SnmpHelper snmp)
	{
		String[] oids = {
				getMibTemplateByName("thisChassisID").oid + ".0",
				getMibTemplateByName("chassisType").oid + ".0",
		};
		
		// A null result means the SNMP read failed; the caller gets null rather than an exception.
		MibParameter[] params = snmp.getOids(oids);
		if (params == null)
		{
			return null;
		}
		
		// The chassis ID becomes the instance suffix of every time OID; a non-numeric value throws
		// NumberFormatException out of this method.
		int        chassis = Integer.parseInt(params[0].value);
		// Chassis type "3", "4" and "5" select the CH08, CH04A and CH02SMT OID variants; any other
		// value falls through to the generic OIDs.
		boolean        CH8 = params[1].value.equals("3");
		boolean       CH04A = params[1].value.equals("4");
		boolean    CH02SMT = params[1].value.equals("5");	
		
		ArrayList<String> lsOids = new ArrayList<String>();	
		// CH02SMT is tested first, but the three type flags are mutually exclusive, so the branch
		// order does not change the result.
		if (CH02SMT)
		{
			lsOids.add(getMibTemplateByName("curDateTimeCH02SMT").oid + "." + chassis);			
		}
		else if (CH04A)
		{
			lsOids.add(getMibTemplateByName("curDateTimeCH04A").oid + "." + chassis);			
		}		
		else if (CH8)
		{
			lsOids.add(getMibTemplateByName("curDateTimeCH08").oid + "." + chassis);
		}
		else
		{
			lsOids.add(getMibTemplateByName("curDateTime").oid + "." + chassis);
		}
		
		MibParameter[] params1 = snmp.getOids(lsOids.toArray(new String[0]));
		if (params1 == null)
		{
			return null;
		}
		
		// Only one OID is requested, so the first result is the device time string as returned by
		// the agent.
		return params1[0].value;
	}
	
	public TimeConfig.Status setTimeNtp(SnmpHelper snmp, int timezone, String ntp) 
	{
		// Timezone is read as hours and minutes packed as HHMM: 800 gives "+08:00", -530 gives
		// "-05:30", and 0 gives "+00:00".
		String zone = String.format("%s%02d:%02d", (timezone >= 0)?"+":"-", Math.abs(timezone) / 100, Math.abs(timezone) % 100);
		
		String[] oids = {
				getMibTemplateByName("thisChassisID").oid + ".0",
				getMibTemplateByName("chassisType").oid + ".0",
		};
		
		// If chassis ID and type cannot be read, nothing is written and FAILED is returned.
		MibParameter[] params = snmp.getOids(oids);
		if (params == null)
		{
			return TimeConfig.Status.FAILED;
		}
		
		int               chassis = Integer.parseInt(params[0].value);
		boolean    CH8 = params[1].value.equals("3");
		boolean    CH04A = params[1].value.equals("4");
		boolean    CH02SMT = params[1].value.equals("5");
		
		ArrayList<MibParameter> lsOids = new ArrayList<MibParameter>();
		
		if (CH02SMT)
		{
			lsOids.add(new MibParameter(getMibTemplateByName("timeZoneCH02SMT").oid   + "." + chassis, zone, 4));
			// The NTP server is written as given; a null ntp becomes the text "null" through the
			// string concatenation.
			lsOids.add(new MibParameter(getMibTemplateByName("timeServerIPCH02SMT").oid   + "." + chassis, ntp + "", 64));
			lsOids.add(new MibParameter(getMibTemplateByName("syncTimeCH02SMT").oid       + "." + chassis, "1", 2));
		}
		else if (CH04A)
		{
			lsOids.add(new MibParameter(getMibTemplateByName("timeZoneCH04A").oid   + "." + chassis, zone, 4));
			lsOids.add(new MibParameter(getMibTemplateByName("timeServerIPCH04A").oid   + "." + chassis, ntp + "", 64));
			lsOids.add(new MibParameter(getMibTemplateByName("syncTimeCH04A").oid       + "." + chassis, "1", 2));
		}		
		else if (CH8)
		{
			lsOids.add(new MibParameter(getMibTemplateByName("timeZoneCH08").oid   + "." + chassis, zone, 4));
			lsOids.add(new MibParameter(getMibTemplateByName("timeServerIPCH08").oid   + "." + chassis, ntp + "", 64));
			lsOids.add(new MibParameter(getMibTemplateByName("syncTimeCH08").oid       + "." + chassis, "1", 2));
		}
		else
		{
			lsOids.add(new MibParameter(getMibTemplateByName("timeZone").oid   + "." + chassis, zone, 4));
			lsOids.add(new MibParameter(getMibTemplateByName("timeServerIP").oid   + "." + chassis, ntp + "", 64));
			lsOids.add(new MibParameter(getMibTemplateByName("syncTime").oid       + "." + chassis, "1", 2));			
		}
		
		// Zone and server are written before the sync trigger, so the sync runs with the new
		// settings; the result of each set is not checked, so COMPLETED only means the sets were
		// sent.
		for(MibParameter param : lsOids)
		{		
			snmp.setMibOid(param);
		}
		
		return TimeConfig.Status.COMPLETED;
	}
	
	/**
	 * The timezone and ntp arguments are not used; only the current EMS time is pushed to the
	 * chassis.
	 */
	public TimeConfig.Status setTimeEms(SnmpHelper snmp, int timezone, String ntp) 
	{
		// The device time is written in the EMS host's local time zone, in the form
		// "2024-01-31/13:05:09".
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
		String       time = formatter.format(new Date()); 
		
		String[] oids = {
				getMibTemplateByName("thisChassisID").oid + ".0",
				getMibTemplateByName("chassisType").oid + ".0",
		};
		
		MibParameter[] params = snmp.getOids(oids);
		if (params == null)
		{
			return TimeConfig.Status.FAILED;
		}

		int               chassis = Integer.parseInt(params[0].value);
		boolean    CH8 = params[1].value.equals("3");
		boolean    CH04A = params[1].value.equals("4");
		boolean    CH02SMT = params[1].value.equals("5");
		
		ArrayList<MibParameter> lsOids = new ArrayList<MibParameter>();

		if (CH02SMT)
		{		
			lsOids.add(new MibParameter(getMibTemplateByName("curDateTimeCH02SMT").oid   + "." + chassis, time, 4));			
		}
		else if (CH04A)
		{	
			lsOids.add(new MibParameter(getMibTemplateByName("curDateTimeCH04A").oid   + "." + chassis, time, 4));			
		}		
		else if (CH8)
		{	
			lsOids.add(new MibParameter(getMibTemplateByName("curDateTimeCH08").oid   + "." + chassis, time, 4));
		}
		else
		{
			lsOids.add(new MibParameter(getMibTemplateByName("curDateTime").oid   + "." + chassis, time, 4));
		}
		
		for(MibParameter param : lsOids)
		{		

			snmp.setMibOid(param);
		}
		
		return TimeConfig.Status.COMPLETED;
	}
}
