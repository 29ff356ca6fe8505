/*
 * Builds a Swing page for one side of an FRM220A chassis: twenty card slots in two rows of ten,
 * each drawn with its card name, alias and per-port LED icons, plus, on side 1 only, a strip with
 * power, fan and temperature readings. The constructor first loads MIB values through
 * updateMibParameter and then rebuilds the side, slot and chassis panels from them. LED icons are
 * picked per card type by dispatch methods that map each LED name to MIB values. While the page
 * sits in a component hierarchy, a background thread reloads the values every 3 seconds and
 * schedules slot and chassis rebuilds on the Swing event thread. Clicking an occupied card selects
 * that card's node in the network panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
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

/**
 * Side Slot Panel.
 */
public class Page_Panel extends MibConfigPagePanel2
{
	/* Instance */
	private final ImageIcon CARD = new ImageIcon( ClassLoader.getSystemResource("images/theme/default/FRM220/Card.gif")); //$NON-NLS-1$
	private final ImageIcon FAN = new ImageIcon( ClassLoader.getSystemResource("images/theme/default/TreeNode/Fan.gif")); //$NON-NLS-1$

	/* LED */
	private final ImageIcon LED_GREEN  = new ImageIcon( ClassLoader.getSystemResource("images/theme/default/LED/g.gif")); //$NON-NLS-1$
	private final ImageIcon LED_BLACK  = new ImageIcon( ClassLoader.getSystemResource("images/theme/default/LED/b.gif")); //$NON-NLS-1$
	private final ImageIcon LED_ORANGE = new ImageIcon( ClassLoader.getSystemResource("images/theme/default/LED/o.gif")); //$NON-NLS-1$
	private final ImageIcon LED_RED    = new ImageIcon( ClassLoader.getSystemResource("images/theme/default/LED/r.gif")); //$NON-NLS-1$
	private final ImageIcon POWER_AC   = new ImageIcon( ClassLoader.getSystemResource("images/theme/default/TreeNode/AC.gif")); //$NON-NLS-1$
	private final ImageIcon POWER_DC   = new ImageIcon( ClassLoader.getSystemResource("images/theme/default/TreeNode/DC.gif")); //$NON-NLS-1$

	/* Components */
	private int side;
	private SidePanel panSide;
	private SlotPane paneSlot;
	private ChassisPanel paneChassis;

	/* Constructor */
	public Page_Panel(int device, int side)
	{
		super(device, null);
		this.side = side;
		this.panSide = new SidePanel();
		this.paneSlot = new SlotPane();
		// Only side 1 gets a chassis panel; on other sides the field stays null, so every later
		// use checks for null first.
		this.paneChassis = side == 1 ? new ChassisPanel() : null;
		setLayout( new GridBagLayout() );
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor    = GridBagConstraints.WEST;
		// REMAINDER puts each added component on its own row, and WEST anchors it to the left.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(this.panSide, gc);
		add(this.paneSlot, gc);
		if (this.paneChassis != null)
		{
			// gc is reused, so this top inset is set only after the first two adds and affects
			// only the chassis panel.
			gc.insets.top = 10;
			add(this.paneChassis, gc);
		}

		// Values must be loaded before the refresh calls, because the panels read card types,
		// aliases and chassis readings from the parameters loaded here.
		updateMibParameter();
		this.panSide.refresh();
		this.paneSlot.refresh();
		if (this.paneChassis != null) this.paneChassis.refresh();
		// Polling starts and stops with the panel's presence in a hierarchy; see LedListener.
		addAncestorListener( new LedListener() );
	}

