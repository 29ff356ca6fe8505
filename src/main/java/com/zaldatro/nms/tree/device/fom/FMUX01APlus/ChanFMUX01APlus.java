/*
 * Represents one channel of a port on an FMUX01APlus device in the management tree. It turns
 * property values cached on the agent node into alarm events and into a Swing configuration view.
 * The side and port come from the parent PortFMUX01APlus and the channel from equipId. Both
 * checkEquipAlarmEvent and getPropertyPanels convert these into a dotted MIB suffix and an
 * interface index ifChanID, and use them to look up MIB properties on the AgentNode. The card name
 * in the agent's port-type map chooses which property family is read. getConfigurationPanel calls
 * getPropertyPanels and arranges its panels into tabs, and checkEquipAlarmEvent passes its list to
 * AgentFMUX01APlus.checkAlarmTypeMsg so more events can be appended.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Leaf node for a single channel: it creates no child equipment and reads all of its data through
 * the agent node rather than holding any state of its own.
 */
public class ChanFMUX01APlus extends DeviceNode {
    /**
     * The chanID handed to DeviceNode is the value getChanId later returns as equipId. It is one
     * less than the channel number used in MIB names and in the title.
     */
    public ChanFMUX01APlus(DeviceNode parentNode, int chanID) 
    {
        super(parentNode,chanID);
    }

    /**
     * The side is not stored here but is read from the parent port on each call. Throughout this
     * class 0 means local and any other value means remote. The cast throws ClassCastException if
     * the parent is not a PortFMUX01APlus.
     */
    public int getSide() {
    	return ((PortFMUX01APlus)getParent()).getSide();
    }

    /**
     * Also delegated to the parent port. The MIB names in this class use this value minus one, so
     * port 3 here appears as port 2 in the property names.
     */
    public int getPortId() {
    	return ((PortFMUX01APlus)getParent()).getPortId();
    }

    public int getChanId() {
    	return equipId;
    }
    
    /**
     * Passes a ChanDescriptionFMUX01APlus to the superclass's initNode so the node is set up with
     * the channel-specific description.
     */
    protected void initNode()
    {
    	super.initNode(new ChanDescriptionFMUX01APlus());
    }
    
    /**
     * Left empty on purpose, because a channel has no child nodes to build.
     */
    protected void createEquipChildren() {
    }

