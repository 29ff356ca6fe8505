/*
 * Builds the management screens for one FRM220 slot card: its property pages, its function buttons
 * and its LED icons. The pages are laid out for fiber ports 1 and 2 and UTP ports 3 and 4, and
 * every MIB value is read through agentNode by keys formed as prefixOID + name + suffixOID.
 * getPropertiesPanels is the entry point for the pages; it reads the NMC and card firmware
 * versions, the stack role, the side and each fiber's DD flag, then calls one builder per page and
 * collects the results in a fixed order. The RMON detail page and its port combo share the
 * portRMON field: choosing a port stores its index and asks the network panel to refresh, and the
 * rebuilt page reads that index to show either totals or one port. getLedNames and getLedIcon map
 * link, speed and loopback values to LED colours, falling back to black.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Besides portRMON it keeps no state; every MIB value on its pages, buttons and LEDs is looked up
 * through the inherited agentNode with the prefix and suffix the caller supplies.
 */
public class CardFRM220_1000EASX extends SlotFRM220 {
	/**
	 * Index chosen in the RMON port combo: 0 shows the totals table and n shows port n. It starts
	 * at 0 and, in this class, is written only by the combo's listener, so it outlives the page
	 * rebuilds that each refresh causes and is read back by the next combo and detail page.
	 */
	protected int portRMON = 0;

