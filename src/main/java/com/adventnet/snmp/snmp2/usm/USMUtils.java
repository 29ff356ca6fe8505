/*
 * Static helpers for the user-based security model: password_to_key turns a password into a key
 * bound to an engine ID, getDigest computes a keyed digest that signPdu writes into an outgoing
 * message and checkDigest verifies on an incoming one, and encrypt and decrypt apply DES in CBC
 * mode with a key split into cipher key and pre-IV. getKeyChange and getKey build and undo a
 * key-change value from an old key and random bytes. init_v3_params ties these together for a
 * session: it finds or discovers the remote engine, derives keys through updateEntry, stores the
 * user in the session's user table and then time-syncs. Protocol numbers pick algorithms through
 * getDigestImpl and getKeyLength; unknown numbers make the helpers return null or zero, or throw.
 */
package com.adventnet.snmp.snmp2.usm;

import com.adventnet.snmp.snmp2.SnmpEngineEntry;
import com.adventnet.snmp.snmp2.SnmpEngineTable;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpSession;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Stack;

public class USMUtils {

    USMUtils(){}


    /**
     * Derives a key in two digest passes: first one megabyte of the password repeated end to end,
     * then the result, the engine ID and the result again, so one password gives different keys
     * for different engines. Returns null for any protocol other than 21 or 22; the output is a
     * full digest, 16 bytes for 21 (MD5) and 20 for 22 (SHA-1).
     */
    public static byte[] password_to_key(int authProtocol, byte[] passwd, int passlen, byte[] engineID){

        byte []A1;
        int keylen,msg_len;

        // msg_len sizes the buffer reused by the second pass, where key, engine ID and key must
        // fit, so the engine ID can be at most 72-40 = 32 bytes for protocol 22 and 64-32 = 32
        // bytes for protocol 21.
        switch(authProtocol){
            case 22:
                msg_len=72;
                keylen=20;
                break;
            case 21:
                msg_len=64;
                keylen=16;
                break;
            default:
                return null;
        }
        MessageDigest digestImpl=null;
        try{
                digestImpl=getDigestImpl(authProtocol);
        }
        catch(Exception e){
                return null;
        }

        final int MEGABYTE =1048576;
        final int BLOCK =64;
        byte []msg_buf = new byte[msg_len];
        int loopCnt=0,pwdptr=0,mbptr=0;
        // digest one megabyte of the repeated password, 64 bytes at a time
        for (loopCnt=0,pwdptr=0,mbptr=0; loopCnt<MEGABYTE ; loopCnt+=BLOCK) {

            for (mbptr=0;mbptr<64;mbptr++) {

                // The password index keeps running across blocks, so a 5-byte password wraps at
                // every fifth byte regardless of block edges; passlen must be positive because it
                // is the modulus.
                msg_buf[mbptr] = passwd[(pwdptr++)%passlen];
            }

            // Only the first 64 bytes of msg_buf are hashed per step, and 1048576 / 64 gives 16384
            // updates in all.
            digestImpl.update(msg_buf,0,64);

        }
        // digest() also resets digestImpl, so the second pass starts from an empty state.
        A1=digestImpl.digest();

        int offSet =keylen;
        System.arraycopy(A1,0,msg_buf,0,offSet);
        System.arraycopy(engineID,0,msg_buf,offSet,engineID.length);
        offSet +=engineID.length;

        System.arraycopy(A1,0,msg_buf,offSet,keylen);

        // Hashes keylen + engine ID length + keylen bytes; with protocol 21 and a 12-byte engine
        // ID that is 16 + 12 + 16 = 44 bytes.
        digestImpl.update(msg_buf,0,offSet+keylen);

        A1=digestImpl.digest();

        freeDigestImpl(authProtocol,digestImpl);

        return A1;
    }


