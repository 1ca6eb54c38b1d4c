/**
 * Holds the per-sprite widths that createSprite reads and that PlaceholderFrame.release sets to
 * null.
 */
final class SpriteWidths {

	static int[] widths;
}
