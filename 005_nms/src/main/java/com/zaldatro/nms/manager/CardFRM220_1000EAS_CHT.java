/*
 * Builds a Swing configuration and status panel for one card, identified by IP address, chassis,
 * slot and side, from a one-time snapshot of its named parameters. The constructor fetches every
 * parameter from the server into a map keyed by name, then init lays out an information header, a
 * tabbed set of function pages and a button bar. Each parameter control looks up its own entry in
 * that map by name while it is being built, so the map must be filled before any page is created.
 * Set Parameter walks the controls of the selected tab, collects a value from each settable
 * control and sends them all in one server call, while function buttons send one fixed value at
 * once. After any send, and on Refresh, the panel asks the manager panel to refresh the card node;
 * the selected tab index is stored on the node so a panel built later can reopen the same tab.
 */
package com.zaldatro.nms.manager;

import com.zaldatro.nms.nbi.Parameter_T;
import com.zaldatro.nms.nbi.SetParameter_T;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel for one card node; all page builders and inner controls read the shared parameter map and
 * call back into the enclosing instance for server and location lookups.
 */
public class CardFRM220_1000EAS_CHT extends JPanel {
    /**
     * A side value of 0 is treated as the local unit; any other side hides or disables local-only
     * controls such as the remote hardware reset buttons, the Frame Loss Measurement row, the
     * frame loss counters and the editable Port Active combo.
     */
    private static final int SIDE_LOCAL = 0;
    /**
     * Minimum preferred width in pixels for value labels, text fields and function buttons, and
     * the fixed width of the two main buttons; a control whose natural width is 50 is widened to
     * 80, while one of 120 keeps 120.
     */
    private static final int LABEL_WIDTH = 80;

    private ManagerPanel managerPanel;
    private FunctionPanel.CardTreeNode cardNode;
    /**
     * Snapshot of the card's parameters keyed by parameter name, filled once in the constructor;
     * if the server returns two entries with the same name the later one wins. Nothing here
     * updates it afterwards, so new values appear only in a panel built again.
     */
    private final HashMap<String, Parameter_T> hmParametes = new HashMap<String, Parameter_T>();

    /**
     * The constructor does the only server read for this panel; a refresh of the card therefore
     * needs a new instance rather than a call on this one.
     */
    public CardFRM220_1000EAS_CHT(ManagerPanel managerPanel, FunctionPanel.CardTreeNode cardNode) {
        this.managerPanel = managerPanel;
        this.cardNode = cardNode;

        // With no server the constructor returns before init, leaving an empty panel with no
        // header, tabs or buttons.
        ServerWorker server = getServer();
        if (server == null) {
            return;
        }

        String deviceIp = getIpAddress();
        int chassis = getChassis();
        int slot = getSlot();
        int side = getSide();
        // The same four location values are sent again with every write, so reads and writes
        // address the same card.
        Parameter_T[] parameters = server.getCardParemetes(deviceIp, chassis, slot, side);
        for (Parameter_T parameter : parameters) {
            this.hmParametes.put(parameter.name, parameter);
        }

        // init must run after the loop, because every control constructor looks up its parameter
        // during layout; running it earlier would leave all controls blank and unsettable.
        init();
    }

    private void init() {
        // Tab index remembered on the card node from an earlier panel, restored below when it is
        // still in range.
        int tabIndex = cardNode.getToolTabIndex();

        // 功能页
        JTabbedPane tabPane = new JTabbedPane();
        // Each page is wrapped in its own scroll pane and titled with the name its builder set;
        // getSeletedTabPanel relies on this wrapping to find the page again.
        for (JPanel panel : getFunctionPanels()) {
            tabPane.add(panel.getName(), new JScrollPane(panel));
        }
        // The stored index may point past the tabs built this time: if it was 8 (the SFP tab) and
        // neither fiber now reports DD support, only 8 tabs exist, 8 > 8 is false and the first
        // tab stays selected.
        if (tabPane.getTabCount() > tabIndex) {
            tabPane.setSelectedIndex(tabIndex);
        }
        // The listener is added after the restore, so restoring the index does not write it back
        // to the node.
        tabPane.addChangeListener(new TabPaneChangeListener());

        // 主页面
        this.setLayout(new BorderLayout(5, 5));
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        this.add(getInfoPanel(), BorderLayout.NORTH);
        // Adding without a constraint puts the tab pane in BorderLayout.CENTER, which is exactly
        // the slot getSeletedTabPanel reads back.
        this.add(tabPane);
        this.add(getFunctionKeyPanel(), BorderLayout.SOUTH);
    }

    private String getIpAddress() {
        return this.cardNode.getIpAddress();
    }

    private int getChassis() {
        return this.cardNode.getChassis();
    }

    private int getSlot() {
        return this.cardNode.getSlot();
    }
    
    private int getSide(){
    	return this.cardNode.getSide();
    }

    private ServerWorker getServer() {
        return this.managerPanel.getServer();
    }

    /**
     * Returns null for a name the card did not report; every control treats null as leave blank
     * and contribute nothing on Apply.
     */
    private Parameter_T getParameter(String key) {
        return this.hmParametes.get(key);
    }

    /**
     * Gives an empty string instead of null for missing names, so callers can use equalsIgnoreCase
     * directly; a missing "Fiber1DD" yields "" and so counts as not "yes".
     */
    private String getParameterValue(String key) {
        Parameter_T parameter = this.hmParametes.get(key);
        if (parameter != null) {
            return parameter.value;
        }
        return "";
    }

    /**
     * Finds the tab pane through the CENTER slot of this panel's BorderLayout, then unwraps the
     * selected scroll pane's viewport to reach the page panel; the casts hold only while init
     * keeps that exact structure, otherwise a ClassCastException is thrown.
     */
    private JPanel getSeletedTabPanel() {
        BorderLayout layout = (BorderLayout)this.getLayout();
        JTabbedPane tabPane = (JTabbedPane)layout.getLayoutComponent(BorderLayout.CENTER);
        JScrollPane scrPane = (JScrollPane)tabPane.getSelectedComponent();
        return (JPanel)scrPane.getViewport().getView();
    }

    /** 基本信息面板 */
    private JPanel getInfoPanel() {
        // Missing version parameters become empty strings, so the joined text still has four
        // parts.
        String hwver = getParameterValue("CardHWVer");
        String fwVer = getParameterValue("CardFWVer");
        String cpldVer = getParameterValue("CardCPLDVer");
        String fpgaVer = getParameterValue("CardFPGAVer");
        // For example hardware "1", firmware "2", CPLD "3" and FPGA "4" give "1-2-3-4"; with the
        // CPLD value missing the result is "1-2--4".
        String version = hwver + "-" + fwVer + "-" + cpldVer + "-" + fpgaVer;

        InfoNameLabel labChassis  = new InfoNameLabel("Chassis");
        InfoNameLabel labSlot     = new InfoNameLabel("Slot");
        InfoNameLabel labSide     = new InfoNameLabel("Side");
        InfoNameLabel labType     = new InfoNameLabel("Type");
        InfoNameLabel labVersion  = new InfoNameLabel("Version");

        // Chassis, slot, side name and type come from the tree node, not the parameter map, so
        // they show even when the card reported nothing.
        InfoLabel labChassis2  = new InfoLabel("" + this.cardNode.getChassis());
        InfoLabel labSlot2     = new InfoLabel("" + this.cardNode.getSlot());
        InfoLabel labSide2     = new InfoLabel(this.cardNode.getSideName());
        InfoLabel labType2     = new InfoLabel(this.cardNode.getName());
        InfoLabel labVersion2  = new InfoLabel(version);

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);
        gc.weightx = 1;

