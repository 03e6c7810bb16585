/*
 * Wraps one LineItemData as a public transaction line. Each property read and write is forwarded
 * to it, and any ComponentException from a setter becomes an InQBException. The public constructor
 * creates fresh data. The package-scoped constructor wraps existing data by reference, which is
 * how LineItemList exposes its stored items, so changes made through such a wrapper land in the
 * list's data. clone returns a new LineItem over a cloned LineItemData.
 */
package inqb;

import MelreRen.LineItemData;
import MelreRen.ComponentException;

/**
 * Cloneable through the override below, which builds a new wrapper instead of calling
 * Object.clone.
 */
public class LineItem implements Cloneable {

    /**
     * Billable status codes for setBillableStatus, numbered 0 to 3.
     */
    public final static int bsEmpty = 0;
    public final static int bsBillable = 1;
    public final static int bsNotBillable = 2;
    public final static int bsHasBeenBilled = 3;
    /**
     * Manual-close codes for setManuallyClosed, with mcNotSet as 0.
     */
    public final static int mcNotSet = 0;
    public final static int mcManuallyClosed = 1;
    public final static int mcNotManuallyClosed = 2;
    /**
     * Assigned by both constructors, and dereferenced by every accessor.
     */
    private LineItemData item = null;
    /**
     * Creates a new LineItem object
     */
    public LineItem() {
		// Fresh data for a line that is not yet in any list.
		item = new LineItemData();
    }
    /**
     * Package-scoped constructor constructs a LineItem from a LineItemData.
     */
    LineItem(LineItemData item) {
        // Keeps the caller's LineItemData reference, so this wrapper and its source share one
        // object.
        this.item = item;
    }
    /**
     * Package-scoped method to get internal LineItemData.
     */
    LineItemData getItem() {
        // Lets LineItemList unwrap a line back to the data it stores.
        return item;
    }
    
