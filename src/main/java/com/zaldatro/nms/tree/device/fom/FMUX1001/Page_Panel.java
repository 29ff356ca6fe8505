/*
 * Draws a live front-panel picture of a device with a Local and a Remote side, built from MIB
 * parameter values. updateMibParameter first reads sideIndex and the port types, then requests the
 * per-side LED, link and channel values those answers call for. LayerPane.refresh rebuilds the
 * picture as absolutely positioned labels, with each icon picked by the getIcon_* methods from the
 * cached parameters. The constructor loads and draws once; after that, LedListener runs a
 * ThreadLed while the panel is in a component hierarchy, which re-reads the parameters every 3 s
 * and queues a redraw on the Swing event thread. Clicking a side's background selects that side's
 * card in the network panel.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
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

/**
 * 1001面板
 */
public class Page_Panel extends MibConfigPagePanel2
{
	/**
	 * LED images are loaded once per panel, and every LED getter returns one of them; LED_BLACK is
	 * the fallback for off, missing or unrecognised values.
	 */
	private final ImageIcon LED_BLACK			= new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/LED/b.gif" ) ); 
	private final ImageIcon LED_GREEN    	= new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/LED/g.gif" ) );
	private final ImageIcon LED_GREEN_BLINK = new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/LED/gb.gif" ) );
	private final ImageIcon LED_ORANGE   	= new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/LED/o.gif" ) );
	private final ImageIcon LED_ORANGE_BLINK= new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/LED/ob.gif" ) );
	private final ImageIcon LED_RED	  		= new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/LED/r.gif" ) );

	/**
	 * The _TOP variants are used for odd-numbered LAN ports, drawn in the upper row, and the plain
	 * variants for even ports in the lower row; getIcon_lan chooses between them with lan % 2.
	 */
	private final ImageIcon LED_UTP_DOWN  	 = new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/UTP/utp_down.jpg" ) );
	private final ImageIcon LED_UTP_DOWN_TOP  = new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/UTP/utp_down_top.jpg" ) );
	private final ImageIcon LED_UTP_100    	 = new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/UTP/utp_100.jpg" ) );
	private final ImageIcon LED_UTP_100_TOP   = new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/UTP/utp_100_top.jpg" ) );
	private final ImageIcon LED_UTP_1000   	 = new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/UTP/utp_1000.jpg" ) );
	private final ImageIcon LED_UTP_1000_TOP  = new ImageIcon( ClassLoader.getSystemResource( "images/theme/default/UTP/utp_1000_top.jpg" ) );
	