    /**
     * Signs in place: computes the keyed digest over the whole dataBuffer and copies its first 12
     * bytes to index, which must be the start of the digest field; if getDigest returns null, as
     * for a wrong key length or an unlisted protocol, the buffer is left as is.
     */
    static void signPdu(int authProtocol,byte[] key,byte[] dataBuffer,int index){

        byte []sign =getDigest(authProtocol,key,dataBuffer);
        if (sign == null){
            return;
        }
        int signLen =12;
        int offSet =index;
        switch(authProtocol){
            case 21:
                signLen =12;
                break;
            case 22:
                signLen =12;
                break;
        }
        System.arraycopy(sign,0,dataBuffer,offSet,signLen);
    }

    /**
     * The received digest must be exactly 12 bytes; the digest field in message is then zeroed,
     * matching the state the sender signed, and the recomputed digest's first 12 bytes are
     * compared. The message stays modified with that field left at zero.
     */
    static boolean checkDigest(int authProtocol,byte[] key,byte[] message,int offset, byte[] digest){
        int sigOffSet=offset;
        int len =digest.length;
        byte zeroBuf[] =new byte[len];

        int sigLen=12;
        switch(authProtocol){
            case 21:
                sigLen=12;
                break;
            case 22:
                sigLen=12;
                break;
        }

        if (sigLen!= digest.length){
            return false;
        }

        // the digest field is zeroed before the digest is recomputed
        System.arraycopy(zeroBuf,0,message,sigOffSet,zeroBuf.length);
        byte []dig =getDigest(authProtocol,key,message);
        int index =0;
        int i;

        // The loop stops at the first mismatch, so i reaches 12 only when all 12 bytes agree.
        for (i=0;i<sigLen;i++) if (dig[index++] != digest[i]) break;
        if (i!=sigLen) return false;

        return true;
    }

    /** Pool of message digest instances.
     */
    static Stack freePool[] = new Stack[2];
    /**
     * One SecureRandom shared by getKeyChange for its random bytes and by genSalt for encryption
     * salts.
     */
    static Random rand=new SecureRandom();
    static{
        freePool[0]=new Stack();
        freePool[1]=new Stack();
    }
    /**
     * Maps 21 to MD5 and 22 to SHA-1 and returns a new instance on each call; any other number
     * throws NoSuchAlgorithmException carrying that number.
     */
    public static MessageDigest getDigestImpl(int authProtocol) throws NoSuchAlgorithmException{
        String algo="";
        switch(authProtocol){
            case 21:
                    algo="MD5";
                    break;
            case 22:
                    algo="SHA-1";
                    break;
            default:
                throw new NoSuchAlgorithmException(new StringBuffer().append("USMUtils:getDigestImpl : Error:").append(authProtocol).toString());
        }
        return MessageDigest.getInstance(algo);
    }

    static void freeDigestImpl(int authProtocol,MessageDigest digestImpl){
        digestImpl.reset();
    }

    /**
     * Number of key bytes storePassword appends after the masked password and getStoredPassword
     * splits off again.
     */
    static int PASS_KEY_LENGTH=7;

    /**
     * Output is keyLen random bytes R followed by the new key XORed with digest(old key || R).
     * Both keys must be keyChangeLen bytes, and keyLen must not exceed keyChangeLen or the digest
     * length. newPassKey is altered in place by the XOR, and R is copied into random, which needs
     * keyLen bytes of room; for keyLen 16 the result is 32 bytes.
     */
    public static byte[] getKeyChange(int authProtocol,boolean isOldKeyNull,
                    int keyLen,int keyChangeLen, byte[]newPassKey,
                    byte[]oldPassKey, byte []random){
        if (newPassKey.length!= keyChangeLen || oldPassKey.length != keyChangeLen){
            return null;
        }
        byte[] keyChange=new byte [keyLen];
        rand.nextBytes(keyChange);
        byte[] hashInput;
        MessageDigest digestImpl=null;
        try{
            digestImpl=getDigestImpl(authProtocol);
        }catch(Exception e){
            return null;
        }
        byte key1[];
        byte key2[]=new byte[keyLen];
        System.arraycopy(oldPassKey,0,key2,0,key2.length);
        key1 =new byte[keyChange.length+key2.length];
        System.arraycopy(key2,0,key1,0,key2.length);
        System.arraycopy(keyChange,0,key1,key2.length,keyChange.length);
        hashInput=digestImpl.digest(key1);
        for (int i=0;i<keyLen;i++){
            newPassKey[i]^=hashInput[i];
        }
        hashInput =new byte[keyChange.length+keyLen];

        /*
        *Output is the random bytes followed by the new key XORed
        *with the digest of the old key and the random bytes.
        */
        System.arraycopy(keyChange,0,hashInput,0,keyChange.length);
        System.arraycopy(newPassKey,0,hashInput,keyChange.length,keyLen);
        System.arraycopy(keyChange,0,random,0,keyChange.length);
        return hashInput;

    }

