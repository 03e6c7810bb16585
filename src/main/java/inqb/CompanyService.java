package inqb;

import MelreRen.CompanyServiceData;

/**
 * Wrapper over a CompanyServiceData; every getter reads straight through to the delegate, and this
 * class adds no state of its own.
 */
public class CompanyService implements java.lang.Cloneable {

    private CompanyServiceData delegate = null;

    public CompanyService() {
	super();
	delegate = new CompanyServiceData();
    }

    /**
     * Package-private so a list can wrap an existing data object without copying it, and this
     * wrapper then shares that object.
     */
    CompanyService(CompanyServiceData _delegate) {
	super();
	delegate = _delegate;
    }

    CompanyServiceData getDelegate() {
	return delegate;
    }

    /** @return a string that contains a Company
     * configuration Domain for the service */
    public String getDomain( ) {
	return delegate.getDomain();
    }

    /** @return a string that contains a Company
     * configuration product name for the service */
    public String getServiceName( ) {
	return delegate.getServiceName();
    }

    /** @return a string that contains a Company
     * configuration status for the service */
    public String getStatus( ) {
	return delegate.getStatus();
    }

    /**
     * Clones the delegate, so the copy and the original no longer share data.
     */
    public Object clone() throws CloneNotSupportedException {
	return new CompanyService((CompanyServiceData) delegate.clone());
    }

}
