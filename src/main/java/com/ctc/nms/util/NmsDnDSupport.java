/*
 * Converts an object to an uppercase hexadecimal string of its Java serialization bytes, and back
 * again. packObject serializes into a byte buffer and writes two hex digits per byte, high nibble
 * first. unpackObject reads the characters in pairs, rebuilds the bytes and deserializes them.
 * Strings made by packObject therefore round-trip through unpackObject, so an object can travel as
 * plain text. NmsDragSourceListener uses this to put an object into a StringSelection. A null
 * input gives null in both directions.
 */
package com.ctc.nms.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class NmsDnDSupport {

/**
 * сериализация объекта в шестнадцатеричную строку
 */
  public static String packObject(Object o) {




    // A null object yields null, not an encoded string.
    if (o == null) return null;
    byte[] buffer = null;
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(baos);

      oos.writeObject(o);
      // The flush pushes the data that ObjectOutputStream has buffered into baos. Without it,
      // toByteArray could miss the end of the object.
      oos.flush();
      baos.close();
      buffer = baos.toByteArray();
    } catch(IOException e) {
      System.out.println(e);
    }
    int x;
    // Each byte becomes two characters, so a 3-byte buffer gives a 6-character string.
    char[] to = new char[buffer.length*2];
    for (int i = 0; i < buffer.length; i++) {
      // Masking before the shift discards sign extension. The byte 0xFF promotes to int -1; after
      // masking with 0xf0 and shifting right by 4 it gives 15, which is written as 'F'.
      x = (0xf0 & buffer[i]) >> 4;
      switch (x) {
        case 0  : to[2*i] = '0'; break;
        case 1  : to[2*i] = '1'; break;
        case 2  : to[2*i] = '2'; break;
        case 3  : to[2*i] = '3'; break;
        case 4  : to[2*i] = '4'; break;
        case 5  : to[2*i] = '5'; break;
        case 6  : to[2*i] = '6'; break;
        case 7  : to[2*i] = '7'; break;
        case 8  : to[2*i] = '8'; break;
        case 9  : to[2*i] = '9'; break;
        case 10 : to[2*i] = 'A'; break;
        case 11 : to[2*i] = 'B'; break;
        case 12 : to[2*i] = 'C'; break;
        case 13 : to[2*i] = 'D'; break;
        case 14 : to[2*i] = 'E'; break;
        case 15 : to[2*i] = 'F'; break;
      }
       // This gives the low nibble. For the byte 0xAC it is 12, written as 'C', so the whole byte
       // encodes as "AC".
       x = 0x0f & buffer[i];
      switch (x) {
        case 0  : to[2*i+1] = '0'; break;
        case 1  : to[2*i+1] = '1'; break;
        case 2  : to[2*i+1] = '2'; break;
        case 3  : to[2*i+1] = '3'; break;
        case 4  : to[2*i+1] = '4'; break;
        case 5  : to[2*i+1] = '5'; break;
        case 6  : to[2*i+1] = '6'; break;
        case 7  : to[2*i+1] = '7'; break;
        case 8  : to[2*i+1] = '8'; break;
        case 9  : to[2*i+1] = '9'; break;
        case 10 : to[2*i+1] = 'A'; break;
        case 11 : to[2*i+1] = 'B'; break;
        case 12 : to[2*i+1] = 'C'; break;
        case 13 : to[2*i+1] = 'D'; break;
        case 14 : to[2*i+1] = 'E'; break;
        case 15 : to[2*i+1] = 'F'; break;
      }

    }
    return new String(to);
  }

  /**
   * восстановление объекта из шестнадцатеричной строки
   */
  public static Object unpackObject(String s) {
    if (s == null) return null;
    // Integer division drops a trailing character, so an odd-length string ignores its last digit.
    byte[] buffer = new byte[s.length()/2];
    byte high = 0;
    byte low = 0;
    for (int i = 0; i < buffer.length; i++) {

      // Only uppercase digits match. Any other character leaves high unchanged from the previous
      // pair, or zero on the first pair. The same holds for low below.
      switch (s.charAt(2*i)) {
        case '0' : high = (byte)0; break;
        // Multiplication binds tighter than the shift, so this is (1*1)<<4. For 'F', 15<<4 is 240,
        // and the cast to byte gives -16.
        case '1' : high = (byte)(1*1<<4); break;
        case '2' : high = (byte)(2*1<<4); break;
        case '3' : high = (byte)(3*1<<4); break;
        case '4' : high = (byte)(4*1<<4); break;
        case '5' : high = (byte)(5*1<<4); break;
        case '6' : high = (byte)(6*1<<4); break;
        case '7' : high = (byte)(7*1<<4); break;
        case '8' : high = (byte)(8*1<<4); break;
        case '9' : high = (byte)(9*1<<4); break;
        case 'A' : high = (byte)(10*1<<4); break;
        case 'B' : high = (byte)(11*1<<4); break;
        case 'C' : high = (byte)(12*1<<4); break;
        case 'D' : high = (byte)(13*1<<4); break;
        case 'E' : high = (byte)(14*1<<4); break;
        case 'F' : high = (byte)(15*1<<4); break;
      }
      switch (s.charAt(2*i+1)) {
         case '0' : low = 0; break;
         case '1' : low = 1; break;
         case '2' : low = 2; break;
         case '3' : low = 3; break;
         case '4' : low = 4; break;
         case '5' : low = 5; break;
         case '6' : low = 6; break;
         case '7' : low = 7; break;
         case '8' : low = 8; break;
         case '9' : low = 9; break;
         case 'A' : low = 10; break;
         case 'B' : low = 11; break;
         case 'C' : low = 12; break;
         case 'D' : low = 13; break;
         case 'E' : low = 14; break;
         case 'F' : low = 15; break;
      }
      // Adding the two nibble values rebuilds the byte. For example, high -16 plus low 12 is -4,
      // which is 0xFC.
      buffer[i] = (byte)(low + high);
    }
    // An empty string, or a single character, gives an empty buffer. The method then returns null
    // without trying to read a stream header.
    if (buffer.length == 0) return null;
    Object value = null;
    try {
      ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
      ObjectInputStream ois = new ObjectInputStream(bais);
      value = ois.readObject();
      ois.close();
    } catch(IOException e) {
      System.out.println(e);
    }catch (ClassNotFoundException ex) {
      System.out.println(ex);
    }
    return value;
  }
}
