/*
 * Draws the front-panel view of this fiber device's cards in the network tree. When the panel's
 * equipment is a site, it shows one card label; when it is the agent, it shows one label per
 * equipment child. Each CardLedLabel repaints from live agent data: connection state, card type,
 * site and card names, alias, and the site's alarm colour and LED icons. A change in card type
 * seen during painting calls refreshPanel. On clickable labels, a click selects the site node
 * resolved by the last paint in the network tree, and moving the mouse shows the card alias as a
 * tooltip.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A_1000EASX;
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

public class LedPanelFRM220A_1000EASX extends LedPanel {
  
  protected LedPanelFRM220A_1000EASX(DeviceNode deviceNode){
    super(deviceNode);
    initPanel();
  }

  protected AgentFRM220A_1000EASX getAgentNode(){
    return (AgentFRM220A_1000EASX)agentNode;
  }

  protected void initPanel() {
    // equipStructureId picks the equipment node this panel shows; a node that is neither a site
    // nor the agent adds no labels, only the ancestor listener below.
    DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
    
    if(deviceNode instanceof SiteFRM220A_1000EASX){
      int siteId=deviceNode.getSiteId();
      this.setLayout(new GridLayout(1,1));
      CardLedLabel cardLed = new CardLedLabel(siteId,false);
      this.add(cardLed);
    } else if(deviceNode instanceof AgentFRM220A_1000EASX){
      // Zero columns lets GridLayout add one column per label, so an agent with 4 children gets 4
      // side-by-side cards with siteIds 0 to 3, the same indices getCardName uses into
      // getEquipChildren.
      this.setLayout(new GridLayout(1,0));
      
      //板卡图标、盘面板卡和槽位树保持一致
      int siteNum = ((AgentFRM220A_1000EASX)deviceNode).getEquipChildren().length;
      for(int siteId=0; siteId< siteNum; siteId++) { 
        CardLedLabel cardLed = new CardLedLabel(siteId,true);
        this.add(cardLed);
      }   
    }
    
    // Checking the listener count first keeps a repeated initPanel call from registering a second
    // ancestor listener.
    if(this.getAncestorListeners().length == 0)
      this.addAncestorListener(new LedAncestorListener());
  }
  
  /**
   * 板卡图标
   */
  private class CardLedLabel extends JLabel{
    
    /**
     * Set by getCardName on each paint; the LED drawing and the click handler both use whatever
     * node the last paint resolved.
     */
    private SiteFRM220A_1000EASX siteNode;
    private int siteId;
    private boolean isClickable;
    /**
     * Card type read once in init and compared with the live type on every paint.
     */
    private EmsAgentFRM220A_1000EASX.CardType oldCardType;

    CardLedLabel(int siteId, boolean isClickable) {
      this.siteId = siteId;
      this.isClickable = isClickable;
      init();
    }
    
    private void init() {
      EmsAgentFRM220A_1000EASX.CardType cardType =  getAgentNode().getCardType(siteId);
      setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220A1000EASXCard));
      oldCardType = cardType;
      // Starts disabled; paintComponent enables it only once the card name shows a real card.
      this.setEnabled(false);
      repaint();
      
      if(isClickable){
        Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY,3);
        Border borderIn = BorderFactory.createEtchedBorder(1);
        setBorder(BorderFactory.createCompoundBorder(borderOut,borderIn));
    
        // Two separate listener instances are registered, one receiving clicks and one receiving
        // motion events.
        addMouseListener(new LedFRM220MouseListener());
        addMouseMotionListener(new LedFRM220MouseListener());
      } else {
        setBorder(BorderFactory.createLineBorder(UserColor.LightBlue,3));
      }
    }
    
    private String getCardName() {
      // Connection is checked first, so a disconnected agent reports Disconnect whatever card type
      // the slot holds.
      String connectStatus =  agentNode.getMibPropertyValue("Connect");
      if(connectStatus.equalsIgnoreCase("disconnected")) 
        return Language.Disconnect;
      
      EmsAgentFRM220A_1000EASX.CardType cardType =  getAgentNode().getCardType(siteId);
      if(cardType != oldCardType) {
        refreshPanel(isClickable);
      }
      
      if(cardType == EmsAgentFRM220A_1000EASX.CardType.Unsupported) 
        return Language.Unsupport;//"版本不支持"
      if(cardType == EmsAgentFRM220A_1000EASX.CardType.Empty) 
        return Language.Empty;//"空槽位"
      
      // An index past the children array or a child of another class throws here and is reported
      // as an empty slot.
      try {
        siteNode = (SiteFRM220A_1000EASX) agentNode.getEquipChildren()[siteId];
        if(siteNode == null) 
          return Language.Empty;//"空槽位"
      } catch(Exception e) {      
        return Language.Empty;//"空槽位";
      }
      
      return getAgentNode().getCardName(siteId);
    }
    
    protected void paintComponent(Graphics g){
      super.paintComponent(g);
      boolean isHasLedStatus=true;
      String cardName = getCardName();
      // These three marker names are the only cases that hide the LED row and disable clicks; any
      // other name counts as a live card.
      if(cardName.equals(Language.Disconnect) ||
          cardName.equals(Language.Unsupport) ||
          cardName.equals(Language.Empty)) {
        isHasLedStatus = false;
        this.setEnabled(false);
      }
      else this.setEnabled(true);
      
      int axisY = 20; 
      int gapY = 12;

      //板卡别名
      String aliasName  = getAgentNode().getCardAliasName(siteId);
      if(aliasName != null){
        g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
        g.setFont(UIFormatter.FONT_Bold12);
        // The alias is drawn 10 pixels above the bottom edge, under the text rows laid out from
        // the top.
        g.drawString(aliasName,getDrawStringPositionX(aliasName,this),getHeight()-10);//gap
      }
      
      g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
      if(isHasLedStatus) {
        // siteNode is set here, because getCardName only returns a real card name after resolving
        // it.
        Color alarmColor = siteNode.getAlarmColor();
        if(alarmColor != null){
          g.setColor(alarmColor);
        }
      }
     
      //sitename
      String siteName = getAgentNode().getCardSiteName(siteId);
      g.setFont(UIFormatter.FONT_Plain12);
      g.drawString(siteName,getDrawStringPositionX(siteName,this),axisY);
      
      //cardName
      g.setFont(cardName.length() > 12 ? UIFormatter.FONT_Plain9
                            : cardName.length() > 10 ?   UIFormatter.FONT_Plain11 
                                                     :   UIFormatter.FONT_Plain12);
      // The site name sits at y 20; the pre-increment puts the card name one gap lower, at y 32.
      g.drawString(cardName,getDrawStringPositionX(cardName,this),axisY+=gapY);

      if(!isHasLedStatus) {
        return;
      }
      
      //灯框
      g.setColor(Color.WHITE);
      g.setFont(UIFormatter.FONT_Plain10);
      // gapY-6 adds 6, so the LED row is drawn from y 38, at x offset 13.
      siteNode.paintLedIcon(g, 13, axisY+=gapY-6, 15, gapY, 8,isFlashLed);
    }

  private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener{

    public void mouseClicked(MouseEvent e){
      if(!isEnabled())  return;
      
      try{
        // Uses the site node resolved during the last paint; any failure to select it in the tree
        // is turned into a warning dialog.
        DeviceNode deviceNode = siteNode;
        ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode, true,false);
      } catch(Exception e2){
        String msg = Language.MsgClient18 ;
        JOptionPane.showMessageDialog(getRootPane(), msg,Language.Warning,JOptionPane.WARNING_MESSAGE);
      }
    }
    
    public void mouseDragged(MouseEvent e){}

    public void mouseMoved(MouseEvent e) {
      //板卡别名
      String alaisName  = ((AgentFRM220A_1000EASX)agentNode).getCardAliasName(siteId);
      if(alaisName != null){
        CardLedLabel.this.setToolTipText("  " + alaisName +"  ");
      }
    }
    
  }
}
}
