package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.portable.IDLEntity;

/**
 * 功能：ems管理接口
 *
 */
public interface EmsManager_I extends EmsManager_IOperations, org.omg.CORBA.Object, IDLEntity {
}
