package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardFRM220_MSW202 extends SlotFRM220 {

    /**
     * Combo box listing ports 1 to 4 for the OAM port status view; its selection is kept through
     * getOAMPortStatusPort and setOAMPortStatusPort rather than in the combo itself.
     */
    private class JBoxOAMPortStatusPortNum extends JComboBox<String> {
        public JBoxOAMPortStatusPortNum() {
            for (int i = 1; i <= 4; i++) {
                addItem(new StringBuilder(String.valueOf(Language.Port2)).append(" ").append(i).toString());
            }
            // The stored port is 1-based and the combo index 0-based, so port 1 selects index 0; a
            // stored value outside 1..4 would make setSelectedIndex reject the index.
            setSelectedIndex(getOAMPortStatusPort() - 1);
            addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Stores the 1-based port (index 2 becomes port 3) and refreshes the tool so
                    // the status panel is rebuilt for the newly chosen port.
                    setOAMPortStatusPort(getSelectedIndex() + 1);
                    ClientFrame.getNetworkPanel().refreshTool();
                }
            });
        }
    }

    /**
     * Builds the OAM status view for the single port currently selected; the MIB names are filled
     * in with that port number, so another port is shown only after the panel is rebuilt.
     */
    private JPanel getPropPanelOAM_PortStatus(MibConfigPanel panel, String prefix, String suffix) {
        JPanel panSelect = new JPanel();
        panSelect.add(new JLabel(new StringBuilder(String.valueOf(Language.Select)).append(":").toString()));
        panSelect.add(new JBoxOAMPortStatusPortNum());
        // Read once here, so every property below and the title border refer to the same port even
        // if the selection changes while building.
        int selectPort = getOAMPortStatusPort();
        JPanel panState = panel.getMibHorizonPanel();
        panState.add(agentNode.getMibProperty("Port%sPDUPermision", prefix, suffix, new Object[] { selectPort }, null).getMibForm());
        panState.add(agentNode.getMibProperty("Port%sDiscoveryState", prefix, suffix, new Object[] { selectPort }, null).getMibForm());
        panState.add(agentNode.getMibProperty("Port%sPeerMACAddr", prefix, suffix, new Object[] { selectPort }, null).getMibForm());
        JPanel panFiberInfo = new JPanel(new GridBagLayout());
        panFiberInfo.setBorder(UIFormatter.getTitleBorder(new StringBuilder(String.valueOf(Language.Port2)).append(" ").append(selectPort).append(" ").append(Language.Status4).toString(), 2));
        GridBagConstraints gcFiberInfo = new GridBagConstraints();
        // GridBagConstraints.HORIZONTAL with NORTHWEST anchor; gridwidth 0 is REMAINDER, which
        // ends the row after each component.
        gcFiberInfo.fill = 2;
        gcFiberInfo.anchor = 18;
        gcFiberInfo.gridwidth = 0;
        panFiberInfo.add(panState, gcFiberInfo);
        gcFiberInfo.gridwidth = 0;
        panFiberInfo.add(Box.createVerticalStrut(10), gcFiberInfo);
        // Pass 1 builds the Local column and pass 2 the Peer column; the word goes into the second
        // %s of each MIB name, so port 2 pass 1 reads "Port2LocalMode".
        for (int i = 1; i <= 2; i++) {
            String fiberName = i == 1 ? Language.Local : Language.Peer;
            String LocalPeer = i == 1 ? "Local" : "Peer";
            JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName);
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sMode", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sUnOperation", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sRemoteLb", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sLM", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sMIBRetrieval", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sMTUSize", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sMultiState", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sParserState", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sOUI", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            panSFPInfo.add(agentNode.getMibProperty("Port%s%sPDURev", prefix, suffix, new Object[] { selectPort, LocalPeer }, null).getMibForm(2));
            // The Local panel takes one cell and the Peer panel ends the row, putting the two side
            // by side.
            gcFiberInfo.gridwidth = i == 1 ? 1 : 0;
            panFiberInfo.add(panSFPInfo, gcFiberInfo);
        }
        JPanel panCom = panel.getMibVerticalPanel();
        panCom.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        // Anchor 17 is WEST and fill 0 is NONE, so children keep their preferred size and align
        // left.
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        panCom.add(panSelect, cs);
        cs.gridwidth = 0;
        panCom.add(panFiberInfo, cs);
        return panCom;
    }

    /**
     * Loop protection panel with a Configuration tab and a Status tab; only the page for the tab
     * remembered by getTabIndex is built, and switching tabs goes through the option panel
     * listener.
     */
    private MibConfigPanel getPropPanelLoop(String panName, String prefix, String suffix) {
        MibConfigPanel panel = new MibConfigPanel(panName);
        String[] options = { Language.Configuration, Language.Status4 };
        int optionIndex = getTabIndex(panName);
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null;
        // An index outside 0..1 leaves panPage null, so only the option selector and the glue are
        // added.
        switch (optionIndex) {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelLoop_Config(panPage, panel, prefix, suffix);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelLoop_Status(panPage, panel, prefix, suffix);
            break;
        }
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.insets = UIFormatter.MibPanInsets_Lv1;
        consts.gridwidth = 0;
        panConfig.add(panOption, consts);
        if (panPage != null) {
            panPage.setBorder(null);
            panConfig.add(panPage, consts);
        }
        // The glue takes all remaining vertical weight, pushing the content to the top of the
        // panel.
        consts.weighty = 1.0D;
        consts.gridwidth = 0;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Fills the loop protection configuration page: global settings first, then one table row per
     * port with enable, action and transmit mode.
     */
    private void getPropPanelLoop_Config(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {
        JPanel panIPConf = panel.getMibVerticalPanel(Language.GlobalConfiguration);
        panIPConf.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionEnable").append(suffix).toString(), Language.EnableLoopProtection).getMibItem());
        panIPConf.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionTxTime").append(suffix).toString(), new StringBuilder(String.valueOf(Language.TxTime)).append(" (").append(Language.Seconds).append(")").toString()).getMibItem());
        panIPConf.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionShutdownTime").append(suffix).toString(), new StringBuilder(String.valueOf(Language.ShutdownTime)).append(" (").append(Language.Seconds).append(")").toString()).getMibItem());
        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // Rows cover copper and fiber interfaces together, numbered from 1; a card with 2 UTP and
        // 2 fiber ports gets rows 1 to 4.
        int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
        for (int i = 1; i <= portNum; i++) {
            rowNameVlan2.add(new StringBuilder().append(i).toString());
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            // Per-port MIB names put the port number between "LoopProtectionPort" and the field,
            // so port 3 reads prefix + "LoopProtectionPort3Enabled" + suffix.
            vtRowData.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("Enabled").append(suffix).toString(), Language.EnableLoopProtection).getMibCheckBox());
            vtRowData.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("Action").append(suffix).toString(), Language.Action2).getMibColumn());
            vtRowData.add(agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("TxMode").append(suffix).toString(), Language.TxMode).getMibColumn());
            vtDataVlan2.add(vtRowData);
        }
        JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        panPage2.add(panIPConf, cs);
        cs.gridwidth = 0;
        panPage2.add(Box.createVerticalStrut(10), cs);
        cs.gridwidth = 0;
        panPage2.add(panTable, cs);
    }

    /**
     * Fills the loop protection status page with one row per port that reports an action status.
     */
    private void getPropPanelLoop_Status(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {
        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        int portNum = getCardType().getInterfaceNumUTP() + getCardType().getInterfaceNumFiber();
        for (int i = 1; i <= portNum; i++) {
            // ports whose action status reads "----" are left out of the table
            if (!this.agentNode.isMibPropertyInCondition(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("ActionSts").append(suffix).toString(), "----")) {
                rowNameVlan2.add(new StringBuilder().append(i).toString());
                Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("ActionSts").append(suffix).toString(), Language.Action2).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("TransSts").append(suffix).toString(), Language.Transmit).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("LoopsSts").append(suffix).toString(), Language.Loops).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("Status").append(suffix).toString(), Language.Status4).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("LoopSts").append(suffix).toString(), Language.Loop).getMibColumn());
                vtRowData.add(this.agentNode.getMibProperty(new StringBuilder(String.valueOf(prefix)).append("LoopProtectionPort").append(i).append("TimeOfLastLoop").append(suffix).toString(), Language.TimeofLastLoop).getMibColumn());
                vtDataVlan2.add(vtRowData);
            }
        }
        JPanel panTable = panel.getMibVerticalPanel();
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        // When every port was skipped the table would be empty, so a "No Entry" label is shown
        // instead.
        if (rowNameVlan2.size() > 0) {
            panPage2.add(panTable, cs);
        } else {
            JLabel lab = new JLabel("No Entry        ");
            panPage2.add(lab, cs);
        }
    }

    /**
     * Spanning tree panel with seven tabs; optionIndex selects which page builder runs, and the
     * case order must match the order of the options array.
     */
    private MibConfigPanel getPropPanelSTP(String panName, String prefix, String suffix) {
        MibConfigPanel panel = new MibConfigPanel(panName);
        String[] options = { Language.BridgeConfiguration, Language.MSTIMapping, Language.CISTPorts, Language.MSTIPorts, Language.BridgeStatus, Language.PortStatus, Language.PortStatistics };
        int optionIndex = getTabIndex(panName);
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null;
        switch (optionIndex) {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_BridgeConfig(panPage, panel, prefix, suffix);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_MSTIMap(panPage, panel, prefix, suffix);
            break;
        case 2:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_CIST(panPage, panel, prefix, suffix);
            break;
        case 3:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_MSTIPort(panPage, panel, prefix, suffix);
            break;
        case 4:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_BridgeStatus(panPage, panel, prefix, suffix);
            break;
        case 5:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_PortStatus(panPage, panel, prefix, suffix);
            break;
        case 6:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelSTP_PortStatistics(panPage, panel, prefix, suffix);
            break;
        }
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.insets = UIFormatter.MibPanInsets_Lv1;
        consts.gridwidth = 0;
        panConfig.add(panOption, consts);
        if (panPage != null) {
            panPage.setBorder(null);
            panConfig.add(panPage, consts);
        }
        consts.weighty = 1.0D;
        consts.gridwidth = 0;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Bridge settings are looked up with "STP" appended to the prefix, unlike the other pages,
     * which use the prefix as passed.
     */
    private void getPropPanelSTP_BridgeConfig(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {
        JPanel panConfig1 = panel.getMibVerticalPanel(Language.BasicSettings);
        panConfig1.add(this.agentNode.getMibProperty("ProtocolVersion", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("BridgePriority", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("ForwardDelay", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("MaxAge", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("MaximumHopCount", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig1.add(this.agentNode.getMibProperty("TransmitHoldCount", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        JPanel panConfig2 = panel.getMibVerticalPanel(Language.AdvancedSettings);
        panConfig2.add(this.agentNode.getMibProperty("EdgePortBPDUFiltering", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig2.add(this.agentNode.getMibProperty("EdgePortBPDUGuard", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panConfig2.add(this.agentNode.getMibProperty("PortErrorRecoveryTimeout", new StringBuilder(String.valueOf(prefix)).append("STP").toString(), suffix).getMibItem());
        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        panPage2.add(panConfig1, cs);
        cs.gridwidth = 0;
        panPage2.add(Box.createVerticalStrut(10), cs);
        cs.gridwidth = 0;
        panPage2.add(panConfig2, cs);
    }

    /**
     * Shows the MST configuration identity and a fixed table of MSTI1 to MSTI7, each with its VLAN
     * mapping.
     */
    private void getPropPanelSTP_MSTIMap(JPanel panPage2, MibConfigPanel panel, String prefix, String suffix) {
        JPanel panConf = panel.getMibVerticalPanel(Language.ConfigurationIdentification);
        panConf.add(this.agentNode.getMibProperty("MSTIConfigurationName", prefix, suffix).getMibItem());
        panConf.add(this.agentNode.getMibProperty("MSTIConfigurationRevision", prefix, suffix).getMibItem());
        Vector<String> rowNameVlan2 = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
        // The row count is fixed at 7 and not taken from the card type, so each card shows the
        // same seven instances.
        int mapNum = 7;
        for (int i = 1; i <= mapNum; i++) {
            rowNameVlan2.add(new StringBuilder("MSTI").append(i).toString());
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            vtRowData.add(this.agentNode.getMibProperty("MSTI%sVLANsMapping", prefix, suffix, new Object[] { i }, null).getMibColumn());
            vtDataVlan2.add(vtRowData);
        }
        JPanel panTable = panel.getMibVerticalPanel(Language.MSTIMapping);
        panTable.add(panel.getMibHorizonTable(0, "MSTI", null, rowNameVlan2, null, vtDataVlan2));
        panPage2.setLayout(new GridBagLayout());
        GridBagConstraints cs = new GridBagConstraints();
        cs.insets = new Insets(5, 5, 0, 0);
        cs.anchor = 17;
        cs.fill = 0;
        cs.gridwidth = 0;
        panPage2.add(panConf, cs);
        cs.gridwidth = 0;
        panPage2.add(Box.createVerticalStrut(10), cs);
        cs.gridwidth = 0;
        panPage2.add(panTable, cs);
    }
}
