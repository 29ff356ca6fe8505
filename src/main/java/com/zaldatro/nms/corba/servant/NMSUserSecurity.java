/*
 * Holds seven int settings as a plain CORBA struct with public fields; NMSUserSecurityHelper
 * encodes them in declaration order as seven CORBA longs.
 */
package com.zaldatro.nms.corba.servant;

/**
 * java structure class.
 */
public final class NMSUserSecurity implements org.omg.CORBA.portable.IDLEntity{
    public int secure = (int)0;
    public int expire = (int)0;
    public int attempt = (int)0;
    public int lockout = (int)0;
    public int password = (int)0;
    public int idleEnable = (int)0;
    public int idle = (int)0;

    public NMSUserSecurity() {
    }

    /**
     * Copies the arguments in field order, which is also the order the helper puts them on the
     * wire.
     */
    public NMSUserSecurity(int _secure, int _expire, int _attempt, int _lockout, int _password, int _idleEnable, int _idle) {
        secure = _secure;
        expire = _expire;
        attempt = _attempt;
        lockout = _lockout;
        password = _password;
        idleEnable = _idleEnable;
        idle = _idle;
    }

}
