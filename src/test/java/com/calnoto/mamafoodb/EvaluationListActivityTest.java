/*
 * Drives the evaluation list and its reply screen under Robolectric. open() binds the list and
 * waits for its first rows, and reply() clicks a row's reply link and takes the activity started
 * next. typed() optionally sets the reply text, then reads back the field and the
 * remaining-characters label. The helpers share the list and lv fields, so open() must run before
 * reply() or scroll().
 */
package com.calnoto.mamafoodb;

import static com.calnoto.lib.LibTestBase.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.calnoto.mamafoodb.android.home.EvaluationListActivity;
import com.calnoto.mamafoodb.android.home.EvaluationReplyActivity;
import com.calnoto.mamafoodb.android.home.HomePageActivity;
import com.calnoto.mamafoodb.entity.Evaluation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EvaluationListActivityTest extends AppTestBase {
    private EvaluationListActivity list;
    private ListView lv;

    private void open(Activity list) {
        this.list = (EvaluationListActivity) list;
        lv = (ListView) list.findViewById(android.R.id.list);
        // Rows arrive from an asynchronous load, so nothing is read until the ListView has at
        // least one child.
        waitFor(() -> lv.getChildCount() > 0);
    }

    private Activity reply(int row) {
        lv.getChildAt(row).findViewById(R.id.tv_go_reply).performClick();
        return next(list);
    }

    private static String typed(Activity reply, String text) {
        if (text != null) ((EditText) reply.findViewById(R.id.et_reply)).setText(text);
        return texts(reply.findViewById(R.id.et_reply)) + texts(reply.findViewById(R.id.tv_count));
    }

    private void scroll(int row) {
        lv.setSelection(row);
        // Idling the main looper lets the ListView lay out for the new selection, so getChildAt
        // then indexes the rows now on screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeOpensRatedRowsWithTheirReplies() {
        login("13800000001");
        Activity home = start(HomePageActivity.class, null);
        home.findViewById(R.id.rl_evaluation).performClick();
        open(next(home));
        assertEquals("红烧肉 | 3分钟前 | 139****0231 | 肥而不腻，入口即化，跟家里做的一个味儿！ | 回复 | ", texts(lv.getChildAt(0)));
        scroll(5);
        View row = lv.getChildAt(0);
        assertEquals(2, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals("番茄炒蛋 | 昨天 | 135****9012 | 送到的时候已经凉了。 | 我的回复：非常抱歉，下次一定注意保温，欢迎再来！ | 已回复 | ", texts(row));
        assertFalse(row.findViewById(R.id.tv_go_reply).isEnabled());
    }

    @Test
    public void pagesLoadToTheTotalAndPullingReloadsTheFirst() {
        login("13800000001");
        open(start(EvaluationListActivity.class, null));
        // The first page holds ten rows; selecting the last one loads the next page for 13 in all,
        // after which the page index reads 1 and is still 1 once row 12 is reached.
        assertEquals(10, list.getItems().size());
        scroll(9);
        waitFor(() -> list.getItems().size() == 13);
        scroll(12);
        assertEquals(1, list.getPageIndex());
        scroll(0);
        // A downward drag on the list's parent pulls to refresh, which brings the list back to the
        // first page of ten.
        touch((View) lv.getParent(), 0, 10, 100, 300);
        waitFor(() -> list.getItems().size() == 10);
    }

    @Test
    public void replySentShowsOnItsRowAtOnce() {
        login("13800000001");
        open(start(EvaluationListActivity.class, null));
        Activity reply = reply(0);
        // The count label starts at 120, as the empty draft in the last test shows; four
        // characters leave 116.
        assertEquals("谢谢支持 | 还可输入116字 | ", typed(reply, "谢谢支持"));
        reply.findViewById(R.id.tv_submit).performClick();
        waitFor(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(lv.getChildAt(0)).endsWith("我的回复：谢谢支持 | 已回复 | "));
    }

    @Test
    public void blankReplyIsRefusedAndTheKeyboardHidesTheDish() {
        Bundle extras = new Bundle();
        Evaluation info = new Evaluation();
        info.create_time = "";
        extras.putSerializable("info", info);
        Activity reply = start(EvaluationReplyActivity.class, extras);
        typed(reply, "   ");
        reply.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
        View root = reply.findViewById(R.id.root_view);
        // Shrinking the root by 200 px and firing a global layout mimics the soft keyboard taking
        // space, which hides the dish info.
        root.layout(0, 0, root.getWidth(), root.getHeight() - 200);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, reply.findViewById(R.id.rl_dish_info).getVisibility());
    }

    @Test
    public void backKeepsTheDraftOfThatEvaluationOnly() {
        login("13800000001");
        open(start(EvaluationListActivity.class, null));
        Activity reply = reply(1);
        typed(reply, " 明天再回 ");
        reply.findViewById(R.id.title_back).performClick();
        assertTrue(reply.isFinishing());
        restart(list); // as after the reply screen covered it
        assertFalse("a reload drops the draft", list.getSupportLoaderManager().getLoader(0).cancelLoad());
        // The draft comes back trimmed: ' 明天再回 ' has six characters but the field holds four and
        // 116 remain, while row 0 has no draft and shows the full 120.
        assertEquals("明天再回 | 还可输入116字 | ", typed(reply(1), null));
        assertEquals("还可输入120字 | ", typed(reply(0), null));
    }
}
