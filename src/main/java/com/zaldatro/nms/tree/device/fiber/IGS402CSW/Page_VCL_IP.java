/*
 * Shows the device's IP-subnet VLAN membership table as an editable grid and turns the user's
 * edits into MIB parameter writes. Page_VCL_IP registers the two MIB columns, then builds
 * ConfigPanel and places it above an Add button. ConfigPanel makes one row per existing table
 * index, with a delete box, the address, the mask, a VLAN field and one checkbox per port.
 * getInput later reads those widgets back. The Add button asks ConfigPanel.getActionAdd for a
 * checked new row, which is written through the row-editor parameters at index "0".
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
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

public class Page_VCL_IP extends MibConfigPagePanel2
{
	private ConfigPanel panConfig;
	/**
	 * Port count: sets how many port columns and checkboxes each row gets, and is the upper bound
	 * for a typed member list.
	 */
	private int ports;
	
	public Page_VCL_IP (int device, int ports, String name)
	{
		super (device, name);
		// Assigned before ConfigPanel is built, because its constructor loops up to ports when
		// laying out columns.
		this.ports = ports;
		
		// Add Mib
		addMibParameters (new String[] {"VclConfigIpVlanId", "VclConfigIpPortList"});

		// Create components
		panConfig = new ConfigPanel ();
		// The button text "Add" also becomes the title of the dialog opened by getActionAdd.
		JButton btAdd = new AddButton ("Add", name);
		
		// Layout
		setLayout (new GridBagLayout ());
		GridBagConstraints gc = new GridBagConstraints ();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets (0, 0, 10, 0);
		
		// REMAINDER puts the table and the button on separate rows, stacked vertically, with the
		// 10-pixel bottom inset between them.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add (panConfig, gc);
		add (btAdd, gc);
	}
		
	private class ConfigPanel extends MibConfigPagePanel2.TablePanel
	{		
		public ConfigPanel ()
		{
			// Title Label
			JLabel labTitle = new TableTitleLabel ("IP Subnet-based VLAN Membership Configuration");

			// Header Labels
			JLabel labMember = new TableHeaderLabel ("Port Members");
			JLabel labDelete = new TableHeaderLabel ("Delete");
			JLabel labAddress = new TableHeaderLabel ("IP Addres");
			JLabel labMask = new TableHeaderLabel ("Mask Length");
			JLabel labVlan = new TableHeaderLabel ("VLAN ID");

			// Layout
			setLayout (new GridBagLayout ());
			GridBagConstraints gc = new GridBagConstraints ();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets (1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add (labTitle, gc);
			// "Port Members" fills a row by itself above the column headings.
			add (labMember, gc);
			
			gc.gridwidth = 1;
			add (labDelete, gc);
			add (labAddress, gc);
			add (labMask, gc);
			add (labVlan, gc);			
			
			for (int i = 1; i <= ports; ++i)
			{
				// The last port column ends the grid row; with ports = 4 the heading row is
				// Delete, IP, Mask, VLAN, 1, 2, 3, 4, and 4 closes it.
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add (new TableHeaderLabel ("" + i), gc);
			}
			
			
			for (String index: getMibParamIndexes ("VclConfigIpPortList"))
			{
				String [] parts = index.split ("\\.");
				String ipAddr = "";
				
				for (int i = 0; i <= 3; ++i)
					ipAddr += (i == 0 ? "" : ".") + parts [i];
				
				String mask = parts [4];
				String ipName = "IP " + ipAddr + "/" + mask;
				// The port-list bytes become member port numbers, which contains(x) below tests by
				// value to preset each port box.
				List <Integer> lsPorts = Arrays.asList (BitHelper.toBitArray (getMibParameter ("VclConfigIpPortList", index).getBytes ()));
				
				// Every widget in the row is keyed by the raw index, so getInput and the conflict
				// check in getActionAdd can find it again.
				JCheckBox ckboxDel = new ParamCheckBox ("delete", index, ipName + " " + labDelete.getText ());
				JTextField txtAddress = new ParamLabelTextFieldLeading ("addr", index, ipAddr);
				JTextField txtMask = new ParamLabelTextField ("mask", index, mask);
				JTextField txtVlan = new MibLabelTextField ("VclConfigIpVlanId", index);
				
				gc.gridwidth = 1;
				add (ckboxDel, gc);
				add (txtAddress, gc);
				add (txtMask, gc);
				add (txtVlan, gc);
				
				for (int x = 1; x <= ports; ++x)
				{
					// Port box keys are the index plus "." plus the port number, such as
					// "192.168.1.0.24.3"; getInput rebuilds the same keys.
					JCheckBox ckboxPort = new ParamCheckBox ("port", index + "." + x, ipName + " " + labMember.getText (), lsPorts.contains (x));
					gc.gridwidth = (x == ports) ? GridBagConstraints.REMAINDER : 1;
					add (ckboxPort, gc);
				}
			}
			
		}
		
		@Override
		protected Parameter [] getInput ()
		{
			ArrayList <Parameter> ls = new ArrayList <Parameter> ();
			
			// The delete boxes serve as the list of rows, one pass per row.
			for (String index: getParamIndexes ("delete"))
			{
				boolean delete = getParameter ("delete", index).getBooleanTrueFalse ();
				
				if (!delete)
				{
					String list = "";
					
					// Checked ports are joined in ascending order with commas, so ports 1 and 3
					// give "1,3"; with none checked the list stays empty.
					for (int portNum = 1; portNum <= ports; ++portNum)
					{
						boolean port = getParameter ("port", index + "." + portNum).getBooleanTrueFalse ();
						
						if (port)
							list += ((list.length () == 0) ? "" : ",") + portNum;
					}
	
					// The comma list is kept as the text form, and toCTCPortList converts it for
					// the value that is written.
					ls.add (new Parameter ("VclConfigIpPortList", index, list, Mib_IGS402CSW.toCTCPortList (list)));
				}
				else
				{
					// A ticked delete box sends VclConfigIpAction "1" for that row instead of a
					// port-list write, so its port boxes are ignored.
					ls.add (new Parameter ("VclConfigIpAction", index, "1"));
				}
			}
			
			return ls.toArray (new Parameter [0]);
		}
		
		/**
		 * Returns the parameters for one new row, or an empty array when the dialog is cancelled,
		 * since ls then stays empty.
		 */
		private Parameter [] getActionAdd (String text)
		{
			ArrayList <Parameter> ls = new ArrayList <Parameter> ();
			
			JLabel labAddr = new JLabel ("IP Address:");
			JLabel labMask = new JLabel ("Mask Length:");
			JLabel labVlan = new JLabel ("VLAN ID:");
			JLabel labMemeber = new JLabel ("Port Member:");
			
			JTextField txtAddr = new JTextField (20);
			JTextField txtMask = new JTextField (20);
			JTextField txtVlan = new JTextField (20);
			JTextField txtMember = new JTextField (20);
			
			JPanel panel = new JPanel (new GridBagLayout ());
			GridBagConstraints gc = new GridBagConstraints ();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets (1, 2, 1, 2);
			
			gc.gridwidth = 1;
			panel.add (labAddr, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add (txtAddr, gc);
			gc.gridwidth = 1;
			panel.add (labMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add (txtMask, gc);
			gc.gridwidth = 1;
			panel.add (labVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add (txtVlan, gc);
			gc.gridwidth = 1;
			panel.add (labMemeber, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add (txtMember, gc);
			
			
			// The loop runs while showDialogOkCanel returns true. A failed check continues it,
			// which reopens the same panel with the typed values still in the fields.
			while (UIMessage.showDialogOkCanel (getRootPane (), text, panel))
			{
				// Check Ip
				if (!InputChecker.checkIpAddress (getRootPane (), labAddr.getText (), txtAddr.getText ()))
					continue;
				
				// Check Mask Length
				if (!InputChecker.checkNumberRange (getRootPane (), labMask.getText (), txtMask.getText (), 1, 32))
					continue;
				
				// Check VlanID
				if (!InputChecker.checkNumberRange (getRootPane (), labVlan.getText (), txtVlan.getText (), 1, 4095))
					continue;
	
				// Check Member
				if (!InputChecker.checkStringEmpty (getRootPane (), labMemeber.getText (), txtMember.getText ()))
					continue;
	
				// The member text must be a list of ports within 1..ports.
				if (!InputChecker.checkBitListRange (getRootPane (), labMemeber.getText (), txtMember.getText (), 1, ports))
					continue;
	
				// Conflict
				if (getParameter ("addr", txtAddr.getText () + "." + txtMask.getText ()) != null)
				{
					// Existing rows register "addr" under the index address + "." + mask, so the
					// typed pair is looked up in the same form; on a match the error is shown and
					// the dialog reopens.
					String msg = String.format ("%s\n%s", Language.Msg265, "IP " + txtAddr.getText () + " Mask " + txtMask.getText ());
					UIMessage.showErrorMsg (getRootPane (), msg);
				}
				else
				{
					String ipAddr = txtAddr.getText ();
					String mask = txtMask.getText ();
					String vlan = txtVlan.getText ();
					String member = txtMember.getText ();
					
					// All row-editor values go to index "0". The two action writes come after the
					// data fields, "3" and then "2", in list order.
					ls.add (new Parameter ("VclConfigIpRowEditorIpSubnetAddress", "0", ipAddr));
					ls.add (new Parameter ("VclConfigIpRowEditorIpSubnetMaskLength", "0", mask));
					ls.add (new Parameter ("VclConfigIpRowEditorVlanId", "0", vlan));
					ls.add (new Parameter ("VclConfigIpRowEditorPortList", "0", member, Mib_IGS402CSW.toCTCPortList (member)));
					ls.add (new Parameter ("VclConfigIpRowEditorAction", "0", "3"));
					ls.add (new Parameter ("VclConfigIpRowEditorAction", "0", "2"));
					
					// Leaves the loop with ls filled; the conflict branch has no break, so it
					// loops again.
					break;
				}
			}
			
			return ls.toArray (new Parameter [0]);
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
			// Hands off to the outer page's panel and passes the button text as the dialog title.
			return panConfig.getActionAdd (getText ());
		}
	}
}
