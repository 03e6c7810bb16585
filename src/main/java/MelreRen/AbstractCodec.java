package MelreRen;

/**
 * Adds no members to CodecBase.
 */
public abstract class AbstractCodec extends CodecBase {
}
