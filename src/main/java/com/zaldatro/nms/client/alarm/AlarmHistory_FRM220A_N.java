/*
 * Builds the option bar for the alarm history of one device node: it shows the node's model and
 * location and offers severity, acknowledge and period filters, each combo box wired to a
 * RefreshListener. The base AlarmHistoryPanel gets the bar from initOptionPanel and calls back
 * getOption for the query filter and getOptionTexts for the descriptive header lines. The node's
 * rack decides the scope: rack -1 covers the whole device, with slot and side also -1; any other
 * rack gives the card's rack, slot and 0-based side.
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

/**
 * Alarm history for FRM220A_N cards (up to four remote sides); the location is the node's own,
 * or all of the device for the agent node (rack -1).
 */
public class AlarmHistory_FRM220A_N extends AlarmHistoryPanel {

	private Option1Panel panOption;

	public AlarmHistory_FRM220A_N(DeviceNode node) {
		super(node);
	}

	@Override
	protected OptionPanel initOptionPanel() {
		// Stores the new bar in the field and returns that same instance, so the base class and
		// this class work on one bar.
		return panOption = new Option1Panel();
	}

	private class Option1Panel extends OptionPanel {
		private JLabel labLocation1;
		private JComboBox<OptionItem> cbSeverity;
		private JComboBox<OptionItem> cbAcknowledge;
		private JComboBox<OptionItem> cbPeriod;
		private JLabel labModel1;

		public Option1Panel() {
			super();
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labSeverity = new JLabel(Language.Severity + ":");
			JLabel labAcknowledge = new JLabel(Language.Ack + ":");
			JLabel labPeriod = new JLabel(Language.Period + ":");

			labModel1 = new JLabel();
			labLocation1 = new JLabel();
			cbSeverity = new JComboBox<OptionItem>(getSeverityItems());
			cbAcknowledge = new JComboBox<OptionItem>(getAcknowledgeItems());
			cbPeriod = new JComboBox<OptionItem>(getPeriodItems());
			// Only severity and acknowledge are preset through the base helper; the period box is
			// left alone, so it starts on its first item.
			setComboBoxSelection(cbSeverity, -1);
			setComboBoxSelection(cbAcknowledge, -1);

			// The labels must be filled before getOptionTexts runs, since the header lines copy
			// their text.
			setLocation();

			cbSeverity.addItemListener(new RefreshListener());
			cbAcknowledge.addItemListener(new RefreshListener());
			cbPeriod.addItemListener(new RefreshListener());

			// First row: model, then the three filters, each label with a 10-pixel left gap. The
			// glue with REMAINDER closes that row, so the location label and value start a second
			// row.
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labModel, gc);
			add(labModel1, gc);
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
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add(labLocation, gc);
			add(labLocation1, gc);
		}

		@Override
		protected Option getOption() {
			Option op = new Option();
			op.rack = deviceNode.getRack();
			// The agent node (rack -1) queries the whole device; a card queries its own location,
			// with the 1-based side converted to 0-based as in AlarmActive_FRM220A_N.
			op.slot = op.rack == -1 ? -1 : deviceNode.getSlot();
			op.side = op.rack == -1 ? -1 : deviceNode.getSide() - 1;
			// Each filter passes the id of its selected item, not its display name.
			op.severity = ((OptionItem) cbSeverity.getSelectedItem()).id;
			op.ack = ((OptionItem) cbAcknowledge.getSelectedItem()).id;
			op.period = ((OptionItem) cbPeriod.getSelectedItem()).id;
			return op;
		}

		@Override
		protected String[] getOptionTexts() {
			AgentNode agent = deviceNode.getAgentNode();
			// Model and location come from the labels set by setLocation, so the header matches
			// what the bar shows.
			return new String[] {
					String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Location, labLocation1.getText()),
					String.format("%s: %s", Language.Period, ((OptionItem) cbPeriod.getSelectedItem()).name) };
		}

		/**
		 * Fills the two read-only labels. The agent node shows its device type name and the All
		 * location. A card asks the agent for the model at rack, 0-based side and slot, with 0 as
		 * the last argument, and shows a dash placeholder when that model is null.
		 */
		private void setLocation() {
			AgentNode agent = deviceNode.getAgentNode();
			int rack = deviceNode.getRack();
			if (rack == -1) {
				labModel1.setText(NMSAgentImpl.getDeviceTypeName(agent.getType()));
				labLocation1.setText(Language.All);
				return;
			}
			int slot = deviceNode.getSlot();
			int side = deviceNode.getSide();
			String model = agent.getModelName(rack, side - 1, slot, 0);
			// side is 1-based, and names[side - 1] picks its label: side 1 is Local, side 2
			// RemoteA, up to side 5 RemoteD; any side outside 1..5 throws
			// ArrayIndexOutOfBoundsException.
			String names[] = new String[] { Language.Local, Language.RemoteA, Language.RemoteB, Language.RemoteC,
					Language.RemoteD };
			labModel1.setText(model == null ? "-----" : model);
			// Example: rack 1, slot 3, side 2 gives the rack label followed by ":1 ", the slot
			// label followed by ":3 ", and then the RemoteA name.
			labLocation1.setText(Language.Rack + ":" + rack + " " + Language.Slot + ":" + slot + " " + names[side - 1]);
		}
	}
}
