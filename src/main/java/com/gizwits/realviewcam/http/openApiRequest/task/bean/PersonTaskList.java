/*
 * One page of PersonTaskBean entries; last and totalElements are returned as received, and nothing
 * here checks them against the size of content.
 */
package com.gizwits.realviewcam.http.openApiRequest.task.bean;

import java.util.List;

/**
 * One page of personal tasks.
 */
public class PersonTaskList {
    private List<PersonTaskBean> content;
    private boolean last;
    private int totalElements;

    public List<PersonTaskBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
