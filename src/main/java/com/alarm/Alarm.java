package com.alarm;

import android.text.format.Time;

import java.io.Serializable;

/**
 * The daily alarm saved to "alarm.serial". Time is not serializable, so only its hour and minute
 * are kept.
 */
public class Alarm implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean active;
	private int heure;
	private int minute;

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setHeure(Time t) {
		heure = t.hour;
		minute = t.minute;
	}

	public int getHeure() {
		return heure;
	}

	public int getMinute() {
		return minute;
	}
}
