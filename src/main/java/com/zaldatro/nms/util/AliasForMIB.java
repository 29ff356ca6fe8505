/*
 * Holds a key and its alias as two public string fields.
 */
package com.zaldatro.nms.util;

/**
 * 存储Item Key与别名对应关系的类
 */
public class AliasForMIB implements Cloneable{
	
	public String key,value;
}
