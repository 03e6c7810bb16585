/*
 * Checks that a CompanyServiceList built with true refuses add.
 */
package inqb;

import java.util.Vector;

import org.junit.Test;

public class ReadOnlyListTest {

	@Test(expected = UnsupportedOperationException.class)
	public void readOnlyListRefusesAdd() {
		new CompanyServiceList(new Vector(), true).add(new CompanyService());
	}
}
