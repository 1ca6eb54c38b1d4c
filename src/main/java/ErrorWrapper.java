/*
 * Abstract base for objects that transform and process int values, plus static helpers shared
 * across the program. Each helper except wrapException catches RuntimeException and rethrows it
 * through wrapException with a text naming the call and its arguments, so an error carries a chain
 * of call descriptions. create builds the concrete subclass by reflection and falls back to
 * PlaceholderFrame. The other helpers join byte blocks, test characters, build a sprite from
 * shared image arrays and detach mouse listeners.
 */
import java.awt.Component;

abstract class ErrorWrapper {

	abstract int transform(int value, int key, byte tag);

	static final ErrorWrapper create(byte tag) {
		try {

			if (110 != tag) {
				concatBlocks(null, 18, true, -83);
			}
			try {
				// Any Throwable from loading or instantiating the class named qa, a missing class
				// included, falls back to a new PlaceholderFrame.
				return (ErrorWrapper) Class.forName("qa").newInstance();
			} catch (Throwable ex) {
				return new PlaceholderFrame();
			}
		} catch (RuntimeException e) {
			throw wrapException(e, new StringBuffer().append("f.B(").append(tag).append(')').toString());
		}
	}

	public ErrorWrapper() {}

	/**
	 * Checks ASCII codes: 97-122 lower case, 65-90 upper case, 48-57 digits. A nonzero flag
	 * returns true for any c that is not lower case, so c = 45 gives false with flag 0 but true
	 * with flag 1.
	 */
	static final boolean isAlphanumeric(int c, int flag) {
		try {
			if (c >= 97 && c <= 122) {
				return true;
			}
			if (flag != 0) {
				return true;
			}
			if (c >= 65 && c <= 90) {
				return true;
			}
			if (c < 48 || c > 57) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw wrapException(e, new StringBuffer().append("f.E(").append(c).append(',').append(flag).append(')').toString());
		}
	}

	abstract void process(int value);

	static final Sprite createSprite(int code) {
		int stop = loginapplet.stop;
		try {
			Sprite sprite = new Sprite();
			// Every size and origin comes from entry 0 of the shared arrays, so this always builds
			// the first image.
			sprite.originX = OutputSink.originXs[0];
			sprite.height = ObjectCache.heights[0];
			sprite.width = SpriteWidths.widths[0];
			sprite.originY = WrappedException.originYs[0];
			// Pixel count of that image, e.g. a 4 by 3 sprite gives 12; the loop below reads
			// exactly that many bytes of imageData[0].
			int count = sprite.width * sprite.height;
			sprite.pixels = new int[count];
			if (code != 7217) {
				mode = -114;
			}
			byte[] raw = EventUtil.imageData[0];
			int idx = 0;
			// Map palette indexes to colours.
			while (count > idx) {
				// Each image byte, passed with 255 through BitMask.mask, picks a palette colour.
				sprite.pixels[idx] = EventUtil.palette[BitMask.mask(255, raw[idx])];
				idx++;
				// stop is read once on entry; a nonzero value ends the loop after the first pixel.
				if (stop != 0) {
					break;
				}
			}
			PlaceholderFrame.release((byte) -39);
			return sprite;
		} catch (RuntimeException e) {
			throw wrapException(e, new StringBuffer().append("f.H(").append(code).append(')').toString());
		}
	}

	/**
	 * Joins count blocks taken from blocks[offset] onward into one new ByteBuffer. Example:
	 * lengths 3 and 5 give an 8-byte result with the second block starting at byte 3.
	 */
	static final ByteBuffer concatBlocks(ByteBuffer[] blocks, int count, boolean valid, int offset) {
		int stop = loginapplet.stop;
		try {
			int totalLength = 0;
			int index = 0;
			// ~count < ~index holds exactly while index < count.
			while (~count < ~index) {
				if (blocks[offset + index] == null) {
					// A null entry is replaced in the caller's array itself, so both the copy loop
					// below and the caller see Crc32Table.nullLabel there.
					blocks[offset + index] = Crc32Table.nullLabel;
				}
				totalLength += blocks[offset + index].length;
				index++;
				if (stop != 0) {
					break;
				}
			}
			byte[] bytes = new byte[totalLength];
			int pos = 0;
			// With valid false the lengths are still summed and null entries still replaced, but
			// null is returned.
			if (!valid) {
				return null;
			}
			index = 0;
			while (~index > ~count) {
				ByteBuffer block = blocks[index + offset];
				System.arraycopy(block.data, 0, bytes, pos, block.length);
				pos += block.length;
				index++;
				if (stop != 0) {
					break;
				}
			}
			ByteBuffer result = new ByteBuffer();
			result.data = bytes;
			result.length = totalLength;
			return result;
		} catch (RuntimeException e) {
			throw wrapException(e, new StringBuffer().append("f.D(").append(blocks != null ? "{...}" : "null").append(',').append(count).append(',').append(valid).append(',').append(offset).append(')').toString());
		}
	}

	static final WrappedException wrapException(Throwable e, String s) {
		try {
			WrappedException wrapped;
			// A fresh cause is wrapped once; an already wrapped one gets this text appended after
			// a space, so a failure three calls deep ends with three call texts, innermost first.
			if (!(e instanceof WrappedException)) {
				wrapped = new WrappedException(e, s);
			} else {
				wrapped = (WrappedException) e;
				wrapped.message = new StringBuffer().append(wrapped.message).append(' ').append(s).toString();
			}
			return wrapped;
		} catch (RuntimeException ex) {
			throw ex;
		}
	}

	static int mode = 0;

	static final void detachMouseListeners(int flag, Component component) {
		try {
			if (flag != 0) {
				mode = -45;
			}
			// The same EventSource.listener is removed as mouse, mouse-motion and focus listener.
			component.removeMouseListener(EventSource.listener);
			component.removeMouseMotionListener(EventSource.listener);
			component.removeFocusListener(EventSource.listener);
		} catch (RuntimeException e) {
			throw wrapException(e, new StringBuffer().append("f.F(").append(flag).append(',').append(component != null ? "{...}" : "null").append(')').toString());
		}
	}
}
