/*
 * Provides an admin tab for managing brokers, the polling drivers of the selected broker, and
 * which of that broker's agents are polled. The broker table drives the other two tables:
 * selecting a broker row rebinds both dependent tables to that broker's id and reloads them. Add,
 * edit and delete actions go through the database driver from AdminFrame, then reload the affected
 * table and reselect the row by name. When the selected broker is enabled, each change is also
 * broadcast as an NMSMessageImpl through newMessage. Agents left unpolled are then marked offline
 * in the inventory table.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Owns three DbTables that depend on each other and the status label. Every dialog and handler
 * reads the current broker from the tbBroker selection, so that selection is the shared state all
 * actions rely on.
 */
public class BrokerPanel extends AdminPanel {
   private DbTable tbBroker;
   private DbTable tbPolling;
   private DbTable tbPollingAgent;
   /**
    * Status label shown beside the broker buttons; updateBrokerStatus sets its text and LED icon.
    */
   private final JLabel labServerStatus = new JLabel();
   
   /**
    * All three tables must exist before any broker row is selected, because the selection listener
    * reloads tbPolling and tbPollingAgent. That is why the panels are built first and the enabled
    * broker is selected last.
    */
   public BrokerPanel(String panelName) {
      super(panelName);
      
      JPanel panBrokerPolling = new JPanel(new GridLayout(0, 1));
      panBrokerPolling.add(getBrokerPanel());
      panBrokerPolling.add(getPollingDriverPanel());
      
      // Two equal columns: brokers stacked over polling drivers on the left, polling agents on the
      // right.
      setLayout(new GridLayout(0, 2)); 
      add(panBrokerPolling);
      add(getPollingAgentPanel());

      //Set enabled broker selected
      int IndexEnable = tbBroker.getModel().getColumnIndex(DbSql.Broker_enable);
      // Stops at the first row whose enable cell parses to true. If no row is enabled, nothing is
      // selected and the dependent tables stay as first loaded.
      for (int i = 0; i < tbBroker.getRowCount(); i++) {
         // The cell is read through toString and Boolean.parseBoolean, so only text equal to
         // "true" in any case counts as enabled.
         boolean isEnable = Boolean.parseBoolean(tbBroker.getValueAt(i, IndexEnable).toString());
         if (isEnable) {
            // Selecting the row fires BrokerSelectionListener, which loads the polling drivers and
            // agents for this broker.
            tbBroker.setRowSelectionInterval(i, i);
            break;
         }
      }
   }
   
   /**
    * Builds the broker table, its listeners, its column widths and the Add/Edit/Delete buttons
    * with the status label to their left.
    */
   private JPanel getBrokerPanel() {
      //Table
      tbBroker = new DbTable("broker", DbSql.getTableBroker(), DbSql.Broker_name, true, false, AdminFrame.getDbDriver());
      // Toggles of the enable column are handled in BrokerTableModelListener, which can switch the
      // active broker.
      tbBroker.getModel().addTableModelListener(new BrokerTableModelListener());
      // Broker selection changes reload the two dependent tables.
      tbBroker.getSelectionModel().addListSelectionListener(new BrokerSelectionListener());

      //Table column
      UIFormatter.setTableColumnFixedWidth(tbBroker, DbSql.Broker_ip_address, 120);
      UIFormatter.setTableColumnFixedWidth(tbBroker, DbSql.Broker_enable, 50);
      
      //Buttons
      JButton btAdd = new JButton(Language.Add);
      JButton btEdit = new JButton(Language.Edit);
      JButton btDelete = new JButton(Language.Delete);
      
      btAdd.addActionListener(new AddBrokerListener());
      btEdit.addActionListener(new EditBrokerListener());
      btDelete.addActionListener(new DeleteBrokerListener());
      
      UIFormatter.formatComponentSize(btAdd, 80);
      UIFormatter.formatComponentSize(btEdit, 80);
      UIFormatter.formatComponentSize(btDelete, 80);
      
      //Panel button
      JPanel panButton = new JPanel(new GridBagLayout());
      {
         GridBagConstraints constr = new GridBagConstraints();
         final Insets insets1 = UIFormatter.INSETS_SET2;
         constr.anchor = GridBagConstraints.EAST;
         constr.fill = GridBagConstraints.BOTH;
         constr.insets = insets1;
         // The label takes all spare width and height, so the buttons added after it keep their
         // own size at the right.
         constr.weightx = 1;
         constr.weighty = 1;
         panButton.add(labServerStatus, constr);
         // Weights are reset so the three buttons do not share the extra space.
         constr.weightx = 0;
         constr.weighty = 0;
         panButton.add(btAdd, constr);
         panButton.add(btEdit, constr);
         panButton.add(btDelete, constr);
      }
      
      //Panel broker
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(UIFormatter.getTitleBorder(getName(), TitledBorder.RIGHT));
      panel.add(new JScrollPane(tbBroker));
      panel.add(panButton, BorderLayout.SOUTH);
      
      return panel;
   }
   
