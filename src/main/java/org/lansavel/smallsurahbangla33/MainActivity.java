/*
 * Shows a scrolling list of 33 short surahs and opens SecondActivity for the tapped row. Rows come
 * from the static firstListItems list through firstListAdapter, whose getView colours each row
 * from modeColor using the static mode as the row index. goMode and onRestart both follow the same
 * refresh order: set the list background, record the first visible position, rebuild the adapter
 * and click listener, then scroll back. Other click handlers open this app's store page or a
 * publisher search, or show a seek bar dialog whose value is kept in sbprogress.
 */
package org.lansavel.smallsurahbangla33;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Text sizes in sp. onCreate resets them to fixed values every time the activity is created.
     * Of these, getView reads only bmSize and amSize.
     */
    public static int bSize, bmSize, eSize, emSize, aSize, amSize;
    /**
     * Holds the same 33 surah numbers, in the same order, as firstListItems.
     */
    public static int[] sList = {1, 81, 82, 84, 85, 86, 87, 88, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114};
    /**
     * Bengali numerals for 0 through 33. getView reads index position+1, so the first row shows
     * the numeral for 1 and the last row (position 32) reads index 33, the final entry.
     */
    public static String[] listB = {"০", "১", "২", "৩", "৪", "৫", "৬", "৭", "৮", "৯", "১০", "১১", "১২", "১৩", "১৪", "১৫", "১৬", "১৭", "১৮", "১৯", "২০", "২১", "২২", "২৩", "২৪", "২৫", "২৬", "২৭", "২৮", "২৯", "৩০", "৩১", "৩২", "৩৩"};

    /**
     * Rows 0 and 1 are the two colour modes, selected by mode. Within a row, getView uses column 0
     * for the Arabic name, 1 for the name line and 2 for the detail line, and the list background
     * uses column 3. Every entry must be a string that Color.parseColor accepts, or it throws
     * while drawing.
     */
    public static String[][] modeColor = {{"#ffff00", "#ffffff", "#ffdddd", "#073C62", "#000000", "#ffff00"},
            {"#0000ff", "#000000", "#990000", "#ffffff", "#ffff00", "#006600"}};

    /**
     * mode must stay 0 or 1 because it indexes the rows of modeColor; it starts at 1 and goMode
     * flips it. sbprogress is where the settings seek bar opens, starting at 80.
     */
    public static int mode = 1,sbprogress = 80, fontsize = 1;

    /**
     * Backs both the adapter and the click handler, so a tapped position maps straight to its
     * entry. Arguments follow firstlist's constructor order, and the meaning argument is empty in
     * every entry.
     */
    private static final List<firstlist> firstListItems = new ArrayList<firstlist>() {{
                                                                add(new firstlist(1,"১","আল ফাতিহা","","মক্কায় অবতীর্ণ","৭","الفاتحة"));
                                                                add(new firstlist(81,"৮১","আত-তাকভীর","","মক্কায় অবতীর্ণ","২৯","التكوير"));
                                                                add(new firstlist(82,"৮২","আল ইনফিতার","","মক্কায় অবতীর্ণ","১৯","الإنفطار"));
                                                                add(new firstlist(84,"৮৪","আল ইনশিক্বাক্ব","","মক্কায় অবতীর্ণ","২৫","الإنشقاق"));
                                                                add(new firstlist(85,"৮৫","আল বুরূজ","","মক্কায় অবতীর্ণ","২২","البروج"));
                                                                add(new firstlist(86,"৮৬","আত্ব-তারিক্ব","","মক্কায় অবতীর্ণ","১৭","الطارق"));
                                                                add(new firstlist(87,"৮৭","আল আ’লা","","মক্কায় অবতীর্ণ","১৯","الأعلى"));
                                                                add(new firstlist(88,"৮৮","আল গাশিয়াহ","","মক্কায় অবতীর্ণ","২৬","الغاشية"));
                                                                add(new firstlist(90,"৯০","আল বালাদ","","মক্কায় অবতীর্ণ","২০","البلد"));
                                                                add(new firstlist(91,"৯১","আশ-শামস","","মক্কায় অবতীর্ণ","১৫","الشمس"));
                                                                add(new firstlist(92,"৯২","আল লায়ল","","মক্কায় অবতীর্ণ","২১","الليل"));
                                                                add(new firstlist(93,"৯৩","\u0986\u09a6\u09cd\u09ac-\u09a6\u09cd\u09ac\u09c7\u09be\u09b9\u09be","","মক্কায় অবতীর্ণ","১১","الضحى"));
                                                                add(new firstlist(94,"৯৪","আল ইনশিরাহ","","মক্কায় অবতীর্ণ","৮","الشرح"));
                                                                add(new firstlist(95,"৯৫","ত্বীন","","মক্কায় অবতীর্ণ","৮","التين"));
                                                                add(new firstlist(96,"৯৬","আলাক","","মক্কায় অবতীর্ণ","১৯","العلق"));
                                                                add(new firstlist(97,"৯৭","কদর","","মক্কায় অবতীর্ণ","৫","القدر"));
                                                                add(new firstlist(98,"৯৮","বাইয়্যিনাহ","","মক্কায় অবতীর্ণ","৮","البينة"));
                                                                add(new firstlist(99,"৯৯","যিলযাল","","মদীনায় অবতীর্ণ","৮","الزلزلة"));
                                                                add(new firstlist(100,"১০০","আদিয়াত","","মক্কায় অবতীর্ণ","১১","العاديات"));
                                                                add(new firstlist(101,"১০১","কারেয়া","","মক্কায় অবতীর্ণ","১১","القارعة"));
                                                                add(new firstlist(102,"১০২","তাকাসূর","","মক্কায় অবতীর্ণ","৮","التكاثر"));
                                                                add(new firstlist(103,"১০৩","আছর","","মক্কায় অবতীর্ণ","৩","العصر"));
                                                                add(new firstlist(104,"১০৪","হুমাযাহ","","মক্কায় অবতীর্ণ","৯","الهمزة"));
                                                                add(new firstlist(105,"১০৫","ফীল","","মক্কায় অবতীর্ণ","৫","الفيل"));
                                                                add(new firstlist(106,"১০৬","\u0995\u09c7\u09be\u09b0\u09be\u0987\u09b6","","মক্কায় অবতীর্ণ","৪","قريش"));
                                                                add(new firstlist(107,"১০৭","মাউন","","মক্কায় অবতীর্ণ","৭","الماعون"));
                                                                add(new firstlist(108,"১০৮","কাওসার","","মক্কায় অবতীর্ণ","৩","الكوثر"));
                                                                add(new firstlist(109,"১০৯","কাফিরুন","","মক্কায় অবতীর্ণ","৬","الكافرون"));
                                                                add(new firstlist(110,"১১০","নছর","","মদীনায় অবতীর্ণ","৩","النصر"));
                                                                add(new firstlist(111,"১১১","লাহাব","","মক্কায় অবতীর্ণ","৫","المسد"));
                                                                add(new firstlist(112,"১১২","এখলাছ","","মক্কায় অবতীর্ণ","৪","الإخلاص"));
                                                                add(new firstlist(113,"১১৩","ফালাক্ব","","মদীনায় অবতীর্ণ","৫","الفلق"));
                                                                add(new firstlist(114,"১১৪","নাস","","মদীনায় অবতীর্ণ","৬","الناس"));
                                                            }};

    /**
     * Loaded in onCreate from the app's assets and applied only to the Arabic name in each row.
     */
    Typeface customF;

    TextView mainTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        customF = Typeface.createFromAsset(getAssets(),"trado.ttf");

        // Requests a banner ad for the layout's AdView as soon as the screen is created.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Set before populateListView, so the first rows drawn already use these sizes.
        bSize = 18; bmSize = 20; eSize = 15; emSize = 18; aSize = 28; amSize = 28;

        mainTitle = findViewById(R.id.title_main);
        mainTitle.setText("৩৩টি ছোট সূরা");


        // The background is set here, and again in goMode and onRestart, because the adapter
        // colours only the row contents.
        findViewById(R.id.List1View).setBackgroundColor(Color.parseColor(modeColor[mode][3]));
        populateListView();
        registerClickCallback();
    }

    /**
     * The view argument is never read, which lets onOptionsItemSelected call this method with
     * null.
     */
    public void rateMe(View view) {
        try {
            // Tries the store app's market: scheme first. If no installed app handles it,
            // startActivity throws ActivityNotFoundException and the same details page opens
            // through the web URL instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName()))
            );
        }
    }

    /**
     * Uses the same two-step fallback as rateMe, but opens a publisher search instead of this
     * app's page.
     */
    public void goStore(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Publisher")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:Example+Publisher"))
            );
        }
    }


    public void goMode (View view) {

        // Flips between the two rows of modeColor: 0 becomes 1, and anything else becomes 0.
        if(mode == 0)
            mode = 1;
        else
            mode = 0;

        findViewById(R.id.List1View).setBackgroundColor(Color.parseColor(modeColor[mode][3]));
                ListView list = findViewById(R.id.List1View);
                // Read before the new adapter is set, because setAdapter returns the list to the
                // top. setSelection then brings the same row back to the top. For example, if row
                // 12 was first on screen, the rebuilt list reopens at row 12.
                int index = list.getFirstVisiblePosition();

                // A new adapter makes every visible row go through getView again, so each row
                // re-reads modeColor for the new mode.
                populateListView();
                registerClickCallback();

                list.setSelection(index);
    }

    /**
     * Repeats goMode's refresh without flipping mode, so the rows show the current static mode
     * when the activity restarts, and the scroll position is kept.
     */
    public void onRestart() {
        findViewById(R.id.List1View).setBackgroundColor(Color.parseColor(modeColor[mode][3]));
        ListView list = findViewById(R.id.List1View);
        int index = list.getFirstVisiblePosition();

        populateListView();
        registerClickCallback();

        list.setSelection(index);
        super.onRestart();
    }

    /**
     * Creates a fresh adapter on each call; the list keeps only the most recent one.
     */
    private void populateListView() {
        firstListAdapter adapter = new firstListAdapter();
        ListView list = findViewById(R.id.List1View);
        list.setAdapter(adapter);
    }

    /**
     * setOnItemClickListener replaces any earlier listener, so calling this after each
     * populateListView leaves exactly one listener.
     */
    private void registerClickCallback() {
        ListView list = findViewById(R.id.List1View);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View viewClicked,
                                    int position, long id) {

                // position indexes firstListItems directly, which works because the adapter is
                // backed by that same list.
                firstlist clickedlist = firstListItems.get(position);
                Intent second = new Intent(MainActivity.this, SecondActivity.class);
                // Brings an existing SecondActivity to the front instead of stacking another copy.
                second.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);


                // Sends the surah number as a string, for example "81" for the second row,
                // together with that row's Bengali name.
                second.putExtra("surahNo", ""+clickedlist.getSurahNo());
                second.putExtra("surahNameB", clickedlist.getSurahNameBengali());
                startActivity(second);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    public void goSettings (View view) {
        // The seek bar opens at the last stored value and writes every change straight into
        // sbprogress, so the value is kept even though the dialog has no buttons. With the default
        // maximum of 100, the range is 0 to 100.
        SeekBar seekBar = new SeekBar(this);
        seekBar.setProgress(sbprogress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sbprogress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        new AlertDialog.Builder(this).setView(seekBar).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the ratings item is handled here; any other id is passed to the superclass.
        if (id == R.id.action_ratings) {
            rateMe(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Backed by firstListItems, so it reports 33 rows.
     */
    private class firstListAdapter extends ArrayAdapter<firstlist> {
        public firstListAdapter() {
            super(MainActivity.this, R.layout.firstlist, firstListItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Recycled views are reused as they are. Every text, size and colour below is set on
            // each call, so nothing from an earlier row carries over.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.firstlist, parent, false);
            }

            firstlist currentlist = firstListItems.get(position);

            TextView surahNo = itemView.findViewById(R.id.surahNo);
            // Shows the row's ordinal, not the surah number. For example, position 1 shows the
            // numeral for 2, even though that row is surah 82.
            surahNo.setText(listB[position+1]);


            TextView surahNameE = itemView.findViewById(R.id.surahNameE);
            surahNameE.setTextSize(bmSize);
            surahNameE.setText("সূরা "+currentlist.getSurahNameBengali());
            surahNameE.setTextColor(Color.parseColor(modeColor[mode][1]));


            TextView surahNameEmeaning = itemView.findViewById(R.id.surahNameEmeaning);
            // With bmSize at 20, the detail line is 14 sp, six below the name line.
            surahNameEmeaning.setTextSize(bmSize-6);
            // The meaning field is empty in every entry, so the line reads: revelation place, a
            // comma, the verse count, then a fixed suffix.
            surahNameEmeaning.setText(currentlist.getSurahNameEnglishMeaning()+ currentlist.getRevealedAt()+", "+ currentlist.getAyahCount()+ " আয়াত");
            surahNameEmeaning.setTextColor(Color.parseColor(modeColor[mode][2]));

            TextView surahNameA = itemView.findViewById(R.id.surahNameA);
            surahNameA.setTypeface(customF);
            surahNameA.setTextSize(amSize);
            surahNameA.setText(currentlist.getSurahNameArabic());
            surahNameA.setTextColor(Color.parseColor(modeColor[mode][0]));

            return itemView;
        }

    }
}