        // Grid rows are built by order: each cell with gridwidth 1 joins the current row, and a
        // cell with REMAINDER is the last of its row, so the next add starts a new one; here five
        // name cells sit above five value cells.
        gc.gridwidth = 1;
        panel.add(labChassis, gc);
        panel.add(labSlot, gc);
        panel.add(labSide, gc);
        panel.add(labType, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(labVersion, gc);

        gc.gridwidth = 1;
        panel.add(labChassis2, gc);
        panel.add(labSlot2, gc);
        panel.add(labSide2, gc);
        panel.add(labType2, gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(labVersion2, gc);
        return panel;
    }

    /** 功能按钮面板 */
    private JPanel getFunctionKeyPanel() {
        // These two buttons act on the whole selected tab or the whole card, unlike the function
        // buttons below that each send one parameter.
        JButton btSetParameter = UIFormatter.getButtonWidth("Set Parameter", LABEL_WIDTH);
        JButton btRefresh      = UIFormatter.getButtonWidth("Refresh", LABEL_WIDTH);

        btSetParameter.addActionListener(new ApplyListener());
        btRefresh.addActionListener(new RefreshListener());

        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(2, 2, 2, 2);

        gc.gridwidth = 1;
        panel.add(btSetParameter, gc);
        panel.add(btRefresh, gc);
        // A FunctionButton gets its text, width and action only when its parameter exists with
        // exactly two options; otherwise it is added as a blank button that does nothing.
        panel.add(new FunctionButton("Device Reset", "DeviceReset"), gc);
        panel.add(new FunctionButton("Set to Default", "DeviceSetDefault"), gc);
        // The glue takes all spare horizontal space and closes the first row, which keeps the
        // buttons packed to the left.
        gc.weightx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(Box.createGlue(), gc);
        // The two remote hardware reset buttons go on a second row and only for the local side.
        if (getSide() == this.SIDE_LOCAL) {
            gc.weightx = 0;
            gc.gridwidth = 1;
            panel.add(new FunctionButton("RemoteA H/W Reset", "SendFHRtoA"), gc);
            panel.add(new FunctionButton("RemoteB H/W Reset", "SendFHRtoB"), gc);
        }
        return panel;
    }

    /** 功能数据页 */
    protected Vector<JPanel> getFunctionPanels() {
        // DD support flags are read once at build time and decide whether the SFP tab is created
        // at all.
        boolean isFx1DD = this.getParameterValue("Fiber1DD").equalsIgnoreCase("yes");
        boolean isFx2DD = this.getParameterValue("Fiber2DD").equalsIgnoreCase("yes");
        Vector<JPanel> vtPanels = new Vector<JPanel>();
        // The order below fixes the tab indexes stored on the node: Device 0, Fiber 1 1, Fiber 2
        // 2, UTP 3 3, UTP 4 4, QoS 5, VLAN 6, Counters 7.
        vtPanels.add(getDevice("Device"));
        vtPanels.add(getFiber("Fiber 1", 1));
        vtPanels.add(getFiber("Fiber 2", 2));
        // The UTP pages are titled 3 and 4 but pass indexes 1 and 2, which select the Utp1 and
        // Utp2 parameter keys.
        vtPanels.add(getUtp("UTP 3", 1));
        vtPanels.add(getUtp("UTP 4", 2));
        vtPanels.add(getQos("QoS"));
        vtPanels.add(getVlan("802.1Q VLAN"));
        vtPanels.add(getCounter("Counters"));
        // The SFP tab is last, so when present its index is 8; it appears when either fiber
        // reports DD "yes", case-insensitively.
        if(isFx1DD || isFx2DD){
        	vtPanels.add(getSFP("SFP"));
        }
        return vtPanels;
    }

    /** 整机数据功能页 */
    private JPanel getDevice(String name) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setName(name);

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(5, 5, 5, 5);
        gc.weightx = 1;
        // Every section uses REMAINDER, so the sections stack one per row down the page.
        gc.gridwidth = GridBagConstraints.REMAINDER;

        // LHS
        panel.add(getDeviceSetting(), gc);
        panel.add(getDeviceVlan(), gc);
        panel.add(getDeviceTLLFLocal(), gc);
        panel.add(getDeviceTLLFRemoteA(), gc);
        panel.add(getDeviceTLLFRemoteB(), gc);

        // FILL
        gc.weighty = 1;
        // The glue row with weighty 1 absorbs extra height so the sections stay at the top of the
        // scroll view.
        panel.add(Box.createGlue(), gc);
        return panel;
    }

