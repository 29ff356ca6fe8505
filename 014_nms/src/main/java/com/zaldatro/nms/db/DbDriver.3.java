/*
 * Builds the factory-default alarm template list for one card or device, chosen by the numeric
 * model code in enResponed and stamped with the caller's slot. One switch maps each model code, or
 * a group of codes that share a layout, to a run of loops. Each loop appends NMSTemplateAlarmImpl
 * entries, one per alarm code and per 1-based interface index, each with a fixed severity id from
 * NMSAlarmEventImpl. Some models have hard-coded port counts. Others get them from
 * NMSAgentImpl.getInterfaceNumber or EmsAgentFRM220.CardType, and one group also depends on
 * MakeVersion.VERSION. Nothing is kept between calls: each call fills and returns its own new
 * Vector.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.setup.MakeVersion;
import java.util.Vector;

/**
 * No fields appear in the shown class body, so getFactoryAlarms depends only on its two arguments
 * and on the static lookups it calls, and repeated calls with the same inputs build equal lists.
 */
public class DbDriver implements DbDrivable {

	// ************** Alarm Templates **********************************

	/**
	 * 根据型号获取出厂默认设置的告警模板的方法。<br>
	 */
	public Vector<NMSTemplateAlarmImpl> getFactoryAlarms(int enResponed,int slot) {
		// A model code that matches no case skips the whole switch, so the caller gets this Vector
		// back empty rather than null; callers must treat an empty result as an unknown model, not
		// as a failure.
		Vector<NMSTemplateAlarmImpl> vtAlarms = new Vector<NMSTemplateAlarmImpl>();
		// i, iFxNumber and iUTPNumber are declared outside the switch so that several cases can
		// share them. Each for statement resets i to 1, and each case that reads iFxNumber or
		// iUTPNumber assigns it first, so no value carries over from one block to the next.
		int i = 0;
		int iFxNumber = 0;
		int iUTPNumber = 0;
		// Each group of case labels shares one layout, and inside a group enResponed is tested
		// again to change port counts or to add or drop a block. Every entry passes enResponed and
		// slot through unchanged, then an alarm code, an index counted from 1, and a severity id.
		// Locals declared in a case, such as fmux160E1Num or easxFxNum, are in scope for the rest
		// of the switch body under Java rules. A new case must therefore choose fresh names,
		// because a second declaration of the same name in this switch body will not compile.
		switch(enResponed){
			case 37:
			case 36:
			case 35:
			case 34:
				// Codes 34 and 36 keep 16 E1 ports and 35 and 37 drop to 8. That count drives the
				// four per-E1 blocks below (codes 21, 23, 22 and 24). With 16 ports the list holds
				// 2+1+2+2+4+4×16+2+6 = 83 entries; with 8 ports it holds 51.
				int fmux160E1Num = 16;// 160E1的E1端口个数
				if (enResponed==35 || enResponed==37) {
					fmux160E1Num = 8;// 80E1的E1端口个数
				}

				// 风扇
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,1, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// 风扇速度
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,25, 1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				// 电源
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,15, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				// FE
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				// UTP
				for (i = 1; i <= 4; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				// E1无源接入
				for (i = 1; i <= fmux160E1Num; i++) {
					// The four E1 blocks run as separate loops, so all code 21 entries come first,
					// then all 23, then 22, then 24, rather than being grouped by port.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,21, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				// LOS
				for (i = 1; i <= fmux160E1Num; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,23, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				// SQUELCH
				for (i = 1; i <= fmux160E1Num; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,22, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// VoiceLink
				for (i = 1; i <= fmux160E1Num; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,24, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				// LinkTest
				for (i = 1; i <= 2; i++) {
					// Link test and laserTx stay at two indexes for every model in this group,
					// whatever the E1 count.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,11, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				// laserTx
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					// Codes 12 and 14 use the constructor overload that also takes a string. Every
					// laserTx block in this method passes "-30" for code 12 and "80" for code 14,
					// so changing either default means editing each case. Each index in such a
					// loop adds three entries: 13, 12 and 14.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
				}

				break;
			case 48 :
			case 49 :
				// UTP
				for (i = 1; i <= (enResponed==48?3:2); i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					
				}
				// FE
				for (i = 1; i <= (enResponed==48?2:3); i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));					
				}
				// 环
				for (i = 1; i <= 2; i++) {
					// The ring code 7 block is fixed at two indexes for both models.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,7, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
					
				}
				// laserTx
				for (i = 1; i <= (enResponed==48?2:3); i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
				}
				break;
			case 85:
				// FE
				for (i = 1; i <= 28; i++) {
					// Model 85 gets 28 FE entries, then 28 laserTx triples from a separate loop,
					// so the list holds 28 + 84 = 112 entries with all FE entries first.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					
				}
				for (i = 1; i <= 28; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
				}
				break;
			case 81:
			case 80 :
			case 47 :
			case 45 :
			case 42 :
				// Models 42 and 47 keep the default of 2 fibre and 2 UTP ports. Models 45 and 80
				// drop both counts to 1. Model 81 keeps 2 fibres but sets UTP to 0, so the UTP
				// loop below runs zero times.
				int easxFxNum = 2;
				int easxUtpNum = 2;
				if (enResponed == 45||enResponed==80) {
					easxFxNum = 1;
					easxUtpNum = 1;
				}
				if (enResponed == 81) 
					easxUtpNum = 0;// 无UTP口

				// FE
				for (i = 1; i <= easxFxNum; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= easxUtpNum; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				// 本地FER
				for (i = 1; i <= easxFxNum; i++) {
					// Local FER (code 10) gets one entry per fibre. The remote FER block (code 20)
					// after it is skipped only for 47. Totals: 42 gives 16 entries, 45 and 80 give
					// 8, and 47 and 81 give 14.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,10, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				// 远端FER
				if (enResponed != 47)
					for (i = 1; i <= easxFxNum; i++) {
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,20, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}
				// LINKTEST
				for (i = 1; i <= easxFxNum; i++) {
					// Link test and laserTx both follow the fibre count, so a one-fibre model gets
					// one link-test entry and a single laserTx triple.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,11, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				// laserTx
				for (i = 1; i <= easxFxNum; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
				}
				break;
			// Model 41 has fixed counts: 2 fans, 2 of code 8, 2 of code 9, 4 UTP and 4 FE, 14
			// entries in all, with no laserTx block.
			case 41 :
				// 风扇
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,1, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// BERT
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 8, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// loopback
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,9, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// UTP
				for (i = 1; i <= 4; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					
				}

				for (i = 1; i <= 4; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 3,i,NMSAlarmEventImpl.SEVERITY_WARNING.id)); 
				}
				break;

			// Model 84 gets 4 each of UTP, FE and ring (code 7), then 4 laserTx triples, 24
			// entries in all.
			case 84 :
				for (i = 1; i <= 4; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= 4; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 3,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				}
				for (i = 1; i <= 4; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,7, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				}
				for (i = 1; i <= 4; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));

				}

				break;
			case 93:
			case 94:
			case 95:
				// 环个数，其余接口个数由此推算
				int oWAVNUM = 14;
				if (enResponed == 94)
					oWAVNUM = 13;
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,1, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// Code 9 gets one entry with index 1 only, unlike models 41 and 1001, which get
				// two.
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,9,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				for (i = 1; i <= oWAVNUM * 2 + 1; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,49,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= oWAVNUM; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// laserTx
				for (i = 1; i <= oWAVNUM * 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 12,i, "-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14,i, "80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				break;
			case 90 :
			case 91 :
			case 92 :
			case 77 :
			case 73 :
			case 72 :
			case 79 :
			case 75 :
			case 76 :
			case 78 :
				// The counts come from NMSAgentImpl.getInterfaceNumber. A second argument of 1
				// fills the UTP-named count and 2 fills the fibre-named count, and every per-port
				// loop in this case is sized by those two values.
				int tUtpNum = NMSAgentImpl.getInterfaceNumber(enResponed,1);
				int tFxNum = NMSAgentImpl.getInterfaceNumber(enResponed,2);
				// The ring count is half the total interface count, using integer division, and is
				// capped at 5. For example, 4 UTP and 2 fibre give 3 rings; 8 and 4 give 6, which
				// is clamped to 5; a single port gives 0, so the ring loop is skipped.
				int iRingNum = (tUtpNum + tFxNum) / 2;
				if (iRingNum > 5)
					iRingNum = 5;
				
				// Model 78 gets three fan entries and the rest of the group get two.
				for (i = 1; i <= (enResponed==78?3:2); i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,1, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// UTP
				for (i = 1; i <= tUtpNum; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				// FE
				for (i = 1; i <= tFxNum; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for (i = 1; i <= 1; i++) {
					// This loop runs exactly once, so code 4 always gets the single index 1.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,4,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				// Codes 5 and 6 are added as a pair for each UTP index, only for 72, 73, 77, 90,
				// 91 and 92. Models 75, 76, 78 and 79 get neither.
				if (enResponed == 72 || enResponed == 73 || enResponed == 77||enResponed==90||enResponed==91||enResponed==92) {
					for (i = 1; i <= tUtpNum; i++) {
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 5, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 6, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					}
				}
				// metro,phy_RING
				for (i = 1; i <= iRingNum; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,7, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// laserTx
				for (i = 1; i <= tFxNum; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				break;

			case 1001:
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,1, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,8, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,9, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				break;

			case 1002:
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1007:
			case 1046:

				// Port counts come from the EmsAgentFRM220.CardType entry for this model code,
				// looked up once per count. Fibre ports get FE, local FER, link test and a laserTx
				// triple, and UTP ports get code 2, so the total is 6F+U. For example, 2 fibres
				// and 1 UTP give 13 entries, and a count of 0 simply skips its loops.
				iFxNumber = EmsAgentFRM220.CardType.getCardType(enResponed).getInterfaceNumFiber();
				iUTPNumber =  EmsAgentFRM220.CardType.getCardType(enResponed).getInterfaceNumUTP();

				
				// FE
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= iUTPNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				// 本地FER
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,10, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				// LINK TEST
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,11, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				// laserTx
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
				}

				break;

			case 1008:
			case 1010:
			case 1012:
			case 1016:
			case 1009:
			case 1011:
				iFxNumber =EmsAgentFRM220.CardType.getCardType(enResponed).getInterfaceNumFiber();
				// Only 1012 gets the single code 18 entry, and it goes ahead of all the per-fibre
				// entries.
				if (enResponed == 1012)
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,18,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				for (i = 1; i <= iFxNumber; i++) {
					// Code 15 gets one major entry per fibre in this group, where the 34–37 group
					// adds it at two fixed indexes.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,15, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				// FE
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				// LINK TEST，最多2个
				if (enResponed != 1016) {
					for (i = 1; i <= iFxNumber; i++) {
						// Link test is capped at two indexes: the break once i reaches 2 ends the
						// loop, so 4 fibres still yield only indexes 1 and 2. Model 1016 skips the
						// whole block.
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,11, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
						if (i == 2){ 
						    break;
						}
					}
				}
					

				// laserTx
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
				}
				
				break;
			case 1013:
			case 1014:
			case 1015:
			case 1047:
				iFxNumber = EmsAgentFRM220.CardType.getCardType(enResponed).getInterfaceNumFiber();
				// Model 1047 gets a warning-level code 15 entry per fibre, while 1013–1015 get a
				// single major code 18 entry at index 1.
				if (enResponed == 1047) {
					for (i = 1; i <= iFxNumber; i++) {
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,15, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					}
				} else {
					for (i = 1; i <= 1; i++) {
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,18, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					}
				}
				// FE
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				// LINK TEST
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,11, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				// 仅版本6带有的告警
				if (MakeVersion.VERSION == 6 && enResponed != 1047) {
					for (i = 1; i <= 2; i++) {
						// This block runs only when MakeVersion.VERSION equals 6 and the model is
						// not 1047. It adds two code 16, two code 17 and one code 19 entry per
						// fibre before laserTx. The same model code therefore yields a different
						// list under another MakeVersion.VERSION value.
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,16, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					}
					for (i = 1; i <= 2; i++) {
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,17, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					}
					for (i = 1; i <= iFxNumber; i++) {
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,19, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					}
				}
				// laserTx
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				break;
			case 1017:
			case 1018:
			case 1019:
			case 1020:
			case 1021:
			case 1022:
			case 1023:
			case 1024:
				iFxNumber = EmsAgentFRM220.CardType.getCardType(enResponed).getInterfaceNumFiber();
				iUTPNumber = EmsAgentFRM220.CardType.getCardType(enResponed).getInterfaceNumUTP();
				// Models 1021–1024 first add two fans and one code 4 entry; 1017–1020 start
				// directly with FE. The port blocks then give 5F+U entries, plus 3 for the upper
				// four models, with no link-test block in this group.
				if (enResponed == 1021 || enResponed == 1022 || enResponed == 1023 || enResponed == 1024) {
					for (i = 1; i <= 2; i++) {
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,1, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}
					for (i = 1; i <= 1; i++) {
						vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,4, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}
				}
				// FE
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= iUTPNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				// 本地FER
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,10, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				// laserTx
				for (i = 1; i <= iFxNumber; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				break;
			case 1045:
			case 1027:
				// Models 1045 and 1027 get exactly one entry per code, all at index 1, 7 in all.
				// There is no port lookup, unlike the card-type groups.
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id)); 
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 11, 1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12,1,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 14, 1,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
				break;
			case 1026:
				// Model 1026 gets 1 UTP, 3 FE, 2 ring and 3 laserTx triples, 15 entries in all.
				for (i = 1; i <= 1; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= 3; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,7, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				}
				for (i = 1; i <= 3; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				break;
			case 1025:
				// Model 1025 gets two indexes for each block, 2+2+2+6 = 12 entries.
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 2,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,7, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				break;
			case 1028 :
			case 1029 :
				// Models 1028 and 1029 get 8 fixed entries at index 1, including both local (10)
				// and remote (20) FER.
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id)); // 本地光
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id)); // 本地电
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 11,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 12, 1,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 14, 1,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				break;
			case 1030 :
			case 1031 :
			case 1032 :
			case 1033 :
			case 1034 :
			case 1035 :
			case 1036 :
			case 1037 :
				// 电口型号只有UTP告警，其余型号带光口告警
				boolean isIMUXUTP = (enResponed == 1030 || enResponed == 1032 || enResponed == 1034 || enResponed == 1036);
				// E1接口个数
				int iMUXE1Num = 4;
				// The E1 count goes by pairs of codes: 1030 and 1031 have 4, 1032 and 1033 have 5,
				// 1034 and 1035 have 8, and 1036 and 1037 have 16.
				if (enResponed == 1032 || enResponed == 1033)
					iMUXE1Num = 5;
				else if (enResponed == 1034 || enResponed == 1035)
					iMUXE1Num = 8;
				else if (enResponed == 1036 || enResponed == 1037)
					iMUXE1Num = 16;
				// 本地接口
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				// 远端接口

				if (isIMUXUTP) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,2, 1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				} else {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,3, 1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 26, 1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, 1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, 1,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, 1,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// E1接口
				for (i = 1; i <= iMUXE1Num; i++) {
					// Each E1 index adds nine entries (codes 34–36, 32–33 and 28–31), so the total
					// is 1 + (1 or 5) + 9×E1. For example, 1036 gives 1+1+144 = 146 entries and
					// 1033 gives 1+5+45 = 51.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,34,i, NMSAlarmEventImpl.SEVERITY_TESTING.id)); // E1LoopBack
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,35,i, NMSAlarmEventImpl.SEVERITY_TESTING.id)); // RdLoopBack
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,36,i,NMSAlarmEventImpl.SEVERITY_TESTING.id)); // LocalLoopBack

					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 32, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 33, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));

					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,28, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,29, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 30, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,31, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				break;
			case 1048:
				for (i = 1; i <= 2; i++) {
					// Model 1048 gets 2 fans, 4 of code 8, 2 of code 9, 2 FE, 2 UTP, one code 47
					// and 2 laserTx triples, 19 entries in all.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,1, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for (i = 1; i <= 4; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,8, i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 9,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,2,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,47,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				break;
			case 1049:
				for (i = 1; i <= 4; i++) {
					// Model 1049 adds four entries per index (codes 15, 26, 3 and 11), interleaved
					// by index rather than grouped by code.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,15,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,26,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,11,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				for (i = 1; i <= 4; i++) {
					// Codes 43–46 also use the string overload, with "72", "72", "2" and "10".
					// Four indexes of these plus 16 from the first loop and 12 laserTx entries
					// give 44 in all.
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,43,i,"72",NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,44,i,"72",NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,45,i,"2",NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,46,i,"10",NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= 4; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id)); 
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id)); 

				}
				
				break;
			case 1038 :
				// Model 1038 gets three fixed entries and no laserTx block.
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				break;
			case 1039 :
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 2, 1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				// Model 1039 gets the same three entries as 1038 plus one laserTx triple, 6 in
				// all.
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 12, 1,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 14,1,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				break;
			case 1040 :
				// Model 1040 gets eleven entries, each at index 1 with no per-port loop, so adding
				// a port means adding lines here.
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 32,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 33,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 28,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 27,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 34,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 37,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 38,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 40,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 39,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 41,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 42,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;
			case 1041 :
			case 1042 :
				// Models 1041 and 1042 get 5 entries: FE, remote FER and one laserTx triple.
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id)); // 本地光
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 12, 1,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 14,1,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				break;
			case 1043:
				// itamE1Num is fixed at 4 and drives the four blocks for codes 21, 23, 22 and 24,
				// as in the 34–37 group. Those blocks add 16 of the 32 entries that 1043 returns.
				int itamE1Num = 4;
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				// 远端接口
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 25,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 15,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				for (i = 1; i <= itamE1Num; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 21, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for (i = 1; i <= itamE1Num; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 23, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				for (i = 1; i <= itamE1Num; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 22,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for (i = 1; i <= itamE1Num; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed,slot, 24, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 11, i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				// laserTx
				for (i = 1; i <= 2; i++) {
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,13, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot, 14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				break;
			case 1050:
				 // Model 1050 gets four single entries at index 1: two major and two warning.
				 vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,  18,  1,   NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				 vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,  53,  1,   NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				 vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,  54,  1,   NMSAlarmEventImpl.SEVERITY_WARNING.id));
				 vtAlarms.add(new NMSTemplateAlarmImpl(enResponed, slot,  55,  1,   NMSAlarmEventImpl.SEVERITY_WARNING.id));
				 break;

		}

		// The same Vector created at the top is returned in every path, in insertion order, empty
		// when no case matched.
		return vtAlarms;
	}

}
