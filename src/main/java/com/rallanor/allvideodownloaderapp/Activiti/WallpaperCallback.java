package com.rallanor.allvideodownloaderapp.Activiti;

import androidx.annotation.NonNull;

import com.rallanor.allvideodownloaderapp.Model.Token;
import com.rallanor.allvideodownloaderapp.Model.Wallpaper_Datas;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Replies of the preview's "load more": 1 the token, which asks for the next page with it; 0 the
 * page, whose wallpapers are appended to the pager. A failed call or an empty reply ends the load
 * and leaves the page to be asked for again.
 */
@SuppressWarnings("rawtypes")
public class WallpaperCallback implements Callback {
    private final Act_display_Wallpaper activity;
    private final int kind;

    public WallpaperCallback(Act_display_Wallpaper activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        Object body = response.body();
        // A token whose value is null counts as an empty reply.
        if (kind == 1 && body instanceof Token && ((Token) body).getToken() != null) {
            activity.getData(((Token) body).getToken());
        } else if (kind == 0 && body instanceof Wallpaper_Datas && ((Wallpaper_Datas) body).getData() != null) {
            Wallpaper_Datas page = (Wallpaper_Datas) body;
            // Appended even when empty; an empty page also marks the last page below.
            Act_display_Wallpaper.wallpaperarraylist.addAll(page.getData());
            if (page.getTotalPages() != null) {
                activity.totalPage = page.getTotalPages();
            }
            // This is the last page when the current page reaches the known total, for example
            // page 5 of 5, or when the service returns no items.
            activity.last_page = activity.Currentpage >= activity.totalPage || page.getData().isEmpty();
            activity.show_wallpaper_adapter.notifyDataSetChanged();
            activity.DataLoading = false;
        } else {
            // Routed through onFailure so the page counter is rolled back in one place.
            onFailure(call, new IllegalStateException("Empty reply from the wallpaper service"));
        }
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
        // Steps the page counter back so the same page is requested again.
        activity.Currentpage--;
        activity.DataLoading = false;
    }
}
