/*
 * Builds the LED display for a family of switch agents in one of two modes fixed at construction:
 * a compact system-LED panel that draws a list of LEDs and captions with Graphics, or a layered
 * front-panel picture with one label per port, PoE LED and system LED. The constructor stores the
 * mode and calls initPanel. initPanel either adds a single PortLedLabel or calls paintOverView,
 * which stacks a model-specific background on layer 1 and LED labels on layer 2 of a JLayeredPane.
 * Each PortLedLabel reads MIB properties from the agent node to choose its icon, and places itself
 * at fixed pixel coordinates chosen by serverAgent.deviceType. In the overview, port and PoE
 * labels repeat that work on every paint, so the picture follows current MIB values, while the
 * mode field and the UTP and fiber counts read once from the agent are shared by all labels.
 */
package com.zaldatro.nms.tree.device.industry.IGS803;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * For igs-803 (g803,ph24) / ifs-803 (g803,ph24)
 *
 * which extends from LedPanel
 */
@SuppressWarnings("serial")
public class LedPanelIGS803 extends LedPanel {

    /**
     * Holds the mode passed to the constructor: 0 for the system-LED view, 1 for the overview.
     * initPanel, every label's init and every label's paintComponent switch on it.
     */
    private int paint_SysLed_OverView;

    /**
     * Read from the agent node that the superclass constructor sets up. Field initializers run
     * right after super(deviceNode) returns, so this value is fixed before initPanel() runs.
     */
    private int ifNumUTP = ((AgentIGS803) this.agentNode).getInterfaceNumUTP();

    /**
     * Fiber ports are numbered right after the UTP ports. With 8 UTP and 3 fiber the port labels
     * run 1 to 8 for UTP and 9 to 11 for fiber, and getUtpFxLedIcon uses portId <= ifNumUTP to
     * tell the two kinds apart.
     */
    private int ifNumFiber = ((AgentIGS803) this.agentNode).getInterfaceNumFiber();

    /**
     * paint selects the view. 0 builds a single system-LED panel and 1 builds the overview picture
     * of the device front with one LED label per port and system LED.
     */
    protected LedPanelIGS803(DeviceNode deviceNode, int paint) {
        // The superclass constructor sets up agentNode, which the field initializers cast and
        // query, so it has to finish before any of them run.
        super(deviceNode);

        // Assigned before initPanel because initPanel and each PortLedLabel created there branch
        // on this value. Had it been set afterwards, the field would still hold its default 0
        // during construction and the overview would never be built.
        this.paint_SysLed_OverView = paint;
        initPanel();
    }

    /**
     * Narrows agentNode to the subtype that exposes the UTP and fiber counts. The cast throws
     * ClassCastException if the node is of another type.
     */
    protected AgentIGS803 getAgentNode() {
        return (AgentIGS803) this.agentNode;
    }

    @Override
    protected void initPanel() {
        // One row and one column, so the single child added below fills the whole panel.
        setLayout(new GridLayout(1, 1));

        // Any paint value other than 0 or 1 adds nothing to the panel.
        switch (this.paint_SysLed_OverView) {
        case 0:
            // BorderLayout.WEST gives the label its preferred width, which is the width of its LED
            // picture, instead of stretching it across the panel.
            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());
            // In the system-LED view one label with portId 0 carries the whole LED picture, which
            // paintComponent draws.
            panel.add(new PortLedLabel(0, false), BorderLayout.WEST);

            // The wrapper panel goes into the 1x1 grid and fills it, while the label inside keeps
            // its own width.
            add(panel);
            break;
        case 1:
            // The layered pane keeps the background picture on layer 1 and every LED label on
            // layer 2 above it, whatever order they are added in.
            JLayeredPane panLayer = new JLayeredPane();

            paintOverView(panLayer);

            add(panLayer);
            break;
        }

