package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.MibOid;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.FileReaderWriter;
import com.zaldatro.nms.util.SnmpHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {
	
	public static String MIBROOT;
	public static String DEVICENAME_FRM220;
	public static String DEVICENAME_FRM220A_1000EASX;
	public static String DEVICENAME_IMC100M;
	public static String DEVICENAME_IMC1000M;
	private static final SnmpTarget SNMP_TARGET;
	
	private G821PM pmG821;
	private Map<String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections.synchronizedMap(new HashMap<String, NMSMibPropImpl>());
	
	// 是否符合插入 G.821 PM 之條件
	private boolean isInsertPM(int arrayIdx, int rackId, int slotId, String snMIB, int roundCur, int snmpErrLastRound) {
		// Only device type 83 keeps G.821 PM state; every other type never inserts.
		if (deviceType != 83) return false;
		
		// Index 0 needs 3 rounds between inserts, index 1 needs 288.
		final int roundReach = arrayIdx==0 ? 3 : 288;
		
		// Slot ids start at 1 while the arrays start at 0, so slotId must be at least 1.
		boolean isReachTime = (roundCur - pmG821.roundDifSN[arrayIdx][rackId][slotId-1]) >= roundReach;
		boolean isSNChanged = false;
		
		String snAgent = pmG821.sn[arrayIdx][rackId][slotId-1];
		
		// null, "" and the text "null" all count as no serial number.
		boolean isAgentSlotSNnull = snAgent == null 
				|| snAgent.length() == 0 || snAgent.equalsIgnoreCase("null");
		boolean isMIBSlotSNnull = snMIB == null 
				|| snMIB.length() == 0 || snMIB.equalsIgnoreCase("null");
		
		boolean isAgentSlotRolling = true;
		if (isAgentSlotSNnull) {
			isAgentSlotRolling = true;
		} else {
			// SN 為 "-1" 時不 roll
			isAgentSlotRolling = snAgent.equals("-1")==false;
		}
		
		FileReaderWriter.log("isAgentSlotRolling:"+isAgentSlotRolling);
		FileReaderWriter.log("isAgentSlotSNnull:"+isAgentSlotSNnull);
		FileReaderWriter.log("isMIBSlotSNnull:"+isMIBSlotSNnull);
		
		// A stored "-1" is left in place until the MIB reports a serial number; once one appears
		// it counts as a change and replaces "-1".
		if (isAgentSlotRolling) {
			if (isAgentSlotSNnull){
				if (!isMIBSlotSNnull) {
					isSNChanged = true;
				}
			} else {
				if (isMIBSlotSNnull){
					isSNChanged = true;
				} else {
					isSNChanged = !snAgent.equalsIgnoreCase(snMIB);
				}
			}
		} else {
			// snAgent 為 -1 時, 當 snMIB 存在, 就改寫要新增 pm 和新的 sn
			if (!isMIBSlotSNnull) {
				isSNChanged = true;
				isAgentSlotRolling = true;
			}
		}
		
		// 三條件
		// 1. 有錯誤狀況
		// 2. 有新插卡之SN
		// 3. 符合時間差
		boolean isInsert = (snmpErrLastRound != 0 && isReachTime) || isSNChanged;
		if (isInsert) {
			// Inserting resets the gap counter, so the next insert waits another full gap from
			// this round.
			pmG821.roundDifSN[arrayIdx][rackId][slotId-1] = roundCur;
		}
		
		// The stored serial number follows the MIB value, including a null one, except while "-1"
		// is held.
		if (isAgentSlotRolling) pmG821.sn[arrayIdx][rackId][slotId-1] = snMIB;

		FileReaderWriter.log("isInsert:"+isInsert);
		FileReaderWriter.log("new SN:"+pmG821.sn[arrayIdx][rackId][slotId-1]);
		return isInsert;
	}

	// 如果上一次的插入時間與這一次的插入時間，超過指定的輪次，回傳 true
	public boolean isInsertOverTimeLastRound_24Hr(int rackId, int slotId, int roundLast) {
		return isInsertOverTimeLastRound(1, rackId, slotId, roundLast);
	}
	// 如果上一次的插入時間與這一次的插入時間，超過指定的輪次，回傳 true
	private boolean isInsertOverTimeLastRound(int arrayIdx, int rackId, int slotId, int roundLast) {
		if (deviceType != 83) return false;
		final int roundReach = arrayIdx==0 ? 3 : 288;
		
		boolean isInsert = (roundLast - pmG821.roundDifSN[arrayIdx][rackId][slotId-1]) >= roundReach;
		if (isInsert) {
			pmG821.roundDifSN[arrayIdx][rackId][slotId-1] = roundLast;
		}
		return isInsert;
	}
	
	public boolean isQuickPoll() {
		return false;
	}
	
	/**
	 * The name is looked up in "mibs", then "mibs/common", then the device's own MIB folder when
	 * mibName is a folder; the first existing file wins, and null means none was found.
	 */
	public File getMibFile(String name) {
		File file = new File("mibs/" + mibName);
		ArrayList<String> lsPaths = new ArrayList<String>();
		lsPaths.add("mibs");
		lsPaths.add("mibs/common");
		if (file.isDirectory())
			lsPaths.add(file.getPath());

		for (String path : lsPaths) {
			File f = new File(path + "/" + name);
			if (f.exists()) {
				return f;
			}
		}
		return null;
	}
	
	/**
	 * Returns null for a device type with no listed MIB.
	 */
	private String getMibName(int type) {
		switch (type) {
			case 0 :
				return "common" + File.separator + "RFC1213-MIB";
			case 25 :
				return "ERMMUXPLUS.MIB";
			case 24 :
				return "ELINK.MIB";
			case 21:
				return "ETU01A.MIB";
			case 96 :
			case 97:
			case 98:
				return "I1608.MIB";
			case 83:
				return "FRM220-R4.MIB";
			case 99 :
				return "GSW-3424FM";
			case 46 :
				return "PHB200.MIB";
			case 50 :
				return "SML2000.MIB";
			case 51 :
				return "SML5000.MIB";
			case 30 :
				return "FMUX01A.MIB";
			case 32 :
				return "FMUX04.MIB";
			case 33 :
				return "FMUX04E.MIB";
			case 34 :
			case 35 :
			case 36 :
			case 37 :
				return "FMUX160.MIB";
			case 42 :
				if (Version.isTeletechno()) {
					return "TT-GSA-M1.MIB";
				}
				return DEVICENAME_FRM220A_1000EASX.replace("/", "") + ".MIB";
			case 40 :
				if (Version.isCHT())
					return "CHT-" + DEVICENAME_FRM220 + ".MIB" ;
				if (Version.isZelax())
					return "ZOS.MIB";
				return DEVICENAME_FRM220 + ".MIB";
			case 43 :
				return "FRM220-100AS2.MIB";
			case 31 :
				return "FMUX01APlus.MIB";
			case 47 :
				if (Version.isCHT())
					return "CHT-FRM220-1000EAS.MIB";
				return "FRM220-1000EAS.MIB";
			case 44:
				return "FRM220B.MIB";
			case 74 :
				return DEVICENAME_IMC100M + ".MIB";
			case 71 :
				return DEVICENAME_IMC1000M + ".MIB";
		}
		return null;
	}
	
	protected String getMibVersion() {
		return null;
	}
	
	public String getMibOid(String name) {
		MibOid oid = Mib.get(name, getMibVersion(), getMibModules());
		if (oid == null) {
			Debug.print("Mib oid not found, name:" + name);
			return null;
		}
		return oid.oid;
	}
	
	public MibOid getMibOidObject(String name) {
		MibOid oid = Mib.get(name, getMibVersion(), getMibModules());
		if (oid == null) {
			Debug.print("Mib oid not found, name:" + name);
			return null;
		}
		return oid;
	}

	protected void initMibModule() {
		for (Mib.Module module : getMibModules()) {
			if (!Mib.containsModule(module))
				Mib.initModule(module);
		}
	}

	protected Mib.Module[] getMibModules() {
		return new Mib.Module[0];
	}
	
	/**
	 * Returns null when any MIB file cannot be resolved to a module identity.
	 */
	public String[] getMibWalkList() {
		MibOperations op = SNMP_TARGET.getMibOperations();
		ArrayList<String> lsOids = new ArrayList<String>();
		
		switch (deviceType) {
		case 0:
			lsOids.add(".1.3.6.1.2.1.1");
			lsOids.add(".1.3.6.1.2.1.2");
			break;
		case 21:
		case 24:
			lsOids.add(".1.3.6.1.4.1.4756.1");
			break;
		case 30:
			lsOids.add(".1.3.6.1.4.1.4756.10");
			break;
		default:
			// 根據 mib name, 取得 module
			File file = new File("mibs/" + mibName);
			ArrayList<File> lsFiles = new ArrayList<File>();
			if (file.isDirectory()) {
				FileFilter filter = new FileFilter() {
					public boolean accept(File pathname) {
						// SMI and TC files only define types, so they are skipped when collecting
						// module roots.
						String[] filters = new String[] {"-SMI.MIB", "-TC.MIB"};
						for (String filter : filters) {
							if (pathname.getName().toUpperCase().endsWith(filter))
								return false;
						}
						return true;
					}
				};
				for (File f : file.listFiles(filter)) {
					lsFiles.add(f);
				}
			} else {
				lsFiles.add(file);
			}
			try {
				for (File f : lsFiles) {
					String module = op.getModuleNameDefinition(f.getPath());
					lsOids.add(op.getMibModule(module).getModuleIdentity().getNumberedOIDString());
				}
			} catch (Exception e) {
				return null;
			}
		}
		// 根據 deviceType, 補上需要資訊
		switch (deviceType) {
		case 31:
			lsOids.add("1.3.6.1.2.1.10.18.7");
			break;
		case 48:
		case 49:
		case 73:
		case 76:
		case 77:
		case 78:
		case 82:
		case 84:
		case 96:
		case 97:
		case 98:
		case 99:
			lsOids.add(".1.3.6.1.2.1.1"); // sysName, sysLocation
			break;
		case 72:
		case 75:
			lsOids.add(".1.3.6.1.2.1.1"); // sysName, sysLocation
			lsOids.add(".1.0.8802.1.1.2.1.3.2"); // lldpLocChassisId
			lsOids.add(".1.0.8802.1.1.2.1.4.1.1.5"); // lldpRemChassisId
			lsOids.add(".1.0.8802.1.1.2.1.4.1.1.7"); // lldpRemPortId
			break;
		}
		return lsOids.toArray(new String[0]);
	}
	
	public NMSMibPropImpl getMibProperty(String oid) {
		return hmMibPropsByOidNumber.get(oid);
	}

	public NMSMibPropImpl[] getMibProperties() {
		return hmMibPropsByOidNumber.values().toArray(new NMSMibPropImpl[0]);
	}
	
	/**
	 * A name without an index is read as a scalar, so "sysName" looks up the template oid plus
	 * ".0"; "ifDescr.3" looks up the template oid plus ".3".
	 */
	public NMSMibPropImpl getMibPropertyByName(String name) {
		String propName = null, index = null;
		if (name.contains(".")) {
			propName = name.substring(0, name.indexOf("."));
			index = name.substring(name.indexOf("."));
		} else {
			propName = name;
			index = ".0";
		}
		NMSMibPropImpl prop = getMibTemplateByName(propName);
		if (prop == null) {
			return null;
		}
		return getMibProperty(prop.oid + index);
	}
	
	public String getMibPropertyValue(String name) {
		NMSMibPropImpl mibProp = getMibPropertyByName(name);
		// An unknown property gives an empty string, never null.
		if (mibProp == null)
			return "";
		return mibProp.newValue;
	}
	
	private String[] getMibPropertyIndex(String name) {
		NMSMibPropImpl template = getMibTemplateByName(name);
		if (template == null)
			return new String[0];
		ArrayList<String> ls = new ArrayList<String>();
		// The map is synchronized, but iterating its values still needs the map lock held.
		synchronized (hmMibPropsByOidNumber) {
			for (NMSMibPropImpl prop : hmMibPropsByOidNumber.values()) {
				if (prop.oidName.startsWith(name)) {
					ls.add(prop.oidName.substring(prop.oidName.indexOf(".")+1));
				}
			}
		}
		return ls.toArray(new String[0]);
	}
	
	// 加上name, value row
	public Vector<NMSSystemEventImpl> getMibBriefProperties() {
		Vector<NMSSystemEventImpl> vtMsgProps = new Vector<NMSSystemEventImpl>();
		synchronized (hmMibPropsByOidNumber) {
			for (NMSMibPropImpl mibProp : hmMibPropsByOidNumber.values()) {
				NMSSystemEventImpl item = new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue);
				vtMsgProps.add(item);
			}
		}
		for (AliasForMIB a : getDBAlias(dbId)) {
			vtMsgProps.add(new NMSSystemEventImpl(0, a.key, a.value));
		}
		return vtMsgProps;
	}

	public int getMibPropertiesSize(){
		return hmMibPropsByOidNumber.size();
	}
	
	private boolean addMibProperty(String oid, String value) {
		String root = deviceType == 0 ? ".1.3.6.1.2.1" : MIBROOT;
		NMSMibPropImpl template = null;
		// The template is found by trimming the trailing arc one at a time until a template
		// matches or the root is reached; e.g. ".1.3.6.1.4.1.X.2.3.7" tries itself, then
		// ".1.3.6.1.4.1.X.2.3", and so on. An oid with no dot never matches a template.
		if (oid.contains(".")) {
			String id = oid;
			do {
				template = getMibTemplate(id);
				if (template != null) break;
				id = id.substring(0, id.lastIndexOf("."));
			} while (id.length() != 0 && !id.equals(root));
		}
		if (template == null) {
			Debug.printThread("MIB template not found. %s, %s", ipAddress, oid);
			return false;
		}
		
		// Another polled agent of the same device type that already holds this oid supplies its
		// oid and name, so equal rows share one name across agents.
		NMSMibPropImpl refer = null;
		for (NMSAgentImpl agent : ServerFrame.getBroker().getPolledAgents()) {
			if (agent.deviceType == deviceType && (refer=agent.getMibProperty(oid)) != null)
				break;
		}
		
		// The index is whatever remains after the template oid is removed; a template ".x.5" with
		// oid ".x.5.3" gives index ".3".
		String index = oid.replace(template.oid, "");
		NMSMibPropImpl prop = template.clone();
		prop.oid = refer==null ? template.oid + index : refer.oid;
		prop.oidName = refer==null ? template.oidName + index : refer.oidName;
		prop.setValue(value, 0);
		hmMibPropsByOidNumber.put(prop.oid, prop);
		Debug.print(false, (refer==null ? "Property added" : "Property reference added") + " %s, %s",
				ipAddress, prop.oidName);
		return true;
	}

	public void updateMibProperties(SnmpVarBind[] varBinds, String[] list) {
		ArrayList<String> lsFilters = new ArrayList<String>();
		// For type 83 the CV history and day tables are filtered out, so these counters are never
		// stored as properties.
		if (deviceType == 83) {
			NMSMibPropImpl historyCV = getMibTemplateByName("fTPHistoryCV");
			if (historyCV != null)
				lsFilters.add(historyCV.oid.substring(0, historyCV.oid.lastIndexOf(".")));
			NMSMibPropImpl dayCV = getMibTemplateByName("fTPDayCV");
			if (dayCV != null)
				lsFilters.add(dayCV.oid.substring(0, dayCV.oid.lastIndexOf(".")));
		}
		
		HashMap<String, String> hmValues = new HashMap<String, String>();
		for (SnmpVarBind varBind : varBinds) {
			String oid = varBind.getObjectID().toString();
			String value = translateSnmpValue(varBind);
			
			boolean ignore = false;
			for (String filter : lsFilters) {
				if (SnmpHelper.isSubOid(filter, oid)) {
					ignore = true;
					break;
				}
			}
			if (!ignore)
				hmValues.put(oid, value);
		}
		
		// contains() also matches any oid under a listed subtree, so a single table oid covers all
		// its rows.
		ArrayList<String> lsLists = new ArrayList<String>(Arrays.asList(list)) {
			public boolean contains(Object o) {
				for (String s : this)
					if (o.equals(s) || SnmpHelper.isSubOid(s, o.toString()))
						return true;
				return false;
			}
		};
		ArrayList<NMSSystemEventImpl> lsChanges = new ArrayList<NMSSystemEventImpl>();
		// Oids under the list are skipped here and also left alone in the removal pass below.
		for (String oid : hmValues.keySet()) {
			if (lsLists.contains(oid))
				continue;
			
			String value = hmValues.get(oid);
			NMSMibPropImpl prop = getMibProperty(oid);
			if (prop == null) {
				// A new property is reported as a change only when a template exists for it.
				if (addMibProperty(oid, value)) {
					prop = getMibProperty(oid);
					lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
				}
				continue;
			}
			if (prop.setValue(value, 0)) {
				lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
				Debug.printThread(false, "Property changed, %s, %s, value:%s->%s",
						ipAddress, prop.oidName, prop.oldValue, prop.newValue);
			}
		}
		// Anything stored that is not in the list and did not come back in this reply is removed.
		ArrayList<NMSSystemEventImpl> lsRemoves = new ArrayList<NMSSystemEventImpl>();
		synchronized (hmMibPropsByOidNumber) {
            for (Iterator<NMSMibPropImpl> it = hmMibPropsByOidNumber.values().iterator(); it.hasNext();) {
                NMSMibPropImpl prop = it.next();
                if (lsLists.contains(prop.oid))
                    continue;
                if (hmValues.containsKey(prop.oid))
                    continue;
                it.remove();
                lsRemoves.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
                Debug.printThread(false, "Property removed, %s, %s", ipAddress, prop.oidName);
            }
		}

		// Clients are told only while the agent is connected.
		if (lsChanges.size() != 0 && isConnected()) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, this, 
					lsChanges.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
		if (lsRemoves.size() != 0 && isConnected()) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_REMOVED, this, 
					lsRemoves.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
	}
	
	/**
	 * Unlike updateMibProperties, the list here marks which stored properties may be removed when
	 * they are absent from the reply, and nothing is filtered out.
	 */
	public void updateMibProperties1(SnmpVarBind[] varBinds, String[] list) {
		HashMap<String, String> hmValues = new HashMap<String, String>();
		for (SnmpVarBind varBind : varBinds) {
			String oid = varBind.getObjectID().toString();
			String value = translateSnmpValue(varBind);
			hmValues.put(oid, value);
		}
		ArrayList<NMSSystemEventImpl> lsChanges = new ArrayList<NMSSystemEventImpl>();
		for (String oid : hmValues.keySet()) {
			String value = hmValues.get(oid);
			NMSMibPropImpl prop = getMibProperty(oid);
			if (prop == null) {
				if (addMibProperty(oid, value)) {
					prop = getMibProperty(oid);
					lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
				}
				continue;
			}
			if (prop.setValue(value, 0)) {
				lsChanges.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
			}
		}
		// remove if table not contains oid
		ArrayList<NMSSystemEventImpl> lsRemoves = new ArrayList<NMSSystemEventImpl>();
		synchronized (hmMibPropsByOidNumber) {
			for(Iterator<NMSMibPropImpl> it = hmMibPropsByOidNumber.values().iterator(); it.hasNext();) {
				NMSMibPropImpl prop = it.next();
				if (hmValues.containsKey(prop.oid))
					continue;
				
				for (String oid : list) {
					if (prop.oid.equals(oid) || SnmpHelper.isSubOid(oid, prop.oid)) {
						it.remove();
						lsRemoves.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
						Debug.print(false, "Property removed, %s, %s", ipAddress, prop.oidName);
						break;
					}
				}
			}
		}
		if (lsChanges.size() != 0) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, this, 
					lsChanges.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
		if (lsRemoves.size() != 0) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_REMOVED, this, 
					lsRemoves.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
		
		// Alarms are checked again only if something changed and this agent is still polled by the
		// broker.
		if (lsChanges.size() != 0 || lsRemoves.size() != 0) {
			NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(dbId);
			if (agent != null) {
				checkAlarmEvent();
			}
		}
	}
	
}
