/*
 * Converts NMSParamManageRestore values to and from CORBA streams and Any containers, and
 * describes their layout as a value TypeCode. insert marshals a value into an output stream taken
 * from the Any, then has the Any reload it under type(); extract decodes from the Any's input
 * stream. Both go through read and write, which cast to CORBA 2.3 streams and marshal by
 * repository id. type() builds the thirteen-member TypeCode on its first call and keeps it in a
 * static field shared by all callers, with the __active flag guarding re-entry during the build.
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
 * Any, TypeCode and marshalling support for the NMSParamManageRestore valuetype.
 */
public abstract class NMSParamManageRestoreHelper
{
    /**
     * Repository id used on the wire, which must be identical on both peers.
     */
    private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSParamManageRestore:1.0";

    /**
     * Marshals the value into a stream and reloads it, so the Any holds the value under this
     * type's TypeCode.
     */
    public static void insert(Any a, NMSParamManageRestore that)
    {
        // The stream comes from the Any itself; write casts it to a CORBA 2.3 stream, so a stream
        // without valuetype support fails at that cast.
        OutputStream out = a.create_output_stream();
        // type() is cached after its first build, so this call and the one passed to read_value
        // return the same TypeCode instance.
        a.type(type());
        write(out, that);
        // The Any takes its contents from an input stream over exactly what write produced, paired
        // with the same TypeCode.
        a.read_value(out.create_input_stream(), type());
    }

    public static NMSParamManageRestore extract(Any a)
    {
        // No TypeCode check is made here; decoding relies on read_value and the cast in read.
        return read(a.create_input_stream());
    }

    /**
     * Null until the first complete build, then returned by every later call.
     */
    private static TypeCode __typeCode = null;
    /**
     * Cached lazily under the method lock and the TypeCode.class lock, so the TypeCode is built
     * only once.
     */
    public static synchronized TypeCode type()
    {
        // Once the TypeCode is cached, later calls return it without taking the TypeCode.class
        // lock.
        if (__typeCode == null)
        {
            synchronized (TypeCode.class)
            {
                // Checked again once the TypeCode.class lock is held.
                if (__typeCode == null)
                {
                    // Re-entering during the build returns a recursive placeholder, which keeps
                    // self-references from recursing forever.
                    if (__active)
                    {
                        // The placeholder is not stored in __typeCode, so each such call creates a
                        // new one.
                        return ORB.init().create_recursive_tc(_id);
                    }
                    // Set before any member TypeCode is created, so a nested call back into type()
                    // takes the branch above.
                    __active = true;
                    // Thirteen members in the same order as _read and _write. Any new field has to
                    // be added in all three places.
                    ValueMember[] _members0 = new ValueMember[13];
                    // One variable is reused for every member; each ValueMember is constructed
                    // with its current value before the next member replaces it.
                    TypeCode _tcOf_members0 = null;
                    // An IDL wstring maps to a Java String; bound 0 means no length limit.
                    _tcOf_members0 = ORB.init().create_wstring_tc(0)
                    ;
                    // Arguments are member name, member type id (empty for plain types), defining
                    // type id, version, TypeCode, no IDL type object, and access 1, which is
                    // public.
                    _members0[0] = new ValueMember(
                            "agentIP",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    // tk_long is the 32-bit IDL long, which corresponds to a Java int.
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
                            "rack",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long)
                    ;
                    _members0[5] = new ValueMember(
                            "location",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    // IntegerList is described as an alias wrapping an unbounded sequence of long.
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
                    // The alias carries IntegerListHelper's id, so the member is described as the
                    // IntegerList typedef rather than a bare sequence.
                    _tcOf_members0 = ORB.init().create_alias_tc(
                            IntegerListHelper.id(),
                            "IntegerList",
                            _tcOf_members0)
                            ;
                    // Typedef-based members give their helper's id and the version "1.0", unlike
                    // plain members, which leave both empty.
                    _members0[6] = new ValueMember(
                            "checkedIds",
                            IntegerListHelper.id(),
                            _id,
                            "1.0",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0)
                    ;
                    _members0[7] = new ValueMember(
                            "cards",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    // ByteList is an unbounded (bound 0) sequence of octets, aliased under
                    // ByteListHelper's id.
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet)
                    ;
                    _tcOf_members0 = ORB.init().create_sequence_tc(
                            0,
                            _tcOf_members0)
                            ;
                    _tcOf_members0 = ORB.init().create_alias_tc(
                            ByteListHelper.id(),
                            "ByteList",
                            _tcOf_members0)
                            ;
                    // The file contents travel as an octet sequence, so the bytes are passed
                    // unchanged rather than converted as characters.
                    _members0[8] = new ValueMember(
                            "paramFile",
                            ByteListHelper.id(),
                            _id,
                            "1.0",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0)
                    ;
                    _members0[9] = new ValueMember(
                            "switchConfigType",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean)
                    ;
                    // The three boolean flags must stay in the order the marshalling code writes
                    // them; swapping two would still build a valid TypeCode but pair each flag
                    // with the wrong name.
                    _members0[10] = new ValueMember(
                            "isMerge",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean)
                    ;
                    _members0[11] = new ValueMember(
                            "isReplaceIP",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean)
                    ;
                    _members0[12] = new ValueMember(
                            "isHTTPS",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short)1);
                    // Concrete valuetype with no base type (modifier 0, base null).
                    __typeCode = ORB.init().create_value_tc(
                            _id,
                            "NMSParamManageRestore",
                            (short)0,
                            null,
                            _members0);
                    // Cleared only on success. An exception while building leaves the flag set,
                    // and later calls then get only a placeholder.
                    __active = false;
                }
            }
        }
        // After a completed build every caller gets the same TypeCode instance.
        return __typeCode;
    }

    public static String id()
    {
        // The same string is passed by read and write to the stream and used by type() as the
        // TypeCode id, so all three agree.
        return _id;
    }

    /**
     * Needs a CORBA 2.3 stream for valuetype support.
     */
    public static NMSParamManageRestore read(InputStream istream)
    {
        // The repository id tells the stream which valuetype to unmarshal; the result is cast
        // without a check, so a stream carrying another valuetype throws ClassCastException.
        return (NMSParamManageRestore)((org.omg.CORBA_2_3.portable.InputStream)istream).
                read_value(id());
    }

    /**
     * A stream that is not a CORBA 2.3 stream fails this cast with ClassCastException before
     * anything is written.
     */
    public static void write(OutputStream ostream, NMSParamManageRestore value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
    }

    /**
     * Static build-in-progress flag shared by all threads; it is read and written only inside
     * type(), under both of its locks.
     */
    private static boolean __active = false; }
