/*
 * Builds a promo page from the third entry of the shared AdLoader.nativeAdList. It shows a
 * Glide-loaded icon, the title, the description and a fixed rating text, and wires an install
 * button that opens the entry's link. The entry is looked up by index both when the view is
 * created and again when the button is tapped, so the page follows whatever the shared list holds
 * at each moment.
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

public class PromoFragmentThree extends Fragment {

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

        // With a null list the page keeps its inflated defaults and the button has no listener.
        if (AdLoader.nativeAdList != null) {
            // Fills the page only when the list has at least three entries; otherwise the layout
            // stays as inflated and the button gets no listener.
            if (AdLoader.nativeAdList.size() > 2) {
                Glide.with(this.getActivity()).load(AdLoader.nativeAdList.get(2).nativeIcon).into(logo);
                title.setText(AdLoader.nativeAdList.get(2).title);
                description.setText(AdLoader.nativeAdList.get(2).description);
                // The rating shown is a constant string, not data from the list.
                btnStar.setText("4.4");

                txtInstall.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Connectivity is checked before anything else, so an offline tap goes
                        // straight to the toast.
                        if (AdLoader.isNetworkAvailable(PromoFragmentThree.this.getActivity())) {
                            try {
                                // Index 2 is read again here, at tap time. An out-of-range index,
                                // a bad link or a missing handler app all throw inside this try
                                // and are swallowed.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdLoader.nativeAdList.get(2).appLink));
                                // Starts the target activity in a new task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                PromoFragmentThree.this.startActivity(intent);
                                return;
                            } catch (Exception e) {
                                return;
                            }
                        }
                        // Only reached offline; every path through the try returns before this
                        // line.
                        Toast.makeText(PromoFragmentThree.this.getActivity(), "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        return view;
    }
}
