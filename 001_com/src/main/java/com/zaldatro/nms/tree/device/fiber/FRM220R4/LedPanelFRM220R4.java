/*
 * Builds the Swing panel that shows FRM220R4 cards as labels, which are drawn from the agent's
 * current state each time they paint. The constructors call initPanel, which chooses a layout from
 * the kind of equipment node. A slot node gets one label that cannot be clicked. A site node gets
 * one titled panel per link, each holding an optional chassis power/fan row and a grid of slot
 * labels. On every paint, each SlotLedLabel reads the card name, active flag, alias and alarm
 * color from the agent, and calls refreshPanel when the card type has changed since it was built.
 * Clicks on an enabled label select the matching tree node, and moving the mouse near the bottom
 * edge shows the alias as a tooltip.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4.CardType;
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

public class LedPanelFRM220R4 extends LedPanel {

	protected LedPanelFRM220R4(DeviceNode deviceNode)
	{
		super(deviceNode);
		initPanel();
	}
	
	protected LedPanelFRM220R4(DeviceNode deviceNode, int frequency)
	{
		super(deviceNode, frequency);
		initPanel();
	}
	
	/**
	 * Unchecked cast: if agentNode is not an AgentFRM220R4, this throws ClassCastException, and
	 * every agent query in this panel goes through it.
	 */
	protected AgentFRM220R4 getAgentNode()
	{
		return (AgentFRM220R4)agentNode;
	}
	/**
	 * Init LED panel.
	 */		
	protected void initPanel() 
	{
		DeviceNode eNode = getAgentNode().getEquipment(equipStructureId);
		int chassisSlotNum = ((AgentFRM220R4)eNode.getAgentNode()).getChassisSlotNum();
		
		// If the node is neither a slot nor a site, no components are added and only the ancestor
		// listener below is registered.
		if (eNode instanceof SlotFRM220R4)
		{
			int rackId = eNode.getRackId();
			int siteId = eNode.getSiteId();
			int slotId = eNode.getSlotId();
			int remoteLinkId = ((SlotFRM220R4)eNode).getRemoteLinkId();
			setLayout(new GridLayout(1,1));
			// The label is built with isClickable false, so it gets a light blue border and no
			// mouse listeners.
			add(new SlotLedLabel(chassisSlotNum,rackId,siteId,slotId,remoteLinkId,false));
		}
		else if (eNode instanceof SiteFRM220R4)
		{ // create Links slot panel
			int rackId = eNode.getRackId();
			int siteId = eNode.getSiteId();
			
			setLayout(new GridBagLayout());
			GridBagConstraints constrOut = new GridBagConstraints();
			constrOut.anchor = GridBagConstraints.NORTH;
			constrOut.weightx = 1.0d;
			constrOut.weighty = 1.0d;
			constrOut.gridy = 0;
			
			// The local site (siteId 0) always gets exactly one panel, because the link count is
			// raised only for siteId 1.
			int totalSiteNum = 1;
			SlotFRM220R4 eqs[] = (SlotFRM220R4[])((SiteFRM220R4)eNode).getEquipChildren();
			
			// Only the remote site can show several links: the panel count is the largest local
			// link number reported by any card of the rack, with a minimum of one. Slot ids 1 to
			// eqs.length are queried here, as in the slot loop below.
			if (siteId == 1) {
				// find out local site link number
				for (int slotId=1; slotId<=eqs.length; slotId++) {
					int linkNum = getAgentNode().getCardLocalLinkNum(rackId, slotId);
					if (linkNum > totalSiteNum)
						totalSiteNum = linkNum;
				}
			}
			
			// Create many local or remote link slot panel
			for (int siteNum=0; siteNum < totalSiteNum; siteNum++) {
				JPanel linksPanel = new JPanel(new GridBagLayout());
				String titleName = (siteId == 0) ? Language.Local : Language.Remote;
				// Worked example: with three remote links, the titles become Remote(A), RemoteB
				// and RemoteC, since the char 65+siteNum is appended without parentheses.
				if (siteId == 1 && totalSiteNum > 1)
					titleName += (siteNum == 0) ? "(A)" : (char)(65+siteNum);
				linksPanel.setBorder(UIFormatter.getTitleBorder(titleName,1));
				
				GridBagConstraints constr = new GridBagConstraints();
				constr.anchor = GridBagConstraints.EAST;
				constr.weightx = 1.0f;
				constr.weighty = 1.0f;
				constr.gridwidth = 1;
				constr.gridy = 0;
				
				// Add chassis power/fan status row
				if (siteId == 0) {
					constr.fill = GridBagConstraints.HORIZONTAL;
					constr.gridwidth = GridBagConstraints.REMAINDER;
					linksPanel.add(new SlotLedLabel(chassisSlotNum,rackId,siteId,0,0,true),constr);
					constr.gridy++;
				}
				
					
				constr.fill = GridBagConstraints.NONE;
				// Starting at -1 means the first gridx++ puts the first cell in column 0.
				constr.gridx = -1;
				
				for (int slotId = 1; slotId <= eqs.length; slotId++) 
				{
					// siteNum is passed as the remote link id, so each link panel queries its own
					// cards.
					CardType cardType = getAgentNode().getCardType(rackId, siteId, slotId, siteNum);
					
					constr.gridwidth = 1;
					constr.gridheight = 1;
		
					// Before slot 1 is placed, slot 11 is checked. If slot 11 holds a two-column
					// card, a DummySlot is added at the start of the first row.
					if (slotId==1) {
						CardType cardType11 = getAgentNode().getCardType(rackId, siteId, 11, siteNum);
						
						switch (cardType11) {
							case CARD_ACSC16MS:
							case CARD_ACSC16D:
								constr.gridwidth = 1;
								constr.gridx ++;
								linksPanel.add(new DummySlot(), constr);
								break;
							default:
								break;
						}
					}
					
					constr.gridx ++;
					switch (cardType) 
					{
						case CARD_ACSC16MS:
						case CARD_ACSC16D:
							// For a two-column card outside slot 11, the previously added
							// component is removed and the label steps back one column into its
							// cell, spanning two columns. A DummySlot is then added at the next
							// column index.
							if (slotId != 11){
								linksPanel.remove(linksPanel.getComponentCount()-1);
								constr.gridx = constr.gridx - 1;
							}
							constr.gridwidth = 2;
							linksPanel.add(new SlotLedLabel(chassisSlotNum,rackId,siteId,slotId, siteNum,true),constr);
							constr.gridx ++;
							constr.gridwidth = 1;
							linksPanel.add(new DummySlot(), constr);
							break;
						default:
							linksPanel.add(new SlotLedLabel(chassisSlotNum,rackId,siteId,slotId,siteNum,true),constr);
							break;
					}
					
					// Rows break after slot 10, so the slots after it start a new grid row at
					// column 0.
					if (slotId==10) {
						constr.gridy ++;
						constr.gridx = -1;
					}
				}
				
				add(linksPanel, constrOut);
				constrOut.gridy ++;
			}
			
		}
		
		// Adding the listener only when none is registered keeps repeated initPanel calls on the
		// same panel from stacking listeners.
		if (getAncestorListeners().length==0)
		{
			addAncestorListener(new LedAncestorListener());
		}
	}


	/**
	 * An empty label sized to the standard card icon, used only as a spacer cell in the grid.
	 */
	private class DummySlot extends JLabel {
		
		DummySlot() {
			ImageIcon image = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card);
			setPreferredSize(new Dimension(image.getIconWidth(), image.getIconHeight()));
		}
		
	}
	private class SlotLedLabel extends JLabel
	{
		private SlotFRM220R4 slotNode;
		private int rackId;
		private int siteId;
		private int slotId;
		private int remoteLinkId;
		
		/**
		 * Records the card type read in init. getCardName compares it with the current type to
		 * decide whether to call refreshPanel.
		 */
		private CardType oldCardType;
	
		private boolean isClickable;
		
		SlotLedLabel(int chassisNum, int rackId, int siteId, int slotId, int remoteLinkId, boolean isClickable)
		{
			this.rackId = rackId;
			this.siteId = siteId;
			this.slotId = slotId;
			this.remoteLinkId = remoteLinkId;
			this.isClickable = isClickable;
			init();
		}
		
		private void init()
		{
			// slotId 0 marks the chassis power/fan row: it has a fixed height of 60 px, its width
			// comes from the layout, and it has a black background.
			if (slotId == 0)
			{
				setPreferredSize(new Dimension(0,60));
				setOpaque(true);
				setBackground(Color.BLACK);
			}
			else
			{
				CardType cardType = getAgentNode().getCardType(rackId, siteId, slotId, remoteLinkId);
				switch (cardType)
				{
				case CARD_ACSC16MS:
				case CARD_ACSC16D:
					setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card2));
					break;
				default:
					setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
					break;
				}
				
				oldCardType = cardType;

				// The label starts disabled, and paintComponent sets the real enabled state on
				// each paint.
				setEnabled(false);
				repaint();
			}
			
			if (isClickable)
			{
				Border linoutBorder = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, 3);
				Border linBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				setBorder(BorderFactory.createCompoundBorder(linoutBorder,linBorder));
				
				// Two separate listener instances are registered, one for clicks and one for
				// motion.
				addMouseListener(new LedFRM220MouseListener());
				addMouseMotionListener(new LedFRM220MouseListener());
			}
			else
			{
				setBorder(BorderFactory.createLineBorder(UserColor.LightBlue, 3));
			}
		}
		
		private String getCardName()
		{
			String status = agentNode.getMibPropertyValue("Connect");
			
			if (status.equalsIgnoreCase("disconnected"))
			{
				return Language.Disconnect;
			}
			
			
			if (slotId == 0)
			{
				return Language.Empty;
			}
			CardType cardType = getAgentNode().getCardType(rackId, siteId, slotId, remoteLinkId);
			// A change in card type triggers refreshPanel from within painting.
			if (cardType != oldCardType)
			{
				refreshPanel(isClickable);
			}
			
			if (cardType == CardType.Unsupported)
				return Language.Unsupport;
			
			if (cardType == CardType.Empty)
				return Language.Empty;
			
			try 
			{
				// rackId and siteId are used directly as child-array indices and slotId-1 as the
				// slot index. An index out of range, a failed cast or a null child ends in the
				// catch block, which returns Empty.
				slotNode = (SlotFRM220R4)agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId].
						getEquipChildren()[slotId-1];
				
				// On the remote site, a card that has child link slots is resolved one level
				// deeper, using remoteLinkId as the index.
				if (siteId == 1 && slotNode.hasChildRemoteLinkSlots())
					slotNode = (SlotFRM220R4)agentNode.getEquipChildren()[rackId].getEquipChildren()[siteId].
								getEquipChildren()[slotId-1].getEquipChildren()[remoteLinkId];
				
				if (slotNode == null)
					return Language.Empty;
			}
			catch (Exception e)
			{
				return Language.Empty;
			}
		
			// slotNode is assigned only when this line is reached. paintComponent reads slotNode
			// only when the name is not Disconnect, Unsupport or Empty.
			return getAgentNode().getCardName(rackId, siteId, slotId, remoteLinkId);
		}
		
		@Override
		protected void paintComponent(Graphics g)
		{
			super.paintComponent(g);
			
			if (slotId == 0)
			{
				paintSystemLedIcon(g);
				return;
			}
			
			boolean isHasLedStatus = true;
			
			String cardName = getCardName();
			
			if (cardName.equals(Language.Disconnect) 
					|| cardName.equals(Language.Unsupport)
					|| cardName.equals(Language.Empty))
			{
				isHasLedStatus = false;
				setEnabled(false);
			}
			else
			{	
				setEnabled(getAgentNode().getCardActive(rackId, siteId, slotId, remoteLinkId));
			}

			// Text rows are 12 px apart starting at y=20, and LED icons start at x=15.
			int x = 20;
			int startPositionY = x;
			int startX = 15;
			int gapY = 12;
			
			//Aliasing Name
			String cardAlias = getAgentNode().getCardAliasName(rackId, siteId, slotId, remoteLinkId);
			if (cardAlias != null)
			{
				g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
				g.setFont(UIFormatter.FONT_Bold12);
				// The alias is drawn 10 px above the bottom edge, inside the band that mouseMoved
				// uses for its tooltip.
				g.drawString(cardAlias, getDrawStringPositionX(cardAlias,this), getHeight() - 10);
			}
			
			g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
			if (isHasLedStatus)
			{//change slot color as alarm.
				Color alarmColor = slotNode.getAlarmColor();
				if (alarmColor != null)
				{
					g.setColor(alarmColor);
				}
			}
			
			String slotName = Language.Slot + " " + slotId;
			g.setFont(UIFormatter.FONT_Plain12);
			g.drawString(slotName, getDrawStringPositionX(slotName,this), startPositionY);
			
			//自适应card name的名称长度，改变字体大小
			if (cardName.length() > 12)
				g.setFont(UIFormatter.FONT_Plain9);
			else if (cardName.length() > 10)
				g.setFont(UIFormatter.FONT_Plain11);
			else
				g.setFont(UIFormatter.FONT_Plain12);
			
			// startPositionY becomes 32 here, and the LED row below starts at 32+6=38.
			g.drawString(cardName, getDrawStringPositionX(cardName,this), startPositionY+=gapY);
			
			if (!isHasLedStatus) return;
			
			g.setColor(Color.WHITE);
			g.setFont(UIFormatter.FONT_Plain10);
			
			// TP cards receive flashCounter, while every other card type receives the isFlashLed
			// boolean.
			switch (slotNode.getCardType())
			{
			case CARD_TP:
				slotNode.paintLedIcon(g,startX,startPositionY+=gapY-6,startX,gapY,8,flashCounter);
				break;
			default:
				slotNode.paintLedIcon(g,startX,startPositionY+=gapY-6,startX,gapY,8,isFlashLed);
				break;
			}
		}

		private void paintSystemLedIcon(Graphics g)
		{
			// MIB keys are suffixed with the rack id; for example, rack 1, power 2 reads
			// "pwrSts2.1".
			String chassisIndex = "." + rackId;
			
			int x = 30;
			int y = 20;
			int xGap = 100;
			int gapWidht = 10;
			int gapHeight = 25;
			int iconHeightGap = 10;
			
			int warningGapWidth = gapWidht;
			int warningGapHeight = gapHeight-10;
			
			// Two power supplies are drawn 100 px apart, and the fans follow at 110 px intervals.
			for (int i=1; i<=2; i++)
			{
				boolean isPowerOK = agentNode.isMibPropertyInCondition("pwrSts"+i+chassisIndex,"on");
				String powerTypeValue = agentNode.getMibPropertyValue("pwrType"+i+chassisIndex);
		
				boolean isPowerBasic =  powerTypeValue.contains("Basic");
				boolean isPowerAC = powerTypeValue.contains("AC");
				boolean isPowerEmpty = powerTypeValue.startsWith("Empty");
				
				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(Language.Power + i, x, y);
			
				g.setColor(isPowerOK ?  Color.GREEN: Color.WHITE);
				// An Empty power type uses the AC icon.
				ImageIcon powerIcon = UIFormatter.getIconFromResource(isPowerAC || isPowerEmpty ? UIFormatter.URL_ICON_PowerAC : UIFormatter.URL_ICON_PowerDC);
				ImageIcon warningIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				
				// When a power supply is not on, its icon appears only while isFlashLed is true,
				// so it blinks, and the warning icon is drawn beside it.
				if (isPowerOK || isFlashLed)
					g.drawImage(powerIcon.getImage(), x, y+iconHeightGap, powerIcon.getImageObserver());
				if (isPowerOK)
				{
					// The check for "Basic" comes first, so a type string containing both Basic
					// and AC shows Basic.
					g.drawString(isPowerBasic ? "Basic" : (isPowerAC ? "AC" : "DC"), x+powerIcon.getIconWidth()+gapWidht, y+gapHeight);
				}
				else
					g.drawImage(warningIcon.getImage(), x+powerIcon.getIconWidth()+warningGapWidth, y+warningGapHeight, powerIcon.getImageObserver());
				
				x += xGap;
			}
			
			for (int i=1; i<=((AgentFRM220R4)agentNode).getFanNum(); i++)
			{
				// A fan counts as OK only when its RPM value is neither empty nor "0".
				boolean isFanOK = agentNode.isMibPropertyNotInCondition("fanRPM"+i+chassisIndex, "") 
							&& agentNode.isMibPropertyNotInCondition("fanRPM"+i+chassisIndex, "0");
				
				g.setColor(UserColor.LightSkyBlue);
				g.setFont(UIFormatter.FONT_Plain12);
				g.drawString(((AgentFRM220R4)agentNode).getFanName(i), x, y);
				
				g.setColor(isFanOK ?  Color.GREEN: Color.WHITE);
				ImageIcon fanIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Fan);
				ImageIcon warningIcon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn);
				
				if (isFanOK || isFlashLed)
					g.drawImage(fanIcon.getImage(), x, y+iconHeightGap, fanIcon.getImageObserver());
				if (isFanOK)
				{
					String rpm = agentNode.getMibPropertyValue("fanRPM"+i+chassisIndex);
					g.drawString(rpm+" rpm", x+fanIcon.getIconWidth()+gapWidht, y+gapHeight);
				}
				else
					g.drawImage(warningIcon.getImage(), x+fanIcon.getIconWidth()+warningGapWidth, y+warningGapHeight, fanIcon.getImageObserver());
				
				x += (xGap + 10);
			}
		}
		
		private class LedFRM220MouseListener extends LedMouseListener
		implements MouseMotionListener
		{
		    /**
		     * Default click event.
		     */
		    public void mouseClicked(MouseEvent mouseevent)
		    {
		    	// Labels that paintComponent left disabled (disconnected, empty, unsupported or
		    	// inactive cards) ignore clicks.
		    	if (!isEnabled()) return;
		    	
		    	try
		    	{
		    		DeviceNode selectedNode = slotNode;
		    		if (slotId == 0)
			    	{
		    			try 
		    			{
		    				// The chassis row selects the first child at each of three levels. If
		    				// that chain throws, slotNode stays as the selection.
		    				selectedNode = agentNode.getEquipChildren()[0].getEquipChildren()[0].getEquipChildren()[0];
		    			}
		    			catch (Exception e)
		    			{
		    				// keep the slot node as selection
		    			}
			    	}
    	
					//선중해당Slot
					ClientFrame.getNetworkPanel().setTreeSelectedNode(selectedNode, true, false);
		    	}
				catch (Exception e)
				{
					// Any exception while selecting the tree node is reported in a warning dialog
					// instead of being thrown.
					String msg = Language.MsgClient18;
					JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				}
		    }
		    
		    /**
		     * Default drag event.
		     */
			public void mouseDragged(MouseEvent mouseevent)
			{
			}
			
		    /**
		     * Default move event.
		     */
			public void mouseMoved(MouseEvent mouseevent)
			{
				JComponent jc = (JComponent)mouseevent.getSource();
				// The distance of the pointer from the bottom edge, in pixels.
				int height = jc.getHeight() - mouseevent.getPoint().y;
    	
	        	// The tooltip shows only between 10 and 50 px above the bottom edge, around the
	        	// alias text. Anywhere else it is cleared.
	        	if (height>10 && height<50)
	        	{
	        		String alaisName = ((AgentFRM220R4)agentNode).getCardAliasName(rackId, siteId, slotId, remoteLinkId);
	        		if (alaisName != null)
	        			setToolTipText("  "+ alaisName + "  ");
	        	} else
	        		setToolTipText(null);		
			}
		}
	}


}
