/*
 * Tests how Account handles an https connection whose certificate is self-signed. httpsStandIn
 * makes a new PKCS12 key store with keytool and starts StandIn with it. Both tests add an account
 * and let SSLServerAuthentication decide whether the call goes on. A refusal fails with code 600,
 * a throwing listener fails with code -1 and its message, and the same instance succeeds once the
 * listener accepts.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SslTest {

	/**
	 * Starts a stand-in that serves https with a new self-signed certificate and gives its port.
	 */
	private static int httpsStandIn() throws Exception {
		File store = File.createTempFile("standin", ".p12");
		// Only the unique path is kept; the empty file is removed before keytool writes the store
		// there.
		store.delete();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "qb",
			"-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=QuickBooks Stand-in", "-storetype", "PKCS12",
			"-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret", "-validity", "2").inheritIO().start();
		// Exit code 0 from keytool means the store was written and StandIn can load it.
		assertEquals(0, keytool.waitFor());
		return StandIn.start("--keystore", store.getPath(), "--storepass", "secret");
	}

	@Test
	public void anHttpsConnectorAsksTheListenerAboutItsCertificate() throws Exception {
		int port = httpsStandIn();

		final List<String> seen = new ArrayList<String>();
		// One-element arrays let the anonymous listener read a flag that the test changes later.
		final boolean[] accept = {false};
		Account account = new Account(RuntimeEnvironment.getApplication());
		account.setQBConnectionString("URL=https://127.0.0.1:" + port + "/");
		account.addAccountEventListener(new DefaultAccountEventListener() {
			@Override
			public void SSLServerAuthentication(AccountSSLServerAuthenticationEvent e) {
				seen.add(e.certSubject + " / " + e.status);
				// accept arrives false, so a listener that leaves it alone refuses the
				// certificate.
				assertFalse(e.accept);
				e.accept = accept[0];
			}

			@Override
			public void SSLStatus(AccountSSLStatusEvent e) {
				seen.add("status");
			}
		});
		account.setAccountName("Secure " + System.nanoTime());
		account.setAccountType(Account.atBank);
		try {
			account.add();
			fail("a refused certificate was used");
		}
		catch (InQBException e) {
			assertEquals(600, e.getCode());
		}
		// The status event comes first, then the question with the subject that keytool was given
		// as its dname.
		assertTrue(seen.get(0), seen.get(0).equals("status") && seen.get(1).startsWith("CN=QuickBooks Stand-in / "));

		accept[0] = true;
		account.add();
		assertFalse(account.getRefId().isEmpty());
		// More than three entries means the second add raised the certificate events again and did
		// not reuse the first answer.
		assertTrue(seen.size() > 3);
	}

	@Test
	public void aThrowingCertificateListenerEndsTheCallItRanIn() throws Exception {
		int port = httpsStandIn();
		final boolean[] fail = {true};
		Account account = new Account(RuntimeEnvironment.getApplication());
		account.setQBConnectionString("URL=https://127.0.0.1:" + port + "/");
		account.addAccountEventListener(new DefaultAccountEventListener() {
			@Override
			public void SSLServerAuthentication(AccountSSLServerAuthenticationEvent e) {
				if (fail[0]) throw new IllegalStateException("listener failed");
				e.accept = true;
			}
		});
		account.setAccountName("Listener " + System.nanoTime());
		account.setAccountType(Account.atBank);
		try {
			account.add();
			fail("a failing listener let the call go on");
		}
		catch (InQBException e) {
			// The listener's exception is not passed on as is: it ends add with code -1 and keeps
			// its message.
			assertEquals(-1, e.getCode());
			assertTrue(e.getMessage(), e.getMessage().contains("listener failed"));
		}
		fail[0] = false;
		// With the flag cleared, the listener accepts, and the same instance now adds the account.
		account.add();
		assertFalse(account.getRefId().isEmpty());
	}
}
