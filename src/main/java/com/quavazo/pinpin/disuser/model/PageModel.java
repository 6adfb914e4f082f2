/*
 * Base of every paged list model in this package.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * One page of a paged list; isMore tells whether another page can be loaded.
 */
public class PageModel extends BaseModel {
    /**
     * isMore is false until set, so a page without the flag reads as the last one.
     */
    private boolean isMore;

    public boolean isMore() {
        return isMore;
    }
}
