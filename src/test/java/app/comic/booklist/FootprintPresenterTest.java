package app.comic.booklist;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicFootprint;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.favorites.FootprintStore;
import app.splash.view.FootprintView;

/** The comic footprint list's refresh clears the saved footprints, and the view gets the empty list. */
@RunWith(RobolectricTestRunner.class)
public class FootprintPresenterTest {
    private final AtomicReference<List<ComicFootprint>> shown = new AtomicReference<>();
    private FootprintPresenter presenter;

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new FootprintPresenter(activity, new FootprintView() {
            @Override
            public void showFootprints(List<ComicFootprint> footprints) {
                shown.set(footprints);
            }
        });
    }

    private static ComicBean comic(String id, String name) {
        ComicBean bean = new ComicBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }

    /** Waits for the background load and runs its result on the main thread. */
    private List<ComicFootprint> awaitShown() throws InterruptedException {
        for (int i = 0; i < 200 && shown.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown.get();
    }

    @Test
    public void refreshClearsTheFootprints() throws Exception {
        FootprintStore.saveFootprint(comic("21", "read"));

        presenter.refreshFootprints();
        List<ComicFootprint> footprints = awaitShown();

        assertNotNull(footprints);
        assertTrue(footprints.isEmpty());
    }
}
