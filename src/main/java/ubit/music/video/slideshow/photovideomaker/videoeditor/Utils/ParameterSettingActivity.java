/*
 * Lets the user pick a capture and an output resolution, a bitrate and two toggles, and keeps the
 * choices in fields. initData copies the AppSettings values into those fields and checks the
 * matching views. loadData registers listeners that update the fields as the user changes a
 * control. saveSettings copies the fields back into AppSettings and stores them serialized in the
 * default SharedPreferences. initData and loadData both use the views that initViews looks up, so
 * initViews must run first.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.core.content.ContextCompat;

import com.meicam.sdk.NvsStreamingContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.TitleBarClickListener;

import app.media2.AppSettings;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view.CustomTitleBar;

import ui.BaseActivity;

import util.DensityUtils;

public class ParameterSettingActivity extends BaseActivity {

    public CustomTitleBar titleBar;
    public RadioGroup captureRatioGroup;
    public RadioButton captureRatio1080Button;
    public RadioButton captureRatio720Button;
    public RadioGroup outputRatioGroup;
    public RadioButton output4kButton;
    public RadioButton output1080Button;
    public RadioButton output720Button;
    public RadioButton output540Button;
    public EditText bitrateEdit;
    public Switch encoderSupportSwitch;
    public Switch backgroundBlurSwitch;

    /**
     * Holds the capture radio group's codes: 3 for the 1080 button and 2 for the 720 button.
     */
    public int captureRatio;
    /**
     * Holds an output height in pixels: 2160, 1080, 720 or 540, as set by the output radio group.
     */
    public int outputRatio;
    /**
     * Holds the typed bitrate. A value of 0 means the text was empty or could not be parsed, and
     * the text watcher rejects values outside 0 to 200 before they get here.
     */
    public double bitrate;
    public boolean backgroundBlurEnabled = false;
    public AppSettings settings;
    public boolean encoderSupported = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parameter_setting;
    }

    @Override
    public void initData() {

        // The fields, not the views, are what saveSettings later stores, so they are loaded first
        // and the views are set to match them.
        AppSettings appSettings = AppSettings.getInstance();
        // capture ratio
        captureRatio = appSettings.outputType;

        // output ratio
        outputRatio = appSettings.outputHeight;

        // bitrate
        bitrate = appSettings.rotation;
        // The blur and encoder toggles come from AppSettings.enabled and AppSettings.muted, and
        // saveSettings writes them back to those same fields.
        backgroundBlurEnabled = appSettings.enabled;
        encoderSupported = appSettings.muted;

        // A bitrate of 0 leaves the box empty, so the hint set by updateBitrateHint stays visible.
        if (bitrate > 0) {
            bitrateEdit.setText(String.valueOf(bitrate));
        }

        // Any code other than 3 checks the 720 button, just as code 2 does. captureRatio itself
        // keeps the stored value until the user picks a button.
        if (captureRatio == 2) {
            captureRatio1080Button.setChecked(false);
            captureRatio720Button.setChecked(true);
        } else if (captureRatio == 3) {
            captureRatio1080Button.setChecked(true);
            captureRatio720Button.setChecked(false);
        } else {
            captureRatio1080Button.setChecked(false);
            captureRatio720Button.setChecked(true);
        }

        // A height outside the four choices checks the 720 button, which matches the default
        // branch of updateBitrateHint. outputRatio is left as stored.
        switch (outputRatio) {
            case 2160:
                output4kButton.setChecked(true);
                break;
            case 1080:
                output1080Button.setChecked(true);
                break;
            case 720:
                output720Button.setChecked(true);
                break;
            case 540:
                output540Button.setChecked(true);
                break;
            default:
                output720Button.setChecked(true);
                break;
        }

        updateBitrateHint(outputRatio);


        if (backgroundBlurEnabled) {
            backgroundBlurSwitch.setChecked(true);
        } else {
            backgroundBlurSwitch.setChecked(false);
        }

        if (encoderSupported) {
            encoderSupportSwitch.setChecked(true);
        } else {
            encoderSupportSwitch.setChecked(false);
        }

        NvsStreamingContext.SdkVersion sdkVersion = streamingContext.getSdkVersion();
        StringBuilder sb = new StringBuilder();
        sb.append("V ");
        sb.append(sdkVersion.majorVersion);
        sb.append(".");
        sb.append(sdkVersion.minorVersion);
        sb.append(".");
        sb.append(sdkVersion.revisionNumber);

    }

    @Override
    public void initViews() {
        // 获取控件

        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        captureRatioGroup = (RadioGroup) findViewById(R.id.capture_ratio_sex);
        captureRatio1080Button = (RadioButton) findViewById(R.id.capture_ratio_1080);
        captureRatio720Button = (RadioButton) findViewById(R.id.capture_ratio_720);
        outputRatioGroup = (RadioGroup) findViewById(R.id.out_ratio_sex);
        output4kButton = (RadioButton) findViewById(R.id.output_ratio_4k);
        output1080Button = (RadioButton) findViewById(R.id.output_ratio_1080);
        output720Button = (RadioButton) findViewById(R.id.output_ratio_720);
        output540Button = (RadioButton) findViewById(R.id.output_ratio_540);
        bitrateEdit = (EditText) findViewById(R.id.output_bitrate_editText);
        encoderSupportSwitch = (Switch) findViewById(R.id.encoder_support);
        backgroundBlurSwitch = (Switch) findViewById(R.id.backgroud_blur);

    }

    @Override
    public void setupListeners() {
        // Only styles the title bar here: centre text, white background, back icon and text
        // colour. Its click handling is registered in loadData.
        titleBar.setTextCenter(R.string.setting);
        titleBar.setMainLayoutResource(R.color.white);
        titleBar.setBackImageIcon(R.drawable.main_webview_back);
        titleBar.setTextCenterColor(ContextCompat.getColor(this, R.color.ff333333));
    }

    public static void saveSettingsFrom(ParameterSettingActivity parameterSettingActivity) {
        parameterSettingActivity.saveSettings();
    }

    @Override
    public void onBackPressed() {
        // Saving before finishTop means the back key always stores the current fields.
        saveSettings();
        appManager.finishTop();

    }

    /**
     * Copies the five fields into the AppSettings singleton and stores its Java serialization,
     * encoded as Base64 text, under the key "paramter". To read it back, decode the Base64 and
     * then deserialize with ObjectInputStream.
     */
    public final void saveSettings() {
        AppSettings appSettings = AppSettings.getInstance();

        Context applicationContext = getApplicationContext();
        // Creates the shared AppSettings on first use and reuses it afterwards.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        settings = AppSettings.instance;

        // capture ratio
        appSettings.outputType = captureRatio;

        // output ratio
        appSettings.outputHeight = outputRatio;

        // bitrate

        appSettings.rotation = bitrate;

        // These are the same AppSettings fields that initData reads, so the in-memory singleton
        // reflects the saved choices straight away.
        appSettings.enabled = backgroundBlurEnabled;

        appSettings.muted = encoderSupported;

        // Serialize the settings and store them Base64-encoded in the default preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        ObjectOutputStream objectStream;
        // If writeObject throws an IOException, for instance NotSerializableException when
        // AppSettings or something it holds is not Serializable, the method returns and nothing is
        // stored.
        try {
            objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(appSettings);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Base64.DEFAULT splits the output into lines ending with newlines, and
        // android.util.Base64.decode accepts text in that form.
        String encoded = new String(Base64.encode(byteStream.toByteArray(), Base64.DEFAULT));
        // A failed close is only logged, and the encoded text is still saved below.
        try {
            byteStream.close();
            objectStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("paramter", encoded);
        // commit writes to storage before it returns, on the calling thread.
        editor.commit();

    }

    @Override
    public void loadData() {
        titleBar.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBackClick() {
                // This title bar back action saves the settings but, unlike onBackPressed, does
                // not close the screen.
                saveSettingsFrom(ParameterSettingActivity.this);
            }

            @Override
            public void onCenterClick() {

            }

            @Override
            public void onRightClick() {

            }

        });

        captureRatioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button back to the codes initData reads: 1080 becomes 3 and 720
                // becomes 2. Any other id leaves captureRatio unchanged.
                switch (checkedId) {
                    case R.id.capture_ratio_1080:
                        captureRatio = 3;
                        break;
                    case R.id.capture_ratio_720:
                        captureRatio = 2;
                        break;
                    default:
                        break;
                }
            }
        });

        outputRatioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.output_ratio_4k:
                        outputRatio = 2160;
                        break;
                    case R.id.output_ratio_1080:
                        outputRatio = 1080;
                        break;
                    case R.id.output_ratio_720:
                        outputRatio = 720;
                        break;
                    case R.id.output_ratio_540:
                        outputRatio = 540;
                        break;
                    default:
                        break;
                }
                // Refreshes the hint after every change, so it always matches the current
                // outputRatio.
                updateBitrateHint(outputRatio);
            }
        });

        bitrateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is parsed twice, once for the range check and once to store it. For
                // example, "8.5" stores 8.5, while "250" shows the input_error toast and keeps the
                // previous bitrate. Empty or unparseable text such as "abc" counts as 0 and stores
                // 0.
                String strData = s.toString();
                double data = 0;
                try {
                    if (!TextUtils.isEmpty(strData)) {
                        data = Double.parseDouble(strData);
                    }
                } catch (Exception ex) {
                }

                if (data < 0 || data > 200) {
                    String message = getResources().getString(R.string.input_error);
                    DensityUtils.showToast(ParameterSettingActivity.this, message);
                } else {
                    // Resetting to 0 first makes empty or unparseable text store 0 instead of
                    // keeping the last value.
                    bitrate = 0;
                    try {
                        if (!TextUtils.isEmpty(strData)) {
                            bitrate = Double.parseDouble(strData);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });

        encoderSupportSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switches only update fields, and nothing is persisted until saveSettings
                // runs.
                encoderSupported = isChecked;
            }
        });

        backgroundBlurSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                backgroundBlurEnabled = isChecked;
            }
        });
    }

    /**
     * Picks the suggested bitrate text for a height from R.array.settingSuggest: index 0 for 2160,
     * 1 for 1080, 2 for 720, 3 for 540 and 2 for anything else. The array therefore needs at least
     * four entries; for example, a height of 540 shows entry 3.
     */
    public final void updateBitrateHint(int outputRatio) {
        // bitrate
        String[] bitrateStrArray = getResources().getStringArray(R.array.settingSuggest);
        String suggetHint;

        switch (outputRatio) {
            case 2160:
                suggetHint = bitrateStrArray[0];
                break;
            case 1080:
                suggetHint = bitrateStrArray[1];
                break;
            case 720:
                suggetHint = bitrateStrArray[2];
                break;
            case 540:
                suggetHint = bitrateStrArray[3];
                break;
            default:
                suggetHint = bitrateStrArray[2];
        }
        bitrateEdit.setHint(suggetHint);
    }

    @Override
    public void onClick(View v) {

    }
}
