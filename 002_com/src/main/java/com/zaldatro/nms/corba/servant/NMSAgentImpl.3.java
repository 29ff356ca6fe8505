package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;

public class NMSAgentImpl extends NMSAgent {

	private static final SnmpTarget SNMP_TARGET;
	public short snmp;
	public int snmpPort;
	public int trapPort;
	public String readCommunity;
	public String writeCommunity;
	public String trapCommunity;
	public short repetition;
	private boolean isPmEnabled;
	private int time;

	/**
	 * Builds an agent from a stored record, deriving the MIB name from the device type; a null
	 * result becomes an empty name, so initMibTemplate then looks under "mibs/" itself.
	 */
	public NMSAgentImpl(DbData.DbDataAgent dataAgent) {
		this();
		String mib = getMibName(dataAgent.deviceType);
		dbId = dataAgent.dbId;
		name = dataAgent.agentName;
		ipAddress = dataAgent.ipAddress;
		deviceType = dataAgent.deviceType;
		mibName = mib == null ? "" : mib;
		snmp = dataAgent.snmp;
		snmpPort = dataAgent.snmpPort;
		trapPort = dataAgent.trapPort;
		readCommunity = dataAgent.readCommunity;
		writeCommunity = dataAgent.writeCommunity;
		trapCommunity = dataAgent.trapCommunity;
		repetition = dataAgent.repetition;
		isPmEnabled = dataAgent.isPmEnabled;
		time = dataAgent.syncTime;
		init();
	}

	/**
	 * MIB外掛
	 */
	public NMSAgentImpl(DbData.DbDataAgent dataAgent, String mibFile) {
		// Plug-in MIB variant: the MIB name is the given file name with ".MIB" appended, e.g.
		// "ABC" gives "ABC.MIB"; a null mibFile yields "null.MIB".
		this();
		dbId = dataAgent.dbId;
		name = dataAgent.agentName;
		ipAddress = dataAgent.ipAddress;
		deviceType = dataAgent.deviceType;
		mibName = new StringBuilder(String.valueOf(mibFile)).append(".MIB").toString();
		snmp = dataAgent.snmp;
		snmpPort = dataAgent.snmpPort;
		trapPort = dataAgent.trapPort;
		readCommunity = dataAgent.readCommunity;
		writeCommunity = dataAgent.writeCommunity;
		trapCommunity = dataAgent.trapCommunity;
		repetition = dataAgent.repetition;
		isPmEnabled = dataAgent.isPmEnabled;
		time = dataAgent.syncTime;
		init();
	}

	/**
	 * Copies only identity, rack and firmware fields; SNMP settings, communities and PM flag keep
	 * their defaults and init() is not run.
	 */
	public NMSAgentImpl(NMSAgentImpl agent) {
		dbId = agent.dbId;
		name = agent.name;
		ipAddress = agent.ipAddress;
		deviceType = agent.deviceType;
		rackSlots = agent.rackSlots;
		mibName = agent.mibName;
		firmware = agent.firmware;
	}

	@Override
	public String toString() {
		return new StringBuilder("[").append(name).append("(").append(dbId).append(")]: deviceType:").append(deviceType).append(", ").append(isConnected() ? "Connected" : "Disconnected")
				.toString();
	}

	/**
	 * Order matters: the MIB module is set up before alarms and inventory, and alarm events are
	 * checked last.
	 */
	private void init() {
		initMibModule();
		initAlarm();
		initInventory();
		checkAlarmEvent();
	}

