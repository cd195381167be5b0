package com.rallanor.allvideodownloaderapp;

import android.webkit.JavascriptInterface;

import com.rallanor.allvideodownloaderapp.Model.Media;
import com.rallanor.allvideodownloaderapp.util.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "MyBridg" JavaScript interface: the script that BrowserWebViewClient injects into each page
 * posts the page's video links here as JSON, and they go on to the callback as Media.
 */
public class JsBridge {
    /**
     * Collects the http(s) sources of the page's video elements (video src, currentSrc and source
     * children) and posts them, with the video height as quality, when there is at least one. It
     * scans again whenever a video on the page loads its metadata.
     */
    public static final String SCRIPT = "(function(){if(window.__mbScan){window.__mbScan();return;}"
            + "function scan(){var seen={},out=[];"
            + "function add(u,h){if(!u||!/^https?:/i.test(u)||seen[u])return;seen[u]=1;"
            + "out.push({url:u,quality:h>0?String(h):null});}"
            + "var vs=document.getElementsByTagName('video');"
            + "for(var i=0;i<vs.length;i++){var v=vs[i];add(v.currentSrc,v.videoHeight);add(v.src,v.videoHeight);"
            + "var ss=v.getElementsByTagName('source');for(var j=0;j<ss.length;j++)add(ss[j].src,v.videoHeight);}"
            + "if(out.length>0)MyBridg.onMediaFound(JSON.stringify(out));}"
            + "window.__mbScan=scan;document.addEventListener('loadedmetadata',scan,true);scan();})();";

    private final JsBridgeCallback callback;

    public JsBridge(JsBridgeCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives a JSON array of {url, quality}, HLS playlists left out; the size of each link is
     * asked from its server here, since this runs on the JavaBridge thread and not on the UI thread.
     */
    @JavascriptInterface
    public void onMediaFound(String json) {
        List<Media> media = new ArrayList<>();
        try {
            // A malformed array or item stops the loop at that point; media read before it are
            // still delivered below.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // An item without a url throws here, which ends the scan of the remaining items.
                String url = item.getString("url");
                // An HLS playlist is no file to save: its qualities come from
                // Get_Link_Dailymotion_Vimeo, whose list this must not replace.
                if (url.toLowerCase().contains(".m3u8")) {
                    continue;
                }
                // A JSON null becomes Java null; getString would give the text "null" instead.
                String quality = item.isNull("quality") ? null : item.getString("quality");
                // One server request per link runs here, so each link holds up the JavaBridge
                // thread until its size is known.
                media.add(new Media(url, quality, Common.convertSize(HomeFragment.getContentLength(url))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No call for an empty result, so a page with only HLS links leaves the list already shown
        // untouched.
        if (!media.isEmpty()) {
            callback.onMediaFound(media);
        }
    }
}
