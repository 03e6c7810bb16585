/*
 * Builds QBXML query requests for the entity in entityName and turns the replies into a Vector of
 * ResultItem objects. A request comes from the parallel fieldNames and fieldValues lists through
 * toXmlString, from getByName, from raw XML in sendRawXml, or from text queued with appendToBuffer
 * and sent by processBuffer. Every reply path clears and refills the inherited parser. A full
 * QBXML envelope goes through parseForReturnedObject. A bare response goes through
 * parseResponseText. Both end in parseResultsChecked, which rebuilds results from each child of
 * QBXMLMsgsRs.
 */
package MelreRen;

import java.util.Vector;

//Class QueryRequest: builds QBXML query requests for an entity type and
//parses the responses from QuickBooks into a list of results.
public class QueryRequest extends RequestBase {

	/**
	 * Returns the entity name.
	 */
	@Override
	String getEntity() { return entityName; }
	/**
 	  * Returns a string representing the open tag of a QueryRq.
	*/
	@Override
	String queryOpenTag() { return "<" + entityName + "QueryRq><" + listType + "ID>"; }

  /**
   * Returns a string representing the close tag of a QueryRq.
   */
  @Override
  String queryCloseTag() {
	  // For "Txn" the flags follow the ID close tag, e.g. entity "Invoice" with includeLineItems
	  // set gives "</TxnID><IncludeLineItems>true</IncludeLineItems></InvoiceQueryRq>".
	  String closeTag = "</"+listType+"ID>";
	  if (listType.equals("Txn")) {
    if (includeLineItems){
      closeTag += "<IncludeLineItems>true</IncludeLineItems>";
    }
    if (includeLinkedTxns){
      closeTag += "<IncludeLinkedTxns>true</IncludeLinkedTxns>";
    }
	  }
	  return closeTag+"</" + entityName + "QueryRq>";
	}

  /**
   * Used only by getByName; with entityName "Customer" the pair wraps a name as
   * <CustomerQueryRq><FullName>...</FullName></CustomerQueryRq>.
   */
  String fullNameOpenTag() {
	  return "<"+entityName+"QueryRq><FullName>";
  }

  String fullNameCloseTag() {
	  return "</FullName></"+entityName+"QueryRq>";
  }

	/**
  	 * Returns the opening tag of the DelRq corresponding to the QueryRq.
	*/
	@Override
	String delRqOpenTag() { return "<" + listType + "DelRq><"+listType+"DelType>" + entityName + "</"+listType+"DelType>"; }
	/**
  	* Returns the closing tag of the DelRq corresponding to the QueryRq.
	*/
	@Override
	String delRqCloseTag() { return "</" + listType + "DelRq>"; }

  /**
   * Prefixes every request tag; while it is empty the tags come out as "<QueryRq>".
   */
  private String entityName = "";
  /**
   * "List" is required by getByName, and only "Txn" lets the include flags into queryCloseTag.
   */
  private String listType = "List";
  /**
   * Parallel with fieldValues: entry i of one belongs to entry i of the other, so both are always
   * appended together.
   */
  private Vector fieldNames;
  private Vector fieldValues;
  /**
   * Every reset path assigns a new Vector rather than clearing this one, so a Vector taken earlier
   * from getResults keeps its old items.
   */
  private Vector results = new Vector();

  /**
   * Read by sendRawXml, and read or written through the "ParseResponse" property in getValue.
   */
  private boolean parseResponse=true;
  private boolean includeLineItems=false;
  private boolean includeLinkedTxns=false;

  //Constructor QueryRequest.
  public QueryRequest(Object extReqProc, Object owner)
	  {
		  // The processor is stored only when the argument really is an ExternalRequestProcessor;
		  // any other object is ignored here.
		  super(owner);
		  if( extReqProc instanceof ExternalRequestProcessor){
			  externalProcessor = ((ExternalRequestProcessor)(extReqProc));
		  }
		  // Starts with empty field lists and results.
		  initCollections();
	  }//end constructor

	  //Method getResults: returns the parsed results
	  public Vector getResults() { return results; }
	  //Method getEntityName: returns the entity name
	  public String getEntityName() { return entityName; }
	  //Method setEntityName: sets name of entity to be queried for
	  //-String name: the name of the entity
	public void setEntityName(String name) throws QbwcException { entityName = name; }

  /**
   * Neither accessor checks the value, so an unknown type only shows up in the tags built later.
   */
  public String getListType() { return listType; }
  public void setListType(String type) throws QbwcException { listType = type; }

	/**
	 * Used to convert a QueryRequest object to a QBXML string.
	 * @return the request as a QBXML string, or an empty string on error
	 */
	@Override
	public String toXmlString()
	  {
		// Version 0 makes buildFieldsXml write every field; getRequestOpen and getRequestClose
		// become the text before and after the fields.
		try {
		  return buildXml(0, getRequestOpen(), getRequestClose());
		}
		catch( QbwcException qe ) {
		  return "";
		}
	  }//end toXmlString

