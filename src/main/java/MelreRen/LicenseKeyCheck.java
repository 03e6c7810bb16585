package MelreRen;

import inqb.Adjustment;
import inqb.AdjustmentList;
import inqb.AppliedTo;
import inqb.AppliedToList;
import inqb.Certificate;
import inqb.CertificateList;
import inqb.CompanyService;
import inqb.CompanyServiceList;
import inqb.CreditMemoItem;
import inqb.CreditMemoItemList;
import inqb.DefaultAccountEventListener;
import inqb.DefaultAddressEventListener;
import inqb.DefaultAdjustinventoryEventListener;
import inqb.DefaultBillEventListener;
import inqb.DefaultBillpaymentEventListener;
import inqb.DefaultCcchargeEventListener;
import inqb.DefaultCccreditEventListener;
import inqb.DefaultCheckEventListener;
import inqb.DefaultCompanyEventListener;
import inqb.DefaultCreditmemoEventListener;
import inqb.DefaultCustomerEventListener;
import inqb.DefaultDepositEventListener;
import inqb.DefaultEmployeeEventListener;
import inqb.DefaultEstimateEventListener;
import inqb.DefaultInvoiceEventListener;
import inqb.DefaultItemEventListener;
import inqb.DefaultItemreceiptEventListener;
import inqb.DefaultJournalentryEventListener;
import inqb.DefaultLineitemgroupsEventListener;
import inqb.DefaultObjsearchEventListener;
import inqb.DefaultPricelevelEventListener;
import inqb.DefaultPurchaseorderEventListener;
import inqb.DefaultQblistsEventListener;
import inqb.DefaultQbobjectEventListener;
import inqb.DefaultQbwcserverEventListener;
import inqb.DefaultReceivepaymentEventListener;
import inqb.DefaultSalesorderEventListener;
import inqb.DefaultSalesreceiptEventListener;
import inqb.DefaultStatementchargeEventListener;
import inqb.DefaultTimetrackingEventListener;
import inqb.DefaultVendorEventListener;
import inqb.DefaultVendorcreditEventListener;
import inqb.DepositLine;
import inqb.DepositLineList;
import inqb.EmployeeEarnings;
import inqb.EmployeeEarningsList;
import inqb.EmployeeTimeOff;
import inqb.EmployeeTimeOffList;
import inqb.EstimateItem;
import inqb.EstimateItemList;
import inqb.ExpenseLine;
import inqb.ExpenseLineList;
import inqb.InQBV6LicenseInstaller;
import inqb.InvoiceItem;
import inqb.InvoiceItemList;
import inqb.ItemLine;
import inqb.ItemLineList;
import inqb.ItemPurchaseInfo;
import inqb.ItemPurchaseInfoList;
import inqb.JournalLine;
import inqb.JournalLineList;
import inqb.LineItem;
import inqb.LineItemList;
import inqb.LinkedTransaction;
import inqb.LinkedTransactionList;
import inqb.ObjSearchResult;
import inqb.ObjSearchResultList;
import inqb.PriceLevelItem;
import inqb.PriceLevelItemList;
import inqb.PurchaseOrderItem;
import inqb.PurchaseOrderItemList;
import inqb.QBCard;
import inqb.QBCardList;
import inqb.QBObjectResult;
import inqb.QBObjectResultList;
import inqb.QWCFileInfo;
import inqb.QWCFileInfoList;
import inqb.SalesOrderItem;
import inqb.SalesOrderItemList;
import inqb.SalesReceiptItem;
import inqb.SalesReceiptItemList;
import inqb.SalesTaxItem;
import inqb.SalesTaxItemList;
import inqb.SearchCriteria;
import inqb.SearchCriteriaList;
import inqb.StandardItem;
import inqb.StandardItemList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Hashtable;

/**
 * Checks the installed license or a runtime key before a component may run; any failure surfaces
 * as a RuntimeException.
 */
@SuppressWarnings("unchecked")
public class LicenseKeyCheck extends LicenseBase {

	/**
	 * Fills the first 16 bytes of segment; the caller must supply at least 16. A non-zero dummy
	 * passes the bytes through scrambleKey, and a zero dummy leaves them unscrambled.
	 */
	static void fillSegmentOne(byte[] segment, int dummy) {
		int segIdx = 0;
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';

		if (dummy != 0) {
			scrambleKey(segment, (byte)71, (byte)86);
		}
	}

