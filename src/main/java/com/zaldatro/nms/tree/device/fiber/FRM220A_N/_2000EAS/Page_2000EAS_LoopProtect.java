/*
 * Builds the loop-protection page for one card, identified by its MIB index. The constructor first
 * registers every MIB object name the page uses: three global objects, plus eight per-port objects
 * suffixed with the index and the port number. It then stacks three tables vertically. The global
 * table edits the enable flag and two timers and validates them in checkInput. The port table
 * edits per-port settings, and the status table shows per-port state read-only. Both per-port
 * tables build one row for each index string that getMibParamIndexes returns for one of those
 * per-port objects.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_LoopProtect extends MibConfigPagePanel2
{
  private String index;
  
  public Page_2000EAS_LoopProtect(Card_2000EAS card_2000eas,int ipAdress,String mibIndex,String pageId)
  {
    super(ipAdress,pageId);
    int ports=card_2000eas.getPorts();
    index=mibIndex;
    
    ArrayList<String> ls=new ArrayList<String>();
    ls.add("i2000easLoopProtectionEnable." + index);
    ls.add("i2000easLoopProtectionTxTime." + index);
    ls.add("i2000easLoopProtectionShutdownTime." + index);
    // Ports are numbered from 1, so a card with 4 ports registers 3 + 4*8 = 35 names, and a card
    // with zero ports registers only the three global names.
    for(int i=1;i<=ports;i++)
    {
      ls.add("i2000easLoopProtectionPortEnabled." + index + "." + i);
      ls.add("i2000easLoopProtectionPortAction." + index + "." + i);
      ls.add("i2000easLoopProtectionPortTxMode." + index + "." + i);
      ls.add("i2000easLoopProtectionPortActionState." + index + "." + i);
      ls.add("i2000easLoopProtectionPortTransmit." + index + "." + i);
      ls.add("i2000easLoopProtectionPortLoops." + index + "." + i);
      ls.add("i2000easLoopProtectionPortStatus." + index + "." + i);
      ls.add("i2000easLoopProtectionPortLoop." + index + "." + i);
    }
    // Names are registered before the panels are constructed, and the per-port panels list their
    // rows through getMibParamIndexes on names added here.
    addMibParameters(ls.toArray(new String[0]));
    
    JPanel panConfig=new ConfigPanel();
    JPanel panPort=new PortPanel();
    JPanel panStatus=new StatusPanel();
    
    this.setLayout(new GridBagLayout());
    GridBagConstraints gc=new GridBagConstraints();
    gc.anchor=GridBagConstraints.WEST;
    // A 10-pixel bottom inset separates the tables, and REMAINDER puts each table on its own row.
    gc.insets=new Insets(0,0,10,0);
    gc.gridwidth=GridBagConstraints.REMAINDER;
    this.add(panConfig, gc);
    this.add(panPort, gc);
    this.add(panStatus, gc);
  }
  private class ConfigPanel extends TablePanel
  {
    public ConfigPanel()
    {
      JLabel labTitle=new TableTitleLabel("Global Configuration");
      JLabel labEnable=new TableHeaderLabelLeading("Enable Loop Protection");
      JLabel labTransmit=new TableHeaderLabelLeading("Transmission Time");
      JLabel labShutdown=new TableHeaderLabelLeading("Shutdown Time");
      
      // Enable is stored as MIB value 1 and Disable as 2; the header text is passed to each field
      // as its label.
      JComboBox<OptionItem> cboxEnable=new MibComboBox("i2000easLoopProtectionEnable",index,labEnable.getText(),new OptionItem[]{new OptionItem("1","Enable"),new OptionItem("2","Disable")});
      JTextField txtTransmit=new MibTextFieldLeading("i2000easLoopProtectionTxTime",index,labTransmit.getText());
      JTextField txtShutdown=new MibTextFieldLeading("i2000easLoopProtectionShutdownTime",index,labShutdown.getText());
      
      JLabel labSec1=new TableLabel("Seconds");
      JLabel labSec2=new TableLabel("Seconds");
      
      setPrefferedWidth(txtTransmit,80);
      
      this.setLayout(new GridBagLayout());
      GridBagConstraints gc=new GridBagConstraints();
      gc.anchor=GridBagConstraints.WEST;
      gc.fill=GridBagConstraints.BOTH;
      gc.insets=new Insets(1,1,1,1);
      // In these tables a gridwidth of 1 places a single cell and REMAINDER closes the row, so the
      // title spans the full width and each timer row ends with its unit label.
      gc.gridwidth=GridBagConstraints.REMAINDER;
      add(labTitle,gc);
      gc.gridwidth=1;
      add(labEnable,gc);
      gc.gridwidth=GridBagConstraints.REMAINDER;
      add(cboxEnable,gc);
      gc.gridwidth=1;
      add(labTransmit,gc);
      add(txtTransmit,gc);
      gc.gridwidth=GridBagConstraints.REMAINDER;
      add(labSec1,gc);
      gc.gridwidth=1;
      add(labShutdown,gc);
      add(txtShutdown,gc);
      gc.gridwidth=GridBagConstraints.REMAINDER;
      add(labSec2,gc);
    }
    /**
     * Validates the stored parameter values rather than the widgets themselves, and returns false
     * at the first failing check, so the shutdown time is not checked while the transmission time
     * is out of range.
     */
    @Override
    public boolean  checkInput()
    {
      Parameter paramTransmit=getParameter("i2000easLoopProtectionTxTime",index);
      Parameter paramShutdown=getParameter("i2000easLoopProtectionShutdownTime",index);
      String transmit=paramTransmit.getValue();
      String shutdown=paramShutdown.getValue();
      
      if(!InputChecker.checkNumberRange(getRootPane(), paramTransmit.getLabel(), transmit, 1, 10))
        return false;
      // The shutdown time may be 0 to 604800, which is 7 * 24 * 3600 seconds, one week.
      if(!InputChecker.checkNumberRange(getRootPane(), paramShutdown.getLabel(), shutdown, 0, 604800))
        return false;
      return true;
    }
  }
  private class PortPanel extends TablePanel
  {
    public PortPanel()
    {
      JLabel labTitle=new TableTitleLabel("Port Configuration");
      JLabel labPort=new TableHeaderLabel("Port");
      JLabel labEnable=new TableHeaderLabel("Enable");
      JLabel labAction=new TableHeaderLabel("Action");
      JLabel labMode=new TableHeaderLabel("Tx Mode");
      
      setLayout(new GridBagLayout());
      GridBagConstraints gc=new GridBagConstraints();
      gc.anchor=GridBagConstraints.WEST;
      gc.fill=GridBagConstraints.BOTH;
      gc.insets=new Insets(1,1,1,1);
      gc.gridwidth=GridBagConstraints.REMAINDER;
      add(labTitle,gc);
      gc.gridwidth=1;
      add(labPort,gc);
      add(labEnable,gc);
      add(labAction,gc);
      gc.gridwidth=GridBagConstraints.REMAINDER;
      add(labMode,gc);
      
      // The loop variable shadows the page's index field, so each widget receives the per-row
      // index string returned by getMibParamIndexes, not the bare card index.
      for(String index:getMibParamIndexes("i2000easLoopProtectionPortEnabled"))
      {
        // The fourth dot-separated field of that string is shown as the port number; a string with
        // fewer than four fields makes this line throw ArrayIndexOutOfBoundsException.
        String port=index.split("\\.")[3];
        JTextField txtPort=new TableLabelTextField(port);
        JCheckBox ckEnable=new MibCheckBox("i2000easLoopProtectionPortEnabled",index,null,BooleanItem.TRUTHVLAUE);
        // Action codes 1, 2 and 3 are shown as Shutdown Port, Shutdown Port and Log, and Log Only;
        // Tx mode 1 means Enable and 2 means Disable.
        JComboBox<OptionItem> cbAction=new MibComboBox("i2000easLoopProtectionPortAction",index,null,new OptionItem[]{new OptionItem("1","Shutdown Port"),new OptionItem("2","Shutdown Port and Log"),new OptionItem("3","Log Only")});
        JComboBox<OptionItem> cbMode=new MibComboBox("i2000easLoopProtectionPortTxMode",index,null,new OptionItem[]{new OptionItem("1","Enable"),new OptionItem("2","Disable")});
        
        gc.gridwidth=1;
        add(txtPort,gc);
        add(ckEnable,gc);
        add(cbAction,gc);
        gc.gridwidth=GridBagConstraints.REMAINDER;
        add(cbMode,gc);
      }
    }
  }
  private class StatusPanel extends TablePanel
  {
    public StatusPanel()
    {
      JLabel labTitle=new TableTitleLabel("Loop Protection Status");
      JLabel labPort=new TableHeaderLabel("Port");
      JLabel labAction=new TableHeaderLabel("Action");
      JLabel labTransmit=new TableHeaderLabel("Transmit");
      JLabel labLoops=new TableHeaderLabel("Loops");
      JLabel labStatus=new TableHeaderLabel("Status");
      JLabel labLoop=new TableHeaderLabel("Loop");
      
      setPrefferedWidth(labLoops,80);
      setPrefferedWidth(labStatus,80);
      setPrefferedWidth(labLoop,80);
      
      setLayout(new GridBagLayout());
      GridBagConstraints gc=new GridBagConstraints();
      gc.anchor=GridBagConstraints.WEST;
      gc.fill=GridBagConstraints.BOTH;
      gc.insets=new Insets(1,1,1,1);
      gc.gridwidth=GridBagConstraints.REMAINDER;
      add(labTitle,gc);
      gc.gridwidth=1;
      add(labPort,gc);
      add(labAction,gc);
      add(labTransmit,gc);
      add(labLoops,gc);
      add(labStatus,gc);
      gc.gridwidth=GridBagConstraints.REMAINDER;
      add(labLoop,gc);
      
      // Rows come from the indexes of the ActionState object, not PortEnabled, so the two per-port
      // tables line up only when both objects report the same indexes.
      for(String index:getMibParamIndexes("i2000easLoopProtectionPortActionState"))
      {
        String port=index.split("\\.")[3];
        JTextField txtPort=new TableLabelTextField(port);
        // Every status cell is a read-only text field that shows the code's listed text; for
        // example, action state 2 appears as Shutdown+Log.
        JTextField txtAction=new MibLabelTextFieldLeading("i2000easLoopProtectionPortActionState",index,new OptionItem[]{new OptionItem("1","Shutdown"),new OptionItem("2","Shutdown+Log"),new OptionItem("3","Log Only")});
        JTextField txtTrasmit=new MibLabelTextField("i2000easLoopProtectionPortTransmit",index,new OptionItem[]{new OptionItem("1","Disabled"),new OptionItem("2","Enabled")});
        // The loop count has no option list, so its value is shown as it is.
        JTextField txtLoops=new MibLabelTextFieldTrailing("i2000easLoopProtectionPortLoops",index);
        // Status codes 1, 2 and 3 are shown as Up, Down and Disabled; for the loop flag, 1 is
        // shown as Loop and 2 as --.
        JTextField txtStatus=new MibLabelTextFieldTrailing("i2000easLoopProtectionPortStatus",index,new OptionItem[]{new OptionItem("1","Up"),new OptionItem("2","Down"),new OptionItem("3","Disabled")});
        JTextField txtLoop=new MibLabelTextField("i2000easLoopProtectionPortLoop",index,new OptionItem[]{new OptionItem("1","Loop"),new OptionItem("2","--")});
        
        gc.gridwidth=1;
        add(txtPort,gc);
        add(txtAction,gc);
        add(txtTrasmit,gc);
        add(txtLoops,gc);
        add(txtStatus,gc);
        gc.gridwidth=GridBagConstraints.REMAINDER;
        add(txtLoop,gc);
      }
    }
  }
}
