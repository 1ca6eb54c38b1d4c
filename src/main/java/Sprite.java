final class Sprite extends RenderTarget {

	int width;
	/**
	 * Pixels are stored row by row, width per row, so pixel (col, row) is at row * width + col.
	 */
	int[] pixels;
	int height;

	/**
	 * Copies height rows of width ints, four at a time while at least four remain, then the rest
	 * one by one. After each row, destPad and srcPad skip to the next row's start. Example: width
	 * 6 copies one block of 4 then 2 singles; width 3 copies no block.
	 */
	private static final void copyRowsOpaque(int[] dest, int[] src, int srcStart, int destStart, int width, int height, int destPad, int srcPad) {
		for (int row = -height; row < 0; row++) {
			// end stops three short of the row end so a block of four never runs past it; adding 3
			// back gives the row's true end for the tail.
			int end = destStart + width - 3;
			while (destStart < end) {
				dest[destStart++] = src[srcStart++];
				dest[destStart++] = src[srcStart++];
				dest[destStart++] = src[srcStart++];
				dest[destStart++] = src[srcStart++];
			}
			end += 3;
			while (destStart < end) {
				dest[destStart++] = src[srcStart++];
			}
			destStart += destPad;
			srcStart += srcPad;
		}
	}

	// Zero pixels are treated as transparent and leave the destination untouched.
	private static final void copyRowsSkipZero(int[] dest, int[] src, int unusedStart, int srcStart, int destStart, int width, int height, int destPad, int srcPad) {
		// Negative counts run up to zero: width 7 gives one block of four and three singles per
		// row.
		int blockCount = -(width >> 2);
		int remainderCount = -(width & 3);
		for (int row = -height; row < 0; row++) {
			for (int col = blockCount; col < 0; col++) {
				int pixel = src[srcStart++];
				if (pixel != 0) {
					dest[destStart++] = pixel;
				} else {
					destStart++;
				}
				pixel = src[srcStart++];
				if (pixel != 0) {
					dest[destStart++] = pixel;
				} else {
					destStart++;
				}
				pixel = src[srcStart++];
				if (pixel != 0) {
					dest[destStart++] = pixel;
				} else {
					destStart++;
				}
				pixel = src[srcStart++];
				if (pixel != 0) {
					dest[destStart++] = pixel;
				} else {
					destStart++;
				}
			}
			for (int col = remainderCount; col < 0; col++) {
				int pixel = src[srcStart++];
				if (pixel != 0) {
					dest[destStart++] = pixel;
				} else {
					destStart++;
				}
			}
			destStart += destPad;
			srcStart += srcPad;
		}
	}

	/**
	 * Copies the sprite into the inherited buffer at (x, y) plus its origin, clipped to clipTop
	 * and clipLeft, with clipBottom and clipRight as exclusive bounds. Nothing is drawn when
	 * clipping leaves no rows or columns.
	 */
	final void draw(int x, int y) {
		int originX = this.originX + x;
		int originY = this.originY + y;
		// start is the buffer index of the sprite's top-left pixel, with stride ints per buffer
		// row.
		int start = originX + originY * stride;
		int srcStart = 0;
		int rows = this.height;
		int cols = this.width;
		int destPad = stride - cols;
		int srcPad = 0;
		if (originY < clipTop) {
			int delta = clipTop - originY;
			rows -= delta;
			originY = clipTop;
			// Skipping delta rows moves the source by delta full sprite rows and the destination
			// by delta buffer rows.
			srcStart += delta * cols;
			start += delta * stride;
		}
		if (originY + rows > clipBottom) {
			rows -= (originY + rows - clipBottom);
		}
		if (originX < clipLeft) {
			// Example: width 10 with three columns left of clipLeft makes cols 7, starts each row
			// 3 pixels later and grows both pads by 3. Rows then still advance by 10 in the sprite
			// and by stride in the buffer.
			int delta = clipLeft - originX;
			cols -= delta;
			originX = clipLeft;
			srcStart += delta;
			start += delta;
			srcPad += delta;
			destPad += delta;
		}
		if (originX + cols > clipRight) {
			// Columns past clipRight are skipped by adding them to both pads instead of copying
			// them.
			int delta = originX + cols - clipRight;
			cols -= delta;
			srcPad += delta;
			destPad += delta;
		}
		if (cols > 0 && rows > 0) {
			copyRowsOpaque(buffer, pixels, srcStart, start, cols, rows, destPad, srcPad);
		}
	}

	int originX;

	int originY;

	/**
	 * Clips exactly as draw does but copies with copyRowsSkipZero, so zero pixels leave the buffer
	 * unchanged.
	 */
	final void drawTransparent(int x, int y) {
		int originX = this.originX + x;
		int originY = this.originY + y;
		int start = originX + originY * stride;
		int srcStart = 0;
		int rows = this.height;
		int cols = this.width;
		int destPad = stride - cols;
		int srcPad = 0;
		if (originY < clipTop) {
			int delta = clipTop - originY;
			rows -= delta;
			originY = clipTop;
			srcStart += delta * cols;
			start += delta * stride;
		}
		if (originY + rows > clipBottom) {
			rows -= (originY + rows - clipBottom);
		}
		if (originX < clipLeft) {
			int delta = clipLeft - originX;
			cols -= delta;
			originX = clipLeft;
			srcStart += delta;
			start += delta;
			srcPad += delta;
			destPad += delta;
		}
		if (originX + cols > clipRight) {
			int delta = originX + cols - clipRight;
			cols -= delta;
			srcPad += delta;
			destPad += delta;
		}
		if (cols > 0 && rows > 0) {
			copyRowsSkipZero(buffer, pixels, 0, srcStart, start, cols, rows, destPad, srcPad);
		}
	}
}
