// Stand-in for SmartRefreshLayout (pull down to refresh, pull up to load more, without animation); not the library's code.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    void setEnableLoadmore(boolean enable);

    void finishRefresh();

    void finishLoadmore(boolean success);

    void finishLoadmoreWithNoMoreData();

    boolean isLoading();

    ViewGroup getLayout();
}
