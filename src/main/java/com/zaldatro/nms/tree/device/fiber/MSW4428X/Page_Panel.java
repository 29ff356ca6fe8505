/*
 * Draws a live front-panel picture of a switch: a chassis image with activity, power and fan LEDs
 * plus one scaled port icon per port, each picked from polled MIB values. The constructor fetches
 * the values once through updateMibParameter and builds the picture with LedPane.refresh. After
 * that, while the pane sits in a displayed hierarchy, a ThreadLed started by LedListener refetches
 * every 3 seconds and queues a rebuild on the Swing event thread. refresh discards and re-creates
 * every label, so no port state is kept in the components.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class Page_Panel extends MibConfigPagePanel2
{

	public final ImageIcon LED_BLACK  = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/b.gif"));
	public final ImageIcon LED_GREEN  = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/g.gif"));
	public final ImageIcon LED_RED    = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/LED/r.gif"));

	public final ImageIcon MODEL_2AC       = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/MSW4428X/switch_enzo.png"));
	public final ImageIcon MODEL_ACDC      = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/MSW4428X/switch_enzo1.png"));
	
	public final ImageIcon FIBER_1G_UP     = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp1g_link_bottom.png"));
	public final ImageIcon FIBER_1G_DOWN   = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp1g_down_bottom.png"));
	public final ImageIcon FIBER_1G_DISABLE= new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp1g_disabled_bottom.png"));
	
	public final ImageIcon FIBER_10G_UP     = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp10g_link_bottom.png"));
	public final ImageIcon FIBER_10G_DOWN   = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp10g_down_bottom.png"));
	public final ImageIcon FIBER_10G_DISABLE= new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp10g_disabled_bottom.png"));
	
	public final ImageIcon UTP_UP1       = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_link_top.png"));
	public final ImageIcon UTP_DOWN1     = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_down_top.png"));
	public final ImageIcon UTP_DISABLE1  = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_disabled_top.png"));
	public final ImageIcon UTP_UP2       = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_link_bottom.png"));
	public final ImageIcon UTP_DOWN2     = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_down_bottom.png"));
	public final ImageIcon UTP_DISABLE2  = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_disabled_bottom.png"));

	/**
	 * Number of ports drawn by refresh; the MIB request in updateMibParameter always covers ports
	 * 1 to 33 whatever this is.
	 */
	private int			ports;
	private LedPane paneLed;

	public Page_Panel(int device, int ports)
	{
		super(device, null);
		this.ports = ports;
		paneLed   = new LedPane();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets.top = 10;
		add(paneLed, gc);

		// Fetching before the first refresh lets the initial picture show real states instead of
		// the null-parameter defaults.
		updateMibParameter();
		paneLed.refresh();
	}

	/**
	 * Builds the full list of MIB names for both power supplies, three fans and ports 1 to 33, and
	 * hands it to updateMibParameters in one call.
	 */
	private void updateMibParameter() 
	{
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 2; i ++)
		{
			ls.add("SysutilStatusPowerSupplyDescription.1." + i);
			ls.add("SysutilStatusPowerSupplyState.1." + i);
		}
		ls.add("SysutilStatusFanTempInfoBoardFan1.0");
		ls.add("SysutilStatusFanTempInfoBoardFan2.0");
		ls.add("SysutilStatusFanTempInfoBoardFan3.0");
		for (int i = 1; i <= 33; i ++)
		{
			// Port indexes are "1000" plus a three-digit port number, e.g. port 5 gives 1000005
			// and port 33 gives 1000033; getIconPort builds the same index to read them back.
			ls.add("PortConfigShutdown." + String.format("1000%03d", i));
			ls.add("PortStatusInformationLink." + String.format("1000%03d", i));
		}
		updateMibParameters(ls.toArray(new String[0]));
	}

	private class LedPane extends JLayeredPane
	{
		public LedPane()
		{
			addAncestorListener(new LedListener());
		}
		
		/**
		 * JLayeredPane has no layout manager here, so every label is placed by its own setSize and
		 * setLocation, and the chassis label's size becomes the pane's preferred size for the
		 * GridBag parent.
		 */
		private void refresh() 
		{
			removeAll();
			JLabel labModel = getLabel(getIconModel(), 0, 0);
			// The Integer constraint selects the layer: the chassis sits on layer 1 and every
			// overlay is added on layer 2 so it paints above the image.
			add(labModel, 1, 0);
			setPreferredSize(labModel.getPreferredSize());

			add(getLabel("ACT",   152, 20, UIFormatter.FONT_Plain8), 2, 0);
			add(getLabel("PWR1",  152, 32, UIFormatter.FONT_Plain8), 2, 0);
			add(getLabel("PWR2",  152, 44, UIFormatter.FONT_Plain8), 2, 0);
			add(getLabel("FAN",   152, 56, UIFormatter.FONT_Plain8), 2, 0);
			// The ACT LED is always green; only the power and fan LEDs depend on MIB values.
			add(getLabel(LED_GREEN, 176, 25), 2, 0);
			add(getLabel(getIconPower(1), 176, 37), 2, 0);
			add(getLabel(getIconPower(2), 176, 49), 2, 0);
			add(getLabel(getIconFan(), 176, 61), 2, 0);

			for (int i = 1; i <= ports; i ++)
			{
				JLabel labPort = getPort(i);
				add(labPort, 2, 0);
				Point point = labPort.getLocation();
				JLabel labId = null;
				// Even ports up to 28 and port 33 sit in the top row, so their captions go 20 px
				// above the icon; the rest go 22 px below. Port 2 at (190,25) gets its number at
				// (194,5), port 1 at (190,48) at (194,70).
				if (i <= 28 && i % 2 == 0)
				{
					labId = getLabel(i+"", point.x + 4, point.y - 20, null);	
				}
				else if (i == 33)
				{
					labId = getLabel("MGMT", point.x, point.y - 20, UIFormatter.FONT_Plain8);
				}
				else
				{
					labId = getLabel(i+"", point.x + 4, point.y + 22, null);	
				}
				add(labId, 2, 0);
			}
		}
	}

	/**
	 * A null font falls back to FONT_Plain10.
	 */
	private JLabel getLabel(String text, int x, int y, Font font) 
	{
		JLabel label = new JLabel(text);
		label.setSize(label.getPreferredSize());
		label.setForeground(Color.WHITE);
		label.setFont(font == null ? UIFormatter.FONT_Plain10 : font);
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

	/**
	 * Every icon is rescaled to 25x23 on each call. Ports 1 to 28 form two-row columns with a 10
	 * px gap after every 8 ports: port 9 gives x = 190 + 4*25 + 1*10 = 300. Later ports continue
	 * one per 35 px column after port 28's x of 545, so port 29 is at x 580 and port 33 at 720,
	 * top row.
	 */
	private JLabel getPort(int port) 
	{
		int width = 25;
		int height = 23;
		int gapX = 10;
		ImageIcon icon = getIconPort(port);
		ImageIcon icon1 = new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
		int x = 0;
		int y = 0;
		int origX = 190;
		int origY = 48;
		// Ports 1-28 are paired in columns (even on top); the remaining ports follow in single columns
		if (port <= 28)
		{
			x = origX + ((port-1)/2) * width + ((port-1)/8)*gapX;
			y = port % 2 == 0 ? origY - height : origY;
		}
		else
		{
			int pass = 28;
			x = origX + ((pass-1)/2) * width + ((pass-1)/8)*gapX + (port-pass)*(width+gapX);
			y = port == 33 ? origY - height : origY;
		}
		JLabel label = new JLabel();
		label.setIcon(icon1);
		label.setSize(label.getPreferredSize());
		label.setLocation(x, y);
		return label;
	}

	private ImageIcon getIconModel() 
	{
		return MODEL_2AC;
	}

	/**
	 * A state value of "0" lights the LED green; a missing parameter or any other value gives
	 * black.
	 */
	private ImageIcon getIconPower(int power) 
	{
		MibParameter paramPower = getMibParameter("SysutilStatusPowerSupplyState", "1." + power);
		boolean powerup = paramPower == null ? false : paramPower.getValue().equals("0");
		if (powerup)
		{
			return LED_GREEN;
		}
		else
		{
			return LED_BLACK;
		}
	}

	private ImageIcon getIconFan() 
	{
		MibParameter paramPower1 = getMibParameter("SysutilStatusFanTempInfoBoardFan1", "0");
		MibParameter paramPower2 = getMibParameter("SysutilStatusFanTempInfoBoardFan2", "0");
		MibParameter paramPower3 = getMibParameter("SysutilStatusFanTempInfoBoardFan3", "0");
		// The fan LED turns red if any of the three fan values is missing or equals "0"; all three
		// must be present and nonzero for green.
		if (paramPower1 == null || paramPower2 == null || paramPower3 == null  
				|| paramPower1.getValue().equals("0") || paramPower2.getValue().equals("0") || paramPower3.getValue().equals("0"))
		{
			return LED_RED;
		}
		else
		{
			return LED_GREEN;
		}
	}

	private ImageIcon getIconPort(int port) 
	{
		String index = String.format("1000%03d", port);
		MibParameter paramShutdown = getMibParameter("PortConfigShutdown", index);
		MibParameter paramLink 	   = getMibParameter("PortStatusInformationLink", index);
		// Missing parameters count as not shut down and not linked, which yields the "down" icon.
		boolean disable = paramShutdown == null ? false : paramShutdown.getBooleanTruthValue();
		boolean linkup  = paramLink == null ? false : paramLink.getBooleanTruthValue();

		// Ports 1-24 use 1G fiber icons, 25-28 copper, 29-32 10G fiber, anything above copper.
		// Shutdown is checked before link, so a disabled port shows disabled even if linked.
		if (port <= 24)
		{
			if (disable)
			{
				return FIBER_1G_DISABLE;
			}
			else if (linkup)
			{
				return FIBER_1G_UP;
			}
			else
			{
				return FIBER_1G_DOWN;
			}
		}
		else if (port <= 28)
		{
			if (disable)
			{
				// Even copper ports are in the top row and take the top-facing image, odd ones the
				// bottom-facing image.
				return (port%2==0) ? UTP_DISABLE1 : UTP_DISABLE2;
			}
			else if (linkup)
			{
				return (port%2==0) ? UTP_UP1 : UTP_UP2;
			}
			else
			{
				return (port%2==0) ? UTP_DOWN1 : UTP_DOWN2;
			}
		}
		else if (port <= 32)
		{
			if (disable)
			{
				return FIBER_10G_DISABLE;
			}
			else if (linkup) 
			{
				return FIBER_10G_UP;
			}
			else
			{
				return FIBER_10G_DOWN;
			}
		}
		else
		{
			if (disable)
			{
				// Port 33 sits in the top row, hence the top-facing copper images.
				return UTP_DISABLE1;
			}
			else if (linkup) 
			{
				return UTP_UP1;
			}
			else
			{
				return UTP_DOWN1;
			}
		}
	}
	
	private class LedListener implements AncestorListener
	{
		private ThreadLed thread;
		@Override
		public void ancestorAdded(AncestorEvent event) 
		{
			// Each time the pane is added, any earlier thread is stopped and a new thread starts;
			// ancestorRemoved stops the latest one.
			if (thread != null)
			{
				thread.interrupt();
			}
			thread = new ThreadLed();
			thread.start();
		}
		@Override
		public void ancestorRemoved(AncestorEvent event) 
		{
			thread.interrupt();
		}
		@Override
		public void ancestorMoved(AncestorEvent event) 
		{
		}
	}
	
	/**
	 * Polls the MIB and redraws every 3 seconds until interrupted; an interrupt during sleep
	 * raises InterruptedException and ends the loop.
	 */
	private class ThreadLed extends TaskThread
	{
		@Override
		public void run() 
		{
			setName(getClass().getSimpleName());
			while (enabled) 
			{
				try 
				{
					updateMibParameter();
					// The rebuild touches Swing components, so it is queued onto the event
					// dispatch thread rather than run on this polling thread.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							paneLed.refresh();
						}
					});
					sleep(3000);
				} 
				catch (InterruptedException e) {break;}
				catch (Exception e)
				{
					e.printStackTrace();
					try {sleep(3000);}
					catch (InterruptedException ex) {break;}
				}
			}
		}
	}
}
