package inqb;

/**
 * Holds the text that every component shows in its About property.
 */
public class AboutPropertyEditor {

	/**
	 * Always returns the same text for every caller.
	 */
	public static String getAboutText() {
		return "QuickBooks Integrator V6 components for Java (Android edition), version 6.0. "
			+ "Components that add, read, change and delete QuickBooks objects through qbXML.";
	}
}
