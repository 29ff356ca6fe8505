/*
 * Builds a Swing panel where the user picks an agent, a time window and a performance parameter,
 * then reads matching records from the pmLog table and plots that parameter as a line chart.
 * getPanOption builds the option area. ButtonAgentListener stores the chosen agent's deviceType
 * and enables and fills the site, port, channel, item and parameter combo boxes for that type.
 * CboxItemListener keeps the parameter list in step with the port and item choices.
 * ButtonLaunchListener reads the selections, builds the query, parses each returned body into Node
 * values and places a Chart2D in the CENTER area. The shared deviceType field drives every branch,
 * so an agent must be chosen before launching.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.pmchart.Chart2D;
import com.ctc.nms.pmchart.ITrace2D;
import com.ctc.nms.pmchart.Range;
import com.ctc.nms.pmchart.Trace2DSimple;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.topology.EMSNodes;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * 性能统计图表面板
 *
 */
@SuppressWarnings("serial")
public class PMGraphPanel extends ClientPanel {

    /**
     * Set from the selected agent in ButtonAgentListener and read by both other listeners. Only
     * 21, 24, 30 and 31 have branches. It stays 0 until an agent is picked, and then the empty
     * txtName check stops a launch.
     */
    private int deviceType;
    /**
     * The two radio buttons choose the time mode. Interval mode filters by txtFromTime and
     * txtToTime. Period mode uses the count in txttime and the unit in cboxtime, counted back from
     * now.
     */
    JRadioButton rbtInterval = new JRadioButton(Language.NMSClient_FilterPane_Lab1, true);
    JRadioButton rbtPeriod = new JRadioButton(Language.PMGraphs_setPansel_Lab8);
    JTextField txtToTime = new JTextField();
    JTextField txtFromTime = new JTextField();
    JComboBox cboxtime = new JComboBox();
    /**
     * The period count, which starts at 1. With the unit "hour" the default window is the last
     * hour.
     */
    JTextField txttime = new JTextField("1");
    /**
     * Holds the agent name and is only filled by ButtonAgentListener after it accepts a supported
     * device type. An empty value means no usable agent, and launching is then refused.
     */
    JTextField txtName = new JTextField();

    /**
     * All five combos start disabled with one default entry. The query uses each ComboBoxObject's
     * name, not the text shown.
     */
    JComboBox cboxSite = new JComboBox();
    JComboBox cboxPort = new JComboBox();
    JComboBox cboxChan = new JComboBox();
    JComboBox cboxItem = new JComboBox();
    JComboBox cboxPara = new JComboBox();

    /**
     * BorderLayout is required, because setChart casts the layout to BorderLayout to find and
     * replace the chart in CENTER.
     */
    public PMGraphPanel(String panelName) {
        super(panelName);
        this.setLayout(new BorderLayout());
        init();
    }

    /**
     * NORTH gets the options and SOUTH the launch button. CENTER stays empty until setChart adds a
     * chart.
     */
    public void init() {
        JPanel panNorth = getPanOption();
        JButton button = new JButton(Language.PMGraphs_Button);
        button.addActionListener(new ButtonLaunchListener());
        JPanel panSouth=new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panSouth.setBorder(BorderFactory.createEtchedBorder());
        panSouth.add(button);
        add(panNorth, BorderLayout.NORTH);
        add(panSouth, BorderLayout.SOUTH);
    }

