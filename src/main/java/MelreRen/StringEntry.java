package MelreRen;

/**
 * One text entry of a StringList; the list gives it its tag.
 */
class StringEntry extends BasicElement {

	StringEntry(String text) {
		// The text is set at construction; the owning StringList supplies the tag.
		setText(text, true);
	}
}
