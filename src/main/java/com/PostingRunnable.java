package com;

/**
 * One instance is reused for every post. Each post enqueues one item and schedules one run, so
 * each run has exactly one item to take.
 */
public class PostingRunnable implements Runnable {
    public final PendingPostQueue queue;
    public final EventBus poster;

    public PostingRunnable(EventBus eventBus) {
        // 注入 EventBus , 方便一会调用
        this.poster = eventBus;
        // 队列 存的是 一个接着一个的 任务
        this.queue = new PendingPostQueue();
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();

        // A run with nothing queued means it was executed without a matching post.
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        //调用 EventBus 相应的方法
        poster.dispatch(pendingPost);
    }


    // 入队
    public void post(Subscription subscription, Object event) {
        //事件类型 和 对应的订阅方法 封装成 一个对象 方便后续事件分发的处理
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        // The item is enqueued before execute so that the scheduled run finds it.
        queue.enqueue(pendingPost);
        //最后还是执行 run
        poster.getExecutor().execute(this);
    }
}