    /**
     * Creates the time box and the parameter box and returns them side by side. It also attaches
     * the listeners that change these fields later.
     */
    public JPanel getPanOption() {
        // The ButtonGroup makes the interval and period buttons exclusive, so exactly one stays
        // selected for setChart to test.
        ButtonGroup btGroup = new ButtonGroup();
        btGroup.add(rbtInterval);
        btGroup.add(rbtPeriod);

        // The time fields are read-only, so their text comes only from the time chooser or from
        // the clear buttons. Either may be left empty.
        txtFromTime.setBackground(Color.WHITE);
        txtFromTime.setEditable(false);
        txtToTime.setBackground(Color.WHITE);
        txtToTime.setEditable(false);

        JButton btFromClear = new JButton(Language.NMSClient_FilterPane_Button8);
        btFromClear.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                txtFromTime.setText("");
            }
        });
        JButton btToClear = new JButton(Language.NMSClient_FilterPane_Button8);
        btToClear.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                txtToTime.setText("");
            }
        });

        JButton btFromSet = new JButton(Language.NMSClient_FilterPane_Button11);
        // The chooser listener opens a picker on the main frame and writes the chosen time into
        // the given field. setChart pastes that text into the query as it stands.
        btFromSet.addActionListener(new CommonListener.TimeChooserListener(ClientFrame.getFrame_2(), txtFromTime));
        JButton btToSet = new JButton(Language.NMSClient_FilterPane_Button11);
        btToSet.addActionListener(new CommonListener.TimeChooserListener(ClientFrame.getFrame_2(), txtToTime));

        // The keys hour, day and week are placed directly into dateadd as the date part of the
        // period filter.
        cboxtime.addItem(new ComboBoxObject("hour", Language.Hour));
        cboxtime.addItem(new ComboBoxObject("day", Language.Day));
        cboxtime.addItem(new ComboBoxObject("week", Language.Week));

        JPanel panTime = new JPanel(new GridBagLayout());
        panTime.setBorder(UIFormatter.getTitleBorder(Language.PMGraphs_setPansel_Title, 1));
        // One constraints object is reused for every cell. gridwidth REMAINDER ends a row, so each
        // later cell must reset it to 1 first, and the order of these calls fixes the grid.
        GridBagConstraints bagConst = new GridBagConstraints();
        bagConst.fill = GridBagConstraints.HORIZONTAL;
        bagConst.gridwidth = 1;
        panTime.add(rbtInterval, bagConst);
        bagConst.weightx = 5;
        txtFromTime.setPreferredSize(new Dimension(100, 25));
        panTime.add(txtFromTime, bagConst);
        bagConst.weightx = 1;
        panTime.add(btFromSet, bagConst);
        bagConst.gridwidth = GridBagConstraints.REMAINDER;
        panTime.add(btFromClear, bagConst);
        bagConst.gridwidth = 1;
        panTime.add(new JLabel("       " + Language.NMSClient_FilterPane_Lab2), bagConst);
        txtFromTime.setPreferredSize(new Dimension(100, 25));
        panTime.add(txtToTime, bagConst);
        panTime.add(btToSet, bagConst);
        bagConst.gridwidth = GridBagConstraints.REMAINDER;
        panTime.add(btToClear, bagConst);
        bagConst.gridwidth = 1;
        panTime.add(rbtPeriod, bagConst);
        panTime.add(txttime, bagConst);
        panTime.add(cboxtime, bagConst);

        JLabel labAgentName = new JLabel(Language.Agent);
        txtName.setBackground(Color.WHITE);
        txtName.setEditable(false);
        JButton btAgent = new JButton(Language.EMSNodes_Column1);
        btAgent.addActionListener(new ButtonAgentListener());
        JPanel panAgent = new JPanel(new BorderLayout());
        panAgent.add(txtName, BorderLayout.CENTER);
        panAgent.add(btAgent, BorderLayout.EAST);

        JLabel labsite = new JLabel(Language.Site);
        JLabel labpo = new JLabel(Language.Port);
        JLabel labch = new JLabel(Language.Chan);
        JLabel labitem = new JLabel(Language.Item);
        JLabel labpara = new JLabel(Language.Param);

        // The site keys local and remote choose between the two body prefixes for 21/24 and are
        // used as a substring filter for 30/31.
        cboxSite.addItem(new ComboBoxObject("local", Language.Local));
        cboxSite.addItem(new ComboBoxObject("remote", Language.Remote));
        cboxSite.setEnabled(false);
        cboxPort.addItem(new ComboBoxObject("Optical", Language.Optical));
        // CboxItemListener tells its sources apart by component name, so only the port and item
        // combos get names, equal to their label texts.
        cboxPort.setName(Language.Port);
        cboxPort.addItemListener(new CboxItemListener());
        cboxPort.setEnabled(false);
        cboxChan.addItem(new ComboBoxObject("ChA", Language.Channel + " A"));
        cboxChan.setEnabled(false);
        // The item combo holds plain Strings, not ComboBoxObjects. The launch listener joins the
        // selected item and the parameter key, for example Line plus CV gives LineCV.
        cboxItem.addItem("Line");
        cboxItem.setName(Language.Item);
        cboxItem.addItemListener(new CboxItemListener());
        cboxItem.setEnabled(false);
        cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
        cboxPara.setEnabled(false);

        JPanel panPara = new JPanel(new GridBagLayout());
        panPara.setBorder(UIFormatter.getTitleBorder(Language.PMGraphs_setPansel_Title2, 1));
        bagConst.fill = GridBagConstraints.HORIZONTAL;
        bagConst.weightx = 1;
        // These insets apply to every following cell of panPara, adding 5 pixels left and right of
        // each one.
        bagConst.insets = new Insets(0, 5, 0, 5);
        bagConst.gridwidth = 1;
        panPara.add(labAgentName, bagConst);
        txtName.setPreferredSize(new Dimension(150, 25));
        panPara.add(panAgent, bagConst);
        panPara.add(labsite, bagConst);
        bagConst.gridwidth = GridBagConstraints.REMAINDER;
        panPara.add(cboxSite, bagConst);
        bagConst.gridwidth = 1;
        panPara.add(labpo, bagConst);
        panPara.add(cboxPort, bagConst);
        panPara.add(labch, bagConst);
        bagConst.gridwidth = GridBagConstraints.REMAINDER;
        panPara.add(cboxChan, bagConst);

        bagConst.gridwidth = 1;
        panPara.add(labpara, bagConst);
        panPara.add(cboxPara, bagConst);
        panPara.add(labitem, bagConst);
        bagConst.gridwidth = GridBagConstraints.REMAINDER;
        panPara.add(cboxItem, bagConst);

        JPanel panOptions = new JPanel(new BorderLayout());
        panOptions.add(panTime, BorderLayout.CENTER);
        panOptions.add(panPara, BorderLayout.EAST);
        return panOptions;
    }

    /**
     * 图表数据点
     *
     */
    private class Node {

        /**
         * One parsed sample. date and time become the X-axis labels. Values stay as strings until
         * plotting. ES and UAS are filled for 21/24, namepo, namech and the line/path fields for
         * 30/31. Fields a branch never sets stay null and produce no point.
         */
        private String date;
        private String time;
        private String ES;
        private String UAS;
        private String namepo;
        private String namech;
        private String lineCV;
        private String lineES;
        private String lineSES;
        private String pathCV;
        private String pathES;
        private String pathSES;
        private String pathUAS;
        private String pathEFS;
    }

    /**
     * 自定义下拉列表项
     *
     */
    private class ComboBoxObject {

        /**
         * name is the key used in the query and in parsing. displayName is returned by toString,
         * which the combo shows and which CboxItemListener compares with Language texts.
         */
        String name;
        String displayName;

        ComboBoxObject(String name, String displayName) {
            this.name = name;
            this.displayName = displayName;
        }

        public String toString() {
            return displayName;
        }
    }

    /**
     * 节点选择动作监听器
     *
     */
    private class ButtonAgentListener implements ActionListener {

        /**
         * Shows the node chooser in a loop until the user cancels or picks an agent with a
         * supported device type. An empty selection or an unsupported type shows a warning and
         * reopens the dialog.
         */
        public void actionPerformed(ActionEvent e) {
            while (true) {
                // A new chooser is built on each pass, so a reopened dialog starts with no earlier
                // selection.
                EMSNodes panEMSNodes = new EMSNodes(0);
                int option = JOptionPane.showConfirmDialog(getRootPane(), panEMSNodes, Language.EMSNodes_Title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
                // Any answer other than YES ends the action and leaves the earlier agent and combo
                // states as they were.
                if (option != JOptionPane.YES_OPTION) {
                    return;
                }
                NMSAgentImpl agent = null;
                // The loop keeps the last selected node. With several selected, only the last one
                // counts; with none, agent stays null.
                for (Iterator<?> it = panEMSNodes.getSelectNodes().iterator(); it.hasNext();) {
                    agent = (NMSAgentImpl) it.next();
                }
                if (agent != null) {
                    // Every combo is disabled first, so each device case enables only the ones it
                    // uses.
                    cboxSite.setEnabled(false);
                    cboxPort.setEnabled(false);
                    cboxChan.setEnabled(false);
                    cboxItem.setEnabled(false);
                    cboxPara.setEnabled(false);
                    // Stored before the switch, so an unsupported type is also kept, while txtName
                    // is cleared below to block a launch.
                    deviceType = agent.deviceType;
                    switch (agent.deviceType) {
                        // Types 21 and 24 use only site and parameter (ES or UAS). Port, channel
                        // and item stay disabled.
                        case 21:
                        case 24:
                            cboxSite.setEnabled(true);
                            cboxPara.setEnabled(true);
                            cboxPara.removeAllItems();
                            cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                            cboxPara.addItem(new ComboBoxObject("UAS", Language.UAS));
                            break;
                        case 30:
                            cboxSite.setEnabled(true);
                            cboxPort.setEnabled(true);
                            cboxItem.setEnabled(true);
                            cboxPara.setEnabled(true);
                            // Adding to an emptied combo selects its first entry and fires a
                            // SELECTED event. CboxItemListener therefore runs during these calls
                            // with deviceType already set. Filling the port before the item lets
                            // the item handler read the new port. For 30 the Optical entry being
                            // selected also disables the channel combo.
                            cboxPort.removeAllItems();
                            cboxPort.addItem(new ComboBoxObject("Optical", Language.Optical));
                            cboxPort.addItem(new ComboBoxObject("P1", Language.Port + " 1"));
                            cboxPort.addItem(new ComboBoxObject("P2", Language.Port + " 2"));
                            cboxPort.addItem(new ComboBoxObject("P3", Language.Port + " 3"));
                            cboxPort.addItem(new ComboBoxObject("P4", Language.Port + " 4"));
                            cboxChan.removeAllItems();
                            cboxChan.addItem(new ComboBoxObject("ChA", Language.Channel + " A"));
                            cboxChan.addItem(new ComboBoxObject("ChB", Language.Channel + " B"));
                            cboxChan.addItem(new ComboBoxObject("ChC", Language.Channel + " C"));
                            cboxChan.addItem(new ComboBoxObject("ChD", Language.Channel + " D"));
                            cboxPara.removeAllItems();
                            cboxPara.addItem(new ComboBoxObject("CV", Language.CV));
                            cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                            // Refilling the item combo selects Line, and the listener rebuilds the
                            // parameter list to CV and ES. That matches the list added just above.
                            cboxItem.removeAllItems();
                            cboxItem.addItem("Line");
                            cboxItem.addItem("Path");
                            break;
                        case 31:
                            cboxSite.setEnabled(true);
                            cboxPort.setEnabled(true);
                            cboxItem.setEnabled(true);
                            cboxPara.setEnabled(true);
                            // For 31, Aggregate is selected first, which disables the channel. The
                            // later item refill then gives Line with the Aggregate parameters ES
                            // and SES.
                            cboxPort.removeAllItems();
                            cboxPort.addItem(new ComboBoxObject("Aggregate", Language.Aggregate));
                            cboxPort.addItem(new ComboBoxObject("P1", Language.Port + " 1"));
                            cboxPort.addItem(new ComboBoxObject("P2", Language.Port + " 2"));
                            cboxPort.addItem(new ComboBoxObject("P3", Language.Port + " 3"));
                            cboxPort.addItem(new ComboBoxObject("P4", Language.Port + " 4"));
                            cboxChan.removeAllItems();
                            cboxChan.addItem(new ComboBoxObject("Ch1", Language.Channel + " 1"));
                            cboxChan.addItem(new ComboBoxObject("Ch2", Language.Channel + " 2"));
                            cboxChan.addItem(new ComboBoxObject("Ch3", Language.Channel + " 3"));
                            cboxChan.addItem(new ComboBoxObject("Ch4", Language.Channel + " 4"));
                            cboxPara.removeAllItems();
                            cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                            cboxPara.addItem(new ComboBoxObject("SES", Language.SES));
                            cboxItem.removeAllItems();
                            cboxItem.addItem("Line");
                            cboxItem.addItem("Path");
                            break;
                        // Unsupported type: the name is cleared, a warning is shown, and continue
                        // reopens the dialog with every combo still disabled.
                        default:
                            txtName.setText("");
                            String msg = Language.MsgNotSupport + " !!";
                            JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
                            continue;
                    }
                    // The name is set only after a supported case, which keeps a non-empty txtName
                    // tied to a handled deviceType.
                    txtName.setText(agent.name);
                    validate();
                    repaint();
                    break;
                } else {
                    String msg = Language.Msg137;
                    JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
                }
            }
        }
    }

    /**
     * 动态更改下拉列表
     *
     */
    private class CboxItemListener implements ItemListener {

        /**
         * Only SELECTED events act. The DESELECTED event for the old entry is ignored, so each
         * change rebuilds the lists once. itemName is the shown text of the new entry, which is
         * why it is compared with Language texts.
         */
        public void itemStateChanged(ItemEvent e) {
            String cboxName = ((JComboBox) e.getSource()).getName();
            String itemName = e.getItem().toString();
            if (cboxName.equals(Language.Port)) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // Types 21 and 24 have no case here, so port changes do nothing for them.
                    switch (deviceType) {
                        case 30:
                            // For 30, a channel applies to numbered ports only. Choosing the
                            // Optical port disables the channel combo.
                            cboxChan.setEnabled(!itemName.equals(Language.Optical));
                            break;
                        case 31:
                            // For 31 the parameter list depends on both port and item. Aggregate
                            // with Line gives ES and SES. Aggregate with Path, a numbered port
                            // with Path, and a numbered port with Line give CV, ES, SES, and UAS
                            // for the Path cases.
                            cboxPara.removeAllItems();
                            if (itemName.equals(Language.Aggregate)) {
                                cboxChan.setEnabled(false);
                                if (cboxItem.getSelectedItem().equals("Line")) {
                                    cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                                    cboxPara.addItem(new ComboBoxObject("SES", Language.SES));
                                } else if (cboxItem.getSelectedItem().equals("Path")) {
                                    cboxPara.addItem(new ComboBoxObject("CV", Language.CV));
                                    cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                                    cboxPara.addItem(new ComboBoxObject("SES", Language.SES));
                                    cboxPara.addItem(new ComboBoxObject("UAS", Language.UAS));
                                }
                            } else {
                                cboxChan.setEnabled(true);
                                if (cboxItem.getSelectedItem().equals("Line")) {
                                    cboxPara.addItem(new ComboBoxObject("CV", Language.CV));
                                    cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                                    cboxPara.addItem(new ComboBoxObject("SES", Language.SES));
                                } else if (cboxItem.getSelectedItem().equals("Path")) {
                                    cboxPara.addItem(new ComboBoxObject("CV", Language.CV));
                                    cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                                    cboxPara.addItem(new ComboBoxObject("SES", Language.SES));
                                    cboxPara.addItem(new ComboBoxObject("UAS", Language.UAS));
                                }
                            }
                            break;
                    }
                }
            } else if (cboxName.equals(Language.Item)) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // The list is cleared before the device switch, so a type with no case here
                    // ends with an empty parameter combo.
                    cboxPara.removeAllItems();
                    if (itemName.equals("Line")) {
                        switch (deviceType) {
                            case 30:
                                cboxPara.addItem(new ComboBoxObject("CV", Language.CV));
                                cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                                break;
                            case 31:
                                // For 31 with Line, the port decides the list: Aggregate gives ES
                                // and SES, a numbered port gives CV, ES and SES.
                                String portName = cboxPort.getSelectedItem().toString();
                                if (portName.equals(Language.Aggregate)) {
                                    cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                                    cboxPara.addItem(new ComboBoxObject("SES", Language.SES));
                                } else {
                                    cboxPara.addItem(new ComboBoxObject("CV", Language.CV));
                                    cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                                    cboxPara.addItem(new ComboBoxObject("SES", Language.SES));
                                }
                                break;
                        }
                    } else if (itemName.equals("Path")) {
                        switch (deviceType) {
                            case 30:
                                // For 30, Path offers five parameters, all of which are parsed
                                // from the body's Path segment in setChart.
                                cboxPara.addItem(new ComboBoxObject("CV", Language.CV));
                                cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                                cboxPara.addItem(new ComboBoxObject("UAS", Language.UAS));
                                cboxPara.addItem(new ComboBoxObject("SES", Language.SES));
                                cboxPara.addItem(new ComboBoxObject("EFS", Language.EFS));
                                break;
                            case 31:
                                cboxPara.addItem(new ComboBoxObject("CV", Language.CV));
                                cboxPara.addItem(new ComboBoxObject("ES", Language.ES));
                                cboxPara.addItem(new ComboBoxObject("SES", Language.SES));
                                cboxPara.addItem(new ComboBoxObject("UAS", Language.UAS));
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 按钮启动动作监听器
     *
     */
    private class ButtonLaunchListener implements ActionListener {

        /**
         * A snapshot of the selections, taken by actionPerformed and read by setChart. Fields not
         * assigned for the current device type keep values from an earlier launch.
         */
        String agentName, pmSite, pmPort, pmChan, pmPara, timeUnit, timeNum;

        /**
         * Stops with a warning if no agent is set, reads the time and parameter selections, builds
         * the combined parameter key for the device type, then calls setChart.
         */
        public void actionPerformed(ActionEvent e) {
            agentName = txtName.getText();
            if (agentName.length() == 0) {
                String msg = Language.Msg137;
                JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
                return;
            }
            pmSite = ((ComboBoxObject) cboxSite.getSelectedItem()).name;
            timeNum = txttime.getText();
            timeUnit = ((ComboBoxObject) cboxtime.getSelectedItem()).name;
            switch (deviceType) {
                case 21:
                case 24:
                    pmPara = ((ComboBoxObject) cboxPara.getSelectedItem()).name;
                    break;
                case 30:
                    pmPort = ((ComboBoxObject) cboxPort.getSelectedItem()).name;
                    // The Optical port has no channel. The empty string makes the later LIKE '%%'
                    // channel filter match every body.
                    pmChan = pmPort.equals("Optical") ? "" : ((ComboBoxObject) cboxChan.getSelectedItem()).name;
                    // For example, item Path with parameter UAS gives PathUAS. setChart maps that
                    // key to a Node field case-insensitively.
                    pmPara = cboxItem.getSelectedItem() + ((ComboBoxObject) cboxPara.getSelectedItem()).name;
                    break;
                case 31:
                    pmPort = ((ComboBoxObject) cboxPort.getSelectedItem()).name;
                    pmChan = pmPort.equals("Aggregate") ? "" : ((ComboBoxObject) cboxChan.getSelectedItem()).name;
                    pmPara = cboxItem.getSelectedItem() + ((ComboBoxObject) cboxPara.getSelectedItem()).name;
                    break;
            }
            setChart();
        }

        /**
         * Builds the query, fetches rows through the client worker, parses each body into a Node
         * for the device type, and replaces the CENTER component with a new chart. It returns
         * early with a warning when the sample count is out of range.
         */
        private void setChart() {
            String fromSystime = txtFromTime.getText();
            String toSystime = txtToTime.getText();
            // With both bounds empty, period mode is forced, so the query always has some time
            // limit. That limit is the default of one hour unless the user changed it.
            if (fromSystime.equals("") && toSystime.equals("")) {
                rbtPeriod.setSelected(true);
            }
            String sql = "select t.agent_id, a.name, t.time, t.body from pmLog t, nodes a where t.agent_id=a.id";
            // In interval mode each bound is optional. Only the one that was set is added, so a
            // query can be open at either end.
            if (rbtInterval.isSelected()) {
                if (!fromSystime.equals("")) {
                    sql += " and t.time>='" + fromSystime + "'";
                }
                if (!toSystime.equals("")) {
                    sql += " and t.time<='" + toSystime + "'";
                }
            } else if (rbtPeriod.isSelected()) {
                // only digits of the typed period go into the query
                sql += " and t.time>dateadd(" + timeUnit + ",-" + timeNum.replaceAll("[^0-9]", "") + ",getdate()) and t.time<=getdate()";
            }
            // Single quotes in the agent name are doubled, so a name containing one stays a single
            // SQL literal.
            sql += " and a.name='" + agentName.replace("'", "''") + "'";

            // The previous chart is removed before parsing. An early return below therefore leaves
            // the CENTER area empty, not showing the old chart.
            Component component = ((BorderLayout) PMGraphPanel.this.getLayout()).getLayoutComponent(BorderLayout.CENTER);
            if (component != null) {
                PMGraphPanel.this.remove(component);
            }

            String tracePMName = null;
            Vector<Node> vtNodes = new Vector<Node>();
            // Row 0 of the result holds column names and later rows hold data. The time and body
            // indexes are found by name and default to 0 if a name is missing.
            String[][] rs = null;
            int indexTime = 0, indexBody = 0;
            switch (deviceType) {
                case 21:
                case 24:
                    // Local and remote records are told apart by a body prefix, with the remote
                    // one carrying an extra remote- in front.
                    if (pmSite.equalsIgnoreCase("local")) {
                        sql += " and t.body like 'perFirstHistory-" + pmPara + "%'";
                    }
                    if (pmSite.equalsIgnoreCase("remote")) {
                        sql += " and t.body like 'remote-perFirstHistory-" + pmPara + "%'";
                    }
                    rs = ClientFrame.getWorker().dBQuery(sql);
                    // Headers are matched ignoring case for 21/24 but exactly for 30/31.
                    for (int i = 0; i < rs[0].length; i++) {
                        if (rs[0][i].equalsIgnoreCase("time")) {
                            indexTime = i;
                        }
                        if (rs[0][i].equalsIgnoreCase("body")) {
                            indexBody = i;
                        }
                    }
                    for (int i = 1; i < rs.length; i++) {
                        String sqlTime = rs[i][indexTime];
                        // For a yyyy-MM-dd HH:mm:ss timestamp, date takes the five characters
                        // after the first '-' (MM-dd), and time takes two characters before
                        // through two after the first ':' (HH:mm).
                        String date = sqlTime.substring(sqlTime.indexOf("-") + 1, sqlTime.indexOf("-") + 6);
                        String time = sqlTime.substring(sqlTime.indexOf(":") - 2, sqlTime.indexOf(":") + 3);
                        String body = rs[i][indexBody];
                        // Both values start at the -100 no-value marker. A status word replaces
                        // them with -300 or -200, and a normal body fills only the selected
                        // parameter, with the text after the last ':'. The other parameter stays
                        // -100.
                        String ES = "-100";
                        String UAS = "-100";
                        //连接状态
                        if (body.contains("Disconnect")) {
                            ES = "-300";
                            UAS = "-300";
                            //数据丢失
                        } else if (body.contains("RemoteLoss")) {
                            ES = "-200";
                            UAS = "-200";
                        } //没有返回值直接返回body
                        else if (body.length() == body.indexOf(":") + 1) {
                            ES = "-100";
                            UAS = "-100";
                        } //正常
                        else {
                            if (pmPara.equalsIgnoreCase("ES")) {
                                ES = body.substring(body.lastIndexOf(":") + 1, body.length());
                            }
                            if (pmPara.equalsIgnoreCase("UAS")) {
                                UAS = body.substring(body.lastIndexOf(":") + 1, body.length());
                            }
                        }
                        Node node = new Node();
                        node.date = date;
                        node.time = time;
                        node.ES = ES;
                        node.UAS = UAS;
                        vtNodes.add(node);
                    }
                    // This label part is extended in the chart section with the agent and site.
                    tracePMName = Language.Param + ":" + cboxPara.getSelectedItem();
                    break;
                case 30:
                    // Site, port and channel keys are each required to appear somewhere in the
                    // body.
                    sql += "and t.body like '%" + pmSite + "%'";
                    sql += "and t.body like '%" + pmPort + "%' and t.body like '%" + pmChan + "%'";
                    rs = ClientFrame.getWorker().dBQuery(sql);
                    for (int i = 0; i < rs[0].length; i++) {
                        if (rs[0][i].equals("time")) {
                            indexTime = i;
                        }
                        if (rs[0][i].equals("body")) {
                            indexBody = i;
                        }
                    }
                    for (int i = 1; i < rs.length; i++) {
                        String sqlTime = rs[i][indexTime];
                        String date = sqlTime.substring(sqlTime.indexOf("-") + 1, sqlTime.indexOf("-") + 6);
                        String time = sqlTime.substring(sqlTime.indexOf(":") - 2, sqlTime.indexOf(":") + 3);
                        String body = rs[i][indexBody];

                        String oidName;
                        String portItem = null;
                        // The record name is the text before the first ':'. If that colon is at
                        // index 1, the name instead runs from it to the second ':'. The part after
                        // the last '_' is the port item, for example P1-ChA splits into port P1
                        // and channel ChA.
                        if (body.indexOf(":") == 1) {
                            oidName = body.substring(body.indexOf(":"), body.indexOf(":", body.indexOf(":") + 1));
                            portItem = oidName.substring(oidName.lastIndexOf("_") + 1, oidName.length());
                        } else {
                            oidName = body.substring(0, body.indexOf(":"));
                            portItem = oidName.substring(oidName.lastIndexOf("_") + 1, oidName.length());
                        }
                        String portName = null, chanName = null;
                        // Optical has no channel part, so chanName stays null for it.
                        if (portItem.equalsIgnoreCase("Optical")) {
                            portName = "Optical";
                        } else {
                            portName = portItem.substring(0, portItem.indexOf("-"));
                            chanName = portItem.substring(portItem.indexOf("-") + 1, portItem.length());
                        }
                        String lineCV = null, lineES = null;
                        String pathCV = null, pathES = null, pathSES = null, pathUAS = null, pathEFS = null;
                        // Status words are checked in order Disconnect (-300), Unlink (-200),
                        // Nocard (-100), then an empty value (-100). All seven fields get the same
                        // marker.
                        if (body.contains("Disconnect")) {
                            lineCV = "-300";
                            lineES = "-300";
                            pathCV = "-300";
                            pathES = "-300";
                            pathSES = "-300";
                            pathUAS = "-300";
                            pathEFS = "-300";
                        } else if (body.contains("Unlink")) {
                            lineCV = "-200";
                            lineES = "-200";
                            pathCV = "-200";
                            pathES = "-200";
                            pathSES = "-200";
                            pathUAS = "-200";
                            pathEFS = "-200";
                        } else if (body.contains("Nocard")) {
                            lineCV = "-100";
                            lineES = "-100";
                            pathCV = "-100";
                            pathES = "-100";
                            pathSES = "-100";
                            pathUAS = "-100";
                            pathEFS = "-100";
                        } else if (body.length() == body.indexOf(":") + 1) {
                            lineCV = "-100";
                            lineES = "-100";
                            pathCV = "-100";
                            pathES = "-100";
                            pathSES = "-100";
                            pathUAS = "-100";
                            pathEFS = "-100";
                        } else {
                            // Line
                            String line = body.substring(body.indexOf("Line"), body.indexOf("Path"));
                            // Each value is the text after the ':' that follows the tag, up to the
                            // next ']'. A Line segment containing CV:12] gives lineCV "12". The
                            // Line segment runs from Line to Path, and the Path segment from Path
                            // to the end.
                            String temCV = line.substring(line.indexOf("CV"), line.indexOf("]", line.indexOf("CV")));
                            lineCV = temCV.substring(temCV.indexOf(":") + 1, temCV.length());
                            String temES = line.substring(line.indexOf("ES"), line.indexOf("]", line.indexOf("ES")));
                            lineES = temES.substring(temES.indexOf(":") + 1, temES.length());
                            // Path
                            String path = body.substring(body.indexOf("Path"), body.length());
                            temCV = path.substring(path.indexOf("CV"), path.indexOf("]", path.indexOf("CV")));
                            pathCV = temCV.substring(temCV.indexOf(":") + 1, temCV.length());
                            temES = path.substring(path.indexOf("ES"), path.indexOf("]", path.indexOf("ES")));
                            pathES = temES.substring(temES.indexOf(":") + 1, temES.length());
                            String temSES = path.substring(path.indexOf("SES"), path.indexOf("]", path.indexOf("SES")));
                            pathSES = temSES.substring(temSES.indexOf(":") + 1, temSES.length());
                            String temUAS = path.substring(path.indexOf("UAS"), path.indexOf("]", path.indexOf("UAS")));
                            pathUAS = temUAS.substring(temUAS.indexOf(":") + 1, temUAS.length());
                            String temEFS = path.substring(path.indexOf("EFS"), path.indexOf("]", path.indexOf("EFS")));
                            pathEFS = temEFS.substring(temEFS.indexOf(":") + 1, temEFS.length());
                        }
                        Node node = new Node();
                        node.date = date;
                        node.time = time;
                        node.namepo = portName;
                        node.namech = chanName;
                        node.lineCV = lineCV;
                        node.lineES = lineES;
                        node.pathCV = pathCV;
                        node.pathES = pathES;
                        node.pathSES = pathSES;
                        node.pathUAS = pathUAS;
                        node.pathEFS = pathEFS;
                        vtNodes.add(node);
                    }
                    // The channel part is left out of the label for the Optical port, matching the
                    // empty channel filter used in the query.
                    String tracePort = Language.Port + ":" + cboxPort.getSelectedItem();
                    String traceChan = Language.Chan + ":" + cboxChan.getSelectedItem();
                    String traceLine = Language.Item + ":" + cboxItem.getSelectedItem();
                    String tracePara = Language.Param + ":" + cboxPara.getSelectedItem();
                    if (pmPort.equalsIgnoreCase("Optical")) {
                        tracePMName = tracePort + ".  " + traceLine + ".  " + tracePara;
                    } else {
                        tracePMName = tracePort + ".  " + traceChan + ".  " + traceLine + ".  " + tracePara;
                    }
                    break;
                case 31:
                    // Type 31 uses the same filters and name splitting as 30, with Aggregate as
                    // the port that has no channel. It has no -200 state, and it reads line SES
                    // and no path EFS.
                    sql += "and t.body like '%" + pmSite + "%'";
                    sql += "and t.body like '%" + pmPort + "%' and t.body like '%" + pmChan + "%'";
                    rs = ClientFrame.getWorker().dBQuery(sql);
                    for (int i = 0; i < rs[0].length; i++) {
                        if (rs[0][i].equals("time")) {
                            indexTime = i;
                        }
                        if (rs[0][i].equals("body")) {
                            indexBody = i;
                        }
                    }
                    for (int i = 1; i < rs.length; i++) {
                        String sqlTime = rs[i][indexTime];
                        String date = sqlTime.substring(sqlTime.indexOf("-") + 1, sqlTime.indexOf("-") + 6);
                        String time = sqlTime.substring(sqlTime.indexOf(":") - 2, sqlTime.indexOf(":") + 3);
                        String body = rs[i][indexBody];

                        String oidName;
                        String portItem = null;
                        if (body.indexOf(":") == 1) {
                            oidName = body.substring(body.indexOf(":"), body.indexOf(":", body.indexOf(":") + 1));
                            portItem = oidName.substring(oidName.lastIndexOf("_") + 1, oidName.length());
                        } else {
                            oidName = body.substring(0, body.indexOf(":"));
                            portItem = oidName.substring(oidName.lastIndexOf("_") + 1, oidName.length());
                        }
                        String portName = null, chanName = null;
                        if (portItem.equalsIgnoreCase("Aggregate")) {
                            portName = "Aggregate";
                        } else {
                            portName = portItem.substring(0, portItem.indexOf("-"));
                            chanName = portItem.substring(portItem.indexOf("-") + 1, portItem.length());
                        }
                        String lineCV = null, lineES = null, lineSES = null;
                        String pathCV = null, pathES = null, pathSES = null, pathUAS = null;
                        // Disconnect gives -300, and NoData or an empty value gives -100, for all
                        // seven fields.
                        if (body.contains("Disconnect")) {
                            lineCV = "-300";
                            lineES = "-300";
                            lineSES = "-300";
                            pathCV = "-300";
                            pathES = "-300";
                            pathSES = "-300";
                            pathUAS = "-300";
                        } //没有返回值NoData
                        else if (body.contains("NoData")) {
                            lineCV = "-100";
                            lineES = "-100";
                            lineSES = "-100";
                            pathCV = "-100";
                            pathES = "-100";
                            pathSES = "-100";
                            pathUAS = "-100";
                        } //没有返回值直接返回body
                        else if (body.length() == body.indexOf(":") + 1) {
                            lineCV = "-100";
                            lineES = "-100";
                            lineSES = "-100";
                            pathCV = "-100";
                            pathES = "-100";
                            pathSES = "-100";
                            pathUAS = "-100";
                        } else {
                            // Line
                            String line = body.substring(body.indexOf("Line"), body.indexOf("Path"));
                            // For this device the line CV and SES entries may be absent. Those
                            // fields then take the -100 no-value marker.
                            if (line.indexOf("CV") != -1) {
                                String temCV = line.substring(line.indexOf("CV"), line.indexOf("]", line.indexOf("CV")));
                                lineCV = temCV.substring(temCV.indexOf(":") + 1, temCV.length());
                            } else {
                                lineCV = "-100";
                            }
                            // Line ES is read without a presence check, unlike line CV and SES.
                            String temES = line.substring(line.indexOf("ES"), line.indexOf("]", line.indexOf("ES")));
                            lineES = temES.substring(temES.indexOf(":") + 1, temES.length());
                            if (line.indexOf("SES") != -1) {
                                String temSES = line.substring(line.indexOf("SES"), line.indexOf("]", line.indexOf("SES")));
                                lineSES = temSES.substring(temSES.indexOf(":") + 1, temSES.length());
                            } else {
                                lineSES = "-100";
                            }
                            // Path
                            String path = body.substring(body.indexOf("Path"), body.length());
                            String temCV = path.substring(path.indexOf("CV"), path.indexOf("]", path.indexOf("CV")));
                            pathCV = temCV.substring(temCV.indexOf(":") + 1, temCV.length());
                            temES = path.substring(path.indexOf("ES"), path.indexOf("]", path.indexOf("ES")));
                            pathES = temES.substring(temES.indexOf(":") + 1, temES.length());
                            String temSES = path.substring(path.indexOf("SES"), path.indexOf("]", path.indexOf("SES")));
                            pathSES = temSES.substring(temSES.indexOf(":") + 1, temSES.length());
                            String temUAS = path.substring(path.indexOf("UAS"), path.indexOf("]", path.indexOf("UAS")));
                            pathUAS = temUAS.substring(temUAS.indexOf(":") + 1, temUAS.length());
                        }
                        Node node = new Node();
                        node.date = date;
                        node.time = time;
                        node.namepo = portName;
                        node.namech = chanName;
                        node.lineCV = lineCV;
                        node.lineES = lineES;
                        node.lineSES = lineSES;
                        node.pathCV = pathCV;
                        node.pathES = pathES;
                        node.pathSES = pathSES;
                        node.pathUAS = pathUAS;
                        vtNodes.add(node);
                    }
                    // For the Aggregate port the label drops the channel part, like the Optical
                    // case for 30.
                    String tracePortFMUX01APlus = Language.Port + ":" + cboxPort.getSelectedItem();
                    String traceChanFMUX01APlus = Language.Chan + ":" + cboxChan.getSelectedItem();
                    String traceLineFMUX01APlus = Language.Item + ":" + cboxItem.getSelectedItem();
                    String traceParaFMUX01APlus = Language.Param + ":" + cboxPara.getSelectedItem();
                    if (pmPort.equalsIgnoreCase("Aggregate")) {
                        tracePMName = tracePortFMUX01APlus + ".  " + traceLineFMUX01APlus + ".  " + traceParaFMUX01APlus;
                    } else {
                        tracePMName = tracePortFMUX01APlus + ".  " + traceChanFMUX01APlus + ".  " + traceLineFMUX01APlus + ".  " + traceParaFMUX01APlus;
                    }
                    break;
            }
            // Fewer than two samples, or 1000 or more, shows a warning and no chart. The old chart
            // was already removed above.
            if (vtNodes.size() < 2) {
                JOptionPane.showMessageDialog(null, Language.PMGraphs_setChart_Msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
                return;
            } else if (vtNodes.size() >= 1000) {
                JOptionPane.showMessageDialog(null, Language.PMGraphs_setChart_Msg1, Language.Warning, JOptionPane.WARNING_MESSAGE);
                return;
            }
            Chart2D chart = new Chart2D();
            ITrace2D trace = new Trace2DSimple();
            String traceAgent = Language.Agent + ":" + agentName;
            String traceSite = Language.Site + ":" + cboxSite.getSelectedItem();
            // The final label reads agent, site, then the device-specific
            // port/channel/item/parameter parts, separated by ".  ".
            tracePMName = traceAgent + ".  " + traceSite + ".  " + tracePMName;
            trace.setName(tracePMName);

            trace.setColor(Color.RED);
            // Row 0 of the label table is left null. Rows 1 to n hold date and time for the X
            // positions 1 to n used by addPoint.
            String[][] timeX = new String[vtNodes.size() + 1][2];
            Enumeration<Node> enu = vtNodes.elements();
            int i = 0;
            while (enu.hasMoreElements()) {
                String para = null;
                Node node = enu.nextElement();
                // ES and UAS, the 21/24 keys, are compared exactly. The combined keys from 30/31
                // are compared ignoring case. A field that was never parsed leaves para null.
                if (pmPara.equals("ES")) {
                    para = node.ES;
                } else if (pmPara.equals("UAS")) {
                    para = node.UAS;
                } else if (pmPara.equalsIgnoreCase("LineCV")) {
                    para = node.lineCV;
                } else if (pmPara.equalsIgnoreCase("LineES")) {
                    para = node.lineES;
                } else if (pmPara.equalsIgnoreCase("LineSES")) {
                    para = node.lineSES;
                } else if (pmPara.equalsIgnoreCase("PathCV")) {
                    para = node.pathCV;
                } else if (pmPara.equalsIgnoreCase("PathES")) {
                    para = node.pathES;
                } else if (pmPara.equalsIgnoreCase("PathUAS")) {
                    para = node.pathUAS;
                } else if (pmPara.equalsIgnoreCase("PathSES")) {
                    para = node.pathSES;
                } else if (pmPara.equalsIgnoreCase("PathEFS")) {
                    para = node.pathEFS;
                }
                timeX[i + 1][0] = node.date;
                timeX[i + 1][1] = node.time;
                if (para != null) {
                    try {
                        // The X value is the sample's position, starting at 1. The Y value is the
                        // integer parsed from the trimmed text, so marker values such as -300 are
                        // plotted like readings.
                        trace.addPoint(i + 1, Integer.parseInt(para.trim()));
                    } catch (NumberFormatException ex) {
                        // not an integer, so no point is added for this row
                    }
                }
                // i advances for every sample, including ones without a point, so X positions stay
                // aligned with the time labels.
                i++;
            }
            chart.setStringX(timeX);
            chart.addTrace(trace);
            chart.setGridX(true);
            chart.setGridY(true);
            // The Y range is fixed, not fitted to the data, so every chart uses the same vertical
            // scale.
            chart.setForceYRange(new Range(0, 900));
            chart.setDecimalsY(5);
            // The new chart goes into the CENTER area cleared earlier. validate and repaint lay it
            // out and show it.
            PMGraphPanel.this.add(chart, BorderLayout.CENTER);
            PMGraphPanel.this.validate();
            PMGraphPanel.this.repaint();
        }
    }
}
