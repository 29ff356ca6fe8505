/*
 * Builds the active-alarm filter panel for a device addressed by rack, slot and a one-based side,
 * which names the local end or one of four remote ends. getTemplateModel and setLocation both
 * shift side down by one and fix the last lookup argument at 0. setLocation fills the model, rack,
 * slot and side labels once during construction. getOptionTexts later reads those label texts back
 * into text lines, and getOption gathers the selected severity and acknowledge ids.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AlarmActive_FRM220A_N extends AlarmActivePanel {

	/**
	 * Set by initOptionPanel; getOption reads selections through it, so it must be assigned before
	 * getOption runs.
	 */
	private Option1Panel panOption;

	public AlarmActive_FRM220A_N(DeviceNode node) {
		super(node);
	}

	protected OptionPanel initOptionPanel() {
		return panOption = new Option1Panel();
	}

	protected int getTemplateModel() {
		int rack = deviceNode.getRack();
		int slot = deviceNode.getSlot();
		int side = deviceNode.getSide();
		// For example, rack 2, slot 5, side 3 asks for getModelId(2, 2, 5, 0).
		return deviceNode.getAgentNode().getModelId(rack, (side - 1), slot, 0);
	}

	private class Option1Panel extends OptionPanel {
		private JLabel labRack;
		private JLabel labSlot;
		private JLabel labSide;
		private JComboBox<OptionItem> cbSeverity;
		private JComboBox<OptionItem> cbAcknowledge;
		private JLabel labModel1;

		public Option1Panel() {
			super();
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labSeverity = new JLabel(Language.Severity + ":");
			JLabel labAcknowledge = new JLabel(Language.Ack + ":");

			labModel1 = new JLabel();
			labRack = new JLabel();
			labSlot = new JLabel();
			labSide = new JLabel();
			cbSeverity = new JComboBox<AlarmActivePanel.OptionItem>(getSeverityItems());
			cbAcknowledge = new JComboBox<AlarmActivePanel.OptionItem>(getAcknowledgeItems());
			// Selections are made before the listeners exist, so no refresh fires for them.
			setComboBoxSelection(cbSeverity, -1);
			setComboBoxSelection(cbAcknowledge, -1);

			setLocation();

			cbSeverity.addItemListener(new RefreshListener());
			cbAcknowledge.addItemListener(new RefreshListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labModel, gc);
			// Spans the three columns that rack, slot and side use in the second row, keeping the
			// severity controls to their right.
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
			// flush left items
			gc.weightx = 1.0;
			// The glue ends the first row with all spare width, pushing the controls left; the
			// location labels then begin a second row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add(labLocation, gc);
			add(labRack, gc);
			add(labSlot, gc);
			add(labSide, gc);
		}

		protected Option getOption() {
			Option op = new Option();
			op.severity = panOption.getSelectedSeverity();
			op.ack = panOption.getSelectedAckownledge();
			return op;
		}

		/**
		 * The model and location lines read the label texts that setLocation wrote, including the
		 * dashes used when no model name was found.
		 */
		protected String[] getOptionTexts() {
			AgentNode agent = deviceNode.getAgentNode();
			return new String[] {
					String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Location, labRack.getText() + " " + labSlot.getText() + " "
							+ labSide.getText()) };
		}

		private int getSelectedSeverity() {
			// Throws NullPointerException if the combo box has no selection.
			return ((OptionItem) cbSeverity.getSelectedItem()).id;
		}

		private int getSelectedAckownledge() {
			return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
		}

		private void setLocation() {
			AgentNode agent = deviceNode.getAgentNode();
			int rack;
			int slot;
			int side;
			rack = deviceNode.getRack();
			slot = deviceNode.getSlot();
			side = deviceNode.getSide();
			// Uses the same rack, shifted side, slot and 0 as getModelId in getTemplateModel.
			String model = agent.getModelName(rack, side - 1, slot, 0);
			String name = null;
			String names[] = new String[] { Language.Local, Language.RemoteA, Language.RemoteB, Language.RemoteC,
					Language.RemoteD };
			// Side 1 gives Local, and sides 2 to 5 give RemoteA to RemoteD. Side 0 or a side above
			// 5 throws ArrayIndexOutOfBoundsException.
			name = names[side - 1];
			labModel1.setText(model == null ? "-----" : model);
			labRack.setText(Language.Rack + ":" + rack);
			labSlot.setText(Language.Slot + ":" + slot);
			labSide.setText(name);
		}
	}

}
