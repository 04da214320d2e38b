/*
 * Reply screen for one evaluation, passed as the serializable "info" extra. It shows the rating,
 * dish, date, phone and comment, restores any saved draft and counts the characters left out of
 * 120. Submitting non-blank text restarts loader 0, and onCreateLoader reads the box at that
 * moment to build the request. On success the screen finishes and posts a ReplySuccessEvent with
 * the trimmed text. On back it saves the trimmed draft into info.input_comment and posts a
 * SaveReplyCommentEvent; both events are handled by the list screen. A layout listener hides the
 * dish block while the keyboard seems open.
 */
package com.calnoto.mamafoodb.android.home;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.lib.base.BaseLoadActivity;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.util.ToastUtil;
import com.calnoto.lib.util.Tools;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.entity.BaseEntity;
import com.calnoto.mamafoodb.entity.Evaluation;
import com.calnoto.mamafoodb.entity.ReplyInfo;
import com.calnoto.mamafoodb.event.ReplySuccessEvent;
import com.calnoto.mamafoodb.event.SaveReplyCommentEvent;
import com.calnoto.mamafoodb.loader.SubmitReplyLoader;
import com.calnoto.mamafoodb.util.DateUtils;
import com.calnoto.mamafoodb.util.UriUtil;

import de.greenrobot.event.EventBus;

public class EvaluationReplyActivity extends BaseLoadActivity<BaseEntity> {

    private RatingBar ratingBar;
    private RelativeLayout rl_dish_info;
    private TextView tv_dish_name, tv_date, tv_phone, tv_evaluation, tv_count;
    private EditText et_reply;
    private Evaluation info;

    @Override
    protected void initIntentData(Bundle bundle) {
        // A missing extra leaves info null, which onCreate answers with an error toast and finish.
        info = (Evaluation) bundle.getSerializable("info");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_evaluation_reply);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.title_evaluation_reply);
        super.onCreate(savedInstanceState);
        rl_dish_info = (RelativeLayout) findViewById(R.id.rl_dish_info);
        listenerSoftInput();

        findViewById(R.id.tv_submit).setOnClickListener(this);

        if (info != null) {
            refreshView();

        } else {
            ToastUtil.toast("出错啦");
            finish();
        }
    }

    private void refreshView() {
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        tv_dish_name = (TextView) findViewById(R.id.tv_dish_name);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_evaluation = (TextView) findViewById(R.id.tv_evaluation);
        tv_count = (TextView) findViewById(R.id.tv_count);
        et_reply = (EditText) findViewById(R.id.et_reply);
        ratingBar.setRating(info.star);
        Tools.setSafeText(tv_dish_name, info.dish_name);
        Tools.setSafeText(tv_date, DateUtils.jsTime(info.create_time));
        Tools.setSafeText(tv_phone, info.phone);
        Tools.setSafeText(tv_evaluation, info.comment);
        // The watcher is attached before the draft is set below, so restoring the draft also
        // updates the counter.
        et_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 120 minus the current length. For example, 15 characters show
                // 105.
                tv_count.setText("还可输入" + (120 - s.length()) + "字");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_reply.setText(info.input_comment == null ? "" : info.input_comment);
        // Places the cursor after the restored draft.
        et_reply.setSelection(et_reply.getText().toString().length());
    }

    @Override
    protected void loadFinished(int action, BaseEntity result) {
        mProgressBar.dismiss();
        if (result == null || !"R00000".equals(result.code)) {
            ToastUtil.toast("出错啦");
        } else {
            ToastUtil.toast("回复成功");
            // et_reply and info still hold their values after finish, so the event carries the
            // text that was submitted.
            finish();
            ReplySuccessEvent event = new ReplySuccessEvent();
            event.evaluation = info;
            event.replyComment = et_reply.getText().toString().trim();
            EventBus.getDefault().post(event);

        }
    }

    @Override
    public Loader<BaseEntity> onCreateLoader(int action, Bundle bundle) {
        // Built when the submit button restarts the loader, so the reply is the box's trimmed text
        // at that moment. info must be set by then.
        ReplyInfo requestInfo = new ReplyInfo();
        requestInfo.eid = info.eid;
        requestInfo.mom_nickname = info.mom_nickname;
        requestInfo.reply_comment = et_reply.getText().toString().trim();
        return new SubmitReplyLoader(this, UriUtil.getSubmitReply(), BaseParams.getInstance().getBaseParams(), requestInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Whitespace-only input counts as empty because of the trim.
                if (Tools.isEmpty(et_reply.getText().toString().trim())) {
                    ToastUtil.toast("请填写回复内容");
                } else {
                    mProgressBar.show("提交中...");
                    // Null args are enough, since onCreateLoader takes everything from fields.
                    getSupportLoaderManager().restartLoader(0, null, this);
                }
                break;
        }
    }

    /**
     * @Description: 是否显示键盘
     */
    private void listenerSoftInput() {
        final View activityRootView = findViewById(R.id.root_view);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Root view height minus this view's height. For example, a root of 1920
                        // and a view of 1200 give 720, which is over 100, so the dish block is
                        // hidden.
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                            rl_dish_info.setVisibility(View.GONE);
                        } else {
                            rl_dish_info.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        myBack();
    }

    private void myBack(){
        // Back always saves the trimmed draft, even an empty one, so an earlier draft in the list
        // is cleared too. Posting after finish still reaches the list, which stays registered
        // until it is destroyed.
        finish();
        SaveReplyCommentEvent event = new SaveReplyCommentEvent();
        info.input_comment = et_reply.getText().toString().trim();
        event.evaluation = info;
        EventBus.getDefault().post(event);
    }

}
