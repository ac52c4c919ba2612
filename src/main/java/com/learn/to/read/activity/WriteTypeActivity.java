/*
 * Typing practice: a random entry from HomeModel.getDatas supplies a target text, the user types
 * it into edittext, and a timer shown in tv_time starts with the first text change. Pressing
 * commit stops the timer, counts characters matching the target position by position, and shows
 * the count in a dialog. The dialog's button resets the timer and the count. The timer is one
 * Runnable reposted every second on the Handler and removed on commit and in onDestroy.
 */
package com.learn.to.read.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.learn.to.read.R;
import com.learn.to.read.ad.BaseAdActivity;
import com.learn.to.read.entity.HomeModel;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;
import java.util.Random;

public class WriteTypeActivity extends BaseAdActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.content)
    TextView tv_content;
    @BindView(R.id.count_word)
    TextView count_word;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.count_finish)
    TextView count_finish;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Seconds counted while timerRunning is true; the dialog's confirm action resets it to 0.
     */
    private int elapsedSeconds=0;
    /**
     * Set by the first text change and cleared by the dialog's confirm action. While it is true,
     * further text changes don't post the timer again.
     */
    private boolean timerRunning = false;
    /**
     * The target text split into one-character strings, compared by index in countCorrect.
     */
    private String[] words;
    private int correctCount = 0; // 用于记录正确数量
    private Handler handler = new Handler();

    //每秒刷新一次计时显示，计时中则秒数加一
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Shows minutes and seconds within the hour: 125 seconds gives 02:05, and 3725 seconds
            // also gives 02:05 because hours are dropped.
            String time = String.format("%02d:%02d", (elapsedSeconds % 3600) / 60,elapsedSeconds % 60);
            tv_time.setText(time);
            // The value is shown before it is incremented, so the first run shows 00:00 and the
            // next, a second later, 00:01.
            if(timerRunning) {
                elapsedSeconds++;
            }
            handler.postDelayed(this,1000);
        }
    };


    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_type;
    }

    @Override
    protected void initView() {

        List<HomeModel> datas=HomeModel.getDatas();
        Random r=new Random();
        // nextInt picks an index from 0 to size minus 1. An empty list makes it throw
        // IllegalArgumentException.
        int position=r.nextInt(datas.size());
        String content=datas.get(position).title2;
        count_word.setText("共" + content.length() +"字");
        // Splitting on the empty pattern gives one string per char, so abc becomes a, b, c.
        words=content.split("");
        back.setOnClickListener(this::onBackClick);
        tv_content.setText(content);

        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str =edittext.getText().toString();
                // Counts every char typed so far, including wrong ones.
                count_finish.setText("已完成"+str.length() + "字");
                if(!timerRunning) {
                    timerRunning=true;
                    handler.post(timerTask);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //停止计时
                handler.removeCallbacks(timerTask);
                String str=edittext.getText().toString();
                // Split the same way as the target so the indexes line up.
                String[] subWords=str.split("");
                // countCorrect adds to correctCount rather than setting it, so the dialog shows
                // whatever has built up since the last confirm.
                countCorrect(subWords);
                QMUIDialog.MessageDialogBuilder builder=new QMUIDialog.MessageDialogBuilder(activity);
                builder.setTitle("正确字数");
                builder.setMessage(String.valueOf(correctCount));
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Clearing timerRunning lets the next text change restart the timer from
                        // 00:00.
                        timerRunning=false;
                        elapsedSeconds=0;
                        correctCount=0;
                        tv_time.setText("00:00");
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        showAdsWithBanner(bannerView);
    }

    /**
     * Compares only up to the shorter of the two arrays, so extra typed chars and untyped ones
     * both count as wrong. Example: target abc, typed abd: the first two match, so 2 is added.
     */
    private void countCorrect(String[] subWords) {

        if(subWords.length>words.length) {
            for (int i = 0; i < words.length; i++) {
                if(subWords[i].equals(words[i])) {
                    correctCount++;
                }
            }
        }else {
            for (int i = 0; i < subWords.length; i++) {
                if(subWords[i].equals(words[i])) {
                    correctCount++;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending post so the timer stops rescheduling itself and touching tv_time
        // once the screen is gone.
        handler.removeCallbacks(timerTask);
    }
}
