/*
 * Holds a content string and a list of nested entries, each with a type and a title string. There
 * is no logic, only getters and setters, and each getter returns the reference last stored, which
 * is null until set.
 */
package com.peltavan.fenqi.ui.my.bean;

import java.util.List;

public class CollectionBean {

    private String collection_content;
    private List<CollectionListBean> collection_list;

    public String getCollection_content() {
        return collection_content;
    }

    public void setCollection_content(String collection_content) {
        this.collection_content = collection_content;
    }

    public List<CollectionListBean> getCollection_list() {
        return collection_list;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list are
     * visible through getCollection_list.
     */
    public void setCollection_list(List<CollectionListBean> collection_list) {
        this.collection_list = collection_list;
    }

    /**
     * A static nested class, so entries can be created without an outer CollectionBean instance.
     */
    public static class CollectionListBean {

        private String collection_type;
        private String collection_title;

        public String getCollection_type() {
            return collection_type;
        }

        public void setCollection_type(String collection_type) {
            this.collection_type = collection_type;
        }

        public String getCollection_title() {
            return collection_title;
        }

        public void setCollection_title(String collection_title) {
            this.collection_title = collection_title;
        }
    }
}
