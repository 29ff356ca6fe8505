/*
 * Builds a device page for per-port ACL settings: a Clear button bound to a global hit-count
 * object sits above a grid with a header row and one editable row per index of the policy-ID
 * table. Each row widget is bound to an object name made of the column's name, a dot and the row
 * index, and checkInput looks values up by those same names. An item listener on each row's Action
 * box turns that row's redirect field on or off, and checkInput range-checks policy IDs and
 * redirect lists per index.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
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

/**
  * ACL Ports Configuration
  */
public class Page_ACL_Ports extends MibConfigPagePanel
{	
	/**
	 * ACL settings per port, one row per index of the policy-ID table, with a button that clears
	 * all hit counters.
	 */
	public Page_ACL_Ports (MibConfigPanel root, AgentNode agent)
	{
		super (root, agent);
		init ();
	}	
	
	private void init ()
	{
		JPanel panConfig = new ConfigPanel ();
		
		// Unlike the row widgets, the button's object name carries no index suffix.
		MibButton btClear = new MibButton (prefix+"AclControlGlobalsClearAllHitCount", "Clear");
		
		setLayout (new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints (); 
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets (0, 0, 10, 0);
		// REMAINDER ends the row after each component, so the button sits on its own row above the
		// table, and the 10-pixel bottom inset spaces the two apart.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		add (btClear, gc);
		add (panConfig, gc);
	}
	
	//////////////////////////////////////////////////
	//                                              //
	//                  TABLE PANEL                 //
	//                                              //
	//////////////////////////////////////////////////
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel ()
		{
			super ();
			
			JLabel labTitle = new TableTitleLabel ("ACL Ports Configuration");
			JLabel labPort = new TableHeaderLabel ("Port");
			
			JLabel labId = new TableHeaderLabel ("Policy ID");
			JLabel labAction = new TableHeaderLabel ("Action");
			JLabel labRateId = new TableHeaderLabel ("Rate Limiter ID");
			JLabel labRedirect = new TableHeaderLabel ("Port Redirect");
			JLabel labMirror = new TableHeaderLabel ("Mirror");
			JLabel labLogging = new TableHeaderLabel ("Logging");
			JLabel labShutdown = new TableHeaderLabel ("Shutdown");
			JLabel labState = new TableHeaderLabel ("State");
			JLabel labCounter = new TableHeaderLabel ("Counter");
			
			// The list is built once and turned into a fresh array for each row's rate-limiter
			// box, so every row offers the same 17 choices, with values "0" to "16".
			ArrayList<OptionItem> lsRateIds = new ArrayList<OptionItem> ();
			
			// Rate-limiter choices are 0-16, where 0 is shown as "Disabled".
			for (int i = 0; i <= 16; i++)
			{
				String name = i == 0 ? "Disabled" : i+"";
				lsRateIds.add (new OptionItem (i+"", name));
			}
			
			setLayout (new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints (); 
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets (1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add (labTitle, gc);
	
			// Nine header cells take one column each, and the Counter header closes the row with
			// REMAINDER, giving a ten-column grid that each data row below must match.
			gc.gridwidth = 1;
			add (labPort, gc);
			
			add (labId, gc);
			add (labAction, gc);
			add (labRateId, gc);
			add (labRedirect, gc);			
			add (labMirror, gc);
			add (labLogging, gc);
			add (labShutdown, gc);
			add (labState, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;			
			add (labCounter, gc);

			// Rows follow the indexes the agent reports, so the table is empty when the agent has
			// none.
			for (String index : agent.getMibTableIndexes (prefix + "AclConfigInterfaceConfigPolicyId"))
			{
				// The port number is the index modulo 1000, so "1000005" shows as port 5.
				int port = Integer.parseInt (index) % 1000;
				String portName = "Port "+port;
				
				// Unlike the other cells, the port cell is given no object name.
				JTextField txtPort = new TableLabelTextField (port+"");
				
				// Each label names both port and column, so input errors name the field that
				// failed.
				JTextField txtId = new MibTextFieldTrailing (prefix+"AclConfigInterfaceConfigPolicyId."+index,
						portName + " " + labId.getText ());
				
				// The option ids "deny", "permit" and "redirect" are the values behind the
				// choices, and the listener compares against the id "permit", not the shown name.
				JComboBox<OptionItem> cboxAction = new MibComboBox (prefix+"AclConfigInterfaceConfigHitAction."+index,
						portName + " " + labAction.getText (),
						new OptionItem[] {new OptionItem ("deny", "Deny"),
						new OptionItem ("permit", "Permit"), 
						new OptionItem ("redirect", "Redirect")});
				
				JComboBox<OptionItem> cboxRateId = new MibComboBox (prefix+"AclConfigInterfaceConfigRateLimiterId."+index,
						portName + " " + labRateId.getText (), lsRateIds.toArray (new OptionItem[0]));
				
				JTextField txtRedirect = new MibTextFieldTrailing (prefix+"AclConfigInterfaceConfigRedirectPortList."+index,
						portName + " " + labRedirect.getText ());
				
				// Each of the four on/off columns uses the ids "true" and "false", shown as
				// Enabled and Disabled.
				JComboBox<OptionItem> cboxMirror = new MibComboBox (prefix+"AclConfigInterfaceConfigMirror."+index,
						portName + " " + labMirror.getText (),
						new OptionItem[] {new OptionItem ("true", "Enabled"), 
						new OptionItem ("false", "Disabled")});
				
				JComboBox<OptionItem> cboxLogging = new MibComboBox (prefix+"AclConfigInterfaceConfigLogging."+index,
						portName + " " + labLogging.getText (),
						new OptionItem[] {new OptionItem ("true", "Enabled"), 
						new OptionItem ("false", "Disabled")});
				
				JComboBox<OptionItem> cboxShutdown = new MibComboBox (prefix+"AclConfigInterfaceConfigShutdown."+index,
						portName + " " + labShutdown.getText (),
						new OptionItem[] {new OptionItem ("true", "Enabled"), 
						new OptionItem ("false", "Disabled")});
				
				JComboBox<OptionItem> cboxState = new MibComboBox (prefix+"AclControlInterfaceControlState."+index,
						portName + " " + labState.getText (),
						new OptionItem[] {new OptionItem ("true", "Enabled"), 
						new OptionItem ("false", "Disabled")});
				
				// The counter cell gets no label and is not examined by checkInput.
				JTextField txtCount = new MibLabelTextFieldTrailing (prefix+"AclStatusInterfaceHitCountCounter."+index);
				
				// apply the initial action to the redirect field
				cboxAction.addItemListener (new ActionListener (txtRedirect));
				// Registering a listener only reacts to later changes, so a synthetic SELECTED
				// event with the current selection is passed to the first registered item
				// listener. Without it, a row that starts on "permit" would keep its redirect
				// field enabled until the user changed the action.
				cboxAction.getItemListeners ()[0].itemStateChanged (new ItemEvent (cboxAction, -1, 
						cboxAction.getSelectedItem (), ItemEvent.SELECTED));
				
				// Width is reset to one column for each row because the previous row ended with
				// REMAINDER.
				gc.gridwidth = 1;
				add (txtPort, gc);
				
				add (txtId, gc);
				add (cboxAction, gc);
				add (cboxRateId, gc);
				add (txtRedirect, gc);			
				add (cboxMirror, gc);
				add (cboxLogging, gc);
				add (cboxShutdown, gc);
				add (cboxState, gc);
				
				gc.gridwidth = GridBagConstraints.REMAINDER;			
				add (txtCount, gc);
			}
		}
		
		@Override
		public boolean checkInput ()
		{
			// Redirect lists may only name ports 1 to the agent's interface count.
			int ports = agent.getInterfaceNumber ();
			
			// An empty index list skips the loop and the check passes.
			for (String index : getParameterIndexes (prefix+"AclConfigInterfaceConfigPolicyId"))
			{
				Parameter paramId = getParameter (prefix+"AclConfigInterfaceConfigPolicyId."+index);
				Parameter paramRedirect = getParameter (prefix+"AclConfigInterfaceConfigRedirectPortList."+index);
				
				String id = paramId.getValue ();
				String redirect = paramRedirect.getValue ();
				
				// The first field out of range stops the check and the rest are not examined.
				if (!InputChecker.checkNumberRange (getRootPane (), paramId.getLabel (), id, 0, 255)) return false;
				// With 24 interfaces, a redirect list naming port 25 fails here. The check runs
				// even when the field is disabled because the action is "permit".
				if (!InputChecker.checkBitListRange (getRootPane (), paramRedirect.getLabel (), redirect, 1, ports)) return false;
			}
			
			// Reached only when every row passed both checks, or when there are no rows.
			return true;
		}
	}
	
	//////////////////////////////////////////////////
	//                                              //
	//                INNER LISTENER                //
	//                                              //
	//////////////////////////////////////////////////
	
	private class ActionListener implements ItemListener
	{
		/**
		 * Each listener holds the redirect field of exactly one row, so an Action change affects
		 * only that row.
		 */
		private JTextField redirect;
		
		public ActionListener (JTextField redirect)
		{
			this.redirect = redirect;
		}

		/**
		 * The redirect port list can be edited for every action except "permit".
		 */
		public void itemStateChanged (ItemEvent e)
		{
			// DESELECTED events for the previous item are ignored, so the field is toggled once
			// per change; for example, switching from deny to permit disables it, and switching
			// from permit to redirect enables it again.
			if (e.getStateChange () == ItemEvent.SELECTED)
				redirect.setEnabled (!((OptionItem) e.getItem ()).id.equals ("permit"));
		}
	}
}
