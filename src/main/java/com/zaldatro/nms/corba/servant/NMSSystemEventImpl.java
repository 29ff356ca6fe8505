/*
 * Concrete NMSSystemEvent. The factory's no-argument constructor makes key and value empty strings
 * with id 0, and toString prints id 3, key k, value v as "id:3, key:k, value:v".
 */
package com.zaldatro.nms.corba.servant;

public class NMSSystemEventImpl
        extends NMSSystemEvent {
    public NMSSystemEventImpl() {
        this.key = "";
        this.value = "";
    }

    public NMSSystemEventImpl(int id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public String toString() {
        return "id:" + id
                + ", key:" + key
                + ", value:" + value;
    }
}
