/*
 * Draws device front panels as Swing panels of LED icons, with concrete subclasses building their
 * labels in initPanel. LED_NAME names each lamp; its toString gives display text and
 * getInterfaceIndex pulls a port number from the end of the name part. The shared icon constants
 * are the LED images that subclasses choose from. LedAncestorListener starts a repaint thread
 * while the panel is on screen; it flips isFlashLed at a pace set by flashfrequency and
 * flashCounter, so blinking lamps can alternate images. LedMouseListener gives hovered labels a
 * green border and a hand cursor, and refreshPanel either rebuilds the panel or selects its device
 * in the network tree.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.device.fiber.FRM220.SiteFRM220;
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
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Subclasses must implement initPanel, which refreshPanel calls after clearing all children, so it
 * has to rebuild the whole panel from scratch.
 */
public abstract class LedPanel extends JPanel
{
	// LED names
	public static enum LED_NAME
	{
		/**
		 * Constant names are used as data: toString turns them into display text and
		 * getInterfaceIndex parses digits from them, so renaming a constant changes both its label
		 * and its parsed index.
		 */
		NEXT_GROUP,
		NEXT_GROUP1,
		NEXT_GROUP2,
		NEXT_GROUP3,
		
		NEXT_LINE,
		
		ACT,
		/**
		 * Through toString this shows as "Act / Alarm", because "slash" is replaced by " / ".
		 */
		ActslashAlarm,
		Active,
		
		
		AIS,
		Alarm,
		ALM,
		ALM1,
		ALM2,
		Auto,
		
		CDR,
		CH1,CH2,CH3,CH4,CH5,CH6,CH7,CH8,CH9,CH10,CH11,CH12,CH13,CH14,CH15,CH16, 
		CH1_Link,CH2_Link,CH3_Link,CH4_Link,
		CH1_SigLoss,CH2_SigLoss,
		CH1_SyncLoss,CH2_SyncLoss,
		CH1_Test,CH2_Test,CH3_Test,CH4_Test,
		
		Client_Alarm,
		Client_CDR,
		Client_LBT,
		Client_Link,
		Client_Test,
		
		Coax_Link,
		CPU_ACT,
		CTS,
		DCD,	
		
		// alarm input/output
		DI,
		DO,
		
		E1_Mode,
		E1_Signal,
		E1_Sync,
		
		E1_AIS,
		E1_Alarm,
		E1T1_Link,
		E1T1_Sig,
		E1T1_Test,
		
		ERR,
		
		FAN,
		FAN1,FAN2,
		FAN1a,FAN1b,FAN2a,FAN2b,
		
		Failure,
		Fault,
		
		FEF,
		
		Fiber1, Fiber2, Fiber3, Fiber4, Fiber5, Fiber6, Fiber7, Fiber8, Fiber9, Fiber10, 
				Fiber11, Fiber12, Fiber13, Fiber14, Fiber15, Fiber16, Fiber17, Fiber18, Fiber19, Fiber20, 
				Fiber21, Fiber22, Fiber23, Fiber24, Fiber25, Fiber26, Fiber27, Fiber28,
		Fiber_Link,				
				Fiber_Speed,
		Fiber1_Link,
		Fiber2_Link,
		Fiber3_Link,
		
		Fiber1_Speed,
		Fiber2_Speed, 
		Fiber3_Speed, 
		Fiber4_Speed, 
		Fiber5_Speed, 
		Fiber6_Speed, 
		Fiber7_Speed, 
		Fiber8_Speed, 
		Fiber9_Speed, 
		Fiber10_Speed, 
		Fiber11_Speed,
		
		FX_FEF,
		FX_Link,
		FX1_Link,
		FX2_Link,
		FX3_Link,
		FX4_Link,
		
		FX1_Tx_Fail,
		FX2_Tx_Fail,
		FX3_Tx_Fail,
		
