/*
 * Builds the management views for one FRM220 slot card with four QSFP+ and four SFP+ ports:
 * property tabs, function buttons and LED icons, all taken from MIB property values read through
 * the inherited agentNode. getPropertiesPanels puts together the tabs by calling the private
 * builders in a fixed order. The QSFP+ and SFP+ detail tabs are added only when at least one
 * module of that kind reports present. getLedNames fixes which LEDs appear and in what order, and
 * getLedIcon maps each of them to an icon from current MIB values, using the caller's flash flag
 * to produce blinking. Card-specific MIB keys are built by joining a fixed name, an optional port
 * number 1–4 and oidSuffix.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Card-specific subclass of SlotFRM220 that keeps no state of its own; every panel and LED is
 * built fresh from agentNode on each call.
 */
public class CardFRM220_40G1Q4S extends SlotFRM220 {

	/**
	 * Passes every argument to SlotFRM220 unchanged.
	 */
	public CardFRM220_40G1Q4S(DeviceNode parentNode, int slotId, int cardId,
			EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, cardId, cardType);
	}

	/**
	 * Returns the tabs in the order Device, Fiber, Alarm, then QSFP and SFP when present. Each
	 * builder sits in its own try block, so an exception while building one tab swaps in an empty
	 * MIB page for that tab alone and the remaining tabs are still built.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// if this card has SFP or QSFP
		boolean isHaveQSFP = false;
		boolean isHaveSFP = false;
		// Scans ports 1–4 of both kinds, matching "have" without regard to case; one present
		// module is enough to set a flag. For example, if only QSFP+ 3 reports "HAVE", the QSFP
		// tab is added and the SFP tab is left out. These lookups run outside any try block.
		for(int id = 1; id <= 4; id++) {
			if(agentNode.getMibPropertyValue("f40G1Q4SQSFPP" + id + "Present" + oidSuffix).equalsIgnoreCase("have"))
				isHaveQSFP = true;
			if(agentNode.getMibPropertyValue("f40G1Q4SSFPP" + id + "Present" + oidSuffix).equalsIgnoreCase("have"))
				isHaveSFP = true;
		}
		
		
		EmsAgent_FRM220.Card card = getCardType();
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		try {
			vtPanels.add(getPropPanelDevice("Device", card, oidPrefix, oidSuffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("Device"));
		}
		
		try {
			vtPanels.add(getPropPanelFiber("Fiber", card, oidPrefix, oidSuffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("Fiber+"));
		}
		
		try {
			vtPanels.add(getPropPanelAlarm("Alarm", card, oidPrefix, oidSuffix));
		} catch(Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("Alarm"));
		}
		
		// Leaving the tab out when no QSFP+ module is present keeps an empty detail page off the
		// screen.
		if(isHaveQSFP) {
			try {
				vtPanels.add(getPropPanelQSFP("QSFP", card, oidPrefix, oidSuffix));
			} catch(Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage("QSFP"));
			}
		}
		
		if(isHaveSFP) {
			try {
				vtPanels.add(getPropPanelSFP("SFP", card, oidPrefix, oidSuffix));
			} catch(Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage("SFP"));
			}
		}
		
		return vtPanels;
	}

	/**
	 * Device 
	 */
	private MibConfigPanel getPropPanelDevice(String panName, EmsAgent_FRM220.Card card, String oidPrefix, String oidSuffix) {
		// 接口面板
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Data Rate Status
		JPanel panDataRate = panel.getMibHorizonPanel("Data Rate"); 
		// The data rate status gets its own horizontal group, placed above the Setting group.
		panDataRate.add(agentNode.getMibProperty("f40G1Q4SDataRateStatus"  + oidSuffix, "Data Rate").getMibForm());
		
		// 设备属性
		JPanel panDevice = panel.getMibVerticalPanel("Setting"); 
		// PortActive is looked up by name with a separate prefix and suffix, unlike the
		// card-specific keys, which are built as one string ending in oidSuffix.
		panDevice.add(agentNode.getMibProperty("PortActive", oidPrefix, oidSuffix).getMibItem());
		panDevice.add(agentNode.getMibProperty("f40G1Q4SDataRate" + oidSuffix, "Data Rate").getMibItem());
		
		// 配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		// Setting gridwidth to REMAINDER gives each group a full row, so the groups stack top to
		// bottom in the order they are added.
		GridBagConstraints gc = panel.getDefaultGridBagConstraints();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panDataRate, gc);
		panConfig.add(panDevice, gc);
		// weighty is raised only for the final glue, so the glue takes all spare height and the
		// groups above stay at their natural size at the top.
		gc.weighty = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), gc);
		
		return panel;
	 } 
	
	/**
	 * Fiber 
	 */
	private MibConfigPanel getPropPanelFiber(String panName, EmsAgent_FRM220.Card card,
			String oidPrefix, String oidSuffix) {
		// 接口面板
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// QSFP 状态
		JPanel panQsfpStatus = null; 
			// 行名称
			Vector<String> rowName = new Vector<String>();
			// 配置数据
			Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
			// One table row per QSFP+ port, each with five columns in a fixed order (Present, DDM,
			// TxFault, LOS, CDR Lock). Every row must add its columns in the same order or the
			// cells will not line up under the headers.
			for(int i = 1; i <= 4; i++) {
				rowName.add("QSFP+ " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "Present" + oidSuffix, "Present").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "DDM" + oidSuffix, "DDM").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "TxFault" + oidSuffix, "TxFault").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "LOS" + oidSuffix, "LOS").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "CDRLock" + oidSuffix, "CDR Lock").getMibColumn());
				
				vtData.add(vtRowData);
			}
			// Four row names and four data rows give a 4×5 status table.
			panQsfpStatus = panel.getMibHorizonTable("QSFP+ Status", rowName, vtData);
			
		
		// SFP状态
		JPanel panSfpStatus = null; 
			// 行名称
			Vector<String> rowName1 = new Vector<String>();
			// 配置数据
			Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
			// Same table for the SFP+ ports, with the same five column keys under the SFP+ key
			// prefix.
			for(int i = 1; i <= 4; i++) {
				rowName1.add("SFP+ " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "Present" + oidSuffix, "Present").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "DDM" + oidSuffix, "DDM").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "TxFault" + oidSuffix, "TxFault").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "LOS" + oidSuffix, "LOS").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "CDRLock" + oidSuffix, "CDR Lock").getMibColumn());
				
				vtData1.add(vtRowData);
			}
			panSfpStatus = panel.getMibHorizonTable("SFP+ Status", rowName1, vtData1);
			
		
		// 设置面板
		JPanel panSetting = panel.new ConfigPanel("Setting", new GridBagLayout()); 
			// Uses fresh constraints rather than the panel defaults, because this grid places
			// several cells per row with gridwidth 1.
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(5, 0, 0, 0);
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = 1;
			// Loopback Test Function
			panSetting.add(new JLabel("Loopback Test Function"), gc);
			// The 10-pixel left inset indents each check box from the row label that comes before
			// it.
			gc.insets.left = 10;
			// QSFP+
			panSetting.add(agentNode.getMibProperty("f40G1Q4SQSFPLBT" + oidSuffix, "QSFP+")
					.getMibCheckBox(4), gc);
			// SFP+
			panSetting.add(agentNode.getMibProperty("f40G1Q4SSFPLBT" + oidSuffix, "SFP+")
					.getMibCheckBox(4), gc);
			// SFP+ & QSFP+
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// REMAINDER on this third check box closes the first row after four cells (label plus
			// three boxes), so the Link Fault label starts a new row.
			panSetting.add(agentNode.getMibProperty("f40G1Q4SSFPQSFPLBT" + oidSuffix, "SFP+ & QSFP+")
					.getMibCheckBox(4), gc);
			// Resetting gridwidth and the left inset before the second label is needed; without
			// it, the label would take a whole row and sit indented.
			gc.gridwidth = 1;
			gc.insets.left = 0;
			// Link Fault Pass-Through
			panSetting.add(new JLabel("Link Fault Pass-Through"), gc);
			// The second row holds the label and five check boxes, one for the QSFP+ side and one
			// for each SFP+ port, and it ends the grid.
			gc.insets.left = 10;
			// QSFP+
			panSetting.add(agentNode.getMibProperty("f40G1Q4SQSFPPLFP" + oidSuffix, "QSFP+")
					.getMibCheckBox(4), gc);
			// SFP+ 1
			panSetting.add(agentNode.getMibProperty("f40G1Q4SSFPP1LFP" + oidSuffix, "SFP+ 1")
					.getMibCheckBox(4), gc);
			// SFP+ 2
			panSetting.add(agentNode.getMibProperty("f40G1Q4SSFPP2LFP" + oidSuffix, "SFP+ 2")
					.getMibCheckBox(4), gc);
			// SFP+ 3
			panSetting.add(agentNode.getMibProperty("f40G1Q4SSFPP3LFP" + oidSuffix, "SFP+ 3")
					.getMibCheckBox(4), gc);
			// SFP+ 4
			panSetting.add(agentNode.getMibProperty("f40G1Q4SSFPP4LFP" + oidSuffix, "SFP+ 4")
					.getMibCheckBox(4), gc);
			
			
		
		// 配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		// Same stacking as the Device tab: QSFP+ status, SFP+ status, then settings, with glue
		// below.
		GridBagConstraints gc1 = panel.getDefaultGridBagConstraints();
		gc1.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panQsfpStatus, gc1);
		panConfig.add(panSfpStatus, gc1);
		panConfig.add(panSetting, gc1);
		gc1.weighty = 1;
		gc1.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), gc1);
		
		return panel;
	}
	
	/**
	 * Alarm 
	 */
	private MibConfigPanel getPropPanelAlarm(String panName, EmsAgent_FRM220.Card card,
			String oidPrefix, String oidSuffix) {
		// 接口面板
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// QSFP 告警配置
		JPanel panQsfpConfig = null; 
			// 行名称
			Vector<String> rowName = new Vector<String>();
			// 配置数据
			Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
			// One row per QSFP+ port with three alarm columns: link, lock and Tx fault.
			for(int i = 1; i <= 4; i++) {
				rowName.add("QSFP+ " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "LinkAlarm" + oidSuffix, "Link Alarm").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "LockAlarm" + oidSuffix, "Lock Alarm").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "TxFAlarm" + oidSuffix, "Tx Fault Alarm").getMibColumn());
				
				vtData.add(vtRowData);
			}
			panQsfpConfig = panel.getMibHorizonTable("QSFP+ Alarm Configuration", rowName, vtData);
			
		
		// SFP告警配置
		JPanel panSfpConfig = null; 
			// 行名称
			Vector<String> rowName1 = new Vector<String>();
			// 配置数据
			Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
			// SFP+ counterpart with the same three alarm columns, so both tables share one layout.
			for(int i = 1; i <= 4; i++) {
				rowName1.add("SFP+ " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "LinkAlarm" + oidSuffix, "Link Alarm").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "LockAlarm" + oidSuffix, "Lock Alarm").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "TxFAlarm" + oidSuffix, "Tx Fault Alarm").getMibColumn());
				
				vtData1.add(vtRowData);
			}
			panSfpConfig = panel.getMibHorizonTable("SFP+ Alarm Configuration", rowName1, vtData1);
			
		
		
		// 配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		// Stacks the two alarm tables one per row, with the glue below taking spare height.
		GridBagConstraints gc = panel.getDefaultGridBagConstraints();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panQsfpConfig, gc);
		panConfig.add(panSfpConfig, gc);
		gc.weighty = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), gc);
		
		return panel;
	}
	
	/**
	 * QSFP  
	 */
	private MibConfigPanel getPropPanelQSFP(String panName, EmsAgent_FRM220.Card card,
			String oidPrefix, String oidSuffix) {
		// 接口面板
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// 是否有dd
		boolean dd = false;
		// dd becomes true if any of the four QSFP+ ports reports DDM as "yes", without regard to
		// case. This single flag controls both the diagnostic fields and the per-port table below.
		for(int i = 1; i <= 4; i++) {
			if(agentNode.getMibPropertyValue("f40G1Q4SQSFPP" + i + "DDM" + oidSuffix).equalsIgnoreCase("yes"))
				dd = true;
		}
		
		// QSFP 状态
		JPanel panSfp = panel.new ConfigPanel("QSFP+", new GridLayout(0, 1));
		// These keys carry no port number, so one set of vendor details is shown for the QSFP+
		// side. GridLayout(0, 1) stacks the fields one per row.
		panSfp.add(agentNode.getMibProperty("f40G1Q4SQSFPPVendorName" + oidSuffix, "Vendor Name")
				.getMibForm(2));
		panSfp.add(agentNode.getMibProperty("f40G1Q4SQSFPPPartNo" + oidSuffix, "Vendor Part Number")
				.getMibForm(2));
		panSfp.add(agentNode.getMibProperty("f40G1Q4SQSFPPVendorSN" + oidSuffix, "Vendor Serial Number")
				.getMibForm(2));
		panSfp.add(agentNode.getMibProperty("f40G1Q4SQSFPPWaveLength1" + oidSuffix, "Wave Length")
				.getMibForm(2));
		panSfp.add(agentNode.getMibProperty("f40G1Q4SQSFPPOM3LinkLength" + oidSuffix, "OM4 Link Length")
				.getMibForm(2));
		// Temperature and supply voltage are added under a centred heading only when dd is set.
		if(dd) {
			panSfp.add(new JLabel("Digital Diagnostic", SwingConstants.CENTER));
			panSfp.add(agentNode.getMibProperty("f40G1Q4SQSFPPTemp" + oidSuffix, "Temperature")
					.getMibForm(2));
			panSfp.add(agentNode.getMibProperty("f40G1Q4SQSFPPSupplyVol" + oidSuffix, "Supply Voltage")
					.getMibForm(2));
		}
		
		// QSFPs
		JPanel panSfps = null;
		// Without DDM, panSfps stays null, and the null check before it is added to the layout
		// depends on that.
		if(dd) {
			// 行名称
			Vector<String> rowName = new Vector<String>();
			// 配置数据
			Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
			// Per-port rows of Tx power, Rx power and Tx laser bias for the four QSFP+ ports.
			for(int i = 1; i <= 4; i++) {
				rowName.add("QSFP+ " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "TxPower" + oidSuffix, "Tx Power").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "RxPower" + oidSuffix, "Rx Power").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("f40G1Q4SQSFPP" + i + "TxLaserBias" + oidSuffix, "Tx Laser Bias").getMibColumn());
				
				vtData.add(vtRowData);
			}
			panSfps = panel.getMibVerticalTable("QSPF+ D/D", rowName, vtData);
		}
		
		
		
		// 配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints gc = panel.getDefaultGridBagConstraints();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSfp, gc);
		// Skips the diagnostic table when it was never built.
		if(panSfps != null)
			panConfig.add(panSfps, gc);
		gc.weighty = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), gc);
		
		return panel;
	}
	
	/**
	 * SFP  
	 */
	private MibConfigPanel getPropPanelSFP(String panName, EmsAgent_FRM220.Card card,
			String oidPrefix, String oidSuffix) {
		// 接口面板
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// 所有可插SFP面板
		JPanel panSfps = new JPanel(new GridBagLayout());
			// Default constraints with relative position and gridwidth 1 place each present
			// module's panel beside the one before it in a single row, aligned to the top left.
			GridBagConstraints gc1 = new GridBagConstraints();
			gc1.anchor = GridBagConstraints.NORTHWEST;
		for(int i = 1; i <= 4; i++) {
			// The three flags are read per port. Present and DDM are matched without regard to
			// case, while the vendor check is a case-sensitive substring test.
			boolean sfp = agentNode.getMibPropertyValue("f40G1Q4SSFPP" + i + "Present" + oidSuffix).equalsIgnoreCase("have");
			boolean dd = agentNode.getMibPropertyValue("f40G1Q4SSFPP" + i + "DDM" + oidSuffix).equalsIgnoreCase("yes");
			boolean ctc = agentNode.getMibPropertyValue("f40G1Q4SSFPP" + i + "VendorName" + oidSuffix).contains("CTC UNION");
			
			// Absent ports produce no panel at all, and titles keep the real port number. With
			// modules only in ports 2 and 4, the row shows "SFP+ 2" and "SFP+ 4".
			if(sfp) {
				JPanel panSfp = panel.new ConfigPanel("SFP+ " + i, new GridLayout(0, 1));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "VendorName" + oidSuffix, "Vendor Name")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "PartNo" + oidSuffix, "Vendor Part Number")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "VendorSN" + oidSuffix, "Vendor Serial Number")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "OpticalType" + oidSuffix, "Optical Type")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "WaveLength" + oidSuffix, "Wave Length")
							.getMibForm(2));
				if(ctc) {
					// The key is built as "WaveLength" + 2, so for port 3 it becomes
					// f40G1Q4SSFPP3WaveLength2 plus oidSuffix. This field appears only when the
					// vendor name contains the string checked above.
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "WaveLength" + 2 + oidSuffix, "Wave Length 2")
							.getMibForm(2));
				}
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "LinkLength" + oidSuffix, "Link Length")
							.getMibForm(2));
				// The diagnostic block of seven readings follows a centred heading and is added
				// only for ports whose DDM value is "yes".
				if(dd) {
					panSfp.add(new JLabel("Digital Diagnostic", SwingConstants.CENTER));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "TxPower" + oidSuffix, "Tx Power")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "RxPower" + oidSuffix, "Rx Power")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "RxSens" + oidSuffix, "Rx Sensitivity")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "RxPwrMargin" + oidSuffix, "Rx Power Margin")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "Temp" + oidSuffix, "Temperature")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "SupplyVol" + oidSuffix, "Supply Voltages")
							.getMibForm(2));
					panSfp.add(agentNode.getMibProperty("f40G1Q4SSFPP" + i + "TxLaserBias" + oidSuffix, "Tx Laser Bias")
							.getMibForm(2));
				}
				
				panSfps.add(panSfp, gc1);
			}
		}
		
		// 配置面板
		JPanel panConfig = panel.getConfigurationPanel();
		// Places the row of module panels at the top, with glue taking the remaining height.
		GridBagConstraints gc = panel.getDefaultGridBagConstraints();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSfps, gc);

		gc.weighty = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), gc);
		
		return panel;
	}
	
	/**
	 * Builds the function panel from two buttons, PortReset and SetToDefault, both looked up by
	 * name with the prefix and suffix.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		 // 按钮
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", oidPrefix, oidSuffix).getMibButton(true)); 
		
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", oidPrefix, oidSuffix).getMibButton(true)); 
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * The array order sets the LED display order. NEXT_GROUP sits between the four QSFP+ link LEDs
	 * and the four SFP+ link LEDs.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return new LedPanel.LED_NAME[] {
			LedPanel.LED_NAME.Power,
			LedPanel.LED_NAME.System,
			LedPanel.LED_NAME.Lock,
			LedPanel.LED_NAME.Test,
			LedPanel.LED_NAME.QSFP_P_1_Link,
			LedPanel.LED_NAME.QSFP_P_2_Link,
			LedPanel.LED_NAME.QSFP_P_3_Link,
			LedPanel.LED_NAME.QSFP_P_4_Link,
			LedPanel.LED_NAME.NEXT_GROUP,
			LedPanel.LED_NAME.SFP_P_1_Link,
			LedPanel.LED_NAME.SFP_P_2_Link,
			LedPanel.LED_NAME.SFP_P_3_Link,
			LedPanel.LED_NAME.SFP_P_4_Link,
		};
	}

	/**
	 * Chooses an icon for one LED from current MIB values. Every branch that does not return falls
	 * through to the black icon at the end.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch(ledName) {
		// Power and System are always shown green, whatever the MIB values.
		case System:
			return LedPanel.LED_GREEN;
		case Power:
			return LedPanel.LED_GREEN;
		case Lock: 	
			// 时钟指示灯，用于显示时钟和数据恢复的状态。 开灯：定时单元的锁定状态为好状态 关灯：非好状态 只要有一个为非好状态，则为关灯
			
			for(int i = 1; i <=4; i++) {
				// Each loop pass checks one QSFP+ port and the SFP+ port with the same number,
				// matching "locked" exactly. The first pair where either is not locked returns
				// black; for example, SFP+ 2 reporting "unlocked" turns the LED off at i = 2. All
				// eight ports must be locked for green.
				boolean lock1 = agentNode.getMibPropertyValue("f40G1Q4SQSFPP" + i + "CDRLock" + oidSuffix).equals("locked");
				boolean lock2 = agentNode.getMibPropertyValue("f40G1Q4SSFPP" + i + "CDRLock" + oidSuffix).equals("locked");
				if(!(lock1 && lock2))
					return LedPanel.LED_BLACK;
			}
			return LedPanel.LED_GREEN;
			
		// Red when any of the SFP+, QSFP+ or combined loopback settings equals "enable" exactly;
		// otherwise it breaks to the black default.
		case Test:
			// 测试指示灯，用于显示设备发生了维护行为。 开灯：有回环告警 关灯：无回环告警
			
			boolean tlb1 = agentNode.getMibPropertyValue("f40G1Q4SSFPLBT" + oidSuffix)
					.equals("enable");
			boolean tlb3 = agentNode.getMibPropertyValue("f40G1Q4SQSFPLBT" + oidSuffix)
					.equals("enable");
			boolean tlb2 = agentNode.getMibPropertyValue("f40G1Q4SSFPQSFPLBT" + oidSuffix)
					.equals("enable");
			
			if(tlb1 || tlb2 || tlb3)
				return LedPanel.LED_RED;
			break;
			
		case QSFP_P_1_Link:
		case QSFP_P_2_Link:
		case QSFP_P_3_Link:
		case QSFP_P_4_Link:
			// 端口状态指示灯
			// 开灯：无回环且CDR锁定 闪烁：无回环且链接连通但未锁定，或有回环 关灯：其它情况
			String portIdQsfp = ledName.name().split("_")[2];
			boolean linkQsfp = agentNode.getMibPropertyValue("f40G1Q4SQSFPP" + portIdQsfp + "LOS" + oidSuffix).equals("no");
			boolean fecQsfp = agentNode.getMibPropertyValue("f40G1Q4SQSFPP" + portIdQsfp + "CDRLock" + oidSuffix).equals("locked");
			boolean lb1Qsfp = agentNode.getMibPropertyValue("f40G1Q4SQSFPLBT" + oidSuffix)
					.equals("enable");
			boolean lb2Qsfp = agentNode.getMibPropertyValue("f40G1Q4SSFPQSFPLBT" + oidSuffix).equals("enable");
			// With the QSFP+ loopback or the combined loopback on, the LED is green only when
			// isFlashLed is set, whatever the lock or link state, so it shows as blinking.
			if(lb1Qsfp || lb2Qsfp) {
				if(isFlashLed)
					return LedPanel.LED_GREEN;
			} else {
				// Without loopback, a locked CDR gives steady green. A link with no LOS but no
				// lock is lit only on flash calls, and anything else falls through to black.
				if(fecQsfp)	
					return LedPanel.LED_GREEN;
				else if(linkQsfp && isFlashLed)
					return LedPanel.LED_GREEN;
			}
			break;
			
		case SFP_P_1_Link:
		case SFP_P_2_Link:
		case SFP_P_3_Link:
		case SFP_P_4_Link:
			// 端口状态指示灯
			// 开灯：无回环且CDR锁定 闪烁：无回环且链接连通但未锁定，或有回环 关灯：其它情况
			String portIdSfp = ledName.name().split("_")[2];
			boolean linkSfp = agentNode.getMibPropertyValue("f40G1Q4SSFPP" + portIdSfp + "LOS" + oidSuffix).equals("no");
			boolean fecSfp = agentNode.getMibPropertyValue("f40G1Q4SSFPP" + portIdSfp + "CDRLock" + oidSuffix).equals("locked");
			boolean lb1Sfp = agentNode.getMibPropertyValue("f40G1Q4SSFPLBT" + oidSuffix)
					.equals("enable");
			// SFP+ port LEDs react to the SFP+ loopback and the combined loopback, not the
			// QSFP+-only one. Apart from that, the steady, flash and off rules match the QSFP+
			// branch.
			boolean lb2Sfp = agentNode.getMibPropertyValue("f40G1Q4SSFPQSFPLBT" + oidSuffix).equals("enable");
			if(lb1Sfp || lb2Sfp) {
				if(isFlashLed)
					return LedPanel.LED_GREEN;
			} else {
				if(fecSfp)	
					return LedPanel.LED_GREEN;
				else if(linkSfp && isFlashLed)
					return LedPanel.LED_GREEN;
			}
			break;
			
		default:
			break;
		}
		
		// Reached for Test with no loopback, for port LEDs in an unlit state or non-flash call,
		// and for any other name such as NEXT_GROUP.
		return LedPanel.LED_BLACK;
	}

}
