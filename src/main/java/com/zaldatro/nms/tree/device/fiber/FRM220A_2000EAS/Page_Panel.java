/*
 * Draws the local card and one card per remote fiber side, each with LED images whose colors come
 * from polled MIB values. The constructor gathers the OIDs with updateMibParameter and then draws
 * with SlotPane.refresh. Remote card types are read first because they decide which remote OIDs to
 * request and which LED rows to draw. While the panel has an ancestor, a background thread repeats
 * the fetch every 3 seconds and schedules a redraw on the Swing event thread. Clicking a known
 * remote card selects that card's node in the network panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.device.FRM220A_2000EAS.CardType_2000EAS;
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
	// 背景的卡片
	private final ImageIcon CARD = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/FRM220/Card.gif"));

	// 指示灯
	private final ImageIcon LED_GREEN = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/LED/g.gif"));

	/**
	 * Used as the "off" image and as the fallback for any LED name or value that matches no rule.
	 */
	private final ImageIcon LED_BLACK = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/LED/b.gif"));

	/**
	 * Shown by a speed LED when the current speed value is "6".
	 */
	private final ImageIcon LED_ORANGE = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/LED/o.gif"));

	/**
	 * Shown by the Test LED when the test status value is "2".
	 */
	private final ImageIcon LED_RED = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/LED/r.gif"));

	private AgentFRM220A_2000EAS agent;

	/**
	 * Device type code read once from the server agent; 104, 105 and 106 pick the local card
	 * layout, and any other code gives UNKNOWN.
	 */
	private int type;

	private SlotPane paneSlot;

	/**
	 * The OIDs are registered before the first refresh so the initial drawing can read values, and
	 * the ancestor listener is added last so polling starts only once the panel is shown.
	 */
	public Page_Panel(AgentFRM220A_2000EAS agent, int device) {
		super(device, null);
		this.agent = agent;
		this.type = agent.serverAgent.deviceType;
		paneSlot = new SlotPane();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// REMAINDER puts the slot pane alone on its row, anchored to the left.
		this.add(paneSlot, gc);

		updateMibParameter();
		paneSlot.refresh();

		this.addAncestorListener(new LedListener());
	}

	/**
	 * Rebuilds the remote OID list from the current card types on every call, so a card inserted
	 * into or removed from a side changes what is requested on the next poll.
	 */
	private void updateMibParameter() {
		// One remote side per fiber; for example, 2 fibers request i2000easCardType.1 and
		// i2000easCardType.2.
		int ports = agent.getFibers();

		{ // 读出子卡类型
			ArrayList<String> lsOids = new ArrayList<String>();
			for (int i = 1; i <= ports; i++) {
				lsOids.add("i2000easCardType." + i);
			}
			// The card-type values must be updated before the loop below, because getCard_remote
			// reads them to choose each side's OIDs.
			updateMibParameters(lsOids.toArray(new String[0]));
		}

		ArrayList<String> ls = new ArrayList<String>();
		// Local OIDs are added whatever remote cards are present.
		for (String oid : getOids_local())
			ls.add(oid);

		for (int i = 1; i <= ports; i++) {
			// A null type, meaning no value or an empty slot, adds no OIDs for that side.
			CardType_2000EAS type = getCard_remote(i);
			if (type == null)
				continue;
			for (String oid : getOids_remote(type, i))
				ls.add(oid);
		}

		addMibParameters(ls.toArray(new String[0]));
	}

	/**
	 * Maps the device type code to a card type: 104 gives 4F, 105 gives 2 and 106 gives 1.
	 */
	private CardType_2000EAS getCard_local() {
		switch (type) {
		case 104:
			return CardType_2000EAS.CARD_2000EAS_4F;
		case 105:
			return CardType_2000EAS.CARD_2000EAS_2;
		case 106:
			return CardType_2000EAS.CARD_2000EAS_1;
		}

		return CardType_2000EAS.UNKNOWN;
	}

	/**
	 * Returns null when the parameter is absent or its value is "1". Any other value goes through
	 * Integer.parseInt, so a non-numeric value throws NumberFormatException.
	 */
	private CardType_2000EAS getCard_remote(int side) {
		MibParameter param = getMibParameter("i2000easCardType", "" + side);
		if (param == null)
			return null;

		if (param.getValue().equals("1")) // Empty
			return null;

		return CardType_2000EAS.getType(Integer.parseInt(param.getValue()));
	}

	/**
	 * For every port except the last one counted by getPorts, adds a link OID and a speed OID. For
	 * example, getPorts() of 5 gives ports 1 to 4, 8 OIDs, plus the test status and the alias, 10
	 * in all.
	 */
	private String[] getOids_local() {
		int ports = agent.getPorts() - 1;
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= ports; i++) {
			ls.add("iPortLink." + i);
			ls.add("iPortSpeedCurrent." + i);
		}

		ls.add("iPortsTestLedStatus.0");
		ls.add("iLocalAlias.0");

		return ls.toArray(new String[0]);
	}

	/**
	 * Only the three known card types produce OIDs; any other type adds none.
	 */
	private String[] getOids_remote(CardType_2000EAS type, int side) {
		switch (type) {
		case CARD_2000EAS_1:
		case CARD_2000EAS_2:
		case CARD_2000EAS_4F:
			return getOids_remote_2000EAS(type, side);
		}
		return new String[0];
	}

	/**
	 * OIDs are indexed as side.port. For example, side 2 with a type whose getPorts() is 3 yields
	 * i2000easPortLink.2.1, i2000easPortSpeedCurrent.2.1, the same pair for .2.2, then the alias
	 * and test status, 6 OIDs.
	 */
	private String[] getOids_remote_2000EAS(CardType_2000EAS type, int side) {
		int ports = type.getPorts() - 1;
		ArrayList<String> ls = new ArrayList<String>();

		for (int i = 1; i <= ports; i++) {
			ls.add("i2000easPortLink." + side + "." + i);
			ls.add("i2000easPortSpeedCurrent." + side + "." + i);
		}

		ls.add("i2000easRemoteAlias." + side);
		ls.add("i2000easPortsTestLedStatus." + side);
		return ls.toArray(new String[0]);
	}

	/**
	 * The order of the names sets the vertical order of the LED rows. Each name must match a
	 * string tested in the matching icon method, or that LED stays black.
	 */
	private String[] getLedNames(CardType_2000EAS type) {
		switch (type) {
		case CARD_2000EAS_1:
			return getLedNames_2000EAS_1();
		case CARD_2000EAS_2:
			return getLedNames_2000EAS_2();
		case CARD_2000EAS_4F:
			return getLedNames_2000EAS_4F();
		}

		return new String[0];
	}

	private String[] getLedNames_2000EAS_4F() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Power");
		ls.add("Fiber1 link");
		ls.add("Fiber2 link");
		ls.add("Fiber3 link");
		ls.add("Fiber4 link");
		ls.add("Test");
		return ls.toArray(new String[0]);
	}

	private String[] getLedNames_2000EAS_2() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Power");
		ls.add("Fiber1 link");
		ls.add("Fiber2 link");
		ls.add("UTP3 link");
		ls.add("UTP3 speed");
		ls.add("UTP4 link");
		ls.add("UTP4 speed");
		ls.add("Test");
		return ls.toArray(new String[0]);
	}

	private String[] getLedNames_2000EAS_1() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Power");
		ls.add("Fiber1 link");
		ls.add("UTP2 link");
		ls.add("UTP2 speed");
		ls.add("Test");
		return ls.toArray(new String[0]);
	}

	/**
	 * Uses the same codes as getCard_local, so the icon rules always follow the card that was
	 * drawn.
	 */
	private ImageIcon getLed_local(String name) {
		switch (type) {
		case 104:
			return getIcon_local_2000EAS_4F(name);
		case 105:
			return getIcon_local_2000EAS_2(name);
		case 106:
			return getIcon_local_2000EAS_1(name);
		}

		return LED_BLACK;
	}

	/**
	 * Power is always green. Fiber n is green when iPortLink.n equals "1", and Test is red when
	 * iPortsTestLedStatus.0 equals "2". Anything else is black.
	 */
	private ImageIcon getIcon_local_2000EAS_4F(String name) {
		if (name.equals("Power")) {
			return LED_GREEN;
		} else if (name.equals("Fiber1 link")) {
			if (getMibParamBoolean("iPortLink", "1", "1"))
				return LED_GREEN;
		} else if (name.equals("Fiber2 link")) {
			if (getMibParamBoolean("iPortLink", "2", "1"))
				return LED_GREEN;
		} else if (name.equals("Fiber3 link")) {
			if (getMibParamBoolean("iPortLink", "3", "1"))
				return LED_GREEN;
		} else if (name.equals("Fiber4 link")) {
			if (getMibParamBoolean("iPortLink", "4", "1"))
				return LED_GREEN;
		} else if (name.equals("Test")) {
			if (getMibParamBoolean("iPortsTestLedStatus", "0", "2"))
				return LED_RED;
		}
		return LED_BLACK;
	}

	/**
	 * Each UTP port's number matches its iPortLink and iPortSpeedCurrent index. Its speed LED is
	 * green for values 2 to 5, orange for 6 and black otherwise.
	 */
	private ImageIcon getIcon_local_2000EAS_2(String name) {
		if (name.equals("Power")) {
			return LED_GREEN;
		} else if (name.equals("Fiber1 link")) {
			if (getMibParamBoolean("iPortLink", "1", "1"))
				return LED_GREEN;
		} else if (name.equals("Fiber2 link")) {
			if (getMibParamBoolean("iPortLink", "2", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP3 link")) {
			if (getMibParamBoolean("iPortLink", "3", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP3 speed")) {
			if (getMibParamBoolean("iPortSpeedCurrent", "3", new String[] {
					"2", "3", "4", "5" }))
				return LED_GREEN;
			if (getMibParamBoolean("iPortSpeedCurrent", "3", "6"))
				return LED_ORANGE;
		} else if (name.equals("UTP4 link")) {
			if (getMibParamBoolean("iPortLink", "4", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP4 speed")) {
			if (getMibParamBoolean("iPortSpeedCurrent", "4", new String[] {
					"2", "3", "4", "5" }))
				return LED_GREEN;
			if (getMibParamBoolean("iPortSpeedCurrent", "4", "6"))
				return LED_ORANGE;
		} else if (name.equals("Test")) {
			if (getMibParamBoolean("iPortsTestLedStatus", "0", "2"))
				return LED_RED;
		}

		return LED_BLACK;
	}

	/**
	 * Same rules as the two-UTP card, with UTP on port 2.
	 */
	private ImageIcon getIcon_local_2000EAS_1(String name) {
		if (name.equals("Power")) {
			return LED_GREEN;
		} else if (name.equals("Fiber1 link")) {
			if (getMibParamBoolean("iPortLink", "1", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP2 link")) {
			if (getMibParamBoolean("iPortLink", "2", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP2 speed")) {
			if (getMibParamBoolean("iPortSpeedCurrent", "2", new String[] {
					"2", "3", "4", "5" }))
				return LED_GREEN;
			if (getMibParamBoolean("iPortSpeedCurrent", "2", "6"))
				return LED_ORANGE;
		} else if (name.equals("Test")) {
			if (getMibParamBoolean("iPortsTestLedStatus", "0", "2"))
				return LED_RED;
		}
		return LED_BLACK;
	}

	/**
	 * Returns null for other types, but addCard never reaches this for them, because getLedNames
	 * gives those types no names.
	 */
	private ImageIcon getLed_remote(String name, int side, CardType_2000EAS card) {
		switch (card) {
		case CARD_2000EAS_1:
			return getIcon_remote_2000EAS_1(name, side);
		case CARD_2000EAS_2:
			return getIcon_remote_2000EAS_2(name, side);
		case CARD_2000EAS_4F:
			return getIcon_remote_2000EAS_4F(name, side);
		}
		return null;
	}

	/**
	 * Same rules as the local icons, but indexed by side.port; for example, Fiber3 on side 2 reads
	 * i2000easPortLink "2.3". Test reads the status indexed by side alone.
	 */
	protected ImageIcon getIcon_remote_2000EAS_4F(String name, int side) {
		if (name.equals("Power")) {
			return LED_GREEN;
		} else if (name.equals("Fiber1 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "1", "1"))
				return LED_GREEN;
		} else if (name.equals("Fiber2 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "2", "1"))
				return LED_GREEN;
		} else if (name.equals("Fiber3 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "3", "1"))
				return LED_GREEN;
		} else if (name.equals("Fiber4 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "4", "1"))
				return LED_GREEN;
		} else if (name.equals("Test")) {
			if (getMibParamBoolean("i2000easPortsTestLedStatus", side + "", "2"))
				return LED_RED;
		}

		return LED_BLACK;
	}

	protected ImageIcon getIcon_remote_2000EAS_2(String name, int side) {
		if (name.equals("Power")) {
			return LED_GREEN;
		} else if (name.equals("Fiber1 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "1", "1"))
				return LED_GREEN;
		} else if (name.equals("Fiber2 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "2", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP3 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "3", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP3 speed")) {
			if (getMibParamBoolean("i2000easPortSpeedCurrent", side + "."
					+ "3", new String[] { "2", "3", "4", "5" }))
				return LED_GREEN;
			if (getMibParamBoolean("i2000easPortSpeedCurrent", side + "."
					+ "3", "6"))
				return LED_ORANGE;
		} else if (name.equals("UTP4 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "4", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP4 speed")) {
			if (getMibParamBoolean("i2000easPortSpeedCurrent", side + "."
					+ "4", new String[] { "2", "3", "4", "5" }))
				return LED_GREEN;
			if (getMibParamBoolean("i2000easPortSpeedCurrent", side + "."
					+ "4", "6"))
				return LED_ORANGE;
		} else if (name.equals("Test")) {
			if (getMibParamBoolean("i2000easPortsTestLedStatus", side + "", "2"))
				return LED_RED;
		}
		return LED_BLACK;
	}

	protected ImageIcon getIcon_remote_2000EAS_1(String name, int side) {
		if (name.equals("Power")) {
			return LED_GREEN;
		} else if (name.equals("Fiber1 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "1", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP2 link")) {
			if (getMibParamBoolean("i2000easPortLink", side + "." + "2", "1"))
				return LED_GREEN;
		} else if (name.equals("UTP2 speed")) {
			if (getMibParamBoolean("i2000easPortSpeedCurrent", side + "."
					+ "2", new String[] { "2", "3", "4", "5" }))
				return LED_GREEN;
			if (getMibParamBoolean("i2000easPortSpeedCurrent", side + "."
					+ "2", "6"))
				return LED_ORANGE;
		} else if (name.equals("Test")) {
			if (getMibParamBoolean("i2000easPortsTestLedStatus", side + "", "2"))
				return LED_RED;
		}
		return LED_BLACK;
	}

	/**
	 * JLayeredPane has no layout manager by default, so each label gets an explicit size and
	 * location here. A null font means FONT_Plain10.
	 */
	private JLabel getLabel(String text, int x, int y, Font font) {
		JLabel label = new JLabel(text);
		label.setForeground(Color.WHITE);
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

	/**
	 * Width equals the card image width, so the centered caption sits over the card; the caller
	 * places it 20 pixels above the card top.
	 */
	private JLabel getIdLabel(String text, int x, int y, ImageIcon icon) {
		JLabel label = new JLabel(text, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Plain12);
		label.setSize(new Dimension(icon.getIconWidth(), 20));
		label.setLocation(x, y);
		return label;
	}

	/**
	 * A null type, meaning an empty remote slot, shows Language.Empty1 instead of a card name.
	 */
	private JLabel getNameLabel(CardType_2000EAS type, int x, int y, int width) {
		String txt = type == null ? Language.Empty1 : type.getShortName();
		JLabel label = new JLabel(txt, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);
		return label;
	}

	/**
	 * Side 0 reads the local alias. The text is cut to 10 characters, so a 14-character alias
	 * shows only its first 10; addCard shows the full alias as a tooltip.
	 */
	private JLabel getAliasLabel(int side, int x, int y, int width) {
		String alias = side == 0 ? getAlias_local() : getAlias_remote(side);
		alias = alias == null ? "" : alias;
		String txt = alias.length() > 10 ? alias.substring(0, 10) : alias;
		JLabel label = new JLabel(txt, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);
		return label;
	}

	/**
	 * An empty string is treated like a missing value, so no tooltip is set for it.
	 */
	private String getAlias_local() {
		MibParameter param = getMibParameter("iLocalAlias", "0");
		if (param == null || param.getValue().length() == 0) {
			return null;
		}
		return param.getValue();
	}

	private String getAlias_remote(int side) {
		MibParameter param = getMibParameter("i2000easRemoteAlias", side + "");
		if (param == null || param.getValue().length() == 0) {
			return null;
		}
		return param.getValue();
	}

	/**
	 * Keeps at most one polling thread: a new ancestor stops any running thread before starting a
	 * fresh one, and removal stops the current one.
	 */
	private class LedListener implements AncestorListener {
		private ThreadLed thread;

		public void ancestorAdded(AncestorEvent event) {
			if (thread != null) thread.exit();
			thread = new ThreadLed();
			thread.start();
		}

		public void ancestorRemoved(AncestorEvent event) {
			thread.exit();
		}

		public void ancestorMoved(AncestorEvent event) {
		}
	}

	/**
	 * The local card (side 0) is ignored. For a remote side, the card node is looked up through
	 * the device and selected in the network panel.
	 */
	private class LedMouseListener implements MouseListener {
		public void mouseClicked(MouseEvent e) {
			CardLabel label = (CardLabel) e.getSource();
			if (label.side == 0)
				return;

			AgentFRM220A_2000EAS device = (AgentFRM220A_2000EAS) getDevice();
			if (device == null)
				return;

			Slot card = device.getCard(label.side);
			if (card == null)
				return;

			ClientFrame.getNetworkPanel().setSelectedNode(card);
		}

		/**
		 * Changes the cursor of the whole page panel, only when it differs, so repeated enter
		 * events do not reset it.
		 */
		public void mouseEntered(MouseEvent e) {
			if (getCursor().getType() != Cursor.HAND_CURSOR)
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		public void mouseExited(MouseEvent e) {
			if (getCursor().getType() != Cursor.DEFAULT_CURSOR)
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}
	}

	/**
	 * Carries its side number so the mouse listener can find the card that was clicked.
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
	 * Cards and captions go on layer 1, and names, aliases and LEDs on layer 2, so the overlays
	 * paint above the card image.
	 */
	private class SlotPane extends JLayeredPane {
		/**
		 * Rebuilds every child from scratch on each poll. The local card sits at (0, 30). Remote
		 * side i+1 sits at x=(width+10)*i, y=30+height+30; for example, with a 120-pixel card,
		 * Remote B is at x=130.
		 */
		private void refresh() {
			this.removeAll();

			int gapX = 10;
			int gapY = 30;
			int x = 0;
			int y = 0;

			ImageIcon icon = CARD;
			int width = icon.getIconWidth();
			int height = icon.getIconHeight();
			// Holds labels for the local side and up to four remote sides; a single-fiber unit
			// calls its only remote plain "Remote".
			String[] sides = new String[] { "Local",
					agent.getFibers() == 1 ? "Remote" : "Remote A", "Remote B",
					"Remote C", "Remote D" };
			/* label */
			{
				x = 0;
				y = gapY;
				add(getIdLabel(sides[0], x, y - 20, icon), Integer.valueOf(1), 0);
				addCard(0, x, y, icon);
			}

			int fibers = agent.getFibers();
			for (int i = 0; i < fibers; i++) {
				x = (width + gapX) * i;
				y = gapY + (height + gapY);
				add(getIdLabel(sides[i + 1], x, y - 20, icon), Integer.valueOf(1), 0);
				addCard(i + 1, x, y, icon);
			}
			// The preferred size is fixed at ten card slots wide and two rows high, whatever the
			// fiber count.
			this.setPreferredSize(new Dimension(((width + gapX) * 10),
					(height + gapY) * 2));

			// Needed after removeAll and add so the rebuilt children are laid out and painted.
			revalidate();
			repaint();
		}

		private void addCard(int side, int x, int y, ImageIcon icon) {
			CardType_2000EAS type = side == 0 ? getCard_local()
					: getCard_remote(side);
			// The alias is fetched again here for the tooltip; getAliasLabel does its own lookup
			// for the truncated text.
			String alias = side == 0 ? getAlias_local() : getAlias_remote(side);

			JLabel labCard = new CardLabel(side, icon, x, y);
			JLabel labName = getNameLabel(type, x, y + 5, icon.getIconWidth());
			JLabel labAlias = getAliasLabel(side, x, y + icon.getIconHeight()
					- 20, icon.getIconWidth());

			if (alias != null)
				labCard.setToolTipText(alias);

			// Null or UNKNOWN cards are drawn disabled with white text. Only known remote cards
			// get the click listener.
			if (type == null || type == CardType_2000EAS.UNKNOWN) {
				labCard.setEnabled(false);
				labName.setForeground(Color.WHITE);
				labAlias.setForeground(Color.WHITE);
			} else if (side != 0) {
				labCard.addMouseListener(new LedMouseListener());
			}

			add(labCard, Integer.valueOf(1), 0);
			add(labName, Integer.valueOf(2), 0);
			add(labAlias, Integer.valueOf(2), 0);

			// An empty slot shows no LEDs. UNKNOWN continues but gets an empty name list, so it
			// also shows none.
			if (type == null)
				return;

			{// 指示灯
				// LED rows start 34 pixels below the card top and step 14 pixels, with the icon at
				// x+6 and the name at x+18. For example, the six rows of the 4F card fall at y+34
				// through y+104.
				int y1 = y + 34;
				for (String name : getLedNames(type)) {
					add(getLabel(side == 0 ? getLed_local(name) : getLed_remote(
							name, side, type), x + 6, y1),
							Integer.valueOf(2), 0);

					add(getLabel(name, x + 18, y1, null),
							Integer.valueOf(2), 0);
					y1 += 14;
				}
			}
		}
	}

	/**
	 * Polls while the inherited enabled flag holds. The fetch runs off the event thread, and the
	 * redraw is passed to invokeLater because Swing components are rebuilt there.
	 */
	private class ThreadLed extends TaskThread {
		public void run() {
			this.setName(this.getClass().getSimpleName());
			while (enabled) {
				try {
					updateMibParameter();

					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							paneSlot.refresh();
						}
					});

					this.sleep(3 * 1000);
				} catch (InterruptedException e) {
					break;
				} catch (Exception e) {
					e.printStackTrace();
					try {
						this.sleep(3 * 1000);
					} catch (InterruptedException ex) {
						break;
					}
				}
			}
		}
	}
}
