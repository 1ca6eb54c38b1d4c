/**
 * Holds one shared buffer, the bytes of border, which is loaded when the class is initialised.
 */
final class ResourceTable {

	static ByteBuffer border = ByteResources.load(-48, "border");
}
