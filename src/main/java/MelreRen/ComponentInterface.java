package MelreRen;

/**
 * Receives a core's events; the same type as ExternalRequestProcessor under this name.
 */
public interface ComponentInterface extends ExternalRequestProcessor {

}
