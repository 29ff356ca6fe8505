/*
 * Draws a switch front panel as a layered pane: the model picture sits on layer 1, and the power
 * and activity LEDs plus one scaled port icon per agent interface sit on layer 2. Each port icon
 * is chosen from the MIB shutdown and link properties that the agent reports. Every refresh
 * rebuilds the whole panel. When the panel gains an ancestor, a listener starts a thread that
 * reruns refresh on the event dispatch thread about once a second, and removing the ancestor
 * interrupts that thread.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class LedPanelGSW3424FM extends JLayeredPane
{
	public final ImageIcon LED_BLACK  = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/LED/b.gif"));
	public final ImageIcon LED_GREEN  = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/LED/g.gif"));

	public final ImageIcon MODEL         = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/GSW3424FM/switch_enzo.png"));

	public final ImageIcon FIBER_1G_UP      = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/sfp1g_link_bottom.png"));
	public final ImageIcon FIBER_1G_DOWN    = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/sfp1g_down_bottom.png"));
	public final ImageIcon FIBER_1G_DISABLE = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/sfp1g_disabled_bottom.png"));

	public final ImageIcon FIBER_10G_UP      = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/sfp10g_link_bottom.png"));
	public final ImageIcon FIBER_10G_DOWN    = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/sfp10g_down_bottom.png"));
	public final ImageIcon FIBER_10G_DISABLE = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/sfp10g_disabled_bottom.png"));

	public final ImageIcon UTP_UP1      = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/utp_link_top.png"));
	public final ImageIcon UTP_DOWN1    = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/utp_down_top.png"));
	public final ImageIcon UTP_DISABLE1 = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/utp_disabled_top.png"));

	public final ImageIcon UTP_UP2      = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/utp_link_bottom.png"));
	public final ImageIcon UTP_DOWN2    = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/utp_down_bottom.png"));
	public final ImageIcon UTP_DISABLE2 = new ImageIcon (ClassLoader.getSystemResource ("images/theme/default/ICSG24S4X/utp_disabled_bottom.png"));

	/**
	 * Supplies the interface count and the MIB property checks for every refresh.
	 */
	private final AgentNode agent;
	private boolean flashed;

	protected LedPanelGSW3424FM (DeviceNode device)
	{
		agent = device.getAgentNode ();
		init ();
	}

	protected void init ()
	{
		refresh ();
		addAncestorListener (new LedAncestorListener ());
	}

	private void refresh()
	{
		// The port count is read on each refresh, so the drawn ports follow the agent's current
		// interface count.
		int ports = agent.getInterfaceNumber();

		// Every label is re-added below, so without clearing, each one-second tick would stack
		// duplicate labels.
		removeAll();

		JLabel labModel = getLabel(MODEL, 0, 0);
		add(labModel, 1, 0);
		// The panel takes the model picture's size, so its layout matches the image.
		setPreferredSize(labModel.getPreferredSize());

		add(getLabel("ACT", 152, 20, UIFormatter.FONT_Plain8), 2, 0);
		add(getLabel("PWR1", 152, 32, UIFormatter.FONT_Plain8), 2, 0);
		add(getLabel("PWR2", 152, 44, UIFormatter.FONT_Plain8), 2, 0);

		// The ACT LED is always green; the two PWR LEDs reflect power supply states 1 and 2.
		add(getLabel(LED_GREEN, 176, 25), 2, 0);
		add(getLabel(getIconPower(1), 176, 37), 2, 0);
		add(getLabel(getIconPower(2), 176, 49), 2, 0);

		for (int i = 1; i <= ports; i++)
		{
			JLabel labPort = getPort(i);
			add(labPort, 2, 0);

			Point point = labPort.getLocation();
			JLabel labId = null;
			// Even ports up to 28 and port 33 sit on the top row, so their captions go 20 px above
			// the icon. All other ports get captions 22 px below the icon's top, under the
			// bottom-row icon.
			if (i <= 28 && i % 2 == 0)
				labId = getLabel(""+i, point.x+4, point.y-20, null);
			else if (i == 33)
				labId = getLabel("MGMT", point.x, point.y-20, UIFormatter.FONT_Plain8);
			else
				labId = getLabel(""+i, point.x+4, point.y+22, null);

			add(labId, 2, 0);
		}
	}

	private JLabel getLabel (String text, int x, int y, Font font)
	{
		JLabel label = new JLabel (text);
		label.setSize (label.getPreferredSize ());
		label.setForeground (Color.WHITE);
		// A null font falls back to the plain 10-point font.
		label.setFont (font == null ? UIFormatter.FONT_Plain10 : font);
		label.setLocation (x, y);
		return label;
	}

	private JLabel getLabel (ImageIcon icon, int x, int y)
	{
		JLabel label = new JLabel ();
		label.setIcon (icon);
		label.setSize (label.getPreferredSize ());
		label.setLocation (x, y);
		return label;
	}

	private JLabel getPort (int port)
	{
		int width = 25;
		int height = 23;
		int gapX = 10;
		ImageIcon icon = getIconPort (port);
		// Every port icon is scaled to 25x23, whatever size the source image has.
		ImageIcon scaledIcon = new ImageIcon (icon.getImage ().getScaledInstance (width, height, Image.SCALE_SMOOTH));

		int x = 0;
		int y = 0;
		int origX = 190;
		int origY = 48;

		if (port <= 28)
		{
			// Ports pair into columns, with a 10 px gap after every four columns. Port 9 gives x =
			// 190+4*25+1*10 = 300 and y = 48; port 10 gets the same x with y = 25.
			x = origX + (port-1) / 2 * width + (port-1)/8 * gapX;
			y = port % 2 == 0 ? origY - height : origY;
		}
		else
		{
			int pass = 28;
			// Ports past 28 continue rightward from port 28's column (x = 190+13*25+3*10 = 545),
			// each 35 px apart. Port 29 lands at 580 and port 33 at 720, on the top row.
			x = origX + (pass-1) / 2 * width + (pass-1)/8 * gapX + (port-pass) * (width + gapX);
			y = port == 33 ? origY - height : origY;
		}

		JLabel label = new JLabel ();
		label.setIcon (scaledIcon);
		label.setSize (label.getPreferredSize ());
		label.setLocation (x, y);
		return label;
	}

	private ImageIcon getIconPower (int power)
	{
		String prefix = agent.getMibOidPrefix ();
		// The supply index (1 or 2) is appended to the OID; only "active" gives green.
		if (agent.isMibPropertyInCondition (prefix + "SysutilStatusPowerSupplyState.1."+power, "active"))
			return LED_GREEN;
		else
			return LED_BLACK;
	}

	private ImageIcon getIconPort (int port)
	{
		String prefix = agent.getMibOidPrefix ();
		// The index is "1000" plus the port number zero-padded to three digits, so port 7 becomes
		// 1000007.
		String index = String.format ("1000%03d", port);
		boolean disable = agent.isMibPropertyInCondition (prefix + "PortConfigShutdown."+index, "true");
		boolean linkup = agent.isMibPropertyInCondition (prefix + "PortStatusInformationLink."+index, "true");

		// Shutdown is checked before link, so a disabled port shows as disabled even when a link
		// is reported.
		if (port <= 24)
		{
			// FIBER_1G
			if (disable)
				return FIBER_1G_DISABLE;
			if (linkup)
				return FIBER_1G_UP;
			return FIBER_1G_DOWN;
		}
		else if (port <= 28)
		{
			// UTP
			if (disable)
				return port % 2 == 0 ? UTP_DISABLE1 : UTP_DISABLE2;
			if (linkup)
				return port % 2 == 0 ? UTP_UP1 : UTP_UP2;
			return port % 2 == 0 ? UTP_DOWN1 : UTP_DOWN2;
		}
		else if (port <= 32)
		{
			// FIBER_10G
			if (disable)
				return FIBER_10G_DISABLE;
			if (linkup)
				return FIBER_10G_UP;
			return FIBER_10G_DOWN;
		}
		else
		{
			// UTP (management port)
			if (disable)
				return UTP_DISABLE1;
			if (linkup)
				return UTP_UP1;
			return UTP_DOWN1;
		}
	}

	private class LedAncestorListener implements AncestorListener
	{
		private TaskThread thread;

		public void ancestorAdded (AncestorEvent event)
		{
			// A fresh thread starts each time the panel joins a hierarchy.
			thread = new ThreadLed ();
			thread.start ();
		}

		public void ancestorRemoved (AncestorEvent event)
		{
			// The interrupt makes the thread's sleep or invokeAndWait throw InterruptedException,
			// which ends its loop.
			thread.interrupt ();
		}

		public void ancestorMoved(AncestorEvent event) {}
	}

	private class ThreadLed extends TaskThread
	{
		public void run()
		{
			setName(getClass().getSimpleName());

			// The loop also stops when the inherited enabled flag is cleared.
			while (enabled)
			{
				try
				{
					flashed = !flashed;

					// invokeAndWait runs refresh on the event dispatch thread and blocks until it
					// finishes, so rebuilds never overlap.
					SwingUtilities.invokeAndWait (new Runnable ()
					{
						public void run ()
						{
							refresh ();
						}
					});

					sleep (1000);
				}
				catch (InterruptedException e)
				{
					break;
				}
				catch (Exception e)
				{
					// Any other failure, such as one thrown inside refresh, is printed, and
					// polling continues.
					e.printStackTrace ();
				}
			}
		}
	}
}
