/* The shared drawing area: a row-major buffer stride pixels wide, and its clip (right and bottom exclusive). */
class RenderTarget {

	static int[] buffer;

	/**
	 * Pixel (x, y) is buffer[y * stride + x].
	 */
	static int stride;

	static int clipLeft;

	static int clipTop;

	static int clipRight;

	static int clipBottom;
}
