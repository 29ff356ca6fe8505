// Stand-in for the MIB loader's leaf syntax (com.adventnet.snmp.mibs.LeafSyntax), written from its callers.
package com.adventnet.snmp.mibs;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import com.adventnet.snmp.mibs.mibparser.BaseSyntax;
import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.snmp.mibs.mibparser.SyntaxTextualConvention;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpIpAddress;
import com.adventnet.snmp.snmp2.SnmpNull;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpUnsignedInt;
import com.adventnet.snmp.snmp2.SnmpVar;

/**
 * The syntax of a MIB leaf or textual convention: its SMI type tag (2 INTEGER, 4 OCTET STRING,
 * 5 NULL, 6 OBJECT IDENTIFIER, 64 IpAddress, 65 Counter, 66 Gauge/Unsigned32, 67 TimeTicks,
 * 68 Opaque, 69 NsapAddress, 70 Counter64; 0 while a named type is not resolved yet), its name
 * and its range or enumeration. The parser's type codes (0x40 | numericStr index, 0x60 |
 * alphaStr index, 1 for OBJECT IDENTIFIER, 101 for NULL) are turned into tags when a syntax is
 * made from them.
 */
public class LeafSyntax implements Serializable, Cloneable, MIBConstants
{
    int type;
    String name;
    RangeList range;
    long minValue;
    long maxValue;

    public LeafSyntax()
    {
    }

    public LeafSyntax(int code, String name, RangeList range)
    {
        this.type = tagOf(code, name);
        this.name = name;
        this.range = range;
        initializeMINandMAXvalues();
    }

    static int tagOf(int code, String name)
    {
        switch (code) {
        case 1: return 6;
        case 64: case 65: return 2;
        case 66: case 69: return 65;
        case 67: case 70: case 71: return 66;
        case 68: return 67;
        case 72: return 70;
        case 96: return 4;
        case 97: case 98: return 64;
        case 99: return 68;
        case 100: return 69;
        case 101: return "NULL".equals(name) ? 5 : 4;
        default: return code;
        }
    }

    static String nameOf(int code)
    {
        if (code == 1)
            return "OBJECT IDENTIFIER";
        if ((code & 0xf0) == 0x40 && (code & 0xf) < numericStr.length)
            return numericStr[code & 0xf];
        if ((code & 0xf0) == 0x60 && (code & 0xf) < alphaStr.length)
            return alphaStr[code & 0xf];
        return getTypeStr(code);
    }

