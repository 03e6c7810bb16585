/*
 * Exposes the fields of one MelreRen FileInfo record through get and set methods, forwarding every
 * call to a single held handle. Getters return the handle's value directly. Setters pass the value
 * on and rethrow any ComponentException as an InQBException, so callers in this package only see
 * that exception type. The handle is either created fresh or adopted from a caller without
 * copying, and clone duplicates the handle instead of sharing it.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.FileInfo;

public class QWCFileInfo implements Cloneable {
    /**
     * Plain int codes; no method in this class checks that the preference setters receive one of
     * them.
     */
    public static final int pdpNotNeeded = 0;
    public static final int pdpOptional = 1;
    public static final int pdpRequired = 2;

    public static final int umpOptional = 0;
    public static final int umpRequired = 1;

    /**
     * The only state: all reads and writes go to this object, so two wrappers built on the same
     * handle see each other's changes.
     */
    private FileInfo handle = null;

    /**
     * Public construction starts from a new FileInfo, so no other wrapper shares this handle at
     * creation.
     */
    public QWCFileInfo() {
        handle = new FileInfo();
    }

    /**
     * Package-private: adopts the given handle as it is, with no copy, so changes made through
     * this wrapper land in the caller's FileInfo; QWCFileInfoList.wrap builds its items this way.
     */
    QWCFileInfo(FileInfo fileInfo) {
        handle = fileInfo;
    }

    /**
     * Hands out the live handle to code in this package; QWCFileInfoList.unwrap and that list's
     * clone use it.
     */
    FileInfo getHandle() {
        return handle;
    }

    public String getAppDescription() {
        return handle.getAppDescription();
    }

    /**
     * Every setter below has this form: the value goes straight to the handle, and a
     * ComponentException raised there is wrapped in an InQBException.
     */
    public void setAppDescription(String appDescription) throws InQBException {
        try {
            handle.setAppDescription(appDescription);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAppDisplayName() {
        return handle.getAppDisplayName();
    }

    public void setAppDisplayName(String appDisplayName) throws InQBException {
        try {
            handle.setAppDisplayName(appDisplayName);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAppId() {
        return handle.getAppId();
    }

    public void setAppId(String appId) throws InQBException {
        try {
            handle.setAppId(appId);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAppName() {
        return handle.getAppName();
    }

    public void setAppName(String appName) throws InQBException {
        try {
            handle.setAppName(appName);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAppSupportURL() {
        return handle.getAppSupportURL();
    }

    public void setAppSupportURL(String appSupportURL) throws InQBException {
        try {
            handle.setAppSupportURL(appSupportURL);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAppUniqueName() {
        return handle.getAppUniqueName();
    }

    public void setAppUniqueName(String appUniqueName) throws InQBException {
        try {
            handle.setAppUniqueName(appUniqueName);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAppURL() {
        return handle.getAppURL();
    }

    public void setAppURL(String appURL) throws InQBException {
        try {
            handle.setAppURL(appURL);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getAuthFlags() {
        return handle.getAuthFlags();
    }

    public void setAuthFlags(String authFlags) throws InQBException {
        try {
            handle.setAuthFlags(authFlags);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getCertURL() {
        return handle.getCertURL();
    }

    public void setCertURL(String certURL) throws InQBException {
        try {
            handle.setCertURL(certURL);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getFileId() {
        return handle.getFileId();
    }

    public void setFileId(String fileId) throws InQBException {
        try {
            handle.setFileId(fileId);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Boolean and int properties forward the same way; the getters declare no exception, while
     * their setters can throw InQBException.
     */
    public boolean getIsReadOnly() {
        return handle.getIsReadOnly();
    }

    public void setIsReadOnly(boolean isReadOnly) throws InQBException {
        try {
            handle.setIsReadOnly(isReadOnly);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public boolean getNotify() {
        return handle.getNotify();
    }

    public void setNotify(boolean notify) throws InQBException {
        try {
            handle.setNotify(notify);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getOwnerId() {
        return handle.getOwnerId();
    }

    public void setOwnerId(String ownerId) throws InQBException {
        try {
            handle.setOwnerId(ownerId);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public int getPersonalDataPref() {
        return handle.getPersonalDataPref();
    }

    /**
     * The int is passed through unchanged; this class does no range check, so which values are
     * accepted is left to the handle.
     */
    public void setPersonalDataPref(int personalDataPref) throws InQBException {
        try {
            handle.setPersonalDataPref(personalDataPref);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public int getUnattendedModePref() {
        return handle.getUnattendedModePref();
    }

    public void setUnattendedModePref(int unattendedModePref) throws InQBException {
        try {
            handle.setUnattendedModePref(unattendedModePref);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public int getUpdateInterval() {
        return handle.getUpdateInterval();
    }

    /**
     * There is no range check here either, so zero or negative intervals reach the handle as
     * given.
     */
    public void setUpdateInterval(int updateInterval) throws InQBException {
        try {
            handle.setUpdateInterval(updateInterval);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    public String getUser() {
        return handle.getUser();
    }

    public void setUser(String user) throws InQBException {
        try {
            handle.setUser(user);
        } catch (ComponentException ex) {
            throw new InQBException(ex);
        }
    }

    /**
     * Object.clone would copy the field and leave both wrappers on one handle, so this method
     * wraps the handle's own clone in a new QWCFileInfo instead; QWCFileInfoList.addAll relies on
     * this to store copies of added items.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return new QWCFileInfo((FileInfo)handle.clone());
    }

}
