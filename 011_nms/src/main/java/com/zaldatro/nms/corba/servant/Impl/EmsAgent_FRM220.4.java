package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.ServerInventoryInfo;
import java.util.Vector;

public class EmsAgent_FRM220 extends NMSAgentImpl{
	
	protected boolean checkInterfaces() {
		boolean bModified = false;
		if (isConnected()) {
			// Interfaces are removed while this list is being iterated, so removeInterface must
			// not alter this same Vector or the loop can fail.
			Vector<DeviceInterface> vtInterfaces = getInterfaces();		
			for(DeviceInterface inf:vtInterfaces){
				int nRack = inf.getRack();
				int nSlot = inf.getSlot();
				int nSide = inf.getSide();
				int nModel = inf.getModel();
				Card cardType = getCard(nRack, nSide, nSlot, 0);
				// An interface is dropped when its slot is empty, the card there is inactive, or
				// the card's model no longer matches the one recorded on the interface; channel 0
				// is always the one checked.
				if (cardType==Card.Empty || !getCardActive(nRack, nSide, nSlot, 0) || cardType.getModelId()!=nModel){
					removeInterface(inf.getId());
					bModified = true;
				}
			}			
		}

		// The base check is still run when this class already removed interfaces, so both sets of
		// changes are reported; the result is true if either side changed anything.
		if (bModified || super.checkInterfaces())
			return true;
		else
			return false;
	}

	
	public Vector<ServerInventoryInfo> getInventory(){
		return ServerInventoryInfo.getOnLineCardInfo_FRM220(this);
	}
	
	
	private void cardNMC_alarm(int nRack, int nSlot, int nShelf, Card cardType, String mibAlias, String mibParamAlias, String cardName, Vector<NMSAlarmEventImpl> vtAlarmEvents){
		// The first argument after the shelf picks the alarm type: 1 is power, 8 is fan and 9 is
		// the alarm input, each with index 1 and 2; the chassis checks pick which MIB name suffix
		// is used.
		if(isCh02SMT()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 1, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"power"+i+"StatusCH02SMT"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg121,
									 i);
				}
			}
		}
		else if(isCh04A()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 1, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"power"+i+"StatusCH04A"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg121,
									 i);
				}
			}
		}
		else if(isCh08()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 1, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"power"+i+"StatusCH08"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg121,
									 i);
				}
			}
		}
		else if(isCh20()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 1, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"power"+i+"Status"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg121,
									 i);
				}
			}
		}
		
		// A CH04A chassis has no fan block here, so no fan alarm is raised for it.
		if(isCh02SMT()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 8, i);
				if(typeAlarm.isEnable){
					// Both "OFF" and "Fail" count as a fan fault on CH02SMT, so the event is added
					// without a condition table once either one matches.
					boolean isOFF = isMibInCondition("fan"+i+"StatusCH02SMT"+mibParamAlias, "OFF");
					boolean isFail = isMibInCondition("fan"+i+"StatusCH02SMT"+mibParamAlias, "Fail");
					if(isOFF || isFail){
						addAlarmEvent(vtAlarmEvents, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg130,
										 i);
					}
				}
			}
		}
		else if(isCh08()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 8, i);
				if(typeAlarm.isEnable){
					// Each CH08 fan index has two units, a and b, that share one alarm setting;
					// for i=1 the events are labelled "1a" and "1b".
					String conditions[][] = {{"fan"+i+"aStatusCH08"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg130,
									 i+"a");
					
					String conditions2[][] = {{"fan"+i+"bStatusCH08"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions2, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg130,
									 i+"b");
				}
			}
		}
		else if(isCh20()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 8, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"fan"+i+"Status"+mibParamAlias, "fail"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg130,
									 i);
				}
			}
		}
		
		if(isCh02SMT()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 9, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"alarm"+i+"StatusCH02SMT"+mibParamAlias, "active"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg131,
									 i);
				}
			}
		}
		else if(isCh04A()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 9, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"alarm"+i+"StatusCH04A"+mibParamAlias, "active"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg131,
									 i);
				}
			}
		}
		else if(isCh08()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 9, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"alarm"+i+"StatusCH08"+mibParamAlias, "active"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg131,
									 i);
				}
			}
		}
		else if(isCh02() || isCh04() || isCh20()){
			for(int i=1; i<=2; i++){
				NMSDeviceAlarmImpl typeAlarm = getAlarm(nRack, nSlot, nShelf, 9, i);
				if(typeAlarm.isEnable){
					String conditions[][] = {{"alarm"+i+"Status"+mibParamAlias, "active"}};
					addAlarmEvent(vtAlarmEvents, conditions, typeAlarm.getServerityObject(), cardName, Language.AlarmMsg131,
									 i);
				}
			}
		}

	}
	
	/**
	 * All three checks use the same severity, passed in by the caller, instead of looking up a
	 * per-item alarm setting.
	 */
	private void cardEoe1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String mibAlias, String mibParamAlias, String cardName, Language.LangObject serverity){
		String conditionSigLoss[][] = {{mibAlias+"Signal"+mibParamAlias, "signal-loss"}};		
		addAlarmEvent(vtAlarmEvents, conditionSigLoss, serverity, cardName, Language.AlarmMsg18);
		String conditionSyncLoss[][] = {{mibAlias+"Sync"+mibParamAlias, "sync-loss"}};
		addAlarmEvent(vtAlarmEvents, conditionSyncLoss, serverity, cardName, Language.AlarmMsg19);
		String conditionUtpLink[][] = {{mibAlias+"Utp1Link"+mibParamAlias, "down"}};
		addAlarmEvent(vtAlarmEvents, conditionUtpLink, serverity, cardName, Language.AlarmMsg30);
	}
	
	private void cardEoe1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String mibAlias, String mibParamAlias, String cardName, Language.LangObject serverity){		
		String conditionAlarm[][] = {{mibAlias+"AlarmSTS"+mibParamAlias, "have"}};
		addAlarmEvent(vtAlarmEvents, conditionAlarm, serverity, cardName, Language.AlarmMsg16);
	}
	
	/**
	 * Kept so that every severity level has a handler, even though this card raises nothing at
	 * warning level.
	 */
	private void cardEoe1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String mibAlias, String mibParamAlias, String cardName, Language.LangObject serverity){
		//no alarm item;
	};
	
	private void cardEoe1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType, String mibAlias, String mibParamAlias, String cardName, Language.LangObject serverity){
		// Any loopback value other than "off" counts as a loopback test.
		boolean isLoopback=isMibNotInCondition(mibAlias+"Lbsetting"+mibParamAlias, "off");
		if(isLoopback){
			addAlarmEvent(vtAlarmEvents, serverity, cardName, Language.AlarmMsg41);
		}
		// This covers a test started with loopback off and BERT disabled, so it does not report
		// the same state as the loopback check above.
		String conditionTest[][] = {{mibAlias+"Lbsetting"+mibParamAlias, "off"},{mibAlias+"Bert"+mibParamAlias, "disable"},{mibAlias+"TestSTS"+mibParamAlias, "in-test"}};
		addAlarmEvent(vtAlarmEvents, conditionTest, serverity, cardName, Language.AlarmMsg41);
		
		String conditionBert[][] = {{mibAlias+"Bert"+mibParamAlias, "enable"}};
		addAlarmEvent(vtAlarmEvents, conditionBert, serverity, cardName, Language.AlarmMsg42);
		// A BERT error only counts while BERT is enabled, so an error flag left over after BERT is
		// disabled is ignored.
		String conditionBertErr[][] = {{mibAlias+"Bert"+mibParamAlias, "enable"}, {mibAlias+"BertErr"+mibParamAlias, "have"}};
		addAlarmEvent(vtAlarmEvents, conditionBertErr, serverity, cardName, Language.AlarmMsg43);
	};
	
	
	/**
	 * Every check is gated by its own alarm setting, looked up by alarm type with index 1, so a
	 * disabled type raises nothing even when the MIB value matches.
	 */
	private void cardEOE1G_alarm(int nRack, int nSlot, int nShelf, Card cardType, String mibAlias, String mibParamAlias, String cardName, Vector<NMSAlarmEventImpl> vtAlarmEvents){
		NMSDeviceAlarmImpl ei;
//////////////////////EOE 1G////////////////////////////////////////////////////////
		ei = getAlarm(nRack, nSlot, nShelf, 63, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"LOS"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg18);
		}
		
		ei = getAlarm(nRack, nSlot, nShelf, 64, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"LOF"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg19);
		}		
		ei = getAlarm(nRack, nSlot, nShelf, 2, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"UtpLink"+mibParamAlias, "down"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg138);
		}

		ei = getAlarm(nRack, nSlot, nShelf, 28, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"AIS"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg94);
		}
		ei = getAlarm(nRack, nSlot, nShelf, 29, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"RAI"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg95);
		}
		ei = getAlarm(nRack, nSlot, nShelf, 62, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"BPV"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg96);
		}
		ei = getAlarm(nRack, nSlot, nShelf, 61, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"CRC"+mibParamAlias, "yes"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg97);
		}		
							
		ei = getAlarm(nRack, nSlot, nShelf, 58, 1);
		if (ei.isEnable){
			// An explicit E1 loopback setting takes priority; the loop status test below only runs
			// when that setting is "off".
			boolean isLoopback=isMibNotInCondition(mibAlias+"E1LoopBack"+mibParamAlias, "off");
			if(isLoopback){
				addAlarmEvent(vtAlarmEvents, ei.getServerityObject(), cardName, Language.AlarmMsg41);
			}else{		
				String conditionTest[][];
				// On shelf 0 loop status counts only while BERT is disabled; on other shelves loop
				// status alone is enough.
				if(nShelf==0){
					conditionTest= new String[][]{{mibAlias+"BertFUN"+mibParamAlias, "disable"},{mibAlias+"LoopStatus"+mibParamAlias, "yes"}};
				}else{
					conditionTest= new String[][]{{mibAlias+"LoopStatus"+mibParamAlias, "yes"}};
				}
				addAlarmEvent(vtAlarmEvents, conditionTest, ei.getServerityObject(), cardName, Language.AlarmMsg41);
			}
		}

		ei = getAlarm(nRack, nSlot, nShelf, 59, 1);
		if (ei.isEnable){
			String conditions[][] = {{mibAlias+"BertFUN"+mibParamAlias, "enable"}};
			addAlarmEvent(vtAlarmEvents, conditions, ei.getServerityObject(), cardName, Language.AlarmMsg42);
		}

	}

}
