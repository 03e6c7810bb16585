package MelreRen;

/**
 * Each added entry takes the owner, mode, options and flags this list has at the time it is added.
 */
class EntryCollector extends EntryListBase {
	
	EntryCollector(Object parent, String name, String label, String prefix, String suffix, int start, int count, int options) {
		super(parent, name, label, prefix, suffix, start, count, options);
	}


	// Methods
	@Override
	public void addEntry(String s) {
		entries.add(new ListEntry(s));
		((ListEntry)entries.lastElement()).setOwner(owner);
		((ListEntry)entries.lastElement()).setMode(mode);
		((ListEntry)entries.lastElement()).setOptions(options);
		((ListEntry)entries.lastElement()).setFlags(flags);
	}


	// Fields
	private int entryCount = 0;
}
