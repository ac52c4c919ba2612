/*
 * Shows one article as HTML in a web view, taking it either from a DataModel extra (type 1) or
 * from a file named by a "filePath" extra, titled from an ArticleModel (type 2). Jsoup rewrites
 * the HTML on a background thread: images lose their inline style and are sized to full width, and
 * links lose their href. The result goes back to the UI thread through topBar.post, where the
 * loading indicator is dismissed and the page loaded.
 */
package com.learn.to.read.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.learn.to.read.R;
import com.learn.to.read.ad.BaseAdActivity;
import com.learn.to.read.entity.ArticleModel;
import com.learn.to.read.entity.DataModel;
import com.learn.to.read.util.SpellingSource;
import com.learn.to.read.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends BaseAdActivity {

    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    /**
     * Read from the "type" extra; any value other than 1 or 2 loads no content, only the title bar
     * and banner.
     */
    private int contentType;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    private void loadArticleContent(String content) {
        showLoading("加载中...");
        // Parsing runs off the main thread, and every view access is posted back to it.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.parse(content);
                    Elements images = doc.getElementsByTag("img");
                    for (Element ele : images) {
                        ele.removeAttr("style");
                        // Width 100% with auto height scales each image to the web view width
                        // while keeping its aspect ratio.
                        ele.attr("width", "100%").attr("height", "auto");
                    }

                    Elements links = doc.getElementsByTag("a");
                    for (Element ele : links) {
                        ele.removeAttr("href");
                    }
                    String html = doc.toString();

                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // With a null base URL the page is loaded as about:blank, so relative
                            // paths in the HTML have no site to resolve against.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the loader is still dismissed, leaving the web view
                    // empty.
                    topBar.post(ArticleDetailActivity.this::dismissLoading);
                }
            }
        }.start();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Stores the model under "model" and the type under "type"; initView reads "model" back as
     * DataModel for type 1 and as ArticleModel for type 2, and type 2 also reads "filePath".
     */
    public static void start(Context context, DataModel dataModel, int type) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", dataModel);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        contentType = getIntent().getIntExtra("type", 0);
        String content = "";
        switch (contentType) {
            case 1:
                DataModel dataModel = (DataModel) getIntent().getSerializableExtra("model");
                topBar.setTitle(dataModel.getTitle());
                content = dataModel.getContent();
                loadArticleContent(content);
                break;
            case 2:
                ArticleModel articleModel = (ArticleModel) getIntent().getSerializableExtra("model");
                topBar.setTitle(articleModel.title);
                String filePath = getIntent().getStringExtra("filePath");
                content = SpellingSource.readFile(filePath);
                loadArticleContent(content);
                break;
        }
        showAdsWithBanner(bannerView);
    }
}
