/*
 * Draws a live front-panel view of an FRM220 chassis side: 20 card slots and, for the local side
 * only, a power, fan and temperature strip. The constructor builds the side label, slot pane and
 * optional chassis panel, runs updateMibParameter once to fill the MIB values, and renders each
 * panel from them. An AncestorListener starts a ThreadLed poller when the page is shown and asks
 * it to exit when removed. Every three seconds the poller re-reads the MIB values off the Swing
 * thread, then rebuilds the slot and chassis panels on the Swing thread. All panels read the same
 * MIB store through getMibParameter and getMibParamBoolean, so rendering reflects whatever the
 * last poll loaded.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.device.CardFrm220A;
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
	private final ImageIcon CARD      = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/FRM220/Card.gif"));
	private final ImageIcon FAN       = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/TreeNode/Fan.gif"));
	
	private final ImageIcon LED_GREEN  = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/g.gif"));
	private final ImageIcon LED_BLACK  = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/b.gif"));
	private final ImageIcon LED_ORANGE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/o.gif"));
	private final ImageIcon LED_RED    = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/r.gif"));
	
	private final ImageIcon POWER_AC = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/TreeNode/AC.gif"));
	private final ImageIcon POWER_DC = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/TreeNode/DC.gif"));
	
	/**
	 * Side number from 1 to 5; it is the last part of every slot index and picks the SidePanel
	 * caption.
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
		// Only side 1 gets a chassis strip, matching updateMibParameter, which requests power, fan
		// and temperature OIDs only when side is 1.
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
		
		// The first fetch runs here, before the first refresh, so the initial render already has
		// values; later fetches come from ThreadLed.
		updateMibParameter();
		panSide.refresh();
		paneSlot.refresh();
		if (paneChassis != null) paneChassis.refresh();
		
		addAncestorListener(new LedListener());
	}
	
	/**
	 * Fetches in two batches. The first holds cardType plus the 20 aliases. The second is built by
	 * calling getCard on each slot, which reads cardType, so it must follow the first. For slot 7
	 * on side 2 the index is "0.7.2", so a 1000EASX card there adds "cardName.0.7.2" and
	 * "fa1000easxX1Link.0.7.2" and so on.
	 */
	private void updateMibParameter() {
		ArrayList<String> mibParams = new ArrayList<String>();
		mibParams.add("cardType");
		if (side == 1) {
			mibParams.add("power1Type.0");
			mibParams.add("power2Type.0");
			mibParams.add("power1Status.0");
			mibParams.add("power2Status.0");
			mibParams.add("fan1Status.0");
			mibParams.add("fan2Status.0");
			mibParams.add("fan1RPM.0");
			mibParams.add("fan2RPM.0");
			mibParams.add("cpuTemperature.0");
			mibParams.add("boardTemperature.0");
			mibParams.add("cpuTempStatus.0");
			mibParams.add("boardTempStatus.0");
		}
		
		for (int slot=1; slot<=20; slot++) {
			mibParams.add("cardAlias.0." + slot + "." + side);
		}
		
		updateMibParameters(mibParams.toArray(new String[0]));
		
		ArrayList<String> cardParams = new ArrayList<String>();
		for (int slot=1; slot<=20; slot++) {
			String index = "0." + slot + "." + side;
			CardFrm220A.Card card = getCard(index);
			
			if (card != null) {
				cardParams.add("cardName." + index);
				for (String oid : getCardOids(card)) {
					cardParams.add(oid + "." + index);
				}
			}
		}
		
		addMibParameters(cardParams.toArray(new String[0]));
	}
	
	/**
	 * Maps a card type to the OIDs it polls; types other than the two listed get an empty array,
	 * so no extra parameters are requested for them.
	 */
	private String[] getCardOids(CardFrm220A.Card card) {
		switch (card) {
		case CARD_1000EASX:
		case CARD_TT_GSA_M1: return getCardOids_1000EASX();
		default: return new String[0];
		}
	}
	
	/**
	 * The returned names drive both the LED rows drawn in addCard and the name matching in
	 * getIcon_1000EASX, so the two must use identical strings.
	 */
	private String[] getLedNames(CardFrm220A.Card card) {
		switch (card) {
		case CARD_1000EASX:
		case CARD_TT_GSA_M1: return getLedNames_1000EASX();
		default: return new String[0];
		}
	}
	
	/**
	 * Returns null for unsupported types, but addCard draws no LEDs for those types because
	 * getLedNames yields an empty array for them.
	 */
	private ImageIcon getLed(CardFrm220A.Card card, String name, String index) {
		switch (card) {
		case CARD_1000EASX:
		case CARD_TT_GSA_M1: return getIcon_1000EASX(name, index);
		default: return null;
		}
	}
	
	/**
	 * Link, speed, loopback-result and system-loop values for both fiber ports and both UTP ports,
	 * plus the device-active flag checked first by getIcon_1000EASX.
	 */
	private String[] getCardOids_1000EASX() {
		final String[] oids = {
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
			"fa1000easxX2SysLoop"
		};
		
		return oids;
	}
	
	private String[] getLedNames_1000EASX() {
		final String[] names = {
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
	 * Labels use absolute positions because they are placed in a JLayeredPane, which has no layout
	 * manager, so the size must be set explicitly.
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
	
	private JLabel getIdLabel(String text, int x, int y) {
		JLabel label = getLabel(text, x, y, UIFormatter.FONT_Plain12);
		label.setForeground(Color.BLACK);
		
		return label;
	}
	
	/**
	 * Uses Language.Empty1 when no cardName was fetched for the slot, which happens when getCard
	 * found no card and so added no cardName OID.
	 */
	private JLabel getNameLabel(String index, int x, int y, int width) {
		String name = getName(index);
		String txt = name == null ? Language.Empty1 : name;
		
		JLabel label = new JLabel(txt, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);
		
		return label;
	}
	
	/**
	 * Cuts the alias to at most 10 characters so it fits the card face; "CoreSwitch12" shows as
	 * "CoreSwitch". The full alias is set as the card's tooltip in addCard.
	 */
	private JLabel getAliasLabel(String index, int x, int y, int width) {
		String alias = getAlias(index);
		alias = alias == null ? "" : alias;
		final int len = 10;
		if (alias.length() > len) alias = alias.substring(0, len);
		
		JLabel label = new JLabel(alias, JLabel.CENTER);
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
	 * Value "2" shows the AC icon, "3" or "4" the DC icon, and anything else, or a missing
	 * parameter, shows Language.Empty1.
	 */
	private JLabel getPowerLabel(int index) {
		MibParameter param = getMibParameter(String.format("power%sType", index), "0");
		if (param == null) return new JLabel(Language.Empty1);
		
		String power = param.getValue();
		
		if (power.equals("2")) {
			return new JLabel("AC", POWER_AC, JLabel.CENTER);
		} else if (power.equals("3") || power.equals("4")) {
			return new JLabel("DC", POWER_DC, JLabel.CENTER);
		} else {
			return new JLabel(Language.Empty1);
		}
	}
	
	/**
	 * Shows the RPM only when the fan status value is "1"; any other status, or either parameter
	 * missing, shows Language.Empty1.
	 */
	private JLabel getFanLabel(int index) {
		MibParameter paramFan = getMibParameter(String.format("fan%sStatus", index), "0");
		MibParameter paramRpm = getMibParameter(String.format("fan%sRPM", index), "0");
		
		if (paramFan == null || paramRpm == null) return new JLabel(Language.Empty1);
		
		String fan = paramFan.getValue();
		String rpm = paramRpm.getValue();
		
		if (fan.equals("1")) {
			return new JLabel(rpm + " rpm", FAN, JLabel.CENTER);
		} else {
			return new JLabel(Language.Empty1);
		}
	}
	
	/**
	 * A missing parameter shows "0 °C" rather than an empty label.
	 */
	private JLabel getCpuLabel() {
		MibParameter param = getMibParameter("cpuTemperature", "0");
		if (param == null) return new JLabel("0 °C");
		String cpu = param.getValue();
		
		return new JLabel(cpu + " °C");
	}
	
	private JLabel getBoardLabel() {
		MibParameter param = getMibParameter("boardTemperature", "0");
		if (param == null) return new JLabel("0 °C");
		String board = param.getValue();
		
		return new JLabel(board + " °C");
	}
	
	/**
	 * Returns null when cardType is absent for the slot. A value that is not an integer makes
	 * parseInt throw NumberFormatException, which the poller's general catch prints.
	 */
	private CardFrm220A.Card getCard(String index) {
		MibParameter param = getMibParameter("cardType", index);
		if (param == null) return null;
		
		return CardFrm220A.getCard(Integer.parseInt(param.getValue()));
	}
	
	private String getName(String index) {
		MibParameter param = getMibParameter("cardName", index);
		if (param == null) return null;
		
		return CardFrm220A.getSimpleName(param.getValue());
	}
	
	/**
	 * An empty alias is treated like a missing one, so callers only need to check for null.
	 */
	private String getAlias(String index) {
		MibParameter param = getMibParameter("cardAlias", index);
		if (param == null || param.getValue().length() == 0) return null;
		
		return param.getValue();
	}
	
	/**
	 * When fa1000easxDeviceActive equals "1", every LED is black regardless of the other values.
	 * Otherwise Power is always green, and each other LED is green or orange only when its
	 * condition matches, falling through to black.
	 */
	protected ImageIcon getIcon_1000EASX(String name, String index) {
		if (getMibParamBoolean("fa1000easxDeviceActive", index, "1")) return LED_BLACK;
		
		if (name.equals("Power")) {
			return LED_GREEN;
			
		} else if (name.equals("Fiber1 link")) {
			if (getMibParamBoolean("fa1000easxX1Link", index, "2")) return LED_GREEN;
			
		} else if (name.equals("Fiber2 link")) {
			if (getMibParamBoolean("fa1000easxX2Link", index, "2")) return LED_GREEN;
			
		} else if (name.equals("UTP3 link")) {
			if (getMibParamBoolean("fa1000easxU3Link", index, "2")) return LED_GREEN;
			
		} else if (name.equals("UTP3 speed")) {
			// Speed LEDs light only when the matching link value is "2". For example, U3Link "2"
			// with U3SpeedStatus "3" gives orange, with "2" gives green, and any other speed value
			// gives black.
			if (getMibParamBoolean("fa1000easxU3Link", index, "2")) {
				if (getMibParamBoolean("fa1000easxU3SpeedStatus", index, "3")) return LED_ORANGE;
				if (getMibParamBoolean("fa1000easxU3SpeedStatus", index, "2")) return LED_GREEN;
			}
			
		} else if (name.equals("UTP4 link")) {
			if (getMibParamBoolean("fa1000easxU4Link", index, "2")) return LED_GREEN;
			
		} else if (name.equals("UTP4 speed")) {
			if (getMibParamBoolean("fa1000easxU4Link", index, "2")) {
				if (getMibParamBoolean("fa1000easxU4SpeedStatus", index, "3")) return LED_ORANGE;
				if (getMibParamBoolean("fa1000easxU4SpeedStatus", index, "2")) return LED_GREEN;
			}
			
		} else if (name.equals("LB Test")) {
			// Checks both fiber ports; a loopback test result of "1" or "2", or a system-loop
			// value of "2", on either port turns the LED red.
			for (int i=1; i<=2; i++) {
				boolean oam = getMibParamBoolean(String.format("fa1000easxX%sLBKTestResult", i), index, new String[] {"1", "2"});
				boolean loop = getMibParamBoolean(String.format("fa1000easxX%sSysLoop", i), index, "2");
				if (oam || loop) return LED_RED;
			}
		}
		
		return LED_BLACK;
	}
	
	private class ChassisPanel extends JPanel {
		public ChassisPanel() {
			setBackground(Color.WHITE);
		}
		
		/**
		 * Rebuilt from scratch on every poll, so old labels are removed and new ones created from
		 * the current MIB values.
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
			// The Board title takes REMAINDER to end the title row, so the six status labels start
			// a second row below it.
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
			
			validate();
			repaint();
		}
	}
	
	private class LedListener implements AncestorListener {
		private ThreadLed thread;
		
		/**
		 * Any earlier ThreadLed is told to exit before a new one starts, so re-adding the page
		 * does not leave an older poller running alongside.
		 */
		public void ancestorAdded(AncestorEvent e) {
			if (thread != null) thread.exit();
			thread = new ThreadLed();
			thread.start();
		}
		
		public void ancestorRemoved(AncestorEvent e) {
			thread.exit();
		}
		
		public void ancestorMoved(AncestorEvent e) {}
	}
	
	/**
	 * getCursor and setCursor here resolve to the enclosing Page_Panel, so the hand cursor applies
	 * to the whole page while over a card.
	 */
	private class LedMouseListener implements MouseListener {
		public void mouseEntered(MouseEvent e) {
			if (getCursor().getType() != Cursor.HAND_CURSOR) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		}
		
		public void mouseExited(MouseEvent e) {
			if (getCursor().getType() != Cursor.DEFAULT_CURSOR) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
		
		/**
		 * The source is always a CardLabel because addCard attaches this listener only to
		 * CardLabel instances. Its slot and side locate the card object, which is then selected in
		 * the network panel.
		 */
		public void mouseClicked(MouseEvent e) {
			CardLabel label = (CardLabel) e.getSource();
			int slot = label.slot;
			int side = label.side;
			
			AgentFrm220A device = (AgentFrm220A) getDevice();
			if (device == null) return;
			SlotFrm220A card = device.getCard(slot, side);
			if (card == null) return;
			
			ClientFrame.getNetworkPanel().setSelectedNode(card);
		}
		
		public void mousePressed(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
	}
	
	private class SidePanel extends JPanel {
		private JLabel label = new JLabel();
		
		public SidePanel() {
			add(label);
		}
		
		/**
		 * The side number picks the caption: 1 is local, 2 to 5 are remote A to D.
		 */
		private void refresh() {
			String txt = null;
			switch (side) {
			case 1: txt = Language.Local; break;
			case 2: txt = Language.Remote + " A"; break;
			case 3: txt = Language.Remote + " B"; break;
			case 4: txt = Language.Remote + " C"; break;
			case 5: txt = Language.Remote + " D"; break;
			}
			
			label.setText(txt + " Panel");
		}
	}
	
	private class SlotPane extends JLayeredPane {
		/**
		 * The icon size sets the grid. For slot 14 (i=13) the card sits at x=(width+5)*3 and
		 * y=25+(height+25)*1, in the second row, with its number label 20 pixels above.
		 */
		private void refresh() {
			removeAll();
			
			final int gapX = 5;
			final int gapY = 25;
			int x = 0, y = 0;
			
			ImageIcon icon = CARD;
			final int width = icon.getIconWidth();
			final int height = icon.getIconHeight();
			
			// 20 slots laid out in two rows of 10
			for (int i=0; i<20; i++) {
				x = (width + gapX) * (i%10);
				y = gapY + (height + gapY) * (i/10);
				add(getIdLabel("" + (i+1), x + width/2-5, y-20), Integer.valueOf(1), 0);
				addCard(i+1, side, x, y, icon);
			}
			
			setPreferredSize(new Dimension((width+gapX) * 10, (height+gapY) * 2));
		}
		
		/**
		 * Cards are on layer 1 and names, aliases and LEDs on layer 2, so the text and LEDs draw
		 * on top of the card image.
		 */
		private void addCard(int slot, int side, int x, int y, ImageIcon icon) {
			String index = "0." + slot + "." + side;
			String alias = getAlias(index);
			
			JLabel labCard = new CardLabel(slot, side, icon, x, y);
			JLabel labName = getNameLabel(index, x, y+5, icon.getIconWidth());
			JLabel labAlias = getAliasLabel(index, x, y+icon.getIconHeight()-20, icon.getIconWidth());
			
			if (alias != null) labCard.setToolTipText(alias);
			
			CardFrm220A.Card card = getCard(index);
			// Empty or unknown slots are greyed out and get no click listener. Their name and
			// alias turn white to contrast with the disabled image.
			if (card == null || card == CardFrm220A.Card.UNKNOWN) {
				labCard.setEnabled(false);
				labName.setForeground(Color.WHITE);
				labAlias.setForeground(Color.WHITE);
			} else {
				labCard.addMouseListener(new LedMouseListener());
			}
			
			add(labCard, Integer.valueOf(1), 0);
			add(labName, Integer.valueOf(2), 0);
			add(labAlias, Integer.valueOf(2), 0);
			
			// An UNKNOWN card passes this check, but getLedNames returns an empty array for it, so
			// no LED rows are drawn.
			if (card == null) return;
			
			// LED rows start 34 pixels below the card top and are spaced 14 pixels apart, each
			// with the LED icon at x+6 and its name at x+18.
			int y1 = y + 34;
			for (String name : getLedNames(card)) {
				add(getLabel(getLed(card, name, index), x + 6, y1), Integer.valueOf(2), 0);
				add(getLabel(name, x+18, y1, null), Integer.valueOf(2), 0);
				y1 += 14;
			}
		}
	}
	
	/**
	 * Stores the slot and side so the click handler can find the card without parsing the index
	 * string.
	 */
	private class CardLabel extends JLabel {
		private int slot, side;
		
		public CardLabel(int slot, int side, ImageIcon icon, int x, int y) {
			this.slot = slot;
			this.side = side;
			setIcon(icon);
			setSize(getPreferredSize());
			setLocation(x, y);
		}
	}
	
	private class ThreadLed extends TaskThread {
		public void run() {
			setName(getClass().getSimpleName());
			
			// The loop runs while TaskThread's enabled flag is set. An interrupt during the fetch
			// or the sleep ends it, while any other exception is printed and polling continues.
			while (enabled) {
				try {
					updateMibParameter();
					
					// The MIB fetch stays on this worker thread, and only the Swing rebuild is
					// handed to the event thread, since Swing components must be changed there.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							paneSlot.refresh();
							if (paneChassis != null) paneChassis.refresh();
						}
					});
					
					sleep(3000);
				} catch (InterruptedException e) {
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
