/*
 * Builds an LED panel for an IMC1000M agent, either one card label per slot when the panel sits on
 * the agent node or a single label when it sits on one slot node. Each label repaints itself by
 * asking the agent for that slot's card type, name, alias and site name. It asks the cached slot
 * node for alarm colour and LED icons. paintComponent relies on getCardName running first, because
 * that call sets siteNode. Only the agent layout makes labels clickable, which selects the slot in
 * the tree and shows the alias as a tooltip.
 */
package com.zaldatro.nms.tree.device.industry.IMC1000M;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentIMC1000M;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class LedPanelIMC1000M extends LedPanel {

	/**
	 * initPanel runs only after super(deviceNode) has returned, because it reads inherited state
	 * such as agentNode and equipStructureId.
	 */
	protected LedPanelIMC1000M(DeviceNode deviceNode) {
		super(deviceNode);
		initPanel();
	}

	protected AgentIMC1000M getAgentNode() {
		return (AgentIMC1000M)agentNode;
	}
	
	/**
	 * >>> 初始化Led灯面板
	 * >>> NOTE : 实际Led面板的刷新在LedPanel中
	 */
	protected void initPanel() {
		// 根据在控制面板中的不同位置来构造不同的灯面板
		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
		// The node type picks the layout; a node that is neither a slot nor an agent leaves the
		// panel without labels.
		if(deviceNode instanceof SiteIMC1000M){
			// 在机框中 :
			int siteId = deviceNode.getSiteId();
			// A single cell holds one label for this slot, and that label is not clickable.
			setLayout(new GridLayout(1, 1));
			add(new CardLedLabel(siteId, false));	
		}
		else if(deviceNode instanceof AgentIMC1000M){
			// 在代理设备中 : 根据设备节点确定Led面板采用何种布局
			setLayout(new GridLayout(1, 0));
			// GridLayout(1, 0) keeps one row and adds a column per label, so 4 equipment children
			// give labels for slots 0 to 3, left to right.
			int siteNum = ((AgentIMC1000M)deviceNode).getEquipChildren().length;
			for(int siteId=0; siteId<siteNum; siteId++)
				add(new CardLedLabel(siteId, true));
		}
		
		// 添加Led灯面板的监听，如果没有添加的话
		if(getAncestorListeners().length == 0) 
			addAncestorListener(new LedAncestorListener());
	} 
	
	private class CardLedLabel extends JLabel{
		private SiteIMC1000M siteNode;
		private int siteId;
		private boolean isClickable;
		/**
		 * Holds the card type read in init; getCardName compares the current type with it to
		 * detect a hardware change.
		 */
		private EmsAgentIMC1000M.CardType oldCardType;
		
		/**
		 * 新建卡板面板并设置卡板名称显示
		 * @param siteId 这个面板所在的机槽序号
		 * @param isClickable 是否可以点击
		 */
		CardLedLabel(int siteId, boolean isClickable){
			this.siteId = siteId;
			this.isClickable = isClickable;
			init();
		}
		
		private void init(){
			EmsAgentIMC1000M.CardType cardType = getAgentNode().getCardType(siteId);
			setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
			
			// 只有在创建Label并添加到Panel中时才会进行这个初始化操作
			// 线程刷新Label时不进行这个初始化操作
			oldCardType = cardType;
			// The label starts disabled, and paintComponent enables it once the slot reports a
			// card with LED status.
			setEnabled(false);
			// 刷新时显示
			repaint();
						
			// 根据是否能点击进行不同的修饰
			if (isClickable) {
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(BevelBorder.LOWERED);				
				setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				// The clickable border and mouse handling are added only in the agent layout.
				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());				
			}
			else {
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}
		
		/**
		 * 返回当前卡板名称
		 * @return 卡板名称
		 */
		private String getCardName() {
			// Disconnection is checked before the card type is read, so a disconnected agent shows
			// the disconnect text and never triggers refreshPanel.
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if (connectStatus.equalsIgnoreCase("disconnected")) {
				return Language.Disconnect;
			}
			
			// 获取设备当前的状态
			// 如果当前状态同上次获取的状态不同，则认为设备发生了硬件变化，刷新Panel
			EmsAgentIMC1000M.CardType cardType = getAgentNode().getCardType(siteId);
			if(cardType != oldCardType) {
				refreshPanel(isClickable);	
			}
			
			// 根据卡板类型来判断设置卡板名字
			if (cardType == EmsAgentIMC1000M.CardType.Unsupported) {
				return Language.Unsupport;
			} else if (cardType == EmsAgentIMC1000M.CardType.Empty) {
				return Language.Empty;
			} else {
				try {
					// Caches the slot node that paintComponent and mouseClicked read; an
					// out-of-range index, a failed cast or a null child all turn into the
					// empty-slot name.
					siteNode = (SiteIMC1000M)agentNode.getEquipChildren()[siteId];
					if (null == siteNode)
						return Language.Empty;
				}
				catch (Exception e) {
					return Language.Empty;
				}
			}
			return getAgentNode().getCardName(siteId);
		}
		
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			
			boolean isHasLedStatus = true;
			String cardName = getCardName();
			// Only these three names mean the slot has no LED state to draw; every other name
			// enables the label.
			if(cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport) || cardName.equals(Language.Empty)) {
				isHasLedStatus = false;
				setEnabled(false);
			}
			else {
				setEnabled(true);
			}
			
			// Site name is drawn at y=20, card name at 20+12=32 and the LED row at 32+6=38, while
			// the alias sits 10 pixels above the bottom edge.
			int axisY = 20;
			int gapY  = 12;
			
			// 卡板的别名
			String aliasName = getAgentNode().getCardAliasName(siteId);
			if(aliasName != null) {
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight()-10);
			}
			
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);			
			if(isHasLedStatus) {
				// When the slot reports an alarm colour, it replaces the default colour for both
				// the site name and the card name.
				Color alarmColor = siteNode.getAlarmColor();
				if(null != alarmColor)
					g.setColor(alarmColor);
			}
			
			// 机框的（槽）名
			String siteName = getAgentNode().getCardSiteName(siteId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(siteName, getDrawStringPositionX(siteName, this), axisY);
			
			// 机框的卡板类型
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(cardName, getDrawStringPositionX(cardName, this),
						 axisY+=gapY);
			
			// 没有Led状态时不绘制Led灯
			if(!isHasLedStatus)
				return;
			
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			siteNode.paintLedIcon(g, 17, axisY+=(gapY - 6), 15, gapY, 8, isFlashLed);
 		}
		
		/**
		 * 板卡灯面板Led灯的鼠标动作
		 */
		private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener{
			private LedFRM220MouseListener() {}
			
			@Override
			public void mouseClicked(MouseEvent e) {
				// Disabled labels (disconnected, unsupported or empty slots) ignore clicks.
				if (!isEnabled())
					return;
				try{
					DeviceNode deviceNode = siteNode;
					ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
				}
				catch(Exception ex){
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}
			
			@Override
			public void mouseDragged(MouseEvent e) {}
			
			@Override
			public void mouseMoved(MouseEvent e) {
				// The tooltip is refreshed on every mouse move, so a changed alias shows up at
				// once; with no alias the previous tooltip stays.
				String alaisName = ((AgentIMC1000M)agentNode).getCardAliasName(siteId);
				if(alaisName != null)
					setToolTipText("  " + alaisName + "  ");
			}
		}
	}	
}
