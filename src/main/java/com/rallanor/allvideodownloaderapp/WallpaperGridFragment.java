/*
 * Shows one wallpaper category as a three-column grid and fetches it from the wallpaper API page
 * by page. Each fetch is two chained calls: a token request, then the page request made with that
 * token. Only a full success advances currentPage, records totalPages and appends to the
 * wallpapers list, which the adapter shares. The loading flag keeps at most one fetch in flight,
 * and scrolling down to the last item asks for the next page. A failed call or an empty reply
 * clears the flag and hands over to the screen's error state.
 */
package com.rallanor.allvideodownloaderapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanor.allvideodownloaderapp.Activiti.Act_Wallpaper;
import com.rallanor.allvideodownloaderapp.Model.Token;
import com.rallanor.allvideodownloaderapp.Model.WP_API_Client;
import com.rallanor.allvideodownloaderapp.Model.WP_Api_Interface;
import com.rallanor.allvideodownloaderapp.Model.Wallpaper;
import com.rallanor.allvideodownloaderapp.Model.Wallpaper_Datas;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wallpaper grid of one category (one tab of Act_Wallpaper). It loads its category page by
 * page (a token first, then the page) and loads the next page when the grid is scrolled to its
 * end. A tap on a wallpaper opens the preview through ActionClickListener.
 */
public class WallpaperGridFragment extends Fragment {
    /**
     * Page count the server last reported; it is read only once currentPage is above 0.
     */
    public int totalPages;
    public String categoryId;
    /**
     * Last page loaded; 0 means none yet, so the first fetch asks for page 1.
     */
    public int currentPage = 0;
    /**
     * Set from the start of a fetch until its success or failure, so scroll events during a fetch
     * start nothing.
     */
    boolean loading = false;
    final List<Wallpaper> wallpapers = new ArrayList<>();
    WallpaperGridAdapter adapter;
    ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A grid rebuilt by the system keeps its category.
        if (savedInstanceState != null && categoryId == null) {
            categoryId = savedInstanceState.getString("category_id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper_grid, container, false);
        progressBar = view.findViewById(R.id.grid_progress);
        RecyclerView recyclerView = view.findViewById(R.id.wallpaper_grid);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WallpaperGridAdapter(this, wallpapers);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only downward scrolls count, and only when the last visible cell is the list's
                // last item; repeats are dropped by loadNextPage's own guards.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= wallpapers.size() - 1) {
                    loadNextPage();
                }
            }
        });
        // The list lives in the fragment rather than the view, so a view rebuilt for a surviving
        // fragment keeps its items and skips this first fetch.
        if (wallpapers.isEmpty()) {
            loadNextPage();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("category_id", categoryId);
    }

    /**
     * Fetches page currentPage + 1 unless a load is running or the last page is in. The "all"
     * category (index "1") asks the server for index "0".
     */
    void loadNextPage() {
        // Example: with totalPages 3 and currentPage 3 the fetch stops here. With currentPage 0
        // the total is not yet known, so the first page goes out unless a fetch is running or no
        // category is set.
        if (loading || categoryId == null || (currentPage > 0 && currentPage >= totalPages)) {
            return;
        }
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        // The page number is fixed now, so the replies record the page that was asked for.
        final int page = currentPage + 1;
        final WP_Api_Interface api = WP_API_Client.getClient().create(WP_Api_Interface.class);
        api.get_Token().enqueue(new Callback<Token>() {
            @Override
            public void onResponse(@NonNull Call<Token> call, @NonNull Response<Token> response) {
                if (response.body() == null || response.body().getToken() == null) {
                    onLoadFailed();
                    return;
                }
                api.getWallpapers(response.body().getToken(), String.valueOf(page),
                        categoryId.equals("1") ? "0" : categoryId).enqueue(new Callback<Wallpaper_Datas>() {
                    @Override
                    public void onResponse(@NonNull Call<Wallpaper_Datas> call, @NonNull Response<Wallpaper_Datas> response) {
                        Wallpaper_Datas body = response.body();
                        if (body == null || body.getData() == null) {
                            onLoadFailed();
                            return;
                        }
                        loading = false;
                        currentPage = page;
                        // Without a total from the server, the current page counts as the last
                        // one: after page 2 with no total, totalPages is 2 and further scrolls
                        // fetch nothing.
                        totalPages = body.getTotalPages() != null ? body.getTotalPages() : page;
                        // The old size is taken before addAll so the insert range is right: 30
                        // items plus 30 new ones notify positions 30 to 59.
                        int start = wallpapers.size();
                        wallpapers.addAll(body.getData());
                        if (adapter != null) {
                            adapter.notifyItemRangeInserted(start, body.getData().size());
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Wallpaper_Datas> call, @NonNull Throwable t) {
                        onLoadFailed();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<Token> call, @NonNull Throwable t) {
                onLoadFailed();
            }
        });
    }

    /**
     * A failed page shows the screen's error state; its try-again button loads everything again.
     */
    void onLoadFailed() {
        // Clearing the flag lets a later call fetch again; currentPage is left as it was, so the
        // same page is asked for next.
        loading = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Only a live Act_Wallpaper gets the error state; otherwise the failure ends here.
        if (getActivity() instanceof Act_Wallpaper && !getActivity().isFinishing()) {
            new DelayedTask((Act_Wallpaper) getActivity(), 1).run();
        }
    }
}
