/*
 * Renders the card front panel for this fiber device variant, using its own agent, site and
 * card-type classes. A site-level panel holds a single non-clickable label, while an agent-level
 * panel lays out one clickable label per equipment child, in the order of the slot tree. At each
 * repaint, a label asks the agent whether it is connected, what card type and names the slot has,
 * and which alarm colour the site reports, then draws text and LED icons. Seeing a card type that
 * differs from the one read at construction triggers refreshPanel. Clickable labels select their
 * site node in the tree on click and show the alias as a tooltip on hover.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1;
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

public class LedPanelFRM220A_1000EASX_1 extends LedPanel {
  
  protected LedPanelFRM220A_1000EASX_1(DeviceNode deviceNode){
    super(deviceNode);
    initPanel();
  }

  protected AgentFRM220A_1000EASX_1 getAgentNode(){
    return (AgentFRM220A_1000EASX_1)agentNode;
  }

  protected void initPanel() {
    // Only site or agent nodes produce labels; for any other node the panel gets just the ancestor
    // listener.
    DeviceNode deviceNode = getAgentNode().getEquipment(equipStructureId);
    
    if(deviceNode instanceof SiteFRM220A_1000EASX_1){
      int siteId=deviceNode.getSiteId();
      this.setLayout(new GridLayout(1,1));
      CardLedLabel cardLed = new CardLedLabel(siteId,false);
      this.add(cardLed);
    } else if(deviceNode instanceof AgentFRM220A_1000EASX_1){
      // One row with a growing column count, so for example 8 children give 8 labels with siteIds
      // 0 to 7, matching the child array indices used when painting.
      this.setLayout(new GridLayout(1,0));
      
      //板卡图标、盘面板卡和槽位树保持一致
      int siteNum = ((AgentFRM220A_1000EASX_1)deviceNode).getEquipChildren().length;
      for(int siteId=0; siteId< siteNum; siteId++) { 
        CardLedLabel cardLed = new CardLedLabel(siteId,true);
        this.add(cardLed);
      }   
    }
    
    // Registering only when no ancestor listener exists prevents duplicates if initPanel runs
    // again.
    if(this.getAncestorListeners().length == 0)
      this.addAncestorListener(new LedAncestorListener());
  }
  
  /**
   * 板卡图标
   */
  private class CardLedLabel extends JLabel{
    
    /**
     * Refreshed by getCardName on every paint; paintComponent and mouseClicked read this last
     * resolved value.
     */
    private SiteFRM220A_1000EASX_1 siteNode;
    private int siteId;
    private boolean isClickable;
    /**
     * Card type recorded in init; each paint compares the current type against it.
     */
    private EmsAgentFRM220A_1000EASX_1.CardType oldCardType;

    CardLedLabel(int siteId, boolean isClickable) {
      this.siteId = siteId;
      this.isClickable = isClickable;
      init();
    }
    
    private void init() {
      EmsAgentFRM220A_1000EASX_1.CardType cardType =  getAgentNode().getCardType(siteId);
      setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FRM220Card));
      oldCardType = cardType;
      // Disabled until a paint finds a real card name.
      this.setEnabled(false);
      repaint();
      
      if(isClickable){
        Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY,3);
        Border borderIn = BorderFactory.createEtchedBorder(1);
        setBorder(BorderFactory.createCompoundBorder(borderOut,borderIn));
    
        addMouseListener(new LedFRM220MouseListener());
        // Clicks and motion are handled by two distinct listener objects.
        addMouseMotionListener(new LedFRM220MouseListener());
      } else {
        setBorder(BorderFactory.createLineBorder(UserColor.LightBlue,3));
      }
    }
    
    private String getCardName() {
      String connectStatus =  agentNode.getMibPropertyValue("Connect");
      // Checked before card type, so disconnection masks every other slot state.
      if(connectStatus.equalsIgnoreCase("disconnected")) 
        return Language.Disconnect;
      
      EmsAgentFRM220A_1000EASX_1.CardType cardType =  getAgentNode().getCardType(siteId);
      if(cardType != oldCardType) {
        refreshPanel(isClickable);
      }
      
      if(cardType == EmsAgentFRM220A_1000EASX_1.CardType.Unsupported) 
        return Language.Unsupport;//"版本不支持"
      if(cardType == EmsAgentFRM220A_1000EASX_1.CardType.Empty) 
        return Language.Empty;//"空槽位"
      
      // An out-of-range siteId or a child that is not a site node throws and falls back to the
      // empty-slot text.
      try {
        siteNode = (SiteFRM220A_1000EASX_1) agentNode.getEquipChildren()[siteId];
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
      // Only these marker names switch off the LED row and disable the label, which also blocks
      // clicks.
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
        // Placed 10 pixels up from the bottom edge, clear of the top-anchored rows.
        g.drawString(aliasName,getDrawStringPositionX(aliasName,this),getHeight()-10);//gap
      }
      
      g.setColor(isEnabled() ? UserColor.LightSkyBlue : Color.WHITE);
      if(isHasLedStatus) {
        // Safe to dereference, as reaching a real card name means getCardName already resolved
        // siteNode.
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
      // Site name at y 20; the card name goes one gapY lower, at y 32.
      g.drawString(cardName,getDrawStringPositionX(cardName,this),axisY+=gapY);

      if(!isHasLedStatus) {
        return;
      }
      
      //灯框
      g.setColor(Color.WHITE);
      g.setFont(UIFormatter.FONT_Plain10);
      // The row starts 6 pixels under the card name at y 38, at x offset 17.
      siteNode.paintLedIcon(g, 17, axisY+=gapY-6, 15, gapY, 8,isFlashLed);
    }

  private class LedFRM220MouseListener extends LedMouseListener implements MouseMotionListener{

    public void mouseClicked(MouseEvent e){
      if(!isEnabled())  return;
      
      try{
        // The node comes from the most recent paint; a failure while selecting it in the tree
        // shows a warning dialog.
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
      String alaisName  = ((AgentFRM220A_1000EASX_1)agentNode).getCardAliasName(siteId);
      if(alaisName != null){
        CardLedLabel.this.setToolTipText("  " + alaisName +"  ");
      }
    }
    
  }
}
}
