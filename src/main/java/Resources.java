/**
 * Holds one shared buffer, the bytes of icon, which is loaded when the class is initialised.
 */
final class Resources {

	static ByteBuffer icon = ByteResources.load(-48, "icon");
}
