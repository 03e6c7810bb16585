/*
 * Describes a sales order line as a fixed, ordered array of child elements. onInit puts the line
 * fields inherited from OrderLineBase together with an invoiced amount and a manually-closed flag.
 * The string constructor parses an aggregate and also keeps its raw text.
 */
package MelreRen;

public class SalesOrderLine extends OrderLineBase
{
	private EnumField manuallyClosed;
	private AmountField invoicedAmount;
	
  public SalesOrderLine()
  {	
	  super.init("SalesOrderLine", 1, 1, 2);
    }
  public SalesOrderLine(String aggregate)
  {	
	  super.init("SalesOrderLine", 1, 1, 2);
	  parseXml(aggregate);	
	// Stores the raw aggregate text next to the parsed children.
	fallbackValue=aggregate;	 
  }
  public SalesOrderLine(Object parent, String name, String ID, int minOccurs, int maxOccurs, int listElementType) {
		super(parent, name, ID, minOccurs, maxOccurs, listElementType);
	}

@Override
protected void onInit() {
    super.onInit();
    manuallyClosed = manuallyClosedField();
    invoicedAmount = new AmountField(null, "", "InvoicedAmount", "Invoiced", 2, 2, 0);
    
    // Resetting the count and the array means a repeated onInit replaces the children rather than
    // adding to them.
    childCount=0;
    // Exactly 21 slots are filled below; adding a child means enlarging this array too.
    children = new QbElement [21];
    // The order in the array is the order the children are listed in.
    children[childCount++] = txnLineId;
    children[childCount++] = groupRef;
    children[childCount++] = itemRef;
    children[childCount++] = desc;
    children[childCount++] = quantity;
    children[childCount++] = unitOfMeasure;
    children[childCount++] = overrideUomSetRef;
    children[childCount++] = rate;
    children[childCount++] = ratePercent;
    children[childCount++] = priceLevelRef;
    children[childCount++] = classRef;
    children[childCount++] = amount;
    children[childCount++] = inventorySiteRef;
    children[childCount++] = inventorySiteLocationRef;
    children[childCount++] = serialNumber;
    children[childCount++] = lotNumber;
    children[childCount++] = salesTaxCodeRef;
    children[childCount++] = invoicedAmount;
    children[childCount++] = manuallyClosed;
    children[childCount++] = other1;
    children[childCount++] = other2;  
  }
    public int getIsManuallyClosed() {
        // Returns the enum's selected index as stored, with no mapping.
        return manuallyClosed.selectedIndex;
      }
    public String getInvoicedAmount(){
    	return invoicedAmount.getAmount();
    }
    
    public void setIsManuallyClosed(int manClosed) throws QbwcException {
	    // prepareForChange runs before the index is written.
	    prepareForChange();
	    manuallyClosed.setIndex(manClosed);
	    
	  }

}//end SalesOrderLine