        // [Listener] 'only add once'
        if (getAncestorListeners().length == 0) {
            // The check counts listeners of any type, so an ancestor listener already registered
            // by other code also suppresses this one.
            addAncestorListener(new LedAncestorListener());
        }
    }

    /**
     * set the device panel icon according to the model
     *
     * @param panLayer
     */
    private void paintOverView(JLayeredPane panLayer) {

        // The background label keeps no icon when the reported model matches none of the strings
        // below.
        JLabel labBG = new JLabel();

        Icon icon = null;
        // The chain tests the reported iModelType.0 against each model string in turn and stops at
        // the first match. Every branch only chooses which background picture to load. The LED
        // positions come later from the device type, not from this match.
        if (this.agentNode
                .isMibPropertyInCondition("iModelType.0", "ifs-803gsm-8ph24")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS803_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "igs-803sm-8ph24")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS803_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ifs-803gsm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS803_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "igs-803sm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS803_BG);
        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ips-803gsm-dd")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IPS_803GSM_DD);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ips-g803sm-dd")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IPS_G803SM_DD);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ips-803gsm-ad")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IPS_803GSM_AD);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ips-g803sm-ad")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IPS_G803SM_AD);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ifs-402gsm-4ph24")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS402_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "igs-402sm-4ph24")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS402_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ifs-402gsm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS402_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "igs-402sm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS402_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ifs-404gsm-4ph24")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS404_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "igs-404sm-4ph24")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS404_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ifs-404gsm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS404_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "igs-404sm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS404_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ifs-812gsm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS812_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "igs-812sm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS812_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "ifs-1604gsm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS1604_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "igs-1604sm")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS1604_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-8x100BaseTX-3xGiga-SFP-8xPoE")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS803NL_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-8x1000BaseT-3xGiga-SFP-8xPoE")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS803NL_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-8x100BaseTX-3xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS803NL_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-8x1000BaseT-3xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS803NL_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "iec-61853-3-8x100BaseTX-3xGiga-SFP-dc")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IPS_803GSM_NL_DD);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "iec-61853-3-8x1000BaseT-3xGiga-SFP-dc")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IPS_G803SM_NL_DD);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "iec-61853-3-8x100BaseTX-3xGiga-SFP-ac")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IPS_803GSM_NL_AD);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "iec-61853-3-8x1000BaseT-3xGiga-SFP-ac")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IPS_G803SM_NL_AD);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-4x100BaseTX-2xGiga-SFP-4xPoE")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS402NL_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-4x1000BaseT-2xGiga-SFP-4xPoE")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS402NL_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-4x100BaseTX-2xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS402NL_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-4x1000BaseT-2xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS402NL_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-4x100BaseTX-4xGiga-SFP-4xPoE")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS404NL_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-4x1000BaseT-4xGiga-SFP-4xPoE")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS404NL_POE_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-4x100BaseTX-4xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS404NL_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-4x1000BaseT-4xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS404NL_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-8x100BaseTX-12xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS812NL_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-8x1000BaseT-12xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS812NL_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-16x100BaseTX-4xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IFS1604NL_BG);

        } else if (this.agentNode.isMibPropertyInCondition("iModelType.0",
                "industrial-16x1000BaseT-4xGiga-SFP-Switch")) {
            icon = new ImageIcon(UIFormatter.URL_ICON_IGS1604NL_BG);

        }

        // A null icon here, when no model matched, leaves the background label empty.
        labBG.setIcon(icon);
        // The layered pane has no layout manager, so each child needs explicit bounds. The
        // background is sized to its own image.
        if (icon != null) {
            labBG.setBounds(0, 0, icon.getIconWidth(), icon.getIconHeight());
        }

        // Layer 1 keeps the background below the LED labels on layer 2. If no model matched, labBG
        // still has zero bounds, so the preferred size set below becomes 0 by 0.
        panLayer.add(labBG, new Integer(1), 0);
        // The preferred size follows the background image, so the surrounding layout reserves
        // exactly the picture's area.
        panLayer.setPreferredSize(new Dimension(labBG.getWidth(),
                labBG.getHeight()));

        // for all ports, add Leds
        int portNum = this.ifNumUTP + this.ifNumFiber;
        // Ports are created from the highest number down, and each is added at position 0 of layer
        // 2, which puts it in front of the ones added earlier, so port 1 ends up frontmost. Every
        // label sets its own icon and location in init, so creation order matters only where
        // labels overlap.
        for (int i = portNum; i >= 1; i--) {

            // Only data-port labels are created clickable and get the mouse listeners in init.
            panLayer.add(new PortLedLabel(i, true), new Integer(2), 0);
        }

        // Negative ids stand for the PoE LED of UTP port |id|. For example, -3 is the PoE LED of
        // port 3.
        portNum = ((AgentIGS803) this.agentNode).getInterfaceNumUTP();
        // One PoE label is made for each UTP port on every model. init decides from the model
        // string whether it gets an icon and a place.
        for (int i = portNum; i >= 1; i--) {

            panLayer.add(new PortLedLabel(-i, false), new Integer(2), 0);
        }

        // [method1] for sysLed
        panLayer.add(new PortLedLabel("power1", false), new Integer(2), 0);
        // Each system LED is a label with portId 0 whose name picks both its status property and
        // its position. The layout methods match names case-insensitively, and a name a layout
        // method does not list keeps its default location.
        panLayer.add(new PortLedLabel("power2", false), new Integer(2), 0);

        // [method] for sysPower3 (for AD/AC)
        String model = this.agentNode.getMibPropertyValue("iModelType.0");
        // A third power LED is added only when the model string contains "-ad" or "-ac".
        if (model.contains("-ad") || model.contains("-ac"))
            panLayer.add(new PortLedLabel("power3", false), new Integer(2), 0);

        panLayer.add(new PortLedLabel("fault", false), new Integer(2), 0);
        panLayer.add(new PortLedLabel("cpu", false), new Integer(2), 0);
        panLayer.add(new PortLedLabel("ring", false), new Integer(2), 0);
    }

    /**
     * A single LED or LED picture. The sign of portId picks its role: above 0 a data port, below 0
     * a PoE LED, 0 a named system LED given by name.
     */
    private class PortLedLabel extends JLabel {

        /**
         * For PoE labels this holds the negated UTP port number, and the PoE layout methods take
         * Math.abs to get the port back, so -3 becomes port 3.
         */
        private int portId;

        /**
         * Set to "port" by the numeric constructor. For system LEDs it is the key that
         * getPwrRingLedIcon and the changePwrRingIcon methods compare against.
         */
        private String name;

        /**
         * When true, init attaches mouse and mouse-motion listeners to the label.
         */
        private boolean isClickable;

        PortLedLabel(int portId, boolean isClickable) {

            this.portId = portId;
            this.name = "port";
            this.isClickable = isClickable;

            // init reads the outer panel's mode and agent, so the label has to be created from
            // inside a panel whose mode is already set, as initPanel and paintOverView do.
            init();
        }

        /**
         * System-LED labels always get portId 0. That routes them to changePwrRingIcon in init and
         * makes paintComponent skip them.
         */
        PortLedLabel(String name, boolean isClickable) {

            this.portId = 0;
            this.name = name;
            this.isClickable = isClickable;

            init();
        }

        /**
         * Sets the first icon and position. In the overview the label starts disabled and
         * paintComponent enables it and refreshes the icon from current MIB values on every paint.
         */
        private void init() {

            // Read once here for the PoE test below. getLedNames reads it again on each paint.
            String model = LedPanelIGS803.this.agentNode
                    .getMibPropertyValue("iModelType.0");

            switch (LedPanelIGS803.this.paint_SysLed_OverView) {
            case 0://单个led面板
                // Models whose type ends in "ph24" or "PoE" have PoE LEDs and use a different
                // system-LED picture.
                if (!model.endsWith("ph24") && !model.endsWith("PoE")) {
                    // The system-LED picture depends on the device type: 75 and 76 share one
                    // picture, 77 and 78 each have their own, and any other type gets the default
                    // picture.
                    switch (LedPanelIGS803.this.agentNode.serverAgent.deviceType) {
                        case 75:
                        case 76:
                            setIcon(UIFormatter
                                    .getIconFromResource(UIFormatter.URL_ICON_IGS812_SYSLED));
                            break;
                        case 77:
                            setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS404_SYSLED));
                            break;
                        case 78:
                            setIcon(UIFormatter
                                    .getIconFromResource(UIFormatter.URL_ICON_IPS803_SYSLED));
                            break;
                        default:
                            setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_SYSLED2));
                            break;

                    }
                } else {
                    // For PoE models only type 77 gets a picture of its own. Every other type uses
                    // the shared PoE picture.
                    switch (LedPanelIGS803.this.agentNode.serverAgent.deviceType) {
                        case 77:
                            setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS404_SYSLED));
                            break;
                        default:
                            setIcon(UIFormatter
                                    .getIconFromResource(UIFormatter.URL_ICON_IGS803_SYSLED));
                            break;

                    }
                }
                // set background color, to make image's padding area more clear
                setOpaque(true);
                setBackground(Color.BLACK);
                // A 3-pixel light-blue frame around the black label.
                setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
                break;

            case 1:

                // The sign of portId routes the label to the port, PoE or system-LED layout.
                if (this.portId > 0) {
                    // Port labels get their first icon and position here, and paintComponent
                    // refreshes both later.
                    changeUtpFxIcon();

                } else if (this.portId < 0) {
                    // PoE labels are always created, but they only get an icon and a position on
                    // PoE models. On other models they stay empty.
                    if (model.endsWith("ph24") || model.endsWith("PoE")) {
                        changePOEIcon();
                    }
                } else if (this.portId == 0) {
                    // Named system LEDs get their icon and position only here. Unlike port and PoE
                    // labels, paintComponent does not recompute them.
                    changePwrRingIcon();
                }

                // The label stays disabled until its first paint, and paintComponent sets it
                // enabled again.
                setEnabled(false);
                // The repaint schedules the paint in which paintComponent enables the label and
                // refreshes its icon.
                repaint();
                break;
            }

            // add listener
            if (this.isClickable) {
                // Two separate listener instances are registered, one for clicks and one for
                // motion, each with the empty handlers of LedIGS803MouseListener.
                addMouseListener(new LedIGS803MouseListener());
                addMouseMotionListener(new LedIGS803MouseListener());
            }
        }

        /**
         * Device types without a case here leave the label with no icon and no position.
         */
        private void changeUtpFxIcon() {

            // Called from init and again from every overview paint. Each call rebuilds the scaled
            // icon and sets the location again, so a port whose speed or state changes picks up a
            // new picture on the next repaint.
            switch (LedPanelIGS803.this.agentNode.serverAgent.deviceType) {
            case 72:
                changeUtpFxIcon_IGS803();
                break;
            case 73:
                changeUtpFxIcon_402();
                break;
            case 75:
            case 76:
                changeUtpFxIcon_812();
                break;
            case 78:
                changeUtpFxIcon_IPS803();
                break;
            case 77:
                changeUtpFxIcon_404();
                break;
            }
        }

        private void changePOEIcon() {

            // Types 73 and 77 share the PoE layout. PoE labels on other device types keep no icon
            // and no position.
            switch (LedPanelIGS803.this.agentNode.serverAgent.deviceType) {
            case 72:
                changePOEIcon_803();
                break;
            case 73:
            case 77:
                changePOEIcon_402();
                break;
            }
        }

        private void changePwrRingIcon() {

            // Types 73 and 77 share one system-LED layout, and 75 and 76 share another. A
            // system-LED label on any other type keeps no icon and no position.
            switch (LedPanelIGS803.this.agentNode.serverAgent.deviceType) {
            case 72:
                changePwrRingIcon_IGS803();
                break;
            case 73:
            case 77:
                changePwrRingIcon_402();
                break;
            case 75:
            case 76:
                changePwrRingIcon_812();
                break;
            case 78:
                changePwrRingIcon_IPS803();
                break;
            }
        }

        // resize/resetLocation for port_U/F of IGS-803
        private void changeUtpFxIcon_IGS803() {

            // Only reached for device type 72, which getUtpFxLedIcon covers in all its branches,
            // so the icon here is not null.
            ImageIcon icon = getUtpFxLedIcon(this.portId);

            Image img = icon.getImage();
            // Every port LED is scaled to 58x45, and the label is sized to match, because the
            // layered pane does not size children on its own.
            Image newimg = img.getScaledInstance(58, 45, Image.SCALE_SMOOTH);
            setIcon(new ImageIcon(newimg));
            setSize(new Dimension(58, 45));

            // UTP ports run right to left from x=66 on the row y=180, and fiber ports run right to
            // left from x=273 on the row y=80. Example with 8 UTP: port 8 has offset 0 and gap 0,
            // so x=66. Port 5 gives (8-5)*58=174, so x=240. Port 4 gives 232 plus gap 25, so
            // x=323, which leaves a 25-pixel space between port 5 and port 4.
            int startX = this.portId < 9 ? 66 : 273;
            int startY = this.portId < 9 ? 180 : 80;
            int gap = 0;
            int offSet = 0;

            int portNum = ((AgentIGS803) LedPanelIGS803.this.agentNode)
                    .getInterfaceNumUTP();
            if (1 <= this.portId && this.portId <= 8) {
                gap = this.portId <= 4 ? 25 : 0;

            } else if (9 <= this.portId && this.portId <= 11) {
                // Fiber ports count from the last port overall, so portNum grows to UTP plus
                // fiber, and each fiber step also adds 47 pixels. Example with 8 UTP and 3 fiber:
                // port 11 stays at x=273, port 10 gets 58+47 for x=378, and port 9 gets 116+94 for
                // x=483.
                portNum += ((AgentIGS803) LedPanelIGS803.this.agentNode)
                        .getInterfaceNumFiber();
                gap = (portNum - this.portId) * 47;

            }

            // portNum is the UTP count for UTP ports and UTP plus fiber for fiber ports, so each
            // group is numbered from its own last port. An id outside 1 to 11 gets gap 0 and is
            // placed by the offset alone.
            offSet = (portNum - this.portId) * 58;
            setLocation(startX + offSet + gap, startY);
        }

        /**
         * Same right-to-left scheme as the IGS-803 layout, with 59 px cells, UTP row y=221 and
         * fiber row y=135. Example with 8 UTP: port 3 gives (8-3)*59=295 plus gap 15, so x=380.
         */
        private void changeUtpFxIcon_IPS803() {

            // Only reached for device type 78, which getUtpFxLedIcon covers, so the icon is not
            // null.
            ImageIcon icon = getUtpFxLedIcon(this.portId);

            Image img = icon.getImage();
            Image newimg = img.getScaledInstance(59, 45, Image.SCALE_SMOOTH);
            setIcon(new ImageIcon(newimg));
            setSize(new Dimension(59, 45));

            int startX = this.portId < 9 ? 70 : 266;
            int startY = this.portId < 9 ? 221 : 135;
            int gap = 0;
            int offSet = 0;

            int portNum = ((AgentIGS803) LedPanelIGS803.this.agentNode)
                    .getInterfaceNumUTP();
            if (1 <= this.portId && this.portId <= 8) {
                gap = this.portId <= 4 ? 15 : 0;

            } else if (9 <= this.portId && this.portId <= 11) {
                // With 8 UTP and 3 fiber, all on the fiber row y=135: port 11 sits at x=266, port
                // 10 at 266+59+45=370 and one pixel higher, and port 9 at 266+118+90=474.
                portNum += ((AgentIGS803) LedPanelIGS803.this.agentNode)
                        .getInterfaceNumFiber();
                gap = (portNum - this.portId) * 45;

            }
            // Port 10 is drawn one pixel higher to line up with the background picture.
            if (this.portId == 10) {
                startY--;
            }

            offSet = (portNum - this.portId) * 59;
            setLocation(startX + offSet + gap, startY);
        }

        // resize/resetLocation for port_UTP of IFS-402/IPS-402
        private void changeUtpFxIcon_402() {

            // Reached for device type 73, which getUtpFxLedIcon covers.
            ImageIcon icon = getUtpFxLedIcon(this.portId);

            Image img = icon.getImage();
            Image newimg = img.getScaledInstance(58, 45, Image.SCALE_SMOOTH);
            setIcon(new ImageIcon(newimg));
            setSize(new Dimension(58, 45));

            // UTP ports sit at x=423 and fiber ports at x=100. Ports 2 and 4 go on the upper row
            // y=80 and all others on y=163, and the adjustments below move ports 1 and 2 right by
            // 77 and port 5 right by 153. Example with 4 UTP: port 1 at (500,163), port 2 at
            // (500,80), port 3 at (423,163), port 4 at (423,80), port 5 at (253,163) and port 6 at
            // (100,163).
            int startX = this.portId <= LedPanelIGS803.this.ifNumUTP ? 423 : 100;
            int startY = this.portId == 2 || this.portId == 4 ? 80 : 163;

            if (this.portId == 1 || this.portId == 2) {
                startX += 77;
            } else if (this.portId == 5) {
                startX += 153;
            }

            setLocation(startX, startY);
        }

        /**
         * UTP placement matches the 402 layout. Fiber ports above UTP and below the last port
         * shift right by 76 px per port remaining. Example with 4 UTP and 4 fiber: port 5 gets
         * 76*3=228, so x=328. Port 8 gets no shift and stays at x=100.
         */
        private void changeUtpFxIcon_404() {

            // Reached for device type 77, which getUtpFxLedIcon covers.
            ImageIcon icon = getUtpFxLedIcon(this.portId);

            Image img = icon.getImage();
            Image newimg = img.getScaledInstance(58, 45, Image.SCALE_SMOOTH);
            setIcon(new ImageIcon(newimg));
            setSize(new Dimension(58, 45));

            int startX = this.portId <= LedPanelIGS803.this.ifNumUTP ? 423 : 100;
            int startY = this.portId == 2 || this.portId == 4 ? 80 : 163;

            // With 4 UTP, ports 1 to 4 land where the 402 layout puts them: (500,163), (500,80),
            // (423,163) and (423,80). Port 5 is not moved by a fixed 153 here but by the per-port
            // offset below.
            if (this.portId == 1 || this.portId == 2) {
                startX += 77;
            }

            int offset = 0;
            // The strict upper bound excludes the last port. With 4 UTP and 4 fiber, all on the
            // row y=163: port 6 gets 76*2=152 for x=252, port 7 gets 76 for x=176, and port 8
            // stays at x=100.
            if (LedPanelIGS803.this.ifNumUTP < this.portId && this.portId  < LedPanelIGS803.this.ifNumUTP + LedPanelIGS803.this.ifNumFiber) {
                offset = 76 * ((LedPanelIGS803.this.ifNumUTP + LedPanelIGS803.this.ifNumFiber) - this.portId);
            }

            setLocation(startX + offset, startY);
        }


        // resize/resetLocation for port_UTP of IFS-812/IGS-812
        private void changeUtpFxIcon_812() {

            // Reached for device types 75 and 76, both covered by getUtpFxLedIcon.
            ImageIcon icon = getUtpFxLedIcon(this.portId);

            Image img = icon.getImage();
            Image newimg = img.getScaledInstance(58, 45, Image.SCALE_SMOOTH);
            setIcon(new ImageIcon(newimg));
            setSize(new Dimension(58, 45));

            // Three rows: ports 1 to 8 at y=179, ports 9 to 16 at y=102, and ports 17 to 20 at
            // y=25 starting from x=325. Rows fill right to left, and the first half of each of the
            // two lower rows gets an extra 27 pixels. These limits are fixed numbers and do not
            // use the interface counts.
            int startX = this.portId <= 16 ? 66 : 325;
            int startY = this.portId <= 8 ? 179 : (this.portId <= 16 ? 102 : 25);
            int gap = 0;
            int offSet = 0;

            // Example: port 1 gets (8-1)*58=406 plus 27, so x=499 on y=179. Port 9 gets the same
            // 433, so x=499 on y=102. Port 17 gets (20-17)*58=174, so x=499 on y=25, and port 20
            // stays at x=325. An id above 20 gets no offset.
            if (1 <= this.portId && this.portId <= 8) {
                gap = this.portId <= 4 ? 27 : 0;
                offSet = (8 - this.portId) * 58;

            } else if (9 <= this.portId && this.portId <= 16) {
                gap = this.portId <= 12 ? 27 : 0;
                offSet = (16 - this.portId) * 58;

            } else if (17 <= this.portId && this.portId <= 20) {
                gap = 0;
                offSet = (20 - this.portId) * 58;

            }

            setLocation(startX + offSet + gap, startY);
        }


        // resize/resetLocation for port_POE of IGS-803
        private void changePOEIcon_803() {

            // The label holds the negated port number, so the absolute value is the UTP port whose
            // PoE status is read.
            int poePort = Math.abs(this.portId);

            ImageIcon icon = getPOELedIcon(poePort);
            setIcon(icon);
            // PoE icons keep their native size, unlike port icons, so the step between LEDs below
            // depends on the icon width.
            setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));

            int startX = 325;
            int startY = 30;
            int gap = poePort == 8 ? 0 : 22;

            // for page scale
            int portNum = ((AgentIGS803) LedPanelIGS803.this.agentNode)
                    .getInterfaceNumUTP();

            // With 8 UTP ports, port 8 sits at x=325 on y=30, and each lower port moves right by
            // the icon width plus 22. For an icon width w, port 3 gets 5*(w+22), reduced by 2
            // below.
            int offSet = (portNum - poePort) * (icon.getIconWidth() + gap);

            // for image tuning
            if (poePort == 5 || poePort == 4) {
                // These small left shifts line the LEDs up with the picture. Port 1 moves the
                // most, 5 pixels.
                offSet -= 1;
            } else if (poePort == 3 || poePort == 2) {
                offSet -= 2;
            } else if (poePort == 1) {
                offSet -= 5;
            }

            setLocation(startX + offSet, startY);
        }

        // resize/resetLocation for port_POE of IFS-402/IGS-402
        private void changePOEIcon_402() {

            int poePort = Math.abs(this.portId);

            ImageIcon icon = getPOELedIcon(poePort);
            setIcon(icon);
            setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));

            int startX = 423;
            int startY = 23;
            int gap = poePort == 4 ? 0 : 30;

            // for page scale
            int portNum = ((AgentIGS803) LedPanelIGS803.this.agentNode)
                    .getInterfaceNumUTP();

            // Example with 4 UTP and icon width w, all on y=23: port 4 sits at x=423 and port 1 at
            // 423+3*(w+30).
            int offSet = (portNum - poePort) * (icon.getIconWidth() + gap);

            setLocation(startX + offSet, startY);
        }

        // resize/resetLocation for power1/power2/fault/...of IGS-803
        private void changePwrRingIcon_IGS803() {

            // Positions form two columns, x=15 on the left and x=36 on the right. Fault sits alone
            // at y=163, power2 and ring at y=185, and power1 and cpu at y=210. The icon is chosen
            // once here from the current status properties.
            ImageIcon icon = getPwrRingLedIcon(this.name);
            setIcon(icon);
            setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));

            // A name with no branch below, such as power3, keeps its icon but gets no location.
            if (this.name.equalsIgnoreCase("fault")) {
                setLocation(15, 163);
            } else if (this.name.equalsIgnoreCase("power2")) {
                setLocation(15, 185);
            } else if (this.name.equalsIgnoreCase("ring")) {
                setLocation(36, 185);
            } else if (this.name.equalsIgnoreCase("power1")) {
                setLocation(15, 210);
            } else if (this.name.equalsIgnoreCase("cpu")) {
                setLocation(36, 210);
            }
        }

        /**
         * The IPS-803 picture adds power3, so power LEDs fill the left column at x=15 and cpu,
         * ring and fault fill x=38.
         */
        private void changePwrRingIcon_IPS803() {

            // power3 has a place only in this layout.
            ImageIcon icon = getPwrRingLedIcon(this.name);
            setIcon(icon);
            setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));

            if (this.name.equalsIgnoreCase("power1")) {
                setLocation(15, 250);
            } else if (this.name.equalsIgnoreCase("power2")) {
                setLocation(15, 225);
            } else if (this.name.equalsIgnoreCase("power3")) {
                setLocation(15, 205);
            } else if (this.name.equalsIgnoreCase("cpu")) {
                setLocation(38, 250);
            } else if (this.name.equalsIgnoreCase("ring")) {
                setLocation(38, 225);
            } else if (this.name.equalsIgnoreCase("fault")) {
                setLocation(38, 205);
            }
        }

        // resize/resetLocation for power1/power2/fault/...of IFS-402
        private void changePwrRingIcon_402() {

            // Same arrangement as changePwrRingIcon_IGS803 but 20 pixels further right, with rows
            // at y=143, 165 and 195.
            ImageIcon icon = getPwrRingLedIcon(this.name);
            setIcon(icon);
            setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));

            if (this.name.equalsIgnoreCase("fault")) {
                setLocation(35, 143);
            } else if (this.name.equalsIgnoreCase("power2")) {
                setLocation(35, 165);
            } else if (this.name.equalsIgnoreCase("ring")) {
                setLocation(56, 165);
            } else if (this.name.equalsIgnoreCase("power1")) {
                setLocation(35, 195);
            } else if (this.name.equalsIgnoreCase("cpu")) {
                setLocation(56, 195);
            }
        }

        // resize/resetLocation for power1/power2/fault/...of IGS-812/IGS-1604
        private void changePwrRingIcon_812() {

            // Uses the same coordinates as changePwrRingIcon_IGS803.
            ImageIcon icon = getPwrRingLedIcon(this.name);
            setIcon(icon);
            setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));

            if (this.name.equalsIgnoreCase("fault")) {
                setLocation(15, 163);
            } else if (this.name.equalsIgnoreCase("power2")) {
                setLocation(15, 185);
            } else if (this.name.equalsIgnoreCase("ring")) {
                setLocation(36, 185);
            } else if (this.name.equalsIgnoreCase("power1")) {
                setLocation(15, 210);
            } else if (this.name.equalsIgnoreCase("cpu")) {
                setLocation(36, 210);

            }
        }

        /**
         * In the system-LED view this draws the LED list over the label's picture. In the overview
         * it recomputes the port and PoE icons on each paint so they follow the latest MIB values,
         * while system LEDs keep the icon chosen in init().
         */
        @Override
        protected void paintComponent(Graphics g) {

            // The label paints its own icon first, so the LEDs and captions drawn below appear on
            // top of the picture.
            super.paintComponent(g);

            switch (LedPanelIGS803.this.paint_SysLed_OverView) {
            // if from SysLed, paint LEDs in SysLed background Panel
            case 0:

                // Captions are white on the black background that init gave the label.
                g.setColor(Color.WHITE);
                g.setFont(UIFormatter.FONT_Plain10);

                // x and y place the first LED, gap_X is the distance from an LED to its caption,
                // gap_Y is the vertical step between rows, and space lowers each caption's
                // baseline relative to its LED.
                int x = 10;
                int y = 11;
                int gap_X = 13;
                int gap_Y = 15;
                int space = 8;

                // Both branches pass the same values, so the drawing is laid out the same for
                // every device type. The LED set differs only through getLedNames.
                switch (LedPanelIGS803.this.agentNode.serverAgent.deviceType) {
                case 75:
                case 76:
                    paintSystemLedIcon(g, x, y, gap_X, gap_Y, space, LedPanelIGS803.this.isFlashLed);
                    break;
                default:
                    paintSystemLedIcon(g, x, y, gap_X, gap_Y, space, LedPanelIGS803.this.isFlashLed);
                    break;
                }
                break;

            // if from OverView, paint imgs in OverView body
            case 1:

                setEnabled(true);

                // This range check limits recomputation to real ports, so a label with portId 0 is
                // never passed to the port or PoE layout.
                if (1 <= this.portId
                        && this.portId <= LedPanelIGS803.this.ifNumUTP
                                + LedPanelIGS803.this.ifNumFiber) {
                    // Each paint reads the port's MIB values again and repositions the label.
                    changeUtpFxIcon();

                } else if (-LedPanelIGS803.this.ifNumUTP <= this.portId
                        && this.portId <= -1) {
                    // PoE labels go through changePOEIcon, which leaves them untouched on device
                    // types without a PoE layout.
                    changePOEIcon();

                }
                break;
            }
        }

        /**
         * Picks a port LED with this precedence: disabled, then 1 Gbit/s link, then any speed
         * containing "0M", then the down icon. A port is treated as UTP when its id is at most the
         * UTP count and as fiber above that. On types 73 and 77 even UTP ports use the "_TOP"
         * icons, because they sit in the upper row. Other device types get null.
         */
        private ImageIcon getUtpFxLedIcon(int portId) {

            int deviceTyp = LedPanelIGS803.this.agentNode.serverAgent.deviceType;
            boolean isDisabled = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                    "iPortSpeedMode." + portId, "disabled");
            // A disabled port shows the disabled icon even if a current speed is reported.
            if (isDisabled) {
                switch (deviceTyp) {
                case 72:
                case 75:
                case 76:
                case 78:
                case 79:
                    // For these types the icon depends only on whether the port is UTP or fiber.
                    return portId <= LedPanelIGS803.this.ifNumUTP ? LED_IGS803_U_DIS : LED_IGS803_F_DIS;
                case 73:
                case 77:
                    if (portId <= LedPanelIGS803.this.ifNumUTP) {
                        // Even UTP ports use the _TOP pictures, matching the 402 and 404 layouts,
                        // which place ports 2 and 4 on the upper row y=80.
                        if (portId % 2 == 0) {
                            return LED_IGS402_U_DIS_TOP;
                        }else {
                            return LED_IGS803_U_DIS;
                        }
                    } else {
                        return LED_IGS803_F_DIS;
                    }
                }
            }
            // Read only when the port is not disabled.
            String speed = LedPanelIGS803.this.agentNode.getMibPropertyValue("iPortSpeedCurrent."
                    + portId);
            // For example, a speed containing "linkDown" goes straight to the down icon,
            // "link1Gfdx" gives the 1G icon, and a speed containing "100M" gives the 100M icon.
            if (!speed.contains("linkDown")) {
                // The 1 Gbit/s check must come first. The "0M" test below matches speeds such as
                // 10M and 100M, and any other speed string falls through to the down icon.
                if (speed.contains("link1Gfdx")) {// for 1000Gfdx

                    switch (deviceTyp) {
                    case 72:
                    case 75:
                    case 76:
                    case 78:
                    case 79:
                        return portId <= LedPanelIGS803.this.ifNumUTP ? LED_IGS803_U_1G : LED_IGS803_F_1G;
                    case 73:
                    case 77:
                        if (portId <= LedPanelIGS803.this.ifNumUTP) {
                            if (portId % 2 == 0) {
                                return LED_IGS402_U_1G_TOP;
                            } else {
                                return LED_IGS803_U_1G;
                            }
                        } else {
                            return LED_IGS803_F_1G;
                        }
                    }
                } else if (speed.contains("0M")) { // for 0/10/100/...M

                    switch (deviceTyp) {
                    case 72:
                    case 75:
                    case 76:
                    case 78:
                    case 79:
                        return portId <= LedPanelIGS803.this.ifNumUTP ? LED_IGS803_U_100M : LED_IGS803_F_100M;
                    case 73:
                    case 77:
                        if (portId <= LedPanelIGS803.this.ifNumUTP) {
                            if (portId % 2 == 0) {
                                return LED_IGS402_U_100M_TOP;
                            } else {
                                return LED_IGS803_U_100M;
                            }
                        } else {
                            return LED_IGS803_F_100M;
                        }
                    }
                }
            }

            switch (deviceTyp) {
            case 72:
            case 75:
            case 76:
            case 78:
            case 79:
                return portId <= LedPanelIGS803.this.ifNumUTP ? LED_IGS803_U_DWN : LED_IGS803_F_DWN;
            case 73:
            case 77:
                if (portId <= LedPanelIGS803.this.ifNumUTP) {
                    if (portId % 2 == 0) {
                        return LED_IGS402_U_DWN_TOP;
                    } else {
                        return LED_IGS803_U_DWN;
                    }
                } else {
                    return LED_IGS803_F_DWN;
                }
            }
            // Only reached for device types not listed in the switches above. The layout methods
            // that call this are entered only for listed types.
            return null;
        }

        /**
         * A PoE LED is green only when iPortPoEStatus for that port equals "on". Any other value,
         * including a missing one, shows black.
         */
        private ImageIcon getPOELedIcon(int portId) {

            // portId here is already the positive port number taken from Math.abs.
            boolean isOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                    "iPortPoEStatus." + portId, "on");
            if (isOn) {
                return LED_GREEN;
            } else {
                return LED_BLACK;
            }
        }

        /**
         * Each system LED is lit only when its status property is "on". An unknown name, or any
         * other state, gives LED_BLACK.
         */
        private ImageIcon getPwrRingLedIcon(String name) {

            // Names are compared case-insensitively. The fault and ring LEDs have their own lit
            // pictures, while power1, power2, power3 and cpu use LED_GREEN.
            if (name.equalsIgnoreCase("power1")) {
                boolean isOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                        "iPower1Status.0", "on");
                if (isOn) {
                    return LED_GREEN;
                }

            } else if (name.equalsIgnoreCase("power2")) {
                boolean isOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                        "iPower2Status.0", "on");
                if (isOn) {
                    return LED_GREEN;
                }

            } else if (name.equalsIgnoreCase("power3")) {
                boolean isOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                        "iPower3Status.0", "on");
                if (isOn) {
                    return LED_GREEN;
                }

            } else if (name.equalsIgnoreCase("fault")) {
                boolean isOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                        "iFaultAlarmStatus.0", "on");
                if (isOn) {
                    return LED_IGS803_FAULT_ON;
                }

            } else if (name.equalsIgnoreCase("cpu")) {
                boolean isOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                        "iCPUActiveStatus.0", "on");
                if (isOn) {
                    return LED_GREEN;
                }

            } else if (name.equalsIgnoreCase("ring")) {
                boolean isOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                        "iRingMasterStatus.0", "on");
                if (isOn) {
                    return LED_IGS803_RING_ON;
                }

            }

            return LED_BLACK;
        }

        // painting Leds on image, according the MibData.
        private void paintSystemLedIcon(Graphics g, int axisX, int axisY, int gapX,
                int gapY, int tuneY, boolean isFlashLed) {

            // startX and startY are moving cursors. startY advances by gapY for each LED and
            // resets at each group marker.
            int startX = axisX;
            int startY = axisY;

            LED_NAME[] ledNames = getLedNames();
            // A null list, returned for combinations getLedNames does not handle, leaves only the
            // label's icon, with no LEDs drawn.
            if (ledNames == null) {
                return;
            }

            for (int i = 0; i < ledNames.length; i++) {
                LED_NAME ledName = ledNames[i];

                // Group markers draw nothing. They shift the column right by 88, 75, 47 or 55
                // pixels and set startY to axisY - gapY, so the next LED's += gapY lands back at
                // axisY. Example with axisY 11 and gapY 15: startY becomes -4 and the next LED
                // draws at y=11.
                if (ledName == LED_NAME.NEXT_GROUP) {
                    startX += 88;
                    startY = axisY - gapY;
                }else if (ledName == LED_NAME.NEXT_GROUP1) {
                    startX += 75;
                    startY = axisY - gapY;
                } else if (ledName == LED_NAME.NEXT_GROUP2) {
                    startX += 47;
                    startY = axisY - gapY;
                } else if (ledName == LED_NAME.NEXT_GROUP3) {
                    startX += 55;
                    startY = axisY - gapY;
                } else {
                    // The icon reflects the current MIB state, and isFlashLed affects only the CPU
                    // LED.
                    ImageIcon icon = getLedIcon("", "", ledName, isFlashLed);

                    // Only the very first entry skips the gapY step, so the list always starts
                    // exactly at axisY.
                    g.drawImage(icon.getImage(), startX, startY += i == 0 ? 0 : gapY,
                                    icon.getImageObserver());

                    // With the values from paintComponent, the first LED draws at (10,11) with its
                    // caption at (23,19), and the second LED draws at (10,26).
                    g.drawString(ledName.toString(), startX + gapX, startY + tuneY);
                }
            }
        }

        // according the deviceType
        protected LED_NAME[] getLedNames() {

            // Read on every paint, so the LED list follows the model string currently reported.
            String model = LedPanelIGS803.this.agentNode
                    .getMibPropertyValue("iModelType.0");
            // Each PoE list repeats the matching non-PoE list and adds PoE entries.
            if (!model.endsWith("ph24") && !model.endsWith("PoE")) {

                switch (LedPanelIGS803.this.agentNode.serverAgent.deviceType) {
                case 72: // for IGS803M:
                    // Type 72: system LEDs and fibers 1 to 3 in the first column, then UTP 1 to 8
                    // in a second column 88 pixels to the right.
                    return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault,
                            LED_NAME.CPU_ACT, LED_NAME.Ring_Master, LED_NAME.Fiber1_Speed,
                            LED_NAME.Fiber2_Speed, LED_NAME.Fiber3_Speed,
                            LED_NAME.NEXT_GROUP, LED_NAME.UTP1_Speed, LED_NAME.UTP2_Speed,
                            LED_NAME.UTP3_Speed, LED_NAME.UTP4_Speed, LED_NAME.UTP5_Speed,
                            LED_NAME.UTP6_Speed, LED_NAME.UTP7_Speed, LED_NAME.UTP8_Speed, };
                // Type 73 shows a link LED and a speed LED for each UTP port. getLedIcon reads the
                // link entries from iPortLink.
                case 73: // for IGS402M
                    return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault,
                            LED_NAME.CPU_ACT, LED_NAME.Ring_Master, LED_NAME.Fiber5_Speed,
                            LED_NAME.Fiber6_Speed, LED_NAME.NEXT_GROUP, LED_NAME.UTP1_Link,
                            LED_NAME.UTP1_Speed, LED_NAME.UTP2_Link, LED_NAME.UTP2_Speed,
                            LED_NAME.UTP3_Link, LED_NAME.UTP3_Speed ,LED_NAME.UTP4_Link ,LED_NAME.UTP4_Speed,};
                // Type 77 uses three columns: system LEDs, then UTP link and speed pairs, then
                // fibers 5 to 8.
                case 77:
                    return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault,
                            LED_NAME.CPU_ACT, LED_NAME.Ring_Master, LED_NAME.NEXT_GROUP,
                            LED_NAME.UTP1_Link, LED_NAME.UTP1_Speed, LED_NAME.UTP2_Link,
                            LED_NAME.UTP2_Speed, LED_NAME.UTP3_Link, LED_NAME.UTP3_Speed, LED_NAME.UTP4_Link ,LED_NAME.UTP4_Speed,
                            LED_NAME.NEXT_GROUP, LED_NAME.Fiber5_Speed,LED_NAME.Fiber6_Speed,
                            LED_NAME.Fiber7_Speed, LED_NAME.Fiber8_Speed};
                // Types 76 and 75 use four columns separated by the NEXT_GROUP1, NEXT_GROUP2 and
                // NEXT_GROUP3 shifts. 76 lists UTP9 to UTP16 where 75 lists Fiber9 to Fiber16.
                case 76:
                    return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault,
                            LED_NAME.CPU_ACT, LED_NAME.Ring_Master, LED_NAME.NEXT_GROUP1,
                            LED_NAME.UTP1, LED_NAME.UTP2, LED_NAME.UTP3, LED_NAME.UTP4,
                            LED_NAME.UTP5, LED_NAME.UTP6, LED_NAME.UTP7, LED_NAME.UTP8,
                            LED_NAME.NEXT_GROUP2, LED_NAME.UTP9, LED_NAME.UTP10,
                            LED_NAME.UTP11, LED_NAME.UTP12, LED_NAME.UTP13, LED_NAME.UTP14,
                            LED_NAME.UTP15, LED_NAME.UTP16, LED_NAME.NEXT_GROUP3,
                            LED_NAME.Fiber17, LED_NAME.Fiber18, LED_NAME.Fiber19,
                            LED_NAME.Fiber20, };

                case 75:
                    return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault,
                            LED_NAME.CPU_ACT, LED_NAME.Ring_Master, LED_NAME.NEXT_GROUP1,
                            LED_NAME.UTP1, LED_NAME.UTP2, LED_NAME.UTP3, LED_NAME.UTP4,
                            LED_NAME.UTP5, LED_NAME.UTP6, LED_NAME.UTP7, LED_NAME.UTP8,
                            LED_NAME.NEXT_GROUP2, LED_NAME.Fiber9, LED_NAME.Fiber10,
                            LED_NAME.Fiber11, LED_NAME.Fiber12, LED_NAME.Fiber13,
                            LED_NAME.Fiber14, LED_NAME.Fiber15, LED_NAME.Fiber16,
                            LED_NAME.NEXT_GROUP3, LED_NAME.Fiber17, LED_NAME.Fiber18,
                            LED_NAME.Fiber19, LED_NAME.Fiber20, };

                // The list includes POWER3 only for the ad or ac models; otherwise the two lists
                // are the same.
                case 78:
                    // This test looks for "ad" or "ac" anywhere in the model string, without the
                    // dash used in paintOverView.
                    if (model.contains("ad") || model.contains("ac")) {
                        return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2,
                                LED_NAME.POWER3, LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
                                LED_NAME.Fiber9_Speed, LED_NAME.Fiber10_Speed,
                                LED_NAME.Fiber11_Speed, LED_NAME.NEXT_GROUP,
                                LED_NAME.UTP1_Speed, LED_NAME.UTP2_Speed,
                                LED_NAME.UTP3_Speed, LED_NAME.UTP4_Speed,
                                LED_NAME.UTP5_Speed, LED_NAME.UTP6_Speed,
                                LED_NAME.UTP7_Speed, LED_NAME.UTP8_Speed, };
                    } else {
                        return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2,
                                LED_NAME.Fault, LED_NAME.CPU_ACT, LED_NAME.Ring_Master,
                                LED_NAME.Fiber9_Speed, LED_NAME.Fiber10_Speed,
                                LED_NAME.Fiber11_Speed, LED_NAME.NEXT_GROUP,
                                LED_NAME.UTP1_Speed, LED_NAME.UTP2_Speed,
                                LED_NAME.UTP3_Speed, LED_NAME.UTP4_Speed,
                                LED_NAME.UTP5_Speed, LED_NAME.UTP6_Speed,
                                LED_NAME.UTP7_Speed, LED_NAME.UTP8_Speed, };
                    }


                }

            } else {// PoE models also show the PoE Leds

                // The PoE branch handles types 72, 73 and 77 only. Other types fall through to
                // null.
                switch (LedPanelIGS803.this.agentNode.serverAgent.deviceType) {
                case 72: // for IGS803M:
                    return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault,
                            LED_NAME.CPU_ACT, LED_NAME.Ring_Master, LED_NAME.Fiber1_Speed,
                            LED_NAME.Fiber2_Speed, LED_NAME.Fiber3_Speed,
                            LED_NAME.NEXT_GROUP, LED_NAME.UTP1_Speed, LED_NAME.UTP2_Speed,
                            LED_NAME.UTP3_Speed, LED_NAME.UTP4_Speed, LED_NAME.UTP5_Speed,
                            LED_NAME.UTP6_Speed, LED_NAME.UTP7_Speed, LED_NAME.UTP8_Speed,
                            LED_NAME.NEXT_GROUP, LED_NAME.PoE1, LED_NAME.PoE2,
                            LED_NAME.PoE3, LED_NAME.PoE4, LED_NAME.PoE5,
                            LED_NAME.PoE6, LED_NAME.PoE7, LED_NAME.PoE8 };
                case 73: // for IGS402M
                    return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault,
                            LED_NAME.CPU_ACT, LED_NAME.Ring_Master, LED_NAME.Fiber5_Speed,
                            LED_NAME.Fiber6_Speed, LED_NAME.NEXT_GROUP, LED_NAME.UTP1_Link,
                            LED_NAME.UTP1_Speed, LED_NAME.UTP2_Link, LED_NAME.UTP2_Speed,
                            LED_NAME.UTP3_Link, LED_NAME.UTP3_Speed ,LED_NAME.UTP4_Link ,LED_NAME.UTP4_Speed,
                            LED_NAME.NEXT_GROUP, LED_NAME.PoE1, LED_NAME.PoE2,
                            LED_NAME.PoE3, LED_NAME.PoE4, };

                // In this list the PoE entries continue the fiber column without a group marker.
                case 77:
                    return new LED_NAME[] { LED_NAME.POWER1, LED_NAME.POWER2, LED_NAME.Fault,
                            LED_NAME.CPU_ACT, LED_NAME.Ring_Master, LED_NAME.NEXT_GROUP,
                            LED_NAME.UTP1_Link, LED_NAME.UTP1_Speed, LED_NAME.UTP2_Link,
                            LED_NAME.UTP2_Speed, LED_NAME.UTP3_Link, LED_NAME.UTP3_Speed ,LED_NAME.UTP4_Link ,LED_NAME.UTP4_Speed,
                            LED_NAME.NEXT_GROUP, LED_NAME.Fiber5_Speed,LED_NAME.Fiber6_Speed,
                            LED_NAME.Fiber7_Speed, LED_NAME.Fiber8_Speed, LED_NAME.PoE1, LED_NAME.PoE2,
                            LED_NAME.PoE3, LED_NAME.PoE4};

                }
            }
            // Null tells paintSystemLedIcon to draw nothing.
            return null;
        }

        // Involve the MibData   得到每个指示灯所要显示的封装进LedIcon
        private ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName,
                boolean isFlashLed) {

            // Each case returns a lit icon when its condition holds and otherwise breaks to
            // LED_BLACK at the end.
            switch (ledName) {
                case Ring_Master :
                    boolean isRingOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                            "iRingMasterStatus.0", "on");
                        if (isRingOn) {
                            return LED_IGS803_RING_ON;
                        }
                    break;
                case CPU_ACT :
                    boolean isCPUOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                                "iCPUActiveStatus.0", "on");
                        // While firmware status is not "normal", the CPU LED is green only when
                        // isFlashLed is set. Alternating that flag across repaints makes the LED
                        // blink.
                        if (isCPUOn) {
                            boolean isCPUNormal = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                                        "iFirmwareUpgradeStatus.0", "normal");
                                // When the upgrade status is normal, the CPU LED is steadily green
                                // regardless of isFlashLed.
                                if (isCPUNormal) {
                                    return LED_GREEN;
                                } else if (isFlashLed) {
                                    return LED_GREEN;
                                }
                        }
                    break;
                case Fault :

                    boolean isFaultOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                                "iFaultAlarmStatus.0", "on");
                        if (isFaultOn) {
                            return LED_IGS803_FAULT_ON;
                        }
                    break;

                case POWER1 :
                case POWER2 :
                case POWER3 :

                    // The enum's interface index builds the property name, so the three power LEDs
                    // share one lookup of the form iPower<index>Status.0.
                    int powerIndex = ledName.getInterfaceIndex();
                    boolean isPowerOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                            "iPower" + powerIndex + "Status.0", "on");
                        if (isPowerOn) {
                            return LED_GREEN;
                        }
                    break;
                case Fiber1_Speed:
                case Fiber2_Speed:
                case Fiber3_Speed:
                case Fiber5_Speed:
                case Fiber6_Speed:
                case Fiber7_Speed:
                case Fiber8_Speed:
                case Fiber9_Speed:
                case Fiber10_Speed:
                case Fiber11_Speed:
                case UTP1_Speed:
                case UTP2_Speed:
                case UTP3_Speed:
                case UTP4_Speed:
                case UTP5_Speed:
                case UTP6_Speed:
                case UTP7_Speed:
                case UTP8_Speed:
                case UTP1:
                case UTP2:
                case UTP3:
                case UTP4:
                case UTP5:
                case UTP6:
                case UTP7:
                case UTP8:
                case UTP9:
                case UTP10:
                case UTP11:
                case UTP12:
                case UTP13:
                case UTP14:
                case UTP15:
                case UTP16:
                case  Fiber9:
                case Fiber10:
                case Fiber11:
                case Fiber12:
                case Fiber13:
                case Fiber14:
                case Fiber15:
                case Fiber16:
                case Fiber17:
                case Fiber18:
                case Fiber19:
                case Fiber20:
                    // Starts at 0, and the switch below sets it before any property is read.
                    int portIndex = 0;
                    switch (LedPanelIGS803.this.agentNode.serverAgent.deviceType) {
                        // Here the fiber LED numbers restart at 1. Adding the UTP count turns them
                        // into port indexes that follow the UTP ports.
                        case 72: // for IGS803M (index is not continuous.)
                            portIndex = ledName.getInterfaceIndex();
                            if (ledName == LED_NAME.Fiber1_Speed
                                    || ledName == LED_NAME.Fiber2_Speed
                                    || ledName == LED_NAME.Fiber3_Speed) {
                                portIndex += LedPanelIGS803.this.ifNumUTP;
                            }
                            break;
                        // The port index is parsed from the enum name after removing "_Speed",
                        // "Fiber" and "UTP". For example, "Fiber17" gives 17 and "UTP3_Speed"
                        // gives 3. Any constant reaching this branch must keep a name that reduces
                        // to digits, or parseInt throws.
                        default:
                            String nam = ledName.name();
                            nam = nam.replace("_Speed", "");
                            nam = nam.replace("Fiber", "");
                            nam = nam.replace("UTP", "");
                            portIndex = Integer.parseInt(nam);
                            break;
                    }
                    // Same precedence as getUtpFxLedIcon, with colors in place of port pictures:
                    // disabled first, then down, then the speed.
                    boolean isDisabled = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                            "iPortSpeedMode." + portIndex, "disabled");
                    if (!isDisabled) {
                        String speed = LedPanelIGS803.this.agentNode.getMibPropertyValue("iPortSpeedCurrent."
                                + portIndex);
                        if (!speed.contains("linkDown")) {
                            // Orange marks a 1 Gbit/s link and green marks a speed containing
                            // "0M". A disabled port, a down port or an unmatched speed shows
                            // black.
                            if (speed.contains("link1Gfdx")) { // for 1000Gfdx
                                return LED_ORANGE;

                            } else if (speed.contains("0M")) { // for 0/10/100/...M
                                return LED_GREEN;

                            }
                        }
                    }
                    break;
                case PoE1:
                case PoE2:
                case PoE3:
                case PoE4:
                case PoE5:
                case PoE6:
                case PoE7:
                case PoE8:
                    // The PoE LED's interface index selects which port's iPortPoEStatus is read.
                    int poeIndex = ledName.getInterfaceIndex();
                    boolean isPoEOn = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                                "iPortPoEStatus." + poeIndex, "on");
                        if (isPoEOn) {
                            return LED_GREEN;
                        }
                    break;
                case UTP1_Link:
                case UTP2_Link:
                case UTP3_Link:
                case UTP4_Link:
                    // Link LEDs read iPortLink and light only on "linkUp". This check is separate
                    // from the speed LED for the same port.
                    int linkPortIndex = ledName.getInterfaceIndex();
                    boolean isLinkUp = LedPanelIGS803.this.agentNode.isMibPropertyInCondition(
                            "iPortLink." + linkPortIndex, "linkUp");
                        if (isLinkUp) {
                            return LED_GREEN;
                        }
                    break;
            }
                // Reached by every case that breaks and by any LED_NAME without a case here.
                return LED_BLACK;
            }


        /**
         * The handlers are empty, so a clickable port reacts only through whatever
         * LedMouseListener itself provides.
         */
        private class LedIGS803MouseListener extends LedMouseListener implements MouseMotionListener {

            @Override
            public void mouseClicked(MouseEvent e) {

            }

            @Override
            public void mouseEntered(MouseEvent e) {

            }

            @Override
            public void mouseExited(MouseEvent e) {

            }

            @Override
            public void mouseDragged(MouseEvent e) {

            }

            @Override
            public void mouseMoved(MouseEvent e) {

            }

        }

    }

}
