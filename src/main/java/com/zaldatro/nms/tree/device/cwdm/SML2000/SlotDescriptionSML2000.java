/*
 * Builds the tree label and text colour of one SML2000 slot node from its agent's card type and
 * name. Slot 0 shows the card name joined with the fans label, and higher slots show a padded slot
 * number and the card name. The first alarm message is then appended, and in test mode so is a
 * testing message that differs from it, before the base class finishes the update.
 */
package com.zaldatro.nms.tree.device.cwdm.SML2000;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

import java.awt.Color;

public class SlotDescriptionSML2000 extends TreeNodeDescription {
  /* (non-Javadoc)
   * @see com.zaldatro.nms.tree.TreeNodeDescription#updateAlarmStatus(com.zaldatro.nms.tree.AlarmNode)
   */
  @Override
  public void updateAlarmStatus(AlarmNode alarmNode) {
    SlotSML2000 slotNode=(SlotSML2000)alarmNode;
    AgentSML2000 agentNode=(AgentSML2000)(slotNode.getAgentNode());
    int slotID=slotNode.getSlotID();
    String cardName="";
    int cardType = agentNode.getCardType(slotID);
    cardName = agentNode.getCardName(cardType);
    // unknown (1), empty (0) and unsupported (-1) cards are greyed out
    if(cardType==1||cardType==0||cardType==-1){
    	textNonSelectionColor=Color.LIGHT_GRAY;
    }else{
    	textNonSelectionColor=null;
    }
    if(slotID==0){
    	text=cardName+" & "+Language.Fans;
    }else if(slotID>0){
    	// Two spaces pad ids below 10 so that single- and double-digit slot labels line up.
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
    	if(TestingMsg !=null && !TestingMsg.equals(alarmMsg)){
    		text+=TestingMsg;
    	}
    }
    super.updateAlarmStatus(alarmNode);
  }

}
