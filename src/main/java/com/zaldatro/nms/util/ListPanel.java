/*
 * Lets the user edit a set of ids picked from a query result, shown as tables of labels. The first
 * query supplies every choice (row 0 the header, column 0 the id, the other columns displayed) and
 * the second the ids currently chosen; each cell becomes one CustomJLabel that every table built
 * later reuses. TablePanel holds the chosen rows; Add opens a dialog TablePanel of the unchosen
 * rows and adds those selected on OK, and Delete removes the selected rows, with frozen ids never
 * removed or highlighted. Callers read the result through getConfiguratedIds, getConfiguratedNames
 * and isListChanged.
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
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class ListPanel extends JPanel {

  private Vector<String> columns;

  /**
   * Indexes into the display columns (0 is the first column after the id) that lead the sort
   * order; null sorts by the first display column only.
   */
  private int[] sortColumn;

  /**
   * One row of labels per choice, each label carrying its row's id; getLabel hands out these same
   * row vectors to every table.
   */
  private Vector<Vector<CustomJLabel>> vtTotalLabel;

  /**
   * Ids whose rows can't be deleted or picked and whose labels never change colour.
   */
  private Vector<Integer> vtFreezeId;
  /**
   * Holds the vector given to init itself, and isListChanged sorts it in place.
   */
  private Vector<Integer> vtOriginalId;

  private TablePanel panTableAllow;

  private final Color COLOR_CLICK = UserColor.LightSkyBlue2;
  private final Color COLOR_UNCLICK = Color.WHITE;
  private final int ACTION_ADD = 0;
  private final int ACTION_DELETE = 1;

  public ListPanel(String borderTitle, String labTitle, DbDriver dbDriver, String sqlAllList, String sqlCurrentList, Vector<Integer> vtFrId,
                   boolean isEnableBut, Dimension dim) {
    this(borderTitle, labTitle, dbDriver, sqlAllList, sqlCurrentList, vtFrId, isEnableBut, dim, null);
  }

  public ListPanel(String borderTitle, String labTitle, DbDriver dbDriver, String sqlAllList, String sqlCurrentList, Vector<Integer> vtFrId,
                   boolean isEnableBut, Dimension dim, int[] sortBy) {
    sortColumn = sortBy;
    String[][] rsTotal = dbDriver.dbQuery(sqlAllList);
    String[][] rsAllow = dbDriver.dbQuery(sqlCurrentList);

    Vector<Integer> vtAllow = new Vector<Integer>();

    // Row 0 is the header; each later row's first column must parse as an int or
    // NumberFormatException is thrown.
    if (rsAllow.length > 1) {
      for (int i = 1; i < rsAllow.length; ++i) {
        vtAllow.add(Integer.parseInt(rsAllow[i][0]));
      }
    }

    init(borderTitle, labTitle, rsTotal, vtAllow, vtFrId, isEnableBut, dim);
  }

  private void init(String borderTitle, String labTitle, String[][] rsTotal, Vector<Integer> vtAllowId, Vector<Integer> vtFrId, boolean isEnableBut,
                    Dimension dim) {
    columns = new Vector<String>();

    // Column 0 holds the id, so only columns 1 onward become display columns; rsTotal needs at
    // least its header row.
    for (int c = 1; c < rsTotal[0].length; ++c) {
      columns.add(rsTotal[0][c]);
    }

    vtTotalLabel = new Vector<Vector<CustomJLabel>>();

    for (int r = 1; r < rsTotal.length; ++r) {
      int nodeId = Integer.parseInt(rsTotal[r][0]);
      Vector<CustomJLabel> vtOneRow = new Vector<CustomJLabel>();

      for (int c = 1; c < rsTotal[r].length; ++c) {
        vtOneRow.add(new CustomJLabel(nodeId, rsTotal[r][c], (rsTotal[r].length == 2 ? null : new MatteBorder(0, (c == 1 ? 0 : 1), 1, 0, Color.BLACK))));
      }

      vtTotalLabel.add(vtOneRow);
    }

    vtFreezeId = new Vector<Integer>();

    if (vtFrId != null) {
      for (int id : vtFrId) {
        vtFreezeId.add(id);
      }
    }

    vtOriginalId = vtAllowId;

    if (borderTitle != null) {
      this.setBorder(UIFormatter.getTitleBorder(borderTitle, SwingConstants.LEFT));
    }

    this.setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();

    gc.fill = GridBagConstraints.NONE;
    gc.anchor = GridBagConstraints.WEST;

    gc.insets = new Insets(2, 2, 2, 2);

    if (labTitle != null) {
      gc.gridwidth = GridBagConstraints.REMAINDER;
      this.add(new JLabel(labTitle), gc);
    }

    panTableAllow = new TablePanel();
    // With no table yet, even an empty id vector builds one, which isMultipleColumn needs.
    panTableAllow.addLabels(vtOriginalId);

    gc.gridwidth = GridBagConstraints.REMAINDER;

    // TablePanel already wraps a multi-column table in its own scroll pane, so only a
    // single-column one needs an outer scroll pane here.
    if (columns.size() > 1) {
      panTableAllow.setPreferredSize(dim);
      this.add(panTableAllow, gc);
    } else {
      JScrollPane scPan = new JScrollPane(panTableAllow);
      scPan.setPreferredSize(dim);
      this.add(scPan, gc);
    }

    JButton btAdd = new JButton(Language.Add);
    JButton btDel = new JButton(Language.Delete);

    btAdd.addActionListener(new ButtonAddDeleteListener(panTableAllow, ACTION_ADD));
    btDel.addActionListener(new ButtonAddDeleteListener(panTableAllow, ACTION_DELETE));

    btAdd.setEnabled(isEnableBut);
    btDel.setEnabled(isEnableBut);

    JPanel panBut = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panBut.add(btAdd);
    panBut.add(btDel);
    gc.anchor = GridBagConstraints.EAST;

    gc.gridwidth = GridBagConstraints.REMAINDER;
    this.add(panBut, gc);
  }

  /**
   * Linear search on the first label's id; returns the stored row vector itself, so vtLabel.remove
   * can find it.
   */
  private Vector<CustomJLabel> getLabel(int id) {
    for (Vector<CustomJLabel> vtOneRow : vtTotalLabel) {
      if (vtOneRow.get(0).id == id) {
        return vtOneRow;
      }
    }

    return null;
  }

  public boolean isListChanged() {
    Vector<Integer> vtConfig = panTableAllow.getIds();

    // Different counts mean a change; otherwise both are sorted and compared element by element,
    // so original [3, 1] against current [1, 3] counts as unchanged.
    if (vtOriginalId.size() != vtConfig.size()) {
      return true;
    } else {
      Collections.sort(vtOriginalId);
      Collections.sort(vtConfig);

      for (int j = 0; j < vtOriginalId.size(); ++j) {
        if (!vtOriginalId.get(j).equals(vtConfig.get(j))) {
          return true;
        }
      }
    }

    return false;
  }

  public Vector<Integer> getConfiguratedIds() {
    return panTableAllow.getIds();
  }

  public Vector<String> getConfiguratedNames() {
    return panTableAllow.getNames();
  }

  /**
   * Serves both buttons; action picks between the Add and Delete paths.
   */
  private class ButtonAddDeleteListener implements ActionListener {
    private TablePanel panToRefresh;
    private int action;

    public ButtonAddDeleteListener(TablePanel pan, int act) {
      panToRefresh = pan;
      action = act;
    }

    public void actionPerformed(ActionEvent e) {
      if (action == ACTION_ADD) {
        // The dialog offers only rows not already in the target panel, so an add never duplicates
        // a row.
        TablePanel panExclude = new TablePanel();
        panExclude.addExcludeLabels(panToRefresh.getIds());
        int input;

        if (panExclude.isMultipleColumn()) {
          // Sized to the list's container; as in init, a single-column table needs its own scroll
          // pane.
          panExclude.setPreferredSize(panToRefresh.getParent().getSize());
          input = JOptionPane.showConfirmDialog(null, panExclude, (action == ACTION_ADD ? Language.Add : Language.Delete), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        } else {
          JScrollPane scPan = new JScrollPane(panExclude);
          scPan.setPreferredSize(panToRefresh.getParent().getSize());
          input = JOptionPane.showConfirmDialog(null, scPan, (action == ACTION_ADD ? Language.Add : Language.Delete), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        }

        // Cancel or closing the dialog leaves the list as it was.
        if (input != JOptionPane.OK_OPTION) {
          return;
        }

        panToRefresh.addLabels(panExclude.getSelectedIds());
      } else if (action == ACTION_DELETE) {
        // getSelectedIds skips frozen ids, so frozen rows stay in the list.
        panToRefresh.deleteLabels(panToRefresh.getSelectedIds());
      }
    }
  }

  /**
   * A cell label that knows its row id; the renderer returns it directly, so its background is
   * what the cell shows.
   */
  private class CustomJLabel extends JLabel {
    private int id;
    private boolean isSelected;

    public CustomJLabel(int id, String name, MatteBorder border) {
      this.id = id;
      isSelected = false;
      this.setText(name);
      this.setOpaque(true);
      this.setBackground(COLOR_UNCLICK);
    }

    /**
     * Overloads the Color version; frozen labels keep the white set in the constructor, so they
     * never look selected.
     */
    public void setBackground(boolean isSel) {
      if (vtFreezeId.contains(id)) {
        return;
      }

      isSelected = isSel;
      this.setBackground(isSelected ? COLOR_CLICK : COLOR_UNCLICK);
    }
  }

  private class TablePanel extends JPanel {
    private CustomJTable table;
    private Vector<Vector<CustomJLabel>> vtLabel;

    public TablePanel() {
      vtLabel = new Vector<Vector<CustomJLabel>>();
      init();
    }

    private void init() {
      this.setLayout(new BorderLayout());
      this.setBorder(null);
    }

    /**
     * Ids with no matching query row are ignored; an empty vector skips the rebuild once the
     * table exists.
     */
    public void addLabels(Vector<Integer> vtId) {
      if (vtId.size() == 0 && table != null) {
        return;
      }

      for (int id : vtId) {
        Vector<CustomJLabel> addRow = getLabel(id);

        if (addRow != null) {
          vtLabel.add(addRow);
        }
      }

      refresh();
    }

    /**
     * Fills the panel with every choice whose id is not in vtId, then rebuilds once.
     */
    public void addExcludeLabels(Vector<Integer> vtId) {
      for (Vector<CustomJLabel> addRow : vtTotalLabel) {
        if (!vtId.contains(addRow.get(0).id)) {
          vtLabel.add(addRow);
        }
      }

      refresh();
    }

    /**
     * Ids with no matching row are ignored; an empty vector skips the rebuild.
     */
    private void deleteLabels(Vector<Integer> vtId) {
      if (vtId.size() == 0) {
        return;
      }

      for (int id : vtId) {
        Vector<CustomJLabel> rmLab = getLabel(id);

        if (rmLab != null) {
          vtLabel.remove(rmLab);
        }
      }

      refresh();
    }

    /**
     * Reads the current table, so refresh must have run; the count equals the number of display
     * columns.
     */
    public boolean isMultipleColumn() {
      if (table.getColumnCount() > 1) {
        return true;
      } else {
        return false;
      }
    }

    private Vector<Integer> getSelectedIds() {
      Vector<Integer> vtId = new Vector<Integer>();

      // View row indexes are used on the model directly, which holds while the table has no row
      // sorter; frozen ids are left out, so a frozen row can't be picked in the Add dialog either.
      for (int i : table.getSelectedRows()) {
        int labId = ((CustomJLabel) table.getModel().getValueAt(i, 0)).id;

        if (!vtFreezeId.contains(labId)) {
          vtId.add(labId);
        }
      }

      return vtId;
    }

    private Vector<Integer> getIds() {
      Vector<Integer> vtId = new Vector<Integer>();

      for (Vector<CustomJLabel> vtOneRow : vtLabel) {
        vtId.add(vtOneRow.get(0).id);
      }

      return vtId;
    }

    private Vector<String> getNames() {
      Vector<String> vtName = new Vector<String>();

      for (Vector<CustomJLabel> vtOneRow : vtLabel) {
        // The name is the first display column's text.
        vtName.add(vtOneRow.get(0).getText());
      }

      return vtName;
    }

    private void refresh() {
      // With sortColumn set, those columns are compared first and the rest follow in index order
      // as tie-breakers: sortColumn {2} with three columns compares 2, then 0, then 1.
      // String.compareTo is case-sensitive and character-wise, so "10" sorts before "9".
      Collections.sort(vtLabel, new Comparator<Vector<CustomJLabel>>() {
        public int compare(Vector<CustomJLabel> o1, Vector<CustomJLabel> o2) {
          if (sortColumn == null) {
            return o1.get(0).getText().compareTo(o2.get(0).getText());
          } else {
            Vector<Integer> vtSort = new Vector<Integer>();

            for (int c : sortColumn) {
              vtSort.add(c);
            }

            for (int c = 0; c < columns.size(); ++c) {
              if (!vtSort.contains(c)) {
                vtSort.add(c);
              }
            }

            for (int c : vtSort) {
              int cmp = o1.get(c).getText().compareTo(o2.get(c).getText());

              if (cmp != 0) {
                return cmp;
              }
            }

            return 0;
          }

        }
      });

      // A fresh table and model are built from the sorted rows each time, which drops any
      // selection.
      this.removeAll();
      table = new CustomJTable();

      if (isMultipleColumn()) {
        this.add(new JScrollPane(table));
      } else {
        this.add(table);
      }

      this.validate();
      this.repaint();
    }

    private class CustomJTable extends JTable {

      public CustomJTable() {
        this.setModel(new MyModel());
        this.setDefaultRenderer(CustomJLabel.class, new MyRenderer());
        this.setRowHeight(20);
        this.setShowGrid(getColumnCount() > 1);
      }
    }
    
    private class MyRenderer extends DefaultTableCellRenderer {

      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value instanceof CustomJLabel) {
          CustomJLabel label = (CustomJLabel) value;
          // Colours the shared label for this cell's selection state before it is painted.
          label.setBackground(isSelected);
          return label;
        } else {
          return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
      }
    }

    private class MyModel extends DefaultTableModel {
      public MyModel() {

        for (String s : columns) {
          this.addColumn(s);
        }

        for (Vector<CustomJLabel> vtOneRow : vtLabel) {
          this.addRow(vtOneRow);
        }
      }

      /**
       * Every column reports CustomJLabel, so MyRenderer is used for all cells.
       */
      public Class<?> getColumnClass(int columnIndex) {
        return CustomJLabel.class;
      }
    }
  }

}
