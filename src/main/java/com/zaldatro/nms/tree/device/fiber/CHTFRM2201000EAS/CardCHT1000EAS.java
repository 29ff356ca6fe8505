/*
 * Builds the Swing views for one card site of a fiber converter: a set of property tabs, a button
 * bar and the colours of the front-panel LEDs, all driven by MIB values read through the inherited
 * agentNode. getPropertiesPanels calls one private builder per tab in a fixed order; each builder
 * composes MIB property names from oidPrefix, a name stem and oidSuffix, wraps the resulting
 * forms, columns, check boxes and buttons in nested panels, and returns a MibConfigPanel. Branches
 * depend on the values read at build time, on getSide() (side 0 gets extra controls) and on the
 * interface counts of getCardType(). getLedIcon maps link, speed and loopback values to icons for
 * the names that getLedNames lists.
 */
package com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardCHT1000EAS extends SiteCHTFRM220_1000EAS {
	/**
	 * Keeps no state of its own; every argument goes straight to the superclass, whose agentNode,
	 * side and card type the builders below read.
	 */
	public CardCHT1000EAS(DeviceNode parentNode, int siteId, EmsAgentCHTFRM220_1000EAS.CardType cardType) {
		super(parentNode, siteId, cardType);
	}

	/**
	 * Returns the tabs in this order: Fiber 1, Fiber 2, UTP 3, UTP 4, Device, STP, 1Q VLAN,
	 * Counters and, conditionally, SFP. Each builder runs inside its own try block, so an
	 * exception in one tab (for example a null MIB value reaching equalsIgnoreCase) swaps in an
	 * empty page with the same title while the other tabs still build and the tab order stays the
	 * same.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// Both flags are read before any tab is built and are used only to decide at the end
		// whether the SFP tab exists. The names are composed directly, so with prefix "p" and
		// suffix ".s" the first lookup is "px1DD.s".
		boolean isFxDD1 = agentNode.isMibPropertyInCondition(oidPrefix+"x1DD"+oidSuffix, "yes");
		boolean isFxDD2 = agentNode.isMibPropertyInCondition(oidPrefix+"x2DD"+oidSuffix, "yes");
		
		try {
			// Fiber tabs pass interface index 1 or 2; the builder derives channel A or B and the
			// remote label from that index.
			vtPanels.add(getPropPanelFiber(Language.Fiber+" 1", oidPrefix, oidSuffix, 1));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 1"));
		}	
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber+" 2", oidPrefix, oidSuffix, 2));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber+" 2"));
		}
		try {
			// UTP tabs are labelled 3 and 4 but pass index 1 and 2, because the MIB names for
			// copper ports number them utp1 and utp2.
			vtPanels.add(getPropPanelUTP(Language.UTP+" 3", oidPrefix, oidSuffix, 1));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP+" 3"));
		}
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP+" 4", oidPrefix, oidSuffix, 2));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP+" 4"));
		}
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelSTP("STP", oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("STP"));
		}
		try {
			vtPanels.add(getPropPanelVlan("1Q VLAN", oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("1Q VLAN"));
		}
		try {
			vtPanels.add(getPropPanelCounter(Language.Counters, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
		}
		
		// The SFP tab is added only when at least one fiber reports "yes" for its x1DD or x2DD
		// value; when neither does, the list ends with the Counters tab and has eight entries
		// instead of nine.
		if(isFxDD1 || isFxDD2) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}

	/**
	 * Assembles the Device tab from four stacked sections: general settings, class of service,
	 * port VLAN groups and the TLLF tables for the local, remote A and remote B sides. Each
	 * section uses its own GridBagConstraints so changing one section's layout cannot leak into
	 * another.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Panel Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());		
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.insets = new Insets(0, 0, 0, 10);
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.fill = GridBagConstraints.BOTH;
		
		// The five setting forms are gathered first so that the loop below can place them two per
		// row.
		Vector<Component> vtMibForms = new Vector<Component>();
		vtMibForms.add(agentNode.getMibProperty("macAddressLearning", oidPrefix, oidSuffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("pauseFrame", oidPrefix, oidSuffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("fhrMode", oidPrefix, oidSuffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("upnp", oidPrefix, oidSuffix).getMibForm());
		// The " *" argument sits in the slot that other calls use for a display text.
		vtMibForms.add(agentNode.getMibProperty("oamMaxSize", oidPrefix, oidSuffix, null, " *").getMibForm());		
		
		for (int i = 0; i < vtMibForms.size(); i++) {
			Component mibForm = vtMibForms.get(i);
			// A null form is replaced by glue so the two-column pairing below stays aligned even
			// when a property yields no form.
			if (mibForm == null) { mibForm = Box.createGlue(); }
			// Even positions open a row and odd positions close it: indexes 0, 2 and 4 take one
			// cell, 1 and 3 end their row, so with five forms the last one (oamMaxSize) stands
			// alone in the first column of the third row.
			gcSetting.gridwidth = i % 2 == 0 ? 1 : GridBagConstraints.REMAINDER;
			panSetting.add(mibForm, gcSetting);
		}	
		
		// Closes the row left open by an odd count of forms; with five forms this glue fills the
		// second column beside oamMaxSize.
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(Box.createGlue(), gcSetting);

		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(UIFormatter.getLabel(Language.Msg6, 3), gcSetting);

		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		
		// From here on the forms keep their preferred size instead of stretching across the row,
		// unlike the paired forms above.
		gcSetting.fill = GridBagConstraints.NONE;		
		panSetting.add(agentNode.getMibProperty("advanceFunctions", oidPrefix, oidSuffix).getMibForm(), gcSetting);
		panSetting.add(agentNode.getMibProperty("acceptRATLLFCtrl", oidPrefix, oidSuffix).getMibForm(), gcSetting);
		panSetting.add(agentNode.getMibProperty("acceptRBTLLFCtrl", oidPrefix, oidSuffix).getMibForm(), gcSetting);

		// Panel Class of Service
		JPanel panQos = panel.new ConfigPanel(Language.ClassOfService, new GridBagLayout());
		// The priority-mode form takes a full row; the class label and eight class forms then
		// share one row, and the trailing glue with REMAINDER ends it.
		GridBagConstraints gcQos = new GridBagConstraints();
		gcQos.anchor = GridBagConstraints.NORTHWEST;
		gcQos.gridwidth = GridBagConstraints.REMAINDER;
		panQos.add(agentNode.getMibProperty("qosPriorityMode", oidPrefix, oidSuffix).getMibForm(), gcQos);
		
		panQos.add(Box.createVerticalStrut(10), gcQos);
		gcQos.fill = GridBagConstraints.BOTH;
		gcQos.gridwidth = 1;
		panQos.add(UIFormatter.getLabel(Language.Class, 2), gcQos);
		for (int i = 0; i < 8; i++) {
			// Class entries are indexed 0 to 7 through the suffix, so i = 3 reads the property
			// with suffix oidSuffix + ".3" and shows the text " 3".
			panQos.add(agentNode.getMibProperty("class", oidPrefix, oidSuffix+"."+i, null, " "+i).getMibForm(1), gcQos);
		}		
		gcQos.gridwidth = GridBagConstraints.REMAINDER;
		panQos.add(Box.createGlue(), gcQos);
		panQos.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "+Language.Msg14+"</HTML>"), gcQos);

		// Panel Port VLAN
		JPanel panVlan = panel.new ConfigPanel(Language.PortVLAN, new GridBagLayout());
		GridBagConstraints gcVlan = new GridBagConstraints();
		gcVlan.anchor = GridBagConstraints.NORTHWEST;
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;
		
		panVlan.add(agentNode.getMibProperty("portVLAN", oidPrefix, oidSuffix).getMibForm(), gcVlan);
		
		panVlan.add(Box.createVerticalStrut(10), gcVlan);		
		gcVlan.fill = GridBagConstraints.VERTICAL;
		gcVlan.gridwidth = 1;
		panVlan.add(UIFormatter.getLabel(Language.Group, 2), gcVlan);
		for (int i = 0; i <= 3; i++) {
			// The index fills the %s slot of the name while the text shows i + 1, so group 0 is
			// displayed as 1 and group 3 as 4.
			panVlan.add(agentNode.getMibProperty("portvlangroup%s", oidPrefix, oidSuffix, new Object[] {i}, " "+(i+1)).getMibForm(1), gcVlan);
		}
		
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;
		// The fifth group is built from a fully composed name with the management text and carries
		// REMAINDER, so it closes the group row.
		panVlan.add(agentNode.getMibProperty("portvlangroup4" + oidSuffix, Language.Management).getMibForm(1), gcVlan);
		
		panVlan.add(Box.createVerticalStrut(10), gcVlan);		
		panVlan.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "+Language.Msg174+"</HTML>"), gcVlan);
		
		// Panel Local side
		Vector<String> rowNameLocal1 = new Vector<String>();		
		Vector<Vector<MibPropertyForm>> vtDataLocal1 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 4; i++) {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if (i == 1) {
				rowNameLocal1.add(Language.FX1Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFLogic", oidPrefix, oidSuffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 2) {
				rowNameLocal1.add(Language.FX2Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFLogic", oidPrefix, oidSuffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());				
			} else if (i == 3) {
				rowNameLocal1.add(Language.UTP3Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFLogic", oidPrefix, oidSuffix, new Object[] {i-2}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 4) {
				rowNameLocal1.add(Language.UTP4Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFLogic", oidPrefix, oidSuffix, new Object[] {i-2}, Language.ForwardingLogic).getMibColumn());
			}
			vtDataLocal1.add(vtRowData);
		}
		// The blank label in the north slot gives this table the same header height as the two
		// neighbouring tables, whose north slot holds a title.
		JPanel panLocal1 = panel.getMibVerticalPanel();
		panLocal1.setLayout(new BorderLayout());
		panLocal1.add(UIFormatter.getLabel("   " , 0, 2), BorderLayout.NORTH);
		panLocal1.add(panel.getMibHorizonTable(true, 0, Language.Local, null, rowNameLocal1, null, vtDataLocal1), BorderLayout.CENTER);
		
		// Builds a four-by-four check-box grid for dependence on remote A link loss. Row i selects
		// the port whose setting is stored (x1, x2, utp1, utp2) and each column names the port it
		// depends on (x1, x2, UTP1, UTP2). For example, row 3 and column 2 fill the pattern with
		// "utp1" and "x2".
		Vector<String> rowNameLocal2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataLocal2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 4; i++) {
			rowNameLocal2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			String port = "";
			if (i <= 2) { port = "x"+i; } 
			else { port = "utp"+(i-2); }			
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRA%s", oidPrefix, oidSuffix, new Object[] {port, "x1"}, "FX 1").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRA%s", oidPrefix, oidSuffix, new Object[] {port, "x2"}, "FX 2").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRA%s", oidPrefix, oidSuffix, new Object[] {port, "UTP1"}, "UTP 3").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRA%s", oidPrefix, oidSuffix, new Object[] {port, "UTP2"}, "UTP 4").getMibCheckBox());
			vtDataLocal2.add(vtRowData);
		}		 	
		JPanel panLocal2 = panel.getMibVerticalPanel();
		panLocal2.setLayout(new BorderLayout());
		panLocal2.add(UIFormatter.getLabel(Language.RemoteA + " " + Language.LinkLoss, 0, 2), BorderLayout.NORTH);
		panLocal2.add(panel.getMibHorizonTable(false, 25, null, null, rowNameLocal2, null, vtDataLocal2), BorderLayout.CENTER);
		
		// Same grid as above, but for the pattern with RB in it, shown under the remote B
		// link-loss title.
		Vector<String> rowNameLocal3 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataLocal3 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 4; i++) {
			rowNameLocal3.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			String port = "";
			if (i <= 2) { port = "x"+i; }
			else { port = "utp"+(i-2); }			
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRB%s", oidPrefix, oidSuffix, new Object[] {port, "x1"}, "FX 1").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRB%s", oidPrefix, oidSuffix, new Object[] {port, "x2"}, "FX 2").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRB%s", oidPrefix, oidSuffix, new Object[] {port, "UTP1"}, "UTP 3").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFDepRB%s", oidPrefix, oidSuffix, new Object[] {port, "UTP2"}, "UTP 4").getMibCheckBox());
			vtDataLocal3.add(vtRowData);
		}		 	
		JPanel panLocal3 = panel.getMibVerticalPanel();
		panLocal3.setLayout(new BorderLayout());
		panLocal3.add(UIFormatter.getLabel(Language.RemoteB + " " + Language.LinkLoss, 0, 2), BorderLayout.NORTH);
		panLocal3.add(panel.getMibHorizonTable(false, 25, null, null, rowNameLocal3, null, vtDataLocal3), BorderLayout.CENTER);		
		
		// Places the logic column on the west, the remote A grid in the centre and the remote B
		// grid on the east, so each row in the three tables stands for the same port.
		JPanel panLocal = panel.getMibHorizonPanel(Language.Local);
		panLocal.setLayout(new BorderLayout());
		panLocal.add(panLocal1, BorderLayout.WEST);
		panLocal.add(panLocal2, BorderLayout.CENTER);
		panLocal.add(panLocal3, BorderLayout.EAST);
		
		// Panel Remote A side
		Vector<String> rowNameRemote1 = new Vector<String>();		
		Vector<Vector<MibPropertyForm>> vtDataRemote1 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 4; i++) {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if (i == 1) {
				rowNameRemote1.add(Language.FX1Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFRADepRBLogic", oidPrefix, oidSuffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 2) {
				rowNameRemote1.add(Language.FX2Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFRADepRBLogic", oidPrefix, oidSuffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 3) {
				rowNameRemote1.add(Language.UTP3Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFRADepRBLogic", oidPrefix, oidSuffix, new Object[] {i-2}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 4) {
				rowNameRemote1.add(Language.UTP4Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFRADepRBLogic", oidPrefix, oidSuffix, new Object[] {i-2}, Language.ForwardingLogic).getMibColumn());
			}
			vtDataRemote1.add(vtRowData);
		}
		// Blank north label keeps the logic table aligned with the titled grid beside it.
		JPanel panRemote1 = panel.getMibVerticalPanel();
		panRemote1.setLayout(new BorderLayout());
		panRemote1.add(UIFormatter.getLabel("   " , 0, 2), BorderLayout.NORTH);
		panRemote1.add(panel.getMibHorizonTable(true, 0, Language.RemoteA, null, rowNameRemote1, null, vtDataRemote1), BorderLayout.CENTER);
		
		// Each row names the dependent port and each column names the port it depends on, using
		// the same four-by-four scheme as the local grids.
		Vector<String> rowNameRemote2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRemote2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 4; i++) {
			rowNameRemote2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			String port = "";
			if (i <= 2) { port = "x"+i; } 
			else { port = "utp"+(i-2); }			
			vtRowData.add(agentNode.getMibProperty("%sTLLFRADepRB%s", oidPrefix, oidSuffix, new Object[] {port, "x1"}, "FX 1").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRADepRB%s", oidPrefix, oidSuffix, new Object[] {port, "x2"}, "FX 2").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRADepRB%s", oidPrefix, oidSuffix, new Object[] {port, "UTP1"}, "UTP 3").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRADepRB%s", oidPrefix, oidSuffix, new Object[] {port, "UTP2"}, "UTP 4").getMibCheckBox());
			vtDataRemote2.add(vtRowData);
		}		 	
		JPanel panRemote2 = panel.getMibVerticalPanel();
		panRemote2.setLayout(new BorderLayout());
		panRemote2.add(UIFormatter.getLabel(Language.RemoteB + " " + Language.LinkLoss, 0, 2), BorderLayout.NORTH);
		panRemote2.add(panel.getMibHorizonTable(false, 25, null, null, rowNameRemote2, null, vtDataRemote2), BorderLayout.CENTER);
		
		// Panel Remote B side
		Vector<String> rowNameRemote3 = new Vector<String>();		
		Vector<Vector<MibPropertyForm>> vtDataRemote3 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 4; i++) {
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			if (i == 1) {
				rowNameRemote3.add(Language.FX1Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFRBDepRALogic", oidPrefix, oidSuffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 2) {
				rowNameRemote3.add(Language.FX2Down);
				vtRowData.add(agentNode.getMibProperty("x%sTLLFRBDepRALogic", oidPrefix, oidSuffix, new Object[] {i}, Language.ForwardingLogic).getMibColumn());				
			} else if (i == 3) {
				rowNameRemote3.add(Language.UTP3Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFRBDepRALogic", oidPrefix, oidSuffix, new Object[] {i-2}, Language.ForwardingLogic).getMibColumn());
			} else if (i == 4) {
				rowNameRemote3.add(Language.UTP4Down);
				vtRowData.add(agentNode.getMibProperty("utp%sTLLFRBDepRALogic", oidPrefix, oidSuffix, new Object[] {i-2}, Language.ForwardingLogic).getMibColumn());
			}
			vtDataRemote3.add(vtRowData);
		}
		JPanel panRemote3 = panel.getMibVerticalPanel();
		panRemote3.setLayout(new BorderLayout());
		panRemote3.add(UIFormatter.getLabel("   " , 0, 2), BorderLayout.NORTH);
		panRemote3.add(panel.getMibHorizonTable(true, 0, Language.RemoteB, null, rowNameRemote3, null, vtDataRemote3), BorderLayout.CENTER);

		// Four-by-four dependence grid for remote B on remote A, indexed the same way as the grids
		// above.
		Vector<String> rowNameRemote4 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRemote4 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 4; i++) {
			rowNameRemote4.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			String port = "";
			if (i <= 2) { port = "x"+i; } 
			else { port = "utp"+(i-2); }			
			vtRowData.add(agentNode.getMibProperty("%sTLLFRBDepRA%s", oidPrefix, oidSuffix, new Object[] {port, "x1"}, "FX 1").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRBDepRA%s", oidPrefix, oidSuffix, new Object[] {port, "x2"}, "FX 2").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRBDepRA%s", oidPrefix, oidSuffix, new Object[] {port, "UTP1"}, "UTP 3").getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("%sTLLFRBDepRA%s", oidPrefix, oidSuffix, new Object[] {port, "UTP2"}, "UTP 4").getMibCheckBox());
			vtDataRemote4.add(vtRowData);
		}		 	
		JPanel panRemote4 = panel.getMibVerticalPanel();
		panRemote4.setLayout(new BorderLayout());
		panRemote4.add(UIFormatter.getLabel(Language.RemoteA + " " + Language.LinkLoss, 0, 2), BorderLayout.NORTH);
		panRemote4.add(panel.getMibHorizonTable(false, 25, null, null, rowNameRemote4, null, vtDataRemote4), BorderLayout.CENTER);
		
		// The remote panels hold only a west and a centre part, as each remote side has a single
		// dependence grid.
		JPanel panRemoteA = panel.getMibHorizonPanel(Language.RemoteA);
		panRemoteA.setLayout(new BorderLayout());
		panRemoteA.add(panRemote1, BorderLayout.WEST);
		panRemoteA.add(panRemote2, BorderLayout.CENTER);
				
		JPanel panRemoteB = panel.getMibHorizonPanel(Language.RemoteB);
		panRemoteB.setLayout(new BorderLayout());
		panRemoteB.add(panRemote3, BorderLayout.WEST);
		panRemoteB.add(panRemote4, BorderLayout.CENTER);
				
		// Stacks local, remote A and remote B vertically, each taking a full row.
		JPanel panTLLF = panel.getMibHorizonPanel(Language.TLLFConfiguration);
		panTLLF.setLayout(new GridBagLayout());
		GridBagConstraints gc = panel.getDefaultGridBagConstraints();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panTLLF.add(panLocal, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panTLLF.add(panRemoteA, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panTLLF.add(panRemoteB, gc);
		
		// Panel Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();	
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panQos, consts);
		panConfig.add(panVlan, consts);
		panConfig.add(panTLLF, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);	
		
		return panel;
	}

	/**
	 * Builds a fiber tab for interface 1 or 2, which map to channel A and channel B respectively.
	 * Sections are status, settings, link-loss forwarding, rate limits, test counters and a clear
	 * button; on side 0 it also adds an ETHLMLB setting and frame-loss counters.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix, int infIndex) {
		// The side is read once; every side-dependent branch in this method uses this copy.
		int siteId = getSide();
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Panel Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("x%sLink", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		// The text names the remote end from the interface: index 1 shows Remote A and any other
		// index shows Remote B.
		panStatus.add(agentNode.getMibProperty("x"+infIndex+"RemoPWRAb" + oidSuffix, Language.Remote+" "+(infIndex == 1?"A":"B")).getMibForm());		
		panStatus.add(agentNode.getMibProperty("x%sLBStatus", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("x%sLooped", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());	
		panStatus.add(agentNode.getMibProperty("x%sDD", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("x%sddStatus", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
				
		// Panel Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		// Index 1 picks channel A and every other value picks B, so the OAM mode property is
		// oamChAMode or oamChBMode.
		String channel = (infIndex == 1 ? "A" : "B");
		panSetting.add(agentNode.getMibProperty("x%sActive", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("oamCh"+channel+"Mode", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("x%sNegotiation", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("x%sALS", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());		
		// The loopback-test form for this fiber takes a different form variant when the other
		// fiber's test value is "action": for infIndex 1 the check reads x2RemoteLBTest, for
		// infIndex 2 it reads x1RemoteLBTest. With any other index neither clause holds and the
		// plain form is used.
		if(
				( infIndex == 1 && agentNode.isMibPropertyInCondition(oidPrefix + "x2RemoteLBTest"+ oidSuffix, "action") ) ||
				( infIndex == 2 && agentNode.isMibPropertyInCondition(oidPrefix + "x1RemoteLBTest"+ oidSuffix, "action") )
		) {
			panSetting.add(agentNode.getMibProperty(oidPrefix+"x"+infIndex+"RemoteLBTest"+ oidSuffix, Language.OutOfServiceLoopBack).getMibForm(true, true, true));
		} else {
			panSetting.add(agentNode.getMibProperty(oidPrefix+"x"+infIndex+"RemoteLBTest"+ oidSuffix, Language.OutOfServiceLoopBack).getMibForm());
		}
		
		panSetting.add(agentNode.getMibProperty("x%sInServiceLB", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		// Only side 0 shows the ETHLMLB setting.
		if (siteId == 0) {
			panSetting.add(agentNode.getMibProperty("x%sETHLMLB", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		}
		// The default port CoS is indexed by appending the interface number to the suffix, for
		// example oidSuffix + ".2" for fiber 2.
		panSetting.add(agentNode.getMibProperty("defaultPortCos", oidPrefix, oidSuffix+"."+infIndex).getMibForm());

		// Panel Rate Limit		
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));		
		panRateLimit.add(agentNode.getMibProperty("x%sIngressRateLimit", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("x%sEgressRateLimit", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		
		// Panel LLF
		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		panLLF.add(agentNode.getMibProperty("x%sLLFLogic", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		// The first LLF mode names the other fiber: fiber 1 shows Fiber 2 link loss and fiber 2
		// shows Fiber 1 link loss. Any other index skips this row and keeps only the two UTP
		// modes.
		if(infIndex == 1) {
			panLLF.add(agentNode.getMibProperty("x%sLLFMode1", oidPrefix, oidSuffix, new Object[] {infIndex}, "" + Language.Fiber + " 2 " + Language.LinkLoss).getMibCheckBoxColor());
		} else if(infIndex == 2) {
			panLLF.add(agentNode.getMibProperty("x%sLLFMode1", oidPrefix, oidSuffix, new Object[] {infIndex}, "" + Language.Fiber + " 1 " + Language.LinkLoss).getMibCheckBoxColor());
		}
		panLLF.add(agentNode.getMibProperty("x%sLLFMode2", oidPrefix, oidSuffix, new Object[] {infIndex}, "" + Language.UTP + " 3 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("x%sLLFMode3", oidPrefix, oidSuffix, new Object[] {infIndex}, "" + Language.UTP + " 4 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "+Language.Msg8+"</HTML>"));
		
		// Panel Frame Loss Counter	
		JPanel panFrame = panel.new ConfigPanel(Language.FrameLossCounter, new GridLayout(0, 1));	
		// The frame-loss panel is always created but receives its two counters only on side 0; it
		// is added to the layout only under the same condition below.
		if (siteId == 0) {
			panFrame.add(agentNode.getMibProperty("oamCh%sFarErrorCnt", oidPrefix, "", new Object[] { (infIndex == 1 ? "A" : "B") }, "  ").getMibItem());
			panFrame.add(agentNode.getMibProperty("oamCh%sNearErrorCnt", oidPrefix, "", new Object[] { (infIndex == 1 ? "A" : "B") }, null).getMibItem());
		}
		
		// Panel Test Counter
		JPanel panTest = panel.new ConfigPanel(Language.TestCounter, new GridLayout(0, 1));
		// Test counters use the same A/B channel choice as the OAM mode above.
		panTest.add(agentNode.getMibProperty("oamCh%sLBTestTx", oidPrefix, oidSuffix, new Object[] { (infIndex == 1?"A":"B") }, null).getMibItem());
		panTest.add(agentNode.getMibProperty("oamCh%sLBTestRx", oidPrefix, oidSuffix, new Object[] { (infIndex == 1?"A":"B") }, null).getMibItem());
		
		// Panel Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();		
		
		//row-0
		consts.gridx = 0; consts.gridy = 0; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		//row-1		
		consts.gridx = 0; consts.gridy++; consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++; consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		//row-2
		consts.gridx = 0; consts.gridy++; consts.gridwidth = 1; consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);	
		
		//row-3
		consts.gridy++;
		if (siteId == 0) {
			consts.gridx = 0; consts.gridwidth = 1; consts.gridheight = 1;
			panConfig.add(panFrame, consts);
		}
		
		consts.gridx = 1; consts.gridwidth = 1; consts.gridheight = 1;
		panConfig.add(panTest, consts);
		//row-4
		consts.gridx = 0; consts.gridy++; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(agentNode.getMibProperty("clrX%sTestLBCnt", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibButton(), consts);
		//row-5
		consts.weighty = 1; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds a UTP tab for copper interface 1 or 2, which are shown as UTP 3 and UTP 4. Link and
	 * negotiation values are read once at build time and decide which forms exist, so later
	 * changes to those values appear only when the tab is built again.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String oidPrefix, String oidSuffix, int infIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// If this lookup returns null, equalsIgnoreCase below throws a NullPointerException;
		// getPropertiesPanels catches it and shows an empty UTP page.
		String propLink = agentNode.getMibPropertyValue(oidPrefix + "utp"+infIndex+"Link" + oidSuffix);		
		
		// Panel Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("utp%sLink", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		// Speed and duplex status are shown only while the link reads "linkUp", compared without
		// regard to case.
		if(propLink.equalsIgnoreCase("linkUp")) {
			panStatus.add(agentNode.getMibProperty("utp%sSpeedStatus", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("utp%sDuplexStatus", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		}
		
		// Panel Setting
		String propNego = agentNode.getMibPropertyValue(oidPrefix + "utp"+infIndex+"Nego" + oidSuffix);
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("utp%sActive", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("utp%sNego", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		// Manual speed and duplex settings appear only when negotiation reads "manual"; in any
		// other mode only the active and negotiation forms are shown.
		if(propNego.equalsIgnoreCase("manual")) {
			panSetting.add(agentNode.getMibProperty("utp%sSpeed", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("utp%sDuplex", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		}
		
		// Panel Rate Limit		
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		
		panRateLimit.add(agentNode.getMibProperty("utp%sIngressRateLimit", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("utp%sEgressRateLimit", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		
		// Panel LLF
		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		
		panLLF.add(agentNode.getMibProperty("utp%sLLFLogic", oidPrefix, oidSuffix, new Object[] {infIndex}, null).getMibForm());
		// Both fibers are always listed as link-loss sources; the third mode names the other
		// copper port, so UTP index 1 (UTP 3) shows UTP 4 and index 2 shows UTP 3.
		panLLF.add(agentNode.getMibProperty("utp%sLLFMode1", oidPrefix, oidSuffix, new Object[] {infIndex}, "" + Language.Fiber + " 1 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("utp%sLLFMode2", oidPrefix, oidSuffix, new Object[] {infIndex}, "" + Language.Fiber + " 2 " + Language.LinkLoss).getMibCheckBoxColor());
		if(infIndex == 1) {
			panLLF.add(agentNode.getMibProperty("utp%sLLFMode3", oidPrefix, oidSuffix, new Object[] {infIndex}, "" + Language.UTP + " 4 " + Language.LinkLoss).getMibCheckBoxColor());
		} else if(infIndex == 2) {
			panLLF.add(agentNode.getMibProperty("utp%sLLFMode3", oidPrefix, oidSuffix, new Object[] {infIndex}, "" + Language.UTP + " 3 " + Language.LinkLoss).getMibCheckBoxColor());
		}
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "+Language.Msg9+"</HTML>"));

		// Panel Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		//row-0
		consts.gridx = 0; consts.gridy = 0; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		//row-1
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0; consts.gridy++; consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		// The LLF panel spans rows 1 and 2, next to the settings and the rate limits, as in the
		// fiber tab.
		consts.gridx++; consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		//row-2		
		consts.gridx = 0; consts.gridy++; consts.gridwidth = 1; consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);	
		//row-3
		consts.weighty = 1; consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Builds the STP tab. The port rows come from the card type's fiber and UTP counts, so a card
	 * type reporting 2 and 2 produces rows Port 1 to Port 4, each read with suffix oidSuffix + "."
	 * + i.
	 */
	private MibConfigPanel getPropPanelSTP(String panName, String oidPrefix, String oidSuffix) {
		int fiberNum = getCardType().getInterfaceNumFiber();
		int utpNum = getCardType().getInterfaceNumUTP();
		
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Panel Status	
		JPanel panBridge = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcBridge = new GridBagConstraints();
		gcBridge.fill = GridBagConstraints.BOTH;
		panBridge.add(UIFormatter.getLabel(Language.Bridge, 2), gcBridge);
		panBridge.add(agentNode.getMibProperty("bridgeID", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("designatedRootID", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("rootPort", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("rootPathCost", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("maxAge", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("helloTime", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("forwardDelayTime", oidPrefix, oidSuffix).getMibForm(), gcBridge);		
		
		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		// Each status row holds five columns for one port; with fiber and UTP counts of zero the
		// table has no rows.
		for (int i = 1; i <= fiberNum + utpNum; i++) {
			rowNamePort.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("portID", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portState", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("pathCost", oidPrefix, oidSuffix+"."+i).getMibColumn());					
			vtRowData.add(agentNode.getMibProperty("designatedBridge", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("designatedPort", oidPrefix, oidSuffix+"."+i).getMibColumn());				
			vtDataPort.add(vtRowData);
		}
		JPanel panPort = panel.getMibHorizonTable(rowNamePort, vtDataPort);		
		
		// The status section stacks the bridge row, a spacer and the port table, each on its own
		// full row.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		gcStatus.gridwidth = GridBagConstraints.REMAINDER;
		panStatus.add(panBridge, gcStatus);
		panStatus.add(Box.createVerticalStrut(10), gcStatus);
		panStatus.add(panPort, gcStatus);		
		
		// Panel Bridge
		JPanel panBridge2 = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcBridge2 = new GridBagConstraints();
		gcBridge2.fill = GridBagConstraints.BOTH;
		panBridge2.add(UIFormatter.getLabel(Language.Bridge, 2), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgePrioritySetting", oidPrefix, oidSuffix).getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeMaxAgeSetting", oidPrefix, oidSuffix, null, " *").getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeHelloTimeSetting", oidPrefix, oidSuffix, null, " *").getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeForwardDelaySetting", oidPrefix, oidSuffix, null, " *").getMibForm(1), gcBridge2);
		
		// Panel Port
		Vector<String> rowNamePort2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort2 = new Vector<Vector<MibPropertyForm>>();
		// The port settings table uses the same row count and suffix indexing as the status table,
		// so the two show the same ports in the same order.
		for (int i = 1; i <= fiberNum + utpNum; i++) {
			rowNamePort2.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("isBridgePort", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPrioritySetting", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPathCostSetting", oidPrefix, oidSuffix+"."+i, null, " *").getMibColumn());
			vtDataPort2.add(vtRowData);
		}
		JPanel panPort2 = panel.getMibHorizonTable(rowNamePort2, vtDataPort2);
		
		// Explanation messages and the STP reset button are stacked in one column, with side
		// insets that separate them from the port table.
		JPanel panComment = new JPanel(new GridBagLayout());
		GridBagConstraints gcComment = new GridBagConstraints();
		gcComment.insets = new Insets(0, 10, 0, 10);
		gcComment.anchor = GridBagConstraints.NORTHWEST;
		gcComment.gridwidth = GridBagConstraints.REMAINDER;
		panComment.add(UIFormatter.getLabel(Language.Msg7, 3), gcComment);
		panComment.add(UIFormatter.getLabel(Language.Msg15, 3), gcComment);
		panComment.add(UIFormatter.getLabel(Language.Msg16, 3), gcComment);
		panComment.add(UIFormatter.getLabel(Language.Msg17, 3), gcComment);	
		panComment.add(Box.createVerticalStrut(10), gcComment);
		panComment.add(agentNode.getMibProperty("resetSTPParamter", oidPrefix, oidSuffix).getMibButton(), gcComment);		
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panBridge2, gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		// After the bridge row takes its full width, the width drops to 1 so the port-settings
		// table and the message column sit side by side.
		gcSetting.gridwidth = 1;
		panSetting.add(panPort2, gcSetting);
		panSetting.add(panComment, gcSetting);
		
		// Panel Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// The status section takes a full row; the settings section follows with width 1, and the
		// glue added with REMAINDER ends that row.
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
	 * Builds the 1Q VLAN tab: management VID and tag type, reset and clear buttons, a per-port
	 * table sized from the card type, and a table of VLAN entries. Sections are stacked top to
	 * bottom in that order.
	 */
	private MibConfigPanel getPropPanelVlan(String panName, String oidPrefix, String oidSuffix) {
		int fiberNum = getCardType().getInterfaceNumFiber();
		int utpNum = getCardType().getInterfaceNumUTP();		
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panVlanConfig1 = panel.getMibHorizonPanel();
		panVlanConfig1.add(agentNode.getMibProperty("managementVid", oidPrefix, oidSuffix).getMibForm(false, false));
		panVlanConfig1.add(Box.createHorizontalStrut(10));
		panVlanConfig1.add(agentNode.getMibProperty("tagType", oidPrefix, oidSuffix).getMibForm(false, false));
		
		JPanel panVlanConfig = panel.getMibVerticalPanel(Language.VLANConfiguration);		
		panVlanConfig.add(Box.createVerticalStrut(10));
		panVlanConfig.add(panVlanConfig1);

		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		// One row per port, Port 1 to Port fiberNum + utpNum, each with four columns read using
		// the suffix oidSuffix + "." + i.
		for (int i = 1; i <= fiberNum + utpNum; i++) {
			rowNamePort.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("portVid", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPriorityForTag", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portQinQ", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portUseTagType", oidPrefix, oidSuffix+"."+i).getMibColumn());
			vtDataPort.add(vtRowData);
		}
		JPanel panPortVid = panel.getMibHorizonTable(rowNamePort, vtDataPort);
		
		JPanel panPortConfig = panel.getMibVerticalPanel(Language.PortConfiguration);
		panPortConfig.add(new JLabel("<HTML><FONT color='red'>"+Language.Msg161));
		panPortConfig.add(Box.createVerticalStrut(5));
		panPortConfig.add(panPortVid);
		
		JPanel panVlan1 = panel.new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		// The " (1~4094)" text accompanies the create form, giving the range of VLAN IDs that can
		// be entered.
		panVlan1.add(agentNode.getMibProperty("static1QvlanItemCreate", oidPrefix, oidSuffix, null, " (1~4094)").getMibForm(false, false));
		panVlan1.add(Box.createHorizontalStrut(10));
		panVlan1.add(agentNode.getMibProperty("static1QvlanItemDelete", oidPrefix, oidSuffix).getMibForm(false, false));
		panVlan1.add(Box.createVerticalStrut(10));
		panVlan1.add(UIFormatter.getLabel(Language.Msg18, 3));
		
		// The VLAN table exists only when the first entry (index 1 and sub-index 1) is present;
		// otherwise panVlan2 stays null and the VLAN section shows only the notes and the
		// create/delete forms.
		JPanel panVlan2 = null;
		if (agentNode.getMibProperty(oidPrefix + "dot1QvlanId" + oidSuffix + ".1.1") != null) {
			Vector<String> rowNameVlan = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
			// Rows are added for consecutive entries from 1 up to 64 and stop at the first missing
			// one. If entries 1, 2 and 3 exist but 4 does not, the table has three rows and any
			// entry after the gap is not shown.
			for (int i = 1; i <= 64; i++) {
				if (agentNode.getMibProperty(oidPrefix + "dot1QvlanId" + oidSuffix + "." + i + ".1") == null) { break; }				
				rowNameVlan.add(i+"");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("dot1QvlanId", oidPrefix, oidSuffix+"."+i+".1").getMibColumn());
				// Each row has a VLAN ID column plus four membership columns taken from
				// sub-indexes 1 to 4, a fixed count that does not come from the card type.
				vtRowData.add(agentNode.getMibProperty("portMembership", oidPrefix, oidSuffix+"."+i+".1", null, " 1").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("portMembership", oidPrefix, oidSuffix+"."+i+".2", null, " 2").getMibColumn());					
				vtRowData.add(agentNode.getMibProperty("portMembership", oidPrefix, oidSuffix+"."+i+".3", null, " 3").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("portMembership", oidPrefix, oidSuffix+"."+i+".4", null, " 4").getMibColumn());				
				vtDataVlan.add(vtRowData);
			}
			panVlan2 = panel.getMibHorizonTable(rowNameVlan, vtDataVlan);
		}
		
		JPanel panVlan = panel.getMibVerticalPanel(Language.VLANTable);		
		panVlan.add(new JLabel("<HTML><FONT color='red'>"+Language.Msg162+"</HTML>"));
		panVlan.add(Box.createVerticalStrut(5));
		panVlan.add(panVlan1);
		// The spacer and the table are added together, so there is no extra gap when no entries
		// exist.
		if(panVlan2 != null) {
			panVlan.add(Box.createVerticalStrut(10));
			panVlan.add(panVlan2);
		}
		
		// The reset and clear buttons share one row, separated by a fixed 10-pixel strut.
		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		panButton.add(agentNode.getMibProperty("reset1qvlan", oidPrefix, oidSuffix).getMibButton());
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(agentNode.getMibProperty("clear1qvlan", oidPrefix, oidSuffix).getMibButton());
		
		// Panel Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// Every section takes a full row; the final glue with weighty 1 takes the spare height
		// below them.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panVlanConfig, consts);
		panConfig.add(panButton, consts);
		panConfig.add(panPortConfig, consts);
		panConfig.add(panVlan, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * Builds the Counters tab: one OAM counter panel per fiber and an RMON byte table with a row
	 * for every fiber and every UTP port, followed by the clear buttons for OAM and RMON counters.
	 */
	private MibConfigPanel getPropPanelCounter(String panName, String oidPrefix, String oidSuffix) {
		EmsAgentCHTFRM220_1000EAS.CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Panel OAM Counter
		JPanel panOAMCounter = new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter = new GridBagConstraints();
		// Fiber 1 maps to channel A and every later fiber to B. The channel appears in the title
		// only when the card has more than one fiber, so a single-fiber card shows just the OAM
		// counters title.
		for (int i = 1; i <= fiberNum; i++) {
			String chanName = (i == 1 ? "A" : "B");
			String oamName = (fiberNum == 1 ? Language.OAMCounters : Language.OAMCounters + " " + Language.Channel + " " +chanName);
			
			JPanel panChannel = null;
			panChannel = panel.new ConfigPanel(oamName, new GridLayout(0, 1));
			panChannel.add(agentNode.getMibProperty("oamCh%sTx", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRx", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxInfo", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxInfo", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxEvent", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxUniEvent", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxDupEvent", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxVarReq", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxVarReq", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxVarRsp", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxVarRsp", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxOUI", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxOUI", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sUnknown", oidPrefix, oidSuffix, new Object[] {chanName}, null).getMibForm(2));
			
			// The channel panels share one constraints object that is never changed, so they are
			// placed one after another in a single row.
			panOAMCounter.add(panChannel, gcCounter);
		}		
		
		// Panel RMON Counters
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			// Fiber rows come first. A single fiber is labelled without a number; otherwise the
			// rows are Fiber 1, Fiber 2 and so on.
			rowNameRmon.add(Language.Fiber + (fiberNum == 1 ? "" : " " + i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("x%sRmonIn", oidPrefix, oidSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("x%sRmonOut", oidPrefix, oidSuffix, new Object[] {i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		for (int i = 1; i <= utpNum; i++) {
			// UTP rows read utp1 and utp2 but are labelled with i + 2, so with two copper ports
			// the rows read UTP 3 and UTP 4; a single copper port is labelled without a number.
			rowNameRmon.add(Language.UTP + (utpNum == 1 ? "" : " " + (i+2)));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("utp%sRmonIn", oidPrefix, oidSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("utp%sRmonOut", oidPrefix, oidSuffix, new Object[] {i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}		
		JPanel panRmon = panel.getMibHorizonTable(Language.RMONCounters + " ("+Language.Bytes+")", rowNameRmon, vtDataRmon);
		
		// Panel Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// The OAM block spans three rows; the height is set back to 1 before the RMON table so
		// that it and the clear buttons each take a single row.
		consts.gridheight = 3;
		panConfig.add(panOAMCounter, consts);
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRmon, consts);
		
		panConfig.add(agentNode.getMibProperty("clrOAM", oidPrefix, oidSuffix).getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("clrRMON", oidPrefix, oidSuffix).getMibButton(), consts);
		consts.weighty = 1;		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the SFP tab: a status table with the DD and ddStatus columns for every fiber, then an
	 * information panel for each fiber whose DD value is "yes". Values are read once at build
	 * time.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		EmsAgentCHTFRM220_1000EAS.CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// Panel Status
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		// One row per fiber from the card type; as in the counters tab, a single fiber is labelled
		// without a number.
		for (int i = 1; i <= fiberNum; i++) {
			rowNameFiber.add(Language.Fiber + (fiberNum == 1 ? "" : " " + i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("x%sDD", oidPrefix, oidSuffix, new Object[] {i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("x%sddStatus", oidPrefix, oidSuffix, new Object[] {i}, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameFiber, vtDataFiber);
		
		// Panel SFP Information
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i++) {
			String fiberName = (fiberNum == 1 ? Language.Fiber : Language.Fiber + " " + i);
			// Fibers whose DD value is not "yes" are skipped. A null value throws here, and
			// getPropertiesPanels then shows an empty SFP page.
			if (agentNode.getMibPropertyValue(oidPrefix + "x"+i+"DD" + oidSuffix).equalsIgnoreCase("yes")) {
				JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("x%sddVendor", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddPartNo", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddFiberType", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddWaveLen", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddWaveLen2", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddLinkLen", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddLenUnit", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
				
				// The digital diagnostic block (heading, TX and RX power, RX sensitivity,
				// temperature) is appended only when ddStatus also reads "yes"; otherwise the
				// panel shows only the seven module fields.
				if (agentNode.getMibPropertyValue(oidPrefix + "x"+i+"ddStatus" + oidSuffix).equalsIgnoreCase("yes")) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("x%sddTxPWR", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("x%sddRxPWR", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("x%sddRxSens", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("x%sddTemp", oidPrefix, oidSuffix, new Object[] {i}, null).getMibForm(2));
				}
				// Info panels share one unchanged constraints object, so the panels for fiber 1
				// and fiber 2 sit next to each other in one row.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}
		
		// Panel Configuration
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// Status and info take full rows; the glue with weighty 1 takes the spare height.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * The device reset button is always present; the two FHR send buttons, one per fiber, are
	 * added only on side 0. All buttons go to the MibFunctionPanel in that order.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		int siteId = getSide();
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", prefix, suffix).getMibButton(true));		
		if (siteId == 0) {		
			vtGlobalButtons.add(agentNode.getMibProperty("x1SendFHR", prefix, suffix).getMibButton(true));
			vtGlobalButtons.add(agentNode.getMibProperty("x2SendFHR", prefix, suffix).getMibButton(true));		
		}
		
		return(new MibFunctionPanel(vtGlobalButtons));
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Lists eight LEDs; each one has its own case in getLedIcon, so none of them falls through
		// to the default black icon at the end of that method.
		return new LedPanel.LED_NAME[] {LedPanel.LED_NAME.Power, 
				LedPanel.LED_NAME.Fiber1_Link, LedPanel.LED_NAME.Fiber2_Link,				
				LedPanel.LED_NAME.UTP3_Link, LedPanel.LED_NAME.UTP3_Speed,
				LedPanel.LED_NAME.UTP4_Link, LedPanel.LED_NAME.UTP4_Speed,
				LedPanel.LED_NAME.Test};
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		// Moves the drawing origin 10 pixels left and narrows the horizontal gap by 3 before
		// calling the superclass painter; for example, axisX 100 and gapX 20 become 90 and 17. All
		// other arguments pass through unchanged.
		super.paintLedIcon(g, axisX-10, axisY, gapX-3, gapY, tuneY, isFlashLed);
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		EmsAgentCHTFRM220_1000EAS.CardType cardType = getCardType();

		switch (ledName) {
		case Power:
			// Power does not depend on any MIB value and is always green.
			return LedPanel.LED_GREEN;
			
		case Fiber1_Link:
		case Fiber2_Link:
			// The fiber number comes from the LED name, and the link value is compared with
			// "linkup" to choose green or black.
			int fiberIndex = ledName.getInterfaceIndex();
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix+"x"+fiberIndex+"Link"+ oidSuffix, "linkup");
			if (isFxLink) { return LedPanel.LED_GREEN; }
			else { return LedPanel.LED_BLACK; }
			
		case Test:
			// Checks every fiber up to the card's fiber count and returns red as soon as one of
			// them has a loopback status other than "off" or a looped value of "on". Black is
			// returned only when no fiber matches, including when the count is zero.
			int fiberNum = cardType.getInterfaceNumFiber();
			for (int i = 1; i <= fiberNum; i++) {
				boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(oidPrefix+"x"+i+"LBStatus" + oidSuffix, "off");				
				boolean isOAMLoop = agentNode.isMibPropertyInCondition(oidPrefix+"x"+i+"Looped" + oidSuffix, "on");
				if (isOAMLBStatus || isOAMLoop) { return LedPanel.LED_RED; }				
			}
			
			return LedPanel.LED_BLACK;
			
		case UTP3_Link:
		case UTP4_Link:			
			// Subtracting 2 turns the LED's interface index into the copper index used in the MIB
			// names; an interface index of 3 reads utp1Link.
			int utpIndex = ledName.getInterfaceIndex()-2;
			boolean isUtpLink = agentNode.isMibPropertyInCondition(oidPrefix+"utp"+utpIndex+"Link" + oidSuffix, "linkup");
			if (isUtpLink) { return LedPanel.LED_GREEN; }
			else { return LedPanel.LED_BLACK; }
			
		case UTP3_Speed:
		case UTP4_Speed:
			// Uses the same copper index shift as the link LED.
			int speedUtpIndex = ledName.getInterfaceIndex()-2;
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix+"utp"+speedUtpIndex+"Link" + oidSuffix, "linkup");
			boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix+"utp"+speedUtpIndex+"SpeedStatus" + oidSuffix, "speed1000");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix+"utp"+speedUtpIndex+"SpeedStatus" + oidSuffix, "speed100");
			// The speed LED needs the link to be up: orange at speed1000, green at speed100, and
			// black when the link is down or the speed is neither of these values.
			if (isUtpLinkUp && isUtpSpeed1000) { return LedPanel.LED_ORANGE; }
			else if (isUtpLinkUp && isUtpSpeed100) { return LedPanel.LED_GREEN; }
			else { return LedPanel.LED_BLACK; }
		}

		// Reached only for LED names without a case in the switch.
		return LedPanel.LED_BLACK;
	}

}
