/*
 * Concrete role that the factory instantiates; it starts with empty strings and empty lists rather
 * than nulls.
 */
package com.zaldatro.nms.corba.servant;

public class NMSRoleImpl extends com.zaldatro.nms.corba.servant.NMSRole {

    // constants

	public static final int PRIVILEGE_LEN = 4;
	/**
	 * The privilege indices below run from 0 to 3, and PRIVILEGE_LEN above is their count of four.
	 */
	public static final int PRIVILEGE_ALARM = 0;
	public static final int PRIVILEGE_DEVICE = 1;
	public static final int PRIVILEGE_NETWORK = 2;
	public static final int PRIVILEGE_ADMIN = 3;

  /**
   * 默认构造函数
   */
  public NMSRoleImpl() {
	  super();
	  name = "";
	  description = "";
	  users = new com.zaldatro.nms.corba.servant.NMSUser1[] {};
	  devices = new com.zaldatro.nms.corba.servant.NMSDevice1[] {};
	  nodes = new com.zaldatro.nms.corba.servant.NMSRoleNode[] {};
  }

} // class NMSRoleImpl
