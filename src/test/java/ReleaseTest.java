/*
 * Fills some shared statics, calls each class's release method, and then requires every listed
 * static to be null.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

// Surefire gives each test class a JVM of its own, so the state released here is taken from no other test.
class ReleaseTest {

	@Test
	void sharedStateIsReleased() {
		// Only these six fields are set first, so only for them does the test show that a live
		// value is cleared; the other fields are simply checked to end up null.
		ByteBuffer.canvas = new java.awt.Canvas();
		ByteBuffer.node = new CacheNode();
		Crc32Table.currentSprite = new Sprite();
		ObjectCache.heights = new int[1];
		EventUtil.imageData = new byte[1][];
		EventUtil.palette = new int[1];
		ByteBuffer.releaseStatics((byte) 39);
		Crc32Table.clearState(23994);
		ObjectCache.clearAll(-13);
		IntHashMap.resetStatics(-25901);
		EventUtil.clearBuffers((byte) -110);
		// assertAll reports every field that is still set, not just the first one.
		assertAll(() -> assertNull(ByteBuffer.node), () -> assertNull(ByteBuffer.background),
				() -> assertNull(ByteBuffer.boxLeftStud), () -> assertNull(ByteBuffer.canvas),
				() -> assertNull(Crc32Table.nullLabel), () -> assertNull(Crc32Table.crcTable),
				() -> assertNull(Crc32Table.currentSprite), () -> assertNull(ObjectCache.cache),
				() -> assertNull(ObjectCache.heights), () -> assertNull(ObjectCache.boxBottom),
				() -> assertNull(IntHashMap.messages), () -> assertNull(IntHashMap.codeTable),
				() -> assertNull(EventUtil.imageData), () -> assertNull(EventUtil.palette));
	}
}
