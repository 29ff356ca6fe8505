/*
 * Models an FMUX01APlus agent with a local and a remote site. It probes MIB values to record which
 * module sits in each site slot, creates the two site child nodes, and turns text locations back
 * into equipment keys. checkEquipChildren fills hmPortTypes and the site children, so it has to
 * run before getNodeToolPanel reads those children. checkAlarmTypeMsg is called by child nodes
 * such as LanFMUX01APlus to turn an interface's alarm bit mask into warning events.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentFMUX01APlus extends AgentNode {
	/** 固定通道编号 */
	static final int INDEX_AG = 0;

	/**
	 * These continue the fixed channel numbering: 0 aggregate, 1 trunk, then 2 to 5 for the four
	 * tributary slots, the same port numbers checkEquipChildren uses in its map keys.
	 */
	static final int INDEX_TRUNK = 1;
    static final int INDEX_TB1 = 2;
    static final int INDEX_TB2 = 3;
    static final int INDEX_TB3 = 4;
    static final int INDEX_TB4 = 5;
	 
	/** 接口编号 */
	public static final int IF_AG = 5;
	/**
	 * Interface numbers here are for the local site, and a remote-site interface adds IF_REMOTE,
	 * so the trunk interface for LAN index 0 is 6 locally and 30 remotely.
	 */
	static final int IF_TRUNK = 6;
	static final int IF_OE1 = 11;
	public static final int IF_TB1 = 13;
	public static final int IF_REMOTE = 24;
	
	/** 存放部件面板各槽位插板类型的哈希表 */
	private HashMap<String, String> hmPortTypes = new HashMap<String, String>();

	public AgentFMUX01APlus(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	/**
	 * Returns the map itself rather than a copy. A site name maps to "ok" or "loss", and the site
	 * name followed by a port number (plus an OE index for the optical modules) maps to a card
	 * label or Language.Empty.
	 */
	HashMap<String, String> getPortTypes() {
		return this.hmPortTypes;
	}

	protected void createEquipChildren() {
		// One slot per site, with index 0 for local and 1 for remote; the entries stay null until
		// checkEquipChildren creates them.
		equipChildren = new SiteFMUX01APlus[2];
	}

	protected void checkEquipChildren(EmsTreeModel treeModel) {
		// 检查并设置各部件接口类型,同时设置部件子节点
		for (int siteID = 0; siteID < 2; siteID++) {
			String siteName = (siteID == 0 ? "local" : "remote");
			int mibSiteID = siteID + 1;

			// An empty power LED value means the whole site is unreachable, which forces every
			// slot of that site to Language.Empty below.
			String ledPower = agentNode
					.getMibPropertyValue("entSystemStatusLedPower." + mibSiteID);
			boolean isSiteLoss = ledPower.equals("");
			String siteStatus = isSiteLoss ? "loss" : "ok";
			hmPortTypes.put(siteName, siteStatus);
			String portName = siteName + 0;
			String cardName = isSiteLoss ? Language.Empty
					: ("Optical");
			hmPortTypes.put(portName, cardName);

			int mibSlotID;

			for (int oeId = 0; oeId <= 1; oeId++) {
				mibSlotID = oeId + 1;
				// String concatenation gives keys such as "local0" for the optical port and
				// "local00" and "local01" for its two OE modules.
				portName = siteName + 0 + oeId;
				String ledWork = agentNode.getMibPropertyValue(
						"entOeModuleLedWork." + mibSiteID + "." + mibSlotID);
				cardName = (isSiteLoss || ledWork.equalsIgnoreCase("")) ? Language.Empty
						: ("OE");
				hmPortTypes.put(portName, cardName);

			}
			portName = siteName + 1;
			cardName = isSiteLoss ? Language.Empty
					: ("Ethernet");
			hmPortTypes.put(portName, cardName);
			
			
			mibSlotID =1;
			// Ports 2 to 5 map to MIB slots 1 to 4, so "remote3" is read from
			// entTributaryCardType.2.2, and the card type string itself becomes the label.
			for (int porID = 2; porID <= 5; porID++, mibSlotID++) {
				portName = siteName + porID;
				String cardType =agentNode.getMibPropertyValue("entTributaryCardType." + mibSiteID + "." + mibSlotID);
				cardName = (isSiteLoss || cardType.equals("")) ? Language.Empty
						: (cardType);
				hmPortTypes.put(portName, cardName);			
			}
		}

		// 检查部件子节点是否变化,如变化则有改变节点结构
		boolean isStructureChanged = false;
		// Only missing children are created, so repeated polls keep the existing site nodes and
		// fire nodeStructureChanged at most once, and only when a child was added.
		for (int i = 0; i < equipChildren.length; i++) {
			if (equipChildren[i] == null) {
				equipChildren[i] = new SiteFMUX01APlus(this, i);
				isStructureChanged = true;
			}
		}
		if (isStructureChanged) {
			treeModel.nodeStructureChanged(this);// 通知模型节点结构相变化
		}
	}

	/**
	 * Each space-separated token is a label with an optional :id, and the parts are appended in a
	 * fixed order of site, port, OE, LAN and channel, whatever order the tokens come in. For
	 * example, Local followed by LanPort:2 gives siteId 0, portId 1, lanId 1 and the key
	 * dbId:0:1:1, while Port:1 maps to port 2, the first tributary.
	 */
	public DeviceNode getEquipByLocation(String location) {
		int siteId = -1, portId = -1, chanId = -1, oeId = -1, lanId = -1; // 便于计算的部件编号
		String[] arrEquips = location.split(" ");
		for (String equipment : arrEquips) {
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			String equipId = equipParts.length >= 2 ? equipParts[1] : null;
			if (equipName.equalsIgnoreCase(Language.Local))
				siteId = 0;
			else if (equipName.equalsIgnoreCase(Language.Remote))
				siteId = 1;
			else if(equipName.equalsIgnoreCase(Language.Aggregate)||equipName.equalsIgnoreCase(Language.Optical))
			{
				portId=0;
				if(equipId!=null)
					oeId=Integer.parseInt(equipId)-1;
			}				
			else if(equipName.equalsIgnoreCase(Language.Trunk)||equipName.equalsIgnoreCase(Language.LanPort))
			{
				portId=1;
				if(equipId!=null)
				   lanId=Integer.parseInt(equipId)-1;
			}
			else if (equipName.equalsIgnoreCase(Language.Port))
				portId = Integer.parseInt(equipId) + 1;
			else if (equipName.equalsIgnoreCase(Language.Channel))
				chanId = Integer.parseInt(equipId) - 1;
		}
		// Parts left at -1 are left out, so a location that names only a site gives the key
		// dbId:siteId.
		String equipStructureId = serverAgent.dbId + "";
		equipStructureId += siteId != -1 ? (":" + siteId) : "";
		equipStructureId += portId != -1 ? (":" + portId) : "";
		equipStructureId += oeId != -1 ? (":" + oeId) : "";
		equipStructureId += lanId != -1 ? (":" + lanId) : "";
		equipStructureId += chanId != -1 ? (":" + chanId) : "";
		return getEquipment(equipStructureId);
	}

	/**
	 * Returns null unless the Connect property is non-empty and not "disconnected" in any case.
	 * Otherwise it stacks one titled panel per site, each with name, IP, versions and an LED view
	 * of that site's child, and a missing version property shows as "---".
	 */
	public JPanel getNodeToolPanel(boolean isInWindow) {
		int siteID;
		AgentNode agentNode = this.agentNode;
		String connectStatus = getMibPropertyValue("Connect");
		if(!"".equals(connectStatus)&&!(connectStatus.equalsIgnoreCase("disconnected"))) {
			JPanel panN = new JPanel(new GridLayout(0, 1, 0, 10)); // 两个站点布局
			// 以下分别产生本端和远端特定模块的面板
			for (siteID = 0; siteID < 2; siteID++) {
				int mibSiteID = siteID + 1;
				Vector<String[][]> vtTitleNames = new Vector<String[][]>();
				String[][] title1 = {
						{ Language.Name3, agentNode.getMibPropertyValue("Name") },
						{ Language.IP, agentNode.serverAgent.ipAddress } };
				vtTitleNames.add(title1);
				MibProperty PropSWVer = agentNode
						.getMibProperty("entSysInfoSoftwareVersion." + mibSiteID);
				MibProperty PropHWVer = agentNode
						.getMibProperty("entSystemStatusHwVersion." + mibSiteID);
				String[][] title2 = {
						{ Language.SWVersion,
								PropSWVer == null ? "---" : PropSWVer.newValue },
						{ Language.HWVersion,
								PropHWVer == null ? "---" : PropHWVer.newValue },
						{ Language.Site,
								siteID == 0 ? Language.Local : Language.Remote } };
				vtTitleNames.add(title2);
				JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
				String borderName = null;
				if (siteID == 0) {
					borderName = Language.Local;
				} else {
					borderName = Language.Remote;
				}
				JPanel panSite = new JPanel(new BorderLayout());
				panSite.setBorder(BorderFactory.createTitledBorder(borderName));
				panSite.add(panTitle, BorderLayout.NORTH);

				panSite.add(new LedPanelFMUX01APlus(getEquipChildren()[siteID]),
						BorderLayout.CENTER);
				panN.add(panSite);

			}
			JPanel panSiteAll = new JPanel(new BorderLayout());
			panSiteAll.add(panN, BorderLayout.NORTH);

			JPanel panTool = new JPanel(new BorderLayout());
			panTool.add(new JScrollPane(panSiteAll));
			return panTool;
		}
		else 

		return null;
	}

	/**
	 * Parses the interface's alarm status as a bit mask and adds one warning for each set bit from
	 * 0x0002 to 0x0040, in order AlarmMsg21 to AlarmMsg26; bit 0x0001 and higher bits add nothing.
	 * For example, 10 (0x0A) sets 0x0002 and 0x0008 and adds messages 21 and 23. The events are
	 * appended to the caller's vector, which is then returned.
	 */
	protected Vector<NMSAlarmEventImpl> checkAlarmTypeMsg(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, AlarmNode deviceNode,
			int interfaceID, String location) {
		String alarmStatus = agentNode.getMibPropertyValue(
				"entAlarmMonitoringStatus." + interfaceID);
		// An empty value adds nothing, and a non-numeric value fails to parse before any event is
		// added and is only logged.
		if(!alarmStatus.equals(""))
		{
		try {
			int alarmNum = Integer.parseInt(alarmStatus);
			if ((alarmNum & 0x0002) == 2) {
				String msg = Language.AlarmMsg21_FMUX01APlus + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
						this));
			}
			if ((alarmNum & 0x0004) == 4) {
				String msg = Language.AlarmMsg22_FMUX01APlus + "."; 
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
						this));
			}
			if ((alarmNum & 0x0008) == 8) {
				String msg = Language.AlarmMsg23_FMUX01APlus + "."; 
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
						this));
			}
			if ((alarmNum & 0x0010) == 16) {
				String msg = Language.AlarmMsg24_FMUX01APlus + "."; 
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
						this));
			}
			if ((alarmNum & 0x0020) == 32) {
				String msg = Language.AlarmMsg25_FMUX01APlus + ".";  
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
						this));
			}
			if ((alarmNum & 0x0040) == 64) {
				String msg = Language.AlarmMsg26_FMUX01APlus + "."; 
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,
						this));
			}


		} catch (Exception e) {
			Debugger.print(e);
		}
		}
		return vtAlarmEvents;
	}
}