	@Override
	protected void initCollections()
	  {
	  // Calling this again drops every field added so far.
	  fieldNames = new Vector();
	  fieldValues = new Vector();
	  results = new Vector();
	 }

	/**Add an entity specific field
	 *@param name Name of field to be built
	 *@param value Raw value of field DO NOT encode
	 */
  public void addField(String name,
                       String value) throws QbwcException
  {
    // Duplicate names are kept, and buildFieldsXml writes the value exactly as given, with no XML
    // encoding.
    fieldNames.add(name);
    fieldValues.add(value);
  }

  public String getFieldValue(String fieldName) throws QbwcException
  {
    //  Linear search through the unsorted field names.
	  int idx = fieldNames.indexOf(fieldName);
	  // indexOf finds the first equal name, so a repeated field reads its first value, and a
	  // missing field reads "" just like an empty one.
	  if(idx==-1) return "";
	  else return (String)fieldValues.elementAt(idx);
  }
  /**
   * Looks in the last parsed document, not in fieldNames.
   */
  public boolean hasField( String name ) throws QbwcException {
    return parser.hasElement( name );
	
  }



  @Override
  protected void parseResponseText( String responseText, boolean throwException ) throws QbwcException
  {
	try {
		// Results are replaced before parsing, so a failed parse leaves them empty.
		results = new Vector();
		parser.clear();
		parser.setBuildDom(true);
		parser.parse(responseText);
		parser.selectPath("/[1]");
		Vector kids = parser.getChildren();

		//  Each child of the root becomes a field name and value
		for (int i = 0; i < kids.size(); i++)
		{
			XmlNode jNode = (XmlNode)kids.get(i);
		  String fieldName = jNode.getName();
		  String fieldValue;
		  // A leaf gives its text and a nested node its inner XML, e.g. <Name>Acme</Name> gives
		  // "Acme" and <Addr><City>X</City></Addr> gives "<City>X</City>".
		  if( jNode.getChildCount() == 0 )
		  		fieldValue = jNode.getText();
		  else
		  		fieldValue = parser.getInnerXml( jNode );
    // Appended after any fields already present.
    fieldNames.addElement(fieldName);
    fieldValues.addElement(fieldValue);
		}// end for

        // Uses the throwing variant, so a failing status code in the reply raises an error here.
        parseAllResults();
	}
	catch (QbwcException le)
	{
		// Status errors thrown by parseAllResults are QbwcExceptions too, so they also end up as
		// code 901 with the response text attached.
		throw new QbwcFatalException( 901, "Error in XML Parser:" + le.getMessage(), responseText );
	}
}// end of parseResponseText

  @Override
  protected String buildXml(int qbXmlVersion,
                             String metaText,
                             String fieldsString)
    throws QbwcException
  {
    // Order: header, metaText, field elements, fieldsString, footer.
    return headerForVersion(qbXmlVersion) +
            metaText +
            buildFieldsXml(qbXmlVersion) + 
            fieldsString +
            footer();
  }

  @Override
  protected String buildFieldsXml(int qbXmlVersion)
    throws QbwcException {
    StringBuffer result = new StringBuffer();
    for(int i = 0; i < fieldNames.size(); ++i) {
      // With fields Name=Acme and Max=5, version 0 gives "<Name>Acme</Name><Max>5</Max>".
      result.append("<" + ((String)fieldNames.elementAt(i)) + ">");
      result.append((String)fieldValues.elementAt(i));
      result.append("</" + ((String)fieldNames.elementAt(i)) + ">");
      // Setting i to the size makes the loop test fail after ++i.
      if(qbXmlVersion == 5) {
        //  only the first field is written for version 5
        i = fieldNames.size();//break
      }
    }
    return result.toString();
  }

	  public void getByName(String fullname) throws QbwcException {
	    if(!listType.equals("List")) throw new
	      QbwcFatalException(451,"This method is only supported if objectType = List.");
	    // The trimmed name is checked, so a name of only spaces is refused with code 110.
	    fullname = fullname.trim();
	    if (fullname.equals("")) throw new QbwcFatalException(110, "A full name must be specified to GetByName.");
	    // Only the name is XML-encoded, and the request always uses the version 3 header.
	    sendRequest((headerForVersion(3) + fullNameOpenTag() + TextCodec.encode(TextCodec.XML, fullname) + fullNameCloseTag() + footer()),
	           3);
	  }

