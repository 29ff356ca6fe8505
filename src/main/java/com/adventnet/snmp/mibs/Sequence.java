/*
 * Records a named SEQUENCE as two parallel vectors, element names and integer type codes, which
 * addElement always appends together so that index i matches in both.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

class Sequence implements Serializable{
private Vector elements;
private String name;
private Vector type;

public Sequence(String name){
elements=new Vector();
type=new Vector();
this.name=name;
}

public void addElement(String el,int t){
elements.addElement(el);
type.addElement(new Integer(t));
}
public Vector getElements(){
return elements;
}

public String getName(){
return name;
}
public Vector getTypes(){return type;}
}
