/*
 * Shows a front-panel view of one side of a device. The view has a header naming the side, a grid
 * of 20 card slots with LED rows for each card and, on side 1 only, a row of power, fan and
 * temperature readings. The constructor fetches MIB values through updateMibParameter and then
 * builds each sub-panel from them with refresh. While the panel is on screen, an ancestor listener
 * runs a thread that refetches the values every 3000 ms and rebuilds the slot and chassis views on
 * the Swing event thread. Clicking a card of known type selects the matching slot node in the
 * network panel.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.AgentFRM220A_N;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Slot;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class Page_Panel extends MibConfigPagePanel2
{
    /**
     * Icons are loaded from the classpath once per panel instance and reused for every slot and
     * LED on each rebuild.
     */
    private final ImageIcon CARD = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/FRM220/Card.gif"));
    private final ImageIcon FAN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/TreeNode/Fan.gif"));
    private final ImageIcon LED_GREEN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/g.gif"));
    private final ImageIcon LED_BLACK = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/b.gif"));
    private final ImageIcon LED_ORANGE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/o.gif"));
    private final ImageIcon LED_RED = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/r.gif"));
    private final ImageIcon POWER_AC = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/TreeNode/AC.gif"));
    private final ImageIcon POWER_DC = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/TreeNode/DC.gif"));
    /**
     * Selects the last component of every slot index "0.slot.side"; side 1 also adds the chassis
     * panel and chassis OIDs, and SidePanel maps values 1 to 5 to its header text.
     */
    private int side;
    private SidePanel  panSide;
    private SlotPane   paneSlot;
    private ChassisPanel paneChassis;

    public Page_Panel(int device, int side)
    {
        super(device, null);
        this.side = side;
        panSide = new SidePanel();
        paneSlot = new SlotPane();
        // The chassis panel exists only for side 1 and is null otherwise, so every later use
        // checks it for null.
        paneChassis = side == 1 ? (new ChassisPanel()) : (null);

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        // REMAINDER puts each sub-panel on its own row, anchored to the left edge.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panSide, gc);
        add(paneSlot, gc);
        if (paneChassis != null) {
            gc.insets.top = 10;
            add(paneChassis, gc);
        }

        // Values must be fetched before the first refresh, because every sub-panel reads them back
        // through getMibParameter.
        updateMibParameter();
        panSide.refresh();
        paneSlot.refresh();
        if (paneChassis != null)
            paneChassis.refresh();

        // Polling starts only once the panel is added to a visible hierarchy, through LedListener.
        addAncestorListener(new LedListener());
    }

    /**
     * Fetches values in two phases. The first phase reads cardType, the 20 slot aliases and, on
     * side 1, the chassis values through updateMibParameters. The second phase adds card names and
     * card-specific OIDs through addMibParameters, and it depends on the first because getCard
     * reads cardType. For example, side 2 and slot 7 give the index "0.7.2", which yields
     * "cardAlias.0.7.2" and, for a 1000EASX card, "fa1000easxX1Link.0.7.2".
     */
    private void updateMibParameter()
    {
        ArrayList<String> ls1 = new ArrayList<String>();
        ls1.add("cardType");
        if (side == 1) {
            ls1.add("pwrType1.0");
            ls1.add("pwrType2.0");
            ls1.add("fanRPM1.0");
            ls1.add("fanRPM2.0");
            ls1.add("cpuTemperature.0");
            ls1.add("boardTemperature.0");
        }
        for (int slot = 1; slot <= 20; slot++) {
            ls1.add("cardAlias.0." + slot + "." + side);
        }
        updateMibParameters(ls1.toArray(new String[0]));

        ArrayList<String> ls2 = new ArrayList<String>();
        for (int slot = 1; slot <= 20; slot++) {
            String index = "0." + slot + "." + side;
            // A slot with no cardType value adds no name or status OIDs to the second phase.
            CardFrm220A.Card card = getCard(index);
            if (card == null)
              continue;

            ls2.add("cardName." + index);
            for (String oid : getCardOids(card))
              ls2.add(oid + "." + index);
        }
        addMibParameters(ls2.toArray(new String[0]));
    }

    /**
     * Only CARD_1000EASX and CARD_TT_GSA_M1 get status OIDs, and both share one list; any other
     * type gets an empty array, so nothing more is fetched for it.
     */
    private String[] getCardOids(CardFrm220A.Card card)
    {
        switch (card) {
            case CARD_1000EASX:
            case CARD_TT_GSA_M1:
                return getCardOids_1000EASX();
        }
        return new String[0];
    }

    /**
     * The array order sets the top-to-bottom order of LED rows on the card; types that are not
     * handled get no rows.
     */
    private String[] getLedNames(CardFrm220A.Card card)
    {
        switch (card) {
            case CARD_1000EASX:
            case CARD_TT_GSA_M1:
                return getLedNames_1000EASX();
        }
        return new String[0];
    }

    /**
     * Returns null for types that are not handled, but addCard only asks for names that
     * getLedNames returned, and those come from the two handled types.
     */
    private ImageIcon getLed(CardFrm220A.Card card, String name, String index)
    {
        switch (card) {
            case CARD_1000EASX:
            case CARD_TT_GSA_M1:
                return getIcon_1000EASX(name, index);
        }
        return null;
    }

    /**
     * This list must include every OID that getIcon_1000EASX reads, since only these are suffixed
     * with the slot index and fetched on each poll.
     */
    private String[] getCardOids_1000EASX()
    {
        String[] oids = new String[] {
                "fa1000easxDeviceActive",
                "fa1000easxX1Link",
                "fa1000easxX2Link",
                "fa1000easxU3Link",
                "fa1000easxU4Link",
                "fa1000easxU3SpeedStatus",
                "fa1000easxU4SpeedStatus",
                "fa1000easxX1LBKTestResult",
                "fa1000easxX2LBKTestResult",
                "fa1000easxX1SysLoop",
                "fa1000easxX2SysLoop"};
        return oids;
    }

    /**
     * Each name must match a string tested in getIcon_1000EASX; a name with no match always gets
     * the black LED.
     */
    private String[] getLedNames_1000EASX()
    {
        String[] names = new String[] {
                "Power",
                "Fiber1 link",
                "Fiber2 link",
                "UTP3 link",
                "UTP3 speed",
                "UTP4 link",
                "UTP4 speed",
                "LB Test"
        };
        return names;
    }

    /**
     * Size and location are set by hand because these labels go into the JLayeredPane, which has
     * no layout manager; a null font falls back to plain 10.
     */
    private JLabel getLabel(String text, int x, int y, Font font)
    {
        JLabel label = new JLabel(text);
        label.setForeground(Color.WHITE);
        label.setFont(font == null ? UIFormatter.FONT_Plain10 : font);
        label.setSize(label.getPreferredSize());
        label.setLocation(x, y);
        return label;
    }

    private JLabel getLabel(ImageIcon icon, int x, int y)
    {
        JLabel label = new JLabel();
        label.setIcon(icon);
        label.setSize(label.getPreferredSize());
        label.setLocation(x, y);
        return label;
    }

    private JLabel getIdLabel(String text, int x, int y)
    {
        JLabel label = getLabel(text, x, y, UIFormatter.FONT_Plain12);
        label.setForeground(Color.BLACK);
        return label;
    }

    /**
     * The label is stretched to the card width and centred in a 20 px high strip; a missing name
     * shows Language.Empty1.
     */
    private JLabel getNameLabel(String index, int x, int y, int width)
    {
        String name = getName(index);
        String txt = name == null ? Language.Empty1 : name;

        JLabel label = new JLabel(txt, SwingConstants.CENTER);
        label.setFont(UIFormatter.FONT_Bold12);
        label.setForeground(UserColor.LightSkyBlue);
        label.setSize(new Dimension(width, 20));
        label.setLocation(x, y);
        return label;
    }

    /**
     * The alias is cut to its first 10 characters, so "CoreSwitch-West" shows as "CoreSwitch";
     * addCard puts the full alias in the tooltip.
     */
    private JLabel getAliasLabel(String index, int x, int y, int width)
    {
        String alias = getAlias(index);
        String alias1 = (alias == null ? "" : alias);
        String txt = alias1.length() > 10 ? alias1.substring(0, 10) : alias1;

        JLabel label = new JLabel(txt, SwingConstants.CENTER);
        label.setFont(UIFormatter.FONT_Bold12);
        label.setForeground(UserColor.LightSkyBlue);
        label.setSize(new Dimension(width, 20));
        label.setLocation(x, y);
        return label;
    }

    private JLabel getTitleLabel(String text)
    {
        JLabel label = new JLabel(text, SwingConstants.CENTER);
        label.setOpaque(true);
        label.setBackground(UserColor.LightBlue1);
        label.setPreferredSize(new Dimension(120, 25));
        return label;
    }

    /**
     * A value starting with "Empty" or a missing parameter shows Empty1, a value starting with
     * "AC" shows the AC icon, and any other value shows as DC.
     */
    private JLabel getPowerLabel(int index)
    {
        MibParameter param = getMibParameter("pwrType" + index, "0");
        if (param == null)
            return new JLabel(Language.Empty1);

        String power = param.getValue();
        if (power.startsWith("Empty"))
            return new JLabel(Language.Empty1);
        else if (power.startsWith("AC"))
            return new JLabel("AC", POWER_AC, SwingConstants.CENTER);
        else
            return new JLabel("DC", POWER_DC, SwingConstants.CENTER);
    }

    /**
     * An RPM value of exactly "0" is shown like a missing fan; any other string is shown with "
     * rpm" appended.
     */
    private JLabel getFanLabel(int index)
    {
        MibParameter paramRpm = getMibParameter("fanRPM" + index, "0");
        if (paramRpm == null)
            return new JLabel(Language.Empty1);

        String rpm = paramRpm.getValue();
        if (!rpm.equals("0"))
            return new JLabel(rpm + " rpm", FAN, SwingConstants.CENTER);
        else
            return new JLabel(Language.Empty1);
    }

    /**
     * A missing parameter shows "0 °C" rather than an empty label; getBoardLabel follows the same
     * rule.
     */
    private JLabel getCpuLabel()
    {
        MibParameter param = getMibParameter("cpuTemperature", "0");
        if (param == null)
            return new JLabel("0 \u00b0C");
        else
            return new JLabel(param.getValue() + " \u00b0C");
    }

    private JLabel getBoardLabel()
    {
        MibParameter param = getMibParameter("boardTemperature", "0");
        if (param == null)
            return new JLabel("0 \u00b0C");
        else
            return new JLabel(param.getValue() + " \u00b0C");
    }

    /**
     * A non-numeric cardType value makes Integer.parseInt throw NumberFormatException; inside the
     * polling thread, the general catch block handles that.
     */
    private CardFrm220A.Card getCard(String index)
    {
        MibParameter param = getMibParameter("cardType", index);
        if (param == null)
            return null;
        else
            return CardFrm220A.getCard(Integer.parseInt(param.getValue()));
    }

    private String getName(String index)
    {
        MibParameter param = getMibParameter("cardName", index);
        if (param == null)
            return null;
        else
            return CardFrm220A.getSimpleName(param.getValue());
    }

    /**
     * An empty string counts as no alias, so addCard sets no tooltip.
     */
    private String getAlias(String index)
    {
        MibParameter param = getMibParameter("cardAlias", index);
        if ((param == null) || (param.getValue().length() == 0))
            return null;
        else
            return param.getValue();
    }

    /**
     * The checks run in order. When fa1000easxDeviceActive equals "1", every LED, including Power,
     * is black before any other test runs. Otherwise Power is green, and each link LED is green
     * when its link value is "2". Each speed LED needs its link at "2" and is then orange for
     * speed "3" and green for speed "2". For example, U3Link "2" with U3SpeedStatus "3" gives an
     * orange UTP3 speed LED.
     */
    protected ImageIcon getIcon_1000EASX(String name, String index)
    {
        if (getMibParamBoolean("fa1000easxDeviceActive", index, "1"))
            return LED_BLACK;

        if (name.equals("Power"))
            return LED_GREEN;

        if (name.equals("Fiber1 link")) {
            if (getMibParamBoolean("fa1000easxX1Link", index, "2"))
              return LED_GREEN;
        }
        else if (name.equals("Fiber2 link")) {
            if (getMibParamBoolean("fa1000easxX2Link", index, "2"))
                return LED_GREEN;
        }
        else if (name.equals("UTP3 link")) {
            if (getMibParamBoolean("fa1000easxU3Link", index, "2"))
                return LED_GREEN;
        }
        else if (name.equals("UTP3 speed")) {
            if (getMibParamBoolean("fa1000easxU3Link", index, "2")) {
                if (getMibParamBoolean("fa1000easxU3SpeedStatus", index, "3"))
                    return LED_ORANGE;
                else if (getMibParamBoolean("fa1000easxU3SpeedStatus", index, "2"))
                    return LED_GREEN;
            }
        }
        else if (name.equals("UTP4 link")) {
            if (getMibParamBoolean("fa1000easxU4Link", index, "2"))
                return LED_GREEN;
        }
        else if (name.equals("UTP4 speed")) {
            if (getMibParamBoolean("fa1000easxU4Link", index, "2")) {
                if (getMibParamBoolean("fa1000easxU4SpeedStatus", index, "3"))
                    return LED_ORANGE;
                else if (getMibParamBoolean("fa1000easxU4SpeedStatus", index, "2"))
                    return LED_GREEN;
            }
        }
        else if (name.equals("LB Test")) {
            // Checks both fiber ports; LB Test is red if either port's LBKTestResult is "1" or
            // "2", or if its SysLoop is "2", and black otherwise.
            for (int i = 1; i <= 2; i++) {
                boolean oam = getMibParamBoolean(String.format("fa1000easxX%sLBKTestResult", i), index, new String[]{"1", "2"});
                boolean loop = getMibParamBoolean(String.format("fa1000easxX%sSysLoop", i), index, "2");
                if (oam || loop)
                    return LED_RED;
            }
        }
        return LED_BLACK;
    }

    /**
     * Carries the slot and side so the click handler can look up the card without parsing an index
     * string.
     */
    private class CardLabel extends JLabel
    {
        private int slot;
        private int side;

        public CardLabel(int slot, int side, ImageIcon icon, int x, int y)
        {
            this.slot = slot;
            this.side = side;

            setIcon(icon);
            setSize(getPreferredSize());
            setLocation(x, y);
        }
    }

    private class SidePanel extends JPanel
    {
        private JLabel label = new JLabel();

        public SidePanel()
        {
            add(label);
        }

        /**
         * Only the header text is set here; the constructor calls it once, and the polling thread
         * never calls it because side stays fixed.
         */
        private void refresh()
        {
            String txt = null;
            switch (side) {
                case 1:
                  txt = Language.Local;
                  break;
                case 2:
                  txt = Language.Remote + " A";
                  break;
                case 3:
                  txt = Language.Remote + " B";
                  break;
                case 4:
                  txt = Language.Remote + " C";
                  break;
                case 5:
                  txt = Language.Remote + " D";
                  break;
            }
            label.setText(txt + " Panel");
        }
    }

    private class ChassisPanel extends JPanel
    {
        public ChassisPanel()
        {
            setBackground(Color.WHITE);
        }

        /**
         * Rebuilds from nothing on each poll, and removeAll keeps old labels from piling up. Six
         * titles fill the first row, with REMAINDER on the last one ending it, and the six status
         * labels follow in the same column order with larger vertical insets.
         */
        private void refresh()
        {
            removeAll();

            JLabel labPower1 = getTitleLabel("Power 1");
            JLabel labPower2 = getTitleLabel("Power 2");
            JLabel labFan1 = getTitleLabel("Fan 1");
            JLabel labFan2 = getTitleLabel("Fan 2");
            JLabel labCpu = getTitleLabel("CPU");
            JLabel labBoard = getTitleLabel("Board");

            JLabel labPowerStatus1 = getPowerLabel(1);
            JLabel labPowerStatus2 = getPowerLabel(2);
            JLabel labFanStatus1 = getFanLabel(1);
            JLabel labFanStatus2 = getFanLabel(2);
            JLabel labCpuStatus = getCpuLabel();
            JLabel labBoardStatus = getBoardLabel();

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = 1;

            add(labPower1, gc);
            add(labPower2, gc);
            add(labFan1, gc);
            add(labFan2, gc);
            add(labCpu, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labBoard, gc);

            gc.gridwidth = 1;
            gc.insets.top = 5;
            gc.insets.bottom  = 5;
            add(labPowerStatus1, gc);
            add(labPowerStatus2, gc);
            add(labFanStatus1, gc);
            add(labFanStatus2, gc);
            add(labCpuStatus, gc);
            add(labBoardStatus, gc);

            // validate is needed because the components are changed while the container is already
            // on screen.
            validate();
            repaint();
        }
    }

    private class SlotPane extends JLayeredPane
    {
        /**
         * Places 20 slots in two rows of ten. Slot i, counted from 0, goes at x = (width+5)*(i%10)
         * and y = 25 + (height+25)*(i/10). For example, i = 12 gives x = 2*(width+5) and y =
         * height+50. Each slot number is drawn 20 px above its card, and the preferred size is set
         * by hand because the layered pane cannot compute one.
         */
        private void refresh()
        {
            removeAll();

            final int gapX = 5;
            final int gapY = 25;
            int x, y;
            y = 0;
            ImageIcon icon = CARD;
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();
            for (int i = 0; i < 20; i++) {
                x = (width + gapX) * (i % 10);
                y = gapY + (height + gapY) * (i / 10);

                add(getIdLabel(String.valueOf(i + 1), x + width / 2 - 5, y - 20), Integer.valueOf(1), 0);
                addCard((i + 1), side, x, y, icon);
            }
            setPreferredSize(new Dimension((width + gapX) * 10, (height + gapY) * 2));
        }

        /**
         * The card image sits on layer 1, while the name, alias and LEDs sit on layer 2 so they
         * paint over it. A card with a null or UNKNOWN type is disabled, has white text and gets
         * no click listener.
         */
        private void addCard(int slot, int side, int x, int y, ImageIcon icon)
        {
            String index = "0." + slot + "." + side;
            String alias = getAlias(index);
            JLabel labCard = new CardLabel(slot, side, icon, x, y);
            JLabel labName = getNameLabel(index, x, y + 5, icon.getIconWidth());
            JLabel labAlias = getAliasLabel(index, x, y + icon.getIconHeight() - 20, icon.getIconWidth());

            if (alias != null)
              labCard.setToolTipText(alias);

            CardFrm220A.Card card = getCard(index);
            if ((card != null) && (card != CardFrm220A.Card.UNKNOWN)) {
                labCard.addMouseListener(new LedMouseListener());
            }
            else {
                labCard.setEnabled(false);
                labName.setForeground(Color.WHITE);
                labAlias.setForeground(Color.WHITE);
            }
            add(labCard, Integer.valueOf(1), 0);
            add(labName, Integer.valueOf(2), 0);
            add(labAlias, Integer.valueOf(2), 0);

            if (card != null) {
                // LED rows start 34 px below the top of the card and are 14 px apart, with the
                // icon at x+6 and its text at x+18.
                int y1 = y + 34;
                for (String name : getLedNames(card)) {
                    add(getLabel(getLed(card, name, index), x + 6, y1), Integer.valueOf(2), 0);
                    add(getLabel(name, x + 18, y1, null), Integer.valueOf(2), 0);
                    y1 += 14;
                }
            }
        }
    }

    private class LedListener implements AncestorListener
    {
        private ThreadLed thread;

        public void ancestorAdded(AncestorEvent event)
        {
            // Any previous thread is stopped before a new one starts, so re-adding the panel
            // leaves one poller per listener.
            if (thread != null) thread.exit();
            thread = new ThreadLed();
            thread.start();
        }

        public void ancestorRemoved(AncestorEvent event)
        {
            // Stops polling when the panel leaves the hierarchy.
            thread.exit();
        }

        public void ancestorMoved(AncestorEvent event)
        {
        }
    }

    private class ThreadLed extends TaskThread
    {
        /**
         * Runs while the inherited enabled flag is set. Each cycle fetches values on this thread,
         * then hands the rebuild to invokeLater, since Swing components must be changed on the
         * event thread. An interrupt ends the loop; any other exception is printed and retried
         * after the same 3000 ms wait.
         */
        public void run()
        {
            setName(getClass().getSimpleName());
            while (enabled) {
                try {
                    updateMibParameter();
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            // SidePanel is left alone, because its text depends only on the fixed
                            // side.
                            paneSlot.refresh();
                            if (paneChassis != null)
                              paneChassis.refresh();
                        }
                    });
                    sleep(3000);
                }
                catch (InterruptedException e) {
                    break;
                }
                catch (Exception e) {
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

    private class LedMouseListener implements MouseListener
    {
        public void mouseEntered(MouseEvent e)
        {
            // Changes the cursor of the whole page rather than of the card label, and only when it
            // differs, so repeated events do not reset it.
            if (getCursor().getType() != Cursor.HAND_CURSOR)
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

        public void mouseExited(MouseEvent e)
        {
            if (getCursor().getType() != Cursor.DEFAULT_CURSOR)
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        public void mouseClicked(MouseEvent e)
        {
            // The cast holds because addCard attaches this listener only to CardLabel instances.
            CardLabel label = (CardLabel) e.getSource();
            int slot = label.slot;
            int side = label.side;
            AgentFRM220A_N device = ((AgentFRM220A_N) getDevice());
            if (device == null)
                return;

            // If the device or the slot lookup returns null, the click does nothing, and no node
            // is selected.
            Slot card = device.getCard(slot, side);
            if (card == null)
                return;

            ClientFrame.getNetworkPanel().setSelectedNode(card);
        }

        public void mousePressed(MouseEvent e)
        {
        }

        public void mouseReleased(MouseEvent e)
        {
        }
    }
}
