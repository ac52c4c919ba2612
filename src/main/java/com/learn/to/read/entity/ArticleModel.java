/*
 * Carries a single public title; because it is Serializable, it can go into an Intent extra or a
 * Bundle.
 */
package com.learn.to.read.entity;

import java.io.Serializable;

/**
 * An article whose body is read from a file.
 */
public class ArticleModel implements Serializable {
    public String title;
}