    public static String getTypeStr(int type)
    {
        switch (type) {
        case 0: return "UNRESOLVED";
        case 2: return "INTEGER";
        case 3: return "BITS";
        case 4: return "OCTET STRING";
        case 5: return "NULL";
        case 6: return "OBJECT IDENTIFIER";
        case 64: return "IpAddress";
        case 65: return "Counter";
        case 66: return "Gauge";
        case 67: return "TimeTicks";
        case 68: return "Opaque";
        case 69: return "NsapAddress";
        case 70: return "Counter64";
        default: return "UNKNOWN";
        }
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /** The tag; a textual convention not resolved by itself takes it from the syntax it was bound to. */
    public byte getType()
    {
        if (type == 0 && this instanceof MibTC) {
            LeafSyntax s = ((MibTC) this).syntax;
            if (s != null && s != this)
                return s.getType();
        }
        return (byte) type;
    }

    public String getName()
    {
        return name;
    }

    public String toString()
    {
        return name;
    }

    public void setRange(RangeList range)
    {
        this.range = range;
    }

    public boolean isEnumerated()
    {
        return range != null && range.isEnumerated();
    }

    public int[] getEnumint()
    {
        return range == null ? null : range.getEnumint();
    }

    public String getLabel(int value)
    {
        return range == null ? null : range.getLabel(value);
    }

    void initializeMINandMAXvalues()
    {
        switch (type) {
        case 2:
            minValue = Integer.MIN_VALUE;
            maxValue = Integer.MAX_VALUE;
            break;
        case 65: case 66: case 67:
            minValue = 0;
            maxValue = 0xFFFFFFFFL;
            break;
        case 70:
            minValue = 0;
            maxValue = Long.MAX_VALUE;
            break;
        default:
            minValue = 0;
            maxValue = 0;
        }
    }

    /**
     * Makes the value of this syntax from its text: a number, an enumeration label (or
     * "label(n)"), a string, a dotted OID or address.
     */
    public SnmpVar createVariable(String value) throws SnmpException
    {
        if (value == null)
            throw new SnmpException("No value");
        int t = getType();
        if (t == 5)
            return new SnmpNull();
        if (t == 0)
            throw new SnmpException("Syntax " + name + " is not resolved");
        if (isEnumerated()) {
            String v = value.trim();
            int p = v.indexOf('(');
            if (p > 0 && v.endsWith(")"))
                v = v.substring(p + 1, v.length() - 1);
            else {
                int[] ints = range.getEnumint();
                String[] labels = range.getEnumlabels();
                for (int i = 0; labels != null && i < labels.length; i++)
                    if (v.equals(labels[i]))
                        v = String.valueOf(ints[i]);
            }
            value = v;
        }
        SnmpVar var = SnmpVar.createVariable(t == 4 ? value : value.trim(), (byte) t);
        if (var == null)
            throw new SnmpException("Unsupported syntax " + getTypeStr(t) + " for " + value);
        if (range != null && range.isRanged() && (t == 2 || t == 65 || t == 66 || t == 67)) {
            long l = ((Number) var.toValue()).longValue();
            if (!range.isValid(l))
                throw new SnmpException("Value " + value + " out of range " + range);
        }
        return var;
    }

    /** The instance subids of one index value: fixed-size strings carry no length. */
    static void encodeIndex(SnmpVar var, LeafSyntax syn, Vector out)
    {
        if (var instanceof SnmpOID) {
            int[] v = ((SnmpOID) var).toIntArray();
            out.addElement(new Integer(v.length));
            for (int i = 0; i < v.length; i++)
                out.addElement(new Integer(v[i]));
        } else if (var instanceof SnmpIpAddress) {
            byte[] b = var.toBytes();
            for (int i = 0; i < b.length; i++)
                out.addElement(new Integer(b[i] & 0xff));
        } else if (var instanceof SnmpInt) {
            out.addElement((Integer) var.toValue());
        } else if (var instanceof SnmpUnsignedInt) {
            out.addElement(new Integer((int) ((SnmpUnsignedInt) var).longValue()));
        } else {
            byte[] b = var.toBytes();
            if (syn == null || syn.fixedSize() < 0)
                out.addElement(new Integer(b.length));
            for (int i = 0; i < b.length; i++)
                out.addElement(new Integer(b[i] & 0xff));
        }
    }

    /** The size of an OCTET STRING defined with one fixed SIZE, else -1. */
    int fixedSize()
    {
        if (range == null || !range.isRanged() || range.isEnumerated())
            return -1;
        String s = range.toString();
        return (s != null && s.matches("\\D*\\d+\\D*") && s.indexOf("..") < 0) ? Integer.parseInt(s.replaceAll("\\D", "")) : -1;
    }

    /** The instance subids of the given index values (SnmpVars), in the order of the index nodes. */
    public int[] encodeInstanceString(Vector values, Vector indexNodes)
    {
        Vector out = new Vector();
        for (int i = 0; values != null && i < values.size(); i++) {
            LeafSyntax syn = null;
            if (indexNodes != null && i < indexNodes.size() && indexNodes.elementAt(i) instanceof MibNode)
                syn = ((MibNode) indexNodes.elementAt(i)).getSyntax();
            encodeIndex((SnmpVar) values.elementAt(i), syn, out);
        }
        int[] r = new int[out.size()];
        for (int i = 0; i < r.length; i++)
            r[i] = ((Integer) out.elementAt(i)).intValue();
        return r;
    }

    /**
     * Splits an instance string ("3" or "4.116.101.115.116.2") into one value per index node,
     * each made with that node's syntax; null when the instance does not fit the indexes.
     */
    public Vector decodeInstanceString(String instance, Vector indexNodes)
    {
        if (instance == null || indexNodes == null)
            return null;
        StringTokenizer st = new StringTokenizer(instance, ".");
        long[] sub = new long[st.countTokens()];
        try {
            for (int i = 0; i < sub.length; i++)
                sub[i] = Long.parseLong(st.nextToken().trim());
        } catch (NumberFormatException e) {
            return null;
        }
        Vector result = new Vector();
        int p = 0;
        for (int i = 0; i < indexNodes.size(); i++) {
            MibNode node = (MibNode) indexNodes.elementAt(i);
            LeafSyntax syn = node.getSyntax();
            if (syn == null || p >= sub.length)
                return null;
            boolean last = i == indexNodes.size() - 1;
            int t = syn.getType();
            if (t == 64) {
                if (p + 4 > sub.length)
                    return null;
                result.addElement(new SnmpIpAddress(sub[p] + "." + sub[p + 1] + "." + sub[p + 2] + "." + sub[p + 3]));
                p += 4;
            } else if (t == 4 || t == 6 || t == 68 || t == 69) {
                int n;
                if (t == 4 && syn.fixedSize() >= 0)
                    n = syn.fixedSize();
                else if (last && p + 1 + sub[p] != sub.length)
                    n = sub.length - p; // IMPLIED: the rest, without a length
                else
                    n = (int) sub[p++];
                if (n < 0 || p + n > sub.length)
                    return null;
                if (t == 6) {
                    int[] o = new int[n];
                    for (int k = 0; k < n; k++)
                        o[k] = (int) sub[p + k];
                    result.addElement(new SnmpOID(o));
                } else {
                    byte[] b = new byte[n];
                    for (int k = 0; k < n; k++)
                        b[k] = (byte) sub[p + k];
                    result.addElement(new SnmpString(b));
                }
                p += n;
            } else {
                try {
                    result.addElement(syn.createVariable(String.valueOf(t == 2 ? (int) sub[p] : sub[p])));
                } catch (SnmpException e) {
                    return null;
                }
                p++;
            }
        }
        return result;
    }

    /** The syntax a parsed SYNTAX clause names: a base type, or a named type looked up in the module. */
    static LeafSyntax readType(BaseSyntax syn, Object owner, MibModule module)
    {
        if (syn == null)
            return null;
        com.adventnet.snmp.mibs.mibparser.RangeList r = syn.getRange();
        RangeList range = (r == null || (!r.isRanged() && !r.isEnumerated())) ? null : RangeList.getInstance(r, null);
        if (syn instanceof SyntaxTextualConvention)
            return bind(named(((SyntaxTextualConvention) syn).getName(), range, owner, module), owner);
        return bind(new LeafSyntax(syn.getType(), nameOf(syn.getType()), range), owner);
    }

    /** The same from a compiled module (.cmi): code, name of a named type ("" if none), range flag and range. */
    static LeafSyntax readType(DataInputStream dis, Object owner, MibModule module) throws IOException
    {
        int code = dis.readInt();
        String tcName = dis.readUTF();
        RangeList range = dis.readBoolean() ? RangeList.getInstance(dis) : null;
        if (tcName.length() > 0)
            return bind(named(tcName, range, owner, module), owner);
        return bind(new LeafSyntax(code, nameOf(code), range), owner);
    }

    /** A textual convention takes the type and range of the syntax it is read with. */
    static LeafSyntax bind(LeafSyntax syn, Object owner)
    {
        if (owner instanceof MibTC && syn != null) {
            ((MibTC) owner).type = syn.type;
            if (syn.range != null)
                ((MibTC) owner).range = syn.range;
        }
        return syn;
    }

    /**
     * A base type or a textual convention the module already has; otherwise an unresolved syntax
     * (type 0) that the module's import resolution binds once the defining module is loaded.
     */
    static LeafSyntax named(String tcName, RangeList range, Object owner, MibModule module)
    {
        LeafSyntax s = (LeafSyntax) module.mibOps.genericTcList.get(tcName);
        if (s != null) {
            try {
                s = (LeafSyntax) s.clone();
            } catch (CloneNotSupportedException e) {
                // LeafSyntax is Cloneable
            }
            if (range != null)
                s.range = range;
            return s;
        }
        s = (LeafSyntax) module.tcList.get(tcName);
        if (s != null && s != owner)
            return s;
        LeafSyntax u = new LeafSyntax();
        u.name = tcName;
        u.range = range;
        Vector waiting = (Vector) module.unResolvedTCList.get(tcName);
        if (waiting == null) {
            waiting = new Vector();
            module.unResolvedTCList.put(tcName, waiting);
        }
        if (owner != null && !waiting.contains(owner))
            waiting.addElement(owner);
        return u;
    }
}
