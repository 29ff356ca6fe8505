/*
 * Supplies the CORBA plumbing for NMSParamManageSave: its repository id, a lazily built TypeCode
 * describing its nine members, and functions to put the value into or take it out of an Any and to
 * marshal it on a stream. read and write go through the CORBA 2.3 valuetype calls keyed by the id.
 * insert writes the value to a scratch stream and then loads the Any from that stream, so the Any
 * holds the encoded value.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSParamManageSaveHelper
{
  private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSParamManageSave:1.0";

  public static void insert(Any any, NMSParamManageSave that)
  {
    OutputStream out = any.create_output_stream();
    any.type(type());
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static NMSParamManageSave extract(Any any)
  {
    return read(any.create_input_stream());
  }

  private static TypeCode __typeCode = null;
  private static boolean __active = false;

  /**
   * The TypeCode is built once and cached. While the members are being described, the __active
   * flag marks construction in progress, so a nested call gets a recursive TypeCode for this id
   * instead of looping.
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
          // The member order and kinds here must match NMSParamManageSave._read and _write. Each
          // member is public, wide strings are unbounded (bound 0) and ints are CORBA longs.
          ValueMember[] _members0 = new ValueMember[9];
          TypeCode _tcOf_members0 = null;
          _tcOf_members0 = ORB.init().create_wstring_tc(0);
          _members0[0] = new ValueMember("agentIP", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[1] = new ValueMember("deviceType", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().create_wstring_tc(0);
          _members0[2] = new ValueMember("webUserName", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().create_wstring_tc(0);
          _members0[3] = new ValueMember("webUserPwd", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[4] = new ValueMember("rack", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[5] = new ValueMember("slot", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[6] = new ValueMember("side", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().create_wstring_tc(0);
          _members0[7] = new ValueMember("switchConfigType", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean);
          _members0[8] = new ValueMember("isHTTPS", "", _id, "", _tcOf_members0, null, (short) 1);

          // Modifier 0 and a null base describe a plain value type with no concrete base.
          __typeCode = ORB.init().create_value_tc(_id, "NMSParamManageSave", (short) 0, null, _members0);

          __active = false;
        }
      }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static NMSParamManageSave read(InputStream istream)
  {
    // The stream must be a CORBA 2.3 stream, or the cast throws ClassCastException.
    return (NMSParamManageSave)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
  }

  public static void write(OutputStream ostream, NMSParamManageSave value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
  }
}
