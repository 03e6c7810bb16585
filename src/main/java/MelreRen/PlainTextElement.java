package MelreRen;

//Class PlainTextElement: an object identifier element
class PlainTextElement extends ObjectIdentifierElement {
}