	/**
	 * Holds every indicator label; refresh discards and recreates its children from the current
	 * parameter cache.
	 */
	private LayerPane paneLayer = new LayerPane();

	
	/**
	 * Parameters are fetched synchronously before the first refresh, so the initial drawing
	 * already reflects the device; the ancestor listener takes over periodic updates afterwards.
	 */
	public Page_Panel( AgentFMUX1001 agent, int device)
	{
		super(device, null);
		setLayout( new GridBagLayout() );

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add( paneLayer, gc );
		
		updateMibParameter();
		paneLayer.refresh();

		addAncestorListener( new LedListener() );
	}

	
	/**
	 * Fetches in two stages because the second depends on the first: a side is skipped when its
	 * sideIndex entry is null, and each port's status value decides which channel OIDs are
	 * requested. Second-stage names carry a ".<side>" suffix. For example, side 1 with port2Status
	 * "7" adds port2V35ChAInfoLED.1 through port2V35ChDInfoLED.1.
	 */
	private void updateMibParameter()
	{
		ArrayList<String> oids = new ArrayList<String>();
		
		// 基本配置
		oids.add( "sideIndex" );

		// local和Remote端口数据类型
		for( int i=1; i<=4; ++i )
		{
			oids.add( "port"+i+"Status" );
		}
		updateMibParameters( oids.toArray( new String[0] ) );

		// 动态数据
		oids.clear();
		for( int i=1; i<=2; ++i )
		{
			// Skipping absent sides here matches the same check in LayerPane.refresh, so a missing
			// side gets neither data nor drawing.
			if( getMibParameter( "sideIndex", i+"" ) == null )
			{
				continue;
			}
			oids.add( "optiWorkPath."+i );
			oids.add( "optiLoopback."+i );
			for( int x=1; x<=2; ++x )
			{
				oids.add( "op"+x+"Link"+"."+i );
			}
			oids.add( "ledSYS." +i );
			for( int x=1; x<=2; ++x )
			{
				oids.add( "ledPWR"+x+"."+i );
			}
			oids.add( "ledMajor."+i );
			oids.add( "ledMinor."+i );
			oids.add( "ledAC0."  +i );
			oids.add( "ledRDI."  +i );
			oids.add( "wireType."+i );
			oids.add( "orderActive."+i );
			for( int x=1; x<= 4; ++x )
			{
				oids.add( "ledPort"+x+"."+i );
			}
			// 通道1~4亮灯
			for( int x=1; x<=4; ++x )
			{
				// A status outside 2 to 8, or no status entry, adds no channel OIDs, and
				// getIcon_channel then draws black for those channels.
				MibParameter param = getMibParameter( "port"+x+"Status", i+"" );
				if( param != null )
				{
					String type = param.getValue();
					// Builds one OID per channel A to D, or two per channel for FXO/FXS (hook and
					// ring).
					for( char ch='A'; ch<='D'; ++ch )
					{
						if(    type.equals("2")		// E1
							|| type.equals("3")		// T1
							|| type.equals("4") )	//E1RS232
						{
							oids.add( "port"+x+"E1T1Ch"+ch+"LED"+"."+i );
						}
						else if(    type.equals("5")	// FXO
								 || type.equals("6") )	// FXS
						{
							oids.add( "port"+x+"FXOFXSCh"+ch+"STSHook"+"."+i );
							oids.add( "port"+x+"FXOFXSCh"+ch+"STSRing"+"."+i );
						}
						else if( type.equals("7") )		// V35
						{
							oids.add( "port"+x+"V35Ch"+ch+"InfoLED"+"."+i );
						}
						else if( type.equals("8") )		// RS232
						{
							oids.add( "port"+x+"RS232Ch"+ch+"Active"+"."+i );
						}
					}
				}
			}
			// 电口link、speed
			for( int x=1; x<=4; ++x )
			{
				oids.add( "utp"+x+"Link"       +"."+i );
				oids.add( "utp"+x+"SpeedStatus"+"."+i );
			}
		}
		addMibParameters( oids.toArray( new String[0] ) );
	}
	
	
	/****************************************************************************************************
	 * Led图片构造类
	 */
	
	private class LayerPane extends JLayeredPane
	{
		/**
		 * removeAll must come first, because refresh runs every 3 s and would otherwise stack new
		 * labels on old ones. Local starts at y=30 and Remote at y=200. Columns: LAN at x=40/80,
		 * OP at 150, Port at 220, channels D, C, B, A at 275, 330, 385, 440, PWR at 510, Major at
		 * 580. Rows are V=20 apart from base+30.
		 */
		private void refresh()
		{
			removeAll();
			
			final int S = 30;	// Local/Remote与上边的距离
			final int S1= 200;
			final int V = 20;	// 指示灯Y间距
			
			String lanName[] = { "Local", "Remote" };
			
			// 遍历
			int x = 0;
			int y = 0;
			int base = 0;
			// i indexes lanName from 0, while side is the 1-based index used in MIB parameter
			// names and for card lookup.
			for( int i=0; i<2; ++i )
			{
				int side = i + 1;

				if( getMibParameter( "sideIndex", side+"" ) == null )
				{
					continue;
				}
					
				base = i==0 ? S : S1;
				
				// SWITCH, LAN1~4遍历，占30*110
				x = 10;
				y = base;
				addSide( lanName[i], side, x, y );
				
				// LAN1 and LAN3 share the top row at base+30; y += 34 puts LAN2 and LAN4 at
				// base+64.
				x = 40; y = base + 30;
				addLan( side, 1, x    , y );
				addLan( side, 3, x+ 40, y );
				addLan( side, 2, x    , y += 34 );
				addLan( side, 4, x+ 40, y );

				// OP、SYS、Phone遍历, OP1、OP2、SYS、Phone，占20*70
				x += 110; y = base + 30;
				addLed( "OP1"  , side, x, y );
				addLed( "OP2"  , side, x, y += V );
				addLed( "SYS"  , side, x, y += V );
				addLed( "Phone", side, x, y += V );
				
				// 端口LED遍历，端口1~4、占20*55
				x += 70; y = base + 30;
				addLed( "Port1", side, x, y );
				addLed( "Port2", side, x, y += V );
				addLed( "Port3", side, x, y += V );
				addLed( "Port4", side, x, y += V );

				// 通道A~D遍历
				for( char ch='D'; ch>='A'; --ch )
				{
					x += 55; y = base + 30;
					for( int p=1; p<=4; ++p )
					{
						// The first port keeps y, and each later port advances by V, giving rows
						// base+30, 50, 70, 90 for ports 1 to 4.
						addLedCH( "CH"+ch, side, p, x, p==1 ? y : ( y += V ) );
					}
				}

				// Power/Min/ACO遍历, PWR1\PWR2\Min\ACO, 占30*70
				x += 70; y = base + 30;
				addLed( "PWR1" , side, x, y );
				addLed( "PWR2" , side, x, y += V );
				addLed( "Minor", side, x, y += V );
				addLed( "ACO"  , side, x, y += V );

				// Major/RDI遍历
				x += 70; y = base + 30;
				// Skipping two rows places Major at base+70 and RDI at base+90, level with the
				// Minor and ACO rows in the previous column.
				addLed( "Major", side, x, y += V*2 );
				addLed( "RDI"  , side, x, y += V );
			}
			
			setPreferredSize( new Dimension( 650, 400 ) );
			revalidate();
			repaint();
		}
		
