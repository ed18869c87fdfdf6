/*
 * Callbacks a paged list view receives when a page loads or fails.
 */
package com.ellano.lib.common.base;

import com.ellano.lib.common.bean.BaseLoadListBean;

/**
 * 刷新加载更多接口
 */
public interface IRefreshBaseView<D> {

    void getListDataSuc(BaseLoadListBean<D> data);

    void getListDataEor();

}
