/*
 * Builds the management screens for one FRM220 card slot of two card types (FOM04 and FMUX04E),
 * reading every value from agentNode by OID names made of interfaceOIDRoot, a property name and
 * interfaceOIDSuffix. getPropertiesPanels assembles the tabbed property pages by calling one
 * private builder per interface group, and getFunctionPanel supplies the action buttons.
 * getLedNames picks the LED list by card type. getLedIcon colours each of those LEDs from the same
 * MIB values, so the tabs and LEDs show the same agent data. The builders read values as they lay
 * out the page, so what appears depends on the card type, the SFP flags, the link and negotiation
 * states and the firmware versions at build time.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class CardFRM220_FOM04 extends SlotFRM220 {

	public CardFRM220_FOM04(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220.CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}
	
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String interfaceOIDRoot, String interfaceOIDSuffix) {
		// Read once, before any page is built, because they decide only whether the SFP tab is
		// added at the end; "yes" in any letter case counts as true.
		boolean fx1DD = agentNode.getMibPropertyValue(interfaceOIDRoot + "Fx1DD" + interfaceOIDSuffix).equalsIgnoreCase("yes");
		boolean fx2DD = agentNode.getMibPropertyValue(interfaceOIDRoot + "Fx2DD" + interfaceOIDSuffix).equalsIgnoreCase("yes");
		EmsAgentFRM220.CardType cardType = getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Each builder runs in its own try so a failure in one group still yields a page. The
		// catch adds an empty page under the same title, so the tab count and order stay the same.
		// The SFP page is the exception and is dropped entirely when no fibre reports "yes".
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, cardType, interfaceOIDRoot, interfaceOIDSuffix));
		} catch (Exception e) {
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelOP(Language.OP, interfaceOIDRoot, interfaceOIDSuffix));
		} catch (Exception e) {
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.OP));
		}
		try {
			vtPanels.add(getPropPanelE1T1(Language.E1T1, interfaceOIDRoot, interfaceOIDSuffix));
		} catch (Exception e) {
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.E1T1));
		}
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, interfaceOIDRoot, interfaceOIDSuffix));
		} catch (Exception e) {
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.UTP));
		}
		try {
			vtPanels.add(getPropPanelRS232(Language.RS232, interfaceOIDRoot, interfaceOIDSuffix));
		} catch (Exception e) {
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.RS232));
		}
		try {
			vtPanels.add(getPropPanelPhone(Language.Phone1, interfaceOIDRoot, interfaceOIDSuffix));
		} catch (Exception e) {
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.Phone1));
		}
		if (fx1DD || fx2DD) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, interfaceOIDRoot, interfaceOIDSuffix));
			} catch (Exception e) {
				vtPanels.add(this.agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		return vtPanels;
	}
	
	/**
	 * Lays out a status row and a settings column for the whole card. Power inputs and the extra
	 * settings depend on cardType, so FOM04 and FMUX04E get different forms from the same method.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, EmsAgentFRM220.CardType cardType, String interfaceOIDRoot, String interfaceOIDSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// Only FMUX04E shows the two local power entries. The loop formats "PWR%s" with i, giving
		// PWR1 and PWR2, and passes " 1" or " 2" as the label suffix.
		if (cardType == EmsAgentFRM220.CardType.CARD_FMUX04E) {
			for (int i = 1; i <= 2; ++i) {
				panStatus.add(agentNode.getMibProperty("PWR%s", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, " " + i).getMibForm());
			}
		}
		panStatus.add(agentNode.getMibProperty("RemotePWR", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// Unlike the other properties, this one is looked up by a full OID string that is joined
		// here. It is paired with an explicit Language.DeviceActive label rather than the
		// root/suffix form.
		panSetting.add(agentNode.getMibProperty((interfaceOIDRoot + "PortActive" + interfaceOIDSuffix), Language.DeviceActive).getMibForm(true, true));
		switch (cardType) {
			case CARD_FOM04:
				panSetting.add(agentNode.getMibProperty("LfpMode", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());
				break;
			case CARD_FMUX04E:
				panSetting.add(agentNode.getMibProperty("AlsMode", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());
				panSetting.add(agentNode.getMibProperty("SnmpPort", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());
				break;
			// Any other card type gets only the PortActive setting.
			default:;
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER puts the status panel on a row of its own. GridBagLayout copies the
		// constraints when a component is added, so resetting gridwidth to 1 for the settings
		// panel does not move the status panel.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		// The glue takes the leftover height because weighty is 1 and nothing else here sets it,
		// so the real forms stay packed at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Builds the optical page: a flow row of summary values above a per-fibre table, then the
	 * working-channel and loopback settings. The number of table rows comes from the card type.
	 */
	private MibConfigPanel getPropPanelOP(String panName, String interfaceOIDRoot, String interfaceOIDSuffix) {
		int fiberNum = getCardType().getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		// Zero gaps with leading alignment keep the summary forms packed from the left with no
		// padding between them.
		JPanel panStatus1 = panel.new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus1.add(agentNode.getMibProperty("FxLink", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("RemotePWR", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());
		// The chassis model changes the OID of the NMC firmware value. An 8-slot chassis uses
		// "snmpFWVerCH08.", a ch04A chassis uses "snmpFWVerCH04A.", and any other uses
		// "snmpFWVer.", followed by the rack id; for rack 1 on an 8-slot chassis that gives
		// "snmpFWVerCH08.1". The CH08 check wins when both could apply.
		boolean isCH08 = (((AgentFRM220) agentNode).getChassisSlotNum() == 8);
		boolean isCh04A = agentNode.getMibPropertyValue("chassisType.0").equals("ch04A");
		String nmcFW = agentNode.getMibPropertyValue("snmpFWVer" + (isCH08 ? "CH08." : isCh04A ? "CH04A." : ".") + getRackId()); 
		// This is a lexicographic String comparison, and "> -1" means the result is zero or
		// positive. So "5.11" and "5.12" pass, and "5.10" fails; the card check against "1.060"
		// works the same way.
		boolean isNMC511 = nmcFW.compareTo("5.11") > -1;
		String cardFW = agentNode.getMibPropertyValue(interfaceOIDRoot + "CardFWVer" + interfaceOIDSuffix); 
		boolean isCard1060 = cardFW.compareTo("1.060") > -1;
		// FxFEF is shown only when both the NMC and the card firmware are at or past their
		// thresholds; if either is below, the form is left out.
		if (isNMC511 && isCard1060) {
			panStatus1.add(agentNode.getMibProperty("FxFEF", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());
		}
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		// Builds one row per fibre, labelled Fiber1, Fiber2 and so on. Each row has three columns
		// in a fixed order: RxLink, DD and DDStatus. The row-name vector and the data vector must
		// stay the same length and order. With fiberNum 0 both stay empty.
		for (int i = 1; i <= fiberNum; ++i) {
			rowNameFiber.add(Language.Fiber + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(
					"Fx%sRxLink", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"Fx%sDD", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"Fx%sDDStatus", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panFiber = panel.getMibHorizonTable(rowNameFiber, vtDataFiber);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4);
		// The outer status panel stacks the summary row, a 10-pixel gap and the fibre table
		// vertically.
		panStatus.setLayout(new BoxLayout(panStatus, BoxLayout.Y_AXIS));
		panStatus.add(panStatus1);
		panStatus.add(Box.createVerticalStrut(10));
		panStatus.add(panFiber);
		
		// A GridLayout with 0 rows and 1 column gives a single column that grows with each added
		// form.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("FxWorkCH", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("FxLBSetting", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// gridwidth is still REMAINDER here, so unlike the Device page the settings sit on their
		// own row below the status block.
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds two tables with one row per E1/T1 channel: read-only link and error states under the
	 * Status title, and per-channel settings placed inside the Setting panel under the global
	 * termination form.
	 */
	private MibConfigPanel getPropPanelE1T1(String panName, String interfaceOIDRoot, String interfaceOIDSuffix) {
		int e1Num = getCardType().getInterfaceNumE1();
		MibConfigPanel panel = new MibConfigPanel(panName);
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// Columns are Link, BVPError and RcvAIS for each channel CH1..e1Num. The loop runs the
		// same count as the settings table below, so both tables list the same channels.
		for (int i = 1; i <= e1Num; ++i) {
			rowNameStatus.add(Language.CH + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(
					"E1T1CH%sLink", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"E1T1CH%sBVPError", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"E1T1CH%sRcvAIS", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		Vector<String> rowNameCH = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataCH = new Vector<Vector<MibPropertyForm>>();
		// Second pass over the same channels for the editable columns Active, LineCode and ELB.
		// ELB is the value the CH*_Test and CH* LEDs read.
		for (int i = 1; i <= e1Num; ++i) {
			rowNameCH.add(Language.CH + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(
					"E1T1CH%sActive", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"E1T1CH%sLineCode", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"E1T1CH%sELB", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtDataCH.add(vtRowData);
		}
		JPanel panCH = panel.getMibHorizonTable(rowNameCH, vtDataCH);
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		// NORTHWEST with REMAINDER stacks the termination form, a 10-pixel gap and the channel
		// table vertically and left-aligned inside the settings panel.
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("E1T1Term", interfaceOIDRoot, interfaceOIDSuffix).getMibForm(false, false), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		panSetting.add(panCH, gcSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds one block per UTP port, each a status panel above a settings panel. Which forms
	 * appear is decided from the current link and negotiation values.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String interfaceOIDRoot, String interfaceOIDSuffix) {
		int utpNum = getCardType().getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panUTPs = new JPanel(new GridBagLayout());
		GridBagConstraints gcUTPs = new GridBagConstraints();
		// The default gridwidth of 1 with relative placement puts each port block to the right of
		// the previous one, so several ports appear side by side.
		gcUTPs.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= utpNum; ++i) {
			// The link value is read before the forms are built because speed and duplex status
			// are shown only while the link is "up".
			String propLink = agentNode.getMibPropertyValue(interfaceOIDRoot + "Utp" + i + "Link" + interfaceOIDSuffix);
			// The section titles are used only when there is a single port. With several ports
			// each block instead gets a "LAN" plus number border further down, so titles are not
			// repeated inside every block.
			JPanel panStatus = panel.getMibHorizonPanel(utpNum == 1 ? Language.Status4 : null);
			panStatus.add(agentNode.getMibProperty("Utp%sLink", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm());
			if (propLink.equalsIgnoreCase("up")) {
				panStatus.add(agentNode.getMibProperty("Utp%sSpeedSTS", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm());
				panStatus.add(agentNode.getMibProperty("Utp%sDuplexSTS", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm());
			}
			// Speed and duplex settings are editable only under "manual" negotiation. For any
			// other value, such as automatic, those two forms are left off the page.
			String propNego = agentNode.getMibPropertyValue(interfaceOIDRoot + "Utp" + i + "Nego" + interfaceOIDSuffix);
			JPanel panSetting = panel.getMibVerticalPanel(utpNum == 1 ? Language.Setting : null);
			panSetting.add(agentNode.getMibProperty("Utp%sActive", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sNego", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm());
			if (propNego.equalsIgnoreCase("manual")) {
				panSetting.add(agentNode.getMibProperty("Utp%sSpeed", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm());
				panSetting.add(agentNode.getMibProperty("Utp%sDuplex", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm());
			}
			
			JPanel panUTP = new JPanel(new GridBagLayout());
			// With two or more ports the border and a 10-pixel gap separate the blocks. A single
			// port keeps the plain block with the titled status and setting panels.
			if (utpNum > 1) {
				panUTP.setBorder(UIFormatter.getTitleBorder(Language.LAN + i, TitledBorder.CENTER));
			}
			GridBagConstraints gcUTP = new GridBagConstraints();
			gcUTP.gridwidth = GridBagConstraints.REMAINDER;
			gcUTP.anchor = GridBagConstraints.NORTHWEST;
			panUTP.add(panStatus, gcUTP);
			if (utpNum > 1) {
				panUTP.add(Box.createVerticalStrut(10), gcUTP);
			}
			panUTP.add(panSetting, gcUTP);
			panUTPs.add(panUTP, gcUTPs);
		}
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		panConfig.add(panUTPs, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Shows the RS-232 data activity state and two settings: enable and loopback.
	 */
	private MibConfigPanel getPropPanelRS232(String panName, String interfaceOIDRoot, String interfaceOIDSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("RS232DataActive", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		// RS232LBSetting is also the value behind the RS232_Test LED: any value other than
		// "disable" lights it orange.
		panSetting.add(agentNode.getMibProperty("RS232Active", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("RS232LBSetting", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Phone page with a single enable setting and no status section.
	 */
	private MibConfigPanel getPropPanelPhone(String panName, String interfaceOIDRoot, String interfaceOIDSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("PhoneActive", interfaceOIDRoot, interfaceOIDSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the SFP page: a status table for every fibre, then detail panels only for fibres
	 * whose digital-diagnostic flag is "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String interfaceOIDRoot, String interfaceOIDSuffix) {
		int fiberNum = getCardType().getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		// Unlike the OP table, these rows carry only the DD and DDStatus columns.
		for (int i = 1; i <= fiberNum; ++i) {
			rowNameFiber.add(Language.Fiber + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(
					"Fx%sDD", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"Fx%sDDStatus", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		// HORIZONTAL fill with the default gridwidth of 1 sets the per-fibre detail panels side by
		// side, each stretched to the width of its cell.
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		// This loop is fixed at fibres 1 and 2, unlike the status table above, which uses
		// fiberNum. A fibre gets a detail panel only when its own FxnDD value is "yes". For
		// example, Fx1DD "yes" and Fx2DD "no" gives a single "Fiber1" panel.
		for (int i = 1; i <= 2; ++i) {
			String propOIDFxDD = "Fx" + i + "DD";
			if (agentNode.getMibPropertyValue(interfaceOIDRoot + propOIDFxDD + interfaceOIDSuffix).equalsIgnoreCase("yes")) { 
				// Each detail form is right-aligned and stacked in one column by the single-column
				// GridLayout.
				JPanel panSFPInfo = panel.new ConfigPanel(Language.Fiber + i + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty(
						"Fx%sDDVendor", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty(
						"Fx%sDDPartNo", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty(
						"Fx%sDDFiberType", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty(
						"Fx%sDDWaveLen", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty(
						"Fx%sDDWaveLen2", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty(
						"Fx%sDDLinkLen", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
				panSFPInfo.add(agentNode.getMibProperty(
						"Fx%sDDLenUnit", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
				// The diagnostic readings follow a centred heading and are added only when
				// FxnDDStatus is "yes". Otherwise the panel holds just the seven static SFP fields
				// from vendor to length unit.
				if (agentNode.getMibPropertyValue(interfaceOIDRoot + propOIDFxDD + "Status" + interfaceOIDSuffix).equalsIgnoreCase("yes")) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					panSFPInfo.add(agentNode.getMibProperty(
							"Fx%sDDTxPWR", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
					panSFPInfo.add(agentNode.getMibProperty(
							"Fx%sDDRxPWR", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
					panSFPInfo.add(agentNode.getMibProperty(
							"Fx%sDDRxSens", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
					panSFPInfo.add(agentNode.getMibProperty(
							"Fx%sDDPWRMargin", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
					panSFPInfo.add(agentNode.getMibProperty(
							"Fx%sDDTemp", interfaceOIDRoot, interfaceOIDSuffix, new Object[] {i}, null).getMibForm(FlowLayout.RIGHT));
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
	
	@Override
	protected MibFunctionPanel getFunctionPanel(String interfaceOIDRoot, String interfaceOIDSuffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", interfaceOIDRoot, interfaceOIDSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", interfaceOIDRoot, interfaceOIDSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("CallOut", interfaceOIDRoot, interfaceOIDSuffix).getMibButton());
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Chooses the LED layout from the card type. FOM04 has per-channel Link and Test pairs and
		// one UTP port; FMUX04E has power, SNMP, single channel LEDs, three LAN ports and RDI. Any
		// other card type gets null.
		EmsAgentFRM220.CardType cardType = getCardType();
		switch (cardType) {
			case CARD_FOM04:
				return new LedPanel.LED_NAME[] {
						LedPanel.LED_NAME.OP1_Link, LedPanel.LED_NAME.OP2_Link,
						LedPanel.LED_NAME.E1_Mode, 
						LedPanel.LED_NAME.CH1_Link, LedPanel.LED_NAME.CH1_Test, 
						LedPanel.LED_NAME.CH2_Link, LedPanel.LED_NAME.CH2_Test, 
						LedPanel.LED_NAME.CH3_Link, LedPanel.LED_NAME.CH3_Test,
						LedPanel.LED_NAME.CH4_Link, LedPanel.LED_NAME.CH4_Test,
						LedPanel.LED_NAME.NEXT_GROUP,
						LedPanel.LED_NAME.RS232_Active, LedPanel.LED_NAME.RS232_Test,
						LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed
				};
			case CARD_FMUX04E:
				return new LedPanel.LED_NAME[] {
						LedPanel.LED_NAME.PWR1, LedPanel.LED_NAME.PWR2, 
						LedPanel.LED_NAME.SNMP,
						LedPanel.LED_NAME.OP1_Link, LedPanel.LED_NAME.OP2_Link, 
						LedPanel.LED_NAME.E1_Mode,
						LedPanel.LED_NAME.CH1, LedPanel.LED_NAME.CH2, LedPanel.LED_NAME.CH3, LedPanel.LED_NAME.CH4,
						LedPanel.LED_NAME.NEXT_GROUP,
						LedPanel.LED_NAME.LAN1_Link, LedPanel.LED_NAME.LAN1_100,
						LedPanel.LED_NAME.LAN2_Link, LedPanel.LED_NAME.LAN2_100,
						LedPanel.LED_NAME.LAN3_Link, LedPanel.LED_NAME.LAN3_100,
						LedPanel.LED_NAME.RS232_Active, LedPanel.LED_NAME.RS232_Test,
						LedPanel.LED_NAME.RDI
				};
			default:
				return null;
		}
	}

	@Override
	protected int getLedNextGroupPositionX() {
		return 70;
	}
	
	@Override
	protected ImageIcon getLedIcon(String interfaceOIDRoot, String interfaceOIDSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch (ledName) {
			case CH1 :
			case CH2 :
			case CH3 :
			case CH4 : {
				// The OID is built from the LED's interface index; for index 2 that is root +
				// "E1T1CH2Link" + suffix.
				int ChIndex = ledName.getInterfaceIndex();
				boolean isChanLink = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "E1T1CH" + ChIndex + "Link" + interfaceOIDSuffix, "up");
				boolean isChanLB = agentNode.isMibPropertyNotInCondition(
						interfaceOIDRoot + "E1T1CH" + ChIndex + "ELB" + interfaceOIDSuffix, "disable");
				// Loopback is checked first, so a channel in loopback shows orange even while its
				// link is up. Green appears only with the link up and loopback "disable";
				// otherwise the LED is black.
				if (isChanLB) return LedPanel.LED_ORANGE; 
				else if (isChanLink) return LedPanel.LED_GREEN;
			}
			break;
			case CH1_Link : 
			case CH2_Link : 
			case CH3_Link : 
			case CH4_Link :  {
				int ChLinkIndex = ledName.getInterfaceIndex();
				boolean isChLink = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "E1T1CH" + ChLinkIndex + "Link" + interfaceOIDSuffix, "up");
				if (isChLink) return LedPanel.LED_GREEN;
			}
			break;
			case CH1_Test :  
			case CH2_Test :  
			case CH3_Test :  
			case CH4_Test : {
				// Test LEDs use the same ELB value as the single CH LEDs above, but show only the
				// orange state and never green.
				int ChTestIndex = ledName.getInterfaceIndex();
				boolean isTest = agentNode.isMibPropertyNotInCondition(
						interfaceOIDRoot + "E1T1CH" + ChTestIndex + "ELB" + interfaceOIDSuffix, "disable");
				if (isTest) return LedPanel.LED_ORANGE;
			}
			break;
			case E1_Mode : {
				// "e1-75-bnc" gives steady green. "e1-120-rj45" gives green only when isFlashLed
				// is true and black otherwise. Any other termination value leaves the LED black.
				String propE1Mode = agentNode.getMibPropertyValue(interfaceOIDRoot + "E1T1Term" + interfaceOIDSuffix);
				if (propE1Mode.equalsIgnoreCase("e1-75-bnc")) return LedPanel.LED_GREEN;
				else if (propE1Mode.equalsIgnoreCase("e1-120-rj45") && isFlashLed) return LedPanel.LED_GREEN;
			}
			break;
			case LAN1_Link : 
			case LAN2_Link : 
			case LAN3_Link : {
				int utpIndex = ledName.getInterfaceIndex();
				boolean isUtpLink = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "Utp" + utpIndex + "Link" + interfaceOIDSuffix, "up");
				if (isUtpLink) return LedPanel.LED_GREEN;
			}
			break;
			case LAN1_100 : 
			case LAN2_100 : 
			case LAN3_100 : {
				// The 100 LED is green only when the port is up and its reported speed is
				// "speed100". A port that is down stays black whatever SpeedSTS holds.
				int speedUtpIndex = ledName.getInterfaceIndex();
				boolean isUtpSpeedLink = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "Utp" + speedUtpIndex + "Link" + interfaceOIDSuffix, "up");
				boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "Utp" + speedUtpIndex + "SpeedSTS" + interfaceOIDSuffix, "speed100");
				if (isUtpSpeedLink && isUtpSpeed100) return LedPanel.LED_GREEN;
			}
			break;
			case OP1_Link : 
			case OP2_Link : {
				// FxWorkCH is compared with "op" plus the index, for example "op1" for OP1_Link. A
				// linked fibre that is the working channel is green only when isFlashLed is true.
				// A linked fibre that is not the working channel is always green. An unlinked
				// fibre is black in both cases.
				int OPIndex = ledName.getInterfaceIndex();
				boolean isFxLink = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "Fx" + OPIndex + "RxLink" + interfaceOIDSuffix, "up");
				boolean isWorkCH = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "FxWorkCH" + interfaceOIDSuffix, "op" + OPIndex);
				if (isFxLink && isWorkCH && isFlashLed) return LedPanel.LED_GREEN;
				else if (isFxLink && !isWorkCH) return LedPanel.LED_GREEN;

			}
			break;
			case PWR1 : 
			case PWR2 : {
				int powerIndex = ledName.getInterfaceIndex();
				// The power OID has no text after the index, for example root + "PWR2" + suffix,
				// and only "ok" lights the LED.
				boolean isPower = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "PWR" + powerIndex + interfaceOIDSuffix, "ok");
				if (isPower) return LedPanel.LED_GREEN;
			}
			break;
			case RS232_Active : {
				boolean isRSR232Active = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "RS232DataActive" + interfaceOIDSuffix, "on");
				// Active RS-232 data lights green only when isFlashLed is also true, so an "on"
				// value shows black otherwise.
				if (isRSR232Active && isFlashLed) return LedPanel.LED_GREEN;
			}
			break;
			case RS232_Test : {
				boolean isRS232Test = agentNode.isMibPropertyNotInCondition(
						interfaceOIDRoot + "RS232LBSetting" + interfaceOIDSuffix, "disable");
				if (isRS232Test) return LedPanel.LED_ORANGE;
			}
			break;
			case UTP_Link : {
				// UTP_Link and UTP_Speed always read port 1 rather than an interface index,
				// matching the single UTP port in the FOM04 LED list.
				boolean isUTPLink = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "Utp1Link" + interfaceOIDSuffix, "up");
				if (isUTPLink) return LedPanel.LED_GREEN;
			}
			break;
			case UTP_Speed : {
				boolean isUTPSpeedLink = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "Utp1Link" + interfaceOIDSuffix, "up");
				boolean isUTP100M = agentNode.isMibPropertyInCondition(
						interfaceOIDRoot + "Utp1SpeedSTS" + interfaceOIDSuffix, "speed100");
				if (isUTPSpeedLink && isUTP100M) return LedPanel.LED_GREEN;
			}
			break;
			default:;
		}
		return LedPanel.LED_BLACK;
	}

}
