package com.milalor.ui;

import static com.nornenix.ebook.app.AppLauncher.confirm;
import static com.nornenix.ebook.app.AppLauncher.find;
import static com.nornenix.ebook.app.AppLauncher.popup;
import static com.nornenix.ebook.app.AppLauncher.waitFor;
import static com.nornenix.ebook.app.AppLauncher.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.nornenix.ebook.app.LocalConfigServer;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lxj.xpopup.core.BasePopupView;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCollectBean;
import com.milalor.ui.activity.ComicGroupDetailActivity;
import com.milalor.ui.activity.ComicReadEndActivity;
import com.milalor.ui.activity.CreateComicGroupActivity;
import com.milalor.ui.fragment.ComicShelfFragment;
import com.nornenix.ebook.app.ui.BaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.comic.booklist.ShelfPresenter;
import app.favorites.FavoriteManager;
import muguayuedu.xsapps.co.R;

/**
 * The comic shelf's groups and edit mode (comics selected in edit mode go into a new group, which
 * opens with them; a selected comic deleted leaves the shelf) and the end screen the reader opens
 * past the last page (it asks for its recommendations; nothing answers).
 */
@RunWith(RobolectricTestRunner.class)
public class ComicGroupsAndEndTest {

    /** A plain screen that holds one fragment, as the home tab holds the shelf. */
    public static class Host extends BaseActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }
    }

    /** Every request of the program goes to a closed port on this machine: nothing answers. */
    @Rule
    public final LocalConfigServer.PerTest local = new LocalConfigServer.PerTest(LocalConfigServer::closed);

    private static void collect(String id) {
        ComicBean comic = new ComicBean();
        comic.setId(id);
        comic.setName("Comic " + id);
        FavoriteManager.addCollectSimple(comic, false);
    }

    private static int indexOf(List<ComicCollectBean> items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getCollectId()) && !items.get(i).isGroup()) {
                return i;
            }
        }
        return -1;
    }

    private static int groupIndex(List<ComicCollectBean> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isGroup()) {
                return i;
            }
        }
        return -1;
    }

    private static ComicShelfFragment openShelf() throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ComicShelfFragment shelf = new ComicShelfFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shelf).commitNow();
        shelf.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        return shelf;
    }

    /** Edit mode on and the comic selected. */
    private static void select(ComicShelfFragment shelf, String id) throws InterruptedException {
        waitFor(() -> indexOf(shelf.items, id) >= 0);
        shelf.onEditModeChanged(true, 0);
        shelf.openItem(indexOf(shelf.items, id));
    }

    @Test
    public void aGroupMadeInEditModeHoldsTheComicAndOpensWithIt() throws Exception {
        collect("c801");
        collect("c802");
        ComicShelfFragment shelf = openShelf();
        select(shelf, "c801");
        shelf.menuPopup.getContentView().findViewById(R.id.kl).performClick();
        Intent intent = nextStarted();
        assertEquals(CreateComicGroupActivity.class.getName(), intent.getComponent().getClassName());
        CreateComicGroupActivity create = Robolectric.buildActivity(CreateComicGroupActivity.class, intent).setup().get();
        waitFor(() -> create.adapter.getData().size() > 0);

        // The last entry makes a new group, named in the input popup.
        create.onItemClick(create.adapter, null, create.adapter.getData().size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) find(popup(create, BasePopupView.class), EditText.class, null)).setText("Heroes");
        confirm(create, BasePopupView.class);
        waitFor(() -> create.isFinishing());
        String groupId = FavoriteManager.findCollectById("c801").getGroupId();
        assertFalse(groupId == null || groupId.isEmpty());
        assertEquals("Heroes", FavoriteManager.findCollectById("c801").getGroupTitle());

        // The shelf, reloaded, shows the group; opened, it lists the comic.
        shelf.onEditModeChanged(false, 0);
        shelf.presenter.refreshShelf();
        waitFor(() -> groupIndex(shelf.items) >= 0);
        int group = groupIndex(shelf.items);
        assertTrue("the shelf shows the group", group >= 0);
        shelf.openItem(group);
        Intent open = nextStarted();
        assertEquals(ComicGroupDetailActivity.class.getName(), open.getComponent().getClassName());
        ComicGroupDetailActivity detail = Robolectric.buildActivity(ComicGroupDetailActivity.class, open).setup().get();
        waitFor(() -> detail.adapter.getData().size() == 1);
        assertEquals("c801", detail.adapter.getData().get(0).getCollectId());
    }

    @Test
    public void aRowsMenuOnTheGroupPageStartsEditModeWithThatComicMarked() throws Exception {
        collect("c1001");
        ShelfPresenter.setGroup("c1001", "1001", "Heroes");
        ComicShelfFragment shelf = openShelf();
        waitFor(() -> groupIndex(shelf.items) >= 0);
        shelf.openItem(groupIndex(shelf.items));
        ComicGroupDetailActivity detail = Robolectric.buildActivity(ComicGroupDetailActivity.class, nextStarted()).setup().get();
        waitFor(() -> detail.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        detail.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(detail.adapter.isEditMode());
        assertEquals("c1001", detail.adapter.getSelectedList().get(0).getCollectId());
        assertEquals(View.VISIBLE, detail.mEditBar.getVisibility());
        CheckBox check = detail.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comic_item_check);
        assertTrue(check.isShown() && check.isChecked());
    }

    @Test
    public void aComicSelectedInEditModeAndDeletedLeavesTheShelf() throws Exception {
        collect("c901");
        collect("c902");
        ComicShelfFragment shelf = openShelf();
        select(shelf, "c901");
        shelf.menuPopup.getContentView().findViewById(R.id.kk).performClick();
        confirm(shelf.getActivity(), BasePopupView.class);
        waitFor(() -> FavoriteManager.findCollectById("c901") == null && indexOf(shelf.items, "c901") < 0);
        assertNull(FavoriteManager.findCollectById("c901"));
        assertNotNull(FavoriteManager.findCollectById("c902"));
        assertEquals(-1, indexOf(shelf.items, "c901"));
    }

    @Test
    public void theEndScreenAsksForItsRecommendationsAndShowsNoneWhenNothingAnswers() throws Exception {
        Host reader = Robolectric.buildActivity(Host.class).setup().get();
        // The intent the reader starts past the last page of the last chapter (ComicReadActivity.onBookEnd).
        ComicReadEndActivity end = Robolectric.buildActivity(ComicReadEndActivity.class,
                new Intent(reader, ComicReadEndActivity.class)).setup().get();
        waitFor(() -> !local.server.requested.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!local.server.requested.isEmpty());
        assertTrue(end.readEndAdapter.getData().isEmpty());
        assertTrue(end.infoLayout.getVisibility() != View.VISIBLE);
    }
}
