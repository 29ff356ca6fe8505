/*
 * Swing admin tab that shows trap-forwarding settings in a strip above a database-backed table of
 * agents. It lets the user add, edit and delete agents, and edit the forwarding settings, through
 * modal input dialogs. refreshTabPanel reloads both halves: the forwarding values come from system
 * properties in the "trapForward" category, and the table reloads from its model. Adding and
 * editing share one inner dialog class that holds a DbDataAgent record, validates input in a loop,
 * checks license limits, writes through dbDriver and then reselects the row by name. Edits and
 * deletes post a numbered message carrying the agent id through newMessage.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.util.InputRuleChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Admin tab whose state lives in the agent table and in the four forwarding fields below; it
 * relies on dbDriver, parentFrame, license and newMessage from AdminPanel.
 */
public class AgentPanel extends AdminPanel {
  /**
   * Created while the constructor runs; every listener and the dialog read rows and the selection
   * from it, so it must exist before any button can fire.
   */
  protected DbTable tbAgent;

  /**
   * Last enable flag read by refreshTrapForwarding; it stays false until a refresh finds the
   * trapForwardEnable property, and it seeds the checkbox in the forwarding dialog.
   */
  private boolean isTrapEnabled;
  
  private final JLabel labTrapIpAddr = new JLabel(Language.TrapIPAddress + " : ");  
  private final JLabel labTrapTrapPort = new JLabel(Language.TrapPort + " : ");
  private final JLabel labTrapTrapCommunity = new JLabel(Language.TrapCommunity + " : ");
  
  /**
   * Show the stored forwarding values; the Edit dialog works on copies of their text, and
   * refreshTrapForwarding rewrites them from the database after a save.
   */
  private final JTextField txtTrapIpAddr   = new JTextField(10);
  private final JTextField txtTrapPort     = new JTextField(10);
  private final JTextField txtTrapCommunity = new JTextField(10);

  /**
   * super must run first because getAgentTablePanel hands dbDriver from AdminPanel to the new
   * DbTable; the forwarding fields stay blank until refreshTabPanel is called.
   */
  public AgentPanel (String panelName) {
    super(panelName);
    setLayout(new BorderLayout());
    add(getTrapForwardPanel(), BorderLayout.NORTH);
    add(getAgentTablePanel(),  BorderLayout.CENTER);
  }

  /**
   * Builds one GridBag row of label and field pairs followed by the Edit button; a final empty
   * label with weight 1 takes all spare space, so the controls stay packed at the left.
   */
  private JPanel getTrapForwardPanel() {
    UIFormatter.formatJTextCompoment(txtTrapIpAddr);
    UIFormatter.formatJTextCompoment(txtTrapPort);
    UIFormatter.formatJTextCompoment(txtTrapCommunity);

    JButton btEdit = new JButton(Language.Edit);
    btEdit.addActionListener(new EditTrapForwardingListener());
    UIFormatter.formatJButtonSize(btEdit, 80);

    JPanel panForwarding = new JPanel(new GridBagLayout());
    panForwarding.setBorder(UIFormatter.getTitleBorder(Language.TrapForwarding, 2));

    GridBagConstraints constr = new GridBagConstraints();
    Insets insets1 = new Insets(2, 2, 2, 2);
    // insets2 puts a 10-pixel gap before the second and third labels and before the button, which
    // visually separates each pair from the previous one.
    Insets insets2 = new Insets(2, 10, 2, 2);

    constr.anchor = GridBagConstraints.WEST;
    constr.fill   = GridBagConstraints.BOTH;
    // With the default RELATIVE gridx and gridwidth 1, each add goes into the next cell of the
    // same row.
    constr.gridwidth = 1;

    constr.insets = insets1;
    panForwarding.add(labTrapIpAddr, constr);

    constr.insets = insets1;
    panForwarding.add(txtTrapIpAddr, constr);
  
	constr.insets = insets2;
    panForwarding.add(labTrapTrapPort, constr);

    constr.insets = insets1;
	panForwarding.add(txtTrapPort, constr);
	
	constr.insets = insets2;
    panForwarding.add(labTrapTrapCommunity, constr);

    constr.insets = insets1;
	panForwarding.add(txtTrapCommunity, constr);
  
    constr.insets = insets2;
    panForwarding.add(btEdit, constr);

    constr.insets = insets1;
    // Only the trailing filler gets weight, so widening the panel grows the filler and not the
    // fields.
    constr.weightx = 1.0;
    constr.weighty = 1.0;
    panForwarding.add(new JLabel(), constr);

    return panForwarding;
  }

