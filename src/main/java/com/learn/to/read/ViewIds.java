package com.learn.to.read;

/**
 * View ids looked up by the screens that find their views by hand.
 */
public final class ViewIds {
    public static final int topbar = R.id.topbar;
    public static final int webView = R.id.webView;
    public static final int bannerView = R.id.bannerView;
    public static final int btnConvert = R.id.btnConvert;
    public static final int btnCopy = R.id.btnCopy;
    public static final int etHan = R.id.etHan;
    public static final int etPinyin = R.id.etPinyin;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_author = R.id.tv_author;
    public static final int tv_content = R.id.tv_content;
    public static final int pb_load_poetry = R.id.pb_load_poetry;
    public static final int iv_play = R.id.iv_play;
    public static final int layout_play = R.id.layout_play;
    public static final int feedbackButton = R.id.feedbackButton;
    public static final int privacyButton = R.id.privacyButton;
    public static final int top_bar = R.id.top_bar;
    public static final int recycler_pinyin = R.id.recycler_pinyin;
    public static final int recycler_spelling = R.id.recycler_spelling;
    public static final int recycler_picker_media = R.id.recycler_picker_media;
    public static final int banner_container = R.id.banner_container;
    public static final int empty_view = R.id.empty_view;
}
