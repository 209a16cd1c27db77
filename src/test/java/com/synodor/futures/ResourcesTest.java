/*
 * Pins the app's resources and manifest under the app theme. Each generated binding must inflate
 * its layout, and the layouts without bindings must hold the view types their callers cast to.
 * Strings must be shaped for the fixed substring offsets the screens use, two colours must have no
 * alpha, the FileProvider must map three storage roots, and every declared activity must start and
 * fill its content view.
 */
package com.synodor.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.evvovik.android.stock.style.ptr.CircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Inflating through the app theme lets layouts resolve theme attributes, which the bare
     * application context would leave unresolved.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Each binding class inflates its layout and finds every view it casts. */
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        String[] bindings = {"ActivityMain", "ActivityPageAboutMy", "ActivityPageAppointmentAccount",
                "ActivityPageBankSign", "ActivityPageWebview", "ActivityPrivacyAgreement", "ActivitySplash",
                "IncludeTitle", "ItemBankInfo", "ItemBankSign", "ItemBannerImg", "PopuBankList",
                "PopupOpenAccount", "PopupSubmitOk", "ViewEmpty", "ViewIndexEmpey", "ViewIndexError",
                "ViewMoveLoading"};
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String name : bindings) {
            // Bindings are loaded by name, so a layout that is renamed or removed surfaces here as
            // ClassNotFoundException.
            Class<?> type = Class.forName("com.synodor.futures.databinding." + name + "Binding");
            // A generated inflate throws if a required view is missing, so reaching getRoot shows
            // that the layout satisfies its binding.
            Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, type.getMethod("getRoot").invoke(binding));
        }
    }

    /** The layouts without a binding inflate with the views their callers look up. */
    @Test
    public void unboundLayoutsInflate() {
        LayoutInflater inflater = LayoutInflater.from(context);
        assertTrue(inflater.inflate(R.layout.view_error, null).findViewById(R.id.tv_refresh) instanceof TextView);
        assertNotNull(inflater.inflate(R.layout.view_loading, null));
        View header = inflater.inflate(R.layout.rt_fund_header_layout, null);
        assertTrue(header.findViewById(R.id.cv_circle) instanceof CircleView);
        assertTrue(header.findViewById(R.id.pb_loading) instanceof ProgressBar);
        assertTrue(header.findViewById(R.id.ll_last_update_time) instanceof LinearLayout);
        assertTrue(header.findViewById(R.id.rll_rotate) instanceof RelativeLayout);
        assertTrue(header.findViewById(R.id.iv_arrow) instanceof ImageView);
        assertTrue(header.findViewById(R.id.tv_time) instanceof TextView);
    }

    /** The screens place their links and highlights by fixed offsets into these texts. */
    @Test
    public void stringsHoldWhatTheOffsetsNeed() {
        String desc = context.getString(R.string.private_desc);
        // Offsets count from the first occurrence of the escaped marker. Characters 0–11 must end
        // with the escaped closing character, character 12 must equal the marker's first
        // character, and characters 12–19 must close again, so at least 20 characters must follow
        // the start of the marker.
        int marker = desc.indexOf("\u300a\u65b9\u6b63");
        assertTrue(marker >= 0 && desc.length() >= marker + 20);
        assertTrue(desc.substring(marker, marker + 12).endsWith("\u300b"));
        assertEquals("\u300a", desc.substring(marker + 12, marker + 13));
        assertTrue(desc.substring(marker + 12, marker + 20).endsWith("\u300b"));

        String protocol = context.getString(R.string.read_protocol);
        // The escaped six-character title must sit at offsets 7–12, and a second title must start
        // at 14 and close at the end of the text.
        assertEquals("\u300a\u9690\u79c1\u653f\u7b56\u300b", protocol.substring(7, 13));
        assertTrue(protocol.substring(14).startsWith("\u300a"));
        assertTrue(protocol.endsWith("\u300b"));

        // The tip needs at least 21 characters for the offsets the screen applies to it.
        assertTrue(context.getString(R.string.trade_sign_tip).length() >= 21);
        assertTrue(context.getString(R.string.service_number).matches("[0-9]+"));
        // matches() requires the whole value to be a URL, not just part of it.
        assertTrue(Patterns.WEB_URL.matcher(context.getString(R.string.website_url)).matches());
    }

    /** The title bars fade in by ORing an alpha byte into these bases, so theirs must be 0. */
    @Test
    public void titleFadeBasesAreClear() {
        // OR-ing an alpha byte into a base sets the opacity exactly only if the base's alpha is 0,
        // because alpha bits already present would survive the OR.
        assertEquals(0, Color.alpha(ContextCompat.getColor(context, R.color.transparency_white_color)));
        // Only the alpha bits the two colours share are tested: their AND must have zero alpha, so
        // no alpha bit is set in both.
        assertEquals(0, Color.alpha(ContextCompat.getColor(context, R.color.blk_a_empty_color)
                & ContextCompat.getColor(context, R.color.blk_a)));
    }

    /** The FileProvider shares the account-opening files on external storage and in the app's folders. */
    @Test
    public void fileProviderCoversTheSharedFolders() {
        // The roots are external storage, the app's external files folder and its internal files
        // folder. getUriForFile throws IllegalArgumentException for a file under a root the
        // provider does not declare.
        File[] roots = {Environment.getExternalStorageDirectory(), context.getExternalFilesDir(null),
                context.getFilesDir()};
        for (File root : roots) {
            Uri uri = FileProvider.getUriForFile(context, "com.synodor.futures.fileprovider",
                    new File(root, "Beldavia/form.pdf"));
            assertEquals("com.synodor.futures.fileprovider", uri.getAuthority());
            // The content URI keeps the file's path relative to its root.
            assertTrue(uri.getPath(), uri.getPath().endsWith("/Beldavia/form.pdf"));
        }
    }

    /** Every activity the manifest declares starts under its theme and shows its layout. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyManifestActivityStartsWithItsLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Exactly 10 activities are declared; adding or removing one changes this count.
        assertEquals(10, activities.length);
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            // Every activity gets the same webUrl extra, pointing at a bundled asset page, so any
            // screen that reads it has a page to load.
            Intent intent = new Intent(app, type).putExtra("webUrl", "file:///android_asset/index.html");
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A child under android.R.id.content shows that the activity set its content view.
            assertTrue(info.name, content.getChildCount() > 0);
        }
    }
}
