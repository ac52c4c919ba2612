/*
 * Converts Chinese text typed into etHan into tone-marked pinyin shown in etPinyin, and copies
 * that pinyin to the clipboard through App. findCachedView looks each view up once and memoises it
 * in viewCache. onBtnClick handles both buttons by comparing the clicked view with the cached
 * ones, and it skips conversion when the input is empty or the same as the last converted input.
 */
package com.learn.to.read.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.learn.to.read.App;
import com.learn.to.read.R;
import com.learn.to.read.ad.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.HashMap;

public final class HanToPinyinActivity extends BaseAdActivity {

    /**
     * Last converted input; pressing convert again with unchanged input leaves etPinyin as it is,
     * even if the user has edited it.
     */
    private String lastInput = "";

    /**
     * Raw map from boxed view id to View, created on first use.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_han_to_pinyin;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle("汉字转拼音");
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                HanToPinyinActivity.this.finish();
            }
        });

        showAdsWithBanner((FrameLayout) findCachedView(R.id.bannerView));
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null looks the same as a miss, so an id that is absent from the layout is
        // searched for again on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            this.viewCache.put(id, found);
            view = found;
        }
        return view;
    }

    public final void onBtnClick(View v) throws PinyinException {
        // Identity comparison works because findCachedView returns the same View object every time
        // for a given id.
        if (v == this.findCachedView(R.id.btnConvert)) {
            QMUIKeyboardHelper.hideKeyboard(this.findCachedView(R.id.etHan));

            EditText et_han = (EditText) findCachedView(R.id.etHan);
            String hanStr = et_han.getText().toString();
            boolean isEmpty = hanStr.length() == 0;
            if (isEmpty) {
                showInfoToast(this.findCachedView(R.id.topbar), "请输入或者粘贴中文！");

            } else if (hanStr.equals(this.lastInput)) {
                // same input as last time, nothing to convert
            } else {
                System.out.println("change");
                this.lastInput = hanStr;
                // Separates syllables with commas and uses tone marks; a PinyinException
                // propagates out of onBtnClick.
                String pinyin = PinyinHelper.convertToPinyinString(hanStr, ",", PinyinFormat.WITH_TONE_MARK);
                EditText et_pinyin = (EditText) findCachedView(R.id.etPinyin);
                et_pinyin.setText(pinyin);
            }
        } else if (v == this.findCachedView(R.id.btnCopy)) {
            QMUIKeyboardHelper.hideKeyboard(this.findCachedView(R.id.etPinyin));
            EditText et_pinyin1 = (EditText) findCachedView(R.id.etPinyin);
            String content = et_pinyin1.getText().toString();
            boolean isEmpty = content.length() == 0;
            if (isEmpty) {
                showInfoToast(this.findCachedView(R.id.topbar), "没有可复制内容！");
            } else {
                // App.getContext() is set by this point, because the Application's onCreate runs
                // before any activity is created.
                App.getContext().copyToClipboard(content);
                showInfoToast(this.findCachedView(R.id.topbar), "复制成功~");
            }
        }
    }


}
