/*
 * Shows one of three lists in a single RecyclerView, chosen by the "vt" intent extra: groups
 * parsed from a bundled JSON asset, media saved to the app's own external folder, or recent status
 * media read from the WhatsApp statuses folder. The group list is read on an AsyncTask that fills
 * the shared groups list, and GroupListAdapter is attached once that list has entries. Both file
 * views share fileList with one StatusListAdapter, which is notified after each reload. Recent
 * stories load only after the read and write storage permissions are granted one at a time, and
 * savePhoto and deleteFile change the saved folder and the list.
 */
package com.ixvovel.whatswebscanpro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.ixvovel.whatswebscanpro.model.GroupsResponse;
import com.ixvovel.whatswebscanpro.utility.AdUtils;
import com.ixvovel.whatswebscanpro.utility.GroupListAdapter;
import com.ixvovel.whatswebscanpro.utility.StatusListAdapter;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Pixo_GroupListActivity extends AppCompatActivity
{
    private RecyclerView recyclerView;
    private GroupListAdapter groupAdapter;
    /**
     * Written by LoadGroupsTask on a background thread and read on the main thread after it
     * finishes; setupGroupAdapter passes this same instance to the adapter.
     */
    private List<Object> groups = new ArrayList<>();
    private StatusListAdapter fileAdapter;
    /**
     * Holds the most recent sorted directory listing, which fileList is then copied from.
     */
    private File[] files = null;
    /**
     * StatusListAdapter receives this list instance in onCreate, so it is only cleared, filled or
     * shrunk in place, each time followed by notifyDataSetChanged.
     */
    private List<File> fileList = new ArrayList<>();
    /**
     * The "vt" extra: "group" and "saved" pick those views, and any other value shows recent
     * stories; the value is also passed to StatusListAdapter.
     */
    private String type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pixo_activity_group_list);
        overridePendingTransition(R.anim.pull_left_activity, R.anim.fade_out_activity);

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The banner is requested before the mode is read, so it loads in all three views.
        loadBannerAd();

        Bundle extraBundle = getIntent().getExtras();

        // The launching intent must carry a "vt" string, because the equals calls below need a
        // non-null type.
        type = extraBundle.getString("vt");
        Log.e("Pixo_GroupListActivity", "onCreate: " + type);
        // Group mode never creates fileAdapter, so deleteFile and the two file loaders, which all
        // notify fileAdapter, belong to the file views only.
        if(type.equals("group")){
            setTitle("Groups");
            showInterstitialAd();
            loadGroups();
        } else if(type.equals("saved")){
            showInterstitialAd();

            setTitle("Saved Stories");
            // The adapter is attached before loading, so the list appears empty until the loader
            // notifies it.
            fileAdapter = new StatusListAdapter(this, fileList, type);
            recyclerView.setAdapter(fileAdapter);
            loadSavedFiles();
        } else{
            setTitle("Recent Stories");
            fileAdapter = new StatusListAdapter(this, fileList, type);
            recyclerView.setAdapter(fileAdapter);
            // In this mode files load only after both storage permissions are granted, possibly
            // after the permission dialogs return.
            checkPermissionsAndLoad();
        }
    }

    /**
     * Reloads the folder that savePhoto writes to and keeps jpg, png and mp4 files, newest first.
     * Any exception is printed and leaves fileList as far as it had been filled.
     */
    private void loadSavedFiles(){
        fileList.clear();
        try
        {
            File saveFolder = new File(Environment.getExternalStorageDirectory().toString() + File.separator + "Status Downloader For Whatscan");
            // Before the first save the folder may not exist, and fileList stays empty.
            if (saveFolder.isDirectory())
            {
                File[] filelist = saveFolder.listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File file) {
                        // The test looks only at how the name ends and accepts either
                        // all-lowercase or all-uppercase, so "a.jpg" and "a.PNG" pass while
                        // "a.Jpg" does not.
                        if (file.getName().endsWith("jpg") || file.getName().endsWith("JPG") || file.getName().endsWith("png") || file.getName().endsWith("PNG") || file.getName().endsWith("mp4") || file.getName().endsWith("MP4")) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                });

                fileList.clear();
                // listFiles gives null when the folder cannot be read, and that case skips the
                // copy.
                if(filelist != null){
                    if (filelist.length>0)
                    {
                        files = filelist;
                        Arrays.sort(files, new FileDateComparator(Pixo_GroupListActivity.this));
                        Log.e("Pixo_GroupListActivity", "setupSaved: "+files.length);
                        for (int i = 0; i < files.length; i++)
                        {
                            fileList.add(files[i]);
                        }

                        if (fileList.size() > 0)
                        {
                            fileAdapter.notifyDataSetChanged();

                        }
                    }
                }

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Reads the WhatsApp .Statuses folder on external storage, sorts it newest first and appends
     * the files to fileList. Any exception is printed and the list keeps what it had.
     */
    private void loadRecentFiles(){
        Log.e("Pixo_GroupListActivity", "setupViewPager: ");

        try
        {

            File statusFolder = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/WhatsApp/Media/.Statuses");

            if (statusFolder.isDirectory())
            {
                File[] filelist = statusFolder.listFiles(new FileFilter() {

                    @Override
                    public boolean accept(File file) {
                        // Lowercasing the full path before the suffix test makes the match
                        // case-insensitive, so "a.JPG" and "b.3Gp" both pass.
                        if (file.getAbsolutePath().toLowerCase().endsWith("jpg") || file.getAbsolutePath().toLowerCase().endsWith("png") || file.getAbsolutePath().toLowerCase().endsWith("mp4") || file.getAbsolutePath().toLowerCase().endsWith("3gp")) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                });

                if(filelist != null){
                    if (filelist.length>0)
                    {
                        files = filelist;
                        Arrays.sort(files, new FileDateComparator(Pixo_GroupListActivity.this));
                        for (int i = 0; i < files.length; i++)
                        {
                            fileList.add(files[i]);
                        }

                        // An empty folder adds nothing and skips the notify.
                        if (fileList.size() > 0)
                        {
                            fileAdapter.notifyDataSetChanged();

                        }



                    }
                }


            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Each call creates a new InterstitialAd, and the listener shows it as soon as it loads,
     * whenever loading finishes. It is called when the group or saved view opens and after each
     * confirmed save.
     */
    private void showInterstitialAd(){
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Load failures fall back to FallbackAds with the application context.
                FallbackAds.load(getApplicationContext());
            }

            @Override
            public void onAdLoaded() {
                // Shows the ad only if it reports itself loaded when the load callback runs.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }
    private void loadGroups(){
        // The empty-string argument is only logged by the task.
        new LoadGroupsTask().execute("");
    }

    /**
     * Runs on the main thread from onPostExecute, only after groups has entries; nested scrolling
     * is turned off for the RecyclerView.
     */
    private void setupGroupAdapter(){
        groupAdapter = new GroupListAdapter(this, groups);
        recyclerView.setAdapter(groupAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }
    /**
     * A raw Comparator, so every element it sorts must be a File or the cast in compare throws
     * ClassCastException.
     */
    class FileDateComparator implements Comparator
    {

        final Pixo_GroupListActivity activity;

        FileDateComparator(Pixo_GroupListActivity pixo_GroupListActivity)
        {
            activity = pixo_GroupListActivity;
        }

        @Override
        public int compare(Object obj, Object obj1)
        {
            return compareFiles((File)obj, (File)obj1);
        }

        // Newest files first.
        public int compareByModified(File file, File file1)
        {
            // Newer files sort first: times 200 against 100 give -1, so the 200 file comes first;
            // equal times give 0; 100 against 200 gives 1.
            if(file.lastModified() > file1.lastModified())
                return -1;
            return file.lastModified() >= file1.lastModified() ? 0 : 1;
        }

        public int compareFiles(File file, File file1)
        {
            return compareByModified(file, file1);
        }
    }
    /**
     * Reads the group asset off the main thread. The result reaches the UI through the shared
     * groups field, not through the task's return value.
     */
    private class LoadGroupsTask extends
            AsyncTask<String, Object, List<Object>>
    {

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            Log.e("ReadData", "onPreExecute: ");
        }

        @Override
        protected List<Object> doInBackground(String... params){
            Log.e("ReadData", "doInBackground() called with: params = [" + params + "]");
            try{
                InputStream is = getAssets().open("pixowagroups.json");
                // Takes available() as the full size of the asset and fills the buffer with one
                // read call.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, "UTF-8");

                if (!(json == null))
                {
                    // Gson maps the JSON onto GroupsResponse; a null response, a null list or an
                    // empty list leaves groups unchanged.
                    GroupsResponse groupsResponse = new Gson()
                            .fromJson(json, GroupsResponse.class);
                    if (!(groupsResponse == null
                            || groupsResponse.getGroups() == null || groupsResponse
                            .getGroups().size() <= 0))
                    {
                        Log.e("ReadData", "startCreatingQuestions: size  "
                                + groupsResponse.getGroups().size());

                        // Replacing the contents in place keeps the same list object that the
                        // adapter will be given.
                        groups.clear();
                        groups.addAll(groupsResponse.getGroups());

                        Log.e("ReadData",
                                "startCreatingQuestions: question list size "
                                        + groups.size());
                    }
                }
            }
            catch (IOException e){
                // Only IOException is caught here; an unchecked exception from Gson is not caught
                // inside this method.
                e.printStackTrace();
            }

            // The caller uses groups rather than this return value.
            return null;
        }

        /**
         * Runs on the main thread; if groups is empty, for example when the asset failed to read
         * or held no groups, no adapter is attached and the list stays blank.
         */
        protected void onGroupsLoaded(List<Object> posts)
        {
            super.onPostExecute(posts);
            Log.e("ReadData", "onPostExecute() called with: posts = [" + posts + "]"+ groups.size());
            if(groups.size() > 0)
                setupGroupAdapter();
        }

        @Override
        protected void onPostExecute(List<Object> posts)
        {
            onGroupsLoaded(posts);
        }
    }


    /**
     * Copies the file into the save folder under the same name. An existing file of that name is
     * overwritten. Only a finished copy is confirmed.
     */
    public void savePhoto(File statusFile)
    {
        File savedFile;
        InputStream in = null;
        OutputStream out = null;
        boolean saved = false;
        String saveFolderPath =     Environment.getExternalStorageDirectory().toString()
                + File.separator+"Status Downloader For Whatscan";
        File saveFolder = new File(saveFolderPath);
        // mkdir returns false when the folder already exists, and either way savedFile is the
        // folder path plus the status file's name, e.g. "abc.jpg" becomes Status Downloader For
        // Whatscan/abc.jpg on external storage.
        boolean saveFolderMade = saveFolder.mkdir();
        if (saveFolderMade) {
            savedFile = new File(saveFolder + File.separator +  statusFile.getName());
        } else {
            savedFile = new File(saveFolder + File.separator + statusFile.getName());
        }

        try
        {
            in = new FileInputStream(statusFile);
            // Opening the output has its own try so that a failure here can return at once; the
            // finally block below still runs and closes the input.
            try{
                out = new FileOutputStream(savedFile);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e("Pixo_GroupListActivity", "savePhoto file: " + savedFile);
                if (!saved || !savedFile.exists())
                {

                } else {
                    Toast.makeText(Pixo_GroupListActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(savedFile)));
                    showInterstitialAd();
                }
                return;
            }

            try
            {
                // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes reads
                // of 1024, 1024 and 452 bytes.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }

                in.close();
                out.flush();
                out.close();
                // Set only after both streams have closed without error, so any failure during the
                // copy leaves it false.
                saved = true;


            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.e("Pixo_GroupListActivity", "savePhoto file: " + savedFile);
                if (!saved || !savedFile.exists())
                {

                } else {
                    Toast.makeText(Pixo_GroupListActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                    sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(savedFile)));
                    showInterstitialAd();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("Pixo_GroupListActivity", "savePhoto file: " + savedFile);
            if (!saved || !savedFile.exists())
            {

            } else {
                Toast.makeText(Pixo_GroupListActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(savedFile)));
                showInterstitialAd();
            }
        }
        finally
        {
            // Closes the streams that an error left open. Closing a closed stream does nothing.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.e("Pixo_GroupListActivity", "savePhoto file: " + savedFile);
        // Confirmation needs both a finished copy and an existing target file.
        if (!saved || !savedFile.exists())
        {

        } else {
            Toast.makeText(Pixo_GroupListActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            // The media scanner broadcast asks the system to index the new file, so gallery apps
            // can find it.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(savedFile)));
            showInterstitialAd();
        }

    }

    /**
     * The entry is removed from fileList only when the file was deleted from disk; position must
     * be this file's index in fileList.
     */
    public void deleteFile(final File file, final int position){
        if (file != null && file.isFile() && (file.delete())) {
            fileList.remove(position);
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks read access first and then write access, requesting only the first missing one, with
     * request code 7 for read and 2 for write; the request is the same whether or not a rationale
     * would be shown.
     */
    public void checkPermissionsAndLoad() {
        if(ContextCompat.checkSelfPermission(Pixo_GroupListActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            if(ContextCompat.checkSelfPermission(Pixo_GroupListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                loadRecentFiles();
            }
            else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(Pixo_GroupListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(
                            Pixo_GroupListActivity.this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else {
                    ActivityCompat.requestPermissions(Pixo_GroupListActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                }
            }
        } else{
            if(ActivityCompat.shouldShowRequestPermissionRationale(Pixo_GroupListActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions( Pixo_GroupListActivity.this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        7);
            } else {
                ActivityCompat.requestPermissions(Pixo_GroupListActivity.this,
                        new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        7);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant under either code runs the check again, which asks for the next missing
        // permission or loads; e.g. read granted, then code 2 for write, then loadRecentFiles.
        switch (requestCode) {
            case 2:
            case 7:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsAndLoad();
                } else {
                    Log.e("Pixo_GroupListActivity", "onRequestPermissionsResult: Denied");
                    if (permissions.length > 0
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Pixo_GroupListActivity.this, permissions[0])
                            && ContextCompat.checkSelfPermission(Pixo_GroupListActivity.this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        checkPermissionsAndLoad();
                    }
                }
                return;

        }
    }
    protected void loadBannerAd(){
        final AdView adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The ad is requested either way; AdUtils.shouldShowAds decides whether the view is shown
        // once an ad loads or hidden at once.
        if(AdUtils.shouldShowAds(this)){
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The banner becomes visible only after an ad has actually loaded.
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } else{
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // The toolbar's home button leaves the screen the same way as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
