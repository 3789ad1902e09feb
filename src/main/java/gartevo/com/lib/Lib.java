/*
 * Holds app-wide state and small helpers: the shared Setting and KeyGen objects, a version check
 * that shows a non-dismissable update dialog, plain alert dialogs, one-line private text files and
 * SharedPreferences storage. Every preferences helper that takes an Activity opens the "MyPref"
 * file on first use and caches it in a static field, which the later calls reuse. Lists are stored
 * in preferences as Gson JSON strings, and ConvertToList turns such a string back into DataTips
 * objects.
 */
package gartevo.com.lib;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import gartevo.com.R;
import gartevo.com.model.DataTips;
import gartevo.com.model.KeyGen;
import gartevo.com.model.Setting;

public class Lib {
    /**
     * Shared settings read by Admod; it stays null until assigned, and only the banner loader
     * checks for that.
     */
    public static Setting Setting;
    public static KeyGen KeyGen;

    /**
     * Opened lazily by the first preferences read or write that receives an Activity, then reused
     * by all of them.
     */
    private static SharedPreferences pref = null;

    /**
     * Returns a Setting with every object field null and isShowPopupApp at 0.
     */
    public static Setting GetDefaultSetting(){
        return new Setting();
    }

    /**
     * Shows the update dialog only when the installed versionName is lower than strVersion. Parts
     * must be plain integers, because a part such as "2-beta" makes Integer.parseInt throw.
     */
    public static void forceUpdate(final Activity This, String strVersion) {
        PackageManager packageManager = This.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(This.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // versions are compared part by part as integers, a missing part counting as 0
        String[] version = packageInfo.versionName.trim().split("\\.");
        String[] required = strVersion.split("\\.");
        int compare = 0;
        // The loop stops at the first part that differs. For installed "1.2" against required
        // "1.10", 1 equals 1, then 2 is below 10, so compare becomes -1 and the dialog is shown.
        // For "1.2" against "1.2.0", the missing third part counts as 0, so compare stays 0 and no
        // dialog appears.
        for (int i = 0; compare == 0 && i < Math.max(version.length, required.length); i++)
            compare = Integer.compare(i < version.length ? Integer.parseInt(version[i]) : 0,
                    i < required.length ? Integer.parseInt(required[i]) : 0);

        if( compare < 0)
        {
            showForceUpdateDialog(This);
        }
    }

    /**
     * The dialog cannot be cancelled, so the store button is its only action. Any exception while
     * building or showing it is swallowed.
     */
    private static void showForceUpdateDialog(final Activity This) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(This);
            builder.setTitle(This.getApplicationContext().getResources().getString(R.string.alert));
            builder.setMessage(This.getApplicationContext().getResources().getString(R.string.update_app));
            builder.setCancelable(false);
            builder.setPositiveButton(This.getApplicationContext().getResources().getString(R.string.update), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialogInterface, int paramInt)
                {
                    // Opens the store listing for this app's own package through the market URI
                    // scheme.
                    This.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + This.getPackageName())));
                }
            });
            builder.create();
            builder.show();
        } catch (Exception e) {

        }
    }

    /**
     * Shows Message under the alert title, with one button labelled Text. The null listener means
     * pressing it only closes the dialog, and because the dialog cannot be cancelled that button
     * is the only way out.
     */
    public static void  ShowDialog(Activity This, String Message, String Text){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(This);
            builder.setTitle(This.getApplicationContext().getResources().getString(R.string.alert));
            builder.setMessage(Message);
            builder.setCancelable(false);
            builder.setPositiveButton(Text, null);
            builder.create();
            builder.show();
        }catch (Exception ex){}
    }

    /**
     * Replaces the whole content of the named file in the app's private storage with text. Errors
     * are printed and not passed on.
     */
    public static void WriteFileLog(String text, String filename, Activity This) {
        try {
            FileOutputStream fOut = This.openFileOutput(filename, This.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(text);
            osw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void WriteReference(String tag, String value, Activity This){
        if(pref == null)
            pref = This.getSharedPreferences("MyPref", This.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(tag, value);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    /**
     * Parses a JSON array into DataTips objects; malformed JSON makes Gson throw.
     */
    public static List<DataTips> ConvertToList(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<DataTips>>(){}.getType();

        return gson.fromJson(json,listType);
    }

    public static String ReadReference(String tag, Activity This){
        if(pref == null)
            pref = This.getSharedPreferences("MyPref", This.MODE_PRIVATE);
        // Returns null when the tag has never been written.
        return pref.getString(tag, null);
    }

    /**
     * Stores the list as one JSON string under tag. A list of DataTips can be read back with
     * ReadReference and then ConvertToList.
     */
    public static <T> void  WriteListReference(String tag, List<T> lstData ,Activity This){
        if(pref == null)
            pref = This.getSharedPreferences("MyPref", This.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = gson.toJson(lstData);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(tag, json);
        editor.commit();
    }

    public static void RemoveListShare(){
        // Uses the cached preferences without opening them, so some other preferences method must
        // have run first. Only the fixed key "fav_makedollars" is removed.
        pref.edit().remove("fav_makedollars").commit();
    }
    /**
     * Meant for keys that hold a string set; none of these helpers write one, and
     * SharedPreferences throws ClassCastException if the tag holds a plain string.
     */
    public static Set<String> ReadReferenceSet(String tag, Activity This){
        if(pref == null)
            pref = This.getSharedPreferences("MyPref", This.MODE_PRIVATE);

        return pref.getStringSet(tag, null);
    }

    /**
     * Returns null when the file is missing or unreadable. Text written by WriteFileLog comes back
     * cut at its first line break, so "a\nb" reads back as "a".
     */
    public static String ReadFileLog(String filename, Activity This) {
        try {
            FileInputStream fIn = This.openFileInput(filename);
            InputStreamReader isr = new InputStreamReader(fIn);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer();
            // only the first line of the file is read; an empty file gives ""
            String line = bufferedReader.readLine();
            if (line != null)
                sb.append(line);

            fIn.close();
            isr.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
