/*
 * Shows the polled agent nodes the worker returns for the current user as a sorted four-column
 * table, with a row of counts per alarm state above it. refresh() first rebuilds the shared
 * agentNodes array, then both inner panels read it: the table turns each node into a row and the
 * button panel tallies states. Selecting a row sends the matching node to the network panel's
 * tree, Export reports the table's contents, and Refresh repeats the rebuild. The Status column is
 * tinted by a renderer that matches the same strings the table writes.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class ListPanel extends JPanel {

	/**
	 * Sorted snapshot shared by both inner panels and replaced whole on each refresh; table model
	 * row indexes are positions in this array.
	 */
	private AgentNode[] agentNodes;

	/**
	 * Field initializers run before the constructor body, so both panels exist by the time
	 * refresh() is called below.
	 */
	private ButtonPanel panButton = new ButtonPanel();
	private TablePanel panTable = new TablePanel();

	public ListPanel() {
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(5, 5, 5, 5);

		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);

		// Only the table row takes extra vertical space; the button row keeps its preferred height
		// because its weighty was 0.
		gc.weighty = 1;
		gc.insets.top = 0;
		add(panTable, gc);
		gc.weighty = 0;

		// Fills the panel at construction so data shows before Refresh is pressed.
		refresh();
	}

	private void refresh() {
		// The comparator orders the nodes, and any that it deems equal are kept once.
		TreeSet<AgentNode> ts = new TreeSet<AgentNode>(
				new ComparatorHelper.AgentNodeComparator());
		for (int i : ClientFrame.getWorker().getAgentIdsByUsername()) {
			AgentNode node = AgentNode.getPolledAgentNode(i);
			// Ids with no polled node are skipped, so the device count can be lower than the
			// number of ids.
			if (node != null) {
				ts.add(node);
			}
		}
		agentNodes = ts.toArray(new AgentNode[0]);

		// agentNodes must be assigned before these calls, since both panels read it.
		panTable.refresh();
		panButton.refresh();
	}

	private class ButtonPanel extends JPanel {

		private JLabel labDevice1;
		private JLabel labDisconnect1;
		private JLabel labCritical1;
		private JLabel labMajor1;
		private JLabel labMinor1;

		public ButtonPanel() {
			JLabel labDevice = new JLabel(Language.Device + ":");
			JLabel labDisconnect = new JLabel(Language.Disconnected + ":");
			JLabel labCritical = new JLabel(Language.Critical + ":");
			JLabel labMajor = new JLabel(Language.Major + ":");
			JLabel labMinor = new JLabel(Language.Minor + ":");
			labDevice1 = new JLabel();
			labDisconnect1 = new JLabel();
			labCritical1 = new JLabel();
			labMajor1 = new JLabel();
			labMinor1 = new JLabel();

			JButton btExport = UIFormatter
					.getButtonWidthDefault(Language.Export1);
			JButton btRefresh = UIFormatter
					.getButtonWidthDefault(Language.Refresh);
			btExport.addActionListener(new ExportListener());
			btRefresh.addActionListener(new RefreshListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);

			gc.insets.left = 0;
			add(labDevice, gc);
			gc.insets.left = 2;
			add(labDevice1, gc);

			gc.insets.left = 10;
			add(labDisconnect, gc);
			gc.insets.left = 2;
			add(labDisconnect1, gc);

			gc.insets.left = 10;
			add(labCritical, gc);
			gc.insets.left = 2;
			add(labCritical1, gc);

			gc.insets.left = 10;
			add(labMajor, gc);
			gc.insets.left = 2;
			add(labMajor1, gc);

			gc.insets.left = 10;
			add(labMinor, gc);
			gc.insets.left = 2;
			add(labMinor1, gc);

			gc.weightx = 1;
			add(Box.createHorizontalStrut(10), gc);
			gc.weightx = 0;

			add(btExport, gc);
			gc.insets.right = 0;
			add(btRefresh, gc);
		}

		private void refresh() {
			int disconnect = 0;
			int critial = 0;
			int major = 0;
			int minor = 0;
			// Each node lands in at most one bucket, tested in the order disconnected, critical,
			// major, minor; a disconnected node that is also critical counts only as disconnected.
			// Nodes matching none count only in the device total, so the four counts may sum to
			// less than it.
			for (AgentNode n : agentNodes) {
				if (!n.isConnected()) {
					disconnect++;
				} else if (n.isCritical()) {
					critial++;
				} else if (n.isMajor()) {
					major++;
				} else if (n.isMinor()) {
					minor++;
				}
			}
			labDevice1.setText(agentNodes.length + "");
			labDisconnect1.setText(disconnect + "");
			labCritical1.setText(critial + "");
			labMajor1.setText(major + "");
			labMinor1.setText(minor + "");
		}

	}

	private class TablePanel extends JPanel {

		/**
		 * Built in the field initializer so the constructor can wrap it in a scroll pane.
		 */
		private Table table = getTable();

		public TablePanel() {
			setLayout(new BorderLayout());
			add(new JScrollPane(table));
		}

		private void refresh() {
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			for (AgentNode n : agentNodes) {
				ArrayList<Object> lsRow = new ArrayList<Object>();
				lsRow.add(n.getName());
				lsRow.add(n.getIp());
				lsRow.add(NMSAgentImpl.getDeviceTypeName(n.getType()));
				// getAlarm uses the same precedence as ButtonPanel.refresh, so the table's
				// statuses agree with the counts.
				lsRow.add(getAlarm(n));
				lsData.add(lsRow);
			}
			// Replaces every row; model row order equals agentNodes order, which setSelection
			// relies on.
			table.getModel().setData(lsData);
		}

		private Table getTable() {
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Device, 300));
			lsColumns.add(new Column(Language.IPAddress, InetAddress.class, 120));
			lsColumns.add(new Column(Language.Type3, 170));
			// TableRenderer looks this column up by Language.Status4, so the two must stay the
			// same string.
			lsColumns.add(new Column(Language.Status4, 100));
			TableConfig config = new TableConfig();
			config.selectionMode = ListSelectionModel.SINGLE_SELECTION;
			config.sortable = true;
			Table table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
			// Wraps the table's existing default renderer so its formatting is kept and only the
			// background is changed.
			table.setDefaultRenderer(Object.class, new TableRenderer(table.getDefaultRenderer(Object.class)));
            table.getSelectionModel().addListSelectionListener(new TableListener());
            return table;
		}

		private String getAlarm(AgentNode node) {
			if (!node.isConnected()) {
				return Language.Disconnected;
			} else if (node.isCritical()) {
				return NMSAlarmEventImpl.SEVERITY_CRITICAL.langName;
			} else if (node.isMajor()) {
				return NMSAlarmEventImpl.SEVERITY_MAJOR.langName;
			} else if (node.isMinor()) {
				return NMSAlarmEventImpl.SEVERITY_MINOR.langName;
			} else {
				return Language.Normal;
			}
		}

		
		private ArrayList<ArrayList<String>> getReportData() {
			return table.getReportData();
		}

		private void setSelection() {
			int row = table.getSelectedRow();
			if (row == -1) {
				return;
			}
			// Sorting reorders the view, so the view row is converted to a model row before
			// indexing agentNodes.
			int index = table.convertRowIndexToModel(row);
			ClientFrame.getNetworkPanel().setSelectedTreeNode(
					agentNodes[index]);
		}
		
	}

    private class TableListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            // Skips the intermediate events fired while a selection is still being dragged, so the
            // tree is updated once the selection settles.
            if (!e.getValueIsAdjusting()) {
                panTable.setSelection();
            }
        }
        
    }

	private class TableRenderer extends DefaultTableCellRenderer {

		private TableCellRenderer render;
		
		public TableRenderer(TableCellRenderer render) {
			super();
			this.render = render;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The cast holds when the wrapped renderer is a DefaultTableCellRenderer, which
			// returns itself, a JLabel.
			JLabel label = (JLabel)render.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// Looked up on each call, so the Status column is still found after the user drags
			// columns; the result is a view index, as is column.
			int index = table.getColumnModel().getColumnIndex(Language.Status4);
			// Stays null for other columns and for Normal status, so those cells get no alarm
			// tint.
			Color color = null;
            if (column == index) {
    			// The cast holds because getAlarm puts a String in this column.
    			String status = (String)value;
    			// Disconnected nodes share the critical colour.
    			if (status.equalsIgnoreCase(Language.Disconnected) || status.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName)) {
    				color = ClientFrame.getPropSettingColor("AlarmColor.Critical");
    			} else if (status.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName)) {
    				color = ClientFrame.getPropSettingColor("AlarmColor.Major");
    			} else if (status.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName)) {
    				color = ClientFrame.getPropSettingColor("AlarmColor.Minor");
    			}
            }
            // Selected rows keep the selection background so the highlight stays visible.
            if (!isSelected) {
                label.setBackground(color);
            }
            
			return label;
		}
		
	}

	private class ExportListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			Reporter2 report = new Reporter2();
			// The report is built from the table's current contents.
			report.createReport(getRootPane(), "device", "device", null, null,
				panTable.getReportData());
		}
	}

	private class RefreshListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// Fetches the ids again and rebuilds the array, the table and the counts.
			refresh();
		}
	}

}
