package MelreRen;

/*
	Octet string whose content can be passed on to a byte sink while decoding.
*/
class BufferedOctetString extends OctetString {
	// Constructors
	public BufferedOctetString(ByteSink stream) {
		super();
		tag = 4;
		this.stream = stream;
		consumed = 0;
	}

	public BufferedOctetString()
	{
		super();
		tag = 4;
		consumed = 0;
	}


	// Methods
	@Override
	public void encode(XmlWriter caw) throws ComponentException {
		// An empty string is written as a constructed tag with no content.
		if (content.length == 0)
		{
			// An empty octet string is written as a constructed tag with no content.
			XmlWriter xawEncodedContent = new XmlWriter();
			// Presumably indefinite length.
			xawEncodedContent.setLengthMode(false);
			xawEncodedContent.writeTag(tag | 0x20);
			caw.write(xawEncodedContent.toByteArray());
			return;
		}
		super.encode(caw);
	}

	@Override
	protected int decodeContent(byte[] ba, int start) {
		// For the constructed form, segments are read until complete; decoding stops early when a
		// header or segment is incomplete.
		if (constructed) {
			while (!complete) {
				headerDecoded = false;
				int newStart = decodeHeader(ba, start);
				// decodeHeader may reset constructed, so it is set again.
				constructed = true;
				if (complete) break;
				if (!headerDecoded) {
					headerDecoded = true;
					return start;
				}

				if (complete) break;

				// A segment is taken only when it ends before the end of the buffer. Otherwise the
				// same offset is returned for a later retry.
				if (pendingLength > 0 && (newStart + length) < ba.length) {
					if (stream != null) 
						stream.write(ba, newStart, length);
					else {
						byte[] decodedData = TextCodec.copyOf(content);
						// Grows the content by one segment each time, copying what was collected
						// so far.
						content = new byte[decodedData.length + length];
						System.arraycopy(decodedData, 0, content, 0, decodedData.length);
						System.arraycopy(ba, newStart, content, decodedData.length, length);
					}
					start = newStart + length;
				}
				else return start;
			}
		}
		else if (headerDecoded && (start+length <= ba.length)) {
			if (stream != null) 
				stream.write(ba, start, length);
			else 
				content = TextCodec.copyOfRange(ba, start, length);
			start += length;
		}
		else if (headerDecoded && stream != null) {
			// For a partial buffer with a sink, bytes are streamed as they arrive. consumed tracks
			// progress until length bytes have been written.
			int numBytesToCopy = Math.min(length-consumed, ba.length - start);
			stream.write(ba, start, numBytesToCopy);
			start += numBytesToCopy;
			consumed += numBytesToCopy;

			if (consumed < length)
				return start;
		}
		else 
			return start;

		return finishDecode(ba, start);
	}
	
	// Fields
	ByteSink stream = null;
	/**
	 * The count of bytes already sent to the sink for the current value.
	 */
	int consumed = 0;
}
