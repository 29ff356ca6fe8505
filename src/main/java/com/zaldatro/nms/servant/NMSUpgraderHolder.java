/*
 * Carries an NMSUpgrader through CORBA out and inout parameters, leaving reading, writing and
 * TypeCode lookup to NMSUpgraderHelper.
 */
package com.zaldatro.nms.servant;

public final class NMSUpgraderHolder
      implements org.omg.CORBA.portable.Streamable
{
   /**
    * Null until it is set by the constructor or by _read.
    */
   public NMSUpgrader value = null;
   public NMSUpgraderHolder ()
   {
   }
   public NMSUpgraderHolder (NMSUpgrader initial)
   {
      value = initial;
   }
   public void _read (org.omg.CORBA.portable.InputStream i)
   {
      value = NMSUpgraderHelper.read (i);
   }
   public void _write (org.omg.CORBA.portable.OutputStream o)
   {
      NMSUpgraderHelper.write (o, value);
   }
   public org.omg.CORBA.TypeCode _type ()
   {
      return NMSUpgraderHelper.type ();
   }
}
