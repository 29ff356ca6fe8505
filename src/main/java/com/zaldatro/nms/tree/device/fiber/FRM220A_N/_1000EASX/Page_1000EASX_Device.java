/*
 * Builds a Swing configuration page of five table panels plus a red note, where every combo box
 * and text field is tied to one MIB object name combined with the shared index suffix. The
 * constructor registers all of those names through addMibParameters before building the panels.
 * The inner panels read the outer fields index and side. In the configuration panel, the
 * redundancy row's initial visibility comes from getMibParamBoolean. After that, an
 * AdvanceListener on the advanced-functions combo reaches back through the panConfig field to show
 * or hide the row. ConfigPanel also overrides checkInput and getInput, so range validation and the
 * side rule run for that table.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_Device extends MibConfigPagePanel2
{
	/**
	 * When greater than 1, this disables the Device Active combo, marks its parameter not
	 * configurable and adds the remote H/W reset row; nothing else in this class reads it.
	 */
	private int side;
	/**
	 * Index suffix appended after a dot to every MIB name here, and passed to each widget and
	 * parameter lookup.
	 */
	private String index;
	/**
	 * Kept as a field, unlike the other panels, so AdvanceListener can call setAdvance on it.
	 */
	private ConfigPanel panConfig;
	
	public Page_1000EASX_Device(int device, int side, String index, String name)
	{
		super(device, name);
		this.side = side;
		this.index = index;
		
		// Collects 31 names: 16 single objects, eight TagCoS entries and seven VLAN/CPU entries.
		// Each widget built below names one of them, so the list and the widgets stay matched.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("fa1000easxDeviceActive." + index);
		ls.add("fa1000easxMAC." + index);
		ls.add("fa1000easxPauseFrame." + index);
		ls.add("fa1000easxTLPT." + index);
		ls.add("fa1000easxIPMode." + index);
		ls.add("fa1000easxFHR." + index);
		ls.add("fa1000easxMaxOAM." + index);
		ls.add("fa1000easxSWFeatures." + index);
		ls.add("fa1000easxRedundancyMode." + index);
		ls.add("fa1000easxSensitivity." + index);
		ls.add("fa1000easxThreshold." + index);
		ls.add("fa1000easxX1DefPortCoS." + index);
		ls.add("fa1000easxX2DefPortCoS." + index);
		ls.add("fa1000easxU3DefPortCoS." + index);
		ls.add("fa1000easxU4DefPortCoS." + index);
		ls.add("fa1000easxU5DefPortCoS." + index);
		// Yields fa1000easxTagCoS0.<index> through fa1000easxTagCoS7.<index>, matching the eight
		// combos in TagPanel.
		for (int i = 0; i <= 7; i++)
			ls.add(String.format("fa1000easxTagCoS%s.", i) + index);
		ls.add("fa1000easxPortVLAN." + index);
		ls.add("fa1000easxX1VLANSts." + index);
		ls.add("fa1000easxX2VLANSts." + index);
		ls.add("fa1000easxU3VLANSts." + index);
		ls.add("fa1000easxU4VLANSts." + index);
		ls.add("fa1000easxU5VLANSts." + index);
		ls.add("fa1000easxCPUPortSts." + index);
		// Registered before any panel is created, so the parameters exist when the panels' widgets
		// and getMibParamBoolean look them up.
		this.addMibParameters(ls.toArray(new String[0]));
		
		panConfig = new ConfigPanel();
		JPanel panCos = new CosPanel();
		JPanel panTag = new TagPanel();
		JPanel panVlan1 = new Vlan1Panel();
		JPanel panVlan2 = new Vlan2Panel();
		JLabel labVlan = new JLabel("<HTML><FONT color='red'>The Port VLAN feature is unavailable in Port Trunk,Port Mirror,Redundancy,Static 802.1Q VLAN & Redundancy,STP and Loopback.");
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER makes each panel and the note take a full row, stacking them vertically in
		// insertion order.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		this.add(panCos, gc);
		this.add(panTag, gc);
		this.add(panVlan1, gc);
		this.add(panVlan2, gc);
		this.add(labVlan, gc);
	}
	
	
	private class ConfigPanel extends TablePanel
	{
		/**
		 * Fields rather than locals because setAdvance toggles their visibility after
		 * construction.
		 */
		private JLabel labRedundancy, labSens, labThreshold;
		private JComboBox<OptionItem> cbRedundancy;
		private JTextField txtSens, txtThreshold;

		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Device Status and Configuration");
			JLabel labActive = new TableHeaderLabelLeading("Device Active");
			JLabel labMac = new TableHeaderLabelLeading("MAC Learning Function");
			JLabel labPause = new TableHeaderLabelLeading("Pause Frame");
			JLabel labAdvance = new TableHeaderLabelLeading("Advanced Functions");
			this.labRedundancy = new TableHeaderLabelLeading("Redundancy Mode");
			this.labSens = new TableHeaderLabelLeading("Sensitivity");
			this.labThreshold = new TableHeaderLabelLeading("Threshold");
			JLabel labPdu = new TableHeaderLabelLeading("Maximum OAMPDUs Size");
			JLabel labPdu1 = new TableLabelLeading("(60 ~ 1518 Octets)");
			JLabel labTlpt = new TableHeaderLabelLeading("Remote TLPT");
			JLabel labIpAddr = new TableHeaderLabelLeading("IP Address");
			JLabel labReset = new TableHeaderLabelLeading("Accept Remote H/W Reset");
			
			// Option ids are the values sent for the MIB object and the second strings are what
			// the user sees; "1" means Disable and "2" Enable.
			JComboBox<OptionItem> cbActive = new MibComboBox("fa1000easxDeviceActive", index, null, 
				new OptionItem[]{new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
			JComboBox<OptionItem> cbMac = new MibComboBox("fa1000easxMAC", index, null, 
				new OptionItem[]{new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
			JComboBox<OptionItem> cbPause = new MibComboBox("fa1000easxPauseFrame", index, null, 
				new OptionItem[]{new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
			// Ids 5, 9 and 10 are the three choices with Redundancy in their label, and they are
			// the ids that reveal the redundancy row.
			JComboBox<OptionItem> cbAdvance = new MibComboBox("fa1000easxSWFeatures", index, null, 
				new OptionItem[]{new OptionItem("1", "Normal"), new OptionItem("2", "Port1 and Port2 trunk bandwidth 2G"),
				new OptionItem("3", "Port1 to Port2 mirror"), new OptionItem("4", "Q-in-Q VLAN"), new OptionItem("5", "Port1 and Port2 Redundancy"),
				new OptionItem("6", "Static 802.1Q VLAN"), new OptionItem("7", "Spanning Tree protocol"), new OptionItem("8", "802.1Q VLAN Trunk"),
				new OptionItem("9", "Static 802.1Q VLAN & Port 1/2 Redundancy"), new OptionItem("10", "Q-in-Q VLAN & Port 1/2 Redundancy"),
				new OptionItem("11", "STP & Static 802.1Q VLAN")});
			this.cbRedundancy = new MibComboBox("fa1000easxRedundancyMode", index, null, 
				new OptionItem[]{new OptionItem("1", "Auto"), new OptionItem("2", "Manual Fiber1"),
				new OptionItem("3", "Manual Fiber2"), new OptionItem("4", "No-reverse"), new OptionItem("5", "Link budget")});
			// The header text is passed as the field's third argument, which ties the field to the
			// label shown beside it.
			this.txtSens = new MibTextFieldLeading("fa1000easxSensitivity", index, labSens.getText());
			this.txtThreshold = new MibTextFieldLeading("fa1000easxThreshold", index, labThreshold.getText());
			JTextField txtPdu = new MibTextFieldLeading("fa1000easxMaxOAM", index, labPdu.getText());
			JComboBox<OptionItem> cbTlpt = new MibComboBox("fa1000easxTLPT", index, null,
				new OptionItem[]{new OptionItem("1", "Disable"), new OptionItem("2", "RemoteA"),
				new OptionItem("3", "RemoteB"), new OptionItem("4", "RemoteA+B"), new OptionItem("5", "RemoteA/3:B/4")});
			JComboBox<OptionItem> cbIpAddr = new MibComboBox("fa1000easxIPMode", index, null, 
				new OptionItem[]{new OptionItem("1", "With IP"), new OptionItem("2", "Without IP")});
			JComboBox<OptionItem> cbReset = new MibComboBox("fa1000easxFHR", index, null, 
				new OptionItem[]{new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});

			// Must run after labRedundancy, labSens, labThreshold, cbRedundancy, txtSens and
			// txtThreshold are assigned, since setAdvance dereferences all six. The same ids 5, 9
			// and 10 are tested here as in AdvanceListener.
			setAdvance(Page_1000EASX_Device.this.getMibParamBoolean("fa1000easxSWFeatures", index, 
				new String[]{"5", "9", "10"}));
			if (side > 1)
				cbActive.setEnabled(false);
			// Added after the combo is built, so no selection event fires during construction. The
			// listener uses the outer panConfig, which is assigned only once this constructor
			// returns.
			cbAdvance.addItemListener(new AdvanceListener());
			setPrefferedWidth(txtSens, 50);
			setPrefferedWidth(txtThreshold, 50);
			setPrefferedWidth(txtPdu, 80);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Each row is a header cell with gridwidth 1 followed by a value cell with REMAINDER,
			// which ends the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labActive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbActive, gc);
			gc.gridwidth = 1;
			this.add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbMac, gc);
			gc.gridwidth = 1;
			this.add(labPause, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbPause, gc);
			gc.gridwidth = 1;
			this.add(labAdvance, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbAdvance, gc);
			// Redundancy mode, sensitivity and threshold share one row of six cells; only
			// txtThreshold closes it with REMAINDER.
			gc.gridwidth = 1;
			this.add(labRedundancy, gc);
			this.add(cbRedundancy, gc);
			this.add(labSens, gc);
			this.add(txtSens, gc);
			this.add(labThreshold, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtThreshold, gc);
			gc.gridwidth = 1;
			this.add(labPdu, gc);
			this.add(txtPdu, gc);		
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPdu1, gc);
			gc.gridwidth = 1;
			this.add(labTlpt, gc);	
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbTlpt, gc);	
			gc.gridwidth = 1;
			this.add(labIpAddr, gc);	
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbIpAddr, gc);	
			// The reset row is appended only for side above 1, so on other sides the table ends at
			// IP Address.
			if (side > 1)
			{
				gc.gridwidth = 1;
				this.add(labReset, gc);	
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbReset, gc);	
			}
		}
		
		/**
		 * Shows or hides the six cells of the redundancy row together; the rest of the table stays
		 * visible in both cases.
		 */
		private void setAdvance(boolean redundancy)
		{
			labRedundancy.setVisible(redundancy);
			labSens.setVisible(redundancy);
			labThreshold.setVisible(redundancy);
			cbRedundancy.setVisible(redundancy);
			txtSens.setVisible(redundancy);
			txtThreshold.setVisible(redundancy);
		}

		@Override
		protected boolean checkInput()
		{
			// Parameters are fetched by name and index, so their values come from the parameters
			// registered in the page constructor rather than from the text fields directly.
			Parameter paramSens = getParameter("fa1000easxSensitivity", index);
			Parameter paramThreshold = getParameter("fa1000easxThreshold", index);
			Parameter paramPdu = getParameter("fa1000easxMaxOAM", index);
			
			// The && chain stops at the first failed check, so only one problem is reported at a
			// time. Sensitivity is checked against -60 to 0, threshold against 0 to 60 and the
			// OAMPDU size against 60 to 1518, the same span as the on-screen hint. Each value is
			// checked for emptiness before its range is checked.
			return (InputChecker.checkStringEmpty(this.getRootPane(), paramSens.getLabel(), paramSens.getValue())
					&& InputChecker.checkNumberRange(this.getRootPane(), paramSens.getLabel(), paramSens.getValue(), -60, 0)
					&& InputChecker.checkStringEmpty(this.getRootPane(), paramThreshold.getLabel(), paramThreshold.getValue())
					&& InputChecker.checkNumberRange(this.getRootPane(), paramThreshold.getLabel(), paramThreshold.getValue(), 0, 60)
					&& InputChecker.checkStringEmpty(this.getRootPane(), paramPdu.getLabel(), paramPdu.getValue())
					&& InputChecker.checkNumberRange(this.getRootPane(), paramPdu.getLabel(), paramPdu.getValue(), 60, 1518));
		}

		@Override
		protected Parameter[] getInput()
		{
			Parameter paramActive = getParameter("fa1000easxDeviceActive", index);
			// Matches the disabled Device Active combo in the constructor by also marking its
			// parameter not configurable when side is above 1.
			if (side > 1)
				paramActive.setConfiguable(false);

			// Returns an empty array after applying the side rule above.
			return new Parameter[0];
		}
	}
	
	private class CosPanel extends TablePanel
	{
		public CosPanel()
		{
			JLabel labTitle = new TableTitleLabel("Default Port CoS");
			JLabel labPort = new TableHeaderLabelLeading("Port");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			// Header cells for ports 1 to 5; the fifth uses REMAINDER to end the header row.
			for (int i = 1; i <= 5; i++)
			{
				JLabel labId = new TableHeaderLabel(String.valueOf(i));
				setPrefferedWidth(labId, 50);
				gc.gridwidth = (i == 5 ? GridBagConstraints.REMAINDER : 1);
				this.add(labId, gc);
			}
            gc.gridwidth = 1;
            this.add(new TableLabelTextField("CoS"), gc);
			for (int i = 1; i <= 5; i++)
			{
				// Ports 1 and 2 use the X prefix and ports 3 to 5 the U prefix. For example, i = 3
				// gives fa1000easxU3DefPortCoS and i = 1 gives fa1000easxX1DefPortCoS.
				String fmt = (i <= 2 ? "fa1000easxX%sDefPortCoS" : "fa1000easxU%sDefPortCoS");
				// Each id is one above the CoS value it shows: choosing CoS 5 selects id "6", and
				// id "1" is CoS 0.
				JComboBox<OptionItem> cbCos = new MibComboBox(String.format(fmt, i), index, null, 
					new OptionItem[]{new OptionItem("1", "0"), new OptionItem("2", "1"),
					new OptionItem("3", "2"), new OptionItem("4", "3"),
					new OptionItem("5", "4"), new OptionItem("6", "5"),
					new OptionItem("7", "6"), new OptionItem("8", "7")});
				// The same REMAINDER rule as the header row, so each combo sits under its port
				// number.
				gc.gridwidth = (i == 5 ? GridBagConstraints.REMAINDER : 1);
				this.add(cbCos, gc);
			}
		}
	}
	
	private class TagPanel extends TablePanel
	{
		public TagPanel()
		{
			JLabel labTitle = new TableTitleLabel("Tag's Class of Service(CoS) Mapping to Internal Classify (The 3 is Highest)");
			JLabel labTag = new TableHeaderLabelLeading("Tag CoS");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labTag, gc);
			for (int i = 0; i <= 7; i++)
			{
				JLabel labId = new TableHeaderLabel(String.valueOf(i));
				setPrefferedWidth(labId, 50);
				gc.gridwidth = (i == 7 ? GridBagConstraints.REMAINDER : 1);
				this.add(labId, gc);
			}
            gc.gridwidth = 1;
            this.add(new TableLabelTextField("Class"), gc);
			for (int i = 0; i <= 7; i++)
			{
				// Eight columns for tag CoS 0 to 7. Each offers four internal classes, with id "1"
				// shown as class 0 and id "4" as class 3, the highest according to the title.
				JComboBox<OptionItem> cbTag = new MibComboBox(String.format("fa1000easxTagCoS%s", i), index, null, 
					new OptionItem[]{new OptionItem("1", "0"), new OptionItem("2", "1"),
					new OptionItem("3", "2"), new OptionItem("4", "3")});
				gc.gridwidth = (i == 7 ? GridBagConstraints.REMAINDER : 1);
				this.add(cbTag, gc);
			}
		}
	}
	
	private class Vlan1Panel extends TablePanel
	{
		public Vlan1Panel()
		{
			JLabel labTitle = new TableTitleLabel("Port VLAN Configuration");
			JLabel labVlan = new TableHeaderLabelLeading("Port VLAN");
			JComboBox<OptionItem> cbVlan = new MibComboBox("fa1000easxPortVLAN", index, null, 
				new OptionItem[]{new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbVlan, gc);
		}
	}
	
	private class Vlan2Panel extends TablePanel
	{
		public Vlan2Panel()
		{
			JLabel labTag = new TableHeaderLabelLeading("Port");
			JLabel labManage = new TableHeaderLabelLeading("Management");
			// Built before the layout but added last, so it lands under the Management header at
			// the end of the second row.
			JComboBox<OptionItem> cbManage = new MibComboBox("fa1000easxCPUPortSts", index, null, getGroup("m"));
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			this.add(labTag, gc);
			// All five port headers keep gridwidth 1 so the Management header can follow on the
			// same row before REMAINDER closes it.
			for (int i = 1; i <= 5; i++)
			{
				JLabel labId = new TableHeaderLabel(String.valueOf(i));
				setPrefferedWidth(labId, 50);
				this.add(labId, gc);
			}
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labManage, gc);
			gc.gridwidth = 1;
			this.add(new TableLabelTextField("Group"), gc);
			for (int i = 1; i <= 5; i++)
			{
				// The same X/U naming split as the CoS panel: i = 2 gives fa1000easxX2VLANSts and
				// i = 4 gives fa1000easxU4VLANSts.
				String fmt = (i <= 2 ? "fa1000easxX%sVLANSts" : "fa1000easxU%sVLANSts");
				JComboBox<OptionItem> cbGroup = new MibComboBox(String.format(fmt, i), index, null, getGroup(String.valueOf(i)));
				this.add(cbGroup, gc);
			}
			this.add(cbManage, gc);
		}
		
		/**
		 * Every port gets groups A ("1") and B ("2"). Port "5" and the management key "m" also get
		 * A+B ("3"), so getGroup("3") returns two items and getGroup("5") returns three.
		 */
		private OptionItem[] getGroup(String port)
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "A"));
			ls.add(new OptionItem("2", "B"));
			if (port.equals("5") || port.equals("m"))
				ls.add(new OptionItem("3", "A+B"));
			return ls.toArray(new OptionItem[0]);
		}
	}
	
	private class AdvanceListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// A selection change fires one DESELECTED event for the old item and one SELECTED
			// event for the new one; only the new item is acted on.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// The cast holds because the listener is attached only to the OptionItem combo for
				// advanced functions, and the id is the MIB value, not the display text.
				String value = ((OptionItem)e.getItem()).id;
				// Selecting id "9" (Static 802.1Q VLAN & Port 1/2 Redundancy) gives true and shows
				// the row; id "4" (Q-in-Q VLAN) gives false and hides it.
				boolean redundancy = (value.equals("5") || value.equals("9") || value.equals("10"));
				panConfig.setAdvance(redundancy);
			}
		}
	}
}
