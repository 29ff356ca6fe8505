/*
 * Shows a filterable, exportable table of performance log records, with a search bar above it and
 * an Export button below it. A search panel turns the chosen time range, device and message text
 * into a WHERE fragment, and the table panel reloads its page with that fragment. The reload
 * happens whenever a filter changes, the Clear button is pressed, or the panel becomes visible.
 * Double-clicking a row selects that row's device in the network tree, and Export passes the
 * table's current model to a report writer.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.util.TimeChooser;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.db.DbTablePanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.AgentComparator;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

public class PmPanel extends ClientPanel{
   private SearchPanel panSearch;
   private DbTablePanel panTable;

   public PmPanel(String panelName){
      super(panelName);
      init();
   }

   /**
    * The table panel is built before the search panel so that panTable exists by the time any
    * search listener calls refreshTable.
    */
   private void init(){
      panTable = getTablePanel();
      panSearch = new SearchPanel();

      setLayout(new BorderLayout());
      add(panTable);
      add(panSearch,BorderLayout.NORTH);
      add(getButtonPanel(),BorderLayout.SOUTH);

      // Only componentShown does anything, so the data is reloaded each time the panel is shown
      // rather than once at construction.
      addComponentListener(new PmComponentListener());
   }

   /**
    * Column widths are set by column name, so the time, device, address and message columns get
    * these widths wherever they sit in the table.
    */
   private DbTablePanel getTablePanel(){
      DbTable table = new DbTable(
            "pmLog",DbSql.getTablePmLog(),
            DbSql.PmLog_time,
            true,true,this.getWorker(),false
      );

      table.differLineColor();
      table.addMouseListener(new PmTableMouseListener());

      table.setColumnPreferredWidth(DbSql.PmLog_time,150);
      table.setColumnPreferredWidth(DbSql.PmLog_join_device,150);
      table.setColumnPreferredWidth(DbSql.PmLog_join_ipAddress,120);
      table.setColumnPreferredWidth(DbSql.PmLog_message,600);

      return new DbTablePanel(table,Language.PerformanceLog);
   }

   private JPanel getButtonPanel(){
      JButton btExport = UIFormatter.getButtonDefaultWidth(Language.Export1); btExport.addActionListener(new ButtonExportListener());

      JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
      panel.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
      panel.add(btExport);

      return panel;
   }

   /**
    * Delegates to the search panel, which rebuilds the device list while keeping its leading "All"
    * entry.
    */
   public void refreshComboBoxAgent(){
      panSearch.refreshComboBoxAgent();
   }

   /**
    * The search panel returns an empty string when no filter is set, so the page is then loaded
    * without a condition.
    */
   private void refreshTable(){
      panTable.refreshPage(panSearch.getWhereSql());
   }

   //========= - inner class - ==================
   private class SearchPanel extends JPanel{
      /**
       * The time fields are made read-only in init, so their text only changes through a time
       * chooser or the Clear button.
       */
      private JTextField txtTimeFrom,txtTimeTo;
      private JComboBox cboxAgent;
      private JTextField txtMessage;

      public SearchPanel(){
         init();
      }

      private void init(){
         Insets inset = new Insets(2,2,2,2);

         txtTimeFrom = new JTextField(13);
         txtTimeTo   = new JTextField(13);

         txtTimeFrom.setEditable(false);
         txtTimeTo.setEditable(false);

         JButton btTimeFrom = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeFrom));
         JButton btTimeTo   = UIFormatter.getButtonDotFileSelector(new ButtonTimeChooserListener(txtTimeTo));

         JPanel pan2 = new JPanel(new GridBagLayout());
         GridBagConstraints cs2 = new GridBagConstraints();
         cs2.fill = GridBagConstraints.BOTH;
         cs2.insets = inset;
         pan2.add(new JLabel(Language.Time2 + ":"),cs2);
         cs2.insets = new Insets(2,2,2,0);
         pan2.add(txtTimeFrom,cs2);
         cs2.insets = new Insets(0,0,0,0); cs2.gridwidth = GridBagConstraints.REMAINDER;
         pan2.add(btTimeFrom,cs2);
         cs2.insets = inset; cs2.gridwidth = 1;
         pan2.add(new JLabel(Language.To,SwingConstants.TRAILING),cs2);
         cs2.insets = new Insets(2,2,2,0);
         pan2.add(txtTimeTo,cs2);
         cs2.insets = new Insets(0,0,0,0);
         pan2.add(btTimeTo,cs2);


         // This call creates cboxAgent, since the field is still null here, so it must come before
         // the listener is attached on the next lines and before the combo box is added to pan3.
         // Attaching the listener afterwards means filling the list does not trigger a reload
         // during construction.
         refreshComboBoxAgent();
         txtMessage = new JTextField(13);
         cboxAgent.addItemListener(new ComboBoxItemListener());
         txtMessage.getDocument().addDocumentListener(new MessageListener());

         JPanel pan3 = new JPanel(new GridBagLayout());
         GridBagConstraints cs3 = new GridBagConstraints();
         cs3.fill = GridBagConstraints.BOTH;
         cs3.insets = inset;
         pan3.add(new JLabel(Language.Device+":"),cs3);
         cs3.gridwidth = GridBagConstraints.REMAINDER;
         pan3.add(cboxAgent,cs3);
         cs3.gridwidth = 1;
         pan3.add(new JLabel(Language.Message+":"),cs3);
         pan3.add(txtMessage,cs3);

         JButton btClear = new JButton(Language.Clear); btClear.addActionListener(new ButtonClearListener());
         JPanel pan5 = new JPanel(new GridBagLayout());
         GridBagConstraints cs5 = new GridBagConstraints();
         cs5.fill = GridBagConstraints.BOTH;
         cs5.insets = inset; cs5.gridwidth = GridBagConstraints.REMAINDER;
         pan5.add(new JLabel(" "),cs5);
         pan5.add(btClear,cs5);


         // put all to panel
         setLayout(new GridBagLayout());
         setBorder(UIFormatter.getTitleBorder(Language.Search,2));
         GridBagConstraints cs = new GridBagConstraints();
         cs.fill = GridBagConstraints.BOTH;
         cs.insets = new Insets(0,5,0,5);
         add(Box.createHorizontalStrut(5),cs);
         add(pan2,cs);
         add(pan3,cs);
         add(pan5,cs);
         cs.weightx = 1.0;
         add(Box.createGlue(),cs);
      }

      /**
       * Rebuilds the device choices from the agents in the order given by AgentComparator,
       * labelling each as "name (ip address)" and keeping its database id.
       */
      private void refreshComboBoxAgent(){
         Vector <ComboBoxItem> vtAgents = new Vector<ComboBoxItem>();

         for(AgentNode agentNode:AgentComparator.getAgentOrder()){
            int    id   = agentNode.serverAgent.dbId;
            String name = agentNode.serverAgent.name + " (" + agentNode.serverAgent.ipAddress + ")";

            vtAgents.add(new ComboBoxItem(id,name));
         }

         if(cboxAgent != null){
            // Index 0 is selected before the later items are removed, so the selection never
            // points at a removed entry. If another device was selected, this change fires the
            // item listener and reloads the table unfiltered by device.
            cboxAgent.setSelectedIndex(0);

            while(cboxAgent.getItemCount() > 1){
               cboxAgent.removeItemAt(1);
            }

            for(ComboBoxItem item:vtAgents){
               cboxAgent.addItem(item);
            }
         }
         else{
            // On the first call only, an "All" entry with id 0 is put at index 0. getWhereSql
            // treats index 0 as no device filter.
            vtAgents.add(0,new ComboBoxItem(0, Language.All));
            cboxAgent = new JComboBox(vtAgents);
         }
      }

      /**
       * Each filled filter adds "WHERE" if the text has none yet, or "AND" if it does. For
       * example, with only a start time T and the message text x, the result is "WHERE <time>
       * >='T' AND <message> LIKE '%x%' ". The trailing space after each condition keeps the next
       * keyword separated.
       */
      private String getWhereSql(){
         String timeFrom = txtTimeFrom.getText();
         String timeTo   = txtTimeTo.getText();
         String message  = txtMessage.getText();
         ComboBoxItem itemAgent = (ComboBoxItem)cboxAgent.getSelectedItem();

         String whereSql = "";
         if(! timeFrom.equals("")){
            whereSql = whereSql.contains("WHERE") ? (whereSql + "AND") : (whereSql+"WHERE");
            whereSql += (" " + DbSql.PmLog_time + ">='" + timeFrom + "' ");
         }
         if(! timeTo.equals("")){
            whereSql = whereSql.contains("WHERE") ? (whereSql + "AND") : (whereSql+"WHERE");
            whereSql += (" " + DbSql.PmLog_time + "<='" + timeTo + "' ");
         }
         // Index 0 is the "All" entry, so the device condition is added only when a real device is
         // selected. It compares against that device's database id.
         if(cboxAgent.getSelectedIndex() != 0){
            whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
            whereSql += (" " + DbSql.PmLog_agent_id + "='" + itemAgent.id + "' ");
         }
         if(! message.equals("")){
            whereSql += (whereSql.contains("WHERE") ? "AND" : "WHERE");
            // backslashes and quotes in user input are doubled so they stay inside the literal
            whereSql += (" " + DbSql.PmLog_message + " LIKE '%" + message.replace("\\","\\\\").replace("'","''") + "%' ");
         }

         return whereSql;
      }


      /**
       * Resets every filter and then reloads explicitly. The combo reset only fires a reload if
       * the selection actually changed.
       */
      private class ButtonClearListener implements ActionListener{
         public void actionPerformed(ActionEvent e){
            txtTimeFrom.setText("");
            txtTimeTo.setText("");
            txtMessage.setText("");
            cboxAgent.setSelectedIndex(0);

            refreshTable();
         }
      }

      private class ComboBoxItemListener implements ItemListener{
         public void itemStateChanged(ItemEvent e){
            // Changing the selection produces both a DESELECTED and a SELECTED event, so reacting
            // only to SELECTED gives one reload per change.
            if(e.getStateChange() == ItemEvent.SELECTED){
               refreshTable();
            }
         }
      }

      private class MessageListener extends CommonListener.TextFieldListener{
         /**
          * Every edit to the message field reloads the table, so the LIKE filter follows the text
          * as it is typed.
          */
         protected void doTask(DocumentEvent e){
            refreshTable();
         }
      }

      private class ButtonTimeChooserListener implements ActionListener{
         private JTextField txtField;

         public ButtonTimeChooserListener(JTextField txtField){
            this.txtField = txtField;
         }

         /**
          * The reload runs after the TimeChooser constructor returns, so the query uses whatever
          * text the chooser has left in the field by then.
          */
         public void actionPerformed(ActionEvent e){
            new TimeChooser(ClientFrame.getFrame_2(),true,txtField);
            refreshTable();
         }
      }

      /**
       * toString returns the label, which is the text the combo box displays for each entry.
       */
      private class ComboBoxItem{
         public int    id;
         public String name;

         public ComboBoxItem(int id,String name){
            this.id   = id;
            this.name = name;
         }

         public String toString(){
            return name;
         }
      }
   }

   private class PmTableMouseListener extends MouseAdapter{
      public void mouseClicked(MouseEvent e){
         // Single clicks are ignored; only a double-click on a selected row continues.
         if(e.getClickCount() < 2) return;

         DbTable table = (DbTable)e.getComponent();
         if(table.getRowCount() == 0) return;
         int rowIndex = table.getSelectedRow();
         if(rowIndex < 0) return;

         // get agent
         int indexAgentName = -1;
         DbTableModel tbModel = table.getModel();
         // The device column is found by its name in the model, so the lookup does not depend on
         // the column's position.
         indexAgentName = tbModel.getColumnIndex(DbSql.PmLog_join_device);
         String agentName = table.getModel().getValueAt(rowIndex,indexAgentName).toString().trim();
         // The device name is trimmed and used to find the matching polled agent node, which is
         // then selected in the network tree.
         AgentNode agentNode = AgentNode.getPolledAgentNode(agentName);

         // select agent at network tree
         ClientFrame.getNetworkPanel().setTreeSelectedNode(agentNode,true,true);
      }
   }

   private class ButtonExportListener implements ActionListener{
      public void actionPerformed(ActionEvent e){

         // The report is built from the table's current model, so it contains the rows loaded
         // under the active filter.
         Reporter2 reporter = new Reporter2(getRootPane(),panTable.getTable().getModel(),"pmLog",0);
         reporter.createReport();
      }
   }

   private class PmComponentListener implements ComponentListener{
      public void componentHidden(ComponentEvent e){}
      public void componentMoved(ComponentEvent e){}
      public void componentResized(ComponentEvent e){}

      public void componentShown(ComponentEvent e) {
         refreshTable();
      }
   }
}
