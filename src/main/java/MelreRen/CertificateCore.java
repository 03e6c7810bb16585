package MelreRen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * The certificate behind inqb.Certificate, read with the JDK's java.security classes. It is read
 * from an encoded certificate (DER or PEM) or from a store: PFX/PKCS#12 and JKS key stores, PEM
 * files holding certificates and/or a PKCS#8 private key, public key files (certificates in PEM
 * or DER, or a PEM public key), SSH public keys (ssh-rsa) and P7B bundles. For the *File store
 * types the store bytes are the file's path; for the *Blob types they are its contents.
 * Setting Subject picks the certificate from the store: "*" takes the first, else the first whose
 * subject equals the given distinguished name or holds it as a substring (case ignored).
 * Hashes, the serial number and keys are shown as lowercase hex without separators; dates as
 * "dd-MMM-yyyy HH:mm:ss" in UTC. The Windows user and machine stores do not exist here.
 */
public class CertificateCore implements Cloneable {

	/* Store types, as inqb.Certificate names them. */
	static final int USER = 0, MACHINE = 1, PFX_FILE = 2, PFX_BLOB = 3, JKS_FILE = 4, JKS_BLOB = 5,
		PEM_KEY_FILE = 6, PEM_KEY_BLOB = 7, PUBLIC_KEY_FILE = 8, PUBLIC_KEY_BLOB = 9,
		SSH_PUBLIC_KEY_BLOB = 10, P7B_FILE = 11, P7B_BLOB = 12, SSH_PUBLIC_KEY_FILE = 13;

	/**
	 * USER is the default, and readStore rejects it, so a subject needs a store type set first.
	 */
	private int storeType = USER;
	private byte[] store;
	private String storePassword = "";
	private String keyPassword = "";
	private String subject = "";

	private X509Certificate certificate;
	/** The public key of the certificate, or the one read alone from a public key store. */
	private PublicKey publicKey;
	private PrivateKey privateKey;
	/** The key store alias of the selected entry: the nearest thing to a key container here. */
	private String privateKeyContainer = "";

	/* Read from the certificate, and settable. */
	private String usage = "";
	private int usageFlags;
	private String extendedKeyUsage = "";
	private String publicKeyAlgorithm = "";

	/** One certificate (or lone key) of a store, with its private key when the store holds one. */
	private static class Entry {
		String alias = "";
		X509Certificate certificate;
		PublicKey publicKey;
		PrivateKey privateKey;
		/** The key store of the entry, whose private key is read when it is picked. */
		KeyStore keys;
	}

	public CertificateCore() {
	}

	/**
	 * Reads an encoded certificate: the value is PEM text when it holds "-----BEGIN", else the
	 * path of a file holding the certificate in PEM or DER.
	 */
	public CertificateCore(String certificate) {
		// Text holding "-----BEGIN" anywhere is taken as PEM; any other text is a file path.
		if (certificate.contains("-----BEGIN")) setEncoded(TextCodec.toBytes(certificate));
		else setEncoded(readFile(certificate));
	}

	/** Reads an encoded certificate (DER, or PEM text). */
	public CertificateCore(byte[] encoded) {
		setEncoded(encoded);
	}

	public CertificateCore(int storeType, String store, String storePassword, String subject) {
		// For the *File store types these bytes are the path text.
		this(storeType, store == null ? null : TextCodec.toBytes(store), storePassword, subject);
	}

	/** The subject given as bytes is its UTF-8 text. */
	public CertificateCore(int storeType, String store, String storePassword, byte[] subject) {
		this(storeType, store, storePassword, subject == null ? null : TextCodec.toText(subject));
	}

	/** The subject given as bytes is its UTF-8 text. */
	public CertificateCore(int storeType, byte[] store, String storePassword, byte[] subject) {
		this(storeType, store, storePassword, subject == null ? null : TextCodec.toText(subject));
	}

	/**
	 * Opens the store and, when a subject is given, reads the certificate it picks.
	 */
	public CertificateCore(int storeType, byte[] store, String storePassword, String subject) {
		this.storeType = storeType;
		this.store = store;
		// A null password becomes empty, which opens the store with an empty char array.
		this.storePassword = storePassword == null ? "" : storePassword;
		// This runs last because setSubject reads the store and password set above.
		setSubject(subject);
	}

