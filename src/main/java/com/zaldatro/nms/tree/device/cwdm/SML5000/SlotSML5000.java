/*
 * Represents one slot of an agent node as a tree node, with slot 0 treated as the control card and
 * fans and every other slot as a line card whose behaviour depends on the card type reported by
 * the agent. checkEquipAlarmEvent reads string MIB values from agentNode and maps their
 * combinations to alarm events of fixed severities. getConfigurationPanel builds a title form, an
 * LED panel and a tabbed set of property pages chosen by slot and card type, delegating line-card
 * pages to getPropertiesPanel. The selected tab is kept in the tabIndex field, so it survives each
 * rebuild of the panel.
 */
package com.zaldatro.nms.tree.device.cwdm.SML5000;

import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SlotSML5000 extends DeviceNode {

	/**
	 * getSlotID returns the inherited equipId, and all alarm and panel code here treats that value
	 * as the slot number, with 0 meaning the control card.
	 */
	public SlotSML5000(DeviceNode parentNode, int slotID) {
		super(parentNode, slotID); 
	}
	
	public int getSlotID() {
		return equipId;
	}
	
	/**
	 * Hands a SlotDescriptionSML5000 to the parent's initNode so this node uses the slot-specific
	 * description.
	 */
	protected void initNode(){
		super.initNode(new SlotDescriptionSML5000());
	}
	
	/**
	 * A slot creates no child nodes, so this is left empty on purpose.
	 */
	@Override
	protected void createEquipChildren() {
		//Not used for Slot 
	}

	/**
	 * Always reports false, because a slot has no children to check.
	 */
	@Override
	protected boolean checkEquipChildren() {
		//Not used for Slot 
		return false;
	}
	
	/**
	 * Returns a new vector on every call, holding zero or more events; it is empty when no
	 * condition matches and never null.
	 */
	@Override
	protected Vector<NMSAlarmEventImpl> checkEquipAlarmEvent() {
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		String msg = "";
		
		int slotID = getSlotID();
		// The default location reads "Slot:<n>"; for slot 0 it is replaced below by the
		// control-card fans label.
		String location = Language.Slot + ":" + slotID;
		// The cast requires agentNode to be an AgentSML5000, or it throws ClassCastException. The
		// card type is looked up even for slot 0, where the branch below does not use it.
		int cardType = ((AgentSML5000) agentNode).getCardType(slotID);
		if(slotID == 0){
			location = Language.ControlCardFans;
			String fanStatus = agentNode.getMibPropertyValue("fanStatus");
			// Like every comparison in this method, this assumes getMibPropertyValue returns a
			// non-null string; matching ignores case.
			if(fanStatus.equalsIgnoreCase("off")){
				msg = Language.AlarmMsg1_SigmaLinks + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
			}
			
			String majorAlarm = agentNode.getMibPropertyValue("majorAlarm");
			String minorAlarm = agentNode.getMibPropertyValue("minorAlarm");
			// At most one minor event comes from this pair: both "nc" gives AlarmMsg10, major only
			// gives AlarmMsg2, minor only gives AlarmMsg3, and neither gives no event.
			if(majorAlarm.equalsIgnoreCase("nc")){
				if(minorAlarm.equalsIgnoreCase("nc"))
					msg = Language.AlarmMsg10_SigmaLinks + ".";
				else
					msg = Language.AlarmMsg2_SigmaLinks + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
			}else if(minorAlarm.equalsIgnoreCase("nc")){
				msg = Language.AlarmMsg3_SigmaLinks + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_MINOR, msg, location, this));
			}
		}
		else{
			// A card type of -1 raises an AlarmMsg0 warning, and type 0 raises nothing; every
			// other type falls through to the switch below.
			if(cardType == -1){
				msg = Language.AlarmMsg0_SigmaLinks + ".";
				vtAlarmEvents.add(new NMSAlarmEventImpl(
						NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
			}
			else if(cardType == 0){
				//Empty. No Alarms for this type
			}else{
				//Other alarms
				String ch1FxLink = null, ch2FxLink = null, ch1FxClientLink = null, 
					ch1FxLineLink = null, ch2FxClientLink = null, ch2FxLineLink = null,
					chanLBTest = null, chanLBStatus = null;
				
				// Every branch that reads per-card properties appends "." plus the slot number to
				// the key, so slot 3 reads "ch1TxACTStatus.3", and so on.
				switch (cardType) {
				case 1://Empty. No Alarms for this type
					break;
				// Types 2 and 4 have one channel. When it is disabled, only the warning is raised
				// and the loss checks are skipped.
				case 2:
				case 4:
					//Channel1Disable
					ch1FxLink = agentNode.getMibPropertyValue("ch1TxACTStatus." + slotID);
					if(ch1FxLink.equalsIgnoreCase("disable")){
						msg = Language.AlarmMsg14_SigmaLinks + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(
								NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));	
					}else{
						//ClientLOS or LineLOS
						ch1FxClientLink = agentNode.getMibPropertyValue("ch1ClientLink." + slotID);
						ch1FxLineLink = agentNode.getMibPropertyValue("ch1LineLink." + slotID);
						// Loss combinations for the enabled channel, all major: client and line
						// lost gives AlarmMsg13, client only gives AlarmMsg12, and line only gives
						// AlarmMsg11.
						if(ch1FxClientLink.equalsIgnoreCase("loss")){
							if(ch1FxLineLink.equalsIgnoreCase("loss"))
								msg = Language.AlarmMsg13_SigmaLinks + ".";
							else
								msg = Language.AlarmMsg12_SigmaLinks + ".";
							vtAlarmEvents.add(new NMSAlarmEventImpl(
									NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
						}else{
							if(ch1FxLineLink.equalsIgnoreCase("loss")){
								msg = Language.AlarmMsg11_SigmaLinks + ".";
								vtAlarmEvents.add(new NMSAlarmEventImpl(
										NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
							}
						}
					}//End of else
					//Port Loopback
					chanLBTest = agentNode.getMibPropertyValue("ch1LBTest." + slotID);
					chanLBStatus = agentNode.getMibPropertyValue("ch1LBStatus." + slotID);
					// A testing event is raised only when the test value is anything but "off" and
					// the status is "loopback"; the test value is shown in brackets, as in
					// "...(<test>).".
					if(!chanLBTest.equalsIgnoreCase("off") && 
							chanLBStatus.equalsIgnoreCase("loopback")){
						msg = Language.MsgAlarm50A + "("+ chanLBTest +").";
						vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
					}
					break;
				// Types 3 and 5 have two channels. Disable warnings follow the same pattern as
				// above: both disabled gives AlarmMsg16, channel 1 only gives AlarmMsg14, and
				// channel 2 only gives AlarmMsg15.
				case 3:
				case 5:
					//TransportChan Disable
					ch1FxLink = agentNode.getMibPropertyValue("ch1TxACTStatus." + slotID);
					ch2FxLink = agentNode.getMibPropertyValue("ch2TxACTStatus." + slotID);
					if(ch1FxLink.equalsIgnoreCase("disable")){
						if(ch2FxLink.equalsIgnoreCase("disable"))
							msg = Language.AlarmMsg16_SigmaLinks + ".";
						else
							msg = Language.AlarmMsg14_SigmaLinks + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(
								NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));	
					}else{
						if(ch2FxLink.equalsIgnoreCase("disable")){
							msg = Language.AlarmMsg15_SigmaLinks + ".";
							vtAlarmEvents.add(new NMSAlarmEventImpl(
									NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));	
						}
					}
					//ClientLOS or LineLOS
					String allOfMsg = "";
					if(ch1FxLink.equalsIgnoreCase("enable")){
						ch1FxClientLink = agentNode.getMibPropertyValue("ch1ClientLink." + slotID);
						ch1FxLineLink = agentNode.getMibPropertyValue("ch1LineLink." + slotID);
						if(ch1FxClientLink.equalsIgnoreCase("loss")){
							if(ch1FxLineLink.equalsIgnoreCase("loss"))
								allOfMsg += Language.Chan + " 1:" + Language.AlarmMsg13_SigmaLinks + ", ";
							else
								allOfMsg += Language.Chan + " 1:" + Language.AlarmMsg12_SigmaLinks + ", ";
						}else{
							if(ch1FxLineLink.equalsIgnoreCase("loss"))
								allOfMsg += Language.Chan + " 1:" + Language.AlarmMsg11_SigmaLinks + ", ";
						}
					}
					if(ch2FxLink.equalsIgnoreCase("enable")){
						ch2FxClientLink = agentNode.getMibPropertyValue("ch2ClientLink." + slotID);
						ch2FxLineLink = agentNode.getMibPropertyValue("ch2LineLink." + slotID);
						if(ch2FxClientLink.equalsIgnoreCase("loss")){
							if(ch2FxLineLink.equalsIgnoreCase("loss"))
								allOfMsg += Language.Chan + " 2:" + Language.AlarmMsg13_SigmaLinks + ", ";
							else
								allOfMsg += Language.Chan + " 2:" + Language.AlarmMsg12_SigmaLinks + ", ";
						}else{
							if(ch2FxLineLink.equalsIgnoreCase("loss"))
								allOfMsg += Language.Chan + " 2:" + Language.AlarmMsg11_SigmaLinks + ", ";
						}
					}
					// allOfMsg starts as "" and is only appended to, so only the empty test
					// matters here.
					if(!(allOfMsg == null || allOfMsg.equalsIgnoreCase(""))){
						// Each part ends in ", ". Trimming drops the final space, and the
						// substring drops the final comma, before a period is added. For example,
						// "Chan 1:A, Chan 2:B, " becomes "Chan 1:A, Chan 2:B." and "Chan 2:B, "
						// becomes "Chan 2:B.".
						msg = allOfMsg.trim().substring(0, allOfMsg.trim().length() - 1) + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(
								NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
					}
					//Port Loopback
					Vector<String> testChanIndex = new Vector<String>();
					Vector<String> testLBStatus = new Vector<String>();
					// Builds the keys "ch1LBTest.<slot>" and "ch2LBTest.<slot>" (and the LBStatus
					// keys), collecting the channel index and test value of each channel that is
					// in loopback.
					for(int i = 1;i <= 2;i++){
						chanLBTest = agentNode.getMibPropertyValue("ch" + i + "LBTest." + slotID);
						chanLBStatus = agentNode.getMibPropertyValue("ch" + i + "LBStatus." + slotID);
						if(!chanLBTest.equalsIgnoreCase("off") && 
								chanLBStatus.equalsIgnoreCase("loopback")){
							testChanIndex.add(String.valueOf(i));
							testLBStatus.add(chanLBTest);
						}
					}
					// One channel in loopback gives a message with its test value, passed with
					// argument 4 and the channel index ("1" or "2") to
					// getReplaceAlarmDisplayString. Two channels give one message listing both, as
					// "(1:<test1>, 2:<test2>)".
					if(testChanIndex.size() > 0){
						msg = Language.MsgAlarm50A + "("+ testLBStatus.get(0) +").";
						if(testChanIndex.size() == 1)
							msg = Language.getReplaceAlarmDisplayString(msg, 4, testChanIndex.get(0));
						else{
							msg = Language.MsgAlarm50A + "(1:"+ testLBStatus.get(0) + ", 2:" + testLBStatus.get(1) +").";
						}
						vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_TESTING, msg, location, this));
					}
					
					break;
				// Card type 10 raises no alarms here.
				case 10: //Add 10G connection Card
					break;
				// Unlike the other types, the type 24 keys carry no slot suffix, so every slot
				// holding this type reads the same values.
				case 24: //TranspCard
					String westFxTx = null, eastFxTx = null;
					westFxTx = agentNode.getMibPropertyValue("westFxTxEnable");
					eastFxTx = agentNode.getMibPropertyValue("eastFxTxEnable");
					// Warning combinations: west disabled with east "enable" gives AlarmMsg4, west
					// disabled with east not "enable" gives AlarmMsg6, and west not disabled with
					// east disabled gives AlarmMsg5.
					if(westFxTx.equalsIgnoreCase("disable")){
						if(eastFxTx.equalsIgnoreCase("enable"))
							msg = Language.AlarmMsg4_SigmaLinks + ".";
						else
							msg = Language.AlarmMsg6_SigmaLinks + ".";
						vtAlarmEvents.add(new NMSAlarmEventImpl(
								NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));	
					}else{
						if(eastFxTx.equalsIgnoreCase("disable")){
							msg = Language.AlarmMsg5_SigmaLinks + ".";
							vtAlarmEvents.add(new NMSAlarmEventImpl(
									NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));	
						}
					}
					//Loss of Signal
					String westFxLink = null, eastFxLink = null;
					westFxLink = agentNode.getMibPropertyValue("westFxRxLOS");
					eastFxLink = agentNode.getMibPropertyValue("eastFxRxLOS");
					// Loss is checked only on sides whose transmit value equals "enable". With
					// both enabled, both "los" gives AlarmMsg9, west only gives AlarmMsg7, and
					// east only gives AlarmMsg8. With one side enabled, only that side's loss can
					// raise AlarmMsg7 or AlarmMsg8.
					if(westFxTx.equalsIgnoreCase("enable")){
						if(eastFxTx.equalsIgnoreCase("enable")){
							if(westFxLink.equalsIgnoreCase("los") && eastFxLink.equalsIgnoreCase("los")){
								msg = Language.AlarmMsg9_SigmaLinks + ".";
								vtAlarmEvents.add(new NMSAlarmEventImpl(
										NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
							}else{
								if(westFxLink.equalsIgnoreCase("los")){
									msg = Language.AlarmMsg7_SigmaLinks + ".";
									vtAlarmEvents.add(new NMSAlarmEventImpl(
											NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
								}else{
									if(eastFxLink.equalsIgnoreCase("los")){
										msg = Language.AlarmMsg8_SigmaLinks + ".";
										vtAlarmEvents.add(new NMSAlarmEventImpl(
												NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
									}
								}
							}
						}else{
							if(westFxLink.equalsIgnoreCase("los")){
								msg = Language.AlarmMsg7_SigmaLinks + ".";
								vtAlarmEvents.add(new NMSAlarmEventImpl(
										NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
							}
						}
					}else{
						if(eastFxTx.equalsIgnoreCase("enable")){
							if(eastFxLink.equalsIgnoreCase("los")){
								msg = Language.AlarmMsg8_SigmaLinks + ".";
								vtAlarmEvents.add(new NMSAlarmEventImpl(
										NMSAlarmEventImpl.SEVERITY_MAJOR, msg, location, this));
							}
						}
					}
					break;
				// Unknown card types raise no alarms.
				default:
					break;
				}
			}
			
		}
		
		return vtAlarmEvents;
	}
	
	/**
	 * Returns null for card types 0, -1 and 1, so callers must handle a null panel. The check also
	 * applies to slot 0, whose panel is hidden if getCardType(0) returns one of those values.
	 */
	@Override
	public JPanel getConfigurationPanel() {
		int slotID = getSlotID();
		int cardType = ((AgentSML5000) agentNode).getCardType(slotID);
		//If cardType = Empty, don't display the Configruation page
		if(cardType == 0 || cardType == -1 || cardType == 1)
			return null;
		
		//Call UIFormatter.getToolTitleForm to get the tool title
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		// Each String[][] is one group of label/value pairs. The vector passed to
		// UIFormatter.getToolTitleForm holds three groups: name and IP, rack (plus slot for line
		// cards), and card part number, name and version.
		String[][] title1 = {{Language.Name3 + "", agentNode.getMibPropertyValue("Name")},
				{Language.IP + "", agentNode.serverAgent.ipAddress}};
		vtTitleNames.add(title1);
		if(slotID == 0){
			String[][] title2 = {{Language.Rack + "", agentNode.getMibPropertyValue("chassisID") + ""}};
			vtTitleNames.add(title2);
		}else{
			String[][] title2 = {{Language.Rack + "", agentNode.getMibPropertyValue("chassisID") + ""},
					{Language.Slot + "", slotID + ""}};
			vtTitleNames.add(title2);
		}
		//Get card information - properies cardPartNo cardName cardVersion
    	if(slotID == 0){
    		// Slot 0 reads the control* properties without a suffix. These calls assume each
    		// property exists and has a non-null new value, since nothing here catches a failure.
    		MibProperty properyPartNo = agentNode.getMibProperty("controlPartNo");
    		MibProperty properyName = agentNode.getMibProperty("controlName");
    		MibProperty properyVersion = agentNode.getMibProperty("controlVersion");
    		String[][] title3 = {{properyPartNo.displayedName,properyPartNo.getNewValue().toString()},
    				{properyName.displayedName,properyName.getNewValue().toString().trim()},
    				{properyVersion.displayedName,properyVersion.getNewValue().toString()}};
    		vtTitleNames.add(title3);
    	}else{
    		MibProperty properyPartNo = agentNode.getMibProperty("cardPartNo." + slotID);
    		MibProperty properyName = agentNode.getMibProperty("cardName." + slotID);
    		MibProperty properyVersion = agentNode.getMibProperty("cardVersion." + slotID);
    		// For line cards, the name row keeps the property's displayedName as its label but
    		// takes its value from getCardName(cardType) rather than from the cardName property.
    		String[][] title3 = {{properyPartNo.displayedName,properyPartNo.getNewValue().toString()},
    				{properyName.displayedName,((AgentSML5000)agentNode).getCardName(cardType)},
    				{properyVersion.displayedName,properyVersion.getNewValue().toString()}};
    		vtTitleNames.add(title3);
    	}
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		//Get LedPanel
		JPanel panLED = new LEDPanelSML5000(this);
		
		//Call getEmptyMIBPage() to get the Empty Property Page
		//Call MIBProperty.getPanel() to get the Property Panel
		//Check the whether proper  properties exist - try ...catch...
		Vector<JPanel> vtPanProps = new Vector<JPanel>();
		// Each tab group sits in its own try block. Any exception while fetching a property or its
		// panel discards the whole partly filled group and puts an empty MIB page with the same
		// name in its place. The name set with setName later becomes the tab title.
		if(slotID == 0){ //controlCard
			JPanel panSystem = new JPanel(new GridLayout(0,1,1,1));
	    	panSystem.setName(Language.System1 + "");
	    	try {
	    		panSystem.add(agentNode.getMibProperty("chassisLink").getPanel());
	    		panSystem.add(agentNode.getMibProperty("protectCardNo").getPanel());
	    		panSystem.add(agentNode.getMibProperty("transpCardNo").getPanel());
	    		vtPanProps.add(panSystem);
			} catch (Exception e) {
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.System1 + ""));
			}
	    	//Sub Power1
	    	JPanel panPower1 = new JPanel(new GridLayout(0,1,1,1));
	    	panPower1.setName(Language.Power + "1");
	    	try {
	    		panPower1.add(agentNode.getMibProperty("power1Exist").getPanel());
	    		panPower1.add(agentNode.getMibProperty("power1ID").getPanel());
	    		panPower1.add(agentNode.getMibProperty("power1Vdet").getPanel());
	    		panPower1.add(agentNode.getMibProperty("power1FanRpm").getPanel());
	    		vtPanProps.add(panPower1);
			} catch (Exception e) {
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.Power + "1"));
			}
	    	//Sub Power2
	    	JPanel panPower2 = new JPanel(new GridLayout(0,1,1,1));
	    	panPower2.setName(Language.Power + "2");
	    	try {
	    		panPower2.add(agentNode.getMibProperty("power2Exist").getPanel());
	    		panPower2.add(agentNode.getMibProperty("power2ID").getPanel());
	    		panPower2.add(agentNode.getMibProperty("power2Vdet").getPanel());
	    		panPower2.add(agentNode.getMibProperty("power2FanRpm").getPanel());
	    		vtPanProps.add(panPower2);
			} catch (Exception e) {
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.Power + "2"));
			}
	    	//Sub Temperature
	    	JPanel panTemperature = new JPanel(new GridLayout(0,1,1,1));
	    	panTemperature.setName(Language.Temperature1 + "");
	    	try {
	    		panTemperature.add(agentNode.getMibProperty("temperatureLeft").getPanel());
	    		panTemperature.add(agentNode.getMibProperty("temperatureCenter").getPanel());
	    		panTemperature.add(agentNode.getMibProperty("temperatureRight").getPanel());
	    		vtPanProps.add(panTemperature);
			} catch (Exception e) {
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.Temperature1 + ""));
			}
	    	//Sub Alarms
	    	JPanel panAlarms = new JPanel(new GridLayout(0,1,1,1));
	    	panAlarms.setName(Language.Alarms + "");
	    	try {
	    		panAlarms.add(agentNode.getMibProperty("majorAlarm").getPanel());
	    		panAlarms.add(agentNode.getMibProperty("minorAlarm").getPanel());
	    		panAlarms.add(agentNode.getMibProperty("alarmRelayEnable").getPanel());
	    		panAlarms.add(agentNode.getMibProperty("aco").getPanel());
	    		vtPanProps.add(panAlarms);
			} catch (Exception e) {
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.Alarms + ""));
			}
	    	//Sub FanModule
			JPanel panFanModule = new JPanel(new GridLayout(0,1,1,1));
			panFanModule.setName(Language.FanModule + "");
	    	try {
	    		panFanModule.add(agentNode.getMibProperty("fanID").getPanel());
	    		panFanModule.add(agentNode.getMibProperty("fanMode").getPanel());
	    		panFanModule.add(agentNode.getMibProperty("fanStatus").getPanel());
	    		panFanModule.add(agentNode.getMibProperty("fan1Rpm").getPanel());
	    		panFanModule.add(agentNode.getMibProperty("fan2Rpm").getPanel());
	    		panFanModule.add(agentNode.getMibProperty("fan3Rpm").getPanel());
	    		panFanModule.add(agentNode.getMibProperty("fan4Rpm").getPanel());
	    		panFanModule.add(agentNode.getMibProperty("fan5Rpm").getPanel());
	    		vtPanProps.add(panFanModule);
			} catch (Exception e) {
				vtPanProps.add(agentNode.getEmptyMIBPage(Language.FanModule + ""));
			}
		}
		else{//linecard
			// Types 2 and 4 get three tabs for channel 1. Types 3 and 5 get those three plus the
			// same three for channel 2, six in all. Types 10 and 24 get one System tab. Any other
			// type adds no tabs, leaving the tabbed pane empty.
			switch (cardType) {
			case 1://Empty
				break;
			case 2: 
			case 4:
				//Sub Channel
				try {
					// getPropertiesPanel throws when a property lookup fails, so the catch swaps
					// in an empty page under the same tab name.
					vtPanProps.add(getPropertiesPanel(Language.Channel + " 1"));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel + " 1"));
				}
				//Sub Line
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel1Line));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel1Line));
				}
				//Sub Client
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel1Client));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel1Client));
				}
				break;
			case 3:
			case 5:
				//Sub Channel
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel + " 1"));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel + " 1"));
				}
				//Sub Line
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel1Line));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel1Line));
				}
				//Sub Client
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel1Client));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel1Client));
				}		
				//Sub Channel
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel + " 2"));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel + " 2"));
				}
				//Sub Line
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel2Line));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel2Line));
				}
				//Sub Client
				try {
					vtPanProps.add(getPropertiesPanel(Language.Channel2Client));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.Channel2Client));
				}
				break;
			case 10://Add 10G connection  Card
				//Sub System
				try {
					vtPanProps.add(getPropertiesPanel(Language.System1));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.System1));
				}
				break;
			case 24: //TranspCard
				//Sub System
				try {
					vtPanProps.add(getPropertiesPanel(Language.System1));
				} catch (Exception e) {
					vtPanProps.add(agentNode.getEmptyMIBPage(Language.System1));
				}
				break;
			default:
				break;
			}
		}
		
		//Make the tabPane with JTabbedPane
		final JTabbedPane tabPane = new JTabbedPane();
		// Each page is placed NORTH in a BorderLayout so it keeps its preferred height instead of
		// stretching, then wrapped in a scroll pane; the tab title comes from the page's name.
		for(JPanel panProps: vtPanProps){
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(panProps, BorderLayout.NORTH);
			tabPane.add(panProps.getName(), new JScrollPane(panel));
		}
		
		// Record tabIndex
		if (tabIndex < tabPane.getComponentCount()) {
			tabPane.setSelectedIndex(tabIndex);
		}

		// The listener is added after the tabs are inserted and the index restored, so the change
		// events fired while adding the first tab cannot reset tabIndex to 0 before the restore.
		tabPane.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// tabIndex is written on every selection, so the next call to
				// getConfigurationPanel reopens the same tab when it still exists.
				tabIndex = tabPane.getSelectedIndex();
			}
		});
		
		// Make the Tool Panel
		String title = slotID == 0 ? Language.System1 : Language.Slot + " " + slotID;
		// The LED panel sits to the left of the scrollable title form across the top, with the
		// tabs filling the rest below a 5-pixel vertical gap.
		JPanel panN = new JPanel(new BorderLayout());
		panN.add(panLED, BorderLayout.WEST);
		panN.add(new JScrollPane(panTitle), BorderLayout.CENTER);
		JPanel panTool = new JPanel(new BorderLayout(0, 5));
		panTool.setBorder(BorderFactory.createTitledBorder(title));
		panTool.add(panN, BorderLayout.NORTH);
		panTool.add(tabPane, BorderLayout.CENTER);

		return panTool;
	}
	
	/**
	 * Picks the page contents by comparing panelName with Language strings, so the callers must
	 * pass exactly those strings. A name matching no branch yields an empty panel that still
	 * carries the name. Property keys get "." plus the slot number, and any failing lookup throws
	 * to the caller's catch.
	 */
	private JPanel getPropertiesPanel(String panelName){
		int slotID = getSlotID();
		int cardType = ((AgentSML5000) agentNode).getCardType(slotID);
		String oidIndex = "." + slotID;
		JPanel panel = new JPanel(new GridLayout(0,1,1,1));
		panel.setName(panelName);
		
		// The System page is empty for types 1 and 2 and for any unlisted type, and filled only
		// for types 10 and 24.
		if(panelName.equals(Language.System1)){
			switch (cardType) {
			case 1://Empty
			case 2: //FX-channel
				break;
			// Type 10 lists eight slot-suffixed properties, one per row, in the single-column
			// grid.
			case 10: //DPT095Card
				panel.add(agentNode.getMibProperty("cardStatus" + oidIndex).getPanel());
				panel.add(agentNode.getMibProperty("priPower" + oidIndex).getPanel());
	    		panel.add(agentNode.getMibProperty("secPower" + oidIndex).getPanel());
	    		panel.add(agentNode.getMibProperty("path" + oidIndex).getPanel());
	    		panel.add(agentNode.getMibProperty("mode" + oidIndex).getPanel());
	    		panel.add(agentNode.getMibProperty("detectLevel" + oidIndex).getPanel());
	    		panel.add(agentNode.getMibProperty("priLink" + oidIndex).getPanel());
	    		panel.add(agentNode.getMibProperty("secLink" + oidIndex).getPanel());
	    		break;
			case 24://TranspCard
				// With gridx fixed at 0 and gridy left at its default, each component added with
				// these constraints goes in column 0, below the one added before it. Horizontal
				// fill with weightx 1.0 stretches each to full width. GridBagLayout copies the
				// constraints on add, so later changes to bagConst affect only later adds.
				GridBagConstraints bagConst = new GridBagConstraints();
				bagConst.fill = GridBagConstraints.HORIZONTAL;
				bagConst.weightx=1.0;
				bagConst.gridx = 0;
				bagConst.insets = new Insets(0, 0, 0, 0);
				
				JPanel panSNMP = new JPanel(new GridBagLayout());
				// The type 24 properties use keys without a slot suffix, matching the keys read in
				// the alarm check.
				panSNMP.add(agentNode.getMibProperty("snmpActive").getPanel(), bagConst);
				JPanel panWestFxTx = new JPanel(new GridBagLayout());
				panWestFxTx.setBorder(BorderFactory.createTitledBorder(Language.WestFxTransceiver));
				panWestFxTx.add(agentNode.getMibProperty("westFxPresent").getPanel(), bagConst);
				panWestFxTx.add(agentNode.getMibProperty("westFxTxEnable").getPanel(), bagConst);
				panWestFxTx.add(agentNode.getMibProperty("westFxTxFault").getPanel(), bagConst);
				panWestFxTx.add(agentNode.getMibProperty("westFxRxLOS").getPanel(), bagConst);
				JPanel panEastFxTx = new JPanel(new GridBagLayout());
				panEastFxTx.setBorder(BorderFactory.createTitledBorder(Language.EastFxTransceiver));
				panEastFxTx.add(agentNode.getMibProperty("eastFxPresent").getPanel(), bagConst);
				panEastFxTx.add(agentNode.getMibProperty("eastFxTxEnable").getPanel(), bagConst);
				panEastFxTx.add(agentNode.getMibProperty("eastFxTxFault").getPanel(), bagConst);
				panEastFxTx.add(agentNode.getMibProperty("eastFxRxLOS").getPanel(), bagConst);
				// The 5-pixel top inset applies only to the two bordered transceiver groups,
				// spacing them below the SNMP row and below each other; the second assignment sets
				// the same value again.
				bagConst.insets = new Insets(5, 0, 0, 0);
				panSNMP.add(panWestFxTx, bagConst);
				bagConst.insets = new Insets(5, 0, 0, 0);
				panSNMP.add(panEastFxTx, bagConst);	
				panel.add(panSNMP);
				
				break;
			default:
				break;
			}
		}else if(panelName.equals(Language.Channel + " 1")){
			// Each channel page shows the same four properties, in the same order, for its channel
			// number.
			panel.add(agentNode.getMibProperty("ch1TxACTStatus" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1TxEnable" + oidIndex).getPanel());
    		panel.add(agentNode.getMibProperty("ch1LBStatus" + oidIndex).getPanel());
    		panel.add(agentNode.getMibProperty("ch1LBTest" + oidIndex).getPanel());
		}else if(panelName.equals(Language.Channel + " 2")){
			panel.add(agentNode.getMibProperty("ch2TxACTStatus" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2TxEnable" + oidIndex).getPanel());
    		panel.add(agentNode.getMibProperty("ch2LBStatus" + oidIndex).getPanel());
    		panel.add(agentNode.getMibProperty("ch2LBTest" + oidIndex).getPanel());
		}else if(panelName.equals(Language.Channel1Line)){
			// Line and client pages each list ten properties in the same order, from transceiver
			// and vendor details through link, power and temperature, differing only in the
			// channel and side in the key.
			panel.add(agentNode.getMibProperty("ch1LineTransceiver" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1LineFunc" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1LineVendorName" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1LineVendorPartNo" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1LineWaveLength" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1LineRate" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1LineLink" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1LineTxPower" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1LineRxPower" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1LineTemp" + oidIndex).getPanel());
		}else if(panelName.equals(Language.Channel2Line)){
			panel.add(agentNode.getMibProperty("ch2LineTransceiver" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2LineFunc" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2LineVendorName" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2LineVendorPartNo" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2LineWaveLength" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2LineRate" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2LineLink" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2LineTxPower" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2LineRxPower" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2LineTemp" + oidIndex).getPanel());
		}else if(panelName.equals(Language.Channel1Client)){
			panel.add(agentNode.getMibProperty("ch1ClientTransceiver" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1ClientFunc" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1ClientVendorName" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1ClientVendorPartNo" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1ClientWaveLength" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1ClientRate" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1ClientLink" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1ClientTxPower" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1ClientRxPower" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch1ClientTemp" + oidIndex).getPanel());
		}else if(panelName.equals(Language.Channel2Client)){
			panel.add(agentNode.getMibProperty("ch2ClientTransceiver" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2ClientFunc" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2ClientVendorName" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2ClientVendorPartNo" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2ClientWaveLength" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2ClientRate" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2ClientLink" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2ClientTxPower" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2ClientRxPower" + oidIndex).getPanel());
			panel.add(agentNode.getMibProperty("ch2ClientTemp" + oidIndex).getPanel());
		}
		// The panel always carries panelName, so the caller's tab loop can title it even when it
		// is empty.
		return panel;
	}
	

}
