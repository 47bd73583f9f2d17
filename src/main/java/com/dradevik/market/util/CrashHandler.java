/*
 * Replaces the default uncaught exception handler with a singleton. On a crash it shows a toast,
 * records the app version and device info, writes a report file to external storage, waits three
 * seconds and kills the process. init must run first, because it stores the Context that the toast
 * thread reads and saves the previous handler. The infos map is filled just before the report is
 * built from it.
 */
package com.dradevik.market.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/*
 * un caught exceptionHandler 类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Saved by init; used only when handleException declines a null throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;// 系统默认的UncaughtException处理类
    private static CrashHandler instance = new CrashHandler();// CrashHandler实例
    Context context;// 程序的Context对象

    // 用来存储设备信息和异常信息
    private Map<String, String> infos = new HashMap<String, String>();

    // 用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒", Locale.CHINA);

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {

    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Builds the report: the time line, then one key=value line per info entry in HashMap order,
     * then the full stack trace, after which each cause in the chain is printed again on its own.
     */
    private String buildReport(String datetime, Throwable exception) {
        StringBuffer buf = new StringBuffer("");
        buf.append(datetime + "\n");
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            buf.append(key + "=" + value + "\n");
        }
        // 导出异常的调用栈信息
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        exception.printStackTrace(printWriter);
        Throwable cause = exception.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        return buf.append(result).toString();
    }

    /**
     * 自定义错误处理,收集设备信息并保存错误日志.
     * 
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 使用Toast显示异常提示
        new CrashToast(this).start();
        // Filling infos here, before saveCrashLog, is what puts the version and device lines into
        // the report.
        collectDeviceInfo();
        saveCrashLog(ex);
        return true;
    }

    /**
     * 保存错误日志文件
     * 
     * @param ex
     * @return 返回文件名称
     */
    private String saveCrashLog(Throwable ex) {
        String fileName = null;
        StringBuffer sb = new StringBuffer();
        String time = dateFormat.format(new Date());
        Long stamp = System.currentTimeMillis();

        FileOutputStream fos = null;
        try {
            // The millisecond stamp keeps names distinct when two crashes fall in the same
            // formatted second; the formatted time itself contains spaces and Chinese characters.
            fileName = "crash-" + time + "_" + stamp + ".log";
            sb.append(buildReport(time, ex));

            // Nothing is written unless external storage is mounted; the file goes to
            // acme_market/log under the storage root, which is created if missing.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "acme_market" + File.separator + "log";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File logFile = new File(dir, fileName);
                AppLog.info("保存异常的文件路径" + logFile.getAbsolutePath());
                fos = new FileOutputStream(logFile);
                fos.write(sb.toString().getBytes());
            }

        } catch (Exception e) {
            // Any failure while writing makes the method return null instead of a file name.
            Log.e("CrashHandler", "an error occured while writing file...", e);
            fileName = null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileName;
    }

    /**
     * 初始化,注册Context对象, 获取系统默认的UncaughtException处理器, 设置该CrashHandler为程序的默认处理器
     * 
     * @param ctx
     */
    public void init(Context ctx) {
        context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo() {
        // Repeated calls overwrite the same three keys rather than adding entries.
        infos.put("versionName", AndroidUtils.getAppVersionName());
        infos.put("versionCode", "" + AndroidUtils.getAppVersionCode());
        infos.put("mobileInfo", AndroidUtils.getDeviceInfo());
    }

    /**
     * 为了全局监控异常信息
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Only a null throwable with a saved previous handler goes back to the system; every real
        // exception ends in the sleep and process kill below.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // The pause gives CrashToast's thread time to show its message before the process
                // is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandler", "error : ", e);
            }

            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            // Exits with status 1 if the process is still running after killProcess.
            System.exit(1);
        }
    }

}
