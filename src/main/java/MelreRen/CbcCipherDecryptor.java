package MelreRen;

class CbcCipherDecryptor extends DecryptorBase {

	// Constructors
	CbcCipherDecryptor(byte[] key, byte[] iv, int blockSize, int keySize) {
		// Both 8s appear to be block and chunk sizes fixed by the superclass.
		super(iv, 8, 8, blockSize, keySize);
		
		roundKeys = new int[16];
		keyBytes = new byte[16];
		
		// setupKey fills roundKeys and keyBytes and returns the round count, which replaces the
		// default of 16.
		rounds = BlockCipherCore.setupKey(key, roundKeys, keyBytes);
		
		keyInitialized = true;
		ready = true;
	}


	// Methods
	@Override
	protected void processBlocks() throws Exception {
		BlockCipherCore.cryptBlock(block, roundKeys, keyBytes, rounds);
	}
	
	// Fields
	private int[] roundKeys;
	private byte[] keyBytes;
	private int rounds = 16;
}