    /** 整机数据配置信息面板 */
    private JPanel getDeviceSetting() {
        // Each setting row below pairs a name label ending at gridwidth 1 with a control ending
        // its row with REMAINDER.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Device Active"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox("DeviceActive"), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Pause Frame"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox("PauseFrame"), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Advance Functions"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox("AdvanceFuns"), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("IP Address"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox("IpMode"), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Port VLAN"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox("PortVLAN"), gc);
        
        // The Accept Remote H/W Reset row is shown only for a remote side, the reverse of the
        // reset buttons that appear only for the local side.
        if(cardNode.getSide() != SIDE_LOCAL){
	        gc.gridwidth = 1;
	        panel.add(new ParamNameLabel("Accept Remote H/W Reset"), gc);
	        gc.gridwidth = GridBagConstraints.REMAINDER;
	        panel.add(new ParamComboBox("FhrMode"), gc);
        }

        gc.gridwidth = 1;
        // The text is sent as typed; the 60 to 1518 range appears only in the label text and
        // nothing in this panel checks it.
        panel.add(new ParamNameLabel("Maximum OAMPDUs Size ( 60 - 1518 Octets )"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamTextField("OamMaxPDUs"), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Accept Remote A TLLF Control"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox("acceptRATLLFCtrl"), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Accept Remote B TLLF Control"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox("acceptRBTLLFCtrl"), gc);
        return panel;
    }

    /** 整机数据VLAN面板 */
    private JPanel getDeviceVlan() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Port VLAN"), gc);

        // Header row for the port VLAN table: ports 1 to 4 then Management, with the matching
        // combos in the next row.
        gc.gridwidth = 1;
        panel.add(new TableLabel("Port"), gc);
        panel.add(new TableLabel("1"), gc);
        panel.add(new TableLabel("2"), gc);
        panel.add(new TableLabel("3"), gc);
        panel.add(new TableLabel("4"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("Management"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("Group"), gc);
        // Here ports 3 and 4 use the "Utp3VLAN" and "Utp4VLAN" keys, unlike most other pages where
        // those ports use Utp1 and Utp2 keys.
        panel.add(new ParamComboBox("Fiber1VLAN"), gc);
        panel.add(new ParamComboBox("Fiber2VLAN"), gc);
        panel.add(new ParamComboBox("Utp3VLAN"), gc);
        panel.add(new ParamComboBox("Utp4VLAN"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox("Management"), gc);

        gc.insets = new Insets(5, 5, 5, 5);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // The HTML wrapper lets the label break onto two lines and indent the list of features.
        String msg = "<HTML>* The Port VLAN feature is unavailable in: <BR>&nbsp&nbsp Port Trunk, Port Mirror, Redundancy, Static 802.1Q VLAN & Redundancy, STP and Loopback. </HTML>";
        panel.add(new JLabel(msg), gc);
        return panel;
    }

    /** 整机数据本地TLLF面板 */
    private JPanel getDeviceTLLFLocal() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Transparent Link Loss Forwarding(TLLF)"), gc);

        // Local and Logic span two rows, so the second header row's eight port labels fall under
        // the Remote A group of four columns and the Remote B group that ends the row.
        gc.gridwidth = 1;
        gc.gridheight = 2;
        panel.add(new TableLabel("Local"), gc);
        panel.add(new TableLabel("Logic"), gc);
        gc.gridwidth = 4;
        gc.gridheight = 1;
        panel.add(new TableLabel("Remote A Link Loss"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("Remote B Link Loss"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("FX 1"), gc);
        panel.add(new TableLabel("FX 2"), gc);
        panel.add(new TableLabel("UTP 3"), gc);
        panel.add(new TableLabel("UTP 4"), gc);
        panel.add(new TableLabel("FX 1"), gc);
        panel.add(new TableLabel("FX 2"), gc);
        panel.add(new TableLabel("UTP 3"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("UTP 4"), gc);

        // One row per fiber, ten cells matching the header; for i = 2 the keys are "x2TLLFLogic",
        // then "x2TLLFDepRAx1" through "x2TLLFDepRButp2".
        for (int i = 1; i <= 2; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel(String.format("FX %d Down", i)), gc);
            panel.add(new ParamComboBox(String.format("x%dTLLFLogic", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFDepRAx1", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFDepRAx2", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFDepRAutp1", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFDepRAutp2", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFDepRBx1", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFDepRBx2", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFDepRButp1", i)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamCheckBox(String.format("x%dTLLFDepRButp2", i)), gc);
        }

        // UTP rows are labelled 3 and 4 but use key index 1 and 2: i = 1 gives the label "UTP 3
        // Down" and the key "utp1TLLFLogic".
        for (int i = 1; i <= 2; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel(String.format("UTP %d Down", i + 2)), gc);
            panel.add(new ParamComboBox(String.format("utp%dTLLFLogic", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFDepRAx1", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFDepRAx2", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFDepRAutp1", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFDepRAutp2", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFDepRBx1", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFDepRBx2", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFDepRButp1", i)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamCheckBox(String.format("utp%dTLLFDepRButp2", i)), gc);
        }
        return panel;
    }

    /** 整机数据远端A TLLF面板 */
    private JPanel getDeviceTLLFRemoteA() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Transparent Link Loss Forwarding(TLLF)"), gc);

        // Same shape as the local table but with only the four Remote B columns, giving six cells
        // per row.
        gc.gridwidth = 1;
        gc.gridheight = 2;
        panel.add(new TableLabel("Remote A"), gc);
        panel.add(new TableLabel("Logic"), gc);
        gc.gridheight = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("Remote B Link Loss"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("FX 1"), gc);
        panel.add(new TableLabel("FX 2"), gc);
        panel.add(new TableLabel("UTP 3"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("UTP 4"), gc);

        // For i = 1 the keys are "x1TLLFRADepRBLogic" and "x1TLLFRADepRBx1" through
        // "x1TLLFRADepRButp2".
        for (int i = 1; i <= 2; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel(String.format("FX %d Down", i)), gc);
            panel.add(new ParamComboBox(String.format("x%dTLLFRADepRBLogic", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFRADepRBx1", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFRADepRBx2", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFRADepRButp1", i)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamCheckBox(String.format("x%dTLLFRADepRButp2", i)), gc);
        }

        for (int i = 1; i <= 2; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel(String.format("UTP %d Down", i + 2)), gc);
            panel.add(new ParamComboBox(String.format("utp%dTLLFRADepRBLogic", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFRADepRBx1", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFRADepRBx2", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFRADepRButp1", i)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamCheckBox(String.format("utp%dTLLFRADepRButp2", i)), gc);
        }
        return panel;
    }

    /** 整机数据远端B TLLF面板 */
    private JPanel getDeviceTLLFRemoteB() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Transparent Link Loss Forwarding(TLLF)"), gc);

        // Mirror of the Remote A table with the dependency direction reversed: Remote B rows
        // depend on Remote A link loss.
        gc.gridwidth = 1;
        gc.gridheight = 2;
        panel.add(new TableLabel("Remote B"), gc);
        panel.add(new TableLabel("Logic"), gc);
        gc.gridheight = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("Remote A Link Loss"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("FX 1"), gc);
        panel.add(new TableLabel("FX 2"), gc);
        panel.add(new TableLabel("UTP 3"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("UTP 4"), gc);

        // For i = 2 the keys are "x2TLLFRBDepRALogic" and "x2TLLFRBDepRAx1" through
        // "x2TLLFRBDepRAutp2".
        for (int i = 1; i <= 2; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel(String.format("FX %d Down", i)), gc);
            panel.add(new ParamComboBox(String.format("x%dTLLFRBDepRALogic", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFRBDepRAx1", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFRBDepRAx2", i)), gc);
            panel.add(new ParamCheckBox(String.format("x%dTLLFRBDepRAutp1", i)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamCheckBox(String.format("x%dTLLFRBDepRAutp2", i)), gc);
        }

        for (int i = 1; i <= 2; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel(String.format("UTP %d Down", i + 2)), gc);
            panel.add(new ParamComboBox(String.format("utp%dTLLFRBDepRALogic", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFRBDepRAx1", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFRBDepRAx2", i)), gc);
            panel.add(new ParamCheckBox(String.format("utp%dTLLFRBDepRAutp1", i)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamCheckBox(String.format("utp%dTLLFRBDepRAutp2", i)), gc);
        }
        return panel;
    }

    /** Fiber 功能页 */
    private JPanel getFiber(String name, int infIndex) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setName(name);

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(5, 5, 5, 5);
        gc.weightx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;

        // LHS
        panel.add(getFiberStatus(infIndex), gc);
        panel.add(getFiberSetting(infIndex), gc);
        panel.add(getFiberLLF(infIndex), gc);
        // Frame loss counters are shown only on the local side, matching the local-only Frame Loss
        // Measurement setting.
        if (getSide() == this.SIDE_LOCAL) {
            panel.add(getFrameLossCounter(infIndex), gc);
        }
        panel.add(getTestCounter(infIndex), gc);

        // FILL
        gc.weighty = 1;
        panel.add(Box.createGlue(), gc);
        return panel;
    }

    /** Fiber状态信息面板 */
    private JPanel getFiberStatus(int infIndex) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);
        
        gc.gridwidth = 1;
        panel.add(new TableLabel("Link"), gc);
        // Fiber 1 is labelled Remote A and every other index Remote B.
        panel.add(new TableLabel("Remote " + (infIndex == 1 ? "A" : "B")), gc);
        panel.add(new TableLabel("OAM RLB Status"), gc);
        panel.add(new TableLabel("OAM Looped"), gc);
        panel.add(new TableLabel("SFP"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("D/D"), gc);

        gc.gridwidth = 1;
        // Each ParamLabel shows the current value text; with a missing key it stays an empty,
        // unstyled label.
        panel.add(new ParamLabel(String.format("Fiber%dLink", infIndex)), gc);
        panel.add(new ParamLabel(String.format("Fiber%dRemoPwrAb", infIndex)), gc);
        panel.add(new ParamLabel(String.format("Fiber%dOAMRLBStatus", infIndex)), gc);
        panel.add(new ParamLabel(String.format("Fiber%dOAMLooped", infIndex)), gc);
        panel.add(new ParamLabel(String.format("Fiber%dDD", infIndex)), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabel(String.format("Fiber%dDDStatus", infIndex)), gc);
        return panel;
    }

    /** Fiber配置信息面板 */
    private JPanel getFiberSetting(int infIndex) {
        // Fiber 1 maps to OAM channel A and any other index to channel B.
        String channel = (infIndex == 1) ? "A" : "B";
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Port Active"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // On a remote side the Port Active combo is disabled, which only blocks editing; Apply
        // still reads and sends its selected value because the collector does not check the
        // enabled state.
        if (getSide() == this.SIDE_LOCAL) {
            panel.add(new ParamComboBox(String.format("Fiber%dActive", infIndex)), gc);
        } else {
            ParamComboBox box = new ParamComboBox(String.format("Fiber%dActive", infIndex));
            box.setEnabled(false);
            panel.add(box, gc);
        }

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel(String.format("802.3 OAM Channel %s Mode", channel)), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // The key differs only by case between sides, "OamChAMode" for local and "OAMChAMode" for
        // remote; a key the card did not report leaves an empty combo.
        if (getSide() == this.SIDE_LOCAL) {
            panel.add(new ParamComboBox(String.format("OamCh%sMode", channel)), gc);
        } else {
            panel.add(new ParamComboBox(String.format("OAMCh%sMode", channel)), gc);
        }

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Negotiation"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Fiber%dNegotiation", infIndex)), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Auto Laser Shutdown(ALS)"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Fiber%dAls", infIndex)), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Out-of-Service Loopback"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Fiber%dOutSrvLB", infIndex)), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("In-Service Loopback"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Fiber%dInSrvLB", infIndex)), gc);

        // Frame Loss Measurement is offered only on the local side.
        if (getSide() == this.SIDE_LOCAL) {
            gc.gridwidth = 1;
            panel.add(new ParamNameLabel("Frame Loss Measurement"), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamComboBox(String.format("Fiber%dFrameLossMeasurement", infIndex)), gc);
        }

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Ingress Rate Limit"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Fiber%dIrlIndex", infIndex)), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Egress Rate Limit"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Fiber%dErlIndex", infIndex)), gc);
        return panel;
    }


    /** Fiber LLF面板 */
    private JPanel getFiberLLF(int infIndex) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("<HTML>Link Loss Forwarding Event <BR>(Fiber Power OFF)</HTML>"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("Forwading Logic"), gc);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Fiber%dLLFDepLogi", infIndex)), gc);

        // Each fiber offers the other fiber as a dependency, fiber 1 on port 2 and fiber 2 on port
        // 1; any other index gets neither box.
        if (infIndex == 1) {
            panel.add(new ParamCheckBox(String.format("Fiber%dLLFDepPort2", infIndex), "Fiber 2 Rx Loss"), gc);
        } else if (infIndex == 2) {
            panel.add(new ParamCheckBox(String.format("Fiber%dLLFDepPort1", infIndex), "Fiber 1 Rx Loss"), gc);
        }

        // Formatting an int with %s gives the same digits as %d, so fiber 1 yields
        // "Fiber1LLFDepPort3" and "Fiber1LLFDepPort4".
        panel.add(new ParamCheckBox(String.format("Fiber%sLLFDepPort3", infIndex), "UTP 3 Link Loss"), gc);
        panel.add(new ParamCheckBox(String.format("Fiber%sLLFDepPort4", infIndex), "UTP 4 Link Loss"), gc);
        return panel;
    }

