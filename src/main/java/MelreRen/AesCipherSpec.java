package MelreRen;

/**
 * The key size range runs from 128 to 192 in steps of 64.
 */
public class AesCipherSpec extends CipherSpec {

	// Constructors	
	public AesCipherSpec() {
		keySizes = new KeySizeRange[] {
			new KeySizeRange(128,192,64)
		};
		
		defaultKeySize = 128;
	}
	
	
	// Methods
	@Override public CipherEngine createEncryptor(byte[] key, byte[] iv) throws CipherException {
		return new KeyedEncryptor(key, iv, mode, padding);
	}

	@Override public CipherEngine createDecryptor(byte[] key, byte[] iv) throws CipherException {
		return new KeyedDecryptor(key, iv, mode, padding);
	}
	
	@Override public void setKey(byte[] value) throws CipherException {
		super.setKey(value);
		
		// Adjust each 8-byte block of the key.
		adjustKeyBlock(key, 0); adjustKeyBlock(key, 8);
		// Two 8-byte blocks are always adjusted. A third is adjusted only for 24-byte keys, so a
		// key of at least 16 bytes is required.
		if (key.length == 24) { adjustKeyBlock(key, 16); }
	}
}
