/*
 * Builds the configuration pages, function buttons and front-panel LED icons for one FRM220 slot
 * card with two fiber ports (numbered 1 and 2) and two UTP ports (numbered 3 and 4). Each page
 * builder reads live MIB values through agentNode, using the prefix and suffix it is given to form
 * the full property keys. The page list is then assembled into a vector of MibConfigPanel objects.
 * The side returned by getSide decides which controls appear: side 0 gets frame-loss items and the
 * FHR send buttons, while any other side gets FhrMode and a link-dependent Active form. Values
 * such as link state, negotiation mode and SFP presence are read while a page is built, so they
 * decide which fields that page contains.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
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
 * Card view for this FRM220 card type; the shared slot behaviour comes from SlotFRM220, and this
 * class supplies the card's page layout, function buttons, LED list and LED colouring through the
 * overridden hooks below.
 */
public class CardCHTFRM220_1000EAS extends SlotFRM220 {

	//================================================================================
	//構造函數
	//================================================================================
	/**
	 * 構造函數
	 * @param parentNode 上級節點
	 * @param slotId 槽位號
	 */
	public CardCHTFRM220_1000EAS(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the property pages in a fixed order: Device, Fiber 1, Fiber 2, UTP 3, UTP 4, QoS,
	 * 802.1Q VLAN, Counters and, conditionally, SFP. Each builder call is wrapped on its own, so
	 * an exception while building one page puts an empty MIB page with the same title in its slot.
	 * The remaining pages are still built and the positions of later pages do not shift.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// The two DD flags are read before any page is built, and only decide whether the SFP page
		// is added. A value counts as true only when it equals "yes" ignoring case, so "YES" or
		// "Yes" also qualify, while any other text leaves the flag false.
		boolean isFxDD1 = agentNode.getMibPropertyValue(prefix + "Fiber1DD" + suffix).equalsIgnoreCase("yes");
		boolean isFxDD2 = agentNode.getMibPropertyValue(prefix + "Fiber2DD" + suffix).equalsIgnoreCase("yes");

		//設備
		try {vtPanels.add(getPropPanelDevice(Language.Device, prefix, suffix));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));}

		//光口
		try {vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", prefix, suffix, 1));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 1"));}
		try {vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", prefix, suffix, 2));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 2"));}

		//網口
		try {vtPanels.add(getPropPanelUTP(Language.UTP + " 3", prefix, suffix, 1));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 3"));}
		// The UTP builder receives interface index 1 or 2, which selects the Utp1 or Utp2 keys,
		// while the page title numbers the ports 3 and 4 after the two fiber ports.
		try {vtPanels.add(getPropPanelUTP(Language.UTP + " 4", prefix, suffix, 2));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 4"));}

		//QoS
		try {vtPanels.add(getPropPanelQoS(Language.QoS, prefix, suffix));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.QoS));}

		//802.1Q VLAN
		try {vtPanels.add(getPropPanelVlan("802.1Q VLAN", prefix, suffix));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage("802.1Q VLAN"));}

		//計數器
		try {vtPanels.add(getPropPanelCounter(Language.Counters, prefix, suffix));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));}

		//SFP
		if (isFxDD1 || isFxDD2) {
			// The SFP page appears when at least one fiber reports DD as "yes"; for example,
			// Fiber1DD "no" and Fiber2DD "yes" still adds it, and inside the page only fiber 2
			// gets an info panel.
			try {vtPanels.add(getPropPanelSFP(Language.SFP, prefix, suffix));} catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));}
		}

		return vtPanels;
	}

	/**
	 * Builds the Device page from three stacked sections: general settings, the port VLAN grid and
	 * the TLLF configuration. The TLLF section holds three groups, Local, Remote A and Remote B.
	 * Each group pairs a forwarding-logic column with one or more four-by-four checkbox grids. Row
	 * i of every grid stands for one port, and its four checkboxes name the ports it depends on.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String prefix, String suffix) {
		int siteId = getSide(); //0近端 1遠端

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("DeviceActive", prefix, suffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("PauseFrame", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("AdvanceFuns", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("IpMode", prefix, suffix).getMibForm());
		// FhrMode is offered only when the side is not 0; side 0 instead gets the SendFHRtoA and
		// SendFHRtoB buttons in getFunctionPanel.
		if (siteId != 0) {
			panSetting.add(agentNode.getMibProperty("FhrMode", prefix, suffix).getMibForm());
		}
		// The " *" text passed for OamMaxPDUs marks it with an asterisk, and the red-asterisk note
		// built from Msg6 at the end of this section explains it.
		panSetting.add(agentNode.getMibProperty("OamMaxPDUs", prefix, suffix, null, " *").getMibForm());
		panSetting.add(agentNode.getMibProperty("acceptRATLLFCtrl", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("acceptRBTLLFCtrl", prefix, suffix).getMibForm());
		panSetting.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg6 + "</HTML>"));

		// GridBagLayout is used so the four per-port VLAN forms can share one row. PortVLAN takes
		// a full row, then a 10-pixel strut takes another. The four port forms are added with
		// gridwidth 1, and Management, added with REMAINDER, closes that same row. The Msg174 note
		// goes on the last row.
		JPanel panVlan = panel.new ConfigPanel(Language.PortVLAN, new GridBagLayout());

		GridBagConstraints gcVlan = new GridBagConstraints();
		gcVlan.anchor = GridBagConstraints.NORTHWEST;
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;
		panVlan.add(agentNode.getMibProperty("PortVLAN", prefix, suffix).getMibForm(), gcVlan);
		panVlan.add(Box.createVerticalStrut(10), gcVlan);
		// Setting gridwidth back to 1 makes each following form take a single cell, so Fiber 1,
		// Fiber 2, UTP 3 and UTP 4 line up side by side until a REMAINDER component ends the row.
		gcVlan.gridwidth = 1;
		panVlan.add(agentNode.getMibProperty("Fiber%sVLAN", prefix, suffix, new Object[] {1}, " 1").getMibForm(1), gcVlan);
		panVlan.add(agentNode.getMibProperty("Fiber%sVLAN", prefix, suffix, new Object[] {2}, " 2").getMibForm(1), gcVlan);
		panVlan.add(agentNode.getMibProperty("Utp%sVLAN", prefix, suffix, new Object[] {3}, " 3").getMibForm(1), gcVlan);
		panVlan.add(agentNode.getMibProperty("Utp%sVLAN", prefix, suffix, new Object[] {4}, " 4").getMibForm(1), gcVlan);
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;
		panVlan.add(agentNode.getMibProperty("Management", prefix, suffix).getMibForm(1), gcVlan);
		panVlan.add(Box.createVerticalStrut(10), gcVlan);
		panVlan.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg174 + "</HTML>"), gcVlan);

		//TLLF
		Vector<String> rowNameLocal1 = new Vector<String>();
		// Local forwarding-logic column, one row per port. Fiber rows use "x%sTLLFLogic" with the
		// loop index itself, while UTP rows use "utp%sTLLFLogic" with the index minus 2. So rows 1
		// to 4 read the x1, x2, utp1 and utp2 logic properties, and each row is labelled with the
		// matching "down" caption.
		Vector<Vector<MibPropertyForm>> vtDataLocal1 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 4; i++) {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if (i == 1) {
				rowNameLocal1.add(Language.FX1Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFLogic", prefix, suffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 2) {
				rowNameLocal1.add(Language.FX2Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFLogic", prefix, suffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 3) {
				rowNameLocal1.add(Language.UTP3Down);
				// The subtraction maps rows 3 and 4 onto UTP key numbers 1 and 2; for example, i =
				// 4 formats the key as "utp2TLLFLogic" before prefix and suffix are applied.
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFLogic", prefix, suffix, new Object[] {i - 2}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 4) {
				rowNameLocal1.add(Language.UTP4Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFLogic", prefix, suffix, new Object[] {i - 2}, Language.ForwardingLogic).getMibColumn());
			}
			vtDataLocal1.add(vtRowData);
		}
		// The logic table gets a blank label in its north slot, while its neighbouring checkbox
		// tables carry their titles there, so all three parts of the group get a header line.
		JPanel panLocal1 = panel.getMibVerticalPanel();
		panLocal1.setLayout(new BorderLayout());
		panLocal1.add(UIFormatter.getLabel("   ", SwingConstants.CENTER, 2), BorderLayout.NORTH);
		panLocal1.add(panel.getMibHorizonTable(true, 0, Language.Local, null, rowNameLocal1, null, vtDataLocal1), BorderLayout.CENTER);
		Vector<String> rowNameLocal2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataLocal2 = new Vector<Vector<MibPropertyForm>>();
		// Local dependency grid on Remote A link loss. Rows 1 and 2 stand for ports "x1" and "x2",
		// and rows 3 and 4 for "utp1" and "utp2". The four checkbox columns name the port whose
		// Remote A link loss the row's port depends on.
		for (int i = 1; i <= 4; i++) {
			rowNameLocal2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			String port = "";
			if (i <= 2) {
				port = "x" + i;
			} else {
				port = "utp" + (i - 2);
			}
			// Both %s slots are filled in order: first the row's port, then the column's port. For
			// row 3 and the FX 2 column this gives "utp1TLLFDepRAx2", with prefix and suffix added
			// by getMibProperty.
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRA%s", prefix, suffix, new Object[] {port, "x1"}, "FX 1").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRA%s", prefix, suffix, new Object[] {port, "x2"}, "FX 2").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRA%s", prefix, suffix, new Object[] {port, "utp1"}, "UTP 3").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRA%s", prefix, suffix, new Object[] {port, "utp2"}, "UTP 4").getMibCheckBox());
			vtDataLocal2.add(vtRowData);
		}
		JPanel panLocal2 = panel.getMibVerticalPanel();
		panLocal2.setLayout(new BorderLayout());
		panLocal2.add(UIFormatter.getLabel(Language.RemoteA + " " + Language.LinkLoss, SwingConstants.CENTER, 2), BorderLayout.NORTH);
		panLocal2.add(panel.getMibHorizonTable(false, 25, null, null, rowNameLocal2, null, vtDataLocal2), BorderLayout.CENTER);
		Vector<String> rowNameLocal3 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataLocal3 = new Vector<Vector<MibPropertyForm>>();
		// Same layout as the Remote A grid above, but the keys use "TLLFDepRB", giving the Local
		// ports' dependence on Remote B link loss; row 2 and the UTP 4 column give
		// "x2TLLFDepRButp2".
		for (int i = 1; i <= 4; i++) {
			rowNameLocal3.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			String port = "";
			if (i <= 2) {
				port = "x" + i;
			} else {
				port = "utp" + (i - 2);
			}
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRB%s", prefix, suffix, new Object[] {port, "x1"}, "FX 1").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRB%s", prefix, suffix, new Object[] {port, "x2"}, "FX 2").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRB%s", prefix, suffix, new Object[] {port, "utp1"}, "UTP 3").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRB%s", prefix, suffix, new Object[] {port, "utp2"}, "UTP 4").getMibCheckBox());
			vtDataLocal3.add(vtRowData);
		}
		JPanel panLocal3 = panel.getMibVerticalPanel();
		panLocal3.setLayout(new BorderLayout());
		panLocal3.add(UIFormatter.getLabel(Language.RemoteB + " " + Language.LinkLoss, SwingConstants.CENTER, 2), BorderLayout.NORTH);
		panLocal3.add(panel.getMibHorizonTable(false, 25, null, null, rowNameLocal3, null, vtDataLocal3), BorderLayout.CENTER);
		// The Local group lays out the logic column WEST, the Remote A dependency grid CENTER and
		// the Remote B dependency grid EAST.
		JPanel panLocal = panel.getMibHorizonPanel(Language.Local);
		panLocal.setLayout(new BorderLayout());
		panLocal.add(panLocal1, BorderLayout.WEST);
		panLocal.add(panLocal2, BorderLayout.CENTER);
		panLocal.add(panLocal3, BorderLayout.EAST);

		Vector<String> rowNameRemote1 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRemote1 = new Vector<Vector<MibPropertyForm>>();
		// Remote A's own forwarding logic, with "RADepRB" in the key, uses the same row-to-port
		// mapping as the Local logic column: rows 1 and 2 use the fiber index, and rows 3 and 4
		// use index minus 2 on the utp key.
		for (int i = 1; i <= 4; i++) {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if (i == 1) {
				rowNameRemote1.add(Language.FX1Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFRADepRBLogic", prefix, suffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 2) {
				rowNameRemote1.add(Language.FX2Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFRADepRBLogic", prefix, suffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 3) {
				rowNameRemote1.add(Language.UTP3Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFRADepRBLogic", prefix, suffix, new Object[] {i - 2}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 4) {
				rowNameRemote1.add(Language.UTP4Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFRADepRBLogic", prefix, suffix, new Object[] {i - 2}, Language.ForwardingLogic).getMibColumn());
			}
			vtDataRemote1.add(vtRowData);
		}
		JPanel panRemote1 = panel.getMibVerticalPanel();
		panRemote1.setLayout(new BorderLayout());
		panRemote1.add(UIFormatter.getLabel("   ", SwingConstants.CENTER, 2), BorderLayout.NORTH);
		panRemote1.add(panel.getMibHorizonTable(true, 0, Language.RemoteA, null, rowNameRemote1, null, vtDataRemote1), BorderLayout.CENTER);
		Vector<String> rowNameRemote2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRemote2 = new Vector<Vector<MibPropertyForm>>();
		// Remote A grid: each checkbox marks a Remote A port as depending on a Remote B port's
		// link loss; row 1 and the UTP 3 column give "x1TLLFRADepRButp1".
		for (int i = 1; i <= 4; i++) {
			rowNameRemote2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			String port = "";
			if (i <= 2) {
				port = "x" + i;
			} else {
				port = "utp" + (i - 2);
			}
			vtRowData.add(agentNode.getMibProperty("%sTLLFRADepRB%s", prefix, suffix, new Object[] {port, "x1"}, "FX 1").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRADepRB%s", prefix, suffix, new Object[] {port, "x2"}, "FX 2").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRADepRB%s", prefix, suffix, new Object[] {port, "utp1"}, "UTP 3").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRADepRB%s", prefix, suffix, new Object[] {port, "utp2"}, "UTP 4").getMibCheckBox());
			vtDataRemote2.add(vtRowData);
		}
		JPanel panRemote2 = panel.getMibVerticalPanel();
		panRemote2.setLayout(new BorderLayout());
		panRemote2.add(UIFormatter.getLabel(Language.RemoteB + " " + Language.LinkLoss, SwingConstants.CENTER, 2), BorderLayout.NORTH);
		panRemote2.add(panel.getMibHorizonTable(false, 25, null, null, rowNameRemote2, null, vtDataRemote2), BorderLayout.CENTER);
		Vector<String> rowNameRemote3 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRemote3 = new Vector<Vector<MibPropertyForm>>();
		// Remote B logic column, the mirror of Remote A, reads the "TLLFRBDepRALogic" keys with
		// the same x1, x2, utp1, utp2 row mapping.
		for (int i = 1; i <= 4; i++) {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if (i == 1) {
				rowNameRemote3.add(Language.FX1Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFRBDepRALogic", prefix, suffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 2) {
				rowNameRemote3.add(Language.FX2Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFRBDepRALogic", prefix, suffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 3) {
				rowNameRemote3.add(Language.UTP3Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFRBDepRALogic", prefix, suffix, new Object[] {i - 2}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 4) {
				rowNameRemote3.add(Language.UTP4Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFRBDepRALogic", prefix, suffix, new Object[] {i - 2}, Language.ForwardingLogic).getMibColumn());
			}
			vtDataRemote3.add(vtRowData);
		}
		JPanel panRemote3 = panel.getMibVerticalPanel();
		panRemote3.setLayout(new BorderLayout());
		panRemote3.add(UIFormatter.getLabel("   ", SwingConstants.CENTER, 2), BorderLayout.NORTH);
		panRemote3.add(panel.getMibHorizonTable(true, 0, Language.RemoteB, null, rowNameRemote3, null, vtDataRemote3), BorderLayout.CENTER);
		Vector<String> rowNameRemote4 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRemote4 = new Vector<Vector<MibPropertyForm>>();
		// Remote B grid: each checkbox marks a Remote B port as depending on a Remote A port's
		// link loss, so its north label names Remote A.
		for (int i = 1; i <= 4; i++) {
			rowNameRemote4.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			String port = "";
			if (i <= 2) {
				port = "x" + i;
			} else {
				port = "utp" + (i - 2);
			}
			vtRowData.add(agentNode.getMibProperty("%sTLLFRBDepRA%s", prefix, suffix, new Object[] {port, "x1"}, "FX 1").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRBDepRA%s", prefix, suffix, new Object[] {port, "x2"}, "FX 2").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRBDepRA%s", prefix, suffix, new Object[] {port, "utp1"}, "UTP 3").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRBDepRA%s", prefix, suffix, new Object[] {port, "utp2"}, "UTP 4").getMibCheckBox());
			vtDataRemote4.add(vtRowData);
		}
		JPanel panRemote4 = panel.getMibVerticalPanel();
		panRemote4.setLayout(new BorderLayout());
		panRemote4.add(UIFormatter.getLabel(Language.RemoteA + " " + Language.LinkLoss, SwingConstants.CENTER, 2), BorderLayout.NORTH);
		panRemote4.add(panel.getMibHorizonTable(false, 25, null, null, rowNameRemote4, null, vtDataRemote4), BorderLayout.CENTER);
		// Each remote group has only two parts, its logic column (WEST) and one dependency grid
		// (CENTER), because a remote side here depends only on the opposite remote side.
		JPanel panRemoteA = panel.getMibHorizonPanel(Language.RemoteA);
		panRemoteA.setLayout(new BorderLayout());
		panRemoteA.add(panRemote1, BorderLayout.WEST);
		panRemoteA.add(panRemote2, BorderLayout.CENTER);
		JPanel panRemoteB = panel.getMibHorizonPanel(Language.RemoteB);
		panRemoteB.setLayout(new BorderLayout());
		panRemoteB.add(panRemote3, BorderLayout.WEST);
		panRemoteB.add(panRemote4, BorderLayout.CENTER);

		// REMAINDER on every add puts Local, Remote A and Remote B on separate rows, one below
		// another.
		JPanel panTLLF = panel.getMibHorizonPanel(Language.TLLFConfiguration);
		panTLLF.setLayout(new GridBagLayout());
		GridBagConstraints gc = panel.getDefaultGridBagConstraints();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panTLLF.add(panLocal, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panTLLF.add(panRemoteA, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panTLLF.add(panRemoteB, gc);

		// The three sections are added with REMAINDER so each starts on a new row in this order:
		// Setting, Port VLAN, TLLF.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panVlan, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panTLLF, consts);
		// The final glue takes weighty 1.0 and so absorbs the spare vertical space, which keeps
		// the sections packed at the top of the page. The same closing step ends every page
		// builder in this class.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the page for fiber port 1 or 2, where infIndex selects both the Fiber key number and
	 * the channel letter (1 gives A, any other value gives B). Sections are Status, Setting, Rate
	 * Limit, Link Loss Forwarding, Frame Loss Counter (side 0 only) and Test Counter, followed by
	 * a button that clears the test counters.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String prefix, String suffix, int infIndex) {
		int siteId = getSide(); //0近端 1遠端

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Fiber%sLink", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		// This property is looked up by its fully concatenated key rather than a pattern. For
		// infIndex 2 the key becomes prefix + "Fiber2RemoPwrAb" + suffix, and its label becomes
		// the Remote caption followed by "B".
		panStatus.add(agentNode.getMibProperty(prefix + "Fiber" + infIndex + "RemoPwrAb" + suffix, Language.Remote + " " + (infIndex == 1 ? "A" : "B")).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sOAMRLBStatus", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sOAMLooped", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDD", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDDStatus", prefix, suffix, new Object[] {infIndex}, null).getMibForm());

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		// The channel letter ties fiber 1 to OAM channel A and fiber 2 to channel B, the same
		// mapping the counter page uses.
		String channel = (infIndex == 1) ? "A" : "B";
		// On side 0 the Active form is always built the same way and the mode key is "OamCh" plus
		// the channel letter. On any other side the key is spelled "OAMCh" plus the letter, and
		// the Active form depends on link state.
		if (siteId == 0) {
			panSetting.add(agentNode.getMibProperty("Fiber%sActive", prefix, suffix, new Object[] {infIndex}, null).getMibForm(true, true));
			panSetting.add(agentNode.getMibProperty("OamCh" + channel + "Mode", prefix, suffix).getMibForm());
		} else {
			// When this fiber's Link value is "link-up", the Active form is built with a third
			// true argument; otherwise it gets the same two-argument form used on side 0.
			if (agentNode.isMibPropertyInCondition(prefix + "Fiber" + infIndex + "Link" + suffix, "link-up")) {
				panSetting.add(agentNode.getMibProperty("Fiber%sActive", prefix, suffix, new Object[] {infIndex}, null).getMibForm(true, true, true));
			} else {
				panSetting.add(agentNode.getMibProperty("Fiber%sActive", prefix, suffix, new Object[] {infIndex}, null).getMibForm(true, true));
			}
			panSetting.add(agentNode.getMibProperty("OAMCh" + channel + "Mode", prefix, suffix).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Fiber%sNegotiation", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sAls", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sOutSrvLB", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sInSrvLB", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		// Frame loss measurement is a setting only on side 0, matching the Frame Loss Counter
		// section, which is filled only for that side.
		if (siteId == 0) {
			panSetting.add(agentNode.getMibProperty("Fiber%sFrameLossMeasurement", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		}

		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("Fiber%sIrlIndex", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fiber%sErlIndex", prefix, suffix, new Object[] {infIndex}, null).getMibForm());

		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepLogi", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		// A fiber's LLF list leaves out its own port. Fiber 1 may depend on Fiber 2, Fiber 2 on
		// Fiber 1, and both may depend on UTP 3 and UTP 4. An infIndex other than 1 or 2 would get
		// only the two UTP entries.
		if (infIndex == 1) {
			panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", prefix, suffix, new Object[] {infIndex, 2}, Language.Fiber + " 2 " + Language.LinkLoss).getMibCheckBoxColor());
		} else if (infIndex == 2) {
			panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", prefix, suffix, new Object[] {infIndex, 1}, Language.Fiber + " 1 " + Language.LinkLoss).getMibCheckBoxColor());
		}
		panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", prefix, suffix, new Object[] {infIndex, 3}, Language.UTP + " 3 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepPort%s", prefix, suffix, new Object[] {infIndex, 4}, Language.UTP + " 4 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg8 + "</HTML>"));

		JPanel panFrame = panel.new ConfigPanel(Language.FrameLossCounter, new GridLayout(0, 1));
		// On any side other than 0, panFrame stays empty; it is also never added to the page in
		// that case.
		if (siteId == 0) {
			panFrame.add(agentNode.getMibProperty("Fiber%sFarEndFLS", prefix, suffix, new Object[] {infIndex}, "  ").getMibItem());
			panFrame.add(agentNode.getMibProperty("Fiber%sNearEndEndFLS", prefix, suffix, new Object[] {infIndex}, null).getMibItem());
		}

		JPanel panTest = panel.new ConfigPanel(Language.TestCounter, new GridLayout(0, 1));
		panTest.add(agentNode.getMibProperty("Fiber%sTestTxCnt", prefix, suffix, new Object[] {infIndex}, null).getMibItem());
		panTest.add(agentNode.getMibProperty("Fiber%sTestRxCnt", prefix, suffix, new Object[] {infIndex}, null).getMibItem());

		// The page is laid out on explicit grid cells. Row 0 holds Status across the full width.
		// Row 1 holds Setting in column 0, and LLF in column 1 spanning rows 1 and 2. Row 2 holds
		// Rate Limit in column 0. Row 3 follows the comment below, and row 4 holds the clear
		// button.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		// gridheight 2 lets the LLF box sit beside both Setting and Rate Limit. Any later
		// component placed in column 1 must therefore start at row 3 or below.
		consts.gridx++;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		// Row 3 has Frame at column 0 on the near side only, and panTest at column 1 on both
		// sides, under the two-row LLF.
		consts.gridy++;
		if (siteId == 0) {
			consts.gridx = 0;
			consts.gridwidth = 1;
			consts.gridheight = 1;
			panConfig.add(panFrame, consts);
		}
		// gridx is set to 1 unconditionally, so on a side other than 0 the test counters still sit
		// in column 1 and column 0 of that row stays empty.
		consts.gridx = 1;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panTest, consts);
		consts.gridx = 0;
		// The clear-test-counter button takes its own full-width row below the counters.
		consts.gridy++;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(agentNode.getMibProperty("Fiber%sClrTestCnt", prefix, suffix, new Object[] {infIndex}, null).getMibButton(), consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the page for UTP port 1 or 2 (shown as 3 or 4), with Status, Setting, Rate Limit and
	 * LLF sections. Which fields appear depends on the link and negotiation values read while the
	 * page is built.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String prefix, String suffix, int infIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// The link state is read once, up front. If it is "link-up", ignoring case, the status
		// adds the speed and duplex read-outs; with any other value only the link field is shown.
		String propLink = agentNode.getMibPropertyValue(prefix + "Utp" + infIndex + "Link" + suffix);

		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Utp%sLink", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		if (propLink.equalsIgnoreCase("link-up")) {
			panStatus.add(agentNode.getMibProperty("Utp%sSpeedStatus", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Utp%sDuplexStatus", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		}

		String propNego = agentNode.getMibPropertyValue(prefix + "Utp" + infIndex + "Nego" + suffix);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Utp%sActive", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sNego", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		// Manual speed and duplex settings are offered only when Nego equals "manual" ignoring
		// case. Under any other negotiation value those two forms are left out of the page.
		if (propNego.equalsIgnoreCase("manual")) {
			panSetting.add(agentNode.getMibProperty("Utp%sSpeed", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sDuplex", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		}

		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("Utp%sIrlIndex", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sErlIndex", prefix, suffix, new Object[] {infIndex}, null).getMibForm());

		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		panLLF.add(agentNode.getMibProperty("Utp%sLLFDepLogi", prefix, suffix, new Object[] {infIndex}, null).getMibForm());
		panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", prefix, suffix, new Object[] {infIndex, 1}, Language.Fiber + " 1 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", prefix, suffix, new Object[] {infIndex, 2}, Language.Fiber + " 2 " + Language.LinkLoss).getMibCheckBoxColor());
		// UTP ports list only Fiber 1 and Fiber 2 as link-loss dependencies; there is no entry for
		// the other UTP port, unlike the fiber pages, which list both UTP ports.
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg9 + "</HTML>"));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// Setting fill to HORIZONTAL after Status is added makes Setting, LLF and Rate Limit
		// stretch to their cells' width. Status keeps the default fill.
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the QoS page with two rows of single-cell forms. The first row is the default CoS per
	 * port, with Fiber 1 and 2 shown as ports 1 and 2, and UTP 1 and 2 shown as ports 3 and 4. The
	 * second row is the class for each of the eight tag CoS values.
	 */
	private MibConfigPanel getPropPanelQoS(String panName, String prefix, String suffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panDefault = panel.new ConfigPanel(Language.DefaultPortCoS, new GridBagLayout());
		GridBagConstraints gcDefault = new GridBagConstraints();
		gcDefault.anchor = GridBagConstraints.NORTHWEST;
		gcDefault.gridwidth = GridBagConstraints.REMAINDER;
		gcDefault.fill = GridBagConstraints.BOTH;
		// gridwidth is set to REMAINDER and then straight to 1, so the label and the four port
		// forms all sit on one row. The glue added with REMAINDER then closes that row.
		gcDefault.gridwidth = 1;
		panDefault.add(UIFormatter.getLabel("CoS", SwingConstants.LEFT), gcDefault);
		// The pattern argument here is the string "1" rather than an int, and the same goes for
		// "2". The label passed alongside it gives the displayed port number, which is 3 and 4 for
		// the UTP entries.
		panDefault.add(agentNode.getMibProperty("Fiber%sDefPortCoS", prefix, suffix, new Object[] {"1"}, Language.Port2 + " 1").getMibForm(1), gcDefault);
		panDefault.add(agentNode.getMibProperty("Fiber%sDefPortCoS", prefix, suffix, new Object[] {"2"}, Language.Port2 + " 2").getMibForm(1), gcDefault);
		panDefault.add(agentNode.getMibProperty("Utp%sDefPortCoS", prefix, suffix, new Object[] {"1"}, Language.Port2 + " 3").getMibForm(1), gcDefault);
		panDefault.add(agentNode.getMibProperty("Utp%sDefPortCoS", prefix, suffix, new Object[] {"2"}, Language.Port2 + " 4").getMibForm(1), gcDefault);
		gcDefault.gridwidth = GridBagConstraints.REMAINDER;
		panDefault.add(Box.createGlue(), gcDefault);

		JPanel panCos = panel.new ConfigPanel(Language.ClassOfService, new GridBagLayout());
		GridBagConstraints gcQos = new GridBagConstraints();
		gcQos.anchor = GridBagConstraints.NORTHWEST;
		gcQos.gridwidth = GridBagConstraints.REMAINDER;
		gcQos.fill = GridBagConstraints.BOTH;
		gcQos.gridwidth = 1;
		panCos.add(UIFormatter.getLabel(Language.Class, SwingConstants.LEFT), gcQos);
		// One form per tag priority 0 to 7, each labelled with its number. The keys run from
		// "TagCoS0" to "TagCoS7" before prefix and suffix are added.
		for (int i = 0; i < 8; i++) {
			panCos.add(agentNode.getMibProperty("TagCoS%s", prefix, suffix, new Object[] {i}, " " + (i)).getMibForm(1), gcQos);
		}
		gcQos.gridwidth = GridBagConstraints.REMAINDER;
		panCos.add(Box.createGlue(), gcQos);
		// This note is added after the REMAINDER glue, so it starts its own row under the class
		// forms.
		panCos.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg14 + "</HTML>"), gcQos);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panDefault, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panCos, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the 802.1Q VLAN page: management VID and tag type, then a per-port table of VID, QinQ
	 * and tag-type use, then a 16-entry VLAN table. The per-port row count comes from the card
	 * type's fiber and UTP interface counts, not from the fixed port numbers used elsewhere.
	 */
	private MibConfigPanel getPropPanelVlan(String panName, String prefix, String suffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		MibConfigPanel panel = new MibConfigPanel(panName);

		MibPropertyForm[] forms = {
				agentNode.getMibProperty("ManagementVID", prefix, suffix).getMibForm(false, false),
				agentNode.getMibProperty("TagType", prefix, suffix).getMibForm(false, false)
		};
		JPanel panSetting1 = panel.getMibParamPanel(null, forms, 2);

		Vector<String> rowNameVid = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVid = new Vector<Vector<MibPropertyForm>>();
		// Ports are numbered continuously across both kinds. A card type reporting 2 fiber and 2
		// UTP interfaces gives rows "Port 1" to "Port 4", and reads the keys Port1VID to Port4VID.
		for (int i = 1; i <= fiberNum + utpNum; i++) {
			rowNameVid.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Port%sVID", prefix, suffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Port%sQinQ", prefix, suffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Port%sUseTagType", prefix, suffix, new Object[] {i}, null).getMibColumn());
			vtDataVid.add(vtRowData);
		}
		JPanel panVid = panel.getMibHorizonTable(rowNameVid, vtDataVid);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.fill = GridBagConstraints.BOTH;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panSetting1, gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		panSetting.add(panVid, gcSetting);

		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// Sixteen VLAN entries, each with a VID column plus membership columns for ports 1 to 4,
		// labelled " 1" to " 4".
		for (int i = 1; i <= 16; i++) {
			rowNameVlan.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("VID%s", prefix, suffix, new Object[] {i}, null).getMibColumn());
			for (int j = 1; j <= 4; j++) {
				// The port number fills the first slot and the entry number the second, so entry
				// 5, port 3 reads "Port3Member5".
				vtRowData.add(agentNode.getMibProperty("Port%sMember%s", prefix, suffix, new Object[] {j, i}, " " + j).getMibColumn());
			}
			vtDataVlan.add(vtRowData);
		}
		JPanel panVlan = panel.getMibHorizonTable(Language.VLANTable, rowNameVlan, vtDataVlan);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panVlan, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the Counters page: one OAM counter box per fiber interface, side by side, an RMON
	 * byte-count table covering every fiber and UTP interface, and buttons to clear the OAM and
	 * RMON counters.
	 */
	private MibConfigPanel getPropPanelCounter(String panName, String prefix, String suffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panOAMCounter = new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter = new GridBagConstraints();
		for (int i = 1; i <= fiberNum; i++) {
			// Fiber 1 maps to channel A and any later fiber to channel B, which fills the Ch%s
			// slot in every OAM key, for example "OamChBTx" for fiber 2.
			String chanName = (i == 1) ? "A" : "B";
			// With a single fiber the box is titled just with the OAM counters caption; with two
			// or more fibers the title adds the channel caption and letter, so the boxes can be
			// told apart.
			String oamName = (fiberNum == 1) ? Language.OAMCounters : Language.OAMCounters + " " + Language.Channel + " " + chanName;
			JPanel panChannel = null;
			panChannel = panel.new ConfigPanel(oamName, new GridLayout(0, 1));
			panChannel.add(agentNode.getMibProperty("OamCh%sTx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamCh%sRx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sTx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sRx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamEventCh%sTx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamUniEvtCh%sRx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamDupEvtCh%sRx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sTx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sRx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sTx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sRx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sTx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sRx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sTx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sRx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamUnknowCh%sRx", prefix, suffix, new Object[] {chanName}, null).getMibForm(2));
			// A fresh default GridBagConstraints is shared by all adds, so each channel box goes
			// in the next column of the same row.
			panOAMCounter.add(panChannel, gcCounter);
		}

		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameRmon.add(Language.Fiber + ((fiberNum == 1) ? "" : " " + i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONIn", prefix, suffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONOut", prefix, suffix, new Object[] {i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		// UTP rows follow the fiber rows. When more than one UTP exists, the label number is the
		// loop index plus 2, so UTP index 1 shows as "UTP 3" and reads Utp1RMONIn and Utp1RMONOut.
		// A single UTP is labelled without a number.
		for (int i = 1; i <= utpNum; i++) {
			rowNameRmon.add(Language.UTP + ((utpNum == 1) ? "" : " " + (i + 2)));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONIn", prefix, suffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONOut", prefix, suffix, new Object[] {i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		JPanel panRmon = panel.getMibHorizonTable(Language.RMONCounters + " (" + Language.Bytes + ")", rowNameRmon, vtDataRmon);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// gridheight 3 makes the OAM block as tall as the three components added after it, the
		// RMON table and the two clear buttons, so they can sit beside it.
		consts.gridheight = 3;
		panConfig.add(panOAMCounter, consts);
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRmon, consts);
		// Both clear buttons use the constraints left by the RMON table, so each takes a full row
		// of its own below that table.
		panConfig.add(agentNode.getMibProperty("ClrOAMCnts", prefix, suffix).getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("ClrRMONCnts", prefix, suffix).getMibButton(), consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the SFP page: a status table of DD and DD status for every fiber, then an info box
	 * for each fiber whose DD value is "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String prefix, String suffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		// Every fiber gets a status row whether or not it has DD. The fiber number is left off the
		// label when the card has a single fiber.
		for (int i = 1; i <= fiberNum; i++) {
			rowNameFiber.add(Language.Fiber + ((fiberNum == 1) ? "" : " " + i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fiber%sDD", prefix, suffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sDDStatus", prefix, suffix, new Object[] {i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i++) {
			String fiberName = (fiberNum == 1) ? Language.Fiber : Language.Fiber + " " + i;
			// Fibers whose DD is not "yes" get no info box. With two fibers where only fiber 2
			// reports "yes", panFiberInfo holds a single box titled with "2".
			if (agentNode.getMibPropertyValue(prefix + "Fiber" + i + "DD" + suffix).equalsIgnoreCase("yes")) {
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDVendor", prefix, suffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPartNo", prefix, suffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDFiberType", prefix, suffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen", prefix, suffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen2", prefix, suffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLinkLen", prefix, suffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLenUnit", prefix, suffix, new Object[] {i}, null).getMibForm(2));
				// The digital diagnostic read-outs (Tx power, Rx power, Rx sensitivity,
				// temperature) are shown under a centred heading, and only when DDStatus is also
				// "yes". Otherwise the box ends after the length unit.
				if (agentNode.getMibPropertyValue(prefix + "Fiber" + i + "DDStatus" + suffix).equalsIgnoreCase("yes")) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTxPWR", prefix, suffix, new Object[] {i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxPWR", prefix, suffix, new Object[] {i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxSens", prefix, suffix, new Object[] {i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTemp", prefix, suffix, new Object[] {i}, null).getMibForm(2));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Returns the card's global action buttons, each built with getMibButton(true). Reset and
	 * set-default are always present; side 0 adds one FHR send button for remote A and one for
	 * remote B.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		int siteId = getSide(); //0近端 1遠端
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceSetDefault", prefix, suffix).getMibButton(true));
		// The FHR send buttons go only to side 0; other sides get the FhrMode setting on the
		// Device page instead.
		if (siteId == 0) {
			vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoA", prefix, suffix).getMibButton(true));
			vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoB", prefix, suffix).getMibButton(true));
		}
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Eight LEDs in display order: Power, both fiber links, then link and 1000 LEDs for UTP 3 and
	 * for UTP 4, and finally the loopback-test LED. getLedIcon decides the colour of each.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return new LedPanel.LED_NAME[] {LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber1_Link, LedPanel.LED_NAME.Fiber2_Link, LedPanel.LED_NAME.UTP3_Link,
				LedPanel.LED_NAME.UTP3_1000, LedPanel.LED_NAME.UTP4_Link, LedPanel.LED_NAME.UTP4_1000, LedPanel.LED_NAME.LB_Test};
	}


	/**
	 * Defers to the shared painter, shifting the LED row five units left and narrowing the
	 * horizontal gap by three. Vertical placement and flashing are passed through unchanged.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY, isFlashLed);
	}

	/**
	 * Chooses each LED's colour from the current MIB values. Every case that does not return early
	 * falls through to black, which covers link down, UTP speeds other than 1000 or 100, and no
	 * loopback activity.
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		EmsAgent_FRM220.Card cardType = getCardType();

		switch (ledName) {
			// Power is always shown green, with no MIB value consulted.
			case Power:
				return LedPanel.LED_GREEN;
			case Fiber1_Link:
			case Fiber2_Link:
				// The LED's interface index is used directly as the Fiber key number, and the LED
				// turns green only when that fiber's Link value is "link-up".
				int fiberIndex = ledName.getInterfaceIndex();
				boolean isFxLink = agentNode.isMibPropertyInCondition(prefix + "Fiber" + fiberIndex + "Link" + suffix, "link-up");
				if (isFxLink) {
					return LedPanel.LED_GREEN;
				}
				break;
			case UTP3_Link:
			case UTP4_Link:
				// Subtracting 2 turns the LED's interface index into the Utp key number; for
				// example, an index of 3 reads prefix + "Utp1Link" + suffix.
				int utpIndex = ledName.getInterfaceIndex() - 2;
				boolean isUtp1Link = agentNode.isMibPropertyInCondition(prefix + "Utp" + utpIndex + "Link" + suffix, "link-up");
				if (isUtp1Link) {
					return LedPanel.LED_GREEN;
				}
				break;
			case UTP3_1000:
			case UTP4_1000:
				int speedUtpIndex = ledName.getInterfaceIndex() - 2;
				boolean isUtp1LinkUp = agentNode.isMibPropertyInCondition(prefix + "Utp" + speedUtpIndex + "Link" + suffix, "link-up");
				boolean isUtp1Speed1000 = agentNode.isMibPropertyInCondition(prefix + "Utp" + speedUtpIndex + "SpeedStatus" + suffix, "speed1000");
				boolean isUtp1Speed100 = agentNode.isMibPropertyInCondition(prefix + "Utp" + speedUtpIndex + "SpeedStatus" + suffix, "speed100");
				// The speed LED needs the link to be up. It shows orange for "speed1000" and green
				// for "speed100"; a down link, or any other speed, leaves it black.
				if (isUtp1LinkUp && isUtp1Speed1000) {
					return LedPanel.LED_ORANGE;
				} else if (isUtp1LinkUp && isUtp1Speed100) {
					return LedPanel.LED_GREEN;
				}
				break;
			// Checks each fiber from 1 up to the card type's fiber count. The LED turns red on the
			// first fiber whose OAMRLBStatus is anything other than "off", or whose OAMLooped is
			// "on". Being the last case, it needs no break to reach the black default.
			case LB_Test:
				int fiberNum = cardType.getInterfaceNumFiber();
				for (int i = 1; i <= fiberNum; i++) {
					boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(prefix + "Fiber" + i + "OAMRLBStatus" + suffix, "off");
					boolean isOAMLoop = agentNode.isMibPropertyInCondition(prefix + "Fiber" + i + "OAMLooped" + suffix, "on");
					if (isOAMLBStatus || isOAMLoop) {
						return LedPanel.LED_RED;
					}
				}
		}

		return LedPanel.LED_BLACK;
	}

}