	//==============================================================
/**
 * 	Update mib parameter<br>
 * 	Include card information and alias<br>
 */
	private void updateMibParameter()
	{
		CardType_FRM220A card;
		String index;
		ArrayList<String> mibNames;

		// The first batch holds the card types, the chassis readings for side 1 and all twenty
		// aliases.
		mibNames = new ArrayList<String>();
		mibNames.add("cardType"); //$NON-NLS-1$
		if (this.side == 1)
		{
			mibNames.add("pwrType1.0"); //$NON-NLS-1$
			mibNames.add("pwrType2.0"); //$NON-NLS-1$
			mibNames.add("fanRPM1.0"); //$NON-NLS-1$
			mibNames.add("fanRPM2.0"); //$NON-NLS-1$
			mibNames.add("cpuTemperature.0"); //$NON-NLS-1$
			mibNames.add("boardTemperature.0"); //$NON-NLS-1$
		}
		// Aliases use the index "0.slot.side"; for example, slot 7 on side 2 gives
		// cardAlias.0.7.2.
		for (int s=1; s<=20; s++) mibNames.add("cardAlias.0."+s+"."+this.side); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Card types must be loaded before the second phase, which calls getCard to decide which
		// card-specific OIDs to request.
		updateMibParameters( mibNames.toArray(new String[0]) );

		// The slots are split into two groups, 1 to 10 and 11 to 20, and each group is sent with
		// its own addMibParameters call.
		for (int i=0; i<2; i++)
		{
			int firstSlot = i*10 + 1;
			int lastSlot = (i + 1)*10;
			mibNames = new ArrayList<String>();
			for (int s=firstSlot; s<=lastSlot; s++)
			{
				index = "0."+s+"."+this.side; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				card  = getCard(index);
				// Slots with no cardType value are skipped; a card of an unhandled type still adds
				// its cardName, but getOids gives it no other OIDs.
				if (card == null) continue;
				mibNames.add("cardName."+index); //$NON-NLS-1$
				for (String oid: getOids(card, index)) mibNames.add( oid );
			}
			// If all ten slots in a group are empty, an empty array is passed.
			addMibParameters( mibNames.toArray(new String[0]) );
		}
	}

	//==============================================================
/**
 * 	Get port number ( 2000EAS-X )
 */
	private int getPorts_2000EAS(CardType_FRM220A type)
	{
		// The result is one more than the port count, because getOids_2000EAS subtracts 1; 4F and
		// 2 give 4 ports, 1 gives 2, and the default gives -1, so no port OIDs are added.
		switch (type)
		{
		case CARD_2000EAS_4F: return 5; // 4 fiber
		case CARD_2000EAS_2:  return 5; // 2 fiber,  2 utp
		case CARD_2000EAS_1:  return 3; // 1 fiber,  1 utp
		default:
			return 0;
		}
	}

	/**
	 * Return the OIDs depend on the card type
	 */
	private String[] getOids(CardType_FRM220A type, String index)
	{
		// Types other than these four return an empty array, so only cardName is polled for them.
		switch (type)
		{
		case CARD_1000EASX : return getOids_1000EASX(index);
		case CARD_2000EAS_4F :
		case CARD_2000EAS_2  :
		case CARD_2000EAS_1  : return getOids_2000EAS(type, index);
		default:
			return new String[] { };
		}
	}

	/**
	 * Return the LED name depend on the card type
	 */
	private String[] getLedNames(CardType_FRM220A card)
	{
		// The names returned here are both the text drawn beside each LED and the keys matched by
		// the getIcon_* methods, so the two must agree exactly.
		switch (card)
		{
		case CARD_1000EASX   : return getLedNames_1000EASX();
		case CARD_2000EAS_4F : return getLedNames_2000EAS_4F();
		case CARD_2000EAS_2  : return getLedNames_2000EAS_2();
		case CARD_2000EAS_1  : return getLedNames_2000EAS_1();
		default:
			return new String[] { };
		}
	}

	/**
	 * Return the LED icon depend on the card type and LED name
	 */
	private ImageIcon getLed(CardType_FRM220A card, String name, String index)
	{
		// Returns null for other types; addCard never reaches this for them, because getLedNames
		// gives them no names.
		switch (card)
		{
		case CARD_1000EASX   : return getIcon_1000EASX(name, index);
		case CARD_2000EAS_4F : return getIcon_2000EAS_4F(name, index);
		case CARD_2000EAS_2  : return getIcon_2000EAS_2(name, index);
		case CARD_2000EAS_1  : return getIcon_2000EAS_1(name, index);
		default:
			return null;
		}
	}

