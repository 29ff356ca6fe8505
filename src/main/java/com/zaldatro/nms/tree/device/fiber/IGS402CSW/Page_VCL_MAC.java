/*
 * Shows the device's MAC-based VLAN membership table as an editable grid and turns the user's
 * edits into MIB parameter writes. Page_VCL_MAC registers the VLAN and port-list columns, then
 * builds ConfigPanel above an Add button. ConfigPanel lays out one row per MAC index, with a
 * delete box, the address, a VLAN field and one checkbox per port. getInput reads these back as
 * port-list or delete writes. The Add button calls ConfigPanel.getActionAdd, which checks a typed
 * MAC, VLAN and member list before it fills the row-editor parameters at index "0".
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.MacHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VCL_MAC extends MibConfigPagePanel2
{
	private ConfigPanel panConfig;
	/**
	 * Port count: sets the number of port columns per row and the upper bound for a typed member
	 * list.
	 */
	private int ports;
	
	public Page_VCL_MAC (int device, int ports, String name)
	{
		super (device, name);
		// Must be set before ConfigPanel is constructed, because its constructor reads ports to
		// build the columns.
		this.ports = ports;
		
		// Add Mib
		addMibParameters (new String[] {"VclConfigMacVlanId", "VclConfigMacPortList"});

		// Create components
		panConfig = new ConfigPanel ();
		JButton btAdd = new AddButton ("Add", name);
		
		// Layout
		setLayout (new GridBagLayout ());
		GridBagConstraints gc = new GridBagConstraints ();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets (0, 0, 10, 0);
		
		// Table and button each take a full row, one above the other.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add (panConfig, gc);
		add (btAdd, gc);
	}
		
	private class ConfigPanel extends MibConfigPagePanel2.TablePanel
	{	
		public ConfigPanel ()
		{
			// Title Label
			JLabel labTitle = new TableTitleLabel ("MAC-based VLAN Membership Configuration");

			// Header Labels
			JLabel labMember = new TableHeaderLabel ("Port Members");
			JLabel labDelete = new TableHeaderLabel ("Delete");
			JLabel labAddress = new TableHeaderLabel ("MAC Addres");
			JLabel labVlan = new TableHeaderLabel ("VLAN ID");

			// Layout
			setLayout (new GridBagLayout ());
			GridBagConstraints gc = new GridBagConstraints ();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets (1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add (labTitle, gc);
			add (labMember, gc);
			
			gc.gridwidth = 1;
			add (labDelete, gc);
			add (labAddress, gc);
			add (labVlan, gc);			
			
			for (int i = 1; i <= ports; ++i)
			{
				// The final port heading ends the grid row, so each data row begins on a new line.
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add (new TableHeaderLabel ("" + i), gc);
			}
			
			
			for (String index: getMibParamIndexes ("VclConfigMacPortList"))
			{
				// The raw index stays the key for the row's widgets; only the text shown is
				// converted by MacHelper.toAddress.
				String mac = MacHelper.toAddress (index);
				String macName = "MAC " + mac;
				
				// Port-list bytes become member port numbers, which are used to preset each port
				// checkbox.
				List <Integer> lsPorts = Arrays.asList (BitHelper.toBitArray (getMibParameter ("VclConfigMacPortList", index).getBytes ()));
				
				JCheckBox ckboxDel = new ParamCheckBox ("delete", index, macName + " " + labDelete.getText ());
				JTextField txtAddress = new ParamLabelTextFieldLeading ("mac", index, mac);
				JTextField txtVlan = new MibLabelTextField ("VclConfigMacVlanId", index);
				
				gc.gridwidth = 1;
				add (ckboxDel, gc);
				add (txtAddress, gc);
				add (txtVlan, gc);
				
				for (int x = 1; x <= ports; ++x)
				{
					// Each port box is keyed by the index plus "." plus the port number, which
					// getInput rebuilds to read it.
					JCheckBox ckboxPort = new ParamCheckBox ("port", index + "." + x, macName + " " + labMember.getText (), lsPorts.contains (x));
					gc.gridwidth = (x == ports) ? GridBagConstraints.REMAINDER : 1;
					add (ckboxPort, gc);
				}
			}
			
		}
		
		@Override
		protected Parameter [] getInput ()
		{
			ArrayList <Parameter> ls = new ArrayList <Parameter> ();
			
			for (String index: getParamIndexes ("delete"))
			{
				boolean delete = getParameter ("delete", index).getBooleanTrueFalse ();
				
				if (!delete)
				{
					String list = "";
					
					// Checked ports are joined as a comma list; ports 2 and 5 give "2,5", and none
					// checked gives "".
					for (int portNum = 1; portNum <= ports; ++portNum)
					{
						boolean port = getParameter ("port", index + "." + portNum).getBooleanTrueFalse ();
						
						if (port)
							list += ((list.length () == 0) ? "" : ",") + portNum;
					}
	
					// The text list and its toCTCPortList conversion are both passed for the
					// written value.
					ls.add (new Parameter ("VclConfigMacPortList", index, list, Mib_IGS402CSW.toCTCPortList (list)));
				}
				else
				{
					// A ticked delete box sends VclConfigMacAction "1" for that row, and its port
					// boxes are skipped.
					ls.add (new Parameter ("VclConfigMacAction", index, "1"));
				}
			}
			
			return ls.toArray (new Parameter [0]);
		}
		
		/**
		 * Returns the new row's parameters, or an empty array when the dialog is cancelled.
		 */
		private Parameter [] getActionAdd (String text)
		{
			JLabel labMac = new JLabel ("MAC Address:");
			JLabel labVlan = new JLabel ("VLAN ID:");
			JLabel labMemeber = new JLabel ("Port Member:");
			
			JTextField txtMac = new JTextField (20);
			JTextField txtVlan = new JTextField (20);
			JTextField txtMember = new JTextField (20);
			
			JPanel panel = new JPanel (new GridBagLayout ());
			GridBagConstraints gc = new GridBagConstraints ();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets (1, 2, 1, 2);
			
			gc.gridwidth = 1;
			panel.add (labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add (txtMac, gc);
			gc.gridwidth = 1;
			panel.add (labVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add (txtVlan, gc);
			gc.gridwidth = 1;
			panel.add (labMemeber, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add (txtMember, gc);
			
			// Each failed check continues the loop and reopens the same panel, with the typed
			// values kept.
			while (UIMessage.showDialogOkCanel (getRootPane (), text, panel))
			{
				// Check Mac
				if (!InputChecker.checkMacAddress (getRootPane (), labMac.getText (), txtMac.getText ()))
					continue;
				
				byte [] bytes = MacHelper.toBytes (txtMac.getText ());
				
				// Bit 0 of the first octet marks an Ethernet group address; 01:00:5E:00:00:01 is
				// rejected here, while 00:11:22:33:44:55 passes.
				if ((bytes [0] & 0x01) == 0x01) // Is Group Address
				{
					String msg = String.format ("%s\n%s", Language.Msg264, "MAC " + txtMac.getText ());
					UIMessage.showErrorMsg (getRootPane (), msg);
					continue;
				}
				
				// Check VlanID
				if (!InputChecker.checkStringEmpty (getRootPane (), labVlan.getText (), txtVlan.getText ()))
					continue;
				
				// The VLAN must be non-empty and then a number within 1..4095.
				if (!InputChecker.checkNumberRange (getRootPane (), labVlan.getText (), txtVlan.getText (), 1, 4095))
					continue;
	
				// Check Member
				if (!InputChecker.checkStringEmpty (getRootPane (), labMemeber.getText (), txtMember.getText ()))
					continue;
	
				// The member list must be non-empty and name only ports 1..ports.
				if (!InputChecker.checkBitListRange (getRootPane (), labMemeber.getText (), txtMember.getText (), 1, ports))
					continue;
	
				// Conflict
				if (getParameter ("mac", MacHelper.toIntegerAddress (txtMac.getText ())) != null)
				{
					// Rows are keyed by their MIB index, so the typed MAC is looked up after
					// conversion by MacHelper.toIntegerAddress; on a match the dialog reopens.
					String msg = String.format ("%s\n%s", Language.Msg265, "MAC " + txtMac.getText ());
					UIMessage.showErrorMsg (getRootPane (), msg);
				}
				else
				{
					String mac = txtMac.getText ();
					String vlan = txtVlan.getText ();
					String member = txtMember.getText ();
				
					ArrayList <Parameter> ls = new ArrayList <Parameter> ();
					
					// The MAC is passed both as the typed text and as its bytes.
					ls.add (new Parameter ("VclConfigMacRowEditorMacAddress", "0", mac, MacHelper.toBytes (mac)));
					ls.add (new Parameter ("VclConfigMacRowEditorVlanId", "0", vlan));
					ls.add (new Parameter ("VclConfigMacRowEditorPortList", "0", member, Mib_IGS402CSW.toCTCPortList (member)));
					// The two action writes follow the data fields at index "0": "3" first and
					// then "2", in list order.
					ls.add (new Parameter ("VclConfigMacRowEditorAction", "0", "3"));
					ls.add (new Parameter ("VclConfigMacRowEditorAction", "0", "2"));
					
					// Returning here ends the dialog loop on success.
					return ls.toArray (new Parameter [0]);				
				}
			}
			
			// Reached only when the dialog is cancelled.
			return new Parameter [] {};
		}		
	}
	
	private class AddButton extends MibConfigPagePanel2.MibRowEditorButton
	{	
		public AddButton (String text, String name)
		{
			super (text);
		}
		
		@Override
		public MibConfigPagePanel2.Parameter [] getActions ()
		{
			// Delegates to the outer page's panel, using the button text as the dialog title.
			return panConfig.getActionAdd (getText ());
		}
	}
}
