/*
 * Wraps a list of Article items under the field name article.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.mvp.modle.personal.Article;

import java.util.List;

public class ArticleList {
    public List<Article> article;
}
