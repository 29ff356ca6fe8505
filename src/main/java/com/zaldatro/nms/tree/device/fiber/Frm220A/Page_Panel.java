/*
 * Draws a page for one chassis side: a side caption, twenty card slots in two rows of ten with
 * status LEDs, and, for side 1 only, a strip of power, fan and temperature readings.
 * updateMibParameter fetches the named values into the inherited parameter store. The inner
 * panels' refresh methods then read those values back through getMibParameter and
 * getMibParamBoolean and rebuild their labels. While the page sits in a displayed hierarchy, a
 * background thread repeats the fetch with a three-second pause and posts the rebuild to the Swing
 * event thread. Clicking an occupied slot selects the matching card node in the network tree.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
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
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class Page_Panel extends MibConfigPagePanel2 {
	/**
	 * Icons are loaded from the classpath for each page instance; CARD also fixes the slot grid
	 * spacing, because SlotPane sizes every slot from its width and height.
	 */
	private final ImageIcon CARD = new ImageIcon(
			ClassLoader.getSystemResource("images/theme/default/FRM220/Card.gif"));
	private final ImageIcon FAN = new ImageIcon(
			ClassLoader.getSystemResource("images/theme/default/TreeNode/Fan.gif"));
	private final ImageIcon LED_GREEN = new ImageIcon(
			ClassLoader.getSystemResource("images/theme/default/LED/g.gif"));
	private final ImageIcon LED_BLACK = new ImageIcon(
			ClassLoader.getSystemResource("images/theme/default/LED/b.gif"));
	private final ImageIcon LED_ORANGE = new ImageIcon(
			ClassLoader.getSystemResource("images/theme/default/LED/o.gif"));
	private final ImageIcon LED_RED = new ImageIcon(
			ClassLoader.getSystemResource("images/theme/default/LED/r.gif"));
	private final ImageIcon POWER_AC = new ImageIcon(
			ClassLoader.getSystemResource("images/theme/default/TreeNode/AC.gif"));
	private final ImageIcon POWER_DC = new ImageIcon(
			ClassLoader.getSystemResource("images/theme/default/TreeNode/DC.gif"));

	/**
	 * Side 1 is the local side and 2 to 5 are remote sides A to D, as SidePanel labels them; the
	 * side also forms the last part of every slot index.
	 */
	private int side;
	private SidePanel panSide;
	private SlotPane paneSlot;
	private ChassisPanel paneChassis;

	public Page_Panel(int device, int side) {
		super(device, null);
		this.side = side;

		panSide = new SidePanel();
		paneSlot = new SlotPane();
		// Only the local side gets the power, fan and temperature strip, so paneChassis stays null
		// elsewhere and every use of it is null-checked.
		paneChassis = side == 1 ? new ChassisPanel() : null;

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panSide, gc);
		add(paneSlot, gc);
		if (paneChassis != null) {
			gc.insets.top = 10;
			add(paneChassis, gc);
		}

		// Parameters must be fetched before the first refresh calls, because the panels build
		// their labels only from values already in the store.
		updateMibParameter();

		panSide.refresh();
		paneSlot.refresh();

		if (paneChassis != null) {
			paneChassis.refresh();
		}
		// The LED poller is tied to the page being in a displayed hierarchy rather than to
		// construction; see LedListener.
		addAncestorListener(new LedListener());
	}

	/**
	 * Fetches in two batches. The first covers card types, the aliases of all twenty slots and, on
	 * side 1, the chassis readings. The second batch depends on the first, because getCard reads
	 * the fetched card types to decide which per-card names to add. Per-card names carry the slot
	 * index, so slot 7 on side 2 yields "cardName.0.7.2" and, for a CARD_1000EASX card,
	 * "fa1000easxX1Link.0.7.2".
	 */
	private void updateMibParameter() {
		ArrayList<String> mibNames = new ArrayList<String>();
		mibNames.add("cardType");
		if (side == 1) {
			mibNames.add("power1Type.0");
			mibNames.add("power2Type.0");
			mibNames.add("power1Status.0");
			mibNames.add("power2Status.0");
			mibNames.add("fan1Status.0");
			mibNames.add("fan2Status.0");
			mibNames.add("fan1RPM.0");
			mibNames.add("fan2RPM.0");
			mibNames.add("cpuTemperature.0");
			mibNames.add("boardTemperature.0");
			mibNames.add("cpuTempStatus.0");
			mibNames.add("boardTempStatus.0");
		}
		// The index format is 0.slot.side; slot 3 on side 2 gives "cardAlias.0.3.2".
		for (int slot = 1; slot <= 20; slot++)
			mibNames.add("cardAlias.0." + slot + "." + side);
		updateMibParameters(mibNames.toArray(new String[0]));

		ArrayList<String> cardNames = new ArrayList<String>();
		for (int slot = 1; slot <= 20; slot++) {
			String index = "0." + slot + "." + side;
			CardType_FRM220A card = getCard(index);
			// Empty slots have no card type value and add nothing to the second batch.
			if (card != null) {
				cardNames.add("cardName." + index);
				for (String oid : getCardOids(card)) {
					cardNames.add(oid + "." + index);
				}
			}
		}
		addMibParameters(cardNames.toArray(new String[0]));
	}

	/**
	 * Card types other than CARD_1000EASX get no extra names, so their slots show only the name
	 * and alias.
	 */
	private String[] getCardOids(CardType_FRM220A card) {
		switch (card) {
		case CARD_1000EASX:
			return getCardOids_1000EASX();
		default:
			return new String[0];
		}
	}

	/**
	 * Dispatches the same way as getCardOids; an empty array means no LED rows are drawn for that
	 * card.
	 */
	private String[] getLedNames(CardType_FRM220A card) {
		switch (card) {
		case CARD_1000EASX:
			return getLedNames_1000EASX();
		default:
			return new String[0];
		}
	}

	/**
	 * Returns null for unhandled types, which getLabel turns into a label with no icon; it is only
	 * called for names that getLedNames returned.
	 */
	private ImageIcon getLed(CardType_FRM220A card, String name, String index) {
		switch (card) {
		case CARD_1000EASX:
			return getIcon_1000EASX(name, index);
		default:
			return null;
		}
	}

	/**
	 * These are the per-card values that getIcon_1000EASX reads; each needs the slot index
	 * appended before fetching.
	 */
	private String[] getCardOids_1000EASX() {
		String[] oids = { "fa1000easxDeviceActive",
				"fa1000easxX1Link",
				"fa1000easxX2Link",
				"fa1000easxU3Link",
				"fa1000easxU4Link",
				"fa1000easxU3SpeedStatus",
				"fa1000easxU4SpeedStatus",
				"fa1000easxX1LBKTestResult",
				"fa1000easxX2LBKTestResult",
				"fa1000easxX1SysLoop",
				"fa1000easxX2SysLoop",
		};
		return oids;
	}

	/**
	 * The order sets the top-to-bottom order of the LEDs on the slot. Each string must match a
	 * branch in getIcon_1000EASX, or that LED falls through to black.
	 */
	private String[] getLedNames_1000EASX() {
		String[] names = { "Power", "Fiber1 link", "Fiber2 link", "UTP3 link", "UTP3 speed", "UTP4 link", "UTP4 speed",
				"LB Test" };
		return names;
	}

	// ==============================================================================
	// GUI
	// ==============================================================================
	private JLabel getLabel(String text, int x, int y, Font font) {
		JLabel label = new JLabel(text);
		label.setForeground(Color.WHITE);
		// A null font falls back to the plain 10-point face used for LED captions.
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

	private JLabel getIdLabel(String text, int x, int y) {
		JLabel label = getLabel(text, x, y, UIFormatter.FONT_Plain12);
		// Overrides the white that getLabel sets, so slot numbers are drawn in black.
		label.setForeground(Color.BLACK);
		return label;
	}

	/**
	 * The width is the card icon width, so CENTER alignment centres the short name over the slot;
	 * an empty slot shows Language.Empty1.
	 */
	private JLabel getNameLabel(CardType_FRM220A type, int x, int y, int width) {
		String txt = type == null ? Language.Empty1 : type.getShortName();
		JLabel label = new JLabel(txt, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);
		return label;
	}

	private JLabel getAliasLabel(String index, int x, int y, int width) {
		String alias = getAlias(index);
		String text = alias == null ? "" : alias;
		// Aliases are cut to ten characters to fit the slot; "CoreSwitch-Main" becomes
		// "CoreSwitch".
		String txt = text.length() > 10 ? text.substring(0, 10) : text;
		JLabel label = new JLabel(txt, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);
		return label;
	}

	private JLabel getTitleLabel(String text) {
		JLabel label = new JLabel(text, JLabel.CENTER);
		label.setOpaque(true);
		label.setBackground(UserColor.LightBlue1);
		label.setPreferredSize(new Dimension(120, 25));
		return label;
	}

	/**
	 * Maps the powerNType value at instance 0, so getPowerLabel(1) reads power1Type. "2" shows AC
	 * with its icon, "3" or "4" shows DC, and any other value or a missing one shows
	 * Language.Empty1.
	 */
	private JLabel getPowerLabel(int index) {
		MibParameter param = getMibParameter(String.format("power%sType", index), "0");
		if (param == null) {
			return new JLabel(Language.Empty1);
		} else {
			String power = param.getValue();
			if (power.equals("2"))
				return new JLabel("AC", POWER_AC, JLabel.CENTER);
			else if (power.equals("3") || power.equals("4"))
				return new JLabel("DC", POWER_DC, JLabel.CENTER);
			else
				return new JLabel(Language.Empty1);
		}
	}

	/**
	 * Both the status and the RPM value must be present; only status "1" shows the RPM figure,
	 * e.g. "2400 rpm", with the fan icon.
	 */
	private JLabel getFanLabel(int index) {
		MibParameter paramFan = getMibParameter(String.format("fan%sStatus", index), "0");
		MibParameter paramRpm = getMibParameter(String.format("fan%sRPM", index), "0");
		if (paramFan == null || paramRpm == null) {
			return new JLabel(Language.Empty1);
		} else {
			String fan = paramFan.getValue();
			String rpm = paramRpm.getValue();
			if (fan.equals("1"))
				return new JLabel(rpm + " rpm", FAN, JLabel.CENTER);
			else
				return new JLabel(Language.Empty1);
		}
	}

	private JLabel getCpuLabel() {
		MibParameter param = getMibParameter("cpuTemperature", "0");
		// A missing reading shows as 0 °C rather than as an empty cell.
		if (param == null) {
			return new JLabel("0 °C");
		} else {
			String cpu = param.getValue();
			return new JLabel(cpu + " °C");
		}
	}

	private JLabel getBoardLabel() {
		MibParameter param = getMibParameter("boardTemperature", "0");
		// Same rule as getCpuLabel, applied to the board sensor.
		if (param == null) {
			return new JLabel("0 °C");
		} else {
			String cpu = param.getValue();
			return new JLabel(cpu + " °C");
		}
	}

	/**
	 * Returns null when the slot has no cardType value. Otherwise the numeric code is parsed and
	 * mapped by CardType_FRM220A.getCard, so a non-numeric value throws NumberFormatException.
	 */
	private CardType_FRM220A getCard(String index) {
		MibParameter param = getMibParameter("cardType", index);
		if (param == null)
			return null;
		return CardType_FRM220A.getCard(Integer.parseInt(param.getValue()));
	}

	private String getAlias(String index) {
		MibParameter param = getMibParameter("cardAlias", index);
		// An empty alias is treated like a missing one, so callers only need to test for null.
		if (param == null || param.getValue().length() == 0)
			return null;
		return param.getValue();
	}

	/**
	 * Chooses one LED icon from the card's values. A deviceActive value of "1" blanks every LED;
	 * otherwise Power is always green, and a link LED is green when its link value is "2". A speed
	 * LED lights only while its link is "2": speed "3" gives orange and "2" gives green. LB Test
	 * turns red when either fiber port reports test result "1" or "2" or system loop "2". Every
	 * other combination ends at LED_BLACK.
	 */
	protected ImageIcon getIcon_1000EASX(String name, String index) {
		if (getMibParamBoolean("fa1000easxDeviceActive", index, "1")) {
			return LED_BLACK;
		}

		if (name.equals("Power")) {
			return LED_GREEN;

		} else if (name.equals("Fiber1 link")) {
			if (getMibParamBoolean("fa1000easxX1Link", index, "2"))
				return LED_GREEN;

		} else if (name.equals("Fiber2 link")) {
			if (getMibParamBoolean("fa1000easxX2Link", index, "2"))
				return LED_GREEN;

		} else if (name.equals("UTP3 link")) {
			if (getMibParamBoolean("fa1000easxU3Link", index, "2"))
				return LED_GREEN;

		} else if (name.equals("UTP3 speed")) {
			if (getMibParamBoolean("fa1000easxU3Link", index, "2")) {
				if (getMibParamBoolean("fa1000easxU3SpeedStatus", index, "3"))
					return LED_ORANGE;
				else if (getMibParamBoolean("fa1000easxU3SpeedStatus", index, "2"))
					return LED_GREEN;
			}

		} else if (name.equals("UTP4 link")) {
			if (getMibParamBoolean("fa1000easxU4Link", index, "2"))
				return LED_GREEN;

		} else if (name.equals("UTP4 speed")) {
			if (getMibParamBoolean("fa1000easxU4Link", index, "2")) {
				if (getMibParamBoolean("fa1000easxU4SpeedStatus", index, "3"))
					return LED_ORANGE;
				else if (getMibParamBoolean("fa1000easxU4SpeedStatus", index, "2"))
					return LED_GREEN;
			}

		} else if (name.equals("LB Test")) {
			// i runs over fiber ports 1 and 2, building names such as fa1000easxX2SysLoop; the
			// first port found in test or loop is enough to return red.
			for (int i = 1; i <= 2; i++) {
				boolean oam = getMibParamBoolean(String.format("fa1000easxX%sLBKTestResult", i), index,
						new String[] { "1", "2" });
				boolean loop = getMibParamBoolean(String.format("fa1000easxX%sSysLoop", i), index, "2");
				if (oam || loop) {
					return LED_RED;
				}
			}
		}
		return LED_BLACK;
	}

	// ==============================================================================
	// Panels & Methods
	// ==============================================================================
	private class CardLabel extends JLabel {
		/**
		 * Slot and side are kept so LedMouseListener can find the card node that was clicked.
		 */
		private int slot;
		private int side;

		public CardLabel(int slot, int side, ImageIcon icon, int x, int y) {
			this.slot = slot;
			this.side = side;
			setIcon(icon);
			setSize(getPreferredSize());
			setLocation(x, y);
		}
	}

	private class ChassisPanel extends JPanel {
		public ChassisPanel() {
			setBackground(Color.WHITE);
		}

		/**
		 * Rebuilds from scratch on each poll: a row of six titles, closed by REMAINDER on Board,
		 * then a row of the six current readings beneath them.
		 */
		private void refresh() {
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
			gc.insets.bottom = 5;
			add(labPowerStatus1, gc);
			add(labPowerStatus2, gc);
			add(labFanStatus1, gc);
			add(labFanStatus2, gc);
			add(labCpuStatus, gc);
			add(labBoardStatus, gc);

			// validate and repaint are needed because children were removed and added after the
			// panel was shown.
			validate();
			repaint();
		}
	}

	/**
	 * Keeps at most one poller per listener: ancestorAdded stops any previous thread before
	 * starting another, and ancestorRemoved asks the current one to exit.
	 */
	private class LedListener implements AncestorListener {
		private ThreadLed thread;

		@Override
		public void ancestorAdded(AncestorEvent event) {
			if (thread != null) thread.exit();
			thread = new ThreadLed();
			thread.start();
		}

		@Override
		public void ancestorMoved(AncestorEvent event) {
		}

		@Override
		public void ancestorRemoved(AncestorEvent event) {
			thread.exit();
		}
	}

	private class LedMouseListener implements MouseListener {
		@Override
		public void mouseEntered(MouseEvent e) {
			// getCursor and setCursor resolve to the enclosing Page_Panel, so the hand cursor
			// applies to the whole page while the pointer is over a card.
			if (getCursor().getType() != Cursor.HAND_CURSOR)
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		@Override
		public void mouseExited(MouseEvent e) {
			if (getCursor().getType() != Cursor.DEFAULT_CURSOR)
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// addCard attaches this listener only to CardLabel instances, so the cast holds.
			CardLabel label = (CardLabel) e.getSource();
			int slot = label.slot;
			int side = label.side;
			AgentFrm220A device = (AgentFrm220A) getDevice();
			// Nothing happens when the device, or the card node for that slot and side, is absent.
			if (device == null) {
				return;
			}

			SlotFrm220A card = device.getCard(slot, side);
			if (card == null) {
				return;
			}

			// Hands the card node to the network panel as its selection.
			ClientFrame.getNetworkPanel().setSelectedNode(card);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

	}

	private class SidePanel extends JPanel {
		private JLabel label;

		public SidePanel() {
			label = new JLabel();
			add(label);
		}

		private void refresh() {
			String txt = null;
			// Side 1 reads as local and 2 to 5 as remote A to D; any other value leaves txt null,
			// which string concatenation turns into "null Panel".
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

	private class SlotPane extends JLayeredPane {
		/**
		 * Lays out twenty slots in two rows of ten on a layered pane with no layout manager, so
		 * every label gets an explicit location and the pane sets its own preferred size. For i =
		 * 12, x = (width + 5) * 2 and y = 25 + (height + 25) * 1, which places slot 13 third in
		 * the second row; its number sits 20 pixels above the card.
		 */
		private void refresh() {
			removeAll();

			int gapX = 5;
			int gapY = 25;
			int x = 0;
			int y = 0;
			ImageIcon icon = CARD;
			int width = icon.getIconWidth();
			int height = icon.getIconHeight();
			for (int i = 0; i < 20; i++) {
				x = (width + gapX) * (i % 10);
				y = gapY + (height + gapY) * (i / 10);

				// Layer 1 holds the card image and slot number; names, aliases and LEDs go on
				// layer 2 so they draw over it.
				add(getIdLabel(i + 1 + "", x + width / 2 - 5, y - 20), Integer.valueOf(1), 0);
				addCard(i + 1, side, x, y, icon);
			}
			// Each row is the card height plus a 25-pixel gap, and that gap holds the slot numbers
			// above the cards.
			setPreferredSize(new Dimension((width + gapX) * 10, (height + gapY) * 2));
		}

		private void addCard(int slot, int side, int x, int y, ImageIcon icon) {
			String index = "0." + slot + "." + side;
			CardType_FRM220A type = getCard(index);
			String alias = getAlias(index);

			JLabel labCard = new CardLabel(slot, side, icon, x, y);
			JLabel labName = getNameLabel(type, x, y + 5, icon.getIconWidth());
			JLabel labAlias = getAliasLabel(index, x, y + icon.getIconHeight() - 20, icon.getIconWidth());
			// The tooltip carries the full alias, because the label shows at most ten characters.
			if (alias != null) {
				labCard.setToolTipText(alias);
			}
			// Empty or unknown slots are greyed, get white text and no click handler, so only
			// recognised cards can be selected.
			if (type == null || type == CardType_FRM220A.UNKNOWN) {
				labCard.setEnabled(false);
				labName.setForeground(Color.WHITE);
				labAlias.setForeground(Color.WHITE);
			} else {
				labCard.addMouseListener(new LedMouseListener());
			}
			add(labCard, Integer.valueOf(1), 0);
			add(labName, Integer.valueOf(2), 0);
			add(labAlias, Integer.valueOf(2), 0);

			// LED rows start 34 pixels below the card top and step down 14 pixels, with the icon
			// at x+6 and the caption at x+18; UNKNOWN reaches here but gets no rows from the
			// default branch.
			if (type != null) {
				int y1 = y + 34;
				for (String name : getLedNames(type)) {
					add(getLabel(getLed(type, name, index), x + 6, y1), Integer.valueOf(2), 0);
					add(getLabel(name, x + 18, y1, null), Integer.valueOf(2), 0);
					y1 += 14;
				}
			}
		}
	}

	/**
	 * The fetch runs on this background thread, while the rebuild is posted to the event thread
	 * with invokeLater, because Swing components must only be changed there.
	 */
	private class ThreadLed extends TaskThread {
		@Override
		public void run() {
			setName(this.getClass().getSimpleName());
			while (enabled) {
				try {
					updateMibParameter();
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							paneSlot.refresh();
							if (paneChassis != null) {
								paneChassis.refresh();
							}
						}
					});
					// This is a three-second pause between polls; an interrupt during the sleep
					// ends the loop.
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
