/*
 * Draws the LED status panel for an agent. It shows either one card slot, when the panel belongs
 * to a slot node, or a row with one label per slot child when it belongs to the agent. Each label
 * works out its state again on every repaint. It draws the site name, the card name and, for a
 * live card, the slot's LEDs in its alarm colour. In the agent view, clicking a label selects that
 * slot in the device tree.
 */
package com.zaldatro.nms.tree.device.industry.IMC1000M;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M;
import com.zaldatro.nms.language.Language;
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
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LedPanelIMC1000M extends LedPanel {

	protected LedPanelIMC1000M(DeviceNode deviceNode){
		super(deviceNode);
		// Runs after the superclass constructor, because it reads the agent and structure id that
		// the superclass holds.
		initPanel();
	}

	protected AgentIMC1000M getAgentNode(){
		return (AgentIMC1000M)this.agentNode;
	}

	/**
	 * 初始化Led面板
	 */
	protected void initPanel(){

		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
		// For a slot node the panel holds one label that cannot be clicked.
		if(deviceNode instanceof SiteIMC1000M){ // 单板级别，只有一个槽位
			int siteId = deviceNode.getSide();
			this.setLayout( new GridLayout(1, 1));
			this.add(new CardLedLabel(siteId, false));
		}else if(deviceNode instanceof AgentIMC1000M){ // 其它情况
			this.setLayout( new GridLayout(1, 0));
			// One clickable label per child, with indexes 0 to n-1 used as site ids. A grid of (1,
			// 0) puts them all in a single row.
			int siteNum = ((AgentIMC1000M)deviceNode).getEquipChildren().length;
			for(int siteId=0; siteId<siteNum; siteId++){
				this.add(new CardLedLabel(siteId, true));
			}
		}

		// 自中断面板的显示，将定时的闪烁计时器取消
		// 注意，要事先确保getAncestorListeners()只返回一个AncestorListener
		if( this.getAncestorListeners().length==0 ) //判断数组是否为空
			this.addAncestorListener(new LedAncestorListener());
	}

	private class CardLedLabel extends JLabel {
		private SiteIMC1000M siteNode;
		private int siteId;
		private boolean isClickable;
		/**
		 * The card type seen at the last init, compared on each repaint to detect a card swap.
		 */
		private EmsAgentIMC1000M.CardType oldCardType;

		CardLedLabel(int siteId, boolean isClickable){
			this.siteId = siteId;
			this.isClickable = isClickable;
			init();
		}

		private void init(){

			EmsAgentIMC1000M.CardType cardType = getAgentNode().getCardType(siteId);
			switch(cardType){
				case Unsupported:
				case Empty:
				case CARD_IMC_1000M:
				case CARD_IMC_1000MS:
				case CARD_IMC_100M:
				case CARD_IMC_100MS:
				case CARD_FRM220_1000M:
				case CARD_FRM220_1000MS:
				case CARD_FRM220_100M:
				case CARD_FRM220_100MS:
			}
			// Every card type gets the same icon here.
			setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card) );
			this.oldCardType = cardType;

			// Starts disabled; paintComponent enables the label once getCardName returns a real
			// card name.
			setEnabled(false);
			repaint();

			// 设置边框并初始化监听器
			if(isClickable){
				Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				this.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
				this.addMouseListener(new LedFRM220MouseListener());
				this.addMouseMotionListener(new LedFRM220MouseListener());
			}else
				this.setBorder( BorderFactory.createLineBorder(UserColor.LightBlue, 3) );
		}

		/**
		 * Returns Disconnect, Unsupport or Empty as markers, which paintComponent compares
		 * against, or else the card name. On the real-name path it also sets siteNode.
		 */
		private String getCardName(){
			// 判断Connect状态
			String connectStatus = agentNode.getMibPropertyValue("Connect");
			if( connectStatus.equalsIgnoreCase("disconnected") )
				return Language.Disconnect;
		
			// 获取当前板卡类型
			EmsAgentIMC1000M.CardType cardType = getAgentNode().getCardType(siteId);

			// 如果CardType发生变化，则必须重新创建板卡监听器
			if( cardType != this.oldCardType )
				refreshPanel(isClickable);

			// 针对Unsupport、Empty类型单独显示
			if( cardType==EmsAgentIMC1000M.CardType.Unsupported )
				return Language.Unsupport;
			else if( cardType== EmsAgentIMC1000M.CardType.Empty )
				return Language.Empty;

			try{
				// An index past the child array or a child that is not a slot node throws, and the
				// label then shows Empty.
				this.siteNode = (SiteIMC1000M)agentNode.getEquipChildren()[siteId];
				if(siteNode == null) return Language.Empty;
			}catch(Exception e){
				return Language.Empty;
			}

			return getAgentNode().getCardName(siteId);
		}

		@Override
		protected void paintComponent (Graphics g){
			super.paintComponent(g);

			// The LEDs are skipped, and the label disabled, for any of the three marker names.
			boolean isHasLedStatus = true;
			String cardName = this.getCardName();
			if( cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport) || cardName.equals(Language.Empty) ){
				isHasLedStatus = false;
				this.setEnabled(false);
			}else{
				this.setEnabled(true);
			}

			// With these values the site name sits at y=20, the card name at 32, and the LED
			// column starts at 38 after 32+(12-6).
			int axisY = 20, gapY = 12;

			// 显示槽位感应区别名
			String aliasName = getAgentNode().getCardAliasName(siteId);
			if(aliasName!=null){
				g.setColor(isEnabled()? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight()-10);
			}

			// 设置字体颜色
			g.setColor(isEnabled()? UserColor.LightSkyBlue : Color.WHITE);
			// The slot's alarm colour, if any, overrides the default text colour for the site and
			// card names.
			if(isHasLedStatus){
				Color alarmColor = siteNode.getAlarmColor();
				if( alarmColor != null)
					g.setColor(alarmColor);
			}

			// 显示槽位所在框及板名
			String siteName = getAgentNode().getCardSiteName(siteId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(siteName, getDrawStringPositionX(siteName, this), axisY);

			// 显示卡位上板卡名称
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY+=gapY);

			if(!isHasLedStatus)
				return;

			// 获取Card中端口的Led状态，左角起点位置
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			// siteNode is non-null here, because getCardName returns a real name only after
			// assigning it.
			siteNode.paintLedIcon(g, 17, axisY+=(gapY-6), 15, gapY, 8, isFlashLed);
		}

		/**
		 * 建立FRM220板卡在LED状态面板上的鼠标事件处理。
		 *
		 *	mouseMoved  		- 将感应区别名以提示文本的方式显示
		 *	mouseClicked  		- 将鼠标点击的板卡选中到设备树对应节点上
		 *
		 */
		private class LedFRM220MouseListener extends LedPanel.LedMouseListener implements MouseMotionListener{

			public void mouseDragged(MouseEvent e){
			}

			public void mouseMoved(MouseEvent e){
				String alaisName = ((AgentIMC1000M)agentNode).getCardAliasName(siteId);
				if(alaisName!=null)
					setToolTipText("  " + alaisName + "  ");
			}

			@Override
			public void mouseClicked(MouseEvent e){
				// Disabled labels (disconnected, unsupported or empty) ignore clicks.
				if(!isEnabled())
					return;

				try{
					DeviceNode deviceNode = CardLedLabel.this.siteNode;
					// Any failure to select the node is reported to the user as a warning dialog,
					// not rethrown.
					ClientFrame.getNetworkPanel().setSelectedNode(deviceNode);
				}catch(Exception ex){
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
			}

		}
	}
}
