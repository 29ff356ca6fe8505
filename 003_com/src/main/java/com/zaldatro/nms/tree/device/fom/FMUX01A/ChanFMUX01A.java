/*
 * Represents one channel of an FMUX01A port in the device tree. Its site and port come from the
 * parent node and its channel number from equipId. checkEquipAlarmEvent reads the port's card type
 * from the agent's port-type map, builds MIB property keys from site, port and channel, and turns
 * the LED, service and loopback values into warning, major and testing alarm events.
 * getNodeToolPanel builds the detail view: a title grid, a LED panel, and one tab per site listing
 * the MIB property panels that fit that site's card type. The channel has no children, so creating
 * and checking children does nothing.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class ChanFMUX01A extends DeviceNode {
    /**
     * chanID is stored as equipId by the superclass; the name tables below use indices 1 to 4 for
     * it.
     */
    public ChanFMUX01A(DeviceNode parentNode, int chanID) {
        super(parentNode, chanID);
    }

    @Override
    public int getSiteId() {
        // The parent must be a DeviceNode; this class treats site 0 as local and any other value
        // as remote.
        return ((DeviceNode) getParent()).getSiteId();
    }

    @Override
    public int getPortId() {
        return ((DeviceNode) getParent()).getPortId();
    }

    @Override
    public int getChanId() {
        // equipId holds the chanID passed to the constructor.
        return equipId;
    }

    @Override
    protected void initNode() {
        // ChanDescriptionFMUX01A supplies the tree description for this channel.
        super.initNode(new ChanDescriptionFMUX01A());
    }

    /**
     * A channel is a leaf, so no child nodes are created.
     */
    @Override
    protected void createEquipChildren() {
    }

    @Override
    protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
        Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
        // siteName is the prefix for both the MIB keys and the port-type map keys.
        String siteName = getSiteId() == 0 ? "local" : "remote";
        // The port id used in keys and labels is one less than the parent's. For example, parent
        // port 3 gives portID 2, and the map key becomes "localPort 2".
        int portID = getPortId() - 1;
        int chanID = equipId;//alarms of channel	

        // Index 0 is unused, and indices 1 to 4 give the channel segment of each MIB key. For
        // example, local site, portID 2 and channel 1 give "local_p2cha_e1t1_LED-status".
        String[] chanName = new String[]{
                "",
                "cha",
                "chb",
                "chc",
                "chd"
        };//1,2,3,4	
        AgentNode agentNode = getAgentNode();
        // Letter forms of the same channels, used only in the human-readable location text.
        String[] chanName2 = new String[]{
                "",
                "A",
                "B",
                "C",
                "D"
        };//1,2,3,4	
        String location = getSiteId() == 0 ? Language.Local : Language.Remote;
        // location joins the site label, the shifted port number and the channel letter, and it is
        // attached to every event raised below.
        location = location + " " + Language.Port + ":" + portID + " " + Language.Channel + ":" + chanName2[chanID];
        //Get alarms of TDM board	
        HashMap<String, String> hmPortTypes = ((AgentFMUX01A) getAgentNode()).getPortTypes();
        //Get name of board
        String cardName = hmPortTypes.get(siteName + "Port " + portID);
        String ledStatus = null;
        String serviceStatus = null;
        // The card-name prefix picks the key family. E1/T1 cards use "_e1t1_", serial cards use
        // "_data-comm_" (with "LED-Status" spelled with a capital S). NoCard and LAN get empty
        // strings, so they raise no service or LED alarm.
        if (cardName.startsWith("E1") || cardName.startsWith("T1")) {
            //OCTET STRING (SIZE(9)) 	
            //led_Off(1), 	
            //led_On(2), 	
            //led_Blink(3) 	
            String oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1_LED-status";
            ledStatus = agentNode.getMibPropertyValue(oidChan);
            // OCTET STRING (SIZE(12)) 	
            // service_Off(1), 	
            // service_On(2) 	
            String oidService = siteName + "_p" + portID + chanName[chanID] + "_e1t1_Service";
            serviceStatus = agentNode.getMibPropertyValue(oidService);
        } else if (cardName.startsWith("V.35") || cardName.startsWith("RS-530") ||
                cardName.startsWith("HS-530") || cardName.startsWith("RS-232")) {
            //OCTET STRING (SIZE(9)) 	
            //led_Off(1), 	
            //led_On(2), 	
            //led_Blink(3) 	
            String oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm_LED-Status";
            ledStatus = agentNode.getMibPropertyValue(oidChan);
            // OCTET STRING (SIZE(12)) 	
            // service_Off(1), 	
            // service_On(2) 	
            String oidService = siteName + "_p" + portID + chanName[chanID] + "_data-comm_Service";
            serviceStatus = agentNode.getMibPropertyValue(oidService);
        } else if (cardName.startsWith("NoCard") || cardName.startsWith("LAN")) {
            ledStatus = "";
            serviceStatus = "";
        }
        // Only the service_Off value raises the out-of-service warning.
        if (serviceStatus.equalsIgnoreCase("service_Off")) { //Service: Out of service
            String msg = Language.MsgAlarm6A + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(
                    NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));

        }
        // A blinking LED is reported as a major alarm; led_On and led_Off raise nothing.
        if (ledStatus.equalsIgnoreCase("led_Blink")) { //Light: blinking
            String msg = Language.AlarmMsg10_FMUX01A + ".";
            vtAlarmEvents.add(new NMSAlarmEventImpl(
                    NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
        }

        //Get messages of testing and alarms 	
        String loopbackStatus = null;
        // The loopback key follows the same card-type split as the LED and service keys above.
        if (cardName.startsWith("E1") || cardName.startsWith("T1")) {
            //OCTET STRING (SIZE(12)) 
            // loopback_Off(1), 
            // loopback_Line(2), 
            // loopback_Peer(3) 
            String oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1_Loopback";
            loopbackStatus = agentNode.getMibPropertyValue(oidChan);
        } else if (cardName.startsWith("V.35") || cardName.startsWith("RS-530") ||
                cardName.startsWith("HS-530") || cardName.startsWith("RS-232")) {
            //OCTET STRING (SIZE(12)) 
            // loopback_Off(1), 
            // loopback_Line(2), 
            // loopback_Peer(3) 
            String oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm_Loopback";
            loopbackStatus = agentNode.getMibPropertyValue(oidChan);
        } else if (cardName.startsWith("LAN") || cardName.startsWith("NoCard")) {
            loopbackStatus = "";
        }

        // Any loopback value other than loopback_Off is reported as testing, with the prefix
        // stripped. For example, "loopback_Line" yields "(Line)".
        if (loopbackStatus.startsWith("loopback_") && !loopbackStatus.startsWith("loopback_Off")) { //Loopback: Line, Peer		
            String loopbackName = loopbackStatus.replace("loopback_", "");
            String msg = Language.MsgAlarm38A + "(" + loopbackName + ").";
            vtAlarmEvents.add(new NMSAlarmEventImpl(
                    NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
        }
        // The vector is empty when no condition matched.
        return vtAlarmEvents;
    }

    /**
     * The channel has no child nodes to check.
     */
    @Override
    protected void checkEquipChildren(EmsTreeModel treeModel) {
    }

    @Override
    public JPanel getNodeToolPanel() {
        int siteID = getSiteId();
        int portID = getPortId() - 1;
        int chanID = getChanId();
        String siteName = siteID == 0 ? "local" : "remote";
        //Output title and agent name
        String[] chanName = new String[]{
                "",
                "A",
                "B",
                "C",
                "D"
        };//1,2,3,4	

        // Each entry holds name/value pairs that are shown as one block of the title grid.
        Vector<String[][]> vtTitleName = new Vector<String[][]>();
        String[][] title1 = {
                {Language.Name3 + "", agentNode.getMibPropertyValue("Name")},
                {Language.IP + "", agentNode.serverAgent.ipAddress}
        };
        vtTitleName.add(title1);

        String[][] title2 = {
                {Language.Channel + "", chanName[chanID] + ""},
                {Language.Port + "", portID + ""},
                {Language.Site + "", siteID == 0 ? Language.Local + "" : Language.Remote + ""}
        };
        vtTitleName.add(title2);

        // One grid row per title block, with 10 pixels between the blocks.
        JPanel panTitle = new JPanel(new GridLayout(vtTitleName.size(), 1, 0, 10));
        for (String[][] title : vtTitleName) {
            JPanel panel = new JPanel(new GridLayout(2, title.length, 0, 0));
            for (int i = 0; i < title.length; i++) {
                JLabel name = new JLabel(title[i][0], JLabel.CENTER);
                name.setOpaque(true);
                name.setBackground(UserColor.LightBlue);
                name.setForeground(Color.WHITE);
                name.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
                JLabel value = new JLabel(title[i][1], JLabel.CENTER);
                value.setForeground(Color.BLUE);
                value.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
                // Inserting each name at index i keeps all names in the first grid row and all
                // values in the second. For three pairs the order becomes n0,n1,n2,v0,v1,v2.
                panel.add(name, i);
                panel.add(value);
            }
            panTitle.add(panel);
        }
        HashMap<String, String> hmPortTypes = ((AgentFMUX01A) getAgentNode()).getPortTypes(); //get port types 
        // chanName is reused with the key segments, replacing the display letters used above.
        chanName = new String[]{
                "",
                "cha",
                "chb",
                "chc",
                "chd"
        };//1,2,3,4	

        Vector<JPanel> vtPanProps = new Vector<JPanel>();
        // A panel is built for both sites, local first, whatever site this node belongs to.
        for (int i = 0; i < 2; i++) {
            //get board info of devices
            JPanel panProperties = new JPanel(new GridLayout(0, 1, 1, 1));
            String panName = null;
            if (i == 0) {
                siteName = "local";
                panName = Language.Local;
            } else {
                siteName = "remote";
                panName = Language.Remote;
            }
            //get board types of sites
            String cardName = hmPortTypes.get(siteName + "Port " + portID);
            // E1/T1 cards show four properties (LED, service, loopback, line code), and serial
            // cards show six. NoCard and LAN cards leave the panel empty.
            if (cardName.startsWith("E1") || cardName.startsWith("T1")) {
                //get path of MibProperty
                String oidChan = siteName + "_p" + portID + chanName[chanID] + "_e1t1";
                // OCTET STRING (SIZE(9)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_LED-status").getPanel());
                // OCTET STRING (SIZE(12)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_Service").getPanel());
                // OCTET STRING (SIZE(12)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_Loopback").getPanel());
                // OCTET STRING (SIZE(12)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_Line-Code").getPanel());
            } else if (cardName.startsWith("V.35") || cardName.startsWith("RS-530") ||
                    cardName.startsWith("HS-530") || cardName.startsWith("RS-232")) {
                //get path of MibProperty
                String oidChan = siteName + "_p" + portID + chanName[chanID] + "_data-comm";
                // OCTET STRING (SIZE(9)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_LED-Status").getPanel());
                // OCTET STRING (SIZE(12)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_Service").getPanel());
                // OCTET STRING (SIZE(12)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_Loopback").getPanel());
                // OCTET STRING (SIZE(12)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_Data-Rate").getPanel());
                //OCTET STRING (SIZE(12)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_Timing").getPanel());
                //OCTET STRING (SIZE(12)) 
                panProperties.add(agentNode.getMibProperty(oidChan + "_CTS").getPanel());
            } else if (cardName.startsWith("NoCard")) {
            } else if (cardName.startsWith("LAN")) {

            }
            // A NoCard slot is labelled with Language.Empty in the tab title.
            if (cardName.equalsIgnoreCase("NoCard")) {
                cardName = Language.Empty;
            }
            panName += ": " + cardName;
            panProperties.setName(panName);
            // A local node keeps the local-then-remote order. Otherwise each panel is inserted at
            // the front, which gives [remote, local], so the node's own site is the first tab.
            if (siteID == 0)//Local site
            {
                vtPanProps.add(panProperties);
            } else {
                vtPanProps.add(0, panProperties);
            }
        }

        JTabbedPane tabPane = new JTabbedPane();
        for (JPanel panProps : vtPanProps) {
            // Placing the grid at NORTH keeps its rows at their preferred height inside the scroll
            // pane.
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(panProps, BorderLayout.NORTH);
            tabPane.add(panProps.getName(), new JScrollPane(panel));
        }
        // tabIndex re-selects the earlier tab, and the check keeps an index beyond the tab count
        // from being applied.
        if (tabIndex < tabPane.getComponentCount()) {
            tabPane.setSelectedIndex(tabIndex);
        }
        // The listener is added after the initial selection, so that setSelectedIndex does not
        // notify it.
        tabPane.addChangeListener(new TabPaneChangeListener());

        // The LED panel sits at the left, with the scrollable title grid beside it.
        JPanel panLED = new LEDPanelFMUX01A(this);
        JPanel panN = new JPanel(new BorderLayout());
        panN.add(panLED, BorderLayout.WEST);
        panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);

        JPanel panTool = new JPanel(new BorderLayout(0, 5));
        panTool.add(panN, BorderLayout.NORTH);
        panTool.add(tabPane, BorderLayout.CENTER);
        // Header on top, site tabs filling the rest.
        return panTool;
    }
}
