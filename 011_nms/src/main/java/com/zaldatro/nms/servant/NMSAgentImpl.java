/*
 * Base SNMP agent for one managed device, built from a database record through createAgent, which
 * picks a device-specific subclass. It keeps the device's polled MIB values as property objects
 * keyed by full numeric OID. Each property is cloned from a template read out of the device's MIB
 * file, with the table index appended. On each poll, updateMibProps adds, updates and removes
 * properties and hands change messages to ServerFrame.getBorker(). When anything changed or was
 * removed, it then runs checkAlarmEvent, which compares the current alarms with the maintained
 * per-severity alarms, stores new ones in the database and announces alarms that appear or clear.
 * A rackSlots value of 0 means the agent is not connected yet.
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
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/** 实现了{@link NMSAgent}的base class,
 * 不同类型的网管代理，需要继承本类实现特定的功能. */
public class NMSAgentImpl extends NMSAgent {
	
	/**
	 * MIB files are read from the relative "mibs" folder (see getMibFile), and
	 * createTemplateMibProps sets its "common" subfolder as the MibOperations search path.
	 */
	public static final String MIBPATH = "mibs";
	public static final String MIBPATH_SEARCH = MIBPATH + File.separator + "common";
	/**
	 * Each device root below is this prefix plus one more arc. addMibProp stops truncating an OID
	 * once it equals this exact string, so it never looks up a template at or above it.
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
	
	//Device type
	public static final int DEVICE_SYSTEM = -1; //系统
	/**
	 * These codes are the deviceType values read from the database record. createAgent,
	 * createServerAgent, getMibFileName, createTemplateMibProps and checkAlarmEvent all switch on
	 * them.
	 */
	public static final int DEVICE_ETU01A = 21; //ETU01A
	public static final int DEVICE_ERM01 = 22; //ERM01
	public static final int DEVICE_ERM04 = 23; //ERM04
	public static final int DEVICE_ELINK = 24; //ELINK
	public static final int DEVICE_ERMMUXPLUS = 25; //ERM-MUX/Plus
	
	public static final int DEVICE_FMUX01A = 30; //FMUX01A
	public static final int DEVICE_FMUX01APLUS = 31; //FMUX01APlus
	public static final int DEVICE_FMUX04 = 32; //FMUX04
	public static final int DEVICE_FMUX04E = 33; //FMUX04E
	
	public static final int DEVICE_FRM220 = 40; //FRM220
	public static final int DEVICE_FRM220A = 41; //FRM220A
	public static final int DEVICE_FRM220A_1000EASX = 42; //FRM220A-1000EAS/X
	public static final int DEVICE_FRM220100AS2 = 43; //FRM-10/100AS-2
	
	public static final int DEVICE_SML2000 = 50; //SML2000
	public static final int DEVICE_SML5000 = 51; //SML5000
	
	/**
	 * Generic has its own agent class in createAgent but no case in getMibFileName, so its mibName
	 * comes out as just ".MIB".
	 */
	public static final int DEVICE_Generic = 0; //非网管设备
	
	//ERM-MUX/Plus
	public static final int DEVICE_ERMMUXPLUS_SLOT = 14; 
	
	//FMUX01A
	public static final int DEVICE_FMUX01A_PORT = 6;   
	public static final int DEVICE_FMUX01A_CHAN = 4;
	
	//FMUX01APlus
	public static final int DEVICE_FMUX01APLUS_PORT = 6; 
	public static final int DEVICE_FMUX01APLUS_OE = 2;
	public static final int DEVICE_FMUX01APLUS_LAN = 3;
	public static final int DEVICE_FMUX01APLUS_CHAN = 4; 
	

	
	//FMUX04
	public static final int DEVICE_FMUX04_PORT = 2; 
	public static final int DEVICE_FMUX04_CHAN = 4;
	
	//FRM220
	public static final int DEVICE_FRM220_RACK = 10; //最大机架数量
	public static final int DEVICE_FRM220_SLOT = 20; //最大槽位数量
	public static final int DEVICE_FRM220_REMOTELINK = 4;//最大远程子网络数量
	
	//FRM220A
	public static final int DEVICE_FRM220A_RACK = 10; //最大机架数量
	public static final int DEVICE_FRM220A_SLOT = 20; //最大槽位数量
	public static final int DEVICE_FRM220A_REMOTELINK = 4;//最大远程子网络数量
	
	//SML2000
	public static final int DEVICE_SML2000_SLOT = 7; 
	
	//SML5000
	public static final int DEVICE_SML5000_SLOT = 18; 
	
	//Device name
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
	 * mibName is derived from deviceType in the database constructor, which also copies the ports
	 * and community strings from the record; the copy constructor sets none of these six fields.
	 */
	public String mibName;
	public int snmpPort;
	public int trapPort;
	public String readCommunity;
	public String writeCommunity;
	public String trapCommunity;
	
	//snmp oid properties map
	private Map<String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections.synchronizedMap(new HashMap<String, NMSMibPropImpl>());

