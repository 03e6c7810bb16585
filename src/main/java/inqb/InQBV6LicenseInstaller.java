/*
 * Command-line license installer. main feeds answers from standard input to install, which prompts
 * for name, email and product key and checks the key locally through inherited LicenseKeyCheck
 * routines. It then downloads license data and writes it beside the jar or to a supplied writer. A
 * final machine-key check verifies the result and deletes the file on failure. The response reader
 * must be set before install, because every prompt and the closing keypress read from it.
 */
package inqb;

import MelreRen.LicenseKeyCheck;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class InQBV6LicenseInstaller extends LicenseKeyCheck {
	public static void main(String[] args){
		InQBV6LicenseInstaller installer = new InQBV6LicenseInstaller();
		installer.setResponseReader(new InputStreamReader(System.in));
		installer.install();
	}

	public void setResponseReader(Reader reader){
		responseReader = new BufferedReader(reader);	
	}

	/**
	 * When set, downloaded lines go here instead of to the file named by getLicenseFile.
	 */
	public void setLicenseWriter(Writer licenseWriter){
		this.licenseWriter = licenseWriter;
	}

	public String getLicenseFile(){
		Class cls = InQBV6LicenseInstaller.class;
		String resName = "/" + cls.getName().replace('.', '/') + ".class";
		String fileName = cls.getResource(resName).getFile();
		// Strips a leading "file:" so the result is a plain path.
		int fileNameOffset = fileName.startsWith("file:") ? 5 : 0;
		int licFileNameOffSet = fileName.indexOf("!");
		// For a class inside a jar, "file:/opt/lib/inqb.jar!/inqb/..." gives "/opt/lib/inqb.lic";
		// for a class directory, the resource path is replaced by "/inqb.lic".
		String licFileName = licFileNameOffSet > -1 ?
			fileName.substring(fileNameOffset,licFileNameOffSet).replaceAll("inqb.jar", "inqb.lic") :
			fileName.substring(fileNameOffset).replaceAll(resName, "/inqb.lic");
			// Decodes escapes such as "%20" back to spaces.
			return URLDecoder.decode(licFileName);		
	}

	public void install(){
		String url = null, query = null;
		BufferedReader reader = null;

		try{
			File f = null;
			// Any failure to resolve the path ends the install.
			try {
				f = new File(getLicenseFile());
			} catch(Exception e) {
				System.out.println("Could not find inqb.jar.");
				return;
			}

			String productId = "BBG6V";
			url = "https://www.vendor.example/download/lic.aspx?prod=" + productId;

			try {
				String nodeId = LicenseKeyCheck.LIC_GETNODEID();
				// The base URL already holds "?prod=", so each parameter is appended with "&".
				query = url + trimChars("nodeid",nodeId);

				System.out.println("Please enter your name and email address:");
				String name = promptInput("Name");
				String email = promptInput("Email Address");
				System.out.println();
				System.out.println("Please enter your Product Key:");
				System.out.println("  (you may use \"TRIAL\" as the product key to activate a trial license)");
				String key = promptInput("Product Key");
				query += trimChars("name", name);
				query += trimChars("email", email);
				// "TRIAL", in any case, skips local key validation and requests a trial license.
				if (key.equalsIgnoreCase("TRIAL")) {
					query += trimChars("a","itrial");
				}
				else {
					query += trimChars("sno", key);
					// A lone zero byte marks that no init value has been supplied yet.
					byte[] init = ("" + '\0').getBytes();
					byte[] rtk = "RUNTIME_KEY_PLACEHOLDER\0".getBytes();
					unscrambleKey(rtk,(byte)productId.charAt(2), (byte)productId.charAt(4));
					byte[] runtimeKey = (key + '\0').getBytes();
					normalizeKey(runtimeKey,0);
					String rtString = new String(runtimeKey);
					// normalizeKey rewrites the key in place; keys shorter than 7 characters after
					// trimming are rejected.
					int ind = rtString.trim().length();
					if (ind < 7)
						throw new Exception("You must enter a valid Product Key in order to continue.");

					// For "XABCDEFGHI" (ind 10), init becomes "DEFGHI" and runtimeKey becomes
					// "ABC" plus a terminator, while rtString drops the leading X.
					if (init[0] == '\0' && runtimeKey[0] == 'X') {
						init = new byte[7]; //6 + 1 for null
						System.arraycopy(runtimeKey, ind - 6, init, 0, 6);

						byte[] cpy = new byte[ind - 6];
						cpy[cpy.length - 1] = 0; //add null terminator
						System.arraycopy(runtimeKey, 1, cpy, 0, cpy.length - 1);
						runtimeKey = cpy;
						if (rtString.length() >= 1)
							rtString = rtString.substring(1);
					}
					boolean subscribe = false;
					if (rtString.indexOf("1SUBR") > -1) {
						// The access code is asked for only when an X-prefixed key has not already
						// supplied init.
						if (init[0] == '\0') {
							// prompt for the subscription access code when needed
							System.out.println("Please enter the Subscription Access Code you received when you purchased the product:");
							String accessCode = promptInput("Access Code");
							query += trimChars("key", accessCode);
							init = (accessCode + '\0').getBytes();
							normalizeKey(init,0);
						}
						byte[] rtkSub = "SUBSCRIPTION_KEY_PLACEHOLDER\0".getBytes();
						unscrambleKey(rtkSub,(byte)'U',(byte)'R');
						if (0 == LIC_VERSIG(runtimeKey, new byte[0], init, rtkSub)) { //0 is good response
							subscribe = true;
						}
					}

					int retCode;
					// A passing subscription check skips the regular check; otherwise a non-zero
					// code maps to a letter, so 1 prints as 'B'.
					if (!subscribe) {
						if ((retCode = LIC_VERSIG(runtimeKey, new byte[0], init, rtk)) != 0) {
							throw new Exception("Invalid product key [code: " + (char)('A' + retCode) + " nodeid: " + nodeId + "].");
						}
					}
					// Both successful key paths add these two parameters.
					query += trimChars("a","xset");
					query += trimChars("rtk", "true");
				}
			} catch(Exception e) {
				System.out.println("Error validating user input: " + e.getMessage());
				System.out.println("Contact support@vendor.example for further help.");
				return;
			}

			PrintWriter pw = null;
			String buf = null;
			try {
				System.out.println();
				System.out.println("Downloading license data...");

				//perform receive
				URL urlObj = new URL(query + trimChars("setup", "true"));
				reader = new BufferedReader(new InputStreamReader(urlObj.openStream()));

				//save license file
				if (licenseWriter != null)
					pw = new PrintWriter(licenseWriter);
				else
					pw = new PrintWriter(new FileWriter(f));
				String s = null;
				StringBuffer sb = new StringBuffer();
				while ((s = reader.readLine()) != null) {
					pw.println(s);
					// Each line is also gathered with a CRLF prefix for the check below.
					sb.append("\r\n").append(s);
				}
				System.out.println("Verifying license data...");
				// a response without a license holds a link line followed by an error message
				if (sb.length() > 0 && sb.indexOf("REGEDIT4") == -1) {
					int i = 0;
					char ch = sb.charAt(i);
					while (ch == '\r' || ch == '\n' || ch == '\t' || ch == ' ') {
						ch = sb.charAt(++i);
					}
					int st = i;
					while (ch != '\r' && ch != '\n') {
						ch = sb.charAt(++i);
					}
					// The first non-blank line replaces query, so the catch prints the server's
					// link; the rest becomes the error message.
					query = sb.substring(st,i);
					while (ch == '\r' || ch == '\n') {
						ch = sb.charAt(++i);
					}
					buf = sb.substring(i);
					throw new Exception(buf);
				}

			} catch (Exception e) {
				System.out.println("Error downloading license: " + e.getMessage());
				System.out.println("\r\nPlease try to activate manually by going to: ");
				System.out.println(query);
				System.out.println("Contact support@vendor.example for further help.");
				return;
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
				if (pw != null) {
					pw.flush();
					pw.close();
				}
			}

	//verify receive
	int[] errorCode = new int[1];
	try {
		// errorCode receives the failure code, which is printed as a letter; only the file is
		// deleted, not data sent to a supplied writer.
		LicenseKeyCheck.checkMachineKey(0, null, errorCode, new String[1], false);
		System.out.println("License installation succeeded.");
	} catch (Exception exc) {
		char code = (char)('A' + errorCode[0]);
		System.out.println("License verification failed [code: " + code + "]. Please try again.");
		System.out.println("Contact support@vendor.example for further help.");
		if (f.exists())
			f.delete();
		}
	}
finally {
	// Runs on every return path, including the early ones, and waits for one character before
	// exiting.
	try {
		System.out.println();
		System.out.println("Press any key to exit...");
		responseReader.read();
	} catch(IOException e) {

	}
}
}

private String promptInput(String prompt) throws IOException {
	System.out.print(prompt + ": ");
	// Returns null once input is exhausted.
	return responseReader.readLine();
}

private String trimChars(String name, String val) throws IOException {
	// For example, ("name", "Ann Lee") gives "&name=Ann+Lee".
	return "&" + name + "=" + URLEncoder.encode(val,"UTF-8");
}

	private BufferedReader responseReader = null;
	private Writer licenseWriter = null;
}