    /**
     * Reverses getKeyChange: keyChangeA must be exactly 2*keyLen bytes, R in the first half and
     * the masked key in the second, and random must be keyLen bytes. R is copied out to random and
     * the new key is digest(old key || R) XORed with the second half.
     */
    public static byte[] getKey(int authProtocol,boolean isOldKeyNull,
                    int keyLen,int keyChangeLen, byte[]keyChangeA,
                    byte[]oldPassKey , byte []random){
        if (keyChangeA.length != keyLen+keyLen || oldPassKey.length != keyChangeLen ||
                  random.length != keyLen){
            return null;
        }
        byte []keyChange=new byte[keyLen];
        System.arraycopy(oldPassKey,0,keyChange,0,keyChange.length);
        byte []Y=new byte[keyLen];
        byte []t=new byte[keyLen];
        System.arraycopy(keyChangeA,0,Y,0,Y.length);
        System.arraycopy(keyChangeA,keyLen,t,0,t.length);
        System.arraycopy(Y,0,random,0,Y.length);
        MessageDigest digestImpl=null;
        try{
            digestImpl=getDigestImpl(authProtocol);
        }catch(Exception e){
            return null;
        }
        byte []key=new byte[keyLen+keyChange.length];
        System.arraycopy(keyChange,0,key,0,keyChange.length);
        System.arraycopy(Y,0,key,keyChange.length,Y.length);
        byte []key2=digestImpl.digest(key);
        byte []k=new byte[keyLen];
        // Since a ^ b ^ b = a, this restores the key getKeyChange masked when both sides use the
        // same old key and R.
        for (int i=0;i<keyLen;i++) k[i]=(byte)(key2[i]^t[i]);
        return k;
    }

    /**
     * Formats at most noOfBytes bytes, capped at the array length, as two-digit lowercase hex each
     * followed by a space, with a newline after every 20 bytes.
     */
    public static String printOctets(byte[] bb, int noOfBytes)
    {
        StringBuffer sbuf =new StringBuffer() ;
        int ct=0;
        if (bb.length < noOfBytes) noOfBytes = bb.length;
        for (int i=0;i<noOfBytes;i++)
        {
                // ct counts bytes on the current line; it exceeds 19 when the 21st byte arrives,
                // so the newline goes before that byte and ct restarts at 1 for it.
                if ( (ct++) > 19) {
                    ct=1;
                    sbuf.append("\n");
                }
                String snum = Integer.toString(byteToInt(bb[i]), 16);
                // Pads single digits, so 0x0A prints as 0a rather than a.
                if (snum.length()<2) snum = new StringBuffer().append("0").append(snum).toString();
                sbuf.append(new StringBuffer().append(snum).append(" ").toString());
        }
        return sbuf.toString();
    }

    /**
     * Masks to the unsigned value, so (byte)-1 becomes 255 rather than -1.
     */
    static int byteToInt(byte b) {
        return ( ((int)b) & (0xff) );
    }

