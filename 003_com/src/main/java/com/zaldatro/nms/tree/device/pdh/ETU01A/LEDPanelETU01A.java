/*
 * Swing panel that shows the front-panel LEDs of an ETU01A site. The constructor adds one
 * custom-painted label, and only for the local site (id 0); for any other site the panel stays
 * empty. The label paints eight LED icons in a row with a caption under each. It picks each icon's
 * colour from the agent's MIB status properties on every repaint, so it always reflects the
 * current values. initPanel and clickToNode are deliberately empty overrides.
 */
package com.zaldatro.nms.tree.device.pdh.ETU01A;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.util.UserColor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class LEDPanelETU01A extends LedPanel {
    LEDPanelETU01A(DeviceNode selectedNode) {
        // A 1x1 grid makes the single label fill the whole panel.
        setLayout(new GridLayout(1, 1));

        // The cast requires the caller to pass a SiteETU01A; any other DeviceNode throws
        // ClassCastException.
        SiteETU01A siteNode = (SiteETU01A) selectedNode;
        // LEDs are shown for the local site only.
        if (siteNode.getSiteId() != 0) {
            return;
        }
        add(new LEDLabel(siteNode));
        // Registered only when the label was added, because the remote-site case returns before
        // reaching this line.
        addAncestorListener(new LedPanel.LedAncestorListener());
    }

    protected void initPanel() {
    }

    protected void clickToNode() {
    }

    /**
     * Reads its LED states through the site's agent node rather than from the site itself.
     */
    private class LEDLabel extends JLabel {
        private AgentNode agentNode;
        LEDLabel(SiteETU01A siteNode) {
            this.agentNode = siteNode.getAgentNode();
            init();
        }

        private void init() {
            // Wide enough for the row: the eight LEDs start at x = 20, 90, 140, 190, 240, 290, 340
            // and 390.
            setPreferredSize(new Dimension(430, 40));
            setBackground(Color.BLACK);
            setOpaque(true);
            setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 2));
        }

        /**
         * Power is always green. SigLoss, SyncLoss, Alarm, Error and Test are red, and TD and RD
         * are orange, when their status property equals "on" ignoring case. An unknown name, or a
         * status that is not "on", falls through to black.
         */
        private ImageIcon getLEDIcon(String LEDName) {
            if (LEDName.equalsIgnoreCase("Power")) {
                return LEDPanelETU01A.LED_GREEN;
            }
            if (LEDName.equalsIgnoreCase("SigLoss")) {
                String ledStatus = this.agentNode.getMibPropertyValue("signalLossStatus");
                if (ledStatus.equalsIgnoreCase("oN")) {
                    return LEDPanelETU01A.LED_RED;
                }
            } else if (LEDName.equalsIgnoreCase("SyncLoss")) {
                String ledStatus = this.agentNode.getMibPropertyValue("syncLossStatus");
                if (ledStatus.equalsIgnoreCase("oN")) {
                    return LEDPanelETU01A.LED_RED;
                }
            } else if (LEDName.equalsIgnoreCase("Alarm")) {
                String ledStatus = this.agentNode.getMibPropertyValue("alarmStatus");
                if (ledStatus.equalsIgnoreCase("oN")) {
                    return LEDPanelETU01A.LED_RED;
                }
            } else if (LEDName.equalsIgnoreCase("TD")) {
                String ledStatus = this.agentNode.getMibPropertyValue("tdStatus");
                if (ledStatus.equalsIgnoreCase("oN")) {
                    return LEDPanelETU01A.LED_ORANGE;
                }
            } else if (LEDName.equalsIgnoreCase("RD")) {
                String ledStatus = this.agentNode.getMibPropertyValue("rdStatus");
                if (ledStatus.equalsIgnoreCase("oN")) {
                    return LEDPanelETU01A.LED_ORANGE;
                }
            } else if (LEDName.equalsIgnoreCase("Error")) {
                String ledStatus = this.agentNode.getMibPropertyValue("errorStatus");
                if (ledStatus.equalsIgnoreCase("oN")) {
                    return LEDPanelETU01A.LED_RED;
                }
            } else if (LEDName.equalsIgnoreCase("Test")) {
                String ledStatus = this.agentNode.getMibPropertyValue("testStatus");
                if (ledStatus.equalsIgnoreCase("oN")) {
                    return LEDPanelETU01A.LED_RED;
                }
            }
            return LEDPanelETU01A.LED_BLACK;
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            g.setColor(Color.WHITE);
            // A null family gives the default font, and style 0 is plain, at 10 points.
            g.setFont(new Font(null, 0, 10));
            int axisX = 20;
            int axisY = 20;
            int textGap = 25;
            // hgap is the spacing between LEDs. The first step adds an extra 20, so there is a
            // wider gap after Power.
            int hgap = 50;

            ImageIcon icon = getLEDIcon("Power");
            // The icon's top-left corner is at (axisX, 20), and its caption baseline is 25 px
            // lower, at y = 45.
            g.drawImage(icon.getImage(), axisX, axisY, icon.getImageObserver());
            g.drawString("Power", axisX, axisY + textGap);

            icon = getLEDIcon("SigLoss");
            // The compound assignment moves axisX before drawing, so the following drawString uses
            // the same x as the icon.
            g.drawImage(icon.getImage(), axisX += hgap + 20, axisY, icon.getImageObserver());
            g.drawString("SigLoss", axisX, axisY + textGap);

            icon = getLEDIcon("SyncLoss");
            g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
            g.drawString("SyncLoss", axisX, axisY + textGap);

            icon = getLEDIcon("Alarm");
            g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
            g.drawString("Alarm", axisX, axisY + textGap);

            icon = getLEDIcon("TD");
            g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
            g.drawString("TD", axisX, axisY + textGap);

            icon = getLEDIcon("RD");
            g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
            g.drawString("RD", axisX, axisY + textGap);

            icon = getLEDIcon("Error");
            g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
            g.drawString("Error", axisX, axisY + textGap);

            icon = getLEDIcon("Test");
            g.drawImage(icon.getImage(), axisX += hgap, axisY, icon.getImageObserver());
            g.drawString("Test", axisX, axisY + textGap);
        }
    }
}
