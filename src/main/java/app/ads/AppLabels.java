/*
 * Keeps a map from installed package name to display label. An AsyncTask builds the map from
 * PackageManager off the main thread and swaps it in whole through a volatile static holder.
 * refreshLabels starts a rebuild; until it finishes, getLabel answers from the previous map, which
 * starts empty.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.model.KeyValueHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppLabels {

    /**
     * Assigned a whole new holder by the background task, so readers see either the old map or the
     * finished new one.
     */
    public static volatile KeyValueHolder labels = new KeyValueHolder(new HashMap<>());
    public static AppLabels instance;

    /**
     * Returns the stored label, or an empty string when the package was missing from the last load
     * or no load has finished yet.
     */
    public String getLabel(String pkgName) {
        // Read once, so a refresh that swaps the holder can't come between the check and the get.
        Map<String, String> values = labels.values;
        if (values.containsKey(pkgName)) {
            return values.get(pkgName);
        }
        return "";
    }

    public synchronized static AppLabels getInstance() {
        if (instance == null) {
            instance = new AppLabels();
        }
        return instance;
    }

    public synchronized KeyValueHolder getLabels() {
        return labels;
    }

    public void refreshLabels(Context context) {
        LabelLoadTask task = new LabelLoadTask(context);
        task.execute();
    }

    /**
     * Runs synchronously and queries PackageManager, which is why LabelLoadTask calls it from
     * doInBackground. If loading a label throws, the loop stops and the entries gathered so far
     * are still returned.
     */
    public static KeyValueHolder loadLabels(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);

        Collections.sort(packages, new ApplicationInfo.DisplayNameComparator(
                pm));
        Map<String, String> mapp = new HashMap<>(); // map of package id to app
        // label
        try {
            for (ApplicationInfo packageInfo : packages) {
                // Android gives installed apps uids from 10000 up; lower system uids are left out.
                if (packageInfo.uid >= 10000) {
                    String id = packageInfo.packageName;
                    String name = packageInfo.loadLabel(pm).toString();
                    mapp.put(id, name);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new KeyValueHolder(mapp);
    }

    /**
     * Only doInBackground does work; the other overrides just call super, so nothing runs on the
     * main thread after the swap.
     */
    private class LabelLoadTask extends AsyncTask<Void, Void, Void> {

        public Context context;

        public LabelLoadTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            labels = AppLabels.loadLabels(context);
            return null;
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }
}
