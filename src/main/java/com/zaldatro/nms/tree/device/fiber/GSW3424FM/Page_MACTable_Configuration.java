/*
 * Builds a switch configuration page from three stacked table panels and an Add button. It reads
 * current values from the agent node's MIB properties and turns edits back into Parameter lists
 * keyed by prefix-qualified OID names. The aging panel binds one text field and range-checks it,
 * the learning panel shows one radio group per port across three modes, and the static panel lists
 * each forwarding-table row with delete and per-port checkboxes. Widgets are registered under
 * synthetic keys such as "port.<mode>.<port>" or "delete.<index>", and each panel's input method
 * looks them up by the same keys, so constructor and reader must build those keys identically.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_MACTable_Configuration extends MibConfigPagePanel
{
	public Page_MACTable_Configuration(MibConfigPanel root, AgentNode agent)
	{
		super(root, agent);

		init();
	}
	
	/**
	 * Registers the static-table port-list and action OIDs, each qualified by the shared prefix,
	 * as view OIDs for this page.
	 */
	protected void addViewOids()
	{
		addViewOid(prefix + "MacConfigFdbPortList");
		addViewOid(prefix + "MacConfigFdbAction");
	}	

	private void init()
	{
		final JPanel panConfig = new ConfigPanel();
		final JPanel panLearning = new LearningPanel();
		final StaticPanel panStatic = new StaticPanel();
		// The anonymous button defers to the static panel and passes its caption as the dialog
		// title; a cancelled dialog yields an empty parameter array.
		final JButton btAdd = new MibActionButton("Add") {
			public Parameter[] getActionParameters() {	
					return panStatic.getActionAdd(getText());				
				}
			};
		
		setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		
		// REMAINDER makes each of the four components end its own grid row, so they stack
		// vertically, left-aligned, with 10 pixels of space below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panLearning, gc);
		add(panStatic, gc);
		add(btAdd, gc);
	}	
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Aging Configuration");
			JLabel labTime = new TableHeaderLabelLeading("Aging Time");
			JTextField labSec = new TableLabelTextField("Seconds");			
			// The field is bound to the scalar aging OID; checkInput looks up the same full name,
			// so the two strings must stay identical.
			JTextField txtTime = new MibTextFieldTrailing(prefix + "MacConfigFdbGlobalAgeTime.0", labTime.getText());
			
			setPrefferedWidth(txtTime, 80);
						
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labTime, gc);
			add(txtTime, gc);			
			// Label, field and the "Seconds" text share one row; REMAINDER on the last component
			// closes that row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labSec, gc);
		}
		
		public boolean checkInput()
		{	
			Parameter paramTime = getParameter(prefix + "MacConfigFdbGlobalAgeTime.0");
			String time = paramTime.getValue();			
			
			// Only values within 10 to 1000000, as passed to the checker, let the check pass; any
			// failure makes checkInput return false.
			if (!InputChecker.checkNumberRange(getRootPane(), paramTime.getLabel(), time, 10 , 1000000)) {return false;}
			
			return true;
		}					
}
	
	private class LearningPanel extends TablePanel
	{
		public LearningPanel()
		{
			int ports = agent.getInterfaceNumber();

			// One ButtonGroup per port makes the three mode buttons in a port's column mutually
			// exclusive while leaving different ports independent.
			ButtonGroup[] bgroups = new ButtonGroup[ports];
			for (int i = 0; i < ports; i++)	{	bgroups[i] = new ButtonGroup();	}
			
			// The position of each item fixes the mode number i used in the "port.<i>.<j>" keys;
			// getInput maps i back through its own modes array, which must keep the same order and
			// ids.
			OptionItem[] items = new OptionItem[]
			{
				new OptionItem("auto", "Auto"), 			
				new OptionItem("disable", "Disable"),
				new OptionItem("secure", "Secure"),					
			};			
						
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
			// An empty header cell sits above the mode-name column so the port numbers line up
			// with the radio-button columns.
			add(new TableHeaderLabel(""), gc);		
			for (int i = 1; i <= ports; i++)
			{
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel("" + i), gc);
			}
			
			for (int i = 0; i < 3; i++)
			{
				gc.gridwidth = 1;
				add(new TableLabelTextField(items[i].name), gc);
				for (int j = 1; j <= ports; j++) 
				{
					JRadioButton btPort = new ParamRadioButton("port." + i + "." + j);
					bgroups[j - 1].add(btPort);
					
					// The port number is zero-padded to three digits after "1000", so port 5 reads
					// index "1000005" and port 12 reads "1000012"; a button starts selected only
					// when the stored mode string equals that item's id exactly.
					String mode = agent.getMibPropertyValue(prefix + "MacConfigPortLearnLearnMode." + String.format("1000%03d", j));
					if (mode.equals(items[i].id)) {btPort.setSelected(true);}
					
					gc.gridwidth = (j == ports) ? GridBagConstraints.REMAINDER : 1;
					add(btPort, gc);
				}
			}			
		}	
		
		
		protected Parameter[] getInput()
		{
			List<Parameter> ls = new ArrayList<Parameter>();
			
			int ports = agent.getInterfaceNumber();			
			String[] modes = new String[] { "auto", "disable", "secure" };
			
			// Only selected buttons produce a parameter, and output is mode-major: every port set
			// to auto first, then disable, then secure, each named "Port <j>" for display.
			for (int i = 0; i < 3; i++)
			{
				for (int j = 1; j <= ports; j++)
				{
					String index = String.format("1000%03d", j);
					String portName = "Port " + j;					

					Parameter paramPort = getParameter("port." + i + "." + j);
					boolean port = paramPort.getBoolean();					
					
					if (port)
					{										
						ls.add(new Parameter(prefix + "MacConfigPortLearnLearnMode." + index, modes[i], portName));
					}
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}

	
	private class StaticPanel extends TablePanel
	{
		public StaticPanel()
		{
			int ports = agent.getInterfaceNumber();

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
			
			// The blank header spans the Delete, VLAN ID and MAC Address columns so "Port Members"
			// starts above the first port column.
			gc.gridwidth = 3;
			add(new TableHeaderLabel(""), gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMember, gc);			
			
			gc.gridwidth = 1;			
			add(labDelete, gc);
			add(labVlan, gc);
			add(labMac, gc);			
			
			for (int i = 1; i <= ports; i++)
			{
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel("" + i), gc);
			}
			
			for (String index : agent.getMibTableIndexes(prefix + "MacConfigFdbPortList"))
			{
				// Splitting with a limit of 2 breaks only at the first dot: "10.0.1.2.3.4.5" gives
				// VLAN "10" and "0.1.2.3.4.5" as the MAC part handed to MacHelper.
				String[] elements = index.split("\\.", 2);
				String vlan = elements[0];
				String mac = MacHelper.toAddress(elements[1]);
				
				String macName = "Vlan " + vlan + ", " + mac;
				
				String port = agent.getMibPropertyValue(prefix + "MacConfigFdbPortList." + index);
				// The stored port-list value is expanded by BitHelper into port numbers; checkbox
				// j below starts ticked when j appears in that list.
				List<Integer> lsMemebers = Arrays.asList(BitHelper.toBitArray(port));
				
				// The "vlan.<index>" key registered here for every existing row is what
				// getActionAdd probes to reject a duplicate VLAN and MAC pair.
				JCheckBox ckboxDelete = new ParamCheckBox("delete." + index, macName);
				JTextField txtVlan = new ParamLabelTextField("vlan." + index, vlan);
				JTextField txtMac = new ParamLabelTextFieldLeading("mac." + index, mac);

				gc.gridwidth = 1;				
				add(ckboxDelete, gc);
				add(txtVlan, gc);
				add(txtMac, gc);
				
				for (int j = 1; j <= ports; j++) 
				{
					JCheckBox ckboxPort = new ParamCheckBox("port." + index + "." + j, macName);					
					if (lsMemebers.contains(j)) { ckboxPort.setSelected(true);	}
					
					gc.gridwidth = (j == ports) ? GridBagConstraints.REMAINDER : 1;					
					add(ckboxPort, gc);					
				}
			}					
		}		
		
		
		protected Parameter[] getInput()
		{	
			int ports = agent.getInterfaceNumber();
			
			List<Parameter> ls = new ArrayList<Parameter>();
			
			// Rows are walked through their delete checkboxes, so each row gives exactly one
			// parameter: a delete action when ticked, otherwise its rebuilt port list.
			for (String index : getParameterIndexes("delete"))
			{
				Parameter paramDelete = getParameter("delete." + index);
				boolean delete = paramDelete.getBoolean();
				
				if (!delete)
				{
					String list = "";
					// Builds a comma-separated list of ticked ports, e.g. ports 1, 3 and 4 give
					// "1,3,4", and stays empty when none are ticked; BitHelper then converts it to
					// bytes and back into the string sent for the row's port-list OID.
					for (int i = 1; i <= ports; i++)
					{
						Parameter paramPort = getParameter("port." + index + "." + i);
						boolean port = paramPort.getBoolean();
						
						if (port) { list += (list.length() == 0 ? "" : ",") + i;}
					}
					
					list = BitHelper.toBitList(BitHelper.bitBytes(list));
					
					ls.add(new Parameter(prefix + "MacConfigFdbPortList." + index, list, "Port Member"));
					
				} else
				{					
					// A ticked row sends only the value "1" to that row's action OID and uses the
					// checkbox label as its display name.
					ls.add(new Parameter(prefix + "MacConfigFdbAction." + index, "1", paramDelete.getLabel(), true));
				}
			}			

			return ls.toArray(new Parameter[0]);
		}
		
		
		private Parameter[] getActionAdd(String text)
		{
			List<Parameter> ls = new ArrayList<Parameter>();
		
			JLabel labVlan = new JLabel("VLAN ID:");
			JLabel labMac = new JLabel("MAC Address:");
			JLabel labMemeber = new JLabel("Port Member:");
			
			JTextField txtVlan = new JTextField(20);
			JTextField txtMac = new JTextField(20);
			JTextField txtMember = new JTextField(20);
			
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
			
			gc.gridwidth = 1;
			panel.add(labMemeber, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMember, gc);

			// Loops while OK is pressed: a failed check re-shows the same dialog with the typed
			// text kept, because the fields are reused; Cancel ends the loop and an empty array is
			// returned.
			while (UIMessage.showDialogOkCanel(getRootPane(), text, panel))
			{
				if (!InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText())) {continue;}
				if (!InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095)) {continue;}
				if (!InputChecker.checkStringEmpty(getRootPane(), labMac.getText(), txtMac.getText())) {continue;}
				if (!InputChecker.checkMacAddress(getRootPane(), labMac.getText(), txtMac.getText())) {continue;}
				if (!InputChecker.checkStringEmpty(getRootPane(), labMemeber.getText(), txtMember.getText())) {continue;}
				// Checks run in order, and the port members are validated last, against the range
				// from 1 to the agent's interface count.
				if (!InputChecker.checkBitListRange(getRootPane(), labMemeber.getText(), txtMember.getText(), 1, agent.getInterfaceNumber())) {continue;}				
				
				// The typed MAC is converted by MacHelper into index form so the key matches the
				// constructor's "vlan.<index>"; a match shows the error with the VLAN and MAC and
				// re-opens the dialog.
				if (getParameter("vlan." + txtVlan.getText() + "." + MacHelper.toIntegerAddress(txtMac.getText())) != null)
				{
					String msg = String.format("%s\n%s", Language.Msg265, "Vlan " + txtVlan.getText() + " MAC " + txtMac.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;						
				}					
				
				String vlan = txtVlan.getText();
				String mac = txtMac.getText();
				String member = txtMember.getText();
				
				// VLAN, MAC and port list are passed as typed to the row-editor instance 0 OIDs,
				// then the action OID is given "3" followed by "2", kept in this order in the
				// returned array.
				ls.add(new Parameter(prefix + "MacConfigFdbTableRowEditorVlanId.0", vlan));
				ls.add(new Parameter(prefix + "MacConfigFdbTableRowEditorMacAddress.0", mac));
				ls.add(new Parameter(prefix + "MacConfigFdbTableRowEditorPortList.0", member));
				ls.add(new Parameter(prefix + "MacConfigFdbTableRowEditorAction.0", "3"));
				ls.add(new Parameter(prefix + "MacConfigFdbTableRowEditorAction.0", "2"));
				
				return ls.toArray(new Parameter[0]);
			}

			return new Parameter[0];
		}		
	}
}
