/*
 * Builds the active-alarm filter panel for an FRM220 slot, which may sit behind a remote link.
 * getTemplateModel and setLocation both cast the node to SlotFRM220 to get the remote link. Both
 * pass rack, side, slot and link unchanged, using side as a zero-based value. setLocation runs
 * once during construction and writes the model, rack, slot and side into labels. getOptionTexts
 * later joins those label texts into text lines, and getOption takes the selected severity and
 * acknowledge ids.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.SlotFRM220;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AlarmActive_FRM220 extends AlarmActivePanel {

	/**
	 * Assigned by initOptionPanel and read by getOption, which therefore needs that call to have
	 * completed.
	 */
	private Option1Panel panOption;

	public AlarmActive_FRM220(DeviceNode node) {
		super(node);
	}

	protected OptionPanel initOptionPanel() {
		return panOption = new Option1Panel();
	}

	@Override
	protected int getTemplateModel() {
		int rack = deviceNode.getRack();
		int slot = deviceNode.getSlot();
		int side = deviceNode.getSide();
		// The cast throws ClassCastException unless the node is a SlotFRM220, and side is passed
		// without any shift.
		int remoteLink = ((SlotFRM220) deviceNode).getRemoteLink();
		return deviceNode.getAgentNode().getModelId(rack, side, slot, remoteLink);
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
			// Set before the listeners are added, so these initial selections send no refresh
			// events.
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
			// The model name spans three columns, the width that rack, slot and side take in the
			// second row. Severity and acknowledge therefore start in the same column as the glue
			// column below.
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
			// The glue ends the first row and absorbs spare width; location, rack, slot and side
			// then fill a second row from the left.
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
		 * The location line joins three label texts with single spaces. For example, rack 1, slot
		 * 3, side 0 reads as the rack word with 1, the slot word with 3, then the local name.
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
			// Throws NullPointerException if nothing is selected.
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
			int remoteLink;
			rack = deviceNode.getRack();
			slot = deviceNode.getSlot();
			side = deviceNode.getSide();
			remoteLink = ((SlotFRM220) deviceNode).getRemoteLink();
			// A null model name is later shown as five dashes.
			String model = agent.getModelName(rack, side, slot, remoteLink);
			String name = null;
			// Multi-link slots offset the name by the remote link. Side 0 with link 0 gives Local,
			// side 1 with link 0 gives RemoteA, and side 1 with link 1 gives RemoteB. A sum above
			// 2 throws ArrayIndexOutOfBoundsException.
			if (((SlotFRM220) deviceNode).isRemoteMultiLinkSlot()) {
				String names[] = new String[] { Language.Local, Language.RemoteA, Language.RemoteB };
				name = names[side + remoteLink];
			} else {
				// Otherwise side 0 is Local and side 1 is Remote; any other side throws
				// ArrayIndexOutOfBoundsException.
				String names[] = new String[] { Language.Local, Language.Remote };
				name = names[side];
			}
			labModel1.setText(model == null ? "-----" : model);
			// Rack and slot are stored with their words in the labels, and getOptionTexts reuses
			// that text unchanged.
			labRack.setText(Language.Rack + ":" + rack);
			labSlot.setText(Language.Slot + ":" + slot);
			labSide.setText(name);
		}
	}

}
