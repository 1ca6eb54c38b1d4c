/*
 * Exercises ByteBuffer from end to end: ISO-8859-1 loading, edits that grow the array, refusals,
 * reads, equality, hashing, interning, parsing, base-37 and base-38 encoding, and CRC-32. Each
 * refusal is expected as a WrappedException whose cause carries the real error type. Buffers are
 * built from strings by text and read back by string.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ByteBufferTest {

	static ByteBuffer text(String s) {
		return ByteResources.load(-48, s);
	}

	static String string(ByteBuffer b) {
		// Reads only length bytes, because data can be longer than the content once a buffer has
		// grown.
		return new String(b.data, 0, b.length, StandardCharsets.ISO_8859_1);
	}

	static void assertRefused(Class<? extends Throwable> cause, Executable call) {
		// A bare exception of the cause type fails this check, because the wrapper must be there
		// and its cause must match.
		assertInstanceOf(cause, assertThrows(WrappedException.class, call).getCause());
	}

	@Test
	void loadKeepsOneByteACharacter() {
		ByteBuffer b = text("w-=hrend)1 \u00fc");
		assertArrayEquals(new byte[] {'w', '-', '=', 'h', 'r', 'e', 'n', 'd', ')', '1', ' ', (byte) 0xfc}, b.data);
		assertEquals(12, b.length);
	}

	@Test
	void editsGrowInPowersOfTwoAndPadWithSpaces() {
		// Five bytes need a backing array of 8, the next power of two.
		ByteBuffer b = text("abc").concat(true, text("de"));
		assertEquals(8, b.data.length);
		// insert writes XY over bc instead of shifting them, so the text becomes aXYdef with
		// length 6; setLength(9) then pads it with three spaces and needs an array of 16.
		b.append2('f', 0).insert(1, (byte) -34, text("XY"));
		b.setLength(9, (byte) 20);
		assertEquals(16, b.data.length);
		b.setByteAt(0xe9, 26, 8);
		assertEquals("aXYdef  \u00e9", string(b));
		assertEquals(9, b.trimToSize((byte) 0).data.length);
	}

	@Test
	void editsRefuseBadCharsNegativeLengthsOffsetsPastTheEndAndFrozenBuffers() {
		ByteBuffer b = text("abc");
		assertRefused(IllegalArgumentException.class, () -> b.append2(0, 0));
		assertRefused(IllegalArgumentException.class, () -> b.append2(256, 0));
		assertRefused(IllegalArgumentException.class, () -> b.setByteAt(0, 26, 0));
		assertRefused(IllegalArgumentException.class, () -> b.setLength(-1, (byte) 20));
		assertRefused(IllegalArgumentException.class, () -> b.insert(4, (byte) -34, text("d")));
		// From here on the buffer is interned, so every edit is refused and the content stays abc.
		b.intern((byte) 2);
		assertRefused(IllegalArgumentException.class, () -> b.concat(true, text("d")));
		assertRefused(IllegalArgumentException.class, () -> b.insert(0, (byte) -34, text("d")));
		assertRefused(IllegalArgumentException.class, () -> b.append2('d', 0));
		assertRefused(IllegalArgumentException.class, () -> b.setLength(2, (byte) 20));
		assertRefused(IllegalArgumentException.class, () -> b.trimToSize((byte) 0));
		assertRefused(IllegalArgumentException.class, () -> b.setByteAt('d', 26, 0));
		assertEquals("abc", string(b));
	}

	@Test
	void readsTrimFoldCutAndCompare() {
		ByteBuffer t = text(" \t\u00a0\u00c4pfel\u00d7Z \u00a0").trim(false);
		assertEquals("\u00c4pfel\u00d7Z", string(t));
		// When there is nothing to trim, trim returns the very same buffer.
		assertSame(t, t.trim(false));
		// Ä folds to ä and Z folds to z, while × (0xD7) stays as it is.
		assertEquals("\u00e4pfel\u00d7z", string(t.toLowerCase(true)));
		assertEquals("pfe", string(t.substring(1, 4, (byte) 113)));
		assertEquals("el\u00d7Z", string(t.substringFrom(-5500, 3)));
		assertTrue(t.startsWith(text("\u00c4pf"), 0));
		assertFalse(t.startsWith(text("\u00c4px"), 0));
		assertFalse(text("\u00c4p").startsWith(t, 0));
		// Returns 215, the unsigned value of 0xD7, not the signed byte −41.
		assertEquals(0xd7, t.byteAt(17055, 5));
		assertEquals(7, t.getLength(true));
	}

	@Test
	void equalContentsAreEqualAndHashAlike() {
		ByteBuffer a = text("ab");
		assertTrue(a.equals(text("ab")));
		assertFalse(a.equals(text("ac")));
		assertFalse(a.contentEquals(1, text("abc")));
		// 31·97 + 98 = 3105, the usual polynomial over the bytes.
		assertEquals(31 * 'a' + 'b', a.hashCode());
		assertEquals(a.hashCode(), text("ab").hash(125));
		assertTrue(a.contentEquals(1, text("ab").intern((byte) 2)));
		a.setByteAt('c', 26, 1);
		assertTrue(a.contentEquals(1, text("ac").intern((byte) 2)));
		// Comparing with an object that is not a ByteBuffer is refused rather than answered with
		// false.
		assertRefused(IllegalArgumentException.class, () -> a.equals("ab"));
	}

	@Test
	void internKeepsTheFirstBufferOfEqualContent() {
		ByteBuffer first = text("interned once");
		// No other test here interns these texts, so the first call finds no earlier buffer.
		assertSame(first, first.intern((byte) 2));
		assertSame(first, text("interned once").intern((byte) 2));
		ByteBuffer other = text("interned twice");
		assertSame(other, other.intern((byte) 2));
	}

	@Test
	void parsesSignsRadixesAndTheIntLimits() {
		// The minimum is reached even though its magnitude is larger than Integer.MAX_VALUE.
		assertEquals(Integer.MIN_VALUE, text("-2147483648").parseDecimal((byte) 61));
		assertEquals(Integer.MAX_VALUE, text("+2147483647").parseInt(10, 0));
		assertEquals(255, text("fF").parseInt(16, 0));
		assertEquals(12, text("12").parseInt(0, 0));
	}

	@Test
	void parseRefusesBadDigitsOverflowAndLoneSigns() {
		// The cases are a non-digit, one past each limit, a lone sign, empty text and an inner
		// space.
		for (String bad : new String[] {"12a", "2147483648", "-2147483649", "-", "", "1 2"}) {
			assertRefused(NumberFormatException.class, () -> text(bad).parseInt(10, 0));
		}
		assertRefused(NumberFormatException.class, () -> text("z").parseInt(37, 0));
	}

	@Test
	void encodesNamesInBase37AndBase38() {
		// a is 1 and b is 2, so ab is 1·37 + 2; upper case gives the same codes, and ! and ? add
		// nothing.
		assertEquals(37 + 2, text("ab").decodeBase37((byte) 0));
		assertEquals(37 + 2, text("AB!?").decodeBase37((byte) 0));
		// Only the first twelve characters count, so the thirteenth changes nothing.
		assertEquals(text("abcdefghijkl").decodeBase37((byte) 0), text("abcdefghijklm").decodeBase37((byte) 0));
		assertEquals(27, text("0").decodeBase37((byte) 0));

		OutputSink sink = new OutputSink();
		sink.data = new byte[16];
		text("a0--------b").writeEncoded(sink, -1);
		java.nio.ByteBuffer written = java.nio.ByteBuffer.wrap(sink.data);
		// writeLong puts the most significant byte first, which matches the big-endian default of
		// java.nio.ByteBuffer, so getLong reads both values back unchanged.
		assertEquals(169681401298006L, written.getLong());
		assertEquals(3, written.getLong());
		assertEquals(16, sink.position);
	}

	@Test
	void crc32IsTheStandardOne() {
		byte[] digits = text("123456789").data;
		assertEquals(0xcbf43926, ByteBuffer.crc32(-7, digits, 0, 9));
		CRC32 expected = new CRC32();
		expected.update(digits, 2, 5);
		// The last argument is an end offset, not a length, so 2 to 7 covers the same five bytes
		// that CRC32 is given.
		assertEquals((int) expected.getValue(), ByteBuffer.crc32(-7, digits, 2, 7));
		assertEquals(0, ByteBuffer.crc32(-7, digits, 4, 4));
	}
}
