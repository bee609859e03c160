/*
 * Wraps one CommentReplyProductRespond in a public field, with no accessors or other state.
 */
package com.pelvavik.baogu.entity;

import com.pelvavik.baogu.respondBeans.CommentReplyProductRespond;

import java.io.Serializable;

public class CommentReplyItem implements Serializable {
    public CommentReplyProductRespond commentReplyProductRespond;
}
