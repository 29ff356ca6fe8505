/*
 * Serves one remote management session: it lists polled devices and their cards, reports live and
 * logged alarms and traps, and reads or writes SNMP values on a device chosen by IP address. Each
 * remote method except logout first calls ackTime, so the last-activity time read by isIdleTimeout
 * moves with every request. Device lookups go through getAgents and getAgent on the broker's
 * polled agents, history queries build a WHERE clause for a paged stored-procedure call, and SNMP
 * calls run through the session's SnmpHelper, which is re-initialised for the target agent on each
 * call. Filter inputs are checked one by one, and the first bad name, duplicate or value aborts
 * the whole call with a FailureException.
 */
package com.zaldatro.nms.corba.ems.impl;

import com.adventnet.snmp.mibs.MibNode;
import com.zaldatro.nms.corba.ems.ActiveAlarm_T;
import com.zaldatro.nms.corba.ems.Alarm_T;
import com.zaldatro.nms.corba.ems.Card_T;
import com.zaldatro.nms.corba.ems.Device_T;
import com.zaldatro.nms.corba.ems.EmsManager_IPOA;
import com.zaldatro.nms.corba.ems.Ems_T;
import com.zaldatro.nms.corba.ems.Exception_T;
import com.zaldatro.nms.corba.ems.FailureException;
import com.zaldatro.nms.corba.ems.MibParameter_T;
import com.zaldatro.nms.corba.ems.NameValue_T;
import com.zaldatro.nms.corba.ems.Trap_T;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.ThreadEventSender;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.CompareHelper;
import com.zaldatro.nms.util.SnmpHelper;
import com.zaldatro.nms.util.TimeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * One instance per logged-in session, holding the session identity, its privilege bits and the
 * activity clock used for idle timeout.
 */
public class EmsManager_IImpl extends EmsManager_IPOA{
	/**
	 * Upper bound on rows per page for getAlarms and getTraps, and the page size used when the
	 * caller passes a count of 0.
	 */
	private final int maxCount = 10000;
	/**
	 * Reused by every SNMP method; init(agent) is called before each use so it always points at
	 * the device named in the current request.
	 */
	private final SnmpHelper snmpHelper = new SnmpHelper();
	
	private final int id;
	private final String username;
	private final String host;
	/**
	 * Bit field; only bit 1 (value 2) is tested here, by isPrivilegeDevice, to gate
	 * setMibParameters.
	 */
	private final int privilege;
	/**
	 * Session creation time, never changed after construction.
	 */
	private final long timestamp;
	
	/**
	 * Last activity time, set at construction and refreshed by ackTime; isIdleTimeout measures
	 * from it.
	 */
	private long actTime;
	
	public EmsManager_IImpl(int id, String username, String host, int privilege) {
		this.id = id;
		this.username = username;
		this.host = host;
		this.privilege = privilege;
		this.timestamp = System.currentTimeMillis();
		this.actTime = System.currentTimeMillis();
	}
	
	public int getId() { return id; }
	public String getUsername() { return username; }
	public String getHost() { return host; }
	
	/**
	 * Tests bit 1 of privilege. For example, privilege 6 (binary 110) gives (6 >> 1) & 1 = 1, so
	 * true; privilege 5 (binary 101) gives 2 & 1 = 0, so false.
	 */
	private boolean isPrivilegeDevice() {
		if (((privilege >> 1) & 0x01) == 1)
			return true;
		return false;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * The session counts as active only while less than ten minutes have passed since actTime. If
	 * the clock reads earlier than actTime, the first test fails and the session is reported as
	 * timed out as well.
	 */
	public boolean isIdleTimeout() {
		final int TIME = 10 * 60 * 1000;	// 10 minutes
		long now = System.currentTimeMillis();
		if (now >= actTime && now - actTime < TIME)
			return false;
		return true;
	}
	
	private void ackTime() {
		actTime = System.currentTimeMillis();
	}
	
	/**
	 * Builds the summary record for one agent. Which properties give mac, model and version
	 * depends on the device type, and any value still null at the end becomes an empty string.
	 */
	private Device_T toDevice_T(NMSAgentImpl agent) {
		String mac = null;
		String model = null;
		String version = null;
		
		switch (agent.deviceType) {
		// For type 40 the version is the NMC firmware of the chassis named by thisChassisID; if
		// that value is missing or not a number, the exception is swallowed and version stays
		// null, so it is reported as empty.
		case 40:
			model = agent.getMibPropertyValue("chassisType");
			try {
				int rack = Integer.parseInt(agent.getMibPropertyValue("thisChassisID"));
				version = ((EmsAgent_FRM220)agent).getCardVersionFW_NMC(rack);
			} catch (Exception ex) {}
			break;
		// Type 83 asks the R4 agent for the NMC firmware with no rack argument, since that class's
		// getter takes none.
		case 83:
			mac = agent.getMibPropertyValue("iBaseMacAddress");
			model = agent.getMibPropertyValue("chassisType");
			version = ((EmsAgent_FRM220R4)agent).getCardVersionFW_NMC();
			break;
		case 72:
			mac = agent.getMibPropertyValue("iBaseMacAddress");
			model = agent.getMibPropertyValue("iModelType");
			// Quote characters are stripped from the reported software version string.
			version = agent.getMibPropertyValue("iSoftWareVersion").replace("\"", "");
			break;
		}
		
		String alarm = null;
		// Maps the agent's overall alarm status to a lowercase word; a null status gives an empty
		// string.
		Language.LangObject alarmStatus = agent.getAlarmStatus();
		if (alarmStatus == null)
			alarm = "";
		else if (alarmStatus.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL))
			alarm = "critical";
		else if (alarmStatus.equals(NMSAlarmEventImpl.SEVERITY_MAJOR))
			alarm = "major";
		else if (alarmStatus.equals(NMSAlarmEventImpl.SEVERITY_MINOR))
			alarm = "minor";
		
		Device_T device = new Device_T();
		device.name = agent.name;
		device.ip = agent.ipAddress;
		device.type = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
		device.mac = (mac == null ? "" : mac);
		device.model = (model == null ? "" : model);
		device.version = (version == null ? "" : version);
		device.connected = agent.isConnected();
		device.alarm = alarm;
		return device;
	}
	
