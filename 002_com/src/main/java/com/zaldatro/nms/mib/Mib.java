/*
 * Holds OID tables for each Module, keyed by version; each table maps a name to a MibOid and names
 * a base version it falls back to. initModule hands loading to the module's own Mib_ class, and
 * add builds the nested maps in hmMoudules, stopping the program on any duplicate. get tries the
 * given modules in order and, within a module, walks from the requested version down the base
 * chain until the name is found.
 */
package com.zaldatro.nms.mib;

import java.util.HashMap;

import javax.swing.JOptionPane;

public class Mib {

	//------------------------------------------------------------------------------------------------------------------
	//
	//  enum
	//
	//------------------------------------------------------------------------------------------------------------------

	public enum Module {
		FRM220A_1000EASX,
		FRM220A_GSW,
		FRM220A_GSW_N,
		IACCESS,
		IWA_AR114,
		MIB2, 
		MSW4428X,
	}
	
	//------------------------------------------------------------------------------------------------------------------
	//
	//  private
	//
	//------------------------------------------------------------------------------------------------------------------
	
	private static class MibMap extends HashMap<String, MibOid> {
		/**
		 * base is the version searched next when a name is missing from this table.
		 */
		private final String version;
		private final String base;
		
		public MibMap(String version, String base) {
			this.version = version;
			this.base    = base;
		}
	}
	
	//------------------------------------------------------------------------------------------------------------------
	//
	//  static field
	//
	//------------------------------------------------------------------------------------------------------------------

	private static final HashMap<Module, HashMap<String, MibMap>> hmMoudules;
	
	static {
		hmMoudules = new HashMap<Module, HashMap<String, MibMap>>();
	}
	
	//------------------------------------------------------------------------------------------------------------------
	//
	//  static method - init data
	//
	//------------------------------------------------------------------------------------------------------------------

	public static void initModule(Module module) {
		switch (module) {
		case FRM220A_1000EASX: Mib_FRM220A_1000EASX.init(); break;
		case FRM220A_GSW: Mib_FRM220A_GSW.init(); break;
		case FRM220A_GSW_N: Mib_FRM220A_GSW_N.init(); break;
		case IACCESS: Mib_IACCESS.init(); break;
		case IWA_AR114: Mib_IWA_AR114.init(); break;
		case MIB2: Mib_MIB2.init(); break;
		case MSW4428X: Mib_MSW4428X.init(); break;
		}
	}

	/**
	 * True once add has created an entry for the module, even if the oids array it was given was
	 * empty.
	 */
	public static boolean containsModule(Module module) {
		boolean isContains = hmMoudules.containsKey(module);
		
		return isContains;
	}
	
	//------------------------------------------------------------------------------------------------------------------
	//
	//  private method
	//
	//------------------------------------------------------------------------------------------------------------------

	private static String getOidName(String Name, Module module) {
		String oidName = Name;
		
		// Only MSW4428X renames the lookup key, through its own getOidName; other modules use the
		// name unchanged.
		switch (module) {
		case MSW4428X: oidName = Mib_MSW4428X.getOidName(Name); break;
		}
		
		return oidName;
	}

	//------------------------------------------------------------------------------------------------------------------
	//
	//  protected method
	//
	//------------------------------------------------------------------------------------------------------------------

	protected static void add(String[][] oids, Module module, String version, String base) {
		// The first call for a module and version creates its table and fixes its base. Later
		// calls for the same version add entries but leave the stored base unchanged.
		HashMap<String, MibMap> hmMibs = hmMoudules.get(module);
		if (hmMibs == null) {
			hmMibs = new HashMap<String, MibMap>();
			hmMoudules.put(module, hmMibs);
		}
		
		MibMap oidMap = hmMibs.get(version);
		if (oidMap == null) {
			oidMap = new MibMap(version, base);
			hmMibs.put(oidMap.version, oidMap);	
		}
		
		// Each row must hold a name, an oid and a type that Integer.parseInt accepts, or the row
		// throws. Duplicates are checked only within this version, not against base versions.
		for (String[] oid : oids) {
			String name = oid[0];
			String mib  = oid[1];
			int    type = Integer.parseInt(oid[2]);
			
			// A repeated name or oid shows a warning dialog and then ends the whole process with
			// System.exit(0), so a bad table stops startup instead of being skipped.
			if (oidMap.containsKey(name)) {
				String text = String.format("name existed. name:%s, version:%s", name, version);
				JOptionPane.showMessageDialog(null, text, null, JOptionPane.WARNING_MESSAGE);
				System.exit(0);
			}
			
			// This is a linear scan of the values, so loading n rows into one version costs on the
			// order of n squared comparisons.
			for (MibOid mibId : oidMap.values()) {
				if (mibId.oid.equals(mib)) {
					String text = String.format("oid existed. oid:%s, version:%s", mib, version);
					JOptionPane.showMessageDialog(null, text, null, JOptionPane.WARNING_MESSAGE);
					System.exit(0);			
				}
			}
			
			oidMap.put(name, new MibOid(name, mib, type));
		}
	}
	
	//------------------------------------------------------------------------------------------------------------------
	//
	//  public method
	//
	//------------------------------------------------------------------------------------------------------------------

	private static MibOid get(String name, String version, Module module) {
		String versionReal = null;

		// MIB2 tables are always looked up under version "1", whatever version the caller passes.
		switch (module) {
		case MIB2: versionReal = "1"; break;
		default: versionReal = version; break;
		}

		HashMap<String, MibMap> hmMibs = hmMoudules.get(module);
		if (hmMibs == null) {
			return null;
		}
		
		name = getOidName(name, module);

		// walk from the requested version down through its base versions
		MibOid mibOid = null;
		MibMap oidMap = null;
		// With version "2" whose base is "1", a name present only in "1" misses in "2", moves to
		// "1" and is found there. The loop ends with null once the current version has no
		// registered table.
		while ((oidMap = hmMibs.get(versionReal)) != null) {
			mibOid = oidMap.get(name);
			if (mibOid != null) {
				break;
			}
			versionReal = oidMap.base;
		}

		return mibOid;
	}	

	/**
	 * Modules are tried in array order and the first hit wins, so an earlier module shadows the
	 * same name in a later one. An empty array or no match returns null.
	 */
	public static MibOid get(String name, String version, Module[] modules) {
		MibOid mibOid = null;

		for (Module module : modules) {
			mibOid = get(name, version, module);
			if (mibOid != null) {
				break;
			}
		}	

		return mibOid;
	}

}