	public int getStoreType() { return storeType; }
	public void setStoreType(int value) { storeType = value; }

	public byte[] getStore() { return store; }
	public void setStore(byte[] value) { store = value; }

	/** Takes length bytes of value from offset. */
	public void setStore(byte[] value, int length, int offset) {
		// Note the argument order, length before offset: setStore(v, 4, 2) keeps v[2] to v[5].
		store = slice(value, length, offset);
	}

	public String getStorePassword() { return storePassword; }
	public void setStorePassword(String value) { storePassword = value == null ? "" : value; }

	/** The password of the private key; when empty, the store password is used. */
	public String getKeyPassword() { return keyPassword; }
	public void setKeyPassword(String value) { keyPassword = value == null ? "" : value; }

	public String getSubject() {
		// Once a certificate is loaded, this returns its RFC 2253 subject, not the text that was
		// set.
		return certificate == null ? subject : certificate.getSubjectX500Principal().getName();
	}

	/**
	 * Picks the certificate with this subject from the store ("*" takes the first). An empty
	 * subject, or no store, picks nothing.
	 */
	public void setSubject(String value) {
		subject = value == null ? "" : value;
		// An early return keeps whatever certificate was loaded before. USER and MACHINE go on to
		// readStore even with no store bytes.
		if (subject.length() == 0 || (store == null && storeType != USER && storeType != MACHINE)) return;
		Entry picked = null;
		// The first match in store order wins.
		for (Entry entry : readStore()) {
			if (matches(entry, subject)) {
				picked = entry;
				break;
			}
		}
		// No match leaves the current certificate unchanged.
		if (picked == null) throw new QbwcFatalException(282, "No certificate with the subject \"" + subject + "\" is in the store.");
		// Only the picked key store entry has its private key read, so a wrong key password fails
		// only for that entry.
		if (picked.keys != null) picked.privateKey = readKey(picked);
		load(picked);
	}

	/** The certificate in DER; empty when none is loaded. */
	public byte[] getEncoded() {
		try {
			return certificate == null ? new byte[0] : certificate.getEncoded();
		}
		catch (Exception e) {
			throw new QbwcException(e, 280, "Cannot encode the certificate: " + QbwcException.describe(e));
		}
	}

	/**
	 * Reads a certificate from DER or PEM bytes (a PEM private key beside it is read too); null or
	 * empty clears it.
	 */
	public void setEncoded(byte[] value) {
		// Loading an empty Entry clears the certificate, keys, alias and usage values together.
		if (value == null || value.length == 0) {
			load(new Entry());
			return;
		}
		List<Entry> entries = readCertificates(value);
		if (entries.isEmpty()) throw new QbwcFatalException(280, "The encoded data holds no certificate.");
		// Only the first certificate is used; any others are dropped.
		load(entries.get(0));
	}

	/** Takes length bytes of value from offset. */
	public void setEncoded(byte[] value, int length, int offset) {
		setEncoded(slice(value, length, offset));
	}

	public String getIssuer() {
		return certificate == null ? "" : certificate.getIssuerX500Principal().getName();
	}

	public String getSerialNumber() {
		// The serial number is lowercase hex with no leading zeros; for example, 255 gives "ff".
		return certificate == null ? "" : certificate.getSerialNumber().toString(16);
	}

	public String getEffectiveDate() {
		return certificate == null ? "" : date(certificate.getNotBefore());
	}

	public String getExpirationDate() {
		return certificate == null ? "" : date(certificate.getNotAfter());
	}

	public String getVersion() {
		return certificate == null ? "" : String.valueOf(certificate.getVersion());
	}

	public String getSignatureAlgorithm() {
		return certificate == null ? "" : certificate.getSigAlgName();
	}

	/** The MD5 hash of the encoded certificate, as ThumbprintMD5. */
	public String getFingerprint() {
		return getThumbprintMD5();
	}

	public String getThumbprintMD5() {
		return thumbprint("MD5");
	}

	public String getThumbprintSHA1() {
		return thumbprint("SHA-1");
	}

	/** The encoded public key (X.509 SubjectPublicKeyInfo). */
	public String getPublicKey() {
		return publicKey == null ? "" : hex(publicKey.getEncoded());
	}

	public String getPublicKeyAlgorithm() { return publicKeyAlgorithm; }
	public void setPublicKeyAlgorithm(String value) { publicKeyAlgorithm = value == null ? "" : value; }

