package com.rallanor.allvideodownloaderapp.databasess;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rallanor.allvideodownloaderapp.Model.TabEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TabDaoTest {

    private static TabEntity tab(String link, String title) {
        TabEntity tab = new TabEntity();
        tab.setWebLink(link);
        tab.setWebTitle(title);
        return tab;
    }

    /** The app writes tabs from worker threads; Room refuses blocking calls on the main thread. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static List<TabEntity> allTabs(TabDao dao) throws Exception {
        AtomicReference<List<TabEntity>> tabs = new AtomicReference<>();
        dao.getAllTabs().observeForever(tabs::set);
        for (int i = 0; i < 100 && tabs.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return tabs.get();
    }

    @Test
    public void insertReadUpdateDelete() throws Exception {
        DB_Tab db = DB_Tab.getDatabase(RuntimeEnvironment.getApplication());
        TabDao dao = db.tabDao();
        onWorker(() -> {
            dao.insertTab(tab("blank:page", "Home"));
            dao.insertTab(tab("https://example.org/", "Example"));
            return null;
        });

        List<TabEntity> tabs = allTabs(dao);
        assertEquals(2, tabs.size());
        assertEquals("blank:page", tabs.get(0).getWebLink());
        assertEquals("Example", tabs.get(1).getWebTitle());

        int second = tabs.get(1).getId();
        TabEntity updated = onWorker(() -> {
            dao.updateTab(second, "https://example.org/video", "Video", new byte[] {1, 2, 3});
            return dao.getTabById(second);
        });
        assertEquals("https://example.org/video", updated.getWebLink());
        assertEquals("Video", updated.getWebTitle());
        assertArrayEquals(new byte[] {1, 2, 3}, updated.getImageData());

        onWorker(() -> {
            dao.deleteTab(tabs.get(0));
            return null;
        });
        assertEquals(1, (int) onWorker(dao::getTabCount));
        assertNull(onWorker(() -> dao.getTabById(tabs.get(0).getId())));
        assertEquals("Video", onWorker(() -> dao.getTabById(second)).getWebTitle());
    }
}
