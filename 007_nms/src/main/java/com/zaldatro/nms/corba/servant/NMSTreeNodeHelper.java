/*
 * Converts NMSTreeNode objects to and from CORBA streams and Any values, and builds their CORBA
 * value type description. insert and extract go through write and read, which marshal the node as
 * a value type under the repository id in _id. type() builds the TypeCode that insert attaches to
 * the Any, and caches it after the first build.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * java helper class.
 */
public abstract class NMSTreeNodeHelper {
    /**
     * Repository id used by id(), read and write, and as the defining id of every member entry in
     * the type description.
     */
    private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSTreeNode:1.0";

    public static void insert(Any any, NMSTreeNode that) {
        // Marshals into a fresh stream made by the Any, then loads those bytes back into the Any
        // with read_value, so the Any ends up holding both the encoding and its TypeCode.
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     * Unmarshals the Any's contents through read and returns a new node.
     */
    public static NMSTreeNode extract(Any any) {
        return read(any.create_input_stream());
    }

    /**
     * Cached TypeCode built once by type(); __active is true only while it is being built, so a
     * nested call that reaches type() again during that build gets a recursive TypeCode by id
     * instead of recursing.
     */
    private static TypeCode __typeCode = null;
    private static boolean __active = false;

    public synchronized static TypeCode type() {
        if (__typeCode == null) {
            synchronized (TypeCode.class) {
                if (__typeCode == null) {
                    // This branch runs only on re-entry during the build, and its recursive
                    // TypeCode is not cached.
                    if (__active) {
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    ValueMember[] _members0 = new org.omg.CORBA.ValueMember[6];
                    TypeCode _tcOf_members0 = null;
                        // Every member except name is an int field (CORBA long, 32 bits), and the
                        // final short 1 marks each member public.
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[0] = new org.omg.CORBA.ValueMember("treeId", "", _id, "", _tcOf_members0, null, (short)1);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[1] = new org.omg.CORBA.ValueMember("id", "", _id, "", _tcOf_members0, null, (short)1);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[2] = new org.omg.CORBA.ValueMember("parentId", "", _id, "", _tcOf_members0, null, (short)1);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[3] = new org.omg.CORBA.ValueMember("index", "", _id, "", _tcOf_members0, null, (short)1);
                    // A bound of 0 means an unbounded wide string.
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);                    _members0[4] = new org.omg.CORBA.ValueMember("name", "", _id, "", _tcOf_members0, null, (short)1);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[5] = new org.omg.CORBA.ValueMember("type", "", _id, "", _tcOf_members0, null, (short)1);
                    // Value TypeCode with modifier 0 and NMSEventDataHelper's type as its concrete
                    // base, carrying the six members listed above.
                    __typeCode = ORB.init().create_value_tc(_id, "NMSTreeNode", (short)0, NMSEventDataHelper.type(), _members0);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static NMSTreeNode read(InputStream istream) {
        // The stream must be a CORBA 2.3 portable stream, or the cast throws ClassCastException;
        // read_value reads a value type instance by the id and the result is cast to NMSTreeNode.
        return (NMSTreeNode) ((org.omg.CORBA_2_3.portable.InputStream) istream).read_value(id());
    }

    /**
     * Same cast requirement as read; write_value writes the node with CORBA value type encoding,
     * which can itself represent null and shared references.
     */
    public static void write(OutputStream ostream, NMSTreeNode value) {
        ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value, id());
    }

}
