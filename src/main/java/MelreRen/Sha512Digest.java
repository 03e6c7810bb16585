package MelreRen;

/**
 * Digest with a 384-bit output size, built on the 64-bit word digest base.
 */
public class Sha512Digest
    extends LongDigestBase
{
    /**
     * Standard constructor
     */
    public Sha512Digest()
    {
    	// The output is set to 384 bits before reset runs; reset loads the starting state.
    	digestBits = 384;
    	try {

           // Any exception from reset is swallowed, so the constructor always finishes.
           reset();
    	} catch (Exception e) {}

    }



    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        Sha512Digest      copy = new Sha512Digest();

         // copyTo copies the working state into the new instance, so the clone continues from the
         // same point.
         copyTo(copy);

        return copy;
    }

    @Override
    public void reset()
        throws CryptoException
    {
        // The base reset runs first; the eight state words below then overwrite its starting
        // values.
        super.reset();
        //
        // initial hash values
        //
        state[0] = -3766243637369397544L;
        state[1] = 7105036623409894663L;
        state[2] = -7973340178411365097L;
        state[3] = 1526699215303891257L;
        state[4] = 7436329637833083697L;
        state[5] = -8163818279084223215L;
        state[6] = -2662702644619276377L;
        state[7] = 5167115440072839076L;
    }
}
