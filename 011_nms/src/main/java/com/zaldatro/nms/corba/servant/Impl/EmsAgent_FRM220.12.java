package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgent_FRM220 extends NMSAgentImpl
{

	/**
	 * Raises alarms for each fiber port of this card: remote power (type 10), link down (3),
	 * loopback (11), and the receive power and temperature checks (12, 13, 14). The value of i is
	 * the port number used in both the alarm key and the MIB name, so port 2 reads
	 * "<oidPre>Fiber2Link<oidSuffix>".
	 */
	private void card1000EASX_2F_alarm(final int rack, final int slot,
			final int subslot, final Card card, final String oidPre,
			final String oidSuffix, final String location,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		NMSDeviceAlarmImpl alarm = null;
		final int fiberNumber = card.getInterfaceNumFiber();
		// A fiber count of zero or less skips every loop, so no alarms are added and no interface
		// state is set.
		for (int i = 1; i <= fiberNumber; i++)
		{
			// Alarm keys are (rack, slot, subslot, type, port); the same port index i is reused by
			// every type below.
			alarm = this.getAlarm(rack, slot, subslot, 10, i);
			if (alarm.isEnable)
			{
				final String[][] condition =
				{
					{ new StringBuilder().append(oidPre).append("Fiber")
							.append(i).append("RemoPwrAb").append(oidSuffix)
							.toString(), "abnormal" },
				};
				// The port is reported as a letter, so ports 1, 2 and 3 show as 'A', 'B' and 'C'.
				this.addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), location,
						Language.AlarmMsg132, (char) ('A' + (i - 1)));
			}

		} // end of for(int i = 1; i <= fiberNumber; i++)

		for (int i = 1; i <= fiberNumber; i++)
		{
			// The Active flag is only read when subslot is 0; for any other subslot the port is
			// treated as enabled.
			final boolean isEnabled = subslot == 0 ? this
					.isMibInCondition(new StringBuilder().append(oidPre)
							.append("Fiber").append(i).append("Active").append(
									oidSuffix).toString(), "enable") : true;

			final boolean isLinkDown = this.isMibInCondition(new StringBuilder()
					.append(oidPre).append("Fiber").append(i).append("Link")
					.append(oidSuffix).toString(), "down");

			if (isEnabled && isLinkDown)
			{
				alarm = this.getAlarm(rack, slot, subslot, 3, i);
				if (alarm.isEnable)
				{
					this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg123, i);
				}
			}
			// Interface state is updated for every port, even when the alarm is disabled or the
			// port is inactive, so link status is still tracked without an alarm.
			this.setInterface(rack, slot, subslot, card.getModelId(), 2, i,
					isLinkDown);
		} // end of for(int i = 1; i <= fiberNumber; i++)

		for (int i = 1; i <= fiberNumber; i++)
		{
			alarm = this.getAlarm(rack, slot, subslot, 11, i);
			if (alarm.isEnable)
			{
				// Either an active loopback test or an OAM loop raises the same loopback alarm.
				final boolean isLoopback = this.isMibInCondition(new StringBuilder()
						.append(oidPre).append("Fiber").append(i).append(
								"LBTest").append(oidSuffix).toString(), "action");
				final boolean isInLoop = this.isMibInCondition(new StringBuilder()
						.append(oidPre).append("Fiber").append(i).append(
								"OAMLooped").append(oidSuffix).toString(), "on");
				if (isLoopback || isInLoop)
				{
					this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg133, i);
				}
			}

		} // end of for(int i = 1; i <= fiberNumber; i++)

		for (int i = 1; i <= fiberNumber; i++)
		{
			// Units are stripped before comparing with the thresholds. Unlike the 2000EAS methods,
			// this code has no check for an empty or "---" value and no catch block.
			final String fiberRxPower = RrdOperator
					.removeOidValueUnit(this.getMibPropertyValue(new StringBuilder()
							.append(oidPre).append("Fiber").append(i).append(
									"DDRxPWR").append(oidSuffix).toString()));

			NMSDeviceAlarmImpl alarmFiberRxPowerLow = this.getAlarm(rack, slot,
					subslot, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow
						.getServerityObject(), location, Language.AlarmMsg135, i);
			}

			final String fiberRxSens = RrdOperator
					.removeOidValueUnit(this.getMibPropertyValue(new StringBuilder()
							.append(oidPre).append("Fiber").append(i).append(
									"DDRxSens").append(oidSuffix).toString()));
			final NMSDeviceAlarmImpl alarmFiberRxPowerError = this.getAlarm(
					rack, slot, subslot, 13, i);
			// The error check takes both the measured receive power and the receiver sensitivity,
			// read in the step just before.
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower,
					fiberRxSens))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError
						.getServerityObject(), location, Language.AlarmMsg134, i);
			}
			final String fiberTemp = RrdOperator
					.removeOidValueUnit(this.getMibPropertyValue(new StringBuilder()
							.append(oidPre).append("Fiber").append(i).append(
									"DDTemp").append(oidSuffix).toString()));
			final NMSDeviceAlarmImpl alarmFiberTemp = this.getAlarm(rack, slot,
					subslot, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
			{
				this.addAlarmEvent(vtAlarmEvents, alarmFiberTemp
						.getServerityObject(), location, Language.AlarmMsg118, i);
			}
		}
	}

	/**
	 * Single-port variant: the fixed names "Port1" and "Fx1" are used, and Port2 is checked only
	 * for link status.
	 */
	private void card2000EAS_1_alarm(final int rack, final int slot,
			final int subslot, final Card card, final String oidPre,
			final String oidSuffix, final String location,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{

		boolean isDown = false;
		NMSDeviceAlarmImpl alarm = null;
		final String oid1 = "f2000EASFx1DDRxPWR";
		final String oid2 = "f2000EASFx1DDRxSens";
		final String oid3 = "f2000EASFx1DDTemp";
		boolean isEnable = false;
		
		alarm = this.getAlarm(rack, slot, subslot, 10, 1);
		if(alarm.isEnable)
		{
			final String[][] condition = {{"f2000EASPort1RemotePowerSts"+ oidSuffix,"abnormal"}};
			this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg136);
		}
		isDown = this.isMibInCondition("f2000EASPort1Linksts" + oidSuffix, "down");
		alarm = this.getAlarm(rack, slot, subslot, 3, 1);
		if(alarm.isEnable)
		{	isEnable = isMibNotInCondition("f2000EASPort1SpeedConf" + oidSuffix, "disable");	
			if(isEnable)
			{	if(isDown)
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg137);
			}
		}
		this.setInterface(rack, slot, subslot, card.getModelId(), 2, 1, isDown);
		
		isDown = this.isMibInCondition("f2000EASPort2Linksts" + oidSuffix, "down");
		// Port 2 uses alarm type 2 with index 1, and interface group 1 instead of 2, so it is
		// tracked separately from the port 1 entry of type 3.
		alarm = this.getAlarm(rack, slot, subslot, 2, 1);
		if(alarm.isEnable)
		{	isEnable = isMibNotInCondition("f2000EASPort2SpeedConf" + oidSuffix, "disable");	
			if(isEnable)
			{	if(isDown)
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg138);
			}
		}
		this.setInterface(rack, slot, subslot, card.getModelId(), 1, 1, isDown);
		
		//告警12-接收光功率过低
		alarm = this.getAlarm(rack, slot, subslot, 12, 1);
		if(alarm.isEnable)
		{
			// The optical checks below all follow port 1's SpeedConf, since the fiber readings are
			// named Fx1.
			isEnable = isMibNotInCondition("f2000EASPort1SpeedConf" + oidSuffix, "disable");
			if(isEnable)
			{
				try
				{
					final String fiberRxPower = this.getMibPropertyValue(oid1 + oidSuffix);
					// Empty or "---" readings mean no value is present and are skipped. Any
					// exception during parsing or comparison is swallowed, so one bad reading
					// cannot stop the checks that follow.
					if(!fiberRxPower.equals("")&&!fiberRxPower.equals("---"))
					{
						final boolean isFiberRxPowerLow = alarm.isFiberRxPowerLow(fiberRxPower);
						if(isFiberRxPowerLow)
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg142);
						}
					}
				}catch(Exception e){}
			}
		}
		
		//告警13-接收光功率异常
		alarm = this.getAlarm(rack, slot, subslot, 13, 1);
		if(alarm.isEnable)
		{
			isEnable = isMibNotInCondition("f2000EASPort1SpeedConf" + oidSuffix, "disable");
			if(isEnable)
			{
				try
				{
					// The power value is read again here rather than reused, because each check
					// keeps its own scope.
					final String fiberRxPower = this.getMibPropertyValue(oid1 + oidSuffix);
					final String fiberRxSens = this.getMibPropertyValue(oid2 + oidSuffix);
				 
					if(!fiberRxPower.equals("") && !fiberRxPower.equals("---")
							&& !fiberRxSens.equals("") && !fiberRxSens.equals("---"))
					{
						final boolean isFiberRxPowerError = alarm.isFiberRxPowerError(fiberRxPower, fiberRxSens);
						if(isFiberRxPowerError)
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg143);
						}
					}
				}catch(Exception e){}
			}
		}
		
		//告警14-光模块温度异常
		alarm = this.getAlarm(rack, slot, subslot, 14, 1);
		if(alarm.isEnable)
		{
			isEnable = isMibNotInCondition("f2000EASPort1SpeedConf" + oidSuffix, "disable");
			if(isEnable)
			{
				try
				{
					final String fiberRxTemperature = this.getMibPropertyValue(oid3 +  oidSuffix);
					if(!fiberRxTemperature.equals("") && !fiberRxTemperature.equals("---"))
					{
						final boolean isAbNormal = alarm.isEnableAndValueEqualLargerThanParam(fiberRxTemperature);
						if(isAbNormal)
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg144);
						}
					}
				}catch(Exception e){}
			}
		}
		//告警58-测试中
		alarm = this.getAlarm(rack, slot, subslot, 58, 1);
		if(alarm.isEnable)
		{
			// Test mode is a card-wide alarm, so it always uses index 1.
			final boolean isTest = this.isMibInCondition("f2000EASTest" + oidSuffix, "on");
			if(isTest)
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg41);
		}
	}

	/**
	 * Four-port variant: ports 1 and 2 use interface group 2 and fiber readings Fx1 and Fx2, while
	 * ports 3 and 4 use interface group 1.
	 */
	private void card2000EAS_2_alarm(final int rack, final int slot,
			final int subslot, final Card card, final String oidPre,
			final String oidSuffix, final String location,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		boolean isDown = false;
		boolean isEnable = false;
		NMSDeviceAlarmImpl alarm = null;

		for(int i=1; i<=2; ++i)
		{
			alarm = this.getAlarm(rack, slot, subslot, 10, i);
			if(alarm.isEnable)
			{
				final String[][] condition = {{"f2000EASPort"+ i +"RemotePowerSts"+ oidSuffix,"abnormal"}};
				this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, 
						Language.AlarmMsg132,(char)('A'+(i-1)));
			}	
		}
		//告警3-端口Linkdown
		for(int i=1; i<=2; ++i)
		{
			isDown = this.isMibInCondition("f2000EASPort" + i + "Linksts"+ oidSuffix, "down");
			alarm = this.getAlarm(rack, slot, subslot, 3, i);
			if(alarm.isEnable)
			{	
				isEnable = isMibNotInCondition("f2000EASPort" + i + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{	if(isDown)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123,i);
				}					
			}
			this.setInterface(rack, slot, subslot, card.getModelId(), 2, i, isDown);
		}
		for(int i=1; i<=2; ++i)
		{
			// Ports 3 and 4 are stored under alarm and interface indexes 1 and 2, but the message
			// reports the real port number, 3 or 4.
			final int port = i+2;
			isDown = this.isMibInCondition("f2000EASPort" + port + "Linksts" + oidSuffix, "down");
			alarm = this.getAlarm(rack, slot, subslot, 2, i);
			if(alarm.isEnable)
			{	
				isEnable = isMibNotInCondition("f2000EASPort" + port + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{	if(isDown)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122,port);
				}		
			}
			this.setInterface(rack, slot, subslot, card.getModelId(), 1, i, isDown);
		}

		//告警12-接收光功率过低
		for(int i=1; i<=2; ++i)
		{
			alarm = this.getAlarm(rack, slot, subslot, 12, i);
			if(alarm.isEnable)
			{
				// The optical checks loop only over ports 1 and 2, because only they have Fx
				// readings.
				isEnable = isMibNotInCondition("f2000EASPort" + i + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{
					try
					{
						final String fiberRxPower = this.getMibPropertyValue("f2000EASFx" + i +"DDRxPWR" + oidSuffix);
						if(!fiberRxPower.equals("")&&!fiberRxPower.equals("---"))
						{
							final boolean isFiberRxPowerLow = alarm.isFiberRxPowerLow(fiberRxPower);
							if(isFiberRxPowerLow)
							{
								addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135,i);
							}
						}
					}catch(Exception e){}
				}
			}
		}
		//告警13-接收光功率异常
		for(int i=1; i<=2; ++i)
		{
			alarm = this.getAlarm(rack, slot, subslot, 13, i);
			if(alarm.isEnable)
			{
				isEnable = isMibNotInCondition("f2000EASPort" + i + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{
					try
					{
						final String fiberRxPower = this.getMibPropertyValue("f2000EASFx" + i +"DDRxPWR" + oidSuffix);
						final String fiberRxSens = this.getMibPropertyValue("f2000EASFx" + i +"DDRxSens" + oidSuffix);
					 
						if(!fiberRxPower.equals("") && !fiberRxPower.equals("---")
								&& !fiberRxSens.equals("") && !fiberRxSens.equals("---"))
						{
							final boolean isFiberRxPowerError = alarm.isFiberRxPowerError(fiberRxPower, fiberRxSens);
							if(isFiberRxPowerError)
							{
								addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134,i);
							}
						}
					}catch(Exception e){}
				}
			}
		}
		//告警14-光模块温度异常
		for(int i=1; i<=2; ++i)
		{
			alarm = this.getAlarm(rack, slot, subslot, 14, i);
			if(alarm.isEnable)
			{
				isEnable = isMibNotInCondition("f2000EASPort" + i + "SpeedConf" + oidSuffix, "disable");
				if(isEnable)
				{
					try
					{
						final String fiberRxTemperature = this.getMibPropertyValue("f2000EASFx"+ i +"DDTemp" +  oidSuffix);
						if(!fiberRxTemperature.equals("") && !fiberRxTemperature.equals("---"))
						{
							final boolean isAbNormal = alarm.isEnableAndValueEqualLargerThanParam(fiberRxTemperature);
							if(isAbNormal)
							{
								addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118,i);
							}
						}
					}catch(Exception e){}
				}
			}
		}

		//告警58-测试中
		alarm = this.getAlarm(rack, slot, subslot, 58, 1);
		if(alarm.isEnable)
		{
			final boolean isTest = this.isMibInCondition("f2000EASTest" + oidSuffix, "on");
			if(isTest)
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg41);
		}

	}

}
