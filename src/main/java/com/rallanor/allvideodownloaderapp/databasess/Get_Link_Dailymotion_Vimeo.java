/*
 * Inspects one URL on a background thread and turns the media it points to into a list of
 * DownloadData items, one per quality. run opens the URL and checks it against a resource filter
 * and a shared switch in HomeFragment. It then branches on the response content type. An HLS
 * playlist is parsed in place from the open connection. A JSON reply for a Vimeo player URL is
 * fetched again by JsonTask on the UI thread and handed to ParseVimeo. Found items reach
 * subclasses through onVideoFound, and the start and end of each inspection are reported through
 * the other two abstract callbacks.
 */
package com.rallanor.allvideodownloaderapp.databasess;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.rallanor.allvideodownloaderapp.Model.DownloadData;
import com.rallanor.allvideodownloaderapp.R;
import com.rallanor.allvideodownloaderapp.HomeFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Get_Link_Dailymotion_Vimeo extends Thread {
    /**
     * Raised before the connection is opened and lowered after it is released, so
     * onfinishedinspectingurl gets true when no inspection by this object is still counted.
     */
    private int allnumLinksInspected = 0;
    private String title;

    private String page;
    private String url;
    private Context context;

    /**
     * Collects items from both the playlist path and the JSON path. It is never cleared, so once
     * it holds an item it blocks any further playlist parsing in addVideosToListFromM3U8.
     */
    ArrayList<DownloadData> itemArrayList = new ArrayList();

    public Get_Link_Dailymotion_Vimeo(Context context,String url, String page, String title)
    {
        this.context=context;
        this.url=url;
        this.page=page;
        this.title=title;

    }



    /**
     * Reads the playlist line by line from the already connected URLConnection. It keeps only
     * variant lines that carry a PROGRESSIVE-URI attribute, because that attribute gives a direct
     * file link.
     */
    private void addVideosToListFromM3U8(URLConnection urlConnection, String url, String title, String mediaType)
    {

        // Runs only while no item has been collected, so a second playlist seen by the same object
        // adds nothing.
        if(itemArrayList.size()<= 0)
        {


            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;

                // Finds the first run of digits on a variant line. For
                // #EXT-X-STREAM-INF:BANDWIDTH=1280000,... that is 1280000, since the tag name
                // itself holds no digits.
                Pattern p = Pattern.compile("\\d+");

                // Stays null until the #EXTM3U header line is read, so variant lines before the
                // header are ignored.
                Map<String, Integer> bandWithList = null;
                while ((line = bufferedReader.readLine()) != null) {
                    if(line.equals("#EXTM3U")) {
                        bandWithList = new HashMap<String, Integer>();
                    }

                    if(line.contains("#EXT-X-STREAM-INF") ) {
                        Matcher m = p.matcher(line);
                        m.find();
                        if (bandWithList != null) {
                            int bandwidth = Integer.parseInt(m.group(0));
                            bandWithList.put(line, bandwidth);

                            if(line.contains("PROGRESSIVE-URI")) {


                                // Commas inside quoted values, as in CODECS="avc1,mp4a", do not
                                // split attributes.
                                String[] arrOfStr = line.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");

                                // The quality and link are the NAME and PROGRESSIVE-URI
                                // attributes, wherever they stand; a line without both is skipped.
                                String[]  nameAttribute = null;
                                String[]  uriAttribute = null;
                                for (String attribute : arrOfStr) {
                                    if (attribute.startsWith("NAME=")) nameAttribute = attribute.split("=");
                                    // The limit of 2 splits only at the first '='.
                                    // PROGRESSIVE-URI="/clips/v.mp4?t=1" therefore keeps the whole
                                    // quoted URL, and its last path segment, v.mp4, becomes the
                                    // name.
                                    if (attribute.startsWith("PROGRESSIVE-URI=")) uriAttribute = attribute.split("=", 2);
                                }
                                if (nameAttribute == null || uriAttribute == null) continue;

                                DownloadData items= new DownloadData();


                                // The whole quoted value is the URL (it may hold '='), without
                                // its opening and closing quotes.
                                items.setName(Uri.parse(uriAttribute[1].replace("\"", "")).getLastPathSegment());
                                // With NAME="720p" the split gives NAME and "720p", and stripping
                                // the quotes leaves 720p as the quality.
                                items.setQuality(nameAttribute[1].replace("\"",""));
                                items.setUrl(uriAttribute[1].replace("\"", ""));
                                itemArrayList.add(items);
                            }

                        }
                    }
                }
                // Duplicates by quality are dropped here, so two variants both named 720p leave
                // only the first. An IOException skips the callback.
                onVideoFound(removeDuplicates(itemArrayList));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Expects a body shaped as request.files.progressive, an array whose entries each hold url and
     * quality strings. A body without a top-level request key adds nothing and calls no callback.
     * A missing key inside throws JSONException, which is caught after earlier entries were
     * already added but before onVideoFound runs. The constructor's url is returned on every path,
     * including a null response.
     */
    public String ParseVimeo(String response) {
        if (response == null) {
            return url;
        }
        try {
            JSONObject result = new JSONObject(response);
            if (result.has("request")) {
                JSONObject request = result.getJSONObject("request");
                JSONObject files = request.getJSONObject("files");
                JSONArray fileList = files.getJSONArray("progressive");
                for (int i = 0; i < fileList.length(); i++) {
                    JSONObject tt = fileList.getJSONObject(i);
                    String videoUrl = tt.getString("url");
                    String quality = tt.getString("quality");

                    DownloadData items= new DownloadData();

                    items.setName(Uri.parse(videoUrl).getLastPathSegment());
                    items.setQuality(quality);
                    items.setUrl(videoUrl);
                    itemArrayList.add(items);

                }

                // Unlike the playlist path, the list goes out as it is, without removeDuplicates.
                onVideoFound(itemArrayList);
            }
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Fetches the URL given as its one parameter as text while a non-cancelable progress dialog
     * built on the outer context is shown. It then hands the text to ParseVimeo on the UI thread.
     */
    public class JsonTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        private JsonTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog =  new ProgressDialog(context);
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                }
                return buffer.toString();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before parsing, whatever the result was, including null.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ParseVimeo(result);
        }
    }

    /**
     * Keeps the first item for each quality string and preserves their order; items with a null
     * quality count as one quality. Example: qualities 720, 480, 720 give the first 720 and the
     * 480.
     */
    public ArrayList<DownloadData> removeDuplicates(ArrayList<DownloadData> itemArrayList) {
        ArrayList<DownloadData> newItemArray = new ArrayList();
        Set<String> hash = new HashSet<>();

        for (DownloadData items : itemArrayList) {
            String symbol = items.getQuality();
            if (!hash.contains(symbol)) {
                hash.add(symbol);
                newItemArray.add(items);
            }
        }

        return newItemArray;
    }



    @Override
    public void run()
    {
        // Without a context neither the filter resource nor the UI thread can be reached, so
        // nothing is inspected or reported.
        if(context == null) {
            return;
        }

        // Check if filters match
        boolean filterOk = false;
        // The lowercased URL passes if it contains any string from R.array.filter_videos as a
        // substring.
        String link = url.toLowerCase();
        String[] filter = context.getResources().getStringArray(R.array.filter_videos);

        for(String filters : filter) {
            if(link.contains(filters)) {
                filterOk = true;
                break;
            }
        }

        // The filter is computed before this shared switch is read. If the switch is off or the
        // URL fails the filter, run ends without the start or finish callbacks.
        if (!HomeFragment.linkInspectionEnabled) return;
        if(!filterOk) return;

        URLConnection urlConnection = null;
        // Counted and reported even if opening or connecting then fails, so the finish callback
        // below still pairs with this start.
        allnumLinksInspected++;
        onstartinspectingurl();
        try {
            urlConnection = new URL(url).openConnection();
            urlConnection.connect();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(urlConnection != null) {
            // A missing content-type header, or a failed connection that leaves urlConnection
            // null, skips parsing but still reaches the finish callback.
            String contentType = urlConnection.getHeaderField("content-type");

            if(contentType != null) {
                contentType = contentType.toLowerCase();

                if(contentType.contains("video") || contentType.contains("audio")) {
                    // direct media, nothing to parse
                }

                else if (contentType.contains("application/json")) {
                    // Only a player.vimeo.com/video URL seen from a vimeo.com page is fetched.
                    // Context is cast to Activity here, so this branch needs an Activity. The task
                    // is started on the UI thread because onPreExecute shows a dialog.
                    if(page.contains("vimeo.com") && url.startsWith("https://player.vimeo.com/video")) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                new JsonTask().execute(url);

                            }
                        });

                    }

                } else if(contentType.startsWith("application/x-mpegurl") || contentType.startsWith("application/vnd.apple.mpegurl")) {
                    // hls .m3u8 playlist
                    HomeFragment.linkInspectionEnabled = false;
                    // The shared switch is turned off before parsing, so other inspections that
                    // read it afterwards stop at the check in run. The playlist body is read from
                    // this same connection before it is disconnected below.
                    addVideosToListFromM3U8(urlConnection, page,title,contentType);

                }
            }
        }
        // The body is read (or not needed) by now, so the connection and its socket are let go.
        if (urlConnection instanceof HttpURLConnection) ((HttpURLConnection) urlConnection).disconnect();
        // Lowered on every path that got past the checks, so the flag passed is true when this
        // object has no other inspection counted.
        allnumLinksInspected--;
        onfinishedinspectingurl(allnumLinksInspected <= 0);



    }

    /**
     * Called from the inspecting thread for playlists and from the UI thread for Vimeo JSON, with
     * the items found.
     */
    public abstract void onVideoFound(ArrayList<DownloadData> itemArrayList);
    public abstract void onstartinspectingurl();
    public abstract void onfinishedinspectingurl(boolean calledFromMI);
}
