/*
 * Builds a promo page from the second entry of the shared AdLoader.nativeAdList. It sets a
 * Glide-loaded icon, the title, the description and a fixed rating text, and gives the install
 * button a handler that opens the entry's link. The handler reads the list again on each tap
 * rather than keeping the entry it was built with, so later changes to the shared list affect
 * which link opens.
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

public class PromoFragmentTwo extends Fragment {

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

        // A null list leaves the inflated layout unchanged and the button without a click handler.
        if (AdLoader.nativeAdList != null) {
            // Fills the page only when the list has more than one entry; otherwise the layout
            // stays as inflated and the button gets no listener.
            if (AdLoader.nativeAdList.size() > 1) {
                Glide.with(this.getActivity()).load(AdLoader.nativeAdList.get(1).nativeIcon).into(logo);
                title.setText(AdLoader.nativeAdList.get(1).title);
                description.setText(AdLoader.nativeAdList.get(1).description);
                // Hard-coded rating text; nothing in the list entry feeds it.
                btnStar.setText("4.6");

                txtInstall.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Offline taps skip the intent entirely and fall through to the toast.
                        if (AdLoader.isNetworkAvailable(PromoFragmentTwo.this.getActivity())) {
                            try {
                                // Reads get(1) again at tap time. Any exception from a shrunken
                                // list, a bad link or no handler app is caught by the catch below
                                // and the tap does nothing.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdLoader.nativeAdList.get(1).appLink));
                                // NEW_TASK launches the target activity in a separate task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                PromoFragmentTwo.this.startActivity(intent);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        }
                        // Runs only when no network is available, since both try outcomes return.
                        Toast.makeText(PromoFragmentTwo.this.getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        return view;
    }
}
