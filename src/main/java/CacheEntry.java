/**
 * A node in a cache list that also holds a ByteBuffer as its value.
 */
final class CacheEntry extends CacheNode {

	ByteBuffer value;
}
