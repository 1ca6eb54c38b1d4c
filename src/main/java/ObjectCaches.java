/**
 * A holder for one static table; it has no methods.
 */
final class ObjectCaches {

	// Interned buffers by their 64-bit hash (ByteBuffer.intern).
	static ObjectCache internTable;
}
