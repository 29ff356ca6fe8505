/*
 * Adapts the generic SNMP agent to one device model. It declares which optional functions the
 * device supports, which scalar objects to fetch, and how trap and notification payloads become
 * display text. checkSeverityAlarmEvent reads those objects through getMibParamBoolean and
 * getMibParameter, checks port LED states and SFP receive power and temperature against each
 * alarm's settings, and records each interface's link state. Separate SNMP calls read and start a
 * firmware upgrade and set the device clock, either by NTP with a zone code or by hand from the
 * server's local time.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSUpgradeImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_IWA_AR114;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.snmp.SnmpHelper;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class EmsAgent_IWA_AR114 extends NMSAgentImpl {
	public EmsAgent_IWA_AR114(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
	}
	public EmsAgent_IWA_AR114(NMSAgentImpl agent) {
		super(agent);
	}
	
	
	@Override
	public boolean isFunctionTimeNtp() {return true;}
	@Override
	public boolean isFunctionTimeEms() {return true;}
	@Override
	public boolean isFunctionParameterBackup() {return true;}
	@Override
	public boolean isFunctionPerformance() {return true;}
	@Override
	public boolean isFunctionTopologyNetworkLink() {return true;}
	@Override
	public boolean isQuickPoll() {return true;}
	
	@Override
	protected Mib.Module[] getMibModules() {
		return new Mib.Module[] {Mib.Module.IWA_AR114};
	}
	
	/**
	 * Scalar objects fetched for this model. checkSeverityAlarmEvent and getInventory look up
	 * these same names, so an alarm or inventory field whose name is dropped from this list has
	 * nothing to read.
	 */
	@Override
	public String[] getMibWalkList() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("sysinfoSystemInformationFWVersion.0");
		ls.add("sysinfoSystemInformationHWVersion.0");
		ls.add("panelLEDWANandLANport1.0");
		ls.add("panelLEDWANandLANport2.0");
		ls.add("panelLEDWANandLANport3.0");
		ls.add("panelLEDWANandLANport4.0");
		ls.add("panelLEDSFP.0");
		ls.add("sfpandDDInfoRXPower.0");
		ls.add("sfpandDDInfoRXSensitivity.0");
		ls.add("sfpandDDInfoTemperature.0");
		ls.add("statusLANMACAddress.0");
		
		return ls.toArray(new String[0]);
	}
	
	@Override
	protected String getMibVersion() {
		return Mib_IWA_AR114.getMibVersion(firmware);
	}
	
	@Override
	public String getVersionOid() {
		// Returned as a fixed numeric OID rather than resolved by name through getMibOid like the
		// other objects.
		return ".1.3.6.1.4.1.4756.170.6.4.2.1.4.0";
	}
	
	
	
	/* interface: type 1 = UTP ports, type 2 = SFP */
	public static int[] getInterfaceType() {
		return new int[] {1, 2};
	}
	/**
	 * Counts per type from getInterfaceType: 4 UTP ports and 1 SFP. Any other type gives 0.
	 */
	public static int getInterfaceNumber(int type) {
		switch (type) {
		case 1: return 4;
		case 2: return 1;
		}
		return 0;
	}
	/**
	 * UTP ports are identified by their index, e.g. type 1 index 3 gives "3". The single SFP is
	 * "SFP" whatever the index.
	 */
	public static String getInterfacePortId(int type, int index) {
		if (type == 2) return "SFP";
		else if (type == 1) return index + "";
		else return Language.Unknown;
	}
	
	
	
	/* snmp trap */
	@Override
	public String getSnmpTrap(SnmpPDU pdu) {
		// Joins every binding's value with ", ". A trailing semicolon is trimmed, and a value
		// containing an underscore keeps only its second underscore-separated part, e.g. "a_b_c;"
		// becomes "b". If there are no bindings, or the joined text is empty, the result is null.
		String message = "";
		for (int i = 0; i < pdu.getVariableBindings().size(); i++) {
			String txt = pdu.getVariable(i).toString();
			if (txt.endsWith(";")) txt = txt.substring(0, txt.length() - 1);
			if (txt.contains("_")) txt = txt.split("_")[1];
			
			message += ((i == 0) ? "" : ", ") + txt;
		}
		return (message.length() == 0 ? null : message);
	}
	@Override
	public String getSnmpNotification(SnmpPDU pdu) {
		// In an SNMPv2 notification, binding 0 is sysUpTime and binding 1 is snmpTrapOID.0. With
		// two or fewer bindings there is no payload, and any other binding 1 is not handled here.
		if (pdu.getVariableBindings().size() <= 2) return null;
		if (!pdu.getVariableBinding(1).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")) return null;
		
		String oid = pdu.getVariableBinding(1).getVariable().toString();
		if (oid.equals(".1.3.6.1.6.3.1.1.5.2")) return "Warm Start";
		
		String message = "";
		// Payload starts at binding 2 and is cleaned the same way as in getSnmpTrap.
		for (int i = 2; i < pdu.getVariableBindings().size(); i++) {
			String txt = pdu.getVariable(i).toString();
			if (txt.endsWith(";")) txt = txt.substring(0, txt.length() - 1);
			if (txt.contains("_")) txt = txt.split("_")[1];
			
			message += ((i == 2) ? "" : ", ") + txt;
		}
		return (message.length() == 0 ? null : message);
	}
	
	
	
	/* alarm */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int side) {
		// One template per checked condition: type 2 as a warning for each UTP port and type 3 as
		// a warning for the SFP link. Then type 12 (minor) fires at or below -30, type 13 (major)
		// has no threshold string, and type 14 (minor) fires at or above 80. These param strings
		// are what checkSeverityAlarmEvent parses.
		int utps = NMSAgentImpl.getInterfaceNumber(model, 1);
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		for (int i = 1; i <= utps; i++) ls.add(new NMSTemplateAlarmImpl(model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		ls.add(new NMSTemplateAlarmImpl(model, side, 3, 1, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		ls.add(new NMSTemplateAlarmImpl(model, side, 12, 1, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		ls.add(new NMSTemplateAlarmImpl(model, side, 13, 1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
		ls.add(new NMSTemplateAlarmImpl(model, side, 14, 1, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		return ls;
	}
	/**
	 * The same five types that getDefaultAlarms creates and checkSeverityAlarmEvent evaluates.
	 */
	public static Integer[] getAlarmTypes() {
		Integer[] alarms = new Integer[] {
			2,
			3,
			14,
			12,
			13
		};
		return alarms;
	}
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int utps = getInterfaceUtpNumber();
		
		String location = "[" + Language.AlarmLocationDevice.id + "]";
		boolean linkdown;
		
		/* link disconnect */
		{
			// The interface state is written whether or not the alarm is enabled, so link state
			// stays current even with the alarm off.
			linkdown = getMibParamBoolean("panelLEDSFP", "0", "0");
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 3, 1);
			if (alarm.isEnable && linkdown)
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg137);
			setInterface(0, 0, 0, deviceType, 2, 1, linkdown);
		}
		// For port i, the LED object suffix, the alarm index and the interface index are all the
		// same number i.
		for (int i = 1; i <= utps; i++) {
			linkdown = getMibParamBoolean("panelLEDWANandLANport" + i, "0", "0");
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 2, i);
			if (alarm.isEnable && linkdown)
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, i);
			setInterface(0, 0, 0, deviceType, 1, i, linkdown);
		}
		
		/* rx */
		{
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 12, 1);
			if (alarm.isEnable) {
				try {
					// Alarms at or below the integer threshold, e.g. a reading of -31.5 with param
					// "-30". An "N/A" reading is skipped, and a value or threshold that fails to
					// parse is dropped by the empty catch.
					MibParameter param = getMibParameter("sfpandDDInfoRXPower", "0");
					if (param != null && !param.value.equals("N/A"))
						if (Float.parseFloat(param.value) <= Integer.parseInt(alarm.param))
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg142);
				} catch (Exception e) {}
			}
		}
		{
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 13, 1);
			if (alarm.isEnable) {
				try {
					MibParameter param = getMibParameter("sfpandDDInfoRXPower", "0");
					if (param != null && !param.value.equals("N/A")) {
						// With an empty param the device's own sensitivity is the limit, e.g.
						// power -28 against sensitivity -27 alarms. Otherwise the integer param is
						// used as in the type 12 check.
						if (alarm.param.length() == 0) {
							MibParameter paramSens = getMibParameter("sfpandDDInfoRXSensitivity", "0");
							if (paramSens != null && !paramSens.value.equals("N/A")) {
								if (Float.parseFloat(param.value) <= Float.parseFloat(paramSens.value))
									addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg143);
							}
						} else {
							if (Float.parseFloat(param.value) <= Integer.parseInt(alarm.param))
								addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg143);
						}
					}
				} catch (Exception e) {}
			}
		}
		
		/* temperature */
		{
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 14, 1);
			if (alarm.isEnable) {
				try {
					MibParameter param = getMibParameter("sfpandDDInfoTemperature", "0");
					// Alarms at or above the integer threshold, e.g. 80.0 with param "80".
					if (param != null && !param.value.equals("N/A"))
						if (Float.parseFloat(param.value) >= Integer.parseInt(alarm.param))
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg144);
				} catch (Exception e) {}
			}
		}
	}
	
	
	
	/* inventory */
	public static final String VERSION_2_93 = "2.93";
	
	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		Vector<ServerInventoryInfo> vtInfos = new Vector<ServerInventoryInfo>();
		// A disconnected device yields an empty vector, not a row of blank values.
		if (!isConnected()) return vtInfos;
		
		MibParameter paramHw = getMibParameter("sysinfoSystemInformationHWVersion", "0");
		MibParameter paramFw = getMibParameter("sysinfoSystemInformationFWVersion", "0");
		
		ServerInventoryInfo info = new ServerInventoryInfo();
		info.type = getDeviceTypeName(deviceType);
		info.agentId = dbId;
		info.name = name;
		info.ip = ipAddress;
		info.location = "[" + Language.AlarmLocationDevice.id + "]";
		// A missing hardware or firmware value becomes an empty string. Serial number and alias
		// are always empty for this model.
		info.hw = (paramHw == null ? "" : paramHw.value);
		info.fw = (paramFw == null ? "" : paramFw.value);
		info.sn = "";
		info.alias = "";
		vtInfos.add(info);
		return vtInfos;
	}
	
	
	
	/* upgrade */
	public void getUpgradeInfo(SnmpTarget snmp, NMSUpgradeImpl upgrade) throws Exception {
		// The device's upgrade-status integer indexes this array: 0 gives "Normal" and 1 gives
		// "Programming". Any other number, or a non-numeric value, makes the method throw.
		String[] status = new String[] {"Normal", "Programming"};
		
		String[] oids = new String[] {
			getMibOid("sysinfoSystemInformationFWVersion") + ".0",
			getMibOid("fwBackupandRestoreFWUpgradeStatus") + ".0"
		};
		
		snmp.setObjectIDList(oids);
		String[] values = snmp.snmpGetList();
		// A null list means the get failed, and callers learn this only through the exception.
		if (values == null) throw new Exception();
		
		upgrade.version = values[0];
		upgrade.status = status[Integer.parseInt(values[1])];
	}
	public void setUpgradeCommand(SnmpTarget snmp, NMSUpgradeImpl upgrade, String tftpIp, String tftpFile) throws Exception {
		// Reads the current version first so that previousVersion can be stored once the set
		// succeeds. If this read throws, no upgrade command is sent.
		getUpgradeInfo(snmp, upgrade);
		
		String[] oids = new String[] {
			getMibOid("fwBackupandRestoreFWUpgradetftp") + ".0"
		};
		// Server address and file name go in one space-separated string, sent with the OCTET
		// STRING tag 4.
		SnmpVar[] values = new SnmpVar[] {
			SnmpVar.createVariable(String.format("%s %s", tftpIp, tftpFile), (byte) 4)
		};
		
		snmp.setObjectIDList(oids);
		// A null reply, an error or no answer, is treated as failure.
		if (snmp.snmpSetVariables(values) == null)
			throw new Exception();
		// Reached only when the set returned a reply, so previousVersion records the firmware that
		// was running before the upgrade.
		upgrade.previousVersion = upgrade.version;
	}
	
	
	
	/* time */
	public String getTime(SnmpHelper snmp) {
		String[] oids = new String[] {
			getMibOid("sysinfoSystemInformationSystemTime") + ".0"
		};
		
		// Null when the get fails. Otherwise the first parameter holds the device's time string.
		MibParameter[] params = snmp.getOids(oids);
		
		if (params == null) return null;
		return params[0].value;
	}
	public TimeConfig.Status setTimeNtp(SnmpHelper snmp, int timezone, String ntp) {
		// Keys read as signed hhmm offsets (530, 545 and 930 appear), and values are this device's
		// zone codes.
		HashMap<Integer, Integer> hmZones = new HashMap<Integer, Integer>();
		hmZones.put(-1200, 10000);
		hmZones.put(-1100, 11000);
		hmZones.put(-1000, 12000);
		hmZones.put( -900, 13000);
		hmZones.put( -800, 14000);
		hmZones.put( -700, 15000);
		hmZones.put( -600, 16000);
		hmZones.put( -500, 17000);
		hmZones.put( -400, 18000);
		hmZones.put( -330, 18500);
		hmZones.put( -300, 19000);
		hmZones.put( -200, 20000);
		hmZones.put( -100, 21000);
		hmZones.put(    0, 22000);
		hmZones.put(  100, 23000);
		hmZones.put(  200, 24000);
		hmZones.put(  300, 25000);
		hmZones.put(  330, 25500);
		hmZones.put(  400, 26000);
		hmZones.put(  430, 26500);
		hmZones.put(  500, 27000);
		hmZones.put(  530, 27500);
		hmZones.put(  545, 27700);
		hmZones.put(  600, 28000);
		hmZones.put(  630, 28500);
		hmZones.put(  700, 29000);
		hmZones.put(  800, 30004);
		hmZones.put(  900, 31000);
		hmZones.put(  930, 31500);
		hmZones.put( 1000, 32000);
		hmZones.put( 1200, 33000);
		hmZones.put( 1300, 35000);
		
		// For example, timezone 800 sends 30004. An offset missing from the table, such as 1100,
		// falls back to the code for 0, which is 22000.
		int zone = (hmZones.containsKey(timezone) ? hmZones.get(timezone) : hmZones.get(0));
		ArrayList<MibParameter> ls = new ArrayList<MibParameter>();
		// Written in list order: synchronization method "0" (setTimeEms writes "1"), zone code,
		// server as a string, then the apply flag and the synchronize-now flag.
		ls.add(new MibParameter(getMibOid("systimeSystemTimeConfSynchronizationmethod") + ".0", "0", 2));
		ls.add(new MibParameter(getMibOid("systimeTimeServerTimeZone") + ".0", zone + "", 2));
		ls.add(new MibParameter(getMibOid("systimeTimeServerServer") + ".0", ntp, 4));
		ls.add(new MibParameter(getMibOid("systimeSystemTimeConfApply") + ".0", "1", 2));
		ls.add(new MibParameter(getMibOid("systimeTimeServerSynchronizeimmediately") + ".0", "1", 2));
		// Each set is sent on its own; one the device does not answer or refuses is reported as
		// FAILED.
		boolean set = true;
		// &= does not short-circuit, so later sets are still sent after an earlier one fails.
		for (MibParameter param : ls) set &= snmp.setMibOid(param);
		return set ? TimeConfig.Status.COMPLETED : TimeConfig.Status.FAILED;
	}
	public TimeConfig.Status setTimeEms(SnmpHelper snmp, int timezone) {
		// Formatted with the server's default time zone. Splitting on '-', ' ' and ':' yields six
		// zero-padded fields: year, month, day, hour, minute and second.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String[] e = time.split("[- :]");
		
		ArrayList<MibParameter> ls = new ArrayList<MibParameter>();
		// Method "1" is followed by the six date-time parts sent as strings (type 4), and the
		// final apply flag comes after them.
		ls.add(new MibParameter(getMibOid("systimeSystemTimeConfSynchronizationmethod") + ".0", "1", 2));
		ls.add(new MibParameter(getMibOid("systimeSetDateTimeManuallyYear") + ".0", e[0], 4));
		ls.add(new MibParameter(getMibOid("systimeSetDateTimeManuallyMonth") + ".0", e[1], 4));
		ls.add(new MibParameter(getMibOid("systimeSetDateTimeManuallyDay") + ".0", e[2], 4));
		ls.add(new MibParameter(getMibOid("systimeSetDateTimeManuallyHour") + ".0", e[3], 4));
		ls.add(new MibParameter(getMibOid("systimeSetDateTimeManuallyMinute") + ".0", e[4], 4));
		ls.add(new MibParameter(getMibOid("systimeSetDateTimeManuallySecond") + ".0", e[5], 4));
		ls.add(new MibParameter(getMibOid("systimeSystemTimeConfApply") + ".0", "1", 2));
		boolean set = true;
		for (MibParameter param : ls) set &= snmp.setMibOid(param);
		return set ? TimeConfig.Status.COMPLETED : TimeConfig.Status.FAILED;
	}
	
}
