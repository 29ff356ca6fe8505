/*
 * Swing admin panel that lists SMTP servers, SMS servers and messengers from the database, lets
 * the user add, edit and delete them, and links agents to a messenger. initTable builds five
 * tables, each over its own MessengerTableModel. The server tabs and messenger table sit in the
 * center and the applied and not-applied agent lists on the right. Button listeners create a fresh
 * SMTPServerInfo, SMSServerInfo or MessengerInfo per click; each shows a modal dialog, repeats
 * until its checkInput accepts the fields, builds SQL with escapeSql around each string value and
 * runs it through dbDriver. After a write, refreshTable reloads the model and, given a name,
 * selects and scrolls to that row; selecting a messenger reloads both agent tables for its name.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MessengerPanel extends AdminPanel 
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Every table is recreated by initTable, so these references are valid only after displayTable
   * has run; the listeners and info classes read them when an event fires.
   */
  private JTable tableMessenger;
  private JTable tableSMTP;
  private JTable tableSMS;
  /**
   * Agent lists shown under the applied and not-applied titles, both reloaded with the selected
   * messenger's name as the query parameter.
   */
  private JTable tableAgentIn;
  private JTable tableAgentOut;
  
  /**
   * Holds the SMTP and SMS scroll panes; the server buttons read the selected component's name to
   * choose which info class handles the click.
   */
  private JTabbedPane tabServer;

  /**
   * Driver used for every query and statement in this panel and its inner classes.
   */
  private DbDriver dbDriver;
  
  /**
   * Takes the driver from AdminFrame's static accessor; both constructors pass the same key to
   * AdminPanel.
   */
  public MessengerPanel() 
  {
    super("messenger");
    dbDriver = AdminFrame.getDbDriver();
  }

  /**
   * Used when a driver is supplied directly instead of taken from AdminFrame.
   */
  public MessengerPanel(final DbDriver dbDriver) 
  {
    super("messenger");
    this.dbDriver = dbDriver;
  }

  // Doubles single quotes so the value can be placed inside a SQL string literal
  private static String escapeSql(final String value)
  {
    // Example: the name O'Brien becomes O''Brien, which the database reads back as O'Brien inside
    // the quotes; null is returned unchanged.
    return value == null ? null : value.replace("'", "''");
  }
  
  /**
   * Drops every child component and rebuilds all five tables, their models and the buttons, so any
   * earlier selection and scroll position is lost.
   */
  protected void displayTable()
  {
    removeAll();
    initTable();
  }
  
  private void initTable()
  {
    // Only the messenger table gets a selection listener, because its selection decides what the
    // two agent tables show.
    tableMessenger = new JTable(new MessengerTableModel(dbDriver, 0));
    tableMessenger.getSelectionModel().addListSelectionListener(
        new MessengerListSelectionListener());
    
    // Each model is built with the shared driver and a distinct index, 0 through 4, one per table.
    tableSMTP = new JTable(new MessengerTableModel(dbDriver, 1));
    tableSMS = new JTable(new MessengerTableModel(dbDriver, 2));
    tableAgentIn = new JTable(new MessengerTableModel(dbDriver, 3));
    tableAgentOut = new JTable(new MessengerTableModel(dbDriver, 4));
    
    // Single selection lets every handler treat getSelectedRow as the one chosen row.
    tableMessenger.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableSMTP.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableSMS.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableAgentIn.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableAgentOut.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Column reordering is turned off because handlers pass view column indexes from
    // getColumnModel straight to the model's getValueAt, which only line up while columns stay in
    // model order.
    tableMessenger.getTableHeader().setReorderingAllowed(false);
    tableSMTP.getTableHeader().setReorderingAllowed(false);
    tableSMS.getTableHeader().setReorderingAllowed(false);
    tableAgentIn.getTableHeader().setReorderingAllowed(false);
    tableAgentOut.getTableHeader().setReorderingAllowed(false);

    // SMTP
    tableSMTP.getColumn("enable").setMaxWidth(50);
    // getColumn looks a column up by its identifier and throws IllegalArgumentException when no
    // column has it, so these names must match the names the models report.
    tableSMTP.getColumn("name").setPreferredWidth(80);
    tableSMTP.getColumn("host").setPreferredWidth(150);
    tableSMTP.getColumn("user_account").setPreferredWidth(200);
    tableSMTP.getColumn("auth_account").setPreferredWidth(200);
   
    // SMS
    tableSMS.getColumn("enable").setMaxWidth(50);
    tableSMS.getColumn("name").setPreferredWidth(80);
    tableSMS.getColumn("host").setPreferredWidth(150);
    tableSMS.getColumn("port").setPreferredWidth(200);
    tableSMS.getColumn("auth_account").setPreferredWidth(200);


    // Messenger
    tableMessenger.getColumn("enable").setMaxWidth(50);
    tableMessenger.getColumn("name").setPreferredWidth(80);
    tableMessenger.getColumn("type").setMaxWidth(80);
    tableMessenger.getColumn("send_mail").setPreferredWidth(150);
    tableMessenger.getColumn("send_phone").setPreferredWidth(100);
    tableMessenger.getColumn("work_time").setMaxWidth(80);
    tableMessenger.getColumn("keyword").setPreferredWidth(60);

    // Agent
    tableAgentIn.getColumn("name").setPreferredWidth(60);
    tableAgentOut.getColumn("name").setPreferredWidth(60);

    // 整個檢視
    // Server 的 Button
    JButton btServerAdd = new JButton(Language.Add + "");
    JButton btServerEit = new JButton(Language.Edit + "");
    JButton btServerDel = new JButton(Language.Delete + "");
    // Each listener only dispatches; the work is done by a new SMTPServerInfo or SMSServerInfo
    // created on each click.
    btServerAdd.addActionListener(new ServerAdd());
    btServerEit.addActionListener(new ServerEdit());
    btServerDel.addActionListener(new ServerDel());

    // A GridLayout of one row and any number of columns gives the three buttons equal widths, and
    // the trailing FlowLayout wrapper keeps them at their preferred size on the right.
    JPanel panBtServer = new JPanel(new GridLayout(1, 0, 5, 5));
    panBtServer.add(btServerAdd);
    panBtServer.add(btServerEit);
    panBtServer.add(btServerDel);

    JPanel panButtonServer = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    panButtonServer.add(panBtServer);

    // Server 中間的 tabServer
    JScrollPane scrPaneSMTP = new JScrollPane(tableSMTP);
    JScrollPane scrPaneSMS = new JScrollPane(tableSMS);
    // The scroll pane names double as tab titles and as the keys ServerAdd, ServerEdit and
    // ServerDel compare against, so both sides must use the same Language values.
    scrPaneSMTP.setName(Language.SMTP + "");
    scrPaneSMS.setName(Language.SMS + "");

    tabServer = new JTabbedPane();
    tabServer.setBorder(UIFormatter.getTitleBorder(Language.Server, 2));
    tabServer.addTab(scrPaneSMTP.getName(), scrPaneSMTP);
    tabServer.addTab(scrPaneSMS.getName(), scrPaneSMS);

    JPanel panTableServer = new JPanel(new BorderLayout());
    panTableServer.add(tabServer, BorderLayout.CENTER);
    panTableServer.add(panButtonServer, BorderLayout.SOUTH);

    // Messenger 的 Button
    JButton btMessengerAdd = new JButton(Language.Add + "");
    JButton btMessengerEdit = new JButton(Language.Edit + "");
    JButton btMessengerDel = new JButton(Language.Delete + "");
    btMessengerAdd.addActionListener(new MessengerAdd());
    btMessengerEdit.addActionListener(new MessengerEdit());
    btMessengerDel.addActionListener(new MessengerDel());

    JPanel panBtMessenger = new JPanel(new GridLayout(1, 0, 5, 5));
    panBtMessenger.add(btMessengerAdd);
    panBtMessenger.add(btMessengerEdit);
    panBtMessenger.add(btMessengerDel);

    JPanel panButtonMessenger = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    panButtonMessenger.add(panBtMessenger);

    // Messenger 中間
    JPanel panTableMessenger = new JPanel(new BorderLayout());
    panTableMessenger.setBorder(UIFormatter.getTitleBorder(Language.Messenger, 2));
    panTableMessenger.add(new JScrollPane(tableMessenger));

    // to super panMessenger
    JPanel panMessenger = new JPanel(new BorderLayout());
    panMessenger.add(panTableMessenger);
    panMessenger.add(panButtonMessenger, BorderLayout.SOUTH);

    // Agent 的 Button
    JButton btAgentAdd = new JButton("\u25B2");
    JButton btAgentRemove = new JButton("\u25BC");
    // The first arrow button links an agent from the not-applied list to the selected messenger;
    // the second unlinks one from the applied list.
    btAgentAdd.addActionListener(new AgentAdd());
    btAgentRemove.addActionListener(new AgentRemove());

    JPanel panBtAgent = new JPanel(new GridLayout(1, 0, 5, 5));
    panBtAgent.add(btAgentAdd);
    panBtAgent.add(btAgentRemove);
    JPanel panButtonAgent = new JPanel(new FlowLayout());
    panButtonAgent.add(panBtAgent);

    // Agent 上面有效的區
    JPanel panTableAgentIn = new JPanel(new BorderLayout());
    panTableAgentIn.setBorder(BorderFactory.createTitledBorder(Language.AppliedAgents + ""));
    panTableAgentIn.add(new JScrollPane(tableAgentIn));

    JPanel panAgentIn = new JPanel(new BorderLayout());
    panAgentIn.add(panTableAgentIn, BorderLayout.CENTER);
    panAgentIn.add(panButtonAgent, BorderLayout.SOUTH);

    // Agent 下面無效的區
    JPanel panTableAgentOut = new JPanel(new BorderLayout());
    panTableAgentOut.setBorder(BorderFactory.createTitledBorder(Language.NotAppiedAgents + ""));
    panTableAgentOut.add(new JScrollPane(tableAgentOut));

    // 右邊 agent 是第一個 箭頭按鈕次之 第三個無效的 agent
    JPanel panMessengerE = new JPanel(new GridLayout(0, 1));
    panMessengerE.setPreferredSize(new Dimension(300, 200));
    panMessengerE.add(panAgentIn);
    panMessengerE.add(panTableAgentOut);

    

    // 將Messenger 及 Server 放入
    JPanel panMessengerC = new JPanel(new GridLayout(0, 1));
    panMessengerC.add(panTableServer);
    panMessengerC.add(panMessenger);

    setLayout(new BorderLayout());
    add(panMessengerE, BorderLayout.EAST);
    add(panMessengerC, BorderLayout.CENTER);
  }

  /**
   * Reloads the table's model and, when focusKey is not null, selects the first row whose name
   * column equals it ignoring case and scrolls that row toward the middle of the viewport. A null
   * key, as passed after deletes, only reloads.
   */
  private void refreshTable(final JTable table, final String focusKey) 
  {
    ((MessengerTableModel) table.getModel()).refresh();

    if (focusKey != null) 
    {
      // Stays 0 when no row matches, so the selection is left as the reload left it and the scroll
      // is computed as if the first row were the target.
      int newRowIndex = 0;
      int rowCount = table.getRowCount();

      int nameIndex = table.getColumnModel().getColumnIndex("name");
      for (int i = 0; i < rowCount; i++) 
      {
        String value = table.getValueAt(i, nameIndex).toString();
        if (value.equalsIgnoreCase(focusKey)) 
        {
          newRowIndex = i;
          table.getSelectionModel().setSelectionInterval(newRowIndex, newRowIndex);
          break;
        }
      }

      // Heights are in pixels and assume rows of equal height. Example: rowHeight 16 and 50 rows
      // give a total of 800; with target index 20 the row's bottom edge sits at 16 * 21 = 336.
      int rowHeight = table.getRowHeight();
      final int totalTableHeight = rowHeight * rowCount;
      final int viewTableHeight = rowHeight * (newRowIndex + 1);

      // The cast relies on the table sitting directly in a JScrollPane's viewport, as each table
      // in this panel does.
      final JViewport viewPort = (JViewport) table.getParent();
      final int viewPartHeight = (int) viewPort.getViewRect().getHeight();

      // scroll the focused row towards the middle of the view after a short delay
      new Thread() 
      {
        public void run() 
        {
          try 
          {
            // Waits 100 ms before moving the viewport; an interruption is printed and the scroll
            // still happens.
            Thread.sleep(100);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }

          // The lowest useful origin is the total height minus the visible height, or 0 when
          // everything fits. Continuing the example with a 200-pixel view: 800 - 200 = 600.
          int bottomViewPartFromY = totalTableHeight > viewPartHeight ? totalTableHeight
              - viewPartHeight : 0;
          // Puts the row's bottom edge at mid-view: 336 - 100 = 236, which is below 600 and is
          // used as is. For index 48 this gives 784 - 100 = 684, clamped to 600 so the view never
          // scrolls past the last row.
          int viewPartFromY = viewTableHeight > (viewPartHeight / 2) ? viewTableHeight
              - (viewPartHeight / 2) : 0;
          if (viewPartFromY >= bottomViewPartFromY)
          {
            viewPartFromY = bottomViewPartFromY;
          }

          Point origin = new Point(0, viewPartFromY);
          viewPort.setViewPosition(origin);
          viewPort.validate();
          viewPort.repaint();
        }
      }.start();
    }
  }

  /**
   * Dispatches on the selected tab's component name, compared ignoring case with the Language
   * values the scroll panes were named with; a name matching neither does nothing.
   */
  private class ServerAdd implements ActionListener 
  {
    public void actionPerformed(ActionEvent e) 
    {
      Component comp = tabServer.getSelectedComponent();

      if (comp.getName().equalsIgnoreCase(Language.SMTP + "")) 
      {
       new SMTPServerInfo().actionAdd();
      }
      else if (comp.getName().equalsIgnoreCase(Language.SMS + "")) 
      {
        new SMSServerInfo().actionAdd();
      }
    }
  }

  /**
   * Same dispatch as ServerAdd, routed to the edit dialog of the chosen server type.
   */
  private class ServerEdit implements ActionListener 
  {
    public void actionPerformed(ActionEvent e) 
    {
      Component comp = tabServer.getSelectedComponent();

      if (comp.getName().equalsIgnoreCase(Language.SMTP + "")) 
      {
        new SMTPServerInfo().actionEdit();
      }
      else if (comp.getName().equalsIgnoreCase(Language.SMS + "")) 
      {
        new SMSServerInfo().actionEdit();
      }
    }
  }

  /**
   * Same dispatch again, routed to the delete flow of the chosen server type.
   */
  private class ServerDel implements ActionListener 
  {
    public void actionPerformed(ActionEvent e) 
    {
      Component comp = tabServer.getSelectedComponent();

      if (comp.getName().equalsIgnoreCase(Language.SMTP + "")) 
      {
        new SMTPServerInfo().actionDel();
      }
      else if (comp.getName().equalsIgnoreCase(Language.SMS + "")) 
      {
        new SMSServerInfo().actionDel();
      }
    }
  }
  
  /**
   * A new MessengerInfo on each click means no values carry over from one dialog to the next.
   */
  private class MessengerAdd implements ActionListener 
  {
    public void actionPerformed(ActionEvent e) 
    {
      new MessengerInfo().actionAdd();
    }
  }

  private class MessengerEdit implements ActionListener 
  {
    public void actionPerformed(ActionEvent e) 
    {
      new MessengerInfo().actionEdit();
    }
  }

  private class MessengerDel implements ActionListener 
  {
    public void actionPerformed(ActionEvent e) 
    {
      new MessengerInfo().actionDel();
    }
  }
  
  /**
   * Reloads both agent tables whenever a messenger row becomes selected, keyed by that row's name.
   */
  private class MessengerListSelectionListener implements ListSelectionListener
  {
    public void valueChanged(ListSelectionEvent e) 
    {
      // getFirstIndex is -1 when the event carries no changed range; adjusting events fire
      // repeatedly during a mouse drag and are skipped until the final one.
      int index = e.getFirstIndex();

      // The cast holds because a JTable's default selection model is a DefaultListSelectionModel
      // and no other model is installed here.
      boolean IsAdjusting = ((DefaultListSelectionModel) e.getSource()).getValueIsAdjusting();

      if (index == -1 || IsAdjusting)
      {
        return;
      }
      else
      {
        // Clearing the selection also fires this listener with no selected row; the agent tables
        // then keep showing the previous messenger.
        int selectRow = tableMessenger.getSelectedRow();
        if (selectRow == -1)
        {
          return;
        }
        
        int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
        // The view column index from the column model is passed to the model's getValueAt. This
        // holds because the columns cannot be reordered.
        String name = tableMessenger.getModel().getValueAt(selectRow, columnIndex).toString();
        
        String[] queryPara = { name };
        ((MessengerTableModel) tableAgentIn.getModel()).refresh(queryPara);
        ((MessengerTableModel) tableAgentOut.getModel()).refresh(queryPara);
      }
    }
  }

  /**
   * Requires a selected messenger. With an agent selected in the not-applied table it inserts one
   * link; with none selected, after confirmation, it passes the messenger name to a stored
   * procedure.
   */
  private class AgentAdd implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      int selectRow = tableMessenger.getSelectedRow();
      if (selectRow == -1)
      {
        String msg = Language.MsgSelect + " " + Language.Messenger + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning,
            JOptionPane.WARNING_MESSAGE);
        return;
      }

      int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
      // The view row from getSelectedRow is passed to the model; no row sorter is installed in
      // this panel, so view and model rows match.
      String msgerName = tableMessenger.getModel().getValueAt(selectRow, columnIndex).toString();

      // selectRow is reused for the not-applied table once the messenger name has been captured.
      selectRow = tableAgentOut.getSelectedRow();
      if (selectRow == -1) 
      {
        String msg = Language.MsgSelect + " " + Language.NotAppiedAgents + " !!\n" + Language.AddAll + " ?";
        String title = Language.AddTo + " " + Language.AppliedAgents;
        int input = JOptionPane.showConfirmDialog(getRootPane(), msg, title,
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        if (input == JOptionPane.YES_OPTION) 
        {
          // Only the messenger name is passed to admin_messengerAgentAdd; which agents it links is
          // decided inside that procedure.
          String query = "exec admin_messengerAgentAdd '" + escapeSql(msgerName) + "'";
          dbDriver.dbExecute(query);

          // Both agent tables are reloaded because linking moves agents from one list to the
          // other.
          String[] queryPara = { msgerName };
          ((MessengerTableModel) tableAgentIn.getModel()).refresh(queryPara);
          ((MessengerTableModel) tableAgentOut.getModel()).refresh(queryPara);
        }

        return;
      }

      columnIndex = tableAgentOut.getColumnModel().getColumnIndex("name");
      String agentName = tableAgentOut.getModel().getValueAt(selectRow, columnIndex).toString();

      // One T-SQL batch: the first variable takes the messenger id by messenger name, the second
      // the agent id by joining agent to nodes on id and matching the node name, then one
      // messengerAgent row is inserted.
      String query = "declare @messenger_id int, @agent_id int;" + "select @messenger_id=id from messenger where name='" + escapeSql(msgerName) + "'; "
                   + "select @agent_id=a.id from agent a, nodes n where n.name='" + escapeSql(agentName) + "' and n.id=a.id;"
                   + "insert into messengerAgent values(@messenger_id, @agent_id)";
      dbDriver.dbExecute(query);

      String[] queryPara = { msgerName };
      ((MessengerTableModel) tableAgentIn.getModel()).refresh(queryPara);
      ((MessengerTableModel) tableAgentOut.getModel()).refresh(queryPara);
    }
  }

  /**
   * Mirror of AgentAdd: needs a selected messenger, then deletes the link for the agent selected
   * in the applied table, or, with none selected and after confirmation, every link of that
   * messenger.
   */
  private class AgentRemove implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      int selectRow = tableMessenger.getSelectedRow();
      if (selectRow == -1)
      {
        String msg = Language.MsgSelect + " " + Language.Messenger + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return;
      }

      int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
      String msgerName = tableMessenger.getModel().getValueAt(selectRow, columnIndex).toString();

      selectRow = tableAgentIn.getSelectedRow();
      if (selectRow == -1)
      {
        String msg = Language.MsgSelect + " " + Language.AppliedAgents + " !!\n" + Language.RemoveAll + " ?";
        String title = Language.Remove + " " + Language.AppliedAgents;
        int input = JOptionPane.showConfirmDialog(getRootPane(), msg, title, JOptionPane.YES_NO_OPTION,
            JOptionPane.WARNING_MESSAGE);

        if (input == JOptionPane.YES_OPTION)
        {
          // Resolves the messenger id by name and removes all messengerAgent rows for it; the
          // messenger and agent rows themselves are not touched.
          String query = "declare @messenger_id int; " 
                       + "select @messenger_id=id from messenger where name='" + escapeSql(msgerName) + "'; "
                       + "delete from messengerAgent where messenger_id=@messenger_id;";
          dbDriver.dbExecute(query);
          
          String[] queryPara = { msgerName };
          ((MessengerTableModel) tableAgentIn.getModel()).refresh(queryPara);
          ((MessengerTableModel) tableAgentOut.getModel()).refresh(queryPara);
        }

        return;
      }

      columnIndex = tableAgentIn.getColumnModel().getColumnIndex("name");
      String agentName = tableAgentIn.getModel().getValueAt(selectRow, columnIndex).toString();

      // Both ids must resolve for a row to match, so the delete is limited to the one messenger
      // and agent pair.
      String query = "declare @messenger_id int, @agent_id int;"
                   + "select @messenger_id=id from messenger where name='" + escapeSql(msgerName) + "'; "
                   + "select @agent_id=a.id from agent a, nodes n where n.name='" + escapeSql(agentName) + "' and n.id=a.id;"
                   + "delete from messengerAgent where messenger_id=@messenger_id and agent_id=@agent_id;";
      dbDriver.dbExecute(query);

      String[] queryPara = { msgerName };
      ((MessengerTableModel) tableAgentIn.getModel()).refresh(queryPara);
      ((MessengerTableModel) tableAgentOut.getModel()).refresh(queryPara);
    }
  }
  
  /**
   * Holds one SMTP server's values and the fields of its dialog. The action methods drive the
   * dialogs and SQL, checkInput copies the fields into the values only when they pass, and
   * initActiveServerInfo loads the first row with enable=1 without any dialog.
   */
  public class SMTPServerInfo
  {
    /**
     * Values the insert and update statements read; checkInput writes them from the fields and
     * initInfo from the database.
     */
    public String name;
    public String host;
    public String userAccount;
    public String authAccount;
    public String authPassword;
    public boolean isEnable;

    /**
     * Recreated by every setInputUI call, so any component array for the dialog must be built
     * after that call.
     */
    public JTextField txtName;
    public JTextField txtHost;
    public JTextField txtUserAccount;
    public JTextField txtAuthAccount;
    public JPasswordField txtAuthPassword;

    /**
     * isEnable is set false and the dialog has no enable field, so a new server is stored with
     * enable 0.
     */
    public void actionAdd()
    {
      isEnable = false;
      // true prefills sample values; this must run before rowsSmtp is built because it replaces
      // the field objects.
      setInputUI(true);

      // Each inner array pairs a label with its field; UIMessage receives a Vector of such row
      // groups.
      Component[][] rowsSmtp =
      {
        { new JLabel(Language.Name1), txtName },
        { new JLabel(Language.HostAddress), txtHost },
        { new JLabel(Language.AuthAccount), txtAuthAccount },
        { new JLabel(Language.AuthPassword), txtAuthPassword },
        { new JLabel(Language.SenderEmail), txtUserAccount }
      };

      Vector<Component[][]> vtComps = new Vector<Component[][]>();
      vtComps.add(rowsSmtp);

      String title = Language.Add + " " + Language.SMTP;
      // The same components are shown again after a failed check, so the user's entries stay in
      // place; Cancel returns without touching the database.
      do
      {
        if (UIMessage.showInputDialogOkCancel(getRootPane(), title, vtComps) == false) 
        {
          return;
        }
      } while (checkInput() == false);

      int enable = isEnable ? 1 : 0;
      // Every string value goes through escapeSql; enable is an int written as a quoted literal.
      String query = "insert into messengerSMTP(name, host, user_account, auth_account, auth_password, enable) " 
                   + "values('" + escapeSql(name) + "','" + escapeSql(host) + "','" + escapeSql(userAccount) + "','"
                   + escapeSql(authAccount) + "','" + escapeSql(authPassword) + "','" + enable + "')";
      dbDriver.dbExecute(query);

      // Reloads the SMTP table and selects and scrolls to the new row by its name.
      refreshTable(tableSMTP, name);
    }

    /**
     * With no row selected, Yes deletes every row in messengerSMTP and No clears the selection;
     * with a row selected it asks before deleting that one by name.
     */
    public void actionDel()
    {
      int selectRow = tableSMTP.getSelectedRow();
      if (selectRow == -1) 
      {
        String msg = Language.MsgSelect + " " + Language.SMTP + " !!\n" + Language.OrDeleteAll
            + " ?";
        String title = Language.Delete + " " + Language.Messenger;
        int input = JOptionPane.showConfirmDialog(getRootPane(), msg, title,
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        if (input == JOptionPane.YES_OPTION) 
        {
          String query = "delete messengerSMTP";
          dbDriver.dbExecute(query);
          refreshTable(tableSMTP, null);
        }
        else
        {
          // Guarded so the interval 0 to rowCount - 1 is used only when at least one row exists.
          if (tableSMTP.getRowCount() != 0)
          {
            tableSMTP.removeRowSelectionInterval(0, tableSMTP.getRowCount() - 1);
          }
        }
        return;
      }

      int columnIndex = tableSMTP.getColumnModel().getColumnIndex("name");
      // Stored in the field so the confirm message and the delete statement use the same name.
      name = tableSMTP.getModel().getValueAt(selectRow, columnIndex).toString();
      String title = Language.Delete + " " + Language.SMTP;
      String msg = Language.Delete + " " + Language.SMTP + " ?" + "\n" + Language.Name1 + ": " + name;
      int input = JOptionPane.showConfirmDialog(getRootPane(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      
      if (input == JOptionPane.YES_OPTION)
      {
        String query = "delete messengerSMTP where name='" + escapeSql(name) + "'";
        dbDriver.dbExecute(query);
        refreshTable(tableSMTP, null);
      }
      else
      {
        if (tableSMTP.getRowCount() != 0)
        {
          tableSMTP.removeRowSelectionInterval(0, tableSMTP.getRowCount() - 1);
        }
      }
    }

    /**
     * Loads the selected server from the database by name, shows the dialog prefilled, then
     * updates the row that carried the old name.
     */
    public void actionEdit()
    {
      final JTable table = tableSMTP;
      int selectRow = table.getSelectedRow();
      if (selectRow == -1) 
      {
        String msg = Language.MsgSelect + " " + Language.SMTP + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return;
      }
      int columnIndex = table.getColumnModel().getColumnIndex("name");
      // The local name shadows the field; initServerInfo fills this.name and the other values from
      // the stored row.
      String name = table.getModel().getValueAt(selectRow, columnIndex).toString();
      initServerInfo(name);
      // false fills the new fields from the values initServerInfo just loaded.
      setInputUI(false);

      Component[][] rowsSmtp =
      {
        { new JLabel(Language.Name1), txtName },
        { new JLabel(Language.HostAddress), txtHost },
        { new JLabel(Language.AuthAccount), txtAuthAccount },
        { new JLabel(Language.AuthPassword), txtAuthPassword },
        { new JLabel(Language.SenderEmail), txtUserAccount }
      };

      Vector<Component[][]> vtComps = new Vector<Component[][]>();
      vtComps.add(rowsSmtp);

      String title = Language.Edit + " " + Language.SMTP;
      // Captured before the loop because checkInput overwrites this.name with the edited text,
      // while the WHERE clause must match the stored row. Example: renaming SMTP1 to MAIL gives
      // name='MAIL' ... where name='SMTP1'.
      String oldName = this.name;
      do
      {
        if (UIMessage.showInputDialogOkCancel(getRootPane(), title, vtComps) == false) 
        {
          return;
        }
      } while (checkInput() == false);

      int enable = isEnable ? 1 : 0;
      String query = "update messengerSMTP set " 
                   + "name='" + escapeSql(this.name) + "', " 
                   + "host='" + escapeSql(host) + "', "
                   + "user_account='" + escapeSql(userAccount) + "', " 
                   + "auth_account='" + escapeSql(authAccount) + "', "
                   + "auth_password='" + escapeSql(authPassword) + "', " 
                   + "enable='" + enable + "' " 
                   + "where name='" + escapeSql(oldName) + "'";
      dbDriver.dbExecute(query);

      refreshTable(tableSMTP, this.name);
    }

    /**
     * Rejects the first empty required field in the order name, host, sender email, auth account;
     * the password may be empty. It then rejects a name already in the table and only on success
     * copies the fields into the values.
     */
    public boolean checkInput() 
    {
      String msgNoInput = null;
      if (txtName.getText().length() == 0) 
      {
        msgNoInput = Language.MsgInput + " " + Language.Name1 + " !!";
      }
      else if (txtHost.getText().length() == 0) 
      {
        msgNoInput = Language.MsgInput + " " + Language.HostAddress + " !!";
      }
      else if (txtUserAccount.getText().length() == 0) 
      {
        msgNoInput = Language.MsgInput + " " + Language.SenderEmail + " !!";
      }
      else if (txtAuthAccount.getText().length() == 0) 
      {
        msgNoInput = Language.MsgInput + " " + Language.AuthAccount + " !!";
      }

      if (msgNoInput != null) 
      {
        JOptionPane.showMessageDialog(getRootPane(), msgNoInput, Language.Warning,
            JOptionPane.WARNING_MESSAGE);
        return false;
      }

      String name = txtName.getText();

      int columnIndex = tableSMTP.getColumnModel().getColumnIndex("name");
      int rows = tableSMTP.getModel().getRowCount();
      // Compared with this.name so keeping the current name on edit skips the scan; on add
      // this.name is still null, equalsIgnoreCase(null) is false and every row is scanned.
      // Example: editing SMTP1 and typing smtp1 passes, while typing another row's name in any
      // case fails.
      if (name.equalsIgnoreCase(this.name) == false) 
      {
        for (int i = 0; i < rows; i++) 
        {
          String value = tableSMTP.getModel().getValueAt(i, columnIndex).toString();
          if (value.equalsIgnoreCase(name)) 
          {
            String msg = Language.getMessage(Language.Msg113, name);
            UIMessage.showErrorMsg(getRootPane(), msg);
            return false;
          }
        }
      }

      this.name = name;
      host = txtHost.getText();
      userAccount = txtUserAccount.getText();
      authAccount = txtAuthAccount.getText();
      // getPassword returns a char array, turned into a String here for the SQL statement.
      authPassword = new String(txtAuthPassword.getPassword());

      return true;
    }

    /**
     * Creates fresh fields on each call; true fills sample values for a new server, false copies
     * in the current values, which must already be loaded.
     */
    public void setInputUI(final boolean isDefault) 
    {
      txtName = new JTextField(15);
      txtHost = new JTextField();
      txtUserAccount = new JTextField();
      txtAuthAccount = new JTextField();
      txtAuthPassword = new JPasswordField();

      if (isDefault)
      {
        txtName.setText("SMTP1");
        txtHost.setText("10.1.1.1");
        txtUserAccount.setText("user@test.com");
        txtAuthAccount.setText("user@test.com");
      }
      else
      {
        txtName.setText(name);
        txtHost.setText(host);
        txtUserAccount.setText(userAccount);
        txtAuthAccount.setText(authAccount);
        txtAuthPassword.setText(authPassword);
      }
    }

    /**
     * The name is escaped before it goes into the WHERE clause; returns false when no row matches.
     */
    private boolean initServerInfo(final String name)
    {
      return initInfo("where name='" + escapeSql(name) + "'");
    }
    
    public boolean initActiveServerInfo()
    {
      return initInfo("where enable=1");
    }

    /**
     * Reads only the first result row, so with several matches the row the database returns first
     * wins; the select's column order must match the indexes below, and a null or empty result
     * returns false with the values unchanged.
     */
    private boolean initInfo(final String whereSql)
    {
      String query = "select name,host,user_account,auth_account,auth_password,enable " 
                   + "from MessengerSMTP " 
                   + whereSql;
      String[][] result = dbDriver.dbQuery(query, false);
      if (result == null || result.length == 0)
      {
        return false;
      }
      name = result[0][0];
      host = result[0][1];
      userAccount = result[0][2];
      authAccount = result[0][3];
      authPassword = result[0][4];
      isEnable = Boolean.valueOf(result[0][5]);
      
      return true;
    }

    
  }

  /**
   * Same dialog and SQL flow as SMTPServerInfo for the messengerSMS table, with an integer port in
   * place of the sender email; getSMSServerInfo loads the first enabled server without a dialog.
   */
  public class SMSServerInfo
  {
    public String name;
    public String host;
    /**
     * Parsed from text in checkInput, actionEdit and getSMSServerInfo, and written into SQL
     * without quotes.
     */
    public int port;
    public String authAccount;
    public String authPassword;
    public boolean isEnable;

    public JTextField txtName;
    public JTextField txtHost;
    public JTextField txtPort;
    public JTextField txtAuthAccount;
    public JPasswordField txtAuthPassword;

    public void actionAdd() 
    {
      isEnable = false;
      setInputUI(true);

      Component[][] rowsSms =
      {
        { new JLabel(Language.Name1), txtName },
        { new JLabel(Language.HostAddress), txtHost },
        { new JLabel(Language.HostPort), txtPort },
        { new JLabel(Language.AuthAccount), txtAuthAccount },
        { new JLabel(Language.AuthPassword), txtAuthPassword }
      };

      Vector<Component[][]> vtComps = new Vector<Component[][]>();
      vtComps.add(rowsSms);

      String title = Language.Add + " " + Language.SMS;
      do
      {
        if (UIMessage.showInputDialogOkCancel(getRootPane(), title, vtComps) == false) 
        {
          return;
        }
      } while (checkInput() == false);

      int enable = isEnable ? 1 : 0;
      // port is written without quotes; checkInput has already parsed it as an int, so only its
      // decimal text reaches the statement.
      String query = "insert into messengerSMS(name, host, port, auth_account, auth_password, enable) " 
                   + "values('" + escapeSql(name) + "','" + escapeSql(host) + "'," + port + ",'" + escapeSql(authAccount)
                   + "','" + escapeSql(authPassword) + "','" + enable + "')";
      dbDriver.dbExecute(query);

      refreshTable(tableSMS, name);
    }

    /**
     * Same delete flow as the SMTP class, run against messengerSMS.
     */
    public void actionDel() 
    {
      int selectRow = tableSMS.getSelectedRow();
      if (selectRow == -1) 
      {
        String msg = Language.MsgSelect + " " + Language.SMS + " !!\n" + Language.OrDeleteAll
            + " ?";
        String title = Language.Delete + " " + Language.Messenger;
        int input = JOptionPane.showConfirmDialog(getRootPane(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        if (input == JOptionPane.YES_OPTION)
        {
          String query = "delete messengerSMS";
          dbDriver.dbExecute(query);
          refreshTable(tableSMS, null);
        }
        else
        {
          if (tableSMS.getRowCount() != 0)
          {
            tableSMS.removeRowSelectionInterval(0, tableSMS.getRowCount() - 1);
          }
        }
        return;
      }

      int columnIndex = tableSMS.getColumnModel().getColumnIndex("name");
      name = tableSMS.getModel().getValueAt(selectRow, columnIndex).toString();
      String title = Language.Delete + " " + Language.SMS;
      String msg = Language.Delete + " " + Language.SMS + " ?" + "\n"
          + Language.Name1 + ": " + name;
      int input = JOptionPane.showConfirmDialog(getRootPane(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      
      if (input == JOptionPane.YES_OPTION)
      {
        String query = "delete messengerSMS where name='" + escapeSql(name) + "'";
        dbDriver.dbExecute(query);
        refreshTable(tableSMS, null);
      }
      else
      {
        if (tableSMS.getRowCount() != 0)
        {
          tableSMS.removeRowSelectionInterval(0, tableSMS.getRowCount() - 1);
        }
      }
    }

    public void actionEdit()
    {
      final JTable table = tableSMS;
      int selectRow = table.getSelectedRow();
      if (selectRow == -1) 
      {
        String msg = Language.MsgSelect + " " + Language.SMS + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return;
      }
      int columnIndex = table.getColumnModel().getColumnIndex("name");
      // Unlike the SMTP edit, the fields are filled from the table row rather than the database.
      // The password is not a table column, so it is read from the database.
      name = table.getModel().getValueAt(selectRow, columnIndex).toString();
      columnIndex = table.getColumnModel().getColumnIndex("host");
      host = table.getModel().getValueAt(selectRow, columnIndex).toString();
      columnIndex = table.getColumnModel().getColumnIndex("port");
      port = Integer.parseInt(table.getModel().getValueAt(selectRow, columnIndex).toString());
      columnIndex = table.getColumnModel().getColumnIndex("auth_account");
      authAccount = table.getModel().getValueAt(selectRow, columnIndex).toString();
      authPassword = dbDriver.getMessengerSMSPassword(name);
      columnIndex = table.getColumnModel().getColumnIndex("enable");
      isEnable = Boolean.valueOf(table.getModel().getValueAt(selectRow, columnIndex).toString());
      setInputUI(false);

      Component[][] rowsSms =
      {
        { new JLabel(Language.Name1), txtName },
        { new JLabel(Language.HostAddress), txtHost },
        { new JLabel(Language.HostPort), txtPort },
        { new JLabel(Language.AuthAccount), txtAuthAccount },
        { new JLabel(Language.AuthPassword), txtAuthPassword }
      };

      Vector<Component[][]> vtComps = new Vector<Component[][]>();
      vtComps.add(rowsSms);

      String title = Language.Edit + " " + Language.SMS;
      // Captured before the loop because checkInput overwrites name with the edited value; the
      // update's WHERE clause needs the stored name.
      String oldName = name;
      do
      {
        if (UIMessage.showInputDialogOkCancel(getRootPane(), title, vtComps) == false) 
        {
          return;
        }
      } while (checkInput() == false);

      int enable = isEnable ? 1 : 0;
      String query = "update messengerSMS set name='" + escapeSql(name) + "', " 
                   + "host='" + escapeSql(host) + "', "
                   + "port=" + port + ", " 
                   + "auth_account='" + escapeSql(authAccount) + "', "
                   + "auth_password='" + escapeSql(authPassword) + "', " 
                   + "enable='" + enable + "' " 
                   + "where name='" + escapeSql(oldName) + "'";
      dbDriver.dbExecute(query);

      refreshTable(tableSMS, name);
    }

    /**
     * Required fields in the order name, host, port, auth account; then the duplicate-name scan as
     * in the SMTP class; then the port must parse as an int. Example: 8000 passes, while 80a0
     * shows the wrong-digit warning and returns false with no value changed.
     */
    public boolean checkInput()
    {
      String msgNoInput = null;
      if (txtName.getText().length() == 0)
      {
        msgNoInput = Language.MsgInput + " " + Language.Name1 + " !!";
      }
      else if (txtHost.getText().length() == 0)
      {
        msgNoInput = Language.MsgInput + " " + Language.HostAddress + " !!";
      }
      else if (txtPort.getText().length() == 0)
      {
        msgNoInput = Language.MsgInput + " " + Language.HostPort + " !!";
      }
      else if (txtAuthAccount.getText().length() == 0)
      {
        msgNoInput = Language.MsgInput + " " + Language.AuthAccount + " !!";
      }
      
      if (msgNoInput != null)
      {
        JOptionPane.showMessageDialog(getRootPane(), msgNoInput, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return false;
      }

      String name = txtName.getText();

      int columnIndex = tableSMS.getColumnModel().getColumnIndex("name");
      int rows = tableSMS.getModel().getRowCount();
      if (name.equalsIgnoreCase(this.name) == false)
      {
        for (int i = 0; i < rows; i++)
        {
          String value = tableSMS.getModel().getValueAt(i, columnIndex).toString();
          if (value.equalsIgnoreCase(name))
          {
            String msg = Language.getMessage(Language.Msg113, name);
            UIMessage.showErrorMsg(getRootPane(), msg);
            return false;
          }
        }
      }

      // Parsed into a local first so a rejected port leaves this.port as it was.
      int port = 0;  
      try 
      {
        port = Integer.parseInt(txtPort.getText());
      }
      catch (Exception e) 
      {
        String msg = Language.HostPort + " " + Language.MsgWrongDigit + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return false;
      }

      this.name = name;
      host = txtHost.getText();
      this.port = port;
      authAccount = txtAuthAccount.getText();
      authPassword = new String(txtAuthPassword.getPassword());

      return true;
    }
    
    /**
     * A new server gets sample values including port 8000; on edit the int port is turned back
     * into text for its field.
     */
    public void setInputUI(final boolean isDefault)
    {
      txtName = new JTextField(15);
      txtHost = new JTextField();
      txtPort = new JTextField();
      txtAuthAccount = new JTextField();
      txtAuthPassword = new JPasswordField();
      
      if (isDefault)
      {
        txtName.setText("SMS1");
        txtHost.setText("10.1.1.1");
        txtPort.setText("8000");
        txtAuthAccount.setText("user");
      }
      else
      {
        txtName.setText(name);
        txtHost.setText(host);
        txtPort.setText(port + "");
        txtAuthAccount.setText(authAccount);
        txtAuthPassword.setText(authPassword);
      }
    }
    
    /**
     * Loads the first row with enable=1 into the values and returns false when there is none; the
     * port column's text is parsed with Integer.parseInt.
     */
    public boolean getSMSServerInfo()
    {
      String query = "select name,host,port,auth_account,auth_password,enable " 
                   + "from MessengerSMS where enable=1";
      String[][] result = dbDriver.dbQuery(query, false);
      if (result == null || result.length == 0)
      {
        return false;
      }
      
      name = result[0][0];
      host = result[0][1];
      port = Integer.parseInt(result[0][2]);
      authAccount = result[0][3];
      authPassword = result[0][4];
      isEnable = Boolean.valueOf(result[0][5]);

      return true;
    }

  }
  
  /**
   * One messenger's values and dialog fields. type is stored as SMTP, SMS or SMTP/SMS while the
   * combo box shows localized labels, and workTime is built from four combo boxes.
   * getMessengerInfo builds an array of these for one agent from the database.
   */
  public class MessengerInfo
  {
    public String name;
    public String type;
    public String sendMail;
    public String sendPhone;
    /**
     * Format HH:MM-HH:MM with two-digit parts, for example 08:30-17:45; setInputUI splits it on -
     * and : to select the matching combo items.
     */
    public String workTime;
    public String keyword;
    public boolean isEnable;

    public JTextField txtName;
    public JComboBox cboxType;
    public JTextField txtSendMail;
    public JTextField txtSendPhone;
    public JComboBox cboxFromTimeH;
    public JComboBox cboxFromTimeM;
    public JComboBox cboxToTimeH;
    public JComboBox cboxToTimeM;
    public JTextField txtKeyword;

    public void setInputUI(final boolean isDefault) 
    {
      txtName = new JTextField(15);
      txtSendMail = new JTextField();
      txtSendPhone = new JTextField();
      cboxType = new JComboBox(new String[] 
        { Language.SMTP1.toString(), Language.SMS1.toString(), Language.SMTPSMS.toString() });

      // Zero-padding makes each item two characters, so 7 appears as 07 and matches the stored
      // work time text when selected by string.
      String[] timeH = new String[24];
      for (int i = 0; i < 24; i++) 
      {
        String value = i + "";
        if (i < 10) 
        {
          value = "0" + value;
        }
        timeH[i] = value;
      }
      String[] timeM = new String[60];
      for (int i = 0; i < 60; i++) 
      {
        String value = i + "";
        if (i < 10) 
        {
          value = "0" + value;
        }
        timeM[i] = value;
      }

      cboxFromTimeH = new JComboBox(timeH);
      cboxFromTimeM = new JComboBox(timeM);
      // Hour and minute boxes share the label arrays, but each box gets its own model and
      // selection.
      cboxToTimeH = new JComboBox(timeH);
      cboxToTimeM = new JComboBox(timeM);

      cboxFromTimeH.setPreferredSize(new Dimension(50, 20));
      cboxFromTimeM.setPreferredSize(new Dimension(50, 20));
      cboxToTimeH.setPreferredSize(new Dimension(50, 20));
      cboxToTimeM.setPreferredSize(new Dimension(50, 20));

      txtKeyword = new JTextField();

      if (isDefault)
      {
        txtName.setText("msg1");
        txtSendMail.setText("user@test.com");
        txtSendPhone.setText("123456789");
        // A new messenger defaults to 00:00-23:59, since the from boxes start on their first
        // items.
        cboxToTimeH.setSelectedItem("23");
        cboxToTimeM.setSelectedItem("59");
      } 
      else 
      {
        txtName.setText(name);
        txtSendMail.setText(sendMail);
        txtSendPhone.setText(sendPhone);
        // Maps the stored type back to its localized combo item; an unrecognised type leaves the
        // first item selected.
        if (type.equalsIgnoreCase("SMTP")) 
        {
          cboxType.setSelectedItem(Language.SMTP1.toString());
        }
        else if (type.equalsIgnoreCase("SMS")) 
        {
          cboxType.setSelectedItem(Language.SMS1.toString());
        }
        else if (type.equalsIgnoreCase("SMTP/SMS")) 
        {
          cboxType.setSelectedItem(Language.SMTPSMS.toString());
        }

        // For 08:30-17:45 the tokens are 08 and 30 for the start and 17 and 45 for the end.
        String[] tokens = workTime.split("-");
        String[] tokenFromTime = tokens[0].split(":");
        String[] tokenToTime = tokens[1].split(":");

        cboxFromTimeH.setSelectedItem(tokenFromTime[0]);
        cboxFromTimeM.setSelectedItem(tokenFromTime[1]);
        cboxToTimeH.setSelectedItem(tokenToTime[0]);
        cboxToTimeM.setSelectedItem(tokenToTime[1]);
        txtKeyword.setText(keyword);
      }
    }

    /**
     * Checks in order a non-empty name, no other row with that name ignoring case, the address or
     * phone the chosen type needs, then the work time; only after all of these are the values
     * copied into the fields.
     */
    public boolean checkInput() 
    {
      String name = txtName.getText();
      
      if (name.length() == 0) 
      {
        String msg = Language.MsgInput + " " + Language.Name2 + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return false;
      }
      
      int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
      int rows = tableMessenger.getModel().getRowCount();
      // Same rule as the server classes: keeping the current name on edit skips the scan, and on
      // add this.name is null so every row is compared.
      if (name.equalsIgnoreCase(this.name) == false)
      {
        for (int i = 0; i < rows; i++) 
        {
          String value = tableMessenger.getModel().getValueAt(i, columnIndex).toString();
          if (value.equalsIgnoreCase(name)) 
          {
            String msg = Language.getMessage(Language.Msg113, name);
            UIMessage.showErrorMsg(getRootPane(), msg);
            return false;
          }
        }
      }
      
      String type = null;
      String sendMail = txtSendMail.getText();
      String sendPhone = txtSendPhone.getText();

      // Converts the localized combo item back to the stored type code.
      if (cboxType.getSelectedItem().toString().equalsIgnoreCase(Language.SMTP1.toString())) 
      {
        type = "SMTP";
      }
      else if (cboxType.getSelectedItem().toString().equalsIgnoreCase(Language.SMS1.toString())) 
      {
        type = "SMS";
      }
      else if (cboxType.getSelectedItem().toString().equalsIgnoreCase(Language.SMTPSMS.toString())) 
      {
        type = "SMTP/SMS";
      }

      // SMTP needs a mail address, SMS a phone number and SMTP/SMS both; a field the type does not
      // need may stay empty.
      if (type.equalsIgnoreCase("SMTP") && sendMail.length() == 0) 
      {
        String msg = Language.MsgInputMail + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return false;
      }
      else if (type.equalsIgnoreCase("SMS") && sendPhone.length() == 0) 
      {
        String msg = Language.MsgInputPhone + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return false;
      }
      else if (type.equalsIgnoreCase("SMTP/SMS") 
          && (sendMail.length() == 0 || sendPhone.length() == 0)) 
      {
        String msg = Language.MsgInputMailPhone + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return false;
      }

      // Only a range within one hour is checked; ranges across hours, including ones like
      // 22:00-06:00, are accepted as entered.
      if (cboxFromTimeH.getSelectedIndex() == cboxToTimeH.getSelectedIndex()) 
      {
        int indexFromTimeM = cboxFromTimeM.getSelectedIndex();
        int indexToTimeM = cboxToTimeM.getSelectedIndex();
        
        // An empty range such as 10:15-10:15 shows a warning and resets the boxes to 00:00-23:59;
        // the check still returns true, so the full day is what gets stored.
        if (indexFromTimeM == indexToTimeM) 
        {
          String msg = Language.MsgWorkTime + " !!";
          JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
          cboxFromTimeH.setSelectedItem("00");
          cboxFromTimeM.setSelectedItem("00");
          cboxToTimeH.setSelectedItem("23");
          cboxToTimeM.setSelectedItem("59");
        }
        // Minutes in reverse order are swapped, not rejected: 10:45-10:15 becomes 10:15-10:45. The
        // indexes were read before any reset above, so after a reset this test is false.
        if (indexFromTimeM > indexToTimeM) 
        {
          String msg = Language.MsgWorkTime1 + " !!";
          JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
          cboxFromTimeM.setSelectedIndex(indexToTimeM);
          cboxToTimeM.setSelectedIndex(indexFromTimeM);
        }
      }
      
      this.name = name;
      this.type = type;
      this.sendMail = sendMail;
      this.sendPhone = sendPhone;
      // Built from the current combo items, after any reset or swap above.
      workTime = cboxFromTimeH.getSelectedItem().toString() + ":"
          + cboxFromTimeM.getSelectedItem().toString() + "-" 
          + cboxToTimeH.getSelectedItem().toString() + ":"
          + cboxToTimeM.getSelectedItem().toString();
      keyword = txtKeyword.getText();
      
      return true;
    }

    /**
     * A new messenger is stored with enable 0 since the dialog has no enable field; the two row
     * groups hold the main fields and the time and keyword fields.
     */
    public void actionAdd()
    {
      isEnable = false;
      setInputUI(true);

      // Each time panel puts the hour box west, the colon label in the center and the minute box
      // east; the boxes must come from the setInputUI call just above.
      JPanel panTimeFrom = new JPanel(new BorderLayout());
      panTimeFrom.add(cboxFromTimeH, BorderLayout.WEST);
      panTimeFrom.add(new JLabel("  :"));
      panTimeFrom.add(cboxFromTimeM, BorderLayout.EAST);

      JPanel panTimeTo = new JPanel(new BorderLayout());
      panTimeTo.add(cboxToTimeH, BorderLayout.WEST);
      panTimeTo.add(new JLabel("  :"));
      panTimeTo.add(cboxToTimeM, BorderLayout.EAST);

      Component[][] rowsMain =
      {
        { new JLabel(Language.Name2 + ""), txtName },
        { new JLabel(Language.Type2 + ""), cboxType },
        { new JLabel(Language.ReceiverEmail + ""), txtSendMail },
        { new JLabel(Language.PhoneNumber + ""), txtSendPhone } 
      };
      
      Component[][] rowsTime =
      {
        { new JLabel(Language.FromTime + ""), panTimeFrom },
        { new JLabel(Language.ToTime + ""), panTimeTo },
        { new JLabel(Language.MessageKeyword + ""), txtKeyword } 
      };
      
      Vector<Component[][]> vtComps = new Vector<Component[][]>();
      vtComps.add(rowsMain);
      vtComps.add(rowsTime);

      String title = Language.Add + " " + Language.Messenger;
      do 
      {
        if (UIMessage.showInputDialogOkCancel(getRootPane(), title, vtComps) == false) 
        {
          return;
        }
      } while (checkInput() == false);

      int enable = isEnable ? 1 : 0;
      String query = "insert into messenger(name, type, send_mail, send_phone, work_time, keyword, enable) "
                   + "values('" + escapeSql(name) + "','" + escapeSql(type) + "','" + escapeSql(sendMail) + "','" + escapeSql(sendPhone)
                   + "','" + escapeSql(workTime) + "','" + escapeSql(keyword) + "','" + enable + "')";
      dbDriver.dbExecute(query);

      refreshTable(tableMessenger, name);
    }

    /**
     * Fills every value from the selected row's cells rather than the database, shows the same
     * two-group dialog, then updates the row that carried the old name.
     */
    public void actionEdit()
    {
      final JTable table = tableMessenger;
      int selectRow = table.getSelectedRow();
      if (selectRow == -1) 
      {
        String msg = Language.MsgSelect + " " + Language.Messenger + " !!";
        JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
        return;
      }

      int columnIndex = table.getColumnModel().getColumnIndex("name");
      name = table.getModel().getValueAt(selectRow, columnIndex).toString();

      columnIndex = table.getColumnModel().getColumnIndex("type");
      type = table.getModel().getValueAt(selectRow, columnIndex).toString();

      columnIndex = table.getColumnModel().getColumnIndex("send_mail");
      sendMail = table.getModel().getValueAt(selectRow, columnIndex).toString();

      columnIndex = table.getColumnModel().getColumnIndex("send_phone");
      sendPhone = table.getModel().getValueAt(selectRow, columnIndex).toString();

      columnIndex = table.getColumnModel().getColumnIndex("work_time");
      workTime = table.getModel().getValueAt(selectRow, columnIndex).toString();

      columnIndex = table.getColumnModel().getColumnIndex("keyword");
      keyword = table.getModel().getValueAt(selectRow, columnIndex).toString();

      columnIndex = table.getColumnModel().getColumnIndex("enable");
      isEnable = Boolean.valueOf(table.getModel().getValueAt(selectRow, columnIndex).toString());
      setInputUI(false);

      JPanel panTimeFrom = new JPanel(new BorderLayout());
      panTimeFrom.add(cboxFromTimeH, BorderLayout.WEST);
      panTimeFrom.add(new JLabel("  :"));
      panTimeFrom.add(cboxFromTimeM, BorderLayout.EAST);

      JPanel panTimeTo = new JPanel(new BorderLayout());
      panTimeTo.add(cboxToTimeH, BorderLayout.WEST);
      panTimeTo.add(new JLabel("  :"));
      panTimeTo.add(cboxToTimeM, BorderLayout.EAST);
      
      Component[][] rowsMain =
      {
        { new JLabel(Language.Name2 + ""), txtName },
        { new JLabel(Language.Type2 + ""), cboxType },
        { new JLabel(Language.ReceiverEmail + ""), txtSendMail },
        { new JLabel(Language.PhoneNumber + ""), txtSendPhone } 
      };
      Component[][] rowsTime =
      {
        { new JLabel(Language.FromTime + ""), panTimeFrom },
        { new JLabel(Language.ToTime + ""), panTimeTo },
        { new JLabel(Language.MessageKeyword + ""), txtKeyword } 
      };

      Vector<Component[][]> vtComps = new Vector<Component[][]>();
      vtComps.add(rowsMain);
      vtComps.add(rowsTime);

      String title = Language.Edit + " " + Language.Messenger;
      // Kept because checkInput replaces name; the update targets the row as stored.
      String oldName = name;
      do
      {
        if (UIMessage.showInputDialogOkCancel(getRootPane(), title, vtComps) == false) 
        {
          return;
        }
      } while (checkInput() == false);

      int enable = isEnable ? 1 : 0;
      String query = "update messenger " + " set name='" + escapeSql(name) + "', " + "type='"
          + escapeSql(type) + "', " + "send_mail='" + escapeSql(sendMail) + "', " + "send_phone='"
          + escapeSql(sendPhone) + "', " + " work_time='" + escapeSql(workTime) + "', "
          + "keyword='" + escapeSql(keyword) + "', " + "enable='" + enable + "'" 
          + " where name='" + escapeSql(oldName) + "'";
      dbDriver.dbExecute(query);

      refreshTable(tableMessenger, name);
    }

    /**
     * Same delete flow as the server classes, run against the messenger table.
     */
    public void actionDel()
    {
      int selectRow = tableMessenger.getSelectedRow();
      
      if (selectRow == -1) 
      {
        String msg = Language.MsgSelect + " " + Language.Messenger + " !!\n" + Language.OrDeleteAll + " ?";
        String title = Language.Delete + " " + Language.Messenger;
        int input = JOptionPane.showConfirmDialog(getRootPane(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

        if (input == JOptionPane.YES_OPTION)
        {
          String query = "delete messenger";
          dbDriver.dbExecute(query);
          refreshTable(tableMessenger, null);
        }
        else
        {
          if (tableMessenger.getRowCount() != 0) 
          {
            tableMessenger.removeRowSelectionInterval(0, tableMessenger.getRowCount() - 1);
          }
        }
        return;
      }
      
      int columnIndex = tableMessenger.getColumnModel().getColumnIndex("name");
      name = tableMessenger.getModel().getValueAt(selectRow, columnIndex).toString();
      String title = Language.Delete + " " + Language.Messenger;
      String msg = Language.Delete + " " + Language.Messenger + " ?" + "\n" + Language.Name2 + ": " + name;
      int input = JOptionPane.showConfirmDialog(getRootPane(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

      if (input == JOptionPane.YES_OPTION)
      {
        // Only the messenger row is deleted by this statement; messengerAgent rows are not named
        // in it.
        String query = "delete messenger where name='" + escapeSql(name) + "'";
        dbDriver.dbExecute(query);
        refreshTable(tableMessenger, null);
      }
      else
      {
        tableMessenger.removeRowSelectionInterval(0, tableMessenger.getRowCount() - 1);
      }
    }

    /**
     * Looks up the polled agent for the database id through the server broker and returns null if
     * none is found or no enabled messenger is linked to it. Otherwise returns one MessengerInfo
     * per result row holding only the values; their dialog fields stay null.
     */
    public MessengerInfo[] getMessengerInfo(final int agentDbId)
    {
      NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(agentDbId);
      if (agent == null)
      {
        return null;
      }
      String agentName = agent.name;
      // Joins messenger to messengerAgent on the messenger id and to nodes on the agent id,
      // matches the node by the agent's name and keeps only enabled messengers.
      String query = "select m.name,m.type,m.send_mail,m.send_phone,m.work_time,m.keyword,enable " 
                   + "from messenger m, messengerAgent ma, nodes n " 
                   + "where m.enable=1 and m.id=ma.messenger_id and ma.agent_id=n.id " 
                   + "and n.name='" + escapeSql(agentName) + "'";
      String[][] result = dbDriver.dbQuery(query, false);
      if (result == null || result.length == 0)
      {
        return null;
      }
      
      // Indexes follow the select's column order: name, type, send_mail, send_phone, work_time,
      // keyword.
      MessengerInfo[] messengerInfos = new MessengerInfo[result.length];
      for (int i = 0; i < result.length; i++)
      {
        messengerInfos[i] = new MessengerInfo();
        messengerInfos[i].name = result[i][0];
        messengerInfos[i].type = result[i][1];
        messengerInfos[i].sendMail = result[i][2];
        messengerInfos[i].sendPhone = result[i][3];
        messengerInfos[i].workTime = result[i][4];
        messengerInfos[i].keyword = result[i][5];
      }
      
      return messengerInfos;
    }
  }
}
