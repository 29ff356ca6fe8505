/*
 * Extracts performance readings from the text files date.txt and dateetu.txt and charts them in
 * Swing windows, passing data between steps through plain text files in the working directory. The
 * file_hour methods and the produce_mutli_file methods scan a source file line by line, find a key
 * with indexOf, cut the value at a fixed offset past that key, and write one "value," line per
 * match. The file_hour methods also write a second file of ages in minutes, which get_real_min
 * computes from the timestamp after "yuan". The graphic_hour methods and the produce_mutli_line
 * methods read those files back, keep the first comma-separated token of each line and plot it. A
 * writer must therefore run before its matching reader, and the static abound carries the point
 * count from the first file read into the multi-trace plot.
 */
package com.ctc.nms.pmchart;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.JFrame;

public class NMSPaintGraphic {
	
    /**
     * Starts at 0 and is written by produce_mutli_line and produce_mutli_line_etu, each of which
     * reads it straight back as the number of points to add to every trace.
     */
    static int abound = 0;
    
	// Minutes elapsed between the given "yyyy-MM-dd HH:mm" timestamp and now.
	public String get_real_min(String pass)
	{
		// Each of these starts as one field of the current time and is turned, in place, into the
		// difference for that unit.
		int nn=0,hh=0,dd=0,mm=0,yy=0;
		// Fields are taken by fixed position, so the input needs at least 16 characters with one
		// separator character between fields. Any non-digit in a field throws
		// NumberFormatException to the caller.
		int yyy = Integer.parseInt(pass.substring(0,4));
		// Month, day, hour and minute are two digits each, at character positions 5-6, 8-9, 11-12
		// and 14-15, with the year in positions 0-3.
		int mmm = Integer.parseInt(pass.substring(5,7));
		int ddd = Integer.parseInt(pass.substring(8,10));
		int hhh = Integer.parseInt(pass.substring(11,13));
		int nnn = Integer.parseInt(pass.substring(14,16));
		
		// Calendar.getInstance reads the clock in the default time zone, and the parsed fields are
		// compared with it directly with no zone conversion.
		Calendar cal = Calendar.getInstance();
		nn = cal.get(Calendar.MINUTE);
		hh = cal.get(Calendar.HOUR_OF_DAY);
		dd = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0 for the first month, so 1 is added to compare it with the
		// month number in the text.
		mm = cal.get(Calendar.MONTH)+1;
		yy = cal.get(Calendar.YEAR);
		
		// Each unit is subtracted from the smallest up, and a negative result borrows one from the
		// next larger unit, as in written subtraction.
		nn=nn-nnn;	
		// Example: now 10:05 and a stamp of 09:50 on the same date give nn = 5 - 50 = -45, which
		// borrows to 15 while hh goes from 10 to 9; hh then becomes 9 - 9 = 0, so the result is 15
		// minutes.
		if (nn<0)
		{
			nn +=60;
			hh--;
		}
		// The minute borrow can leave hh at -1 before this subtraction. Example: now 00:05 and a
		// stamp of 23:50 on the day before: nn borrows to 15 and hh becomes -1, then -1 - 23 =
		// -24, one borrow of 24 gives 0 and dd drops by one, so the day difference comes out 0 and
		// the answer is 15 minutes.
		hh=hh-hhh;
		if (hh<0)
		{
			hh=hh+24;
			dd--;
		}
		// dd may already be one lower because of an hour borrow, and this subtraction together
		// with the month-length borrow below accounts for both.
		dd=dd-ddd;
		// A day borrow adds the length of the month before the current one. The leap test uses the
		// parsed year divisible by 4, with no century rule.
		if (dd<0)
		{
			// Example: a stamp on day 28 of month 2 and now day 1 of month 3 in the same year give
			// dd = 1 - 28 = -27; with a parsed year not divisible by 4 the borrow adds 28, so dd =
			// 1 and mm becomes 2, then mm - 2 = 0, one day in total.
			if((yyy%4)!=0&&(mm==3))
			{
			 dd+=28;
			 mm--;
			}
			else if ((yyy%4)==0&&(mm==3))
			{
				dd+=29;
				mm--;
			}
			else
				if (mm==5||mm==7||mm==10||mm==12)
				{
					// Current months 5, 7, 10 and 12 follow the 30-day months 4, 6, 9 and 11.
					dd+=30;
					mm--;
				}
				else
					if (mm==2||mm==4||mm==6||mm==8||mm==9||mm==11||mm==1)
					{
						// Current months 1, 2, 4, 6, 8, 9 and 11 follow 31-day months. For month 1
						// the decrement leaves mm at 0, which the month step below then borrows
						// from the year.
						dd+=31;
					 mm--;
					}
					else
					{
						dd+=31;
						mm--;
					}					
		}
		// After a day borrow mm is already one lower here, and that is how the borrowed month is
		// taken out of the month difference.
		mm=mm-mmm;
		// If the month is still negative after the borrow, one year is borrowed as 12 months.
		if (mm<0)
		{
			// Example: now day 2 of month 1 and a stamp on day 30 of month 12 in the year before:
			// the day borrow adds 31 for dd = 3 and sets mm to 0, then 0 - 12 = -12 borrows to 0
			// while yy drops to the stamp's year, which leaves 3 days.
			mm+=12;
			yy--;
		}
		// yy becomes the whole-year difference, 0 in the example above.
		yy+=-yyy;
		// Weights are 525600 = 365*1440, 43200 = 30*1440 and 1440 = minutes per day. The absolute
		// value makes timestamps in the future come out positive too.
		int real=Math.abs(yy*525600+mm*43200+dd*1440+hh*60+nn);
		// Returned as decimal text, so the file_hour methods can store it directly in their String
		// arrays and write it out unchanged.
		return String.valueOf(real);
	}
	