	/** The key size in bits: the RSA modulus, the DSA prime or the EC field; 0 when unknown. */
	public int getPublicKeyLength() {
		if (publicKey instanceof RSAKey) return ((RSAKey)publicKey).getModulus().bitLength();
		if (publicKey instanceof DSAKey) return ((DSAKey)publicKey).getParams().getP().bitLength();
		if (publicKey instanceof ECKey) return ((ECKey)publicKey).getParams().getCurve().getField().getFieldSize();
		return 0;
	}

	/** The key usage names, comma separated: digitalSignature, keyEncipherment, ... */
	public String getUsage() { return usage; }
	public void setUsage(String value) { usage = value == null ? "" : value; }

	/**
	 * The key usage as flags, the bits of its encoding: digitalSignature 0x80, nonRepudiation
	 * 0x40, keyEncipherment 0x20, dataEncipherment 0x10, keyAgreement 0x08, keyCertSign 0x04,
	 * cRLSign 0x02, encipherOnly 0x01, decipherOnly 0x8000.
	 */
	public int getUsageFlags() { return usageFlags; }
	public void setUsageFlags(int value) { usageFlags = value; }

	/** The extended key usage OIDs, comma separated. */
	public String getExtendedKeyUsage() { return extendedKeyUsage; }
	public void setExtendedKeyUsage(String value) { extendedKeyUsage = value == null ? "" : value; }

	/** The subject alternative names as text, comma separated. */
	public String getSubjectAltNames() {
		if (certificate == null) return "";
		try {
			List<String> names = new ArrayList<String>();
			// Each name is a [type, value] pair, and only the String values are kept; names whose
			// value is a byte array are dropped.
			if (certificate.getSubjectAlternativeNames() != null)
				for (List<?> name : certificate.getSubjectAlternativeNames())
					if (name.get(1) instanceof String) names.add((String)name.get(1));
			return String.join(", ", names);
		}
		catch (Exception e) {
			throw new QbwcException(e, 280, "Cannot read the subject alternative names: " + QbwcException.describe(e));
		}
	}

	public boolean getPrivateKeyAvailable() {
		return privateKey != null;
	}

	/** The private key in PKCS#8 encoding; empty when none is available. */
	public String getPrivateKey() {
		// A key that does not export its encoding returns null here, so an empty string is
		// returned.
		return privateKey == null || privateKey.getEncoded() == null ? "" : hex(privateKey.getEncoded());
	}

	public String getPrivateKeyContainer() {
		return privateKeyContainer;
	}

	/** A copy that shares the (unchangeable) certificate and keys but not the store bytes. */
	@Override
	public Object clone() {
		try {
			CertificateCore copy = (CertificateCore)super.clone();
			// The store array is copied so that changing one copy's bytes does not affect the
			// other.
			copy.store = store == null ? null : store.clone();
			return copy;
		}
		catch (CloneNotSupportedException e) {
			throw new QbwcFatalException(107, "Cannot copy the certificate.");
		}
	}

	private void load(Entry entry) {
		certificate = entry.certificate;
		// The certificate's own public key wins over a key read alone.
		publicKey = certificate != null ? certificate.getPublicKey() : entry.publicKey;
		privateKey = entry.privateKey;
		privateKeyContainer = entry.alias;
		// Every load resets the algorithm, usage, flags and extended usage, so any values set
		// through their setters are lost.
		publicKeyAlgorithm = publicKey == null ? "" : publicKey.getAlgorithm();
		usage = "";
		usageFlags = 0;
		extendedKeyUsage = "";
		if (certificate == null) return;
		String[] names = {"digitalSignature", "nonRepudiation", "keyEncipherment", "dataEncipherment",
			"keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly"};
		boolean[] bits = certificate.getKeyUsage();
		List<String> used = new ArrayList<String>();
		for (int i = 0; bits != null && i < bits.length && i < names.length; i++) {
			if (!bits[i]) continue;
			used.add(names[i]);
			// Bits 0 to 7 map from 0x80 down to 0x01, and bit 8 maps to 0x8000. Example:
			// digitalSignature and keyEncipherment give 0x80 | 0x20 = 0xA0.
			usageFlags |= i < 8 ? 0x80 >> i : 0x8000;
		}
		usage = String.join(", ", used);
		try {
			List<String> oids = certificate.getExtendedKeyUsage();
			extendedKeyUsage = oids == null ? "" : String.join(", ", oids);
		}
		catch (Exception e) {
			throw new QbwcException(e, 280, "Cannot read the extended key usage: " + QbwcException.describe(e));
		}
	}

