package com.zaldatro.nms.db;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FMUX1001;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3424FM;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_I1608;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS402CSW;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_1;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_2;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_4F;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.fiber.FRM220.CardFRM220_E1DATA;
import java.util.Arrays;
import java.util.Vector;

// Builds the default list of factory alarm templates for a given
// device model and side, choosing the alarm set by model number.
public class DbDriver implements DbDrivable{

	/**
	 * 获得厂家告警列表
	 * @param model 设备型号
	 * @param side 板卡面
	 */
	public Vector<NMSTemplateAlarmImpl> getFactoryAlarms(int model,int side)
	{
		int i;
		int fxNum,utpNum;
		// fxNum and utpNum are set only by the FRM220 card-type groups. Every other case ignores
		// them.
		fxNum = 0;
		utpNum = 0;
		// A new vector is created on every call, so callers may modify the result freely. Entries
		// are appended in the order the cases below add them.
		Vector<NMSTemplateAlarmImpl> vtAlarms = new Vector<NMSTemplateAlarmImpl>();
		switch(model)
		{
			case 34:
			case 35:
			case 36:
			case 37:
			{
				int fmux160E1Num = 16;	//E1端口数量
				// Models 35 and 37 have 8 E1 ports, and models 34 and 36 have 16. The four per-E1
				// loops below each add that many entries, for 32 or 64 in total.
				if(model == 35 || model == 37)
					fmux160E1Num = 8;

				for( i = 1; i<=2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,25,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i<=2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i<=2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fmux160E1Num; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,21,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fmux160E1Num; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,23,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= fmux160E1Num; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,22,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				for( i = 1; i <= fmux160E1Num; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,24,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				//光口收发告警
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					// Module optical power uses the threshold "-30" and module temperature uses
					// "80" here and in most other models. Models 1049 and 1057 are the exceptions
					// that override the power thresholds.
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;
			}

			case 41:
				// Some models delegate to their agent or card class, which builds the whole list.
				// This method adds nothing extra for them.
				vtAlarms.addAll(EmsAgent_FRM220A.getDefaultAlarms( model, side));
				break;

			case 42:
				vtAlarms.addAll(EmsAgent_FRM220A_1000EASX.getDefaultAlarms( model, side));
				break;

			case 47:
			{
				int easxFxNum = 2;
				int easxUtpNum = 2;

				for( i = 1; i <= easxFxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= easxUtpNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= easxFxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				if(model != 47)
				{
					for( i = 1; i <= easxFxNum; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}
				}
				for( i = 1; i <= easxFxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				//FX光口收发告警
				for( i = 1; i <= easxFxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;
			}

			case 48:
			case 49:
				// Model 48 has 3 ports of type 2 and 2 of type 3. Model 49 is the reverse, with 2
				// and 3. The fiber receive alarms below follow the type-3 count.
				for( i = 1; i <= (model == 48 ? 3 : 2); i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= (model == 48 ? 2 : 3); i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// This loop uses the same count as the type-3 loop above, so each of those ports
				// gets the three optical alarms.
				for( i = 1; i <= (model == 48 ? 2 : 3); i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 72:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 90:
			case 91:
			case 92:
			case 73:
			{
				int utpNum2=0, fxNum2=0,ringNum = 0;

				// Port counts come from NMSAgentImpl per model, with 1 for UTP and 2 for fiber.
				// Every loop below is sized from them, so a count of 0 adds no entries for that
				// kind.
				utpNum2 = NMSAgentImpl.getInterfaceNumber(model, 1);
				fxNum2 = NMSAgentImpl.getInterfaceNumber(model, 2);

				// Ring alarms are one per pair of ports, rounded down and capped at 5. For
				// example, 8 UTP and 2 fiber ports give (8+2)/2 = 5, 24 ports give 12 which is
				// capped to 5, and a single port gives 0, so no ring alarm is added.
				ringNum = (utpNum2 + fxNum2)/2;
				if(ringNum>5)
					ringNum = 5;

				// Model 78 gets three entries under this alarm type, and every other model in the
				// group gets two.
				for( i = 1; i <= (model == 78 ? 3 : 2); i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= utpNum2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fxNum2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 1; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,4,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				// Only these models get the paired major alarms 5 and 6, one pair per UTP port.
				// The others in the group skip them.
				if(model == 72 || model == 73 || model == 77 || model == 90 || model == 91 || model == 92)
				{
					for( i = 1; i <= utpNum2; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,5,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,6,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					}
				}

				for( i = 1; i <= ringNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				//FX光口收发告警
				for( i = 1; i <= fxNum2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
			}
				break;

			case 82:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,8,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				// Model 82 has 29 entries under type 49 but only 28 optical ports. Model 94 below
				// has 27 and 26.
				for( i = 1; i <= 29; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,49,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				//FX光口收发告警
				for( i = 1; i <= 28; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			case 84:
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 85:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,8,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				// All four alarms for a fiber port are added together inside one loop, so the list
				// is grouped per port rather than per alarm type.
				for( i = 1; i <= 28; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));

					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失

					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率

					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			case 86:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				//FX光口收发告警
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 87:

				for( i = 1; i <= 5; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 1; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				//FX光口收发告警
				for( i = 1; i <= 1; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 93:
			case 95:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i <= 29; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,49,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 14; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				for( i = 1; i <= 28; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 94:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i <= 27; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,49,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 13; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				for( i = 1; i <= 26; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 96:
			case 97:
			case 98:
				vtAlarms.addAll(EmsAgent_I1608.getDefaultAlarms( model, side));
				break;

			case 99:
				vtAlarms.addAll(EmsAgent_GSW3424FM.getDefaultAlarms( model, side));
				break;

			case 100:
				vtAlarms.addAll(EmsAgent_MSW4428X.getDefaultAlarms( model, side));
				break;

			case 101:
				vtAlarms.addAll(EmsAgent_IWA_AR114.getDefaultAlarms( model, side));
				break;

			case 102:
				vtAlarms.addAll(EmsAgent_IACCESS.getDefaultAlarms( model, side));
				break;

			case 103:
			case 107:
				vtAlarms.addAll(EmsAgent_FRM220A_N.getDefaultAlarms( model, side));
				break;

			case 104:
			case 105:
			case 106:
				vtAlarms.addAll(EmsAgent_FRM220A_2000EAS.getDefaultAlarms( model, side));
				break;

			case 108:
				vtAlarms.addAll(EmsAgent_FMUX1001.getDefaultAlarms( model, side));
				break;

			case 109:
				vtAlarms.addAll(EmsAgent_IGS402CSW.getDefaultAlarms( model, side));
				break;

			case 1001:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,8,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}

				break;

			case 1002:
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1007:
			case 1046:
			{
				// Port counts come from the FRM220 card-type table, so every model listed in this
				// group must resolve to a card type there. A count of 0 simply skips the matching
				// loops.
				fxNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumFiber();
				utpNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumUTP();

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= utpNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				//FX光口收发告警
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
			}
				break;

			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1016:
				fxNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumFiber();

				// Only model 1012 gets the single card-level alarm 18. It is added first, so it
				// comes ahead of the per-port entries.
				if(model == 1012)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,18,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				// 最多只加前两个端口
				if(model != 1016)
				{
					// The loop stops after port 2, so only the first two fiber ports get this
					// testing alarm even when fxNum is larger. With fxNum 1 it adds one entry, and
					// with fxNum 0 it adds none.
					for( i = 1; i <= fxNum; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
						// Breaking here, after the add, is what limits the alarm to ports 1 and 2.
						// Moving the check before the add would cap it at port 1 instead.
						if(i == 2)
							break;
					}
				}


				//FX光口收发告警
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;


			case 1013:
			case 1014:
			case 1015:
			case 1047:
				fxNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumFiber();

				// Model 1047 gets a per-fiber-port warning under alarm type 15. The other models
				// in this group get a single card-level major alarm under type 18 instead, never
				// both.
				if(model == 1047)
				{
					for( i = 1; i <= fxNum; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					}
				}
				else
				{
					for( i = 1; i <= 1; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,18,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					}
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}


				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				// The extra testing and major alarms exist only when the build version equals 6,
				// and never for model 1047. The same model can therefore yield a different
				// template list depending on the build.
				if(Version.VERSION==6&&model!=1047)
				{
					for(i=1;i<=2;i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,16,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					}

					for(i=1;i<=2;i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,17,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					}
					for(i=1;i<=fxNum;i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,19,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					}
				}

				//FX光口收发告警
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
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
			case 1054:
				fxNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumFiber();
				utpNum = EmsAgent_FRM220.Card.getCardType(model).getInterfaceNumUTP();

				if(model == 1021 || model ==1022 ||model ==1023 || model ==1024)
				{
					for( i = 1; i <= 2; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}


					for( i = 1; i <= 1; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,4,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= utpNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}


				//FX光口收发告警
				for( i = 1; i <= fxNum; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 1025:

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}


				//FX光口收发告警
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			case 1026:

				for( i = 1; i <= 1; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 3; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,7,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}


				//FX光口收发告警
				for( i = 1; i <= 3; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			case 1027:
			case 1045:
			{
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));

				//FX光口收发告警
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				break;
			}
			case 1028:
			case 1029:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10, 1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1, NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,1, NMSAlarmEventImpl.SEVERITY_TESTING.id));

				//光口收发告警
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				break;

			case 1030:
			case 1031:
			case 1032:
			case 1033:
			case 1034:
			case 1035:
			case 1036:
			case 1037:
			{
				// The even models in 1030..1036 are the UTP variants. They get one type-2 alarm
				// and no optical alarms. The odd models get the fiber alarms and the optical-power
				// set.
				boolean isIMUXUTP = (model == 1030 || model == 1032 || model == 1034 || model == 1036);


				// The number of E1 ports is 4 by default. It is 5 for models 1032 and 1033, 8 for
				// 1034 and 1035, and 16 for 1036 and 1037. Each E1 port adds 9 alarms, so model
				// 1037 adds 144.
				int iMUXE1Num = 4;	//E1端口数量
				if(model == 1032 || model == 1033 )
					iMUXE1Num = 5;
				else if(model == 1034 || model == 1035)
					iMUXE1Num = 8;
				else if(model == 1036 || model == 1037)
					iMUXE1Num = 16;

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				if(isIMUXUTP)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));}
				else
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,26,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					//收发光功率告警
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				for(i=1;i<=iMUXE1Num;i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,34,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,35,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,36,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,32,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,33,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,28,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,29,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,30,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,31,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
			}
			break;


			case 1038:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10, 1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				break;

			case 1039:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2, 1, NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				//FX光口收发告警
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度

				break;

			case 1040:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,32,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,33,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,28,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,27,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,34,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,37,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,38,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,40,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,39,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,41,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,42,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;

			case 1041:
			case 1042:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				//FX光口收发告警
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度

				break;

			case 1043:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,25,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,21,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,23,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,22,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,24,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 1044:

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,10,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,25,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,1, NMSAlarmEventImpl.SEVERITY_TESTING.id));

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,21,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,23,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				}
				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,22,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,24,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i, "-30" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i, "80" , NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}

				break;

			case 1048:
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,1,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,8,i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 8; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,65,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,i,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,47,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));

				for( i = 1; i <= 2; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
				}
				break;

			case 1049:
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,26,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				}

				// These four per-port thresholds are passed as strings, "72", "72", "2" and "10",
				// the same as for model 1057.
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,43,i,"72",NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,44,i,"72",NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,45,i,"2",NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,46,i,"10",NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}

				// Under a CHT build the receive-power and module-power thresholds alternate per
				// port. Ports 1 and 3 get -20/-18 and ports 2 and 4 get -14/-12. Other builds use
				// the uniform -30 threshold on all four ports.
				if(Version.isCHT())
				{
					// Ports are listed explicitly because the thresholds differ between odd and
					// even ports.
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,"-20",NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,2,"-14",NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,3,"-20",NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,4,"-14",NMSAlarmEventImpl.SEVERITY_MAJOR.id));

					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-18",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,2,"-12",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,3,"-18",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,4,"-12",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					// The module-temperature threshold stays at 80 on all four ports in both
					// branches.
					for( i = 1; i <= 4; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					}
				}
				else
				{
					for( i = 1; i <= 4; i++)
					{
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
						vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度
					}
				}

				break;

			case 1050:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,18,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,53,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,54,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,55,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;

			case 1052:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));	//接收光功率丢失
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,1,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块光功率
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,1,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));	//模块温度

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,63,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,64,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,59,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,60,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));

				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,28,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,29,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,61,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,62,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;

			case 1053:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,53,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,54,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,55,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;

			case 1055:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,9,1, NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,66,1,NMSAlarmEventImpl.SEVERITY_MINOR.id));
				break;

			case 1056:
			{
				// The card class returns an array, so it is wrapped in a list before being
				// appended.
				vtAlarms.addAll(Arrays.asList(CardFRM220_E1DATA.getDefaultAlarm(model,side)));
			}
			break;

			case 1057:
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,15,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,67,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,68,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,11,i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
					// 偶数端口与奇数端口的阈值不同
					String threshold = (i%2==0)?"-14":"-20";
					String threshold2 = (i%2==0)?"-12":"-18";
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,13,i,threshold, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,12,i,threshold2, NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,14,i,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,43,i,"72", NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,44,i,"72", NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,45,i,"2", NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,46,i,"10", NMSAlarmEventImpl.SEVERITY_WARNING.id));
				}
				break;

			case 1058:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,53,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,54,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,55,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;

			case 1059:
				// Each of the 4 ports adds 9 entries. After the loop, one card-level temperature
				// entry and one testing entry are added, for 38 in total.
				for( i = 1; i <= 4; i++)
				{
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,72,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,73,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,74,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,69,i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,70,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,71,i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,75,i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,76,i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
					vtAlarms.add(new NMSTemplateAlarmImpl(model,side,77,i,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
				}
				// This threshold applies once per card, not per port.
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,78,1,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;

			case 1060:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,63,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,64,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				// Type 2 is major here, unlike the warning severity it has in the other models.
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,2,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,28,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,29,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,61,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,62,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,59,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;

			case 1061:
				// In models 1061 to 1063, type 3 is major rather than warning.
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,67,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,85,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,86,1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,22,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;

			case 1062:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,67,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,58,1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
				break;
			case 1063:
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,3,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,67,1,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
				vtAlarms.add(new NMSTemplateAlarmImpl(model,side,20,1,NMSAlarmEventImpl.SEVERITY_WARNING.id));
				break;


			// The 2000-series models delegate to the matching card class.
			case 2000:
				vtAlarms.addAll(Card_2000EAS_4F.getDefaultAlarms(model, side));
				break;
			case 2001:
				vtAlarms.addAll(Card_2000EAS_2.getDefaultAlarms(model, side));
				break;
			case 2002:
				vtAlarms.addAll(Card_2000EAS_1.getDefaultAlarms(model, side));
				break;

			// An unknown model falls through to here and yields an empty, non-null vector, not an
			// error.
			default:
				break;
		}
		return vtAlarms;
	}

}