	//Alarm event map, keyed by severity
	private Map<String, Vector<NMSAlarmEventImpl>> hmMaintainedAlarmEvents =  Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());
	
	//Performace management
	private long pmTimestamp;
	
	/**
	 * Starts with an empty name and address, so toString shows "" rather than null until a
	 * database record fills them.
	 */
	public NMSAgentImpl() {
		super();
		
		this.name = "";
		this.ipAddress = "";
	}
	
	/**
	 * 设备代理的构造函数,用数据库实例构造代理。
	 */
	public NMSAgentImpl(DbData.DbDataAgent dataAgent) {
		// Assignment order matters: deviceType must be set before getMibFileName runs, because
		// that method switches on it to choose the file name.
		this();

		this.dbId= dataAgent.dbId;
		this.name = dataAgent.agentName;
		this.ipAddress = dataAgent.ipAddress;
		this.deviceType= dataAgent.deviceType;
		
		this.mibName = getMibFileName();
		
		//these information will be retrieving from the database
		this.snmpPort = dataAgent.snmpPort;
		this.trapPort = dataAgent.trapPort;
		this.readCommunity = dataAgent.readCommunity;
		this.writeCommunity = dataAgent.writeCommunity;
		this.trapCommunity = dataAgent.trapCommunity;
	}
	
	/**
	 * Copies only the identity and connection state: database id, name, address, type and
	 * rackSlots. MIB name, ports, communities, MIB properties and alarms start out empty in the
	 * copy, because the two maps are fresh field initializers.
	 */
	public NMSAgentImpl(NMSAgentImpl agent) {
		this.dbId= agent.dbId;
		this.name = agent.name;
		this.ipAddress= agent.ipAddress;
		this.deviceType= agent.deviceType;
		this.rackSlots = agent.rackSlots;
	}

	/**
	 * Produces, for example, "[name(7)]: deviceType:40, rackSlots:1".
	 */
	public String toString() {
		return "[" + this.name + "(" + this.dbId + ")]: deviceType:" + this.deviceType + ", rackSlots:" + this.rackSlots;
	}

	/**
	 * Maps deviceType to the MIB file name, so DEVICE_FRM220A (41) gives "FRM220A.MIB". Codes with
	 * no case here, such as ERM01, ERM04, Generic or SYSTEM, leave fileName empty and yield only
	 * ".MIB".
	 */
	private String getMibFileName() {
		String fileName = "";
		
		switch (this.deviceType) {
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
		}
		
		return fileName + ".MIB";
	}
	
	/**
	 * 从数据库实例创建一个代理对象.
	 */
	public static NMSAgentImpl createAgent(DbData.DbDataAgent dataAgent) {
		// Factory for agents built from database records; ELINK reuses the ETU01A agent class.
		// ERM01, ERM04, SYSTEM and any unknown code return null, so callers must check the result.
		switch (dataAgent.deviceType) {
		case NMSAgentImpl.DEVICE_ERMMUXPLUS:
			return new EmsAgentERMMUXPLUS(dataAgent);
		case NMSAgentImpl.DEVICE_ETU01A:
			return new EmsAgentETU01A(dataAgent);
		case NMSAgentImpl.DEVICE_ELINK:
			return new EmsAgentETU01A(dataAgent);
		case NMSAgentImpl.DEVICE_FMUX01A:
			return new EmsAgentFMUX01A(dataAgent);
		case NMSAgentImpl.DEVICE_FMUX01APLUS:
			return new EmsAgentFMUX01APLUS(dataAgent);
		case NMSAgentImpl.DEVICE_FMUX04:
			return new EmsAgentFMUX04(dataAgent);
		case NMSAgentImpl.DEVICE_FMUX04E:
			return new EmsAgentFMUX04E(dataAgent);
		case NMSAgentImpl.DEVICE_FRM220:
			return new EmsAgentFRM220(dataAgent);
		case NMSAgentImpl.DEVICE_FRM220A:
			return new EmsAgentFRM220A(dataAgent);
		case NMSAgentImpl.DEVICE_FRM220A_1000EASX:
			return new EmsAgentFRM220A_1000EASX(dataAgent);
		case NMSAgentImpl.DEVICE_FRM220100AS2:
			return new EmsAgentFRM220_100AS2(dataAgent);
		case NMSAgentImpl.DEVICE_SML2000:
			return new EmsAgentSML2000(dataAgent);
		case NMSAgentImpl.DEVICE_SML5000:
			return new EmsAgentSML5000(dataAgent);
		case NMSAgentImpl.DEVICE_Generic:	
			return new EmsAgentGENERIC(dataAgent);
		default:
			return null;
		}
	}
	
	/** 创建客户端引用的代理数据. */
	public NMSAgentImpl createServerAgent(NMSAgentImpl agent) {
		// Only five device types get a subclass copy here. Every other type falls back to a plain
		// NMSAgentImpl copy without device-specific overrides, including types that have their own
		// class in createAgent.
		switch (agent.deviceType) {
		case NMSAgentImpl.DEVICE_ERMMUXPLUS:
			return new EmsAgentERMMUXPLUS(agent);
		case NMSAgentImpl.DEVICE_FMUX04E:
			return new EmsAgentFMUX04E(agent);
		case NMSAgentImpl.DEVICE_FRM220:
			return new EmsAgentFRM220(agent);
		case NMSAgentImpl.DEVICE_FRM220A:
			return new EmsAgentFRM220A(agent);
		case NMSAgentImpl.DEVICE_FRM220A_1000EASX:
			return new EmsAgentFRM220A_1000EASX(agent);
		default:
			return new NMSAgentImpl(agent);
		}
	}

	/**
	 * 创建一组Mib Prop模板，该mib prop不具有任何值，作为基础的mib prop模板对象。<br>
	 * <br>
	 * 例如：模板mibOid: .1.3.6.1.4.1.4756.1.5.1.1.1<br>
	 * 实际的代理拥有的是带表索引的oid，如 .1.3.6.1.4.1.4756.1.5.1.1.1.1, .1.3.6.1.4.1.4756.1.5.1.1.1.2 等等<br>
	 * 当网管代理连接后，根据模板创建拥有实际oid值的mibProp。<br>
	 * <br>
	 * Mib的相关信息，通过MibOperations从mib文件读出，只取叶子节点。<br>
	 * 另外为每个站点创建一个alias模板属性。
	 */
	protected void createTemplateMibProps(HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber, HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName) {
		// Fills the caller's maps only once: if the by-number map already holds entries, nothing
		// is reloaded, so the MIB file is parsed only on the first call for that map. The caller
		// owns both maps.
		if (hmTemplateMibPropsByOidNumber.size() != 0) {
			return;
		}
		
		//Read from MIB file
		String mibFilePath = this.getMibFile().getPath();
		
		// If loading throws, an error dialog is shown and the loop below runs over whatever
		// modules were added before the failure. With none added, only the alias templates get
		// created.
		Vector<MibModule> vtMibModules = new Vector<MibModule>();
		try {
			MibOperations mibOps = new MibOperations();
			mibOps.setMibPath(MIBPATH_SEARCH);
			mibOps.loadMibModule(mibFilePath);
			String moduleName = mibOps.getModuleNameDefinition(mibFilePath);
			vtMibModules.add(mibOps.getMibModule(moduleName));
			
			// For FMUX01APlus the DS1-MIB module is also taken from the same MibOperations
			// instance, so its leaves go into the same template maps.
			if (this.deviceType == NMSAgentImpl.DEVICE_FMUX01APLUS) { //need to load DS1-MIB too
				vtMibModules.add(mibOps.getMibModule("DS1-MIB"));
			}
			
		} catch (Exception exp) {
			String msg = Language.MsgLoadMiBFail + ": " + mibFilePath + " !!";
			UIMessage.showErrorMsg(ServerFrame.getFrame_2(), msg);
		}

		//create mibProps according to the mib file
		for (MibModule module : vtMibModules) {
			Enumeration<?> enu = module.getDefinedNodes();
			while (enu.hasMoreElements()) {
				MibNode node = (MibNode)enu.nextElement();
				
				// Only leaf nodes become templates and table or entry nodes are skipped, so polled
				// instances of a template differ from it only by an index suffix.
				if(!node.isLeaf()) {
					continue;
				}

				//get the node information
				String oid = node.getNumberedOIDString();
				String oidName = node.getLabel();
				// Read-only comes from the printed access string when the library provides one,
				// and otherwise from comparing the numeric access with a fixed code. Any other
				// access, such as read-write, leaves isReadOnly false.
				boolean isRead = (node.printAccess() != null) ? 
						node.printAccess().equalsIgnoreCase("read-only") : (node.getAccess() == 0xAAAA);
				String description = node.getDescription().replaceAll("\\t", "");

				//get enum value if element number greater than 0
				NMSSystemEventImpl[] valueOptions = new NMSSystemEventImpl[0];
				LeafSyntax syntax = node.getSyntax();
				// For enumerated syntax, each enum value becomes an option with id set to the
				// integer and value set to its label, so an enum up(1), down(2) gives (1,"up") and
				// (2,"down"). Leaves that are not enumerated keep an empty array, not null.
				if (syntax.isEnumerated()) {
					int[] enumInt = syntax.getEnumint();
					valueOptions = new  NMSSystemEventImpl[enumInt.length];

					for (int i = 0; i < enumInt.length; i++) {
						NMSSystemEventImpl item = new NMSSystemEventImpl();
						item.id = enumInt[i];
						item.value = syntax.getLabel(enumInt[i]);
						valueOptions[i] = item;
					}
				}
				
				//create a mib prop
				NMSMibPropImpl mibProp = new NMSMibPropImpl();
				mibProp.oid = oid;
				mibProp.oidName = oidName;
				mibProp.isReadOnly = isRead;
				mibProp.description = description;
				mibProp.valueOptions = valueOptions;
				
				//将原始的MibPropTemplate 放入hash map中
				hmTemplateMibPropsByOidNumber.put(oid, mibProp);
				hmTemplateMibPropsByOidName.put(oidName, mibProp);
			}
		}
		
		//create alias mibProps
		int siteNum = 2;
		switch (this.deviceType) {
		case NMSAgentImpl.DEVICE_FRM220A:
			siteNum = 5;
			break;
		case NMSAgentImpl.DEVICE_FRM220:
		case NMSAgentImpl.DEVICE_FRM220A_1000EASX:
			siteNum = 3;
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
			// Alias OIDs carry a "Addition-" prefix, so no numeric MIB OID starting with "." can
			// equal them. They are added only to the by-number map, not to the by-name map.
			mibProp.oid = "Addition-" + name;
			mibProp.oidName = name;
			mibProp.isReadOnly = true;
			
			hmTemplateMibPropsByOidNumber.put(mibProp.oid, mibProp);
		}
		// The template size includes the alias entries, so it is the number of leaves plus
		// siteNum, minus any overwritten duplicates.
		Debugger.print("Create mib template for <" + this.name + ">, module size:" + vtMibModules.size() + " template size:" + hmTemplateMibPropsByOidNumber.size());
	}
	
	/**
	 * get template mibprop by number oid
	 * @param oidNumber
	 */
	protected NMSMibPropImpl getTemplateMibProp(String oidNumber) {
		//DO NOTHING
		return null;
	}
	
	/**
	 * get template mibprop by name oid
	 * @param oidName
	 */
	public NMSMibPropImpl getTemplateMibPropByName(String oidName) {
		//DO NOTHING
		return null;
	}
	
	
	/**
	 * 获取网管代理的MIB定义属性，该属性只作为界面上查询属性列表的内容。
	 */
	public NMSMibPropImpl[] getTemplateMibProps() {
		//DO NOTHING
		return null;
	}
	
	/**
	 * 获取所有模板mib prop.
	 */
	protected NMSMibPropImpl[] getTemplateMibProps(HashMap<String, NMSMibPropImpl> hmTemplateMibProps) {
		// Returns clone() of each template rather than the template itself. Order follows HashMap
		// iteration, so it is unspecified.
		Vector<NMSMibPropImpl> vtMibProps = new Vector<NMSMibPropImpl>();
		for (NMSMibPropImpl mibProp : hmTemplateMibProps.values()) {
			NMSMibPropImpl mibPropClone = mibProp.clone();
			vtMibProps.add(mibPropClone);
		}
		NMSMibPropImpl[] mibProps = new NMSMibPropImpl[vtMibProps.size()];
		
		return vtMibProps.toArray(mibProps);
	}
	
	/*获取mib props数量*/
	public int getMibPropSize() {
		// Counts only polled instance properties, not templates.
		return hmMibPropsByOidNumber.size();
	}

	
	/**
	 * 根据Oid取得一个mibProp
	 */
	public NMSMibPropImpl getMibProp(String oidNumber) {
		// Exact lookup by full numeric OID including the index suffix; returns null when the OID
		// is not held.
		return hmMibPropsByOidNumber.get(oidNumber);
	}
	
	/**
	 * 根据OidName取得一个mibProp.
	 */
	private NMSMibPropImpl getMibPropByName(String oidName) {
		
		//split into base name and table index
		String name = null;
		// Splits at the first dot: "ifTable.2" gives name "ifTable" and index ".2", "x.1.3" gives
		// "x" and ".1.3", and a name without a dot is treated as a scalar with index ".0".
		String tableIndex = null;
		if (oidName.contains(".")) {
			name = oidName.substring(0, oidName.indexOf("."));
			tableIndex = oidName.substring(oidName.indexOf("."));
		} else {
			name = oidName;
			tableIndex = ".0";
		}
		
		// The base getTemplateMibPropByName always returns null. Without a subclass override,
		// every name lookup fails here and getMibPropValue returns "".
		NMSMibPropImpl templateMibProp = getTemplateMibPropByName(name);
		if (templateMibProp == null) {
			return null;
		}
		
		return getMibProp(templateMibProp.oid + tableIndex);
	}
	
	/**
	 * @param oidName 可以是基础部分，也可以是完整的属性名（如果是table类型,加上子ID，如：ifTable.2 ）
	 */
	public String getMibPropValue(String oidName) {
		// An absent property yields "" instead of null, so the condition checks below compare
		// against "" rather than failing for an unknown name.
		NMSMibPropImpl mibProp = getMibPropByName(oidName);
		if (mibProp == null) {
			return "";
		} else {
			return mibProp.newValue;
		}
	}
	
	/** 判断该条件是否满足.
	 * @param oidName 可以是基础部分，也可以是完整的属性名（如果是table类型,加上子ID，如：ifTable.2 ）
	 * @param condition
	 */
	protected boolean isMibPropInCondition(String oidName, String condition) {
		// Compares case-insensitively. Because an absent property reads as "", a condition of ""
		// is true for an absent property.
		return getMibPropValue(oidName).equalsIgnoreCase(condition);
	}
	
	/**
	 * judge wether the properties are all equal to its own condition
	 */
	protected boolean isMibPropInCondition(String[][] conditions) {
		// Each row is {name, value} and all rows must match, so they are ANDed. An empty
		// conditions array returns true.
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
	 * judge wether the properties are all equal to its own condition and the exceptions
	 */
	protected boolean isMibPropInCondition(String[][] conditions, String[][] exceptions) {
		// Any matching exception row returns true before the conditions are checked. For example,
		// exceptions {{"a","1"}} with a reading "1" gives true even if every condition fails.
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
	* format is an format string, with a %d field.
	 */
	protected boolean isMibPropInConditionMultiIndex(String formatOidName, String condition, int beginIndex, int indexNum) {
		
		// Checks indices beginIndex through beginIndex+indexNum-1. For "status.%d" with 1 and 3 it
		// checks status.1, status.2 and status.3, and all must match. An indexNum of 0 or less
		// returns true.
		for (int i = beginIndex; i <= beginIndex + indexNum - 1; i++) {
			String oidName = String.format(formatOidName, i);
			if (!isMibPropInCondition(oidName, condition)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Unlike negating isMibPropInCondition, an absent or empty value returns false here, so
	 * missing data never counts as being out of condition.
	 */
	protected boolean isMibPropNotInCondition(String oidName, String condition) {
		String propValue = getMibPropValue(oidName);
		if (propValue.equals("")) {
			return false;
		} else {
			return !propValue.equalsIgnoreCase(condition);
		}
	}
	
	/**
	 * 将oid逐级向上截断，直到找到对应的模板mibProp定义，被截掉的部分作为表索引(子ID)。
	 * 然后克隆该模板，并在oid和oidName后加上表索引:
	 *  
	 * <pre>
	 * .1.3.6.1.4.1.4756.1.5.3.1.1.1 → 模板 .1.3.6.1.4.1.4756.1.5.3.1.1 + 索引 .1
	 * </pre>
	 * 
	 * 截断到MIBROOT仍未找到模板时返回false.
	 * @param oidNumber
	 */
	public boolean addMibProp(String oidNumber) {
		// With the base getTemplateMibProp, which always returns null, this loop always runs up to
		// MIBROOT and returns false, so subclasses must override the template lookup for polling
		// to add anything.
		String commonOidNumber = oidNumber;
		String tableIndex;
		NMSMibPropImpl tempPlateMibProp= null;
		do {
			// Stops when truncation reaches MIBROOT exactly or no dot is left, so an OID outside
			// the device tree is rejected instead of looping forever.
			if(commonOidNumber.equals(NMSAgentImpl.MIBROOT) || !commonOidNumber.contains(".")) {
				return false;
			}
			
			//cut off the last oid part
			commonOidNumber = commonOidNumber.substring(0, commonOidNumber.lastIndexOf("."));
			
			//the part cut off so far is the table index
			tableIndex = oidNumber.replace(commonOidNumber, "");

			//maybe null
			tempPlateMibProp = getTemplateMibProp(commonOidNumber);
		} while (tempPlateMibProp == null);
			
		//oid = oid + 子ID
		NMSMibPropImpl mibPropClone = tempPlateMibProp.clone();
		// The index goes onto both oid and oidName, so a template named ifX with index ".2"
		// becomes "ifX.2", the form getMibPropByName splits apart again.
		mibPropClone.oid = mibPropClone.oid + tableIndex;
		mibPropClone.oidName = mibPropClone.oidName + tableIndex;
		
		// An existing entry with the same OID is replaced.
		hmMibPropsByOidNumber.put(mibPropClone.oid, mibPropClone);
		return true;
	}
	
	/** 清除所有的mib props */
	public void removeMibProps() {
		// Clears only the instance properties; templates and maintained alarms are untouched.
		hmMibPropsByOidNumber.clear();
	}
	
	/**
	 * 获取网管代理的MIB属性简略信息（属性名 + 值）
	 */
	public Vector<NMSSystemEventImpl> getMibPropBriefInfo() {
		Vector<NMSSystemEventImpl> vtMsgProps = new Vector<NMSSystemEventImpl>();
		// Iterating the values view of a synchronizedMap requires holding the map's own lock;
		// otherwise a concurrent poll could change it during iteration.
		synchronized (hmMibPropsByOidNumber) {
			for (NMSMibPropImpl mibProp : hmMibPropsByOidNumber.values()) {
				NMSSystemEventImpl item = new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue);
				vtMsgProps.add(item);
			}
		}
		
		//alias 
		String query = "select rack_id, site_id, idx, name from alias where node_id=" + this.dbId;
		String[][] result = ServerFrame.getDbDriver().dBQuery(query);
		// Starts at row 1, so the first result row is skipped. The first three columns must parse
		// as integers, or parseInt throws NumberFormatException.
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
			
			// Site 1, rack 2 and idx 3 give "aliasRemote.2.3". A site id outside 0 to 4 gives just
			// ".2.3".
			propName = propName + "." + rackId + "." + indexId;
			
			// Alias items use the result row number, cast to short, as their id, while MIB items
			// above use 0.
			NMSSystemEventImpl item = new NMSSystemEventImpl((short)i, propName, name);
			
			vtMsgProps.add(item);
		}
		
		return vtMsgProps;
	}
	
	/**
	 * 用轮询回来的oid值更新mib props: 更新已有的值, 添加新的oid, 删除未轮询回来的oid
	 */
	public void updateMibProps(HashMap<String, String> hmPollBackOids) {
		// Runs in three phases: add or update polled values, remove properties that were not
		// polled back, then run the alarm check if either phase changed anything.
		boolean isAnnounceAlarmEvent = false;
		
		//update or add mib props
		Vector<NMSSystemEventImpl> vtChangedMibProps = new Vector<NMSSystemEventImpl>();
		for (String oidNumber : hmPollBackOids.keySet()) {
			String oidValue = hmPollBackOids.get(oidNumber);
			
			NMSMibPropImpl mibProp = getMibProp(oidNumber);
			if (mibProp == null) {
				//new value
				if (!addMibProp(oidNumber)) {
					Debugger.print("Snmp polled back oid:" + oidNumber + ", is not found in common mib props.");
					continue;
				}
				mibProp = getMibProp(oidNumber);
				// A newly added property is always reported as changed, whatever setNewValue
				// returns.
				mibProp.setNewValue(oidValue);
				vtChangedMibProps.add(new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue));
			} else {
				// Existing properties are reported only when setNewValue returns true; the debug
				// line shows the oldValue to newValue transition.
				if (mibProp.setNewValue(oidValue)) {
					//changed value
					vtChangedMibProps.add(new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue));
					
					String debugMsg = "agent props value changed... name:" + mibProp.oidName + ", value:" + mibProp.oldValue + " --> " + mibProp.newValue;
					Debugger.print(debugMsg, false);
				}
			}
		}
		
		if (vtChangedMibProps.size() != 0) {
			isAnnounceAlarmEvent = true;
			
			//agent is just connected, rack slots is 0
			if (this.rackSlots == 0) {
				rackSlots = 1;
				
				//server message: SERVER_AGENT_CONNECTED
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, this, null);
				ServerFrame.getBorker().newMessage(message);
			}
			
			NMSSystemEventImpl[] events = new NMSSystemEventImpl[vtChangedMibProps.size()];
			vtChangedMibProps.toArray(events);
			
			//server message: SERVER_AGENT_PROPERTY_CHANGED
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, this, events);
			ServerFrame.getBorker().newMessage(message);
		}

		//remove those not polled back
		Vector<NMSSystemEventImpl> vtRemovedProps = new Vector<NMSSystemEventImpl>();
		// Removal matches each property's oid against the polled keys. Properties added in this
		// pass use the polled OID as their key, so they survive, while an empty poll removes every
		// property.
		synchronized (hmMibPropsByOidNumber) {
			Iterator<NMSMibPropImpl> it = hmMibPropsByOidNumber.values().iterator();
			while (it.hasNext()) {
				NMSMibPropImpl mibProp = it.next();
				
				if (!hmPollBackOids.containsKey(mibProp.oid)) {
					it.remove();

					vtRemovedProps.add(new NMSSystemEventImpl(0, mibProp.oidName, mibProp.newValue));
					
					String msg = "agent props removed... name:" + mibProp.oidName;
					Debugger.print(msg, false);
				}
			}
		}
		if (vtRemovedProps.size() != 0) {
			isAnnounceAlarmEvent = true;
			
			NMSSystemEventImpl[] events = new NMSSystemEventImpl[vtRemovedProps.size()];
			vtRemovedProps.toArray(events);
			
			//server message: SERVER_AGENT_PROPERTY_REMOVED
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_REMOVED, this, events);
			ServerFrame.getBorker().newMessage(message);
		}
		
		//check alarm event
		if (isAnnounceAlarmEvent) {
			checkAlarmEvent();
		}
	}
	
	//return the mib file of this agent from the mib folder
	public File getMibFile() {
		// Builds the relative path "mibs/<mibName>" from the folder name.
		File mibDir = new File(MIBPATH);
		File mibFile = new File(mibDir.getName() + File.separator + mibName);
		
		// Missing folder or file only triggers an error dialog. The File is returned regardless,
		// so later loading fails in the caller.
		if (!mibDir.exists() || !mibDir.isDirectory()) {
			String msg = Language.MsgFolderNotFound + ": " + mibDir.getName() + " !!";
			UIMessage.showErrorMsg(ServerFrame.getFrame_2(), msg);
		}
		
		if (!mibFile.exists()) {
			String msg = Language.MsgSystem_File + ": " + mibName + " !!";
			UIMessage.showErrorMsg(ServerFrame.getFrame_2(), msg);
		}
	
		return mibFile;
	}
	
	/**
	 * Creates the severity bucket on first use. Buckets are keyed by the event's severity string.
	 */
	private void addMaintainedAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(alarmEvent.severity);
		if (vtAlarmEvents == null) {
			vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
			hmMaintainedAlarmEvents.put(alarmEvent.severity, vtAlarmEvents);
		}
		
		vtAlarmEvents.add(alarmEvent);
	}
	/**
	 * Does nothing when there is no bucket for the severity. A bucket that becomes empty stays in
	 * the map.
	 */
	private void removeMaintainedAlarmEvent(NMSAlarmEventImpl alarmEvent) {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(alarmEvent.severity);
		if (vtAlarmEvents == null) {
			return;
		}
		
		vtAlarmEvents.remove(alarmEvent);
	}
	/**
	 * Returns a new flat list across all severities, built under the map lock. The event objects
	 * in it are the maintained ones, not copies.
	 */
	public Vector<NMSAlarmEventImpl> getAlarmEvents() {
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
	 * Matches by dbId across all severities and updates only the first match, copying its isAck
	 * flag. It then broadcasts SERVER_ALARMEVENT_ACKED with the requesting client's id as
	 * announcer and returns true; it returns false when no maintained event has that id.
	 */
	public boolean ackAlarmEvent(NMSAlarmEventImpl alarmEvent, ClientSession client) {
		synchronized (hmMaintainedAlarmEvents) {
			for (String severity : hmMaintainedAlarmEvents.keySet()) {
				Vector<NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(severity);
				if (vtAlarmEvents == null) {
					continue;
				}
				for (NMSAlarmEventImpl maintainedEvent : vtAlarmEvents) {
					if (maintainedEvent.dbId == alarmEvent.dbId) {
						maintainedEvent.isAck = alarmEvent.isAck;
						NMSEvent[] events = {maintainedEvent};
						NMSMessageImpl message= new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ACKED, this, events);
						message.announcer = client.id;
						ServerFrame.getBorker().newMessage(message);
						return true;
					}
				}
			}
		}
		
		return false;
	}
	/** 
	 * 检查设备告警, 与已维护的告警比较, 通告新增和消失的告警.
	 */
	public void checkAlarmEvent() {
		//these devices have no device alarm
		switch (this.deviceType) {
		case NMSAgentImpl.DEVICE_ETU01A:
		case NMSAgentImpl.DEVICE_FMUX01A:
		case NMSAgentImpl.DEVICE_FMUX04:
		case NMSAgentImpl.DEVICE_SML2000:
		case NMSAgentImpl.DEVICE_SML5000:
		case NMSAgentImpl.DEVICE_FRM220100AS2:
		case NMSAgentImpl.DEVICE_FMUX01APLUS:
		case NMSAgentImpl.DEVICE_Generic:
		case NMSAgentImpl.DEVICE_ELINK:
		case NMSAgentImpl.DEVICE_ERM01: 
		case NMSAgentImpl.DEVICE_ERM04:
			return;
		}
	
		// checkSeverityAlarmEvent as shown always returns a vector, so this null check does not
		// trigger for the base implementation.
		Vector<NMSAlarmEventImpl> vtCurrentAlarmEvents = checkSeverityAlarmEvent();
		if (vtCurrentAlarmEvents == null) {
			return;
		}
		
		Vector<NMSAlarmEventImpl> vtAddedEvents = new Vector<NMSAlarmEventImpl>();
		Vector<NMSAlarmEventImpl> vtRemovedEvents = new Vector<NMSAlarmEventImpl>();
		
		//check added alarm
		for (NMSAlarmEventImpl newEvent : vtCurrentAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtSeverityAlarmOldEvents = hmMaintainedAlarmEvents.get(newEvent.severity);
			if (vtSeverityAlarmOldEvents == null || !vtSeverityAlarmOldEvents.contains(newEvent)) {
				vtAddedEvents.add(newEvent);
			}
		}
		
		//check removed alarm
		synchronized (hmMaintainedAlarmEvents) {
			for (String severity : hmMaintainedAlarmEvents.keySet()) {
				Vector<NMSAlarmEventImpl> vtSeverittAlarmOldEvents = hmMaintainedAlarmEvents.get(severity);
				for (NMSAlarmEventImpl oldEvent : vtSeverittAlarmOldEvents) {
					if (!vtCurrentAlarmEvents.contains(oldEvent)) {
						vtRemovedEvents.add(oldEvent);
					}
				}
			}
		}
			
		//added
		if (vtAddedEvents.size() != 0) {
			// New events are stored before the database insert. If the insert fails they remain
			// maintained without a SERVER_ALARMEVENT_ON message, and later checks do not report
			// them again.
			for (NMSAlarmEventImpl newEvent : vtAddedEvents) {
				addMaintainedAlarmEvent(newEvent);
			}
			
			//insert into DB
			NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAddedEvents.size()];
			vtAddedEvents.toArray(events);
			if (ServerFrame.getDbDriver().addAlarmLog(this.dbId, events)) {
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ON, this, events);
				ServerFrame.getBorker().newMessage(message);
			} else {
				Debugger.print("alarm events insert failed!");
			}
		}
			
		//removed
		if (vtRemovedEvents.size() != 0) {
			// Cleared events are removed from their buckets and announced with
			// SERVER_ALARMEVENT_OFF; nothing is written to the database for them here.
			for (NMSAlarmEventImpl elaspedEvent : vtRemovedEvents) {
				removeMaintainedAlarmEvent(elaspedEvent);
			}
			
			NMSEvent[] events = new NMSEvent[vtRemovedEvents.size()];
			vtRemovedEvents.toArray(events);

			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_OFF, this, events);
			ServerFrame.getBorker().newMessage(message);
		}
	}

	/**
	 * check alarms, return the current alarm events
	 */
	private Vector<NMSAlarmEventImpl> checkSeverityAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

		// While not connected, the single major "device" alarm replaces all device-specific
		// checks. Once rackSlots becomes non-zero, this alarm is missing from the current list and
		// is cleared.
		if (this.rackSlots == 0) {
			//Agent not connected
			String location = "[" + Language.AlarmLocationDevice.id + "]";
			addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_MAJOR, location, Language.AlarmMsg1);
			return vtAlarmEvents;
		} 
		
		//agent is connected
		checkSeverityAlarmEvent(vtAlarmEvents);
			
		return vtAlarmEvents;
	}
	
	/**
	 * check device specific alarms, subclasses add their alarm events here
	 */
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		//DO NOTHING
	}
	
	/**
	 * The overloads below either add unconditionally or add only when a MIB condition holds. They
	 * return true when an alarm was added, and all stamp the event with this agent's dbId.
	 */
	protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, 
			String location, Language.LangObject message) {
		vtAlarmEvents.add(new NMSAlarmEventImpl(this.dbId, severity, location, message, null));
	}
	protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, Language.LangObject severity, 
			String location, Language.LangObject formattedMessage, Object formatPatten) {
		vtAlarmEvents.add(new NMSAlarmEventImpl(this.dbId, severity, location, formattedMessage, formatPatten));
	}
	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String oid, String condition,  
			Language.LangObject severity, String location, Language.LangObject message) {
		if (this.isMibPropInCondition(oid, condition)) {
			addAlarmEvent(vtAlarmEvents, severity, location, message);
			return true;
		}
		
		return false;
	}
	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] conditions,  
			Language.LangObject severity, String location, Language.LangObject message) {
		if (this.isMibPropInCondition(conditions)) {
			addAlarmEvent(vtAlarmEvents, severity, location, message);
			return true;
		}

		return false;
	}
	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String oid, String condition,  
			Language.LangObject severity, String location, Language.LangObject formattedMessage, Object formatPattern) {
		if (this.isMibPropInCondition(oid, condition)) {
			addAlarmEvent(vtAlarmEvents, severity, location, formattedMessage, formatPattern);
			return true;
		}
		
		return false;
	}
	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] conditions,  
			Language.LangObject severity, String location, Language.LangObject formattedMessage, Object formatPattern) {
		if (this.isMibPropInCondition(conditions)) {
			addAlarmEvent(vtAlarmEvents, severity, location, formattedMessage, formatPattern);
			return true;
		}

		return false;
	}
	protected void addAlarmEventMutiInterface(Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] formattedConditions, 
			Language.LangObject severity, String location, Language.LangObject message, 
			int beginInfIndex, int infNum) {
		
		// formattedConditions needs at least one row, because the array width comes from row 0.
		// For indices 1 and 2 with row {"link.%d","down"}, each index whose link.N reads "down"
		// adds an alarm with that index as its format argument.
		for (int i = beginInfIndex; i < beginInfIndex + infNum; i++) {
			String[][] conditions = new String[formattedConditions.length][formattedConditions[0].length];
			
			for (int j = 0; j < formattedConditions.length; j++) {
				conditions[j][0] = String.format(formattedConditions[j][0], i);
				conditions[j][1] = formattedConditions[j][1];
			}
			
			if (this.isMibPropInCondition(conditions)) {
				addAlarmEvent(vtAlarmEvents, severity, location, message, i);
			}
		}
	}
	
	
	/**
	 * Performance management timestamp.
	 */
	public long getPMTimestamp() {
		// The performance-management timestamp is only stored and returned here; nothing in this
		// class reads it otherwise.
		return this.pmTimestamp;
	}
	public void setPMTimestamp(long timestamp) {
		this.pmTimestamp = timestamp;
	}
}
