/*
 * Draws the card LED view for an FMUX04E device: a single card label when the panel's node is a
 * site, or a row of columns when it is the agent, each column holding a clickable card label above
 * a clickable system LED strip. Every label repaints by asking the agent for connect state, card
 * type, name, side and alias, and asks the site node for alarm colour and LED icons. System strips
 * show power supply status read from MIB properties, and failing supplies blink with isFlashLed. A
 * click selects the card's node in the network tree, and hovering near a label's bottom shows the
 * card alias as a tooltip.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04E;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX04E.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LedPanelFMUX04E extends LedPanel {
    protected LedPanelFMUX04E(DeviceNode deviceNode) {
        super(deviceNode);
        initPanel();
    }

    protected AgentFMUX04E getAgentNode() {
        return (AgentFMUX04E) agentNode;
    }

    @Override
    protected void initPanel() {
        // The node for this panel's structure id is looked up on the agent; a node that is neither
        // a site nor the agent leaves the panel with no labels.
        DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
        if (deviceNode instanceof SiteFMUX04E) {
            int siteId = deviceNode.getSiteId();
            this.setLayout(new GridLayout(1, 1));//设置为网格布局,1行1列
            this.add(new CardLedLabel(siteId, false, false));
        } else if (deviceNode instanceof AgentFMUX04E) {
            this.setLayout(new GridLayout(1, 0));//1行X列
            // One column is built per agent slot, whether the slot holds a node or not;
            // AgentFMUX04E creates two slots, so the row has two columns.
            int siteNum = ((AgentFMUX04E) deviceNode).getEquipChildren().length;
            for (int siteId = 0; siteId < siteNum; siteId++) {
                JPanel panSite = new JPanel(new BorderLayout());
                panSite.add(new CardLedLabel(siteId, true, false));
                panSite.add(new CardLedLabel(siteId, true, true), BorderLayout.SOUTH);
                this.add(panSite);
            }
        }
        // Without this check, a second run of initPanel on the same panel would stack another
        // ancestor listener.
        if (this.getAncestorListeners().length == 0)
            this.addAncestorListener(new LedAncestorListener());
    }

    /**
     * 板卡Led
     */
    private class CardLedLabel extends JLabel {
        /**
         * Assigned by getCardName during each paint; paintComponent reads it only after
         * getCardName has returned a real card name.
         */
        private SiteFMUX04E siteNode;
        private int siteId;// 板卡号
        private boolean isClickable;// 此Led标签是否可以点击
        /**
         * The card type seen at build time; getCardName compares the live type against it to
         * detect a swapped card.
         */
        private CardType oldCardType;
        private boolean isSystemLed;// 此板卡是否系统Led

        CardLedLabel(int siteId, boolean isClickable, boolean isSystemLed) {
            this.siteId = siteId;
            this.isClickable = isClickable;
            this.isSystemLed = isSystemLed;
            init();
        }

        private void init() {
            CardType cardType = getAgentNode().getCardType(siteId);
            if (isSystemLed) {
                setPreferredSize(new Dimension(0, 60));
                setOpaque(true);
                setBackground(Color.BLACK);
            } else {
                // The switch has only a default branch, so every card type gets the same icon.
                switch (cardType) {
                    default:
                        setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card2));
                        break;
                }
            }
            oldCardType = cardType;
            // Labels start disabled; paintComponent enables them once getCardName returns a real
            // card name.
            setEnabled(false);
            repaint();
            if (this.isClickable) {
                Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
                Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
                setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
                // Two separate listener instances are registered, one receiving clicks and the
                // other receiving motion events used for the tooltip.
                addMouseListener(new LedFRM220MouseListener());
                addMouseMotionListener(new LedFRM220MouseListener());
            } else
                setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
        }

        private String getCardName() {
            // Disconnection is checked first, so a disconnected device shows Disconnect whatever
            // its cards report.
            String connectStatus = agentNode.getMibPropertyValue("Connect");
            if (connectStatus.equalsIgnoreCase("disconnected"))
                return Language.Disconnect;
            CardType cardType = getAgentNode().getCardType(siteId);
            // A changed type rebuilds the panel with the same clickability, but this paint still
            // goes on with the current label.
            if (cardType != oldCardType)
                refreshPanel(isClickable);
            // The Unsupported and Empty checks must run before getCardName on the agent, which
            // returns an empty string for Unsupported.
            if (cardType == CardType.Unsupported)
                return Language.Unsupport;
            if (cardType == CardType.Empty)
                return Language.Empty;
            try {
                // An out-of-range slot, a node of another class or a null slot all read as Empty,
                // so siteNode is never used for such a card.
                siteNode = (SiteFMUX04E) agentNode.getEquipChildren()[siteId];
                if (siteNode == null)
                    return Language.Empty;
            } catch (Exception e) {
                return Language.Empty;
            }
            return getAgentNode().getCardName(siteId);
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            boolean isHasLedStatus = true;
            // paintComponent compares the returned text against the three Language sentinels, so a
            // real card name that matched one of them would also be painted as having no LEDs.
            String cardName = getCardName();
            if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport)
                    || cardName.equals(Language.Empty)) {
                isHasLedStatus = false;
                setEnabled(false);
            } else {
                setEnabled(true);
            }
            // 绘制系统Led
            if (isSystemLed) {
                if (isEnabled())
                    paintSystemLedIcon(g);
                else
                    setBackground(Color.GRAY);// 初始化时，面板状况
                return;
            }
            // Rows stack from the top: the side name is drawn at y 20, the card name at 20 + 12 =
            // 32, and the LED icons at 32 + 6 = 38.
            int axisY = 20;// Y轴坐标
            int gapY = 12;
            String aliasName = getAgentNode().getCardAliasName(siteId);
            if (aliasName != null) {
                g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
                g.setFont(UIFormatter.FONT_Bold12); // 加粗
                // The alias baseline sits 10 px above the bottom edge, inside the band where
                // mouseMoved shows the alias tooltip.
                g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight() - 10);
            }
            g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
            if (isHasLedStatus) {
                // The site's alarm colour, when there is one, replaces the enabled or disabled
                // colour for the side and card name text.
                Color alarmColor = siteNode.getAlarmColor();
                if (alarmColor != null)
                    g.setColor(alarmColor);
            }
            String siteName = getAgentNode().getCardSiteName(siteId);// 所属端
            g.setFont(UIFormatter.FONT_Plain12);
            g.drawString(siteName, getDrawStringPositionX(siteName, this), axisY);
            g.setFont(UIFormatter.FONT_Plain12);
            g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY);
            if (!isHasLedStatus)
                return;
            g.setColor(Color.WHITE);
            g.setFont(UIFormatter.FONT_Plain10);
            // Reached only for a card with LED status, so siteNode has just been set by
            // getCardName.
            siteNode.paintLedIcon(g, 17, axisY += (gapY - 6), 15, gapY, 8, isFlashLed);
        }

        // 绘制系统Led
        private void paintSystemLedIcon(Graphics g) {
            int originX = 20;
            int originY = 20;
            int gapX = 80, gapNameX = 10, gapNameY = 25;
            int gapImageY = 10;
            int gapWarnX = gapNameX, gapWarnY = gapNameY - 10;
            // Slot 0 reads the Local power properties and every other slot reads Remote, for
            // example devPower2stsRemote for supply 2 of slot 1.
            String oidSuffix = siteId == 0 ? "Local" : "Remote";
            // Counts the installed supplies first; with only one, the label is plain Power,
            // and with two it is numbered Power1 or Power2.
            int powerNum = 0;
            for (int i = 1; i <= 2; i++) {
                if (agentNode.isMibPropertyNotInCondition("devPower" + i + "sts" + oidSuffix, "None"))
                    powerNum++;
            }
            for (int i = 1; i <= 2; i++) {//FMUX04E板卡的所有电源状态
                boolean isPower = agentNode.isMibPropertyNotInCondition("devPower" + i + "sts" + oidSuffix, "None");
                // Only installed supplies are drawn, each one 80 px to the right of the one
                // before.
                if (isPower) {
                    g.setColor(UserColor.LightSkyBlue);
                    g.setFont(UIFormatter.FONT_Plain12);
                    g.drawString(powerNum <= 1 ? Language.Power : (Language.Power + i), originX, originY);// Power
                    g.setColor(Color.GREEN);
                    String text = i == 1 ? "AC" : "DC";
                    ImageIcon icon = UIFormatter.getIconFromResource(
                            i == 1 ? UIFormatter.URL_ICON_PowerAC : UIFormatter.URL_ICON_PowerDC);
                    ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
                    boolean isStatusOK = agentNode.isMibPropertyInCondition("devPower" + i + "sts" + oidSuffix, "ok");
                    // A supply that is not ok has its AC or DC image drawn only while isFlashLed
                    // is true, so the image blinks between repaints.
                    if (isStatusOK || isFlashLed)
                        g.drawImage(icon.getImage(), originX, originY + gapImageY, icon.getImageObserver());
                    // An ok supply gets its AC or DC text beside the image; any other state gets
                    // the warning icon, placed 10 px higher than the text would be.
                    if (isStatusOK)
                        g.drawString(text, originX + icon.getIconWidth() + gapNameX, originY + gapNameY);
                    else
                        g.drawImage(iconWarn.getImage(), originX + icon.getIconWidth() + gapWarnX, originY + gapWarnY,
                                icon.getImageObserver());
                    originX += gapX;
                }
            }
        }

        private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Disabled labels, meaning disconnected, unsupported or empty cards, ignore
                // clicks.
                if (!isEnabled())
                    return;
                try {
                    DeviceNode deviceNode = siteNode;
                    // For a system strip the slot node is looked up on the agent; if that lookup
                    // throws, the click falls back to siteNode from the last paint.
                    if (isSystemLed) {// 系统灯默认跳转到板卡
                        try {
                            deviceNode = agentNode.getEquipChildren()[siteId];
                        } catch (Exception ex) {
                        }
                    }
                    // Returning here keeps the warning dialog for the case where selecting the
                    // node throws.
                    ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
                    return;
                } catch (Exception ex) {
                    String msg = Language.MsgClient18;
                    JOptionPane.showMessageDialog(CardLedLabel.this.getRootPane(), msg, Language.Warning,
                            JOptionPane.WARNING_MESSAGE);
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
            }

            // 鼠标移动时，显示板卡的别名
            @Override
            public void mouseMoved(MouseEvent e) {
                // Distance of the cursor from the bottom edge; for example, on a 100 px label with
                // the cursor at y 70 it is 30, which lies inside the 10 to 50 band, so the alias
                // tooltip is shown.
                int fromBottomY = ((JComponent) e.getSource()).getHeight() - e.getPoint().y;
                if (fromBottomY > 10 && fromBottomY < 50) {
                    String aliasName = ((AgentFMUX04E) agentNode).getCardAliasName(siteId);
                    if (aliasName != null)
                        setToolTipText("  " + aliasName + "  ");
                } else {
                    setToolTipText(null);
                }
            }
        }
    }
}
