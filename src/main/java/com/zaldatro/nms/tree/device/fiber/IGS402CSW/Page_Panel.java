/*
 * Draws a live picture of a device front panel, with two power lights, six port LEDs, four
 * copper-port images and two SFP-port images placed over a scaled background picture. Each image
 * is chosen from MIB parameter values. The constructor fetches the parameters once and draws them.
 * An ancestor listener then starts a polling thread whenever the panel is added to a visible
 * hierarchy. Every 3 seconds that thread refetches the values and schedules a full redraw on the
 * Swing event thread.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.TaskThread;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class Page_Panel extends MibConfigPagePanel2
{
	/**
	 * Icons are resolved through the system class loader, so the image files must be on the
	 * application class path; each panel instance loads its own copies.
	 */
	private final ImageIcon MODEL_IGS402CSW = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/IGS-402CSW.jpg"));
	private final ImageIcon LED_GREEN = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/led_green.png"));
	public final ImageIcon LED_BLACK = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/led_black.png"));
	public final ImageIcon LED_AMBER = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/led_amber.png"));
	public final ImageIcon UTP_DOWN = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/utp_down.png"));
	public final ImageIcon UTP_100 = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/utp_100.png"));
	public final ImageIcon UTP_1000 = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/utp_1000.png"));
	public final ImageIcon UTP_DISABLE = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/utp_disable.png"));
	public final ImageIcon SFP_DOWN = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/sfp_down.png"));
	public final ImageIcon SFP_100 = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/sfp_100.png"));
	public final ImageIcon SFP_1000 = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/sfp_1000.png"));
	public final ImageIcon SFP_DISABLE = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/sfp_disable.png"));
	public final ImageIcon SFP_NON = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/sfp_non.png"));
	public final ImageIcon SFP_NON_DISABLE = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/IGS402CSW/sfp_non_disable.png"));

	
	/**
	 * Only ports 1 to this count have their keys requested, while refresh always draws ports 1 to
	 * 6 from whatever lookups return.
	 */
	private int ports;
	private LedPane paneLed;
	
	/**
	 * Order matters: ports must be set before updateMibParameter builds its key list, and the
	 * values must be fetched before refresh reads them, so the first drawing shows fetched states.
	 */
	public Page_Panel(int device, int ports)
	{
		super(device, null);
		this.ports = ports;
		
		//状态面板，包含电源、端口指示灯和各端口
		paneLed = new LedPane();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets.top = 10;
		add(paneLed, gc);
		
		updateMibParameter();
		paneLed.refresh();
	}
	
	/**
	 * 将面板的状态与MIB所记录的属性对应
	 */
	private void updateMibParameter()
	{
		// For ports = 6 the list holds 2 power keys plus 4 keys per port, 26 in all; port 3 gets
		// the suffix "1000003" because %03d zero-pads the number to three digits.
		ArrayList<String> ls = new ArrayList<String>();
		//编号为1，2的电源
		for(int i=1; i<=2; i++)
			ls.add("SysutilStatusPowerSupplyState.1." + i);
		for(int i=1; i<=ports; i++)
		{
			ls.add("PortConfigShutdown." +  String.format("1000%03d", i));
			ls.add("PortStatusInformationLink." +  String.format("1000%03d", i));
			ls.add("PortStatusInformationSpeed." +  String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA0SfpDetected." +  String.format("1000%03d", i));
		}
		// All keys are requested in one call; the icon methods later read the results back by the
		// same name and suffix.
		this.updateMibParameters(ls.toArray(new String[0]));
	}
	
	/**
	 * 状态面板，包含电源、端口指示灯和各端口
	 */
	private class LedPane extends JLayeredPane
	{
		public LedPane()
		{
			// The listener, not the constructor, starts and stops polling, so values are only
			// refreshed while the pane sits in a component hierarchy.
			this.addAncestorListener(new LedListener());
		}
		
		/**
		 * 刷新指示灯状态
		 */
		private void refresh()
		{
			int y = 0;
			
			// Every refresh rebuilds all labels from scratch; without clearing, a new set would
			// pile up on top of the old one every poll.
			this.removeAll();
			
			//model
			JLabel labModel = getScaleLabel(getIconModel(), 0, 0, 0.4f);
			// The background goes on layer 1 and every indicator on layer 2, so the indicators
			// paint above the picture.
			this.add(labModel, (Integer)1, 0);
			
			//电源指示
			y = 18;
			this.add(getScaleLabel(getIconPower(1), 34, y, 0.7f), (Integer)2, 0);
			this.add(getScaleLabel(getIconPower(2), 56, y, 0.7f), (Integer)2, 0);
			// LEDs for ports 5 and 6 share the top row with the two power lights, while ports 1 to
			// 4 sit on the row at y = 64.
			this.add(getScaleLabel(getIconLed(5), 78, y, 0.7f), (Integer)2, 0);
			this.add(getScaleLabel(getIconLed(6), 100, y, 0.7f), (Integer)2, 0);
			
			y = 64;
			this.add(getScaleLabel(getIconLed(1), 34, y, 0.7f), (Integer)2, 0);
			this.add(getScaleLabel(getIconLed(2), 56, y, 0.7f), (Integer)2, 0);
			this.add(getScaleLabel(getIconLed(3), 78, y, 0.7f), (Integer)2, 0);
			this.add(getScaleLabel(getIconLed(4), 100, y, 0.7f), (Integer)2, 0);

			y = 32;
			// Copper ports 1 to 4 are spaced about 64 pixels apart at 1.5 scale; SFP ports 5 and 6
			// follow at 1.4 scale.
			this.add(getScaleLabel(getIconUtp(1), 142, y, 1.5f), (Integer)2, 0);	
			this.add(getScaleLabel(getIconUtp(2), 206, y, 1.5f), (Integer)2, 0);
			this.add(getScaleLabel(getIconUtp(3), 268, y, 1.5f), (Integer)2, 0);
			this.add(getScaleLabel(getIconUtp(4), 332, y, 1.5f), (Integer)2, 0);
			
			y = 32;
			this.add(getScaleLabel(getIconSfp(5), 420, y, 1.4f), (Integer)2, 0);
			this.add(getScaleLabel(getIconSfp(6), 500,  y, 1.4f), (Integer)2, 0);
			
			// JLayeredPane has no layout manager by default, so it cannot derive a preferred size
			// from absolutely placed children; borrowing the background label's size lets the
			// GridBagLayout reserve room for the whole picture.
			this.setPreferredSize(labModel.getPreferredSize());
		}


	}
	
	/**
	 * 创建具有缩放效果的标签，用于绘制面板中各种元素。
	 * @param scale 如果scale为0，则不对图像进行缩放。
	 */
	private JLabel getScaleLabel(ImageIcon icon, int x, int y, float scale)
	{
		ImageIcon scaleIcon = null;
		if(scale != 0)
		{
			// Sizes are truncated to int, so a 200 by 100 icon at scale 0.4 becomes 80 by 40.
			int width = (int) (icon.getIconWidth()*scale);
			int height = (int) (icon.getIconHeight()*scale);
			Image image = icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH);
			scaleIcon = new ImageIcon(image);
		}
		
		JLabel label = new JLabel();
		label.setIcon(scale == 0 ? icon : scaleIcon);
		// The label must be sized explicitly because its parent places children by absolute bounds
		// and would otherwise show nothing.
		label.setSize(label.getPreferredSize());
		label.setLocation(x,y);
		return label;
	}
	/**
	 * 获得前面板外观图片
	 */
	private ImageIcon getIconModel() 
	{
		return MODEL_IGS402CSW;
	}
	
	/**
	 * 获得电源灯的图标
	 * @param power 电源序号(1-2)
	 */
	private ImageIcon getIconPower(int power)
	{
		// The suffix is "1." plus the supply number, for example "1.2"; only the value "0" lights
		// green, and any other value or a missing parameter shows black.
		MibParameter paramPower = getMibParameter("SysutilStatusPowerSupplyState", "1." + power);
		 if (paramPower == null)
			return LED_BLACK;
		
        boolean powerup = paramPower.getValue().equals("0");
        if (powerup)
            return LED_GREEN;
        return LED_BLACK;
	}
	
	/**
	 * 获得端口指示灯的图标
	 */
	private ImageIcon getIconLed(int port)
	{
		MibParameter paramLink = getMibParameter("PortStatusInformationLink", String.format("1000%03d", port));
		MibParameter paramSpeed = getMibParameter("PortStatusInformationSpeed", String.format("1000%03d", port));
		if (paramLink == null || paramSpeed ==null)
			return LED_BLACK;

		boolean linkup = paramLink.getBooleanTruthValue();
		// A speed value that is not an integer throws NumberFormatException out of this method to
		// the caller.
		int speed = Integer.parseInt(paramSpeed.getValue());
		
        // With the link up, speed codes 1 to 2 give green and 3 to 7 give amber; for example,
        // speed 4 with link up shows amber. Any other code, or link down, falls through to black.
        if (linkup)
        {
        	if(speed >=1 && speed <=2)
        		return LED_GREEN;
        	else if (speed >=3 && speed<=7)
        		return LED_AMBER;
        }
      
        return LED_BLACK;
	}
	
	/**
	 * 获得电口状态图片
	 */
	private ImageIcon getIconUtp(int port)
	{
		MibParameter paramShutdown = getMibParameter("PortConfigShutdown", String.format("1000%03d", port));
		MibParameter paramLink = getMibParameter("PortStatusInformationLink", String.format("1000%03d", port));
		MibParameter paramSpeed = getMibParameter("PortStatusInformationSpeed", String.format("1000%03d", port));
		if (paramShutdown == null || paramLink ==null || paramSpeed == null)
			return UTP_DOWN;

		boolean shutdown = paramShutdown.getBooleanTruthValue();
		boolean linkup = paramLink.getBooleanTruthValue();
		int speed = Integer.parseInt(paramSpeed.getValue());
		
        // Shutdown is checked first, so a disabled port shows as disabled even if its link is
        // reported up.
        if (shutdown)
        	return UTP_DISABLE;
        else if (linkup)
        {
        	if(speed >=1 && speed <=2)
        		return UTP_100;
        	else if (speed >=3 && speed<=7)
        		return UTP_1000;
        }
      
        return UTP_DOWN;
	}
	
	/**
	 * 获得光电口图标
	 */
	private ImageIcon getIconSfp(int port)
	{
		MibParameter paramShutdown = getMibParameter("PortConfigShutdown", String.format("1000%03d", port));
		MibParameter paramLink = getMibParameter("PortStatusInformationLink", String.format("1000%03d", port));
		MibParameter paramSpeed = getMibParameter("PortStatusInformationSpeed", String.format("1000%03d", port));
		MibParameter paramSfp = getMibParameter("DdmiStatusInterfaceA0SfpDetected", String.format("1000%03d", port));
		if (paramShutdown == null || paramLink ==null || paramSpeed == null || paramSfp == null)
			return SFP_NON;

		boolean shutdown = paramShutdown.getBooleanTruthValue();
		boolean linkup = paramLink.getBooleanTruthValue();
		int speed = Integer.parseInt(paramSpeed.getValue());
		boolean sfp = paramSfp.getBooleanTruthValue();
       
        // Module presence decides first; with no module only shutdown matters and link and speed
        // are ignored, and a missing parameter yields the same image as an empty enabled slot.
        if(sfp)
        {
        	if (shutdown)
            	return SFP_DISABLE;
            else if (linkup)
            {
            	if(speed >=1 && speed <=2)
            		return SFP_100;
            	else if (speed >=3 && speed<=7)
            		return SFP_1000;
            }
        	// A present, enabled module that is down or has a speed code outside 1 to 7 shows as
        	// down.
        	return SFP_DOWN;
        }
        else	//未检测到光模块
        {
        	if (shutdown)
            	return SFP_NON_DISABLE;
        	else
        		return SFP_NON;
        }
		
	}
	
	private class LedListener implements AncestorListener
	{
		private ThreadLed thread;

		public void ancestorAdded(AncestorEvent event)
		{
			// Any earlier poller is told to exit before being replaced, so re-adding the pane does
			// not leave two threads polling.
			if (thread != null) thread.exit();
			thread = new ThreadLed();
			thread.start();
		}

		public void ancestorRemoved(AncestorEvent event)
		{
			thread.exit();
		}

		public void ancestorMoved(AncestorEvent event)
		{
		}
	}
	
	/**
	 * 定时读取MIB并刷新面板指示灯的线程，被中断时退出
	 */
	private class ThreadLed extends TaskThread
	{
		public void run()
		{
			setName(this.getClass().getSimpleName());
			// The loop runs while the enabled flag inherited from TaskThread stays set, and it
			// also ends on interruption during a sleep.
			while(enabled)
			{
				try
				{
					// Values are fetched on this worker thread, but the redraw is handed to the
					// event dispatch thread because Swing components should only be changed there.
					updateMibParameter();
					SwingUtilities.invokeLater(new Runnable(){
						public void run()
						{
							//refresh会先清除旧的标签再重新添加
							paneLed.refresh();
						}
					});
					
					// This sets the 3 second polling period between fetches.
					sleep(3000);
				}
				catch (InterruptedException e)
				{
					break;
				}
				catch(Exception e)
				{
					// Any other failure is printed and polling continues after the same delay, so
					// one failed fetch does not stop updates.
					e.printStackTrace();
					try
					{
						sleep(3000);
					}
					catch (InterruptedException ex)
					{
						break;
					}
				}
			}
		}

	}
}
