/*
 * Exercises the price level component online and offline. One test adds a fixed-percentage level
 * and a per-item level, reads them back by id and by name, then updates and deletes one. The other
 * test shows that the level type alone decides which price data goes into the add request.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PricelevelTest {

	/**
	 * Returns a level bound to the shared connection string, with its name and type already set.
	 */
	private static Pricelevel level(String name, int type) throws Exception {
		Pricelevel level = new Pricelevel(RuntimeEnvironment.getApplication());
		level.setQBConnectionString(StandIn.connectionString());
		level.setPriceLevelName(name);
		level.setPriceLevelType(type);
		return level;
	}

	@Test
	public void addGetUpdateAndDeleteFixedPercentageAndPerItemLevels() throws Exception {
		String stamp = "" + System.nanoTime();
		Pricelevel fixed = level("Wholesale " + stamp, Pricelevel.tFixedPercentage);
		fixed.setFixedPercentage("-10");
		fixed.add();
		assertTrue(fixed.getQBRequestAggregate().contains("<PriceLevelAdd><Name>Wholesale " + stamp
			+ "</Name><PriceLevelFixedPercentage>-10</PriceLevelFixedPercentage></PriceLevelAdd>"));

		Pricelevel perItem = level("Special " + stamp, Pricelevel.tPerItem);
		PriceLevelItem bolt = new PriceLevelItem();
		bolt.setItemName("Bolt " + stamp);
		bolt.setCustomPrice("1.25");
		perItem.getItems().add(bolt);
		PriceLevelItem nut = new PriceLevelItem();
		nut.setItemName("Nut " + stamp);
		nut.setCustomPricePercent("-5");
		perItem.getItems().add(nut);
		perItem.add();
		assertFalse(perItem.getRefId().isEmpty());

		// The level starts with an empty name and the unspecified type, and the get below fills
		// both.
		Pricelevel found = level("", Pricelevel.tUnspecified);
		found.get(perItem.getRefId());
		assertEquals(Pricelevel.tPerItem, found.getPriceLevelType());
		assertEquals(2, found.getItems().size());
		assertEquals("Bolt " + stamp, found.getItems().item(0).getItemName());
		// Each item keeps either its custom price or its custom percentage, as given at add time.
		assertEquals("1.25", found.getItems().item(0).getCustomPrice());
		assertEquals("-5", found.getItems().item(1).getCustomPricePercent());

		// getByName loads the fixed level into the same instance, replacing the per-item data.
		found.getByName(fixed.getPriceLevelName());
		assertEquals("-10", found.getFixedPercentage());
		assertEquals(Pricelevel.tFixedPercentage, found.getPriceLevelType());
		found.setFixedPercentage("-15");
		found.setIsActive(false);
		found.update();
		assertEquals("-15", found.getFixedPercentage());
		assertFalse(found.isIsActive());
		// This deletes the fixed level, so the get through the original instance must fail with
		// error code 500.
		found.delete();
		try {
			fixed.get(fixed.getRefId());
			fail("deleted price level found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void theTypeWritesOnlyItsOwnPrices() throws Exception {
		Pricelevel level = level("L", Pricelevel.tPerItem);
		level.setQBRequestMode(Pricelevel.rmOffline);
		// A fixed percentage set on a per-item level is left out of the request.
		level.setFixedPercentage("5");
		PriceLevelItem item = new PriceLevelItem();
		item.setItemName("Bolt");
		item.setAdjustPercentage("10");
		item.setAdjustRelativeTo(PriceLevelItem.aCost);
		level.getItems().add(item);
		level.add();
		assertTrue(level.getQBRequestAggregate().contains("<PriceLevelAdd><Name>L</Name><PriceLevelPerItem><ItemRef><FullName>Bolt"
			+ "</FullName></ItemRef><AdjustPercentage>10</AdjustPercentage><AdjustRelativeTo>Cost</AdjustRelativeTo>"
			+ "</PriceLevelPerItem></PriceLevelAdd>"));
		// Changing the type on the same object switches the output to the percentage and drops the
		// items.
		level.setPriceLevelType(Pricelevel.tFixedPercentage);
		level.add();
		assertTrue(level.getQBRequestAggregate().contains("<PriceLevelAdd><Name>L</Name><PriceLevelFixedPercentage>5"
			+ "</PriceLevelFixedPercentage></PriceLevelAdd>"));
	}
}
