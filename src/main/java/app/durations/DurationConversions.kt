/*
 * Converts between kotlin.time.Duration and java.time.Duration. Both functions are private and
 * inline-only, so only code in this file can call them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.durations

import java.time.Duration
import kotlin.internal.InlineOnly
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

@SinceKotlin("1.6")
@OptIn(ExperimentalTime::class)
@InlineOnly
private inline fun kotlin.time.Duration.toJavaDuration(): Duration =
	Duration.ofSeconds(inWholeSeconds, nanosecondsComponent.toLong())

/**
 * Java stores -0.5s as -1 second plus 500,000,000 nanos, so adding the two parts gives -0.5s.
 */
@SinceKotlin("1.6")
@OptIn(ExperimentalTime::class)
@InlineOnly
private inline fun Duration.toKotlinDuration(): kotlin.time.Duration =
	seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