		FX1_Tx_LBT,
		FX2_Tx_LBT,
		FX3_Tx_LBT,
	
		FX_Speed,		
		
		LAN_100,
		LAN_Link,
		LAN_Speed,
		LAN1_Link,
		LAN2_Link,
		LAN3_Link,
		LAN4_Link,
		
		LAN1_100,
		LAN2_100,
		LAN3_100,
		LAN4_100,
		
		LAN1_1000,
		LAN2_1000,
		LAN3_1000,
		LAN4_1000,
		
		LB_Test,
		
		LBT,
		LFP,
		
		Loop,
		Line_Alarm,
		Line_CDR,
		Line_LBT,
		Line_Link,
		Line_Test,
		Link,
		LOS,
		LOF,

		Major,
		MGMT,
		MGT,			// Management
		Minor,
		Mode,
		Mode_2CH,
		
		Online_Pri,
		Online_Sec,
		
		OP1_Link,
		OP2_Link,
		
		Phone,
		
		Power,
		POWER1,
		POWER2,
		POWER3,
		
		Pri_Alarm,
		Pri_Link,
		Pri_WKG,
		PWR1,			// power on panel
		PWR2,			// power on panel
		RD,
		RDI,
		RESV,
		Ring_Master,
		RPF,
		RS232_Active,
		RS232_Test,
		RTS,
		SD,
		Sec_Alarm,
		Sec_Link,
		Sec_WKG,
		Semi,
		SigLoss,
		SNMP,
		
		STK,
		Sync,

		SyncLoss,
		SYS,
		System,
		
		T1,
		T1_Signal,
		T1_Sync,
		T1_AIS,
		T1_Alarm,
		
		T2,
		TD,
		Test,
		TX_100,
		TX_Full,
		TX_Link,
		
		TX1_100,
		TX1_Link,
		TX2_100,
		TX2_Link,
		
		UTP1, UTP2, UTP3, UTP4, UTP5, UTP6, UTP7, UTP8, UTP9, UTP10, 
				UTP11, UTP12, UTP13, UTP14, UTP15, UTP16, UTP21, UTP22, UTP23, UTP24,
		UTP_10,UTP_100,UTP_1000,UTP_Duplex,UTP_FDX,UTP_Full,UTP_Link,
		UTP_Speed,
		
		UTP1_100,
		UTP1_Link,
		UTP2_100,
		UTP2_Link,
		UTP3_100,
		UTP3_1000,
		UTP3_Link,
		UTP4_100,
		UTP4_1000,
		UTP4_Link,
		
		UTP1_Speed, 
		UTP2_Speed, 
		UTP3_Speed, 
		UTP4_Speed, 
		UTP5_Speed, 
		UTP6_Speed, 
		UTP7_Speed, 
		UTP8_Speed, 
		UTP9_Speed, 
		UTP10_Speed, 
		
		PoE1,
		PoE2,
		PoE3,
		PoE4,
		PoE5,
		PoE6,
		PoE7,
		PoE8,
		
		VLAN;

		@Override
		public String toString()
		{
			// "slash" is replaced before underscores, so ActslashAlarm becomes "Act / Alarm" and
			// CH1_Link becomes "CH1 Link".
			return this.name().replace("slash", " / ").replace("_", " ");
		}
		
		public int getInterfaceIndex()
		{
			// Takes one trailing digit only, so Fiber12_Speed gives 2, not 12; two-digit ports
			// need getInterfaceIndex(2).
			return getInterfaceIndex(1);
		}
		
		public int getInterfaceIndex(int digits)
		{
			String name = this.name();
			
			// Only the part before the first underscore is kept, so the number is read from the
			// port prefix: CH3_Test becomes "CH3".
			int indexSplit = name.indexOf("_");
			if (indexSplit != -1)
				name = name.substring(0, indexSplit);
			
			// Keeps the last digits characters; with digits 2, "Fiber12" becomes "12". If digits
			// is longer than the prefix, substring throws StringIndexOutOfBoundsException.
			name = name.substring(name.length()-digits);
			
			// parseInt throws NumberFormatException when the kept characters are not digits, as
			// with ACT ("T") or UTP_10 (prefix "UTP", giving "P").
			return Integer.parseInt(name);
		}
	}
	
