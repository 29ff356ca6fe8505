/*
 * Concrete event value with no added state; the default factory creates it when reading.
 */
package com.zaldatro.nms.servant;

public class NMSEventObjectImpl extends NMSEventObject {

}