	/**
	 * Always scrambles, because it passes a non-zero dummy.
	 */
	static void fillSegmentOne(byte[] segment) {
		fillSegmentOne(segment, 1);
	}

	/**
	 * Same layout and rule as fillSegmentOne: 16 bytes are written, then scrambled when dummy is
	 * non-zero.
	 */
	static void fillSegmentTwo(byte[] segment, int dummy) {
		int segIdx = 0;
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';
		segment[segIdx++] = (byte)'X';

		if (dummy != 0) {
			scrambleKey(segment, (byte)71, (byte)86);
		}
	}

	static void fillSegmentTwo(byte[] segment) {
		fillSegmentTwo(segment, 1);
	}

	/**
	 * A null key stays null, so the check falls through to the machine key. Otherwise a
	 * terminating zero byte is appended before verification.
	 */
	public static void checkRuntimeKey(int productId, Class cls, String rtkey) {
		byte[] rtkBytes = rtkey != null ? getBytes(rtkey+"\0") : null;
		checkRuntimeKey(productId, cls, rtkBytes);
	}

	public static void checkRuntimeKey(int productId, Class cls, byte[] rtkBytes) {
		// Returns 0 if the runtime key is provided and valid,
		// 18 if it is not provided, and some other number otherwise.
		int verificationResult = verifyRuntimeKey(productId, cls, rtkBytes);
		// Any non-zero code, including 18 for a missing key, falls back to the machine license.
		// Only a failure there throws.
		if (verificationResult != 0) {
			// Otherwise perform a normal machine key check and throw an exception if that fails.
			try {
				// The result code is discarded here, because checkMachineKey already throws on
				// every non-zero code.
				checkMachineKey(productId, cls, new int[1]);
			}
			catch (Exception e) {
				// Keeps only the message, so callers see an unchecked exception without the
				// original cause.
				throw new RuntimeException(e.getMessage());
			}
		}
	}

	static int verifyRuntimeKey(int productId, Class cls, String rtkey) {
		// The rtkey IS NULL TERMINATED.
		byte[] rtkeyBytes = (rtkey != null) ? getBytes(rtkey+"\0") : null;
		return verifyRuntimeKey(productId, cls, rtkeyBytes);
	}

	static int verifyRuntimeKey(int productId, Class cls, byte[] rtkeyBytes) {
		// The rtkeyBytes ARE NULL TERMINATED.
		
		if (rtkeyBytes == null) {
			// 18 means no runtime key was supplied, so callers can tell this apart from an invalid
			// key.
			return 18;
		}

		// Sized 17, one byte larger than the 16 that fillSegmentTwo writes, so the last byte stays
		// zero.
		byte[] keySeg = new byte[17];
		fillSegmentTwo(keySeg);

		return LIC_VERIFY_RTKEY(rtkeyBytes, keySeg, productId);
	}

	/**
	 * Remembered between calls, but reused only while the file still exists on disk.
	 */
	private static String cachedLicensePath = null;
	
	/**
	 * Fallback when no file is found on disk: reads inqb.lic as a classpath resource. Returns null
	 * when there is no loader or no resource, which the caller reports as code 6.
	 */
	private static Reader openLicenseReader() {
		ClassLoader loader = (new InQBV6LicenseInstaller()).getClass().getClassLoader();
		if (loader == null) return null;
		InputStream stream = loader.getResourceAsStream("inqb.lic");
		if (stream == null) return null;
		return new InputStreamReader(stream);
	}

