/*
 * Static helpers for dates and durations. They convert date text between the numeric yyyy-MM-dd
 * form and the month-name form according to the default locale's language, format second counts as
 * clock text, turn date text into epoch stamps, and compare dates. Each call builds its own
 * SimpleDateFormat, so the methods share no formatter state.
 */
package cn.sylato.util;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {


	/**
	 * 依据不同语言取得不同的格式化时间格式
	 */
	public static String getCountryDate(String date){
		// For zh or zh-CN the target pattern is yyyy-MM-dd, otherwise MMM d, yyyy. The text is
		// parsed with the target pattern first and then with the other one, so either form comes
		// back in the locale's form. If both parses fail, the outer catch returns the input
		// unchanged.
		try{
			String language = getLanguage();
			if(language.equals("zh") || language.equals("zh-CN")){

				SimpleDateFormat sdf_req = new SimpleDateFormat("yyyy-MM-dd");
				try{
					date = sdf_req.format(sdf_req.parse(date));
				}catch(Exception e){
					SimpleDateFormat sdf_english = new SimpleDateFormat("MMM d, yyyy");
					date = sdf_req.format(sdf_english.parse(date));
				}

			}else{

				SimpleDateFormat sdf_req = new SimpleDateFormat("MMM d, yyyy");
				try{
					date = sdf_req.format(sdf_req.parse(date));
				}catch(Exception e){
					SimpleDateFormat sdf_china = new SimpleDateFormat("yyyy-MM-dd");
					date = sdf_req.format(sdf_china.parse(date));
				}

			}
		}catch(Exception e){
		}
		return date;
	}


	/**
	 * Starts from today as yyyy-MM-dd. If the first listed entry's name converts through
	 * getCountryDate to that same text, the entry's own name is returned instead.
	 */
	public static String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		File dirFile = new File(Environment.getExternalStorageDirectory().toString()+"/ZenvaTix_Photo/snap/img_video/");
		if(!dirFile.exists()){
			// mkdir creates only the last directory level, so a missing parent leaves listFiles
			// returning null, which the next check allows for.
			dirFile.mkdir();
		}
		File[] files = dirFile.listFiles();
		if(files != null && files.length > 0) {
			// only the first entry is checked
			File child = files[0];
			if (date.equals(getCountryDate(child.getName()))) {
				date = child.getName();
			}
		}

		return date;
	}

	/**
	 * Minutes and seconds always get two digits, while hours are left out when zero and are not
	 * padded. For example, 3725 gives hours 1, remainder 125, minutes 2 and seconds 5, so
	 * "1:02:05"; 59 gives "00:59".
	 */
	public static String secondToHour_Min_Second(long second) {
		long hours = 0;
		long minutes = 0;
		String time = "";
		if (second >= 60 * 60) {
			hours = (int) Math.ceil(second / 3600);
			if (((second % 3600) >= 60)) {
				minutes = ((second % 3600) / 60);
				second = (second % 3600) % 60;
			} else {
				second = second % 3600;
			}
		} else {
			if (second >= 60) {
				minutes = (second / 60);
				second = (second % 60);
			}
		}
		if (hours == 0) {
			time = "";
		} else {
			time = hours + ":";
		}
		if (minutes == 0) {
			time = time + "00:";
		} else {
			if (String.valueOf(minutes).length() < 2) {
				time = time + "0" + minutes + ":";
			} else {
				time = time + minutes + ":";
			}
		}
		if (second == 0) {
			time = time + "00";
		} else {
			if (String.valueOf(second).length() < 2) {
				time = time + "0" + second;
			} else {
				time = time + second;
			}
		}
		return time;
	}

	public static String getCurrentDateToString() {

		SimpleDateFormat sdf_req = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		return  sdf_req.format(date);
	}


	@SuppressLint("SimpleDateFormat")
	public static  String getCountryDateByTime(String date){
		// Uses the same two-pattern fallback as getCountryDate, but with HH:mm:ss added so the
		// time of day is kept.
		try{
			String language = getLanguage();
			if(language.equals("zh") || language.equals("zh-CN")){

				SimpleDateFormat sdf_req = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try{
					date = sdf_req.format(sdf_req.parse(date));
				}catch(Exception e){
					SimpleDateFormat sdf_english = new SimpleDateFormat("MMM d, yyyy HH:mm:ss");
					date = sdf_req.format(sdf_english.parse(date));
				}

			}else{

				SimpleDateFormat sdf_req = new SimpleDateFormat("MMM d, yyyy HH:mm:ss");
				try{
					date = sdf_req.format(sdf_req.parse(date));
				}catch(Exception e){
					SimpleDateFormat sdf_china = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					date = sdf_req.format(sdf_china.parse(date));
				}

			}
		}catch(Exception e){
		}
		return date;
	}

	/**
	 * Formats in the default time zone. An invalid pattern throws IllegalArgumentException.
	 */
	public static String msecToDate(String format, long msec) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(msec));
	}

	/**
	 * 将日期转换为时间戳格式
	 */
	public static int dateToStampFormat(String s) {

		// Text is read in the default time zone, so the same date gives different stamps on
		// devices in different zones.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		Date date = null;

		try {

			date = simpleDateFormat.parse(s);

		} catch (ParseException e) {

			e.printStackTrace();
			return 0;

		}

		// Seconds since the epoch, narrowed to int; 0 for text that is not a date.
		long ts = date.getTime()/1000;

		return (int)ts;
	}

	public static String dateToStamp(String s) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date date = null;

		try {

			date = simpleDateFormat.parse(s);

		} catch (ParseException e) {

			e.printStackTrace();
			return "0";

		}

		// Unlike dateToStampFormat, this returns milliseconds, as text ("0" for text that is not a
		// date-time).
		long ts = date.getTime();

		String res = String.valueOf(ts);

		return res;
	}

	/**
	 * 将int类型转成00:00:00格式时间
	 */
	public static String  getStringTime(int cnt) {
		// For example, 3725 gives "01:02:05". Hours above 99 print in full, because %02d only sets
		// a minimum width.
		int hour = cnt / 3600;
		int min = cnt % 3600 / 60;
		int second = cnt % 60;
		return String.format(Locale.CHINA,"%02d:%02d:%02d", hour, min, second);
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * 日期大小比较
	 */
	public static int compare_date(java.util.Date dt1, java.util.Date dt2) {
		// Returns 1 when dt1 is later, -1 when earlier and 0 when equal. A null argument throws
		// inside the try and also yields 0.
		int i = 0;

		try {
			if (dt1.getTime() > dt2.getTime()) {
				System.out.println("dt1 在dt2前");
				i = 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				System.out.println("dt1在dt2后");
				i = -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return i;
	}

}
