package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl {

    @Override
    protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // Racks 0 to 9 are probed. A rack whose hardware-version value is null or empty is skipped
        // entirely, so none of its cards can raise alarms.
        for (int i = 0; i < 10; i++) {
            int chassisSlotNum = getChassisSlotNum();
            // The hardware-version key depends on the chassis variant. The same key prefix is also
            // passed to the NMC handler, so the two must stay in step.
            String snmpHWVer = isCh08() ? "snmpHWVerCH08" : (isCh04A() ? "snmpHWVerCH04A" : "snmpHWVer");
            String hwver = getMibPropValue(snmpHWVer + "." + i);
            if (hwver == null || hwver.equals(""))
                continue;

            // k selects the side of the link: 0 is the local card and 1 is the remote end. j runs
            // over slots 0 to 19, and the slot number used everywhere is j + 1, giving slots 1 to
            // 20.
            for (int k = 0; k < 2; k++) {
                for (int j = 0; j < 20; j++) {
                    // The local side has exactly one position. The remote side has up to four
                    // positions, m = 0 to 3, which match the A to D labels below.
                    int siteMax = (k == 0) ? 1 : 4;
                    for (int m = 0; m < siteMax; m++) {
                        CardType cardType = getCardType(i, k, j + 1, m);
                        // Empty positions are skipped before any location text is built, so they
                        // never produce an event, not even a not-present warning.
                        if (cardType == CardType.Empty)
                            continue;

                        // Example: rack 2, slot 5, local side gives "[<rack id>:2][<slot
                        // id>:5][<local id>]". The ids come from Language and are resolved to text
                        // elsewhere.
                        String location = "["+ Language.AlarmLocationRack.id + ":" + i + "][" + Language.AlarmLocationSlot.id + ":" + (j + 1) + "]";
                        if (k == 0)
                            location += "[" + Language.AlarmLocationLocal.id + "]";
                        else if (k == 1) {
                            // A remote card with a single local link gets the plain Remote label
                            // whatever m is. Only multi-link cards are told apart as Remote A to
                            // D.
                            if (getCardLocalLinkNum(i, j + 1) == 1)
                                location += "[" + Language.AlarmLocationRemote.id + "]";
                            else
                                switch (m) {
                                    case 0:
                                        location += "[" + Language.AlarmLocationRemoteA.id + "]";
                                        break;
                                    case 1:
                                        location += "[" + Language.AlarmLocationRemoteB.id + "]";
                                        break;
                                    case 2:
                                        location += "[" + Language.AlarmLocationRemoteC.id + "]";
                                        break;
                                    case 3:
                                        location += "[" + Language.AlarmLocationRemoteD.id + "]";
                                        break;
                                }
                        }

                        // Unsupported cards are skipped after their location is built, so they
                        // produce no alarms at all, not even the not-present warning.
                        if (cardType == CardType.Unsupported)
                            continue;

                        //板卡不在位时告警
                        if (!getCardActive(i, k, j + 1, m)) {
                            // An inactive card raises a single warning. The continue means its
                            // type-specific alarm handler is not consulted.
                            addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, location, Language.AlarmMsg3);
                            continue;
                        }

                        String cardOidPrefix = getCardOidPrefix(i, k, j + 1, m);
                        String cardOidSuffix = getCardOidSuffix(i, k, j + 1, m);
                        int slot = j + 1;
                        // The side number folds k and m into one value: local is 0 and remote
                        // positions are 1 to 4. Example: k = 1, m = 2 gives side 3.
                        // checkAlarmModel and the per-card handlers receive this value rather than
                        // k and m.
                        int side = (k == 0) ? 0 : k + m;

                        // Alarm handling only proceeds when the model check passes for this rack,
                        // slot and side against the card's modelId. Otherwise the card is silently
                        // skipped.
                        if (!checkAlarmModel(i, slot, side, cardType.modelId))
                            continue;

                        //case 值为 CardType 声明顺序（从1开始）
                        switch (cardType.ordinal() + 1) {
                            // The case numbers depend on the declaration order of CardType.
                            // Inserting, removing or reordering enum constants shifts every number
                            // below and sends cards to the wrong handler.
                            case 5:
                                // Only the NMC handler receives the hardware-version key prefix
                                // and the chassis slot count.
                                cardNMC_alarm(snmpHWVer, chassisSlotNum, i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 7:
                                // Handlers written in this four-call form are invoked in the fixed
                                // order major, minor, warning, testing, each with its own severity
                                // constant. Events are therefore appended to vtAlarmEvents in that
                                // order.
                                cardEoe1_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardEoe1_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardEoe1_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardEoe1_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 8:
                                cardEoe1G_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardEoe1G_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardEoe1G_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardEoe1G_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                                // Case values 9 through 16 all share one handler, which receives
                                // cardType so it can tell the variants apart.
                                card4_5_8_16E1ET100_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 17:
                                cardFTEC_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 18:
                                cardE1T1_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardE1T1_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardE1T1_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardE1T1_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 19:
                                cardDATA_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardDATA_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardDATA_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardDATA_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 20:
                                cardET100_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardET100_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardET100_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardET100_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 21:
                                // Some DS3E3 handlers take k while the minor-alarm call does not,
                                // so only those calls can behave differently for local and remote
                                // cards.
                                cardDS3E3_alarmMajor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardDS3E3_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardDS3E3_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardDS3E3_alarmTesting(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 22:
                                cardSERIAL_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardSERIAL_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardSERIAL_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardSERIAL_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 23:
                                cardFXOFXS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 24:
                                cardFXOFXS4_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 25:
                            case 26:
                                card100I_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 27:
                                // All four 100IS2 handlers receive k, so each severity check can
                                // depend on whether the card is local or remote.
                                card100IS2_alarmMajor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card100IS2_alarmMinor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card100IS2_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card100IS2_alarmTesting(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 28:
                            case 29:
                                card10GE_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card10GE_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card10GE_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card10GE_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 30:
                            case 31:
                                card1000TS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 32:
                                cardFOM01_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardFOM01_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardFOM01_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardFOM01_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 33:
                                cardFOM04_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardFOM04_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardFOM04_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardFOM04_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 35:
                                cardGFOM04_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 51:
                                cardProtection_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardProtection_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardProtection_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardProtection_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 53:
                            case 54:
                                card2R4G_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 55:
                            case 56:
                                card3R27G_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 57:
                                card3R10G_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 58:
                                card1000DS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 59:
                            case 60:
                            case 61:
                                card10G_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 62:
                                card16G_3R_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 63:
                                cardFSW_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardFSW_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardFSW_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardFSW_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 64:
                            case 65:
                            case 66:
                            case 67:
                            case 68:
                                // The 1000EDS major handler takes rack, slot and side in addition
                                // to the common arguments. The minor and warning handlers take k
                                // instead, and the testing handler takes neither.
                                card1000EDS_alarmMajor(i, slot, side, vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card1000EDS_alarmMinor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card1000EDS_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card1000EDS_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 69:
                                card1002ES_alarmMajor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card1002ES_alarmMinor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card1002ES_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card1002ES_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 70:
                                card100I2E_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card100I2E_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                // For 100I2E, only the warning handler depends on k.
                                card100I2E_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card100I2E_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 71:
                            case 72:
                                // For 100A, the major, minor and warning handlers take k, while
                                // the testing handler does not.
                                card100A_alarmMajor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card100A_alarmMinor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card100A_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card100A_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 73:
                            case 74:
                            case 75:
                            case 76:
                            case 77:
                            case 78:
                            case 79:
                            case 80:
                                card100M_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 81:
                            case 82:
                            case 83:
                            case 84:
                            case 85:
                                // Which handler runs for these card types depends on the
                                // build-time MakeVersion.VERSION. Version 6 uses the CHT variant
                                // and every other version uses the generic 1000EAS handler.
                                switch (MakeVersion.VERSION) {
                                    case 6:
                                        cardCHT1000EAS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                        break;
                                    default:
                                        card1000EAS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                }
                                break;
                            case 86:
                                card1000EASX_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 87:
                                card1000EASX_1_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 88:
                                card100AS_1_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 89:
                                card1000EASX_2F_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 90:
                            case 91:
                                cardEDD_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Card types with no case here raise no type-specific alarms. Such a
                            // card can still produce the not-present warning above when it is
                            // inactive.
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
}
