/*
 * Builds the panel that adds either a named location or a device from the product catalogue under
 * the node selected in the main tree panel. The constructor prunes the shared product tree by
 * version and by device-type name, then shows it disabled beside two radio buttons, a text field
 * and an Add button. The radio buttons switch which input is live, and Add runs addNode, which
 * checks the main-tree selection and dispatches to addNodeLocation or addNodeDevice. Both ask the
 * client worker to store the change, then patch the main tree through TreePanel, and the topology
 * view is reloaded only after success.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.EmsTreeCellRenderer;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class AddNodePanel extends JPanel {

	/**
	 * Its selected state decides in addNode whether a location (typed name) or a device (product
	 * tree pick) is added; its label also names the field in input-check messages.
	 */
	private JRadioButton rbtNode;

	/**
	 * Product catalogue tree; it is enabled only while the device option is chosen, and its
	 * selection path is what addNodeDevice adds.
	 */
	private JTree treeProduct;

	private JTextField txtField;

	public AddNodePanel() {
		rbtNode = new JRadioButton(Language.AddLocation, true);
		JRadioButton rbtAgent = new JRadioButton(Language.AddDevice);
		rbtNode.addActionListener(new LocationListener());
		rbtAgent.addActionListener(new DeviceListener());
		ButtonGroup btGroup = new ButtonGroup();
		btGroup.add(rbtNode);
		btGroup.add(rbtAgent);
		JButton btAdd = new JButton(Language.Add);
		btAdd.addActionListener(new ButtonAddListener());

		txtField = new JTextField(12);

		JPanel panButton = new JPanel(new GridLayout(0, 1));
		panButton.add(new JLabel());
		panButton.add(rbtNode);
		panButton.add(txtField);
		panButton.add(new JLabel());
		panButton.add(rbtAgent);
		panButton.add(new JLabel());
		panButton.add(btAdd);

		JPanel panOptions = new JPanel(new BorderLayout(10, 10));
		panOptions.setBorder(UIFormatter.getTitleBorder(Language.NodeType, 2));
		panOptions.add(panButton, BorderLayout.NORTH);

		EmsTreeModel treeModel = new EmsTreeModel();

		EmsTreeNode rootNode = ClientFrame.getWorker().getProductRoot();
		// Products whose type name equals the name returned for -2 are dropped from the catalogue
		// below.
		String unknown = NMSAgentImpl.getDeviceTypeName(-2);
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			EmsTreeNode seriesNode = rootNode.getChildAt(i);
			if (!isRemoveSeries(seriesNode.getId())) {
				for (int j = 0; j < seriesNode.getChildCount(); j++) {
					EmsTreeNode prodNode = seriesNode.getChildAt(j);
					String name = NMSAgentImpl.getDeviceTypeName(prodNode.getId());
					if (name.equals(unknown)) {
						// Removing shifts later children down, so j is stepped back to look at the
						// child that now sits at index j.
						seriesNode.remove(j);
						j--;
					}
				}
			} else {
				// Same index step-back as for products, so the series after a removed one is not
				// skipped.
				rootNode.remove(i);
				i--;
			}
		}
		if (!Version.isZelax()) {
			//将系列6放到末尾
			for (int i = 0; i < rootNode.getChildCount(); i++) {
				EmsTreeNode seriesNode = rootNode.getChildAt(i);
				if (seriesNode.getId() == 6) {
					// The post-increment makes this run childCount − i times; e.g. series 6 at
					// index 1 of 4 children calls moveChildForward 3 times.
					while (i++ < rootNode.getChildCount()) {
						rootNode.moveChildForward(seriesNode);
					}
					break;
				}
			}
		} else {
			// On the Zelax build series 7 gets the same treatment that series 6 gets otherwise.
			for (int i = 0; i < rootNode.getChildCount(); i++) {
				EmsTreeNode seriesNode = rootNode.getChildAt(i);
				if (seriesNode.getId() == 7) {
					while (i++ < rootNode.getChildCount()) {
						rootNode.moveChildForward(seriesNode);
					}
					break;
				}
			}
		}

		treeModel.setRoot(rootNode);
		treeProduct = new JTree(treeModel);
		treeProduct.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		treeProduct.setCellRenderer(new EmsTreeCellRenderer());
		// Starts disabled because the location radio button is selected by default, matching the
		// enabled text field.
		treeProduct.setEnabled(false);

		JScrollPane scpaneTree = new JScrollPane(treeProduct);
		scpaneTree.setBorder(UIFormatter.getTitleBorder(Language.DeviceList, 2));
		scpaneTree.setPreferredSize(new Dimension(250, 380));

		setLayout(new BorderLayout(10, 10));
		add(scpaneTree, BorderLayout.CENTER);
		add(panOptions, BorderLayout.WEST);
	}

	/* 判断哪些Series分支从总树节点中拿掉 */
	private boolean isRemoveSeries(int id) {
		// Zelax keeps only series 4 and 7. Otherwise series 2 to 5 go unless the worker is
		// telecom, series 7 goes unless it is industrial, and any other id stays; e.g. a
		// non-telecom industrial client drops 2, 3, 4 and 5 but keeps 7.
		boolean isRemove = false;
		if (Version.isZelax()) {
			if (id != 4 && id != 7) {
				isRemove = true;
			}
		} else {
			boolean isTelecom = ClientFrame.getWorker().isTelecom();
			boolean isIndustrial = ClientFrame.getWorker().isIndustrial();
			if (id != 2 && id != 3 && id != 4 && id != 5) {
				//非工业版本时拿掉系列7
				if (id == 7 && !isIndustrial) {
					isRemove = true;
				}
			} else if (!isTelecom) {
				//如果不是电信版本，拿掉系列2~5
				isRemove = true;
			}
		}
		return isRemove;
	}

	/** 按住了位置类型按钮 */
	private class LocationListener implements ActionListener {

		/** 选中位置类型按钮时,激活文本框,禁止设备树 */
		public void actionPerformed(ActionEvent e) {
			txtField.setEnabled(true);
			txtField.requestFocus();
			treeProduct.setEnabled(false);
		}
	}

	/** 按住了设备类型按钮 */
	private class DeviceListener implements ActionListener {

		/** 选中设备类型按钮时,禁止文本框,激活设备树 */
		public void actionPerformed(ActionEvent e) {
			txtField.setEnabled(false);
			treeProduct.setEnabled(true);
		}
	}

	/** 单击了添加按钮 */
	private class ButtonAddListener implements ActionListener {

		/** 向树中添加节点 */
		public void actionPerformed(ActionEvent e) {
			addNode();
		}
	}

	/** 向树中添加节点 */
	private void addNode() {
		// Refused with a message when nothing is selected or the target is a device node, so both
		// add methods can assume a non-null, non-device parent.
		EmsTreeNode select = ClientFrame.getTreePanel().getSelectedNode();
		if (select == null) {
			UIMessage.showErrorMsg(getRootPane(), Language.Msg131);
			return;
		}
		if (select instanceof DeviceNode) {
			UIMessage.showErrorMsg(getRootPane(), Language.Msg217);
			return;
		}
		if (rbtNode.isSelected()) {
			if (!addNodeLocation()) {
				return;
			}
		} else {
			if (!addNodeDevice()) {
				return;
			}
		}
		// Reached only when the chosen add method returned true; any failure has already shown its
		// own message.
		TopologyPanel topology = ClientFrame.getTopologyPanel();
		if (topology != null) {
			topology.reload();
		}
	}

	/** 添加位置节点 */
	private boolean addNodeLocation() {
		EmsTreeNode select = ClientFrame.getTreePanel().getSelectedNode();
		int treeId = select.getTree();
		int nodeId = select.getId();
		String name = txtField.getText();
		// Checks run in order (empty, at most 16 characters, allowed characters) and the first
		// failure stops the add.
		if (!InputChecker.checkStringEmpty(getRootPane(), rbtNode.getText(), name)) {
			return false;
		}
		if (!InputChecker.checkStringMax(getRootPane(), rbtNode.getText(), name, 16)) {
			return false;
		}
		if (!InputChecker.checkStringCharater(getRootPane(), rbtNode.getText(), name)) {
			return false;
		}
		// Sibling names must be unique ignoring case, so "Lab" is refused when "LAB" already
		// exists under the same parent.
		for (EmsTreeNode node : select.getChildren()) {
			String name1 = node.getDescription().getText();
			if (name1.equalsIgnoreCase(name)) {
				UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg113, name1));
				return false;
			}
		}
		// The worker returns the new node's id, or -1 when it could not store it.
		int id = ClientFrame.getWorker().addTreeNode(treeId, nodeId, name);
		if (id == -1) {
			UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg210, name));
			return false;
		}
		// The node is re-read from the worker by the returned id rather than built here; a null
		// result is reported with the parent's name.
		EmsTreeNode node = ClientFrame.getWorker().getTreeNode(select.getTree(), id);
		if (node == null) {
			String txt = select.getDescription().getText();
			UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg210, txt));
			return false;
		}
		// Appended after the last existing child, then the parent is expanded so the new location
		// is visible.
		ClientFrame.getTreePanel().addNode(select, node, select.getChildCount());
		ClientFrame.getTreePanel().expandNode(select);
		return true;
	}

	/** 添加设备节点 */
	private boolean addNodeDevice() {
		EmsTreeNode select = ClientFrame.getTreePanel().getSelectedNode();
		int treeId = select.getTree();
		int nodeId = select.getId();
		// A device can only be added when a product row has been picked in the catalogue tree.
		TreePath path = treeProduct.getSelectionPath();
		if (path == null) {
			UIMessage.showErrorMsg(getRootPane(), Language.Msg215);
			return false;
		}
		EmsTreeNode productSelect = (EmsTreeNode) path.getLastPathComponent();
		int productTreeId = productSelect.getTree();
		int productNodeId = productSelect.getId();

		// The picked product and all its descendants are checked, so adding a series is refused if
		// any one product in it is already in the main tree.
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>(Arrays.asList(productSelect.getDescendants()));
		vtNodes.add(productSelect);
		for (EmsTreeNode node : vtNodes) {
			int id = node.getId();
			// The main tree panel's id map is the lookup; any hit stops the add before the worker
			// is called.
			EmsTreeNode treeNode = ClientFrame.getTreePanel().getNode(id);
			if (treeNode != null) {
				String txt = node.getDescription().getText();
				UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg216, txt));
				return false;
			}
		}

		if (!ClientFrame.getWorker().addTreeNodeProduct(treeId, nodeId, productTreeId, productNodeId)) {
			String txt = select.getDescription().getText();
			UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg210, txt));
			return false;
		}
		// After the worker stores the device, the parent is re-read from the worker and swapped
		// in: a root is set as the new root, any other node replaces the old one in place.
		if (ClientFrame.getTreePanel().isRoot(select)) {
			EmsTreeNode node = ClientFrame.getWorker().getTreeRoot(select.getTree());
			if (node == null) {
				String txt = select.getDescription().getText();
				UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg210, txt));
				return false;
			}
			ClientFrame.getTreePanel().setRoot(node);
			((AlarmNode) node).fireAlarmChangedFromChild();
		} else {
			// Re-read by the parent's own id, so the replacement carries the newly added device
			// children.
			EmsTreeNode node = ClientFrame.getWorker().getTreeNode(select.getTree(), nodeId);
			if (node == null) {
				String txt = select.getDescription().getText();
				UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg210, txt));
				return false;
			}
			ClientFrame.getTreePanel().setNode(select, node);
			ClientFrame.getTreePanel().expandNode(node);
			((AlarmNode) node).fireAlarmChangedFromChild();
		}
		return true;
	}
}
