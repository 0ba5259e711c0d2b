/*
 * Adapts BaseTask to a callback that takes only the result, always using task id 0.
 */
package com.quaralia.frame.core.task;

/**
 * 不带任务 id 的后台请求，线程规则同 BaseTask。
 */
public abstract class BaseRequestor {

    public interface RefreshHandler {
        void refresh(Object obj);
    }

    private final RefreshHandler handler;

    public BaseRequestor(RefreshHandler handler) {
        this.handler = handler;
    }

    public abstract Object execute();

    public void start() {
        new BaseTask(0, new BaseTask.BaseTaskCallBack() {
            @Override
            public void refresh(int taskId, Object result) {
                // With a null handler, execute still runs in the background, but its result is
                // discarded.
                if (handler != null) {
                    handler.refresh(result);
                }
            }
        }) {
            @Override
            public Object execute() {
                // Delegates to the subclass's execute on the worker thread.
                return BaseRequestor.this.execute();
            }
        }.start();
    }
}
