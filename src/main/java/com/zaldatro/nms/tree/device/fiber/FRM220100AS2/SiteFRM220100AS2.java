/*
 * Turns one side of a managed fiber/UTP device (Local, RemoteA or RemoteB, chosen by getSide() as
 * 0, 1 or 2) into alarms and a tabbed configuration view, reading every value from the agent
 * node's MIB properties. checkEquipAlarmEvent reads the side's model string, stores a device type
 * code from 0 to 4 and raises link, far-end-fault and loopback alarms. getConfigurationPanel and
 * getPropertiesPanelByName then branch on that stored code, so the alarm check must run before the
 * view is built, or the view is suppressed as type 0. Most property keys are a base name plus a
 * side suffix, with a port or row index appended for table entries. The static VLAN tab shares one
 * table model with a background thread that re-reads the VLAN rows every five seconds and applies
 * them on the Swing event thread.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220100AS2;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SiteFRM220100AS2 extends DeviceNode {
    /**
     * When this is 1, side 1 is labeled Remote instead of RemoteA in alarms, in getLocation and in
     * the panel border. Any other value keeps RemoteA. It starts at 0 and changes only through the
     * setter.
     */
    private int agentTypeID = 0;
    /**
     * Type code that checkEquipAlarmEvent sets from the model string: 0 for an empty slot, 1 and 3
     * for two-fiber models, 2 and 4 for one-fiber models, with 3 and 4 for models containing
     * "frm220ofc". The panels compare 2/4 with 1/3 to choose port counts and labels, and use 3/4
     * to add power-failure entries. It stays 0 until the first alarm check, which makes
     * getConfigurationPanel return null.
     */
    private int deviceTypeID = 0;
    /**
     * Firmware version text that getConfigurationPanel caches from the title rows, so the Device
     * tab built right after can pass it to the advanced-functions panel.
     */
    private String deviceFWVer;

    /**
     * Refresh thread for the static VLAN table. At most one is held per node: the VLAN tab starts
     * it and stopThreadStaticVLANTable interrupts and clears it.
     */
    private ThreadStaticVLANTable threadStaticVLANTable;
    /**
     * Table model created the first time the VLAN tab is built and reused on every rebuild. The
     * refresh thread holds this same instance and replaces its rows.
     */
    private ToolTableModel_CellEditable toolStaticVLANTable;
    /**
     * A new JTable is assigned here on each VLAN tab build. The refresh thread reads this field on
     * each pass, so it always repaints the current table and not one from an earlier build.
     */
    private JTable tableStaticVLANTable;

    /**
     * The site ID goes to the base constructor. The switches below treat getSide() 0, 1 and 2 as
     * Local, RemoteA and RemoteB.
     */
    public SiteFRM220100AS2(DeviceNode parentNode, int siteID) {
        super(parentNode, siteID);
    }

    /**
     * Side index, read from the inherited equipId. Every switch in this class maps 0 to Local, 1
     * to RemoteA and 2 to RemoteB. Other values match no case and leave suffixes and labels at
     * their defaults.
     */
    public int getSide() {
        return this.equipId;
    }

    public int getAgentTypeID() {
        return agentTypeID;
    }

    public void setAgentTypeID(int agentTypeID) {
        this.agentTypeID = agentTypeID;
    }

    public int getDeviceTypeID() {
        return deviceTypeID;
    }

    public void setDeviceTypeID(int deviceTypeID) {
        this.deviceTypeID = deviceTypeID;
    }

    protected void initNode() {
        super.initNode(new SiteDescriptionFRM220100AS2());
    }

    /**
     * A card side has no child equipment nodes, so nothing is created here and checkEquipChildren
     * reports false.
     */
    protected void createEquipChildren() {
    }

    protected boolean checkEquipChildren() {
        return false;
    }

    /**
     * Builds this side's alarm list on each call and also resets deviceTypeID from the current
     * model string. Alarms are added in this order: far-end fault (Local only) or disabled empty
     * slot (remote only), fiber link down (major), UTP link down (warning), loopback test
     * (testing). When nothing is wrong the vector is empty. An empty remote slot returns right
     * after the port-enable check.
     */
    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
        Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector();
        String deviceModel = "";

        int siteID = getSide();

        int countOfFiber = 0;
        int countOfUTP = 0;

        String location = "";
        String suffix = "";
        String msg;

        // The side selects the location text, the property suffix and which model property is
        // read. A side outside 0 to 2 leaves all three as empty strings, and the empty model is
        // then classified below as a one-fiber type 2 card with an empty suffix.
        switch (siteID) {
            case 0:
                location = Language.Local;
                suffix = "Local";
                deviceModel = this.agentNode.getMibPropertyValue("localModel");
                break;
            case 1:
                location = this.agentTypeID == 1 ? Language.Remote : Language.RemoteA;
                suffix = "RemoteA";
                deviceModel = this.agentNode.getMibPropertyValue("remoteAModel");
                break;
            case 2:
                location = Language.RemoteB;
                suffix = "RemoteB";
                deviceModel = this.agentNode.getMibPropertyValue("remoteBModel");
        }

        // Worked case: a model ending in "100AS2" without "frm220ofc" gives type 1 with two fibers
        // and two UTP ports. A model ending in "100A" gives type 2 with one fiber and two UTP
        // ports. Lowercasing first makes both tests case-insensitive.
        if (deviceModel.toLowerCase().endsWith("100as2")) {
            if (deviceModel.toLowerCase().contains("frm220ofc")) {
                this.setDeviceTypeID(3);
            } else {
                this.setDeviceTypeID(1);
            }
            countOfFiber = 2;
            countOfUTP = 2;
        } else {
            // An "empty" model in any letter case gives type 0 and leaves both port counts at 0,
            // so the link and loopback loops further down run no iterations.
            if (deviceModel.toLowerCase().equalsIgnoreCase("empty")) {
                this.setDeviceTypeID(0);
            } else {
                if (deviceModel.toLowerCase().contains("frm220ofc")) {
                    this.setDeviceTypeID(4);
                } else {
                    this.setDeviceTypeID(2);
                }
                countOfFiber = 1;
                countOfUTP = 2;
            }
        }

        // Far-end fault is checked only on the Local side, and always on both fibers x1 and x2,
        // whatever countOfFiber says.
        if (siteID == 0) {
            String fxFEF = null;
            Vector<String> fefFxIndex = new Vector();
            for (int i = 1; i <= 2; i ++) {
                fxFEF = this.agentNode.getMibPropertyValue("x" + i + "FEF" + suffix);
                if (fxFEF.equalsIgnoreCase("detect")) {
                    fefFxIndex.add(String.valueOf(i));
                }
            }
            if (fefFxIndex.size() > 0) {
                msg = Language.AlarmMsg71_FRM220 + ".";
                // With one faulted fiber its number is put in front, e.g. "FX 2 " followed by the
                // message. With both faulted, the separate both-fibers message replaces it.
                if (fefFxIndex.size() == 1) {
                    msg = "FX " + fefFxIndex.get(0) + " " + msg;
                } else {
                    msg = Language.AlarmMsg72_FRM220 + ".";
                }
                vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
            }
        } else {
            // For a remote side, the Local card's active flag for the port numbered like the side
            // is read: x1ActiveLocal for RemoteA, x2ActiveLocal for RemoteB.
            String portActiveL = this.agentNode.getMibPropertyValue("x" + siteID + "ActiveLocal");
            // With no card present on the remote side the method stops here. A port reading
            // "disable" adds one warning; "enable" or any other value adds nothing. No link or
            // loopback checks run.
            if (deviceModel.equalsIgnoreCase("empty")) {
                if (!portActiveL.equalsIgnoreCase("enable")) {
                    if (portActiveL.equalsIgnoreCase("disable")) {
                        msg = Language.AlarmMsg9_FRM220 + ".";
                        vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
                    }
                }
                return vtAlarmEvents;
            }
        }

        String fxLink = "";
        String utpLink = "";
        String fxLBStatus = "";

        Vector<String> downFxIndex = new Vector();
        // Collects the 1-based numbers of fibers whose link reads "linkDown". Each number is kept
        // as a string so it can be dropped straight into the message text.
        for (int i = 1; i <= countOfFiber; i++) {
            fxLink = this.agentNode.getMibPropertyValue("x" + i + "Link" + suffix);
            if (fxLink.equalsIgnoreCase("linkDown")) {
                downFxIndex.add(String.valueOf(i));
            }
        }
        if (downFxIndex.size() > 0) {
            msg = Language.AlarmMsg6_FRM220 + ".";
            // Only a two-fiber card names the port. One down fiber has its number filled into the
            // message through replace code 1; both down switch to the both-fibers message. A
            // one-fiber card keeps the base message unchanged.
            if (countOfFiber == 2) {
                if (downFxIndex.size() == 1) {
                    msg = Language.getReplaceAlarmDisplayString(msg, 1, downFxIndex.get(0));
                } else {
                    msg = Language.AlarmMsg61_FRM220 + ".";
                }
            }
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
        }

        utpLink = "";
        Vector<String> downUtpIndex = new Vector();
        // Same scan for the two UTP ports. countOfUTP is 2 for every non-empty model and 0 only
        // for an empty one.
        for (int i = 1; i <= countOfUTP; i++) {
            utpLink = this.agentNode.getMibPropertyValue("utp" + i + "Link" + suffix);
            if (utpLink.equalsIgnoreCase("linkDown")) {
                downUtpIndex.add(String.valueOf(i));
            }
        }
        if (downUtpIndex.size() > 0) {
            msg = Language.AlarmMsg10_FRM220 + ".";
            if (countOfUTP == 2) {
                if (downUtpIndex.size() == 1) {
                    // UTP index is mapped to the front-panel number. On types 2 and 4, utp1 shows
                    // as 2 and utp2 as 3. On the other types they show as 3 and 4, matching the
                    // UTP tab names. Example: type 1 with only utp2 down fills "4" through replace
                    // code 2.
                    if (this.deviceTypeID == 2 || this.deviceTypeID == 4) {
                        msg = Language.getReplaceAlarmDisplayString(msg, 2, downUtpIndex.get(0).equals("1") ? "2" : "3");
                    } else {
                        msg = Language.getReplaceAlarmDisplayString(msg, 2, downUtpIndex.get(0).equals("1") ? "3" : "4");
                    }
                } else {
                    msg = Language.AlarmMsg10_1_FRM220 + ".";
                }
            }
            // UTP link loss is raised as a warning, not as a major alarm like fiber link loss.
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
        }

        Vector<String> testFxIndex = new Vector();
        Vector<String> lbStatusFxIndex = new Vector();
        // Any loopback status other than "off" or empty counts as a test in progress. The status
        // text is stored alongside the fiber number, so index k of both vectors refers to the same
        // fiber.
        for (int i = 1; i <= countOfFiber; i++) {
            fxLBStatus = this.agentNode.getMibPropertyValue("x" + String.valueOf(i) + "LBStatus" + suffix);
            if (!fxLBStatus.equalsIgnoreCase("off") && !fxLBStatus.equalsIgnoreCase("")) {
                testFxIndex.add(String.valueOf(i));
                lbStatusFxIndex.add(fxLBStatus);
            }
        }

        if (testFxIndex.size() > 0) {
            // The base message carries the first tested fiber's status in brackets. On a two-fiber
            // card, one fiber alone under test has its number filled in through replace code 3.
            // With both under test, both statuses are listed as Fx1 and Fx2.
            msg = Language.MsgAlarm48A + "(" + lbStatusFxIndex.get(0) + ").";
            if (countOfFiber == 2) {
                if (testFxIndex.size() == 1) {
                    msg = Language.getReplaceAlarmDisplayString(msg, 3, testFxIndex.get(0));
                } else {
                    msg = Language.MsgAlarm49A + "(" + Language.getReplaceAlarmDisplayString("Fx", 0, "") + "1:" + lbStatusFxIndex.get(0) + ", "
                            + Language.getReplaceAlarmDisplayString("Fx", 0, "") + "2:" + lbStatusFxIndex.get(1) + ").";
                }
            }
            // Loopback gets the testing severity, separate from the major and warning levels used
            // for link alarms.
            vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
        }

        return vtAlarmEvents;
    }

    public AgentNode getAgentNode() {
        return this.agentNode;
    }

    /**
     * Reads the hardware version under this side's suffix. A side outside 0 to 2 reads the bare
     * cardHWVer key.
     */
    public String getHW() {
        String oidSuffix = "";
        switch (getSide()) {
            case 0:
                oidSuffix = "Local";
                break;
            case 1:
                oidSuffix = "RemoteA";
                break;
            case 2:
                oidSuffix = "RemoteB";
        }
        return this.agentNode.getMibPropertyValue("cardHWVer" + oidSuffix);
    }

    /**
     * Same suffix choice as getHW, for the firmware version key.
     */
    public String getFW() {
        String oidSuffix = "";
        switch (getSide()) {
            case 0:
                oidSuffix = "Local";
                break;
            case 1:
                oidSuffix = "RemoteA";
                break;
            case 2:
                oidSuffix = "RemoteB";
        }
        return this.agentNode.getMibPropertyValue("cardFWVer" + oidSuffix);
    }

    public String getAgentName() {
        return this.agentNode.serverAgent.name;
    }

    public String getAgentIP() {
        return this.agentNode.serverAgent.ipAddress;
    }

    /**
     * Uses the same side labels as the alarms. A side outside 0 to 2 returns null here rather than
     * an empty string.
     */
    public String getLocation() {
        String location = null;
        switch (getSide()) {
            case 0:
                location = Language.Local;
                break;
            case 1:
                location = this.agentTypeID == 1 ? Language.Remote : Language.RemoteA;
                break;
            case 2:
                location = Language.RemoteB;
        }
        return location;
    }

    /**
     * Reads the raw model text. Remote sides read it only when the agent reports their port
     * active; otherwise they start from the Empty text. The text is then mapped by its ending
     * ("100as2" or "100a") and by whether it contains "ofc" to one of four fixed display names;
     * anything else becomes Language.Empty. The casts need the agent node to be an
     * AgentFRM220100AS2.
     */
    public String getCardName() {
        String cardName = "";
        switch (getSide()) {
            case 0:
                cardName = ((AgentFRM220100AS2) this.agentNode).getMibPropertyValue("localModel").trim();
                break;
            case 1:
                if (!((AgentFRM220100AS2) this.agentNode).getPortActive(getSide())) {
                    cardName = Language.Empty;
                } else {
                    cardName = ((AgentFRM220100AS2) this.agentNode).getMibPropertyValue("remoteAModel").trim();
                }
                break;
            case 2:
                if (!((AgentFRM220100AS2) this.agentNode).getPortActive(getSide())) {
                    cardName = Language.Empty;
                } else {
                    cardName = ((AgentFRM220100AS2) this.agentNode).getMibPropertyValue("remoteBModel").trim();
                }
        }
        if (cardName.toLowerCase().endsWith("100as2")) {
            if (cardName.toLowerCase().contains("ofc")) {
                cardName = "FRM220 OFC-10/100AS2";
            } else {
                cardName = "FRM220-10/100AS2";
            }
        } else if (cardName.toLowerCase().endsWith("100a")) {
            if (cardName.toLowerCase().contains("ofc")) {
                cardName = "FRM220 OFC-10/100A";
            } else {
                cardName = "FRM220-10/100A";
            }
        } else {
            cardName = Language.Empty;
        }
        // A result spelled "Empty" in any letter case is replaced with the Language.Empty text.
        if (cardName.equalsIgnoreCase("Empty")) {
            cardName = Language.Empty + "";
        }
        return cardName;
    }

    /**
     * Card sides carry no alias; this always returns an empty string.
     */
    public String getCardAliasName() {
        String alias = "";
        return alias;
    }

    /**
     * Builds the whole view for this side: a title block, the LED panel and one tab per property
     * group. It returns null, and stops any VLAN refresh thread, when the last alarm check found
     * type 0. The selected tab is remembered between calls, so the view can be rebuilt repeatedly
     * without losing the user's place.
     */
    public JPanel getConfigurationPanel() {
        int siteID = getSide();
        MibProperty properyFWVer = null;

        String location = "";
        String suffix = "";
        switch (siteID) {
            case 0:
                location = Language.Local;
                suffix = "Local";
                break;
            case 1:
                location = this.agentTypeID == 1 ? Language.Remote : Language.RemoteA;
                suffix = "RemoteA";
                break;
            case 2:
                location = Language.RemoteB;
                suffix = "RemoteB";
                break;
        }

        // Type 0 covers both an empty slot and a node whose alarm check has not yet run, since the
        // field starts at 0.
        if (this.deviceTypeID == 0) {
            stopThreadStaticVLANTable();
            return null;
        }

        Vector<String[][]> vtTitleNames = new Vector();
        // Title rows are [label, value] pairs in three blocks: agent name and IP address, then the
        // site label, then the four version properties read with this side's suffix.
        String[][] title1
                = {
                    {Language.Name3 + "", DeviceNode.getUIShortName(this.agentNode.getMibPropertyValue("Name"))},
                    {Language.IP + "", this.agentNode.serverAgent.ipAddress}
                };

        vtTitleNames.add(title1);

        String[][] title2
                = {
                    {Language.Site + "", location}
                };

        vtTitleNames.add(title2);
        MibProperty properyHWVer = this.agentNode.getMibProperty("cardHWVer" + suffix);
        properyFWVer = this.agentNode.getMibProperty("cardFWVer" + suffix);
        MibProperty properyCPLDVer = this.agentNode.getMibProperty("cardCPLDVer" + suffix);
        MibProperty properyFPGAVer = this.agentNode.getMibProperty("cardFPGAVer" + suffix);
        String[][] title3 = {{properyHWVer.displayedName, properyHWVer.getNewValue().toString()},
        {properyFWVer.displayedName, properyFWVer.getNewValue().toString()},
        {properyCPLDVer.displayedName, properyCPLDVer.getNewValue().toString()},
        {properyFPGAVer.displayedName, properyFPGAVer.getNewValue().toString()}};

        vtTitleNames.add(title3);

        // Must run before the Device tab is built below, because that tab passes this cached
        // firmware version to the advanced-functions panel.
        this.deviceFWVer = properyFWVer.getNewValue().toString();

        JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
        // The LED panel receives this node and reads its state through it.
        JPanel panLED = new LEDPanelFRM220100AS2(this);
        Vector<JPanel> vtPanProps = new Vector();
        vtPanProps.add(getPropertiesPanel(Language.System1));
        // DateTime and Alarm tabs appear only on the Local side, and the properties they show
        // carry no side suffix.
        if (siteID == 0) {
            vtPanProps.add(getPropertiesPanel(Language.DateTime));
            vtPanProps.add(getPropertiesPanel(Language.Alarm1));
        }
        // Two-fiber types (1, 3) get tabs for the second fiber, UTP3 and UTP4, the second DD info
        // and separate channel A/B OAM counters. One-fiber types (2, 4) get UTP2 and UTP3 and one
        // OAM counter tab. Any other code adds only the tabs above.
        switch (this.deviceTypeID) {
            case 1:
            case 3:
                vtPanProps.add(getPropertiesPanel(Language.Device));
                vtPanProps.add(getPropertiesPanel(Language.Fiber1));
                vtPanProps.add(getPropertiesPanel(Language.Fiber2));
                vtPanProps.add(getPropertiesPanel(Language.UTP3));
                vtPanProps.add(getPropertiesPanel(Language.UTP4));
                vtPanProps.add(getPropertiesPanel(Language.SpanningTreeProtocol));
                vtPanProps.add(getPropertiesPanel(Language.Static802dot1QVLAN));
                vtPanProps.add(getPropertiesPanel(Language.Fiber1DDInfo));
                vtPanProps.add(getPropertiesPanel(Language.Fiber2DDInfo));
                vtPanProps.add(getPropertiesPanel(Language.ChannelAOAMCounters));
                vtPanProps.add(getPropertiesPanel(Language.ChannelBOAMCounters));
                vtPanProps.add(getPropertiesPanel(Language.RMONInOutCounters));
                break;
            case 2:
            case 4:
                vtPanProps.add(getPropertiesPanel(Language.Device));
                vtPanProps.add(getPropertiesPanel(Language.Fiber1));
                vtPanProps.add(getPropertiesPanel(Language.UTP2));
                vtPanProps.add(getPropertiesPanel(Language.UTP3));
                vtPanProps.add(getPropertiesPanel(Language.SpanningTreeProtocol));
                vtPanProps.add(getPropertiesPanel(Language.Static802dot1QVLAN));
                vtPanProps.add(getPropertiesPanel(Language.Fiber1DDInfo));
                vtPanProps.add(getPropertiesPanel(Language.ChannelOAMCounters));
                vtPanProps.add(getPropertiesPanel(Language.RMONInOutCounters));
        }
        JTabbedPane tabPane = new JTabbedPane();
        // A panel whose name starts with "table-" is added as it is, with the prefix removed for
        // the tab title. All others are pinned to the top of a BorderLayout and wrapped in a
        // scroll pane so long property lists can scroll.
        for (JPanel panProps : vtPanProps) {
            JPanel panel = new JPanel(new BorderLayout());
            String panPropName = panProps.getName();
            if (panPropName.startsWith("table-")) {
                panPropName = panPropName.replace("table-", "");
                panel.add(panProps);
                tabPane.add(panPropName, panel);
            } else {
                panel.add(panProps, "North");
                tabPane.add(panProps.getName(), new JScrollPane(panel));
            }
        }
        // The inherited tabIndex remembers the user's last tab, and the bound check covers a
        // rebuild with fewer tabs. Example: index 13 saved from the 15-tab Local two-fiber view is
        // out of range in the 12-tab Local one-fiber view, so the first tab stays selected.
        if (this.tabIndex < tabPane.getComponentCount()) {
            tabPane.setSelectedIndex(this.tabIndex);
        }
        // Each later tab change is written back, so the next rebuild of this panel opens on the
        // same tab.
        tabPane.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                tabIndex = tabPane.getSelectedIndex();
            }
        });
        // LEDs sit at the left of the title block, and both are placed above the tabs inside a
        // border titled with the side's location.
        JPanel panN = new JPanel(new BorderLayout());
        panN.add(panLED, "West");
        panN.add(new JScrollPane(panTitle), "Center");

        JPanel panTool = new JPanel(new BorderLayout(0, 5));
        panTool.setBorder(BorderFactory.createTitledBorder(location));
        panTool.add(panN, "North");
        panTool.add(tabPane, "Center");

        return panTool;
    }

    /**
     * Every five seconds, reads the VLAN rows on this thread, then gives the new rows and their
     * properties to the shared model on the event thread and repaints the current table. It loops
     * until interrupted. Other exceptions from a pass are swallowed and the next pass runs.
     */
    private class ThreadStaticVLANTable extends Thread {

        /**
         * Port count and suffix are fixed when the thread is made, so it keeps reading the same
         * keys until it is stopped and replaced.
         */
        int sizeOfPort = 0;
        String suffix = null;
        DeviceNode.ToolTableModel_CellEditable toolStaticVLANTable = null;

        public ThreadStaticVLANTable() {
            setName("Thread Static VLAN Table");
        }

        /**
         * Chains to the no-argument constructor so that the thread name is set as well.
         */
        public ThreadStaticVLANTable(int sizeOfPort, String suffix, DeviceNode.ToolTableModel_CellEditable toolStaticVLANTable) {
            this();
            this.sizeOfPort = sizeOfPort;
            this.suffix = suffix;
            this.toolStaticVLANTable = toolStaticVLANTable;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    // The agent's property values are read here, off the event thread. Only the
                    // model update and repaint are deferred.
                    final Vector<Object> resultStaticVLANTable = getRowsDataAndCellNodePropertyOfStaticVLANTable(sizeOfPort, suffix);
                    // The shared model and table are changed on the UI thread, where the table
                    // and the tab rebuilds also use them.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            // Index 0 holds the row vectors and index 1 the matching property
                            // arrays, in the order the row scan built them.
                            toolStaticVLANTable.setDataRows((Vector) resultStaticVLANTable.get(0));
                            toolStaticVLANTable.setCellNodeProperty((Vector) resultStaticVLANTable.get(1));
                            toolStaticVLANTable.fireTableDataChanged();
                            tableStaticVLANTable.repaint();
                        }
                    });
                    // The static Thread.sleep, called through the instance, pauses the current
                    // thread, which here is this refresh thread. An interrupt during the pause
                    // leads to the return below.
                    this.sleep(5 * 1000);
                } catch (InterruptedException ex) {
                    // stopThreadStaticVLANTable() interrupts this thread to end it
                    return;
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Interrupts the refresh thread and drops the reference, so the next VLAN tab build starts a
     * fresh one. When no thread is held this does nothing.
     */
    public void stopThreadStaticVLANTable() {
        try {
            if (this.threadStaticVLANTable != null) {
                this.threadStaticVLANTable.interrupt();
                this.threadStaticVLANTable = null;
            }
        } catch (Exception ex) {
        }
    }

    public ThreadStaticVLANTable getThreadStaticVLANTable() {
        return threadStaticVLANTable;
    }

    public void setThreadStaticVLANTable(ThreadStaticVLANTable threadStaticVLANTable) {
        this.threadStaticVLANTable = threadStaticVLANTable;
    }

    /**
     * Any exception while building a group gives a placeholder panel with the same name and the
     * MsgNoProperty text. JLabel alignment 0 is CENTER. The tab is still created with its title.
     */
    private JPanel getPropertiesPanel(String panelName) {
        try {
            return getPropertiesPanelByName(panelName);
        } catch (Exception ex) {
        }
        JPanel panPage = new JPanel(new BorderLayout());
        panPage.setName(panelName);
        panPage.add(new JLabel(Language.MsgNoProperty, 0));
        return panPage;
    }

    /**
     * Builds one tab's content for this side, choosing the group by comparing panelName with the
     * Language tab titles. A name that matches no branch returns an empty panel. Most groups stack
     * one property panel per row; the Alarm, spanning-tree and VLAN groups build a GridBag panel
     * and add it as a single row.
     */
    private JPanel getPropertiesPanelByName(String panelName) {
        MibProperty nodeProperty = null;

        int siteID = getSide();
        String suffix = "";
        switch (siteID) {
            case 0:
                suffix = "Local";
                break;
            case 1:
                suffix = "RemoteA";
                break;
            case 2:
                suffix = "RemoteB";
        }

        // GridLayout(0, 1) makes one column with as many rows as panels are added. The name set
        // here becomes the tab title in getConfigurationPanel.
        JPanel panel = new JPanel(new GridLayout(0, 1, 1, 1));
        panel.setName(panelName);

        if (panelName.equals(Language.System1)) {
            // Power-failure entries appear only for types 3 and 4, the models containing
            // "frm220ofc".
            if (this.deviceTypeID == 4 || this.deviceTypeID == 3) {
                panel.add(this.agentNode.getMibProperty("power1Failure" + suffix).getPanel());
                panel.add(this.agentNode.getMibProperty("power2Failure" + suffix).getPanel());
            }
            panel.add(this.agentNode.getMibProperty("deviceReset" + suffix).getPanel());
            // Send-FHR entries appear only on the Local side: one per fiber on two-fiber types,
            // and a single entry backed by x1SendFHR with its own label on one-fiber types. Each
            // entry is relabeled from a language key before its panel is built.
            if (siteID == 0) {
                switch (this.deviceTypeID) {
                    case 1:
                    case 3:
                        nodeProperty = this.agentNode.getMibProperty("x1SendFHR" + suffix);
                        nodeProperty.displayedName = Language.getLang("x1SendFHR", this.agentNode.serverAgent.deviceType);
                        panel.add(nodeProperty.getPanel());

                        nodeProperty = this.agentNode.getMibProperty("x2SendFHR" + suffix);
                        nodeProperty.displayedName = Language.getLang("x2SendFHR", this.agentNode.serverAgent.deviceType);
                        panel.add(nodeProperty.getPanel());
                        break;
                    case 2:
                    case 4:
                        nodeProperty = this.agentNode.getMibProperty("x1SendFHR" + suffix);
                        nodeProperty.displayedName = Language.getLang("SendFHR", this.agentNode.serverAgent.deviceType);
                        panel.add(nodeProperty.getPanel());
                }
            }
            panel.add(this.agentNode.getMibProperty("clrRMON" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("clrOAM" + suffix).getPanel());
        } else if (panelName.equals(Language.DateTime)) {
            panel.add(this.agentNode.getMibProperty("curDateTime").getPanel());
            panel.add(this.agentNode.getMibProperty("timeServerIP").getPanel());
            panel.add(this.agentNode.getMibProperty("timeZone").getPanel());
            panel.add(this.agentNode.getMibProperty("autoRecvTime").getPanel());
            panel.add(this.agentNode.getMibProperty("syncTime").getPanel());
        } else if (panelName.equals(Language.Alarm1)) {

            // The constraints object is reused for every add. GridBagLayout keeps a copy on each
            // add, so a later change to the insets affects only later components. gridx 0 with the
            // default relative gridy stacks each component below the previous one at full width.
            GridBagConstraints bagConst = new GridBagConstraints();
            bagConst.fill = GridBagConstraints.HORIZONTAL;
            bagConst.weightx = 1;
            bagConst.gridx = 0;
            bagConst.insets = new Insets(0, 0, 0, 0);

            JPanel panAlarm = new JPanel(new GridBagLayout());

            JPanel panAlarmMajorMode = new JPanel(new GridBagLayout());
            panAlarmMajorMode.setBorder(BorderFactory.createTitledBorder(Language.MajorAlarm));
            panAlarmMajorMode.add(this.agentNode.getMibProperty("alarmMajorMode").getPanel(), bagConst);
            panAlarmMajorMode.add(this.agentNode.getMibProperty("alarmMajorStatus").getPanel(), bagConst);

            JPanel panMajorLocal = new JPanel(new GridLayout(0, 1, 1, 1));
            panMajorLocal.setBorder(BorderFactory.createTitledBorder(Language.Local));

            // The remote alarm selections are the same six for every type. Only the Local group
            // below depends on the type.
            JPanel panMajorRemote = new JPanel(new GridLayout(0, 1, 1, 1));
            panMajorRemote.setBorder(BorderFactory.createTitledBorder(Language.Remote));
            panMajorRemote.add(this.agentNode.getMibProperty("usr1RemoteX1LkDn").getPanel());
            panMajorRemote.add(this.agentNode.getMibProperty("usr1RemoteX2LkDn").getPanel());
            panMajorRemote.add(this.agentNode.getMibProperty("usr1RemoteUTP1LkDn").getPanel());
            panMajorRemote.add(this.agentNode.getMibProperty("usr1RemoteUTP2LkDn").getPanel());
            panMajorRemote.add(this.agentNode.getMibProperty("usr1RemoteRemoAPWROFF").getPanel());
            panMajorRemote.add(this.agentNode.getMibProperty("usr1RemoteRemoBPWROFF").getPanel());

            // A 3-pixel top gap separates the Local and Remote boxes from the mode and status rows
            // above them.
            bagConst.insets = new Insets(3, 0, 0, 0);
            panAlarmMajorMode.add(panMajorLocal, bagConst);

            bagConst.insets = new Insets(3, 0, 0, 0);
            panAlarmMajorMode.add(panMajorRemote, bagConst);

            bagConst.insets = new Insets(0, 0, 0, 0);

            JPanel panAlarmMinorMode = new JPanel(new GridBagLayout());
            panAlarmMinorMode.setBorder(BorderFactory.createTitledBorder(Language.MinorAlarm));
            panAlarmMinorMode.add(this.agentNode.getMibProperty("alarmMinorMode").getPanel(), bagConst);
            panAlarmMinorMode.add(this.agentNode.getMibProperty("alarmMinorStatus").getPanel(), bagConst);

            JPanel panMinorLocal = new JPanel(new GridLayout(0, 1, 1, 1));
            panMinorLocal.setBorder(BorderFactory.createTitledBorder(Language.Local));

            JPanel panMinorRemote = new JPanel(new GridLayout(0, 1, 1, 1));
            panMinorRemote.setBorder(BorderFactory.createTitledBorder(Language.Remote));
            panMinorRemote.add(this.agentNode.getMibProperty("usr2RemoteX1LkDn").getPanel());
            panMinorRemote.add(this.agentNode.getMibProperty("usr2RemoteX2LkDn").getPanel());
            panMinorRemote.add(this.agentNode.getMibProperty("usr2RemoteUTP1LkDn").getPanel());
            panMinorRemote.add(this.agentNode.getMibProperty("usr2RemoteUTP2LkDn").getPanel());
            panMinorRemote.add(this.agentNode.getMibProperty("usr2RemoteRemoAPWROFF").getPanel());
            panMinorRemote.add(this.agentNode.getMibProperty("usr2RemoteRemoBPWROFF").getPanel());

            // Two-fiber types list six Local selections per severity, covering both fibers, both
            // UTP ports and both remote power states. One-fiber types list four, relabeling the
            // UTP and power entries with language keys for the one-fiber layout.
            switch (this.deviceTypeID) {
                case 1:
                case 3:
                    panMajorLocal.add(this.agentNode.getMibProperty("usr1LocalX1LKDn").getPanel());
                    panMajorLocal.add(this.agentNode.getMibProperty("usr1LocalX2LkDn").getPanel());
                    panMajorLocal.add(this.agentNode.getMibProperty("usr1LocalUTP1LkDn").getPanel());
                    panMajorLocal.add(this.agentNode.getMibProperty("usr1LocalUTP2LkDn").getPanel());
                    panMajorLocal.add(this.agentNode.getMibProperty("usr1LocalRemoAPWROFF").getPanel());
                    panMajorLocal.add(this.agentNode.getMibProperty("usr1LocalRemoBPWROFF").getPanel());

                    panMinorLocal.add(this.agentNode.getMibProperty("usr2LocalX1LKDn").getPanel());
                    panMinorLocal.add(this.agentNode.getMibProperty("usr2LocalX2LkDn").getPanel());
                    panMinorLocal.add(this.agentNode.getMibProperty("usr2LocalUTP1LkDn").getPanel());
                    panMinorLocal.add(this.agentNode.getMibProperty("usr2LocalUTP2LkDn").getPanel());
                    panMinorLocal.add(this.agentNode.getMibProperty("usr2LocalRemoAPWROFF").getPanel());
                    panMinorLocal.add(this.agentNode.getMibProperty("usr2LocalRemoBPWROFF").getPanel());
                    break;
                case 2:
                case 4:
                    panMajorLocal.add(this.agentNode.getMibProperty("usr1LocalX1LKDn").getPanel());
                    nodeProperty = this.agentNode.getMibProperty("usr1LocalUTP1LkDn");
                    nodeProperty.displayedName = Language.getLang("UTP1LkDn_UTP2", this.agentNode.serverAgent.deviceType);
                    panMajorLocal.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("usr1LocalUTP2LkDn");
                    nodeProperty.displayedName = Language.getLang("UTP1LkDn", this.agentNode.serverAgent.deviceType);
                    panMajorLocal.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("usr1LocalRemoAPWROFF");
                    nodeProperty.displayedName = Language.getLang("RemoPWROFF", this.agentNode.serverAgent.deviceType);
                    panMajorLocal.add(nodeProperty.getPanel());

                    panMinorLocal.add(this.agentNode.getMibProperty("usr2LocalX1LKDn").getPanel());
                    nodeProperty = this.agentNode.getMibProperty("usr2LocalUTP1LkDn");
                    nodeProperty.displayedName = Language.getLang("UTP1LkDn_UTP2", this.agentNode.serverAgent.deviceType);
                    panMinorLocal.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("usr2LocalUTP2LkDn");
                    nodeProperty.displayedName = Language.getLang("UTP1LkDn", this.agentNode.serverAgent.deviceType);
                    panMinorLocal.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("usr2LocalRemoAPWROFF");
                    nodeProperty.displayedName = Language.getLang("RemoPWROFF", this.agentNode.serverAgent.deviceType);
                    panMinorLocal.add(nodeProperty.getPanel());
            }

            bagConst.insets = new Insets(3, 0, 0, 0);
            panAlarmMinorMode.add(panMinorLocal, bagConst);

            bagConst.insets = new Insets(3, 0, 0, 0);
            panAlarmMinorMode.add(panMinorRemote, bagConst);

            // Major and minor groups are spaced 5 and 10 pixels from what is above them, inside
            // the single-column panel.
            bagConst.insets = new Insets(5, 0, 0, 0);
            panAlarm.add(panAlarmMajorMode, bagConst);

            bagConst.insets = new Insets(10, 0, 0, 0);
            panAlarm.add(panAlarmMinorMode, bagConst);

            panel.add(panAlarm, "North");
        } else if (panelName.equals(Language.Device)) {
            // The advanced-functions panel receives the type code and the firmware version cached
            // by getConfigurationPanel. fhrMode is shown only for remote sides.
            panel.add(this.agentNode.getMibProperty("pauseFrame" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("advanceFunctions" + suffix).getPanel(this.deviceTypeID, this.deviceFWVer));
            if (siteID != 0) {
                panel.add(this.agentNode.getMibProperty("fhrMode" + suffix).getPanel());
            }
            panel.add(this.agentNode.getMibProperty("oamMaxSize" + suffix).getPanel());
        } else if (panelName.equals(Language.Fiber1)) {
            panel.add(this.agentNode.getMibProperty("x1Active" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x1Link" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x1Looped" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x1RemoteLBTest" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x1LBStatus" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x1RemoPWRAb" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x1QosPriRate" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x1QosDefaultPortPri" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x1IRLIndex" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x1EgressRateLimit" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x1ALS" + suffix).getPanel());
            // On one-fiber types the channel A mode is relabeled with the OamMode key, since that
            // card has only one channel.
            nodeProperty = this.agentNode.getMibProperty("oamChAMode" + suffix);

            if (this.deviceTypeID == 2 || this.deviceTypeID == 4) {
                nodeProperty.displayedName = Language.getLang("OamMode", this.agentNode.serverAgent.deviceType);
            }
            // On a remote side whose link is not "linkDown", the mode panel is given the current
            // link value. On Local, or when the link is down, the plain panel is used.
            if (siteID != 0
                    && !this.agentNode.getMibPropertyValue("x1Link" + suffix).equalsIgnoreCase("linkDown")) {
                panel.add(nodeProperty.getPanel(this.agentNode.getMibPropertyValue("x1Link" + suffix)));
            } else {
                panel.add(nodeProperty.getPanel());
            }
            panel.add(this.agentNode.getMibProperty("x1InfoROM1" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x1InfoROM2" + suffix).getPanel());

            // A serial number is shown only when its matching InfoROM reads "valid". Otherwise its
            // newValue is set to dashes before the panel is built, so the placeholder is shown
            // instead of the stored value.
            nodeProperty = this.agentNode.getMibProperty("x1InfoROM1" + suffix);
            if (nodeProperty.newValue.equalsIgnoreCase("valid")) {
                panel.add(this.agentNode.getMibProperty("x1SN1" + suffix).getPanel());
            } else {
                nodeProperty = this.agentNode.getMibProperty("x1SN1" + suffix);
                nodeProperty.newValue = "------------------------";
                panel.add(nodeProperty.getPanel());
            }

            nodeProperty = this.agentNode.getMibProperty("x1InfoROM2" + suffix);
            if (nodeProperty.newValue.equalsIgnoreCase("valid")) {
                panel.add(this.agentNode.getMibProperty("x1SN2" + suffix).getPanel());
            } else {
                nodeProperty = this.agentNode.getMibProperty("x1SN2" + suffix);
                nodeProperty.newValue = "------------------------";
                panel.add(nodeProperty.getPanel());
            }
            panel.add(this.agentNode.getMibProperty("x1FEF" + suffix).getPanel());
            // Two-fiber types show LLF modes 1 to 3, labeled with keys one number higher (LLFMode2
            // to LLFMode4). One-fiber types show modes 2 and 3 only, under their own labels.
            switch (this.deviceTypeID) {
                case 1:
                case 3:
                    panel.add(this.agentNode.getMibProperty("x1LLFLogic" + suffix).getPanel());
                    nodeProperty = this.agentNode.getMibProperty("x1LLFMode1" + suffix);
                    nodeProperty.displayedName = Language.getLang("LLFMode2", this.agentNode.serverAgent.deviceType);
                    panel.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("x1LLFMode2" + suffix);
                    nodeProperty.displayedName = Language.getLang("LLFMode3", this.agentNode.serverAgent.deviceType);
                    panel.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("x1LLFMode3" + suffix);
                    nodeProperty.displayedName = Language.getLang("LLFMode4", this.agentNode.serverAgent.deviceType);
                    panel.add(nodeProperty.getPanel());
                    break;
                case 2:
                case 4:
                    panel.add(this.agentNode.getMibProperty("x1LLFLogic" + suffix).getPanel());
                    nodeProperty = this.agentNode.getMibProperty("x1LLFMode2" + suffix);
                    nodeProperty.displayedName = Language.getLang("LLFMode2_UTP2", this.agentNode.serverAgent.deviceType);
                    panel.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("x1LLFMode3" + suffix);
                    nodeProperty.displayedName = Language.getLang("LLFMode3", this.agentNode.serverAgent.deviceType);
                    panel.add(nodeProperty.getPanel());
            }
        } else if (panelName.equals(Language.Fiber2)) {
            panel.add(this.agentNode.getMibProperty("x2Active" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x2Link" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x2Looped" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x2RemoteLBTest" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x2LBStatus" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x2RemoPWRAb" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x2QosPriRate" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x2QosDefaultPortPri" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x2IRLIndex" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x2EgressRateLimit" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("x2ALS" + suffix).getPanel());
            // Channel B mode follows the same rule as channel A on fiber 1: the link value is
            // passed only on a remote side whose link is not down.
            if (siteID != 0
                    && !this.agentNode.getMibPropertyValue("x2Link" + suffix).equalsIgnoreCase("linkDown")) {
                panel.add(this.agentNode.getMibProperty("oamChBMode" + suffix).getPanel(this.agentNode.getMibPropertyValue("x2Link" + suffix)));
            } else {
                panel.add(this.agentNode.getMibProperty("oamChBMode" + suffix).getPanel());
            }
            panel.add(this.agentNode.getMibProperty("x2InfoROM1" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x2InfoROM2" + suffix).getPanel());

            nodeProperty = this.agentNode.getMibProperty("x2InfoROM1" + suffix);
            if (nodeProperty.newValue.equalsIgnoreCase("valid")) {
                panel.add(this.agentNode.getMibProperty("x2SN1" + suffix).getPanel());
            } else {
                nodeProperty = this.agentNode.getMibProperty("x2SN1" + suffix);
                nodeProperty.newValue = "------------------------";
                panel.add(nodeProperty.getPanel());
            }

            nodeProperty = this.agentNode.getMibProperty("x2InfoROM2" + suffix);
            if (nodeProperty.newValue.equalsIgnoreCase("valid")) {
                panel.add(this.agentNode.getMibProperty("x2SN2" + suffix).getPanel());
            } else {
                nodeProperty = this.agentNode.getMibProperty("x2SN2" + suffix);
                nodeProperty.newValue = "------------------------";
                panel.add(nodeProperty.getPanel());
            }
            // LLF mode 1 keeps its own name, and modes 2 and 3 are relabeled, so the second
            // fiber's labels match the first fiber's on two-fiber types.
            panel.add(this.agentNode.getMibProperty("x2FEF" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x2LLFLogic" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x2LLFMode1" + suffix).getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2LLFMode2" + suffix);
            nodeProperty.displayedName = Language.getLang("LLFMode3", this.agentNode.serverAgent.deviceType);
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2LLFMode3" + suffix);
            nodeProperty.displayedName = Language.getLang("LLFMode4", this.agentNode.serverAgent.deviceType);
            panel.add(nodeProperty.getPanel());
        } else if (panelName.equals(Language.UTP2)) {
            panel.add(this.agentNode.getMibProperty("utp1Active" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp1Link" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp1Nego" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp1Speed" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp1Duplex" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp1SpeedStatus" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp1DuplexStatus" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp1QosPriRate" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp1QosDefaultPortPri" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp1IRLIndex" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp1EgressRateLimit" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp1LLFLogic" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp1LLFMode1" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp1LLFMode2" + suffix).getPanel());
        } else if (panelName.equals(Language.UTP3)) {
            // UTP3 shows utp1 on two-fiber types and utp2 on one-fiber types, following the same
            // front numbering as the UTP link alarm.
            switch (this.deviceTypeID) {
                case 1:
                case 3:
                    panel.add(this.agentNode.getMibProperty("utp1Active" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1Link" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp1Nego" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1Speed" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1Duplex" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp1SpeedStatus" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1DuplexStatus" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp1QosPriRate" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1QosDefaultPortPri" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp1IRLIndex" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1EgressRateLimit" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp1LLFLogic" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1LLFMode1" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1LLFMode2" + suffix).getPanel());
                    break;
                case 2:
                case 4:
                    panel.add(this.agentNode.getMibProperty("utp2Active" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2Link" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp2Nego" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2Speed" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2Duplex" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp2SpeedStatus" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2DuplexStatus" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp2QosPriRate" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2QosDefaultPortPri" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp2IRLIndex" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2EgressRateLimit" + suffix).getPanel());

                    panel.add(this.agentNode.getMibProperty("utp2LLFLogic" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2LLFMode1" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2LLFMode2" + suffix).getPanel());
            }
        } else if (panelName.equals(Language.UTP4)) {
            panel.add(this.agentNode.getMibProperty("utp2Active" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp2Link" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp2Nego" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp2Speed" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp2Duplex" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp2SpeedStatus" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp2DuplexStatus" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp2QosPriRate" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp2QosDefaultPortPri" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp2IRLIndex" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp2EgressRateLimit" + suffix).getPanel());

            panel.add(this.agentNode.getMibProperty("utp2LLFLogic" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp2LLFMode1" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("utp2LLFMode2" + suffix).getPanel());
        } else if (panelName.equals(Language.SpanningTreeProtocol)) {

            GridBagConstraints bagConst = new GridBagConstraints();
            bagConst.fill = GridBagConstraints.HORIZONTAL;
            bagConst.weightx = 1;
            bagConst.gridx = 0;
            bagConst.insets = new Insets(0, 0, 0, 0);

            JPanel panSTP = new JPanel(new GridBagLayout());

            JPanel panBridgeInfo = new JPanel(new GridBagLayout());
            panBridgeInfo.setBorder(BorderFactory.createTitledBorder(Language.BridgeInformation));
            panBridgeInfo.add(this.agentNode.getMibProperty("bridgeID" + suffix).getPanel(), bagConst);
            panBridgeInfo.add(this.agentNode.getMibProperty("designatedRootID" + suffix).getPanel(), bagConst);

            panBridgeInfo.add(this.agentNode.getMibProperty("rootPort" + suffix).getPanel(), bagConst);
            panBridgeInfo.add(this.agentNode.getMibProperty("rootPathCost" + suffix).getPanel(), bagConst);

            panBridgeInfo.add(this.agentNode.getMibProperty("maxAge" + suffix).getPanel(), bagConst);
            panBridgeInfo.add(this.agentNode.getMibProperty("helloTime" + suffix).getPanel(), bagConst);
            panBridgeInfo.add(this.agentNode.getMibProperty("forwardDelayTime" + suffix).getPanel(), bagConst);

            JPanel panBridgeConfig = new JPanel(new GridBagLayout());
            panBridgeConfig.setBorder(BorderFactory.createTitledBorder(Language.BridgeConfiguration));
            panBridgeConfig.add(this.agentNode.getMibProperty("bridgePrioritySetting" + suffix).getPanel(), bagConst);
            panBridgeConfig.add(this.agentNode.getMibProperty("bridgeMaxAgeSetting" + suffix).getPanel(), bagConst);
            panBridgeConfig.add(this.agentNode.getMibProperty("bridgeHelloTimeSetting" + suffix).getPanel(), bagConst);
            panBridgeConfig.add(this.agentNode.getMibProperty("bridgeForwardDelaySetting" + suffix).getPanel(), bagConst);

            JPanel panPort = null;

            JPanel panPortInfoConfig = new JPanel(new GridBagLayout());
            panPortInfoConfig.setBorder(BorderFactory.createTitledBorder(Language.PortInformationAndConfiguration));

            // Three ports on one-fiber types (one fiber, two UTP) and four on two-fiber types.
            // Per-port keys add "." and the 1-based port number, e.g. portStateLocal.2.
            int sizeOfPort = (this.deviceTypeID == 2 || this.deviceTypeID == 4) ? 3 : 4;

            for (int i = 1; i <= sizeOfPort; i++) {
                panPort = new JPanel(new GridBagLayout());
                panPort.setBorder(BorderFactory.createTitledBorder(Language.Port2 + " " + i));
                panPort.add(this.agentNode.getMibProperty("portID" + suffix + "." + i).getPanel(), bagConst);
                panPort.add(this.agentNode.getMibProperty("portState" + suffix + "." + i).getPanel(), bagConst);
                panPort.add(this.agentNode.getMibProperty("pathCost" + suffix + "." + i).getPanel(), bagConst);
                panPort.add(this.agentNode.getMibProperty("designatedBridge" + suffix + "." + i).getPanel(), bagConst);
                panPort.add(this.agentNode.getMibProperty("designatedPort" + suffix + "." + i).getPanel(), bagConst);
                panPort.add(this.agentNode.getMibProperty("portPrioritySetting" + suffix + "." + i).getPanel(), bagConst);
                panPort.add(this.agentNode.getMibProperty("portPathCostSetting" + suffix + "." + i).getPanel(), bagConst);

                panPortInfoConfig.add(panPort, bagConst);
            }

            bagConst.insets = new Insets(3, 0, 0, 0);
            panSTP.add(panBridgeInfo, bagConst);
            bagConst.insets = new Insets(5, 0, 0, 0);
            panSTP.add(panBridgeConfig, bagConst);
            bagConst.insets = new Insets(5, 0, 0, 0);
            panSTP.add(panPortInfoConfig, bagConst);
            bagConst.insets = new Insets(5, 0, 0, 0);
            panSTP.add(this.agentNode.getMibProperty("resetStpParameters" + suffix).getPanel(), bagConst);

            panel.add(panSTP, "North");
        } else if (panelName.equals(Language.Static802dot1QVLAN)) {
            GridBagConstraints bagConst = new GridBagConstraints();
            bagConst.fill = GridBagConstraints.HORIZONTAL;
            bagConst.weightx = 1;
            bagConst.gridx = 0;
            bagConst.insets = new Insets(0, 0, 0, 0);

            JPanel pan802dot1Q = new JPanel(new GridBagLayout());

            // The management VLAN ID is placed first, above the per-port VLAN settings.
            pan802dot1Q.add(this.agentNode.getMibProperty("managementVid" + suffix).getPanel(), bagConst);

            JPanel panPort = null;

            JPanel panPortConfig = new JPanel(new GridBagLayout());
            panPortConfig.setBorder(BorderFactory.createTitledBorder(Language.PortConfiguration));

            int sizeOfPort = (this.deviceTypeID == 2 || this.deviceTypeID == 4) ? 3 : 4;

            for (int i = 1; i <= sizeOfPort; i++) {
                panPort = new JPanel(new GridBagLayout());
                panPort.setBorder(BorderFactory.createTitledBorder(Language.Port2 + " " + i));
                panPort.add(this.agentNode.getMibProperty("dot1QvlanPortIndex" + suffix + "." + i).getPanel(), bagConst);
                panPort.add(this.agentNode.getMibProperty("portVid" + suffix + "." + i).getPanel(), bagConst);
                panPort.add(this.agentNode.getMibProperty("portQinQ" + suffix + "." + i).getPanel(), bagConst);
                panPort.add(this.agentNode.getMibProperty("portPriorityForTag" + suffix + "." + i).getPanel(), bagConst);

                panPortConfig.add(panPort, bagConst);
            }

            JPanel panVLANTableOperation = new JPanel(new GridBagLayout());
            // The title states a 32-entry limit, the same number of slots the row scan reads.
            panVLANTableOperation.setBorder(BorderFactory.createTitledBorder(Language.VLANTableOperation + " (" + Language.Maximum + ":32)"));
            panVLANTableOperation.add(this.agentNode.getMibProperty("static1QvlanItemCreate" + suffix).getPanel(), bagConst);
            panVLANTableOperation.add(this.agentNode.getMibProperty("static1QvlanItemDelete" + suffix).getPanel(), bagConst);

            // Columns are Item, VLAN ID and one per port: five columns for three ports, six for
            // four.
            Vector<Object> vtColumnNamesStaticVLANTable = new Vector();
            vtColumnNamesStaticVLANTable.add(Language.Item);
            vtColumnNamesStaticVLANTable.add(Language.VLANID);
            for (int i = 1; i <= sizeOfPort; i++) {
                vtColumnNamesStaticVLANTable.add(Language.Port2 + " " + i);
            }
            // Rows are read directly here, so the table has data before the refresh thread's first
            // pass.
            Vector<Object> resultStaticVLANTable = getRowsDataAndCellNodePropertyOfStaticVLANTable(sizeOfPort, suffix);
            // The model is created only on the first build. Later builds keep it, together with
            // its column names from that first build, and rely on the refresh thread to keep its
            // rows current.
            if (toolStaticVLANTable == null) {
                toolStaticVLANTable = new ToolTableModel_CellEditable(
                        (Vector) resultStaticVLANTable.get(0),
                        vtColumnNamesStaticVLANTable);
            }
            // One flag character per column: "00" for Item and VLAN ID, then a 1 for each port,
            // e.g. "00111" for three ports, which matches the column count.
            toolStaticVLANTable.setCellEnable("00" + (sizeOfPort == 3 ? "111" : "1111"));
            toolStaticVLANTable.setCellNodeProperty((Vector) resultStaticVLANTable.get(1));
            tableStaticVLANTable = new JTable(toolStaticVLANTable);
            // Port columns are indices 2 to sizeOfPort+1, and each gets its own membership combo
            // box as editor.
            for (int i = 2; i <= sizeOfPort + 1; i++) {
                tableStaticVLANTable.getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(getMembershipList()));
            }
            tableStaticVLANTable.setPreferredScrollableViewportSize(new Dimension(390, 100));
            tableStaticVLANTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            // A thread starts only if none is held, so repeated rebuilds reuse it. It keeps the
            // port count and suffix given here.
            if (this.threadStaticVLANTable == null) {
                this.threadStaticVLANTable = new ThreadStaticVLANTable(sizeOfPort, suffix, toolStaticVLANTable);
                this.threadStaticVLANTable.start();
            }
            JPanel panItemRecord = new JPanel(new BorderLayout());
            // The "table-" prefix marks this panel. It is nested inside the tab's outer panel,
            // which carries the tab title.
            panItemRecord.setName("table-" + Language.StaticVLANTable);
            panItemRecord.setBorder(BorderFactory.createTitledBorder(Language.StaticVLANTable));
            JScrollPane scrollPan = new JScrollPane(tableStaticVLANTable);
            scrollPan.setPreferredSize(new Dimension(390, 150));
            panItemRecord.add(scrollPan, "North");

            // The clear-table control goes below the table, in the Center of the same bordered
            // panel.
            panItemRecord.add(this.agentNode.getMibProperty("clear1QvlanTable" + suffix).getPanel(), "Center");

            bagConst.insets = new Insets(5, 0, 0, 0);
            pan802dot1Q.add(panPortConfig, bagConst);
            bagConst.insets = new Insets(5, 0, 0, 0);
            pan802dot1Q.add(panVLANTableOperation, bagConst);
            bagConst.insets = new Insets(5, 0, 0, 0);
            pan802dot1Q.add(panItemRecord, bagConst);

            bagConst.insets = new Insets(5, 0, 0, 0);
            pan802dot1Q.add(this.agentNode.getMibProperty("reset1QvlanParameters" + suffix).getPanel(), bagConst);

            panel.add(pan802dot1Q, "North");
        } else if (panelName.equals(Language.Fiber1DDInfo)) {
            panel.add(this.agentNode.getMibProperty("x1DD" + suffix).getPanel());
            nodeProperty = this.agentNode.getMibProperty("x1ddVendor" + suffix);
            // Blank DD values are replaced with dash placeholders before display. The number of
            // dashes differs by field: sixteen for vendor and part number, four for wavelengths
            // and length, three for the power, sensitivity and temperature readings.
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----------------";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x1ddPartNo" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----------------";
            }
            panel.add(nodeProperty.getPanel());
            panel.add(this.agentNode.getMibProperty("x1ddFiberType" + suffix).getPanel());
            nodeProperty = this.agentNode.getMibProperty("x1ddTxWaveLen" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x1ddRxWaveLen" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x1ddLinkLen" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----";
            }
            panel.add(nodeProperty.getPanel());
            panel.add(this.agentNode.getMibProperty("x1ddLenUnit" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x1ddStatus" + suffix).getPanel());
            nodeProperty = this.agentNode.getMibProperty("x1ddRxSens" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "---";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x1ddTxPWR" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "---";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x1ddRxPWR" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "---";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x1ddTemp" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "---";
            }
            panel.add(nodeProperty.getPanel());
        } else if (panelName.equals(Language.Fiber2DDInfo)) {
            panel.add(this.agentNode.getMibProperty("x2DD" + suffix).getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2ddVendor" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----------------";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2ddPartNo" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----------------";
            }
            panel.add(nodeProperty.getPanel());
            panel.add(this.agentNode.getMibProperty("x2ddFiberType" + suffix).getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2ddTxWaveLen" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2ddRxWaveLen" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2ddLinkLen" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "----";
            }
            panel.add(nodeProperty.getPanel());
            panel.add(this.agentNode.getMibProperty("x2ddLenUnit" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("x2ddStatus" + suffix).getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2ddRxSens" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "---";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2ddTxPWR" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "---";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2ddRxPWR" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "---";
            }
            panel.add(nodeProperty.getPanel());
            nodeProperty = this.agentNode.getMibProperty("x2ddTemp" + suffix);
            if (nodeProperty.newValue.equals("")) {
                nodeProperty.newValue = "---";
            }
            panel.add(nodeProperty.getPanel());
        } else if (panelName.equals(Language.ChannelOAMCounters) || panelName.equals(Language.ChannelAOAMCounters)) {
            panel.add(this.agentNode.getMibProperty("oamChATx" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChARx" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChATxInfo" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChARxInfo" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChATxEvent" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChARxUniEvent" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChARxDupEvent" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChATxLbCtrl" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChARxLbCtrl" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChATxVarReq" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChARxVarReq" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChATxVarRsp" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChARxVarRsp" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChATxOUI" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChARxOUI" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChAUnknown" + suffix).getPanel());
        } else if (panelName.equals(Language.ChannelBOAMCounters)) {
            panel.add(this.agentNode.getMibProperty("oamChBTx" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBRx" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBTxInfo" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBRxInfo" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBTxEvent" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBRxUniEvent" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBRxDupEvent" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBTxLbCtrl" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBRxLbCtrl" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBTxVarReq" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBRxVarReq" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBTxVarRsp" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBRxVarRsp" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBTxOUI" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBRxOUI" + suffix).getPanel());
            panel.add(this.agentNode.getMibProperty("oamChBUnknown" + suffix).getPanel());
        } else if (panelName.equals(Language.RMONInOutCounters)) {
            // On one-fiber types the utp1 and utp2 counters are relabeled Utp2 and Utp3, matching
            // the front numbering used elsewhere.
            switch (this.deviceTypeID) {
                case 1:
                case 3:
                    panel.add(this.agentNode.getMibProperty("x1RmonIn" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("x1RmonOut" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("x2RmonIn" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("x2RmonOut" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1RmonIn" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp1RmonOut" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2RmonIn" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("utp2RmonOut" + suffix).getPanel());
                    break;
                case 2:
                case 4:
                    panel.add(this.agentNode.getMibProperty("x1RmonIn" + suffix).getPanel());
                    panel.add(this.agentNode.getMibProperty("x1RmonOut" + suffix).getPanel());
                    nodeProperty = this.agentNode.getMibProperty("utp1RmonIn" + suffix);
                    nodeProperty.displayedName = (Language.getLang("Utp2", this.agentNode.serverAgent.deviceType) + " "
                            + Language.getLang("RmonIn", this.agentNode.serverAgent.deviceType));
                    panel.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("utp1RmonOut" + suffix);
                    nodeProperty.displayedName = (Language.getLang("Utp2", this.agentNode.serverAgent.deviceType) + " "
                            + Language.getLang("RmonOut", this.agentNode.serverAgent.deviceType));
                    panel.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("utp2RmonIn" + suffix);
                    nodeProperty.displayedName = (Language.getLang("Utp3", this.agentNode.serverAgent.deviceType) + " "
                            + Language.getLang("RmonIn", this.agentNode.serverAgent.deviceType));
                    panel.add(nodeProperty.getPanel());
                    nodeProperty = this.agentNode.getMibProperty("utp2RmonOut" + suffix);
                    nodeProperty.displayedName = (Language.getLang("Utp3", this.agentNode.serverAgent.deviceType) + " "
                            + Language.getLang("RmonOut", this.agentNode.serverAgent.deviceType));
                    panel.add(nodeProperty.getPanel());
            }
        }
        return panel;
    }

    /**
     * Builds a new combo box on each call with the four membership choices that the VLAN port
     * columns accept.
     */
    private JComboBox<String> getMembershipList() {
        JComboBox<String> c = new JComboBox<String>();
        c.addItem("unmodified");
        c.addItem("untagged");
        c.addItem("tagged");
        c.addItem("nonmember");
        return c;
    }

    /**
     * Scans slots 1 to 32 and returns a two-element vector: index 0 holds the row vectors and
     * index 1 the parallel property arrays. Keys take the form base+suffix+"."+slot+".1" for the
     * index and VLAN ID, and base+suffix+"."+slot+"."+port for membership. Example with three
     * ports: slot 5 with index "5" and VLAN "100" becomes row ["5", "100", m1, m2, m3] built from
     * portMembershipLocal.5.1 to .5.3.
     */
    private Vector<Object> getRowsDataAndCellNodePropertyOfStaticVLANTable(int sizeOfPort, String suffix) {
        Vector<Object> result = new Vector();

        Vector<Object> vtRowsDataStaticVLANTable = new Vector();
        Vector<MibProperty[]> cellNodeProperty = new Vector();
        MibProperty[] property = new MibProperty[0];
        String static1Qvlan = "";
        String recordIndex = "";
        for (int i = 1; i <= 32; i++) {
            recordIndex = this.agentNode.getMibPropertyValue("static1QvlanTableItemIndex" + suffix + "." + i + ".1");
            // A slot is skipped when its index is missing or blank. It is also skipped below when
            // its VLAN ID is blank or "0".
            if (recordIndex != null && (!recordIndex.trim().equals(""))) {
                Vector<String> vRowData = new Vector();
                vRowData.add(recordIndex);
                static1Qvlan = this.agentNode.getMibPropertyValue("dot1QvlanId" + suffix + "." + i + ".1").trim();
                if (!static1Qvlan.equalsIgnoreCase("") && !static1Qvlan.equalsIgnoreCase("0")) {
                    vRowData.add(static1Qvlan);
                    // The array is sized to the column count. Slots 0 and 1 (Item, VLAN ID) stay
                    // null, and port j goes to slot j+1, so port 1 lines up with column 2.
                    property = new MibProperty[2 + sizeOfPort];
                    for (int j = 1; j <= sizeOfPort; j++) {
                        // Each membership value and its property are read with the same key,
                        // keeping a row's text and its property entries in the same column order.
                        vRowData.add(this.agentNode.getMibPropertyValue("portMembership" + suffix + "." + i + "." + j));
                        property[j + 1] = this.agentNode.getMibProperty("portMembership" + suffix + "." + i + "." + j);
                    }
                    vtRowsDataStaticVLANTable.add(vRowData);
                    cellNodeProperty.add(property);
                }
            }
        }
        result.add(vtRowsDataStaticVLANTable);
        result.add(cellNodeProperty);
        return result;
    }
}
