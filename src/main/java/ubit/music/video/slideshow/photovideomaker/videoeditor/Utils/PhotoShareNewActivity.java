package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import androidx.appcompat.app.AppCompatActivity;

import h5.c_2;
import h5.d_2;
import h5.o_2;

import j5.j_2;

import j6.bc2;
import j6.hc2;
import j6.kc2;
import j6.nb2;
import j6.p3_2;
import j6.r9_2;
import j6.rc2;
import j6.w3_2;

import java.util.List;

import app.share.listeners.AdDismissCallback;
import app.share.listeners.AdLoader;
import app.share.listeners.FacebookShareCallback;
import app.share.listeners.FullScreenAdCloseListener;
import app.share.listeners.InstagramShareCallback;
import app.share.listeners.InterstitialAdCallback;
import app.share.listeners.NativeAdListener;
import app.share.listeners.OtherShareCallback;
import app.share.listeners.ShareAnimateListener;
import app.share.listeners.ShareFinishListener;
import app.share.listeners.ShareHomeListener;
import app.share.listeners.WhatsAppShareCallback;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

/**
 * Share screen for the image at AdLoader.pendingAdIdB. It shows the image in two image views and
 * offers per-app share buttons. It also loads a native ad that is handed the relative_ads layout.
 */
public class PhotoShareNewActivity extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public boolean installed;
    public SharedPreferences preferences;

    public RelativeLayout rl_views;
    public ImageView iv_view, iv_views, iv_home_views, img_back;


    public LinearLayout facebookLayout, instagramLayout, otherLayout, whatsAppLayout;

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given native ad.
     *
     * @param activity the activity showing the ad
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    public static void populateAdView(PhotoShareNewActivity activity, j_2 nativeAd, UnifiedNativeAdView adView) {
        o_2 vc = nativeAd.a();

        // Video lifecycle callbacks
        vc.a(new FullScreenAdCloseListener(activity));
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        final ImageView imageView = adView.findViewById(R.id.ad_image);

        // Only one of the media view and the image view is registered with the ad view. The other
        // is hidden so that only the registered asset view takes space.
        if (vc.a_4()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            // Only the first image asset is used. An empty list makes get(0) throw, and the catch
            // below takes that case.
            List<j5.b_2.a> images = ((p3_2) nativeAd).a;
            try {
                imageView.setImageDrawable(images.get(0).a_5());
            } catch (Exception e) {
                // no image available; the view is left empty
            }

        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.c());


        ((TextView) adView.getBodyView()).setText(nativeAd.a_4());

        ((Button) adView.getCallToActionView()).setText(nativeAd.b());

        // The icon is read through a p3_2 cast, as the images are above. A nativeAd of any other
        // type throws ClassCastException here.
        p3_2 nec = (p3_2) nativeAd;

        if (nec.a_6 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nec.a_6.a_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // A missing price or store is hidden with INVISIBLE, not GONE, so its slot keeps its size
        // and nearby views do not shift. A missing icon uses GONE instead.
        if (nativeAd.d() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.d());
        }

        if (nativeAd.e() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.e());
        }


        // Tells the ads SDK that the native ad view has been populated with this ad.
        adView.setNativeAd(nativeAd);

    }

    @Override
    public void onBackPressed() {

        // While the enlarged preview is open, back only closes it with the zoom-in animation, and
        // the activity stays.
        if (rl_views.getVisibility() == View.VISIBLE) {
            rl_views.setVisibility(View.GONE);
            Animation animation_zoom_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_zoom_in);
            rl_views.startAnimation(animation_zoom_in);
        } else {
            // When AdLoader.interstitialAdI exists and its a() check passes, leaving the screen is
            // left to the AdDismissCallback set on it. Otherwise loadInterstitialI is called and
            // the activity finishes here.
            if (AdLoader.interstitialAdI != null && AdLoader.interstitialAdI.a()) {
                AdLoader.interstitialAdI.a_4();
                AdLoader.interstitialAdI.a(
                        new AdDismissCallback(this));
            } else {
                AdLoader.loadInterstitialI(this);
                finish();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // All four buttons share the same image path, AdLoader.pendingAdIdB. Each one first hands
        // the path to MediaScannerConnection.scanFile, and the per-app callback runs only after
        // that scan completes.
        switch (v.getId()) {

            case R.id.img_facebook:
                Context context1 = this.context;
                String imagePath1 = AdLoader.pendingAdIdB;
                String str = "com.facebook.katana";
                // Without the target package installed, the user gets a toast and no scan is
                // started.
                installed = AdLoader.isPackageInstalled(context1, str);
                if (installed) {
                    MediaScannerConnection.scanFile(context1, new String[]{imagePath1}, null, new FacebookShareCallback(this, context1));
                } else {
                    Toast.makeText(context1, "facebook have not been installed.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_instagram:
                Context context2 = this.context;
                String imagePath2 = AdLoader.pendingAdIdB;
                str = "com.instagram.android";
                installed = AdLoader.isPackageInstalled(context2, str);
                if (installed) {
                    MediaScannerConnection.scanFile(context2, new String[]{imagePath2}, null, new InstagramShareCallback(this, context2));
                } else {
                    Toast.makeText(context2, "Instagram Not Installed.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.img_other:
                Context context3 = this.context;
                // The generic share has no installed check, so it always starts the scan.
                MediaScannerConnection.scanFile(context3, new String[]{AdLoader.pendingAdIdB}, null, new OtherShareCallback(this, context3));
                break;

            case R.id.img_wp:
                Context context = this.context;
                String str_im = AdLoader.pendingAdIdB;
                String str_im1 = "com.whatsapp";
                installed = AdLoader.isPackageInstalled(context, str_im1);
                if (this.installed) {
                    MediaScannerConnection.scanFile(context, new String[]{str_im}, null, new WhatsAppShareCallback(this, context));
                } else {
                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_photo_share_new);
        this.context = this;
        LinearLayout layout = (LinearLayout) findViewById(R.id.relative_ads);
        // The unit id from AdLoader.bannerAdUnitB is the one used for the native ad request built
        // below.
        String bannerAdUnitId = AdLoader.bannerAdUnitB;

        // AdMob native ad
        b.a.b((Object) this, (Object) "context cannot be null");
        bc2 adClient = kc2.a.a_5;
        r9_2 adapterCreator = new r9_2();
        c_2 adLoader = null;
        if (adClient == null) {
            throw null;
        } else {
            // The native-ad listener and the InterstitialAdCallback are attached to the builder
            // before it is built into the loader that sends the request.
            rc2 loaderBuilder = (rc2) new hc2(adClient, this, bannerAdUnitId, adapterCreator).a(this, false);

            NativeAdListener nativeAdListener = new NativeAdListener(this, layout);
            try {
                // lets the catch below name RemoteException
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.a(new w3_2(nativeAdListener));
            } catch (RemoteException e) {
            }
            InterstitialAdCallback adClosedCallback = new InterstitialAdCallback(this);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.a(new nb2(adClosedCallback));
            } catch (RemoteException e2) {
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                adLoader = new c_2(this, loaderBuilder.a());
            } catch (RemoteException e3) {
            }
            adLoader.a(new d_2.a().a());
        }


        this.preferences = getSharedPreferences("uvsrateDialog", 0);
        this.preferences.edit();
        this.iv_view = (ImageView) findViewById(R.id.img_view);
        this.iv_views = (ImageView) findViewById(R.id.img_views);
        this.img_back = (ImageView) findViewById(R.id.img_back);
        this.iv_home_views = (ImageView) findViewById(R.id.img_home);
        this.rl_views = (RelativeLayout) findViewById(R.id.img_views_views);

        g2.b_2.a(this).a(AdLoader.pendingAdIdB).a(this.iv_views);

        g2.b_2.a(this).a(AdLoader.pendingAdIdB).a(this.iv_view);

        this.img_back.setOnClickListener(new ShareFinishListener(this));
        this.iv_home_views.setOnClickListener(new ShareHomeListener(this));
        this.iv_view.setOnClickListener(new ShareAnimateListener(this));
        this.preferences.getBoolean("uvs", false);
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(AdLoader.pendingAdIdB);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(bitmap);
            sb.toString();
        } catch (Exception e) {
            e.getMessage();
        }
        // These ids are the cases switched on in onClick, so renaming one means changing both
        // places.
        this.facebookLayout = (LinearLayout) findViewById(R.id.img_facebook);
        this.instagramLayout = (LinearLayout) findViewById(R.id.img_instagram);
        this.otherLayout = (LinearLayout) findViewById(R.id.img_other);
        this.whatsAppLayout = (LinearLayout) findViewById(R.id.img_wp);

        this.facebookLayout.setOnClickListener(this);
        this.instagramLayout.setOnClickListener(this);
        this.otherLayout.setOnClickListener(this);
        this.whatsAppLayout.setOnClickListener(this);
    }
}
