/*
 * Draws a picture of the local card and two remote cards, with status LEDs worked out from MIB
 * values. updateMibParameter registers the model and alias OIDs plus the status OIDs for each side
 * whose model is known. SlotPane.refresh then rebuilds every label from those values. An ancestor
 * listener starts a ThreadLed when the panel joins a hierarchy and stops it on removal; that
 * thread repeats the update every three seconds and posts the refresh to the Swing event thread.
 * Clicking an active card selects that card's node in the network panel.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.device.Card_1000EASX;
import com.zaldatro.nms.device.Card_1000EASX.Card;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class Page_Panel extends MibConfigPagePanel2 {

    private final ImageIcon CARD = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/FRM220/Card.gif"));
    private final ImageIcon LED_GREEN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/g.gif"));
    private final ImageIcon LED_BLACK = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/b.gif"));
    private final ImageIcon LED_ORANGE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/o.gif"));
    private final ImageIcon LED_RED = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/r.gif"));
    /**
     * The layered pane that holds every card, name, alias and LED label. refresh clears and
     * refills it.
     */
    private SlotPane paneSlot = new SlotPane();

    public Page_Panel(int device) {
        super(device, null);

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        // anchor 17 is WEST and gridwidth 0 is REMAINDER, so the slot picture sits at the left on
        // its own row.
        gc.anchor = 17;
        gc.gridwidth = 0;

        add(this.paneSlot, gc);
        // Parameters are updated before the first refresh because refresh reads the model and
        // alias values through getCard and getAlias.
        updateMibParameter();
        paneSlot.refresh();
        addAncestorListener(new LedListener());
    }

    /**
     * Two passes. The six model and alias OIDs go through updateMibParameters first. The status
     * OIDs come second through addMibParameters, because which OIDs to add depends on the model
     * values. For example, if remoteBModel reads "0", getCard(3) returns null and side 3 adds
     * nothing.
     */
    private void updateMibParameter() {
        ArrayList ls1 = new ArrayList();
        ls1.add("localModel.0");
        ls1.add("remoteAModel.0");
        ls1.add("remoteBModel.0");
        ls1.add("localAlias.0");
        ls1.add("remoteAAlias.0");
        ls1.add("remoteBAlias.0");
        updateMibParameters((String[]) ls1.toArray(new String[0]));
        ArrayList ls2 = new ArrayList();
        for (int side = 1; side <= 3; side++) {
            Card card = getCard(side);
            if (card == null) {
                continue;
            }
            String[] cardOids = getCardOids(card, side);
            int length = cardOids.length;
            for (int i = 0; i < length; i++) {
                String oid = cardOids[i];
                ls2.add(oid);
            }
        }
        addMibParameters((String[]) ls2.toArray(new String[0]));
    }

    // Side 1 is the local card, 2 and 3 are the remote cards
    private static String getMibSuffix(int side) {
        switch (side) {
            case 1:
                return "Local";
            case 2:
                return "RemoteA";
            case 3:
                return "RemoteB";
        }
        return null;
    }

    /**
     * Picks OIDs by card type with the side's suffix. Any type without a case, including UNKNOWN,
     * gives an empty array, so that side adds no status OIDs.
     */
    private String[] getCardOids(Card card, int side) {
        String suffix = getMibSuffix(side);
        switch (card) {
            case CARD_1000EASX:
                return getCardOids_1000EASX(suffix);
        }
        return new String[0];
    }

    /**
     * Same dispatch for LED names: a type without a case gets no LEDs drawn.
     */
    private String[] getLedNames(Card card) {
        switch (card) {
            case CARD_1000EASX:
                return getLedNames_1000EASX();
        }
        return new String[0];
    }

    private ImageIcon getLed(Card card, String name, String suffix) {
        switch (card) {
            case CARD_1000EASX:
                return getIcon_1000EASX(name, suffix);
        }

        return null;
    }

    private String[] getLedNames_1000EASX() {
        // Array order is the top-to-bottom order in which addCard stacks the LEDs.
        String[] names = {"Power", "Fiber1 Link", "Fiber2 Link", "UTP3 Link", "UTP3 Speed", "UTP4 Link", "UTP4 Speed", "Test"};

        return names;
    }

    private String[] getCardOids_1000EASX(String suffix) {
        // Ten status OIDs per card. For example, suffix "RemoteA" yields "x1LinkRemoteA.0" and
        // "utp2SpeedStatusRemoteA.0".
        String[] oids = {"x1Link" + suffix + ".0", "x2Link" + suffix + ".0", "utp1Link" + suffix + ".0", "utp2Link" + suffix + ".0", "utp1SpeedStatus" + suffix + ".0", "utp2SpeedStatus" + suffix + ".0", "x1LBStatus" + suffix + ".0", "x2LBStatus" + suffix + ".0", "x1Looped" + suffix + ".0", "x2Looped" + suffix + ".0"};

        return oids;
    }

    private JLabel getLabel(String text, int x, int y, Font font) {
        JLabel label = new JLabel(text);
        label.setForeground(Color.WHITE);
        // A null font falls back to the plain 10-point font, which is how the LED captions are
        // drawn.
        label.setFont(font == null ? UIFormatter.FONT_Plain10 : font);
        label.setSize(label.getPreferredSize());
        label.setLocation(x, y);
        return label;
    }

    private JLabel getLabel(ImageIcon icon, int x, int y) {
        JLabel label = new JLabel();
        label.setIcon(icon);
        label.setSize(label.getPreferredSize());
        label.setLocation(x, y);

        return label;
    }

    private JLabel getIdLabel(String text, int x, int y, ImageIcon icon) {
        // Alignment 0 is CENTER and the width matches the card icon, so the side title is centred
        // over its card.
        JLabel label = new JLabel(text, 0);
        label.setFont(UIFormatter.FONT_Plain12);
        label.setSize(new Dimension(icon.getIconWidth(), 20));
        label.setLocation(x, y);
        return label;
    }

    private JLabel getNameLabel(Card card, int x, int y, int width) {
        String txt = card == null ? Language.Empty1 : Card_1000EASX.getShortName(card);

        JLabel label = new JLabel(txt, 0);
        label.setFont(UIFormatter.FONT_Bold12);
        label.setForeground(UserColor.LightSkyBlue);
        label.setSize(new Dimension(width, 20));
        label.setLocation(x, y);
        return label;
    }

    private JLabel getAliasLabel(int side, int x, int y, int width) {
        String alias = getAlias(side);
        alias = alias == null ? "" : alias;
        // The label shows at most the first ten characters; addCard puts the full alias in the
        // card's tooltip.
        String txt = alias.length() > 10 ? alias.substring(0, 10) : alias;

        JLabel label = new JLabel(txt, 0);
        label.setFont(UIFormatter.FONT_Bold12);
        label.setForeground(UserColor.LightSkyBlue);
        label.setSize(new Dimension(width, 20));
        label.setLocation(x, y);
        return label;
    }

    /**
     * Maps side 1, 2 or 3 to its model OID and reads instance "0". A missing parameter or the
     * value "0" means no card and gives null. Any other value is parsed as an integer and mapped
     * by Card_1000EASX.getCard, so a non-numeric value would throw NumberFormatException.
     */
    private Card getCard(int side) {
        String name = null;
        switch (side) {
            case 1:
                name = "localModel";
                break;
            case 2:
                name = "remoteAModel";
                break;
            case 3:
                name = "remoteBModel";
                break;
        }

        MibConfigPagePanel2.MibParameter param = getMibParameter(name, "0");
        if (param == null) {
            return null;
        }
        if (param.getValue().equals("0")) {
            return null;
        }
        return Card_1000EASX.getCard(Integer.parseInt(param.getValue()));
    }

    /**
     * Same side mapping as getCard. A missing or empty alias comes back as null, which
     * getAliasLabel shows as blank and addCard treats as no tooltip.
     */
    private String getAlias(int side) {
        String name = null;
        switch (side) {
            case 1:
                name = "localAlias";
                break;
            case 2:
                name = "remoteAAlias";
                break;
            case 3:
                name = "remoteBAlias";
                break;
        }

        MibConfigPagePanel2.MibParameter param = getMibParameter(name, "0");
        if ((param == null) || (param.getValue().length() == 0)) {
            return null;
        }
        return param.getValue();
    }

    /**
     * Power is always green. A link LED is green when its link OID matches "1". A speed LED is lit
     * only while its link is up: orange for speed status "2", green for "1". Test goes red when
     * either fiber port's LB status matches "1" or "2" or its looped flag matches "1". Every other
     * case, including an unrecognised name, ends in black.
     */
    protected ImageIcon getIcon_1000EASX(String name, String suffix) {
        if (name.equals("Power")) {
            return LED_GREEN;
        }
        if (name.equals("Fiber1 Link")) {
            if (getMibParamBoolean("x1Link" + suffix, "0", "1")) {
                return LED_GREEN;
            }
        } else if (name.equals("Fiber2 Link")) {
            if (getMibParamBoolean("x2Link" + suffix, "0", "1")) {
                return LED_GREEN;
            }
        } else if (name.equals("UTP3 Link")) {
            if (getMibParamBoolean("utp1Link" + suffix, "0", "1")) {
                return LED_GREEN;
            }
        } else if (name.equals("UTP3 Speed")) {
            if (getMibParamBoolean("utp1Link" + suffix, "0", "1")) {
                if (getMibParamBoolean("utp1SpeedStatus" + suffix, "0", "2")) {
                    return LED_ORANGE;
                }
                if (getMibParamBoolean("utp1SpeedStatus" + suffix, "0", "1")) {
                    return LED_GREEN;
                }
            }
        } else if (name.equals("UTP4 Link")) {
            if (getMibParamBoolean("utp2Link" + suffix, "0", "1")) {
                return LED_GREEN;
            }
        } else if (name.equals("UTP4 Speed")) {
            if (getMibParamBoolean("utp2Link" + suffix, "0", "1")) {
                if (getMibParamBoolean("utp2SpeedStatus" + suffix, "0", "2")) {
                    return LED_ORANGE;
                }
                if (getMibParamBoolean("utp2SpeedStatus" + suffix, "0", "1")) {
                    return LED_GREEN;
                }
            }
        } else if (name.equals("Test")) {
            // Red when either fiber port is in loopback test or looped
            for (int i = 1; i <= 2; i++) {
                // The format fills in the port number, so i = 1 with suffix "Local" reads
                // "x1LBStatusLocal".
                boolean oam = getMibParamBoolean(String.format("x%sLBStatus" + suffix, new Object[]{Integer.valueOf(i)}), "0", new String[]{"1", "2"});

                boolean loop = getMibParamBoolean(String.format("x%sLooped" + suffix, new Object[]{Integer.valueOf(i)}), "0", "1");

                if ((oam) || (loop)) {
                    return LED_RED;
                }
            }
        }
        return LED_BLACK;
    }

    private class CardLabel extends JLabel {

        /**
         * Remembers which side the label draws, so a click can look up that side's card node.
         */
        private int side;

        public CardLabel(int side, ImageIcon icon, int x, int y) {
            this.side = side;
            setIcon(icon);
            setSize(getPreferredSize());
            setLocation(x, y);
        }
    }

    private class LedListener implements AncestorListener {

        private Page_Panel.ThreadLed thread;

        private LedListener() {
        }

        /**
         * A new polling thread is created on every add; ancestorRemoved stops the most recent one.
         */
        public void ancestorAdded(AncestorEvent event) {
            this.thread = new Page_Panel.ThreadLed();
            this.thread.start();
        }

        public void ancestorRemoved(AncestorEvent event) {
            this.thread.exit();
        }

        public void ancestorMoved(AncestorEvent event) {
        }
    }

    private class LedMouseListener implements MouseListener {

        private LedMouseListener() {
        }

        public void mouseEntered(MouseEvent e) {
            // Cursor type 12 is HAND_CURSOR and 0 is DEFAULT; the check skips setting a cursor
            // that is already in place.
            if (Page_Panel.this.getCursor().getType() != 12) {
                Page_Panel.this.setCursor(Cursor.getPredefinedCursor(12));
            }
        }

        public void mouseExited(MouseEvent e) {
            if (Page_Panel.this.getCursor().getType() != 0) {
                Page_Panel.this.setCursor(Cursor.getPredefinedCursor(0));
            }
        }

        public void mouseClicked(MouseEvent e) {
            // The cast holds because this listener is attached only to CardLabels in addCard.
            Page_Panel.CardLabel label = (Page_Panel.CardLabel) e.getSource();

            // A missing device or no card at that side ends the click without changing the
            // selection.
            AgentFrm220A_1000EASX device = (AgentFrm220A_1000EASX) Page_Panel.this.getDevice();
            if (device == null) {
                return;
            }
            Slot card = device.getCard(label.side);
            if (card == null) {
                return;
            }
            ClientFrame.getNetworkPanel().setSelectedNode(card);
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }
    }

    private class SlotPane extends JLayeredPane {

        private SlotPane() {
        }

        /**
         * Clears and rebuilds the whole picture. The local card goes at (0, 30). The remote cards
         * share a second row at y = 30 + height + 30, with x = 0 and width + 10. For a 100×150
         * icon, Remote B lands at (110, 210). Each side title sits 20 px above its card.
         */
        private void refresh() {
            removeAll();
            int gapX = 10;
            int gapY = 30;
            int x = 0;
            int y = 0;
            ImageIcon icon = Page_Panel.this.CARD;
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();

            String[] sides = {"Local", "Remote A", "Remote B"};

            x = 0;
            y = gapY;
            add(Page_Panel.this.getIdLabel(sides[0], x, y - 20, icon), Integer.valueOf(1), 0);
            addCard(1, x, y, icon);

            // Remote cards sit side by side in the second row
            for (int i = 0; i < 2; i++) {
                x = (width + gapX) * i;
                y = gapY + (height + gapY);
                add(Page_Panel.this.getIdLabel(sides[(i + 1)], x, y - 20, icon), Integer.valueOf(1), 0);
                addCard(i + 2, x, y, icon);
            }

            // The preferred size reserves ten card widths across and two rows of card plus gap.
            setPreferredSize(new Dimension((width + gapX) * 10, (height + gapY) * 2));
        }

        /**
         * The card image goes on layer 1, and its name, alias and LED labels on layer 2 so they
         * paint over the image. The name sits 5 px below the top, the alias 20 px above the
         * bottom, and the LEDs start 34 px down in 14 px steps, with each icon at x + 6 and its
         * caption at x + 18. An empty or UNKNOWN card is disabled, gets no click listener, and has
         * its text turned white.
         */
        private void addCard(int side, int x, int y, ImageIcon icon) {
            Card card = Page_Panel.this.getCard(side);
            String suffix = Page_Panel.getMibSuffix(side);
            String alias = Page_Panel.this.getAlias(side);

            JLabel labCard = new Page_Panel.CardLabel(side, icon, x, y);
            JLabel labName = Page_Panel.this.getNameLabel(card, x, y + 5, icon.getIconWidth());
            JLabel labAlias = Page_Panel.this.getAliasLabel(side, x, y + icon.getIconHeight() - 20, icon.getIconWidth());
            if (alias != null) {
                labCard.setToolTipText(alias);
            }

            if ((card != null) && (card != Card.UNKNOWN)) {
                labCard.addMouseListener(new Page_Panel.LedMouseListener());
            } else {
                labCard.setEnabled(false);
                labName.setForeground(Color.WHITE);
                labAlias.setForeground(Color.WHITE);
            }

            add(labCard, Integer.valueOf(1), 0);
            add(labName, Integer.valueOf(2), 0);
            add(labAlias, Integer.valueOf(2), 0);
            int i;
            if (card != null) {
                int y1 = y + 34;
                String[] ss;
                int length = (ss = Page_Panel.this.getLedNames(card)).length;
                for (i = 0; i < length; i++) {
                    String name = ss[i];
                    add(Page_Panel.this.getLabel(Page_Panel.this.getLed(card, name, suffix), x + 6, y1), Integer.valueOf(2), 0);

                    add(Page_Panel.this.getLabel(name, x + 18, y1, null), Integer.valueOf(2), 0);

                    y1 += 14;
                }
            }
        }
    }

    // Polls the card LED states every 3 seconds until stopped or interrupted
    private class ThreadLed extends TaskThread {

        private ThreadLed() {
        }

        /**
         * updateMibParameter runs on this thread, while refresh is posted with invokeLater because
         * it changes Swing components. Any other exception is printed, and the loop waits the same
         * three seconds before trying again. An interrupt during either sleep ends the loop.
         */
        public void run() {
            setName(getClass().getSimpleName());
            while (this.enabled) {
                try {
                    Page_Panel.this.updateMibParameter();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            Page_Panel.this.paneSlot.refresh();
                        }
                    });
                    sleep(3000);
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        sleep(3000);
                    } catch (InterruptedException ex) {
                        break;
                    }
                }
            }
        }
    }
}
