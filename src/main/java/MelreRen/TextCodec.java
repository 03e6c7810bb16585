package MelreRen;

import java.nio.charset.StandardCharsets;

/**
 * Text helpers shared by the cores: UTF-8 bytes and text, safe substrings, and the XML escaping
 * (mode 9) of qbXML and other text inside SOAP and .qwc files.
 */
class TextCodec {

	/** The escaping of XML text and attribute values. */
	static final int XML = 9;

	static String toText(byte[] data) {
		return new String(data, StandardCharsets.UTF_8);
	}

	static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * A substring whose bounds are clipped to the text, so it never throws.
	 */
	static String substring(String text, int begin, int end) {
		// Both bounds are clamped into the text. For example, ("abc", -1, 10) gives "abc", ("abc",
		// 5, 9) gives "", and an end below begin gives "".
		begin = Math.max(0, Math.min(begin, text.length()));
		end = Math.max(begin, Math.min(end, text.length()));
		return text.substring(begin, end);
	}

	/**
	 * Encodes text in the given mode; mode 9 escapes it for XML. Null stays null.
	 */
	static String encode(int mode, String text) {
		// Any mode other than 9 returns the text unchanged.
		if (text == null || mode != XML) return text;
		// The 16 extra characters leave room for a few entities before the builder grows.
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Both quote kinds are escaped, so the result also fits attribute values in either
				// quote.
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
