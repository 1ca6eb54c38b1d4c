/**
 * Hash table of CacheNode entries keyed by long, where each bucket is a circular doubly linked
 * list around a sentinel node. insert links a node in at the tail of its bucket. find starts a
 * scan for a key and removeLast continues it, with lastKey and cursor carrying the scan state
 * between calls. A new find resets that state, so scans for two keys cannot be interleaved.
 */
final class ObjectCache {

	/**
	 * Continues the scan started by find, returning the next node in the same bucket whose key
	 * equals the key find was given. offset must match find's so the same sentinel ends the walk.
	 * Once the bucket is exhausted, cursor stays null and later calls return null.
	 */
	final CacheNode removeLast(int offset) {
		try {

			if (null != cursor) {

				CacheNode node = buckets[(int) (bucketCount + offset & lastKey)];
				while (node != cursor) {
					if (lastKey == cursor.key) {
						CacheNode found = cursor;
						cursor = cursor.next;
						return found;
					}
					cursor = cursor.next;
				}
				cursor = null;
				return null;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, (new StringBuffer()).append("fa.C(").append(offset).append(')').toString());
		}
	}

	private long lastKey;

	private CacheNode[] buckets;

	private CacheNode cursor;

	private int bucketCount;

	final CacheNode find(long key, int offset) {
		try {

			lastKey = key;
			// Because + binds before &, the index is key & (offset + bucketCount); with offset -1
			// this equals insert's bucket, e.g. 16 buckets and key 37 give bucket 5.
			CacheNode node = buckets[(int) (key & offset + bucketCount)];
			// The scan starts after the sentinel and stops on reaching it again; since insert adds
			// at the tail, matches come back oldest first.
			cursor = node.next;
			while (node != cursor) {
				if (key == cursor.key) {
					CacheNode found = cursor;
					cursor = cursor.next;
					return found;
				}
				cursor = cursor.next;
			}
			// cursor is left null once the bucket is exhausted, so a following removeLast returns
			// null at once.
			cursor = null;
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, (new StringBuffer()).append("fa.B(").append(key).append(',').append(offset).append(')').toString());
		}
	}

	public static void clearAll(int code) {
		try {
			cache = null;
			heights = null;
			boxBottom = null;
			if (code > -13) {
				clearAll(17);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("fa.A(").append(code).append(')').toString());
		}
	}

	/**
	 * Static array with room for 50 byte arrays, all null at start.
	 */
	static byte[][] cache = new byte[50][];

	final void insert(long key, byte flag, CacheNode node) {
		try {
			// A node that still has a prev link is unlinked first, before it is relinked here.
			if (null != node.prev) {
				node.unlink(19764);
			}
			CacheNode bucket = buckets[(int) (bucketCount - 1 & key)];
			node.next = bucket;
			node.key = key;
			if (flag > -31) {
				return;
			}
			// These three assignments splice node between the sentinel's old last node and the
			// sentinel, making it the new tail.
			node.prev = bucket.prev;
			node.prev.next = node;
			node.next.prev = node;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, (new StringBuffer()).append("fa.D(").append(key).append(',').append(flag).append(',').append(node != null ? "{...}" : "null").append(')').toString());
		}
	}

	ObjectCache(int size) {
		try {
			buckets = new CacheNode[size];
			bucketCount = size;
			// Each bucket starts as a self-linked sentinel node.
			for (int bucketIndex = 0; ~size < ~bucketIndex; bucketIndex++) {

				CacheNode node = buckets[bucketIndex] = new CacheNode();
				node.next = node;
				node.prev = node;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuffer().append("fa.<init>(").append(size).append(')').toString());
		}
	}
	
	static int[] heights;

	static ByteBuffer boxBottom = ByteResources.load(-48, "box_bottom");
}