	/** The OIDs for 1000EASX card at the specified index */
	private String[] getOids_1000EASX(String index)
	{
		ArrayList<String> ls;

		// This list must cover every OID that getIcon_1000EASX reads; the loopback result and
		// system loop values for both fiber ports feed the LB Test LED.
		ls = new ArrayList<String>();
		ls.add("fa1000easxDeviceActive."+index);
		ls.add("fa1000easxX1Link."+index);
		ls.add("fa1000easxX2Link."+index);
		ls.add("fa1000easxU3Link."+index);
		ls.add("fa1000easxU4Link."+index);
		ls.add("fa1000easxU3SpeedStatus."+index);
		ls.add("fa1000easxU4SpeedStatus."+index);
		ls.add("fa1000easxX1LBKTestResult."+index);
		ls.add("fa1000easxX2LBKTestResult."+index);
		ls.add("fa1000easxX1SysLoop."+index);
		ls.add("fa1000easxX2SysLoop."+index);
		return ls.toArray( new String[0] );
	}

	/** The OIDs for 2000EAS/X card at the specified index */
	private String[] getOids_2000EAS(CardType_FRM220A type, String index)
	{
		ArrayList<String> ls;
		// For example, CARD_2000EAS_1 gives 3 - 1 = 2 ports, so the OIDs
		// i2000easPortLink.<index>.1 and .2 are requested.
		int ports = getPorts_2000EAS(type) - 1;

		ls = new ArrayList<String>();
		ls.add( "i2000easDeviceActive."+index );
		for (int i=1; i<=ports; i++)
		{
			ls.add( "i2000easPortLink."+index+"." + i);
			ls.add( "i2000easPortSpeedCurrent."+index+"."+i );
			// The test LED status OID has no port suffix and sits inside the loop, so it appears
			// once per port in the list.
			ls.add( "i2000easPortsTestLedStatus."+index );
		}
		return ls.toArray( new String[0] );
	}

	/** The LED names of 1000EASX card */
	private String[] getLedNames_1000EASX()
	{
		// Array order sets the top-to-bottom order in which addCard draws the LEDs, 14 pixels
		// apart.
		return new String[] {
			"Power",      //$NON-NLS-1$
			"Fiber1 link",//$NON-NLS-1$
			"Fiber2 link",//$NON-NLS-1$
			"UTP3 link",  //$NON-NLS-1$
			"UTP3 speed", //$NON-NLS-1$
			"UTP4 link",  //$NON-NLS-1$
			"UTP4 speed", //$NON-NLS-1$
			"LB Test"     //$NON-NLS-1$
		};
	}

	/** The LED names of 2000EAS/X 4-fiber card */
	private String[] getLedNames_2000EAS_4F()
	{
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Power");      //$NON-NLS-1$
		ls.add("Fiber1 link");//$NON-NLS-1$
		ls.add("Fiber2 link");//$NON-NLS-1$
		ls.add("Fiber3 link");//$NON-NLS-1$
		ls.add("Fiber4 link");//$NON-NLS-1$
		ls.add("Test");       //$NON-NLS-1$
		return ls.toArray( new String[0] );
	}

	/** The LED names of 2000EAS/X 2-fiber card */
	private String[] getLedNames_2000EAS_2()
	{
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Power");      //$NON-NLS-1$
		ls.add("Fiber1 link");//$NON-NLS-1$
		ls.add("Fiber2 link");//$NON-NLS-1$
		ls.add("UTP3 link");  //$NON-NLS-1$
		ls.add("UTP3 speed"); //$NON-NLS-1$
		ls.add("UTP4 link");  //$NON-NLS-1$
		ls.add("UTP4 speed"); //$NON-NLS-1$
		ls.add("Test");       //$NON-NLS-1$
		return ls.toArray( new String[0] );
	}

	/** The LED names of 2000EAS/X 1-fiber card */
	private String[] getLedNames_2000EAS_1()
	{
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Power");      //$NON-NLS-1$
		ls.add("Fiber1 link");//$NON-NLS-1$
		ls.add("UTP2 link");  //$NON-NLS-1$
		ls.add("UTP2 speed"); //$NON-NLS-1$
		ls.add("Test");       //$NON-NLS-1$
		return ls.toArray( new String[0] );
	}

