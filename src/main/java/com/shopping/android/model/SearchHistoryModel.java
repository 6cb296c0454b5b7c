/*
 * greenDAO entity for one search entry: the searched text, a dateTime text and a row id. The
 * all-argument constructor fills every column at once, and the empty one plus the setters build an
 * entry field by field.
 */
package com.shopping.android.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 订单搜索历史(greenDAO 表 SEARCH_HISTORY_MODEL)
 */
@Entity
public class SearchHistoryModel {

    /**
     * A Long, not a long, so a new entity can carry a null id and let autoincrement assign the key
     * on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String searchName;
    private String dateTime;

    public SearchHistoryModel(Long id, String searchName, String dateTime) {
        this.id = id;
        this.searchName = searchName;
        this.dateTime = dateTime;
    }

    public SearchHistoryModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchName() {
        return this.searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