	private static boolean matches(Entry entry, String subject) {
		// "*" matches any entry, even a lone key that has no certificate.
		if (subject.equals("*")) return true;
		if (entry.certificate == null) return false;
		X500Principal name = entry.certificate.getSubjectX500Principal();
		// The substring test comes first, so "CN=A" also matches "CN=AB,O=X". Subject text that is
		// not a valid DN only fails the exact test.
		if (name.getName().toLowerCase(Locale.ROOT).contains(subject.toLowerCase(Locale.ROOT))) return true;
		try {
			return new X500Principal(subject).equals(name);
		}
		catch (IllegalArgumentException e) {
			return false;
		}
	}

	/** Every certificate of the store; the private key of a key store entry is read once picked. */
	private List<Entry> readStore() {
		// For the *File types the store bytes hold the path.
		byte[] data = store;
		switch (storeType) {
			case USER:
			case MACHINE:
				// This is thrown before any store bytes are read.
				throw new QbwcFatalException(283, "The Windows user and machine certificate stores do not exist on this platform;"
					+ " use a PFX, JKS, PEM, public key or P7B store.");
			case PFX_FILE: case JKS_FILE: case PEM_KEY_FILE: case PUBLIC_KEY_FILE: case SSH_PUBLIC_KEY_FILE: case P7B_FILE:
				data = readFile(TextCodec.toText(store));
		}
		switch (storeType) {
			case PFX_FILE: case PFX_BLOB:
				return readKeyStore("PKCS12", data);
			case JKS_FILE: case JKS_BLOB:
				return readKeyStore("JKS", data);
			case PEM_KEY_FILE: case PEM_KEY_BLOB: case PUBLIC_KEY_FILE: case PUBLIC_KEY_BLOB: case P7B_FILE: case P7B_BLOB:
				return readCertificates(data);
			case SSH_PUBLIC_KEY_FILE: case SSH_PUBLIC_KEY_BLOB:
				return Collections.singletonList(readSshKey(data));
			default:
				throw new QbwcFatalException(284, "Unknown certificate store type " + storeType + ".");
		}
	}

	private List<Entry> readKeyStore(String type, byte[] data) {
		KeyStore keys;
		try {
			keys = KeyStore.getInstance(type);
			keys.load(new ByteArrayInputStream(data), storePassword.toCharArray());
		}
		catch (Exception e) {
			// A wrong password shows up as a cause of UnrecoverableKeyException and gets code 281;
			// every other failure gets 280.
			if (e.getCause() instanceof UnrecoverableKeyException)
				throw new QbwcException(e, 281, "The store password is wrong.");
			throw new QbwcException(e, 280, "Cannot read the " + type + " store: " + QbwcException.describe(e));
		}
		List<Entry> entries = new ArrayList<Entry>();
		try {
			for (String alias : Collections.list(keys.aliases())) {
				Certificate certificate = keys.getCertificate(alias);
				// Aliases with no X.509 certificate are skipped.
				if (!(certificate instanceof X509Certificate)) continue;
				Entry entry = entry((X509Certificate)certificate);
				entry.alias = alias;
				entry.keys = keys;
				entries.add(entry);
			}
		}
		catch (Exception e) {
			throw new QbwcException(e, 280, "Cannot read the " + type + " store: " + QbwcException.describe(e));
		}
		return entries;
	}

	/**
	 * The private key of a key store entry, with the key password. With no key password the store
	 * password is tried, and a key that it does not open is left unread (PrivateKeyAvailable false),
	 * since the constructors take no key password.
	 */
	private PrivateKey readKey(Entry entry) {
		// The key password is used when set, else the store password.
		String password = keyPassword.length() > 0 ? keyPassword : storePassword;
		try {
			// An alias that holds only a certificate has no key to read.
			if (!entry.keys.isKeyEntry(entry.alias)) return null;
			Key key = entry.keys.getKey(entry.alias, password.toCharArray());
			return key instanceof PrivateKey ? (PrivateKey)key : null;
		}
		catch (UnrecoverableKeyException e) {
			// With no key password, a key that the store password does not open is left unread. A
			// key password that was set and fails is an error.
			if (keyPassword.length() == 0) return null;
			throw new QbwcException(e, 281, "The private key password is wrong.");
		}
		catch (Exception e) {
			throw new QbwcException(e, 280, "Cannot read the private key: " + QbwcException.describe(e));
		}
	}

