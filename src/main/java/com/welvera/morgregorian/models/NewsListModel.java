/*
 * One news item: a news line and its content, both strings read through getters.
 */
package com.welvera.morgregorian.models;

public class NewsListModel {

    private String news;

    private String content;

    public String getNews() {
        return news;
    }

    public String getContent() {
        return content;
    }
}
