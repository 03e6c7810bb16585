package MelreRen;

/** This interface is used when listening on a session to the events that
  * the session is firing.
  */
public interface QbEventListener{

  /**
   * Arrays are used as out-parameters, so a listener answers by writing into element
   * 0.
   */
  public void fireAuthenticate(String user,String password,boolean accept[],boolean busy[],boolean noWork[],String sessionTicket[],String companyFile[],int updateDelay[],int updateInterval[]);

  public void fireClientVersion(String clientVersion,String requiredVersion[],String errorMessage[],String warningMessage[]);

  public void fireCloseConnection(String sessionTicket,String responseMessage[]);

  public void fireConnectionError(String sessionTicket,String errorCode,String errorMessage,String companyFile[]);

  public void fireGetInteractiveURL(String sessionTicket,String url[]);

  public void fireGetLastError(String sessionTicket,boolean pause[],boolean interactiveMode[],String errorMessage[]);

  public void fireInteractiveDone(String sessionTicket,String response[]);

  public void fireInteractiveRejected(String sessionTicket,String reasonMessage,String responseMessage[]);

  public void fireReceiveResponse(String sessionTicket,String response,String errorCode,String errorMessage,boolean success,int percentDone[]);

  public void fireSendRequest(String sessionTicket,String companyResponse,String hostResponse,String prefsResponse,String companyFile,String qbxmlCountry,int qbxmlMajorVersion,int qbxmlMinorVersion,String request[]);

  public void fireServerVersion(String version[]);

	/**
	 * This is the only method here that returns no values through array out-parameters.
	 */
	public void fireError(int iErrNum, String strError);

}//end interface QbEventListener
