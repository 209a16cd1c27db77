package com.synodor.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Each binding class inflates its layout and finds every view it casts. */
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        String[] bindings = {"ActivityMain", "ActivityPageAboutMy", "ActivityPageAppointmentAccount",
                "ActivityPageBankSign", "ActivityPageWebview", "ActivityPrivacyAgreement", "ActivitySplash",
                "IncludeTitle", "ItemBankInfo", "ItemBankSign", "ItemBannerImg", "PopuBankList",
                "PopupSubmitOk", "ViewEmpty", "ViewIndexEmpey", "ViewIndexError"};
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String name : bindings) {
            Class<?> type = Class.forName("com.synodor.futures.databinding." + name + "Binding");
            Object binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, type.getMethod("getRoot").invoke(binding));
        }
    }

    /** The layouts without a binding inflate with the views their callbacks look up. */
    @Test
    public void callbackLayoutsInflate() {
        View error = LayoutInflater.from(context).inflate(R.layout.view_error, null);
        assertNotNull(error.findViewById(R.id.tv_refresh));
        assertNotNull(LayoutInflater.from(context).inflate(R.layout.view_loading, null));
    }

    /** The screens place their links and highlights by fixed offsets into these texts. */
    @Test
    public void stringsHoldWhatTheOffsetsNeed() {
        String desc = context.getString(R.string.private_desc);
        int marker = desc.indexOf("\u300a\u65b9\u6b63");
        assertTrue(marker >= 0 && desc.length() >= marker + 20);
        assertTrue(desc.substring(marker, marker + 12).endsWith("\u300b"));
        assertEquals("\u300a", desc.substring(marker + 12, marker + 13));
        assertTrue(desc.substring(marker + 12, marker + 20).endsWith("\u300b"));

        String protocol = context.getString(R.string.read_protocol);
        assertEquals("\u300a\u9690\u79c1\u653f\u7b56\u300b", protocol.substring(7, 13));
        assertTrue(protocol.substring(14).startsWith("\u300a"));
        assertTrue(protocol.endsWith("\u300b"));

        assertTrue(context.getString(R.string.trade_sign_tip).length() >= 21);
        assertTrue(context.getString(R.string.service_number).matches("[0-9]+"));
        assertTrue(Patterns.WEB_URL.matcher(context.getString(R.string.website_url)).matches());
    }

    /** The title bars fade in by ORing an alpha byte into these bases, so theirs must be 0. */
    @Test
    public void titleFadeBasesAreClear() {
        assertEquals(0, Color.alpha(ContextCompat.getColor(context, R.color.transparency_white_color)));
        assertEquals(0, Color.alpha(ContextCompat.getColor(context, R.color.blk_a_empty_color)
                & ContextCompat.getColor(context, R.color.blk_a)));
    }
}
