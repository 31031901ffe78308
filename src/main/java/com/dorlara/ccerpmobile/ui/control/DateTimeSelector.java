/*
 * Links a date picker, a 24-hour time picker and a text view inside a given layout, so the text
 * view always shows the chosen moment. init must run first because it finds the three views and
 * seeds the pickers. After that, each date or time change goes to a listener, then to
 * dateTimeChanged, then to getCurrentDateTime, and the text is refreshed. Seconds are always zero.
 */
package com.dorlara.ccerpmobile.ui.control;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorlara.ccerpmobile.R;
import com.dorlara.framework.util.SealineDateTime;

import java.text.ParseException;

public class DateTimeSelector {
	private DatePicker m_datePickerMain = null;
	private TimePicker m_timePickerMain = null;
	private TextView m_textViewShower = null;
	
	/**
	 * Never changed, so every result has seconds "00".
	 */
	private int m_nDefaultSecond = 0;
	private int m_nYear = 0;
	private int m_nMonth = 0;
	private int m_nDay = 0;
	private int m_nHour = 0;
	private int m_nMinute = 0;
	
	/**
	 * The view must contain datePickerMain, timePickerMain and textViewDataTimeShower, because the
	 * fields set here are used without null checks.
	 */
	public void init(View view, SealineDateTime initDateTime) {
		m_datePickerMain = ((DatePicker)view.findViewById(R.id.datePickerMain));
		m_timePickerMain = ((TimePicker)view.findViewById(R.id.timePickerMain));
		m_timePickerMain.setIs24HourView(true);
		m_textViewShower = ((TextView)view.findViewById(R.id.textViewDataTimeShower));
		initDateTime(initDateTime);
	}
	
	private void initDateTime(SealineDateTime initDateTime) {
		m_nYear = initDateTime.getYear();
		m_nMonth = initDateTime.getMonth();
		m_nDay = initDateTime.getDay();
		m_nHour = initDateTime.getHour();
		m_nMinute = initDateTime.getMinute();
		m_datePickerMain.init(m_nYear, m_nMonth, m_nDay, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view,
					int year, int monthOfYear, int dayOfMonth) {
				m_nYear = year;
				m_nMonth = monthOfYear;
				m_nDay = dayOfMonth;
				dateTimeChanged();
			}
		});
		// Hour and minute are set before the time listener is attached, so they do not fire it.
		// The dateTimeChanged call at the end then shows the initial value once.
		m_timePickerMain.setCurrentHour(m_nHour);
		m_timePickerMain.setCurrentMinute(m_nMinute);
		m_timePickerMain.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				m_nHour = hourOfDay;
				m_nMinute = minute;
				dateTimeChanged();
			}
		});

		dateTimeChanged();
	}
	
	// 日期或时间发生变化时触发的事件
	private void dateTimeChanged() {
		// Formats the value now shown in the pickers, not the cached m_n fields, with seconds
		// included.
		SealineDateTime selectDateTime = getCurrentDateTime();
		m_textViewShower.setText(selectDateTime.toString("yyyy-MM-dd HH:mm:ss"));
	}
	
	// 获取当前选择的日期时间，返回此对象
	public SealineDateTime getCurrentDateTime() {
		// Reads the pickers directly. DatePicker months start at zero, so a month index of 0
		// becomes "01". Single digits are zero-padded, so hour 9 becomes "09". The parts are
		// joined into "yyyy-MM-dd HH:mm:ss" and then parsed.
		String strResult = ""; 
		strResult += String.format("%04d", m_datePickerMain.getYear()); 
		strResult += "-"; 
		strResult += String.format("%02d", m_datePickerMain.getMonth() + 1); 
		strResult += "-"; 
		strResult += String.format("%02d", m_datePickerMain.getDayOfMonth()); 
		strResult += " "; 
		strResult += String.format("%02d", m_timePickerMain.getCurrentHour()); 
		strResult += ":"; 
		strResult += String.format("%02d", m_timePickerMain.getCurrentMinute());
		strResult += ":";
		strResult += String.format("%02d", m_nDefaultSecond); 
		SealineDateTime result;
		try {
			result = SealineDateTime.parse(strResult, "yyyy-MM-dd HH:mm:ss");
		} catch (ParseException e) {
			e.printStackTrace();
			// If parsing fails, the stack trace is printed and the current time is returned, so
			// callers never get null from this path.
			result = SealineDateTime.getNow();
		}
		return result;  
	}
}
