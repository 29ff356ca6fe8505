/*
 * Keeps a static registry of MIB objects per device module, keyed by object name, and turns raw
 * SNMP byte values into display strings. On the first get1 for a module, get1 runs that module's
 * init and then reads the map that add fills. The array form of get tries several modules in
 * order.
 */
package com.zaldatro.nms.mib;

import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.MacHelper;
import com.zaldatro.nms.util.MathHelper;
import com.zaldatro.nms.util.TimeHelper;

import java.math.BigInteger;
import java.util.HashMap;

import javax.swing.JOptionPane;

public class Mib {

    /**
     * The outer key is the module and the inner key is the object name, so each inner map holds
     * only entries added for that module.
     */
    private static final HashMap<MibModule, HashMap<String, MibOid>> hmOids = new HashMap<MibModule, HashMap<String, MibOid>>();

    private static void init(MibModule module) {
        switch(module) {
            case MIB2:          Mib_MIB2.init();                break;
            case IWA_AR114:     Mib_IWA_AR114.init();           break;
            case MSW4428X:      Mib_MSW4428X.init();            break;
            case FRM220A_GSW:   Mib_FRM220A_GSW.init();         break;
        }
    }

    /**
     * Duplicates are checked only within one module. A repeated name or a repeated OID string
     * shows a warning dialog and ends the process, so the same OID may still appear under two
     * different modules.
     */
    protected static void add(String name, String oid, int type, MibModule module) {
        HashMap<String, MibOid> hm = hmOids.get(module);
        if(hm == null) {
            hm = new HashMap<String, MibOid>();
            hmOids.put(module, hm);
        }

        // name check
        if(hm.get(name) != null) {
            String msg = new StringBuilder("name exist: ").append(name).toString();
            JOptionPane.showMessageDialog(null, msg, null, JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        }

        // oid check
        for(MibOid mibOid : hm.values()) {
            if(mibOid.oid.equals(oid)) {
                String msg = new StringBuilder("oid exist: ").append(oid).toString();
                JOptionPane.showMessageDialog(null, msg, null, JOptionPane.WARNING_MESSAGE);
                System.exit(0);
            }
        }

        hm.put(name, new MibOid(name, oid, type));
    }

    /**
     * The first call for a module runs its init and then reads hmOids again; later calls use the
     * stored map.
     */
    protected static MibOid get1(String name, MibModule module) {
        HashMap<String, MibOid> hm = hmOids.get(module);
        if(hm == null) {
            init(module);
            hm = hmOids.get(module);
        }
        return hm.get(name);
    }

    public static MibOid get(String name, MibModule module) {
        switch(module) {
            case MIB2:          return Mib_MIB2.get(name);
            case IWA_AR114:     return Mib_IWA_AR114.get(name);
            case MSW4428X:      return Mib_MSW4428X.get(name);
            case FRM220A_GSW:   return Mib_FRM220A_GSW.get(name);
        }
        return null;
    }

    /**
     * Returns the match from the earliest module in the array, so array order decides which entry
     * wins when two modules share a name; an empty array gives null.
     */
    public static MibOid get(String name, MibModule[] modules) {
        for(MibModule module : modules) {
            MibOid oid = get(name, module);
            if(oid != null) return oid;
        }
        return null;
    }

    public static String getMacAddress(byte[] value) {
        return MacHelper.toAddress(value);
    }

    public static String getInetAddressIPv6(byte[] value) {
        return IpHelper.toAddress(value);
    }

    public static String getUpTime(byte[] value) {
        // TimeTicks count hundredths of a second, and integer division drops the remainder, so
        // 360099 becomes 3600 seconds.
        int sec = MathHelper.toInteger(value) / 100;
        return TimeHelper.toDuration(sec);
    }

    public static String getCounter64(byte[] value) {
        // BigInteger reads the bytes as big-endian two's complement, so {0x01, 0x00} gives "256".
        return new BigInteger(value).toString();
    }
        

    public enum MibModule {
        FRM220A_GSW,
        IWA_AR114,
        MIB2,
        MSW4428X,
    }
}
