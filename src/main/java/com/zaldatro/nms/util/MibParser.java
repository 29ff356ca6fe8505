/*
 * Standalone Swing tool that compares a new MIB against an optional base MIB and writes a Java
 * snippet listing the leaf and table-column objects that are new or changed. Create runs
 * checkInput, loads both modules through one MibOperations and checks that they share a product
 * OID. It then collects and OID-sorts the changed nodes and writes an init method to the new MIB
 * path plus ".txt". The panel takes paths only from file choosers, plus an optional variable name
 * that replaces the product OID prefix in the output. Any failure appears as an error dialog
 * showing the exception message.
 */
package com.zaldatro.nms.util;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

// 此类用于将新的MIB文件和基础MIB对比后， 获取所有更新的OID，并将Java代码输出到本地。
// 用于输出时，将OID的product部分用一个Variable代替。
@SuppressWarnings("serial")
public class MibParser {
	private final MibPanel panel = new MibPanel();

	/**
	 * The system look and feel is set before any component exists; if that fails the error is
	 * printed and the default look stays.
	 */
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new MibParser();
			}
		});
	}

	public MibParser() {
		JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		// Closing the window exits the JVM through ExitListener.
		frame.addWindowListener(new ExitListener());
	}

	/**
	 * Runs from CreateListener on the event thread; each rule violation is thrown as an Exception
	 * whose message becomes the error dialog text.
	 */
	private void create() throws Exception {
		String newMib = panel.getNewMib(); // New MIB/Agent MIB文件路径
		String baseMib = panel.getBaseMib(); // Base MIB路径
		boolean replace = panel.isReplaceProduct(); // 是否用变量代替MIB中的Product OID部分
		String ProductVar = panel.getProductVariable(); // MIB中Product OID的变量信息

		MibOperations op = new MibOperations();

		// 检查NewMIB是否为空，以及ProductVar是否为空。
		checkInput();

		// 加载新的MIB检查语法
		op.setMibPath("mibs/common");
		// The MIB path is set before these loads. An empty base path means no base module, so
		// every leaf and column of the new MIB is reported.
		MibModule newModule = op.loadMibModule(newMib);
		MibModule baseModule = (baseMib.isEmpty() ? null : op.loadMibModule(baseMib));

		// 获取新MIB的Product OID(1.3.6.1.4.1.xx）。对比的两个MIB, 必须是同一个产品。
		String productOid = getProductOid(newModule, baseModule);

		// 获取NewMIB中，所有在Base MIB中没有出现或已改变的Leaf OID节点。
		List<MibNode> lsNodes = getMibUpdates(newModule, baseModule);

		// An empty result aborts before the output file is opened, so an earlier .txt stays as it
		// was.
		if (lsNodes.isEmpty()) {
			throw new Exception("No MIB updates.");
		}

		// 获取OID标签名的最大长度。
		int length = getLabelNameMaxLength(lsNodes);

		// PrintWriter on a File truncates any existing file of that name; a chosen path x.mib is
		// written to x.mib.txt.
		PrintWriter pw = new PrintWriter(new File(newMib + ".txt"));
		pw.println(String.format("private static void init(String version, String base){"));
		// %4s with an empty argument pads to four spaces of indentation; %12s does the same for
		// each row.
		pw.println(String.format("%4sString[][] oids = {", ""));

		// 打印Java代码
		for (MibNode node : lsNodes) {
			// 如果替换Product OID为变量，则OID变成 ProductVar+"..." 的形式。
			String numbered = node.getNumberedOIDString();
			// Matching the exact OID, or the OID followed by a dot, keeps siblings apart. With
			// product 1.3.6.1.4.1.9.1, node 1.3.6.1.4.1.9.1.2.3 becomes OID_PRODUCT+".2.3", while
			// 1.3.6.1.4.1.9.10 stays a quoted literal.
			boolean underProduct = replace && (numbered.equals(productOid) || numbered.startsWith(productOid + "."));
			String oid = (underProduct ? ProductVar + "+\"" + numbered.substring(productOid.length()) + "\"" : "\"" + numbered + "\"");
			String type = getMibTypeString(node.getSyntax().getType());

			// 根据length，补足标签与oid之间的空格，为了对齐。
			char[] spaces = new char[length - node.getLabel().length()];
			Arrays.fill(spaces, ' ');
			// Each row reads {"label", padding then oid, type+""}; a type with no mapping is
			// written as null.
			pw.println(String.format("%12s{\"%s\", %s%s, %s+\"\"},", "", node.getLabel(), new String(spaces), oid, type));
		}

		pw.println("    };");
		pw.println();
		pw.println("    Mib.add(oids, MODULE, version, base);");
		pw.println("}");
		pw.close();
	}

	/**
	 * The panel trims the product variable, so a blank value counts as empty; the base MIB may be
	 * left empty.
	 */
	private void checkInput() throws Exception {
		if (panel.getNewMib().isEmpty()) {
			throw new Exception("New Mib is empty.");
		} else if (panel.isReplaceProduct() && panel.getProductVariable().isEmpty()) {
			throw new Exception("Product Variable is empty.");
		}
	}

	private String getSelectedFile(String path) {
		// An empty current path opens the chooser at the home directory, otherwise at that path.
		String path1 = (path.length() == 0 ? FileSystemView.getFileSystemView().getHomeDirectory().getAbsolutePath() : path);
		JFileChooser fc = new JFileChooser(path1);
		fc.showOpenDialog(panel.getRootPane());
		File file = fc.getSelectedFile();
		// A cancelled dialog returns null, so callers keep the existing text.
		if (file == null) {
			return null;
		} else {
			return file.getAbsolutePath();
		}
	}

	// 获取New MIB file 与 Base MIB file的product oid.
	// 如果OID无法获取, 或者两个MIB的product oid不一致, 则抛出错误提示。
	private String getProductOid(MibModule newModule, MibModule baseModule) throws Exception {
		String newProductOid = getProductOid(newModule);
		if (newProductOid == null) {
			throw new Exception("New MIB product OID not found.");
		}

		// Without a base module the new MIB's product OID is used without comparison.
		if (baseModule != null) {
			String baseProductOid = getProductOid(baseModule);
			if (baseProductOid == null) {
				throw new Exception("Base MIB product OID not found.");
			}
			if (!baseProductOid.equals(newProductOid)) {
				throw new Exception("MIB product OID different.");
			}
		}

		return newProductOid;
	}

	private String getProductOid(MibModule module) {
		try {
			// Takes element 0 of the enterprises children, then element 0 of its children; a
			// missing node or empty list throws, and that becomes null.
			MibNode node1 = module.getMibNodeByName("enterprises");
			MibNode node2 = (MibNode) node1.getChildList().get(0); // enterprises下的第一个厂商节点
			MibNode node3 = (MibNode) node2.getChildList().get(0); // 厂商下的第一个节点，即product节点
			return node3.getNumberedOIDString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns 0 for an empty list; create never calls it with one.
	 */
	private int getLabelNameMaxLength(List<MibNode> nodes) {
		int length = 0;
		for (MibNode node : nodes) {
			length = Math.max(node.getLabel().length(), length);
		}
		return length;
	}

	// 获取NewMIB中，所有在Base MIB中没有出现的Leaf或者TabelColumn OID节点。
	// 在Base MIB中，没有出现，有以下情况：1，根据名称无法找到相同节点。
	// 2，有相同的节点名称，但是OID或类型不一样。
	private List<MibNode> getMibUpdates(MibModule newModule, MibModule baseModule) throws Exception {
		TreeSet<MibNode> tsNodes = new TreeSet<MibNode>(new Comparator<MibNode>() {
			public int compare(MibNode o1, MibNode o2) {
				int[] oid1 = o1.getOID();
				int[] oid2 = o2.getOID();
				int length = Math.min(oid1.length, oid2.length);
				for (int i = 0; i < length; i++) {
					if (oid1[i] > oid2[i]) {
						return 1;
					} else if (oid1[i] < oid2[i]) {
						return -1;
					} else {
						continue;
					}
				}
				if (oid1.length > oid2.length) {
					return 1;
				} else if (oid1.length < oid2.length) {
					return -1;
				} else {
					return 0;
				}
			};
		});

		Enumeration<?> enu = newModule.getDefinedNodes();
		while (enu.hasMoreElements()) {
			MibNode node1 = (MibNode) enu.nextElement();
			// Only leaves and table columns are compared; every other node is skipped.
			if (node1.isLeaf() || node1.isTableColumn()) {
				boolean changed = false;
				if (baseModule == null) {
					changed = true;
				} else {
					// Lookup is by label alone, so a renamed object counts as added.
					MibNode node2 = baseModule.getMibNodeByName(node1.getLabel());

					// Base MIB中没有该Label，或OID不一致，或类型不一致，都视为更新。
					if (node2 == null || !node1.getNumberedOIDString().equals(node2.getNumberedOIDString())
							|| node1.getSyntax().getType() != node2.getSyntax().getType()) {
						changed = true;
					}
				}

				// 如果是Changed或者Added字段，则添加到TreeSet中，用于按元素OID排序。
				if (changed) {
					tsNodes.add(node1);
				}
			}
		}

		return new ArrayList<MibNode>(tsNodes);
	}

	/**
	 * Maps ASN.1 and SNMP syntax tags to SnmpAPI constant names, e.g. 2 to INTEGER, 64 to
	 * IPADDRESS, 70 to COUNTER64; any other tag returns null.
	 */
	private String getMibTypeString(byte type) {
		switch (type) {
		case 2:
			return "SnmpAPI.INTEGER";
		case 4:
			return "SnmpAPI.STRING";
		case 6:
			return "SnmpAPI.OBJID";
		case 64:
			return "SnmpAPI.IPADDRESS";
		case 65:
			return "SnmpAPI.COUNTER";
		case 66:
			return "SnmpAPI.GAUGE";
		case 67:
			return "SnmpAPI.TIMETICKS";
		case 68:
			return "SnmpAPI.OPAQUE";
		case 70:
			return "SnmpAPI.COUNTER64";
		default:
			return null;
		}
	}

	/**
	 * The path fields are read-only, so they change only through the "..." choosers; the product
	 * variable field is enabled only while the replace box is checked.
	 */
	private class MibPanel extends JPanel {
		private JTextField txtNewMib;
		private JTextField txtBaseMib;
		private JTextField txtProductVar;
		private JCheckBox ckReplace;

		public MibPanel() {
			JLabel labNewMib = new JLabel("New MIB:");
			JLabel labBaseMib = new JLabel("Base MIB:");
			JLabel labPorductVar = new JLabel("Product Variable:");

			txtNewMib = new JTextField(40);
			txtBaseMib = new JTextField();
			ckReplace = new JCheckBox("Replace product OID by variable");
			txtProductVar = new JTextField("OID_PRODUCT");

			JButton btMib = new JButton("...");
			JButton btBase = new JButton("...");
			JButton btCreate = new JButton("Create");

			txtNewMib.setEditable(false);
			txtNewMib.setBackground(Color.WHITE);
			txtBaseMib.setEditable(false);
			txtBaseMib.setBackground(Color.WHITE);
			txtProductVar.setEnabled(false);

			ckReplace.addItemListener(new ReplaceListener());
			btMib.addActionListener(new NewMibListener());
			btBase.addActionListener(new BaseMibListener());
			btCreate.addActionListener(new CreateListener());

			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.gridwidth = 1;
			add(labNewMib, gc);
			add(txtNewMib, gc);
			// REMAINDER ends each row, giving label, field and button on one line.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btMib, gc);

			gc.gridwidth = 1;
			add(labBaseMib, gc);
			add(txtBaseMib, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btBase, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			// A larger top inset separates the replace option from the path rows above.
			gc.insets.top = 20;
			add(ckReplace, gc);
			gc.gridwidth = 1;
			gc.insets.top = 2;
			add(labPorductVar, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtProductVar, gc);

			gc.anchor = GridBagConstraints.EAST;
			gc.fill = GridBagConstraints.NONE;
			gc.gridwidth = 1;
			// The Create button gets the same extra gap, anchored to the east.
			gc.insets.top = 20;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btCreate, gc);
		}

		private String getNewMib() {
			return txtNewMib.getText();
		}

		private void setNewMib(String text) {
			txtNewMib.setText(text);
		}

		private String getBaseMib() {
			return txtBaseMib.getText();
		}

		private void setBaseMib(String text) {
			txtBaseMib.setText(text);
		}

		private void setReplace(boolean replace) {
			txtProductVar.setEnabled(replace);
		}

		private String getProductVariable() {
			return txtProductVar.getText().trim();
		}

		private boolean isReplaceProduct() {
			return ckReplace.isSelected();
		}
	}

	private class ExitListener implements WindowListener {
		@Override
		public void windowClosing(WindowEvent e) {
			// Closing ends the process; the other callbacks do nothing.
			System.exit(0);
		}

		@Override
		public void windowOpened(WindowEvent e) {
		}

		@Override
		public void windowClosed(WindowEvent e) {
		}

		@Override
		public void windowIconified(WindowEvent e) {
		}

		@Override
		public void windowDeiconified(WindowEvent e) {
		}

		@Override
		public void windowActivated(WindowEvent e) {
		}

		@Override
		public void windowDeactivated(WindowEvent e) {
		}
	}

	private class ReplaceListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// Enables the variable field only in the SELECTED state.
			panel.setReplace(e.getStateChange() == ItemEvent.SELECTED);
		}
	}

	private class NewMibListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String path = getSelectedFile(panel.getNewMib());
			if (path != null) {
				panel.setNewMib(path);
			}
		}
	}

	private class BaseMibListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			String path = getSelectedFile(panel.getBaseMib());
			if (path != null) {
				panel.setBaseMib(path);
			}
		}
	}

	private class CreateListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Any exception, including validation ones such as "No MIB updates.", is shown by its
			// message; success shows one confirmation.
			try {
				create();
				JOptionPane.showMessageDialog(panel.getRootPane(), "Succeed.", "Information", JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(panel.getRootPane(), e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
