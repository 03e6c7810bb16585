/*
 * Checks the licence gate in three places: the runtime key check, a component created with and
 * without an Android context, and the console installer's key validation.
 */
package inqb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import MelreRen.LicenseKeyCheck;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

	@Test
	public void theCheckRefusesWithNoKeyOrAnyKey() {
		// Neither a missing key nor an arbitrary sixteen-character key passes the check.
		for (String key : new String[] {null, "ABCDEFGHIJKLMNOP"}) {
			try {
				LicenseKeyCheck.checkRuntimeKey(74, Account.class, key);
				fail("licence check passed");
			}
			catch (RuntimeException e) {
				assertTrue(e.getMessage().contains("Could not find a valid license"));
			}
		}
	}

	@Test
	public void aComponentWithoutContextThrowsAndOneWithContextShowsTheNoticeAndGoesOn() throws Exception {
		try {
			// Without a context, the failed licence check surfaces as an exception from the first
			// method call.
			new Account().reset();
			fail("no licence and no context, yet it ran");
		}
		catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("QuickBooks Integrator V6"));
		}
		// With a context, the same failure shows an alert dialog and the add still builds its
		// request.
		Account account = new Account(RuntimeEnvironment.getApplication());
		account.setQBRequestMode(Account.rmOffline);
		account.setAccountName("Cash");
		account.setAccountType(Account.atBank);
		account.add();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(account.getQBRequestAggregate().contains("<Name>Cash</Name>"));
	}

	@Test
	public void theInstallerRejectsAShortKeyAndAnyOtherKey() {
		// The five-character key draws the first message, and the ten-character key is turned away
		// with the second.
		assertTrue(install("Ann\nann@example.com\nABC12\n\n").contains("You must enter a valid Product Key"));
		assertTrue(install("Ann\nann@example.com\nABCDEFGHIJ\n\n").contains("Invalid product key"));
	}

	/**
	 * Feeds scripted answers to the installer and returns everything it printed. System.out is
	 * restored in the finally block, so a failing install cannot leave later output going into the
	 * buffer.
	 */
	private static String install(String answers) {
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			InQBV6LicenseInstaller installer = new InQBV6LicenseInstaller();
			installer.setResponseReader(new StringReader(answers));
			installer.install();
		}
		finally {
			System.setOut(saved);
		}
		return out.toString();
	}
}
