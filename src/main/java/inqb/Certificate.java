/*
 * Wraps a CertificateCore, passing every property read and write through to it and turning
 * ComponentException into InQBException. Constructors select a store by type, store, password and
 * subject, with store and subject given as strings or byte arrays. Every byte array given to a
 * constructor or to a one-argument byte[] setter is copied first, so the caller's array is not
 * shared. The package-private constructor and getNativeCertificate let CertificateList move
 * between wrapper and core. clone wraps a cloned core instead of sharing this one.
 */
package inqb;

import MelreRen.ComponentException;
import MelreRen.CertificateCore;

/**
 * The store-type constants below run from cstUser (0) to cstSSHPublicKeyFile (13). They cover user
 * and machine stores, then file and blob forms of PFX, JKS, PEM key, public key, SSH public key
 * and P7B stores. They are used for certStoreType and setStoreType.
 */
public class Certificate implements Cloneable {

    /* Constants used for store types */

    public static final int cstUser = 0;

    public static final int cstMachine = 1;

    public static final int cstPFXFile = 2;

    public static final int cstPFXBlob = 3;

    public static final int cstJKSFile = 4;

    public static final int cstJKSBlob = 5;

    public static final int cstPEMKeyFile = 6;

    public static final int cstPEMKeyBlob = 7;

    public static final int cstPublicKeyFile = 8;

    public static final int cstPublicKeyBlob = 9;

    public static final int cstSSHPublicKeyBlob = 10;

    public static final int cstP7BFile = 11;

    public static final int cstP7BBlob = 12;

