package MelreRen;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * STAND-IN for the product's licence routines, which are not part of this source. It refuses
 * every runtime key, licence file and product key, decodes nothing and makes no key, so the
 * licence check of every component stays in force: with no valid licence a component with a
 * Context shows its evaluation notice, and one without a Context throws. Only LIC_GETNODEID does
 * real work: it names this machine by a stable id.
 */
public class LicenseBase {

	/** The answer of every check here: the key, licence or signature is not valid. */
	static final int REFUSED = 1;

	/**
	 * A stable id of this machine: a digest of its host name, user and system, as 8 hex digits.
	 */
	public static String LIC_GETNODEID() {
		String host;
		try {
			// If the host name cannot be read, "localhost" is used so that an id is still
			// returned.
			host = InetAddress.getLocalHost().getHostName();
		}
		catch (Exception e) {
			host = "localhost";
		}
		// A missing system property joins as "null", so the seed itself is never null.
		String seed = host + "|" + System.getProperty("user.name") + "|" + System.getProperty("os.name");
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			// The first 4 digest bytes, each masked to 0..255, become 8 upper-case hex digits. For
			// example, bytes 0x1F 0x00 0xA2 0x7C give "1F00A27C".
			for (int i = 0; i < 4; i++) sb.append(String.format("%02X", digest[i] & 0xff));
			return sb.toString();
		}
		catch (Exception e) {
			// If SHA-256 is not available, the seed's hashCode is used instead. %08X writes it as
			// 8 hex digits, negative values included, so the id is always 8 characters long.
			return String.format("%08X", seed.hashCode());
		}
	}

	static byte[] getBytes(String text) {
		// ISO-8859-1 maps chars 0 to 255 one to one onto bytes. getBytes and getString therefore
		// round-trip such text.
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	static String getString(byte[] data, int offset, int length) {
		// The length is capped at what follows offset, so an over-long length reads to the end. An
		// offset past the end still throws.
		return new String(data, offset, Math.min(length, data.length - offset), StandardCharsets.ISO_8859_1);
	}

	/** Refuses: every runtime key is invalid. */
	static int LIC_VERIFY_RTKEY(byte[] runtimeKey, byte[] keySegment, int productId) {
		return REFUSED;
	}

	/** Refuses: every signature is invalid. */
	protected static int LIC_VERSIG(byte[] data, byte[] nodeId, byte[] signature, byte[] keySegment) {
		return REFUSED;
	}

	/** Makes no key: the buffer is left as it is. */
	static void LIC_MAKE_RTKEY(byte[] runtimeKey, byte[] token, byte[] keySegment) {
	}

	/** Decodes nothing: the licence is marked empty, which every caller treats as invalid. */
	static void decodeLicense(byte[] licence, int offset) {
		// A buffer no longer than offset is left untouched.
		if (licence.length > offset) licence[offset] = 0;
	}

	/** Leaves the bytes as they are. */
	static void scrambleKey(byte[] key, byte a, byte b) {
	}

	/** Leaves the bytes as they are. */
	protected static void unscrambleKey(byte[] key, byte a, byte b) {
	}

	/** Leaves the bytes as they are. */
	protected static void normalizeKey(byte[] key, int offset) {
	}

	static boolean LIC_CLASS_VALID(byte licenceClass) {
		return false;
	}

	static boolean LIC_CLASS_NOACTIVATION(byte licenceClass) {
		return false;
	}

	static boolean LIC_CLASS_SINGLECONTROL(byte licenceClass) {
		return false;
	}

	static boolean LIC_CLASS_EXPIRING(byte licenceClass) {
		return false;
	}

	static boolean LIC_CLASS_EMBEDDABLE(byte licenceClass) {
		return false;
	}

	/** Refuses: every licence counts as expired. */
	static int LIC_CHECK_EXPIRATION(byte[] licence) {
		return 9;
	}

	static int LIC_DAYS_TO_EXPIRATION(byte[] licence) {
		return 0;
	}
}
