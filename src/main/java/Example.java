import java.util.Arrays;

/* Runs a few of the parts on inputs it makes: java -cp target/classes Example */
final class Example {

	public static void main(String[] args) {
		ByteBuffer name = ByteResources.load(-48, "  Anna Berg ").trim(false);
		// A later equal buffer interns to this same object, so the == below is true.
		ByteBuffer interned = name.intern((byte) 2);
		System.out.println("trimmed length " + name.getLength(true) + ", interned again: "
				+ (ByteResources.load(-48, "Anna Berg").intern((byte) 2) == interned));
		byte[] digits = ByteResources.load(-48, "123456789").data;
		// Prints cbf43926, the standard CRC-32 check value for these nine digits.
		System.out.println("crc32 of 123456789: " + Integer.toHexString(ByteBuffer.crc32(-7, digits, 0, digits.length)));
		System.out.println("base-37: " + name.decodeBase37((byte) 0));
		OutputSink sink = new OutputSink();
		sink.data = new byte[16];
		name.writeEncoded(sink, -1);
		System.out.println("base-38, low part first: " + Arrays.toString(sink.data));

		// A 3x3 sprite from palette indexes, drawn at (-1, 2) into a 4x4 area: a column and a row are clipped.
		OutputSink.originXs = new int[] {0};
		// Index 0 of each table describes sprite 0.
		WrappedException.originYs = new int[] {0};
		SpriteWidths.widths = new int[] {3};
		ObjectCache.heights = new int[] {3};
		EventUtil.palette = new int[] {0, 7, 9};
		EventUtil.imageData = new byte[][] {{1, 2, 1, 2, 0, 2, 1, 2, 1}};
		// Reads entry 0 of every table, then sets all the tables to null.
		Sprite sprite = ErrorWrapper.createSprite(7217);
		RenderTarget.buffer = new int[16];
		RenderTarget.stride = 4;
		RenderTarget.clipRight = 4;
		RenderTarget.clipBottom = 4;
		// With origin 0, the sprite covers x -1 to 1 and y 2 to 4: column x -1 and row y 4 are
		// clipped.
		sprite.draw(-1, 2);
		for (int row = 0; row < 4; row++) {
			System.out.println(Arrays.toString(Arrays.copyOfRange(RenderTarget.buffer, row * 4, row * 4 + 4)));
		}
	}
}
