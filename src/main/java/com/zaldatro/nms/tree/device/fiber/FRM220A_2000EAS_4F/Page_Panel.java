/*
 * Draws a device chassis page with one local card and four remote cards, each shown as a card
 * image with its name, alias and a column of status LEDs. The constructor fetches MIB values once
 * and builds the view. While the panel has an ancestor, a background thread fetches those values
 * again every three seconds and rebuilds the slot pane on the Swing event thread. LED colours are
 * read from the values held by the base class, so each fetch must come before the rebuild that
 * reads them. Clicking a populated remote card selects the matching slot node in the network tree.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_4F;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.device.Card2000EAS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Slot;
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

	/**
	 * Each panel instance loads its own icons from the system class path; the three LED icons are
	 * the states that getIcon_2000EAS_4F returns.
	 */
	private final ImageIcon CARD = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/FRM220/Card.gif"));
	private final ImageIcon LED_GREEN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/g.gif"));
	private final ImageIcon LED_BLACK = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/b.gif"));
	private final ImageIcon LED_ORANGE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/o.gif"));

	private SlotPane paneSlot = new SlotPane();

	public Page_Panel(int device) {
		super(device, null);
		setLayout(new GridBagLayout());
		GridBagConstraints gc;
		gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(paneSlot, gc);
		// Values are loaded before the first refresh so the initial LEDs reflect the device;
		// polling only starts once the panel gains an ancestor.
		updateMibParameter();
		paneSlot.refresh();
		addAncestorListener(new LedListener());
	}

	/**
	 * Requests the model type on its own, then registers the per-card OIDs for sides 1 to 5. Since
	 * getCard returns the card for index 1 whatever side is passed, every pass yields the same
	 * list; with a 2000EAS-4F card, ls ends up holding the four port speed OIDs five times.
	 */
	private void updateMibParameter() {
		ArrayList<String> lsOids;
		lsOids = new ArrayList<String>();
		lsOids.add("iModelType.0");
		updateMibParameters(lsOids.toArray(new String[] {}));
		ArrayList<String> ls = new ArrayList<String>();
		Card2000EAS.Card card;
		for (int side = 1; side <= 5; side++) {
			card = getCard(side);
			if (card != null) {
				for (String oid : getOids(card, side)) {
					ls.add(oid);
				}
			}
		}
		addMibParameters(ls.toArray(new String[] {}));
	}

	/**
	 * Only CARD_2000EAS_4F has OIDs; any other type, UNKNOWN included, gets an empty array.
	 * Callers pass a non-null card because a switch on null throws.
	 */
	private String[] getOids(Card2000EAS.Card card, int side) {
		switch (card) {
		case CARD_2000EAS_4F:
			return getOids_2000EAS_4F();
		}
		return new String[] {};
	}

	private String[] getLedNames(Card2000EAS.Card card) {
		switch (card) {
		case CARD_2000EAS_4F:
			return getLedNames_2000EAS_4F();
		}
		return new String[] {};
	}

	/**
	 * Returns null for types without LED icons, but getLedNames gives those types no names, so
	 * addCard never asks for them.
	 */
	private ImageIcon getLed(Card2000EAS.Card card, String name) {
		switch (card) {
		case CARD_2000EAS_4F:
			return getIcon_2000EAS_4F(name);
		}
		return null;
	}

	/**
	 * The order sets the top-to-bottom LED rows in addCard; Test has no branch in
	 * getIcon_2000EAS_4F, so it is always black.
	 */
	private String[] getLedNames_2000EAS_4F() {
		String[] names = { "Power", "Fiber1", "Fiber2", "Fiber3", "Fiber4", "Test" };
		return names;
	}

	/**
	 * Port indexes 1 to 4 match the Fiber1 to Fiber4 lookups, e.g. iPortSpeedCurrent.3 for Fiber3.
	 */
	private String[] getOids_2000EAS_4F() {
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 4; i++) {
			ls.add("iPortSpeedCurrent." + i);
		}
		return ls.toArray(new String[] {});
	}

	/**
	 * A null font falls back to the plain 10-point font. The size is set explicitly because
	 * JLayeredPane has no layout manager to size its children.
	 */
	private JLabel getLabel(String text, int x, int y, Font font) {
		JLabel label = new JLabel(text);
		label.setForeground(Color.WHITE);
		label.setFont((font == null) ? UIFormatter.FONT_Plain10 : font);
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

	/**
	 * Uses the icon only for its width, so the centred text spans the card below it.
	 */
	private JLabel getIdLabel(String text, int x, int y, ImageIcon icon) {
		JLabel label = new JLabel(text, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Plain12);
		label.setSize(new Dimension(icon.getIconWidth(), 20));
		label.setLocation(x, y);
		return label;
	}

	/**
	 * A missing card shows Language.Empty1 in place of a card name.
	 */
	private JLabel getNameLabel(Card2000EAS.Card card, int x, int y, int width) {
		String txt = (card == null) ? Language.Empty1 : Card2000EAS.getName(card);
		JLabel label = new JLabel(txt, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);
		return label;
	}

	/**
	 * A null alias becomes an empty label, and a 14-character alias shows only its first 10
	 * characters.
	 */
	private JLabel getAliasLabel(int side, int x, int y, int width) {
		String alias = getAlias(side);
		alias = (alias == null) ? "" : alias;
		String txt = (alias.length() > 10) ? alias.substring(0, 10) : alias;
		JLabel label = new JLabel(txt, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);
		return label;
	}

	/**
	 * Every side gets the card for index 1, so all five slots show the same card type.
	 */
	private Card2000EAS.Card getCard(int side) {
		return Card2000EAS.getCard(1);
	}

	/**
	 * Every side gets the same fixed three-character alias, so it is never truncated and addCard
	 * always sets a tooltip.
	 */
	private String getAlias(int side) {
		return "111";
	}

	/**
	 * Power is always green. Each FiberN reads iPortSpeedCurrent at index N: green when
	 * getMibParamBoolean is true for the values 2 to 5, orange when it is true for 6, black
	 * otherwise. Any other name, such as Test, is black.
	 */
	protected ImageIcon getIcon_2000EAS_4F(String name) {
		if (name.equals("Power")) {
			return LED_GREEN;
		} else if (name.equals("Fiber1")) {
			if (getMibParamBoolean("iPortSpeedCurrent", "1", new String[] { "2", "3", "4", "5" })) {
				return LED_GREEN;
			} else if (getMibParamBoolean("iPortSpeedCurrent", "1", "6")) {
				return LED_ORANGE;
			}
		} else if (name.equals("Fiber2")) {
			if (getMibParamBoolean("iPortSpeedCurrent", "2", new String[] { "2", "3", "4", "5" })) {
				return LED_GREEN;
			} else if (getMibParamBoolean("iPortSpeedCurrent", "2", "6")) {
				return LED_ORANGE;
			}
		} else if (name.equals("Fiber3")) {
			if (getMibParamBoolean("iPortSpeedCurrent", "3", new String[] { "2", "3", "4", "5" })) {
				return LED_GREEN;
			} else if (getMibParamBoolean("iPortSpeedCurrent", "3", "6")) {
				return LED_ORANGE;
			}
		} else if (name.equals("Fiber4")) {
			if (getMibParamBoolean("iPortSpeedCurrent", "4", new String[] { "2", "3", "4", "5" })) {
				return LED_GREEN;
			} else if (getMibParamBoolean("iPortSpeedCurrent", "4", "6")) {
				return LED_ORANGE;
			}
		}
		return LED_BLACK;
	}

	/**
	 * Carries the slot side so the click handler can tell which card was clicked; side 0 is the
	 * local card.
	 */
	private class CardLabel extends JLabel {

		private int side;

		public CardLabel(int side, ImageIcon icon, int x, int y) {
			this.side = side;
			setIcon(icon);
			setSize(getPreferredSize());
			setLocation(x, y);
		}
	}

	/**
	 * Loops until TaskThread's enabled flag clears or the thread is interrupted. The rebuild goes
	 * to the event thread through invokeLater because it removes and adds Swing components. Any
	 * other exception is printed, and the loop waits the same three seconds before retrying.
	 */
	private class ThreadLed extends TaskThread {

		@Override
		public void run() {
			setName(getClass().getSimpleName());
			while (enabled) {
				try {
					updateMibParameter();
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							paneSlot.refresh();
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

	/**
	 * Starts polling when the panel gains an ancestor and stops it on removal; an older poller is
	 * told to exit before its replacement starts.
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
		public void ancestorRemoved(AncestorEvent event) {
			thread.exit();
		}

		@Override
		public void ancestorMoved(AncestorEvent event) {
		}
	}

	/**
	 * getCursor and setCursor resolve to the enclosing Page_Panel because this listener is not a
	 * component, so the hand cursor covers the whole panel while over a card.
	 */
	private class LedMouseListener implements MouseListener {

		@Override
		public void mouseEntered(MouseEvent e) {
			if (getCursor().getType() != Cursor.HAND_CURSOR) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		}

		@Override
		public void mouseExited(MouseEvent e) {
			if (getCursor().getType() != Cursor.DEFAULT_CURSOR) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// The cast holds because addCard attaches this listener only to CardLabel instances.
			// Clicks do nothing on the local card, with no device, or with no slot at that side.
			CardLabel label = (CardLabel) e.getSource();
			if (label.side == 0) {
				return;
			}
			AgentFRM220A_2000EAS device = (AgentFRM220A_2000EAS) getDevice();
			if (device == null) {
				return;
			}
			Slot card = device.getCard(label.side);
			if (card == null) {
				return;
			}
			ClientFrame.getNetworkPanel().setSelectedNode(card);
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}

	private class SlotPane extends JLayeredPane {

		/**
		 * Rebuilds the pane from scratch: the local card sits on the first row at y = 30, the four
		 * remotes on the second row, each with its id label 20 pixels above. With a 100 by 200
		 * icon, Remote C (i = 2) lands at x = 220, y = 260, and the preferred size is 1100 by 460.
		 */
		private void refresh() {
			removeAll();
			int gapX = 10;
			int gapY = 30;
			int x = 0;
			int y = 0;
			ImageIcon icon = CARD;
			int width = icon.getIconWidth();
			int height = icon.getIconHeight();
			String[] s = new String[] { "Local", "Remote A", "Remote B", "Remote C", "Remote D" };
			x = 0;
			y = gapY;
			add(getIdLabel(s[0], x, y - 20, icon), Integer.valueOf(1), 0);
			addCard(0, x, y, icon);
			for (int i = 0; i < 4; i++) {
				x = i * (width + gapX);
				y = gapY + (height + gapY);
				add(getIdLabel(s[i + 1], x, y - 20, icon), Integer.valueOf(1), 0);
				addCard(i + 1, x, y, icon);
			}
			setPreferredSize(new Dimension(10 * (width + gapX), 2 * (height + gapY)));
		}

		/**
		 * Null or UNKNOWN cards are drawn disabled with white text and get no click listener. The
		 * card image sits on layer 1 and its name, alias and LEDs on layer 2, so they paint above
		 * it.
		 */
		private void addCard(int side, int x, int y, ImageIcon icon) {
			Card2000EAS.Card card = getCard(side);
			String alias = getAlias(side);
			JLabel labCard = new CardLabel(side, icon, x, y);
			JLabel labName = getNameLabel(card, x, y + 5, icon.getIconWidth());
			JLabel labAlias = getAliasLabel(side, x, y + icon.getIconHeight() - 20, icon.getIconWidth());
			if (alias != null) {
				labCard.setToolTipText(alias);
			}
			if (card == null || card == Card2000EAS.Card.UNKNOWN) {
				labCard.setEnabled(false);
				labName.setForeground(Color.WHITE);
				labAlias.setForeground(Color.WHITE);
			} else {
				labCard.addMouseListener(new LedMouseListener());
			}
			add(labCard, Integer.valueOf(1), 0);
			add(labName, Integer.valueOf(2), 0);
			add(labAlias, Integer.valueOf(2), 0);
			if (card != null) {
				// LED rows start 34 pixels below the card top and step down by 14, with the icon
				// at x + 6 and its caption at x + 18. The six 4F LEDs fill rows from y + 34 to y +
				// 104.
				int y1 = y + 34;
				for (String name : getLedNames(card)) {
					add(getLabel(getLed(card, name), x + 6, y1), Integer.valueOf(2), 0);
					add(getLabel(name, x + 18, y1, null), Integer.valueOf(2), 0);
					y1 += 14;
				}
			}
		}
	}
}