	/**
	 * Looks for inqb.lic first next to the jar or class directory of the installer class, then
	 * under .nsoftware in the user's home directory. Returns null when neither exists.
	 */
	private static String findLicenseFilePath() {
		if (cachedLicensePath != null && new File(cachedLicensePath).exists()) {
			return cachedLicensePath;
		}

		// decode turns escapes such as %20 back into characters, because URL.getFile keeps spaces
		// percent-encoded.
		URLDecoder ud1 = null;

		Class c1 = (new InQBV6LicenseInstaller()).getClass();
		String className = c1.getName();
		// Example: class a.B gives "/a/B.class".
		String classPath = "/" + className.replace('.', '/') + ".class";
		URL resourcePath = c1.getResource(classPath);
		if (resourcePath == null) {
			cachedLicensePath = null; return null; 
		} 

		String strPath = resourcePath.getFile();

		int intBase = 0;

		// Get rid of leading "file:".
		if (strPath.startsWith("file:")) { 
			// Skips the five characters of "file:", which appears when the path points inside a
			// jar URL.
			intBase += 5; 
		} 

		// Find the internal JAR file, if any, and get rid of anything after it.
		// We're interested only in searching the actual file system, not the JAR.
		int intEnd = strPath.indexOf("!");
		if (intEnd < 0) { 
			// Without a "!" jar separator, the whole string is searched.
			intEnd = strPath.length(); 
		} 

		// If there is a JAR file, get its name and strip off anything after the last slash.
		// We are making the assumption that the license file is sitting in the same directory as our JAR file.
		// If there is no JAR file inside, we assume we're already pointed at the proper directory.

		// Try first for the JAR file.

		int intStart = strPath.lastIndexOf("inqb.jar", intEnd);
		if (intStart < 0) { 
			// This search covers the whole string, not just the part before "!".
			intStart = strPath.lastIndexOf("deploy.jar", strPath.length()); 
		} 	

		// Try next for a path inside a directory structure.

		if (intStart < 0) {
			intStart = strPath.lastIndexOf(classPath, strPath.length());
		} 

		if (intStart < 0) { 
			// With no marker found, the last slash of the whole path decides the directory.
			intStart = strPath.length(); 
		} 

		// The directory ends at the last slash before the jar name or class path.
		intEnd = strPath.lastIndexOf("/", intStart);

		if (intEnd < 0) {
			cachedLicensePath = null; return null;
		} 

		// Return the path to the license file next to the installer class location.
		String dirPath = strPath.substring(intBase, intEnd);
		String rv = dirPath + "/inqb.lic";
		// Only an existing file is cached. A missing one falls through to the home directory.
		File f = new File(ud1.decode(rv));
		if (f.exists()) { 
			cachedLicensePath = f.getAbsolutePath();
			return cachedLicensePath; 
		} 

		// If all else fails, check inside .nsoftware in the current user's home directory.
		String dirPath2 = System.getProperty("user.home");
		if (dirPath2 != null) {
			if (!dirPath2.endsWith(File.separator)) { 
				dirPath2 = dirPath2+File.separator; 	
			} 
			// Example: "/home/u" becomes "/home/u/.nsoftware/".
			dirPath2 += ".nsoftware"+File.separator;
			File f2 = new File(ud1.decode(dirPath2+"inqb.lic"));
			if (f2.exists()) { 
				cachedLicensePath = f2.getAbsolutePath();
				return cachedLicensePath; 
			} 
		} 

		cachedLicensePath = null;
		return null;
	}

	/**
	 * Strips any of chars from both ends. Returns s itself when nothing was removed.
	 */
	private static String trimChars(String s, String chars) {
		char[] cArray = s.toCharArray();
		int cntr = 0;
		int start = 0;
		int end = cArray.length;

		while (cntr < end) {
			if (chars.indexOf(cArray[cntr]) > -1) {
				start++;
				cntr++;
			} 
			else { 
				break; 
			} 
		}

		cntr = end-1;
		// Stops at start, so a string made only of trim characters becomes empty rather than
		// crossing over.
		while (cntr >= start) {
			if (chars.indexOf(cArray[cntr]) > -1) {
				end--;
				cntr--;
			} 
			else { 
				break; 
			} 
		}

		if (start > 0 || end < cArray.length) {
			return s.substring(start, end); 
		} 
		else { 
			return s; 
		} 
	}

