/*
 * Holds title, subtitle, description and a tag for a loadable item. It also holds an optional
 * LoadTask that drives cancellation and the loading state.
 */
package com;

public abstract class TitledLoadable extends BaseLoadable {
    public String description;
    public LoadTask loadTask;
    public String subtitle;
    public Object tag;
    public String title;

    /**
     * Cancels the task but keeps it, unlike reset, so isLoading then depends on the task's own
     * running state.
     */
    public void cancelLoad() {
        LoadTask loadTask = this.loadTask;
        if (loadTask != null) {
            loadTask.cancel();
        }
    }

    public String getDescription() {
        return this.description;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns false when no task is set.
     */
    public boolean isLoading() {
        LoadTask loadTask = this.loadTask;
        return loadTask != null && loadTask.isRunning();
    }

    /**
     * Cancels, releases and drops the task, and clears the tag. When no task is set, nothing
     * changes, not even the tag.
     */
    public void reset() {
        LoadTask loadTask = this.loadTask;
        if (loadTask != null) {
            loadTask.cancel();
            loadTask.release();
            this.loadTask = null;
            this.tag = null;
        }
    }

    public void setTag(Object obj) {
        this.tag = obj;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
