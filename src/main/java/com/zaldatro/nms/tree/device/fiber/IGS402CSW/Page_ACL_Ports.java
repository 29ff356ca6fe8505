/*
 * Builds the port ACL settings page for the switch: the constructor registers the per-port MIB
 * objects under indexes like 1000005, and ConfigPanel lays out one table row per port. Action and
 * redirect are edited as paired values rather than raw MIB fields. The stored hit-action number
 * and redirect bitmap are turned into display text when the table is built, and they are turned
 * back into a number and an encoded port list in getInput. An item listener on each action combo
 * keeps the redirect field disabled and blank while Permit is selected. checkInput validates the
 * policy IDs and redirect lists before getInput runs.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.mib.Mib_IGS402CSW;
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

public class Page_ACL_Ports extends MibConfigPagePanel2
{
	/**
	 * Binds one row's action combo to that row's redirect field, so each row gets its own
	 * instance.
	 */
	private class ActionListener implements ItemListener
	{
		private JTextField redirect;
		
		public ActionListener(JTextField redirect)
		{
			this.redirect = redirect;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Only the SELECTED half of a selection change is handled, so switching items does not
			// also act on the DESELECTED event for the old item.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				boolean permit = ((String) e.getItem()).equals("Permit");
				// Permit clears and disables the redirect field; any other item, that is Deny,
				// re-enables it but keeps whatever text it already holds.
				if (permit)
					this.redirect.setText(null);
				this.redirect.setEnabled(!permit);
			}
		}
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("ACL Ports Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labId = new TableHeaderLabel("Policy ID");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labRateId = new TableHeaderLabel("Rate Limiter ID");
			JLabel labRedirect = new TableHeaderLabel("Port Redirect");
			JLabel labMirror = new TableHeaderLabel("Mirror");
			JLabel labLogging = new TableHeaderLabel("Logging");
			JLabel labShutdown = new TableHeaderLabel("Shutdown");
			JLabel labState = new TableHeaderLabel("State");
			JLabel labCounter = new TableHeaderLabel("Counter");
			
			// set width
			setPrefferedWidth(labRedirect, 120);
			
			// layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);			
			
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labId, gc);
			this.add(labAction, gc);
			this.add(labRateId, gc);
			this.add(labRedirect, gc);
			this.add(labMirror, gc);
			this.add(labLogging, gc);
			this.add(labShutdown, gc);
			this.add(labState, gc);
			// REMAINDER on the last header closes the header row, so each port's widgets start on
			// a new line.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labCounter, gc);
			
			// Rows follow the indexes registered in the constructor, one per port.
			String[] indexes = getMibParamIndexes("AclConfigInterfaceConfigPolicyId");
			for (String index : indexes)
			{
				// Only the last three digits are the port number, e.g. index "1000005" gives
				// 1000005 % 1000 = 5, shown as "5 (SFP)" because ports 5 and 6 are tagged that
				// way.
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				JTextField txtPort = new TableLabelTextField(port + (port == 5 || port == 6 ? " (SFP)" : ""));
				JTextField txtId = new MibTextFieldTrailing("AclConfigInterfaceConfigPolicyId", index, portName + " " + labId.getText());
				// Its initial selection comes from getAction, which turns the stored number into
				// "Deny" or "Permit".
				JComboBox<String> cboxAction = new ParamComboBox("AclConfigInterfaceConfigHitAction", index,
						portName + " " + labAction.getText(), new String[] { "Deny", "Permit" }, getAction(index));
				JComboBox<OptionItem> cboxRateId = new MibComboBox("AclConfigInterfaceConfigRateLimiterId", index, portName + " " + labRateId.getText(), getRateIdOption());
				// The initial text is the stored redirect bitmap decoded by getRedirect, not the
				// raw MIB value.
				JTextField txtRedirect = new ParamTextFieldTrailing("AclConfigInterfaceConfigRedirectPortList", index,
						portName + " " + labRedirect.getText(), getRedirect(index));
				JComboBox<OptionItem> cboxMirror = new MibComboBox("AclConfigInterfaceConfigMirror", index, portName + " " + labMirror.getText(),
						new OptionItem[] { new OptionItem("1", "Enabled"), new OptionItem("2", "Disabled") });
				JComboBox<OptionItem> cboxLogging = new MibComboBox("AclConfigInterfaceConfigLogging", index, portName + " " + labLogging.getText(),
						new OptionItem[] { new OptionItem("1", "Enabled"), new OptionItem("2", "Disabled") });
				JComboBox<OptionItem> cboxShutdown = new MibComboBox("AclConfigInterfaceConfigShutdown", index, portName + " " + labShutdown.getText(),
						new OptionItem[] { new OptionItem("1", "Enabled"), new OptionItem("2", "Disabled") });
				JComboBox<OptionItem> cboxState = new MibComboBox("AclControlInterfaceControlState", index, portName + " " + labState.getText(),
						new OptionItem[] { new OptionItem("1", "Enabled"), new OptionItem("2", "Disabled") });
				JTextField txtCount = new MibLabelTextFieldTrailing("AclStatusInterfaceHitCountCounter", index);
				
				// The listener must be attached before the synthetic event below, which reaches it
				// through the combo's listener list.
				cboxAction.addItemListener(new ActionListener(txtRedirect));
				
				// synchronize
				cboxAction.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxAction, -1, cboxAction.getSelectedItem(), ItemEvent.SELECTED));
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtId, gc);
				add(cboxAction, gc);
				add(cboxRateId, gc);
				add(txtRedirect, gc);
				add(cboxMirror, gc);
				add(cboxLogging, gc);
				add(cboxShutdown, gc);
				add(cboxState, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtCount, gc);
			}
		}
		
		/**
		 * Returns null when the parameter was not loaded. A stored "0" means Permit, and every
		 * other value, including the redirect code "2" written by getInput, is shown as Deny.
		 */
		private String getAction(String index)
		{
			MibParameter paramAction = getMibParameter("AclConfigInterfaceConfigHitAction", index);
			if (paramAction == null)
				return null;
			
			String action = paramAction.getValue();
			if (action.equals("0"))
				return "Permit";
			else
				return "Deny";
		}
		
		/**
		 * Builds 17 options with values "0" to "16"; value 0 is labelled "Disabled" and the rest
		 * show their number.
		 */
		private OptionItem[] getRateIdOption()
		{
			ArrayList<OptionItem> lsRateIds = new ArrayList<OptionItem>();
			for (int i = 0; i <= 16; ++i)
			{
				String name = (i == 0 ? "Disabled" : i + "");
				lsRateIds.add(new OptionItem(i + "", name));
			}
			return lsRateIds.toArray(new OptionItem[0]);
		}
		
		private String getRedirect(String index)
		{
			MibParameter paramPorts = getMibParameter("AclConfigInterfaceConfigRedirectPortList", index);
			if (paramPorts == null)
				return null;
			return Mib_IGS402CSW.getCTCPortList(paramPorts.getBytes());
		}
		
		@Override
		public boolean checkInput()
		{
			String[] indexes = getParamIndexes("AclConfigInterfaceConfigPolicyId");
			for (String index : indexes)
			{
				Parameter paramId = getParameter("AclConfigInterfaceConfigPolicyId", index);
				Parameter paramRedirect = getParameter("AclConfigInterfaceConfigRedirectPortList", index);
				String id = paramId.getValue();
				String redirect = paramRedirect.getValue();
				
				// Policy IDs must lie in 0..63; validation stops at the first bad row.
				if (!InputChecker.checkNumberRange(getRootPane(), paramId.getLabel(), id, 0, 63))
					return false;
				
				// Redirect entries must name ports from 1 up to the number of rows on the page,
				// e.g. 1..8 for eight ports.
				if (!InputChecker.checkBitListRange(getRootPane(), paramRedirect.getLabel(), redirect, 1, indexes.length))
					return false;
			}
			return true;
		}
		
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			String[] indexes = getParamIndexes("AclConfigInterfaceConfigPolicyId");
			for (String index : indexes)
			{
				// Action here is the combo's display text ("Permit"/"Deny"), not the stored
				// number.
				String action = getParameter("AclConfigInterfaceConfigHitAction", index).getValue();
				String redirect = getParameter("AclConfigInterfaceConfigRedirectPortList", index).getValue();
				
				// An empty redirect list sends 0 for Permit and 1 for Deny. Any non-empty list
				// sends 2 whatever the combo shows, which the listener only allows while Deny is
				// selected.
				if (redirect.length() == 0)
				{
					if (action.equals("Permit"))
					{
						ls.add(new Parameter("AclConfigInterfaceConfigHitAction", index, "0"));
					}
					else if (action.equals("Deny"))
					{
						ls.add(new Parameter("AclConfigInterfaceConfigHitAction", index, "1"));
					}
				}
				else
				{
					ls.add(new Parameter("AclConfigInterfaceConfigHitAction", index, "2"));
				}
				
				// The redirect list is always sent, both as typed and encoded by toCTCPortList,
				// including when it is empty.
				ls.add(new Parameter("AclConfigInterfaceConfigRedirectPortList", index, redirect, Mib_IGS402CSW.toCTCPortList(redirect)));
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
	
	public Page_ACL_Ports(int device, int ports, String name)
	{
		super(device, name);
		
		// mib initialize
		ArrayList<String> ls = new ArrayList<String>();
		// Ports are numbered from 1; String.format pads each to three digits behind "1000", e.g.
		// port 12 becomes index "1000012".
		for (int i = 1; i <= ports; ++i)
		{
			ls.add("AclConfigInterfaceConfigPolicyId." + String.format("1000%03d", i));
			ls.add("AclConfigInterfaceConfigHitAction." + String.format("1000%03d", i));
			ls.add("AclConfigInterfaceConfigRateLimiterId." + String.format("1000%03d", i));
			ls.add("AclConfigInterfaceConfigRedirectPortList." + String.format("1000%03d", i));
			ls.add("AclConfigInterfaceConfigMirror." + String.format("1000%03d", i));
			ls.add("AclConfigInterfaceConfigLogging." + String.format("1000%03d", i));
			ls.add("AclConfigInterfaceConfigShutdown." + String.format("1000%03d", i));
			ls.add("AclControlInterfaceControlState." + String.format("1000%03d", i));
			ls.add("AclStatusInterfaceHitCountCounter." + String.format("1000%03d", i));
		}
		addMibParameters(ls.toArray(new String[0]));
		
		// panels
		JPanel panConfig = new ConfigPanel();
		// Clear-all-hit-counts button, placed above the table so it spans the whole page width.
		MibButton btClear = new MibButton("AclControlGlobalsClearAllHitCount", "0", "1", "Clear");
		
		// layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(btClear, gc);
		
		add(panConfig, gc);
	}
}
