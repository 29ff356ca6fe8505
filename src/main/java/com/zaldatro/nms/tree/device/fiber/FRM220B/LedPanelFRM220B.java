/*
 * Builds and paints the LED view of an FRM220B device node. A slot node gets a single slot label,
 * and a site node gets titled groups of slot labels, one group per local side or per remote link.
 * Each SlotLedLabel reads live agent values on every paint: connection, card type, name, alias,
 * active state, alarm colour and LEDs. A label with slotId 0 is the chassis strip and draws power
 * and fan status instead. Clickable labels move the network tree to the matching node and show the
 * card alias as a tooltip near their lower edge.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220B;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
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
import javax.swing.border.TitledBorder;

/**
 * <p>FRM220B中，机框子面板对象</p>
 * 
 */
public class LedPanelFRM220B extends LedPanel {

	//*****************************************************************************************
	//*
	//*	构造器  Constructors，内部实用类 Inner Class
	//*
	//*****************************************************************************************
	
	/**
	 * 构造器
	 * @param deviceNode	设备节点
	 */
	protected LedPanelFRM220B(DeviceNode deviceNode) {
		// initPanel reads the inherited agentNode and equipStructureId, so it must run after the
		// superclass constructor.
		super(deviceNode);
		// 初始面板
		initPanel();
	}
	
	//*****************************************************************************************
	//*
	//*	初始化面板  Initiate Panel
	//*
	//*****************************************************************************************

	protected AgentFRM220B getAgentNode() {
		// Throws ClassCastException if the inherited agentNode is not an AgentFRM220B.
		return (AgentFRM220B) agentNode;
	}
	
	@Override
	protected void initPanel() {
		// If the node is neither a slot nor a site, the panel gets no labels, only the ancestor
		// listener below.
		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
		if ((deviceNode instanceof SlotFRM220B)) {
			int chassisSlotNum = ((AgentFRM220B) deviceNode.getAgentNode()).getChassisSlotNum();
			int rackId = deviceNode.getRackId();
			int siteId = deviceNode.getSiteId();
			int slotId = deviceNode.getSlotId();
			int remoteLinkId = ((SlotFRM220B) deviceNode).getRemoteLinkId();
			// A single grid cell lets the one label fill the panel; it is not clickable because
			// this panel already shows that slot.
			this.setLayout(new GridLayout(1, 1));
			add(new SlotLedLabel(chassisSlotNum, rackId, siteId, slotId, remoteLinkId, false));
		} else if ((deviceNode instanceof SiteFRM220B)) {
			int chassisSlotNum = ((AgentFRM220B) deviceNode.getAgentNode()).getChassisSlotNum();
			int rackId = deviceNode.getRackId();
			int siteId = deviceNode.getSiteId();
			this.setLayout(new GridBagLayout());
			GridBagConstraints constrOut = new GridBagConstraints();
			constrOut.anchor = GridBagConstraints.NORTH;
			constrOut.weightx = 1;
			constrOut.weighty = 1;
			constrOut.gridy = 0;
			// Number of titled groups, at least one. For the remote site (siteId 1) it grows to
			// the largest local link count of any card; cards with 1, 3 and 2 links give three
			// groups.
			int totalSiteNum = 1;
			SlotFRM220B[] slotNodes = (SlotFRM220B[]) ((SiteFRM220B) deviceNode).getEquipChildren();
			if (siteId == 1) {
				// The slot count is taken from the length of the site's child array, and slot ids
				// start at 1.
				for (int slotId = 1; slotId <= slotNodes.length; slotId++) {
					int linkNum = getAgentNode().getCardLocalLinkNum(rackId, slotId);
					if (linkNum > totalSiteNum) {
						totalSiteNum = linkNum;
					}
				}
			}
			// local[0],  remote[A,B,...]
			for (int siteNum = 0; siteNum < totalSiteNum; siteNum++) {
				JPanel panel = new JPanel(new GridBagLayout());
				// Only siteId 0 is titled Local; every other site is titled Remote.
				String titleName = (siteId == 0 ? Language.Local : Language.Remote);
				if (siteId == 1 && totalSiteNum > 1) {
					// With several groups the first title gets "(A)" and the rest get a bare
					// letter. siteNum 1 appends 'B' and siteNum 2 appends 'C'.
					titleName += (siteNum == 0 ? "(A)" : (Character.valueOf((char) ('A' + siteNum))));
				}
				panel.setBorder(UIFormatter.getTitleBorder(titleName, TitledBorder.LEFT));
				GridBagConstraints constr = new GridBagConstraints();
				constr.anchor = GridBagConstraints.EAST;
				constr.weightx = 1;
				constr.weighty = 1;
				constr.gridwidth = 1;
				constr.gridy = 0;
				// Only the local group of an 8- or 20-slot chassis gets the system strip (slot 0).
				// It spans the whole row, and gridy is advanced so the slots sit below it.
				if (siteId == 0) {
					switch (chassisSlotNum) {
					case 8: case 20:
						constr.fill = GridBagConstraints.HORIZONTAL;
						constr.gridwidth = GridBagConstraints.REMAINDER;
						panel.add(new SlotLedLabel(chassisSlotNum, rackId, siteId, 0, 0, true), constr);
						constr.gridy++;
						break;
					}
				}
				// NONE keeps slot labels at their preferred size after the strip used HORIZONTAL
				// fill.
				constr.fill = GridBagConstraints.NONE;
				for (int slotId = 1; slotId <= slotNodes.length; slotId++) {
					constr.gridwidth = 1;
					constr.gridheight = 1;
					// The returned card type is not used here.
					getAgentNode().getCardType(rackId, siteId, slotId, siteNum);
					// siteNum is passed as the remote link id, so each group reads the cards of
					// its own link.
					panel.add(new SlotLedLabel(chassisSlotNum, rackId, siteId, slotId, siteNum, true), constr);
					// Slots 1 to 10 share a row, and later slots go on the next row.
					if (slotId == 10) {
						constr.gridy++;
					}
				}
				this.add(panel, constrOut);
				constrOut.gridy++;
			}
		}
		// Stops a second listener from being added if initPanel runs again.
		if (getAncestorListeners().length == 0) {
			addAncestorListener(new LedAncestorListener());
		}
	}

