package MelreRen;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte buffer, filled from a stream in chunks.
 */
class ByteBuilder {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	void append(byte[] data, int offset, int count) {
		bytes.write(data, offset, count);
	}

	int length() {
		return bytes.size();
	}

	byte[] toByteArray() {
		// Each call returns a fresh copy that later appends do not change.
		return bytes.toByteArray();
	}
}
