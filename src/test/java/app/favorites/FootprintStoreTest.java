package app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicFootprint;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comic footprints kept through LitePal (tables from assets/litepal.xml) by FootprintStore. */
@RunWith(RobolectricTestRunner.class)
public class FootprintStoreTest {

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    private static ComicBean comic(int id) {
        ComicBean bean = new ComicBean();
        bean.setId(String.valueOf(id));
        bean.setName("comic " + id);
        return bean;
    }

    @Test
    public void savedFootprintIsReadBackAndResavingReplacesIt() {
        FootprintStore.saveFootprint(comic(7));
        FootprintStore.saveFootprint(comic(7));

        List<ComicFootprint> footprints = FootprintStore.getFootprints();
        assertEquals(1, footprints.size());
        assertEquals("comic 7", footprints.get(0).getName());
    }

    @Test
    public void onlyTheNewestFiftyAreKept() {
        for (int id = 1; id <= 51; id++) {
            FootprintStore.saveFootprint(comic(id));
        }

        List<ComicFootprint> footprints = FootprintStore.getFootprints();
        assertEquals(50, footprints.size());
        Set<String> ids = new HashSet<>();
        for (ComicFootprint footprint : footprints) {
            ids.add(footprint.getName());
        }
        assertFalse(ids.contains("comic 1"));
        assertTrue(ids.contains("comic 51"));
    }
}