	/**
	 * The END label must repeat the BEGIN label. DOTALL lets a body span lines, and the reluctant
	 * body keeps each block separate.
	 */
	private static final Pattern PEM = Pattern.compile("-----BEGIN ([A-Z0-9 ]+)-----(.*?)-----END \\1-----", Pattern.DOTALL);

	/**
	 * Certificates in DER, PKCS#7 or PEM. A PEM text may also hold a PKCS#8 private key (plain or
	 * encrypted), given to its first certificate, and a public key, read when it has no certificate.
	 */
	private List<Entry> readCertificates(byte[] data) {
		List<Entry> entries = new ArrayList<Entry>();
		// ISO-8859-1 maps every byte to one char, so DER bytes can be searched as text without a
		// decoding error.
		String text = new String(data, StandardCharsets.ISO_8859_1);
		if (!text.contains("-----BEGIN ")) {
			// With no PEM marker, the bytes are DER or PKCS#7.
			for (X509Certificate certificate : certificates(data)) entries.add(entry(certificate));
			return entries;
		}
		PublicKey publicKey = null;
		PrivateKey privateKey = null;
		Matcher block = PEM.matcher(text);
		while (block.find()) {
			String label = block.group(1);
			String body = block.group(2);
			// A PKCS7 block adds every certificate it holds. A later private key replaces an
			// earlier one. Other labels ending in PRIVATE KEY, such as "RSA PRIVATE KEY", are
			// rejected, and any other label is ignored.
			if (label.equals("CERTIFICATE") || label.equals("X509 CERTIFICATE") || label.equals("PKCS7"))
				for (X509Certificate certificate : certificates(base64(body))) entries.add(entry(certificate));
			else if (label.equals("PRIVATE KEY")) privateKey = privateKey(base64(body));
			else if (label.equals("ENCRYPTED PRIVATE KEY")) privateKey = privateKey(decrypt(base64(body)));
			else if (label.equals("PUBLIC KEY")) publicKey = publicKey(base64(body));
			else if (label.endsWith("PRIVATE KEY"))
				throw new QbwcFatalException(280, "The key \"" + label + "\" is not supported: store the private key in PKCS#8 (\"PRIVATE KEY\").");
		}
		// A lone key becomes an entry only when the text holds no certificate.
		if (entries.isEmpty() && (publicKey != null || privateKey != null)) {
			Entry entry = new Entry();
			entry.publicKey = publicKey;
			entries.add(entry);
		}
		// The private key goes to the first entry, whichever certificate that is.
		if (!entries.isEmpty()) entries.get(0).privateKey = privateKey;
		return entries;
	}

	private static byte[] base64(String body) {
		try {
			// The MIME decoder skips line breaks and other characters outside the base64 alphabet.
			return Base64.getMimeDecoder().decode(body.trim());
		}
		catch (IllegalArgumentException e) {
			throw new QbwcException(e, 280, "The PEM data is not valid base64: " + QbwcException.describe(e));
		}
	}

	private static Entry entry(X509Certificate certificate) {
		Entry entry = new Entry();
		entry.certificate = certificate;
		return entry;
	}

