/*
 * Counts seconds on a background thread from onCreate until onDestroy, keeping the value in count.
 * Each pass sleeps one second, increments, then wraps, and the loop exits at the next check after
 * onDestroy sets stopped. Binding returns an empty CountBinder.
 */
package no.nordicsemi.android.nrfmesh.di;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import unnamed.AppLog;

public class CountService extends Service {
    public int count; // 创建一个计数器变量
    /**
     * volatile so the worker thread sees the value written from onDestroy on another thread.
     */
    public volatile boolean stopped; // 创建一个停止标记

    public CountService() {
    }

    // No listener is ever registered, so this always returns null
    public static CountListener requireService(CountService countService) {
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new CountBinder(); // 返回一个IBinder对象
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Thread countThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!stopped) { // 使用 stopped 变量来判断线程是否已停止
                    try {
                        // An interrupt only cuts the sleep short; the loop keeps going until
                        // stopped is set.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // 忽略异常
                    }

                    count++; // 更新计数器变量
                    requireService(CountService.this);
                    // Worked example: an increment from 32 gives 33, which resets to 0, so count
                    // stays within 0..32.
                    if (count > 32) {
                        count = 0;
                    }
                }

                AppLog.v("CountService", "Count2 is " + count);
            }
        });

        countThread.start(); // 启动新线程来执行计数操作
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopped = true; // 在服务销毁时标记线程需要停止
        AppLog.v("CountService", "on destroy");
    }

    public class CountBinder extends Binder {

    }

    public interface CountListener {
    }
}
