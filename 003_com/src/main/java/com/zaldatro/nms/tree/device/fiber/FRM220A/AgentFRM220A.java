/*
 * Keeps the FRM220A agent's rack children in the device tree, builds the agent's tool panel, and
 * routes card queries to the server-side agent. Rack presence is tested in two places,
 * checkEquipChildren and getNodeToolPanel, and both use the same rule: the rack's snmpHWVer MIB
 * value must be non-empty. Because both read the same values, the tree children and the per-rack
 * tabs agree. Location strings are turned into a structure id and looked up with getEquipment.
 * Card type, OID parts, activity and link count come from serverAgent, which is cast to
 * EmsAgentFRM220A. createCardSlot then uses these answers to choose the card node class.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class AgentFRM220A extends AgentNode
{
	public AgentFRM220A(NMSAgentImpl serverAgent)
	{
		super(serverAgent);
	}
	
	@Override
	protected void createEquipChildren()
	{
		// Ten slots, indexed by rack id 0 to 9. The tab loop in getNodeToolPanel hard-codes the
		// same limit of 10. checkEquipChildren indexes this array, so it must be allocated first.
		equipChildren = new RackFRM220A[10];
	}
	
	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel)
	{
		// Set by any add or remove in the loop, so the tree model is told about the change at most
		// once per call.
		boolean isStructureChanged = false;
		for(int rackId = 0; rackId < equipChildren.length; ++rackId)
		{
			String snmpHWVer = getMibPropertyValue("snmpHWVer." + rackId);
			// A rack counts as present only when its hardware version (MIB index ".rackId") is
			// non-null and non-empty.
			if(snmpHWVer != null && !snmpHWVer.equals(""))
			{
				if(equipChildren[rackId] == null)
				{
					// A node is created only the first time a rack appears. A rack that is still
					// present keeps its existing node.
					equipChildren[rackId] = new RackFRM220A(this, rackId);
					isStructureChanged = true;
				}
			} else {
				if(equipChildren[rackId] != null)
				{
					// When the version is null or empty, an existing rack node is taken out of
					// this node's children.
					remove(equipChildren[rackId]);
					isStructureChanged = true;
				}
			}
		}
		
		if(isStructureChanged)
			treeModel.nodeStructureChanged(this);
	}
	
	@Override
	public DeviceNode getEquipByLocation(String location)
	{
		// The value -1 means "not given in the location". Any id left at -1 is left out of the
		// structure id.
		int rackId = -1, siteId = -1, slotId = -1, remoteLinkId = -1;
		// The location is made of space-separated tokens of the form "name:id". A token without a
		// colon gets a null id. For Rack or Slot, Integer.parseInt then throws
		// NumberFormatException.
		for(String equipment : location.split(" "))
		{
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			String equipId = (equipParts.length >= 2) ? equipParts[1] : null;
			// Rack and Slot match ignoring case, but Remote is matched with a case-sensitive
			// prefix, so a letter may follow it. For example, Remote followed by "C" gives
			// remoteLinkId 2.
			if(equipName.equalsIgnoreCase(Language.Rack))
				rackId = Integer.parseInt(equipId);
			else if(equipName.equalsIgnoreCase(Language.Slot))
				slotId = Integer.parseInt(equipId) - 1;
			else if(equipName.equalsIgnoreCase(Language.Local))
				siteId = 0;
			else if(equipName.startsWith(Language.Remote))
			{
				siteId = 1;
				if(!equipName.equalsIgnoreCase(Language.Remote))
					remoteLinkId = equipName.charAt(equipName.length() - 1) - 'A';
			}
		}
		
		// The key is built as dbId[:rack][:site][:slot][:link]. For example, Rack 2, Slot 3 and
		// the bare Remote token give "<dbId>:2:1:2". The slot is 1-based in the text and 0-based
		// in the key.
		String equipStructureId = "" + serverAgent.dbId;
		equipStructureId += (rackId != -1) ? (":" + rackId) : "";
		equipStructureId += (siteId != -1) ? (":" + siteId) : "";
		equipStructureId += (slotId != -1) ? (":" + slotId) : "";
		equipStructureId += (remoteLinkId != -1) ? (":" + remoteLinkId) : "";
		return getEquipment(equipStructureId);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public JPanel getNodeToolPanel()
	{
		// A disconnected agent gets no tool panel at all.
		if(getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
			return null;
		
		// 标题栏面板
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] title1 = new String[][]{
				{Language.Name3 + "", getMibPropertyValue("Name")},
				{Language.IP + "", serverAgent.ipAddress}
		};
		vtTitleNames.add(title1);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		
		// 获取设备各参数面板
		Vector<MibConfigPanel> vtPropertyPanels = new Vector<MibConfigPanel>();
		// The alarm tab is always added first, at index 0. The rack tabs come after it.
		vtPropertyPanels.add(getPropPanelAlarm(Language.Alarm1));			// 告警参数配置
		// 机架参数配置
		for(int rackId = 0; rackId < 10; ++rackId)
		{
			// Uses the same presence test as checkEquipChildren, so a tab exists only for a rack
			// that reports a hardware version.
			String snmpHWVer = getMibPropertyValue("snmpHWVer." + rackId);
			if(snmpHWVer == null || snmpHWVer.equals(""))
				continue;
			// The rack id becomes the OID suffix. For rack 3 the suffix is ".3" and the tab name
			// is Language.Rack followed by " 3".
			vtPropertyPanels.add(getPropPanelRack(Language.Rack + " " + rackId, "." + rackId));
		}
		
		// 标签式的参数面板
		JTabbedPane tabPane = new JTabbedPane();
		for(JPanel panProps : vtPropertyPanels)
			tabPane.add(panProps.getName(), new JScrollPane(panProps));
		tabPane.addChangeListener(new TabPaneChangeListener());
		
		// 功能面板
		MibFunctionPanel panFunction = new MibFunctionPanel(new Vector<JPanel>());
		panFunction.setTabPane(tabPane);
		
		// tabIndex is restored only when it is in range. The tab count changes as racks come and
		// go, and each tab is one scroll pane, so the component count equals the tab count.
		if(tabIndex < tabPane.getComponentCount())
		{
			tabPane.setSelectedIndex(tabIndex);
		}
		
		// 设备总体面板
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(UIFormatter.getTitleBorder(serverAgent.name, TitledBorder.LEFT));
		// Every row spans the full width. Only the tab pane gets vertical weight (weighty 1.0), so
		// it takes all the extra height.
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		cs.weightx = 1.0;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panFunction, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);
		cs.weighty = 1.0;
		panTool.add(tabPane, cs);
		
		return panTool;
	}
	
	
	/**
	 * Builds the alarm tab. The top row shows the two alarm statuses. Below it, settings for
	 * alarms 1 and 2 sit side by side. Each settings panel has a mode field and check-box groups
	 * for chassis, local and remote events, read at MIB index ".1" or ".2".
	 */
	private MibConfigPanel getPropPanelAlarm(String panName)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty(
				"alarm1Status", "", "").getMibForm());
		panStatus.add(agentNode.getMibProperty(
				"alarm2Status", "", "").getMibForm());
		JPanel panDefine1 = panel.new ConfigPanel(Language.AlarmSetting + " 1", new GridBagLayout());
		JPanel panDefine2 = panel.new ConfigPanel(Language.AlarmSetting + " 2", new GridBagLayout());
		for(int i = 1; i <= 2; ++i)
		{
			String oidIndex = "." + i;
			JPanel panSetting = panel.new ConfigPanel(new GridLayout(0, 1));
			// The property name is a pattern that takes the alarm number i as its argument.
			panSetting.add(agentNode.getMibProperty(				// 告警灯说明
					"alarm%sMode",
					null, null, new Object[]{i}, null).getMibForm(false, false));
			
			JPanel panChassis = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));		// 机箱级
			panChassis.setBorder(BorderFactory.createEtchedBorder());
			panChassis.setBackground(MibPropertyForm.CheckBoxBGColor);
			panChassis.add(agentNode.getMibProperty("userDefinePower1", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			panChassis.add(agentNode.getMibProperty("userDefinePower2", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			panChassis.add(agentNode.getMibProperty("userDefineFan1", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			panChassis.add(agentNode.getMibProperty("userDefineFan2", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			
			JPanel panLocal = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));		// 本地级
			panLocal.setBorder(BorderFactory.createEtchedBorder());
			panLocal.setBackground(MibPropertyForm.CheckBoxBGColor);
			panLocal.add(agentNode.getMibProperty("userDefineUtpLocal", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			panLocal.add(agentNode.getMibProperty("userDefineFxLocal", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			panLocal.add(agentNode.getMibProperty("userDefineFefLocal", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			panLocal.add(agentNode.getMibProperty("userDefineRemotePwrLocal", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			
			JPanel panRemote = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));		// 远端级
			panRemote.setBorder(BorderFactory.createEtchedBorder());
			panRemote.setBackground(MibPropertyForm.CheckBoxBGColor);
			panRemote.add(agentNode.getMibProperty("userDefineUtpRemote", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			panRemote.add(agentNode.getMibProperty("userDefineFxRemote", "", oidIndex).getMibCheckBox(SwingConstants.RIGHT));
			
			// The loop body runs once per alarm and fills panDefine1 on the first pass and
			// panDefine2 on the second.
			JPanel panDefine = (i == 1) ? panDefine1: panDefine2;
			GridBagConstraints consts = new GridBagConstraints();
			consts.anchor = GridBagConstraints.NORTHWEST;
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panSetting, consts);
			panDefine.add(Box.createVerticalStrut(10), consts);
			consts.fill = GridBagConstraints.BOTH;
			consts.weightx = 1.0;
			consts.weighty = 1.0;
			// In each settings panel, each group row gets 20 extra pixels of height. The label
			// takes one cell and the check-box group fills the rest of the row.
			consts.ipady = 20;
			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Chassis, SwingConstants.LEFT), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panChassis, consts);
			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Local, SwingConstants.LEFT), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panLocal, consts);
			consts.gridwidth = 1;
			panDefine.add(UIFormatter.getLabel(Language.Remote, SwingConstants.LEFT), consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panDefine.add(panRemote, consts);
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// With gridwidth 1 on panDefine1 and REMAINDER on panDefine2, the two settings panels
		// share one row under the status row.
		consts.gridwidth = 1;
		panConfig.add(panDefine1, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panDefine2, consts);
		// The glue row takes all the spare height, so the content stays pinned to the top of the
		// scroll pane.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * Builds one rack tab. Every MIB property here takes oidSuffix (".rackId") as its index. The
	 * information block holds the version fields, software date and MAC address. The status row
	 * holds power, fan and temperature tables.
	 */
	private MibConfigPanel getPropPanelRack(String panName, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panInfo = panel.new ConfigPanel(Language.Information, new GridBagLayout());
		GridBagConstraints csInfo = new GridBagConstraints();
		csInfo.anchor = GridBagConstraints.WEST;
		csInfo.fill = GridBagConstraints.BOTH;
		csInfo.insets = new Insets(5, 0, 5, 0);
		// The first row holds four version fields, ended by REMAINDER on the fourth. The second
		// row holds the software date, which spans two cells, and then the MAC address.
		csInfo.gridwidth = 1;
		panInfo.add(agentNode.getMibProperty("snmpHWVer", "", oidSuffix).getMibForm(), csInfo);
		panInfo.add(agentNode.getMibProperty("snmpFWVer", "", oidSuffix).getMibForm(), csInfo);
		panInfo.add(agentNode.getMibProperty("snmpEPLDVer", "", oidSuffix).getMibForm(), csInfo);
		csInfo.gridwidth = GridBagConstraints.REMAINDER;
		panInfo.add(agentNode.getMibProperty("snmpFPGAVer", "", oidSuffix).getMibForm(), csInfo);
		csInfo.gridwidth = 2;
		panInfo.add(agentNode.getMibProperty("softWareDate", "", oidSuffix).getMibForm(), csInfo);
		csInfo.gridwidth = GridBagConstraints.REMAINDER;
		panInfo.add(agentNode.getMibProperty("macAddress", "", oidSuffix).getMibForm(), csInfo);
		
		Vector<String> rowNamePower = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPower = new Vector<Vector<MibPropertyForm>>();
		// Two power rows, each with a type column and a status column. The row names and the row
		// data are added in step, so they stay aligned.
		for(int i = 1; i <= 2; ++i)
		{
			rowNamePower.add(Language.Power + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(
					"power%sType", null, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"power%sStatus", null, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataPower.add(vtRowData);
		}
		JPanel panPower = panel.getMibTablePanel(rowNamePower, vtDataPower);
		
		Vector<String> rowNameFan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFan = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1; i <= 2; ++i)
		{
			rowNameFan.add(Language.Fan + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(
					"fan%sRPM", null, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"fan%sStatus", null, oidSuffix, new Object[]{i}, null).getMibColumn());
			vtDataFan.add(vtRowData);
		}
		JPanel panFan = panel.getMibTablePanel(rowNameFan, vtDataFan);
		
		Vector<String> rowNameOther = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataOther = new Vector<Vector<MibPropertyForm>>();
		// The braces are plain blocks that scope vtRowData. Each row name is added just before its
		// data, which keeps the names and rows in the same order.
		rowNameOther.add(Language.CPU); {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("cpuTemperature", null, oidSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("cpuTempStatus", null, oidSuffix).getMibColumn());
			vtDataOther.add(vtRowData);
		} rowNameOther.add(Language.Board); {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("boardTemperature", null, oidSuffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("boardTempStatus", null, oidSuffix).getMibColumn());
			vtDataOther.add(vtRowData);
		}
		JPanel panOther = panel.getMibTablePanel(rowNameOther, vtDataOther);
		
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		// The constraints keep the default gridwidth of 1, so the three tables and the struts
		// between them sit on one horizontal row.
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.fill = GridBagConstraints.BOTH;
		panStatus.add(panPower, gcStatus);
		panStatus.add(Box.createHorizontalStrut(10), gcStatus);
		panStatus.add(panFan, gcStatus);
		panStatus.add(Box.createHorizontalStrut(10), gcStatus);
		panStatus.add(panOther, gcStatus);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panInfo, consts);
		panConfig.add(panStatus, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * This and the getters that follow forward to serverAgent. They throw ClassCastException if it
	 * is not an EmsAgentFRM220A. Most of them also pass this node as context.
	 */
	public EmsAgentFRM220A.CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return ((EmsAgentFRM220A)serverAgent).getCardType(rackId, siteId, slotId, remoteLinkId, this);
	}
	
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return ((EmsAgentFRM220A)serverAgent).getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, this);
	}

	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return ((EmsAgentFRM220A)serverAgent).getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
	}

	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return ((EmsAgentFRM220A)serverAgent).getCardActive(rackId, siteId, slotId, remoteLinkId,this);
	}

	public int getCardLocalLinkNum(int rackId, int slotId)
	{
		return ((EmsAgentFRM220A)serverAgent).getCardLocalLinkNum(rackId, slotId,this);
	}
	
	public String getCardName(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		// The card's name is read at the OID suffix that the server agent builds from the four
		// location ids.
		String cardName = agentNode.getMibPropertyValue("cardName" + getCardOidSuffix(rackId, siteId, slotId, remoteLinkId));
		if(cardName == null || cardName.equals(""))
			return Language.Empty;
		
		// A null or empty value, or "Empty" in any case after trimming, maps to Language.Empty.
		// Otherwise every "FRM220A-" is removed, so "FRM220A-EOE1" becomes "EOE1".
		cardName = cardName.trim();
		if(cardName.equalsIgnoreCase("Empty"))
			return Language.Empty;
		return cardName.replace("FRM220A-", "");
	}
	
	public String getCardAliasName(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		// Local cards use aliasLocal. Any other site uses aliasRemote, with a letter added for
		// remote link 1 and up. For example, link 2 on rack 1, slot 4 gives "aliasRemoteC.1.4".
		// Links 0 and -1 get no letter. An empty value is returned as null.
		String propName = (siteId == 0) ? "aliasLocal" : "aliasRemote";
		if(siteId == 1 && remoteLinkId > 0)
			propName += (char)('A' + remoteLinkId);
		propName += "." + rackId + "." + slotId;
		
		String aliasName = agentNode.getMibPropertyValue(propName);
		if(aliasName.equals(""))
			aliasName = null;
		return aliasName;
	}
	
	public SlotFRM220A createCardSlot(DeviceNode deviceNode, int slotId)
	{
		// A remoteLinkId of -1 means no particular remote link.
		return createCardSlot(deviceNode, slotId, -1);
	}
	
	public SlotFRM220A createCardSlot(DeviceNode deviceNode, int slotId, int remoteLinkId)
	{
		// 注意在agentNode中获取的是agent、rack等的子节点，是自然值，从0开始计数
		int rackId = deviceNode.getRackId(), siteId = deviceNode.getSiteId();
		// The inherited agentNode field is cast so that the FRM220A-specific queries can be made.
		// slotId is passed to the agent unchanged, while every card node receives slotId - 1.
		AgentFRM220A agentNode = (AgentFRM220A)this.agentNode;
		EmsAgentFRM220A.CardType cardType = agentNode.getCardType(rackId, siteId, slotId, remoteLinkId);
		int linkNum = agentNode.getCardLocalLinkNum(rackId, slotId);
		// When the local card has more than one link and a remote-site slot is asked for without
		// naming a link, the generic card node is used whatever the card type.
		if(linkNum > 1 && siteId == 1 && remoteLinkId == -1)
			return new CardFRM220A_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
		
		// Several card types share one node class: the 5, 8 and 16 E1 variants, and the three 10G
		// variants. Any type not listed falls to the generic card node.
		switch(cardType)
		{
		case CARD_EOE1:
			return new CardFRM220A_Eoe1(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_5E1ET100T:
		case CARD_5E1ET100S:
		case CARD_8E1ET100T:
		case CARD_8E1ET100S:
		case CARD_16E1ET100T:
		case CARD_16E1ET100S:
			return new CardFRM220A_5_8_16E1ET100(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_FSW103:
			return new CardFRM220A_FSW103(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_1000EASX:
			return new CardFRM220A_1000EASX(deviceNode, slotId - 1, remoteLinkId, cardType);
		case CARD_10G_SX:
		case CARD_10G_XX:
		case CARD_10G_SXX:
			return new CardFRM220A_10G(deviceNode, slotId - 1, remoteLinkId, cardType);
		default:
			return new CardFRM220A_Other(deviceNode, slotId - 1, remoteLinkId, cardType);
		}
	}
}
