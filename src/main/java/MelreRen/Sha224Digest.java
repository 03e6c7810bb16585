package MelreRen;

/**
 * SHA-224 digest.
 */
public class Sha224Digest
    extends DigestBase
{
    /**
     * Standard constructor
     */
    public Sha224Digest() throws CryptoException {
    	// A null input passes no starting data to the base.
    	this(null);

    }
    public Sha224Digest(byte[] input) throws CryptoException
    {
        super("SHA224", input);
    }

}