		/**
		 * add(comp, 1, 0) puts each label in layer 1 at position 0, so later additions paint above
		 * earlier ones. The black SideLabel is therefore added first to lie beneath everything
		 * drawn for that side. The title sits 25 pixels above the box.
		 */
		private void addSide( String name, int side, int x, int y )
		{
			JLabel labSide = new SideLabel( side );
			labSide.setLocation( x, y );
			add( labSide, 1, 0 );
			
			JLabel labTitle = new TitleLabel( name );
			labTitle.setLocation( x, y - 25 );
			add( labTitle, 1, 0 );
			
			labSide.addMouseListener( new LedMouseListener() );
		}
		
		/**
		 * Odd LAN numbers are labelled above the icon (y-20) and even ones below it (y+32),
		 * matching the upper and lower rows.
		 */
		private void addLan( int side, int lan, int x, int y )
		{
			ImageIcon icon = getIcon_lan( side, lan );
			
			JLabel labLan = new IconLabel( icon );
			labLan.setLocation( x, y );
			add( labLan, 1, 0 );

			JLabel labName = new TextLabel( lan+"" );
			labName.setLocation( x+15, lan % 2 == 0 ? y+32 : y-20 );
			add( labName, 1, 0 );
		}
		
		/**
		 * Each name is placed 15 pixels right of and 5 above its icon.
		 */
		private void addLed( String name, int side, int x, int y )
		{
			ImageIcon icon = getIcon( name, side );
			
			JLabel labLed = new IconLabel( icon );
			labLed.setLocation( x, y );
			add( labLed, 1, 0 );

			JLabel labName = new TextLabel( name );
			labName.setLocation( x+15, y-5 );
			add( labName, 1, 0 );
		}
		
		private void addLedCH( String name, int side, int port, int x, int y )
		{
			ImageIcon icon = getIcon( name, side, port );
			
			JLabel labLed = new IconLabel( icon );
			labLed.setLocation( x, y );
			add( labLed, 1, 0 );

			JLabel labName = new TextLabel( name );
			labName.setLocation( x+15, y-5 );
			add( labName, 1, 0 );
		}
	}
	
	
	/****************************************************************************************************
	 * 取 ImageIcon
	 */
	
