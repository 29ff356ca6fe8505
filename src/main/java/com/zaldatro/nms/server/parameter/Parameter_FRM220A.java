/*
 * Backs up and restores configuration on a chassis device through its HTTP web pages, with target1
 * choosing all cards ("1"), one card ("2") or the switch ("3"). backup sends a form with a POST
 * request and copies the response body into device.tmp. restore uploads the file bytes as
 * multipart form data. After a card-backup redirect, and after every accepted restore, a second
 * GET reads the device's alert text from the parameter page into message through getAlert. Each
 * request adds a Basic Authorization header from account when account is non-null.
 */
package com.zaldatro.nms.server.parameter;

import com.zaldatro.nms.corba.servant.NMSParameterDeviceImpl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class Parameter_FRM220A extends Parameter{

	public Parameter_FRM220A(NMSParameterDeviceImpl device, String username,
			String password, String target1, String target2, byte[] file) {
		super(device, username, password, target1, target2, file);
	}

	@Override
	protected String getBackupTarget() {
		if (target1.equals("1"))
			return "allcard";
		else if (target1.equals("2"))
			return "card";
		else if (target1.equals("3"))
			return "switch";
		return null;
	}

	@Override
	protected boolean backup() {
		if (target1.equals("1"))
			return backupAllCard();
		else if (target1.equals("2"))
			return backupCard();
		else if (target1.equals("3"))
			return backupSwitch();
		return false;
	}
	
	/*
	 * allcard
	 */
	private boolean backupAllCard() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!getBackupCard(device.address, account, 0, 0, 0, os))
			return false;
		device.tmp = os.toByteArray();
		return true;
	}
	
	/*
	 * card
	 */
	private boolean backupCard() {
		// target2 must hold "slot:side"; for example "3:2" gives slot 3 and side 2. A missing
		// colon or a non-numeric part throws out of this method, because nothing here catches it.
		String[] parts = target2.split(":");
		int slot = Integer.parseInt(parts[0]);
		int side = Integer.parseInt(parts[1]);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!getBackupCard(device.address, account, 1, slot, side, os))
			return false;
		device.tmp = os.toByteArray();
		return true;
	}
	
	/*
	 * switch
	 */
	private boolean backupSwitch() {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!getBackupSwitch(device.address, account, os))
			return false;
		device.tmp = os.toByteArray();
		return true;
	}
	
	/*
	 * get backup card (allcard / card) 
	 */
	private boolean getBackupCard(String ip, String account, int item, int slot, int side, ByteArrayOutputStream os) {
		String url = String.format("http://%s/config/save_parameter", ip);
		// Item 0 asks for all cards, and slot and side are passed as 0. Item 1 asks for one card;
		// slot 3 and side 2 give "tabNum=1&saveitem=1&saveslot=3&saveside=2".
		String form = String.format("tabNum=1&saveitem=%s&saveslot=%s&saveside=%s", item, slot, side);
		try {
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			// Redirects are not followed, so a 301 stays visible here and can be treated as a
			// refused save instead of as the backup file.
			connect.setInstanceFollowRedirects(false);
			if (account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			connect.getOutputStream().write(form.getBytes());	
			int code = connect.getResponseCode();
			if (code == 301) {	// redirect to 'parameter', get alert message
				url = String.format("http://%s/config/parameter?tabNum=0", ip);
				connect = (HttpURLConnection) new URL(url).openConnection();
				if (account != null)
					connect.setRequestProperty("Authorization", "Basic " + account);
				// A 301 always returns false; message changes only when the parameter page answers
				// 200.
				if (connect.getResponseCode() == 200) 	
					this.message = getAlert(connect);
				return false;
			}
			else if (code != 200)
				return false;	
			// On 200 the whole body is the backup, copied into os in 1 KB chunks until read
			// signals end of stream.
			InputStream input = connect.getInputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = input.read(buffer)) > 0)
				os.write(buffer, 0, length);
			input.close();
			os.close();
			return true;
		} 
		catch (Exception e) { 
			// Any URL, connection or I/O failure is printed and turned into false, so callers see
			// only the boolean.
			e.printStackTrace(); 
			return false; 	
		}
	}
	
	/*
	 * get backup for switch
	 */
	private boolean getBackupSwitch(String ip, String account, ByteArrayOutputStream os) {
		String url = String.format("http://%s/config/download_sw_parameter", ip);
		// The switch backup uses its own endpoint with a fixed form. Unlike card backup it follows
		// redirects, and any status other than 200 is a plain failure with no alert read.
		String form = String.format("submit_parameter=0");
		try {
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			if (account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			connect.getOutputStream().write(form.getBytes());	
			if (connect.getResponseCode() != 200)
				return false;	
			InputStream input = connect.getInputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = input.read(buffer)) > 0)
				os.write(buffer, 0, length);
			input.close();
			os.close();
			return true;
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
			return false; 	
		}
	}
	
	@Override
	protected boolean restore() {
		return sendRestoreFile(device.address, account, target1, target2, file);
	}

	private boolean sendRestoreFile(String ip, String account, String target1, String target2, byte[] file) {
		String url = null;
		// "1" and "2" share the card upload endpoint; they differ only in the uploaditem field
		// that setFormCard writes.
		if (target1.equals("1") || target1.equals("2"))  // [1:allcard / 2:card]
			url = String.format("http://%s/config/upload_parameter", ip);
		else if (target1.equals("3")) 
			url = String.format("http://%s/config/upload_sw_parameter", ip);
		// The boundary is the current time in hex, so it changes between requests. Multipart
		// parsing needs it to be absent from the uploaded bytes.
		String boundary = Long.toHexString(System.currentTimeMillis());
		try {
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			connect.setInstanceFollowRedirects(false);
			connect.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			if (account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			OutputStream os = connect.getOutputStream();
			PrintWriter pw = new PrintWriter(os, true);
			if (target1.equals("1")) 			// for allcard 
				setFormCard(pw, boundary, 0);	// [0:allcard]
			else if (target1.equals("2"))		// for card
				setFormCard(pw, boundary, 1);	// [1:card]
			else if (target1.equals("3")) 		// for switch 
				setFormSwitch(pw, boundary);
			pw.append("--").append(boundary).append("\r\n");
			pw.append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"config\"").append("\r\n");
			pw.append("Content-Type: application/octet-stream").append("\r\n");
			pw.append("\r\n");
			// The writer is flushed before raw bytes go to os, so the part headers reach the
			// stream ahead of the file; append alone does not trigger the writer's auto-flush.
			pw.flush();
			os.write(file);
			os.flush();
			pw.append("\r\n");
			// The closing boundary with its trailing "--" ends the body. It has to follow the file
			// bytes and the CRLF that ends them.
			pw.append("--").append(boundary).append("--\r\n");	// finish
			pw.close();
			os.close();
			// Only a 301 is accepted here; whether the restore worked is judged from the alert
			// text fetched next.
			if (connect.getResponseCode() != 301) 	// redirect to 'parameter'
				return false;		
			url = String.format("http://%s/config/parameter?tabNum=0", ip);
			connect = (HttpURLConnection) new URL(url).openConnection();
			if (account != null)
				connect.setRequestProperty("Authorization", "Basic " + account);
			if (connect.getResponseCode() != 200) 	
				return false;
			this.message = getAlert(connect);
			if (message == null)
				return false;
			// Success needs the alert to contain "completely" in any letter case. On failure the
			// alert text stays in message for the caller.
			if (!message.toLowerCase().contains("completely"))	
				return false;
			if (target1.equals("3"))	// no success message is kept for switch
				this.message = null;
			return true;
		} 
		catch (Exception e) { 
			e.printStackTrace(); 
			return false; 	
		}
	}
	
	/*
	 * set request params for changing card 
	 */
	private void setFormCard(PrintWriter pw, String boundary, int item) {
		// tabNum=1
		pw.append("--").append(boundary).append("\r\n");
		// Each field part is a boundary line, a Content-Disposition header, a blank line, the
		// value and a CRLF; here the value is tabNum 1.
		pw.append("Content-Disposition: form-data; name=\"tabNum\"").append("\r\n");
		pw.append("\r\n1\r\n");
		// item
		//	[0:allcard/1:card]
		pw.append("--").append(boundary).append("\r\n");
		pw.append("Content-Disposition: form-data; name=\"uploaditem\"").append("\r\n");
		pw.append("\r\n").append(String.valueOf(item)).append("\r\n");
	}
	
	/*
	 * set request params for changing switch
	 */
	private void setFormSwitch(PrintWriter pw, String boundary) {
		// submit_parameter=0
		pw.append("--").append(boundary).append("\r\n");
		pw.append("Content-Disposition: form-data; name=\"submit_parameter\"").append("\r\n");
		pw.append("\r\n0\r\n");
	}
	
	/*
	 * get alert message after backup/upload (using 'html parsing')
	 */
	private String getAlert(HttpURLConnection connection) {
		try {
			// The pattern must match the hidden input exactly as written, including single quotes
			// and attribute order; any other layout is not found.
			String pattern = "<input type='hidden' name='alert_msg' id='alert_msg' value='";
			BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
			for (String line = "";(line = br.readLine()) != null;) {
				int start = line.indexOf(pattern);
				// The value runs to the last single quote on the line, so "...value='Restore
				// completely'>" yields "Restore completely".
				int end = line.lastIndexOf("'");
				if (start != -1 && end != -1)
					return line.substring(start + pattern.length(), end);
			}
			br.close();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		// Null when no line matches, when the page is empty or when reading fails.
		return null;
	}
}
