/*
 * Holds text as a growable array of single bytes and offers string-like operations on it:
 * trimming, lowercase mapping, substrings, appending and overwriting, integer parsing, base-37 and
 * base-38 name packing, hashing and a CRC-32 helper. Only the first length bytes of data count as
 * content, and growth goes to a power of two, so spare capacity lies past length. A cached content
 * hash and a mutable flag work together: mutators reset or replace the hash and refuse to run once
 * intern or insert has frozen the buffer, and contentEquals compares cached hashes first when
 * either side is frozen. Many methods take a guard argument that only triggers side work when it
 * differs from a fixed value, and their RuntimeExceptions are rethrown through
 * ErrorWrapper.wrapException with a label and the arguments. Many loops also stop as soon as
 * loginapplet.loopGuard is nonzero.
 */
import java.awt.Canvas;
import java.awt.Component;
import java.lang.reflect.Method;

final class ByteBuffer implements ByteSequence {

	/**
	 * Cleared by intern and by insert with a guard of -33 or more; once false, setLength, append2,
	 * trimToSize, insert, concat and setByteAt throw IllegalArgumentException.
	 */
	private boolean mutable = true;
	/**
	 * Cached result of hash(int); 0 means not computed yet, which is why contentEquals stores a
	 * computed 0 as 1. Mutators set it back to 0, and append2 sets it to the caller's value.
	 */
	private int hash;
	/**
	 * Backing array; it can be longer than length, and bytes past length are not content.
	 */
	byte[] data;
	static int scratch;
	/**
	 * Loaded once at class initialization through ByteResources.load; releaseStatics sets it and
	 * the other static references to null.
	 */
	static ByteBuffer background = ByteResources.load(-48, "background");
	static Canvas canvas;
	int length;
	static CacheNode node;
	static ByteBuffer boxLeftStud = ByteResources.load(-48, "box_left_stud");