    /**
     * HMAC-style keyed digest: the key, zero-padded to 64 bytes, is XORed with 0x36 for an inner
     * hash over pkt and with 0x5C for an outer hash over the inner result. Protocol 20 gives an
     * empty array; an unlisted protocol, or a key not 16 bytes for 21 or 20 bytes for 22, gives
     * null. The full 16- or 20-byte digest is returned and callers keep its first 12 bytes.
     */
    public static byte[] getDigest(int authProtocol,byte[]key,byte[]pkt){
        int keyLen=0;
        int sigLen=12;
        switch(authProtocol){
            case 21:
                keyLen=16;
                sigLen =12;
                break;
            case 22:
                keyLen=20;
                sigLen =12;
                break;
            case 20:
                   return new byte[0];
            default:
                return null;
        }

        final byte IPAD =0x36;
        final byte OPAD =0x5C;
        final int BLOCK=64;
        byte [] keyIPAD = new byte[BLOCK];
        byte [] keyOPAD = new byte[BLOCK];
        byte [] localKey =new byte[BLOCK];

        if (key.length !=keyLen) {
            return null;
        }

        // Bytes past keyLen stay zero, which is the padding the 64-byte block needs.
        System.arraycopy(key,0,localKey,0,keyLen);

        for (int i=0;i<BLOCK;i++){
                keyIPAD[i]=(byte)(localKey[i]^IPAD);
                keyOPAD[i]=(byte)(localKey[i]^OPAD);
        }

        MessageDigest digestImpl=null;
        try{
            digestImpl=getDigestImpl(authProtocol);
        }catch(NoSuchAlgorithmException e){
            return new byte[0];
        }

        byte []b=null;

        digestImpl.update(keyIPAD);
        digestImpl.update(pkt,0,pkt.length);

        // digest() resets the instance, so the outer hash starts fresh with the OPAD block.
        b=digestImpl.digest();
        digestImpl.update(keyOPAD);
        digestImpl.update(b);
        b=digestImpl.digest();
        freeDigestImpl(authProtocol,digestImpl);
        return b;
    }

    /**
     * Appends to the fixed base, whose last arc is suffixLen, the engine ID and then the user
     * name, each as a length arc followed by one arc per unsigned byte, engine ID first despite
     * the parameter order. A 2-byte engine ID and 3-byte name give 12 + 1 + 2 + 1 + 3 = 19 arcs.
     */
    static int[] getUsmEntryOid(byte []userName,byte[]engineID,int suffixLen){
        int baseOid[]={1,3,6,1,6,3,15,1,2,2,1,suffixLen};

        int i,offSet=0;
        int []oid=new int[baseOid.length+userName.length+engineID.length+2];
        System.arraycopy(baseOid,0,oid,offSet,baseOid.length);
        offSet=baseOid.length;
        oid[offSet++]=engineID.length;
        for (i=0;i<engineID.length;i++) oid[offSet++]=(int)engineID[i]&0xFF;
        oid[offSet++]=userName.length;
        for (i=0;i<userName.length;i++) oid[offSet++]=(int)userName[i]&0xFF;
        return oid;

    }
    /**
     * Key lengths in bytes: 16 for 21 and 50, 20 for 22, and 0 for any other number.
     */
    public static int getKeyLength(int protocol){
        switch(protocol){
            case 21:
                return 16;
            case 22:
                return 20;
            case 50:
                return 16;
            default:
                return 0;
        }
    }
    public static int getHashLength(int protocol){
        switch(protocol){
            case 21:
                return 16;
            case 22:
                return 20;
            default:
                return 0;
        }
    }

    static int encrypt(byte[]pPlain,int PlainLen,byte[]pEcrypt,int privProtocol,byte[]salt_out)throws SnmpException{
    return encrypt(pPlain,PlainLen, pEcrypt,  privProtocol, salt_out,false);
    }

