/*
 * Robolectric tests that launch MainActivity through its launcher intent and drive it as a user
 * would, tapping rows, buttons, menu items and the settings dialog, then checking the started
 * intents and the drawn rows. Robolectric does not start SecondActivity by itself, so open builds
 * it from the intent the tap recorded. MainActivity.mode and sbprogress are static, so start
 * resets them before each test to keep one test's colours and sizes from leaking into the next.
 */
package org.lansavel.smallsurahbangla33;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String RATE = "market://details?id=org.lansavel.smallsurahbangla33";

    private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage("org.lansavel.smallsurahbangla33");

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        // In these tests mode 1 is the light scheme: white list background, black surah names.
        MainActivity.mode = 1;
        MainActivity.sbprogress = 80;
        controller = Robolectric.buildActivity(MainActivity.class, LAUNCH).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.List1View);
    }

    private static View row(ListView list, int position) {
        // A null convertView forces a fresh row, so the result shows the adapter's current binding
        // rather than a recycled view.
        return list.getAdapter().getView(position, null, list);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    private static int background(View view) {
        // Holds only for backgrounds set as plain colours, as setBackgroundColor does.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private String nextStartedUri() {
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    private ActivityController<SecondActivity> open(int position) {
        // The id equals the position; the click handler is expected to start SecondActivity, whose
        // intent the shadow records.
        list.performItemClick(null, position, position);
        return Robolectric.buildActivity(SecondActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    @Test
    public void startShowsTheSurahList() {
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(LAUNCH, 0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        assertEquals("৩৩টি ছোট সূরা", text(activity.getWindow().getDecorView(), R.id.title_main).getText().toString());
        assertEquals(33, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("১", text(first, R.id.surahNo).getText().toString());
        assertEquals("সূরা আল ফাতিহা", text(first, R.id.surahNameE).getText().toString());
        assertEquals("মক্কায় অবতীর্ণ, ৭ আয়াত", text(first, R.id.surahNameEmeaning).getText().toString());
        assertEquals("الفاتحة", text(first, R.id.surahNameA).getText().toString());
        assertEquals(Color.parseColor("#000000"), text(first, R.id.surahNameE).getCurrentTextColor());
        assertEquals("সূরা নাস", text(row(list, 32), R.id.surahNameE).getText().toString());
        assertEquals(Color.parseColor("#ffffff"), background(list));
    }

    @Test
    public void tappingARowShowsThatSurah() {
        // Position 30 is the 31st of 33 surahs, expected to be Ikhlas with 4 ayahs.
        SecondActivity second = open(30).get();
        assertEquals("সূরা এখলাছ", second.getTitle().toString());
        ListView ayahs = second.findViewById(R.id.List2View);
        assertEquals(4, ayahs.getAdapter().getCount());
        View first = row(ayahs, 0);
        assertEquals("১", text(first, R.id.ayahNo).getText().toString());
        assertEquals("قُلۡ هُوَ ٱللَّهُ أَحَدٌ", text(first, R.id.ayahArabic).getText().toString());
        assertEquals("Qul huwa Allahu ahadun", text(first, R.id.eTranslit).getText().toString());
        assertEquals("বলুন, তিনি আল্লাহ, এক", text(first, R.id.ayahBengali).getText().toString());
        assertEquals("Say, \"He is Allah, [who is] One", text(first, R.id.ayahEnglish).getText().toString());
        assertEquals(Color.parseColor("#0000ff"), text(first, R.id.ayahArabic).getCurrentTextColor());
    }

    @Test
    public void sajdahIsMarkedAndANewTapSwitchesTheSurah() {
        ActivityController<SecondActivity> second = open(14);
        ListView ayahs = second.get().findViewById(R.id.List2View);
        // Row 18 shows ayah 19 with the sajdah mark; row 17 shows a plain number.
        assertEquals("১৯ সিজদা", text(row(ayahs, 18), R.id.ayahNo).getText().toString());
        assertEquals("১৮", text(row(ayahs, 17), R.id.ayahNo).getText().toString());

        // A tap while SecondActivity exists must carry REORDER_TO_FRONT, and newIntent hands it to
        // the same instance instead of building another.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        second.newIntent(next);
        assertEquals("সূরা আল ফাতিহা", second.get().getTitle().toString());
        // ayahs is still the same ListView; showSurah put a new adapter on it, now holding Al
        // Fatiha's 7 ayahs.
        assertEquals(7, ayahs.getAdapter().getCount());
    }

    @Test
    public void goModeSwitchesTheColoursAndBack() {
        list.setSelection(20);
        // Idling the main looper runs the work posted by setSelection, and below by the click,
        // before positions and colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching mode must keep the scroll position at row 20.
        assertEquals(20, list.getFirstVisiblePosition());
        assertEquals(Color.parseColor("#073C62"), background(list));
        assertEquals(Color.parseColor("#ffffff"), text(row(list, 0), R.id.surahNameE).getCurrentTextColor());
        // The reading screen reads the same static mode, so its list gets the dark background too.
        assertEquals(Color.parseColor("#073C62"), background(open(0).get().findViewById(R.id.List2View)));

        activity.findViewById(R.id.mode).performClick();
        assertEquals(Color.parseColor("#ffffff"), background(list));
        assertEquals(Color.parseColor("#000000"), text(row(list, 0), R.id.surahNameE).getCurrentTextColor());

        MainActivity.mode = 0;
        // The restart is expected to reapply colours from the static mode, which was changed while
        // the activity was stopped.
        controller.pause().stop().restart();
        assertEquals(Color.parseColor("#073C62"), background(list));
    }

    @Test
    public void rateButtonAndMenuOpenTheStore() {
        activity.findViewById(R.id.rate).performClick();
        assertEquals(RATE, nextStartedUri());
        shadowOf(activity).clickMenuItem(R.id.action_ratings);
        assertEquals(RATE, nextStartedUri());
    }

    @Test
    public void rateFallsBackToTheWebWithoutAStoreApp() {
        String web = "http://play.google.com/store/apps/details?id=org.lansavel.smallsurahbangla33";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, starting an intent with no registered handler fails; only the
        // web address has one, so rateMe must fall back to it.
        shadowOf(activity.getApplication()).checkActivities(true);
        // The handler is called directly, with null for its View argument.
        activity.rateMe(null);
        assertEquals(web, nextStartedUri());
    }

    @Test
    public void moreAppsOpensThePublisherSearch() {
        activity.findViewById(R.id.more_apps).performClick();
        assertEquals("market://search?q=pub:Example+Publisher", nextStartedUri());
    }

    @Test
    public void textSizeSeekBarSetsTheReadingTextSize() {
        activity.findViewById(R.id.settings).performClick();
        SeekBar seekBar = (SeekBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(80, seekBar.getProgress());
        // The seek bar's listener is expected to write the new progress straight into the static
        // sbprogress.
        seekBar.setProgress(40);
        assertEquals(40, MainActivity.sbprogress);
        ListView ayahs = open(30).get().findViewById(R.id.List2View);
        // 40 of 80 halves the Arabic size, giving 14 here.
        assertEquals(14f, text(row(ayahs, 0), R.id.ayahArabic).getTextSize(), 0.01f);
    }
}