	private ImageIcon getIcon( String name, int side )
	{
		// Maps the display name used in refresh to its getter; any other name yields LED_BLACK.
		for( int i=1; i<=2; ++i )
		{
			if( name.equals( "OP"+i ) )
			{
				return getIcon_optical( side, i );
			}
		}
		
		if( name.equals( "SYS" ) )
		{
			return getIcon_sys( side );
		}
		else if( name.equals( "Phone" ) )
		{
			return getIcon_phone( side );
		}
		
		for( int i=1; i<=4; ++i )
		{
			if( name.equals( "Port"+i ) )
			{
				return getIcon_port( side, i );
			}
		}
		
		for( int i=1; i<=2; ++i )
		{
			if( name.equals( "PWR"+i ) )
			{
				return getIcon_power( side, i );
			}
		}
		
		if( name.equals( "Minor" ) )
		{
			return getIcon_minor( side );
		}
		else if( name.equals( "ACO") )
		{
			return getIcon_aco( side );
		}
		else if( name.equals( "Major" ) )
		{
			return getIcon_major( side );
		}
		else if( name.equals( "RDI" ) )
		{
			return getIcon_rdi( side );
		}
		
		return LED_BLACK;
	}

	
	/**
	 * Only the names CHA to CHD are recognised; the port argument selects the row.
	 */
	private ImageIcon getIcon( String name, int side, int port )
	{
		for( char ch='A'; ch<='D'; ++ch )
		{
			if( name.equals( "CH"+ch ) )
			{
				return getIcon_channel( side, port, ch );
			}
		}
			
		return LED_BLACK;
	}

	
	/****************************************************************************************************
	 * 光接口、端口Led亮灯条件
	 */
	
	// OP1、OP2
	private ImageIcon getIcon_optical( int side, int op )
	{
		// Loopback (optiLoopback matching "2", "3" or "4") overrides everything else. Otherwise a
		// linked OP blinks green when optiWorkPath equals its number and is steady green when it
		// doesn't. Example: with optiWorkPath "2" and both links matching "2", OP2 blinks and OP1
		// is steady.
		boolean link     = getMibParamBoolean( "op"+op+"Link", side+"", "2" );
		boolean work     = getMibParamBoolean( "optiWorkPath", side+"", op+"" );
		boolean loopback = getMibParamBoolean( "optiLoopback", side+"", new String[]{ "2", "3", "4" } );
		
		if( loopback )
		{
			return LED_ORANGE_BLINK;
		}
		
		if( link )
		{
			return work ? LED_GREEN_BLINK : LED_GREEN;
		}
		
		return LED_BLACK;
	}

	// SYS
	private ImageIcon getIcon_sys( int side )
	{
		boolean on = getMibParamBoolean( "ledSYS", side+"", "2" );
		if( on )
		{
			return LED_GREEN;
		}
		
		return LED_BLACK;
	}
	
	// Phone
	private ImageIcon getIcon_phone( int side )
	{
		// Green only when wireType matches "2" or "3" and orderActive matches "2"; every other
		// combination is black.
		boolean type   = getMibParamBoolean( "wireType"    , side+"", new String[]{ "2", "3" } );
		boolean active = getMibParamBoolean( "orderActive" , side+"", "2" );
		
		if( type && active )
		{
			return LED_GREEN;
		}
		
		return LED_BLACK;
	}
	
	// Port1~4
	private ImageIcon getIcon_port( int side, int port )
	{
		// Port LEDs are tested against "1", while the other single-state LEDs here use "2".
		boolean on = getMibParamBoolean( "ledPort"+port, side+"", "1" );
		if( on )
		{
			return LED_GREEN;
		}
		
		return LED_BLACK;
	}
	
