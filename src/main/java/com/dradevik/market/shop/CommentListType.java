/*
 * Subclassing TypeToken captures List<CommentInfoBean> so the comment JSON string can be parsed
 * into that generic list type; the loader field is only stored.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.CommentInfoBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken for deserializing a list of CommentInfoBean.
 *
 * Enables Gson to correctly parse JSON arrays into List<CommentInfoBean>.
 */
class CommentListType extends TypeToken<List<CommentInfoBean>> {
    final CommentLoadHandler loader;

    CommentListType(CommentLoadHandler loader) {
        this.loader = loader;
    }
    }
