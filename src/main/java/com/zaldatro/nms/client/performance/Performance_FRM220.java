/*
 * Builds the FRM220 performance query panel, where the user picks rack, slot, port side,
 * interface, parameter, period and graph-or-record output, and turns those picks into an Option
 * plus caption texts for the PerformancePanel base. The position chosen drives the rest:
 * refreshModel works out the device model and stores it in the outer model field. refreshInterface
 * and refreshParameter then rebuild their combo boxes from a Parameter_FRM220 built on that model.
 * Listeners rerun this chain when a selection changes and then call refresh, so the order model,
 * interface, parameter must be kept.
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220.SlotFRM220;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

@SuppressWarnings("unchecked")
public class Performance_FRM220 extends PerformancePanel {

	/**
	 * Same instance the base gets from initOptionPanel; the listeners reach the panel's refresh
	 * methods through it.
	 */
	private Option1Panel panOption;

	public Performance_FRM220(DeviceNode deviceNode) {
		super(deviceNode, true);
	}

	protected OptionPanel initOptionPanel() {
		return panOption = new Option1Panel();
	}

	/**
	 * cbInterface and cbParam stay null until refreshInterface and refreshParameter first create
	 * them, so those calls must come before the layout code adds the boxes.
	 */
	private class Option1Panel extends OptionPanel {

		private JComboBox<OptionItem> cbRack; // 机架编号
		private JComboBox<OptionItem> cbSlot; // 插槽编号
		private JComboBox<OptionItem> cbSide; // 端口编号
		private JComboBox<InterfaceItem> cbInterface; // 接口类型
		private JComboBox<OptionItem> cbParam; // 参数
		private JComboBox<OptionItem> cbPeriod; // 周期
		private JLabel labModel1;
		private JRadioButton btGraph;

		public Option1Panel() {
			super();

			// 初始化部件

			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labParam = new JLabel(Language.Parameter + ":");
			JLabel labInterface = new JLabel(Language.Interface + ":");
			JLabel labPeriod = new JLabel(Language.Period + ":");
			JLabel labType = new JLabel(Language.Type3 + ":");

			labModel1 = new JLabel();

			// 机架编号
			cbRack = new JComboBox(getRackItems());
			// 插槽编号
			cbSlot = new JComboBox(getSlotItems());
			// 端口编号
			cbSide = new JComboBox(getSideItems());

			// 统计周期
			cbPeriod = new JComboBox(getPeriodItems());

			// 结果类型 图形; 记录
			btGraph = new JRadioButton(Language.Graph, true);
			JRadioButton btRecord = new JRadioButton(Language.Record);
			ButtonGroup bgroup = new ButtonGroup();
			bgroup.add(btGraph);
			bgroup.add(btRecord);

			// 初始化位置信息
			setLocation();

			// refreshModel must come first because the other two build Parameter_FRM220 from the
			// model it stores; refreshParameter reads the box refreshInterface just made.
			refreshModel();
			refreshInterface();
			refreshParameter();

			// 添加监听器
			cbRack.addItemListener(new LocationListener());
			cbSlot.addItemListener(new LocationListener());
			cbSide.addItemListener(new LocationListener());
			cbPeriod.addItemListener(new RefreshListener());
			btGraph.addItemListener(new GraphListener());

			// 布局
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.gridwidth = 1;
			add(labModel, gc);

			// The model label spans one extra column when the rack combo is shown, which keeps the
			// rows aligned with the location row below.
			gc.gridwidth = isStackable() ? 3 : 2;
			add(labModel1, gc);

			gc.gridwidth = 1;

			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labInterface, gc);
			gc.insets.left = 2;
			add(cbInterface, gc);

			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labPeriod, gc);
			gc.insets.left = 2;
			add(cbPeriod, gc);

			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labType, gc);
			gc.insets.left = 2;
			add(btGraph, gc);
			gc.insets.left = 0;
			add(btRecord, gc);

			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;

			gc.insets.left = 2;
			gc.gridwidth = 1;
			add(labLocation, gc);
			add(cbRack, gc);
			add(cbSlot, gc);
			add(cbSide, gc);

			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labParam, gc);
			gc.insets.left = 2;
			add(cbParam, gc);
		}

		protected Option getOption() {
			Option op = new Option();

			// Reads through panOption, the same object as this once initOptionPanel has run.
			op.rack = panOption.getSelectedRack();
			op.slot = panOption.getSelectedSlot();
			op.side = panOption.getSelectedSide();
			op.parameter = panOption.getSelectedParameter();
			op.index = panOption.getSelectedInterfaceIndex();
			op.period = panOption.getSelectedPeriod();
            op.graph = panOption.isGraph();
			
			return op;
		}

		protected String[] getOptionTexts() {
			AgentNode agent = deviceNode.getAgentNode();
			return new String[] {
					String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Location,
							getSelectedLocationName()),
					String.format("%s: %s",
							Language.Interface,
							((InterfaceItem) cbInterface.getSelectedItem()).name),
					String.format("%s: %s",
							Language.Parameter,
							((OptionItem) cbParam.getSelectedItem()).name),
					String.format("%s: %s",
							Language.Period,
							((OptionItem) cbPeriod.getSelectedItem()).name) };
		}

		/**
		 * An agent that is not connected is treated as stackable, so the rack selector stays
		 * visible until the real chassis type is known.
		 */
		private boolean isStackable() {
			AgentFRM220 agentNode = ((AgentFRM220) deviceNode.getAgentNode());
			return agentNode.isConnected() ? agentNode.isStackable() : true;
		}

		/**
		 * 获取机架编号
		 */
		private OptionItem[] getRackItems() {

			// 当前机架编号
			int rack = deviceNode.getRack();
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();

			// Racks are numbered 0 to 9; a node rack of -1 lists all ten, otherwise only the
			// node's own rack is offered.
			for (int i = 0; i < 10; i++) {

				if (rack == -1 || i == rack) {
					ls.add(new OptionItem(i, Language.Rack + " " + i));
				}
			}

			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * 获取插槽编号
		 */
		private OptionItem[] getSlotItems() {

			// 当前插槽编号
			int slot = deviceNode.getSlot();

			AgentFRM220 agentNode = (AgentFRM220) deviceNode.getAgentNode();
			// Slots are 1-based; without a connection the list assumes 20 slots, for example a
			// node slot of 5 yields only "Slot 5".
			int slots = agentNode.isConnected() ? agentNode.getChassisSlot()
					: 20;

			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 1; i <= slots; i++) {

				if (slot == -1 || i == slot) { // 机架设备的插槽
					ls.add(new OptionItem(i, Language.Slot + " " + i));
				}
			}

			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * 获取端口编号
		 */
		private OptionItem[] getSideItems() {

			// 当前端口编号
			int side = deviceNode.getSide();

			if (deviceNode instanceof SlotFRM220) {
				// 多链路子插槽
				if (((SlotFRM220) deviceNode).isRemoteMultiLinkSlot()) {
					// On a remote multi-link slot the link number shifts the side index; for
					// example side 1 with getRemoteLink() returning 1 keeps only index 2, RemoteB.
					side += ((SlotFRM220) deviceNode).getRemoteLink();
				}
			}

			String[] names = { Language.Local, Language.Remote + "(A)",
					Language.RemoteB };

			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 0; i < names.length; i++) {
				if (side == -1 || i == side) {
					ls.add(new OptionItem(i, names[i]));
				}
			}

			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * 设置机架、插槽和端口的选中项
		 */
		private void setLocation() {

			int rack = deviceNode.getRack();
			int slot = deviceNode.getSlot();
			int side = deviceNode.getSide();

			if (deviceNode instanceof SlotFRM220) {
				// 多链路子插槽
				if (((SlotFRM220) deviceNode).isRemoteMultiLinkSlot()) {
					// Same shift as in getSideItems, so the selection matches the single item that
					// list kept.
					side += ((SlotFRM220) deviceNode).getRemoteLink();
				}
			}

			setComboBoxSelection(cbRack, rack);
			setComboBoxSelection(cbSlot, slot);
			setComboBoxSelection(cbSide, side);

			// 非集群不显示机架编号
			if (!isStackable()) {
				cbRack.setVisible(false);
			}
		}

		/**
		 * 刷新型号
		 */
		private void refreshModel() {

			AgentNode agent = deviceNode.getAgentNode();
			int rack = getSelectedRack();
			int slot = getSelectedSlot();
			int side = getSelectedSide();
			// The remote link is derived from the side, so side 0 (local) gives -1 and side 2
			// gives 1.
			int remoteLink = side - 1;
			String name = null;
			int model = agent.getModelId(rack, side, slot, remoteLink);
			// A model id of 0 falls back to getPmModel; a result of -1 leaves the name null, ids
			// of 1001 and above are named as template cards, and lower ids as device types.
			if (model == 0) {
				model = getPmModel(rack, slot, side);
				if (model != -1) {
					// 设备类型
					if (model >= 1001) {
						name = NMSAgentImpl.getTemplateCardTypeName(model);
					}
					else {
						name = NMSAgentImpl.getDeviceTypeName(model);
					}
				}
			}
			else {
				name = agent.getModelName(rack, side, slot, remoteLink);
			}

			// A missing name shows as dashes, but the raw model value is still stored for
			// parameter lookup.
			labModel1.setText(name == null ? "-----" : name);
			Performance_FRM220.this.model = model;
		}

		/**
		 * 刷新接口类型
		 */
		private void refreshInterface() {

			// A fresh box is built each time instead of clearing the old one, so filling it fires
			// no events on the existing InterfaceListener.
			JComboBox<InterfaceItem> oldBox = cbInterface;
			JComboBox<InterfaceItem> box = new JComboBox<InterfaceItem>();

			PerformanceParameter.Parameter[] parameters = new Parameter_FRM220(
					model, (AgentFRM220) deviceNode.getAgentNode())
					.getParameters();

			if (parameters != null) {
				for (InterfaceItem item : getInterfaceItems(parameters)) {
					box.addItem(item);
				}
			}
			else {
				// A null type marks the placeholder; refreshParameter and
				// getSelectedInterfaceIndex test for it.
				box.addItem(new InterfaceItem(null, 0, Language.None));
			}

			box.addItemListener(new InterfaceListener());

			if (oldBox != null) {
				// On the first call there is no old box, and the constructor adds the new one
				// through the layout instead.
				replaceComboBox(oldBox, box);
			}

			cbInterface = box;
		}

		/**
		 * 刷新参数
		 */
		private void refreshParameter() {

			JComboBox<OptionItem> oldBox = cbParam;
			JComboBox<OptionItem> box = new JComboBox<OptionItem>();

			InterfaceItem inf = getSelectedInterface();

			// The interface placeholder yields a single "None" parameter with id -1.
			if (inf.type == null) {
				box.addItem(new OptionItem(-1, Language.None));
			}
			else {
				PerformanceParameter.Parameter[] parameters = new Parameter_FRM220(
						model, (AgentFRM220) deviceNode.getAgentNode())
						.getParameters();

				if (parameters != null) {
					for (OptionItem item : getParameterItems(parameters,
							inf.type, inf.index)) {
						box.addItem(item);
					}
				}
				else {
					box.addItem(new OptionItem(-1, Language.None));
				}
			}

			box.addItemListener(new ParameterListener());

			if (oldBox != null) {
				replaceComboBox(oldBox, box);
			}

			cbParam = box;
		}

		/**
		 * 机架编号
		 */
		private int getSelectedRack() {
			// A rack box with no items, which happens only when the node rack is outside 0 to 9,
			// reads as rack 0.
			if (cbRack.getItemCount() == 0) {
				return 0;
			}

			return ((OptionItem) cbRack.getSelectedItem()).id;
		}

		/**
		 * 插槽编号
		 */
		private int getSelectedSlot() {
			// Assumes the slot list is non-empty; a node slot beyond the slot count leaves it
			// empty and this cast would fail on null.
			return ((OptionItem) cbSlot.getSelectedItem()).id;
		}

		/**
		 * 端口编号
		 */
		private int getSelectedSide() {
			return ((OptionItem) cbSide.getSelectedItem()).id;
		}

		/**
		 * 获取位置名称
		 */
		private String getSelectedLocationName() {
			String name = "";

			// Rack is left out of the caption when the rack combo is hidden; spaces become colons,
			// so with Language.Slot as "Slot" the item "Slot 3" reads "Slot:3".
			if (isStackable()) {
				name += ((OptionItem) cbRack.getSelectedItem()).name.replace(
						" ", ":") + " ";
			}

			name += ((OptionItem) cbSlot.getSelectedItem()).name.replace(" ",
					":")
					+ " ";

			name += ((OptionItem) cbSide.getSelectedItem()).name;

			return name;
		}

		private InterfaceItem getSelectedInterface() {
			return (InterfaceItem) cbInterface.getSelectedItem();
		}

		private int getSelectedInterfaceIndex() {

			InterfaceItem item = (InterfaceItem) cbInterface.getSelectedItem();

			// The placeholder interface reports index -1 rather than its stored 0.
			return item.type == null ? -1 : item.index;
		}

		private int getSelectedParameter() {
			return ((OptionItem) cbParam.getSelectedItem()).id;
		}

		/**
		 * 获取统计周期
		 */
		private int getSelectedPeriod() {
			return ((OptionItem) cbPeriod.getSelectedItem()).id;
		}

		/**
		 * 获取结果类型（图形, 记录）
		 */
		protected boolean isGraph() {
			return btGraph.isSelected();
		}

	}

	private class LocationListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// A combo box fires DESELECTED for the old item and SELECTED for the new one, so
			// filtering keeps each change to one refresh.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// 更新模块, 接口和参数
				panOption.refreshModel();
				panOption.refreshInterface();
				panOption.refreshParameter();

				// 查询第1页数据
				page = 1;
				refresh();
			}
		}
	}

	private class InterfaceListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// 更新参数
				panOption.refreshParameter();

				refresh();
			}
		}
	}

	private class ParameterListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				refresh();
			}
		}
	}

}
