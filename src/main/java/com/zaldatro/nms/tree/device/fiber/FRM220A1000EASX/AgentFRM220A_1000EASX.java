/*
 * Builds the management-tree node and the configuration screen for a FRM220A 1000EAS/X fiber
 * agent. The node keeps one site child per device side and rebuilds a child whenever the card type
 * the server agent reports for that slot changes. getConfigurationPanel stacks an LED panel, a
 * title table of name and IP addresses, a function-button row and a tab pane with date/time,
 * alarm, syslog, an optional ping tab and a paged MAC table. Card type, OID suffix, active state
 * and link count all come from the server agent cast to EmsAgentFRM220A_1000EASX. The current
 * MAC-table page is kept as a node property under PROPERTY_KEY_macTablePage, read and rewritten
 * each time the MAC tab is built and handed to its page listeners.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX.CardType;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Agent node for the FRM220A 1000EAS/X; its serverAgent must be an EmsAgentFRM220A_1000EASX,
 * because the card helpers below cast it without checking.
 */
public class AgentFRM220A_1000EASX extends AgentNode {

    /**
     * Key of the node property that stores the MAC-table page number as a decimal string;
     * getPropPanelMAC reads it, clamps it and writes it back, and the page listeners receive the
     * same key.
     */
    protected static final int PROPERTY_KEY_macTablePage = 0;

    public AgentFRM220A_1000EASX(NMSAgentImpl serverAgent) {
        super(serverAgent);
    }

    @Override
    protected void createEquipChildren() {
        // The array length is the number of sides in the device structure for this device type;
        // every slot starts null and checkEquipChildren fills it.
        int siteNum = NMSAgentImpl.getDeviceStructure(serverAgent.deviceType).sides;
        equipChildren = new SiteFRM220A_1000EASX[siteNum];
    }

    /**
     * Brings the site children in line with the card types reported now and returns true when any
     * child was removed or created. A child whose stored card type differs from the current one is
     * removed. In brief mode only non-empty slots get a child and an Empty slot loses its child;
     * otherwise every slot gets one, even when it is Empty.
     */
    @Override
    protected boolean checkEquipChildren() {
        boolean isStructureChanged = false;
        for (int siteId = 0; siteId < equipChildren.length; siteId++) {
            // 槽位设备生成
            CardType cardType = getCardType(siteId);
            // 清除现有的槽位信息
            if (equipChildren[siteId] != null) {
                // CardType is an enum (it is switched on below), so comparing with != on identity
                // is enough to detect a changed card.
                if (cardType != ((SiteFRM220A_1000EASX) equipChildren[siteId]).getCardType()) {
                    remove(equipChildren[siteId]);
                    isStructureChanged = true;
                }
            }
            // 画图设备生成
            if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
                if (cardType != CardType.Empty) {
                    if (equipChildren[siteId] == null) {
                        equipChildren[siteId] = createCardSite(this, siteId);
                        isStructureChanged = true;
                    }
                } else {
                    if (equipChildren[siteId] != null) {
                        remove(equipChildren[siteId]);
                        isStructureChanged = true;
                    }
                }
            } else {
                if (equipChildren[siteId] == null) {
                    equipChildren[siteId] = createCardSite(this, siteId);
                    isStructureChanged = true;
                }
            }
        }

