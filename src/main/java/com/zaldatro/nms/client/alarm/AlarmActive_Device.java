/*
 * Builds the active-alarm filter panel for a whole device, identified by its agent's type rather
 * than by rack, slot or side. The model label is filled once from the agent type name. The
 * severity and acknowledge combo boxes supply the ids that getOption packs into an Option.
 * getOptionTexts reports the device name, the IP and that model text, with no location line.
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

public class AlarmActive_Device extends AlarmActivePanel {

	private Option1Panel panOption;

	public AlarmActive_Device(DeviceNode node) {
		super(node);
	}

	protected OptionPanel initOptionPanel() {
		return panOption = new Option1Panel();
	}

	/**
	 * Maps two agent types to other template model ids and passes every other type through: type
	 * 40 gives 1001, 83 gives 1048, and 12 stays 12.
	 */
	protected int getTemplateModel() {
		int type = deviceNode.getAgentNode().getType();
		if (type == 40) {
			return 1001;
		} else if (type == 83) {
			return 1048;
		} else {
			return type;
		}
	}

	private class Option1Panel extends OptionPanel {
		private JLabel labModel1;
		private JComboBox<OptionItem> cbSeverity;
		private JComboBox<OptionItem> cbAcknowledge;

		public Option1Panel() {
			super();
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labSeverity = new JLabel(Language.Severity + ":");
			JLabel labAcknowledge = new JLabel(Language.Ack + ":");

			labModel1 = new JLabel(NMSAgentImpl.getDeviceTypeName(deviceNode.getAgentNode().getType()));
			cbSeverity = new JComboBox<OptionItem>(getSeverityItems());
			cbAcknowledge = new JComboBox<OptionItem>(getAcknowledgeItems());
			// Done before the item listeners are attached, so these initial selections fire no
			// refresh.
			setComboBoxSelection(cbSeverity, -1);
			setComboBoxSelection(cbAcknowledge, -1);

			cbSeverity.addItemListener(new RefreshListener());
			cbAcknowledge.addItemListener(new RefreshListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);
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
			// The glue closes the single row, and with weightx 1.0 it takes all spare width,
			// keeping the controls packed to the left.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
		}

		protected Option getOption() {
			Option op = new Option();
			// Reads through panOption, which is set only once initOptionPanel has returned.
			op.severity = panOption.getSelectedSeverity();
			op.ack = panOption.getSelectedAckownledge();
			return op;
		}

		protected String[] getOptionTexts() {
			// The model line comes from the label text set in the constructor, so it matches what
			// the panel shows.
			AgentNode agent = deviceNode.getAgentNode();
			return new String[] { String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()) };
		}

		private int getSelectedSeverity() {
			// A null selection would throw NullPointerException at the id access.
			return ((OptionItem) cbSeverity.getSelectedItem()).id;
		}

		private int getSelectedAckownledge() {
			return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
		}
	}

}
