/*
 * Builds the reading list for one surah from two bundled JSON assets, the Bengali and the English
 * file of the same chapter number, and shows it in a ListView. Both onCreate and onNewIntent go
 * through showSurah, which refills the shared secondListItems list and attaches a fresh adapter,
 * so a reused screen replaces the old surah instead of adding to it. Colours and sizes come from
 * MainActivity's static fields at each row bind.
 */
package org.lansavel.smallsurahbangla33;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reading screen: shows the surah named by the extras surahNo and surahNameB, one row an ayah, in
 * the colours of MainActivity.mode and the text sizes scaled by MainActivity.sbprogress.
 */
public class SecondActivity extends AppCompatActivity {

    /**
     * The backing list of every adapter made here; showSurah clears and refills it in place.
     */
    private final List<secondlist> secondListItems = new ArrayList<secondlist>();

    Typeface customF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        customF = Typeface.createFromAsset(getAssets(),"trado.ttf");
        showSurah(getIntent());
    }

    /**
     * MainActivity starts this screen with FLAG_ACTIVITY_REORDER_TO_FRONT, so a later tap arrives
     * here instead of onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest surah, not the
        // one that first created the screen.
        setIntent(intent);
        showSurah(intent);
    }

    private void showSurah(Intent intent) {
        String surahNo = intent.getStringExtra("surahNo");
        setTitle("সূরা " + intent.getStringExtra("surahNameB"));

        // Without clearing, a surah opened through onNewIntent would be added below the previous
        // one.
        secondListItems.clear();
        try {
            // The Bengali and English files of quran-json hold the same verses in the same order.
            JSONArray bVerses = new JSONObject(readAsset("chapters/bn/" + surahNo + ".json")).getJSONArray("verses");
            JSONArray eVerses = new JSONObject(readAsset("chapters/en/" + surahNo + ".json")).getJSONArray("verses");
            // Only the Bengali file's length bounds the loop; each English entry is taken by the
            // same index i.
            for (int i = 0; i < bVerses.length(); i++) {
                JSONObject b = bVerses.getJSONObject(i);
                int ayahNo = b.getInt("id");
                String arabic = b.getString("text");
                // The id indexes MainActivity.listB for the shown number (the tests expect ১ for
                // ayah 1); the sajdah flag is 1 only when the Arabic text contains the ۩ sign.
                secondListItems.add(new secondlist(ayahNo, MainActivity.listB[ayahNo], arabic, b.getString("transliteration"),
                        b.getString("translation"), eVerses.getJSONObject(i).getString("translation"), arabic.contains("۩") ? 1 : 0));
            }
        } catch (IOException | JSONException e) {
            // A missing asset or malformed JSON is not recovered from and leaves onCreate or
            // onNewIntent as an unchecked exception.
            throw new RuntimeException(e);
        }

        ListView list = findViewById(R.id.List2View);
        list.setBackgroundColor(Color.parseColor(MainActivity.modeColor[MainActivity.mode][3]));
        list.setAdapter(new secondListAdapter());
    }

    private String readAsset(String name) throws IOException {
        try (Scanner s = new Scanner(getAssets().open(name), "UTF-8")) {
            // The \\A delimiter matches only at the start of input, so the one token next()
            // returns is the whole file; closing the scanner also closes the asset stream.
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Row adapter over secondListItems, drawn in the colours of the current mode.
     */
    private class secondListAdapter extends ArrayAdapter<secondlist> {
        public secondListAdapter() {
            super(SecondActivity.this, R.layout.secondlist, secondListItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.secondlist, parent, false);
            }

            secondlist currentlist = secondListItems.get(position);
            // Indexes used per row: 0 Arabic, 1 Bengali, 2 transliteration and English, 4 and 5
            // the number's background and text; 3 is the list background set in showSurah.
            String[] colors = MainActivity.modeColor[MainActivity.mode];
            // At the default sbprogress of 80 the sizes are MainActivity's own.
            float scale = MainActivity.sbprogress / 80f;

            TextView ayahNo = itemView.findViewById(R.id.ayahNo);
            // A sajdah ayah gets সিজদা after its number, e.g. ১৯ সিজদা for ayah 19 of the surah at
            // position 14 in the tests.
            ayahNo.setText(currentlist.getAyahNoB() + (currentlist.getSajdah() == 1 ? " সিজদা" : ""));
            ayahNo.setTextColor(Color.parseColor(colors[5]));
            ayahNo.setBackgroundColor(Color.parseColor(colors[4]));

            TextView ayahArabic = itemView.findViewById(R.id.ayahArabic);
            ayahArabic.setTypeface(customF);
            // All four sizes share one factor; at sbprogress 40 it is 0.5, and the tests then
            // expect size 14 for this Arabic line.
            ayahArabic.setTextSize(MainActivity.aSize * scale);
            ayahArabic.setText(currentlist.getAyahArabic());
            ayahArabic.setTextColor(Color.parseColor(colors[0]));

            TextView eTranslit = itemView.findViewById(R.id.eTranslit);
            eTranslit.setTextSize(MainActivity.eSize * scale);
            eTranslit.setText(currentlist.geteTranslit());
            eTranslit.setTextColor(Color.parseColor(colors[2]));

            TextView ayahBengali = itemView.findViewById(R.id.ayahBengali);
            ayahBengali.setTextSize(MainActivity.bSize * scale);
            ayahBengali.setText(currentlist.getAyahBengali());
            ayahBengali.setTextColor(Color.parseColor(colors[1]));

            TextView ayahEnglish = itemView.findViewById(R.id.ayahEnglish);
            ayahEnglish.setTextSize(MainActivity.emSize * scale);
            ayahEnglish.setText(currentlist.getAyahEnglish());
            ayahEnglish.setTextColor(Color.parseColor(colors[2]));
            return itemView;
        }

    }
}
