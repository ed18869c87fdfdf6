/*
 * Extends BaseBean with a list payload and a flag that callers read through isHasNext.
 */
package com.ellano.lib.common.bean;

import java.util.List;

/**
 * 分页列表返回：model为当前页数据，hasNext表示是否还有下一页
 */
public class BaseLoadListBean<D> extends BaseBean<List<D>> {
    public boolean hasNext;

    public boolean isHasNext() {
        return hasNext;
    }
}
