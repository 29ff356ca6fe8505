/*
 * Builds the LED view of an FRM220 chassis in the device tree, either as one slot label or as rows
 * of slot labels for a whole local or remote side. initPanel reads the equipment node from the
 * agent and lays out SlotLedLabel and DummySlot components in nested GridBag layouts. Each
 * SlotLedLabel queries the agent again on every paint, so card name, alias, alarm colour and LED
 * states are live values, and a changed card type makes the label call refreshPanel. Clickable
 * labels select the matching tree node on click and show the card alias as a tooltip near their
 * bottom edge. Blinking follows the inherited isFlashLed and flashCounter fields.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LedPanelFRM220 extends LedPanel
{
	protected LedPanelFRM220(DeviceNode deviceNode)
	{
		super(deviceNode);
		// Both constructors build the components right after the superclass constructor, so
		// agentNode and equipStructureId must already be set by then.
		this.initPanel();
	}
	
	protected LedPanelFRM220(DeviceNode deviceNode, int frequency)
	{
		super(deviceNode, frequency);
		this.initPanel();
	}
	
	protected AgentFRM220 getAgentNode()
	{
		// Casts the inherited agent node; a non-FRM220 agent would throw ClassCastException here.
		return (AgentFRM220) this.agentNode;
	}

	@Override
	protected void initPanel()
	{
		// If the node is neither a slot nor a site, no components are added and only the ancestor
		// listener below is attached.
		DeviceNode deviceNode = this.getAgentNode().getEquipment(this.equipStructureId);
		
		//单个槽位的板卡面板,用于设备树
		if (deviceNode instanceof SlotFRM220)
		{
			int rackId = deviceNode.getRack();
			int siteId = deviceNode.getSide();
			int slotId = deviceNode.getSlot();
			int remoteLinkId = ((SlotFRM220) deviceNode).getRemoteLink(); //远端光线路码
			
			// A one-cell grid makes the single label fill the whole panel.
			this.setLayout(new GridLayout(1,1));
			//非用户界面板，禁止点击
			this.add(new SlotLedLabel(rackId, siteId, slotId, remoteLinkId, false));
		}
		//整虚拟侧或整个实际侧的面板,用于设备树
		else if (deviceNode instanceof SiteFRM220)
		{
			int rackId = deviceNode.getRack();
			int siteId = deviceNode.getSide();
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints constrOut = new GridBagConstraints();
	        constrOut.anchor = GridBagConstraints.NORTH;
			constrOut.weightx = 1.0;
			constrOut.weighty = 1.0;
			constrOut.gridy = 0;
			// Starts at 1 so the local side, which skips the scan below, still gets exactly one
			// row panel.
			int totalSiteNum = 1;
			
			SlotFRM220[] slotNodes = (SlotFRM220[]) ((SiteFRM220)deviceNode).getEquipChildren();
			//计算远端码线路板最大数
			if(siteId == 1)
			{
				// On the remote side the number of row panels is the largest local link count of
				// any slot; for example, slots reporting 1, 3 and 2 links give three rows.
				for(int slotId = 1; slotId <= slotNodes.length; slotId++)
				{
					int linkNum = this.getAgentNode().getCardLocalLinkNum(rackId, slotId);
					if(linkNum > totalSiteNum)
						totalSiteNum = linkNum;
				}
			}
			
			//画远程码线路板
			for(int siteNum = 0; siteNum < totalSiteNum; siteNum ++)
			{
				//遍历每排前，面板恢复初始状态
				JPanel panel = new JPanel( new GridBagLayout() );
				// With several remote rows the first title gets "(A)" and later rows get the bare
				// letter 65+siteNum, so row 1 gets "B" and row 2 gets "C".
				String titleName = siteId == 0 ? Language.Local : Language.Remote;
				if(siteId == 1 && totalSiteNum > 1)
					titleName += (siteNum == 0 ? "(A)" : (char)(65+siteNum) );
				panel.setBorder(UIFormatter.getTitleBorder(titleName, 1));
			
				GridBagConstraints constr = new GridBagConstraints();
				constr.anchor = GridBagConstraints.EAST;
				constr.weightx = 1.0;
				constr.weighty = 1.0;
				constr.gridwidth = 1;
				
				// 填充系统槽
				constr.gridy = 0;
				// The system slot row appears only on the local side of CH08 or CH20 chassis;
				// REMAINDER with horizontal fill stretches it across the whole row width.
				if (siteId == 0 && (this.getAgentNode().isCh08() || this.getAgentNode().isCh20()))
				{
					constr.fill = GridBagConstraints.HORIZONTAL;
					constr.gridwidth = GridBagConstraints.REMAINDER;
					panel.add(new SlotLedLabel(rackId, siteId, 0, 0, true), constr);
					++constr.gridy;
				}
				//填充普通槽
				constr.fill = GridBagConstraints.NONE;
				// Starts at -1 because the column is pre-incremented before each slot is added, so
				// the first slot lands in column 0.
				constr.gridx = -1;
				// Slots are numbered from 1 up to the number of child nodes; slots 1 to 10 fill
				// the first grid row and slots from 11 on fill the next one.
				for (int slotId = 1; slotId <= slotNodes.length; ++slotId)
				{
					EmsAgent_FRM220.Card card = this.getAgentNode().getCardType(rackId, siteId, slotId, siteNum);
					constr.gridwidth = 1;
					constr.gridheight = 1;

					//11槽位为双线路板侧的槽位
					if (slotId == 1)
					{
						//其中，上线路板的逻辑为： 如果11槽位放置的是上线路板,     
						EmsAgent_FRM220.Card card11 = this.getAgentNode().getCardType(rackId, siteId, 11, siteNum);
						//则对应的1槽位放上dummy槽
						if (this.isDoubleSlot(card11))
						{
							constr.gridwidth = 1;
							constr.gridx++;
							panel.add(new DummySlot(), constr);
						}
					}

					//如果当前槽位为放上线路板的槽位
					++constr.gridx;
					// A two-column card in slot n takes over the cell of slot n-1: with slots 2
					// and 3 at columns 1 and 2, slot 3 being wide removes the last added
					// component, steps back to column 1, spans columns 1 to 2, and then places a
					// dummy at column 2.
					if (this.isDoubleSlot(card))
					{
						//为11槽位，不需删除对应板卡标签，加对应DUMMY槽
						if (slotId != 11)
						{
							//删除上一个添加的组件
							panel.remove(panel.getComponentCount() - 1);
							// Undoes the increment above so the wide label starts in the freed
							// column.
							--constr.gridx;
						}

						//加板卡标签
						constr.gridwidth = 2;
						panel.add(new SlotLedLabel(rackId, siteId, slotId, siteNum, true), constr);
						++constr.gridx;

						//加Dummy槽占位
						constr.gridwidth = 1;
						panel.add(new DummySlot(), constr);
					}
					else
					{
						//单板槽位，加对应槽位的标签
						panel.add(new SlotLedLabel(rackId, siteId, slotId, siteNum, true), constr);
					}
					
					//第10槽位后另起一行
					if (slotId == 10)
					{
						// After slot 10 the next slot starts a new grid row at column 0, using the
						// same -1 start as before the loop.
						++constr.gridy;
						constr.gridx = -1;
					}
				} //endfor,slot
				this.add(panel, constrOut); //填充板卡行
				// Row panels are stacked top to bottom in the outer grid, one per remote link
				// index.
				++constrOut.gridy;
			} //endfor,row
		}
		
		// Keeps a repeated initPanel call on the same panel from stacking ancestor listeners.
		if (this.getAncestorListeners().length == 0)
		{
			this.addAncestorListener(new LedAncestorListener());
		}
	}

	/**
	 * Lists the card types drawn two slots wide; the switch throws NullPointerException for a null
	 * type.
	 */
	private boolean isDoubleSlot(EmsAgent_FRM220.Card type)
	{
		switch (type)
		{
		case CARD_40G_1Q4S:
		case CARD_MD80:
		case CARD_CWDM16_MUX:
		case CARD_CWDM16_DMUX:
		case CARD_IMUX16T:
		case CARD_IMUX16S:
		case CARD_FMUX04E:
		case CARD_FOM04:
		case CARD_GFOM04:
		case CARD_GFOM08:
		case CARD_MD41_WB:
		case CARD_MD41_WA:
			return true;
		default:
			return false;
		}
	}
	
	private class DummySlot extends JLabel
	{
		DummySlot()
		{
			// An empty placeholder with the size of a single-slot card icon, so it holds a grid
			// cell without drawing anything.
			ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card);
			this.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
		}
	}

	private class SlotLedLabel extends JLabel
	{
		/**
		 * Filled only by getCardName. It is non-null whenever getCardName returns a real card
		 * name.
		 */
		private SlotFRM220 slotNode;
		private int rackId;
		private int siteId;
		private int slotId;
		private int remoteLinkId;
		private boolean isClickable;
		/**
		 * The card type seen when the label was built; getCardName compares the current type
		 * against it to detect a card swap.
		 */
		private EmsAgent_FRM220.Card oldCardType;
		
		SlotLedLabel(int rackId, int siteId, int slotId, int remoteLinkId, boolean isClickable)
		{
			this.rackId = rackId;
			this.siteId = siteId;
			this.slotId = slotId;
			this.remoteLinkId = remoteLinkId;
			this.isClickable = isClickable;
			this.init();
		}
		
		private void init()
		{
			if (slotId == 0)
			{			
				// Zero preferred width is enough because the system slot is added with horizontal
				// fill and spans the whole row.
				this.setPreferredSize(new Dimension(0, 60));
				this.setOpaque(true);
				this.setBackground(Color.BLACK);
			}
			else
			{
				EmsAgent_FRM220.Card card = LedPanelFRM220.this.getAgentNode().getCardType(rackId, siteId, slotId, remoteLinkId);
				if (LedPanelFRM220.this.isDoubleSlot(card))
				{
					this.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card2));
				}
				else
				{
					this.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
				}
				this.oldCardType = card;
				// Starts disabled; paintComponent sets the enabled state on each paint from the
				// card's presence and activity.
				this.setEnabled(false);
				this.repaint();
			}
			
			if (this.isClickable)
			{
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				this.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				// Two separate listener instances are registered, one receiving clicks and one
				// receiving mouse motion.
				this.addMouseListener(new LedFRM220MouseListener());
				this.addMouseMotionListener(new LedFRM220MouseListener());
			}
			else
			{
				this.setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}
		
		private String getCardName()
		{
			// The disconnect check comes first, so no slot data is read while the agent is
			// disconnected.
			String connectStatus = LedPanelFRM220.this.agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected"))
			{
				return Language.Disconnect;
			}
			
			if (this.slotId == 0)
			{
				return Language.Empty;
			}
			
			EmsAgent_FRM220.Card cardType = LedPanelFRM220.this.getAgentNode().getCardType(this.rackId, this.siteId, this.slotId, this.remoteLinkId);
			// A card swap since construction makes the panel refresh with this label's clickable
			// flag.
			if (cardType != this.oldCardType)
			{
				LedPanelFRM220.this.refreshPanel(this.isClickable);
			}
			
			if (cardType == EmsAgent_FRM220.Card.Unsupported)
			{
				return Language.Unsupport;
			}
			else if (cardType == EmsAgent_FRM220.Card.Empty)
			{
				return Language.Empty;
			}
			else
			{
				try
				{
					// The rack and side ids are used directly as array indexes and the 1-based
					// slot id is shifted to 0-based. Any lookup failure, such as a bad index or
					// cast, is reported as Empty.
					this.slotNode = (SlotFRM220) LedPanelFRM220.this.agentNode.getEquipChildren()[this.rackId].getEquipChildren()[this.siteId].getEquipChildren()[slotId - 1];
					// Remote multi-link slots keep one child node per remote link, so the node is
					// taken from that child.
					if (this.siteId == 1 && this.slotNode.isRemoteMultiLinker())
					{
						this.slotNode = (SlotFRM220) LedPanelFRM220.this.agentNode.getEquipChildren()[this.rackId].getEquipChildren()[this.siteId].getEquipChildren()[slotId - 1].getEquipChildren()[this.remoteLinkId];
					}
					if (this.slotNode == null)
					{
						return Language.Empty;
					}
				}
				catch (Exception e)
				{
					return Language.Empty;
				}
				String name = LedPanelFRM220.this.getAgentNode().getCardName(this.rackId, this.siteId, this.slotId, this.remoteLinkId);
				// DWDM names of the form prefix-channel are rewritten. With isNonLogo a
				// five-character channel "12134" becomes "C21-C34", otherwise a four-character
				// channel "2134" becomes "C21C34". Any other shape is left unchanged.
				if (cardType == EmsAgent_FRM220.Card.CARD_DWDM)
				{
					String[] elements = name.split("-");
					if (elements.length == 2)
					{
						String channel = elements[1];
						if (Version.isNonLogo())
						{
							if (channel.length() == 5)
								name = "C" + channel.substring(1, 3) + "-C" + channel.substring(3, 5);
						}
						else
						{
							if (channel.length() == 4)
								name = "C" + channel.substring(0, 2) + "C" + channel.substring(2, 4);
						}
					}
				}
				return name;
			}
		}
		
		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			
			if (this.slotId == 0) //系统槽
			{
				this.paintSystemLedIcon(g);
			}
			else //普通线路板槽位
			{
				// No LED status is drawn when the returned name matches the disconnect,
				// unsupported or empty text.
				boolean isHasLedStatus = true;
				String cardName = this.getCardName();
				if (cardName.equals(Language.Disconnect)
						|| cardName.equals(Language.Unsupport)
						|| cardName.equals(Language.Empty))
				{
					isHasLedStatus = false;
					this.setEnabled(false);
				}
				else
				{
					this.setEnabled(LedPanelFRM220.this.getAgentNode().getCardActive(
							this.rackId, this.siteId, this.slotId, this.remoteLinkId));
				}
				
				// Baselines: the slot number is drawn at y=20, the card name at 32, and the LED
				// rows start at 38 (32 + 12 - 6).
				int axisY = 20;
				int gapY = 12;
				
				// 别名
				String aliasName = LedPanelFRM220.this.getAgentNode().getCardAliasName(
						this.rackId, this.siteId, this.slotId, this.remoteLinkId);
				if (aliasName != null)
				{
					g.setColor(this.isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
					g.setFont(UIFormatter.FONT_Bold12);
					// The alias is drawn 10 pixels above the bottom edge, inside the band where
					// mouseMoved shows it as a tooltip.
					g.drawString(aliasName, getDrawStringPositionX(aliasName, this), this.getHeight() - 10);
				}
				
				g.setColor(this.isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				
				// 当前槽位编号和卡类型
				if (isHasLedStatus)
				{
					// Safe to dereference here because a real card name is returned only after
					// slotNode was found non-null.
					Color alarmColor = this.slotNode.getAlarmColor();
					if (alarmColor != null)
						g.setColor(alarmColor);
				}
				
				String slotName = Language.Slot + " " + this.slotId;
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(slotName, getDrawStringPositionX(slotName, this), axisY);
				// Longer names get smaller fonts: more than 12 characters gives 9 pt, 11 to 12
				// gives 11 pt, otherwise 12 pt.
				g.setFont(cardName.length() > 12 ? UIFormatter.FONT_Plain9
						: (cardName.length() > 10 ? UIFormatter.FONT_Plain11 :  UIFormatter.FONT_Plain12));
				g.drawString(cardName, getDrawStringPositionX(cardName, this), (axisY += gapY));
				
				if (!isHasLedStatus)
					return;
				
				g.setColor(Color.WHITE);
				g.setFont(UIFormatter.FONT_Plain10);
				
				// CARD_16G_3R receives the flash counter while every other card receives the
				// on/off flash flag.
				switch (this.slotNode.getCardType())
				{
				case CARD_16G_3R:
					this.slotNode.paintLedIcon(g, 15, (axisY += gapY - 6), 15, gapY, 8, LedPanelFRM220.this.flashCounter);
					break;
				default:
					this.slotNode.paintLedIcon(g, 15, (axisY += gapY - 6), 15, gapY, 8, LedPanelFRM220.this.isFlashLed);
				}
			}
		} //endmethod,paintComponent()

		/**
		 * Draws two power supplies and then the fans in columns 100 pixels apart, or 110 for fans,
		 * each with a name, an icon, and either a value or a warning icon.
		 */
		private void paintSystemLedIcon(Graphics g)
		{
			int originX = 30;
			final int originY = 20;
			final int gapX = 100;
			final int gapNameX = 10;
			final int gapNameY = 25;
			final int gapImageY = 10;
			
			final int gapWarnX = gapNameX;
			final int gapWarnY = gapNameY - 10;

			// The suffix picks the rack-specific MIB keys; the system slot is only created for
			// CH08 or CH20, so one branch applies.
			String suffix = null;
			if (LedPanelFRM220.this.getAgentNode().isCh08())
			{
				suffix = "CH08." + this.rackId;
			}
			else if( LedPanelFRM220.this.getAgentNode().isCh20())
			{
				suffix = "." + this.rackId;
			}
			
			// 双电源
			for (int i = 1; i <= 2; ++i)
			{
				// A supply counts as OK only when its type is not "empty" and its status is "ok".
				boolean isPower = LedPanelFRM220.this.agentNode.isMibPropertyNotInCondition(
						"power" + i + "Type" + suffix, "empty");
				boolean isStatusOK = isPower && LedPanelFRM220.this.agentNode.isMibPropertyInCondition(
						"power" + i + "Status" + suffix, "ok");
				String powerType = LedPanelFRM220.this.agentNode.getMibPropertyValue(
						"power" + i + "Type" + suffix);
				
				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(Language.Power + i, originX, originY);
				
				g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);
				ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PowerAC);
				ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				String text = null; 
				
				// The AC icon is the default; the text stays null for other types, but it is only
				// drawn when the status is OK.
				if (powerType.startsWith("ac"))
				{
					text = "AC";
				}
				else if (powerType.startsWith("dc"))
				{
					icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PowerDC);
					text = "DC";
				}
				
				// A healthy item's icon stays lit, while a faulty one blinks with isFlashLed and
				// always shows the warning icon.
				if (isStatusOK || LedPanelFRM220.this.isFlashLed)
				{
					g.drawImage(icon.getImage(),
							originX, originY + gapImageY, icon.getImageObserver());
				}

				if (isStatusOK)
				{
					g.drawString(text, originX + icon.getIconWidth() + gapNameX, originY + gapNameY);
				}
				else
				{
					g.drawImage(iconWarn.getImage(),
							originX + icon.getIconWidth() + gapWarnX, originY + gapWarnY, icon.getImageObserver());
				}

				originX += gapX;
			}

			// 风扇
			if (LedPanelFRM220.this.getAgentNode().isCh08())
			{
				// CH08 has four fans, 1a, 1b, 2a and 2b, so rack 0 reads keys such as
				// "fan1aStatusCH08.0".
				for (int i = 1; i <= 2; ++i)
				{
					for(char x = 'a'; x <= 'b'; x ++)
					{
						boolean isStatusOK = LedPanelFRM220.this.agentNode.isMibPropertyInCondition(
								"fan" + i + x + "Status" + suffix, "ok");
						
						g.setColor(UserColor.LightSkyBlue);
						g.setFont(UIFormatter.FONT_Plain12);
						g.drawString(Language.Fan + i + "-" + x, originX, originY);
						
						g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);
						ImageIcon iconFan = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan);
						ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
						
						if (isStatusOK || LedPanelFRM220.this.isFlashLed)
						{
							g.drawImage(iconFan.getImage(),
									originX, originY + gapImageY, iconFan.getImageObserver());
						}
						if (isStatusOK)
						{
							String rpm = LedPanelFRM220.this.agentNode.getMibPropertyValue(
									"fan" + i + x + "RPM" + suffix);
							g.drawString(rpm + " rpm",
									originX + iconFan.getIconWidth() + gapNameX, originY + gapNameY);
						}
						else
						{
							g.drawImage(iconWarn.getImage(),
									originX + iconFan.getIconWidth() + gapWarnX, originY + gapWarnY, iconFan.getImageObserver());
						}
						
						originX += gapX + 10;
					}
				}
			}
			else if (LedPanelFRM220.this.getAgentNode().isCh20())
			{
				// CH20 has two fans, so rack 0 reads keys such as "fan1Status.0".
				for (int i = 1; i <= 2; ++i)
				{

					boolean isStatusOK = LedPanelFRM220.this.agentNode.isMibPropertyInCondition(
							"fan" + i + "Status" + suffix, "ok");
					
					g.setColor(UserColor.LightSkyBlue);
					g.setFont(UIFormatter.FONT_Plain12);
					g.drawString("FAN" + i, originX, originY);
					
					g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);
					ImageIcon iconFan = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan);
					ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
					
					if (isStatusOK || LedPanelFRM220.this.isFlashLed)
					{
						g.drawImage(iconFan.getImage(),
								originX, originY + gapImageY, iconFan.getImageObserver());
					}
					if (isStatusOK)
					{
						String rpm = LedPanelFRM220.this.agentNode.getMibPropertyValue(
								"fan" + i + "RPM" + suffix);
						g.drawString(rpm + " rpm",
								originX + iconFan.getIconWidth() + gapNameX, originY + gapNameY);
					}
					else
					{
						g.drawImage(iconWarn.getImage(),
								originX + iconFan.getIconWidth() + gapWarnX, originY + gapWarnY, iconFan.getImageObserver());
					}
					
					originX += gapX + 10;
				}
			}
		}
		
		
		private class LedFRM220MouseListener extends LedPanel.LedMouseListener implements MouseMotionListener
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// Disabled labels, which include empty, unsupported, disconnected and inactive
				// slots, ignore clicks.
				if ( !SlotLedLabel.this.isEnabled() )
					return ;
				
				try
				{
				    DeviceNode deviceNode = SlotLedLabel.this.slotNode;
				    // The system slot has no slot node of its own, so the first child of the first
				    // rack and side is selected instead; if that lookup fails, deviceNode keeps
				    // the label's slotNode.
				    if (SlotLedLabel.this.slotId == 0)
				    {
				        try
                        {
                            deviceNode = LedPanelFRM220.this.agentNode.getEquipChildren()[0]
				                    .getEquipChildren()[0].getEquipChildren()[0];
                        }
                        catch (Exception e2)
                        {
                            //do nothing
                        }
				    }
					// Any failure while selecting the node ends in the warning dialog below.
					ClientFrame.getNetworkPanel().setSelectedNode(deviceNode);
				}
				catch(Exception e2)
				{
					//不存在此二级节点
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(SlotLedLabel.this.getRootPane(),
							msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}
			
			@Override
			public void mouseDragged(MouseEvent e) { }

			@Override
			public void mouseMoved(MouseEvent e)
			{
				// The tooltip shows only while the pointer is between 10 and 50 pixels above the
				// bottom, the band around the drawn alias; elsewhere it is cleared.
				int fromBottomY = ((JComponent)e.getSource()).getHeight() - e.getPoint().y;
				if(fromBottomY > 10 && fromBottomY < 50)
				{
					String alaisName = ((AgentFRM220) LedPanelFRM220.this.agentNode).getCardAliasName(SlotLedLabel.this.rackId,
							SlotLedLabel.this.siteId,SlotLedLabel.this.slotId,SlotLedLabel.this.remoteLinkId);
					
					if(alaisName != null)
						SlotLedLabel.this.setToolTipText("  " + alaisName + "  ");
				}
				else
				{
					SlotLedLabel.this.setToolTipText(null);
				}
			}
			
		}
	} //endclass,SlotLedLabel
}