   /**
    * The driver table starts from the query for a null broker id. refreshPollingTable later
    * replaces that query with one for the selected broker.
    */
   private JPanel getPollingDriverPanel() {
      //Table
      tbPolling = new DbTable("agentsdriver", DbSql.getTablePollingDriver(null), DbSql.AgentsDriver_name, true, false, AdminFrame.getDbDriver());
      
      //Buttons
      JButton btAdd = new JButton(Language.Add);
      JButton btEdit = new JButton(Language.Edit);
      JButton btDelete = new JButton(Language.Delete);
      
      btAdd.addActionListener(new AddPollingListener());
      btEdit.addActionListener(new EditPollingListener());
      btDelete.addActionListener(new DeletePollingListener());
      
      UIFormatter.formatComponentSize(btAdd, 80);
      UIFormatter.formatComponentSize(btEdit, 80);
      UIFormatter.formatComponentSize(btDelete, 80);
      
      //Panel button
      JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
      panButton.add(btAdd);
      panButton.add(btEdit);
      panButton.add(btDelete);
      
      //Panel polling
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(UIFormatter.getTitleBorder(Language.Polling, TitledBorder.RIGHT));
      panel.add(new JScrollPane(tbPolling));
      panel.add(panButton, BorderLayout.SOUTH);
      
      return panel;
   }

   /**
    * Like the driver table, the agent table starts from a null broker id and is rebound by
    * refreshPollingTable. Its buttons enable or disable polling for every agent of the broker at
    * once.
    */
   private JPanel getPollingAgentPanel() {

      //Table
      tbPollingAgent = new DbTable("pollingAgent", DbSql.getTablePollingAgents(null), DbSql.PollingAgent_name, true, false, AdminFrame.getDbDriver());
      // Toggles of the polling status column are turned into enable or disable calls in
      // PollingAgentTableModelListener.
      tbPollingAgent.getModel().addTableModelListener(new PollingAgentTableModelListener());
      
      //Table column
      UIFormatter.setTableColumnPreferredWidth(tbPollingAgent, DbSql.PollingAgent_ip_address, 120);
      UIFormatter.setTableColumnFixedWidth(tbPollingAgent, DbSql.PollingAgent_polling_status, 50);
      
      //Buttons
      JButton btPollAll = new JButton(Language.PollAll);
      JButton btRemoveAll = new JButton(Language.RemoveAll1);

      btPollAll.addActionListener(new PollAllEnabledListener());
      btRemoveAll.addActionListener(new PollAllDisabledListener());

      UIFormatter.formatComponentSize(btPollAll, 100);
      UIFormatter.formatComponentSize(btRemoveAll, 100);

      //Panel button
      JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
      panButton.add(btPollAll);
      panButton.add(btRemoveAll);

      //Panel Agent
      JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(UIFormatter.getTitleBorder(Language.PollingAgent, TitledBorder.RIGHT));
      panel.add(new JScrollPane(tbPollingAgent));
      panel.add(panButton, BorderLayout.SOUTH);
      
      return panel;
   }
   
   /**
    * Dialog state for adding or editing one broker record. The text fields are created once from
    * brokerDescr, so values typed into a rejected dialog are still there when it is shown again.
    */
   private class BrokerTableDialogInfo implements TableDialogInfo {
      private DbData.DbDataBroker brokerDescr;
      private JTextField txtBrokerName, txtIpAddr;
      
      /**
       * Used for Add: starts from an empty DbDataBroker, so the fields open with its default
       * values.
       */
      private BrokerTableDialogInfo() {
         this(new DbData.DbDataBroker());
      }

      private BrokerTableDialogInfo(DbData.DbDataBroker brokerDescr) {
         this.brokerDescr = brokerDescr;
         init();
      }
      
      /**
       * Fills the text fields from the held record; called once by the constructor.
       */
      @Override
      public void init() {
         txtBrokerName = new JTextField(brokerDescr.brokerName);
         txtIpAddr = new JTextField(brokerDescr.ipAddress);
      }
      
      /**
       * Returns false on cancel or on a failed database write, and true once the record is stored
       * and the table has been reloaded.
       */
      @Override
      public boolean doDialog(String action) {
         Component[][] component = {
            { new JLabel(Language.Name), txtBrokerName },
            { new JLabel(Language.IPAddress), txtIpAddr }
         };

         Vector<Component[][]> vtComponents = new Vector<Component[][]>();
         vtComponents.add(component);

         // Shows the dialog again after each rejected check; only Cancel or input that passes
         // checkInput leaves the loop.
         while (true) {
            if (!UIMessage.showInputDialogOkCancel(getRootPane(), action, vtComponents)) {
               return false;
            }
            
            if (checkInput(action)) {
               break;
            }
         }
         
         // The fields are copied into the record only after validation, so brokerDescr never holds
         // rejected input.
         brokerDescr.brokerName = txtBrokerName.getText();
         brokerDescr.ipAddress = txtIpAddr.getText();

         // Any action string other than Add or Edit skips the database call but still reloads and
         // reselects.
         if (action.equals(Language.Add)) {
            if (!AdminFrame.getDbDriver().addBroker(brokerDescr)) {
               return false;
            }
         } else if (action.equals(Language.Edit)) {
            if (!AdminFrame.getDbDriver().editBroker(brokerDescr)) {
               return false;
            }
         }

         // After the reload the old selection index may point elsewhere, so the row is found again
         // by the saved name. That selection also reloads the dependent tables.
         refreshBrokerTable();
         UIFormatter.setJTableSingleSelection(tbBroker, DbSql.Broker_name, brokerDescr.brokerName);
         return true;
      }

