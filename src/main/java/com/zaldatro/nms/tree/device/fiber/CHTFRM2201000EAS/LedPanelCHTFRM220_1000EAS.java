/*
 * Draws the card status panel for a device: a single fixed label when the panel belongs to one
 * site node, or a row of clickable labels, one per equipment child, when it belongs to the agent.
 * Each label paints itself on every repaint. It reads the card type from the agent, shows the site
 * name, card name, alias, alarm colour and LED icons, and takes the site node from the agent's
 * equipment children. A change in card type since the label was built triggers refreshPanel.
 * Clicking a clickable label selects its site node in the network tree, and hovering shows the
 * card alias as a tooltip.
 */
package com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LedPanelCHTFRM220_1000EAS extends LedPanel {
    protected LedPanelCHTFRM220_1000EAS(DeviceNode deviceNode){
        super(deviceNode);
        initPanel();
    }

    protected AgentCHTFRM220_1000EAS getAgentNode()
    {
        return (AgentCHTFRM220_1000EAS)agentNode;
    }

    @Override
    protected void initPanel()
    {
        DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
        if(deviceNode instanceof SiteCHTFRM220_1000EAS)
        {
            int siteId = deviceNode.getSide();

            setLayout(new GridLayout(1, 1));
            add(new CardLedLabel(siteId, false));
        }
        else if(deviceNode instanceof AgentCHTFRM220_1000EAS)
        {
            // GridLayout with zero columns gives one row that grows to fit one label per equipment
            // child.
            setLayout(new GridLayout(1, 0));
            int siteNum = ((AgentCHTFRM220_1000EAS)deviceNode).getEquipChildren().length;
            for(int siteId = 0; siteId < siteNum; siteId++)
            {
                add(new CardLedLabel(siteId, true));
            }
        }

        // The guard keeps a repeated call of initPanel from attaching a second ancestor listener.
        if(getAncestorListeners().length == 0)
        {
            addAncestorListener(new LedAncestorListener());
        }
    }

    private class CardLedLabel extends JLabel
    {
        private SiteCHTFRM220_1000EAS siteNode;
        private int siteId;
        private boolean isClickable;
        private CardType oldCardType;

        CardLedLabel(int siteId, boolean isClickable)
        {
            this.siteId = siteId;
            this.isClickable = isClickable;

            init();
        }

        private void init()
        {
            CardType cardType = getAgentNode().getCardType(siteId);
            // No case breaks, so all three types fall through to one icon; every other card type
            // leaves the label without this icon.
            switch(cardType)
            {
                case Unsupported:case Empty:case CARDCHT_1000EAS:
                setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
            }
            // Remembered so getCardName can tell when the slot's card type has changed since this
            // label was built.
            oldCardType = cardType;

            // Starts disabled; paintComponent enables it once a real card name is found.
            setEnabled(false);
            repaint();

            // Only clickable labels get the raised border and the mouse listeners that select the
            // site node and show the alias tooltip.
            if(isClickable)
            {
                Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
                Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
                setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
                addMouseListener(new LedFRM220MouseListener());
                addMouseMotionListener(new LedFRM220MouseListener());
            }
            else
            {
                setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
            }
        }

        private String getCardName()
        {
            String connectStatus = agentNode.getMibPropertyValue("Connect");
            // The Connect value is used without a null check, so the agent is expected to always
            // report it.
            if(connectStatus.equalsIgnoreCase("disconnected"))
                return Language.Disconnect;

            CardType cardType = getAgentNode().getCardType(siteId);
            if(cardType != oldCardType)
            {
                // A changed card type rebuilds the panel through refreshPanel, passing whether
                // this label is clickable.
                refreshPanel(isClickable);
            }

            if(cardType == CardType.Unsupported)
            {
                return Language.Unsupport;
            }
            else if(cardType == CardType.Empty)
            {
                return Language.Empty;
            }
            else
            {
                try
                {
                    // Also sets siteNode as a side effect; paintComponent and the click handler
                    // use that field, so this method must run before them. A missing or non-site
                    // child, or an index out of range, is shown as empty.
                    siteNode = (SiteCHTFRM220_1000EAS)agentNode.getEquipChildren()[siteId];
                    if(siteNode == null)
                    {
                        return Language.Empty;
                    }
                }
                catch(Exception ex)
                {
                    return Language.Empty;
                }

                return getAgentNode().getCardName(siteId);
            }
        }

        @Override
        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);

            boolean isHasLedStatus = true;
            // Must come before any use of siteNode below, since getCardName is what assigns it.
            String cardName = getCardName();
            if(cardName.equals(Language.Disconnect) || (cardName.equals(Language.Unsupport)) || (cardName.equals(Language.Empty)))
            {
                isHasLedStatus = false;
                setEnabled(false);
            }
            else
            {
                setEnabled(true);
            }

            // Text lines sit at fixed y values: the site name at 20 and the card name at 32, and
            // the LEDs start at 32 + 12 - 6 = 38. The alias is drawn 10 pixels above the bottom
            // edge.
            int axisY = 20;
            int gapY = 12;

            String aliasName = getAgentNode().getCardAliasName(siteId);
            if(aliasName != null)
            {
                g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
                g.setFont(UIFormatter.FONT_Bold12);
                g.drawString(aliasName, getDrawStringPositionX(aliasName, this), this.getHeight() - 10);
            }

            // Text is light sky blue on enabled labels and white on disabled ones; a site alarm
            // colour, when present, replaces it for the site and card names.
            g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
            if(isHasLedStatus)
            {
                Color alarmColor = siteNode.getAlarmColor();
                if(alarmColor != null)
                    g.setColor(alarmColor);
            }

            String siteName = getAgentNode().getCardSiteName(siteId);
            g.setFont(UIFormatter.FONT_Plain12);
            g.drawString(siteName, getDrawStringPositionX(siteName, this), axisY);

            g.setFont(UIFormatter.FONT_Plain12);
            g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY += gapY);

            // Disconnected, unsupported and empty labels show only the names, with no LEDs.
            if(!isHasLedStatus)
                return;

            g.setColor(Color.WHITE);
            g.setFont(UIFormatter.FONT_Plain10);
            siteNode.paintLedIcon(g, 17, axisY + gapY - 6, 15, gapY, 8, isFlashLed);
        }

        private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener
        {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicks on disabled labels, those without a real card, are ignored.
                if(!isEnabled())
                    return;

                try
                {
                    // Uses the site node found by the last paint; if selecting it in the tree
                    // throws, a warning dialog is shown instead.
                    DeviceNode deviceNode = siteNode;
                    ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
                }catch(Exception ex)
                {
                    String msg = Language.MsgClient18;
                    JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
                }
            }

            @Override
            public void mouseDragged(MouseEvent e){}

            @Override
            public void mouseMoved(MouseEvent event)
            {
                String alaisName = ((AgentCHTFRM220_1000EAS) agentNode).getCardAliasName(siteId);
                // With no alias the tooltip is left as it was.
                if(alaisName != null)
                    setToolTipText("  " + alaisName + "  ");
            }
        }
    }
}
