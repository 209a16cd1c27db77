package app.timing

/** Measures the time spent in [block] and returns it in nanoseconds. */
inline fun measureNanos(block: () -> Unit): Long {
    val start = System.nanoTime()
    block()
    // nanoTime is monotonic, so the result suits measuring intervals.
    return System.nanoTime() - start
}

/** Measures the time spent in [block] and returns it in milliseconds. */
inline fun measureMillis(block: () -> Unit): Long {
    val start = System.currentTimeMillis()
    block()
    // This uses wall-clock time, so a clock change during block can skew the result or make it
    // negative.
    return System.currentTimeMillis() - start
}
