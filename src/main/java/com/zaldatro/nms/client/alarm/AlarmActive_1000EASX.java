/*
 * Builds the active-alarm filter panel for a device addressed by a one-based side, shown as local
 * or remote A or B. getTemplateModel and setLocation both turn the node's side into a zero-based
 * index with side - 1. setLocation fills the model and side labels once during construction, and
 * getOptionTexts later reads those label texts back, so the labels also hold the location. The two
 * combo boxes supply the severity and acknowledge ids that getOption packs into an Option.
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

public class AlarmActive_1000EASX extends AlarmActivePanel {

	/**
	 * Set by initOptionPanel; getOption reads the selections through this field, so
	 * initOptionPanel must have returned first.
	 */
	private Option1Panel panOption;

	public AlarmActive_1000EASX(DeviceNode node) {
		super(node);
	}

	protected OptionPanel initOptionPanel() {
		return panOption = new Option1Panel();
	}

	/**
	 * Side is one-based here and shifted down, with the last argument fixed at 0; for example rack
	 * 1, slot 4, side 2 asks for getModelId(1, 1, 4, 0).
	 */
	protected int getTemplateModel() {
		int rack = deviceNode.getRack();
		int slot = deviceNode.getSlot();
		int side = deviceNode.getSide();
		return deviceNode.getAgentNode().getModelId(rack, (side - 1), slot, 0);
	}

	private class Option1Panel extends OptionPanel {
		private JLabel labModel1;
		private JLabel labSide;
		private JComboBox<OptionItem> cbSeverity;
		private JComboBox<OptionItem> cbAcknowledge;

		public Option1Panel() {
			super();
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labSeverity = new JLabel(Language.Severity + ":");
			JLabel labAcknowledge = new JLabel(Language.Ack + ":");

			labModel1 = new JLabel();
			labSide = new JLabel();
			cbSeverity = new JComboBox<AlarmActivePanel.OptionItem>(getSeverityItems());
			cbAcknowledge = new JComboBox<AlarmActivePanel.OptionItem>(getAcknowledgeItems());
			// Both selections are made before the item listeners are attached, so these initial
			// choices send no RefreshListener events.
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
			add(labModel1, gc);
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
			// REMAINDER makes the glue end the first row, and weightx 1.0 gives it the spare
			// width. The location label and side name therefore start a second row, packed to the
			// left.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add(labLocation, gc);
			add(labSide, gc);
		}

		protected Option getOption() {
			Option op = new Option();
			op.severity = panOption.getSelectedSeverity();
			op.ack = panOption.getSelectedAckownledge();
			return op;
		}

		protected String[] getOptionTexts() {
			AgentNode agent = deviceNode.getAgentNode();
			return new String[] { String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Location, labSide.getText()) };
		}

		private int getSelectedSeverity() {
			// Throws NullPointerException if the combo box has no selected item.
			return ((OptionItem) cbSeverity.getSelectedItem()).id;
		}

		private int getSelectedAckownledge() {
			return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
		}

		private void setLocation() {
			AgentNode agent = deviceNode.getAgentNode();
			int side = deviceNode.getSide();
			// Unlike getTemplateModel, this lookup passes rack 0 and slot 0 and takes only the
			// side from the node.
			String model = agent.getModelName(0, side - 1, 0, 0);
			// Side must be 1 to 3: side 1 gives Local, 2 gives RemoteA and 3 gives RemoteB. Any
			// other value throws ArrayIndexOutOfBoundsException.
			String name = new String[] { Language.Local, Language.RemoteA, Language.RemoteB }[side - 1];
			// A null model name is shown as five dashes, and getOptionTexts then reports that same
			// text.
			labModel1.setText(model == null ? "-----" : model);
			labSide.setText(name);
		}
	}

}