      /**
       * Validates the name format (passing 16 to checkNameFormat) and the IP format, then rejects
       * any name already in the table. The comparison ignores case: adding "Edge" fails if "edge"
       * exists.
       */
      @Override
      public boolean checkInput(String action) {
         if (!InputChecker.checkNameFormat(getRootPane(), txtBrokerName.getText(), 16)) {
            return false;
         }

         // checkIpFormat signals a rejected address by returning null, and this check stops there.
         if (InputChecker.checkIpFormat(getRootPane(), txtIpAddr.getText()) == null) {
            return false;
         }

         DbTableModel tbModel = tbBroker.getModel();
         int indexName = tbModel.getColumnIndex(DbSql.Broker_name);
         String inputName = txtBrokerName.getText();

         // Compares the typed name with every row's name.
         for (int i = 0; i < tbModel.getRowCount(); i++) {
            // During Edit the selected row is the record being edited, so keeping its own name is
            // not a duplicate.
            if (action.equals(Language.Edit) && i == tbBroker.getSelectedRow()) {
               continue;
            } else {
               String name = tbModel.getValueAt(i, indexName).toString();
               if (name.equalsIgnoreCase(inputName)) {
                  String msg = Language.getMessage(Language.Msg113, name);
                  UIMessage.showErrorMsg(getRootPane(), msg);
                  return false;
               }
            }
         }
         return true;
      }
   }
   
   /**
    * Dialog state for adding or editing a polling driver: name, interval, timeout and thread
    * count. The numbers are shown as text and parsed back after validation.
    */
   private class PollingTableDialogInfo implements TableDialogInfo {
      private DbData.DbDataAgentDriver dbAgentDriver;
      private JTextField txtName, txtInterval, txtTimeout, txtThread;
      
      private PollingTableDialogInfo() {
         this(new DbData.DbDataAgentDriver());
      }

      private PollingTableDialogInfo(DbData.DbDataAgentDriver dbAgentDriver) {
         this.dbAgentDriver = dbAgentDriver;
         init();
      }
      
      @Override
      public void init() {
         txtName = new JTextField(dbAgentDriver.name);
         txtInterval = new JTextField("" + dbAgentDriver.interval);
         txtTimeout = new JTextField("" + dbAgentDriver.timeout);
         txtThread = new JTextField("" + dbAgentDriver.thread);
      }
      
      /**
       * Add takes the broker id from the selected broker row. Edit takes the driver id from the
       * selected driver row. Either path returns false if no row is selected or the database call
       * fails.
       */
      @Override
      public boolean doDialog(String action) {
         Component[][] component1 = {
            { new JLabel(Language.Name), txtName},
            { new JLabel(Language.IntervalSecond), txtInterval},
            { new JLabel(Language.TimeoutSecond), txtTimeout},
            { new JLabel(Language.Thread), txtThread}
         };
         
         Vector<Component[][]> vtComponents = new Vector<Component[][]>();
         vtComponents.add(component1);
         
         while (true) {
            if (!UIMessage.showInputDialogOkCancel(getRootPane(), action, vtComponents)) {
               return false;
            }
            
            if (checkInput(action)) {
               break;
            }
         }

         // The parseInt calls below rely on checkInput having already accepted each field as a
         // number in its range.
         if (action.equals(Language.Add)) {
            String brokerDbId = getBrokerDbIdFromTable();
            if (brokerDbId == null) {
               return false;
            }

            dbAgentDriver.brokerDbId = Integer.parseInt(brokerDbId);
            dbAgentDriver.name = txtName.getText();
            dbAgentDriver.interval = Integer.parseInt(txtInterval.getText());
            dbAgentDriver.timeout = Integer.parseInt(txtTimeout.getText());
            dbAgentDriver.thread = Integer.parseInt(txtThread.getText());
            if (!AdminFrame.getDbDriver().addPollingDriver(dbAgentDriver)) {
               return false;
            }
         }
         else if (action.equals(Language.Edit)) {
            // The driver id is read from the selected table row and not from the record, so the
            // update targets the row the user chose.
            int selectedRow = tbPolling.getSelectedRow();
            if (selectedRow == -1) {
               return false;
            }
            
            DbTableModel tbModel = tbPolling.getModel();
            int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
            String driverDbId = tbModel.getValueAtInDbData(selectedRow, indexDbId);
            dbAgentDriver.dbId = Integer.parseInt(driverDbId);
            dbAgentDriver.name = txtName.getText();
            dbAgentDriver.interval = Integer.parseInt(txtInterval.getText());
            dbAgentDriver.timeout = Integer.parseInt(txtTimeout.getText());
            dbAgentDriver.thread = Integer.parseInt(txtThread.getText());
            if (!AdminFrame.getDbDriver().editPollingDriver(dbAgentDriver)) {
               return false;
            }
         }
         
         refreshPollingTable();
         UIFormatter.setJTableSingleSelection(tbPolling, DbSql.AgentsDriver_name, dbAgentDriver.name);
         return true;
      }

      /**
       * Checks the ranges interval 1..3600, timeout 1..60 and thread 1..1000, then the same
       * case-insensitive duplicate-name rule as brokers, skipping the selected row on Edit.
       */
      @Override
      public boolean checkInput(String action) {
         if (!InputChecker.checkNameFormat(getRootPane(), txtName.getText(), 16)) {
            return false;
         }

         // For example, an interval of "0" or "3601" fails here and the dialog is shown again.
         if (!InputChecker.checkNumberRange(getRootPane(), txtInterval.getText(), 1, 3600)) {
            return false;
         }

         if (!InputChecker.checkNumberRange(getRootPane(), txtTimeout.getText(), 1, 60)) {
            return false;
         }

         if (!InputChecker.checkNumberRange(getRootPane(), txtThread.getText(), 1, 1000)) {
            return false;
         }

         DbTableModel tbModel = tbPolling.getModel();
         int indexName = tbModel.getColumnIndex(DbSql.AgentsDriver_name);
         String inputName = txtName.getText();

         for (int i = 0; i < tbModel.getRowCount(); i++) {
            if (action.equals(Language.Edit) && i == tbPolling.getSelectedRow()) {
               continue;
            } else {
               String name = tbModel.getValueAt(i, indexName).toString();
               if (name.equalsIgnoreCase(inputName)) {
                  String msg = Language.getMessage(Language.Msg113, name);
                  UIMessage.showErrorMsg(getRootPane(), msg);
                  return false;
               }
            }
         }
         return true;
      }
   }

