package MelreRen;

//Class EmptyElement
class EmptyElement extends BasicElement {

}//end class EmptyElement.
