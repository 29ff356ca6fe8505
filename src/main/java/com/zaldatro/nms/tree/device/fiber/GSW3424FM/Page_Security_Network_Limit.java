/*
 * Builds a two-table configuration page: a global table with mode, aging switch and aging period,
 * and a port table with one row per index of the agent's PsecConfigPortEnabled table. Each
 * editable widget is bound to an OID formed from prefix plus a column name and, for ports, the row
 * index. Item listeners enable the period and limit fields only while the controlling checkbox or
 * combo box is on, and each listener is fired once by hand at construction to match the loaded
 * values. Each panel's checkInput range-checks its numeric fields and stops at the first failure.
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

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Security_Network_Limit extends MibConfigPagePanel {
	
	public Page_Security_Network_Limit(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
		
	}
	
	@Override
	protected void addViewOids() {
		// These two status columns are the ones PortPanel reads to derive each row's State text
		// and whether its Reopen button is enabled.
		addViewOid(prefix + "PsecStatusPortLimitReached");
		addViewOid(prefix + "PsecStatusPortShutdown");
	}

	private void init() {		
		JPanel panSystem = new SystemPanel();
		JPanel panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// REMAINDER puts each table on its own row, so the two tables stack vertically, and the
		// bottom inset of 10 separates them.
		gc.insets = new Insets(0, 0, 10, 0);
		
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panSystem, gc);
		add(panPort, gc);
	}

	
	private class SystemPanel extends TablePanel {
		public SystemPanel()
		{
			MibConfigPagePanel.TableTitleLabel labTitle = new MibConfigPagePanel.TableTitleLabel("Limit Control Configuration");
			JLabel labMode = new MibConfigPagePanel.TableHeaderLabelLeading("Mode");
			JLabel labAging = new MibConfigPagePanel.TableHeaderLabelLeading("Aging Enabled");
			JLabel labPeriod = new MibConfigPagePanel.TableHeaderLabelLeading("Aging Period");
			JTextField txtSecs = new MibConfigPagePanel.TableLabelTextField("seconds");
			
			JComboBox<OptionItem> cboxMode = new MibComboBox(prefix+"PsecConfigGlobalsEnabled.0",
					labMode.getText(),
					new OptionItem[]{
						new OptionItem("true", "Enabled"),
						new OptionItem("false", "Disabled")
					});
			JCheckBox ckboxAging = new MibCheckBoxLeading(prefix + "PsecConfigGlobalsEnableAging.0",
					labAging.getText(),
					CheckItem.TRUE_FALSE);
			JTextField txtPeriod = new MibTextFieldLeading(prefix + "PsecConfigGlobalsAgingPeriodSecs.0",
					labPeriod.getText());
			setPrefferedWidth(txtPeriod, 80);
			// The listener is then called directly with a synthetic event (id -1) built from the
			// checkbox's current state, so the period field starts enabled or disabled to match
			// the loaded value instead of waiting for the first toggle; index 0 relies on this
			// being the first listener on the checkbox.
			ckboxAging.addItemListener(new AgingEnableListener(txtPeriod));
			ckboxAging.getItemListeners()[0].itemStateChanged(
					new ItemEvent(ckboxAging, -1, null, 
							ckboxAging.isSelected()?ItemEvent.SELECTED:ItemEvent.DESELECTED));
			
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxMode, gc);
			gc.gridwidth = 1;
			add(labAging, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxAging, gc);
			gc.gridwidth = 1;
			add(labPeriod, gc);
			add(txtPeriod, gc);
			// This wider left gap applies only to the trailing seconds label, since it is the last
			// component added with these shared insets.
			gc.insets.left = 5;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSecs, gc);
		}
		
		@Override
		public boolean checkInput() 
		{
			String oid = prefix+"PsecConfigGlobalsAgingPeriodSecs.0";
			Parameter paramPeriod = getParameter(oid);
			String period = paramPeriod.getValue();
			// The empty check runs before the range check, and the first failure returns false.
			if(!InputChecker.checkStringEmpty(getRootPane(), paramPeriod.getLabel(), period))
				return false;
			// The bounds passed here are 1024 and 10000000 seconds.
			if(!InputChecker.checkNumberRange(getRootPane(), paramPeriod.getLabel(), period, 1024, 10000000))
				return false;
			return true;
		}
	}
	
	private class PortPanel extends TablePanel {
		public PortPanel()
		{
			MibConfigPagePanel.TableTitleLabel labTitle = new MibConfigPagePanel.TableTitleLabel("Port Configuration");
			JLabel labPort = new MibConfigPagePanel.TableHeaderLabel("Port");
			JLabel labMode = new MibConfigPagePanel.TableHeaderLabel("Mode");
			JLabel labLimit = new MibConfigPagePanel.TableHeaderLabel("Limit");
			JLabel labAction = new MibConfigPagePanel.TableHeaderLabel("Action");
			JLabel labState = new MibConfigPagePanel.TableHeaderLabel("State");
			JLabel labReopen = new MibConfigPagePanel.TableHeaderLabel("Re-open");
			setPrefferedWidth(labLimit, 80);
			setPrefferedWidth(labState, 80);
						
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labMode, gc);
			add(labLimit, gc);
			add(labAction, gc);
			add(labState, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labReopen, gc);
			
			// One table row is built per index returned here; with no indexes, only the title and
			// header row appear.
			String[] indexes = agent.getMibTableIndexes(prefix + "PsecConfigPortEnabled");
			for(String index : indexes) {
				// The global flag is the same for every row, so when it is off every port shows
				// Disabled whatever its own mode is.
				boolean gbEnabled = agent.isMibPropertyInCondition(prefix+"PsecConfigGlobalsEnabled.0", "true");
				boolean enabled = agent.isMibPropertyInCondition(prefix+"PsecConfigPortEnabled."+index, "true");
				boolean reached = agent.isMibPropertyInCondition(prefix+"PsecStatusPortLimitReached."+index, "true");
				boolean shutdown = agent.isMibPropertyInCondition(prefix+"PsecStatusPortShutdown."+index, "true");
				boolean canReopen = false;
				String state = null;
				// Worked case: global on, port on, shutdown false, limit reached true gives "Limit
				// Reached" with Reopen left disabled.
				if(gbEnabled && enabled)
				{
					// Shutdown takes priority over Limit Reached, so Reopen is enabled whenever
					// the port is shut down.
					if(shutdown) {
						state = "Shutdown";
						canReopen = true;
					}
					else if(reached)
						state = "Limit Reached";
					else 
						state = "Ready";
				}
				else
					state = "Disabled";
				
				// The port column shows the index modulo 1000, so index "1005" displays as 5 and
				// "23" as 23; a non-numeric index makes parseInt throw.
				JTextField txtPort = new MibConfigPagePanel.TableLabelTextField(Integer.parseInt(index) % 1000 + "");
				JComboBox<OptionItem> cboxMode = new MibComboBox(prefix+"PsecConfigPortEnabled."+index, 
						labMode.getText(),
						new OptionItem[]{
								new OptionItem("true", "Enabled"),
								new OptionItem("false", "Disabled")
						});
				JTextField txtLimit = new MibTextFieldTrailing(prefix+"PsecConfigPortLimit."+index,
						labLimit.getText());
				JComboBox<OptionItem> cboxAction = new MibComboBox(prefix+"PsecConfigPortAction."+index,
						labAction.getText(),
						new OptionItem[]{
							new OptionItem("none", "None"),
							new OptionItem("trap", "Trap"),
							new OptionItem("shutdown", "Shutdown"),
							new OptionItem("trapShutdown", "Trap & Shutdown")
						});
				// The state text is derived once, when the panel is built, from the values the
				// agent holds at that moment.
				JTextField txtState = new MibConfigPagePanel.TableLabelTextFieldLeading(state);
				JButton btOpen = new MibButton(prefix + "PsecControlPortReopenPortReOpen." + index, "Reopen");
				// Reopen is clickable only on rows in the Shutdown state.
				btOpen.setEnabled(canReopen);
				
				cboxMode.addItemListener(new PortEnableListener(txtLimit));
				// The synthetic SELECTED event carries the currently selected OptionItem, so
				// PortEnableListener enables the limit field at start only when the row's mode is
				// "true".
				cboxMode.getItemListeners()[0].itemStateChanged(
						new ItemEvent(cboxMode, -1, cboxMode.getSelectedItem(), ItemEvent.SELECTED));
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cboxMode, gc);
				add(txtLimit, gc);
				add(cboxAction, gc);
				add(txtState, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(btOpen, gc);
			}
		}
		
		@Override
		protected boolean checkInput() 
		{
			// The loop walks the port indexes known to this panel and returns false at the first
			// limit outside the bounds 1 and 1024.
			String[] indexes = getParameterIndexes(prefix+"PsecConfigPortEnabled");
			for(String index : indexes) {	
				String oid = prefix+"PsecConfigPortLimit."+index;
				Parameter paramLimit = getParameter(oid);
				String limit = paramLimit.getValue();
				if(!InputChecker.checkNumberRange(getRootPane(), paramLimit.getLabel(), limit, 1, 1024))
					return false;
			}
			return true;
		}
	}
	
	private class AgingEnableListener implements ItemListener {
		private JTextField period;
		public AgingEnableListener(JTextField period) {
			this.period = period;
		}
		public void itemStateChanged(ItemEvent e) {
			// A SELECTED state enables the period field and a DESELECTED state disables it.
			period.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
		}
	}

	private class PortEnableListener implements ItemListener {
		private JTextField limit;
		public PortEnableListener(JTextField limit) {
			this.limit = limit;
		}
		public void itemStateChanged(ItemEvent e) {
			// A combo box change fires a DESELECTED event for the old item and a SELECTED event
			// for the new one; only the SELECTED event is acted on, so the limit field follows the
			// newly chosen OptionItem's id.
			if(e.getStateChange() == ItemEvent.SELECTED)
				limit.setEnabled(((OptionItem)e.getItem()).id.equals("true"));
		}
	}
}
