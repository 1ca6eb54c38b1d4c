import java.nio.charset.StandardCharsets;

final class ByteResources {

	static int state;

	// One byte a character, exactly as written.
	static ByteBuffer load(int guard, String text) {
		ByteBuffer buffer = new ByteBuffer();
		// Characters above U+00FF have no Latin-1 byte and come out as '?'.
		buffer.data = text.getBytes(StandardCharsets.ISO_8859_1);
		buffer.length = buffer.data.length;
		return buffer;
	}
}
