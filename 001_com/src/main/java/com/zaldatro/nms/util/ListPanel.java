/*
 * Builds a Swing panel for editing a subset of database rows: one query lists every candidate row,
 * a second gives the ids already chosen, and the user adds or removes entries with two buttons.
 * Both query results carry a header row at index 0 and the row id in column 0, and the remaining
 * columns are shown as text. Each candidate row becomes a vector of labels that all carry the row
 * id, and the inner table panel holds the chosen rows as those same vectors, re-sorting and
 * rebuilding its JTable after each change. Frozen ids are dropped whenever a selection is read, so
 * the buttons can neither add nor delete them, and they never show the selection colour. Callers
 * read the outcome through isListChanged and the getConfigurated methods.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ListPanel extends JPanel {
	private Vector<String> columns;
	/**
	 * Indices count the displayed columns from 0, not counting the id; the listed columns are
	 * compared first, then the rest in index order.
	 */
	private int[] sortColumn; // null sorts by the first column only
	
	/**
	 * One row of labels per candidate row, in query order; every label in a row carries that row's
	 * id, and getLabel matches rows by the id of label 0.
	 */
	private Vector<Vector<CustomJLabel>> vtTotalLabel;
	/**
	 * Ids that never take the selection colour and are left out of any selection read by
	 * getSelectedIds.
	 */
	private Vector<Integer> vtFreezeId;
	/**
	 * The ids chosen when the panel was built; isListChanged compares against it and sorts it in
	 * place.
	 */
	private Vector<Integer> vtOriginalId;
	private TablePanel panTableAllow;
	
	private final Color COLOR_CLICK = UserColor.LightSkyBlue2;
	private final Color COLOR_UNCLICK = Color.WHITE;
	
	private final int ACTION_ADD = 0;
	private final int ACTION_DELETE = 1;
	
	/**
	 * Delegates with a null sort order, so rows sort by the text of the first displayed column.
	 */
	public ListPanel(String borderTitle, String labTitle, DbDriver dbDriver, String sqlAllList, String sqlCurrentList, Vector<Integer> vtFrId, boolean isEnableBut, Dimension dim) {
		this(borderTitle, labTitle, dbDriver, sqlAllList, sqlCurrentList, vtFrId, isEnableBut, dim, null);
	}
	
	public ListPanel(String borderTitle, String labTitle, DbDriver dbDriver, String sqlAllList, String sqlCurrentList, Vector<Integer> vtFrId, boolean isEnableBut, Dimension dim, int[] sortBy) {
		// Get Table Data
		sortColumn = sortBy;
		// Row 0 of each result holds column names; data rows start at index 1.
		String[][] rsTotal = dbDriver.dbQuery(sqlAllList);
		String[][] rsAllow = dbDriver.dbQuery(sqlCurrentList);
		
		// Get Allow Id-------------------------------------------
		Vector<Integer> vtAllow = new Vector<Integer>();
		if (rsAllow.length > 1) {
			for (int i=1; i<rsAllow.length; i++) {
				// Column 0 must parse as an int, otherwise NumberFormatException propagates out of
				// the constructor.
				vtAllow.add(Integer.parseInt(rsAllow[i][0]));
			}
		}
		//---------------------------------------------------------
		init(borderTitle, labTitle, rsTotal, vtAllow, vtFrId, isEnableBut, dim);
	}
	
	private void init(String borderTitle, String labTitle, String[][] rsTotal, Vector<Integer> vtAllowId, Vector<Integer> vtFrId, boolean isEnableBut, Dimension dim) {
		// Make Column
		columns = new Vector<String> ();
		// Column 0 is the id, so only columns from index 1 become table headings.
		for (int c=1; c<rsTotal[0].length; c++) {
			columns.add(rsTotal[0][c]);
		}
		
		// Make Label-------------------------------------------------
		vtTotalLabel = new Vector<Vector<CustomJLabel>>();
		for (int r=1; r<rsTotal.length; r++) {
			int nodeId = Integer.parseInt(rsTotal[r][0]);
			Vector<CustomJLabel> vtOneRow = new Vector<CustomJLabel>();
			for (int c=1; c<rsTotal[r].length; c++) {
				vtOneRow.add(new CustomJLabel(nodeId
						, rsTotal[r][c]
						, (rsTotal[r].length == 2 ? null : new MatteBorder(0, c==1 ? 0 : 1, 1, 0, Color.BLACK))));
			}
			vtTotalLabel.add(vtOneRow);
		}
		//----------------------------------------------------------------
		
		// Set Fix Id ----------------------------------------------
		vtFreezeId = new Vector<Integer>();
		// A null freeze list leaves nothing frozen; the ids are copied into a new vector, so later
		// changes to vtFrId do not reach this panel.
		if (vtFrId != null) 
			for (int id : vtFrId) {
				vtFreezeId.add(id);
			}
		// The same vector object the constructor built, not a copy.
		vtOriginalId = vtAllowId;
		//--------------------------------------------------------
		
		// UI Setting----------------------------------------------------------------------------------------------------------
		if (borderTitle != null) setBorder(UIFormatter.getTitleBorder(borderTitle, 2));
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.NONE;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(2, 2, 2, 2);
		if (labTitle != null) {gc.gridwidth=GridBagConstraints.REMAINDER; add(new JLabel(labTitle), gc);};
		panTableAllow = new TablePanel();
		// Must run after vtTotalLabel is built, because addLabels resolves ids through getLabel;
		// ids missing from the full list are ignored.
		panTableAllow.addLabels(vtOriginalId);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		// With several columns the table panel scrolls its own JTable, which is what makes the
		// headings show; otherwise the whole panel is wrapped in a scroll pane here.
		if (columns.size() > 1) {
			panTableAllow.setPreferredSize(dim);
			add(panTableAllow, gc);
		} else {
			JScrollPane scPan = new JScrollPane(panTableAllow);
			scPan.setPreferredSize(dim);
			add(scPan, gc);
		}
		
		JButton btAdd = new JButton(Language.Add);
		JButton btDel = new JButton(Language.Delete);
		// Both listeners act on panTableAllow; the add listener builds a picker from the rows not
		// yet in it.
		btAdd.addActionListener(new ButtonAddDeleteListener(panTableAllow, ACTION_ADD));
		btDel.addActionListener(new ButtonAddDeleteListener(panTableAllow, ACTION_DELETE));
		btAdd.setEnabled(isEnableBut);
		btDel.setEnabled(isEnableBut);
		JPanel panBut = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panBut.add(btAdd);
		panBut.add(btDel);
		gc.anchor = GridBagConstraints.EAST;
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(panBut, gc);
		//----------------------------------------------------------------------------------------------------------------
		
	}
	
	/**
	 * Linear search by id over the full row set; returns the very vector held in vtTotalLabel, or
	 * null for an unknown id.
	 */
	private Vector<CustomJLabel> getLabel(int id) {
		
		for (Vector<CustomJLabel> vtOneRow : vtTotalLabel) {
			if (vtOneRow.get(0).id == id) return vtOneRow;
		}
		return null;
	}
	
	/**
	 * Differing sizes settle it at once; otherwise both lists are sorted and compared position by
	 * position, so a change of order alone does not count: original [3,1] against current [1,3]
	 * gives false, while [1,1] against [1,2] gives true.
	 */
	public boolean isListChanged() {
		Vector<Integer> vtConfig = panTableAllow.getIds();
		
		if (vtOriginalId.size() != vtConfig.size())
			return true;
		
		// Sorts the field itself, a lasting side effect that only reorders it.
		Collections.sort(vtOriginalId);
		Collections.sort(vtConfig);
		for (int j=0; j<vtOriginalId.size(); j++) {
			if (!vtOriginalId.get(j).equals(vtConfig.get(j))) return true; 
		}
		
		return false;
	}
	
	public Vector<Integer> getConfiguratedIds() {
		return panTableAllow.getIds();
	}
	
	public Vector<String> getConfiguratedNames() {
		return panTableAllow.getNames();
	}
	
	// Inner Class----------------------------------------------------------
	private class TablePanel extends JPanel {
		/**
		 * Replaced by every refresh; null until the first refresh runs.
		 */
		private CustomJTable table;
		/**
		 * The chosen rows, re-sorted by refresh; entries are the vectors from vtTotalLabel, which
		 * lets deleteLabels remove them by matching those objects.
		 */
		private Vector<Vector<CustomJLabel>> vtLabel = new Vector<Vector<CustomJLabel>>();
		
		public TablePanel() {
			init();
		}
		
		private void init() {
			setLayout(new BorderLayout());
			setBorder(null);
		}
		
		public void addLabels(Vector<Integer> vtId) {
			// The empty-list shortcut applies only once a table exists, so the first call always
			// reaches refresh and creates one, which isMultipleColumn depends on.
			if (vtId.size() == 0 && table != null) return;
			
			for (int id : vtId) {
				Vector<CustomJLabel> addRow = getLabel(id);
				if (addRow != null) {
					vtLabel.add(addRow);
				}
			}
			refresh();
		}
		
		/**
		 * Fills the panel with every full-list row whose id is not in vtId; used to build the add
		 * dialog's choices.
		 */
		public void addExcludeLabels(Vector<Integer> vtId) {
			for (Vector<CustomJLabel> addRow : vtTotalLabel) {
				if (!vtId.contains(addRow.get(0).id)) {
					vtLabel.add(addRow);
				}
			}
			refresh();
		}
		
		private void deleteLabels(Vector<Integer> vtId) {
			if (vtId.size() == 0) return;
			
			for (int id : vtId) {
				Vector<CustomJLabel> rmLab = getLabel(id);
				if (rmLab != null) {
					// Vector.remove drops the first element equal to this row vector.
					vtLabel.remove(rmLab);
				}
				
			}
			refresh();
		}
		
		public boolean isMultipleColumn() {
			if (table.getColumnCount() > 1) return true;
			else return false;
		}
		
		/**
		 * Row indices come from the view and are looked up in the model; the two agree because no
		 * row sorter is installed.
		 */
		private Vector<Integer> getSelectedIds() {
			Vector<Integer> vtId = new Vector<Integer>();
			for (int i : table.getSelectedRows()) {
				int labId = ((CustomJLabel)table.getModel().getValueAt(i, 0)).id;
				if (!vtFreezeId.contains(labId)) vtId.add(labId);
			}
			return vtId;
		}
		
		private Vector<Integer> getIds() {
			Vector<Integer> vtId = new Vector<Integer>();
			for (Vector<CustomJLabel> vtOneRow: vtLabel) {
				vtId.add(vtOneRow.get(0).id);
			}
			return vtId;
		}
		
		private Vector<String> getNames() {
			Vector<String> vtName = new Vector<String>();
			for (Vector<CustomJLabel> vtOneRow: vtLabel) {
				// The name is the text of the first displayed column.
				vtName.add(vtOneRow.get(0).getText());
			}
			return vtName;
		}
		
		private void refresh() {
			// Sort____________________
			Collections.sort(vtLabel, new Comparator<Vector<CustomJLabel>>() {

				@Override
				public int compare(Vector<CustomJLabel> o1, Vector<CustomJLabel> o2) {
					if (sortColumn == null) {
						return o1.get(0).getText().compareTo(o2.get(0).getText());
					} else {
						// Builds the key order: the listed columns first, then every other column
						// by index. For example, sortColumn {2} with three columns compares
						// columns 2, 0 and 1 in turn, each by plain String.compareTo.
						Vector<Integer> vtSort = new Vector<Integer>();
						for (int c : sortColumn) {
							vtSort.add(c);
						}
						for (int c=0; c<columns.size(); c++) {
							if (!vtSort.contains(c)) vtSort.add(c);
						}
						for (int c : vtSort) {
							int cmp = o1.get(c).getText().compareTo(o2.get(c).getText());
							if (cmp != 0) return cmp;
						}
						return 0;
					}
				}
				
			});
			// The old table is discarded and a new one is built from the sorted vtLabel, so the
			// selection is cleared after every change.
			removeAll();
			table = new CustomJTable();
			// Only a table inside a JScrollPane shows its header, so a single-column list appears
			// without a heading.
			if (isMultipleColumn())
				add(new JScrollPane(table));
			else add(table);
			validate(); repaint();
		}
		
		private class MyModel extends DefaultTableModel {
			public MyModel() {
				for (String s : columns) addColumn(s);
				for (Vector<CustomJLabel> vtOneRow: vtLabel) {
					addRow(vtOneRow);
				}
			}
			
			/**
			 * Reporting CustomJLabel for every column makes JTable use the renderer registered for
			 * that class on all cells.
			 */
			@Override
			public Class getColumnClass(int columnIndex) {
				return CustomJLabel.class; 
			}
		}
		
		private class CustomJTable extends JTable {
			
			public CustomJTable() {
				setModel(new MyModel());
				setDefaultRenderer(CustomJLabel.class, new MyRenderer());
				setRowHeight(20);
				setShowGrid(getColumnCount() > 1);
			}
		}
		
		private class MyRenderer extends DefaultTableCellRenderer {
			@Override
			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column) {
				// The cell value is the label itself, so it is recoloured for the selection state
				// and returned as the painted component.
				if (value instanceof CustomJLabel) {
					CustomJLabel renderer = (CustomJLabel)value;
					renderer.setBackground(isSelected);
					return renderer;
				} else {
					return super.getTableCellRendererComponent(table, value, isSelected,
							hasFocus, row, column);
				}			
			}
		}
	}
	
	private class CustomJLabel extends JLabel {
		private int id;
		private boolean isSelected;
		
		public CustomJLabel(int id, String name, MatteBorder border) {
			this.id = id;
			isSelected = false;
			setText(name);
			setOpaque(true);
			setBackground(COLOR_UNCLICK);
		}
		
		/**
		 * Overload that takes a flag; frozen labels return early and keep the unselected colour
		 * set by the constructor.
		 */
		public void setBackground(boolean isSel) {
			if (vtFreezeId.contains(id)) return;
			
			isSelected = isSel;
			setBackground(isSelected ? COLOR_CLICK : COLOR_UNCLICK);
		}
	}
	
	private class ButtonAddDeleteListener implements ActionListener {
		private TablePanel panToRefresh;
		private int action;
		
		public ButtonAddDeleteListener(TablePanel pan, int act) {
			panToRefresh = pan;
			action = act;
		}
		
		public void actionPerformed(ActionEvent e) {
			// Shows the rows not yet listed in an OK/Cancel dialog sized like the list's
			// container; on OK the rows picked there are added, and on any other answer nothing
			// changes.
			if (action == ACTION_ADD) {
				// Let the user pick from the entries not yet in the list
				TablePanel panExclude = new TablePanel();
				panExclude.addExcludeLabels(panToRefresh.getIds());
				int input;
				// Mirrors the layout rule in init: multi-column panels scroll their own table, and
				// single-column ones get wrapped.
				if (panExclude.isMultipleColumn()) {
					panExclude.setPreferredSize(panToRefresh.getParent().getSize());
					input = JOptionPane.showConfirmDialog(null, panExclude
							, action == ACTION_ADD ? Language.Add : Language.Delete, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				} else {
					JScrollPane scPan = new JScrollPane(panExclude);
					scPan.setPreferredSize(panToRefresh.getParent().getSize());
					input = JOptionPane.showConfirmDialog(null, scPan
							, action == ACTION_ADD ? Language.Add : Language.Delete, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
				}
				if (input != JOptionPane.OK_OPTION) return;
				
				panToRefresh.addLabels(panExclude.getSelectedIds());
				
			} else if (action == ACTION_DELETE) {
				// Removes the selected rows except frozen ones.
				panToRefresh.deleteLabels(panToRefresh.getSelectedIds());
			}
		}
	}
}