  /**
   * Sends a raw XML message and returns the response string.
   * The response is parsed into results when parseResponse is set.
   */
    public String sendRawXml(String xml) throws QbwcException
      {
        // Only a zero-length string is refused here; whitespace still gets sent.
        if (xml.length() == 0) {
          throw new QbwcFatalException(201, "You cannot send an empty request with the SendRawXML method.");
        }

        // Cleared first so that responseXml reads "" if sendRaw throws before returning.
        responseXml = "";
        responseXml = sendRaw(xml, 0);

        if( parseResponse )
        {
          // Parse errors here reach the caller unwrapped, and parseAllResults throws on the first
          // failing status code.
          parser.clear();
          parser.setBuildDom(true);
          parser.parse(responseXml);
          parseAllResults();
        }

        return responseXml;
    }//end sendRawXml



  /**
   * Holds queued request text from appendToBuffer until processBuffer sends it.
   */
  StringBuffer requestBuffer = new StringBuffer();

  /**
	 * Clears the results, the request buffer and the parser before the base reset.
	 */
  @Override
  public void reset() throws QbwcException {
    // The local state is cleared before the base reset runs.
    results = new Vector();
    requestBuffer = new StringBuffer();
	parser.clear();
    super.reset();
  }

  public void clearBuffer() throws QbwcException {
    requestBuffer = new StringBuffer();
  }

  public void appendToBuffer(String data) throws QbwcException {
    requestBuffer.append(data);
  }

  public void processBuffer() throws QbwcException {
    responseXml = "";
    // clearBuffer runs only after sending and parsing succeed, so a failure leaves the queued text
    // in place for a retry.
    parseForReturnedObject(sendAggregate(buildRequestXml()));
    clearBuffer();
  }

  String buildRequestXml() throws QbwcException {
    // Uses the unversioned header(), unlike getByName and buildXml.
    return header() + requestBuffer.toString() + footer();
  }

  private void parseForReturnedObject(String responseXML) throws QbwcException
  {
    try {
      parser.clear();
      parser.setBuildDom(true);
      parser.parse(responseXML);
    }
    catch (QbwcException e)
    {
      // The parser's own message is dropped; only the method name is reported.
      throw new QbwcFatalException(901, "Internal error in XML Parser (ParseForReturnedObject)");
    }
    // The signon reply is checked only when a ticket is held.
    if (!ticket.equals("")) {
      QbwcFatalException signonError = checkStatus(parser, -1, "/QBXML/SignonMsgsRs/SignonTicketRs");
      if (signonError != null) throw signonError;
    }

    try {
      parser.selectPath("/QBXML/QBXMLMsgsRs");
    }
    catch (QbwcException e)
    {
      throw new QbwcFatalException(901, "Internal error in XML Parser (ParseForReturnedObject)");
    }
		int count = parser.getAttributeCount();
		  String name;
		  for( int i=0; i<count; i++ )
		  {
		      name = parser.getAttributeName(i);
		    // Any messageSetStatusCode attribute on QBXMLMsgsRs raises 511, whatever its value.
		    if(  name.equals("messageSetStatusCode") )
		    {
		      throw new QbwcFatalException(511, "The QBRequestId has been used previously for another request. Please use a different Id.");
		    }
		  }

    // false keeps per-request errors as result items instead of throwing them.
    parseResultsChecked( false );
  }

  /**
   * Rules are tried in order and the first match wins, e.g. "ItemInventoryQueryRs" gives "Item",
   * "ClassQueryRs" gives "QBLists", "CustomerQueryRs" gives "Customer", "InvoiceAddRs" gives
   * "Invoice" and "CustomerRet" gives "Customer". A name that matches no rule comes back
   * unchanged.
   */
  private String mapResultType(String resultType)
  {
    if (resultType.startsWith("Item"))
    {
      resultType = "Item";
    }
    else if (resultType.startsWith("CreditCardCharge"))
    {
      resultType = "CCCharge";
    }
    else if (resultType.startsWith("CreditCardCredit"))
    {
      resultType = "CCCredit";
    }
    else if (resultType.startsWith("Class") || resultType.startsWith("CustomerType")
             || resultType.startsWith("JobType") || resultType.startsWith("PaymentMethod")
             || resultType.startsWith("PayrollItemWage") || resultType.startsWith("SalesTaxCode")
             || resultType.startsWith("ShipMethod") || resultType.startsWith("SalesRep")
             || resultType.startsWith("VendorType"))
    {
      resultType = "QBLists";
    }
    else if(resultType.startsWith("BillToPay") ||
        resultType.startsWith("ItemAssembliesCanBuild") ||
        resultType.startsWith("ListDeleted") ||
        resultType.startsWith("ReceivePaymentToDeposit") ||
        resultType.startsWith("Preferences") ||
        resultType.startsWith("SalesTaxPaymentCheck") ||
        resultType.startsWith("TxnDeleted")) {
      resultType = "QBObject";
    }
    else if(resultType.endsWith("QueryRs")) {
        resultType = TextCodec.substring(resultType, 0, resultType.length() - "QueryRs".length());
    }
    else if (resultType.endsWith("AddRs") || resultType.endsWith("ModRs"))
    {
      // "AddRs" and "ModRs" are both 5 characters long.
      resultType = TextCodec.substring(resultType,0, resultType.length() - 5);
    }
    else if (resultType.endsWith("Ret"))
    {
      resultType = TextCodec.substring(resultType,0, resultType.length() - 3);
    }
    return resultType;
  }

