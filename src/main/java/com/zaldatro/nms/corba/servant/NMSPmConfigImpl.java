/*
 * An empty concrete subclass, so that NMSPmConfigDefaultFactory has a class it can instantiate
 * from the abstract NMSPmConfig.
 */
package com.zaldatro.nms.corba.servant;

public class NMSPmConfigImpl extends NMSPmConfig {
}