    /**
     * <b>The transaction line request aggregate.</b>
     */
    public String getAggregate() {
        // Getters return whatever LineItemData holds and declare no exception; only the setters
        // can fail.
        return item.getAggregate(); 
    }
    /**
     * Every setter has this shape: delegate to the data, and rethrow a ComponentException as an
     * InQBException that wraps it, so callers handle one exception type.
     */
    public void setAggregate( String value ) throws InQBException { 
        try {
            item.setAggregate( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Transaction line amount.</b>
     */
    public String getAmount() {
        // Amount, cost, quantity, rate and rate percent are all kept as strings, so LineItemData
        // and the caller decide the number format.
        return item.getAmount(); 
    }
    public void setAmount( String value ) throws InQBException { 
        try {
            item.setAmount( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Billable status of the line.</b>
     */
    public int getBillableStatus() {
        return item.getBillableStatus(); 
    }
    /**
     * Takes a bs code such as bsBillable (1); a ComponentException from LineItemData arrives as
     * InQBException.
     */
    public void setBillableStatus( int value ) throws InQBException { 
        try {
            item.setBillableStatus( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The class identifier.</b>
     */
    public String getClassId() {
        // Class, customer, item, override account, price level and tax code each come as a
        // separate id property and name property.
        return item.getClassId(); 
    }
    public void setClassId( String value ) throws InQBException { 
        try {
            item.setClassId( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The class name.</b>
     */
    public String getClassName() {
        return item.getClassName(); 
    }
    public void setClassName( String value ) throws InQBException { 
        try {
            item.setClassName( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Cost of transaction line item.</b>
     */
    public String getCost() {
        return item.getCost(); 
    }
    public void setCost( String value ) throws InQBException { 
        try {
            item.setCost( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The customer/job identifier.</b>
     */
    public String getCustomerId() {
        return item.getCustomerId(); 
    }
    public void setCustomerId( String value ) throws InQBException { 
        try {
            item.setCustomerId( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The customer/job name.</b>
     */
    public String getCustomerName() {
        return item.getCustomerName(); 
    }
    public void setCustomerName( String value ) throws InQBException { 
        try {
            item.setCustomerName( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Transaction line description.</b>
     */
    public String getDescription() {
        return item.getDescription(); 
    }
    public void setDescription( String value ) throws InQBException { 
        try {
            item.setDescription( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The item identifier.</b>
     */
    public String getItemId() {
        return item.getItemId(); 
    }
    public void setItemId( String value ) throws InQBException { 
        try {
            item.setItemId( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The item name.</b>
     */
    public String getItemName() {
        return item.getItemName(); 
    }
    public void setItemName( String value ) throws InQBException { 
        try {
            item.setItemName( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Line identifier.</b>
     */
    public String getLineId() {
        return item.getLineId(); 
    }
    public void setLineId( String value ) throws InQBException { 
        try {
            item.setLineId( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Whether the line is manually closed.</b>
     */
    public int getManuallyClosed() {
        return item.getManuallyClosed(); 
    }
    /**
     * Takes an mc code such as mcManuallyClosed (1).
     */
    public void setManuallyClosed( int value ) throws InQBException { 
        try {
            item.setManuallyClosed( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Other1</b>
     */
    public String getOther1() {
        return item.getOther1(); 
    }
    public void setOther1( String value ) throws InQBException { 
        try {
            item.setOther1( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Other2</b>
     */
    public String getOther2() {
        return item.getOther2(); 
    }
    public void setOther2( String value ) throws InQBException { 
        try {
            item.setOther2( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The override account identifier.</b>
     */
    public String getOverrideAccountId() {
        return item.getOverrideAccountId(); 
    }
    public void setOverrideAccountId( String value ) throws InQBException { 
        try {
            item.setOverrideAccountId( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The override account name.</b>
     */
    public String getOverrideAccountName() {
        return item.getOverrideAccountName(); 
    }
    public void setOverrideAccountName( String value ) throws InQBException { 
        try {
            item.setOverrideAccountName( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The price level identifier.</b>
     */
    public String getPriceLevelId() {
        return item.getPriceLevelId(); 
    }
    public void setPriceLevelId( String value ) throws InQBException { 
        try {
            item.setPriceLevelId( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The price level name.</b>
     */
    public String getPriceLevelName() {
        return item.getPriceLevelName(); 
    }
    public void setPriceLevelName( String value ) throws InQBException { 
        try {
            item.setPriceLevelName( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Transaction line quantity.</b>
     */
    public String getQuantity() {
        return item.getQuantity(); 
    }
    public void setQuantity( String value ) throws InQBException { 
        try {
            item.setQuantity( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Transaction line rate.</b>
     */
    public String getRate() {
        return item.getRate(); 
    }
    public void setRate( String value ) throws InQBException { 
        try {
            item.setRate( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Transaction line rate percent.</b>
     */
    public String getRatePercent() {
        return item.getRatePercent(); 
    }
    public void setRatePercent( String value ) throws InQBException { 
        try {
            item.setRatePercent( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>Date of service.</b>
     */
    public String getServiceDate() {
        return item.getServiceDate(); 
    }
    /**
     * The service date is passed through as text in whatever form LineItemData accepts.
     */
    public void setServiceDate( String value ) throws InQBException { 
        try {
            item.setServiceDate( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The tax code identifier.</b>
     */
    public String getTaxCodeId() {
        return item.getTaxCodeId(); 
    }
    public void setTaxCodeId( String value ) throws InQBException { 
        try {
            item.setTaxCodeId( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The tax code name.</b>
     */
    public String getTaxCodeName() {
        return item.getTaxCodeName(); 
    }
    public void setTaxCodeName( String value ) throws InQBException { 
        try {
            item.setTaxCodeName( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    /**
     * <b>The transaction line unit of measure.</b>
     */
    public String getUnitOfMeasure() {
        return item.getUnitOfMeasure(); 
    }
    public void setUnitOfMeasure( String value ) throws InQBException { 
        try {
            item.setUnitOfMeasure( value ); 
        }
        catch ( ComponentException ex ) { 
            throw new InQBException( ex ); 
        }
	}

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The copy never shares its wrapper with the original; how independent its data is depends
        // on LineItemData.clone.
        return new LineItem((LineItemData)item.clone());
    }
}
