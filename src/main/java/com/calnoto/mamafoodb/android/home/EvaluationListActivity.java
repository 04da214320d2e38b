/*
 * Paged list of evaluations. Each page is loaded by restarting a loader with the page index, and
 * the results go into the adapter. Tapping an item's reply button opens the reply screen with that
 * evaluation. Between onCreate and onDestroy the screen listens on the default EventBus. A
 * successful reply writes its text into the matching item by eid and redraws the list. Backing out
 * of the reply screen copies the unsent draft back, so reopening the item restores it.
 */
package com.calnoto.mamafoodb.android.home;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.calnoto.lib.base.BaseListActivity;
import com.calnoto.lib.base.BaseListAdapter;
import com.calnoto.lib.base.config.BaseParams;
import com.calnoto.lib.itf.OnItemClickListener;
import com.calnoto.lib.util.ConstantUtil;
import com.calnoto.lib.util.ToastUtil;
import com.calnoto.mamafoodb.R;
import com.calnoto.mamafoodb.adapter.EvaluationListAdapter;
import com.calnoto.mamafoodb.entity.Evaluation;
import com.calnoto.mamafoodb.entity.EvaluationListResult;
import com.calnoto.mamafoodb.event.ReplySuccessEvent;
import com.calnoto.mamafoodb.event.SaveReplyCommentEvent;
import com.calnoto.mamafoodb.loader.EvaluationListLoader;
import com.calnoto.mamafoodb.util.UriUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class EvaluationListActivity extends BaseListActivity<Evaluation,EvaluationListResult>implements OnItemClickListener<Evaluation> {
    private EvaluationListAdapter mAdapter;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_evaluation_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.title_evaluation_list);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected BaseListAdapter<Evaluation> getAdapter() {
        // Kept in mAdapter so the event handlers can redraw the list after changing an item.
        mAdapter = new EvaluationListAdapter(this,this);
        return mAdapter;
    }

    @Override
    protected void getDatas() {
        int pageIndex = getPageIndex();
        Bundle args = new Bundle();
        args.putInt("pageIndex", pageIndex);
        // Loader id 0 is reused, and restartLoader drops any earlier load with that id, so only
        // the latest page request reaches loadFinished.
        getSupportLoaderManager().restartLoader(0, args, this);
    }

    @Override
    protected void loadFinished(int action, EvaluationListResult result) {
        ArrayList<Evaluation> datas = new ArrayList<Evaluation>();
        // Any code other than R00000, or a null result, shows an error toast and closes the
        // screen. setDatas still runs, with an empty list.
        if(result == null || !"R00000".equals(result.code)){
            ToastUtil.toast("对不起，出错了~");
            finish();
        }else{
            datas.addAll(result.data.business_evaluation_list);
            // The server's total is turned into a page count through getTotalPages.
            setTotalPages(getTotalPages(result.data.total));
        }
        setDatas(datas);
    }

    @Override
    public Loader<EvaluationListResult> onCreateLoader(int action, Bundle bundle) {
        // A missing bundle falls back to page 0.
        int pageIndex = (bundle == null ? 0 : bundle.getInt("pageIndex"));
        return new EvaluationListLoader(this, UriUtil.getEvaluationList(ConstantUtil.PAGE_SIZE,pageIndex), BaseParams.getInstance().getBaseParams());
    }

    @Override
    public void onItemClick(int position, Evaluation entity, View view) {
        switch(view.getId()){
            case R.id.tv_go_reply:
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", entity);
                goToOthers(EvaluationReplyActivity.class, bundle);
                break;
        }
    }

    public void onEventMainThread(ReplySuccessEvent event) {
        // Matches by eid against loaded items only. If no loaded item matches, nothing changes,
        // but the adapter is still redrawn.
        for (Evaluation mEntity : getItems()) {
            if (mEntity.eid == event.evaluation.eid) {
                mEntity.reply_comment = event.replyComment;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Only input_comment changes and no redraw follows. The draft reaches the reply screen through
     * the Evaluation put in the bundle on the next tap.
     */
    public void onEventMainThread(SaveReplyCommentEvent event) {
        for (Evaluation mEntity : getItems()) {
            if (mEntity.eid == event.evaluation.eid) {
                mEntity.input_comment = event.evaluation.input_comment;
                break;
            }
        }
    }
}
