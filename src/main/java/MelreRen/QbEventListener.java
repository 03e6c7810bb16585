package MelreRen;

/** This interface is used when listening on a session to the events that
  * the session is firing.
  */
public interface QbEventListener{

  /**
   * Arrays of length one are used as out-parameters, so a listener answers by writing into element
   * 0.
   */
  public void fireAuthenticate(String name,String name1,boolean response[],boolean response1[],boolean response2[],String response3[],String response4[],int response5[],int response6[]);

  public void fireClientVersion(String version,String version1[],String response[],String response1[]);

  public void fireCloseConnection(String name,String response[]);

  public void fireConnectionError(String name,String name1,String name2,String response[]);

  public void fireGetInteractiveURL(String name,String response[]);

  public void fireGetLastError(String name,boolean response[],boolean response1[],String response2[]);

  public void fireInteractiveDone(String name,String response[]);

  public void fireInteractiveRejected(String name,String name1,String response[]);

  public void fireReceiveResponse(String name,String name1,String name2,String name3,boolean onError,int response[]);

  public void fireSendRequest(String name,String name1,String name2,String name3,String name4,String name5,int request,int response,String response1[]);

  public void fireServerVersion(String response[]);

	/**
	 * This is the only method here that returns no values through array out-parameters.
	 */
	public void fireError(int iErrNum, String strError);

}//end interface QbEventListener