  /**
   * Builds the agent table from the "agent" SQL and gives the row-number, IP and type columns
   * fixed pixel widths; the remaining columns share what is left.
   */
  private JPanel getAgentTablePanel() {
    tbAgent = new DbTable("agent",
                          DbSql.getTableAgent(),
                          DbSql.Agent_join_name,
                          true, false,
                          dbDriver);

    UIFormatter.setTableColumnFixedSize(tbAgent, DbSql.COLUMN_rowNo, 60);
    UIFormatter.setTableColumnFixedSize(tbAgent, DbSql.Agent_ipAddress, 120);
    UIFormatter.setTableColumnFixedSize(tbAgent, DbSql.Agent_as_type,   150);

    JButton btAgentAdd  = new JButton(Language.Add);
    JButton btAgentEdit = new JButton(Language.Edit);
    JButton btAgentDel  = new JButton(Language.Delete);

    btAgentAdd.addActionListener(new AddActionListener());
    btAgentEdit.addActionListener(new EditActionListener());
    btAgentDel.addActionListener(new DeleteActionListener());

    UIFormatter.formatJButtonSize(btAgentAdd,  80);
    UIFormatter.formatJButtonSize(btAgentEdit, 80);
    UIFormatter.formatJButtonSize(btAgentDel,  80);

    JPanel panButton = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    panButton.add(btAgentAdd);
    panButton.add(btAgentEdit);
    panButton.add(btAgentDel);

    JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(UIFormatter.getTitleBorder(getName(), 3));
    // Added without a constraint, so BorderLayout puts the scroll pane in CENTER and it fills the
    // space above the buttons.
    panel.add(new JScrollPane(tbAgent));
    panel.add(panButton, BorderLayout.SOUTH);
    return panel;
  }
  
  /**
   * Add an agent to agent table.
   *
   * @param ipAddr the ip address of the agent.
   * @param agentName the name of the agent.
   */
  public boolean addAgent(String ipAddr, String agentName) {
    // Cuts agentName at its last hyphen to get a base model name, e.g. "ABC-2" gives "ABC". The
    // base is then mapped to a numeric device type, and the Add dialog opens prefilled; a base
    // matching none of the names gives type 0, which the dialog shows as Generic.
    String tmpName = agentName;
    int lastIndex = tmpName.lastIndexOf("-");
    if (lastIndex != -1)
      tmpName = tmpName.substring(0, lastIndex);

    short deviceType;
    if (tmpName.equals("ETU01A"))
      deviceType = 21;
    else if (tmpName.equals("ELINK"))
      deviceType = 24;
    else if ( tmpName.equals("ERM-MUX/Plus"))
      deviceType = 25;
    else if (tmpName.equals("FMUX01APlus"))
      deviceType = 31;
    else if (tmpName.equals("FMUX01A"))
      deviceType = 30;
    else if (tmpName.equals("FMUX04"))
      deviceType = 32;
    else if (tmpName.equals("FMUX04E"))
      deviceType = 33;
    else if (tmpName.equals("FRM220"))
      deviceType = 40;
    else if (tmpName.equals("FRM220A"))
      deviceType = 41;
    else if (tmpName.equals("FRM220-10/100AS-2")) {
      // For these two hyphenated models the model prefix and its hyphen are removed from the
      // stored name; replace drops every occurrence, so "P-Q-7" with prefix "P-" becomes "Q-7".
      deviceType = 43;
      agentName = agentName.replace("FRM220-", "");
    } 
    else if (tmpName.equals("FRM220A-1000EAS/X")) {
      deviceType = 42;
      agentName = agentName.replace("FRM220A-", "");
    } 
    else if (tmpName.equals("SML2000"))
      deviceType = 50;
    else if (tmpName.equals("SML5000"))
      deviceType = 51;
    else
      deviceType = 0;

    // Fields not set here keep their DbDataAgent defaults, which the dialog shows in the port and
    // community boxes.
    DbData.DbDataAgent agentDescr   = new DbData.DbDataAgent();
    agentDescr.ipAddress           = ipAddr;
    agentDescr.agentName           = agentName;
    agentDescr.deviceType          = deviceType;

    AgentTableDialogInfo agentDialogInfo = new AgentTableDialogInfo(agentDescr);
    // Returns false when the user cancels or a license or database step fails; validation failures
    // reopen the dialog instead of returning.
    return agentDialogInfo.doDialogInfo(Language.Add);
  }
  
