/*
 * Shows history performance counters for one port of a 12G TP card and lets the user page through
 * them. OptionPanel holds the port, the page size, and the first and last entries of the shown
 * page. Its buttons and port combo box, through four listener classes, call firstPage, nextPage or
 * refreshPage, which check the row count and call updateMibParameter. That method fetches table
 * entries, keeps those for the chosen port, and hands the same index array to OptionPanel.refresh,
 * which records the paging state, and to PerformancePanel.refresh, which rebuilds the grid.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_12G_TP_History extends MibConfigPagePanel2
{
  /**
   * Card index suffix appended to every MIB name this page reads, taken from cardType.
   */
  private String index;
  private OptionPanel panOption;
  private PerformancePanel panPerformance;

  public Page_12G_TP_History(int group, String cardType, String pageName)
  {
    super(group, pageName);

    this.index = cardType;

    this.panOption = new OptionPanel();
    this.panPerformance = new PerformancePanel();

    setLayout(new GridBagLayout());
    GridBagConstraints gc = new GridBagConstraints();
    gc.anchor = 17;
    gc.insets = new Insets(0, 0, 10, 0);
    gc.gridwidth = 0;
    add(this.panOption, gc);
    add(this.panPerformance, gc);

    // Initial load: the first page of ten entries for port 1, matching the default rows text and
    // the first port option.
    updateMibParameter(null, 10, "1", false);
  }

  /**
   * startIndex is the entry ID to start from, or null for the start of the table; rowCount is the
   * number of rows to show, and port is compared with each index.
   */
  private void updateMibParameter(String startIndex, int rowCount, String port, boolean isNext)
  {
    // The next page starts at the last shown entry, so one more row is fetched and that entry is dropped
    int queryCount = isNext ? rowCount + 1 : rowCount;

    String[] indexes = { "i12GTPHistoryCV." + this.index, "i12GTPHistoryES." + this.index, "i12GTPHistoryUAS." + this.index, "i12GTPHistorySES." + this.index, 
      "i12GTPHistoryEFS." + this.index, "i12GTPPMTimeStamp." + this.index };
    // queryCount * 4 entries are requested, and the loop below keeps only the chosen port's
    // entries, stopping at queryCount; e.g. rowCount 10 with isNext requests 44 and keeps up to
    // 11.
    updateMibTableParameters(indexes, startIndex, queryCount * 4);

    ArrayList<String> ls = new ArrayList<String>();
    // Indexes are split on dots: field 4 is compared with the port, and field 3 is the entry ID
    // used for display and as the next start key. An index with fewer than five fields throws.
    for (String s : getMibParamIndexes("i12GTPHistoryCV"))
    {
      if (s.split("\\.")[4].equals(String.valueOf(port)))
      {
        ls.add(s);
        if (ls.size() == queryCount)
          break;
      }
    }
    if (isNext)
    {
      if ((ls.size() != 0) && ls.get(0).split("\\.")[3].equals(startIndex))
        ls.remove(0);
      // An empty next page returns before either refresh, so the current rows and the stored first
      // and last entries stay in place.
      if (ls.size() == 0)
        return;
    }

    // Both panels get the same array, so the paging state in OptionPanel describes the rows on
    // screen.
    String[] temp = ls.toArray(new String[0]);
    this.panOption.refresh(temp, port);
    this.panPerformance.refresh(temp, port);
  }

  private class PerformancePanel extends MibConfigPagePanel2.TablePanel
  {
    private PerformancePanel()
    {
    }

    public void refresh(String[] indexes, String port)
    {
      // All components are removed and the grid rebuilt on each call, then revalidate and repaint
      // show the new layout.
      removeAll();

      // port must parse as an integer; it comes from the combo box ids 1 to 4 or from the initial
      // "1".
      JLabel labTitle = new Page_12G_TP_History.TableTitleLabel(CardIAccess_12G_TP.getPortName(Integer.parseInt(port)) + " History PM Information");
      JLabel labId = new Page_12G_TP_History.TableHeaderLabel("ID");
      JLabel labCv = new Page_12G_TP_History.TableHeaderLabel("CV");
      JLabel labEs = new Page_12G_TP_History.TableHeaderLabel("ES");
      JLabel labSes = new Page_12G_TP_History.TableHeaderLabel("SES");
      JLabel labUas = new Page_12G_TP_History.TableHeaderLabel("UAS");
      JLabel labEfs = new Page_12G_TP_History.TableHeaderLabel("EFS");
      JLabel labTime = new Page_12G_TP_History.TableHeaderLabel("Time");

      setLayout(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      gc.anchor = 17;
      gc.fill = 1;
      gc.insets = new Insets(1, 1, 1, 1);

      gc.gridwidth = 0;
      add(labTitle, gc);

      // Headers and each row's fields are added in the same order (ID, CV, ES, SES, UAS, EFS,
      // Time), with the last cell ending the row.
      gc.gridwidth = 1;
      add(labId, gc);
      add(labCv, gc);
      add(labEs, gc);
      add(labSes, gc);
      add(labUas, gc);
      add(labEfs, gc);
      gc.gridwidth = 0;
      add(labTime, gc);
      for (String index : indexes)
      {
        // The ID column shows dot-separated field 3 of the index, while the other cells show the
        // MIB value for that index.
        JTextField txtId = new Page_12G_TP_History.TableLabelTextField(index.split("\\.")[3]);
        JTextField txtCv = new Page_12G_TP_History.MibLabelTextField("i12GTPHistoryCV", index);
        JTextField txtEs = new Page_12G_TP_History.MibLabelTextField("i12GTPHistoryES", index);
        JTextField txtUas = new Page_12G_TP_History.MibLabelTextField("i12GTPHistoryUAS", index);
        JTextField txtSes = new Page_12G_TP_History.MibLabelTextField("i12GTPHistorySES", index);
        JTextField txtEfs = new Page_12G_TP_History.MibLabelTextField("i12GTPHistoryEFS", index);
        JTextField txtTime = new Page_12G_TP_History.MibLabelTextField("i12GTPPMTimeStamp", index);

        gc.gridwidth = 1;
        add(txtId, gc);
        add(txtCv, gc);
        add(txtEs, gc);
        add(txtSes, gc);
        add(txtUas, gc);
        add(txtEfs, gc);
        gc.gridwidth = 0;
        add(txtTime, gc);
      }
      revalidate();
      repaint();
    }
  }

  private class OptionPanel extends JPanel
  {
    /**
     * First and last indexes and the count of the page currently shown; nextPage uses them to
     * choose where to continue.
     */
    private String firstIndex;
    private String lastIndex;
    private int count;
    private JComboBox cbPort;
    private JTextField txtRows;

    public OptionPanel()
    {
      JLabel labPort = new JLabel("Port:");
      JLabel labRows = new JLabel("Enteries:");
      this.cbPort = new JComboBox(new MibConfigPagePanel2.OptionItem[] { new MibConfigPagePanel2.OptionItem("1", CardIAccess_12G_TP.getPortName(1)), new MibConfigPagePanel2.OptionItem("2", CardIAccess_12G_TP.getPortName(2)), 
        new MibConfigPagePanel2.OptionItem("3", CardIAccess_12G_TP.getPortName(3)), new MibConfigPagePanel2.OptionItem("4", CardIAccess_12G_TP.getPortName(4)) });
      this.txtRows = new JTextField("10", 5);
      JButton btFirst = new JButton("|<<");
      JButton btNext = new JButton(">>");
      JButton btRefresh = new JButton("Refresh");
      // Clear is a MibButton on i12GTPClearPM; unlike the three paging buttons, it gets no
      // listener here.
      JButton btClear = new MibConfigPagePanel2.MibButton("i12GTPClearPM", Page_12G_TP_History.this.index, "1", "Clear");

      // The label text becomes the field name passed to InputChecker.
      this.txtRows.setName(labRows.getText());

      btFirst.addActionListener(new FirstListener());
      btNext.addActionListener(new NextListener());
      btRefresh.addActionListener(new RefreshListener());
      this.cbPort.addItemListener(new PortListener());

      setLayout(new GridBagLayout());
      GridBagConstraints gc = new GridBagConstraints();
      gc.anchor = 17;
      gc.fill = 1;
      gc.insets = new Insets(0, 2, 0, 2);
      add(labPort, gc);
      gc.insets.left = 2;
      add(this.cbPort, gc);
      gc.insets.left = 5;
      add(labRows, gc);
      gc.insets.left = 2;
      add(this.txtRows, gc);
      gc.insets.left = 10;
      add(btFirst, gc);
      gc.insets.left = 2;
      add(btNext, gc);
      add(btRefresh, gc);
      add(btClear, gc);
    }

    private void refresh(String[] indexes, String port)
    {
      this.count = indexes.length;
      // An empty result stores null for both ends, so the next page or a refresh starts from the
      // start of the table.
      this.firstIndex = ((indexes.length == 0) ? null : indexes[0]);
      this.lastIndex = ((indexes.length == 0) ? null : indexes[(indexes.length - 1)]);

      Page_12G_TP_History.this.setComboBoxSelection(this.cbPort, port);
    }

    /**
     * Returns the row count from the text field, or -1 when either InputChecker call fails, that
     * is, when the text is empty or outside 10 to 1000.
     */
    private int getRow()
    {
      if ((!InputChecker.checkStringEmpty(getRootPane(), this.txtRows.getName(), this.txtRows.getText())) || (!InputChecker.checkNumberRange(getRootPane(), this.txtRows.getName(), this.txtRows.getText(), 10, 1000)))
        return -1;

      return Integer.parseInt(this.txtRows.getText());
    }

    private void firstPage()
    {
      String port = ((MibConfigPagePanel2.OptionItem)this.cbPort.getSelectedItem()).id;
      int rows = getRow();
      if (rows == -1)
        return;

      Page_12G_TP_History.this.updateMibParameter(null, rows, port, false);
    }

    private void nextPage()
    {
      String port = ((MibConfigPagePanel2.OptionItem)this.cbPort.getSelectedItem()).id;
      int rows = getRow();
      if (rows == -1)
        return;

      // A page with fewer rows than requested is reloaded from its first entry instead of
      // advancing, while a full page continues from its last entry with isNext set. E.g. with rows
      // 10, a page of 7 reloads the same page, and a page of 10 continues after the tenth ID.
      if (this.count < rows)
        Page_12G_TP_History.this.updateMibParameter(this.firstIndex == null ? null : this.firstIndex.split("\\.")[3], rows, port, false);
      else
        Page_12G_TP_History.this.updateMibParameter(this.lastIndex == null ? null : this.lastIndex.split("\\.")[3], rows, port, true);
    }

    private void refreshPage()
    {
      String port = ((MibConfigPagePanel2.OptionItem)this.cbPort.getSelectedItem()).id;
      int rows = getRow();
      if (rows == -1)
        return;

      // Reloads from the first shown entry, so a refresh or port change keeps the start position;
      // when nothing is shown, it starts at the start of the table.
      Page_12G_TP_History.this.updateMibParameter(this.firstIndex == null ? null : this.firstIndex.split("\\.")[3], rows, port, false);
    }
  }

  /**
   * This listener and the three below only forward to OptionPanel's paging methods.
   */
  private class FirstListener
    implements ActionListener
  {
    private FirstListener()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
      Page_12G_TP_History.this.panOption.firstPage();
    }
  }

  private class NextListener
    implements ActionListener
  {
    private NextListener()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
      Page_12G_TP_History.this.panOption.nextPage();
    }
  }

  private class RefreshListener
    implements ActionListener
  {
    private RefreshListener()
    {
    }

    public void actionPerformed(ActionEvent e)
    {
      Page_12G_TP_History.this.panOption.refreshPage();
    }
  }

  private class PortListener
    implements ItemListener
  {
    private PortListener()
    {
    }

    public void itemStateChanged(ItemEvent e)
    {
      // State change 1 is ItemEvent.SELECTED, so only the newly selected port triggers a reload,
      // not the deselected one.
      if (e.getStateChange() == 1)
        Page_12G_TP_History.this.panOption.refreshPage();
    }
  }
}