	/**
	 * Scans date.txt for lines that contain all four keys. For each match it writes the value
	 * after road to hour.txt and the age in minutes of the timestamp after "yuan" to hour_t.txt.
	 * Both files are rewritten on every call, even when nothing matched.
	 */
	public void file_hour(String port, String chan,String site,String road) {
		// Capacity is 30000 matches. One more match throws ArrayIndexOutOfBoundsException, the
		// line's catch drops it and later matches, and the rows collected so far are still written.
		String[] pbody = new String[30000];
		// tbody holds the ages from get_real_min in the same order as the values in pbody.
		String[] tbody = new String[30000];
		// count is the number of values stored in pbody and the number of lines hour.txt receives.
		int count=0;
		// fly counts the stored ages and sets the length of hour_t.txt. A fully handled line
		// raises count and fly by one each, so row k of one output file pairs with row k of the
		// other.
		int fly=0;
		try {
					// The name is resolved against the working directory. If date.txt cannot be
					// opened, the outer catch skips the whole read and both counters stay at 0.
					FileReader fr = new FileReader("date.txt");
					BufferedReader br = new BufferedReader(fr);
					int i = 0;
					   String s;
						   // Each line has its own catch, so a failing line (a short line, or a
						   // missing or malformed timestamp) is dropped whole and the scan goes
						   // on with the next line.
						   while ((s = br.readLine()) != null){
							   try {
							   // indexOf is case-sensitive and finds the first occurrence of each
							   // key, so a key embedded in a longer word still counts as present.
							   int pp = s.indexOf(port);
							   int cc = s.indexOf(chan);
							   int ss = s.indexOf(site);
							   int rr = s.indexOf(road);
							   // The timestamp is the 16 characters that start 4 after "yuan",
							   // i.e. tt+4 up to tt+20, in the layout get_real_min expects.
							   int tt = s.indexOf("yuan");
							   String prop=null;
							   String trop=null; 
							   // The four keys may appear in any order. Only the position of road
							   // is used to cut the value; the other three keys are presence
							   // checks.
							   if (pp!=-1&&cc!=-1&&ss!=-1&&rr!=-1) {
								   // The value starts one character past the key. "CV" is 2
								   // characters, so the value is rr+3 up to rr+8, which is 5
								   // characters.
								   if(road.equalsIgnoreCase("CV"))
								   {
									   String psrt=s.substring(rr+3,rr+8);
									   prop=psrt;
									   pbody[count++]=prop;
									   // If the line has no "yuan", tt is -1 and the timestamp is
									   // cut from positions 3 to 19, so the line is kept only if
									   // those characters happen to parse in the expected layout.
									   String trop1=s.substring(tt+4,tt+20);
									   // get_real_min runs after count has already advanced. If it
									   // throws, the catch around the line resets count to fly,
									   // which drops the stored value so hour.txt and hour_t.txt
									   // keep the same length.
									   String good=get_real_min(trop1);
									   tbody[fly++]=good;
								   }
								   else
									   if (road.equalsIgnoreCase("[ES"))
									   {
										   // "[ES" is 3 characters, so the value starts at rr+4
										   // and takes the 3 characters up to rr+7.
										   String psrt=s.substring(rr+4,rr+7);
										   prop=psrt;
										   pbody[count++]=prop;
										   String trop1=s.substring(tt+4,tt+20);
										   String good=get_real_min(trop1);
										   tbody[fly++]=good;
									   }
									   else{
										   // Any other road is cut as a 3-character key followed
										   // by a 3-character value, the same positions as in the
										   // "[ES" branch.
										   String psrt=s.substring(rr+4,rr+7);
										   prop=psrt;
										   pbody[count ++]=prop;
										   trop=s.substring(tt+18,tt+20); 
										   String trop1=s.substring(tt+4,tt+20);
										   String good=get_real_min(trop1);
										   tbody[fly++]=good;
									   }

							   }
							   }catch (Exception e) {count=fly;}
						   }
						  // Reached only when the whole file was read. After a read error the
						  // reader is left open.
						  fr.close();
		}catch (Exception e) {}	
						  // When the loop ends, count equals fly, because a line either raises
						  // both by one or has count set back to fly by the catch. FileWriter
						  // without the append flag truncates the file first, so earlier chart
						  // data is gone before the new rows are written.
						  try {
								// Lines are written as "value," because the chart readers split on
								// commas and keep the first token.
								PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("hour.txt")));
								// Only the first count slots are written. A slot past count can
								// still hold a value that was dropped when count was reset, and it
								// is left out.
								for (int xxx = 0; xxx < count; xxx++)
									trapFile.println (pbody[xxx]+",");
								trapFile.close ();
							 } catch (IOException e) {
								// PrintWriter stores write failures in its error flag instead of
								// throwing, so this message is reached when FileWriter cannot open
								// the file.
								System.out.println ("Traplist file write error");
							 }
							 try {
								    PrintWriter trapFile1 = new PrintWriter (new BufferedWriter(new FileWriter("hour_t.txt")));
								    // The loop body is the println alone, whatever the indentation
								    // suggests, so the close below runs once, after the last age
								    // is written.
								    for (int xxx = 0; xxx < fly; xxx++)
								    	trapFile1.println (tbody[xxx]+",");
								    	trapFile1.close ();
								    	
							 }catch (IOException e) {
								 System.out.println ("Traplist file write error");
							 }
					  }
	
	
	/**
	 * Same as file_hour, but reads dateetu.txt and keeps only lines that contain "remote-" plus
	 * road. Results go to houretu.txt and hour_tetu.txt, the same files file_hour_etu_local
	 * writes, so whichever runs last wins.
	 */
	public void file_hour_etu_remote(String road,String site) {
		// Same capacity and alignment rules as file_hour: pbody holds the values, tbody the ages,
		// and count and fly index them.
		String[] pbody = new String[30000];
		String[] tbody = new String[30000];
		int count=0;
		int fly=0;
		// rmp marks the remote form of a key. The remote method requires it, and the local method
		// rejects lines that have it.
		int st = 0;
		String rmp="";
		rmp="remote-"+road;
		try {
					// dateetu.txt holds remote and local lines together; this method and
					// file_hour_etu_local tell them apart only by whether rmp is present.
					FileReader fr = new FileReader("dateetu.txt");
					BufferedReader br = new BufferedReader(fr);
					// rr and rm are declared outside the loop but reassigned at the top of each
					// line, so no position carries over from one line to the next.
					int i = 0;int rr = 0;int rm=0;
					   String s;
						   while ((s = br.readLine()) != null){
							   try {
							   // rr is the first occurrence of road, which in a remote line can be
							   // the copy inside "remote-" plus road. Every offset below counts
							   // from that start.
							   rr = s.indexOf(road);
							   // The branch below is chosen with equalsIgnoreCase, but the keys
							   // are searched with case-sensitive indexOf, so a road given in
							   // another case selects its branch yet matches only lines that use
							   // that same case.
							   rm = s.indexOf(rmp);
							   // tt locates the timestamp marker as in file_hour, and the age is
							   // cut from tt+4 to tt+20.
							   int tt = s.indexOf("yuan");
							   String prop=null;
							   String trop=null; 
							   String good=null;
							   String trop1=null;
							   // plus is never changed, so every offset below is a fixed key
							   // length plus one.
							   int plus=0;
							   // each branch retries with a shorter value field when the line ends early
							   if (road.equalsIgnoreCase("perBPV"))
							   {
								   // Which branch runs depends on road alone, so every line of one
								   // call goes through the same branch. Finding rm implies finding
								   // road too, since rmp ends with road, so rr needs no check of
								   // its own here.
								   if (rm!=-1)
								   {
									   try {
										   // "perBPV" is 6 characters, so the value begins at
										   // rr+7. Example: if the line ends two characters after
										   // the separator, the 5-, 4- and 3-character reads throw
										   // before count moves, and the 2-character read from
										   // rr+7 to rr+9 yields the value.
										   prop=s.substring(rr+7+plus,rr+12+plus);									   
										   // count advances before the timestamp is read. If only
										   // the timestamp substring throws, the next try stores
										   // the value again, and the catch around the line sets
										   // count back to fly so both output files stay aligned.
										   pbody[count++]=prop;	
										   trop=s.substring(tt+18,tt+20); 
										   trop1=s.substring(tt+4,tt+20);
										   // A NumberFormatException from get_real_min is not an
										   // IndexOutOfBoundsException, so it passes by the
										   // shorter retries and reaches the catch around the
										   // line, which sets count back to fly.
										   good=get_real_min(trop1);
										   tbody[fly++]=good;}
									   catch(IndexOutOfBoundsException bp) {try {
										    prop=s.substring(rr+7+plus,rr+11+plus);									   
										    pbody[count++]=prop;	
										    trop=s.substring(tt+18,tt+20); 
										    trop1=s.substring(tt+4,tt+20);
										    good=get_real_min(trop1);
										    tbody[fly++]=good;}
									    catch(IndexOutOfBoundsException bp1){try {
										    prop=s.substring(rr+7+plus,rr+10+plus);									   
										    pbody[count++]=prop;	
										    trop=s.substring(tt+18,tt+20); 
										    trop1=s.substring(tt+4,tt+20);
										    good=get_real_min(trop1);
										    tbody[fly++]=good;}
									    catch(IndexOutOfBoundsException bp2){try {
										    prop=s.substring(rr+7+plus,rr+9+plus);									   
										    pbody[count++]=prop;
										    trop=s.substring(tt+18,tt+20); 
										    trop1=s.substring(tt+4,tt+20);
										    good=get_real_min(trop1);
										    tbody[fly++]=good;}
									    catch(IndexOutOfBoundsException bp3){
										    // The 1-character read is the last attempt; if it
										    // throws too, the exception leaves every nested catch
										    // and the catch around the line drops the line.
										    prop=s.substring(rr+7+plus,rr+8+plus);									   
										    pbody[count++]=prop;
										    trop=s.substring(tt+18,tt+20); 
										    trop1=s.substring(tt+4,tt+20);
										    good=get_real_min(trop1);
										    tbody[fly++]=good;}}}}
								   }
							   }
							   else 
								   if (road.equalsIgnoreCase("perCRC4"))
								   {
									   if (rm!=-1)
									   {
										   try {
											   // "perCRC4" is 7 characters, so each try starts at
											   // rr+8, and the first one takes 5 characters, up to
											   // rr+13.
											   prop=s.substring(rr+8+plus,rr+13+plus);									   
											   pbody[count++]=prop;	
											   trop=s.substring(tt+18,tt+20);
											   trop1=s.substring(tt+4,tt+20);
											   good=get_real_min(trop1);
											   tbody[fly++]=good;}
										   catch(IndexOutOfBoundsException cr) {try {
											    prop=s.substring(rr+8+plus,rr+12+plus);									   
											    pbody[count++]=prop;	
											    trop=s.substring(tt+18,tt+20); 
											    trop1=s.substring(tt+4,tt+20);
											    good=get_real_min(trop1);
											    tbody[fly++]=good;}
										    catch(IndexOutOfBoundsException cr1){try {
											    prop=s.substring(rr+8+plus,rr+11+plus);									   
											    pbody[count++]=prop;	
											    trop=s.substring(tt+18,tt+20); 
											    trop1=s.substring(tt+4,tt+20);
											    good=get_real_min(trop1);
											    tbody[fly++]=good;}
										    catch(IndexOutOfBoundsException cr2){try {
											    prop=s.substring(rr+8+plus,rr+10+plus);									   
											    pbody[count++]=prop;
											    trop=s.substring(tt+18,tt+20); 
											    trop1=s.substring(tt+4,tt+20);
											    good=get_real_min(trop1);
											    tbody[fly++]=good;}
										    catch(IndexOutOfBoundsException cr3){
											    prop=s.substring(rr+8+plus,rr+9+plus);									   
											    pbody[count++]=prop;
											    trop=s.substring(tt+18,tt+20); 
											    trop1=s.substring(tt+4,tt+20);
											    good=get_real_min(trop1);
											    tbody[fly++]=good;}}}}
									   }
								   }
								   else 
									   if (road.equalsIgnoreCase("perCURR-ES")||road.equalsIgnoreCase("perLONG-ES"))
									   {
										   if (rm!=-1)
										   {
											   try {
												   // "perCURR-ES" and "perLONG-ES" are both 10
												   // characters, so one branch starting at rr+11 serves
												   // both keys.
												   prop=s.substring(rr+11+plus,rr+16+plus);									   
												   pbody[count++]=prop;
												   trop=s.substring(tt+18,tt+20); 
												   trop1=s.substring(tt+4,tt+20);
												   good=get_real_min(trop1);
												   tbody[fly++]=good;}
											   catch(IndexOutOfBoundsException res) {try {
												    prop=s.substring(rr+11+plus,rr+15+plus);									   
												    pbody[count++]=prop;	
												    trop=s.substring(tt+18,tt+20); 
												    trop1=s.substring(tt+4,tt+20);
												    good=get_real_min(trop1);
												    tbody[fly++]=good;}
											    catch(IndexOutOfBoundsException res1){try {
												    prop=s.substring(rr+11+plus,rr+14+plus);									   
												    pbody[count++]=prop;	
												    trop=s.substring(tt+18,tt+20); 
												    trop1=s.substring(tt+4,tt+20);
												    good=get_real_min(trop1);
												    tbody[fly++]=good;}
											    catch(IndexOutOfBoundsException res2){try {
												    prop=s.substring(rr+11+plus,rr+13+plus);									   
												    pbody[count++]=prop;
												    trop=s.substring(tt+18,tt+20); 
												    trop1=s.substring(tt+4,tt+20);
												    good=get_real_min(trop1);
												    tbody[fly++]=good;}
											    catch(IndexOutOfBoundsException res3){
												    prop=s.substring(rr+11+plus,rr+12+plus);									   
												    pbody[count++]=prop;
												    trop=s.substring(tt+18,tt+20); 
												    trop1=s.substring(tt+4,tt+20);
												    good=get_real_min(trop1);
												    tbody[fly++]=good;}}}}
										   }
									   }
									   else 
										   if (road.equalsIgnoreCase("perCURR-UAS")||road.equalsIgnoreCase("perLONG-UAS")||road.equalsIgnoreCase("perCURR-SEC")||road.equalsIgnoreCase("perLONG-SEC"))
										   {
											   if (rm!=-1)
											   {
												   try {
													   // All four keys of this branch are 11 characters
													   // long, so they share the start rr+12.
													   prop=s.substring(rr+12+plus,rr+17+plus);									   
													   pbody[count++]=prop;
													   trop=s.substring(tt+18,tt+20); 
													   trop1=s.substring(tt+4,tt+20);
													   good=get_real_min(trop1);
													   tbody[fly++]=good;}
												   catch(IndexOutOfBoundsException rua) {try {
													    prop=s.substring(rr+12+plus,rr+16+plus);									   
													    pbody[count++]=prop;	
													    trop=s.substring(tt+18,tt+20); 
													    trop1=s.substring(tt+4,tt+20);
													    good=get_real_min(trop1);
													    tbody[fly++]=good;}
												    catch(IndexOutOfBoundsException rua1){try {
													    prop=s.substring(rr+12+plus,rr+15+plus);									   
													    pbody[count++]=prop;	
													    trop=s.substring(tt+18,tt+20); 
													    trop1=s.substring(tt+4,tt+20);
													    good=get_real_min(trop1);
													    tbody[fly++]=good;}
												    catch(IndexOutOfBoundsException rua2){try {
													    prop=s.substring(rr+12+plus,rr+14+plus);									   
													    pbody[count++]=prop;
													    trop=s.substring(tt+18,tt+20); 
													    trop1=s.substring(tt+4,tt+20);
													    good=get_real_min(trop1);
													    tbody[fly++]=good;}
												    catch(IndexOutOfBoundsException rua3){
													    prop=s.substring(rr+12+plus,rr+13+plus);									   
													    pbody[count++]=prop;
													    trop=s.substring(tt+18,tt+20); 
													    trop1=s.substring(tt+4,tt+20);
													    good=get_real_min(trop1);
													    tbody[fly++]=good;}}}}
											   }
										   }
										   else 
											   if (road.equalsIgnoreCase("perThreshold-ES"))
											   {
												   if (rm!=-1){
													   try {
														   // "perThreshold-ES" is 15 characters, so the value
														   // starts at rr+16.
														   prop=s.substring(rr+16+plus,rr+21+plus);									   
														   pbody[count++]=prop;
														   trop=s.substring(tt+18,tt+20); 
														   trop1=s.substring(tt+4,tt+20);
														   good=get_real_min(trop1);
														   tbody[fly++]=good;}
													   catch(IndexOutOfBoundsException the) {try {
														    prop=s.substring(rr+16+plus,rr+20+plus);									   
														    pbody[count++]=prop;	
														    trop=s.substring(tt+18,tt+20); 
														    trop1=s.substring(tt+4,tt+20);
														    good=get_real_min(trop1);
														    tbody[fly++]=good;}
													    catch(IndexOutOfBoundsException the1){try {
														    prop=s.substring(rr+16+plus,rr+19+plus);									   
														    pbody[count++]=prop;	
														    trop=s.substring(tt+18,tt+20); 
														    trop1=s.substring(tt+4,tt+20);
														    good=get_real_min(trop1);
														    tbody[fly++]=good;}
													    catch(IndexOutOfBoundsException the2){try {
														    prop=s.substring(rr+16+plus,rr+18+plus);									   
														    pbody[count++]=prop;
														    trop=s.substring(tt+18,tt+20); 
														    trop1=s.substring(tt+4,tt+20);
														    good=get_real_min(trop1);
														    tbody[fly++]=good;}
													    catch(IndexOutOfBoundsException the3){
														    prop=s.substring(rr+16+plus,rr+17+plus);									   
														    pbody[count++]=prop;
														    trop=s.substring(tt+18,tt+20); 
														    trop1=s.substring(tt+4,tt+20);
														    good=get_real_min(trop1);
														    tbody[fly++]=good;}}}}													   
												   }
											   }
											   else 
												   if (road.equalsIgnoreCase("perThreshold-UAS"))
												   {
													   if (rm!=-1){
														   try {
															   // "perThreshold-UAS" is 16 characters, so the value
															   // starts at rr+17.
															   prop=s.substring(rr+17+plus,rr+22+plus);									   
															   pbody[count++]=prop;
															   trop=s.substring(tt+18,tt+20); 
															   trop1=s.substring(tt+4,tt+20);
															   good=get_real_min(trop1);
															   tbody[fly++]=good;}
														   catch(IndexOutOfBoundsException thu) {try {
															    prop=s.substring(rr+17+plus,rr+21+plus);									   
															    pbody[count++]=prop;	
															    trop=s.substring(tt+18,tt+20); 
															    trop1=s.substring(tt+4,tt+20);
															    good=get_real_min(trop1);
															    tbody[fly++]=good;}
														    catch(IndexOutOfBoundsException thu1){try {
															    prop=s.substring(rr+17+plus,rr+20+plus);									   
															    pbody[count++]=prop;	
															    trop=s.substring(tt+18,tt+20); 
															    trop1=s.substring(tt+4,tt+20);
															    good=get_real_min(trop1);
															    tbody[fly++]=good;}
														    catch(IndexOutOfBoundsException thu2){try {
															    prop=s.substring(rr+17+plus,rr+19+plus);									   
															    pbody[count++]=prop;
															    trop=s.substring(tt+18,tt+20); 
															    trop1=s.substring(tt+4,tt+20);
															    good=get_real_min(trop1);
															    tbody[fly++]=good;}
														    catch(IndexOutOfBoundsException thu3){
															    prop=s.substring(rr+17+plus,rr+18+plus);									   
															    pbody[count++]=prop;
															    trop=s.substring(tt+18,tt+20); 
															    trop1=s.substring(tt+4,tt+20);
															    good=get_real_min(trop1);
															    tbody[fly++]=good;}}}}
													   }
												   }
												   else 
													   if (road.equalsIgnoreCase("perLONG-Interval-Index"))
													   {
														   if (rm!=-1){
															   try {
																   // "perLONG-Interval-Index" is 22 characters, so the
																   // value starts at rr+23.
																   prop=s.substring(rr+23+plus,rr+28+plus);									   
																   pbody[count++]=prop;
																   trop=s.substring(tt+18,tt+20); 
																   trop1=s.substring(tt+4,tt+20);
																   good=get_real_min(trop1);
																   tbody[fly++]=good;}
															   catch(IndexOutOfBoundsException ind) {try {
																    prop=s.substring(rr+23+plus,rr+27+plus);									   
																    pbody[count++]=prop;	
																    trop=s.substring(tt+18,tt+20); 
																    trop1=s.substring(tt+4,tt+20);
																    good=get_real_min(trop1);
																    tbody[fly++]=good;}
															    catch(IndexOutOfBoundsException ind1){try {
																    prop=s.substring(rr+23+plus,rr+26+plus);									   
																    pbody[count++]=prop;	
																    trop=s.substring(tt+18,tt+20); 
																    trop1=s.substring(tt+4,tt+20);
																    good=get_real_min(trop1);
																    tbody[fly++]=good;}
															    catch(IndexOutOfBoundsException ind2){try {
																    prop=s.substring(rr+23+plus,rr+25+plus);									   
																    pbody[count++]=prop;
																    trop=s.substring(tt+18,tt+20); 
																    trop1=s.substring(tt+4,tt+20);
																    good=get_real_min(trop1);
																    tbody[fly++]=good;}
															    catch(IndexOutOfBoundsException ind3){
																    prop=s.substring(rr+23+plus,rr+24+plus);									   
																    pbody[count++]=prop;
																    trop=s.substring(tt+18,tt+20); 
																    trop1=s.substring(tt+4,tt+20);
																    good=get_real_min(trop1);
																    tbody[fly++]=good;}}}}
														   }
													   }
													   else 
														   if (road.equalsIgnoreCase("perLONG-Interval-CurrES"))
														   {
															   if (rm!=-1){
																   try {
																	   // "perLONG-Interval-CurrES" is 23 characters, so the
																	   // value starts at rr+24.
																	   prop=s.substring(rr+24+plus,rr+29+plus);									   
																	   pbody[count++]=prop;
																	   trop=s.substring(tt+18,tt+20); 
																	   trop1=s.substring(tt+4,tt+20);
																	   good=get_real_min(trop1);
																	   tbody[fly++]=good;}
																   catch(IndexOutOfBoundsException vae) {try {
																	    prop=s.substring(rr+24+plus,rr+28+plus);									   
																	    pbody[count++]=prop;	
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vae1){try {
																	    prop=s.substring(rr+24+plus,rr+27+plus);									   
																	    pbody[count++]=prop;	
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vae2){try {
																	    prop=s.substring(rr+24+plus,rr+26+plus);									   
																	    pbody[count++]=prop;
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vae3){
																	    prop=s.substring(rr+24+plus,rr+25+plus);									   
																	    pbody[count++]=prop;
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}}}}
															   }
														   }
														   else
														   {
															   // Any other road gets offset 25, which fits a
															   // 24-character key such as
															   // "perLONG-Interval-CurrUAS". A key of a different
															   // length reads from the wrong position.
															   if (rm!=-1){
																   try {
																	   // As in the other branches, the first try takes 5
																	   // characters, rr+25 to rr+30, and each retry
																	   // shortens the end by one.
																	   prop=s.substring(rr+25+plus,rr+30+plus);									   
																	   pbody[count++]=prop;
																	   trop=s.substring(tt+18,tt+20); 
																	   trop1=s.substring(tt+4,tt+20);
																	   good=get_real_min(trop1);
																	   tbody[fly++]=good;}
																   catch(IndexOutOfBoundsException vau) {try {
																	    prop=s.substring(rr+25+plus,rr+29+plus);									   
																	    pbody[count++]=prop;	
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vau1){try {
																	    prop=s.substring(rr+25+plus,rr+28+plus);									   
																	    pbody[count++]=prop;	
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vau2){try {
																	    prop=s.substring(rr+25+plus,rr+27+plus);									   
																	    pbody[count++]=prop;
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vau3){
																	    prop=s.substring(rr+25+plus,rr+26+plus);									   
																	    pbody[count++]=prop;
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}}}}
															   }
														   }
			}catch (Exception e) {count=fly;}
			}
			// Skipped when a read error ended the scan, which leaves the reader open.
			fr.close();
		}catch (Exception e) {}	
						  // count and fly are equal here for the same reason as in file_hour.
						  // houretu.txt gets the values and hour_tetu.txt the ages, which
						  // graphic_hour_etu reads back as y and x.
						  try {
								PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("houretu.txt")));
								for (int xxx = 0; xxx < count; xxx++)
									trapFile.println (pbody[xxx]+",");
								trapFile.close ();
							 } catch (IOException e) {
								System.out.println ("Traplist file write error");
							 }
							 try {
								    PrintWriter trapFile1 = new PrintWriter (new BufferedWriter(new FileWriter("hour_tetu.txt")));
								    // Only the println is inside the loop; the close follows after
								    // the last age.
								    for (int xxx = 0; xxx < fly; xxx++)
								    	trapFile1.println (tbody[xxx]+",");
								    	trapFile1.close ();
								    	
							 }catch (IOException e) {
								 System.out.println ("Traplist file write error");
							 }
					  }
	
	
	/**
	 * Local form of file_hour_etu_remote. A line is taken only when it contains road and does not
	 * contain "remote-" plus road. It writes the same two output files, so it replaces any remote
	 * results.
	 */
	public void file_hour_etu_local(String road,String site) {
		// Same arrays and counters as the remote method; only the test that admits a line differs.
		String[] pbody = new String[30000];
		String[] tbody = new String[30000];
		int count=0;
		int fly=0;
		int st = 0;
		String rmp="";
		// Here rmp excludes lines: a line that contains the remote form of the key is skipped even
		// if the bare key also appears elsewhere in it.
		rmp="remote-"+road;
		try {
					// Reads the same dateetu.txt as the remote method. Remote requires rm to be
					// found and local requires it to be absent, so the two calls divide the file
					// into sets of lines that do not overlap.
					FileReader fr = new FileReader("dateetu.txt");
					BufferedReader br = new BufferedReader(fr);
					int i = 0;int rr = 0;int rm=0;
					   String s;
						   while ((s = br.readLine()) != null){
							   try {
							   // When the line passes the rm test below, this first occurrence of
							   // road is not preceded by "remote-".
							   rr = s.indexOf(road);
							   rm = s.indexOf(rmp);
							   int tt = s.indexOf("yuan");
							   String prop=null;
							   String trop=null; 
							   String good=null;
							   String trop1=null;
							   int plus=0;
							   // each branch retries with a shorter value field when the line ends early
							   if (road.equalsIgnoreCase("perBPV"))
							   {
								   // rr!=-1 is checked here, unlike in the remote method, because
								   // a local line must contain the bare key.
								   if (rr!=-1&&rm==-1)
								   {
									   try {
										   // Same start as the remote branch: the six characters
										   // of "perBPV" plus one separator.
										   prop=s.substring(rr+7+plus,rr+12+plus);									   
										   pbody[count++]=prop;	
										   // Example: when the line ends before tt+20, each of the
										   // five tries stores a value and then fails on this cut,
										   // so count rises by five; the catch around the line
										   // then puts count back to fly, and nothing from the
										   // line is written.
										   trop=s.substring(tt+18,tt+20); 
										   trop1=s.substring(tt+4,tt+20);
										   good=get_real_min(trop1);
										   tbody[fly++]=good;}
									   catch(IndexOutOfBoundsException bp) {try {
										    prop=s.substring(rr+7+plus,rr+11+plus);									   
										    pbody[count++]=prop;	
										    trop=s.substring(tt+18,tt+20); 
										    trop1=s.substring(tt+4,tt+20);
										    good=get_real_min(trop1);
										    tbody[fly++]=good;}
									    catch(IndexOutOfBoundsException bp1){try {
										    prop=s.substring(rr+7+plus,rr+10+plus);									   
										    pbody[count++]=prop;	
										    trop=s.substring(tt+18,tt+20); 
										    trop1=s.substring(tt+4,tt+20);
										    good=get_real_min(trop1);
										    tbody[fly++]=good;}
									    catch(IndexOutOfBoundsException bp2){try {
										    prop=s.substring(rr+7+plus,rr+9+plus);									   
										    pbody[count++]=prop;
										    trop=s.substring(tt+18,tt+20); 
										    trop1=s.substring(tt+4,tt+20);
										    good=get_real_min(trop1);
										    tbody[fly++]=good;}
									    catch(IndexOutOfBoundsException bp3){
										    prop=s.substring(rr+7+plus,rr+8+plus);									   
										    pbody[count++]=prop;
										    trop=s.substring(tt+18,tt+20); 
										    trop1=s.substring(tt+4,tt+20);
										    good=get_real_min(trop1);
										    tbody[fly++]=good;}}}}
								   }
							   }
							   else 
								   if (road.equalsIgnoreCase("perCRC4"))
								   {
									   if (rr!=-1&&rm==-1)
									   {
										   try {
											   // "perCRC4" plus one separator puts the value at
											   // rr+8, as in the remote method.
											   prop=s.substring(rr+8+plus,rr+13+plus);									   
											   pbody[count++]=prop;	
											   trop=s.substring(tt+18,tt+20);
											   trop1=s.substring(tt+4,tt+20);
											   good=get_real_min(trop1);
											   tbody[fly++]=good;}
										   catch(IndexOutOfBoundsException cr) {try {
											    prop=s.substring(rr+8+plus,rr+12+plus);									   
											    pbody[count++]=prop;	
											    trop=s.substring(tt+18,tt+20); 
											    trop1=s.substring(tt+4,tt+20);
											    good=get_real_min(trop1);
											    tbody[fly++]=good;}
										    catch(IndexOutOfBoundsException cr1){try {
											    prop=s.substring(rr+8+plus,rr+11+plus);									   
											    pbody[count++]=prop;	
											    trop=s.substring(tt+18,tt+20); 
											    trop1=s.substring(tt+4,tt+20);
											    good=get_real_min(trop1);
											    tbody[fly++]=good;}
										    catch(IndexOutOfBoundsException cr2){try {
											    prop=s.substring(rr+8+plus,rr+10+plus);									   
											    pbody[count++]=prop;
											    trop=s.substring(tt+18,tt+20); 
											    trop1=s.substring(tt+4,tt+20);
											    good=get_real_min(trop1);
											    tbody[fly++]=good;}
										    catch(IndexOutOfBoundsException cr3){
											    prop=s.substring(rr+8+plus,rr+9+plus);									   
											    pbody[count++]=prop;
											    trop=s.substring(tt+18,tt+20); 
											    trop1=s.substring(tt+4,tt+20);
											    good=get_real_min(trop1);
											    tbody[fly++]=good;}}}}
									   }
								   }
								   else 
									   if (road.equalsIgnoreCase("perCURR-ES")||road.equalsIgnoreCase("perLONG-ES"))
									   {
										   if (rr!=-1&&rm==-1)
										   {
											   try {
												   // One branch covers both 10-character keys, and each
												   // is cut from rr+11.
												   prop=s.substring(rr+11+plus,rr+16+plus);									   
												   pbody[count++]=prop;
												   trop=s.substring(tt+18,tt+20); 
												   trop1=s.substring(tt+4,tt+20);
												   good=get_real_min(trop1);
												   tbody[fly++]=good;}
											   catch(IndexOutOfBoundsException res) {try {
												    prop=s.substring(rr+11+plus,rr+15+plus);									   
												    pbody[count++]=prop;	
												    trop=s.substring(tt+18,tt+20); 
												    trop1=s.substring(tt+4,tt+20);
												    good=get_real_min(trop1);
												    tbody[fly++]=good;}
											    catch(IndexOutOfBoundsException res1){try {
												    prop=s.substring(rr+11+plus,rr+14+plus);									   
												    pbody[count++]=prop;	
												    trop=s.substring(tt+18,tt+20); 
												    trop1=s.substring(tt+4,tt+20);
												    good=get_real_min(trop1);
												    tbody[fly++]=good;}
											    catch(IndexOutOfBoundsException res2){try {
												    prop=s.substring(rr+11+plus,rr+13+plus);									   
												    pbody[count++]=prop;
												    trop=s.substring(tt+18,tt+20); 
												    trop1=s.substring(tt+4,tt+20);
												    good=get_real_min(trop1);
												    tbody[fly++]=good;}
											    catch(IndexOutOfBoundsException res3){
												    prop=s.substring(rr+11+plus,rr+12+plus);									   
												    pbody[count++]=prop;
												    trop=s.substring(tt+18,tt+20); 
												    trop1=s.substring(tt+4,tt+20);
												    good=get_real_min(trop1);
												    tbody[fly++]=good;}}}}
										   }
									   }
									   else 
										   if (road.equalsIgnoreCase("perCURR-UAS")||road.equalsIgnoreCase("perLONG-UAS")||road.equalsIgnoreCase("perCURR-SEC")||road.equalsIgnoreCase("perLONG-SEC"))
										   {
											   if (rr!=-1&&rm==-1)
											   {
												   try {
													   // Start rr+12 for the four 11-character keys, the
													   // same as the remote method.
													   prop=s.substring(rr+12+plus,rr+17+plus);									   
													   pbody[count++]=prop;
													   trop=s.substring(tt+18,tt+20); 
													   trop1=s.substring(tt+4,tt+20);
													   good=get_real_min(trop1);
													   tbody[fly++]=good;}
												   catch(IndexOutOfBoundsException rua) {try {
													    prop=s.substring(rr+12+plus,rr+16+plus);									   
													    pbody[count++]=prop;	
													    trop=s.substring(tt+18,tt+20); 
													    trop1=s.substring(tt+4,tt+20);
													    good=get_real_min(trop1);
													    tbody[fly++]=good;}
												    catch(IndexOutOfBoundsException rua1){try {
													    prop=s.substring(rr+12+plus,rr+15+plus);									   
													    pbody[count++]=prop;	
													    trop=s.substring(tt+18,tt+20); 
													    trop1=s.substring(tt+4,tt+20);
													    good=get_real_min(trop1);
													    tbody[fly++]=good;}
												    catch(IndexOutOfBoundsException rua2){try {
													    prop=s.substring(rr+12+plus,rr+14+plus);									   
													    pbody[count++]=prop;
													    trop=s.substring(tt+18,tt+20); 
													    trop1=s.substring(tt+4,tt+20);
													    good=get_real_min(trop1);
													    tbody[fly++]=good;}
												    catch(IndexOutOfBoundsException rua3){
													    prop=s.substring(rr+12+plus,rr+13+plus);									   
													    pbody[count++]=prop;
													    trop=s.substring(tt+18,tt+20); 
													    trop1=s.substring(tt+4,tt+20);
													    good=get_real_min(trop1);
													    tbody[fly++]=good;}}}}
											   }
										   }
										   else 
											   if (road.equalsIgnoreCase("perThreshold-ES"))
											   {
												   if (rr!=-1&&rm==-1){
													   try {
														   // The value is cut from rr+16, just past the
														   // 15-character "perThreshold-ES" and its separator.
														   prop=s.substring(rr+16+plus,rr+21+plus);									   
														   pbody[count++]=prop;
														   trop=s.substring(tt+18,tt+20); 
														   trop1=s.substring(tt+4,tt+20);
														   good=get_real_min(trop1);
														   tbody[fly++]=good;}
													   catch(IndexOutOfBoundsException the) {try {
														    prop=s.substring(rr+16+plus,rr+20+plus);									   
														    pbody[count++]=prop;	
														    trop=s.substring(tt+18,tt+20); 
														    trop1=s.substring(tt+4,tt+20);
														    good=get_real_min(trop1);
														    tbody[fly++]=good;}
													    catch(IndexOutOfBoundsException the1){try {
														    prop=s.substring(rr+16+plus,rr+19+plus);									   
														    pbody[count++]=prop;	
														    trop=s.substring(tt+18,tt+20); 
														    trop1=s.substring(tt+4,tt+20);
														    good=get_real_min(trop1);
														    tbody[fly++]=good;}
													    catch(IndexOutOfBoundsException the2){try {
														    prop=s.substring(rr+16+plus,rr+18+plus);									   
														    pbody[count++]=prop;
														    trop=s.substring(tt+18,tt+20); 
														    trop1=s.substring(tt+4,tt+20);
														    good=get_real_min(trop1);
														    tbody[fly++]=good;}
													    catch(IndexOutOfBoundsException the3){
														    prop=s.substring(rr+16+plus,rr+17+plus);									   
														    pbody[count++]=prop;
														    trop=s.substring(tt+18,tt+20); 
														    trop1=s.substring(tt+4,tt+20);
														    good=get_real_min(trop1);
														    tbody[fly++]=good;}}}}													   
												   }
											   }
											   else 
												   if (road.equalsIgnoreCase("perThreshold-UAS"))
												   {
													   if (rr!=-1&&rm==-1){
														   try {
															   // The value is cut from rr+17, just past the
															   // 16-character "perThreshold-UAS" and its separator.
															   prop=s.substring(rr+17+plus,rr+22+plus);									   
															   pbody[count++]=prop;
															   trop=s.substring(tt+18,tt+20); 
															   trop1=s.substring(tt+4,tt+20);
															   good=get_real_min(trop1);
															   tbody[fly++]=good;}
														   catch(IndexOutOfBoundsException thu) {try {
															    prop=s.substring(rr+17+plus,rr+21+plus);									   
															    pbody[count++]=prop;	
															    trop=s.substring(tt+18,tt+20); 
															    trop1=s.substring(tt+4,tt+20);
															    good=get_real_min(trop1);
															    tbody[fly++]=good;}
														    catch(IndexOutOfBoundsException thu1){try {
															    prop=s.substring(rr+17+plus,rr+20+plus);									   
															    pbody[count++]=prop;	
															    trop=s.substring(tt+18,tt+20); 
															    trop1=s.substring(tt+4,tt+20);
															    good=get_real_min(trop1);
															    tbody[fly++]=good;}
														    catch(IndexOutOfBoundsException thu2){try {
															    prop=s.substring(rr+17+plus,rr+19+plus);									   
															    pbody[count++]=prop;
															    trop=s.substring(tt+18,tt+20); 
															    trop1=s.substring(tt+4,tt+20);
															    good=get_real_min(trop1);
															    tbody[fly++]=good;}
														    catch(IndexOutOfBoundsException thu3){
															    prop=s.substring(rr+17+plus,rr+18+plus);									   
															    pbody[count++]=prop;
															    trop=s.substring(tt+18,tt+20); 
															    trop1=s.substring(tt+4,tt+20);
															    good=get_real_min(trop1);
															    tbody[fly++]=good;}}}}
													   }
												   }
												   else 
													   if (road.equalsIgnoreCase("perLONG-Interval-Index"))
													   {
														   if (rr!=-1&&rm==-1){
															   try {
																   // The value is cut from rr+23, after the
																   // 22-character interval index key.
																   prop=s.substring(rr+23+plus,rr+28+plus);									   
																   pbody[count++]=prop;
																   trop=s.substring(tt+18,tt+20); 
																   trop1=s.substring(tt+4,tt+20);
																   good=get_real_min(trop1);
																   tbody[fly++]=good;}
															   catch(IndexOutOfBoundsException ind) {try {
																    prop=s.substring(rr+23+plus,rr+27+plus);									   
																    pbody[count++]=prop;	
																    trop=s.substring(tt+18,tt+20); 
																    trop1=s.substring(tt+4,tt+20);
																    good=get_real_min(trop1);
																    tbody[fly++]=good;}
															    catch(IndexOutOfBoundsException ind1){try {
																    prop=s.substring(rr+23+plus,rr+26+plus);									   
																    pbody[count++]=prop;	
																    trop=s.substring(tt+18,tt+20); 
																    trop1=s.substring(tt+4,tt+20);
																    good=get_real_min(trop1);
																    tbody[fly++]=good;}
															    catch(IndexOutOfBoundsException ind2){try {
																    prop=s.substring(rr+23+plus,rr+25+plus);									   
																    pbody[count++]=prop;
																    trop=s.substring(tt+18,tt+20); 
																    trop1=s.substring(tt+4,tt+20);
																    good=get_real_min(trop1);
																    tbody[fly++]=good;}
															    catch(IndexOutOfBoundsException ind3){
																    prop=s.substring(rr+23+plus,rr+24+plus);									   
																    pbody[count++]=prop;
																    trop=s.substring(tt+18,tt+20); 
																    trop1=s.substring(tt+4,tt+20);
																    good=get_real_min(trop1);
																    tbody[fly++]=good;}}}}
														   }
													   }
													   else 
														   if (road.equalsIgnoreCase("perLONG-Interval-CurrES"))
														   {
															   if (rr!=-1&&rm==-1){
																   try {
																	   // The value is cut from rr+24, after the
																	   // 23-character interval ES key.
																	   prop=s.substring(rr+24+plus,rr+29+plus);									   
																	   pbody[count++]=prop;
																	   trop=s.substring(tt+18,tt+20); 
																	   trop1=s.substring(tt+4,tt+20);
																	   good=get_real_min(trop1);
																	   tbody[fly++]=good;}
																   catch(IndexOutOfBoundsException vae) {try {
																	    prop=s.substring(rr+24+plus,rr+28+plus);									   
																	    pbody[count++]=prop;	
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vae1){try {
																	    prop=s.substring(rr+24+plus,rr+27+plus);									   
																	    pbody[count++]=prop;	
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vae2){try {
																	    prop=s.substring(rr+24+plus,rr+26+plus);									   
																	    pbody[count++]=prop;
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vae3){
																	    prop=s.substring(rr+24+plus,rr+25+plus);									   
																	    pbody[count++]=prop;
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}}}}
															   }
														   }
														   else
														   {
															   // Any road not matched above is cut from rr+25, the
															   // same fallback as in the remote method.
															   if (rr!=-1&&rm==-1){
																   try {
																	   prop=s.substring(rr+25+plus,rr+30+plus);									   
																	   pbody[count++]=prop;
																	   trop=s.substring(tt+18,tt+20); 
																	   trop1=s.substring(tt+4,tt+20);
																	   good=get_real_min(trop1);
																	   tbody[fly++]=good;}
																   catch(IndexOutOfBoundsException vau) {try {
																	    prop=s.substring(rr+25+plus,rr+29+plus);									   
																	    pbody[count++]=prop;	
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vau1){try {
																	    prop=s.substring(rr+25+plus,rr+28+plus);									   
																	    pbody[count++]=prop;	
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vau2){try {
																	    prop=s.substring(rr+25+plus,rr+27+plus);									   
																	    pbody[count++]=prop;
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}
																    catch(IndexOutOfBoundsException vau3){
																	    prop=s.substring(rr+25+plus,rr+26+plus);									   
																	    pbody[count++]=prop;
																	    trop=s.substring(tt+18,tt+20); 
																	    trop1=s.substring(tt+4,tt+20);
																	    good=get_real_min(trop1);
																	    tbody[fly++]=good;}}}}
															   }
														   }
			}catch (Exception e) {count=fly;}
			}
			fr.close();
		}catch (Exception e) {}	
						  // Whichever of file_hour_etu_local and file_hour_etu_remote runs last
						  // decides what graphic_hour_etu shows, because neither opens these files
						  // for appending.
						  try {
								PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("houretu.txt")));
								for (int xxx = 0; xxx < count; xxx++)
									trapFile.println (pbody[xxx]+",");
								trapFile.close ();
							 } catch (IOException e) {
								System.out.println ("Traplist file write error");
							 }
							 try {
								    PrintWriter trapFile1 = new PrintWriter (new BufferedWriter(new FileWriter("hour_tetu.txt")));
								    for (int xxx = 0; xxx < fly; xxx++)
								    	trapFile1.println (tbody[xxx]+",");
								    	trapFile1.close ();
								    	
							 }catch (IOException e) {
								 System.out.println ("Traplist file write error");
							 }
					  }
	
	
	/**
	 * Plots hour.txt (y values) against hour_t.txt (x values, age in minutes) as one trace in a
	 * new window. Call file_hour first to produce both files.
	 */
	public void graphic_hour(String port, String chan,String site,String road) {
		    // The ODBC driver is only loaded. The URL is never used, and a missing driver is
		    // printed to stderr without stopping the chart.
		    String _drvname = "sun.jdbc.odbc.JdbcOdbcDriver";
			String _url = "jdbc:odbc:ems";
			// The chart and the trace are set up first; the trace is attached to the chart only
			// after all its points are added.
			Chart2D chart = new Chart2D();
			ITrace2D trace = new Trace2DSimple();
			   // The color checks are separate ifs compared without regard to case; a road that
			   // matches none of them keeps the trace's default color.
			   if (road.equalsIgnoreCase("EFS")) {
				   trace.setColor(Color.magenta);
			   }
			   if (road.equalsIgnoreCase("CV")) {
				   trace.setColor(Color.ORANGE);
			   }
			   // "[ES" is set to red and then shown as "ES" in the title. The reassignment has to
			   // come after the check, or no color branch would match.
			   if (road.equalsIgnoreCase("[ES")) {
				   road="ES";
				   trace.setColor(Color.red);
			   }
			   if (road.equalsIgnoreCase("ses")) {
				   trace.setColor(Color.green);
			   }
			   if (road.equalsIgnoreCase("uas")) {
				   trace.setColor(Color.cyan);
			   }
			   // Example: port "1", chan "2", site "A" and road "[ES" give the trace name "1 2  A
			   // ES", with one space after port and two after chan and after site.
			   String title = port+" "+chan+"  "+site+"  "+road;
				trace.setName(title);
		    chart.setGridX (true);
		    chart.setGridY (true);
		    chart.setBackground (Color.lightGray);
		    // 0xdd is 221 in each channel, a lighter gray than the lightGray background, so the
		    // grid lines stay visible.
		    chart.setGridColor (new Color (0xdd, 0xdd, 0xdd));
			try {
					Class.forName(_drvname);
				}
				catch (ClassNotFoundException e) {
					System.err.print("ClassNotFoundException: ");System.err.println(e.getMessage());
				}
				    // Capacity is 1000 rows per file. The 1001st line throws, the catch stops
				    // reading, and only the first 1000 rows are plotted.
				    String[] Xindex = new String[1000];
				    // Yindex receives the hour.txt values; Xindex, just above, receives the
				    // hour_t.txt ages.
				    String[] Yindex = new String[1000];
					// i ends as the number of hour.txt lines that had at least one token.
					int i = 0;
					try {
							FileReader fr = new FileReader("hour.txt");
							BufferedReader br = new BufferedReader(fr);
							String s;
							   // readLine drops the line terminator and returns null at the end of
							   // the file, which ends the loop.
							   while ((s = br.readLine()) != null){
								   // Only the first comma-separated token is kept, which is the
								   // value before the trailing comma the writers add. A blank line
								   // has no token and is skipped without using a slot, so a blank
								   // line in one file and not the other shifts the pairing.
								   StringTokenizer tok = new StringTokenizer(s,",");
								   if(tok.hasMoreElements()){									   
										   String prop = tok.nextToken();
										   Yindex[i] =prop;
										   i++;
								   		}
										  
								   }
							   // An exception inside the loop skips this close but keeps the rows
							   // already read.
							   fr.close();
					}catch (Exception e) {}
					
					
								// j counts the ages read from hour_t.txt, in the same way as i.
								int j = 0;
								try 
								{
								
									// hour_t.txt supplies the x coordinates, the ages written by
									// file_hour.
									FileReader fr = new FileReader("hour_t.txt");
									BufferedReader br = new BufferedReader(fr);
									String s;
									   while ((s = br.readLine()) != null){
										   StringTokenizer tok = new StringTokenizer(s,",");
										   if(tok.hasMoreElements()){								   								   
												   String prop = tok.nextToken();
												   Xindex[j++] =prop ;
										   		}									  								   
								   }					   	
							   fr.close();
					}catch (Exception e) {}
					// Points are paired by row index, as many as both files have.
					for (int k=0;k<i&&k<j;k++ )
					{
						// Double.parseDouble ignores surrounding spaces, so a fixed-width cut
						// padded with blanks still parses. A token that is not a number throws
						// here, outside any catch, and graphic_hour ends before the window is
						// built.
						trace.addPoint(Double.parseDouble(Xindex[k]),Double.parseDouble(Yindex[k]));
					}
				chart.addTrace(trace);
			// The frame title is fixed; only the trace name differs from one call to the next.
			JFrame frame = new JFrame ("Performance Static Chart");
			frame.getContentPane ().add (chart);
			  frame.setSize (800, 600);
		      // The close handler does nothing, so closing the window neither exits the program
		      // nor disposes the frame here.
		      frame.addWindowListener (new WindowAdapter () {
		      public void windowClosing (WindowEvent e) {
		  }
		      });
		      // show makes the frame visible; it is the older form of setVisible(true).
		      frame.show ();
		
	}
	
	/**
	 * ETU form of graphic_hour. It plots houretu.txt against hour_tetu.txt and names the trace
	 * after road. A road with no branch below keeps the trace's default color.
	 */
	public void graphic_hour_etu(String road) {
		    String _drvname = "sun.jdbc.odbc.JdbcOdbcDriver";
			String _url = "jdbc:odbc:ems";
			Chart2D chart = new Chart2D();
			ITrace2D trace = new Trace2DSimple();
			   // Keys that share a color: perBPV, perCRC4 and perCURR-ES are magenta; perCURR-UAS,
			   // perLONG-ES and perLONG-UAS orange; the two SEC keys red; the three
			   // perLONG-Interval keys green; the two threshold keys cyan.
			   if (road.equalsIgnoreCase("perBPV")) {
			   trace.setColor(Color.magenta);
			   }
			   if (road.equalsIgnoreCase("perCRC4")) {
			   trace.setColor(Color.magenta);
			   }
			   if (road.equalsIgnoreCase("perCURR-ES")) {
			   trace.setColor(Color.magenta);
			   }
			   if (road.equalsIgnoreCase("perCURR-UAS")) {
			   trace.setColor(Color.ORANGE);
			   }
			   if (road.equalsIgnoreCase("perLONG-ES")) {
			   trace.setColor(Color.ORANGE);
			   }
			   if (road.equalsIgnoreCase("perLONG-UAS")) {
			   trace.setColor(Color.ORANGE);
			   }
			   if (road.equalsIgnoreCase("perCURR-SEC")) {
			   trace.setColor(Color.red);
			   }
			   if (road.equalsIgnoreCase("perLONG-SEC")) {
			   trace.setColor(Color.red);
			   }
			   if (road.equalsIgnoreCase("perLONG-Interval-Index")) {
			   trace.setColor(Color.green);
			   }
			   if (road.equalsIgnoreCase("perLONG-Interval-CurrES")) {
			   trace.setColor(Color.green);
			   }
			   if (road.equalsIgnoreCase("perLONG-Interval-CurrUAS")) {
			   trace.setColor(Color.green);
			   }
			   if (road.equalsIgnoreCase("perThreshold-ES")) {
			   trace.setColor(Color.cyan);
			   }
			   if (road.equalsIgnoreCase("perThreshold-UAS")) {
			   trace.setColor(Color.cyan);
			   }
			// Unlike graphic_hour, the trace name is road alone, with no port, channel or site.
			String title = road;
				trace.setName(title);
		    chart.setGridX (true);
		    chart.setGridY (true);
		    chart.setBackground (Color.lightGray);
		    chart.setGridColor (new Color (0xdd, 0xdd, 0xdd));
			try {
					Class.forName(_drvname);
				}
				catch (ClassNotFoundException e) {
					System.err.print("ClassNotFoundException: ");System.err.println(e.getMessage());
				}
				    String[] Xindex = new String[1000];
				    String[] Yindex = new String[1000];
					int i = 0;
					try {
							// houretu.txt gives the y values, and hour_tetu.txt below gives the x
							// values.
							FileReader fr = new FileReader("houretu.txt");
							BufferedReader br = new BufferedReader(fr);
							String s;
							   while ((s = br.readLine()) != null){
								   StringTokenizer tok = new StringTokenizer(s,",");
								   if(tok.hasMoreElements()){									   
										   String prop = tok.nextToken();
										   Yindex[i] =prop;
										   i++;
								   		}
										  
								   }
							   fr.close();
					}catch (Exception e) {}
					
					
								int j = 0;
								try 
								{
								
									FileReader fr = new FileReader("hour_tetu.txt");
									BufferedReader br = new BufferedReader(fr);
									String s;
									   while ((s = br.readLine()) != null){
										   StringTokenizer tok = new StringTokenizer(s,",");
										   if(tok.hasMoreElements()){								   								   
												   String prop = tok.nextToken();
												   Xindex[j++] =prop ;
										   		}									  								   
								   }					   	
							   fr.close();
					}catch (Exception e) {}
					// Same pairing rule as graphic_hour: rows are matched by index, as many as
					// both files have.
					for (int k=0;k<i&&k<j;k++ )
					{
						trace.addPoint(Double.parseDouble(Xindex[k]),Double.parseDouble(Yindex[k]));
						// Each pair is also echoed to standard output, separated by tabs, with no
						// line break between pairs.
						System.out.print(" x = "+Xindex[k]+" y "+Yindex[k]+" "+'\t');
					}
				chart.addTrace(trace);
			JFrame frame = new JFrame ("Performance Static Chart");
			frame.getContentPane ().add (chart);
			  frame.setSize (800, 600);
		      frame.addWindowListener (new WindowAdapter () {
		      public void windowClosing (WindowEvent e) {
		  }
		      });
		      frame.show ();
		
	}
	
	/**
	 * Draws the five series written by produce_mutli_file in one MultiTracing window, using the
	 * row number as x.
	 */
	public void produce_mutli_line() {
		// Rows 0-4 hold cv, es, ses, uas and efs in that order. Row 5 is a derived sum. Each row
		// holds at most 5000 values, and more throws and ends that file's read.
		double[][] data = new double[6][5000];
		Random rand = new Random();
		long speed = 100;
		boolean debug = false;
		              // iii counts the cv.txt rows stored in data[0] and becomes abound.
		              int iii=0;   
						try 
						{
						
							// cv.txt and the four files after it are written by
							// produce_mutli_file. If a file is missing, its row in data stays at
							// the default 0.0.
							FileReader fr = new FileReader("cv.txt");
							BufferedReader br = new BufferedReader(fr);
							String s;
							   while ((s = br.readLine()) != null){

								   StringTokenizer tok = new StringTokenizer(s,",");

								   if(tok.hasMoreElements()){							   								   
										   String prop = tok.nextToken();
									      // A token that is not a number throws
									      // NumberFormatException and ends this file's read; iii
									      // then counts only the rows before it.
									      data[0][iii] =Double.parseDouble(prop);
									      iii++;
								   }
						   }
							   fr.close();
						}catch (Exception e) {}
						   
		                 // abound is the number of cv.txt rows. It is stored in a static field
		                 // shared by every instance and used as the point count for all five
		                 // traces, so a shorter file plots zeros past its end and a longer one is
		                 // cut.
		                 abound=iii;
		                 // abound cannot exceed 5000, because storing a 5001st value throws before
		                 // iii grows, so the plotting loops below stay inside the 5000-slot rows.
		                 System.out.println(" count = "+abound );
		                 for( int i=0;i<(data[0].length);i++)
		                 {
		                 }
		                 
		                 			try 
									{
									
										FileReader fr = new FileReader("es.txt");
										BufferedReader br = new BufferedReader(fr);
										// Each file after cv.txt has its own counter i, which is
										// discarded when the block ends; only abound decides how
										// many of its rows are plotted.
										int i = 0;
										   String s;
											   while ((s = br.readLine()) != null){

												   StringTokenizer tok = new StringTokenizer(s,",");

												   if(tok.hasMoreElements()){								   								   
														   String prop = tok.nextToken();
													      data[1][i++] =Double.parseDouble(prop);
												   		}
										   	}
									   fr.close();
							}catch (Exception e) {}
			                for( int i=0;i<(data[0].length);i++)
							  {							     
							  }
			                
								try 
								{
								
									FileReader fr = new FileReader("ses.txt");
									BufferedReader br = new BufferedReader(fr);
									int i = 0;
									   String s;
										   while ((s = br.readLine()) != null){

											   StringTokenizer tok = new StringTokenizer(s,",");

											   if(tok.hasMoreElements()){								   								   
													   String prop = tok.nextToken();
												      data[2][i++] =Double.parseDouble(prop);
											   		}
									   	}
										   fr.close();
								}catch (Exception e) {}
								// Seeds the first uas value with the first cv value. The uas.txt
								// read below overwrites it when that file has at least one row.
								data[3][0] = data[0][0];
								try 
								{
								
									FileReader fr = new FileReader("uas.txt");
									BufferedReader br = new BufferedReader(fr);
									int i = 0;
									   String s;
										   while ((s = br.readLine()) != null){

											   StringTokenizer tok = new StringTokenizer(s,",");

											   if(tok.hasMoreElements()){								   								   
													   String prop = tok.nextToken();
												      data[3][i++] =Double.parseDouble(prop);
											   		}
									   	}
										   fr.close();
								}catch (Exception e) {}
								for( int i=0;i<(data[0].length);i++)
								  {							     
								  }
								try 
								{
								
									FileReader fr = new FileReader("efs.txt");
									BufferedReader br = new BufferedReader(fr);
									int i = 0;
									   String s;
										   while ((s = br.readLine()) != null){

											   StringTokenizer tok = new StringTokenizer(s,",");

											   if(tok.hasMoreElements()){								   								   
													   String prop = tok.nextToken();
												      data[4][i++] =Double.parseDouble(prop);
											   		}
									   	}
										   fr.close();
								}catch (Exception e) {}
								for( int i=0;i<(data[0].length);i++)
								  {							     
								      // Row 5 holds cv plus ses for all 5000 slots. It is filled
								      // but not plotted here.
								      data[5][i] = data[0][i]+data[2][i];
								  }
							// The window is made visible before any trace is added, so traces are
							// attached to a window already on screen and filled in afterwards.
							final MultiTracing wnd = new MultiTracing();
							wnd.setLocation (100, 100);
							wnd.setSize (800, 600);
				 			wnd.setResizable(true);
							wnd.setVisible (true);
							// Traces are added in the order efs, cv, es, ses, uas. For each one, x
							// is the row index from 0 to abound - 1 and y is the stored value.
							ITrace2D test4 = new Trace2DSimple ();
							test4.setColor(Color.magenta);
							test4.setName("   efs   ");
							wnd.addTrace (test4);
							// Example: with 3 cv rows and 1 efs row, efs gets the points (0, its
							// value), (1, 0.0) and (2, 0.0).
							for( int i=0;i<abound;i++)
							  {
								 test4 .addPoint (i, data[4][i]);
							  }
							
							ITrace2D test = new Trace2DSimple ();
							test.setColor(Color.ORANGE);
							test.setName("   cv   ");
							wnd.addTrace (test);
							for( int i=0;i<abound;i++)
							  {
                                 test.addPoint (i, data[0][i]);
							  }
							ITrace2D test1 = new Trace2DSimple ();
							test1.setColor(Color.red);
							test1.setName("   es   ");
							wnd.addTrace(test1);
							   for( int i=0;i<abound;i++)
					           {
								 test1 .addPoint (i, data[1][i]);
							  }
							ITrace2D test2 = new Trace2DSimple ();
							test2.setColor(Color.green);
							test2.setName("  ses  ");
							wnd.addTrace(test2);
					           for( int i=0;i<abound;i++)
					           {			    
					        	   test2 .addPoint (i, data[2][i]);
							  }
							ITrace2D test3 = new Trace2DSimple ();
							test3.setColor(Color.cyan);
							test3.setName("  uas  ");
							wnd.addTrace(test3);
					           for( int i=0;i<abound;i++)
					           {			    
					        	   test3 .addPoint (i, data[3][i]);
							  }
	}
	
	/**
	 * ETU form of produce_mutli_line. It reads etu1.txt to etu5.txt, which produce_mutli_file_etu
	 * writes, and takes abound from etu1.txt.
	 */
	public void produce_mutli_line_etu() {
		double[][] data = new double[6][5000];
		Random rand = new Random();
		long speed = 100;
		boolean debug = false;
		              int iii=0;   
						try 
						{
						
							// etu1.txt sets the point count, the role cv.txt has in
							// produce_mutli_line.
							FileReader fr = new FileReader("etu1.txt");
							BufferedReader br = new BufferedReader(fr);
							String s;
							   while ((s = br.readLine()) != null){

								   StringTokenizer tok = new StringTokenizer(s,",");

								   if(tok.hasMoreElements()){							   								   
										   String prop = tok.nextToken();
									      data[0][iii] =Double.parseDouble(prop);
									      iii++;
								   }
						   }
							   fr.close();
						}catch (Exception e) {}
						   
		                 // This replaces the shared static abound, so it also sets the point count
		                 // of any later produce_mutli_line call that does not reset it.
		                 abound=iii;
		                 System.out.println(" count= "+abound );
		                 for( int i=0;i<(data[0].length);i++)
		                 {
		                 }
		                 
		                 			try 
									{
									
										FileReader fr = new FileReader("etu2.txt");
										BufferedReader br = new BufferedReader(fr);
										int i = 0;
										   String s;
											   while ((s = br.readLine()) != null){

												   StringTokenizer tok = new StringTokenizer(s,",");

												   if(tok.hasMoreElements()){								   								   
														   String prop = tok.nextToken();
													      data[1][i++] =Double.parseDouble(prop);
												   		}
										   	}
									   fr.close();
							}catch (Exception e) {}
			                for( int i=0;i<(data[0].length);i++)
							  {							     
							  }
			                
								try 
								{
								
									FileReader fr = new FileReader("etu3.txt");
									BufferedReader br = new BufferedReader(fr);
									int i = 0;
									   String s;
										   while ((s = br.readLine()) != null){

											   StringTokenizer tok = new StringTokenizer(s,",");

											   if(tok.hasMoreElements()){								   								   
													   String prop = tok.nextToken();
												      data[2][i++] =Double.parseDouble(prop);
											   		}
									   	}
										   fr.close();
								}catch (Exception e) {}
								// Same seeding as in produce_mutli_line: it is replaced if
								// etu4.txt has a row.
								data[3][0] = data[0][0];
								try 
								{
								
									FileReader fr = new FileReader("etu4.txt");
									BufferedReader br = new BufferedReader(fr);
									int i = 0;
									   String s;
										   while ((s = br.readLine()) != null){

											   StringTokenizer tok = new StringTokenizer(s,",");

											   if(tok.hasMoreElements()){								   								   
													   String prop = tok.nextToken();
												      data[3][i++] =Double.parseDouble(prop);
											   		}
									   	}
										   fr.close();
								}catch (Exception e) {}
								for( int i=0;i<(data[0].length);i++)
								  {							     
								  }
								try 
								{
								
									FileReader fr = new FileReader("etu5.txt");
									BufferedReader br = new BufferedReader(fr);
									int i = 0;
									   String s;
										   while ((s = br.readLine()) != null){

											   StringTokenizer tok = new StringTokenizer(s,",");

											   if(tok.hasMoreElements()){								   								   
													   String prop = tok.nextToken();
												      data[4][i++] =Double.parseDouble(prop);
											   		}
									   	}
										   fr.close();
								}catch (Exception e) {}
								for( int i=0;i<(data[0].length);i++)
								  {							     
								      data[5][i] = data[0][i]+data[2][i];
								  }
							// Window setup and trace order match produce_mutli_line; only the
							// source files and the trace names differ.
							final MultiTracing wnd = new MultiTracing();
							wnd.setLocation (100, 100);
							wnd.setSize (800, 600);
				 			wnd.setResizable(true);
							wnd.setVisible (true);
							ITrace2D test4 = new Trace2DSimple ();
							test4.setColor(Color.magenta);
							// Each trace name matches the key written to its row's file: data[4]
							// comes from etu5.txt, which holds perThreshold-UAS.
							test4.setName("   perThreshold-UAS   ");
							wnd.addTrace (test4);
							for( int i=0;i<abound;i++)
							  {
								 test4 .addPoint (i, data[4][i]);
							  }
							
							ITrace2D test = new Trace2DSimple ();
							test.setColor(Color.ORANGE);
							// data[0] comes from etu1.txt, which holds perCURR-SEC.
							test.setName("   perCURR-SEC   ");
							wnd.addTrace (test);
							for( int i=0;i<abound;i++)
							  {
                                 test.addPoint (i, data[0][i]);
							  }
							ITrace2D test1 = new Trace2DSimple ();
							test1.setColor(Color.red);
							// data[1] comes from etu2.txt, which holds perLONG-ES.
							test1.setName("   perLONG-ES   ");
							wnd.addTrace(test1);
							   for( int i=0;i<abound;i++)
					           {
								 test1 .addPoint (i, data[1][i]);
							  }
							ITrace2D test2 = new Trace2DSimple ();
							test2.setColor(Color.green);
							// data[2] comes from etu3.txt, which holds perLONG-UAS.
							test2.setName("  perLONG-UAS  ");
							wnd.addTrace(test2);
					           for( int i=0;i<abound;i++)
					           {			    
					        	   test2 .addPoint (i, data[2][i]);
							  }
							ITrace2D test3 = new Trace2DSimple ();
							test3.setColor(Color.cyan);
							// data[3] comes from etu4.txt, which holds perThreshold-ES, or the
							// seeded first value if that file has no rows.
							test3.setName("  perThreshold-ES  ");
							wnd.addTrace(test3);
					           for( int i=0;i<abound;i++)
					           {			    
					        	   test3 .addPoint (i, data[3][i]);
							  }
	}
	
	/**
	 * Splits date.txt into cv.txt, es.txt, ses.txt, uas.txt and efs.txt with one value per line.
	 * The file is read once for each key, and pbody is reused after count is reset.
	 */
	public void produce_mutli_file()
	{
		String _drvname = "sun.jdbc.odbc.JdbcOdbcDriver";
		String _url = "jdbc:odbc:ems";
		// pbody is shared by the five passes. Each pass resets count to 0 and overwrites from slot
		// 0, and the writers stop at count, so leftovers from an earlier pass are not written.
		String[] pbody = new String[30000];
		int count=0;
		try {
					// Each of the five passes opens date.txt again and reads it from the start.
					FileReader fr = new FileReader("date.txt");
					BufferedReader br = new BufferedReader(fr);
					int i = 0;
					   String s;
						   while ((s = br.readLine()) != null){
							   // "CV" is 2 characters, so the 5-character value starts at cv+3.
							   // The line must extend to cv+8, or the exception ends this pass.
							   int cv = s.indexOf("CV");
							   // A line holding "CV" more than once contributes only the value
							   // after the first occurrence.
							   if (cv!=-1) {
								   String prop=s.substring(cv+3,cv+8);
								   pbody[count++]=prop;
							   }
						   }
						  fr.close();
						  
		}catch (Exception e) {}
						try {
							// cv.txt gets one "value," line per match, the layout
							// produce_mutli_line reads back.
							PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("cv.txt")));
							for (int xxx = 0; xxx < count; xxx++)
								trapFile.println (pbody[xxx]+",");
							trapFile.close ();
						 } catch (IOException e) {
							System.out.println ("Traplist file write error");
						 }
						// Reset so the next pass fills pbody from slot 0.
						count=0;
						try {
							FileReader fr = new FileReader("date.txt");
							BufferedReader br = new BufferedReader(fr);
							int i = 0;
							   String s;
								   while ((s = br.readLine()) != null){
									   // The search uses "[ES" because a bare "ES" would also
									   // match inside "SES". The value is the 3 characters after
									   // the key and one separator.
									   int es = s.indexOf("[ES");
									   if (es!=-1) {
										   String prop=s.substring(es+4,es+7);
										   pbody[count++]=prop;
									   }
								   }
								  fr.close();
								  
				}catch (Exception e) {}
								try {
									PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("es.txt")));
									for (int xxx = 0; xxx < count; xxx++)
										trapFile.println (pbody[xxx]+",");
									trapFile.close ();
								 } catch (IOException e) {
									System.out.println ("Traplist file write error");
								 }
								 // Reset again before the SES pass.
								 count=0;
									try {
										FileReader fr = new FileReader("date.txt");
										BufferedReader br = new BufferedReader(fr);
										int i = 0;
										   String s;
											   while ((s = br.readLine()) != null){
												   // "SES", "UAS" and "EFS" are each 3 characters, so
												   // their 3-character values sit at +4 up to +7.
												   int ses = s.indexOf("SES");
												   if (ses!=-1) {
													   String prop=s.substring(ses+4,ses+7);
													   pbody[count++]=prop;
												   }
											   }
											  fr.close();
											  
							}catch (Exception e) {}
											try {
												PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("ses.txt")));
												for (int xxx = 0; xxx < count; xxx++)
													trapFile.println (pbody[xxx]+",");
												trapFile.close ();
											 } catch (IOException e) {
												System.out.println ("Traplist file write error");
											 }
											 count=0;
												try {
													FileReader fr = new FileReader("date.txt");
													BufferedReader br = new BufferedReader(fr);
													int i = 0;
													   String s;
														   while ((s = br.readLine()) != null){
															   int uas = s.indexOf("UAS");
															   if (uas!=-1) {
																   String prop=s.substring(uas+4,uas+7);
																   pbody[count++]=prop;
															   }
														   }
														  fr.close();
														  
											}catch (Exception e) {}
															try {
																PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("uas.txt")));
																for (int xxx = 0; xxx < count; xxx++)
																	trapFile.println (pbody[xxx]+",");
																trapFile.close ();
															 } catch (IOException e) {
																System.out.println ("Traplist file write error");
															 }
															 count=0;
																try {
																	FileReader fr = new FileReader("date.txt");
																	BufferedReader br = new BufferedReader(fr);
																	int i = 0;
																	   String s;
																		   while ((s = br.readLine()) != null){
																			   // EFS is the last pass; efs.txt feeds data[4] in
																			   // produce_mutli_line.
																			   int efs = s.indexOf("EFS");
																			   if (efs!=-1) {
																				   String prop=s.substring(efs+4,efs+7);
																				   pbody[count++]=prop;
																			   }
																		   }
																		  fr.close();
																		  
																	}catch (Exception e) {}
																		try {
																			PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("efs.txt")));
																			for (int xxx = 0; xxx < count; xxx++)
																				trapFile.println (pbody[xxx]+",");
																			trapFile.close ();
																		 } catch (IOException e) {
																			System.out.println ("Traplist file write error");
																		 }
	}
	
	/**
	 * ETU form of produce_mutli_file. Its outputs are etu1.txt = perCURR-SEC, etu2.txt =
	 * perLONG-ES, etu3.txt = perLONG-UAS, etu4.txt = perThreshold-ES and etu5.txt =
	 * perThreshold-UAS. Each value starts one character past its key, and the tries take 5 down to
	 * 1 characters.
	 */
	public void produce_mutli_file_etu()
	{
		String _drvname = "sun.jdbc.odbc.JdbcOdbcDriver";
		String _url = "jdbc:odbc:ems";
		// As in produce_mutli_file, pbody is reused by all five passes, with count reset between
		// them.
		String[] pbody = new String[30000];
		int count=0;
		try {
					// Five passes over dateetu.txt, one per key, and each one rewrites its own etu
					// file.
					FileReader fr = new FileReader("dateetu.txt");
					BufferedReader br = new BufferedReader(fr);
					int i = 0;
					   String s;
						   while ((s = br.readLine()) != null){
							   // indexOf also matches the key inside "remote-perCURR-SEC", so
							   // remote and local lines both go into etu1.txt.
							   int cv = s.indexOf("perCURR-SEC");
							   if (cv!=-1) {
								   try{
								   // "perCURR-SEC" is 11 characters, so the first try reads from
								   // cv+12 to cv+17.
								   String prop=s.substring(cv+12,cv+17);
								   pbody[count++]=prop;}
								   catch(IndexOutOfBoundsException cv0) {try {
									    // Each retry shortens the value by one character for a
									    // line that ends before the longer cut.
									    String prop=s.substring(cv+12,cv+16);
									    pbody[count++]=prop;}
								   catch(IndexOutOfBoundsException cv1){try 
								   										{
									    String prop=s.substring(cv+12,cv+15);
									    pbody[count++]=prop;}
								   
								   catch(IndexOutOfBoundsException cv2){try 
								   										{
									    String prop=s.substring(cv+12,cv+14);
									    pbody[count++]=prop;}
								   catch(IndexOutOfBoundsException cv3){
									    // A key at the very end of the line makes even the
									    // 1-character read throw. That exception is not caught
									    // here and ends this pass through the outer catch.
									    String prop=s.substring(cv+12,cv+13);
									    pbody[count++]=prop;}}}}
							   }
						   }
						  fr.close();
						  
		}catch (Exception e) {}
						try {
							PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("etu1.txt")));
							for (int xxx = 0; xxx < count; xxx++)
								trapFile.println (pbody[xxx]+",");
							trapFile.close ();
						 } catch (IOException e) {
							System.out.println ("Traplist file write error");
						 }
						// Reset so the perLONG-ES pass starts at slot 0.
						count=0;
						try {
							FileReader fr = new FileReader("dateetu.txt");
							BufferedReader br = new BufferedReader(fr);
							int i = 0;
							   String s;
								   while ((s = br.readLine()) != null){
									   // As with perCURR-SEC, this search also matches the remote
									   // form of the key.
									   int es = s.indexOf("perLONG-ES");
									   if (es!=-1) {
										   try{
										   // "perLONG-ES" is 10 characters, so the value starts at
										   // es+11.
										   String prop=s.substring(es+11,es+16);
										   pbody[count++]=prop;}
										   catch(IndexOutOfBoundsException ps0) {try {
											    String prop=s.substring(es+11,es+15);
											    pbody[count++]=prop;}
										   catch(IndexOutOfBoundsException ps1){try 
										   										{
											    String prop=s.substring(es+11,es+14);
											    pbody[count++]=prop;}
										   
										   catch(IndexOutOfBoundsException ps2){try 
										   										{
											    String prop=s.substring(es+11,es+13);
											    pbody[count++]=prop;}
										   catch(IndexOutOfBoundsException ps3){
											    String prop=s.substring(es+11,es+12);
											    pbody[count++]=prop;}}}}

									   }
								   }
								  fr.close();
								  
				}catch (Exception e) {}
								try {
									PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("etu2.txt")));
									for (int xxx = 0; xxx < count; xxx++)
										trapFile.println (pbody[xxx]+",");
									trapFile.close ();
								 } catch (IOException e) {
									System.out.println ("Traplist file write error");
								 }
								 count=0;
									try {
										FileReader fr = new FileReader("dateetu.txt");
										BufferedReader br = new BufferedReader(fr);
										int i = 0;
										   String s;
											   while ((s = br.readLine()) != null){
												   int ses = s.indexOf("perLONG-UAS");
												   if (ses!=-1) {
													   try{
													   // "perLONG-UAS" is 11 characters, so the value
													   // starts at ses+12.
													   String prop=s.substring(ses+12,ses+17);
													   pbody[count++]=prop;}
													   catch(IndexOutOfBoundsException eu0) {try {
														    String prop=s.substring(ses+12,ses+16);
														    pbody[count++]=prop;}
													   catch(IndexOutOfBoundsException eu1){try 
													   										{
														    String prop=s.substring(ses+12,ses+15);
														    pbody[count++]=prop;}
													   
													   catch(IndexOutOfBoundsException eu2){try 
													   										{
														    String prop=s.substring(ses+12,ses+14);
														    pbody[count++]=prop;}
													   catch(IndexOutOfBoundsException eu3){
														    String prop=s.substring(ses+12,ses+13);
														    pbody[count++]=prop;}}}}

												   }
											   }
											  fr.close();
											  
							}catch (Exception e) {}
											try {
												PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("etu3.txt")));
												for (int xxx = 0; xxx < count; xxx++)
													trapFile.println (pbody[xxx]+",");
												trapFile.close ();
											 } catch (IOException e) {
												System.out.println ("Traplist file write error");
											 }
											 count=0;
												try {
													FileReader fr = new FileReader("dateetu.txt");
													BufferedReader br = new BufferedReader(fr);
													int i = 0;
													   String s;
														   while ((s = br.readLine()) != null){
															   // A line holding both "perThreshold-ES" and
															   // "perThreshold-UAS" feeds etu4.txt and etu5.txt
															   // separately, since each key is searched in its own
															   // pass.
															   int uas = s.indexOf("perThreshold-ES");
															   if (uas!=-1) {
																   try{
																   // "perThreshold-ES" is 15 characters, so the value
																   // starts at uas+16.
																   String prop=s.substring(uas+16,uas+21);
																   pbody[count++]=prop;}
																   catch(IndexOutOfBoundsException uh0) {try {
																	    String prop=s.substring(uas+16,uas+20);
																	    pbody[count++]=prop;}
																   catch(IndexOutOfBoundsException uh1){try 
																   										{
																	    String prop=s.substring(uas+16,uas+19);
																	    pbody[count++]=prop;}
																   
																   catch(IndexOutOfBoundsException uh2){try 
																   										{
																	    String prop=s.substring(uas+16,uas+18);
																	    pbody[count++]=prop;}
																   catch(IndexOutOfBoundsException uh3){
																	    String prop=s.substring(uas+16,uas+17);
																	    pbody[count++]=prop;}}}}
															   
															   }
														   }
														  fr.close();
														  
											}catch (Exception e) {}
															try {
																PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("etu4.txt")));
																for (int xxx = 0; xxx < count; xxx++)
																	trapFile.println (pbody[xxx]+",");
																trapFile.close ();
															 } catch (IOException e) {
																System.out.println ("Traplist file write error");
															 }
															 count=0;
																try {
																	FileReader fr = new FileReader("dateetu.txt");
																	BufferedReader br = new BufferedReader(fr);
																	int i = 0;
																	   String s;
																		   while ((s = br.readLine()) != null){
																			   // The last pass writes etu5.txt, which
																			   // produce_mutli_line_etu plots as the
																			   // perThreshold-UAS trace.
																			   int efs = s.indexOf("perThreshold-UAS");
																			   if (efs!=-1) {
																				   try{
																				   // "perThreshold-UAS" is 16 characters, so the value
																				   // starts at efs+17.
																				   String prop=s.substring(efs+17,efs+22);
																				   pbody[count++]=prop;}
																				   catch(IndexOutOfBoundsException rt0) {try {
																					    String prop=s.substring(efs+17,efs+21);
																					    pbody[count++]=prop;}
																				   catch(IndexOutOfBoundsException rt1){try 
																				   										{
																					    String prop=s.substring(efs+17,efs+20);
																					    pbody[count++]=prop;}
																				   
																				   catch(IndexOutOfBoundsException rt2){try 
																				   										{
																					    String prop=s.substring(efs+17,efs+19);
																					    pbody[count++]=prop;}
																				   catch(IndexOutOfBoundsException rt3){
																					    String prop=s.substring(efs+17,efs+18);
																					    pbody[count++]=prop;}}}}

																			   }
																		   }
																		  fr.close();
																		  
																	}catch (Exception e) {}
																		try {
																			PrintWriter trapFile = new PrintWriter (new BufferedWriter(new FileWriter("etu5.txt")));
																			for (int xxx = 0; xxx < count; xxx++)
																				trapFile.println (pbody[xxx]+",");
																			trapFile.close ();
																		 } catch (IOException e) {
																			System.out.println ("Traplist file write error");
																		 }
	}

}
