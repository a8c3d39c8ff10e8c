/*
 * Carries one alarm's stored settings as plain values, and only displayed can change after
 * construction. For example, an alarm on Monday and Saturday has weekdays 0x20 | 0x01 = 0x21.
 */
package jp.gr.java_conf.poponta009.KankoreClock;

/**
 * One alarm as drawClock and checkAlarm see it. weekdays is the AlarmWeekN mask, Sunday on bit 6
 * down to Saturday on bit 0.
 */
class AlarmSlot {
	final int id;
	final boolean enabled;
	boolean displayed;
	final boolean confirmed;
	final int weekdays;
	final int hour;
	final int minute;

	AlarmSlot(int id, boolean enabled, boolean displayed, boolean confirmed, int weekdays,
			int hour, int minute) {
		this.id = id;
		this.enabled = enabled;
		this.displayed = displayed;
		this.confirmed = confirmed;
		this.weekdays = weekdays;
		this.hour = hour;
		this.minute = minute;
	}
}
