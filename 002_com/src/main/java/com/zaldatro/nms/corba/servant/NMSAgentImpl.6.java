package com.zaldatro.nms.corba.servant;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_CHT_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_CHT_FRM220_1000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ETU01A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FMUX01A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FMUX01APLUS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FMUX04;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FMUX04E;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FMUX160;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220B;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220_100AS2;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW1005MS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3208M2;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_GSW3424FM;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_Generic;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_I1608;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ICSG24S2X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ICSG24S4X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS2804;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS402;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS804;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS812;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IMC1000M;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IMC100M;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IPS803;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ITP800;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ITP802;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW202;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW404;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4424A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4424C;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_PHB200;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_SML2000;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_SML5000;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.snmp.MibParameter;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {
	public static class DeviceStructure
	{
		public int racks;
		public int slots;
		public int sides;
		public DeviceStructure(int rackNum, int slotNum, int sideNum)
		{
			racks = rackNum;
			slots = slotNum;
			sides = sideNum;
		}
	}

	public static String MIBROOT_FRM220;
	public static String MIBROOT_MSW202;
	public static String MIBROOT_IGS812;
	
	private Map<String, MibParameter> hmMibParameters = Collections.synchronizedMap(new HashMap<String, MibParameter>());
	
	/**
	 * Each row is {propertyName, expectedValue}; all rows must match case-insensitively. An empty
	 * array returns true.
	 */
	protected boolean isMibInCondition(String[][] conditions)
	{
		for(String[] condition: conditions)
		{
			String conditionName = condition[0];
			String conditionValue= condition[1];
			if(!getMibPropertyValue(conditionName).equalsIgnoreCase(conditionValue))
				return false;
		}
		return true;
	}
	
	protected boolean isMibInCondition(String name, String condition)
	{
		return getMibPropertyValue(name).equalsIgnoreCase(condition);
	}
	
	/**
	 * Any matching exception wins outright and returns true before the conditions are checked.
	 */
	protected boolean isMibInCondition(String[][] conditions, String[][] exceptions)
	{
		for(String[] exception: exceptions)
		{
			String conditionName = exception[0];
			String conditionValue= exception[1];
			if(getMibPropertyValue(conditionName).equalsIgnoreCase(conditionValue))
				return true;
		}
		return isMibInCondition(conditions);
	}
	
	/**
	 * Formats formatOidName with each index from beginIndex to beginIndex+indexNum-1, e.g. begin
	 * 1, count 4 checks 1..4; all must match. indexNum of zero or less checks nothing and returns
	 * true.
	 */
	protected boolean isMibInConditionMultiIndex(String formatOidName, String condition, int beginIndex, int indexNum)
	{
		for(int i=beginIndex; i<=(beginIndex+indexNum-1); i++)
		{
			if(!isMibInCondition(String.format(formatOidName, i), condition)) return false;
		}
		return true;
	}

	/**
	 * 只有有值且不相同的属性才返回true
	 */
	protected boolean isMibNotInCondition(String oidName, String condition)
	{
		String propValue = getMibPropertyValue(oidName);
		if(propValue.equals("")) return false;
		return !propValue.equalsIgnoreCase(condition);
	}
	
	public NMSMibPropImpl getMibTemplate(String oid)
	{
		return null;
	}

	public NMSMibPropImpl getMibTemplateByName(String name)
	{
		return null;
	}
	
	public NMSMibPropImpl[] getMibTemplates()
	{
		return null;
	}

	/**
	 * Returns clones so callers can change the returned props without touching the shared
	 * templates. Order follows HashMap iteration and is not stable.
	 */
	protected NMSMibPropImpl[] getMibTemplates( HashMap<String,NMSMibPropImpl> hmTemplateMibProps)
	{		
		Vector<NMSMibPropImpl> vtMibProps = new Vector<NMSMibPropImpl>();
		for( NMSMibPropImpl mibProp : hmTemplateMibProps.values() )
		{
			NMSMibPropImpl mibPropClone = mibProp.clone();
			vtMibProps.add( mibPropClone );
		}
		NMSMibPropImpl[] mibProps = new NMSMibPropImpl[vtMibProps.size()];
		return (NMSMibPropImpl[]) vtMibProps.toArray( mibProps );
	}

	/**
	 * Parameters are keyed by full instance oid, e.g. name oid ".1.3.6.1.4.1.4756.1.2" with index
	 * "3" looks up ".1.3.6.1.4.1.4756.1.2.3". Returns null when the name has no oid or the
	 * instance is absent.
	 */
	public MibParameter getMibParameter(String name, String index)
	{
		String oid = getMibOid(name);
		if(oid == null) return null;
		else return hmMibParameters.get(oid + "." + index);
	}

	/**
	 * True only when the parameter exists and its value equals the given one exactly
	 * (case-sensitive).
	 */
	protected boolean getMibParamBoolean(String name, String index, String value)
	{
		MibParameter param = getMibParameter(name, index);
		if(param!=null && param.value.equals(value)) return true;
		else return false;
	}

	/**
	 * True when the parameter exists and matches any one of the values exactly; an empty values
	 * array gives false.
	 */
	protected boolean getMibParamBoolean(String name, String index, String[] values)
	{
		MibParameter param = getMibParameter(name, index);
		if(param!=null)
		{
			for(String value: values)
				if(param.value.equals(value)) return true;
			return false;
		}
		else return false;
	}

	public int getMibParamCount()
	{
		return hmMibParameters.size();
	}
	
	/**
	 * Replaces the whole parameter set: every given entry is stored under its oid, then any key
	 * not in this batch is dropped, so an empty array clears the map.
	 */
	public void updateMibParameters(MibParameter[] parameters)
	{
		HashSet<String> hsOids = new HashSet<String>();
		for(MibParameter param: parameters)
		{
			hsOids.add(param.oid);
			hmMibParameters.put(param.oid, param);
		}
		// Removal must go through the iterator; removing via the map while walking keySet would
		// throw ConcurrentModificationException. The synchronized wrapper does not lock iteration,
		// so concurrent callers can still interleave here.
		Iterator<String> it = hmMibParameters.keySet().iterator();
		while(it.hasNext())
		{
			if(!hsOids.contains(it.next()))
				it.remove();
		}
	}

	/**
	 * Only updates an existing entry; an unknown oid is silently ignored rather than added.
	 */
	public void setMibParameter(String oid, String value)
	{
		MibParameter param = hmMibParameters.get(oid);
		if(param!=null)
		{
			param.value = value;
		}
	}
	/**
	 * Several device types share one product oid; types 40, 48/49 and 75/76 return the static
	 * MIBROOT fields, which are null until assigned elsewhere. Unlisted types return null.
	 */
	public String getProuctOid()
	{
		switch(deviceType)
		{
		case 21:
		case 24:					return ".1.3.6.1.4.1.4756.1";
		case 25:					return ".1.3.6.1.4.1.4756.11";
		case 30:					return ".1.3.6.1.4.1.4756.10";
		case 31:					return ".1.3.6.1.4.1.4756.29";
		case 32:					return ".1.3.6.1.4.1.4756.13";
		case 33:					return ".1.3.6.1.4.1.4756.47";
		case 34:
		case 35:
		case 36:
		case 37:					return ".1.3.6.1.4.1.4756.124";
		case 40:					return MIBROOT_FRM220;
		case 41:					return ".1.3.6.1.4.1.4756.42";
		case 42:					return ".1.3.6.1.4.1.4756.100";
		case 43:					return ".1.3.6.1.4.1.4756.33";
		case 44:					return ".1.3.6.1.4.1.4756.119";
		case 46:					return ".1.3.6.1.4.1.4756.120";
		case 47:					return ".1.3.6.1.4.1.4756.126";
		case 48:
		case 49:					return MIBROOT_MSW202;
		case 50:					return ".1.3.6.1.4.1.4756.15";
		case 51:					return ".1.3.6.1.4.1.4756.14";
		case 71:					return ".1.3.6.1.4.1.4756.105";
		case 72:					return ".1.3.6.1.4.1.4756.121";
		case 73:					return ".1.3.6.1.4.1.4756.127";
		case 74:					return ".1.3.6.1.4.1.4756.131";
		case 75:
		case 76:					return MIBROOT_IGS812;
		case 77:					return ".1.3.6.1.4.1.4756.128";
		case 78:					return ".1.3.6.1.4.1.4756.133";
		case 79:					return ".1.3.6.1.4.1.4756.143";
		case 82:					return ".1.3.6.1.4.1.4756.136";
		case 83:					return ".1.3.6.1.4.1.4756.148";
		case 84:					return ".1.3.6.1.4.1.4756.138";
		case 85:					return ".1.3.6.1.4.1.4756.108";
		case 86:					return ".1.3.6.1.4.1.4756.146";
		case 87:					return ".1.3.6.1.4.1.4756.103";
		case 90:					return ".1.3.6.1.4.1.4756.144";
		case 91:
		case 92:					return ".1.3.6.1.4.1.4756.145";
		case 93:					return ".1.3.6.1.4.1.4756.149";
		case 94:					return ".1.3.6.1.4.1.4756.150";
		case 95:					return ".1.3.6.1.4.1.4756.151";
		case 96:
		case 97:
		case 98:					return ".1.3.6.1.4.1.4756.153";
		case 99:					return ".1.3.6.1.4.1.4756.156";
		case 100:					return ".1.3.6.1.4.1.4756.171";
		case 101:					return ".1.3.6.1.4.1.4756.170";
		case 102:					return ".1.3.6.1.4.1.4756.174";
		case 103:					return ".1.3.6.1.4.1.4756.176";
		}
		return null;
	}
	
	public String getVersionOid()
	{
		return null;
	}
	
	public String getVersion(String version)
	{
		return version;
	}
	
	public String getMibOidPrefix()
	{
		return null;
	}
	
	/**
	 * Six integer date-time fields plus one more integer, e.g. 2023,5,7,9,3,1,0 formats as
	 * "2023-05-07,09:03:01.0".
	 */
	protected String getMibDateAndTimeFormat()
	{
		return "%d-%02d-%02d,%02d:%02d:%02d.%d";
	}

	/**
	 * Maps the stored type through its name and back, so an unknown stored value becomes whatever
	 * getDeviceType returns for that name; an unmatched type yields null.
	 */
	public static NMSAgentImpl createAgent(DbData.DbDataAgent dataAgent)
	{
		String typeName = getDeviceTypeName(dataAgent.deviceType);
		int type = getDeviceType(typeName);
		// A failing agent constructor is swallowed and reported as null, the same as an
		// unsupported type, so callers must check for null and cannot tell the two apart.
		try
		{
			switch(type)
			{
				case 0:						return new EmsAgent_Generic(dataAgent);
				case 21:
				case 24:					return new EmsAgent_ETU01A(dataAgent);
				case 25:					return new EmsAgent_ERMMUXPLUS(dataAgent);
				case 30:					return new EmsAgent_FMUX01A(dataAgent);
				case 31:					return new EmsAgent_FMUX01APLUS(dataAgent);
				case 32:					return new EmsAgent_FMUX04(dataAgent);
				case 33:					return new EmsAgent_FMUX04E(dataAgent);
				case 34:
				case 35:
				case 36:
				case 37:					return new EmsAgent_FMUX160(dataAgent);
				// Type 40 picks its agent class from the build variant, not from the device; the
				// same switch in createServerAgent must stay in step.
				case 40:					if(Version.isCHT()) 	
												return new EmsAgent_CHT_FRM220(dataAgent);
											else return new EmsAgent_FRM220(dataAgent);
				case 41:					return new EmsAgent_FRM220A(dataAgent);
				case 42:					return new EmsAgent_FRM220A_1000EASX(dataAgent);
				case 43:					return new EmsAgent_FRM220_100AS2(dataAgent);
				case 44:					return new EmsAgent_FRM220B(dataAgent);
				case 46:					return new EmsAgent_PHB200(dataAgent);
				case 47:					return new EmsAgent_CHT_FRM220_1000EAS(dataAgent);
				case 48:
				case 49:					return new EmsAgent_MSW202(dataAgent);
				case 50:					return new EmsAgent_SML2000(dataAgent);
				case 51:					return new EmsAgent_SML5000(dataAgent);
				case 71:					return new EmsAgent_IMC1000M(dataAgent);
				case 72:					return new EmsAgent_IGS803(dataAgent);
				case 73:					return new EmsAgent_IGS402(dataAgent);
				case 74:					return new EmsAgent_IMC100M(dataAgent);
				case 75:
				case 76:					return new EmsAgent_IGS812(dataAgent);
				case 77:					return new EmsAgent_IGS404(dataAgent);
				case 78: 					return new EmsAgent_IPS803(dataAgent);
				case 79:					return new EmsAgent_IGS804(dataAgent);
				case 82:					return new EmsAgent_MSW4424C(dataAgent);
				case 83:					return new EmsAgent_FRM220R4(dataAgent);
				case 84:					return new EmsAgent_MSW404(dataAgent);
				case 85:					return new EmsAgent_MSW4424A(dataAgent);
				case 86:					return new EmsAgent_GSW3208M2(dataAgent);
				case 87:					return new EmsAgent_GSW1005MS(dataAgent);
				case 90:					return new EmsAgent_ITP800(dataAgent);
				case 91:
				case 92:					return new EmsAgent_ITP802(dataAgent);
				case 93:					return new EmsAgent_ICSG24S4X(dataAgent);
				case 94:					return new EmsAgent_ICSG24S2X(dataAgent);
				case 95:					return new EmsAgent_IGS2804(dataAgent);
				case 96:
				case 97:
				case 98:					return new EmsAgent_I1608(dataAgent);
				case 99:					return new EmsAgent_GSW3424FM(dataAgent);
				case 100:					return new EmsAgent_MSW4428X(dataAgent);
				case 101:					return new EmsAgent_IWA_AR114(dataAgent);
				case 102:					return new EmsAgent_IACCESS(dataAgent);
				case 103:					return new EmsAgent_FRM220A_N(dataAgent);
				default:					return null;
			}
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Unlike createAgent, types without a specific server class (21, 24, 30, 31, 32, 43, 50, 51)
	 * fall back to a plain NMSAgentImpl copy instead of null, so this never returns null.
	 */
	public NMSAgentImpl createServerAgent(NMSAgentImpl agent)
	{
		switch(agent.deviceType)
		{
			case 0:						return new EmsAgent_Generic(agent);
			case 25:					return new EmsAgent_ERMMUXPLUS(agent);
			case 33:					return new EmsAgent_FMUX04E(agent);
			case 34:
			case 35:
			case 36:
			case 37:					return new EmsAgent_FMUX160(agent);
			case 40:					if(Version.isCHT()) 	
											return new EmsAgent_CHT_FRM220(agent);
										else return new EmsAgent_FRM220(agent);
			case 41:					return new EmsAgent_FRM220A(agent);
			case 42:					return new EmsAgent_FRM220A_1000EASX(agent);
			case 44:					return new EmsAgent_FRM220B(agent);
			case 46:					return new EmsAgent_PHB200(agent);
			case 47:					return new EmsAgent_CHT_FRM220_1000EAS(agent);
			case 48:
			case 49:					return new EmsAgent_MSW202(agent);
			case 71:					return new EmsAgent_IMC1000M(agent);
			case 72:					return new EmsAgent_IGS803(agent);
			case 73:					return new EmsAgent_IGS402(agent);
			case 74:					return new EmsAgent_IMC100M(agent);
			case 75:
			case 76:					return new EmsAgent_IGS812(agent);
			case 77:					return new EmsAgent_IGS404(agent);
			case 78: 					return new EmsAgent_IPS803(agent);
			case 79:					return new EmsAgent_IGS804(agent);
			case 82:					return new EmsAgent_MSW4424C(agent);
			case 83:					return new EmsAgent_FRM220R4(agent);
			case 84:					return new EmsAgent_MSW404(agent);
			case 85:					return new EmsAgent_MSW4424A(agent);
			case 86:					return new EmsAgent_GSW3208M2(agent);
			case 87:					return new EmsAgent_GSW1005MS(agent);
			case 90:					return new EmsAgent_ITP800(agent);
			case 91:
			case 92:					return new EmsAgent_ITP802(agent);
			case 93:					return new EmsAgent_ICSG24S4X(agent);
			case 94:					return new EmsAgent_ICSG24S2X(agent);
			case 95:					return new EmsAgent_IGS2804(agent);
			case 96:
			case 97:
			case 98:					return new EmsAgent_I1608(agent);
			case 99:					return new EmsAgent_GSW3424FM(agent);
			case 100:					return new EmsAgent_MSW4428X(agent);
			case 101:					return new EmsAgent_IWA_AR114(agent);
			case 102:					return new EmsAgent_IACCESS(agent);
			case 103:					return new EmsAgent_FRM220A_N(agent);
		}
		return new NMSAgentImpl(agent);
	}

	/**
	 * Types not listed get a 1×1×1 layout. sides counts positions per slot, matching the aliases
	 * from getAliasSide (0 to 4) for five-sided types.
	 */
	public static DeviceStructure getDeviceStructure(int deviceType)
	{
		int rackNum = 1;
		int slotNum = 1;
		int sideNum = 1;
		switch(deviceType)
		{
		case 21:
		case 24:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 71:
		case 74:
			rackNum = 1;
			slotNum = 1;
			sideNum = 2;
			break;
		case 25:
			rackNum = 1;
			slotNum = 10;
			sideNum = 2;
			break;
		case 30:
		case 31:
			rackNum = 1;
			slotNum = 5;
			sideNum = 2;
			break;
		case 40:
		case 44:
			rackNum = 10;
			slotNum = 21;
			sideNum = 3;
			break;
		case 41:
		case 102:
		case 103:
			rackNum = 1;
			slotNum = 21;
			sideNum = 5;
			break;
		case 42:
		case 43:
		case 47:
			rackNum = 1;
			slotNum = 1;
			sideNum = 3;
			break;
		case 50:
			rackNum = 1;
			slotNum = 6;
			sideNum = 1;
			break;
		case 51:
			rackNum = 1;
			slotNum = 17;
			sideNum = 1;
			break;
		case 83:
			rackNum = 10;
			slotNum = 21;
			sideNum = 5;
			break;
		}
		return new DeviceStructure(rackNum, slotNum, sideNum);
	}

	/**
	 * Side 0 is the local end, 1 to 4 the remote ends; any other side gives null.
	 */
	public String getAliasSide(int side)
	{
		switch(side)
		{
			case 0:	return "aliasLocal";
			case 1:	return "aliasRemote";
			case 2:	return "aliasRemoteB";
			case 3:	return "aliasRemoteC";
			case 4:	return "aliasRemoteD";
		}
		return null;
	}

	private static String[] oidNameIGSMAC;
	/**
	 * Fills the vector only while it is empty, so a filled vector works as a cache across calls.
	 * Names with no template are skipped, so the result can be shorter than oidNameIGSMAC.
	 */
	private void getOidMac_IGS(Vector<String> vtOidNumIGS)
	{
		if(vtOidNumIGS.size()==0)
		{
			for(int i=0; i<oidNameIGSMAC.length; i++)
			{
				NMSMibPropImpl mibPropIGS = getMibTemplateByName(oidNameIGSMAC[i]);
				if(mibPropIGS!=null) vtOidNumIGS.add(mibPropIGS.oid);
			}
		}
	}
	
	/**
	 * Template names carry a "ctc" prefix on CTCU or CHT builds and "cpe" otherwise; the list
	 * entries hold only the suffix. Fills only an empty vector and skips names without a template.
	 */
	private void getOid_GSW3208M2(Vector<String> vtOidNum, String[] oidNameList)
	{
		if(vtOidNum.size()==0)
		{
			for(int i=0; i<oidNameList.length; i++)
			{
				NMSMibPropImpl mibPropIGS = getMibTemplateByName(((Version.isCTCU() || Version.isCHT())?"ctc":"cpe") + oidNameList[i]);
				if(mibPropIGS!=null) vtOidNum.add(mibPropIGS.oid);
			}
		}
	}
}
