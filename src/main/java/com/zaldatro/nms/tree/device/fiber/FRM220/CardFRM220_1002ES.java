/*
 * Builds the management screens for one card in a slot: the property tabs, the global action
 * buttons and the front-panel LED icons. getPropertiesPanels calls one private builder per tab in
 * a fixed order, and each builder reads MIB properties from agentNode. A full property name is the
 * version prefix, then the property name, then the parameter suffix. Some screen parts and LED
 * colors depend on live values that are read while the panel is built, such as link state,
 * negotiation mode, digital-diagnostic support and loopback test state. A builder that throws is
 * replaced by an empty page, so the other tabs are still built.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Card subclass of SlotFRM220 whose tab builders hard-code fiber ports 1 and 2 and UTP ports 3 and
 * 4, while some tables and the Test LED size themselves from the card type's interface counts.
 */
public class CardFRM220_1002ES extends SlotFRM220{

	public CardFRM220_1002ES(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the tabs in this order: Device, Fiber 1, Fiber 2, UTP 3, UTP 4, optional VLAN,
	 * Counters, optional SFP. Each builder call is wrapped on its own, so an exception in one
	 * builder adds an empty page with the same title in that position. The tab count and order
	 * stay the same, and the remaining tabs are still built.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String version, String parameter){
		int fiberNum = getCardType().getInterfaceNumFiber();
		// Scans fibers 1..fiberNum and stops at the first one whose DD property is "yes". If
		// fiberNum is zero the loop never runs, isFxDD stays false and the SFP tab is left out.
		boolean isFxDD= false;
		for(int i=1; i<=fiberNum;i++){
			isFxDD = agentNode.isMibPropertyInCondition(version + "Fiber"+i+"DD" + parameter, "yes");
			if(isFxDD) break;
		}
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {vtPanels.add(getPropPanelDevice(Language.Device, version, parameter));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));}
		try {vtPanels.add(getPropPanelFiber(Language.Fiber+" 1", version, parameter, 1));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 1"));}
		try {vtPanels.add(getPropPanelFiber(Language.Fiber+" 2", version, parameter, 2));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 2"));}
		try {vtPanels.add(getPropPanelUTP(Language.UTP+" 3", version, parameter, 3));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP+" 3"));}
		try {vtPanels.add(getPropPanelUTP(Language.UTP+" 4", version, parameter, 4));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP+" 4"));}
		// The 802.1Q VLAN tab appears on a standalone card, or on the master of a rack stack. On
		// any other stack member the tab is left out entirely, and no empty page takes its place.
		if(!isRackStack()||isRackStackMaster()){
			try {vtPanels.add(getPropPanelVlan("802.1Q VLAN", version, parameter));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage("802.1Q VLAN"));}
		}
		try {vtPanels.add(getPropPanelCounter(Language.Counters, version, parameter));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));}
		// The SFP tab is added only when at least one fiber reported DD as "yes" in the scan
		// above.
		if(isFxDD){
			try {vtPanels.add(getPropPanelSFP(Language.SFP, version, parameter));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));}
		}
		return vtPanels;
	}
	
	/**
	 * Device tab: a Setting group with DeviceActive and FlowCrl, then a VLAN group. That group
	 * holds the PortVLAN form and a one-row table named Group, with one column per port.
	 */
	private MibConfigPanel getPropPanelDevice(String panelName, String version, String parameter){
		int fiberNum = getCardType().getInterfaceNumFiber();
		int utpNum = getCardType().getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panelName);
		
		JPanel panSetting = panel.getMibParamPanel(
				Language.Setting, 
				new MibPropertyForm[]{
						agentNode.getMibProperty("DeviceActive", version, parameter).getMibForm(),
						agentNode.getMibProperty("FlowCrl", version, parameter).getMibForm()
				}
		);
		
		//VLAN Table
		Vector<String> vtRowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		vtRowName.add(Language.Group);
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		// Port indexes run on from fibers into UTP ports, so each name is built in full here
		// rather than from a pattern. With fiberNum=2 and utpNum=2 the columns are Fiber1VLAN,
		// Fiber2VLAN, Utp3VLAN and Utp4VLAN, which matches the UTP 3 and UTP 4 numbering used by
		// the other tabs.
		for(int i=1; i<=fiberNum + utpNum ;i++){
			String oidName = null;
			if(i<=fiberNum) oidName = version + "Fiber"+i+"VLAN" + parameter;
			else oidName = version + "Utp"+i+"VLAN" + parameter;
			vtRowData.add(agentNode.getMibProperty(oidName, Language.Port2+" "+i).getMibColumn());
		}
		// All port columns go into a single row vector, so the table has exactly one row, matching
		// the single row name Group.
		vtData.add(vtRowData);
		
		// gridwidth REMAINDER ends the row after each added component, so the PortVLAN form, the
		// spacer and the table stack vertically. NORTHWEST keeps them pinned to the top-left.
		JPanel panVlan = panel.new ConfigPanel(Language.VLAN, new GridBagLayout());
		GridBagConstraints gcVlan = new GridBagConstraints();
		gcVlan.anchor = GridBagConstraints.NORTHWEST;
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;
		panVlan.add(agentNode.getMibProperty("PortVLAN", version, parameter).getMibForm(false, false), gcVlan);
		panVlan.add(Box.createVerticalStrut(10), gcVlan);
		panVlan.add(panel.getMibHorizonTable(vtRowName, vtData), gcVlan);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panVlan, consts);
		// The trailing glue gets weighty 1 so it takes the spare vertical height, which keeps the
		// groups above it at the top of the tab.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * Builds one fiber port tab; slot is the fiber port number, and the tab layout is written for
	 * ports 1 and 2. Each property is looked up by a name pattern with the port number passed as
	 * an argument, plus the version and parameter.
	 */
	private MibConfigPanel getPropPanelFiber(String panelName, String version, String parameter, int slot){
		MibConfigPanel panel = new MibConfigPanel(panelName);
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("Fiber%sLink", version, parameter, new Object[]{slot}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDD", version, parameter, new Object[]{slot}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDDStatus", version, parameter, new Object[]{slot}, null).getMibForm());
		
		// GridLayout(0, 1) makes a single column that grows one row per added form.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Fiber%sActive", version, parameter, new Object[]{slot}, null).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("Fiber%sAls", version, parameter, new Object[]{slot}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sSpeed", version, parameter, new Object[]{slot}, null).getMibForm(true,true));
		panSetting.add(agentNode.getMibProperty("Fiber%sLBTest", version, parameter, new Object[]{slot}, null).getMibForm());
		
		JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(agentNode.getMibProperty("Fiber%sIngressRate", version, parameter, new Object[]{slot}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fiber%sEgressRate", version, parameter, new Object[]{slot}, null).getMibForm());
		panRateLimit.add(Box.createVerticalStrut(10));
		// The explanatory label under the rate fields is the same Msg11 text used on the UTP tab.
		panRateLimit.add(UIFormatter.getLabel(Language.Msg11, 3));
		
		JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
		panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepLogi", version, parameter, new Object[]{slot}, null).getMibForm());
		// The link-loss dependency list leaves out the port itself. Slot 1 offers Fiber 2 Rx loss
		// and slot 2 offers Fiber 1 Rx loss, while both offer UTP 3 and UTP 4 link loss. Any other
		// slot value gets only the two UTP entries.
		if(slot==1) panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", version, parameter, new Object[]{slot, 2}, Language.Fiber+" 2 "+Language.RxLoss).getMibCheckBoxColor());
		else if(slot==2) panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", version, parameter, new Object[]{slot, 1}, Language.Fiber+" 1 "+Language.RxLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", version, parameter, new Object[]{slot, 3}, Language.UTP+" 3 "+Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", version, parameter, new Object[]{slot, 4}, Language.UTP+" 4 "+Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg8, 3));
		
		// Grid plan: row 0 is Status spanning the full width. Row 1 has Setting in column 0 and
		// Link Loss Forwarding in column 1, spanning two rows. Row 2 has Rate Limit in column 0,
		// beside the lower half of Link Loss Forwarding. fill is set to HORIZONTAL only after
		// Status is added, so the lower groups stretch to their column width.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx=0;
		consts.gridy=0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx=0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		// gridheight 2 lets the Link Loss Forwarding group cover both the Setting and Rate Limit
		// rows. It is reset to 1 before Rate Limit is placed so that group takes a single row.
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		consts.gridx=0;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * Builds one UTP port tab; slot is the UTP port number, and the layout is written for ports 3
	 * and 4. Link state and negotiation mode are each read once here, so the fields shown reflect
	 * the values at build time.
	 */
	private MibConfigPanel getPropPanelUTP(String panelName, String version, String parameter, int slot){
		MibConfigPanel panel = new MibConfigPanel(panelName);
		boolean utpLink = agentNode.isMibPropertyInCondition(version + "Utp"+slot+"Link" + parameter, "up");
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("Utp%sLink", version, parameter, new Object[]{slot}, null).getMibForm());
		// Speed and duplex status are shown only while Link is "up"; a down link shows just the
		// Link field.
		if(utpLink){
			panStatus.add(agentNode.getMibProperty("Utp%sSpeedStatus", version, parameter, new Object[]{slot}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Utp%sDuplexStatus", version, parameter, new Object[]{slot}, null).getMibForm());
		}
		
		boolean utpNego = agentNode.isMibPropertyInCondition(version + "Utp"+slot+"Nego" + parameter, "manual");
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("Utp%sActive", version, parameter, new Object[]{slot}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sNego", version, parameter, new Object[]{slot}, null).getMibForm());
		// Fixed speed and duplex settings are offered only when Nego is "manual"; any other
		// negotiation value hides both.
		if(utpNego){
			panSetting.add(agentNode.getMibProperty("Utp%sSpeed", version, parameter, new Object[]{slot}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sDuplex", version, parameter, new Object[]{slot}, null).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Utp%sLBTest", version, parameter, new Object[]{slot}, null).getMibForm());
		
		JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(agentNode.getMibProperty("Utp%sIngressRate", version, parameter, new Object[]{slot}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sEgressRate", version, parameter, new Object[]{slot}, null).getMibForm());
		panRateLimit.add(Box.createVerticalStrut(10));
		panRateLimit.add(UIFormatter.getLabel(Language.Msg11, 3));
		
		JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
		panLLF.add(agentNode.getMibProperty("Utp%sLLFDepLogi", version, parameter, new Object[]{slot}, null).getMibForm());
		// Both fiber Rx-loss dependencies are always listed. Of the UTP ports only the other one
		// is listed: slot 3 offers UTP 4 and slot 4 offers UTP 3, so a port never depends on
		// itself. The note below uses Msg9, while the fiber tab uses Msg8.
		panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", version, parameter, new Object[]{slot, 1}, Language.Fiber+" 1 "+Language.RxLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", version, parameter, new Object[]{slot, 2}, Language.Fiber+" 2 "+Language.RxLoss).getMibCheckBoxColor());
		if(slot==3) panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", version, parameter, new Object[]{slot, 4}, Language.UTP+" 4 "+Language.LinkLoss).getMibCheckBoxColor());
		else if(slot==4) panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", version, parameter, new Object[]{slot, 3}, Language.UTP+" 3 "+Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg9, 3));
		
		// Uses the same grid plan as the fiber tab: Status across the top, Setting and Rate Limit
		// stacked in column 0, and Link Loss Forwarding spanning both rows in column 1.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx=0;
		consts.gridy=0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx=0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		consts.gridx=0;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * 802.1Q VLAN tab. A Setting group holds the 8021QVLAN and TagType forms above a per-port
	 * VID/QinQ table. Below it sits a fixed 16-entry VLAN membership table.
	 */
	private MibConfigPanel getPropPanelVlan(String panelName, String version, String parameter){
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panelName);
		
		//Settings
		MibPropertyForm[] forms = {
				agentNode.getMibProperty("8021QVLAN", version, parameter).getMibForm(false, false),
				agentNode.getMibProperty("TagType", version, parameter).getMibForm(false, false)
		};
		JPanel panSetting1  = panel.getMibParamPanel(null, forms,2);
		
		//VID Table
		JPanel panVid = null;
		Vector<String> rowNameVid = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVid = new Vector<Vector<MibPropertyForm>>();
		// Each row is labeled Port i and has two columns, that port's VID and its QinQ value.
		for(int i=1; i<=fiberNum+utpNum ;i++){
			rowNameVid.add(Language.Port2+" "+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Port%sVID", version, parameter, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Port%sQinQ", version, parameter, new Object[]{i}, null).getMibColumn());
			vtDataVid.add(vtRowData);
		}
		panVid = panel.getMibHorizonTable(rowNameVid, vtDataVid);
		
		// BOTH fill with REMAINDER width stacks the two-form settings, a 10-pixel spacer and the
		// VID table, each stretched to the group width.
		JPanel panSetting  = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.fill = GridBagConstraints.BOTH;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panSetting1, gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		panSetting.add(panVid, gcSetting);
		
		//VLAN Table
		JPanel panVlan = null;
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// The membership table always has 16 rows labeled 1..16, whatever the card type. Each row
		// holds VID i and then membership flags for ports 1..4; the pattern arguments are port
		// first, entry second. Row 5, for example, reads VID5, then Port1Member5 through
		// Port4Member5, with column labels " 1" to " 4".
		for(int i=1; i<=16 ;i++){
			rowNameVlan.add(i+"");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("VID%s", version, parameter, new Object[]{i}, null).getMibColumn());
			for(int j=1; j<=4; j++)
				vtRowData.add(agentNode.getMibProperty("Port%sMember%s", version, parameter, new Object[]{j, i}, " "+j).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		panVlan = panel.getMibHorizonTable(Language.VLANTable, rowNameVlan, vtDataVlan);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panVlan, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Counters tab: one RMON In/Out row per port, then a ClrRMONCnts button below the table.
	 */
	private MibConfigPanel getPropPanelCounter(String panelName, String version, String parameter){
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panelName);
		
		JPanel panRMONCounter = null;
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		
		for(int i=1; i<=fiberNum ;i++){
			rowNameRmon.add(Language.Fiber+" "+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONIn", version, parameter, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONOut", version, parameter, new Object[]{i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		// UTP rows always start at index 3, not at fiberNum + 1. With utpNum=2 they are UTP 3 and
		// UTP 4; with utpNum=0 no UTP rows are added.
		for(int i=3; i<3+utpNum ;i++){
			rowNameRmon.add(Language.UTP+" "+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONIn", version, parameter, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONOut", version, parameter, new Object[]{i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		panRMONCounter = panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRMONCounter, consts);
		panConfig.add(agentNode.getMibProperty("ClrRMONCnts", version, parameter).getMibButton(), consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
	/**
	 * SFP tab: a status table with DD and DDStatus for every fiber, then an info group for each
	 * fiber whose DD value is "yes". Inside that group, the diagnostic readings appear only when
	 * its DDStatus is also "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panelName, String version, String parameter){
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panelName);
		
		//Status Table
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<=fiberNum ;i++){
			// When the card has only one fiber, the row is labeled Fiber with no number; otherwise
			// it is labeled Fiber 1, Fiber 2 and so on.
			rowNameFiber.add(Language.Fiber+(fiberNum==1 ? "" : " "+i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fiber%sDD", version, parameter, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sDDStatus", version, parameter, new Object[]{i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		
		// These constraints keep gridx and gridy at their RELATIVE defaults, so each fiber's info
		// group is placed to the right of the previous one on a single row.
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		for(int i=1; i<=fiberNum; i++){
			String fiberName = Language.Fiber +" "+i;
			// This check matches "yes" ignoring case. A fiber without DD gets no info group here,
			// although it still has a row in the status table above.
			if(agentNode.getMibPropertyValue(version + "Fiber"+i+"DD" + parameter).equalsIgnoreCase("yes")){
				//SFP Info
				JPanel panSFPInfo = panel .new ConfigPanel( fiberName+" "+Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDVendor", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPartNo", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDFiberType", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen2", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLinkLen", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLenUnit", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				// The Digital Diagnostic heading and its six readings (Tx/Rx power, Rx
				// sensitivity, power margin, temperature and power loss) are added only for a
				// module whose DDStatus is "yes". Vendor and part data are shown whenever DD is
				// "yes".
				if(agentNode.getMibPropertyValue(version + "Fiber"+i+"DDStatus" + parameter).equalsIgnoreCase("yes")){
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTxPWR", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxPWR", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxSens", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRMargin", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTemp", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRLoss", version, parameter, new Object[]{i}, null).getMibForm(SwingConstants.LEFT));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Only two card-wide actions are offered, DeviceReset and SetToDefault, each as a button built
	 * from its MIB property.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String version, String parameter) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", version, parameter).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", version, parameter).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Eight LEDs in drawing order; getLedIcon below has a case for each of these names.
	 */
	@Override
	protected LED_NAME[] getLedNames(){
		return new LED_NAME[]{
				LED_NAME.Power, 
				LED_NAME.Fiber1_Link,
				LED_NAME.Fiber2_Link,
				LED_NAME.UTP3_Link,
				LED_NAME.UTP3_1000,
				LED_NAME.UTP4_Link,
				LED_NAME.UTP4_1000,
				LED_NAME.Test
			};
	}
	
	/**
	 * Shifts every LED 5 pixels left and narrows the spacing by 3 pixels before the shared painter
	 * runs. With gapX=20, for example, the parent draws with a step of 17.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int iconX, int iconY, int gapX, int marginLeft, 
			int marginTop, boolean isWork){
		super.paintLedIcon(g, iconX-5, iconY, gapX-3, marginLeft, marginTop, isWork);
	}
	
	/**
	 * Chooses each LED's color from live MIB values. Power is always green. A Link LED is green
	 * when that port's Link is "up". A 1000 LED is green at speed100 and orange at speed1000, but
	 * only while the link is up. Test is red while any port is in loopback; everything else is
	 * black.
	 */
	@Override
	protected ImageIcon getLedIcon(String version, String parameter,
			LED_NAME ledName, boolean isWork){
		// The two interface counts are needed only by the Test case, to know how many ports to
		// scan.
		int fiberNum = getCardType().getInterfaceNumFiber();
		int utpNum = getCardType().getInterfaceNumUTP();
		switch(ledName){
			case Power: return LedPanel.LED_GREEN;
			case UTP3_Link: 
			case UTP4_Link:
				// The port number comes from the LED name itself, so UTP3_Link reads the Utp3 link
				// state; the same holds for the speed and fiber cases below.
				int utpIndex = ledName.getInterfaceIndex(); 
				boolean isUtpLink = agentNode.isMibPropertyInCondition(
						version + "Utp" + utpIndex + "Link" + parameter, "up");
				return isUtpLink ? LedPanel.LED_GREEN : LedPanel.LED_BLACK; 
			case UTP3_1000: 
			case UTP4_1000:
				int speedUtpIndex = ledName.getInterfaceIndex(); 
				boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(
						version + "Utp" + speedUtpIndex + "Link" + parameter, "up");
				boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(
						version + "Utp" + speedUtpIndex + "SpeedStatus" + parameter, "speed100");
				boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(
						version + "Utp" + speedUtpIndex + "SpeedStatus" + parameter, "speed1000");
				// With the link down, the LED is black whatever SpeedStatus holds. With the link
				// up but SpeedStatus neither speed100 nor speed1000, both checks fail and the LED
				// is also black.
				if(isUtpLinkUp){
					if(isUtpSpeed100) return LedPanel.LED_GREEN;
					if(isUtpSpeed1000) return LedPanel.LED_ORANGE;
				}
				return LedPanel.LED_BLACK; 
			case Fiber1_Link:
			case Fiber2_Link: 
				int fiberIndex = ledName.getInterfaceIndex();
				boolean isFxLink = agentNode.isMibPropertyInCondition(
						version + "Fiber" + fiberIndex + "Link" + parameter, "up");
				return isFxLink ? LedPanel.LED_GREEN : LedPanel.LED_BLACK; 
			case Test: 
				// red while any port is running a loopback test
				String oidName = null;
				// The index runs on from fibers into UTP ports: with fiberNum=2 and utpNum=2 this
				// checks Fiber1LBTest, Fiber2LBTest, Utp3LBTest and Utp4LBTest. It returns red at
				// the first port whose value is "action", and black if none match.
				for(int i=1; i<=fiberNum+utpNum;i++){
					if(i<=fiberNum) oidName =  version + "Fiber" + i+"LBTest" + parameter;
					else oidName = version + "Utp" + i+ "LBTest" + parameter;
					boolean isLBTest = agentNode.isMibPropertyInCondition(oidName,"action");
					if(isLBTest) return LedPanel.LED_RED;
				}
				return LedPanel.LED_BLACK; 
			default:
				break;
		}
		// Reached only through the default branch, so any LED name without a case is drawn black.
		return LedPanel.LED_BLACK;
	}		
}
