/*
 * Alarm panel for one side of an AgentFRM220A_2000EAS agent. It shows the model name and side
 * label, plus severity and ack combos that both start at All and refresh the table when changed.
 * The template model id is looked up from the node's rack, side and slot.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AlarmActive_2000EAS extends AlarmActivePanel
{
	/**
	 * Set inside initOptionPanel, which the superclass constructor calls. The field has no
	 * initializer, so that value is kept once this constructor runs.
	 */
	private Option1Panel panOption;

	public AlarmActive_2000EAS(DeviceNode deviceNode)
	{
		super(deviceNode);
	}

	@Override
	protected OptionPanel initOptionPanel()
	{
		return (panOption = new Option1Panel());
	}

	@Override
	protected int getTemplateModel()
	{
		int rack = deviceNode.getRack();
		int slot = deviceNode.getSlot();
		int side = deviceNode.getSide();
		// The agent resolves the model at this rack, side and slot, with 0 as the last argument.
		return deviceNode.getAgentNode().getModelId(rack, side, slot, 0);
	}

	private class Option1Panel extends OptionPanel
	{
		private JLabel					labSide;
		private JComboBox<OptionItem>	cbSeverity;
		private JComboBox<OptionItem>	cbAcknowledge;
		private JLabel					labModel1;

		public Option1Panel()
		{
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labSeverity = new JLabel(Language.Severity + ":");
			JLabel labAcknowledge = new JLabel(Language.Ack + ":");
			labModel1 = new JLabel();
			labSide = new JLabel();

			cbSeverity = new JComboBox<OptionItem>(getSeverityItems());
			cbAcknowledge = new JComboBox<OptionItem>(getAcknowledgeItems());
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

			// row 0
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

			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			gc.gridwidth = 1;

			// row 1
			gc.insets.left = 2;
			add(labLocation, gc);
			add(labSide, gc);
		}

		@Override
		protected Option getOption()
		{
			Option op = new Option();
			// Reads through panOption, which is this same instance, as stored by initOptionPanel.
			op.severity = panOption.getSelectedSeverity();
			op.ack = panOption.getSelectedAckownledge();
			return op;
		}

		@Override
		protected String[] getOptionTexts()
		{
			AgentNode agent = deviceNode.getAgentNode();
			return new String[] { String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()), String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Location, labSide.getText()) };
		}

		private int getSelectedSeverity()
		{
			return ((OptionItem) cbSeverity.getSelectedItem()).id;
		}

		private int getSelectedAckownledge()
		{
			return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
		}

		private void setLocation()
		{
			AgentFRM220A_2000EAS agent = (AgentFRM220A_2000EAS) deviceNode.getAgentNode();
			int side = deviceNode.getSide();
			String model = agent.getModelName(0, side, 0, 0);
			// The side must be 1 to 4 and maps to the Remote labels in order. For example, side 2
			// gives RemoteB. Side 1 reads Remote when the agent has one fiber, and RemoteA
			// otherwise.
			String name = new String[] { agent.getFibers() == 1 ? Language.Remote : Language.RemoteA, Language.RemoteB, Language.RemoteC,
					Language.RemoteD }[side - 1];
			// A missing model name is shown as "-----".
			labModel1.setText(model == null ? "-----" : model);
			labSide.setText(name);
		}

	}
}
