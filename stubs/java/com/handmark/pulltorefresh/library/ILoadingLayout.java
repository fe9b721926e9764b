/* Replacement for Android-PullToRefresh (com.handmark.pulltorefresh), which no registry serves: the labels of a loading row. */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