  /**
   * Each result row holds a property name and value; unknown names are ignored and the row order
   * does not matter. An empty result leaves the fields and isTrapEnabled unchanged.
   */
  private void refreshTrapForwarding() {
    String sqlstr = DbSql.getSysPropertyByCategory("trapForward");
    String [][]result = dbDriver.dBQueryTableData(sqlstr);
    if (result.length == 0) return;
    //result:0-name, 1-value
    for (String[] row : result) {
      String name = row[0];
      String value = row[1];
      if (name.equalsIgnoreCase("trapForwardEnable") ) {
        // Any nonzero integer enables forwarding, e.g. "1" enables it and "0" greys out the three
        // labels and three fields.
        isTrapEnabled = ((Integer.parseInt(value) != 0) ?true :false);
	    labTrapIpAddr.setEnabled(isTrapEnabled);
        labTrapTrapPort.setEnabled(isTrapEnabled);
        labTrapTrapCommunity.setEnabled(isTrapEnabled);
		txtTrapIpAddr.setEnabled(isTrapEnabled);
        txtTrapPort.setEnabled(isTrapEnabled);
		txtTrapCommunity.setEnabled(isTrapEnabled);
      } else if (name.equalsIgnoreCase("trapForwardAddress") )
        txtTrapIpAddr.setText(value);
      else if (name.equalsIgnoreCase("trapForwardPort") )
        txtTrapPort.setText(value);
      else if (name.equalsIgnoreCase("trapForwardCommunity") )
        txtTrapCommunity.setText(value);
    }
  }
  
  /**
   * Reloads the rows from the database through the table model; called after every add, edit or
   * delete so the table shows stored data.
   */
  private void refreshTable() {
    tbAgent.getModel().refreshModel();
  }

  /**
   * Public reload hook; the forwarding strip and the table are refreshed independently, forwarding
   * first.
   */
  public void refreshTabPanel() {
    refreshTrapForwarding();
    refreshTable();
  }

