/*
 * Names ConnectorApi anew as ResponseSink, with no members of its own.
 */
package MelreRen;

public interface ResponseSink extends ConnectorApi{

}
