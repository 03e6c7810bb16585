/*
 * Holds one subscribed service returned by QuickBooks, with three read-only text children that are
 * added to the container as the object is built, in declaration order.
 */
package MelreRen;

/**
 * One service that the company subscribes to (SubscribedServices/Service), as QuickBooks returns
 * it; read-only.
 */
public class CompanyServiceData extends ContainerElement {

	private final StringField serviceName = (StringField)add(new StringField(this, "", "ServiceName", "Name", 2, 2, 2));
	private final StringField domain = (StringField)add(new StringField(this, "", "Domain", "Domain", 2, 2, 2));
	private final StringField status = (StringField)add(new StringField(this, "", "Status", "ServiceStatus", 2, 2, 2));

	public CompanyServiceData() {
		// The tag matches the Service name that CompanyConnector gives its service list.
		setTagName("Service");
	}

	public String getServiceName() { return serviceName.getValue(); }
	public String getDomain() { return domain.getValue(); }
	public String getStatus() { return status.getValue(); }
}