	//==============================================================
/**
 * 	Get label
 * 	@param text Text
 * 	@param x X
 * 	@param y Y
 * 	@param font Font
 * 	@return JLabel
 */
	private JLabel getLabel(String text, int x, int y, Font font)
	{
		JLabel label = new JLabel(text);
		label.setForeground(Color.WHITE);
		label.setFont(font == null ? UIFormatter.FONT_Plain10 : font);
		// The size is set explicitly because labels are placed on a JLayeredPane with absolute
		// coordinates; a null font falls back to FONT_Plain10.
		label.setSize(label.getPreferredSize());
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
	 * Slot-number label drawn in black in the gap above each card.
	 */
	private JLabel getIdLabel(String text, int x, int y)
	{
		JLabel label = getLabel(text, x, y, UIFormatter.FONT_Plain12);
		label.setForeground(Color.BLACK);
		return label;
	}

	/**
	 * Get label
	 * @param type Card type
	 * @param x X
	 * @param y Y
	 * @return JLabel
	 */
	private JLabel getNameLabel(CardType_FRM220A type, int x, int y, int width)
	{
		// A null type means an empty slot and shows Language.Empty1; the label is centred in a
		// strip 20 px tall that is as wide as the card icon.
		String txt = type == null ? Language.Empty1 : type.getShortName();
		JLabel label = new JLabel(txt, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);
		return label;
	}

	/** Get alias label */
	private JLabel getAliasLabel(String index, int x, int y, int width)
	{
		String alias = getAlias(index);
		String alias1 = alias == null ? "" : alias;
		// Aliases longer than 10 characters are cut; for example, "CoreSwitch01" becomes
		// "CoreSwitch", and a missing alias becomes "".
		String txt = alias1.length() > 10 ? alias1.substring(0, 10) : alias1;
		JLabel label = new JLabel(txt, JLabel.CENTER);
		label.setFont(UIFormatter.FONT_Bold12);
		label.setForeground(UserColor.LightSkyBlue);
		label.setSize(new Dimension(width, 20));
		label.setLocation(x, y);
		return label;
	}

	private JLabel getTitleLabel(String text)
	{
		JLabel label = new JLabel(text, JLabel.CENTER);
		label.setOpaque(true);
		label.setBackground( UserColor.LightBlue1 );
		// A fixed 120x25 size gives the six chassis headers equal columns.
		label.setPreferredSize( new Dimension(120, 25) );
		return label;
	}

	
	private JLabel getPowerLabel(int index)
	{
		// Reads pwrType1.0 or pwrType2.0; the prefix of the value decides the label: "Empty" gives
		// empty text, "AC" gives the AC icon, and anything else is shown as DC.
		MibParameter param = getMibParameter("pwrType"+index, "0"); //$NON-NLS-1$ //$NON-NLS-2$
		if (param == null) return new JLabel(Language.Empty1);
		String power = param.getValue();
		if ( power.startsWith("Empty") ) return new JLabel(Language.Empty1); //$NON-NLS-1$
		if ( power.startsWith("AC") ) return new JLabel("AC", POWER_AC, JLabel.CENTER ); //$NON-NLS-1$
		return new JLabel("DC", POWER_DC, JLabel.CENTER ); //$NON-NLS-1$
	}

	
	private JLabel getFanLabel(int index)
	{
		MibParameter paramRpm = getMibParameter("fanRPM"+index, "0"); //$NON-NLS-1$ //$NON-NLS-2$
		if (paramRpm == null) return new JLabel(Language.Empty1);

		String rpm = paramRpm.getValue();
		// An rpm of "0" is shown as an empty slot; for example, "3200" becomes "3200 rpm" with the
		// fan icon.
		if ( !rpm.equals("0") ) //$NON-NLS-1$
		{
			return new JLabel(rpm+" rpm", FAN, JLabel.CENTER); //$NON-NLS-1$
		}
		else return new JLabel(Language.Empty1);
	}

	
	private JLabel getCpuLabel()
	{
		MibParameter param = getMibParameter("cpuTemperature", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		// A missing reading is shown as "0 °C" rather than as empty.
		if (param == null) return new JLabel("0 \u00b0C"); //$NON-NLS-1$
		return new JLabel( param.getValue()+" \u00b0C" ); //$NON-NLS-1$
	}

	
	private JLabel getBoardLabel()
	{
		MibParameter param = getMibParameter("boardTemperature", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		if (param == null) return new JLabel("0 \u00b0C"); //$NON-NLS-1$
		return new JLabel( param.getValue()+" \u00b0C" ); //$NON-NLS-1$
	}

	/** Get the card type for the specified MIB index */
	private CardType_FRM220A getCard(String index)
	{
		MibParameter param = getMibParameter("cardType", index); //$NON-NLS-1$
		if (param == null) return null;
		// The value is parsed as an int, so a non-numeric value throws NumberFormatException.
		return CardType_FRM220A.getCard( Integer.parseInt(param.getValue()) );
	}

	/** Get the card alias for the specified MIB index */
	private String getAlias(String index)
	{
		MibParameter param = getMibParameter("cardAlias", index); //$NON-NLS-1$
		// An empty alias counts as absent and returns null, so addCard sets no tooltip for it.
		if (param == null || param.getValue().length() == 0) return null;
		return param.getValue();
	}

	//==============================================================
	//== Slot View LED
	//==============================================================
/**
 * 	Get FRM220A+ slot LED color
 * 
 * 	@param name LED name (1000EASX port)
 * 	@return Icon
 */
	protected ImageIcon getIcon_1000EASX(String name, String index)
	{
		// When fa1000easxDeviceActive matches "1", every LED on the card is black, whatever its
		// name.
		if ( getMibParamBoolean("fa1000easxDeviceActive", index, "1") ) //$NON-NLS-1$ //$NON-NLS-2$
			return LED_BLACK;

		if ( name.equals("Power") ) //$NON-NLS-1$
		{
			return LED_GREEN;
		}
		else if ( name.equals("Fiber1 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("fa1000easxX1Link", index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_GREEN ;
		}
		else if ( name.equals("Fiber2 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("fa1000easxX2Link", index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_GREEN ;
		}
		else if ( name.equals("UTP3 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("fa1000easxU3Link", index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_GREEN ;
		}
		else if ( name.equals("UTP3 speed") ) //$NON-NLS-1$
		{
			// The speed LED can light only while the UTP3 link matches "2"; speed status "3" gives
			// orange, "2" gives green, and anything else falls through to black.
			if ( getMibParamBoolean("fa1000easxU3Link", index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
			{
				if ( getMibParamBoolean("fa1000easxU3SpeedStatus", index, "3") ) //$NON-NLS-1$ //$NON-NLS-2$
					return LED_ORANGE;
				else if ( getMibParamBoolean("fa1000easxU3SpeedStatus", index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
					return LED_GREEN ;
			}
		}
		else if ( name.equals("UTP4 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("fa1000easxU4Link", index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_GREEN ;
		}
		else if ( name.equals("UTP4 speed") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("fa1000easxU4Link", index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
			{
				if ( getMibParamBoolean("fa1000easxU4SpeedStatus", index, "3") ) //$NON-NLS-1$ //$NON-NLS-2$
					return LED_ORANGE;
				else if ( getMibParamBoolean("fa1000easxU4SpeedStatus", index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
					return LED_GREEN ;
			}
		}
		else if ( name.equals("LB Test") ) //$NON-NLS-1$
		{
			// LB Test is red if either fiber port has a loopback result of "1" or "2" or a system
			// loop of "2"; String.format builds names such as fa1000easxX1LBKTestResult.
			for (int i=1; i<=2; i++)
			{
				boolean oam = getMibParamBoolean(String.format("fa1000easxX%sLBKTestResult", i), index, new String[]{"1","2"} ); //$NON-NLS-1$ //$NON-NLS-2$
				boolean loop = getMibParamBoolean(String.format("fa1000easxX%sSysLoop", i), index, "2" ); //$NON-NLS-1$ //$NON-NLS-2$
				if (oam || loop)
					return LED_RED;
			}
		}
		// Names with no match and LEDs whose conditions fail both end here as black.
		return LED_BLACK;
	}

/**
 * 	Get FRM220A+ slot LED color
 * 
 * 	@param name LED name
 * 	@return Icon
 */
	protected ImageIcon getIcon_2000EAS_4F(String name, String index)
	{
		// The active check matches the 1000EASX case, but on these cards a link is up when its
		// value matches "1", not "2".
		if ( getMibParamBoolean("i2000easDeviceActive", index, "1") ) //$NON-NLS-1$ //$NON-NLS-2$
			return LED_BLACK;

		if ( name.equals("Power") ) //$NON-NLS-1$
		{
			return LED_GREEN;
		}
		else if ( name.equals("Fiber1 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"1", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("Fiber2 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"2", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("Fiber3 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"3", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("Fiber4 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"4", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("Test") ) //$NON-NLS-1$
		{
			// The test LED reads the card index with no port suffix.
			if ( getMibParamBoolean("i2000easPortsTestLedStatus",index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_RED ;
		}
		return LED_BLACK;
	}

/**
 * 	Get FRM220A+ slot LED color
 * 
 * 	@param name LED name
 * 	@return Icon
 */
	protected ImageIcon getIcon_2000EAS_2(String name, String index)
	{
		if ( getMibParamBoolean("i2000easDeviceActive", index, "1") ) //$NON-NLS-1$ //$NON-NLS-2$
			return LED_BLACK;

		if ( name.equals("Power") ) //$NON-NLS-1$
		{
			return LED_GREEN;
		}
		else if ( name.equals("Fiber1 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"1", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("Fiber2 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"2", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("UTP3 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"3", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("UTP3 speed") ) //$NON-NLS-1$
		{
			// On this card ports 3 and 4 are UTP; speed values 2 to 5 give green, 6 gives orange,
			// and any other value gives black.
			if ( getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+"3", new String[]{"2","3","4","5"}) ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
			else if ( getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+"3", "6") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_ORANGE ;
		}
		else if ( name.equals("UTP4 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"4", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("UTP4 speed") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+"4", new String[]{"2","3","4","5"}) ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
			else if ( getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+"4", "6") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_ORANGE ;
		}
		else if ( name.equals("Test") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortsTestLedStatus",index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_RED ;
		}
		return LED_BLACK;
	}

/**
 * 	Get FRM220A+ slot LED color
 * 
 * 	@param name LED name
 * 	@return Icon
 */
	protected ImageIcon getIcon_2000EAS_1(String name, String index)
	{
		if ( getMibParamBoolean("i2000easDeviceActive", index, "1") ) //$NON-NLS-1$ //$NON-NLS-2$
			return LED_BLACK;

		if ( name.equals("Power") ) //$NON-NLS-1$
		{
			return LED_GREEN;
		}
		else if ( name.equals("Fiber1 link") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"1", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("UTP2 link") ) //$NON-NLS-1$
		{
			// On the single-fiber card port 2 is the UTP port, within the two ports requested for
			// this type.
			if ( getMibParamBoolean("i2000easPortLink", index+"."+"2", "1") ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
		}
		else if ( name.equals("UTP2 speed") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+"2", new String[]{"2","3","4","5"}) ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return LED_GREEN ;
			else if ( getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+"2", "6") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_ORANGE ;
		}
		else if ( name.equals("Test") ) //$NON-NLS-1$
		{
			if ( getMibParamBoolean("i2000easPortsTestLedStatus",index, "2") ) //$NON-NLS-1$ //$NON-NLS-2$
				return LED_RED ;
		}
		return LED_BLACK;
	}

	//==============================================================
	//== Inner class
	//==============================================================
/**
 * 	Card label
 */
	private class CardLabel extends JLabel
	{
		/**
		 * Slot and side are kept so the click handler can look up the card directly.
		 */
		private int slot;
		private int side;

		public CardLabel(int slot, int side, ImageIcon icon, int x, int y)
		{
			this.slot = slot;
			this.side = side;
			setIcon(icon);
			setSize(getPreferredSize());
			setLocation(x, y);
		}
	}

/**
 * 	Chassis panel
 */
	private class ChassisPanel extends JPanel
	{
		public ChassisPanel()
		{
			setBackground( Color.WHITE );
		}

		private void refresh()
		{
			// Labels are rebuilt from the current MIB values on every call, including once per
			// poll, so the old ones are removed first.
			removeAll();

			JLabel labPower1 = getTitleLabel("Power 1"); //$NON-NLS-1$
			JLabel labPower2 = getTitleLabel("Power 2"); //$NON-NLS-1$
			JLabel labFan1 = getTitleLabel("Fan 1"); //$NON-NLS-1$
			JLabel labFan2 = getTitleLabel("Fan 2"); //$NON-NLS-1$
			JLabel labCpu = getTitleLabel("CPU"); //$NON-NLS-1$
			JLabel labBoard = getTitleLabel("Board"); //$NON-NLS-1$

			JLabel labPowerStatus1 = getPowerLabel(1);
			JLabel labPowerStatus2 = getPowerLabel(2);
			JLabel labFanStatus1 = getFanLabel(1);
			JLabel labFanStatus2 = getFanLabel(2);
			JLabel labCpuStatus = getCpuLabel();
			JLabel labBoardStatus = getBoardLabel();

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = 1;
			add(labPower1, gc);
			add(labPower2, gc);
			add(labFan1, gc);
			add(labFan2, gc);
			add(labCpu, gc);
			// REMAINDER on the last header ends the first row, so the status labels form a second
			// row in the same column order.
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
			// validate and repaint are needed after the children change.
			validate();
			repaint();
		}
	}

	/**
	 * 	Side panel
	 * 	<PRE>Show "Local Panel" or "Remote A Panel" text</PRE>
	 */
	private class SidePanel extends JPanel
	{
		private JLabel label;

		public SidePanel()
		{
			super();
			this.label = new JLabel();
			add(this.label);
		}

		private void refresh()
		{
			String txt = null;
			// Side 1 shows Local, and sides 2 to 5 show Remote A to D.
			switch (side)
			{
			case 1  : txt = Language.Local; break;
			case 2  : txt = Language.Remote + " A"; break; //$NON-NLS-1$
			case 3  : txt = Language.Remote + " B"; break; //$NON-NLS-1$
			case 4  : txt = Language.Remote + " C"; break; //$NON-NLS-1$
			case 5  : txt = Language.Remote + " D"; break; //$NON-NLS-1$
			}
			this.label.setText( txt + " Panel" ); //$NON-NLS-1$
		}
	}

	/**
	 * 	Slot pane
	 */
	private class SlotPane extends JLayeredPane
	{
		private void refresh()
		{
			// The whole pane is rebuilt on each poll from freshly loaded values.
			removeAll();
			int gapX = 5;
			int gapY = 25;
			int x = 0;
			int y = 0;
			ImageIcon icon = CARD;
			int width = icon.getIconWidth();
			int height = icon.getIconHeight();

			for (int i=0; i<20; i++)
			{
				// For example, i = 12 lands in column 2 of row 1: x = (width+5)*2 and y = 25 +
				// (height+25).
				x = (width + gapX) * (i % 10);
				y = gapY + (height + gapY) * (i / 10);
				// The slot number goes in the 25-pixel gap above its card, roughly centred on the
				// card.
				add(getIdLabel(String.valueOf(i+1), x + width/2 - 5, y - 20), new Integer(1), 0);
				addCard(i+1, side, x, y, icon);
			}

			// A JLayeredPane has no layout manager, so its preferred size is set here from ten
			// columns and two rows.
			setPreferredSize( new Dimension((width + gapX)*10, (height+gapY)*2) );
		}

		private void addCard(int slot, int side, int x, int y, ImageIcon icon)
		{
			String index = "0."+slot+"."+side; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

			CardType_FRM220A type = getCard(index);
			String alias = getAlias(index);
			JLabel labCard  = new CardLabel(slot, side, icon, x, y);
			JLabel labName  = getNameLabel(type, x, y+5, icon.getIconWidth());
			JLabel labAlias = getAliasLabel(index, x, y+icon.getIconHeight()-20, icon.getIconWidth());

			if ( alias != null ) labCard.setToolTipText( alias );
			// Empty or UNKNOWN slots are disabled, get white text and no click listener.
			if ( type == null || type == CardType_FRM220A.UNKNOWN )
			{
				labCard.setEnabled( false );
				labName.setForeground( Color.WHITE );
				labAlias.setForeground( Color.WHITE );
			}
			else
			{
				labCard.addMouseListener( new LedMouseListener() );
			}

			// Card images go on layer 1 and text and LEDs on layer 2, so the text is drawn on top
			// of the card image.
			add(labCard, new Integer(1), 0);
			add(labName, new Integer(2), 0);
			add(labAlias, new Integer(2), 0);

			// Empty slots stop here; UNKNOWN types carry on, but getLedNames gives them no LEDs.
			if (type == null) return;

			// LEDs start 34 px below the card top and are 14 px apart; for example, the eight
			// 1000EASX LEDs end at y+132.
			int ledY = y + 34;
			for (String name : getLedNames(type))
			{
				JLabel labLed  = getLabel( getLed(type, name, index), x + 6, ledY );
				JLabel labText = getLabel( name, x + 18, ledY, null );
				add(labLed, new Integer(2), 0);
				add(labText, new Integer(2), 0);
				ledY += 14;
			}
		}
	}

/**
 * 	LED mouse listener
 */
	private class LedMouseListener implements MouseListener
	{
		@Override
		public void mouseEntered(MouseEvent e)
		{
			// getCursor and setCursor resolve to the enclosing Page_Panel, because this listener
			// is not a component.
			if ( getCursor().getType() != Cursor.HAND_CURSOR )
				setCursor( Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) );
		}
	
		@Override
		public void mouseExited(MouseEvent e)
		{
			if ( getCursor().getType() != Cursor.DEFAULT_CURSOR )
				setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
			// The cast holds because this listener is added only to CardLabel instances.
			CardLabel label = (CardLabel) e.getSource();
			int   slot   = label.slot;
			int   side   = label.side;
			AgentFRM220A_N device = (AgentFRM220A_N) getDevice();
			if (device == null) return;

			Slot card = device.getCard(slot, side);
			if (card == null) return;

			// Selecting the card's node moves the network panel to that card.
			ClientFrame.getNetworkPanel().setSelectedNode(card);
		}

		@Override public void mousePressed(MouseEvent e) { }
		@Override public void mouseReleased(MouseEvent e) { }
	}

/**
 * 	LED ancestor listener
 */
	private class LedListener implements AncestorListener
	{
		private ThreadLed thread;

		@Override
		public void ancestorAdded(AncestorEvent event)
		{
			// Any earlier thread is stopped before a new one starts, so adding the panel again
			// does not leave two pollers running.
			if (thread != null) thread.exit();
			thread = new ThreadLed();
			thread.start();
		}

		@Override
		public void ancestorRemoved(AncestorEvent event)
		{
			// Polling stops when the panel leaves the hierarchy.
			thread.exit();
		}

		@Override
		public void ancestorMoved(AncestorEvent event) { }
	}

/**
 * 	LED thread
 */
	private class ThreadLed extends TaskThread
	{
		@Override
		public void run()
		{
			setName( getClass().getSimpleName() );
			// Loops while the inherited enabled flag stays set.
			while (enabled)
			{
				try
				{
					// MIB loading runs on this background thread, and only the UI rebuild is
					// passed to the event thread.
					updateMibParameter();
					SwingUtilities.invokeLater(new Runnable()
					{
						@Override public void run()
						{
							// panSide is not refreshed here, because its text depends only on
							// side, which never changes.
							paneSlot.refresh();
							if (paneChassis != null) paneChassis.refresh();
						}
					});
					sleep(3000);
				}
				catch (InterruptedException e) { break; }
				catch (Exception e)
				{
					// Other exceptions are printed and the poll is retried after the same 3-second
					// wait; an interrupt ends the loop.
					e.printStackTrace();
					try { sleep(3000); }
					catch (InterruptedException ex) { break; }
				}
			}
		}
	}
}
