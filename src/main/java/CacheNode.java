class CacheNode {

	long key;

	CacheNode next;

	CacheNode prev;

	// Takes this node out of its circular list.
	final void unlink(int guard) {
		// Both links must be set: unlinking a node that is in no list throws NullPointerException.
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}
}