        // 如果结构改变
        if (isStructureChanged) {
            return true;
        }
        return false;
    }

    /**
     * Resolves a space-separated location string to a tree node. Each token is split at ':' and
     * only the part before it is examined: a token equal to Language.Local (ignoring case) selects
     * site 0, and a token starting with Language.Remote selects the site from its last letter, so
     * a final 'B' gives 'B' - 'A' + 1 = 2. A later token overrides an earlier one.
     */
    @Override
    public DeviceNode getEquipByLocation(String location) {
        int siteId = -1;
        for (String equipment : location.split(" ")) {
            String[] equipParts = equipment.split(":");
            String equipName = equipParts[0];
            if (equipName.equalsIgnoreCase(Language.Local)) {
                siteId = 0;
            } else if (equipName.startsWith(Language.Remote)) {
                siteId = equipName.charAt(equipName.length() - 1) - 'A' + 1;
            }
        }
        // The structure id is the agent's dbId, followed by ":" and the site when one was found,
        // so dbId 17 and site 2 give "17:2"; with no match the id is just "17" and the agent's own
        // entry is looked up.
        String equipStructureId = serverAgent.dbId + "";
        equipStructureId += (siteId != -1 ? ":" + siteId : "");
        return getEquipment(equipStructureId);
    }

    /**
     * Returns null while the Connect property reads "disconnected" (any case), so no tool panel is
     * shown for an unreachable device; otherwise it builds a new panel on every call from the
     * current MIB values.
     */
    public JPanel getConfigurationPanel() {
        // 设备断开时, 单元工具面板设定为null
        if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected")) {
            return null;
        }

        /* LED面板 */
        JPanel panLed = new LedPanelFRM220A_1000EASX(this);

        /* 设备信息面板 */
        Vector<String[][]> vtTitleNames = new Vector<String[][]>();
        String[][] title1 = {{Language.Name3, getMibPropertyValue("Name")}};
        vtTitleNames.add(title1);
        // With more than one local link the device has Remote A and Remote B, so three IP rows are
        // shown; otherwise a single Remote row, which still reads deviceIPRemoteA.
        if (getCardLocalLinkNum() > 1) {
            String[][] title2 = {{Language.Local + " " + Language.IP, serverAgent.ipAddress},
                    {Language.Remote + " A " + Language.IP, getMibPropertyValue("deviceIPRemoteA")},
                    {Language.Remote + " B " + Language.IP, getMibPropertyValue("deviceIPRemoteB")}};
            vtTitleNames.add(title2);
        } else {
            String[][] title3 = {{Language.Local + " " + Language.IP, serverAgent.ipAddress},
                    {Language.Remote + " " + Language.IP, getMibPropertyValue("deviceIPRemoteA")}};
            vtTitleNames.add(title3);
        }
        JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

        // 初始化选项卡面板
        Vector<MibConfigPanel> vtPropPanels = new Vector<MibConfigPanel>();
        vtPropPanels.add(getPropPanelDateTime(Language.DateTime));
        vtPropPanels.add(getPropPanelAlarm(Language.Alarm1));
        vtPropPanels.add(getPropPanelSyslog(Language.SysLog));
        boolean isPing = true;
        // For the frm220Project1000EAS-X model the ping tab appears only when the local firmware
        // string compares at least equal to "1.033". This is a lexicographic String comparison:
        // "1.040" and "1.1" pass, "1.032" fails. Other models always get the tab.
        if (agentNode.isMibPropertyInCondition("localModel", "frm220Project1000EAS-X")) {
            String fwVersion = agentNode.getMibPropertyValue("cardFWVerLocal");
            isPing = fwVersion.compareTo("1.033") > -1;
        }
        if (isPing) {
            vtPropPanels.add(getPropPanelPing("ICMP Ping"));
        }
        vtPropPanels.add(getPropPanelMAC(Language.MACTable));

        JTabbedPane tabPane = new JTabbedPane();
        for (JPanel panProps : vtPropPanels) {
            // Each tab is titled with its panel's getName() and wrapped in a scroll pane so tall
            // panels can scroll.
            tabPane.add(panProps.getName(), new JScrollPane(panProps));
        }
        tabPane.addChangeListener(new TabPaneChangeListener());
        // 初始化操作面板
        MibFunctionPanel panFunction = getFunctionPanel();
        panFunction.setTabPane(tabPane);
        // 显示标签选项
        if (tabIndex < tabPane.getComponentCount())
            tabPane.setSelectedIndex(tabIndex);

        // 添加到总设备面板
        JPanel panTool = new JPanel(new GridBagLayout());
        panTool.setBorder(UIFormatter.getTitleBorder(serverAgent.name, 1));

        // The LED panel takes the first column and spans two rows; the title and function rows
        // fill the rest of the width to its right.
        GridBagConstraints cs = new GridBagConstraints();
        cs.anchor = GridBagConstraints.WEST;
        cs.fill = GridBagConstraints.BOTH;
        cs.gridwidth = 1;
        cs.gridheight = 2;
        panTool.add(panLed, cs);
        cs.weightx = 1;
        cs.gridheight = 1;
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panTool.add(panTitle, cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panTool.add(panFunction, cs);
        panTool.add(new JScrollPane(panFunction,
                JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        panTool.add(Box.createVerticalStrut(5), cs);
        // Only the tab pane gets vertical weight, so it absorbs any extra height of the tool
        // panel.
        cs.weighty = 1;
        panTool.add(tabPane, cs);

        return panTool;
    }

    /**
     * Date/time tab: current time, time-server IP, time zone and auto-receive fields stacked in
     * one column, the syncTime button below them, and glue at the bottom to push everything to the
     * top.
     */
    private MibConfigPanel getPropPanelDateTime(String panName) {
        MibConfigPanel panel = new MibConfigPanel(panName);

        // 设置面板
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
        GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.BOTH;
        panSetting.add(agentNode.getMibProperty("curDateTime", null, null).getMibForm());
        panSetting.add(agentNode.getMibProperty("timeServerIP", null, null).getMibForm());
        panSetting.add(agentNode.getMibProperty("timeZone", null, null).getMibForm());
        panSetting.add(agentNode.getMibProperty("autoRecvTime", null, null).getMibForm());

        // 配置面板
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panSetting, consts);
        panConfig.add(agentNode.getMibProperty("syncTime", null, null).getMibButton(), consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);

        return panel;
    }

    /**
     * Alarm tab. Port counts come from the card in site 0 (the local card) and decide how many
     * local check-box rows appear. The outer loop builds the major (i = 1) and minor (i = 2)
     * sections, each with a mode form and separate Local and Remote check-box grids; the remote
     * grid always has two of each kind.
     */
    private MibConfigPanel getPropPanelAlarm(String panName) {
        int fiberNum = getCardType(0).getInterfaceNumFiber();
        int utpNum = getCardType(0).getInterfaceNumUTP();

        MibConfigPanel panel = new MibConfigPanel(panName);

        // 报警状态面板
        JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
        panStatus.add(agentNode.getMibProperty("alarmMajorStatus", null, null).getMibForm());
        panStatus.add(agentNode.getMibProperty("alarmMinorStatus", null, null).getMibForm());

        // 报警设定面板
        JPanel panDefine1 = panel.new ConfigPanel(Language.MajorAlarmSetting, new GridBagLayout());
        JPanel panDefine2 = panel.new ConfigPanel(Language.MinorAlarmSetting, new GridBagLayout());
        for (int i = 1; i <= 2; i++) {
            String alarmMode = (i == 1 ? "alarmMajorMode" : "alarmMinorMode");
            JPanel panMode = panel.new ConfigPanel(new GridLayout());
            panMode.add(agentNode.getMibProperty(alarmMode, null, null).getMibForm(false, false));

            JPanel[] panConfig = new JPanel[2];
            for (int site = 0; site < 2; site++) {
                panConfig[site] = panel.new ConfigPanel(new GridLayout(0, 2, 5, 0));
                panConfig[site].setBorder(BorderFactory.createEtchedBorder());
                panConfig[site].setBackground(UIFormatter.COLOR_PANEL);
                String siteName = (site == 0 ? "Local" : "Remote");
                // Check-box MIB names are assembled as usr + i + side + X + port + LkDn; for
                // example the minor section, remote side, port 1 gives "usr2RemoteX1LkDn".
                for (int p = 1; p <= (site == 0 ? fiberNum : 2); p++) {
                    // Labels are numbered (Fiber 1 / Fiber 2) when the local card has more than
                    // one fiber port or on the remote side; a single local fiber port gets the
                    // unnumbered label.
                    String fxName = fiberNum > 1 || site == 1 ? (p == 1 ? Language.Fiber1LinkDown
                            : Language.Fiber2LinkDown) : Language.FiberLinkDown;
                    panConfig[site].add(agentNode.getMibProperty("usr" + i + siteName + "X" + p + "LkDn",
                            fxName).getMibCheckBoxColor(4));
                }
                for (int p = 1; p <= (site == 0 ? utpNum : 2); p++) {
                    String utpName = fiberNum > 1 || site == 1 ? (p == 1 ? Language.UTP3LinkDown
                            : Language.UTP4LinkDown) : Language.UTPLinkDown;
                    panConfig[site].add(agentNode.getMibProperty(
                            "usr" + i + siteName + "UTP" + p + "LkDn", utpName).getMibCheckBoxColor(4));
                }
                // Remote power-off boxes repeat fiberNum times locally and twice remotely, with
                // port 1 mapped to channel A and port 2 to B, for example "usr1LocalRemoAPWROFF".
                for (int p = 1; p <= (site == 0 ? fiberNum : 2); p++) {
                    String fxName = fiberNum > 1 || site == 1 ? (p == 1 ? Language.RemoteAPowerOff
                            : Language.RemoteBPowerOff) : Language.RemotePowerOff;
                    String chan = (p == 1 ? "A" : "B");
                    panConfig[site].add(agentNode.getMibProperty("usr" + i + siteName + "Remo" + chan
                            + "PWROFF", fxName).getMibCheckBoxColor(4));
                }
            }

            // Each row is a one-cell side label followed by its check-box grid filling the rest of
            // the row; ipadx/ipady of 20 enlarge only the grids and are reset to 0 before each
            // label.
            JPanel panDefine = (i == 1 ? panDefine1 : panDefine2);
            GridBagConstraints consts = new GridBagConstraints();
            consts.anchor = GridBagConstraints.NORTHWEST;
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panDefine.add(panMode, consts);
            panDefine.add(Box.createVerticalStrut(10), consts);
            consts.fill = GridBagConstraints.BOTH;
            consts.ipadx = 0;
            consts.ipady = 0;
            consts.gridwidth = 1;
            panDefine.add(UIFormatter.getLabel(Language.Local, 2), consts);
            consts.ipadx = 20;
            consts.ipady = 20;
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panDefine.add(panConfig[0], consts);
            consts.ipadx = 0;
            consts.ipady = 0;
            consts.gridwidth = 1;
            panDefine.add(UIFormatter.getLabel(Language.Remote, 2), consts);
            consts.ipadx = 20;
            consts.ipady = 20;
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panDefine.add(panConfig[1], consts);
        }

        // 配置面板
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);
        // Width 1 for the major section and REMAINDER for the minor one places the two sections
        // side by side on one row.
        consts.gridwidth = 1;
        panConfig.add(panDefine1, consts);
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panDefine2, consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Syslog tab: a grid whose header row is Item (two cells wide: side label plus event label),
     * Facility and Severity. Each event row adds a Facility and a Severity column form for the MIB
     * pair named <prefix>Fac and <prefix>Sev.
     */
    private MibConfigPanel getPropPanelSyslog(String panName) {
        int fiberNum = getCardType(0).getInterfaceNumFiber();
        int utpNum = getCardType(0).getInterfaceNumUTP();

        MibConfigPanel panel = new MibConfigPanel(panName);

        // 设置面板
        JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.BOTH;
        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.Item, SwingConstants.CENTER, 2), gc);
        gc.gridwidth = 1;
        panSetting.add(UIFormatter.getLabel(Language.Facility, SwingConstants.CENTER, 2), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(UIFormatter.getLabel(Language.Severity, SwingConstants.CENTER, 2), gc);
        // 本地
        gc.gridwidth = 1;
        // The Local label spans one row per local port, so a card with 2 fiber and 2 UTP ports
        // gives a label 4 rows tall beside those rows.
        gc.gridheight = fiberNum + utpNum;
        panSetting.add(UIFormatter.getLabel(Language.Local, 2), gc);
        gc.gridheight = 1;
        // Fiber
        for (int p = 1; p <= fiberNum; p++) {
            String label = "";
            if (fiberNum > 1)
                label = p == 1 ? Language.Fiber1LinkDown : Language.Fiber2LinkDown;
            else
                label = Language.FiberLinkDown;
            gc.gridwidth = 1;
            panSetting.add(UIFormatter.getLabel(label, 2), gc);
            panSetting.add(agentNode.getMibProperty("localX" + p + "LkDnFac", null, null)
                    .getMibColumn(), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panSetting.add(agentNode.getMibProperty("localX" + p + "LkDnSev", null, null)
                    .getMibColumn(), gc);
        }
        // UTP
        for (int p = 1; p <= utpNum; p++) {
            String label = "";
            // UTP labels are numbered 3/4 only when the card has more than one fiber port;
            // otherwise the unnumbered UTP label is used.
            if (fiberNum > 1)
                label = p == 1 ? Language.UTP3LinkDown : Language.UTP4LinkDown;
            else
                label = Language.UTPLinkDown;
            gc.gridwidth = 1;
            panSetting.add(UIFormatter.getLabel(label, 2), gc);
            panSetting.add(agentNode.getMibProperty("localUTP" + p + "LkDnFac", null, null)
                    .getMibColumn(), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panSetting.add(agentNode.getMibProperty("localUTP" + p + "LkDnSev", null, null)
                    .getMibColumn(), gc);
        }
        // 远端
        gc.gridwidth = 1;
        // Four rows: the remote side always lists two fiber and two UTP link-down events.
        gc.gridheight = 4;
        panSetting.add(UIFormatter.getLabel(Language.Remote, 2), gc);
        gc.gridheight = 1;
        // 链路断开(Fiber)
        for (int p = 1; p <= 2; p++) {
            String label = p == 1 ? Language.Fiber1LinkDown : Language.Fiber2LinkDown;
            String consts = p == 1 ? "remoteX1" : "remoteX2";

            gc.gridwidth = 1;
            panSetting.add(UIFormatter.getLabel(label, 2), gc);
            panSetting.add(agentNode.getMibProperty(consts + "LkDnFac", null, null).getMibColumn(), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panSetting.add(agentNode.getMibProperty(consts + "LkDnSev", null, null).getMibColumn(), gc);
        }
        // 链路断开(UTP)
        for (int p = 1; p <= 2; p++) {
            String label = p == 1 ? Language.UTP3LinkDown : Language.UTP4LinkDown;
            String consts = p == 1 ? "remoteUTP1" : "remoteUTP2";

            gc.gridwidth = 1;
            panSetting.add(UIFormatter.getLabel(label, 2), gc);
            panSetting.add(agentNode.getMibProperty(consts + "LkDnFac", null, null).getMibColumn(), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panSetting.add(agentNode.getMibProperty(consts + "LkDnSev", null, null).getMibColumn(), gc);
        }
        // 电源断开
        for (int p = 1; p <= fiberNum; p++) {
            String label = "";
            if (fiberNum > 1)
                label = p == 1 ? Language.RemoteAPowerOff : Language.RemoteBPowerOff;
            else
                label = Language.RemotePowerOff;
            // Port 1 maps to channel A and port 2 to B, giving remoAPWROFFFac/Sev and
            // remoBPWROFFFac/Sev.
            String chan = (p == 1 ? "A" : "B");

            gc.gridwidth = 2;
            panSetting.add(UIFormatter.getLabel(label, 2), gc);
            gc.gridwidth = 1;
            panSetting.add(agentNode.getMibProperty("remo" + chan + "PWROFFFac", null, null)
                    .getMibColumn(), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panSetting.add(agentNode.getMibProperty("remo" + chan + "PWROFFSev", null, null)
                    .getMibColumn(), gc);
        }
        // 远端环路
        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.RemoteLoopback, 2), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("remoLBFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("remoLBSev", null, null).getMibColumn(), gc);
        // 网页登入
        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.WebLogin, 2), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("webLoginFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("webLoginSev", null, null).getMibColumn(), gc);
        // Telnet
        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.TelnetLogin, 2), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("telnetLoginFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("telnetLoginSev", null, null).getMibColumn(), gc);
        // Console登入
        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.ConsoleLogin, 2), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("consoleLoginFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("consoleLoginSev", null, null).getMibColumn(), gc);
        // 初次启动
        gc.gridwidth = 2;
        panSetting.add(UIFormatter.getLabel(Language.ColdStartReboot, 2), gc);
        gc.gridwidth = 1;
        panSetting.add(agentNode.getMibProperty("coldStarRebootFac", null, null).getMibColumn(), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panSetting.add(agentNode.getMibProperty("coldStarRebootSev", null, null).getMibColumn(), gc);

        // 配置面板
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panSetting, consts);
        // The syslogdefault button is placed under the grid with the panel's default constraints
        // and a full-row width.
        panConfig.add(agentNode.getMibProperty("syslogdefault", null, null).getMibButton(), consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * Ping tab: a status row showing pingStatusLocal, then a vertical setting panel with the
     * target IP form and the pingStartLocal button.
     */
    private MibConfigPanel getPropPanelPing(String panName) {
        MibConfigPanel panel = new MibConfigPanel(panName);

        // 执行状态面板
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        panStatus.add(agentNode.getMibProperty("pingStatusLocal", "Ping " + Language.Statistics)
                .getMibForm());
        // 设置面板
        JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
        MibPropertyForm form = agentNode.getMibProperty("pingIPLocal", Language.IPAddress)
                .getMibForm(false, false);
        // Only the width is fixed at 210 pixels; the form keeps its own preferred height.
        form.setPreferredSize(new Dimension(210, form.getPreferredSize().height));
        panSetting.add(form);
        panSetting.add(Box.createVerticalStrut(10));
        panSetting.add(agentNode.getMibProperty("pingStartLocal", Language.Start2).getMibButton());

        // 配置面板
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);
        panConfig.add(panSetting, consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * MAC-table tab showing one page of entries with paging controls, an entry counter and a
     * clear-dynamic-table button.
     */
    private MibConfigPanel getPropPanelMAC(String panName) {
        MibConfigPanel panel = new MibConfigPanel(panName);

        // 翻页面板
        int pageRow = 10; // 每页显示的行数
        int record = 0;
        // Counts entries by probing macAddress.<i>.0 from 1 upward and stopping at the first empty
        // value, so the count covers only the unbroken run from index 1 and never exceeds 8192.
        for (int i = 1; i <= 8192; i++) {
            String oidPortSuffix = "." + i + ".0";
            boolean isNull = agentNode.isMibPropertyInCondition("macAddress" + oidPortSuffix, "");
            if (isNull)
                break;
            record++;
        }
        int totalPage = SystemOperator.getTotalPage(record, pageRow);
        int pageNum = 1;
        // A stored page outside 1..totalPage is reset to 1, and the result is written back so the
        // listeners start from the page shown. A stored value that is not a number makes
        // Integer.parseInt throw.
        if (getProperty(PROPERTY_KEY_macTablePage) != null) {
            pageNum = Integer.parseInt(getProperty(PROPERTY_KEY_macTablePage));
            if (pageNum < 1 || pageNum > totalPage)
                pageNum = 1;
        }
        setProperty(PROPERTY_KEY_macTablePage, pageNum + "");
        // The page gives a 1-based inclusive index range: page 3 with 10 rows covers 21..30. With
        // 23 entries the row loop below stops at 24, the first empty address.
        int startIndex = (pageNum - 1) * pageRow + 1;
        int endIndex = pageNum * pageRow;

        JLabel counter = new JLabel(Language.Counters + ": " + record);
        JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / " + totalPage);

        JButton btTop = new JButton("|<");
        JButton btPrevious = new JButton("<");
        JButton btNext = new JButton(">");
        JButton btBottom = new JButton(">|");
        // Each button gives PageButtonListener its own mode code together with the property key
        // and totalPage; the Page text field uses PageToListener with the same key.
        btTop.addActionListener(new PageButtonListener(0, PROPERTY_KEY_macTablePage, totalPage));
        btPrevious.addActionListener(new PageButtonListener(2, PROPERTY_KEY_macTablePage, totalPage));
        btNext.addActionListener(new PageButtonListener(3, PROPERTY_KEY_macTablePage, totalPage));
        btBottom.addActionListener(new PageButtonListener(1, PROPERTY_KEY_macTablePage, totalPage));

        JLabel labTo = new JLabel(Language.Page + ":");
        JTextField txtTo = new JTextField(5);
        txtTo.setText(pageNum + "");
        txtTo.getDocument().addDocumentListener(new PageToListener(PROPERTY_KEY_macTablePage));

        JPanel panButton = new JPanel();
        panButton.add(counter);
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(labPage);
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(btTop);
        panButton.add(btPrevious);
        panButton.add(btNext);
        panButton.add(btBottom);
        panButton.add(Box.createHorizontalStrut(10));
        panButton.add(labTo);
        panButton.add(txtTo);
        panButton.add(Box.createHorizontalStrut(50));
        panButton.add(agentNode.getMibProperty("clearDynamicMacTable", null, null).getMibButton());

        // MAC地址表面板
        JPanel panMac = new JPanel(new GridBagLayout());
        panMac.setBackground(Color.WHITE);
        GridBagConstraints gc = new GridBagConstraints();
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1;
        gc.weighty = 1;
        gc.gridwidth = 1;
        panMac.add(UIFormatter.getLabel(Language.ITEM, SwingConstants.CENTER, 2), gc);
        panMac.add(UIFormatter.getLabel(Language.MACAddress, SwingConstants.CENTER, 2), gc);
        CardType cardType = getCardType(0);
        // One column per fiber and UTP port of the local card plus a CPU column; a header row
        // labels them, and the State column ends the row.
        int portNum = cardType.getInterfaceNumFiber() + cardType.getInterfaceNumUTP();
        for (int i = 1; i <= portNum; i++) {
            panMac.add(UIFormatter.getLabel(Language.Port2 + " " + i, SwingConstants.CENTER, 2), gc);
        }
        panMac.add(UIFormatter.getLabel(Language.Port2 + " CPU", SwingConstants.CENTER, 2), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panMac.add(UIFormatter.getLabel(Language.State, SwingConstants.CENTER, 2), gc);
        for (int i = startIndex; i <= endIndex; i++) {
            String address = agentNode.getMibPropertyValue("macAddress." + i + ".0");
            // An empty address ends the page early, so the last page can have fewer than 10 rows.
            if (address.equals(""))
                break;
            String ports = agentNode.getMibPropertyValue("macSAPort." + i + ".0");
            gc.gridwidth = 1;
            panMac.add(UIFormatter.getLabel(i + "", 2), gc);
            panMac.add(UIFormatter.getLabel(address, 1), gc);
            for (int j = 1; j <= portNum; j++)
                panMac.add(UIFormatter.getLabel(ports.contains(j + "") ? "V" : "", SwingConstants.CENTER, 1), gc);
            panMac.add(UIFormatter.getLabel(ports.contains("CPU") ? "V" : "", SwingConstants.CENTER, 1), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panMac.add(UIFormatter.getLabel(agentNode.getMibPropertyValue("macStatus." + i + ".0"), 1), gc);
        }

        // 整合面板
        JPanel panMacTable = panel.getMibVerticalPanel(panName);
        panMacTable.add(panButton);
        panMacTable.add(Box.createVerticalStrut(10));
        panMacTable.add(panMac);

        // 配置面板
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panMacTable, consts);
        consts.weighty = 1;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }

    /**
     * The function row holds a single global button, the device reset, taken from the deviceReset
     * property with "Local" as its third argument.
     */
    protected MibFunctionPanel getFunctionPanel() {
        // 全局操作按键
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", null, "Local").getMibButton(true));

        return new MibFunctionPanel(vtGlobalButtons);
    }

    /**
     * Delegates to the server agent, passing this node; the cast fails with ClassCastException if
     * serverAgent is another agent type.
     */
    public EmsAgentFRM220A_1000EASX.CardType getCardType(int siteId) {
        return ((EmsAgentFRM220A_1000EASX) serverAgent).getCardType(siteId, this);
    }

    public String getCardSuffix(int siteId) {
        return ((EmsAgentFRM220A_1000EASX) serverAgent).getCardOidSuffix(siteId);
    }

    public boolean getCardActive(int siteId) {
        return ((EmsAgentFRM220A_1000EASX) serverAgent).getCardActive(siteId, this);
    }

    /**
     * Number of links from the local card; values above 1 switch site naming and the title table
     * to the Remote A/Remote B form.
     */
    public int getCardLocalLinkNum() {
        return ((EmsAgentFRM220A_1000EASX) serverAgent).getCardLocalLinkNum(this);
    }

    /**
     * Maps the card type of a slot to its display text. Empty returns the localized Empty text at
     * once, and any type not listed returns an empty string.
     */
    public String getCardName(int siteId) {
        CardType cardType = getCardType(siteId);
        if (cardType == CardType.Empty)
            return Language.Empty;

        String cardName = "";
        switch (cardType) {
            case Empty:
                cardName = Language.Empty;
                break;
            case CARD_1000EASX:
                cardName = "1000EAS/X";
                break;
            case CARD_1000EASX1:
                cardName = "1000EAS/X-1";
                break;
            case CARD_1000EASX2F:
                cardName = "1000EAS/X-2F";
                break;
            case CARD_100AS1:
                cardName = "100AS-1";
                break;
            default:
                break;
        }
        return cardName;
    }

    /**
     * With more than one local link, site 1 becomes "Remote A" and site 2 "Remote B" through 'A' +
     * siteId - 1; with one link every non-zero site is just "Remote".
     */
    public String getCardSiteName(int siteId) {
        if (getCardLocalLinkNum() > 1) {
            return siteId == 0 ? Language.Local : Language.Remote + " " + (char) ('A' + siteId - 1);
        } else {
            return siteId == 0 ? Language.Local : Language.Remote;
        }
    }

    /** This agent keeps its card aliases in its own aliasLocal/aliasRemote objects. */
    public boolean hasAlias() {
        return true;
    }

    /**
     * Sites 0, 1 and 2 map to aliasLocal, aliasRemote and aliasRemoteB with suffix ".0.1"; any
     * other site queries the bare ".0.1" name. An empty value is returned as null instead of an
     * empty string.
     */
    public String getCardAliasName(int siteId) {
        String propName = "";
        switch (siteId) {
            case 0:
                propName = "aliasLocal";
                break;
            case 1:
                propName = "aliasRemote";
                break;
            case 2:
                propName = "aliasRemoteB";
                break;
            default:
                break;
        }
        propName += (".0.1");

        String aliasName = agentNode.getMibPropertyValue(propName);
        if (aliasName.equals(""))
            aliasName = null;
        return aliasName;
    }

    /**
     * The four known card types get a Card1000EASX node built with their type; every other type,
     * including Empty, gets Card1000EASX_Other.
     */
    public SiteFRM220A_1000EASX createCardSite(DeviceNode deviceNode, int siteId) {
        // The type is read through the inherited agentNode field cast to this class, not through
        // this, so that field must hold an AgentFRM220A_1000EASX.
        AgentFRM220A_1000EASX agentNode = (AgentFRM220A_1000EASX) this.agentNode;
        CardType cardType = agentNode.getCardType(siteId);
        switch (cardType) {
            case CARD_1000EASX:
            case CARD_1000EASX1:
            case CARD_1000EASX2F:
            case CARD_100AS1:
                return new Card1000EASX(deviceNode, siteId, cardType);
            default:
                return new Card1000EASX_Other(deviceNode, siteId, cardType);
        }
    }
}
