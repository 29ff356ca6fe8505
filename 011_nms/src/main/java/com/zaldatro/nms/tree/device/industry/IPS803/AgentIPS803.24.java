package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AgentIPS803 extends AgentNode
{
 private boolean is10gCore;

 private MibConfigPanel getPropPanelL2CP(String panName)
 {
  MibConfigPanel panel = new MibConfigPanel(panName);

  JPanel panSelect = new JPanel();
  panSelect.add(new JLabel(Language.Select+":"));
  panSelect.add(new JBoxL2CPPortNum());
  // The port is read once here, so every property key and the panel title below use the same port;
  // picking another port in the combo box only takes effect after refreshTool rebuilds the panel.
  int selectPort = this.getL2CPPort();

  // Each of the 16 hex digits forms one row suffix, so a single loop builds 01-80-C2-00-00-00
  // through -0F and another builds -20 through -2F.
  String sfx[] = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};

   Vector<String> rowNameList01 = new Vector<String>();
   Vector<Vector<MibPropertyForm>> vtDataList01 = new Vector<Vector<MibPropertyForm>>();
     for (int i = 0; i < sfx.length; i++)
     {
      rowNameList01.add("01-80-C2-00-00-0" + sfx[i]);
      Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
      // The key is "dmac-" + row address + "-Mode." + port, so each row holds only the Mode column
      // for the selected port.
      vtRowData2.add(agentNode.getMibProperty("dmac-01-80-C2-00-00-0" + sfx[i] + "-Mode." + selectPort, Language.Mode).getMibColumn());
      vtDataList01.add(vtRowData2);
     }
      // The -10 row is added only when is10gCore is false, so the first table has 17 rows on those
      // devices and 16 otherwise.
      if (!is10gCore)
      {
       rowNameList01.add("01-80-C2-00-00-10");
       Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
       vtRowData.add(agentNode.getMibProperty("dmac-01-80-C2-00-00-10-Mode." + selectPort, Language.Mode).getMibColumn());
       vtDataList01.add(vtRowData);
      }
   Vector<String> rowNameList2 = new Vector<String>();
   Vector<Vector<MibPropertyForm>> vtDataList2 = new Vector<Vector<MibPropertyForm>>();
     for (int i = 0; i < sfx.length; i++)
     {
      rowNameList2.add("01-80-C2-00-00-2" + sfx[i]);
      Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
      vtRowData2.add(agentNode.getMibProperty("dmac-01-80-C2-00-00-2" + sfx[i] + "-Mode." + selectPort, Language.Mode).getMibColumn());
      vtDataList2.add(vtRowData2);
     }

   JPanel panGreen = panel.getMibVerticalPanel(Language.Port2+" "+selectPort+" L2CP "+Language.Configuration);
   GridBagConstraints consts = panel.getDefaultGridBagConstraints();
   consts.insets = new Insets(5, 5, 0, 10);
   consts.anchor = GridBagConstraints.NORTH;
   consts.fill = GridBagConstraints.NONE;
   // The first table does not end the grid row, so the -2X table is placed beside it; REMAINDER is
   // set only before the second add.
   panGreen.add(panel.getMibHorizonTable(0, "DMAC", null, rowNameList01, null, vtDataList01),consts);
   consts.gridwidth = GridBagConstraints.REMAINDER;
   panGreen.add(panel.getMibHorizonTable(0, "DMAC", null, rowNameList2, null, vtDataList2), consts);

   JPanel panComp = panel.getConfigurationPanel();
   GridBagConstraints cs = panel.getDefaultGridBagConstraints();
   cs.anchor = GridBagConstraints.WEST;
   cs.fill = GridBagConstraints.NONE;
   cs.gridwidth = GridBagConstraints.REMAINDER;
   panComp.add(panSelect, cs);
   panComp.add(panGreen, cs);
   // The glue takes all spare vertical space, so the select row and tables stay at the top.
   cs.weighty = 1.0;
   cs.gridwidth = GridBagConstraints.REMAINDER;
   panComp.add(Box.createGlue(),cs);

  return panel;
 }

	// Maps a DSCP value to its per-hop behaviour name, empty if it has none
 private String getQoSDSCPString(int value)
 {
		// Values without a standard name return an empty string, so callers can append the result
		// directly; for example 46 gives "(EF)" and 47 gives "".
		String dscp = "";
		if (value == 0) dscp = "(BE)";
		else if (value == 8) dscp = "(CS1)";
		else if (value == 10) dscp = "(AF11)";
		else if (value == 12) dscp = "(AF12)";
		else if (value == 14) dscp = "(AF13)";
		else if (value == 16) dscp = "(CS2)";
		else if (value == 18) dscp = "(AF21)";
		else if (value == 20) dscp = "(AF22)";
		else if (value == 22) dscp = "(AF23)";
		else if (value == 24) dscp = "(CS3)";
		else if (value == 26) dscp = "(AF31)";
		else if (value == 28) dscp = "(AF32)";
		else if (value == 30) dscp = "(AF33)";
		else if (value == 32) dscp = "(CS4)";
		else if (value == 34) dscp = "(AF41)";
		else if (value == 36) dscp = "(AF42)";
		else if (value == 38) dscp = "(AF43)";
		else if (value == 40) dscp = "(CS5)";
		else if (value == 46) dscp = "(EF)";
		else if (value == 48) dscp = "(CS6)";
		else if (value == 56) dscp = "(CS7)";
		return dscp;
 }

 private class JButtonGetMSTINum extends JButton
 {
  private JComboBox boxMSTI;
  public JButtonGetMSTINum(JComboBox box)
  {
    setText("Get");
    boxMSTI = box;
    addActionListener(new ActionListener()
      {
       public void actionPerformed(ActionEvent e)
       {
        // Index 0 in the box stands for MSTI 1.
        setSTPMSTINum(boxMSTI.getSelectedIndex() + 1);
        ClientFrame.getNetworkPanel().refreshTool();
       }
      });
  }
 }

 private class JBoxGetPOESchPortNum extends JComboBox
 {
  public JBoxGetPOESchPortNum()
  {
   for (int i = 1; i <= getInterfaceNumUTP(); i++)
      addItem(Language.Port2 + " " + i);
   // The stored port is 1-based and must lie between 1 and getInterfaceNumUTP(); the listener
   // below adds 1 back.
   setSelectedIndex(getPOESchPortNum() - 1);
   addActionListener(new ActionListener()
      {
       public void actionPerformed(ActionEvent e)
       {
        setPOESchPortNum(getSelectedIndex() + 1);
        ClientFrame.getNetworkPanel().refreshTool();
       }
      });
  }
 }

 private class JBoxL2CPPortNum extends JComboBox
 {
  public JBoxL2CPPortNum()
  {
   for (int i = 1; i <= getInterfaceNum(); i++)
      addItem(Language.Port2 + " " + i);
   // The combo box is 0-based and the stored port is 1-based, so the stored port must lie between
   // 1 and getInterfaceNum() or setSelectedIndex throws.
   setSelectedIndex(getL2CPPort() - 1);
   addActionListener(new ActionListener()
      {
       public void actionPerformed(ActionEvent e)
       {
        setL2CPPort(getSelectedIndex() + 1);
        ClientFrame.getNetworkPanel().refreshTool();
       }
      });
  }
 }


 /**
  * A link button that selects an ACE. Index 0 is labelled as the whole access control list rather
  * than an entry number; aceId is not used.
  */
 private class aclACEJButton extends JButton
 {
  private int aceIdx;
  public aclACEJButton(int aceIx, String aceId)
  {
    aceIdx = aceIx;
    String txt = aceIdx==0?Language.AccessControlList:""+aceIdx;
    setText("<html><a href>" + txt + "</a></html>");
    setCursor(new Cursor(Cursor.HAND_CURSOR));
    addActionListener(new ActionListener()
    {
     public void actionPerformed(ActionEvent e)
     {
    	 setACLACEIdx(aceIdx);
    	 ClientFrame.getNetworkPanel().refreshTool();
     }
   });
  }
 }

	 /**
	  * Port 0 is the overview link. Any other port shows its row name. Clicking stores the port
	  * and redraws the tool panel; the three Tx buttons below follow the same rule.
	  */
	 private class qosRxTagMapJButton extends JButton
	 {
	  private int portNum;

	  public qosRxTagMapJButton(int port)
	  {
	   portNum = port;
	   String txt = port==0?Language.Overview:getPortRowName(port);
	   setText("<html><a href>" + txt + "</a></html>");
	   setCursor(new Cursor(Cursor.HAND_CURSOR));
	   addActionListener(new ActionListener()
	   {
	    public void actionPerformed(ActionEvent e)
	    {
	    	setQoSTagMapRxPort(portNum);
	    	ClientFrame.getNetworkPanel().refreshTool();
	    }
	   });
	  }
	 }

	 private class qosTxSchedulerJButton extends JButton
	 {
	  private int portNum;

	  public qosTxSchedulerJButton(int port)
	  {
	   portNum = port;
	   String txt = port==0?Language.Overview:getPortRowName(port);
	   setText("<html><a href>" + txt + "</a></html>");
	   setCursor(new Cursor(Cursor.HAND_CURSOR));
	   addActionListener(new ActionListener()
	   {
	    public void actionPerformed(ActionEvent e)
	    {
	    	setQoSSchedulerTxPort(portNum);
	    	ClientFrame.getNetworkPanel().refreshTool();
	    }
	   });
	  }
	 }

	 private class qosTxShapingJButton extends JButton
	 {
	  private int portNum;

	  public qosTxShapingJButton(int port)
	  {
	   portNum = port;
	   String txt = port==0?Language.Overview:getPortRowName(port);
	   setText("<html><a href>" + txt + "</a></html>");
	   setCursor(new Cursor(Cursor.HAND_CURSOR));
	   addActionListener(new ActionListener()
	   {
	    public void actionPerformed(ActionEvent e)
	    {
	    	setQoSShapingTxPort(portNum);
	    	ClientFrame.getNetworkPanel().refreshTool();
	    }
	   });
	  }
	 }

	 private class qosTxRemarkJButton extends JButton
	 {
	  private int portNum;

	  public qosTxRemarkJButton(int port)
	  {
	   portNum = port;
	   String txt = port==0?Language.Overview:getPortRowName(port);
	   setText("<html><a href>" + txt + "</a></html>");
	   setCursor(new Cursor(Cursor.HAND_CURSOR));
	   addActionListener(new ActionListener()
	   {
	    public void actionPerformed(ActionEvent e)
	    {
	    	setQoSRemarkTxPort(portNum);
	    	ClientFrame.getNetworkPanel().refreshTool();
	    }
	   });
	  }
	 }

	 /**
	  * Index 0 links to the QoS control list as a whole. Other indexes show the given QCE number
	  * as text but store only the index.
	  */
	 private class qclQCEJButton extends JButton
	 {
	  private int index;
	  private String qceNum;

	  public qclQCEJButton(int i, String qNum)
	  {
	   index = i;
	   qceNum = qNum;
	   String txt = i==0?"QoS "+Language.ControlList:qceNum;
	   setText("<html><a href>" + txt + "</a></html>");
	   setCursor(new Cursor(Cursor.HAND_CURSOR));
	   addActionListener(new ActionListener()
	   {
	    public void actionPerformed(ActionEvent e)
	    {
	    	setQCLQCEIdx(index);
	    	ClientFrame.getNetworkPanel().refreshTool();
	    }
	   });
	  }
	 }

	 private class ptpConfigInstJButton extends JButton
	 {
	  private int instNum;

	  public ptpConfigInstJButton(int inst)
	  {
	   instNum = inst;
	   // -1 is the overview and any value from 4 up is the ports page. 0 to 3 are shown as
	   // numbered instances.
	   String txt = inst==-1?Language.Overview:inst>=4?Language.PortsConfiguration:Language.Instance+" "+inst;
	   setText("<html><a href>" + txt + "</a></html>");
	   setCursor(new Cursor(Cursor.HAND_CURSOR));
	   addActionListener(new ActionListener()
	   {
	    public void actionPerformed(ActionEvent e)
	    {
	    	setPTPConfigInst(instNum);
	    	ClientFrame.getNetworkPanel().refreshTool();
	    }
	   });
	  }
	 }

	 private class ptpStatusInstJButton extends JButton
	 {
	  private int instNum;

	  public ptpStatusInstJButton(int inst)
	  {
	   instNum = inst;
	   // Same mapping as the config button: -1 is the overview, values from 4 up are port
	   // monitoring, and 0 to 3 are instances.
	   String txt = inst==-1?Language.Overview:inst>=4?Language.PortsMonitor:Language.Instance+" "+inst;
	   setText("<html><a href>" + txt + "</a></html>");
	   setCursor(new Cursor(Cursor.HAND_CURSOR));
	   addActionListener(new ActionListener()
	   {
	    public void actionPerformed(ActionEvent e)
	    {
	    	setPTPStatusInst(instNum);
	    	ClientFrame.getNetworkPanel().refreshTool();
	    }
	   });
	  }
	 }

	 protected MibFunctionPanel getFunctionPanel()
	 {
	  Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
	   // The factory-defaults button is shown only when its condition check passes. Save and
	   // restart buttons are always added, in that order.
	   if (isMibPropertyNotInCondition("iFactoryDefaults.0",""))
	    vtGlobalButtons.add(agentNode.getMibProperty("FactoryDefaults","i", ".0").getMibButton());
	  vtGlobalButtons.add(agentNode.getMibProperty("SaveStartupConfig","i", ".0").getMibButton());
	  vtGlobalButtons.add(agentNode.getMibProperty("RestartDevice","i", ".0").getMibButton(true));

	  MibFunctionPanel functionPanel = new MibFunctionPanel(vtGlobalButtons);
	  return functionPanel;
	 }
}
