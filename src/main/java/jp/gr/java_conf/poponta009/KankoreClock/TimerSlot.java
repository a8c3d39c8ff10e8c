/*
 * Carries one timer's values as read for drawing and checking, and everything except displayed is
 * fixed at construction. time is a point in epoch seconds while length is a span, so the two are
 * not interchangeable.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

/**
 * One timer as drawClock and checkTimer see it. time is the absolute ring time in epoch seconds
 * (TimerRingN); length is the set length in seconds (TimerSetN).
 */
class TimerSlot {
	final int id;
	final boolean enabled;
	boolean displayed;
	final boolean confirmed;
	final long length;
	final long time;
	final String label;

	TimerSlot(int id, boolean enabled, boolean displayed, boolean confirmed, long length,
			long time, String label) {
		this.id = id;
		this.enabled = enabled;
		this.displayed = displayed;
		this.confirmed = confirmed;
		this.length = length;
		this.time = time;
		this.label = label;
	}
}
