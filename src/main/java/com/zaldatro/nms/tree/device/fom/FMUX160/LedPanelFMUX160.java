/*
 * Draws the LED panel for a device of this family, built from what the agent node reports. For a
 * site node it fills the panel with one card label for that slot. For the agent node it stacks a
 * titled pair of front and rear labels for each occupied slot. Each label re-reads the card type
 * and MIB properties from the agent node on every paint, and sets its enabled state and icons from
 * those values. Labels call refreshPanel when a slot's card type differs from the type seen at
 * construction. The code relies on agentNode, equipStructureId, isFlashLed and the LED icon
 * constants inherited from LedPanel.
 */
package com.zaldatro.nms.tree.device.fom.FMUX160;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160.CardType;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * FMUX160/80的面板
 */
public class LedPanelFMUX160 extends LedPanel
{
	/**
	 * 构造函数
	 */
	protected LedPanelFMUX160(DeviceNode node)
	{
		// initPanel reads agentNode and equipStructureId from the superclass, so it must run only
		// after super(node) has returned.
		super(node);
		initPanel();
	}

	/**
	 * 获得Agent节点
	 */
	protected AgentFMUX160 getAgentNode()
	{
		// The cast throws ClassCastException if agentNode holds any other agent type, and every
		// label in this file goes through it.
		return (AgentFMUX160) agentNode;
	}

	/**
	 * 初始化面板
	 */
	protected void initPanel()
	{
		// 当DeviceNode是SiteNode则不用在边框上加Panel
		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
		// Only these two node kinds get content; any other kind leaves the panel empty but still
		// gets the ancestor listener.
		if (deviceNode instanceof SiteFMUX160)
		{
			// The side value is used as the slot index. getCardName and the click handler index
			// getEquipChildren() with it, so it must match this site's position among the agent's
			// children.
			int siteId = deviceNode.getSide();

			// A 1x1 grid stretches the single label over the whole panel.
			setLayout(new GridLayout(1, 1));
			add(new CardLedLabel(siteId, false));
		}
		// 当DeviceNode是AgentNode则需要在边框上加Panel
		else if (deviceNode instanceof AgentFMUX160)
		{
			// 先加插槽指示灯
			JPanel panCom = new JPanel(new GridLayout(0, 1));

			// 遍历处理插槽上的板卡，有板卡才加入该板卡的指示灯
			int siteNum = ((AgentFMUX160) deviceNode).getEquipChildren().length;
			// Slots are indexed 0 to children-1. Empty slots are skipped, so GridLayout(0, 1) gets
			// no row for them and the occupied slots stack without gaps.
			for (int siteId = 0; siteId < siteNum; siteId++)
			{
				if (getAgentNode().getCardType(siteId).equals(CardType.Empty))
					continue;

				// Two rows per slot: the front label is added first, so it sits above the rear
				// label.
				JPanel panSite = new JPanel(new GridLayout(0, 1));

				// 前面板和后面板
				panSite.add(new SysLedLabel(siteId, true));
				panSite.add(new SysLedLabel(siteId, false));

				// With site name "S1" and alias "X" the border title becomes "S1 [X]"; a null
				// alias leaves just "S1".
				String title = getAgentNode().getCardSiteName(siteId);
				String alias = getAgentNode().getCardAliasName(siteId);
				if (alias != null)
					title += " [" + alias + "]";
				panSite.setBorder(UIFormatter.getTitleBorder(title, TitledBorder.CENTER));

				panCom.add(panSite);
			}

			// The ancestor-listener check that follows keeps a repeated initPanel call from adding
			// a second listener.
			add(panCom);
		}

		// 添加监听器
		if (getAncestorListeners().length == 0)
			this.addAncestorListener(new LedAncestorListener());
	}

	/**
	 * 鼠标监听器
	 */
	private class LedMouseListener implements MouseListener
	{
		/**
		 * Index into the agent's child nodes, resolved only when the click happens.
		 */
		int siteId;

		public LedMouseListener(int siteId)
		{
			this.siteId = siteId;
		}

		public void mouseClicked(MouseEvent e)
		{
			// The listener is not a component, so this isEnabled() is the enclosing panel's state,
			// not the clicked label's.
			if (!isEnabled())
				return;

			try
			{
				// An index past the end of the child array, or any exception thrown by the tree
				// selection, ends in the warning dialog instead of propagating.
				DeviceNode deviceNode = agentNode.getEquipChildren()[siteId];

				ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
			}
			catch (Exception ex)
			{
				String msg = Language.MsgClient18;
				JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
			}
		}

