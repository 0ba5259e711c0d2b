/*
 * Splits work across two threads: the worker produces a result, then a Runnable posted to the main
 * looper delivers it. Each start submits a fresh run, so starting one task twice executes it twice
 * and calls back twice.
 */
package com.quaralia.frame.core.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 后台任务：execute() 在 executor 上执行，结果在主线程交给 callBack.refresh(taskId, result)。
 * execute() 抛出异常时结果为 null。
 */
public abstract class BaseTask {

    public interface BaseTaskCallBack {
        void refresh(int taskId, Object result);
    }

    /** 工作线程池；测试可换成直接执行的 Executor。 */
    public static Executor executor = Executors.newCachedThreadPool();

    private final int taskId;
    private final BaseTaskCallBack callBack;

    public BaseTask(int taskId, BaseTaskCallBack callBack) {
        this.taskId = taskId;
        this.callBack = callBack;
    }

    public abstract Object execute();

    public void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                try {
                    result = execute();
                } catch (Exception e) {
                    // A thrown Exception is printed and the callback still runs with null, so
                    // callers cannot tell a failure from a null result.
                    e.printStackTrace();
                }
                final Object r = result;
                // The Handler is created on the worker thread but bound to the main Looper passed
                // in, so the callback runs on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.refresh(taskId, r);
                        }
                    }
                });
            }
        });
    }
}
