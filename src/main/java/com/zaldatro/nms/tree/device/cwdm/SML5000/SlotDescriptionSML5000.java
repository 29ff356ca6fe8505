/*
 * Sets the tree label and grey-out colour of one SML5000 slot node: unknown, empty and unsupported
 * cards render light grey, and other cards use the default colour (null). Slot 0, which
 * AgentSML5000 always types as the control card, reads as Control Card & followed by the fans
 * label; higher slots show a padded number and the card name, followed by the first alarm message.
 */
package com.zaldatro.nms.tree.device.cwdm.SML5000;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionSML5000 extends TreeNodeDescription {
  /* (non-Javadoc)
   * @see com.zaldatro.nms.tree.TreeNodeDescription#updateAlarmStatus(com.zaldatro.nms.tree.AlarmNode)
   */
  @Override
  public void updateAlarmStatus(AlarmNode alarmNode) {
    SlotSML5000 slotNode=(SlotSML5000)alarmNode;
    AgentSML5000 agentNode=(AgentSML5000)(slotNode.getAgentNode());
    int slotID=slotNode.getSlotID();
    String cardName="";
    int cardType = agentNode.getCardType(slotID);
    cardName = agentNode.getCardName(cardType);
    if(cardType== AgentSML5000.Card_unknown||cardType==AgentSML5000.Card_empty||cardType==AgentSML5000.Card_Unsupported){
    	textNonSelectionColor=Color.LIGHT_GRAY;
    }else{
    	textNonSelectionColor=null;
    }
    if(slotID==0){
    	text=cardName+" & "+Language.Fans;
    }else if(slotID>0){
    	text=Language.Slot+(slotID<10?"  ":"")+slotID;
    	text+=": "+cardName;
    }
    String alarmMsg=slotNode.getFirstAlarmEventMsg();
    if(alarmMsg!=null){
      text+=": "+alarmMsg;
    }
    boolean isTest = slotNode.isTest();
    if(isTest){
    	String TestingMsg = slotNode.getFisrtTestingAlarmMsg(); 
    	// In test mode the testing message is appended with no separator, and only when it differs
    	// from the alarm text, so the same message never shows twice.
    	if(TestingMsg !=null && !TestingMsg.equals(alarmMsg)){
    		text+=TestingMsg;
    	}
    }
    super.updateAlarmStatus(alarmNode);
  }

}
