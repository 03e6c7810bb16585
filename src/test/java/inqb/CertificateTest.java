/*
 * Builds a PKCS#12 store with the JDK keytool once for the class, exports its certificate as PEM,
 * and computes the SHA-1 thumbprint separately. The tests load Certificate from the PEM bytes and
 * from the store, and compare its subject, issuer and thumbprint with those values. They also
 * check the error codes for a wrong password and for a Windows system store.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CertificateTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static File store;
	private static byte[] pem;
	private static String sha1;

	/** keytool makes a PKCS#12 store with a self-signed certificate and exports it as PEM. */
	@BeforeClass
	public static void makeStore() throws Exception {
		store = new File(folder.getRoot(), "test.p12");
		File pemFile = new File(folder.getRoot(), "test.pem");
		String keytool = System.getProperty("java.home") + "/bin/keytool";
		run(keytool, "-genkeypair", "-alias", "test", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Test Cert, O=Example",
			"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret", "-validity", "30");
		run(keytool, "-exportcert", "-rfc", "-alias", "test", "-keystore", store.getPath(), "-storepass", "secret", "-file", pemFile.getPath());
		pem = Files.readAllBytes(pemFile.toPath());
		// Dropping the BEGIN and END lines leaves the Base64 body, and the MIME decoder skips its
		// line breaks.
		String body = new String(pem, "US-ASCII").replaceAll("-----[A-Z ]+-----", "");
		byte[] der = Base64.getMimeDecoder().decode(body.trim());
		// BigInteger drops leading zero bytes, so %040x pads the result back to the full 40 hex
		// digits of a SHA-1 digest.
		sha1 = String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(der)));
	}

	private static void run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// The output is read to the end before waitFor so the child cannot block on a full pipe;
		// stderr is merged into the same stream.
		process.getInputStream().readAllBytes();
		assertEquals(0, process.waitFor());
	}

	@Test
	public void readsCertificateFromPemBlob() throws Exception {
		Certificate certificate = new Certificate(pem);
		// The subject is expected without the space that keytool was given after the comma.
		assertEquals("CN=Test Cert,O=Example", certificate.getSubject());
		assertEquals("CN=Test Cert,O=Example", certificate.getIssuer());
		assertEquals(sha1, certificate.getThumbprintSHA1());
	}

	@Test
	public void readsCertificateAndKeyFromPkcs12Store() throws Exception {
		Certificate certificate = new Certificate(Certificate.cstPFXFile, store.getPath(), "secret", "Test Cert");
		assertEquals("CN=Test Cert,O=Example", certificate.getSubject());
		assertEquals("CN=Test Cert,O=Example", certificate.getIssuer());
		assertEquals(sha1, certificate.getThumbprintSHA1());
		// Loading from the store also yields the private key and the 2048-bit key length chosen
		// when the key was generated.
		assertTrue(certificate.getPrivateKeyAvailable());
		assertEquals(2048, certificate.getPublicKeyLength());
	}

	@Test
	public void wrongPasswordAndWindowsStoreFailWithTheirCodes() {
		try {
			new Certificate(Certificate.cstPFXFile, store.getPath(), "wrong", "*");
			fail("a wrong password was accepted");
		}
		catch (InQBException e) {
			assertEquals(281, e.getCode());
		}
		try {
			// cstUser with store MY is expected to fail with code 283.
			new Certificate(Certificate.cstUser, "MY", "", "*");
			fail("a Windows store was opened");
		}
		catch (InQBException e) {
			assertEquals(283, e.getCode());
		}
	}
}
