package com.nornenix.ebook.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick-search suggestions fill a RecyclerView through BRVAH, the keyword marked up. */
@RunWith(RobolectricTestRunner.class)
public class SearchFastResultAdapterTest {

    private static RecyclerView showIn(SearchFastResultAdapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView;
    }

    @Test
    public void rowsShowTheItemsWithTheKeywordMarked() {
        SearchFastResultAdapter adapter = new SearchFastResultAdapter();
        adapter.setKeyword("dragon");
        adapter.setNewData(new ArrayList<>(Arrays.asList("the dragon king", "moon story")));
        RecyclerView recyclerView = showIn(adapter);

        assertEquals(2, recyclerView.getChildCount());
        TextView first = (TextView) recyclerView.getChildAt(0);
        assertEquals("the dragon king", first.getText().toString());
        Spanned marked = (Spanned) first.getText();
        Object[] spans = marked.getSpans(0, marked.length(), Object.class);
        assertTrue(spans.length > 0);
        assertEquals("dragon", marked.subSequence(marked.getSpanStart(spans[0]), marked.getSpanEnd(spans[0])).toString());

        TextView second = (TextView) recyclerView.getChildAt(1);
        assertEquals("moon story", second.getText().toString());
        assertEquals(0, ((Spanned) second.getText()).getSpans(0, second.length(), Object.class).length);
    }

    @Test
    public void aKeywordFoundTwiceKeepsTheWholeText() {
        SearchFastResultAdapter adapter = new SearchFastResultAdapter();
        adapter.setKeyword("dragon");
        adapter.setNewData(new ArrayList<>(Arrays.asList("dragon and the dragon king")));
        RecyclerView recyclerView = showIn(adapter);

        assertEquals("dragon and the dragon king", ((TextView) recyclerView.getChildAt(0)).getText().toString());
    }

    @Test
    public void noKeywordLeavesTheTextAsItIs() {
        assertEquals("plain", SearchFastResultAdapter.highlightKeyword("plain", ""));
    }
}