    /**
     * Encrypts pPlain from index PlainLen to its end with DES/CBC and PKCS5 padding under the
     * 16-byte key pEcrypt, whose first 8 bytes are the DES key and last 8 the pre-IV. A fresh
     * 8-byte salt goes to salt_out and, XORed with the pre-IV, forms the IV. The cipher text
     * overwrites pPlain so it ends at the last byte, and its start index is returned; a protocol
     * other than 50, a key not 16 bytes long, or a cipher failure throws SnmpException.
     */
    static int encrypt(byte[]pPlain,int PlainLen,byte[]pEcrypt,int privProtocol,byte[]salt_out,boolean stream)throws SnmpException{
	if(privProtocol!= 50)
	    throw new SnmpException("USMUtils:encrypt:privProtocol should be CBC_DES");
	    int keyLen = getKeyLength(50);
	    if (pEcrypt.length != keyLen) throw new SnmpException(
                       new StringBuffer().append("USMUtils:encrypt:Key length :").append(pEcrypt.length).append(
                         " not same as reqd. ").append(keyLen).toString());

	    byte[] cryptKey = getCryptKey(pEcrypt);
	    byte[] preIV = getpreIV(pEcrypt);

	    byte[] salt= genSalt();
	    System.arraycopy(salt,0,salt_out,0,8);
	    byte[] IV= getIV(preIV,salt);

	    String transform="DES/CBC/PKCS5Padding";

	    byte[] c;
	    try{
		Cipher cipher = Cipher.getInstance(transform);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(cryptKey, "DES"), new IvParameterSpec(IV));
		c = cipher.doFinal(pPlain,PlainLen,pPlain.length-PlainLen);
	    }catch(GeneralSecurityException e){
		throw new SnmpException(new StringBuffer().append(
			"USMUtils:encrypt:").append(
			transform).append(":").append(e).toString());
	    }
	    // the cipher text is written back so that it ends where the plain text ended
	    	    int off=PlainLen-(c.length-(pPlain.length-PlainLen));
	    // With PlainLen 10 in a 30-byte array, 20 bytes pad to 24, so off = 10 - (24 - 20) = 6 and
	    // bytes 6 to 29 hold the cipher text; PKCS5 always adds 1 to 8 bytes, so PlainLen must be
	    // at least that padding.
	    System.arraycopy(c,0,pPlain,off,c.length);
	    return off;

    }

    static byte[] getCryptKey(byte[] pKey){
	byte[] crypt = new byte[8];
	System.arraycopy(pKey,0,crypt,0,8);
	return crypt;
    }

    /**
     * Bytes 8 to 15 of the privacy key form the pre-IV, so the key needs at least 16 bytes.
     */
    static byte[] getpreIV(byte[] pKey){
	byte[] preIV = new byte[8];
	System.arraycopy(pKey,8,preIV,0,8);
	return preIV;
    }

    static byte[] genSalt(){
	byte[] salt = new byte[8];
	rand.nextBytes(salt);
	return salt;
    }

    static byte[] getIV(byte[] preIV,byte[] salt){
	byte[] iv= new byte[8];
	for(int i=0;i<8;i++){
	    iv[i]=(byte)(preIV[i]^salt[i]);
	}
	return iv;
    }

    /**
     * Undoes encrypt: pPlain is the 16-byte privacy key, not an output, and salt_in is the 8-byte
     * salt; bytes of pCrypt from cryptStartOff to the end are decrypted. No padding is stripped,
     * so trailing pad bytes stay in the result and the input length must be a multiple of 8; a
     * wrong protocol, key or salt length, or a cipher failure gives null.
     */
    static byte[] decrypt(byte[]pCrypt,int cryptStartOff,byte[]pPlain, int privProtocol,byte[]salt_in){
	if(privProtocol!= 50)return null;
	int keyLen=getKeyLength(50);
	if (pPlain.length != keyLen)return null;

	byte[] cryptKey= getCryptKey(pPlain);
	byte[] salt= salt_in;
	if(salt.length != 8)return null;
	byte[] IV= getIV(getpreIV(pPlain),salt);
	String transform="DES/CBC/NoPadding";
	try{
	    Cipher cipher = Cipher.getInstance(transform);
	    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cryptKey, "DES"), new IvParameterSpec(IV));
	    return cipher.doFinal(pCrypt,cryptStartOff,pCrypt.length-cryptStartOff);
	}catch(GeneralSecurityException e){
	    return null;
	}
    }

    /** Initializes parameters for SNMPv3 Session.
     **/
    public static void init_v3_params(String c_username,int autho_protocol,String authPassword,String privPassword,String engine_ip , int engine_port, SnmpSession sess)
    {
        // Fetches the table registered under 3 and casts it to USMUserTable, then finds or creates
        // the engine, and adds or updates the user for that engine.
        USMUserTable userTable =(USMUserTable)sess.getSnmpAPI().getSecurityProvider().getTable(3);
        SnmpEngineTable engTable =sess.getSnmpAPI().getSnmpEngine();
        // A session remote port of 0 replaces whatever engine_port was passed with the API's
        // default SNMP port.
        if (sess.getRemotePort() ==0)  engine_port =sess.getSnmpAPI().SNMP_PORT;
        SnmpEngineEntry engEntry =engTable.getEntry(engine_ip,engine_port);
        // An unknown engine is added before discovery and removed again if discovery returns an
        // empty engine ID, so a failed discovery leaves no entry.
        if (engEntry ==null)
        {
            engEntry =new SnmpEngineEntry(engine_ip,engine_port);
            engTable.addEntry(engEntry);
            engEntry.discoverEngineID(sess);
            if (engEntry.getEngineID().length ==0) engTable.removeEntry(engEntry);
        }
        // Without an engine ID no key can be localized, so the user table is left unchanged; this
        // also covers an existing engine entry with an empty ID.
        if (engEntry.getEngineID().length ==0)
        {
            return ;
        }
        USMUserEntry userEntry =(USMUserEntry)userTable.getEntry(
        USMUserEntry.getKey(c_username.getBytes(),engEntry.getEngineID()));
        // modifyEntry fetches this same entry by key and re-applies its fields; when no auth
        // password is set it also sets the auth protocol to 20.
        if (userEntry !=null)
        {
            updateEntry(userEntry, engEntry,autho_protocol,authPassword, privPassword);
            userTable.modifyEntry(userEntry);
        }
        else
        {
            userEntry =new USMUserEntry(c_username.getBytes(),engEntry.getEngineID());
            updateEntry(userEntry, engEntry,autho_protocol,authPassword, privPassword);
            userEntry.setEngineEntry(engEntry);
            userTable.addEntry(userEntry);
        }
        // Time sync runs only when updateEntry set level 1 or 3, that is, when an auth password
        // was given.
        if (userEntry.getSecurityLevel()!=0) userEntry.timeSync(sess);
    }

    /**
     * Same flow as the overload above, but the engine is looked up by address with port -1 and
     * created from the address alone, with no check of the session port.
     */
    public static void init_v3_params(String c_username,int autho_protocol,String authPassword,String privPassword,String engine_ip ,SnmpSession sess)
    {
        USMUserTable userTable =(USMUserTable)sess.getSnmpAPI().getSecurityProvider().getTable(3);
        SnmpEngineTable engTable =sess.getSnmpAPI().getSnmpEngine();
        SnmpEngineEntry engEntry =engTable.getEntry(engine_ip,-1);
        if (engEntry ==null)
        {
            engEntry =new SnmpEngineEntry(engine_ip);
            engTable.addEntry(engEntry);
            engEntry.discoverEngineID(sess);
            if (engEntry.getEngineID().length ==0) engTable.removeEntry(engEntry);
        }
        if (engEntry.getEngineID().length ==0)
        {
            return ;
        }
        USMUserEntry userEntry =(USMUserEntry)userTable.getEntry(
        USMUserEntry.getKey(c_username.getBytes(),engEntry.getEngineID()));
        if (userEntry !=null)
        {
            updateEntry(userEntry, engEntry,autho_protocol,authPassword, privPassword);
            userTable.modifyEntry(userEntry);
        }
        else
        {
            userEntry =new USMUserEntry(c_username.getBytes(),engEntry.getEngineID());
            updateEntry(userEntry, engEntry,autho_protocol,authPassword, privPassword);
            userEntry.setEngineEntry(engEntry);
            userTable.addEntry(userEntry);
        }
        if (userEntry.getSecurityLevel()!=0) userEntry.timeSync(sess);
    }

    /**
     * An empty password counts as absent; an auth password gives the auth key and level 1, and a
     * privacy password, honored only with an auth password, gives level 3.
     */
    private static void updateEntry(USMUserEntry userEntry,SnmpEngineEntry engEntry,int autho_protocol,String authPassword,String privPassword)
    {
        int securityLevel =0;
        userEntry.setAuthProtocol(autho_protocol);
        if ((authPassword !=null) && (authPassword.length() >0))
        {
            userEntry.setAuthPassword(authPassword.getBytes());
            userEntry.setAuthKey(USMUtils.password_to_key(autho_protocol,authPassword.getBytes(),authPassword.getBytes().length,
                engEntry.getEngineID()));
            securityLevel =1;
            if ((privPassword !=null) && (privPassword.length() >0))
            {
                userEntry.setPrivPassword(privPassword.getBytes());
                // The privacy key is localized with the auth protocol's digest and cut to its
                // first 16 bytes, the key length encrypt and decrypt require for protocol 50.
                byte []newKey =USMUtils.password_to_key(autho_protocol,privPassword.getBytes(),privPassword.getBytes().length,
                    engEntry.getEngineID());

                byte []keySpecificBytes =new byte[16];

                System.arraycopy(newKey,0,keySpecificBytes,0,16);
                userEntry.setPrivProtocol(50);
                userEntry.setPrivKey(keySpecificBytes);
                securityLevel =3;
            }
        }
        userEntry.setSecurityLevel((byte)securityLevel);
    }

    /** Obfuscates a password by XORing it with a repeating key; with decrypt set, the stored form is reversed.
     */
    static byte[] storePassword(byte[] toBeEncryptedPass,byte[] key,boolean decrypt)
    {

        // Works on a copy, so the caller's array is not altered.
        toBeEncryptedPass =toBeEncryptedPass.clone();
        byte []retVal =null;
        // Encoding leaves PASS_KEY_LENGTH extra bytes at the end for the key; decoding returns
        // exactly the input length.
        if (decrypt)    retVal =new byte[toBeEncryptedPass.length];
        else retVal =new byte[toBeEncryptedPass.length+PASS_KEY_LENGTH];
        byte []internalKey =new byte[toBeEncryptedPass.length];
        for (int i=0;i<internalKey.length;i++)
        {
            // The key repeats to the password length, so a 7-byte key over a 10-byte password uses
            // key bytes 0 to 6, then 0 to 2.
            internalKey[i] =key[i%key.length];
        }
        // retVal starts at zero and is XORed with password and key 15 times; the odd count leaves
        // each byte equal to password ^ key, so the same step on the result restores the password.
        for (int i=0;i<15;i++)
        {
            for (int j=0;j<toBeEncryptedPass.length;j++)
            {
                retVal[j] =(byte)(retVal[j] ^ toBeEncryptedPass[j]);
                retVal[j] =(byte)(retVal[j] ^ internalKey[j]);
            }
        }
        // Appends the first 7 key bytes, so key must have at least 7; a 3-byte password gives a
        // 10-byte result.
        if (!decrypt) System.arraycopy(key,0,retVal,toBeEncryptedPass.length,PASS_KEY_LENGTH);
        return retVal.clone();
    }

    /**
     * Splits the stored bytes into the masked password and the trailing 7-byte key and decodes
     * them; null or empty input gives null, otherwise the input must be at least 7 bytes, and a
     * 10-byte value yields a 3-byte password.
     */
    static byte[] getStoredPassword(byte[] internalPass)
    {
        if ((internalPass ==null) || (internalPass.length ==0)) return null;
        byte []pass =new byte[internalPass.length-PASS_KEY_LENGTH];
        byte []key=new byte[PASS_KEY_LENGTH];
        System.arraycopy(internalPass,0,pass,0,pass.length);
        System.arraycopy(internalPass,pass.length,key,0,PASS_KEY_LENGTH);
        return storePassword(pass,key,true).clone();
    }
}