	// Returns 0 if success, 6 if the license could not be read, 7 if the license data is invalid,
	// 8 if the license could not be validated, 10 if the license class is not valid.
	// Otherwise, returns the result of the expiration check.
	private static int readLicenseEntry(String path, byte[] keySeg, int productId, String[] license, byte[][] li) throws IOException {
		// A node id starting with '*' (42) and followed by a zero byte means no activation
		// binding; see the later check on nodeId[0].
		byte[] nodeId = new byte[20];
		nodeId[0] = 42;
		nodeId[1] = 0;
		String data = null;
		String strNothing = null;
		String entryName = "";
		String entryValue = "";
		String line = null;
		int intEq = 0;
		Hashtable allData = null;

		// Get the license file.

		String fname = findLicenseFilePath();

		Reader f = null;
		if (fname == null) { 
			f = openLicenseReader(); 
		} 
		else { 
			f = new FileReader(fname); 
		} 
		// Code 6 means no license source could be opened.
		if (f == null) { return 6; } 

		allData = new Hashtable();

		BufferedReader reader = new BufferedReader(f);

		try {
			// Scan the file. At the end of this, the variable allData
			// will be populated with the contents of the file.

			// Find proper registry path.
			data = "[HKEY_LOCAL_MACHINE\\"+path+"]";
			while ((line = reader.readLine()) != null) {
				if (line.equals(data)) { break; }
			}
			// Code 6 is also returned when the file lacks a section header for this path.
			if (line == null) { return 6; }

			// Read succeeding lines of the form "name=value", one entry per line,
			// up to the first empty line.
			data = "\"";
			while ((line = reader.readLine()) != null) {
				// An empty line ends the section.
				if (line.length() == 0) { break; }

				// A line without '=' gives -1 here, and substring(0, -1) then throws.
				intEq = line.indexOf("=");

				// Get everything before the equals.
				entryName = line.substring(0, intEq);

				// And now everything after.
				entryValue = line.substring(intEq+1);

				// Get rid of surrounding quotes.
				entryName = trimChars(entryName, data);
				// Only quote characters are trimmed, so spaces around '=' stay in both name and
				// value.
				entryValue = trimChars(entryValue, data);

				// Put the entry in the hashtable.
				allData.put(entryName, entryValue);
			}

		} finally {
			// Runs even on the early return of 6, so the reader is always closed.
			reader.close();
		}

		// The "@" entry holds the license itself; without it the result is 6.
		if (!allData.containsKey("@")) { return 6; } 
	
		license[0] = (String)allData.get("@");
		// A terminating zero byte is appended, as the LIC_ routines expect.
		li[0] = getBytes(license[0]+"\0");

		decodeLicense(li[0], 0);

		// Make sure the license data is valid.
		if (li[0][0] == 0) { return 7; } 

		// Make sure the license class is valid.
		if (!LIC_CLASS_VALID(li[0][5])) { 
			// Code 10 means the license class byte at index 5 is not valid.
			return 10; 
		}
		// A valid runtime key stored in the file skips the node and signature checks.
		if (allData != null && allData.containsKey("RTK") && 0 == verifyRuntimeKey(productId, null, (String)allData.get("RTK"))) {
			return 0;
		}

		if (LIC_CLASS_NOACTIVATION(li[0][5])) { nodeId[0] = 42; nodeId[1] = 0; }
		else { nodeId = getBytes(LIC_GETNODEID()); }
		
		// Only use the first node.
		data = null;
		byte[] keyBytes = null;
		try {
			// The first 8 bytes of the node id name the entry holding the signature.
			strNothing = getString(nodeId, 0, 8);
			
			// Licenses without activation store their signature under the "*" entry.
			if (((String)strNothing).charAt(0) == '*') { strNothing = "*"; } 
			
			if (allData != null) {
				data = (String)allData.get(strNothing);
			}

			// Code 8 means there is no signature entry for this node.
			if (data == null) { return 8; } 

			keyBytes = getBytes(data+"\0");
		}

		catch (Exception e) { return 8; }

		int result = 8;
		
		
		// No-activation licenses are verified without a node id.
		if (nodeId[0] == 42) { result = LIC_VERSIG(li[0], null, keyBytes, keySeg); } 
		else { result = LIC_VERSIG(li[0], nodeId, keyBytes, keySeg); } 
		
		// Any signature failure is reported as 8, whatever code LIC_VERSIG gave.
		if (result != 0) { return 8; }  /* Invalid signature. */

		return LIC_CHECK_EXPIRATION(li[0]);
	}

	// This version of readLicenseEntry calls the one above it,
	// but with special support for single-control licenses that exist
	// in a subkey named after the product id.
	private static int checkLicenseEntry(String path, byte[] keySeg, int productId, String[] license, byte[][] li) throws IOException {
		// license and li are output holders; li[0] holds the decoded license bytes after a
		// successful read.
		int origResult = readLicenseEntry(path, keySeg, productId, license, li);

		if (origResult != 0) { return origResult; } 

		// If this is not a single-control license, return.
		if (li[0] == null) { return origResult; } 
		if (!LIC_CLASS_SINGLECONTROL(li[0][5])) { return origResult; } 

		// If this *is* a single-control license, make sure it is for the current product.
		if (productId == 10*(li[0][6]-48)+(li[0][7]-48)) { 
			return 0; 
		} 

		// Look in the subkey for the correct product.

		int origLiResult = origResult;

		// Overwrites license and li with the subkey entry if one is present.
		origResult = readLicenseEntry(path+"\\"+productId, keySeg, productId, license, li);
		if (origResult != 0) {
			// Code 5 from the subkey read yields the earlier result instead.
			if (origResult == 5) {
				// Return the original result.
				return origLiResult; 
			} else {
				return origResult; 
			}
		} 

		// If this is not a single-control license, something is wrong.
		if (!LIC_CLASS_SINGLECONTROL(li[0][5])) { return 10; } 

		// If this *is* a single-control license, make sure it is for the current product.
		if (productId != 10*(li[0][6]-48)+(li[0][7]-48)) { 
			// Code 11 means the subkey license is for another product.
			return 11; 
		} 
		return 0;
	}

