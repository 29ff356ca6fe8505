/*
 * Keeps the SNMP view of one polled device agent: it loads the MIB modules its deviceType needs,
 * chooses which subtrees to walk, and holds the current MIB property values in a synchronized map
 * keyed by numeric OID. updateMibProperties takes walked varbinds, updates known properties,
 * clones templates for unseen OIDs and drops properties that were not reported. It then posts
 * change and remove messages to the broker and runs the alarm check. The isInsert methods track
 * per-rack, per-slot sequence numbers and round counters in pmG821 to decide when a performance
 * record should be stored; they act only for deviceType 83.
 */
package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.FileReaderWriter;
import com.zaldatro.nms.util.SnmpHelper;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {
	/** MIB root */
	public static String MIBROOT;
	/** device name FRM220 */
	public static String DEVICENAME_FRM220;
	/** device name FRM220A */
	public static String DEVICENAME_FRM220A;
	/** device name FRM220A-1000EASX */
	public static String DEVICENAME_FRM220A_1000EASX;
	public static String DEVICENAME_IMC100M;
	public static String DEVICENAME_IMC1000M;

	/** SNMP target for SNMP communication */
	private static final SnmpTarget SNMP_TARGET;

	/**
	 * Holds sn and roundDifSN arrays indexed as [period][rackId][slotId - 1], where period 0 is 15
	 * minutes and period 1 is 24 hours.
	 */
	private G821PM pmG821;

	/** the MIB properties, mapped by oid */
	private Map<String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections
			.synchronizedMap(new HashMap<String, NMSMibPropImpl>());

	/**
	 * 载入设备所需的MIB 模块
	 */
	private void initMib() {
		// Module names come from every file under mibs/<mibName> when it is a directory, otherwise
		// from that single name; common modules are then added by device type.
		File file = new File("mibs/" + mibName);
		ArrayList<String> lsFiles = new ArrayList<String>();

		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				lsFiles.add(f.getName());
			}
		} else {
			lsFiles.add(file.getName());
		}

		// load common mib modules
		switch (deviceType) {
		case 0:
			lsFiles.add("SNMPv2-MIB");
			lsFiles.add("IF-MIB");
			lsFiles.add("LLDP-MIB");
			lsFiles.add("LLDP-EXT-MED-MIB");
			lsFiles.add("BRIDGE-MIB");
			lsFiles.add("RMON-MIB");
			lsFiles.add("ENTITY-MIB");
			lsFiles.add("FLOAT-TC-MIB");
			break;
		case 31:
			lsFiles.add("FMUX01APlus_trap.MIB");
			break;
		case 41:
			lsFiles.add("SNMPv2-MIB");
			break;
		case 48:
		case 49:
		case 72:
		case 73:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
			lsFiles.add("RFC1213-MIB");
			lsFiles.add("SNMPv2-MIB");
			lsFiles.add("IF-MIB");
			lsFiles.add("LLDP-MIB");
			lsFiles.add("LLDP-EXT-MED-MIB");
			lsFiles.add("BRIDGE-MIB");
			lsFiles.add("RMON-MIB");
			lsFiles.add("ENTITY-MIB");
			lsFiles.add("FLOAT-TC-MIB");
			break;
		case 96:
		case 97:
		case 98:
		case 99:
			lsFiles.add("RFC1213-MIB");
			lsFiles.add("SNMPv2-MIB");
			break;
		default:
			break;
		}

		MibOperations op = SNMP_TARGET.getMibOperations();
		// The device directory is added to the search path only when mibName is a directory, so
		// bare module names from its listing can be resolved.
		op.setMibPath("mibs|mibs/common"
				+ (file.isDirectory() ? "|" + file.getPath() : ""));

		for (String name : lsFiles) {
			try {
				op.loadMibModule(name);
			} catch (Exception e) {
				e.printStackTrace();
				UIMessage.showErrorMsg(
						ServerFrame.getFrame().getRootPane(),
						Language.getMessage(
								(e instanceof FileNotFoundException) ? Language.Msg241
										: Language.Msg240, name));
				ServerFrame.getFrame().exit();
			}
		}
	}

	public String getG821_INIT_SN() {
		// Initial stored sequence number; isInsertPM treats "-1" as a slot still waiting for its
		// first real sequence number.
		return "-1";
	}

	// array index 0: 15 min, 1: 24 hr
	public String getPM15MinNextSN(int rackId, int slotId) {
		// rackId is used as given while slotId is 1-based, hence slotId - 1.
		return pmG821.sn[0][rackId][slotId - 1];
	}

	public void setPM15MinNextSN(int rackId, int slotId, String n) {
		pmG821.sn[0][rackId][slotId - 1] = n;
	}

	public boolean isInsertPM_24Hr(int rackId, int slotId, String sn24Hr,
			int roundCur, int snmpErrLastRound) {
		FileReaderWriter.log("NMSAgentImpl isInsertPM24Hr(), slot"
				+ slotId
				+ " 24Hr SN:"
				+ pmG821.sn[1][rackId][slotId - 1]);
		return isInsertPM(1, rackId, slotId, sn24Hr,
				roundCur, snmpErrLastRound);
	}

	private boolean isInsertPM(int arrayIdx, int rackId, int slotId,
			String snMIB, int roundCur, int snmpErrLastRound) {
		if (deviceType != 83)
			return false;
		// Threshold in polling rounds: 3 for the 15-minute period, 288 for the 24-hour one.
		// Example: last insert at round 100, current round 388 gives 288, so the time is reached.
		int minute = (arrayIdx == 0) ? 3 : 288;
		boolean isReachTime = roundCur
				- pmG821.roundDifSN[arrayIdx][rackId][slotId - 1] >= minute;
		boolean isSNChanged = false;
		String snAgent = pmG821.sn[arrayIdx][rackId][slotId - 1];
		boolean isAgentSlotSNnull = snAgent == null || snAgent.length() == 0
				|| snAgent.equalsIgnoreCase("null");
		boolean isMIBSlotSNnull = snMIB == null || snMIB.length() == 0
				|| snMIB.equalsIgnoreCase("null");

		// A slot is rolling when its stored value is null, empty, "null" or anything other than
		// "-1"; only the initial "-1" marks it as not yet rolling.
		boolean isAgentSlotRolling = isAgentSlotSNnull
				|| !snAgent.equals("-1");
		FileReaderWriter.log("isAgentSlotRolling:" + isAgentSlotRolling);
		FileReaderWriter.log("isAgentSlotSNnull:" + isAgentSlotSNnull);
		FileReaderWriter.log("isMIBSlotSNnull:" + isMIBSlotSNnull);

		// Rolling: a change between null and non-null counts, and two non-null values count when
		// they differ ignoring case. Not rolling: the first non-null MIB value counts as a change
		// and starts rolling, while a null one leaves "-1" in place.
		if (isAgentSlotRolling) {
			if (isAgentSlotSNnull) {
				if (!isMIBSlotSNnull)
					isSNChanged = true;
			} else if (isMIBSlotSNnull) {
				isSNChanged = true;
			} else {
				isSNChanged = !snAgent.equalsIgnoreCase(snMIB);
			}
		} else {
			if (!isMIBSlotSNnull) {
				isSNChanged = true;
				isAgentSlotRolling = true;
			}
		}
		// Inserts when the previous round had SNMP errors and the threshold has passed, or when
		// the sequence number changed. Example: stored "5" and MIB "6" insert whatever the round.
		boolean isInsert = (snmpErrLastRound != 0 && isReachTime)
				|| isSNChanged;
		if (isInsert)
			pmG821.roundDifSN[arrayIdx][rackId][slotId - 1] = roundCur;
		if (isAgentSlotRolling)
			pmG821.sn[arrayIdx][rackId][slotId - 1] = snMIB;

		FileReaderWriter.log("isInsert:" + isInsert);
		FileReaderWriter.log("new SN:"
				+ pmG821.sn[arrayIdx][rackId][slotId - 1]);
		return isInsert;
	}

	public boolean isInsertOverTimeLastRound_24Hr(int rackId, int slotId,
			int roundLast) {
		return isInsertOverTimeLastRound(1, rackId, slotId,
				roundLast);
	}

	/**
	 * Purely time-based, with no sequence number check: uses the same thresholds against roundLast
	 * and moves roundDifSN forward only when it inserts.
	 */
	private boolean isInsertOverTimeLastRound(int arrayIdx, int rackId,
			int slotId, int roundLast) {
		if (deviceType != 83)
			return false;
		int minute = (arrayIdx == 0) ? 3 : 288;
		boolean isInsert = roundLast
				- pmG821.roundDifSN[arrayIdx][rackId][slotId - 1] >= minute;
		if (isInsert)
			pmG821.roundDifSN[arrayIdx][rackId][slotId - 1] = roundLast;
		return isInsert;
	}

	public File getMibFile(String name) {
		// Searches mibs, then mibs/common, then the device directory, and returns the first
		// existing file; null when none has the name.
		File file = new File("mibs/" + mibName);
		ArrayList<String> lsPaths = new ArrayList<String>();

		lsPaths.add("mibs");
		lsPaths.add("mibs/common");

		if (file.isDirectory())
			lsPaths.add(file.getPath());

		for (String path : lsPaths) {
			File f = new File(path + "/" + name);

			if (f.exists())
				return f;
		}

		return null;
	}

	/**
	 * Gives the file or directory name under mibs for the device type, with some types depending
	 * on Version flags; unlisted types return null, and case 99 has no .MIB suffix.
	 */
	private String getMibName() {
		switch (deviceType) {
		case 0:
			return "common" + File.separator + "RFC1213-MIB";
		case 21:
			return "ETU01A.MIB";
		case 24:
			return "ELINK.MIB";
		case 25:
			return "ERMMUXPLUS.MIB";
		case 30:
			return "FMUX01A.MIB";
		case 31:
			return "FMUX01APlus.MIB";
		case 32:
			return "FMUX04.MIB";
		case 33:
			return "FMUX04E.MIB";
		case 34:
		case 35:
		case 36:
		case 37:
			return "FMUX160.MIB";
		case 40:
			if (Version.isCHT())
				return "CHT-" + DEVICENAME_FRM220 + ".MIB";
			else if (Version.isZelax())
				return "ZOS.MIB";
			else
				return DEVICENAME_FRM220 + ".MIB";
		case 41:
			if (Version.isTeletechno())
				return "TT-48000A-CC.MIB";
			else
				return DEVICENAME_FRM220A + ".MIB";
		case 42:
		case 80:
		case 81:
			if (Version.isTeletechno())
				return "FRM220A-1000EASX.MIB";
			else
				return DEVICENAME_FRM220A_1000EASX.replace("/", "") + ".MIB";
		case 43:
			return "FRM220-100AS2.MIB";
		case 44:
			return "FRM220B.MIB";
		case 45:
			// The replace yields "FRM220A-1000EASX1.MIB".
			return "FRM220A-1000EAS/X-1".replace("/X-1", "X1") + ".MIB";
		case 46:
			return "PHB200.MIB";
		case 47:
			if (Version.isCHT()) {
				return "CHT-FRM220-1000EAS.MIB";
			} else {
				return "FRM220-1000EAS.MIB";
			}
		case 50:
			return "SML2000.MIB";
		case 51:
			return "SML5000.MIB";
		case 71:
			return DEVICENAME_IMC1000M + ".MIB";
		case 74:
			return DEVICENAME_IMC100M + ".MIB";
		case 83:
			return "FRM220-R4.MIB";
		case 96:
		case 97:
		case 98:
			return "I1608.MIB";
		case 99:
			return "GSW-3424FM";
		}

		return null;
	}

	/**
	 * 取得要监控刷新的MIB 节点
	 * 
	 * @return MIB 节点列表
	 */
	public String[] getMibWalkList() {
		MibOperations op = SNMP_TARGET.getMibOperations();
		ArrayList<String> lsOids = new ArrayList<String>();

		// Types 0, 21, 24 and 30 walk fixed roots; every other type walks the module identity OID
		// of each module file of its MIB.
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
			File file = new File("mibs/" + mibName);
			ArrayList<File> lsFiles = new ArrayList<File>();

			if (file.isDirectory()) {
				FileFilter filter = new FileFilter() {
					@Override
					public boolean accept(File pathname) {
						// Skips files whose upper-cased name ends in -SMI.MIB or -TC.MIB.
						String[] filters = new String[] { "-SMI.MIB",
								"-TC.MIB" };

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
					lsOids.add(op.getMibModule(module).getModuleIdentity()
							.getNumberedOIDString());
				}
			} catch (Exception e) {
				// Any failure while resolving a module returns null rather than a partial list.
				return null;
			}
		}

		// Some types also walk the system group, and type 31 walks one extra subtree.
		switch (deviceType) {
		case 31:
			lsOids.add(".1.3.6.1.2.1.10.18.7");
			break;
		case 48:
		case 49:
		case 72:
		case 73:
		case 75:
		case 76:
		case 77:
		case 78:
		case 82:
		case 84:
		case 96:
		case 97:
		case 98:
		case 99:
			lsOids.add(".1.3.6.1.2.1.1");
			break;
		}

		return lsOids.toArray(new String[0]);
	}

	/**
	 * 取得MIB 特性
	 * 
	 * @param oid
	 *            OID ID
	 * @return 设定的MIB 特性
	 */
	public NMSMibPropImpl getMibProperty(String oid) {
		return (NMSMibPropImpl) hmMibPropsByOidNumber.get(oid);
	}

	/**
	 * 取得MIB 特性
	 * 
	 * @param name
	 *            OID 名称
	 * @return 设定的MIB 特性
	 */
	public NMSMibPropImpl getMibPropertyByName(String name) {
		String propName = null;
		String index = null;

		// Splits at the first dot: "ifDescr.3" gives name "ifDescr" and index ".3", while
		// "sysDescr" gets the scalar index ".0". The template OID plus index is then looked up in
		// the property map.
		if (name.contains(".")) {
			propName = name.substring(0, name.indexOf("."));
			index = name.substring(name.indexOf("."));
		} else {
			propName = name;
			index = ".0";
		}

		NMSMibPropImpl prop = getMibTemplateByName(propName);

		if (prop == null)
			return null;

		return (NMSMibPropImpl) getMibProperty(prop.oid + index);
	}

	/**
	 * 取得MIB 特性值
	 * 
	 * @param name
	 *            MIB 名称
	 * @return MIB 值
	 */
	public String getMibPropertyValue(String name) {
		NMSMibPropImpl mibProp = getMibPropertyByName(name);

		if (mibProp == null)
			return "";

		return mibProp.newValue;
	}


	/**
	 * 取得全部的MIB 特性矩阵
	 * 
	 * @return MIB 特性矩阵
	 */
	public NMSMibPropImpl[] getMibProperties() {
		return (NMSMibPropImpl[]) (hmMibPropsByOidNumber.values()
				.toArray(new NMSMibPropImpl[0]));
	}

	/**
	 * 取得简化过的MIB 特性矩阵
	 * 
	 * @return 简化过的MIB 特性矩阵
	 */
	public Vector<NMSSystemEventImpl> getMibBriefProperties() {
		Vector<NMSSystemEventImpl> vtMsgProps = new Vector<NMSSystemEventImpl>();

		synchronized (hmMibPropsByOidNumber) {
			for (NMSMibPropImpl mibProp : hmMibPropsByOidNumber.values()) {
				NMSSystemEventImpl item = new NMSSystemEventImpl(0,
						mibProp.oidName, mibProp.newValue);

				vtMsgProps.add(item);
			}
		}

		boolean alias = false;

		// Database aliases are appended unless the type is 41, or the type is 42 and the agent
		// reports hasAlias(null).
		switch (deviceType) {
		case 41:
			alias = true;
			break;
		case 42:
			// Relies on every type 42 agent being an instance of this subclass.
			EmsAgentFRM220A_1000EASX agent = (EmsAgentFRM220A_1000EASX) this;

			alias = agent.hasAlias(null);
			break;
		}

		if (alias == false) {
			for (AliasForMIB a : getDBAlias(dbId)) {
				vtMsgProps.add(new NMSSystemEventImpl(0, a.key, a.value));
			}
		}

		return vtMsgProps;
	}

	/**
	 * 取得MIB property 的个数
	 * 
	 * @return MIB property 的个数
	 */
	public int getMibPropertiesSize() {
		return hmMibPropsByOidNumber.size();
	}

	/**
	 * 这个方法被用来将没有在原始Table 中指定的监控MIB OID 新增进来
	 * 
	 * @param oid
	 *            OID ID
	 * @param value
	 *            OID 值
	 */
	private boolean addMibProperty(String oid, String value) {
		String root = (deviceType == 0) ? ".1.3.6.1.2.1" : MIBROOT;
		NMSMibPropImpl template = null;

		// Strips the last arc until a template matches, stopping at an empty string or the root.
		// Example: ".1.3.6.1.2.1.2.2.1.2.3" is tried, then ".1.3.6.1.2.1.2.2.1.2". An OID without
		// a dot is never looked up and returns false.
		if (oid.contains(".")) {
			String id = oid;

			while ((template = getMibTemplate(id)) == null) {
				id = id.substring(0, id.lastIndexOf("."));

				if (id.length() == 0 || id.equals(root))
					break;
			}
		}

		if (template == null) {
			Debug.printThread("MIB template not found. %s, %s", ipAddress, oid);
			return false;
		}

		NMSMibPropImpl refer = null;

		// Reuses the oid and oidName of an existing property at the same OID on another polled
		// agent of the same device type, if one exists.
		for (NMSAgentImpl agent : ServerFrame.getBroker().getPolledAgents()) {
			if (agent.deviceType == deviceType
					&& (refer = agent.getMibProperty(oid)) != null)
				break;
		}

		// Removes the template prefix to leave the instance index. Example: template
		// ".1.3.6.1.2.1.2.2.1.2" and OID ending ".2.3" give ".3", so oidName becomes the template
		// name plus ".3".
		String index = oid.replace(template.oid, "");
		NMSMibPropImpl prop = template.clone();

		prop.oid = (refer == null) ? template.oid + index : refer.oid;
		prop.oidName = (refer == null) ? template.oidName + index
				: refer.oidName;
		prop.setValue(value, 0);
		hmMibPropsByOidNumber.put(prop.oid, prop);
		Debug.print(
				false,
				((refer == null) ? "Property added" : "Property reference added")
						+ " %s, %s", ipAddress, prop.oidName);
		return true;
	}

	/**
	 * 根据代入的MIB PDU data 去刷新设备的各个property 值, 最终进行事件判断
	 * 
	 * @param varBinds
	 *            PDU data
	 * @param list
	 *            不需要刷新的OID 列表
	 */
	public void updateMibProperties(SnmpVarBind[] varBinds, String[] list) {
		ArrayList<String> lsFilters = new ArrayList<String>();

		// For type 83, the parent subtrees of the fTPHistoryCV and fTPDayCV templates are dropped
		// from the incoming values.
		if (deviceType == 83) {
			NMSMibPropImpl historyCV = getMibTemplateByName("fTPHistoryCV");

			if (historyCV != null)
				lsFilters.add(historyCV.oid.substring(0,
						historyCV.oid.lastIndexOf(".")));

			NMSMibPropImpl dayCV = getMibTemplateByName("fTPDayCV");

			if (dayCV != null)
				lsFilters.add(dayCV.oid.substring(0,
						dayCV.oid.lastIndexOf(".")));
		}

		// Keyed by OID, so a duplicate OID in varBinds keeps its last value.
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

			if (ignore == false)
				hmValues.put(oid, value);
		}

		// contains is overridden to match exact entries or any OID under an entry, so each list
		// entry excludes a whole subtree; list must not be null.
		ArrayList<String> lsLists = new ArrayList<String>(Arrays.asList(list)) {
			@Override
			public boolean contains(Object o) {
				for (String s : this) {
					if (o.equals(s) || SnmpHelper.isSubOid(s, o.toString()))
						return true;
				}

				return false;
			}
		};

		ArrayList<NMSSystemEventImpl> lsChanges = new ArrayList<NMSSystemEventImpl>();

		for (String oid : hmValues.keySet()) {
			if (lsLists.contains(oid))
				continue;

			String value = (String) hmValues.get(oid);
			NMSMibPropImpl prop = getMibProperty(oid);

			// Unknown OIDs become new properties through addMibProperty; known ones are reported
			// only when setValue reports a change.
			if (prop == null) {
				if (addMibProperty(oid, value)) {
					prop = getMibProperty(oid);
					lsChanges.add(new NMSSystemEventImpl(0, prop.oidName,
							prop.newValue));
				}
			} else {
				if (prop.setValue(value, 0)) {
					lsChanges.add(new NMSSystemEventImpl(0, prop.oidName,
							prop.newValue));
					Debug.printThread(
							false,
							"Property changed, %s, %s, value:%s->%s",
							ipAddress, prop.oidName, prop.oldValue,
							prop.newValue);
				}
			}
		}

		ArrayList<NMSSystemEventImpl> lsRemoves = new ArrayList<NMSSystemEventImpl>();

		// Every property that is neither excluded nor present in this walk is removed, including
		// ones under the filtered type 83 subtrees, so varBinds must hold the full walk.
		synchronized (hmMibPropsByOidNumber) {
			Iterator<NMSMibPropImpl> it = hmMibPropsByOidNumber.values()
					.iterator();

			while (it.hasNext()) {
				NMSMibPropImpl prop = it.next();

				if (lsLists.contains(prop.oid)
						|| hmValues.containsKey(prop.oid))
					continue;

				it.remove();
				lsRemoves.add(new NMSSystemEventImpl(0, prop.oidName,
						prop.newValue));
				Debug.printThread(false, "Property removed, %s, %s",
						ipAddress, prop.oidName);
			}
		}

		// Broker messages are sent only while connected; the property map is updated either way.
		if (lsChanges.size() != 0 && isConnected()) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, this,
					lsChanges.toArray(new NMSSystemEventImpl[0]));

			ServerFrame.getBroker().newMessage(message);
		}

		if (lsRemoves.size() != 0 && isConnected()) {
			NMSMessageImpl message = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_REMOVED, this,
					lsRemoves.toArray(new NMSSystemEventImpl[0]));

			ServerFrame.getBroker().newMessage(message);
		}

		if (lsChanges.size() != 0 || lsRemoves.size() != 0) {
			// The alarm check runs on this agent only while an agent is still registered as polled
			// under dbId.
			NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(dbId);

			if (agent != null)
				checkAlarmEvent();
		}
	}
}