  private void parseAllResults() throws QbwcException
  {
    parseResultsChecked( true );
  }

  private void parseResultsChecked( boolean throwError ) throws QbwcException
  {
		// Replaced at the start, so an error thrown later leaves only the items added before it.
		results = new Vector();

		// Without QBXMLMsgsRs, a root whose name ends in "Ret" becomes the single result; any
		// other root gives no results.
		if( !parser.trySelectPath("/QBXML/QBXMLMsgsRs/") )
		{
			parser.selectPath("/");
			if( parser.getCurrentName().endsWith("Ret") )
				results.addElement( new ResultItem(mapResultType(parser.getCurrentName()), parser.getCurrentXml()));
		}
		else
		{
			Vector kids = parser.getChildren();
			for( int i=0; i < kids.size(); i++ )
			{
				XmlNode jNode = (XmlNode)kids.get(i);

				String resultType = mapResultType(jNode.getName());

                String statusCodeStr = parser.getAttribute( jNode, "statusCode" );
                // Only non-empty all-digit codes pass, so "-1" or "+0" give code 901. A digit
                // string past the int range makes Integer.parseInt throw NumberFormatException
                // instead.
                if( statusCodeStr.length() == 0 )
                    throw new QbwcFatalException(901, "Failure to parse error code");
                for( int j=0; j<statusCodeStr.length(); j++ ) {
  				  if( statusCodeStr.charAt(j) < '0' || statusCodeStr.charAt(j) > '9' )
  					throw new QbwcFatalException(901, "Failure to parse error code");
                }
                int statusCode = Integer.parseInt( statusCodeStr );

				QbwcException error = createError( statusCode, parser.getAttribute(jNode, "statusMessage"), -1 );
				String resultString = parser.getInnerXml(jNode);

				// A null error and an error with code 0 both count as success.
				if( error != null && error.getCode() != 0 )
				{
					if( throwError )
						throw error;
					else
					{
						//  Create XML with the entire <xxRs> tag
						resultString = "<QBXML><QBXMLMsgsRs>" +
								parser.getOuterXml(jNode) +
									  "</QBXMLMsgsRs></QBXML>";
					}
				}

				try
				{
					results.addElement( new ResultItem(resultType, resultString) );
				}
				catch (QbwcException le)
				{
					throw new QbwcFatalException(901, "Internal error in XML Parser (ParseResults).");
				}
			}

		}//end if

  }//end parseResultsChecked

  /**
   * Resets the request and parses the given response XML into the results.
   */
  @Override
  public void processResponse(String responseXML) throws QbwcException
  {
    // Clears the results, the buffer and the parser first, so each call starts from nothing.
    reset();
    responseXml = responseXML;
    // Only the exact substring "<QBXML>" chooses the envelope path; an empty string parses nothing
    // and leaves the results empty.
    if (responseXML.indexOf("<QBXML>") != -1) {
      parseForReturnedObject(responseXML);
    }
    else if (!responseXML.equals("")) {
      parseResponseText(responseXML, false);
    }
  }

  @Override
  protected String getValue( PropertyContext context ) throws QbwcException
  {
	  if( context.isProperty( "QueueAggregate" ) )
	  {
	    // Setting QueueAggregate is not handled here and falls through to the base class.
	    if( context.isGet() ) {
		   return buildRequestXml();
	      }
	  }
    else if(context.isProperty("ParseResponse")) {
      if(context.isGet()) {
        // Booleans read back as "true" or "false"; every set returns "".
        return ""+parseResponse;
      }
      parseResponse = context.getBooleanValue();
      return "";
    }
    else if(context.isProperty("IncludeLineItems")) {
      if(context.isGet()) {
        return ""+includeLineItems;
      }
      includeLineItems = context.getBooleanValue();
      return "";
    }
    else if(context.isProperty("IncludeLinkedTxns")) {
      if(context.isGet()) {
        return ""+includeLinkedTxns;
      }
      includeLinkedTxns = context.getBooleanValue();
      return "";
    }

    // Property names not handled above go to the base class.
    return super.getValue( context );
  }//end getValue


  @Override
  protected void validate() throws QbwcException
  {
  }

}//end class QueryRequest
