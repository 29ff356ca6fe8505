/*
 * Keeps a per-module table of named SNMP object identifiers and turns raw SNMP values into display
 * strings. Module classes register entries through add, which refuses a name or OID already
 * present in that module. get1 builds a module's table on its first lookup by running that
 * module's init. The public get methods pass lookups to the per-module classes, and the array form
 * tries modules in order.
 */
package com.zaldatro.nms.mib;

import com.zaldatro.nms.util.IntegerHelper;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.MacHelper;
import com.zaldatro.nms.util.TimeHelper;

import java.math.BigInteger;
import java.util.HashMap;

import javax.swing.JOptionPane;

public class Mib
{
	public enum MibModule
	{
		FRM220A_GSW,
		FRM220A_GSW_N,
		IACCESS,
		IWA_AR114,
		MIB2,
		MSW4428X,
	}

	/**
	 * Maps each module to its name-to-entry table; a module's table exists only after its first
	 * add.
	 */
	private final static HashMap<MibModule, HashMap<String, MibOid>> hmOids = new HashMap<Mib.MibModule, HashMap<String,MibOid>>();

	private static void init(MibModule module)
	{
		switch(module)
		{
		case FRM220A_GSW: Mib_FRM220A_GSW.init(); break;
		case FRM220A_GSW_N: Mib_FRM220A_GSW_N.init(); break;
		case IACCESS: Mib_IACCESS.init(); break;
		case IWA_AR114: Mib_IWA_AR114.init(); break;
		case MIB2: Mib_MIB2.init(); break;
		case MSW4428X: Mib_MSW4428X.init(); break;
		}
	}

	/**
	 * Duplicates are fatal: a repeated name, or an OID already held under another name in the same
	 * module, shows a warning dialog and ends the process. The OID check scans every entry in the
	 * module, so each add costs time in proportion to the table size.
	 */
	protected static void add(String name, String oid, int type, MibModule module)
	{
		HashMap<String, MibOid> hm = hmOids.get(module);
		if(hm == null)
		{
			hm = new HashMap<String, MibOid>();
			hmOids.put(module, hm);
		}

		if(hm.get(name) != null)
		{
			String msg = "name exist: " + name;
			JOptionPane.showMessageDialog(null, msg, null, JOptionPane.WARNING_MESSAGE);
			System.exit(0);
		}

		for(MibOid mibOid: hm.values())
		{
			if(mibOid.oid.equals(oid))
			{
				String msg = "oid exist: " + oid;
				JOptionPane.showMessageDialog(null, msg, null, JOptionPane.WARNING_MESSAGE);
				System.exit(0);
			}
		}

		hm.put(name, new MibOid(name, oid, type));
	}

	/**
	 * Runs the module's init only when no table exists yet, then looks the name up; an unknown
	 * name yields null.
	 */
	protected static MibOid get1(String name, MibModule module)
	{
		HashMap<String, MibOid> hm = hmOids.get(module);
		if(hm == null)
		{
			init(module);
			hm = hmOids.get(module);
		}

		return hm.get(name);
	}

	public static MibOid get(String name, MibModule module)
	{
		switch(module)
		{
		case FRM220A_GSW: return Mib_FRM220A_GSW.get(name);
		case FRM220A_GSW_N: return Mib_FRM220A_GSW_N.get(name);
		case IACCESS: return Mib_IACCESS.get(name);
		case IWA_AR114: return Mib_IWA_AR114.get(name);
		case MIB2: return Mib_MIB2.get(name);
		case MSW4428X: return Mib_MSW4428X.get(name);
		}

		return null;
	}

	/**
	 * Array order sets priority: with {MIB2, IACCESS}, a name that resolves under MIB2 is returned
	 * without consulting IACCESS; null means no module knew the name.
	 */
	public static MibOid get(String name, MibModule[] modules)
	{
		for(MibModule module: modules)
		{
			MibOid oid = get(name, module);
			if(oid != null)
				return oid;
		}

		return null;
	}

	public static String getMacAddress(byte[] value)
	{
		return MacHelper.toAddress(value);
	}

	public static String getInetAddressIPv6(byte[] value)
	{
		return IpHelper.toAddress(value);
	}

	public static String getUpTime(byte[] value)
	{
		// Integer division by 100 turns the decoded count into whole seconds, as with SNMP
		// TimeTicks in hundredths: 12345 becomes 123 and the remainder is dropped.
		int sec = IntegerHelper.toInteger(value) / 100;
		return TimeHelper.toDuration(sec);
	}

	public static String getCounter64(byte[] value)
	{
		// Reads the bytes as a big-endian two's-complement number, so {0x01, 0x00} gives 256.
		BigInteger bi = new BigInteger(value);
		return bi.toString();
	}
}
