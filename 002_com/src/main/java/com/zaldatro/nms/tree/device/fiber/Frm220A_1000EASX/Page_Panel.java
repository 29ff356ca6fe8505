/*
 * Draws three converter cards (local, remote A, remote B) as absolutely placed labels on a layered
 * pane, each with its card image, model name, alias and a column of status LEDs.
 * updateMibParameter first reads each side's model and alias, then adds the status OIDs for every
 * side whose model resolves to a card; getIcon_1000EASX turns those values into LED colours. After
 * an ancestor-added event, a background thread repeats that fetch every 3 seconds and schedules
 * SlotPane.refresh on the Swing event thread, which rebuilds all labels. Clicking a card selects
 * that card's node in the network tree.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.device.Card1000EASX;
import com.zaldatro.nms.device.Card1000EASX.Card;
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

	private final ImageIcon CARD = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/FRM220/Card.gif"));
	private final ImageIcon LED_GREEN = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/LED/g.gif"));
	private final ImageIcon LED_BLACK = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/LED/b.gif"));
	private final ImageIcon LED_ORANGE = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/LED/o.gif"));
	private final ImageIcon LED_RED = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/LED/r.gif"));

	/**
	 * Written by the constructor and by the LED thread's invokeLater task, so every rebuild of the
	 * drawing happens on this one pane.
	 */
	private SlotPane paneSlot;

	// init the panel
	public Page_Panel(int device) {

		super(device, null);

		paneSlot = new SlotPane();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(paneSlot, gc);

		// The fetch must come before refresh, because refresh reads the model and alias values
		// through getCard and getAlias.
		updateMibParameter();
		paneSlot.refresh();
		addAncestorListener(new LedListener());
	}

	private void updateMibParameter() {
		ArrayList<String> baseOids = new ArrayList<String>();

		baseOids.add("localModel.0");
		baseOids.add("remoteAModel.0");
		baseOids.add("remoteBModel.0");
		baseOids.add("localAlias.0");
		baseOids.add("remoteAAlias.0");
		baseOids.add("remoteBAlias.0");

		// The model values are requested first because getCard reads them below to decide which
		// card OIDs to add.
		updateMibParameters(baseOids.toArray(new String[0]));

		ArrayList<String> cardOidList = new ArrayList<String>();

		// Sides 1 to 3 are local, remote A and remote B; a side whose model is missing or "0" adds
		// no OIDs.
		for (int side = 1; side <= 3; side++) {

			Card card = getCard(side);
			if (card != null) {
				String[] cardOids = getCardOids(card, side);
				for (int i = 0; i < cardOids.length; i++) {
					String oid = cardOids[i];
					cardOidList.add(oid);
				}
			}
		}

		addMibParameters(cardOidList.toArray(new String[0]));
	}

	/**
	 * Maps a side to the suffix appended to status OID names, e.g. side 2 with "x1Link" gives
	 * "x1LinkRemoteA.0"; other sides return null.
	 */
	private static String getMibSuffix(int side) {
		switch (side) {
		case 1:
			return "Local";
		case 2:
			return "RemoteA";
		case 3:
			return "RemoteB";
		default:
			return null;
		}
	}

	/**
	 * CARD_1000EASX and CARD_TT_GSA_M1 share one OID set; any other card type requests nothing.
	 */
	private String[] getCardOids(Card card, int side) {
		String suffix = getMibSuffix(side);

		switch (card) {
		case CARD_1000EASX:
		case CARD_TT_GSA_M1:
			return getCardOids_1000EASX(suffix);
		default:
			return new String[0];
		}
	}

	/**
	 * The order of these names is the top-to-bottom order of the LED rows; other card types get no
	 * LEDs.
	 */
	private String[] getLedNames(Card card) {
		switch (card) {
		case CARD_1000EASX:
		case CARD_TT_GSA_M1:
			return getLedNames_1000EASX();
		default:
			return new String[0];
		}
	}

	private ImageIcon getLed(Card card, String name, String suffix) {
		switch (card) {
		case CARD_1000EASX:
		case CARD_TT_GSA_M1:
			return getIcon_1000EASX(name, suffix);
		default:
			return null;
		}
	}

	/**
	 * getIcon_1000EASX matches these names as exact strings, so a rename here must be made there
	 * too; the "UTP3" and "UTP4" rows read the utp1 and utp2 OIDs.
	 */
	private String[] getLedNames_1000EASX() {
		final String[] names = { "Power", "Fiber1 Link", "Fiber2 Link",
				"UTP3 Link", "UTP3 Speed", "UTP4 Link", "UTP4 Speed", "Test" };
		return names;
	}

	/**
	 * With suffix "Local" this yields ten names such as "x1LinkLocal.0" and
	 * "utp2SpeedStatusLocal.0".
	 */
	private String[] getCardOids_1000EASX(String suffix) {
		final String[] oids = {
				"x1Link" + suffix + ".0",
				"x2Link" + suffix + ".0",
				"utp1Link" + suffix + ".0",
				"utp2Link" + suffix + ".0",
				"utp1SpeedStatus" + suffix + ".0",
				"utp2SpeedStatus" + suffix + ".0",
				"x1LBStatus" + suffix + ".0",
				"x2LBStatus" + suffix + ".0",
				"x1Looped" + suffix + ".0",
				"x2Looped" + suffix + ".0"
		};
		return oids;
	}

	private JLabel getLabel(String text, int x, int y, Font font) {

		JLabel label = new JLabel(text);
		label.setForeground(Color.WHITE);
		label.setFont((font == null) ? UIFormatter.FONT_Plain10 : font);
		// The size is set by hand because the labels are placed at absolute coordinates on the
		// layered pane rather than by a layout manager.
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

		JLabel label = new JLabel(text, JLabel.CENTER);

		label.setFont(UIFormatter.FONT_Plain12);
		// The width equals the card image, so the centred text sits over the card; the 20-pixel
		// height matches the y - 20 offset used in refresh.
		label.setSize(new Dimension(icon.getIconWidth(), 20));
		label.setLocation(x, y);

		return label;
	}

	private JLabel getNameLabel(Card card, int x, int y, int width) {

		String txt = (card == null) ? Language.Empty1 : getName(card);

		JLabel label = new JLabel(txt, JLabel.CENTER);

		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);

		return label;
	}

	private JLabel getAliasLabel(int side, int x, int y, int width) {

		String alias = getAlias(side);
		alias = (alias == null) ? "" : alias;
		// Long aliases are cut to their first 10 characters, e.g. "CoreSwitch01" shows as
		// "CoreSwitch"; a missing alias shows empty text.
		String txt = (alias.length() > 10) ? alias.substring(0, 10) : alias;

		JLabel label = new JLabel(txt, JLabel.CENTER);

		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);

		return label;
	}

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

		MibParameter param = getMibParameter(name, "0");

		if (param == null) {
			return null;
		}

		// A model value of "0" means no card on that side; any other value must parse as an
		// integer, or parseInt throws NumberFormatException.
		if (param.getValue().equals("0")) {
			return null;
		} else {
			return Card1000EASX.getCard(Integer.parseInt(param.getValue()));
		}
	}

	private String getName(Card card) {

		String name = Card1000EASX.getName(card);
		return Card1000EASX.getSimpleName(name);
	}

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

		MibParameter param = getMibParameter(name, "0");

		// An empty alias counts as missing, so addCard then sets no tooltip.
		if (param == null || param.getValue().length() == 0) {
			return null;
		} else {
			return param.getValue();
		}
	}

	/**
	 * Picks one LED icon and falls through to black when no condition matches. Power is always
	 * green and link LEDs are green when their value is "1". Speed LEDs light only while the
	 * matching UTP link is up: status "2" gives orange, "1" gives green.
	 */
	protected ImageIcon getIcon_1000EASX(String name, String suffix) {
		if (name.equals("Power")) {
			return LED_GREEN;
		} else if (name.equals("Fiber1 Link")) {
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
			if (getMibParamBoolean("utp1Link"+ suffix, "0", "1")) {
				if(getMibParamBoolean("utp1SpeedStatus" + suffix,"0","2")){
					return LED_ORANGE;
				}else if(getMibParamBoolean("utp1SpeedStatus" + suffix,"0","1")){
					return LED_GREEN;
				}
			}
		} else if (name.equals("UTP4 Link")) {
			if (getMibParamBoolean("utp2Link" + suffix, "0", "1")) {
				return LED_GREEN;
			}
		} else if (name.equals("UTP4 Speed")) {
			if (getMibParamBoolean("utp2Link" + suffix, "0", "1")) {
				if(getMibParamBoolean("utp2SpeedStatus" + suffix,"0","2")){
					return LED_ORANGE;
				}else if(getMibParamBoolean("utp2SpeedStatus" + suffix,"0","1")){
					return LED_GREEN;
				}
			}
		}else if(name.equals("Test")) {
			// Test turns red when either fiber port has an LB status of "1" or "2" or a looped
			// value of "1"; e.g. with i = 2 and suffix "Local", the names are "x2LBStatusLocal"
			// and "x2LoopedLocal".
			for(int i = 1; i <= 2; i++) {
				boolean oam = getMibParamBoolean(String.format("x%sLBStatus" + suffix, i), "0",new String[]{"1", "2"});
				boolean loop = getMibParamBoolean(String.format("x%sLooped" + suffix, i), "0", "1");
				if(oam || loop) {
					return LED_RED;
				}
			}
		}
		return LED_BLACK;
	}

	// agent frame panel
	private class SlotPane extends JLayeredPane {

		// update real time card refresh
		private void refresh() {

			// Every refresh throws away all labels and builds new ones, including new CardLabels
			// and mouse listeners.
			removeAll();

			int gapX = 10;
			int gapY = 30;

			int x = 0;
			int y = 0;

			ImageIcon icon = CARD;
			int width = icon.getIconWidth();
			int height = icon.getIconHeight();

			// Local sits alone on the top row at x = 0; remote A and B share the second row at x =
			// 0 and x = width + gapX. Each id label sits 20 pixels above its card.
			String[] sides = new String[] { "Local", "Remote A", "Remote B" };

			x = 0;
			y = gapY;
			add(getIdLabel(sides[0], x, y - 20, icon), Integer.valueOf(1), 0);
			addCard(1, x, y, icon);

			for (int i = 0; i < 2; i++) {
				x = (width + gapX) * i;
				y = gapY + height + gapY;

				add(getIdLabel(sides[i + 1], x, y - 20, icon), Integer
						.valueOf(1), 0);
				addCard(i + 2, x, y, icon);
			}

			// The height exactly covers both rows: the second row starts at 2 * gapY + height and
			// ends at 2 * gapY + 2 * height, which is (height + gapY) * 2.
			this.setPreferredSize(new Dimension((width + gapX) * 10,
					(height + gapY) * 2));
		}

		private void addCard(int side, int x, int y, ImageIcon icon) {

			Card card = getCard(side);
			String suffix = getMibSuffix(side);
			String alias = getAlias(side);

			JLabel labCard;
			JLabel labName;
			JLabel labAlias;

			labCard = new CardLabel(side, icon, x, y);
			labName = getNameLabel(card, x, y + 5, icon.getIconWidth());
			labAlias = getAliasLabel(side, x, (y + icon.getIconHeight()) - 20,
					icon.getIconWidth());

			if (alias != null) {
				labCard.setToolTipText(alias);
			}

			// Missing or unknown cards are shown disabled in white text and get no click listener.
			if (card == null || card==Card.UNKNOWN) {
				labCard.setEnabled(false);
				labName.setForeground(Color.WHITE);
				labAlias.setForeground(Color.WHITE);
			} else {
				labCard.addMouseListener(new LedMouseListener());
			}

			// The card image goes on layer 1 and the text and LEDs on layer 2, so they paint above
			// the image.
			add(labCard, Integer.valueOf(1), 0);
			add(labName, Integer.valueOf(2), 0);
			add(labAlias, Integer.valueOf(2), 0);

			// An UNKNOWN card passes this check, but getLedNames gives it no names, so no LEDs are
			// drawn.
			if (card == null) {
				return;
			}

			// LED rows start 34 pixels below the card top and step 14 pixels, with icon at x + 6
			// and text at x + 18; the eighth row sits at y + 132.
			int ledY = y + 34;

			// add led
			String[] ledNames = getLedNames(card);

			for (int i = 0; i < ledNames.length; i++) {
				String name = ledNames[i];

				add(getLabel(getLed(card, name, suffix), x + 6, ledY),
						Integer.valueOf(2), 0);
				add(getLabel(name, x + 18, ledY, null), Integer.valueOf(2), 0);

				ledY += 14;
			}
		}
	}

	private class CardLabel extends JLabel {
		/**
		 * Kept so the click handler can look up the card for this slot.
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

		private ThreadLed thread;

		public void ancestorAdded(AncestorEvent event) {

			// Only one polling thread runs at a time: an earlier one is told to exit before a new
			// one starts.
			if (thread != null) thread.exit();
			thread = new ThreadLed();
			thread.start();
		}

		public void ancestorMoved(AncestorEvent event) {

		}

		public void ancestorRemoved(AncestorEvent event) {

			thread.exit();
		}
	}

	/**
	 * Fetches the values on this background thread and rebuilds the Swing labels on the event
	 * thread through invokeLater. Interruption ends the loop; any other exception is printed, and
	 * the loop waits 3 seconds and tries again.
	 */
	private class ThreadLed extends TaskThread {

		public void run() {

			setName(getClass().getSimpleName());

			while (enabled) {
				try {
					updateMibParameter();
					SwingUtilities.invokeLater(new Runnable() {

						public void run() {

							paneSlot.refresh();
						}
					});
					this.sleep(3000);
				} catch (InterruptedException ex) {
					break;
				} catch (Exception e) {
					e.printStackTrace();
					try {
						this.sleep(3000);
					} catch (InterruptedException ex) {
						break;
					}
				}
			}
		}
	}

	private class LedMouseListener implements MouseListener {

		public void mouseClicked(MouseEvent e) {

			CardLabel label = (CardLabel) e.getSource();

			// A click is ignored when there is no device or no card in the clicked slot.
			AgentFrm220A_1000EASX device = (AgentFrm220A_1000EASX) getDevice();
			if (device == null) {
				return;
			}

			Slot card = device.getCard(label.side);
			if (card == null) {
				return;
			}

			ClientFrame.getNetworkPanel().setSelectedNode(card);
		}

		public void mouseEntered(MouseEvent e) {

			// The cursor is set on the whole page, and only when it differs, so moving between
			// cards does not reset it needlessly.
			if (Page_Panel.this.getCursor().getType() != Cursor.HAND_CURSOR) {
				Page_Panel.this.setCursor(Cursor
						.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		}

		public void mouseExited(MouseEvent e) {

			if (Page_Panel.this.getCursor().getType() != Cursor.DEFAULT_CURSOR) {
				Page_Panel.this.setCursor(Cursor
						.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}

		public void mousePressed(MouseEvent e) {

		}

		public void mouseReleased(MouseEvent e) {

		}
	}
}
