/*
 * Draws a device's front-panel LEDs as a Swing panel. Subclasses build the components in
 * initPanel, and refreshPanel either rebuilds them or selects the device in the network view.
 * Every instance shares a fixed set of icons loaded once. LedAncestorListener runs a background
 * loop while the panel is shown: it flips the isFlashLed blink phase and queues repaints, and it
 * is stopped when the panel is removed. LedMouseListener gives a hover border and cursor, and the
 * LED_NAME enum supplies display labels and port numbers for the LEDs.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.device.fiber.FRM220.SiteFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SiteFRM220R4;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Subclasses must implement initPanel to add their LED components. The two listener types are
 * inner classes, so they read this panel's device fields and blink state and call its repaint,
 * getCursor and setCursor directly.
 */
public abstract class LedPanel extends JPanel {
	
	/**
	 * All icon constants are static, so they are loaded once when the class is first used and
	 * shared by every panel instance; most resolve through the resource constants held by
	 * UIFormatter.
	 */
	public static final ImageIcon LED_BLACK = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedBlack);
	public static final ImageIcon LED_BLACK2 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedBlack2);
	public static final ImageIcon LED_BLACK3 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedBlack3);

	public static final ImageIcon LED_GREEN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedGreen);
	public static final ImageIcon LED_GREEN2 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedGreen2);
	public static final ImageIcon LED_GREEN3 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedGreen3);
	public static final ImageIcon LED_GREENB = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedGreenBlink);

	public static final ImageIcon LED_RED = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRed);
	public static final ImageIcon LED_RED2 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRed2);
	public static final ImageIcon LED_REDB = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRedBlink);

	public static final ImageIcon LED_ORANGE = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedOrange);
	public static final ImageIcon LED_ORANGE2 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedOrange2);
	public static final ImageIcon LED_ORANGE3 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedOrange3);
	public static final ImageIcon LED_ORANGEB = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedOrangeBlink);

	public static final ImageIcon LED_BLUE = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedBlue);
	public static final ImageIcon LED_YELLOW = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedYellow);
	public static final ImageIcon LED_YELLOWB = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedYellowBlink);

	public static final ImageIcon LED_RectBLACK = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRectBLACK);
	public static final ImageIcon LED_RectBLACK2 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRectBLACK2);

	public static final ImageIcon LED_RectGREEN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRectGreen);
	public static final ImageIcon LED_RectGREEN2 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRectGreen2);

	public static final ImageIcon LED_RectORANGE = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRectOrange);

	public static final ImageIcon LED_RectRED2 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRectRed2);
	public static final ImageIcon LED_RectRED3 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_LedRectRed3);

	public static final ImageIcon LED_FX_100M = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FX_100M);
	public static final ImageIcon LED_FX_1G = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FX_1G);

	public static final ImageIcon LED_FX_DWN_SFP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FX_DWN_SFP);
	public static final ImageIcon LED_FX_DIS_SFP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FX_DIS_SFP);
	public static final ImageIcon LED_FX_DWN_EMPTY = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FX_DWN_EMPTY);
	public static final ImageIcon LED_FX_DIS_EMPTY = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FX_DIS_EMPTY);

	public static final ImageIcon LED_R4_U_100M_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_R4_U_100M_TOP);
	public static final ImageIcon LED_R4_U_1G_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_R4_U_1G_TOP);

	public static final ImageIcon LED_R4_U_DWN_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_R4_U_DWN_TOP);
	public static final ImageIcon LED_R4_U_DIS_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_R4_U_DIS_TOP);

	public static final ImageIcon LED_IGS803_F_100M = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_100M);
	public static final ImageIcon LED_IGS803_F_1G = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_1G);
	public static final ImageIcon LED_IGS803_F_2_5G = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_2_5G);
	public static final ImageIcon LED_IGS803_F_DWN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_DWN);
	public static final ImageIcon LED_IGS803_F_DIS = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_DIS);

	public static final ImageIcon LED_IGS803_FAULT_ON = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_FAULT_ON);
	public static final ImageIcon LED_IGS803_RING_ON = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_RING_ON);

	public static final ImageIcon LED_IGS803_U_100M = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_100M);
	public static final ImageIcon LED_IGS803_U_1G = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_1G);
	public static final ImageIcon LED_IGS803_U_DWN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_DWN);
	public static final ImageIcon LED_IGS803_U_DIS = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_DIS);

	public static final ImageIcon LED_IGS402_U_100M_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_100M_TOP);
	public static final ImageIcon LED_IGS402_U_1G_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_1G_TOP);
	public static final ImageIcon LED_IGS402_U_DWN_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_DWN_TOP);
	public static final ImageIcon LED_IGS402_U_DIS_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_DIS_TOP);

	/**
	 * The IGS1608 icons are loaded by classpath path through the system class loader rather than
	 * through UIFormatter; each image has a matching _TOP variant.
	 */
	public static final ImageIcon LED_IGS1608_F_1G = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS1608/f_1g.jpg"));
	public static final ImageIcon LED_IGS1608_F_1G_TOP = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/f_1g_top.jpg"));

	public static final ImageIcon LED_IGS1608_F_100M = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/f_100.jpg"));
	public static final ImageIcon LED_IGS1608_F_100M_TOP = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/f_100_top.jpg"));

	public static final ImageIcon LED_IGS1608_F_DISABLE = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/f_disabled.jpg"));
	public static final ImageIcon LED_IGS1608_F_DISABLE_TOP = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/f_disabled_top.jpg"));

	public static final ImageIcon LED_IGS1608_F_DOWN = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/f_down.jpg"));
	public static final ImageIcon LED_IGS1608_F_DOWN_TOP = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/f_down_top.jpg"));

	public static final ImageIcon LED_IGS1608_U_1G = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/u_1g.jpg"));
	public static final ImageIcon LED_IGS1608_U_1G_TOP = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/u_1g_top.jpg"));

	public static final ImageIcon LED_IGS1608_U_100M = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/u_10_100.jpg"));
	public static final ImageIcon LED_IGS1608_U_100M_TOP = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/u_10_100_top.jpg"));

	public static final ImageIcon LED_IGS1608_U_DOWN = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/u_down.jpg"));
	public static final ImageIcon LED_IGS1608_U_DOWN_TOP = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/u_down_top.jpg"));

	public static final ImageIcon LED_IGS1608_U_DISABLE = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/u_disabled.jpg"));
	public static final ImageIcon LED_IGS1608_U_DISABLE_TOP = new ImageIcon(
			ClassLoader
					.getSystemResource("images/theme/default/IGS1608/u_disabled_top.jpg"));
	
	public static final ImageIcon LED_ITP_F_100M = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ITP_F_100M);

	public static final ImageIcon LED_ITP_F_1G = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ITP_F_1G);

	public static final ImageIcon LED_ITP_F_DWN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ITP_F_DWN);
	public static final ImageIcon LED_ITP_F_DIS = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ITP_F_DIS);

	public static final ImageIcon LED_ITP_U_100M = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ITP_U_100M);
	public static final ImageIcon LED_ITP_U_1G = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ITP_U_1G);
	public static final ImageIcon LED_ITP_U_DWN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ITP_U_DWN);
	public static final ImageIcon LED_ITP_U_DIS = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ITP_U_DIS);

	public static final ImageIcon LED_ICSG24S4X_F_1G_DIS = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_1G_DIS);
	public static final ImageIcon LED_ICSG24S4X_F_1G_UP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_1G_UP);
	public static final ImageIcon LED_ICSG24S4X_F_1G_DWN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_1G_DWN);
	public static final ImageIcon LED_ICSG24S4X_F_10G_DIS = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_10G_DIS);
	public static final ImageIcon LED_ICSG24S4X_F_10G_UP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_10G_UP);
	public static final ImageIcon LED_ICSG24S4X_F_10G_DWN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_10G_DWN);
	public static final ImageIcon LED_ICSG24S4X_UTOP_DIS = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UTOP_DIS);
	public static final ImageIcon LED_ICSG24S4X_UTOP_UP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UTOP_UP);
	public static final ImageIcon LED_ICSG24S4X_UTOP_DWN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UTOP_DWN);
	public static final ImageIcon LED_ICSG24S4X_UBTM_DIS = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UBTM_DIS);
	public static final ImageIcon LED_ICSG24S4X_UBTM_UP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UBTM_UP);
	public static final ImageIcon LED_ICSG24S4X_UBTM_DWN = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UBTM_DWN);

	public static final ImageIcon LED_FMUX160UTP_GREEN_BOT = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_GREEN_BOT);
	public static final ImageIcon LED_FMUX160UTP_ORANGE_BOT = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_ORANGE_BOT);
	public static final ImageIcon LED_FMUX160UTP_OFF_BOT = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_OFF_BOT);
	public static final ImageIcon LED_FMUX160UTP_WHITE_BOT = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_WHITE_BOT);
	
	public static final ImageIcon LED_FMUX160UTP_GREEN_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_GREEN_TOP);
	public static final ImageIcon LED_FMUX160UTP_OFF_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_OFF_TOP);
	public static final ImageIcon LED_FMUX160UTP_WHITE_TOP = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_WHITE_TOP);
	
	public static final ImageIcon LED_FMUX160SFP_ON = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160SFP_ON);
	public static final ImageIcon LED_FMUX160SFP_OFF = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160SFP_OFF);
	
	public static final ImageIcon LED_FMUX1601x9_ON = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX1601x9_ON);
	public static final ImageIcon LED_FMUX1601x9_OFF = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX1601x9_OFF);
	
	public static final ImageIcon LED_FMUX160RELAY_ON = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160RELAY_ON);
	public static final ImageIcon LED_FMUX160RELAY_OFF = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160RELAY_OFF);
	
	public static final ImageIcon LED_FMUX160OW_ON = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160OW_ON);
	public static final ImageIcon LED_FMUX160OW_OFF = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160OW_OFF);
	
	public static final ImageIcon LED_FMUX160DB9 = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160DB9);
	
	public static final ImageIcon LED_FMUX160AC_ON = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160AC_ON);
	public static final ImageIcon LED_FMUX160AC_OFF = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160AC_OFF);
	
	public static final ImageIcon LED_FMUX160DC_ON = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160DC_ON);
	public static final ImageIcon LED_FMUX160DC_OFF = UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160DC_OFF);
	
	public static final ImageIcon LED_FMUX160BNC_GREEN= UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160BNC_GREEN);
	public static final ImageIcon LED_FMUX160BNC_ORANGE= UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160BNC_ORANGE);
	public static final ImageIcon LED_FMUX160BNC_BLACK= UIFormatter
			.getIconFromResource(UIFormatter.URL_ICON_FMUX160BNC_BLACK);
	
	
	/**
	 * Line width of the hover border. Enter and exit both use this value for the outer border, so
	 * the component's insets stay the same and the layout does not shift while the pointer moves
	 * over it.
	 */
	protected final int thickness = 3;
	/**
	 * agentNode and equipStructureId are kept so that refreshPanel can look the equipment up again
	 * through the agent; deviceNode is what the flash thread tests to choose its timing mode.
	 */
	protected AgentNode agentNode;
	protected DeviceNode deviceNode;
	/**
	 * Blink phase flipped by the flash thread; each pass that may flip it is followed by a queued
	 * repaint, so painting code sees the new phase on the next paint.
	 */
	protected boolean isFlashLed;
	/**
	 * Key passed to agentNode.getEquipment when the panel must select its device rather than
	 * rebuild itself.
	 */
	protected String equipStructureId;
	// 设备闪烁灯频率,单位为毫秒
	protected int flashfrequency;
	/**
	 * Tick counter of the flash loop. It starts at 0 and then runs 1 to 256, and together with
	 * flashfrequency it decides which ticks flip the phase for FRM220-type chassis.
	 */
	protected int flashCounter;

	/**
	 * Leaves every field at its default: null nodes, a null id, and frequency and counter at 0.
	 * Code using this constructor has to set them before it calls refreshPanel or attaches the
	 * flash listener.
	 */
	public LedPanel() {
	}

	/**
	 * The 800 ms default equals the numerator used in the flash loop, so at this rate the divisor
	 * is 1 and the phase flips on every tick.
	 */
	public LedPanel(DeviceNode deviceNode) {
		this.agentNode = deviceNode.getAgentNode();
		this.equipStructureId = deviceNode.getEquipStructureId();
		this.deviceNode = deviceNode;
		this.flashfrequency = 800;
		this.flashCounter = 0;
	}

	/**
	 * For nodes other than the FRM220 chassis, frq is both the sleep per tick and the blink
	 * interval, because those nodes flip the phase on every tick.
	 */
	public LedPanel(DeviceNode deviceNode, int frq) {
		this.agentNode = deviceNode.getAgentNode();
		this.equipStructureId = deviceNode.getEquipStructureId();
		this.deviceNode = deviceNode;
		this.flashfrequency = frq;
		this.flashCounter = 0;
	}

	/**
	 * Called by refreshPanel right after removeAll, so each implementation must add the complete
	 * set of components again, not only the ones that changed.
	 */
	protected abstract void initPanel();

	/**
	 * Returns the x offset that centres drawString inside the label, leaving a 6 px gap for the
	 * icon. For example, a label 86 px wide gives 80 px of usable width, and text measuring 40 px
	 * gives (80 - 40) / 2 + 6 = 26.
	 */
	protected int getDrawStringPositionX(String drawString, JLabel label) {
		int positionX = 0;
		int iconGapX = 6;
		int width = label.getWidth() - iconGapX;
		
		// The text is measured on a throwaway label so the real label's font and size stay
		// untouched.
		JLabel tmpLab = new JLabel(drawString);
		// The font shrinks as the text grows: up to 10 characters use 12 pt, 11 or 12 use 11 pt,
		// and 13 or more use 9 pt. "Fiber_Speed" (11 characters) is therefore measured in 11 pt.
		tmpLab.setFont(drawString.length() > 12 ? UIFormatter.FONT_Plain9
				: (drawString.length() > 10 ? UIFormatter.FONT_Plain11
						: UIFormatter.FONT_Plain12));
		Dimension dimension = tmpLab.getPreferredSize();
		
		// Text as wide as the usable width or wider is not centred; it starts right after the icon
		// gap, and any overflow falls past the right edge.
		if (dimension.getWidth() >= width) {
			positionX = iconGapX;
		} else {
			positionX = (width - dimension.width) / 2 + iconGapX;
		}
		return positionX;
	}

	/**
	 * Given true, the panel rebuilds its own components from current data; revalidate and repaint
	 * must follow removeAll and initPanel, or Swing keeps the old layout on screen. Given false,
	 * the panel does not redraw at all and instead selects its device in the client's network
	 * panel.
	 */
	protected void refreshPanel(boolean isLabelClickable) {
		if (isLabelClickable) {
			removeAll();
			initPanel();
			revalidate();
			repaint();
		} else {
			// This local deviceNode hides the field; the node is fetched again from the agent by
			// structure id instead of reusing the stored reference.
			DeviceNode deviceNode = agentNode.getEquipment(equipStructureId);
			ClientFrame.getNetworkPanel().setSelectedNode(deviceNode);
		}
	}

	/**
	 * LED灯闪烁线程类
	 */
	public class LedAncestorListener implements AncestorListener {

		/**
		 * Replaced on every ancestorAdded, so ancestorRemoved stops the thread started most
		 * recently.
		 */
		private DaemonThread thread;

		@Override
		public void ancestorAdded(AncestorEvent event) {
			// A new daemon loop is started each time the panel gains an ancestor, that is, when it
			// or a container holding it is added to a visible hierarchy. The thread settings come
			// from SysParam's LED repaint entry.
			thread = new DaemonThread(SysParam.ThreadConfig.THREAD_LedRepaint) {
				@Override
				public void run() {
					// Runs until the DaemonThread's enabled flag is cleared, which stopThread in
					// ancestorRemoved is relied on to do.
					while (isThreadEnabled) {
						if (deviceNode instanceof SiteFRM220 || deviceNode instanceof SiteFRM220R4) {
							// Both chassis types report their own flash frequency; the node is
							// cast to whichever of the two it actually is.
							int newFrq = deviceNode instanceof SiteFRM220 ? ((SiteFRM220) deviceNode)
									.checkLedFlashFrequency()
									: ((SiteFRM220R4) deviceNode)
											.checkLedFlashFrequency();

							// When the chassis reports a new rate, the counter restarts at 1, so
							// the first flip at the new rate comes a full cycle later instead of
							// on a tick left over from the old rate.
							if (flashfrequency != newFrq) {
								flashCounter = 1;
								flashfrequency = newFrq;
							}
							
							// The loop sleeps flashfrequency ms per tick but flips only every
							// 800/flashfrequency ticks, which keeps the blink interval near 800
							// ms. At 200 ms the divisor is 4, so ticks 4, 8, 12 and so on flip the
							// phase, once every 4 × 200 = 800 ms. The frequency must lie between 1
							// and 800 so that the divisor is at least 1.
							if (flashCounter % (800/flashfrequency) == 0) {
								isFlashLed = !isFlashLed;
							}
						} else {
							// Other device types flip the phase on every tick, so the blink
							// interval is simply flashfrequency.
							isFlashLed = !isFlashLed; // 反转闪烁灯标志
						}
						
						try {
							// repaint is handed to the Swing event thread rather than called from
							// this worker thread, so painting always happens on the event thread.
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									repaint();
								}
							});

							// Keeps the counter between 1 and 256. Starting from 0, the first tick
							// resets it to 1; it then counts up to 256 and goes back to 1. Because
							// 256 is a multiple of the 2, 4 and 8 tick divisors, these flip
							// schedules keep their spacing across the wrap.
							if (flashCounter % 256 == 0) {
								flashCounter = 1;
							} else {
								flashCounter++;
							}
							
							// The sleep uses the rate just read, so a frequency change takes
							// effect from this tick.
							Thread.sleep(flashfrequency);
						} catch (InterruptedException e) {
							// An interrupt only prints a message; the loop goes on, so the thread
							// ends only when its enabled flag is cleared.
							UIMessage.printServerErrorMsg(e.getMessage());
						}
					}
				}
			};
			thread.start();
		}

		@Override
		public void ancestorMoved(AncestorEvent event) {
		}

		@Override
		public void ancestorRemoved(AncestorEvent event) {
			// Stops the loop when the panel leaves the visible hierarchy, so hidden panels do not
			// keep a repaint thread running.
			thread.stopThread();
		}
	}

	/**
	 * Led灯鼠标事件
	 */
	public class LedMouseListener implements MouseListener {

		/**
		 * Protected, so instances are created by this panel or its subclasses, each of which
		 * attaches the listener to its own LED components.
		 */
		protected LedMouseListener() {
		}

		@Override
		public void mouseClicked(MouseEvent e) {
		}

		/**
		 * Highlights the hovered component with a green line around a lowered etched border. The
		 * hand cursor is set on the whole LED panel, not on the component, and only when the
		 * component is enabled and the cursor is not already a hand.
		 */
		public void mouseEntered(MouseEvent e) {
			JComponent source = (JComponent) e.getSource();
			Border borderOut = BorderFactory.createLineBorder(UserColor.GREEN,
					thickness);
			Border borderIn = BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED);
			source.setBorder(BorderFactory.createCompoundBorder(borderOut,
					borderIn));

			// Checking the current type first avoids calling setCursor on every enter event when
			// nothing would change.
			if (source.isEnabled() && (getCursor().getType() != Cursor.HAND_CURSOR))
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		/**
		 * Restores the light-gray border at the same thickness and switches the panel back to the
		 * default cursor, whether or not the component is enabled.
		 */
		public void mouseExited(MouseEvent e) {
			JComponent source = (JComponent) e.getSource();
			Border borderOut = BorderFactory.createLineBorder(
					UserColor.LIGHT_GRAY, thickness);
			Border borderIn = BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED);
			source.setBorder(BorderFactory.createCompoundBorder(borderOut,
					borderIn));

			if (getCursor().getType() != Cursor.DEFAULT_CURSOR)
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}

	/**
	 * Names every LED a panel can show. toString turns a name into its on-screen label, and
	 * getInterfaceIndex reads the port number at the end of its first segment.
	 */
	public static enum LED_NAME {
		/** Other */
		NEXT_GROUP,
		NEXT_GROUP1,
		NEXT_GROUP2,
		NEXT_GROUP3,
		NEXT_LINE,
		/** A */
		ACT, ActslashAlarm, Active, AIS, Alarm, ALM, ALM1, ALM2, Auto, 
		/** C */
		CDR, CH1, CH2, CH3, CH4, CH5, CH6, CH7, CH8, CH9, CH10, CH11, CH12, CH13, 
		CH14, CH15, CH16, CH1_Link, CH2_Link, CH3_Link, CH4_Link, CH5_Link, CH6_Link, CH7_Link, 
		CH8_Link, CH1_SigLoss, CH2_SigLoss, CH1_SyncLoss, CH2_SyncLoss, CH1_Test, CH2_Test, CH3_Test, 
		CH4_Test, CH1_1, CH1_2, CH2_3, CH2_4, Client_1, Client_2, Client_Alarm, Client_CDR, Client_LBT, 
		Client_Link, Client_Test, Coax_Link, CPU_ACT, CTS, 
		/** D */
		DCD, DI, DO, 
		/** E */
		E1_Mode, E1_Signal, E1_Sync, E1_AIS, E1_Alarm, E1T1_Link, E1T1_Sig, E1T1_Test, ERR, Error, 
		/** F */
		FAN, FAN1, FAN2, FAN3, FAN4, FAN1a, FAN1b, FAN2a, FAN2b, Failure, Fault, FEF, Fiber1, Fiber2, Fiber3, 
		Fiber4, Fiber5, Fiber6, Fiber7, Fiber8, Fiber9, Fiber10, Fiber11, Fiber12, Fiber13, Fiber14, 
		Fiber15, Fiber16, Fiber17, Fiber18, Fiber19, Fiber20, Fiber21, Fiber22, Fiber23, Fiber24, Fiber25, 
		Fiber26, Fiber27, Fiber28, Fiber_Link, Fiber_SD, Fiber_Speed, Fiber1_Link, Fiber2_Link, 
		Fiber3_Link, Fiber1_Speed, Fiber2_Speed, Fiber3_Speed, Fiber5_Speed, Fiber6_Speed, Fiber7_Speed, 
		Fiber8_Speed, Fiber9_Speed, Fiber10_Speed, Fiber11_Speed, FX_FEF, FX_Link, FX1_Link, FX2_Link, 
		FX3_Link, FX4_Link, FX1_Tx_Fail, FX2_Tx_Fail, FX3_Tx_Fail, FX1_Tx_LBT, FX2_Tx_LBT, FX3_Tx_LBT, FX_Speed,
		/** L */
		LAN_100, LAN_Link, LAN_Speed, LAN1_Link, LAN2_Link, LAN3_Link, LAN4_Link, LAN1_100, LAN2_100, 
		LAN3_100, LAN4_100, LAN1_1000, LAN2_1000, LAN3_1000, LAN4_1000, LB_Test, LBT, LFP, 
		Lock, Loop, Line_1, Line_2, Line_Alarm, Line_CDR, Line_LBT, Line_Link, Line_Test, Link, LOS, LOF,  
		/** M */
		Major, MGMT, Mgmt, MGT, Minor, Mode, Mode_2CH,
		/** O */
		Online_Pri, Online_Sec, OP1_Link, OP2_Link,
		/** P */
		Phone, Power, POWER1, POWER2, POWER3, Pri_Alarm, 
		Pri_Link, Pri_WKG, Pump, PWR1, PWR2, QSFP_P_1_Link, QSFP_P_2_Link, QSFP_P_3_Link, QSFP_P_4_Link,  
		/** R */
		RD, RDI, RESV, Ring_Master, RPF, RS232_Active, RS232_Test, RTS, 
		/** S */
		SD, Sec_Alarm, Sec_Link, Sec_WKG, Semi, SFP_P_1_Link, SFP_P_2_Link, SFP_P_3_Link, SFP_P_4_Link, SigLoss, SNMP, STK, Sync, SyncLoss, SYS, System, 
		/** T */
		T1_Signal, T1_Sync, T1_AIS, T1_Alarm, TD, Test, TX_100, TX_Full, TX_Link, TX1_100, TX1_Link, TX2_100, TX2_Link, 
		/** U */
		UTP1, UTP2, UTP3, UTP4, UTP5, UTP6, UTP7, UTP8, UTP9, UTP10, UTP11, UTP12, UTP13, UTP14, UTP15,
		UTP16, UTP21, UTP22, UTP23, UTP24, UTP_10, UTP_100, UTP_1000, 
		UTP_Duplex, UTP_FDX, UTP_Full, UTP_Link, UTP_Speed, UTP1_100, UTP1_Link, UTP2_100, UTP2_Link,  
		UTP3_100, UTP3_1000, UTP3_Link, UTP4_100, UTP4_1000, UTP4_Link, UTP1_Speed, UTP2_Speed, 
		UTP3_Speed, UTP4_Speed, UTP5_Speed, UTP6_Speed, UTP7_Speed, UTP8_Speed, UTP9_Speed, UTP10_Speed, 
		/** P */
		PoE1,PoE2,PoE3,PoE4,PoE5,PoE6,PoE7,PoE8,
		VLAN;

		/**
		 * Builds the label from the constant name. Most names only turn underscores into spaces,
		 * and "slash" into " / ", while a few groups follow their own rules.
		 */
		public String toString() {

			switch (this) {
			case CH1_1:
			case CH1_2:
			case CH2_3:
			case CH2_4:
				// Channel-pair names use a hyphen: CH2_3 becomes "CH2-3".
				return name().replace("_", "-");

			case Client_1:
			case Client_2:
			case Line_1:
			case Line_2:
				// Client_1 becomes "Client 1".
				return name().replace("_", " ");

			case SFP_P_1_Link:
			case SFP_P_2_Link:
			case SFP_P_3_Link:
			case SFP_P_4_Link:
			case QSFP_P_1_Link:
			case QSFP_P_2_Link:
			case QSFP_P_3_Link:
			case QSFP_P_4_Link:
				// "_P" becomes a plus sign before the remaining underscores become spaces:
				// SFP_P_2_Link → "SFP+_2_Link" → "SFP+ 2 Link".
				return name().replace("_P", "+").replace("_", " ");

			default:
				// Replacements run in order: ActslashAlarm gives "Act / Alarm", and E1T1_Link
				// gives "E1T1 Link".
				return name().replace("_", " ").replace("slash", " / ");
			}
		}

		/**
		 * Same as getInterfaceIndex(1), which reads only the last digit, so names such as Fiber12
		 * need the digits form to get the full number.
		 */
		public int getInterfaceIndex() {
			return getInterfaceIndex(1);
		}

		/**
		 * Cuts the name at its first underscore and parses the last digits characters of what is
		 * left. For example, Fiber12_Link with digits 2 gives "Fiber12", then "12", then 12, while
		 * with digits 1 it gives 2. UTP3_Speed gives 3.
		 */
		public int getInterfaceIndex(int digits) {
			String name = name();

			int indexSplit = name.indexOf("_");

			if (indexSplit != -1)
				name = name.substring(0, indexSplit);

			// The piece taken must be all digits and the head must have at least digits
			// characters. Names such as ACT or LAN_100, whose head ends in a letter, make parseInt
			// throw NumberFormatException.
			String index = name.substring(name.length() - digits);

			return Integer.parseInt(index);
		}
	}
}
