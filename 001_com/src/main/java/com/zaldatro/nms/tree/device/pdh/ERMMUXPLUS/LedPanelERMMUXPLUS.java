/*
 * Draws the LED view of one rack or one slot of the device: initPanel picks a layout from the node
 * found under equipStructureId and fills it with SlotLedLabel components. Each label repaints
 * itself from live agent data on every paintComponent call, reading connection state, card type,
 * alias, alarm colour and LEDs through AgentERMMUXPLUS. getCardName stores the slot node it finds
 * in slotNode, which the painting code and the click handler reuse, so it must run before they
 * read that field. Pressing an enabled clickable label selects its slot node in the network tree.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS.CardType;
import com.zaldatro.nms.language.Language;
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

public class LedPanelERMMUXPLUS extends LedPanel{
	
	/**
	 * initPanel depends on the inherited agentNode and equipStructureId fields being ready once
	 * super(deviceNode) returns.
	 */
	protected LedPanelERMMUXPLUS(DeviceNode deviceNode){
		super(deviceNode);
		initPanel();
	}
	
	protected AgentERMMUXPLUS getAgentNode(){
		return ((AgentERMMUXPLUS)agentNode);
	}
	
	/**
	 * A node that is neither a slot nor a rack adds no labels, but the panel still gets its
	 * ancestor listener.
	 */
	protected void initPanel() {
		DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
		// A single slot gets one non-clickable label that fills a 1x1 grid.
		if(deviceNode instanceof SlotERMMUXPLUS){
			int rackId = deviceNode.getRackId();
			int slotId = deviceNode.getSlotId();
			setLayout(new GridLayout(1,1));
			add(new SlotLedLabel(rackId, 0, slotId, false));				
		}else if(deviceNode instanceof RackERMMUXPLUS){
			int rackId = deviceNode.getRackId();
			setLayout(new GridBagLayout());
			GridBagConstraints constrOut = new GridBagConstraints();			
			constrOut.anchor=GridBagConstraints.NORTH;
			constrOut.weightx = 1.0;
			constrOut.weighty = 1.0;
			constrOut.gridy=0;
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(UIFormatter.getTitleBorder(Language.Rack+" "+rackId, TitledBorder.LEFT));			
			
			GridBagConstraints constr = new GridBagConstraints();	
			constr.anchor=GridBagConstraints.EAST;
			constr.weightx = 1.0;
			constr.weighty = 1.0;
			constr.gridwidth=1;
			constr.gridy=0;
			constr.fill = GridBagConstraints.HORIZONTAL;		
			constr.gridwidth=GridBagConstraints.REMAINDER;
			// The header strip (slotId -1) spans the whole first row and shows the power supplies.
			panel.add(new SlotLedLabel(rackId, 0, -1, true), constr);

			// Card labels start on row 1, and gridx stays RELATIVE, so each label is placed to the
			// right of the previous one.
			constr.gridy++;
			constr.fill = GridBagConstraints.NONE;		
			// The length of the rack's children array decides how many slot labels follow the
			// first four.
			SlotERMMUXPLUS[] slotNodes = (SlotERMMUXPLUS[])((RackERMMUXPLUS)deviceNode).getEquipChildren();
			// Slots 0 to 3 are always added, whatever the length of slotNodes.
			for(int sloId=0; sloId<4; sloId++){
				constr.gridwidth=1;
				constr.gridheight = 1;
				panel.add(new SlotLedLabel(rackId, 0, sloId, true), constr);
			}
			for(int slotId=4; slotId<slotNodes.length; slotId++){			
				// Row 1 holds slots 0 to 6, and slot 7 moves gridy to row 2, where every later
				// slot follows; with 10 children, row 2 gets slots 7, 8 and 9.
				if(slotId==7) constr.gridy++;
				constr.gridwidth=1;
				constr.gridheight = 1;
				panel.add(new SlotLedLabel(rackId, 0, slotId, true), constr);
			}

			add(panel, constrOut);
		}
		// The guard stops a repeated initPanel call from stacking a second LedAncestorListener.
		if(getAncestorListeners().length==0)
			addAncestorListener(new LedAncestorListener());
	}
	

	/**
	 * One cell of the panel: slotId -1 marks the black header that shows the power supplies, and
	 * any other value marks a card slot drawn from agent data on each repaint.
	 */
	private class SlotLedLabel extends JLabel{
		private SlotERMMUXPLUS slotNode;
		private int rackId;		
		private int siteId;
		private int slotId;
		private boolean isClickable;
		/**
		 * Card type seen when the label was built; getCardName compares against it to detect a
		 * card change.
		 */
		private CardType oldCardType;
		
		SlotLedLabel(int rackId, int siteId, int slotId, boolean isClickable){
			this.rackId = rackId;
			this.siteId = siteId;
			this.slotId = slotId;
			this.isClickable = isClickable;
			init();
		}
		
		private void init(){
			if(slotId==-1){
				// A preferred width of zero leaves the width to the horizontal fill, and the 60 px
				// height leaves room for the power icons.
				setPreferredSize(new Dimension(0, 60));
				setOpaque(true);
				setBackground(Color.BLACK);
			}else{			
				CardType cardType = getAgentNode().getCardType(rackId, siteId, slotId);
				setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
				oldCardType = cardType;
				// Card labels start disabled; paintComponent enables them only for a present card
				// that the agent reports as active.
				setEnabled(false);
				repaint();
			}
			
			if(isClickable){
				 Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);	
							Border borderIn = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);					
							setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
							addMouseListener(new LedFRM220MouseListener());
							// Separate listener instances serve clicks and motion, and on the
							// motion side only mouseMoved does anything.
							addMouseMotionListener(new LedFRM220MouseListener()); 
						}
			else{
				// Non-clickable labels, as in the single-slot view, get a plain light blue frame
				// and no listeners.
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));			
			}
		}
		
		
		/** 
		 * 获取Led指示灯上显示的状态或板卡类型
		 */		
		private String getCardName(){
			// Returns one of three marker texts (Disconnect, Unsupport, Empty) or the real card
			// name, and paintComponent tells them apart by string equality; a Connect value of
			// disconnected, in any letter case, takes priority over every other check.
			String connectStatus =agentNode.getMibPropertyValue("Connect");
			if(connectStatus.equalsIgnoreCase("disconnected")){
				return Language.Disconnect;			
			}
			CardType cardType = getAgentNode().getCardType(rackId, siteId, slotId);
			// Enum identity test: when the card has changed since construction, the inherited
			// refreshPanel is asked to rebuild, receiving this label's clickable flag.
			if(cardType!=oldCardType){
				refreshPanel(isClickable);
			}		
			if(cardType==CardType.Unsupported){
				return Language.Unsupport;	
			}else if(cardType==CardType.Empty){
				return Language.Empty;
			}
			try{
				// Looks up the node at agent children [rackId] then [slotId] and caches it in
				// slotNode for painting and clicks; a null entry, a bad index or a failed cast all
				// read as Empty.
				slotNode = (SlotERMMUXPLUS)agentNode.getEquipChildren()[rackId].getEquipChildren()[slotId];
				if(slotNode==null)return Language.Empty;			
			}catch(Exception e){
				return Language.Empty;
			}
			return getAgentNode().getCardName(rackId, siteId, slotId);
		}
		
		
		/**
		 * Card labels draw from the top down: slot name at y 20, card name at y 32 and the LED row
		 * from y 38, with the alias 10 px above the bottom edge.
		 */
		protected void paintComponent(Graphics g){
			super.paintComponent(g);		
			if(slotId==-1){
				paintSystemLedIcon(g);
				// The header label points slotNode at slot 0 of its rack, so a click on the header
				// selects that slot.
				slotNode = (SlotERMMUXPLUS)agentNode.getEquipChildren()[rackId].getEquipChildren()[0];
				return;	
			}
			
			//绘制单板指示灯和信息			
			boolean isHasLedStatus = true;
			// This call must come first, because it refreshes slotNode, which the alarm colour and
			// LED calls below read.
			String cardName = getCardName();	
			// Marker results show no LEDs and disable the label, which also blocks clicks through
			// the isEnabled check in mouseClicked.
			if(cardName.equals(Language.Disconnect) || cardName.equals(Language.Unsupport) || cardName.equals(Language.Empty)){
				isHasLedStatus = false;
				setEnabled(false);
			}else{
				setEnabled(getAgentNode().getCardActive(rackId, siteId, slotId));
			}
			
			final int gapY = 12;
			int axisY = 20;
			
			String aliasName = getAgentNode().getCardAliasName(rackId, siteId, slotId);
			if(aliasName!=null){
				g.setColor(isEnabled()? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				g.drawString(aliasName, getDrawStringPositionX(aliasName, this), getHeight()-10);
			}

			g.setColor(isEnabled()? UserColor.LightSkyBlue : Color.WHITE);
			if(isHasLedStatus){
				// A slot's alarm colour, when it has one, replaces the enabled or disabled text
				// colour for both the slot name and card name lines.
				Color alarmColor = slotNode.getAlarmColor();
				if(alarmColor!=null) g.setColor(alarmColor);
			}
			
			//绘制插槽名称
			String slotName = Language.Slot + " " 
						    + getAgentNode().getSlotIdName(rackId, siteId, slotId);
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(slotName, getDrawStringPositionX(slotName, this), axisY);
			
			//绘制卡单板名称
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(cardName, getDrawStringPositionX(cardName, this), axisY+=gapY);
			
			if(!isHasLedStatus) return;
			
				g.setColor(Color.WHITE);
				g.setFont(UIFormatter.FONT_Plain10);
				// axisY += gapY-6 adds 6, so the LED row starts at 32 + 6 = 38, and isFlashLed is
				// passed through to the slot node's LED drawing.
				slotNode.paintLedIcon(g, 17, axisY+=gapY-6, 15, gapY, 8, isFlashLed);
				
		}
		
		/** 绘制系统指示灯（LedPanel） */
		private void paintSystemLedIcon(Graphics g){
			// Two power supplies are laid out 100 px apart: supply A at x 30 and supply B at x
			// 130, each with its label at y 20 and its icon at y 30.
			int originX = 30;
			int originY = 20;
			final int gapX = 100;
			final int gapNameX = 10;
			final int gapNameY = 25;
			final int gapImageY = 10;
			final int gapWarnX = gapNameX;
			final int gapWarnY = gapNameY-10;
			for(int i=0; i<2; i++){
				// Supply i reads property power-a or power-b: any value other than empty counts as
				// fitted, and normal counts as healthy.
				boolean isPower = agentNode.isMibPropertyNotInCondition("power-"+(char)('a'+i), "empty");
				boolean isStatusOK = agentNode.isMibPropertyInCondition("power-"+(char)('a'+i), "normal");
				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(Language.Power+(char)('A'+i), originX, originY);
				g.setColor(isStatusOK? Color.GREEN : Color.WHITE);
				ImageIcon icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_PowerAC);
				ImageIcon iconWarn = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				// A fitted supply shows the AC icon plus a green LED when normal or an orange one
				// otherwise, placed 10 px right of the icon at y 35.
				if(isPower){
					g.drawImage(icon.getImage(), originX, originY+gapImageY, icon.getImageObserver());
					if(isStatusOK)
						g.drawImage(LED_GREEN.getImage(), originX+icon.getIconWidth()+gapNameX, originY+gapNameY-10, icon.getImageObserver());
					else
						g.drawImage(LED_ORANGE.getImage(), originX+icon.getIconWidth()+gapNameX, originY+gapNameY-10, icon.getImageObserver());						
				}else{
					// A missing supply draws the AC icon only while isFlashLed is true, with a
					// warning icon at the LED position.
					if(isFlashLed) g.drawImage(icon.getImage(), originX, originY+gapImageY, icon.getImageObserver());
					g.drawImage(iconWarn.getImage(), originX+icon.getIconWidth()+gapWarnX, originY+gapWarnY, icon.getImageObserver());
				}
				originX += gapX;
			}
		}//END_paintSystemLed
				
			/**
			 * Handles clicks and motion for one clickable label, taking all its state from the
			 * enclosing SlotLedLabel.
			 */
			private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener{
			@Override
			public void mouseClicked(MouseEvent e) {
				// Disabled labels, such as empty, unsupported or inactive slots, ignore clicks.
				if(!isEnabled()) return;		
				try{
				    DeviceNode deviceNode = slotNode;
					// Any exception while selecting the cached slotNode in the network tree is
					// turned into a warning dialog.
					ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true, false);
				}catch(Exception e2){
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);//提示
				}
			}
			@Override
			public void mouseDragged(MouseEvent arg0) {							
			}
			@Override
			public void mouseMoved(MouseEvent e) {
				// Distance from the pointer to the bottom edge; the open band from 10 to 50 px
				// covers the alias text drawn 10 px above the bottom.
				int fromBottomY = ((JComponent)e.getSource()).getHeight()-e.getPoint().y;
				if(fromBottomY>10 && fromBottomY<50){
					String alaisName = ((AgentERMMUXPLUS)agentNode).getCardAliasName(rackId, siteId, slotId);
					// With no alias, the earlier tooltip text is left unchanged.
					if(alaisName!=null)
						setToolTipText("  "+alaisName+"  ");
				}else{
					setToolTipText(null);
				}
			}		
		}	
	}
}
