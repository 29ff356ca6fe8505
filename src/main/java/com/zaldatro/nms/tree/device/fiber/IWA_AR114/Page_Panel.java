/*
 * Draws the device's front panel on a layered pane. The background image sits at fixed pixel
 * positions, with text labels and LED, copper-port and fiber-port icons chosen from MIB parameter
 * values. The constructor fetches the LED parameters once and builds the view. When the pane or an
 * ancestor becomes visible, LedListener starts two threads: one re-fetches the parameters every 3
 * seconds, and one toggles the shared flash flag and rebuilds the view on the event thread every
 * second. Removal interrupts both threads. The Wi-Fi LEDs can only be blue while flash is true, so
 * an active Wi-Fi LED blinks.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class Page_Panel extends MibConfigPagePanel2{
	/**
	 * Icons are loaded through the system class loader from the classpath, once per panel
	 * instance, and reused by every refresh.
	 */
	private final ImageIcon LED_BLACK=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/led_black.gif"));
	private final ImageIcon LED_BLUE=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/led_blue.gif"));
	private final ImageIcon MODEL=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/bg.png"));
	private final ImageIcon UTP_UP=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/utp_up.jpg"));
	private final ImageIcon UTP_UP1=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/utp_up1.jpg"));
	private final ImageIcon UTP_DOWN=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/utp_down.jpg"));
	private final ImageIcon UTP_DOWN1=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/utp_down1.jpg"));
	private final ImageIcon FIBER_UP=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/fiber_up.jpg"));
	private final ImageIcon FIBER_DOWN=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/fiber_down.jpg"));
	private final ImageIcon WIFI=new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IWA-AR114/wifi.gif"));
	
	/**
	 * Toggled each second by ThreadLed2 and read by getIcon24G and getIcon5G; while false, both
	 * Wi-Fi LEDs are black whatever their parameter says.
	 */
	private boolean flash;
	private LedPane paneLed;
	public Page_Panel(int device){
		super(device, null);
		setLayout(new GridBagLayout());
		
		paneLed=new LedPane();
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets.top=10;
		add(paneLed, gc);
		
		// Parameters are fetched before the first refresh, so the initial drawing uses device
		// values.
		updateMibParameter();
		paneLed.refresh();
	}
	
	/**
	 * Each name carries the ".0" index suffix, and the icon getters look it up as base name plus
	 * index "0".
	 */
	private void updateMibParameter(){
		//只更新Led指示灯参数
		updateMibParameters(new String[]{
				"panelLEDPower1.0",
				"panelLEDWifi24G.0",
				"panelLEDWifi5G.0",
				"panelLEDWANandLANport1.0",
				"panelLEDWANandLANport2.0",
				"panelLEDWANandLANport3.0",
				"panelLEDWANandLANport4.0",
				"panelLEDSFP.0"});
	}
	
	/**
	 * 指示灯参数更新线程
	 */
	private class ThreadLed1 extends TaskThread{
		public void run(){
			setName(this.getClass().getSimpleName());
			while(enabled){
				try{
					updateMibParameter();
					// Polling interval of 3 seconds; the error path below also sleeps, so a
					// failure that repeats does not spin the loop.
					sleep(3000);
				}catch(InterruptedException e){
					// interrupt() from ancestorRemoved may interrupt the sleep, so an interrupt ends
					// the loop. Other errors are printed and polling goes on.
					break;
				}catch(Exception e){
					e.printStackTrace();
					try{
						sleep(3000);
					}catch(InterruptedException ex){
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 2.4G/5G指示灯线程
	 */
	private class ThreadLed2 extends TaskThread{
		public void run(){
			setName(this.getClass().getSimpleName());
			while(enabled){
				try{
					// The flag is flipped off the event thread and then read inside refresh
					// through the icon getters.
					flash=!flash;
					// refresh removes and adds Swing components, so it runs on the event thread;
					// invokeAndWait keeps this thread from queuing another rebuild before the last
					// one ends.
					SwingUtilities.invokeAndWait(new Runnable(){
						public void run(){
							paneLed.refresh();
						}
					});
					sleep(1000);
				}catch(InterruptedException e){
					break;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
	
	private class LedListener implements AncestorListener{
		private ThreadLed1 thread1;
		private ThreadLed2 thread2;
		
		public void ancestorAdded(AncestorEvent event){
			// Fresh thread objects are made each time, because a Thread can be started only once
			// and the pane may be shown again after removal.
			thread1=new ThreadLed1();
			thread2=new ThreadLed2();
			thread1.start();
			thread2.start();
		}

		public void ancestorMoved(AncestorEvent event){
		}

		public void ancestorRemoved(AncestorEvent event){
			// Interrupting wakes the threads from sleep, so their loops reach the
			// InterruptedException branch and exit.
			thread1.interrupt();
			thread2.interrupt();
		}
	}
	
	private class LedPane extends JLayeredPane{
		public LedPane(){
			addAncestorListener(new LedListener());
		}
		
		/**
		 * Every child is removed and re-created on each call, rather than updated. The background
		 * goes on layer 1 and every label and icon on layer 2, so they paint above it. The pane's
		 * preferred size is taken from the background image.
		 */
		private void refresh(){
			removeAll();
			
			//设置外壳图案
			JLabel labModel=getLabel(getIconModel(), 0, 0);
			add(labModel, Integer.valueOf(1), 0);
			setPreferredSize(labModel.getPreferredSize());
			
			//添加剩余子控件
			add(getLabel("PWR", 20, 14, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel("5G", 60, 14, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel("2.4G", 60, 44, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel("WAN/LAN1", 130, 18, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel("LAN2", 138, 104, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel("LAN3", 186, 18, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel("LAN4", 186, 104, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel("IWA-AR114", 390, 100, UIFormatter.FONT_Plain14), Integer.valueOf(2), 0);
			add(getLabel("SFP", 320, 104, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel("2.4G/5G", 250, 56, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel("2.4G/5G", 410, 56, UIFormatter.FONT_Plain10), Integer.valueOf(2), 0);
			add(getLabel(getIconPower(), 24, 32), Integer.valueOf(2), 0);
			add(getLabel(getIcon5G(), 60, 32), Integer.valueOf(2), 0);
			add(getLabel(getIcon24G(), 60, 62), Integer.valueOf(2), 0);
			add(getLabel(getUtp(1), 130, 38), Integer.valueOf(2), 0);
			add(getLabel(getUtp(2), 130, 71), Integer.valueOf(2), 0);
			add(getLabel(getUtp(3), 176, 38), Integer.valueOf(2), 0);
			add(getLabel(getUtp(4), 176, 71), Integer.valueOf(2), 0);
			add(getLabel(getFiber(), 310, 71), Integer.valueOf(2), 0);
			add(getLabel(WIFI, 260, 38), Integer.valueOf(2), 0);
			add(getLabel(WIFI, 420, 38), Integer.valueOf(2), 0);
		}
	}
	private JLabel getLabel(String text, int x, int y, Font font){
		JLabel label;
		label=new JLabel(text);
		// JLayeredPane has no layout manager by default, so each label needs an explicit size and
		// location or it would not appear.
		label.setSize(label.getPreferredSize());
		label.setForeground(Color.WHITE);
		// A null font falls back to FONT_Plain10.
		label.setFont(font==null?UIFormatter.FONT_Plain10:font);
		label.setLocation(x, y);
		return label;
	}
	private JLabel getLabel(ImageIcon icon, int x, int y){
		JLabel label;
		label=new JLabel();
		label.setIcon(icon);
		label.setSize(label.getPreferredSize());
		label.setLocation(x, y);
		return label;
	}
	
	private ImageIcon getIconModel(){
		return MODEL;
	} 
	
	/**
	 * Blue when getMibParamBoolean holds for panelLEDPower1 at index "0" with "1", black
	 * otherwise.
	 */
	private ImageIcon getIconPower(){
		if(getMibParamBoolean("panelLEDPower1", "0", "1"))
			return LED_BLUE;
		return LED_BLACK;
	}
	
	private ImageIcon getIcon24G(){
		if(flash)
			if(getMibParamBoolean("panelLEDWifi24G", "0", "1"))
				return LED_BLUE;
		return LED_BLACK;
	}
	
	private ImageIcon getIcon5G(){
		if(flash)
			if(getMibParamBoolean("panelLEDWifi5G", "0", "1"))
				return LED_BLUE;
		return LED_BLACK;
	}
	
	/**
	 * A new 45x32 smooth-scaled icon is made on every call, so every refresh rescales the image.
	 */
	private ImageIcon getUtp(int port){
		Image img=getUtp1(port).getImage().getScaledInstance(45,32, Image.SCALE_SMOOTH);
		ImageIcon icon=new ImageIcon(img);
		return icon;
	}
	
	/**
	 * Odd ports (1 and 3, drawn in the top row at y=38) use UTP_UP1/UTP_DOWN1, and even ports (2
	 * and 4, at y=71) use UTP_UP/UTP_DOWN.
	 */
	private ImageIcon getUtp1(int port){
		if(getMibParamBoolean("panelLEDWANandLANport"+port, "0", "1"))
			return port%2==0?UTP_UP:UTP_UP1;
		else
			return port%2==0?UTP_DOWN:UTP_DOWN1;
	}
	/**
	 * Scaled to the same 45x32 as the copper ports, so the SFP icon lines up with them.
	 */
	private ImageIcon getFiber(){
		Image img=getFiber1().getImage().getScaledInstance(45, 32, Image.SCALE_SMOOTH);
		ImageIcon icon=new ImageIcon(img);
		return icon;
	}
	private ImageIcon getFiber1(){
		if(getMibParamBoolean("panelLEDSFP", "0", "1"))
			return FIBER_UP;	
		else
			return FIBER_DOWN;
	}
}