	/**
	 * 64-bit form of the same 31-based polynomial that hash(int) computes in an int, over bytes
	 * taken as 0..255; intern uses it as the table key.
	 */
	private final long computeHash(int guard) {
		try {
			long result = 0L;
			// A guard of 255, as intern passes, skips the listener call.
			if (guard != 255) {
				addListeners(null, -25);
			}
			for (int index = 0; index < length; index++) {
				// Shift counts on a long use only the low 6 bits, so this is result * 31 + byte:
				// (result << 5) - result + b. For the bytes 1, 2 the result is 31 * 1 + 2 = 33.
				result = (data[index] & 0xff) + -result + (result << -200704379);
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.D(" + guard + ')');
		}
	}

	/**
	 * Returns this unchanged when nothing is stripped, otherwise a new mutable copy of the middle;
	 * bytes 0..32 and byte 160 are stripped from both ends. For " ab " start becomes 1 and end 3,
	 * giving a new two-byte buffer "ab"; an all-blank buffer yields an empty copy.
	 */
	final ByteBuffer trim(boolean guard) {
		try {
			int end = length;
			int start = 0;
			while (start < length) {
				// ~b <= -1 means b >= 0, so with b <= 32 this takes the control and space range;
				// the second test matches unsigned 160.
				if (-1 >= ~data[start] && 32 >= data[start]
						|| ~(data[start] & 0xff) == -161) {
					start++;
				} else {
					break;
				}
				if (loginapplet.loopGuard != 0) {
					break;
				}
			}
			// ~start > ~end is start < end, so the trailing scan never passes the leading one.
			while (~start > ~end && (data[end - 1] >= 0 && -33 <= ~data[end - 1]
									 || 160 == (data[end - 1] & 0xff))) {
				end--;
				if (loginapplet.loopGuard != 0) {
					break;
				}
			}
			// ~start == -1 means start is 0.
			if (~start == -1 && length == end) {
				return this;
			}
			if (guard) {
				insert(68, (byte) -2, null);
			}
			ByteBuffer trimmed = new ByteBuffer();
			trimmed.length = -start + end;
			trimmed.data = new byte[trimmed.length];
			for (int index = 0; ~trimmed.length < ~index; index++) {
				trimmed.data[index] = data[index + start];
				if (loginapplet.loopGuard != 0) {
					break;
				}
			}
			return trimmed;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.F(" + guard + ')');
		}
	}

	/* Packs the first 20 characters into two base-38 longs. */
	final void writeEncoded(OutputSink sink, int guard) {
		// Digits are 0 for a missing or zero byte, 1 for any other symbol, 2..27 for letters of
		// either case and 28..37 for '0'..'9'; index 19 is processed first, so index 0 is the
		// least significant digit of the low long. For "A" every digit is 0 except index 0, giving
		// low 2 and high 0. Ten base-38 digits stay below 38^10, about 6.3e15, so neither long
		// overflows. Nothing is written unless guard is negative.
		try {
			long low = 0L;
			long high = 0L;
			if (guard < 0) {
				for (int index = 19; -1 >= ~index; index--) {
					byte b = 0;
					if (index < length) {
						b = data[index];
					}
					low *= 38L;
					if ('A' <= b && 'Z' >= b) {
						// -65 + 2 + b maps 'A' (65) to 2 and 'Z' (90) to 27, the same values the
						// lowercase branch gives 'a'..'z'.
						low += -65 + (2 - -b);
					} else if ('a' <= b && ~b >= -123) {
						low += b + 2 - 97;
					} else if ('0' <= b && b <= '9') {
						// -20 + b maps '0' (48) to 28 and '9' (57) to 37.
						low += -20 + b;
					} else if (b != 0) {
						low++;
					}
					// Indexes 19..10 form the high long and 9..0 the low long. After index 10 the
					// accumulator holds the first 10 characters processed, and it is saved before
					// restarting.
					if (10 == index) {
						high = low;
						low = 0L;
					}
					if (loginapplet.loopGuard != 0) {
						break;
					}
				}
				// The low long is written before the high one.
				sink.writeLong(low, 76);
				sink.writeLong(high, 108);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
				.wrapException(runtimeexception, "o.L("
										 + (sink != null ? "{...}" : "null")
										 + ',' + guard + ')');
		}
	}

	/**
	 * Grows data to the smallest power of two at least newLength when needed and pads new
	 * positions from the old length with spaces; shrinking only lowers length and keeps the array.
	 * For length 3, capacity 4 and newLength 5, the capacity becomes 8 and positions 3 and 4
	 * become ' '.
	 */
	final void setLength(int newLength, byte guard) {
		try {
			// Reset before the checks, so even a rejected call clears the cached hash.
			hash = 0;
			if (!mutable) {
				throw new IllegalArgumentException();
			}
			// ~newLength > -1 holds exactly when newLength is negative.
			if (-1 < ~newLength) {
				throw new IllegalArgumentException();
			}
			if (data.length < newLength) {
				int capacity;
				for (capacity = 1;
					 newLength > capacity;
					 capacity += capacity) {
					/* empty */
				}
				byte[] grown = new byte[capacity];
				// Only the first length bytes are copied; the padding loop fills the rest.
				System.arraycopy(data, 0, grown, 0, length);
				data = grown;
			}
			for (int index = length; ~newLength < ~index; index++) {
				data[index] = (byte) ' ';
			}
			length = newLength;
			if (guard != 20) {
				getLength(true);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
								 "o.W(" + newLength + ',' + guard + ')');
		}
	}

	/**
	 * Returns a new buffer and leaves this one as is; ASCII 'A'..'Z' and Latin-1 bytes 192..222
	 * except 215 gain 32, so 'A' (65) becomes 'a' (97) and 192 becomes 224. Other bytes copy
	 * unchanged.
	 */
	final ByteBuffer toLowerCase(boolean guard) {
		try {
			ByteBuffer lower = new ByteBuffer();
			lower.length = length;
			lower.data = new byte[length];
			if (!guard) {
				background = null;
			}
			for (int i = 0; i < length; i++) {
				byte b = data[i];
				// Signed -64..-34 is unsigned 192..222, and ~b != 40 excludes b == -41, unsigned
				// 215.
				if ((b >= 65 && ~b >= -91) || (-64 <= b && -34 >= b
													&& ~b != 40)) {
					b += 32;
				}
				lower.data[i] = b;
			}
			return lower;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.V(" + guard + ')');
		}
	}

	/**
	 * Appends one byte and returns this for chaining. ch must lie in 1..255: ~ch >= -1 rejects ch
	 * <= 0 and ~ch < -256 rejects ch > 255.
	 */
	final ByteBuffer append2(int ch, int newHash) {
		try {
			if (~ch >= -1 || ~ch < -256) {
				throw new IllegalArgumentException("invalid char:" + ch);
			}
			if (!mutable) {
				throw new IllegalArgumentException();
			}
			// The caller supplies the cached hash; passing 0 leaves it to be computed later by
			// contentEquals.
			hash = newHash;
			// When the array is full the capacity becomes the smallest power of two above length,
			// so 4 bytes grow to 8 and an empty zero-length array grows to 1.
			if (~data.length == ~length) {
				int capacity = 1;
				while (length >= capacity) {
					capacity += capacity;
					if (loginapplet.loopGuard != 0) {
						break;
					}
				}
				byte[] grown = new byte[capacity];
				System.arraycopy(data, 0, grown, 0, length);
				data = grown;
			}
			data[length++] = (byte) ch;
			return this;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
				.wrapException(runtimeexception,
				   "o.T(" + ch + ',' + newHash + ')');
		}
	}

	/**
	 * Every call ends in a thrown exception; no String form is produced here.
	 */
	public final String toString() {
		try {
			throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.toString()");
		}
	}

	/**
	 * Copies from start to the end of the content; the 113 passed on matches the value substring
	 * checks, so no extra call happens there.
	 */
	final ByteBuffer substringFrom(int guard, int start) {
		try {
			if (guard != -5500) {
				toString();
			}
			return substring(start, length, (byte) 113);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
								 "o.Q(" + guard + ',' + start + ')');
		}
	}

	/**
	 * Accepts an optional leading '-' or '+', then '0'..'9' and letters of either case as 10..35;
	 * a radix outside 2..36 falls back to 10. An empty buffer, a lone sign, a digit not below
	 * radix or overflow give NumberFormatException. For "-12" in radix 10 value goes 0, -1, -12.
	 */
	final int parseInt(int radix, int guard) {
		try {
			if (~radix > -2 || ~radix < -37) {
				radix = 10;
			}
			boolean negative = false;
			boolean foundDigit = false;
			int value = 0;
			// Throws ArithmeticException when (-52 - guard) / 52 is 0; parseDecimal's 100 gives
			// -2.
			int unused = 25 / ((-52 - guard) / 52);
			for (int index = 0; ~index > ~length; index++) {
				int digit = data[index] & 0xff;
				if (-1 == ~index) {
					if (-46 == ~digit) {
						negative = true;
						continue;
					}
					if (43 == digit) {
						continue;
					}
				}
				if (48 <= digit && 57 >= digit) {
					digit -= 48;
				} else if (~digit > -66 || 90 < digit) {
					if (~digit > -98 || digit > 122) {
						throw new NumberFormatException();
					}
					digit -= 87;
				} else {
					// 'A' (65) - 55 gives 10.
					digit -= 55;
				}
				if (~digit <= ~radix) {
					throw new NumberFormatException();
				}
				// Accumulating negatively lets "-2147483648" parse, since the negative int range
				// is one larger than the positive.
				if (negative) {
					digit = -digit;
				}
				int next = radix * value + digit;
				// Catches wraparound: for "2147483648" the last step gives 2147483640 + 8, which
				// wraps to -2147483648, and dividing by 10 yields -214748364, not 214748364.
				if (next / radix != value) {
					throw new NumberFormatException();
				}
				foundDigit = true;
				value = next;
				if (loginapplet.loopGuard != 0) {
					break;
				}
			}
			if (foundDigit) {
				return value;
			}
			throw new NumberFormatException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
								 "o.B(" + radix + ',' + guard + ')');
		}
	}

	/**
	 * Returns an equal buffer already held in ObjectCaches.internTable if one exists, else stores
	 * this one and freezes it; callers must use the returned instance, which may not be this. The
	 * table is created with 4096 on first use, and lookup and insert run under one lock on
	 * ByteBuffer.class.
	 */
	final ByteBuffer intern(byte guard) {
		try {
			// (-57 - guard) / 59 must be nonzero or the division throws.
			int unused = 119 / ((-57 - guard) / 59);
			long key = computeHash(255);
			synchronized (ByteBuffer.class) {
				if (null != ObjectCaches.internTable) {
					for (CacheEntry cacheentry =
							 (CacheEntry) ObjectCaches.internTable.find(key, -1);
						 null != cacheentry;
						 cacheentry = (CacheEntry) ObjectCaches.internTable.removeLast(-1)) {
						// Equal keys can come from different contents, so each candidate is still
						// compared byte by byte.
						if (contentEquals(1, cacheentry.value)) {
							return cacheentry.value;
						}
					}
				} else {
					ObjectCaches.internTable = new ObjectCache(4096);
				}
				CacheEntry cacheentry = new CacheEntry();
				cacheentry.value = this;
				// Frozen before insertion, so the mutators refuse to change the shared instance
				// from now on.
				mutable = false;
				ObjectCaches.internTable.insert(key, (byte) -45, cacheentry);
			}
			return this;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.G(" + guard + ')');
		}
	}

	/**
	 * Drops the static references so the objects they point to can be garbage-collected.
	 */
	public static void releaseStatics(byte guard) {
		try {
			node = null;
			background = null;
			boxLeftStud = null;
			canvas = null;
			if (guard < 39) {
				releaseStatics((byte) 29);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.A(" + guard + ')');
		}
	}

	final int getLength(boolean guard) {
		try {
			if (!guard) {
				scratch = -90;
			}
			return length;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.S(" + guard + ')');
		}
	}

	/* CRC-32 of bytes[start, end). */
	static final int crc32(int guard, byte[] bytes, int start, int end) {
		// Table-driven CRC-32: starts from all ones, feeds one byte per step and inverts at the
		// end, so an empty range returns 0. (39 - guard) / 46 must be nonzero or the division
		// throws.
		int crc;
		try {
			int unused = -99 / ((39 - guard) / 46);
			crc = -1;
			for (int index = start; index < end; index++) {
				// An int shift count keeps only its low 5 bits, giving crc >>> 8.
				crc = Crc32Table.crcTable[(crc ^ bytes[index]) & 0xff] ^ crc >>> -1188811640;
				if (loginapplet.loopGuard != 0) {
					break;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
								 "o.H(" + guard + ',' + (bytes != null ? "{...}" : "null")
									 + ',' + start + ',' + end + ')');
		}
		return ~crc;
	}

	/**
	 * Base-10 parseInt with its sign and overflow rules; the 100 passes parseInt's guard division.
	 */
	final int parseDecimal(byte guard) {
		try {
			if (guard != 61) {
				boxLeftStud = null;
			}
			return parseInt(10, 100);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.E(" + guard + ')');
		}
	}

	/**
	 * Returns the byte as 0..255.
	 */
	final int byteAt(int guard, int index) {
		try {
			if (guard != 17055) {
				scratch = -2;
			}
			return 0xff & data[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
								 "o.J(" + guard + ',' + index + ')');
		}
	}

	/**
	 * Shrinks data to exactly length bytes and returns this; throws when frozen.
	 */
	final ByteBuffer trimToSize(byte guard) {
		try {
			if (!mutable) {
				throw new IllegalArgumentException();
			}
			hash = 0;
			if (guard >= -96) {
				toLowerCase(true);
			}
			if (~length != ~data.length) {
				byte[] shrunk = new byte[length];
				System.arraycopy(data, 0, shrunk, 0, length);
				data = shrunk;
			}
			return this;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.U(" + guard + ')');
		}
	}

	/**
	 * Int hash, result * 31 + byte over unsigned bytes; for "ab" it is 97 * 31 + 98 = 3105.
	 * hashCode and contentEquals call it with 125..127.
	 */
	final int hash(int guard) {
		try {
			int result = 0;
			for (int index = 0; ~index > ~length; index++) {
				// As in computeHash, the shift count keeps only its low 5 bits, which are 5.
				result = (-result + (result << -1561042011) + (data[index]
															& 0xff));
			}
			if (guard <= 124) {
				hash(111);
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.M(" + guard + ')');
		}
	}

	/**
	 * Depends only on content, so buffers equal under contentEquals share it.
	 */
	public final int hashCode() {
		try {
			return hash(125);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.hashCode()");
		}
	}

	/**
	 * True when prefix's bytes match the start of this buffer; an empty prefix matches, and a
	 * prefix longer than this buffer does not. (guard + 51) / 34 must be nonzero.
	 */
	final boolean startsWith(ByteBuffer prefix, int guard) {
		try {
			// ~a >= ~b is a <= b.
			if (~prefix.length >= ~length) {
				int index = 0;
				int unused = 95 / ((guard - -51) / 34);
				do {
					if (~index <= ~prefix.length) {
						return true;
					}
					if (~data[index] != ~prefix.data[index]) {
						return false;
					}
					index++;
				} while (loginapplet.loopGuard == 0);
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
								 "o.O("
									 + (prefix != null ? "{...}" : "null")
									 + ',' + guard + ')');
		}
	}

	/**
	 * Registers InputListeners.listener for both key and focus events on component, after calling
	 * Reflection.focusTraversalMethod with false on it when that method is set.
	 */
	static final void addListeners(Component component, int guard) {
		try {
			//this method apply two listener
			Method method = Reflection.focusTraversalMethod;
			if (method != null) {
				try {
					// Any failure of the reflective call is ignored, so the listeners are still
					// added.
					method.invoke(component, Boolean.FALSE);
				} catch (Throwable throwable) {
					/* empty */
				}
			}
			component.addKeyListener(InputListeners.listener);
			component.addFocusListener(InputListeners.listener);
			if (guard != 15967) {
				scratch = -47;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
								 "o.K("
									 + (component != null ? "{...}" : "null")
									 + ',' + guard + ')');
		}
	}

	/**
	 * Returns true only for equal length and equal bytes. When either buffer is frozen, both
	 * cached hashes are filled in lazily and compared first as a cheap rejection; equal hashes
	 * still fall through to the byte loop.
	 */
	final boolean contentEquals(int guard, ByteBuffer other) {
		try {
			if (other == null) {
				return false;
			}
			if (~other.length != ~length) {
				return false;
			}
			if (!mutable || !other.mutable) {
				if (~hash == -1) {
					hash = hash(126);
					if (~hash == -1) {
						// 0 marks an uncomputed hash, so a real hash of 0 is stored as 1 to stop
						// it being recomputed each time.
						hash = 1;
					}
				}
				if (~other.hash == -1) {
					other.hash = other.hash(127);
					if (other.hash == 0) {
						other.hash = 1;
					}
				}
				if (~other.hash != ~hash) {
					return false;
				}
			}
			int index = 0;
			if (guard != 1) {
				setLength(-98, (byte) 49);
			}
			for (/**/;
				 length > index;
				 index++) {
				if (~data[index] != ~other.data[index]) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
				.wrapException(runtimeexception,
				   "o.R(" + guard + ','
					   + (other != null ? "{...}" : "null") + ')');
		}
	}

	/**
	 * Packs up to the first 12 bytes as base-37 digits: letters of either case 1..26, '0'..'9'
	 * 27..36, anything else 0. Trailing zero digits are then divided out, so "a " and "a" both
	 * give 1, and "ab" gives 1 * 37 + 2 = 39. 37^12, about 6.6e18, still fits a long.
	 */
	final long decodeBase37(byte guard) {
		try {
			long value = 0L;
			// (guard + 52) / 45 must be nonzero or the division throws.
			int unused = -28 / ((guard - -52) / 45);
			for (int index = 0; ~index > ~length && ~index > -13; index++) {
				value *= 37L;
				byte b = data[index];
				if (b >= 65 && ~b >= -91) {
					value += -65 + (b + 1);
				} else if (b >= 97 && ~b >= -123) {
					value += -96 + b;
				} else if (~b <= -49 && b <= 57) {
					value += 27 + b - 48;
				}
				if (loginapplet.loopGuard != 0) {
					break;
				}
			}
			do {
				// The value != 0 test ends the loop for an all-zero result.
				if (0L != value % 37L || value == 0L) {
					break;
				}
				value /= 37L;
			} while (loginapplet.loopGuard == 0);
			return value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.I(" + guard + ')');
		}
	}

	/**
	 * Anything that is not a ByteBuffer, null included, ends in a thrown exception; otherwise the
	 * result is contentEquals.
	 */
	public final boolean equals(Object object) {
		try {
			if (!(object instanceof ByteBuffer)) {
				throw new IllegalArgumentException();
			}
			return contentEquals(1, (ByteBuffer) object);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
								 ("o.equals(" + (object != null ? "{...}" : "null")
									  + ')'));
		}
	}

	/**
	 * New mutable buffer holding bytes [start, end) with capacity exactly end - start; end below
	 * start fails at the array allocation.
	 */
	final ByteBuffer substring(int start, int end, byte guard) {
		try {
			ByteBuffer part = new ByteBuffer();
			part.data = new byte[end + -start];
			part.length = end - start;
			if (guard != 113) {
				substring(-92, -72, (byte) -36);
			}
			System.arraycopy(data, start, part.data, 0, part.length);
			return part;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
				.wrapException(runtimeexception,
				   "o.N(" + start + ',' + end + ',' + guard
					   + ')');
		}
	}

	/**
	 * Overwrites rather than shifts: other's bytes replace data from offset on, and length grows
	 * only if they reach past it. With "abcd", offset 1 and "XY" the result is "aXYd"; with offset
	 * 3 it is "abcXY". offset may equal length, which appends.
	 */
	final ByteBuffer insert(int offset, byte guard, ByteBuffer other) {
		try {
			if (!mutable) {
				throw new IllegalArgumentException();
			}
			if (offset > length) {
				throw new IllegalArgumentException();
			}
			hash = 0;
			// Grows to the smallest power of two at least offset + other.length; copying length
			// bytes keeps everything before offset because offset <= length.
			if (~(offset + other.length) < ~data.length) {
				int capacity;
				for (capacity = 1;
					 ~capacity > ~(offset + other.length);
					 capacity += capacity) {
					/* empty */
				}
				byte[] grown = new byte[capacity];
				System.arraycopy(data, 0, grown, 0, length);
				data = grown;
			}
			System.arraycopy(other.data, 0, data, offset, other.length);
			// A guard of -33 or more also freezes the buffer after this write.
			if (guard >= -33) {
				mutable = false;
			}
			if (~(offset + other.length) < ~length) {
				length = offset + other.length;
			}
			return this;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "o.P(" + offset + ','
															+ guard + ','
															+ (other
															   != null ?
															   "{...}" :
															   "null") + ')');
		}
	}

	/**
	 * Appends other's bytes and returns this; growth goes to the smallest power of two holding
	 * both, so 3 + 6 bytes in an 8-byte array grow to 16.
	 */
	final ByteBuffer concat(boolean guard, ByteBuffer other) {
		try {
			if (!mutable) {
				throw new IllegalArgumentException();
			}
			hash = 0;
			if (!guard) {
				data = null;
			}
			if (~(length + other.length) < ~data.length) {
				int capacity = 1;
				while (capacity < length + other.length) {
					capacity += capacity;
					if (loginapplet.loopGuard != 0) {
						break;
					}
				}
				byte[] grown = new byte[capacity];
				System.arraycopy(data, 0, grown, 0, length);
				data = grown;
			}
			System.arraycopy
				(other.data, 0, data, length, other.length);
			length += other.length;
			return this;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
				.wrapException(runtimeexception,
				   "o.AA(" + guard + ','
					   + (other != null ? "{...}" : "null") + ')');
		}
	}

	/**
	 * Replaces one byte with ch, which must be 1..255, after the frozen check, and clears the
	 * cached hash. (guard + 9) / 35 must be nonzero for the modulo.
	 */
	final void setByteAt(int ch, int guard, int index) {
		try {
			if (ch <= 0 || -256 > ~ch) {
				throw new IllegalArgumentException("invalid char");
			}
			if (!mutable) {
				throw new IllegalArgumentException();
			}
			hash = 0;
			int unused = 103 % ((guard - -9) / 35);
			data[index] = (byte) ch;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
								 "o.C(" + ch + ',' + guard + ',' + index
									 + ')');
		}
	}

}