	private static List<X509Certificate> certificates(byte[] der) {
		List<X509Certificate> list = new ArrayList<X509Certificate>();
		try {
			for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(der)))
				list.add((X509Certificate)certificate);
			return list;
		}
		catch (Exception e) {
			throw new QbwcException(e, 280, "The data is not a valid certificate: " + QbwcException.describe(e));
		}
	}

	/**
	 * These are tried in order; the first factory that accepts the bytes wins, and each failure is
	 * swallowed.
	 */
	private static final String[] KEY_ALGORITHMS = {"RSA", "EC", "DSA"};

	private static PrivateKey privateKey(byte[] der) {
		for (String algorithm : KEY_ALGORITHMS) {
			try {
				return KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(der));
			}
			catch (Exception e) {
				// not this algorithm
			}
		}
		throw new QbwcFatalException(280, "The private key is not a valid RSA, EC or DSA key.");
	}

	private static PublicKey publicKey(byte[] der) {
		for (String algorithm : KEY_ALGORITHMS) {
			try {
				return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(der));
			}
			catch (Exception e) {
				// not this algorithm
			}
		}
		throw new QbwcFatalException(280, "The public key is not a valid RSA, EC or DSA key.");
	}

	/** Decrypts an encrypted PKCS#8 key with the key password (else the store password). */
	private byte[] decrypt(byte[] der) {
		// The key password is used when set, else the store password.
		String password = keyPassword.length() > 0 ? keyPassword : storePassword;
		try {
			EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(der);
			// For PBES2 the parameters name the whole scheme, as "PBEWithHmacSHA256AndAES_256".
			String algorithm = info.getAlgName().equals("PBES2") ? info.getAlgParameters().toString() : info.getAlgName();
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(algorithm)
				.generateSecret(new PBEKeySpec(password.toCharArray())), info.getAlgParameters());
			return info.getKeySpec(cipher).getEncoded();
		}
		catch (Exception e) {
			// Any failure, including a wrong password, is reported with code 281.
			throw new QbwcException(e, 281, "Cannot decrypt the private key; is the password right? " + QbwcException.describe(e));
		}
	}

	/** An OpenSSH public key line: "ssh-rsa BASE64 comment". Only RSA keys are read. */
	private static Entry readSshKey(byte[] data) {
		// A line with fewer than two parts fails on parts[1] and is reported as invalid SSH data.
		String[] parts = TextCodec.toText(data).trim().split("\\s+");
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(parts[1])));
			// Each field is a 4-byte big-endian length followed by its bytes; ssh-rsa carries the
			// type, then e, then n.
			String type = new String(sshField(in), StandardCharsets.US_ASCII);
			if (!type.equals("ssh-rsa")) throw new QbwcFatalException(280, "The SSH key type " + type + " is not supported; only ssh-rsa is.");
			// The sign byte that mpint encoding adds keeps these BigIntegers positive.
			BigInteger exponent = new BigInteger(sshField(in));
			BigInteger modulus = new BigInteger(sshField(in));
			Entry entry = new Entry();
			entry.publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
			return entry;
		}
		catch (ComponentException e) {
			// A ComponentException is rethrown as it is, rather than wrapped as invalid SSH data.
			throw e;
		}
		catch (Exception e) {
			throw new QbwcException(e, 280, "The data is not a valid SSH public key: " + QbwcException.describe(e));
		}
	}

	private static byte[] sshField(DataInputStream in) throws IOException {
		// A negative length throws here, which the caller reports as invalid SSH data.
		byte[] field = new byte[in.readInt()];
		in.readFully(field);
		return field;
	}

	private static byte[] readFile(String path) {
		try {
			return Files.readAllBytes(Paths.get(path));
		}
		catch (NoSuchFileException e) {
			// A missing file gets its own message, with the same code as other read failures.
			throw new QbwcException(e, 285, "The file " + path + " does not exist.");
		}
		catch (Exception e) {
			throw new QbwcException(e, 285, "Cannot read the file " + path + ": " + QbwcException.describe(e));
		}
	}

	private static byte[] slice(byte[] value, int length, int offset) {
		if (value == null) return null;
		// Bounds outside value throw IndexOutOfBoundsException; they are not caught here.
		byte[] part = new byte[length];
		System.arraycopy(value, offset, part, 0, length);
		return part;
	}

	private String thumbprint(String algorithm) {
		if (certificate == null) return "";
		try {
			// The hash covers the DER encoding of the certificate.
			return hex(MessageDigest.getInstance(algorithm).digest(certificate.getEncoded()));
		}
		catch (Exception e) {
			throw new QbwcException(e, 280, "Cannot hash the certificate: " + QbwcException.describe(e));
		}
	}

	private static String date(Date date) {
		// Locale.US keeps month names in English whatever the default locale is. A new format is
		// made per call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	private static String hex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		// Each byte becomes two lowercase digits, high nibble first, with leading zeros kept: 0x0A
		// gives "0a" and -1 gives "ff".
		for (byte b : data) sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
		return sb.toString();
	}
}
