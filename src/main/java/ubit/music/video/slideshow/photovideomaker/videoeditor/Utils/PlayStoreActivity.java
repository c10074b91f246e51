package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import f2.i_2;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.promo.AppListAdapter;
import app.promo.PromoPagerAdapter;

import app.share.listeners.AdLoader;
import app.share.listeners.PromoErrorListener;
import app.share.listeners.PromoItem;
import app.share.listeners.PromoRequest;
import app.share.listeners.PromoResponseListener;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;
import ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.adapter.AutoScrollViewPager;

/**
 * Screen listing promoted apps from AdLoader.nativeAdList. It feeds an auto-scrolling pager and a
 * three-column grid.
 */
public class PlayStoreActivity extends AppCompatActivity {




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_store);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(AdLoader.nativeAdList == null)
            AdLoader.nativeAdList = new ArrayList<PromoItem>();
        // A list with entries is reused as is and no request is sent. Only an empty or missing
        // list triggers the POST request.
        if (AdLoader.nativeAdList.size() < 1) {
            AdLoader.nativeAdList = new ArrayList<PromoItem>();
            // request method 1 = POST
            i_2.a(this).a(
                    new PromoRequest(this, 1, "http://promo.example/appdata/all_native_data.php", new PromoResponseListener(this, this), new PromoErrorListener(this)));
        } else {
            setupViewPager();
        }

    }

    /**
     * Static hook that rebuilds the pager and the grid on the given activity.
     */
    public static void refreshContent(PlayStoreActivity playStoreActivity) {
        playStoreActivity.setupViewPager();
    }


    public final void setupViewPager() {

        final AutoScrollViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.startAutoScroll();
        viewPager.setInterval(3000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);
        viewPager.setAdapter(new PromoPagerAdapter(a_10()));

        DotsIndicator dotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(viewPager);


        RecyclerView rv = findViewById(R.id.recycler_view);

        ArrayList newApp = new ArrayList();
        if (AdLoader.nativeAdList != null && AdLoader.nativeAdList.size() > 0) {
            // Only items from index 4 on go to the grid. With four or fewer items the grid gets an
            // empty list.
            for (int i = 4; i < AdLoader.nativeAdList.size(); i++) {
                newApp.add(AdLoader.nativeAdList.get(i));

            }

            final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rv.setLayoutManager(gridLayoutManager);
            rv.setAdapter(new AppListAdapter(this, newApp));
        }

    }
}
