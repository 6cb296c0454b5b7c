/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the
 * refresh layout as its listeners see it. Only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
