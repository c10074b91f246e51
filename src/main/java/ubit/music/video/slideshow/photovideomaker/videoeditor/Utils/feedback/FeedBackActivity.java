/*
 * Shows a feedback screen whose strings follow a stored language choice, applied in
 * attachBaseContext before any resources are read. A spinner offers two categories, and
 * onItemSelected keeps the chosen label in selectedText. The back image and the send button get
 * CloseClickListener and SendFeedbackListener, each built with this activity. Those listeners can
 * read selectedText and editText because both fields are public.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import feedback.CloseClickListener;
import feedback.SendFeedbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class FeedBackActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public Button viewsButton;
    public Spinner spinner;
    public ImageView backImage;
    public EditText editText;
    public Context activity;
    public String selectedText;

    @Override
    public void attachBaseContext(Context newBase) {
        // The language code comes from the private preferences file "modeoneuvs" and falls back to
        // "en" when no value is stored.
        SharedPreferences prefs = newBase.getSharedPreferences("modeoneuvs", Context.MODE_PRIVATE);
        String languageCode = prefs.getString("language", "en");

        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Context context;
        // From API 24 a new context is built from the changed configuration. Older versions
        // instead update the shared Resources in place and keep newBase.
        if (Build.VERSION.SDK_INT >= 24) {
            Configuration newconf = newBase.getResources().getConfiguration();
            newconf.setLocale(locale);
            context = newBase.createConfigurationContext(newconf);
        } else {
            Resources rs = newBase.getResources();
            Configuration newconf = rs.getConfiguration();
            newconf.locale = locale;
            rs.updateConfiguration(newconf, rs.getDisplayMetrics());
            context = newBase;
        }

        // Passing the localized context to super is what makes later getResources() and
        // setContentView calls use the chosen language.
        super.attachBaseContext(context);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);


        activity = FeedBackActivity.this;

        // Starts with the first spinner label, so selectedText holds a value even before
        // onItemSelected first fires.
        selectedText = getResources().getString(R.string.suggestion);

        spinner = (Spinner) findViewById(R.id.spinner);
        viewsButton = (Button) findViewById(R.id.btn_views);
        backImage = (ImageView) findViewById(R.id.img_back);
        editText = (EditText) findViewById(R.id.edit_text);
        spinner.setOnItemSelectedListener(this);

        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        // Order matters because onItemSelected maps position 0 to suggestion and any other
        // position to problem.
        categories.add(getResources().getString(R.string.suggestion));
        categories.add(getResources().getString(R.string.problem));
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);



        backImage.setOnClickListener(new CloseClickListener(this));

        viewsButton.setOnClickListener(new SendFeedbackListener(this));


    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of calling super.
        finish();
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View view, int pos, long id) {
        if (pos == 0) {
            selectedText = getResources().getString(R.string.suggestion);
        }else{
            selectedText = getResources().getString(R.string.problem);
        }
    }

    /**
     * Nothing happens here, so selectedText keeps the last chosen label.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {

    }



}
