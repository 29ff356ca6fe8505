/*
 * Models one side of an FMUX01APlus device, local or remote, as a tree node under its agent node,
 * and reads all of its data from that agent. The side index held in equipId (0 for local, anything
 * else treated as remote) is shifted up by one to form the MIB instance suffix for every property
 * lookup, so every method reads the same per-side slice of the agent's MIB values. Alarm checking
 * turns status LED values into alarm events. Child maintenance keeps six port slots in step with
 * the agent's port-type map. The configuration panel combines a title block, an LED panel and
 * tabbed MIB property pages into one tool panel.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Tree node for a single device side. Its three overridden hooks, alarm checking, child
 * maintenance and panel building, all branch on the same side index.
 */
public class SiteFMUX01APlus extends DeviceNode
{
    /**
     * siteID is the side index that the rest of the class compares against 0 to tell local from
     * remote; it is handed unchanged to DeviceNode.
     */
    public SiteFMUX01APlus(AgentNode parentNode, int siteID)
    {
        super(parentNode, siteID);
    }

    /**
     * Returns equipId as the side index; checkEquipChildren and getConfigurationPanel use it to
     * pick the "local" or "remote" key and the MIB instance number.
     */
    public int getSide()
    {
        return equipId;
    }

    /**
     * Gives the base node the FMUX01APlus-specific site description object for its initialisation.
     */
    protected void initNode()
    {
        super.initNode(new SiteDescriptionFMUX01APlus());
    }

    /**
     * Allocates six empty port slots; nothing is created here, checkEquipChildren later fills or
     * clears each slot by index 0 to 5.
     */
    protected void createEquipChildren()
    {
        equipChildren = new PortFMUX01APlus[6];
    }

    /**
     * Collects alarms for this side from the agent's status LED values. Each LED is tested on its
     * own, so several events can come back from one call. Only the remote power check ends the
     * method early.
     */
    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent()
    {
        Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

        int siteID = this.equipId;
        // MIB instances start at 1 while sides start at 0, so the local side reads ".1" keys and
        // the remote side ".2" keys, e.g. "entSystemStatusLedMajorAlarm.2" for remote.
        int mibSiteID = siteID + 1;
        // Location text attached to every event produced below.
        String location = (siteID == 0 ? Language.Local : Language.Remote);

        String ledPower = agentNode.getMibPropertyValue("entSystemStatusLedPower." + mibSiteID);
        // Only on the remote side, an empty power LED value produces one major event and returns
        // at once, so no other LED alarm is reported alongside it; an empty local value falls
        // through to the normal checks.
        if ((siteID == 1) && ledPower.equals(""))
        {
            String msg = Language.MsgAlarm9A + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
            return vtAlarmEvents;
        }

        String ledMajor = agentNode.getMibPropertyValue("entSystemStatusLedMajorAlarm." + mibSiteID);
        // The match is exact and case-sensitive: only "on-red" raises the major event, and any
        // other value, empty included, adds nothing.
        if (ledMajor.equals("on-red"))
        {
            String msg = Language.AlarmMsg8_FMUX01APlus + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
        }

        String ledMinor = agentNode.getMibPropertyValue("entSystemStatusLedMinorAlarm." + mibSiteID);
        // The minor alarm LED at "on-yellow" adds a minor-severity event.
        if (ledMinor.equals("on-yellow"))
        {
            String msg = Language.AlarmMsg7_FMUX01APlus + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
        }

        String ledRDI = agentNode.getMibPropertyValue("entSystemStatusLedRDI." + mibSiteID);
        // The RDI LED at "on-yellow" is also reported as minor severity.
        if (ledRDI.equals("on-yellow"))
        {
            String msg = Language.AlarmMsg6_FMUX01APlus + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
        }

        String ledLB = agentNode.getMibPropertyValue("entSystemStatusLedLBK." + mibSiteID);
        // The LBK LED maps to the TESTING severity rather than to an alarm grade.
        if (ledLB.equals("on-yellow"))
        {
            String msg = Language.AlarmMsg9_FMUX01APlus + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
        }

        String ledRNG = agentNode.getMibPropertyValue("entSystemStatusLedRNG." + mibSiteID);
        // RNG and the two LED checks after it are reported at warning severity.
        if (ledRNG.equals("on-yellow"))
        {
            String msg = Language.AlarmMsg10_FMUX01APlus + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
        }

        String ledLCK = agentNode.getMibPropertyValue("entSystemStatusLedLCK." + mibSiteID);
        if (ledLCK.equals("on-yellow"))
        {
            String msg = Language.AlarmMsg11_FMUX01APlus + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
        }

        String ledACO = agentNode.getMibPropertyValue("entSystemStatusLedACO." + mibSiteID);
        // The ACO LED at "on-yellow" adds a warning-level event.
        if (ledACO.equals("on-yellow"))
        {
            String msg = Language.AlarmMsg11_FMUX01APlus + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
        }

        // When no LED matches, the vector is empty, never null.
        return vtAlarmEvents;
    }

