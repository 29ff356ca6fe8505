/*
 * Gives the NMSTimeSyncer value type its CORBA helper functions. id() supplies the repository id,
 * type() builds and caches the TypeCode, and read and write pass the value through CORBA 2.3 value
 * streams under that id. insert encodes a value into an Any by writing it to the Any's own output
 * stream and loading those bytes back under type(). extract decodes it with read on the Any's
 * input stream.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSTimeSyncerHelper
{
  /**
   * read and write hand this id to the value stream, and type() stamps it on the TypeCode and on
   * each member as the type that defines it.
   */
  private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSTimeSyncer:1.0";

  public static void insert(Any any, NMSTimeSyncer that)
  {
    OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, that);
    // read_value gets the same TypeCode that was just set, so the Any's declared type and its
    // encoded contents agree.
    any.read_value(out.create_input_stream(), type());
  }

  public static NMSTimeSyncer extract(Any any)
  {
    return read(any.create_input_stream());
  }

  private static TypeCode __typeCode = null;
  /**
   * Marks a TypeCode build in progress. A nested call that sees true gets a recursive TypeCode by
   * repository id instead of starting the build again.
   */
  private static boolean __active = false;

  /**
   * The cached TypeCode must list members in the same order as the fields are streamed.
   */
  public static synchronized TypeCode type()
  {
    if (__typeCode == null)
      synchronized (TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return ORB.init().create_recursive_tc(_id);
          }
          __active = true;
          ValueMember[] _members0 = new ValueMember[3];
          TypeCode _tcOf_members0 = null;
          // Bound 0 means an unbounded wide string.
          _tcOf_members0 = ORB.init().create_wstring_tc(0);
          _members0[0] = new ValueMember("ntpServerIP", "", _id, "", _tcOf_members0, null, (short) 1);

          // The first list's type is built as sequence of long aliased as IntegerList.
          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);

          _tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);

          _tcOf_members0 = ORB.init().create_alias_tc(IntegerListHelper.id(), "IntegerList", _tcOf_members0);

          _members0[1] = new ValueMember("agentSyncByNTP", IntegerListHelper.id(), _id, "1.0", _tcOf_members0, null, (short) 1);

          // The second list's type is built as sequence of long aliased as IntegerList,
          // like the first list.
          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
          _tcOf_members0 = ORB.init().create_alias_tc(IntegerListHelper.id(), "IntegerList", _tcOf_members0);

          _members0[2] = new ValueMember("agentSyncByEMS", IntegerListHelper.id(), _id, "1.0", _tcOf_members0, null, (short) 1);
          // A null base type and modifier 0 describe a concrete value type that inherits no
          // members.
          __typeCode = ORB.init().create_value_tc(_id, "NMSTimeSyncer", (short) 0, null, _members0);

          __active = false;
        }
      }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static NMSTimeSyncer read(InputStream istream)
  {
    return (NMSTimeSyncer)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
  }

  public static void write(OutputStream ostream, NMSTimeSyncer value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
  }
}