		/**
		 * MouseListener requires all five methods; only clicks are handled.
		 */
		public void mousePressed(MouseEvent e)
		{
		}

		public void mouseReleased(MouseEvent e)
		{
		}

		public void mouseEntered(MouseEvent e)
		{
		}

		public void mouseExited(MouseEvent e)
		{
		}

	}

	/**
	 * 系统指示灯的Label
	 */
	private class SysLedLabel extends JLabel
	{
		/**
		 * Set by getCardName once the slot's child has been cast to a site node.
		 */
		private SiteFMUX160 siteNode;
		private int siteId;
		/**
		 * Card type captured in init. Painting compares the current type against it to decide
		 * whether to call refreshPanel.
		 */
		private EmsAgentFMUX160.CardType oldCardType;
		/**
		 * Chooses paintFront or paintRear in paintComponent.
		 */
		private boolean isFront;

		SysLedLabel(int siteId, boolean isFront)
		{
			this.siteId = siteId;
			this.isFront = isFront;
			// init queries the agent for the card type right away, so the slot must already exist
			// on the agent.
			init();
		}

		private void init()
		{
			EmsAgentFMUX160.CardType cardType = getAgentNode().getCardType(siteId);
			oldCardType = cardType;

			// 将Label的背景色填充
			setOpaque(true);
			// Visible only because the label was made opaque just above.
			setBackground(new Color(0x505050));

			// 设置首选大小
			setPreferredSize(new Dimension(650, 110));

			// 初始化的时候设为不可用
			setEnabled(false);
			// The label starts disabled; paintComponent then enables it from the live connection
			// and card state.
			repaint();

			// 边框
			Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
			// A light-grey outer line around a lowered etched inner edge.
			Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
			setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));

			// 边框的鼠标形状
			setCursor(new Cursor(Cursor.HAND_CURSOR));

