/*
 * Builds the alarm-history filter bar for a device with no location choice, offering severity,
 * acknowledgement and period filters beside a fixed model label. The base panel gets the bar
 * through initOptionPanel, which also stores it in panOption for getOption. Each combo refreshes
 * through RefreshListener, and getOption always leaves rack, slot and side at -1.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AlarmHistory_Device extends AlarmHistoryPanel {

	private Option1Panel panOption;
	
	public AlarmHistory_Device(DeviceNode dn) {
		super(dn);
	}
	
	@Override
	protected OptionPanel initOptionPanel() {
		return panOption = new Option1Panel();
	}
	
	private class Option1Panel extends OptionPanel {
		
		private JComboBox<OptionItem> cbSeverity, cbAcknowledge, cbPeriod;
		private JLabel labModel1;
		
		public Option1Panel() {
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labSeverity = new JLabel(Language.Severity + ":");
			JLabel labAcknowledge = new JLabel(Language.Ack + ":");
			JLabel labPeriod = new JLabel(Language.Period + ":");
			
			// The model text is set once from the agent's device type and never changes
			// afterwards, so getOptionTexts always reports that name.
			labModel1 = new JLabel(NMSAgentImpl.getDeviceTypeName(deviceNode.getAgentNode().getType()));
			cbSeverity = new JComboBox<OptionItem>(getSeverityItems());
			cbAcknowledge = new JComboBox<OptionItem>(getAcknowledgeItems());
			cbPeriod = new JComboBox<OptionItem>(getPeriodItems());
			
			// Defaults are chosen before any listener is attached, so building the panel triggers
			// no refresh.
			setComboBoxSelection(cbSeverity, -1);
			setComboBoxSelection(cbAcknowledge, -1);
			
			cbSeverity.addItemListener(new RefreshListener());
			cbAcknowledge.addItemListener(new RefreshListener());
			cbPeriod.addItemListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labModel, gc);
			// The model label spans three columns; gridwidth goes back to 1 right after so each
			// filter label and combo takes one column.
			gc.gridwidth = 3;
			add(labModel1, gc);
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labSeverity, gc);
			gc.insets.left = 2;
			add(cbSeverity, gc);
			gc.insets.left = 10;
			add(labAcknowledge, gc);
			gc.insets.left = 2;
			add(cbAcknowledge, gc);
			gc.insets.left = 10;
			add(labPeriod, gc);
			gc.insets.left = 2;
			add(cbPeriod, gc);
			// The glue absorbs spare width and ends the only row, keeping the filters packed to
			// the left.
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
		}
		
		@Override
		protected Option getOption() {
			
			Option op = new Option();
			op.rack = -1;
			op.slot = -1;
			// -1 is the value that the All item of the side chooser in AlarmHistory_1000EASX
			// produces; here only severity, acknowledgement and period come from the combos.
			op.side = -1;
			op.severity = panOption.getSelectedSeverity();
			op.ack = panOption.getSelectedAckownledge();
			op.period = panOption.getSelectedPriod();
			return op;
		}

		@Override
		protected String[] getOptionTexts() {
			AgentNode agent = deviceNode.getAgentNode();
			return new String[] {
					String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Period, ((OptionItem) cbPeriod.getSelectedItem()).name)
				};
		}
		
		private int getSelectedSeverity() {
			return ((OptionItem) cbSeverity.getSelectedItem()).id;
		}
		
		private int getSelectedAckownledge() {
			return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
		}
		
		private int getSelectedPriod() {
			return ((OptionItem) cbPeriod.getSelectedItem()).id;
		}
	}
}
