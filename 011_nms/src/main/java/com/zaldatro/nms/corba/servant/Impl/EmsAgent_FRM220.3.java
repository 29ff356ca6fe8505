package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import java.util.Vector;

// 檢查設備所有卡片的告警事件
public class EmsAgent_FRM220 extends NMSAgentImpl {

	/**
	 * Walks every rack, site, slot and remote link, and appends alarm events for each installed
	 * card to vtAlarmEvents. Cards that are empty, unsupported or fail the model check add
	 * nothing, and an inactive card adds one warning.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		// 檢查全部機櫃
		for(int rackId=0; rackId<10; rackId++) {
			// The first matching chassis check wins, so the order of these tests decides which
			// hardware-version tag is read when more than one check is true.
			String mibTag = null;
			if(isCh02SMT())
				mibTag = "snmpHWVerCH02SMT";
			else if(isCh04A())
				mibTag = "snmpHWVerCH04A";
			else if(isCh08())
				mibTag = "snmpHWVerCH08";
			else if(isCh02() || isCh04() || isCh20())
				mibTag = "snmpHWVer";

			String temp = getMibPropertyValue(mibTag+"."+rackId);
			// A rack with no hardware-version value is treated as absent, and all of its sites and
			// slots are skipped.
			if(temp == null || temp.equals("")) {
				continue;
			}

			// 檢查單一機櫃的所有單元
			for (int siteId = 0; siteId < 2; siteId++) {
				for(int slotId=0; slotId<20; slotId++) {

					// The local side has one card per slot, but the remote side is polled on four
					// links (A to D). Because of this, the loop asks for up to four remote cards
					// per slot.
					int localRemoteLinkNum = (siteId==0)? 1: 4;
					for(int remoteLinkId=0; remoteLinkId<localRemoteLinkNum; remoteLinkId++) {
						// Slots are numbered from 1 in every card lookup and in the alarm location
						// text, so slotId + 1 is passed throughout.
						Card cardType = getCard(rackId, siteId, slotId+1, remoteLinkId);
						if(cardType == Card.Empty) {
							continue;
						}

						// The location text is built as [rack][slot][side]. For example, rack 0,
						// slot 3, remote link B gives the rack, slot and RemoteB labels in that
						// order.
						String alarmLocation = "["+Language.AlarmLocationRack.id+":"+rackId+"]" +
						"["+Language.AlarmLocationSlot.id+":"+(slotId+1)+"]";

						if(siteId == 0) {
							// 本地卡片
							alarmLocation += "["+Language.AlarmLocationLocal.id+"]";
						} else if(siteId == 1){
							// 遠地卡片
							// 判斷是否為實體雙連線
							if(getCardLocalLinkNum(rackId, slotId+1)==1){
								// 實體單連線
								alarmLocation += "["+Language.AlarmLocationRemote.id+"]";
							}else{
								// Only reached when the slot reports more than one local link.
								// remoteLinkId 0..3 picks the remote label A..D, and no other
								// value can occur because the loop bound is 4.
								switch(remoteLinkId) {
									case 0:
										alarmLocation += "["+Language.AlarmLocationRemoteA.id+"]";
										break;
									case 1:
										alarmLocation += "["+Language.AlarmLocationRemoteB.id+"]";
										break;
									case 2:
										alarmLocation += "["+Language.AlarmLocationRemoteC.id+"]";
										break;
									case 3:
										alarmLocation += "["+Language.AlarmLocationRemoteD.id+"]";
										break;
								}
							}
						}


						// 判斷SLOT的卡是否佈建
						if(cardType == Card.Unsupported)
							continue;
						// A card that is present but not active gets one warning (AlarmMsg3). All
						// further alarm checks are skipped, because its OIDs would have nothing to
						// report.
						if(!getCardActive(rackId, siteId, slotId+1, remoteLinkId)) //已移除不需在做後續判斷
						{
							addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, alarmLocation,
									Language.AlarmMsg3);
							continue;
						}


						// 取得MIB OID
						String oidPrefix = getCardOidPrefix(rackId, siteId, slotId+1, remoteLinkId);
						String oidSuffix = getCardOidSuffix(rackId, siteId, slotId+1, remoteLinkId);

						// 告警的網路側索引(本地為0,遠地依連線編號)
						int net_side_type_index = (siteId==0)?0:(siteId+remoteLinkId);

						// 判斷告警時,卡型模組是否符合
						if(!checkAlarmModel(rackId, slotId+1, net_side_type_index, cardType.modelId))
							continue;

						// 確認卡片的告警狀態(依卡型對照表的編號分派)
						switch($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[cardType.ordinal()]) {
							case 5:
								cardNMC_alarm(rackId, slotId+1, net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 7:
							case 8:
								card2R4G_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 9:
							case 10:
								card3R27G_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 11:
								card3R10G_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 12:
							case 13:
							case 14:
								card10G_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 15:
							case 16:
								// Each severity is checked by its own call, in the order major,
								// minor, warning, testing. Every call may add its own events to
								// vtAlarmEvents.
								card10GE_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card10GE_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card10GE_alarmWarning(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card10GE_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 17:
								card16G_3R_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 18:
								card40G_1Q4S_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 19:
							case 20:
								// The major, minor and warning checks take siteId, so the local
								// and remote cards of this type are read differently. The testing
								// check does not take it.
								card100A_alarmMajor(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100A_alarmMinor(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card100A_alarmWarning(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card100A_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 21:
								card100AS_1_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 22:
							case 62:
								card100I_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 23:
								card100I2E_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100I2E_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card100I2E_alarmWarning(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card100I2E_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 24:
								card100IS2_alarmMajor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100IS2_alarmMinor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card100IS2_alarmWarning(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card100IS2_alarmTesting(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 25:
							case 26:
							case 42:
							case 43:
							case 63:
							case 73:
							case 74:
							case 75:
							case 76:
								card100M_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 28:
							case 29:
							case 38:
							case 39:
							case 40:
								// Unlike the other split handlers, the major check for this group
								// also takes rack, slot and network-side index.
								card1000EDS_alarmMajor(rackId, slotId+1,
										net_side_type_index, vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1000EDS_alarmMinor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card1000EDS_alarmWarning(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card1000EDS_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 30:// 型態整併(CHT & non_CHT)
							case 31:
							case 32:
							case 33:
							case 34:
								// Version 6 uses the CHT handler for these card types, and every
								// other version uses the generic 1000EAS handler.
								switch(Version.VERSION){
									case 6:
										cardCHT1000EAS_alarm(rackId, slotId+1,
												net_side_type_index,
												cardType, oidPrefix,
												oidSuffix, alarmLocation,
												vtAlarmEvents);
										break;
									default:
										card1000EAS_alarm(rackId, slotId+1,
												net_side_type_index,
												cardType, oidPrefix,
												oidSuffix, alarmLocation,
												vtAlarmEvents);
								}
								break;
							case 35:
								card1000EASX_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 36:
								card1000EASX_1_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 37:
								card1000EASX_2F_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 41:
								card1000DS_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 44:
							case 45:
								card1000TS_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 46:
								card1002ES_alarmMajor(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1002ES_alarmMinor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								card1002ES_alarmWarning(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								card1002ES_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 47:
								card2000EAS_1_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 48:
								card2000EAS_2_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 53:
								cardData_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 55:
								// The major, warning and testing checks take siteId, but the minor
								// check does not.
								cardDS3E3_alarmMajor(vtAlarmEvents,
										siteId,  cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardDS3E3_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardDS3E3_alarmWarning(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardDS3E3_alarmTesting(vtAlarmEvents,
										siteId, cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 56:
								cardE1Data_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 57:
								cardE1T1_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							case 58:
								cardEoe1_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardEoe1_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardEoe1_alarmWarning(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardEoe1_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 59:
								cardEOE1G_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 60:
								cardEOE1GS_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 61:
								cardET100_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardET100_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardET100_alarmWarning(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardET100_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 65:
								cardFOM01_alarmMajor(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFOM01_alarmMinor(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFOM01_alarmWarning(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFOM01_alarmTesting(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 66:
								cardFOM04_alarmMajor(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFOM04_alarmMinor(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFOM04_alarmWarning(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFOM04_alarmTesting(vtAlarmEvents,
										cardType,
										oidPrefix, oidSuffix,
										alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 67:
								cardFSW_alarmMajor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFSW_alarmMinor(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFSW_alarmWarning(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFSW_alarmTesting(vtAlarmEvents,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 68:
								cardFTEC_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 69:
								cardFXOFXS_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 70:
								cardFXOFXS4_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 71:
							case 72:
								cardGFOM04_alarm(rackId, slotId+1, net_side_type_index, cardType,oidPrefix,oidSuffix,
										alarmLocation,vtAlarmEvents);
								break;
							case 77:
							case 78:
							case 79:
							case 80:
							case 81:
							case 82:
							case 83:
							case 84:
								card4_5_8_16E1ET100_alarm(rackId, slotId+1, net_side_type_index,cardType,
										oidPrefix,oidSuffix, alarmLocation,vtAlarmEvents);
								break;
							case 94:
							case 95:
								cardEDD_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 96:
								cardOAB15_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 97:
								cardOPS51_alarm(rackId, slotId+1,
										net_side_type_index,
										cardType, oidPrefix,
										oidSuffix, alarmLocation,
										vtAlarmEvents);
								break;
							case 98:
								cardProtection_alarmMajor(vtAlarmEvents,cardType,
										oidPrefix,oidSuffix,alarmLocation,NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardProtection_alarmMinor(vtAlarmEvents,cardType,
										oidPrefix,oidSuffix,alarmLocation,NMSAlarmEventImpl.SEVERITY_MINOR);
								cardProtection_alarmWarning(vtAlarmEvents,cardType,
										oidPrefix,oidSuffix,alarmLocation,NMSAlarmEventImpl.SEVERITY_WARNING);
								cardProtection_alarmTesting(vtAlarmEvents,cardType,
										oidPrefix,oidSuffix,alarmLocation,NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 99:
								cardSerial_alarm(rackId, slotId+1,
										net_side_type_index, cardType,
										oidPrefix, oidSuffix,
										alarmLocation, vtAlarmEvents);
								break;
							// Card types without a case here raise no alarms beyond the
							// inactive-card warning added earlier.
							default:
								// 不需告警資料
								break;

						}

					}
				}
			}
		}
	}

	/**
	 * Lookup table from Card ordinal to the case number used by the dispatch switch in
	 * checkSeverityAlarmEvent.
	 */
	private static int[] $SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card;

}
