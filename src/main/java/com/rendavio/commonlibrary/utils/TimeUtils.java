/*
 * Converts between millisecond timestamps, date strings and Calendar values using shared
 * SimpleDateFormat patterns, and reads network time from the Date header of an HTTP response. Most
 * string helpers go through getTime(String). It parses the "yyyy-MM-dd HH:mm:ss" pattern and turns
 * parse errors into IllegalArgumentException, while other helpers swallow errors and return null,
 * an empty string, true or 0. Two paths query network time on a background thread. The static
 * getCurrentTime stores the offset from the device clock in times. An instance's NetworkTime
 * caches the result in currentTime and hands it back through a Handler to a Callback.
 */
package com.rendavio.commonlibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TimeUtils {
    public static Map<String, Long> map;
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_HOUR = new SimpleDateFormat("HH", Locale.CHINA);
    public static final SimpleDateFormat DATE_FORMAT_MEDIUM = new SimpleDateFormat(
            "MMM dd, yyy HH:mm:ss a", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT_SERVER = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    public static final SimpleDateFormat DEFAULT_DATE_HOUR_M_S = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat DEFAULT_DATE_DAY_OF_MONTH_OF_YEAR = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
    public static final SimpleDateFormat DEFAULT_DATE_DAY_OF_MONTH = new SimpleDateFormat("MM-dd",Locale.CHINA);
    public static final SimpleDateFormat DAY_OF_MONTH_OF_YEAR_DOTE = new SimpleDateFormat("yyyy.MM.dd",Locale.CHINA);
    public static final SimpleDateFormat MINUTE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
    /**
     * 时间差
     */
    public static long times = 0;
    /**
     * 获取格式化时间
     *
     * @param timeInMillis
     * @param format
     * @return
     */
    public static String getTime(long timeInMillis, SimpleDateFormat format) {
        // No range check: negative values format instants before the epoch, and the output depends
        // entirely on the pattern and locale held by format.
        return format.format(new Date(timeInMillis));
    }

    /**
     * 获取日期 yyyy-MM-dd HH:mm:ss 格式化时间
     *
     * @param timeInMillis
     * @return
     */
    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    /**
     * 获取日期
     *
     * @param timeInMillis
     * @return
     */
    public static String getDay(long timeInMillis) {
        return getTime(timeInMillis, DATE_FORMAT_DATE);
    }

    /**
     * 获取年月日 yyyy-MM-dd
     *
     * @param timeInMillis
     * @return
     */
    public static String getDayOfMonth(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_DAY_OF_MONTH_OF_YEAR);
    }

    /**
     * 获取小时
     *
     * @param timeInMillis
     * @return
     */
    public static int getHour(long timeInMillis) {
        // DATE_FORMAT_HOUR yields a two-digit 24-hour value, so parsing gives 0 to 23, e.g. "09"
        // becomes 9.
        return Integer.parseInt(getTime(timeInMillis,
                DATE_FORMAT_HOUR));
    }

    /**
     * 获取当前时间--长整形
     *
     * @return
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间--字符串形
     *
     * @return
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }

    /**
     * 获取当前时间--字符串形
     *
     * @return
     */
    public static String getCurrentTimeInString(SimpleDateFormat format) {
        return getTime(getCurrentTimeInLong(), format);
    }

    /**
     * 访问网站，从响应头中读取网络时间；
     * 都失败时返回本机时间。
     *
     * @return
     */
    public static long getNetworkTime() {
        // -1 marks that no network date has been read yet; each fallback below runs only while it
        // is still -1.
        long netTime = -1 ;
        try {
            URL url = new URL("http://www.baidu.com" );
            URLConnection uc = url.openConnection();
            if (uc != null) {
                // connect performs the request; getDate then reads the Date response header as
                // epoch milliseconds.
                uc.connect();
                netTime = uc.getDate();// 读取网站日期时间
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The second host is tried only when the first attempt threw before netTime was set.
        if (netTime == -1) {
            try {
                URL url = new URL("http://14.17.32.211" );
                URLConnection uc = url.openConnection();
                uc.connect();
                netTime = uc.getDate();// 读取网站日期时间
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // When both requests fail the device clock is used, so the method never returns -1.
        if (netTime == -1) {
            netTime = System.currentTimeMillis();
        }
        return netTime;
    }

    /**
     * 比较大小
     * @param DATE1
     * @param DATE2
     * @return  date1大时返回false 否则返回true
     */
    public static boolean dateCompare(String DATE1, String DATE2) {
        int i =0;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
            Date dt1 = sdf.parse(DATE1);
            Date dt2 = sdf.parse(DATE2);
            // compareTo is negative, zero or positive as dt1 is before, equal to or after dt2.
            i = dt1.compareTo(dt2);
        }catch (Exception e){

        }
        // A parse failure leaves i at 0, so unparseable input gives true, the same result as equal
        // times.
        if (i>0) {
            return false;
        } else if (i<0) {
            return true;
        } else {
            return true;
        }
    }

    /**
     * 比较时间差天数
     * @param DATE1
     * @param DATE2
     * @return
     */
    public static long compareTo(String DATE1, String DATE2) {
        long i =0;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
            Date dt1 = sdf.parse(DATE1);
            Date dt2 = sdf.parse(DATE2);
            // Example: a difference of 216,000,000 ms divided by 86,400,000 ms per day is 2.5,
            // truncated to 2; Math.abs makes argument order irrelevant, and a parse failure
            // returns 0.
            long mm = dt1.getTime()-dt2.getTime();
            i = (int) Math.abs(mm/(24*60*60*1000));
        }catch (Exception e){

        }
        return i;
    }

    public static long getTime(String myDate){
        //注意：SimpleDateFormat构造函数的样式与strTime的样式必须相符
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // Uses the device default locale, unlike the CHINA-locale constants; the input must
            // match yyyy-MM-dd HH:mm:ss or IllegalArgumentException is thrown.
            date = simpleDateFormat.parse(myDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式不正确：" + myDate, e);
        }
        long times = date.getTime();//直接获取时间毫秒数
        return  times;

    }
    public static long getTime(String myDate,SimpleDateFormat simpleDateFormat){
        //注意：SimpleDateFormat构造函数的样式与strTime的样式必须相符
        Date date = null;
        try {
            // The caller's format decides both pattern and locale; a mismatch throws
            // IllegalArgumentException wrapping the ParseException.
            date = simpleDateFormat.parse(myDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式不正确：" + myDate, e);
        }
        long times = date.getTime();//直接获取时间毫秒数
        return  times;

    }
    /**
     *返回日期中的月日数
     * @return
     */
    public static String getDayOfMonth(String day){
        long times =getTime(day);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times);
        // Calendar.MONTH is zero-based, hence the +1; e.g. a month field of 2 and day 5 give
        // "03月05".
        return lengthIsOne(""+(calendar.get(Calendar.MONTH)+1))+"月"+ lengthIsOne(""+calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     *返回日期中的时分 HH:mm
     * @return
     */
    public static String getHourOfDay(String day){
        long times =getTime(day);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times);
        calendar.get(Calendar.DAY_OF_MONTH);
        // Both fields are zero-padded, e.g. hour 9 and minute 5 give "09:05".
        return lengthIsOne(""+calendar.get(Calendar.HOUR_OF_DAY))+":"+lengthIsOne(""+calendar.get(Calendar.MINUTE));
    }

    /**
     *返回日期中的时分秒 HH:mm:ss
     * @return
     */
    public static String getMinuteHourOfDay(String day){
        long times =getTime(day);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times);
        calendar.get(Calendar.DAY_OF_MONTH);
        return lengthIsOne(""+calendar.get(Calendar.HOUR_OF_DAY))+":"+lengthIsOne(""+calendar.get(Calendar.MINUTE))+":"+lengthIsOne(""+calendar.get(Calendar.SECOND));
    }

    /**
     * 获取总共的时间
     * @param start
     * @param end
     * @return
     */
    public static  String getTotalTime(String start,String end){
        // Both strings go through getTime(String), so a malformed one throws
        // IllegalArgumentException.
        long startTime =getTime(start);
        long endTime = getTime(end);
        long diff = endTime - startTime;//这样得到的差值是毫秒级别

      return   formatDuring(diff);
    }
    public static String formatDuring(long mss) {
        // Integer division drops seconds; e.g. 5,400,000 ms gives 1 hour and 30 minutes, "1小时30分",
        // and an end before start yields negative parts.
        long hours = mss / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        return  hours+"小时"+minutes+"分"  ;
    }

    /**
     * 一位数时前面补0
     * @param number
     * @return
     */
    public static  String lengthIsOne(String number){
        // Only one-character strings are padded: "7" becomes "07", while "12" and "" pass through
        // unchanged.
        if(number.length() ==1 ){
            return "0"+number;
        }
        return number;

    }

    /**
     * 返回calendar
     * @param source
     * @return
     */
    public  static Calendar getCalendarTime(String source){
        long times =getTime(source);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times);
        return calendar;
    }

    /**
     * 计算网络时间与本机时间的差值，存入 times
     *
     */
    public static void getCurrentTime() {

        // A new thread is used because getNetworkTime does blocking network I/O, which Android
        // does not allow on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                times = getNetworkTime() - System.currentTimeMillis();

                MyLogUtil.e("getcurrenttimes",times+"  ---- timeUtils"+ System.currentTimeMillis()+",netWorkTime:"+getNetworkTime());
                //只取一次时间，线程随即结束
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    /**
     * 获取时分秒格式
     * @param src
     * @return
     */
    public static String getHourMin(String src) {
        String hour = null;
        try {
            // Parses the full date-time pattern and keeps only HH:mm:ss; on a parse error the
            // result stays null.
            hour = DEFAULT_DATE_HOUR_M_S.format(DEFAULT_DATE_FORMAT.parse(src));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;
    }

    /**
     * 按给定格式解析日期后再按同一格式输出，解析失败返回空字符串
     */
    public static String getDayOfMonthOfYear(String day, SimpleDateFormat simpleDate) {
        String newDay = "";
        try {
            // Round-trips through the same format, so the output is the normalised form of the
            // input; any parse failure yields "".
            Date date = simpleDate.parse(day);
            newDay = simpleDate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDay;
    }

    /**
     * 格式化日期获取对应的星期几
     * 
     * @return  如果传入的日期是参考的 SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");格式，返回值为xx例如:周六 。
     *          如果传入为空，或者格式不正确都返回null。
     */
    public static String getWeek(String day) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
    
        if (day != null) {
            try {
                date  = simple.parse(day);
            }
            catch (ParseException e) {
                e.printStackTrace();
                MyLogUtil.e("TimeUtils", "日期格式转化有误");
            }
        }

        // date stays null when day is null or failed to parse, which leads to the null return.
        if (date != null) {
            simple  = new SimpleDateFormat("EEEE", Locale.CHINA);
            String week = simple.format(date);
            // With Locale.CHINA, EEEE gives the full weekday name: two prefix characters followed
            // by the day character. substring(2) keeps that character and "周" is put in front.
            return "周" + week.substring(2);
        }
        else {
            return null;
        }
    }
    
    /**
     * 格式化日期获取对应的星期几
     * 
     * @return  返回为周+数字，如周一。
     *          如果传入date为空，返回null。
     */
    public static String getWeek(Date date) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
    
        if (date != null) {
            simple  = new SimpleDateFormat("EEEE", Locale.CHINA);
            String week = simple.format(date);
            return "周" + week.substring(2);
        }
        else {
            return null;
        }
    }
    public static boolean isMainThread() {
        // True only on the thread that owns the main Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 1.主线程开启子线程询问最新的服务器时间
     * 2.当子线程询问到了最新时间，则把值传递给主线程
     * 3.主线程接收到了最新时间，然后再把时间传递给最外层处理
     */
    Callback myCallBack;// 外界的回调接口
    private static long currentTime = 0;// 最新时间只查询一次，所以定为静态
    private static final int NETWORK_TIME = 42;// 该Handler（主线程）处理服务器返回来的时间
    /**
     * The no-argument Handler binds to the Looper of the thread constructing this instance, so
     * that thread needs a Looper; handleMessage and the callback run there.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NETWORK_TIME:
                    // The result is stored statically, so later NetworkTime calls on any instance
                    // answer from this cache.
                    currentTime = (long) msg.obj;// 拿到最新时间
                    MyLogUtil.e(TimeUtils.class.getSimpleName(), " mycallback " + myCallBack);
                    // myCallBack is read at delivery time, so the result reaches whichever
                    // callback was registered last.
                    if (myCallBack != null)
                        myCallBack.getCurrentNetworkTime(currentTime);// 把值传出去
                    break;
            }

        }
    };

    /**
     * 询问最新时间，回调
     *
     * @param callback
     */
    public void NetworkTime(Callback callback) {
        myCallBack = callback;
        // A cached positive time is handed back synchronously on the caller's thread without a
        // request.
        if (currentTime > 0) {
            if (callback != null)
                callback.getCurrentNetworkTime(currentTime);
            return;
        }
        // Every call made before the first reply arrives starts its own request and overwrites
        // myCallBack.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Message msg = Message.obtain();
                msg.obj = getNetworkTime();// 获取最新时间
                msg.what = NETWORK_TIME;// 响应标识位
                MyLogUtil.e(TimeUtils.class.getSimpleName(), "TIME UTILS    " + getNetworkTime());
                // sendMessage posts to messageHandler's Looper, carrying the result off this
                // worker thread.
                messageHandler.sendMessage(msg);// 传递到主线程处理
                //只取一次时间，线程随即结束
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    public interface Callback {
        /**
         * 回调，返回获得的最新时间
         * @param currentTime
         */
        void getCurrentNetworkTime(long currentTime);

    }
    /**
     * 返回日期星期
     */
    public static String getDayOfWeek(int dayNum){
        String day = "";
        // 0 maps to Sunday through 6 to Saturday; any other value returns an empty string.
        switch (dayNum){
            case 0 : day = "周日"; break;
            case 1 : day = "周一"; break;
            case 2 : day = "周二"; break;
            case 3 : day = "周三"; break;
            case 4 : day = "周四"; break;
            case 5 : day = "周五"; break;
            case 6 : day = "周六"; break;
            default: day = ""; break;
        }
        return day;
    }

}