	/**
	 * Every icon is loaded once when the class initialises and shared by all panels and
	 * subclasses.
	 */
	public static final ImageIcon LED_BLACK = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedBlack);
	public static final ImageIcon LED_GREEN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGreen);
	public static final ImageIcon LED_GREENB = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGreenBlink);
	public static final ImageIcon LED_RED = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRed);
	public static final ImageIcon LED_REDB = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRedBlink);
	public static final ImageIcon LED_ORANGE = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedOrange);
	public static final ImageIcon LED_ORANGEB = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedOrangeBlink);
	public static final ImageIcon LED_BLUE = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedBlue);
	public static final ImageIcon LED_YELLOW = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedYellow);
	public static final ImageIcon LED_YELLOWB = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedYellowBlink);
	
	public static final ImageIcon LED_RectBLACK = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRectBLACK);
	public static final ImageIcon LED_RectGREEN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRectGreen);
	public static final ImageIcon LED_RectORANGE = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRectOrange);
	
	// IGS-803
	public static final ImageIcon LED_IGS803_F_100M = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_100M);
	public static final ImageIcon LED_IGS803_F_1G = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_1G);
	public static final ImageIcon LED_IGS803_F_2_5G = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_2_5G);
	public static final ImageIcon LED_IGS803_F_DWN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_DWN);
	public static final ImageIcon LED_IGS803_F_DIS = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_DIS);
	
	public static final ImageIcon LED_IGS803_FAULT_ON= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_FAULT_ON);
	public static final ImageIcon LED_IGS803_RING_ON= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_RING_ON);
	
	public static final ImageIcon LED_IGS803_U_100M = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_100M);
	public static final ImageIcon LED_IGS803_U_1G = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_1G);
	public static final ImageIcon LED_IGS803_U_DWN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_DWN);
	public static final ImageIcon LED_IGS803_U_DIS = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_DIS);
	
	// IGS-402U
	public static final ImageIcon LED_IGS402_U_100M_TOP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_100M_TOP);
	public static final ImageIcon LED_IGS402_U_1G_TOP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_1G_TOP);
	public static final ImageIcon LED_IGS402_U_DWN_TOP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_DWN_TOP);
	public static final ImageIcon LED_IGS402_U_DIS_TOP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_DIS_TOP);

	public static final ImageIcon LED_ITP_F_100M = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_F_100M);
	public static final ImageIcon LED_ITP_F_1G = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_F_1G);
	public static final ImageIcon LED_ITP_F_DWN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_F_DWN);
	public static final ImageIcon LED_ITP_F_DIS = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_F_DIS);
	
	public static final ImageIcon LED_ITP_U_100M = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_U_100M);
	public static final ImageIcon LED_ITP_U_1G = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_U_1G);
	public static final ImageIcon LED_ITP_U_DWN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_U_DWN);
	public static final ImageIcon LED_ITP_U_DIS = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_U_DIS);
	
	public static final ImageIcon LED_ICSG24S4X_F_1G_DIS = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_1G_DIS);
	public static final ImageIcon LED_ICSG24S4X_F_1G_UP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_1G_UP);
	public static final ImageIcon LED_ICSG24S4X_F_1G_DWN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_1G_DWN);
	
	public static final ImageIcon LED_ICSG24S4X_F_10G_DIS = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_10G_DIS);
	public static final ImageIcon LED_ICSG24S4X_F_10G_UP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_10G_UP);
	public static final ImageIcon LED_ICSG24S4X_F_10G_DWN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_10G_DWN);
	
	public static final ImageIcon LED_ICSG24S4X_UTOP_DIS = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UTOP_DIS);
	public static final ImageIcon LED_ICSG24S4X_UTOP_UP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UTOP_UP);
	public static final ImageIcon LED_ICSG24S4X_UTOP_DWN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UTOP_DWN);
	
	public static final ImageIcon LED_ICSG24S4X_UBTM_DIS = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UBTM_DIS);
	public static final ImageIcon LED_ICSG24S4X_UBTM_UP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UBTM_UP);
	public static final ImageIcon LED_ICSG24S4X_UBTM_DWN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UBTM_DWN);
	
	// FMUX160
	public static final ImageIcon LED_FMUX160UTP_GREEN_BOT = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_GREEN_BOT);
	public static final ImageIcon LED_FMUX160UTP_ORANGE_BOT = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_ORANGE_BOT);
	public static final ImageIcon LED_FMUX160UTP_OFF_BOT = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_OFF_BOT);
	public static final ImageIcon LED_FMUX160UTP_WHITE_BOT = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_WHITE_BOT);
	
	public static final ImageIcon LED_FMUX160UTP_GREEN_TOP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_GREEN_TOP);
	public static final ImageIcon LED_FMUX160UTP_OFF_TOP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_OFF_TOP);
	public static final ImageIcon LED_FMUX160UTP_WHITE_TOP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_WHITE_TOP);
	
	public static final ImageIcon LED_FMUX160SFP_ON = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160SFP_ON);
	public static final ImageIcon LED_FMUX160SFP_OFF = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160SFP_OFF);
	
	public static final ImageIcon LED_FMUX1601x9_ON = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX1601x9_ON);
	public static final ImageIcon LED_FMUX1601x9_OFF = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX1601x9_OFF);
	
	public static final ImageIcon LED_FMUX160RELAY_ON = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160RELAY_ON);
	public static final ImageIcon LED_FMUX160RELAY_OFF = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160RELAY_OFF);
	
	public static final ImageIcon LED_FMUX160OW_ON = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160OW_ON);
	public static final ImageIcon LED_FMUX160OW_OFF = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160OW_OFF);
	
	public static final ImageIcon LED_FMUX160DB9 = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160DB9);
	
	public static final ImageIcon LED_FMUX160AC_ON = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160AC_ON);
	public static final ImageIcon LED_FMUX160AC_OFF = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160AC_OFF);
	
	public static final ImageIcon LED_FMUX160DC_ON = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160DC_ON);
	public static final ImageIcon LED_FMUX160DC_OFF = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160DC_OFF);
	
	public static final ImageIcon LED_FMUX160BNC_GREEN = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160BNC_GREEN);
	public static final ImageIcon LED_FMUX160BNC_ORANGE = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160BNC_ORANGE);
	public static final ImageIcon LED_FMUX160BNC_BLACK = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160BNC_BLACK);
	
	
	/**
	 * Width in pixels of the outer line border that LedMouseListener sets on hover and on exit.
	 */
	protected final int thickness = 3;
	protected AgentNode agentNode;
	protected DeviceNode deviceNode; //该面板对象对应的device
	protected boolean isFlashLed;//是否点亮led
	/**
	 * Key that refreshPanel passes to agentNode.getEquipment to find this panel's device for tree
	 * selection.
	 */
	protected String equipStructureId;
	
	//用于闪烁LED的频率控制
	protected int flashfrequency;
	/**
	 * Tick count used by the repaint thread; it runs from 1 to 256 before it resets, and it starts
	 * at 0.
	 */
	protected int flashCounter;
	
	/**
	 * Leaves agentNode, deviceNode and equipStructureId null and flashfrequency 0.
	 * refreshPanel(false) then fails on the null agentNode, and the repaint thread would sleep 0
	 * ms per tick.
	 */
	public LedPanel()
	{
	}
	
	/**
	 * Reads the agent node and structure id from deviceNode, so deviceNode must not be null.
	 */
	public LedPanel(DeviceNode deviceNode)
	{
		this.agentNode = deviceNode.getAgentNode();
		this.equipStructureId = deviceNode.getEquipStructureId();
		
		this.deviceNode = deviceNode;
		
		// 800 ms per tick; the repaint thread sleeps this long, and the SiteFRM220 divisor 800 /
		// flashfrequency is then 1, so the LED flips every tick.
		this.flashfrequency = 800;
		this.flashCounter = 0; 
	}
	
	/**
	 * frq is the sleep per repaint tick in ms. Because the blink divisor is 800 / frq, the thread
	 * needs frq from 1 to 800: a larger value makes the integer quotient 0.
	 */
	public LedPanel(DeviceNode deviceNode, int frq)
	{
		this.agentNode = deviceNode.getAgentNode();
		this.equipStructureId = deviceNode.getEquipStructureId();
		
		this.deviceNode = deviceNode;//传入的节点
		
		this.flashfrequency = frq;//闪烁频率
		this.flashCounter = 0; 
	}
	
	
	protected abstract void initPanel();
	
	/**
	 * Returns an x offset that centres drawString inside label, leaving a fixed 6 px gap on the
	 * left for the icon.
	 */
	protected int getDrawStringPositionX(String drawString, JLabel label)
	{
		int positionX = 0;
		int iconGapX = 6;

		// Reads the label's current width, so the label must already be laid out; before layout
		// the width is 0, width becomes -6 and the result is 6.
		int width = label.getWidth()-iconGapX;

		// The text is measured on a throwaway label set to the same font the caller is expected to
		// draw with: Plain9 above 12 characters, Plain11 for 11 or 12, Plain12 otherwise.
		JLabel tmpLab = new JLabel(drawString);
		tmpLab.setFont(drawString.length()>12 ? UIFormatter.FONT_Plain9 : (drawString.length()>10 ? UIFormatter.FONT_Plain11 : UIFormatter.FONT_Plain12));

		Dimension dimension = tmpLab.getPreferredSize();

		// Example: label width 106 gives width 100; text 40 px wide gives (100-40)/2+6 = 36. Text
		// at least as wide as width is pinned at 6 rather than going negative.
		positionX = (dimension.getWidth()>=width) ? iconGapX : ( (width-dimension.width)/2+iconGapX );
		
		return positionX;
	}
	
	// 可点击时重建面板，否则在左侧树结构上选中对应的设备节点
	protected void refreshPanel(boolean isLabelClickable)
	{
		// When the label is clickable the panel is rebuilt in place; otherwise the panel stays as
		// it is.
		if( isLabelClickable )
		{
			// Children are removed first so that initPanel does not add a second set of labels.
			removeAll();
			initPanel();
			// revalidate is needed because the child components changed, so layout must run again
			// before repaint shows the new labels.
			revalidate();
			repaint();
		}
		else
		{
			// The device is looked up again by equipStructureId through the agent node, not taken
			// from the deviceNode field.
			DeviceNode deviceNode = this.agentNode.getEquipment(equipStructureId);
			ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode);
		}
	}

	/**
	 * Ties the blink thread's life to the panel's visibility: it starts one thread when the panel
	 * gains a showing ancestor and stops it when that ancestor is removed.
	 */
	public class LedAncestorListener implements AncestorListener
	{
		/**
		 * Holds only the most recently started thread, so ancestorRemoved stops that one; an
		 * earlier thread that is not stopped is no longer referenced here.
		 */
		private DaemonThread thread;
		
		@Override
		public void ancestorAdded(AncestorEvent event)
		{
			// A new thread is created on every ancestorAdded event instead of reusing the previous
			// one.
			thread = new DaemonThread(SysParam.ThreadConfig.THREAD_LedRepaint)
			{
				@Override
				public void run()
				{
					// Each pass flips isFlashLed when it is due, schedules a repaint and sleeps
					// flashfrequency ms. It runs while the thread's isThreadEnabled flag stays
					// true.
					while (isThreadEnabled)
					{
				        // Only SiteFRM220 devices can change blink speed at run time; all other
				        // devices flip the LED state on every tick.
				        if (deviceNode instanceof SiteFRM220)
				        {
				            int newFrq = ((SiteFRM220)deviceNode).checkLedFlashFrequency();
				            
				            // When the device reports a new speed, the counter restarts at 1, so
				            // the modulus check below counts from the start of the new speed.
				            if (flashfrequency != newFrq)
				            {
				              flashCounter =1;
				              flashfrequency = newFrq;
				            }
				            
				            // Integer division sets how many ticks lie between flips. Example:
				            // newFrq 200 gives 800/200 = 4, so ticks 4, 8 and so on flip, and with
				            // a 200 ms sleep that is a flip every 800 ms; 300 gives 2.
				            if (flashCounter % (800 / flashfrequency) == 0) {
				            	isFlashLed = !isFlashLed;
				            }
				        }
				          else
				        {
				        	// Non-FRM220 panels flip once per sleep, so their blink period is
				        	// twice flashfrequency.
				        	isFlashLed = !isFlashLed;
				        }
						
						try
						{
							// repaint only queues a paint request on the Swing event thread, so it
							// can be called from this background thread.
							repaint();
							
							// Keeps the counter bounded: starting from 0 it becomes 1 on the first
							// tick, then counts up to 256 and returns to 1.
							if (flashCounter % 256 == 0)
				            {
				              flashCounter = 1;
				            } else {
				              flashCounter += 1;
				            }
							
							// The sleep length is the current flashfrequency, which may just have
							// been changed from the FRM220 device above.
							Thread.sleep(flashfrequency);
						}
						catch (InterruptedException e)
						{
							// An interrupt only prints its message and the loop goes on; the
							// thread ends only when isThreadEnabled turns false.
							UIMessage.printServerErrorMsg(e.getMessage());
						}
					} // end of while loop
				}
			};
			// Started on every ancestorAdded, so adding the panel again after a removal starts a
			// fresh thread.
			thread.start();
		}

		@Override
		public void ancestorMoved(AncestorEvent event)
		{
		}

		@Override
		public void ancestorRemoved(AncestorEvent event)
		{
			// Assumes ancestorAdded ran first; if it did not, thread is still null here.
			thread.stopThread();
		}
		
	}

	/**
	 * Gives hover feedback on the label that is the event source, while the cursor change applies
	 * to the enclosing LedPanel, since getCursor and setCursor here belong to the outer instance.
	 */
	public class LedMouseListener implements MouseListener
	{
		/**
		 * The protected constructor means LedPanel subclasses and classes in the same package
		 * create these listeners.
		 */
		protected LedMouseListener()
		{
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
			// 当鼠标进入前面板区域，改变原有label的Border为凹陷绿色线框效果
			JComponent source = (JComponent) e.getSource();

			// Uses the outer panel's thickness so the hover border and the exit border have the
			// same width, and the label does not shift when the border changes.
			Border borderOut = BorderFactory.createLineBorder(UserColor.GREEN, thickness);
			Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
			source.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
			
			// 光标已是手形时不再重复设置
			if (source.isEnabled() && getCursor().getType()!=Cursor.HAND_CURSOR)
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			// 当鼠标离开前面板区域，还原label的Border
			JComponent source = (JComponent) e.getSource();

			// Restores a light-gray line border around the same lowered etched inner border that
			// mouseEntered set.
			Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, thickness);
			Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
			source.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));

			// Unlike mouseEntered, this check does not look at whether the source is enabled, so
			// the default cursor always comes back on exit.
			if (getCursor().getType()!=Cursor.DEFAULT_CURSOR)
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
		}
	}
}
