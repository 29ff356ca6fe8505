/*
 * Unmarshals an NMSAlarm by handing the stream a new NMSAlarmImpl to fill.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

public class NMSAlarmDefaultFactory implements org.omg.CORBA.portable.ValueFactory {

    public Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is) {
        return (Serializable) is.read_value (new com.zaldatro.nms.corba.servant.NMSAlarmImpl());
    }

}
