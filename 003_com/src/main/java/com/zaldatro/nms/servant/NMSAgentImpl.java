/*
 * Models one managed SNMP device on the server side: a factory picks a device-specific subclass by
 * deviceType, and each instance keeps the latest polled MIB values and the alarms currently
 * active. Polled oid/value maps enter through updateMibProps, which creates properties by cloning
 * per-type templates parsed from the device's MIB file, drops properties no longer reported, and
 * broadcasts changes through NMSBrokerImpl.newMessage. Any change then runs checkAlarmEvent, which
 * asks the subclass hook checkSeverityAlarmEvent for the current alarms and diffs them against the
 * alarms kept per severity. rackSlots serves as the shared reachable flag (0 down, 1 up) for both
 * the ping and the SNMP paths.
 */
package com.zaldatro.nms.servant;

import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentERMMUXPLUS;
import com.zaldatro.nms.servant.Impl.EmsAgentETU01A;
import com.zaldatro.nms.servant.Impl.EmsAgentFMUX01A;
import com.zaldatro.nms.servant.Impl.EmsAgentFMUX01APLUS;
import com.zaldatro.nms.servant.Impl.EmsAgentFMUX04;
import com.zaldatro.nms.servant.Impl.EmsAgentFMUX04E;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220_100AS2;
import com.zaldatro.nms.servant.Impl.EmsAgentGENERIC;
import com.zaldatro.nms.servant.Impl.EmsAgentSML2000;
import com.zaldatro.nms.servant.Impl.EmsAgentSML5000;
import com.zaldatro.nms.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.server.AgentSNMP;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {
	public static final String MIBPATH = "mibs";
	/**
	 * Passed to MibOperations.setMibPath so that modules imported by a device MIB are resolved
	 * from the common subfolder, while the device MIB itself is loaded from MIBPATH.
	 */
	public static final String MIBPATH_SEARCH = MIBPATH + File.separator + "common";
	/**
	 * Upper bound for the parent walk in addMibProp: once the candidate prefix shrinks to this
	 * root, the search stops and reports no match. The per-type roots below append one further
	 * component to it.
	 */
	public static final String MIBROOT = ".1.3.6.1.4.1.4756";
	public static final String MIBROOT_ETU01A = MIBROOT + ".1";
	public static final String MIBROOT_ERMMUXPLUS = MIBROOT + ".11";
	public static final String MIBROOT_FMUX01A = MIBROOT + ".10";
	public static final String MIBROOT_FMUX01APLUS = MIBROOT + ".29";
	public static final String MIBROOT_FMUX04 = MIBROOT + ".13";
	public static final String MIBROOT_FMUX04E = MIBROOT + ".47";
	public static final String MIBROOT_FRM220 = MIBROOT + ".20";
	public static final String MIBROOT_FRM220A = MIBROOT + ".42";
	public static final String MIBROOT_FRM220100AS2 = MIBROOT + ".33";
	public static final String MIBROOT_FRM220A1000EASX = MIBROOT + ".100";
	public static final String MIBROOT_SML2000 = MIBROOT + ".15";
	public static final String MIBROOT_SML5000 = MIBROOT + ".14";
	
	/**
	 * deviceType codes; createAgent, createServerAgent, getMibFileName and checkAlarmEvent all
	 * switch on these values, so a new type must be added to each switch that should handle it.
	 */
	public static final int DEVICE_SYSTEM = -1;
	
	public static final int DEVICE_ETU01A = 21;
	public static final int DEVICE_ERM01 = 22;
	public static final int DEVICE_ERM04 = 23;
	public static final int DEVICE_ELINK = 24;
	public static final int DEVICE_ERMMUXPLUS = 25;
	
	public static final int DEVICE_FMUX01A = 30;
	public static final int DEVICE_FMUX01APLUS = 31;
	public static final int DEVICE_FMUX04 = 32;
	public static final int DEVICE_FMUX04E = 33;
	
	public static final int DEVICE_FRM220 = 40;
	public static final int DEVICE_FRM220A = 41;
	public static final int DEVICE_FRM220A_1000EASX = 42;
	public static final int DEVICE_FRM220100AS2 = 43;
	
	public static final int DEVICE_SML2000 = 50;
	public static final int DEVICE_SML5000 = 51;
	
	public static final int DEVICE_Generic = 0;
	
	public static final int DEVICE_ERMMUXPLUS_SLOT = 14;
	
	public static final int DEVICE_FMUX01A_PORT = 6;
	public static final int DEVICE_FMUX01A_CHAN = 4;
	
	public static final int DEVICE_FMUX01APLUS_PORT = 6;
	public static final int DEVICE_FMUX01APLUS_OE = 2;
	public static final int DEVICE_FMUX01APLUS_LAN = 3;
	public static final int DEVICE_FMUX01APLUS_CHAN = 4;
	
	public static final int DEVICE_FMUX04_PORT = 2;
	public static final int DEVICE_FMUX04_CHAN = 4;
	
	public static final int DEVICE_FRM220_RACK = 10;
	public static final int DEVICE_FRM220_SLOT = 20;
	public static final int DEVICE_FRM220_REMOTELINK = 4;
	
	public static final int DEVICE_FRM220A_RACK = 10;
	public static final int DEVICE_FRM220A_SLOT = 20;
	public static final int DEVICE_FRM220A_REMOTELINK = 4;
	
	public static final int DEVICE_SML2000_SLOT = 7;
	
	public static final int DEVICE_SML5000_SLOT = 18;
	
	
	
	/**
	 * Display names; getMibFileName reuses most of them as MIB file names, but ERM-MUX/Plus,
	 * FRM220A-1000EAS/X and FRM220-10/100AS-2 use separate literal file names because their
	 * display names contain characters such as '/'.
	 */
	public static final String DEVICENAME_ETU01A = "ETU01A";
	public static final String DEVICENAME_ELINK = "ELINK";
	public static final String DEVICENAME_ERMMUXPLUS = "ERM-MUX/Plus";
	public static final String DEVICENAME_FMUX01A = "FMUX01A";
	public static final String DEVICENAME_FMUX01APLUS = "FMUX01APlus";
	public static final String DEVICENAME_FMUX04 = "FMUX04";
	public static final String DEVICENAME_FMUX04E = "FMUX04E";
	public static final String DEVICENAME_FRM220 = "FRM220";
	public static final String DEVICENAME_FRM220A = "FRM220A";
	public static final String DEVICENAME_FRM220100AS2 = "FRM220-10/100AS-2";
	public static final String DEVICENAME_FRM220A_1000EASX = "FRM220A-1000EAS/X";
	public static final String DEVICENAME_SML2000 = "SML2000";
	public static final String DEVICENAME_SML5000 = "SML5000";
	
	public static final String DEVICENAME_Generic = "Generic";
	
	

	/**
	 * alarm event severity is the key, to check whether an alarm had been occured before
	 */
	private Map<String, Vector<NMSAlarmEventImpl>> hmMaintainedAlarmEvents = Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());
	
	/**
	 * Owner window for the error dialogs shown when the MIB folder, file or module cannot be
	 * loaded.
	 */
	private final ServerFrame parentFrame = NMSBrokerImpl.parentFrame;
	
	public String mibName;						// mib file name
	
	public int snmpPort;
	public int trapPort;
	public String readCommunity;
	public String writeCommunity;
	public String trapCommunity;
	
	/**
	 * Keys are full numbered oids including their table index, e.g. a template oid plus ".0" for a
	 * scalar; filled only by addMibProp and pruned by updateMibProps.
	 */
	private Map<String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections.synchronizedMap(new HashMap<String, NMSMibPropImpl>());		// .1.2.3, ..., keep the newest mibprops polled back in memory
	
	/**
	 * Stays null when the agent is built with a pollingTimeout of 0 or through the copy
	 * constructor, so setPollTimeout, pollDeviceConfig, updateAgentConfig and
	 * storePerformanceRecord require an agent created with a nonzero timeout.
	 */
	private AgentSNMP agentSnmp;
	
	public boolean changeGenericDeviceConnectStatus = false;

	public NMSAgentImpl() {
		name = "";
		ipAddress = "";
	}
	
	/**
	 * deviceType must be assigned before getMibFileName runs, because the file name is chosen from
	 * it.
	 */
	public NMSAgentImpl(DbData.DbDataAgent dataAgent, int pollingTimeout) {
		this();
		
		dbId = dataAgent.dbId;
		name = dataAgent.agentName;
		ipAddress = dataAgent.ipAddress;
		deviceType = dataAgent.deviceType;
		mibName = getMibFileName();
		
		snmpPort = dataAgent.snmpPort;
		trapPort = dataAgent.trapPort;
		readCommunity = dataAgent.readCommunity;
		writeCommunity = dataAgent.writeCommunity;
		trapCommunity = dataAgent.trapCommunity;
		
		if (pollingTimeout != 0) {
			agentSnmp = new AgentSNMP(this, pollingTimeout);
		}
	}
	
	/**
	 * Copies only identity and the reachable flag (dbId, name, ipAddress, deviceType, rackSlots);
	 * ports, communities, mibName and the SNMP poller are left unset, so such a copy cannot poll.
	 */
	public NMSAgentImpl(NMSAgentImpl agent) {
		dbId = agent.dbId;
		name = agent.name;
		ipAddress = agent.ipAddress;
		deviceType = agent.deviceType;
		rackSlots = agent.rackSlots;
	}
	
	public String toString() {
		String msg = "[" + name + "(" + dbId + ")]: deviceType:" + deviceType + ", rackSlots:" + rackSlots;
		
		return msg;
	}
	
	/**
	 * Maps deviceType to "<name>.MIB", e.g. DEVICE_FRM220A_1000EASX gives "FRM220A-1000EASX.MIB".
	 * Types with no case here, such as DEVICE_Generic, DEVICE_ERM01 and DEVICE_ERM04, get just
	 * ".MIB".
	 */
	private String getMibFileName() {
		String fileName = "";
		
		switch (deviceType) {
			case DEVICE_ETU01A:
				fileName = DEVICENAME_ETU01A;
				break;
			case DEVICE_ELINK:
				fileName = DEVICENAME_ELINK;
				break;
			case DEVICE_ERMMUXPLUS:
				fileName = "ERMMUXPLUS";
				break;
			case DEVICE_FMUX01A:
				fileName = DEVICENAME_FMUX01A;
				break;
			case DEVICE_FMUX01APLUS:
				fileName = DEVICENAME_FMUX01APLUS;
				break;
			case DEVICE_FMUX04:
				fileName = DEVICENAME_FMUX04;
				break;
			case DEVICE_FMUX04E:
				fileName = DEVICENAME_FMUX04E;
				break;
			case DEVICE_FRM220:
				fileName = DEVICENAME_FRM220;
				break;
			case DEVICE_FRM220A:
				fileName = DEVICENAME_FRM220A;
				break;
			case DEVICE_FRM220A_1000EASX:
				fileName = "FRM220A-1000EASX";
				break;
			case DEVICE_FRM220100AS2:
				fileName = "FRM220-100AS2";
				break;
			case DEVICE_SML2000:
				fileName = DEVICENAME_SML2000;
				break;
			case DEVICE_SML5000:
				fileName = DEVICENAME_SML5000;
				break;
			default:
				break;
		}
		
		fileName += ".MIB";
		
		return fileName;
	}
	
	/**
	 * ETU01A and ELINK share one implementation; DEVICE_ERM01, DEVICE_ERM04 and any unknown code
	 * return null, so callers must check the result.
	 */
	public static NMSAgentImpl createAgent(DbData.DbDataAgent dataAgent, int pollingTimeout) {
		switch (dataAgent.deviceType) {
			case DEVICE_Generic:
				return new EmsAgentGENERIC(dataAgent, pollingTimeout);
			case DEVICE_ETU01A:
			case DEVICE_ELINK:
				return new EmsAgentETU01A(dataAgent, pollingTimeout);
			case DEVICE_ERMMUXPLUS:
				return new EmsAgentERMMUXPLUS(dataAgent, pollingTimeout);
			case DEVICE_FMUX01A:
				return new EmsAgentFMUX01A(dataAgent, pollingTimeout);
			case DEVICE_FMUX01APLUS:
				return new EmsAgentFMUX01APLUS(dataAgent, pollingTimeout);
			case DEVICE_FMUX04:
				return new EmsAgentFMUX04(dataAgent, pollingTimeout);
			case DEVICE_FMUX04E:
				return new EmsAgentFMUX04E(dataAgent, pollingTimeout);
			case DEVICE_FRM220:
				return new EmsAgentFRM220(dataAgent, pollingTimeout);
			case DEVICE_FRM220100AS2:
				return new EmsAgentFRM220_100AS2(dataAgent, pollingTimeout);
			case DEVICE_SML2000:
				return new EmsAgentSML2000(dataAgent, pollingTimeout);
			case DEVICE_SML5000:
				return new EmsAgentSML5000(dataAgent, pollingTimeout);
			case DEVICE_FRM220A:
				return new EmsAgentFRM220A(dataAgent, pollingTimeout);
			case DEVICE_FRM220A_1000EASX:
				return new EmsAgentFRM220A_1000EASX(dataAgent, pollingTimeout);
			default:
				return null;
		}
	}
	
	/**
	 * Only five device types have subclass copy constructors here; every other type, including
	 * Generic, falls back to a plain NMSAgentImpl copy, which has no subclass template lookups or
	 * alarm rules.
	 */
	public NMSAgentImpl createServerAgent(NMSAgentImpl agent) {
		switch (agent.deviceType) {
			case DEVICE_ERMMUXPLUS:
				return new EmsAgentERMMUXPLUS(agent);
			case DEVICE_FMUX04E:
				return new EmsAgentFMUX04E(agent);
			case DEVICE_FRM220:
				return new EmsAgentFRM220(agent);
			case DEVICE_FRM220A:
				return new EmsAgentFRM220A(agent);
			case DEVICE_FRM220A_1000EASX:
				return new EmsAgentFRM220A_1000EASX(agent);
			default:
				return new NMSAgentImpl(agent);
		}
	}

	/**
	 * create the common(original) mibprops for the same type agents
	 */
	protected void createTemplateMibProps(HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber, HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName) {
		// The maps are shared by all agents of one type, so only the first agent to arrive parses
		// the MIB file. If loading fails, the maps still receive the alias entries below, which
		// makes them non-empty, and later calls will not try to parse the file again.
		if (hmTemplateMibPropsByOidNumber.size() != 0) {							// this agent had been created before
			return;
		}
		
		String mibFilePath = getMibFile().getPath();

		Vector<MibModule> vtMibModules = new Vector<MibModule>();
		
		try {
			MibOperations mibOps = new MibOperations();
			mibOps.setMibPath(MIBPATH_SEARCH);
			// The module name is taken from the file after loading it, so the file name does not
			// have to match the module name.
			mibOps.loadMibModule(mibFilePath);
			String moduleName = mibOps.getModuleNameDefinition(mibFilePath);
			vtMibModules.add(mibOps.getMibModule(moduleName));
			
			// FMUX01A Plus also exposes DS1-MIB objects, so that module, which the device MIB
			// loads along with it, is parsed as well.
			if (deviceType == DEVICE_FMUX01APLUS) {
				vtMibModules.add(mibOps.getMibModule("DS1-MIB"));
			}
		} catch (Exception e) {
			String msg = Language.MsgLoadMiBFail + ": " + mibFilePath + " !!";
			UIMessage.showErrorMsg(parentFrame, msg);
		}
		
		// parse special mib props according to mib file
		for (MibModule module : vtMibModules) {
			Enumeration<?> enu = module.getDefinedNodes();
			while (enu.hasMoreElements()) {
				MibNode node = (MibNode) enu.nextElement();					// get all kinds of property
				
				// Only leaves hold values that SNMP can poll; table and group nodes are skipped,
				// so templates exist only for leaf oids.
				if (!node.isLeaf()) {										// only add leaf to mibprop list
					continue;
				}
				
				String oid = node.getNumberedOIDString();
				String oidName = node.getLabel();
				
				boolean isRead = false;
				// The textual access is preferred; when the library gives none, the numeric access
				// code is compared instead. Anything other than read-only, such as read-write,
				// counts as configurable.
				if (node.printAccess() != null) {
					isRead =  node.printAccess().equalsIgnoreCase("read-only");
				} else {
					isRead = node.getAccess() == 0xaaaa;
				}
				
				String description = node.getDescription().replaceAll("\\t", "");
				
				NMSSystemEventImpl[] valueOptions = new NMSSystemEventImpl[0];
				LeafSyntax syntax = node.getSyntax();
				
				// For an enumerated syntax each valueOptions entry pairs the integer value with
				// its label, so the UI can show labels instead of raw numbers; other syntaxes keep
				// an empty array.
				if (syntax.isEnumerated()) {								// store msgprop value and its meaning to valueOptions
					int[] enumInt = syntax.getEnumint();
					valueOptions = new NMSSystemEventImpl[enumInt.length];
					
					for (int i = 0; i < enumInt.length; i++) {
						NMSSystemEventImpl item = new NMSSystemEventImpl();
						item.id = enumInt[i];
						item.value = syntax.getLabel(enumInt[i]);		// label(meaning) of specified value
						
						valueOptions[i] = item;
					}
				}
				
				NMSMibPropImpl mibProp = new NMSMibPropImpl();
				mibProp.oid = oid;
				mibProp.oidName = oidName;
				mibProp.isReadOnly = isRead;
				mibProp.description = description;
				mibProp.valueOptions = valueOptions;
				
				// Both maps hold the same NMSMibPropImpl object, so a change made through one map
				// is visible through the other; getTemplateMibProps hands out clones to keep
				// callers from changing it.
				hmTemplateMibPropsByOidNumber.put(oid, mibProp);
				hmTemplateMibPropsByOidName.put(oidName, mibProp);
			}
		}

		// specially for alias, which isn't included in mib file
		int siteNum = 2;
		switch (deviceType) {
			case DEVICE_FRM220:
			case DEVICE_FRM220A_1000EASX:
				siteNum = 3;
				break;
			case DEVICE_FRM220A:
				siteNum = 5;
				break;
		}
		
		for (int siteId = 0; siteId < siteNum; siteId++) {
			String name = "";
			
			switch (siteId) {
				case 0:
					name = "aliasLocal";
					break;
				case 1:
					name = "aliasRemote";
					break;
				case 2:
					name = "aliasRemoteB";
					break;
				case 3:
					name = "aliasRemoteC";
					break;
				case 4:
					name = "aliasRemoteD";
					break;
			}
			
			NMSMibPropImpl mibProp = new NMSMibPropImpl();
			mibProp.oid = "Addition-" + name;
			mibProp.oidName = name;
			mibProp.isReadOnly = true;
			
			hmTemplateMibPropsByOidNumber.put(mibProp.oid, mibProp);
		}
		
		// name here is the agent name field again, because the loop variable of the same name is
		// out of scope.
		Debugger.print("Create mib template for <" + name + ">" + ", module size:" + vtMibModules.size() + " template size:" + hmTemplateMibPropsByOidNumber.size());
	}
	
	/**
	 * The base version finds nothing, so addMibProp never succeeds for an agent that does not
	 * override this.
	 */
	protected NMSMibPropImpl getTemplateMibProp(String oidNumber) {													// implemented by sub-class
		return null;
	}
	
	/**
	 * The base version returns null, which makes getMibPropByName and getMibPropValue report
	 * nothing unless a subclass overrides it.
	 */
	public NMSMibPropImpl getTemplateMibPropByName(String oidName) {													// implemented by sub-class
		return null;
	}
	
	public NMSMibPropImpl[] getTemplateMibProps() {																// implemented by sub-class
		return null;
	}
	
	/**
	 * Returns clones so that callers can fill in values without changing the shared template. The
	 * array is empty when the map is empty.
	 */
	protected NMSMibPropImpl[] getTemplateMibProps(HashMap<String, NMSMibPropImpl> hmTemplateMibProps) {
		Vector<NMSMibPropImpl> vtMibProps = new Vector<NMSMibPropImpl>();
		
		for (NMSMibPropImpl mibProp : hmTemplateMibProps.values()) {
			NMSMibPropImpl mibPropClone = mibProp.clone();
			
			vtMibProps.add(mibPropClone);
		}
		
		NMSMibPropImpl[] mibProps = new NMSMibPropImpl[vtMibProps.size()];
		
		return vtMibProps.toArray(mibProps);
	}
	
	public int getMibPropSize() {
		return hmMibPropsByOidNumber.size();
	}
	
	public NMSMibPropImpl getMibProp(String oidNumber) {
		return hmMibPropsByOidNumber.get(oidNumber);
	}

	/**
	 * Splits the name at its first dot into label and table index, e.g. "label.3.1" gives "label"
	 * and ".3.1", while a bare "label" is treated as a scalar with index ".0". The template gives
	 * the base oid, and the maintained property is looked up by base oid plus index; null if
	 * either step fails.
	 */
	private NMSMibPropImpl getMibPropByName(String oidName) {
		String name = null;
		String tableIndex = null;
		
		if (oidName.contains(".")) {								// exists multiple index
			name = oidName.substring(0, oidName.indexOf("."));
			tableIndex = oidName.substring(oidName.indexOf(".")) ;
		} else {
			name = oidName;
			tableIndex = ".0";
		}
		
		NMSMibPropImpl templateMibProp = getTemplateMibPropByName(name);
		
		if (templateMibProp == null) {				// no such msg prop
			return null;
		}

		return getMibProp(templateMibProp.oid + tableIndex);
	}
	
	/**
	 * @return the current value of the named mibprop, or an empty string if it isn't maintained
	 */	
	public String getMibPropValue(String oidName) {
		NMSMibPropImpl mibProp = getMibPropByName(oidName);
		
		if (mibProp == null) {
			return "";								// got nothing
		}
		
		return mibProp.newValue;
	}
	
	/**
	 * @param oidName, oid name optionally followed by its table index
	 */
	protected boolean isMibPropInCondition(String oidName, String condition) {
		// A property that is not maintained reads as an empty string, so it never matches a
		// non-empty condition.
		return getMibPropValue(oidName).equalsIgnoreCase(condition);
	}
	
	/**
	 * Each row is {oidName, expected value}, and all rows must match (logical AND); an empty array
	 * returns true.
	 */
	protected boolean isMibPropInCondition(String[][] conditions) {
		for (String[] condition : conditions) {
			String conditionName = condition[0];
			String conditionValue = condition[1];
			
			if (!getMibPropValue(conditionName).equalsIgnoreCase(conditionValue)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Any matching exception row wins immediately and returns true, even when the conditions would
	 * fail.
	 */
	protected boolean isMibPropInCondition(String[][] conditions, String[][] exceptions) {
		for (String[] exception : exceptions) {
			String conditionName = exception[0];
			String conditionValue = exception[1];
			
			if (getMibPropValue(conditionName).equalsIgnoreCase(conditionValue)) {
				return true;
			}
		}
		
		return isMibPropInCondition(conditions);
	}
	
	/**
	 * condition applied to multiple oids
	 * @param formatOidName, such as fieldMxCfgSite(%d) (using oid name)
	 * @param condition, value every formatted oid must have
	 * @param beginIndex, begin index of variate(such as 1,2,3,...), e.g. 97 refer as 'a'
	 * @param indexNum, num of index
	 * @return true if every value in specified order is same with specified condition
	 */
	protected boolean isMibPropInConditionMultiIndex(String formatOidName, String condition, int beginIndex, int indexNum) {
		// Checks indexes beginIndex through beginIndex+indexNum-1 inclusive; e.g. beginIndex 1 and
		// indexNum 3 checks the formatted names for 1, 2 and 3. indexNum 0 checks nothing and
		// returns true.
		for (int i = beginIndex; i <= beginIndex + indexNum - 1; i++) {
			if (!isMibPropInCondition(String.format(formatOidName, i), condition)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Unlike !isMibPropInCondition, a missing or empty value returns false, so an unreported
	 * property is never treated as being in some other state.
	 */
	protected boolean isMibPropNotInCondition(String oidName, String condition) {
		String propValue = getMibPropValue(oidName);
		
		if (propValue.equals("")) {
			return false;
		}
		
		return !propValue.equalsIgnoreCase(condition);
	}
	
	/**
	 * add configurable mibprop default oid value and description etc. from the common template
	 */
	public boolean addMibProp(String oidNumber) {
		// Walks up the oid one component at a time until a template matches, and the part removed
		// becomes the table index. Example: for ROOT.20.3.1.2.7 it first tries ROOT.20.3.1.2 with
		// index ".7"; if that has no template it tries ROOT.20.3.1 with index ".2.7", and so on.
		String commonOidNumber = oidNumber;
		NMSMibPropImpl tempPlateMibProp = null;
		
		String tableIndex;
		
		do {
			// Stopping at MIBROOT or at an oid without dots keeps the walk from going above the
			// enterprise tree and makes sure the loop ends.
			if (commonOidNumber.equals(MIBROOT) || !commonOidNumber.contains(".")) {					// can't find any mib prop matches oidNumber
				return false;
			}
			
			commonOidNumber = commonOidNumber.substring(0, commonOidNumber.lastIndexOf("."));
			
			// String.replace removes every occurrence of the prefix; since the prefix is a leading
			// slice of oidNumber, what is left is the trailing index.
			tableIndex = oidNumber.replace(commonOidNumber, "");
			tempPlateMibProp = getTemplateMibProp(commonOidNumber);
		} while (tempPlateMibProp == null);
		
		// The clone carries the suffix on both oid and oidName, so getMibPropByName's template oid
		// plus index lookup finds it under the name "label.2.7".
		NMSMibPropImpl mibPropClone = tempPlateMibProp.clone();
		
		String oid = mibPropClone.oid;
		mibPropClone.oid =  oid + tableIndex;
		
		String oidName = mibPropClone.oidName;
		mibPropClone.oidName = oidName + tableIndex;
		
		hmMibPropsByOidNumber.put(mibPropClone.oid, mibPropClone);
		
		return true;
	}
	
	/**
	 * Clears only the polled values; alarms and the shared templates are kept.
	 */
	public void removeMibProps() {
		hmMibPropsByOidNumber.clear();
	}
	
	/**
	 * create vector for mibprop brief info(oidname, value)
	 */
	public Vector<NMSSystemEventImpl> getMibPropBriefInfo() {
		Vector<NMSSystemEventImpl> vtMsgProps = new Vector<NMSSystemEventImpl>();
		
		// Iterating a synchronized map requires holding its lock; otherwise a concurrent
		// updateMibProps could change the map during the loop.
		synchronized (hmMibPropsByOidNumber) {											// snmp config
			for (NMSMibPropImpl mibProp : hmMibPropsByOidNumber.values()) {
				NMSSystemEventImpl item = new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue);
				
				vtMsgProps.add(item);
			}
		}
		
		// Alias names stored in the database are added after the polled values, under the same
		// names that createTemplateMibProps uses for its alias templates.
		String query = "select rack_id, site_id, idx, name from alias where node_id=" + dbId;
		String[][] result = NMSBrokerImpl.dbDriver.dBQuery(query);
		
		// The loop starts at row 1, so the first row that dBQuery returns is never read as an
		// alias. The columns are parsed as integers, so a non-numeric value throws
		// NumberFormatException.
		for (int i = 1; i < result.length; i++) {
			int rackId = Integer.parseInt(result[i][0]);
			int siteId = Integer.parseInt(result[i][1]);
			int indexId = Integer.parseInt(result[i][2]);
			String name = result[i][3];
			
			String propName = "";
			
			switch (siteId) {
				case 0:
					propName = "aliasLocal";
					break;
				case 1:
					propName = "aliasRemote";
					break;
				case 2:
					propName = "aliasRemoteB";
					break;
				case 3:
					propName = "aliasRemoteC";
					break;
				case 4:
					propName = "aliasRemoteD";
					break;
			}

			// Example: site 1, rack 2, index 5 gives "aliasRemote.2.5"; a site id outside 0..4
			// leaves only ".2.5".
			propName += "." + rackId + "." + indexId;
			
			NMSSystemEventImpl item = new NMSSystemEventImpl((short) i, propName, name);
			
			vtMsgProps.add(item);
		}
		
		return vtMsgProps;
	}
	
	/**
	 * update the mib properties got from snmp
	 * <br> remove if not updated
	 * <br> add if not maintained yet
	 */
	public void updateMibProps(HashMap<String, String> hmPollBackOids) {
		boolean isAnnounceAlarmEvent = false;
		
		Vector<NMSSystemEventImpl> vtChangedMibProps = new Vector<NMSSystemEventImpl>();		// maybe added or modified
		
		for (String oidNumber : hmPollBackOids.keySet()) {
			String oidValue = hmPollBackOids.get(oidNumber);
			
			NMSMibPropImpl mibProp = getMibProp(oidNumber);
			
			if (mibProp == null) {
				// Oids with no template in any parent prefix are skipped and logged, so they never
				// appear in the maintained map and are removed again by nothing.
				if (!addMibProp(oidNumber)) {
					Debugger.print("Snmp polled back oid:" + oidNumber + ", is not found in common mib props.");
					continue;
				}
				
				mibProp = getMibProp(oidNumber);					// get the newly added mib prop
				
				// A newly added property is reported whatever setNewValue returns, because it had
				// no earlier value to compare against.
				mibProp.setNewValue(oidValue);
				vtChangedMibProps.add(new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue));
			} else if (mibProp.setNewValue(oidValue)) {				// value changed
				vtChangedMibProps.add(new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue));
				
				String debugMsg = "oid changed... name:" + mibProp.oidName + ", value:" + mibProp.oldValue + " --> " + mibProp.newValue;
				Debugger.print(debugMsg, false);
			}
		}
		
		if (vtChangedMibProps.size() != 0) {						// mibprops changed
			isAnnounceAlarmEvent = true;

			// Getting SNMP data proves the device answers, so a device marked down is marked up
			// (message 1130) before the value update is broadcast.
			if (rackSlots == 0) {
				rackSlots = 1;
				
				NMSMessageImpl message = new NMSMessageImpl(1130, null, this);
				NMSBrokerImpl.newMessage(message);
			}
			
			NMSSystemEventImpl[] events = new NMSSystemEventImpl[vtChangedMibProps.size()];
			vtChangedMibProps.toArray(events);
			
			NMSMessageImpl message = new NMSMessageImpl(1150, events, this);
			NMSBrokerImpl.newMessage(message);
		}
		
		Vector<NMSSystemEventImpl> vtRemovedProps = new Vector<NMSSystemEventImpl>();		// maybe removed
		// remove snmp value doesn't reported
		synchronized (hmMibPropsByOidNumber) {											// snmp config
			// Removal goes through the iterator so the map can shrink during the loop; props added
			// above are kept because their oids are keys of the poll map.
			Iterator<NMSMibPropImpl> it = hmMibPropsByOidNumber.values().iterator();
			
			while (it.hasNext()) {
				NMSMibPropImpl mibProp = it.next();
				
				if (!hmPollBackOids.containsKey(mibProp.oid)) {
					it.remove();
					
					vtRemovedProps.add(new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue));
					
					String msg = "oid removed... name:" + mibProp.oidName + ", new value:" + mibProp.newValue;
					Debugger.print(msg, false);
				}
			}
		}

		if (vtRemovedProps.size() != 0) {								// mibprops removed
			isAnnounceAlarmEvent = true;
			
			NMSSystemEventImpl[] events = new NMSSystemEventImpl[vtRemovedProps.size()];
			vtRemovedProps.toArray(events);
			
			NMSMessageImpl message = new NMSMessageImpl(1151, events, this);
			NMSBrokerImpl.newMessage(message);
		}
		
		// Alarm rules read the maintained values, so the check runs only after both the update and
		// the removal pass have finished.
		if (isAnnounceAlarmEvent) {
			checkAlarmEvent();
		}
	}
	
	/**
	 * The error dialogs only inform the user; the File is returned even when the folder or file is
	 * missing, so callers such as createTemplateMibProps then fail while loading it.
	 */
	public File getMibFile() {
		File mibDir = new File(MIBPATH);
		File mibFile = new File(mibDir.getName() + File.separator + mibName);
		
		if (!mibDir.exists() || !mibDir.isDirectory()) {
			String msg = Language.MsgFolderNotFound + ": " + mibDir.getName() + " !!";
			UIMessage.showErrorMsg(parentFrame, msg);
		}
		
		if (!mibFile.exists()) {
			String msg = Language.MsgSystem_File + ": " + mibName + " !!";
			UIMessage.showErrorMsg(parentFrame, msg);
		}
		
		return mibFile;
	}
	
	public void setChangeGenericDeviceConnectStatus(boolean changeGenericDeviceConnectStatus) {
		this.changeGenericDeviceConnectStatus = changeGenericDeviceConnectStatus;
	}
	
	public boolean getChangeGenericDeviceConnectStatus() {
		return this.changeGenericDeviceConnectStatus;
	}

	public void setPollTimeout(int timeout) {
		agentSnmp.setPollTimeout(timeout);
	}
	
	public void pollDeviceConfig() throws Exception {
		agentSnmp.pollSnmpValue();
	}
	
	public void updateAgentConfig(NMSMibProp[] mibProps, String username) {
		agentSnmp.setSnmpValue(mibProps, username);
	}
	
	/**
	 * Sends one echo through the system ping command with "-n 1" and treats any output line
	 * containing "ms" as a reply. Reachability changes rackSlots and sends message 1130 on a 0 to
	 * 1 change or 1131 on a 1 to 0 change; repeated results of the same kind send nothing.
	 */
	public boolean pollDeviceStatus() {
		try {
        	Process process = Runtime.getRuntime().exec("ping -n 1 " + ipAddress);
        	
        	BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
        	boolean isSucceed = false;
        	
        	String line = null;
        	while ((line = br.readLine()) != null) {
        		if (line.contains("ms")) {
        			isSucceed = true;
        			break;
        		}
        	}
        	
        	br.close();
        	
        	if (isSucceed) {
        		if (rackSlots == 0) {
        			rackSlots = 1;
        			
        			NMSMessageImpl message = new NMSMessageImpl(1130, null, this);
        			NMSBrokerImpl.newMessage(message);
        		}

        	} else {
        		if (rackSlots == 1) {
        			rackSlots = 0;
        			
        			NMSMessageImpl message = new NMSMessageImpl(1131, null, this);
        			NMSBrokerImpl.newMessage(message);
        		}
        	}
        	
        	return isSucceed;
		} catch (IOException e) {
			Debugger.print("Polling failed, " + name + ", " + ipAddress);
			
			return false;
		}
	}
	
	public void storePerformanceRecord() {
		agentSnmp.storePerformanceRecord();
	}
	
	/**
	 * keep an alarm event, grouped by its severity
	 */
	private void addMaintainedAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		// Creates the severity bucket the first time, so every severity that ever had an alarm
		// keeps a bucket, even an empty one.
		Vector<NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(alarmEvent.severity);
		
		if (vtAlarmEvents == null) {
			vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
			hmMaintainedAlarmEvents.put(alarmEvent.severity, vtAlarmEvents);
		}
		
		vtAlarmEvents.add(alarmEvent);
	}
	
	/**
	 * Vector.remove drops the first element equal to the argument, so which alarm is removed
	 * depends on NMSAlarmEventImpl's equality.
	 */
	private void removeMaintainedAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(alarmEvent.severity);
		
		if (vtAlarmEvents == null) {
			return;
		}
		
		vtAlarmEvents.remove(alarmEvent);
	}
	
	public Vector<NMSAlarmEventImpl> getAlarmEvents() {
		// Returns a new flat Vector, so callers can iterate it without holding the map lock; the
		// alarm objects themselves are shared.
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		
		synchronized (hmMaintainedAlarmEvents) {
			for (Vector<NMSAlarmEventImpl> vtSeverityAlarmEvents : hmMaintainedAlarmEvents.values()) {
				for (NMSAlarmEventImpl alarmEvent : vtSeverityAlarmEvents) {
					vtAlarmEvents.add(alarmEvent);
				}
			}
			
			return vtAlarmEvents;
		}
	}
	
	/**
	 * Matches by database id across all severities, copies only the acknowledgement flag onto the
	 * kept alarm, and broadcasts that kept instance in message 1110. Returns false when no kept
	 * alarm has that id.
	 */
	public boolean ackAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		synchronized (hmMaintainedAlarmEvents) {
			for (String severity : hmMaintainedAlarmEvents.keySet()) {
				Vector<NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(severity);
				
				if (vtAlarmEvents == null) {
					continue;
				}
				
				for (NMSAlarmEventImpl maintainedEvent : vtAlarmEvents) {
					if (maintainedEvent.dbId == alarmEvent.dbId) {
						maintainedEvent.isAck = alarmEvent.isAck;
						NMSEvent[] events = new NMSEvent[] {maintainedEvent};
						
						NMSMessageImpl message = new NMSMessageImpl(1110, events, this);
						NMSBrokerImpl.newMessage(message);
						
						return true;
					}
				}
			}
			
			return false;
		}
	}
	
	public void checkAlarmEvent() {
		// These device types have no alarm evaluation, so for them changes never create or clear
		// alarms here.
		switch (deviceType) {
			case DEVICE_Generic:
			case DEVICE_ETU01A:
			case DEVICE_ERM01:
			case DEVICE_ERM04:
			case DEVICE_ELINK:
			case DEVICE_FMUX01A:
			case DEVICE_FMUX01APLUS:
			case DEVICE_FMUX04:
			case DEVICE_FRM220100AS2:
			case DEVICE_SML2000:
			case DEVICE_SML5000:
				return;
		}
		
		Vector<NMSAlarmEventImpl> vtCurrentAlarmEvents = checkSeverityAlarmEvent();
		
		if (vtCurrentAlarmEvents == null) {
			return;
		}
		
		Vector<NMSAlarmEventImpl> vtAddedEvents = new Vector<NMSAlarmEventImpl>();			// events to add
		Vector<NMSAlarmEventImpl> vtRemovedEvents = new Vector<NMSAlarmEventImpl>();		// events to remove
		
		// Membership uses contains, so whether an alarm counts as already known depends on
		// NMSAlarmEventImpl's equality; only the bucket of the same severity is searched.
		for (NMSAlarmEventImpl newEvent : vtCurrentAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtSeverityAlarmOldEvents = hmMaintainedAlarmEvents.get(newEvent.severity);
			
			if (vtSeverityAlarmOldEvents == null) {
				vtAddedEvents.add(newEvent);
			} else {
				if (!vtSeverityAlarmOldEvents.contains(newEvent)) {				// never occured before
					vtAddedEvents.add(newEvent);
				}
			}					
		}
		
		// Removals are gathered before the additions are applied, so alarms that have just been
		// added are not compared against the current list.
		synchronized (hmMaintainedAlarmEvents) {
			for (String severity : hmMaintainedAlarmEvents.keySet()) {
				Vector<NMSAlarmEventImpl> vtSeverittAlarmOldEvents = hmMaintainedAlarmEvents.get(severity);
				
				for (NMSAlarmEventImpl oldEvent : vtSeverittAlarmOldEvents) {
					if (!vtCurrentAlarmEvents.contains(oldEvent)) {				// the same alarm event not occured now
						vtRemovedEvents.add(oldEvent);
					}
				}
			}
		}
		
		// The kept map is updated even if writing the alarm log fails; message 1112 is sent only
		// when the insert succeeds.
		if (vtAddedEvents.size() != 0) {										// maintainedAlarmEvent
			for (NMSAlarmEventImpl newEvent : vtAddedEvents) {
				addMaintainedAlarmEvent(newEvent);
			}
			
			NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAddedEvents.size()];
			vtAddedEvents.toArray(events);
			
			if (NMSBrokerImpl.dbDriver.addAlarmLog(dbId, events)) {
				NMSMessageImpl message = new NMSMessageImpl(1112, events, this);
				NMSBrokerImpl.newMessage(message);
			} else {
				Debugger.print("alarm events insert failed!");
			}
		}
		
		// Cleared alarms are dropped from memory and announced in message 1113; nothing here
		// writes to the database for them.
		if (vtRemovedEvents.size() != 0) {
			for (NMSAlarmEventImpl elaspedEvent : vtRemovedEvents) {			// maintainedAlarmEvent
				removeMaintainedAlarmEvent(elaspedEvent);
			}
			
			NMSEvent[] events = new NMSEvent[vtRemovedEvents.size()];
			vtRemovedEvents.toArray(events);
			
			NMSMessageImpl message = new NMSMessageImpl(1113, events, this);
			NMSBrokerImpl.newMessage(message);
		}
		
		synchronized (hmMaintainedAlarmEvents) {
			int size = 0;
			
			for (Vector<NMSAlarmEventImpl> events : hmMaintainedAlarmEvents.values()) {
				size += events.size();
			}
			
			Debugger.print("agent<" + ipAddress + "> hmAlarmEvents maintained alarm events:" + size);
		}
	}
	
	/**
	 * firstly check whether Device is Down(rackSlots is 0), otherwise check alarm event
	 * unit is alarm event
	 */
	private Vector<NMSAlarmEventImpl> checkSeverityAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		
		// A down device yields exactly one major alarm, so the subclass rules, which would read
		// stale values, are skipped.
		if (rackSlots == 0) {
			String location = "[" + Language.AlarmLocationDevice.id + "]";
			addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_MAJOR, location, Language.AlarmMsg1);
			
			return vtAlarmEvents;
		} else {
			checkSeverityAlarmEvent(vtAlarmEvents);
			
			return vtAlarmEvents;
		}
	}
	
	/**
	 * may have no alarm or multiple alarms, such as, in MUX01A, there may be multiple modules failed at the same time.
	 * unit is alarm event
	 */
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {							// implemented by sub-class
		return;
	}
	
	/**
	 * The alarm always carries this agent's dbId; the variant without a pattern passes null as its
	 * pattern.
	 */
	protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, String location, Language.LangObject message) {
		vtAlarmEvents.add(new NMSAlarmEventImpl(dbId, severity, location, message, null));
	}
	
	protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, String location, Language.LangObject formattedMessage, Object formatPatten) {
		vtAlarmEvents.add(new NMSAlarmEventImpl(dbId, severity, location, formattedMessage, formatPatten));
	}
	
	/**
	 * @return true if snmp value meet specified conditions
	 */
	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String oid, String condition, Language.LangObject severity, String location, Language.LangObject message) {
		// Adds the alarm only when the single named value equals the condition, ignoring case.
		if (isMibPropInCondition(oid, condition)) {
			addAlarmEvent(vtAlarmEvents, severity, location, message);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * @return true if snmp value meet specified conditions
	 */
	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] conditions, Language.LangObject severity, String location, Language.LangObject message) {
		// All condition rows must match (AND), as in isMibPropInCondition(String[][]).
		if (isMibPropInCondition(conditions)) {
			addAlarmEvent(vtAlarmEvents, severity, location, message);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * @return true if snmp value meet specified conditions
	 */
	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String oid, String condition, Language.LangObject severity, String location, Language.LangObject formattedMessage, Object formatPattern) {
		if (isMibPropInCondition(oid, condition)) {
			addAlarmEvent(vtAlarmEvents, severity, location, formattedMessage, formatPattern);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * @return true if snmp value meet specified conditions
	 */
	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] conditions, Language.LangObject severity, String location, Language.LangObject formattedMessage, Object formatPattern) {
		if (isMibPropInCondition(conditions)) {
			addAlarmEvent(vtAlarmEvents, severity, location, formattedMessage, formatPattern);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * @param beginInfIndex, begin index of interface, interface description(such as 'a' refer as begin)
	 * @param infNum, num of interface
	 */
	protected void addAlarmEventMutiInterface(Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] formattedConditions, Language.LangObject severity, String location, Language.LangObject message, int beginInfIndex, int infNum) {
		// For each interface index i the oid-name patterns are formatted with i while the expected
		// values stay as given, and i is passed as the message pattern argument.
		// formattedConditions must be non-empty and each row must have at least two entries.
		// Example: beginInfIndex 1 and infNum 2 tests indexes 1 and 2 and can add up to two
		// alarms.
		for (int i = beginInfIndex; i < beginInfIndex + infNum; i++) {
			String[][] conditions = new String[formattedConditions.length][formattedConditions[0].length];
			
			for (int j = 0; j < formattedConditions.length; j++) {
				conditions[j][0] = String.format(formattedConditions[j][0], i);
				conditions[j][1] = formattedConditions[j][1];
			}
			
			if (isMibPropInCondition(conditions)) {
				addAlarmEvent(vtAlarmEvents, severity, location, message, i);
			}
		}
	}

}
