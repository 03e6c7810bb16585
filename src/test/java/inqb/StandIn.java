package inqb;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts stubs/QuickBooksStandIn.java once per test run, on a free port, the way the README
 * starts it, and gives the connection string that points the components at it.
 */
public final class StandIn {

	private static final String PORT = "qbstandin.port";

	public static synchronized String connectionString() throws Exception {
		if (System.getProperty(PORT) == null) System.setProperty(PORT, "" + start());
		return "URL=http://127.0.0.1:" + System.getProperty(PORT) + "/;ApplicationName=Tests";
	}

	/**
	 * Starts another stand-in with these options and gives its port.
	 */
	public static int start(String... options) throws Exception {
		java.util.List<String> command = new java.util.ArrayList<String>(java.util.Arrays.asList(
			System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
			"stubs/QuickBooksStandIn.java", "--port", "0"));
		command.addAll(java.util.Arrays.asList(options));
		Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line = out.readLine();
		if (line == null || !line.contains("listening on")) throw new IllegalStateException("stand-in did not start: " + line);
		return Integer.parseInt(line.replaceAll(".*:(\\d+)/.*", "$1"));
	}
}