	// 通道A~D
	private ImageIcon getIcon_channel( int side, int port, char chan )
	{
		// With no port status entry, the channel is black. For E1/T1/E1RS232 and V35, the LED
		// values 2, 3 and 4 give orange, blinking orange and green; any other value falls through
		// to black. FXO/FXS always lights: green when off-hook, blinking orange when ringing, and
		// orange otherwise. RS232 is green only when active.
		String index = side + "";

		MibParameter paramStatus = getMibParameter( "port"+port+"Status", index );
		if( paramStatus == null )
		{
			return LED_BLACK;
		}
		String status = paramStatus.getValue();

		if(    status.equals( "2" )		// E1
			|| status.equals( "3" )		// T1
			|| status.equals( "4" ) )	// E1RS232
		{
			MibParameter paramLed = getMibParameter( "port"+port+"E1T1Ch"+chan+"LED", index );
			if( paramLed != null )
			{
				String led = paramLed.getValue();
				if( led.equals("2") )
				{
					return LED_ORANGE;
				}
				else if( led.equals("3") )
				{
					return LED_ORANGE_BLINK;
				}
				else if( led.equals("4") )
				{
					return LED_GREEN;
				}
			}
		}
		else if(    status.equals( "5" )	// FXO
				 || status.equals( "6" ) )	// FXS
		{
			boolean hookOff = getMibParamBoolean( "port"+port+"FXOFXSCh"+chan+"STSHook", index, "2" );
			boolean ring    = getMibParamBoolean( "port"+port+"FXOFXSCh"+chan+"STSRing", index, "2" );
				
			if( hookOff )
			{
				return LED_GREEN;
			}
			else if( ring )
			{
				return LED_ORANGE_BLINK;
			}
			else
			{
				return LED_ORANGE;
			}
		}
		else if( status.equals( "7" ) )		// V35
		{
			MibParameter paramLed = getMibParameter( "port"+port+"V35Ch"+chan+"InfoLED", index );
			if( paramLed != null )
			{
				String led = paramLed.getValue();
				if( led.equals("2") )
				{
					return LED_ORANGE;
				}
				else if( led.equals("3") )
				{
					return LED_ORANGE_BLINK;
				}
				else if( led.equals("4") )
				{
					return LED_GREEN;
				}
			}
		}
		else if( status.equals( "8" ) )		// RS232
		{
			boolean enable = getMibParamBoolean( "port"+port+"RS232Ch"+chan+"Active", index, "2" );
			if( enable )
			{
				return LED_GREEN;
			}
		}
			
		return LED_BLACK;
	}
	
	// PWR1、PWR2
	private ImageIcon getIcon_power( int side, int power )
	{
		boolean on = getMibParamBoolean( "ledPWR"+power, side+"", "2" );
		
		if( on )
		{
			return LED_GREEN;
		}
		
		return LED_BLACK;
	}

	// Minor(次severe告警)
	private ImageIcon getIcon_minor( int side )
	{
		boolean on = getMibParamBoolean( "ledMinor", side+"", "2" );
		if( on )
		{
			return LED_ORANGE;
		}
		
		return LED_BLACK;
	}
	
	// ACO
	private ImageIcon getIcon_aco( int side )
	{
		boolean on = getMibParamBoolean( "ledAC0", side+"", "2" );
		if( on )
		{
			return LED_ORANGE;
		}
		
		return LED_BLACK;
	}
	
	// Major(紧急/恐怖告警)
	private ImageIcon getIcon_major( int side )
	{
		boolean on = getMibParamBoolean( "ledMajor", side+"", "2" );
		if( on )
		{
			return LED_RED;
		}
		
		return LED_BLACK;
	}
	
	// RDI(远端设备接收缺陷指示)
	private ImageIcon getIcon_rdi( int side )
	{
		boolean on = getMibParamBoolean( "ledRDI", side+"", "2" );
		if( on )
		{
			return LED_RED;
		}
		
		return LED_BLACK;
	}
	
