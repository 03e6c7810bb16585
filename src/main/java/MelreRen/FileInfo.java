/*
 * Holds a .qwc file's settings as plain fields: strings start empty, while numbers and flags start
 * at 0 and false. Five settings have two getters under different names that read one field, with a
 * single setter. clone makes a field-by-field copy; every field is a String or a primitive, so a
 * setter called on the copy leaves the original unchanged.
 */
package MelreRen;

/**
 * The settings of a Web Connector .qwc file, which QbwcSoapHandler.writeQwcFile writes. Where
 * the handler and inqb.QWCFileInfo name one setting differently (AppUrl and AppURL, AppSupport and
 * AppSupportURL, UserName and User, ReadOnly and IsReadOnly, RunEveryNSeconds and
 * UpdateInterval), both names read the same value.
 */
public class FileInfo implements Cloneable {

	/**
	 * Getters return empty text, not null, until a setter runs; no setter checks its argument, so
	 * null or any text is stored as given.
	 */
	private String appName = "";
	private String appId = "";
	private String appUrl = "";
	private String appDisplayName = "";
	private String appDescription = "";
	private String appSupportUrl = "";
	private String appUniqueName = "";
	private String ownerId = "";
	private String fileId = "";
	private String userName = "";
	/**
	 * qbType and the two preference ints take any int; no setter checks their range.
	 */
	private int qbType;
	private String style = "";
	private String authFlags = "";
	private String certUrl = "";
	private boolean readOnly;
	private boolean notify;
	private int personalDataPref;
	private int unattendedModePref;
	/** Seconds between the Web Connector's runs; 0 writes no Scheduler. */
	private int updateInterval;

	public String getAppName() { return appName; }
	public void setAppName(String value) { appName = value; }
	public String getAppId() { return appId; }
	public void setAppId(String value) { appId = value; }
	/**
	 * getAppUrl and getAppURL read the same field, and only setAppURL writes it.
	 */
	public String getAppUrl() { return appUrl; }
	public String getAppURL() { return appUrl; }
	public void setAppURL(String value) { appUrl = value; }
	public String getAppDisplayName() { return appDisplayName; }
	public void setAppDisplayName(String value) { appDisplayName = value; }
	public String getAppDescription() { return appDescription; }
	public void setAppDescription(String value) { appDescription = value; }
	/**
	 * getAppSupport and getAppSupportURL both read appSupportUrl, which only setAppSupportURL
	 * writes.
	 */
	public String getAppSupport() { return appSupportUrl; }
	public String getAppSupportURL() { return appSupportUrl; }
	public void setAppSupportURL(String value) { appSupportUrl = value; }
	public String getAppUniqueName() { return appUniqueName; }
	public void setAppUniqueName(String value) { appUniqueName = value; }
	public String getOwnerId() { return ownerId; }
	public void setOwnerId(String value) { ownerId = value; }
	public String getFileId() { return fileId; }
	public void setFileId(String value) { fileId = value; }
	/**
	 * getUserName and getUser both return userName; setUser is its only setter.
	 */
	public String getUserName() { return userName; }
	public String getUser() { return userName; }
	public void setUser(String value) { userName = value; }
	public int getQbType() { return qbType; }
	public void setQbType(int value) { qbType = value; }
	public String getStyle() { return style; }
	public void setStyle(String value) { style = value; }
	public String getAuthFlags() { return authFlags; }
	public void setAuthFlags(String value) { authFlags = value; }
	public String getCertURL() { return certUrl; }
	public void setCertURL(String value) { certUrl = value; }
	/**
	 * getReadOnly and getIsReadOnly read one flag, which only setIsReadOnly writes.
	 */
	public boolean getReadOnly() { return readOnly; }
	public boolean getIsReadOnly() { return readOnly; }
	public void setIsReadOnly(boolean value) { readOnly = value; }
	public boolean getNotify() { return notify; }
	public void setNotify(boolean value) { notify = value; }
	public int getPersonalDataPref() { return personalDataPref; }
	public void setPersonalDataPref(int value) { personalDataPref = value; }
	public int getUnattendedModePref() { return unattendedModePref; }
	public void setUnattendedModePref(int value) { unattendedModePref = value; }
	/**
	 * getRunEveryNSeconds and getUpdateInterval read the same seconds value. For example,
	 * setUpdateInterval(0) makes both return 0, which writes no Scheduler.
	 */
	public int getRunEveryNSeconds() { return updateInterval; }
	public int getUpdateInterval() { return updateInterval; }
	public void setUpdateInterval(int value) { updateInterval = value; }

	@Override
	public Object clone() {
		try {
			// The class implements Cloneable, so Object.clone returns a copy here.
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			// The checked CloneNotSupportedException is turned into an unchecked
			// QbwcFatalException with code 107, so callers of clone need no try block.
			throw new QbwcFatalException(107, "Cannot copy the QWC file settings.");
		}
	}
}
