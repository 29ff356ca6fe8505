/*
 * Configuration page for the IACCESS switch MAC table, with aging, per-port learning mode and
 * static MAC entries with their port members, plus an Add button. The constructor registers the
 * MIB values to read before it builds the panels, because each panel reads those values in its own
 * constructor. Each panel then turns its widgets back into parameters in getInput. The Add button
 * returns a single iAddStaticMAC action.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.MacHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_MACTable_Configuration extends MibConfigPagePanel2
{	
	// The IACCESS switch has ports 1 to 4, as on its other port pages.
	private static final int PORTS = 4;

	/**
	 * Kept as a field so that AgingListener can call setAging on this panel.
	 */
	private ConfigPanel 		panConfig;
	private StaticPanel 		panStatic;

	public Page_MACTable_Configuration(int device, String name)
	{
		super(device, name);
		
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iDisableAutoAging"+".0");
		ls.add("iAgingTime"+".0");
		// Ports are 1..PORTS. The same count fixes the header, button groups and member checkboxes in
		// the panels below.
		for(int i = 1; i<=PORTS; i++) ls.add("iPortLearningMode"+"."+i);
		// Registered without an index suffix, unlike the others. StaticPanel takes its rows from
		// getMibParamIndexes and splits each index at the first dot into the VLAN and the MAC
		// part.
		ls.add("iStaticMacPortMembers");
		addMibParameters(ls.toArray(new String[0]));
		
		panConfig = new ConfigPanel();
		JPanel panLearning = new LearningPanel();
		panStatic = new StaticPanel();
		JButton btAdd = new AddButton("Add", name);
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panLearning, gc);
		add(panStatic, gc);
		add(btAdd, gc);
	}
	private class ConfigPanel extends TablePanel
	{
		private JCheckBox ckboxAging;
		private JTextField txtTime;
		
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Aging Configuration");
			JLabel labAging = new TableHeaderLabelLeading("Disable Automatic Aging");
			JLabel labTime = new TableHeaderLabelLeading("Aging Time");
			JTextField labSec = new TableLabelTextField("Seconds");
			ckboxAging = new MibCheckBoxLeading("iDisableAutoAging", "0", null, BooleanItem.TRUTHVLAUE);
			txtTime = new MibTextFieldLeading("iAgingTime", "0", labTime.getText());
			
			ckboxAging.addItemListener(new AgingListener());
			// Run once after the listener is attached, so the time field starts in the state that
			// matches the aging value read from the device.
			setAging();

			setPrefferedWidth(txtTime, 80);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labAging, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxAging, gc);
			gc.gridwidth = 1;
			add(labTime, gc);
			add(txtTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labSec, gc);
		}
		/**
		 * When automatic aging is disabled, the time field is disabled and blanked. Otherwise it
		 * is refilled from the device value, and a stored "0" is shown as "10", the lowest value
		 * checkInput accepts. For example, "300" shows 300 and "0" shows 10. If the parameter was
		 * not read, the text is left as it is.
		 */
		private void setAging()
		{
			if(ckboxAging.isSelected())
			{
				txtTime.setEnabled(false);
				txtTime.setText("");
			}
			else
			{
				txtTime.setEnabled(true);
				MibParameter param = getMibParameter("iAgingTime", "0");
				if(param != null)
				{
					String value = param.getValue();
					txtTime.setText(value.equals("0") ? "10" : value);
				}
			}
		}
		/**
		 * The aging time is checked only when aging is enabled. It must be non-empty and within 10
		 * to 1000000, so "5" or an empty field stops the apply, while a disabled and blanked field
		 * passes.
		 */
		@Override
		public boolean checkInput()
		{
			Parameter paramAging = getParameter("iDisableAutoAging", "0");
			Parameter paramTime = getParameter("iAgingTime", "0");
			if(!paramAging.getBooleanTruthValue())
			{
				if(!InputChecker.checkStringEmpty(getRootPane(), paramTime.getLabel(), paramTime.getValue())) return false;
				if(!InputChecker.checkNumberRange(getRootPane(), paramTime.getLabel(), paramTime.getValue(), 10, 1000000)) return false;
			}
			return true;
		}
		/**
		 * Returns no parameters of its own. Its only effect is to mark the time parameter not
		 * configurable while aging is disabled, which is when setAging has blanked the field.
		 */
		@Override
		protected Parameter[] getInput()
		{
			Parameter paramAging = getParameter("iDisableAutoAging", "0");
			Parameter paramTime = getParameter("iAgingTime", "0");
			if(paramAging.getBooleanTruthValue()) paramTime.setConfiguable(false);
			return new Parameter[0];
		}
	}
	private class LearningPanel extends TablePanel
	{
		public LearningPanel()
		{
			// The row indexes of iPortLearningMode, one per port, parsed below as port numbers.
			String[] indexes = getMibParamIndexes("iPortLearningMode");
			
			ButtonGroup[] bgroups = new ButtonGroup[PORTS];
			for(int i=0; i<PORTS; ++i) bgroups[i]=new ButtonGroup();

			JLabel labTitle = new TableTitleLabel("MAC Table Learning");
			JLabel labMember = new TableHeaderLabel("Port Members");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			add(labMember, gc);
			
			gc.gridwidth = 1;
			add(new TableHeaderLabel(""), gc);
			for(int i=1; i<=PORTS; ++i)
			{
				gc.gridwidth = i == PORTS ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(""+i), gc);
			}
			
			// Rows 1 to 3 are the modes Auto, Disable and Secure, and the row number is the mode
			// code. Radio button "2.3", for example, is Disable on port 3, and its initial
			// selection comes from getMibParamBoolean with that code.
			for(int i=1; i<=3; ++i)
			{				
				JTextField txtMode = new TableLabelTextField(new String[]{"Auto", "Disable", "Secure"}[i-1]);
				gc.gridwidth = 1;
				add(txtMode, gc);
				for(String index : indexes)
				{
					int port = Integer.parseInt(index);
					JRadioButton btPort = new ParamRadioButton("port", i+"."+port, null);
					// One group per port, at index port-1, so only one of Auto, Disable or Secure
					// can be selected for each port. Port numbers must be 1..PORTS.
					bgroups[port-1].add(btPort);
					btPort.setSelected(getMibParamBoolean("iPortLearningMode", index, ""+i));
					gc.gridwidth =  port == PORTS ? GridBagConstraints.REMAINDER : 1;
					add(btPort, gc);
				}
			}
		}
		/**
		 * Walks every mode and port, and for each selected radio button adds iPortLearningMode
		 * with that mode code. The button group allows one selection per port, so at most one
		 * parameter is made per port. For example, Secure on port 2 gives ("iPortLearningMode",
		 * "2", "3").
		 */
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for(int i=1; i<=3; ++i)
			{
				for(String index : getMibParamIndexes("iPortLearningMode"))
				{
					int port = Integer.parseInt(index);
					if(getParameter("port", i+"."+port).getBooleanTrueFalse()) 
						ls.add(new Parameter("iPortLearningMode", index, ""+i));
				}
			}
			return ls.toArray(new Parameter[0]);
		}
	}
	private class StaticPanel extends TablePanel
	{
		public StaticPanel()
		{
			JLabel labTitle = new TableTitleLabel("Static MAC Table Configuration");
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labVlan = new TableHeaderLabel("VLAN ID");
			JLabel labMac = new TableHeaderLabel("MAC Address");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 3;
			add(new TableHeaderLabel(""), gc);
			gc.gridwidth =GridBagConstraints.REMAINDER;
			add(labMember, gc);
			gc.gridwidth = 1;
			add(labDelete, gc);
			add(labVlan, gc);
			add(labMac, gc);
			for(int i=1; i<=PORTS; ++i)
			{
				gc.gridwidth = i == PORTS ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(""+i), gc);
			}
			
			// One row per static entry. The split limit of 2 keeps any dots inside the MAC part,
			// so index "10.<mac part>" gives VLAN 10 and the rest goes to MacHelper.toAddress for
			// display.
			for(String index : getMibParamIndexes("iStaticMacPortMembers"))
			{
				String vlan = index.split("\\.", 2)[0];
				String mac = MacHelper.toAddress(index.split("\\.", 2)[1]);
				String macName = "Vlan "+vlan+", "+mac;
				// Kept as an Integer list so that contains(i) below, with i autoboxed, checks
				// whether port i is a member.
				List<Integer> lsMembers = Arrays.asList(getMembers(index));
				JCheckBox ckboxDelete = new ParamCheckBox("delete", index, macName);
				JTextField txtVlan = new ParamLabelTextField("vlan", index, vlan);
				JTextField txtMac = new ParamLabelTextFieldLeading("mac", index, mac);
				gc.gridwidth = 1;
				add(ckboxDelete, gc);
				add(txtVlan, gc);
				add(txtMac, gc);	
				for(int i=1; i<=PORTS; ++i)
				{
					// Each member checkbox is indexed as the row index plus "." and the port, for
					// example "<row>.3" for port 3.
					JCheckBox ckboxPort = new ParamCheckBox("port", index+"."+i, macName, lsMembers.contains(i));
					gc.gridwidth = i == PORTS ? GridBagConstraints.REMAINDER : 1;
					add(ckboxPort, gc);
				}
			}
		}
		/**
		 * Returns no members when the row was not read or its value is "None". Otherwise it
		 * returns the port numbers that BitHelper.toBitArray takes from the value.
		 */
		private Integer[] getMembers(String index)
		{
			MibParameter param = getMibParameter("iStaticMacPortMembers", index);
			if(param == null || param.getValue().equals("None")) return new Integer[0];
			return BitHelper.toBitArray(param.getValue());
		}
		/**
		 * For each row: if Delete is not checked, sends the checked ports as a comma list, for
		 * example ports 1 and 3 give "1,3" and no ports give "None", the same word getMembers
		 * reads as empty. If Delete is checked, sends only iDeleteStaticMAC with "mac vlan" and no
		 * member update.
		 */
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for(String index : getParamIndexes("delete")) 
			{
				String vlan = index.split("\\.", 2)[0];
				String mac = MacHelper.toAddress(index.split("\\.", 2)[1]);				
				if(!getParameter("delete", index).getBooleanTrueFalse())
				{
					String list = "";
					for(int i=1; i<=PORTS; ++i)
					{
						boolean port = getParameter("port", index+"."+i).getBooleanTrueFalse();
						if(port) list += (list.length() == 0) ? i : (","+i);
					}
					ls.add(new Parameter("iStaticMacPortMembers", index, (list.length() == 0) ? "None" : list));
				}
				else
				{
					ls.add(new Parameter("iDeleteStaticMAC", "0", mac+" "+vlan));
				}	
			}	
			return ls.toArray(new Parameter[0]);
		}
	}
	/**
	 * Runs setAging on each change of the disable checkbox, so the time field follows the box.
	 */
	private class AgingListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			panConfig.setAging();
		}
	}
	/**
	 * getActions shows an OK/Cancel dialog. After each failed check the loop shows the dialog
	 * again with the typed text still there, and Cancel returns no actions. The checks are a VLAN
	 * in 1 to 4095 (4096 is rejected), a non-empty and valid MAC, and no existing "vlan" row with
	 * the same VLAN and integer MAC index. On success it returns iAddStaticMAC with the value "mac
	 * vlan".
	 */
	private class AddButton extends MibButton
	{
		public AddButton(String text, String name)
		{
			super(text, true);
		}

		@Override
		public Parameter[] getActions()
		{
			JLabel labVlan = new JLabel("VLAN ID:");
			JLabel labMac = new JLabel("MAC Address:");
			JTextField txtVlan = new JTextField(20);
			JTextField txtMac = new JTextField(20);
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			gc.gridwidth = 1;
			panel.add(labVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtVlan, gc);
			gc.gridwidth = 1;
			panel.add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMac, gc);
			
			while(UIMessage.showDialogOkCanel(getRootPane(), getText(), panel))
			{
				if(!InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText())) continue;
				if(!InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095)) continue;				
				if(!InputChecker.checkStringEmpty(getRootPane(), labMac.getText(), txtMac.getText())) continue;
				if(!InputChecker.checkMacAddress(getRootPane(), labMac.getText(), txtMac.getText())) continue;
				if(getParameter("vlan", txtVlan.getText()+"."+MacHelper.toIntegerAddress(txtMac.getText())) != null)
				{
					String msg = String.format("%s\n%s", Language.Msg265, "Vlan "+txtVlan.getText()+" MAC "+txtMac.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}				
				String vlan = txtVlan.getText();
				String mac = txtMac.getText();
				ArrayList<Parameter> ls = new ArrayList<Parameter>();
				ls.add(new Parameter("iAddStaticMAC", "0", mac+" "+vlan));
				return ls.toArray(new Parameter[0]);
			}
			return new Parameter[0];
		}		
	}
}
