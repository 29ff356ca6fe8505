package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public class AgentGSW3208M2 extends AgentNode
{
    /**
     * This prefix is put in front of every OID name built in this class. It must be set before any
     * panel is built.
     */
    private String prefix;//Oid prefix

    /**
     * This is a link-styled button for one row of the ingress classification table. It switches
     * the page between the overview (port 0) and a single port.
     */
    private class qosRxTagMapJButton extends JButton
    {
        private int portNum;

        /** 获取port列Label组件JButton */
        public qosRxTagMapJButton(int port)
        {
            portNum = port;
            // Port 0 labels the link as the overview. Clicking it returns the page to the
            // all-ports table.
            String txt = portNum == 0 ? Language.Overview : getPortRowName(port);
            this.setText("<html><a href>" + txt + "</a></html>");
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));

            this.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The chosen port is stored before the tool view is redrawn. The redraw reads
                    // it back through getQoSTagMapRxPort to pick which table to build.
                    setQoSTagMapRxPort(portNum);
                    ClientFrame.getNetworkPanel().showToolView();
                }
            });
        }
    }

    /**
     * This is a link-styled button for the egress scheduler table. Port 0 returns to the overview,
     * and any other port opens that port's scheduler and shaper detail.
     */
    private class qosTxSchedulerJButton extends JButton
    {
        private int portNum;

        /** 获取port列Label组件JButton */
        public qosTxSchedulerJButton(int port)
        {
            portNum = port;
            String txt = portNum == 0 ? Language.Overview : getPortRowName(port);
            this.setText("<html><a href>" + txt + "</a></html>");
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));

            this.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The chosen port is stored before the redraw. The scheduler page reads it
                    // back through getQoSSchedulerTxPort.
                    setQoSSchedulerTxPort(portNum);
                    ClientFrame.getNetworkPanel().showToolView();
                }
            });
        }
    }
    /**
     * This builds the QoS tab. The stored tab index selects one of four sub-pages, and each case
     * must stay in the same order as the options array. An index outside 0-3 leaves panPage null,
     * and only the option strip is shown.
     */
    private MibConfigPanel getPropPanelQoS(String panName)
    {
        MibConfigPanel panel = new MibConfigPanel(panName);
        String[] options = {Language.Ingress, Language.Egress, "DSCP", Language.StormControl};
        int optionIndex = getTabIndex(panName);
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null; //the const page in this option
        switch (optionIndex)
        {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelQoS_Ingress(panPage, panel);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelQoS_Egress(panPage, panel);
            break;
        case 2:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelQoS_DSCP(panPage, panel);
            break;
        case 3:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
            getPropPanelQoS_Storm(panPage, panel);
            break;
        }

        JPanel panGreen = panel.getConfigurationPanel();
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panGreen.add(panOption, consts);
        if (panPage != null)
        {
            panPage.setBorder(null);
            panGreen.add(panPage, consts);
        }
        // The glue gets all the spare vertical space, which keeps the option strip and page pinned
        // to the top.
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panGreen.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Ingress sub-tabs are classification, shaping and policing. The case numbers follow the
     * options order.
     */
    private void getPropPanelQoS_Ingress(JPanel panPort, MibConfigPanel panel)
    {
        String[] options = {Language.PortClassification, Language.PortShaping, Language.PortPolicing};
        int tab3rdIndex = getTabIndex(panPort.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPort.getName(), options, tab3rdIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null; //the const page in this option
        switch (tab3rdIndex)
        {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Ingress_Classify(panPage, panel);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Ingress_Shap(panPage, panel);
            break;
        case 2:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Ingress_Policy(panPage, panel);
            break;
        }

        panPort.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panPort.add(panOption, consts);
        if (panPage != null)
        {
            panPage.setBorder(null);
            panPort.add(panPage, consts);
        }
    }

    private void getPropPanelQoS_Ingress_Classify(JPanel panPage, MibConfigPanel panel) //Rx
    {
        String numStr10;
        int tagMapPort = getQoSTagMapRxPort();
        JPanel panTable;

        // Port 0 stands for the all-ports overview. A non-zero value shows the detailed mapping
        // table for that one port only.
        if (tagMapPort == 0) //all Port
        {
            panTable = panel.getMibVerticalPanel();
            String oidSuffix = ".0";
            int num = 0;
            int portNum = getInterfaceNum();
            Vector<JButton> vtNameJButton = new Vector<JButton>();
            Vector<String> rowNameList = new Vector<String>();
            Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
            // Ports are numbered from 1, and each port's number is its OID index. Row names, link
            // buttons and data rows are built in parallel, so all three lists keep the same length
            // and order.
            for (num=1; num <= portNum; num++)        //根据 Port 数目 添加Row
            {
                oidSuffix = "." + num;
                vtNameJButton.add(new qosRxTagMapJButton(num));
                rowNameList.add(getPortRowName(num));
                Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortQosClass" + oidSuffix,
                    "QoS " + Language.Class).getMibColumn());
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortDpLevel" + oidSuffix,
                    "DP " + Language.Level).getMibColumn());
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortPCP" + oidSuffix,
                    "PCP").getMibColumn());
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortDEI" + oidSuffix,
                    "DEI").getMibColumn());
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortTagClassified" + oidSuffix,
                    Language.TagClassification).getMibColumn());
                // DSCP-based is a boolean, so it is shown as a check box rather than a text
                // column.
                vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortDscpBased" + oidSuffix,
                    Language.DSCPBased).getMibCheckBox());
                vtDataList.add(vtRowData2);
            }
            panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameList, vtNameJButton, vtDataList));
        }
        else //some Same Port
        {
            //Table1: tag classified
            panTable = panel.getMibVerticalPanel(getPortRowName(tagMapPort) + " " + Language.TagClassification);
            int tail1 = 0, tail2 = 0, tail3 = 0;
            Vector<String> rowNamePort = new Vector<String>();
            Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
            // This loop visits only the selected port, so every mapping row carries that port's
            // name.
            for (tail1 = tagMapPort; tail1 <= tagMapPort; tail1++) //[tagMapPort, tagMapPort]
            {
                // PCP is the 3-bit priority field, so it runs 0-7.
                for (tail2 = 0; tail2 <= 7; tail2++) //pcp
                {
                    for (tail3 = 0; tail3 <= 1; tail3++) //dei[0, 1]
                    {
                        // Mapping entries are indexed by port, PCP and DEI. For example, port 2,
                        // PCP 5, DEI 1 gives ".2.5.1". One port therefore yields 8 × 2 = 16 rows.
                        numStr10 = "." + tagMapPort + "." + tail2 + "." + tail3;

                        rowNamePort.add(getPortRowName(tail1));
                        Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
                        vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortMappingOfPCP" + numStr10,
                            "PCP").getMibColumn());
                        vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortMappingOfDEI" + numStr10,
                            "DEI").getMibColumn());
                        vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortMappingToQosClass" + numStr10,
                            "QoS " + Language.Class).getMibColumn());
                        vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortMappingToDpLevel" + numStr10,
                            "DP " + Language.Level).getMibColumn());
                        vtDataPort.add(vtRowData2);
                    }
                }
            }

            panTable.setLayout(new GridBagLayout());
            GridBagConstraints cs = new GridBagConstraints();
            cs.anchor = GridBagConstraints.WEST;
            cs.fill = GridBagConstraints.NONE;
            tail1 = tagMapPort;
            numStr10 = "." + tail1;
            cs.gridwidth = GridBagConstraints.REMAINDER;
            // Tag classification for the port sits above the table because the 16 mapping rows
            // come into use when this is set.
            panTable.add(agentNode.getMibProperty(prefix + "QosRxPortTagClassified" + numStr10,
                Language.TagClassification).getMibItem(false), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panTable.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panTable.add(panel.getMibHorizonTable(false, 0, null, Language.PCP_DEI_QoSClassDPLevelMapping,
                    rowNamePort, null, vtDataPort), cs);
        }
        // page box
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);
        if (tagMapPort == 0)
        {
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panTable, cs);
        }
        else
        {
            cs.gridwidth = GridBagConstraints.REMAINDER;
            // In the single-port view, a link back to the overview is placed both above and below
            // the long table.
            panPage.add(new qosRxTagMapJButton(0), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panTable, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(new qosRxTagMapJButton(0), cs);
        }
    }

    private void getPropPanelQoS_Ingress_Shap(JPanel panPage, MibConfigPanel panel)
    {
        String numStr2 = ".0";
        JPanel panTable =  panel.getMibVerticalPanel();
        int tail1 = 0;
        int portNum = getInterfaceNum();
        Vector<String> rowNameList = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
        // There is one row per port, indexed ".1" to ".N" by port number. If the interface count
        // is zero, the table has headers and no rows.
        for (tail1 = 1; tail1 <= portNum; tail1++)        //根据 Port 数目 添加Row
        {
            numStr2 = "." + tail1;
            rowNameList.add(getPortRowName(tail1));
            Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortShaperEnabled" + numStr2,
                    Language.Enable).getMibCheckBox());
            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortShaperRate" + numStr2,
                    Language.Rate + " (kbps)").getMibColumn());
            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortShaperBurstSize" + numStr2,
                    "Burst " + Language.Size).getMibColumn());
            vtDataList.add(vtRowData2);
        }
        panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameList, null, vtDataList));

        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);

        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);
    }

    private void getPropPanelQoS_Ingress_Policy(JPanel panPage, MibConfigPanel panel)
    {
        String numStr2 = ".0";
        int portNum = getInterfaceNum();
        Vector<String> rowNameList = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
        // Policing rows are indexed by port number from 1. The rate is shown without a unit
        // because the unit is a separate column.
        for (int num=1; num <= portNum; num++)        //根据 Port 数目 添加Row
        {
            numStr2 = "." + num;
            rowNameList.add(getPortRowName(num));
            Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortPolicyEnabled" + numStr2,
                Language.Enable).getMibCheckBox());
            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortPolicyRate" + numStr2,
                Language.Rate).getMibColumn());
            vtRowData2.add(agentNode.getMibProperty(prefix + "QosRxPortPolicyUnit" + numStr2,
                Language.Unit2).getMibColumn());
            // Flow control is a per-port on/off value and is shown as a check box.
            vtRowData2.add(agentNode.getMibProperty(prefix +"QosRxPortPolicyFlowControl" + numStr2,
                Language.FlowControl).getMibCheckBox());
            vtDataList.add(vtRowData2);
        }
        JPanel panTable = panel.getMibHorizonTable(0, Language.Port2, null, rowNameList, null, vtDataList);
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panPage.add(panTable, cs);
    }

    /**
     * Egress sub-tabs are scheduler, shaping and tag remarking. The case numbers follow the
     * options order.
     */
    private void getPropPanelQoS_Egress(JPanel panPort, MibConfigPanel panel)
    {
        String[] options = {Language.PortScheduler, Language.PortShaping, Language.PortTagRemarking};
        int tab3rdIndex = getTabIndex(panPort.getName());
        MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPort.getName(), options, tab3rdIndex);
        panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
        panOption.setBorder(null);
        JPanel panPage = null; //the const page in this option
        switch (tab3rdIndex)
        {
        case 0:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Egress_Schedule(panPage, panel);
            break;
        case 1:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Egress_Shap(panPage, panel);
            break;
        case 2:
            panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
            getPropPanelQoS_Egress_Remark(panPage, panel);
            break;
        }

        panPort.setLayout(new GridBagLayout());
        GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panPort.add(panOption, consts);
        if (panPage != null)
        {
            panPage.setBorder(null);
            panPort.add(panPage, consts);
        }
    }

    private void getPropPanelQoS_Egress_Schedule(JPanel panPage, MibConfigPanel panel)
    {
        String numStr2 = ".0";
        // Port 0 means the all-ports scheduler overview. Any other value shows the scheduler and
        // shaper detail for that port.
        int txPort = getQoSSchedulerTxPort();
        JPanel panTable;

        if (txPort == 0) //all Port
        {
            int tail1 = 0, tail2 = 0;
            int portNum = getInterfaceNum();
            Vector<JButton> vtNameJButton = new Vector<JButton>();
            Vector<String> rowNameList = new Vector<String>();
            Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
            for (tail1=1; tail1 <= portNum; tail1++)        //根据 Port 数目 添加Row
            {
                numStr2 = "." + tail1;
                vtNameJButton.add(new qosTxSchedulerJButton(tail1));
                rowNameList.add(getPortRowName(tail1));
                Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();

                vtRowData2.add(agentNode.getMibProperty(prefix + "QosTxPortSchedulerMode" + numStr2,
                    Language.SchedulerMode).getMibColumn());
                // Six queues per port, Q0 to Q5, are shown. This count must stay in step with the
                // merge header below.
                for (tail2=0; tail2 <= 5; tail2++) //[0, 5]
                {
                    // Each queue cell is indexed by port and queue, e.g. port 3 queue 5 gives
                    // ".3.5". This overwrites numStr2, so the per-port SchedulerMode OID must be
                    // read before this loop starts.
                    numStr2 = "." + tail1 + "." + tail2;
                    MibProperty propQ = agentNode.getMibProperty(prefix + "QosTxPortQueuePercent" + numStr2);
                    propQ.displayedName = "Q" + tail2;
                    // When the port's scheduler mode is not "weighted", the queue percentages are
                    // not in force. The value is replaced with "-" before getMibColumn, so the
                    // column is built showing the placeholder instead of a number.
                    if (agentNode.isMibPropertyNotInCondition(prefix + "QosTxPortSchedulerMode." + tail1, "weighted"))
                        propQ.newValue = "-";
                    vtRowData2.add(propQ.getMibColumn());
                }
                vtDataList.add(vtRowData2);
            }

            String[] nameMrg = {Language.Weight + " (%)"};
            // Each row holds the mode column at index 0 and then Q0..Q5 at indexes 1-6. These six
            // queue columns are grouped under the single "Weight (%)" header, so changing the
            // inner loop bound also changes this merge.
            int[][] numMrg = new int[][] {{1, 6, 0}};
            panTable = panel.getMibVerticalPanel();
            panTable.add(panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true,
                    0, Language.Port2, null, rowNameList, vtNameJButton, vtDataList));
        }
        else //some Same Port
        {
            panTable = panel.getMibVerticalPanel(getPortRowName(txPort) + " " + Language.SchedulerAndShaper);
            // The single-port page is filled by a shared helper and titled with the port name.
            getPropPanelQoS_Egress_SchedulerShaper(panTable, panel, txPort);
        }
        panPage.setLayout(new GridBagLayout());
        GridBagConstraints cs = getMibPanelCst_Leaf();
        if (txPort == 0)
        {
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panTable, cs);
        }
        else
        {
            cs.gridwidth = GridBagConstraints.REMAINDER;
            // A link back to the overview is placed above and below the single-port detail.
            panPage.add(new qosTxSchedulerJButton(0), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(panTable, cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(Box.createVerticalStrut(5), cs);
            cs.gridwidth = GridBagConstraints.REMAINDER;
            panPage.add(new qosTxSchedulerJButton(0), cs);
        }
    }
}
