/*
 * Represents one port of a two-site multiplexer agent as a tree node, and builds its alarms and
 * its configuration panel from the agent's MIB properties. The site comes from the parent node,
 * and the port id selects the port kind: 0 is the aggregate, 1 the trunk, and any higher id a
 * tributary. createEquipChildren allocates the child array for that kind, and checkEquipChildren
 * then fills or removes entries according to the agent's port-type map. checkEquipChildren reads
 * that array's length, so createEquipChildren must run first. checkEquipAlarmEvent and
 * getConfigurationPanel read the same port-type map and build MIB property names from the site and
 * port indexes.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Most of the lookups below depend on two values: getSide, where 0 means the local site and any
 * other value the remote site, and equipId, the port id. Both are combined into port-type map keys
 * and into MIB property name suffixes.
 */
public class PortFMUX01APlus extends DeviceNode{
	
    /**
     * Creates a new PortFMUX01APlus
     *
     * @param parentNode the parent site node
     * @param portID the port index
     */
    public PortFMUX01APlus(DeviceNode parentNode, int portID){
        // portID goes to DeviceNode unchanged. getPortId below reads equipId, the value that every
        // switch in this class branches on.
        super(parentNode, portID);
    }
    
    /** 
     * @see com.zaldatro.nms.tree.device.DeviceNode#getSide()
     */
    public int getSide(){
        // This assumes the parent is always a SiteFMUX01APlus; any other parent causes a
        // ClassCastException.
        return (((SiteFMUX01APlus) getParent()).getSide()); 
    }
    
    /** 
     * @see com.zaldatro.nms.tree.device.DeviceNode#getPortId()
     */
    public int getPortId(){
        // The result picks the branch in every switch in this class: 0 for the aggregate, 1 for
        // the trunk, and anything else for a tributary port.
        return (equipId); 
    }
    
    /**
     * Initializes the node with its port description.
     */
    protected void initNode(){
        super.initNode(new PortDescriptionFMUX01APlus()); 
    }
    
    
    /** 
     * @see com.zaldatro.nms.tree.device.DeviceNode#createEquipChildren()
     */
    protected void createEquipChildren(){
        // Port 0 is the aggregate with two optical modules, and port 1 is the trunk with three LAN
        // children. Any higher id is a tributary port with four channels. checkEquipChildren fills
        // these slots lazily.
        switch (equipId){
        case 0:
            // Every slot starts as null. The array length, 2, 3 or 4, becomes childCount in
            // checkEquipChildren, so its loops never index past the end.
            equipChildren = new OeFMUX01APlus[2]; //Optical Electric
            break;
        case 1:
            equipChildren = new LanFMUX01APlus[3]; //Trunk
            break;
        default:
            equipChildren = new ChanFMUX01APlus[4]; //Channel
            break;
        }
    }

