/*
 * Tests the smaller parts one at a time: the Crc32Table text set, the IntHashMap messages and
 * lookup, the ObjectCache find order, block joining, the contexts that wrapped errors gather, the
 * alphanumeric check, the scaled sine and the frame-object fallback.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PartsTest {

	static ByteBuffer text(String s) {
		return ByteBufferTest.text(s);
	}

	static String string(ByteBuffer b) {
		return ByteBufferTest.string(b);
	}

	@Test
	void loginTextSetTakesEightPartsAndFourJoinedTexts() {
		ByteBuffer[] parts = new ByteBuffer[8];
		for (int i = 0; i < 8; i++) {
			parts[i] = text("p" + i);
		}
		// The eight parts fill eight fields in order, and four more fields are shared texts joined
		// with the suffix; an array of seven parts is refused.
		Crc32Table texts = new Crc32Table(parts, text("!"));
		assertArrayEquals(parts, new ByteBuffer[] {texts.titleText, texts.passwordHint, texts.usernameHint, texts.buttonText,
				texts.errorText, texts.infoText, texts.footerText, texts.linkText});
		assertEquals("header!", string(texts.hoverText));
		assertEquals("border!", string(texts.border));
		assertEquals("icon!", string(texts.tooltipText));
		assertEquals("background!", string(texts.statusText));
		assertThrows(WrappedException.class, () -> new Crc32Table(new ByteBuffer[7], text("!")));
	}

	@Test
	void messagesStandInTheirOrder() {
		String[] starts = {"Bitte warten Sie einen Moment)1", "Um fortzufahren)1", "Die von Ihnen", "Bitte warten Sie)1",
				"Der Teil der Webseite)1", "Leider ist", "Passwort:", "Benutzername:"};
		assertEquals(8, IntHashMap.messages.length);
		for (int i = 0; i < 8; i++) {
			assertTrue(string(IntHashMap.messages[i]).startsWith(starts[i]), starts[i]);
		}
	}

	@Test
	void intMapFindsTheFirstPositionOfEachKey() {
		// 5, 13 and 21 share a slot, so they are probed for.
		IntHashMap map = new IntHashMap(new int[] {5, 13, 21, 5, -7});
		// 5 also sits at index 3, but lookup returns its first position, which is 0.
		assertEquals(0, map.lookup(1, 5));
		assertEquals(1, map.lookup(1, 13));
		assertEquals(2, map.lookup(1, 21));
		assertEquals(4, map.lookup(1, -7));
		assertEquals(-1, map.lookup(1, 29));
		// A stored −1 does not hide the key that comes after it.
		assertEquals(1, new IntHashMap(new int[] {-1, 3}).lookup(1, 3));
	}

	@Test
	void cacheFindsOldestFirstAndReinsertingMovesANode() {
		ObjectCache cache = new ObjectCache(8);
		CacheNode a = new CacheNode();
		CacheNode b = new CacheNode();
		CacheNode c = new CacheNode();
		cache.insert(3, (byte) -45, a);
		cache.insert(11, (byte) -45, b);
		cache.insert(3, (byte) -45, c);
		// Of the two nodes under key 3, find returns the one that was inserted first.
		assertSame(a, cache.find(3, -1));
		// removeLast then gives c and after that null, although b is still in the cache, so it
		// walks only the nodes under key 3; c itself stays in the cache, as the find further down
		// shows.
		assertSame(c, cache.removeLast(-1));
		assertNull(cache.removeLast(-1));
		assertSame(b, cache.find(11, -1));
		assertNull(cache.find(4, -1));
		// Inserting a again moves it behind c.
		cache.insert(3, (byte) -45, a);
		assertSame(c, cache.find(3, -1));
		assertSame(a, cache.removeLast(-1));
	}

	@Test
	void blocksJoinFromTheOffsetWithNullAsText() {
		ByteBuffer[] blocks = {text("x"), text("ab"), null, text("cde")};
		// Joins three blocks starting at index 1, and the null block becomes the text null, which
		// is also stored back into its slot.
		assertEquals("abnullcde", string(ErrorWrapper.concatBlocks(blocks, 3, true, 1)));
		assertEquals("null", string(blocks[2]));
	}

	@Test
	void wrappedErrorGathersEachCatchSiteInnermostFirst() {
		WrappedException e = assertThrows(WrappedException.class, () -> text("x").parseDecimal((byte) 61));
		assertInstanceOf(NumberFormatException.class, e.getCause());
		// The contexts run innermost first, and the outer one ends with 61, the argument that was
		// given to parseDecimal.
		assertEquals("o.B(10,100) o.E(61)", e.message);
	}

	@Test
	void lowercaseAlwaysPassesTheRestByFlagOrUppercaseAndDigits() {
		assertTrue(ErrorWrapper.isAlphanumeric('q', 0));
		assertTrue(ErrorWrapper.isAlphanumeric('Q', 0));
		assertTrue(ErrorWrapper.isAlphanumeric('7', 0));
		assertFalse(ErrorWrapper.isAlphanumeric('_', 0));
		assertTrue(ErrorWrapper.isAlphanumeric('_', 1));
	}

	@Test
	void sineOfHundredthsOfARadianScaledToTen() {
		// These values match 10·sin(n/100) with the fraction dropped toward zero: 9.99 gives 9,
		// −9.99 gives −9 and 4.79 gives 4.
		assertEquals(9, MathUtil.sineScaled(157, 29));
		assertEquals(-9, MathUtil.sineScaled(-157, 29));
		assertEquals(4, MathUtil.sineScaled(50, 29));
	}

	@Test
	void frameObjectFallsBackOnThePlaceholder() {
		// This holds only while class qa cannot be loaded from the test class path.
		assertInstanceOf(PlaceholderFrame.class, ErrorWrapper.create((byte) 110));
	}
}
