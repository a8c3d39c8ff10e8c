package jp.gr.java_conf.poponta009.KankoreClock;

/**
	現在選択されている時刻情報の種類
	JIKAN10 : 時間（十の位）
    JIKAN01 : 時間（一の位）
    FUN10 : 分（十の位）
    FUN01 : 分（一の位）
    BYOU10 : 秒（十の位）
    BYOU01 : 秒（一の位）
 */
enum TimeDigit{
	/**
	 * Listed from the most significant digit to the least: hours, minutes, seconds.
	 */
	JIKAN10,
	JIKAN01,
	FUN10,
	FUN01,
	BYOU10,
	BYOU01
}