	//*****************************************************************************************
	//*
	//*	内部实用类  Inner Class
	//*
	//*****************************************************************************************

	/**
	 * 卡线板的Label类
	 *
	 */
	private class SlotLedLabel extends JLabel {
		private int chassisSlotNum;
		/**
		 * Set in getCardName only when a real card is found, so it stays null before the first
		 * paint and for the chassis strip. paintComponent and mouseClicked read it.
		 */
		private SlotFRM220B slotNode;
		private int rackId;
		private int siteId;
		private int slotId;
		private int remoteLinkId;
		private boolean isClickable;
		
		/**
		 * Card type captured at construction; getCardName compares against it to detect a changed
		 * card.
		 */
		private EmsAgent_FRM220B.Card oldCardType;
		
		/**
		 * 构造器
		 * @param rackId
		 * @param siteId
		 * @param slotId
		 * @param remoteLinkId 
		 * @param isClickable 是否可点击，进入插卡子面板
		 */
		SlotLedLabel(int chassisSlotNum, int rackId, int siteId, int slotId, int remoteLinkId, boolean isClickable) {
			this.chassisSlotNum = chassisSlotNum;
			this.rackId = rackId;
			this.siteId = siteId;
			this.slotId = slotId;
			this.remoteLinkId = remoteLinkId;
			this.isClickable = isClickable;
			this.init();
		}

		// 初始化Label的属性  
		private void init() {
			// Slot 0 is the chassis strip: a black label 60 px high. Zero preferred width lets the
			// HORIZONTAL fill set its width.
			if (slotId == 0) {
				setPreferredSize(new Dimension(0, 60));
				setOpaque(true);
				setBackground(Color.BLACK);
			} else {
				EmsAgent_FRM220B.Card cardType = getAgentNode().getCardType(rackId, siteId, slotId, remoteLinkId);
				setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
				oldCardType = cardType;
				// Starts disabled; paintComponent sets the real enabled state on each paint.
				setEnabled(false);
				repaint();
			}
			// Two separate listener instances are registered, one for clicks and one for motion.
			if (isClickable) {				
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				addMouseListener(new LedFRM220BMouseListener());
				addMouseMotionListener(new LedFRM220BMouseListener());
			} else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}
		
