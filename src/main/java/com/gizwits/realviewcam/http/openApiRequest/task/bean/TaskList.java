/*
 * Holds one page of task results from a response: the tasks on that page, whether it is the final
 * page, and the overall task count.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

import java.util.List;

/**
 * One page of company tasks.
 */
public class TaskList {
    private List<TaskBean> content;
    private boolean last;
    private int totalElements;

    public List<TaskBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
