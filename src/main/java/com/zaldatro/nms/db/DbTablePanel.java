/*
 * Wraps a DbTable in a scroll pane under a bar that holds a page label and First, Previous, Next,
 * Last and Refresh buttons. Each button sends a page operation code to the table model's
 * refreshPage, together with the stored query condition and the label to update.
 * refreshPage(String) starts a new condition from the first page and reloads the current page when
 * the condition is unchanged. Reloading the current page keeps the selected row selected, matched
 * by its database id.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DbTablePanel extends JPanel {
  private JLabel labPage;
  protected DbTable table;

  /**
   * Last condition passed to refreshPage(String); it is null until then, so button clicks before
   * that pass null to the model.
   */
  private String whereSql; // 此次查询条件

  public DbTablePanel(DbTable aTable, String panelName) {
    table = aTable; // the table which to show List data
    setName(panelName);

    init();
  }

  protected void init() {
    labPage = new JLabel();
    // The label starts with the model's page string and is rewritten later by the model's
    // refreshPage.
    labPage.setText(table.getModel().getPageString());
    JButton btRefresh = new JButton(Language.Refresh);
    JButton btFirst = new JButton(Language.First);
    JButton btLast = new JButton(Language.Last);
    JButton btPrevious = new JButton(Language.Previous);
    JButton btNext = new JButton(Language.Next);

    // page operations: 0 previous, 1 next, 2 first, 3 last, 4 current
    btRefresh.addActionListener(new ButtonListener(4));
    btFirst.addActionListener(new ButtonListener(2));
    btLast.addActionListener(new ButtonListener(3));
    btPrevious.addActionListener(new ButtonListener(0));
    btNext.addActionListener(new ButtonListener(1));

    UIFormatter.formatComponentSize(btRefresh, 80);
    UIFormatter.formatComponentSize(btFirst, 80);
    UIFormatter.formatComponentSize(btLast, 80);
    UIFormatter.formatComponentSize(btPrevious, 80);
    UIFormatter.formatComponentSize(btNext, 80);

    JPanel panButton = new JPanel(new GridBagLayout());
    GridBagConstraints constr = new GridBagConstraints();
    Insets compactInsets = new Insets(0, 2, 5, 2), indentInsets = new Insets(0, 20,
        5, 2);

    constr.insets = compactInsets;
    panButton.add(labPage, constr);
    // Only the glue takes spare width, which pushes the buttons to the right; indentInsets leave a
    // 20-pixel gap before First and before Refresh.
    constr.weightx = 1;
    constr.insets = compactInsets;
    panButton.add(Box.createGlue(), constr);
    constr.weightx = 0;
    constr.insets = indentInsets;
    panButton.add(btFirst, constr);
    constr.insets = compactInsets;
    panButton.add(btPrevious, constr);
    panButton.add(btNext, constr);
    panButton.add(btLast, constr);
    constr.insets = indentInsets;
    panButton.add(btRefresh, constr);

    setLayout(new BorderLayout());
    // A title border is added only when the panel has a name.
    if (getName() != null)
      setBorder(UIFormatter.getTitleBorder(getName(), 3));
    add(panButton, BorderLayout.NORTH);
    add(new JScrollPane(table));
  }

  public DbTable getTable() {
    return table;
  }

  public void refreshPage(String whereSql) {
    // whereSql must not be null here. Example: calling with "a", then "a", then "b" loads page
    // one, reloads that same page, and then goes back to page one for "b".
    if (whereSql.equals(this.whereSql)) {// 此次查询条件与上次一致
      refreshPage(4);
    } else {
      this.whereSql = whereSql; // 修改查询条件
      refreshPage(2);
    }
  }

  private void refreshPage(int pageOperaion) {
    int selectedItemDbId = -1;
    int selectedRow = table.getSelectedRow();
    // Only a reload of the current page keeps the selection, and page moves drop it; the id column
    // must hold integer values for parseInt.
    if (pageOperaion == 4 && selectedRow != -1
        && selectedRow < table.getRowCount()) {
      DbTableModel tbModel = table.getModel();
      int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.COLUMN_id);
      selectedItemDbId = Integer.parseInt(tbModel.getValueAtInDbData(selectedRow,
          indexDbId).toString());
    }

    table.getModel().refreshPage(table.getRootPane(), whereSql, labPage,
        pageOperaion);

    // Example: the selected row had id 57 and after the reload id 57 sits at row 5, so row 5 is
    // selected; if no row has that id, this code selects nothing.
    if (selectedItemDbId != -1) {
      DbTableModel tbModel = table.getModel();
      int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.COLUMN_id);
      for (int i = 0; i < tbModel.getRowCount(); i++) {
        int itemDbId = Integer.parseInt(tbModel.getValueAtInDbData(i, indexDbId)
            .toString());
        if (itemDbId == selectedItemDbId) {
          table.getSelectionModel().setSelectionInterval(i, i);
          break;
        }
      }
    }
  }

  private class ButtonListener implements ActionListener {// 按钮事件
    /**
     * One of the codes 0 to 4 listed in init.
     */
    int pageOperaion;

    public ButtonListener(int pageOperaion) {
      this.pageOperaion = pageOperaion;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      refreshPage(pageOperaion);
    }
  }

}
