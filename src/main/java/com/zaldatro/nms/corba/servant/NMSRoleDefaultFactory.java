/*
 * Value factory that creates NMSRoleImpl instances for incoming NMSRole values.
 */
package com.zaldatro.nms.corba.servant;

public class NMSRoleDefaultFactory implements org.omg.CORBA.portable.ValueFactory {

  /**
   * 默认构造函数
   */
  public NMSRoleDefaultFactory() {
  }

  /**
   * read_value方法从输入流中读取Value类型
   */
  public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream in)
  {
    // The stream fills this empty instance with the role's state through its _read.
    return (java.io.Serializable)in.read_value(new com.zaldatro.nms.corba.servant.NMSRoleImpl());
  }

} // class NMSRoleDefaultFactory
