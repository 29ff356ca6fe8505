package com.zaldatro.nms.tree.device.industry.IPS803;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds the property panels of the redundancy pages for the IPS803 agent: STP port statistics,
 * MEP maintenance and configuration, and the ERPS option tabs.
 */
public class AgentIPS803 extends AgentNode
{
    /**
     * Fills panPage2 with a per-port STP packet counter table followed by a clear button.
     */
    private void getPropPanelRedundency_STP_PortStatistics(JPanel panPage2, MibConfigPanel panel)
    {
        String pre = "i";
        String index = "";
        // Ports are numbered 1 to getInterfaceNum(); a port is left out when its TransmittedMSTP
        // property is in the empty condition.
        int portNum = getInterfaceNum();

        Vector rowNameVlan2 = new Vector();
        Vector vtDataVlan2 = new Vector();

        for (int i = 1; i <= portNum; i++) {
            index = "." + i;

            if (agentNode.isMibPropertyInCondition(pre + "TransmittedMSTP" + index,""))
            {
                continue;
            }

            // The row name is added only after the skip check, so row names and data rows stay the
            // same length and in the same order.
            rowNameVlan2.add(getPortRowName(i));

            Vector rowData2 = new Vector();

            // Column order here must match the order of the table's columns: transmitted counters,
            // then received counters, then discarded counters.
            rowData2.add(agentNode.getMibProperty("TransmittedMSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("TransmittedRSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("TransmittedSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("TransmittedTCN", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("ReceivedMSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("ReceivedRSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("ReceivedSTP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("ReceivedTCN", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("DiscardedUnknown", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("DiscardedIllegal", pre, index).getMibColumn());

            vtDataVlan2.add(rowData2);
        }

        JPanel panTable2 = panel.getMibVerticalPanel();
        panTable2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;

        // The clear button is shown only when at least one port row exists; with no rows a "No
        // Entry" label is shown instead.
        if (rowNameVlan2.size() > 0) {
            panPage2.add(panTable2, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage2.add(Box.createVerticalStrut(5), cs);

            // The clear action is a scalar object and uses index ".0" instead of a port index.
            index = ".0";
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage2.add(agentNode.getMibProperty("STPStatisticsClear", pre, index).getMibButton(), cs);
        }
        else {
            panPage2.add(new JLabel("No Entry          "), cs);
        }
    }

    /**
     * Shows an option selector for the two MEP pages and builds only the page that is selected.
     */
    private void getPropPanelRedundency_MEP(JPanel panLoop, MibConfigPanel panel)
    {
        int tab3rdIndex = 0;
        String[] options = new String[]{Language.MaintenanceEntityPoint, Language.MEPConfig};
        // The selected tab is looked up by the panel's name so the choice survives a rebuild of
        // the panel.
        tab3rdIndex = getTabIndex(panLoop.getName());

        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), options, tab3rdIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage2 = null;

        // An index outside 0 to 1 builds no page; panPage2 then stays null and only the selector
        // is added.
        switch (tab3rdIndex) {
            case 0:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_MEP_Maintain(panPage2, panel);
                break;
            case 1:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_MEP_Config(panPage2, panel);
                break;
        }

        panLoop.setLayout(new GridBagLayout());
        // The selector and the page each take a full row, so the page sits below the selector.
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panLoop.add(panOption, consts);

        if (panPage2 != null) {
            panPage2.setBorder(null);
            panLoop.add(panPage2, consts);
        }
    }

    /**
     * Builds the MEP maintenance page: add and delete forms above a table of existing MEP
     * instances.
     */
    private void getPropPanelRedundency_MEP_Maintain(JPanel panPage, MibConfigPanel panel)
    {
        String pre = "i";
        // The add and delete forms are scalar objects and use index ".0"; the table rows below
        // reuse the same variable for the per-instance index.
        String index = ".0";

        // The add and delete forms get a fixed 250x30 preferred size so the two sit side by side
        // at equal width.
        MibPropertyForm formAdd = agentNode.getMibProperty("AddNewMEP", pre, index).getMibItem(false);
        MibPropertyForm formDel = agentNode.getMibProperty("DeleteMEP", pre, index).getMibItem(false);
        formAdd.setPreferredSize(new Dimension(250, 30));
        formDel.setPreferredSize(new Dimension(250, 30));

        JPanel panButton = panel.getMibHorizonPanel();
        panButton.add(formAdd);
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(formDel);

        Vector rowNameVlan2 = new Vector();
        Vector rowData2;
        Vector vtDataVlan2 = new Vector();

        // Instance indexes 1 to 100 are scanned; an index is skipped when its iMEPInstanceIndex
        // property is in the empty condition.
        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            // The row label is the instance number itself, so gaps in the index show up as gaps in
            // the labels.
            rowNameVlan2.add(new Integer(i).toString());
            index = "." + i;
            rowData2 = new Vector();

            rowData2.add(agentNode.getMibProperty("MEPInstanceIndex", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPDomain", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPMode", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPDirection", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPResidencePort", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPLevel", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPFlowInstance", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPTaggedID", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPThisMAC", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPAlarm", pre, index).getMibColumn());

            vtDataVlan2.add(rowData2);
        }

        JPanel panTimer = panel.getMibVerticalPanel();
        panTimer.add(panButton);
        panTimer.add(Box.createVerticalStrut(10));
        // The buttons are placed above the instance table in one vertical panel; this table is
        // added even when no instance exists.
        panTimer.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTimer, cs);
    }

    /**
     * Builds the MEP configuration page from five tables: instance data, instance configuration,
     * add-peer, peer list and function settings.
     */
    private void getPropPanelRedundency_MEP_Config(JPanel panPage, MibConfigPanel panel)
    {
        String pre = "i";
        String index = ".0";

        Vector rowNameVlan = new Vector();
        Vector rowData;
        Vector vtDataVlan = new Vector();

        // Each table in this method rescans instance indexes 1 to 100 and skips any index whose
        // MEPInstanceIndex is in the empty condition, so all tables list the same instances in the
        // same order.
        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            rowNameVlan.add(new Integer(i).toString());
            index = "." + i;
            rowData = new Vector();

            rowData.add(agentNode.getMibProperty("MEPDomain", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPMode", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPDirection", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPResidencePort", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPFlowInstance", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPTaggedID", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPThisMAC", pre, index).getMibColumn());
            rowData.add(agentNode.getMibProperty("MEPAlarm", pre, index).getMibColumn());
            vtDataVlan.add(rowData);
        }

        JPanel panData = panel.getMibHorizonTable(0, Language.Instance, Language.InstanceData, rowNameVlan, null, vtDataVlan);

        Vector rowNameVlan2 = new Vector();
        Vector rowData2;
        Vector vtDataVlan2 = new Vector();

        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            rowNameVlan2.add(new Integer(i).toString());
            index = "." + i;
            rowData2 = new Vector();

            rowData2.add(agentNode.getMibProperty("MEPLevel", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPFormat", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPDomainName", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEGID", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPID", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("MEPTaggedID", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cLevel", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cMEG", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cMEP", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cAIS", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cLCK", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("cSSF", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("aBLK", pre, index).getMibColumn());
            rowData2.add(agentNode.getMibProperty("aTSF", pre, index).getMibColumn());

            vtDataVlan2.add(rowData2);
        }

        JPanel panConfig = panel.getMibHorizonTable(0, Language.Instance, Language.InstanceConfiguration, rowNameVlan2, null, vtDataVlan2);

        Vector rowNameVlan4 = new Vector();
        Vector rowData4;
        Vector vtDataVlan4 = new Vector();

        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            rowNameVlan4.add(new Integer(i).toString());
            index = "." + i;
            rowData4 = new Vector();

            rowData4.add(agentNode.getMibProperty("AddNewPeerMEPID", pre, index).getMibColumn());
            vtDataVlan4.add(rowData4);
        }

        JPanel panAddPeer = panel.getMibHorizonTable(0, Language.Instance, Language.AddNewPeerMEP, rowNameVlan4, null, vtDataVlan4);

        Vector rowNameVlan3 = new Vector();
        Vector rowData3;
        Vector vtDataVlan3 = new Vector();

        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            // At most 5 peer MEPs are read per instance; the loop stops at the first missing peer
            // index, so peers after a gap are never shown.
            for (int j = 1; j <= 5; j++) {
                // Peer properties use a two-part index, instance then peer, e.g. instance 3 peer 2
                // gives ".3.2".
                index = "." + i + "." + j;

                if (agentNode.isMibPropertyInCondition("iPeerMEPIndex" + index,"")) {
                    break;
                }

                // Peer rows are labelled with the owning instance number, so one instance can
                // appear on up to 5 consecutive rows.
                rowNameVlan3.add(new Integer(i).toString());

                rowData3 = new Vector();

                rowData3.add( agentNode.getMibProperty("DeletePeerMEPID", pre, index).getMibCheckBox());
                rowData3.add( agentNode.getMibProperty("PeerMEPID", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("UnicastPeerMAC", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("cLOC", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("cRDI", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("cPeriod", pre, index).getMibColumn());
                rowData3.add( agentNode.getMibProperty("cPriority", pre, index).getMibColumn());
                vtDataVlan3.add(rowData3);
            }
        }

        JPanel panPeer = panel.getMibHorizonTable(0, Language.Instance, "Peer MEP " + Language.Configuration, rowNameVlan3, null, vtDataVlan3);

        Vector rowNameVlan5 = new Vector();
        Vector rowData5;
        Vector vtDataVlan5 = new Vector();

        for (int i = 1; i <= 100; i++) {
            if (agentNode.isMibPropertyInCondition("iMEPInstanceIndex." + i,"")) {
                continue;
            }

            rowNameVlan5.add(new Integer(i).toString());
            index = "." + i;
            rowData5 = new Vector();

            // These properties are looked up by full name plus an explicit header, not by the
            // name/prefix/index form used by the other tables.
            rowData5.add(agentNode.getMibProperty(pre + "ContinuityCheckEnable" + index, "<html>ContinuityCheck<br>" + Language.Enable + "</html>").getMibCheckBox());
            rowData5.add(agentNode.getMibProperty(pre + "ContinuityCheckPriority" + index, "<html>ContinuityCheck<br>" + Language.Priority + "</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "ContinuityCheckFrameRate" + index, "<html>ContinuityCheck<br>" + Language.FrameRate + "</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolEnable" + index, "<html>APS " + Language.Protocol + "<br>" + Language.Enable + "</html>").getMibCheckBox());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolPriority" + index, "<html>APS " + Language.Protocol + "<br>" + Language.Priority + "</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolCast" + index, "<html>APS " + Language.Protocol + "<br>Cast</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolType" + index, "<html>APS " + Language.Protocol + "<br>" + Language.Type + "</html>").getMibColumn());
            rowData5.add(agentNode.getMibProperty(pre + "APSProtocolLastOctet" + index, "<html>APS " + Language.Protocol + "<br>Last Octet</html>").getMibColumn());

            vtDataVlan5.add(rowData5);
        }

        // The function table is the only one built with 47 as its first argument; its headers are
        // passed per column below as two-line HTML labels instead of being taken from the property
        // name.
        JPanel panFunc = panel.getMibHorizonTable(47, Language.Instance, Language.FunctionConfig, rowNameVlan5, null, vtDataVlan5);

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;

        // The page shows the "No Entry" label only when all five tables are empty; otherwise each
        // table is added only if it has rows.
        if (rowNameVlan.size() + rowNameVlan2.size() + rowNameVlan3.size() + rowNameVlan4.size() + rowNameVlan5.size() == 0) {
            panPage.add(new JLabel("No Entry                    "), cs);
            return;
        }

        if (rowNameVlan.size() > 0) {
            panPage.add(panData, cs);
        }

        cs.gridwidth = GridBagConstraints.REMAINDER;
        if (rowNameVlan2.size() > 0) {
            panPage.add(panConfig, cs);
        }

        cs.gridwidth = GridBagConstraints.REMAINDER;
        if (rowNameVlan4.size() > 0) {
            panPage.add(panAddPeer, cs);
        }

        cs.gridwidth = GridBagConstraints.REMAINDER;
        if (rowNameVlan3.size() > 0) {
            panPage.add(panPeer, cs);
        }

        cs.gridwidth = GridBagConstraints.REMAINDER;
        if (rowNameVlan5.size() > 0) {
            panPage.add(panFunc, cs);
        }
    }

    /**
     * Shows an option selector for the three ERPS pages and builds only the one that is selected;
     * any other index leaves just the selector.
     */
    private void getPropPanelRedundency_ERPS(JPanel panLoop, MibConfigPanel panel)
    {
        int tab3rdIndex = 0;
        String[] options = new String[]{Language.EthernetRingProtectionSwitching, Language.ERPSConfig, "ERPS VLAN " + Language.Configuration};
        tab3rdIndex = getTabIndex(panLoop.getName());

        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), options, tab3rdIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage2 = null;

        switch (tab3rdIndex) {
            case 0:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_ERPS_ERPS(panPage2, panel);
                break;
            case 1:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_ERPS_Config(panPage2, panel);
                break;
            case 2:
                panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
                getPropPanelRedundency_ERPS_VLAN(panPage2, panel);
                break;
        }

        panLoop.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panLoop.add(panOption, consts);

        if (panPage2 != null) {
            panPage2.setBorder(null);
            panLoop.add(panPage2, consts);
        }
    }

}