	/**
	 * Collects every leaf node of the agent's MIB files, plus standard MIBs some device types
	 * need, as properties, followed by read-only alias entries per side.
	 */
	private NMSMibPropImpl[] initMibTemplate() {
		File file = new File(new StringBuilder("mibs/").append(mibName).toString());
		ArrayList<String> lsFiles = new ArrayList<String>();
		// A directory loads every file in it; otherwise the single file name is used.
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				lsFiles.add(f.getName());
			}
		} else {
			lsFiles.add(file.getName());
		}
		// extra standard MIBs needed by some device types
		switch (deviceType) {
		case 0:
			lsFiles.add("IF-MIB");
			break;
		case 31:
			lsFiles.add("DS1-MIB");
			break;
		case 48:
		case 49:
		case 73:
		case 76:
		case 77:
		case 78:
		case 82:
		case 84:
		case 85:
		case 86:
		case 87:
		case 93:
		case 94:
		case 95:
		case 96:
		case 97:
		case 98:
		case 99:
			lsFiles.add("RFC1213-MIB");
			lsFiles.add("SNMPv2-MIB");
			break;
		case 72:
		case 75:
			lsFiles.add("RFC1213-MIB");
			lsFiles.add("SNMPv2-MIB");
			lsFiles.add("LLDP-MIB");
			break;
		default:
			break;
		}
		MibOperations op = SNMP_TARGET.getMibOperations();
		ArrayList<NMSMibPropImpl> lsProps = new ArrayList<NMSMibPropImpl>();
		// Any failure loading one module shows an error naming that file and exits the server
		// frame.
		for (String name : lsFiles) {
			try {
				MibModule module = op.getMibModule(op.getModuleNameDefinition(getMibFile(name).getPath()));
				Enumeration<?> enu = module.getDefinedNodes();
				while (enu.hasMoreElements()) {
					MibNode node = (MibNode) enu.nextElement();
					// Only leaf nodes carry values, so branch nodes are not offered as properties.
					if (!node.isLeaf()) {
						continue;
					}
					ArrayList<NMSSystemEventImpl> lsOptions = new ArrayList<NMSSystemEventImpl>();
					LeafSyntax syntax = node.getSyntax();
					int[] integers = syntax.getEnumint();
					// Enumerated syntaxes become value options pairing each integer with its
					// label; other syntaxes get an empty option array.
					if (integers != null) {
						for (int i = 0; i < integers.length; i++) {
							lsOptions.add(new NMSSystemEventImpl(integers[i], "", syntax.getLabel(integers[i])));
						}
					}
					NMSMibPropImpl prop = new NMSMibPropImpl();
					prop.oid = node.getNumberedOIDString();
					prop.oidName = node.getLabel();
					// Only this exact access code counts as read-only; every other access value is
					// treated as writable.
					prop.isReadOnly = node.getAccess() == 0xAAAA;
					// Tab characters are stripped from descriptions.
					prop.description = node.getDescription().replaceAll("\\t", "");
					prop.valueOptions = lsOptions.toArray(new NMSSystemEventImpl[0]);
					lsProps.add(prop);
				}
			} catch (Exception e) {
				e.printStackTrace();
				UIMessage.showErrorMsg(ServerFrame.getFrame().getRootPane(), Language.getMessage(Language.Msg240, name));
				ServerFrame.getFrame().exit();
			}
		}
		// number of sides whose alias is offered as an extra read-only property
		int siteNum = 0;
		switch (deviceType) {
		case 83:
			siteNum = 5;
			break;
		case 0:
		case 46:
		case 48:
		case 49:
		case 72:
		case 73:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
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
			siteNum = 1;
			break;
		case 40:
		case 42:
		case 44:
		case 47:
			siteNum = 3;
			break;
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 43:
		case 50:
		case 51:
		case 71:
		case 74:
		case 82:
			siteNum = 2;
			break;
		default:
			break;
		}
		// Sides without an alias are skipped, so fewer than siteNum entries may be added.
		for (int side = 0; side < siteNum; side++) {
			String name = getAliasSide(side);
			if (name != null) {
				NMSMibPropImpl prop = new NMSMibPropImpl();
				// The "Addition-" prefix keeps these synthetic entries apart from numeric OIDs.
				prop.oid = new StringBuilder("Addition-").append(name).toString();
				prop.oidName = name;
				prop.isReadOnly = true;
				lsProps.add(prop);
			}
		}
		return lsProps.toArray(new NMSMibPropImpl[0]);
	}
}