	// LAN1~4
	private ImageIcon getIcon_lan( int side, int lan )
	{
		// With no speed entry, or the link not matching "2", the port shows as down. A linked port
		// with speed 1 or 2 uses the 100 image, and speed 3 uses the 1000 image; any other speed
		// shows as down.
		MibParameter paramSpeed = getMibParameter( "utp"+lan+"SpeedStatus", side+"" );
		if( paramSpeed == null )
		{
			return lan % 2 == 0 ? LED_UTP_DOWN : LED_UTP_DOWN_TOP;
		}
		
		String speed = paramSpeed.getValue();
		boolean up = getMibParamBoolean( "utp"+lan+"Link", side+"", "2" );
		if( up )
		{
			if( speed.equals( "1" ) || speed.equals( "2" ) )		// 速率模式 - 10Mb/s,100Mb/s
			{
				return lan % 2 == 0 ? LED_UTP_100 : LED_UTP_100_TOP;
			}
			else if( speed.equals( "3" ) )		// 1000Mb/s
			{
				return lan % 2 == 0 ? LED_UTP_1000 : LED_UTP_1000_TOP;
			}
		}
		
		return lan % 2 == 0 ? LED_UTP_DOWN : LED_UTP_DOWN_TOP;
	}

	
	/**
	 * An opaque black 650x125 box that serves as a side's background and as its click target; side
	 * is read back by LedMouseListener to pick the card.
	 */
	private class SideLabel extends JLabel
	{
		private int side;
		public SideLabel( int side )
		{
			this.side = side;
			setSize( 650, 125 );
			setBackground( Color.BLACK );
			setOpaque( true );
		}
	}
	
	
	private class TitleLabel extends JLabel
	{
		public TitleLabel( String text )
		{
			setText( text );
			setSize( getPreferredSize() );
			setFont( UIFormatter.FONT_Plain14 );
		}
	}
	
	
	/**
	 * The layered pane places children with setLocation only, so each label sizes itself to its
	 * preferred size or it would not be drawn.
	 */
	private class IconLabel extends JLabel
	{
		public IconLabel( ImageIcon icon )
		{
			setIcon( icon );
			setSize( getPreferredSize() );
		}
	}


	private class TextLabel extends JLabel
	{
		public TextLabel( String text )
		{
			setText( text );
			setSize( getPreferredSize() );
			setForeground( Color.WHITE );
			setFont( UIFormatter.FONT_Plain12 );
		}
	}

	
	/****************************************************************************************************
	 * 监听板卡变化
	 */
	
	private class LedListener implements AncestorListener
	{
		/**
		 * ancestorAdded ends any previous poller before starting a new one, so each listener runs
		 * at most one ThreadLed at a time.
		 */
		private ThreadLed thread;
		
		public void ancestorAdded( AncestorEvent event )
		{
			if( thread != null ) thread.exit();
			thread = new ThreadLed();
			thread.start();
		}

		public void ancestorRemoved( AncestorEvent event )
		{
			thread.exit();
		}

		public void ancestorMoved( AncestorEvent event )
		{
		}
	}
	
	
	private class ThreadLed extends TaskThread
	{
		/**
		 * Loops while the inherited enabled flag holds. It fetches parameters on this background
		 * thread and hands only the redraw to the event thread through invokeLater. An interrupt
		 * ends the loop; any other exception is printed, and the loop retries after another 3 s
		 * pause.
		 */
		public void run()
		{
			setName( this.getClass().getSimpleName() );
			
			while( enabled )
			{
				try
				{
					updateMibParameter();

					SwingUtilities.invokeLater( new Runnable()
					{
						public void run()
						{
							paneLayer.refresh();
						}
					} );

					sleep( 3000 );
				}
				catch( InterruptedException ex )
				{
					break;
				}
				catch( Exception ex )
				{
					ex.printStackTrace();
					try
					{
						sleep( 3000 );
					}
					catch( InterruptedException ie )
					{
						break;
					}
				}
			}
		}
	}


	/**
	 * getCursor and setCursor act on the enclosing Page_Panel, so the hand cursor covers the whole
	 * panel while the mouse is over a side box.
	 */
	private class LedMouseListener implements MouseListener
	{
		public void mouseEntered( MouseEvent e )
		{
			if( getCursor().getType() != Cursor.HAND_CURSOR )
			{
				setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
			}
		}

		public void mouseExited( MouseEvent e )
		{
			if( getCursor().getType() != Cursor.DEFAULT_CURSOR )
			{
				setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
			}
		}

		public void mouseClicked( MouseEvent e )
		{
			// The cast holds because addSide attaches this listener only to SideLabel instances.
			SideLabel label = (SideLabel)e.getSource();
			
			AgentFMUX1001 device = (AgentFMUX1001)getDevice();
			if( device == null )
			{
				return;
			}
			
			// side is 1-based and getCard is passed side - 1, so Local maps to card 0 and Remote
			// to card 1; if the device or the card is null, the click does nothing.
			Slot card = device.getCard( label.side - 1 );
			if( card == null )
			{
				return;
			}
			
			ClientFrame.getNetworkPanel().setSelectedNode( card );
		}

		public void mousePressed( MouseEvent e )
		{
		}

		public void mouseReleased( MouseEvent e )
		{
		}
	}
}