	public static String checkMachineKey(int productId, Class cls, int[] result) throws Exception {
		return checkMachineKey(productId, cls, result, new String[1], true);
	}

	/**
	 * token[0] receives the license string. With getRTKey true, a runtime key is returned instead,
	 * or null for expiring or non-embeddable licenses.
	 */
	public static String checkMachineKey(int productId, Class cls, int[] result, String[] token, boolean getRTKey) throws Exception {
		// result[0] receives the license check code; any non-zero code raises an exception.

		String prodName = "QuickBooks Integrator V6";
		// The component class name is added to error messages when given.
		if (cls != null) { prodName = prodName + " (" + cls.getName()+" component)"; } 
		prodName = prodName + ". ";

		byte[][] li = new byte[1][];

		// Unlike verifyRuntimeKey, this buffer has no extra trailing byte.
		byte[] keySeg = new byte[16];
		fillSegmentOne(keySeg);

		String path = "SOFTWARE\\nsoftware\\RT\\BBG6V";

		result[0] = checkLicenseEntry(path, keySeg, productId, token, li);

		String errMsg = null;

		if (result[0] != 0) {
			switch (result[0]) {
			case 8:
				errMsg = prodName + "This system contains a license for QuickBooks Integrator V6 that has been installed but not activated.  You must run setup in order to activate the license on this system";
				break;
			case 9:
				errMsg = prodName + "This system contains a trial license for QuickBooks Integrator V6 that has expired.  Please visit www.vendor.example or email support@vendor.example for information on purchasing a license or extending your trial";
				break;
			default:
				errMsg = prodName + "Could not find a valid license for using QuickBooks Integrator V6 on this system.  To obtain a trial license, please visit www.vendor.example or email support@vendor.example";
				break;
			}
			// Codes map to letters: 6 gives 'G', 8 gives 'I', 9 gives 'J'.
			char code = (char)(65 + result[0]);
			String nodeId = LIC_GETNODEID();
		
			// The node id is added so the message names this machine.
			throw new RuntimeException(errMsg + " [code: " + code + ", nodeid: " + nodeId + "].");
		}

		if (!getRTKey) {
			if (LIC_CLASS_EXPIRING(li[0][5])) {
				return "EXPIRING TRIAL [" + LIC_DAYS_TO_EXPIRATION(li[0]) + " DAYS LEFT]"; 
			} 
			else { 
				// Without a runtime key request, a non-expiring license returns its raw string.
				return token[0]; 
			} 
		}

		if (LIC_CLASS_EXPIRING(li[0][5])) { return null; } 

		if (!LIC_CLASS_EMBEDDABLE(li[0][5])) { return null; } 

		byte[] rtkeySeg = new byte[16];
		fillSegmentTwo(rtkeySeg);

		byte[] rtk = new byte[129];
		// The token is padded with spaces and given a terminating zero byte. The runtime key fills
		// 128 bytes of a 129-byte buffer.
		LIC_MAKE_RTKEY(rtk, getBytes(token[0]+"                                           \0"), rtkeySeg);

		return getString(rtk, 0, 128);
	}