    public static final int cstSSHPublicKeyFile = 13;


    
    /**
     * Holds all of this wrapper's state; every public constructor assigns it a new core.
     */
    private CertificateCore nativeCertificate = null;

    
public Certificate() {
	nativeCertificate = new CertificateCore();
}

public Certificate(String certStore)
throws inqb.InQBException {
    try {
		nativeCertificate = new CertificateCore(certStore);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

/**
 * The array is cloned so that later changes by the caller do not reach the core; null passes
 * through as null.
 */
public Certificate(byte[] certStore)
throws inqb.InQBException {
    try {
		nativeCertificate = new CertificateCore(certStore == null ? null : certStore.clone());
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

/**
 * certStoreType takes one of the cst constants above. The four overloads differ only in whether
 * store and subject are strings or arrays, and any array is cloned before it reaches the core.
 */
public Certificate(
	int certStoreType,
	String certStore,
	String certPassword,
	String certSubject)
throws inqb.InQBException {
    try {
		nativeCertificate = new CertificateCore(certStoreType, certStore, certPassword, certSubject);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public Certificate(
	int certStoreType,
	String certStore,
	String certPassword,
	byte[] certSubject)
throws inqb.InQBException {
    try {
		nativeCertificate = new CertificateCore(certStoreType, certStore, certPassword, certSubject == null ? null : certSubject.clone());
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public Certificate(
	int certStoreType,
	byte[] certStore,
	String certPassword,
	String certSubject)
throws inqb.InQBException {
    try {
		nativeCertificate = new CertificateCore(certStoreType, certStore == null ? null : certStore.clone(), certPassword, certSubject);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public Certificate(
	int certStoreType,
	byte[] certStore,
	String certPassword,
	byte[] certSubject)
throws inqb.InQBException {
    try {
		nativeCertificate = new CertificateCore(certStoreType, certStore == null ? null : certStore.clone(), certPassword, certSubject == null ? null : certSubject.clone());
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

	
/**
 * Shares the given core without copying. CertificateList.wrap uses it, so the wrapper and the list
 * element refer to the same core.
 */
Certificate(CertificateCore nativeCertificate){
	this.nativeCertificate = nativeCertificate;
}

/**
 * Package-private access to the core, used by CertificateList.unwrap and clone.
 */
CertificateCore getNativeCertificate(){
	return this.nativeCertificate;
}

public String getEffectiveDate() {
	return nativeCertificate.getEffectiveDate();
}

public byte[] getEncoded() {
	return nativeCertificate.getEncoded();
}

public void setEncoded (byte[] value) throws inqb.InQBException {
	try {
		nativeCertificate.setEncoded(value == null ? null : value.clone());
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

/**
 * Unlike the one-argument form, this passes the caller's array without copying it, and length
 * comes before offset in the parameters; the same holds for the three-argument setStore.
 */
public void setEncoded (byte[] value, int length, int offset) throws inqb.InQBException {
	try {
		nativeCertificate.setEncoded(value, length, offset);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

/**
 * Converts with String.getBytes(), which uses the platform default charset. A null value throws
 * NullPointerException before the core is reached; setStore(String) behaves the same way.
 */
public void setEncoded (String value) throws inqb.InQBException {
	try {
				nativeCertificate.setEncoded(value.getBytes());
			} catch (ComponentException k) {
				throw new InQBException(k);
			}
}

public String getExpirationDate() {
	return nativeCertificate.getExpirationDate();
}

public String getExtendedKeyUsage() {
	return nativeCertificate.getExtendedKeyUsage();
}

public void setExtendedKeyUsage (String value) throws inqb.InQBException {
	try {
		nativeCertificate.setExtendedKeyUsage(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getFingerprint() {
	return nativeCertificate.getFingerprint();
}

public String getIssuer() {
	return nativeCertificate.getIssuer();
}

public String getKeyPassword() {
	return nativeCertificate.getKeyPassword();
}

public void setKeyPassword (String value) throws inqb.InQBException {
	try {
		nativeCertificate.setKeyPassword(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getPrivateKey() {
	return nativeCertificate.getPrivateKey();
}

public boolean getPrivateKeyAvailable() {
	return nativeCertificate.getPrivateKeyAvailable();
}

public String getPrivateKeyContainer() {
	return nativeCertificate.getPrivateKeyContainer();
}

public String getPublicKey() {
	return nativeCertificate.getPublicKey();
}

public String getPublicKeyAlgorithm() {
	return nativeCertificate.getPublicKeyAlgorithm();
}

public void setPublicKeyAlgorithm (String value) throws inqb.InQBException {
	try {
		nativeCertificate.setPublicKeyAlgorithm(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public int getPublicKeyLength() {
	return nativeCertificate.getPublicKeyLength();
}

public String getSerialNumber() {
	return nativeCertificate.getSerialNumber();
}

public String getSignatureAlgorithm() {
	return nativeCertificate.getSignatureAlgorithm();
}

public byte[] getStore() {
	return nativeCertificate.getStore();
}

public void setStore (byte[] value) throws inqb.InQBException {
	try {
		nativeCertificate.setStore(value == null ? null : value.clone());
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public void setStore (byte[] value, int length, int offset) throws inqb.InQBException {
	try {
		nativeCertificate.setStore(value, length, offset);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public void setStore (String value) throws inqb.InQBException {
	try {
				nativeCertificate.setStore(value.getBytes());
			} catch (ComponentException k) {
				throw new InQBException(k);
			}
}

public String getStorePassword() {
	return nativeCertificate.getStorePassword();
}

public void setStorePassword (String value) throws inqb.InQBException {
	try {
		nativeCertificate.setStorePassword(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public int getStoreType() {
	return nativeCertificate.getStoreType();
}

public void setStoreType (int value) throws inqb.InQBException {
	try {
		nativeCertificate.setStoreType(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getSubject() {
	return nativeCertificate.getSubject();
}

public void setSubject (String value) throws inqb.InQBException {
	try {
		nativeCertificate.setSubject(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getSubjectAltNames() {
	return nativeCertificate.getSubjectAltNames();
}

public String getThumbprintMD5() {
	return nativeCertificate.getThumbprintMD5();
}

public String getThumbprintSHA1() {
	return nativeCertificate.getThumbprintSHA1();
}

public String getUsage() {
	return nativeCertificate.getUsage();
}

public void setUsage (String value) throws inqb.InQBException {
	try {
		nativeCertificate.setUsage(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public int getUsageFlags() {
	return nativeCertificate.getUsageFlags();
}

public void setUsageFlags (int value) throws inqb.InQBException {
	try {
		nativeCertificate.setUsageFlags(value);
	} catch (ComponentException k) {
		throw new InQBException(k);
	}
}

public String getVersion() {
	return nativeCertificate.getVersion();
}


    /**
     * Wraps a clone of the core in a new Certificate, so the copy does not share this
     * certificate's core.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return new Certificate((CertificateCore)nativeCertificate.clone());
    }
}