    /**
     * Builds the alarm list from cached agent values. Order matters: the out-of-service check
     * comes first and returns at once with one warning; otherwise the service LED, the agent's own
     * checks, and then the per-card loopback or test flags each add events.
     */
    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent(){
 		Vector<NMSAlarmEventImpl> vtAlarmEvents= new Vector<NMSAlarmEventImpl>();
 		int siteID = getSide();
        int portID = getPortId();
        int chanID = getChanId();
        // Converts to MIB index form: side 0 or 1 becomes 1 or 2, the port goes down by one and
        // the channel up by one. So local port 3, channel 1 gives the suffix ".1.2.2".
        int mibSiteID = siteID+1;
        int mibPortID = portID-1;
        int mibChanID = chanID+1;
        int ifChanID = 0;
        // Each port gets four consecutive interface indexes starting at 13, and the remote side is
        // offset by 24. Worked example: local side, mibPortID 2, mibChanID 2 gives 13+4*1+1 = 18;
        // the same channel on the remote side gives 42.
        if(siteID==0)
            ifChanID = 13+4*(mibPortID-1)+(mibChanID-1);
        else
            ifChanID = 13+4*(mibPortID-1)+(mibChanID-1)+24;
        // The lowercase siteName is only used to build the key into the port-type map. The
        // displayed location uses the localized Language strings instead.
        String siteName = siteID==0? "local" : "remote";
        AgentNode agentNode = getAgentNode();
        
    	String location = getSide()==0? Language.Local : Language.Remote;
    	location += " " + Language.Port + ":" + mibPortID + " " + Language.Channel + ":" + mibChanID;
        
        // The map key is siteName plus the raw portID, not mibPortID, so local port 3 is looked up
        // as "local3". The value is a card name matched below by substring.
        HashMap<String,String> hmPortTypes = ((AgentFMUX01APlus)agentNode).getPortTypes();
        String portName = siteName+portID;
        String cardName = hmPortTypes.get(portName);
        String suffix = "."+mibSiteID+"."+mibPortID+"."+mibChanID;
        String serviceMode = "";
        // The substring tests run in this order, so a name containing both "E1" and "T1" takes the
        // E1 branch. V35, RS530 and X21 share the V35 property family. If no test matches,
        // serviceMode stays "" and the check goes on as if the channel were in service.
        if(cardName.contains("E1"))
            serviceMode = agentNode.getMibPropertyValue("entE1ConfigServiceMode"+suffix);
        else if(cardName.contains("T1"))
            serviceMode = agentNode.getMibPropertyValue("entT1ConfigServiceMode"+suffix);
        else if(cardName.contains("V35") || cardName.contains("RS530") || cardName.contains("X21"))
            serviceMode = agentNode.getMibPropertyValue("entV35ConfigServiceMode"+suffix);
        else if(cardName.contains("RS232"))
            serviceMode = agentNode.getMibPropertyValue("entRs232ServiceMode"+suffix);
        else if(cardName.contains("FXO") || cardName.contains("FXS"))
            serviceMode = agentNode.getMibPropertyValue("entFxoFxsServiceMode"+suffix);
        
        // An out-of-service channel reports only this warning. Returning here skips the LED, the
        // agent checks and the loopback reads, so a disabled channel raises no major or testing
        // events.
        if(serviceMode.equalsIgnoreCase("servMode-OutOfService")){
        	String msg = Language.MsgAlarm6A+".";	
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location,this));
            return vtAlarmEvents;
        }
        
        // A red service LED, compared ignoring case, adds a major event. The agent's
        // checkAlarmTypeMsg, called next, may then append more events to the same vector for
        // ifChanID.
        String ServiceAlarmLed = agentNode.getMibPropertyValue("entTributaryCardServiceAlarmLed"+suffix);
        if(ServiceAlarmLed.equalsIgnoreCase("on-red")){
        	String msg = Language.AlarmMsg2_FMUX01APlus+".";	
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location,this));
        }
          
  		((AgentFMUX01APlus)agentNode).checkAlarmTypeMsg(vtAlarmEvents, this, ifChanID, location);
  		
        // E1 and T1 share the dsx1 loopback object, which is indexed by ifChanID rather than by
        // the site/port/channel suffix. A line loop maps to MsgAlarm51A and an other loop to
        // MsgAlarm52A, both at testing severity.
        if(cardName.contains("E1") || cardName.contains("T1")){
        	String testingStatus = agentNode.getMibPropertyValue("dsx1LoopbackConfig."+ifChanID);
            if(testingStatus.equalsIgnoreCase("dsx1LineLoop")){
        	    String msg = Language.MsgAlarm51A+".";	
                vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location,this));
            }
            else if(testingStatus.equalsIgnoreCase("dsx1OtherLoop")){
        	    String msg = Language.MsgAlarm52A+".";	
                vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location,this));
			}
        }
        else if(cardName.contains("V35") || cardName.contains("RS530") || cardName.contains("X21")){
           	// The three V.54 test flags are checked independently, so up to three testing events
           	// can be added at once. The remote flag reuses MsgAlarm52A.
           	String testingStatus = agentNode.getMibPropertyValue("entV54TestingANA."+ifChanID);
        	if(testingStatus.equalsIgnoreCase("on")){
           	    String msg = Language.MsgAlarm39A+".";	
                vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location,this));
			}
           	testingStatus = agentNode.getMibPropertyValue("entV54TestingDIG."+ifChanID);
        	if(testingStatus.equalsIgnoreCase("on")){
           	    String msg = Language.MsgAlarm40A+".";	
                vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location,this));
			}
        	testingStatus = agentNode.getMibPropertyValue("entV54TestingREM."+ifChanID);
        	if(testingStatus.equalsIgnoreCase("on")){
       	        String msg = Language.MsgAlarm52A+".";	
        	    vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location,this));
        	}
        }
        else if(cardName.contains("RS232")){
           	// RS232 local and remote loopback flags map to the same two messages, 51A and 52A,
           	// that the dsx1 line and other loops use.
           	String testingStatus = agentNode.getMibPropertyValue("entRs232LbkTestingLoLbk."+ifChanID);
           	if(testingStatus.equalsIgnoreCase("on")){
                String msg = Language.MsgAlarm51A+".";	
                vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location,this));
            }
            testingStatus = agentNode.getMibPropertyValue("entRs232LbkTestingReLbk."+ifChanID);
            if(testingStatus.equalsIgnoreCase("on")){
           	    String msg = Language.MsgAlarm52A+".";	
                vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location,this));
            }
        }
        else if(cardName.contains("FXO")){
        }
        else if(cardName.contains("FXS")){
        }

        // The result is possibly empty but never null.
        return vtAlarmEvents;
    }
    
    /**
     * A channel has no children to check, so this always returns false.
     */
    protected boolean checkEquipChildren() {
        return false;
    }

	/**
	 * Assembles the channel view: a title block with the LED panel to its west above a tabbed pane
	 * holding one tab per panel from getPropertyPanels.
	 */
	public JPanel getConfigurationPanel() {
		int siteID = getSide();
		int portID = getPortId();
		int chanID = getChanId();

        // The title shows the MIB-style numbers, channel chanID+1 and port portID-1, so what the
        // user sees matches the indexes in the property names.
        int mibChanID = chanID+1;
		
		AgentNode agentNode = this.agentNode;
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// The first title row holds the agent's Name property and the server agent's IP address.
		// The second row holds channel, port and side.
		String[][] title1={{Language.Name3,agentNode.getMibPropertyValue("Name")},{Language.IP,agentNode.serverAgent.ipAddress}};
        vtTitleNames.add(title1);
		String[][] title2={{Language.Channel,mibChanID+""},{Language.Port,portID-1+""},{Language.Site,siteID==0? Language.Local : Language.Remote}};
        vtTitleNames.add(title2);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
        
		Vector<JPanel> vtPanProps = getPropertyPanels();
		// getPropertyPanels returns null for an empty slot. The empty vector makes the loop run
		// zero times, so the tab count stays 0 and the no-property label is shown instead.
		if (vtPanProps == null) vtPanProps = new Vector<JPanel>();

		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProps : vtPanProps) {
			JPanel panel = new JPanel(new BorderLayout());
			String panPropName = panProps.getName();
			// A "table-" name prefix marks a panel that holds its own scrolling table. The prefix
			// is stripped for the tab title and the panel fills the tab without a second scroll
			// pane. Other panels are pinned NORTH inside a JScrollPane, so their grid rows keep
			// preferred height and scroll.
			if(panPropName.startsWith("table-")){
				panPropName = panPropName.replace("table-","");
				panel.add(panProps);
				tabPane.add(panPropName, panel);
			}
			else{
				panel.add(panProps, BorderLayout.NORTH);
				tabPane.add(panProps.getName(), new JScrollPane(panel));
			}
		}
		// tabIndex is inherited and restored only when it is in range, since setSelectedIndex
		// throws for an index at or beyond the tab count, for example 3 when this channel has only
		// one tab.
		if(tabIndex<tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		tabPane.addChangeListener(new TabPaneChangeListener());

        JPanel panN = new JPanel(new BorderLayout());
        panN.add(new LedPanelFMUX01APlus(this),BorderLayout.WEST);        
        panN.add(new JScrollPane(panTitle),BorderLayout.CENTER);        
		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.add(panN, BorderLayout.NORTH);
		if(tabPane.getTabCount()!=0)
			panTool.add(tabPane,BorderLayout.CENTER);
		else
			panTool.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), BorderLayout.CENTER);
		return panTool;
	}

    /**
     * Returns the tab panels in order: Channel, then for E1/T1 cards Performance 1, Performance 2
     * and Threshold. Each group is built in its own try, so a failure replaces only that group
     * with the agent's empty MIB page.
     */
    Vector<JPanel> getPropertyPanels() {
        int siteID = getSide();
        int portID = getPortId();
        int chanID = getChanId();
        int mibSiteID = siteID+1;
        int mibPortID = portID-1;
        int mibChanID = chanID+1;
        String siteName = siteID==0? "local" : "remote";
        
        AgentNode agentNode = this.agentNode;
        HashMap<String,String> hmPortTypes = ((AgentFMUX01APlus)getAgentNode()).getPortTypes();
        String portName = siteName+portID;
        String cardName = hmPortTypes.get(portName);
        // A slot whose card name equals Language.Empty has no panels, and null is returned for the
        // caller to handle.
        if(cardName.equals(Language.Empty)) return null;				//位置为空

        Vector<JPanel> vtPanProps = new Vector<JPanel>();
       
    	// The suffix and ifChanID derivations repeat those in checkEquipAlarmEvent and must stay
    	// the same, or the alarms and the shown properties would refer to different MIB rows.
    	String suffix = "."+mibSiteID+"."+mibPortID+"."+mibChanID;
    	int ifChanID = 0;
        if(siteID==0)
            ifChanID = 13+4*(mibPortID-1)+(mibChanID-1);
        else
            ifChanID = 13+4*(mibPortID-1)+(mibChanID-1)+24;        
  
        try{
       		// A single-column grid whose row count grows with each property panel added.
       		JPanel panConfigChan = new JPanel(new GridLayout(0, 1,1,1));
       		panConfigChan.setName(Language.Channel);
            // Every card family adds its identity and setting properties first. Test or loopback
            // controls are added only when that family's service mode reads "servMode-InService".
            if(cardName.contains("E1")){
                panConfigChan.add(agentNode.getMibProperty("entE1ConfigCircuitIdentifier"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entE1ConfigServiceMode"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entE1ConfigLineType"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entE1ConfigLineCoding"+suffix).getPanel());
                String serviceMode = agentNode.getMibPropertyValue("entE1ConfigServiceMode"+suffix);
                if(serviceMode.equalsIgnoreCase("servMode-InService")){
                	// The dsx1 loopback property can be absent, so it is null-checked and simply
                	// omitted. Its displayedName is set so the label tells which loop value means
                	// local and which means remote.
                	MibProperty nodeProperty = agentNode.getMibProperty("dsx1LoopbackConfig."+ifChanID);
                	if(nodeProperty != null){
                		nodeProperty.displayedName = Language.Local+"(Line), "+Language.Remote+"(Other) "+Language.LB;
                		panConfigChan.add(nodeProperty.getPanel());
                	}
                }
        	}
            else if(cardName.contains("T1")){
                panConfigChan.add(agentNode.getMibProperty("entT1ConfigCircuitId"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entT1ConfigServiceMode"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entT1ConfigLineType"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entT1ConfigLineCoding"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entT1ConfigT1Lbo"+suffix).getPanel());
                String serviceMode = agentNode.getMibPropertyValue("entT1ConfigServiceMode"+suffix);
                if(serviceMode.equalsIgnoreCase("servMode-InService")){
                	MibProperty nodeProperty = agentNode.getMibProperty("dsx1LoopbackConfig."+ifChanID);
                	if(nodeProperty != null){
                		nodeProperty.displayedName = Language.Local+"(Line), "+Language.Remote+"(Other) "+Language.LB;
                		panConfigChan.add(nodeProperty.getPanel());
                	}
                }
        	}
            else if(cardName.contains("V35") || cardName.contains("RS530") || cardName.contains("X21")){
                panConfigChan.add(agentNode.getMibProperty("entV35ConfigCircuitIdentifier"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entV35ConfigServiceMode"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entV35ClockSource"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entV35TxClock"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entV35RxClock"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entV35DateRate"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entV35PcmMode"+suffix).getPanel());
                String serviceMode = agentNode.getMibPropertyValue("entV35ConfigServiceMode"+suffix);
                if(serviceMode.equalsIgnoreCase("servMode-InService")){
                    panConfigChan.add(agentNode.getMibProperty("entV54TestingANA."+ifChanID).getPanel());			//环回
                    panConfigChan.add(agentNode.getMibProperty("entV54TestingDIG."+ifChanID).getPanel());			//环回
                    panConfigChan.add(agentNode.getMibProperty("entV54TestingREM."+ifChanID).getPanel());			//环回
                    panConfigChan.add(agentNode.getMibProperty("entV54TestingStatus."+ifChanID).getPanel());		//测试状态
                }
            }
            else if(cardName.contains("RS232")){
                panConfigChan.add(agentNode.getMibProperty("entRs232CircuitId"+suffix).getPanel());	
                panConfigChan.add(agentNode.getMibProperty("entRs232ServiceMode"+suffix).getPanel());
                panConfigChan.add(agentNode.getMibProperty("entRs232DataReadyDetect"+suffix).getPanel());	
                String serviceMode = agentNode.getMibPropertyValue("entRs232ServiceMode"+suffix);
                if(serviceMode.equalsIgnoreCase("servMode-InService")){
                    panConfigChan.add(agentNode.getMibProperty("entRs232LbkTestingLoLbk."+ifChanID).getPanel());			//环回
                    panConfigChan.add(agentNode.getMibProperty("entRs232LbkTestingReLbk."+ifChanID).getPanel());			//环回
                    panConfigChan.add(agentNode.getMibProperty("entRs232LbkTestingStatus."+ifChanID).getPanel());			//测试状态
                }
            }
            else if(cardName.contains("FXO") || cardName.contains("FXS")){
                panConfigChan.add(agentNode.getMibProperty("entFxoFxsCircuitId"+suffix).getPanel());	
                panConfigChan.add(agentNode.getMibProperty("entFxoFxsServiceMode"+suffix).getPanel());	
                String serviceMode = agentNode.getMibPropertyValue("entFxoFxsServiceMode"+suffix);
                if(serviceMode.equalsIgnoreCase("servMode-InService")){
                	// Computed with the same formula as ifChanID, so it always equals ifChanID for
                	// this channel.
                	int ifPortID = 0;
                    if(siteID==0)
                        ifPortID = 13+4*(mibPortID-1)+(mibChanID-1);
                    else
                        ifPortID = 13+4*(mibPortID-1)+(mibChanID-1)+24;        
                    panConfigChan.add(agentNode.getMibProperty("entFxoFxsStateStatus."+ifPortID).getPanel());
                }
            }
            vtPanProps.add(panConfigChan);
        }
        catch(Exception e){
        	// Any exception thrown while filling the panel discards the partly built channel panel
        	// and adds the agent's empty page titled Channel in its place. The E1/T1 groups below
        	// are still attempted.
        	vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel));
        }
        
        // Performance and threshold tabs exist only for E1 and T1 cards. Other card types return
        // just the Channel panel.
        if(cardName.contains("E1") || cardName.contains("T1")){
            try{
       		    JPanel panPerformance1Chan = new JPanel(new GridLayout(0, 1,0,10));
       		    panPerformance1Chan.setName(Language.Performance+" 1");
           		JPanel panPerformance2Chan = new JPanel(new GridLayout(0, 1,0,10));
       		    panPerformance2Chan.setName(Language.Performance+" 2");
           		JPanel panThresholdChan = new JPanel(new GridLayout(0, 1,0,10));
       		    panThresholdChan.setName(Language.Threshold1);

       		    // The presence of dsx1CurrentESs decides whether all three tabs get content or all
       		    // three show the no-property label below.
       		    MibProperty checkProperty = agentNode.getMibProperty("dsx1CurrentESs."+ifChanID);
       		    if(checkProperty != null){
       		    	//当前 15的性能数据
	       		    JPanel panPMDsx1CurrentLine = new JPanel(new GridLayout(0,1));
                    panPMDsx1CurrentLine.setBorder(BorderFactory.createTitledBorder("Line"));
                    panPMDsx1CurrentLine.add(agentNode.getMibProperty("dsx1CurrentLCVs."+ifChanID).getPanel());	
                    panPMDsx1CurrentLine.add(agentNode.getMibProperty("dsx1CurrentLESs."+ifChanID).getPanel());	
                    panPMDsx1CurrentLine.add(agentNode.getMibProperty("entDsx1CurrentAugLSESs."+ifChanID).getPanel());	
	       		    JPanel panPMDsx1CurrentPath = new JPanel(new GridLayout(0,1));
                    panPMDsx1CurrentPath.setBorder(BorderFactory.createTitledBorder("Path"));
                    panPMDsx1CurrentPath.add(agentNode.getMibProperty("dsx1CurrentPCVs."+ifChanID).getPanel());	
                    panPMDsx1CurrentPath.add(agentNode.getMibProperty("dsx1CurrentESs."+ifChanID).getPanel());	
                    panPMDsx1CurrentPath.add(agentNode.getMibProperty("dsx1CurrentSESs."+ifChanID).getPanel());	
                    panPMDsx1CurrentPath.add(agentNode.getMibProperty("dsx1CurrentUASs."+ifChanID).getPanel());	
                    panPMDsx1CurrentPath.add(agentNode.getMibProperty("entPmDsx1TableResetAction."+ifChanID+".1").getPanel());	
	       		    JPanel panDsx1PMCurrent = new JPanel(new BorderLayout());
                    panDsx1PMCurrent.setBorder(BorderFactory.createTitledBorder(Language.CurrentCount15min));
                    panDsx1PMCurrent.add(panPMDsx1CurrentLine,BorderLayout.NORTH);
                    panDsx1PMCurrent.add(panPMDsx1CurrentPath,BorderLayout.SOUTH);

                    JPanel panPMDsx1CurrentDayLine = new JPanel(new GridLayout(0,1));
                    panPMDsx1CurrentDayLine.setBorder(BorderFactory.createTitledBorder("Line"));
                    panPMDsx1CurrentDayLine.add(agentNode.getMibProperty("entDsx1CurrentDayLCVs."+ifChanID).getPanel());	
                    panPMDsx1CurrentDayLine.add(agentNode.getMibProperty("entDsx1CurrentDayLESs."+ifChanID).getPanel());	
                    panPMDsx1CurrentDayLine.add(agentNode.getMibProperty("entDsx1CurrentDayLSESs."+ifChanID).getPanel());	
       		        JPanel panPMDsx1CurrentDayPath = new JPanel(new GridLayout(0,1));
                    panPMDsx1CurrentDayPath.setBorder(BorderFactory.createTitledBorder("Path"));
                    panPMDsx1CurrentDayPath.add(agentNode.getMibProperty("entDsx1CurrentDayPCVs."+ifChanID).getPanel());	
                    panPMDsx1CurrentDayPath.add(agentNode.getMibProperty("entDsx1CurrentDayPESs."+ifChanID).getPanel());	
                    panPMDsx1CurrentDayPath.add(agentNode.getMibProperty("entDsx1CurrentDayPSESs."+ifChanID).getPanel());	
                    panPMDsx1CurrentDayPath.add(agentNode.getMibProperty("entDsx1CurrentDayPUASs."+ifChanID).getPanel());	
                   panPMDsx1CurrentDayPath.add(agentNode.getMibProperty("entPmDsx1TableResetAction."+ifChanID+".3").getPanel());	
	       		    JPanel panDsx1PMCurrentDay = new JPanel(new BorderLayout());
                    panDsx1PMCurrentDay.setBorder(BorderFactory.createTitledBorder(Language.CurrentDay));
                    panDsx1PMCurrentDay.add(panPMDsx1CurrentDayLine,BorderLayout.NORTH);
                    panDsx1PMCurrentDay.add(panPMDsx1CurrentDayPath,BorderLayout.SOUTH);

                    panPerformance1Chan.add(panDsx1PMCurrent);
                    panPerformance1Chan.add(panDsx1PMCurrentDay);

           		    //史
           		    Vector<Object> vtColumnNamesHistoryPMDay = new Vector<Object>();
           		    vtColumnNamesHistoryPMDay.add(Language.Index);
           		    vtColumnNamesHistoryPMDay.add("LineES");
           		    vtColumnNamesHistoryPMDay.add("LineSES");
           		    vtColumnNamesHistoryPMDay.add("PathCV");
           		    vtColumnNamesHistoryPMDay.add("PathES");
           		    vtColumnNamesHistoryPMDay.add("PathSES");
           		    vtColumnNamesHistoryPMDay.add("PathUAS");
           		    
           		    Vector<Object> vtRowsDataHistoryPMDay = new Vector<Object>();
                    // History rows use indexes 1 to 7, and a row is added only when
                    // entDsx1HistoricDayPCVs exists for that index. The table can therefore have
                    // fewer than seven rows, and the first column keeps the original index so gaps
                    // stay visible.
                    for (int index=1;index<=7;index++){
                    	String chan_suffix = "."+ifChanID+"."+index;
                        MibProperty property = agentNode.getMibProperty("entDsx1HistoricDayPCVs"+chan_suffix);
                        if(property==null) {
                        	//没有数据
                        }
                        else{
                        	Vector<String> vRowData = new Vector<String>();
                        	vRowData.add(index+"");
                        	vRowData.add(agentNode.getMibPropertyValue("entDsx1HistoricDayLESs"+chan_suffix));
                        	vRowData.add(agentNode.getMibPropertyValue("entDsx1HistoricDayLSESs"+chan_suffix));
                        	vRowData.add(agentNode.getMibPropertyValue("entDsx1HistoricDayPCVs"+chan_suffix));
                        	vRowData.add(agentNode.getMibPropertyValue("entDsx1HistoricDayPESs"+chan_suffix));
                        	vRowData.add(agentNode.getMibPropertyValue("entDsx1HistoricDayPSESs"+chan_suffix));
                        	vRowData.add(agentNode.getMibPropertyValue("entDsx1HistoricDayPUASs"+chan_suffix));
                        	vtRowsDataHistoryPMDay.add(vRowData);
                        }
                    }
                    
           		    // Single row selection, with the index column capped at 50 pixels so the
           		    // counter columns get the width.
           		    JTable tbHistoryPMDay = new JTable(new ToolTableModel(vtRowsDataHistoryPMDay, vtColumnNamesHistoryPMDay));
           		    tbHistoryPMDay.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
           		    tbHistoryPMDay.getColumnModel().getColumn(0).setMaxWidth(50);

            		JPanel panHistoryPMDay = new JPanel(new BorderLayout());
                 	panHistoryPMDay.setBorder(BorderFactory.createTitledBorder(Language.HistoryDay));
                 	panHistoryPMDay.add(new JScrollPane(tbHistoryPMDay));
                 	// The panel asks for the table's preferred size plus three extra rows. With a
                 	// row height of 16 and a table preferred height of 112, it requests a height
                 	// of 160.
                 	Dimension dimension = tbHistoryPMDay.getPreferredSize();
                 	dimension.height += tbHistoryPMDay.getRowHeight() * 3;
                 	panHistoryPMDay.setPreferredSize(dimension);
                    // The grid panel created earlier is replaced here by one named with the
                    // "table-" prefix, so getConfigurationPanel places it unscrolled. The original
                    // grid panel is only used by the else branch below.
                    panPerformance2Chan = new JPanel(new BorderLayout());
                    panPerformance2Chan.setName("table-"+Language.Performance+" 2");
                    panPerformance2Chan.add(panHistoryPMDay,BorderLayout.NORTH);

                    //阈值
       		        String suffix1 = "."+mibSiteID+"."+mibPortID+"."+mibChanID+".1";
       		        String suffix2 = "."+mibSiteID+"."+mibPortID+"."+mibChanID+".2";

       		        JPanel panTHDsx1CurrentLine = new JPanel(new GridLayout(0,1));
                    panTHDsx1CurrentLine.setBorder(BorderFactory.createTitledBorder("Line"));
                    panTHDsx1CurrentLine.add(agentNode.getMibProperty("entDsx1ThresholdLCVs"+suffix1).getPanel());	
                    panTHDsx1CurrentLine.add(agentNode.getMibProperty("entDsx1ThresholdLESs"+suffix1).getPanel());	
                    panTHDsx1CurrentLine.add(agentNode.getMibProperty("entDsx1ThresholdLSESs"+suffix1).getPanel());	
       		        JPanel panTHDsx1CurrentPath = new JPanel(new GridLayout(0,1));
                    panTHDsx1CurrentPath.setBorder(BorderFactory.createTitledBorder("Path"));
                    panTHDsx1CurrentPath.add(agentNode.getMibProperty("entDsx1ThresholdPCVs"+suffix1).getPanel());	
                    panTHDsx1CurrentPath.add(agentNode.getMibProperty("entDsx1ThresholdPESs"+suffix1).getPanel());	
                    panTHDsx1CurrentPath.add(agentNode.getMibProperty("entDsx1ThresholdPSESs"+suffix1).getPanel());	
                    panTHDsx1CurrentPath.add(agentNode.getMibProperty("entDsx1ThresholdPUASs"+suffix1).getPanel());	
       		        JPanel panDsx1THCurrent = new JPanel(new BorderLayout());
                    panDsx1THCurrent.setBorder(BorderFactory.createTitledBorder(Language.CurrentCount15min));
                    panDsx1THCurrent.add(panTHDsx1CurrentLine,BorderLayout.NORTH);
                    panDsx1THCurrent.add(panTHDsx1CurrentPath,BorderLayout.SOUTH);

               		JPanel panTHDsx1CurrentDayLine = new JPanel(new GridLayout(0,1));
                    panTHDsx1CurrentDayLine.setBorder(BorderFactory.createTitledBorder("Line"));
                    panTHDsx1CurrentDayLine.add(agentNode.getMibProperty("entDsx1ThresholdLCVs"+suffix2).getPanel());	
                    panTHDsx1CurrentDayLine.add(agentNode.getMibProperty("entDsx1ThresholdLESs"+suffix2).getPanel());	
                    panTHDsx1CurrentDayLine.add(agentNode.getMibProperty("entDsx1ThresholdLSESs"+suffix2).getPanel());	
               		JPanel panTHDsx1CurrentDayPath = new JPanel(new GridLayout(0,1));
                    panTHDsx1CurrentDayPath.setBorder(BorderFactory.createTitledBorder("Path"));
                    panTHDsx1CurrentDayPath.add(agentNode.getMibProperty("entDsx1ThresholdPCVs"+suffix2).getPanel());	
                    panTHDsx1CurrentDayPath.add(agentNode.getMibProperty("entDsx1ThresholdPESs"+suffix2).getPanel());	
                    panTHDsx1CurrentDayPath.add(agentNode.getMibProperty("entDsx1ThresholdPSESs"+suffix2).getPanel());	
                    panTHDsx1CurrentDayPath.add(agentNode.getMibProperty("entDsx1ThresholdPUASs"+suffix2).getPanel());	
            		JPanel panDsx1THCurrentDay = new JPanel(new BorderLayout());
                    panDsx1THCurrentDay.setBorder(BorderFactory.createTitledBorder(Language.CurrentDay));
                    panDsx1THCurrentDay.add(panTHDsx1CurrentDayLine,BorderLayout.NORTH);
                    panDsx1THCurrentDay.add(panTHDsx1CurrentDayPath,BorderLayout.SOUTH);

                    panThresholdChan.add(panDsx1THCurrent);
                    panThresholdChan.add(panDsx1THCurrentDay);
       		    }
       		    else{
           		    // With no current counters, each of the three tabs gets a centered no-property
           		    // label pushed 50 pixels down.
           		    panPerformance1Chan.setBorder(BorderFactory.createEmptyBorder(50,0,0,0));
           		    panPerformance1Chan.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));	
           		    panPerformance2Chan.setBorder(BorderFactory.createEmptyBorder(50,0,0,0));
           		    panPerformance2Chan.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));	
           		    panThresholdChan.setBorder(BorderFactory.createEmptyBorder(50,0,0,0));
           		    panThresholdChan.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER));	
       		    }
       		    
                // All three panels are always added in this order, filled or labelled, so the tab
                // layout is the same for every E1/T1 channel.
                vtPanProps.add(panPerformance1Chan);
                vtPanProps.add(panPerformance2Chan);
                vtPanProps.add(panThresholdChan);
            }
            catch(Exception e){
            	// On failure all three tabs are replaced with empty pages under the same names, so
            	// the tab set does not change shape.
            	vtPanProps.add(agentNode.getEmptyMIBPage(Language.Performance+" 1"));
            	vtPanProps.add(agentNode.getEmptyMIBPage(Language.Performance+" 2"));
            	vtPanProps.add(agentNode.getEmptyMIBPage(Language.Threshold1));
            }
        }

        // For non-E1/T1 cards this holds only the Channel panel or its empty replacement.
        return vtPanProps;
    }
}