	/**
	 * Hands every argument to SlotFRM220 unchanged; the card type given here later supplies the
	 * fiber and UTP counts that the loops in this class run over.
	 */
	public CardFRM220_1000EASX(DeviceNode parentNode, int slotId, int remoteLinkId,
			EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Stores the combo index exactly as reported, with no range check of its own.
	 */
	private void setPortRMON(int i) {
		portRMON = i;
	}

	private int getPortRMON() {
		return portRMON;
	}

	/**
	 * Non-static inner class, so it reads the card type and portRMON of the enclosing card. With
	 * two fibers and two UTP ports it holds five items, "all ports" followed by Port 1 to Port 4,
	 * so each item's index equals its port number.
	 */
	@SuppressWarnings("serial")
	private class JBoxPortNumRMON extends JComboBox<String> {
		public JBoxPortNumRMON() {
			EmsAgent_FRM220.Card cardType = getCardType();
			int fiberNum = cardType.getInterfaceNumFiber();
			int utpNum = cardType.getInterfaceNumUTP();

			this.addItem(Language.AllPorts);
			for (int i = 1; i <= fiberNum + utpNum; i++) {
				this.addItem(Language.Port2 + " " + i);
			}
			// The combo is rebuilt on each refresh, so it restores the last chosen index from
			// portRMON; index 0 is "all ports" and index n is port n.
			this.setSelectedIndex(getPortRMON());
			// The listener is registered after setSelectedIndex, so restoring the previous
			// selection fires no action event into it and cannot start a second refresh; only
			// later selection changes reach it.
			this.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Storing the index and refreshing the tool makes the RMON panel rebuild and
					// show the chosen port's detail instead of the totals.
					setPortRMON(JBoxPortNumRMON.this.getSelectedIndex());
					ClientFrame.getNetworkPanel().refreshTool();
				}
			});
		}
	}

	/**
	 * Pages are appended in a fixed order: device, fiber 1 and 2, UTP 3 and 4, then the optional
	 * VLAN and IP pages, the optional ping page, the counter page, the optional RMON detail page
	 * and the optional SFP page.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefixOID,
			String suffixOID) {
		// Side 0 and side 1 are the only values this class tests; here side 0 gains the ping page,
		// and the device, fiber and function builders add their own side-specific controls.
		int siteId = getSide();
		int fiberNum = getCardType().getInterfaceNumFiber();

		boolean isFxDD = false;
		// SFP information is shown if any fiber reports digital diagnostics; the loop stops at the
		// first "yes", so isFxDD ends true if one fiber matches.
		for (int i = 1; i <= fiberNum; i++) {
			isFxDD = agentNode.isMibPropertyInCondition(prefixOID + "Fiber" + i
					+ "DD" + suffixOID, "yes");
			if (isFxDD)
				break;
		}

		// The NMC firmware version is asked for with this card's rack through the FRM220 agent; a
		// null answer is turned into "" so the comparisons below do not fail.
		String nmc = ((AgentFRM220) agentNode).getCardFW_NMC(getRack());
		if (nmc == null)
			nmc = "";
		// Firmware versions are compared as plain strings, so "5.10" >= "5.04" holds only because
		// both have the same digit layout; a missing NMC version becomes "" and compares below
		// every real version, which turns both flags off.
		boolean isNMC504 = nmc.compareTo("5.04") > -1 ? true : false;
		// A result above -1 means the version sorts at or after the given one. For example "5.20"
		// gives isNMC504 true and isNMC527 false, so ping can appear while the counter page keeps
		// its older layout.
		boolean isNMC527 = nmc.compareTo("5.27") > -1 ? true : false;

		// The card firmware is taken as the raw property value. For example "1.040" gives
		// isCard1033 true and isCard1044 false.
		String cardFW = agentNode.getMibPropertyValue(prefixOID + "CardFWVer"
				+ suffixOID);
		// Same lexical rule for the card firmware: "1.044" >= "1.033" is true, and a value with a
		// different number of digits would not order numerically.
		boolean isCard1033 = cardFW.compareTo("1.033") > -1 ? true : false;
		boolean isCard1044 = cardFW.compareTo("1.044") > -1 ? true : false;


		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			// The device page is added for every side and stack role; if building it fails, a
			// named empty page takes its slot so the later pages keep their positions.
			vtPanels.add(getPropPanelDevice(Language.Device, prefixOID,
					suffixOID));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		// Each page is built in its own try so one failing page becomes an empty placeholder
		// without dropping the rest.
		try {
			// Fiber pages receive both firmware flags because their FEF status form is gated on
			// the same two flags that also gate the ping page.
			vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", prefixOID,
					suffixOID, 1, isNMC504, isCard1033));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 1"));
		}

		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", prefixOID,
					suffixOID, 2, isNMC504, isCard1033));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 2"));
		}

		try {
			// UTP pages use indexes 3 and 4, the same running port numbers the device VLAN row and
			// the RMON totals use for the copper ports.
			vtPanels.add(getPropPanelUTP(Language.UTP + " 3", prefixOID,
					suffixOID, 3));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 3"));
		}
		
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP + " 4", prefixOID,
					suffixOID, 4));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 4"));
		}

		// VLAN and IP pages appear on a standalone rack or the stack master only.
		if (!isRackStack() || isRackStackMaster()) {
			try {
				vtPanels.add(getPropPanelVlan("802.1Q VLAN", prefixOID,
						suffixOID));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage("802.1Q VLAN"));
			}

			try {
				vtPanels.add(getPropPanelIP(Language.IPAddress, prefixOID,
						suffixOID));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.IPAddress));
			}
		}

		// Ping needs both firmware levels and is offered only on side 0.
		if (isNMC504 && isCard1033 && siteId == 0) {
			try {
				vtPanels.add(getPropPanelPing("ICMP Ping", prefixOID,
						suffixOID));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage("ICMP Ping"));
			}
		}
		
		// With new enough NMC and card firmware the counter page keeps only OAM counters and RMON
		// moves to its own detail page below; this call is outside a try, so an exception here is
		// not replaced by an empty page.
		if (isNMC527 && isCard1044) {
			// isCard1044 is true in this branch, so the counter page is built in its OAM-only
			// layout, without the RMON totals or the RMON clear button.
			vtPanels.add(getPropPanelCounter("OAM " + Language.Counters, prefixOID, suffixOID, isCard1044));
		}
		else {
			try {
				// Passing false keeps the older layout: OAM counters, the RMON totals table and
				// both clear buttons all on one page.
				vtPanels.add(getPropPanelCounter(Language.Counters, prefixOID, suffixOID, false));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
			}
		}

		// Built only when the OAM-only counter page was chosen above, so RMON counters appear
		// exactly once.
		if (isNMC527 && isCard1044) {
			// The detail page reads portRMON while it is being built, so after a combo change the
			// refresh rebuilds it for the newly chosen port.
			vtPanels.add(getPropPanelRMONDetail("RMON " + Language.Counters, prefixOID, suffixOID));
		}
		
		// isFxDD comes from the loop at the top of this method, so the SFP page appears when at
		// least one fiber reports DD "yes".
		if (isFxDD) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, prefixOID,
						suffixOID));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}

	/**
	 * Device page made of a Setting section, with paired forms, the AdvanceFuns selector and the
	 * optional redundancy controls, and a VLAN section whose single group row covers every port
	 * plus management.
	 */
	private MibConfigPanel getPropPanelDevice(String panName,
			String prefixOID, String suffixOID) {
		int siteId = getSide();
		int fiberNum = getCardType().getInterfaceNumFiber();
		int utpNum = getCardType().getInterfaceNumUTP();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// A substring test, so any AdvanceFuns value that contains "redundancy" turns on the
		// redundancy controls added below.
		boolean isRedundancyMode = agentNode
				.getMibPropertyValue(prefixOID + "AdvanceFuns" + suffixOID)
				.contains("redundancy");

		// Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.insets = new Insets(0, 0, 0, 10); // top, left, bottom, right
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.fill = GridBagConstraints.BOTH;
		Vector<Component> vtMibForms = new Vector<Component>();
		// Both sides end up with six paired forms, since side 0 adds DeviceActive and side 1 adds
		// FHRMode; that gives three full rows.
		if (siteId == 0) {
			vtMibForms.add(agentNode.getMibProperty("DeviceActive",
					prefixOID, suffixOID).getMibForm());
		}
		vtMibForms.add(agentNode.getMibProperty("PauseFrame", prefixOID,
				suffixOID).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("IpMode", prefixOID,
				suffixOID).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("MacLearning", prefixOID,
				suffixOID).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("RemoteTLPT", prefixOID,
				suffixOID).getMibForm());
		if (siteId == 1) {
			vtMibForms.add(agentNode.getMibProperty("FHRMode", prefixOID,
					suffixOID).getMibForm());
		}
		// Unlike its neighbours, OamMaxPDUs is fetched with the five-argument lookup, passing no
		// format values and the text " *".
		vtMibForms.add(agentNode.getMibProperty("OamMaxPDUs", prefixOID,
				suffixOID, null, " *").getMibForm());

		// Forms fill two per row: even indexes take one cell, odd ones end the row; a null form is
		// replaced by glue so the pairing does not shift.
		for (int i = 0; i < vtMibForms.size(); i++) {
			Component mibForm = vtMibForms.get(i);
			if (mibForm == null)
				mibForm = Box.createGlue();
			// Example: index 0 takes the first cell, index 1 takes REMAINDER and closes the row,
			// and index 2 starts the next row.
			gcSetting.gridwidth = (i % 2 == 0) ? 1
					: GridBagConstraints.REMAINDER;
			panSetting.add(mibForm, gcSetting);
		}
		// Ends the row so later items start on a fresh line, even when the form count is odd.
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(Box.createGlue(), gcSetting);

		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		// The Msg6 note and the 10-pixel strut after it each take their own full-width row under
		// the paired forms.
		panSetting.add(UIFormatter.getLabel(Language.Msg6,
				3), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);

		// Built up front from RedundancyMode, Threshold and Sensitivity, laid side by side with
		// 10-pixel gaps; Threshold and Sensitivity use the compact getMibForm(false, false) form.
		JPanel panRedundancy = panel.getMibHorizonPanel();
		panRedundancy.add(agentNode.getMibProperty("RedundancyMode",
				prefixOID, suffixOID).getMibForm());
		panRedundancy.add(Box.createHorizontalStrut(10));
		panRedundancy.add(agentNode.getMibProperty("Threshold",
				prefixOID, suffixOID).getMibForm(false, false));
		panRedundancy.add(Box.createHorizontalStrut(10));
		panRedundancy.add(agentNode.getMibProperty("Sensitivity",
				prefixOID, suffixOID).getMibForm(false, false));

		// Later items keep their natural size instead of stretching like the paired forms.
		gcSetting.fill = GridBagConstraints.NONE;
		// AdvanceFuns is shown whether or not redundancy is active, because its value is what
		// decides whether the controls below appear.
		panSetting.add(agentNode.getMibProperty("AdvanceFuns",
				prefixOID, suffixOID).getMibForm(), gcSetting);

		// Redundancy controls are built always but added only when AdvanceFuns contains
		// "redundancy".
		if (isRedundancyMode) {
			// The Msg12 and Msg13 notes belong to the redundancy row and are shown or left out
			// together with it.
			panSetting.add(panRedundancy, gcSetting);
			panSetting.add(UIFormatter.getLabel(Language.Msg12,
					3), gcSetting);
			panSetting.add(UIFormatter.getLabel(Language.Msg13,
					3), gcSetting);
		}

		// VLAN
		Vector<String> vtRowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();

		// The table has one row, labelled with the group name; its columns are the ports in order,
		// followed by Management.
		vtRowName.add(Language.Group);

		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		// Ports up to fiberNum use the Fiber name, the rest use Utp with the same running index,
		// e.g. ports 3 and 4 become Utp3VLAN and Utp4VLAN.
		for (int i = 1; i <= (fiberNum + utpNum); i++) {
			String oidName = null;
			if (i <= fiberNum)
				oidName = prefixOID + "Fiber" + i + "VLAN" + suffixOID;
			else
				oidName = prefixOID + "Utp" + i + "VLAN" + suffixOID;
			// This two-argument lookup takes the full key and a column label, unlike the
			// three-argument form that joins name, prefix and suffix itself.
			vtRowData.add(agentNode.getMibProperty(oidName,
					Language.Port2 + " " + i).getMibColumn());
		}
		// Management is the last column of the single row, after every port column.
		vtRowData.add(agentNode.getMibProperty("Management", prefixOID,
				suffixOID).getMibColumn());
		vtData.add(vtRowData);

		JPanel panVlan = panel.new ConfigPanel(Language.VLAN,
				new GridBagLayout());
		GridBagConstraints gcVlan = new GridBagConstraints();
		gcVlan.anchor = GridBagConstraints.NORTHWEST;
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;
		// PortVLAN sits above the group table, and the Msg10 note closes the section, each on its
		// own row.
		panVlan.add(agentNode.getMibProperty("PortVLAN", prefixOID,
				suffixOID).getMibForm(false, false), gcVlan);
		panVlan.add(Box.createVerticalStrut(10), gcVlan);
		panVlan.add(panel.getMibHorizonTable(vtRowName, vtData),
				gcVlan);
		panVlan.add(Box.createVerticalStrut(10), gcVlan);
		panVlan.add(UIFormatter.getLabel(Language.Msg10,
				3), gcVlan);

		// Add Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		// Setting and VLAN are stacked full width, and the trailing glue with weighty 1.0 takes
		// the spare height so both sections stay at the top.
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
	 * Builds one fiber's page. infIndex fills each %s name pattern, so infIndex 2 reads keys such
	 * as Fiber2Link and Fiber2Speed, while the OAM mode key uses channel letter A or B.
	 */
	private MibConfigPanel getPropPanelFiber(String panName,
			String prefixOID, String suffixOID, int infIndex, boolean isNMC504, boolean isCard1033) {
		int siteId = getSide();
		// Fiber 1 maps to OAM channel A; any other index maps to channel B.
		String chanName = (infIndex == 1) ? "A" : "B";

		MibConfigPanel panel = new MibConfigPanel(panName);

		// Status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("Fiber%sLink", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		if (isNMC504 && isCard1033) {
			panStatus.add(agentNode.getMibProperty("Fiber%sFEF", prefixOID,
					suffixOID, new Object[] { infIndex }, null).getMibForm());
		}
		// The channel letter, with a leading space, is passed as the last argument for the remote
		// power property; the other status forms pass null there.
		panStatus
				.add(agentNode.getMibProperty("Fiber%sRemoPwrAb", prefixOID,
						suffixOID, new Object[] { infIndex }, " " + chanName)
						.getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sOAMRLBStatus",
				prefixOID, suffixOID, new Object[] { infIndex }, null)
				.getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sOAMLooped", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDD", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fiber%sDDStatus", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());

		// Setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// As with DeviceActive on the device page, the per-fiber Active setting is offered only on
		// side 0.
		if (siteId == 0) {
			panSetting.add(agentNode.getMibProperty("Fiber%sActive", prefixOID,
					suffixOID, new Object[] { infIndex }, null).getMibForm(true,
					true));
		}
		// OAM mode is keyed by channel rather than fiber and built by concatenation, e.g.
		// OamChBMode for fiber 2.
		panSetting.add(agentNode.getMibProperty("OamCh" + chanName + "Mode",
				prefixOID, suffixOID).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sAls", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sLBTest", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Fiber%sSpeed", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm(true,
				true));
		// This alarm pattern starts with Fx instead of Fiber, so fiber 1 reads Fx1LinkAlarm.
		panSetting.add(agentNode.getMibProperty("Fx%sLinkAlarm", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm(true,
				true));

		// Rate Limit
		JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(agentNode.getMibProperty("Fiber%sIngressRate",
				prefixOID, suffixOID, new Object[] { infIndex }, null)
				.getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fiber%sEgressRate",
				prefixOID, suffixOID, new Object[] { infIndex }, null)
				.getMibForm());
		panRateLimit.add(Box.createVerticalStrut(10));
		panRateLimit
				.add(UIFormatter.getLabel(Language.Msg11, 3));

		// LLF
		JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
		panLLF.add(agentNode.getMibProperty("Fiber%sLLFDepLogi", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		// Each fiber lists the other fiber's Rx loss as a dependency, never its own.
		if (infIndex == 1) {
			// Two values fill this pattern, this fiber first and the dependency port second, e.g.
			// Fiber1LLFDepPort2 for fiber 1 depending on fiber 2.
			panLLF.add(agentNode
					.getMibProperty(
							"Fiber%sLLFDepPort%s",
							prefixOID,
							suffixOID,
							new Object[] { infIndex, 2 },
							Language.Fiber + " 2 " + Language.RxLoss)
					.getMibCheckBoxColor());
		} else if (infIndex == 2) {
			panLLF.add(agentNode
					.getMibProperty(
							"Fiber%sLLFDepPort%s",
							prefixOID,
							suffixOID,
							new Object[] { infIndex, 1 },
							Language.Fiber + " 1 " + Language.RxLoss)
					.getMibCheckBoxColor());
		}
		// Both fiber pages also list UTP ports 3 and 4 as dependencies, so each fiber page ends
		// with three checkboxes.
		panLLF.add(agentNode
				.getMibProperty(
						"Fiber%sLLFDepPort%s",
						prefixOID,
						suffixOID,
						new Object[] { infIndex, 3 },
						Language.UTP + " 3 " + Language.LinkLoss)
				.getMibCheckBoxColor());
		panLLF.add(agentNode
				.getMibProperty(
						"Fiber%sLLFDepPort%s",
						prefixOID,
						suffixOID,
						new Object[] { infIndex, 4 },
						Language.UTP + " 4 " + Language.LinkLoss)
				.getMibCheckBoxColor());
		
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg8,
				3));

		// Add panels to panConfigure
		JPanel panConfig = panel.getConfigurationPanel();
		// Layout grid: row 0 holds status across the full width, row 1 holds Setting in column 0
		// and LLF in column 1, and row 2 holds Rate Limit in column 0 beside the lower half of
		// LLF.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// From here on the panels stretch horizontally, so Setting and Rate Limit share the width
		// of column 0.
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		// LLF spans two rows so it sits beside both the setting and the rate-limit panels.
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
	 * Builds one UTP port's page. infIndex 3 or 4 fills the %s patterns, e.g. Utp3Link, and the
	 * current Link and Nego values decide which status and setting forms appear.
	 */
	private MibConfigPanel getPropPanelUTP(String panName,
			String prefixOID, String suffixOID, int infIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Read once while the page is built, so the speed and duplex status rows follow a link
		// change only on the next rebuild.
		String propLink = agentNode.getMibPropertyValue(prefixOID + "Utp"
				+ infIndex + "Link" + suffixOID);

		// Status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("Utp%sLink", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		// Speed and duplex status are shown only while the port link is "up".
		if (propLink.equalsIgnoreCase("up")) {
			panStatus.add(agentNode.getMibProperty("Utp%sSpeedStatus",
					prefixOID, suffixOID, new Object[] { infIndex }, null)
					.getMibForm());
			panStatus.add(agentNode.getMibProperty("Utp%sDuplexStatus",
					prefixOID, suffixOID, new Object[] { infIndex }, null)
					.getMibForm());
		}

		// The same holds for negotiation: after Nego is switched to manual, the speed and duplex
		// settings appear only once the page is rebuilt.
		String propNego = agentNode.getMibPropertyValue(prefixOID + "Utp"
				+ infIndex + "Nego" + suffixOID);

		// Setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("Utp%sActive", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sNego", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		// Speed and duplex settings are offered only when negotiation is "manual".
		if (propNego.equalsIgnoreCase("manual")) {
			panSetting.add(agentNode.getMibProperty("Utp%sSpeed", prefixOID,
					suffixOID, new Object[] { infIndex }, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sDuplex", prefixOID,
					suffixOID, new Object[] { infIndex }, null).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Utp%sLinkAlarm", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());

		// Rate Limit
		JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(agentNode.getMibProperty("Utp%sIngressRate",
				prefixOID, suffixOID, new Object[] { infIndex }, null)
				.getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sEgressRate",
				prefixOID, suffixOID, new Object[] { infIndex }, null)
				.getMibForm());
		panRateLimit.add(Box.createVerticalStrut(10));
		panRateLimit
				.add(UIFormatter.getLabel(Language.Msg11, 3));

		// LLF
		JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
		panLLF.add(agentNode.getMibProperty("Utp%sLLFDepLogi", prefixOID,
				suffixOID, new Object[] { infIndex }, null).getMibForm());
		// A UTP port's LLF dependencies are the Rx loss of the two fibers only; the other UTP port
		// is not listed.
		panLLF.add(agentNode
				.getMibProperty("Utp%sLLFDepPort%s", prefixOID, suffixOID,
						new Object[] { infIndex, 1 },
						Language.Fiber + " 1 " + Language.RxLoss)
				.getMibCheckBoxColor());
		panLLF.add(agentNode
				.getMibProperty("Utp%sLLFDepPort%s", prefixOID, suffixOID,
						new Object[] { infIndex, 2 },
						Language.Fiber + " 2 " + Language.RxLoss)
				.getMibCheckBoxColor());
		
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg9,
				3));

		// Add panels to panConfigure
		JPanel panConfig = panel.getConfigurationPanel();
		// Same grid as the fiber page: status on top, Setting and Rate Limit in column 0, and LLF
		// in column 1 spanning both rows.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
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
	 * VLAN page with the management VID and tag type, a per-port VID and QinQ table, and a fixed
	 * active VLAN table.
	 */
	private MibConfigPanel getPropPanelVlan(String panName,
			String prefixOID, String suffixOID) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// Setting
		MibPropertyForm[] forms = new MibPropertyForm[] {
				agentNode
						.getMibProperty("ManagementVID", prefixOID, suffixOID)
						.getMibForm(false, false),
				agentNode.getMibProperty("TagType", prefixOID, suffixOID)
						.getMibForm(false, false) };
		// ManagementVID and TagType are placed in one parameter panel built with no title and a
		// count of 2.
		JPanel panSetting1 = panel.getMibParamPanel(null, forms, 2);

		Vector<String> rowNameVid = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVid = new Vector<Vector<MibPropertyForm>>();
		// One row per port from 1 to fiberNum + utpNum, each with VID then QinQ, e.g. Port3VID and
		// Port3QinQ for port 3.
		for (int i = 1; i <= (fiberNum + utpNum); i++) {
			rowNameVid.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Port%sVID", prefixOID,
					suffixOID, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Port%sQinQ", prefixOID,
					suffixOID, new Object[] { i }, null).getMibColumn());
			vtDataVid.add(vtRowData);
		}
		JPanel panVid = panel.getMibHorizonTable(rowNameVid, vtDataVid);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.fill = GridBagConstraints.BOTH;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panSetting1, gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		panSetting.add(panVid, gcSetting);

		// Active VLAN Table
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// The active VLAN table has a fixed 16 rows, each with membership columns for ports 1 to
		// 4.
		for (int i = 1; i <= 16; i++) {
			rowNameVlan.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("VID%s", prefixOID,
					suffixOID, new Object[] { i }, null).getMibColumn());
			for (int j = 1; j <= 4; j++) {
				// The pattern takes the port first and the table row second, so row 7, port 3
				// reads Port3Member7; the column label is the port number.
				vtRowData.add(agentNode.getMibProperty("Port%sMember%s",
						prefixOID, suffixOID, new Object[] { j, i },
						" " + j).getMibColumn());
			}

			vtDataVlan.add(vtRowData);
		}
		JPanel panVlan = panel.getMibHorizonTable(Language.VLANTable,
				rowNameVlan, vtDataVlan);

		// Add panels to panConfigure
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
	 * IP page with address, mask and gateway forms stacked in one vertical panel.
	 */
	private MibConfigPanel getPropPanelIP(String panName,
			String prefixOID, String suffixOID) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("IpAddress", prefixOID,
				suffixOID).getMibForm());
		panSetting.add(agentNode.getMibProperty("NetMask", prefixOID,
				suffixOID).getMibForm());
		panSetting.add(agentNode.getMibProperty("GateWay", prefixOID,
				suffixOID).getMibForm());

		// Add panels to panConfigure
		JPanel panConfig = panel.getConfigurationPanel();
		// Only the glue gets REMAINDER here; panSetting is placed with whatever gridwidth the
		// default constraints carry.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Ping page with a status form above the target address field and a start button; its keys are
	 * built in full here and passed with their labels.
	 */
	private MibConfigPanel getPropPanelPing(String panName,
			String prefixOID, String suffixOID) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Ping Status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty(prefixOID + "PingStatus"
				+ suffixOID, "Ping " + Language.Statistics).getMibForm());

		// Ping Setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		MibPropertyForm form = agentNode.getMibProperty(prefixOID
				+ "PingIpAddress" + suffixOID, Language.IPAddress).getMibForm(
				false, false);
		// Fixes the field width at 210 pixels and keeps the height the form computed for itself.
		form.setPreferredSize(new Dimension(210, form.getPreferredSize().height));
		panSetting.add(form);
		panSetting.add(Box.createVerticalStrut(10));
		// PingStart is shown as a button rather than a form, labelled with Language.Start2.
		panSetting.add(agentNode.getMibProperty(prefixOID + "PingStart"
				+ suffixOID, Language.Start2).getMibButton());

		// Add panels to panConfigure
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Counter page with one OAM panel per fiber, followed either by the RMON totals and both clear
	 * buttons or, when is1000EASX1044 is true, by a blank row and the OAM clear button only.
	 */
	private MibConfigPanel getPropPanelCounter(String panName,
			String prefixOID, String suffixOID, boolean is1000EASX1044) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panOAMCounter = new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter = new GridBagConstraints();
		for (int i = 1; i <= fiberNum; i++) {
			// The first fiber is channel A and any later one channel B, matching the fiber page.
			String chanName = (i == 1) ? "A" : "B";
			// Each channel panel lists 16 counters, and the channel letter fills the pattern, e.g.
			// OamChATx or OamUnknowChBRx.
			JPanel panChannel = panel.getMibVerticalPanel(Language.OAMCounters
					+ " " + Language.Channel + " " + chanName);
			panChannel.add(agentNode.getMibProperty("OamCh%sTx", prefixOID,
					suffixOID, new Object[] { chanName }, null).getMibForm(
					2));
			panChannel.add(agentNode.getMibProperty("OamCh%sRx", prefixOID,
					suffixOID, new Object[] { chanName }, null).getMibForm(
					2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sTx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sRx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamEventCh%sTx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamUniEvtCh%sRx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamDupEvtCh%sRx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sTx", prefixOID,
					suffixOID, new Object[] { chanName }, null).getMibForm(
					2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sRx", prefixOID,
					suffixOID, new Object[] { chanName }, null).getMibForm(
					2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sTx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sRx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sTx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sRx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sTx", prefixOID,
					suffixOID, new Object[] { chanName }, null).getMibForm(
					2));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sRx", prefixOID,
					suffixOID, new Object[] { chanName }, null).getMibForm(
					2));
			panChannel.add(agentNode.getMibProperty("OamUnknowCh%sRx",
					prefixOID, suffixOID, new Object[] { chanName }, null)
					.getMibForm(2));

			// gcCounter keeps its default constraints, so the channel panels are placed side by
			// side in one row of panOAMCounter.
			panOAMCounter.add(panChannel, gcCounter);
		}

		// Add panels to panConfigure
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The OAM block spans one row less when the RMON totals row is not added below it.
		consts.gridheight = ((is1000EASX1044)?2:3);
		panConfig.add(panOAMCounter, consts);
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (!is1000EASX1044) {
			// The totals table is built through this page's panel, using the same helper the RMON
			// detail page calls for its totals view.
			panConfig.add(getRMONTotal(panel, prefixOID, suffixOID), consts);
			panConfig.add(agentNode.getMibProperty("ClrOAMCnts", prefixOID,
					suffixOID).getMibButton(), consts);
			// In the older layout the RMON clear button is on this page; in the 1044 layout it
			// sits on the RMON detail page beside the port combo.
			panConfig.add(agentNode.getMibProperty("ClrRMONCnts", prefixOID,
					suffixOID).getMibButton(), consts);
		}
		else {
			// A blank label fills the row the RMON totals would use, so the clear button stays in
			// the same grid position.
			panConfig.add(new JLabel(" "), consts);
			panConfig.add(agentNode.getMibProperty("ClrOAMCnts", prefixOID,
					suffixOID).getMibButton(), consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * RMON page made of a select row, with the port combo and the clear button, followed by either
	 * the totals table or one port's detail, chosen from portRMON.
	 */
	private MibConfigPanel getPropPanelRMONDetail(String panName,
			String prefixOID, String suffixOID) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		// A new combo is created on each build, and its constructor restores the selection from
		// portRMON.
		panSelect.add(new JBoxPortNumRMON());
		panSelect.add(Box.createHorizontalStrut(15));
		panSelect.add(agentNode.getMibProperty("ClrRMONCnts", prefixOID,
				suffixOID).getMibButton());

		// 0 means the totals table; any other value is a port number passed to the per-port detail
		// view.
		int selectPort = getPortRMON();

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.anchor = GridBagConstraints.NORTHWEST;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSelect, consts);

		if (selectPort == 0) {
			panConfig.add(getRMONTotal(panel, prefixOID, suffixOID), consts);
		} else {
			panConfig.add(getRMONPortDetail(panel, prefixOID, suffixOID,
					selectPort), consts);
		}

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the In/Out table for all ports: fiber rows first, then UTP rows; both callers place
	 * the returned table in their own page.
	 */
	private JPanel getRMONTotal(MibConfigPanel panel, String prefixOID,
			String suffixOID) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();

		for (int i = 1; i <= fiberNum; i++) {
			// A single fiber is labelled just Fiber; with two fibers the rows read Fiber 1 and
			// Fiber 2 and use keys such as Fiber1RMONIn and Fiber1RMONOut.
			rowNameRmon.add(Language.Fiber
					+ (fiberNum == 1 ? "" : (" " + i)));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONIn",
					prefixOID, suffixOID, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sRMONOut",
					prefixOID, suffixOID, new Object[] { i }, null)
					.getMibColumn());

			vtDataRmon.add(vtRowData);
		}
		// UTP rows are numbered from 3 to follow the fiber ports, so with two UTP ports the rows
		// read "UTP 3" and "UTP 4" and map to Utp3/Utp4 properties.
		for (int i = 3; i < 3 + utpNum; i++) {
			rowNameRmon.add(Language.UTP
					+ (utpNum == 1 ? "" : (" " + i)));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			vtRowData
					.add(agentNode.getMibProperty("Utp%sRMONIn", prefixOID,
							suffixOID, new Object[] { i }, null)
							.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONOut", prefixOID,
					suffixOID, new Object[] { i }, null).getMibColumn());

			vtDataRmon.add(vtRowData);
		}

		// The result is a titled horizontal table, added by the caller to the panel it was built
		// through.
		return panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon,
				vtDataRmon);

	}

	/**
	 * Three panels of per-port counters: Rx with ten forms, Tx with seven and frame-size buckets
	 * with six, all read from keys that carry the port tag.
	 */
	private JPanel getRMONPortDetail(MibConfigPanel panel, String prefixOID,
			String suffixOID, int selectPort) {
		// Ports 1 and 2 are fiber, 3 and up are UTP; the prefix becomes e.g. prefixOID + "UTP3"
		// for port 3 or prefixOID + "FX1" for port 1.
		String name = selectPort > 2 ? "UTP" : "FX";
		// The prefix is reassigned here, so every detail property below carries the port tag
		// between the prefix and the counter name.
		prefixOID = prefixOID + name + selectPort;

		// GridLayout(0, 1) gives one column with as many rows as there are forms, so each counter
		// sits on its own line.
		JPanel panRx = panel.new ConfigPanel(Language.Port2 + " " + selectPort
				+ " Rx " + Language.Counters, new GridLayout(0, 1));
		// Each key joins the tagged prefix, the counter name and the suffix, e.g. prefixOID +
		// "FX1" + "RXOctets" + suffixOID for port 1.
		panRx.add(agentNode.getMibProperty(prefixOID + "RXOctets" + suffixOID,
				"Octets").getMibForm(2));
		panRx.add(agentNode.getMibProperty(prefixOID + "RXPacket" + suffixOID,
				Language.Packets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(prefixOID + "RXBroad" + suffixOID,
				Language.BroadcastPackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(prefixOID + "RXMulti" + suffixOID,
				Language.MulticastPackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(prefixOID + "RXUni" + suffixOID,
				Language.UnicastPackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(prefixOID + "RXPause" + suffixOID,
				Language.PausePackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(prefixOID + "RXFCSE" + suffixOID,
				"FCS " + Language.ErrorPackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(prefixOID + "RXUnder" + suffixOID,
				"Under Size Packets").getMibForm(2));
		panRx.add(agentNode.getMibProperty(prefixOID + "RXOver" + suffixOID,
				"Over Size Packets").getMibForm(2));
		panRx.add(agentNode.getMibProperty(prefixOID + "RXJabber" + suffixOID,
				"Jabber Packets").getMibForm(2));

		JPanel panTx = panel.new ConfigPanel(Language.Port2 + " " + selectPort
				+ " Tx " + Language.Counters, new GridLayout(0, 1));
		panTx.add(agentNode.getMibProperty(prefixOID + "TXOctets" + suffixOID,
				"Octets").getMibForm(2));
		panTx.add(agentNode.getMibProperty(prefixOID + "TXPacket" + suffixOID,
				Language.Packets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(prefixOID + "TXBroad" + suffixOID,
				Language.BroadcastPackets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(prefixOID + "TXMulti" + suffixOID,
				Language.MulticastPackets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(prefixOID + "TXUni" + suffixOID,
				Language.UnicastPackets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(prefixOID + "TXPause" + suffixOID,
				Language.PausePackets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(prefixOID + "TXCollision" + suffixOID,
				Language.CollisionPackets).getMibForm(2));

		JPanel panFrame = panel.new ConfigPanel(Language.Port2 + " "
				+ selectPort + " Rx/Tx " + Language.FrameSize, new GridLayout(
				0, 1));
		// The first bucket key ends in 0Octets and is labelled 64 Octets; the others are keyed by
		// the lower end of their range, e.g. 65Octets for 65-127.
		panFrame.add(agentNode.getMibProperty(prefixOID + "0Octets" + suffixOID,
				"64 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(prefixOID + "65Octets" + suffixOID,
				"65-127 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(prefixOID + "128Octets"
				+ suffixOID, "128-255 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(prefixOID + "256Octets"
				+ suffixOID, "256-511 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(prefixOID + "512Octets"
				+ suffixOID, "512-1023 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(prefixOID + "1024Octets"
				+ suffixOID, "1024-Max Octets").getMibForm(2));

		JPanel panDetail = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		// Rx and Tx sit side by side and the frame-size panel ends the row, all anchored to the
		// top left.
		panDetail.add(panRx, gc);
		panDetail.add(panTx, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panDetail.add(panFrame, gc);

		return panDetail;
	}

	/**
	 * SFP page with a status table showing DD and DDStatus for each fiber, then an information
	 * panel for each fiber whose DD is "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName,
			String prefixOID, String suffixOID) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// Status
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			// Rows are named as in the RMON totals: just Fiber when there is one fiber, Fiber 1
			// and Fiber 2 otherwise.
			rowNameFiber.add(Language.Fiber
					+ (fiberNum == 1 ? "" : (" " + i)));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fiber%sDD", prefixOID,
					suffixOID, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fiber%sDDStatus", prefixOID,
					suffixOID, new Object[] { i }, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4,
				rowNameFiber, vtDataFiber);

		// SFP
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i++) {
			String fiberName = Language.Fiber + " " + i;

			boolean isFxDD = agentNode.isMibPropertyInCondition(prefixOID
					+ "Fiber" + i + "DD" + suffixOID, "yes");
			// Fibers without digital diagnostics get no SFP info panel.
			if (!isFxDD)
				continue;

			// Seven identity forms come first; the six live readings follow only when DDStatus is
			// also "yes".
			JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName + " "
					+ Language.SFPInfo);

			panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDVendor",
					prefixOID, suffixOID, new Object[] { i }, null).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPartNo",
					prefixOID, suffixOID, new Object[] { i }, null).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDFiberType",
					prefixOID, suffixOID, new Object[] { i }, null).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen",
					prefixOID, suffixOID, new Object[] { i }, null).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDWaveLen2",
					prefixOID, suffixOID, new Object[] { i }, null).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLinkLen",
					prefixOID, suffixOID, new Object[] { i }, null).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDLenUnit",
					prefixOID, suffixOID, new Object[] { i }, null).getMibForm(
					2));

			boolean isDDStatus = agentNode.isMibPropertyInCondition(prefixOID
					+ "Fiber" + i + "DDStatus" + suffixOID, "yes");
			// Live readings are shown only when the DD status property is "yes".
			if (isDDStatus) {
				panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,
						JLabel.CENTER));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTxPWR",
						prefixOID, suffixOID, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxPWR",
						prefixOID, suffixOID, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDRxSens",
						prefixOID, suffixOID, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRMargin",
						prefixOID, suffixOID, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDTemp",
						prefixOID, suffixOID, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fiber%sDDPWRLoss",
						prefixOID, suffixOID, new Object[] { i }, null)
						.getMibForm(2));
			}

			// gcFiberInfo has no gridwidth set, so the per-fiber panels line up side by side.
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}

		// Add panels to panConfigure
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
	 * DeviceReset and SetDefault appear on both sides, and each button is built with
	 * getMibButton(true).
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefixOID,
			String suffixOID) {
		int siteId = getSide();
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", prefixOID,
				suffixOID).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefixOID,
				suffixOID).getMibButton(true));
		
		// The send-to-A and send-to-B buttons exist only on side 0.
		if (siteId == 0) {
			vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoA",
					prefixOID, suffixOID).getMibButton(true));
			vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoB",
					prefixOID, suffixOID).getMibButton(true));
		}
		MibFunctionPanel panFunction = new MibFunctionPanel(vtGlobalButtons);

		return panFunction;
	}

	/**
	 * Eight LEDs in a fixed order; getLedIcon gives each one its colour.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber1_Link,
				LedPanel.LED_NAME.Fiber2_Link, LedPanel.LED_NAME.UTP3_Link, LedPanel.LED_NAME.UTP3_1000,
				LedPanel.LED_NAME.UTP4_Link, LedPanel.LED_NAME.UTP4_1000, LedPanel.LED_NAME.LB_Test };
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		// Shifts the LEDs left by 5 and narrows the spacing by 3 for this card's layout.
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY,
				isFlashLed);
	}

	/**
	 * Returns green, orange, red or black for one LED: only the states matched below light it, and
	 * every other case ends at black.
	 */
	@Override
	protected ImageIcon getLedIcon(String prefixOID, String suffixOID,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {
		int fiberNum = getCardType().getInterfaceNumFiber();

		switch (ledName) {
		// Power is green whenever it is drawn; no MIB value is read for it.
		case Power:
			return LedPanel.LED_GREEN;
		case Fiber1_Link:
		case Fiber2_Link:
			// The interface index carried by the LED name picks the Fiber<n>Link key; any value
			// other than "up" leaves the LED black.
			int fiberIndex = ledName.getInterfaceIndex();
			boolean isFxLink = agentNode.isMibPropertyInCondition(prefixOID
					+ "Fiber" + fiberIndex + "Link" + suffixOID, "up");
			if (isFxLink)
				return LedPanel.LED_GREEN;
			break;
		case UTP3_1000:
		case UTP4_1000:
			// The link state and both speed values are read before any test, so all three lookups
			// run even when the link is down.
			int speedUtpIndex = ledName.getInterfaceIndex();
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(
					prefixOID + "Utp" + speedUtpIndex + "Link" + suffixOID,
					"up");
			boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(
					prefixOID + "Utp" + speedUtpIndex + "SpeedStatus"
							+ suffixOID, "speed1000");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(prefixOID
					+ "Utp" + speedUtpIndex + "SpeedStatus" + suffixOID,
					"speed100");
			// An up link shows orange at 1000 and green at 100; any other speed falls through to
			// black.
			if (isUtpLinkUp) {
				if (isUtpSpeed1000)
					return LedPanel.LED_ORANGE;
				else if (isUtpSpeed100)
					return LedPanel.LED_GREEN;
			}
			break;
		case UTP3_Link:
		case UTP4_Link:
			// Link LEDs light green only for "up"; speed has no effect on them.
			int utpIndex = ledName.getInterfaceIndex();
			boolean isUtpLink = agentNode.isMibPropertyInCondition(prefixOID
					+ "Utp" + utpIndex + "Link" + suffixOID, "up");
			if (isUtpLink)
				return LedPanel.LED_GREEN;
			break;
		case LB_Test:
			// Any fiber with remote loopback not "off" or looped "on" turns the test LED red.
			for (int i = 1; i <= fiberNum; i++) {
				boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(
						prefixOID + "Fiber" + i + "OAMRLBStatus" + suffixOID,
						"off");
				boolean isOAMLoop = agentNode
						.isMibPropertyInCondition(prefixOID + "Fiber" + i
								+ "OAMLooped" + suffixOID, "on");
				// Returns at the first fiber that matches, so fiber 2 is checked only when fiber 1
				// shows neither condition.
				if (isOAMLBStatus || isOAMLoop)
					return LedPanel.LED_RED;
			}
			break;
		default:
			break;
		}

		// Reached after every break and by any LED name not listed in the switch.
		return LedPanel.LED_BLACK;
	}

}