   /**
    * Opens an empty broker dialog; the result is ignored because doDialog reloads the table
    * itself.
    */
   private class AddBrokerListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent e) {
         BrokerTableDialogInfo brokerDialogInfo = new BrokerTableDialogInfo();
         brokerDialogInfo.doDialog(Language.Add);
      }
   }
   
   /**
    * An empty table returns silently; rows present but none selected gives a warning.
    */
   private class EditBrokerListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent e) {
         if (tbBroker.getRowCount() == 0) {
            return;
         } else if(tbBroker.getSelectedRow() == -1) {
            UIMessage.showWarningMsg(getRootPane(), Language.Msg112);
            return;
         }
         
         String BrokerDbId = getBrokerDbIdFromTable();
         if (BrokerDbId == null) {
            return;
         }
         
         // The record is loaded fresh from the database by id instead of from table cells; a null
         // result ends the action.
         DbData.DbDataBroker brokerDescr = AdminFrame.getDbDriver().getBroker(BrokerDbId);
         if (brokerDescr == null) {
            return;
         }
         
         BrokerTableDialogInfo brokerDialogInfo = new BrokerTableDialogInfo(brokerDescr);
         brokerDialogInfo.doDialog(Language.Edit);
      }
   }
   
   /**
    * With a row selected, deletes that broker. With no selection, deletes every broker after
    * confirmation. Afterwards it broadcasts a broker change when needed and refreshes the
    * inventory status.
    */
   private class DeleteBrokerListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent e) {
         if (tbBroker.getRowCount() == 0) {
            return;
         }

         // Read before deleting, because after the reload the selected row may be gone and this
         // would read false.
         boolean isBrokerEnabled = getBrokerEnabledFromTable();
         
         DbTableModel tbModel = tbBroker.getModel();
         int indexDbBrokerDbId = tbModel.getColumnIndexInDbColumn(DbSql.Broker_id);
         int indexDbName = tbModel.getColumnIndexInDbColumn(DbSql.Broker_name);
         int selectedRow = tbBroker.getSelectedRow();
         
         // No selection is treated as a request to delete all brokers.
         if (selectedRow == -1) {
            if (!UIMessage.showMsgOkCance(getRootPane(), Language.Msg117)) {
               return;
            }
            AdminFrame.getDbDriver().deleteBrokerAll();
            AdminFrame.getDbDriver().doDbCompression();
            // Deleting all brokers always counts as a change to the enabled broker, so the change
            // message is sent.
            isBrokerEnabled = true;
            
         } else {
            String brokerDbId = tbModel.getValueAtInDbData(selectedRow, indexDbBrokerDbId);
            String brokerName = tbModel.getValueAtInDbData(selectedRow, indexDbName);
            // The broker whose database id is "1" cannot be deleted; a warning is shown instead.
            if (brokerDbId.equals("1")) {
               UIMessage.showWarningMsg(getRootPane(), Language.MsgAdmin_Broker4);
               return;
            }
            
            int indexEnable = tbModel.getColumnIndex(DbSql.Broker_enable);
            // The displayed enable cell holds a Boolean here; it only chooses which confirmation
            // text to show.
            Boolean isEnable = (Boolean) tbModel.getValueAt(selectedRow, indexEnable);
            String msg;
            if (isEnable) {
               msg = Language.getMessage(Language.Msg119, brokerName);
            } else {
               msg = Language.getMessage(Language.Msg118, brokerName);
            }
            
            if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
               return;
            }
            
            AdminFrame.getDbDriver().deleteBroker(brokerDbId);
         }
         // The reload may leave no selection, in which case refreshBrokerTable also empties the
         // driver and agent tables.
         refreshBrokerTable();

         // Only deleting the enabled broker, or all brokers, is announced.
         if (isBrokerEnabled) {
            newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_BROKER_CHANGED));
         } 
         
         //Polling Agent Table 
         inventoryPollingChanged();
      }
   }
   /**
    * A broker must be selected because the new driver is attached to it. The add is announced with
    * the broker id only when that broker is enabled.
    */
   private class AddPollingListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent e) {
         if (tbBroker.getSelectedRow() == -1) {
            UIMessage.showWarningMsg(getRootPane(), Language.Msg112);
            return;
         }
         
         PollingTableDialogInfo pollingDialogInfo = new PollingTableDialogInfo();
         boolean isSuccess = pollingDialogInfo.doDialog(Language.Add);
         // The message carries the broker id as a named element so receivers know which broker's
         // drivers changed.
         if (isSuccess && getBrokerEnabledFromTable()) {
            NMSSystemEventImpl[] elements = {
                  new NMSSystemEventImpl(0, "BrokerDbId", "" + pollingDialogInfo.dbAgentDriver.brokerDbId)
             };
            newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_POLLINGDRIVER_ADDED, elements));
         }
      }
   }
   
   /**
    * Edits the selected driver using a record reloaded by id. A successful edit is announced with
    * the driver id when the selected broker is enabled.
    */
   private class EditPollingListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent e) {
         if (tbPolling.getRowCount() == 0) {
            return;
         } else if(tbPolling.getSelectedRow() == -1) {
            UIMessage.showWarningMsg(getRootPane(), Language.Msg114);
            return;
         }

         int selectedRow = tbPolling.getSelectedRow();
         
         DbTableModel tbModel = tbPolling.getModel();
         int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
         String pollingDbId = tbModel.getValueAtInDbData(selectedRow, indexDbId);
         
         DbData.DbDataAgentDriver dbAgentDriver = AdminFrame.getDbDriver().getPollingDriver(pollingDbId);
         if (dbAgentDriver == null) {
            return;
         }
         
         PollingTableDialogInfo pollingDialogInfo = new PollingTableDialogInfo(dbAgentDriver);
         boolean isSuccess = pollingDialogInfo.doDialog(Language.Edit);
         if (isSuccess && getBrokerEnabledFromTable()) {
            NMSSystemEventImpl[] elements = {
                 new NMSSystemEventImpl(0, "driverDbId", "" + pollingDialogInfo.dbAgentDriver.dbId)
            };
           newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_POLLINGDRIVER_EDITED, elements));
         }
      }
   }
   
   /**
    * With a row selected, deletes that driver. With no selection, deletes all drivers of the
    * selected broker. Both cases send the same message when the broker is enabled.
    */
   private class DeletePollingListener implements ActionListener {

      @Override
      public void actionPerformed(ActionEvent e) {
         if (tbPolling.getRowCount() == 0) {
            return;
         }

         String pollingDbId = null;
         String pollingName = "";
         
         DbTableModel tbModel = tbPolling.getModel();
         int indexDbId = tbModel.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
         int indexDbName = tbModel.getColumnIndexInDbColumn(DbSql.AgentsDriver_name);
         int selectedRow = tbPolling.getSelectedRow();
         
         if (selectedRow == -1) {
            if (!UIMessage.showMsgOkCance(getRootPane(), Language.Msg115)) {
               return;
            }
            
            // When all drivers are deleted, the message carries driver id "0" and an empty name in
            // place of a single driver.
            pollingDbId = "0";
            String brokerDBId = getBrokerDbIdFromTable();
            if (brokerDBId == null) {
               return;
            }
            
            AdminFrame.getDbDriver().deletePollingDriverAll(brokerDBId);
            AdminFrame.getDbDriver().doDbCompression();

         } else {
            pollingDbId = tbModel.getValueAtInDbData(selectedRow, indexDbId);
            pollingName = tbModel.getValueAtInDbData(selectedRow, indexDbName);
            String msg = Language.getMessage(Language.Msg116, pollingName);
            if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
               return;
            }
            AdminFrame.getDbDriver().deletePollingDriver(pollingDbId);
         }
         refreshPollingTable();
         
         // The enabled state is read from the still-selected broker; deleting drivers does not
         // change the broker table.
         if(getBrokerEnabledFromTable()) {
            NMSSystemEventImpl[] elements = {
                   new NMSSystemEventImpl(0, "DriverDbId", pollingDbId),
                   new NMSSystemEventImpl(0, "DriverName", pollingName)
            };
            newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_POLLINGDRIVER_DELETED, elements));
         }
      
         //Polling Agent Table 
         inventoryPollingChanged();
      }
   }
   
   /**
    * Turns a toggle of a broker's enable cell into making that broker the active one, after
    * confirmation.
    */
   private class BrokerTableModelListener implements TableModelListener {
      @Override
      public void tableChanged(TableModelEvent e) {
         DbTableModel tbModel = tbBroker.getModel();
         int columnIndex = e.getColumn();
         int rowIndex = e.getFirstRow();

         // Only changes reported for the enable column go on; edits to other columns, and events
         // that report another column, return here.
         if (columnIndex != tbModel.getColumnIndex(DbSql.Broker_enable)) {
            return;
         }
         
         // If the selected broker's stored enable value is already positive, nothing is done.
         if (getBrokerEnabledFromTable()) {
            return;
         } 

         int IndexDbBrokerDbId = tbModel.getColumnIndexInDbColumn(DbSql.Broker_id);
         int IndexDbBrokerName = tbModel.getColumnIndexInDbColumn(DbSql.Broker_name);
         String brokerDbId = tbModel.getValueAtInDbData(rowIndex, IndexDbBrokerDbId);
         String brokerName = tbModel.getValueAtInDbData(rowIndex, IndexDbBrokerName);
         
         String msg = Language.getMessage(Language.Msg120, brokerName);
         // Cancelling leaves the database unchanged and skips the reload.
         if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
            return;
         }
         
         // setActiveBroker receives the id of the row that changed, which comes from
         // e.getFirstRow() and not from the selection.
         AdminFrame.getDbDriver().setActiveBroker(brokerDbId);
         refreshBrokerTable();
         UIFormatter.setJTableSingleSelection(tbBroker, DbSql.Broker_name, brokerName);
         
         // The change is announced only if the reloaded, reselected row now reads as enabled.
         if (getBrokerEnabledFromTable()) {
            newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_BROKER_CHANGED));
         }
      }
   }
   
   /**
    * Reloads the dependent tables whenever the selected broker changes.
    */
   private class BrokerSelectionListener implements ListSelectionListener {
      @Override
      public void valueChanged(ListSelectionEvent e) {
         // Waits for the final event of a selection change so one click triggers one reload. A
         // cleared selection is ignored here; refreshBrokerTable empties the tables in that case.
         if (!e.getValueIsAdjusting()) {
            if (tbBroker.getSelectedRow() == -1) {
               return;
            }
            refreshPollingTable();
         }
      }
   }
   
   /**
    * Turns a toggle of an agent's polling status into disabling it or attaching it to a chosen
    * polling driver, then reloads and reselects the agent.
    */
   private class PollingAgentTableModelListener implements TableModelListener  {
      @Override
      public void tableChanged(TableModelEvent e) {
         DbTableModel tbModelPolling = tbPolling.getModel();
         DbTableModel tbModelPollingAgent = tbPollingAgent.getModel();
         int columnIndex = e.getColumn();
         int rowIndex = e.getFirstRow();
         // Only changes to the polling status column go on.
         if (columnIndex != tbModelPollingAgent.getColumnIndex(DbSql.PollingAgent_polling_status)) {
            return;
         }
         
         // Without any polling driver, an agent cannot be attached, so the user is warned.
         if (tbPolling.getRowCount() == 0) {
            UIMessage.showWarningMsg(getRootPane(), Language.MsgAdmin_Broker8);
            return;
         }
         
         int indexDbAgentDbId = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_id);
         int indexDbAgentName = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_name);
         int indexDbDriverDbId = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_driver_id);
         String agentDbId = tbModelPollingAgent.getValueAtInDbData(rowIndex, indexDbAgentDbId);
         String agentName = tbModelPollingAgent.getValueAtInDbData(rowIndex, indexDbAgentName);
         String driverDbId = tbModelPollingAgent.getValueAtInDbData(rowIndex, indexDbDriverDbId);
         // The status is read from the cell after the change and decides the branch.
         boolean isPolling = (Boolean)tbModelPollingAgent.getValueAt(rowIndex, columnIndex);
         // A cell that reads true leads to the disable call for this agent and its driver, then
         // the inventory refresh; the enable branch does not refresh the inventory.
         if (isPolling) {
            if (AdminFrame.getDbDriver().disablePollingAgent(agentDbId, driverDbId)) {
               if (getBrokerEnabledFromTable()) {
                  NMSSystemEventImpl[] elements = {
                        new NMSSystemEventImpl(0, "agentDbId", agentDbId)
                  };
                  newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_POLLEDAGENT_DISABLED, elements));
               }
            }
            inventoryPollingChanged();
            
         } else {
            //Select polling driver
            int pollingDriverIndex = getPollingAgentDialog(Language.EnablePolling);
            // -1 means no broker, no drivers, or the user cancelled the driver choice.
            if (pollingDriverIndex == -1) {
               return;
            }

            int indexDbPollingDbId = tbModelPolling.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
            // The returned index is used as a row of the driver table to look up the chosen
            // driver's id.
            String pollingDbId = tbModelPolling.getValueAtInDbData(pollingDriverIndex, indexDbPollingDbId);
            
            //Add agent to polling driver
            if (AdminFrame.getDbDriver().enablePollingAgent(agentDbId, pollingDbId)) {
               if (getBrokerEnabledFromTable()) {
                  NMSSystemEventImpl[] elements = {
                        new NMSSystemEventImpl(0, "pollingDbId", pollingDbId),
                        new NMSSystemEventImpl(1, "agentDbId", agentDbId)
                  };
                  newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_POLLEDAGENT_ENABLED, elements));
               }
            }
         }
         // The reload rebuilds the agent rows, so the agent is found again by the name read
         // earlier.
         refreshPollingTable();
         UIFormatter.setJTableSingleSelection(tbPollingAgent, DbSql.PollingAgent_name, agentName);
      }
   }
   
   /**
    * Attaches every agent whose polling cell is false to one chosen driver, then sends one enable
    * message listing them.
    */
   private class PollAllEnabledListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent e) {
         if (tbPollingAgent.getRowCount() == 0) {
            return;
         }
         
         int pollingDriverIndex = getPollingAgentDialog(Language.PollAll);
         if (pollingDriverIndex == -1) {
            return;
         }

         DbTableModel tbModelPolling = tbPolling.getModel();
         int indexDbPollingDbId = tbModelPolling.getColumnIndexInDbColumn(DbSql.AgentsDriver_id);
         String pollingDbId = tbModelPolling.getValueAtInDbData(pollingDriverIndex, indexDbPollingDbId);
         
         DbTableModel tbModelPollingAgent = tbPollingAgent.getModel();
         int indexDbAgentDbId = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_id);
         int indexPollingEnable = tbModelPollingAgent.getColumnIndex(DbSql.PollingAgent_polling_status);
         
         Vector<String> vtEnablePollingAgentId = new Vector<String>();
         // Agents that already poll are skipped. The loop stops at the first failed enable, so the
         // list holds only agents that were stored.
         for (int i = 0; i < tbPollingAgent.getRowCount(); i++) {
            boolean isEnable = (Boolean)tbModelPollingAgent.getValueAt(i, indexPollingEnable);
            if (!isEnable) {
               String agentDbId = tbModelPollingAgent.getValueAtInDbData(i, indexDbAgentDbId);
               if (AdminFrame.getDbDriver().enablePollingAgent(agentDbId, pollingDbId)) {
                  vtEnablePollingAgentId.add(agentDbId);
               } else {
                  // Agents after a failed enable are not attempted.
                  break;
               }
            }
         }
         
         refreshPollingTable();
         
         if (getBrokerEnabledFromTable()) {
            // Slot 0 holds the driver id and each enabled agent takes the next slot. For example,
            // three enabled agents give an array of four elements.
            NMSSystemEventImpl[] elements = new NMSSystemEventImpl[vtEnablePollingAgentId.size() + 1];
             elements[0] = new NMSSystemEventImpl(0, "pollingDbId", pollingDbId);
             for (int i = 0; i < vtEnablePollingAgentId.size(); i++) {
                String agentDbId = vtEnablePollingAgentId.get(i);
                elements[i + 1] = new NMSSystemEventImpl(0, "agentDbId", agentDbId);
             }
             newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_POLLEDAGENT_ENABLED, elements));
         } else {
            return;
         }
      }
   }

   /**
    * Disables polling for every agent of the selected broker after confirmation. When the broker
    * is not enabled, an extra note is added to the confirmation text.
    */
   private class PollAllDisabledListener implements ActionListener {
      @Override
      public void actionPerformed(ActionEvent e) {
         if (tbPollingAgent.getRowCount() == 0) {
            return;
         }
         
         int selectedRowBroker = tbBroker.getSelectedRow();
         if (selectedRowBroker == -1) {
            UIMessage.showWarningMsg(getRootPane(), Language.Msg112);
            return;
         }
         
         DbTableModel tbModelBroker = tbBroker.getModel();        
         int indexBrokerEnable = tbModelBroker.getColumnIndex(DbSql.Broker_enable);
         Boolean isBorkerEnabled = (Boolean) tbModelBroker.getValueAt(selectedRowBroker, indexBrokerEnable);
         
         String msg = Language.MsgAdmin_Broker10;
         // A Boolean false from the displayed enable cell appends the second message after a blank
         // line.
         if (!isBorkerEnabled) {
            msg = Language.MsgAdmin_Broker10 + "\n\n" + Language.MsgAdmin_Broker9;
         }
         
         if (!UIMessage.showMsgOkCance(getRootPane(), msg)) {
            return;
         }
         
         String brokerDbId = getBrokerDbIdFromTable();
         if (brokerDbId == null) {
            return;
         }

         // One database call covers the whole broker, so no per-agent ids are collected.
         AdminFrame.getDbDriver().disablePollingAgentAll(brokerDbId);
         refreshPollingTable();
         
         // Agent id "0" in the message stands for all agents of the broker.
         if (getBrokerEnabledFromTable()) {
            NMSSystemEventImpl[] elements = {
               new NMSSystemEventImpl(0, "agentDbId", "0")
            };
            newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_POLLEDAGENT_DISABLED, elements));
         }
         inventoryPollingChanged();        
         
      }
   }

   /**
    * Returns the database id of the selected broker as stored, or null after warning the user when
    * no row is selected. Callers stop on null without showing a second message.
    */
   private String getBrokerDbIdFromTable() {
      int selectedRow = tbBroker.getSelectedRow();
      if (selectedRow == -1) {
         UIMessage.showWarningMsg(getRootPane(), Language.Msg112);
         return null;
      }
      
      DbTableModel tbModel = tbBroker.getModel();
      int indexDbBrokerDbid = tbModel.getColumnIndexInDbColumn(DbSql.Broker_id);
      return tbModel.getValueAtInDbData(selectedRow, indexDbBrokerDbid);
   }
   
   /**
    * Reads the stored enable value of the selected broker row; false when nothing is selected, so
    * broadcasts are skipped without a selection.
    */
   private boolean getBrokerEnabledFromTable() {
      int selectedRow = tbBroker.getSelectedRow();
      if (selectedRow == -1) {
         return false;
      }
      
      DbTableModel tbModel = tbBroker.getModel();
      int indexDbBrokerEnabled = tbModel.getColumnIndexInDbColumn(DbSql.Broker_enable);
      // The stored value is parsed as an integer and any positive number means enabled: "1" gives
      // true, "0" gives false. Text that is not a number makes parseInt throw.
      int num = Integer.parseInt(tbModel.getValueAtInDbData(selectedRow, indexDbBrokerEnabled));
      
      return num > 0;
   }
   
   /**
    * Shows a dialog naming the agent and offering the polling drivers, and returns the chosen row
    * of the driver table, or -1 on a missing broker, no drivers or cancel.
    */
   private int getPollingAgentDialog(String title) {
      int selectedRowBroker = tbBroker.getSelectedRow();
      if (selectedRowBroker == -1) {
         UIMessage.showWarningMsg(getRootPane(), Language.Msg112);
         return -1;
      }
      
      // This check also guarantees vtPollingNames is non-empty, so firstElement below does not
      // throw.
      if (tbPolling.getRowCount() == 0) {
         UIMessage.showWarningMsg(getRootPane(), Language.MsgAdmin_Broker8);
         return -1;
      }
      
      DbTableModel tbModelBroker = tbBroker.getModel();
      int indexBrokerEnable = tbModelBroker.getColumnIndex(DbSql.Broker_enable);
      
      DbTableModel tbModelPolling = tbPolling.getModel();
      int indexPollingName = tbModelPolling.getColumnIndex(DbSql.AgentsDriver_name);
      
      Boolean isBorkerEnabled = (Boolean)tbModelBroker.getValueAt(selectedRowBroker, indexBrokerEnable);
      
      DbTableModel tbModelPollingAgent = tbPollingAgent.getModel();
      int indexDbAgentName = tbModelPollingAgent.getColumnIndexInDbColumn(DbSql.PollingAgent_name);
      String agentName = null;
      // The title picks the agent text: the selected agent's name for EnablePolling, or fixed text
      // for PollAll. Any other title leaves it null.
      if (title.equals(Language.EnablePolling)) {
         int selectedRowPolling = tbPollingAgent.getSelectedRow();
         agentName = tbModelPollingAgent.getValueAtInDbData(selectedRowPolling, indexDbAgentName);
      }
      else if (title.equals(Language.PollAll)) {
            agentName = Language.MsgAdmin_Broker13;
      }
      
      JTextField txtAgentName = new JTextField(agentName);
      UIFormatter.formatJTextCompoment(txtAgentName);
      
      Vector<String> vtPollingNames = new Vector<String>();
      
      for (int i = 0; i < tbPolling.getRowCount(); i++) {
         String pollingDriverName = tbModelPolling.getValueAt(i, indexPollingName).toString();
         vtPollingNames.add(pollingDriverName);
      }
      
      // One driver is shown as a text field; two or more replace it with a combo box listing the
      // names in table order.
      Component pollingName = new JTextField(vtPollingNames.firstElement());
      UIFormatter.formatJTextCompoment((JTextField) pollingName);
      if (vtPollingNames.size() != 1) {
         pollingName = new JComboBox<String>(vtPollingNames);
      }

      // When the broker is not enabled, a third row adds a note to the dialog.
      Component[][] component = isBorkerEnabled ?
         new Component[][] {
            { new JLabel(Language.AgentName), txtAgentName },
            { new JLabel(Language.PollingName), pollingName },
         } : new Component[][] {
            { new JLabel(Language.AgentName), txtAgentName },
            { new JLabel(Language.PollingName), pollingName },
            { new JLabel(Language.MsgAdmin_Broker9) }
         };
      
      Vector<Component[][]> vtComponents = new Vector<Component[][]>();
      vtComponents.add(component);
      if (!UIMessage.showInputDialogOkCancel(getRootPane(), title, vtComponents)) {
         return -1;
      }
      
      // With a single driver the answer is row 0. Otherwise the combo index is returned: with
      // three drivers, picking the second gives 1.
      int pollingDriverSelectedIndex = 0;
      if (vtPollingNames.size() != 1) {
         pollingDriverSelectedIndex = ((JComboBox<?>) pollingName).getSelectedIndex();
      }
      
      return pollingDriverSelectedIndex;
   }
   
   /**
    * A null broker shows the red LED and one message; any other value shows the green LED and the
    * other.
    */
   protected void updateBrokerStatus(NMSBroker broker) {
      if (broker == null) {
         labServerStatus.setText(Language.MsgAdmin_Broker12);
         labServerStatus.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRed));
      } else {
         labServerStatus.setText(Language.MsgAdmin_Broker11);
         labServerStatus.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGreen));
      }
   }
   

   /**
    * Reloads the broker rows. If the reload leaves no selection, the dependent tables are emptied
    * here, because the selection listener ignores a cleared selection.
    */
   private void refreshBrokerTable() {
      tbBroker.getModel().refreshModel();
      if (tbBroker.getSelectedRow() == -1) {
         tbPolling.getModel().clearModelData();
         tbPollingAgent.getModel().clearModelData();
      }
   }
   
   /**
    * Rebinds both dependent tables to the selected broker's id and reloads them; does nothing when
    * no broker is selected.
    */
   private void refreshPollingTable() {
      if (tbBroker.getSelectedRow() == -1) {
         return;
      }

      String brokerDbId = getBrokerDbIdFromTable();
      if (brokerDbId == null) {
         return;
      }

      DbTableModel tbModelPolling = tbPolling.getModel();
      // setRefreshTableSql changes the query that later reloads use, so the driver table keeps
      // following this broker.
      tbModelPolling.setRefreshTableSql(DbSql.getTablePollingDriver(brokerDbId));
      tbModelPolling.refreshModel();
      
      DbTableModel tbModelPollingAgent = tbPollingAgent.getModel();
      tbModelPollingAgent.setRefreshTableSql(DbSql.getTablePollingAgents(brokerDbId));
      tbModelPollingAgent.refreshModel();
   }
   
   /**
    * Public entry that reloads the driver and agent tables for the selected broker.
    */
   public void refreshTabPanel() {
      refreshPollingTable();
   }

   //agents whose polling status is false are marked offline in the inventory list
   public void inventoryPollingChanged(){    
      // Works from the database's active broker and not from the table selection, so it also
      // applies when no broker row is selected.
      String sql = "";
      String brokerId = Integer.toString(AdminFrame.getDbDriver().getActiveBroker().dbId);
      // The stored procedure is called with the broker id, the sort column "name" and order "ASC";
      // a null result ends the method without changes.
      String[][] result = AdminFrame.getDbDriver().dbQuery("EXEC getPollingAgents '" + brokerId +  "','name', 'ASC'");
      if(result == null) return;

      Vector<String> vtFalseAgentId = new Vector<String>(); 

      // Starts at 1 because row 0 of the result is not treated as agent data. Column 5 equal to
      // "0" selects the agent, and column 0 is collected as its id.
      for(int i = 1; i < result.length; i ++){
         if (result[i][5].toString().equalsIgnoreCase("0")) {
            vtFalseAgentId.add(result[i][0].toString());
         }         
      }

      // Each collected agent gets its own UPDATE, and one message with agent id "0" is sent only
      // if at least one agent was updated.
      if (vtFalseAgentId.size() > 0){
         for(int i = 0; i < vtFalseAgentId.size(); i++){
            sql = "UPDATE inventoryListByServer SET status='" + Language.Offline + "' WHERE agent_id='" + vtFalseAgentId.get(i) + "'";
            getDbDriver().dbExecute(sql);         
         }
         NMSSystemEventImpl[] elm = {                      
               new NMSSystemEventImpl(0, "agentDbId", "0")
         };
         newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_INVENTORY_AGENT_REMOVED, elm));  
      }          
   }  
}
