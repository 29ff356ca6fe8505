/*
 * Value factory that unmarshals an NMSTemplateAlarm by giving the stream a fresh
 * NMSTemplateAlarmImpl to fill.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;

public class NMSTemplateAlarmDefaultFactory
        implements ValueFactory {
    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream istream) {
        return (Serializable) istream.read_value(new NMSTemplateAlarmImpl());
    }
}
