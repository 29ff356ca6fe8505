/*
 * Concrete NMSACLEvent; the no-argument constructor, which the factory uses, starts username as an
 * empty string rather than null.
 */
package com.zaldatro.nms.corba.servant;

public class NMSACLEventImpl extends com.zaldatro.nms.corba.servant.NMSACLEvent
{

  public NMSACLEventImpl ()
  {
    super ();
    username = "";
  } // ctor

  public NMSACLEventImpl (String name)
  {
    super ();
    username = name;
  } // ctor

} // class NMSACLEventImpl