  /**
   * Opens the dialog on an empty record; the result is ignored because the dialog refreshes and
   * reselects the table itself on success.
   */
  private class AddActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e ) {
      AgentTableDialogInfo agentDialogInfo = new AgentTableDialogInfo();
      agentDialogInfo.doDialogInfo(Language.Add);
    }
  }

  /**
   * An empty table is ignored silently and a missing selection shows a warning. The id is read
   * from the hidden database data rather than the displayed cells, and the full record is reloaded
   * so the dialog edits what is stored.
   */
  private class EditActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e ) {
      //Check UI
      if (tbAgent.getRowCount() == 0 )
        return;

      if (tbAgent.getSelectedRow() == -1) {
        UIMessage.showWarningMsg(parentFrame, Language.MsgAdmin_Agent);
        return;
      }

      //Get selected data
      DbTableModel tbModel = tbAgent.getModel();
      int selectRow   = tbAgent.getSelectedRow();
      int indexId     = tbModel.getColumnIndexInDbColumn(DbSql.Agent_id);
      String agentDbId    = tbModel.getValueAtInDbData(selectRow, indexId);

      //Get agent information from database
      DbData.DbDataAgent agentDescr = dbDriver.getAgentById(agentDbId);
      // A null record means no agent matched the id, so the edit is dropped without a message.
      if (agentDescr == null)
        return;

      //Edit the agent
      AgentTableDialogInfo agentDialogInfo = new AgentTableDialogInfo(agentDescr);
      boolean isSuccess = agentDialogInfo.doDialogInfo(Language.Edit);
      if (isSuccess) {
        //Fire message
        NMSSystemEventImpl []elements = new NMSSystemEventImpl[1];
        // One event named "agentDbId" carries the edited id in message 8020, so listeners know
        // which agent changed.
        elements[0] = new NMSSystemEventImpl(0, "agentDbId", agentDbId);
        newMessage(new NMSMessageImpl(8020, elements));
      }
    }
  }

  /**
   * With no row selected, it deletes every row after confirmation; otherwise it deletes only the
   * selected agent after a confirmation showing its name. Both paths then compress the database,
   * refresh the table and post message 8021.
   */
  private class DeleteActionListener implements ActionListener {
    public void actionPerformed(ActionEvent e ) {
      //Check ui and data
      if (tbAgent.getRowCount() == 0 )
        return;

      DbTableModel tbModel = tbAgent.getModel();
      int selectedRow   = tbAgent.getSelectedRow();
      int indexId       = tbModel.getColumnIndexInDbColumn(DbSql.Agent_id);
      int indexName     = tbModel.getColumnIndexInDbColumn(DbSql.Agent_join_name);
      String deleteAgentDbId = null;//Use for fire message

      if (selectedRow == -1) {
        //Delete the all agent
        if (!UIMessage.showConfirmMsgOkCance(parentFrame, Language.MsgAdmin_Agent1))
          return;

        // The id "0" is sent instead of a single id when all rows are deleted.
        deleteAgentDbId = "0"; //Use for fire message
        //Get the agent ids
        int rowCount = tbAgent.getRowCount();
        // rowCount is taken once and the model is not refreshed inside the loop, so the row
        // indices stay valid; the loop stops at the first failed delete and leaves the rest.
        for (int i = 0; i < rowCount; i++) {
          String agentDbId = tbModel.getValueAtInDbData(i, indexId);
          if ( !dbDriver.deleteAgent(agentDbId))
            break;
        }
      } else {
        //Delete the agent
        String agentDbId   = tbModel.getValueAtInDbData(selectedRow, indexId);
        String agentName = tbModel.getValueAtInDbData(selectedRow, indexName);

        //Show confirm message
        String msg = Language.AgentName + " : " + agentName + "\n" + Language.MsgAdmin_Agent2;
        if (!UIMessage.showConfirmMsgOkCance(parentFrame, msg))
          return;

        // The boolean result is not checked here; the refresh below shows whether the row is gone.
        dbDriver.deleteAgent(agentDbId);
        deleteAgentDbId = agentDbId;//Use for fire message
      }
      // Reached only after a confirmed delete, whether or not every delete succeeded.
      dbDriver.doDbCompression();
      refreshTable();

      //Fire message
      NMSSystemEventImpl []elements = new NMSSystemEventImpl[1];
      elements[0] = new NMSSystemEventImpl(0, "agentDbId", deleteAgentDbId);
      newMessage(new NMSMessageImpl(8021, elements));
    }
  }

  /**
   * One instance is attached to the strip's Edit button, so its dialog labels and fields persist
   * across clicks; each click copies the current strip values into them.
   */
  private class EditTrapForwardingListener implements ActionListener {
    private JLabel 	 labIpAddr 		= new JLabel(Language.TrapIPAddress);
	private JLabel   labPort 		= new JLabel(Language.TrapPort);
	private JLabel   labCommunity 	= new JLabel(Language.TrapCommunity);
	private JTextField txtIpAddr 	= new JTextField();
	private JTextField txtPort   	= new JTextField();
	private JTextField txtCommunity = new JTextField();
  	
	
	/**
	 * Reopens the dialog until the IP parses and the port passes the service-port check, or
	 * returns without saving on cancel; the community text is not checked.
	 */
	public void actionPerformed(ActionEvent e) {
      txtIpAddr.setText(txtTrapIpAddr.getText());
	  txtPort.setText(txtTrapPort.getText());
	  txtCommunity.setText(txtTrapCommunity.getText());
	  
	  JCheckBox ckBoxEnable = new JCheckBox(Language.EnableTrapForwarding, true);
      ckBoxEnable.addItemListener(new EnableItemListener());
	  // The item listener is attached first, so setting false fires a deselect event that disables
	  // the dialog fields; setting true on the already checked box fires no event.
	  ckBoxEnable.setSelected(isTrapEnabled);

      Component [][]component = { {ckBoxEnable},
                                  {labIpAddr,   txtIpAddr},
                                  {labPort,     txtPort},
                                  {labCommunity, txtCommunity},
								};
												
      Vector<Component [][]> vtComponents = new Vector<Component [][]>();
      vtComponents.add(component);

      do {
      
        if (!UIMessage.showConfirmOkCanelInputDialog(parentFrame, Language.Edit, vtComponents))
          return;

      } while ((InputRuleChecker.checkIpFormat(parentFrame, txtIpAddr.getText()) == null) 
	    ||(!InputRuleChecker.checkNumberServicePort(parentFrame, txtPort.getText())));
	  
      // Stored as "1" or "0", matching the nonzero test in refreshTrapForwarding.
      String enable     = ckBoxEnable.isSelected() ?"1":"0";
      String ipAddr    = txtIpAddr.getText();
	  String port      = txtPort.getText();
	  String community = txtCommunity.getText();
	  
      // The four property updates are joined into one string and sent in a single dBExecute call.
      String sqlstr = DbSql.updateSysProperty("trapForwardEnable", enable)
                      +DbSql.updateSysProperty("trapForwardAddress", ipAddr)
					  +DbSql.updateSysProperty("trapForwardPort", port)
					  +DbSql.updateSysProperty("trapForwardCommunity", community);
      dbDriver.dBExecute(sqlstr);
      // Reloading from the database, rather than copying the dialog text, makes the strip and
      // isTrapEnabled show what was stored.
      refreshTrapForwarding();
    }
    
    /**
     * Greys out or enables the dialog's own labels and fields as the checkbox toggles; the strip
     * fields change only after a save.
     */
    private class EnableItemListener implements ItemListener {
      public void itemStateChanged(ItemEvent e) {
        boolean isEnable = (e.getStateChange() == ItemEvent.SELECTED ?true :false);
        labIpAddr.setEnabled(isEnable);
        labPort.setEnabled(isEnable);
		labCommunity.setEnabled(isEnable);
        txtIpAddr.setEnabled(isEnable);
        txtPort.setEnabled(isEnable);
		txtCommunity.setEnabled(isEnable);
	  }
    }
  }

 /**
  * Dialog for adding and editing an agent.
  */
  private class AgentTableDialogInfo implements TableDialogInfo {
    /**
     * Record the dialog reads from and writes to: a fresh one for Add, the prefilled one from
     * addAgent, or the one loaded for Edit. The combo listener writes deviceType into it as soon
     * as a type is picked, even before OK.
     */
    private DbData.DbDataAgent agentDescr;

    private JTextField txtAgentName;
    private JTextField txtIpAddr;
    private JTextField txtSnmpPort;
    private JTextField txtTrapPort;
    private JTextField txtCmmunityRead;
	private JTextField txtCommunityWrite;
    private JTextField txtCommunityTrap;
    private JComboBox  typeComboBox;

    /**
     * Starts from an empty DbDataAgent, so the fields show that class's defaults.
     */
    private AgentTableDialogInfo() {
       this(new DbData.DbDataAgent());
    }
    
    /**
     * Builds the fields at once, so doDialogInfo can be called right after construction.
     */
    private AgentTableDialogInfo(DbData.DbDataAgent agentDescr) {
      this.agentDescr = agentDescr;
      init();
    }
    
    /**
     * Copies the record into text fields, with ports turned into text. The combo listener is added
     * before the preselection, because JComboBox fires an action event from setSelectedItem, which
     * rewrites deviceType with the same code. A device type with no case leaves the combo on its
     * first entry while deviceType keeps its value.
     */
    public void init() {
      txtAgentName   = new JTextField(agentDescr.agentName);
      txtIpAddr      = new JTextField(agentDescr.ipAddress);
      txtSnmpPort    = new JTextField(Integer.toString(agentDescr.snmpPort));
      txtTrapPort    = new JTextField(Integer.toString(agentDescr.trapPort));
	  txtCmmunityRead   = new JTextField(agentDescr.readCommunity);
      txtCommunityWrite = new JTextField(agentDescr.writeCommunity);
	  txtCommunityTrap  = new JTextField(agentDescr.trapCommunity);

      // These labels must match, character for character, the strings used in the switch below, in
      // cbBoxActionListener and in addAgent, since all of them compare with equals.
      Vector<String> vtDeviceTypes = new Vector<String>();
      vtDeviceTypes.add("ETU01A");
      vtDeviceTypes.add("ELINK");
      vtDeviceTypes.add("ERM-MUX/Plus");
      vtDeviceTypes.add("FMUX01A");
      vtDeviceTypes.add("FMUX01APlus");
      vtDeviceTypes.add("FMUX04");
      vtDeviceTypes.add("FMUX04E");
      vtDeviceTypes.add("FRM220");
      vtDeviceTypes.add("FRM220A");
      vtDeviceTypes.add("FRM220-10/100AS-2");
      vtDeviceTypes.add("FRM220A-1000EAS/X");
      vtDeviceTypes.add("SML2000");
      vtDeviceTypes.add("SML5000");
      vtDeviceTypes.add("Generic");
      typeComboBox   = new JComboBox(vtDeviceTypes);
      typeComboBox.addActionListener(new cbBoxActionListener());

      switch (agentDescr.deviceType) {
        case 0:
         typeComboBox.setSelectedItem("Generic");
         break;
        case 21:
         typeComboBox.setSelectedItem("ETU01A");
         break;
        case 24:
         typeComboBox.setSelectedItem("ELINK");
         break;
        case 25:
         typeComboBox.setSelectedItem("ERM-MUX/Plus");
         break;
        case 30:
         typeComboBox.setSelectedItem("FMUX01A");
         break;
        case 31:
         typeComboBox.setSelectedItem("FMUX01APlus");
         break;
        case 32:
         typeComboBox.setSelectedItem("FMUX04");
         break;
        case 33:
         typeComboBox.setSelectedItem("FMUX04E");
         break;
        case 40:
         typeComboBox.setSelectedItem("FRM220");
         break;
        case 41:
         typeComboBox.setSelectedItem("FRM220A");
         break;
        case 43:
         typeComboBox.setSelectedItem("FRM220-10/100AS-2");
         break;
        case 42:
         typeComboBox.setSelectedItem("FRM220A-1000EAS/X");
         break;
        case 50:
         typeComboBox.setSelectedItem("SML2000");
         break;
        case 51:
         typeComboBox.setSelectedItem("SML5000");
         break;
      }
    }

    /**
     * Shows the identity group and then the port and community group, and repeats until
     * CheckDialogInfo passes or the user cancels. It then applies the license checks, copies the
     * fields into agentDescr, writes them through dbDriver, refreshes the table and selects the
     * row by name.
     */
    public boolean doDialogInfo(String action) {
      Component [][]component1 = { {new JLabel(Language.AgentName), txtAgentName},
                                  {new JLabel(Language.IPAddress),   txtIpAddr},
                                  {new JLabel(Language.AgentType), typeComboBox},
                                };

      Component [][]component2 = { {new JLabel(Language.Port), txtSnmpPort},
                                  {new JLabel(Language.TrapPort), txtTrapPort},
								  {new JLabel(Language.ReadCommunity), txtCmmunityRead},
                                  {new JLabel(Language.WriteCommunity), txtCommunityWrite},
                                  {new JLabel(Language.TrapCommunity), txtCommunityTrap},
                                };

      Vector<Component [][]> vtComponents = new Vector<Component [][]>();
      vtComponents.add(component1);
      vtComponents.add(component2);

      do {
        if (!UIMessage.showConfirmOkCanelInputDialog(parentFrame, action, vtComponents))
          return false;
      } while (!CheckDialogInfo(action));

      //check the different product type
      int firstAgentDeviceType = dbDriver.getFirstAgentDeviceType();
      // -1 from the driver is treated as a query failure and aborts without saving.
      if (firstAgentDeviceType == -1)
        return false;
      // The chosen device type is checked against the type of the first agent already stored.
      if (!license.checkProduct(agentDescr.deviceType, firstAgentDeviceType))
        return false;

      // Compared against the localized Add label, so callers must pass exactly Language.Add or
      // Language.Edit. Any other string skips both the count check and the database write, yet
      // still refreshes and returns true.
      if(action.equals(Language.Add)) {
        //check the total agent number
        int agentCount = dbDriver.dBQueryTableCount("agent");
        if (agentCount == -1) {
          return false;
        } else {
          // The count is checked as it will be after this add, e.g. 9 stored agents are checked as
          // 10.
          ++agentCount;
          if (!license.checkAgentNum(agentCount))
            return false;
        }
      }

      //Set data of AgentInfo
      agentDescr.agentName       = txtAgentName.getText();
      agentDescr.ipAddress      = txtIpAddr.getText();
      // parseInt relies on CheckDialogInfo having accepted both port texts.
      agentDescr.snmpPort      = Integer.parseInt(txtSnmpPort.getText());
	  agentDescr.trapPort      = Integer.parseInt(txtTrapPort.getText());
      agentDescr.readCommunity  = txtCmmunityRead.getText();
      agentDescr.writeCommunity  = txtCommunityWrite.getText();
	  agentDescr.trapCommunity = txtCommunityTrap.getText();
      
      if (action.equals(Language.Add)) {
        // Version 0 builds add ten numbered copies of the agent
        int agentDuplicateNum = 1;
        if (MakeVersion.VERSION == 0)
          agentDuplicateNum = 10;

        // The base name is kept, so the copies are named "name-T1" to "name-T9".
        // agentDescr.agentName ends as the last copy's name, which is the row selected afterwards.
        String agentName = agentDescr.agentName;
        for ( int i = 0; i < agentDuplicateNum; i++) {
          if (i > 0)
            agentDescr.agentName = agentName + "-T" + i;

          // A failed add returns at once; copies already written stay, and the table is not
          // refreshed.
          if (!dbDriver.addAgent(agentDescr))
            return false;
        }
      } else if (action.equals(Language.Edit)) {
        if (!dbDriver.editAgent(agentDescr))
          return false;
      }
      // Selection is by the name just saved, so an edit that renames the agent selects the new
      // name.
      refreshTable();
      UIFormatter.setJTableSingleSelection(tbAgent, DbSql.Agent_join_name, agentDescr.agentName);
      return true;
    }

    /**
     * Runs its checks in order: name format, IP format, name and IP uniqueness against the table
     * rows, then both ports. It returns false at the first failure, which makes doDialogInfo
     * reopen the dialog.
     */
    public boolean CheckDialogInfo(String action) {
      //Check name
      if (!InputRuleChecker.checkNameFormat(parentFrame, txtAgentName.getText()))
        return false;

      //Check IPAddress
      if (InputRuleChecker.checkIpFormat(parentFrame, txtIpAddr.getText()) == null)
        return false;

      //Check Name and IP duplication
      DbTableModel tbModel = tbAgent.getModel();
      int indexName = tbModel.getColumnIndex(DbSql.Agent_join_name);
      int indexIpAddr = tbModel.getColumnIndex(DbSql.Agent_ipAddress);
      int rows = tbModel.getRowCount();

      String inputName = txtAgentName.getText();
      String inputIpAddr = txtIpAddr.getText();

      // Matches ignore case, e.g. "Core" clashes with "core"; for Edit the selected row is skipped
      // so an agent can keep its own name and IP.
      for (int i = 0; i < rows; i++) {
        String name   = tbModel.getValueAt(i, indexName).toString();
        String ipAddr = tbModel.getValueAt(i, indexIpAddr).toString();
        if(action.equals(Language.Edit) && i == tbAgent.getSelectedRow())
          continue;

        if ( name.equalsIgnoreCase(inputName)) {
          String msg = Language.MsgSystem_CheckName2 +"\n"+
                       Language.AgentName + " : " + name;
          UIMessage.showErrorMsg(parentFrame, msg);
          return false;
        }

        // Duplicate IPs are allowed only when MakeVersion.VERSION is 0, the same build in which
        // Add writes ten copies with one IP.
        if ((MakeVersion.VERSION != 0)
            && ipAddr.equalsIgnoreCase(inputIpAddr)) {
          String msg = Language.MsgSystem_CheckIP4  +"\n"+
                       Language.IPAddress + " " + ipAddr;

          UIMessage.showErrorMsg(parentFrame, msg);
          return false;
        }
      }

      //check port!!
      if (!InputRuleChecker.checkNumberServicePort(parentFrame, txtSnmpPort.getText()))
        return false;
	  if (!InputRuleChecker.checkNumberServicePort(parentFrame, txtTrapPort.getText()))
        return false;
      return true;
    }

    /**
     * Maps the selected label back to the numeric code, mirroring the switch in init; "Generic"
     * maps to 0 and a label with no branch leaves deviceType unchanged.
     */
    private class cbBoxActionListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        JComboBox cbBox = (JComboBox)e.getSource();
        String item = cbBox.getSelectedItem().toString();
        if (item.equals("ETU01A")) {
         agentDescr.deviceType = 21;

        } else if (item.equals("ELINK")) {
           agentDescr.deviceType = 24;

        } else if (item.equals("FMUX01A")) {
          agentDescr.deviceType = 30;

        } else if (item.equals("ERM-MUX/Plus")) {
          agentDescr.deviceType = 25;

        } else if (item.equals("FMUX01APlus")) {
          agentDescr.deviceType = 31;

        } else if (item.equals("FMUX04")) {
          agentDescr.deviceType = 32;

        } else if (item.equals("FMUX04E")) {
          agentDescr.deviceType = 33;

        } else if (item.equals("FRM220")) {
          agentDescr.deviceType = 40;

        } else if (item.equals("FRM220A")) {
          agentDescr.deviceType = 41;

        } else if (item.equals("FRM220-10/100AS-2")) {
          agentDescr.deviceType = 43;
        } else if (item.equals("FRM220A-1000EAS/X")) {
          agentDescr.deviceType = 42;

        } else if (item.equals("SML2000")) {
          agentDescr.deviceType = 50;

        } else if (item.equals("SML5000")) {
          agentDescr.deviceType = 51;
          
        } else if (item.equals("Generic")) {
          agentDescr.deviceType = 0;
        }
      }
    }
  }
}