		// 根据mib值，返回卡型名称 
		private String getCardName() {
			// 若MIB连接中断，返回
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			// Checked first so that a lost connection hides all card information.
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				return Language.Disconnect;
			}
			
			if (slotId == 0) {
				return Language.Empty;
			}
			EmsAgent_FRM220B.Card cardType = getAgentNode().getCardType(rackId, siteId, slotId, remoteLinkId);
			// 插卡类型变化，自动刷新
			if (cardType != oldCardType) {
				refreshPanel(isClickable);
			}
			if (cardType == EmsAgent_FRM220B.Card.Unsupported) {
				return Language.Unsupport;
			} else if (cardType == EmsAgent_FRM220B.Card.Empty) {
				return Language.Empty;
			} else {
				try {
					// Walks the device tree rack, then site, then slot, using slotId - 1 because
					// slot ids start at 1. Any bad index, null child or failed cast falls to the
					// catch and shows Empty.
					slotNode = (SlotFRM220B) ((AgentFRM220B) agentNode).getEquipChildren()[rackId]
							.getEquipChildren()[siteId].getEquipChildren()[slotId - 1];
					// Remote cards with per-link children go one level deeper, indexed by
					// remoteLinkId.
					if (siteId == 1 && slotNode.hasChildRemoteLinkSlots()) {
						slotNode = (SlotFRM220B) ((AgentFRM220B) agentNode).getEquipChildren()[rackId]
								.getEquipChildren()[siteId].getEquipChildren()[slotId - 1].getEquipChildren()[remoteLinkId];
					}
					if (slotNode == null) {
						return Language.Empty;
					}
				} catch (Exception e) {
					return Language.Empty;
				}
				// The displayed name comes from the agent, not from slotNode.
				return getAgentNode().getCardName(rackId, siteId, slotId, remoteLinkId);
			}
		}
		

