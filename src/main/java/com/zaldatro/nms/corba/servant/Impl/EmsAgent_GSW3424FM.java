/*
 * Monitors a switch model directly on NMSAgentImpl using "ctc"-prefixed MIB names: power supply
 * and per-port alarms, firmware version parsing and a single inventory record. The DbDataAgent
 * constructor fills this class's static template maps through initMibTemplate, and every template
 * lookup reads those maps. checkSeverityAlarmEvent maps each local fiber or UTP index to the
 * device port number and builds a 1000-prefixed MIB index from it. It also records link state
 * through setInterface. getDefaultAlarms builds the matching default alarm set for a model from
 * its interface counts.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class EmsAgent_GSW3424FM extends NMSAgentImpl
{
	private final static HashMap<String, NMSMibPropImpl> hmMibTemplates = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmMibTemplatesByName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgent_GSW3424FM(DbData.DbDataAgent agent)
	{
		super(agent);
		
		// Only this constructor calls initMibTemplate, on static maps that every instance shares.
		initMibTemplate(hmMibTemplates, hmMibTemplatesByName);
	}
	
	public EmsAgent_GSW3424FM(NMSAgentImpl agent)
	{
		super(agent);
	}
	
	@Override
	public boolean isFunctionTopologyNetworkLink()
	{
		return true;
	}
	
	@Override
	public String getMibOidPrefix()
	{
		return "ctc";
	}

	@Override
	public String getMibDateAndTimeFormat()
	{
		// Zero-padded pattern for year-month-day hour:minute:second, taking six integer fields.
		return "%d-%02d-%02d %02d:%02d:%02d";
	}
	
	/**
	 * Reads the firmware image version from the given node, or from this agent when the node is
	 * null. An empty value gives null. Otherwise the value is upper-cased and its quotes are
	 * removed, and a leading V is dropped.
	 */
	public String getMibFwVersion(AgentNode agent)
	{
		String prefix = getMibOidPrefix();
		String oid = prefix + "FirmwareStatusImageVersion.1";
		String ver = agent == null ? getMibPropertyValue(oid) : agent.getMibPropertyValue(oid);
		
		if (ver.length() == 0)
			return null;
		
		ver = ver.toUpperCase().replace("\"", "");
		
		if (ver.startsWith("V"))
			ver = ver.substring(1);

		return ver;
	}
	
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		return hmMibTemplates.get(oidNumber);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmMibTemplatesByName.get(oidName);
	}

	@Override
	public NMSMibPropImpl[] getMibTemplates()
	{
		return super.getMibTemplates(hmMibTemplates);
	}
	
	/**
	 * Builds alarm type 1 at indices 1 and 2 with minor severity, then one warning per UTP port as
	 * type 2 and one per fiber port as type 3. Port counts come from getInterfaceNumber; for
	 * example, 4 UTP and 24 fiber ports give 30 entries.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int side)
	{
		int utps = getInterfaceNumber(model, 1);
		int fibers = getInterfaceNumber(model, 2);
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		
		for (int i = 1; i <= 2; i++)
			ls.add(new NMSTemplateAlarmImpl(model, side, 1, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		
		for (int i = 1; i <= utps; i++)
			ls.add(new NMSTemplateAlarmImpl(model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));

		for (int i = 1; i <= fibers; i++)
			ls.add(new NMSTemplateAlarmImpl(model, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		
		return ls;
	}

	public static Integer[] getAlarmTypes()
	{
		// Type 1 is checked against power supply OIDs, 3 against fiber ports and 2 against UTP
		// ports below; this is the order in which they are listed.
		return new Integer[] { 1, 3, 2 };
	}
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		String prefix = getMibOidPrefix();
		int utps = getInterfaceUtpNumber();
		int fibers = getInterfaceFiberNumber();
		String location = "[" + Language.AlarmLocationDevice.id + "]";
		int rack = 0, slot = 0, side = 0;
		
		// Only enabled power alarms are checked. The OID and "notPresent" pair goes to
		// addAlarmEvent, which weighs it against the SysutilStatusPowerSupplyState value for
		// supply i.
		for (int i = 1; i <= 2; i++)
		{
			NMSDeviceAlarmImpl alarmDevPwr = getAlarm(rack, slot, side, 1, i);
			if (alarmDevPwr.isEnable)
			{
				String[][] oidsPwr = {
					{ prefix + "SysutilStatusPowerSupplyState.1." + i, "notPresent" }
				}; 
				addAlarmEvent(vtAlarmEvents, oidsPwr, alarmDevPwr.getServerityObject(), location, Language.AlarmMsg121, i);
			}
		}

		for (int j = 1; j <= fibers; j++)
		{
			// fiber ports after the 24th are numbered from 29 on the device
			int p = j <= 24 ? j : (28 + j - 24);
			// Example: fiber 25 maps to port 29, so idx is 1000029 and the OID is
			// PortConfigShutdown.1000029. The alarm uses local index j, but the message reports
			// port p.
			String idx = String.format("1000%03d", p);
			String oidPortAdminStatus = prefix + "PortConfigShutdown." + idx;
			// A port is up when PortConfigShutdown reads "false", and down when
			// PortStatusInformationLink reads "false"; an alarm needs both.
			boolean adminUp = isMibInCondition(oidPortAdminStatus, "false");
			
			String oidPortLinkStatus = prefix + "PortStatusInformationLink." + idx;
			boolean linkDown = isMibInCondition(oidPortLinkStatus, "false");
			
			if (adminUp && linkDown)
			{
				NMSDeviceAlarmImpl alarmPortStatus = getAlarm(rack, slot, side, 3, j);
				if (alarmPortStatus.isEnable)
					addAlarmEvent(vtAlarmEvents, alarmPortStatus.getServerityObject(), location, Language.AlarmMsg123, p);
			}
			
			// Link state is recorded for every fiber port as interface type 2 with its local
			// index.
			setInterface(rack, slot, side, deviceType, 2, j, linkDown);
		}
		
		for (int j = 1; j <= utps; j++)
		{
			// UTP ports are numbered 25-28, the fifth one is port 33
			int p = j == 5 ? 33 : (24 + j);
			// UTP 1 gives port 25 and idx 1000025, and UTP 5 gives port 33 and idx 1000033.
			String idx = String.format("1000%03d", p);
			String oidPortAdminStatus = prefix + "PortConfigShutdown." + idx;
			boolean adminUp = isMibInCondition(oidPortAdminStatus, "false");
			
			String oidPortLinkStatus = prefix + "PortStatusInformationLink." + idx;
			boolean linkDown = isMibInCondition(oidPortLinkStatus, "false");
			
			if (adminUp && linkDown)
			{
				NMSDeviceAlarmImpl alarmPortStatus = getAlarm(rack, slot, side, 2, j);
				if (alarmPortStatus.isEnable)
					addAlarmEvent(vtAlarmEvents, alarmPortStatus.getServerityObject(), location, Language.AlarmMsg122, p);
			}
			
			// UTP link state is recorded as interface type 1 with the local index j, not the
			// device port p.
			setInterface(rack, slot, side, deviceType, 1, j, linkDown);
		}
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory()
	{
		String prefix = getMibOidPrefix();
		Vector<ServerInventoryInfo> vtInfos = new Vector<ServerInventoryInfo>();
		
		// The record is added only when the firmware property exists, so the vector holds zero or
		// one entry, with hardware, serial and alias left blank.
		if (getMibPropertyByName(prefix + "FirmwareStatusImageVersion.1") != null)
		{
			ServerInventoryInfo info = new ServerInventoryInfo();
			info.type = getDeviceTypeName(this.deviceType);
			info.agentId = this.dbId;
			info.name = this.name;
			info.ip = this.ipAddress;
			info.location = "[" + Language.AlarmLocationDevice.id + "]";
			info.hw = "";
			info.fw = getMibFwVersion(null);
			info.sn = "";
			info.alias = "";
			
			vtInfos.add(info);
		}
		
		return vtInfos;
	}
}