			// 添加鼠标点击事件
			addMouseListener(new LedMouseListener(siteId));
		}

		/**
		 * 得到板卡名称
		 */
		private String getCardName(CardType cardType)
		{
			// Checked first: a disconnected agent reports Disconnect whatever the card type, and
			// no refresh happens. The match ignores case.
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected"))
			{
				return Language.Disconnect;
			}

			// 如果板卡类型和上次的不同，则说明前次是空或其他板类，需要刷新界面
			if (cardType != oldCardType)
				refreshPanel(true);

			// Unsupported and Empty return before the child array is touched, so siteNode may
			// still be null for them.
			if (cardType == CardType.Unsupported)
				return Language.Unsupport;
			else if (cardType == CardType.Empty)
				return Language.Empty;

			try
			{
				// A missing index or a child of another class (ClassCastException) lands in the
				// catch, and both report Empty.
				this.siteNode = (SiteFMUX160) agentNode.getEquipChildren()[siteId];
				if (siteNode == null)
					return Language.Empty;
			}
			catch (Exception e)
			{
				return Language.Empty;
			}

			return getAgentNode().getCardName(siteId);

		}

		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			// The type is read live on every paint, not from oldCardType.
			EmsAgentFMUX160.CardType cardType = getAgentNode().getCardType(siteId);

			// 得到板卡名称
			String cardName = getCardName(cardType);

			// A slot is shown only when getCardName returned a real name, not one of the three
			// status strings.
			if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport) || cardName.equals(Language.Empty))
				setEnabled(false);
			else
				setEnabled(true);

			if (isEnabled())
			{
				if (isFront)
				{
					paintFront(g, cardType);
				}
				else
				{
					paintRear(g, cardType);
				}
			}

			// 如果板卡不可用，画一个灰色背景
			else
			{
				// Disabled labels get a plain gray fill and no LEDs.
				setBackground(Color.GRAY);
			}
		}

		private void paintFront(Graphics g, CardType cardType)
		{
			// Slot 0 maps to ".1" and every other slot to ".2". For example, slot 1 reads
			// "deviceActive.2" and "optiLink.2.1".
			String oidSuffix = (siteId == 0) ? ".1" : ".2";

			g.setColor(UserColor.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);

			// 设备状态
			boolean isDeviceActive = agentNode.isMibPropertyInCondition("deviceActive" + oidSuffix, "enable");

			// SNMP
			g.drawString("SNMP", 7, 65);
			// The SNMP port is always drawn with the off image, whatever the device state.
			ImageIcon iconSNMPCard = LED_FMUX160UTP_OFF_BOT;
			g.drawImage(iconSNMPCard.getImage(), 10, 70, iconSNMPCard.getImageObserver());

			// OP
			for (int i = 1; i <= cardType.getInterfaceNumFiber(); i++)
			{
				// 类型
				boolean isSFP = agentNode.isMibPropertyInCondition("optiType" + oidSuffix + "." + i, "typeSfp");
				// An inactive device or a link that is not up shows the off image. The optiType
				// value picks the SFP or 1x9 picture in every case.
				ImageIcon icon;
				if (!isDeviceActive)
				{
					if (isSFP)
						icon = LED_FMUX160SFP_OFF;
					else
						icon = LED_FMUX1601x9_OFF;
				}
				else if (agentNode.isMibPropertyInCondition("optiLink" + oidSuffix + "." + i, "up"))
				{
					if (isSFP)
						icon = LED_FMUX160SFP_ON;
					else
						icon = LED_FMUX1601x9_ON;
				}
				else
				{
					if (isSFP)
						icon = LED_FMUX160SFP_OFF;
					else
						icon = LED_FMUX1601x9_OFF;
				}

				// Worked positions: a 1x9 OP1 has text at 59-4=55 and icon at 55-15=40; a 1x9 OP2
				// has text at 98+12=110 and icon at 95. SFP ports are unshifted, giving 59/55 and
				// 98/95. Only index 1 has its own position; every later index shares OP2's x.
				int shiftTxt = isSFP ? 0 : (i == 1) ? -4 : 12;
				int shiftIcon = isSFP ? 0 : -15;

				g.drawString("OP" + i, ((i == 1) ? 50 + 9 : 98) + shiftTxt, 65);
				g.drawImage(icon.getImage(), (i == 1) ? 55 + shiftIcon : 95, 70, icon.getImageObserver());
			}

			// E1/T1
			g.setFont(UIFormatter.FONT_Plain9);
			int txtStartX = 0;
			int iconStartX = 0;
			// Sixteen-port cards start further left to fit four columns. Any count other than 16
			// or 8 leaves both starts at 0.
			if (cardType.getInterfaceNumE1() == 16)
			{
				g.drawString("E1/T1", 205, 35);
				txtStartX = 167;
				iconStartX = 175;
			}
			else if (cardType.getInterfaceNumE1() == 8)
			{
				g.drawString("E1/T1", 230, 35);
				txtStartX = 217;
				iconStartX = 225;
			}
			int txtStartY = 48;
			int iconStartY = 40;

			// Ports fill four rows 15px apart, then move 30px right. For a 16-port card, text
			// columns start at 167, 197, 227 and 257. From port 10 on, the text sits 4px further
			// left (223 and 253) because of the i == 9 step.
			for (int i = 1; i <= cardType.getInterfaceNumE1(); i++)
			{
				ImageIcon icon;
				// Checked in order: steady yellow, blinking yellow, steady green, then off. A
				// blinking LED swaps between orange and black as isFlashLed toggles between
				// paints.
				if (agentNode.isMibPropertyInCondition("ledE1T1" + oidSuffix + "." + i, "yellowOn"))
				{
					icon = LED_ORANGE;
				}
				else if (agentNode.isMibPropertyInCondition("ledE1T1" + oidSuffix + "." + i, "yellowFlash"))
				{
					icon = (isFlashLed) ? LED_ORANGE : LED_BLACK;
				}
				else if (agentNode.isMibPropertyInCondition("ledE1T1" + oidSuffix + "." + i, "greenOn"))
				{
					icon = LED_GREEN;
				}
				else
				{
					icon = LED_BLACK;
				}

				g.drawString("" + i, txtStartX, txtStartY + ((i - 1) % 4) * 15);
				g.drawImage(icon.getImage(), iconStartX, iconStartY + ((i - 1) % 4) * 15, icon.getImageObserver());

				if (i % 4 == 0)
				{
					txtStartX += 30;
					iconStartX += 30;
				}

				if (i == 9)
				{
					txtStartX -= 4;
				}
			}

			// UTP
			String lanTitle = "";

			// Only the FMUX80 and FMUX160 card types get the 100M label; every other type gets
			// 1000M.
			switch (cardType)
			{
			case CARD_FMUX80:
			case CARD_FMUX160:
				lanTitle = "LNK/100M";
				break;
			default:
				lanTitle = "LNK/1000M";
				break;
			}

			// LAN
			g.drawString("LAN ", 295, 22);
			g.drawString(lanTitle, 287, 35);

			// LAN的Value
			for (int i = 1; i <= cardType.getInterfaceNumUTP(); i++)
			{
				// Port rows reuse the E1 grid's y values: text at 48 + 15 per row and LEDs at 40 +
				// 15 per row, with link at x=295 and speed at x=315.
				g.drawString("" + i, 287, txtStartY + ((i - 1) % 4) * 15);

				// Link指示灯
				ImageIcon iconLink;
				if (agentNode.isMibPropertyInCondition("ledUtpLink" + oidSuffix + "." + i, "on"))
				{
					iconLink = LED_GREEN;
				}
				else
				{
					iconLink = LED_BLACK;
				}
				g.drawImage(iconLink.getImage(), 295, iconStartY + ((i - 1) % 4) * 15, iconLink.getImageObserver());

				// Speed指示灯
				ImageIcon iconSpeed;
				// Steady green is tested before steady yellow; any other state draws black.
				if (agentNode.isMibPropertyInCondition("ledUtpSpeed" + oidSuffix + "." + i, "greenOn"))
				{
					iconSpeed = LED_GREEN;
				}
				else if (agentNode.isMibPropertyInCondition("ledUtpSpeed" + oidSuffix + "." + i, "yellowOn"))
				{
					iconSpeed = LED_ORANGE;
				}
				else
				{
					iconSpeed = LED_BLACK;
				}

				g.drawImage(iconSpeed.getImage(), 315, iconStartY + ((i - 1) % 4) * 15, iconSpeed.getImageObserver());
			}

			// First status column: PWR1, PWR2, SYS and E1 fill rows 1 to 4, with text at x=337 and
			// LEDs at x=365.
			int row = 1;
			txtStartX = 337;
			iconStartX = 365;

			// PWR1
			g.drawString("PWR1", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconPWR1;
			if (agentNode.isMibPropertyInCondition("ledPWR1" + oidSuffix, "on"))
			{
				iconPWR1 = LED_GREEN;
			}
			else
			{
				iconPWR1 = LED_BLACK;
			}
			g.drawImage(iconPWR1.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconPWR1.getImageObserver());
			row++;

			// PWR2
			g.drawString("PWR2", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconPWR2;
			if (agentNode.isMibPropertyInCondition("ledPWR2" + oidSuffix, "on"))
			{
				iconPWR2 = LED_GREEN;
			}
			else
			{
				iconPWR2 = LED_BLACK;
			}
			g.drawImage(iconPWR2.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconPWR2.getImageObserver());
			row++;

			// SYS
			g.drawString("SYS", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconSYS;
			if (agentNode.isMibPropertyInCondition("ledSYS" + oidSuffix, "on"))
			{
				iconSYS = LED_GREEN;
			}
			else
			{
				iconSYS = LED_BLACK;
			}
			g.drawImage(iconSYS.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconSYS.getImageObserver());
			row++;

			// E1
			g.drawString("E1", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconE1;
			if (agentNode.isMibPropertyInCondition("ledE1" + oidSuffix, "on"))
			{
				iconE1 = LED_GREEN;
			}
			else if (agentNode.isMibPropertyInCondition("ledE1" + oidSuffix, "flash"))
			{
				// A "flash" state alternates with the isFlashLed phase; "on" is steady green.
				iconE1 = (isFlashLed) ? LED_GREEN : LED_BLACK;
			}
			else
			{
				iconE1 = LED_BLACK;
			}
			g.drawImage(iconE1.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconE1.getImageObserver());

			// Second status column, OP1 to Phone, uses the same four rows at x=382/410.
			row = 1;
			txtStartX = 382;
			iconStartX = 410;

			// OP1
			g.drawString("OP1", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconOP1;
			if (agentNode.isMibPropertyInCondition("ledOP1" + oidSuffix, "on"))
			{
				iconOP1 = LED_GREEN;
			}
			else if (agentNode.isMibPropertyInCondition("ledOP1" + oidSuffix, "flash"))
			{
				iconOP1 = (isFlashLed) ? LED_GREEN : LED_BLACK;
			}
			else
			{
				iconOP1 = LED_BLACK;
			}
			g.drawImage(iconOP1.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconOP1.getImageObserver());
			row++;

			// OP2
			g.drawString("OP2", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconOP2;
			if (agentNode.isMibPropertyInCondition("ledOP2" + oidSuffix, "on"))
			{
				iconOP2 = LED_GREEN;
			}
			else if (agentNode.isMibPropertyInCondition("ledOP2" + oidSuffix, "flash"))
			{
				iconOP2 = (isFlashLed) ? LED_GREEN : LED_BLACK;
			}
			else
			{
				iconOP2 = LED_BLACK;
			}
			g.drawImage(iconOP2.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconOP2.getImageObserver());
			row++;

			// SNMP
			g.drawString("SNMP", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconSNMP;
			if (agentNode.isMibPropertyInCondition("ledSNMP" + oidSuffix, "on"))
			{
				iconSNMP = LED_GREEN;
			}
			else if (agentNode.isMibPropertyInCondition("ledSNMP" + oidSuffix, "flash"))
			{
				iconSNMP = (isFlashLed) ? LED_GREEN : LED_BLACK;
			}
			else
			{
				iconSNMP = LED_BLACK;
			}
			g.drawImage(iconSNMP.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconSNMP.getImageObserver());
			row++;

			// Phone
			g.drawString("Phone", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconPhone;
			// Phone has only a blinking state; any other value draws black.
			if (agentNode.isMibPropertyInCondition("ledPhone" + oidSuffix, "flash"))
			{
				iconPhone = (isFlashLed) ? LED_GREEN : LED_BLACK;
			}
			else
			{
				iconPhone = LED_BLACK;
			}
			g.drawImage(iconPhone.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconPhone.getImageObserver());

			// Starting at row 3 puts ALM and RDI level with the last two rows of the other
			// columns.
			row = 3;
			txtStartX = 426;
			iconStartX = 450;

			// ALM
			g.drawString("ALM", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconALM;
			if (agentNode.isMibPropertyInCondition("ledALM" + oidSuffix, "on"))
			{
				iconALM = LED_RED;
			}
			else
			{
				iconALM = LED_BLACK;
			}
			g.drawImage(iconALM.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconALM.getImageObserver());
			row++;

			// RDI
			g.drawString("RDI", txtStartX, txtStartY + ((row - 1) % 4) * 15);
			ImageIcon iconRDI;
			if (agentNode.isMibPropertyInCondition("ledRDI" + oidSuffix, "flash"))
			{
				// RDI blinks red; ALM above shows steady red.
				iconRDI = (isFlashLed) ? LED_RED : LED_BLACK;
			}
			else
			{
				iconRDI = LED_BLACK;
			}
			g.drawImage(iconRDI.getImage(), iconStartX, iconStartY + ((row - 1) % 4) * 15, iconRDI.getImageObserver());

			// 报警和开关量
			row = 2;
			// With row 2, text y becomes 48+15=63 and icon y becomes 40+(1+1)*15=70, so the
			// connector images sit below their labels.
			txtStartY = txtStartY + ((row - 1) % 4) * 15;
			iconStartY = iconStartY + ((row - 1) % 4 + 1) * 15;
			// Alarm
			g.drawString("Alarm", 475, txtStartY);
			ImageIcon iconRelay;
			// An inactive device forces the relay image off; otherwise it follows the alarmRelay
			// enable flag.
			if (!isDeviceActive)
			{
				iconRelay = LED_FMUX160RELAY_OFF;
			}
			else if (agentNode.isMibPropertyInCondition("alarmRelay" + oidSuffix, "enable"))
			{
				iconRelay = LED_FMUX160RELAY_ON;
			}
			else
			{
				iconRelay = LED_FMUX160RELAY_OFF;
			}
			g.drawImage(iconRelay.getImage(), 470, iconStartY, iconRelay.getImageObserver());

			// Call
			g.drawString("Call", 515, txtStartY);
			ImageIcon iconCall;
			iconCall = LED_BLACK;
			// The Call LED is always black and is rescaled to 15x15 on every paint.
			Image newimg = iconCall.getImage().getScaledInstance(15, 15, java.awt.Image.SCALE_SMOOTH);
			iconCall = new ImageIcon(newimg);
			g.drawImage(iconCall.getImage(), 515, iconStartY, iconCall.getImageObserver());

			// OW
			g.drawString("OW", 535, txtStartY);
			ImageIcon iconOW;
			// The OW image is on only for an active device whose phoneRing value is "ring".
			if (!isDeviceActive)
			{
				iconOW = LED_FMUX160OW_OFF;
			}
			else if (agentNode.isMibPropertyInCondition("phoneRing" + oidSuffix, "ring"))
			{
				iconOW = LED_FMUX160OW_ON;
			}
			else
			{
				iconOW = LED_FMUX160OW_OFF;
			}
			g.drawImage(iconOW.getImage(), 535, iconStartY, iconOW.getImageObserver());

			// RS-232
			g.drawString("RS-232", 565, txtStartY);
			// RS-232 and Console share one connector image and carry no state.
			ImageIcon iconRS = LED_FMUX160DB9;
			g.drawImage(iconRS.getImage(), 565, iconStartY, iconRS.getImageObserver());

			// Console
			g.drawString("Console", 605, txtStartY);
			ImageIcon iconConsole = LED_FMUX160DB9;
			g.drawImage(iconConsole.getImage(), 605, iconStartY, iconConsole.getImageObserver());

			// 设备类型标识
			g.setFont(UIFormatter.FONT_Bold12);
			// The model string is upper-cased and drawn in bold near the top right. A null value
			// would throw here.
			g.drawString(agentNode.getMibPropertyValue("model" + oidSuffix).toUpperCase(), 565, 35);
		}

		private void paintRear(Graphics g, CardType cardType)
		{
			// Same slot-to-suffix mapping as the front view; the suffix is passed on to the E1/T1
			// painters.
			String oidSuffix = (siteId == 0) ? ".1" : ".2";

			g.setColor(UserColor.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);

			// 设备状态
			boolean isDeviceActive = agentNode.isMibPropertyInCondition("deviceActive" + oidSuffix, "enable");

			// PWR
			for (int i = 1; i <= 2; i++)
			{
				ImageIcon iconPWR = null;
				boolean isPwrAC = false;
				// The AC and DC branches keep one rule: an inactive device shows the "on" image,
				// and only an active device whose status is not "up" shows "off". Any other type
				// leaves the icon null, so that input is not drawn.
				if (agentNode.isMibPropertyInCondition("power" + i + "Type" + oidSuffix, "ac"))
				{
					if (!isDeviceActive)
					{
						iconPWR = LED_FMUX160AC_ON;
					}
					else if (agentNode.isMibPropertyInCondition("power" + i + "Status" + oidSuffix, "up"))
					{
						iconPWR = LED_FMUX160AC_ON;
					}
					else
					{
						iconPWR = LED_FMUX160AC_OFF;
					}

					isPwrAC = true;
				}
				else if (agentNode.isMibPropertyInCondition("power" + i + "Type" + oidSuffix, "dc24v") ||
						agentNode.isMibPropertyInCondition("power" + i + "Type" + oidSuffix, "dc48v"))
				{
					if (!isDeviceActive)
					{
						iconPWR = LED_FMUX160DC_ON;
					}
					else if (agentNode.isMibPropertyInCondition("power" + i + "Status" + oidSuffix, "up"))
					{
						iconPWR = LED_FMUX160DC_ON;
					}
					else
					{
						iconPWR = LED_FMUX160DC_OFF;
					}
				}

				if (iconPWR != null)
				{
					// PWR1 sits at x=15/10. PWR2 text is at x=75 for AC or 82 for DC, with its
					// icon at x=70.
					g.drawString("PWR" + i, (i == 1) ? 15 : (isPwrAC ? 75 : 82), 53);
					g.drawImage(iconPWR.getImage(), (i == 1) ? 10 : 70, 60, iconPWR.getImageObserver());
				}
			}

			// 判断E1/T1采用BNC还是RJ45
			boolean isBNC = agentNode.getMibPropertyValue("e1t1Mode" + oidSuffix + ".1").contains("BNC");
			if (isBNC)
			{
				paintRear_BNC(g, cardType, oidSuffix);
			}
			else
			{
				paintRear_RJ45(g, cardType, oidSuffix);
			}

			// LAN
			g.drawString("LAN", 597, 28);

			// LAN的Value
			for (int i = 1; i <= cardType.getInterfaceNumUTP(); i++)
			{
				// Ports 1-2 sit at x 591/581 and ports 3-4 at x 617/607. Odd ports go on top (text
				// y 43, icon y 50) and even ports below (text y 103, icon y 70). For example, port
				// 3 has text at (617,43) and the top image at (607,50).
				g.drawString(i + "", i <= 2 ? 591 : 617, (i % 2 == 1) ? 43 : 103);

				// 遍历UTP
				ImageIcon icon;
				// Checked in order: inactive device, then service disabled (white), then link up
				// (green), otherwise off.
				if (!isDeviceActive)
				{
					icon = (i % 2 == 1) ? LED_FMUX160UTP_OFF_TOP : LED_FMUX160UTP_OFF_BOT;
				}
				else if (agentNode.isMibPropertyInCondition("utpService" + oidSuffix + "." + i, "disable"))
				{
					icon = (i % 2 == 1) ? LED_FMUX160UTP_WHITE_TOP : LED_FMUX160UTP_WHITE_BOT;
				}
				else if (agentNode.isMibPropertyInCondition("utpLink" + oidSuffix + "." + i, "up"))
				{
					icon = (i % 2 == 1) ? LED_FMUX160UTP_GREEN_TOP : LED_FMUX160UTP_GREEN_BOT;
				}
				else
				{
					icon = (i % 2 == 1) ? LED_FMUX160UTP_OFF_TOP : LED_FMUX160UTP_OFF_BOT;
				}
				g.drawImage(icon.getImage(), i <= 2 ? 581 : 607, i % 2 == 1 ? 50 : 70, icon.getImageObserver());
			}
		}

		private void paintRear_BNC(Graphics g, CardType cardType, String oidSuffix)
		{
			// The active flag is re-read here from the same suffix, since paintRear does not pass
			// it in.
			boolean isDeviceActive = agentNode.isMibPropertyInCondition("deviceActive" + oidSuffix, "enable");

			int txtStartX = 143;
			int iconStartX = 135;
			int txtStartY = 38;
			int icon1StartY = 45;
			int icon2StartY = 70;

			// Each port draws two stacked connectors, at y 45 and 70, in the same colour. The step
			// is 26px, plus 5px after every fourth port: ports 1-4 sit at x 135, 161, 187 and 213,
			// and port 5 at 135+4*26+5=244.
			for (int i = 1; i <= cardType.getInterfaceNumE1(); i++)
			{
				g.drawString("" + i, txtStartX, txtStartY);

				ImageIcon icon1 = null;
				ImageIcon icon2 = null;

				if (!isDeviceActive)
				{
					icon1 = LED_FMUX160BNC_BLACK;
					icon2 = LED_FMUX160BNC_BLACK;

				}
				else if (agentNode.isMibPropertyInCondition("e1t1Service" + oidSuffix + "." + i, "disable"))
				{
					icon1 = LED_FMUX160BNC_BLACK;
					icon2 = LED_FMUX160BNC_BLACK;
				}
				else if (agentNode.isMibPropertyInCondition("e1t1RxLoss" + oidSuffix + "." + i, "normal"))
				{
					icon1 = LED_FMUX160BNC_GREEN;
					icon2 = LED_FMUX160BNC_GREEN;
				}
				else if (agentNode.isMibPropertyInCondition("e1t1RxLoss" + oidSuffix + "." + i, "loss"))
				{
					icon1 = LED_FMUX160BNC_ORANGE;
					icon2 = LED_FMUX160BNC_ORANGE;
				}

				if (icon1 != null)
				{
					g.drawImage(icon1.getImage(), iconStartX, icon1StartY, icon1.getImageObserver());
				}
				if (icon2 != null)
				{
					g.drawImage(icon2.getImage(), iconStartX, icon2StartY, icon2.getImageObserver());
				}

				txtStartX += 26;
				iconStartX += 26;

				if (i % 4 == 0)
				{
					txtStartX += 5;
					iconStartX += 5;
				}

				if (i == 9)
				{
					txtStartX -= 4;
				}
			}
		}

		private void paintRear_RJ45(Graphics g, CardType cardType, String oidSuffix)
		{
			boolean isDeviceActive = agentNode.isMibPropertyInCondition("deviceActive" + oidSuffix, "enable");

			int txtStartX = 143;
			int iconStartX = 135;
			int txtStartY = 63;
			int iconStartY = 70;

			// The spacing is the same as the BNC row, but each port has a single connector at
			// y=70. Inactive or disabled ports show white, normal shows green, loss shows orange,
			// and any other value draws nothing.
			for (int i = 1; i <= cardType.getInterfaceNumE1(); i++)
			{
				g.drawString("" + i, txtStartX, txtStartY);

				ImageIcon icon = null;

				if (!isDeviceActive)
				{
					icon = LED_FMUX160UTP_WHITE_BOT;
				}
				else if (agentNode.isMibPropertyInCondition("e1t1Service" + oidSuffix + "." + i, "disable"))
				{
					icon = LED_FMUX160UTP_WHITE_BOT;
				}
				else if (agentNode.isMibPropertyInCondition("e1t1RxLoss" + oidSuffix + "." + i, "normal"))
				{
					icon = LED_FMUX160UTP_GREEN_BOT;
				}
				else if (agentNode.isMibPropertyInCondition("e1t1RxLoss" + oidSuffix + "." + i, "loss"))
				{
					icon = LED_FMUX160UTP_ORANGE_BOT;
				}

				if (icon != null)
				{
					g.drawImage(icon.getImage(), iconStartX, iconStartY, icon.getImageObserver());
				}

				txtStartX += 26;
				iconStartX += 26;

				if (i % 4 == 0)
				{
					txtStartX += 5;
					iconStartX += 5;
				}

				if (i == 9)
				{
					txtStartX -= 4;
				}
			}
		}
	}

	/**
	 * 板卡指示灯Label
	 */
	private class CardLedLabel extends JLabel
	{
		/**
		 * Set by getCardName and read in paintComponent for the alarm colour and the LED drawing.
		 */
		private SiteFMUX160 siteNode;
		private int siteId;
		/**
		 * Controls the border style and the click listener, and is passed to refreshPanel when the
		 * card type changes.
		 */
		private boolean isClickable;
		private CardType oldCardType;

		CardLedLabel(int siteId, boolean isClickable)
		{
			this.siteId = siteId;
			this.isClickable = isClickable;
			init();
		}

		private void init()
		{
			CardType cardType = getAgentNode().getCardType(siteId);
			oldCardType = cardType;

			// 设置图标
			if (cardType.getInterfaceNumE1() == 16)
				setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160Card16));
			else
				setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160Card8));

			// 初始化的时候设为不可用
			setEnabled(false);
			repaint();

			// 可点击则加监听，使得点击此Label可跳到左边树对应的节点处
			if (isClickable)
			{
				// 边框
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));

				addMouseListener(new LedMouseListener(siteId));
			}
			else
			{
				// A non-clickable label gets only a light-blue frame and no listener, so clicking
				// it does nothing.
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}

		/**
		 * 得到板卡名称
		 */
		private String getCardName()
		{
			// Same checks in the same order as SysLedLabel.getCardName, except that refreshPanel
			// receives this label's isClickable.
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected"))
			{
				return Language.Disconnect;
			}

			CardType cardType = getAgentNode().getCardType(siteId);

			// 如果板卡类型和上次的不同，则说明前次是空或其他板类，需要刷新界面
			if (cardType != oldCardType)
				refreshPanel(isClickable);

			if (cardType == CardType.Unsupported)
				return Language.Unsupport;
			else if (cardType == CardType.Empty)
				return Language.Empty;

			try
			{
				this.siteNode = (SiteFMUX160) agentNode.getEquipChildren()[siteId];
				if (siteNode == null)
					return Language.Empty;
			}
			catch (Exception e)
			{
				return Language.Empty;
			}

			return getAgentNode().getCardName(siteId);

		}

		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			// siteNode is set to a non-null node only when getCardName passes every check. The
			// alarm colour and LED drawing below are therefore gated on this flag.
			boolean isHasLedStatus = true;

			// 得到板卡名称
			String cardName = getCardName();

			if (cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport) || cardName.equals(Language.Empty))
			{
				isHasLedStatus = false;
				setEnabled(false);
			}
			else
				setEnabled(true);

			// Text rows: site name at y=20, card name at y=32, and LEDs from y=44.
			int axisY = 20;
			int gapY = 12;

			// 插槽别名
			String aliasName = getAgentNode().getCardAliasName(siteId);
			// The alias goes 10px above the label's bottom edge; its x comes from the enclosing
			// panel's getDrawStringPositionX.
			if (aliasName != null)
			{
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				g.drawString(aliasName, LedPanelFMUX160.this.getDrawStringPositionX(aliasName, this), getHeight() - 10);
			}

			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
			if (isHasLedStatus)
			{
				// A non-null alarm colour overrides the sky-blue text colour for the site and card
				// names.
				Color alarmColor = this.siteNode.getAlarmColor();
				if (alarmColor != null)
					g.setColor(alarmColor);
			}

			String siteName = getAgentNode().getCardSiteName(siteId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(siteName, LedPanelFMUX160.this.getDrawStringPositionX(siteName, this), axisY);

			g.setFont(UIFormatter.FONT_Plain12);
			// axisY is advanced inside the call, so the card name lands at y=32 and the LED start
			// below becomes 44.
			g.drawString(cardName, LedPanelFMUX160.this.getDrawStringPositionX(cardName, this), axisY += gapY);

			// 当状态为未知时，不用画指示灯
			if (!isHasLedStatus)
				return;

			// 指示灯部分
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);

			// 调用SiteFMUX160的面板指示灯的方法
			siteNode.paintLedIcon(g, 7, axisY += gapY, 15, gapY, 8, isFlashLed);
		}
	}
}
