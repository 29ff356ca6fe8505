/*
 * Builds the history-alarm query panel for an FMUX1001 device node. The base panel gets its option
 * strip from initOptionPanel, which builds Option1Panel and keeps it in panOption. The strip shows
 * the model and the local/remote side as fixed labels read from the agent. It also offers severity
 * and acknowledge filters, and a change to either goes through RefreshListener. getOption packs
 * the two selections into an Option, and getOptionTexts renders the device name, IP, model and
 * location as caption strings.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fom.FMUX1001.AgentFMUX1001;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * 活动告警查询功能面板类
 */
public class AlarmActive_FMUX1001 extends AlarmActivePanel {

	//选项面板组件
	private Option1Panel panOption;

	public AlarmActive_FMUX1001(DeviceNode node) {
		super(node);
	}

	@Override
	protected OptionPanel initOptionPanel() {
		// The field is assigned only after the Option1Panel constructor returns, so nothing that
		// constructor calls may go through panOption.
		return panOption = new Option1Panel();
	}

	@Override
	protected int getTemplateModel() {
		int rack = deviceNode.getRack();
		int slot = deviceNode.getSlot();
		int side = deviceNode.getSide();
		// The node's side is passed as the second argument and its slot as the third, with 0 as
		// the last argument.
		return deviceNode.getAgentNode().getModelId(rack, side, slot, 0);
	}

	/**
	 * 选项面板（第1种样式）
	 */
	private class Option1Panel extends OptionPanel {
		
		private JLabel labSide;
		private JComboBox<OptionItem> cbSeverity, cbAcknowledge;
		
		private JLabel labModel1;

		public Option1Panel() {
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labSeverity = new JLabel(Language.Severity + ":");
			JLabel labAcknowledge = new JLabel(Language.Ack + ":");

			labModel1 = new JLabel();
			labSide = new JLabel();
			
			cbSeverity = new JComboBox<>(getSeverityItems());
			cbAcknowledge = new JComboBox<>(getAcknowledgeItems());
			
			// Both selections are made before the item listeners are attached below, so building
			// the panel does not fire a refresh.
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

			// The glue takes all spare width and, with REMAINDER, ends the first row, which keeps
			// the filters packed to the left; the location label and side label then start a
			// second row.
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			
			gc.weightx = 0;
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add(labLocation, gc);
			add(labSide, gc);
		}

		@Override
		protected Option getOption() {
			Option op = new Option();
			// Reads through the outer panOption field, which refers to this same instance once
			// initOptionPanel has returned.
			op.severity = panOption.getSelectedSeverity();
			op.ack = panOption.getSelectedAckownledge();
			return op;
		}

		@Override
		protected String[] getOptionTexts() {
			AgentNode agent = deviceNode.getAgentNode();
			return new String[] {
					String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Location, labSide.getText())
			};
		}
		
		//取得当前选中的严重级别
		private int getSelectedSeverity() {
			return ((OptionItem)cbSeverity.getSelectedItem()).id;
		}
		
		//取得当前选中的告警确认标记
		private int getSelectedAckownledge() {
			return ((OptionItem)cbAcknowledge.getSelectedItem()).id;
		}
		
		//设置位置信息
		private void setLocation() {
			// The cast requires the node's agent to be an AgentFMUX1001; any other agent type
			// throws ClassCastException while the panel is being built.
			AgentFMUX1001 agent = (AgentFMUX1001) deviceNode.getAgentNode();
			int side = deviceNode.getSide();
			
			String model = agent.getModelName(0, side, 0, 0);
			// Side 0 is labelled Local and every other side value Remote, while a null model name
			// is shown as "-----".
			String name = side == 0 ? Language.Local : Language.Remote;
			labModel1.setText(model == null ? "-----" : model);
			labSide.setText(name);
		}
	}
}
