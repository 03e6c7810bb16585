/*
 * Splits one configuration string into a trimmed name and value and converts the value on request.
 */
package MelreRen;

/**
 * One config() call: "Name=value" sets the setting, "Name" reads it. Names match without regard
 * to case.
 */
class PropertyContext {

	private final String name;
	private final String value;
	private final boolean get;

	PropertyContext(String configuration) {
		// Only the first '=' splits: " Timeout = 30 " gives name Timeout and value 30, "A=b=c"
		// gives A and b=c, and "Timeout" alone is a read with value "".
		int eq = configuration.indexOf('=');
		get = eq < 0;
		name = (get ? configuration : configuration.substring(0, eq)).trim();
		value = get ? "" : configuration.substring(eq + 1).trim();
	}

	String getName() {
		return name;
	}

	boolean isProperty(String property) {
		return name.equalsIgnoreCase(property);
	}

	boolean isGet() {
		return get;
	}

	boolean isGetter() {
		return get;
	}

	String getStringValue() {
		return value;
	}

	boolean getBooleanValue() throws QbwcException {
		// Accepts true or false in any case, or 1 or 0; anything else, "" included, throws error
		// 105.
		if (value.equalsIgnoreCase("true") || value.equals("1")) return true;
		if (value.equalsIgnoreCase("false") || value.equals("0")) return false;
		throw new QbwcFatalException(105, "Invalid boolean value \"" + value + "\" for " + name + ".");
	}

	int getIntValue() throws QbwcException {
		try {
			return Integer.parseInt(value);
		}
		catch (NumberFormatException e) {
			throw new QbwcFatalException(105, "Invalid integer value \"" + value + "\" for " + name + ".");
		}
	}
}
