/*
 * Shows one of five images as an LED and, once started, blinks it on a background thread: half a
 * second green or red, then half a second off. startTheShow creates the thread on its first call
 * and resumes it on later calls. stopTheShow sets a pause flag that the loop checks under
 * pauseLock before each blink. glowColor only chooses between green and red for the next blink.
 */
package com.adventnet.utils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Runnable whose run loop blinks the LED until it is paused by stopTheShow.
 */
public class LedPanel extends JPanel implements Runnable{

 public static final int ON = 0;
 public static final int RED = 1;
 public static final int GREEN = 2;
 public static final int ORANGE = 3;
 public static final int OFF = 4;
 private static final int NUM_OF_IMAGES = 5;

 /**
  * Indexed by the color constants, so each of ON through OFF selects the image at the same
  * position.
  */
 private Image[] imgArr = new Image[NUM_OF_IMAGES];
 private int colorChoice = 0;  //Default glows ON
 private int mywidth;
 private int myheight;

 private boolean greenFlag;

 private Thread myThread= null;
 private final Object pauseLock = new Object();
 private boolean paused = false;
 public LedPanel( int width, int height) {
   setLayout( null );
   mywidth = width;
   myheight = height;

   //Images for the different colors are stored in the array
   String imgNameArr[] = { "images/image1.jpg","images/image2.jpg","images/image3.jpg","images/image4.jpg","images/image5.jpg"};
   for (int loop=0; loop< NUM_OF_IMAGES;loop++) {
     imgArr[loop] = getImage( imgNameArr[loop]);
   }

   greenFlag = false;
 }

 private Image getImage( String filename) {

   Image img=null;
   try {
   URL url = this.getClass().getResource(String.valueOf( filename) );
   img = Toolkit.getDefaultToolkit().getImage( url );
   }
   catch( Exception e) {
   }
   return img;
 }

 public Dimension getMinimumSize() {
   return new Dimension( mywidth, myheight);
 }
 public Dimension getPreferredSize() {
   return new Dimension( mywidth, myheight);
 }
 public void glowColor ( int color) {
   // Any value other than GREEN, including ON, ORANGE or OFF, makes the blink red.
   if( color == GREEN) greenFlag = true;
   else greenFlag = false;
 }
 public void paintComponent( Graphics g) {
   g.drawImage(imgArr[colorChoice],0,0,this);
 }

 public void run() {

   while( true ) {
     synchronized( pauseLock ) {
       // The pause is checked only here at the top of the loop, so a cycle already under way still
       // finishes its lit and dark halves.
       while( paused ) {
         try {
         pauseLock.wait();
         }
         catch( InterruptedException I) {
         }
       }
     }
     if( greenFlag)
       colorChoice = GREEN;
     else
       colorChoice = RED;
     repaint();
     try {
     Thread.sleep(500);
     }
     catch( InterruptedException I) {
     }

     // One full cycle takes about one second: 500 ms lit, then 500 ms dark.
     colorChoice = OFF;
     repaint();
     try {
     Thread.sleep(500);
     }
     catch( InterruptedException I) {
     }
   }
 }

 public void startTheShow() {

   // The thread is never recreated, so after the first call this only clears the pause and wakes
   // the waiting loop.
   if( myThread == null ) {
     myThread = new Thread(this);
     myThread.start();
   }
   else {
     synchronized( pauseLock ) {
       paused = false;
       pauseLock.notifyAll();
     }
   }
 }

 public void stopTheShow() {
   if( myThread != null) {
     synchronized( pauseLock ) {
       paused = true;
     }
   }
 }
}
