/*
 * Holds a static registry of MibOid entries keyed first by Module and then by version string, and
 * resolves names against it. Per-module classes fill it through add, which initModule reaches by
 * dispatching to each module's own class. Lookups go through get, which translates the name for
 * some modules and then falls back along each version's base chain. The registry is a plain static
 * HashMap with no locking of its own. The byte-array helpers at the end turn raw SNMP values into
 * display strings.
 */
package com.zaldatro.nms.mib;

import java.math.BigInteger;
import java.util.HashMap;

import com.zaldatro.nms.util.IntegerHelper;
import com.zaldatro.nms.util.MacHelper;
import com.zaldatro.nms.util.TimeHelper;

import javax.swing.JOptionPane;

public class Mib
{
	public enum Module
	{
		FMUX1001,
		FRM220A_1000EASX,
		FRM220A_2000EAS,
		FRM220A_GSW,
		FRM220A_GSW_N,
		IACCESS,
		IGS402CSW,
		IWA_AR114,
		MIB2,
		MSW4428X
	}
	
	/**
	 * One version's name-to-OID table; base names the version searched next when a name is missing
	 * here.
	 */
	private static class MibMap extends HashMap<String, MibOid>
	{
		private final String version;
		private final String base;
		
		public MibMap(String version, String base)
		{
			this.version = version;
			this.base = base;
		}
	}
	
	/**
	 * Maps Module to version to table; add creates both levels lazily on first use.
	 */
	private final static HashMap<Module, HashMap<String, MibMap>> hmMoudules = new HashMap<Module, HashMap<String, MibMap>>();
	
	/**
	 * Dispatches to the module's own class, with one case for each Module constant.
	 */
	public static void initModule(Module module)
	{
		switch (module)
		{
		case FMUX1001:
			Mib_FMUX1001.init();
			break;

		case FRM220A_1000EASX:
			Mib_FRM220A_1000EASX.init();
			break;

		case FRM220A_2000EAS:
			Mib_FRM220A_2000EAS.init();
			break;

		case FRM220A_GSW:
			Mib_FRM220A_GSW.init();
			break;

		case FRM220A_GSW_N:
			Mib_FRM220A_GSW_N.init();
			break;

		case IACCESS:
			Mib_IACCESS.init();
			break;

		case IGS402CSW:
			Mib_IGS402CSW.init();
			break;

		case IWA_AR114:
			Mib_IWA_AR114.init();
			break;

		case MIB2:
			Mib_MIB2.init();
			break;

		case MSW4428X:
			Mib_MSW4428X.init();
			break;
		}
	}
	
	/**
	 * True once add has stored at least one table for the module.
	 */
	public static boolean containsModule(Module module)
	{
		return hmMoudules.containsKey(module);
	}
	
	/**
	 * Only IGS402CSW and MSW4428X map the name through their own class; every other module uses
	 * the name unchanged.
	 */
	private static String getOidName(String name, Module module)
	{
		switch (module)
		{
		case IGS402CSW:
			return Mib_IGS402CSW.getOidName(name);

		case MSW4428X:
			return Mib_MSW4428X.getOidName(name);
		}
		
		return name;
	}
	
	/**
	 * Each row is {name, oid, numeric type}, and the type must parse as an int or parseInt throws.
	 * The base is kept only from the first call for a version; later calls with another base leave
	 * it as it was.
	 */
	static protected void add(String[][] oids, Module module, String version, String base)
	{
		HashMap<String, MibMap> tm = hmMoudules.get(module);
		if (tm == null)
		{
			tm = new HashMap<String, MibMap>();
			hmMoudules.put(module, tm);
		}

		MibMap map = tm.get(version);
		if (map == null)
		{
			map = new MibMap(version, base);
			tm.put(map.version, map);
		}

		for (String[] oid : oids)
		{
			String name = oid[0];
			String nid = oid[1];
			int type = Integer.parseInt(oid[2]);
			
			// A name or OID repeated within the same version shows a warning and ends the process,
			// while the same name in different versions is allowed.
			if (map.containsKey(name))
			{
				String msg = String.format("name existed. name:%s, version:%s", name, version);
				JOptionPane.showMessageDialog(null, msg, null, JOptionPane.WARNING_MESSAGE);
				System.exit(0);
			}
			
			// Linear scan of the version's values, so adding n rows costs on the order of n²
			// comparisons.
			for (MibOid mibOid : map.values())
			{
				if (mibOid.oid.equals(nid))
				{
					String msg = String.format("oid existed. oid:%s, version:%s", nid, version);
					JOptionPane.showMessageDialog(null, msg, null, JOptionPane.WARNING_MESSAGE);
					System.exit(0);
				}
			}
			
			map.put(name, new MibOid(name, nid, type));
		}
	}

	/**
	 * MIB2 is always read as version "1", whatever version is asked for.
	 */
	private static MibOid get(String name, String version, Module module)
	{
		String actualVersion = null;
		switch (module)
		{
		case MIB2:
			actualVersion = "1";
			break;

		default:
			actualVersion = version;
			break;
		}

		HashMap<String, MibMap> hm = hmMoudules.get(module);
		if (hm == null)
			return null;

		String oidName = getOidName(name, module);

		// Walk from the requested version down through its base versions
		for (MibMap map; (map = hm.get(actualVersion)) != null; actualVersion = map.base)
		{
			MibOid oid = map.get(oidName);
			if (oid != null)
				return oid;
		}

		// Reached after every table in the chain missed, e.g. asking "3" whose base is "2", when
		// "2" has no table: only "3" is searched.
		return null;
	}
	
	/**
	 * Modules are tried in array order and the first hit wins, so an earlier module's definition
	 * shadows a later one's.
	 */
	public static MibOid get(String name, String version, Module[] modules)
	{
		for (Module module : modules)
		{
			MibOid oid = get(name, version, module);
			if (oid != null)
				return oid;
		}
		
		return null;
	}
	

	public static String getMacAddress(byte[] value)
	{
		return MacHelper.toAddress(value);
	}

	/**
	 * The integer is divided by 100 with truncation, e.g. 12345 becomes 123 seconds before
	 * formatting.
	 */
	public static String getUpTime(byte[] value)
	{
		int sec = IntegerHelper.toInteger(value) / 100;
		return TimeHelper.toDuration(sec);
	}

	/**
	 * BigInteger reads the bytes as big-endian two's complement.
	 */
	public static String getCounter64(byte[] value)
	{
		BigInteger bi = new BigInteger(value);
		return bi.toString();
	}
}
