/*
 * Tests Item, whose item type decides which request element and which child tags its fields are
 * written to. The online tests add, read, rename and delete items of several types, reading them
 * into an object of unknown type so that the type comes from the response. The offline tests
 * compare the body of the add request for each type, and check that an imported item updates only
 * a changed price. The addBody helper switches the item to offline mode, so its callers get
 * request XML without contacting the connection.
 */
package inqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemTest {

	private static Item item(String name, int type) throws Exception {
		Item item = new Item(RuntimeEnvironment.getApplication());
		item.setQBConnectionString(StandIn.connectionString());
		item.setItemName(name);
		item.setItemType(type);
		return item;
	}

	@Test
	public void addGetUpdateAndDeleteAServiceItem() throws Exception {
		Item service = item("Labor " + System.nanoTime(), Item.itService);
		service.setDescription("An hour of work");
		service.setPrice("45.00");
		service.setAccountName("Services");
		service.add();
		assertTrue(service.getQBRequestAggregate().contains("<SalesOrPurchase><Desc>An hour of work</Desc><Price>45.00</Price>"
			+ "<AccountRef><FullName>Services</FullName></AccountRef></SalesOrPurchase>"));
		String id = service.getRefId();
		assertFalse(id.isEmpty());
		// Names clash across item types: a non-inventory item with the service item's name is
		// refused with code 3100.
		try {
			item(service.getItemName(), Item.itNonInventory).add();
			fail("a non-inventory item took a service item's name");
		}
		catch (InQBException e) {
			assertEquals(3100, e.getCode());
		}

		// An empty name and itUnknown leave the type to be set by what get returns.
		Item other = item("", Item.itUnknown);
		other.get(id);
		assertEquals(Item.itService, other.getItemType());
		assertEquals("An hour of work", other.getDescription());
		assertEquals("45.00", other.getPrice());
		assertEquals("Services", other.getAccountName());
		// With no purchase info sent, getPurchase returns null.
		assertNull(other.getPurchase());
		other.setItemName(service.getItemName() + " B");
		other.update();
		// The modify request follows the type that was read back, here the service type.
		assertTrue(other.getQBRequestAggregate().contains("<ItemServiceModRq>"));

		service.getByName(other.getItemName());
		// Loading by the new name yields the same id, so the update renamed the item rather than
		// creating another.
		assertEquals(id, service.getRefId());
		service.delete();
		try {
			other.get(id);
			fail("deleted item found");
		}
		catch (InQBException e) {
			assertEquals(500, e.getCode());
		}
	}

	@Test
	public void inventoryGroupAndSalesTaxGroupItemsComeBackWithTheirFields() throws Exception {
		String stamp = "" + System.nanoTime();
		Item widget = item("Widget " + stamp, Item.itInventory);
		widget.setDescription("A widget");
		widget.setPrice("9.50");
		widget.setAccountName("Sales");
		ItemPurchaseInfo purchase = new ItemPurchaseInfo();
		purchase.setCost("4.00");
		purchase.setCOGSAccountName("COGS");
		purchase.setAssetAccountName("Inventory Asset");
		widget.setPurchase(purchase);
		widget.setInventoryQuantityOnHand("12");
		widget.add();

		Item group = item("Kit " + stamp, Item.itGroup);
		group.setDescription("Two widgets");
		ItemLine line = new ItemLine();
		line.setItemName(widget.getItemName());
		line.setQuantity("2");
		// The group refers to the widget by name; when read back, the line carries the widget's id
		// instead.
		group.getLineItems().add(line);
		group.add();

		Item tax = item("Tax " + stamp, Item.itSalesTax);
		tax.setPricePercent("7.5");
		tax.add();
		Item taxGroup = item("Taxes " + stamp, Item.itSalesTaxGroup);
		SalesTaxItem taxItem = new SalesTaxItem();
		taxItem.setItemName(tax.getItemName());
		taxGroup.getSalesTaxItems().add(taxItem);
		// The tax group's member refers to the tax item added just before, so the order of these
		// adds matters.
		taxGroup.add();

		Item found = item("", Item.itUnknown);
		found.get(widget.getRefId());
		assertEquals(Item.itInventory, found.getItemType());
		assertEquals("A widget", found.getDescription());
		assertEquals("12", found.getInventoryQuantityOnHand());
		assertEquals("4.00", found.getPurchase().getCost());
		assertEquals("Inventory Asset", found.getPurchase().getAssetAccountName());
		found.setDescription("A blue widget");
		found.update();
		assertEquals("A blue widget", found.getDescription());

		// The same object is reused for getByName and get, and each load replaces the type and
		// fields.
		found.getByName(group.getItemName());
		assertEquals(Item.itGroup, found.getItemType());
		assertEquals(1, found.getLineItems().size());
		assertEquals(widget.getRefId(), found.getLineItems().item(0).getItemId());
		assertEquals("2", found.getLineItems().item(0).getQuantity());

		found.get(taxGroup.getRefId());
		assertEquals(Item.itSalesTaxGroup, found.getItemType());
		assertEquals(tax.getRefId(), found.getSalesTaxItems().item(0).getItemId());
	}

	private static String addBody(Item item) throws Exception {
		item.setQBRequestMode(Item.rmOffline);
		item.add();
		String request = item.getQBRequestAggregate();
		// The cut starts just after the first "Add>" and ends just after the last "Add>" followed
		// by "</". The result drops the opening add tag but keeps its closing tag, as each
		// expected string shows.
		return request.substring(request.indexOf("Add>") + 4, request.lastIndexOf("Add></") + 4);
	}

	@Test
	public void theItemTypePicksTheFieldsAndTagsOfTheRequest() throws Exception {
		Item service = item("S", Item.itService);
		service.setDescription("d");
		service.setPrice("5");
		service.setAccountName("Income");
		ItemPurchaseInfo purchase = new ItemPurchaseInfo();
		purchase.setDescription("pd");
		purchase.setPreferredVendorName("V");
		service.setPurchase(purchase);
		// Setting purchase info turns the service's SalesOrPurchase into SalesAndPurchase, where
		// description, price and account are written as SalesDesc, SalesPrice and
		// IncomeAccountRef.
		assertEquals("<Name>S</Name><SalesAndPurchase><SalesDesc>d</SalesDesc><SalesPrice>5</SalesPrice><IncomeAccountRef>"
			+ "<FullName>Income</FullName></IncomeAccountRef><PurchaseDesc>pd</PurchaseDesc><PrefVendorRef><FullName>V</FullName>"
			+ "</PrefVendorRef></SalesAndPurchase></ItemServiceAdd>", addBody(service));

		Item nonInventory = item("N", Item.itNonInventory);
		nonInventory.setPricePercent("10");
		assertEquals("<Name>N</Name><SalesOrPurchase><PricePercent>10</PricePercent></SalesOrPurchase></ItemNonInventoryAdd>",
			addBody(nonInventory));

		Item discount = item("D", Item.itDiscount);
		discount.setPricePercent("5");
		discount.setDescription("d");
		discount.setAccountName("Discounts");
		// For a discount the percent becomes DiscountRatePercent and the description ItemDesc; tag
		// order follows the type, not the order of the setter calls.
		assertEquals("<Name>D</Name><ItemDesc>d</ItemDesc><DiscountRatePercent>5</DiscountRatePercent><AccountRef>"
			+ "<FullName>Discounts</FullName></AccountRef></ItemDiscountAdd>", addBody(discount));

		Item payment = item("P", Item.itPayment);
		payment.setAccountName("Undeposited Funds");
		assertEquals("<Name>P</Name><DepositToAccountRef><FullName>Undeposited Funds</FullName></DepositToAccountRef></ItemPaymentAdd>",
			addBody(payment));

		Item tax = item("T", Item.itSalesTax);
		tax.setPricePercent("8");
		ItemPurchaseInfo agency = new ItemPurchaseInfo();
		agency.setPreferredVendorName("State");
		tax.setPurchase(agency);
		// For sales tax the percent is written as TaxRate, and the purchase info's preferred
		// vendor becomes TaxVendorRef.
		assertEquals("<Name>T</Name><TaxRate>8</TaxRate><TaxVendorRef><FullName>State</FullName></TaxVendorRef></ItemSalesTaxAdd>",
			addBody(tax));

		Item asset = item("F", Item.itFixedAsset);
		ItemPurchaseInfo bought = new ItemPurchaseInfo();
		bought.setDate("2020-01-02");
		bought.setAssetAccountName("Equipment");
		asset.setPurchase(bought);
		asset.setDateSold("2024-03-04");
		asset.setPrice("100");
		// A fixed asset takes its purchase date and asset account from the purchase info, and
		// writes the sale date and price inside FixedAssetSalesInfo.
		assertEquals("<Name>F</Name><PurchaseDate>2020-01-02</PurchaseDate><AssetAccountRef><FullName>Equipment</FullName>"
			+ "</AssetAccountRef><FixedAssetSalesInfo><SalesDate>2024-03-04</SalesDate><SalesPrice>100</SalesPrice>"
			+ "</FixedAssetSalesInfo></ItemFixedAssetAdd>", addBody(asset));

		Item assembly = item("A", Item.itInventoryAssembly);
		assembly.setInventoryReorderPoint("3");
		ItemLine part = new ItemLine();
		part.setItemName("Bolt");
		assembly.getLineItems().add(part);
		// An assembly writes its reorder point as BuildPoint and its parts as
		// ItemInventoryAssemblyLine entries.
		assertEquals("<Name>A</Name><BuildPoint>3</BuildPoint>"
			+ "<ItemInventoryAssemblyLine><ItemInventoryRef><FullName>Bolt</FullName></ItemInventoryRef></ItemInventoryAssemblyLine>"
			+ "</ItemInventoryAssemblyAdd>", addBody(assembly));

		try {
			addBody(item("U", Item.itUnknown));
			fail("item added without a type");
		}
		catch (InQBException e) {
			// An item of itUnknown cannot be added; add fails with code 110.
			assertEquals(110, e.getCode());
		}
	}

	@Test
	public void aModifyRequestWritesTheChangedSalesFieldsInSalesOrPurchaseMod() throws Exception {
		Item item = item("", Item.itUnknown);
		item.importQBXML("<ItemOtherChargeRet><ListID>80-1</ListID><EditSequence>5</EditSequence><Name>Fee</Name>"
			+ "<SalesOrPurchase><Desc>Late fee</Desc><Price>10.00</Price></SalesOrPurchase></ItemOtherChargeRet>");
		// Importing an ItemOtherChargeRet sets the type to itOtherCharge.
		assertEquals(Item.itOtherCharge, item.getItemType());
		item.setQBRequestMode(Item.rmOffline);
		item.setPrice("12.00");
		item.update();
		// Only the changed price is sent, inside SalesOrPurchaseMod, after the list id and edit
		// sequence.
		assertTrue(item.getQBRequestAggregate().contains("<ItemOtherChargeMod><ListID>80-1</ListID><EditSequence>5</EditSequence>"
			+ "<SalesOrPurchaseMod><Price>12.00</Price></SalesOrPurchaseMod></ItemOtherChargeMod>"));
	}
}
