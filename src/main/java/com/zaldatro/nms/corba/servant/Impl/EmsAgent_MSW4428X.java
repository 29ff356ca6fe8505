/*
 * Adapts the generic SNMP agent to one switch model with 28 ports of type 2 and 5 ports of type 1,
 * which together cover device ports 1 to 33. getMibWalkList names the per-port and board values
 * that polling fetches. checkSeverityAlarmEvent later reads those same names and instances back
 * through getMibParamBoolean and getMibParameter to raise alarms and update interface state, so
 * the two must stay in step. The static helpers map a port type and a 1-based index to a device
 * port number, and the alarm checks repeat that mapping inline. The remaining methods turn traps
 * and notifications into text, build a one-entry inventory, and drive firmware upgrade, time
 * reading and NTP setup through direct SNMP gets and sets.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSUpgradeImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_MSW4428X;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.snmp.SnmpHelper;
import com.zaldatro.nms.util.MibHelper;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class EmsAgent_MSW4428X extends NMSAgentImpl
{
	public EmsAgent_MSW4428X( DbData.DbDataAgent agent )
	{
		super( agent );
	}
	
	public EmsAgent_MSW4428X( NMSAgentImpl agent )
	{
		super( agent );
	}
	
	/**
	 * Every flag override from here down to isQuickPoll returns true unconditionally, so this
	 * agent always reports support for NTP time, parameter backup, performance, network link
	 * topology and quick polling.
	 */
	@Override
	public boolean isFunctionTimeNtp()
	{
		return true;
	}

	@Override
	public boolean isFunctionParameterBackup()
	{
		return true;
	}

	@Override
	public boolean isFunctionPerformance()
	{
		return true;
	}

	@Override
	public boolean isFunctionTopologyNetworkLink()
	{
		return true;
	}
	
	@Override
	public boolean isQuickPoll()
	{
		return true;
	}

	@Override
	protected Mib.Module[] getMibModules()
	{
		// The model-specific module comes first and MIB2 second.
		return new Mib.Module[]{ Mib.Module.MSW4428X, Mib.Module.MIB2 };
	}

	@Override
	public String[] getMibWalkList()
	{
		// Each entry is a MIB object name plus its instance suffix. Port entries use "1000"
		// followed by the port number padded to three digits, so port 7 becomes
		// "PortConfigShutdown.1000007" and port 33 ends in ".1000033".
		ArrayList<String> ls = new ArrayList<String>();

		// The two DDMI values are fetched for all 33 ports, though checkSeverityAlarmEvent reads
		// them only for type 2 ports.
		for( int i=1;i<=33;i++ )
		{
			ls.add( "PortConfigShutdown" + "." + String.format( "1000%03d", i ) );
			ls.add( "PortStatusInformationLink" + "." + String.format( "1000%03d", i ) );
			ls.add( "DdmiStatusInterfaceA2CurrentRxPower" + "." + String.format( "1000%03d", i ) );
			ls.add( "DdmiStatusInterfaceA2CurrentTemperature" + "." + String.format( "1000%03d", i ) );
		}
		// Power supply entries use the two-part suffixes "1.1" and "1.2", the same form
		// checkSeverityAlarmEvent builds.
		for( int i=1;i<=2;i++ ) ls.add( "SysutilStatusPowerSupplyState" + ".1." + i );

		ls.add( "SysutilStatusFanTempInfoBoardFan1" + ".0" );
		ls.add( "SysutilStatusFanTempInfoBoardFan2" + ".0" );
		ls.add( "SysutilStatusFanTempInfoBoardFan3" + ".0" );
		
		ls.add( "SysutilStatusBoardInfoBoardMacAddress" + ".0" );
		ls.add( "SysutilStatusBoardInfoHWVersion" + ".0" );
		
		// The firmware version uses instance ".1", matching getInventory and getUpgradeInfo.
		ls.add( "FirmwareStatusSwitchVersion" + ".1" );
		
		return ls.toArray( new String[]{} );
	}

	@Override
	protected String getMibVersion()
	{
		return Mib_MSW4428X.getMibVersion( firmware );
	}

	@Override
	public String getVersionOid()
	{
		return ".1.3.6.1.4.1.4756.171.28.1.3.3.1.4.1";
	}

	@Override
	public String getVersion( String version )
	{
		return Mib_MSW4428X.getVersion( version );
	}
	
	/**
	 * Type 2 comes first, then type 1; getInterfaceNumber(int) gives their counts of 28 and 5.
	 */
	public static int[] getInterfaceType()
	{
		return new int[]{ 2, 1 };
	}

	@Override
	public int getInterfaceNumber()
	{
		// Sums the inherited per-type counts rather than the fixed 28 and 5 from the static
		// overload.
		return getInterfaceUtpNumber() + getInterfaceFiberNumber();
	}
	
	public static int getInterfaceNumber( int type )
	{
		// Any type other than 1 or 2 yields 0, so loops bounded by that count do nothing.
		switch ( type )
		{
		case 1:
			return 5;
	
		case 2:
			return 28;
		}
		return 0;
	}
	
	public static String getInterfacePortId( int type, int index )
	{
		// Returns the device port number as text for a 1-based index; type 2 indexes up to 24 pass
		// through unchanged.
		if ( type == 2 )
		{
			// fiber indexes above 24 sit on ports 29-32
			if ( index > 24 ) return new StringBuilder().append( index + 4 ).toString();
			return new StringBuilder().append( index ).toString();
		}
		else if ( type == 1 )
		{
			// Type 1 indexes 1 to 4 become ports 25 to 28, and index 5 jumps to 33, so index 3
			// gives "27". With type 2 this covers ports 1 to 33 without overlap.
			if ( index == 5 ) return "33";
			return new StringBuilder().append( index + 24 ).toString();
		}
		// Unknown types return Language.Unknown rather than a number, so the result cannot always
		// be parsed as an integer.
		return Language.Unknown;
	}

	/**
	 * Builds the default alarm templates for a model and side: two power supplies and three fans
	 * at minor severity, one link alarm per type 1 port at warning, and four entries per type 2
	 * port. Port counts come from the two-argument getInterfaceNumber for the given model.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms( int model, int side )
	{
		final int utps = getInterfaceNumber( model, 1 );
		final int fibers = getInterfaceNumber( model, 2 );

		final ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		
		for ( int i=1;i<=2;i++ ) ls.add( new NMSTemplateAlarmImpl( model, side, 1, i, NMSAlarmEventImpl.SEVERITY_MINOR.id ) );
		for ( int i=1;i<=3;i++ ) ls.add( new NMSTemplateAlarmImpl( model, side, 8, i, NMSAlarmEventImpl.SEVERITY_MINOR.id ) );

		for ( int i=1;i<=utps;i++ ) ls.add( new NMSTemplateAlarmImpl( model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id ) );
		for ( int i=1;i<=fibers;i++ )
		{
			ls.add( new NMSTemplateAlarmImpl( model, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id ) );
			// Types 12 and 13 carry receive power thresholds of -30 and -40, compared with <= in
			// checkSeverityAlarmEvent. A reading of -35 therefore raises only the minor type 12
			// alarm, while -45 raises both.
			ls.add( new NMSTemplateAlarmImpl( model, side, 12, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id ) );
			ls.add( new NMSTemplateAlarmImpl( model, side, 13, i, "-40", NMSAlarmEventImpl.SEVERITY_MAJOR.id ) );
			// Type 14 carries a temperature threshold of 80, compared with >, so 80 itself raises
			// nothing and 80.5 raises a minor alarm.
			ls.add( new NMSTemplateAlarmImpl( model, side, 14, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id ) );
		}

		return ls;
	}
	
	public static Integer[] getAlarmTypes()
	{
		// Holds the seven alarm types that getDefaultAlarms creates, in this fixed order.
		final Integer[] alarms = new Integer[]{
				1,
				8,
				3,
				2,
				14,
				12,
				13, };
		return alarms;
	}

	public static String getAlarmIndexId( int type, int index )
	{
		// The per-port type 2 alarm types resolve through type 2 numbering, and link alarm type 2
		// resolves through type 1 numbering. So alarm 2 index 5 reads "33" and alarm 3 index 25
		// reads "29"; power and fan alarms keep their raw index.
		if ( type == 3 || type == 14 || type == 12 || type == 13 ) return getInterfacePortId( 2, index );
		else if ( type == 2 ) return getInterfacePortId( 1, index );
		return new StringBuilder().append( index ).toString();
	}

	@Override
	protected void checkSeverityAlarmEvent( Vector<NMSAlarmEventImpl> vtAlarmEvents )
	{
		// Loop bounds come from the inherited getters rather than fixed numbers. Each loop below
		// rebuilds the same index-to-port mapping as getInterfacePortId.
		final int utps = getInterfaceUtpNumber();
		final int fibers = getInterfaceFiberNumber();

		// Every event from this method shares one location string: the device-level location id in
		// brackets.
		final String location = new StringBuilder().append( "[" ).append( Language.AlarmLocationDevice.id ).append( "]" ).toString();
		NMSDeviceAlarmImpl alarm = null;
		int port;
		String index;
		boolean linkDown;
		boolean enabled;

		for ( int i=1;i<=2;i++ )
		{
			alarm = getAlarm( 0, 0, 0, 1, i );
			// A power supply alarm fires only if its template is enabled and getMibParamBoolean
			// holds for instance "1.<n>" with value "1". The supply number is passed as the
			// message argument.
			if ( alarm.isEnable && getMibParamBoolean( "SysutilStatusPowerSupplyState", new StringBuilder().append( "1." ).append( i ).toString(), "1" ) ) addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg121, i );
		}
		for ( int i=1;i<=3;i++ )
		{
			alarm = getAlarm( 0, 0, 0, 8, i );
			// Fans use objects Fan1 to Fan3 at instance "0" and are tested against "0" rather than
			// "1".
			if ( alarm.isEnable && getMibParamBoolean( new StringBuilder().append( "SysutilStatusFanTempInfoBoardFan" ).append( i ).toString(), "0", "0" ) ) addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg130, i );
		}
		for ( int i=1;i<=fibers;i++ )
		{
			// Same mapping as getInterfacePortId for type 2: index 26 becomes port 30 and instance
			// "1000030".
			port = i <= 24 ? i : i + 4;
			index = String.format( "1000%03d", port );
			
			alarm = getAlarm( 0, 0, 0, 3, i );
			if ( alarm.isEnable )
			{
				enabled = getMibParamBoolean( "PortConfigShutdown", index, "2" );
				linkDown = getMibParamBoolean( "PortStatusInformationLink", index, "2" );
				// The link alarm needs both the shutdown value and the link value to hold for "2".
				// It reports the device port number, not the loop index.
				if ( enabled && linkDown ) addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, port );
			}
			
			// The link value is read again outside the enable check, so interface state is
			// refreshed on every pass even when the alarm is disabled. setInterface receives the
			// loop index with type 2.
			linkDown = getMibParamBoolean( "PortStatusInformationLink", index, "2" );
			setInterface( 0, 0, 0, deviceType, 2, i, linkDown );
		}
		for ( int i=1;i<=utps;i++ )
		{
			// Type 1 index 5 maps to port 33 and the rest to ports 25 to 28, matching
			// getInterfacePortId.
			port = i == 5 ? 33 : i + 24;
			index = String.format( "1000%03d", port );
			
			alarm = getAlarm( 0, 0, 0, 2, i );
			if ( alarm.isEnable )
			{
				enabled = getMibParamBoolean( "PortConfigShutdown", index, "2" );
				linkDown = getMibParamBoolean( "PortStatusInformationLink", index, "2" );
				if ( enabled && linkDown ) addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, port );
			}

			linkDown = getMibParamBoolean( "PortStatusInformationLink", index, "2" );
			// As with type 2 ports, state is recorded by loop index whether or not the alarm is
			// enabled.
			setInterface( 0, 0, 0, deviceType, 1, i, linkDown );
		}
		for ( int i=1;i<=fibers;i++ )
		{
			// Compares the float reading with the template threshold parsed as an integer. A
			// reading at or below the threshold raises the event; for example, -31.4 against "-30"
			// raises it.
			alarm = getAlarm( 0, 0, 0, 12, i );
			if ( alarm.isEnable )
			{
				try
				{
					port = i <= 24 ? i : i + 4;
					index = String.format( "1000%03d", port );
					
					final MibParameter param = getMibParameter( "DdmiStatusInterfaceA2CurrentRxPower", index );
					// An absent or empty reading skips the port. A value or threshold that cannot
					// be parsed throws, and the empty catch skips that port the same way.
					if ( param != null && param.value.length() != 0 )
					{
						if ( Float.parseFloat( param.value ) <= Integer.parseInt( alarm.param ) ) addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135, port );
					}
				}
				catch ( Exception e )
				{
				}
			}
		}
		for ( int i=1;i<=fibers;i++ )
		{
			alarm = getAlarm( 0, 0, 0, 13, i );
			if ( alarm.isEnable )
			{
				try
				{
					port = i <= 24 ? i : i + 4;
					index = String.format( "1000%03d", port );
	
					final MibParameter param = getMibParameter( "DdmiStatusInterfaceA2CurrentRxPower", index );
					// Unlike the type 12 loop, this one also requires a non-empty threshold before
					// parsing. It reads the same receive power object against its own threshold,
					// -40 by default.
					if ( param != null && param.value.length() != 0 && alarm.param.length() != 0 )
					{
						if ( Float.parseFloat( param.value ) <= Integer.parseInt( alarm.param ) ) addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, port );
					}
				}
				catch ( Exception e )
				{
				}
			}
		}
		for ( int i=1;i<=fibers;i++ )
		{
			alarm = getAlarm( 0, 0, 0, 14, i );
			if ( alarm.isEnable )
			{
				try
				{
					port = i <= 24 ? i : i + 4;
					index = String.format( "1000%03d", port );
					
					final MibParameter param = getMibParameter( "DdmiStatusInterfaceA2CurrentTemperature", index );
					if ( param != null && param.value.length() != 0 )
					{
						// Temperature alarms fire strictly above the threshold, so a reading of
						// 80.0 against "80" raises nothing.
						if ( Float.parseFloat( param.value ) > Integer.parseInt( alarm.param ) ) addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, port );
					}
				}
				catch ( Exception e )
				{
				}
			}
		}
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory()
	{
		final Vector<ServerInventoryInfo> vtInfos = new Vector<ServerInventoryInfo>();
		// Without a connection an empty vector is returned, not null.
		if ( !isConnected() ) return vtInfos;
		
		// Either read may return null, and the matching field below then falls back to an empty
		// string.
		final MibParameter paramVersion = getMibParameter( "FirmwareStatusSwitchVersion", "1" );
		final MibParameter paramHardware = getMibParameter( "SysutilStatusBoardInfoHWVersion", "0" );

		final ServerInventoryInfo info = new ServerInventoryInfo();
		info.type = getDeviceTypeName( deviceType );
		info.agentId = dbId;
		info.name = name;
		info.ip = ipAddress;
		info.location = new StringBuilder().append( "[" ).append( Language.AlarmLocationDevice.id ).append( "]" ).toString();
		// Hardware and firmware strings pass through the model's formatting helpers before being
		// stored; serial number and alias are always blank.
		info.hw = paramHardware == null ? "" : Mib_MSW4428X.getHWVersion( paramHardware.value );
		info.fw = paramVersion == null ? "" : Mib_MSW4428X.getVersion( paramVersion.value );
		info.sn = "";
		info.alias = "";

		vtInfos.add( info );
		return vtInfos;
	}
	
	@Override
	public String getSnmpTrap( SnmpPDU pdu )
	{
		// SNMPv1 generic types 0 and 1 (cold and warm start) go to the shared helper. Types 2 and
		// 3 are link down and link up. Type 6 is enterprise-specific and is decoded by enterprise
		// OID and specific code.
		final String enterprise = pdu.getEnterprise().toString();
		final int type = pdu.getTrapType();
		final int specific = pdu.getSpecificType();

		if ( type <= 1 )
		{
			return MibHelper.getTrapTypeString( type );
		}
		else if ( type == 2 )
		{
			// The first binding holds an interface index, and taking it modulo 100 gives the port,
			// so 1000029 is reported as "Port 29 Link Down". A non-numeric binding throws
			// NumberFormatException out of this method.
			return String.format( "Port %s Link Down", Integer.parseInt( pdu.getVariableBinding( 0 ).getVariable().toString() ) % 100 );
		}
		else if ( type == 3 )
		{
			return String.format( "Port %s Link Up", Integer.parseInt( pdu.getVariableBinding( 0 ).getVariable().toString() ) % 100 );
		}
		else if ( type == 6 )
		{
			// Unmatched enterprises or specific codes, and generic types 4 and 5, fall through to
			// the null at the end.
			if ( enterprise.equals( ".1.0.8802.1.1.2.0" ) && specific == 1 )
			{
				return "LLDP Neighbor Change";
			}
			else if ( enterprise.equals( ".1.3.6.1.2.1.16" ) )
			{
				if ( specific == 1 ) return String.format( "RMON Rising Alarm %s", pdu.getVariableBinding( 0 ).getVariable().toString() );
				else if ( specific == 2 ) return String.format( "RMON Falling Alarm %s", pdu.getVariableBinding( 0 ).getVariable().toString() );
			}
			else if ( enterprise.equals( ".1.3.6.1.2.1.17" ) )
			{
				if ( specific == 1 ) return "STP New Root";
				else if ( specific == 2 ) return "STP Topology Change";
			}
			else if ( enterprise.equals( ".1.3.6.1.2.1.47.2" ) )
			{
				if ( specific == 1 ) return "EntConfiguration Change";
			}
			else if ( enterprise.equals( ".1.3.6.1.4.1.4756.171.102.1.6" ) )
			{
				if ( specific == 1 ) return String.format( "Add IP Interface %s", pdu.getVariableBinding( 0 ).getVariable().toString() );
				else if ( specific == 2 ) return String.format( "Modify IP Interface %s", pdu.getVariableBinding( 0 ).getVariable().toString() );
				else if ( specific == 3 ) return String.format( "Delete IP Interface %s", pdu.getVariableBinding( 0 ).getVariable().toString() );
			}
			else if ( enterprise.equals( ".1.3.6.1.4.1.4756.171.66.1.6.1" ) )
			{
				if ( specific == 1 ) return "Port Security TrapGlobalsMain";
			}
			else if ( enterprise.equals( ".1.3.6.1.4.1.4756.171.66.1.6.2" ) )
			{
				if ( specific == 1 ) return String.format( "Add Port Security Port %s", Integer.parseInt( pdu.getVariableBinding( 0 ).getVariable().toString() ) % 100 );
				else if ( specific == 2 ) return String.format( "Modify Port Security Port %s", Integer.parseInt( pdu.getVariableBinding( 0 ).getVariable().toString() ) % 100 );
				else if ( specific == 3 ) return String.format( "Delete Port Security Port %s", Integer.parseInt( pdu.getVariableBinding( 0 ).getVariable().toString() ) % 100 );
			}
			else if ( enterprise.equals( ".1.3.6.1.4.1.4756.171.136.1.6" ) )
			{
				if ( specific == 1 ) return String.format( "Add Alarm %s", pdu.getVariableBinding( 0 ).getVariable().toString() );
				else if ( specific == 2 ) return String.format( "Modify Alarm %s", pdu.getVariableBinding( 0 ).getVariable().toString() );
				else if ( specific == 3 ) return String.format( "Delete Alarm %s", pdu.getVariableBinding( 0 ).getVariable().toString() );
			}
		}

		// null means the trap was not recognised.
		return null;
	}
	
	@Override
	public String getSnmpNotification( SnmpPDU pdu )
	{
		// A notification needs at least two bindings, and the second must be the standard
		// snmpTrapOID.0, whose value names the event; anything else returns null.
		if ( pdu.getVariableBindings().size() < 2 ) return null;
		if ( !pdu.getVariableBinding( 1 ).getObjectID().toString().equals( ".1.3.6.1.6.3.1.1.4.1.0" ) ) return null;
		final String trap = pdu.getVariableBinding( 1 ).getVariable().toString();

		if ( trap.equals( ".1.0.8802.1.1.2.0.0.1" ) )
		{
			return "LLDP Neighbor Change";
		}
		else if ( trap.equals( ".1.3.6.1.2.1.16.0.1" ) )
		{
			// Event details are taken from binding 2, the first one after sysUpTime and the trap
			// OID.
			return String.format( "RMON Rising Alarm %s", pdu.getVariableBinding( 2 ).getVariable().toString() );
		}
		else if ( trap.equals( ".1.3.6.1.2.1.16.0.2" ) )
		{
			return String.format( "RMON Falling Alarm %s", pdu.getVariableBinding( 2 ).getVariable().toString() );
		}
		else if ( trap.equals( ".1.3.6.1.2.1.17.0.1" ) )
		{
			return "STP New Root";
		}
		else if ( trap.equals( ".1.3.6.1.2.1.17.0.2" ) )
		{
			return "STP Topology Change";
		}
		else if ( trap.equals( ".1.3.6.1.2.1.47.2.0.1" ) )
		{
			return "EntConfiguration Change";
		}
		else if ( trap.equals( ".1.3.6.1.6.3.1.1.5.1" ) )
		{
			// The standard SNMPv2 generic trap OIDs are matched here by value, whereas getSnmpTrap
			// receives them as generic type numbers.
			return "Cold Start";
		}
		else if ( trap.equals( ".1.3.6.1.6.3.1.1.5.2" ) )
		{
			return "Warm Start";
		}
		else if ( trap.equals( ".1.3.6.1.6.3.1.1.5.3" ) )
		{
			// Uses the same modulo 100 port extraction as getSnmpTrap, taken from binding 2.
			return String.format( "Port %s Link Down", Integer.parseInt( pdu.getVariableBinding( 2 ).getVariable().toString() ) % 100 );
		}
		else if ( trap.equals( ".1.3.6.1.6.3.1.1.5.4" ) )
		{
			return String.format( "Port %s Link Up", Integer.parseInt( pdu.getVariableBinding( 2 ).getVariable().toString() ) % 100 );
		}
		else if ( trap.equals( ".1.3.6.1.6.3.1.1.5.5" ) )
		{
			return "Authentication Failure";
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.102.1.6.1" ) )
		{
			return String.format( "Add IP Interface %s", pdu.getVariableBinding( 2 ).getVariable().toString() );
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.102.1.6.2" ) )
		{
			return String.format( "Modify IP Interface %s", pdu.getVariableBinding( 2 ).getVariable().toString() );
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.102.1.6.3" ) )
		{
			return String.format( "Delete IP Interface %s", pdu.getVariableBinding( 2 ).getVariable().toString() );
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.66.1.6.1.1" ) )
		{
			return "Port Security TrapGlobalsMain";
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.66.1.6.2.1" ) )
		{
			return String.format( "Add Port Security Port %s", Integer.parseInt( pdu.getVariableBinding( 2 ).getVariable().toString() ) % 100 );
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.66.1.6.2.2" ) )
		{
			return String.format( "Modify Port Security Port %s", Integer.parseInt( pdu.getVariableBinding( 2 ).getVariable().toString() ) % 100 );
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.66.1.6.2.3" ) )
		{
			return String.format( "Delete Port Security Port %s", Integer.parseInt( pdu.getVariableBinding( 2 ).getVariable().toString() ) % 100 );
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.136.1.6.1" ) )
		{
			return String.format( "Add Alarm %s", pdu.getVariableBinding( 2 ).getVariable().toString() );
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.136.1.6.2" ) )
		{
			return String.format( "Modify Alarm %s", pdu.getVariableBinding( 2 ).getVariable().toString() );
		}
		else if ( trap.equals( ".1.3.6.1.4.1.4756.171.136.1.6.3" ) )
		{
			return String.format( "Delete Alarm %s", pdu.getVariableBinding( 2 ).getVariable().toString() );
		}

		return null;
	}
	
	public void getUpgradeInfo( SnmpTarget snmp, NMSUpgradeImpl upgrade ) throws Exception
	{
        // Indexed by the upload status code the device returns, so code 0 reads "No operation" and
        // 1 reads "Success". A code outside 0 to 20 raises ArrayIndexOutOfBoundsException.
        final String[] status = new String[]{
        		"No operation", "Success", "Progressing",
        		"Invalid IP", "TFTP failed", "Busy for other processing", "Memory insufficient",
        		"Invalid image", "Writing flash failed", "Same image exisited", "Unknown image", "Flash Image not found",
        		"Flash entry not found", "Incorrect CRC", "Invalid image size", "Erase flash failed",
        		"Incorrect image version", "Invalid download URL", "Invalid URL", "Invalid filename",
        		"Invalid path", };
        
        // snmpGetList returns values in this OID order: version first, upload status second.
        final String[] oids = new String[]{
        		new StringBuilder().append( getMibOid( "FirmwareStatusSwitchVersion" ) ).append( ".1" ).toString(),
        		new StringBuilder().append( getMibOid( "FirmwareStatusImageUploadStatus" ) ).append( ".0" ).toString(),
        };
        snmp.setObjectIDList( oids );
        final String[] values = snmp.snmpGetList();
        // A failed get surfaces as an exception, so setUpgradeCommand stops before writing
        // anything.
        if ( values == null ) throw new Exception();
        // The "Ver " prefix is stripped, leaving only the version text.
        upgrade.version = values[ 0 ].replace( "Ver ", "" );
        upgrade.status = status[ Integer.parseInt( values[ 1 ] ) ];
	}

	public void setUpgradeCommand( SnmpTarget snmp, NMSUpgradeImpl upgrade, String tftpIp, String tftpFile ) throws Exception
	{
		// The current version and status are read first, so a failed read aborts before any set.
		// It also means previousVersion below holds the version from before the upgrade.
		getUpgradeInfo( snmp, upgrade );

        final String[] oids = new String[]{
        		new StringBuilder().append( getMibOid( "FirmwareControlImageUploadUrl" ) ).append( ".0" ).toString(), 
        		new StringBuilder().append( getMibOid( "FirmwareControlImageUploadImageType" ) ).append( ".0" ).toString(), 
        		new StringBuilder().append( getMibOid( "FirmwareControlImageUploadDoUpload" ) ).append( ".0" ).toString(), };
        final SnmpVar[] values = new SnmpVar[]{
        		SnmpVar.createVariable( String.format( "tftp://%s/%s", tftpIp, tftpFile ), (byte) 4 ),
        		SnmpVar.createVariable( "1", (byte) 2 ),
        		SnmpVar.createVariable( "1", (byte) 2 ), };
        snmp.setObjectIDList( oids );
        // A null result, an error or no answer, raises an exception; otherwise the command counts
        // as sent.
        if ( snmp.snmpSetVariables( values ) == null )
        {
        	throw new Exception();
        }
        
        // Reached only after the set returned a result.
        upgrade.previousVersion = upgrade.version;
	}

	
	public String getTime( SnmpHelper snmp )
	{
		// Reads the single current-time object and returns its raw string as received.
		final String[] oids = new String[]{ new StringBuilder().append( getMibOid( "SysutilConfigSystemTimeSystemCurTime" ) ).append( ".0" ).toString() };
		final MibParameter[] params = snmp.getOids( oids );
		// null signals a failed read, which callers must handle.
		if ( params == null ) return null;
		return params[ 0 ].value;
	}

	public TimeConfig.Status setTimeNtp( final SnmpHelper snmp, final int timezone, final String ntp )
	{
		// timezone given as hhmm, mapped to an offset in minutes
		final HashMap<Integer, Integer> hmZones = new HashMap<Integer, Integer>();
		hmZones.put( -1200, -720 );
		hmZones.put( -1100, -660 );
		hmZones.put( -1000, -600 );
		hmZones.put( -930, -570 );
		hmZones.put( -900, -540 );
		hmZones.put( -800, -480 );
		hmZones.put( -700, -420 );
		hmZones.put( -600, -360 );
		hmZones.put( -500, -300 );
		hmZones.put( -400, -240 );
		hmZones.put( -330, -210 );
		hmZones.put( -300, -180 );
		hmZones.put( -200, -120 );
		hmZones.put( -100, -60 );
		hmZones.put( 0, 0 );
		hmZones.put( 100, 60 );
		hmZones.put( 200, 120 );
		hmZones.put( 300, 180 );
		hmZones.put( 330, 210 );
		hmZones.put( 400, 240 );
		hmZones.put( 430, 270 );
		hmZones.put( 500, 300 );
		hmZones.put( 530, 330 );
		hmZones.put( 545, 345 );
		hmZones.put( 600, 360 );
		hmZones.put( 630, 390 );
		hmZones.put( 700, 420 );
		hmZones.put( 800, 480 );
		hmZones.put( 830, 510 );
		hmZones.put( 845, 525 );
		hmZones.put( 900, 540 );
		hmZones.put( 930, 570 );
		hmZones.put( 1000, 600 );
		hmZones.put( 1030, 630 );
		hmZones.put( 1100, 660 );
		hmZones.put( 1200, 720 );
		hmZones.put( 1245, 765 );
		hmZones.put( 1300, 780 );
		hmZones.put( 1400, 840 );
		// Offsets missing from the table fall back to 0, so an input such as 1015 sets an offset
		// of 0 without any error, while 545 becomes 345 minutes.
		int zone = hmZones.containsKey( timezone ) ? hmZones.get( timezone ) : hmZones.get( 0 );
		
		final ArrayList<MibParameter> ls = new ArrayList<MibParameter>();
		// The offset is sent as an INTEGER in minutes, NTP mode 1 is set, and the server address
		// goes into entry 1 as a string. The three config copy entries follow, with source type 1,
		// destination type 2 and the copy trigger last in the list.
		ls.add( new MibParameter( new StringBuilder().append( getMibOid( "DaylightSavingConfigGlobalsTimeZoneOffset" ) ).append( ".0" ).toString(), new StringBuilder().append( zone ).toString(), 2 ) );
		ls.add( new MibParameter( new StringBuilder().append( getMibOid( "NtpConfigGlobalsMode" ) ).append( ".0" ).toString(), "1", 2 ) );
		ls.add( new MibParameter( new StringBuilder().append( getMibOid( "NtpConfigServerAddress" ) ).append( ".1" ).toString(), ntp, 4 ) );
		ls.add( new MibParameter( new StringBuilder().append( getMibOid( "IcfgControlCopyConfigSourceConfigType" ) ).append( ".0" ).toString(), "1", 2 ) );
		ls.add( new MibParameter( new StringBuilder().append( getMibOid( "IcfgControlCopyConfigDestinationConfigType" ) ).append( ".0" ).toString(), "2", 2 ) );
		ls.add( new MibParameter( new StringBuilder().append( getMibOid( "IcfgControlCopyConfigCopy" ) ).append( ".0" ).toString(), "1", 2 ) );
		
		// A set the device does not answer or refuses is reported as FAILED.
		if ( !snmp.setMibOids( ls.toArray( new MibParameter[]{} ) ) ) return TimeConfig.Status.FAILED;
		return TimeConfig.Status.COMPLETED;
	}

}
