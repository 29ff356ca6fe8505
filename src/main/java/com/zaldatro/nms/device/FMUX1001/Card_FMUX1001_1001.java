/*
 * Evaluates the alarm conditions of an FMUX1001 card from its polled MIB parameters and appends an
 * event for each condition that holds and whose configured alarm is enabled. Each check reads
 * parameters named by port or channel with the card's index suffix, looks up the alarm entry by
 * type code and index for this side, and only then adds the localized message. It covers power
 * units, optical link, optical presence and transmit, bit errors, electrical ports, E1/T1
 * channels, optical receive power and module temperature.
 */
package com.zaldatro.nms.device.FMUX1001;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.Vector;

public class Card_FMUX1001_1001 extends Card_FMUX1001{

	public Card_FMUX1001_1001(NMSAgentImpl agent, int side, CardType_FMUX1001 type, String hardware, String firmware, String cpld, String fpga, String serial, String alias) {
		super(agent, side,type, hardware, firmware, cpld, fpga, serial, alias);
	}
	
	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int cardNum, String deviceName) {
	    MibParameter			paramErrorValue;
	    NMSDeviceAlarmImpl alarm;
	    boolean         isAlarm = false;
		// MIB indices are one-based while cardNum is zero-based: card 0 reads index "1".
		String paramSuffix = String.valueOf(cardNum + 1);
		// 告警1：电源单元告警
		for (int i = 1; i <= 2; i++) {
			// A power unit alarms when its type is 2 or 3 and its status reads 1.
			isAlarm = getMibParamBoolean("power" + i + "Type", paramSuffix, new String[]{"2","3"}) &&
					getMibParamBoolean("power" + i + "Status", paramSuffix, "1");

			// 获得告警对象
			alarm = getAlarm(0, 0, cardNum, 1, i);
			if (alarm.isEnable && isAlarm)
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg121, i);
		}
		
        // 告警1：光接口连接告警
        for (int i = 1; i <= 2; i++) {
        	isAlarm = getMibParamBoolean("op" + i + "Link", paramSuffix, "1");

            // 获得告警对象
            alarm = getAlarm(0, 0, cardNum, 80, i);
            if (alarm.isEnable && isAlarm)
                addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg204, i);
        }
        
        // 告警1：光接口在位和发射告警
        for (int i = 1; i <= 2; i++) {
        	isAlarm = getMibParamBoolean("op" + i + "Preset", paramSuffix, "2") &&
        			getMibParamBoolean("op" + i + "TxFault", paramSuffix, "1");

            // 获得告警对象
            alarm = getAlarm(0, 0, cardNum, 79, i);
            if (alarm.isEnable && isAlarm)
                addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg200, i);
        }

        // 告警1：光接口误码告警
        paramErrorValue = getMibParameter("optiBitErrCount", paramSuffix);
        // A missing counter or a value of exactly "0" means no errors; any other string, even
        // "00", raises the alarm.
        isAlarm = (paramErrorValue == null || paramErrorValue.value.equals("0")) ? false : true;

        // 获得告警对象
        alarm = getAlarm(0, 0, cardNum, 81, 1);
        if (alarm.isEnable && isAlarm)
            addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg205);
		
        // 告警1：电接口连接告警
        for (int i = 1; i <= 4; i++) {
        	// An electrical port alarms only when its service reads 2 and its link reads 1.
        	isAlarm = getMibParamBoolean("utp" + i + "Service", paramSuffix, "2") &&
        			getMibParamBoolean("utp" + i + "Link", paramSuffix, "1");

            // 获得告警对象
            alarm = getAlarm(0, 0, cardNum, 82, i);
            if (alarm.isEnable && isAlarm)
                addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg206, i);
        }
        
		for(int i = 1; i <= 4; i++) {
        	isAlarm = getMibParamBoolean("port" + i + "Status", paramSuffix, new String[] {"2", "3", "4"});
        	// 进入到下一个循环
        	if( !isAlarm )  continue;
        	
			for(char ch = 'A'; ch <= 'D'; ch++) {
	        	isAlarm  = getMibParamBoolean("port" + i + "E1T1Ch" + ch + "Service", paramSuffix, "2");
	        	// Unlike &&, &= still performs both reads; the alarm needs service 2 and loss flag
	        	// 2 on the same channel, and the port number and channel letter A to D fill the
	        	// message.
	        	isAlarm &= getMibParamBoolean("port" + i + "E1T1Ch" + ch + "RxLoss", paramSuffix, "2");
	      		alarm = getAlarm(0, 0, cardNum, 21, 1);
				if (alarm.isEnable && isAlarm)
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg201, i, ch);
			}
	
			for(char ch = 'A'; ch <= 'D'; ch++) {
	        	isAlarm  = getMibParamBoolean("port" + i + "E1T1Ch" + ch + "Service", paramSuffix, "2");
	        	isAlarm &= getMibParamBoolean("port" + i + "E1T1Ch" + ch + "AIS",     paramSuffix, "2");
	      		alarm = getAlarm(0, 0, cardNum, 22, 1);
				if (alarm.isEnable && isAlarm)
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg202, i, ch);
			}
			
	        for(char ch = 'A'; ch <= 'D'; ch++) {
	        	isAlarm  = getMibParamBoolean("port"   + i + "E1T1Ch" + ch + "Service", paramSuffix, "2");
	        	isAlarm &= getMibParamBoolean("port" + i + "E1T1Ch" + ch + "TxFail", paramSuffix, "2");
	      		alarm = getAlarm(0, 0, cardNum, 23, 1);
	      		if (alarm.isEnable && isAlarm)
	      			addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg203, i, ch);
	        }
		}
		
		MibParameter param = null;
	    // 告警1：光模块接收光功率告警
        for (int i = 1; i <= 2; i++) {
			alarm = getAlarm(0, 0, cardNum, 83, i);
			if (alarm.isEnable) {
				// A parse failure, of the reading or of a non-integer threshold in alarm.param, is
				// swallowed, so that port raises no event.
				try {
					// A missing parameter, "--" or "00" means no module and skips to the next
					// port; otherwise the power alarms at or below the threshold, e.g. -25.3
					// against "-20" alarms.
					if ( (param = getMibParameter("op" + i + "DDRxPower", paramSuffix) ) != null) {
						// 无光模块时或上报--字符串
						if( param.value.equals("--") || param.value.trim().equals("00") )
							continue;
						if (Float.parseFloat(param.value) <= Integer.parseInt(alarm.param))
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg207, i);
					}
				} catch(Exception e) { }
			}
        }
        
	
		// 告警1：光模块温度告警
		for (int i = 1; i <= 2; i++) {
			alarm = getAlarm(0, 0, cardNum, 84, i);
			if (alarm.isEnable) {
				try {
					if ((param = getMibParameter("op" + i + "DDTemp", paramSuffix)) != null) {
						
						// Readings look like "025 C": stripping C gives 25, which against a
						// threshold of 70 does not alarm, since the check is at or above.
						if( param.value.equals("--") || param.value.trim().equals("000 C") )
							continue;
						
						// 处理 025 C 字符串
						String temp = param.value.replace("C", "").trim();
						
						if (Float.parseFloat(temp) >= Integer.parseInt(alarm.param))
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg208, i);
					}
				} catch (Exception e) {
				}
			}
		}
		
    }

}
