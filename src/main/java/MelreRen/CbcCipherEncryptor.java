package MelreRen;

/**
 * The same expanded key serves both directions. The mode chooses whether each block is decrypted
 * or encrypted.
 */
class CbcCipherEncryptor extends EncryptorBase {

	// Constructors
	CbcCipherEncryptor(byte[] key, byte[] iv, int blockSize, int keySize) {
		super(iv, 8, 8, blockSize, keySize);
		
		// Initialize the round keys.
		if (mode == 4 || mode == 3) { 
			// Both branches expand the key the same way.
			roundKeys = BlockTransform.expandKey(key);
		}
		else { 
			roundKeys = BlockTransform.expandKey(key); 
		}
		
		keyInitialized = true;
		ready = true;
	}

	
	// Methods
	@Override
	protected void processBlocks() throws Exception {
		
		if (mode == 4 || mode == 3) { BlockTransform.decryptBlock(block, roundKeys); } 
		else { BlockTransform.encryptBlock(block, roundKeys); } 
	}
	

	// Fields
	private int[] roundKeys;
}
