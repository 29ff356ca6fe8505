/*
 * Provides a concrete class so the factory can create trap history values.
 */
package com.zaldatro.nms.corba.servant;

public class NMSTrapHistoryImpl extends NMSTrapHistory
{
}