	private Adjustment adjustment = null;
	private AdjustmentList adjustments = null;
	private AppliedTo appliedTo = null;
	private AppliedToList appliedToList = null;
	private Certificate certificate = null;
	private CertificateList certificateList = null;
	private CompanyService companyService = null;
	private CompanyServiceList companyServiceList = null;
	private CreditMemoItem creditMemoItem = null;
	private CreditMemoItemList creditMemoItemList = null;
	private DepositLine depositLine = null;
	private DepositLineList depositLines = null;
	private EmployeeEarnings employeeEarnings = null;
	private EmployeeEarningsList employeeEarningsList = null;
	private EmployeeTimeOff employeeTimeOff = null;
	private EmployeeTimeOffList employeeTimeOffList = null;
	private EstimateItem estimateItem = null;
	private EstimateItemList estimateItemList = null;
	private ExpenseLine expenseLine = null;
	private ExpenseLineList expenseLineList = null;
	private InvoiceItem invoiceItem = null;
	private InvoiceItemList invoiceItemList = null;
	private ItemLine itemLine = null;
	private ItemLineList itemLineList = null;
	private ItemPurchaseInfo itemPurchaseInfo = null;
	private ItemPurchaseInfoList itemPurchaseInfoList = null;
	private JournalLine journalLine = null;
	private JournalLineList journalLineList = null;
	private LineItem lineItem = null;
	private LineItemList lineItemList = null;
	private LinkedTransaction linkedTransaction = null;
	private LinkedTransactionList linkedTransactionList = null;
	private ObjSearchResult objSearchResult = null;
	private ObjSearchResultList objSearchResultList = null;
	private PriceLevelItem priceLevelItem = null;
	private PriceLevelItemList priceLevelItemList = null;
	private PurchaseOrderItem purchaseOrderItem = null;
	private PurchaseOrderItemList purchaseOrderItemList = null;
	private QBCard qbCard = null;
	private QBCardList qbCardList = null;
	private QBObjectResult qbObjectResult = null;
	private QBObjectResultList qbObjectResultList = null;
	private QWCFileInfo qwcFileInfo = null;
	private QWCFileInfoList qwcFileInfoList = null;
	private SalesOrderItem salesOrderItem = null;
	private SalesOrderItemList salesOrderItemList = null;
	private SalesReceiptItem salesReceiptItem = null;
	private SalesReceiptItemList salesReceiptItemList = null;
	private SalesTaxItem salesTaxItem = null;
	private SalesTaxItemList salesTaxItemList = null;
	private SearchCriteria searchCriteria = null;
	private SearchCriteriaList searchCriteriaList = null;
	private StandardItem standardItem = null;
	private StandardItemList standardItemList = null;
	private DefaultAccountEventListener accountEventListener = null;
	private DefaultAddressEventListener addressEventListener = null;
	private DefaultAdjustinventoryEventListener adjustInventoryEventListener = null;
	private DefaultBillEventListener billEventListener = null;
	private DefaultBillpaymentEventListener billPaymentEventListener = null;
	private DefaultCcchargeEventListener ccChargeEventListener = null;
	private DefaultCccreditEventListener ccCreditEventListener = null;
	private DefaultCheckEventListener checkEventListener = null;
	private DefaultCompanyEventListener companyEventListener = null;
	private DefaultCreditmemoEventListener creditMemoEventListener = null;
	private DefaultCustomerEventListener customerEventListener = null;
	private DefaultDepositEventListener depositEventListener = null;
	private DefaultEmployeeEventListener employeeEventListener = null;
	private DefaultEstimateEventListener estimateEventListener = null;
	private DefaultInvoiceEventListener invoiceEventListener = null;
	private DefaultItemEventListener itemEventListener = null;
	private DefaultItemreceiptEventListener itemReceiptEventListener = null;
	private DefaultJournalentryEventListener journalEntryEventListener = null;
	private DefaultLineitemgroupsEventListener lineItemGroupsEventListener = null;
	private DefaultObjsearchEventListener objSearchEventListener = null;
	private DefaultPricelevelEventListener priceLevelEventListener = null;
	private DefaultPurchaseorderEventListener purchaseOrderEventListener = null;
	private DefaultQblistsEventListener qbListsEventListener = null;
	private DefaultQbobjectEventListener qbObjectEventListener = null;
	private DefaultQbwcserverEventListener qbwcServerEventListener = null;
	private DefaultReceivepaymentEventListener receivePaymentEventListener = null;
	private DefaultSalesorderEventListener salesOrderEventListener = null;
	private DefaultSalesreceiptEventListener salesReceiptEventListener = null;
	private DefaultStatementchargeEventListener statementChargeEventListener = null;
	private DefaultTimetrackingEventListener timeTrackingEventListener = null;
	private DefaultVendorEventListener vendorEventListener = null;
	private DefaultVendorcreditEventListener vendorCreditEventListener = null;
}
