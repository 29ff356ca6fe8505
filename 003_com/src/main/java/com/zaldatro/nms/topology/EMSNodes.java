/*
 * Shows a table with a checkbox per row and tracks the ticked rows in selectNodes, which callers
 * read through getSelectNodes. Without a TopoNode it lists polled agents sorted by IP address,
 * plus four test agents when MakeVersion.VERSION is 0. With a TopoNode it lists that node and its
 * children, some of them ticked at the start. Rows are taken in order from the sorted set
 * tsAgents, and TempListener maps an edited row back to the set element at the same position. The
 * two must therefore stay in step.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;

import java.awt.BorderLayout;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class EMSNodes extends JPanel {

	/**
	 * 单选
	 */
	public static final int SELECT_SINGLE = 0;
	/**
	 * 多选
	 */
	public static final int SELECT_MULTIPLE = 1;

	/**
	 * Only SELECT_SINGLE changes behaviour; any other value lets several rows stay ticked.
	 */
	private int selectmode;
	/**
	 * Ordered by Comp, which also removes duplicates, so two agents with the same ipAddress make a
	 * single row; iteration order is the row order of the table.
	 */
	private TreeSet<Object> tsAgents = new TreeSet<Object>(new Comp());
	/**
	 * Uses the same comparator as tsAgents, so contains() and remove() match on IP, name and id
	 * rather than on object identity.
	 */
	private TreeSet selectNodes = new TreeSet(new Comp());

	public EMSNodes() {
		this(null, SELECT_MULTIPLE);
	}

	public EMSNodes(int selectmode) {
		this(null, selectmode);
	}

	public EMSNodes(TopoNode dataNode, int selectmode) {
		this.selectmode = selectmode;
		init(dataNode);
	}

	private void init(TopoNode dataNode) {
		Vector column = new Vector();
		column.add(Language.EMSNodes_Column1);
		column.add(Language.EMSNodes_Column2);
		column.add(Language.EMSNodes_Column3);
		JPanel panNodes;
		JTable tbAgent;

		SelectTM tmAgent = new SelectTM();
		tmAgent.setColumnIdentifiers(column);
		tmAgent.addTableModelListener(new TempListener());
		tbAgent = new JTable(tmAgent);
		// Keeps the checkbox column narrow so the name and address columns take the rest of the
		// width.
		tbAgent.getColumnModel().getColumn(0).setMaxWidth(50);
		panNodes = new JPanel(new BorderLayout());
		if (dataNode == null)
			panNodes.setBorder(BorderFactory
					.createTitledBorder(Language.EMSNodes_Border));
		else
			panNodes.setBorder(BorderFactory
					.createTitledBorder(Language.EMSNodes_NodeBorder + " ["
							+ dataNode.name + "]"));
		panNodes.add(new JScrollPane(tbAgent));

		this.setLayout(new BorderLayout(0, 20));
		this.add(panNodes);

		if (dataNode == null)
			insertDataAll(tmAgent);
		else
			insertData(dataNode, tmAgent);
	}

	private void insertDataAll(SelectTM tmAgents) {
		AgentNode[] agentNodes = AgentNode.getPolledAgentNodes();
		for (AgentNode agentNode : agentNodes) {
			tsAgents.add(agentNode.serverAgent);
		}
		// 测试版本时加入测试节点
		if (MakeVersion.VERSION == 0) {
			String[] testNodes = new String[] { "testUrgent", "testAlarm",
					"testTesting", "testNormal" };

			int dotLast = 100;
			for (String node : testNodes) {
				DbData.DbDataAgent dataAgent = new DbData.DbDataAgent();
				dataAgent.agentName = node;
				dataAgent.ipAddress = "255.255.255." + dotLast++;
				NMSAgentImpl agent = NMSAgentImpl.createAgent(dataAgent, 0);
				tsAgents.add(agent);
			}
		}
		// Rows are appended straight into the model's data vector, so fireTableDataChanged is
		// needed for the JTable to see them. That event carries column -1 (ALL_COLUMNS), so
		// TempListener ignores it and no row is selected here.
		Vector vtData = tmAgents.getDataVector();
		Iterator it = tsAgents.iterator();
		while (it.hasNext()) {
			NMSAgentImpl agent = (NMSAgentImpl) it.next();
			Vector vt = new Vector();
			// A Boolean in column 0 makes getColumnClass report Boolean.class, which makes JTable
			// draw and edit the cell as a checkbox.
			vt.add(false);
			vt.add(agent.name);
			vt.add(agent.ipAddress);
			vtData.add(vt);
		}
		tmAgents.fireTableDataChanged();
	}

	private void insertData(TopoNode dataNode, SelectTM tmAgents) {
		// This changes the caller's node: the root group's ip becomes "Link Group", which Comp
		// sorts first and which causes the root to be ticked below.
		if (dataNode.type.equals("group")) {
			dataNode.ip = "Link Group";
		}
		tsAgents.add(dataNode);
		for (Object child : dataNode.children) {
			TopoNode node = (TopoNode) child;
			if (node.type.equalsIgnoreCase("group")) {
				node.ip = "Group";
			}
			tsAgents.add(child);
		}

		Vector vtData = tmAgents.getDataVector();
		Iterator it = tsAgents.iterator();
		while (it.hasNext()) {
			Vector vt = new Vector();
			TopoNode node = (TopoNode) it.next();
			// Rows ticked here do not go through TempListener, so they are put into selectNodes
			// directly. A lone node is always ticked. For a root group with two children, only the
			// "Link Group" root row starts ticked.
			if (tsAgents.size() == 1) {
				selectNodes.add(node);
				vt.add(true);
			} else if (node.ip.equalsIgnoreCase("Link Group")) {
				selectNodes.add(node);
				vt.add(true);
			} else {
				vt.add(false);
			}
			vt.add(node.name);
			vt.add(node.ip);
			vtData.add(vt);
		}
		tmAgents.fireTableDataChanged();
	}

	/**
	 * Returns the live set itself, so later checkbox edits keep changing what the caller holds.
	 */
	public TreeSet getSelectNodes() {
		return selectNodes;
	}

	class SelectTM extends DefaultTableModel {
		/**
		 * The column type is taken from the value in row 0, so column 0 becomes Boolean and the
		 * two text columns become String.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (this.getValueAt(0, columnIndex) == null)
				return Object.class;
			//获得字段的类
			return this.getValueAt(0, columnIndex).getClass();
		}

		/**
		 * is Edit
		 * @return boolean
		 * @param row int
		 * @param col int
		 */
		@Override
		public boolean isCellEditable(int row, int col) {
			// Only the checkbox column is editable, so name and address cells never fire edit
			// events.
			boolean isEdit = false;
			if (col == 0) {
				isEdit = true;
			}
			return isEdit;
		}
	}

	class TempListener implements TableModelListener {
		public void tableChanged(TableModelEvent e) {
			int row = e.getFirstRow();
			int col = e.getColumn();
			SelectTM tmAgents = (SelectTM) e.getSource();
			if ((row < 0) || (col < 0))
				return;

			Boolean isSelect = (Boolean) tmAgents.getValueAt(row, col);
			// Relies on row i of the table being element i of tsAgents in iteration order; rows
			// are never sorted or removed, so this holds.
			Object[] array = tsAgents.toArray();
			if (isSelect) {
				selectNodes.add(array[row]);
				// 单选模式时，取消其他行的选择
				if (selectmode == SELECT_SINGLE) {
					// Each setValueAt(false) here fires tableChanged again for that row, and the
					// nested call removes the row's element from selectNodes.
					for (int i = 0; i < tmAgents.getRowCount(); i++) {
						if (i != row) {
							boolean isSelect2 = (Boolean) tmAgents.getValueAt(
									i, col);
							if (isSelect2)
								tmAgents.setValueAt(false, i, col);
						} else
							continue;
					}
				}
			} else {
				selectNodes.remove(array[row]);
			}
		}
	}

	private class Comp implements Comparator {
		public int compare(Object o1, Object o2) {
			if (o1 instanceof NMSAgent) {
				NMSAgent a1 = (NMSAgent) o1;
				NMSAgent a2 = (NMSAgent) o2;
				if (a1.ipAddress.compareTo(a2.ipAddress) < 0)
					return -1;
				else if (a1.ipAddress.compareTo(a2.ipAddress) > 0)
					return 1;
				return 0;
			} else if (o1 instanceof TopoNode) {
				TopoNode n1 = (TopoNode) o1;
				TopoNode n2 = (TopoNode) o2;
				// Pushes a "Link Group" node ahead of any smaller ip. For example, "Group" is less
				// than "Link Group" by plain comparison, but the method returns 1, so the link
				// group row comes first.
				if (n1.ip.compareTo(n2.ip) < 0) {
					if (n2.ip.equalsIgnoreCase("Link Group"))
						return 1;
					else
						return -1;
				} else if (n1.ip.compareTo(n2.ip) > 0) {
					if (n1.ip.equalsIgnoreCase("Link Group"))
						return -1;
					else
						return 1;
				} else if (n1.ip.compareTo(n2.ip) == 0) {
					if (n1.name.compareTo(n2.name) > 0)
						return 1;
					else if (n1.name.compareTo(n2.name) < 0)
						return -1;
					else if(n1.name.compareTo(n2.name) == 0)
					{
						if (n1.id.compareTo(n2.id) > 0)
							return 1;
						else if (n1.id.compareTo(n2.id) < 0)
							return -1;
					}
				}
			}
			// Also reached when ip, name and id are all equal, or when the objects are of neither
			// type; TreeSet treats a 0 result as a duplicate and keeps only the first.
			return 0;
		}
	}
}
