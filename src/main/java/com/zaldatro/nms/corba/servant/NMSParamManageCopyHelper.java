/*
 * Builds and caches the type code for NMSParamManageCopy and moves instances in and out of streams
 * and Any containers. type() creates the value type code once, listing twelve members in the same
 * order in which NMSParamManageCopy reads and writes its fields. read and write delegate to the
 * CORBA 2.3 stream value calls keyed by the repository id, and insert and extract build on them
 * for Any handling. The holder and the value class itself get their type code from here.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSParamManageCopyHelper
{
    /**
     * Repository id that ties together the value type, its truncatable list and the type code;
     * read and write both pass it to the stream.
     */
    private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSParamManageCopy:1.0";

    /**
     * Sets the Any's type before writing, then loads the Any's content from a stream made from the
     * written bytes. The Any thus ends up holding the encoded value together with the matching
     * type code.
     */
    public static void insert(Any a, NMSParamManageCopy that)
    {
        OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    /**
     * Decodes from the Any's own stream without first comparing its type code to type().
     */
    public static NMSParamManageCopy extract(Any a)
    {
        return read(a.create_input_stream());
    }

    /**
     * Filled once by type() and stays null until the first call has built all members.
     */
    private static TypeCode __typeCode = null;
    /**
     * The cache is checked both before and inside the TypeCode.class lock, so concurrent callers
     * build it only once. The __active flag catches a re-entrant call on the same thread while
     * members are being built. Such a call gets a recursive type code for _id instead of recursing
     * without end.
     */
    public static synchronized TypeCode type()
    {
        if (__typeCode == null)
        {
            synchronized (TypeCode.class)
            {
                if (__typeCode == null)
                {
                    if (__active)
                    {
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    // Twelve slots, indices 0 to 11, in the field order of
                    // NMSParamManageCopy._read and _write.
                    ValueMember[] _members0 = new ValueMember[12];
                    TypeCode _tcOf_members0 = null;
                    // A bound of 0 means an unbounded wide string, matching write_wstring.
                    _tcOf_members0 = ORB.init().create_wstring_tc(0)
                    ;
                    // The final (short)1 is the PUBLIC_MEMBER access flag, and the defined-in
                    // value _id assigns each member to this value type.
                    _members0[0] = new ValueMember(
                            "agentIP",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    // tk_long is the 32-bit IDL long that read_long and write_long carry for the
                    // Java int fields.
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long)
                    ;
                    _members0[1] = new ValueMember(
                            "deviceType",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0)
                    ;
                    _members0[2] = new ValueMember(
                            "webUserName",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0)
                    ;
                    _members0[3] = new ValueMember(
                            "webUserPwd",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long)
                    ;
                    _members0[4] = new ValueMember(
                            "srcRack",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long)
                    ;
                    _members0[5] = new ValueMember(
                            "srcSlot",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long)
                    ;
                    _members0[6] = new ValueMember(
                            "srcSide",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long)
                    ;
                    _members0[7] = new ValueMember(
                            "destRack",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long)
                    ;
                    _members0[8] = new ValueMember(
                            "destLocation",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    // An unbounded sequence of long is then wrapped as the IntegerList
                    // alias. This differs from the octet sequence built for ByteList in the
                    // restore helper.
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
                    // A bound of 0 leaves the sequence length open.
                    _tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 = ORB.init().create_alias_tc(
                            IntegerListHelper.id(),
                            "IntegerList",
                            _tcOf_members0)
                            ;
                    // Unlike the plain members, this one names the IntegerList alias id and
                    // version "1.0" as its type.
                    _members0[9] = new ValueMember(
                            "destCheckedIds",
                            IntegerListHelper.id(),
                            _id,
                            "1.0",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0)
                    ;
                    _members0[10] = new ValueMember(
                            "destCards",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    // tk_boolean matches read_boolean and write_boolean for isHTTPS.
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean)
                    ;
                    _members0[11] = new ValueMember(
                            "isHTTPS",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    // Modifier 0 marks an ordinary value type (not custom, abstract or
                    // truncatable), and the null concrete base means there is no base value type.
                    __typeCode = ORB.init().create_value_tc(
                            _id,
                            "NMSParamManageCopy",
                            (short)0,
                            null,
                            _members0);
                    // Cleared only after the cache is set, so later calls take the cached path.
                    __active = false;
                }
            }
        }
        // Comes from the cache, or was freshly built on the first call.
        return __typeCode;
    }

    public static String id()
    {
        return _id;
    }

    /**
     * The stream looks up the value by repository id. The cast relies on the ORB producing an
     * NMSParamManageCopy, which is what NMSParamManageCopyDefaultFactory creates.
     */
    public static NMSParamManageCopy read(InputStream istream)
    {
        return (NMSParamManageCopy)((org.omg.CORBA_2_3.portable.InputStream)istream).
                read_value(id());
    }

    /**
     * Writes through the CORBA 2.3 stream so that the value is tagged with id().
     */
    public static void write(OutputStream ostream, NMSParamManageCopy value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
    }

    /**
     * Re-entrancy guard, used only inside type() while the member list is being built.
     */
    private static boolean __active = false; }
