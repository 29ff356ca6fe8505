package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl{

	/**
	 * 检查100IS2交换板产生MAJOR告警条件，并生成告警MSG.
	 */
	private void card100IS2_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		// Both counts come from the card type; a count of zero skips the matching per-port loops,
		// so no per-port alarm is produced.
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// siteId 0 reads per-port properties with the port number inside the name; any other
		// siteId reads single properties with no port number, so the two branches expect different
		// property name sets.
		if(siteId == 0){
		//光端口接收光信号丢失
		for(int i=1; i<=fiberNum; i++){
			// Both rows must match for the alarm to be raised, so a link that is down on an
			// inactive port does not raise a link-loss alarm.
			String[][] condition ={
					{oidPrefix+"Fx"+i+"PortActive"+oidSuffix, "active"},
					{oidPrefix+"Fx"+i+"Link"+oidSuffix, "down"},
			};
			
			// The port index is passed as the message argument so each alarm names the port it
			// refers to.
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg56, i);
			}
		}else{
			
		
		//光端口LINK丢失
		String[][] condition ={
				{oidPrefix+"FxLink"+oidSuffix, "down"},
		};
		
		addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg31);
		
		}
		
		if(siteId == 0){
			//双绞线端口LINK丢失
			for(int i=fiberNum+1; i<=fiberNum+utpNum; i++){
				// The active check uses i-fiberNum, which pairs UTP port 3 with Fx1 and UTP port 4
				// with Fx2; changing the offset changes which fiber port's state gates each UTP
				// alarm.
				String[][] condition ={
						{oidPrefix+"Fx"+(i-fiberNum)+"PortActive"+oidSuffix, "active"},
						{oidPrefix+"Utp"+i+"Link"+oidSuffix, "down"}
				};
				
				addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg76, i);
			}
			
		}else{
			
			String[][] condition1 ={
    				{oidPrefix+"UtpLink"+oidSuffix, "down"}
    		};
    		
    		addAlarmEvent(vtAlarmEvents, condition1, severity, location, Language.AlarmMsg30);
    		
			
		}
	}
    
	/**
	 * 检查100IS2交换板产生MINOR告警条件，并生成告警MSG.
	 */
	private void card100IS2_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//光端口收到远端发送的故障指示FEF
		if(siteId == 0){
			for(int i=1; i<=fiberNum; i++){
				String[][] condition ={
						{oidPrefix+"Fx"+i+"FEF"+oidSuffix, "detected"}
				};
				addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg71, i);
			}
		}else{
			
			String[][] condition ={
					{oidPrefix+"FxFEF"+oidSuffix, "detected"}
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg45);
			
		}
		
		//供电电源A/B故障
		if(siteId == 0){
			for(int i=1; i<=fiberNum; i++){
				String[][] condition ={
						{oidPrefix+"Fx"+i+"RemoPWRAb"+oidSuffix, "abnormal"}
				};
				// With siteId 0, fiber port 1 maps to 'A', port 2 to 'B', and so on; the character
				// is passed as the message argument, so the letter comes from the port index
				// rather than a fixed A/B pair.
				char sourceA = (char) ('A' + (i - 1));   
				addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg23, sourceA);
			}
		}else{
			
			String[][] condition ={
					{oidPrefix+"RemoPWRAb"+oidSuffix, "abnormal"}
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg49);
			
		}
	    
	}
	
	/**
	 * 检查100IS2交换板产生WARNING告警条件，并生成告警MSG.
	 */
	private void card100IS2_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//光端口没有激活		
		for(int i=1; i<=fiberNum; i++){
			String[][] condition ={
					{oidPrefix+"Fx"+i+"PortActive"+oidSuffix, "inactive"},
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg52, i);
		}
		
		//光端口带内管理不能使用		
		if(siteId == 0){
			for(int i=1; i<=fiberNum; i++){
				String[][] condition ={
						{oidPrefix+"Fx"+i+"InBandManag"+oidSuffix, "disable"}
				};
				addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg88, i);
			}
		}
	}
	
	/**
	 * 检查100IS2交换板产生TESTING告警条件，并生成告警MSG.
	 */
	private void card100IS2_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,  CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//Loopback状态
		if(siteId == 0){
			// Both the "ok" and the "fail" loopback results raise an event under the same
			// severity, each with its own message, so a finished test is reported either way.
			for(int i=1; i<=fiberNum; i++){
				String[][] conditionOk = {
						{oidPrefix+"Fx"+i+"LBStatus"+oidSuffix, "ok"}
				};
				addAlarmEvent(vtAlarmEvents, conditionOk, severity, location, Language.AlarmMsg2, i);
				
				String[][] conditionFail = {
						{oidPrefix+"Fx"+i+"LBStatus"+oidSuffix, "fail"}
				};
				addAlarmEvent(vtAlarmEvents, conditionFail, severity, location, Language.AlarmMsg65, i);
			}
		}else{
			String[][] conditionOk = {{oidPrefix+"FxLBStatus"+oidSuffix, "ok"}
			};
			addAlarmEvent(vtAlarmEvents, conditionOk, severity, location, Language.AlarmMsg41);
			
			String[][] conditionFail = {{oidPrefix+"FxLBStatus"+oidSuffix, "fail"}
			};
			addAlarmEvent(vtAlarmEvents, conditionFail, severity, location, Language.AlarmMsg47);
			
		}
	}

	/**
	 * 检查E1/T1交换板产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardE1T1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光端口接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
		
		//光链路路灯信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxSignal"+oidSuffix, "no",severity, location, Language.AlarmMsg32);
		
		//E1/T1接口信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"Signal"+oidSuffix, "signal-loss",severity, location, Language.AlarmMsg50);
		
		//板卡工作在非全帧况,E1/T1板卡同步丢失
		String[][] conditions = {
				{oidPrefix+"FullFractional"+oidSuffix, "fraction-e1t1"},
				{oidPrefix+"Sync"+oidSuffix, "sync-loss"}
			};
		// Sync loss raises this alarm only while the card is in fractional mode, as both rows must
		// match.
		addAlarmEvent(vtAlarmEvents, conditions, severity, location, Language.AlarmMsg46);
				
	}
    
	/**
	 * 检查E1/T1交换板产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardE1T1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){	
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxFEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
				
		//远端设备收到AIS码流
		addAlarmEvent(vtAlarmEvents, oidPrefix+"ReAIS"+oidSuffix, "yes",severity, location, Language.AlarmMsg22);
	}
	
	/**
	 * 检查E1/T1交换板产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardE1T1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		
	}

	/**
	 * 检查E1/T1交换板产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardE1T1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//处于测试状态
		addAlarmEvent(vtAlarmEvents,  oidPrefix+"Teststate"+oidSuffix, "at-test-mode",severity, location, Language.AlarmMsg41);
	}
	
	
	/**
	 * 检查DATA交换板产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardDATA_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
		
		//光链路路灯信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxSignal"+oidSuffix, "no",severity, location, Language.AlarmMsg32);
	}
    
	/**
	 * 检查DATA交换板产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardDATA_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxFEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
	}
	
	/**
	 * 检查DATA交换板产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardDATA_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
			
	}
	
	/**
	 * 检查DATA交换板产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardDATA_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//处于测试状态
		addAlarmEvent(vtAlarmEvents,  oidPrefix+"TmState"+oidSuffix, "on",severity, location, Language.AlarmMsg41);
	}
	
	/**
	 * 检查ET100产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//SYS灯灭
		addAlarmEvent(vtAlarmEvents, oidPrefix+"SYSLed"+oidSuffix, "off",severity, location, Language.AlarmMsg15);
		
		//接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
		
		//光链路路灯信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxSignal"+oidSuffix, "no",severity, location, Language.AlarmMsg32);
		
		//RJ45接口LINK丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"UtpLink"+oidSuffix, "down",severity, location, Language.AlarmMsg54);
	}
    
	/**
	 * 检查ET100板卡产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//告警灯亮
		addAlarmEvent(vtAlarmEvents, oidPrefix+"AlarmLed"+oidSuffix, "on",severity, location, Language.AlarmMsg84);
		
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
	}
	/**
	 * 检查ET100产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
	
	}
	/**
	 * 检查ET100产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//处于测试状态
		addAlarmEvent(vtAlarmEvents,  oidPrefix+"TestLed"+oidSuffix, "on",severity, location, Language.AlarmMsg41);
	}
	
	
	/**
	 * 检查SERIAL交换板产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardSERIAL_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){		
		//接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
		
		//光链路路灯信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxSignal"+oidSuffix, "no",severity, location, Language.AlarmMsg32);
	}
    
	/**
	 * 检查SERIAL交换板产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardSERIAL_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxFEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
	}
	/**
	 * 检查SERIAL交换板产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardSERIAL_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		
	}
	/**
	 * 检查SERIAL交换板产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardSERIAL_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){

	}
	
	/**
	 * 检查FXO/FXS板卡产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardFXOFXS_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
	}
    
	/**
	 * 检查FXO/FXS板卡产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardFXOFXS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxFEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
			
	}
	/**
	 * 检查FXO/FXS板卡产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardFXOFXS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
	
	}
	/**
	 * 检查FXO/FXS板卡产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardFXOFXS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){

	}
	
	/**
	 * 检查FOM04板卡产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardFOM04_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
			int fiberNum = cardType.getInterfaceNumFiber();
			int e1Num = cardType.getInterfaceNumE1();
			int utpNum = cardType.getInterfaceNumUTP();
			
			// One alarm covers all fiber ports: the %s in the name is filled with each index from
			// 1 to fiberNum, and a single match is enough to raise it.
			if(isMibPropInConditionMultiIndex(oidPrefix+"Fx%sRxLink"+oidSuffix, "down", 1, fiberNum)){ 
				//光路RX方向故障
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg68);
			}
		
			//E1/T1通道已启用且LINK丢失
			String[][] ConditionE1CH = {
					{oidPrefix+"E1T1CH%sActive"+oidSuffix, "enable"},
					{oidPrefix+"E1T1CH%sLink"+oidSuffix, "down"},
				};
        	// The %s in both names is replaced by each channel number from 1 to e1Num, so each
        	// channel is checked only against its own active and link values.
        	addAlarmEventMutiInterface(vtAlarmEvents, ConditionE1CH, severity, location, Language.AlarmMsg58, 1, e1Num);
				
			//RS232信号丢失
			String[][] conditionRS232 = {
					{oidPrefix+"RS232Active"+oidSuffix, "enable"},
					{oidPrefix+"RS232DataActive"+oidSuffix, "off"},
				};
			addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location, Language.AlarmMsg60);  	
			
			//RJ45接口LINK丢失
			String[][] conditionLan = {
					{oidPrefix+"Utp%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Utp%sLink"+oidSuffix, "down"},
				};
			// A card with one UTP port uses the single-port message; with more ports, the message
			// that names the port is used.
			Language.LangObject msgUTP = (utpNum ==  1 ? Language.AlarmMsg30 : Language.AlarmMsg76);
        	addAlarmEventMutiInterface(vtAlarmEvents, conditionLan, severity, location, msgUTP, 1, utpNum);
			
	}
    
	/**
	 * 检查FOM04板卡产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardFOM04_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
			// A card with no E1 channels gets no AIS or BV error checks, because the per-channel
			// ranges run from 1 to e1Num.
			int e1Num = cardType.getInterfaceNumE1();
						
				//板卡电源故障
				String[][] conditionPower = {
						{oidPrefix+"PWR%s"+oidSuffix, "fail"}
					};
					// The power supply count is fixed at 2 here instead of being read from the
					// card type, so PWR1 and PWR2 are the only supplies checked.
					addAlarmEventMutiInterface(vtAlarmEvents, conditionPower, severity, location, Language.AlarmMsg75, 1, 2);
				
				//远端电源异常
				addAlarmEvent(vtAlarmEvents, oidPrefix+"RemotePWR"+oidSuffix, "abnormal", severity, location, Language.AlarmMsg49);
				
				//支路收到AIS
				String[][] conditionE1ChAIS = {
					{oidPrefix+"E1T1CH%sRevAIS"+oidSuffix, "on"},
				};
				addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChAIS, severity, location, Language.AlarmMsg27, 1, e1Num);
			
			//支路BV错误
			String[][] conditionE1ChBVP = {
					{oidPrefix+"E1T1CH%sBVPError"+oidSuffix, "error"},
			};
			addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChBVP, severity, location, Language.AlarmMsg55, 1, e1Num);

			//ES计数器性能恶化
			boolean isESError = isMibPropNotInCondition(oidPrefix+"ESCounter"+oidSuffix,"0");
			if(isESError){
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg64);

			}
			
		}
	
}
