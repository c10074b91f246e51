/*
 * Shows the first entry of the shared AdLoader.nativeAdList as a promo page. The page has a
 * Glide-loaded icon, the title, the description, a fixed rating text and an install button that
 * opens the entry's app link when a network is available. The list is read once when the view is
 * created and again on every tap.
 */
package app.promo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.share.listeners.AdLoader;

import com.bumptech.glide.Glide;

import ubit.music.video.slideshow.photovideomaker.videoeditor.R;

public class PromoFragmentOne extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.viewpager_top_view, container, false);
        ImageView logo = (ImageView) view.findViewById(R.id.img_logo);
        TextView title = (TextView) view.findViewById(R.id.txt_title);
        TextView btnStar = (TextView) view.findViewById(R.id.txt_star);
        Button txtInstall = (Button) view.findViewById(R.id.txt_install);
        TextView description = (TextView) view.findViewById(R.id.txt_description);

        if (AdLoader.nativeAdList != null) {
            // Any non-empty list fills the page. An empty list leaves the inflated layout
            // untouched and the button without a listener.
            if (AdLoader.nativeAdList.size() > 0) {
                Glide.with(this.getActivity()).load(AdLoader.nativeAdList.get(0).nativeIcon).into(logo);
                title.setText(AdLoader.nativeAdList.get(0).title);
                description.setText(AdLoader.nativeAdList.get(0).description);
                // Literal rating text; the list entry supplies no rating.
                btnStar.setText("4.5");

                txtInstall.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // When no network is available the intent is never built and the user only
                        // sees the toast below.
                        if (AdLoader.isNetworkAvailable(PromoFragmentOne.this.getActivity())) {
                            try {
                                // Parsing the link and starting the activity sit in one try. Any
                                // exception, such as no app handling the link, ends the tap
                                // without feedback.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdLoader.nativeAdList.get(0).appLink));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                PromoFragmentOne.this.startActivity(intent);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        }
                        // Only offline taps get here, since both try paths return first.
                        Toast.makeText(PromoFragmentOne.this.getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        return view;
    }
}