    /**
     * Reconciles the six port slots with the agent's port-type map and returns true if any slot
     * was created or removed during this pass, false if the structure is unchanged.
     */
    protected boolean checkEquipChildren()
    {
        int siteID = getSide();
        // These strings are map keys: the side status is stored under "local" or "remote", and
        // card entries under the same name followed by the port number.
        String siteName = (siteID == 0 ? "local" : "remote");
        // The cast requires the parent agent to be an AgentFMUX01APlus; any other agent type
        // throws ClassCastException here.
        HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus)getAgentNode()).getPortTypes();

        int childCount = equipChildren.length;
        boolean isStructureChanged = false;

        // Brief mode shows only ports that the map says are present; otherwise all six slots are
        // always populated.
        if (ClientFrame.getPropSettingBoolean("Tree.BriefMode"))
        {
            for (int portID = 0; portID < childCount; portID++)
            {
                // The side status is looked up for every port; it must equal "ok", ignoring case,
                // for any port of this side to be kept.
                String siteStatus = hmPortTypes.get(siteName);
                if (siteStatus.equalsIgnoreCase("ok"))
                {
                    // Ports 0 and 1 are created whenever the side is ok, with no card lookup.
                    if (portID <= 1)
                    {
                        if (equipChildren[portID] == null)
                        {
                            equipChildren[portID] = new PortFMUX01APlus(this, portID);
                            isStructureChanged = true;
                        }
                    }
                    else
                    {
                        // Ports 2 to 5 use a card key built from side name and port number, e.g.
                        // port 3 on the remote side reads "remote3".
                        String portName = siteName + portID;
                        String cardName = hmPortTypes.get(portName);

                        // A card counts as present unless its value equals Language.Empty,
                        // ignoring case; a present card gets a node only if its slot is empty, so
                        // repeated calls do not duplicate it.
                        if (!cardName.equalsIgnoreCase(Language.Empty))
                        {
                            if (equipChildren[portID] == null)
                            {
                                equipChildren[portID] = new PortFMUX01APlus(this, portID);
                                isStructureChanged = true;
                            }
                        }
                        else
                        {
                            // An empty card slot removes a port node that is still in the array.
                            if (equipChildren[portID] != null)
                            {
                                remove(equipChildren[portID]);
                                isStructureChanged = true;
                            }
                        }
                    }
                }
                else
                {
                    // When the side is not ok, every existing port node is removed, including
                    // ports 0 and 1.
                    if (equipChildren[portID] != null)
                    {
                        remove(equipChildren[portID]);
                        isStructureChanged = true;
                    }
                }
            }
        }
        else
        {
            // Full mode only adds missing nodes and never removes any, so slots removed earlier in
            // brief mode are refilled.
            for (int i = 0; i < childCount; i++)
            {
                if (equipChildren[i] == null)
                {
                    equipChildren[i] = new PortFMUX01APlus(this, i);
                    isStructureChanged = true;
                }
            }
        }

        return isStructureChanged;
    }

    /**
     * Builds the tool panel for this side. A titled border names the side, a scrollable header
     * holds the title block and LED panel, and tabbed property pages follow, built only when the
     * side status is ok. Each tab is built in its own try block. If any lookup in a block throws,
     * that tab becomes the agent's empty page under the same name, and the remaining tabs are
     * still built.
     */
    public JPanel getConfigurationPanel()
    {
        int siteID = getSide();
        int mibSiteID = siteID + 1;
        String siteName = (siteID == 0 ? "local" : "remote");
        AgentNode agentNode = this.agentNode;
        Vector<String[][]> vtTitleNames = new Vector<String[][]>();
        // First title group: the agent's Name property and the server agent's IP address.
        String[][] title1 =
        {
                { Language.Name3, agentNode.getMibPropertyValue("Name") },
                { Language.IP, agentNode.serverAgent.ipAddress }
        };
        vtTitleNames.add(title1);

        // Version properties may be absent; a null property is shown as "---" instead of failing
        // the title.
        MibProperty PropSWVer = agentNode.getMibProperty("entSysInfoSoftwareVersion." + mibSiteID);
        MibProperty PropHWVer = agentNode.getMibProperty("entSystemStatusHwVersion." + mibSiteID);
        String[][] title2 =
        {
                { Language.SWVersion, PropSWVer == null ? "---" : PropSWVer.newValue },
                { Language.HWVersion, PropHWVer == null ? "---" : PropHWVer.newValue },
                { Language.Site, (siteID == 0 ? Language.Local : Language.Remote) }
        };

        vtTitleNames.add(title2);
        // Both title groups are passed to the shared formatter to build the header form.
        JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

        Vector<JPanel> vtPanProps = new Vector<JPanel>();

        // The side status uses the same map key as in checkEquipChildren; when it is not "ok",
        // ignoring case, vtPanProps stays empty and the panel later shows MsgNoProperty instead of
        // tabs.
        HashMap<String, String> hmPortTypes = ((AgentFMUX01APlus) getAgentNode()).getPortTypes();
        String portName = siteName;
        String cardName = hmPortTypes.get(portName);
        if (cardName.equalsIgnoreCase("ok"))
        {
            // One constraints object serves every grouped tab. gridx 0 stacks each titled group in
            // a single column, the horizontal fill and weight stretch groups to full width, and
            // each gets a 10-pixel top gap. GridBagLayout copies constraints when a component is
            // added, so reuse carries no state between panels.
            GridBagConstraints bagConst = new GridBagConstraints();
            bagConst.fill = GridBagConstraints.HORIZONTAL;
            bagConst.weightx = 1.0;
            bagConst.gridx = 0;
            bagConst.insets = new Insets(10, 0, 0, 0);
            
            // A null from getMibProperty makes the following getPanel call throw, which the catch
            // turns into an empty System page.
            try
            {
                // GridLayout(0, 1) gives one column with as many rows as properties are added.
                JPanel panSysInfo = new JPanel(new GridLayout(0, 1));
                panSysInfo.setBorder(BorderFactory.createTitledBorder(Language.SysInfo));
                panSysInfo.add(agentNode.getMibProperty("entSysInfoSystemDateAndTime." + mibSiteID).getPanel());
                panSysInfo.add(agentNode.getMibProperty("entSysInfoName." + mibSiteID).getPanel());
                panSysInfo.add(agentNode.getMibProperty("entSysInfoLocation." + mibSiteID).getPanel());
                panSysInfo.add(agentNode.getMibProperty("entSysInfoContact." + mibSiteID).getPanel());
                panSysInfo.add(agentNode.getMibProperty("entSysInfoUpTime." + mibSiteID).getPanel());

                JPanel panNtp = new JPanel(new GridLayout(0, 1));
                panNtp.setBorder(BorderFactory.createTitledBorder(Language.NTP));
                panNtp.add(agentNode.getMibProperty("entSysNtpSynchronizationClockServerIpAddress." + mibSiteID)
                        .getPanel());
                panNtp.add(agentNode.getMibProperty("entSysNtpSynchronizationTimeZone." + mibSiteID).getPanel());
                panNtp.add(agentNode.getMibProperty("entSysNtpSynchronizationAction." + mibSiteID).getPanel());
                panNtp.add(agentNode.getMibProperty("entSysNtpSynchronizationRunStatus." + mibSiteID).getPanel());
                panNtp.add(agentNode.getMibProperty("entSysNtpSynchronizationErrorStatus." + mibSiteID).getPanel());

                JPanel panExtClock = new JPanel(new GridLayout(0, 1));
                panExtClock.setBorder(BorderFactory.createTitledBorder(Language.ExternalClock));
                panExtClock.add(agentNode.getMibProperty("entExternalClockConfig." + mibSiteID).getPanel());
                panExtClock.add(agentNode.getMibProperty("entExternalClockMonitoring." + mibSiteID).getPanel());

                JPanel panSystem = new JPanel(new GridBagLayout());
                // The panel name is later read back as the tab title.
                panSystem.setName(Language.System1);
                panSystem.add(panSysInfo, bagConst);
                panSystem.add(panNtp, bagConst);
                panSystem.add(panExtClock, bagConst);
                vtPanProps.add(panSystem);
            }
            catch (Exception e)
            {
                vtPanProps.add(agentNode.getEmptyMIBPage(Language.System1));
            }

            try
            {
                JPanel panNetworkInfo = new JPanel(new GridLayout(0, 1));
                panNetworkInfo.setBorder(BorderFactory.createTitledBorder(Language.DeviceNetworking));
                panNetworkInfo.add(agentNode.getMibProperty("entSysNetworkingIpAddress." + mibSiteID).getPanel());
                panNetworkInfo.add(agentNode.getMibProperty("entSysNetworkingIpNetMask." + mibSiteID).getPanel());
                panNetworkInfo.add(agentNode.getMibProperty("entSysNetworkingIpGateway." + mibSiteID).getPanel());
                panNetworkInfo.add(agentNode.getMibProperty("entSysNetworkingConfigExecute." + mibSiteID).getPanel());

                JPanel panSnmpAgent = new JPanel(new GridLayout(0, 1));
                panSnmpAgent.setBorder(BorderFactory.createTitledBorder(Language.SnmpSetting));

                // Four trap destinations, each keyed by side and slot, e.g.
                // "entSnmpTrapIpAddress.2.3" for slot 3 on the remote side.
                for (int index = 1; index <= 4; index++)
                {
                    panSnmpAgent.add(agentNode.getMibProperty(
                            "entSnmpTrapIpAddress." + mibSiteID + "." + index).getPanel(index));
                    MibProperty nodeProperty = agentNode.getMibProperty(
                            "entSnmpTrapPortNo." + mibSiteID + "." + index);
                    // The port row gets a composed label such as TrapIPAddress, then "3", then
                    // Port, so the four port rows can be told apart.
                    nodeProperty.displayedName = Language.TrapIPAddress + " " + index + " " + Language.Port;
                    panSnmpAgent.add(nodeProperty.getPanel());
                }

                panSnmpAgent.add(agentNode.getMibProperty("entSysAgentReadCommunity." + mibSiteID).getPanel());
                panSnmpAgent.add(agentNode.getMibProperty("entSysAgentWriteCommunity." + mibSiteID).getPanel());
                panSnmpAgent.add(agentNode.getMibProperty("entSysAgentTrapCommunity." + mibSiteID).getPanel());
                panSnmpAgent.add(agentNode.getMibProperty("entSysAgentAuthenTrapsConfig." + mibSiteID).getPanel());

                JPanel panServiceInfo = new JPanel(new GridLayout(0, 1));
                panServiceInfo.setBorder(BorderFactory.createTitledBorder(Language.NetworkingService));
                panServiceInfo.add(agentNode.getMibProperty("entSysNetworkingServiceSnmp." + mibSiteID).getPanel());
                panServiceInfo.add(agentNode.getMibProperty("entSysNetworkingServiceSnmpPortNo." + mibSiteID)
                        .getPanel());
                panServiceInfo.add(agentNode.getMibProperty("entSysNetworkingServiceFtp." + mibSiteID).getPanel());
                panServiceInfo.add(agentNode.getMibProperty("entSysNetworkingServiceTelnet." + mibSiteID).getPanel());
                panServiceInfo.add(agentNode.getMibProperty("entSysNetworkingServiceWeb." + mibSiteID).getPanel());
                panServiceInfo.add(agentNode.getMibProperty("entSysNetworkingServiceWebPortNo." + mibSiteID)
                        .getPanel());

                JPanel panNetWorking = new JPanel(new GridBagLayout());
                panNetWorking.setName(Language.Networking);
                panNetWorking.add(panNetworkInfo, bagConst);
                panNetWorking.add(panSnmpAgent, bagConst);
                panNetWorking.add(panServiceInfo, bagConst);
                vtPanProps.add(panNetWorking);
            }
            catch (Exception e)
            {
                vtPanProps.add(agentNode.getEmptyMIBPage(Language.Networking));
            }

            try
            {
                JPanel panProfile = new JPanel(new GridLayout(0, 1));
                panProfile.setBorder(BorderFactory.createTitledBorder(Language.SystemProfile));
                panProfile.add(agentNode.getMibProperty("entSysProfileAutoSave." + mibSiteID).getPanel());
                panProfile.add(agentNode.getMibProperty("entSysProfileAutoSaveInterval." + mibSiteID).getPanel());

                // Profile operations 1 and 2 are added through getPanel(index); operation 3 is
                // added separately with the ProfileFactoryDefault label.
                for (int index = 1; index <= 2; index++)
                {
                    panProfile.add(agentNode
                            .getMibProperty("entSysProfileOperation." + mibSiteID + "." + index)
                            .getPanel(index));
                }
                MibProperty nodeProperty = agentNode
                        .getMibProperty("entSysProfileOperation." + mibSiteID + "." + 3);
                nodeProperty.displayedName = Language.ProfileFactoryDefault;
                panProfile.add(nodeProperty.getPanel());

                JPanel panLCD = new JPanel(new GridLayout(0, 1));
                panLCD.setBorder(BorderFactory.createTitledBorder(Language.LCDLogin));
                panLCD.add(agentNode.getMibProperty("entSysLcdAutoLogoutSeconds." + mibSiteID).getPanel());
                panLCD.add(agentNode.getMibProperty("entSysLcdAutoBackLightOffSeconds." + mibSiteID)
                        .getPanel());
                // Four pass key entries, each keyed side.index and added with its index.
                for (int index = 1; index <= 4; index++)
                {
                    panLCD.add(agentNode.getMibProperty("entLcdPassKey." + mibSiteID + "." + index)
                            .getPanel(index));
                }

                // Unlike the other groups, this grid has 1-pixel gaps between rows.
                JPanel panDataPort = new JPanel(new GridLayout(0, 1, 1, 1));
                panDataPort.setBorder(BorderFactory.createTitledBorder(Language.DataPort1));
                panDataPort.add(agentNode.getMibProperty("entDataPortBaudRate." + mibSiteID).getPanel());
                panDataPort.add(agentNode.getMibProperty("entDataPortDataBit." + mibSiteID).getPanel());
                panDataPort.add(agentNode.getMibProperty("entDataPortParity." + mibSiteID).getPanel());
                panDataPort.add(agentNode.getMibProperty("entDataPortStopBit." + mibSiteID).getPanel());

                JPanel panControl = new JPanel(new GridBagLayout());
                panControl.setName(Language.Control);
                panControl.add(panProfile, bagConst);
                panControl.add(panLCD, bagConst);
                panControl.add(panDataPort, bagConst);
                vtPanProps.add(panControl);
            }
            catch (Exception e)
            {
                vtPanProps.add(agentNode.getEmptyMIBPage(Language.Control));
            }

            try
            {
                // Flash-save flags per event class and alarm level; the trap group below lists the
                // same seven items in the same order.
                JPanel panEventSave = new JPanel(new GridLayout(0, 1));
                panEventSave.setBorder(BorderFactory.createTitledBorder(Language.EventSave));
                panEventSave.add(agentNode.getMibProperty("entSysEventClassConfigFlashSaved." + mibSiteID)
                        .getPanel());
                panEventSave.add(agentNode.getMibProperty("entSysEventClassAlarmFlashSaved." + mibSiteID)
                        .getPanel());
                panEventSave.add(agentNode
                        .getMibProperty("entSysEventClassOperationFlashSaved." + mibSiteID).getPanel());
                panEventSave.add(agentNode
                        .getMibProperty("entSysEventAlarmCriticalFlashSaved." + mibSiteID).getPanel());
                panEventSave
                        .add(agentNode.getMibProperty("entSysEventAlarmMajorFlashSaved." + mibSiteID)
                                .getPanel());
                panEventSave
                        .add(agentNode.getMibProperty("entSysEventAlarmMinorFlashSaved." + mibSiteID)
                                .getPanel());
                panEventSave.add(agentNode
                        .getMibProperty("entSysEventAlarmWarningFlashSaved." + mibSiteID).getPanel());

                JPanel panEventTrap = new JPanel(new GridLayout(0, 1));
                panEventTrap.setBorder(BorderFactory.createTitledBorder(Language.EventSendTrap));
                panEventTrap.add(agentNode.getMibProperty("entSysEventClassConfigTrapSent." + mibSiteID)
                        .getPanel());
                panEventTrap.add(agentNode.getMibProperty("entSysEventClassAlarmTrapSent." + mibSiteID)
                        .getPanel());
                panEventTrap.add(agentNode.getMibProperty("entSysEventClassOperationTrapSent." + mibSiteID)
                        .getPanel());
                panEventTrap.add(agentNode.getMibProperty("entSysEventAlarmCriticalTrapSent." + mibSiteID)
                        .getPanel());
                panEventTrap.add(agentNode.getMibProperty("entSysEventAlarmMajorTrapSent." + mibSiteID)
                        .getPanel());
                panEventTrap.add(agentNode.getMibProperty("entSysEventAlarmMinorTrapSent." + mibSiteID)
                        .getPanel());
                panEventTrap.add(agentNode.getMibProperty("entSysEventAlarmWarningTrapSent." + mibSiteID)
                        .getPanel());

                JPanel panSystemEvent = new JPanel(new GridBagLayout());
                panSystemEvent.setName(Language.Event);
                panSystemEvent.add(panEventSave, bagConst);
                panSystemEvent.add(panEventTrap, bagConst);
                vtPanProps.add(panSystemEvent);
            }
            catch (Exception e)
            {
                vtPanProps.add(agentNode.getEmptyMIBPage(Language.Event));
            }

            try
            {
                // The name set on this inner group is never used as a tab title; the tab loop
                // reads only the names of the panels in vtPanProps.
                JPanel panPowerMonitor = new JPanel(new GridLayout(0, 1));
                panPowerMonitor.setBorder(BorderFactory.createTitledBorder(Language.PowerMonitor));
                panPowerMonitor.setName(Language.AlarmSeverity);

                // Two power feeds, keyed side.powerID, e.g. "entPowerFailureMonitoring.1.2" for
                // feed 2 on the local side.
                for (int powerID = 1; powerID <= 2; powerID++)
                {
                    panPowerMonitor.add(agentNode
                            .getMibProperty("entPowerFailureMonitoring." + mibSiteID + "." + powerID)
                            .getPanel(powerID));
                }

                JPanel panAlarmSeverity = new JPanel(new GridLayout(0, 1));
                panAlarmSeverity.setBorder(BorderFactory.createTitledBorder(Language.AlarmSeverity));
                panAlarmSeverity.add(agentNode.getMibProperty("entAggregateLOF." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entAggregateAIS." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entAggregateRDI." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entWorkingOeLOS." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entStandbyOeLOS." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entDsx1LOS." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entDsx1LOF." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entDsx1AIS." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entV35LOS." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entRS232LOS." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entEtherLinkDown." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entPmTCA." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entBoardFailed." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entPowerFailed." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entFanFailed." + mibSiteID).getPanel());
                panAlarmSeverity.add(agentNode.getMibProperty("entExternalClockLOS." + mibSiteID).getPanel());

                // The Fault tab stacks power monitoring above the per-alarm severity settings.
                JPanel panFMConfig = new JPanel(new GridBagLayout());
                panFMConfig.setName(Language.Fault);
                panFMConfig.add(panPowerMonitor, bagConst);
                panFMConfig.add(panAlarmSeverity, bagConst);
                vtPanProps.add(panFMConfig);
            }
            catch (Exception e)
            {
                vtPanProps.add(agentNode.getEmptyMIBPage(Language.Fault));
            }

            try
            {
                Vector<Object> vtColumnNamesUser = new Vector<Object>();
                vtColumnNamesUser.add(Language.Index);
                vtColumnNamesUser.add(Language.AccountName);
                vtColumnNamesUser.add(Language.AccountGroup);
                vtColumnNamesUser.add(Language.AutoLogoutSeconds);
                vtColumnNamesUser.add(Language.AccountStatus);
                
                // Up to 32 account slots are probed. A slot counts only if its account-name
                // property exists, and shown rows are numbered consecutively, so accounts in slots
                // 1 and 5 appear as rows 1 and 2.
                Vector<Object> vtRowsDataUser = new Vector<Object>();
                int rowNumber = 1;
                for (int index = 1; index <= 32; index++)
                {
                    MibProperty property = agentNode.getMibProperty("entSysUserAccountName." + mibSiteID + "." + index);
                    if (property != null)
                    {
                        Vector<String> vRowData = new Vector<String>();
                        vRowData.add(rowNumber + "");
                        vRowData.add(agentNode.getMibPropertyValue("entSysUserAccountName." + mibSiteID + "." + index));
                        vRowData.add(agentNode.getMibPropertyValue("entSysUserAccountGroup." + mibSiteID + "." + index));
                        vRowData.add(agentNode.getMibPropertyValue("entSysUserAccountAutoLogoutSec." + mibSiteID + "." + index));
                        vRowData.add(agentNode.getMibPropertyValue("entSysUserAccountStatus." + mibSiteID + "." + index));
                        vRowData.add(agentNode
                                .getMibPropertyValue("entSysUserAccountName." + mibSiteID + "." + index));
                        vtRowsDataUser.add(vRowData);
                        rowNumber++;
                    }
                }

                // The index column is capped at 50 pixels and only one row can be selected at a
                // time.
                JTable tbUser = new JTable(new ToolTableModel(vtRowsDataUser, vtColumnNamesUser));
                tbUser.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tbUser.getColumnModel().getColumn(0).setMaxWidth(50);
                JPanel panUser = new JPanel(new BorderLayout());
                // The "table-" prefix tells the tab loop to add this panel as it is, without the
                // NORTH wrapping and the extra scroll pane, because the table already sits in its
                // own scroll pane.
                panUser.setName("table-" + Language.User);
                panUser.setBorder(BorderFactory.createTitledBorder(Language.User));
                panUser.add(new JScrollPane(tbUser));
                vtPanProps.add(panUser);
            }
            catch (Exception e)
            {
                // The fallback page keeps the prefix so the tab loop treats it the same way as the
                // table it replaces.
                vtPanProps.add(agentNode.getEmptyMIBPage("table-" + Language.User));
            }

            // The job table uses the same probing as the user table, keyed on the job-type
            // property for slots 1 to 32.
            try
            {
                Vector<Object> vtColumnNamesJob = new Vector<Object>();
                vtColumnNamesJob.add(Language.Index);
                vtColumnNamesJob.add(Language.JobType);
                vtColumnNamesJob.add(Language.TimeType);
                vtColumnNamesJob.add(Language.Interval);
                vtColumnNamesJob.add(Language.Time1);
                vtColumnNamesJob.add(Language.Job);
                vtColumnNamesJob.add(Language.OperationTarget);
                vtColumnNamesJob.add(Language.DeviceNetworkingConfig);
                vtColumnNamesJob.add(Language.Status4);

                Vector<Object> vRowsDataJob = new Vector<Object>();
                int rowNumber = 1;
                for (int index = 1; index <= 32; index++)
                {
                    MibProperty property = agentNode.getMibProperty("entSysScheJobType." + mibSiteID + "." + index);
                    if (property != null)
                    {
                        Vector<String> vRowData = new Vector<String>();
                        vRowData.add(rowNumber + "");
                        vRowData.add(agentNode.getMibPropertyValue("entSysScheJobType." + mibSiteID + "." + index));
                        vRowData.add(agentNode.getMibPropertyValue("entSysScheTimeType." + mibSiteID + "." + index));
                        vRowData.add(agentNode
                                .getMibPropertyValue("entSysScheJobInterval." + mibSiteID + "." + index));
                        String hh = agentNode.getMibPropertyValue("entSysScheJobTimeClockHour." + mibSiteID + "."
                                + index);
                        String mm = agentNode.getMibPropertyValue("entSysScheJobTimeClockMinute." + mibSiteID
                                + "." + index);
                        // Hour and minute are joined exactly as the agent reports them, with no
                        // zero padding, so 7 and 5 give "7:5".
                        vRowData.add(hh + ":" + mm);
                        vRowData.add(agentNode.getMibPropertyValue("entSysScheJobSelect." + mibSiteID + "."
                                + index));
                        vRowData.add(agentNode
                                .getMibPropertyValue("entSysScheOperationTarget." + mibSiteID + "." + index));
                        vRowData.add(agentNode.getMibPropertyValue("entSysScheDeviceIpConfig." + mibSiteID + "."
                                + index));
                        vRowData.add(agentNode
                                .getMibPropertyValue("entSysScheJobRowStatus." + mibSiteID + "." + index));
                        vRowsDataJob.add(vRowData);
                        rowNumber++;
                    }
                }

                JTable tbJob = new JTable(new ToolTableModel(vRowsDataJob, vtColumnNamesJob));
                tbJob.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tbJob.getColumnModel().getColumn(0).setMaxWidth(50);
                JPanel panJob = new JPanel(new BorderLayout());
                // The tab is titled Job while the border shows JobItem.
                panJob.setName("table-" + Language.Job);
                panJob.setBorder(BorderFactory.createTitledBorder(Language.JobItem));
                panJob.add(new JScrollPane(tbJob));
                vtPanProps.add(panJob);
            }
            catch (Exception e)
            {
                vtPanProps.add(agentNode.getEmptyMIBPage("table-" + Language.Job));
            }

            // File management pairs the upload settings with the download settings, each ending in
            // action, run-status and error-status rows.
            try
            {
                JPanel panConfigFileUpload = new JPanel(new GridLayout(0, 1));
                panConfigFileUpload.setBorder(BorderFactory.createTitledBorder(Language.ConfigFileUpload));
                panConfigFileUpload.add(agentNode
                        .getMibProperty("entSysConfigUploadAccessProtocol." + mibSiteID).getPanel());
                panConfigFileUpload.add(agentNode.getMibProperty("entSysConfigUploadFileName." + mibSiteID)
                        .getPanel());
                panConfigFileUpload.add(agentNode
                        .getMibProperty("entSysConfigUploadRemoteServerIpAddress." + mibSiteID).getPanel());
                panConfigFileUpload.add(agentNode.getMibProperty("entSysConfigUploadFtpUserName." + mibSiteID)
                        .getPanel());
                panConfigFileUpload
                        .add(agentNode.getMibProperty("entSysConfigUploadFtpUserPassword." + mibSiteID)
                                .getPanel());
                panConfigFileUpload.add(agentNode
                        .getMibProperty("entSysConfigUploadFileNameExtension." + mibSiteID).getPanel());
                panConfigFileUpload.add(agentNode
                        .getMibProperty("entSysConfigUploadDeviceIpConfig." + mibSiteID).getPanel());
                panConfigFileUpload.add(agentNode.getMibProperty("entSysConfigUploadAction." + mibSiteID)
                        .getPanel());
                panConfigFileUpload.add(agentNode.getMibProperty("entSysConfigUploadRunStauts." + mibSiteID)
                        .getPanel());
                panConfigFileUpload.add(agentNode.getMibProperty("entSysConfigUploadErrStatus." + mibSiteID)
                        .getPanel());

                JPanel panConfigFileDownload = new JPanel(new GridLayout(0, 1));
                panConfigFileDownload.setBorder(BorderFactory.createTitledBorder(Language.ConfigFileDownload));
                panConfigFileDownload.add(agentNode.getMibProperty("entSysConfigDownloadSource." + mibSiteID)
                        .getPanel());
                panConfigFileDownload
                        .add(agentNode.getMibProperty("entSysConfigDownloadAccessProtocol." + mibSiteID)
                                .getPanel());
                panConfigFileDownload.add(agentNode
                        .getMibProperty("entSysConfigDownloadRemoteFileName." + mibSiteID).getPanel());
                panConfigFileDownload.add(agentNode
                        .getMibProperty("entSysConfigDownloadRemoteServerIpAddress." + mibSiteID).getPanel());
                panConfigFileDownload.add(agentNode
                        .getMibProperty("entSysConfigDownloadFtpUserName." + mibSiteID).getPanel());
                panConfigFileDownload.add(agentNode
                        .getMibProperty("entSysConfigDownloadFtpUserPassword." + mibSiteID).getPanel());
                panConfigFileDownload.add(agentNode
                        .getMibProperty("entSysConfigDownloadFileNameExtension." + mibSiteID).getPanel());
                panConfigFileDownload.add(agentNode
                        .getMibProperty("entSysConfigDownloadDeviceIpConfig." + mibSiteID).getPanel());
                panConfigFileDownload.add(agentNode.getMibProperty("entSysConfigDownloadAction." + mibSiteID)
                        .getPanel());
                panConfigFileDownload.add(agentNode.getMibProperty("entSysConfigDownloadRunStauts." + mibSiteID)
                        .getPanel());
                panConfigFileDownload.add(agentNode.getMibProperty("entSysConfigDownloadErrStatus." + mibSiteID)
                        .getPanel());

                JPanel panFileManagement = new JPanel(new GridBagLayout());
                panFileManagement.setName(Language.FileManagement);
                panFileManagement.add(panConfigFileUpload, bagConst);
                panFileManagement.add(panConfigFileDownload, bagConst);
                vtPanProps.add(panFileManagement);
            }
            catch (Exception e)
            {
                vtPanProps.add(agentNode.getEmptyMIBPage(Language.FileManagement));
            }
        }
        
        
        // Tabs appear in the order the pages were added: System, Networking, Control, Event,
        // Fault, User, Job, File management.
        JTabbedPane tabPane = new JTabbedPane();

        for(JPanel panProp: vtPanProps)
        {
            JPanel panel = new JPanel(new BorderLayout());
            String panPropName = panProp.getName();
            
            if(panPropName.startsWith("table-"))
            {
                // The prefix is stripped so the tab title is the plain localized name.
                panPropName = panPropName.replace("table-", "");
                panel.add(panProp);
                tabPane.add(panPropName, panel);      
            }
            else
            {
            
                // Form pages sit at NORTH so they keep their preferred height and scroll
                // vertically instead of stretching to fill the tab.
                panel.add(panProp, BorderLayout.NORTH);        
                tabPane.add(panProp.getName(), new JScrollPane(panel));
            }
        }
        // The inherited tabIndex is applied only when it is a valid index for this pane; otherwise
        // the first tab stays selected.
        if (tabIndex < tabPane.getComponentCount())
        {
            tabPane.setSelectedIndex(tabIndex);
        }
        // The listener is attached after the initial selection, so setSelectedIndex above does not
        // notify it.
        tabPane.addChangeListener(new TabPaneChangeListener()); 
        
        JPanel panN = new JPanel(new BorderLayout());
        panN.add(panTitle, BorderLayout.NORTH);
        // The LED panel for this side sits under the title block in the header.
        panN.add(new LedPanelFMUX01APlus(this), BorderLayout.CENTER);

        JScrollPane scrPane = new JScrollPane(panN);
        Dimension size = panN.getPreferredSize();
        // Extra height allows for a horizontal scrollbar plus 5 pixels so the header is not
        // clipped vertically. A 120-pixel header with a 17-pixel scrollbar gets a preferred height
        // of 142.
        size.height += scrPane.getHorizontalScrollBar().getPreferredSize().height + 5;
        scrPane.setPreferredSize(size);

        String borderName = null;
        // The outer border names the side: Local for index 0, Remote for any other value.
        if (this.equipId == 0)
        {
            borderName = Language.Local;
        }
        else
        {
            borderName = Language.Remote;
        }
        
        JPanel panTool = new JPanel(new BorderLayout());
        panTool.setBorder(BorderFactory.createTitledBorder(borderName));
        panTool.add(scrPane, BorderLayout.NORTH);
        // With no tabs, because the side is not ok, a centred MsgNoProperty label fills the space
        // instead.
        if(tabPane.getTabCount() != 0)
        {
        
            panTool.add(tabPane, BorderLayout.CENTER);
        }
        else
        {
            panTool.add(new JLabel(Language.MsgNoProperty, JLabel.CENTER), BorderLayout.CENTER);
        }
        return panTool;
    }
}
