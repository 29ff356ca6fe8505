/*
 * Builds the management screens for an FRM220 card that carries an E1 line and a data port: three
 * property pages, a function panel with two buttons, LED colours read from property states, and a
 * default alarm template set. Every MIB property name is formed as prefix + base name + suffix, so
 * one set of code serves whichever prefix and suffix the caller passes. getPropertiesPanels calls
 * the three private page builders in a fixed order, and getLedIcon reads several of the same
 * properties that the E1 and data pages display. getSide() decides whether loopback fields are
 * shown and which flag the frame-mode field gets.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_E1DATA extends SlotFRM220 {

	public CardFRM220_E1DATA(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode,slotId,remoteLinkId,cardType);
	}

	 @Override
	 protected Vector<MibConfigPanel>  getPropertiesPanels(String prefix,String suffix) 
	 {
			// Each page is built inside its own try, so a failure on one page puts an empty page
			// with the same title in its slot. The vector therefore holds three entries in device,
			// E1, data order, whether or not any builder throws.
			Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
			//参数配置页设置参数
			try {vtPanels.add(getPanelDevice(Language.Device,prefix,suffix));} 
			catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));} 
			
			//参数配置页E1参数
			try {vtPanels.add(getPanelE1(" "+Language.E1+" ",prefix,suffix));} 
			catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(" "+Language.E1+" "));} 
			
			//参数配置页DATA端口参数
			try {vtPanels.add(getPanelData(Language.DataPort2,prefix,suffix));} 
			catch (Exception e) {vtPanels.add(agentNode.getEmptyMIBPage(Language.DataPort2));}	
			
			return vtPanels;
			
	 }
	 
	 //获取垂直配置面板-设置参数
	 private MibConfigPanel getPanelDevice(String panName, String prefix,String suffix){
		 // Returns one page whose configuration panel holds, top to bottom, the settings section,
		 // the 31-timeslot grid and a glue filler.
		 MibConfigPanel panel = new MibConfigPanel(panName);

	 
		 JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		 panSetting.add(agentNode.getMibProperty(prefix + "PortActive" + suffix, Language.DeviceActive).getMibForm(true,true));
		 panSetting.add(agentNode.getMibProperty(prefix + "TimeSource" + suffix, Language.TimeSource).getMibForm());
 		 // The loopback select and loopback test fields are added only when getSide() is 0; on any
 		 // other side the settings section shows only the active and time-source fields.
 		 if(this.getSide() == 0){
 			panSetting.add(agentNode.getMibProperty(prefix + "LbsettingSel" + suffix, Language.LoopbackSelect).getMibForm());
 			panSetting.add(agentNode.getMibProperty(prefix + "Lbsetting" + suffix, Language.LoopbackTest).getMibForm());
 		 }
		 
		  // The timeslot grid is a GridBagLayout with one check box per timeslot, each labelled
		  // with its number.
		  JPanel panTimeslot=panel.new ConfigPanel(Language.Timeslot1,new GridBagLayout());	  
 	      GridBagConstraints gc1 = new GridBagConstraints();
 	      gc1.fill = GridBagConstraints.BOTH;
 	      // The single constraints object is changed between adds, which works because
 	      // GridBagLayout keeps its own copy of the constraints for each component. For i = 16,
 	      // gridwidth REMAINDER ends the first row, so slots 1 to 16 fill row one. From i = 17 on,
 	      // the top inset becomes 10, which sets the second row with slots 17 to 31 apart from the
 	      // first.
 	      for(int i=1;i<=31;i++){
 	    	  gc1.insets.top = i>=17?10:1;
 	    	  gc1.gridwidth=(i==16)?GridBagConstraints.REMAINDER:1;
 	    	  panTimeslot.add(agentNode.getMibProperty(prefix + "TimeSlot"+i + suffix, i+"")
				.getMibCheckBox(1),gc1);
 	      }
 	      
         JPanel panConfig = panel.getConfigurationPanel();
	 	 // Each section takes a full row (REMAINDER), so the sections stack vertically in the
	 	 // order they are added.
	 	 GridBagConstraints gc = panel.getDefaultGridBagConstraints();
	 	 gc.gridwidth = GridBagConstraints.REMAINDER;
	 	 panConfig.add(panSetting, gc);
         panConfig.add(panTimeslot, gc);
	 	 // The glue gets weighty 1 while the sections keep the default weight, so any extra height
	 	 // goes to the glue and the sections stay at the top.
	 	 gc.weighty = 1;
	 	 gc.gridwidth = GridBagConstraints.REMAINDER;
	 	 panConfig.add(Box.createGlue(),gc);
         
	 	 return panel;
	 }
	 //获取垂直配置面板-E1参数
	 private MibConfigPanel getPanelE1(String panName, String prefix,String suffix){
		 // Builds the E1 page: a status section laid out in two rows of read-only fields, then a
		 // vertical settings section.
		 MibConfigPanel panel = new MibConfigPanel(panName);

		 //状态
		 JPanel panStatus=panel.new ConfigPanel(Language.Status4,new GridBagLayout());
		 GridBagConstraints gc1 = new GridBagConstraints();
	     gc1.anchor = GridBagConstraints.WEST;
	     gc1.fill = GridBagConstraints.BOTH;
	     gc1.gridwidth=1;
	     panStatus.add(agentNode.getMibProperty(prefix +"Signal" + suffix, Language.Signal).getMibForm(),gc1);
	     panStatus.add(agentNode.getMibProperty(prefix +"Sync" + suffix, Language.Sync1).getMibForm(),gc1);
	     panStatus.add(agentNode.getMibProperty(prefix +"LOMF" + suffix, Language.LOMF).getMibForm(),gc1);
	     panStatus.add(agentNode.getMibProperty(prefix +"ReAis" + suffix, Language.RxAIS).getMibForm(),gc1);
	    
	     // RemoPwAb is added with REMAINDER, so it ends the first status row after Signal, Sync,
	     // LOMF and ReAis.
	     gc1.gridwidth=GridBagConstraints.REMAINDER;
	     panStatus.add(agentNode.getMibProperty(prefix +"RemoPwAb" + suffix, Language.RemotePower).getMibForm(),gc1);
	     
	     // The top inset is set to 10 here and never reset, so all four fields of the second row
	     // (violation, alarm, connector, BERT error) sit 10 pixels below the first row.
	     gc1.insets.top = 10;
	     gc1.gridwidth=1;
		 panStatus.add(agentNode.getMibProperty(prefix +"LinecodeViolation" + suffix, Language.Violation).getMibForm(),gc1);
	     panStatus.add(agentNode.getMibProperty(prefix +"E1Alarm" + suffix, Language.Alarm3).getMibForm(),gc1);
	     panStatus.add(agentNode.getMibProperty(prefix +"Connector" + suffix, Language.ConnectorType).getMibForm(),gc1);
	     panStatus.add(agentNode.getMibProperty(prefix +"BertErr" + suffix, Language.BERTError).getMibForm(),gc1);
	     
	     //设置参数
	     JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
	     // The frame-mode form gets a third flag that is true only when getSide() is not 0, so
	     // this one field is created differently on the side that has no loopback fields.
	     panSetting.add(agentNode.getMibProperty(prefix +"Frame" + suffix, Language.FrameMode).getMibForm(true,true,this.getSide() != 0));
	     panSetting.add(agentNode.getMibProperty(prefix +"Framer" + suffix, Language.FramerMode).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"Linecode" + suffix, Language.LineCode).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"Ais" + suffix, Language.TransmitAIS).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"UnusedTimeslot" + suffix, Language.UnusedTimeslotCode).getMibForm());
	     
	     JPanel panConfig = panel.getConfigurationPanel();
	 	 GridBagConstraints gc = panel.getDefaultGridBagConstraints();
	 	 gc.gridwidth = GridBagConstraints.REMAINDER;
	 	 panConfig.add(panStatus, gc);
         panConfig.add(panSetting, gc);
	 	 gc.weighty = 1;
	 	 gc.gridwidth = GridBagConstraints.REMAINDER;
	 	 panConfig.add(Box.createGlue(),gc);
         
	 	 return panel;
	 }
	 //获取垂直配置面板- DATA端口
	 private MibConfigPanel getPanelData(String panName, String prefix,String suffix){
		 // Builds the data-port page with the same layout as the E1 page: two status rows above a
		 // vertical settings section.
		 MibConfigPanel panel = new MibConfigPanel(panName);

		 //状态
		 JPanel panStatus=panel.new ConfigPanel(Language.Status4,new GridBagLayout());
		 GridBagConstraints gc1 = new GridBagConstraints();
	     gc1.anchor = GridBagConstraints.WEST;
	     gc1.fill = GridBagConstraints.BOTH;
	     gc1.gridwidth = 1;
	 	 // The RS-style signal names are passed as literal labels rather than Language entries, so
	 	 // they appear the same in every language.
	 	 panStatus.add(agentNode.getMibProperty(prefix +"RdSTS" + suffix, "RD").getMibForm(),gc1);
         panStatus.add(agentNode.getMibProperty(prefix +"TdSTS" + suffix, "TD").getMibForm(),gc1);
 	 	 panStatus.add(agentNode.getMibProperty(prefix +"RtsSTS" + suffix, "RTS").getMibForm(),gc1);
         panStatus.add(agentNode.getMibProperty(prefix +"CtsSTS" + suffix, "CTS").getMibForm(),gc1);
         
		 // CableAdaptedSTS ends the first status row after RD, TD, RTS and CTS. The inset change
		 // below spaces the DSR, DTR, DCD and rate row from it.
		 gc1.gridwidth = GridBagConstraints.REMAINDER;
         panStatus.add(agentNode.getMibProperty(prefix +"CableAdaptedSTS" + suffix, Language.Cable).getMibForm(),gc1);
       
         gc1.insets.top = 10;
	     gc1.gridwidth = 1;
	 	 panStatus.add(agentNode.getMibProperty(prefix +"DsrSTS" + suffix, "DSR").getMibForm(),gc1);
         panStatus.add(agentNode.getMibProperty(prefix +"DtrSTS" + suffix, "DTR").getMibForm(),gc1);
 	 	 panStatus.add(agentNode.getMibProperty(prefix +"DcdSTS" + suffix, "DCD").getMibForm(),gc1);
         panStatus.add(agentNode.getMibProperty(prefix +"Rate" + suffix, Language.Rate).getMibForm(),gc1);

	    //设置参数
	     JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
	     panSetting.add(agentNode.getMibProperty(prefix +"DataPortService" + suffix, Language.PortActive).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"DataPortType" + suffix, Language.PortType).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"DteDce" + suffix, Language.DCEDTEMode).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"RcPolarity" + suffix, Language.RCPolarity).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"TcPolarity" + suffix, Language.TCPolarity).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"EtcPolarity" + suffix, Language.ETCPolarity).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"CtsRts" + suffix, Language.CTSRTSOutput).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"DsrDtr" + suffix, Language.DSRDTROutput).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"DataportLLB" + suffix, Language.DataPortLLB1).getMibForm());
	     panSetting.add(agentNode.getMibProperty(prefix +"DataportWorkMode" + suffix, Language.WorkMode).getMibForm());

	     
	     JPanel panConfig = panel.getConfigurationPanel();
	 	 GridBagConstraints gc = panel.getDefaultGridBagConstraints();
	 	 gc.gridwidth = GridBagConstraints.REMAINDER;
	 	 panConfig.add(panStatus, gc);
         panConfig.add(panSetting, gc);
	 	 gc.weighty = 1;
	 	 gc.gridwidth = GridBagConstraints.REMAINDER;
	 	 panConfig.add(Box.createGlue(),gc);
         
	 	 return panel;
	 }

	  @Override
	  protected MibFunctionPanel getFunctionPanel(String prefix,String suffix)
	  {
		  Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		  // Unlike the other pages, getMibProperty is called here with the base name, prefix and
		  // suffix as separate arguments instead of one joined name.
		  vtGlobalButtons.add(agentNode.getMibProperty("PortReset",prefix,suffix).getMibButton(true));
		  vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault",prefix,suffix).getMibButton(true));
		  MibFunctionPanel functionPanel = new MibFunctionPanel(vtGlobalButtons); 
		  return functionPanel;
	  }

	  @Override
	  protected LedPanel.LED_NAME[] getLedNames()
	  {
		  // The order of this array is the order of LED names the class offers, and getLedIcon is
		  // asked about each name individually.
		  LedPanel.LED_NAME[] ledNames =  {LedPanel.LED_NAME.Power,LedPanel.LED_NAME.TD,LedPanel.LED_NAME.RD,LedPanel.LED_NAME.Test,LedPanel.LED_NAME.SigLoss,LedPanel.LED_NAME.SyncLoss,LedPanel.LED_NAME.ALM,LedPanel.LED_NAME.Error};
		  return ledNames;
	  }
	  
	  @Override
	  protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
	  {
		  // Each LED tests one property for one condition value; if it matches, a red or green
		  // icon is returned. Every case that does not match breaks out to the black icon at the
		  // end.
		  switch(ledName){
		  // Power returns green without reading any property.
		  case Power:	return LedPanel.LED_GREEN;
		  case TD:
			  // TdSTS and RdSTS are the same properties shown on the data-port status row. "on"
			  // returns green on every call. "flash" returns green only when isFlashLed is true
			  // and black otherwise.
			  boolean isTdOn = agentNode.isMibPropertyInCondition(prefix + "TdSTS" + suffix, "on");
			  boolean isTdFlash = agentNode.isMibPropertyInCondition(prefix + "TdSTS" + suffix, "flash");
			  if(isTdOn) return LedPanel.LED_GREEN;
			  if(isTdFlash && isFlashLed) return LedPanel.LED_GREEN;
			  break;
		  case RD:
			  boolean isRdOn = agentNode.isMibPropertyInCondition(prefix + "RdSTS" + suffix, "on");
			  boolean isRdFlash = agentNode.isMibPropertyInCondition(prefix + "RdSTS" + suffix, "flash");
			  if(isRdOn) return LedPanel.LED_GREEN;
			  if(isRdFlash && isFlashLed) return LedPanel.LED_GREEN;
			  break;
		  case Test:	//Test灯取TestSTS节点
			  // Test, SigLoss, SyncLoss, ALM and Error each return red only for their one listed
			  // condition value; any other value of the property gives black.
			  if(agentNode.isMibPropertyInCondition(prefix + "TestSTS" + suffix, "in-test")) return LedPanel.LED_RED;
			  break;
		  case SigLoss:
			  if(agentNode.isMibPropertyInCondition(prefix + "Signal" + suffix, "signal-loss")) return LedPanel.LED_RED;
			  break;
		  case SyncLoss:
			  if(agentNode.isMibPropertyInCondition(prefix + "Sync" + suffix, "sync-loss")) return LedPanel.LED_RED;
			  break;
		  case ALM:
			  if(agentNode.isMibPropertyInCondition(prefix + "E1Alarm" + suffix, "have")) return LedPanel.LED_RED;
			  break;
		  case Error:		  //Error灯取BertErr节点
			  if(agentNode.isMibPropertyInCondition(prefix + "BertErr" + suffix, "have")) return LedPanel.LED_RED;
			  break;
		  default:
			  break;
		  }
		  
		  return LedPanel.LED_BLACK;
	  }
	  
	  /**
	   * Returns one alarm template per alarm type for the given model and side, each with the
	   * fourth argument 1 and a fixed severity. The types here are exactly the seven returned by
	   * getAlarmTypes, in the same order, so a type added or removed in one method needs the same
	   * change in the other.
	   */
	  static public NMSTemplateAlarmImpl[] getDefaultAlarm(int modelID, int side){
			ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
			//缺省告警等级
			ls.add(new NMSTemplateAlarmImpl(modelID,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			ls.add(new NMSTemplateAlarmImpl(modelID,side,32,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			ls.add(new NMSTemplateAlarmImpl(modelID,side,33,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			ls.add(new NMSTemplateAlarmImpl(modelID,side,27,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
			ls.add(new NMSTemplateAlarmImpl(modelID,side,30,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
			ls.add(new NMSTemplateAlarmImpl(modelID,side,28,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
			ls.add(new NMSTemplateAlarmImpl(modelID,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
			return ls.toArray(new NMSTemplateAlarmImpl[0]);		
	  }
	  /**
	   * Lists the same seven alarm type numbers that getDefaultAlarm uses, in the same order. A
	   * new array is built on each call.
	   */
	  public static Integer[] getAlarmTypes(){
			Integer[] alarms ={10,32,33,27,30,28,58};
			return alarms;
	  }
}