    /**
     * @see com.zaldatro.nms.tree.device.DeviceNode#checkEquipChildren(com.zaldatro.nms.tree.EmsTreeModel)
     */
    protected boolean checkEquipChildren(){
        // siteID 0 selects the "local" key prefix, and every other value selects "remote".
        int siteID = getSide();
        int portID = getPortId();
        // Port type keys are the site name plus the port id, with the module index added for
        // optical modules. Example: "remote0" is the remote aggregate, and "local01" is its second
        // optical module.
        String siteName = siteID == 0 ? "local" : "remote";
        // childCount is the length of the array from createEquipChildren, not the number of
        // children currently in the tree.
        int childCount = equipChildren.length;
        boolean isStructureChanged = false;

        // The cast requires the agent node to be an AgentFMUX01APlus; any other agent type throws
        // ClassCastException here.
        HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus) getAgentNode()).getPortTypes();
        String portName = siteName + portID;
        // The key must be present in the map. A missing key returns null, and the equalsIgnoreCase
        // call below would then throw NullPointerException.
        String cardName = hmPortTypes.get(portName);
        // An empty card removes every existing child from the tree. The array slots are left as
        // they are, so a non-null slot is removed again on later checks.
        if (cardName.equalsIgnoreCase(Language.Empty)){
            // remove takes each child out of the tree but leaves it in its array slot. The loop
            // therefore reports a change whenever any slot is non-null.
            for (int childID = 0; childID < childCount; childID++){
                if (equipChildren[childID] != null){
                    remove(equipChildren[childID]);
                    isStructureChanged = true;
                }
            }
        }else{
            // The branches here match the array types that createEquipChildren chose for the same
            // port id, so each new child fits its array's element type.
            switch (portID){
            case 0: //Aggregate
                for (int oeID = 0; oeID < childCount; oeID++){
                    // Concatenation after a String appends each int as digits. For example,
                    // siteName "local", portID 0 and oeID 1 give the key "local01", the second
                    // optical module.
                    portName = siteName + portID + oeID;
                    cardName = hmPortTypes.get(portName);
                    // In brief mode an optical child exists only while its module slot reports a
                    // card. Otherwise both modules are always shown.
                    if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")){
                        if (!cardName.equalsIgnoreCase(Language.Empty)){
                            if (equipChildren[oeID] == null){
                                // The module index doubles as the child's id, so child 0 and child
                                // 1 line up with the keys "...00" and "...01".
                                equipChildren[oeID] = new OeFMUX01APlus(this, oeID);
                                isStructureChanged = true;
                            }
                        }else{
                            if (equipChildren[oeID] != null){
                                remove(equipChildren[oeID]);
                                isStructureChanged = true;
                            }
                        }
                    }else{
                        if (equipChildren[oeID] == null){
                            equipChildren[oeID] = new OeFMUX01APlus(this, oeID);
                            isStructureChanged = true;
                        }
                    }
                }
                break;
            case 1: //Trunk
                // Trunk children are created for every slot whatever the brief-mode setting is;
                // only optical modules depend on it.
                for (int lanID = 0; lanID < childCount; lanID++){
                    if (equipChildren[lanID] == null){
                        equipChildren[lanID] = new LanFMUX01APlus(this, lanID);
                        isStructureChanged = true;
                    }
                }
                break;
            default: //Channel
                // Each tributary port gets all four channel children once its card is present.
                // Channels are never removed while the card stays non-empty.
                for (int chanID = 0; chanID < childCount; chanID++){
                    if (equipChildren[chanID] == null){
                        equipChildren[chanID] = new ChanFMUX01APlus(this, chanID);
                        isStructureChanged = true;
                    }
                }
                break;
            }
        }
        // The tree model is notified only once, after all changes, and only if something was added
        // or removed.
        return isStructureChanged;
    }

    /**
     * @see com.zaldatro.nms.tree.device.DeviceNode#checkEquipAlarmEvent()
     */
    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent(){
        // A new vector is built on every call. Only the aggregate branch appends to it, so trunk
        // and tributary ports always return an empty vector and use location only for their own
        // label.
        Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
        int siteID = getSide();
        int portID = getPortId();
        // This is the same aggregate interface index that getConfigurationPanel uses for the
        // loopback properties.
        int ifAgID = siteID == 0 ? 5 : 29;
        String siteName = siteID == 0 ? "local" : "remote";
        String msg;
        NMSAlarmEventImpl alarmEvent;
        // location starts as the site label, and each branch appends the port kind, for example
        // Local followed by Aggregate.
        String location = siteID == 0 ? Language.Local : Language.Remote;
        switch (portID)
        {
        case 0:
          location = (location + " " + Language.Aggregate);

          // The map is used as a raw HashMap here, so each lookup is cast to String. A missing key
          // gives null and the equals call below throws.
          HashMap hmPortTypes = ((AgentFMUX01APlus)getAgentNode()).getPortTypes();
          String portName = siteName + portID;
          // These keys are the same as in checkEquipChildren. For example, a remote site gives
          // "remote0" for the card and "remote00" and "remote01" for the two modules.
          String oe1Name = siteName + portID + 0;
          String oe2Name = siteName + portID + 1; 

          // The names differ from what the flags test: the first flag is the aggregate card and
          // the next two are the optical modules 0 and 1. The major alarm is raised when the card
          // is present but both modules are empty.
          boolean isEmptyOE1 = ((String)hmPortTypes.get(portName)).equals(Language.Empty);
          boolean isEmptyOE2 = ((String)hmPortTypes.get(oe1Name)).equals(Language.Empty);
          boolean isEmptyOE3 = ((String)hmPortTypes.get(oe2Name)).equals(Language.Empty);

          if ((!isEmptyOE1) && (isEmptyOE2) && (isEmptyOE3))
          {
            // The message is the localized alarm text followed by a period.
            msg = new StringBuilder(String.valueOf(Language.AlarmMsg1_FMUX01APlus)).append(".").toString();
            alarmEvent = new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this);
            vtAlarmEvents.add(alarmEvent);
          }

          // The property name ends with the interface index, for example
          // "entAggregateLoopbackStatus.5" at the local site. The value is compared as text, so it
          // must not be null.
          String loopbackStatus = this.agentNode.getMibPropertyValue(new StringBuilder("entAggregateLoopbackStatus.").append(ifAgID).toString());
          // Loopback status "2" is reported as a local loopback and "4" as a remote loopback. Any
          // other value raises no testing alarm.
          if (loopbackStatus.equalsIgnoreCase("2"))
          {
            // Only one loopback alarm can be raised, because the two status values exclude each
            // other. The site in parentheses names which loopback is active, not the site of this
            // port.
            msg = new StringBuilder(String.valueOf(Language.MsgAlarm48A)).append("(").append(Language.Local).append(").").toString();
            alarmEvent = new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this);
            vtAlarmEvents.add(alarmEvent);
          }
          else if (loopbackStatus.equalsIgnoreCase("4"))
          {
            msg = new StringBuilder(String.valueOf(Language.MsgAlarm48A)).append("(").append(Language.Remote).append(").").toString();
            alarmEvent = new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this);
            vtAlarmEvents.add(alarmEvent);
          }

          ((AgentFMUX01APlus)this.agentNode).checkAlarmTypeMsg(vtAlarmEvents, this, ifAgID, location);

          break;
        case 1:
          location = (location + " " + Language.Trunk);
          break;
        default:
          // Tributary ports are numbered in the MIB from 1, so tree port 2 is MIB port 1. Example:
          // portID 5 is shown as Port:4.
          int mibPortID = portID - 1;
          // location for tributary ports uses the MIB numbering, matching the "Port" title shown
          // in getConfigurationPanel.
          location = (location + " " + Language.Port + ":" + mibPortID);
        }
      return vtAlarmEvents;
    }

    /**
     * @see com.zaldatro.nms.tree.device.DeviceNode#getNodeToolPanel 
     */    
    public JPanel getConfigurationPanel(){
    	
        // The panel has a title header, a row of tabs built from the named components collected in
        // vtPanProps, and an LED panel. The tabs depend on the port kind and on whether its card
        // is present.
        int siteID = getSide();
        int portID = getPortId();
        // mibSiteID is 1 for the local site and 2 for the remote site.
        int mibSiteID = siteID + 1;
        // ifAgID is the agent's interface index for the aggregate: 5 for the local site and 29 for
        // the remote site. mibSiteID is 1 or 2 and indexes the per-site configuration tables. Both
        // kinds of index are used below, so each MIB name must keep the one it has.
        int ifAgID = siteID == 0 ? 5 : 29;
        String siteName = siteID == 0 ? "local" : "remote";
        AgentNode agentNode = this.agentNode;
        String portName;
        String cardName;
        Vector<String[][]> vtTitleNames = new Vector<String[][]>();
        // The first title block shows the agent's Name property and the IP address of its server
        // agent.
        String[][] title1 = {
            {Language.Name3, agentNode.getMibPropertyValue("Name")},
            {Language.IP, agentNode.serverAgent.ipAddress}
        };
        vtTitleNames.add(title1);
        // The second block names the port and its site. Aggregate and trunk always show index "0".
        String[][] title2 = new String[2][];
        switch (portID)
        {
        case 0:
          title2[0] = new String[] { Language.Aggregate, "0" };
          break;
        case 1:
          title2[0] = new String[] { Language.Trunk, "0" };
          break;
        default:                  
          // Tributary ports show their MIB number: portID 2 is shown as Port 1, the same numbering
          // as the alarm location.
          title2[0] = new String[] { Language.Port, new StringBuilder(String.valueOf(portID-1)).toString() };
        }
        title2[1] = new String[] { Language.Site, siteID == 0 ? Language.Local : Language.Remote };
        vtTitleNames.add(title2);
        // UIFormatter turns each two-column String array of label and value into the header form.
        JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
        

        // Tabs are created in the order components are added here. Each component's getName
        // becomes its tab title, and a "table-" prefix changes how it is laid out.
        Vector<JComponent> vtPanProps = new Vector<JComponent>();

        HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus)getAgentNode()).getPortTypes();
        portName = siteName + portID;
        cardName = hmPortTypes.get(portName);
        // Nothing is built for an empty card; with no tabs, only the no-property message is shown.
        // cardName must be present in the port type map or this call throws.
        if (!cardName.equals(Language.Empty)){
	        // With gridx 0 and the default relative gridy, each component added with these
	        // constraints goes below the previous one. Each spans the full width and has a
	        // 10-pixel gap above it.
	        GridBagConstraints bagConst = new GridBagConstraints();
	        bagConst.fill = GridBagConstraints.HORIZONTAL;
	        bagConst.weightx = 1;
	        bagConst.gridx = 0;
	        bagConst.insets = new Insets(10, 0, 0, 0);
	        switch (portID)
	        {
	        case 0:
		          // Each try block builds one page. Any exception inside it, such as getPanel on a
		          // property that getMibProperty did not return, gives an empty MIB page with the
		          // same title, so the tab still appears.
		          try{
		              JPanel panConfig = new JPanel(new GridLayout(0, 1));
		              panConfig.setBorder(BorderFactory.createTitledBorder(Language.AggregateConfig));

		              // Configuration properties are indexed by mibSiteID, while the loopback
		              // properties below are indexed by ifAgID. The same page mixes both kinds of
		              // index.
		              panConfig.add(agentNode.getMibProperty("entAggregateConfigCircuitIdentifier." + mibSiteID).getPanel());
		              panConfig.add(agentNode.getMibProperty("entAggregateConfigWorkingOeModule." + mibSiteID).getPanel());
		              panConfig.add(agentNode.getMibProperty("entAggregateConfigStandbyOeService." + mibSiteID).getPanel());
		              panConfig.add(agentNode.getMibProperty("entAggregateConfigOeALS." + mibSiteID).getPanel());
		              panConfig.add(agentNode.getMibProperty("entAggregateConfigAPS." + mibSiteID).getPanel());
		              panConfig.add(agentNode.getMibProperty("entAggregateConfigOeRevertive." + mibSiteID).getPanel());
		              
		              JPanel panLoopback = new JPanel(new GridLayout(0, 1));
		              panLoopback.setBorder(BorderFactory.createTitledBorder(Language.LoopbackTest));
		              
		              panLoopback.add(agentNode.getMibProperty("entAggregateLoopbackStatus." + ifAgID).getPanel());
		              panLoopback.add(agentNode.getMibProperty("entAggregateLocalLoopback." + ifAgID).getPanel());
		              panLoopback.add(agentNode.getMibProperty("entAggregateRemoteLoopback." + ifAgID).getPanel());
		              
		              // The undo-remote-loopback control has no index and is shown only at the
		              // local site.
		              if (siteID == 0) {
		                  panLoopback.add(agentNode.getMibProperty("entAggregateUndoRemoteSiteRemoteLoopback").getPanel());
		              }
		              
		              JPanel panAggregate = new JPanel(new GridBagLayout());
		              // The name is only a tab title; the two bordered groups are stacked inside
		              // by bagConst.
		              panAggregate.setName(Language.Aggregate);
		              
		              //Config
		              panAggregate.add(panConfig, bagConst);
		              panAggregate.add(panLoopback, bagConst);
		              vtPanProps.add(panAggregate);
		          }catch (Exception e){
		              vtPanProps.add(agentNode.getEmptyMIBPage(Language.AggregateConfig));
		          }
		          //Protection
		          try {
		              JPanel panProtection = new JPanel(new GridLayout(0, 1));
		              panProtection.setName(Language.Protection);
		              // The protection page mixes status properties indexed by ifAgID with
		              // configuration properties indexed by mibSiteID, in the order they appear as
		              // rows.
		              panProtection.add(agentNode.getMibProperty("entOeProtectionSwithcCurrentWorkingOe." + ifAgID).getPanel());
		              panProtection.add(agentNode.getMibProperty("entOeProtectionSwithcOeLockedStatus." + ifAgID).getPanel());
		              panProtection.add(agentNode.getMibProperty("entOeProtectionSwithcOeLockRuleSwNo." + ifAgID).getPanel());
		              panProtection.add(agentNode.getMibProperty("entOeProtectionSwithcLeftReleaseSecond." + ifAgID).getPanel());
		              
		              panProtection.add(agentNode.getMibProperty("entAggregateConfigOeLock." + mibSiteID).getPanel());
		              panProtection.add(agentNode.getMibProperty("entAggregateConfigOeLockRuleChkInt." + mibSiteID).getPanel());
		              panProtection.add(agentNode.getMibProperty("entAggregateConfigOeLockRuleSwNo." + mibSiteID).getPanel());
		              panProtection.add(agentNode.getMibProperty("entAggregateConfigoeLockAutoRelSec." + mibSiteID).getPanel());
		              
		              panProtection.add(agentNode.getMibProperty("entOeLockRelease-Action." + ifAgID).getPanel());
		              vtPanProps.add(panProtection);
		          }catch (Exception e) {
		        	  vtPanProps.add(agentNode.getEmptyMIBPage(Language.Protection));
		          }
		          //Optical Configure and Control
		          for (int oeID = 0; oeID <= 1; oeID++)
		          {
		            int mibOeID = oeID + 1;
		            portName = siteName + portID + oeID;
		            // cardName is reused here for the module slot; the aggregate card's value is
		            // no longer needed in this branch.
		            cardName = hmPortTypes.get(portName);
		            try
		            {
		              JPanel panOe = new JPanel(new GridLayout(0, 1, 1, 1));
		              // A slot reported as empty still gets a named tab, so the two optical tabs
		              // keep their positions.
		              if (cardName.equals(Language.Empty))
		              {
		                // Example: module 2 of an empty slot gets the title Optical1 followed by "
		                // 2: " and the Empty text.
		                panOe.setName(new StringBuilder(String.valueOf(Language.Optical1)).append(" ").append(mibOeID).append(": ").append(Language.Empty).toString());
		              }
		              else
		              {
		                // The optical module interface index is 11 or 12 locally and 35 or 36
		                // remotely; the remote site is offset by 24.
		                int ifOeID = siteID == 0 ? (11 + oeID) : (11 + oeID + 24);
		                panOe.setName(new StringBuilder(String.valueOf(Language.Optical1)).append(" ").append(mibOeID).toString());
		                panOe.add(agentNode.getMibProperty(new StringBuilder("entOeModuleCircuitIdentifier.").append(mibSiteID).append(".").append(mibOeID).toString()).getPanel());
		                // Both values are read once per module and compared as text, so neither
		                // may be null.
		                String stanbyOeService = agentNode.getMibPropertyValue(new StringBuilder("entAggregateConfigStandbyOeService.").append(mibSiteID).toString());
		                String workOE = agentNode.getMibPropertyValue(new StringBuilder("entAggregateConfigWorkingOeModule.").append(mibSiteID).toString());

		                // Restart actions only for the working module, or for both when standby service is on
		                if (((!stanbyOeService.equals("off")) || (workOE.startsWith(new StringBuilder("oeMod-").append(mibOeID).toString())))
		                    && (agentNode.getMibProperty(new StringBuilder("entOeRestart-Action.").append(ifOeID).toString()).getPanel() != null))
		                {
		                  panOe.add(agentNode.getMibProperty(new StringBuilder("entOeRestart-Action.").append(ifOeID).toString()).getPanel());
		                  panOe.add(agentNode.getMibProperty(new StringBuilder("entOeRestart-test-Action.").append(ifOeID).toString()).getPanel());
		                }
		              }
		              vtPanProps.add(panOe);
		            }
		            catch (Exception e) {
		              // The fallback title is the same as the empty-slot title, so a failed module
		              // tab and an empty slot look alike.
		              vtPanProps.add(agentNode.getEmptyMIBPage(new StringBuilder(String.valueOf(Language.Optical1)).append(" ").append(mibOeID).append(": ").append(Language.Empty).toString()));
		            }
		          }

		          // Performance
		          try
		          {
		            // The 15-minute counters are split into Line and Path groups, with the Line
		            // group placed NORTH and the Path group SOUTH inside a bordered panel.
		            JPanel panPMCurrentLine = new JPanel(new GridLayout(0, 1));
		            panPMCurrentLine.setBorder(BorderFactory.createTitledBorder("Line"));
		            panPMCurrentLine.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentQuarterLESs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentLine.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentQuarterLSESs.").append(ifAgID).toString()).getPanel());

		            JPanel panPMCurrentPath = new JPanel(new GridLayout(0, 1));
		            panPMCurrentPath.setBorder(BorderFactory.createTitledBorder("Path"));
		            panPMCurrentPath.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentQuarterPCVs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentPath.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentQuarterPESs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentPath.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentQuarterPSESs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentPath.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentQuarterPUASs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateTableResetAction.").append(ifAgID).append(".1").toString()).getPanel());

		            JPanel panPMCurrent = new JPanel(new BorderLayout());
		            panPMCurrent.setBorder(BorderFactory.createTitledBorder(Language.CurrentCount15min));
		            panPMCurrent.add(panPMCurrentLine, BorderLayout.NORTH);
		            panPMCurrent.add(panPMCurrentPath, BorderLayout.SOUTH);

		            JPanel panPMCurrentDayLine = new JPanel(new GridLayout(0, 1));
		            panPMCurrentDayLine.setBorder(BorderFactory.createTitledBorder("Line"));
		            panPMCurrentDayLine.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentDayLESs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentDayLine.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentDayLSESs.").append(ifAgID).toString()).getPanel());

		            JPanel panPMCurrentDayPath = new JPanel(new GridLayout(0, 1));
		            panPMCurrentDayPath.setBorder(BorderFactory.createTitledBorder("Path"));
		            panPMCurrentDayPath.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentDayPCVs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentDayPath.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentDayPESs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentDayPath.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentDayPSESs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentDayPath.add(agentNode.getMibProperty(new StringBuilder("entPmAggregateCurrentDayPUASs.").append(ifAgID).toString()).getPanel());
		            panPMCurrentDayPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateTableResetAction.").append(ifAgID).append(".3").toString()).getPanel());

		            JPanel panPMCurrentDay = new JPanel(new BorderLayout());
		            panPMCurrentDay.setBorder(BorderFactory.createTitledBorder(Language.CurrentDay));
		            panPMCurrentDay.add(panPMCurrentDayLine, BorderLayout.NORTH);
		            panPMCurrentDay.add(panPMCurrentDayPath, BorderLayout.SOUTH);

		            JPanel panPerformance = new JPanel(new GridBagLayout());
		            // The title "Performance 1" has no "table-" prefix, so the page sits at the
		            // top of a scroll pane.
		            panPerformance.setName(new StringBuilder(String.valueOf(Language.Performance)).append(" 1").toString());
		            panPerformance.add(panPMCurrent, bagConst);
		            panPerformance.add(panPMCurrentDay, bagConst);
		            vtPanProps.add(panPerformance);
		          } catch (Exception e) {
		              vtPanProps.add(agentNode.getEmptyMIBPage(new StringBuilder(String.valueOf(Language.Performance)).append(" 1").toString()));
		          }

		          // History Performance
		          try {
		            // A single column list serves both history tables. Each row must supply its
		            // values in the same order: index, then two line counters, then four path
		            // counters.
		            Vector vtColumnNamesHistoryPM = new Vector();
		            vtColumnNamesHistoryPM.add(Language.Index);
		            vtColumnNamesHistoryPM.add("LineES");
		            vtColumnNamesHistoryPM.add("LineSES");
		            vtColumnNamesHistoryPM.add("PathCV");
		            vtColumnNamesHistoryPM.add("PathES");
		            vtColumnNamesHistoryPM.add("PathSES");
		            vtColumnNamesHistoryPM.add("PathUAS");

		            Vector vtRowsDataHistoryPM = new Vector();
		            // 96 quarter-hour history slots cover one day, and 7 day slots are read below.
		            // A slot is shown only if its PCVs property exists; the other columns of that
		            // row are read without a check.
		            for (int index = 1; index <= 96; index++) {
		              // Example: at the local site the suffixes run ".5.1" through ".5.96". Slot
		              // numbers with no property are simply skipped, so the table can have gaps in
		              // its index column.
		              String suffix = new StringBuilder(".").append(ifAgID).append(".").append(index).toString();
		              MibProperty property = agentNode.getMibProperty(new StringBuilder("entPmAggregateHistoryQuarterPCVs").append(suffix).toString());
		              if (property != null) {
		                Vector vRowData = new Vector();
		                vRowData.add(new StringBuilder(String.valueOf(index)).toString());
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryQuarterLESs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryQuarterLSESs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryQuarterPCVs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryQuarterPESs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryQuarterPSESs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryQuarterPUASs").append(suffix).toString()));
		                vtRowsDataHistoryPM.add(vRowData);
		              }
		            }
		            // The table model is built from the row and column vectors collected above.
		            JTable tbHistoryPM = new JTable(new DeviceNode.ToolTableModel(vtRowsDataHistoryPM, vtColumnNamesHistoryPM));
		            tbHistoryPM.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		            // The index column is capped at 50 pixels so the counter columns get the rest
		            // of the width.
		            tbHistoryPM.getColumnModel().getColumn(0).setMaxWidth(50);

		            Vector vtRowsDataHistoryPMDay = new Vector();
		            // The day table follows the same rules as the quarter table but covers slots 1
		            // to 7.
		            for (int index = 1; index <= 7; index++) {
		              String suffix = new StringBuilder(".").append(ifAgID).append(".").append(index).toString();
		              MibProperty property = agentNode.getMibProperty(new StringBuilder("entPmAggregateHistoryDayPCVs").append(suffix).toString());
		              if (property != null) {
		                Vector vRowData = new Vector();
		                vRowData.add(new StringBuilder(String.valueOf(index)).toString());
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryDayLESs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryDayLSESs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryDayPCVs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryDayPESs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryDayPSESs").append(suffix).toString()));
		                vRowData.add(agentNode.getMibPropertyValue(new StringBuilder("entPmAggregateHistoryDayPUASs").append(suffix).toString()));
		                vtRowsDataHistoryPMDay.add(vRowData);
		              }
		            }
		            JTable tbHistoryPMDay = new JTable(new DeviceNode.ToolTableModel(vtRowsDataHistoryPMDay, vtColumnNamesHistoryPM));
		            tbHistoryPMDay.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		            tbHistoryPMDay.getColumnModel().getColumn(0).setMaxWidth(50);

		            JPanel panHistoryPM15 = new JPanel(new BorderLayout());
		            panHistoryPM15.setBorder(BorderFactory.createTitledBorder(Language.History15Min));
		            panHistoryPM15.add(new JScrollPane(tbHistoryPM));

		            JPanel panHistoryPMDay = new JPanel(new BorderLayout());
		            panHistoryPMDay.setBorder(BorderFactory.createTitledBorder(Language.HistoryDay));
		            panHistoryPMDay.add(new JScrollPane(tbHistoryPMDay));

		            // The day table's height is set to its preferred height plus three rows, so
		            // the 15-minute table in CENTER takes the remaining space.
		            Dimension dimension = tbHistoryPMDay.getPreferredSize();
		            dimension.height += (tbHistoryPMDay.getRowHeight() * 3);
		            panHistoryPMDay.setPreferredSize(dimension);

		            JPanel panHistoryPM = new JPanel(new BorderLayout());
		            // The "table-" prefix makes the final tab loop add this page directly instead
		            // of inside a scroll pane, and it is removed from the title, which becomes
		            // "Performance 2".
		            panHistoryPM.setName("table-" + Language.Performance + " 2");
		            panHistoryPM.add(panHistoryPM15, BorderLayout.CENTER);
		            panHistoryPM.add(panHistoryPMDay, BorderLayout.SOUTH);
		            vtPanProps.add(panHistoryPM);
		          } catch (Exception e) {
		        	  vtPanProps.add(agentNode.getEmptyMIBPage("table-" + Language.Performance + " 2"));
		          }

		          // Thresholds PM
		          try {
		        	  // Threshold suffix .1 holds the 15-minute limits and .2 the one-day limits,
		        	  // each under the site index.
		        	  String suffix1 = new StringBuilder(".").append(mibSiteID).append(".1").toString();
		        	  String suffix2 = new StringBuilder(".").append(mibSiteID).append(".2").toString();
		        	  
		        	  // The threshold page uses the same layout as the performance page: Line
		        	  // NORTH and Path SOUTH for each period, with the two periods stacked by
		        	  // bagConst.
		        	  JPanel panTHCurrentPath = new JPanel(new GridLayout(0, 1));
		        	  panTHCurrentPath.setBorder(BorderFactory.createTitledBorder("Path"));
					  JPanel panTHCurrentLine = new JPanel(new GridLayout(0, 1));
					  panTHCurrentLine.setBorder(BorderFactory.createTitledBorder("Line"));

		              panTHCurrentLine.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdLESs").append(suffix1).toString()).getPanel());
		              panTHCurrentLine.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdLSESs").append(suffix1).toString()).getPanel());
					  
					  panTHCurrentPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdPCVs").append(suffix1).toString()).getPanel());
					  panTHCurrentPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdPESs").append(suffix1).toString()).getPanel());
					  panTHCurrentPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdPSESs").append(suffix1).toString()).getPanel());
					  panTHCurrentPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdPUASs").append(suffix1).toString()).getPanel());
					  
					  JPanel panTHCurrent = new JPanel(new BorderLayout());
					  panTHCurrent.setBorder(BorderFactory.createTitledBorder(Language.CurrentCount15min));
					  panTHCurrent.add(panTHCurrentLine, BorderLayout.NORTH);
					  panTHCurrent.add(panTHCurrentPath, BorderLayout.SOUTH);
					  
					  JPanel panTHCurrentDayLine = new JPanel(new GridLayout(0, 1));
					  panTHCurrentDayLine.setBorder(BorderFactory.createTitledBorder("Line"));

		              panTHCurrentDayLine.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdLESs").append(suffix2).toString()).getPanel());
		              panTHCurrentDayLine.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdLSESs").append(suffix2).toString()).getPanel());
					  
					  JPanel panTHCurrentDayPath = new JPanel(new GridLayout(0, 1));
					  panTHCurrentDayPath.setBorder(BorderFactory.createTitledBorder("Path"));
					  panTHCurrentDayPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdPCVs").append(suffix2).toString()).getPanel());
					  panTHCurrentDayPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdPESs").append(suffix2).toString()).getPanel());
					  panTHCurrentDayPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdPSESs").append(suffix2).toString()).getPanel());
					  panTHCurrentDayPath.add(agentNode.getMibProperty(new StringBuilder("entAggregateThresholdPUASs").append(suffix2).toString()).getPanel());
					  
					  JPanel panTHCurrentDay = new JPanel(new BorderLayout());
					  panTHCurrentDay.setBorder(BorderFactory.createTitledBorder(Language.CurrentDay));
					  panTHCurrentDay.add(panTHCurrentDayLine, BorderLayout.NORTH);
					  panTHCurrentDay.add(panTHCurrentDayPath, BorderLayout.SOUTH);
		              
		              JPanel panThreshold = new JPanel(new GridBagLayout());
		              panThreshold.setName(Language.Threshold1);
		              panThreshold.add(panTHCurrent, bagConst);
		              panThreshold.add(panTHCurrentDay, bagConst);
		              vtPanProps.add(panThreshold);		              
	          }catch (Exception e){
	              vtPanProps.add(agentNode.getEmptyMIBPage(Language.Threshold1));
	          }
            break;
        case 1:
          try
          {
            // The trunk page holds VLAN and management settings for the whole site, indexed only
            // by mibSiteID.
            JPanel panTrunk = new JPanel(new GridLayout(0, 1, 1, 1));
            panTrunk.setName(Language.Trunk);
            panTrunk.add(agentNode.getMibProperty(new StringBuilder("entTkEtherVlanFunction.").append(mibSiteID).toString()).getPanel());
            panTrunk.add(agentNode.getMibProperty(new StringBuilder("entTkEtherManagementMode.").append(mibSiteID).toString()).getPanel());
            panTrunk.add(agentNode.getMibProperty(new StringBuilder("entTkEtherManagementVlanId.").append(mibSiteID).toString()).getPanel());
            panTrunk.add(agentNode.getMibProperty(new StringBuilder("entTkEtherVlanIngressFilter.").append(mibSiteID).toString()).getPanel());
            panTrunk.add(agentNode.getMibProperty(new StringBuilder("entTkEtherVlanTagAware.").append(mibSiteID).toString()).getPanel());
            panTrunk.add(agentNode.getMibProperty(new StringBuilder("entTkEtherVlanTaggedOnly.").append(mibSiteID).toString()).getPanel());
            vtPanProps.add(panTrunk);
          } catch (Exception e) {
              vtPanProps.add(agentNode.getEmptyMIBPage(Language.Trunk));
          }
          // These constraints match bagConst: stacked in one column, full width, 10-pixel top gap.
          // They are also reused for the QoS page below.
          GridBagConstraints bagConstTrunk = new GridBagConstraints();
          bagConstTrunk.fill = GridBagConstraints.HORIZONTAL;
          bagConstTrunk.weightx = 1;
          bagConstTrunk.gridx = 0;
          bagConstTrunk.insets = new Insets(10, 0, 0, 0);

          // All four LAN ports of the site get a tab here. The suffix joins the site and the LAN
          // id, for example ".2.3" for port M at the remote site.
          for (int mibLanID = 1; mibLanID <= 4; mibLanID++)
          {
            String suffix = new StringBuilder(".").append(mibSiteID).append(".").append(mibLanID).toString();

            JPanel panAllLanPort = new JPanel(new GridBagLayout());
            // LAN ids 1 and 2 are labelled by number, 3 as "M" and 4 as "Fiber". The same label
            // must be built in the catch block so a failed page keeps its tab title.
            panAllLanPort.setName(new StringBuilder(String.valueOf(Language.LanPort)).append(" ").append(mibLanID == 3 ? "M" : mibLanID == 4 ? "Fiber" : Integer.valueOf(mibLanID)).toString());

            try
            {
              JPanel panPortConfig = null;
              JPanel panRateCofig = null;
              // The fiber LAN port (mibLanID 4) has no port or rate configuration and no
              // performance counters; only the VLAN and QoS groups are shown.
              if (mibLanID != 4)
              {
                panPortConfig = new JPanel(new GridLayout(0, 1));
                panPortConfig.setBorder(BorderFactory.createTitledBorder(Language.PortConfig));
                panPortConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherCircuitId").append(suffix).toString()).getPanel());
                panPortConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherServiceMode").append(suffix).toString()).getPanel());
                panPortConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherAutoNegotiation").append(suffix).toString()).getPanel());
                panPortConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherDuplexType").append(suffix).toString()).getPanel());
                panPortConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherEtherSpeed").append(suffix).toString()).getPanel());
                panPortConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherFlowControl").append(suffix).toString()).getPanel());
                panAllLanPort.add(panPortConfig, bagConstTrunk);

                panRateCofig = new JPanel(new GridLayout(0, 1));
                panRateCofig.setBorder(BorderFactory.createTitledBorder(Language.RateConfig));
                panRateCofig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherPortRateIngress").append(suffix).toString()).getPanel());
                panRateCofig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherPortRateEgress").append(suffix).toString()).getPanel());
                panAllLanPort.add(panRateCofig, bagConstTrunk);
              }
              JPanel panVLANConfig = new JPanel(new GridLayout(0, 1));
              panVLANConfig.setBorder(BorderFactory.createTitledBorder(Language.VLANConfig));
              panVLANConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherPortVlanPvid").append(suffix).toString()).getPanel());
              panVLANConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherPortVlanEgressMode").append(suffix).toString()).getPanel());
              panVLANConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherPortVlanPriorityRemark").append(suffix).toString()).getPanel());
              panAllLanPort.add(panVLANConfig, bagConstTrunk);

              JPanel panQoSConfig = new JPanel(new GridLayout(0, 1));
              panQoSConfig.setBorder(BorderFactory.createTitledBorder(Language.QoSConfig));
              panQoSConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherPortQosMode").append(suffix).toString()).getPanel());
              panQoSConfig.add(agentNode.getMibProperty(new StringBuilder("entTkEtherPortQosPriority").append(suffix).toString()).getPanel());
              panAllLanPort.add(panQoSConfig, bagConstTrunk);

              if (mibLanID != 4)
              {
                // The Ethernet performance index is separate from the site and LAN suffix: LAN 1,
                // 2 and M map to .6, .7 and .8 locally, and the remote site adds 24. The fiber
                // port (LAN 4) has none.
                suffix = new StringBuilder(".").append(String.valueOf(siteID == 0 ? (6 + mibLanID - 1) : (6 + mibLanID - 1 + 24))).toString();
                // Worked example: remote LAN 2 gives 6 + 2 - 1 + 24 = 31, so these names end in
                // ".31".
                JPanel panTrunkEthernetPerformance = new JPanel(new GridLayout(0, 1));
                panTrunkEthernetPerformance.setBorder(BorderFactory.createTitledBorder(Language.Performance));
                panTrunkEthernetPerformance.add(agentNode.getMibProperty(new StringBuilder("entTKEthernetPmTx").append(suffix).toString()).getPanel());
                panTrunkEthernetPerformance.add(agentNode.getMibProperty(new StringBuilder("entTKEthernetPmRx").append(suffix).toString()).getPanel());
                panTrunkEthernetPerformance.add(agentNode.getMibProperty(new StringBuilder("entTKEthernetPmRxDrop").append(suffix).toString()).getPanel());
                panTrunkEthernetPerformance.add(agentNode.getMibProperty(new StringBuilder("entTKEthernetPmRxCRC").append(suffix).toString()).getPanel());
                panTrunkEthernetPerformance.add(agentNode.getMibProperty(new StringBuilder("entTKEthernetPmRxFragment").append(suffix).toString()).getPanel());
                panTrunkEthernetPerformance.add(agentNode.getMibProperty(new StringBuilder("entTKEtherPmTableResetAction").append(suffix).toString()).getPanel());

                panAllLanPort.add(panTrunkEthernetPerformance, bagConstTrunk);
              }
              // A LAN tab is added only if every property in it could be read; otherwise the catch
              // adds an empty page with the same title.
              vtPanProps.add(panAllLanPort);
            } catch (Exception e) {
                vtPanProps.add(agentNode.getEmptyMIBPage(new StringBuilder(String.valueOf(Language.LanPort)).append(" ").append(mibLanID == 3 ? "M" : mibLanID == 4 ? "Fiber" : Integer.valueOf(mibLanID)).toString()));
            }
          }

          try
          {
            // The four port columns line up in order with the four characters returned by
            // getVLANPortStatus.
            Vector vtColumnNamesVLAN = new Vector();
            vtColumnNamesVLAN.add(Language.Index);
            vtColumnNamesVLAN.add(Language.VLANID);
            vtColumnNamesVLAN.add(new StringBuilder(String.valueOf(Language.Port)).append(" 1").toString());
            vtColumnNamesVLAN.add(new StringBuilder(String.valueOf(Language.Port)).append(" 2").toString());
            vtColumnNamesVLAN.add(new StringBuilder(String.valueOf(Language.Port)).append(" M").toString());
            vtColumnNamesVLAN.add(new StringBuilder(String.valueOf(Language.Port)).append(" Fiber").toString());

            Vector vRowsDataVLAN = new Vector();
            int rowNumber = 1;
            // This probes every VLAN id from 1 to 4094 and adds a row only where the agent holds
            // the property. rowNumber counts shown rows, and index is the VLAN id itself.
            for (int index = 1; index <= 4094; index++) {
              // Every VLAN id from 1 to 4094 is looked up, and existing ones are then looked up a
              // second time for their value. Building the trunk panel therefore costs up to 4094
              // property lookups.
              MibProperty property = agentNode.getMibProperty(new StringBuilder("entTkEthernetVlanPortMembers.").append(mibSiteID).append(".").append(index).toString());
              if (property != null) {
                // getVLANPortStatus always returns a String, "0000" when nothing can be decoded,
                // so the substring calls below need at least four characters from it.
                String portStatus = getVLANPortStatus(agentNode.getMibPropertyValue(new StringBuilder("entTkEthernetVlanPortMembers.").append(mibSiteID).append(".").append(index).toString()));
                Vector vRowData = new Vector();
                vRowData.add(new StringBuilder(String.valueOf(rowNumber)).toString());
                vRowData.add(new StringBuilder(String.valueOf(index)).toString());
                // Column order must match vtColumnNamesVLAN: port 1, port 2, port M, port Fiber,
                // one bit each from getVLANPortStatus.
                vRowData.add(portStatus.substring(0, 1).equals("1") ? "ON" : "OFF");
                vRowData.add(portStatus.substring(1, 2).equals("1") ? "ON" : "OFF");
                vRowData.add(portStatus.substring(2, 3).equals("1") ? "ON" : "OFF");
                vRowData.add(portStatus.substring(3, 4).equals("1") ? "ON" : "OFF");
                vRowsDataVLAN.add(vRowData);
                rowNumber++;
              }
            }
            JTable tbVLAN = new JTable(new DeviceNode.ToolTableModel(vRowsDataVLAN, vtColumnNamesVLAN));
            tbVLAN.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            tbVLAN.getColumnModel().getColumn(0).setMaxWidth(50);

            JPanel panVLAN = new JPanel(new BorderLayout());
            // The "table-VLAN" name makes the final loop add the page without a scroll pane and
            // show the title "VLAN".
            panVLAN.setName("table-VLAN");
            panVLAN.setBorder(BorderFactory.createTitledBorder(Language.VLANTable));
            panVLAN.add(new JScrollPane(tbVLAN));
            vtPanProps.add(panVLAN);
          } catch (Exception e) {
              vtPanProps.add(agentNode.getEmptyMIBPage("table-VLAN"));
          }
          try
          {
            // The QoS page stacks the queue group and the tag priority group with bagConstTrunk.
            // Inside the queue group, queues use the tighter 5-pixel gap.
            JPanel panQoS = new JPanel(new GridBagLayout());
            panQoS.setName(Language.QoS);

            GridBagConstraints bagConstQoS = new GridBagConstraints();
            bagConstQoS.fill = GridBagConstraints.HORIZONTAL;
            bagConstQoS.weightx = 1;
            bagConstQoS.gridx = 0;
            bagConstQoS.insets = new Insets(5, 0, 0, 0);

            JPanel panQueueConfig = new JPanel(new GridBagLayout());
            panQueueConfig.setBorder(BorderFactory.createTitledBorder(Language.QueueConfig));
            for (int i = 1; i <= 4; i++) {
              JPanel panQueue = new JPanel(new GridLayout(0, 1));
              panQueue.setBorder(BorderFactory.createTitledBorder(new StringBuilder(String.valueOf(Language.Queue)).append(" ").append(i).toString()));
              // Queue properties are indexed by site and queue number 1 to 4, for example
              // "entTkEtherQosQueueWeight.1.3" for local queue 3.
              panQueue.add(agentNode.getMibProperty(new StringBuilder("entTkEtherQosQueueWeight.").append(mibSiteID).append(".").append(i).toString()).getPanel());
              // Only queues 3 and 4 get a strict-priority setting.
              if ((i == 3) || (i == 4)) {
                panQueue.add(agentNode.getMibProperty(new StringBuilder("entTkEtherQosQueueStrictPriority.").append(mibSiteID).append(".").append(i).toString()).getPanel());
              }
              panQueue.add(agentNode.getMibProperty(new StringBuilder("entTkEtherQosTagPriorityMark.").append(mibSiteID).append(".").append(i).toString()).getPanel());
              panQueueConfig.add(panQueue, bagConstQoS);
            }
            panQoS.add(panQueueConfig, bagConstTrunk);

            JPanel panTagPriority = new JPanel(new GridLayout(0, 1));
            panTagPriority.setBorder(BorderFactory.createTitledBorder(Language.TagPriorityConfig));
            for (int i = 0; i < 8; i++) {
              // The tag priority rows run 0 to 7, one per tag value, and the index is passed to
              // getPanel as well.
              panTagPriority.add(agentNode.getMibProperty(new StringBuilder("entTkEtherQosPriority.").append(mibSiteID).append(".").append(i).toString()).getPanel(i));
            }
            panQoS.add(panTagPriority, bagConstTrunk);
            vtPanProps.add(panQoS);
          } catch (Exception e) {
              vtPanProps.add(agentNode.getEmptyMIBPage(Language.QoS));
          }
          break;
        default:
          // mibPortID is the MIB port number used for the impedance property, for example tree
          // port 3 becomes ".1.2" at the local site.
          int mibPortID = portID - 1;
          // Only E1 cards get the impedance page. The if guards the whole try, so other cards skip
          // the page and also its fallback.
          if (cardName.contains("E1")) try {
              JPanel panPort = new JPanel(new GridLayout(0, 1, 1, 1));
              panPort.setName(Language.Port);
              panPort.add(agentNode.getMibProperty(new StringBuilder("entTributaryE1Impedance.").append(mibSiteID).append(".").append(mibPortID).toString()).getPanel());
              vtPanProps.add(panPort);
            } catch (Exception e) {
                vtPanProps.add(agentNode.getEmptyMIBPage(Language.Port));
            }
          // Each channel's property panels become one tab, or a nested tabbed pane when there are
          // several. This assumes every child at this port is a ChanFMUX01APlus and is not null.
          for (int chanID = 0; chanID < getChildCount(); chanID++)
          {
            int mibChanID = chanID + 1;
            Vector<JPanel> vtPanPropsChan = ((ChanFMUX01APlus) getEquipChildren()[chanID]).getPropertyPanels();
            // A size of 0 also takes this branch and adds an empty nested tabbed pane titled with
            // the channel number.
            if (vtPanPropsChan.size() != 1)
            {
              JTabbedPane tabPaneChan = new JTabbedPane();
              tabPaneChan.setName(new StringBuilder(String.valueOf(Language.Channel)).append(" ").append(mibChanID).toString());
              for (JPanel panPropChan : vtPanPropsChan)
              {
                JPanel panTab = new JPanel(new BorderLayout());
                String panPropName = panPropChan.getName();

                // A "table-" name prefix marks a table page: it fills the tab and has its own
                // scroll pane. The prefix is removed from the tab title. Other pages sit at the
                // top of a scroll pane.
                if (panPropName.startsWith("table-"))
                {
                  panPropName = panPropName.replace("table-", "");
                  panTab.add(panPropChan);
                  tabPaneChan.add(panPropName, panTab);
                }
                else
                {
                  panTab.add(panPropChan, BorderLayout.NORTH);
                  // Non-table pages keep their own name as the title inside the nested pane.
                  tabPaneChan.add(panPropChan.getName(), new JScrollPane(panTab));
                }
              }
              vtPanProps.add(tabPaneChan); 
            }else{
	              // A single page is renamed to the channel title, replacing whatever name the
	              // channel gave it.
	              JPanel panChanConfig = vtPanPropsChan.get(0);
	              panChanConfig.setName(new StringBuilder(String.valueOf(Language.Channel)).append(" ").append(mibChanID).toString());
	              vtPanProps.add(panChanConfig);
            }
          } break;
        }
        }
        // Nested tabbed panes are added as they are. Every other component must have a non-null
        // name, because startsWith is called on it.
        JTabbedPane tabPane = new JTabbedPane();
        for (JComponent panProp : vtPanProps)
        {
            if ((panProp instanceof JTabbedPane))
            {
                tabPane.add(panProp.getName(), panProp);
            }
            else
            {
                JPanel panel = new JPanel(new BorderLayout());
                String panPropName = panProp.getName();
                // A "table-" page fills its tab so its own scroll pane can size the table. Other
                // pages are pinned NORTH inside a scroll pane so short forms do not stretch.
                if (panPropName.startsWith("table-"))
                {
                    panPropName = panPropName.replace("table-", "");
                    panel.add(panProp);
                    tabPane.add(panPropName, panel);
                }
                else
                {
                    panel.add(panProp, BorderLayout.NORTH);
                    tabPane.add(panProp.getName(), new JScrollPane(panel));
                }
            }
        }
        // tabIndex keeps the last selected tab across rebuilds. It is used only if the new pane
        // has that many tabs, since a different card type can give fewer pages.
        if (tabIndex < tabPane.getComponentCount()){
            tabPane.setSelectedIndex(tabIndex);
        }
        // The listener is added after setSelectedIndex, so restoring the saved tab does not notify
        // it.
        tabPane.addChangeListener(new TabPaneChangeListener());

        JPanel panN = new JPanel(new BorderLayout());
        // The LED panel is built for this node and sits to the left of the scrolling title form.
        panN.add(new LedPanelFMUX01APlus(this), BorderLayout.WEST);
        panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);
        JPanel panTool = new JPanel(new BorderLayout(0, 5));
        panTool.add(panN, BorderLayout.NORTH);
        // The tab count is zero when the port's card is empty, and also for a tributary card
        // without E1 and without attached channels. In those cases only the no-property message is
        // shown.
        if (tabPane.getTabCount() != 0){
          panTool.add(tabPane, BorderLayout.CENTER);
        }else{
          panTool.add(new JLabel(Language.MsgNoProperty, 0), BorderLayout.CENTER);
        }
	return panTool;
    }
    
    /**
     * Converts the first hex digit of the VLAN port members value into a
     * four-character bit string, one bit per port.
     */
    private String getVLANPortStatus(String strVLANPortStatus)
    {
      // result is the default whenever the value cannot be decoded, so callers can always read
      // four characters from it.
      String result = "0000";

      // "0" and "00" mean no member ports and skip parsing. An empty string would also end up as
      // "0000", since substring(0, 1) throws inside the try.
      if ((strVLANPortStatus.equals("0")) || (strVLANPortStatus.equals("00")))
      {
        return result;
      }
      try{
        // Only the first hex digit of the members value is decoded; its four bits map in order to
        // port 1, port 2, port M and port Fiber. Example: "A0" takes "A" = 10 = binary 1010, so
        // port 1 and port M are ON. A value that does not parse leaves result at "0000", so every
        // port shows OFF.
        result = Integer.toBinaryString(Integer.valueOf(strVLANPortStatus.substring(0, 1), 16));
        // Integer.toBinaryString drops leading zeros, so the result is left-padded to exactly four
        // characters. The VLAN table reads substrings 0 to 4 of it, and a shorter string would
        // throw there.
        switch (result.length())
        {
        // Worked example: "1" parses to 1, and "1" is padded to "0001", so only port Fiber is ON.
        // "3" becomes "11" and then "0011". "F" gives "1111", which already has four characters
        // and matches no case.
        case 1:
          result = new StringBuilder("000").append(result).toString();
          break;
        case 2:
          result = new StringBuilder("00").append(result).toString();
          break;
        case 3:
          result = new StringBuilder("0").append(result).toString();
        }
      }
      catch (Exception e){
      }
      // Only the first hex digit of the value is used; any further digits do not affect the
      // result.
      return result;
    }
    
}//PortFMUX01APlus
