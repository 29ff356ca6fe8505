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

public class AgentIPS803 extends AgentNode {
    private boolean is10gCore;

    private void getPropPanelSecurity_Network_ACL_Status(JPanel panPage, MibConfigPanel panel) {
        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // Scans at most 256 ACL status rows and stops at the first index whose status index is
        // empty, so an entry after a gap is never shown.
        for (int i=1; i<=256; i++) {
            // the table ends at the first empty status index
            if(agentNode.isMibPropertyInCondition("iAclStatusIndex."+i, ""))
                break;

            // The row label is the 1-based table index itself, so labels stay aligned with the
            // ".i" suffix used for every column in the row.
            rowNameVlan2.add(""+i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("AclUser", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclStatusAceID", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclFrameType", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclAction", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclRateLimiter", "i", "."+i).getMibColumn());
            // The mirror column is left out on 10G core units, so rows there have one column
            // fewer; any header or column list paired with this table must drop the same column in
            // the same position.
            if (!is10gCore) {
                vtRowData.add(agentNode.getMibProperty("AclMirror", "i", "."+i).getMibColumn());
            }
            vtRowData.add(agentNode.getMibProperty("AclToCPU", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclCounter", "i", "."+i).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("AclConflict", "i", "."+i).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panTable = panel.getMibVerticalPanel();
        panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        // With no rows an empty table is not shown; a placeholder label takes its place so the
        // page is not blank.
        if (rowNameVlan2.size()>0)
            panPage.add(panTable, cs);
        else
            panPage.add(new JLabel("No Entry         "), cs);
    }

    private void getPropPanelSecurity_Network_DHCP(JLabel labUp, JPanel panDHCP, MibConfigPanel panel) {
        String options[] = {Language.SnoopingConfiguration, Language.RelayConfiguration, Language.RelayStatistics};
        // The selected sub-tab comes from the panel's name, so the same option stays selected when
        // the page is rebuilt.
        int selNode = getTabIndex(panDHCP.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panDHCP.getName(), options, selNode);
        // Changing the option fires this listener; only the page for the selected index is built
        // below, so other options build nothing until chosen.
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage3 = null;
        // Only indexes 0 to 2 match the three entries in options; any other value leaves panPage3
        // null and just the option bar is shown.
        switch (selNode) {
            case 0: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_DHCP_SnoopConfig(panPage3, panel);
                break;
            case 1: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_DHCP_RelayConfig(panPage3, panel);
                break;
            case 2: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_DHCP_RelayStatistics(panPage3, panel);
                break;
            default:
                break;
        }

        panDHCP.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panDHCP.add(panOption, consts);
        // The null check covers an out-of-range tab index from the default branch.
        if (panPage3 != null) {
            panPage3.setBorder(null);
            panDHCP.add(panPage3, consts);
        }
    }

    private void getPropPanelSecurity_Network_DHCP_SnoopConfig(JPanel panPage, MibConfigPanel panel) {
        String prefix = "iDhcp";
        String suffix = ".0";

        JPanel panIPConf = panel.getMibVerticalPanel(Language.SnoopingConfiguration);
        panIPConf.add(agentNode.getMibProperty("SnoopingMode", prefix, suffix).getMibItem());

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // One row for each interface, numbered from 1; zero interfaces gives an empty port table,
        // which is still added.
        int portNum = getInterfaceNum();
        for (int i=1; i<=portNum; i++) {
            // The same suffix variable first serves the global ".0" mode above and is then reused
            // for the per-port ".i" index.
            suffix = "."+i;
            rowNameVlan2.add(getPortRowName(i));

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("SnoopingPortMode", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panIPConf, cs);
        // Setting REMAINDER again keeps each panel on its own row, so later changes to cs cannot
        // carry over.
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);

    }

    private void getPropPanelSecurity_Network_DHCP_RelayConfig(JPanel panPage, MibConfigPanel panel) {
        String prefix = "iDhcp";
        String suffix = ".0";

        JPanel panConf = panel.getMibVerticalPanel();
        panConf.add(agentNode.getMibProperty("RelayMode", prefix, suffix).getMibItem());
        panConf.add(agentNode.getMibProperty("RelayServerIP", prefix, suffix).getMibItem());
        panConf.add(agentNode.getMibProperty("RelayInformationMode", prefix, suffix).getMibItem());
        panConf.add(agentNode.getMibProperty("RelayInformationPolicy", prefix, suffix).getMibItem());

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panConf, cs);
    }

    /**
     * Both tables read global ".0" counters and each has a single row with a blank label.
     */
    private void getPropPanelSecurity_Network_DHCP_RelayStatistics(JPanel panPage, MibConfigPanel panel) {
        String prefix = "iDhcp";
        String suffix = ".0";

        Vector<String> rowNameVlan = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
        rowNameVlan.add("");
        Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
        vtRowData.add(agentNode.getMibProperty("RelayServerTxToServer", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerTxError", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxFromServer", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingAgentOption", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingCircuitID", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingRemoteID", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxBadCircuitID", prefix, suffix).getMibColumn());
        vtRowData.add(agentNode.getMibProperty("RelayServerRxBadRemoteID", prefix, suffix).getMibColumn());

        vtDataVlan.add(vtRowData);

        JPanel panTableServer = panel.getMibVerticalPanel(Language.Server1);
        // This overload takes a leading false flag, unlike the port tables; the two statistic
        // tables must use the same form.
        panTableServer.add(panel.getMibHorizonTable(false, 0, null,null,rowNameVlan, null, vtDataVlan));

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        rowNameVlan2.add("");
        Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
        vtRowData2.add(agentNode.getMibProperty("RelayClientTxToClient", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientTxError", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientRxFromClient", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientRxAgentOption", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientReplaceAgentOption", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientKeepAgentOption", prefix, suffix).getMibColumn());
        vtRowData2.add(agentNode.getMibProperty("RelayClientDropAgentOption", prefix, suffix).getMibColumn());

        vtDataVlan2.add(vtRowData2);

        JPanel panTableClient = panel.getMibVerticalPanel(Language.Client);
        panTableClient.add(panel.getMibHorizonTable(false, 0, null,null,rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTableServer, cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTableClient, cs);
    }

    private void getPropPanelSecurity_Network_IPGuard(JLabel labUp, JPanel panIPGuard, MibConfigPanel panel) {
        String options[] = {Language.IPSourceGuard, Language.StaticTable, Language.DynamicTable};
        // The tab index is read from the panel name, as in the DHCP page, so the selection
        // survives a rebuild.
        int selNode = getTabIndex(panIPGuard.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panIPGuard.getName(), options, selNode);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage3 = null;
        // Indexes outside 0 to 2 build no sub-page; only the option bar is added.
        switch (selNode) {
            case 0: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_IPGuard_Config(panPage3, panel);
                break;
            case 1: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_IPGuard_Static(panPage3, panel);
                break;
            case 2: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_IPGuard_Dynamic(panPage3, panel);
                break;
            default:
                break;
        }
        panIPGuard.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panIPGuard.add(panOption, consts);
        if (panPage3 != null) {
            panPage3.setBorder(null);
            panIPGuard.add(panPage3, consts);
        }
    }

    private void getPropPanelSecurity_Network_IPGuard_Config(JPanel panPage, MibConfigPanel panel) {
        String prefix = "i";
        String suffix = ".0";

        JPanel panConf = panel.getMibVerticalPanel(Language.IPSourceGuardConfig);
        panConf.add(agentNode.getMibProperty("IpSourceGuardMode", prefix, suffix).getMibItem());
        // A 10-pixel gap separates the mode item from the translate button.
        panConf.add(Box.createVerticalStrut(10));
        // The translate button acts on the global ".0" property and is built before suffix is
        // reused for the per-port rows.
        panConf.add(agentNode.getMibProperty("IpTranslateDynamicToStatic", prefix, suffix).getMibButton(false));

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        int portNum = getInterfaceNum();
        for (int i=1; i<=portNum; i++) {
            // From here on the suffix is the port index, so each row reads that port's mode and
            // dynamic client limit.
            suffix = "."+i;
            rowNameVlan2.add(getPortRowName(i));

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardPortMode", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardMaxDynamicClients", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panConf, cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);
    }

    private void getPropPanelSecurity_Network_IPGuard_Static(JPanel panPage, MibConfigPanel panel) {
        // The add and delete forms are scalar ".0" properties and do not depend on the table scan
        // below.
        MibPropertyForm formAdd = agentNode.getMibProperty("AddStaticIpSourceGuard", "i", ".0").getMibItem(false);
        MibPropertyForm formDel = agentNode.getMibProperty("DeleteStaticIpSourceGuard", "i", ".0").getMibItem(false);
        // Both forms get the same fixed size so they line up side by side in the horizontal panel.
        formAdd.setPreferredSize(new Dimension(280, 30));
        formDel.setPreferredSize(new Dimension(280, 30));
        JPanel panAddDel = panel.getMibHorizonPanel();
        panAddDel.add(formAdd);
        panAddDel.add(Box.createHorizontalStrut(10));
        panAddDel.add(formDel);

        String prefix = "iStatic";
        String suffix = ".0";

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // Static entries are read for indexes 1 to 112 and the scan stops at the first empty
        // index, so the table holds only the leading run of filled entries.
        for (int i=1; i<=112; i++) {
            suffix = "."+i;
            // The emptiness test uses the "iStatic" prefix, the same one used to fetch the row
            // columns, so the check and the data come from the same table.
            if(agentNode.isMibPropertyInCondition(prefix+"IpSourceGuardIndex"+suffix, ""))
                break;
            rowNameVlan2.add(""+i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardPort", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardVlanID", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardIP", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardMAC", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panStatic = panel.getMibVerticalPanel();
        panStatic.add(panAddDel);
        panStatic.add(Box.createVerticalStrut(10));
        panStatic.add(panel.getMibHorizonTable(0, null, null,rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panStatic, cs);
    }

    private void getPropPanelSecurity_Network_IPGuard_Dynamic(JPanel panPage, MibConfigPanel panel) {
        String prefix = "iDynamic";
        String suffix = ".0";

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // Same 1 to 112 scan as the static table, but over the "iDynamic" entries; the first empty
        // index ends the table.
        for (int i=1; i<=112; i++) {
            suffix = "."+i;
            if(agentNode.isMibPropertyInCondition(prefix+"IpSourceGuardIndex"+suffix, ""))
                break;

            rowNameVlan2.add(""+i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardPort", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardVlanID", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardIP", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("IpSourceGuardMAC", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panDynamic = panel.getMibVerticalPanel();
        panDynamic.add(panel.getMibHorizonTable(0, null, null,rowNameVlan2, null, vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        // Unlike the static table, the dynamic table is swapped for a "No Entry" label when no
        // rows were found.
        if (rowNameVlan2.size()>0)
            panPage.add(panDynamic, cs);
        else {
            JLabel lab = new JLabel("No Entry               ");
            panPage.add(lab, cs);
        }
    }

    private void getPropPanelSecurity_Network_ARP(JLabel labUp, JPanel panARP, MibConfigPanel panel) {
        String options[] = {Language.PortConfiguration, Language.StaticTable, Language.DynamicTable};
        // Tab selection and the range of valid indexes follow the same rule as the DHCP and IP
        // guard pages.
        int selNode = getTabIndex(panARP.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panARP.getName(), options, selNode);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);

        JPanel panPage3 = null;
        switch (selNode) {
            case 0: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_ARP_PortConfig(panPage3, panel);
                break;
            case 1: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_ARP_Static(panPage3, panel);
                break;
            case 2: panPage3 = panel.getMibVerticalPanel(panOption.getName(), options[selNode]);
                getPropPanelSecurity_Network_ARP_Dynamic(panPage3, panel);
                break;
            default:
                break;
        }
        panARP.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panARP.add(panOption, consts);
        if (panPage3 != null) {
            panPage3.setBorder(null);
            panARP.add(panPage3, consts);
        }
    }

    private void getPropPanelSecurity_Network_ARP_PortConfig(JPanel panPage, MibConfigPanel panel) {
        String prefix = "i";
        String suffix = ".0";

        JPanel panConf = panel.getMibVerticalPanel(Language.ARPInspectionConfig);
        panConf.add(agentNode.getMibProperty("ArpInspectionMode", prefix, suffix).getMibItem());
        panConf.add(Box.createVerticalStrut(10));
        // The translate button uses the ".0" suffix and must be added before the loop, which
        // overwrites suffix with port indexes.
        panConf.add(agentNode.getMibProperty("ArpTranslateDynamicToStatic", prefix, suffix).getMibButton(false));

        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        int portNum = getInterfaceNum();
        // One row for each interface from 1 to portNum, holding mode, VLAN check and log type in
        // that order.
        for (int i=1; i<=portNum; i++) {
            suffix = "."+i;
            rowNameVlan2.add(getPortRowName(i));

            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(agentNode.getMibProperty("ArpInspectionPortMode", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("ArpInspectionCheckVLAN", prefix, suffix).getMibColumn());
            vtRowData.add(agentNode.getMibProperty("ArpInspectionLogType", prefix, suffix).getMibColumn());

            vtDataVlan2.add(vtRowData);
        }

        JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2,null,vtDataVlan2));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panConf,cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);

    }

}
