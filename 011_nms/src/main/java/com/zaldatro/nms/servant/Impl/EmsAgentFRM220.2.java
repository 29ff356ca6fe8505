package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl {

	/**
	 * Maps CardType.ordinal() to the integer labels used by the switch in checkSeverityAlarmEvent.
	 * A type with no entry in the table takes the default branch and raises no card alarms.
	 */
	private static int[] $SWITCH_TABLE$com$ctcu$nms$servant$Impl$EmsAgentFRM220$CardType;

	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		for (int rackId = 0; rackId < 10; ++rackId) {
			// Read inside the rack loop, so each rack sees the current value. The 8-slot chassis
			// value also picks the hardware version property and is passed to the NMC major and
			// minor checks.
			int chassisSlotNum = getChassisSlotNum();
			String snmpHWVer = "snmpHWVer";
			if(chassisSlotNum == 8)
				snmpHWVer = "snmpHWVerCH08";
			// Builds the property key, for example "snmpHWVerCH08.3" for rack 3 on an 8-slot
			// chassis, or "snmpHWVer.3" otherwise.
			String hwver = getMibPropValue(snmpHWVer+"." + rackId);
			// A rack with no hardware version value, null or empty, is treated as absent and none
			// of its slots are checked.
			if (hwver != null && !hwver.equals("")) {
				// siteId 0 is the local card and siteId 1 is the remote side. Any other site value
				// would get no site tag in the location.
				for (int siteId = 0; siteId < 2; ++siteId) {
					// slotId runs from 0 to 19, but every card lookup and location uses slotId +
					// 1, so slots are numbered 1 to 20.
					for (int slotId = 0; slotId < 20; ++slotId) {
						// The local site has one line, while the remote site is probed on up to
						// four lines, lnid 0 to 3. Rack 0 therefore costs 20 local plus 80 remote
						// lookups.
						int clnum = ((siteId == 0) ? 1 : 4);
						for (int lnid = 0; lnid < clnum; ++lnid) {
							CardType cardType = getCardType(rackId, siteId, slotId + 1, lnid);
							// Empty positions are skipped before the location string is built, so
							// they produce no event at all.
							if(cardType == CardType.Empty) continue;
							// The location has the form "[rackLabel:rack][slotLabel:slot]"
							// followed by a site tag. For example rack 2, slot 5, remote line B
							// ends with the RemoteB tag.
							String location = "["+Language.AlarmLocationRack.id+":" + rackId + "]" + "[" + Language.AlarmLocationSlot.id + ":" + (slotId + 1) + "]";
							if (siteId == 0)
								location += "["+Language.AlarmLocationLocal.id+"]";
							else if (siteId == 1) {
								// When the card reports a single local link, the remote side is
								// one unit and gets a plain Remote tag whatever lnid is. Otherwise
								// lnid 0 to 3 selects tags A to D.
								if (this.getCardLocalLinkNum(rackId, slotId+1) == 1)
									location += "["+Language.AlarmLocationRemote.id+"]";
								else {
									switch (lnid) {
									case 0:
										location += "["+Language.AlarmLocationRemoteA.id+"]";
										break;
									case 1:
										location += "["+Language.AlarmLocationRemoteB.id+"]";
										break;
									case 2:
										location += "["+Language.AlarmLocationRemoteC.id+"]";
										break;
									case 3:
										location += "["+Language.AlarmLocationRemoteD.id+"]";
										break;
									}
								}
							}

							// Unsupported cards are skipped only after the location is built, and
							// they raise no inactive warning either.
							if(cardType == CardType.Unsupported){
								continue;
							}
							// An inactive card raises one warning (AlarmMsg3) and skips its
							// type-specific checks, because its alarm values are not read.
							if(!getCardActive(rackId, siteId, slotId + 1, lnid)){
								addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, location, Language.AlarmMsg3);
								continue;
							}
							// Prefix and suffix are fetched once per card and shared by all four
							// severity checks for that card.
							String oidPrefix=this.getCardOidPrefix(rackId, siteId, slotId+1, lnid);
							String oidSuffix=this.getCardOidSuffix(rackId, siteId, slotId+1, lnid);
							// Case labels are positions in the switch table, not CardType
							// ordinals. Reordering or adding CardType constants changes which
							// position each type maps to, so these labels must be checked again
							// after any change to the enum.
							switch($SWITCH_TABLE$com$ctcu$nms$servant$Impl$EmsAgentFRM220$CardType()[cardType.ordinal()]){
							// Each branch runs major, minor, warning and testing checks in that
							// order, so a card's events appear in the vector in that severity
							// order.
							case 5:
								cardNMC_alarmMajor(vtAlarmEvents, chassisSlotNum, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardNMC_alarmMinor(vtAlarmEvents, chassisSlotNum, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardNMC_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardNMC_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 7:
								cardEoe1_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardEoe1_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardEoe1_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardEoe1_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 8:
							case 9:
							case 10:
							case 11:
							case 12:
							case 13:
								card5_8_16E1ET100_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card5_8_16E1ET100_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card5_8_16E1ET100_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card5_8_16E1ET100_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							// This branch has no break, so it runs the E1T1 checks and then falls
							// into the DATA checks for the same card, in that order.
							case 14:
								cardE1T1_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardE1T1_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardE1T1_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardE1T1_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								// falls through: these cards also get the data card alarms
							case 15:
								cardDATA_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardDATA_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardDATA_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardDATA_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 16:
								cardET100_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardET100_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardET100_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardET100_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 17:
								cardSERIAL_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardSERIAL_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardSERIAL_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardSERIAL_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 18:
								cardFXOFXS_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFXOFXS_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFXOFXS_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFXOFXS_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 19:
							case 20:
								card100I_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100I_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100I_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100I_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 21:
								// The 100IS2, 2R4G, 3R27G, 3R10G, 10G, 1000EDS, 1002ES, 100I2E,
								// 100A, 100M, 1000EAS and 1000EASX checks take siteId in some
								// calls, because their alarm values differ between local and
								// remote. Keep siteId in those calls when editing them.
								card100IS2_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100IS2_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100IS2_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100IS2_alarmTesting(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 22:
								cardFOM01_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFOM01_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFOM01_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFOM01_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 23:
								cardFOM04_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFOM04_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFOM04_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFOM04_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 33:
							case 34:
								card2R4G_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card2R4G_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card2R4G_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card2R4G_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 35:
							case 36:
								card3R27G_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card3R27G_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card3R27G_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card3R27G_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 37:
								card3R10G_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card3R10G_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card3R10G_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card3R10G_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 38:
							case 39:
							case 40:
								card10G_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card10G_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card10G_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card10G_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 41:
								cardFSW_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFSW_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFSW_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFSW_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 42:
							case 43:
							case 44:
							case 45:
							case 46:
								card1000EDS_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1000EDS_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card1000EDS_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card1000EDS_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 47:
								card1002ES_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1002ES_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card1002ES_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card1002ES_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 50:
								card100I2E_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100I2E_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100I2E_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100I2E_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 51:
							case 52:
								card100A_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100A_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100A_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100A_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 53:
							case 54:
							case 55:
							case 56:
								card100M_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100M_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100M_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100M_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 57:
							case 58:
							case 59:
							case 60:
							case 61:
								card1000EAS_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1000EAS_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card1000EAS_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card1000EAS_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 62:
								card1000EASX_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1000EASX_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card1000EASX_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card1000EASX_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							// Card types with no case here raise no type-specific alarms, but they
							// can still get the inactive warning above.
							default:
								break;
							}
						}
					}
				}
			}
		}
	}

}
