/*
 * Names ConnectorApi anew as QbConnector, adding no members of its own.
 */
package MelreRen;

public interface QbConnector extends ConnectorApi {

}
