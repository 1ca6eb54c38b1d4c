/*
 * Tests how sprites are built and drawn against the RenderTarget globals. Each test starts from a
 * 5×4 buffer filled with −1, so any pixel that a draw skips or clips keeps −1.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpriteTest {

	@BeforeEach
	void area() {
		// 5 wide, 4 high; the clip leaves columns 1-3 and rows 1-2.
		RenderTarget.buffer = new int[20];
		Arrays.fill(RenderTarget.buffer, -1);
		RenderTarget.stride = 5;
		RenderTarget.clipLeft = 1;
		RenderTarget.clipTop = 1;
		RenderTarget.clipRight = 4;
		RenderTarget.clipBottom = 3;
	}

	/**
	 * Builds a 3×3 sprite directly from colours without the palette, and its origins stay at 0.
	 */
	static Sprite sprite(int... pixels) {
		Sprite sprite = new Sprite();
		sprite.width = 3;
		sprite.height = 3;
		sprite.pixels = pixels;
		return sprite;
	}

	@Test
	void spriteIsMadeFromThePaletteAndTheArraysAreReleased() {
		OutputSink.originXs = new int[] {1};
		WrappedException.originYs = new int[] {2};
		SpriteWidths.widths = new int[] {2};
		ObjectCache.heights = new int[] {1};
		EventUtil.palette = new int[256];
		EventUtil.palette[200] = 0xff0000;
		EventUtil.palette[3] = 0x00ff00;
		EventUtil.imageData = new byte[][] {{(byte) 200, 3}};
		// Entry 0 of each array gives the origin (1,2) and the size 2×1; byte 200 indexes the
		// palette as 200, even though it is negative as a Java byte.
		Sprite sprite = ErrorWrapper.createSprite(7217);
		assertEquals(1, sprite.originX);
		assertEquals(2, sprite.originY);
		assertEquals(2, sprite.width);
		assertEquals(1, sprite.height);
		assertArrayEquals(new int[] {0xff0000, 0x00ff00}, sprite.pixels);
		assertNull(OutputSink.originXs);
		assertNull(WrappedException.originYs);
		assertNull(SpriteWidths.widths);
		assertNull(ObjectCache.heights);
		assertNull(EventUtil.imageData);
		assertNull(EventUtil.palette);
	}

	@Test
	void drawIsClippedOnTheLeftAndTop() {
		Sprite sprite = sprite(1, 2, 3, 4, 5, 6, 7, 8, 9);
		sprite.originX = 1;
		// originX 1 puts sprite column 0 at x=0, left of clipLeft, and row 0 at y=0, above
		// clipTop, so only 5, 6, 8 and 9 remain.
		sprite.draw(-1, 0);
		assertArrayEquals(new int[] {
				-1, -1, -1, -1, -1,
				-1, 5, 6, -1, -1,
				-1, 8, 9, -1, -1,
				-1, -1, -1, -1, -1}, RenderTarget.buffer);
	}

	@Test
	void transparentDrawSkipsZerosAndIsClippedOnTheRightAndBottom() {
		// The sprite covers x 2–4 and y 1–3, the clip keeps x 2–3 and y 1–2, and the 0 pixel
		// leaves its target at −1.
		sprite(1, 0, 3, 4, 5, 6, 7, 8, 9).drawTransparent(2, 1);
		assertArrayEquals(new int[] {
				-1, -1, -1, -1, -1,
				-1, -1, 1, -1, -1,
				-1, -1, 4, 5, -1,
				-1, -1, -1, -1, -1}, RenderTarget.buffer);
	}

	@Test
	void spriteWhollyOutsideTheClipDrawsNothing() {
		Sprite sprite = sprite(1, 2, 3, 4, 5, 6, 7, 8, 9);
		// These draws fall left of, right of and below the clip, so nothing is written and no
		// index goes out of range.
		sprite.draw(-3, 1);
		sprite.draw(4, 1);
		sprite.drawTransparent(1, 3);
		int[] untouched = new int[20];
		Arrays.fill(untouched, -1);
		assertArrayEquals(untouched, RenderTarget.buffer);
	}
}
