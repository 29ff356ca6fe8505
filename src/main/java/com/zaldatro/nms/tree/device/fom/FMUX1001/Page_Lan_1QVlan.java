/*
 * Edits 802.1Q VLAN settings for one device instance in three stacked tables. The first holds the
 * VLAN switch, management VID and tag type. The second holds a VID and QinQ choice for each of
 * four LANs, and the third is a 16-entry static VLAN table with a VID and a membership choice per
 * LAN port. The constructor registers every MIB name with the instance suffix before building the
 * panels, which bind their fields to those names. The first two panels override checkInput to
 * validate values. The tag type is held as a decimal string but shown and entered in hex, so
 * getTagType converts it for display and getInput converts it back.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Lan_1QVlan extends MibConfigPagePanel2
{
	/**
	 * Instance suffix shared by all three inner panels. It is set before any of them is
	 * constructed.
	 */
	private String index;
	
	public Page_Lan_1QVlan(int device, String index, String name)
	{
		super(device, name);
		this.index = index;
		
		// initialize MIB
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("static8021q." + index);
		ls.add("managementVid." + index);
		ls.add("tageType." + index);
		// Four LAN ports numbered from 1, giving names such as "port1Vid.<index>" through
		// "port4QinQ.<index>".
		for (int i = 1; i <= 4; ++i)
		{
			ls.add("port" + i + "Vid" + "." + index);
			ls.add("port" + i + "QinQ" + "." + index);
		}
		
		// Sixteen static entries, numbered 0 to 15, each with one VID and one membership value per
		// port. That adds 80 names to the 11 above, 91 in all.
		for (int i = 0; i <= 15; ++i)
		{
			ls.add("static1QvlanIdItem" + i + "." + index);
			ls.add("port1MembershipItem" + i + "." + index);
			ls.add("port2MembershipItem" + i + "." + index);
			ls.add("port3MembershipItem" + i + "." + index);
			ls.add("port4MembershipItem" + i + "." + index);
		}
		// Registration comes before the panels are built, because ConfigPanel reads tageType
		// through getTagType in its constructor.
		addMibParameters(ls.toArray(new String[0]));
		
		// -------- add UI components --------
		JPanel panConfig = new ConfigPanel();
		JPanel panConfig2 = new Config2Panel();
		JPanel panConfig3 = new Config3Panel();
		
		// place components
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panConfig2, gc);
		add(panConfig3, gc);
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();
			
			// -------- add UI components --------
			JLabel labVlan = new TableHeaderLabelLeading("802.1Q VLAN ");
			JLabel labManagement = new TableHeaderLabelLeading("Management VID");
			JLabel labTagType = new TableHeaderLabelLeading("Tag Type (Hex)");
			
			// Value "1" shows as Disable and "2" as Enable.
			JComboBox<OptionItem> cboxVlan = new MibComboBox("static8021q", index, null, new OptionItem[] {
					new OptionItem("1", "Disable"), new OptionItem("2", "Enable") });
			// The header text is passed along with the name. checkInput later reports problems
			// using paramVid.getLabel().
			JTextField txtManagement = new MibTextField("managementVid", index, labManagement.getText());
			// The tag type is not bound directly. It is a ParamTextField seeded with the hex
			// string from getTagType, so the user sees hex while the MIB holds decimal.
			JTextField txtTagType = new ParamTextField("tageType", index, labTagType.getText(), getTagType());
			
			// place components
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = 1;
			add(labVlan, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxVlan, gc);
			
			gc.gridwidth = 1;
			add(labManagement, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtManagement, gc);
			
			gc.gridwidth = 1;
			add(labTagType, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTagType, gc);
		}
		
		/**
		 * Parses the stored value as decimal and returns it as lowercase hex with no prefix, so
		 * "33024" becomes "8100". Returns null when the parameter is absent.
		 */
		private String getTagType()
		{
			MibParameter paramTagType = getMibParameter("tageType", index);
			if (paramTagType == null)
				return null;
			
			return Integer.toHexString(Integer.parseInt(paramTagType.getValue()));
		}
		
		@Override
		protected boolean checkInput()
		{
			// Validation reads the values currently entered. The first failed check returns false,
			// so later fields are only checked once earlier ones pass.
			Parameter paramVid = getParameter("managementVid", index);
			Parameter paramType = getParameter("tageType", index);
			
			// check VID
			if (!InputChecker.checkStringEmpty(getRootPane(), paramVid.getLabel(), paramVid.getValue()))
				return false;
			// The management VID must be non-empty and within the bounds 1 and 4095 given to
			// checkNumberRange.
			if (!InputChecker.checkNumberRange(getRootPane(), paramVid.getLabel(), paramVid.getValue(), 1, 4095))
				return false;
			
			// check type
			if (!InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), paramType.getValue()))
				return false;
			// The tag type is read as hex text, with bounds 0x601 (1537) and 0xFFFF (65535). For
			// example, "8100" is 33024 and falls inside them.
			if (!InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), paramType.getValue(), 0x601, 0xFFFF))
				return false;
			
			return true;
		}
		
		@Override
		protected Parameter[] getInput()
		{
			// Converts the entered hex back to the decimal form the MIB holds, so "8100" is sent
			// as "33024". Only the tag type is returned from this panel.
			String tagType = getParameter("tageType", index).getValue();
			ArrayList<Parameter> parameters = new ArrayList<Parameter>();
			parameters.add(new Parameter("tageType", index, String.valueOf(Integer.parseInt(tagType, 16))));
			return parameters.toArray(new Parameter[0]);
		}
	}
	
	/**
	 * LAN table: a header row, then one row per port with its number, a VID field and a QinQ
	 * choice.
	 */
	private class Config2Panel extends TablePanel
	{
		public Config2Panel()
		{
			super();
			
			// -------- add UI components --------
			JLabel labLan = new TableHeaderLabel("LAN");
			JLabel labVid = new TableHeaderLabel("VID");
			JLabel labQQ = new TableHeaderLabel("QinQ Support");
			
			// place components
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = 1;
			add(labLan, gc);
			add(labVid, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labQQ, gc);
			
			for (int i = 1; i <= 4; ++i)
			{
				// The label becomes, for example, "LAN 2 VID", which is the name checkInput uses
				// in its messages for that port.
				JTextField txtManagement = new MibTextField("port" + i + "Vid", index, "LAN " + i + " " + labVid.getText());
				JComboBox<OptionItem> cboxQinQ = new MibComboBox("port" + i + "QinQ", index, null, new OptionItem[] {
						new OptionItem("1", "Disable"), new OptionItem("2", "Enable") });
				
				setPrefferedWidth(txtManagement, 50);
				
				gc.gridwidth = 1;
				add(new TableHeaderLabel(i + ""), gc);
				add(txtManagement, gc);
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxQinQ, gc);
			}
		}
		
		@Override
		protected boolean checkInput()
		{
			// Every port VID must be non-empty and within 1 to 4095. The first port that fails
			// ends the loop and returns false.
			for (int i = 1; i <= 4; ++i)
			{
				Parameter paramVid = getParameter("port" + i + "Vid", index);
				
				// check VID
				if (!InputChecker.checkStringEmpty(getRootPane(), paramVid.getLabel(), paramVid.getValue()))
					return false;
				if (!InputChecker.checkNumberRange(getRootPane(), paramVid.getLabel(), paramVid.getValue(), 1, 4095))
					return false;
			}
			
			return true;
		}
	}
	
	/**
	 * Static VLAN table with six columns (item, VID and LAN 1 to 4 membership) and 16 rows.
	 */
	private class Config3Panel extends TablePanel
	{
		public Config3Panel()
		{
			super();
			
			// -------- add UI components --------
			JLabel labItem = new TableHeaderLabel("Item");
			JLabel labVid = new TableHeaderLabel("VID");
			JLabel labLan1 = new TableHeaderLabel("LAN 1");
			JLabel labLan2 = new TableHeaderLabel("LAN 2");
			JLabel labLan3 = new TableHeaderLabel("LAN 3");
			JLabel labLan4 = new TableHeaderLabel("LAN 4");
			
			// place components
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = 1;
			add(labItem, gc);
			add(labVid, gc);
			add(labLan1, gc);
			add(labLan2, gc);
			add(labLan3, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLan4, gc);
			
			// The loop index i is the MIB suffix, 0 to 15, while the row header shows i + 1. So
			// row 1 edits static1QvlanIdItem0 and row 16 edits static1QvlanIdItem15.
			for (int i = 0; i <= 15; ++i)
			{
				int lan = i + 1;
				JTextField txtManagement = new MibTextField("static1QvlanIdItem" + i, index, "LAN " + lan + " " + labVid.getText());
				
				// Membership values 1 to 4 mean Unmodified, Untagged, Tagged and Nonmember, and
				// each of the four ports uses the same list.
				JComboBox<OptionItem> cboxMember1 = new MibComboBox("port1MembershipItem" + i, index, null, new OptionItem[] {
						new OptionItem("1", "Unmodified"), new OptionItem("2", "Untagged"), new OptionItem("3", "Tagged"),
						new OptionItem("4", "Nonmember") });
				
				JComboBox<OptionItem> cboxMember2 = new MibComboBox("port2MembershipItem" + i, index, null, new OptionItem[] {
						new OptionItem("1", "Unmodified"), new OptionItem("2", "Untagged"), new OptionItem("3", "Tagged"),
						new OptionItem("4", "Nonmember") });
				
				JComboBox<OptionItem> cboxMember3 = new MibComboBox("port3MembershipItem" + i, index, null, new OptionItem[] {
						new OptionItem("1", "Unmodified"), new OptionItem("2", "Untagged"), new OptionItem("3", "Tagged"),
						new OptionItem("4", "Nonmember") });
				
				JComboBox<OptionItem> cboxMember4 = new MibComboBox("port4MembershipItem" + i, index, null, new OptionItem[] {
						new OptionItem("1", "Unmodified"), new OptionItem("2", "Untagged"), new OptionItem("3", "Tagged"),
						new OptionItem("4", "Nonmember") });
				
				setPrefferedWidth(txtManagement, 50);
				
				// Five cells of width 1 followed by a REMAINDER cell close each row, matching the
				// six header columns above.
				gc.gridwidth = 1;
				add(new TableHeaderLabel(lan + ""), gc);
				add(txtManagement, gc);
				add(cboxMember1, gc);
				add(cboxMember2, gc);
				add(cboxMember3, gc);
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxMember4, gc);
			}
		}
	}
}
