/**
 * A marker type that declares no methods, constants or supertypes.
 */
interface ByteSequence {
}
