/*
 * A non-modal dialog that searches the network tree for a node by display name or by agent IP and
 * selects each match in the network panel. The text field's Enter, the Find button (also the
 * default button) and Cancel all go to actionPerformed, and Cancel only disposes the dialog.
 * lastFound carries the previous match from one search to the next, so repeated searches walk
 * forward through the root's descendants, and a miss clears it so the next search starts again
 * from the top.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * 在网络树中按名称或IP查找节点，每次查找从上一个找到的节点之后继续
 */
@SuppressWarnings("serial")
public class FindNode extends JDialog implements ActionListener {

	private JTextField txtFind = new JTextField(20);
	private JRadioButton rbName = new JRadioButton(Language.Topo_doFind_Radio3, true);
	private JRadioButton rbIp = new JRadioButton(Language.Topo_doFind_Radio4);
	private JButton btFind = new JButton(Language.Topo_doFind_Button1);
	private JButton btCancel = new JButton(Language.Topo_doFind_Button2);
	/**
	 * Null means the next search starts at the first descendant; only actionPerformed sets it.
	 */
	private EmsTreeNode lastFound;

	public FindNode() {
		super(ClientFrame.getFrame(), Language.Topo_doFind_Title, false);

		ButtonGroup group = new ButtonGroup();
		group.add(rbName);
		group.add(rbIp);

		JPanel panFind = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panFind.add(new JLabel(Language.Topo_doFind_Lab1));
		panFind.add(txtFind);

		JPanel panBy = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panBy.setBorder(BorderFactory.createTitledBorder(Language.Topo_doFind_Title2));
		panBy.add(rbName);
		panBy.add(rbIp);

		JPanel panButton = new JPanel();
		panButton.add(btFind);
		panButton.add(btCancel);

		btFind.addActionListener(this);
		btCancel.addActionListener(this);
		txtFind.addActionListener(this);

		setLayout(new BorderLayout());
		add(panFind, BorderLayout.NORTH);
		add(panBy);
		add(panButton, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(btFind);
		pack();
		setLocationRelativeTo(getOwner());
		// The constructor shows the dialog itself, so creating an instance is enough to open it.
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btCancel) {
			dispose();
			return;
		}

		String text = txtFind.getText().trim();
		// Blank or all-space input does nothing and leaves lastFound unchanged.
		if (text.length() == 0)
			return;

		EmsTreeNode node = find(text);
		if (node == null) {
			// Resetting here makes the next search wrap around to the start of the tree.
			lastFound = null;
			JOptionPane.showMessageDialog(this, Language.Topo_doFind_Msg);
			return;
		}
		lastFound = node;
		ClientFrame.getNetworkPanel().setSelectedNode(node);
	}

	private EmsTreeNode find(String text) {
		EmsTreeNode root = ClientFrame.getNetworkPanel().getTreePanel().getRoot();
		if (root == null)
			return null;

		// 上次找到的节点之前的都跳过
		boolean passed = lastFound == null;
		// If lastFound is no longer among the descendants, passed never becomes true, the method
		// returns null, and the caller then clears lastFound.
		for (EmsTreeNode node : root.getDescendants()) {
			if (!passed) {
				// Comparison is by identity, and the previous match itself is skipped, so the same
				// node is not found twice in a row.
				passed = node == lastFound;
				continue;
			}
			if (match(node, text))
				return node;
		}
		return null;
	}

	private boolean match(EmsTreeNode node, String text) {
		// IP mode only matches AgentNode instances and needs the exact, case-sensitive IP; name
		// mode is a case-insensitive substring test on toString, so "sw" matches "Core-SW1".
		if (rbIp.isSelected())
			return node instanceof AgentNode && text.equals(((AgentNode) node).getIp());
		return String.valueOf(node).toLowerCase().contains(text.toLowerCase());
	}
}
