package unnamed

suspend fun updateDimension(
    target: ScrollViewModel,
    value: Float,
    offset: Float
) {
    // both floats packed into one long, value in the high 32 bits
    val packed = value.toRawBits().toLong() shl 32 or (offset.toRawBits().toLong() and 0xFFFFFFFFL)
    // Example: value 1.0f and offset 0.5f pack to 0x3F8000003F000000.
    ClockUtils.awaitTick(target.clock, packed)
}
