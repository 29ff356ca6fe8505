/*
 * Builds the history-alarm query panel for an FRM220A_2000EAS node. Option1Panel offers a location
 * combo built from the agent's fiber count, plus severity, acknowledge and period filters. A
 * location change goes through LocationListener, which first updates the model label and then
 * calls refresh(), while the other three combos use RefreshListener. getOption collects the four
 * selections into an Option with rack and slot fixed at -1. getOptionTexts turns the current
 * labels and selections into caption strings. During construction the side combo must be filled
 * and selected before refreshModel reads it.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * 历史告警查询功能面板类
 */
public class AlarmHistory_2000EAS extends AlarmHistoryPanel {

	//选项面板组件
	private Option1Panel panOption;

	public AlarmHistory_2000EAS(DeviceNode node) {
		super(node);
	}

	@Override
	protected OptionPanel initOptionPanel() {
		return panOption = new Option1Panel();
	}
	
	//位置监听器（位置改变时刷新型号和告警）
	private class LocationListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// JComboBox also fires DESELECTED for the previously chosen item, so acting only on
			// SELECTED gives one model update and one refresh per location change.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panOption.refreshModel();//刷新型号
				refresh();
			}
		}
	}

	/**
	 * 选项面板（第1种样式）
	 */
	private class Option1Panel extends OptionPanel {
		
		private JComboBox<OptionItem> cbSide;
		private JComboBox<OptionItem> cbSeverity, cbAcknowledge, cbPeriod;
		
		private JLabel labModel1;

		public Option1Panel() {
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labSeverity = new JLabel(Language.Severity + ":");
			JLabel labAcknowledge = new JLabel(Language.Ack + ":");
			JLabel labPeriod = new JLabel(Language.Period + ":");
			
			labModel1 = new JLabel();
			
			cbSide = new JComboBox<>(getSideItems());
			cbSeverity = new JComboBox<>(getSeverityItems());
			cbAcknowledge = new JComboBox<>(getAcknowledgeItems());
			cbPeriod = new JComboBox<>(getPeriodItems());
			
			// Order matters here: cbSide must already hold the node's side before refreshModel
			// reads the selected id, and labModel1 must exist before refreshModel writes to it.
			setLocation();
			refreshModel();
			setComboBoxSelection(cbSeverity, -1);
			setComboBoxSelection(cbAcknowledge, -1);
			
			// Listeners are attached only after the initial selections, so constructing the panel
			// does not trigger an alarm query.
			cbSide.addItemListener(new LocationListener());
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

			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			
			gc.weightx = 0;
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add(labLocation, gc);
			add(cbSide, gc);
		}

		@Override
		protected Option getOption() {
			Option op = new Option();
			// Rack and slot are always -1 here; only side, severity, acknowledgement and period
			// come from the combos.
			op.rack = -1;
			op.slot = -1;
			op.side = panOption.getSelectedSide();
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
					String.format("%s: %s", Language.Location, ((OptionItem)cbSide.getSelectedItem()).name),
					String.format("%s: %s", Language.Period, ((OptionItem)cbPeriod.getSelectedItem()).name)
			};
		}
		
		//取得位置选项数组
		private OptionItem[] getSideItems() {
			int side = deviceNode.getSide();
			// The cast requires the agent to be an AgentFRM220A_2000EAS; its fiber count sets how
			// many remote sides are offered.
			int fibers = ((AgentFRM220A_2000EAS) deviceNode.getAgentNode()).getFibers();
			
			// The five names cover sides 0 to 4; with exactly one fiber the single remote side is
			// called Remote rather than RemoteA.
			String[] names = new String[] {Language.Local, fibers == 1 ? Language.Remote : Language.RemoteA,
					Language.RemoteB, Language.RemoteC, Language.RemoteD};
			ArrayList<OptionItem> ls = new ArrayList<>();
			// Example: side -1 with 2 fibers gives All(-1), Local(0), RemoteA(1), RemoteB(2),
			// while side 1 gives only RemoteA(1). A side outside -1 and 0..fibers leaves the list
			// empty.
			if (side == -1)
				ls.add(new OptionItem(-1, Language.All));
			for (int i = 0; i <= fibers; i++) {
				if (side == -1 || i == side)
					ls.add(new OptionItem(i, names[i]));
			}

			return ls.toArray(new OptionItem[0]);
		}
		
		//设置位置信息
		private void setLocation() {
			int side = deviceNode.getSide();
			setComboBoxSelection(cbSide, side);
		}
		
		//依照选中的位置刷新模块名
		private void refreshModel() {
			AgentNode agent = deviceNode.getAgentNode();
			int side = getSelectedSide();

			String name = null;
			// The whole device (-1) and the local side (0) show the device type name, and a remote
			// side shows the model name the agent reports for that side; null becomes "-----".
			if (side == -1 || side == 0)
				name = NMSAgentImpl.getDeviceTypeName(agent.getType());
			else
				name = agent.getModelName(0, side, 0, 0);
			labModel1.setText(name == null ? "-----" : name);
		}
		
		//取得当前选中的位置信息
		private int getSelectedSide() {
			return ((OptionItem)cbSide.getSelectedItem()).id;
		}
		
		//取得当前选中的严重级别
		private int getSelectedSeverity() {
			return ((OptionItem)cbSeverity.getSelectedItem()).id;
		}
		
		//取得当前选中的告警确认标记
		private int getSelectedAckownledge() {
			return ((OptionItem)cbAcknowledge.getSelectedItem()).id;
		}
		
		//取得当前选中的时段
		private int getSelectedPriod() {
			return ((OptionItem)cbPeriod.getSelectedItem()).id;
		}
	}
}
