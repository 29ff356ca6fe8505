/*
 * Converts NMSTreeNode values to and from CORBA Any objects and portable streams, and describes
 * their layout with a TypeCode. insert and extract go through write and read, which use the CORBA
 * 2.3 valuetype calls keyed by the repository id in _id. type() builds the TypeCode on first use,
 * caches it in a static field, and pulls in the TypeCode from NMSEventObjectHelper as the base.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSTreeNodeHelper
{
  private static String _id = "IDL:com/zaldatro/nms/servant/NMSTreeNode:1.0";

  public static void insert(Any any, NMSTreeNode that)
  {
    OutputStream out = any.create_output_stream();
    any.type(type());
    // The value is written to its own stream and then copied into the Any with the TypeCode set
    // just before.
    write(out, that);
    any.read_value(out.create_input_stream(), type());
  }

  public static NMSTreeNode extract(Any any)
  {
    return read(any.create_input_stream());
  }

  private static TypeCode __typeCode = null;
  /**
   * Guards against re-entry while the TypeCode is being built; a nested call then gets a recursive
   * TypeCode by id.
   */
  private static boolean __active = false;

  /**
   * Declares NMSEventObject as the base type, so the member list contains only the fields added by
   * this class.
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
          // Six members, in the same order as the streamed fields.
          ValueMember[] _members0 = new ValueMember[6];
          TypeCode _tcOf_members0 = null;
          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          // The final (short) 1 marks each member as public.
          _members0[0] = new ValueMember("treeId", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[1] = new ValueMember("id", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[2] = new ValueMember("parentId", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[3] = new ValueMember("index", "", _id, "", _tcOf_members0, null, (short) 1);

          // A bound of 0 makes name an unbounded wstring.
          _tcOf_members0 = ORB.init().create_wstring_tc(0);
          _members0[4] = new ValueMember("name", "", _id, "", _tcOf_members0, null, (short) 1);

          _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
          _members0[5] = new ValueMember("typeId", "", _id, "", _tcOf_members0, null, (short) 1);

          // This build also triggers the base helper's type(), so the base TypeCode is created
          // here if it does not exist yet.
          __typeCode = ORB.init().create_value_tc(_id, "NMSTreeNode", (short) 0, NMSEventObjectHelper.type(), _members0);

          __active = false;
        }
      }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static NMSTreeNode read(InputStream istream)
  {
    // The stream must be a CORBA 2.3 InputStream; otherwise the cast throws ClassCastException.
    return (NMSTreeNode)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
  }

  public static void write(OutputStream ostream, NMSTreeNode value)
  {
    ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
  }
}
