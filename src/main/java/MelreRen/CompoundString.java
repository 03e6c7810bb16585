package MelreRen;

//Class CompoundString: an element whose XML is built from its child elements.
class CompoundString extends ContainerElement{

	  //Constructor for CompoundString
	  //-String name: the name assigned to this element
	  //-int type: the element type passed on to the base element
	  CompoundString(Object owner, String name, String desc, int minOccurs, int maxOccurs, int type) {
		  // Runs the subclass hook after the base constructor, so a subclass can build its child
		  // list once the base fields exist.
		  super(owner, name, desc, minOccurs, maxOccurs, type);
		  onInit();
	  }//end constructor

	CompoundString() {
		init("",1,1,2);
	}//end constructor


	//Method init: resets the element and assigns its name, occurrence limits and type
	//-String name: the name assigned to this element
	//-int type: the element type
	public void init(String name, int minOccurs, int maxOccurs, int type) {
		nodeState = 1;
		valueText = "";
		defaultText = "";
		prefixText = "";
		suffixText = "";
		setTagName(name);
		this.name = name;
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
		this.type = type;
		dirty = false;
		onInit();
	}//end init

	//Builds the XML with the given context set on this element and its children
	public String processChildren(Object context) {
		// Every child gets the same context before building, and the finally block clears it again
		// even when buildXml throws, so no context is left behind after the call.
		super.setContext(context);
		for (int i = 0; i < childCount; i++) {
		  children[i].setContext(context);
		}

		try {
			return buildXml();
		} finally {
			for (int i = 0; i < childCount; i++) {
			  children[i].setContext(null);
			}
			super.setContext(null);
		}
	}

	protected void onInit() {
		return;
	}

	//Every child is checked, the last one included
	@Override
	boolean hasModifiedChild() {
		for(int i = 0; i < childCount; ++i) {
			if(children[i].hasModifiedChild()) return true;
		}
		return false;
	}

	//Every child is checked, the last one included
	@Override
	boolean hasUnsetChild() {
		for(int i = 0; i < childCount; ++i) {
			if(children[i].hasUnsetChild()) return true;
		}
		return false;
	}

	protected String primaryValue = "";
	protected String fallbackValue = "";

	public String getValue() {
		// The stored text is returned only while no child is unset; otherwise the XML is rebuilt
		// from the children.
		if(	primaryValue.length() > 0 &&
			(!hasUnsetChild())
		) {
			return primaryValue;
		} else if(
			fallbackValue.length() > 0 &&
			(!hasUnsetChild())
		) {
			return fallbackValue;
		} else {
			// MODE_ALL is set on this element before the rebuild and is not restored afterwards.
			buildMode = MODE_ALL;
			return buildXml();
		}
	}

	public void setValue(String v) throws QbwcException {
		// The text is parsed first, so when parseXml throws, primaryValue and fallbackValue keep
		// their old values.
		parseXml(v);
		primaryValue = v;
		fallbackValue = "";
	}

}//end class CompoundString
