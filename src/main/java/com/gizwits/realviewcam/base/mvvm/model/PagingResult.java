package com.gizwits.realviewcam.base.mvvm.model;

/**
 * Page state handed to listeners of paging models: whether the result is the first page, and the
 * element count the model holds in totalPage.
 */
public class PagingResult {
    public final boolean isFirstPage;
    public final int totalElements;

    public PagingResult(boolean isFirstPage, int totalElements) {
        this.isFirstPage = isFirstPage;
        this.totalElements = totalElements;
    }
}