    /** 本端Fiber Frame Loss Counters面板 */
    private JPanel getFrameLossCounter(int infIndex) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Frame Loss Counters"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Far End FrameLossError Seconds"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // Trailing alignment right-aligns counter values in the value column.
        panel.add(new ParamLabelTrailing(String.format("Fiber%dFarEndFLS", infIndex)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Near End FrameLossError Seconds"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("Fiber%dNearEndEndFLS", infIndex)), gc);
        return panel;
    }

    /** Fiber Test Counters面板 */
    private JPanel getTestCounter(int infIndex) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Test Counters"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Test Packet TX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // Test counters are read-only labels and so are never sent by Apply.
        panel.add(new ParamLabelTrailing(String.format("Fiber%dTestTxCnt", infIndex)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Test Packet RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("Fiber%dTestRxCnt", infIndex)), gc);
        return panel;
    }

    /** UTP 功能页 */
    private JPanel getUtp(String name, int infIndex) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setName(name);

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(5, 5, 5, 5);
        gc.weightx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;

        // LHS
        panel.add(getUtpStatus(infIndex), gc);
        panel.add(getUtpSetting(infIndex), gc);
        panel.add(getUtpLLF(infIndex), gc);

        // FILL
        gc.weighty = 1;
        panel.add(Box.createGlue(), gc);
        return panel;
    }

    /** UTP状态信息面板 */
    private JPanel getUtpStatus(int infIndex) {
        // Link state is checked once at build time, case-insensitively; any value other than
        // "link-up", including a missing one, shows only the Link column.
        boolean isLink = this.getParameterValue(String.format("Utp%dLink", infIndex)).equalsIgnoreCase("link-up");
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        if (isLink) {
            gc.gridwidth = 1;
            panel.add(new TableLabel("Link"), gc);
            panel.add(new TableLabel("Speed"), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new TableLabel("Duplex"), gc);

            gc.gridwidth = 1;
            panel.add(new ParamLabel(String.format("Utp%dLink", infIndex)), gc);
            panel.add(new ParamLabel(String.format("Utp%dSpeedStatus", infIndex)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamLabel(String.format("Utp%dDuplexStatus", infIndex)), gc);
        } else {
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new TableLabel("Link"), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamLabel(String.format("Utp%dLink", infIndex)), gc);
        }
        return panel;
    }

    /** UTP配置信息面板 */
    private JPanel getUtpSetting(int infIndex) {
        // The Speed and Duplex rows depend on the negotiation value at build time; choosing manual
        // in the combo does not add them until a new panel is built.
        boolean isManual = this.getParameterValue(String.format("Utp%dNego", infIndex)).equalsIgnoreCase("manual");
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Port Active"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Utp%dActive", infIndex)), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Negotiation"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Utp%dNego", infIndex)), gc);

        if (isManual) {
            gc.gridwidth = 1;
            panel.add(new ParamNameLabel("Speed"), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamComboBox(String.format("Utp%dSpeed", infIndex)), gc);

            gc.gridwidth = 1;
            panel.add(new ParamNameLabel("Duplex"), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            // %s with the int index gives the same key as %d, for example "Utp1Duplex".
            panel.add(new ParamComboBox(String.format("Utp%sDuplex", infIndex)), gc);
        }

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Ingress Rate Limit"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Utp%dIrlIndex", infIndex)), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Egress Rate Limit"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox(String.format("Utp%dErlIndex", infIndex)), gc);
        return panel;
    }


    /** UTP LLF面板 */
    private JPanel getUtpLLF(int infIndex) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("<HTML>Link Loss Forwarding Event:<BR>(Ethernet Disable)</HTML>"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("Forwading Logic"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // UTP link loss forwarding can depend only on the two fiber ports, listed as ports 1 and
        // 2.
        panel.add(new ParamComboBox(String.format("Utp%dLLFDepLogi", infIndex)), gc);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamCheckBox(String.format("Utp%dLLFDepPort1", infIndex), "Fiber 1 Rx Loss"), gc);
        panel.add(new ParamCheckBox(String.format("Utp%dLLFDepPort2", infIndex), "Fiber 2 Rx Loss"), gc);
        return panel;
    }

    /** QoS 功能页 */
    private JPanel getQos(String name) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setName(name);

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(5, 5, 5, 5);
        gc.weightx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;

        // LHS
        panel.add(getDefaultPortCos(), gc);
        panel.add(getTagCos(), gc);

        // FILL
        gc.weighty = 1;
        panel.add(Box.createGlue(), gc);
        return panel;
    }

    /** 默认端口CoS面板 */
    private JPanel getDefaultPortCos() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Default Port CoS"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("Port"), gc);
        panel.add(new TableLabel("1"), gc);
        panel.add(new TableLabel("2"), gc);
        panel.add(new TableLabel("3"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("4"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("CoS"), gc);
        // Ports 3 and 4 of the table map to the Utp1 and Utp2 keys.
        panel.add(new ParamComboBox("Fiber1DefPortCoS"), gc);
        panel.add(new ParamComboBox("Fiber2DefPortCoS"), gc);
        panel.add(new ParamComboBox("Utp1DefPortCoS"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamComboBox("Utp2DefPortCoS"), gc);
        return panel;
    }

    /** Tag CoS面板 */
    private JPanel getTagCos() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Tag CoS"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("Tag"), gc);
        // Eight tags, 0 to 7; at i = 7 the cell takes REMAINDER to end the row.
        for (int i = 0; i < 8; i++) {
            if (i == 7) gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new TableLabel("" + i), gc);
        }

        // gridwidth is reset to 1 because the REMAINDER set for tag 7 stays in the shared
        // constraints object.
        gc.gridwidth = 1;
        panel.add(new TableLabel("Class"), gc);
        for (int i = 0; i < 8; i++) {
            if (i == 7) gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamComboBox(String.format("TagCoS%d", i)), gc);
        }

        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets = new Insets(5, 5, 5, 5);
        // The note explains the class values offered in the row of combos above.
        panel.add(new JLabel("* Tag's Class of Service(CoS) Mapping to Internal Classify, The 3 is Highest."), gc);
        return panel;
    }

    /** VLAN 功能页 */
    private JPanel getVlan(String name) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setName(name);

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(5, 5, 5, 5);
        gc.weightx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;

        // LHS
        panel.add(getVlanSetting(), gc);
        panel.add(getVlanPort(), gc);
        panel.add(getVlanTable(), gc);

        // FILL
        gc.weighty = 1;
        panel.add(Box.createGlue(), gc);
        return panel;
    }

    /** VLAN设置面板 */
    private JPanel getVlanSetting() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Management VID"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // Management VID and tag type are free text sent as typed; the tag type label says
        // hexadecimal but nothing here converts or checks it.
        panel.add(new ParamTextField("ManagementVID"), gc);

        gc.gridwidth = 1;
        panel.add(new ParamNameLabel("Tag Type (Hex)"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamTextField("TagType"), gc);
        return panel;
    }

    /** 端口配置面板 */
    private JPanel getVlanPort() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Port Status and Configuration"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("Port Index"), gc);
        panel.add(new TableLabel("Port VID"), gc);
        panel.add(new TableLabel("QinQ Support"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("Use Tag Type"), gc);

        // One row per port, 1 to 4, with keys such as "Port2VID", "Port2QinQ" and
        // "Port2UseTagType".
        for (int i = 1; i <= 4; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel("Port " + i), gc);
            panel.add(new ParamTextField(String.format("Port%dVID", i)), gc);
            panel.add(new ParamComboBox(String.format("Port%dQinQ", i)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamComboBox(String.format("Port%dUseTagType", i)), gc);
        }
        return panel;
    }

    /** VLAN表面板 */
    private JPanel getVlanTable() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("VLAN Table"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("Item"), gc);
        panel.add(new TableLabel("VLAN ID"), gc);
        panel.add(new TableLabel("Port 1"), gc);
        panel.add(new TableLabel("Port 2"), gc);
        panel.add(new TableLabel("Port 3"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("Port 4"), gc);

        // Sixteen VLAN rows, each with an item number, a VID field and four port membership
        // combos.
        for (int i = 1; i <= 16; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel("" + i), gc);
            panel.add(new ParamTextField(String.format("VID%d", i)), gc);

            // Keys put the port first and the row second: row 3, port 2 reads "Port2Member3"; the
            // REMAINDER set at j = 4 is undone at the next row's start.
            for (int j = 1; j <= 4; j++) {
                if (j == 4) gc.gridwidth = GridBagConstraints.REMAINDER;
                panel.add(new ParamComboBox(String.format("Port%dMember%d", j, i)), gc);
            }
        }
        return panel;
    }

    /** Counter 功能页 */
    private JPanel getCounter(String name) {
        // The clear buttons send their command at once when pressed, unlike the page's other
        // controls, which are read-only counters.
        Box boxButton = new Box(BoxLayout.X_AXIS);
        boxButton.add(new FunctionButton("Clear OAM Counter", "ClrOAMCnts"));
        boxButton.add(Box.createHorizontalStrut(10));
        boxButton.add(new FunctionButton("Clear RMON Counter", "ClrRMONCnts"));

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setName(name);

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(5, 5, 5, 5);

        // The two channel panels share one row; the glue with weightx 1 ends that row and pushes
        // them left.
        gc.gridwidth = 1;
        panel.add(getCounterChannel(1), gc);
        panel.add(getCounterChannel(2), gc);
        gc.weightx = 1;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(Box.createGlue(), gc);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        // RMON counters and the button box each take a full row below the channel panels.
        panel.add(getCounterRmon(), gc);
        panel.add(boxButton, gc);
        gc.weighty = 1;
        panel.add(Box.createGlue(), gc);
        return panel;
    }

    /** OAM Counter 信息面板 */
    private JPanel getCounterChannel(int infIndex) {
        // Index 1 maps to channel A and any other index to B, giving keys such as "OamChATx" or
        // "OamUniEvtChBRx".
        String channel = (infIndex == 1) ? "A" : "B";
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("OAM Counters Channel " + channel), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("All OAMPDUs TX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamCh%sTx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("All OAMPDUs RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamCh%sRx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Information OAMPDUs TX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamInfoCh%sTx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Information OAMPDUs RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamInfoCh%sRx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Event OAMPDUs TX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamEventCh%sTx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Unique Event OAMPDUs RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamUniEvtCh%sRx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Duplicate Event OAMPDUs RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamDupEvtCh%sRx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Loopback Control OAMPDUs TX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamLbCh%sTx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Loopback Control OAMPDUs RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamLbCh%sRx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Variable Request OAMPDUs TX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamVarReqCh%sTx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Variable Request OAMPDUs RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamVarReqCh%sRx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Variable Response OAMPDUs TX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamVarRspCh%sTx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Variable Response OAMPDUs RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamVarRspCh%sRx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("OUI OAMPDUs TX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamOuiCh%sTx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("OUI OAMPDUs RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamOuiCh%sRx", channel)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Unsupported OAMPDUs RX"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelTrailing(String.format("OamUnknowCh%sRx", channel)), gc);
        return panel;
    }

    /** RMON Counter 信息面板 */
    private JPanel getCounterRmon() {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("RMON IN/OUT Counters"), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabel("Port"), gc);
        panel.add(new TableLabel("RMON In"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableLabel("RMON Out"), gc);

        // Fiber rows use keys "Fiber1RMONIn" through "Fiber2RMONOut".
        for (int i = 1; i <= 2; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel("Fiber " + i), gc);
            panel.add(new ParamLabelTrailing(String.format("Fiber%dRMONIn", i)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamLabelTrailing(String.format("Fiber%dRMONOut", i)), gc);
        }

        // UTP rows are labelled 3 and 4 but read the Utp1 and Utp2 keys, for example "Utp1RMONIn".
        for (int i = 1; i <= 2; i++) {
            gc.gridwidth = 1;
            panel.add(new TableLabel("UTP " + (i + 2)), gc);
            panel.add(new ParamLabelTrailing(String.format("Utp%dRMONIn", i)), gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(new ParamLabelTrailing(String.format("Utp%dRMONOut", i)), gc);
        }
        return panel;
    }


    /** SFP 功能页 */
    private JPanel getSFP(String name){
    	JPanel panel = new JPanel(new GridBagLayout());
    	panel.setName(name);

    	GridBagConstraints gc = new GridBagConstraints();
    	// NORTHWEST keeps each SFP panel at the top-left of its cell when the two panels differ in
    	// height.
    	gc.anchor = GridBagConstraints.NORTHWEST;
    	gc.insets = new Insets(5, 5, 5, 5);
    	gc.gridwidth = 1;
    	// A panel is added only for a fiber whose DD value is "yes"; if only fiber 2 qualifies,
    	// one panel titled Fiber 2 appears.
    	for(int i=1; i<=2; i++){
    		boolean isDD = this.getParameterValue(String.format("Fiber%dDD", i)).equalsIgnoreCase("yes");
    		if(isDD)
    			panel.add(getSFPDD(i),gc);
    	}
    	// The first glue ends the row and takes spare width; the second starts a new row and takes
    	// spare height.
    	gc.weightx = 1;
    	gc.gridwidth = GridBagConstraints.REMAINDER;
    	panel.add(Box.createGlue(),gc);
    	
        gc.weighty = 1;
        panel.add(Box.createGlue(), gc);
        return panel;
    }
    
    
    /** SFP DD 面板 */
    private JPanel getSFPDD(int infIndex){
    	// The unit is appended even when the value is missing, so an unreported wavelength shows
    	// as " nm".
    	String waveLen = this.getParameterValue(String.format("Fiber%dDDWaveLen", infIndex))+" nm";
    	String waveLen2 = this.getParameterValue(String.format("Fiber%dDDWaveLen2", infIndex))+" nm";
    	// Known unit words are shortened and anything else is shown as reported; a length "10"
    	// with unit "kilometer" gives "10 km".
    	String lenUnit = this.getParameterValue(String.format("Fiber%dDDLenUnit", infIndex));
    	if(lenUnit.equalsIgnoreCase("kilometer")){
    		lenUnit = "km";
    	}else if(lenUnit.equalsIgnoreCase("meter")){
    		lenUnit = "m";
    	}
    	String linkLenUnit = this.getParameterValue(String.format("Fiber%dDDLinkLen", infIndex))+" "+lenUnit;
    	// The Digital Diagnostic block is shown only when the DD status value is "yes".
    	boolean isDDStatus = this.getParameterValue(String.format("Fiber%dDDStatus", infIndex)).equalsIgnoreCase("yes");
    	
    	String txPWR = this.getParameterValue(String.format("Fiber%dDDTxPWR", infIndex))+" dBm";
    	String rxPWR = this.getParameterValue(String.format("Fiber%dDDRxPWR", infIndex))+" dBm";
    	String temp = this.getParameterValue(String.format("Fiber%dDDTemp", infIndex))+" \u2103";
    	String rxSens = this.getParameterValue(String.format("Fiber%dDDRxSens", infIndex))+" dBm";
    	String margin = this.getParameterValue(String.format("Fiber%dDDPWRMargin", infIndex))+" dB";
    	
    	JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 5));

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.BOTH;
        gc.insets = new Insets(1, 1, 1, 1);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new TableTitleLabel("Fiber "+infIndex), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Vendor Name"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // Vendor, part number and fiber type show the raw parameter text, left-aligned.
        panel.add(new ParamLabelLeading(String.format("Fiber%dDDVendor",infIndex)), gc);

        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Vendor Part Number"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelLeading(String.format("Fiber%dDDPartNo",infIndex)), gc);
        
        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Fiber Type"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new ParamLabelLeading(String.format("Fiber%dDDFiberType",infIndex)), gc);
        
        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Wave Length"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new StatusLabelLeading(waveLen), gc);
        
        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Wave Length 2"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new StatusLabelLeading(waveLen2), gc);
        
        gc.gridwidth = 1;
        panel.add(new TableLabelLeading("Link Length"), gc);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(new StatusLabelLeading(linkLenUnit), gc);
        
        if(isDDStatus){
        	gc.gridwidth = GridBagConstraints.REMAINDER;
        	// The strut adds a small gap between the module data and the diagnostic block.
        	panel.add(Box.createVerticalStrut(5), gc);
        	panel.add(new TableTitleLabel("Digital Diagnostic"), gc);

            gc.gridwidth = 1;
	        panel.add(new TableLabelLeading("Tx Power"), gc);
	        gc.gridwidth = GridBagConstraints.REMAINDER;
	        panel.add(new StatusLabelLeading(txPWR), gc);
	        
	        gc.gridwidth = 1;
	        panel.add(new TableLabelLeading("Rx Power"), gc);
	        gc.gridwidth = GridBagConstraints.REMAINDER;
	        panel.add(new StatusLabelLeading(rxPWR), gc);
	        
	        gc.gridwidth = 1;
	        panel.add(new TableLabelLeading("Temperature"), gc);
	        gc.gridwidth = GridBagConstraints.REMAINDER;
	        panel.add(new StatusLabelLeading(temp), gc);
	        
	        gc.gridwidth = 1;
	        panel.add(new TableLabelLeading("Rx Sensitivity"), gc);
	        gc.gridwidth = GridBagConstraints.REMAINDER;
	        panel.add(new StatusLabelLeading(rxSens), gc);
	        
	        gc.gridwidth = 1;
	        panel.add(new TableLabelLeading("Rx Power Margin"), gc);
	        gc.gridwidth = GridBagConstraints.REMAINDER;
	        panel.add(new StatusLabelLeading(margin), gc);

        }
    	return panel;
    }
    
    

    /**
     * Stores the selected tab index on the card node whenever the selection changes, which init
     * reads back when a panel is built for the same node.
     */
    public class TabPaneChangeListener implements ChangeListener {
        @Override
        public void stateChanged(ChangeEvent e) {
            // The source is the tab pane this listener was added to in init.
            JTabbedPane tabPane = (JTabbedPane)e.getSource();
            int tabIndex = tabPane.getSelectedIndex();
            cardNode.setToolTabIndex(tabIndex);
        }
    }

    /** 信息名称标签 */
    private class InfoNameLabel extends JLabel {
        /**
         * Header cell for the information panel: centered white text on an opaque blue background.
         */
        public InfoNameLabel(String text) {
            super(text);
            this.setHorizontalAlignment(JLabel.CENTER);
            this.setOpaque(true);
            this.setForeground(Color.WHITE);
            this.setBackground(UserColor.LightBlue);
        }
    }

    /** 信息标签 */
    private class InfoLabel extends JLabel {
        /**
         * Value cell for the information panel, centered on an opaque light gray background.
         */
        public InfoLabel(String text) {
            super(text);
            this.setHorizontalAlignment(JLabel.CENTER);
            this.setOpaque(true);
            this.setBackground(UserColor.LightGray227);
        }
    }

    /** 状态标签 */
    private class StatusLabel extends JLabel {
        /**
         * Centered value label on white with side padding, shown for values computed in this panel
         * rather than read straight from a parameter.
         */
        public StatusLabel(String text) {
            super(text);
            this.setHorizontalAlignment(JLabel.CENTER);
            this.setOpaque(true);
            this.setBackground(UserColor.WHITE);
            this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

            // Same minimum width rule as the other value controls: narrower labels are widened to
            // LABEL_WIDTH.
            Dimension dimension = this.getPreferredSize();
            if (dimension.width < LABEL_WIDTH) {
                dimension.width = LABEL_WIDTH;
                this.setPreferredSize(dimension);
            }
        }
    }
    
    /**
     * Left-aligned variant used for the SFP values, keeping the width and colors of StatusLabel.
     */
    private class StatusLabelLeading extends StatusLabel{
    	public StatusLabelLeading(String text){
    		super(text);
    		this.setHorizontalAlignment(JLabel.LEADING);
    	}
    }

    /** 表头 */
    private class TableTitleLabel extends ParamNameLabel {
        /**
         * Inherits the blue background and padding of ParamNameLabel, but centers the title text.
         */
        public TableTitleLabel(String text) {
            super(text);
            this.setHorizontalAlignment(JLabel.CENTER);
        }
    }

    /** 表标签 */
    private class TableLabel extends JLabel {
        /**
         * Centered header or row label on light gray with side padding, used for table headings
         * and row names.
         */
        public TableLabel(String text) {
            super(text);
            this.setHorizontalAlignment(JLabel.CENTER);
            this.setOpaque(true);
            this.setBackground(UserColor.LightGray227);
            this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        }
    }

    /**
     * Left-aligned variant used for counter and SFP row names.
     */
    private class TableLabelLeading extends TableLabel {
        public TableLabelLeading(String text) {
            super(text);
            this.setHorizontalAlignment(JLabel.LEADING);
        }
    }

    /** 表头标签 */
    private class ParamNameLabel extends JLabel {
        /**
         * Left-aligned name label on a light blue background with side padding, used beside
         * setting controls.
         */
        public ParamNameLabel(String text) {
            super(text);
            this.setOpaque(true);
            this.setBackground(UserColor.LightBlue2);
            this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        }
    }

    /** 参数标签 */
    private class ParamLabel extends JLabel {
        public Parameter_T parameter;

        public ParamLabel(String name) {
            // With a missing parameter the label stays at its defaults: no text, no background, no
            // border and no minimum width.
            this.parameter = getParameter(name);
            if (this.parameter == null) {
                return;
            }

            this.setText(parameter.value);
            this.setHorizontalAlignment(JLabel.CENTER);
            this.setOpaque(true);
            this.setBackground(UserColor.WHITE);
            this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

            // The minimum width is applied after the text is set, so it is measured on the real
            // value.
            Dimension dimension = this.getPreferredSize();
            if (dimension.width < LABEL_WIDTH) {
                dimension.width = LABEL_WIDTH;
                this.setPreferredSize(dimension);
            }
        }
    }

    /**
     * Left-aligned variant of the parameter label.
     */
    private class ParamLabelLeading extends ParamLabel {
        public ParamLabelLeading(String name) {
            super(name);
            this.setHorizontalAlignment(JLabel.LEADING);
        }
    }

    /**
     * Right-aligned variant, used for counter values.
     */
    private class ParamLabelTrailing extends ParamLabel {
        public ParamLabelTrailing(String name) {
            super(name);
            this.setHorizontalAlignment(JLabel.TRAILING);
        }
    }

    /** 参数文本 */
    private class ParamTextField extends JTextField implements Paramerable {
        public Parameter_T parameter;

        public ParamTextField(String name) {
            // With a missing parameter the field stays empty and enabled, and getSetParameter
            // returns null for it.
            this.parameter = getParameter(name);
            if (this.parameter == null) {
                return;
            }

            this.setText(parameter.value);
            // A read-only parameter disables the field; Apply still collects its text.
            this.setEnabled(!parameter.isReadOnly);

            Dimension dimension = this.getPreferredSize();
            if (dimension.width < LABEL_WIDTH) {
                dimension.width = LABEL_WIDTH;
                this.setPreferredSize(dimension);
            }
        }

        @Override
        public SetParameter_T getSetParameter() {
            // Null tells Apply to skip this field; otherwise the current text is sent as typed
            // under the parameter's name.
            if (this.parameter == null) {
                return null;
            }
            String value = this.getText();

            SetParameter_T setParam = new SetParameter_T();
            setParam.name = this.parameter.name;
            setParam.value = value;
            return setParam;
        }
    }

    /** 参数下拉 */
    private class ParamComboBox extends JComboBox implements Paramerable {
        public Parameter_T parameter;

        public ParamComboBox(String name) {
            this.parameter = getParameter(name);
            if (this.parameter == null) {
                return;
            }

            // With fewer than two options the box is left empty and enabled, with nothing
            // selected.
            if (parameter.options.length < 2) {
                return;
            }

            // 可选项
            for (String option : parameter.options) {
                // Items are added in option order; if the current value is not one of them, the
                // non-editable box keeps the first option selected.
                this.addItem(option);
            }

            // 当前值
            this.setSelectedItem(parameter.value);

            // 可设置
            this.setEnabled(!parameter.isReadOnly);
        }

        @Override
        public SetParameter_T getSetParameter() {
            // Null tells Apply to skip this combo; otherwise the selected option is sent under the
            // parameter's name.
            if (this.parameter == null) {
                return null;
            }
            String value = (String)this.getSelectedItem();

            SetParameter_T setParam = new SetParameter_T();
            setParam.name = this.parameter.name;
            setParam.value = value;
            return setParam;
        }
    }

    /** 参数勾选 */
    private class ParamCheckBox extends JCheckBox implements Paramerable {
        public Parameter_T parameter;

        public ParamCheckBox(String name) {
            // With a missing parameter the box keeps its defaults and getSetParameter returns
            // null.
            this.parameter = getParameter(name);
            if (this.parameter == null) {
                return;
            }

            // Exactly two options are required: options[0] means unchecked and options[1] means
            // checked; any other count leaves the box unstyled and unchecked.
            if (parameter.options.length != 2) {
                return;
            }

            // 表单
            this.setHorizontalAlignment(JLabel.CENTER);
            this.setBackground(UserColor.LightGray227);

            // 当前值
            boolean isSelected = parameter.value.equals(parameter.options[1]);
            // With options ["off", "on"], a value "on" checks the box; a value matching neither
            // option leaves it unchecked.
            this.setSelected(isSelected);

            // 可设置
            this.setEnabled(!parameter.isReadOnly);
        }

        public ParamCheckBox(String name, String text) {
            // The caption is set even when the parameter is missing, so the box still shows its
            // text.
            this(name);
            this.setText(text);
        }

        @Override
        public SetParameter_T getSetParameter() {
            // 当前值
            int index = isSelected() ? 1 : 0;
            // Checked maps to index 1 and unchecked to 0, and that option is sent; null is
            // returned when there is no parameter or the options array is too short for the index.
            if (this.parameter == null || index >= this.parameter.options.length) {
                return null;
            }
            String value = this.parameter.options[index];

            SetParameter_T setParam = new SetParameter_T();
            setParam.name = this.parameter.name;
            setParam.value = value;
            return setParam;
        }
    }

    /** 功能按钮 */
    private class FunctionButton extends JButton {
        public Parameter_T parameter;

        public FunctionButton(String text, String name) {
            // With a missing parameter the button stays without text or action.
            this.parameter = getParameter(name);
            if (this.parameter == null) {
                return;
            }

            // Exactly two options are required; a press always sends options[1], so options[0] is
            // never sent from here.
            if (parameter.options.length != 2) {
                return;
            }

            this.setText(text);
            this.setEnabled(!parameter.isReadOnly);

            Dimension dimen = this.getPreferredSize();
            if (dimen.width < LABEL_WIDTH) {
                dimen.width = LABEL_WIDTH;
                this.setPreferredSize(dimen);
            }

            // The listener is attached only after all checks pass, so its action can rely on the
            // parameter and its two options.
            this.addActionListener(new ButtonActionListener());
        }

        private class ButtonActionListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each press builds a single-entry write of options[1] under this button's
                // parameter name.
                SetParameter_T setParam = new SetParameter_T();
                setParam.name = parameter.name;
                setParam.value = parameter.options[1];

                // With no server the press does nothing and no refresh follows.
                ServerWorker server = getServer();
                if (server == null) {
                    return;
                }

                SetParameter_T[] parameters = new SetParameter_T[]{setParam};
                String ipAddress = getIpAddress();
                int chassis = getChassis();
                int slot = getSlot();
                int side = getSide();
                // A failed write shows an error over this button's root pane; the refresh that
                // follows runs either way.
                if (!server.setCardParemetes(ipAddress, chassis, slot, side, parameters)) {
                    UIMessage.showErrorMsg(FunctionButton.this.getRootPane(), "Set failed!");
                }
                managerPanel.refreshToolPanel(cardNode);
            }
        }
    }

    /** Apply 按钮侦听器 */
    private class ApplyListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Only the selected tab's controls are collected; edits on other tabs are not sent.
            JPanel panel = getSeletedTabPanel();
            Vector<SetParameter_T> vtSetParameters = new Vector<SetParameter_T>();

            // 所有页面控件，包括子容器
            Vector<Component> vtComponents = new Vector<Component>();
            for (Component comp : panel.getComponents()) {
                vtComponents.add(comp);
            }

            // 逐层检查所有Panel内的可设置参数
            for (int i = 0; i < vtComponents.size(); i++) {
                // The list grows while it is walked, because i is checked against the current size
                // each pass, which gives a breadth-first walk of all nested containers; settable
                // controls are not opened up further, and other Swing components, labels included,
                // are opened but usually add no children.
                Component comp = vtComponents.get(i);
                if (comp instanceof Paramerable) {
                    Paramerable value = (Paramerable) comp;
                    // Null results, from controls without a parameter, are dropped.
                    SetParameter_T setParam = value.getSetParameter();
                    if (setParam != null) {
                        vtSetParameters.add(setParam);
                    }
                } else if (comp instanceof Container) {
                    for (Component child : ((Container) comp).getComponents()) {
                        vtComponents.add(child);
                    }
                }
            }

            // With nothing to send the listener returns without calling the server and without a
            // refresh.
            if (vtSetParameters.size() == 0) {
                return;
            }

            // 设置参数
            ServerWorker server = getServer();
            // With no server nothing is sent and no refresh follows.
            if (server == null) {
                return;
            }

            // All collected values go in one call, including unchanged and disabled controls.
            SetParameter_T[] parameters = vtSetParameters.toArray(new SetParameter_T[0]);
            String ipAddress = getIpAddress();
            int chassis = getChassis();
            int slot = getSlot();
            int side = getSide();
            // On failure an error is shown over this panel's root pane, then the refresh below
            // still runs.
            if (!server.setCardParemetes(ipAddress, chassis, slot, side, parameters)) {
                UIMessage.showErrorMsg(CardFRM220_1000EAS_CHT.this.getRootPane(), "Set failed!");
            }

            // 重新刷新
            managerPanel.refreshToolPanel(cardNode);
        }
    }

    /** Refresh 按钮侦听器 */
    private class RefreshListener implements ActionListener {
        /**
         * Refresh sends nothing to the card and only asks the manager panel to refresh this card
         * node.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // 重新刷新
            managerPanel.refreshToolPanel(cardNode);
        }
    }

    /** 可设置参数控件 */
    private interface Paramerable {
        /** Set: 获取提交参数 */
        public SetParameter_T getSetParameter();
    }
}