	/**
	 * Returns the broker's current polled agents, fetched again on every call, so each request
	 * sees the list as it is at that moment.
	 */
	private NMSAgentImpl[] getAgents() {
		NMSAgentImpl[] agents = ServerFrame.getBroker().getPolledAgents();
		return agents;
	}
	
	/**
	 * Linear scan with exact string comparison on the IP address; returns null when no polled
	 * agent matches, and callers turn that into EXCEPTION_ENTITY_NOT_FOUND.
	 */
	private NMSAgentImpl getAgent(String ipAddress) {
		for (NMSAgentImpl agent : getAgents())
			if (agent.ipAddress.equals(ipAddress))
				return agent;
		return null;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// EmsManager_IImpl Implementation begin:
	
	@Override
	public void logout() {
		// Hands this session object to the NBI worker, which does the logout; unlike the other
		// methods it does not refresh the activity time.
		ServerFrame.getNbiWorker().logout(this);
	}

	@Override
	public void ping() {
		// Exists only to refresh the activity time, so a client can keep an idle session from
		// timing out.
		ackTime();
	}

	@Override
	public Ems_T getEms() {
		ackTime();
		
		Ems_T ems = new Ems_T();
		// Fixed version string reported to clients, not read from any device.
		ems.version = "3.036";
		return ems;
	}

	@Override
	public Device_T[] getDevices() {
		ackTime();
		
		// The TreeSet orders devices by IP address using CompareHelper.compareIpAddress, and two
		// devices whose IPs compare equal are kept once.
		TreeSet<Device_T> tsDevices = new TreeSet<Device_T>(
			new Comparator<Device_T>() {
				@Override
				public int compare(Device_T o1, Device_T o2) {
					return CompareHelper.compareIpAddress(o1.ip, o2.ip);
				}
			}
		);
		
		for (NMSAgentImpl agent : getAgents())
			tsDevices.add(toDevice_T(agent));
		
		return tsDevices.toArray(new Device_T[0]);
	}

	@Override
	public Card_T[] getCards(String ip) throws FailureException {
		ackTime();
		
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		
		// Only types 40 and 83 have card layouts here; any other known device returns an empty
		// array rather than an error.
		switch (agent.deviceType) {
		case 40:
			return getCards_FRM220((EmsAgent_FRM220)agent);
		case 83:
			return getCards_FRM220R4((EmsAgent_FRM220R4)agent);
		default:
			return new Card_T[0];
		}
	}
	
	/**
	 * Walks every rack, slot and side in the device structure and keeps only positions whose name,
	 * side name and versions can all be read. Slots start at 1, and slot 1 side 0 is handled as
	 * the NMC card.
	 */
	private Card_T[] getCards_FRM220(EmsAgent_FRM220 agent) {
		ArrayList<Card_T> lsCards = new ArrayList<Card_T>();
		NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(agent.deviceType);
		for (int rack = 0; rack < structure.racks; rack++) {			
			// Racks with no chassis present are skipped without looking at any of their slots.
			if (!agent.hasChassis(rack))
				continue;
			
			for (int slot = 1; slot < structure.slots; slot++) {
				for (int side = 0; side < structure.sides; side++) {
					boolean nmc = (slot == 1 && side == 0);
					// The NMC position always gets the fixed type name, so only other positions
					// depend on getCardName returning non-null.
					String cardName = nmc ? "FRM220-NMC" : agent.getCardName(rack, slot, side);
					if (cardName == null)
						continue;
					String sideName = agent.getSideName(rack, slot, side);
					if (sideName == null)
						continue;
					
					String firmware = null;
					String hardware = null;
					String cpld = null;
					String fpga = null;
					
					// The NMC has only hardware and firmware versions, taken per rack; CPLD and
					// FPGA are reported as empty strings, and the card is skipped if either
					// version is missing.
					if (nmc) {
						String hw = agent.getCardVersionHW_NMC(rack);
						String fw = agent.getCardVersionFW_NMC(rack);
						if (fw == null || hw == null)
							continue;
						firmware = fw;
						hardware = hw;
						cpld = "";
						fpga = "";
					}
					else {
						// Non-NMC cards need all four version strings; if any is null the position
						// is skipped.
						String hw = agent.getCardVersionHW(rack, side, slot, side - 1);
						String fw = agent.getCardVersionFW(rack, side, slot, side - 1);
						String cp = agent.getCardVersionCPLD(rack, side, slot, side - 1);
						String fp = agent.getCardVersionFPGA(rack, side, slot, side - 1);
						if (hw == null || fw == null || cp == null || fp == null)
							continue;
						firmware = fw;
						hardware = hw;
						cpld = cp;
						fpga = fp;
					}
					
					Card_T card = new Card_T();
					card.ip = agent.ipAddress;
					card.rack = String.valueOf(rack);	// rack: based on 0
					card.slot = String.valueOf(slot);	// slot: based on 1
					card.side = sideName;
					card.type = cardName;
					card.firmware = firmware;
					card.hardware = hardware;
					card.cpld = cpld;
					card.fpga = fpga;
					lsCards.add(card);
				}
			}
		}
		return lsCards.toArray(new Card_T[0]);
	}
	
	/**
	 * Same walk as getCards_FRM220, but the R4 agent names the NMC card itself, resolves side
	 * names from the side index alone, and reports NMC versions without a rack argument.
	 */
	private Card_T[] getCards_FRM220R4(EmsAgent_FRM220R4 agent) {
		ArrayList<Card_T> lsCards = new ArrayList<Card_T>();
		NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(agent.deviceType);
		for (int rack = 0; rack < structure.racks; rack++) {
			if (!agent.hasChassis(rack))
				continue;
			
			for (int slot = 1; slot < structure.slots; slot++) {
				for (int side = 0; side < structure.sides; side++) {
					boolean nmc = (slot == 1 && side == 0);
					// Unlike the FRM220 case, the NMC position also needs getCardName to return a
					// name, or it is skipped.
					String cardName = agent.getCardName(rack, slot, side);
					if (cardName == null)
						continue;
					String sideName = agent.getSideName(side);
					if (sideName == null)
						continue;
					
					String firmware = null;
					String hardware = null;
					String cpld = null;
					String fpga = null;
					
					if (nmc) {
						String hw = agent.getCardVersionHW_NMC();
						String fw = agent.getCardVersionFW_NMC();
						if (hw == null || fw == null)
							continue;
						hardware = hw;
						firmware = fw;
						cpld = "";
						fpga = "";
					}
					else {
						String hw = agent.getCardVersionHW(rack, side, slot, side - 1);
						String fw = agent.getCardVersionFW(rack, side, slot, side - 1);
						String cp = agent.getCardVersionCPLD(rack, side, slot, side - 1);
						String fp = agent.getCardVersionFPGA(rack, side, slot, side - 1);
						if (hw == null || fw == null || cp == null || fp == null)
							continue;
						firmware = fw;
						hardware = hw;
						cpld = cp;
						fpga = fp;
					}
					
					Card_T card = new Card_T();
					card.ip = agent.ipAddress;
					card.rack = String.valueOf(rack);	// rack: based on 0
					card.slot = String.valueOf(slot);	// slot: based on 1
					card.side = sideName;
					card.type = cardName;
					card.firmware = firmware;
					card.hardware = hardware;
					card.cpld = cpld;
					card.fpga = fpga;
					lsCards.add(card);
				}
			}
		}
		return lsCards.toArray(new Card_T[0]);
	}

	/**
	 * Filters the agent's in-memory alarm events and returns them in order of time, then location,
	 * then description text.
	 */
	@Override
	public ActiveAlarm_T[] getActiveAlarms(String ip, NameValue_T[] filters) throws FailureException {
		ackTime();
		
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		
		// First pass: reject any filter name that appears twice, before any value is parsed.
		ArrayList<String> lsNames = new ArrayList<String>();
		for (NameValue_T filter : filters) {
			String name = filter.name;
			if (lsNames.contains(name))
				throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name + " duplicated");
			lsNames.add(name);
		}
		
		// Location filters collect into a list and must all match; severity and acknowledged each
		// keep one value, and null means the filter was not given.
		ArrayList<String> fLocations = new ArrayList<String>();
		Boolean fAck = null;
		Integer fSeverity = null;
		
		for (NameValue_T filter : filters) {
			String name = filter.name;
			String value = filter.value;
			
			try {
				// Location tokens are bracketed ids as they appear in an event's location string.
				// For example, location_rack with value 2 adds "[<rack id>:2]", which matches only
				// events whose location contains that exact text.
				if (name.equalsIgnoreCase("location_device"))
					fLocations.add(String.format("[%d]", Language.AlarmLocationDevice.id));
				else if (name.equalsIgnoreCase("location_rack")) {
					try {
						fLocations.add(String.format("[%d:%d]", Language.AlarmLocationRack.id, Integer.parseInt(value)));
					}
					catch (Exception ex) { 
						// A non-numeric rack number is turned into a plain Exception so the outer
						// catch reports it as "name: value".
						throw new Exception(); 
					}
				}
				else if (name.equalsIgnoreCase("location_slot")) {
					try {
						fLocations.add(String.format("[%d:%d]", Language.AlarmLocationSlot.id, Integer.parseInt(value)));
					}
					catch (Exception ex) { 
						throw new Exception(); 
					}
				}
				else if (name.equalsIgnoreCase("location_side")) {
					if (value.equalsIgnoreCase("local"))
						fLocations.add(String.format("[%d]", Language.AlarmLocationLocal.id));
					else if (value.equalsIgnoreCase("remote"))
						fLocations.add(String.format("[%d]", Language.AlarmLocationRemote.id));
					else if (value.equalsIgnoreCase("remoteA"))
						fLocations.add(String.format("[%d]", Language.AlarmLocationRemoteA.id));
					else if (value.equalsIgnoreCase("remoteB"))
						fLocations.add(String.format("[%d]", Language.AlarmLocationRemoteB.id));
					else if (value.equalsIgnoreCase("remoteC"))
						fLocations.add(String.format("[%d]", Language.AlarmLocationRemoteC.id));
					else if (value.equalsIgnoreCase("remoteD"))
						fLocations.add(String.format("[%d]", Language.AlarmLocationRemoteD.id));
					else
						throw new Exception();
				}
				else if (name.equalsIgnoreCase("severity")) {
					if (value.equalsIgnoreCase("critical"))
						fSeverity = NMSAlarmEventImpl.SEVERITY_CRITICAL.id;
					else if (value.equalsIgnoreCase("major"))
						fSeverity = NMSAlarmEventImpl.SEVERITY_MAJOR.id;
					else if (value.equalsIgnoreCase("minor"))
						fSeverity = NMSAlarmEventImpl.SEVERITY_MINOR.id;
					else if (value.equalsIgnoreCase("warning"))
						fSeverity = NMSAlarmEventImpl.SEVERITY_WARNING.id;
					else
						throw new Exception();
				}
				else if (name.equalsIgnoreCase("acknowledged")) {
					if (value.equalsIgnoreCase("true"))
						fAck = true;
					else if (value.equalsIgnoreCase("false"))
						fAck = false;
					else
						throw new Exception();
				}
				else
					throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name);
			}
			catch (Exception ex) {
				// FailureExceptions pass through as they are; any other exception means a bad
				// value and is wrapped as EXCEPTION_INVALID_INPUT with "name: value".
				if (ex instanceof FailureException)
					throw ((FailureException)ex);
				throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name + ": " + value);
			}
		}
		
		// Alarms are ordered by parsed time, then location, then description. Because this is a
		// TreeSet, two alarms that compare equal on all three are kept once.
		TreeSet<ActiveAlarm_T> tsAlarms = new TreeSet<ActiveAlarm_T>(
			new Comparator<ActiveAlarm_T>() {
				@Override
				public int compare(ActiveAlarm_T o1, ActiveAlarm_T o2) {
					int compare = 0;
					Date date1 = TimeHelper.toDate(o1.time);
					Date date2 = TimeHelper.toDate(o2.time);
					if (date1 == null || date2 == null)
						return compare;
					compare = date1.compareTo(date2);
					if (compare == 0) {
						compare = o1.location.compareTo(o2.location);
						if (compare == 0) {
							compare = o1.description.compareTo(o2.description);
						}
					}
					return compare;
				}
			}
		);
		
		for (NMSAlarmEventImpl event : agent.getAlarmEvents()) {
			if (fLocations != null) {
				boolean matched = true;
				// Every collected location token must be a substring of the event location; one
				// miss drops the event.
				for (String location : fLocations) {
					if (!event.location.contains(location)) {
						matched = false;
						break;
					}
				}
				if (!matched)
					continue;
			}
			
			if (fAck != null && event.isAck != fAck.booleanValue())
				continue;
			// The severity filter compares the event's severity, parsed as an integer, with the id
			// chosen for the requested level.
			if (fSeverity != null && Integer.parseInt(event.severity) != fSeverity.intValue())
				continue;
			
			String location = NMSAlarmEventImpl.getLocationDescription(event.location);
			String message = NMSAlarmEventImpl.getMessageDescription(event.message);
			
			String severity = null;
			try {
				// Maps the stored severity to a language name and then to a lowercase word;
				// testing is reported as warning. Events whose severity cannot be parsed or mapped
				// are skipped.
				String alarmSeverity = Language.getAlarmSeverity(Integer.parseInt(event.severity));
						
				if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
					severity = "critical";
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
					severity = "major";
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
					severity = "minor";
				else if (  alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName) || 
						   alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName)  )
					severity = "warning";
			}
			catch (Exception ex) {
				continue;
			}
			if (severity == null)
				continue;
			
			ActiveAlarm_T alarm = new ActiveAlarm_T();
			alarm.ip = agent.ipAddress;
			alarm.time = event.time;
			alarm.location = location;
			alarm.description = message;
			alarm.severity = severity;
			alarm.acknowledged = event.isAck;
			tsAlarms.add(alarm);
		}
		
		return tsAlarms.toArray(new ActiveAlarm_T[0]);
	}

	/**
	 * Calls getActiveAlarms once per agent IP in address order and joins the results, so the
	 * output is grouped by device and keeps each device's own order.
	 */
	@Override
	public ActiveAlarm_T[] getAllActiveAlarms(NameValue_T[] filters) throws FailureException {
		ackTime();
		
		TreeSet<String> tsIpAddrs = new TreeSet<String>(new ComparatorHelper.IpAddressComparator());
		for (NMSAgentImpl agent : getAgents())
			tsIpAddrs.add(agent.ipAddress);
		
		ArrayList<ActiveAlarm_T> lsAlarms = new ArrayList<ActiveAlarm_T>();
		// Filters are checked again for each IP, so a bad filter fails on the first device. With
		// no polled agents the loop never runs and an empty array is returned without checking the
		// filters.
		for (String ipAddr : tsIpAddrs)
			lsAlarms.addAll(Arrays.asList(getActiveAlarms(ipAddr, filters)));
		return lsAlarms.toArray(new ActiveAlarm_T[0]);
	}

	/**
	 * Pages through the stored alarm log for one agent. It builds a WHERE clause from the filters,
	 * counts matching rows, then calls the getAlarmLogs procedure for the requested window ordered
	 * by start time ascending.
	 */
	@Override
	public Alarm_T[] getAlarms(String ip, NameValue_T[] filters, int start, int count) throws FailureException {
		ackTime();
		
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		
		// Notes whether any filter name starts with time_, which turns off the default of showing
		// only today's alarms.
		boolean hasTime = false;
		ArrayList<String> lsNames = new ArrayList<String>();
		for (NameValue_T filter : filters) {
			String name = filter.name;
			if (lsNames.contains(name))
				throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name + " duplicated");
			if (name.toLowerCase().startsWith("time_"))
				hasTime = true;
			lsNames.add(name);
		}
		
		// start is 1-based, and 0 means the first row; count 0 means maxCount. After these
		// defaults, negative start or a count outside 1..maxCount is rejected.
		if (start == 0)
			start = 1;
		if (count == 0)
			count = maxCount;
		if (start <= 0)
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "start: " + start);
		if (count <= 0 || count > maxCount)
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "count: " + count);
		
		String fromSql = "alarmLog";
		fromSql += " WHERE " + DbSql.AlarmLog_agent_id + "='" + agent.dbId + "'";
		
		// With no time filter the query is limited to rows starting at or after midnight today.
		if (!hasTime) {
			try {
				String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				date += " 00:00:00";
				fromSql += String.format(" AND %s>='%s'", DbSql.AlarmLog_time_begin, date);
			}
			catch (Exception ex) {}
		}
		
		for (NameValue_T filter : filters) {
			String name = filter.name;
			String value = filter.value;
			
			try {
				if (name.equalsIgnoreCase("time_day")) {
					int day = 0;
					try {
						day = Integer.parseInt(value);
						if (day <= 0)
							throw new Exception();
					}
					catch (Exception ex) { 
						throw new Exception();
					}
					
					Calendar cal = Calendar.getInstance();
					// time_day N reaches back N-1 days to midnight: N=1 gives today from 00:00,
					// N=3 gives the day before yesterday from 00:00 onward.
					cal.add(Calendar.DAY_OF_MONTH, -(day - 1));
					
					String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
					date += " 00:00:00";
					fromSql += String.format(" AND %s>='%s'", DbSql.AlarmLog_time_begin, date);
				}
				else if (name.equalsIgnoreCase("time_date_from")) {
					if (!TimeHelper.isValidTime(value, "yyyy-MM-dd"))
						throw new Exception();
					
					fromSql += String.format(" AND %s>='%s'", DbSql.AlarmLog_time_begin, value);
				}
				else if (name.equalsIgnoreCase("time_date_to")) {
					if (!TimeHelper.isValidTime(value, "yyyy-MM-dd"))
						throw new Exception();
					
					// The given day plus one becomes an exclusive upper bound, so every alarm on
					// the end date itself is included.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					Calendar cal = Calendar.getInstance();
					cal.setTime(df.parse(value));
					cal.add(Calendar.DAY_OF_MONTH, 1);
					
					String time = df.format(cal.getTime());
					fromSql += String.format(" AND %s<'%s'", DbSql.AlarmLog_time_begin, time);
				}
				else if (name.equalsIgnoreCase("time_all"))
					continue;
				else if (name.equalsIgnoreCase("location_device")) {
					// The square brackets of the location token are escaped with '!' so LIKE
					// treats them as literal characters rather than a character set, matching text
					// such as "[id]" anywhere in the location column.
					fromSql += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location, Language.AlarmLocationDevice.id);
				}
				else if (name.equalsIgnoreCase("location_rack")) {
					try {
						fromSql += String.format(" AND %s LIKE '%%![%d:%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location, Language.AlarmLocationRack.id, Integer.parseInt(value));
					}
					catch (Exception ex) { 
						throw new Exception(); 
					}
				}
				else if (name.equalsIgnoreCase("location_slot")) {
					try {
						fromSql += String.format(" AND %s LIKE '%%![%d:%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location, Language.AlarmLocationSlot.id, Integer.parseInt(value));
					}
					catch (Exception ex) { 
						throw new Exception(); 
					}
				}
				else if (name.equalsIgnoreCase("location_side")) {
					if (value.equalsIgnoreCase("local"))
						fromSql += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location, Language.AlarmLocationLocal.id);
					else if (value.equalsIgnoreCase("remote"))
						fromSql += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location, Language.AlarmLocationRemote.id);
					else if (value.equalsIgnoreCase("remoteA"))
						fromSql += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location, Language.AlarmLocationRemoteA.id);
					else if (value.equalsIgnoreCase("remoteB"))
						fromSql += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location, Language.AlarmLocationRemoteB.id);
					else if (value.equalsIgnoreCase("remoteC"))
						fromSql += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location, Language.AlarmLocationRemoteC.id);
					else if (value.equalsIgnoreCase("remoteD"))
						fromSql += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location, Language.AlarmLocationRemoteD.id);
					else
						throw new Exception();
				}
				else if (name.equalsIgnoreCase( "severity")) {
					int severity = 0;
					if (value.equalsIgnoreCase("critical"))
						severity = NMSAlarmEventImpl.SEVERITY_CRITICAL.id;
					else if (value.equalsIgnoreCase("major"))
						severity = NMSAlarmEventImpl.SEVERITY_MAJOR.id;
					else if (value.equalsIgnoreCase("minor"))
						severity = NMSAlarmEventImpl.SEVERITY_MINOR.id;
					else if (value.equalsIgnoreCase("warning"))
						severity = NMSAlarmEventImpl.SEVERITY_WARNING.id;
					else
						throw new Exception();
					
					// Severity is matched exactly by the level's numeric id; testing has no filter
					// word here.
					fromSql += String.format(" AND %s='%d'", DbSql.AlarmLog_severity, severity);
				}
				else if (name.equalsIgnoreCase("acknowledged")) {
					int ack = 0;
					if (value.equalsIgnoreCase("true"))
						ack = 1;
					else if (value.equalsIgnoreCase("false"))
						ack = 0;
					else
						throw new Exception();
					
					fromSql += String.format(" AND %s='%d'", DbSql.AlarmLog_ack, ack);
				}
				else
					throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name);
			}
			catch (Exception ex) {
				if (ex instanceof FailureException)
					throw ((FailureException)ex);
				throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name + ": " + value);
			}
		}
		
		// A row count of -1 is treated as a query failure and, like a start past the end, yields
		// an empty array.
		int rowCount = ServerFrame.getDbDriver().dbQueryRowCount(fromSql);
		if (rowCount == -1)
			return new Alarm_T[0];
		if (start > rowCount)
			return new Alarm_T[0];
		
		int mode = 1;
		int pageRow = count;
		// Clamps the window to the rows that exist. For example, with 25 rows, start 21 and count
		// 10, dataRow would be 30, so it becomes 25 and pageRow becomes 25 - 21 + 1 = 5.
		int dataRow = start + count - 1;
		if (dataRow > rowCount) {
			dataRow = rowCount;
			pageRow = rowCount - start + 1;
		}
		
		String orderColumn = DbSql.AlarmLog_time_begin.dbName;
		String orderDir = "ASC";
		
		// The whole WHERE clause is passed as one quoted argument, so its single quotes are
		// doubled to stay inside that string literal.
		String sql = String.format("EXEC %s '%d', '%d', '%s', '%s', '%s', '%s'", 
			"getAlarmLogs",
			mode, pageRow, dataRow,
			fromSql.replace("'", "''"),
			orderColumn, orderDir
		);
		
		String[][] result = ServerFrame.getDbDriver().dbQuery(sql);
		if (result == null)
			return new Alarm_T[0];
		
		// Row 0 of the result holds column names; each needed column's index is looked up by name,
		// so the column order returned by the procedure does not matter.
		List<String> lsColumns = Arrays.asList(result[0]);
		int indexAck =			lsColumns.indexOf(DbSql.AlarmLog_ack.dbName);
		int indexTimeBegin =	lsColumns.indexOf(DbSql.AlarmLog_time_begin.dbName);
		int indexTimeEnd =		lsColumns.indexOf(DbSql.AlarmLog_time_end.dbName);
		int indexLocation =		lsColumns.indexOf(DbSql.AlarmLog_location.dbName);
		int indexMessage =		lsColumns.indexOf(DbSql.AlarmLog_message.dbName);
		int indexSeverity =		lsColumns.indexOf(DbSql.AlarmLog_severity.dbName);
		int indexActor =		lsColumns.indexOf(DbSql.AlarmLog_join_actor.dbName);
		int indexTimeAck =		lsColumns.indexOf(DbSql.AlarmLog_time_ack.dbName);
		
		ArrayList<Alarm_T> lsAlarms = new ArrayList<Alarm_T>();
		for (int i = 1; i < result.length; i++) {
			String severity = null;
			try {
				// Only critical, major, minor and warning rows are returned; any other or
				// unparseable severity skips the row.
				String alarmSeverity = Language.getAlarmSeverity(Integer.parseInt(result[i][indexSeverity]));
			
				if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
					severity = "critical";
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
					severity = "major";
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
					severity = "minor";
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName))
					severity = "warning";
				else
					continue;
			}
			catch (Exception ex) {
				continue;
			}
			
			String location = NMSAlarmEventImpl.getLocationDescription(result[i][indexLocation]);
			String message = NMSAlarmEventImpl.getMessageDescription(result[i][indexMessage]);
			
			String startTime = result[i][indexTimeBegin];
			// Fractional seconds after the dot are cut off, and the fixed placeholder timestamp is
			// turned into an empty string, meaning no time is set. The same steps apply to the end
			// and acknowledge times.
			if (startTime.contains("."))
				startTime = startTime.substring(0, startTime.indexOf("."));
			if (startTime.equals("1900-01-01 00:00:00"))
				startTime = "";
			
			String endTime = result[i][indexTimeEnd];
			if (endTime.contains("."))
				endTime = endTime.substring(0, endTime.indexOf("."));
			if (endTime.equals("1900-01-01 00:00:00"))
				endTime = "";
			
			String ackTime = result[i][indexTimeAck];
			if (ackTime.contains("."))
				ackTime = ackTime.substring(0, ackTime.indexOf("."));
			if (ackTime.equals("1900-01-01 00:00:00"))
				ackTime = "";
			
			// The ack column holds "1" for acknowledged; any other text counts as not
			// acknowledged.
			boolean acked = result[i][indexAck].equals("1");
			String user = result[i][indexActor];
			
			Alarm_T alarm = new Alarm_T();
			alarm.ip = agent.ipAddress;
			alarm.startTime = startTime;
			alarm.endTime = endTime;
			alarm.location = location;
			alarm.description = message;
			alarm.severity = severity;
			alarm.acknowledged = acked;
			alarm.ackTime = ackTime;
			alarm.user = user;
			lsAlarms.add(alarm);
		}
		
		return lsAlarms.toArray(new Alarm_T[0]);
	}

	/**
	 * Same paging and time-filter flow as getAlarms, but over the trap log with its single time
	 * column. Only time filters and acknowledged are accepted; location and severity names fall to
	 * the unknown-name error.
	 */
	@Override
	public Trap_T[] getTraps(String ip, NameValue_T[] filters, int start, int count) throws FailureException {
		ackTime();
		
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		
		boolean hasTime = false;
		ArrayList<String> lsNames = new ArrayList<String>();
		for (NameValue_T filter : filters) {
			String name = filter.name;
			if (lsNames.contains(name))
				throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name + " duplicated");
			if (name.toLowerCase().startsWith("time_"))
				hasTime = true;
			lsNames.add(name);
		}
		
		if (start == 0)
			start = 1;
		if (count == 0)
			count = maxCount;
		if (start <= 0)
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "start: " + start);
		if (count <= 0 || count > maxCount)
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "count: " + count);
		
		// Rows are limited to this agent by its database id before any filter is added.
		String fromSql = "trapLog";
		fromSql += " WHERE " + DbSql.TrapLog_agent_id + "='" + agent.dbId + "'";
		
		if (!hasTime) {
			try {
				String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				date += " 00:00:00";
				fromSql += String.format(" AND %s>='%s'", DbSql.TrapLog_time, date);
			}
			catch (Exception ex) {}
		}
		
		for (NameValue_T filter : filters) {
			String name = filter.name;
			String value = filter.value;
			
			try {
				if (name.equalsIgnoreCase("time_day")) {
					int day = 0;
					try {
						day = Integer.parseInt(value);
						if (day <= 0)
							throw new Exception();
					}
					catch (Exception ex) { 
						throw new Exception();
					}
					
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.DAY_OF_MONTH, -(day - 1));
					
					String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
					date += " 00:00:00";
					fromSql += String.format(" AND %s>='%s'", DbSql.TrapLog_time, date);
				}
				else if (name.equalsIgnoreCase("time_date_from")) {
					if (!TimeHelper.isValidTime(value, "yyyy-MM-dd"))
						throw new Exception();
					
					fromSql += String.format(" AND %s>='%s'", DbSql.TrapLog_time, value);
				}
				else if (name.equalsIgnoreCase("time_date_to")) {
					if (!TimeHelper.isValidTime(value, "yyyy-MM-dd"))
						throw new Exception();
					
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					Calendar cal = Calendar.getInstance();
					cal.setTime(df.parse(value));
					cal.add(Calendar.DAY_OF_MONTH, 1);
					
					String time = df.format(cal.getTime());
					fromSql += String.format(" AND %s<'%s'", DbSql.TrapLog_time, time);
				}
				else if (name.equalsIgnoreCase("time_all"))
					continue;
				else if (name.equalsIgnoreCase("acknowledged")) {
					int ack = 0;
					if (value.equalsIgnoreCase("true"))
						ack = 1;
					else if (value.equalsIgnoreCase("false"))
						ack = 0;
					else
						throw new Exception();
					
					fromSql += String.format(" AND %s='%d'", DbSql.TrapLog_ack, ack);
				}
				else
					throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name);
			}
			catch (Exception ex) {
				if (ex instanceof FailureException)
					throw ((FailureException)ex);
				throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name + ": " + value);
			}
		}
		
		// The count uses the same WHERE clause as the page query, so the clamped window below
		// always fits the filtered rows.
		int rowCount = ServerFrame.getDbDriver().dbQueryRowCount(fromSql);
		if (rowCount == -1)
			return new Trap_T[0];
		if (start > rowCount)
			return new Trap_T[0];
		
		int mode = 1;
		int pageRow = count;
		int dataRow = start + count - 1;
		if (dataRow > rowCount) {
			dataRow = rowCount;
			pageRow = rowCount - start + 1;
		}
		
		String orderColumn = DbSql.TrapLog_time.dbName;
		String orderDir = "ASC";
		
		String sql = String.format("EXEC %s '%d', '%d', '%s', '%s', '%s', '%s'", 
			"getTrapLogs",
			mode, pageRow, dataRow,
			fromSql.replace("'", "''"),
			orderColumn, orderDir
		);
		
		String[][] result = ServerFrame.getDbDriver().dbQuery(sql);
		if (result == null)
			return new Trap_T[0];
		
		// Row 0 is again the header; data rows start at index 1.
		List<String> lsColumns = Arrays.asList(result[0]);
		int indexAck =			lsColumns.indexOf(DbSql.TrapLog_ack.dbName);
		int indexTime =			lsColumns.indexOf(DbSql.TrapLog_time.dbName);
		int indexMessage =		lsColumns.indexOf(DbSql.TrapLog_message.dbName);
		int indexTimeAck =		lsColumns.indexOf(DbSql.TrapLog_time_ack.dbName);
		int indexActor =		lsColumns.indexOf(DbSql.TrapLog_join_actor.dbName);
		
		ArrayList<Trap_T> lsAlarms = new ArrayList<Trap_T>();
		for (int i = 1; i < result.length; i++) {
			String time = result[i][indexTime];
			if (time.contains("."))
				time = time.substring(0, time.indexOf("."));
			if (time.equals("1900-01-01 00:00:00"))
				time = "";
			
			String ackTime = result[i][indexTimeAck];
			if (ackTime.contains("."))
				ackTime = ackTime.substring(0, ackTime.indexOf("."));
			if (ackTime.equals("1900-01-01 00:00:00"))
				ackTime = "";
			
			Trap_T trap = new Trap_T();
			trap.ip = agent.ipAddress;
			trap.time = time;
			trap.description = result[i][indexMessage];
			trap.acknowledged = result[i][indexAck].equals("1");
			trap.ackTime = ackTime;
			trap.user = result[i][indexActor];
			lsAlarms.add(trap);
		}
		
		return lsAlarms.toArray(new Trap_T[0]);
	}

	/**
	 * Reads SNMP values for a list of OIDs. Each OID is resolved against the loaded MIB and sorted
	 * into a single get or a walk, and the collected values come back with the leading dot
	 * removed.
	 */
	@Override
	public MibParameter_T[] getMibParameters(String ip, String[] oids) throws FailureException {
		ackTime();
		
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		
		// A failed SNMP setup for the agent is reported as not found, the same as an unknown IP.
		if (!snmpHelper.init(agent))
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);

		if (oids.length == 0)
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "oids");
		
		ArrayList<String> lsOids = new ArrayList<String>();
		ArrayList<MibNode> lsWalkNodes = new ArrayList<MibNode>();
		for (String oid : oids) {
			// OIDs are stored with a leading dot in the MIB lookup, so one is added when missing.
			if (!oid.startsWith("."))
				oid = "." + oid;
			
			MibNode node = snmpHelper.getMibNode(oid);
			if (node == null)
				throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, oid);
			
			String nodeOid = node.getNumberedOIDString();
			// If the request names the node exactly, a scalar leaf gets the instance suffix .0 for
			// a direct get, and a table, column or branch is walked. If the request is longer than
			// the node OID, it already carries an instance and is fetched as given.
			if (oid.length() == nodeOid.length()) {
				if (node.isLeaf() && !node.isTableColumn())	// Scalar
					lsOids.add(nodeOid + ".0");
				else
					lsWalkNodes.add(node);
			}
			else
				lsOids.add(oid);
		}
		
		ArrayList<MibParameter_T> lsParameters = new ArrayList<MibParameter_T>();
		// All direct gets go out in one request before any walks, so results list fetched values
		// first, then walked ones in request order. A null result from either step fails the whole
		// call.
		if (lsOids.size() != 0) {
			SnmpHelper.MibParameter[] values = snmpHelper.getMibValues(lsOids.toArray(new String[0]));
			if (values == null)
				throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP get failed.");
			
			for (SnmpHelper.MibParameter param : values)
				lsParameters.add(new MibParameter_T(ip, param.oid.replaceFirst("\\.", ""), param.value));
		}
		
		for (MibNode node : lsWalkNodes) {
			SnmpHelper.MibParameter[] values = snmpHelper.getAllMibValues(node);
			if (values == null)
				throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP get failed.");
			
			for (SnmpHelper.MibParameter param : values)
				lsParameters.add(new MibParameter_T(ip, param.oid.replaceFirst("\\.", ""), param.value));
		}
		
		return lsParameters.toArray(new MibParameter_T[0]);
	}

	/**
	 * Reads at most count values from one MIB table, starting after an optional index; the OID
	 * must resolve to a table node.
	 */
	@Override
	public MibParameter_T[] getMibTableParameters(String ip, String oid, String start, int count) throws FailureException {
		ackTime();
		
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		
		if (!snmpHelper.init(agent))
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);

		if (oid.length() == 0)
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "oid");
		
		if (!oid.startsWith("."))
			oid = "." + oid;
		
		MibNode node = snmpHelper.getMibNode(oid);
		if (node == null || !node.isTable())
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, oid);
		
		// An empty start means the read begins at the start of the table, which is passed on as
		// null.
		if (start.length() == 0)
			start = null;
		else if (start.startsWith("."))
			start = start.replaceFirst(".", "");
		
		if (start != null) {
			// Each dot-separated part of the start index must be a non-negative integer, or the
			// whole index is rejected.
			for (String element : start.split("\\.")) {
				try {
					if (Integer.parseInt(element) < 0)
						throw new Exception();
				}
				catch (Exception ex) {
					throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, start);
				}
			}
		}
		
		// Table reads are capped at 100 values, and count 0 means the full 100.
		final int MAX_COUNT_MIB_TABLE_PARAMETER = 100;
		if (count == 0)
			count = MAX_COUNT_MIB_TABLE_PARAMETER;
		if (count <= 0 || count > MAX_COUNT_MIB_TABLE_PARAMETER)
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "" + count);
		
		SnmpHelper.MibParameter[] tableValues = snmpHelper.getMibTableValues(node, start, count);
		if (tableValues == null)
			throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP get failed.");
		
		ArrayList<MibParameter_T> lsParameters = new ArrayList<MibParameter_T>();
		for (SnmpHelper.MibParameter param : tableValues)
			lsParameters.add(new MibParameter_T(ip, param.oid.replaceFirst("\\.", ""), param.value));
		
		return lsParameters.toArray(new MibParameter_T[0]);
	}

	/**
	 * Writes SNMP values to a device and then records each change that the agent's cached
	 * properties accept: it raises client events, logs to syslog and the database, rechecks alarms
	 * and asks for an urgent poll.
	 */
	@Override
	public void setMibParameters(String ip, NameValue_T[] parameters, int timeout) throws FailureException {
		ackTime();
		
		// Privilege is checked before the device lookup, so a caller without bit 1 gets access
		// denied even for an unknown IP.
		if (!isPrivilegeDevice())
			throw new FailureException(Exception_T.EXCEPTION_ACCESS_DEINED, "Not enough privileges.");
		
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		
		// A polling driver is needed to schedule the urgent re-poll after a change, so an agent
		// without one is treated as not found.
		PollingDriver pd = ServerFrame.getBroker().getPollingDriver(agent);
		if (pd == null)
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		
		if (!snmpHelper.init(agent))
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);

		if (timeout < 0)
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "timeout");
		
		ArrayList<SnmpHelper.MibParameter> lsParams = new ArrayList<SnmpHelper.MibParameter>();
		for (NameValue_T param : parameters) {
			// The leading dot is added to the caller's NameValue_T in place, and every name must
			// resolve in the MIB before anything is sent.
			if (!param.name.startsWith("."))
				param.name = "." + param.name;
			MibNode node = snmpHelper.getMibNode(param.name);
			if (node == null)
				throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, param.name);
			lsParams.add(new SnmpHelper.MibParameter(param.name, param.value));
		}
		
		boolean isOK = false;
		if (agent.deviceType == 40) {
			// This device type is set one parameter per request
			for (SnmpHelper.MibParameter param : lsParams) {
				if (!snmpHelper.setMibValues(new SnmpHelper.MibParameter[] { param }, timeout))
					throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP set failed.");
			}
			isOK = true;
		}
		else
			isOK = snmpHelper.setMibValues(lsParams.toArray(new SnmpHelper.MibParameter[0]), timeout);
		
		if (!isOK)
			throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP set failed.");
		
		ArrayList<NMSSystemEventImpl> lsEvents = new ArrayList<NMSSystemEventImpl>();
		// Only parameters that map to a cached agent property and whose setValue returns true are
		// logged and reported; others were still written to the device but produce no event.
		for (SnmpHelper.MibParameter param : lsParams) {
			NMSMibPropImpl prop = agent.getMibProperty(param.oid);
			if (prop == null)
				continue;
			
			if (!prop.setValue(param.value, 2))
				continue;
			
			lsEvents.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
			
			// The message records old and new values as the property holds them after setValue; it
			// goes both to syslog (prefixed with agent and user) and to the config-parameter log.
			String msg = "[ " + prop.oidName + " ]: " + prop.oldValue + " --> " + prop.newValue;
			String syslogMsg = agent.name + ", " + "User " + username + " configure " + msg;
			ServerFrame.getBroker().sendSyslogEvent(syslogMsg, ThreadEventSender.Type.SYSLOG_CONFIGPARAM);
			ServerFrame.getDbDriver().addLog_ConfigParam(username, agent.dbId, msg);
		}
		
		// Clients are told about changed properties in one legacy message. Alarm state is then
		// rechecked against the new values, and the agent is queued for an urgent poll so the
		// cache is refreshed from the device.
		if (lsEvents.size() != 0) {
			NMSMessageImpl msg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, 
				agent, lsEvents.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, msg, null);
			
			agent.checkAlarmEvent();
			
			pd.addUrgentAgent(agent);
		}
	}
}
