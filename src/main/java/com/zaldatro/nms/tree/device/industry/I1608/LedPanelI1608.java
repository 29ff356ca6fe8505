/*
 * Draws the front panel of a switch as a layered pane: a background picture chosen by the agent's
 * type sits on layer 1, and LED and port-socket icons sit on layer 2 at fixed pixel positions.
 * Each icon is picked by reading MIB properties through the agent node, such as power, fault
 * alarm, CPU, ring master, and per-port link, speed, PoE and speed mode. refresh rebuilds every
 * label from scratch. It runs once at construction, then once a second on the Swing event thread
 * while the panel has a displayed ancestor. The background thread flips the shared flashed flag
 * before each refresh, which makes the CPU LED alternate while the firmware upgrade status is not
 * normal.
 */
package com.zaldatro.nms.tree.device.industry.I1608;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.TaskThread;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class LedPanelI1608 extends JLayeredPane
{
	/**
	 * Icons are loaded once per panel from classpath resources. getIcon_interface picks the plain
	 * or _TOP variant by port parity. Even fiber ports use the plain image and even copper ports
	 * use the _TOP image, and the reverse holds for odd ports.
	 */
	private final ImageIcon AMBER_ON = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/amber_on.gif"));
	private final ImageIcon FAULT_OFF= new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/fault_off.gif"));
	private final ImageIcon FAULT_ON = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/fault_on.gif"));
	private final ImageIcon FIBER_1G = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/f_1g.jpg"));
	private final ImageIcon FIBER_1G_TOP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/f_1g_top.jpg"));
	private final ImageIcon FIBER_100 = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/f_100.jpg"));
	private final ImageIcon FIBER_100_TOP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/f_100_top.jpg"));
	private final ImageIcon FIBER_DISABLED = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/f_disabled.jpg"));
	private final ImageIcon FIBER_DISABLED_TOP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/f_disabled_top.jpg"));
	private final ImageIcon FIBER_DOWN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/f_down.jpg"));
	private final ImageIcon FIBER_DOWN_TOP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/f_down_top.jpg"));
	private final ImageIcon GREEN_OFF = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/green_off.gif"));
	private final ImageIcon GREEN_ON = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/green_on.gif"));
	private final ImageIcon SWITCH_FAST_POE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/sw_fast_poe_bg.png"));
	private final ImageIcon SWITCH_GIGA_POE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/sw_giga_poe_bg.png"));
	private final ImageIcon SWITCH_GIGA_SE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/sw_giga_se_bg.png"));
	private final ImageIcon RING_OFF = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/ring_off.gif"));
	private final ImageIcon RING_ON = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/ring_on.gif"));
	private final ImageIcon UTP_1G = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/u_1g.jpg"));
	private final ImageIcon UTP_1G_TOP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/u_1g_top.jpg"));
	private final ImageIcon UTP_100 = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/u_10_100.jpg"));
	private final ImageIcon UTP_100_TOP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/u_10_100_top.jpg"));
	private final ImageIcon UTP_DISABLED = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/u_disabled.jpg"));
	private final ImageIcon UTP_DISABLED_TOP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/u_disabled_top.jpg"));
	private final ImageIcon UTP_DOWN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/u_down.jpg"));
	private final ImageIcon UTP_DOWN_TOP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IGS1608/u_down_top.jpg"));
	
	/**
	 * Every status query and the port counts go through this agent, taken from the device node at
	 * construction.
	 */
	private final AgentNode agent;
	/**
	 * Flipped by ThreadLed before each refresh and read only by getIcon_cpu, so it inverts once
	 * per second.
	 */
	private boolean flashed;
	
	protected LedPanelI1608(final DeviceNode node)
	{
		this.agent = node.getAgentNode();
		init();
	}
	
	protected void init()
	{
		// The first refresh runs before the listener exists, so the panel has its children and
		// preferred size before it is first shown.
		refresh();
		addAncestorListener(new LedAncestorListener());
	}
	
	private void refresh()
	{
		// Each refresh discards all previous labels and recreates them, so icons never pile up
		// between ticks.
		removeAll();
		
		int ports = agent.getInterfaceNumber();
		// Ports numbered above utps are treated as fiber by the icon and LED choices.
		int utps = agent.getInterfaceUtpNumber();
		
		// getModel returns null for type codes other than 96, 97 and 98, so the next line requires
		// one of those codes.
		JLabel model = getModel();
		model.setSize(model.getPreferredSize());
		// The pane's preferred size equals the background picture, so a parent layout sizes it to
		// the drawing.
		setPreferredSize(model.getPreferredSize());
		// Layer 1 keeps the background behind everything on layer 2. Position 0 places each new
		// child at the front of its layer.
		add(model, Integer.valueOf(1), 0);
		
		//POWER
		for(int i=1; i<=2; i++)
		{
			add(getPower(i), Integer.valueOf(2), 0);
		}
		
		add(getFault(), Integer.valueOf(2), 0);
		add(getCpu(), Integer.valueOf(2), 0);
		add(getRing(), Integer.valueOf(2), 0);
		
		for(int i=1; i<=ports; i++)
		{
			add(getPort(i), Integer.valueOf(2), 0);
		}
		
		if(agent.isPoE())
		{
			// PoE LEDs are added for ports 9 up to utps. getPoe gives real coordinates only to
			// ports 9–16, and any other port's label stays at (0,0).
			for(int i=9; i<=utps; i++)
			{
				add(getPoe(i), Integer.valueOf(2), 0);
			}
		}
		
		
		// Sockets are added after the LEDs at position 0 of the same layer, so they end up in
		// front of the LEDs.
		for(int i=1; i<=ports; i++)
		{
			add(getInterface(i), Integer.valueOf(2), 0);
		}
	}
	
	private JLabel getModel()
	{
		int type = agent.getType();
		
		switch(type)
		{
			case 96:
				return new JLabel(SWITCH_GIGA_POE);
			case 97:
				return new JLabel(SWITCH_FAST_POE);
			case 98:
				return new JLabel(SWITCH_GIGA_SE);
			default:
				return null;
		}
	}
	
	private JLabel getPower(final int id)
	{
		ImageIcon icon = getIcon_power(id);
		int origX = 42;
		int origY = 110;
		int x = origX;
		// Power 1 sits at y=110 and power 2 sits 20 px higher, at y=90.
		int y = id==2? origY-20 : origY;
		
		JLabel label = new JLabel();
		label.setLocation(x, y);
		label.setIcon(icon);
		label.setSize(label.getPreferredSize());
		
		return label;
	}
	
	private JLabel getFault()
	{
		ImageIcon icon = getIcon_fault();
		int x = 42;
		int y = 70;
		
		JLabel label = new JLabel();
		label.setLocation(x, y);
		label.setIcon(icon);
		label.setSize(label.getPreferredSize());
		
		return label;
	}
	
	private JLabel getCpu()
	{
		ImageIcon icon = getIcon_cpu();
		int x = 62;
		int y = 110;
		
		JLabel label = new JLabel();
		label.setLocation(x, y);
		label.setIcon(icon);
		label.setSize(label.getPreferredSize());
		
		return label;
	}
	
	private JLabel getRing()
	{
		ImageIcon icon = getIcon_ring();
		int x = 62;
		int y = 90;
		
		JLabel label = new JLabel();
		label.setLocation(x, y);
		label.setIcon(icon);
		label.setSize(label.getPreferredSize());
		
		return label;
	}
	
	private JLabel getInterface(final int port)
	{
		int width = 60;
		int height = 45;
		int gapX = 16;
		
		ImageIcon icon = getIcon_interface(port);
		// Every socket image is scaled to 60×45, whatever the source size, so the spacing math
		// below can assume those dimensions.
		ImageIcon scaledIcon = new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
		int x = 0;
		int y = 0;
		
		
		if(port > 16)
		{
			int origX = 508;
			int origY = 76;
			// Ports above 16 use the upper block. Port 17 lands at x=508, y=76, and port 18 at
			// y=31. Port 21 gives (20%16)/2=2 columns and 4/4=1 gap, so x=508-120-16=372.
			x = origX - (((port-1)%16)/2)*width - (((port-1)%16)/4)*gapX;
			y = port%2 == 0? origY-height : origY;
		}
		else
		{
			int origX = 508;
			int origY = 200;
			// Each pair of ports is one 60 px column stepping left, with an extra 16 px after
			// every four ports. Port 5 lands at x=508-120-16=372, y=200. Port 16 lands at
			// x=508-420-48=40, and being even, at y=155.
			x = origX - ((port-1)/2)*width - ((port-1)/4)*gapX;
			y = port%2 == 0? origY-height : origY;
		}
		
		JLabel label = new JLabel();
		label.setIcon(scaledIcon);
		label.setSize(label.getPreferredSize());
		label.setLocation(x, y);
		
		return label;
	}
	
	private JLabel getPort(final int port)
	{
		ImageIcon icon = getIcon_port(port);
		int width = 12;
		int height = 11;
		int gapX = 6;
		int gapY = 9;
		
		int x = 0;
		int y = 0;
		
		if(port>=1 && port<=8)
		{
			int origX = 215;
			int origY = 110;

			// Each pair is an 18 px column stepping left. Port 1 is at (215,110), port 2 is 20 px
			// up at (215,90), and port 8 is at (161,90).
			x = origX - ((port-1)/2)*(width+gapX);
			y = port%2 == 0? origY - (height+gapY) : origY;
		}
		else if(port>=9 && port<=16)
		{
			int origX = 140;
			int origY = 110;

			// Ports 9–16 restart the column count via %8 from x=140. Port 9 is at 140 and port 16
			// is at 140-3×18=86.
			x = origX - (((port-1)%8)/2)*(width+gapX);
			y = port%2 == 0? origY - (height+gapY) : origY;
		}
		else if(port>=17 && port<=24)
		{
			int origX = 215;
			int origY = 70;

			// Ports 17–24 repeat the 1–8 columns 40 px higher. Port 17 is at (215,70) and port 18
			// is at (215,50). Ports outside 1–24 keep (0,0).
			x = origX - (((port-1)%16)/2)*(width+gapX);
			y = port%2 == 0? origY - (height+gapY) : origY;
		}
		
		JLabel label = new JLabel();
	
		label.setIcon(icon);
		label.setSize(label.getPreferredSize());
		label.setLocation(x, y);
		
		return label;
	}
	
	private JLabel getPoe(final int port)
	{
		ImageIcon icon = getIcon_poe(port);
		int width = 12;
		int height = 11;
		int gapX = 6;
		int gapY = 9;
		
		int x = 0;
		int y = 0;
		
		if(port>=9 && port<=16)
		{
			int origX = 140;
			int origY = 70;
			
			// PoE LEDs use the same columns as link LEDs 9–16 but start at y=70, directly above
			// them.
			x = origX - (((port-1)%8)/2)*(width+gapX);
			y = port%2 == 0? origY-(height+gapY) : origY;
		}
		
		JLabel label = new JLabel();
	
		label.setIcon(icon);
		label.setSize(label.getPreferredSize());
		label.setLocation(x, y);
		
		return label;
	}
	
	private ImageIcon getIcon_power(final int id)
	{
		// The property name is built from the id, for example iPower2Status.0, and is lit only
		// when it equals "on".
		if(agent.isMibPropertyInCondition("iPower"+id+"Status.0", "on"))
		{
			return GREEN_ON;
		}
		return GREEN_OFF;
	}
	
	private ImageIcon getIcon_fault()
	{
		if(agent.isMibPropertyInCondition("iFaultAlarmStatus.0", "on"))
		    {
			return FAULT_ON;
		    }
		    return FAULT_OFF;
	}
	
	private ImageIcon getIcon_cpu()
	{
		if(agent.isMibPropertyInCondition("iCPUActiveStatus.0", "on"))
		    {
		        // While the upgrade status is anything but normal, the LED is off on ticks where
		        // flashed is false. With a one-second tick, it blinks.
		        if (agent.isMibPropertyNotInCondition("iFirmwareUpgradeStatus.0", "normal") && !flashed)
			{
			    return GREEN_OFF;
			}
			return GREEN_ON;
		    }
		    return GREEN_OFF;
	}

    private ImageIcon getIcon_ring()
    {
        if (agent.isMibPropertyInCondition("iRingMasterStatus.0", "on"))
            {
                return RING_ON;
            }
            return RING_OFF;
    }
	
	private ImageIcon getIcon_port(final int port)
	{
		int utps = agent.getInterfaceUtpNumber();
		
		if(agent.isMibPropertyInCondition("iPortLink."+port, "linkUp"))
		{
			// Amber is shown only for copper ports at 1G full duplex. Fiber ports show green at
			// any speed once linked.
			if(agent.isMibPropertyInCondition("iPortSpeedCurrent."+port, "link1Gfdx") && port <= utps)
			{
				return AMBER_ON;
			}
			
			return GREEN_ON;
		}
		
		return GREEN_OFF;
	}
	
	private ImageIcon getIcon_poe(final int port)
	{
		if(agent.isMibPropertyInCondition("iPortPoEStatus."+port, "on"))
		{
			return GREEN_ON;
		}
		
		return GREEN_OFF;
	}
	
	private ImageIcon getIcon_interface(final int port)
	{
		int utps = agent.getInterfaceUtpNumber();
		
		// Disabled is checked before link state, so a disabled port shows the disabled image even
		// if its link reports up.
		if(agent.isMibPropertyInCondition("iPortSpeedMode."+port, "disabled"))
		{
			if(port > utps)
			{
				return port%2==0? FIBER_DISABLED : FIBER_DISABLED_TOP;
			}
			else
			{
				return port%2==0? UTP_DISABLED_TOP : UTP_DISABLED;
			}
		}
		else if(agent.isMibPropertyInCondition("iPortLink."+port, "linkUp"))
		{
			// Any linked speed other than link1Gfdx falls to the 100 images.
			if(agent.isMibPropertyInCondition("iPortSpeedCurrent."+port, "link1Gfdx"))
			{
				if(port > utps)
				{
					return port%2==0? FIBER_1G : FIBER_1G_TOP;
				}
				else
				{
					return port%2==0? UTP_1G_TOP : UTP_1G;
				}
			}
			else
			{
				if(port > utps)
				{
					return port%2==0? FIBER_100 : FIBER_100_TOP;
				}
				else
				{
					return port%2==0? UTP_100_TOP : UTP_100;
				}
				
			}
		}
		else
		{
			if(port > utps)
			{
				return port%2==0? FIBER_DOWN : FIBER_DOWN_TOP;
			}
			else
			{
				return port%2==0? UTP_DOWN_TOP : UTP_DOWN;
			}
		}
	}
	
	/**
	 * Ties the refresh thread's lifetime to the panel being shown: it starts when an ancestor is
	 * added and is interrupted when one is removed.
	 */
	private class LedAncestorListener implements AncestorListener
	{
		private TaskThread thread;
		
		@Override
		public void ancestorAdded(AncestorEvent event)
		{
			// A new thread starts each time the panel gains a displayed ancestor; the previous one
			// is interrupted first.
			if (thread != null) thread.interrupt();
			thread = new ThreadLed();
			thread.start();
		}
		
		@Override
		public void ancestorRemoved(AncestorEvent event)
		{
			// This assumes ancestorAdded has run first, since thread is null until then.
			thread.interrupt();
		}
		
		@Override
		public void ancestorMoved(AncestorEvent event)
		{
			
		}
	}
	
	private class ThreadLed extends TaskThread
	{
		@Override
		public void run()
		{
			setName(this.getClass().getSimpleName());
			
			// enabled is inherited from TaskThread. An InterruptedException from invokeAndWait or
			// sleep also ends the loop.
			while(enabled)
			{
				try
				{
					flashed = !flashed;
					// invokeAndWait blocks until refresh finishes on the event thread. Refreshes
					// therefore never overlap, and the Swing components are changed only on that
					// thread.
					SwingUtilities.invokeAndWait(new Runnable()
					{
						@Override
						public void run()
						{
							refresh();
						}
					});
					
					// The one-second sleep sets the blink period and the delay before status
					// changes appear.
					sleep(1000);
				}
				catch(InterruptedException e)
				{
					break;
				}
				catch(Exception e)
				{
					// Other failures, such as an exception thrown inside refresh, are printed and
					// the loop carries on with the next tick.
					e.printStackTrace();
				}
			}
		}
	}
}