		// 画面板。根据插卡mib值来画板	
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			// 在Label父类面板上，再画一层电源图标面板
			if (slotId == 0) {
				paintSystemLedIcon(g);
				return;
			}
			//无单板、不支持单板、已断连 时，不画led信息
			boolean isHasLedStatus = true;
			// A real card name enables LED drawing; the three placeholder labels turn it off and
			// disable the label.
			String cardName = getCardName();
			if (cardName.equals(Language.Disconnect)
					|| cardName.equals(Language.Unsupport)
					|| cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false);
			} else {
				// The active flag decides the text colour and whether clicks are accepted.
				setEnabled(getAgentNode().getCardActive(rackId, siteId, slotId, remoteLinkId));
			}
			
			// 手动设置的卡名
			final int offsetX = 20;
			final int offsetY = 12;
			// The alias baseline sits 10 px above the label's bottom edge, the band that
			// mouseMoved uses for the tooltip.
			String aliasName = getAgentNode().getCardAliasName(rackId, siteId, slotId, remoteLinkId);
			if (aliasName != null) {
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);	
				g.setFont(UIFormatter.FONT_Bold12);
				int x = getDrawStringPositionX(aliasName, this);
				g.drawString(aliasName, x, getHeight() - 10);
			}
			
			// The alarm colour overrides this only when LED status is shown, because slotNode is
			// set only in that case.
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
			// 文字显示颜色，被告警颜色覆盖
			if (isHasLedStatus) {
				Color alarmColor = slotNode.getAlarmColor();
				if (alarmColor != null) {
					g.setColor(alarmColor);
				}
			}
			
			// 卡线板卡名
			String slotName = Language.Slot + " " + slotId;
			g.setFont(UIFormatter.FONT_Plain12);
			// offsetX also serves as the first baseline: slot name at y 20, card type at y 32, and
			// LEDs start at y 20 + 12 + 12 - 6 = 38.
			g.drawString(slotName, getDrawStringPositionX(slotName, this), offsetX);
			// 卡型
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(cardName, getDrawStringPositionX(cardName, this), offsetX + offsetY);
			if (!isHasLedStatus) {
				return;
			}
			
			// 单板led图标和标签
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			int ledDiameter = 8;  
			int ledOffsetX = 15;
			slotNode.paintLedIcon(g, ledOffsetX, offsetX + offsetY + offsetY - 6, 15, offsetY, ledDiameter, isFlashLed);
		}
		
		/**
		 * 画机框的电源和风扇图标 (贴图，文字)，按下列顺序排列：
		 * 	电源1，    电源1状态，    电源2，    电源2状态
		 * 	风扇1，    风扇1转速，    风扇2，    风扇2转速
		 * 每一组图标按一定x方向间隔画
		 */
		private void paintSystemLedIcon(Graphics g) {
			// 8槽机框的OID后缀带CH08前缀
			String oidSuffixChassis = (chassisSlotNum == 8 ? ("CH08." + rackId) : ("." + rackId));
			// Trace: power groups start at x 30 and 130. Fan groups on an 8- or 20-slot chassis
			// start at 230, 340, 450 and 560, because fans step by gapX + 10. Names sit at y 20,
			// icons at y 30, status text at y 45 and warning icons at y 35.
			int originX = 30;	// 电源1 图标的左x
			int originY = 20;	// 名称 图标的文字的 底y
			int gapX = 100;	// 每组图标的x间隔
			int gapNameX = 10;  	// 图标名称string与图标间的x gap
			int gapNameY = 25;		// 图标名称string与图标间的y gap
			int gapImageY = 10;	// 图标与正上方名称string间的y gap
			int gapImageNameX = gapNameX;
			int gapImageNameY = gapNameY - 10;
			// 画电源图标
			for (int i = 1; i <= 2; i++) {
				String powerTp = agentNode.getMibPropertyValue("f220bpower" + i + "Type" + oidSuffixChassis);
				// Status counts as OK only when the supply type is not "empty" and its status
				// reads "ok".
				boolean isStatusOK = (!powerTp.equalsIgnoreCase("empty") 
						&& agentNode.isMibPropertyInCondition("f220bpower" + i + "Status" + oidSuffixChassis, "ok"));
				// 写文字
				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(Language.Power + i, originX, originY);
				g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);	
				// 电源图标
				ImageIcon icon = null;
				ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				String text = null;
				// An empty supply still shows the AC icon, which is never OK, so it blinks with a
				// warning triangle.
				if (powerTp.startsWith("ac") || (powerTp.startsWith("empty"))) {
					icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PowerAC);
					text = "AC";
				} else if (powerTp.startsWith("dc")) {
					icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PowerDC);
					text = "DC";
				}
				// Unknown supply types draw only the name but still advance x, so the other groups
				// keep fixed positions.
				if (icon == null) {
					originX += gapX;
					continue;
				}
				// A failed item draws its icon only while isFlashLed is true, so it blinks as the
				// flag changes between paints.
				if (isStatusOK || isFlashLed) {
					g.drawImage(icon.getImage(), originX, originY + gapImageY, icon.getImageObserver());
				}
				if (isStatusOK) {
					g.drawString(text, originX + icon.getIconWidth() + gapNameX, originY + gapNameY);
				} else {
					// 画告警三角
					g.drawImage(iconWarn.getImage(), originX + icon.getIconWidth() + gapImageNameX,
							originY + gapImageNameY, icon.getImageObserver());
				}
				originX += gapX;
			}
			// 画风扇图标
			if ((chassisSlotNum == 8 || chassisSlotNum == 20)) {
				// 8槽、20槽机框：每个风扇分a、b两路
				for (int i = 1; i <= 2; i++) {
					// Each fan has two paths, labelled for example Fan1-a and Fan1-b, and each
					// gets its own status and RPM key.
					for (char x = 'a'; x <= 'b'; x++) {
						boolean isStatusOK = agentNode.isMibPropertyInCondition("f220bfan" + i + x + "Status" + oidSuffixChassis, "ok");
						// 写文字
						g.setColor(UserColor.LightSkyBlue);
						g.setFont(UIFormatter.FONT_Plain12);
						g.drawString(Language.Fan + i + "-" + x, originX, originY);
						g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);		
						// 风扇图标
						ImageIcon iconFan = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan);
						ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
						if (isStatusOK || isFlashLed) {
							g.drawImage(iconFan.getImage(), originX, originY + gapImageY, iconFan.getImageObserver());
						}
						if (isStatusOK) {
							String rpm = agentNode.getMibPropertyValue("f220bfan" + i + x + "RPM" + oidSuffixChassis);
							g.drawString(rpm + " rpm", originX + iconFan.getIconWidth() + gapNameX, originY + gapNameY);
						} else {
							// 画告警三角
							g.drawImage(iconWarn.getImage(), originX + iconFan.getIconWidth() + gapImageNameX,
									originY + gapImageNameY, iconFan.getImageObserver());
						}
						originX += gapX + 10;
					}
				}
			} else {
				// 其他机框
				for (int i = 1; i <= 2; i++) {
					boolean isStatusOK = agentNode.isMibPropertyInCondition("f220bfan" + i + "Status" + oidSuffixChassis, "ok");
					// 写文字
					g.setColor(UserColor.LightSkyBlue);
					g.setFont(UIFormatter.FONT_Plain12);
					g.drawString("FAN" + i, originX, originY);
					g.setColor(isStatusOK ? Color.GREEN : Color.WHITE);		
					// 风扇图标
					ImageIcon iconFan = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan);
					ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
					if (isStatusOK || isFlashLed) {
						g.drawImage(iconFan.getImage(), originX, originY + gapImageY, iconFan.getImageObserver());
					}
					if (isStatusOK) {
						String rpm = agentNode.getMibPropertyValue("f220bfan" + i + "RPM" + oidSuffixChassis);
						g.drawString(rpm + " rpm", originX + iconFan.getIconWidth() + gapNameX, originY + gapNameY);
					} else {
						// 画告警三角
						g.drawImage(iconWarn.getImage(), originX + iconFan.getIconWidth() + gapImageNameX,
								originY + gapImageNameY, iconFan.getImageObserver());
					}
					originX += gapX + 10;
				}
			}
		}	
		
		
		//*****************************************************************************************
		//*
		//*	FRM220B子面板鼠标点击监听器 
		//*
		//*****************************************************************************************

		/**
		 * 机框 子面板上插卡的鼠标监听器
		 *
		 */
		private class LedFRM220BMouseListener extends LedMouseListener implements MouseMotionListener {		

			@Override
			public void mouseClicked(MouseEvent e) {
				// Disabled labels ignore clicks: empty, unsupported, disconnected or inactive
				// cards.
				if (!isEnabled()) {
					return;	
				}
				try {														
					// 跳转到对应的插卡节点
					DeviceNode deviceNode = slotNode;
					// 机框系统面板，跳转到本端第一个插卡节点
					if (slotId == 0) {
						try {
							deviceNode = ((AgentFRM220B) agentNode).getEquipChildren()[rackId]
									.getEquipChildren()[0].getEquipChildren()[0];
						} catch (Exception ex) {
						}
					}
					// Any exception while selecting the tree node is reported in a warning dialog.
					ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
				} catch (Exception ex) {
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}

			@Override
			public void mouseDragged(MouseEvent e) {
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				// Distance from the bottom edge. With a height of 100 and y at 70 this gives 30,
				// which falls inside the 10 to 50 band. A null alias there leaves the current
				// tooltip unchanged.
				int fromBottomY = ((JComponent) (e.getSource())).getHeight() - e.getPoint().y;
				if (fromBottomY > 10 && fromBottomY < 50) {   // 在结点名区域内
					// aliasName显示在ToolTip上
					String alaisName = getAgentNode().getCardAliasName(rackId, siteId, slotId, remoteLinkId);
					if (alaisName != null) {
						SlotLedLabel.this.setToolTipText("  " + alaisName + "  ");
					}
				} else {
					SlotLedLabel.this.setToolTipText(null);
				}				
			}			
		}	// LedFRM220BMouseListener
	}	// SlotLedLabel
}
